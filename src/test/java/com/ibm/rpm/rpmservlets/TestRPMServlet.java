/*
 * Drives the servlet over HTTP on a server that each test starts and stops. Binary POST requests
 * are built by call and decoded field by field, and GET pages are selected by the o and os query
 * parameters. The request and reply layouts are positional, so reads must follow the writes' exact
 * order and types.
 */
package com.ibm.rpm.rpmservlets;

import com.ibm.rpm.servlets.WebLayerServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import junit.framework.TestCase;

/**
 * The legacy desktop-client protocol servlet (RPMServlet): its GET administration pages and a
 * PMO_VERSION request in the client's binary form, through an embedded Jetty on the database
 * stand-in.
 */
public class TestRPMServlet extends TestCase
{
    /**
     * A new server for each test instance; setUp starts it and tearDown stops it, so no server
     * state carries from one test to the next.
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

    /** a request of one action as the client writes it (uncompressed: header Zip N) */
    private DataInputStream call(String procName) throws Exception
    {
        // writeUTF prefixes each string with a two-byte length and writeInt writes four big-endian
        // bytes, so the field order below must match the order in which the servlet reads them.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("T1");            // transaction id
        out.writeUTF("");              // session id
        out.writeUTF("RPMDATASOURCE"); // DSN
        out.writeUTF("admin");
        out.writeUTF("1000000000000000000000000000001A");
        out.writeInt(1);               // actions
        out.writeInt(1);               // action code
        out.writeUTF("");              // object id
        out.writeUTF(procName);
        out.writeInt(0);               // broker type
        out.writeInt(0);               // name/value pairs
        out.writeUTF("");              // no blob
        out.close();
        // The Zip header of N keeps the body uncompressed, and a non-200 status fails before the
        // body is parsed.
        WebLayerServer.Reply reply = server.post("/servlet/RPMServlet", "application/octet-stream",
                bytes.toByteArray(), new String[][] {{"Zip", "N"}});
        assertEquals(200, reply.status);
        return new DataInputStream(new ByteArrayInputStream(reply.body));
    }

    public void testVersion() throws Exception
    {
        DataInputStream in = call("PMO_VERSION");
        // The transaction ID is echoed first, then an error of "0", one action, broker type 0 and
        // a table of 2 rows by 2 columns. The first row holds the column names and the second
        // holds the version and build values.
        assertEquals("T1", in.readUTF());
        assertEquals("0", in.readUTF());          // error
        assertEquals(1, in.readInt());            // actions
        assertEquals(1, in.readInt());            // action
        assertEquals(0, in.readInt());            // broker type
        assertEquals(2, in.readInt());            // rows
        assertEquals(2, in.readInt());            // columns
        assertEquals("Version", in.readUTF());
        assertEquals("Build", in.readUTF());
        // conf/RPMVersion.xml
        assertEquals("7.1.2.0", in.readUTF());
        assertEquals("1", in.readUTF());
        // The reply ends with the end-of-blobs delimiter after the last row.
        assertEquals(Utilities.endOfBlobsBlockDelim, in.readUTF());
    }

    public void testQueryStatisticsPage() throws Exception
    {
        String page = server.get("/servlet/RPMServlet?o=qs").text();
        assertTrue(page, page.indexOf("<b>Server State:</b> Available") >= 0);
        assertTrue(page, page.indexOf("<b>Stored Procedures</b>") >= 0);
    }

    public void testDataSourcePages() throws Exception
    {
        // o=dsn lists the data sources; o=ldsnns with p1 names one pool and shows its details.
        String page = server.get("/servlet/RPMServlet?o=dsn").text();
        assertTrue(page, page.indexOf("<li>RPMDATASOURCE&nbsp;") >= 0);
        page = server.get("/servlet/RPMServlet?o=ldsnns&p1=RPMDATASOURCE").text();
        assertTrue(page, page.indexOf("<b>Connection Pool:</b> RPMDATASOURCE") >= 0);
    }

    public void testPlainGetShowsNoAdministration() throws Exception
    {
        // Without an o parameter the page only points the user to the client, and no server state
        // appears.
        String page = server.get("/servlet/RPMServlet").text();
        assertTrue(page, page.indexOf("client to access this repository") >= 0);
        assertEquals(page, -1, page.indexOf("Server State"));
    }

    public void testGetWithoutLogInCannotTakeTheServerDown() throws Exception
    {
        // os=srvu without a logged-in session is refused with 403, and the query statistics page
        // that follows still shows the server as Available.
        assertEquals(403, server.get("/servlet/RPMServlet?os=srvu").status);
        String page = server.get("/servlet/RPMServlet?o=qs").text();
        assertTrue(page, page.indexOf("<b>Server State:</b> Available") >= 0);
    }
}
