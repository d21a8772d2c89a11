/*
 * Builds and saves a scope folder, then takes a scope milestone from it through
 * ScopeElementFixture.retrieveObject and gives that milestone to the XPath tester. createObject
 * first resets mainScope to this class's createScope result, so the fixture and the save both use
 * the wide field selection built below. Comparison treats both objects as scope elements, and one
 * getter, getRtfAssignments, is skipped.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestScopeMilestoneDataXPath extends ObjectXPathTester
{
    protected ArrayList generateLocalSkipList()
    {
        ArrayList localSkip = new ArrayList();
        // RTF assignments are skipped for milestones even though createScope switches them on.
        localSkip.add("getRtfAssignments");
        return localSkip;
    }

    protected RPMObject createObject() throws Exception
    {
        // mainScope is replaced here before use, so the fixture and save below do not depend on
        // its earlier value.
        mainScope = createScope();

        // Fixture index 1 builds the folder that holds the milestone.
        ScopeFolder folder = (ScopeFolder) ScopeElementFixture
                .createFixture((ScopeElementScope) mainScope, this, 1);

        // The save result is discarded; the local folder object is what retrieveObject receives.
        save(folder, mainScope);

        // A new ScopeMilestone instance is passed with the folder, and the object retrieveObject
        // returns is the one under test.
        return ScopeElementFixture.retrieveObject(folder, new ScopeMilestone());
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
        FinancialScope finScope = new FinancialScope();
        finScope.setChargeCode(true);
        scope.setWorksheetFinancials(finScope);
        scope.setWbsFinancials(finScope);
        scope.setImpact(true);
        MitigationFactorScope mitScope = new MitigationFactorScope();
        // The mitigation factor scope refers back to this scope as its parent and also loads
        // mitigation triggers.
        scope.setMitigationFactors(mitScope);
        mitScope.setParent(scope);
        mitScope.setMitigationTriggers(true);
        scope.setOrderOfMagnitudeCostBenefits(true);
        scope.setParent(new ScopeElementScope());
        scope.setRiskMatrix(true);
        scope.setRtfAssignments(true);
        // Children reuse this same scope object, so the same selection applies at each child
        // level.
        scope.setChildren(scope);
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
