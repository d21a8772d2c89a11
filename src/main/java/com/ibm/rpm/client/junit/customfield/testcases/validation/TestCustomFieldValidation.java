package com.ibm.rpm.client.junit.customfield.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceModuleFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.resource.scope.ResourceModuleScope;

/**
 * <b>Validation tests for CustomField</b><br>
 * 
 * <p>When an attribute value in a RPMObject is set to 
 * a too high number of characters, an exception will be thrown. 
 * According to the max number of characters defined in AttributeData all
 * attributes are tested to check that the validation work correctly.
 */
public class TestCustomFieldValidation extends GenericValidation {
    //CustomField Category
    private CustomFieldScope parentScope;
    private CustomFieldScope mainScope;
    private CustomFieldCategory parentCategory;
    private CustomField mainCustomField;
    private CustomField mainCustomField2;
    
    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();

        //Create fixtures
        parentScope = new CustomFieldScope();
        mainScope = new CustomFieldScope();
        // The scopes are linked both ways so doTestSuccessfulSave can get the parent scope from
        // mainScope.getParent().
        parentScope.setChildren(mainScope);
        mainScope.setParent(parentScope);
        ResourceModuleScope moduleScope = new ResourceModuleScope();
        // An empty custom field scope under the module scope makes the save return the module's
        // custom field categories together with their fields.
        moduleScope.setCustomFieldCategories(new CustomFieldScope());
        ResourceModule module = 
            ResourceModuleFixture.createFixture(moduleScope, this);
        //parent custom field category
        module = (ResourceModule)save(module, moduleScope).getRpmObject();
        // Only the first category returned by the save is used; the test assumes there is at least
        // one and that it has at least one child field.
        parentCategory = module.getCustomFieldCategories()[0];
        //main custom fields
        mainCustomField = module.getCustomFieldCategories()[0].getChildren()[0];
        // The parent is set again so the field points to the saved category object used for the
        // saves that follow.
        mainCustomField.setParent(parentCategory);
        // The second field uses Currency so the tests can give it a numeric default value.
        mainCustomField2 = 
            CustomFieldFixture.createCustomField(parentCategory,
                FieldInputType.Currency);
        //Add children
        parentCategory.setChildren(
        new CustomField[] {mainCustomField, mainCustomField2});
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        //delete is done via parents
        if (parentCategory != null) {
            // Deleting the category also deletes its fields; the null check covers a setUp that
            // failed before the category was set.
            delete(parentCategory);
        }
        super.tearDown();
    }

    /**
     * Test case for failure when creating custom field with reference to wrong 
     * parent (i.e <code>Datafield</code> category).
     * <p>
     * The creation must fail, because of a reference constraint.
     * @throws Exception
     */
    public void testFailureWithInvalidParent() throws Exception {
        //Can't set CF with datafield category as an parent and a result
        // should be an error 400015
        DatafieldCategory wrongParent = new DatafieldCategory();
        // The wrong parent has no ID, yet only error 400015 is expected, so the parent type has to
        // be checked on its own terms.
        mainCustomField.setParent(wrongParent);

        // now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions = {
        createRPMException(
        400015,
        mainCustomField.getClass().getName(),
        "parent",
        mainCustomField.getID())};

        verifySaveMustFail(mainCustomField, mainScope, expectedExceptions);
    }

    /**
     * Tests if a string with a length of 255 chars will be saved correctly
     * using the mainCustomField object.
     */
    public void testSuccessValidationMax() throws Exception {
        // 255 characters for the name and 50 for the default value are the largest accepted
        // lengths.
        mainCustomField.setName(getTestString(255));
        mainCustomField.setDefaultValue(getTestString(50));
        // 1e50 is accepted as the Currency default, while testFailureValidationMax uses 1e51 to
        // check the bound.
        mainCustomField2.setDefaultValue(new Double(1e50));
        // Only the first field is passed, but the whole parent category is saved, so the second
        // field's numeric default is saved too.
        doTestSuccessfulSave(mainCustomField);
    }

    /**
     * Tests if null parameter for a set method is working correctly
     */
    public void testSuccessValidationNull() throws Exception {
        mainCustomField.setName(null);
        // With input type Text, a null datafield category is allowed; the same null fails in
        // testFailureWithoutDatafieldTypeMandatoryFields only because that test sets Datafield.
        mainCustomField.setDatafieldCategory(null);
        mainCustomField.setDefaultValue(null);

        doTestSuccessfulSave(mainCustomField);
    }

    /**
     * Tests that the validation of CustomField fails for values
     * exceeding the max of 255 chars.
     */
    public void testFailureValidationMax() throws Exception {
        mainCustomField.setName(getTestString(256));
        // Even default value has to be valid!
        mainCustomField.setDefaultValue(getTestString(51));
        // An out-of-range number fails with 400003, while a string that is too long fails with
        // 400001.
        mainCustomField2.setDefaultValue(new Double(1e51));
        // Try to save data to RPM and expect an error
        RPMExceptionMock[] expectedExceptions =
        {
        createRPMException(
        400001,
        mainCustomField.getClass().getName(),
        "name", mainCustomField.getID()),
        
        createRPMException(
        400001,
        mainCustomField.getClass().getName(),
        "defaultValue", mainCustomField.getID()),
        
        createRPMException(
        400003,
        mainCustomField2.getClass().getName(),
        "defaultValue",mainCustomField2.getID())};

        // The category is saved instead of a single field, so errors from both child fields are
        // expected in one failed save.
        verifySaveMustFail(parentCategory, parentScope, expectedExceptions);
    }

    /**
     * Tests if mandatory fields (type) are specified.
     */
    public void testFailureWithoutMandatoryFields() throws Exception {
        // Can't set CF without type reference and a result should be an error
        // 400006
        mainCustomField.setInputType(null);
        // Removing the security group is not expected to cause an error; only the missing input
        // type is reported.
        mainCustomField.setSecurityGroup(null);

        // now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions =
            {
        createRPMException(
        400006,
        mainCustomField.getClass().getName(),
        "inputType", mainCustomField.getID())
        };
        verifySaveMustFail(mainCustomField, mainScope, expectedExceptions);
    }

    /**
     * Tests if mandatory fields (type, datafieldCategory) are specified.
     */
     public void testFailureWithoutDatafieldTypeMandatoryFields()
            throws Exception {
        
         mainCustomField.setInputType(FieldInputType.Datafield);
         // Can't set CF without datafieldCategory  and a result should be an error
         // 400006
         mainCustomField.setDatafieldCategory(null);
         // The default value is cleared so the missing datafield category is the only error
         // reported.
         mainCustomField.setDefaultValue(null);

         // now try to save data which throws exception back
         RPMExceptionMock[] expectedExceptions = {
           createRPMException(
                400006,
                mainCustomField.getClass().getName(),
                "datafieldCategory",
                mainCustomField.getID()) };

         verifySaveMustFail(mainCustomField, mainScope, expectedExceptions);
     }

    /**
     * Test case for failure when saving custom field with a datafieldCategory
     * that has no ID.
     * <p>
     * The creation must fail, because of a mandatory constraint.
     * @throws Exception
     */
    public void testFailureWithoutDatafieldTypeMandatoryID()
            throws Exception {
        // A datafield category object without an ID gives 400011 here, not the 400006 of a missing
        // category.
        mainCustomField.setInputType(FieldInputType.Datafield);
        // Can't set CF without datafieldCategory ID
        mainCustomField.setDatafieldCategory(new DatafieldCategory());
        // As above, clearing the default value keeps a default value error from being reported as
        // well.
        mainCustomField.setDefaultValue(null);

        // now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions = {
           createRPMException(
        400011,
        mainCustomField.getClass().getName(),
                "datafieldCategory", mainCustomField.getID()) };

         verifySaveMustFail(mainCustomField, mainScope, expectedExceptions);
     }

     /**
      * Tests failure when saving custom field with invalid default value.
      * 
      * Invalid means that field is reference-based and default value points to
      * a <code>Datafield</code> which does not exists in <code>
      * CustomField.datafieldCategory</code>.
      * 
      * @throws Exception if an unexpected error occurs.
      */
     public void testFailureInvalidDefaultValue() throws Exception {
        mainCustomField.setInputType(FieldInputType.Datafield);
        DatafieldCategory datafieldc = new DatafieldCategory();
        datafieldc.setID("NOT_EXISTING_ID");
        mainCustomField.setDatafieldCategory(datafieldc);
        // The category ID does not exist and the default is a plain string, so the only expected
        // error is 400014 on the default value.
        mainCustomField.setDefaultValue("String - Must be Datafield");

        // Now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(
                    400014,
                    mainCustomField.getClass().getName(),
                    "defaultValue",
                    mainCustomField.getID())};
        
         verifySaveMustFail(mainCustomField, mainScope, expectedExceptions);
     }

    /**
     * Test case for failure when creating custom field with no parent set.
     * <p>
     * The creation must fail, because of a mandatory constraint.
     * @throws Exception
     */
     public void testFailureWithoutParent() throws Exception {
         // Can't set CF without parent reference and a result should be an error
         // 400018.
         mainCustomField.setParent(null);

         // Now try to save data which throws exception back
         RPMExceptionMock[] expectedExceptions = {
           createRPMException(
                400018,
                mainCustomField.getClass().getName(),
                "parent", mainCustomField.getID()) };

         verifySaveMustFail(mainCustomField, mainScope, expectedExceptions);
     }

    /**
     * Test case for failure when creating custom field with no parent id set.
     * <p>
     * The creation must fail, because of a mandatory constraint.
     * @throws Exception
     */
     public void testFailureWithoutParentID() throws Exception {
         // Can't set CF with parent reference without ID and a result should
        // be an error 400017
         CustomFieldCategory parent = new CustomFieldCategory();
         // A newly created category without an ID stands in as a parent that has no ID and should
         // give 400017.
         mainCustomField.setParent(parent);

         // Now try to save data which throws exception back
         RPMExceptionMock[] expectedExceptions = {
            createRPMException(
                400017,
                mainCustomField.getClass().getName(),
                "parent", mainCustomField.getID()) };

         verifySaveMustFail(mainCustomField, mainScope, expectedExceptions);
     }

    /**
     * Saves the parent category of the given custom field, which must
     * succeed, and compares it with the reloaded category
     * @param customField the custom field whose parent category is saved
     */
    private void doTestSuccessfulSave(CustomField customField) throws Exception {
        //Dispatch save
        CustomFieldCategory parentCustomField =
            (CustomFieldCategory)customField.getParent();
        // This local shadows the parentScope field but reads the same scope through the link set
        // up in setUp.
        CustomFieldScope parentScope =
            (CustomFieldScope)mainScope.getParent();
        // The saved category replaces the local one, so the comparison below uses the server's
        // copy on both sides.
        parentCustomField = (CustomFieldCategory)
            saveMustSucceed(
                parentCustomField, CustomFieldCategory.class, parentScope);

        //Compare the saved data with validation result data
        CustomFieldCategory reloadedParent =
            (CustomFieldCategory)
                loadFromID(parentCustomField, parentScope);

        // Both objects are compared using the same parent scope that was used to save and reload
        // them.
        CustomFieldFixture.assertEquals(
            parentCustomField, reloadedParent, parentScope);
    }
}
