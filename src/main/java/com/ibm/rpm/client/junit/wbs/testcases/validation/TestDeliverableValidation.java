/*
 * Tests the server-side validation rules for saving a Deliverable. Each test builds a fresh
 * Deliverable under a parent fixture and sets fields at or beyond their limits. Passing cases go
 * through saveMustSucceed, are reloaded by an XPath query on the saved ID and are compared field
 * by field. Failing cases go to verifySaveMustFail with the error codes and field names they
 * expect. Paired tests mark each limit from both sides, such as a 255-character name passing and a
 * 256-character one failing.
 */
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
 * Gets verifySaveMustFail, saveMustSucceed, loadFromXpath, createRPMException and the read-only
 * field check from its superclasses. Every expected error names the Deliverable class, one field
 * and the deliverable's ID.
 */
public class TestDeliverableValidation extends AbstractTestWorkElementValidation {
    /**
     * Entity instance.
     */
    private Deliverable deliverable;

    /**
     * Parent project instance.
     */
    private Project parentProject;

    public void setUp() throws Exception {
        super.setUp();
        this.deliverable = new Deliverable();
        // The cast assumes retrieveStaticFixture returns an object of the same type as the
        // prototype passed in.
        parentProject = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * A Task parent is expected to be rejected with 400015 on the parent field, while the tests
     * below accept SummaryTask, Project, Proposal, Deliverable, WorkOrganization and WorkProduct
     * parents. The name is kept at 255 characters so that no length error joins the expected one.
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        Task task = (Task) WorkElementFixture.retrieveStaticFixture(new Task(), this);
        deliverable.setName(getTestString(255));
        deliverable.setParent(task);

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[]{
                createRPMException(
                        400015, deliverable.getClass().getName(), "parent",
                        deliverable.getID())
        };
        verifySaveMustFail(deliverable, null, expectexExceptions);
    }


