package com.ibm.rpm.client.junit.customfield.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.types.FieldInputType;

/**
 * <b>Validation tests for CustomFieldAssignment</b><br>
 * 
 * When an attribute value in a RPMObject is set to
 * a too high number of characters, an exception will be thrown.
 * According to the max number of characters defined in AttributeData all
 * attributes are tested to check that the validation work correctly.
 */
public class TestCustomFieldAssignmentValidation extends GenericValidation {
    private CustomFieldAssignment mainAssignment;
    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();

        // Create main objects
        mainAssignment = CustomFieldAssignmentFixture.createCustomFieldAssignment(
            "Resource", FieldInputType.Text, this);
    }
    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test case for failure when creating assignment with reference to wrong
     * parent (i.e <code>Datafield</code> category).
     *
     * The creation must fail, because of a reference constraint.
     *
     * @throws Exception
     */
    public void testFailureWithInvalidParent() throws Exception {
        // Can't set CFA with datafield category as an parent and a result
        // should be an error 400015
        DatafieldCategory wrongParent = new DatafieldCategory();
        // The placeholder ID keeps the parent from failing the missing-ID check (400017), so the
        // save must report the wrong parent type (400015) instead.
        wrongParent.setID("DUMMY_ID");
        mainAssignment.setParent(wrongParent);

        // now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions = {
        createRPMException(
                400015,
                mainAssignment.getClass().getName(),
                "parent",
                mainAssignment.getID()) };
        // Each failure test expects exactly the listed error code, field name and object ID; an
        // extra or different error fails the test.
        verifySaveMustFail(mainAssignment, null, expectedExceptions);
    }

    /**
     * Tests if a string with a length of 399 chars will be saved correctly
     * using the mainAssignment object.
     */
    public void testSuccessValidationMax() throws Exception {
       // 399 characters is the largest accepted value; testFailureValidation uses 400 to check the
       // limit from the other side.
       mainAssignment.setValue(getTestString(399));

       // The save must succeed and the reloaded assignment must match the local one, so the value
       // is also checked after the round trip.
       doTestSuccessfulSave(mainAssignment);
    }

    /**
     * Tests if null parameter for a set method is working correctly
     */
    public void testSuccessValidationNull() throws Exception {
      // A null value is accepted; it is both saved and compared after reload.
      mainAssignment.setValue(null);
      doTestSuccessfulSave(mainAssignment);
    }

    /**
     * Tests that the validation of CustomFieldAssignment fails for a value
     * exceeding the max of 399 chars.
     */
    public void testFailureValidation() throws Exception {
        // One character over the 399 limit must yield error 400001 on the value attribute.
        mainAssignment.setValue(getTestString(400));

        // Try to save data to RPM and excpect an error
        RPMExceptionMock[] expectedExceptions = {
           createRPMException(
                400001,
                mainAssignment.getClass().getName(),
                "value", mainAssignment.getID()) };

         verifySaveMustFail(mainAssignment, null, expectedExceptions);
     }

    /**
     * Tests if mandatory fields (customField) are specified.
     */
     public void testFailureWithoutMandatoryFields() throws Exception {
        // Can't set CFA without custom field reference and a result should be an error
        // 400006
        mainAssignment.setCustomField(null);

        // now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions = {
           createRPMException(
                400006,
                mainAssignment.getClass().getName(),
                "customField",
                mainAssignment.getID()) };
         // A missing custom field reference is a mandatory field error (400006), not a reference
         // error.
         verifySaveMustFail(mainAssignment, null, expectedExceptions);
     }

    /**
     * Test case for failure when creating assignment with no parent set.
     *
     * The creation must fail, because of a mandatory constraint.
     *
     * @throws Exception
     */
    public void testFailureWithoutParent() throws Exception {
        // Can't set CFA without parent reference and a result should be an error 400018
        mainAssignment.setParent(null);

        // Now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions = {
           createRPMException(
                400018,
                mainAssignment.getClass().getName(),
                "parent", mainAssignment.getID()) };

         // A null parent gives 400018, while a parent without an ID gives 400017; the two tests
         // cover both cases.
         verifySaveMustFail(mainAssignment, null, expectedExceptions);
     }

    /**
     * Tests failure when creating assignment with a parent that has no ID.
     * Similar to
     * <code>testFailureWithoutParent()</code> and
     * <code>testFailureWithInvalidParent()</code>.
     *
     * The creation must fail, because of a mandatory constraint.
     *
     * @throws Exception
     *             If an error occurs during the task execution.
     */
    public void testFailureWithoutParentID()
            throws Exception {
        // Can't set CFA with parent reference without ID and a result should
        // be an error 400017
        mainAssignment.getParent().setID(null);

        // now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(
                400017,
                mainAssignment.getClass().getName(),
                "parent", mainAssignment.getID()) };

         // The parent object is kept and only its ID is cleared, which is what sets this case
         // apart from testFailureWithoutParent.
         verifySaveMustFail(mainAssignment, null, expectedExceptions);
    }

    /**
     * Test case for failure when creating assignment with reference to wrong
     * custom field.
     *
     * The creation must fail, because of a reference constraint.
     * @throws Exception
     */
    public void testFailureWithInvalidCustomField() throws Exception {
        //create custom field and save it
        CustomField cf = CustomFieldFixture.createSaveCustomField("WBS", FieldInputType.Text, this);

        //assign the custom field of another context
        mainAssignment.setCustomField(cf);

        // Now try to save data which throws exception back
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(
                409003,
                mainAssignment.getClass().getName(),
                "customField", mainAssignment.getID()) };
        // The custom field belongs to the WBS context, while the assignment was created for
        // Resource, so the save must fail with 409003.
        verifySaveMustFail(mainAssignment, null, expectedExceptions);

    }

    /**
     * Dispatches the saveMustSucceed Operation and compares the reloaded object
     * with the saved one
     * @param mainAssignment aka the custom field assignment to save has to be successfully stored
     */
    private void doTestSuccessfulSave(CustomFieldAssignment mainAssignment) throws Exception {
        //Dispatch save
        saveMustSucceed(mainAssignment, CustomFieldAssignment.class, null);

        //Compare the saved data with validation result data
        CustomFieldAssignment reloadedAssignment =
        (CustomFieldAssignment)
            loadFromID(mainAssignment, null);

        // Assert objects are equal
        CustomFieldAssignmentFixture.compare(mainAssignment,
                reloadedAssignment);
    }
}
