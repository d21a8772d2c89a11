/*
 * Checks how security role flags on a parent proposal and its one child task decide whether the
 * task's proposed dates can be saved, and whether proposed dates are returned on load. setUp
 * creates and saves the parent, then the task under it, and each must come back with exactly one
 * resource task assignment whose security role the flag helpers edit and save. The save test flips
 * the edit-proposed-dates flags and then moves the task's proposed start date and duration; the
 * load test flips the view-schedule flag on both elements and reloads the parent with its child.
 * The fields parent, task, workElementScope and durationIndex carry state across the steps of one
 * test.
 */
package com.ibm.rpm.client.junit.security.testcases.role.fixes;

import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.security.containers.AbstractDeliverableSecurityRole;
import com.ibm.rpm.security.containers.AbstractWbsSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * Checks that the security role flags of a parent and its child task control
 * saving and loading of proposed schedule dates.
 */
public class TestRATLC00253170Local extends BaseRoleSecurityTestLocal {

    AggregateNode parent = null;
    SimpleNode task = null;
    /**
     * Used for every save here; it asks for schedule dates and resource task assignments, which
     * validateWorkElement needs.
     */
    WorkElementScope workElementScope = null;
    /**
     * Raised on each save attempt, so successive saves ask for 10, 11, 12 and 13 days.
     */
    int durationIndex = 0;

    protected void setUp() throws Exception {
        super.setUp();

        workElementScope = new WorkElementScope();
        workElementScope.setScheduleDates(true);
        workElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());

