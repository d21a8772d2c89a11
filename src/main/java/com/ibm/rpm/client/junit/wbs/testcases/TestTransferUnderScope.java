/*
 * Integration tests that move a work element from a project-like container under a scope element,
 * then check the result on the server. Each test first saves a container fixture (Project,
 * Proposal or WorkOrganization). It then uses createScopeFolder to find the ScopeFolder that
 * carries the container's name. A scope element is saved in that folder and a work element in the
 * container, and then transferUnderScope is called. A test passes when the reloaded scope
 * element's first child is the scope counterpart of the work element, such as ScopeTask for a
 * Task. The two scope fields built in setUp serve every save and load within one test.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestTransferUnderScope extends ClientTestController
{
	/**
	 * Scope for saving and loading work elements; setUp gives it a nested scope-element scope.
	 */
	WorkElementScope workElementScope;
	/**
	 * Scope for saving and loading scope elements, and also used for the folder query. setUp gives
	 * it children and project sub-scopes, and the assertions on getChildren() after each reload
	 * use the children sub-scope.
	 */
	ScopeElementScope scopeElementScope;

	@Override
	public void setUp() throws Exception
	{
		super.setUp();

		// JUnit runs setUp before every test, so each test starts with its own scope objects.
		this.workElementScope = new WorkElementScope();
		this.workElementScope.setScopeElement(new ScopeElementScope());

		this.scopeElementScope = new ScopeElementScope();
		this.scopeElementScope.setChildren(new ScopeElementScope());
		this.scopeElementScope.setProject(new WorkElementScope());
	}

	@Override
	public void tearDown() throws Exception
	{
		super.tearDown();
	}

	/**
	 * Tests the "transferUnderScope" method:<br/>
	 * transfer Task under Action
	 * 
	 * @throws Exception
	 */
	public void testTransferTaskUnderAction() throws Exception
	{
		// The fixture is saved before the folder lookup, because createScopeFolder reloads it by
		// ID and queries by its stored name.
		final Project project = (Project) WorkElementFixture.createSaveFixture(
				new Project(), null, this);
		final ScopeFolder scopeFolder = TestTransferUnderScope.this
				.createScopeFolder(project);

		Action action = new Action();
		action.setName(HelperTestUtilities.createName());
		action.setParent(scopeFolder);
		// The scope element must be saved before the transfer so that it has an ID for the
		// transfer call and for the later loadFromID.
		save(action, this.scopeElementScope);

		Task task = new Task();
		task.setName(HelperTestUtilities.createName());
		task.setParent(project);
		// The work element is saved under the same project whose scope folder holds the action, so
		// both sides belong to one container.
		save(task, this.workElementScope);

		// The target scope element comes first and the work element being moved comes second.
		Result result = getApplicationInterface().transferUnderScope(
				getSessionID(), action, task);
		assertTrue(result.isSuccessful());
		// Reloading by ID reads the effect of the transfer from the server instead of relying on
		// the local object.
		action = (Action) loadFromID(action, this.scopeElementScope);
		assertNotNull(action);
		assertNotNull(action.getChildren());
		// Only index 0 is checked: the action had no children when it was saved, so the
		// transferred Task is expected there, returned as a ScopeTask.
		assertTrue(action.getChildren()[0] instanceof ScopeTask);
	}

	/**
	 * Tests the "transferUnderScope" method:<br/>
	 * transfer WorkProduct under Risk
	 * 
	 * @throws Exception
	 */
	public void testTransferWorkProductUnderRisk() throws Exception
	{
		final Proposal proposal = (Proposal) WorkElementFixture
				.createSaveFixture(new Proposal(), null, this);
		final ScopeFolder scopeFolder = TestTransferUnderScope.this
				.createScopeFolder(proposal);

		Risk risk = new Risk();
		risk.setName(HelperTestUtilities.createName());
		risk.setParent(scopeFolder);
		save(risk, this.scopeElementScope);
		// Unlike the other tests, the saved Risk is swapped for the instance loaded by ID before
		// it is passed to the transfer.
		risk = (Risk) loadFromID(risk, this.scopeElementScope);

		WorkProduct workProduct = new WorkProduct();
		workProduct.setName(HelperTestUtilities.createName());
		workProduct.setParent(proposal);
		save(workProduct, this.workElementScope);

		Result result = getApplicationInterface().transferUnderScope(
				getSessionID(), risk, workProduct);
		assertTrue(result.isSuccessful());
		risk = (Risk) loadFromID(risk, this.scopeElementScope);
		assertNotNull(risk);
		assertNotNull(risk.getChildren());
		// WorkProduct comes back as ScopeWorkProduct, following the same mapping pattern as the
		// Task test.
		assertTrue(risk.getChildren()[0] instanceof ScopeWorkProduct);
	}

	/**
	 * Tests the "transferUnderScope" method:<br/>
	 * transfer Deliverable under ChangeRequest
	 * 
	 * @throws Exception
	 */
	public void testTransferDeliverableUnderChangeRequest() throws Exception
	{
		// WorkOrganization is the third container type covered, alongside Project and Proposal.
		final WorkOrganization workOrganization = (WorkOrganization) WorkElementFixture
				.createSaveFixture(new WorkOrganization(), null, this);
		final ScopeFolder scopeFolder = TestTransferUnderScope.this
				.createScopeFolder(workOrganization);

		ChangeRequest changeRequest = new ChangeRequest();
		changeRequest.setName(HelperTestUtilities.createName());
		changeRequest.setParent(scopeFolder);
		save(changeRequest, this.scopeElementScope);

		Deliverable deliverable = new Deliverable();
		deliverable.setName(HelperTestUtilities.createName());
		deliverable.setParent(workOrganization);
		save(deliverable, this.workElementScope);

		Result result = getApplicationInterface().transferUnderScope(
				getSessionID(), changeRequest, deliverable);
		assertTrue(result.isSuccessful());
		changeRequest = (ChangeRequest) loadFromID(changeRequest,
				this.scopeElementScope);
		assertNotNull(changeRequest);
		assertNotNull(changeRequest.getChildren());
		// A Deliverable transferred under a ChangeRequest is expected to appear as a
		// ScopeDeliverable.
		assertTrue(changeRequest.getChildren()[0] instanceof ScopeDeliverable);
	}

	/**
	 * Tests the "transferUnderScope" method:<br/>
	 * transfer SummaryTask under Issue
	 * 
	 * @throws Exception
	 */
	public void testTransferSummaryTaskUnderIssue() throws Exception
	{
		final Project project = (Project) WorkElementFixture.createSaveFixture(
				new Project(), null, this);
		final ScopeFolder scopeFolder = TestTransferUnderScope.this
				.createScopeFolder(project);

		Issue issue = new Issue();
		issue.setName(HelperTestUtilities.createName());
		issue.setParent(scopeFolder);
		save(issue, this.scopeElementScope);

		SummaryTask summaryTask = new SummaryTask();
		summaryTask.setName(HelperTestUtilities.createName());
		summaryTask.setParent(project);
		save(summaryTask, this.workElementScope);

		Result result = getApplicationInterface().transferUnderScope(
				getSessionID(), issue, summaryTask);
		assertTrue(result.isSuccessful());
		issue = (Issue) loadFromID(issue, this.scopeElementScope);
		assertNotNull(issue);
		assertNotNull(issue.getChildren());
		// A SummaryTask is expected to come back as a ScopeSummaryTask, not as a plain ScopeTask.
		assertTrue(issue.getChildren()[0] instanceof ScopeSummaryTask);
	}

	/**
	 * Tests the "transferUnderScope" method:<br/>
	 * transfer Milestone under Requirement
	 * 
	 * @throws Exception
	 */
	public void testTransferMilestoneUnderRequirement() throws Exception
	{
		final Proposal proposal = (Proposal) WorkElementFixture
				.createSaveFixture(new Proposal(), null, this);
		final ScopeFolder scopeFolder = TestTransferUnderScope.this
				.createScopeFolder(proposal);

		Requirement requirement = new Requirement();
		requirement.setName(HelperTestUtilities.createName());
		requirement.setParent(scopeFolder);
		save(requirement, this.scopeElementScope);

		Milestone milestone = new Milestone();
		milestone.setName(HelperTestUtilities.createName());
		milestone.setParent(proposal);
		save(milestone, this.workElementScope);

		Result result = getApplicationInterface().transferUnderScope(
				getSessionID(), requirement, milestone);
		assertTrue(result.isSuccessful());
		requirement = (Requirement) loadFromID(requirement, this.scopeElementScope);
		assertNotNull(requirement);
		assertNotNull(requirement.getChildren());
		// A Milestone under a Requirement is expected to come back as a ScopeMilestone.
		assertTrue(requirement.getChildren()[0] instanceof ScopeMilestone);
	}

	/**
	 * Looks up the scope folder that carries the name of the given project.
	 */
	private ScopeFolder createScopeFolder(GenericProject project) throws Exception
	{
		// The project is reloaded by ID with a fresh WorkElementScope so that its stored name is
		// used for the query.
		project = (GenericProject) loadFromID(project, new WorkElementScope());
		// For a project named P1, this builds the query /ScopeFolder[name='P1'] and runs it with
		// the shared scope-element scope.
		RPMObject[] rpmObjects = loadFromXpath(new StringBuffer().append("/ScopeFolder[name='").append(project.getName()).append("']").toString(), this.scopeElementScope);
        // The first match is taken without a length check, so if no folder carries the name, the
        // lookup fails with an exception instead of returning null.
        ScopeFolder scopeFolder = (ScopeFolder)rpmObjects[0];
        
		return scopeFolder;
	}
}
