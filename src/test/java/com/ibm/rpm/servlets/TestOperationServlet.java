/*
 * Drives the /Do operation endpoint over HTTP against an embedded server that setUp starts and
 * tearDown stops for every test. Most tests log in as admin/admin and pull the session id out of
 * the JSON reply with sessionIdOf. They pass that id as the sessionId query parameter of later
 * operations and log out at the end. Every check is a substring search on the reply text, and the
 * text itself is the assertion message, so a failure shows the whole reply.
 */
package com.ibm.rpm.servlets;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * The web UI REST servlet (/Do) as the web UI uses it: login, loadSettings, loadAbout, logout, on
 * the database stand-in (the seeded user admin/admin), through an embedded Jetty.
 */
public class TestOperationServlet extends TestCase
{
    /**
     * The ID the login reply must carry for the seeded admin user; testLogin looks for it as a
     * quoted "value" anywhere in the reply.
     */
    private static final String ADMIN_ID = "1000000000000000000000000000001A";

    /**
     * JUnit 3 makes a new test instance for each test method, so each test gets its own server
     * object, and setUp and tearDown start and stop it as a pair.
     */
    private WebLayerServer server = new WebLayerServer();

    protected void setUp() throws Exception
    {
        server.start();
    }

    protected void tearDown() throws Exception
    {
        server.stop();
    }

    /**
     * Returns the session id of a fresh admin login; if the reply has no session, the test fails
     * inside sessionIdOf.
     */
    private String login() throws Exception
    {
        return sessionIdOf(server.get("/Do?operation=login&username=admin&password=admin").text());
    }

    private static String sessionIdOf(String reply)
    {
        // The non-greedy .*? stops at the first "value" after the Session's id object opens, so
        // "Session":{"id":{"value":"abc"}} yields abc; [^"]+ ends the capture at the closing quote
        // and needs at least one character.
        Matcher m = Pattern.compile("\"Session\":\\{\"id\":\\{.*?\"value\":\"([^\"]+)\"").matcher(reply);
        // The reply is the failure message, so a refused login shows its error text rather than a
        // bare false.
        assertTrue(reply, m.find());
        return m.group(1);
    }

    public void testLogin() throws Exception
    {
        // Sends the raw request instead of calling login(), so the HTTP status can be checked as
        // well as the body.
        WebLayerServer.Reply reply = server.get("/Do?operation=login&username=admin&password=admin");
        assertEquals(200, reply.status);
        String text = reply.text();
        assertTrue(text, text.indexOf("\"Session\"") >= 0);
        assertTrue(text, text.indexOf("\"value\":\"" + ADMIN_ID + "\"") >= 0);
        // A successful reply must have no "errors" key at all.
        assertEquals(-1, text.indexOf("\"errors\""));
        // Ends the session opened here, as every test that logs in does.
        server.get("/Do?operation=logout&sessionId=" + sessionIdOf(text));
    }

    public void testLoadSettings() throws Exception
    {
        String sessionId = login();
        String text = server.get("/Do?operation=loadSettings&sessionId=" + sessionId).text();
        assertEquals(text, -1, text.indexOf("\"errors\""));
        // object types of the views with their states, from the metadata and TMT_DATAFIELDS
        assertTrue(text, text.indexOf("\"label\":{\"value\":\"Project\"}") >= 0);
        // The id and the label are matched as one adjacent pair, so the label must follow that id
        // directly in the same object.
        assertTrue(text, text.indexOf("{\"id\":{\"value\":\"140\"},\"label\":{\"value\":\"URL document\"}") >= 0);
        // server build from TMT_SETTINGS, timesheet week from TIMESHEET_START_WEEKDAY via SP_S_WEEKOF
        assertTrue(text, text.indexOf("\"CurrentServerBuildNumber\":{\"build\":{\"value\":\"1\"},\"version\":{\"value\":\"7.1.2.0.1\"}}") >= 0);
        assertTrue(text, text.indexOf("\"startOn\":{\"type\":\"String\",\"value\":\"Monday\"}") >= 0);
        // Only the presence of these sections is checked, not their content.
        assertTrue(text, text.indexOf("\"ScopeConversion\"") >= 0);
        assertTrue(text, text.indexOf("\"Layouts\"") >= 0);
        server.get("/Do?operation=logout&sessionId=" + sessionId);
    }

    public void testLoadAbout() throws Exception
    {
        String sessionId = login();
        String text = server.get("/Do?operation=loadAbout&sessionId=" + sessionId).text();
        // Expects the same build and version pair that testLoadSettings checks.
        assertEquals(text, -1, text.indexOf("\"errors\""));
        assertTrue(text, text.indexOf("\"CurrentServerBuildNumber\":{\"build\":{\"value\":\"1\"},\"version\":{\"value\":\"7.1.2.0.1\"}}") >= 0);
        server.get("/Do?operation=logout&sessionId=" + sessionId);
    }

    public void testLogoutEndsSession() throws Exception
    {
        String sessionId = login();
        // A successful logout must reply with exactly an empty JSON object; any extra field fails
        // the equality.
        assertEquals("{}", server.get("/Do?operation=logout&sessionId=" + sessionId).text());
        // Reuses the closed session id on an operation that accepted it before logout.
        String text = server.get("/Do?operation=loadSettings&sessionId=" + sessionId).text();
        // the closed session is refused (400548: invalid session id)
        assertTrue(text, text.indexOf("\"errorCode\":400548") >= 0);
    }

    public void testLoginWithWrongPasswordIsRefused() throws Exception
    {
        // With a wrong password, no Session object may appear, and the reply must carry both the
        // error code and its message text.
        String text = server.get("/Do?operation=login&username=admin&password=wrong").text();
        assertEquals(text, -1, text.indexOf("\"Session\""));
        assertTrue(text, text.indexOf("\"errorCode\":100009") >= 0);
        assertTrue(text, text.indexOf("The user name or password is not valid.") >= 0);
    }

    public void testUnknownOperationIsAnError() throws Exception
    {
        // The session id 1 comes from no login.
        WebLayerServer.Reply reply = server.get("/Do?operation=noSuchOperation&sessionId=1");
        // The unknown operation still gets HTTP status 200, so the error has to be found in the
        // JSON body.
        assertEquals(200, reply.status);
        assertTrue(reply.text(), reply.text().indexOf("\"errorCode\":500001") >= 0);
    }

    public void testOperationNamesIgnoreCase() throws Exception
    {
        String sessionId = login();
        // The upper-case name must reach the same operation as loadAbout; only the build number
        // section is checked.
        String text = server.get("/Do?operation=LOADABOUT&sessionId=" + sessionId).text();
        assertTrue(text, text.indexOf("\"CurrentServerBuildNumber\"") >= 0);
        server.get("/Do?operation=logout&sessionId=" + sessionId);
    }
}
