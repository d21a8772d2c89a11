/*
 * Drives RPMWebService select and storedProcedure through a session on an in-memory H2 database in
 * DB2 mode. Before each test, startDatabase installs the JNDI entries and builds the connection
 * pool; setUp then connects. tearDown disconnects unless a test already did, and then removes the
 * naming context. Each answer is a string table: row 0 holds the column names, row 1 holds the row
 * count and END or MORE, and the data rows follow. A page holds at most 100 rows, and the last
 * argument is -1 for the first page or the offset at which later rows start.
 */
package com.ibm.rpm.ws.service;

import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpmcq.interfaces.InProcessNamingContext;

import dbstubs.Db2DataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The RPM web service (the project console's and the CDA adapter's data access) in process:
 * connect to the pool RPMDATASOURCE that the ConnectionManager listener builds from the JNDI
 * entries of jetty-env.xml, select and call procedures on the database stand-in, disconnect.
 */
public class TestRPMWebService extends TestCase
{
    public static final String PROJECT_ID = "100000000000000000000000CDA0001J";

    private RPMWebService service;
    private String sessionID;

    /**
     * The JNDI entries of jetty-env.xml that RPMWebService and the pool read, on an in-memory
     * database stand-in, and the pool as the ConnectionManager listener builds it on start.
     */
    public static void startDatabase()
    {
        Db2DataSource dataSource = new Db2DataSource();
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so later
        // connections see the same data. The escaped semicolon separates the two RUNSCRIPT
        // commands inside the single INIT setting.
        dataSource.setURL("jdbc:h2:mem:cdatest;MODE=DB2;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'\\;RUNSCRIPT FROM 'classpath:db/stubs.sql'");
        dataSource.setUser("sa");
        dataSource.setPassword("");
        Map entries = new HashMap();
        entries.put("jdbc/RPMDATASOURCE", dataSource);
        entries.put("ConfigurationSource", "environment");
        entries.put("AlertsOn", "false");
        entries.put("PjC_ALLOW_HTTP", "true");
        entries.put("useLdapAuthentication", "false");
        // The entries must be installed before ConnectionManager.init, which reads them to build
        // the pool.
        InProcessNamingContext.install(entries);
        new ConnectionManager().init();
    }

    protected void setUp() throws Exception
    {
        startDatabase();
        service = new RPMWebService();
        // Connects by the pool name without the "jdbc/" prefix used for the JNDI key.
        sessionID = service.connect("RPMDATASOURCE");
    }

    protected void tearDown() throws Exception
    {
        // sessionID is null when a test has already disconnected, so tearDown does not disconnect
        // twice.
        if (sessionID != null)
            service.disconnect(sessionID);
        InProcessNamingContext.uninstall();
    }

    public void testSelectAndStoredProcedureAnswerTables() throws Exception
    {
        // row 0: column names; row 1: number of rows and END; then the rows
        String[][] table = service.select(sessionID,
            "SELECT ELEMENT_NAME, TYPE_ID FROM TMT_WBS WHERE PROJECT_ID = '" + PROJECT_ID + "' ORDER BY TYPE_ID", -1);
        // Four rows: the header, the status row, and the two WBS rows of the project.
        assertEquals(4, table.length);
        assertEquals("ELEMENT_NAME", table[0][0]);
        assertEquals("TYPE_ID", table[0][1]);
        assertEquals("2", table[1][0]);
        assertEquals("END", table[1][1]);
        assertEquals("CDA Example Project", table[2][0]);
        assertEquals("1", table[2][1]);
        assertEquals("Design", table[3][0]);

        table = service.storedProcedure(sessionID,
            "call SP_EXCEPTION_PIVOT(511,'" + PROJECT_ID + "',' ',null,null,0,1,0)", -1);
        assertEquals("2", table[1][0]);
        assertEquals("END", table[1][1]);
        // ORDER BY is not in the call, so the expected order, risk before change request, comes
        // from the procedure itself.
        assertEquals("Risk first (TYPE_ID 5), then the change request (36)", "Late supplier", table[2][1]);
        assertEquals("Extra report", table[3][1]);

        service.disconnect(sessionID);
        try {
            service.select(sessionID, "SELECT 1 FROM DUAL", -1);
            fail("select after disconnect");
        } catch (Exception e) {
            assertEquals("Invalid session ID", e.getMessage());
        } finally {
            // Cleared so that tearDown skips the disconnect this test already did.
            sessionID = null;
        }
    }

