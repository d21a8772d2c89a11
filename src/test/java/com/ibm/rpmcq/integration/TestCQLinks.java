package com.ibm.rpmcq.integration;

import com.ibm.rpmcq.interfaces.InProcessNamingContext;
import com.ibm.rpmcq.interfaces.RPMCQWebService;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQSession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import org.h2.jdbcx.JdbcDataSource;

/**
 * The CQ integration linking RPM tasks and CQ records, through its web service in process (as
 * TestRPMCQWebService sets it up): a CQ record created for a task is linked on the task (its
 * attributes RPM_CQ_WBS_ATTR_VALUE_*), and the scheduler synchronises a project whose schedule is
 * due: a CQ user's change to a linked record comes into the task, and the date is recorded in the
 * project's custom field RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC. The project and its task are rows as
 * the creation of a project and a task leaves them (dates, working minutes).
 */
public class TestCQLinks extends TestCase
{
    private static final String PROJECT = "1000000000000000000000000CQT001J";
    private static final String TASK = "1000000000000000000000000CQT002T";

    private RPMCQWebService service;
    private JdbcDataSource dataSource;
    private String sessionId;

    protected void setUp() throws Exception
    {
        dataSource = new JdbcDataSource();
        // This database, rpmcqlinks, is kept apart from the one of TestRPMWebService.
        dataSource.setURL("jdbc:h2:mem:rpmcqlinks;MODE=DB2;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'\\;RUNSCRIPT FROM 'classpath:db/stubs.sql'");
        dataSource.setUser("sa");
        dataSource.setPassword("");
        Map entries = new HashMap();
        entries.put("jdbc/RPMDATASOURCE", dataSource);
        entries.put("ConfigurationSource", "environment");
        entries.put("useLdapAuthentication", "false");
        entries.put("CQUserName", "admin");
        entries.put("CQPassword", "TMR29YtnGPI=");   // "admin", encrypted as AdminConfigTool does
        entries.put("CQDBSet", "RPMCQ");
        entries.put("CQDatabase", "SAMPL");
        entries.put("CQWebURL", "http://localhost/cqweb/main");
        entries.put("CQDocURLName", "CQ Web link");
        InProcessNamingContext.install(entries);
        // MERGE with KEY (ELEMENT_ID) lets setUp run before every test without duplicate keys. 480
        // and 2400 mean 8-hour days and 5-day weeks, since 5 × 480 = 2400.
        String element = "MERGE INTO TMT_WBS (ELEMENT_ID, PROJECT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, ELEMENT_NAME, CHILD_COUNT,"
            + " DELETED_COUNT, TASK_TYPE, PUBLISHED, CURRENCY_ID, MINUTE_PER_DAY, MINUTE_PER_WEEK, START_FINISH_DATE, FINISH_START_DATE,"
            + " REC_STATUS, REC_DATETIME) KEY (ELEMENT_ID) VALUES (?, '" + PROJECT + "', ?, ?, ?, ?, ?, ?, 0, 10, '0', 0, 480, 2400,"
            + " DATE '2026-12-14', TIMESTAMP '2026-12-18 17:00:00', 'A', CURRENT_TIMESTAMP)";
        // The parameters are, in order: element ID, parent, type, level, rank and child count. The
        // project has no parent, level 1, rank 001 and one child. Its task has level 2 and rank
        // 001001, which is the project's rank followed by 001.
        execute(element, new Object[] { PROJECT, null, new Integer(1), new Integer(1), "001", "CQ Project", new Integer(1) });
        execute(element, new Object[] { TASK, PROJECT, new Integer(3), new Integer(2), "001001", "Fix the login", new Integer(0) });
        service = new RPMCQWebService();
        sessionId = service.rpmWebServiceLogin("admin", "admin");
        // the CQ stand-in keeps its records for the life of the JVM
        if (!java.util.Arrays.asList(service.getAllMappingProfiles()).contains("LinkProfile"))
            service.manageMappingProfile(sessionId, "C", "LinkProfile",
                new String[] { "1", "Defect", "Headline", "Owner", "Priority", "Submitted=Not Started,Closed=Completed", "", "0" });
    }

    protected void tearDown() throws Exception
    {
        service.rpmWebServiceLogout(sessionId);
        InProcessNamingContext.uninstall();
    }

    public void testCQRecordCreatedForATaskIsLinkedOnTheTask() throws Exception
    {
        String[] created = RPMCQWebService.createNewCQRecord(sessionId, PROJECT, PROJECT, TASK, "LinkProfile", "Defect",
            new String[] { "Headline" }, new String[] { "Login fails" }, null);
        // the record as CQ keeps it: linked to the task and its project
        CQSession cq = new CQSession();
        // A separate CQ log-on reads the record back without going through the service.
        cq.UserLogon("cquser", "cquser", "SAMPL", "RPMCQ");
        CQEntity record = cq.GetEntity("Defect", created[0]);
        assertEquals(TASK, record.GetFieldStringValue("RPM_TASKID"));
        // the link on the task
        Map link = attributes(TASK);
        // The trailing underscores are part of the attribute names. Each suffix is padded to 10
        // characters, CQ_ID_____ for example.
        assertEquals(created[0], link.get("RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____"));
        assertEquals(String.valueOf(record.GetDbId()), link.get("RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___"));
        assertEquals("Submitted", link.get("RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__"));
        assertEquals("Defect", link.get("RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE"));
    }

