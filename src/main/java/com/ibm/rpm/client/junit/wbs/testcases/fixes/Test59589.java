/*
 * Checks that each of four dependency types set on a work-element dependency survives a save and
 * reload of the proposal that owns it. setUp saves a proposal holding a task and a deliverable,
 * then builds one dependency that makes the deliverable the task's predecessor and attaches it to
 * the saved task without saving it. Each test sets only the dependency type on that shared object,
 * saves the whole proposal with the shared scope, and reads the type back from the returned task.
 * The tests need setUp to have run first, since they change and save the objects it stores in the
 * fields.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.types.TimeUnitType;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.DependencyType;
import com.ibm.rpm.wbs.types.LeadLagType;

public class Test59589 extends ClientTestController
{
	private Proposal savedProposal = null; 
	private Task savedTask = null;
	private Deliverable savedDeliverable = null;
	private ElementDependency ed = null;
	/**
	 * Scope reused by every save: it loads the proposal's children and, for each child, its
	 * dependencies with their predecessor, so the returned task carries the dependency the tests
	 * check.
	 */
	private WorkElementScope mainScope = null; 

	public void setUp() throws Exception
   {
	   super.setUp();

      ElementDependencyScope dependencyScope = new ElementDependencyScope();
      dependencyScope.setPredecessor(new WorkElementScope());
      mainScope = new WorkElementScope();
      WorkElementScope childScope = new WorkElementScope();
      childScope.setDependencies(dependencyScope);
      mainScope.setChildren(childScope);
      Proposal proposal = new Proposal();
      proposal.setName(HelperTestUtilities.createName());
      Deliverable deliverable = new Deliverable();
      deliverable.setName(HelperTestUtilities.createName());
      Task task = new Task();
      task.setName(HelperTestUtilities.createName());
      // The task goes in at index 0 and the deliverable at index 1; the casts below and in every
      // test read the children back by these positions.
      proposal.setChildren(new WorkElement[] {task, deliverable});
      SaveResult result = save(proposal, mainScope);
      assertNotNull(result);
      assertNotNull(result.getRpmObject());
      assertTrue(result.getRpmObject() instanceof Proposal);
      assertNull(result.getErrors());
      assertEquals(result.isSuccessful(), true);
      savedProposal = (Proposal)result.getRpmObject();
      assertNotNull(savedProposal);
      savedDeliverable = (Deliverable)savedProposal.getChildren()[1];
      savedTask = (Task)savedProposal.getChildren()[0];
      ed = new ElementDependency();
      ed.setLeadlagType(LeadLagType.Lead);
      ed.setAmount(new Integer(23));
      ed.setUnitType(TimeUnitType.Hours);
      // Lead of 23 hours with the deliverable as predecessor; the dependency type stays unset
      // until a test chooses one.
      ed.setPredecessor(savedDeliverable);
      ed.setParent(savedTask);
      // savedTask is the same object held in savedProposal's child array, so the dependency
      // reaches the server with the next save of savedProposal, not here.
      savedTask.setDependencies(new ElementDependency[] {ed});
   }
   
	public void testFinishFinish() throws Exception
   {
      ed.setDependencyType(DependencyType.FinishFinish);
      SaveResult result1 = save(savedProposal, mainScope);
      assertNotNull(result1);
      savedProposal = (Proposal)result1.getRpmObject();
      assertNotNull(savedProposal);
      savedDeliverable = (Deliverable)savedProposal.getChildren()[1];
      savedTask = (Task)savedProposal.getChildren()[0];
      // setUp gives the task a single dependency, so index 0 is the one whose type the test set.
      assertEquals(savedTask.getDependencies()[0].getDependencyType(), DependencyType.FinishFinish);
	}
   
	public void testStartFinish() throws Exception
   {
      ed.setDependencyType(DependencyType.StartFinish);
      SaveResult result1 = save(savedProposal, mainScope);
      assertNotNull(result1);
      savedProposal = (Proposal)result1.getRpmObject();
      assertNotNull(savedProposal);
      savedDeliverable = (Deliverable)savedProposal.getChildren()[1];
      savedTask = (Task)savedProposal.getChildren()[0];
      assertEquals(savedTask.getDependencies()[0].getDependencyType(), DependencyType.StartFinish);

	}

	public void testFinishStart() throws Exception
   {
      ed.setDependencyType(DependencyType.FinishStart);
      SaveResult result1 = save(savedProposal, mainScope);
      assertNotNull(result1);
      savedProposal = (Proposal)result1.getRpmObject();
      assertNotNull(savedProposal);
      savedDeliverable = (Deliverable)savedProposal.getChildren()[1];
      savedTask = (Task)savedProposal.getChildren()[0];
      assertEquals(savedTask.getDependencies()[0].getDependencyType(), DependencyType.FinishStart);

	}

	public void testStartStart() throws Exception
   {
      ed.setDependencyType(DependencyType.StartStart);
      SaveResult result1 = save(savedProposal, mainScope);
      assertNotNull(result1);
      savedProposal = (Proposal)result1.getRpmObject();
      assertNotNull(savedProposal);
      savedDeliverable = (Deliverable)savedProposal.getChildren()[1];
      savedTask = (Task)savedProposal.getChildren()[0];
      assertEquals(savedTask.getDependencies()[0].getDependencyType(), DependencyType.StartStart);
	}

}
