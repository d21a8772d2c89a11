package com.ibm.rpm.servlets;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import junit.framework.TestCase;

/**
 * The form login of the web UI (LegacyLoginServlet), posted as the login page posts it, through an
 * embedded Jetty on the database stand-in (the seeded user admin/admin).
 */
public class TestLegacyLoginServlet extends TestCase
{
    private WebLayerServer server = new WebLayerServer();

    protected void setUp() throws Exception
    {
        server.start();
    }

    protected void tearDown() throws Exception
    {
        server.stop();
    }

    private WebLayerServer.Reply postLogin(String form) throws Exception
    {
        return server.post("/servlet/LegacyLoginServlet", "application/x-www-form-urlencoded",
                form.getBytes("UTF-8"), null);
    }

    public void testLoginOpensTheWebUI() throws Exception
    {
        // the submit button's value is its label (Labels.properties dojo_login_login_button)
        WebLayerServer.Reply reply = postLogin("j_username=admin&j_password=admin&login=Log+in");
        assertEquals(302, reply.status);
        assertTrue(reply.location, reply.location.endsWith("/rpm/rpm/olympia.jsp"));
        assertTrue(reply.cookie, reply.cookie.startsWith("JSESSIONID="));
    }

    public void testWrongPasswordGoesBackToTheLoginPage() throws Exception
    {
        WebLayerServer.Reply reply = postLogin("j_username=admin&j_password=wrong&login=Log+in");
        // forwarded to the login page with the refusal (error 100009) instead of redirected
        assertEquals(200, reply.status);
        assertNull(reply.location);
        assertTrue(reply.text(), reply.text().startsWith("loginMode=legacyLogin\nmessage=The user name or password is not valid. (incident "));
    }

    public void testLoginAfterARefusedOneGetsANewSession() throws Exception
    {
        WebLayerServer.Reply refused = postLogin("j_username=admin&j_password=wrong&login=Log+in");
        String session = refused.cookie.substring(0, refused.cookie.indexOf(';'));
        WebLayerServer.Reply reply = server.post("/servlet/LegacyLoginServlet", "application/x-www-form-urlencoded",
                "j_username=admin&j_password=admin&login=Log+in".getBytes("UTF-8"), new String[][] {{"Cookie", session}});
        assertEquals(302, reply.status);
        // the session of the refused login is not the one that is logged in
        assertNotNull(reply.cookie);
        assertFalse(reply.cookie, reply.cookie.startsWith(session + ";"));
    }

    public void testEmptyPasswordIsNotSentToTheServer() throws Exception
    {
        WebLayerServer.Reply reply = postLogin("j_username=admin&j_password=+&login=Log+in");
        assertEquals(200, reply.status);
        assertNull(reply.location);
        // the page's own message (dojo_loginerror_message), without an incident of a failed login
        assertEquals("loginMode=legacyLogin\nmessage=The user name or password is not valid.", reply.text());
    }

    public void testSecurityRightsOfALoginNameWithAnApostrophe() throws Exception
    {
        String login = server.get("/Do?operation=login&username=admin&password=admin").text();
        String session = login.substring(login.indexOf("\"value\":\"") + 9);
        session = session.substring(0, session.indexOf('"'));
        // a user O'Brien: the security test user's row under another ID and login name
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:rpmweb", "sa", "");
        Statement statement = connection.createStatement();
        statement.execute("CREATE LOCAL TEMPORARY TABLE OBRIEN AS SELECT * FROM RESOURCES WHERE LOGON_NAME = 'security'");
        statement.execute("UPDATE OBRIEN SET RESOURCE_ID = '1000000000000000000000000000043A', LOGON_NAME = 'O''Brien'");
        statement.execute("MERGE INTO RESOURCES KEY (RESOURCE_ID) SELECT * FROM OBRIEN");
        connection.close();
        // the rights the AuthorizationFilter puts in the web UI session of a logged-in user
        Method rights = AuthorizationFilter.class.getDeclaredMethod("getSecurityRights", new Class[] {String.class, String.class});
        rights.setAccessible(true);
        assertNotNull(rights.invoke(new AuthorizationFilter(), new Object[] {"O'Brien", session}));
    }
}
