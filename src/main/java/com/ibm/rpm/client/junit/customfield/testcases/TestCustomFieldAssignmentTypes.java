/*
 * Tests saving, updating, deleting and loading by XPath of custom field assignments on a
 * "Resource" parent, one test per input type. Each test gets an assignment with its custom field
 * and parent from CustomFieldAssignmentFixture and sets a value suited to the type. It then hands
 * the assignment to saveLoadCompare, which is given this controller and does the round trip.
 * Update tests save once with a first value, change it, and call saveLoadCompare again, so the
 * second save acts on an already stored assignment.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;

/**
 * For CRUD operations with custom field assignment depending on:
 * cf.inputType
 * cfa.value
 */
public class TestCustomFieldAssignmentTypes extends ClientTestController {
    /**
     * setUp()
     */
    protected void setUp() throws Exception {
        // setUp only logs and defers to the controller. Every test creates its own assignment
        // through the fixture.
        logger.info("setUp");

        super.setUp();
    }

    /**
     * tearDown()
     */
    public void tearDown() throws Exception {
        logger.info("tearDown");
        super.tearDown();
    }

    /**
     * testSaveLoad_Text
     */
    public void testSaveLoad_Text() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Text, this);
        // The value's Java type follows the input type in each test: a String for Text, a boolean
        // for Checkbox, a date from DateUtil, an Integer for Numeric, a Double for Currency.
        acf.setValue("ABC");
        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testSaveLoad_CheckBoxTrue
     */
    public void testSaveLoad_CheckBoxTrue() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Checkbox, this);
        acf.setValue(true);
        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testSaveLoad_CheckBoxFalse
     */
    public void testSaveLoad_CheckBoxFalse() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Checkbox, this);
        acf.setValue(false);
        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testSaveLoad_Date
     */
    public void testSaveLoad_Date() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Date, this);
        // The date string goes through DateUtil.convertToCalendarNoTime. As the method name says,
        // the value holds no time of day for the save-load comparison to disagree on.
        acf.setValue(DateUtil.convertToCalendarNoTime("2067-09-11"));
        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testSaveLoad_Numeric
     */
    public void testSaveLoad_Numeric() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Numeric, this);
        acf.setValue(new Integer(100));
        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testSaveLoad_Currency
     */
    public void testSaveLoad_Currency() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Currency, this);
        acf.setValue(new Double(100.001));
        // The value has three decimal places. The round trip in saveLoadCompare decides whether
        // that precision survives storage.
        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testSaveLoad_Datafield
     */
    public void testSaveLoad_Datafield() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Datafield, this);
        // No value is set here, so the test round-trips whatever value the fixture gave the
        // assignment for a Datafield type.
        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testUpdate_Text method
     */
    public void testUpdate_Text() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Text, this);
        acf.setValue("ABC");
        // The first save stores the initial value. Changing it afterwards on the same object makes
        // the save inside saveLoadCompare an update rather than a create.
        save(acf, null);
        acf.setValue("BCD");

        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testUpdate_Checkbox method
     */
    public void testUpdate_Checkbox() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Checkbox, this);
        acf.setValue(false);
        save(acf, null);
        acf.setValue(true);

        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testUpdate_Date method
     */
    public void testUpdate_Date() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Date, this);
        acf.setValue(DateUtil.convertToCalendarNoTime("2067-09-11"));
        save(acf, null);
        acf.setValue(DateUtil.convertToCalendarNoTime("2057-08-10"));

        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testUpdate_Numeric method
     */
    public void testUpdate_Numeric() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Numeric, this);
        acf.setValue(new Integer(123));
        save(acf, null);
        acf.setValue(new Integer(456));

        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testUpdate_Currency method
     */
    public void testUpdate_Currency() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Currency, this);
        acf.setValue(new Double(123.321));
        save(acf, null);
        acf.setValue(new Double(321.123));

        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testUpdate_Datafield method
     */
    public void testUpdate_Datafield() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Datafield, this);
        // The value from the first createDatafieldRTF call is not assigned before the first save,
        // so that save stores the fixture's own value. The value created next, with argument
        // "5582", is the one set on acf and compared.
        DatafieldRTF value = DatafieldFixture.createDatafieldRTF("5581");
        save(acf, null);
        value = DatafieldFixture.createDatafieldRTF("5582");
        acf.setValue(value);

        CustomFieldAssignmentFixture.saveLoadCompare(acf, this);
    }

    /**
     * testDelete method
     */
    public void testDelete() throws Exception {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Text, this);
        acf.setValue("ABC");

        // The object returned from save is what gets deleted and then reloaded, rather than acf.
        CustomFieldAssignment saved = (CustomFieldAssignment) save(acf,
                                                                   null).getRpmObject();

        // associate the object with its parent, which manages the deletion:
        saved.setParent(acf.getParent());

        // delete
        delete(saved);

        // check: this object should not be loaded anymore,
        // either null is returned or an exception is thrown
        try {
            // Both outcomes pass: loadFromID returning null, or throwing RPMException. Any other
            // exception still fails the test.
            assertNull("Deleted object should be null or throw an exception",
                       loadFromID(saved, null));
        } catch (RPMException e) {
            // an exception also means the object is deleted
        }
    }

    /**
     * <p>test method to load the RPMObject by an xpath query
     * @throws Exception
     */
    public void testXPathLoad() throws Exception {
        // create
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Text, this);
        acf.setValue("ABC");
        // The return value of save is ignored. The query below takes the ID from acf itself, so it
        // depends on acf having an ID after the save.
        save(acf, null);

        // load
        RPMObject[] rpmObjects = loadFromXpath("/CustomFieldAssignment[Id='" +
                acf.getID() + "']",
                                               null);

        // The query filters on a single Id. With an ID of 42, for example, it becomes
        // /CustomFieldAssignment[Id='42'], and exactly one assignment must come back.
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof CustomFieldAssignment);

        // compare
        CustomFieldAssignmentFixture.compare(acf,
                                             (CustomFieldAssignment) rpmObjects[0]);
    }
}
