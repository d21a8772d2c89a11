/*
 * Builds a saved change request under a freshly saved scope folder and gives it to the XPath
 * tester. createObject uses the inherited mainScope for both fixtures and both saves, createScope
 * selects a wide set of scope element fields, and objectCompare checks the local object against
 * the stored copy. The skip list leaves out one getter.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestChangeRequestDataXPath extends ObjectXPathTester
{
    /**
     * The single name, getState, is handed to the tester as a getter to skip for change requests.
     */
    protected ArrayList generateLocalSkipList()
    {
        ArrayList localSkip = new ArrayList();
        localSkip.add("getState");
        return localSkip;
    }

    protected RPMObject createObject() throws Exception
    {
        // Fixture index 0 builds the parent folder, which is saved first; the object returned by
        // save replaces the local one, so the change request below is built on the stored folder.
        ScopeFolder parent = (ScopeFolder) ScopeElementFixture.createFixture((ScopeElementScope) mainScope, this, 0);
        SingleResult result = save(parent, mainScope);
        parent = (ScopeFolder) result.getRpmObject();

        ChangeRequest changeRequest = ScopeElementFixture.createChangeRequestFixture((ScopeElementScope) mainScope, 0,
                parent, this);

        // Only the saved change request is returned, as read back by save under mainScope.
        SingleResult result2 = save(changeRequest, mainScope);

        return result2.getRpmObject();
    }

    protected RPMObjectScope createScope() throws Exception
    {
        ScopeElementScope scope = new ScopeElementScope();
        scope.setApprovedCostBenefits(true);
        scope.setAsset(true);
        scope.setAssetCode(true);
        scope.setAttributeAssignments(true);
        scope.setClientCostCenter(true);
        scope.setDocumentFolder(new DocumentScope());
        scope.setDuplicates(true);
        // One financial scope, selecting only charge code, serves both worksheet and WBS
        // financials.
        FinancialScope finScope = new FinancialScope();
        finScope.setChargeCode(true);
        scope.setWorksheetFinancials(finScope);
        scope.setWbsFinancials(finScope);
        scope.setImpact(true);
        // The mitigation factor scope points back to this scope as its parent and also loads
        // mitigation triggers.
        MitigationFactorScope mitScope = new MitigationFactorScope();
        scope.setMitigationFactors(mitScope);
        mitScope.setParent(scope);
        mitScope.setMitigationTriggers(true);
        scope.setOrderOfMagnitudeCostBenefits(true);
        // The parent is loaded with a new scope on which nothing is switched on here.
        scope.setParent(new ScopeElementScope());
        scope.setRiskMatrix(true);
        scope.setRtfAssignments(true);
        // Children reuse this same scope object, so the same selection applies at each child
        // level.
        scope.setChildren(scope);
        // The scorecard scope is built from this scope after the settings above are in place.
        scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));
        scope.setState(true);
        scope.setWorkElement(new WorkElementScope());

        return scope;
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception
    {
        // Both objects are cast to ScopeElement, so any other type makes the cast throw
        // ClassCastException.
        ScopeElementFixture.compare((ScopeElement) myObject, (ScopeElement) dbObject, (ScopeElementScope) scope);
    }
}
