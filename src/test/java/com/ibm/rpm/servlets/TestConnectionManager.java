/*
 * Starts the web application for each test and checks the connection pool that its listener
 * registers. It covers getting and returning a pooled connection, the error code for an unknown
 * name, and pool removal on stop.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.sql.ResultSet;
import java.sql.Statement;

import junit.framework.TestCase;

/**
 * The ConnectionManager listener as the web application starts it (ConfigurationSource
 * environment): the pool of the JNDI data source RPMDATASOURCE, through an embedded Jetty on the
 * database stand-in.
 */
public class TestConnectionManager extends TestCase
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

    public void testPoolGivesConnections() throws Exception
    {
        // testConnectionPool returns 0 when the pool works and 100002 for an unknown name.
        assertEquals(0, ConnectionManager.testConnectionPool("RPMDATASOURCE"));
        ConnectionPool pool = ConnectionManager.getConnectionPool("RPMDATASOURCE");
        ConnectionObject connection = pool.getConnection(null);
        Statement statement = connection.con.createStatement();
        ResultSet rs = statement.executeQuery("SELECT LOGON_NAME FROM RESOURCES WHERE RESOURCE_ID = '1000000000000000000000000000001A'");
        assertTrue(rs.next());
        assertEquals("admin", rs.getString(1));
        statement.close();
        // The connection goes back to the pool after the statement is closed.
        pool.close(connection);
    }

    public void testUnknownPoolIsReported() throws Exception
    {
        assertEquals(100002, ConnectionManager.testConnectionPool("NOSUCHDSN"));
    }

    public void testStopUnloadsPools() throws Exception
    {
        // Stopping removes every data source name. Restarting registers one again, so tearDown has
        // a running server to stop.
        server.stop();
        assertEquals(0, ConnectionManager.getDataSourceNames().length);
        server.start();
        assertEquals(1, ConnectionManager.getDataSourceNames().length);
    }
}
