/*
 * Tests the server's createObjectFromTemplate call for each kind of work element: Deliverable,
 * Project, Proposal, WorkOrganization, SummaryTask, WorkProduct, Task and Milestone. Each test
 * first gets a parent, either saved directly through the application interface or through
 * WorkElementFixture.createSaveFixture. It then loads an existing element of the wanted kind whose
 * published value is 'ToTemplate', builds a new object under the parent and asks the server to
 * create it from that template. The only shared state is the scope field, rebuilt in setUp, plus
 * the session and application interface inherited from ClientTestController. Every test relies on
 * the database already holding at least one template of its kind.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Tests for Methods using Templates
 */
public class TestGenericProjectWithTemplate extends ClientTestController{

    // main scopes for WorkElements subclasses
    private WorkElementScope scope = null;

    /**
     * Runs the controller's setUp before anything else, so the session and application interface
     * are ready before any test uses them.
     */
    public void setUp() throws Exception{
        super.setUp();
        // create main scope
        scope = new WorkElementScope();
    }

    /**
     * Adds nothing to the inherited cleanup; it only delegates to the controller.
     */
    public void tearDown() throws Exception{
        super.tearDown();
    }

    /**
     * Create Deliverable with template
     * @throws AssertionError 
     * @throws Exception 
     */
    public void testCreateDeliverableWithTemplate() throws AssertionError, Exception{
        // create parent for deliverable
        Proposal proposalParent = new Proposal();
        proposalParent.setName("WS-C#-ATC1-Proposal");
        // Saves with a null scope and ReloadType.ReloadResult, so the result holds the server's
        // reloaded copy of the new proposal.
        SingleResult saveResult = getApplicationInterface().save(sessionid, proposalParent, null, ReloadType.ReloadResult);
        // Replaces the unsaved local object with the returned one, so the parent given to
        // setParent below is the server's copy rather than the bare client object.
        proposalParent = (Proposal)saveResult.getRpmObject();
        // get ToTemplate deliverable from DB
        Deliverable template = null;
        
        // Only the first match of this XPath is used; any further templates in the result are
        // ignored.
        RPMObject[] rpmObjects = loadFromXpath("/Deliverable[published='ToTemplate']",
                    scope);
        // This check catches a null result only; an empty array passes it and then fails on the
        // index access below with an exception, not an assertion message.
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Deliverable);
        template = (Deliverable)rpmObjects[0];
        
