/*
 * Checks XPath links of a saved resource task assignment to its parent work element and to its
 * resource. setUp saves the fixture first. Each test then follows a link forward from one ID and
 * backward through a nested predicate, checking that the fixture's IDs appear in the results.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;

public class TestResourceTaskAssignmentAssignXPath extends ClientTestController {
    /**
     * Filled by setUp before each test runs.
     */
    ResourceTaskAssignment assignment = null;

    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();

        ResourceTaskAssignmentScope scope = ResourceTaskAssignmentFixture.createScope(true, false, false, true,
                true);
        assignment = ResourceTaskAssignmentFixture.createSaveFixture(scope, false, this);
    }

    public void testWbsIntegration() throws Exception {
        // The parent may return several assignments, so the result only has to contain this
        // assignment's ID, found by a linear scan.
        RPMObject[] result = loadFromXpath("/WorkElement[ID='" + assignment.getParent().getID() + "']/ResourceTaskAssignment", null);
        assertNotNull(result);
        assertTrue(result.length > 0);
        boolean found = false;
        for (int i = 0; i < result.length; i++){
            if (result[i].getID().equals(assignment.getID())){
                found = true;
                break;
            }
        }
        assertTrue("ResourceTaskAssignment was not found", found);
        
        // The reverse direction is stricter: exactly one WorkElement must match, and it must be
        // the assignment's parent.
        result = loadFromXpath("/WorkElement[ResourceTaskAssignment[ID='" + assignment.getID() + "']]", null);
        assertNotNull(result);
        assertTrue(result.length == 1);
        assertEquals("WorkElement not found", assignment.getParent().getID(), result[0].getID());
    }
    
    public void testResourceIntegration() throws Exception {
        // The results are scanned for the fixture resource's ID rather than being checked by count
        // or position.
        RPMObject[] result = loadFromXpath("/ResourceTaskAssignment[ID='" + assignment.getID() + "']/Resource", null);
        assertNotNull(result);
        assertTrue(result.length > 0);
        boolean found = false;
        for (int i = 0; i < result.length; i++){
            if (result[i].getID().equals(assignment.getResource().getID())){
                found = true;
                break;
            }
        }
        assertTrue("Resource was not found", found);
        
        // Every assignment of this resource can come back, so only the presence of the fixture
        // assignment is asserted.
        result = loadFromXpath("/ResourceTaskAssignment[Resource[ID='" + assignment.getResource().getID() + "']]", null);
        assertNotNull(result);
        assertTrue(result.length > 0);
        found = false;
        for (int i = 0; i < result.length; i++){
            if (result[i].getID().equals(assignment.getID())){
                found = true;
                break;
            }
        }
        assertTrue("ResourceTaskAssignment was not found", found);
    }
}
