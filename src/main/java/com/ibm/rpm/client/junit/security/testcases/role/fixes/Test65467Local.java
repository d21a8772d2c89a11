/*
 * Checks that loading a ScopeTask with RTF assignments in scope yields security descriptors that
 * carry RTF entries for that task. A project is prepared for the current user with its scope
 * element loaded. A change request is saved under the project's ScopeFolder and a ScopeTask under
 * that change request. The task is then loaded by ID through
 * loadInternalSecuredArrayResultFromXpath, and the descriptor-map entries keyed by a ScopeTask are
 * collected. At least one such entry must exist, and each must hold a non-empty set of RTF
 * descriptors.
 */
package com.ibm.rpm.client.junit.security.testcases.role.fixes;

import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.framework.InternalSecuredArrayResult;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Test65467Local extends BaseRoleSecurityTestLocal 
{
    public void test() throws Exception
    {
        WorkElementScope projectScope = new WorkElementScope();
        // The scope element is requested so getScopeElement returns the project's ScopeFolder,
        // which is cast and used as the change request's parent.
        projectScope.setScopeElement(new ScopeElementScope());
        ProjectSecurityRole projectSecurityRole = 
            (ProjectSecurityRole) prepareSecurityRole(Project.class, true);
        GenericProject testProject = 
            (GenericProject) prepareContainer
                (new Project(), null, projectScope, getCurrentUser(), projectSecurityRole);
        ScopeFolder scopeFolder = (ScopeFolder) testProject.getScopeElement();
        ScopeElementScope scope = new ScopeElementScope();               
        scope.setRtfAssignments(true);
        
        ScopeElement parent = 
            ScopeElementFixture.createChangeRequestFixture(new ScopeElementScope(), 0, scopeFolder, this);        
        // Saved with a null scope; only its ID is needed as the parent of the scope task.
        parent = (ScopeElement) save(parent, null).getRpmObject();
        
        ScopeTask scopetask = 
            ScopeElementFixture.createScopeTaskFixture(scope, 0, parent, this);
        scopetask = (ScopeTask)save(scopetask, scope).getRpmObject();
        
        InternalSecuredArrayResult result = 
            loadInternalSecuredArrayResultFromXpath
                ("/ScopeTask[id='" + scopetask.getID() + "']", scope);
        // The map can hold keys of several kinds, so only entries keyed by a ScopeTask are kept
        // for the checks.
        Iterator it = result.getContainerSecurityDescriptorsMap().entrySet().iterator();
        List scopeTasks = new ArrayList();
        while(it.hasNext())
        {
             Map.Entry entry = (Map.Entry)it.next();
             if(entry.getKey() instanceof ScopeTask)
             {
                 scopeTasks.add(entry);
             }
        }
        // Requiring a non-empty list makes the loop below check at least one descriptor instead of
        // passing on nothing.
        assertFalse(scopeTasks.isEmpty());
        it = scopeTasks.iterator();
        while(it.hasNext())
        {
            Map.Entry entry = (Map.Entry)it.next();
            ContainerSecurityDescriptor descr = 
                (ContainerSecurityDescriptor)entry.getValue();
            assertFalse(descr.getRTFSecurityDescriptors().isEmpty());
        }
    }
}