    public void testInsertSuccess() throws AssertionError, Exception {
        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));
        // GregorianCalendar months count from zero and the calendar is lenient by default, so
        // month 12 rolls over. (2005, 12, 11) becomes January 11, 2006 and (2006, 12, 12) becomes
        // January 12, 2007, so the finish falls after the start.
        deliverable.setEstimatedStartDate(new GregorianCalendar(2005, 12, 11));
        deliverable.setEstimatedFinishDate(new GregorianCalendar(2006, 12, 12));

        // The returned object replaces the local one, so the ID given on save is available to the
        // XPath query below.
        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        // Selects the single Deliverable whose id equals the saved ID; only the first result
        // element is checked after this.
        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        // Compares what was saved with what was reloaded, using the same null scope as the save
        // and the load.
        WorkElementFixture.compare(deliverable, (WorkElement) deliverables[0], null);
    }


    public void testFailureInvalidEstimatedFinishDate() throws AssertionError, Exception {
        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));
        deliverable.setEstimatedStartDate(new GregorianCalendar(2005, 12, 12));
        // After the month rollover, the start is January 12, 2006 and the finish January 11, 2006,
        // one day earlier. The error is expected against estimatedStartDate, not against the
        // finish date.
        deliverable.setEstimatedFinishDate(new GregorianCalendar(2005, 12, 11));

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[]{
            createRPMException(
                400004, deliverable.getClass().getName(), "estimatedStartDate",
                deliverable.getID())};

        verifySaveMustFail(deliverable, null, expectexExceptions);
    }


    /**
     * Each value is one past the maximum that testSuccessValidationMax accepts. That is 256
     * against 255 name characters, 51 against 50 for reference number and external ID, and
     * priority 1001 against 1000. The test expects all four errors from a single save.
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(256));
        deliverable.setReferenceNumber(getTestString(51));
        deliverable.setExternalID(getTestString(51));
        deliverable.setPriority(new Integer(1001));

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[]{
                createRPMException(
                        400001, deliverable.getClass().getName(), "name",
                        deliverable.getID()),
                createRPMException(
                        400003, deliverable.getClass().getName(), "priority",
                        deliverable.getID()),
                createRPMException(
                        400001, deliverable.getClass().getName(), "referenceNumber",
                        deliverable.getID()),
                createRPMException(
                        400001, deliverable.getClass().getName(), "externalID",
                        deliverable.getID())
        };

        verifySaveMustFail(deliverable, null, expectexExceptions);
    }

    /**
     * Priority -1 is one below the 0 accepted in testSuccessValidationMin. An empty name is
     * expected to give 400073, a different code from the 400006 expected when the name is never
     * set in testInsertWithoutMandatoryFields.
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        deliverable.setParent(parentProject);
        deliverable.setPriority(new Integer(-1));
        deliverable.setName("");

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[]{
                createRPMException(
                        400003, deliverable.getClass().getName(), "priority",
                        deliverable.getID()),
                createRPMException(
                        400073, deliverable.getClass().getName(), "name",
                        deliverable.getID())
        };
        verifySaveMustFail(deliverable, null, expectexExceptions);
    }

    /**
     * With schedule dates in scope, all four WbsScheduleDate values are sent and each is expected
     * to come back as warning 400046. The warnings are passed as the fourth argument, with null
     * for errors. The reload then checks that actual, forecast and plan dates were stored as null.
     */
    public void testFailureReadOnlyScheduleDates() throws AssertionError, Exception {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));

        WbsScheduleDate actualDate = new WbsScheduleDate();
        actualDate.setStartDate(new GregorianCalendar());
        actualDate.setDurationInMinutes(new Integer(4000));

        WbsScheduleDate forecastDate = new WbsScheduleDate();
        // The forecast date gets a duration but no start date, unlike the other three.
        forecastDate.setDurationInMinutes(new Integer(5000));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(3000));

        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(3000));

        deliverable.setActualDate(actualDate);
        deliverable.setForecastDate(forecastDate);
        deliverable.setPlanDate(planDate);
        deliverable.setProposedDate(proposedDate);

        RPMExceptionMock[] expectexWarnings = new RPMExceptionMock[]{
            createRPMException(
                400046, deliverable.getClass().getName(), "actualDate",
                deliverable.getID()),
            createRPMException(
                400046, deliverable.getClass().getName(), "forecastDate",
                deliverable.getID()),
            createRPMException(
                400046, deliverable.getClass().getName(), "planDate",
                deliverable.getID()),
            createRPMException(
                400046, deliverable.getClass().getName(), "proposedDate",
                deliverable.getID())
        };

        // The reload below by this deliverable's ID expects the save to have gone through despite
        // the warnings.
        verifySaveMustFail(deliverable, scope, null, expectexWarnings);

        // Loads with the same scope, so schedule dates are part of the result.
        RPMObject[] result = loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", scope);
        assertNotNull(result);
        assertTrue(result[0] instanceof Deliverable);
        Deliverable resultDeliverable = (Deliverable) result[0];

        assertEquals(null, resultDeliverable.getActualDate());
        assertEquals(null, resultDeliverable.getForecastDate());
        assertEquals(null, resultDeliverable.getPlanDate());

        // assertNotSame compares references only: it checks that a distinct proposed date object
        // came back, not what it holds.
        assertNotSame(deliverable.getProposedDate(), resultDeliverable.getProposedDate());
    }

    /**
     * Only the parent is set; the unset name is expected to raise 400006.
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
        deliverable.setParent(parentProject);

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[]{
                createRPMException(
                        400006, deliverable.getClass().getName(), "name",
                        deliverable.getID())
        };

        verifySaveMustFail(deliverable, null, expectexExceptions);
    }

    /**
     * An explicit null parent is expected to give 400018, a different code from the 400015 for a
     * parent of the wrong type.
     */
    public void testInsertWithoutParent() throws AssertionError, Exception {
        deliverable.setName(getTestString(255));
        deliverable.setParent(null);

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[]{
                createRPMException(
                        400018, deliverable.getClass().getName(), "parent",
                        deliverable.getID())
        };

        verifySaveMustFail(deliverable, null, expectexExceptions);
    }

    /**
     * The parent-type tests from here on share one pattern. Each uses a 255-character name and a
     * fixture parent, saves successfully, then reloads by ID and compares field by field.
     */
    public void testInsertWithParentDeliverable() throws AssertionError, Exception {
        Deliverable parentDeliverable = (Deliverable) WorkElementFixture.retrieveStaticFixture(
                new Deliverable(), this);

        deliverable.setName(getTestString(255));
        deliverable.setParent(parentDeliverable);

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }

    public void testInsertWithParentWorkOrganization() throws AssertionError, Exception {
        WorkOrganization workOrganization = (WorkOrganization) WorkElementFixture.retrieveStaticFixture(
                new WorkOrganization(), this);

        deliverable.setName(getTestString(255));
        deliverable.setParent(workOrganization);

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }

    public void testInsertWithParentWorkProduct() throws AssertionError, Exception {
        WorkProduct workProduct = (WorkProduct) WorkElementFixture.retrieveStaticFixture(
                new WorkProduct(), this);

        deliverable.setName(getTestString(255));
        deliverable.setParent(workProduct);

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }

    public void testInsertWithParentSummaryTask() throws AssertionError, Exception {
        SummaryTask summaryTask = (SummaryTask) WorkElementFixture.retrieveStaticFixture(
                new SummaryTask(), this);

        deliverable.setName(getTestString(255));
        deliverable.setParent(summaryTask);

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }

    public void testInsertWithParentProposal() throws AssertionError, Exception {
        Proposal parentProposal = (Proposal) WorkElementFixture.retrieveStaticFixture(
                new Proposal(), this);

        deliverable.setName(getTestString(255));
        deliverable.setParent(parentProposal);

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }

    public void testInsertWithParentProject() throws AssertionError, Exception {
        deliverable.setName(getTestString(255));
        deliverable.setParent(parentProject);

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }


    /**
     * Places the shared project under a newly created and saved portfolio, then checks that a
     * deliverable can still be inserted beneath it. Only the in-memory project object gets the new
     * parent; the project is not saved separately here.
     */
    public void testInsertWithParentProjectInPortfolio() throws AssertionError, Exception {
        Portfolio parentPortfolio = PortfolioFixture.createSaveFixture(this);

        deliverable.setName(getTestString(255));
        parentProject.setParent(parentPortfolio);
        deliverable.setParent(parentProject);

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }

    /**
     * Upper bounds that must be accepted: a 255-character name, a 50-character reference number
     * and external ID, and priority 1000.
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));
        deliverable.setReferenceNumber(getTestString(50));
        deliverable.setExternalID(getTestString(50));
        deliverable.setPriority(new Integer(1000));

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }

    /**
     * Priority 0 is the lowest value accepted; -1 fails in testFailureValidationMin.
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));
        deliverable.setPriority(new Integer(0));

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, null);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", null);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], null);
    }

    /**
     * The state flag in the scope puts the state field into the save. A State with no fields set
     * is then expected to be rejected with 400014.
     */
    public void testFailureInvalidState() throws AssertionError, Exception {
        WorkElementScope scope = new WorkElementScope();
        scope.setState(true);

        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));
        deliverable.setState(new State());

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[]{
                createRPMException(
                        400014, deliverable.getClass().getName(), "state",
                        deliverable.getID())
        };

        verifySaveMustFail(deliverable, scope, expectexExceptions);
    }

    public void testSuccessValidState() throws AssertionError, Exception {
        WorkElementScope scope = new WorkElementScope();
        scope.setState(true);

        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));
        // Unlike the empty State in testFailureInvalidState, this one comes from the fixture,
        // built for this deliverable.
        deliverable.setState(DatafieldFixture.createState(deliverable));

        deliverable = (Deliverable) saveMustSucceed(deliverable, Deliverable.class, scope);

        RPMObject[] deliverables = super.loadFromXpath("/Deliverable[id='" +
                deliverable.getID() + "']", scope);

        assertNotNull(deliverables);
        assertTrue(deliverables[0] instanceof Deliverable);

        // The same scope drives the save, the load and the comparison.
        WorkElementFixture.compare(deliverable, (Deliverable) deliverables[0], scope);
    }

    /**
     * Two time codes are created, the first with the fixture flag true and the second with false.
     * They are then assigned crosswise, so timeCode1 holds the second and timeCode2 the first.
     * Both fields are expected to fail with 400062.
     */
    public void testFailureInvalidTimeCodes() throws AssertionError, Exception {
        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));

        WorkElementScope scope = new WorkElementScope();
        scope.setTimeCodes(true);

        TimeCodeScope inScope = TimecodeFixture.createScope(true, true);

        TimeCode timecode1 = TimecodeFixture.createSaveTimeCodeFixture(inScope, true, this);
        TimeCode timecode2 = TimecodeFixture.createSaveTimeCodeFixture(inScope, false, this);

        deliverable.setTimeCode1(timecode2);
        deliverable.setTimeCode2(timecode1);

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[]{
                createRPMException(
                        400062, deliverable.getClass().getName(), "timeCode1",
                        deliverable.getID()),
                createRPMException(
                        400062, deliverable.getClass().getName(), "timeCode2",
                        deliverable.getID())
        };

        verifySaveMustFail(deliverable, scope, expectexExceptions);
    }

    /**
     * Gives the deliverable a valid parent and name, then hands it to the superclass check of
     * read-only fields.
     */
    public void testReadOnlyFields() throws AssertionError, Exception {
        deliverable.setParent(parentProject);
        deliverable.setName(getTestString(255));
        super.testReadOnlyFields(deliverable);
    }

}
