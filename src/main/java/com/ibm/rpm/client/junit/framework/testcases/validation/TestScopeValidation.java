/*
 * Checks that scope objects are validated when pools, pool modules and education containers are
 * saved, loaded by ID, loaded as arrays and queried by XPath, using helpers inherited from
 * GenericValidation. Success tests save or fetch a fixture, reload it through a fresh object
 * carrying only its ID or through an ID-filtered query, and compare the result with the fixture's
 * compare method. Failure tests pair an object with a scope class that does not match its type and
 * pass the verify helpers the exception they expect, always code 400025 naming the object's class.
 */
package com.ibm.rpm.client.junit.framework.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolModuleFixture;
import com.ibm.rpm.clientcostcenters.scope.ClientModuleScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolModule;
import com.ibm.rpm.resource.scope.PoolModuleScope;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Holds no state of its own; every test builds its fixtures locally and relies on the inherited
 * save, load and verify helpers.
 */
public class TestScopeValidation extends GenericValidation
{

   public TestScopeValidation( )
   {
      super();
   }

   /**
    * @see junit.framework.TestCase#setUp()
    */
   protected void setUp( ) throws Exception
   {
      super.setUp();
   }

   /**
    * @see junit.framework.TestCase#tearDown()
    */
   protected void tearDown( ) throws Exception
   {
      super.tearDown();
   }

