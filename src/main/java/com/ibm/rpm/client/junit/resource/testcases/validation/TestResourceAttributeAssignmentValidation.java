package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceAttributeAssignmentFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Test Resource Attribute Assignment objects validation constraints
 * 
 */
public class TestResourceAttributeAssignmentValidation extends GenericValidation {

   /**
    * Main test scope
    */
   private ResourceScope mainScope;

   /**
    * Resource holding the tested assignments
    */
   private Resource mainResource;

   /**
    * The resource competencies
    */
   private ResourceAttributeAssignment[] competencies;

   /**
    * The resource skills
    */
   private ResourceAttributeAssignment[] skills;

   /**
    * The parent pool to use for all cases
    */
   private Pool parentPool;

   /**
    * @see junit.framework.TestCase#setUp()
    */
   public void setUp() throws Exception {
      super.setUp();
      mainScope = new ResourceScope();
      // Both assignment kinds must be in the scope, or the fixture and later saves and loads would
      // leave the competency and skill arrays unset and the tests could not reach element zero.
      mainScope.setCompetencyAttributeAssignments(true);
      mainScope.setSkillAttributeAssignments(true);
      parentPool = PoolFixture.createSaveFixture(this);
      mainResource = ResourceFixture.createFixture(parentPool, 1, mainScope,
            this);
      // Check the fixture
      assertNotNull(mainResource.getCompetencyAttributeAssignments());
      assertNotNull(mainResource.getSkillAttributeAssignments());
      // Every test works on element zero of each array, so these checks fail the setup early
      // instead of letting a test throw on an empty array or a null entry.
      assertNotNull(mainResource.getCompetencyAttributeAssignments()[0]);
      assertNotNull(mainResource.getSkillAttributeAssignments()[0]);
      // The mandatory field test expects the proficiency level to be reported as cleared, which
      // only means something if the fixture filled it in first.
      assertNotNull(mainResource.getCompetencyAttributeAssignments()[0]
            .getProficiencyLevel());
      assertNotNull(mainResource.getSkillAttributeAssignments()[0]
            .getProficiencyLevel());
      // These arrays are taken from the resource, so changes made to their entries by a test are
      // carried along when the whole resource is saved.
      competencies = mainResource.getCompetencyAttributeAssignments();
      skills = mainResource.getSkillAttributeAssignments();
   }

   /**
    * @see junit.framework.TestCase#tearDown()
    */
   public void tearDown() throws Exception {
      super.tearDown();
   }

