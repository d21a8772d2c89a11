/*
 * Checks that a calendar exception of each non-default type can be created. setUp saves an
 * RPMCalendar fixture and reloads it by name, and the loaded calendar becomes the parent. Each
 * test calls init to build a new exception dated at the current time under that parent, sets one
 * type and calls saveAndTest. saveAndTest asserts that the save succeeded and returned a
 * CalendarException.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.types.CalendarExceptionType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;

import java.util.Calendar;

public class Test59757 extends ClientTestController
{
    private CalendarException calendarException = null;
    
    private RPMCalendar parent = null;
    
    
    public void setUp() throws Exception
    {
        super.setUp();
        parent = RPMCalendarFixture.createSaveFixture(null, this);
        StringBuffer xpath = new StringBuffer();
        // Builds a query such as "/RPMCalendar[name='Cal']" using the fixture's saved name.
        xpath.append("/RPMCalendar[name='").append(parent.getName()).append(
            "']");
        RPMObject[] rpmObjects = loadFromXpath(xpath.toString(), null);
        assertNotNull(rpmObjects);
        // An empty array passes assertNotNull and then fails on the index with an exception rather
        // than an assertion.
        assertTrue(rpmObjects[0] instanceof RPMCalendar);
        parent = (RPMCalendar)rpmObjects[0];
    }
    
    
    public void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    
    /**
     * Must run first in each test; it builds a new exception, so the tests share no state.
     */
    private void init()
    {
        calendarException = new CalendarException();
        // Calendar.getInstance() gives the current date and time in the default time zone.
        Calendar day = Calendar.getInstance();
        calendarException.setDay(day);
        calendarException.setParent(parent);
    }
    
    
    public void testCreateCalendarExceptionWithTypeNonDefaultWorking()
        throws Exception
    {
        init();
        CalendarExceptionType type = CalendarExceptionType.NonDefaultWorking;
        calendarException.setType(type);
        saveAndTest();
    }
    
    
    public void testCreateCalendarExceptionWithTypeNonWorking() throws Exception
    {
        init();
        CalendarExceptionType type = CalendarExceptionType.NonWorking;
        calendarException.setType(type);
        saveAndTest();
    }
    
    
    private void saveAndTest() throws Exception
    {
        SaveResult saveResult = save(calendarException, null);
        assertTrue(saveResult.isSuccessful());
        assertNotNull(saveResult.getRpmObject());
        assertTrue(saveResult.getRpmObject() instanceof CalendarException);
    }
    
}
