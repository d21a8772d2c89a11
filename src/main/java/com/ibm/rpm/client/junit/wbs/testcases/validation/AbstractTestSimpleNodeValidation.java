/*
 * Reusable save-validation checks for work breakdown elements. Each test method takes an element
 * from its caller, sets a few fields, saves it through the inherited helpers, and asserts either
 * success or an exact list of expected exception codes. setUp fetches one shared parent project
 * and builds a scope that requests schedule dates; most checks reuse both, and a few replace the
 * scope with their own. Expected failures are built as RPMExceptionMock arrays from a numeric
 * code, the element's class name, one or two field paths and the element's ID, then passed to
 * verifySaveMustFail. Many checks then reload the element with an XPath on its ID, either to prove
 * that refused values were not stored or to round-trip accepted values through
 * WorkElementFixture.compare.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.TaskType;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The test methods take the element under test as a parameter, so a caller chooses the concrete
 * work element type and creates the instance. Several checks branch on that type or report its
 * class name in the expected exceptions.
 */
public class AbstractTestSimpleNodeValidation extends AbstractTestWorkElementValidation 
{
    /**
     * Default parent for most checks, fetched again in every setUp call. The parent-type checks
     * further down set a Deliverable, Proposal, SummaryTask, WorkOrganization, WorkProduct or Task
     * parent instead, and testInsertWithoutParent sets null.
     */
    private Project parentProject;
    /**
     * Shared by save and reload so both sides see the same fields. It is package-private and not
     * final. testFailureInvalidState, testFailureInvalidTimeCodes and testSuccessValidState
     * overwrite it with a fresh scope that lacks the schedule-date flag set below.
     */
    WorkElementScope scope;
   
    public void setUp() throws Exception
    {
        // Runs the inherited setup first, because the fixture lookup on the next statement passes
        // this test instance and may rely on state the parent class prepares.
        super.setUp();

        // The fixture helper receives a blank Project as a type template plus this test. The cast
        // assumes it hands back a Project, and every check that sets parentProject depends on it.
        parentProject = (Project) WorkElementFixture.retrieveStaticFixture( 
                new Project(), this);

        // Create a scope to be used in all the test methods
        scope = new WorkElementScope();
        // With this flag on, the date-focused checks can read planDate, actualDate, proposedDate
        // and forecastDate back from the reload and compare them with what was sent.
        scope.setScheduleDates(true);
    }

    public void tearDown() throws Exception
    {
        // Only delegates, so any cleanup the parent class does still runs after every check.
        super.tearDown();
    }

    /**
     * Sends an actual duration with no actual start and no plan date at all. It expects three
     * warnings and then confirms the duration was dropped while the element itself was still
     * stored.
     */
    public void testConditionalReadOnlyActualDurationInMinutes(WorkElement workElement) 
            throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        // A 255-character name is used throughout as a valid name. testSuccessValidationMax saves
        // 255 characters and testFailureValidationMax rejects 256.
        workElement.setName(getTestString(255));

        /* 
         * set the actual duration value and startDate to null
         */
        WbsScheduleDate actualDate = new WbsScheduleDate();
        // 390 minutes equals 6.5 hours. The value is arbitrary, but the final assertion checks
        // this exact number.
        actualDate.setDurationInMinutes(new Integer(390));
        // Clearing the start explicitly keeps the actual date incomplete, which is what produces
        // the actualDate.startDate warning in the list below.
        actualDate.setStartDate(null);
        workElement.setActualDate(actualDate);
        
