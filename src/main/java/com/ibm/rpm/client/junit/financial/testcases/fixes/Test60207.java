/*
 * Sets up a proposal holding one deliverable and one task, plus a pool of three active resources
 * that share the calendar loaded by name. It then gives each resource cost and selling rates and
 * assigns all three to the task with expected work hours. setUp builds the structure in
 * parent-before-child order. testCreateResourcesRates saves and checks the rates, and
 * testAssignResourceToTask runs it first, then attaches the assignments. Each private helper fills
 * in a container, saves it through the controller with a scope, and returns the saved object.
 * tearDown deletes the proposal and the pool.
 */
package com.ibm.rpm.client.junit.financial.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.wbs.types.ResourceType;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fields are filled in by setUp and the test methods and read by later steps; the Double and
 * String fields below are the fixed inputs and expected totals.
 */
public class Test60207 extends ClientTestController {

    // Test Data - start
    // The proposal
    Proposal proposal;
    // The project
    Project project;
    // The deliverable
    Deliverable deliverable;

    // The task
    Task task;

    // Proposal estimated start date
    Calendar projectStartDate;
    // Proposal estimated finish date
    Calendar projectFinishDate;

    // The pool
    Pool pool;

    // Resources
    Resource resource1;
    Resource resource2;
    Resource resource3;

    // Resources assignments
    ResourceTaskAssignment rta1;
    ResourceTaskAssignment rta2;
    ResourceTaskAssignment rta3;

    // WBS Financials
    WbsFinancial wbsHours;
    WbsFinancial wbsAvgCostHr;
    WbsFinancial wbsExpenseLabor;
    WbsFinancial wbsFTE;

    // WS Financials
    WorksheetFinancial wsHours;
    WorksheetFinancial wsAvgCostHr;
    WorksheetFinancial wsExpenseLabor;
    WorksheetFinancial wsFTE;

    // Resource start dates
    Calendar resource1StartDate;
    // Resource costs and selling rates
    Double resource1RegularCostPerHour = new Double(10.0);
    /**
     * Each resource's four rates are passed to createResourceRates in this order: regular cost,
     * special cost, selling rate, special selling rate.
     */
    Double resource1SpecialCostPerHour = new Double(12.0);
    Double resource1SellingRatePerHour = new Double(20.0);
    Double resource1SpecialSellingCostPerHour = new Double(36.0);
    // Resource work effort hours
    Double resource1EETC = new Double(2624.0);

    // Resource start dates
    Calendar resource2StartDate;
    // Resource costs and selling rates
    Double resource2RegularCostPerHour = new Double(20.0);
    Double resource2SpecialCostPerHour = new Double(26.0);
    Double resource2SellingRatePerHour = new Double(30.0);
    Double resource2SpecialSellingCostPerHour = new Double(32.0);
    // Resource work effort hours
    Double resource2EETC = new Double(2424.0);

    // Resource start dates
    Calendar resource3StartDate;
    // Resource costs and selling rates
    Double resource3RegularCostPerHour = new Double(50.0);
    Double resource3SpecialCostPerHour = new Double(60.0);
    Double resource3SellingRatePerHour = new Double(30.0);
    Double resource3SpecialSellingCostPerHour = new Double(32.0);
    // Resource work effort hours
    Double resource3EETC = new Double(840.0);

    // The calendar
    RPMCalendar standardHoursRPMCalendar;

    // Proposal name
    String proposalName = "WS-FINANCIAL-SC6MP-PROPOSAL";

    // Delivarable name
    String deliverableName = "WS-FINANCIAL-SC6MP-DELIV";

    // Task name
    String taskName = "WS-FINANCIAL-SC6MP-TASK";

    // Pool name
    String poolName = "WS-FINANCIAL-SC6MP-POOL";

    // Resources names
    String resource1Name = "WS-FINANCIAL-SC6MP-RES1";
    String resource2Name = "WS-FINANCIAL-SC6MP-RES2";
    String resource3Name = "WS-FINANCIAL-SC6MP-RES3";

    // Expected information
    Double expectedExpenseHour = new Double(5888.0);
    /**
     * These totals follow from the inputs: hours 2624 + 2424 + 840 = 5888; labor at regular cost
     * 2624*10 + 2424*20 + 840*50 = 26240 + 48480 + 42000 = 116720; average cost per hour 116720 /
     * 5888 ≈ 19.82; FTE 5888 / 8 = 736.
     */
    Double expectedExpenseAvgCostHour = new Double(19.82);
    Double expectedExpenseLabor = new Double(116720.0);
    Double expectedExpenseFTE = new Double(736.0);
    
    
    /**
     * Equals expectedExpenseLabor, since labor at the regular cost rates (116720) is the only
     * labor figure these inputs produce.
     */
    Double expectedTotalLabor = new Double(116720.0);

