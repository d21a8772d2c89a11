/*
 * For attribute categories, classifications and attributes, loads by XPath every object whose ID
 * contains an underscore and requires each delete to fail. deleteObjectList does the checking and
 * tallies IDs with and without an underscore in two static counters. setUp resets those counters
 * before each test.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMObject;

public class TestAttribute extends ClientTestController
{

    /**
     * constructor
     */
    public TestAttribute()
    {
        super();
    }
   
    /**
     * These counters are static, so every instance shares them; the reset in setUp keeps the
     * logged totals to a single test.
     */
    public static int INVALID_COUNT = 0;
    public static int VALID_COUNT = 0;
    
    protected void setUp() throws Exception
    {
        VALID_COUNT=0;
        INVALID_COUNT=0;
        super.setUp();
    }
    
    /**
     * Test that system attribute categories cannot be deleted
     */
    public void testDeleteSystemAttributeCategory() throws Exception
    {
        // The XPath keeps only IDs that contain an underscore, the same test deleteObjectList
        // applies to each object.
        RPMObject[] listToDelete =loadFromXpath("/AttributeCategory[contains(@ID,'_')]",null);
        deleteObjectList(listToDelete);
    }

    /**
     * Test that system attribute classifications cannot be deleted
     */
    public void testDeleteSystemAttributeClassification() throws Exception
    { 
        RPMObject[] listToDelete = null;
        listToDelete = loadFromXpath("/AttributeClassification[contains(@ID,'_')]",null);
        deleteObjectList(listToDelete);
    }
    
    /**
     * Test that system attributes cannot be deleted
     */
    public void testDeleteSystemAttribute() throws Exception
    {
        RPMObject[] listToDelete = null;
        listToDelete = loadFromXpath("/Attribute[contains(@ID,'_')]",null);
        deleteObjectList(listToDelete);
    }
    
    
    private void deleteObjectList(RPMObject[] listToDelete) throws Exception
    {
        assertNotNull(listToDelete);
        // An empty result fails the test, so at least one matching object has to exist.
        assertTrue(listToDelete.length>0);
        for(int i=0;i<listToDelete.length;i++)
        {
            RPMObject object = listToDelete[i];
            // An ID without an underscore is counted as invalid and is not deleted. Because of the
            // XPath filter, this branch runs only if the load returns such an ID anyway.
            if (object.getID().indexOf("_")==-1)
            {
                INVALID_COUNT ++;
            }
            else
            {
                VALID_COUNT ++;
                // deleteMustFail is called once for each underscore ID, so one object that can be
                // deleted is enough to fail the whole test.
                deleteMustFail(object);
            }
        }
        logger.info("valid "+VALID_COUNT+" invalid "+INVALID_COUNT);
    }
  
}
