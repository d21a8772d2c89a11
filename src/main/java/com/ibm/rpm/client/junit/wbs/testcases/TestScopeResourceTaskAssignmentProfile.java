package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.ProfileFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests assignments whose parent is a scope element and which carry a profile, not a resource.
 */
public class TestScopeResourceTaskAssignmentProfile extends ClientTestController {

    /**
     * Defines scope to retrieve ResourceTaskAssignment
     */
    protected ResourceTaskAssignmentScope mainScope = null;

    /**
     * Scope element used as parent of the assignment
     */
    protected ScopeElement scopeParent = null;

    /**
     * Profile used for the assignment
     */
    private Profile profile = null;

    /**
     * Creates a new TestScopeResourceTaskAssignmentProfile object
     *
     * @param testName
     *            the test case name
     */
    public TestScopeResourceTaskAssignmentProfile(String testName) {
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
        // The profile part of this scope is needed by the fixture call below and by the check in
        // insertAssignment.
        mainScope = ResourceTaskAssignmentFixture.createScope(true, true, true, false, true);
        ScopeElementScope scopeScope = new ScopeElementScope();
        scopeScope.setProject(new WorkElementScope());
        mainScope.setParent(scopeScope);

        // Built for each test, so every assignment gets a new scope element as parent.
        scopeParent = TaskAssignmentFixture.createProperScopeElement(this);

        // The profile is built with the profile part of the scope, so it matches what the reload
        // compares.
        profile = ProfileFixture.createFixture(mainScope.getProfile(), 1, null, this);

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
     * invokes {@link #insertAssignment(ResourceTaskAssignmentScope, boolean)} with loadFromID
     * set to true and deletes the result
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        ResourceTaskAssignment assignment = insertAssignment(mainScope, true);
        delete(assignment);
    }

    /**
     * invokes {@link #insertAssignment(ResourceTaskAssignmentScope, boolean)} with a task
     * assignment scope and loadFromID set to true and deletes the result
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testInsertWithTaskAssignmentLoadFromID() throws AssertionError, Exception {
        mainScope.setTaskAssignment(TaskAssignmentFixture.createScope(false, false, true, true));
        ResourceTaskAssignment assignment = insertAssignment(mainScope, true);
        delete(assignment);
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
        // When mainScope has no profile scope the assignment stays null and is passed to save as
        // null.
        if (mainScope.getProfile() != null) {
            assignment = ResourceTaskAssignmentFixture.createFixture(scopeParent, null, profile,
                    mainScope, false, this);
        }
        SingleResult result = save(assignment, scope);
        RPMObject returnedObject = result.getRpmObject();
        ResourceTaskAssignment returnedAssignment = (ResourceTaskAssignment) returnedObject;
        ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
        // Compared again after reload; fields outside the scope are not checked.
        returnedAssignment = load(returnedAssignment, scope, loadFromId);
        ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);

        return returnedAssignment;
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
