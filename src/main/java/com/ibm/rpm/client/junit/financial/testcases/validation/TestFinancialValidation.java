/*
 * JUnit test cases that check how saving worksheet and WBS financials is validated, using the
 * helpers inherited from GenericValidation. setUp builds a fresh FinancialScope and
 * WorksheetFinancial before every test, so a test that mutates mainFinancial never sees another
 * test's changes. Most tests first build an object graph: either a financial on its own, or a
 * Proposal, Task, Deliverable, Action, Defect or ScopeTask that carries WbsFinancial arrays. They
 * then build RPMExceptionMock arrays that name the expected condition code, class, field and ID,
 * and pass them with a scope to verifySaveMustFail. Success cases call saveMustSucceed or assert
 * on the SingleResult directly.
 */
package com.ibm.rpm.client.junit.financial.testcases.validation;

import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimePhasedFinancialFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

public class TestFinancialValidation extends GenericValidation {

    
    /**
     * Fully qualified class name used as the expected class in most worksheet-financial condition
     * mocks. testFailureWithInvalidParent instead takes the name from the runtime class of the
     * fixture object.
     */
    private static final String FINANCIAL_CLASS_NAME = WorksheetFinancial.class.getName();
    
    /**
     * Fully qualified WbsFinancial class name used in some read-only condition mocks. Other tests
     * pass the bare string "WbsFinancial" with a null ID instead, so the two forms are not
     * interchangeable when editing expectations.
     */
    private static final String WBS_FINANCIAL_CLASS_NAME = WbsFinancial.class.getName();
    
    /**
     * Scope built by createAllScopeNoTimephased and passed to most saves in this class. It is
     * recreated in setUp for each test.
     */
    private FinancialScope mainScope;

    /**
     * Worksheet financial fixture built against mainScope, with this test as context. Tests mutate
     * it freely because setUp replaces it before each test.
     */
    private WorksheetFinancial mainFinancial;

    /**
     * Calls super.setUp() before the fixtures are built, so the base class has finished its own
     * setup before FinancialFixture runs. mainScope must exist before mainFinancial because the
     * fixture is built from it.
     */
    protected void setUp() throws Exception {
        super.setUp();
        mainScope = FinancialFixture.createAllScopeNoTimephased();
        mainFinancial = FinancialFixture.createWorksheetFixture(mainScope, this);
    }
    
    /**
     * Logs a marker and then delegates to the base tearDown. No fixture cleanup happens here.
     */
    protected void tearDown() throws Exception {
        logger.info("------------- tearDown");
        super.tearDown();
    }
    
    /**
     * Failure when financial has PARENT set to narrower/none type (not WorkElement nor ScopeElement)
     */
    public void testFailureWithInvalidParent() throws Exception {
        // A ChargeCode is neither a WorkElement nor a ScopeElement, so it serves as the parent
        // that should be rejected.
        ChargeCode wrongParent = new ChargeCode();
        mainFinancial.setParent(wrongParent);

        // The class name comes from the object's runtime class through an Object cast, so the
        // expectation matches whatever concrete class the fixture returned. The condition is tied
        // to the "parent" field and the financial's current ID.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                          { createRPMException(400015, ((Object)mainFinancial).getClass().getName(), "parent", mainFinancial.getID()), };
        verifySaveMustFail(mainFinancial, mainScope, expectedExceptions);
    }

    /**
     * success when actual, estimate, ETC Financial property is set to maximum amount allowed
     */
    public void testSuccessValidationMax() throws Exception {

        // Boundary values: positive and negative 10000000000000 on actual and estimate must save.
        // testFailureValidation moves each by one, to 10000000000001, and expects condition
        // 400003.
        mainFinancial.setActual(new Double(10000000000000d));
        mainFinancial.setEstimate(new Double(-10000000000000d));
        // The float literal 0f widens to 0.0 before boxing, so ETC is exactly zero.
        mainFinancial.setETC(new Double(0f));

        saveMustSucceed(mainFinancial, WorksheetFinancial.class, mainScope);

    }

