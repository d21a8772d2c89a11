/*
 * Creates a project, finds the scope folder that has the project's name, and saves a defect under
 * that folder with a resource assigned to it. The defect is then transferred under the WBS and
 * reloaded by ID with a scope that expands its parent two levels and its resource task
 * assignments, and the test asserts that both come back. Each step uses objects saved by the step
 * before it, so the order cannot change.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

public class Test60433 extends ClientTestController {

    /**
     * Tests defect with expanded parent.
     * 
     * @throws Exception
     */
    public void test() throws Exception {
        // 1.Have a project existing
        Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null, this);

        // 2.Have a defect under it.
        String xpath = new StringBuffer("/ScopeFolder[name='").append(project.getName()).append("']").toString();
        // The xpath matches a ScopeFolder by the project's name; a null scope loads it without
        // expanded members, and only the first match is used.
        RPMObject[] rpmObjects = this.loadFromXpath(xpath, null);
        assertNotNull(rpmObjects);
        assertNotNull(rpmObjects[0]);
        // Guards the cast on the next line so a wrong type fails as an assertion rather than a
        // ClassCastException.
        assertTrue(rpmObjects[0] instanceof ScopeFolder);
        ScopeFolder parent = (ScopeFolder)rpmObjects[0];
        
        // The defect gets a generated name and the folder as parent, and is saved with a null
        // scope before anything refers to it.
        Defect defect = new Defect();
        defect.setName(HelperTestUtilities.createName());
        defect.setParent(parent);
        // 3.Save the defect
        save(defect, null);

        // Putting a CalendarScope in the resource scope asks for the calendar to be included when
        // the resource fixture is created and saved.
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        Resource resource = ResourceFixture.createSaveFixture(resourceScope, this);

        // 4.Assign a resource to the defect.
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        // The nested TaskAssignmentScope makes the assignment's task assignment part of the save
        // on the following lines.
        rtaScope.setTaskAssignment(new TaskAssignmentScope());
        ResourceTaskAssignment resourceTaskAssignment = ResourceTaskAssignmentFixture.createFixture(defect, resource,
                null, rtaScope, false, this);
        // Saved separately, after the defect and resource have been saved.
        save(resourceTaskAssignment, rtaScope);

        // 5. Transfer the defect in the structure.
        Result result2 = this.getApplicationInterface().transferUnderWBS(getSessionID(), null, defect);
        // The transfer must succeed and return no warnings.
        assertTrue(result2.isSuccessful());
        assertTrue(result2.isWarningFree());

        // 6.Load the defect.
        ScopeElementScope parentScope = new ScopeElementScope();
        // Nesting a parent scope inside the parent scope expands the defect's parent and that
        // parent's own parent.
        parentScope.setParent(new ScopeElementScope());
        ScopeElementScope defectScope = new ScopeElementScope();
        defectScope.setParent(parentScope);
        ResourceTaskAssignmentScope rtaLoadScope = new ResourceTaskAssignmentScope();
        // Without this member the reloaded defect would carry no resource task assignments for
        // step 7 to check.
        defectScope.setResourceTaskAssignments(rtaLoadScope);
        xpath = new StringBuffer("/Defect[@ID='").append(defect.getID()).append("']").toString();
        RPMObject[] reloaded = this.loadFromXpath(xpath, defectScope);
        assertNotNull(reloaded);
        // An ID lookup should match exactly one defect.
        assertEquals(1, reloaded.length);
        assertNotNull(reloaded[0]);
        assertTrue(reloaded[0] instanceof Defect);
        Defect reloadedDefect = (Defect) reloaded[0];

        // 7. Check that the defect contains the resourceTaskAssignments and
        // parent
        assertNotNull(reloadedDefect.getResourceTaskAssignments());
        // Non-null here shows the expanded parent scope was honoured after the transfer.
        assertNotNull(reloadedDefect.getParent());
    }
}
