package com.ibm.rpm.forms.servlets;

import com.ibm.rpm.servlets.WebLayerServer;

import junit.framework.TestCase;

/**
 * The forms server from its log-in to a processed form, through its own servlets (LoginServlet,
 * ControllerServlet) on an embedded Jetty and the database stand-in: the seeded Risk's form is
 * downloaded filled, sent back with a changed name, and the next download carries the change; a
 * new Risk's form, filled with a name and sent back, creates the Risk.
 */
public class TestFormsDownloadUpload extends TestCase
{
    private static final String RISK_ID = "100000000000000000000000CDA0004C";

    /** the Seed Project's root scope folder */
    private static final String FOLDER_ID = "100000000000000000000000BIZ0001J";

    private WebLayerServer server = new WebLayerServer();

    protected void setUp() throws Exception
    {
        server.start();
    }

    protected void tearDown() throws Exception
    {
        server.stop();
    }

    public void testDownloadChangeAndUploadTheRiskForm() throws Exception
    {
        WebLayerServer.Reply login = server.post("/LoginServlet", "application/x-www-form-urlencoded",
                "username=admin&password=admin&PageName=/forms/Login.jsp".getBytes("UTF-8"), null);
        assertEquals(login.text(), 200, login.status);
        // the forms list: the Risk form of the forms repository, ID 1
        assertTrue(login.text(), login.text().indexOf("1\tRisk") >= 0);
        String[][] session = {{"Cookie", login.cookie.substring(0, login.cookie.indexOf(';'))}};

        String form = download(session);
        assertTrue(form, form.indexOf("<Data ss:Type=\"String\">Late supplier</Data>") > 0);

        byte[] changed = form.replaceAll("Late supplier", "Late supplier, uploaded").getBytes("UTF-8");
        WebLayerServer.Reply upload = server.post("/ControllerServlet?action=UPLOADUNZIPPED", "application/xml", changed, session);
        assertEquals(upload.text(), 200, upload.status);
        assertTrue(upload.text(), upload.text().indexOf("Successfully uploaded") > 0);

        assertTrue(download(session).indexOf("<Data ss:Type=\"String\">Late supplier, uploaded</Data>") > 0);
    }

    /** the Risk form with its Description cell on the Risk Description rich text (5690), filled with a percent and a plus */
    public void testRiskDescriptionRichTextWithPercentAndPlusUploads() throws Exception
    {
        WebLayerServer.Reply login = server.post("/LoginServlet", "application/x-www-form-urlencoded",
                "username=admin&password=admin&PageName=/forms/Login.jsp".getBytes("UTF-8"), null);
        String[][] session = {{"Cookie", login.cookie.substring(0, login.cookie.indexOf(';'))}};

        String form = download(session)
                .replaceAll("<rtfAssignments/>", "<rtfAssignments><rtf><ID>5690</ID><value/></rtf></rtfAssignments>")
                .replaceAll("/ResultSet/RPMObjects/Risk/description/value", "/ResultSet/RPMObjects/Risk/rtfAssignments/rtf/value")
                .replaceFirst("<Cell ss:Index=\"2\"/>", "<Cell ss:Index=\"2\"><Data ss:Type=\"String\">50% + more</Data></Cell>");
        assertTrue(form, form.indexOf("50% + more") > 0 && form.indexOf("<rtf><ID>5690</ID>") > 0);
        WebLayerServer.Reply upload = server.post("/ControllerServlet?action=UPLOADUNZIPPED", "application/xml", form.getBytes("UTF-8"), session);
        assertTrue(upload.text(), upload.text().indexOf("Successfully uploaded") > 0);
    }

    /** a form for a new Risk in the Seed Project's root scope folder, filled and uploaded */
    public void testNewRiskFormCreatesTheRiskInItsFolder() throws Exception
    {
        WebLayerServer.Reply login = server.post("/LoginServlet", "application/x-www-form-urlencoded",
                "username=admin&password=admin&PageName=/forms/Login.jsp".getBytes("UTF-8"), null);
        String[][] session = {{"Cookie", login.cookie.substring(0, login.cookie.indexOf(';'))}};
        WebLayerServer.Reply reply = server.post("/ControllerServlet", "application/x-www-form-urlencoded",
                ("action=downloadNew&selectedFormProperty=1&objectId=" + FOLDER_ID).getBytes("UTF-8"), session);
        assertEquals(reply.text(), 200, reply.status);
        // an empty ID cell: a new Risk, whose parent is the folder's project
        assertTrue(reply.text(), reply.text().matches("(?s).*>ID</Data>\\s*</Cell>\\s*<Cell ss:Index=\"2\"/>.*")
                && reply.text().indexOf("<ID>" + FOLDER_ID + "</ID><type>Project</type>") > 0);

        byte[] filled = reply.text().replaceAll("<Data ss:Type=\"String\">Risk</Data>", "<Data ss:Type=\"String\">Strike at the supplier</Data>").getBytes("UTF-8");
        WebLayerServer.Reply upload = server.post("/ControllerServlet?action=UPLOADUNZIPPED", "application/xml", filled, session);
        assertTrue(upload.text(), upload.text().indexOf("Successfully uploaded") > 0);

        // the web UI's scope tree (same server and database) has the Risk in the folder
        String rest = server.get("/Do?operation=login&username=admin&password=admin&format=xml").text();
        String tree = server.get("/Do?operation=loadTree&view=ScopeManagement&format=xml&sessionId="
                + rest.replaceAll("(?s).*<Session><id><value>([^<]*)<.*", "$1")).text();
        int folder = tree.indexOf("<ID><value>" + FOLDER_ID + "</value>");
        int risk = tree.indexOf("<name><value>Strike at the supplier</value>");
        assertTrue(tree, folder > 0 && risk > folder && risk < tree.indexOf("</ScopeFolder>", folder));
    }

    private String download(String[][] session) throws Exception
    {
        WebLayerServer.Reply reply = server.post("/ControllerServlet", "application/x-www-form-urlencoded",
                ("action=downloadExisting&selectedFormProperty=1&objectId=" + RISK_ID).getBytes("UTF-8"), session);
        assertEquals(reply.text(), 200, reply.status);
        return reply.text();
    }
}
