package com.ibm.rpm.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import junit.framework.TestCase;

/**
 * The database stand-in's scripts run on every new connection (db/schema.sql, db/stubs.sql): the
 * seed rows go in only where they are absent, so what a job changed stays changed.
 */
public class TestSeedRows extends TestCase
{
    /**
     * INIT reruns both scripts on every new connection. The escaped semicolon keeps H2 from
     * splitting the URL, and DB_CLOSE_DELAY=-1 keeps the in-memory database alive between
     * connections.
     */
    private static final String URL = "jdbc:h2:mem:seedtest;MODE=DB2;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'\\;RUNSCRIPT FROM 'classpath:db/stubs.sql'";

    public void testChangedSettingSurvivesNewConnections() throws Exception
    {
        Connection first = DriverManager.getConnection(URL, "sa", "");
        Statement update = first.createStatement();
        // Exactly one seed row must exist for this key.
        assertEquals(1, update.executeUpdate("UPDATE TMT_SETTINGS SET SETTING_VALUE = 1 WHERE ELEMENT_ID = 'AUTO_LEVEL'"));
        // Opening this connection reruns the scripts. The value 1 must survive because seed rows
        // are inserted only where absent.
        Connection second = DriverManager.getConnection(URL, "sa", "");
        ResultSet rs = second.createStatement().executeQuery("SELECT SETTING_VALUE FROM TMT_SETTINGS WHERE ELEMENT_ID = 'AUTO_LEVEL'");
        assertTrue(rs.next());
        assertEquals(1, rs.getInt(1));
        second.close();
        first.close();
    }
}
