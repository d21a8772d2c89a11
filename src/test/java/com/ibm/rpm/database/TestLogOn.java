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
 * process, as SOAP calls them: changePassword (SP_U_RES_PASS_EXP), and a logout that undoes the
 * session's checkouts (WEBAPI_SESSION_CHECKOUTS).
 */
public class TestLogOn extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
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
        controller.authenticateInterface.changePassword("admin", "admin", "secret", DSN);
        try {
            controller.authenticateInterface.logout(controller.authenticateInterface.login("admin", "secret", DSN));
            try {
                controller.authenticateInterface.login("admin", "admin", DSN);
                fail("the old password logs on");
            } catch (RPMException e) {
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
        controller.authenticateInterface.logout(controller.authenticateInterface.login("admin", "admin", DSN));
    }

    public void testLogoutUndoesTheSessionsCheckouts() throws Exception
    {
        String sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        controller.appInterface.disableAutomaticCheckoutMode(sessionID);
        Project project = new Project();
        project.setID(PROJECT_ID);
        assertNull(controller.appInterface.checkOut(sessionID, project, false).getErrors());
        assertEquals(1, checkouts(sessionID));
        controller.authenticateInterface.logout(sessionID);
        assertEquals(0, checkouts(sessionID));
    }

    private int checkouts(String sessionID) throws Exception
    {
        Connection c = UnitTestSessionUtility.INSTANCE.getDataSource(DSN).getConnection();
        try {
            ResultSet rs = c.createStatement().executeQuery(
                    "SELECT COUNT(*) FROM WEBAPI_SESSION_CHECKOUTS WHERE SESSION_ID = '" + sessionID + "' AND TIMELESS_CHECKOUT = 0");
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }
}
