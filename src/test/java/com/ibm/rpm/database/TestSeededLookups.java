/*
 * Loads seeded rows in a logged-in session and checks their shape: a security role by its ID
 * together with its parent category, and an experience value found by name. Neither test creates
 * or changes anything, so both depend only on the seeded data.
 */
package com.ibm.rpm.database;

import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.security.scope.SecurityRoleScope;

import junit.framework.TestCase;

/**
 * The seed rows the loads and the client suite rest on, loaded through Application in process:
 * the basic security roles under their categories, and the datafield values a new resource
 * takes by default.
 */
public class TestSeededLookups extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testBasicRoleLoadsUnderItsCategory() throws Exception
    {
        SecurityRole role = new SecurityRole();
        role.setID("SCTASKRESPONSIBLE");
        // The nested parent scope makes the load include the role's parent, which is what
        // getParent returns further down.
        SecurityRoleScope scope = new SecurityRoleScope();
        scope.setParent(new SecurityRoleScope());
        SingleResult result = controller.appInterface.loadFromID(sessionID, role, scope);
        assertNull(result.getErrors());
        // Although requested with a plain SecurityRole that holds only an ID, the object comes
        // back as the more specific TaskSecurityRole.
        assertTrue(result.getRpmObject() instanceof TaskSecurityRole);
        RPMObject category = result.getRpmObject().getParent();
        assertTrue(category instanceof SecurityRoleCategory);
        assertEquals("SCTASKGROUP", category.getID());
    }

    public void testDefaultExperienceOfANewResource() throws Exception
    {
        // A null scope is enough, since only the ID and the value are read; exactly one Experience
        // is expected with the name '7'.
        RPMObject[] loaded = controller.appInterface.loadFromXpath(sessionID, "/Experience[name='7']", null).getRpmObjectList();
        assertEquals(1, loaded.length);
        assertEquals("2771", loaded[0].getID());
        assertEquals("1 year", ((Experience) loaded[0]).getValue());
    }
}