    /**
     * success when actual, estimate, ETC, probabilityPercent is set to null
     */
    public void testSuccessValidationNull() throws Exception {
        // Clearing all four numeric fields to null must still pass validation. Null is therefore
        // treated as "not set" rather than as an invalid amount.
        mainFinancial.setActual(null);
        mainFinancial.setEstimate(null);
        mainFinancial.setETC(null);
        mainFinancial.setProbabilityPercent(null);
        
        saveMustSucceed(mainFinancial, WorksheetFinancial.class, mainScope);
    }


    /**
     * Failure when actual and estimate exceed the maximum amount allowed by 1 and ETC is negative
     */
    public void testFailureValidation() throws Exception {

        // Each of the three fields gets its own expected 400003 mock below: actual and estimate
        // are one past the magnitude that saves in testSuccessValidationMax, and ETC is -1.0.
        mainFinancial.setActual(new Double(10000000000001d));
        mainFinancial.setEstimate(new Double(-10000000000001d));
        mainFinancial.setETC(new Double(-1f));

        String mainId = mainFinancial.getID();
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                          { createRPMException(400003, FINANCIAL_CLASS_NAME, "actual", mainId), 
                                            createRPMException(400003, FINANCIAL_CLASS_NAME, "estimate", mainId),
                                            createRPMException(400003, FINANCIAL_CLASS_NAME, "ETC", mainId),};
        
        verifySaveMustFail(mainFinancial, mainScope, expectedExceptions);
    }

    /**
     * Failure when financial has PARENT set ANY parent, but no parentID set
     */
    public void testFailureWithoutParentID() throws Exception {

        // A new Proposal has no ID, so the parent reference has a type but no parentID, which
        // should raise 400017 on "parent".
        mainFinancial.setParent(new Proposal());

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                          { createRPMException(400017, FINANCIAL_CLASS_NAME, "parent", mainFinancial.getID()), };        
        verifySaveMustFail(mainFinancial, mainScope, expectedExceptions);
    }

    /**
     * WbsFinancial on a system charge code is read-only
     */
    public void testFailureWBSFinancialIsReadonlyForSystemCC_59817() throws Exception {
        // Builds a WbsFinancial against mainScope, then tries to move it onto a charge code under
        // the category loaded below.
        WbsFinancial wbsFinancial = FinancialFixture.createWbsFixture(mainScope, this);
	//use a charge code from the system charge code category
	String SystemChargeCodeName = "System Charge Codes";
        RPMObject[] resultArray = null;
        ChargeCodeCategory wCCCategory = null;
	ChargeCodeCategory wExpenseCategory = null;
	// Nests scopes two levels deep so the loaded category includes its child categories and their
	// own children. The indexing on 144 and 145 depends on both levels being filled.
	ChargeCodeScope wCCMainScope = new ChargeCodeScope();
	wCCMainScope.setChildren(new ChargeCodeScope());
	wCCMainScope.getChildren().setChildren(new ChargeCodeScope());
	// Loads by XPath using the category name, with the two-level scope built above.
	resultArray = loadFromXpath("/ChargeCodeCategory[name='" + SystemChargeCodeName + "']", wCCMainScope);

	// Guards only against a null array, a null first element or the wrong type. If any of these
	// checks fails, the fixture's own charge code stays in place. An empty result array, or a
	// category or subcategory with no children, would throw at the indexing below.
	if(resultArray != null) {
	    if(resultArray[0] != null) {
	        if(resultArray[0] instanceof ChargeCodeCategory) {
		  wCCCategory = (ChargeCodeCategory)resultArray[0]; 
		  // Takes the first child category, then its first child as the charge code; the order of
		  // children decides which code is used.
		  wExpenseCategory = (ChargeCodeCategory)wCCCategory.getChildren()[0];
		  wbsFinancial.setChargeCode((ChargeCode) wExpenseCategory.getChildren()[0]);
                }
            }
	}
        // Saves first so the financial exists before the change on the next step, which makes the
        // failing save an update.
        save(wbsFinancial, mainScope);
        
        wbsFinancial.setActual(new Double(-1f));

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", wbsFinancial.getID()), };
        // Passing null as the exceptions and the mocks as the fourth argument expects condition
        // 410004 as a warning rather than an exception.
        verifySaveMustFail(wbsFinancial, mainScope, null, expectedWarnings);
    }

