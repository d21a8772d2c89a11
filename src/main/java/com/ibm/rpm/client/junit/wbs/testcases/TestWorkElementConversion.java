/*
 * Round-trips work-element container conversions against the server. Each test saves a fresh
 * fixture of the source type and asks the application interface to convert it into the type of an
 * empty target instance. Every test then makes the same three checks on the SingleResult: the call
 * reported success, the returned object is an instance of the target type, and its ID equals the
 * source's ID. Conversion is therefore expected to change the type of an existing element rather
 * than create a new one. The session id and application interface come from ClientTestController,
 * and the scope field is rebuilt before each test.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestWorkElementConversion extends ClientTestController {

    /**
     * Empty WorkElementScope used by both the fixture save and the convert call within one test.
     * It is null until setUp runs, so every test depends on setUp having been called first.
     */
    private WorkElementScope scope = null;


    /**
     * Runs the controller's own setup before building a fresh scope, so no scope state carries
     * over from one test to the next.
     */
    public void setUp() throws Exception {
        super.setUp();
        scope = new WorkElementScope();
    }


    /**
     * Only delegates to the controller's teardown; nothing here touches the scope or the saved
     * fixtures.
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }


    /**
     * Proposal to Project. The proposal is created and saved with a null first argument to the
     * fixture, then converted.
     */
    public void testConvertProposalToProject() throws java.lang.AssertionError, Exception {
        Proposal inputProposal = (Proposal) WorkElementFixture.createSaveFixture(null, new Proposal(), scope, this);
        // The target is passed as a new, unsaved instance; afterwards only the returned object's
        // class and ID are asserted on.
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputProposal, new Project(), scope);
        // Success alone is not enough. The type check confirms the returned object really is the
        // target kind, and the ID check confirms it is the same element that was saved.
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Project);
        assertEquals(result.getRpmObject().getID(), inputProposal.getID());
    }


    /**
     * Proposal to WorkOrganization, the other container a proposal is tested against.
     */
    public void testConvertProposalToWorkOrganization() throws java.lang.AssertionError, Exception {
        Proposal inputProposal = (Proposal) WorkElementFixture.createSaveFixture(null, new Proposal(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputProposal, new WorkOrganization(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof WorkOrganization);
        assertEquals(result.getRpmObject().getID(), inputProposal.getID());
    }


    /**
     * Project back to Proposal, the reverse of the first test.
     */
    public void testConvertProjectToProposal() throws java.lang.AssertionError, Exception {
        Project inputProject = (Project) WorkElementFixture.createSaveFixture(null, new Project(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputProject, new Proposal(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertEquals(result.getRpmObject().getID(), inputProject.getID());
    }


    /**
     * Project to WorkOrganization.
     */
    public void testConvertProjectToWorkOrganization() throws java.lang.AssertionError, Exception {
        Project inputProject = (Project) WorkElementFixture.createSaveFixture(null, new Project(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputProject, new WorkOrganization(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof WorkOrganization);
        assertEquals(result.getRpmObject().getID(), inputProject.getID());
    }


    /**
     * WorkOrganization to Project.
     */
    public void testConvertWorkOrganizationToProject() throws java.lang.AssertionError, Exception {
        WorkOrganization inputWorkOrganization =
            (WorkOrganization) WorkElementFixture.createSaveFixture(null, new WorkOrganization(), scope, this);
        SingleResult result = getApplicationInterface().convertContainer(sessionid, inputWorkOrganization, new Project(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Project);
        assertEquals(result.getRpmObject().getID(), inputWorkOrganization.getID());
    }


    /**
     * WorkOrganization to Proposal. With the tests above, this covers every ordered pairing among
     * Proposal, Project and WorkOrganization.
     */
    public void testConvertWorkOrganizationToProposal() throws java.lang.AssertionError, Exception {
        WorkOrganization inputWorkOrganization =
            (WorkOrganization) WorkElementFixture.createSaveFixture(null, new WorkOrganization(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputWorkOrganization, new Proposal(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertEquals(result.getRpmObject().getID(), inputWorkOrganization.getID());
    }


    /**
     * Converts a Proposal to its own type. The same three checks apply, so a same-type conversion
     * must succeed and keep the ID.
     */
    public void testConvertProposalToProposal() throws java.lang.AssertionError, Exception {
        Proposal inputProposal = (Proposal) WorkElementFixture.createSaveFixture(null, new Proposal(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputProposal, new Proposal(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertEquals(result.getRpmObject().getID(), inputProposal.getID());
    }


    /**
     * First of the lower-level conversions among WorkProduct, SummaryTask, Deliverable, Task and
     * Milestone. Here a saved WorkProduct becomes a SummaryTask.
     */
    public void testConvertWorkProductToSummaryTask() throws java.lang.AssertionError, Exception {
        WorkProduct inputWorkProduct = (WorkProduct) WorkElementFixture.createSaveFixture(null, new WorkProduct(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputWorkProduct, new SummaryTask(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof SummaryTask);
        assertEquals(result.getRpmObject().getID(), inputWorkProduct.getID());
    }


    /**
     * WorkProduct to Deliverable.
     */
    public void testConvertWorkProductToDeliverable() throws java.lang.AssertionError, Exception {
        WorkProduct inputWorkProduct = (WorkProduct) WorkElementFixture.createSaveFixture(null, new WorkProduct(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputWorkProduct, new Deliverable(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Deliverable);
        assertEquals(result.getRpmObject().getID(), inputWorkProduct.getID());
    }


    /**
     * SummaryTask to Deliverable.
     */
    public void testConvertSummaryTaskToDeliverable() throws java.lang.AssertionError, Exception {
        SummaryTask inputSummaryTask = (SummaryTask) WorkElementFixture.createSaveFixture(null, new SummaryTask(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputSummaryTask, new Deliverable(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Deliverable);
        assertEquals(result.getRpmObject().getID(), inputSummaryTask.getID());
    }


    /**
     * SummaryTask to WorkProduct.
     */
    public void testConvertSummaryTaskToWorkProduct() throws java.lang.AssertionError, Exception {
        SummaryTask inputSummaryTask = (SummaryTask) WorkElementFixture.createSaveFixture(null, new SummaryTask(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputSummaryTask, new WorkProduct(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof WorkProduct);
        assertEquals(result.getRpmObject().getID(), inputSummaryTask.getID());
    }


    /**
     * Deliverable to WorkProduct.
     */
    public void testConvertDeliverableToWorkProduct() throws java.lang.AssertionError, Exception {
        Deliverable inputDeliverable = (Deliverable) WorkElementFixture.createSaveFixture(null, new Deliverable(), scope, this);
        SingleResult result = getApplicationInterface().convertContainer(sessionid, inputDeliverable, new WorkProduct(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof WorkProduct);
        assertEquals(result.getRpmObject().getID(), inputDeliverable.getID());
    }


    /**
     * Deliverable to SummaryTask.
     */
    public void testConvertDeliverableToSummaryTask() throws java.lang.AssertionError, Exception {
        Deliverable inputDeliverable = (Deliverable) WorkElementFixture.createSaveFixture(null, new Deliverable(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputDeliverable, new SummaryTask(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof SummaryTask);
        assertEquals(result.getRpmObject().getID(), inputDeliverable.getID());
    }


    /**
     * Deliverable to Task.
     */
    public void testConvertDeliverableToTask() throws java.lang.AssertionError, Exception {
        Deliverable inputDeliverable = (Deliverable) WorkElementFixture.createSaveFixture(null, new Deliverable(), scope, this);
        SingleResult result = getApplicationInterface().convertContainer(sessionid, inputDeliverable, new Task(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Task);
        assertEquals(result.getRpmObject().getID(), inputDeliverable.getID());
    }


    /**
     * Deliverable to Milestone. Deliverable is the only source here tested against all four other
     * lower-level kinds.
     */
    public void testConvertDeliverableToMilestone() throws java.lang.AssertionError, Exception {
        Deliverable inputDeliverable = (Deliverable) WorkElementFixture.createSaveFixture(null, new Deliverable(), scope, this);
        SingleResult result =
            getApplicationInterface().convertContainer(sessionid, inputDeliverable, new Milestone(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Milestone);
        assertEquals(result.getRpmObject().getID(), inputDeliverable.getID());
    }


    /**
     * Milestone to Task.
     */
    public void testConvertMilestoneToTask() throws java.lang.AssertionError, Exception {
        Milestone inputMilestone = (Milestone) WorkElementFixture.createSaveFixture(null, new Milestone(), scope, this);
        SingleResult result = getApplicationInterface().convertContainer(sessionid, inputMilestone, new Task(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Task);
        assertEquals(result.getRpmObject().getID(), inputMilestone.getID());
    }


    /**
     * Task to Milestone, the reverse of the previous test.
     */
    public void testConvertTaskToMilestone() throws java.lang.AssertionError, Exception {
        Task inputTask = (Task) WorkElementFixture.createSaveFixture(null, new Task(), scope, this);
        SingleResult result = getApplicationInterface().convertContainer(sessionid, inputTask, new Milestone(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Milestone);
        assertEquals(result.getRpmObject().getID(), inputTask.getID());
    }


    /**
     * Task to WorkProduct.
     */
    public void testConvertTaskToWorkProduct() throws java.lang.AssertionError, Exception {
        Task inputTask = (Task) WorkElementFixture.createSaveFixture(null, new Task(), scope, this);
        SingleResult result = getApplicationInterface().convertContainer(sessionid, inputTask, new WorkProduct(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof WorkProduct);
        assertEquals(result.getRpmObject().getID(), inputTask.getID());
    }


    /**
     * Task to Deliverable.
     */
    public void testConvertTaskToDeliverable() throws java.lang.AssertionError, Exception {
        Task inputTask = (Task) WorkElementFixture.createSaveFixture(null, new Task(), scope, this);
        SingleResult result = getApplicationInterface().convertContainer(sessionid, inputTask, new Deliverable(), scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Deliverable);
        assertEquals(result.getRpmObject().getID(), inputTask.getID());
    }
}