        //perform createObjectFromTemplate
        Deliverable inputDev = new Deliverable();
        inputDev.setName("WS-C#-InputDeliverable");
        // The input carries ProjectPublishedType.None, while the template was selected for its
        // 'ToTemplate' value.
        inputDev.setPublished(ProjectPublishedType.None);
        inputDev.setParent(proposalParent);
        // Passes a null scope, as the other Proposal-parent test does; the fixture-parent tests
        // pass the shared scope instead.
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, inputDev, template, null);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Deliverable);
        // Compares the returned object's ID with whatever ID the input object holds after the call
        // returns.
        assertEquals(result.getRpmObject().getID(), inputDev.getID());
        assertTrue(result.isSuccessful());
    }

        
    /**
     * Create Project using template under a Proposal parent
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testCreateProjectTemplate() throws AssertionError, Exception{
        // create parent for project
        Proposal proposalParent = new Proposal();
        proposalParent.setName("WS-TEST-Proposal");
        SingleResult saveResult = getApplicationInterface().save(sessionid, proposalParent, null,
                ReloadType.ReloadResult);
        proposalParent = (Proposal)saveResult.getRpmObject();

        // get ToTemplate project from DB
        GenericProject template = null;
        // The match is held in a GenericProject variable so the same template type serves Project
        // and Proposal lookups; the instanceof check below still requires a Project.
        RPMObject[] rpmObjects = loadFromXpath("/Project[published='ToTemplate']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        template = (Project)rpmObjects[0];

        Project inputDev = new Project();
        inputDev.setName("WS-Input-Project");
        inputDev.setPublished(ProjectPublishedType.None);
        // The parent is a Proposal saved just above, so this covers a Project nested under a
        // Proposal; testCreateProjectWithTemplate covers a Project under a Project.
        inputDev.setParent(proposalParent);
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid,
                inputDev, template, null);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Project);
        assertEquals(result.getRpmObject().getID(), inputDev.getID());
        assertTrue(result.isSuccessful());
    }
    
    /**
     * Create Project using Template project
     * 
     * @throws AssertionError 
     * @throws Exception 
     */
    public void testCreateProjectWithTemplate() throws AssertionError, Exception{
        // create parent for project
        GenericProject projectParent = (GenericProject)WorkElementFixture.createSaveFixture(null, new Project(), scope, this);

        // get ToTemplate project from DB
        GenericProject template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Project[published='ToTemplate']",
                    scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Project);
        template = (Project)rpmObjects[0];
        
        Project newProject = new Project();
        newProject.setParent(projectParent);
        newProject.setPublished(ProjectPublishedType.None);
        // The shared scope is passed here, so the result is built under the same WorkElementScope
        // used to load the template.
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, newProject, template, scope);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Project);
        assertEquals(result.getRpmObject().getID(), newProject.getID());
        assertTrue(result.isSuccessful());
    }
    
    /**
     * Create Proposal with template
     * 
     * @throws AssertionError 
     * @throws Exception 
     */
    public void testCreateProposalWithTemplate() throws AssertionError, Exception{
        // create parent for proposal
        GenericProject proposalParent = (GenericProject)WorkElementFixture.createSaveFixture(null, new Proposal(), scope, this);

        // get ToTemplate proposal from DB
        GenericProject template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Proposal[published='ToTemplate']",
                    scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Proposal);
        template = (Proposal)rpmObjects[0];
        
        // Unlike the Project tests, no name or published value is set; the new Proposal gets only
        // its parent before creation.
        Proposal newProposal = new Proposal();
        newProposal.setParent(proposalParent);
        // Type, ID and success are checked on the result, the same three checks the Project tests
        // make.
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, newProposal, template, scope);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertEquals(result.getRpmObject().getID(), newProposal.getID());
        assertTrue(result.isSuccessful());
    }
    
    /**
     * Create WorkOrganzation with template
     * 
     * @throws AssertionError 
     * @throws Exception 
     */
    public void testCreateWorkOrganizationWithTemplate() throws AssertionError, Exception{
        // create parent for WorkOrganization 
        GenericProject woParent = (GenericProject)WorkElementFixture.createSaveFixture(null, new WorkOrganization(), scope, this);

        // get ToTemplate WorkOrganization from DB
        GenericProject template = null;
        RPMObject[] rpmObjects = loadFromXpath("/WorkOrganization[published='ToTemplate']",
                    scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkOrganization);
        template = (WorkOrganization)rpmObjects[0];
        
        // The parent is itself a WorkOrganization made and saved by the fixture, so this covers a
        // WorkOrganization nested under another one.
        WorkOrganization newWO = new WorkOrganization();
        newWO.setParent(woParent);
        // Same pattern as the Proposal test: parent only, shared scope, then type, ID and success
        // checks.
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, newWO, template, scope);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof WorkOrganization);
        assertEquals(result.getRpmObject().getID(), newWO.getID());
        assertTrue(result.isSuccessful());
    }
    
    /**
     * Create Deliverable with template
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testCreateDeliverableProject() throws AssertionError, Exception{
        // create parent for deliverable
        WorkElement deliverableParent = WorkElementFixture.createSaveFixture(null, new Deliverable(), scope, this);

        // get ToTemplate deliverable from DB
        WorkElement template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Deliverable[published='ToTemplate']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Deliverable);
        template = (Deliverable)rpmObjects[0];

        // The new Deliverable sits under a fixture-made Deliverable, while
        // testCreateDeliverableWithTemplate places one under a Proposal.
        Deliverable newDeliverable = new Deliverable();
        newDeliverable.setParent(deliverableParent);
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid,
                newDeliverable, template, scope);
        // From here on the tests check only that a result exists and reports success; the returned
        // type and ID are not asserted.
        assertNotNull(result);
        assertTrue(result.isSuccessful());
    }

    /**
     * Create SummaryTask with template
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testCreateSummaryTaskProject() throws AssertionError, Exception{
        // create parent for summary task
        WorkElement summaryTaskParent = WorkElementFixture.createSaveFixture(null, new SummaryTask(), scope, this);

        // get ToTemplate SummaryTask from DB
        WorkElement template = null;
        RPMObject[] rpmObjects = loadFromXpath("/SummaryTask[published='ToTemplate']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof SummaryTask);
        template = (SummaryTask)rpmObjects[0];

        // A SummaryTask is nested under another SummaryTask made by the fixture.
        SummaryTask newSummaryTask = new SummaryTask();
        newSummaryTask.setParent(summaryTaskParent);
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid,
                newSummaryTask, template, scope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
    }
    
    /**
     * Create WorkProduct with template
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testCreateWorkProductProject() throws AssertionError, Exception{
        // create parent for WorkProduct 
        WorkElement workProductParent = WorkElementFixture.createSaveFixture(null, new WorkProduct(), scope, this);

        // get ToTemplate WorkProduct from DB
        WorkElement template = null;
        RPMObject[] rpmObjects = loadFromXpath("/WorkProduct[published='ToTemplate']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof WorkProduct);
        template = (WorkProduct)rpmObjects[0];

        // A WorkProduct is nested under another WorkProduct made by the fixture.
        WorkProduct newWorkProduct = new WorkProduct();
        newWorkProduct.setParent(workProductParent);
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid,
                newWorkProduct, template, scope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
    }
    
    /**
     * Create Task with template
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testCreateTaskProject() throws AssertionError, Exception{
        // create parent for task
        WorkElement summaryTaskParent = WorkElementFixture.createSaveFixture(null, new SummaryTask(), scope, this);

        // get ToTemplate Task from DB
        WorkElement template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Task[published='ToTemplate']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);
        template = (Task)rpmObjects[0];

        // A Task gets a SummaryTask parent, not another Task.
        Task newTask = new Task();
        newTask.setParent(summaryTaskParent);
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid,
                newTask, template, scope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
    }
    
    /**
     * Create Milestone with template
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testCreateMilestoneProject() throws AssertionError, Exception{
        // create parent for Milestone
        WorkElement deliverableParent = WorkElementFixture.createSaveFixture(null, new Deliverable(), scope, this);

        // get ToTemplate Milestone from DB
        WorkElement template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Milestone[published='ToTemplate']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Milestone);
        template = (Milestone)rpmObjects[0];

        // A Milestone gets a Deliverable parent, the same parent kind testCreateDeliverableProject
        // builds.
        Milestone newMilestone = new Milestone();
        newMilestone.setParent(deliverableParent);
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid,
                newMilestone, template, scope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
    }
    
}