    /**
     * Order matters: the proposal must exist before the deliverable is parented to it, the
     * deliverable before the task, and both the calendar and the pool before any resource that
     * refers to them.
     */
    public void setUp() throws Exception {
        super.setUp();
        
        // Create the proposal
        projectStartDate = new GregorianCalendar(2007, 1, 10);
        // GregorianCalendar months are zero-based, so month 1 is February and month 6 is July.
        projectFinishDate = new GregorianCalendar(2008, 6, 11);

        proposal = createTopLevelProposal(this, proposalName,
                ProjectPublishedType.ToTeam, AssignmentType.Work,
                projectStartDate, projectFinishDate);

        deliverable = (Deliverable) WorkElementFixture.createSaveFixture(
                proposal, new Deliverable(), null, this);

        task = createTask(this, taskName, deliverable);

        standardHoursRPMCalendar = loadStandard8HoursRPMCalendar(this);

        pool = createPool(this, poolName);

        // createResource returns null when the save gives back no object, so a failed save here
        // shows up later, when createResourceRates calls setRates on the null.
        resource1 = createResource(this, pool, resource1Name,
                standardHoursRPMCalendar, new Boolean(true));

        resource2 = createResource(this, pool, resource2Name,
                standardHoursRPMCalendar, new Boolean(true));

        resource3 = createResource(this, pool, resource3Name,
                standardHoursRPMCalendar, new Boolean(true));
        
    }

    public void tearDown() throws Exception {
        logger.info("tearDown");
        // Deletes only objects that were saved and received an ID, so a setUp that failed partway
        // does not try to delete containers that never reached the server.
        if (proposal != null && proposal.getID() != null) {
            super.delete(proposal);
        }
        if (pool != null && pool.getID() != null) {
            super.delete(pool);
        }
        
        super.tearDown();
    }

    /**
     * Each helper call returns the re-saved resource, which replaces the field so later steps work
     * with the server's copy. assertEquals on Double objects needs exact equal values.
     */
    public void testCreateResourcesRates() throws Exception {
        // Create resource rates
        resource1 = createResourceRates(this, resource1,
                resource1RegularCostPerHour, resource1SpecialCostPerHour,
                resource1SellingRatePerHour, resource1SpecialSellingCostPerHour);

        // Check resource 1
        assertEquals(resource1RegularCostPerHour, resource1.getRates()
                .getRegularCostPerHour());
        assertEquals(resource1SpecialCostPerHour, resource1.getRates()
                .getSpecialCostPerHour());
        assertEquals(resource1SellingRatePerHour, resource1.getRates()
                .getSellingRatePerHour());
        assertEquals(resource1SpecialSellingCostPerHour, resource1.getRates()
                .getSpecialSellingRatePerHour());

        // Create resource rates
        resource2 = createResourceRates(this, resource2,
                resource2RegularCostPerHour, resource2SpecialCostPerHour,
                resource2SellingRatePerHour, resource2SpecialSellingCostPerHour);

        // Check resource 2
        assertEquals(resource2RegularCostPerHour, resource2.getRates()
                .getRegularCostPerHour());
        assertEquals(resource2SpecialCostPerHour, resource2.getRates()
                .getSpecialCostPerHour());
        assertEquals(resource2SellingRatePerHour, resource2.getRates()
                .getSellingRatePerHour());
        assertEquals(resource2SpecialSellingCostPerHour, resource2.getRates()
                .getSpecialSellingRatePerHour());

        // Create resource rates
        resource3 = createResourceRates(this, resource3,
                resource3RegularCostPerHour, resource3SpecialCostPerHour,
                resource3SellingRatePerHour, resource3SpecialSellingCostPerHour);

        // Check resource 3
        assertEquals(resource3RegularCostPerHour, resource3.getRates()
                .getRegularCostPerHour());
        assertEquals(resource3SpecialCostPerHour, resource3.getRates()
                .getSpecialCostPerHour());
        assertEquals(resource3SellingRatePerHour, resource3.getRates()
                .getSellingRatePerHour());
        assertEquals(resource3SpecialSellingCostPerHour, resource3.getRates()
                .getSpecialSellingRatePerHour());

    }

