/*
 * Checks that saving a Requirement fails when its wbsParent is a Task saved through one fixture
 * call while its project is a Project saved through another. The Requirement sits under a main
 * scope folder from ScopeElementFixture, and the save, with a scope covering project and
 * wbsParent, must fail.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestWbsParentValidation extends GenericValidation 
{
    public void testFailureInvalidWbsParent() throws Exception
    {
        Task relatedWbsParent = (Task)WorkElementFixture.createSaveFixture(new Task(), null, this);
        
        Project unrelatedProject = (Project)WorkElementFixture.createSaveFixture(null, new Project(), null, this);
                
        ScopeElementScope scopeElementScope = new ScopeElementScope();
        scopeElementScope.setWbsParent(true);
        
        ScopeFolder mainParent = ScopeElementFixture.createMainParent(this);
        
        Requirement req = new Requirement();
        
        req.setName(HelperTestUtilities.createName());
        
        // This second scope replaces the first one and also covers the project, alongside
        // wbsParent, for the failing save.
        scopeElementScope = new ScopeElementScope();
        scopeElementScope.setProject(new WorkElementScope());
        scopeElementScope.setWbsParent(true);
        
        req.setProject(unrelatedProject);
        
        req.setWbsParent(relatedWbsParent);
        
        req.setParent(mainParent);
        
        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(404008,
                                    ScopeElement.class.getName(),
                                    "wbsParent",
                                    req.getID())
        };
        
        verifySaveMustFail(req, scopeElementScope, exceptions);
    }
}
