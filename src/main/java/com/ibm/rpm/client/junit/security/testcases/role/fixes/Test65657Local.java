/*
 * Checks that switching the view-project-description flag off and back on leaves a project's scope
 * element and document folder loadable. After the project is prepared, the scope is extended to
 * request both and the project is reloaded three times. The reloads run under the role as
 * prepared, then with the flag false, then with it true, and both parts must be non-null each
 * time. Each role change is stored with updateSecurityRole before the matching reload.
 */
package com.ibm.rpm.client.junit.security.testcases.role.fixes;

import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class Test65657Local extends BaseRoleSecurityTestLocal 
{
    public void test() throws Exception
    {
    	WorkElementScope projectScope = new WorkElementScope();
    
        ProjectSecurityRole projectSecurityRole = 
            (ProjectSecurityRole) prepareSecurityRole(Project.class, true);
        // The role is stored once before prepareContainer without any change of its own.
        projectSecurityRole = (ProjectSecurityRole)updateSecurityRole(projectSecurityRole);
        GenericProject testProject = 
            (GenericProject) prepareContainer
                (new Project(), null, projectScope, securityTestUser, projectSecurityRole);
        // Both are added only after prepareContainer, so they apply to the three reloads and not
        // to the preparation.
        projectScope.setDocumentFolder(new DocumentScope());
        projectScope.setScopeElement(new ScopeElementScope());
        
        testProject = (GenericProject)loadFromID(testProject, projectScope);
        assertNotNull(testProject.getScopeElement());
        assertNotNull(testProject.getDocumentFolder());
        
        // The role returned from each update is kept, so the later switch back to TRUE is made on
        // that returned object.
        projectSecurityRole.setCanViewProjectDescription(Boolean.FALSE);
        projectSecurityRole = (ProjectSecurityRole)updateSecurityRole(projectSecurityRole);
        
        testProject = (GenericProject)loadFromID(testProject, projectScope);
        assertNotNull(testProject.getScopeElement());
        assertNotNull(testProject.getDocumentFolder());
        projectSecurityRole.setCanViewProjectDescription(Boolean.TRUE);
        projectSecurityRole = (ProjectSecurityRole)updateSecurityRole(projectSecurityRole);
        
        testProject = (GenericProject)loadFromID(testProject, projectScope);
        assertNotNull(testProject.getScopeElement());
        assertNotNull(testProject.getDocumentFolder());            
    }
}
