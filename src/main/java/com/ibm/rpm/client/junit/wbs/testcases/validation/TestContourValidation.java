package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Contour;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.types.ContourType;

import java.util.Calendar;

/**
 * <p/>
 * Validation test-cases for Contour.
 */
public class TestContourValidation extends TestResourceTaskAssignmentValidation {

    /**
     * The scope asks for the resource, an empty task assignment scope and the parent work element,
     * so fixtures come back with a task assignment attached.
     */
    public void setUp() throws Exception {
        super.setUp();
        rtaScope.setResource(resourceScope);
        // A non-null task assignment scope is required by most tests;
        // testValidateWithoutTaskAssignment clears it to trigger error 407511.
        rtaScope.setTaskAssignment(new TaskAssignmentScope());
        rtaScope.setParent(workElementScope);
    }

    /**
     * Work can't be specified when when contour type is "as soon as possible".
     *
     * @throws Exception
     */
    public void testValidateContourASAPForWork() throws Exception {
        // The false argument is passed through to the fixture unchanged; every test here builds a
        // new assignment that has not been saved, so the contour is checked on create.
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.ASAP);
        contour.setStartDate(Calendar.getInstance());
        contour.setFinishDate(Calendar.getInstance());
        // Work is the one field that makes this contour invalid; start and finish are both set so
        // that the mandatory check (407512) is not the one that fires.
        contour.setWork(new Double(4));

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: is not valid for task assignment with contour type
         * "as soon as possible"
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407508, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * As soon as possible contour type requires start date.
     *
     * @throws Exception
     */
    public void testValidateContourASAPMissingStartDate() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.ASAP);
        // Only the start date is left out, so the mandatory-field error 407512 is expected rather
        // than a contour error.
        contour.setFinishDate(Calendar.getInstance());

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * mandatory :<xx>: is missing
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407512, resourceTask.getClass().getName(), "mandatory",
                resourceTask.getID())});
    }

    /**
     * Finish date and effort can't be specified when contour type is "as soon
     * as possible".
     *
     * @throws Exception
     */
    public void testValidateMutuallyExclusionForASAP() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.ASAP);
        contour.setStartDate(Calendar.getInstance());
        contour.setFinishDate(Calendar.getInstance());
        // Finish date and effort are both given, so the ASAP mutual-exclusion error 407516 fires.
        contour.setEffortInMinutes(new Integer(2));

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: is not valid for task assignment in that the three
         * fields
         * "finish date" and
         * "end after # occurrence" and
         * "effort" are mutually exclusive.
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407516, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * ASAP contour with only a start date set.
     *
     * @throws Exception
     */
    public void testValidateMutuallyExclusionForASAP2() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.ASAP);
        // With only a start date and no finish date, occurrences or effort, the same 407516 error
        // as the previous test is expected.
        contour.setStartDate(Calendar.getInstance());

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: is not valid for task assignment in that the three
         * fields
         * "finish date" and
         * "end after # occurrence" and
         * "effort" are mutually exclusive.
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407516, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * Start date required in case of specifies effort and hours per day.
     *
     * @throws Exception
     */
    public void testValidateContourHoursPerDayMissingStartDate() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.HoursPerDay);
        contour.setWork(new Double(4));
        // Work and finish date are present and only the start date is missing, so 407512 is
        // expected for hours per day as well.
        contour.setFinishDate(Calendar.getInstance());

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * mandatory :<xx>: is missing
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407512, resourceTask.getClass().getName(), "mandatory",
                resourceTask.getID())});
    }

    /**
     * Finish date must not be before start date.
     *
     * @throws Exception
     */
    public void testValidateContourHoursPerDayInvalidFinishDate() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.HoursPerDay);
        contour.setFinishDate(Calendar.getInstance());

        Calendar startDate = Calendar.getInstance();
        // The start date is one day after the finish date, which is the condition for error
        // 407514.
        startDate.add(Calendar.DAY_OF_YEAR, 1);
        contour.setStartDate(startDate);
        // Effort of zero minutes is set here; the expected error is still the date-order one,
        // 407514, not a mutual-exclusion error.
        contour.setEffortInMinutes(new Integer(0));
        contour.setWork(new Double(4));
        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: is not valid for task assignment in that start date
         * must not be later than calculated or specified finish date.
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407514, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * ASAP contour finish date must not be less than start date.
     *
     * @throws Exception
     */
    public void testValidateInvalidFinishDateForASAP() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.ASAP);
        contour.setFinishDate(Calendar.getInstance());

        Calendar startDate = Calendar.getInstance();
        // The same one-day inversion as the hours-per-day case; ASAP reports it with the same
        // code, 407514.
        startDate.add(Calendar.DAY_OF_YEAR, 1);
        contour.setStartDate(startDate);

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * start date later than finish date
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407514, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * Contour can't be set when task assignment is not set.
     *
     * @throws Exception
     */
    public void testValidateWithoutTaskAssignment() throws Exception {
        // Clearing the task assignment scope must be done before the fixture is created, because
        // the fixture reads the scope.
        rtaScope.setTaskAssignment(null);
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.HoursPerDay);
        Calendar startDate = Calendar.getInstance();
        contour.setStartDate(startDate);
        contour.setFinishDate(Calendar.getInstance());
        contour.setEffortInMinutes(new Integer(0));

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: can't be set until task assignment is set
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407511, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * Saving without a contour set must succeed.
     *
     * @throws Exception
     */
    public void testValidateWithoutContourSet() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        // The proposed duration is cleared on the fixture's task assignment before a save with no
        // contour, which must succeed.
        resourceTask.getTaskAssignment().setProposedDurationHours(null);

        saveMustSucceed(resourceTask, resourceTask.getClass(), null);
    }

    /**
     * Creates failure if you try to save contour and it's being updated.
     *
     * @throws Exception
     */
    public void testValidateContoursDuringUpdate() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);
        // The assignment is saved first so that the contour below is set on an update, not a
        // create.
        SingleResult sr = save(resourceTask, rtaScope);
        // The saved object replaces the local one only when the server returns it; otherwise the
        // unsaved instance is kept.
        if (sr.getRpmObject() != null) {
            resourceTask = (ResourceTaskAssignment) sr.getRpmObject();
        }

        Contour contour = new Contour();
        contour.setContourType(ContourType.ASAP);
        contour.setFinishDate(Calendar.getInstance());

        Calendar startDate = Calendar.getInstance();
        contour.setStartDate(startDate);

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: can't be set during update
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407510, resourceTask.getClass().getName(), "contour", null)});
    }

    /**
     * Finish date and effort can't be specified when contour type is not "as soon as possible".
     *
     * @throws Exception
     */
    public void testValidateMutuallyExclusionWhenNotASAP() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.HoursPerDay);
        contour.setStartDate(Calendar.getInstance());
        contour.setFinishDate(Calendar.getInstance());
        // Finish date and effort are both set with a type other than ASAP, which gives 407517, the
        // non-ASAP counterpart of 407516.
        contour.setEffortInMinutes(new Integer(2));

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: is not valid for task assignment in that the
         * following three fields
         * "finish date" and
         * "end after # occurrence" and
         * "effort" are mutually exclusive.
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407517, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * Occurrence and effort are mutually exclusive.
     *
     * @throws Exception
     */
    public void testValidateMutuallyExclusionWhenNotASAP2() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.HoursPerDay);
        contour.setStartDate(Calendar.getInstance());
        // Occurrences together with effort breaks the same three-way exclusion rule, with code
        // 407517.
        contour.setOccurrences(new Integer(2));
        contour.setEffortInMinutes(new Integer(2));

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: is not valid for task assignment in that the
         * following three fields
         * "finish date" and
         * "end after # occurrence" and
         * "effort" are mutually exclusive.
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407517, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * Occurrence and finish date are mutually exclusive.
     *
     * @throws Exception
     */
    public void testValidateMutuallyExclusionWhenNotASAP3() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        contour.setContourType(ContourType.HoursPerDay);
        contour.setStartDate(Calendar.getInstance());
        // Occurrences together with a finish date gives 407517 as well; together these three tests
        // cover each pair of the three exclusive fields.
        contour.setOccurrences(new Integer(2));
        contour.setFinishDate(Calendar.getInstance());

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: is not valid for task assignment in that the
         * following three fields
         * "finish date" and
         * "end after # occurrence" and
         * "effort" are mutually exclusive.
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407517, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }

    /**
     * Invalid contour type
     *
     * @throws Exception
     */
    public void testInvalidContourType() throws Exception {
        resourceTask = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);

        Contour contour = new Contour();
        // Only ASAP and hours per day are accepted for a contour, so HoursPerMonth triggers 407519
        // before any date or effort checks.
        contour.setContourType(ContourType.HoursPerMonth);

        resourceTask.setContour(contour);

        /*
         * Expected error:
         * contour :<xx>: must be one of the following: ASAP, hours per day
         */
        verifySaveMustFail(resourceTask, null, new RPMExceptionMock[]{createRPMException(
                407519, resourceTask.getClass().getName(), "contour",
                resourceTask.getID())});
    }
}
