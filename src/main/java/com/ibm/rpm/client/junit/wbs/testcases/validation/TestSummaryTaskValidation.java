package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.GregorianCalendar;

/**
 * Summary task entity validation test.
 *
 *
 */
public class TestSummaryTaskValidation extends AbstractTestWorkElementValidation
{
    /** Summary task */
    private SummaryTask summaryTask;
    /** testing static parent project */
    private Project parentProject;

    /**
     * Test case setup method.
     * @throws Exception
     *             general exception
     */
    public void setUp() throws Exception
    {
        // The base setup must run first, since the fixture lookup below is passed this test
        // instance.
        super.setUp();

        // A fresh summary task is made for each test, so field values set in one test do not carry
        // into the next.
        this.summaryTask = new SummaryTask();

        // The parent project comes from the static fixture rather than being created per test.
        this.parentProject = (Project) WorkElementFixture
                .retrieveStaticFixture(new Project(), this);
    }

    /**
     * Test case tear down method.
     * @throws Exception
     *             general exception
     */
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Test case that tries to save a work element which has invalid parent.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithInvalidParent() throws AssertionError,
            Exception
    {
        // A Task parent is rejected with 400015, while Deliverable, WorkProduct, WorkOrganization,
        // SummaryTask, Proposal and Project parents are accepted by the tests below.
        Task parent = (Task) WorkElementFixture.retrieveStaticFixture(
                new Task(), this);

        this.summaryTask.setName(getTestString(255));
        this.summaryTask.setParent(parent);

        RPMExceptionMock[] expectedExceptions = { createRPMException(
                400015, this.summaryTask.getClass().getName(), "parent",
                this.summaryTask.getID()) };

        verifySaveMustFail(this.summaryTask, null, expectedExceptions);
    }

