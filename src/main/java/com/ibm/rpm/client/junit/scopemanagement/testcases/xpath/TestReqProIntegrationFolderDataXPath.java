/*
 * Looks up the scope folder named after the static proposal fixture and builds a ReqPro
 * integration folder under it for the XPath tester, selecting only ReqPro data. The folder is
 * returned without being saved here. Comparison runs only when the object is an integration
 * folder, and three getters are listed as skipped.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ReqProIntegrationFolderFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestReqProIntegrationFolderDataXPath extends ObjectXPathTester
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

        // The query matches scope folders by name; for a proposal named P1 the path is
        // /ScopeFolder[name='P1'].
        RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[" + "name='" + ID.getName() + "']", new ScopeElementScope());

        // Only the first match is used; an empty result makes this index throw
        // ArrayIndexOutOfBoundsException.
        ScopeFolder parent = (ScopeFolder) rpmObjects[0];

        return ReqProIntegrationFolderFixture.createFixture(parent, (ScopeElementScope) mainScope);
    }

    protected RPMObjectScope createScope() throws Exception
    {
        ScopeElementScope myScope = new ScopeElementScope();
        // ReqPro data is requested with a plain RPMObjectScope.
        myScope.setReqProData(new RPMObjectScope());
        return myScope;
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception
    {
        // Objects of any other type pass without comparison.
        if (myObject instanceof ReqProIntegrationFolder)
        {
            ReqProIntegrationFolderFixture.compare((ReqProIntegrationFolder) myObject,
                    (ReqProIntegrationFolder) dbObject, (ScopeElementScope) scope);
        }
    }

    protected ArrayList generateLocalSkipList()
    {
        ArrayList skip = new ArrayList();
        skip.add("getPrivateFolder");
        skip.add("getReqProID");
        skip.add("getParentSortingRank");
        return skip;
    }
}
