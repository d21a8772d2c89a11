package com.ibm.rpm.security;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import junit.framework.TestCase;

/**
 * A new project saved through Application, in process on the database stand-in: its root scope
 * folder is a folder of its own that its creator manages with a folder role (the project's own
 * assignment is not the folder's), and its calendar is loaded back with it.
 */
public class TestProjectScopeFolderRole extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    private static final String ADMIN_ID = "1000000000000000000000000000001A";
    private static final String STANDARD_CALENDAR_ID = "1000000000000000000000000000001C";

    private SpecificTestController controller = new SpecificTestController();

    public void testRootScopeFolderIsManagedByItsCreatorAndTheCalendarLoads() throws Exception
    {
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        controller.setUp();
        String sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        try
        {
            RPMCalendar calendar = new RPMCalendar();
            calendar.setID(STANDARD_CALENDAR_ID);
            Project project = new Project();
            project.setName("Scope folder role");
            project.setCalendar(calendar);
            SingleResult saved = controller.appInterface.save(sessionID, project, null, null);
            assertNull(saved.getErrors());

            ScopeElementScope folderScope = new ScopeElementScope();
            ResourceTaskAssignmentScope assignmentScope = new ResourceTaskAssignmentScope();
            assignmentScope.setResource(new ResourceScope());
            folderScope.setResourceTaskAssignments(assignmentScope);
            WorkElementScope scope = new WorkElementScope();
            scope.setScopeElement(folderScope);
            Project loaded = (Project) controller.appInterface.loadFromID(sessionID, saved.getRpmObject(), scope).getRpmObject();

            assertEquals(STANDARD_CALENDAR_ID, loaded.getCalendar().getID());
            ScopeElement folder = loaded.getScopeElement();
            assertFalse(loaded.getID().equals(folder.getID()));
            ResourceTaskAssignment[] assignments = folder.getResourceTaskAssignments();
            assertEquals(1, assignments.length);
            assertEquals(ADMIN_ID, assignments[0].getResource().getID());
            assertTrue(assignments[0].getSecurityRole() instanceof FolderSecurityRole);
        }
        finally
        {
            controller.authenticateInterface.logout(sessionID);
            controller.tearDown();
        }
    }
}