   /**
    * Nominal case to test without parent object reference
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testFailureWithoutParent() throws AssertionError, Exception {
      // Set the reference to null
      competencies[0].setParent(null);
      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = {createRPMException(
            400018, competencies[0]
                  .getClass().getName(), "parent", competencies[0].getID())};
      // Save with the fixture
      verifySaveMustFail(competencies[0], null, expectedExceptions);
   }

   /**
    * Nominal case to test with a parent object of the wrong type
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testFailureWithInvalidParent() throws AssertionError, Exception {
      // Set a parent of the wrong type
      ClientCostCenter wrongParent = new ClientCostCenter();
      // The parent is set to an object of another type rather than to null, so the expected error
      // is the wrong type code and not the missing parent code used in the test above.
      competencies[0].setParent(wrongParent);
      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = {createRPMException(
            400015, competencies[0]
                  .getClass().getName(), "parent", competencies[0].getID())};
      // Save with the fixture
      verifySaveMustFail(competencies[0], null, expectedExceptions);
   }

   /**
    * Nominal case to test without specifying any object mandatory fields
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testFailureWithoutMandatoryFields() throws AssertionError,
         Exception {
      // Save first and take the assignments of the saved resource
      mainResource = (Resource) saveMustSucceed(mainResource, Resource.class,
            mainScope);
      // The resource is saved first so the assignments carry the identifiers given on save; the
      // expected exceptions name these identifiers, so the arrays must be read again from the
      // returned resource.
      competencies = mainResource.getCompetencyAttributeAssignments();
      skills = mainResource.getSkillAttributeAssignments();

      // Clear the mandatory fields of the competency
      competencies[0].setProficiencyLevel(null);
      // Clearing experience and preference rank as well as proficiency level means six errors are
      // expected, three for the competency and three for the skill, each reported with its own
      // field name.
      competencies[0].setExperience(null);
      competencies[0].setPreferenceRank(null);

      // Clear the mandatory fields of the skill
      skills[0].setProficiencyLevel(null);
      skills[0].setExperience(null);
      skills[0].setPreferenceRank(null);

      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
            createRPMException(400011,
                  competencies[0].getClass().getName(), "proficiencyLevel",
                  competencies[0].getID()),
            createRPMException(400011,
                  competencies[0].getClass().getName(), "experience",
                  competencies[0].getID()),
            createRPMException(400011,
                  competencies[0].getClass().getName(), "preferenceRank",
                  competencies[0].getID()),
            createRPMException(400011,
                  skills[0].getClass().getName(), "proficiencyLevel",
                  skills[0].getID()),
            createRPMException(400011,
                  skills[0].getClass().getName(), "experience",
                  skills[0].getID()),
            createRPMException(400011,
                  skills[0].getClass().getName(), "preferenceRank",
                  skills[0].getID())};
      // Save with the fixture
      verifySaveMustFail(mainResource, mainScope, expectedExceptions);
   }

   /**
    * Nominal case to test a valid competency
    * <li>Try to save this object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testSuccessValidationCompetencies() throws AssertionError,
         Exception {
      // Set all none mandatory fields
      competencies[0].setDefaultFlag(new Integer(1));
      // Fifty characters is taken here as the longest text that must still save; the failure test
      // uses fifty one to go just past that limit.
      competencies[0].setDescription(getTestString(50));
      competencies[0].setLastUsedLocation(getTestString(50));
      competencies[0].setMandatoryDetails(getTestString(50));
      // A flag value of 1 must be accepted, while the failure test uses 2 to get the out of range
      // code.
      competencies[0].setStrategicFlag("1");

      // Save with the fixture
      mainResource = (Resource) saveMustSucceed(mainResource, Resource.class,
            mainScope);
      // Compare object with deep contains hierarchy
      RPMObject obj = new Resource();
      // A fresh object holding only the identifier is loaded so the comparison checks what was
      // stored, not the instance that was sent.
      obj.setID(mainResource.getID());
      RPMObject rpmObject = loadFromID(obj, mainScope);
      assertNotNull(rpmObject);
      assertTrue(rpmObject instanceof Resource);
      ResourceAttributeAssignmentFixture.compare(mainResource
            .getCompetencyAttributeAssignments(), ((Resource) rpmObject)
            .getCompetencyAttributeAssignments());
   }

   /**
    * Nominal case to test a valid skill
    * <li>Try to save this object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testSuccessValidationSkills() throws AssertionError, Exception {
      // Set all none mandatory fields
      skills[0].setDefaultFlag(new Integer(1));
      // Same limits as the competency case: fifty characters and flag values of 1 must be
      // accepted.
      skills[0].setDescription(getTestString(50));
      skills[0].setLastUsedLocation(getTestString(50));
      skills[0].setMandatoryDetails(getTestString(50));
      skills[0].setStrategicFlag("1");
      // Save with the fixture
      mainResource = (Resource) saveMustSucceed(mainResource, Resource.class,
            mainScope);
      // Compare object with deep contains hierarchy
      RPMObject obj = new Resource();
      obj.setID(mainResource.getID());
      RPMObject rpmObject = loadFromID(obj, mainScope);
      assertNotNull(rpmObject);
      assertTrue(rpmObject instanceof Resource);
      ResourceAttributeAssignmentFixture.compare(mainResource
            .getSkillAttributeAssignments(), ((Resource) rpmObject)
            .getSkillAttributeAssignments());
   }

   /**
    * Nominal case to test a competency with invalid none mandatory fields
    * <li>Try to save this object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testFailureValidationCompetencies() throws AssertionError,
         Exception {
      // Set all none mandatory fields
      competencies[0].setDefaultFlag(new Integer(2));
      // Each text field at fifty one characters gives the length error code and each flag at 2
      // gives the out of range code, so five errors are expected in total.
      competencies[0].setDescription(getTestString(51));
      competencies[0].setLastUsedLocation(getTestString(51));
      competencies[0].setMandatoryDetails(getTestString(51));
      competencies[0].setStrategicFlag("2");
      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
            createRPMException(400001, competencies[0]
                  .getClass().getName(), "description", competencies[0]
                  .getID()),
            createRPMException(400001, competencies[0]
                  .getClass().getName(), "lastUsedLocation", competencies[0]
                  .getID()),
            createRPMException(400001, competencies[0]
                  .getClass().getName(), "mandatoryDetails", competencies[0]
                  .getID()),
            createRPMException(400003, competencies[0]
                  .getClass().getName(), "defaultFlag", competencies[0].getID()),
            createRPMException(400003, competencies[0]
                  .getClass().getName(), "strategicFlag", competencies[0]
                  .getID())};
      // Save with the fixture
      verifySaveMustFail(mainResource, mainScope, expectedExceptions);
   }

   /**
    * Nominal case to test a skill with invalid none mandatory fields
    * <li>Try to save this object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testFailureValidationSkills() throws AssertionError, Exception {
      // Set all none mandatory fields
      skills[0].setDefaultFlag(new Integer(2));
      // The skill gets the same over the limit values as the competency test, so the same five
      // field errors are expected, reported for the skill.
      skills[0].setDescription(getTestString(51));
      skills[0].setLastUsedLocation(getTestString(51));
      skills[0].setMandatoryDetails(getTestString(51));
      skills[0].setStrategicFlag("2");
      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
            createRPMException(400001, skills[0]
                  .getClass().getName(), "description", skills[0].getID()),
            createRPMException(400001, skills[0]
                  .getClass().getName(), "lastUsedLocation", skills[0].getID()),
            createRPMException(400001, skills[0]
                  .getClass().getName(), "mandatoryDetails", skills[0].getID()),
            createRPMException(400003, skills[0]
                  .getClass().getName(), "defaultFlag", skills[0].getID()),
            createRPMException(400003, skills[0]
                  .getClass().getName(), "strategicFlag", skills[0].getID())};
      // Save with the fixture
      verifySaveMustFail(mainResource, mainScope, expectedExceptions);
   }
}
