/*
 * Starts an embedded web server for each test and talks to it over HTTP. The two REST checks first
 * log in, cut the session value out of the JSON login answer and pass it as sessionId on the next
 * request. They assert on substrings of the JSON text rather than parsing it. The designer log-in
 * test reads the status, a header and the body from a raw connection, and the offline test posts a
 * binary request built with DataOutputStream and reads the start of the reply with
 * DataInputStream.
 */
package com.ibm.rpm.webui;

import com.ibm.rpm.servlets.WebLayerServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import junit.framework.TestCase;

/**
 * The web UI's layouts of the views (loadLayouts through the REST servlet), a project's states
 * (loadList), the forms designer's log-in answer and the offline listener reached through the
 * legacy protocol servlet, on an embedded Jetty and the database stand-in.
 */
public class TestWebUI extends TestCase
{
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, started
     * in setUp and stopped in tearDown.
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

    public void testLayoutsOfTheViews() throws Exception
    {
        String login = server.get("/Do?operation=login&username=admin&password=admin").text();
        // The session value follows the 9-character marker "value":" and ends at the next quote;
        // an answer containing "value":"abc" gives abc.
        String session = login.substring(login.indexOf("\"value\":\"") + 9);
        session = session.substring(0, session.indexOf('"'));
        String[] views = {"WorkManagement", "ScopeManagement", "Documents", "PersonalRecord", "Timesheet"};
        for (int i = 0; i < views.length; i++)
        {
            String layout = server.get("/Do?operation=loadLayouts&sessionId=" + session + "&view=" + views[i]).text();
            assertTrue(layout, layout.startsWith("{\"RPMLayout\":{"));
            // An indexOf of -1 means the answer has no errors key at all.
            assertEquals(layout, -1, layout.indexOf("\"errors\""));
            // the labels of layouts/*.xml come from Labels.properties
            assertTrue(layout, layout.indexOf("\"label\":\"ID\"") > 0);
        }
    }

    public void testProjectStatesList() throws Exception
    {
        String login = server.get("/Do?operation=login&username=admin&password=admin").text();
        String session = login.substring(login.indexOf("\"value\":\"") + 9);
        session = session.substring(0, session.indexOf('"'));
        String list = server.get("/Do?operation=loadList&sessionId=" + session
                + "&view=Project&field=state&objectId=100000000000000000000000BIZ0001J").text();
        assertEquals(list, -1, list.indexOf("\"errors\""));
        // the project states: the State datafields (TYPE_ID 12)
        assertTrue(list, list.indexOf("\"type\":\"State\"") > 0);
        // Both the State type and a None value must appear in the list answer.
        assertTrue(list, list.indexOf("\"value\":\"None\"") > 0);
    }

    public void testDesignerLogInWithoutPasswordGetsTheMessageInAHeader() throws Exception
    {
        // The log-in request carries a user name but no password parameter.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url("/LoginServlet?action=login&username=admin")).openConnection();
        // The refusal arrives as status 200 with the message in a header; read() returning -1
        // means the body is empty.
        assertEquals(200, connection.getResponseCode());
        assertEquals("Enter a password.", connection.getHeaderField("responseHeaderError"));
        assertEquals(-1, connection.getInputStream().read());
    }

    public void testOfflineListenerAnswersACall() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Each writeUTF writes a two-byte length followed by the string's bytes, and each writeInt
        // writes four big-endian bytes.
        out.writeUTF("T1");
        out.writeUTF("");
        out.writeUTF("RPMDATASOURCE");
        out.writeUTF("admin");
        out.writeUTF("1000000000000000000000000000001A");
        out.writeInt(1);               // actions
        out.writeInt(24);              // select blob: an offline download
        out.writeUTF("");
        out.writeUTF("OFFLINE");
        out.writeInt(0);
        out.writeInt(1);               // one name/value pair: an unknown call type
        out.writeUTF("CALL_TYPE");
        out.writeUTF("download");
        out.writeInt(1);
        out.writeUTF("");
        // Closing flushes the data stream into the byte buffer before toByteArray copies it.
        out.close();
        WebLayerServer.Reply reply = server.post("/servlet/RPMServlet", "application/octet-stream",
                bytes.toByteArray(), new String[][] {{"Zip", "N"}});
        assertEquals(200, reply.status);
        // The reply opens with length-prefixed strings read back in order: the echoed T1, then the
        // error marker.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(reply.body));
        assertEquals("T1", in.readUTF());
        assertEquals("#error-delayed#", in.readUTF());
        // ISO-8859-1 maps each byte to one character, so the binary body becomes a string whose
        // last six characters must be the code.
        String rest = new String(reply.body, "ISO-8859-1");
        // the listener's refusal: Offline_ERRORS.INVALID_FUNCTION_CODE
        assertTrue(rest, rest.endsWith("600002"));
    }
}
