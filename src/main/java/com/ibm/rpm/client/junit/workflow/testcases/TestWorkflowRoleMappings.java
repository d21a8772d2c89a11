/*
 * Checks that workflow role mappings on a WorkOrganization load, save and can be searched by
 * assignee. setUp builds a scope tree (WorkElementScope over a WorkflowRoleMappingScope with
 * contact group, resource and security role sub-scopes), loads two workflow processes by name,
 * creates a WorkOrganization through WorkElementFixture.createSaveFixture and associates both
 * processes with it. Each update test reloads the organization, sets assignees on its first role
 * mapping, saves only that mapping, reloads and compares. The helpers then fetch the mapping as a
 * child path and search organizations by the assignee's ID. Every test depends on the instance
 * state that setUp prepares.
 */
package com.ibm.rpm.client.junit.workflow.testcases;

import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.ContactGroupFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowRoleMappingFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;
import com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope;

/**
 * Tests roleMappings in a WorkOrganization via WorkElementFixture
 * 
 * Unit Tests
 * <ul>
 * <li>set SecurityRole
 * <li>set Resource
 * <li>set ContactGroup
 * </ul>
 * 
 */
public class TestWorkflowRoleMappings extends AbstractTestWorkflowProcess
{
	/**
	 * Looked up by name in setUp; a process with this name must already exist, because only the
	 * first match is used.
	 */
	private static final String PROCESS_1_NAME = "DocumentProcess1";

	private static final String PROCESS_2_NAME = "DocumentProcess2";

	/**
	 * checkLoadedRoleMappings requires each of these three role names to be mapped exactly once on
	 * the new organization.
	 */
	private static final String ROLE_1_NAME = "Role1";

	private static final String ROLE_2_NAME = "Role2";

	private static final String ROLE_3_NAME = "Role3";

	/**
	 * Scope used for every organization load and for the helper searches; built in setUp so the
	 * mappings and their assignees come back with the organization.
	 */
	private WorkElementScope workElementScope = null;

	/**
	 * Created fresh in setUp for each test; every query selects it by its ID.
	 */
	private WorkOrganization workOrganization;

