/*
 * Drives validation scenarios for a Scorecard that is saved through its module. Subclasses call
 * setUp with a module, a save scope and the scorecard, then invoke one scenario method per test.
 * Each scenario changes the shared scorecard. It then either saves the module and reloads the
 * scorecard by ID through an XPath query to compare it, or expects the save to fail with a given
 * set of mocked error codes. The boundary scenarios fix the limits: name length 255, description
 * length 250, and weight from 1 to 9999.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.Scorecard;

public abstract class AbstractTestScorecardValidation extends GenericValidation {
   private Scorecard scorecard;
   private AbstractModule module;
   private RPMObjectScope scope;

   /**
    * Must run before any scenario, since every scenario reads the three fields stored here;
    * super.setUp() runs first so the base test state exists before they are assigned.
    */
   public void setUp(AbstractModule module, RPMObjectScope scope, Scorecard scorecard) throws Exception {
      super.setUp();
      this.module = module;
      this.scope = scope;
      this.scorecard = scorecard;
   }

   public void tearDown() throws Exception {
      super.tearDown();
   }

   /**
    * Saves the bare scorecard with a null scope instead of saving the module, so the save is
    * expected to report error 400018 on the parent field plus error 400070 for the scorecard
    * class.
    */
   protected void insertWithoutModule() throws AssertionError, Exception {
      scorecard.setName(getTestString(255));

      RPMExceptionMock ex1 = createRPMException(400018, scorecard.getClass().getName(), "parent", scorecard.getID());
      RPMExceptionMock ex2 = createRPMException(400070, scorecard.getClass().getName());
      verifySaveMustFail(scorecard, null, new RPMExceptionMock[] {ex1, ex2});
   }

   /**
    * Sets no name, so it relies on the scorecard given to setUp having none; saving the module
    * must then fail with exactly one error, 400006 on the name field.
    */
   protected void insertWithoutMandatoryFields() throws AssertionError, Exception {
      RPMExceptionMock ex1 = createRPMException(400006, scorecard.getClass().getName(), "name", scorecard.getID());
      verifySaveMustFail(module, scope, new RPMExceptionMock[] {ex1});
   }

   protected void insertSuccess() throws AssertionError, Exception {
      scorecard.setName(HelperTestUtilities.createName());
      scorecard.setDescription(getTestString(250));
      module = (AbstractModule) saveMustSucceed(module, AbstractModule.class, scope);
      // The query is built from the ID held by the scorecard given to setUp, and only the first
      // result is checked; an empty array would stop at objects[0] with an index exception rather
      // than an assertion.
      RPMObject[] objects = loadFromXpath("/Scorecard[id='" + scorecard.getID() + "']", null);
      assertNotNull(objects);
      assertTrue(objects[0] instanceof Scorecard);
      ScorecardFixture.compare(scorecard, objects[0], null);
   }

   //max valid values
   protected void successValidationMax() throws AssertionError, Exception {
      scorecard.setName(getTestString(255));
      scorecard.setDescription(getTestString(250));
      scorecard.setWeight(new Integer(9999));
      module = (AbstractModule) saveMustSucceed(module, AbstractModule.class, scope);
      RPMObject[] objects = loadFromXpath("/Scorecard[id='" + scorecard.getID() + "']", null);
      assertNotNull(objects);
      assertTrue(objects[0] instanceof Scorecard);
      ScorecardFixture.compare(scorecard, objects[0], null);
   }

   //max invalid values
   protected void failureValidationMax() throws AssertionError, Exception {
      // Each value sits one past its limit (name 256, description 251, weight 10000), so three
      // errors are expected: 400001 for each string that is too long and 400003 for the weight.
      scorecard.setName(getTestString(256));
      scorecard.setDescription(getTestString(251));
      scorecard.setWeight(new Integer(10000));

      RPMExceptionMock ex1 = createRPMException(400001, scorecard.getClass().getName(), "name", scorecard.getID());
      RPMExceptionMock ex2 = createRPMException(400001, scorecard.getClass().getName(), "description", scorecard.getID());
      RPMExceptionMock ex3 = createRPMException(400003, scorecard.getClass().getName(), "weight", scorecard.getID());
      verifySaveMustFail(module, scope, new RPMExceptionMock[] {ex1, ex2, ex3});
   }

   //min valid values
   protected void successValidationMin() throws AssertionError, Exception {
      scorecard.setName(getTestString(255));
      scorecard.setWeight(new Integer(1));
      module = (AbstractModule) saveMustSucceed(module, AbstractModule.class, scope);
      RPMObject[] objects = loadFromXpath("/Scorecard[id='" + scorecard.getID() + "']", null);
      assertNotNull(objects);
      assertTrue(objects[0] instanceof Scorecard);
      ScorecardFixture.compare(scorecard, objects[0], null);
   }

   //min invalid values
   protected void failureValidationMin() throws AssertionError, Exception {
      // Lower bounds: an empty name gives 400073 and a weight of 0 gives 400003, while a weight of
      // 1 is accepted in successValidationMin.
      scorecard.setName("");
      scorecard.setWeight(new Integer(0));
      RPMExceptionMock ex1 = createRPMException(400003, scorecard.getClass().getName(), "weight", scorecard.getID());
      RPMExceptionMock ex2 = createRPMException(400073, scorecard.getClass().getName(), "name", scorecard.getID());
      verifySaveMustFail(module, scope, new RPMExceptionMock[] {ex1, ex2});
   }

   //check if default values are populated on the insert
   protected void defaultValuesInsert() throws AssertionError, Exception {
      scorecard.setName(getTestString(255));

      module = (AbstractModule) saveMustSucceed(module, AbstractModule.class, scope);
      RPMObject[] objects = loadFromXpath("/Scorecard[id='" + scorecard.getID() + "']", null);
      assertNotNull(objects);
      assertTrue(objects[0] instanceof Scorecard);
      Scorecard data = (Scorecard) objects[0];
      assertNotNull(scorecard.getWeight());
      assertNotNull(scorecard.getProbabilityType());
      assertNotNull(scorecard.getActive());

      // Saves the reloaded copy back unchanged with no scope, then reloads again, so the
      // comparison checks that the defaulted values survive a second save.
      data = (Scorecard) saveMustSucceed(data, Scorecard.class, null);
      objects = loadFromXpath("/Scorecard[id='" + scorecard.getID() + "']", null);
      assertNotNull(objects);
      assertTrue(objects[0] instanceof Scorecard);
      ScorecardFixture.compare(scorecard, objects[0], null);
   }

   //update default values to null
   protected void defaultValuesUpdateToNull() throws AssertionError, Exception {
      scorecard.setName(getTestString(255));

      module = (AbstractModule) saveMustSucceed(module, AbstractModule.class, scope);
      RPMObject[] objects = loadFromXpath("/Scorecard[id='" + scorecard.getID() + "']", null);
      assertNotNull(objects);
      assertTrue(objects[0] instanceof Scorecard);
      Scorecard data = (Scorecard) objects[0];
      assertNotNull(scorecard.getWeight());
      assertNotNull(scorecard.getProbabilityType());
      assertNotNull(scorecard.getActive());

      // Clears on the reloaded copy the three fields that the insert filled with defaults; saving
      // it must then fail with 400065 once for each of weight, probabilityType and active.
      data.setWeight(null);
      data.setProbabilityType(null);
      data.setActive(null);

      RPMExceptionMock ex1 = createRPMException(400065, data.getClass().getName(), "weight", data.getID());
      RPMExceptionMock ex2 = createRPMException(400065, data.getClass().getName(), "probabilityType", data.getID());
      RPMExceptionMock ex3 = createRPMException(400065, data.getClass().getName(), "active", data.getID());
      verifySaveMustFail(data, null, new RPMExceptionMock[] {ex1, ex2, ex3});
   }
}
