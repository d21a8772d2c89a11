/*
 * Checks the server-side validation rules for saving a Proposal work element, with each test
 * method building a fresh Proposal, filling in chosen fields and either requiring the save to
 * succeed or listing the exact errors or warnings it must produce. Successful saves are read back
 * through an XPath query on the new ID and compared field by field with
 * WorkElementFixture.compare, using the same scope as the save when one is given. The failure
 * tests build RPMExceptionMock entries, each holding an error code, the Proposal class name, the
 * offending field name and the proposal ID, and pass them to verifySaveMustFail. Parents,
 * portfolios, states and time codes come from shared fixture helpers.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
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
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**<p>
 * Test cases for Proposal validations.
 * </p>
 */
public class TestProposalValidation extends AbstractTestWorkElementValidation {

    /**
     * Working object for the current test; every test method assigns a new Proposal to it before
     * use, so no state from an earlier test is reused.
     */
    private Proposal proposal;

    /**
     * Only delegates to the inherited setup, which must run before any fixture or save helper is
     * called.
     */
    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test for Insert method for invalid parent. Insert
     * should fail if a Task is supplied as parent.
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        // A Task parent is the rejected case here, while WorkOrganization, Project and Proposal
        // parents are accepted by the tests further down.
        proposal = new Proposal();

        Task task = (Task) WorkElementFixture.retrieveStaticFixture(new Task(),
                this);

        proposal.setName(getTestString(240));
        proposal.setParent(task);

        // The expected error names the "parent" field; the ID is read before any save is
        // attempted.
        RPMExceptionMock[] exceptions = new RPMExceptionMock[] { createRPMException(
                400015, proposal.getClass().getName(), "parent",
                proposal.getID()) };

