/*
 * Checks the session life cycle through the Authenticate and Application interfaces: login, a
 * refused password, loading a stored resource, a SQL update with a null parameter, and logout
 * ending the session. It also checks that the session timeout checker's thread waits again after
 * being stopped and restarted, by scanning every live thread's state and stack. Each test that
 * logs in passes its own session ID to the later calls and logs out itself.
 */
package com.ibm.rpm.interfaces;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.UnitTestSessionUtility;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Login, load and logout through Authenticate and Application, in process on the database
 * stand-in (the seeded user admin/admin).
 */
public class TestWebServicesSession extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /**
     * Loaded as a Resource whose stored name, e-mail and user name are asserted below.
     */
    private static final String ADMIN_ID = "1000000000000000000000000000001A";

    private SpecificTestController controller = new SpecificTestController();

    protected void setUp() throws Exception
    {
        controller.setUp();
    }

    protected void tearDown() throws Exception
    {
        controller.tearDown();
    }

    public void testLogin() throws Exception
    {
        String sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        assertNotNull(sessionID);
        controller.authenticateInterface.logout(sessionID);
    }

    public void testLoginWithWrongPasswordFails() throws Exception
    {
        try {
            controller.authenticateInterface.login("admin", "wrong", DSN);
            fail("login with a wrong password");
        } catch (RPMException e) {
            // The refused login surfaces as an RPMException, and its error ID is compared.
            assertEquals(100009, e.getErrorID());
        }
    }

    public void testLoadFromIDReturnsStoredFields() throws Exception
    {
        String sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        Resource resource = new Resource();
        resource.setID(ADMIN_ID);
        SingleResult result = controller.appInterface.loadFromID(sessionID, resource, new ResourceScope());
        assertNull(result.getErrors());
        Resource loaded = (Resource) result.getRpmObject();
        assertEquals("Administrator", loaded.getFullName());
        assertEquals("admin@localhost", loaded.getEmailAddress());
        assertEquals("admin", loaded.getUserName());
        controller.authenticateInterface.logout(sessionID);
    }

    public void testSqlUpdateSetsANullParameter() throws Exception
    {
        String sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        // The null first parameter binds WORKFLOW_ID to SQL NULL; the session's own ID selects the
        // row.
        Result result = controller.executeSqlUpdate(sessionID,
                "UPDATE WEBAPI_SESSION_MONITOR SET WORKFLOW_ID = ? WHERE SESSION_ID = ?", new Object[] { null, sessionID });
        assertNull(result.getErrors());
        controller.authenticateInterface.logout(sessionID);
    }

    public void testLogoutEndsSession() throws Exception
    {
        String sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        controller.authenticateInterface.logout(sessionID);
        Resource resource = new Resource();
        resource.setID(ADMIN_ID);
        // After logout, the same ID yields a result with errors and a null object, not an
        // exception.
        SingleResult result = controller.appInterface.loadFromID(sessionID, resource, new ResourceScope());
        assertNotNull(result.getErrors());
        assertNull(result.getRpmObject());
    }

    /** Whether the session timeout checker's thread is waiting for its next sweep (polled for up to 5 s). */
    private boolean isTimeoutCheckerWaiting() throws InterruptedException
    {
        for (int tries = 0; tries < 50; tries++) {
            for (Iterator i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                // A thread counts only if it is in a timed wait and its stack text, rendered as
                // class.method entries by Arrays.toString, contains
                // TimeoutCheckThread.waitForNextLoop.
                if (((Thread) entry.getKey()).getState() == Thread.State.TIMED_WAITING
                        && Arrays.toString((Object[]) entry.getValue()).indexOf("TimeoutCheckThread.waitForNextLoop") >= 0)
                    return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    public void testSessionTimeoutCheckerRunsAgainAfterStop() throws Exception
    {
        // The second check passes only if a checker is waiting again after the stop and the
        // restart. The finally block stops it so it does not outlive the test.
        UnitTestSessionUtility.INSTANCE.superStart();
        assertTrue(isTimeoutCheckerWaiting());
        UnitTestSessionUtility.INSTANCE.superStop();
        UnitTestSessionUtility.INSTANCE.superStart();
        try {
            assertTrue(isTimeoutCheckerWaiting());
        } finally {
            UnitTestSessionUtility.INSTANCE.superStop();
        }
    }
}
