package com.ibm.rpm.client.junit.communications.testcases.xpath;

import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 * XPath tests for WorkflowStepNotification object.
 * 
 * 
 */
public class TestWorkflowStepNotificationDataXPath extends ObjectXPathTester
{
    /**
     * Create Instance Of Object
     * @return {@link com.ibm.rpm.framework.RPMObject}.
     * @throws Exception
     */
    protected RPMObject createObject() throws Exception
    {
        return GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(
            (GenericCommunicationScope)mainScope, this);
    }
        
    /**
     * Create full-featured scope.
     * 
     * @return Usage scope.
     */    
    protected RPMObjectScope createScope() throws Exception
    {
        return GenericCommunicationFixture.createFullScope(true);
    }
    
    /**
     * Compare Object data
     * @param myObject RPMObject: Object to save
     * @param dbObject RPMObject: Object from server
     * @param scope RPMObjectScope
     * @throws AssertionFailedError
     * @throws Exception
     */    
    protected void objectCompare(RPMObject myObject, RPMObject dbObject, 
        RPMObjectScope scope)  throws AssertionFailedError, Exception
    {
        // The casts require both objects to be WorkflowStepNotification instances.
        GenericCommunicationFixture.compare((WorkflowStepNotification)myObject, 
            (WorkflowStepNotification)dbObject, (GenericCommunicationScope)scope);
    }
 
    public void tearDown() throws Exception
    {
    	// If the saved object does not carry its running process, it is reloaded by ID to find the
    	// workflow to cancel.
    	if (((WorkflowStepNotification)myObject).getRunningWorkflowProcess() == null)
    		myObject = loadFromID(myObject, mainScope);
        // The workflow must be cancelled before the base class tears down, or the process keeps
        // running.
        getApplicationInterface().cancelWorkflow(sessionid, 
        	((WorkflowStepNotification)myObject).getRunningWorkflowProcess());
        super.tearDown();
    }
}