        // The parent must exist first, because createSaveTask reads the parent field.
        parent = createSaveProject();
        task = createSaveTask();
    }

    public void testSaveProposedDate() throws Exception {
        // The save should fail only when neither the parent's flag nor the child's flag allows
        // editing proposed dates.
        runSave(false, false, false);
        runSave(true, false, true);
        runSave(false, true, true);
        runSave(true, true, true);
    }

    public void testLoadProposedDate() throws Exception {
        runLoad(false);
        runLoad(true);
    }

    private void runSave(boolean parentFlagValue, boolean childFlagValue, boolean canSave) throws Exception {
        modifyCanEditProposedDatesFlag(parent, parentFlagValue);
        modifyCanEditProposedDatesFlag(task, childFlagValue);
        modifyAndSaveProposedDateForTask(canSave);
    }

    private void runLoad(boolean canView) throws Exception {
        // Create WorkelementScope
        WorkElementScope workElementScope = createScopeForLoad();

        modifyCanViewScheduleInfoFlag(parent, canView);
        modifyCanViewScheduleInfoFlag(task, canView);

        // Loads the saved parent again with a scope that also asks for its children's schedule
        // dates.
        AggregateNode loadedElement = (AggregateNode)loadFromID(parent, workElementScope);
        validateLoad(loadedElement, canView);
    }

    private WorkElementScope createScopeForLoad() {
        WorkElementScope workElementScope = new WorkElementScope();
        WorkElementScope taskScope = new WorkElementScope();
        taskScope.setScheduleDates(true);

        // Without this child scope the child's proposed date would not be requested, and
        // validateLoad could not check it.
        workElementScope.setChildren(taskScope);
        workElementScope.setScheduleDates(true);
        return workElementScope;
    }

    private Task createSaveTask() throws Exception {
        // create and save new task
        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setParent(parent);

        task = (Task) save(task, workElementScope).getRpmObject();
        validateWorkElement(task);

        return task;
    }

    private void modifyAndSaveProposedDateForTask(boolean canSave) throws Exception {

        int minutesPerDay = parent.getMinutesPerDay();
        // If minutesPerDay were 480, the first call would ask for 4800 minutes and the second for
        // 5280; the index grows even when the save is expected to fail.
        int durationInMinutes = (10 + durationIndex++) * minutesPerDay;

        // modify saved task
        WbsScheduleDate proposedDate = task.getProposedDate();
        Calendar startDate = proposedDate.getStartDate();
        // Calendar.add changes this Calendar in place, and the same object is later compared with
        // the saved start date.
        startDate.add(Calendar.DATE, 1);

        WbsScheduleDate updatedProposedDate = new WbsScheduleDate();
        updatedProposedDate.setStartDate(startDate);
        updatedProposedDate.setDurationInMinutes(new Integer(durationInMinutes));

        task.setProposedDate(updatedProposedDate);

        // save modified task in Store and validate it
        Task savedTask = (Task) saveAndValidate(task, workElementScope, canSave);

        // When the save is refused, the task field keeps its unsaved proposed date, and the next
        // runSave starts from it.
        if (canSave) {

            task = savedTask;
            validateWorkElement(task);

            // Only year, month and day are compared, so differences in time of day do not fail the
            // test.
            validateDate(startDate, task.getProposedDate().getStartDate());
            assertEquals(durationInMinutes, task.getProposedDate().getDurationInMinutes().intValue());
        }
    }

    private void validateWorkElement(WorkElement workElement) {

        assertNotNull(workElement);
        assertNotNull(workElement.getProposedDate());

        assertNotNull(workElement.getResourceTaskAssignments());
        // Exactly one assignment is required, because the flag helpers always edit assignment [0].
        assertTrue(workElement.getResourceTaskAssignments().length == 1);
        assertNotNull(workElement.getResourceTaskAssignments()[0]);
    }

    private void validateLoad(AggregateNode workElement, boolean canView) {
        assertNotNull(workElement);
        assertNotNull(workElement.getChildren());
        assertTrue(workElement.getChildren().length == 1);
        assertNotNull(workElement.getChildren()[0]);

        // The same canView value was set on both roles, so both proposed dates must be present or
        // both absent.
        if (canView) {
            assertNotNull(workElement.getProposedDate());
            assertNotNull(workElement.getChildren()[0].getProposedDate());        
        } else {
            assertNull(workElement.getProposedDate());
            assertNull(workElement.getChildren()[0].getProposedDate());
        }
    }

    private void validateDate(Calendar expected, Calendar actual) {
        assertNotNull(expected);
        assertNotNull(actual);

        assertEquals(expected.get(Calendar.YEAR), actual.get(Calendar.YEAR));
        assertEquals(expected.get(Calendar.MONTH), actual.get(Calendar.MONTH));
        assertEquals(expected.get(Calendar.DATE), actual.get(Calendar.DATE));
    }

    private void modifyCanEditProposedDatesFlag(WorkElement workElement, boolean value) throws Exception {

        // Aggregate nodes such as the proposal get the flag for their children's proposed dates
        // through a deliverable role; other elements get the task role's own flag.
        AbstractWbsSecurityRole securityRole = (AbstractWbsSecurityRole) workElement.getResourceTaskAssignments()[0].getSecurityRole();

        // modify the securityRole
        if (AggregateNode.class.isAssignableFrom(workElement.getClass())) {
            ((AbstractDeliverableSecurityRole)securityRole).setCanEditForChildrenDatesProposed(new Boolean(value));
        } else {
            ((TaskSecurityRole)securityRole).setCanEditDatesProposed(new Boolean(value));
        }

        // save it
        securityRole = (AbstractWbsSecurityRole) save(securityRole, null).getRpmObject();
        assertNotNull(securityRole);

        // Storing the saved role back on the assignment means the next change starts from the
        // saved version.
        workElement.getResourceTaskAssignments()[0].setSecurityRole(securityRole);
    }

    private void modifyCanViewScheduleInfoFlag(WorkElement workElement, boolean value) throws Exception {

        AbstractWbsSecurityRole securityRole = (AbstractWbsSecurityRole) workElement.getResourceTaskAssignments()[0].getSecurityRole();

        // modify the securityRole
        securityRole.setCanViewScheduleInformation(new Boolean(value));

        // save it
        securityRole = (AbstractWbsSecurityRole) save(securityRole, null).getRpmObject();
        assertNotNull(securityRole);

        // Confirms that the saved role really holds the new view flag before the load is checked.
        assertEquals(value, securityRole.getCanViewScheduleInformation().booleanValue());
        workElement.getResourceTaskAssignments()[0].setSecurityRole(securityRole);
    }

    private GenericProject createSaveProject() throws Exception {
        // create and save new project
        GenericProject genericProject = new Proposal();
        genericProject.setName(HelperTestUtilities.createName());
        // Saving with the field scope returns the resource task assignment that
        // validateWorkElement requires.
        genericProject = (GenericProject) save(genericProject, workElementScope).getRpmObject();
        validateWorkElement(genericProject);
        return genericProject;
    }

}
