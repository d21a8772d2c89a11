package com.ibm.rpm.database;

import com.ibm.rpm.servlets.WebLayerServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import junit.framework.TestCase;

/**
 * The legacy client's log-on (SP_LOGON) through RPMServlet in its binary form, on an embedded
 * Jetty: the answer is the user's row with the client build and version the servlet fills in.
 */
public class TestLegacyLogOn extends TestCase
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

    /** SP_LOGON('user', 'password', 481) as the client writes it (uncompressed: header Zip N) */
    private DataInputStream logOn(String password) throws Exception
    {
        // writeUTF writes a two-byte length followed by modified UTF-8, matching readUTF on the
        // servlet side. Fields must keep exactly this order.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("T1");            // transaction id
        out.writeUTF("");              // session id
        out.writeUTF("RPMDATASOURCE"); // DSN
        out.writeUTF("admin");
        out.writeUTF("");              // user id
        out.writeInt(1);               // actions
        out.writeInt(1);               // action code
        out.writeUTF("");              // object id
        out.writeUTF("SP_LOGON");
        out.writeInt(0);               // broker type
        // Each of the three pairs is written as name, value, type.
        out.writeInt(3);               // name/value pairs: name, value, type (1 = quoted)
        out.writeUTF("user");
        out.writeUTF("admin");
        out.writeInt(1);
        out.writeUTF("password");
        out.writeUTF(password);
        out.writeInt(1);
        out.writeUTF("flag");
        out.writeUTF("481");
        // The flag is sent with type 0, unlike the quoted user and password.
        out.writeInt(0);
        out.writeUTF("");              // no blob
        out.close();
        WebLayerServer.Reply reply = server.post("/servlet/RPMServlet", "application/octet-stream",
                bytes.toByteArray(), new String[][] {{"Zip", "N"}});
        assertEquals(200, reply.status);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(reply.body));
        assertEquals("T1", in.readUTF());
        assertEquals("0", in.readUTF());          // error
        assertEquals(1, in.readInt());            // actions
        assertEquals(1, in.readInt());            // action
        assertEquals(0, in.readInt());            // broker type
        assertEquals(2, in.readInt());            // rows (with the column names)
        assertEquals(6, in.readInt());            // columns
        String[] columns = {"ERROR_CODE", "FULL_NAME", "RESOURCE_ID", "CLIENT_BUILD_NUMBER", "CLIENT_VERSION_NUMBER", "SERVER_VERSION"};
        for (int i = 0; i < columns.length; i++) {
            assertEquals(columns[i], in.readUTF());
        }
        // The stream is left at the user's row. Callers read ERROR_CODE, FULL_NAME and RESOURCE_ID
        // in column order and leave the build and version unread.
        return in;
    }

    public void testLogOnAnswersTheUsersRow() throws Exception
    {
        DataInputStream in = logOn("admin");
        assertEquals("0", in.readUTF());
        assertEquals("Administrator", in.readUTF());
        // This is the admin user's resource ID, the same one TestDocumentLockAndDelete uses as
        // ADMIN_ID.
        assertEquals("1000000000000000000000000000001A", in.readUTF());
    }

    public void testWrongPasswordAnswersFailedLogOn() throws Exception
    {
        DataInputStream in = logOn("wrong");
        // A wrong password still gives status 200 and transaction error "0". The refusal shows
        // only in the row's ERROR_CODE.
        assertEquals("100009", in.readUTF());
    }
}
