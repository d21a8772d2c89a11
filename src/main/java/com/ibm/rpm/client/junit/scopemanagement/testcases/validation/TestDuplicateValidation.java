package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Duplicate validation JUNit test cases
 */
public class TestDuplicateValidation extends GenericValidation
{
   private String contextName = "Scope";
   private ScopeElementScope mainScope;
   private Portfolio rootTestPortfolio;
   private Proposal mainGrandParent;
   private ScopeFolder mainParent;
   private Action mainAction;
   private Action duplicateAction;
   private Duplicate[] mainDuplicates;
   
   protected void setUp() throws Exception
   {
      super.setUp();
      mainScope = new ScopeElementScope();
      // Duplicates are only validated and saved when this scope flag is on, so the failure tests
      // pass mainScope.
      mainScope.setDuplicates(true);
      //Create main grandparent work element fixture
      mainGrandParent = (Proposal)WorkElementFixture.createFixture(new Proposal(), null, this);
      mainGrandParent = (Proposal)saveMustSucceed(mainGrandParent, Proposal.class, new WorkElementScope());
      mainGrandParent = (Proposal)loadFromID(mainGrandParent, null);
      //Load main grandparent scope element folder
      RPMObject[] folder = loadFromXpath("/ScopeFolder[name='"+mainGrandParent.getName()+"']", new ScopeElementScope());
      mainParent = (ScopeFolder)folder[0];
      mainParent.setContextName(contextName);
      //Create main action fixture
      mainAction = new Action();
      mainAction.setName("mainActionName");
      mainAction.setParent(mainParent);
      //Create main duplicate source element fixture
      duplicateAction = new Action();
      duplicateAction.setName("duplicateActionName");
      duplicateAction.setParent(mainParent);
      //Save main source element with same proposal grandparent
      duplicateAction = (Action)saveMustSucceed(
            duplicateAction, Action.class, null);
      //Create main duplicate fixture
      mainDuplicates = new Duplicate[1];
      mainDuplicates[0] = new Duplicate();
      mainDuplicates[0].setParent(mainAction);
      mainDuplicates[0].setScopeElement(duplicateAction);
      //Add main duplicate to main action
      mainAction.setDuplicates(mainDuplicates);
   }

   protected void tearDown() throws Exception
   {
      super.tearDown();
   }
   
   public void testFailureWithoutMandatoryFields() throws AssertionError, Exception
   {
      //Null scope element
      mainDuplicates[0].setScopeElement (null);
      //Failure to be thrown
      RPMExceptionMock[] failure = {createRPMException(
            400011,
            mainDuplicates[0].getClass().getName(), 
            "scopeElement",
            mainDuplicates[0].getID())};
      //Save main action with duplicate with no scope element
      verifySaveMustFail(mainAction, mainScope, failure);
   }
   
   public void testFailureWithoutMandatoryID() throws AssertionError, Exception
   {
      //No Id scope element
      mainDuplicates[0].getScopeElement().setID(null);
      //Failure to be thrown
      RPMExceptionMock[] failure = {createRPMException(
            400011,
            mainDuplicates[0].getClass().getName(), 
            "scopeElement",
            mainDuplicates[0].getID())};
      //Save main action with duplicate with no scope element ID
      verifySaveMustFail(mainAction, mainScope, failure);
   }
   
   public void testFailureWithEqualDuplicate() throws AssertionError, Exception
   {
      //Save main action
      mainAction = (Action)saveMustSucceed(
            mainAction, Action.class, null);
      //Equal scope element
      mainDuplicates[0].setScopeElement(mainAction);
      //Add duplicate to action
      mainAction.setDuplicates(mainDuplicates);
      //Failure to be thrown
      RPMExceptionMock[] failure = {createRPMException(
            404001,
            mainDuplicates[0].getClass().getName())};
      //Save main action with duplicate equal to itself
      verifySaveMustFail(mainAction, mainScope, failure);
   }
   
   public void testFailureWithInvalidType() throws AssertionError, Exception
   {
      //Other type
      ChangeRequest otherType = new ChangeRequest();
      // The ID belongs to an existing Action but the container is a ChangeRequest, so the check
      // fails on type with 400014, not on a missing record.
      otherType.setID(duplicateAction.getID());
      //Set main duplicate as other type
      mainDuplicates[0].setScopeElement(otherType);
      //Failure to be thrown
      RPMExceptionMock[] failure = {createRPMException(
            400014,
            mainDuplicates[0].getClass().getName(), 
            "scopeElement",
            mainDuplicates[0].getID())};
      //Save main action with duplicate of other type
      verifySaveMustFail(mainAction, mainScope, failure);
   }
   
   public void testFailureWithDuplicateFromOtherProject() throws AssertionError, Exception
   {
      //Create main grandparent work element fixture
      Proposal mainGrandParentDuplicate = (Proposal)WorkElementFixture.createFixture(new Proposal(), null, this);
      //Create main grandparent work element fixture2
      mainGrandParentDuplicate = (Proposal)WorkElementFixture.createFixture(new Proposal(), null, this);
      //Set root portfolio
      mainGrandParentDuplicate.setParent(rootTestPortfolio);
      //Save main proposal with same portfolio parent
      mainGrandParentDuplicate = (Proposal)saveMustSucceed(
            mainGrandParentDuplicate, Proposal.class, null);
      //Load main grandparent again
      mainGrandParentDuplicate = (Proposal)loadFromID(mainGrandParentDuplicate, null);
      //Load main grandparent scope element folder of second
      //root portfolio proposal
      RPMObject[] folder = loadFromXpath("/ScopeFolder[name='"+mainGrandParentDuplicate.getName()+"']", new ScopeElementScope());
      ScopeFolder mainParentDuplicate = (ScopeFolder)folder[0];
      mainParentDuplicate.setContextName(contextName);
      //Create duplicate action fixture
      Action duplicateAction2 = new Action();
      duplicateAction2.setName("duplicateAction2Name");
      duplicateAction2.setParent(mainParentDuplicate);
      //Save source element under the second proposal
      duplicateAction2 = (Action)saveMustSucceed(
            duplicateAction2, Action.class, null);
      //Set main duplicate from different portfolio and project
      mainDuplicates[0].setScopeElement(duplicateAction2);
      //Failure to be thrown
      RPMExceptionMock[] failure = {createRPMException(
            404002,
            mainDuplicates[0].getClass().getName())};
      //Save main action with duplicate not in the same project
      verifySaveMustFail(mainAction, mainScope, failure);
   }
   
   public void testSuccessValidation() throws AssertionError, Exception
   {
      //Save of valid main action with main duplicate
      mainAction = (Action)saveMustSucceed(mainAction, Action.class, mainScope);
      //Load saved main fixture
      RPMObject rpm = new Action();
      rpm.setID(mainAction.getID());
      rpm = loadFromID(rpm, null);
      //Verify if it is Action type
      assertNotNull (rpm);
      assertTrue (rpm instanceof Action);
      //Compare saved action and its sub-element with loaded action
      ScopeElementFixture.compare(mainAction, ((Action)rpm), null);
   }
}
