package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;

/**
 * Test the ResourceTaskAssignment manual work positions management.
 * 
 */
public class TestProjectResourceTaskAssignmentAssign extends AbstractTestResourceTaskAssignment{

    /**
     * Main constructor that accept a test name to run with junit framework
     * 
     * @param testName
     *            the test name.
     */
    public TestProjectResourceTaskAssignmentAssign(String testName){
        super(testName);
    }

    /**
     * Initializes tests variables.
     * 
     * @throws Exception
     *             on error
     */
    public void setUp() throws Exception{
        // The second flag is true, the only difference from the Affect test's scope, matching the
        // true passed to insert and update below.
        mainScope = ResourceTaskAssignmentFixture.createScope(true, true, false,
                true, true);
        // Set before super.setUp(), which uses these fields to build its data.
        useProposalParent = true;

        super.setUp();
    }

    /**
     * Insert ResourceTaskAssignment -> load from ID and scope = null
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception{
        // True as the second argument selects manual work positions; the last true means load by
        // ID.
        insert(null, true, true);
    }

    /**
     * Insert ResourceTaskAssignment -> load from ID and scope = mainScope
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception{
        insert(mainScope, true, true);
    }
    
    /**
     * Update ResourceTaskAssignment -> scope = null
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception{
        update(null, true, true);
    }

    /**
     * Update ResourceTaskAssignment -> scope = main scope
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception{
        update(mainScope, true, true);
    }

    /**
     * Insert, update and load ResourceTaskAssignment
     * using ResourceTaskAssignment wbs perspective
     */
    public void testInsertUpdateFromWbsPerspective() throws AssertionError,
            Exception{
        // True selects the manual work position case for the WBS perspective helpers.
        insertUpdateFromWbsPerspective(true);
    }
    
    /**
     * Insert, delete ResourceTaskAssignment from WBS perspective
     */
    public void testDeleteFromWbsPerspective() throws AssertionError,
            Exception{
        deleteFromWbsPerspective(true);
    }
    
    /**
     * Insert and load ResourceTaskAssignment using ResourceTaskAssignment wbs
     * perspective
     */
    public void testLoadFromWbsPerspective() throws AssertionError,
            Exception{
        loadFromWbsPerspective(true);
    }
}