        verifySaveMustFail(proposal, null, exceptions);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testInsertSuccess() throws AssertionError, Exception {
        // Fills the optional fields with values inside the ranges that testSuccessValidationMax
        // and testSuccessValidationMin accept.
        proposal = new Proposal();

        proposal.setName(getTestString(240));

        proposal.setReferenceNumber(getTestString(19));

        // GregorianCalendar months are zero-based and lenient, so month 12 rolls into January of
        // the next year: start is 11 Jan 2006 and finish is 12 Jan 2007, which keeps finish after
        // start.
        proposal.setEstimatedStartDate(new GregorianCalendar(2005, 12, 11));
        proposal.setEstimatedFinishDate(new GregorianCalendar(2006, 12, 12));
        // Math.random() is in [0, 1), so after the int cast the percent is 0 to 99, always inside
        // the accepted 0 to 100 range, though the stored value changes from run to run.
        proposal.setProbabilityPercent(new Integer((int) (Math.random() * 100)));
        Currency currency = DatafieldFixture.createCurrency("219");
        proposal.setCurrency(currency);

        // The returned object replaces the local one so that its ID can be used in the XPath
        // lookup and in the comparison.
        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                null);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", null);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        // A null scope compares only the default fields, so the dates, percent and currency are
        // checked only as far as that default scope covers them.
        WorkElementFixture.compare(proposal, (WorkElement) result[0],
                null);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testInsertSuccessModifiedEstimatedDates() throws AssertionError,
            Exception {
        proposal = new Proposal();

        proposal.setName(getTestString(240));

        // Start and finish come from two separate getInstance calls, so finish equals start or is
        // a few milliseconds later; it is never earlier, and the start/finish ordering check is
        // not triggered.
        Calendar cal = Calendar.getInstance();
        proposal.setEstimatedStartDate(cal);
        proposal.setEstimatedFinishDate(Calendar.getInstance());

        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                null);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", null);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        WorkElementFixture.compare(proposal, (WorkElement) result[0],
                null);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testFailureInvalidEstimatedFinishDate()
            throws AssertionError, Exception {
        proposal = new Proposal();

        proposal.setName(getTestString(240));

        // With month rollover these are 12 Jan 2006 for start and 11 Jan 2006 for finish, so
        // finish is one day before start.
        proposal.setEstimatedStartDate(new GregorianCalendar(2005, 12, 12));
        proposal.setEstimatedFinishDate(new GregorianCalendar(2005, 12, 11));

        // The error is expected on "estimatedStartDate" even though the finish date is the value
        // that was moved.
        RPMExceptionMock[] exceptions = new RPMExceptionMock[] { createRPMException(
                400004, proposal.getClass().getName(), "estimatedStartDate",
                proposal.getID()) };

        verifySaveMustFail(proposal, null, exceptions);
    }

    /**
     * Test for Insert method for valid parent (Work Organization). Insert
     * should success if a parent "Work Organization" without Project or
     * Portfolio is supplied.   */
    public void testInsertWithParentWorkOrganization() throws AssertionError,
            Exception {
        // The static WorkOrganization fixture is used as a direct parent, without a Project or
        // Portfolio in between.
        proposal = new Proposal();

        WorkOrganization parentWorkOrganization = (WorkOrganization) WorkElementFixture.retrieveStaticFixture(
                new WorkOrganization(),
                this);

        proposal.setName(getTestString(240));
        proposal.setParent(parentWorkOrganization);

        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                null);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", null);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        WorkElementFixture.compare(proposal, (Proposal) result[0], null);
    }

    /**
     *  Test case for Insert/Update Method Validations
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        // Each value sits one step above the limit accepted in testSuccessValidationMax:
        // getTestString arguments 241, 20 and 51 against 240, 19 and 50, percent 101 against 100,
        // and priority 1001 against 1000.
        proposal = new Proposal();

        proposal.setName(getTestString(241));
        proposal.setReferenceNumber(getTestString(20));
        proposal.setExternalID(getTestString(51));
        proposal.setProbabilityPercent(new Integer(101));
        proposal.setPriority(new Integer(1001));

        // The three string fields share one error code and the two integer fields share another,
        // so every oversized value must be reported in a single failed save.
        RPMExceptionMock[] exceptions = new RPMExceptionMock[] {
                createRPMException(400001, proposal.getClass().getName(),
                        "name", proposal.getID()),
                createRPMException(400001, proposal.getClass().getName(),
                        "referenceNumber", proposal.getID()),
                createRPMException(400001, proposal.getClass().getName(),
                        "externalID", proposal.getID()),
                createRPMException(400003, proposal.getClass().getName(),
                        "priority", proposal.getID()),
                createRPMException(400003, proposal.getClass().getName(),
                        "probabilityPercent", proposal.getID())};

        verifySaveMustFail(proposal, null, exceptions);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        // Mirrors the maximum test from below: -1 is rejected for priority and percent, while
        // testSuccessValidationMin accepts 0 for both.
        proposal = new Proposal();

        proposal.setName(getTestString(240));
        proposal.setPriority(new Integer(-1));
        proposal.setProbabilityPercent(new Integer(-1));

        RPMExceptionMock[] exceptions = new RPMExceptionMock[] {
                createRPMException(400003, proposal.getClass().getName(),
                        "priority", proposal.getID()),
                createRPMException(400003, proposal.getClass().getName(),
                        "probabilityPercent", proposal.getID())};

        verifySaveMustFail(proposal, null, exceptions);
    }

    /**
     * testFailureReadOnlyFields ------------------------
     * <p/>
     * This test creates new Proposal.
     * It tries to save Proposal with read only fields set;
     * a warning is expected for each read only field.
     * It loads saved Proposal with extended scope and verifies that read only fields were not saved.
     */
    public void testFailureReadOnlyFields() throws AssertionError, Exception {
        // Schedule dates must be in scope so that the read-back below actually fetches actualDate,
        // forecastDate, planDate and proposedDate.
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setScheduleDates(true);

        proposal = new Proposal();
        proposal.setName(getTestString(240));
        // Every value set from here on is one the save should ignore and report as a warning
        // instead of storing.
        proposal.setLastModifiedDate(new GregorianCalendar());

        WbsScheduleDate sd = new WbsScheduleDate();
        sd.setStartDate(new GregorianCalendar());
        sd.setDurationInMinutes(new Integer(4000));
        proposal.setActualDate(sd);

        WbsScheduleDate sd2 = new WbsScheduleDate();
        // The forecast date carries only a duration and no start date, unlike the other three
        // schedule dates.
        sd2.setDurationInMinutes(new Integer(5000));
        proposal.setForecastDate(sd2);

        WbsScheduleDate sd3 = new WbsScheduleDate();
        sd3.setStartDate(new GregorianCalendar());
        sd3.setDurationInMinutes(new Integer(3000));
        proposal.setPlanDate(sd3);

        WbsScheduleDate sd4 = new WbsScheduleDate();
        sd4.setStartDate(new GregorianCalendar());
        sd4.setDurationInMinutes(new Integer(3000));
        proposal.setProposedDate(sd4);

        // All five entries use the same code and differ only by field name, one for each read-only
        // value set above.
        RPMExceptionMock[] warnings = new RPMExceptionMock[]{
                createRPMException(400046, proposal.getClass().getName(),
                        "actualDate", proposal.getID()),
                createRPMException(400046, proposal.getClass().getName(),
                        "forecastDate", proposal.getID()),
                createRPMException(400046, proposal.getClass().getName(),
                        "planDate", proposal.getID()),
                createRPMException(400046, proposal.getClass().getName(),
                        "proposedDate", proposal.getID()),
                createRPMException(400046, proposal.getClass().getName(),
                        "lastModifiedDate", proposal.getID())};

        // No errors and only warnings are expected; the load that follows uses proposal.getID(),
        // so it finds a stored record only if the proposal carries an ID after this call.
        verifySaveMustFail(proposal, workElementScope, null, warnings);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", workElementScope);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        Proposal p2 = (Proposal) result[0];

        // The actual, forecast and plan dates must come back empty, showing the values sent were
        // not stored.
        assertEquals(null, p2.getActualDate());
        assertEquals(null, p2.getForecastDate());
        assertEquals(null, p2.getPlanDate());
        // assertNotSame compares references, so this passes whenever the loaded proposed date is a
        // different object from the one set locally.
        assertNotSame(proposal.getProposedDate(), p2.getProposedDate());
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError,
            Exception {
        // Nothing is set at all, and the only error expected is the one on "name".
        proposal = new Proposal();

        RPMExceptionMock[] exceptions = new RPMExceptionMock[] { createRPMException(
                400006, proposal.getClass().getName(), "name", proposal.getID()) };

        verifySaveMustFail(proposal, null, exceptions);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testInsertWithAttributePortfolio() throws AssertionError,
            Exception {
        // The portfolio is attached through the portfolio attribute rather than as the parent, and
        // is a newly saved fixture instead of a static one.
        proposal = new Proposal();

        Portfolio portfolio = PortfolioFixture.createSaveFixture(this);

        proposal.setPortfolio(portfolio);
        proposal.setName(getTestString(240));

        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                null);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", null);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        WorkElementFixture.compare(proposal, (Proposal) result[0], null);
    }

    /**
     * Test for Insert method for valid parent. Insert
     * should success if a parent "Project" is supplied.
     */
    public void testInsertWithParentProject() throws AssertionError, Exception {
        proposal = new Proposal();

        // Reuses the shared static Project fixture, so this test does not create its parent.
        Project parentProject = (Project) WorkElementFixture.retrieveStaticFixture(
                new Project(),
                this);

        proposal.setName(getTestString(240));
        proposal.setParent(parentProject);

        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                null);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", null);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        WorkElementFixture.compare(proposal, (Proposal) result[0], null);
    }

    /**
     * Test for Insert method for valid parent. Insert
     * should success if a parent "Proposal" is supplied.
     */
    public void testInsertWithParentProposal() throws AssertionError, Exception {
        proposal = new Proposal();

        // A Proposal may be nested under another Proposal; the parent comes from the shared static
        // fixture.
        Proposal parentProposal = (Proposal) WorkElementFixture.retrieveStaticFixture(
                new Proposal(),
                this);

        proposal.setName(getTestString(240));
        proposal.setParent(parentProposal);

        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                null);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", null);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        WorkElementFixture.compare(proposal, (Proposal) result[0], null);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        // The upper bounds that pass: names of 240, reference numbers of 19, external IDs of 50, a
        // percent of 100 and a priority of 1000.
        proposal = new Proposal();

        proposal.setName(getTestString(240));
        proposal.setReferenceNumber(getTestString(19));
        proposal.setExternalID(getTestString(50));
        proposal.setProbabilityPercent(new Integer(100));
        proposal.setPriority(new Integer(1000));

        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                null);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", null);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        WorkElementFixture.compare(proposal, (Proposal) result[0], null);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        // The lower bounds that pass: 0 for both priority and probability percent.
        proposal = new Proposal();

        proposal.setName(getTestString(240));
        proposal.setPriority(new Integer(0));
        proposal.setProbabilityPercent(new Integer(0));

        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                null);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", null);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        WorkElementFixture.compare(proposal, (Proposal) result[0], null);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testFailureInvalidState() throws AssertionError, Exception {
        // State is switched on in the scope so that the state field is part of the validated save.
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setState(true);

        proposal = new Proposal();

        proposal.setName(getTestString(240));

        // A bare DeliverableState built with no data is expected to be rejected on the "state"
        // field, whereas testSuccessValidState uses a state built by DatafieldFixture.createState
        // for this proposal.
        proposal.setState(new DeliverableState());

        RPMExceptionMock[] exceptions = new RPMExceptionMock[] { createRPMException(
                400014, proposal.getClass().getName(), "state",
                proposal.getID()) };

        verifySaveMustFail(proposal, workElementScope, exceptions);
    }

    /**
     * Test case for Insert/Update Method Validations
     */
    public void testSuccessValidState() throws AssertionError, Exception {
        // The same scope is used for the save, the load and the comparison, so the state is
        // written, read back and compared.
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setState(true);

        proposal = new Proposal();

        proposal.setName(getTestString(240));

        // The fixture builds the state from the proposal itself, which is why the proposal is
        // passed in.
        proposal.setState(DatafieldFixture.createState(proposal));

        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class,
                workElementScope);

        RPMObject[] result = loadFromXpath("/Proposal[id='"
                + proposal.getID() + "']", workElementScope);

        assertNotNull(result);
        assertTrue(result[0] instanceof Proposal);

        WorkElementFixture.compare(proposal, (Proposal) result[0],
                workElementScope);
    }

    /**
     * Test case for Insert/Update Method Validations
     */

    public void testFailureInvalidTimeCodes() throws AssertionError, Exception {

        // Time codes must be in scope for timeCode1 and timeCode2 to take part in the save.
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setTimeCodes(true);

        proposal = new Proposal();

        proposal.setName(getTestString(240));

        // Both time codes are saved with the same scope and differ only in the boolean flag passed
        // to createSaveTimeCodeFixture.
        TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true, true);

        TimeCode timeCode1 = TimecodeFixture.createSaveTimeCodeFixture(
                timeCodeScope, true, this);

        TimeCode timeCode2 = TimecodeFixture.createSaveTimeCodeFixture(
                timeCodeScope, false, this);

        // The codes are crossed on purpose: the one made with false goes into slot 1 and the one
        // made with true into slot 2, and an error is expected on each slot.
        proposal.setTimeCode1(timeCode2);
        proposal.setTimeCode2(timeCode1);

        RPMExceptionMock[] exceptions = new RPMExceptionMock[] {
                createRPMException(400062, proposal.getClass().getName(), "timeCode1",
                        proposal.getID()),
                createRPMException(400062, proposal.getClass().getName(), "timeCode2",
                        proposal.getID()) };

        verifySaveMustFail(proposal, workElementScope, exceptions);

    }

    /**
     * Hands an unsaved Proposal that has only a name to the inherited read-only field check, which
     * does the rest of the work.
     */
    public void testReadOnlyFields() throws Exception {

        proposal = new Proposal();
        proposal.setName(getTestString(240));

        super.testReadOnlyFields(proposal);

    }

}
