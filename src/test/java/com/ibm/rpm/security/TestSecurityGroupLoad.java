/*
 * Loads the seeded Administrators group by ID through an admin session opened in setUp and closed
 * in tearDown. A group scope nested in the group scope brings back the child groups. A scope built
 * for another container is refused in the result.
 */
package com.ibm.rpm.security;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.scope.SecurityGroupScope;

import junit.framework.TestCase;

/**
 * Security module load through Application.loadFromID, in process on the database stand-in: the
 * admin's security group with its child groups, and the scope rule every load rests on.
 */
public class TestSecurityGroupLoad extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    private static final String ADMIN_GROUP_ID = "1000000000000000000000000000307S";
    private static final String CHILD_GROUP_ID = "100000000000000000000000BIZ0308S";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        // A new controller and session for each test, with default options, so security stays as
        // the controller sets it up.
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testSecurityGroupLoadsItsChildGroups() throws Exception
    {
        SecurityGroup group = new SecurityGroup();
        group.setID(ADMIN_GROUP_ID);
        SecurityGroupScope scope = new SecurityGroupScope();
        // The nested scope asks for one level of child groups; without it the children would not
        // be loaded.
        scope.setSecurityGroups(new SecurityGroupScope());
        SingleResult result = controller.appInterface.loadFromID(sessionID, group, scope);
        assertNull(result.getErrors());
        SecurityGroup loaded = (SecurityGroup) result.getRpmObject();
        assertEquals("Administrators", loaded.getName());
        assertEquals("Full access", loaded.getDescription());
        SecurityGroup[] children = loaded.getSecurityGroups();
        // Exactly one child, with the given ID and name, is expected from the seed data.
        assertEquals(1, children.length);
        assertEquals(CHILD_GROUP_ID, children[0].getID());
        assertEquals("Project Managers", children[0].getName());
    }

    public void testScopeOfAnotherContainerIsRefused() throws Exception
    {
        SecurityGroup group = new SecurityGroup();
        group.setID(ADMIN_GROUP_ID);
        // A PoolScope passed for a SecurityGroup is refused with error 400025 in the result, not
        // thrown.
        SingleResult result = controller.appInterface.loadFromID(sessionID, group, new PoolScope());
        assertNotNull(result.getErrors());
        assertEquals(400025, result.getErrors()[0].getErrorID());
    }
}
