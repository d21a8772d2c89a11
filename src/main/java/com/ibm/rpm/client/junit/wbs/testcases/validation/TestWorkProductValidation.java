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
 * WorkProduct validation IT.
 */
public class TestWorkProductValidation extends AbstractTestWorkElementValidation {

    /**
     * WorkProduct instance.
     */
    private WorkProduct workProduct;
    /**
     * Parent project for work products.
     */
    private Project parentProject;
    /**
     * WorkElementScope instance.
     */
    private WorkElementScope scope;


    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.wbs.testcases.validation.
     *  AbstractTestWorkElementValidation#setUp()
     */
    public void setUp() throws Exception {
        super.setUp();

        // The shared valid parent for most tests. Each test starts from a fresh WorkProduct and a
        // scope that asks for schedule dates.
        parentProject = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
        workProduct = new WorkProduct();
        scope = new WorkElementScope();
        // Only testFailureReadOnlyScheduleDates uses this scope. The state and time-code tests
        // replace it with their own.
        scope.setScheduleDates(true);
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.wbs.testcases.validation.
     *  AbstractTestWorkElementValidation#tearDown()
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test insert of work product with invalid parent object. All mandatory fields are set but
     * parent object is a task and that should produce error.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        Task task = (Task) WorkElementFixture.retrieveStaticFixture(new Task(), this);

        // The name is valid at its maximum length, so the parent type is the only reason for the
        // failure.
        workProduct.setName(getTestString(255));
        workProduct.setParent(task);

        // The test expects exactly one 400015 error on "parent", because a Task is not an accepted
        // parent for a work product.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400015,
                                   workProduct.getClass().getName(),
                                   "parent", workProduct.getID())};

        verifySaveMustFail(workProduct, null, expectedExceptions);
    }

    /**
     * Test insert of work product with parent object.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertSuccess() throws AssertionError, Exception {
        workProduct.setParent(parentProject);
        workProduct.setName(getTestString(255));

        // GregorianCalendar months are zero-based and lenient, so month 12 rolls into January of
        // the following year. This start date is 11 January 2006.
        workProduct.setEstimatedStartDate(new GregorianCalendar(2005, 12, 11));
        // By the same rollover this is 12 January 2007, which keeps the finish after the start, so
        // the date check passes.
        workProduct.setEstimatedFinishDate(new GregorianCalendar(2006, 12, 12));

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        // The product is reloaded by the ID assigned on save, so the comparison is against stored
        // data rather than the object in memory.
        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        // This reads index 0 without a length check, so an empty result fails here with an
        // exception rather than an assertion message.
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        // With a null scope, the comparison covers only the fields loaded without a scope.
        WorkElementFixture.compare(workProduct, (WorkElement) rpmObjects[0], null);
    }

    /**
     * Test insert of work product where estimated finish date is before estimated start date.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testFailureInvalidEstimatedFinishDate() throws AssertionError, Exception {
        workProduct.setParent(parentProject);
        workProduct.setName(getTestString(255));

        // Month 12 rolls over, so the start is 12 January 2006 and the finish below is 11 January
        // 2006: one day earlier.
        workProduct.setEstimatedStartDate(new GregorianCalendar(2005, 12, 12));
        workProduct.setEstimatedFinishDate(new GregorianCalendar(2005, 12, 11));

        // The error is expected on "estimatedStartDate", not on the finish date, even though the
        // finish date is the one moved earlier.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400004,
                                   workProduct.getClass().getName(),
                                   "estimatedStartDate", workProduct.getID())};


        verifySaveMustFail(workProduct, null, expectedExceptions);
    }

    /**
     * Test too large values of string and number fields.
     *
     * @throws Exception if exception occurs
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        // set mandatory fields
        workProduct.setParent(parentProject);

        // insert invalid values
        workProduct.setName(getTestString(256));
        // One character past the limit accepted in testSuccessValidationMax: 51 against 50, 256
        // against 255, and priority 1001 against 1000.
        workProduct.setReferenceNumber(getTestString(51));
        workProduct.setExternalID(getTestString(51));
        workProduct.setPriority(new Integer(1001));

        // The list pairs each out-of-range field with its code. Length overruns expect 400001 and
        // the priority range expects 400003. The save must report all four together.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400001,
                                   workProduct.getClass().getName(),
                                   "name", workProduct.getID()),
                createRPMException(400003,
                                   workProduct.getClass().getName(),
                                   "priority", workProduct.getID()),
                createRPMException(400001,
                                   workProduct.getClass().getName(),
                                   "referenceNumber", workProduct.getID()),
                createRPMException(400001,
                                   workProduct.getClass().getName(),
                                   "externalID", workProduct.getID())};

        verifySaveMustFail(workProduct, null, expectedExceptions);
    }

    /**
     * Test too small numeric value.
     *
     * @throws Exception if exception occurs
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        workProduct.setParent(parentProject);
        workProduct.setName(getTestString(255));

        // One below the lower bound: testSuccessValidationMin shows that 0 is accepted.
        workProduct.setPriority(new Integer(-1));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400003,
                                   workProduct.getClass().getName(),
                                   "priority", workProduct.getID())};

        verifySaveMustFail(workProduct, null, expectedExceptions);
    }

    /**
     * Test insert without mandatory fields.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
        // A valid parent is set so that the missing name is the only problem.
        workProduct.setParent(parentProject);

        // Only the parent is set, so the test expects exactly one 400006 error, on "name".
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400006,
                                   workProduct.getClass().getName(),
                                   "name", workProduct.getID())};

        verifySaveMustFail(workProduct, null, expectedExceptions);
    }

    /**
     * Test insert of work product without parent object.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithoutParent() throws AssertionError, Exception {
        workProduct.setName(getTestString(255));
        // The parent is cleared explicitly so the test does not depend on the default of a new
        // WorkProduct. The test expects a 400018 error on "parent".
        workProduct.setParent(null);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400018,
                                   workProduct.getClass().getName(),
                                   "parent", workProduct.getID())};

        verifySaveMustFail(workProduct, null, expectedExceptions);
    }

    /**
     * Test insert of work product with parent Deliverable.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithParentDeliverable() throws AssertionError, Exception {
        // Deliverable, WorkOrganization, WorkProduct, SummaryTask, Proposal and Project are the
        // parent types these tests expect to be accepted. Task is the parent type expected to
        // fail.
        Deliverable parentDeliverable = (Deliverable) WorkElementFixture.retrieveStaticFixture(new Deliverable(), this);

        workProduct.setName(getTestString(255));
        workProduct.setParent(parentDeliverable);

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Test insert of work product with parent WorkOrganization.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithParentWorkOrganization() throws AssertionError, Exception {
        WorkOrganization workOrganization = (WorkOrganization) WorkElementFixture.retrieveStaticFixture(
                new WorkOrganization(), this);

        workProduct.setName(getTestString(255));
        workProduct.setParent(workOrganization);

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Test insert of work product with parent WorkProduct.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithParentWorkProduct() throws AssertionError, Exception {
        WorkProduct parentWorkProduct = (WorkProduct) WorkElementFixture.retrieveStaticFixture(new WorkProduct(), this);

        workProduct.setName(getTestString(255));
        workProduct.setParent(parentWorkProduct);

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Test insert of work product with parent SummaryTask.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithParentSummaryTask() throws AssertionError, Exception {
        SummaryTask summaryTask = (SummaryTask) WorkElementFixture.retrieveStaticFixture(new SummaryTask(), this);

        workProduct.setName(getTestString(255));
        workProduct.setParent(summaryTask);

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Test insert of work product with parent Proposal.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithParentProposal() throws AssertionError, Exception {
        Proposal parentProposal = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(), this);

        workProduct.setName(getTestString(255));
        workProduct.setParent(parentProposal);

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Test insert of work product with parent Project.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithParentProject() throws AssertionError, Exception {
        workProduct.setName(getTestString(255));
        workProduct.setParent(parentProject);

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Test insert of work product with parent Project that is inside Portfolio.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception if exception occurs
     */
    public void testInsertWithParentProjectInPortfolio() throws AssertionError, Exception {
        Portfolio parentPortfolio = PortfolioFixture.createSaveFixture(this);
        // This local hides the parentProject field, so the Portfolio parent is set only on this
        // retrieved fixture object.
        Project parentProject = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
        workProduct.setName(getTestString(255));
        // The project must be moved under the portfolio before it is used as the parent, so the
        // save sees the nested hierarchy.
        parentProject.setParent(parentPortfolio);
        workProduct.setParent(parentProject);

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Test success save of WorkProduct with valid max values.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception generic exception
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        workProduct.setParent(parentProject);

        // insert max values
        workProduct.setName(getTestString(255));
        workProduct.setReferenceNumber(getTestString(50));
        workProduct.setExternalID(getTestString(50));
        // These are the highest values that are accepted. One more on any field moves it into
        // testFailureValidationMax.
        workProduct.setPriority(new Integer(1000));

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Test success save of WorkProduct with valid min values.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception generic exception
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        workProduct.setParent(parentProject);

        // insert min values
        workProduct.setName(getTestString(255));
        // 0 is the lowest priority that is accepted. -1 is rejected in testFailureValidationMin.
        workProduct.setPriority(new Integer(0));

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], null);
    }

    /**
     * Saving a work product with an invalid state should produce an error.
     *
     * @throws Exception generic exception
     */
    public void testFailureInvalidState() throws AssertionError, Exception {
        // set the scope
        scope = new WorkElementScope();
        // State is checked only when the scope includes it. This test replaces the schedule-date
        // scope built in setUp with a state-only scope.
        scope.setState(true);

        workProduct.setParent(parentProject);
        workProduct.setName(getTestString(255));

        // set invalid state : state is not from project state workflow
        workProduct.setState(new State());

        // A bare State belongs to no workflow, so the test expects a single 400014 error on
        // "state".
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400014,
                                   workProduct.getClass().getName(),
                                   "state", workProduct.getID())};

        // try to save
        verifySaveMustFail(workProduct, scope, expectedExceptions);
    }

    /**
     * Read-only schedule date fields should be discarded on save.
     *
     * @throws Exception generic exception
     */
    public void testFailureReadOnlyScheduleDates() throws AssertionError, Exception {
        workProduct.setParent(parentProject);

        // set mandatory fields
        workProduct.setName(getTestString(255));

        // insert values for all schedule date fields
        WbsScheduleDate actualDate = new WbsScheduleDate();
        // Each date gets distinct values so that any value that got stored would show up in the
        // reload. The forecast date has only a duration.
        actualDate.setStartDate(new GregorianCalendar());
        actualDate.setDurationInMinutes(new Integer(4000));

        WbsScheduleDate forecastDate = new WbsScheduleDate();
        forecastDate.setDurationInMinutes(new Integer(5000));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(3000));

        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(3000));

        workProduct.setActualDate(actualDate);
        workProduct.setForecastDate(forecastDate);
        workProduct.setPlanDate(planDate);
        workProduct.setProposedDate(proposedDate);

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[]{
                createRPMException(400046,
                                   workProduct.getClass().getName(),
                                   "actualDate", workProduct.getID()),
                createRPMException(400046,
                                   workProduct.getClass().getName(),
                                   "forecastDate", workProduct.getID()),
                createRPMException(400046,
                                   workProduct.getClass().getName(),
                                   "planDate", workProduct.getID()),
                createRPMException(400046,
                                   workProduct.getClass().getName(),
                                   "proposedDate", workProduct.getID())};

        // Errors are null, and only 400046 warnings are expected, one per schedule-date field. The
        // checks below then reload the product by its ID.
        verifySaveMustFail(workProduct, scope, null, expectedWarnings);

        // Check if proper schedule dates are saved
        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);

        // compare with proper properties
        WorkProduct loadedWorkProduct = (WorkProduct) rpmObjects[0];

        // actual, forecast, and plan date shouldn't be saved
        assertEquals(null, loadedWorkProduct.getActualDate());
        // The actual, forecast and plan dates must come back null because the save drops them.
        assertEquals(null, loadedWorkProduct.getForecastDate());
        assertEquals(null, loadedWorkProduct.getPlanDate());

        // the loaded proposed date must not be the instance that was set
        assertNotSame(workProduct.getProposedDate(),
                      loadedWorkProduct.getProposedDate());
    }

    /**
     * Saving a work product with a valid state should be successful.
     *
     * @throws AssertionError            if doc compare failed
     * @throws Exception generic exception
     */
    public void testSuccessValidState() throws AssertionError, Exception {
        // The same scope is used for save, load and compare, so the state is written, read back
        // and checked.
        scope = new WorkElementScope();
        scope.setState(true);

        workProduct.setParent(parentProject);
        workProduct.setName(getTestString(255));

        // set proper state on state Workflow of project
        workProduct.setState(DatafieldFixture.createState(workProduct));

        workProduct =
                (WorkProduct) saveMustSucceed(workProduct, WorkProduct.class, scope);

        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[id='"
                                               + workProduct.getID() + "']",
                                               scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        WorkElementFixture.compare(workProduct, (WorkProduct) rpmObjects[0], scope);
    }

    /**
     * If invalid type of time codes are set validation exceptions should be thrown.
     *
     * @throws Exception             if exception occurs
     */
    public void testFailureInvalidTimeCodes()
            throws AssertionError, Exception {
        scope = new WorkElementScope();
        // Time codes are checked only when the scope includes them, so this flag is what makes the
        // 400062 errors reachable.
        scope.setTimeCodes(true);

        workProduct.setParent(parentProject);
        workProduct.setName(getTestString(255));

        // some fake scope for the time code fixtures
        TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true, true);

        // set billable and nonproductive time code as a time codes
        TimeCode timecode1 = TimecodeFixture.createSaveTimeCodeFixture(
                timeCodeScope, true, this);
        // The boolean is the only difference between the two fixtures. Both share the same scope,
        // and each is saved before it is attached.
        TimeCode timecode2 = TimecodeFixture.createSaveTimeCodeFixture(
                timeCodeScope, false, this);

        // The two fixtures go into each other's slots, timecode2 into slot 1 and timecode1 into
        // slot 2. The test expects one 400062 error for each slot, so neither code may be of the
        // kind its slot accepts.
        workProduct.setTimeCode1(timecode2);
        workProduct.setTimeCode2(timecode1);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400062,
                                   workProduct.getClass().getName(),
                                   "timeCode1", workProduct.getID()),
                createRPMException(400062,
                                   workProduct.getClass().getName(),
                                   "timeCode2", workProduct.getID())};


        // try to save
        verifySaveMustFail(workProduct, scope, expectedExceptions);
    }

    /**
     * Test read-only fields for WorkProduct.
     *
     * @throws Exception is save operation fails for some reason
     */
    public void testReadOnlyFields() throws Exception {
        workProduct.setParent(parentProject);
        workProduct.setName(getTestString(255));

        // The shared read-only check runs on a product that already has its parent and name set.
        super.testReadOnlyFields(workProduct);
    }
}