    /**
     * Test case that tries to save a work-element that fulfill the validation
     * rules for the entity.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertSuccess() throws AssertionError, Exception
    {
        this.summaryTask.setParent(this.parentProject);
        this.summaryTask.setName(getTestString(255));

        // GregorianCalendar months are zero-based and lenient, so month 12 rolls into January of
        // the next year: (2005, 12, 11) is 11 January 2006 and (2006, 12, 12) is 12 January 2007.
        // The finish date is still after the start date.
        this.summaryTask.setEstimatedStartDate(new GregorianCalendar(
                2005, 12, 11));
        this.summaryTask.setEstimatedFinishDate(new GregorianCalendar(
                2006, 12, 12));

        // saveMustSucceed returns the saved object, which replaces the local instance so that
        // getID below is the server-assigned ID.
        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        // The reload is done by ID through an XPath query. Only the first result is checked, and
        // it must be a SummaryTask.
        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        // The saved object and the reloaded one are compared field by field with a null scope.
        WorkElementFixture.compare(this.summaryTask,
                (WorkElement) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save a summary task with invalid estimated
     * finish date (before start date).
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testFailureInvalidEstimatedFinishDate()
            throws AssertionError, Exception
    {
        this.summaryTask.setParent(this.parentProject);
        this.summaryTask.setName(getTestString(255));

        // With zero-based months, (2006, 1, 1) is 1 February 2006 and (2005, 12, 1) rolls over to
        // 1 January 2006. The finish date is one month before the start date, which is what must
        // trigger 400004 on estimatedStartDate.
        this.summaryTask.setEstimatedStartDate(new GregorianCalendar(
                2006, 1, 1));
        this.summaryTask.setEstimatedFinishDate(new GregorianCalendar(
                2005, 12, 1));

        RPMExceptionMock[] expectedExceptions = { createRPMException(
                400004, this.summaryTask.getClass().getName(),
                "estimatedStartDate", this.summaryTask.getID()) };

        verifySaveMustFail(this.summaryTask, null, expectedExceptions);
    }

    /**
     * Test case that tries to save a summary task with fields that have
     * invalid values causing Validation rules violations. Fields have
     * maximum values.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testFailureValidationMax() throws AssertionError,
            Exception
    {
        this.summaryTask.setParent(this.parentProject);
        // 256 characters is one past the 255 that testSuccessValidationMax accepts for name.
        this.summaryTask.setName(getTestString(256));

        // Reference number and external ID accept 50 characters, so 51 is one over the limit.
        this.summaryTask
                .setReferenceNumber(getTestString(51));
        this.summaryTask
                .setExternalID(getTestString(51));

        // Priority accepts 0 through 1000, as the success tests show, so 1001 is the first value
        // out of range.
        this.summaryTask.setPriority(new Integer(1001));

        // Length violations report code 400001, and the out-of-range priority reports 400003. One
        // exception is expected per field.
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400001, this.summaryTask.getClass()
                        .getName(), "name", this.summaryTask.getID()),
                createRPMException(400003, this.summaryTask.getClass()
                        .getName(), "priority", this.summaryTask.getID()),
                createRPMException(400001, this.summaryTask.getClass()
                        .getName(), "referenceNumber",
                        this.summaryTask.getID()),
                createRPMException(400001, this.summaryTask.getClass()
                        .getName(), "externalID", this.summaryTask.getID()) };

        verifySaveMustFail(this.summaryTask, null, expectedExceptions);
    }

    /**
     * Test case that tries to save a summary task with fields that have
     * invalid values causing Validation rules violations. Fields have
     * minimum values.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testFailureValidationMin() throws AssertionError,
            Exception
    {
        this.summaryTask.setParent(this.parentProject);
        this.summaryTask.setName(getTestString(255));

        // -1 is one below the accepted minimum priority of 0.
        this.summaryTask.setPriority(new Integer(-1));

        RPMExceptionMock[] expectedExceptions = { createRPMException(
                400003, this.summaryTask.getClass().getName(), "priority",
                this.summaryTask.getID()) };

        verifySaveMustFail(this.summaryTask, null, expectedExceptions);
    }

    /**
     * Test case that tries to save a valid summary task with read-only
     * schedule dates.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testFailureReadOnlyScheduleDates()
            throws AssertionError, Exception
    {
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setScheduleDates(true);

        this.summaryTask.setParent(this.parentProject);
        this.summaryTask.setName(getTestString(255));

        WbsScheduleDate actualScheduleDate = new WbsScheduleDate();
        actualScheduleDate.setStartDate(new GregorianCalendar());
        actualScheduleDate.setDurationInMinutes(new Integer(4000));

        WbsScheduleDate forecastScheduleDate = new WbsScheduleDate();
        forecastScheduleDate.setDurationInMinutes(new Integer(5000));

        WbsScheduleDate planScheduleDate = new WbsScheduleDate();
        planScheduleDate.setStartDate(new GregorianCalendar());
        planScheduleDate.setDurationInMinutes(new Integer(3000));

        WbsScheduleDate proposedScheduleDate = new WbsScheduleDate();
        proposedScheduleDate.setStartDate(new GregorianCalendar());
        proposedScheduleDate.setDurationInMinutes(new Integer(3000));

        this.summaryTask.setActualDate(actualScheduleDate);
        this.summaryTask.setForecastDate(forecastScheduleDate);
        this.summaryTask.setPlanDate(planScheduleDate);
        this.summaryTask.setProposedDate(proposedScheduleDate);

        // These are passed as warnings, not errors. The save itself is expected to go through, and
        // each read-only schedule date is reported with code 400046 under its own field name.
        RPMExceptionMock[] warnings = {
                createRPMException(400046, this.summaryTask.getClass()
                        .getName(), "actualDate", this.summaryTask.getID()),
                createRPMException(400046, this.summaryTask.getClass()
                        .getName(), "forecastDate", this.summaryTask
                        .getID()),
                createRPMException(400046, this.summaryTask.getClass()
                        .getName(), "planDate", this.summaryTask.getID()),
                createRPMException(400046, this.summaryTask.getClass()
                        .getName(), "proposedDate", this.summaryTask
                        .getID()) };

        // The errors argument is null, so only the four warnings above are expected. The scope
        // with schedule dates enabled makes the server consider those fields.
        verifySaveMustFail(this.summaryTask, workElementScope, null,
                warnings);

        RPMObject[] retrieved = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", workElementScope);

        assertNotNull(retrieved);
        assertTrue(retrieved[0] instanceof SummaryTask);
        SummaryTask fetchedSummaryTask = (SummaryTask) retrieved[0];

        // Actual, forecast and plan dates sent by the client are not stored, so they read back as
        // null.
        assertEquals(null, fetchedSummaryTask.getActualDate());
        assertEquals(null, fetchedSummaryTask.getForecastDate());
        assertEquals(null, fetchedSummaryTask.getPlanDate());

        // assertNotSame only compares references. It passes as long as the fetched proposed date
        // is a different object from the one sent, whatever its values.
        assertNotSame(this.summaryTask.getProposedDate(), fetchedSummaryTask
                .getProposedDate());
    }

    /**
     * Test case that tries to save summary task instance without mandatory
     * fields.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError,
            Exception
    {
        this.summaryTask.setParent(this.parentProject);

        // The name is never set, so the mandatory-field check reports 400006 on name.
        RPMExceptionMock[] expectedExceptions = { createRPMException(
                400006, this.summaryTask.getClass().getName(), "name",
                this.summaryTask.getID()) };

        verifySaveMustFail(this.summaryTask, null, expectedExceptions);
    }

    /**
     * Test case for saving summary task without parent.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithoutParent() throws AssertionError, Exception
    {
        this.summaryTask.setName(getTestString(255));

        // A null parent must give 400018, which is a different code from the 400015 given for a
        // parent of the wrong type.
        this.summaryTask.setParent(null);

        RPMExceptionMock[] exceptions = { createRPMException(400018,
                this.summaryTask.getClass().getName(), "parent",
                this.summaryTask.getID()) };

        verifySaveMustFail(this.summaryTask, null, exceptions);
    }

    /**
     * Test case that tries to save summary task instance with deliverable
     * parent.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithParentDeliverable() throws AssertionError,
            Exception
    {
        Deliverable parent = (Deliverable) WorkElementFixture
                .retrieveStaticFixture(new Deliverable(), this);

        this.summaryTask.setName(getTestString(255));
        this.summaryTask.setParent(parent);

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save summary task instance with
     * work product parent.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithParentWorkProduct() throws AssertionError,
            Exception
    {
        WorkProduct parent = (WorkProduct) WorkElementFixture
                .retrieveStaticFixture(new WorkProduct(), this);

        this.summaryTask.setName(getTestString(255));
        this.summaryTask.setParent(parent);

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save summary task instance with
     * WorkOrganization parent.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithParentWorkOrganization()
            throws AssertionError, Exception
    {
        WorkOrganization parent = (WorkOrganization) WorkElementFixture
                .retrieveStaticFixture(new WorkOrganization(), this);

        this.summaryTask.setName(getTestString(255));
        this.summaryTask.setParent(parent);

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save summary task instance with
     * SummaryTask parent.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithParentSummaryTask() throws AssertionError,
            Exception
    {
        SummaryTask parent = (SummaryTask) WorkElementFixture
                .retrieveStaticFixture(new SummaryTask(), this);

        this.summaryTask.setName(getTestString(255));
        this.summaryTask.setParent(parent);

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save summary task instance with proposal
     * parent.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithParentProposal() throws AssertionError,
            Exception
    {
        Proposal parent = (Proposal) WorkElementFixture
                .retrieveStaticFixture(new Proposal(), this);

        this.summaryTask.setName(getTestString(255));
        this.summaryTask.setParent(parent);

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save summary task instance with project
     * parent.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithParentProject() throws AssertionError,
            Exception
    {
        Project parent = (Project) WorkElementFixture.retrieveStaticFixture(
                new Project(), this);

        this.summaryTask.setName(getTestString(255));
        this.summaryTask.setParent(parent);

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save summary task instance with project
     * parent which is already inside a portfolio.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testInsertWithParentProjectInPortfolio()
            throws AssertionError, Exception
    {
        Portfolio portfolio = PortfolioFixture.createSaveFixture(this);

        this.summaryTask.setName(getTestString(255));

        // This sets the portfolio as the parent of the project instance held by this test before
        // that project is used as the summary task's parent.
        this.parentProject.setParent(portfolio);
        this.summaryTask.setParent(this.parentProject);

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save summary task with fields that have
     * valid values according to Validation rules. Fields have maximum
     * values.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testSuccessValidationMax() throws AssertionError,
            Exception
    {
        this.summaryTask.setParent(this.parentProject);

        this.summaryTask.setName(getTestString(255));

        // 50 characters is the most accepted; 51 fails with 400001.
        this.summaryTask
                .setReferenceNumber(getTestString(50));
        this.summaryTask
                .setExternalID(getTestString(50));

        // This is the upper bound; 1001 fails in testFailureValidationMax.
        this.summaryTask.setPriority(new Integer(1000));

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save summary task with fields that have
     * valid values according to Validation rules. Fields have minimum
     * values.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testSuccessValidationMin() throws AssertionError,
            Exception
    {
        this.summaryTask.setParent(this.parentProject);

        this.summaryTask.setName(getTestString(255));

        // This is the lower bound; -1 fails in testFailureValidationMin.
        this.summaryTask.setPriority(new Integer(0));

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class , null);

        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", null);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], null);
    }

    /**
     * Test case that tries to save a summary task instance with state
     * datafield that was not defined in state root node.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testFailureInvalidState() throws AssertionError,
            Exception
    {
        WorkElementScope workElementScope = new WorkElementScope();
        // State is enabled in the scope so that the state field is sent and validated.
        workElementScope.setState(true);

        this.summaryTask.setParent(this.parentProject);
        this.summaryTask.setName(getTestString(255));

        // A new, empty State is not one of the defined states, so the save must fail with 400014.
        this.summaryTask.setState(new State());

        RPMExceptionMock[] expectedExceptions = { createRPMException(
                400014, this.summaryTask.getClass().getName(), "state",
                this.summaryTask.getID()) };

        verifySaveMustFail(this.summaryTask, workElementScope,
                expectedExceptions);
    }

    /**
     * Test case that tries to save a summary task instance with valid
     * state datafield that was defined in state root node.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testSuccessValidState() throws AssertionError, Exception
    {
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setState(true);

        this.summaryTask.setParent(this.parentProject);
        this.summaryTask.setName(getTestString(255));

        // DatafieldFixture.createState supplies a state that the server accepts for this summary
        // task.
        this.summaryTask.setState(DatafieldFixture
                .createState(summaryTask));

        this.summaryTask = (SummaryTask) saveMustSucceed(this.summaryTask,
                SummaryTask.class, workElementScope );

        // The reload uses the same scope so that the state is fetched and included in the
        // comparison.
        RPMObject[] summaryTasks = loadFromXpath("/SummaryTask[id='"
                + this.summaryTask.getID() + "']", workElementScope);
        assertNotNull(summaryTasks);
        assertTrue(summaryTasks[0] instanceof SummaryTask);
        WorkElementFixture.compare(this.summaryTask,
                (SummaryTask) summaryTasks[0], workElementScope);
    }

    /**
     * Test case that tries to save the summary task with invalid
     * TimeCodes.
     * @throws AssertionError
     *             assertion error
     * @throws Exception
     *             general exception
     */
    public void testFailureInvalidTimeCodes() throws AssertionError,
            Exception
    {
        WorkElementScope scope = new WorkElementScope();
        // Time codes are enabled in the scope so that timeCode1 and timeCode2 are part of the
        // save.
        scope.setTimeCodes(true);

        this.summaryTask.setParent(this.parentProject);
        this.summaryTask.setName(getTestString(255));

        TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true,
                true);

