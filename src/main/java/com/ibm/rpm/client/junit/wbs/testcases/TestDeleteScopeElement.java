package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * This test controller is used to verify that an archived Proposal and its
 * archived Requirement can no longer be loaded as scope elements.
 */
public class TestDeleteScopeElement extends ClientTestController
{
    /**
     * These fields are declared but never read by the test below.
     */
    protected ScopeElementScope mainScope;
    protected ScopeFolder mainFolder = null;
    protected WorkElementScope proposalScope;
    protected Proposal proposal = null;
    protected int nbChildren = 1;
    /**
     * Constructor
     */
    public TestDeleteScopeElement()
    {
        super();
    }
    
    public void setUp() throws Exception
    {
        super.setUp();
          
    }

    /**
     * Tests that the archived proposal and requirement are not loaded
     *  
     * @throws AssertionError
     * @throws Exception
     */
    public void testDelete() throws AssertionError, Exception
    {
        // The names refer to records that must already exist in the target data. A passing test
        // requires the query to return null or an empty array.
        RPMObject[] objs = loadFromXpath("/ScopeElement[name='STATIC_ARCHIVED_PROPOSAL']", null);
        assertTrue("Archived Work Element's corresponding Proposal was loaded.", (objs == null || objs.length == 0));
        
        // The Requirement is checked separately, so a Proposal that is filtered out does not hide
        // a Requirement that still loads.
        objs = loadFromXpath("/ScopeElement[name='STATIC_ARCHIVED_REQUIREMENT']", null);
        assertTrue("Archived Work Element's Requirement was loaded.", (objs == null || objs.length == 0));
    }
}
