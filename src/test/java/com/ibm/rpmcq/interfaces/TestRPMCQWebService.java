package com.ibm.rpmcq.interfaces;

import com.ibm.rpmcq.exception.RPMCQException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.h2.jdbcx.JdbcDataSource;

/**
 * The CQ integration's web service as a client calls it, in process: RPM logon on the database
 * stand-in (seeded user admin/admin), ClearQuest on the ClearQuest stand-in (users admin/admin and
 * cquser/cquser, record type Defect, saved queries "All Defects" and "Defects by State"), the
 * native proxy cqjniproxy from target/native (java.library.path set by the build).
 */
public class TestRPMCQWebService extends TestCase
{
    private static final String ADMIN_ID = "1000000000000000000000000000001A";

    private RPMCQWebService service;
    private JdbcDataSource dataSource;

    protected void setUp() throws Exception
    {
        dataSource = new JdbcDataSource();
        dataSource.setURL("jdbc:h2:mem:rpmcqtest;MODE=DB2;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'\\;RUNSCRIPT FROM 'classpath:db/stubs.sql'");
        dataSource.setUser("sa");
        dataSource.setPassword("");
        // the JNDI entries of jetty-env.xml the integration reads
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
        service = new RPMCQWebService();
    }

    protected void tearDown() throws Exception
    {
        InProcessNamingContext.uninstall();
    }

    /**
     * details of manageMappingProfile "C": the number of WBS record types, then for each its name,
     * task-name field, owner field, custom fields, state map and RTF map; then the number of scope
     * record types (none here).
     */
    private static String[] defectProfile()
    {
        return new String[] { "1", "Defect", "Headline", "Owner", "Priority", "Submitted=Not Started,Closed=Completed", "", "0" };
    }

    public void testLogonCreateMappingProfileAndListQueries() throws Exception
    {
        String sessionId = service.rpmWebServiceLogin("admin", "admin");
        assertNotNull(sessionId);

        service.manageMappingProfile(sessionId, "C", "DefectProfile", defectProfile());
        List profiles = Arrays.asList(service.getAllMappingProfiles());
        assertTrue(profiles.toString(), profiles.contains("DefectProfile"));

        String[] queries = service.getAllCQQueries2(sessionId, "cquser", "cquser", new String[] { "DefectProfile" });
        assertEquals(Arrays.asList(new String[] { "All Defects", "Defects by State" }), Arrays.asList(queries));

        service.rpmWebServiceLogout(sessionId);
    }

    public void testQueriesFollowTheProfilesRecordTypes() throws Exception
    {
        String sessionId = service.rpmWebServiceLogin("admin", "admin");
        service.manageMappingProfile(sessionId, "C", "WbsOnlyProfile", defectProfile());
        // the profile maps Defect for the WBS only, so the scope view offers none of the Defect queries
        assertEquals(0, service.getAllCQQueriesScope(sessionId, "cquser", "cquser", new String[] { "WbsOnlyProfile" }).length);
        // no profile: every query of the user's workspace
        assertEquals(2, service.getAllCQQueries2(sessionId, "cquser", "cquser", new String[0]).length);
        // a profile that does not exist
        assertNull(service.getAllCQQueries2(sessionId, "cquser", "cquser", new String[] { "NoSuchProfile" }));
        service.rpmWebServiceLogout(sessionId);
    }

    public void testQueryThroughAProfileWithoutOwnerFieldIsRefused() throws Exception
    {
        String sessionId = service.rpmWebServiceLogin("admin", "admin");
        service.manageMappingProfile(sessionId, "C", "NoOwnerProfile",
            new String[] { "1", "Defect", "Headline", "", "Priority", "Submitted=Not Started,Closed=Completed", "", "0" });
        try {
            service.executeQuery2(sessionId, "All Defects", "cquser", "cquser", "NoOwnerProfile", null);
            fail("a query through a profile whose owner field is empty");
        } catch (RPMCQException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("MappingProfile") >= 0);
        }
        service.rpmWebServiceLogout(sessionId);
    }

    public void testDeletedMappingProfileIsGone() throws Exception
    {
        String sessionId = service.rpmWebServiceLogin("admin", "admin");
        service.manageMappingProfile(sessionId, "C", "ShortLivedProfile", defectProfile());
        service.manageMappingProfile(sessionId, "D", "ShortLivedProfile", null);
        assertFalse(Arrays.asList(service.getAllMappingProfiles()).contains("ShortLivedProfile"));
        service.rpmWebServiceLogout(sessionId);
    }

    public void testRPMLogonWithWrongPasswordIsRefused() throws Exception
    {
        try {
            service.rpmWebServiceLogin("admin", "wrong");
            fail("RPM logon with a wrong password");
        } catch (RPMCQException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Error while logging on to RPM Web Services."));
        }
    }

    public void testCQLogonWithWrongPasswordIsRefused() throws Exception
    {
        try {
            service.getAllCQQueries2(null, "cquser", "wrong", null);
            fail("CQ logon with a wrong password");
        } catch (RPMCQException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Could not login to database SAMPL."));
        }
    }

    public void testUserMapping() throws Exception
    {
        String sessionId = service.rpmWebServiceLogin("admin", "admin");
        assertNull(service.getAssignedCQUser(sessionId, ADMIN_ID));
        assertNull(service.getRPMUserForCQUser(sessionId, "cquser"));

        // the CQ login kept in the admin's field RPM_CQ_RES_CUSTOM_FIELD_USERNAME
        execute("MERGE INTO TMT_RESOURCE_CUSTOM_FIELDS (ELEMENT_ID, FOREIGN_ID, FIELD_ID, FIELD_VALUE, TYPE_ID, REC_STATUS)"
            + " KEY (ELEMENT_ID) VALUES ('CQUSERMAP1', ?, 'RPM_CQ_RES_CUSTOM_FIELD_USERNAME', 'cquser', 0, 'A')", ADMIN_ID);
        try {
            assertEquals("cquser", service.getAssignedCQUser(sessionId, ADMIN_ID));
            assertEquals("admin", service.getRPMUserForCQUser(sessionId, "cquser"));
            // one CQ user maps to one resource only (2A: the seeded administrator)
            try {
                service.assignCQUser(sessionId, "1000000000000000000000000000002A", "cquser");
                fail("a CQ user mapped to a second resource");
            } catch (RPMCQException e) {
                assertEquals("Resource 'admin' is already mapped to 'cquser'.", e.getMessage());
            }
        } finally {
            execute("DELETE FROM TMT_RESOURCE_CUSTOM_FIELDS WHERE ELEMENT_ID = ?", "CQUSERMAP1");
        }
        service.rpmWebServiceLogout(sessionId);
    }

    private void execute(String sql, String parameter) throws Exception
    {
        Connection connection = dataSource.getConnection();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            statement.setString(1, parameter);
            statement.executeUpdate();
        } finally {
            connection.close();
        }
    }
}
