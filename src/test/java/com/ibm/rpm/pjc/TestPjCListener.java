package com.ibm.rpm.pjc;

import com.ibm.rpm.servlets.WebLayerServer;
import com.ibm.rpmcq.interfaces.InProcessNamingContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import junit.framework.TestCase;

import pjcstubs.PjCServer;

/**
 * A PJC_* call of the legacy client through RPMServlet, which hands it to PjCListener, which asks
 * the project console's metrics service: here the PjC stand-in (stubs/.../pjcstubs/PjCServer) on a
 * free port, named by the PjC* JNDI entries as jetty-env.xml names it.
 */
public class TestPjCListener extends TestCase
{
    private WebLayerServer server = new WebLayerServer();
    private PjCServer pjc;

    protected void setUp() throws Exception
    {
        server.start();
        pjc = new PjCServer(PjCServer.loadSettings());
        // Port 0 takes a free port. The port actually bound is published below so PjCListener
        // reaches the stub.
        int port = pjc.start(0);
        // The entries are set only after the stub has its port, and before any call.
        InProcessNamingContext.put("PjCProtocol", "http");
        InProcessNamingContext.put("PjCHostName", "localhost");
        InProcessNamingContext.put("PjCPort", String.valueOf(port));
        InProcessNamingContext.put("PjCUsername", "admin");
        InProcessNamingContext.put("PjCPassword", "admin");
    }

    protected void tearDown() throws Exception
    {
        // Shut down in the reverse order of start.
        pjc.stop();
        server.stop();
    }

    /** one PJC action with two parameters, as the client writes it; the reply after its transaction id */
    private DataInputStream call(String procName, String project, String period) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The field order must match what RPMServlet reads. "T1" is the transaction id, echoed
        // first in the reply.
        out.writeUTF("T1");
        out.writeUTF("");
        out.writeUTF("RPMDATASOURCE");
        out.writeUTF("admin");
        out.writeUTF("1000000000000000000000000000001A");
        out.writeInt(1);               // actions
        out.writeInt(1);               // action code
        out.writeUTF("");              // object id
        out.writeUTF(procName);
        out.writeInt(0);               // broker type
        // Each pair is written as name, value, then an int type.
        out.writeInt(2);               // name/value pairs: name, value, type
        out.writeUTF("PROJECT_ID");
        out.writeUTF(project);
        out.writeInt(1);
        out.writeUTF("PERIOD");
        out.writeUTF(period);
        out.writeInt(1);
        out.writeUTF("");              // no blob
        out.close();
        WebLayerServer.Reply reply = server.post("/servlet/RPMServlet", "application/octet-stream",
                bytes.toByteArray(), new String[][] {{"Zip", "N"}});
        assertEquals(200, reply.status);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(reply.body));
        // Every reply starts with the transaction id. The reader is returned positioned just after
        // it.
        assertEquals("T1", in.readUTF());
        return in;
    }

    public void testActionAnsweredWithRowsOfTheRequest() throws Exception
    {
        DataInputStream in = call("PJC_PROJECT_METRICS", "100000000000000000000000BIZ0001J", "2026 Q4");
        // "0" is the error code of a successful reply.
        assertEquals("0", in.readUTF());          // error
        assertEquals(1, in.readInt());            // actions
        assertEquals(1, in.readInt());            // action
        assertEquals(0, in.readInt());            // broker type
        // Array dimensions are evaluated left to right, so the first int read is the row count and
        // the second the column count.
        String[][] rows = new String[in.readInt()][in.readInt()];
        for (int i = 0; i < rows.length; i++)
            for (int j = 0; j < rows[i].length; j++)
                rows[i][j] = in.readUTF();
        // Row 0 holds the column names. Row 1 echoes the action and parameters the stub received.
        assertEquals("ACTION", rows[0][0]);
        assertEquals("PROJECT_ID", rows[0][1]);
        assertEquals("PERIOD", rows[0][2]);
        assertEquals("PJC_PROJECT_METRICS", rows[1][0]);
        assertEquals("100000000000000000000000BIZ0001J", rows[1][1]);
        assertEquals("2026 Q4", rows[1][2]);
    }

    public void testWrongPasswordGivesTheErrorRow() throws Exception
    {
        // setUp runs before each test and writes "admin" again, so this change reaches no other
        // test.
        InProcessNamingContext.put("PjCPassword", "wrong");
        // the servlet answers the error row with its code
        DataInputStream in = call("PJC_PROJECT_METRICS", "100000000000000000000000BIZ0001J", "2026 Q4");
        // On failure the error code takes the place of "0", right after the transaction id.
        assertEquals("500007", in.readUTF());
    }
}
