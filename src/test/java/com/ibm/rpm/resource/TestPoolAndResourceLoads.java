/*
 * Loads seeded resource-module objects in process through the controller's application interface.
 * Each test gets an admin session, opened in setUp and closed in tearDown. The scope passed to
 * loadFromID decides what comes back: a PoolScope holding a ResourceScope brings the pool's
 * resources, and a ResourceScope holding a SecurityGroupScope brings the group. A bare
 * ResourceScope leaves the group null. One test first rewrites the admin row over JDBC, then loads
 * it, then restores the column.
 */
package com.ibm.rpm.resource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.scope.SecurityGroupScope;

import junit.framework.TestCase;

/**
 * Resource module loads through Application.loadFromID, in process on the database stand-in:
 * the seeded pool with its resources, the admin resource with its security group.
 */
public class TestPoolAndResourceLoads extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    private static final String POOL_ID = "1000000000000000000000000000011P";
    private static final String ADMIN_ID = "1000000000000000000000000000001A";
    private static final String ADMIN_GROUP_ID = "1000000000000000000000000000307S";

    /**
     * Its setUp runs before the login and its tearDown after the logout, both from this test's own
     * setUp and tearDown.
     */
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        // The session ID from this login is passed to every loadFromID call and is closed again in
        // tearDown.
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testPoolLoadsItsResources() throws Exception
    {
        Pool pool = new Pool();
        pool.setID(POOL_ID);
        PoolScope scope = new PoolScope();
        // The nested ResourceScope is what asks for the pool's resources; the test expects exactly
        // one, the admin resource.
        scope.setResources(new ResourceScope());
        SingleResult result = controller.appInterface.loadFromID(sessionID, pool, scope);
        assertNull(result.getErrors());
        Pool loaded = (Pool) result.getRpmObject();
        assertEquals("Resource Pool", loaded.getName());
        Resource[] resources = loaded.getResources();
        assertEquals(1, resources.length);
        assertEquals(ADMIN_ID, resources[0].getID());
        assertEquals("Administrator", resources[0].getFullName());
    }

    public void testResourceLoadsItsSecurityGroup() throws Exception
    {
        Resource resource = new Resource();
        resource.setID(ADMIN_ID);
        ResourceScope scope = new ResourceScope();
        scope.setSecurityGroup(new SecurityGroupScope());
        SingleResult result = controller.appInterface.loadFromID(sessionID, resource, scope);
        assertNull(result.getErrors());
        Resource loaded = (Resource) result.getRpmObject();
        // The group is read only because the scope named a SecurityGroupScope; compare the next
        // test, where it stays null.
        assertEquals(ADMIN_GROUP_ID, loaded.getSecurityGroup().getID());
        assertEquals("Administrators", loaded.getSecurityGroup().getName());
    }

    public void testResourceWithoutScopeLeavesSecurityGroupOut() throws Exception
    {
        Resource resource = new Resource();
        resource.setID(ADMIN_ID);
        SingleResult result = controller.appInterface.loadFromID(sessionID, resource, new ResourceScope());
        assertNull(result.getErrors());
        assertNull(((Resource) result.getRpmObject()).getSecurityGroup());
    }

    public void testResourceWithoutCheckoutOverrideFlagLoads() throws Exception
    {
        // Sets the admin's OVERWRITEFILE column to null in the database, so the load below must
        // turn the missing value into Boolean.FALSE.
        updateAdminOverwriteFile(null);
        try
        {
            Resource resource = new Resource();
            resource.setID(ADMIN_ID);
            SingleResult result = controller.appInterface.loadFromID(sessionID, resource, new ResourceScope());
            assertNull(result.getErrors());
            assertEquals(Boolean.FALSE, ((Resource) result.getRpmObject()).getOverrideOriginalDocumentOnCheckout());
        }
        finally
        {
            // The finally block puts N back even when an assertion fails, so the null does not
            // stay in the database.
            updateAdminOverwriteFile("N");
        }
    }

    private void updateAdminOverwriteFile(String value) throws Exception
    {
        Properties properties = new Properties();
        // Connection settings come from local.test.properties on the class path; if the file is
        // absent, load is given null and throws.
        properties.load(getClass().getResourceAsStream("/local.test.properties"));
        // Loading the driver class by name lets DriverManager find drivers that register
        // themselves when their class loads.
        Class.forName(properties.getProperty("rpm.test.db.driver.name"));
        Connection c = DriverManager.getConnection(properties.getProperty("rpm.test.db.connect.url"),
                properties.getProperty("rpm.test.db.user.name"), properties.getProperty("rpm.test.db.user.password"));
        // The WHERE clause limits the update to the admin's row.
        PreparedStatement statement = c.prepareStatement("UPDATE RESOURCES SET OVERWRITEFILE = ? WHERE RESOURCE_ID = ?");
        statement.setString(1, value);
        statement.setString(2, ADMIN_ID);
        statement.executeUpdate();
        statement.close();
        c.close();
    }
}