    /**
     * WbsFinancials on system charge codes are read-only when creating a task
     */
    public void testWorkElementWithWbsFinancialForSystemCC_59817_Create() throws Exception {

        Proposal parent = null;
        parent = new Proposal();
        parent.setName(HelperTestUtilities.createName());
        parent.setPublished(ProjectPublishedType.None);
        // The Proposal is saved and then replaced by the returned object, so the task is attached
        // to the persisted parent rather than the unsaved local instance.
        SaveResult sr = save(parent, new WorkElementScope());
        assertTrue(sr.getRpmObject() instanceof Proposal);
        parent = (Proposal) sr.getRpmObject();
 
        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setPublished(ProjectPublishedType.None);
        task.setParent(parent);
        // Links the task from the parent side as well, so the graph is navigable in both
        // directions.
        parent.setChildren(new WorkElement[] { task });
 
        //start Financial stuff
        WbsFinancial[] wbsFin = FinancialFixture.createEmptyWbsFinancialSystemChargeCodesArray(task, this);
        wbsFin[0].setEstimate(new Double(20));
        wbsFin[1].setEstimate(new Double(20));
        task.setWbsFinancials(wbsFin);
 
        // Requests the charge code and the parent on each financial; childScope carries it as the
        // task's wbsFinancials scope.
        FinancialScope finScope = new FinancialScope();
        finScope.setChargeCode(true);
        finScope.setParent(new WorkElementScope());
 
        WorkElementScope childScope = new WorkElementScope();
        childScope.setWbsFinancials(finScope);
        childScope.setParent(new WorkElementScope());

        WorkElementScope wes = new WorkElementScope();
        wes.setChildren(childScope);

        // The expected warnings use the task's ID as it stands before this save, since the task
        // was never saved separately.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", task.getID()),
                 createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", task.getID()),
                 createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", task.getID()),
                 createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", task.getID()),};
        // The task is saved with childScope as the root scope.
        verifySaveMustFail(task, childScope, null, expectedWarnings);
    }

    /**
     * WbsFinancials on system charge codes are read-only when updating a task
     */
    public void testWorkElementWithWbsFinancialForSystemCC_59817_Update() throws Exception {

        Proposal parent = null;
        parent = new Proposal();
        parent.setName(HelperTestUtilities.createName());
        parent.setPublished(ProjectPublishedType.None);
        SaveResult sr = save(parent, new WorkElementScope());
        assertTrue(sr.getRpmObject() instanceof Proposal);
        parent = (Proposal) sr.getRpmObject();
 
        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setPublished(ProjectPublishedType.None);
        task.setParent(parent);
        parent.setChildren(new WorkElement[] { task });
 
        //start Financial stuff
        WbsFinancial[] wbsFin = FinancialFixture.createEmptyWbsFinancialSystemChargeCodesArray(task, this);

        FinancialScope finScope = new FinancialScope();
        finScope.setChargeCode(true);
        finScope.setParent(new WorkElementScope());
 
        WorkElementScope childScope = new WorkElementScope();
        childScope.setWbsFinancials(finScope);
        childScope.setParent(new WorkElementScope());

        WorkElementScope wes = new WorkElementScope();
        wes.setChildren(childScope);

        SingleResult result = null;
        // The first save has no financials attached and must be warning-free, so any warnings from
        // the second save come only from the financials.
        result = save(task, childScope);
        assertTrue(result.isWarningFree());
        
        // Continues with the object returned by the save rather than the local task.
        task = (Task) result.getRpmObject();

        task.setWbsFinancials(wbsFin);
        
        wbsFin[0].setEstimate(new Double(20));
        wbsFin[1].setEstimate(new Double(20));

        // These mocks use the bare class name and a null ID, unlike the create variant, which keys
        // the warnings to the task's ID with the fully qualified name.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),};
        verifySaveMustFail(task, childScope, null, expectedWarnings);
    }

