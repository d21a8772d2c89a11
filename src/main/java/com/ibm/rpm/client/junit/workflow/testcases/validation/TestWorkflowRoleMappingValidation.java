/*
 * Validation tests for saving WorkflowRoleMapping objects, each expecting a specific error code
 * and field name. setUp builds a mapping scope that also covers the contact group, resource and
 * security role. loadEmptyWorkflowMapping saves a new work organization and associates two named
 * processes with it. It then reloads the organization with role mappings and returns the first
 * mapping. Most tests alter one part of that mapping and call verifySaveMustFail; testMandatoryIDs
 * instead builds a mapping from scratch on a static Project fixture.
 */
package com.ibm.rpm.client.junit.workflow.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowRole;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;
import com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope;

public class TestWorkflowRoleMappingValidation extends GenericValidation {

    private static final String PROCESS_1_NAME = "DocumentProcess1";

    private static final String PROCESS_2_NAME = "DocumentProcess2";
	
	private WorkflowRoleMappingScope mappingScope = null;

    private WorkOrganization workOrganization;

    public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		// The sub-scopes let a save or load with mappingScope carry the linked contact group,
		// resource and security role; the "unsaved" tests pass this scope so that each linked
		// object is part of the save.
		mappingScope = new WorkflowRoleMappingScope();
        mappingScope.setContactGroup(new ContactGroupScope());
        mappingScope.setResource(new ResourceScope());
        mappingScope.setSecurityRole(new SecurityRoleScope());
	}

    private WorkflowRoleMapping loadEmptyWorkflowMapping() throws Exception{
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setWorkflowRoleMappings(mappingScope);
        // A null scope is enough here because only the process object itself is needed; objects[0]
        // assumes the named process exists.
        RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='" + PROCESS_1_NAME + "']", null);
        assertNotNull(objects);
        WorkflowProcess process1 = (WorkflowProcess) objects[0];
        objects = loadFromXpath("/WorkflowProcess[name='" + PROCESS_2_NAME + "']", null);
        assertNotNull(objects);
        WorkflowProcess process2 = (WorkflowProcess) objects[0];
        // Each call creates a new organization, so tests do not share mappings.
        workOrganization =
                (WorkOrganization)WorkElementFixture.createSaveFixture(
                        new WorkOrganization(), null, this);
        // Unlike the suspend tests, the association results are not checked; a failure only shows
        // up later, when assertNotNull finds no role mappings.
        getApplicationInterface().associateWorkflow(getSessionID(), process1, workOrganization, true, false);
        getApplicationInterface().associateWorkflow(getSessionID(), process2, workOrganization, true, false);
        // Reloading with workElementScope is what fills getWorkflowRoleMappings on the returned
        // organization.
        objects = loadFromXpath("/WorkOrganization[id='" +workOrganization.getID()+
                "']", workElementScope);
        assertNotNull(objects);
        assertTrue(objects[0] instanceof WorkOrganization);
        WorkOrganization loadedOrganization = (WorkOrganization)objects[0];
        assertNotNull(loadedOrganization.getWorkflowRoleMappings());
        // Only the first mapping is returned, whatever order the server lists them in.
        return loadedOrganization.getWorkflowRoleMappings()[0];
    }

	/**
     * Tests insert modify of workflow role.
     */
    public void testInsertModifyWorkflowRoleName() throws Exception {
        WorkflowRoleMapping mapping = loadEmptyWorkflowMapping();
        // The role is renamed on a mapping this test never saved, and the expected code is 408006;
        // compare testUpdateWorkflowRole, where the same change after a save gives 400046.
        mapping.getWorkflowRole().setName("modifyRoleName");
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                        { createRPMException(408006,
                                mapping.getClass().getName()) };
        verifySaveMustFail(mapping, null, expectedExceptions);
    }

    /**
     * Tests insert with no parent
     */
    public void testInsertWithNoParent() throws Exception {
        WorkflowRoleMapping mapping = loadEmptyWorkflowMapping();
        // Removing the parent before any save expects 400018 naming the "parent" field.
        mapping.setParent(null);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                { createRPMException(400018,
                        mapping.getClass().getName(), "parent", mapping.getID()) };
        verifySaveMustFail(mapping, null, expectedExceptions);
    }

    /**
     * Tests update without parent
     */
    public void testUpdateWithNoParent() throws Exception {
        WorkflowRoleMapping mapping = loadEmptyWorkflowMapping();
        // A valid save with a saved resource comes first, so the later null-parent save is an
        // update; the expected error is then 400011 with a null field name instead of 400018.
        mapping.setResource(ResourceFixture.createSaveFixture(this));
        mapping = (WorkflowRoleMapping) save(mapping, mappingScope).getRpmObject();

        mapping.setParent(null);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                { createRPMException(400011,
                        mapping.getClass().getName(), null, mapping.getID()) };
        verifySaveMustFail(mapping, null, expectedExceptions);
    }

    /**
     * Tests mandatory ids
     */
    public void testMandatoryIDs() throws Exception {
        // The role is a new WorkflowRole that has never been saved, so the expected error is
        // 400011 on "workflowRole"; the parent comes from a static fixture.
        WorkflowRoleMapping mapping = new WorkflowRoleMapping();
        mapping.setWorkflowRole(new WorkflowRole());
        mapping.setParent(WorkElementFixture.retrieveStaticFixture(new Project(), this));
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                { createRPMException(400011,
                        mapping.getClass().getName(), "workflowRole", mapping.getID()) };
        verifySaveMustFail(mapping, null, expectedExceptions);
    }

    /**
     * Tests modify role name.
     */
    public void testUpdateWorkflowRole() throws Exception {
        WorkflowRoleMapping mapping = loadEmptyWorkflowMapping();
        mapping.setResource(ResourceFixture.createSaveFixture(this));
        // The reassignment keeps the saved object returned by save, which is needed so the next
        // save counts as an update.
        mapping = (WorkflowRoleMapping) save(mapping, mappingScope).getRpmObject();

        mapping.getWorkflowRole().setName("new workflow role name");
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                { createRPMException(400046,
                        mapping.getClass().getName(), "workflowRole", mapping.getID()) };
        verifySaveMustFail(mapping, null, expectedExceptions);
    }
    /**
     * Tests update with unsaved resource.
     */
    public void testUpdateWithUnsavedResource() throws Exception {
        WorkflowRoleMapping mapping = loadEmptyWorkflowMapping();
        // The unsaved Resource is expected to fail with 400011 on the "resource" field.
        mapping.setResource(new Resource());
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                { createRPMException(400011,
                        mapping.getClass().getName(), "resource", mapping.getID()) };
        verifySaveMustFail(mapping, mappingScope, expectedExceptions);
    }

    /**
     * Tests update with unsaved contact group
     */
    public void testUpdateWithUnsavedContactGroup() throws Exception {
        WorkflowRoleMapping mapping = loadEmptyWorkflowMapping();
        // Same pattern as the resource case, expecting the "contactGroup" field in the error.
        mapping.setContactGroup(new ContactGroup());
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                { createRPMException(400011,
                        mapping.getClass().getName(), "contactGroup", mapping.getID()) };
        verifySaveMustFail(mapping, mappingScope, expectedExceptions);
    }

    /**
     * Tests update with unsaved security role
     */
    public void testUpdateWithUnsavedSecurityRole() throws Exception {
        WorkflowRoleMapping mapping = loadEmptyWorkflowMapping();
        // A new ProjectSecurityRole that was never saved is expected to fail on the "securityRole"
        // field.
        mapping.setSecurityRole(new ProjectSecurityRole());
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                { createRPMException(400011,
                        mapping.getClass().getName(), "securityRole", mapping.getID()) };
        verifySaveMustFail(mapping, mappingScope, expectedExceptions);
    }

}
