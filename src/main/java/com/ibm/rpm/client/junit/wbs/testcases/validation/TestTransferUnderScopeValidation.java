package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Transfers a work element under a scopeElement.
 */
public class TestTransferUnderScopeValidation extends GenericValidation {

    /**
     * Scope used when saving and loading work elements; setUp attaches an empty ScopeElementScope
     * to it.
     */
    WorkElementScope workElementScope;
    /**
     * Scope used when saving and loading scope elements; setUp attaches child and project scopes
     * to it.
     */
    ScopeElementScope scopeElementScope;

    /**
     *
     * @exception Exception if there is problem during preparing test.
     */
    public void setUp() throws Exception {
        super.setUp();
        workElementScope = new WorkElementScope();
        // Each test builds fresh scopes here, so changes one test makes to them do not reach the
        // next.
        workElementScope.setScopeElement(new ScopeElementScope());
        scopeElementScope = new ScopeElementScope();
        scopeElementScope.setChildren(new ScopeElementScope());
        scopeElementScope.setProject(new WorkElementScope());
    }

    /**
     *
     * @exception Exception if there is problem during tearing down test.
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests trasferUnderScope between ScopeComponents belonging to a wrong
     * parent.
     *
     * @exception Exception throwed if there is serious problem during
     *                this method.
     */
    public void testFailureCrossTransfer() throws Exception {
        // Saving the proposal gives it an ID, and createScopeFolder below needs that ID to find
        // the folder.
        Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(
                new Proposal(), null, this);
        ScopeFolder scopeFolder = createScopeFolder(proposal);

        //Service Request belonging to an existing tree
        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setName(HelperTestUtilities.createName());
        serviceRequest.setParent(scopeFolder);
        // The service request has to be saved so the transfer fails on the tree check and not on a
        // missing ID (400011).
        save(serviceRequest, scopeElementScope);

        //WorkProduct belonging to a different tree
        WorkProduct workProduct = new WorkProduct();
        workProduct.setName(HelperTestUtilities.createName());
        // The work product hangs under a new project, so it sits in a different tree from the
        // scope folder found via the proposal.
        workProduct.setParent(WorkElementFixture.createSaveFixture(null,
                new Project(), workElementScope, this));
        save(workProduct, workElementScope);

        // The scope element goes first and the work element second, the same order every test here
        // uses.
        Result result = getApplicationInterface().transferUnderScope(
                getSessionID(), serviceRequest, workProduct);

        assertFalse(result.isSuccessful());

        //verify result, errors and  constraint
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(
                        407015, workProduct.getClass().getName()) };
        // The failure is checked against the work element, since the expected error names its
        // class.
        verifyFailure(workProduct, expectedExceptions, null, result);
    }

    /**
     * Tests trasferUnderScope with ScopeComponents and WorkElements
     * without ID.
     *
     * @exception Exception throwed if there is serious problem during
     *                this method.
     */
    public void testFailureMissingIDs() throws Exception {
        Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(
                new Proposal(), null, this);
        ScopeFolder scopeFolder = createScopeFolder(proposal);

        //nesting for the scope element not yet saved
        Defect defect = new Defect();
        // The defect has a parent but no name and is never saved, so its only fault is the missing
        // ID.
        defect.setParent(scopeFolder);

        //summary task not yet saved
        SummaryTask summaryTask = new SummaryTask();

        // Neither argument has an ID, so this expects one 400011 error per argument, not only the
        // first.
        Result result = getApplicationInterface().transferUnderScope(
                getSessionID(), defect, summaryTask);

        assertFalse(result.isSuccessful());

        //verify result, errors and  constraint
        RPMExceptionMock[] expectedExceptions =
                {
                        createRPMException(400011, defect.getClass().getName()),
                        createRPMException(
                                400011, summaryTask.getClass().getName()) };
        // The summary task is passed as the object under check while both errors are expected.
        verifyFailure(summaryTask, expectedExceptions, null, result);
    }

    /**
     * Tests trasferUnderScope with ScopeElement and GenericProject.
     *
     * @exception Exception throwed if there is serious problem during
     *                this method.
     */
    public void testFailureTransferGenericProject() throws Exception {
        // A work organization acts as the root here, so the project saved below is a proper child
        // of it.
        WorkOrganization workOrganization = (WorkOrganization) WorkElementFixture.createSaveFixture(
                new WorkOrganization(), null, this);
        ScopeFolder scopeFolder = createScopeFolder(workOrganization);

        //nesting for the scope element saved
        Issue issue = new Issue();
        issue.setName(HelperTestUtilities.createName());
        issue.setParent(scopeFolder);
        save(issue, scopeElementScope);

        //Project already saved
        Project project = new Project();
        project.setName(HelperTestUtilities.createName());
        project.setParent(workOrganization);
        // Saving the project gives it an ID, so the only fault left is that a project cannot be
        // moved under a scope element.
        save(project, workElementScope);

        Result result = getApplicationInterface().transferUnderScope(
                getSessionID(), issue, project);

        assertFalse(result.isSuccessful());

        //verify result, errors and  constraint
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(
                        407013, project.getClass().getName()) };
        verifyFailure(project, expectedExceptions, null, result);
    }

    /**
     * Tests trasferUnderScope with ScopeDeliverable and Deliverable.
     *
     * @exception Exception throwed if there is serious problem during
     *                this method.
     */
    public void testFailureTransferDeliverableToScopeDeliverable()
            throws Exception {
        Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(
                new Proposal(), null, this);
        ScopeFolder scopeFolder = createScopeFolder(proposal);

        Issue issue = new Issue();
        issue.setName(HelperTestUtilities.createName());
        issue.setParent(scopeFolder);
        save(issue, scopeElementScope);

        //scopeDeliverable belonging to an existing tree
        ScopeDeliverable scopeDeliverable = new ScopeDeliverable();
        scopeDeliverable.setName(HelperTestUtilities.createName());
        scopeDeliverable.setParent(issue);
        // The deliverable is saved under the issue, not the folder, so it sits one level deeper in
        // the scope tree.
        save(scopeDeliverable, scopeElementScope);
        //reload the saved object
        scopeDeliverable = (ScopeDeliverable) loadFromID(scopeDeliverable,
                scopeElementScope);

        //Deliverable belonging to a different tree
        Deliverable deliverable = new Deliverable();
        deliverable.setName(HelperTestUtilities.createName());
        deliverable.setParent(proposal);
        // The deliverable hangs directly under the proposal, the same project whose folder owns
        // the issue.
        save(deliverable, workElementScope);

        Result result = getApplicationInterface().transferUnderScope(
                getSessionID(), scopeDeliverable, deliverable);

        assertFalse(result.isSuccessful());

        //verify result, errors and  constraint
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(
                        407014, deliverable.getClass().getName()) };
        verifyFailure(deliverable, expectedExceptions, null, result);
    }

    /**
     * Tests trasferUnderScope with ScopeSummaryTask and Deliverable.
     *
     * @exception Exception throwed if there is serious problem during
     *                this method.
     */
    public void testFailureTransferDeliverableToScopeSummaryTask()
            throws Exception {

        Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(
                new Proposal(), null, this);
        ScopeFolder scopeFolder = createScopeFolder(proposal);

        //ScopeSummaryTask belonging to an existing tree
        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setName(HelperTestUtilities.createName());
        serviceRequest.setParent(scopeFolder);
        save(serviceRequest, scopeElementScope);

        ScopeSummaryTask scopeSummaryTask = new ScopeSummaryTask();
        scopeSummaryTask.setName(HelperTestUtilities.createName());
        scopeSummaryTask.setParent(serviceRequest);
        // The summary task sits under the service request, so it is a saved, nested scope element.
        save(scopeSummaryTask, scopeElementScope);
        //reload the saved object
        scopeSummaryTask = (ScopeSummaryTask) loadFromID(scopeSummaryTask,
                scopeElementScope);

        //Deliverable belonging to a different tree
        Deliverable deliverable = new Deliverable();
        deliverable.setName(HelperTestUtilities.createName());

        deliverable.setParent(proposal);
        save(deliverable, workElementScope);

        Result result = getApplicationInterface().transferUnderScope(
                getSessionID(), scopeSummaryTask, deliverable);

        assertFalse(result.isSuccessful());

        //verify result, errors and  constraint
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(
                        407014, deliverable.getClass().getName()) };
        verifyFailure(deliverable, expectedExceptions, null, result);
    }

    /**
     * Retrieves the scopeElement of a project.
     *
     * @param generic containing project
     * @return scopeFolder at the root of the project
     * @exception Exception preparation error
     */
    private ScopeFolder createScopeFolder(GenericProject generic)
            throws Exception {
        //reload the project to get its name
        generic = (GenericProject) loadFromID(generic, new WorkElementScope());

        // The scope folder is found by name, so this relies on the folder having the project's
        // exact name.
        RPMObject[] scopeElement = loadFromXpath(
                "/ScopeFolder[name='" + generic.getName() + "']",
                    new ScopeElementScope());
        // Only the first match is used; if none is found this throws
        // ArrayIndexOutOfBoundsException, and if names repeat the wrong folder may be picked.
        ScopeFolder scopeFolder =
                (ScopeFolder) scopeElement[0];
        return scopeFolder;
    }
}