    public void testLongResultComesInPages() throws Exception
    {
        String query = "SELECT X FROM SYSTEM_RANGE(1, 150)";
        // 150 rows: the first page carries 100 with MORE. Starting at offset 100 returns the
        // remaining 50 with END, so next[2] holds row 101 and next[51] holds row 101 + 49 = 150.
        String[][] first = service.select(sessionID, query, -1);
        assertEquals("100", first[1][0]);
        assertEquals("MORE", first[1][1]);
        assertEquals("1", first[2][0]);
        String[][] next = service.select(sessionID, query, 100);
        assertEquals("50", next[1][0]);
        assertEquals("END", next[1][1]);
        assertEquals("101", next[2][0]);
        assertEquals("150", next[51][0]);
    }

    /** a procedure answering 150 rows with a CLOB column */
    public static ResultSet notes(Connection c) throws SQLException
    {
        // H2 passes the connection to a Java function whose first parameter is a Connection. The
        // CAST makes NOTE a CLOB column, so paging has to read CLOB values.
        return c.createStatement().executeQuery("SELECT X, CAST('note ' || X AS CLOB) AS NOTE FROM SYSTEM_RANGE(1, 150)");
    }

    public void testLongProcedureResultWithClobComesInPages() throws Exception
    {
        // A separate direct connection reaches the same in-memory database by name and registers
        // the alias, which stays after this connection is closed.
        Connection c = DriverManager.getConnection("jdbc:h2:mem:cdatest;MODE=DB2", "sa", "");
        // IF NOT EXISTS is needed because the database outlives each test, so a second run would
        // find the alias already there.
        c.createStatement().execute("CREATE ALIAS IF NOT EXISTS TEST_NOTES FOR \"com.ibm.rpm.ws.service.TestRPMWebService.notes\"");
        c.close();
        String[][] first = service.storedProcedure(sessionID, "call TEST_NOTES()", -1);
        assertEquals("100", first[1][0]);
        assertEquals("MORE", first[1][1]);
        assertEquals("note 1", first[2][1]);
        String[][] next = service.storedProcedure(sessionID, "call TEST_NOTES()", 100);
        assertEquals("50", next[1][0]);
        assertEquals("END", next[1][1]);
        assertEquals("note 150", next[51][1]);
    }

    public void testValuesAreEscaped() throws Exception
    {
        String[][] table = service.select(sessionID, "SELECT 'O''Neil & <Co>' AS NAME FROM DUAL", -1);
        // The SQL literal holds one apostrophe, and each of ', &, < and > comes back as its XML
        // entity.
        assertEquals("O&apos;Neil &amp; &lt;Co&gt;", table[2][0]);
    }

    public void testProcedureRowsThatCannotBeReadFailTheCall() throws Exception
    {
        // the first rows were all there (END): no result is left to read further rows from
        String[][] table = service.storedProcedure(sessionID, "call SP_WS_GET_PROJECT_LIST(1)", -1);
        assertEquals("END", table[1][1]);
        try {
            // After an END answer no result is kept for the session, so asking for the page at
            // offset 100 throws instead of returning an empty page.
            service.storedProcedure(sessionID, "call SP_WS_GET_PROJECT_LIST(1)", 100);
            fail("further rows of a finished procedure call");
        } catch (SQLException e) {
            assertEquals("Session resultset is lost", e.getMessage());
        }
    }

    public void testSelectErrorFailsTheCall() throws Exception
    {
        try {
            service.select(sessionID, "SELECT NO_SUCH_COLUMN FROM TMT_WBS", -1);
            fail("select of an unknown column");
        } catch (SQLException e) {
            // The error is expected to pass on the database's message, which names the unknown
            // column.
            assertTrue(e.getMessage(), e.getMessage().indexOf("NO_SUCH_COLUMN") >= 0);
        }
    }

    public void testUnknownSessionIsRefused() throws Exception
    {
        try {
            // "0" is a session ID that connect did not hand out.
            service.storedProcedure("0", "call SP_WS_GET_PROJECT_LIST(1)", -1);
            fail("call with an unknown session");
        } catch (Exception e) {
            assertEquals("Invalid session ID", e.getMessage());
        }
    }
}