	/**
	 * Scope for role mappings and their three assignee kinds; used directly when mappings are
	 * loaded as a child path.
	 */
	WorkflowRoleMappingScope mappingScope = null;

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() throws Exception
	{
		logger.info("setUp");
		// Runs first so the base class is ready before any loadFromXpath call below.
		super.setUp();
		mappingScope = new WorkflowRoleMappingScope();
		// Each assignee kind gets its own empty sub-scope so that loaded mappings include their
		// contact group, resource and security role, which the compare calls check.
		mappingScope.setContactGroup(new ContactGroupScope());
		mappingScope.setResource(new ResourceScope());
		mappingScope.setSecurityRole(new SecurityRoleScope());
		workElementScope = new WorkElementScope();
		workElementScope.setWorkflowRoleMappings(mappingScope);

		// Load the processes and associate them with a new WorkOrganization
		RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='" + PROCESS_1_NAME + "']", null);
		// Only the array is checked; an empty result would fail at objects[0] with an index
		// exception rather than an assertion.
		assertNotNull(objects);
		WorkflowProcess process1 = (WorkflowProcess) objects[0];
		objects = loadFromXpath("/WorkflowProcess[name='" + PROCESS_2_NAME + "']", null);
		assertNotNull(objects);
		WorkflowProcess process2 = (WorkflowProcess) objects[0];
		// A null scope is passed here, so only the organization itself is created.
		workOrganization = (WorkOrganization) WorkElementFixture.createSaveFixture(new WorkOrganization(), null, this);
		// After these two calls, testLoadEmptyRoleMappings expects Role1, Role2 and Role3 to each
		// be mapped once on the organization.
		associateProcess(process1, workOrganization, false);
		associateProcess(process2, workOrganization, false);
	}

	/**
	 * A WorkOrganization with roleMappings needs to be loaded.
	 * 
	 * @throws Exception
	 */
	public void testLoadEmptyRoleMappings() throws Exception
	{
		RPMObject[] objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID()
				+ "']", workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization loadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(loadedOrganization.getWorkflowRoleMappings());
		// No assignee has been set yet in this test, so only the role names are counted.
		checkLoadedRoleMappings(loadedOrganization.getWorkflowRoleMappings());
	}

	/**
	 * A WorkOrganization with roleMappings needs to be loaded. One Resource will be associated to
	 * one roleMapping.
	 * 
	 * @throws Exception
	 */
	public void testUpdateRoleMappingWithResource() throws Exception
	{
		RPMObject[] objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID()
				+ "']", workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization loadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(loadedOrganization.getWorkflowRoleMappings());
		assertNotNull(loadedOrganization.getWorkflowRoleMappings()[0]);
		// The first mapping gets a resource from ResourceFixture.createSaveFixture; the loaded
		// organization object keeps this change for the comparisons below.
		loadedOrganization.getWorkflowRoleMappings()[0].setResource(ResourceFixture
				.createSaveFixture(this));
		// Only the mapping is saved, using the mapping sub-scope, not the whole organization.
		Result result = save(loadedOrganization.getWorkflowRoleMappings()[0], workElementScope
				.getWorkflowRoleMappings());
		assertTrue(result.isSuccessful());
		// The save must succeed and also report no warnings.
		assertTrue(result.isWarningFree());
		objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']",
				workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization reloadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(reloadedOrganization.getWorkflowRoleMappings());
		assertNotNull(reloadedOrganization.getWorkflowRoleMappings()[0]);
		// Compares the locally changed mapping with the reloaded one, so the resource must have
		// been stored and read back; index 0 assumes the mapping order is the same on both loads.
		WorkflowRoleMappingFixture.compare(loadedOrganization.getWorkflowRoleMappings()[0],
				reloadedOrganization.getWorkflowRoleMappings()[0], workElementScope
						.getWorkflowRoleMappings());
		// Repeats the check by loading the mappings as a child path of the organization.
		loadRoleMappingFromWorkOrganization(loadedOrganization.getWorkflowRoleMappings()[0]);
		// Searches organizations by the new resource's ID and compares the first hit with this
		// organization.
		loadParentWithChildWorkflowRoleMappingWithChildResource(loadedOrganization);
	}

	/**
	 * A WorkOrganization with roleMappings needs to be loaded. One SecurityRole will be associated
	 * to one roleMapping.
	 * 
	 * @throws Exception
	 */
	public void testUpdateRoleMappingWithSecurityRole() throws Exception
	{
		RPMObject[] objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID()
				+ "']", workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization loadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(loadedOrganization.getWorkflowRoleMappings());
		assertNotNull(loadedOrganization.getWorkflowRoleMappings()[0]);
		SecurityRole parentSecurityRole = new SecurityRole();
		// An existing security role is loaded by this fixed ID and serves as the parent of the
		// role created below.
		parentSecurityRole.setID("SCPROJECTMANAGER");
		parentSecurityRole = (SecurityRole) loadFromID(parentSecurityRole, null);
		SecurityRole securityRole = SecurityRoleFixture.createFixture(parentSecurityRole);
		// The saved object returned by save replaces the local one, so the role set on the mapping
		// is the stored copy.
		securityRole = (SecurityRole) save(securityRole, null).getRpmObject();
		loadedOrganization.getWorkflowRoleMappings()[0].setSecurityRole(securityRole);
		Result result = save(loadedOrganization.getWorkflowRoleMappings()[0], workElementScope
				.getWorkflowRoleMappings());
		assertTrue(result.isSuccessful());
		assertTrue(result.isWarningFree());
		objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']",
				workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization reloadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(reloadedOrganization.getWorkflowRoleMappings());
		assertNotNull(reloadedOrganization.getWorkflowRoleMappings()[0]);
		WorkflowRoleMappingFixture.compare(loadedOrganization.getWorkflowRoleMappings()[0],
				reloadedOrganization.getWorkflowRoleMappings()[0], workElementScope
						.getWorkflowRoleMappings());
		// Same child-path check as in the resource test.
		loadRoleMappingFromWorkOrganization(loadedOrganization.getWorkflowRoleMappings()[0]);
		// Searches organizations by the new security role's ID.
		loadParentWithChildWorkflowRoleMappingWithChildSecurityRole(loadedOrganization);
	}

	/**
	 * A WorkOrganization with roleMappings needs to be loaded. One ContactGroup will be associated
	 * to one roleMapping.
	 * 
	 * @throws Exception
	 */
	public void testUpdateRoleMappingWithContactGroup() throws Exception
	{
		RPMObject[] objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID()
				+ "']", workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization loadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(loadedOrganization.getWorkflowRoleMappings());
		assertNotNull(loadedOrganization.getWorkflowRoleMappings()[0]);
		// The contact group comes from ContactGroupFixture.createSaveFixture and is set on the
		// first mapping.
		loadedOrganization.getWorkflowRoleMappings()[0].setContactGroup(ContactGroupFixture
				.createSaveFixture(0, this));
		Result result = save(loadedOrganization.getWorkflowRoleMappings()[0], workElementScope
				.getWorkflowRoleMappings());
		assertTrue(result.isSuccessful());
		assertTrue(result.isWarningFree());
		objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']",
				workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization reloadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(reloadedOrganization.getWorkflowRoleMappings());
		assertNotNull(reloadedOrganization.getWorkflowRoleMappings()[0]);
		WorkflowRoleMappingFixture.compare(loadedOrganization.getWorkflowRoleMappings()[0],
				reloadedOrganization.getWorkflowRoleMappings()[0], workElementScope
						.getWorkflowRoleMappings());
		loadRoleMappingFromWorkOrganization(loadedOrganization.getWorkflowRoleMappings()[0]);
		// Searches organizations by the new contact group's ID.
		loadParentWithChildWorkflowRoleMappingWithChildContactGroup(loadedOrganization);
	}

	/**
	 * A WorkOrganization with roleMappings needs to be loaded. SecurityRole, ContactGroup and
	 * Resource will be associated to one roleMapping.
	 * 
	 * @throws Exception
	 */
	public void testUpdateRoleMapping() throws Exception
	{
		RPMObject[] objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID()
				+ "']", workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization loadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(loadedOrganization.getWorkflowRoleMappings());
		assertNotNull(loadedOrganization.getWorkflowRoleMappings()[0]);
		// All three assignees are set on the same mapping and saved together in one call.
		loadedOrganization.getWorkflowRoleMappings()[0].setContactGroup(ContactGroupFixture
				.createSaveFixture(0, this));
		SecurityRole parentSecurityRole = new SecurityRole();
		parentSecurityRole.setID("SCPROJECTMANAGER");
		parentSecurityRole = (SecurityRole) loadFromID(parentSecurityRole, null);
		SecurityRole securityRole = SecurityRoleFixture.createFixture(parentSecurityRole);
		securityRole = (SecurityRole) save(securityRole, null).getRpmObject();
		loadedOrganization.getWorkflowRoleMappings()[0].setSecurityRole(securityRole);
		loadedOrganization.getWorkflowRoleMappings()[0].setResource(ResourceFixture
				.createSaveFixture(this));
		Result result = save(loadedOrganization.getWorkflowRoleMappings()[0], workElementScope
				.getWorkflowRoleMappings());
		assertTrue(result.isSuccessful());
		assertTrue(result.isWarningFree());
		objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID() + "']",
				workElementScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof WorkOrganization);
		WorkOrganization reloadedOrganization = (WorkOrganization) objects[0];
		assertNotNull(reloadedOrganization.getWorkflowRoleMappings());
		assertNotNull(reloadedOrganization.getWorkflowRoleMappings()[0]);
		// Only the round trip is compared here; the child-path load and the searches by assignee
		// are not repeated.
		WorkflowRoleMappingFixture.compare(loadedOrganization.getWorkflowRoleMappings()[0],
				reloadedOrganization.getWorkflowRoleMappings()[0], workElementScope
						.getWorkflowRoleMappings());
	}

	/**
	 * Loads the roleMappings of the WorkOrganization directly and compares the first one.
	 * 
	 * @throws Exception
	 */
	private void loadRoleMappingFromWorkOrganization(WorkflowRoleMapping mapping1)
			throws Exception
	{
		RPMObject[] objects;
		// Appending /WorkflowRoleMapping to the path returns the organization's mappings
		// themselves rather than the organization.
		objects = loadFromXpath("/WorkOrganization[id='" + workOrganization.getID()
				+ "']/WorkflowRoleMapping", mappingScope);
		assertNotNull(objects);
		assertNotNull(objects[0]);
		assertTrue(objects[0] instanceof WorkflowRoleMapping);
		// Uses mappingScope, since the results here are mappings, not organizations.
		WorkflowRoleMappingFixture.compare(mapping1, (WorkflowRoleMapping) objects[0],
				mappingScope);
	}

	/**
	 * load the object parent of child WorkflowRoleMapping and child Resource.
	 * 
	 * @param workOrganization2
	 * 
	 * @throws Exception
	 */
	private void loadParentWithChildWorkflowRoleMappingWithChildResource(
			WorkOrganization workOrganization2) throws Exception
	{
		RPMObject[] objects;
		// Nested predicates select organizations that have a mapping whose resource has the given
		// ID; the resource must already be saved so that it has an ID.
		objects = loadFromXpath("/WorkOrganization[WorkflowRoleMapping[Resource[id='"
				+ workOrganization2.getWorkflowRoleMappings()[0].getResource().getID() + "']]]",
				workElementScope);
		assertNotNull(objects);
		assertNotNull(objects[0]);
		assertTrue(objects[0] instanceof WorkOrganization);
		// Only objects[0] is compared, so this expects this organization to be the first match,
		// which holds when the new resource is mapped on it alone.
		WorkElementFixture.compare(workOrganization2, (WorkOrganization) objects[0],
				workElementScope);
	}

	/**
	 * load the object parent of child WorkflowRoleMapping and child SecurityRole.
	 * 
	 * @param workOrganization2
	 * 
	 * @throws Exception
	 */
	private void loadParentWithChildWorkflowRoleMappingWithChildSecurityRole(
			WorkOrganization workOrganization2) throws Exception
	{
		RPMObject[] objects;
		// Same nested search, keyed on the security role ID of the first mapping.
		objects = loadFromXpath("/WorkOrganization[WorkflowRoleMapping[SecurityRole[id='"
				+ workOrganization2.getWorkflowRoleMappings()[0].getSecurityRole().getID() + "']]]",
				workElementScope);
		assertNotNull(objects);
		assertNotNull(objects[0]);
		assertTrue(objects[0] instanceof WorkOrganization);
		// As in the resource search, the first hit must be this organization.
		WorkElementFixture.compare(workOrganization2, (WorkOrganization) objects[0],
				workElementScope);
	}

	/**
	 * load the object parent of child WorkflowRoleMapping and child ContactGroup.
	 * 
	 * @param workOrganization2
	 * 
	 * @throws Exception
	 */
	private void loadParentWithChildWorkflowRoleMappingWithChildContactGroup(
			WorkOrganization workOrganization2) throws Exception
	{
		RPMObject[] objects;
		// Same nested search, keyed on the contact group ID of the first mapping.
		objects = loadFromXpath("/WorkOrganization[WorkflowRoleMapping[ContactGroup[id='"
				+ workOrganization2.getWorkflowRoleMappings()[0].getContactGroup().getID() + "']]]",
				workElementScope);
		assertNotNull(objects);
		assertNotNull(objects[0]);
		assertTrue(objects[0] instanceof WorkOrganization);
		// As in the resource search, the first hit must be this organization.
		WorkElementFixture.compare(workOrganization2, (WorkOrganization) objects[0],
				workElementScope);
	}

	/**
	 * Checks that each of the three roles is mapped exactly once.
	 * 
	 * @throws Exception
	 */
	private void checkLoadedRoleMappings(WorkflowRoleMapping[] roleMappings) throws Exception
	{
		// One counter per expected role name, filled in a single pass over the mappings.
		int role1 = 0;
		int role2 = 0;
		int role3 = 0;
		for (int i = 0; i < roleMappings.length; i++)
		{
			WorkflowRoleMapping mapping = roleMappings[i];
			// Null entries in the array are skipped rather than failing.
			if (mapping != null)
			{
				// Names other than the three are not counted, so extra roles pass; names [Role1,
				// Role2, Role2, Role3] give role2 = 2 and fail the second assertion.
				if (mapping.getWorkflowRole().getName().equals(ROLE_1_NAME))
					role1++;
				else if (mapping.getWorkflowRole().getName().equals(ROLE_2_NAME))
					role2++;
				else if (mapping.getWorkflowRole().getName().equals(ROLE_3_NAME))
					role3++;
			}
		}
		// The message includes the actual count, so a failure shows how many were found.
		assertTrue("Wrong number of instances of " + ROLE_1_NAME + " found. Found " + role1 + ".",
				role1 == 1);
		assertTrue("Wrong number of instances of " + ROLE_2_NAME + " found. Found " + role2 + ".",
				role2 == 1);
		assertTrue("Wrong number of instances of " + ROLE_3_NAME + " found. Found " + role3 + ".",
				role3 == 1);
	}

}