    /**
     * WbsFinancial on a custom charge code is read-only
     */
    public void testFailureWBSFinancialIsReadonlyForCustomCC_59817() throws Exception {
        // Unlike the system-charge-code test, no charge code is swapped; the fixture's own charge
        // code is used.
        WbsFinancial wbsFinancial = FinancialFixture.createWbsFixture(mainScope, this);
        // Saved first, then actual is set to -1.0, so the failing save is an update to an existing
        // WbsFinancial.
        save(wbsFinancial, mainScope);

        wbsFinancial.setActual(new Double(-1f));

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", wbsFinancial.getID()), };
        verifySaveMustFail(wbsFinancial, mainScope, null, expectedWarnings);
    }

    /**
     * WbsFinancial on a custom charge code is read-only for an Action parent
     */
    public void testFailureWBSFinancialActionParentIsReadonlyForCustomCC_59817() throws Exception {
        
        // A scope separate from mainScope is used to build the financial attached to the Action.
        FinancialScope mainFinancialScope = FinancialFixture.createAllScopeNoTimephased();
	//set Parent
        ScopeElementScope mainElementScope = new ScopeElementScope();     
        // The element scope requests the parent and the wbsFinancials with their charge codes. The
        // save is validated through this scope.
        mainElementScope.setParent(new ScopeElementScope());
        mainElementScope.setWbsFinancials(new FinancialScope());
        mainElementScope.getWbsFinancials().setChargeCode(true);

        // The ChangeRequest is saved first and becomes the parent of the unsaved Action fixture.
        ChangeRequest scopeParent = ScopeElementFixture.createSaveChangeRequest(this);
        Action action = ScopeElementFixture.createActionFixture(mainElementScope, 1, scopeParent, this);

        WbsFinancial  wbsFinancial =  FinancialFixture.createWbsFixture(mainFinancialScope, this);
        action.setWbsFinancials(new WbsFinancial[] { wbsFinancial });

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", wbsFinancial.getID()), };
        verifySaveMustFail(action, mainElementScope, null, expectedWarnings);
    }

