package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

/**
 * Defect validation JUNit test cases
 */
public class TestDefectValidation extends GenericValidation
{
   private String contextName = "Scope";
   private Proposal mainGrandParent;
   private ScopeFolder mainParent;
   private Defect mainDefect;
   private Calendar calendar1;
   private Calendar calendar2;
   
   protected void setUp() throws Exception
   {
      super.setUp();
      //Create main grandparent work element fixture
      mainGrandParent = (Proposal)WorkElementFixture.createFixture(new Proposal(), null, this);
      mainGrandParent = (Proposal)saveMustSucceed(mainGrandParent, Proposal.class, null);
      mainGrandParent = (Proposal)loadFromID(mainGrandParent, null);
      //Load main grandparent scope element folder
      RPMObject[] folder = loadFromXpath("/ScopeFolder[name='"+mainGrandParent.getName()+"']", new ScopeElementScope());
      // Takes the first folder whose name matches the proposal; the lookup assumes that saving the
      // proposal produced such a folder, otherwise this indexing throws.
      mainParent = (ScopeFolder)folder[0];
      mainParent.setContextName(contextName);
      //Initialise main defect fixture
      mainDefect = new Defect();
      mainDefect.setName("Name");
      mainDefect.setParent(mainParent);
      
      // Calendar months are zero based, so 11 is December; calendar1 is the 31st and calendar2 the
      // 30th, one day earlier.
      calendar1 = Calendar.getInstance();
      // Only the date fields are set, so the time of day is whatever getInstance returned when
      // setUp ran.
      calendar1.set(2009, 11, 31);
      calendar2 = Calendar.getInstance();
      calendar2.set(2009, 11, 30);
   }

   protected void tearDown() throws Exception
   {
      super.tearDown();
   }
   
   public void testFailureWithoutParent() throws AssertionError, Exception
   {
      //Null parent
      mainDefect.setParent(null);
      // The defect has never been saved, so its ID is expected to be null in the error mock.
      RPMExceptionMock[] failure = {createRPMException(
            400018, 
            mainDefect.getClass().getName(),
            "parent",
            mainDefect.getID())};
      //Save main defect without parent
      verifySaveMustFail(mainDefect, null, failure);
   }
   
   public void testFailureWithInvalidParent() throws AssertionError, Exception
   {
      //Invalid parent type
      Education parent = new Education();
      mainDefect.setParent(parent);
      RPMExceptionMock[] failure = {createRPMException(
            400015, 
            mainDefect.getClass().getName(),
            "parent",
            mainDefect.getID())};
      //Save main defect with invalid parent
      verifySaveMustFail(mainDefect, null, failure);
   }
   
   public void testSuccessValidationMax() throws AssertionError, Exception
   {
      //Set value to the attributes of Defect
      mainDefect.setName(getTestString(255));
      mainDefect.setExternalReferenceNumber(getTestString(32));
      mainDefect.setPriority(new Integer(10000));
      mainDefect.setRank(new Integer(1000));
      mainDefect.setNumberTimesReassigned(new Integer(9999));
      // Start and finish fall on the same day, which shows that equal dates are allowed.
      mainDefect.setEstimatedStartDate(calendar1);
      mainDefect.setEstimatedFinishDate(calendar1);
      //Save of valid main defect
      mainDefect = (Defect)saveMustSucceed(mainDefect, Defect.class, null);
      //Load saved main defect
      RPMObject rpm = new Defect();
      rpm.setID(mainDefect.getID());
      rpm = loadFromID(rpm, null);
      //Verify if it is Defect type
      assertNotNull (rpm);
      assertTrue (rpm instanceof Defect);
      //Compare saved defect with loaded defect
      ScopeElementFixture.compare(mainDefect, ((Defect)rpm), null);
   }
   
   /**
    * Zero is the smallest accepted value for each counter; -1 fails in testFailureValidationMin.
    */
   public void testSuccessValidationMin() throws AssertionError, Exception
   {
      //Set value to the attributes of Defect
      mainDefect.setPriority(new Integer(0));
      mainDefect.setRank(new Integer(0));
      mainDefect.setNumberTimesReassigned(new Integer(0));
      //Save of valid main defect
      mainDefect = (Defect)saveMustSucceed(mainDefect, Defect.class, null);
      //Load saved main defect
      RPMObject rpm = new Defect();
      rpm.setID(mainDefect.getID());
      rpm = loadFromID(rpm, null);
      //Verify if it is Defect type
      assertNotNull (rpm);
      assertTrue (rpm instanceof Defect);
      //Compare saved defect with loaded defect
      ScopeElementFixture.compare(mainDefect, ((Defect)rpm), null);
   }
   
