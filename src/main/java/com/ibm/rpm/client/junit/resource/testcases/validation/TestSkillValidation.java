package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.SkillFixture;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

/**
 * Test the Skill object validation
 * 
 */
public class TestSkillValidation extends GenericValidation {

   /**
    * The scope used
    */
   private ResourceAttributeScope mainScope;

   /**
    * Number of classification to generate
    */
   private int nbClassifications = 1;

   /**
    * Number of skills to generate per classification
    */
   private int nbSkillsByClass = 2;

   /**
    * Number of proficiency levels to generate per skill
    */
   private int nbProficiencyLevelsBySkill = 2;

   /**
    * Category used by the skill validation
    */
   ResourceAttributeSkillCategory mainCategory;

   /**
    * @see TestCase#setUp()
    */
   public void setUp() throws Exception {
      // The scope and the fixture use the same counts, one classification with two skills each
      // having two proficiency levels, so the scope loads exactly what the fixture created.
      super.setUp();
      mainScope = SkillFixture.createScope(nbClassifications, nbSkillsByClass,
            nbProficiencyLevelsBySkill);
      // Every test changes only the first proficiency level of the first skill of the first
      // classification, so the fixture must make at least one of each.
      mainCategory = SkillFixture.createFixture(nbClassifications, nbSkillsByClass,
            nbProficiencyLevelsBySkill, mainScope, this);
   }

   /**
    * @see TestCase#tearDown()
    */
   public void tearDown() throws Exception {
      super.tearDown();
   }

   /**
    * Nominal case to test overriding the proficiency level name with 
    * valid data
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testSuccessWithWarningForOverridenName() throws AssertionError, Exception {
      // Set the name with 50 characters
      mainCategory.getClassifications()[0].getAttributes()[0]
            .getProficiencyLevels()[0].setName(getTestString(50));
      // Prepare the vector exception
      RPMExceptionMock[] expectedWarnings = { createRPMException(
            403501, mainCategory
                  .getClassifications()[0].getAttributes()[0] 
                  .getProficiencyLevels()[0].getClass().getName(), "name",
                  null) };
      // Save with the fixture
      verifySaveMustFail(mainCategory, mainScope, null, expectedWarnings);
   }
   
   /**
    * Nominal case to test a none mandatory field with invalid data
    * <li>Try to save the object and verify correct behavior has occurred
    * 
    * @throws AssertionError
    *            In case of error
    * @throws Exception
    *            In case of error
    */
   public void testFailureValidation() throws AssertionError, Exception {
      // Set the name with 51 characters
      mainCategory.getClassifications()[0].getAttributes()[0]
            .getProficiencyLevels()[0].setName(getTestString(51));

      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = { createRPMException(
            400001, mainCategory.getClassifications()[0]
                  .getAttributes()[0].getProficiencyLevels()[0].getClass()
                  .getName(), "name", null) };
      // Save with the fixture
      verifySaveMustFail(mainCategory, mainScope, expectedExceptions);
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
      // Clear the mandatory fields
      mainCategory.getClassifications()[0].getAttributes()[0]
            .getProficiencyLevels()[0].setName(null);
      // An empty proficiency level object is set here instead of null, and only the proficiency
      // level field is expected in the error, while the cleared name gives no error of its own.
      mainCategory.getClassifications()[0].getAttributes()[0]
            .getProficiencyLevels()[0].setProficiencyLevel(new ProficiencyLevel());

      // Prepare the vector exception
      RPMExceptionMock[] expectedExceptions = { createRPMException(
            400011, mainCategory
                  .getClassifications()[0].getAttributes()[0]
                  .getProficiencyLevels()[0].getClass().getName(),
            "proficiencyLevel", null) };
      // Save with the fixture
      verifySaveMustFail(mainCategory, mainScope, expectedExceptions);
   }

}
