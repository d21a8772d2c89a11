/*
 * Checks xPath loading across the link between a Project and its ScopeFolder, in both directions,
 * against a project that setUp saves fresh. One test walks from the project to its folder with a
 * path step. The other selects the project by a predicate on its folder's name. Both rely on the
 * folder having the project's name.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests loading by xPath expression with a join condition and a sub join
 * condition between Project and its ScopeFolder.
 */
public class Test49573 extends ClientTestController {
    
    Project project = null;
    
    ScopeFolder scopeFolder = null;
    
    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
     */
    public void setUp() throws Exception {
        super.setUp();
        // Both tests run after this and read the same newly saved project, whose name drives their
        // xPath filters.
        project = (Project) WorkElementFixture.createSaveFixture(
                new Project(), null, this);
    }
    
    public void testJoinCondition() throws Exception {
        
        // get ScopeFolder from Project
        RPMObject[] rpmObjects = loadFromXpath("/Project[@name='" + 
                project.getName() + "']/ScopeFolder", null);

        assertNotNull(rpmObjects);
        assertNotNull(rpmObjects[0]);
        assertTrue((rpmObjects[0] instanceof ScopeFolder));
        
        ScopeFolder reloaded = (ScopeFolder) rpmObjects[0];
        // Passes only if the folder reached from the project was saved with the project's own
        // name.
        assertTrue(reloaded.getName().equals(project.getName()));        
    }
    
    public void testSubJoinCondition() throws Exception {

        WorkElementScope scope = new WorkElementScope();
        // Requests the scope element along with the project, so that getScopeElement on the loaded
        // result can be checked below.
        scope.setScopeElement(new ScopeElementScope());

        RPMObject[] rpmObjects = loadFromXpath("/Project[ScopeFolder[@name='" + 
        project.getName() + "']]", scope);
        
        assertNotNull(rpmObjects);
        assertNotNull(rpmObjects[0]);
        assertTrue((rpmObjects[0] instanceof Project));
        
        Project reloaded = (Project) rpmObjects[0];
        assertNotNull(reloaded.getScopeElement());
        assertTrue(reloaded.getScopeElement().getName().equals(
                project.getName()));
    }

}