    /**
     * WbsFinancials on system charge codes are read-only for a Defect parent
     */
    public void testFailureWBSFinancialDefectParentIsReadonlyForsystemCC_59817() throws Exception {       
	//set Parent
        ScopeElementScope mainElementScope = new ScopeElementScope();     
        mainElementScope.setParent(new ScopeElementScope());
        mainElementScope.setWbsFinancials(new FinancialScope());
        mainElementScope.getWbsFinancials().setChargeCode(true);

        ChangeRequest scopeParent = ScopeElementFixture.createSaveChangeRequest(this);
        Defect defect = ScopeElementFixture.createDefectFixture(mainElementScope, 1, scopeParent, this);
	// Creates the system-charge-code WbsFinancials for the Defect without setting any estimates,
	// yet four 410004 warnings are still expected.
	WbsFinancial[] wbsFinancial = FinancialFixture.createEmptyWbsFinancialSystemChargeCodesArrayForScopElement(defect, this);
        defect.setWbsFinancials(wbsFinancial);
        
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),};
        verifySaveMustFail(defect, mainElementScope, null, expectedWarnings);
    }

    /**
     * WbsFinancials on system charge codes are read-only for a ScopeTask parent
     */
    public void testFailureWBSFinancialScopeTaskParentIsReadonlyForsystemCC_59817() throws Exception {       
	//set Parent
        ScopeElementScope mainElementScope = new ScopeElementScope();     
        mainElementScope.setParent(new ScopeElementScope());
        mainElementScope.setWbsFinancials(new FinancialScope());
        mainElementScope.getWbsFinancials().setChargeCode(true);

        ChangeRequest scopeParent = ScopeElementFixture.createSaveChangeRequest(this);
        ScopeTask scopeTask = ScopeElementFixture.createScopeTaskFixture(mainElementScope, 1, scopeParent, this);
        // Same setup as the Defect case, with a ScopeTask under a saved ChangeRequest. Four
        // bare-name, null-ID warnings are expected.
        WbsFinancial[] wbsFinancial = FinancialFixture.createEmptyWbsFinancialSystemChargeCodesArrayForScopElement(scopeTask, this);
        scopeTask.setWbsFinancials(wbsFinancial);
        
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),
                 createRPMException(410004, "WbsFinancial", "WbsFinancial", null),};
        verifySaveMustFail(scopeTask, mainElementScope, null, expectedWarnings);
    }

    /**
     * WbsFinancial on a custom charge code is read-only for a Deliverable parent
     */
    public void testFailureWBSFinancialDeliverableParentIsReadonlyForCustomCC_59817() throws Exception {
        
        FinancialScope mainFinancialScope = FinancialFixture.createAllScopeNoTimephased();
	//set Parent
        WorkElementScope mainWEScope = new WorkElementScope();     
        mainWEScope.setParent(new WorkElementScope());
	// The children scope is the same object as mainWEScope, so the calls through getChildren()
	// below act on mainWEScope itself.
	mainWEScope.setChildren(mainWEScope);
        mainWEScope.setWbsFinancials(new FinancialScope());
        mainWEScope.getWbsFinancials().setChargeCode(true);
        // Because of the self-reference, this replaces the FinancialScope set two steps earlier
        // with a new one. The end state is one fresh FinancialScope with chargeCode enabled.
        mainWEScope.getChildren().setWbsFinancials(new FinancialScope());
        mainWEScope.getChildren().getWbsFinancials().setChargeCode(true);

        // The Project is saved and becomes the parent, while the Deliverable stays unsaved until
        // the failing save.
        Project parentProject = (Project) WorkElementFixture.createSaveFixture(new Project(), new WorkElementScope(), this);

        Deliverable deliverable = (Deliverable)WorkElementFixture.createFixture(new Deliverable(), new WorkElementScope(), this);

        WbsFinancial  wbsFinancial =  FinancialFixture.createWbsFixture(mainFinancialScope, this);

        deliverable.setParent(parentProject);
        deliverable.setWbsFinancials(new WbsFinancial[] { wbsFinancial });

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", wbsFinancial.getID()), };
        verifySaveMustFail(deliverable, mainWEScope, null, expectedWarnings);
    }


    /**
     * Condition is raised if the user tries to modify the FTE charge code
     */
    public void testFailureFTEIsReadonly() throws Exception {
        // save some chargeCode 
        ChargeCode chargeCode = ChargeCodeFixture.createAndSaveSimpleChargeCode(this);
        mainFinancial.setChargeCode(chargeCode);
        save(mainFinancial, mainScope);
        
        // change ID to the FTE charge code
        chargeCode.setID("BENEFIT_FULL_TIME_EQUIVALENT");
        mainFinancial.setChargeCode(chargeCode);
        // Clearing the ID makes the next save create a new financial, now on the FTE charge code,
        // rather than update the earlier one.
        mainFinancial.setID(null);
        
        save(mainFinancial, mainScope);
        // After the second save, setting actual to -1.0 is expected to raise 410003 as a warning
        // with no field name.
        mainFinancial.setActual(new Double(-1f));

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410003, FINANCIAL_CLASS_NAME, null, mainFinancial.getID()), };
        verifySaveMustFail(mainFinancial, mainScope, null, expectedWarnings);
    }

    /**
     * The user tries to modify the actual total of a financial together with TimePhased values. Condition is to be raised
     * Conditions No:
     * 410007
     */
    public void testFailureModifyTotalsWithTimePhased() throws Exception {

        // A worksheet time-phased fixture built with a null scope, attached as the only actual
        // time-phased entry.
        TimePhasedFinancial timephased = TimePhasedFinancialFixture.createWorksheetFixture(null, this);

        // Sets the actual total to 55 together with a time-phased actual, which is the combination
        // that should raise 410007.
        mainFinancial.setActual(new Double(55d));
        mainFinancial.setActualTimePhased(new TimePhasedFinancial[] { timephased } );

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] 
                                                { createRPMException(410007, FINANCIAL_CLASS_NAME), };
        // A new scope enabling only the actual and estimate time-phased data replaces mainScope
        // for this save. The mock names just the code and the class.
        FinancialScope scope = new FinancialScope();
        scope.setActualTimePhased(true);
        scope.setEstimateTimePhased(true);
        
        verifySaveMustFail(mainFinancial, scope, expectedExceptions);
    }

    /**
     * WbsFinancials on system charge codes are read-only for a Deliverable parent
     */
    public void testFailureWbsFinancialDeliverableParentIsReadonlyForSystemCC_59817() throws Exception {

        // Same flow as the create test for a Task, but with a Deliverable: the Proposal is saved
        // and reloaded, and the child is linked in both directions.
        Proposal parent = null;
        parent = new Proposal();
        parent.setName(HelperTestUtilities.createName());
        parent.setPublished(ProjectPublishedType.None);
        SaveResult sr = save(parent, new WorkElementScope());
        assertTrue(sr.getRpmObject() instanceof Proposal);
        parent = (Proposal) sr.getRpmObject();
 
        Deliverable deliverable = new Deliverable();
        deliverable.setName(HelperTestUtilities.createName());
        deliverable.setPublished(ProjectPublishedType.None);
        deliverable.setParent(parent);
        parent.setChildren(new WorkElement[] {deliverable });
 
        //start Financial stuff
        WbsFinancial[] wbsFin = FinancialFixture.createEmptyWbsFinancialSystemChargeCodesArray(deliverable, this);
        wbsFin[0].setEstimate(new Double(20));
        wbsFin[1].setEstimate(new Double(20));
        deliverable.setWbsFinancials(wbsFin);
 
        FinancialScope finScope = new FinancialScope();
        finScope.setChargeCode(true);
        finScope.setParent(new WorkElementScope());
 
        WorkElementScope childScope = new WorkElementScope();
        childScope.setWbsFinancials(finScope);
        childScope.setParent(new WorkElementScope());

        WorkElementScope wes = new WorkElementScope();
        wes.setChildren(childScope);

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] 
               { createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", deliverable.getID()),
                 createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", deliverable.getID()),
                 createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", deliverable.getID()),
                 createRPMException(410004, WBS_FINANCIAL_CLASS_NAME, "WbsFinancial", deliverable.getID()),};
        verifySaveMustFail(deliverable, childScope, null, expectedWarnings);
    }

    /**
     * NO Failure when WbsFinancial created for Scope children
     */
    public void testNoFailureWBSFinancialScopeTaskParentIsReadonlyForsystemCC_59817_NoScope() throws Exception {       
	//set Parent
        ScopeElementScope mainElementScope = new ScopeElementScope();     
        // Unlike the ScopeTask read-only test, this scope never requests wbsFinancials or charge
        // codes.
        mainElementScope.setParent(new ScopeElementScope());

        ChangeRequest scopeParent = ScopeElementFixture.createSaveChangeRequest(this);
        ScopeTask scopeTask = ScopeElementFixture.createScopeTaskFixture(mainElementScope, 1, scopeParent, this);
        WbsFinancial[] wbsFinancial = FinancialFixture.createEmptyWbsFinancialSystemChargeCodesArrayForScopElement(scopeTask, this);
	// With the same financial array as the read-only test, and estimates of 20 on the first two
	// entries, the save must still succeed with no warnings under this narrower scope.
	wbsFinancial[0].setEstimate(new Double(20));
	wbsFinancial[1].setEstimate(new Double(20));
        scopeTask.setWbsFinancials(wbsFinancial);
        
	SingleResult result = null;
	// Saves directly and checks both success and the absence of warnings, rather than going
	// through saveMustSucceed.
	result = save(scopeTask, mainElementScope);
	assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
    }

}
