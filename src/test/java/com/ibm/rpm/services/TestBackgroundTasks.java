/*
 * Starts the ConnectionManager listener against a fresh in-memory H2 database in DB2 mode, with
 * JNDI entries installed in process. Most tests then drive its background work by inserting rows
 * and polling tables until the expected result appears. Every test calls start first, because
 * start builds the data source and installs the entries the listener reads. tearDown destroys the
 * listener before removing those entries. The alert tests send through a GreenMail SMTP server on
 * a port fixed once per JVM, and the workflow test answers external actions from a small JDK HTTP
 * server.
 */
package com.ibm.rpm.services;

import com.ibm.rpm.servlets.CleanSessions;
import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servlets.RPMLevelThread;
import com.ibm.rpmcq.interfaces.InProcessNamingContext;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import junit.framework.TestCase;

import dbstubs.Db2DataSource;

/**
 * The web layer's background tasks as the ConnectionManager listener starts them (its timers per
 * data source, switched on by the JNDI entries of jetty-env.xml), and the CleanSessions and
 * leveling threads, on an in-memory database stand-in of their own.
 */
public class TestBackgroundTasks extends TestCase
{
    /**
     * Counts starts across the JVM, so each start gets its own in-memory database name (services1,
     * services2 and so on) with no rows left over from earlier tests.
     */
    private static int databases = 0;

    private Db2DataSource dataSource;
    private ConnectionManager manager = new ConnectionManager();

    /** starts the listener with these JNDI entries (and the data source) */
    private void start(String[][] switches) throws Exception
    {
        dataSource = new Db2DataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections. INIT runs the
        // schema script and then the stubs script, with the escaped semicolon separating the two
        // commands for H2.
        dataSource.setURL("jdbc:h2:mem:services" + (++databases) + ";MODE=DB2;DB_CLOSE_DELAY=-1;"
                + "INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'\\;RUNSCRIPT FROM 'classpath:db/stubs.sql'");
        dataSource.setUser("sa");
        dataSource.setPassword("");
        // The defaults keep alerts off and both polling intervals at 0. A switch with the same key
        // replaces its default, so AlertsOn set to true overrides false.
        Map entries = new HashMap();
        entries.put("jdbc/RPMDATASOURCE", dataSource);
        entries.put("ConfigurationSource", "environment");
        entries.put("AlertsOn", "false");
        entries.put("WFSchedPollingInterval", "0");
        entries.put("WorkflowPollingInterval", "0");
        for (int i = 0; i < switches.length; i++)
        {
            entries.put(switches[i][0], switches[i][1]);
        }
        // The entries are installed before contextInitialized, so the listener finds them when it
        // sets up its timers.
        InProcessNamingContext.install(entries);
        manager.contextInitialized(null);
    }

    protected void tearDown() throws Exception
    {
        // The reverse of start: the listener is destroyed first, and only then are the in-process
        // naming entries removed.
        manager.contextDestroyed(null);
        InProcessNamingContext.uninstall();
    }

    private int update(String sql, Object[] args) throws Exception
    {
        // Each call opens its own connection and closes it in finally. Parameters are bound by
        // 1-based position, in array order.
        Connection c = dataSource.getConnection();
        try
        {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            return ps.executeUpdate();
        }
        finally
        {
            c.close();
        }
    }

    private Object value(String sql, Object[] args) throws Exception
    {
        Connection c = dataSource.getConnection();
        try
        {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            // Returns the first column of the first row, or null when the query returns no rows.
            return rs.next() ? rs.getObject(1) : null;
        }
        finally
        {
            c.close();
        }
    }

    /** waits up to 10 s for the query's value to become the expected one */
    private Object await(Object expected, String sql, Object[] args) throws Exception
    {
        Object found = null;
        // 100 tries 100 ms apart give the 10 s. The comparison is null-safe, and the last value
        // found is returned, so on a timeout the caller's assertEquals fails showing the actual
        // value.
        for (int i = 0; i < 100; i++)
        {
            found = value(sql, args);
            if (expected == null ? found == null : expected.equals(found))
            {
                break;
            }
            Thread.sleep(100);
        }
        return found;
    }

