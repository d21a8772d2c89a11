/*
 * Exercises log-on and session handling through the authenticate and application interfaces. The
 * tests cover a password change and its reversal, refusals that carry error 100009, a logout that
 * releases a project checkout, and the sweep that removes an idle session row. Some checks read or
 * write the database directly over JDBC, through the data source the session utility gives for the
 * DSN. Unlike the other test classes, setUp opens no session; each test logs in and out itself,
 * and several end with a login and logout to show the admin account still works.
 */
package com.ibm.rpm.database;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.UnitTestSessionUtility;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.Project;

import java.sql.Connection;
import java.sql.ResultSet;

import junit.framework.TestCase;

/**
 * The log-on procedures and the session's checkouts, through Authenticate and Application in
 * process, as SOAP calls them: changePassword (SP_U_RES_PASS_EXP), a logout that undoes the
 * session's checkouts (WEBAPI_SESSION_CHECKOUTS), and the sweep that logs out idle sessions.
 */
public class TestLogOn extends TestCase
{
    /**
     * Names the data source both for log-on calls and for the direct JDBC helpers at the bottom.
     */
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /**
     * The project the checkout test checks out; its ID is used as it stands.
     */
    private static final String PROJECT_ID = "100000000000000000000000BIZ0001J";

    private SpecificTestController controller = new SpecificTestController();

    protected void setUp() throws Exception
    {
        controller.setUp();
    }

    protected void tearDown() throws Exception
    {
        controller.tearDown();
    }

    public void testChangedPasswordLogsOnAndTheOldOneIsRefused() throws Exception
    {
        // Changes the admin password; the finally block sets it back so later tests can still log
        // in as admin/admin.
        controller.authenticateInterface.changePassword("admin", "admin", "secret", DSN);
        try {
            // Logging in with the new password and out again at once shows the change took effect.
            controller.authenticateInterface.logout(controller.authenticateInterface.login("admin", "secret", DSN));
            try {
                controller.authenticateInterface.login("admin", "admin", DSN);
                fail("the old password logs on");
            } catch (RPMException e) {
                // 100009 is the error ID each refusal in this class expects.
                assertEquals(100009, e.getErrorID());
            }
        } finally {
            controller.authenticateInterface.changePassword("admin", "secret", "admin", DSN);
        }
    }

    public void testChangePasswordWithAWrongOldPasswordIsRefused() throws Exception
    {
        try {
            controller.authenticateInterface.changePassword("admin", "wrong", "secret", DSN);
            fail("changed with a wrong old password");
        } catch (RPMException e) {
            assertEquals(100009, e.getErrorID());
        }
        // After the refused change, the old password must still log in, showing the failed call
        // left it unchanged.
        controller.authenticateInterface.logout(controller.authenticateInterface.login("admin", "admin", DSN));
    }

    public void testUserWithoutPasswordDoesNotLogOn() throws Exception
    {
        try {
            // The password passed is the four-letter string "null", not a Java null.
            controller.authenticateInterface.login("administrator", "null", DSN);
            fail("logged on without a password");
        } catch (RPMException e) {
            assertEquals(100009, e.getErrorID());
        }
    }

    public void testLogoutUndoesTheSessionsCheckouts() throws Exception
    {
        String sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        // Automatic checkout mode is turned off first, so the checkout counted below is the one
        // made by the explicit call.
        controller.appInterface.disableAutomaticCheckoutMode(sessionID);
        Project project = new Project();
        project.setID(PROJECT_ID);
        assertNull(controller.appInterface.checkOut(sessionID, project, false).getErrors());
        // One non-timeless checkout row for this session before logout, and zero after it, shows
        // logout removed it.
        assertEquals(1, checkouts(sessionID));
        controller.authenticateInterface.logout(sessionID);
        assertEquals(0, checkouts(sessionID));
    }

    public void testSweepLogsOutAnIdleAdministratorSession() throws Exception
    {
        // Inserts a session row whose last activity is two hours before now, so the sweep finds it
        // idle; its session ID '1' is what the count afterwards looks for.
        update("INSERT INTO WEBAPI_SESSION_MONITOR (SESSION_ID, RESOURCE_ID, DSN, ACTIVITY) VALUES ('1', "
                + "'1000000000000000000000000000002A', '" + DSN + "', DATEADD(HOUR, -2, CURRENT_TIMESTAMP))");
        UnitTestSessionUtility.INSTANCE.checkToTimeoutSessions();
        // The session table must still work after the sweep before the row count is checked.
        assertTrue(UnitTestSessionUtility.INSTANCE.isSessionTableFunctionnal());
        assertEquals(0, count("SELECT COUNT(*) FROM WEBAPI_SESSION_MONITOR WHERE SESSION_ID = '1'"));
        controller.authenticateInterface.logout(controller.authenticateInterface.login("admin", "admin", DSN));
    }

    /**
     * Counts this session's rows with TIMELESS_CHECKOUT = 0; the session ID is put into the SQL as
     * a quoted literal.
     */
    private int checkouts(String sessionID) throws Exception
    {
        return count("SELECT COUNT(*) FROM WEBAPI_SESSION_CHECKOUTS WHERE SESSION_ID = '" + sessionID + "' AND TIMELESS_CHECKOUT = 0");
    }

    /**
     * Reads column 1 of the first row, so the query must return a row, as a COUNT(*) does; the
     * connection is closed in finally either way.
     */
    private int count(String sql) throws Exception
    {
        Connection c = UnitTestSessionUtility.INSTANCE.getDataSource(DSN).getConnection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }

    /**
     * Runs one update on a new connection, closed in finally whether the update succeeds or
     * throws.
     */
    private void update(String sql) throws Exception
    {
        Connection c = UnitTestSessionUtility.INSTANCE.getDataSource(DSN).getConnection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }
}
