package com.ibm.rpm.servlets;

import junit.framework.TestCase;

/**
 * The legacy desktop-client servlet PMOServlet: its GET administration page, through an embedded
 * Jetty on the database stand-in.
 */
public class TestPMOServlet extends TestCase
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

    public void testGetWithoutLogInCannotTakeTheServerDown() throws Exception
    {
        assertEquals(403, server.get("/servlet/PMOServlet?os=srvu").status);
        String page = server.get("/servlet/PMOServlet?o=qs").text();
        assertTrue(page, page.indexOf("<b>Server State:</b> Available") >= 0);
    }
}
