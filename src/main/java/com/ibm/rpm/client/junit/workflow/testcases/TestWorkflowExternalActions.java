package com.ibm.rpm.client.junit.workflow.testcases;

import com.ibm.rpm.client.junit.ClientTestController;

/**
 * Dummy test class for External Actions.
 */
public class TestWorkflowExternalActions extends ClientTestController
{
    /**
     * Placeholder so the class has a runnable test.
     */
    public void testDummy() throws Exception
    {
        assertTrue(true);
    }

}
