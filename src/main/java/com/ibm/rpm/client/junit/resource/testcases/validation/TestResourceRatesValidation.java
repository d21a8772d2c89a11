package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Test the Resource rates validation
 * 
 */
public class TestResourceRatesValidation extends GenericValidation {

   /**
    * Scope for all tests
    */
   private ResourceScope mainScope;

   /**
    * The parent of all tested Resource
    */
   private Pool parentPool;

   /**
    * Resource object for test
    */
   private Resource mainResource;

   /**
    * The rates of the Resource object provided by the fixture
    */
   private ResourceRates mainRates;

   /**
    * @see junit.framework.TestCase#setUp()
    */
   public void setUp() throws Exception {
      super.setUp();
      // Scope loading the rates
      mainScope = new ResourceScope();
      // The rates must be in the scope so the fixture fills them and the loaded resource carries
      // them for comparison.
      mainScope.setRates(true);
      // Generate a valid fixture
      parentPool = PoolFixture.createSaveFixture(this);
      mainResource = ResourceFixture.createFixture(parentPool, mainScope, this);
      // The parent is set again on the resource before any save, so every save in these tests
      // points at the pool saved above.
      mainResource.setParent(parentPool);
      // Keep the rates of the fixture
      mainRates = mainResource.getRates();
   }

   /**
    * @see junit.framework.TestCase#tearDown()
    */
   public void tearDown() throws Exception {
      super.tearDown();
   }

   /**
    * Nominal case to test maximum values for all double in the rates section
    * object with valid data
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testSuccessValidationMax() throws AssertionError, Exception {
      // The largest accepted value, 99,999,999,999.99, is just below the 1E11 that the failure
      // test uses, so together the two tests pin the upper limit.
      mainRates.setRegularCostPerHour(new Double(9.999999999999E10));
      mainRates.setSellingRatePerHour(new Double(9.999999999999E10));
      mainRates.setSpecialCostPerHour(new Double(9.999999999999E10));
      mainRates.setSpecialSellingRatePerHour(new Double(9.999999999999E10));
      // Save with the fixture
      mainResource = (Resource) saveMustSucceed(mainResource, Resource.class,
            mainScope);
      // Compare object with deep contains hierarchy
      StringBuffer sb = new StringBuffer("/Resource[id='");
      // The load uses an XPath keyed on the saved identifier, for example /Resource[id='42'], so
      // only the resource just saved is matched.
      sb.append(mainResource.getID());
      sb.append("']");
      RPMObject[] rpmObjects = loadFromXpath(sb.toString(), mainScope);
      assertNotNull(rpmObjects);
      // Only the first match is checked because the identifier should single out one resource.
      assertTrue(rpmObjects[0] instanceof Resource);
      assertNotNull(((Resource) rpmObjects[0]).getRates());
      ResourceFixture
            .compare(mainResource, (Resource) rpmObjects[0], mainScope);
   }

   /**
    * Nominal case to test minimum values for all double in the rate section
    * object with valid data
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testSuccessValidationMin() throws AssertionError, Exception {
      // Zero is the lowest value that must be accepted; the failure test uses minus 0.01 just
      // below it.
      mainRates.setRegularCostPerHour(new Double(0.0));
      mainRates.setSellingRatePerHour(new Double(0.0));
      mainRates.setSpecialCostPerHour(new Double(0.0));
      mainRates.setSpecialSellingRatePerHour(new Double(0.0));
      // Save with the fixture
      mainResource = (Resource) saveMustSucceed(mainResource, Resource.class,
            mainScope);
      // Compare object with deep contains hierarchy
      StringBuffer sb = new StringBuffer("/Resource[id='");
      sb.append(mainResource.getID());
      sb.append("']");
      RPMObject[] rpmObjects = loadFromXpath(sb.toString(), mainScope);
      assertNotNull(rpmObjects);
      assertTrue(rpmObjects[0] instanceof Resource);
      assertNotNull(((Resource) rpmObjects[0]).getRates());
      ResourceFixture
            .compare(mainResource, (Resource) rpmObjects[0], mainScope);
   }

   /**
    * Nominal case to test invalid maximum values for all double in the rate
    * section object
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testFailureValidationMax() throws AssertionError, Exception {
      // 1E11 is the first value past the accepted maximum, so each of the four rate fields gives
      // the out of range code.
      mainRates.setRegularCostPerHour(new Double(1E11));
      mainRates.setSellingRatePerHour(new Double(1E11));
      mainRates.setSpecialCostPerHour(new Double(1E11));
      mainRates.setSpecialSellingRatePerHour(new Double(1E11));
      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
            createRPMException(400003, mainRates
                  .getClass().getName(), "regularCostPerHour", mainRates
                  .getID()),
            createRPMException(400003, mainRates
                  .getClass().getName(), "sellingRatePerHour", mainRates
                  .getID()),
            createRPMException(400003, mainRates
                  .getClass().getName(), "specialCostPerHour", mainRates
                  .getID()),
            createRPMException(400003, mainRates
                  .getClass().getName(), "specialSellingRatePerHour",
                  mainRates.getID()) };
      // Save with the fixture
      verifySaveMustFail(mainResource, mainScope, expectedExceptions);
   }

   /**
    * Nominal case to test invalid minimum values for all double in the rate
    * section object
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testFailureValidationMin() throws AssertionError, Exception {
      // A rate of minus 0.01 is the smallest step below zero, so it shows that any negative rate
      // fails with the out of range code.
      mainRates.setRegularCostPerHour(new Double(-0.01));
      mainRates.setSellingRatePerHour(new Double(-0.01));
      mainRates.setSpecialCostPerHour(new Double(-0.01));
      mainRates.setSpecialSellingRatePerHour(new Double(-0.01));
      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
            createRPMException(400003, mainRates
                  .getClass().getName(), "regularCostPerHour",
                  mainRates.getID()),
            createRPMException(400003, mainRates
                  .getClass().getName(), "sellingRatePerHour",
                  mainRates.getID()),
            createRPMException(400003, mainRates
                  .getClass().getName(), "specialCostPerHour",
                  mainRates.getID()),
            createRPMException(400003, mainRates
                  .getClass().getName(), "specialSellingRatePerHour",
                  mainRates.getID()) };
      // Save with the fixture
      verifySaveMustFail(mainResource, mainScope, expectedExceptions);
   }

}
