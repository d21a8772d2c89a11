/*
 * Base for the IGS security tests. setUp points the web services security controller option at the
 * IGS implementation before the shared setup runs. assignOtherResourceAsProjectManager adds a
 * second user resource to a project with the same security role as the project's first assignment,
 * then queues that new assignment for cleanup.
 */
package com.ibm.rpm.client.junit.security.testcases.igs;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.security.testcases.BaseSecurityTestLocal;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;

/**
 * BaseIGSSecurityTestLocal extends BaseSecurityTestLocal to implement some IGS specific
 * security methods.
 * 
 */
public class BaseIGSSecurityTestLocal extends BaseSecurityTestLocal {

    //BASIC METHODS 

    /** 
     * Prepare RPM system to testing. 
     * Creating of proper objects and sets.
     * @throws Exception.
     */
    public void setUp() throws Exception {
        // Overridden before super.setUp() so the parent setup already runs with the IGS controller
        // option in place.
        SpecificTestController.overrideOption("webServicesSecurityControllerClassName",
            "com.ibm.rpm.framework.security.controller.impl.igs.IGSSecurityControllerImpl");
        super.setUp();
    }


    //TEST METHODS 

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.security.testcases.BaseSecurityTestLocal#assignOtherResourceAsProjectManager(com.ibm.rpm.wbs.containers.Project)
     */
    protected void assignOtherResourceAsProjectManager(Project project) throws Exception {
        // The project must carry at least one loaded resource task assignment, or this index
        // throws.
        SecurityRole sr = project.getResourceTaskAssignments()[0].getSecurityRole();
        Resource resource = loadOrCreateUserResource("SECURITY_TESTER2", "rpm");
        ResourceTaskAssignment rta = new ResourceTaskAssignment();
        rta.setParent(project);
        rta.setResource(resource);
        rta.setSecurityRole(sr);
        save(rta, null);
        // Registered after save so the tester's assignment is removed with the other test objects.
        addObjectToDelete(rta);
    }
}
