/*
 * Tests updates of a scope folder tree with one optional section on: each switches on a flag in
 * mainScope, builds and saves a folder with nbChildren children, then updates it with nbChildren +
 * 2 and round-trips it through insertAndCompare with reload by ID. With the default nbChildren of
 * 1 the update is built with a child count of 3.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;

public class TestScopeElement2 extends TestScopeElement {
    public void testUpdateWithApprovedCostBenefits() throws AssertionError, Exception {
    	// The flag is set before the fixture is built, so the first save and the update both use
    	// the same selection.
    	mainScope.setApprovedCostBenefits(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
    	save(mainFolder, mainScope);
    	// mainFolder keeps the ID from the save above only if save assigns it to the object in
    	// place; the fixture result replaces mainFolder.
    	mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testUpdateWithAttributeAssignment() throws AssertionError, Exception {
    	mainScope.setAttributeAssignments(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
    	save(mainFolder, mainScope);
    	mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testUpdateWithAssetAndAssetCode() throws AssertionError, Exception {
    	mainScope.setAsset(true);
    	mainScope.setAssetCode(true);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
    	save(mainFolder, mainScope);
    	mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testUpdateWithWorksheetFinancial() throws AssertionError, Exception {
    	// A new FinancialScope with the charge code on is set as the worksheet financials before
    	// the first save, unlike the insert test, which adds it after saving.
    	FinancialScope finScope = new FinancialScope();
    	finScope.setChargeCode(true);
    	mainScope.setWorksheetFinancials(finScope);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
    	save(mainFolder, mainScope);
    	mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testUpdateWithWbsFinancial() throws AssertionError, Exception {
    	// Same as the worksheet test, but the financial scope is set as the WBS financials.
    	FinancialScope finScope = new FinancialScope();
    	finScope.setChargeCode(true);
    	mainScope.setWbsFinancials(finScope);
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
    	save(mainFolder, mainScope);
    	mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }
}