    /**
     * The scheduler (as RPMCQWebService.runScheduleSynchronizer starts it) finds the project through
     * its CQ records, reads the project's CQ settings (a schedule of 1 hour, last synchronised long
     * ago, the mapping profile and the precedence, choices the administrator set) and synchronises it.
     */
    public void testSchedulerSynchronizesAProjectWhoseScheduleIsDue() throws Exception
    {
        // a CQ record of the project, as an import from CQ links it
        CQSession cq = new CQSession();
        cq.UserLogon("cquser", "cquser", "SAMPL", "RPMCQ");
        CQEntity record = cq.BuildEntity("Defect");
        record.SetFieldValue("Headline", "Scheduled");
        record.SetFieldValue("RPM_PROJECTID", PROJECT);
        record.SetFieldValue("RPM_TASKID", TASK);
        // An empty string from Commit means the commit succeeded.
        assertEquals("", record.Commit());
        // a CQ user's change: the record is marked for the next synchronisation
        cq.EditEntity(record, "Modify");
        record.SetFieldValue("Headline", "Renamed in CQ");
        assertEquals("", record.Commit());
        // Datafield 25099 is named LinkProfile, and the MAP_NAME setting below refers to it by
        // that ID.
        execute("MERGE INTO TMT_DATAFIELDS (ELEMENT_ID, LEVEL_ID, TYPE_ID, PARENT_ID, ELEMENT_NAME, REC_STATUS) KEY (ELEMENT_ID)"
            + " VALUES (25099, 2, 345, '25020', 'LinkProfile', 'A')", new Object[0]);
        String setting = "MERGE INTO TMT_WBS_CRI_CUSTOM_FIELDS (ELEMENT_ID, FOREIGN_ID, FIELD_ID, FIELD_VALUE, TYPE_ID, REC_STATUS)"
            + " KEY (ELEMENT_ID) VALUES (?, '" + PROJECT + "', ?, ?, 342, 'A')";
        execute(setting, new Object[] { "CQT1", "RPM_CQ_WBS_CUSTOM_FIELD_SCHEDULE", "25011" });       // 1 hour
        execute(setting, new Object[] { "CQT2", "RPM_CQ_WBS_CUSTOM_FIELD_MAP_NAME", "25099" });
        execute(setting, new Object[] { "CQT3", "RPM_CQ_WBS_CUSTOM_FIELD_PRECEDE_", "25003" });       // ClearQuest
        // Every LASTSYNC row is removed, whatever its element ID, so that CQT4's row is the
        // project's only one.
        execute("DELETE FROM TMT_WBS_CRI_CUSTOM_FIELDS WHERE FIELD_ID = 'RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC'", new Object[0]);
        execute(setting, new Object[] { "CQT4", "RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC", "2026-01-01 00:00:00" });
        // The settings above must be in place before the scheduler starts.
        InProcessNamingContext.put("CQSchedulerInterval", "60");
        RPMCQWebService.runScheduleSynchronizer();
        try {
            String lastSync = null;
            // This polls for up to 150 × 200 ms, about 30 s, until LASTSYNC has moved and the task
            // has been renamed. A null lastSync forces at least one wait.
            for (int i = 0; i < 150 && (lastSync == null || lastSync.startsWith("2026-01-01")
                    || !"Renamed in CQ".equals(value("SELECT ELEMENT_NAME FROM TMT_WBS WHERE ELEMENT_ID = ?", TASK))); i++) {
                Thread.sleep(200);
                lastSync = value("SELECT FIELD_VALUE FROM TMT_WBS_CRI_CUSTOM_FIELDS WHERE ELEMENT_ID = ?", "CQT4");
            }
            assertFalse(lastSync, lastSync.startsWith("2026-01-01"));
            // the change came into the task (the profile maps Headline to the task's name)
            assertEquals("Renamed in CQ", value("SELECT ELEMENT_NAME FROM TMT_WBS WHERE ELEMENT_ID = ?", TASK));
        } finally {
            // The scheduler is stopped even on failure, so it does not go on running after the
            // test.
            com.ibm.rpmcq.interfaces.RunScheduledSynchronizer.stopScheduler();
        }
    }

    /** the task's attribute values by attribute */
    private Map attributes(String elementId) throws Exception
    {
        // Only active rows are read. PARENT_ID names the attribute, and a repeated attribute keeps
        // its last value.
        Map values = new HashMap();
        Connection connection = dataSource.getConnection();
        try {
            PreparedStatement statement = connection.prepareStatement(
                "SELECT PARENT_ID, DESCRIPTION FROM TMT_WBS_ATTRIBUTES WHERE ELEMENT_ID = ? AND REC_STATUS = 'A'");
            statement.setString(1, elementId);
            ResultSet rs = statement.executeQuery();
            while (rs.next())
                values.put(rs.getString(1), rs.getString(2));
        } finally {
            connection.close();
        }
        return values;
    }

    private String value(String sql, String parameter) throws Exception
    {
        // This returns the first column of the first row, or null when there is no row.
        Connection connection = dataSource.getConnection();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            statement.setString(1, parameter);
            ResultSet rs = statement.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            connection.close();
        }
    }

    private void execute(String sql, Object[] parameters) throws Exception
    {
        // Each call uses its own connection, committed under JDBC's default auto-commit, so the
        // service sees the rows at once.
        Connection connection = dataSource.getConnection();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < parameters.length; i++)
                statement.setObject(i + 1, parameters[i]);
            statement.executeUpdate();
        } finally {
            connection.close();
        }
    }
}
