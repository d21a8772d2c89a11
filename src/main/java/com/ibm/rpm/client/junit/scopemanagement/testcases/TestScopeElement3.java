package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;

/**
 * Runs against the main folder and scope set up by the parent test class. Each test switches on
 * one extra field of that shared scope, builds and saves a folder, updates it and checks the saved
 * copy against the update.
 */
public class TestScopeElement3 extends TestScopeElement {

    /**
     * Test method to insert WorkElement linked ScopeElement.
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testInsertWithWorkElementLink() throws AssertionError,
            Exception {
        ScopeElementScope scopeScope = new ScopeElementScope();
        // Adds the work element parent link to the scope, so the fixture builds requirements that
        // carry that link.
        scopeScope.setWbsParent(true);
        ScopeFolder parentScopeFolder = ScopeElementFixture.createMainParent(this);
        // Builds five requirements under the new parent folder. The test passes only if the
        // fixture's own inserts and checks pass; it makes no assertions of its own.
        ScopeElementFixture.createRequirementFixture(scopeScope, 5,
                parentScopeFolder, this);
    }

    /**
     * Test method to update a ScopeFolder container and modify its resource
     * task assignment field.
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testUpdateWithResourceAssignment() throws AssertionError,
            Exception {
        // The resource task assignment is set as a nested scope object rather than a flag, so the
        // fixture fills it in and the comparison covers it.
        mainScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope,
                nbChildren, mainFolder, this);
        // The folder has to exist on the server before the reload, because the update works on the
        // loaded copy that carries server IDs.
        save(mainFolder, mainScope);
        // Load the internal object
        mainFolder = (ScopeFolder) load(mainFolder, mainScope, true);
        // Update the folder
        mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder,
                mainScope, nbChildren + 2, this);
        // Calling with true saves the updated folder and compares the result against it, so every
        // field enabled in the scope is checked.
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Test method to update a ScopeFolder container and modify its cost center
     * field.
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testUpdateWithClientCostCenter() throws AssertionError,
            Exception {
        // Switching the flag on before the fixture is built makes the fixture populate the cost
        // center, and makes the later comparison check it.
        mainScope.setClientCostCenter(true);
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope,
                nbChildren, mainFolder, this);
        // The first save gives the folder its IDs, so the update that follows changes the existing
        // record instead of adding a new one.
        save(mainFolder, mainScope);
        mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder,
                mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Test method to update a ScopeFolder container and modify its rtf
     * assignments field.
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testUpdateWithRtfAssignment() throws AssertionError, Exception {
        // The scope flag decides whether rtf assignments are built, saved and compared; with it
        // off the field would not be checked.
        mainScope.setRtfAssignments(true);
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope,
                nbChildren, mainFolder, this);
        save(mainFolder, mainScope);
        mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder,
                mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Test method to update a ScopeFolder container and modify its impact list
     * field.
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testUpdateWithImpact() throws AssertionError, Exception {
        // Enables the impact list so the fixture creates impact entries and the comparison covers
        // them.
        mainScope.setImpact(true);
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope,
                nbChildren, mainFolder, this);
        save(mainFolder, mainScope);
        mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder,
                mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Test method to update a ScopeFolder container and modify its
     * orderOfMagnitudeCostBenefits list field.
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testUpdateWithOrderOfMagnitudeCostBenefits()
            throws AssertionError, Exception {
        // Enables the order of magnitude cost benefits list on the shared scope before the folder
        // is built.
        mainScope.setOrderOfMagnitudeCostBenefits(true);
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope,
                nbChildren, mainFolder, this);
        save(mainFolder, mainScope);
        mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder,
                mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Test method to update a Risk container and modify its mitigation factors
     * list field with its mitigation triggers field
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testUpdateWithRiskWithMitigationFactor()
            throws AssertionError, Exception {
        // The mitigation factor scope is wired both ways: the main scope points down to it and it
        // points back to the main scope as parent.
        MitigationFactorScope mitScope = new MitigationFactorScope();
        mainScope.setMitigationFactors(mitScope);
        mitScope.setParent(mainScope);
        // Triggers are nested under the mitigation factors, so they are enabled on the child scope
        // rather than on the main scope.
        mitScope.setMitigationTriggers(true);
        // Only one child is created here, unlike the other tests, which use nbChildren.
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope, 1,
                mainFolder, this);
        save(mainFolder, mainScope);
        mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder,
                mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Test method to update a ScopeFolder container and modify its riskMatrix field.
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testUpdateWithRiskMatrix() throws AssertionError, Exception {
        // Enables the risk matrix field so the fixture fills it and the comparison checks it.
        mainScope.setRiskMatrix(true);
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope,
                nbChildren, mainFolder, this);
        save(mainFolder, mainScope);
        mainFolder = (ScopeFolder) ScopeElementFixture.updateFixture(mainFolder,
                mainScope, nbChildren + 2, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * Test method to insert a Requirements container then load the object,
     * update it and reload it from the XPath query.
     * 
     * @throws AssertionError
     *             If one assertion fails.
     * @throws Exception
     *             If the saving fails.
     */
    public void testInsertWithChargeCodeLoadFromXPath() throws AssertionError,
            Exception {
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope,
                nbChildren, mainFolder, this);
        // The save result holds the server's copy, which is compared with the local folder before
        // anything is changed.
        SingleResult result = save(mainFolder, mainScope);
        ScopeElement returnedScopeElem = (ScopeElement) result.getRpmObject();
        // Compare object here
        ScopeElementFixture.compare(mainFolder, returnedScopeElem, mainScope);
        /*** RETRIEVING THE OBJECT ***/
        RPMObject[] objs = null;
        // Get the Requirement from the folder
        Requirement req = (Requirement) ScopeElementFixture.retrieveObject(
                mainFolder, new Requirement());
        // Retrieve the object with the XPath query
        objs = loadFromXpath("/Requirement[id='" + req.getID() + "']",
                mainScope);
        /*** UPDATING THE OBJECT ***/
        // Update the object (Adding the Charge Code linked object)
        FinancialScope fs = new FinancialScope();
        // A financial scope nested under the main scope with only the charge code enabled limits
        // the financial data to the charge code link.
        fs.setChargeCode(true);
        fs.setParent(mainScope);
        mainScope.setWorksheetFinancials(fs);
        WorksheetFinancial wf = FinancialFixture.createWorksheetFixture(fs, req,
                this);
        // Replaces any existing worksheet financials on the requirement with a single new one that
        // holds the charge code.
        req.setWorksheetFinancials(new WorksheetFinancial[] { wf });
        // Save the object with the charge code
        result = save(mainFolder, mainScope, ReloadType.SavedResult);
        // Reload the saved object with the XPath query
        objs = loadFromXpath("/Requirement[id='" + req.getID() + "']",
                mainScope);
        // Compare with the object loaded from the XPath query
        ScopeElementFixture.compare(req, (ScopeElement) objs[0], mainScope);

    }

}
