package com.ibm.rpm.client.junit.communications.testcases.xpath;

import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.communications.fixtures.GenericResponseTypeFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.communications.containers.GenericResponseType;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;

import junit.framework.AssertionFailedError;

/**
 * XPath tests for ChecklistItems object
 * 
 */
public class TestChecklistItemDataXPath extends ObjectXPathTester
{
    /**
     * Kept in a field so tearDown can cancel the workflow this test started.
     */
    RunningWorkflowProcess runningProcess;
    /**
     * Create RPMObject to test.
     * @return The object to tests
     * @throws Exception
     */
    protected RPMObject createObject() throws Exception
    {
        WorkflowStepNotification wsn = GenericCommunicationFixture.createSaveWorkflowStepNotificationFixture(
            GenericCommunicationFixture.createFullScope(true), this);
        runningProcess = wsn.getRunningWorkflowProcess();
        GenericResponseType response = null;
        
        // take the checklist item from the first response if it is visible, otherwise from the second
        if (wsn.getResponses()[0].getVisible() == Boolean.TRUE)
            response = wsn.getResponses()[0].getResponse()[0];
        else
            response = wsn.getResponses()[1].getResponse()[0];
        
        return response;
    }

    /**
     * Create scope for ChecklistItems object.
     * 
     * @return null; no scope is used.
     */
    protected RPMObjectScope createScope() throws Exception
    {
       // No scope is used because the checklist item is compared on its own fields.
       return null;
    }

    /**
     * Compares server and data objects.
     * @param myObject Object to save
     * @param dbObject Object from server.
     * @param scope Scope for the object.
     * @throws AssertionFailedError Object data comparison failed.
     * @throws Exception The testcase error(not the assertion error).
     */
    protected void objectCompare(RPMObject myObject, RPMObject dbObject,
    RPMObjectScope scope) throws AssertionFailedError, Exception
    {
        GenericResponseTypeFixture.compare((GenericResponseType)myObject, (GenericResponseType)dbObject);
    }
    
    public void tearDown() throws Exception
    {
        // Null when createObject failed before the workflow was stored, so there is nothing to
        // cancel.
        if (runningProcess != null)       
            getApplicationInterface().cancelWorkflow(sessionid, runningProcess);
        // The workflow is cancelled before the base class tears down.
        super.tearDown();
    }
}
