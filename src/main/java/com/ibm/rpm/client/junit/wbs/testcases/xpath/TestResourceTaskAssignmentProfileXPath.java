/*
 * Checks XPath links between a saved resource task assignment and its profile. The test follows
 * the link forward from the assignment ID and backward through a Profile predicate. setUp saves
 * the fixture before the test runs, and both queries pass when the expected ID appears anywhere in
 * the results.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;

public class TestResourceTaskAssignmentProfileXPath extends ClientTestController {
    ResourceTaskAssignment assignment = null;
    
    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        
        // Unlike the Affect and Assign setups, the third flag is true and the fourth is false.
        ResourceTaskAssignmentScope scope = ResourceTaskAssignmentFixture.createScope(true, true, true, false, true);
        assignment = ResourceTaskAssignmentFixture.createSaveFixture(scope, false, this);
    }

    public void testProfileIntegration() throws Exception {
        RPMObject[] result = loadFromXpath("/ResourceTaskAssignment[ID='" + assignment.getID() + "']/Profile", null);
        assertNotNull(result);
        assertTrue(result.length > 0);
        boolean found = false;
        for (int i = 0; i < result.length; i++){
            // Passes if the fixture profile's ID appears anywhere in the returned list.
            if (result[i].getID().equals(assignment.getProfile().getID())){
                found = true;
                break;
            }
        }
        assertTrue("Profile was not found", found);
        
        // Several assignments may share this profile, so the loop only checks that the fixture
        // assignment is among them.
        result = loadFromXpath("/ResourceTaskAssignment[Profile[ID='" + assignment.getProfile().getID() + "']]", null);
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
