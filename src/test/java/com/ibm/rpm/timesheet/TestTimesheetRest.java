/*
 * Runs the timesheet operations of /Do over HTTP against a WebLayerServer while holding a second
 * JDBC connection to the same in-memory H2 database. The test seeds a task assignment and a week
 * of hours with SQL and logs in by parsing the login reply. It then submits the week and turns the
 * task's timesheet flag off and on, reading each result back from the tables with value().
 */
package com.ibm.rpm.timesheet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import com.ibm.rpm.servlets.WebLayerServer;

import junit.framework.TestCase;

/**
 * The web UI REST's timesheet operations on an embedded Jetty and the database stand-in: the
 * user's week submitted (submitTimesheet, SP_U_TS_APPROVAL) and a task taken out of and put back
 * into the timesheet (setShownInTimesheet).
 */
public class TestTimesheetRest extends TestCase
{
    /**
     * Names the same database as the server's URL but without INIT, so the schema scripts do not
     * run again here; DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is
     * open.
     */
    private static final String DB_URL = "jdbc:h2:mem:rpmweb;MODE=DB2;DB_CLOSE_DELAY=-1";
    private static final String ADMIN_ID = "1000000000000000000000000000001A";
    private static final String PROJECT_ID = "100000000000000000000000BIZ0001J";

    private WebLayerServer server = new WebLayerServer();
    private Connection db;

    protected void setUp() throws Exception
    {
        server.start();
        db = DriverManager.getConnection(DB_URL, "sa", "");
    }

    protected void tearDown() throws Exception
    {
        db.close();
        server.stop();
    }

    /**
     * Returns the first column of the first row, or null when the query finds no row; any further
     * rows are ignored.
     */
    private String value(String sql) throws Exception
    {
        Statement statement = db.createStatement();
        ResultSet rs = statement.executeQuery(sql);
        String value = rs.next() ? rs.getString(1) : null;
        statement.close();
        return value;
    }

    private String post(String session, String parameters) throws Exception
    {
        // Sends the session id and the parameters as a form-encoded POST body, so the parameters
        // must already be URL-encoded.
        return server.post("/Do", "application/x-www-form-urlencoded", ("sessionId=" + session + "&" + parameters).getBytes("UTF-8"),
                null).text();
    }

    public void testWeekSubmittedAndTaskShownInTheTimesheet() throws Exception
    {
        // the user's hours on a task of the seeded project in the week of Monday 2026-12-07
        Statement statement = db.createStatement();
        // CONFIG_FLAG starts at 1, and the test later switches it to 0 and back.
        statement.executeUpdate("INSERT INTO TASK_ASSIGNMENTS (TSK_ASSIGNMENT_ID, PROJECT_ID, TASK_ID, RESOURCE_ID, CONFIG_FLAG)"
                + " VALUES ('RESTTA', '" + PROJECT_ID + "', 'RESTTASK', '" + ADMIN_ID + "', 1)");
        // 480 goes into both the Monday column and the weekly total, on a row keyed by the week's
        // Monday.
        statement.executeUpdate("INSERT INTO SUMMARY_TIMESHEETS (PROJECT_ID, RESOURCE_ID, TSK_ASSIGNMENT_ID, WEEK_OF, MONDAY_REGULAR,"
                + " WEEKLY_REGULAR_TOTAL) VALUES ('" + PROJECT_ID + "', '" + ADMIN_ID + "', 'RESTTA', DATE '2026-12-07', 480, 480)");
        statement.close();
        String login = server.get("/Do?operation=login&username=admin&password=admin").text();
        // Takes the text between the first "value":" and the next quote, so it relies on the
        // session id being the first value in the login reply; 9 is the length of "value":".
        String session = login.substring(login.indexOf("\"value\":\"") + 9);
        session = session.substring(0, session.indexOf('"'));

        // any day of the week names it
        String reply = server.get("/Do?operation=submitTimesheet&sessionId=" + session + "&weekOf=2026-12-09").text();
        assertEquals(reply, -1, reply.indexOf("\"errors\""));
        // The state is looked up under Monday the 7th, although the request named Wednesday the
        // 9th.
        assertEquals("12", value("SELECT CURRENT_STATE FROM TIMESHEET_APPROVAL_STATUS WHERE RESOURCE_ID = '" + ADMIN_ID
                + "' AND ELEMENT_ID = '" + PROJECT_ID + "' AND WEEK_OF = DATE '2026-12-07'"));

        // The task is named by its task ID, and the change is expected on the assignment row
        // seeded for it.
        reply = post(session, "operation=setShownInTimesheet&taskId=RESTTASK&shownInTimesheet=false");
        assertEquals(reply, -1, reply.indexOf("\"errors\""));
        assertEquals("0", value("SELECT CONFIG_FLAG FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = 'RESTTA'"));
        post(session, "operation=setShownInTimesheet&taskId=RESTTASK&shownInTimesheet=true");
        assertEquals("1", value("SELECT CONFIG_FLAG FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = 'RESTTA'"));
    }
}
