package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Calendar;

import junit.framework.Assert;

/**
 * <p>Title: TestDotNetNullDate</p>
 * <p>Description:  This JUnit class test auto-reloading saving  
 * of a null value for a date in Reports.Net. </p>
 */

public class TestDotNetNullDate extends ClientTestController
{    
    /**
     * Save a resource with a January 1, 0001 discontinue date and check 
     * the auto-reloaded value.
     * 
     * @throws Exception
     */
    public void testNullDate() throws Exception
    {       
        // Create a pool first.      
        Pool parentPool = PoolFixture.createSaveFixture(this);
        
        // Create an originalDate based on the January 1, 0001 date.  Remember that 
        // month values start at 0.
        Calendar originalDate = Calendar.getInstance();

        // Calendar.set leaves milliseconds untouched, so this instant still carries the current
        // millisecond; the date alone is what matters here.
        originalDate.set(1, 0, 1, 0, 0, 0);
        this.logger.debug("\nOriginal date: "+originalDate.getTime()+"\n");

        // Create a resource.  Set the discontinue date pool based on our calendar.  
        Resource resource = ResourceFixture.createFixture(parentPool, null, this);
        // Both dates get the same year-1 value so the start date is not later than the discontinue
        // date.
        resource.setEffectiveStartDate(originalDate);
        resource.setDiscontinueDate(originalDate);
        // The save returns the auto-reloaded copy; the assertions below check that copy, not the
        // object that was sent.
        Resource autoReloadedRes = (Resource)save(resource, null).getRpmObject();
        
        // A non-null ID confirms the save really created the resource before its dates are
        // examined.
        Assert.assertNotNull(autoReloadedRes.getID());
        
        // Now verify that when we get the discontinue date from the 
        // auto-reloaded resource that the value is NOT in the normal.Net 
        // date range.
        Calendar savedDate = autoReloadedRes.getDiscontinueDate();      
        
        // Assert that the value for the saved date is the null value in J2EE,
        // if we are running remote.
        if(this.isRemote())
        {
            // Remote runs expect the year-1 date to come back as a Java null.
            Assert.assertNull(savedDate);
        }
        else
        {
            // Create an threshold date based on the January 1, 0001 date.  Remember that 
            // month values start at 0.
            Calendar thresholdDate = Calendar.getInstance();
            // One second past the original date; the reloaded value must fall before it, so any
            // date inside the normal range fails.
            thresholdDate.set(1, 0, 1, 0, 0, 1);

            this.logger.debug("\nAuto-reloaded discontinue date: "+
                            savedDate.getTime()+" - Threshold date: "+thresholdDate.getTime()
                                  +"\n");

            // savedDate is dereferenced in the log call above, so a null here ends the test with
            // an exception instead of a failed assertion.
            Assert.assertTrue(thresholdDate.after(savedDate));
        }
    }
}
