package com.ibm.rpm.wbs;

import javax.sql.DataSource;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.UnitTestSessionUtility;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import dbstubs.Db2DataSource;
import junit.framework.TestCase;

/**
 * Work breakdown structure load with web services security on (the server's default option), in
 * process: WbsManager.loadWithSecurity calls SP_S_WBS_PAGES, which answers in two result sets
 * (the row count, then the rows with the user's security roles on each row's project). The
 * database is reached as the web application reaches it, through the DB2 data source stand-in.
 */
public class TestSecuredProjectLoad extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /** seeded; the admin holds the project manager's role on it (RESOURCE_ASSIGNMENTS) */
    private static final String PROJECT_ID = "100000000000000000000000BIZ0001J";
    private static final String TASK_ID = "100000000000000000000000BIZ0002T";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        // There is no option override here, so web services security stays at its default, on, and
        // the load goes through loadWithSecurity and the procedure.
        controller.setUp();
        final Db2DataSource dataSource = new Db2DataSource();
        // MODE=DB2 makes H2 take DB2 syntax. DB_CLOSE_DELAY=-1 keeps the in-memory database while
        // no connection is open. The escaped \; separates the two RUNSCRIPT commands inside INIT,
        // since a plain ; would end the INIT setting.
        dataSource.setURL("jdbc:h2:mem:securedtest;MODE=DB2;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'\\;RUNSCRIPT FROM 'classpath:db/stubs.sql'");
        dataSource.setUser("sa");
        dataSource.setPassword("");
        // Registered after controller.setUp and before login, so the session and its loads reach
        // this data source.
        ServerFactory.getInstance().register(new UnitTestSessionUtility(ServerFactory.getInstance())
        {
            // Every DSN name gets the same data source, so the DSN given to login is never looked
            // up.
            public DataSource getDataSource(String dsn)
            {
                return dataSource;
            }
        });
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testProjectLoadsItsTasksThroughTheSecuredProcedure() throws Exception
    {
        Project project = new Project();
        project.setID(PROJECT_ID);
        WorkElementScope scope = new WorkElementScope();
        scope.setChildren(new WorkElementScope());
        SingleResult result = controller.appInterface.loadFromID(sessionID, project, scope);
        assertNull(result.getErrors());
        project = (Project) result.getRpmObject();
        assertEquals("Seed Project", project.getName());
        WorkElement[] children = project.getChildren();
        // The single child comes from the procedure's second result set; the first result set only
        // holds the row count.
        assertEquals(1, children.length);
        assertEquals(TASK_ID, children[0].getID());
    }
}
