package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * JUnit tests for moving and transferring scope elements under WBS elements. Each test builds its
 * data on a fresh proposal, whose same-named scope folder is created with it. A transfer places
 * the element in the WBS as a summary task that keeps the scope element's ID. A move re-parents
 * the scope element into the target's scope folder.
 */
public class TestTransferUnderWBS extends ClientTestController {

  /**
   * The scope folder attached to the proposal made in setUp. Tests find the proposal again by this
   * folder's name, so both names must stay equal.
   */
  ScopeFolder scopeFolder;
  /**
   * Scope for loads that go up and down the scope tree: the attached project, one level of
   * children, and the parent.
   */
  ScopeElementScope scopeElementScope;
  WorkElementScope workElementScope;

  /**
   * Creates and saves a proposal, then loads the scope folder made for it. The lookup is by name,
   * so it relies on the folder having the same name as the proposal.
   */
  public void setUp() throws Exception {
    super.setUp();
    
    // create proposal
    Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);

    // load the attached scope folder
    RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + proposal.getName()
        + "']", null);
    // loadFromXpath is expected to return null when nothing matches, as the delete test asserts.
    // This check fails early instead of throwing on rpmObjects[0].
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ScopeFolder);
    scopeFolder = (ScopeFolder) rpmObjects[0];
    
    // create objects for scope folder scope element and wbs element
    scopeElementScope = new ScopeElementScope();
    // Without the project scope the attached WBS element would not be loaded with the scope
    // element.
    scopeElementScope.setProject(new WorkElementScope());
    // Only one child level is loaded here, so nested folders need their own scope, as in
    // testTransferSubScopeFolderChildrenUnderWBS.
    scopeElementScope.setChildren(new ScopeElementScope());
    scopeElementScope.setParent(new ScopeElementScope());
    // Children of a work element are loaded together with their scope elements. Assertions on
    // getChildren()[i].getScopeElement() rely on this nested scope.
    WorkElementScope childrenScope = new WorkElementScope();
    childrenScope.setScopeElement(new ScopeElementScope());
    workElementScope = new WorkElementScope();
    workElementScope.setChildren(childrenScope);
    workElementScope.setParent(new WorkElementScope());
    workElementScope.setScopeElement(new ScopeElementScope());
  }

  public void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * A null target transfers the element to the WBS root, which is the proposal attached to the
   * element's scope folder.
   */
  public void testTransferUnderWBSRoot() throws Exception {
    // save scope element below scope folder
    Requirement requirement = new Requirement();
    requirement.setParent(scopeFolder);
    requirement.setName(HelperTestUtilities.createName());
    save(requirement, null);

    // transfer an element under WBS root, without specifying target, and assert success
    Result result = getApplicationInterface().transferUnderWBS(getSessionID(), null, requirement);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());
    
    // check created wbs structure
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='" + scopeFolder.getName()
        + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal) rpmObjects[0];
    assertNotNull(proposal.getChildren());
    assertTrue(proposal.getChildren()[0] instanceof SummaryTask);
    // The created summary task carries the same ID as the requirement it was made from. This
    // shared ID is what the assertion checks.
    assertEquals(proposal.getChildren()[0].getID(), requirement.getID());
    assertTrue(proposal.getChildren()[0].getScopeElement() instanceof Requirement);
  }

  /**
   * Checks that transferring elements from a nested sub folder puts each one at the WBS root and
   * leaves the folder structure in place.
   */
  public void testTransferSubScopeFolderChildrenUnderWBSRoot() throws Exception {
    // save sub scope folder with children below scope folder
    ScopeFolder subScopeFolder = new ScopeFolder();
    subScopeFolder.setName(HelperTestUtilities.createName());
    subScopeFolder.setParent(scopeFolder);
    
    Requirement requirement = new Requirement();
    requirement.setParent(subScopeFolder);
    requirement.setName(HelperTestUtilities.createName());
    Action action = new Action();
    action.setParent(subScopeFolder);
    action.setName(HelperTestUtilities.createName());

    // Two child levels are needed to save and later reload the sub folder together with its
    // children: folder, then sub folder, then elements.
    ScopeElementScope subScopeElementScope = new ScopeElementScope();
    subScopeElementScope.setChildren(new ScopeElementScope());
    
    // Shadows the field on purpose, so the later reload at the end of the test gets the two-level
    // scope.
    ScopeElementScope scopeElementScope = new ScopeElementScope();
    scopeElementScope.setChildren(subScopeElementScope);
    
    subScopeFolder.setChildren(new ScopeElement[] { requirement, action });
    save(subScopeFolder, scopeElementScope);

    // transfer the first child of the new sub scope folder under WBS root, without specifying target, and assert success
    Result result = getApplicationInterface().transferUnderWBS(getSessionID(),
            null, (AbstractScope) subScopeFolder.getChildren()[0]);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());
    
    // check created wbs structure
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='" + scopeFolder.getName()
        + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal) rpmObjects[0];
    assertNotNull(proposal.getChildren());
    assertTrue(proposal.getChildren()[0] instanceof SummaryTask);
    assertEquals(proposal.getChildren()[0].getID(), requirement.getID());
    assertTrue(proposal.getChildren()[0].getScopeElement() instanceof Requirement);
    
    // transfer the second child of the new sub scope folder under WBS root, without specifying target, and assert success
    result = getApplicationInterface().transferUnderWBS(getSessionID(),
            null, (AbstractScope) subScopeFolder.getChildren()[1]);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());
    
    // check created wbs structure
    rpmObjects = loadFromXpath("/Proposal[name='" + scopeFolder.getName()
        + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    proposal = (Proposal) rpmObjects[0];
    assertNotNull(proposal.getChildren());
    // The second transfer is expected to come after the first, at index 1. This relies on the
    // server keeping transfer order.
    assertTrue(proposal.getChildren()[1] instanceof SummaryTask);
    assertEquals(proposal.getChildren()[1].getID(), action.getID());
    assertTrue(proposal.getChildren()[1].getScopeElement() instanceof Action);
    
    // assert that the sub scope folder exists below the existing scope folder
    rpmObjects = loadFromXpath("/ScopeFolder[name='" + proposal.getName()
        + "']", scopeElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ScopeFolder);
    ScopeFolder reloadedScopeFolder = (ScopeFolder) rpmObjects[0];
    assertNotNull(reloadedScopeFolder.getChildren());
    assertTrue(reloadedScopeFolder.getChildren()[0] instanceof ScopeFolder);
    
    // assert that the children exist below the sub scope folder
    ScopeFolder reloadedSubScopeFolder = (ScopeFolder) reloadedScopeFolder.getChildren()[0];
    assertNotNull(reloadedSubScopeFolder.getChildren());
    // Either order is accepted, because the test does not rely on the server ordering the reloaded
    // scope children.
    assertTrue(reloadedSubScopeFolder.getChildren()[0] instanceof Requirement
        || reloadedSubScopeFolder.getChildren()[0] instanceof Action);
    assertTrue(reloadedSubScopeFolder.getChildren()[1] instanceof Requirement
        || reloadedSubScopeFolder.getChildren()[1] instanceof Action);
  }

  /**
   * Deleting the summary task made by a transfer must leave the scope element, which is then
   * deleted on its own.
   */
  public void testDeletionOfTransferredScopeElement() throws Exception {
    // save scope element below scope folder
    Requirement requirement = new Requirement();
    requirement.setParent(scopeFolder);
    requirement.setName(HelperTestUtilities.createName());
    save(requirement, null);

    // load the attached proposal
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='" + scopeFolder.getName()
        + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal)rpmObjects[0];
    
    // transfer an element under WBS root, without specifying target, and assert success
    Result result = getApplicationInterface().transferUnderWBS(getSessionID(), null, requirement);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());
    
    // check created wbs structure, the transferred element is a child of the proposal
    rpmObjects = loadFromXpath("/Proposal[name='" + scopeFolder.getName()
        + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    proposal = (Proposal)rpmObjects[0];
    assertNotNull(proposal.getChildren());
    assertEquals(proposal.getChildren()[0].getID(), requirement.getID());

    // delete the created child
    delete(proposal.getChildren()[0]);

    // assert that the summary task is not available anymore
    rpmObjects = loadFromXpath("/SummaryTask[id='" + requirement.getID()
        + "']", null);
    // Null, not an empty array, is what a query with no match returns.
    assertNull(rpmObjects);
    
    // delete the transferred scope element
    delete(requirement);
    
    // assert that the scope element is not available anymore
    rpmObjects = loadFromXpath("/Requirement[id='" + requirement.getID()
        + "']", null);
    assertNull(rpmObjects);
  }

  /**
   * Moving to a target in another WBS moves the element into that WBS's scope folder, here the
   * work organization's folder.
   */
  public void testCrossMove() throws Exception {
    // save scope element below scope folder
    ServiceRequest serviceRequest = new ServiceRequest();
    serviceRequest.setParent(scopeFolder);
    serviceRequest.setName(HelperTestUtilities.createName());
    save(serviceRequest, scopeElementScope);
    // Reloaded so that the later move call works with the saved state and the ID set by the
    // server.
    serviceRequest = (ServiceRequest) loadFromID(serviceRequest, scopeElementScope);
    
    // create work organization with work product
    WorkOrganization workOrganization = new WorkOrganization();
    workOrganization.setName(HelperTestUtilities.createName());
    save(workOrganization, null);
    WorkProduct workProduct = new WorkProduct();
    workProduct.setName(HelperTestUtilities.createName());
    workProduct.setParent(workOrganization);
    save(workProduct, null);
    
    // move scope element to work product target and assert success
    Result result = getApplicationInterface().moveUnderWBS(getSessionID(), workProduct, serviceRequest);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());
    
    // assert that the element exists below the work organization scope folder
    RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + workOrganization.getName()
        + "']", scopeElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ScopeFolder);
    ScopeFolder folder = (ScopeFolder) rpmObjects[0];
    assertNotNull(folder.getChildren());
    assertEquals(folder.getChildren()[0].getID(), serviceRequest.getID());
    assertTrue(folder.getChildren()[0] instanceof ServiceRequest);
  }
  
  public void testTransferWithin() throws Exception {
    // save scope element below scope folder
    Risk risk = new Risk();
    risk.setParent(scopeFolder);
    risk.setName(HelperTestUtilities.createName());
    save(risk, scopeElementScope);
    risk = (Risk) loadFromID(risk, scopeElementScope);
    
    // load proposal attached to scope folder
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='"
        + scopeFolder.getName() + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal) rpmObjects[0];
    
    // The explicit target is the root proposal, so the result matches a transfer with a null
    // target.
    Result result = getApplicationInterface().transferUnderWBS(getSessionID(),
        proposal, risk);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());
    
    proposal = (Proposal) loadFromID(proposal, workElementScope);
    assertNotNull(proposal);
    assertNotNull(proposal.getChildren());
    assertTrue(proposal.getChildren()[0] instanceof SummaryTask);
    assertEquals(proposal.getChildren()[0].getID(), risk.getID());
    assertTrue(proposal.getChildren()[0].getScopeElement() instanceof Risk);
  }
  
  public void testTransferWithin2() throws Exception {
    // save scope element below scope folder
    Risk risk = new Risk();
    risk.setParent(scopeFolder);
    risk.setName(HelperTestUtilities.createName());
    save(risk, scopeElementScope);
    risk = (Risk) loadFromID(risk, scopeElementScope);

    // load proposal attached to scope folder
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='"
        + scopeFolder.getName() + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal) rpmObjects[0];
    
    // create a workproduct and save
    WorkProduct workProduct = new WorkProduct();
    workProduct.setName(HelperTestUtilities.createName());
    workProduct.setParent(proposal);
    save(workProduct, workElementScope);
    
    // Transferring to a nested WBS element puts the summary task under that element, not under the
    // proposal.
    Result result = getApplicationInterface().transferUnderWBS(getSessionID(),
        workProduct, risk);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());

    workProduct = (WorkProduct) loadFromID(workProduct, workElementScope);
    assertNotNull(workProduct);
    assertNotNull(workProduct.getChildren());
    assertTrue(workProduct.getChildren()[0] instanceof SummaryTask);
    assertEquals(workProduct.getChildren()[0].getID(), risk.getID());
    assertTrue(workProduct.getChildren()[0].getScopeElement() instanceof Risk);
  }

  public void testMoveWithin() throws Exception {
    // save scope element below scope folder
    Defect defect = new Defect();
    defect.setParent(scopeFolder);
    defect.setName(HelperTestUtilities.createName());
    save(defect, scopeElementScope);
    defect = (Defect) loadFromID(defect, scopeElementScope);
    
    // load proposal attached to scope folder
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='"
        + scopeFolder.getName() + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal) rpmObjects[0];
    
    Result result = getApplicationInterface().moveUnderWBS(getSessionID(),
        proposal, defect);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());
    
    // assert that the element moves under the proposal scope folder
    rpmObjects = loadFromXpath("/ScopeFolder[name='"
            + proposal.getName() + "']", scopeElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ScopeFolder);
    ScopeFolder folder = (ScopeFolder) rpmObjects[0];
    assertNotNull(folder.getChildren());
    assertEquals(folder.getChildren()[0].getID(), defect.getID());
    assertTrue(folder.getChildren()[0] instanceof Defect);
  }

  public void testMoveWithin2() throws Exception {
    // save scope element below scope folder
    Defect defect = new Defect();
    defect.setParent(scopeFolder);
    defect.setName(HelperTestUtilities.createName());
    save(defect, scopeElementScope);
    defect = (Defect) loadFromID(defect, scopeElementScope);
    
    // load proposal attached to scope folder
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='"
        + scopeFolder.getName() + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal) rpmObjects[0];
    
    // create a deliverable and save
    Deliverable deliverable = new Deliverable();
    deliverable.setName(HelperTestUtilities.createName());
    deliverable.setParent(proposal);
    save(deliverable, workElementScope);
    
    Result result = getApplicationInterface().moveUnderWBS(getSessionID(),
        deliverable, defect);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());
    
    // assert that the element moves under the proposal scope folder
    rpmObjects = loadFromXpath("/ScopeFolder[name='"
            + proposal.getName() + "']", scopeElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ScopeFolder);
    ScopeFolder folder = (ScopeFolder) rpmObjects[0];
    assertNotNull(folder.getChildren());
    assertEquals(folder.getChildren()[0].getID(), defect.getID());
    assertTrue(folder.getChildren()[0] instanceof Defect);
  }
  
  public void testMoveAndTransferWithin() throws Exception {
    // save scope element below scope folder
    ChangeRequest changeRequest = new ChangeRequest();
    changeRequest.setParent(scopeFolder);
    changeRequest.setName(HelperTestUtilities.createName());
    save(changeRequest, scopeElementScope);
    changeRequest = (ChangeRequest) loadFromID(changeRequest, scopeElementScope);

    // load proposal attached to scope folder
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='"
        + scopeFolder.getName() + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal) rpmObjects[0];
    
    // Combines a move and a transfer. The element is re-parented into the target's scope folder,
    // and a linked summary task is created under the target.
    Result result = getApplicationInterface().moveAndTransferUnderWBS(getSessionID(),
        proposal, changeRequest);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());

    // assert that the element moves under the proposal scope folder
    rpmObjects = loadFromXpath("/ScopeFolder[name='"
            + proposal.getName() + "']", scopeElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ScopeFolder);
    ScopeFolder folder = (ScopeFolder) rpmObjects[0];
    assertNotNull(folder.getChildren());
    assertEquals(folder.getChildren()[0].getID(), changeRequest.getID());
    assertTrue(folder.getChildren()[0] instanceof ChangeRequest);

    // assert that the element exists as a child of the proposal
    proposal = (Proposal) loadFromID(proposal, workElementScope);
    assertNotNull(proposal);
    assertNotNull(proposal.getChildren());
    assertEquals(proposal.getChildren()[0].getID(), changeRequest.getID());
    assertTrue(proposal.getChildren()[0].getScopeElement() instanceof ChangeRequest);  
    }

  public void testMoveAndTransferWithin2() throws Exception {
    // save scope element below scope folder
    ChangeRequest changeRequest = new ChangeRequest();
    changeRequest.setParent(scopeFolder);
    changeRequest.setName(HelperTestUtilities.createName());
    save(changeRequest, scopeElementScope);
    changeRequest = (ChangeRequest) loadFromID(changeRequest, scopeElementScope);

    // load proposal attached to scope folder
    RPMObject[] rpmObjects = loadFromXpath("/Proposal[name='"
        + scopeFolder.getName() + "']", workElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Proposal);
    Proposal proposal = (Proposal) rpmObjects[0];
    
    // create a summary task and save
    SummaryTask summaryTask = new SummaryTask();
    summaryTask.setName(HelperTestUtilities.createName());
    summaryTask.setParent(proposal);
    save(summaryTask, workElementScope);

    // With a summary task as the target, the new summary task becomes its child, while the scope
    // element goes to the root proposal's folder.
    Result result = getApplicationInterface().moveAndTransferUnderWBS(getSessionID(),
        summaryTask, changeRequest);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());

    // assert that the element moves under the proposal scope folder
    rpmObjects = loadFromXpath("/ScopeFolder[name='"
            + proposal.getName() + "']", scopeElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ScopeFolder);
    ScopeFolder folder = (ScopeFolder) rpmObjects[0];
    assertNotNull(folder.getChildren());
    assertEquals(folder.getChildren()[0].getID(), changeRequest.getID());

    // assert that the element exists as a summary task child of the summary task
    summaryTask = (SummaryTask) loadFromID(summaryTask, workElementScope);
    assertNotNull(summaryTask);
    assertNotNull(summaryTask.getChildren());
    assertEquals(summaryTask.getChildren()[0].getID(), changeRequest.getID());
    assertTrue(summaryTask.getChildren()[0] instanceof SummaryTask);  
    }

  /**
   * A cross move and transfer: the issue leaves the proposal's folder for the project's folder,
   * and a summary task appears under the deliverable.
   */
  public void testCrossMoveAndTransfer() throws Exception {
    // save scope element below scope folder
    Issue issue = new Issue();
    issue.setParent(scopeFolder);
    issue.setName(HelperTestUtilities.createName());
    save(issue, scopeElementScope);
    issue = (Issue) loadFromID(issue, scopeElementScope);
    
    // create a project and save
    Project project = new Project();
    project.setName(HelperTestUtilities.createName());
    save(project, null);

    // create a deliverable and save
    Deliverable deliverable = new Deliverable();
    deliverable.setName(HelperTestUtilities.createName());
    deliverable.setParent(project);
    save(deliverable, null);    
    
    // move and transfer scope element to deliverable target and assert success
    Result result = getApplicationInterface().moveAndTransferUnderWBS(getSessionID(), deliverable, issue);
    assertTrue(result.isSuccessful());
    assertTrue(result.isWarningFree());

    // assert that the element exists as a summary task children of the deliverable
    deliverable = (Deliverable) loadFromID(deliverable, workElementScope);
    assertNotNull(deliverable);
    assertNotNull(deliverable.getChildren());
    assertEquals(deliverable.getChildren()[0].getID(), issue.getID());
    assertTrue(deliverable.getChildren()[0] instanceof SummaryTask);

    // assert that the element exists below the project scope folder
    RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + project.getName()
        + "']", scopeElementScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ScopeFolder);
    ScopeFolder folder = (ScopeFolder) rpmObjects[0];
    assertNotNull(folder.getChildren());
    assertEquals(folder.getChildren()[0].getID(), issue.getID());
    assertTrue(folder.getChildren()[0] instanceof Issue); 
  }
}
