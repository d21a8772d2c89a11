package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;

/**
 * Tests that xpath queries can correctly resolve {@link GenericTaskAssignment}
 * class from xml
 *
 * @RPM.SKIP
 */
public class TestGenericTaskAssignmentXPath extends ClientTestController {
    
    /**
     * Tests that loading {@link GenericTaskAssignment} by xpath returns
     * instances of concrete subclasses, not of the generic class itself.
     */
    public void testLoadFromXPath() throws Exception{
        // The query is built from the class name, so renaming the class also changes the query.
        String xpath = "/"+GenericTaskAssignment.class.getSimpleName();
        RPMObject objs[] = loadFromXpath(xpath, null);
        assertNotNull(objs);
        // An empty result passes both tests. Each element must be a concrete subclass, never
        // GenericTaskAssignment itself.
        for (int i = 0; i< objs.length; i++){
            assertNotNull(objs[i]);
            assertTrue(objs[i] instanceof GenericTaskAssignment);
            assertFalse(objs[i].getClass() == GenericTaskAssignment.class);            
        }
        
    }
    
    /**
     * Test that {@link GenericTaskAssignment} loads correctly when loaded
     * as child of SummaryTimesheet
     */
    public void testLoadAsChildOfSummaryTimesheet() throws Exception{
        // Same checks as above, reached through SummaryTimesheet as the parent path.
        String xpath = "/SummaryTimesheet/"+GenericTaskAssignment.class.getSimpleName();
        RPMObject objs[] = loadFromXpath(xpath, null);
        assertNotNull(objs);
        for (int i = 0; i< objs.length; i++){
            assertNotNull(objs[i]);
            assertTrue(objs[i] instanceof GenericTaskAssignment);
            assertFalse(objs[i].getClass() == GenericTaskAssignment.class);            
        }
    }
    

}
