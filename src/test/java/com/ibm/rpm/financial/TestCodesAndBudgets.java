/*
 * Exercises charge codes, time codes and project budgets through the application interface, with
 * the webServicesSecurityEnabled option overridden to false before the controller is set up. The
 * save helpers fail the test on the first reported error and return the saved copy, so later
 * objects can name it as their parent or code. One test builds codes under categories, budgets and
 * assigns them to a project, checks the loaded totals, then deletes them in dependency order.
 * Another re-saves an assignment and checks that the returned parent is the same instance. A third
 * checks that a new child's labor is computed in its parent's save and summed into the parent.
 */
package com.ibm.rpm.financial;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import junit.framework.TestCase;

/**
 * Charge codes, time codes and budgets through Application, in process on the database stand-in
 * (the financial procedure stand-ins of dbstubs.FinancialProcedures).
 */
public class TestCodesAndBudgets extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        // The option is overridden before controller.setUp, so the login and every later call run
        // with it in place.
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    /**
     * A null error array means success. Otherwise only the first error's message is reported.
     */
    private static void assertNoErrors(com.ibm.rpm.framework.Result result)
    {
        if (result.getErrors() != null)
        {
            fail(result.getErrors()[0].getMessage());
        }
    }

    /**
     * The scope is passed through to save, and a null reload type is used. The returned object is
     * the saved copy, not the argument.
     */
    private RPMObject save(RPMObject object, com.ibm.rpm.framework.RPMObjectScope scope)
    {
        SingleResult result = controller.appInterface.save(sessionID, object, scope, null);
        assertNoErrors(result);
        return result.getRpmObject();
    }

    /**
     * Every charge code made here is Capital and billable; only its name and category differ.
     */
    private ChargeCode chargeCode(ChargeCodeCategory category, String name)
    {
        ChargeCode code = new ChargeCode();
        code.setName(name);
        code.setParent(category);
        code.setFinancialCategory(FinancialCategory.Capital);
        code.setBillable(Boolean.TRUE);
        return (ChargeCode) save(code, null);
    }

    private TimeCode timeCode(TimeCodeCategory group, String name)
    {
        TimeCode code = new TimeCode();
        code.setName(name);
        code.setParent(group);
        return (TimeCode) save(code, null);
    }

    private void budget(Project project, ChargeCode code, double estimate)
    {
        WbsFinancial budget = new WbsFinancial();
        budget.setParent(project);
        budget.setChargeCode(code);
        budget.setEstimate(new Double(estimate));
        save(budget, null);
    }

    private void assign(Project project, TimeCode code)
    {
        TimeCodeAssignment assignment = new TimeCodeAssignment();
        assignment.setParent(project);
        assignment.setTimeCode(code);
        save(assignment, null);
    }

    private Project load(Project project, WorkElementScope scope)
    {
        return (Project) controller.appInterface.loadFromID(sessionID, project, scope).getRpmObject();
    }

    public void testCodesAssignedToAProjectWithItsBudgetThenDeleted() throws Exception
    {
        ChargeCodeCategory category = new ChargeCodeCategory();
        category.setName("Labour");
        category = (ChargeCodeCategory) save(category, null);
        ChargeCode design = chargeCode(category, "Design labour");
        ChargeCode build = chargeCode(category, "Build labour");
        // The seeded group is found by XPath on the id TIMECODE_1; element 0 is taken, so that
        // group must exist.
        TimeCodeGroup group = (TimeCodeGroup) controller.appInterface.loadFromXpath(sessionID,
                "/TimeCodeGroup[id='TIMECODE_1']", null).getRpmObjectList()[0];
        TimeCodeCategory hours = new TimeCodeCategory();
        hours.setName("Hours");
        hours.setParent(group);
        hours = (TimeCodeCategory) save(hours, null);
        TimeCode overtime = timeCode(hours, "Overtime");
        TimeCode travel = timeCode(hours, "Travel");

        Project project = new Project();
        project.setName("Budgeted");
        project = (Project) save(project, null);
        // The two estimates, 1200 and 800, are what the total of 2000 checked below adds up to.
        budget(project, design, 1200);
        budget(project, build, 800);
        assign(project, overtime);
        assign(project, travel);

        // The scope asks for the WBS financials together with their charge codes, and for the time
        // code assignments.
        WorkElementScope scope = new WorkElementScope();
        FinancialScope budgets = new FinancialScope();
        budgets.setChargeCode(true);
        scope.setWbsFinancials(budgets);
        scope.setTimeCodeAssignments(true);
        Project loaded = load(project, scope);
        assertEquals(2, loaded.getWbsFinancials().length);
        double total = 0;
        for (int i = 0; i < loaded.getWbsFinancials().length; i++)
        {
            total += loaded.getWbsFinancials()[i].getEstimate().doubleValue();
        }
        assertEquals(2000, total, 0.001);
        assertEquals(2, loaded.getTimeCodeAssignments().length);

        // Only one assignment is deleted explicitly; after both time codes are deleted, the final
        // check expects no assignments at all.
        assertNoErrors(controller.appInterface.delete(sessionID, loaded.getTimeCodeAssignments()[0]));
        assertNoErrors(controller.appInterface.delete(sessionID, overtime));
        assertNoErrors(controller.appInterface.delete(sessionID, travel));
        // a charge code that a budget uses stays
        assertNotNull(controller.appInterface.delete(sessionID, design).getErrors());
        // The budgets go before the charge codes; design's earlier delete failed because a budget
        // still used it.
        for (int i = 0; i < loaded.getWbsFinancials().length; i++)
        {
            assertNoErrors(controller.appInterface.delete(sessionID, loaded.getWbsFinancials()[i]));
        }
        assertNoErrors(controller.appInterface.delete(sessionID, design));
        assertNoErrors(controller.appInterface.delete(sessionID, build));
        // A null array and an empty array both count as zero assignments; the project is loaded
        // twice to check this.
        assertEquals(0, load(project, scope).getTimeCodeAssignments() == null ? 0
                : load(project, scope).getTimeCodeAssignments().length);
        // Once deleted, the charge code loads as a null object rather than as an error result.
        assertNull(controller.appInterface.loadFromID(sessionID, design, null).getRpmObject());
    }
    /** an assignment saved again keeps the project it is given as its parent */
    public void testAssignmentSavedAgainKeepsItsProject() throws Exception
    {
        TimeCodeCategory standby = new TimeCodeCategory();
        standby.setName("Standby");
        standby.setParent(controller.appInterface.loadFromXpath(sessionID, "/TimeCodeGroup[id='TIMECODE_1']", null)
                .getRpmObjectList()[0]);
        TimeCode code = timeCode((TimeCodeCategory) save(standby, null), "On call");
        Project project = new Project();
        project.setName("On call project");
        project = (Project) save(project, null);
        TimeCodeAssignment assignment = new TimeCodeAssignment();
        assignment.setParent(project);
        assignment.setTimeCode(code);
        assignment = (TimeCodeAssignment) save(assignment, null);

        // The parent is set again to the same Project instance. assertSame then requires that the
        // returned object carry that exact instance, not an equal copy.
        assignment.setParent(project);
        SingleResult result = controller.appInterface.save(sessionID, assignment, null, com.ibm.rpm.framework.ReloadType.SavedResult);
        assertNoErrors(result);
        assertSame(project, result.getRpmObject().getParent());
    }

    /**
     * The charge code is loaded by ID, so the row carries the stored code. The estimate may be
     * null.
     */
    private WorksheetFinancial worksheet(WorkElement element, String chargeCodeID, Double estimate)
    {
        ChargeCode code = new ChargeCode();
        code.setID(chargeCodeID);
        WorksheetFinancial financial = new WorksheetFinancial();
        financial.setParent(element);
        financial.setChargeCode((ChargeCode) controller.appInterface.loadFromID(sessionID, code, null).getRpmObject());
        financial.setEstimate(estimate);
        return financial;
    }

    public void testNewChildsLaborComputedInItsParentsSaveAndSummedIntoTheParent() throws Exception
    {
        Project project = new Project();
        project.setName("Rolled up");
        project = (Project) save(project, null);
        Deliverable child = new Deliverable();
        child.setName("Prototype");
        // Hours 5 and average cost 4 are given; labor is left null for the parent's save to
        // compute.
        child.setWorksheetFinancials(new WorksheetFinancial[] {worksheet(child, "EXPENSE_HOURS", new Double(5)),
                worksheet(child, "EXPENSE_AVERAGE_COST", new Double(4)), worksheet(child, "EXPENSE_LABOR", null)});
        project.setChildren(new WorkElement[] {child});
        WorkElementScope scope = new WorkElementScope();
        FinancialScope budgets = new FinancialScope();
        budgets.setChargeCode(true);
        scope.setWorksheetFinancials(budgets);
        // The child scope needs its own worksheet financials setting. The same FinancialScope
        // object serves both levels.
        scope.setChildren(new WorkElementScope());
        scope.getChildren().setWorksheetFinancials(budgets);
        // Only the project is saved; the new child travels inside it as one of its children.
        save(project, scope);

        // the project has no labor budget of its own: the one the child's gives it holds the child's 5 h x 4 as sub element figures
        WorksheetFinancial[] rows = load(project, scope).getWorksheetFinancials();
        WorksheetFinancial labor = null;
        // If several rows carried EXPENSE_LABOR, the last one found would be kept.
        for (int i = 0; i < rows.length; i++)
        {
            if ("EXPENSE_LABOR".equals(rows[i].getChargeCode().getID()))
            {
                labor = rows[i];
            }
        }
        assertEquals(0, labor.getEstimate().doubleValue(), 0.001);
        assertEquals(20, labor.getSubElementEstimate().doubleValue(), 0.001);
    }
}