   public void testFailureValidationMax() throws AssertionError, Exception
   {
      //Set value to the attributes of Defect
      //More than 255
      mainDefect.setName(getTestString(256));
      //More than 100
      mainDefect.setProposedByName(getTestString(101));
      //More than 100
      mainDefect.setApprovedByName(getTestString(101));
      //More than 100
      mainDefect.setClosedByName(getTestString(101));
      //More than 32
      mainDefect.setExternalReferenceNumber(getTestString(33));
      //More than 10000
      mainDefect.setPriority(new Integer(10001));
      //More than 1000
      mainDefect.setRank(new Integer(1001));
      //More than 9999
      mainDefect.setNumberTimesReassigned(new Integer(10000));
      //Estimated start date higher than estimated finish date
      mainDefect.setEstimatedStartDate(calendar1);
      mainDefect.setEstimatedFinishDate(calendar2);
      // One save is expected to report every violation together, one entry per field, with 400001
      // for length, 400003 for numeric range and 400004 for date order.
      RPMExceptionMock[] failure = {
         createRPMException(400001, 
            mainDefect.getClass().getName(), 
            "name", 
            mainDefect.getID()), 
         createRPMException(400001, 
            mainDefect.getClass().getName(), 
            "proposedByName", 
            mainDefect.getID()), 
         createRPMException(400001, 
            mainDefect.getClass().getName(), 
            "approvedByName", 
            mainDefect.getID()), 
         createRPMException(400001, 
            mainDefect.getClass().getName(), 
            "closedByName", 
            mainDefect.getID()), 
         createRPMException(400001, 
            mainDefect.getClass().getName(), 
            "externalReferenceNumber", 
            mainDefect.getID()),
         createRPMException(400003, 
            mainDefect.getClass().getName(), 
            "priority", 
            mainDefect.getID()), 
         createRPMException(400003, 
            mainDefect.getClass().getName(), 
            "rank", 
            mainDefect.getID()), 
         createRPMException(400003, 
            mainDefect.getClass().getName(), 
            "numberTimesReassigned", 
            mainDefect.getID()),
         createRPMException(400004, 
            mainDefect.getClass().getName(), 
            "estimatedStartDate", 
            mainDefect.getID())};
      //Save main defect out of validation attributes
      verifySaveMustFail(mainDefect, null, failure);
   }
   
   public void testFailureValidationMin() throws AssertionError, Exception
   {
      //Set value to the attributes of Defect
      mainDefect.setPriority(new Integer(-1));
      mainDefect.setRank(new Integer(-1));
      mainDefect.setNumberTimesReassigned(new Integer(-1));
      RPMExceptionMock[] failure = {
         createRPMException(400003, 
            mainDefect.getClass().getName(), 
            "priority", 
            mainDefect.getID()), 
         createRPMException(400003, 
            mainDefect.getClass().getName(), 
            "rank", 
            mainDefect.getID()), 
         createRPMException(400003, 
            mainDefect.getClass().getName(), 
            "numberTimesReassigned", 
            mainDefect.getID())};
      //Save main defect out of validation attributes
      verifySaveMustFail(mainDefect, null, failure);
   }
   
   public void testFailureInvalidType() throws AssertionError, Exception
   {
      //Set sub-element
      ScopeElementScope scope = new ScopeElementScope();
      // The state sub-element has to be in scope, otherwise the save would not check state at all.
      scope.setState(true);
      //State of other type
      mainDefect.setState(new ActionState());
      RPMExceptionMock[] failure = {createRPMException(
            400014, 
            mainDefect.getClass().getName(),
            "state",
            mainDefect.getID())};
      //Save main defect with state of invalid type
      verifySaveMustFail(mainDefect, scope, failure);
   }
   
   public void testFailureWithUnsavedCCC() throws AssertionError, Exception
   {
      //Set sub-element
      ScopeElementScope scope = new ScopeElementScope();
      scope.setClientCostCenter(true);
   
      //No valid main CCC just created
      ClientCostCenter ccc = ClientCostCenterFixture.createFixture(null, this);
      mainDefect.setClientCostCenter(ccc);
      //Failure to be thrown
      RPMExceptionMock[] failure = {createRPMException(
            404010, 
            mainDefect.getClass().getName(),
            "clientCostCenter",
            mainDefect.getID())};
      verifySaveMustFail(mainDefect, scope, failure);
   }
   
   public void testFailureWithUnsavedAsset() throws AssertionError, Exception
   {
      //Set sub-element
      ScopeElementScope scope = new ScopeElementScope();
      scope.setAsset(true);
   
      //No valid main asset just created
      Asset asset = AssetFixture.createFixture(null, this);
      mainDefect.setAsset(asset);
      //Failure to be thrown
      RPMExceptionMock[] failure = {createRPMException(
            404011, 
            mainDefect.getClass().getName(),
            "asset",
            mainDefect.getID())};
      verifySaveMustFail(mainDefect, scope, failure);
   }

}
