/*
 * Tests how the server validates saving WorkOrganization objects, using helpers inherited from
 * AbstractTestWorkElementValidation. Each test builds a fresh WorkOrganization, sets a name and
 * the fields under test, and then follows one of two paths. In the success path, saveMustSucceed
 * stores the object, loadFromXpath reads it back by its id, and WorkElementFixture.compare checks
 * the two copies against each other. In the failure path, verifySaveMustFail receives an array of
 * RPMExceptionMock, each built by createRPMException from an error code, the class name, the field
 * name and the id. Fixture classes supply the related objects: parents, portfolio, currency, state
 * and time codes.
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

public class TestWorkOrganizationValidation extends AbstractTestWorkElementValidation {
	/**
	 * Holds the object under test. Each test assigns a new instance before using it, so no test
	 * depends on what an earlier test left here.
	 */
	private WorkOrganization workOrganization;

	/**
	 * Only delegates to the base class, which prepares the shared test environment.
	 */
	public void setUp() throws Exception {
		super.setUp();
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * A Task fetched from the static fixture is set as the parent. The save must fail with a
	 * single error on the "parent" field.
	 */
	public void testInsertWithInvalidParent() throws AssertionError, Exception {
		workOrganization = new WorkOrganization();

		Task task = (Task) WorkElementFixture.retrieveStaticFixture(new Task(), this);
		workOrganization.setName(getTestString(240));
		workOrganization.setParent(task);

		// Each expected error is keyed by its code, the class name of the object, the field name
		// and the object's id, and verifySaveMustFail matches the server's response against these.
		RPMExceptionMock[] expectedExceptions = { createRPMException(400015, workOrganization.getClass().getName(), "parent",
				workOrganization.getID()) };
		verifySaveMustFail(workOrganization, null, expectedExceptions);

	}

	/**
	 * Fills the common optional fields with in-range values, saves them, and checks that the
	 * stored copy matches what was sent.
	 */
	public void testInsertSuccess() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;
		workOrganization = new WorkOrganization();

		workOrganization.setName(getTestString(240));
		workOrganization.setReferenceNumber(getTestString(19));
		// Calendar months are zero-based and GregorianCalendar is lenient, so month 12 rolls over
		// into the next year: (2005, 12, 11) is 11 January 2006 and (2006, 12, 12) is 12 January
		// 2007. The finish date therefore still falls after the start date.
		workOrganization.setEstimatedStartDate(new GregorianCalendar(2005, 12, 11));
		workOrganization.setEstimatedFinishDate(new GregorianCalendar(2006, 12, 12));
		// Math.random() lies in [0, 1), so the cast gives 0 to 99. That stays inside the 0 to 100
		// range that testSuccessValidationMin and testSuccessValidationMax accept.
		workOrganization.setProbabilityPercent(new Integer((int) (Math.random() * 100)));

		// Builds a Currency from the fixture so the save also covers the currency reference.
		Currency currency = DatafieldFixture.createCurrency("219");
		workOrganization.setCurrency(currency);

		// The cast result replaces the local object, so the following getID() is the id the server
		// gave the saved object.
		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, null);

		// Reloads by id with a null scope and checks that the first result is a WorkOrganization
		// before comparing it field by field.
		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", null);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkElement) dbRPMObjects[0], null);

	}

	/**
	 * Sets start and finish to the current instant, a zero-length span, to show that equal
	 * estimated dates pass validation.
	 */
	public void testInsertSuccessModifiedEstimatedDates() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;
		workOrganization = new WorkOrganization();

		workOrganization.setName(getTestString(240));
		workOrganization.setEstimatedStartDate(Calendar.getInstance());
		workOrganization.setEstimatedFinishDate(Calendar.getInstance());

		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, null);

		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", null);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkElement) dbRPMObjects[0], null);

	}

	/**
	 * Because months roll over, the start is 12 January 2006 and the finish is 11 January 2006,
	 * one day earlier. The error is expected on "estimatedStartDate", not on the finish date.
	 */
	public void testFailureInvalidEstimatedFinishDate() throws AssertionError, Exception {
		workOrganization = new WorkOrganization();

		workOrganization.setName(getTestString(240));
		workOrganization.setEstimatedStartDate(new GregorianCalendar(2005, 12, 12));
		workOrganization.setEstimatedFinishDate(new GregorianCalendar(2005, 12, 11));

		RPMExceptionMock[] expectedExceptions = { createRPMException(400004, workOrganization.getClass().getName(), "estimatedStartDate",
				workOrganization.getID()) };
		verifySaveMustFail(workOrganization, null, expectedExceptions);

	}

	/**
	 * Sends all four schedule dates, which the server must not accept on insert. It expects one
	 * warning per date field and then checks what was actually stored.
	 */
	public void testFailureReadOnlyScheduleDates() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;

		WbsScheduleDate actualDate;

		WbsScheduleDate forecastDate;

		WbsScheduleDate planDate;

		WbsScheduleDate proposedDate;

		workOrganization = new WorkOrganization();
		// With schedule dates enabled in the scope, the save sends the dates and the reload
		// returns them, so the checks below see them.
		WorkElementScope scope = new WorkElementScope();
		scope.setScheduleDates(true);

		workOrganization.setName(getTestString(240));

		actualDate = new WbsScheduleDate();
		actualDate.setStartDate(new GregorianCalendar());
		actualDate.setDurationInMinutes(new Integer(4000));

		forecastDate = new WbsScheduleDate();
		// Only this date has a duration and no start date. The other three have both.
		forecastDate.setDurationInMinutes(new Integer(5000));

		planDate = new WbsScheduleDate();
		planDate.setStartDate(new GregorianCalendar());
		planDate.setDurationInMinutes(new Integer(3000));

		proposedDate = new WbsScheduleDate();
		proposedDate.setStartDate(new GregorianCalendar());
		proposedDate.setDurationInMinutes(new Integer(3000));

		workOrganization.setActualDate(actualDate);
		workOrganization.setForecastDate(forecastDate);
		workOrganization.setPlanDate(planDate);
		workOrganization.setProposedDate(proposedDate);

		RPMExceptionMock[] expectedWarnings = {
				createRPMException(400046, workOrganization.getClass().getName(), "actualDate", workOrganization.getID()),
				createRPMException(400046, workOrganization.getClass().getName(), "forecastDate", workOrganization.getID()),
				createRPMException(400046, workOrganization.getClass().getName(), "planDate", workOrganization.getID()),
				createRPMException(400046, workOrganization.getClass().getName(), "proposedDate", workOrganization.getID()) };

		// Passes null as the error array and the four warnings as a separate array, so the save is
		// checked for warnings only, one per date field.
		verifySaveMustFail(workOrganization, scope, null, expectedWarnings);

		// Reloads by the object's id with the same scope so the schedule dates are fetched.
		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", scope);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkOrganization dbWorkOrganization = (WorkOrganization) dbRPMObjects[0];

		// The actual, forecast and plan dates must come back null, which shows the values sent
		// were dropped.
		assertEquals(null, dbWorkOrganization.getActualDate());
		assertEquals(null, dbWorkOrganization.getForecastDate());
		assertEquals(null, dbWorkOrganization.getPlanDate());
		// For the proposed date the test asserts only that the loaded object is a different
		// instance from the one sent. It does not check that the date is null.
		assertNotSame(workOrganization.getProposedDate(), dbWorkOrganization.getProposedDate());
	}

	/**
	 * Each value is one past the limit that testSuccessValidationMax saves successfully. For
	 * example, the name length is 241 against 240 and the priority is 1001 against 1000.
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		workOrganization = new WorkOrganization();

		workOrganization.setName(getTestString(241));
		workOrganization.setReferenceNumber(getTestString(20));
		workOrganization.setExternalID(getTestString(51));
		workOrganization.setProbabilityPercent(new Integer(101));
		workOrganization.setPriority(new Integer(1001));

		// Expects five errors: the same code for the three over-long text fields and a different
		// one for the two out-of-range numbers.
		RPMExceptionMock[] expectedExceptions = { createRPMException(400001, workOrganization.getClass().getName(), "name",
				workOrganization.getID()), createRPMException(400001, workOrganization.getClass().getName(), "referenceNumber",
				workOrganization.getID()), createRPMException(400001, workOrganization.getClass().getName(), "externalID",
				workOrganization.getID()), createRPMException(400003, workOrganization.getClass().getName(), "priority",
				workOrganization.getID()), createRPMException(400003, workOrganization.getClass().getName(), "probabilityPercent",
				workOrganization.getID()) };

		verifySaveMustFail(workOrganization, null, expectedExceptions);

	}

	/**
	 * Sets priority and probability to -1, one below the 0 that testSuccessValidationMin accepts.
	 * Both fields must report the same range error code used in the maximum test.
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		workOrganization = new WorkOrganization();

		workOrganization.setName(getTestString(240));
		workOrganization.setPriority(new Integer(-1));
		workOrganization.setProbabilityPercent(new Integer(-1));

		RPMExceptionMock[] expectedExceptions = {
				createRPMException(400003, workOrganization.getClass().getName(), "priority", workOrganization.getID()),
				createRPMException(400003, workOrganization.getClass().getName(), "probabilityPercent", workOrganization.getID()) };

		verifySaveMustFail(workOrganization, null, expectedExceptions);

	}

	/**
	 * A WorkOrganization with no fields set must fail with exactly one error, on "name". No other
	 * field is mandatory at insert.
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
		workOrganization = new WorkOrganization();

		RPMExceptionMock[] expectedExceptions = { createRPMException(400006, workOrganization.getClass().getName(), "name",
				workOrganization.getID()), };

		verifySaveMustFail(workOrganization, null, expectedExceptions);

	}

	/**
	 * Links a newly saved portfolio from PortfolioFixture and checks that the reference survives
	 * the save and reload.
	 */
	public void testInsertWithAttributePortfolio() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;

		workOrganization = new WorkOrganization();

		Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
		workOrganization.setPortfolio(portfolio);
		workOrganization.setName(getTestString(240));

		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, null);

		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", null);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkOrganization) dbRPMObjects[0], null);

	}

	/**
	 * Unlike the Task parent in testInsertWithInvalidParent, a Project parent is accepted.
	 */
	public void testInsertWithParentProject() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;

		workOrganization = new WorkOrganization();

		Project parentProject = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);

		workOrganization.setName(getTestString(240));
		workOrganization.setParent(parentProject);

		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, null);
		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", null);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkOrganization) dbRPMObjects[0], null);

	}

	/**
	 * Proposal parents are accepted as well.
	 */
	public void testInsertWithParentProposal() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;

		workOrganization = new WorkOrganization();

		Proposal parentProposal = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(), this);

		workOrganization.setName(getTestString(240));
		workOrganization.setParent(parentProposal);

		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, null);

		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", null);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkOrganization) dbRPMObjects[0], null);

	}

	/**
	 * A WorkOrganization may have another WorkOrganization, taken from the static fixture, as its
	 * parent.
	 */
	public void testInsertWithParentWorkOrganization() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;

		workOrganization = new WorkOrganization();

		WorkOrganization parentWorkOrganization = (WorkOrganization) WorkElementFixture.retrieveStaticFixture(new WorkOrganization(),
				this);

		workOrganization.setName(getTestString(240));
		workOrganization.setParent(parentWorkOrganization);

		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, null);

		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", null);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkOrganization) dbRPMObjects[0], null);

	}

	/**
	 * Sets every bounded field exactly at its limit. The save must succeed and the stored values
	 * must match.
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;

		workOrganization = new WorkOrganization();

		workOrganization.setName(getTestString(240));
		workOrganization.setReferenceNumber(getTestString(19));
		workOrganization.setExternalID(getTestString(50));
		workOrganization.setProbabilityPercent(new Integer(100));
		workOrganization.setPriority(new Integer(1000));

		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, null);

		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", null);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkOrganization) dbRPMObjects[0], null);

	}

	/**
	 * The lower bound of 0 for priority and probability is inclusive.
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		RPMObject[] dbRPMObjects;

		workOrganization = new WorkOrganization();

		workOrganization.setName(getTestString(240));
		workOrganization.setPriority(new Integer(0));
		workOrganization.setProbabilityPercent(new Integer(0));

		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, null);

		dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", null);
		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkOrganization) dbRPMObjects[0], null);

	}

	/**
	 * A plain DeliverableState that has not been set up through the fixture is sent as the state.
	 * With state enabled in the scope, the save must report an error on "state".
	 */
	public void testFailureInvalidState() throws AssertionError, Exception {
		WorkElementScope scope = new WorkElementScope();
		scope.setState(true);

		workOrganization = new WorkOrganization();
		workOrganization.setName(getTestString(240));
		workOrganization.setState(new DeliverableState());

		RPMExceptionMock[] expectedExceptions = { createRPMException(400014, workOrganization.getClass().getName(), "state",
				workOrganization.getID()) };

		verifySaveMustFail(workOrganization, scope, expectedExceptions);

	}

	/**
	 * The state comes from DatafieldFixture.createState for this object. The same scope is passed
	 * to save, load and compare so that the state is included in every step.
	 */
	public void testSuccessValidState() throws AssertionError, Exception {
		WorkElementScope scope = new WorkElementScope();
		scope.setState(true);

		workOrganization = new WorkOrganization();
		workOrganization.setName(getTestString(240));

		workOrganization.setState(DatafieldFixture.createState(workOrganization));

		workOrganization = (WorkOrganization) saveMustSucceed(workOrganization, WorkOrganization.class, scope);

		final RPMObject[] dbRPMObjects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']", scope);

		assertNotNull(dbRPMObjects);
		assertTrue(dbRPMObjects[0] instanceof WorkOrganization);
		WorkElementFixture.compare(workOrganization, (WorkOrganization) dbRPMObjects[0], scope);

	}

	/**
	 * Creates two time codes through the fixture, one with the flag true and one with false, and
	 * assigns them crosswise. The code made with false goes into timeCode1 and the code made with
	 * true goes into timeCode2, and both fields must fail with the same error code.
	 */
	public void testFailureInvalidTimeCodes() throws AssertionError, Exception {
		WorkElementScope scope = new WorkElementScope();
		scope.setTimeCodes(true);

		workOrganization = new WorkOrganization();
		workOrganization.setName(getTestString(240));

		// Builds one TimeCodeScope from the fixture and uses it for both time codes.
		TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true, true);
		TimeCode timecode1 = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, true, this);
		TimeCode timecode2 = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, false, this);
		workOrganization.setTimeCode1(timecode2);
		workOrganization.setTimeCode2(timecode1);

		RPMExceptionMock[] expectedExceptions = { createRPMException(400062, workOrganization.getClass().getName(), "timeCode1",
				workOrganization.getID()), createRPMException(400062, workOrganization.getClass().getName(), "timeCode2",
				workOrganization.getID()) };

		verifySaveMustFail(workOrganization, scope, expectedExceptions);

	}

	/**
	 * Gives the object its required name and then runs the base class's shared read-only field
	 * checks on it.
	 */
	public void testReadOnlyFields() throws Exception {
		workOrganization = new WorkOrganization();
		workOrganization.setName(getTestString(240));

		super.testReadOnlyFields(workOrganization);
	}

}
