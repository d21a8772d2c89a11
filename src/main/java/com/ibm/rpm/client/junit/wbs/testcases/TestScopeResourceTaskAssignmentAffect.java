package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Test scopes of ResourceTaskAssignment
 */
public class TestScopeResourceTaskAssignmentAffect
        extends AbstractTestScopeResourceTaskAssignment {

    /**
     * Create a new TestScopeResourceTaskAssignmentAffect object
     *
     * @param testName
     *            the test case name
     */
    public TestScopeResourceTaskAssignmentAffect(String testName) {
        super(testName);
    }

    /**
     * Setup the test
     *
     * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
     */
    @Override
    public void setUp() throws Exception {
        // Must be set before super.setUp, which runs with this scope.
        mainScope = ResourceTaskAssignmentFixture.createScope(true, true, false, true, true);
        ScopeElementScope scopeScope = new ScopeElementScope();
        scopeScope.setProject(new WorkElementScope());
        // The parent is loaded as a scope element together with its project.
        mainScope.setParent(scopeScope);
        super.setUp();
    }

    /**
     * Tests scope of ResourceTaskAssignment.
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
        // Uses the scope built in setUp, with no task assignment scope added.
        insert(mainScope, false, true);
    }

    /**
     * Test scope of ResourceTaskAssignment
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        // Adds a task assignment scope only for this test; setUp rebuilds mainScope for the next
        // one.
        mainScope.setTaskAssignment(TaskAssignmentFixture.createScope(false, false, true, true));
        insert(mainScope, false, true);
    }

    /**
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
        update(mainScope, false, true);
    }

    /**
     * Test scope of ResourceTaskAssignment
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
        mainScope.setTaskAssignment(TaskAssignmentFixture.createScope(false, true, true, true));
        update(mainScope, false, true);
    }

    /**
     * Test deleting ResourceTaskAssignment from the WBS perspective.
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testDeleteFromWbsPerspective() throws AssertionError, Exception {
        deleteFromWbsPerspective(false);
    }

    /**
     * Test for inserting and updating of ResourceTaskAssignment from the CRI perspective.
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testInsertUpdateFromCRIPerspective() throws AssertionError, Exception {
        insertUpdateFromCRIPerspective(false);
    }

    /**
     * Test inserting ResourceTaskAssignment with no scope and loading it from XPath.
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
        insertWithNoScopeLoadFromXPath();
    }

    /**
     * Test loading of ResourceTaskAssignment from the CRI perspective.
     *
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testLoadFromCRIPerspective() throws AssertionError, Exception {
        loadFromCRIPerspective(false);
    }

}
