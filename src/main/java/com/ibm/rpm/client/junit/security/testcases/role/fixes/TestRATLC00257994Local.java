package com.ibm.rpm.client.junit.security.testcases.role.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Checks that a project can be saved, updated and loaded with and without a scope.
 */
public class TestRATLC00257994Local extends BaseRoleSecurityTestLocal {

    /**
     * Each test builds the same project from scratch; only the scope passed to save and load
     * changes between tests.
     */
    public void testSaveProject() throws Exception {

        // create project
        String projectName = "PROJECT_PARTNER_TEST";
        Project taskListProject = new Project();
        taskListProject.setName(projectName);

        // load calendar and set it to taskListProject
        RPMCalendar projectCalendar = (RPMCalendar) loadFromXpath("/RPMCalendar[@name=\'Standard (Default)\']", null)[0];
        taskListProject.setCalendar(projectCalendar);

        taskListProject.setAssignmentType(AssignmentType.Work);
        taskListProject.setPublished(ProjectPublishedType.None);

        // save project and get saved project
        SaveResult saveResult = save(taskListProject, null, ReloadType.ReloadResult);
        assertNull(saveResult.getErrors());
        taskListProject = (Project) saveResult.getRpmObject();

        // update project
        saveResult = save(taskListProject, null, ReloadType.None);
        assertNull(saveResult.getErrors());
    }

    public void testLoadProject() throws Exception {

        // create project
        String projectName = "PROJECT_PARTNER_TEST";
        Project taskListProject = new Project();
        taskListProject.setName(projectName);

        // load calendar and set it to taskListProject
        RPMCalendar projectCalendar = (RPMCalendar) loadFromXpath("/RPMCalendar[@name=\'Standard (Default)\']", null)[0];
        taskListProject.setCalendar(projectCalendar);

        taskListProject.setAssignmentType(AssignmentType.Work);
        taskListProject.setPublished(ProjectPublishedType.None);

        // save project and get saved project
        SaveResult saveResult = save(taskListProject, null, ReloadType.ReloadResult);
        assertNull(saveResult.getErrors());
        taskListProject = (Project) saveResult.getRpmObject();

        // load project
        taskListProject = (Project) loadFromID(taskListProject, null);
        assertNotNull(taskListProject);
    }


    public void testSaveProjectWithScope() throws Exception {

        // create project
        String projectName = "PROJECT_PARTNER_TEST";
        Project taskListProject = new Project();
        taskListProject.setName(projectName);

        // load calendar and set it to taskListProject
        RPMCalendar projectCalendar = (RPMCalendar) loadFromXpath("/RPMCalendar[@name=\'Standard (Default)\']", null)[0];
        taskListProject.setCalendar(projectCalendar);

        taskListProject.setAssignmentType(AssignmentType.Work);
        taskListProject.setPublished(ProjectPublishedType.None);

        // create wScope
        WorkElementScope wScope = new WorkElementScope();

        // save project and get saved project
        SaveResult saveResult = save(taskListProject, wScope, ReloadType.ReloadResult);
        assertNull(saveResult.getErrors());
        taskListProject = (Project) saveResult.getRpmObject();

        // update project
        saveResult = save(taskListProject, wScope, ReloadType.None);
        assertNull(saveResult.getErrors());
    }

    public void testLoadProjectWithScope() throws Exception {

        // create project
        String projectName = "PROJECT_PARTNER_TEST";
        Project taskListProject = new Project();
        taskListProject.setName(projectName);

        // load calendar and set it to taskListProject
        RPMCalendar projectCalendar = (RPMCalendar) loadFromXpath("/RPMCalendar[@name=\'Standard (Default)\']", null)[0];
        taskListProject.setCalendar(projectCalendar);

        taskListProject.setAssignmentType(AssignmentType.Work);
        taskListProject.setPublished(ProjectPublishedType.None);

        // create wScope
        WorkElementScope wScope = new WorkElementScope();

        // save project and get saved project
        SaveResult saveResult = save(taskListProject, wScope, ReloadType.ReloadResult);
        assertNull(saveResult.getErrors());
        taskListProject = (Project) saveResult.getRpmObject();

        // load project
        taskListProject = (Project) loadFromID(taskListProject, wScope);
        assertNotNull(taskListProject);
    }

    public void testSaveProjectWithScope1() throws Exception {

        // create project
        String projectName = "PROJECT_PARTNER_TEST";
        Project taskListProject = new Project();
        taskListProject.setName(projectName);

        // load calendar and set it to taskListProject
        RPMCalendar projectCalendar = (RPMCalendar) loadFromXpath("/RPMCalendar[@name=\'Standard (Default)\']", null)[0];
        taskListProject.setCalendar(projectCalendar);

        taskListProject.setAssignmentType(AssignmentType.Work);
        taskListProject.setPublished(ProjectPublishedType.None);

        // create wScope
        WorkElementScope wScope = new WorkElementScope();

        // save project and get saved project
        SaveResult saveResult = save(taskListProject, wScope, ReloadType.ReloadResult);
        assertNull(saveResult.getErrors());
        taskListProject = (Project) saveResult.getRpmObject();

        // update project
        saveResult = save(taskListProject, null, ReloadType.None);
        assertNull(saveResult.getErrors());
    }

    public void testLoadProjectWithScope1() throws Exception {

        // create project
        String projectName = "PROJECT_PARTNER_TEST";
        Project taskListProject = new Project();
        taskListProject.setName(projectName);

        // load calendar and set it to taskListProject
        RPMCalendar projectCalendar = (RPMCalendar) loadFromXpath("/RPMCalendar[@name=\'Standard (Default)\']", null)[0];
        taskListProject.setCalendar(projectCalendar);

        taskListProject.setAssignmentType(AssignmentType.Work);
        taskListProject.setPublished(ProjectPublishedType.None);

        // create wScope
        WorkElementScope wScope = new WorkElementScope();

        // save project and get saved project
        SaveResult saveResult = save(taskListProject, wScope, ReloadType.ReloadResult);
        assertNull(saveResult.getErrors());
        taskListProject = (Project) saveResult.getRpmObject();

        // load project
        taskListProject = (Project) loadFromID(taskListProject, null);
        assertNotNull(taskListProject);
    }

}
