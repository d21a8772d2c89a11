/*
 * Checks the transferUnderScope call across five pairings of a scope element type with a work
 * breakdown element type. Each test saves a container through WorkElementFixture and finds its
 * scope folder with createScopeFolder. It then saves a scope element under that folder and a work
 * element under the container, and transfers the work element. The scope element is then reloaded
 * to check that its first child is the matching scope type. setUp rebuilds two shared scope graphs
 * before every test: workElementScope asks for the scope element, and scopeElementScope asks for
 * children and the project, which the reloads and the folder lookup depend on.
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

/**
 * The class contains transfer under scope tests.
 */
public class TestTransferUnderScope extends ClientTestController {
	/**
	 * WBS element scope.
	 */
	WorkElementScope workElementScope;
	/**
	 * Scope element scope.
	 */
	ScopeElementScope scopeElementScope;

	/**
	 * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
	 */
	public void setUp() throws Exception {
		super.setUp();
		workElementScope = new WorkElementScope();
		// Work elements are saved with their scope element requested.
		workElementScope.setScopeElement(new ScopeElementScope());

		scopeElementScope = new ScopeElementScope();
		// Children must be part of the scope, because every test reads getChildren on the reloaded
		// scope element after the transfer.
		scopeElementScope.setChildren(new ScopeElementScope());
		scopeElementScope.setProject(new WorkElementScope());
	}

	/**
	 * @see com.ibm.rpm.client.junit.ClientTestController#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Tests transferring task under scope action.
	 */
	public void testTransferTaskUnderAction() throws Exception {
		//create wbs project
		Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null, this);
		//create scope folder
		ScopeFolder scopeFolder = createScopeFolder(project);

		//create scope action
		Action action = new Action();
		action.setName(HelperTestUtilities.createName());
		action.setParent(scopeFolder);
		// The saved result is discarded; the local action object is what is passed to the transfer
		// below.
		save(action, this.scopeElementScope);
		//create task
		Task task = new Task();
		task.setName(HelperTestUtilities.createName());
		task.setParent(project);
		save(task, this.workElementScope);

		Result result;
		// The scope element is passed first as the target and the work element second as the item
		// moved under it.
		result = getApplicationInterface().transferUnderScope(getSessionID(), action, task);
		assertTrue(result.isSuccessful());

		// Reloading is required because the local action does not show the child the server added.
		// The assertions index element 0, so an empty children array would raise
		// ArrayIndexOutOfBoundsException rather than an assertion failure.
		action = (Action) loadFromID(action, this.scopeElementScope);

