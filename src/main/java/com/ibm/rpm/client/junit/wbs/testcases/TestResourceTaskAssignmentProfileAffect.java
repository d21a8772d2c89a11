package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceAttributeAssignmentFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ResourceType;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Tests assignments that carry a profile: insert, load through the parent work element, delete by
 * flag, move a profile to another task, and swap between profile and resource.
 */
public class TestResourceTaskAssignmentProfileAffect extends ClientTestController {

    /**
     * Defines scope to retrieve ResourceTaskAssignment
     */
    protected ResourceTaskAssignmentScope mainScope = null;

    /**
     * Parent of the last inserted assignment
     */
    protected RPMObject mainParent = null;

    /**
     * Creates a new TestResourceTaskAssignmentProfileAffect object
     *
     * @param testName
     *            the test case name
     */
    public TestResourceTaskAssignmentProfileAffect(String testName) {
        super();
        setName(testName);
    }

    /**
     * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
     */
    @Override
    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // Rebuilt before every test because some tests change this scope in place; sharing one
        // would leak profile and resource settings into later tests.
        mainScope = ResourceTaskAssignmentFixture.createScope(true, true, true, false, true);
    }

    /**
     * @see com.ibm.rpm.client.junit.ClientTestController#tearDown()
     */
    @Override
    public void tearDown() throws Exception {
        logger.info("tearDown");
        super.tearDown();
    }

    /**
     * Creates ResourceTaskAssignment object, saves it, retrieves it from Project and compares it with
     * the original object
     *
     * @throws Exception
     *             if ResourceTaskAssignments are not equal
     */
    public void testLoadFromWbsPerspective() throws Exception {
        ResourceTaskAssignment assignment = null;
        assignment = ResourceTaskAssignmentFixture.createFixture(mainScope, false, this);
        // Keep the parent before saving, because the work element is reloaded through it
        // afterwards.
        WorkElement parent = (WorkElement) assignment.getParent();
        ResourceTaskAssignment saved = (ResourceTaskAssignment) (save(assignment, mainScope))
                .getRpmObject();
        // The assignment is checked as a child of its work element, not by loading it directly.
        checkForProperAssignment(parent, saved, mainScope);
    }

    /**
     * Tests the deletion of the a ResourceTaskAssignment object from the Project perspective
     *
     * @throws Exception
     *             if assignment wasn't or was deleted
     */
    public void testDeleteFromWbsPerspective() throws Exception {
        ResourceTaskAssignment assignment = null;
        assignment = ResourceTaskAssignmentFixture.createFixture(mainScope, false, this);
        WorkElement parent = (WorkElement) assignment.getParent();
        save(assignment, mainScope).getRpmObject();
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setResourceTaskAssignments(mainScope);
        // Reloading with a scope that includes assignments is needed, because otherwise the array
        // is not filled and the ID search below finds nothing.
        parent = (WorkElement) loadFromID(parent, workElementScope);
        assertNotNull(parent.getResourceTaskAssignments());
        assertTrue("ResourceTaskAssignments array length",
                parent.getResourceTaskAssignments().length > 0);
        ResourceTaskAssignment newAssignment = null;
        for (int i = 0; i < parent.getResourceTaskAssignments().length; i++) {
            // Matched by ID, since the parent may hold other assignments from the shared static
            // fixtures.
            if (parent.getResourceTaskAssignments()[i].getID().equals(assignment.getID())) {
                newAssignment = parent.getResourceTaskAssignments()[i];
                break;
            }
        }
        assertNotNull("Proper ResourceTaskAssignment was not loaded", newAssignment);
        // setting deleted flag
        newAssignment.setDeleted(Boolean.TRUE);
        parent = (WorkElement) save(parent, workElementScope).getRpmObject();
        parent = (WorkElement) loadFromID(parent, workElementScope);
        boolean found = false;
        // After a delete the server may return null or an empty array; both count as not found.
        if (parent.getResourceTaskAssignments() != null
                && parent.getResourceTaskAssignments().length > 0) {
            for (int i = 0; i < parent.getResourceTaskAssignments().length; i++) {
                if (parent.getResourceTaskAssignments()[i].getID().equals(assignment.getID())) {
                    found = true;
                    break;
                }
            }
        }
        assertFalse("ResourceTaskAssignment should be deleted", found);
    }

    /**
     * Fails if the parent has no assignments or none with the compared ID; compares only the first
     * match.
     */
    private void checkForProperAssignment(WorkElement parent,
            ResourceTaskAssignment assignmentToCompare, ResourceTaskAssignmentScope scope)
            throws Exception {
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setResourceTaskAssignments(scope);
        parent = (WorkElement) loadFromID(parent, workElementScope);
        assertNotNull(parent.getResourceTaskAssignments());
        assertTrue("ResourceTaskAssignments array is empty",
                parent.getResourceTaskAssignments().length > 0);
        boolean found = false;
        for (int i = 0; i < parent.getResourceTaskAssignments().length; i++) {
            if (parent.getResourceTaskAssignments()[i].getID().equals(assignmentToCompare.getID())) {
                ResourceTaskAssignmentFixture.compare(assignmentToCompare,
                        parent.getResourceTaskAssignments()[i], scope);
                found = true;
                break;
            }
        }
        assertTrue("Proper ResourceTaskAssignment was not loaded", found);
    }

    /**
     * Assigns the profile of an inserted assignment to a second, newly created task.
     *
     * @throws Exception
     *             if test case failed
     */
    public void testAssignProfileToDifferentTasks() throws AssertionError, Exception {
        // Also sets mainParent, which the new task below uses to get its own parent.
        ResourceTaskAssignment assignment = insertAssignment(mainScope, true);
        ResourceTaskAssignmentScope reScope = ResourceTaskAssignmentFixture.createScope(true, true,
                true, false, true);
        ResourceTaskAssignment reAss = ResourceTaskAssignmentFixture.createFixture(mainScope,
                false, this);
        // The same profile object is shared, so both assignments point to one profile.
        reAss.setProfile(assignment.getProfile());

        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);
        // The scope is set as its own parent, so the saved task comes back with its parent loaded
        // by the same rules.
        scope.setParent(scope);
        scope.setContainingProject(new WorkElementScope());
        // setting up other tasks for the re-assignment
        Task t = new Task();
        t.setName("reAssignProfile");
        WbsScheduleDate scheduleDate = new WbsScheduleDate();
        java.util.Calendar calendar = Calendar.getInstance();
        // 1440 minutes is one day, starting now.
        scheduleDate.setDurationInMinutes(new Integer(1440));
        scheduleDate.setStartDate(calendar);
        t.setContainingProject(WorkElementFixture.retrieveStaticFixture(
                new Project(), this));
        t.setProposedDate(scheduleDate);
        // The new task is a sibling of the first assignment's parent, so both sit under the same
        // parent.
        t.setParent(mainParent.getParent());

        t = (Task) ((save(t, scope)).getRpmObject());

        reAss.setParent(t);
        // Changed so the second assignment differs from the first in more than its task.
        reAss.getTaskAssignment().setBillable(Boolean.FALSE);
        save(reAss, reScope);

        // Cleanup runs only when every step above succeeds; a failure leaves both assignments
        // behind.
        deleteAssignment(assignment);
        deleteAssignment(reAss);
    }

    /**
     * Invokes {@link #insertAssignment(ResourceTaskAssignmentScope, boolean)} and
     * {@link #deleteAssignment(ResourceTaskAssignment)} with loadFromID set to true
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        ResourceTaskAssignment assignment = insertAssignment(mainScope, true);
        deleteAssignment(assignment);
    }

    /**
     * Test if {@link ApplicationInterface#replaceProfileWithResource(String, RPMObject,
     *          RPMObject, RPMObject)} is able to replace a profile assignment with a resource
     *          assignment.
     *
     * @throws AssertionError in case replacement fails
     * @throws Exception on internal fixture failure
     */
    public void testReplaceProfileWithResource() throws AssertionError, Exception {
        ResourceTaskAssignment ass = insertAssignment(mainScope, true);

        ResourceScope resScope = new ResourceScope();
        resScope.setCalendar(new CalendarScope());
        // Only a calendar scope is used for the first save; attribute scopes are switched on later
        // for the second save.
        Resource res = ResourceFixture.createSaveFixture(resScope, this);

        ResourceAttributeAssignment[] assignments;
        // The resource gets the profile's competencies and skills, so it matches the profile it
        // will replace.
        assignments = ResourceAttributeAssignmentFixture.createFixtureFromProfile(
                ass.getProfile().getProfileCompetencyAssignments());
        res.setCompetencyAttributeAssignments(assignments);
        assignments = ResourceAttributeAssignmentFixture.createFixtureFromProfile(
                ass.getProfile().getProfileSkillAssignments());
        res.setSkillAttributeAssignments(assignments);
        resScope.setCompetencyAttributeAssignments(true);
        resScope.setSkillAttributeAssignments(true);

        save(res, resScope);

        ResourceTaskAssignment rtaAssignment = (ResourceTaskAssignment) getApplicationInterface()
                .replaceProfileWithResource(getSessionID(), ass, mainScope, res).getRpmObject();

        assertNotNull(rtaAssignment);
        assertNotNull(rtaAssignment.getResource());
        // After the swap the assignment holds the resource and no profile.
        assertNull(rtaAssignment.getProfile());
    }

    /**
     * Test {@link ApplicationInterface#replaceResourceWithProfile(String, RPMObject,
     *          RPMObject)} on a resource assignment.
     *
     * @throws AssertionError in case replacement fails
     * @throws Exception on internal fixture failure
     */
    public void testReplaceResourceWithProfile() throws AssertionError, Exception {
        ResourceScope resScope = new ResourceScope();
        resScope.setCalendar(new CalendarScope());
        resScope.setCompetencyAttributeAssignments(true);
        resScope.setSkillAttributeAssignments(true);

        TaskAssignmentScope taScope = new TaskAssignmentScope();
        taScope.setParent(mainScope);
        // These changes to mainScope last only for this test, since setUp rebuilds it.
        mainScope.setResource(resScope);
        mainScope.setTaskAssignment(taScope);

        Task task = (Task) WorkElementFixture.retrieveStaticFixture(new Task(), this);
        Resource res = ResourceFixture.createSaveFixture(resScope, this);
        ResourceTaskAssignment ass = new ResourceTaskAssignment();

        ass.setParent(task);
        // The security role is built from the parent, so the parent must be set first.
        ass.setSecurityRole(SecurityRoleFixture.createSecurityRole(ass.getParent()));
        ass.setResource(res);
        TaskAssignment ta = new TaskAssignment();
        Calendar today = (Calendar) new GregorianCalendar();
        ta.setAssignmentStartDate(today);
        ta.setParent(ass);
        ass.setTaskAssignment(ta);

        save(ass, mainScope);

        // Asked for only after the save, so the swap result comes back with its profile loaded.
        mainScope.setProfile(new ProfileScope());

        ass = (ResourceTaskAssignment) getApplicationInterface().replaceResourceWithProfile(
                getSessionID(), ass, mainScope).getRpmObject();

        assertNotNull(ass);
        // After the swap the assignment holds the profile and no resource.
        assertNotNull(ass.getProfile());
        assertNull(ass.getResource());

    }

    /**
     * Test executing an XPath query from the project down to a profile that is either assigned to
     * the project or to tasks of the project.
     *
     * @throws Exception if XPath query fails (is not applicable)
     */
    public void testloadProfileInProjectFromXPath() throws Exception {
        ResourceTaskAssignment assignment = null;
        // The finally block removes the assignment even when the query or assertion fails; if the
        // insert itself throws, null is passed to delete.
        try {
            assignment = insertAssignment(mainScope, true);
            WorkElement task;
            GenericProject project;

            task = (WorkElement) assignment.getParent();
            project = (GenericProject) task.getContainingProject();
            // Only a non-null result is checked, not that a profile was found.
            RPMObject result[] = loadFromXpath("GenericProject[id = '" + project.getID()
                    + "']/children/ResourceTaskAssignment/Profile", null);
            assertNotNull(result);
        }
        finally {
            deleteAssignment(assignment);
        }
    }

    /**
     * Test executing an XPath query from a task down to a profile that is assigned to it.
     *
     * @throws Exception if XPath query fails (is not applicable)
     */
    public void testloadProfileInTaskFromXPath() throws Exception {
        ResourceTaskAssignment assignment = null;
        try {
            assignment = insertAssignment(mainScope, true);
            WorkElement task;
            GenericProject project;

            task = (WorkElement) assignment.getParent();
            project = (GenericProject) task.getContainingProject();
            // Picks tasks by their containing project, so it also matches the other tasks in that
            // project.
            RPMObject result[] = loadFromXpath("Task[containingProject[id = '" + project.getID()
                    + "']]/ResourceTaskAssignment/Profile", null);
            assertNotNull(result);
        }
        finally {
            deleteAssignment(assignment);
        }
    }

    /**
     * Inserts fixture into database and loads it from the database
     *
     * @param scope
     *            defines that fields will be loaded from the database
     * @param loadFromId
     *            whether to reload the assignment by its ID
     * @return loaded ResourceTaskAssignment object
     * @throws Exception
     *             if object cannot be inserted, reloaded or reloaded object is not equal to
     *             original
     */
    private ResourceTaskAssignment insertAssignment(ResourceTaskAssignmentScope scope,
            boolean loadFromId) throws Exception {
        ResourceTaskAssignment assignment = null;
        // The fixture is always built with mainScope; the scope argument is used only to save,
        // compare and load.
        assignment = ResourceTaskAssignmentFixture.createFixture(mainScope, false, this);
        // Saved for testAssignProfileToDifferentTasks, which builds its new task from this parent.
        mainParent = assignment.getParent();
        SingleResult result = save(assignment, scope);
        RPMObject returnedObject = result.getRpmObject();
        ResourceTaskAssignment returnedAssignment = (ResourceTaskAssignment) returnedObject;
        // Compared twice: once with what save returned, once with the reloaded copy.
        ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
        returnedAssignment = load(returnedAssignment, scope, loadFromId);
        ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);

        return returnedAssignment;
    }

    /**
     * Deletes fixture from database
     *
     * @param assignment
     *            Object to be removed from the database
     * @throws Exception
     *             if Object was not deleted
     */
    private void deleteAssignment(ResourceTaskAssignment assignment) throws Exception {
        delete(assignment);
    }

    /**
     * Loads the assignment by its ID if <i>loadFromId</i> is set; otherwise fails, since
     * assignments cannot be loaded directly from XPath.
     *
     * @param assignment
     *            Object to be loaded
     * @param scope
     *            defines loaded fields
     * @param loadFromId
     *            whether to load the assignment by its ID
     * @return loaded ResourceTaskAssignment object
     * @throws Exception
     *             if ´loadFromID´ fails or assignments are loaded from xpath
     */
    private ResourceTaskAssignment load(ResourceTaskAssignment assignment,
            ResourceTaskAssignmentScope scope, boolean loadFromId) throws Exception {

        if (loadFromId) {
            // A new object with only the ID is used, so the result holds only what the scope
            // loads.
            RPMObject obj = new ResourceTaskAssignment();
            obj.setID(assignment.getID());
            return (ResourceTaskAssignment) loadFromID(obj, scope);
        }
        else {
            // Ends the test here; the return below only satisfies the compiler.
            fail("Assignments cannot be loaded directly from XPath. They must be loaded via their parents.");
        }

        return null;

    }
}