        // Each warning pairs actualDate.durationInMinutes with a field left empty:
        // planDate.startDate and planDate.durationInMinutes (no plan date was set at all), then
        // actualDate.startDate. Two warnings share a code and differ only in the second path.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400031,
                workElement.getClass().getName(), 
                        "actualDate.durationInMinutes", "planDate.startDate", workElement.getID()),
                createRPMException(
                        400076,
                        workElement.getClass().getName(), 
                        "actualDate.durationInMinutes", "planDate.durationInMinutes",workElement.getID()),
                createRPMException(
                                400031,
                                workElement.getClass().getName(),
                                "actualDate.durationInMinutes", "actualDate.startDate", workElement.getID()) };
        
        // The expected list is passed in the fourth argument with null in the third. The
        // failure-only checks further down pass their list third instead.
        verifySaveMustFail(workElement, scope, null , expectedWarnings );

        // Load and check that save has failed
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        // The reload must find the element, so this check expects the warned save to have stored
        // the element while skipping the refused value.
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        // The whole actualDate may come back null when nothing was stored. In that case the loaded
        // duration is null, and the assertion below still passes because 390 does not equal null.
        Integer loadedDurationInMinutes = loadedWorkElement.getActualDate() == null ? null : loadedWorkElement.getActualDate().getDurationInMinutes();
        // the refused duration must not have been saved
        assertFalse( new Integer( 390 ).equals( loadedDurationInMinutes ) );
    }
        
    /**
     * Sends only an actual start and no plan date. It expects two warnings pairing
     * actualDate.startDate with the empty plan start and plan duration, and stops after the save
     * check without reloading.
     */
    public void testConditionalReadOnlyActualStart(WorkElement workElement) 
                throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /* 
         * set the actual date with just the Start date
         */
        WbsScheduleDate actualDate = new WbsScheduleDate();
        // The calendar month argument is zero-based, so 12 lies past December. The default lenient
        // calendar rolls it into the first month of the following year rather than throwing.
        actualDate.setStartDate(new GregorianCalendar(2005, 12,12));

        workElement.setActualDate(actualDate);
        
        // The two warnings share a code and name actualDate.startDate first, then
        // planDate.startDate or planDate.durationInMinutes as the second field.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400031,
                        workElement.getClass().getName(), 
                        "actualDate.startDate", "planDate.startDate", workElement.getID()),
                  createRPMException(
                          400076,
                          workElement.getClass().getName(),
                          "actualDate.startDate", "planDate.durationInMinutes", workElement.getID())            };
        verifySaveMustFail(workElement, scope, null , expectedWarnings);
    }
    
    /**
     * Sets all four schedule dates on an element that carries a resource assignment with a
     * TaskAssignment attached. It expects every supplied start and duration to be refused with the
     * same code, then verifies none of them were stored.
     */
    public void testConditionalReadOnlyAssignedWorkExists(WorkElement workElement) 
                throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /* 
         * set the proposed date value
         */
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        // Every start in this check is today's date. The reload assertions below compare against
        // today's date string for that reason.
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(90));
        /* 
         * set the plan date value
         */
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(180));
        
        /* 
         * set the actual date
         */
        WbsScheduleDate actualDate = new WbsScheduleDate();
        actualDate.setStartDate(new GregorianCalendar());
        actualDate.setDurationInMinutes(new Integer(90));
        /* 
         * set the forecast date value with just the duration field value 
         */
        WbsScheduleDate forecastDate = new WbsScheduleDate();
        // Only a forecast duration is given, so the warning list has no forecastDate.startDate
        // entry. That gives seven warnings: four durations and three starts.
        forecastDate.setDurationInMinutes(new Integer(390));
        
        workElement.setProposedDate(proposedDate);
        workElement.setPlanDate(planDate);
        workElement.setActualDate(actualDate);
        workElement.setForecastDate(forecastDate);
      
        // Attaching a TaskAssignment inside the ResourceTaskAssignment is the only difference from
        // testSuccessConditionalReadOnlyAssignedParticipantsExist, where the same dates save
        // cleanly.
        ResourceTaskAssignment rta = new ResourceTaskAssignment();
        TaskAssignment taskAssignment = new TaskAssignment();
        rta.setTaskAssignment(taskAssignment);
        ResourceTaskAssignment[] rtas = new ResourceTaskAssignment[1];
        rtas[0] = rta;
        // A single-element array holds the one assignment. The element keeps a reference to this
        // array, not a copy made here.
        workElement.setResourceTaskAssignments(rtas);
        
        // All seven warnings use one code with a single field path each. Durations are listed
        // first (proposed, plan, actual, forecast), then starts (proposed, plan, actual).
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        407006,
                        workElement.getClass().getName(), 
                        "proposedDate.durationInMinutes", workElement.getID()),
                createRPMException(
                        407006,
                        workElement.getClass().getName(), 
                        "planDate.durationInMinutes", workElement.getID()),
                createRPMException(
                        407006,
                        workElement.getClass().getName(), 
                        "actualDate.durationInMinutes", workElement.getID()),
                createRPMException(
                        407006,
                        workElement.getClass().getName(), 
                        "forecastDate.durationInMinutes", workElement.getID()),
                createRPMException(
                        407006,
                        workElement.getClass().getName(), 
                        "proposedDate.startDate", workElement.getID()),
                createRPMException(
                        407006,
                        workElement.getClass().getName(), 
                        "planDate.startDate", workElement.getID()),
                createRPMException(
                        407006,
                        workElement.getClass().getName(), 
                        "actualDate.startDate", workElement.getID())};
        // Warnings go in the fourth argument with null in the third. The reload below expects the
        // element to exist afterwards.
        verifySaveMustFail(workElement, scope, null , expectedWarnings );
        
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        // Each value is read null-safely, because any of the four dates may come back null when
        // nothing was stored for it.
        Integer loadedActualDrtnMinutes = loadedWorkElement.getActualDate() == null ? null : loadedWorkElement.getActualDate().getDurationInMinutes();
        Integer loadedForecastDrtnMinutes = loadedWorkElement.getForecastDate() == null ? null : loadedWorkElement.getForecastDate().getDurationInMinutes();
        Integer loadedPlanDrtnMinutes = loadedWorkElement.getPlanDate() == null ? null : loadedWorkElement.getPlanDate().getDurationInMinutes();
        Integer loadedProposedDrtnMinutes = loadedWorkElement.getProposedDate() == null ? null : loadedWorkElement.getProposedDate().getDurationInMinutes();
        Calendar loadedActualStartDate = loadedWorkElement.getActualDate() == null ? null : loadedWorkElement.getActualDate().getStartDate();
        Calendar loadedPlanStartDate = loadedWorkElement.getPlanDate() == null ? null : loadedWorkElement.getPlanDate().getStartDate();
        Calendar loadedProposedStartDate = loadedWorkElement.getProposedDate() == null ? null : loadedWorkElement.getProposedDate().getStartDate();
        // the values must not have been saved
        assertFalse( new Integer( 90 ).equals( loadedActualDrtnMinutes ) );
        assertFalse( new Integer( 390 ).equals( loadedForecastDrtnMinutes ) );
        assertFalse( new Integer( 180 ).equals( loadedPlanDrtnMinutes ) );
        assertFalse( new Integer( 90 ).equals( loadedProposedDrtnMinutes ) );
        // the start dates were all set to today
        String today = HelperTestUtilities.convertCalendarToString(new GregorianCalendar( ));
        // Starts are compared as strings from HelperTestUtilities rather than as Calendar objects.
        // A null loaded start becomes whatever string that helper yields for null.
        assertFalse( today.equals( HelperTestUtilities.convertCalendarToString(loadedActualStartDate) ) );
        assertFalse( today.equals( HelperTestUtilities.convertCalendarToString(loadedPlanStartDate) ) );
        // a refused proposed start is saved as the element's estimated start, which a new element
        // takes from today as well
        assertEquals( HelperTestUtilities.convertCalendarToString(loadedWorkElement.getEstimatedStartDate()),
                HelperTestUtilities.convertCalendarToString(loadedProposedStartDate) );
    }

    /**
     * Same four dates as the assigned-work check, but the resource assignment has no
     * TaskAssignment inside. The save must succeed and every value must round-trip.
     */
    public void testSuccessConditionalReadOnlyAssignedParticipantsExist(WorkElement workElement)
    throws AssertionError, Exception
    {
    workElement.setParent(parentProject);
    workElement.setName(getTestString(255));

    /*
     * set the proposed date value
     */
    WbsScheduleDate proposedDate = new WbsScheduleDate();
    proposedDate.setStartDate(new GregorianCalendar());
    proposedDate.setDurationInMinutes(new Integer(90));
    /*
     * set the plan date value
     */
    WbsScheduleDate planDate = new WbsScheduleDate();
    planDate.setStartDate(new GregorianCalendar());
    planDate.setDurationInMinutes(new Integer(180));

    /*
     * set the actual date
     */
    WbsScheduleDate actualDate = new WbsScheduleDate();
    actualDate.setStartDate(new GregorianCalendar());
    actualDate.setDurationInMinutes(new Integer(90));
    /*
     * set the forecast date value with just the duration field value
     */
    WbsScheduleDate forecastDate = new WbsScheduleDate();
    forecastDate.setDurationInMinutes(new Integer(390));

    workElement.setProposedDate(proposedDate);
    workElement.setPlanDate(planDate);
    workElement.setActualDate(actualDate);
    workElement.setForecastDate(forecastDate);

    // The ResourceTaskAssignment is left bare, with no TaskAssignment set. That is what lets these
    // dates pass where testConditionalReadOnlyAssignedWorkExists is refused.
    ResourceTaskAssignment rta = new ResourceTaskAssignment();
    ResourceTaskAssignment[] rtas = new ResourceTaskAssignment[1];
    rtas[0] = rta;
    workElement.setResourceTaskAssignments(rtas);

    // The local is replaced with the saved object that saveMustSucceed returns, so the ID used in
    // the XPath and the values in the compare come from the save result.
    workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, scope);

    RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
            workElement.getID() + "']", scope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof WorkElement);
    WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
    // The compare is given the scope so it can consider the schedule-date fields requested in
    // setUp.
    WorkElementFixture.compare(workElement, loadedWorkElement, scope);
    }
    
    /**
     * Gives plan and actual the same 495-minute duration, with an actual start and a forecast
     * duration. It expects warnings on the forecast duration and the actual start, both paired
     * with actualDate.durationInMinutes.
     */
    public void testConditionalReadOnlyDurationsSame(WorkElement workElement) 
                throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /* 
         * set the proposed date value
         */
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(600));
        /* 
         * set the plan date value
         */
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        // 495 here matches the actual duration exactly. Proposed (600) and forecast (180) differ
        // from both.
        planDate.setDurationInMinutes(new Integer(495));
        
        /* 
         * set the actual date 
         */
        WbsScheduleDate actualDate = new WbsScheduleDate();
        // Month 12 rolls into the next year as in testConditionalReadOnlyActualStart. The same
        // constructor call is repeated in the final assertion so the string forms line up.
        actualDate.setStartDate(new GregorianCalendar(2005, 12, 12));
        actualDate.setDurationInMinutes(new Integer(495));
        /* 
         * set the forecast date value
         */
        WbsScheduleDate forecastDate = new WbsScheduleDate();
        forecastDate.setDurationInMinutes(new Integer(180));
        
        workElement.setPlanDate(planDate);
        workElement.setActualDate(actualDate);
        workElement.setProposedDate(proposedDate);
        workElement.setForecastDate(forecastDate);
        
        // Both warnings name actualDate.durationInMinutes as their second field. The first is
        // raised on forecastDate.durationInMinutes and the second on actualDate.startDate.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400077,
                        workElement.getClass().getName(), 
                        "forecastDate.durationInMinutes", "actualDate.durationInMinutes", workElement.getID()),
                createRPMException(
                        400077,
                        workElement.getClass().getName(), 
                        "actualDate.startDate", "actualDate.durationInMinutes", workElement.getID())};
        verifySaveMustFail(workElement, scope, null , expectedWarnings );
        
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        // These are the only two values this check verifies after the refused save. Plan and
        // proposed values are not checked here.
        Integer loadedForecastDrtnMinutes = loadedWorkElement.getForecastDate() == null ? null : loadedWorkElement.getForecastDate().getDurationInMinutes();
        Calendar loadedActualStartDate = loadedWorkElement.getActualDate() == null ? null : loadedWorkElement.getActualDate().getStartDate();
        // the values must not have been saved
        assertFalse( new Integer( 180 ).equals( loadedForecastDrtnMinutes ) );
        // The actual start sent above must not match what was stored, compared through the same
        // string conversion used elsewhere in this class.
        assertFalse( HelperTestUtilities.convertCalendarToString(new GregorianCalendar(2005, 12, 12)).equals(
                HelperTestUtilities.convertCalendarToString(loadedActualStartDate) ) );
    }
    
    /**
     * Sends a forecast duration together with complete proposed and plan dates but no actual date.
     * It expects one warning pairing the forecast duration with the missing actualDate.startDate.
     */
    public void testConditionalReadOnlyForecastDurationInMinutes(WorkElement workElement) 
                throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /* 
         * set the forecast date 
         */
        WbsScheduleDate forecastDate = new WbsScheduleDate();
        // 180 minutes equals 3 hours. The assertion at the end checks for this exact value.
        forecastDate.setDurationInMinutes(new Integer(180));
        
        // set the proposed date
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(600));

        // set the plan date
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(390));

        workElement.setProposedDate(proposedDate);
        workElement.setPlanDate(planDate);
        workElement.setForecastDate(forecastDate);
        
        // The only expected warning names actualDate.startDate as the second field, because no
        // actual date is set on the element.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400031,
                        workElement.getClass().getName(), 
                        "forecastDate.durationInMinutes", "actualDate.startDate",workElement.getID())};
        verifySaveMustFail(workElement, scope, null , expectedWarnings );

        // Load and check that save has failed
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        Integer loadedForecastDrtnMinutes = loadedWorkElement.getForecastDate() == null ? null : loadedWorkElement.getForecastDate().getDurationInMinutes();
        // the value must not have been saved
        assertFalse( new Integer( 180 ).equals( loadedForecastDrtnMinutes ) );
    }
        
    /**
     * Sends a plan duration with no plan start. It expects a single warning naming
     * planDate.startDate, then confirms the duration was dropped.
     */
    public void testConditionalReadOnlyPlanDurationInMinutes(WorkElement workElement) 
                throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /* 
         * set the plan date with just the duration field value 
         */
        WbsScheduleDate planDate = new WbsScheduleDate();
        // 4995 minutes equals 83.25 hours. It is also used as the successfully saved plan duration
        // in testInsertScheduleDatesSuccess, where a plan start is present.
        planDate.setDurationInMinutes(new Integer(4995));
        workElement.setPlanDate(planDate);

        // a warning is expected and the inserted value will not be saved
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400031,
                        workElement.getClass().getName(), 
                        "planDate.durationInMinutes", "planDate.startDate", workElement.getID())};
        // The element is still expected on reload, so this warning is taken to refuse only the
        // duration, not the whole save.
        verifySaveMustFail(workElement, scope, null , expectedWarnings );

        // Load and check that save has failed
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        // A null plan date gives a null duration, and the assertion on 4995 still holds.
        Integer loadedPlanDrtnMinutes = loadedWorkElement.getPlanDate() == null ? null : loadedWorkElement.getPlanDate().getDurationInMinutes();
        // the value is not saved
        assertFalse( new Integer( 4995 ).equals( loadedPlanDrtnMinutes ) );
    }
     
    /**
     * First saves complete proposed, plan and actual dates successfully. It then tries to change
     * the plan start and duration on the reloaded element and expects two warnings naming
     * actualDate.startDate. Finally it checks that the stored plan still matches the first save.
     */
    public void testConditionalReadOnlyPlanStartAndDuration(WorkElement workElement) 
                throws AssertionError, Exception

    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        // set a proposed date value
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        // The proposed, plan and actual starts fall on consecutive days, each one after the
        // previous, with month index 3 (zero-based) in all three.
        proposedDate.setStartDate(new GregorianCalendar(2006, 3, 5));
        proposedDate.setDurationInMinutes(new Integer(390));  

        // set a plan date value
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar(2006, 3, 6));
        planDate.setDurationInMinutes(new Integer(4995));        

        // set an actual date value
        WbsScheduleDate actualDate = new WbsScheduleDate();
        // The existing actual start is the field that the later warnings name when plan values
        // change.
        actualDate.setStartDate(new GregorianCalendar(2006, 3, 7));
        actualDate.setDurationInMinutes(new Integer(3990));        
        
        workElement.setProposedDate(proposedDate);
        workElement.setPlanDate(planDate);
        workElement.setActualDate(actualDate);

        // Keeping the saved object in workElement preserves the accepted plan values for the final
        // comparison, after loadedWorkElement has been changed.
        workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, scope);
       
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        
        // The change is made through getPlanDate() on the loaded object. This assumes the first
        // save stored a plan date, otherwise this line would meet a null.
        loadedWorkElement.getPlanDate().setStartDate(new GregorianCalendar());
        // 390 differs from the stored 4995, so this duration counts as a change.
        loadedWorkElement.getPlanDate().setDurationInMinutes(new Integer(390));
        
        // warnings are expected and the inserted values will not be saved
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400030,
                        loadedWorkElement.getClass().getName(), 
                        "planDate.durationInMinutes", "actualDate.startDate", loadedWorkElement.getID()),
                createRPMException(
                                400030,
                                loadedWorkElement.getClass().getName(), 
                                "planDate.startDate", "actualDate.startDate", loadedWorkElement.getID())};
        // Warnings go in the fourth argument. Both codes match and differ only in the plan field
        // named: duration first, then start.
        verifySaveMustFail(loadedWorkElement, scope, null , expectedWarnings );

        // Load and check that save has failed and the datafields have their old values
        rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement reloadedWorkElement = (WorkElement) rpmObjects[0];
        // The plan values are read from a fresh reload, not from loadedWorkElement, whose plan
        // date was changed in memory above.
        Integer loadedPlanDrtnMinutes = reloadedWorkElement.getPlanDate() == null ? null : reloadedWorkElement.getPlanDate().getDurationInMinutes();
        Calendar loadedPlanStartDate = reloadedWorkElement.getPlanDate() == null ? null : reloadedWorkElement.getPlanDate().getStartDate();
        // the value is not saved
        assertEquals( workElement.getPlanDate().getDurationInMinutes(), loadedPlanDrtnMinutes );
        // The stored plan start must equal the first save's start when both are converted to
        // strings, so the refused start did not overwrite it.
        assertEquals(HelperTestUtilities.convertCalendarToString(workElement.getPlanDate().getStartDate()),
                HelperTestUtilities.convertCalendarToString(loadedPlanStartDate) );
    }
     
    /**
     * First stores a proposed date with a plan start, then replaces the proposed date on the
     * reloaded element. It expects two warnings naming planDate.startDate and checks that the
     * stored proposed values did not change.
     */
    public void testConditionalReadOnlyProposedStartAndDuration(WorkElement workElement) 
                throws AssertionError, Exception

    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        // set a proposed date value
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(90));        

        // set a plan date value
        WbsScheduleDate planDate = new WbsScheduleDate();
        // Only a plan start is set, one that rolls into the following year. The later warnings
        // name this field.
        planDate.setStartDate(new GregorianCalendar(2005, 12, 12));
        
        workElement.setProposedDate(proposedDate);
        workElement.setPlanDate(planDate);
        // Unlike most checks, this save goes through save(...).getRpmObject() with no success
        // assertion. The reload assertions that follow are what detect a failed first save.
        workElement = (WorkElement) save(workElement, scope).getRpmObject();
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        // A new WbsScheduleDate replaces the whole proposed date, rather than editing the loaded
        // one, with a start of today and 1995 minutes.
        WbsScheduleDate proposedDate2 = new WbsScheduleDate();
        proposedDate2.setStartDate(new GregorianCalendar());
        proposedDate2.setDurationInMinutes(new Integer(1995));
        // replace the proposed date with a new start and duration
        loadedWorkElement.setProposedDate(proposedDate2);
       
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400030,
                        loadedWorkElement.getClass().getName(), 
                        "proposedDate.durationInMinutes", "planDate.startDate", loadedWorkElement.getID()),
                createRPMException(
                                400030,
                                loadedWorkElement.getClass().getName(), 
                                "proposedDate.startDate", "planDate.startDate", loadedWorkElement.getID())};
        // Two warnings share a code and both name planDate.startDate second, raised on the
        // proposed duration and the proposed start.
        verifySaveMustFail(loadedWorkElement, scope, null , expectedWarnings );
        
        // Load and check that save has failed and the datafields have their old values
        rpmObjects = loadFromXpath("/WorkElement[id='" +
                workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement reloadedWorkElement = (WorkElement) rpmObjects[0];
        // The proposed values are read from a new reload, because loadedWorkElement now holds the
        // replacement values.
        Integer loadedProposedDrtnMinutes = reloadedWorkElement.getProposedDate() == null ? null : reloadedWorkElement.getProposedDate().getDurationInMinutes();
        Calendar loadedProposedStartDate = reloadedWorkElement.getProposedDate() == null ? null : reloadedWorkElement.getProposedDate().getStartDate();
        
        //the values are not saved
        assertEquals( workElement.getProposedDate().getDurationInMinutes(), loadedProposedDrtnMinutes );
        // The stored proposed start must still equal the first save's start when both are
        // converted to strings.
        assertEquals(HelperTestUtilities.convertCalendarToString(workElement.getProposedDate().getStartDate()),
                HelperTestUtilities.convertCalendarToString(loadedProposedStartDate) );
    }
    
    /**
     * Saves a plan date with a start and duration, then clears only the start on the reloaded
     * element. It expects an error, not a warning, on planDate.startDate.
     */
    public void testFailureClearPlanStart(WorkElement workElement)
            throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /*
         * set a value for the planDate startDate
         */
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar(2006, 3, 6));
        planDate.setDurationInMinutes(new Integer(4995));
        workElement.setPlanDate(planDate);

        // The first save must succeed, so the element has an ID and a stored plan date before the
        // clearing step.
        workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, scope);

        // Load an existing workElement, set planDate.startDate to null and save and check exception
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                                   workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        // This relies on the reload returning a non-null plan date, since the first save included
        // one.
        loadedWorkElement.getPlanDate().setStartDate(null);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400065,
                        loadedWorkElement.getClass().getName(),
                        "planDate.startDate",
                        loadedWorkElement.getID())};

        // This three-argument form passes the list as expected exceptions. There is no null
        // placeholder, unlike the warning checks.
        verifySaveMustFail(loadedWorkElement, scope, expectedExceptions);
    }

    /**
     * Saves an element with no proposed date set, then clears the proposed start on the reloaded
     * element. It expects the same error code used for clearing the plan start.
     */
    public void testFailureClearProposedStart(WorkElement workElement)
            throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, scope);

        // Load an existing workElement, set proposedDate.startDate to null and save and check exception
        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
                                  workElement.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        // No proposed date was sent, yet this asserts one comes back after the save. That guards
        // the getProposedDate() call below against a null.
        assertNotNull(loadedWorkElement.getProposedDate());

        loadedWorkElement.getProposedDate().setStartDate(null);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400065,
                        loadedWorkElement.getClass().getName(),
                        "proposedDate.startDate",
                        loadedWorkElement.getID())};

        verifySaveMustFail(loadedWorkElement, scope, expectedExceptions);
    }
    
    /**
     * Sends an estimated finish one day before the estimated start. It expects a single error
     * reported on estimatedStartDate.
     */
    public void testFailureInvalidEstimatedFinishDate(WorkElement workElement) 
                throws AssertionError, Exception 
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        // Start is day 12 and finish is day 11 of the same rolled-over month, so finish comes
        // exactly one day before start.
        workElement.setEstimatedStartDate(new GregorianCalendar( 2005, 12, 12 ));
        workElement.setEstimatedFinishDate(new GregorianCalendar( 2005, 12, 11 ));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400004,
                        workElement.getClass().getName(),
                        "estimatedStartDate", 
                        workElement.getID())};

        // A null scope is passed here. The check needs only the error list and no reload.
        verifySaveMustFail(workElement, null, expectedExceptions);
    }    

    /**
     * Sends a newly constructed, empty State with a scope that requests state. It expects one
     * error on the state field.
     */
    public void testFailureInvalidState(WorkElement workElement) 
            throws AssertionError, Exception 
    {
        // Replaces the shared field instead of adding a flag to it, so this scope requests state
        // but not the schedule dates set in setUp.
        scope = new WorkElementScope();
        scope.setState(true);
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));
        // A blank State is used here, whereas testSuccessValidState passes one built by
        // DatafieldFixture.createState.
        workElement.setState(new State());

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
                createRPMException(400014,
                        workElement.getClass().getName(),
                        "state", workElement.getID())};

        verifySaveMustFail(workElement, scope, expectedExceptions);
    }    

    /**
     * Creates and saves two time codes through the fixture, one for labor and one for expense. It
     * assigns expense to timeCode1 and labor to timeCode2, and expects both slots to be rejected
     * with the same code.
     */
    public void testFailureInvalidTimeCodes(WorkElement workElement) 
            throws AssertionError, Exception 
    {
        scope = new WorkElementScope();
        // A fresh scope that requests time codes replaces the shared one, again without schedule
        // dates.
        scope.setTimeCodes(true);
        workElement.setParent(parentProject);
        // 240 characters, which stays under the 255 used elsewhere, so the name cannot add an
        // error to the expected list.
        workElement.setName(getTestString(240));

        // Both fixture calls share this scope. The boolean after it selects labor (true) or
        // expense (false), as the comments beside each call show.
        TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true, true);
        // create a time code for labor
        TimeCode timeCodeLabor = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope,
                true, this);
        // create a time code for expense
        TimeCode timeCodeExpense = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope,
                false, this);
        workElement.setTimeCode1(timeCodeExpense);
        workElement.setTimeCode2(timeCodeLabor);

        // One error per slot, with the same code and the same element ID. They differ only in
        // field name.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(400062,
                        workElement.getClass().getName(), "timeCode1",
                        workElement.getID()),
                createRPMException(400062,
                        workElement.getClass().getName(), "timeCode2",
                        workElement.getID()) };

        verifySaveMustFail(workElement, scope, expectedExceptions);
    }    

	/**
	 * Pushes each bounded field one past the accepted value used in testSuccessValidationMax: name
	 * 256 against 255, external ID and reference number 51 against 50, priority 1001 against 1000.
	 * It expects four errors.
	 */
	public void testFailureValidationMax(WorkElement workElement) 
	        throws AssertionError, Exception 
    {
	    workElement.setParent(parentProject);
	    workElement.setName(getTestString(256));
	    // External ID and reference number share the 51-character case and the same expected code
	    // as the name.
	    workElement.setExternalID(getTestString(51));
	    workElement.setReferenceNumber(getTestString(51));
        // The priority uses a different code from the length checks, and testFailureValidationMin
        // expects that same code for -1.
        workElement.setPriority(new Integer(1001));
		// The list holds name, priority, referenceNumber, externalID, in that order, all reported
		// against the same element ID.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(400001,
                        workElement.getClass().getName(), "name",
                        workElement.getID()),
                createRPMException(400003,
                        workElement.getClass().getName(), "priority",
                        workElement.getID()),
				createRPMException(400001, 
                        workElement.getClass().getName(), "referenceNumber",
                        workElement.getID()),
                createRPMException(400001, 
                        workElement.getClass().getName(), "externalID",
                        workElement.getID()) };
		
		// A null scope is passed, since no dates or other optional fields are involved.
		verifySaveMustFail(workElement, null, expectedExceptions);
	}
	
	/**
	 * Sends priority -1, one below the 0 that testSuccessValidationMin saves. It expects a single
	 * priority error.
	 */
	public void testFailureValidationMin(WorkElement workElement) 
	        throws AssertionError, Exception 
    {
	    workElement.setParent(parentProject);
		workElement.setName(getTestString(255));
        workElement.setPriority(new Integer(-1));

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(400003,
                        workElement.getClass().getName(), "priority",
                        workElement.getID()) };
		
		verifySaveMustFail(workElement, null, expectedExceptions);
	}
	    
    /**
     * Sends an actual duration larger than the plan duration, and a forecast duration smaller than
     * the actual. It expects two errors comparing those durations.
     */
    public void testFailureCompareDurations(WorkElement workElement) 
        throws AssertionError, Exception
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /* 
         * set the proposed date starting before the planDate startDate
         */
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar(2006, 3, 5));
        // 400 minutes proposed, starting one day before the plan start. The expected list has no
        // proposed-date entry.
        proposedDate.setDurationInMinutes(new Integer(400));
        /* 
         * set the plan date value
         */
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar(2006, 3, 6));
        planDate.setDurationInMinutes(new Integer(5000));
        
        /* 
         * set the actual date value greater than the plan date value
         */
        WbsScheduleDate actualDate = new WbsScheduleDate();
        actualDate.setStartDate(new GregorianCalendar(2006, 3, 7));
        // 6000 minutes exceeds the plan's 5000 by 1000. That drives the first error, pairing the
        // actual duration with the plan duration.
        actualDate.setDurationInMinutes(new Integer(6000));
        /* 
         * set the forecast date value lesser than the actual which is greater than the plan
         */
        WbsScheduleDate forecastDate = new WbsScheduleDate();
        // 5000 minutes is below the actual's 6000 and equal to the plan. That drives the second
        // error, pairing the forecast duration with the actual duration.
        forecastDate.setDurationInMinutes(new Integer(5000));
        
        workElement.setProposedDate(proposedDate);
        workElement.setPlanDate(planDate);
        workElement.setActualDate(actualDate);
        workElement.setForecastDate(forecastDate);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{         
                createRPMException(400038,
                        workElement.getClass().getName(), 
                        "actualDate.durationInMinutes","planDate.durationInMinutes", workElement.getID()),
                
                createRPMException(400037,
                        workElement.getClass().getName(), 
                        "forecastDate.durationInMinutes","actualDate.durationInMinutes", workElement.getID())};
        
        // The three-argument form treats both entries as errors, not warnings.
        verifySaveMustFail(workElement, scope, expectedExceptions);
    }
    
    
    /**
     * Saves plan, actual and forecast dates that include starts for plan and actual. It checks
     * that the dates come back and that the whole element matches on compare.
     */
    public void testInsertScheduleDatesSuccess(WorkElement workElement) 
                  throws AssertionError, Exception 
    {
		workElement.setParent(parentProject);
		workElement.setName(getTestString(255));

        /* 
         * set the planDate with different values
         */
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar(2006, 3, 6));
        planDate.setDurationInMinutes(new Integer(4995));
        /* 
         * set the actual date
         */
        WbsScheduleDate actualDate = new WbsScheduleDate();
        actualDate.setStartDate(new GregorianCalendar(2006, 3, 7));
        actualDate.setDurationInMinutes(new Integer(3990));
        /* 
         * set the forecast date 
         */
        WbsScheduleDate forecastDate = new WbsScheduleDate();
        // 6990 minutes of forecast duration, with no forecast start, since a forecast start is one
        // of the fields testReadOnlyForecastDateFields expects to be refused.
        forecastDate.setDurationInMinutes(new Integer(6990));
        
        workElement.setPlanDate(planDate);
        workElement.setActualDate(actualDate);
        workElement.setForecastDate(forecastDate);
        
		workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElement loadedWorkElement = (WorkElement) rpmObjects[0];
        // The plan and actual dates must come back for every element type. The forecast check just
        // below applies only when the element is neither a Milestone nor a Task.
        assertNotNull(loadedWorkElement.getPlanDate());
        assertNotNull(loadedWorkElement.getActualDate());
        // the forecastDate is not checked for milestone and task
        if (!(workElement instanceof Milestone || workElement instanceof Task ))
            assertNotNull(loadedWorkElement.getForecastDate());
		// The full compare runs for every type, including Milestone and Task, after the
		// type-dependent null checks.
		WorkElementFixture.compare(workElement, loadedWorkElement, scope);
	}
	    
    /**
     * Saves a valid estimated range and a 50-character reference number with the schedule-date
     * scope, then checks that the reload matches.
     */
    public void testInsertSuccess(WorkElement workElement) 
            throws AssertionError, Exception 
    {
	    workElement.setParent(parentProject);
		workElement.setName(getTestString(255));

		// The finish is one year and one day after the start, so the ordering rejected in
		// testFailureInvalidEstimatedFinishDate does not apply.
		workElement.setEstimatedStartDate(new GregorianCalendar( 2005, 12, 11 ));
        workElement.setEstimatedFinishDate(new GregorianCalendar( 2006, 12, 12 ));

		// 50 characters is the length accepted for reference numbers. 51 is rejected in
		// testFailureValidationMax.
		workElement.setReferenceNumber(getTestString(50));

		workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);
		
		WorkElementFixture.compare(workElement, (WorkElement)rpmObjects[0], scope);
	}    
	    
    /**
     * Uses a Task as the parent and expects one error on the parent field. The other parent types
     * in this class are accepted.
     */
    public void testInsertWithInvalidParent(WorkElement workElement) 
            throws AssertionError, Exception
    {
	    // retrieve a task as invalid parent for work element
	    Task parentTask = (Task) WorkElementFixture.retrieveStaticFixture( 
	            new Task(), this);
	    // The name is valid, so the parent error is the only entry the list expects.
	    workElement.setName(getTestString(255));
	    workElement.setParent(parentTask);

		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {                
                // check if the parent is of the right type
                 createRPMException( 400015, 
                    workElement.getClass().getName(), "parent", 
                    workElement.getID() ) };
         
		verifySaveMustFail(workElement, null, expectedExceptions);
	}
	
	/**
	 * Sets a valid parent but never sets a name, and expects one error on name.
	 */
	public void testInsertWithoutMandatoryFields(WorkElement workElement) 
	        throws AssertionError, Exception 
    {
	    workElement.setParent(parentProject);
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
		        // the field is mandatory, but it has no value
				createRPMException( 400006, 
                        workElement.getClass().getName(), "name", 
                        workElement.getID() ) };
		
		verifySaveMustFail(workElement, null, expectedExceptions);
	}
	
	/**
	 * Sets a valid name and an explicit null parent, and expects one error on parent.
	 */
	public void testInsertWithoutParent(WorkElement workElement) 
	        throws AssertionError, Exception 
	{
        workElement.setName(getTestString(255));
        workElement.setParent(null);     
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException( 400018, workElement.getClass().getName(),
                        "parent", workElement.getID() ) };

        verifySaveMustFail(workElement, null, expectedExceptions);
	}
	
	/**
	 * Uses a Deliverable as the parent. Save, reload and compare all use a null scope, so only the
	 * fields available without a scope are compared.
	 */
	public void testInsertWithParentDeliverable(WorkElement workElement)
	        throws AssertionError, Exception 
	{
        // retrieve a deliverable as parent for work element
        Deliverable parentDeliverable = (Deliverable) WorkElementFixture
                .retrieveStaticFixture(new Deliverable(), this);
        
        workElement.setName(getTestString(255));
        workElement.setParent(parentDeliverable);
        
        // A null scope is passed to save and load alike, unlike the checks that pass the
        // schedule-date scope.
        workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, null);
        
        RPMObject[] rpmObjects = loadFromXpath(
                "/WorkElement[id='" + workElement.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkElement);

        WorkElementFixture.compare(workElement, (WorkElement) rpmObjects[0], null);
    }
	
	/**
	 * Same flow as the deliverable check, with the shared project from setUp as the parent.
	 */
	public void testInsertWithParentProject(WorkElement workElement) 
	        throws AssertionError, Exception 
    {
	    workElement.setName(getTestString(255));
	    workElement.setParent(parentProject);
		
	    workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, null);
		
		RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);

		WorkElementFixture.compare(workElement, (WorkElement)rpmObjects[0], null); 
	}
	
	/**
	 * Same flow with a Proposal parent fetched from the fixture helper.
	 */
	public void testInsertWithParentProposal (WorkElement workElement) 
	        throws AssertionError, Exception 
	{            
	    // retrieve a proposal as parent for work element
        Proposal parentProposal = (Proposal) WorkElementFixture
                .retrieveStaticFixture(new Proposal(), this);

        workElement.setName(getTestString(255));
        workElement.setParent(parentProposal);

		workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class,null);
		
		RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);

		WorkElementFixture.compare(workElement, (WorkElement)rpmObjects[0], null);  
	}
	
	/**
	 * Same flow with a SummaryTask parent. A Task parent is rejected in
	 * testInsertWithInvalidParent.
	 */
	public void testInsertWithParentSummaryTask(WorkElement workElement) 
	        throws AssertionError, Exception 
    {
        SummaryTask summaryTask = (SummaryTask) WorkElementFixture.retrieveStaticFixture( 
                new SummaryTask(), this);

        workElement.setName(getTestString(255));
        workElement.setParent(summaryTask);
        
        workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);

		WorkElementFixture.compare(workElement, (WorkElement)rpmObjects[0], null);
    }
	
	/**
	 * Same flow with a WorkOrganization parent.
	 */
	public void testInsertWithParentWorkOrganization( WorkElement workElement ) 
	        throws AssertionError, Exception
	{
	    // retrieve a work organization as parent for work element
        WorkOrganization workOrganization = (WorkOrganization) WorkElementFixture
                .retrieveStaticFixture(new WorkOrganization(), this);

        workElement.setName(getTestString(255));
        workElement.setParent(workOrganization);
        
        workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);

		WorkElementFixture.compare(workElement, (WorkElement)rpmObjects[0], null);
	} 

	/**
	 * Same flow with a WorkProduct parent.
	 */
	public void testInsertWithParentWorkProduct(WorkElement workElement) 
	        throws AssertionError, Exception 
	{
        // retrieve a work product as parent for work element
        WorkProduct workProduct = (WorkProduct) WorkElementFixture
                .retrieveStaticFixture(new WorkProduct(), this);

        workElement.setName(getTestString(255));
        workElement.setParent(workProduct);
        
        workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, null);

        RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);

		WorkElementFixture.compare(workElement, (WorkElement)rpmObjects[0], null);
	}

	/**
	 * Sends actual finish, hours, days and work hours, and no actual start or duration. It expects
	 * one warning with the same code for each of the four fields.
	 */
	public void testReadOnlyActualDateFields(WorkElement workElement) 
			throws AssertionError, Exception 
      {
    	workElement.setParent(parentProject);
    	workElement.setName(getTestString(255));

    	/* 
         * set the actual date 
         */
    	WbsScheduleDate actualDate = new WbsScheduleDate();
    	actualDate.setFinishDate(new GregorianCalendar());
    	// 3.3 is used for both hours and work hours, and 3 for days. The values only need to be
    	// present.
    	actualDate.setHours(new Double(3.3));
    	actualDate.setDays(new Double(3));
    	actualDate.setWorkHours(new Double(3.3));
    	workElement.setActualDate(actualDate);
    	  
    	// Four warnings in field order: finishDate, hours, days, workHours, each with a single
    	// field path.
    	RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
    			createRPMException(
    					400046,
    					workElement.getClass().getName(), 
    					"actualDate.finishDate", workElement.getID()),
    					  createRPMException(
    							  400046,
    							  workElement.getClass().getName(), 
    							  "actualDate.hours",workElement.getID()),
    							  
    							  createRPMException(
    									  400046,
    									  workElement.getClass().getName(), 
    									  "actualDate.days", workElement.getID()),
    									  
    									  createRPMException(
    											  400046,
    											  workElement.getClass().getName(), 
    											  "actualDate.workHours", workElement.getID()) };
    	verifySaveMustFail(workElement, scope, null , expectedWarnings );
      }
    
    /**
     * Sends every forecast field except the duration and expects a warning for each of the five,
     * start included.
     */
    public void testReadOnlyForecastDateFields(WorkElement workElement) 
    	throws AssertionError, Exception 
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /* 
         * set the forecast date
         */
        WbsScheduleDate forecastDate = new WbsScheduleDate();
        // A forecast start is among the refused fields here, unlike for the plan, where a start is
        // required alongside a duration.
        forecastDate.setStartDate(new GregorianCalendar());
        forecastDate.setFinishDate(new GregorianCalendar());
        forecastDate.setHours(new Double(3.3));
        forecastDate.setDays(new Double(3));
        forecastDate.setWorkHours(new Double(3.3));
        workElement.setForecastDate(forecastDate);
        
        // Five warnings: finishDate, startDate, hours, days, workHours.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "forecastDate.finishDate", workElement.getID()),
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "forecastDate.startDate", workElement.getID()),
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "forecastDate.hours",workElement.getID()),
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "forecastDate.days", workElement.getID()),
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "forecastDate.workHours", workElement.getID()) };
        verifySaveMustFail(workElement, scope, null , expectedWarnings);
    }

    /**
     * Sends plan finish, hours, days and work hours with no start or duration, and expects four
     * warnings with the same code.
     */
    public void testReadOnlyPlanDateFields(WorkElement workElement) 
    	throws AssertionError, Exception 
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        /* 
         * set the plan date
         */
        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setFinishDate(new GregorianCalendar());
        planDate.setHours(new Double(3.3));
        planDate.setDays(new Double(3));
        planDate.setWorkHours(new Double(3.3));
        workElement.setPlanDate(planDate);
        
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "planDate.finishDate", workElement.getID()),
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "planDate.hours",workElement.getID()),
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "planDate.days", workElement.getID()),
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "planDate.workHours", workElement.getID()) };
        verifySaveMustFail(workElement, scope, null, expectedWarnings);
    }
    
    /**
     * Sets the same four proposed fields as the plan and actual checks.
     */
    public void testReadOnlyProposedDateFields(WorkElement workElement) 
    	throws AssertionError, Exception 
    {
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));

        // set the proposedDate
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setFinishDate(new GregorianCalendar());
        proposedDate.setHours(new Double(3.3));
        proposedDate.setDays(new Double(3));
        proposedDate.setWorkHours(new Double(3.3));
        workElement.setProposedDate(proposedDate);
        
        // Only proposedDate.workHours is expected. Finish, hours and days were also sent but have
        // no entry in this list.
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
                createRPMException(
                        400046,
                        workElement.getClass().getName(), 
                        "proposedDate.workHours", workElement.getID())};
        verifySaveMustFail(workElement, scope, null, expectedWarnings);
    }

    /**
     * Saves each bounded field at the largest value these checks accept: name 255, external ID and
     * reference number 50, priority 1000. It then reloads and compares.
     */
    public void testSuccessValidationMax(WorkElement workElement) 
            throws AssertionError, Exception
	{
		workElement.setParent(parentProject);
		workElement.setName(getTestString(255));
		workElement.setExternalID(getTestString(50));
		workElement.setReferenceNumber(getTestString(50));
        workElement.setPriority(new Integer(1000));

		workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, null);
		
		RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);
		WorkElementFixture.compare(workElement, (WorkElement) rpmObjects[0], null);
	}
    
	/**
	 * Saves priority 0, the lowest value these checks accept, with -1 rejected in
	 * testFailureValidationMin.
	 */
	public void testSuccessValidationMin(WorkElement workElement) 
            throws AssertionError, Exception
	{
        workElement.setParent(parentProject);
        workElement.setName(getTestString(255));
        workElement.setPriority(new Integer(0));

        workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, null);
        
		RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);
        WorkElementFixture.compare(workElement, (WorkElement)rpmObjects[0], null);
 	}
		        
    /**
     * Saves a state built by DatafieldFixture for this element, using a scope that requests state,
     * and checks that it round-trips.
     */
    public void testSuccessValidState(WorkElement workElement) 
    		throws AssertionError, Exception 
    {
		// The fresh scope requests only state, so the compare below covers state without schedule
		// dates.
		scope = new WorkElementScope();
		scope.setState(true);
		workElement.setParent(parentProject);
		workElement.setName(getTestString(255));		
		// The fixture receives the element, which lets it build a state for that element. Contrast
		// this with the blank State in testFailureInvalidState.
		workElement.setState(DatafieldFixture.createState(workElement));

		workElement = (WorkElement) saveMustSucceed(workElement, WorkElement.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/WorkElement[id='" +
				workElement.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof WorkElement);
		WorkElementFixture.compare(workElement, (WorkElement)rpmObjects[0], scope);
	}    

    /**
     * Takes a SimpleNode, which has effortDriven and taskType fields, instead of a WorkElement. It
     * marks the node effort-driven with the DefaultTask type and expects one warning on
     * effortDriven.
     */
    public void testFailureEffortDrivenWithDefaultTask(SimpleNode simpleNode) 
            throws AssertionError, Exception
    {
        simpleNode.setParent(parentProject);
        simpleNode.setName(getTestString(255));
        simpleNode.setEffortDriven(Boolean.TRUE);
        simpleNode.setTaskType(TaskType.DefaultTask);

        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] { 
                createRPMException(
                        407020,
                        simpleNode.getClass().getName(), 
                        "effortDriven", simpleNode.getID())};
        // A null scope is passed, and the warning list goes in the fourth argument after a null.
        verifySaveMustFail(simpleNode, null, null, expectedWarnings);
        
    }
}