		assertNotNull(action);
		assertNotNull(action.getChildren());
		assertTrue(action.getChildren()[0] instanceof ScopeTask);
	}

	/**
	 * Tests transferring work product under scope risk.
	 */
	public void testTransferWorkProductUnderRisk() throws Exception {
		//create wbs proposal
		Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);
		//create scope folder
		ScopeFolder scopeFolder = createScopeFolder(proposal);

		//create scope risk
		Risk risk = new Risk();
		risk.setName(HelperTestUtilities.createName());
		risk.setParent(scopeFolder);
		save(risk, this.scopeElementScope);
		// Here the risk is reloaded with the scope element scope before the transfer, so the
		// object passed to transferUnderScope is the server's copy.
		risk = (Risk) loadFromID(risk, this.scopeElementScope);
		//create wp
		WorkProduct workProduct = new WorkProduct();
		workProduct.setName(HelperTestUtilities.createName());
		workProduct.setParent(proposal);
		save(workProduct, this.workElementScope);

		Result result;
		// A successful result alone is not trusted; the reload below checks that the work product
		// now sits under the risk as a ScopeWorkProduct.
		result = getApplicationInterface().transferUnderScope(getSessionID(), risk, workProduct);
		assertTrue(result.isSuccessful());

		risk = (Risk) loadFromID(risk, this.scopeElementScope);

		assertNotNull(risk);
		assertNotNull(risk.getChildren());
		assertTrue(risk.getChildren()[0] instanceof ScopeWorkProduct);
	}

	/**
	 * Tests transferring deliverable under scope change request.
	 */
	public void testTransferDeliverableUnderChangeRequest() throws Exception {
		//create wbs portfolio
		WorkOrganization workOrganization = (WorkOrganization) WorkElementFixture.createSaveFixture(new WorkOrganization(), null,
				this);
		//create scope folder
		ScopeFolder scopeFolder = createScopeFolder(workOrganization);

		//create scope change request
		ChangeRequest changeRequest = new ChangeRequest();
		changeRequest.setName(HelperTestUtilities.createName());
		changeRequest.setParent(scopeFolder);
		save(changeRequest, this.scopeElementScope);

		//create deliverable
		Deliverable deliverable = new Deliverable();
		deliverable.setName(HelperTestUtilities.createName());
		deliverable.setParent(workOrganization);
		save(deliverable, this.workElementScope);

		Result result;
		// Same pattern with a portfolio container: the deliverable is expected to reappear under
		// the change request as a ScopeDeliverable.
		result = getApplicationInterface().transferUnderScope(getSessionID(), changeRequest, deliverable);
		assertTrue(result.isSuccessful());

		changeRequest = (ChangeRequest) loadFromID(changeRequest, this.scopeElementScope);

		assertNotNull(changeRequest);
		assertNotNull(changeRequest.getChildren());
		assertTrue(changeRequest.getChildren()[0] instanceof ScopeDeliverable);
	}

	/**
	 * Tests transferring summary task under scope issue.
	 */
	public void testTransferSummaryTaskUnderIssue() throws Exception {
		//create wbs project
		Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null, this);
		//create scope folder
		ScopeFolder scopeFolder = createScopeFolder(project);

		//create scope issue
		Issue issue = new Issue();
		issue.setName(HelperTestUtilities.createName());
		issue.setParent(scopeFolder);
		save(issue, this.scopeElementScope);

		//create summary task
		SummaryTask summaryTask = new SummaryTask();
		summaryTask.setName(HelperTestUtilities.createName());
		summaryTask.setParent(project);
		save(summaryTask, this.workElementScope);

		Result result;
		// The summary task is expected to reappear as a ScopeSummaryTask child of the issue.
		result = getApplicationInterface().transferUnderScope(getSessionID(), issue, summaryTask);
		assertTrue(result.isSuccessful());

		issue = (Issue) loadFromID(issue, this.scopeElementScope);

		assertNotNull(issue);
		assertNotNull(issue.getChildren());
		assertTrue(issue.getChildren()[0] instanceof ScopeSummaryTask);
	}

	/**
	 * Tests transferring milestone under scope requirement.
	 */
	public void testTransferMilestoneUnderRequirement() throws Exception {
		//create wbs proposal
		Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);
		//create scope folder
		ScopeFolder scopeFolder = createScopeFolder(proposal);

		//create scope requirement
		Requirement requirement = new Requirement();
		requirement.setName(HelperTestUtilities.createName());
		requirement.setParent(scopeFolder);
		save(requirement, this.scopeElementScope);

		//create milestone
		Milestone milestone = new Milestone();
		milestone.setName(HelperTestUtilities.createName());
		milestone.setParent(proposal);
		save(milestone, this.workElementScope);

		Result result;
		// The milestone is expected to reappear as a ScopeMilestone child of the requirement.
		result = getApplicationInterface().transferUnderScope(getSessionID(), requirement, milestone);
		assertTrue(result.isSuccessful());

		requirement = (Requirement) loadFromID(requirement, this.scopeElementScope);

		assertNotNull(requirement);
		assertNotNull(requirement.getChildren());
		assertTrue(requirement.getChildren()[0] instanceof ScopeMilestone);
	}

	/**
	 * Creates scope folder.
	 * 
	 * @param project wbs element for which we created scope folder
	 * @return created scope folder
	 * @throws Exception
	 */
	private ScopeFolder createScopeFolder(GenericProject project) throws Exception {
		//get the required information 
		project = (GenericProject) loadFromID(project, new WorkElementScope());

		//create the xpath for scopeFolder
		StringBuffer xpath = new StringBuffer();
		// A container named Alpha gives the query /ScopeFolder[name='Alpha'].
		xpath.append("/ScopeFolder[name='").append(project.getName()).append("']");

		//get automatically created scope folder
		RPMObject[] rpmObjects = loadFromXpath(xpath.toString(), this.scopeElementScope);

		// Only the first match is used; if several folders share the name, the first one returned
		// wins, and an empty result throws ArrayIndexOutOfBoundsException.
		ScopeFolder scopeFolder = (ScopeFolder) rpmObjects[0];
		return scopeFolder;
	}
}
