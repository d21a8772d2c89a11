/*
 * Builds a three-level ReqPro chain under the scope folder named after the static proposal: an
 * integration folder, then a ReqPro scope folder, then a requirement, which goes to the XPath
 * tester. Each parent is saved before its child is built, and the saved copy becomes that child's
 * parent. Every save and the later fixtures take a fresh scope from createScope, while the
 * integration folder fixture takes mainScope. Comparison covers requirements only, and many date,
 * name and rank getters are skipped.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ReqProIntegrationFolderFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ReqProRequirementFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ReqProScopeFolderFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestReqProRequirementXpath extends ObjectXPathTester
{
    /**
     * Empty body: the JUnit runner still calls this test method, and it passes with no checks.
     */
    public void testContainerInstances()
    {

    }

    protected RPMObject createObject() throws Exception
    {
        Proposal ID = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(),
                this);

        // For a proposal named P1 this builds /ScopeFolder[name='P1'].
        RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[" + "name='" + ID.getName() + "']", new ScopeElementScope());

        // An empty query result makes this index throw ArrayIndexOutOfBoundsException.
        ScopeFolder parent = (ScopeFolder) rpmObjects[0];

        RPMObject myParent = ReqProIntegrationFolderFixture.createFixture(parent, (ScopeElementScope) mainScope);

        // Keeping the object returned by save lets the next fixture attach to the stored
        // integration folder.
        myParent = save(myParent, createScope()).getRpmObject();

        myParent = ReqProScopeFolderFixture.createFixture(myParent, (ScopeElementScope) createScope());

        myParent = save(myParent, createScope()).getRpmObject();

        // The requirement is stored in the inherited myObject field as well as returned; it is not
        // saved here.
        myObject = ReqProRequirementFixture.createFixture((ReqProScopeFolder) myParent, (ScopeElementScope) createScope());

        return myObject;
    }

    protected RPMObjectScope createScope() throws Exception
    {
        ScopeElementScope myScope = new ScopeElementScope();
        myScope.setReqProData(new RPMObjectScope());
        return myScope;
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception
    {
        // Objects of any other type pass without comparison.
        if (myObject instanceof ReqProRequirement)
        {
            ReqProRequirementFixture.compare((ReqProRequirement) myObject, (ReqProRequirement) dbObject,
                    (ScopeElementScope) scope);
        }
    }

    protected ArrayList generateLocalSkipList()
    {
        // Seventeen getter names are passed to the tester as local skips for requirements.
        ArrayList skip = new ArrayList();
        skip.add("getApprovedByDate");
        skip.add("getDefaultScope");
        skip.add("getExternalReferenceNumber");
        skip.add("getTargetDate");
        skip.add("getTask");
        skip.add("getRank");
        skip.add("getReferenceNumber");
        skip.add("getEstimatedStartDate");
        skip.add("getClosedByDate");
        skip.add("getProposedByDate");
        skip.add("getTransferedUnderWbsRoot");
        skip.add("getPriority");
        skip.add("getPrivateFolder");
        skip.add("getApprovedByName");
        skip.add("getProposedByName");
        skip.add("getParentSortingRank");
        skip.add("getClosedByName");
        return skip;
    }
}