    public void testAssignResourceToTask() throws Exception {
        // Runs the rates test first so every resource has its rates saved before it is assigned;
        // its assertions run again as part of this test.
        testCreateResourcesRates();

        // Create resource task assignments
        resource1StartDate = new GregorianCalendar(2007, 0, 10);
        // Zero-based months: 0 is January, 3 is April and 7 is August.
        resource2StartDate = new GregorianCalendar(2007, 3, 16);
        resource3StartDate = new GregorianCalendar(2007, 7, 10);
        // A single security role, built from the task, is shared by all three assignments.
        SecurityRole securityRole = SecurityRoleFixture
                .createSecurityRole(task);

        // Create work effort 
        rta1 = createResourceTaskAssignment(this, resource1, resource1StartDate,
                securityRole, resource1EETC, ResourceType.Resource);
        rta2 = createResourceTaskAssignment(this, resource2, resource2StartDate,
                securityRole, resource2EETC, ResourceType.Resource);
        rta3 = createResourceTaskAssignment(this, resource3, resource3StartDate,
                securityRole, resource3EETC, ResourceType.Resource);

        // Update the task
        task = updateAddResourceTaskAssignment(this, task, rta1);
        // Each call sets the task's assignment array to just the one given assignment and saves
        // it. The returned task replaces the field, so the next call starts from the saved state.
        task = updateAddResourceTaskAssignment(this, task, rta2);
        task = updateAddResourceTaskAssignment(this, task, rta3);
    }

    /**
     * Returns the first financial whose charge code id starts with the given
     * charge code, or a worksheet with an empty id otherwise.
     */
    private AbstractFinancial getMatchingWorksheetinancial(String chargecode,
            AbstractFinancial[] financial) {
        int i = -1;
        int index = -1;

        // Fallback returned for null inputs or when nothing matches, so callers always get an
        // object and can check for the empty ID instead of null.
        WorksheetFinancial wrongWorksheet = new WorksheetFinancial();
        wrongWorksheet.setID("");

        if (chargecode == null || financial == null) {
            return wrongWorksheet;
        }

        // Each financial begin with the timecode id
        for (i = 0; i < financial.length; i++) {
            // Prefix match on the charge code ID; the first matching element wins. An element
            // whose charge code or ID is null throws NullPointerException here.
            if (financial[i].getChargeCode().getID().startsWith(chargecode)) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            return wrongWorksheet;
        }
        return financial[index];
    }

    private RPMCalendar loadStandard8HoursRPMCalendar(ClientTestController ctm)
            throws Exception {
        // XPath that selects the calendar by its name attribute.
        String calendarXpath = "/RPMCalendar[@name='Standard (Default)']";

        RPMObject[] objs = null;

        objs = ctm.loadFromXpath(calendarXpath, null);

        // Takes the first result without checking; an empty result array throws
        // ArrayIndexOutOfBoundsException here.
        RPMCalendar cal = (RPMCalendar) objs[0];
        return cal;
    }

    private Resource createResource(ClientTestController ctm, Pool parent,
            String name, RPMCalendar cal, Boolean active) throws Exception {
        Resource resource = new Resource();
        resource.setFullName(name);
        resource.setCalendar(cal);
        resource.setActive(active);
        resource.setParent(parent);

        // The scope passed to save names the related parts to include for the resource: its parent
        // pool, calendar, security group and document folder.
        ResourceScope resScope = new ResourceScope();
        resScope.setParent(new PoolScope());
        resScope.setCalendar(new CalendarScope());
        resScope.setSecurityGroup(new SecurityGroupScope());
        resScope.setDocumentFolder(new DocumentScope());

        SaveResult sr = ctm.save(resource, resScope);
        // The type assertion runs only when an object comes back; otherwise the method returns
        // null rather than failing.
        if (sr.getRpmObject() != null) {
            assertTrue(sr.getRpmObject() instanceof Resource);
            resource = (Resource) sr.getRpmObject();
            return resource;
        } else {
            return null;
        }

    }

    private ResourceTaskAssignment createResourceTaskAssignment(
            ClientTestController ctm, Resource resource, Calendar startDate,
            SecurityRole secRole, Double expectWorkDuration, ResourceType resType) {
        // Builds the assignment in memory only; it reaches the server when
        // updateAddResourceTaskAssignment saves the task that holds it.
        ResourceTaskAssignment rta = new ResourceTaskAssignment();
        rta.setResource(resource);
        rta.setResourceType(resType);
        rta.setSecurityRole(secRole);
        rta.setTaskAssignment(new TaskAssignment());
        rta.getTaskAssignment().setAssignmentStartDate(startDate);
        rta.getTaskAssignment().setEETCHours(expectWorkDuration);
        return rta;
    }

