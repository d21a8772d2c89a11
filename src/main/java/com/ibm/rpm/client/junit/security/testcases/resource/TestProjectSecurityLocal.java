/*
 * Checks that creating an empty project, creating a project from a template and deleting a project
 * follow the current user's resource security rights. Each test turns one right off, saves the
 * rights, attempts the action expecting failure, then turns the right back on, saves again and
 * repeats the action expecting success. The rights object from getCurrentUser is shared by all the
 * steps of a test, so each change is saved before the action it governs.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Tests the project related resource security rights, including creation from a template.
 */
public class TestProjectSecurityLocal extends BaseResourceSecurityTestLocal {

    public TestProjectSecurityLocal() {}

    /**
     * A second fixture is built for the allowed attempt instead of reusing the object returned by
     * the refused save, so the granted create works on a fresh unsaved project.
     */
    public void testCreateEmptyProject () throws Exception 	{
        // change security setting
        getCurrentUser().getResourceSecurityRights ().setCanCreateEmptyProjects(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        Project project = (Project) WorkElementFixture.createFixture (new Project (), null, this);
        project = (Project) saveAndValidate (project, null, false);

        // change security setting
        getCurrentUser().getResourceSecurityRights ().setCanCreateEmptyProjects(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        project = (Project) WorkElementFixture.createFixture (new Project (), null, this);
        project = (Project) saveAndValidate (project, null, true);
	}

    public void testCreateProjectFromTemplate () throws Exception 	{
        // Both attempts use this one template; only the target project is new each time, with its
        // published type set to None.
        Project template = loadOrCreateProjectTemplate (getCurrentUser());

        // validate with flag set to false
        getCurrentUser().getResourceSecurityRights ().setCanCreateProjectsFromWBSTemplate(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        Project newProject = new Project ();
        newProject.setPublished (ProjectPublishedType.None);

        SingleResult result = getApplicationInterface ().createObjectFromTemplate(sessionid, newProject, template, null);
        // The result is queued for deletion before its outcome is checked, in the refused case as
        // well as the granted one.
        addObjectToDelete (result.getRpmObject ());

        actionMustFail (result);

        // validate with flag set to true
        getCurrentUser().getResourceSecurityRights ().setCanCreateProjectsFromWBSTemplate(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        newProject = new Project ();
        newProject.setPublished (ProjectPublishedType.None);
        result = getApplicationInterface ().createObjectFromTemplate(sessionid, newProject, template, null);
        addObjectToDelete (result.getRpmObject ());
        actionMustSucceed (result, Project.class);
	}

    public void testDeleteProject () throws Exception 	{
        // Asking for resource task assignments in the scope makes the saved project come back with
        // them, and the role lookup below reads the one at index 0; a saved project with no
        // assignment would make that lookup throw.
        WorkElementScope elementScope = new WorkElementScope ();
        elementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());

        Project project = (Project) saveAndValidate ((Project) WorkElementFixture.createFixture (new Project (), elementScope, this), elementScope, true);

        // assign a second resource to the project with the same security role
        SecurityRole role = project.getResourceTaskAssignments ()[0].getSecurityRole();
        Pool pool = PoolFixture.retrieveStaticFixture(this);
        Resource resource = ResourceFixture.createFixture(pool, null, this);
        resource = (Resource) save(resource, null).getRpmObject();
        // The extra assignment gives the project a second resource holding the same role before
        // the delete right is tested.
        ResourceTaskAssignment rta = new ResourceTaskAssignment ();
        rta.setParent(project);
        rta.setResource(resource);
        rta.setSecurityRole(role);
        save(rta, null);

        // change security setting
        getCurrentUser().getResourceSecurityRights ().setCanDeleteProjects(Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        // The same project is deleted twice, so the refused attempt must leave it in place for the
        // granted one.
        deleteAndValidate(project, false);

        getCurrentUser().getResourceSecurityRights ().setCanDeleteProjects(Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        deleteAndValidate(project, true);
	}

}
