/*
 * Checks a service-request transfer under the WBS when the project role has all document and
 * scope-element permissions turned off. The role is reduced and stored before the project is
 * prepared. The project's ScopeFolder is found by the project name, and a new folder holding one
 * service request is saved beneath it. The folder's project is then published and the service
 * request is transferred with no target work element. Last, a SummaryTask is loaded by the service
 * request's ID. The saved folder feeds both the service request and the project used in the later
 * steps, so the folder save must come first.
 */
package com.ibm.rpm.client.junit.security.testcases.role.fixes;

import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Creates a project as the security test user, publishes it to the
 * team and checks that a service request of the project can be transferred
 * under the WBS.
 */
public class Test65218Local extends BaseRoleSecurityTestLocal 
{      
    public void testUpdateOnCreate() throws Exception 
    {        
        WorkElementScope projectScope = new WorkElementScope();
        
        ProjectSecurityRole projectSecurityRole = 
            (ProjectSecurityRole) prepareSecurityRole(Project.class, true);        
               
        //remove the permissions
        projectSecurityRole.setAllDocumentPermissionsGranted(Boolean.FALSE);
        // Both flags are cleared and stored before prepareContainer, so the project is prepared
        // and used under the reduced role.
        projectSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.FALSE);
        projectSecurityRole = (ProjectSecurityRole)updateSecurityRole(projectSecurityRole);
        
        GenericProject testProject = 
            (GenericProject) prepareContainer  
                (new Project(), null, projectScope, securityTestUser, projectSecurityRole);
        
        ScopeElementScope scope = new ScopeElementScope();
        ScopeElementScope childrenScope =  new ScopeElementScope();
        // The children scope requests RTF assignments, and together with the project scope the
        // save returns the folder's children and project, which the code below reads.
        childrenScope.setRtfAssignments(true);
        scope.setChildren(childrenScope);
        scope.setProject(new WorkElementScope());       
        
        // Looks up the ScopeFolder named after the test project; rpmObjects[0] is used without a
        // length check, so a missing folder throws here.
        RPMObject[] rpmObjects =
            loadFromXpath
            ("/ScopeFolder[name='" + testProject.getName() + "']",
                    new ScopeElementScope());
      
        ScopeFolder folder = 
            ScopeElementFixture.createFolderFixture(scope, 0, (ScopeFolder)rpmObjects[0], this);

        ServiceRequest serviceRequest = 
            ScopeElementFixture.createServiceRequestFixture(null, 0, folder, this);
        // The default scope is cleared on the service request before it becomes the folder's only
        // child.
        serviceRequest.setDefaultScope(null);
        
        folder.setChildren
            (new ScopeElement[] { serviceRequest });                
        
        
        folder = (ScopeFolder)save(folder, scope).getRpmObject();                        
        assertNotNull(folder);
        // The saved folder is queued with addObjectToDelete.
        addObjectToDelete(folder);
        
        
        // Get the saved service request and the folder's project.
        serviceRequest = (ServiceRequest)folder.getChildren()[0];
        Project project = (Project)folder.getProject();
        
        // Set its published status to ToTeam.
        project.setPublished(ProjectPublishedType.ToTeam);
        project = (Project)save(project, null).getRpmObject();
        assertNotNull(project);
        
        // Make transfer of object under WBS.
        Result result = transferUnderWBS((WorkElement)null, serviceRequest);
        assertTrue(result.isSuccessful());
    
        // Load the newly created task together with its containing project
        // and assert that the task exists
        SummaryTask summaryTask = new SummaryTask();
        // The SummaryTask is looked up with the service request's ID, so the final assertion
        // depends on the transfer keeping that ID.
        summaryTask.setID(serviceRequest.getID());
        WorkElementScope taskScope = new WorkElementScope();
        taskScope.setContainingProject(new WorkElementScope());
        summaryTask = (SummaryTask) loadFromID(summaryTask, taskScope);
        assertNotNull(summaryTask);
       
       
    }
}
