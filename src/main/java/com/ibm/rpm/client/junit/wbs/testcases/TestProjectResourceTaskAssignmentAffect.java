package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;

/**
 * Test the ResourceTaskAssignment work positions management.
 * 
 */
public class TestProjectResourceTaskAssignmentAffect extends AbstractTestResourceTaskAssignment{

    /**
     * Main constructor that accept a test name to run with junit framework
     * 
     * @param testName
     *            the test name.
     */
    public TestProjectResourceTaskAssignmentAffect(String testName){
        super(testName);
    }

    /**
     * Initializes tests variables.
     * 
     * @throws Exception
     *             on error
     */
    public void setUp() throws Exception{
        // The second flag is false here, in contrast to the Assign test which sets it true, and
        // the same false is passed to insert and update below.
        mainScope = ResourceTaskAssignmentFixture.createScope(true, false, false,
                true, true);
        // These fields must be set before super.setUp(), which builds its data from them.
        useProposalParent = true;

        super.setUp();
    }

    /**
     * Insert ResourceTaskAssignment -> load from ID and scope = null
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception{
        // Despite the comment above, the last argument true means load by ID; the scope is null.
        insert(null, false, true);
    }

    /**
     * Insert ResourceTaskAssignment -> load from ID and scope = mainScope
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception{
        insert(mainScope, false, true);
    }
    
    /**
     * Update ResourceTaskAssignment -> scope = null
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception{
        update(null, false, true);
    }

    /**
     * Update ResourceTaskAssignment -> scope = main scope
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception{
        update(mainScope, false, true);
    }

    /**
     * Insert, update and load ResourceTaskAssignment
     * using ResourceTaskAssignment wbs perspective
     */
    public void testInsertUpdateFromWbsPerspective() throws AssertionError,
            Exception{
        // False selects the automatic work position case shared with the other perspective tests.
        insertUpdateFromWbsPerspective(false);
    }
    
    /**
     * Insert, delete ResourceTaskAssignment from WBS perspective
     */
    public void testDeleteFromWbsPerspective() throws AssertionError,
            Exception{
        deleteFromWbsPerspective(false);
    }
    
    /**
     * Insert and load ResourceTaskAssignment using ResourceTaskAssignment wbs
     * perspective
     */
    public void testLoadFromWbsPerspective() throws AssertionError,
            Exception{
        loadFromWbsPerspective(false);
    }
}