        // The two fixtures differ only in the boolean flag passed to createSaveTimeCodeFixture.
        TimeCode validTimeCode1 = TimecodeFixture
                .createSaveTimeCodeFixture(timeCodeScope, true, this);
        TimeCode validTimeCode2 = TimecodeFixture
                .createSaveTimeCodeFixture(timeCodeScope, false, this);

        // The fixtures are swapped: timeCode1 gets the one created with false and timeCode2 gets
        // the one created with true. Each slot must then be rejected with 400062.
        this.summaryTask.setTimeCode1(validTimeCode2);
        this.summaryTask.setTimeCode2(validTimeCode1);

        RPMExceptionMock[] exceptions = {
                createRPMException(400062, this.summaryTask.getClass()
                        .getName(), "timeCode1", this.summaryTask.getID()),
                createRPMException(400062, this.summaryTask.getClass()
                        .getName(), "timeCode2", this.summaryTask.getID()) };

        verifySaveMustFail(this.summaryTask, scope, exceptions);
    }

    /**
     * Test case which tries to save summary task instance and checks
     * its read-only fields.
     * @throws Exception
     *             general exception
     */
    public void testReadOnlyFields() throws Exception
    {
        this.summaryTask.setParent(this.parentProject);
        this.summaryTask.setName(getTestString(255));

        // The base class checks the read-only fields. Parent and name are set first so that the
        // object passes the mandatory-field and parent checks.
        super.testReadOnlyFields(this.summaryTask);
    }

	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static<T extends Throwable> void thrown(Throwable x) throws T
	{
		// The unchecked cast lets a checked throwable leave a method that declares only T, which
		// is inferred at the call site. The object thrown is always x itself, never a wrapper.
		throw (T)x;
	}
        
}
