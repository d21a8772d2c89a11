/*
 * Runs saves as the user named security while an admin session changes that user's rights in
 * between. The helpers load a resource by user name and save it, both with a scope that covers
 * security rights, and the save asks for the saved result back. Each test changes rights and
 * restores them in a finally block, so the seeded data stays as found for later tests.
 */
package com.ibm.rpm.security;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.ResourceScope;

import junit.framework.TestCase;

/**
 * Saves through Application with web-services security on and the resource-based controller, in
 * process on the database stand-in, as the suite's security user: the security rights a resource
 * carries are checked on its save (its metadata makes them part of the resource), so a user
 * without the right to edit resource security is refused with 400563, and allowed with it.
 */
public class TestRightsCheckedOnSave extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    private static final String RESOURCE_SEC = "com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedSecurityControllerImpl";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        // Both options are set before controller.setUp so the started controller checks rights
        // with the resource-based class.
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.TRUE);
        SpecificTestController.overrideOption("webServicesSecurityControllerClassName", RESOURCE_SEC);
        controller.setUp();
        sessionID = controller.authenticateInterface.login("security", "security", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    private ResourceScope rightsScope()
    {
        ResourceScope scope = new ResourceScope();
        // Without this flag the rights would be neither loaded nor part of what the save sends and
        // reloads.
        scope.setResourceSecurityRights(true);
        return scope;
    }

    private Resource load(String session, String userName) throws Exception
    {
        // The user name goes into the XPath literal as it is, and the first match is taken as the
        // resource.
        ArrayResult result = controller.appInterface.loadFromXpath(session, "/Resource[USERNAME='" + userName + "']", rightsScope());
        assertNull(result.getErrors());
        return (Resource) result.getRpmObjectList()[0];
    }

    private SingleResult save(String session, RPMObject resource) throws Exception
    {
        // ReloadType.SavedResult returns the reloaded resource, which is how the test reads back
        // the stored right.
        return controller.appInterface.save(session, resource, rightsScope(), ReloadType.SavedResult);
    }

    /** the security user's right to edit other resources' security, set by the admin */
    private void setRight(boolean canEditResourceSecurity) throws Exception
    {
        // Only the admin changes the security user's own rights, in a separate session logged out
        // in the finally block.
        String admin = controller.authenticateInterface.login("admin", "admin", DSN);
        try
        {
            Resource user = load(admin, "security");
            user.getResourceSecurityRights().setCanEditResourceSecurity(Boolean.valueOf(canEditResourceSecurity));
            assertNull(save(admin, user).getErrors());
        }
        finally
        {
            controller.authenticateInterface.logout(admin);
        }
    }

    private SingleResult changeOthersRights(Boolean canAdoptWhatIfAnalysis) throws Exception
    {
        // The fixture is loaded through the security user's session, so its rights are checked on
        // save.
        Resource other = load(sessionID, "STATIC_RESOURCE_FIXTURE");
        other.getResourceSecurityRights().setCanAdoptWhatIfAnalysis(canAdoptWhatIfAnalysis);
        return save(sessionID, other);
    }

    public void testOtherResourcesRightsNeedTheRightToEditResourceSecurity() throws Exception
    {
        setRight(true);
        // With the right granted, the change is saved and reads back as FALSE.
        SingleResult allowed = changeOthersRights(Boolean.FALSE);
        assertNull(allowed.getErrors());
        assertEquals(Boolean.FALSE, ((Resource) allowed.getRpmObject()).getResourceSecurityRights().getCanAdoptWhatIfAnalysis());

        setRight(false);
        try
        {
            // TRUE differs from the FALSE stored above, so this save carries a real change and is
            // refused with 400563.
            SingleResult refused = changeOthersRights(Boolean.TRUE);
            assertNotNull(refused.getErrors());
            assertEquals(400563, refused.getErrors()[0].getErrorID());
        }
        finally
        {
            // Puts the right back so later tests start with it granted.
            setRight(true);
        }
    }

    public void testOtherResourcesProjectHistoryNeedsTheRightToEditResourceBackground() throws Exception
    {
        String admin = controller.authenticateInterface.login("admin", "admin", DSN);
        Resource user = load(admin, "security");
        ResourceSecurityRights rights = user.getResourceSecurityRights();
        // The original values are kept so the finally block can restore them.
        Boolean personal = rights.getCanEditPersonalBackground();
        Boolean others = rights.getCanEditResourceBackground();
        try
        {
            // The personal background right is on and the right over other resources off, so the
            // refusal below comes from the history belonging to another resource.
            rights.setCanEditPersonalBackground(Boolean.TRUE);
            rights.setCanEditResourceBackground(Boolean.FALSE);
            assertNull(save(admin, user).getErrors());
            ProjectHistory history = new ProjectHistory();
            history.setParent(load(admin, "STATIC_RESOURCE_FIXTURE"));
            history.setProjectName("Migration");
            // The admin creates the history under the fixture, so the security user only edits an
            // existing row.
            SingleResult saved = controller.appInterface.save(admin, history, null, ReloadType.SavedResult);
            assertNull(saved.getErrors());

            history = (ProjectHistory) controller.appInterface.loadFromID(sessionID, saved.getRpmObject(), null).getRpmObject();
            history.setProjectName("Renamed");
            SingleResult refused = controller.appInterface.save(sessionID, history, null, ReloadType.SavedResult);
            assertNotNull(refused.getErrors());
            assertEquals(400563, refused.getErrors()[0].getErrorID());
        }
        finally
        {
            // The user is reloaded before the restore, so the values go onto the stored state. The
            // restoring save's result is not checked.
            user = load(admin, "security");
            user.getResourceSecurityRights().setCanEditPersonalBackground(personal);
            user.getResourceSecurityRights().setCanEditResourceBackground(others);
            save(admin, user);
            controller.authenticateInterface.logout(admin);
        }
    }
}
