package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Tests the validation for <code>Project</code>.
 */
public class TestProjectValidation extends AbstractTestWorkElementValidation {
    /**
     * Each test overwrites this field with a fresh Project, so no state carries from one test to
     * the next.
     */
    private Project project;

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests if save fails for invalid parent.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        // Workelement
        project = new Project();

        // setting parent
        Portfolio portfolio = new Portfolio();

        // setting the attributes
        project.setName(getTestString(240));
        project.setReferenceNumber(getTestString(19));
        project.setParent(portfolio);

        // The Portfolio parent is created in memory and never saved, so it has no ID; the save is
        // expected to reject the parent reference with 400015.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{createRPMException(400015,
                project.getClass().getName(), "parent",
                project.getID())};


        // Passing null as the scope validates only the base attributes, not scoped children such
        // as state or time codes.
        verifySaveMustFail(project, null, expectedExceptions);
    }

    /**
     * Tests if insertion with all attributes filled with valid values succeeds.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertSuccess() throws AssertionError, Exception {
        // Workelement
        project = new Project();

        // attributes
        GregorianCalendar estimatedStartDate = new GregorianCalendar(2005, 12, 11);
        // GregorianCalendar months are zero-based and the calendar is lenient, so month 12 rolls
        // into January of the next year: (2005, 12, 11) is 11 January 2006.
        project.setEstimatedStartDate(estimatedStartDate);

        // By the same roll-over, (2006, 12, 12) is 12 January 2007, so the finish stays after the
        // start.
        GregorianCalendar estimatedFinishDate = new GregorianCalendar(2006, 12, 12);
        project.setEstimatedFinishDate(estimatedFinishDate);
        project.setName(getTestString(240));
        project.setReferenceNumber(getTestString(19));
        // (int) (Math.random() * 100) yields 0 to 99, inside the 0 to 100 range that
        // testSuccessValidationMax and testFailureValidationMax establish.
        project.setProbabilityPercent(new Integer((int) (Math.random() * 100)));

        // currency
        Currency currency = DatafieldFixture.createCurrency("219");
        project.setCurrency(currency);

        // The returned object carries the server-assigned ID that the XPath load below depends on,
        // which is why project is reassigned.
        project = (Project) saveMustSucceed(project, Project.class, null);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project objectFromLoad = (Project) rpmObjects[0];
        // The comparison uses a null scope, so only attributes loaded without a scope are checked.
        WorkElementFixture.compare(project, objectFromLoad, null);
    }

    /**
     * Tests if insertion with publishedToTemplate and no parent fails.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertPublishedToTemplateNoParent() throws AssertionError, Exception {
        // Workelement
        project = new Project();

        // attributes
        project.setName(getTestString(240));
        // published type
        project.setPublished(ProjectPublishedType.ToTemplate);

        // A project published to a template with no parent is rejected with 407005 on "published";
        // testInsertWithParentProposalAndPublishedToTeam shows that a Proposal parent with ToTeam
        // is accepted.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{createRPMException(407005,
                project.getClass().getName(), "published", project.getID())};
        verifySaveMustFail(project, null, expectedExceptions);
    }

    /**
     * Tests if insertion with modified estimated dates succeeds.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertSuccessModifiedEstimatedDates() throws AssertionError, Exception {
        // Workelement
        project = new Project();

        // attributes
        project.setName(getTestString(240));
        // Start and finish come from separate getInstance calls, so the finish is equal to or a
        // few milliseconds after the start, which must not trigger the 400004 ordering error.
        project.setEstimatedStartDate(Calendar.getInstance());
        project.setEstimatedFinishDate(Calendar.getInstance());

        project = (Project) saveMustSucceed(project, Project.class, null);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project objectFromLoad = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, objectFromLoad, null);
    }

    /**
     * Tests if insertion with invalid estimated finish date fails.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testFailureInvalidEstimatedFinishDate() throws AssertionError, Exception {
        // Workelement
        project = new Project();

        // attributes
        project.setName(getTestString(240));

        // estimated dates
        GregorianCalendar estimatedStartDate = new GregorianCalendar(2005, 12, 12);
        // With month roll-over, the start is 12 January 2006.
        project.setEstimatedStartDate(estimatedStartDate);

        // The finish is 11 January 2006, one day before the start, which is the case under test.
        GregorianCalendar estimatedFinishDate = new GregorianCalendar(2005, 12, 11);
        project.setEstimatedFinishDate(estimatedFinishDate);

        // The ordering error is reported on "estimatedStartDate", not on the finish date.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{createRPMException(400004,
                project.getClass().getName(), "estimatedStartDate",
                project.getID())};
        verifySaveMustFail(project, null, expectedExceptions);
    }

    /**
     * Tests if update fails with read-only schedule dates.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testFailureReadOnlyScheduleDates() throws AssertionError, Exception {
        // use scope
        WorkElementScope scope = new WorkElementScope();
        // Without the schedule-dates scope, the four schedule date objects would not be part of
        // the save or the load.
        scope.setScheduleDates(true);

        // WorkElement
        project = new Project();
        project.setName(getTestString(240));

        // schedule dates
        WbsScheduleDate actualDate = new WbsScheduleDate();
        actualDate.setStartDate(new GregorianCalendar());
        // The durations differ between the dates only to make them distinct; every one of these
        // dates is expected to be refused as read-only.
        actualDate.setDurationInMinutes(new Integer(4000));

        WbsScheduleDate forecastDate = new WbsScheduleDate();
        // This date has a duration but no start date.
        forecastDate.setDurationInMinutes(new Integer(5000));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(3000));

        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(3000));

        project.setActualDate(actualDate);
        project.setForecastDate(forecastDate);
        project.setPlanDate(planDate);
        project.setProposedDate(proposedDate);

        // These are warnings, not exceptions: the null third argument to verifySaveMustFail means
        // no exceptions are expected and the four 400046 warnings are.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[]{createRPMException(400046, project.getClass()
                .getName(), "actualDate", project.getID()), createRPMException(400046, project.getClass().getName(), "forecastDate",
                project.getID()), createRPMException(400046, project.getClass().getName(), "planDate", project.getID()),
                createRPMException(400046, project.getClass().getName(), "proposedDate", project.getID())};
        project = (Project) verifySaveMustFail(project, scope, null, expectedWarnings);

        // load Project from server with the schedule dates scope
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project loadedProject = (Project) rpmObjects[0];
        // The read-only actual, forecast and plan dates must not be persisted from the client
        // values.
        assertEquals(null, loadedProject.getActualDate());
        assertEquals(null, loadedProject.getForecastDate());
        assertEquals(null, loadedProject.getPlanDate());
        // assertNotSame checks only object identity, so this passes for any loaded value that is a
        // different instance, including null.
        assertNotSame(project.getProposedDate(), loadedProject.getProposedDate());
    }

    /**
     * Tests if insertion with invalid data (max values exceeded) fails.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        // Project
        project = new Project();
        // Each value is one over the limit that testSuccessValidationMax accepts: name 241 against
        // 240, reference number 20 against 19, external ID 51 against 50.
        project.setName(getTestString(241));
        project.setReferenceNumber(getTestString(20));
        project.setExternalID(getTestString(51));
        // Probability 101 and priority 1001 exceed the ranges 0 to 100 and 0 to 1000, and produce
        // the range error 400003 instead of the length error 400001.
        project.setProbabilityPercent(new Integer(101));
        project.setPriority(new Integer(1001));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
            createRPMException(400001, project.getClass().getName(), "name", project.getID()),
            createRPMException(400001, project.getClass().getName(), "referenceNumber", project.getID()),
            createRPMException(400001, project.getClass().getName(), "externalID", project.getID()),
            createRPMException(400003, project.getClass().getName(), "priority", project.getID()),
            createRPMException(400003, project.getClass().getName(), "probabilityPercent", project.getID())};
        verifySaveMustFail(project, null, expectedExceptions);
    }

    /**
     * Tests if insertion with invalid data (min values deceeded) fails.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        // Project
        project = new Project();
        // -1 is just below the lower bound of 0 that testSuccessValidationMin accepts.
        project.setPriority(new Integer(-1));
        project.setProbabilityPercent(new Integer(-1));
        // An empty name gives 400073, which is a different code from the 400006 raised when the
        // name is missing entirely.
        project.setName("");

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
            createRPMException(400003, project.getClass().getName(), "priority", project.getID()),
            createRPMException(400073, project.getClass().getName(), "name", project.getID()),
            createRPMException(400003, project.getClass().getName(), "probabilityPercent", project.getID())};
        verifySaveMustFail(project, null, expectedExceptions);
    }

    /**
     * Tests if insertion without mandatory fields fails.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
        project = new Project();
        // Name is the only mandatory field this test expects to be reported on an otherwise empty
        // Project.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{createRPMException(400006, project.getClass().getName(),
                "name", project.getID())};
        verifySaveMustFail(project, null, expectedExceptions);
    }

    /**
     * Tests if insertion succeeds with attribute Portfolio.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertWithAttributePortfolio() throws AssertionError, Exception {
        project = new Project();
        // Unlike the unsaved Portfolio in testInsertWithInvalidParent, this one comes from the
        // save fixture and is set as an attribute, not as the parent.
        Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
        project.setPortfolio(portfolio);
        project.setName(getTestString(240));
        project = (Project) saveMustSucceed(project, Project.class, null);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project loadProject = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, loadProject, null);
    }

    /**
     * Tests if insertion succeeds with parent WorkOrganization.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertWithParentWorkOrganization() throws AssertionError, Exception {
        project = new Project();
        // The parent comes from a static fixture, so it already exists on the server.
        WorkOrganization workOrganization = (WorkOrganization) WorkElementFixture.retrieveStaticFixture(new WorkOrganization(), this);
        project.setName(getTestString(240));
        project.setParent(workOrganization);
        project = (Project) saveMustSucceed(project, Project.class, null);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project loadProject = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, loadProject, null);
    }

    /**
     * Tests if insertion with parent proposal and publishedToTeam succeeds.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertWithParentProposalAndPublishedToTeam() throws AssertionError, Exception {
        project = new Project();
        Proposal parentProposal = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(), this);
        project.setName(getTestString(240));
        project.setParent(parentProposal);
        // published type
        project.setPublished(ProjectPublishedType.ToTeam);
        project = (Project) saveMustSucceed(project, Project.class, null);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project loadProject = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, loadProject, null);
    }

    /**
     * Tests if insertion succeeds with parent project.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testInsertWithParentProject() throws AssertionError, Exception {
        project = new Project();
        Project parentProject = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
        project.setName(getTestString(240));
        project.setParent(parentProject);
        project = (Project) saveMustSucceed(project, Project.class, null);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project loadProject = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, loadProject, null);
    }

    /**
     * Tests if insertion succeeds with attributes at their maximum valid values.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        project = new Project();
        project.setName(getTestString(240));
        project.setReferenceNumber(getTestString(19));
        // These are the largest accepted values; each one is one below the corresponding value in
        // testFailureValidationMax.
        project.setExternalID(getTestString(50));
        project.setProbabilityPercent(new Integer(100));
        project.setPriority(new Integer(1000));
        project = (Project) saveMustSucceed(project, Project.class, null);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project loadProject = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, loadProject, null);
    }

    /**
     * Tests if insertion succeeds with attribute (with valid values on the limits).
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        project = new Project();
        project.setName(getTestString(240));
        // Zero is the lowest accepted value for both priority and probability.
        project.setPriority(new Integer(0));
        project.setProbabilityPercent(new Integer(0));
        project = (Project) saveMustSucceed(project, Project.class, null);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project loadProject = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, loadProject, null);
    }

    /**
     * Tests if an insert with invalid state fails.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testFailureInvalidState() throws AssertionError, Exception {
        // use scope
        WorkElementScope scope = new WorkElementScope();
        // The state scope must be on, or the state would not be validated or saved.
        scope.setState(true);

        // Workelement
        project = new Project();

        // attributes
        project.setName(getTestString(240));

        // state
        DeliverableState state = new DeliverableState();
        project.setState(state);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{createRPMException(400014, project.getClass().getName(),
                "state", project.getID())};
        verifySaveMustFail(project, scope, expectedExceptions);
    }

    /**
     * Tests if an insert with valid state succeeds.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testSuccessValidState() throws AssertionError, Exception {
        // use scope
        WorkElementScope scope = new WorkElementScope();
        scope.setState(true);

        // Workelement
        project = new Project();

        // attributes
        project.setName(getTestString(240));

        // state
        DatafieldState state = DatafieldFixture.createState(project);
        project.setState(state);

        project = (Project) saveMustSucceed(project, Project.class, scope);

        // retrieve object from database
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project loadedProject = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, loadedProject, scope);
    }

    /**
     * Creates a project with time codes that do not fulfill the database constraints. This test checks the inserting of
     * two time codes with the time codes scope and validates that the right exceptions are thrown.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testFailureInvalidTimeCodes() throws AssertionError, Exception {
        // use scope
        WorkElementScope scope = new WorkElementScope();
        scope.setTimeCodes(true);

        // new project
        project = new Project();
        project.setName(getTestString(240));

        // create time code scope
        TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true, true);

        // create two time codes
        TimeCode firstTimeCode = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, true, this);
        // The two time codes are created with opposite boolean flags so that each one suits a
        // different slot.
        TimeCode secondTimeCode = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, false, this);

        // set this time codes with the other in the project
        project.setTimeCode1(secondTimeCode);
        project.setTimeCode2(firstTimeCode);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{createRPMException(400062, project.getClass().getName(),
                "timeCode1", project.getID()), createRPMException(400062, project.getClass().getName(), "timeCode2",
                project.getID())};
        verifySaveMustFail(project, scope, expectedExceptions);
    }

    /**
     * Creates Project with minimal values and the asset code scope. Then gets the project and checks that the default
     * values are set.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testDefaultValuesInsert() throws AssertionError, Exception {
        project = new Project();
        WorkElementScope scope = new WorkElementScope();
        // The asset code scope is needed because the asset code is one of the defaults asserted
        // after the load.
        scope.setAssetCode(true);

        project.setName(getTestString(240));
        project = (Project) saveMustSucceed(project, Project.class, scope);

        // load object with scope
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project objectFromDatabase = (Project) rpmObjects[0];
        // compare default values
        assertNotNull(objectFromDatabase.getAssetCode());
        assertNotNull(objectFromDatabase.getEstimatedStartDate());
        assertNotNull(objectFromDatabase.getPriority());
        assertNotNull(objectFromDatabase.getAssignmentType());
        assertNotNull(objectFromDatabase.getCalendar());
        assertNotNull(objectFromDatabase.getDefaultProject());
        assertNotNull(objectFromDatabase.getPublished());
        assertNotNull(objectFromDatabase.getProbabilityPercent());

        // update object
        project = (Project) saveMustSucceed(project, Project.class, scope);
        rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);

        objectFromDatabase = (Project) rpmObjects[0];
        WorkElementFixture.compare(project, objectFromDatabase, scope);
    }

    /**
     * Tests if an update to null fails for not nullable fields with default values.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testDefaultValuesUpdateToNull() throws AssertionError, Exception {
        project = new Project();
        WorkElementScope scope = new WorkElementScope();
        scope.setAssetCode(true);

        project.setName(getTestString(240));
        project = (Project) saveMustSucceed(project, Project.class, scope);

        // load object with scope
        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project objectFromDatabase = (Project) rpmObjects[0];
        // test if default values
        assertNotNull(objectFromDatabase.getAssetCode());
        assertNotNull(objectFromDatabase.getEstimatedStartDate());
        assertNotNull(objectFromDatabase.getPriority());
        assertNotNull(objectFromDatabase.getAssignmentType());
        assertNotNull(objectFromDatabase.getCalendar());
        assertNotNull(objectFromDatabase.getDefaultProject());
        assertNotNull(objectFromDatabase.getPublished());
        assertNotNull(objectFromDatabase.getProbabilityPercent());

        // update values to null
        objectFromDatabase.setAssetCode(null);
        objectFromDatabase.setEstimatedStartDate(null);
        objectFromDatabase.setPriority(null);
        objectFromDatabase.setAssignmentType(null);
        objectFromDatabase.setDefaultProject(null);
        objectFromDatabase.setPublished(null);
        objectFromDatabase.setProbabilityPercent(null);

        // exception for this fields
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{createRPMException(400065, objectFromDatabase.getClass()
                .getName(), "assetCode", objectFromDatabase.getID()), createRPMException(400065, objectFromDatabase.getClass()
                .getName(), "estimatedStartDate", objectFromDatabase.getID()), createRPMException(400065, objectFromDatabase.getClass()
                .getName(), "priority", objectFromDatabase.getID()), createRPMException(400065, objectFromDatabase.getClass()
                .getName(), "assignmentType", objectFromDatabase.getID()), createRPMException(400065, objectFromDatabase.getClass()
                .getName(), "defaultProject", objectFromDatabase.getID()), createRPMException(400065,
                objectFromDatabase.getClass().getName(), "published", objectFromDatabase.getID()), createRPMException(400065,
                objectFromDatabase.getClass().getName(), "probabilityPercent", objectFromDatabase.getID())};
        verifySaveMustFail(objectFromDatabase, scope, expectedExceptions);
    }

    /**
     * Tests that it is not allowed to update the project's Calendar or currency.
     *
     * @throws AssertionError if an assert in the test failed.
     * @throws Exception if the test fails.
     */
    public void testFailureUpdateCalendarAndCurrency() throws AssertionError, Exception {
        project = new Project();
        project.setName(getTestString(240));
        // Calendar and currency are accepted on insert; the test checks that they cannot be
        // changed afterwards.
        project.setCalendar(RPMCalendarFixture.createSaveDefaultCalendar(null, this));
        project.setCurrency(DatafieldFixture.createCurrency("219"));

        project = (Project) saveMustSucceed(project, Project.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/Project[id='" + project.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        Project objectFromLoad = (Project) rpmObjects[0];

        // assign new Calendar and Currency to existing project
        objectFromLoad.setCalendar(new RPMCalendar());
        objectFromLoad.setCurrency(DatafieldFixture.createCurrency("220"));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{createRPMException(400081, objectFromLoad.getClass().getName(),
                "calendar", objectFromLoad.getID()), createRPMException(400081, objectFromLoad.getClass().getName(), "currency",
                objectFromLoad.getID())};
        verifySaveMustFail(objectFromLoad, null, expectedExceptions);
    }

    /**
     * Tests if the attributes configured as readonly in the object specification can be set.
     *
     * @throws Exception if the test fails
     */
    public void testReadOnlyFields() throws Exception {
        project = new Project();
        project.setName(getTestString(240));
        // test
        super.testReadOnlyFields(project);
    }
}
