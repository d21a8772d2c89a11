/*
 * Runs the document transfer servlet without a web container. setUp logs in, builds the servlet
 * around the server factory instance and creates a fresh project and document through stored
 * procedures. Each test then drives the servlet's service method through post, which fakes the
 * request and response with reflective proxies and gathers what the servlet wrote into a Response.
 * Results are checked either on that Response or by reading TMT_DOCUMENTS over a separate JDBC
 * connection in documentRow. post and documentRow both key on the documentID field, so a test that
 * reassigns it before posting changes the document that the request and the query refer to.
 */
package com.ibm.rpm.document.transfer;

import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.TestCase;

/**
 * The document transfer job of the web-service API: a document's file is uploaded and downloaded
 * through DocumentTransferServlet (the servlet at /servlet/DocumentTransfer), which reads ACTION,
 * SESSION_ID, DOCUMENT_ID, CONTEXT_NAME and FILE from the headers of a POST and keeps the file,
 * zipped, in DOCUMENT_BLOBS. In process on the database stand-in, the seeded user admin/admin.
 */
public class TestDocumentTransferServlet extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /**
     * Passed as the last argument of both SP_I_WBS and SP_I_DOC in createDocument.
     */
    private static final String ADMIN_ID = "1000000000000000000000000000001A";
    /**
     * The bytes use the platform's default charset, and the tests rebuild Strings with that same
     * default, so the text comparisons match; the 37-byte length is what the DOCUMENT_SIZE check
     * expects.
     */
    private static final byte[] CONTENT = "The minutes of the kick-off meeting.\n".getBytes();

    private SpecificTestController controller = new SpecificTestController();
    private DocumentTransferServlet servlet;
    /**
     * Read by post on every request as the SESSION_ID header unless a test passes another session.
     */
    private String sessionID;
    /**
     * Used as both the DOCUMENT_ID header and the key of every documentRow query; a test may set
     * it to null or to another ID before posting.
     */
    private String documentID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        servlet = new DocumentTransferServlet(ServerFactory.getInstance());
        // The login comes first and the document second; createDocument talks to the database over
        // its own JDBC connection and does not use this session.
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        documentID = createDocument();
    }

    protected void tearDown() throws Exception
    {
        // The logout goes through the controller's interface, so it has to run before
        // controller.tearDown.
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testUploadThenDownload() throws Exception
    {
        Response upload = post("UPLOADUNZIPPED", sessionID, "Wbs_Document", "minutes.txt", CONTENT);
        assertEquals(HttpServletResponse.SC_OK, upload.status);

        Response download = post("DOWNLOADUNZIPPED", sessionID, "Wbs_Document", null, null);
        assertEquals(HttpServletResponse.SC_OK, download.status);
        // The Response only records headers set through setHeader, so this assertion depends on
        // the servlet using that call for Content-Disposition.
        assertEquals("attachment; filename=\"minutes.txt\"", download.headers.get("Content-Disposition"));
        assertEquals(new String(CONTENT), new String(download.body.toByteArray()));
    }

    public void testZippedDownloadHoldsTheUploadedFile() throws Exception
    {
        post("UPLOADUNZIPPED", sessionID, "Wbs_Document", "minutes.txt", CONTENT);

        Response download = post("DOWNLOADZIPPED", sessionID, "Wbs_Document", null, null);
        assertEquals(HttpServletResponse.SC_OK, download.status);
        // The zipped download must hold exactly one entry, named after the FILE header of the
        // upload, and the assertNull below checks that no second entry follows.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(download.body.toByteArray()));
        ZipEntry entry = zip.getNextEntry();
        assertEquals("minutes.txt", entry.getName());
        ByteArrayOutputStream unzipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int n;
        // read returns -1 at the end of the current entry, so this loop copies only the first
        // entry's bytes.
        while ((n = zip.read(buffer)) != -1) {
            unzipped.write(buffer, 0, n);
        }
        assertEquals(new String(CONTENT), new String(unzipped.toByteArray()));
        assertNull(zip.getNextEntry());
    }

    public void testUploadRecordsSizeRevisionAndChecksIn() throws Exception
    {
        post("UPLOADUNZIPPED", sessionID, "Wbs_Document", "minutes.txt", CONTENT);

        // The array follows the SELECT's column order: size, minor revision, attached name,
        // status. For the 37-byte CONTENT, the expected values are 37, 1, "minutes.txt" and "U".
        Object[] row = documentRow("SELECT DOCUMENT_SIZE, MINOR_REVISION, ATTACHED_ID, REC_STATUS FROM TMT_DOCUMENTS WHERE ELEMENT_ID = ?");
        assertEquals(CONTENT.length, ((Number) row[0]).intValue());
        assertEquals(1, ((Number) row[1]).intValue());
        assertEquals("minutes.txt", row[2]);
        assertEquals("U", row[3]);
    }

    /** the uploaded file's blob row, looked up by its ID through the web-service API */
    public void testUploadedBlobLoadedByItsID() throws Exception
    {
        post("UPLOADUNZIPPED", sessionID, "Wbs_Document", "minutes.txt", CONTENT);
        // The blob ID is read straight from the document row and then used as the key of the XPath
        // query below.
        String blobID = (String) documentRow("SELECT BLOB_ID FROM TMT_DOCUMENTS WHERE ELEMENT_ID = ?")[0];

        com.ibm.rpm.framework.RPMObject[] blobs = controller.appInterface.loadFromXpath(sessionID,
                "/DocumentBlobDetails[ID='" + blobID + "']", null).getRpmObjectList();
        assertEquals(1, blobs.length);
        assertEquals("minutes.txt", ((com.ibm.rpm.document.containers.DocumentBlobDetails) blobs[0]).getFilename());
    }

    public void testDownloadBeforeUploadIsEmpty() throws Exception
    {
        Response download = post("DOWNLOADUNZIPPED", sessionID, "Wbs_Document", null, null);
        // With nothing stored yet, the servlet answers 204 and writes no body bytes.
        assertEquals(HttpServletResponse.SC_NO_CONTENT, download.status);
        assertEquals(0, download.body.size());
    }

    public void testUnknownSessionIsRefused() throws Exception
    {
        // "123" is not a session returned by login; the null ATTACHED_ID checked next shows that
        // the refused upload stored nothing.
        Response upload = post("UPLOADUNZIPPED", "123", "Wbs_Document", "minutes.txt", CONTENT);
        assertEquals(HttpServletResponse.SC_UNAUTHORIZED, upload.status);
        assertNull(documentRow("SELECT ATTACHED_ID FROM TMT_DOCUMENTS WHERE ELEMENT_ID = ?")[0]);
    }

    public void testUnknownActionIsRefused() throws Exception
    {
        Response response = post("DELETE", sessionID, "Wbs_Document", "minutes.txt", CONTENT);
        assertEquals(HttpServletResponse.SC_BAD_REQUEST, response.status);
        // message is only set when the servlet calls sendError or setStatus with a second
        // argument.
        assertTrue(response.message, response.message.indexOf("Unrecognized action") >= 0);
    }

    public void testUnknownContextIsRefused() throws Exception
    {
        Response response = post("DOWNLOADUNZIPPED", sessionID, "Timesheet", null, null);
        assertEquals(HttpServletResponse.SC_BAD_REQUEST, response.status);
    }

    public void testRequestWithoutDocumentIdIsRefused() throws Exception
    {
        // A null header value is stored in the map, and getHeader returns null for it, just as for
        // an absent header.
        documentID = null;
        Response response = post("DOWNLOADUNZIPPED", sessionID, "Wbs_Document", null, null);
        assertEquals(HttpServletResponse.SC_BAD_REQUEST, response.status);
    }

    public void testUploadWithoutFileNameIsRefused() throws Exception
    {
        // The FILE header is null here, so the zipped upload has no file name.
        Response response = post("UPLOADZIPPED", sessionID, "Wbs_Document", null, CONTENT);
        assertEquals(HttpServletResponse.SC_BAD_REQUEST, response.status);
    }

    public void testUnknownDocumentIsRejected() throws Exception
    {
        // documentID is replaced before post, so the request names a document other than the one
        // the fixture created.
        documentID = "00000000000000000000000000000000";
        Response response = post("UPLOADUNZIPPED", sessionID, "Wbs_Document", "minutes.txt", CONTENT);
        assertEquals(HttpServletResponse.SC_CONFLICT, response.status);
    }

    // ------------------------------------------------------------------ fixtures

    /** A project (with its root document folder) and a document in it, as SP_I_WBS and SP_I_DOC store them. */
    private String createDocument() throws Exception
    {
        Connection c = connect();
        try {
            // SP_I_WBS returns a result set whose second column holds the new project's ID. The
            // nanoTime suffix makes the project name differ between calls.
            CallableStatement call = c.prepareCall("{call SP_I_WBS(?, ?, ?, ?)}");
            call.setString(1, "Transfer project " + System.nanoTime());
            call.setNull(2, java.sql.Types.VARCHAR);
            call.setInt(3, 1);
            call.setString(4, ADMIN_ID);
            ResultSet rs = call.executeQuery();
            rs.next();
            String projectID = rs.getString(2);
            // Only the first row is read; the folder at LEVEL_ID 2 of the new project is taken as
            // the parent of the document.
            PreparedStatement ps = c.prepareStatement("SELECT ELEMENT_ID FROM TMT_DOCUMENTS WHERE PROJECT_ID = ? AND LEVEL_ID = 2");
            ps.setString(1, projectID);
            rs = ps.executeQuery();
            rs.next();
            String rootFolderID = rs.getString(1);
            // SP_I_DOC likewise returns the new document's ID in the second column of its first
            // row.
            call = c.prepareCall("{call SP_I_DOC(?, ?, ?, ?, ?, ?)}");
            call.setInt(1, 4);
            call.setString(2, "Minutes");
            call.setString(3, rootFolderID);
            call.setNull(4, java.sql.Types.VARCHAR);
            call.setInt(5, 14);
            call.setString(6, ADMIN_ID);
            rs = call.executeQuery();
            rs.next();
            return rs.getString(2);
        } finally {
            c.close();
        }
    }

    /**
     * documentRow binds documentID as the query's only parameter, fails the test when no row comes
     * back, and returns the first row's columns as objects in SELECT order.
     */
    private Object[] documentRow(String sql) throws Exception
    {
        Connection c = connect();
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            ps.setString(1, documentID);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            // The array is sized from the result metadata. JDBC column indexes start at 1, so slot
            // i reads column i + 1.
            Object[] row = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getObject(i + 1);
            }
            return row;
        } finally {
            c.close();
        }
    }

    private Connection connect() throws Exception
    {
        // The driver class named in the test properties is loaded before DriverManager is asked
        // for a connection.
        Class.forName(RpmTestProperties.getProperty("rpm.test.db.driver.name"));
        return DriverManager.getConnection(RpmTestProperties.getProperty("rpm.test.db.connect.url"),
                RpmTestProperties.getProperty("rpm.test.db.user.name"), RpmTestProperties.getProperty("rpm.test.db.user.password"));
    }

    /** What the servlet wrote: the status (200 unless it sent another), its message, headers and body. */
    private static class Response
    {
        /**
         * The status starts at 200 because a successful servlet may never call setStatus or
         * sendError.
         */
        int status = HttpServletResponse.SC_OK;
        String message;
        Map headers = new HashMap();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
    }

    /** A POST to the servlet with the transfer headers (a null value is left out) and the body. */
    private Response post(String action, String session, String contextName, String file, byte[] body) throws Exception
    {
        final Map headers = new HashMap();
        headers.put("ACTION", action);
        headers.put("SESSION_ID", session);
        headers.put("DOCUMENT_ID", documentID);
        headers.put("CONTEXT_NAME", contextName);
        headers.put("FILE", file);
        // A null body becomes an empty stream, so download requests still have an input stream to
        // return.
        final ByteArrayInputStream in = new ByteArrayInputStream(body == null ? new byte[0] : body);
        // The ServletInputStream only forwards read and available to the byte array stream.
        final ServletInputStream input = new ServletInputStream() {
            public int read() throws IOException {
                return in.read();
            }
            public int available() throws IOException {
                return in.available();
            }
        };
        // Besides getMethod, getHeader and getInputStream, every request method answers null. A
        // proxy throws NullPointerException when null is returned for a primitive return type, so
        // the servlet must not call request methods such as getContentLength.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (name.equals("getMethod")) {
                    return "POST";
                } else if (name.equals("getHeader")) {
                    return headers.get(args[0]);
                } else if (name.equals("getInputStream")) {
                    return input;
                }
                return null;
            }
        });
        final Response response = new Response();
        final ServletOutputStream output = new ServletOutputStream() {
            public void write(int b) {
                response.body.write(b);
            }
        };
        HttpServletResponse httpResponse = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletResponse.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                // With the one-argument forms, the message is reset to null; the later call
                // overwrites the earlier one's status.
                if (name.equals("sendError") || name.equals("setStatus")) {
                    response.status = ((Integer) args[0]).intValue();
                    response.message = args.length > 1 ? (String) args[1] : null;
                } else if (name.equals("setHeader")) {
                    response.headers.put(args[0], args[1]);
                } else if (name.equals("getOutputStream")) {
                    return output;
                }
                return null;
            }
        });
        // service runs synchronously, so the Response is complete once it returns.
        servlet.service(request, httpResponse);
        return response;
    }
}
