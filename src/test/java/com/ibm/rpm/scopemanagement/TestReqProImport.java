/*
 * Drives the ReqProIntg procedure of RPMServlet end to end. The call method encodes name/value
 * pairs into the binary request the servlet reads, posts it to the embedded server and flattens
 * the reply's row sets into one list, and reqPro puts the credential and service pairs in front of
 * the extra pairs. The test builds a project in the database, sends the catalog, project and
 * import calls in order, then checks the imported rows with SQL.
 */
package com.ibm.rpm.scopemanagement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import com.ibm.rpm.servlets.WebLayerServer;

import junit.framework.TestCase;

/**
 * The legacy client's ReqPro integration through RPMServlet (procedure ReqProIntg), on an embedded
 * server and the ReqPro client stand-in: the catalog lists the stand-in's project, and the import
 * of a package brings its requirements into a project's root scope folder.
 */
public class TestReqProImport extends TestCase
{
    /**
     * An in-memory H2 database in DB2 mode. DB_CLOSE_DELAY=-1 keeps it alive after connections
     * close, and INIT runs the schema script and then the stubs script; the escaped semicolon
     * keeps both RUNSCRIPT commands inside INIT.
     */
    private static final String DB_URL = "jdbc:h2:mem:rpmweb;MODE=DB2;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'\\;RUNSCRIPT FROM 'classpath:db/stubs.sql'";
    private static final String REQPRO_URL = "http://localhost/ReqProWebService";

    private WebLayerServer server = new WebLayerServer();

    protected void setUp() throws Exception
    {
        server.start();
    }

    protected void tearDown() throws Exception
    {
        server.stop();
    }

    /** one ReqProIntg action as the client writes it; the rows of its answer, or the error */
    private List call(String[][] values) throws Exception
    {
        // Request layout: five header strings, two ints, an empty string, the procedure name, an
        // int, the pair count, then name, value and an int for each pair, and a closing empty
        // string. With two pairs that is the count 2 followed by four strings and two ints.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("T1");
        out.writeUTF("REQPROTEST");
        out.writeUTF("RPMDATASOURCE");
        out.writeUTF("admin");
        out.writeUTF("1000000000000000000000000000001A");
        out.writeInt(1);
        out.writeInt(1);
        out.writeUTF("");
        out.writeUTF("ReqProIntg");
        out.writeInt(0);
        out.writeInt(values.length);
        for (int i = 0; i < values.length; i++)
        {
            out.writeUTF(values[i][0]);
            out.writeUTF(values[i][1]);
            out.writeInt(12);
        }
        out.writeUTF("");
        out.close();
        WebLayerServer.Reply reply = server.post("/servlet/RPMServlet", "application/octet-stream", bytes.toByteArray(),
                new String[][] {{"Zip", "N"}});
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(reply.body));
        // The first reply string is skipped. The second is the status, and any value other than 0
        // fails the test here.
        in.readUTF();
        assertEquals("0", in.readUTF());
        List rows = new ArrayList();
        // Every action's rows go into one list, so a caller's row index counts across actions. The
        // two ints before each row count are skipped.
        for (int actions = in.readInt(); actions > 0; actions--)
        {
            in.readInt();
            in.readInt();
            int count = in.readInt();
            int columns = in.readInt();
            for (int r = 0; r < count; r++)
            {
                String[] row = new String[columns];
                for (int k = 0; k < columns; k++)
                {
                    row[k] = in.readUTF();
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private String[][] reqPro(String callType, String[][] more)
    {
        // The four fixed pairs take indexes 0 to 3 and the extra pairs follow from index 4, so one
        // extra pair gives five entries.
        String[][] values = new String[more.length + 4][];
        values[0] = new String[] {"CALL_TYPE", callType};
        values[1] = new String[] {"REQPRO_USER", "admin"};
        values[2] = new String[] {"PASSWORD", "admin"};
        values[3] = new String[] {"REQPRO_URL", REQPRO_URL};
        System.arraycopy(more, 0, values, 4, more.length);
        return values;
    }

    public void testCatalogAndImportOfAPackage() throws Exception
    {
        // a project, made as WbsManager makes it, and its root scope folder
        Connection c = DriverManager.getConnection(DB_URL, "sa", "");
        // SP_I_WBS creates the project, and its ID is read from the second column of the first
        // result row.
        ResultSet created = c.createStatement().executeQuery("CALL SP_I_WBS('ReqPro project', NULL, 1, '1000000000000000000000000000001A')");
        created.next();
        String projectId = created.getString(2);
        // The root scope folder is the project's TMT_CRI row that has no parent.
        PreparedStatement root = c.prepareStatement("SELECT ELEMENT_ID FROM TMT_CRI WHERE PROJECT_ID = ? AND PARENT_ID IS NULL");
        root.setString(1, projectId);
        ResultSet folder = root.executeQuery();
        folder.next();
        String folderId = folder.getString(1);

        // This call's rows are discarded; only the status check inside call applies to it.
        call(new String[][] {{"CALL_TYPE", "7"}, {"RPM_USER", "admin"}, {"PASSWORD", "admin"}, {"REC_USER", "1000000000000000000000000000001A"}});
        List catalog = call(reqPro("0", new String[][] {{"CRI_NODE_ID", folderId}}));
        // Row index 1 of the flattened reply names the listed project. Its column 2 reads 0 here
        // and 1 after the import.
        assertEquals("Sample Requirements", ((String[]) catalog.get(1))[0]);
        assertEquals("0", ((String[]) catalog.get(1))[2]);

        call(reqPro("8", new String[][] {{"PROJECT_PATH", "/reqpro/Sample/Sample.rqs"}}));
        // Imports the package with element ID 1, and its contents recursively, under the root
        // folder named by the CALL_TYPE 8 call.
        call(new String[][] {{"CALL_TYPE", "2"}, {"ELEMENT_TYPE", "PACKAGE"}, {"ELEMENT_ID", "1"}, {"RECURSIVE", "1"}, {"CRI_NODE_ID", folderId}});

        // the package "Features" with its requirements, and its sub-package's, in the project's scope
        PreparedStatement select = c.prepareStatement("SELECT C.ELEMENT_NAME FROM TMT_CRI C JOIN REQPRO_CRI R ON R.CRI_ID = C.ELEMENT_ID"
                + " WHERE C.PROJECT_ID = ? AND C.TYPE_ID = 213 AND R.SUB_TYPE_ID = 3 ORDER BY C.ELEMENT_NAME");
        select.setString(1, projectId);
        ResultSet rs = select.executeQuery();
        List names = new ArrayList();
        while (rs.next())
        {
            names.add(rs.getString(1));
        }
        c.close();
        // ORDER BY fixes the order, and List.toString writes the names comma-separated inside
        // brackets.
        assertEquals("[Portfolio report, Schedule baselines, Track project schedules]", names.toString());
        // The catalog is read again after the JDBC connection has closed, so this check goes only
        // through the servlet.
        catalog = call(reqPro("0", new String[][] {{"CRI_NODE_ID", folderId}}));
        assertEquals("1", ((String[]) catalog.get(1))[2]);
    }
}