    /**
     * Create resource rate
     */
    private Resource createResourceRates(ClientTestController ctm,
            Resource resource, Double regularCostPerHour,
            Double specialCostPerHour, Double sellingCostPerHour,
            Double specialSellingCostPerHour) throws Exception {
        // Set resource rates
        ResourceRates rates = new ResourceRates();
        rates.setRegularCostPerHour(regularCostPerHour);
        rates.setSpecialCostPerHour(specialCostPerHour);
        rates.setSellingRatePerHour(sellingCostPerHour);
        rates.setSpecialSellingRatePerHour(specialSellingCostPerHour);
        resource.setRates(rates);

        // Save the resource
        ResourceScope resScope = new ResourceScope();
        // The scope asks only for the rates, which the checks below read from the returned
        // resource.
        resScope.setRates(true);

        SaveResult sr = ctm.save(resource, resScope);
        assertTrue(sr.getRpmObject() instanceof Resource);
        resource = (Resource) sr.getRpmObject();

        // Check if updated
        assertTrue(regularCostPerHour.doubleValue() == resource.getRates()
                .getRegularCostPerHour().doubleValue());
        assertTrue(specialCostPerHour.doubleValue() == resource.getRates()
                .getSpecialCostPerHour().doubleValue());
        assertTrue(sellingCostPerHour.doubleValue() == resource.getRates()
                .getSellingRatePerHour().doubleValue());

        return resource;
    }


    /**
     * Update the task by adding the assignment
     */
    private Task updateAddResourceTaskAssignment(
            ClientTestController ctm, Task task, ResourceTaskAssignment rta)
            throws Exception {

        // Replaces whatever assignments the task object held with a one-element array containing
        // rta.
        task.setResourceTaskAssignments(new ResourceTaskAssignment[] { rta });

        // The scope requests each assignment with its resource (and that resource's calendar) and
        // its task assignment, plus the containing project.
        WorkElementScope wes = new WorkElementScope();
        wes.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        wes.getResourceTaskAssignments().setResource(new ResourceScope());
        wes.getResourceTaskAssignments().setTaskAssignment(
                new TaskAssignmentScope());
        wes.getResourceTaskAssignments().getResource().setCalendar(
                new CalendarScope());
        wes.setContainingProject(new WorkElementScope());

        SaveResult sr = ctm.save(task, wes);
        // Unlike the other save helpers, this one has no type assertion; a non-Task result throws
        // ClassCastException, and a null result is returned as is.
        task = (Task) sr.getRpmObject();
        return task;
    }

    private Proposal createTopLevelProposal(ClientTestController ctm,
            String name, ProjectPublishedType publish,
            AssignmentType assignment, Calendar estimatedStartDate,
            Calendar estimatedFinishDate) throws Exception {

        Proposal prop = new Proposal();
        prop.setName(name);
        prop.setPublished(publish);
        prop.setAssignmentType(assignment);
        prop.setEstimatedFinishDate(estimatedFinishDate);
        prop.setEstimatedStartDate(estimatedStartDate);
        // Saved with a null scope; the proposal is the top-level container, so no parent is set.
        SaveResult sr = ctm.save(prop, null);

        assertTrue(sr.getRpmObject() instanceof Proposal);
        prop = (Proposal) sr.getRpmObject();

        return prop;
    }

    /**
     * Creates a task under the given parent
     */
    private Task createTask(ClientTestController ctm, String name,
            WorkElement parent) throws Exception {
        // The scope includes schedule dates along with the parent, containing project and document
        // folder.
        Task task = new Task();
        task.setName(name);
        task.setParent(parent);

        WorkElementScope wes = new WorkElementScope();
        wes.setParent(new WorkElementScope());
        wes.setContainingProject(new WorkElementScope());
        wes.setScheduleDates(true);
        wes.setDocumentFolder(new DocumentScope());
        SaveResult sr = ctm.save(task, wes);
        assertTrue(sr.getRpmObject() instanceof Task);
        task = (Task) sr.getRpmObject();
        return task;
    }

    private Pool createPool(ClientTestController ctm, String name)
            throws Exception {
        Pool pool = new Pool();
        pool.setName(name);
        SaveResult sr = null;

        // The result is cast without a type assertion; if the save returns no object, null is
        // returned and tearDown then skips deleting the pool.
        sr = ctm.save(pool, null);
        pool = (Pool) sr.getRpmObject();
        return pool;
    }
}
