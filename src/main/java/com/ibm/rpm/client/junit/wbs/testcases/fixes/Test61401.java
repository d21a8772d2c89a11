/*
 * Loads a DefectState by its value, then creates and saves a scope element and a defect under it.
 * A resource assignment whose resource carries a newly saved calendar is attached to the defect,
 * the task flag is set, and the defect is saved and transferred under the WBS. The defect is
 * reloaded with its work element expanded to obtain the Task the transfer produced. That task is
 * given the loaded state and saved with a scope that includes state; the final save's result is
 * not asserted.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/*
 * Junit test case for invalid defect state 
 * 
 */
public class Test61401 extends ClientTestController {

    /**
     * test invalid defect state.
     * 
     */
    public void testInvalidDefectState() throws Exception {
        // 1. Find "To be validated" state object
        RPMObjectScope scope = new RPMObjectScope();
        // Selects the state by its value attribute. Because rpmobj[0] is read before any null
        // check, an empty or null result ends the test with an exception rather than at the
        // assertion.
        String xpath = "/DefectState[@value='To be validated']";
        RPMObject[] rpmobj = this.loadFromXpath(xpath, scope);
        DefectState aState = (DefectState) rpmobj[0];
        assertNotNull(aState);

        // 2. Create under scopefolder defect with task true
        ScopeElement parent = ScopeElementFixture.createFixture(new ScopeElementScope(), this, 1);
        // The parent is saved first, and its returned copy replaces the local one so the defect
        // fixture refers to the saved element.
        parent = (ScopeElement) this.save(parent, new ScopeElementScope()).getRpmObject();
        Defect defect = ScopeElementFixture.createDefectFixture(new ScopeElementScope(), 1, parent, this);
        defect = (Defect) this.save(defect, new ScopeElementScope()).getRpmObject();

        // 3. Assign a resource to the defect.
        ResourceTaskAssignment resourceAssignment = ResourceTaskAssignmentFixture.createFixture(
                new ResourceTaskAssignmentScope(), false, this);

        // The resource's calendar is replaced by a freshly saved calendar before the resource is
        // attached to the assignment; the resource itself is not saved again here.
        Resource resource = ResourceFixture.createSaveFixture(this);
        RPMCalendar resourceCalendar = RPMCalendarFixture.createSaveFixture(new CalendarScope(), this);
        resource.setCalendar(resourceCalendar);
        resourceAssignment.setResource(resource);
        // Any assignments already on the defect are replaced by a one-element array holding the
        // new assignment.
        defect.setResourceTaskAssignments(new ResourceTaskAssignment[] { resourceAssignment });
        // 4. set "task" to TRUE
        defect.setTask(Boolean.TRUE);
        // Saves the assignment and the task flag together; the transfer then works on the returned
        // copy.
        defect = (Defect) this.save(defect, new ScopeElementScope()).getRpmObject();

        // 5. Transfer to WorkBreakdownStructure (Transfer to WBS menu)
        this.transferUnderWBS(null, defect);

        // 6. Read the created Task for further operations
        ScopeElementScope defectScope = new ScopeElementScope();
        // Expanding the work element is what makes getWorkElement return the task created by the
        // transfer; the cast assumes it is a Task.
        defectScope.setWorkElement(new WorkElementScope());
        defect = (Defect) loadFromID(defect, defectScope);
        Task defectTask = (Task) defect.getWorkElement();
        assertNotNull(defectTask);

        // set the state to "To be validated"
        WorkElementScope weScope = new WorkElementScope();
        // setState(true) makes the state part of the save scope so the new state is written.
        weScope.setState(true);
        defectTask.setState(aState);
        defectTask = (Task) this.save(defectTask, weScope).getRpmObject();
    }
}
