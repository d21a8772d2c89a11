package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * <p>tests loading by xPath expression with simple join condition added for 1:1 association.</p> 
 */
public class Test57265 extends ClientTestController {
    
    Project project = null;
    
    public void setUp() throws Exception {
        super.setUp();
        WorkElementScope scope = new WorkElementScope();
        // The scope makes the fixture save and reload the project's opportunity; the sub-join test
        // reads it from the project.
        scope.setOpportunity(true);
        project = (Project) WorkElementFixture.createSaveFixture(new Project(), scope, this);
    }
    
    /**
     * Tests loading Opportunity belonging to Project by xPath expression: /Project/Opportunity
     * 
     * @throws Exception
     */
    public void testJoinCondition() throws Exception {
        // get Opportunity belonging to project
        RPMObject[] rpmObjects = loadFromXpath("/Project[@id='" + project.getID() + "']/Opportunity", null);
        
        assertNotNull(rpmObjects);
        assertNotNull(rpmObjects[0]);
        assertTrue((rpmObjects[0] instanceof Opportunity));
    }
    
    /**
     * Tests sub-join on Opportunity belonging to Project: /Project[Opportunity[id = value]]
     * 
     * @throws Exception
     */
    public void testSubJoinCondition() throws Exception {
        // get project having the Opportunity
        RPMObject[] rpmObjects = loadFromXpath("/Project[Opportunity[@id='" + project.getOpportunity().getID() + "']]", null);
        
        assertNotNull(rpmObjects);
        assertNotNull(rpmObjects[0]);
        assertTrue((rpmObjects[0] instanceof Project));
    }
}
