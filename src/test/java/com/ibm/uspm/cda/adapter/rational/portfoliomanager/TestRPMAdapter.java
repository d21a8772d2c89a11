/*
 * Runs the portfolio-manager adapter end to end inside one JVM. setUp calls
 * TestRPMWebService.startDatabase, starts Axis' SimpleAxisServer on a free port with the web
 * application's deployment descriptor, then locates a Repository whose web-service context talks
 * to that server. Each test reads result-set rows through the Repository or an adapter Project
 * with that shared context, checking fields by column name or through the pivot-row classes.
 * tearDown undoes setUp, so every test gets a fresh server, port and context.
 */
package com.ibm.uspm.cda.adapter.rational.portfoliomanager;

import com.ibm.rpm.ws.service.TestRPMWebService;
import com.ibm.rpmcq.interfaces.InProcessNamingContext;
import com.ibm.uspm.cda.adapterinterfaces.kernel.ILocatorArgument;
import com.ibm.uspm.cda.adapterinterfaces.kernel.ILocatorArgumentCollection;
import com.ibm.uspm.cda.kernel.adapterprotocol.IArtifactProxy;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceContext;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSet;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSetRow;

import java.io.FileInputStream;
import java.net.ServerSocket;

import junit.framework.TestCase;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * The CDA adapter reading a project's rows as the kernel asks it, through the kernel stand-in's
 * RPMWebServiceContext, over SOAP to RPMWebService deployed by the web application's
 * server-config.wsdd (on Axis' own small HTTP server, on a free port), on the database stand-in.
 */
public class TestRPMAdapter extends TestCase
{
    /**
     * Project the assertions expect in the data startDatabase prepares; rows are matched on their
     * PROJECT_ID column, and the artifact proxies hand it out as the project being read.
     */
    private static final String PROJECT_ID = "100000000000000000000000CDA0001J";

    /**
     * Set in setUp and stopped in tearDown; its port is chosen per run, so every URL here is built
     * from getServerSocket().getLocalPort().
     */
    private SimpleAxisServer server;
    private Repository repository;
    private RPMWebServiceContext context;

    protected void setUp() throws Exception
    {
        TestRPMWebService.startDatabase();
        server = new SimpleAxisServer();
        // The relative path only resolves when the test runs with the project root as working
        // directory; the descriptor decides which services the server answers.
        server.setMyConfig(new FileProvider(new FileInputStream("src/main/webapp/WEB-INF/server-config.wsdd")));
        // Port 0 lets the system pick any free port, so concurrent runs do not collide on a fixed
        // one.
        server.setServerSocket(new ServerSocket(0));
        // True asks SimpleAxisServer to run its listener on a daemon thread, so a test that never
        // reaches tearDown does not keep the JVM alive.
        server.start(true);
        // Positional locator arguments: host and port, transport, then the web context, which
        // matches the /axis/services/ path used in the save test.
        final String[] arguments = { "localhost:" + server.getServerSocket().getLocalPort(), "http", "axis" };
        // The cast assumes LocateWithUserName hands back this adapter's Repository;
        // getWebServiceContext is called on that type.
        repository = (Repository) Repository.LocateWithUserName(new ILocatorArgumentCollection() {
            // The index is only captured here; a position outside the three arguments fails later,
            // when getStringValue reads the array, not in getArg.
            public ILocatorArgument getArg(final int index)
            {
                return new ILocatorArgument() {
                    public String getStringValue()
                    {
                        return arguments[index];
                    }
                };
            }
        });
        // The context shared by all tests; it is disconnected in tearDown before the server stops.
        context = repository.getWebServiceContext();
    }

    /** a project saved through SOAP with collectMetrics is listed with the published projects */
    public void testProjectSavedWithCollectMetricsIsListed() throws Exception
    {
        String endpoint = "http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/";
        com.ibm.rpm.interfaces.Authenticate authenticate = new com.ibm.rpm.interfaces.AuthenticateServiceLocator()
            .getAuthenticate(new java.net.URL(endpoint + "Authenticate"));
        com.ibm.rpm.interfaces.Application application = new com.ibm.rpm.interfaces.ApplicationServiceLocator()
            .getApplication(new java.net.URL(endpoint + "Application"));
        // The returned session string must accompany save and logout; it is separate from the
        // session the repository context holds.
        String session = authenticate.login("admin", "admin", "jdbc/RPMDATASOURCE");
        com.ibm.rpm.wbs.containers.Project project = new com.ibm.rpm.wbs.containers.Project();
        project.setName("Published Console Project");
        // The flag this test is about: a project saved with it set is expected among the published
        // projects.
        project.setCollectMetrics(Boolean.TRUE);
        // SavedResult asks for the saved object back, which is where the generated ID read below
        // comes from.
        com.ibm.rpm.framework.SaveResult saved = application.save(session, project,
            new com.ibm.rpm.wbs.scope.WorkElementScope(), com.ibm.rpm.framework.ReloadType.SavedResult);
        authenticate.logout(session);
        String id = saved.getRpmObject().getID();

        // With null as the second argument the whole published list is read; hasNext and nextRow
        // step through it from before the first row.
        RPMWebServiceResultSetRow row = repository.getPublishedProjects(context, null).createRowObject();
        boolean listed = false;
        while (row.hasNext())
        {
            row.nextRow();
            // The OR-assignment keeps a match found on any earlier row, so the loop can run to the
            // end without breaking.
            listed |= id.equals(row.getFieldValue_String("PROJECT_ID"));
        }
        assertTrue("the project saved with collectMetrics is listed", listed);
    }

    /**
     * the seeded project's health (budget mode 0, the estimate; benefit risk 75 %; 80 h estimated
     * at 8 h a day) with the estimate's figures of the artifact: the totals come from the estimate
     */
    public void testHealthTotalsOfTheEstimate() throws Exception
    {
        // Figures keyed by the property names the adapter asks the artifact for; any name not here
        // reads as 0.0.
        final java.util.Map figures = new java.util.HashMap();
        figures.put("CostEstSchedule", new Double(9000));
        figures.put("CostSchedSchedule", new Double(8000));
        figures.put("RevenueTotalEstimated", new Double(10000));
        figures.put("DaysEstimated", new Double(5));
        IArtifactProxy artifact = new IArtifactProxy() {
            // Every string property answers with the project ID, whatever name is asked.
            public String findPropertyValue_String(String propertyName)
            {
                return PROJECT_ID;
            }

            public double findPropertyValue_double(String propertyName)
            {
                Double figure = (Double) figures.get(propertyName);
                return figure == null ? 0.0 : figure.doubleValue();
            }

            public int findPropertyValue_int(String propertyName)
            {
                // The adapter is not expected to read any int property here; such a read fails the
                // test.
                throw new IllegalArgumentException(propertyName);
            }
        };
        RPMWebServiceResultSetRow health = new Project().getGeneralHealthPivot(context, artifact);
        // The row starts before its first record; nextRow positions it before the summary is
        // computed.
        health.nextRow();
        GeneralHealthPivotRow healthRow = new GeneralHealthPivotRow();
        // calculateSummaryFields runs on the positioned row before any getter is read, in both
        // health tests.
        healthRow.calculateSummaryFields(artifact, health);
        // 9000 is CostEstSchedule, not the 8000 CostSchedSchedule, because budget mode 0 selects
        // the estimate figures.
        assertEquals(9000.0, healthRow.getCostTotalEstimated(artifact, health), 0.001);
        // The estimated revenue divided by the 75 % benefit probability: 10000 / 75 * 100, about
        // 13333.33.
        assertEquals(10000.0 / 75 * 100, healthRow.getRevenueTotalEstimatedProb(artifact, health), 0.001);
        // 80 h estimated at 8 h a day gives 10 days; over the 5 DaysEstimated figure that is 2
        // FTE.
        assertEquals("10 days over 5: 2 FTE", 2.0, healthRow.getFteTotalEstimated(artifact, health), 0.001);
    }

    protected void tearDown() throws Exception
    {
        // Disconnecting before the server stops lets the context close while the service still
        // answers.
        context.disconnect();
        server.stop();
        // Clearing the in-process naming context leaves none behind for the next setUp.
        InProcessNamingContext.uninstall();
    }

    public void testProjectPivotsReadRows() throws Exception
    {
        RPMWebServiceResultSetRow row = repository.getPublishedProjects(context, null).createRowObject();
        boolean project = false;
        boolean folder = false;
        while (row.hasNext())
        {
            row.nextRow();
            project |= PROJECT_ID.equals(row.getFieldValue_String("PROJECT_ID"));
            // A row counts as the folder only when both the type and the element name match;
            // either alone is not enough.
            folder |= row.getFieldValue_int("TYPE_ID") == 64 && "Projects".equals(row.getFieldValue_String("ELEMENT_NAME"));
        }
        assertTrue("the published project is listed", project);
        assertTrue("with its folder", folder);

        IArtifactProxy artifact = new IArtifactProxy() {
            public String findPropertyValue_String(String propertyName)
            {
                // The only string property this adapter path may ask for is ProjectID; any other
                // name fails the assertion.
                assertEquals("ProjectID", propertyName);
                return PROJECT_ID;
            }

            public double findPropertyValue_double(String propertyName)
            {
                throw new IllegalArgumentException(propertyName);
            }

            public int findPropertyValue_int(String propertyName)
            {
                throw new IllegalArgumentException(propertyName);
            }
        };
        Project adapterProject = new Project();

        // general health: one row; the adapter's figures from its columns
        RPMWebServiceResultSetRow health = adapterProject.getGeneralHealthPivot(context, artifact);
        health.nextRow();
        GeneralHealthPivotRow healthRow = new GeneralHealthPivotRow();
        healthRow.calculateSummaryFields(artifact, health);
        // Counts and figures below come from the single health row's columns in the prepared data.
        assertEquals(2, healthRow.getExAllCount(artifact, health));
        assertEquals(1, healthRow.getExClosedCount(artifact, health));
        assertEquals(1, healthRow.getExTransferredCount(artifact, health));
        assertEquals(1, healthRow.getRsOpenedCount(artifact, health));
        assertEquals(6000.0, healthRow.getCostSchedRemaining(artifact, health), 0.001);
        assertEquals(80.0, healthRow.getEffortSchedSchedule(artifact, health), 0.001);
        // the properties the adapter reads back by name come as columns: the actual cost, and the
        // risk assessment (benefit 30 of 40: 75 %)
        assertEquals(2000.0, health.getFieldValue_double("CostSchedActual"), 0.001);
        assertEquals(7500.0, healthRow.getRiskProjectBenefit(artifact, health), 0.001);
        // The general health pivot yields exactly one row.
        assertFalse(health.hasNext());

        // scope elements: one row each, named by type
        RPMWebServiceResultSetRow element = adapterProject.getGeneralScopeElementsPivot(context, artifact).createRowObject();
        // One row reader serves every record; each getTypeName call reads whatever record the
        // cursor is on.
        GeneralScopeElementsPivotRow elementRow = new GeneralScopeElementsPivotRow();
        element.nextRow();
        assertEquals("Risk", elementRow.getTypeName(artifact, element));
        element.nextRow();
        assertEquals("Change Request", elementRow.getTypeName(artifact, element));
        // Exactly two scope elements, in the order Risk, then Change Request.
        assertFalse(element.hasNext());

        // work management items: the project's rows of the work breakdown structure
        RPMWebServiceResultSet items = adapterProject.getWorkManagementItems(context, artifact);
        RPMWebServiceResultSetRow item = items.createRowObject();
        int count = 0;
        while (item.hasNext())
        {
            item.nextRow();
            count++;
            // Every work-management row must belong to the project read, not only the first.
            assertEquals(PROJECT_ID, item.getFieldValue_String("PROJECT_ID"));
        }
        // The project has exactly two work breakdown rows in the prepared data.
        assertEquals(2, count);
    }
}
