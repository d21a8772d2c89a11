/*
 * Tests how a resource's task assignment is scheduled from a Contour. Each test optionally builds
 * a contour of a given ContourType and effort mode, saves the assignment, and reloads it with its
 * task assignment. It then compares the stored start and finish dates, effort (EETC hours) and
 * units with what the contour asked for. saveAndValidateContouredAssignment fixes the order save,
 * reload, validate. createContour fills the contour from the shared static constants, and validate
 * and its helpers derive expected values from that contour. The tests read assignment and
 * mainScope, which setUp here does not assign, so both must be set before a test method runs.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.wbs.containers.Contour;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ContourType;

import java.util.Calendar;

public class AbstractTestContour extends ClientTestController {

    /**
     * The assignment under test. During each save-and-validate run it is replaced first by the
     * saved copy and then by the reloaded copy.
     */
    protected ResourceTaskAssignment assignment = null;
    /**
     * Task saved in setUp together with its containing project.
     */
    protected WorkElement parentWorkElement = null;
    /**
     * Scope passed when saving the assignment.
     */
    protected ResourceTaskAssignmentScope mainScope = null;

    /**
     * Effort modes for createContour. NONE matches no switch case, so no effort, finish date or
     * occurrences are set. EFFORT asks for 1440 minutes, FINISHDATE sets a finish date, and
     * OCCURRENCES sets the occurrence count.
     */
    protected static final int EFFORT_TYPE_NONE = -1;
    protected static final int EFFORT_TYPE_EFFORT = 0;
    protected static final int EFFORT_TYPE_FINISHDATE = 1;
    protected static final int EFFORT_TYPE_OCCURRENCES = 2;

    /**
     * Eight working hours of 60 minutes give 480 minutes per day; three such days, 1440 minutes,
     * is the effort target.
     */
    protected static final int numOfDays = 3;
    protected static final int minutesPerDay = 480;

    /**
     * Both Calendars are captured once at class load and shared by every test. createContour moves
     * finishDate forward in place, so its value depends on how many finish-date contours were
     * built earlier.
     */
    protected static final Calendar startDate = Calendar.getInstance();
    protected static final Calendar finishDate = Calendar.getInstance();
    // Contour work values
    protected static final Double workHoursPerDay = new Double(3);
    /**
     * 37.5 percent of an 8-hour day is 3 hours, matching workHoursPerDay, so both contour kinds
     * describe the same daily load.
     */
    protected static final Double percentilePerDay = new Double(37.50);
    /**
     * Eight occurrences of 3 hours give 8 × 180 = 1440 minutes, the same total as
     * EFFORT_TYPE_EFFORT.
     */
    protected static final Integer occurrences = new Integer(8);


    /**
     * Creates and saves the parent task after the controller's own setup has run.
     */
    public void setUp() throws Exception {
        super.setUp();
        parentWorkElement = createSaveParentWorkElement();
    }


    /**
     * With no contour, the expected effort comes from the proposed duration: 8 hours gives 480
     * minutes, which must equal EETC hours × 60.
     */
    public void testAssignResourceWithNoContour() throws Exception {
        assignment.getTaskAssignment().setProposedDurationHours(new Double(8));
        saveAndValidateContouredAssignment(null, EFFORT_TYPE_NONE);
    }


    /**
     * ASAP carries no work value; validate then expects units of exactly 100.
     */
    public void testAssignUsingContourTypeASAPForEffort() throws Exception {
        saveAndValidateContouredAssignment(ContourType.ASAP, EFFORT_TYPE_EFFORT);
    }


    public void testAssignUsingContourTypeASAPForFinishDate() throws Exception {
        saveAndValidateContouredAssignment(ContourType.ASAP, EFFORT_TYPE_FINISHDATE);
    }


    public void testAssignUsingContourTypeHoursPerDayForEffort() throws Exception {
        saveAndValidateContouredAssignment(ContourType.HoursPerDay, EFFORT_TYPE_EFFORT);
    }


    public void testAssignUsingContourTypeHoursPerDayForFinishDate() throws Exception {
        saveAndValidateContouredAssignment(ContourType.HoursPerDay, EFFORT_TYPE_FINISHDATE);
    }


    public void testAssignUsingContourTypeHoursPerDayForOccurrences() throws Exception {
        saveAndValidateContouredAssignment(ContourType.HoursPerDay, EFFORT_TYPE_OCCURRENCES);
    }


    public void testAssignUsingContourTypePercentagePerDayForEffort() throws Exception {
        saveAndValidateContouredAssignment(ContourType.PercentilePerDay, EFFORT_TYPE_EFFORT);
    }


    public void testAssignUsingContourTypePercentagePerDayForFinishDate() throws Exception {
        saveAndValidateContouredAssignment(ContourType.PercentilePerDay, EFFORT_TYPE_FINISHDATE);
    }


    public void testAssignUsingContourTypePercentagePerDayForOccurrences() throws Exception {
        saveAndValidateContouredAssignment(ContourType.PercentilePerDay, EFFORT_TYPE_OCCURRENCES);
    }


    /**
     * Precondition: assignment is non-null. A null contourType skips contour creation and leaves
     * any contour already on the assignment as it is; validate then takes its no-contour branch.
     */
    protected void saveAndValidateContouredAssignment(ContourType contourType, int effortType) throws Exception {
        Contour contour = null;
        if (contourType != null) {
            contour = createContour(contourType, effortType);
            assignment.setContour(contour);
        }
                
        // save
        assignment = (ResourceTaskAssignment) save(assignment, mainScope).getRpmObject();
        assertNotNull(assignment);
        
        // reload assignment
        assignment = loadAssignment();
        
        // validation
        validate(contour, assignment.getTaskAssignment());
    }


    /**
     * The start date is always set. Work is set only for HoursPerDay (3) and PercentilePerDay
     * (37.5), so ASAP contours leave it null.
     */
    private Contour createContour(ContourType contourType, int effort) {
        Contour ctr = new Contour();
        ctr.setContourType(contourType);
        ctr.setStartDate(startDate);

        if (contourType.equals(ContourType.HoursPerDay)) {
            ctr.setWork(workHoursPerDay);
        } else if (contourType.equals(ContourType.PercentilePerDay)) {
            ctr.setWork(percentilePerDay);
        }

        switch (effort) {
            case EFFORT_TYPE_EFFORT:
                // want to have effort of 3 days (3 * 8 hours * 60 minutes)
                ctr.setEffortInMinutes(new Integer(3 * minutesPerDay));
                break;
            case EFFORT_TYPE_FINISHDATE:
                // Adds numOfDays to the shared static finishDate rather than to a copy. A second
                // finish-date contour in the same run therefore lands three days later still.
                finishDate.add(Calendar.DAY_OF_MONTH, numOfDays);
                ctr.setFinishDate(finishDate);
                break;
            case EFFORT_TYPE_OCCURRENCES:
                // effort occurrences should be set when unit is HoursPerDay or PercentilePerDay
                if (!contourType.equals(ContourType.ASAP)) {
                    ctr.setOccurrences(occurrences);
                } else {
                    fail("Field Occurrences should not be populated for Contour type ASAP");
                }
                break;
        }

        return ctr;
    }


    /**
     * The nested TaskAssignmentScope makes the reload include the task assignment. Each not-null
     * check guards a value that validate dereferences, so a missing field fails here as an
     * assertion rather than as a NullPointerException later.
     */
    private ResourceTaskAssignment loadAssignment() throws Exception {
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        rtaScope.setTaskAssignment(new TaskAssignmentScope());
        assignment = (ResourceTaskAssignment) loadFromID(assignment, rtaScope);
        assertNotNull(assignment);
        assertNotNull(assignment.getTaskAssignment());
        assertNotNull(assignment.getTaskAssignment().getEETCHours());
        assertNotNull(assignment.getTaskAssignment().getAssignmentFinishDate());
        assertNotNull(assignment.getTaskAssignment().getAssignmentStartDate());
        assertNotNull(assignment.getTaskAssignment().getUnitsPercentage());
        assertNotNull(assignment.getTaskAssignment().getProposedDurationHours());
        return assignment;
    }


    private void validate(Contour contour, TaskAssignment taskAssignment) {
        Calendar actualStartDate = taskAssignment.getAssignmentStartDate();
        Calendar actualFinishDate = taskAssignment.getAssignmentFinishDate();
        // EETC hours become whole minutes by truncation: 24.0 hours gives 1440, and 23.99 hours
        // gives 1439.
        Integer actualEffortInMinutes = new Integer(new Double(taskAssignment.getEETCHours().doubleValue() * 60).intValue());
        Double actualUnits = taskAssignment.getUnitsPercentage();
        int proposedDurationInMinutes =
            new Double(taskAssignment.getProposedDurationHours().doubleValue() * 60).intValue();

        if (contour != null) {
            Calendar expectedStartDate = contour.getStartDate();
            Calendar expectedFinishDate = contour.getFinishDate();
            Integer expectedEffortInMinutes = contour.getEffortInMinutes();
            Double expectedWork = contour.getWork();
            Integer occurrences = contour.getOccurrences();
            ContourType contourType = contour.getContourType();

            // validate start date, which should be equal to the one specified in the contour
            validateDate(expectedStartDate, actualStartDate);

            // an effort given in the contour is checked first, otherwise the finish date
            if (expectedEffortInMinutes != null && expectedEffortInMinutes.intValue() > 0) {
                // EFFORT contours must come back with exactly 1440 minutes. FINISHDATE contours
                // leave effort null and fall through to the date check. OCCURRENCES contours set
                // neither, so only the start date is checked at this stage.
                assertEquals(expectedEffortInMinutes.intValue(), actualEffortInMinutes.intValue());
            } else if (expectedFinishDate != null) {
                // validate finish date
                validateDate(expectedFinishDate, actualFinishDate);
            }

            // validate Units
            if (contourType.equals(ContourType.ASAP)) {
                // ASAP units are compared with == on doubles, so the stored value must be exactly
                // 100.0.
                double expectedValue = 100.00;
                assertTrue(expectedValue == actualUnits.doubleValue());
            } else if (contourType.equals(ContourType.HoursPerDay)) {
                // Inside both helpers, occurrences rather than the passed effort drive the effort
                // check; the expected effort argument is overwritten there.
                validateHoursPerDayContour(expectedEffortInMinutes, actualEffortInMinutes, expectedWork, actualUnits,
                        occurrences);
            } else if (contourType.equals(ContourType.PercentilePerDay)) {
                validatePercentageDayContour(expectedEffortInMinutes, actualEffortInMinutes, expectedWork,
                        actualUnits, occurrences);
            }
        } else {
            // With no contour, the effort in minutes must equal the proposed duration in minutes,
            // both truncated from hours × 60.
            assertEquals(proposedDurationInMinutes, actualEffortInMinutes.intValue());
        }
    }


    /**
     * Units are work hours as a share of an 8-hour day: 3 / 8 × 100 = 37.5, compared exactly with
     * ==. When occurrences is set, effort must equal work × 60 × occurrences, 3 × 60 × 8 = 1440
     * minutes; otherwise effort is not checked here.
     */
    private void validateHoursPerDayContour(Integer expectedEffortInMinutes, Integer actualEffortInMinutes,
            Double expectedWork, Double actualUnits, Integer occurrences) {
        // validate units
        double expectedUnits = (expectedWork.doubleValue() / 8) * 100;
        assertTrue(expectedUnits == actualUnits.doubleValue());

        // validate effort
        if (occurrences != null) {
            expectedEffortInMinutes =
                new Integer(new Double((expectedWork.doubleValue() * 60) * occurrences.intValue()).intValue());
            assertEquals(expectedEffortInMinutes.intValue(), actualEffortInMinutes.intValue());
        }
    }


    /**
     * Units must equal the contour's percentage exactly, via Double.equals. With occurrences, the
     * percentage becomes hours per day, 37.5 / 100 × 8 = 3, and effort must be 3 × 60 × 8 = 1440
     * minutes.
     */
    private void validatePercentageDayContour(Integer expectedEffortInMinutes, Integer actualEffortInMinutes,
            Double expectedWork, Double actualUnits, Integer occurrences) {

        // Units
        assertEquals(expectedWork, actualUnits);
        // effort
        if (occurrences != null) {
            double hoursPerDay = expectedWork.doubleValue() / 100 * 8;
            expectedEffortInMinutes =
                new Integer(new Double((hoursPerDay * 60) * occurrences.intValue()).intValue());
            assertEquals(expectedEffortInMinutes.intValue(), actualEffortInMinutes.intValue());
        }
    }


    /**
     * Compares only year, month and day, so time of day is ignored. A weekend expected date is
     * first moved back to Friday, Saturday by one day and Sunday by two. This shift is made in
     * place on the Calendar passed in.
     */
    private void validateDate(Calendar expectedDate, Calendar actualDate) {
        assertNotNull(expectedDate);
        assertNotNull(actualDate);

        // If start/finish date of the contour is Saturday or Sunday, contour will display dates on Friday
        int dayOfWeek = expectedDate.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY) {
            expectedDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        if (dayOfWeek == Calendar.SUNDAY) {
            expectedDate.add(Calendar.DAY_OF_MONTH, -2);
        }
        assertEquals(expectedDate.get(Calendar.YEAR), actualDate.get(Calendar.YEAR));
        assertEquals(expectedDate.get(Calendar.MONTH), actualDate.get(Calendar.MONTH));
        assertEquals(expectedDate.get(Calendar.DAY_OF_MONTH), actualDate.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * The containing-project sub-scope makes the saved task come back with its project filled in,
     * which the second assertion requires.
     */
    private WorkElement createSaveParentWorkElement() throws Exception {
        WorkElementScope taskScope = new WorkElementScope();
        taskScope.setContainingProject(new WorkElementScope());
        WorkElement parentWorkElement = WorkElementFixture.createSaveFixture(new Task(), taskScope, this);
        assertNotNull(parentWorkElement);
        assertNotNull(parentWorkElement.getContainingProject());
        return parentWorkElement;
    }
}
