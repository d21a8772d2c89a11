/*
 * Tests one optional scope section at a time: each switches on a flag in mainScope, builds a
 * folder fixture and round-trips it through insertAndCompare with reload by ID. Some tests save
 * the folder first, copy the stored ID onto mainFolder, and only then add the section and update
 * the fixture, so that section is present only in the second save. setUp assigns a new mainScope
 * each time it runs, so a flag set in one test does not carry over to a test that runs after a new
 * setUp. One test instead hands the first saved child requirement to transferUnderWBS.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;

public class TestScopeElement1 extends TestScopeElement {
    /**
     * <p>
     * Saves a ScopeFolder and transfers its first child requirement under the WBS. 
     * </p>
     * 
     * @throws AssertionError, Exception
     * @return void
     */
    public void testTransderUnderWBS() throws AssertionError, Exception {
        // The tree is saved first so that the transferred requirement already exists on the
        // server.
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        save(mainFolder, mainScope);
        // Index 0 relies on the fixture building at least one child, and on the first child being
        // a Requirement; nbChildren is 1 by default.
        Requirement element = (Requirement) mainFolder.getChildren()[0];
        RequirementState state = new RequirementState();
        state.setClosedState(Boolean.FALSE);
        
        // The second argument is passed as null; only the session and the requirement are
        // supplied.
        getApplicationInterface().transferUnderWBS(sessionid, null, element);
    }

    /**
     * The mitigation factor scope needs the owning scope as its parent and is attached before the
     * fixture is built, so the fixture and both compares see it.
     */
    public void testInsertWithRiskMitigationFactor() throws AssertionError, Exception {
    	MitigationFactorScope mitScope = new MitigationFactorScope();
    	mitScope.setParent(mainScope);
    	mitScope.setMitigationTriggers(true);
    	mainScope.setMitigationFactors(mitScope);
    	// Passes a literal child count of 1 rather than nbChildren.
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, 1, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithApprovedCostBenefits() throws AssertionError, Exception {
    	mainScope.setApprovedCostBenefits(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithAttributeAssignment() throws AssertionError, Exception {
    	mainScope.setAttributeAssignments(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithAssetAndAssetCode() throws AssertionError, Exception {
    	mainScope.setAsset(true);
    	mainScope.setAssetCode(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * The first save runs without the scorecard section; the scorecard scope is added afterwards,
     * so only the update and the round trip request it.
     */
    public void testInsertWithAssignedScorecard() throws AssertionError, Exception {
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        SingleResult result = save(mainFolder, mainScope);
        // The stored ID is copied back so the updated fixture refers to the saved folder instead
        // of a new one.
        mainFolder.setID(result.getRpmObject().getID());
        
    	mainScope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(mainScope));
    	mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren, this);
    	insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Same save-then-extend order as the scorecard test, here adding worksheet financials with the
     * charge code.
     */
    public void testInsertWithWorksheetFinancial() throws AssertionError, Exception {
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        SingleResult result = save(mainFolder, mainScope);
        mainFolder.setID(result.getRpmObject().getID());
        
    	FinancialScope finScope = new FinancialScope();
    	finScope.setChargeCode(true);
    	mainScope.setWorksheetFinancials(finScope);
    	// The return value of updateFixture is not assigned here, so mainFolder keeps the instance
    	// saved above.
    	ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Same as the worksheet test, but the financial scope is set as the WBS financials.
     */
    public void testInsertWithWbsFinancial() throws AssertionError, Exception {
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        SingleResult result = save(mainFolder, mainScope);
        mainFolder.setID(result.getRpmObject().getID());
        
    	FinancialScope finScope = new FinancialScope();
    	finScope.setChargeCode(true);
    	mainScope.setWbsFinancials(finScope);
    	ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithClientCostCenter() throws AssertionError, Exception {
    	mainScope.setClientCostCenter(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * The document folder section is set after the fixture is built but before the first save, so
     * that save already requests it.
     */
    public void testInsertWithDocumentFolder() throws AssertionError, Exception {
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
    	mainScope.setDocumentFolder(new DocumentScope());
    	SingleResult result = save(mainFolder, mainScope);
    	// mainFolder is replaced by the object returned from the save, so the update works on the
    	// server's copy with its ID.
    	mainFolder = (ScopeFolder) result.getRpmObject();
    	ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithDuplicates() throws AssertionError, Exception {
    	mainScope.setDuplicates(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithImpact() throws AssertionError, Exception {
    	mainScope.setImpact(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithOrderOfMagnitudeCostBenefits() throws AssertionError, Exception {
    	mainScope.setOrderOfMagnitudeCostBenefits(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithRtfAssignment() throws AssertionError, Exception {
    	mainScope.setRtfAssignments(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithRiskMatrix() throws AssertionError, Exception {
    	mainScope.setRiskMatrix(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Turns on the state section, which getFullScope does not include.
     */
    public void testInsertWithState() throws AssertionError, Exception {
    	mainScope.setState(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }
}