   /**
    * testSuccessSaveWithNoScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testSuccessSaveWithNoScope( )
         throws AssertionError, Exception
   {
      // The save result replaces the local reference so that the stored object's ID is what gets
      // read below.
      Pool mainPool = PoolFixture.createFixture(false, 0, null, this);
      // Saves only the root node
      mainPool = (Pool) saveMustSucceed(mainPool, Pool.class, null);
      // A fresh Pool carrying only the ID is the lookup key, so the loaded object cannot just echo
      // the fixture's other fields.
      RPMObject obj = new Pool();
      obj.setID(mainPool.getID());
      // loads only the root node
      RPMObject rpmObject = loadFromID(obj, null);
      assertNotNull(rpmObject);
      assertTrue(rpmObject instanceof Pool);
      // A null scope is used for the save, the load and the comparison alike, so all three work on
      // the root node only.
      PoolFixture.compare(mainPool, (Pool)rpmObject, null);
   }

   /**
    * testSuccessSaveWithCorrectScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testSuccessSaveWithCorrectScope( )
         throws AssertionError, Exception
   {
      Pool mainPool = PoolFixture.createFixture(false, 0, null, this);
      // An empty PoolScope matches the Pool type, and the same instance drives the save, the load
      // and the comparison.
      PoolScope correctScope = new PoolScope();
      // Saves only the root node
      mainPool = (Pool) saveMustSucceed(mainPool, Pool.class, correctScope);
      RPMObject obj = new Pool();
      obj.setID(mainPool.getID());
      RPMObject rpmObject = loadFromID(obj, correctScope);
      assertNotNull(rpmObject);
      assertTrue(rpmObject instanceof Pool);
      PoolFixture.compare(mainPool, (Pool)rpmObject, correctScope);
   }

   /**
    * testFailureSaveWithWrongScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testFailureSaveWithWrongScope( )
         throws AssertionError, Exception
   {
      Pool mainPool = new Pool();
      // ResourceScope is not the PoolScope type that a Pool takes, so the save is expected to be
      // rejected.
      ResourceScope wrongScope = new ResourceScope();
      // Exactly one exception is expected, with code 400025 and the fully qualified class name
      // from getName.
      RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(400025, mainPool.getClass().getName()), };
      verifySaveMustFail(mainPool, wrongScope, expectedExceptions);
   }

   /**
    * testFailureSaveWithScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testFailureSaveWithScope( )
         throws AssertionError, Exception
   {
      // Repeats the mismatched-scope save check with an Education container, using the same code
      // and full class name.
      Education mainEducation = new Education();
      ResourceScope wrongScope = new ResourceScope();
      RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(400025, mainEducation.getClass().getName()), };
      verifySaveMustFail(mainEducation, wrongScope, expectedExceptions);
   }

   /**
    * testSuccessLoadFromIDModuleWithCorrectScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testSuccessLoadFromIDModuleWithCorrectScope( )
         throws AssertionError, Exception
   {
      // createSaveFixture hands back a pool that is already stored, so this test has no save step
      // of its own.
      Pool mainPool = PoolFixture.createSaveFixture(this);
      PoolScope correctScope = new PoolScope();
      RPMObject obj = new Pool();
      obj.setID(mainPool.getID());
      RPMObject rpmObject = loadFromID(obj, correctScope);
      assertNotNull(rpmObject);
      assertTrue(rpmObject instanceof Pool);
      PoolFixture.compare(mainPool, (Pool)rpmObject, correctScope);
   }

   /**
    * testFailureLoadFromIDWithWrongScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testFailureLoadFromIDWithWrongScope( )
         throws AssertionError, Exception
   {
      Pool mainPool = PoolFixture.createSaveFixture(this);
      ResourceScope wrongScope = new ResourceScope();
      RPMExceptionMock expectedException = createRPMException(400025, mainPool.getClass().getName());
      // Unlike the save check, the load verifier takes a single expected exception rather than an
      // array.
      verifyLoadFromIDMustFail(mainPool, wrongScope, expectedException);
   }

   /**
    * testSuccessModuleLoadFromIDModuleWithCorrectScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testSuccessModuleLoadFromIDModuleWithCorrectScope( )
         throws AssertionError, Exception
   {
      PoolModuleScope correctScope = new PoolModuleScope();
      // The fixture is built against the same PoolModuleScope that is later used to save, load and
      // compare it.
      PoolModule mainPoolModule = PoolModuleFixture.createFixture(correctScope, this);
      mainPoolModule = (PoolModule) saveMustSucceed(mainPoolModule, PoolModule.class, correctScope);
      RPMObject obj = new PoolModule();
      obj.setID(mainPoolModule.getID());
      RPMObject rpmObject = loadFromID(obj, correctScope);
      assertNotNull(rpmObject);
      assertTrue(rpmObject instanceof PoolModule);
      PoolModuleFixture.compare(mainPoolModule, (PoolModule)rpmObject, correctScope);
   }

   /**
    * testFailureModuleLoadFromIDWithWrongScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testFailureModuleLoadFromIDWithWrongScope( )
         throws AssertionError, Exception
   {
      // The module is saved with the fixture's full scope so the save succeeds, leaving the load
      // with ClientModuleScope as the only step expected to fail.
      PoolModuleScope correctScope = PoolModuleFixture.createFullScope();
      PoolModule mainPoolModule = PoolModuleFixture.createFixture(correctScope, this);
      mainPoolModule = (PoolModule) saveMustSucceed(mainPoolModule, PoolModule.class, correctScope);
      ClientModuleScope wrongScope = new ClientModuleScope();
      RPMExceptionMock expectedException = createRPMException(400025, mainPoolModule.getClass().getName());
      verifyLoadFromIDMustFail(mainPoolModule, wrongScope, expectedException);
   }

   /**
    * testSuccessLoadArrayFromIDModuleWithCorrectScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testSuccessLoadArrayFromIDModuleWithCorrectScope( )
         throws AssertionError, Exception
   {
      Pool mainPool = PoolFixture.createSaveFixture(this);
      PoolScope correctScope = new PoolScope();
      // A one-element Pool array whose only entry carries the ID, so element 0 of the result is
      // what gets checked.
      RPMObject[] obj = new Pool[] { new Pool(), };
      obj[0].setID(mainPool.getID());
      RPMObject[] rpmObject = loadArrayFromID(obj, correctScope);
      assertNotNull(rpmObject);
      assertNotNull(rpmObject[0]);
      assertTrue(rpmObject[0] instanceof Pool);
      PoolFixture.compare(mainPool, (Pool)rpmObject[0], correctScope);
   }

   /**
    * testFailureLoadArrayFromIDWithWrongScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testFailureLoadArrayFromIDWithWrongScope( )
         throws AssertionError, Exception
   {
      Pool mainPool = PoolFixture.createSaveFixture(this);
      ResourceScope wrongScope = new ResourceScope();
      RPMExceptionMock expectedException = createRPMException(400025, mainPool.getClass().getName());
      // The stored pool itself is wrapped in a one-element array for the array load.
      verifyLoadArrayFromIDMustFail(new RPMObject[] { mainPool, }, wrongScope, expectedException);
   }

   /**
    * testSuccessLoadFromXpathModuleWithCorrectScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testSuccessLoadFromXpathModuleWithCorrectScope( )
         throws AssertionError, Exception
   {
      Pool mainPool = PoolFixture.createSaveFixture(this);
      PoolScope correctScope = new PoolScope();
      // The query filters Pool by the saved ID; an ID of P1 gives /Pool[Id='P1']. The load itself
      // passes a null scope, and the empty PoolScope is used only for the comparison.
      RPMObject[] rpmObject = loadFromXpath("/Pool[Id='" + mainPool.getID() + "']", null);
      assertNotNull(rpmObject);
      assertTrue(rpmObject[0] instanceof Pool);
      PoolFixture.compare(mainPool, (Pool)rpmObject[0], correctScope);
   }

   /**
    * testFailureLoadFromXpathWithWrongScope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testFailureLoadFromXpathWithWrongScope( )
         throws AssertionError, Exception
   {
      Pool mainPool = PoolFixture.createSaveFixture(this);
      ResourceScope wrongScope = new ResourceScope();
      // The XPath failure expects the short class name from StringUtil.getShortClassName, whereas
      // the other failure tests expect the full name from getName.
      RPMExceptionMock expectedException = createRPMException(400025, StringUtil.getShortClassName(mainPool.getClass()));
      verifyLoadFromXpathMustFail("/Pool[Id='" + mainPool.getID() + "']", wrongScope, expectedException);
   }

}
