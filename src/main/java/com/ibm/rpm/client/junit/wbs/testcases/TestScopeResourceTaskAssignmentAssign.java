package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Test scopes of ResourceTaskAssignment
 */
public class TestScopeResourceTaskAssignmentAssign extends AbstractTestScopeResourceTaskAssignment {

    /**
     * Create a new TestScopeResourceTaskAssignmentAssign object
     *
     * @param testName
     *            the test name
     */
    public TestScopeResourceTaskAssignmentAssign(String testName) {
        super(testName);
    }

    /**
     * Setup the test
     *
     * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
     */
    @Override
    public void setUp() throws Exception {
        // Unlike the Affect test, the second flag is false here.
        mainScope = ResourceTaskAssignmentFixture.createScope(true, false, false, true, true);
        ScopeElementScope scopeScope = new ScopeElementScope();
        scopeScope.setProject(new WorkElementScope());
        mainScope.setParent(scopeScope);
        // Called last, so the base setup sees the scope built above.
        super.setUp();
    }

    /**
     * Tests scope of ResourceTaskAssignment.
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
        // A null scope tests loading with no scope at all, not the one from setUp.
        insert(null, false, true);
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
        insert(mainScope, false, true);
    }

    /**
     * @throws AssertionError
     *             if test case fails
     * @throws Exception
     *             if test case fails
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
        // A null scope here too, so the update runs with no scope.
        update(null, false, true);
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