    private static int freePort() throws Exception
    {
        // Port 0 lets the system pick a free port; the socket is then closed so the mail server
        // can bind to that port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    private void addResource(String id, String logon, String mail) throws Exception
    {
        // The logon is also used as the full name. The status is A, unlike the D given below to
        // the stale session's resource.
        update("INSERT INTO RESOURCES (RESOURCE_ID, FULL_NAME, LOGON_NAME, E_MAIL_ADDRESS, REC_STATUS) VALUES (?, ?, ?, ?, 'A')",
                new Object[] {id, logon, logon, mail});
    }

    /**
     * Static because the default mail session is created once per JVM, so every alert test must
     * start its SMTP server on this same port.
     */
    private static int mailPort = 0;

    /**
     * SendMessages names only the SMTP host (port 25) and takes the JVM's default mail session;
     * made here first, once, that session reaches the tests' server on a free port instead
     */
    private static int mailPort() throws Exception
    {
        // Zero means no session has been made yet; later calls return the saved port without
        // touching the session.
        if (mailPort == 0)
        {
            mailPort = freePort();
            Properties mail = new Properties();
            mail.put("mail.smtp.host", "localhost");
            mail.put("mail.smtp.port", String.valueOf(mailPort));
            Session.getDefaultInstance(mail, null);
        }
        return mailPort;
    }

    public void testQueuedAlertsAreMailedAndTakenOffTheQueue() throws Exception
    {
        int port = mailPort();
        // GreenMail listens on the port that the default mail session points to.
        GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try
        {
            // Alerts are switched on with a send interval of 500 ms and a configured default
            // subject; the other values are passed as given.
            start(new String[][] {{"AlertsOn", "true"}, {"SendInterval", "500"}, {"EmailHost", "localhost"},
                {"Sender", "rpm@localhost"}, {"Subject", "RPM alert"}, {"sendIterationTimes", "1"}});
            addResource("20000000000000000000000000000001", "ann", "ann@localhost");
            addResource("20000000000000000000000000000002", "bob", "bob@localhost");
            addResource("20000000000000000000000000000003", "nomail", null);
            // Ann's message has the placeholders %1% and %2%, filled from VALUE_LIST with its
            // parts split at #!. Design and Friday turn the message into Task Design is due on
            // Friday.
            update("INSERT INTO ALERT_QUEUE (RESOURCE_ID, ALERT_MESSAGE, VALUE_LIST) VALUES (?, ?, ?)",
                    new Object[] {"20000000000000000000000000000001", "Task %1% is due on %2%", "Design #! Friday"});
            // Bob's row has its own SUBJECT, which replaces the configured RPM alert.
            update("INSERT INTO ALERT_QUEUE (RESOURCE_ID, ALERT_MESSAGE, SUBJECT) VALUES (?, ?, ?)",
                    new Object[] {"20000000000000000000000000000002", "Your timesheet is late", "Timesheet"});
            // The nomail resource has a null address, so this alert is expected to stay queued.
            update("INSERT INTO ALERT_QUEUE (RESOURCE_ID, ALERT_MESSAGE) VALUES (?, ?)",
                    new Object[] {"20000000000000000000000000000003", "No address"});

            // Two mails must arrive within 10 s, and these checks expect them in queue order.
            assertTrue(smtp.waitForIncomingEmail(10000, 2));
            MimeMessage[] received = smtp.getReceivedMessages();
            assertEquals(2, received.length);
            assertEquals("ann@localhost", received[0].getAllRecipients()[0].toString());
            assertEquals("RPM alert", received[0].getSubject());
            assertTrue(GreenMailUtil.getBody(received[0]).indexOf("Task Design is due on Friday") >= 0);
            assertEquals("bob@localhost", received[1].getAllRecipients()[0].toString());
            assertEquals("Timesheet", received[1].getSubject());
            // the two sent are off the queue; the one without an address stays
            assertEquals(new Long(1), await(new Long(1), "SELECT COUNT(*) FROM ALERT_QUEUE", new Object[0]));
            assertEquals("No address", value("SELECT ALERT_MESSAGE FROM ALERT_QUEUE", new Object[0]));
        }
        finally
        {
            smtp.stop();
        }
    }

    public void testAlertsStayQueuedWhileTheMailServerIsDown() throws Exception
    {
        int port = mailPort();
        start(new String[][] {{"AlertsOn", "true"}, {"SendInterval", "500"}, {"EmailHost", "localhost"},
            {"Sender", "rpm@localhost"}, {"Subject", "RPM alert"}, {"sendIterationTimes", "1"}});
        addResource("20000000000000000000000000000001", "ann", "ann@localhost");
        addResource("20000000000000000000000000000002", "bob", "bob@localhost");
        update("INSERT INTO ALERT_QUEUE (RESOURCE_ID, ALERT_MESSAGE) VALUES (?, ?)",
                new Object[] {"20000000000000000000000000000001", "Your task is due"});
        update("INSERT INTO ALERT_QUEUE (RESOURCE_ID, ALERT_MESSAGE) VALUES (?, ?)",
                new Object[] {"20000000000000000000000000000002", "Your timesheet is late"});
        // no server listens yet: the runs in this time cannot send, and the alerts stay queued
        Thread.sleep(1500);
        assertEquals(new Long(2), value("SELECT COUNT(*) FROM ALERT_QUEUE", new Object[0]));

        // Started on the same port as before. The queued alerts go out on a later run, and the
        // queue then empties.
        GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try
        {
            assertTrue(smtp.waitForIncomingEmail(10000, 2));
            MimeMessage[] received = smtp.getReceivedMessages();
            assertEquals(2, received.length);
            assertEquals("ann@localhost", received[0].getAllRecipients()[0].toString());
            assertEquals("bob@localhost", received[1].getAllRecipients()[0].toString());
            assertEquals(new Long(0), await(new Long(0), "SELECT COUNT(*) FROM ALERT_QUEUE", new Object[0]));
        }
        finally
        {
            smtp.stop();
        }
    }

    public void testScheduledProcessRunsOnceAtItsTime() throws Exception
    {
        // Scheduled processes are polled every 200 ms.
        start(new String[][] {{"WFSchedPollingInterval", "200"}});
        // A session row for a resource that does not exist, which SP_CLEAN_SESSIONS is expected to
        // remove.
        update("INSERT INTO WEBAPI_SESSION_MONITOR (SESSION_ID, RESOURCE_ID, DSN, ACTIVITY) VALUES ('S1', 'NOSUCHRESOURCE', 'jdbc/RPMDATASOURCE', CURRENT_TIMESTAMP)",
                new Object[0]);
        // P1 is due in 1 s and P2 in an hour. REPEAT_MINUTES of 0 makes each run only once.
        update("INSERT INTO SCHED_PROCESSES (PROCESS_ID, PROC_NAME, NEXT_RUN, REPEAT_MINUTES) VALUES ('P1', 'SP_CLEAN_SESSIONS', DATEADD(SECOND, 1, CURRENT_TIMESTAMP), 0)",
                new Object[0]);
        update("INSERT INTO SCHED_PROCESSES (PROCESS_ID, PROC_NAME, NEXT_RUN, REPEAT_MINUTES) VALUES ('P2', 'SP_CLEAN_SESSIONS', DATEADD(HOUR, 1, CURRENT_TIMESTAMP), 0)",
                new Object[0]);
        // A LAST_ERROR of 0 shows that P1 ran. Its LAST_RUN is kept so it can be compared after
        // the later polls.
        assertEquals(new Integer(0), await(new Integer(0), "SELECT LAST_ERROR FROM SCHED_PROCESSES WHERE PROCESS_ID = 'P1'", new Object[0]));
        Object ran = value("SELECT LAST_RUN FROM SCHED_PROCESSES WHERE PROCESS_ID = 'P1'", new Object[0]);
        assertNull(value("SELECT SESSION_ID FROM WEBAPI_SESSION_MONITOR", new Object[0]));
        // once: no next run, and the later polls leave it alone; the process not yet due waits
        Thread.sleep(600);
        assertNull(value("SELECT NEXT_RUN FROM SCHED_PROCESSES WHERE PROCESS_ID = 'P1'", new Object[0]));
        assertEquals(ran, value("SELECT LAST_RUN FROM SCHED_PROCESSES WHERE PROCESS_ID = 'P1'", new Object[0]));
        assertNull(value("SELECT LAST_RUN FROM SCHED_PROCESSES WHERE PROCESS_ID = 'P2'", new Object[0]));
    }

    public void testFailingScheduledProcessIsKeptAndTheNextRuns() throws Exception
    {
        start(new String[][] {{"WFSchedPollingInterval", "200"}});
        // P1 is a minute overdue and names a procedure that does not exist; P2 is due now.
        update("INSERT INTO SCHED_PROCESSES (PROCESS_ID, PROC_NAME, NEXT_RUN, REPEAT_MINUTES) VALUES ('P1', 'SP_NO_SUCH_PROCESS', DATEADD(MINUTE, -1, CURRENT_TIMESTAMP), 0)",
                new Object[0]);
        update("INSERT INTO SCHED_PROCESSES (PROCESS_ID, PROC_NAME, NEXT_RUN, REPEAT_MINUTES) VALUES ('P2', 'SP_CLEAN_SESSIONS', CURRENT_TIMESTAMP, 0)",
                new Object[0]);
        // Waiting for P2 to succeed shows that the failing P1 did not stop the poll from running
        // the next process.
        assertEquals(new Integer(0), await(new Integer(0), "SELECT LAST_ERROR FROM SCHED_PROCESSES WHERE PROCESS_ID = 'P2'", new Object[0]));
        // the missing procedure is kept as run, with its error, and is no longer due
        assertEquals(new Long(1), value("SELECT COUNT(*) FROM SCHED_PROCESSES WHERE PROCESS_ID = 'P1'"
                + " AND LAST_RUN IS NOT NULL AND LAST_ERROR <> 0 AND NEXT_RUN IS NULL", new Object[0]));
    }

    public void testWorkflowThreadProcessesPendingAction() throws Exception
    {
        // the external action's web service: answers an empty rpc response and keeps the request
        final ByteArrayOutputStream request = new ByteArrayOutputStream();
        // Port 0 binds an ephemeral port, which is read back when the action's URL is stored.
        HttpServer action = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        action.createContext("/action", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException
            {
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[4096];
                // The body is copied until read returns no more bytes, and the reply is then sent
                // with its exact length.
                for (int n; (n = in.read(buffer)) > 0; )
                {
                    request.write(buffer, 0, n);
                }
                byte[] reply = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                        + "<soapenv:Body><notifyResponse/></soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        action.start();
        try
        {
            // Workflow polling every 200 ms, with ExternalActionTimeout set to 60000.
            start(new String[][] {{"WorkflowPollingInterval", "200"}, {"ExternalActionTimeout", "60000"}});
            update("INSERT INTO TMT_EXTERNAL_ACTIONS (ELEMENT_ID, ELEMENT_NAME, PATH, CONFIG_FLAG, REC_STATUS) VALUES ('ACTION1', 'Notify', ?, 0, 'A')",
                    new Object[] {"http://127.0.0.1:" + action.getAddress().getPort() + "/action?notify"});
            update("INSERT INTO TMT_WORKFLOWS (ELEMENT_ID, TYPE_ID, ELEMENT_NAME, END_CYCLE, REC_STATUS) VALUES ('WORKFLOW1', 70, 'Approval', '1', 'A')",
                    new Object[0]);
            update("INSERT INTO EXTERNAL_ACTION_MONITOR (ACTION_ID, TABLE_TYPE, ELEMENT_ID, WORKFLOW_ID, REC_STATUS, REC_USER, CONFIG_FLAG)"
                    + " VALUES ('ACTION1', 1, 'TASK1', 'WORKFLOW1', 'I', '1000000000000000000000000000001A', 0)", new Object[0]);

            // Outcome 1 on the workflow and an emptied monitor show that the action was processed.
            // The captured request must name the operation, the workflow and the task.
            assertEquals(new Integer(1), await(new Integer(1), "SELECT OUTCOME_ID FROM TMT_WORKFLOWS WHERE ELEMENT_ID = 'WORKFLOW1'", new Object[0]));
            assertEquals(new Long(0), await(new Long(0), "SELECT COUNT(*) FROM EXTERNAL_ACTION_MONITOR", new Object[0]));
            String call = request.toString("UTF-8");
            assertTrue(call, call.indexOf("notify") >= 0 && call.indexOf("WORKFLOW1") >= 0 && call.indexOf("TASK1") >= 0);
        }
        finally
        {
            action.stop(0);
        }
    }

    public void testCleanSessionsRemovesStaleSessionWithoutHoldingTheStart() throws Exception
    {
        start(new String[0][]);
        // A resource in status D with a session (the stale one), plus a session for the admin
        // resource (the live one).
        update("INSERT INTO RESOURCES (RESOURCE_ID, LOGON_NAME, REC_STATUS) VALUES ('20000000000000000000000000000009', 'gone', 'D')",
                new Object[0]);
        update("INSERT INTO WEBAPI_SESSION_MONITOR (SESSION_ID, RESOURCE_ID, DSN, ACTIVITY) VALUES ('STALE', '20000000000000000000000000000009', 'jdbc/RPMDATASOURCE', CURRENT_TIMESTAMP)",
                new Object[0]);
        update("INSERT INTO WEBAPI_SESSION_MONITOR (SESSION_ID, RESOURCE_ID, DSN, ACTIVITY) VALUES ('LIVE', '1000000000000000000000000000001A', 'jdbc/RPMDATASOURCE', CURRENT_TIMESTAMP)",
                new Object[0]);
        long started = System.currentTimeMillis();
        // init must return within 2 s, so the cleaning itself is awaited afterwards instead of
        // being expected before init returns.
        new CleanSessions().init();
        assertTrue(System.currentTimeMillis() - started < 2000);
        assertEquals(new Long(1), await(new Long(1), "SELECT COUNT(*) FROM WEBAPI_SESSION_MONITOR", new Object[0]));
        assertEquals("LIVE", value("SELECT SESSION_ID FROM WEBAPI_SESSION_MONITOR", new Object[0]));
    }

    public void testLevelingRoundsLevelLockedProjectsByNetwork() throws Exception
    {
        start(new String[0][]);
        // Each pair is a project ID and its priority. The rank is Z followed by the priority, and
        // all three projects share the same schedule.
        String[][] projects = {{"P1", "1"}, {"P2", "2"}, {"P3", "3"}};
        for (int i = 0; i < projects.length; i++)
        {
            update("INSERT INTO TMT_WBS (ELEMENT_ID, PROJECT_ID, TYPE_ID, RANK, CALC_PRIORITY, SCHED_START, SCHED_FINISH, SCHED_DURATION)"
                    + " VALUES (?, ?, 1, ?, ?, TIMESTAMP '2026-01-05 08:00:00', TIMESTAMP '2026-01-09 17:00:00', 2400)",
                    new Object[] {projects[i][0], projects[i][0], "Z" + projects[i][1], new Integer(projects[i][1])});
        }
        // P1 and P2 share a resource: one network; P3 is on its own
        update("INSERT INTO RESOURCE_ASSIGNMENTS (RES_ASSIGNMENT_ID, PROJECT_ID, RESOURCE_ID) VALUES ('A1', 'P1', 'R1'), ('A2', 'P2', 'R1'), ('A3', 'P3', 'R2')",
                new Object[0]);
        // The data source is named here without the jdbc/ prefix.
        RPMLevelThread leveling = new RPMLevelThread(null, "RPMDATASOURCE");
        // two rounds of the steps the thread runs at its scheduled time: lock, level, unlock
        for (int round = 0; round < 2; round++)
        {
            // Each step returns 0; the second round runs on projects that the first round has
            // already leveled.
            assertEquals(0, leveling.LevelCommand("", 2));
            assertEquals(0, leveling.LevelCommand("", 3));
            assertEquals(0, leveling.LevelCommand("", 4));
        }
        // P1 and P2 end with the same LEVEL_NETWORK and P3 with another. All three are leveled,
        // start at their scheduled start and are unlocked again.
        assertEquals(value("SELECT LEVEL_NETWORK FROM TMT_WBS WHERE ELEMENT_ID = 'P1'", new Object[0]),
                value("SELECT LEVEL_NETWORK FROM TMT_WBS WHERE ELEMENT_ID = 'P2'", new Object[0]));
        assertFalse(value("SELECT LEVEL_NETWORK FROM TMT_WBS WHERE ELEMENT_ID = 'P1'", new Object[0])
                .equals(value("SELECT LEVEL_NETWORK FROM TMT_WBS WHERE ELEMENT_ID = 'P3'", new Object[0])));
        assertEquals(new Long(3), value("SELECT COUNT(*) FROM TMT_WBS WHERE ELEMENT_ID IN ('P1', 'P2', 'P3')"
                + " AND LEVEL_STATE = 1 AND LEVEL_START = SCHED_START AND LEVEL_LOCK = 0", new Object[0]));
    }
}
