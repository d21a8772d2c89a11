package com.ibm.rpm.client.junit.communications.testcases.xpath;

import com.ibm.rpm.client.junit.communications.fixtures.GenericCommunicationFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.communications.containers.GenericCommunication;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 * XPath tests for Notification object
 * 
 * 
 */
public class TestNotificationDataXPath extends ObjectXPathTester
{

    /**
     * Create RPMObject to test.
     * @return The object to tests
     * @throws Exception
     */
    protected RPMObject createObject() throws Exception
    {
        // Saves a new Notification through the shared fixture, using mainScope as the save scope.
        return GenericCommunicationFixture.createSaveFixture(null, 
                new Notification(), 
                (GenericCommunicationScope)mainScope, this);
    }

    /**
     * Create scope for Notification object.
     * 
     * @return Usage scope.
     */
    protected RPMObjectScope createScope() throws Exception
    {
       // The same full scope is used to save the object and to compare it after loading.
       return GenericCommunicationFixture.createFullScope(true);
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
        // The comparison is limited to the fields the given scope covers.
        GenericCommunicationFixture.compare((GenericCommunication)myObject, 
                (GenericCommunication)dbObject, (GenericCommunicationScope)scope);
    }
}
