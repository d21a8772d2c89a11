package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.framework.testcases.xpath.XpathTesterUtils;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.CalendarPrecisionMap;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.CreationMode;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.metadata.model.MetadataUtility;
import com.ibm.rpm.metadata.model.PointerLink;
import com.ibm.rpm.metadata.model.Rule;
import com.ibm.rpm.metadata.model.Scope;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the base class for testing all the RPM Objects
 *
 */
public abstract class RpmObjectAbstractTester {

    /**
     * the static logger
     */
    public static Log logger = LogFactory.getLog(ClientTestController.class);

    /**
     * the class information
     */
    private Container classInformation;

    /**
     * the update fixtures to use in test cases
     */
    private ArrayList updateFixtures = new ArrayList();

    /**
     * the compare fixtures to use in test cases
     */
    private ArrayList compareFixture = new ArrayList();

    /**
     * the error list that contains all exceptions 
     * caught while running tests
     */
    private ArrayList errorList = new ArrayList();

    /**
     * the error messages that will be displayed when a test fail
     */
    private ArrayList errorMessage = new ArrayList();

    /**
     * the tests left to run
     */
    private ArrayList pendingTestList = new ArrayList();

    /**
     * the fixtures errors
     */
    private ArrayList fixtureErrors = new ArrayList();

    /**
     * the ClientTestController
     */
    private ClientTestController testController;

    /**
     * set to true after planning the tests
     */
    private boolean isPlanned = false;

    /**
     * specify if the test must stop as soon a test is failed or not
     */
    private boolean failOnFirstError = false;

    /**
     * the index of the test in the pendingTestList that will run first
     */
    private int startTestIndex = 0;

    /**
     * the index of the test in the pendingTestList that will run last
     */
    private int stopTestIndex = Integer.MAX_VALUE;

    /**
     * the base RPMObject to use as the object for xpath tests
     * (Must be different from update fixture since its state must
     *  be unmodified.)
     */
    private RPMObject xpathFixture;

    /**
     * the base RPMObject to use as the object for fullScope loading
     */
    private RPMObject fullLoadFixture;

    /**
     * the base RPMObject to use as the object for bad update (i.e. Updates that will fail)
     */
    private RPMObject badUpdateFixture = null;

    /**
     * Creates a new tester using the default test controller
     *
     * @param setObjectClass the tested class
     */
    public RpmObjectAbstractTester(Class setObjectClass) {
        // make a session and log in.
        this(setObjectClass, ClientTestController.initTestController());
    }

    /**
     * Creates a new tester
     *
     * @param setObjectClass the tested class
     * @param setTestController the test controller to use
     */
    public RpmObjectAbstractTester(Class setObjectClass, ClientTestController setTestController) {
        // get the class information
        Assert.assertNotNull(setObjectClass);
        Assert.assertNotNull(setTestController);
        classInformation = MetadataStore.getInstance().getContainerByJavaClass(setObjectClass);
        testController = setTestController;
    }
    
    /**
     * Add an error to the fixture error list
     * @param errorDescription
     */
    public void addFixtureError (String errorDescription) {
        fixtureErrors.add(errorDescription);
    }

    /**
     * @return the index of the test in the pendingTestList that will run first
     */
    public int getStartTestIndex() {
        return startTestIndex;
    }

    /**
     * Sets the index of the test in the pendingTestList that will run first
     *
     * @param startTestIndex
     */
    public void setStartTestIndex(int startTestIndex) {
        this.startTestIndex = startTestIndex;
    }

    /**
     * @return the index of the test in the pendingTestList that will run last
     */
    public int getStopTestIndex() {
        return stopTestIndex;
    }

    /**
     * Sets the index of the test in the pendingTestList that will run last
     *
     * @param stopTestIndex
     */
    public void setStopTestIndex(int stopTestIndex) {
        this.stopTestIndex = stopTestIndex;
    }

    /**
     * @return if the test must stop as soon a test is failed or not
     */
    public boolean isFailOnFirstError() {
        return failOnFirstError;
    }

    /**
     * Set if the test must stop as soon a test is failed or not
     *
     * @param failOnFirstError The failOnFirstError to set.
     */
    public void setFailOnFirstError(boolean failOnFirstError) {
        this.failOnFirstError = failOnFirstError;
    }

    /**
     * Return the container object containing the class informations
     * @return classInformation
     */
    public Container getClassInformation() {
        return classInformation;
    }

    /**
     * @return the object name field
     */
    protected String getNameFieldName() {
        return classInformation.getNameField().getName();
    }

    /**
     * @param fieldName
     * @return the field information detected from the metadata information.
     */
    public Field getFieldInformation(String fieldName) {
        return classInformation.getField(fieldName);
    }

    /**
     * @return the tested class
     */
    public Class getObjectClass() {
        return classInformation.getJavaClass();
    }

    /**
     * Creates a new RPM Object
     *
     * @return the created object
     * @throws Exception
     */
    public RPMObject createObject() throws Exception {
        return createObject(0);
    }

    /**
     * creates a new RPM Object
     *
     * @param seed to generate different values
     * @return the created object
     */
    public RPMObject createObject(int seed) throws Exception {
        RPMObject retVal = null;

        // Needs a public no-argument constructor on the tested class; otherwise getConstructor
        // throws NoSuchMethodException.
        retVal = (RPMObject) getObjectClass().getConstructor(null).newInstance(null);
        return retVal;
    }

    /**
     * Creates a static object using a permanent XPath
     * @param seed
     * @param scope
     * @return an RPMObject
     * @throws Exception
     */
    private RPMObject loadStaticObject(int seed, RPMObjectScope scope) throws Exception {
        // load the object, using a permanent XPath
        ArrayResult loadResult = testController.
                getApplicationInterface().
                loadFromXpath(
                        testController.getSessionID(),
                        getLoadUncreatableObjectXPath(seed),
                        scope);
        // Only the first error is reported. The empty-list check below is needed because a
        // successful load may still return no object.
        if (!loadResult.isSuccessful())
            Assert.fail("failed to load uncreatable object : "
                    + loadResult.getErrors()[0].getMessage());
        if (loadResult.getRpmObjectList().length == 0)
            Assert.fail("failed to load uncreatable object : empty result set");
        // get the object corresponding to the seed.
        int returnIndex = loadResult.getRpmObjectList().length - (seed % loadResult.getRpmObjectList().length) - 1;
        RPMObject retVal = loadResult.getRpmObjectList()[returnIndex];
        return retVal;
    }

    /**
     * creates an array of RPM Object
     *
     * @param size of the array
     * @return the created array
     * @throws Exception
     */
    public RPMObject[] createObjectArray(int size) throws Exception {
        // create the object array and fill every element with an
        // object
        RPMObject[] retVal = new RPMObject[size];
        for (int i = 0; i < size; i++) {
            retVal[i] = createObject(i);
        }
        return retVal;
    }

    /**
     * Fill an RPMObject with valid non-null data to test if fields can
     * be submitted. This will fill the non-null AND the null values
     * to prepared for creation/save, depending on the forCreation value.
     *
     * @param objectToFill
     * @param scope        to use in order to send the valid values
     * @throws Exception
     */
    public void fillObject(RPMObject objectToFill, RPMObjectScope scope, boolean forCreation) throws Exception {

        fillObject(objectToFill, scope, 0, forCreation);
    }

    /**
     * fill an RPMObject with valid non-null data to test if fields can be
     * submitted. This will fill the non-null AND the null values
     * to prepared for creation/save, depending on the forCreation value.
     *
     * @param objectToFill
     * @param scope
     * @param seed         to use to generate different values
     * @throws Exception
     */
    public void fillObject(RPMObject objectToFill, RPMObjectScope scope, int seed, boolean forCreation) throws Exception {
        // i is never incremented here, so every field gets the same seed value.
        int i = 0;
        // iterate through all the fields
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();
            if (forCreation) {
                // Do not set ReadOnly fields.
                if (!fieldInfo.isReadOnlyOnCreate()) {
                    // only fill values that are in scope or can be null. Otherwise
                    // it will create an error on creation.
                    if (isFieldInScope(fieldInfo, scope) || !fieldInfo.createCanBeNullValue())
                        fillField(objectToFill, fieldInfo, seed + i, forCreation);
                }
            } else {
                // Do not set ReadOnly fields.
                if (!fieldInfo.isReadOnlyOnUpdate()) {
                    fillField(objectToFill, fieldInfo, seed + i, forCreation);
                }
            }

        }
    }

    /**
     * Assign a field of an RPMObject with valid non-null data.
     *
     * @param objectToFill
     * @param fieldInfo
     * @param seed
     * @throws Exception
     * @throws ClassNotFoundException
     */
    public void fillField(RPMObject objectToFill, Field fieldInfo, int seed, boolean forCreation) throws Exception, ClassNotFoundException {
        Object fillValue = null;

        // change value of parent only for CREATE_BY_PARENT
        if (fieldInfo.getName().equals("parent")
                && classInformation.creationModeValue() == CreationMode.CREATE_BY_PARENT) {
            // get the parent's child pointer
            PointerLink pointer = (PointerLink) fieldInfo.getValidTypePointerList().get(0);
            // get the fixture of the last class in the pointer
            RpmObjectAbstractTester findFixture = RpmTestFramework.INSTANCE.findFixture(pointer.getLastClass());
            // create an object to use as the parent
            fillValue = findFixture.createSavedTestFixture();
        } else
            fillValue = HelperTestUtilities.findSetValue(objectToFill,
                    classInformation, fieldInfo, seed, forCreation);
        // set the new value to the field
        fillField(objectToFill, fieldInfo, fillValue);
    }

    /**
     * returns true if the field must be set for the scopeObject.
     * Returns false if there is no valid scopeObject.
     *
     * @return if field is set for scopeObject
     * @throws Exception
     */
    public boolean isFieldInScope(Field fieldInfo, RPMObjectScope scope) throws Exception {
        // get the scope info
        Field scopeField = fieldInfo.getScopeField();
        // no scope, we are always in scope.
        if (scopeField != null) {
            // A boolean scope field turns a field on or off. Any other scope field counts as on
            // when its value is non-null.
            Object scopeValue = internalGetScopeObject(fieldInfo, scope);
            if (scopeField.isBoolean() && (scopeValue != null)) {
                Boolean retVal = (Boolean) scopeValue;
                return retVal.booleanValue();
            } else {
                return scopeValue != null;
            }
        } else {
            return true;
        }
    }

    /**
     * returns the corresponding scope object for a field. If the
     * field doesn't have an associated scope then null is returned.
     * Otherwise, the scope found is returned, or null if not found.
     *
     * @param fieldInfo
     * @return the scope object
     * @throws Exception
     */
    public RPMObjectScope getFieldLinkedScope(Field fieldInfo, RPMObjectScope scope) throws Exception {
        // get the scope info
        Object scopeValue = null;
        Field scopeField = fieldInfo.getScopeField();

        // A null scope means nothing is selected, so no linked scope is returned.
        if (scopeField != null) {
            // no scope, we are always in scope.
            if (scope == null) {
                return null;
            }
            // boolean fields have no scope object
            if (!scopeField.isBoolean()) {
                scopeValue = internalGetScopeObject(fieldInfo, scope);
            }
        }

        return (RPMObjectScope) scopeValue;
    }

    /**
     * get the value of the scope getter method 
     * @param fieldInfo
     * @param scope
     * @return the getter value
     * @throws Exception
     */
    private Object internalGetScopeObject(Field fieldInfo, RPMObjectScope scope) throws Exception {
        Object scopeValue = null;
        // get the scope info
        Field scopeField = fieldInfo.getScopeField();

        if (scopeField != null) {

            // no scope, we are always in scope.
            if (scope == null) {
                return scopeValue;
            }

            // get the method to get the field in the scope
            Method getterMethod = scopeField.getGetterMethod();

            // find if the method is really in the scope. For long scope, only the
            // correct method must be called
            Method[] allScopeMethods = scope.getClass().getDeclaredMethods();
            int i = 0;
            boolean found = false;
            for (; i < allScopeMethods.length && !found; i++) {
                if (allScopeMethods[i].equals(getterMethod)) {
                    found = true;
                }
            }

            // if we haven't find the scope, that means that we don't test it
            if (!found) {
                return scopeValue;
            } else {
                // if the method is found
                scopeValue = getterMethod.invoke(scope, null);
            }
        }

        return scopeValue;
    }

    /**
     * Fill an RPMObject with minimum non-null data to validate that fields are are mandatory
     *
     * @param objectToFill
     * @throws Exception
     */
    public void fillMandatoryFields(RPMObject objectToFill, boolean forCreation) throws Exception {
        fillMandatoryFields(objectToFill, 0, forCreation);
    }

    /**
     * Fill an RPMObject with minimum non-null data to validate that fields are are mandatory
     *
     * @param objectToFill
     * @param seed         to use to generate value
     * @throws Exception
     */
    public void fillMandatoryFields(RPMObject objectToFill, int seed, boolean forCreation) throws Exception {
        int i = 0;
        // iterate through all the fields
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();
            // check if we have a mandatory field
            boolean needToFill = false;
            if (forCreation) {
                if (!fieldInfo.createCanBeNullValue())
                    needToFill = true;
            } else if (!fieldInfo.canBeNullValue())
                needToFill = true;

            // if we have a mandatory value, we fill it.
            if (needToFill) {
                // Here i is incremented, so each mandatory field gets a distinct seed: seed,
                // seed+1, and so on.
                fillField(objectToFill, fieldInfo, seed + i++, forCreation);
            }
        }
    }


    /**
     * Fill fields that have default values with default values.
     */
    public void fillFieldsWithDefaultValues(RPMObject objectToFill) throws Exception {
        // iterate through all the fields
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();

            // check if there is a default value
            if (fieldInfo.getDefaultValue() != null) {
                Method methodToInvoke = fieldInfo.getGetterMethod();
                Object currValue = methodToInvoke.invoke(objectToFill);
                // A default is applied only where the value is still null, so values already set
                // are kept.
                if (currValue == null) {
                    fillField(objectToFill, fieldInfo, fieldInfo.getTypedDefaultValue());
                }
            }

        }
    }

    /**
     * Assign a field of an RPMObject
     *
     * @param objectToFill
     * @param fieldInfo
     * @param value
     * @throws Exception
     */
    public void fillField(RPMObject objectToFill, Field fieldInfo, Object value) throws Exception {

        fillField(objectToFill, fieldInfo, value,
                fieldInfo.getSetterMethod());
    }

    /**
     * Assign a field of an RPMObject
     *
     * @param objectToFill
     * @param fieldInfo
     * @param value
     * @param methodToCall
     * @throws Exception
     */
    public void fillField(RPMObject objectToFill, Field fieldInfo, Object value, Method methodToCall) throws Exception {
        // Call the setter method given to set the field's value
        Object[] args = new Object[1];
        args[0] = value;

        // Assert.fail throws, so invoke is never reached with a null method.
        if (methodToCall == null) {
            Assert.fail("no method to set field " + fieldInfo.getName());
        }

        try {
            methodToCall.invoke(objectToFill, args);
        } catch (Exception e) {
            // Wraps the reflection failure with the field name and value so a failing fixture can
            // be traced.
            throw new Exception(
                    "Failed to assign field: " + fieldInfo.getName() + ", with value: " + value, e);
        }
    }

    public Object getFieldValue(RPMObject object, Field fieldInfo, Method methodToCall) throws Exception {
        // Call the getter method given to get the field's value
        Object[] args = new Object[0];

        if (methodToCall == null) {
            // The message says "set" although this path reads through a getter.
            Assert.fail("no method to set field " + fieldInfo.getName());
        }

        return methodToCall.invoke(object, args);
    }

    /**
     * Fill all the RPM objects contained in objectToFill with valid non-null data.
     *
     * @param objectToFill
     * @throws Exception
     */
    public void fillObjectArray(RPMObject[] objectToFill, RPMObjectScope scope, boolean forCreation) throws Exception {
        for (int i = 0; i < objectToFill.length; i++) {
            RPMObject object = objectToFill[i];
            // fill the object with data
            fillObject(object, scope, i, forCreation);
        }
    }

    /**
     * Call the save method and validate the result
     * Note: This will not reload the object to compare the content or validate
     * that the object was properly saved in the database.
     */
    public SingleResult saveObject(RPMObject objectToSave, RPMObjectScope scope) throws Exception {

        SingleResult save = testController.save(objectToSave, scope);
        return save;
    }

    /**
     * Call the save method and validate that the save failed
     */
    public SingleResult saveMustFail(RPMObject objectToSave, RPMObjectScope scope) throws Exception {

        return testController.saveMustFail(objectToSave, scope);
    }

    /**
     * Call the loadFromID method and validate the result
     */
    public RPMObject loadObject(RPMObject objectToLoad, RPMObjectScope scope) throws Exception {

        return testController.loadFromID(objectToLoad, scope);
    }

    /**
     * Call the loadFromID method and validate the result for an array of objects
     */
    public RPMObject[] loadArray(RPMObject[] objectsToLoad, RPMObjectScope scope) throws Exception {

        return testController.loadArrayFromID(objectsToLoad, scope);
    }

    /**
     * Update an RPMObject with valid non-null data
     */
    public void updateObject(RPMObject objectToUpdate, int seed) throws Exception {

        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();
            // Do not set ReadOnly fields.
            if (!fieldInfo.isReadOnlyOnUpdate()) {
                updateField(objectToUpdate, fieldInfo, seed);
            }
        }
    }

    /**
     * Update an RPMObject attribute with valid data
     */
    public void updateField(RPMObject objectToUpdate, Field fieldInfo, int seed) throws Exception {

        // Find the getter method for the field.
        // This method is required because we will be changing the value only if
        // it was set initially.

        Method getterMethod = fieldInfo.getGetterMethod();

        // Get the value of the initial field value
        Object result = getterMethod.invoke(objectToUpdate, (Object[]) null);
        // Get the container for the object to update
        Container container =
                MetadataStore.getInstance().
                        getContainerByJavaClass(objectToUpdate.getClass());

        // Find an update value and call the update field on the object to
        // set the new field value.
        Object newValue = HelperTestUtilities.findUpdateValue(container, fieldInfo, result, seed);
        // The new value is derived from the current one, so the update fixture and the compare
        // fixture must start with equal values to stay in step.
        fillField(objectToUpdate, fieldInfo, newValue);

    }

    /**
     * update every updatable, comparable field of the current metadata class
     * that is neither an array nor an RPM object
     * (usefull for validating update)
     *
     * @param seed to generate the new value
     * @throws Exception
     */
    public void updateOneField(RPMObject objectToUpdate, int seed) throws Exception {
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field info = (Field) it.next();
            // an array or a Parent field doesn't work
            if (!info.isArrayType() && !info.isReadOnlyOnUpdate() && info.comparableValue() &&
                    !RPMObject.class.isAssignableFrom(info.getJavaTypeNoArray())) {
                updateField(objectToUpdate, info, seed);
            }
        }
    }

    /**
     * @param fieldName
     * @return always null
     */
    public Method findGetterMethod(String fieldName) {
        Method retVal = null;
        return retVal;
    }

    /**
     * call internalCompare to compare two objects, calling assert fail for
     * every failure.
     *
     * @param source
     * @param destination
     * @param scope
     * @param afterCreation is true after creation, during save/load, otherwise it is a
     *                      load.
     * @throws Exception
     */
    public void assertCompare(RPMObject source, RPMObject destination, RPMObjectScope scope, boolean afterCreation) throws Exception {
        // create the error list
        List compareErrors = new ArrayList();

        // compare the objects
        boolean compareObject = compareObject(source, destination, scope, compareErrors, afterCreation);

        // iterate through all the errors
        StringBuffer errorBuffer = new StringBuffer();
        // Every compare error is joined into one message, so a single assert reports all field
        // mismatches.
        errorBuffer.append("Compare errors:");
        for (Iterator it = compareErrors.iterator(); it.hasNext(); ) {
            AssertionFailedError element = (AssertionFailedError) it.next();
            element.printStackTrace();
            errorBuffer.append("\n   ");
            // fail for every errors
            errorBuffer.append(element.getMessage());
        }
        Assert.assertTrue(errorBuffer.toString(), compareObject);
    }

    /**
     * Compares two objects, creating an error if every fields of the objects are not identical
     * For the purpose of the comparison, if strings have a fixed length, then the expected string
     * is padded by spaces to get the right size.
     *
     * @param source
     * @param destination
     * @param scope        for the test
     * @param compareErrors is a list that accepts all errors found in the compare
     * @param afterCreation is true after creation, during save/load, otherwise it is a
     *                     load.
     * @throws Exception
     */
    public boolean compareObject(Object source, Object destination, RPMObjectScope scope,
                                 List compareErrors, boolean afterCreation) throws Exception {
        // verifying that objects are not referencing the same object
        Assert.assertNotSame(source, destination);

        // iterate through the object fields
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();

            compareField(fieldInfo, source, destination, scope, compareErrors, afterCreation);
        }

        return compareErrors.isEmpty();
    }

    /**
     * Compares two objects for a correspondingField to see if field value contained in both objects are identical.
     * For the purpose of the comparison, if strings have a fixed length, then the expected string
     * is padded by spaces to get the right size.
     *
     * @param fieldInfo     detected from the metadata
     * @param source
     * @param destination
     * @param scope         the scope to use for the compare
     * @param compareErrors the error list
     * @param afterCreation this is to be called after creation, save or load operations.
     * @throws Exception
     */
    public boolean compareField(Field fieldInfo, Object source, Object destination, RPMObjectScope scope,
                                List compareErrors, boolean afterCreation) throws Exception {
        boolean retVal = true;

        // don't compare field that will not return a value
        if (afterCreation) {
            // Fields the server does not return after create, or after load, are skipped, since
            // comparing them would always fail.
            if (!fieldInfo.createComparableValue())
                return retVal;
        } else {
            if (!fieldInfo.comparableValue())
                return retVal;
        }

        // don't compare field not in scope
        if (!isFieldInScope(fieldInfo, scope))
            return retVal;

        // find the getter method 
        Method getterMethod = fieldInfo.getGetterMethod();

        // get the value of the inner field
        Object sourceValue = getterMethod.invoke(source, (Object[]) null);
        Object destinationValue = getterMethod.invoke(destination, (Object[]) null);
        // set the compare message
        String currentCompare = "compare "
                + classInformation.getShortTypeName()
                + " field "
                + fieldInfo.getName();

        try {
            // do not compare parent (doesn't work with RPMObject)
            if (!(sourceValue instanceof AbstractModule) || !fieldInfo.getName().equals("parent")) {
                // get the scope corresponding to the field
                RPMObjectScope fieldScope = getFieldLinkedScope(fieldInfo, scope);
                compareFieldAndThrow(fieldInfo,
                        compareErrors,
                        sourceValue,
                        destinationValue,
                        currentCompare,
                        fieldScope,
                        afterCreation);
            }


        } catch (AssertionFailedError e) {
            // Assertion failures are collected rather than thrown, so one compare lists every bad
            // field.
            retVal = false;
            compareErrors.add(e);
        }
        return retVal;
    }

    /**
     * compare the source and destination value depending on the type
     *
     * @param fieldInfo
     * @param compareErrors
     * @param sourceValue
     * @param destinationValue
     * @param currentCompare
     * @param scope
     * @param afterCreation
     * @throws Exception
     */
    public void compareFieldAndThrow(Field fieldInfo, List compareErrors, Object sourceValue, Object destinationValue, String currentCompare, RPMObjectScope scope, boolean afterCreation) throws Exception {
        // use default value if source is null.
        if ((sourceValue == null) && afterCreation)
            sourceValue = fieldInfo.getTypedDefaultValue();

        // if it is an array type, make sure arrays are the same
        if (fieldInfo.isArrayType()) {
            Object[] sourceArray = (Object[]) sourceValue;
            Object[] destinationArray = (Object[]) destinationValue;
            compareArrays(fieldInfo, sourceArray, destinationArray, currentCompare, scope, afterCreation);
        } else {
            // get the value of the source
            if (sourceValue == null) {
                // if the source value is null, the destination must also be null
                Assert.assertNull(currentCompare
                        + " source is null, destination is not null",
                        destinationValue);
            } else {
                Assert.assertNotNull(currentCompare
                        + " source is not null, destination is null",
                        destinationValue);
                // check the field type
                if (sourceValue instanceof RPMObject) {
                    // cast both objects to RPM Objects
                    RPMObject sourceRPMObject = (RPMObject) sourceValue;
                    RPMObject destinationRPMObject = (RPMObject) destinationValue;
                    // compare the inner object

                    compareSubObject(fieldInfo,
                            compareErrors,
                            currentCompare,
                            sourceRPMObject,
                            destinationRPMObject,
                            scope,
                            afterCreation);
                } else if (sourceValue instanceof String &&
                        destinationValue instanceof String &&
                        fieldInfo.fixedLengthValue()) {
                    // add spaces at the end of the string to get its valid size
                    Number typedMaxValue = (Number) fieldInfo.getTypedMaxValue();
                    // Fixed-length strings come back padded with spaces. Example: max 5 and "ab"
                    // gives "ab   ". With no max, no padding is added.
                    int maxSize = 0;
                    if (typedMaxValue != null)
                        maxSize = typedMaxValue.intValue();
                    StringBuffer blank = new StringBuffer();
                    for (int i = 0; i < maxSize - sourceValue.toString().length(); i++) {
                        blank.append(' ');
                    }
                    sourceValue = sourceValue + blank.toString();
                    // make sure strings are equals
                    Assert.assertEquals(currentCompare, sourceValue, destinationValue);
                } else if (sourceValue instanceof Calendar &&
                        destinationValue instanceof Calendar) {
                    // compare dates with the correct format depending on the
                    // precision
                    try {
                        // initialize formats
                        DateFormat df = null;
                        // get the precision
                        Rule calendarRule = fieldInfo.getRule("validation");
                        // The validation rule's predefined precision picks the date format, so
                        // parts finer than the stored precision are ignored. A missing rule leads
                        // to the catch below and a reported failure.
                        String predefined = calendarRule.getPredefined();
                        // get the format of the precision
                        df = CalendarPrecisionMap.getFormatFromPrecision(predefined);
                        // compare the dates
                        Assert.assertEquals(currentCompare,
                                df.format(((Calendar) sourceValue).getTime()),
                                df.format(((Calendar) destinationValue).getTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Assert.fail("failed to compare calendar : " + e.getMessage());
                    }
                } else {
                    Assert.assertEquals(currentCompare, sourceValue, destinationValue);
                }
            }
        }
    }

    /**
     * This method compare two collections of objects
     *
     * @param fieldInfo
     * @param sourceArray
     * @param destinationArray
     * @param currentCompare
     * @param scope
     * @param afterCreation
     * @throws Exception
     */
    public void compareArrays(Field fieldInfo, Object[] sourceArray, Object[] destinationArray, String currentCompare, RPMObjectScope scope, boolean afterCreation) throws Exception {
        // check if both arrays to make sure
        // the empty arrays are empty
        if (isArrayEmpty(sourceArray)) {
            assertEmptyArray(currentCompare, destinationArray);
        } else if (isArrayEmpty(destinationArray)) {
            assertEmptyArray(currentCompare, sourceArray);
        } else if (RPMObject.class.isAssignableFrom(sourceArray.getClass().getComponentType())) {
            // make a clone of the destination array since we will
            // remove the viewed objects
            Object[] modifiedDestination = destinationArray.clone();
            // iterate through the cloned array
            for (int i = 0; i < sourceArray.length; i++) {
                Object object = sourceArray[i];
                // search the destination for the current object's value
                findInDestinationArray(fieldInfo, currentCompare, object, modifiedDestination, scope, afterCreation);
            }
            // when the test is done the array is empty
            assertEmptyArray(currentCompare +
                    " remaining destination array should be empty",
                    modifiedDestination);
        } else {
            // RPM Objects are the only handled objects in array
            Assert.assertTrue("arrays of non-RPM objects are not equal", Arrays.equals(sourceArray, destinationArray));
        }

    }

    /**
     * find source object in the list of other object and return index.
     * If source object is null, the destination array is not modified
     * and success is returned. The scope is used to perform the compare.
     *
     * @throws Exception
     */
    public void findInDestinationArray(Field fieldInfo, String currentCompare, Object sourceObject, Object[] modifiedDestination, RPMObjectScope scope, boolean afterCreation) throws Exception {
        // Null source entries need no match.
        if (sourceObject == null) {
            return;
        }

        // initialize the error list
        List tempErrors = new ArrayList();

        // iterate through the destination arrays to find the equivalent
        // object using the compare method
        boolean found = false;
        for (int i = 0; i < modifiedDestination.length; i++) {
            Object destinationObject = modifiedDestination[i];
            // iterate through the list of elements, to find the corresponding
            // element in the source array
            if (destinationObject != null) {
                // errors of an earlier candidate must not affect this compare
                tempErrors.clear();
                // compare the source object with the element destination
                // and don't re-throw the exception
                boolean isEqual = compareSubObject(fieldInfo,
                        tempErrors,
                        currentCompare,
                        sourceObject,
                        destinationObject,
                        scope,
                        afterCreation);
                if (isEqual) {
                    // A matched destination entry is cleared so it cannot match a second source
                    // element.
                    modifiedDestination[i] = null;
                    found = true; // found the object
                    break;
                }
            }
        }

        // fail if the element hasn't been found in the destination array
        if (!found) {
            Assert.fail(currentCompare
                    + " failed to find " + sourceObject.getClass().getName());
        }
    }

    /**
     * call Assert.fail if the array is not empty
     *
     * @param currentCompare
     * @param destinationArray
     */
    public void assertEmptyArray(String currentCompare, Object[] destinationArray) {
        if (!isArrayEmpty(destinationArray)) {
            Assert.fail(currentCompare + " expected empty array");
        }
    }

    /**
     * returns true if the array has a length of zero or if it only
     * contains null elements.
     *
     * @param array
     * @return if the array is empty
     */
    public static boolean isArrayEmpty(Object[] array) {
        // null, length 0 and all-null arrays are all treated as empty.
        if (array == null || array.length == 0)
            return true;

        boolean isEmpty = true;
        for (int i = 0; i < array.length && isEmpty; i++) {
            Object object = array[i];
            if (object != null)
                isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * Compare the source Object to the destination
     * @param fieldInfo
     * @param compareErrors
     * @param currentCompare
     * @param sourceRPMObject
     * @param destinationRPMObject
     * @param scope
     * @param afterCreation
     * @throws Exception
     */
    public boolean compareSubObject(Field fieldInfo,
                                    List compareErrors,
                                    String currentCompare,
                                    Object sourceRPMObject,
                                    Object destinationRPMObject,
                                    RPMObjectScope scope,
                                    boolean afterCreation) throws Exception {
        boolean retVal = true;
        boolean isRPMObject = sourceRPMObject instanceof RPMObject;
        // A non-composite field is a reference, so only IDs are compared. A composite field is
        // compared in depth using the tester for the value's class.
        if (!fieldInfo.compositeValue()) {
            if (!isRPMObject) {
                Assert.fail("trying to compare object references to a non-rpm object");
            }
            String sourceID = null;
            if (sourceRPMObject != null) {
                sourceID = ((RPMObject) sourceRPMObject).getID();
            }
            String destinationID = null;
            if (destinationRPMObject != null) {
                destinationID = ((RPMObject) destinationRPMObject).getID();
            }
            try {
                Assert.assertEquals(currentCompare, sourceID, destinationID);
            } catch (AssertionFailedError e) {
                retVal = false;
                compareErrors.add(e);
            }
        } else {
            // Uses the tester registered for the runtime class, since a composite value may be a
            // subtype.
            retVal = RpmTestFramework.INSTANCE.findFixture(sourceRPMObject.getClass()).
                    compareObject(sourceRPMObject, destinationRPMObject, scope, compareErrors, afterCreation);
        }
        return retVal;
    }

    /**
     * get the base object to use as the object to update in update tests.
     * This object shall never been used in any xpath or save tests.
     * @return
     * @throws Exception
     */
    public RPMObject getBadUpdateFixture() throws Exception {
        // Built once and cached. testInvalidUpdate restores the value after each failed save, so
        // the fixture stays reusable.
        if (badUpdateFixture == null) {
            int index = 0;

            RPMObjectScope fullScope = createFullScope();

            // Only NORMAL classes can be created. Others must already exist on the server and are
            // loaded.
            if (classInformation.creationModeValue() == CreationMode.NORMAL) {
                // create an object of the tested class.
                badUpdateFixture = createObject(index);
                // fill all the fields
                fillObject(badUpdateFixture, fullScope, index, true);
                // save the object
                badUpdateFixture = saveObject(badUpdateFixture, fullScope).getRpmObject();
            } else {
                // we only load the object, we don't recreate it.
                badUpdateFixture = loadStaticObject(index, fullScope);
            }
        }
        return badUpdateFixture;
    }

    /**
     * Getter for updateFixture. This objects is used in update tests, but
     * also as a parent and pointer in other test objects.
     *
     * @param index to save the object build at this index
     * @return the update fixture
     * @throws Exception to catch errors in the creation of the fixture
     */
    public RPMObject getUpdateFixture(int index) throws Exception {
        RPMObject retVal = null;
        // grow the lists (if it needs to)
        ensureListSize(updateFixtures, index);
        // get the update fixture
        retVal = (RPMObject) updateFixtures.get(index);
        // make sure we have the fixture again
        if (retVal == null) {
            // Builds the update and compare fixtures together, so both lists get this index at
            // once.
            createUpdateFixture(index);
            retVal = (RPMObject) updateFixtures.get(index);
        }
        return retVal;
    }


    /**
     * Getter for compareFixture. This objects is used in update tests to
     * compare the fixtures. The data in the object is not the expected
     * data, but the data that this object should reload from the database
     * after we create/update the objects.
     *
     * @param index to save the object build at this index
     * @return the compare fixture
     * @throws Exception to catch errors in the creation of the fixture
     */
    public RPMObject getCompareFixture(int index) throws Exception {
        RPMObject retVal = null;
        // grow the lists (if it needs to)
        ensureListSize(compareFixture, index);
        // get the compare fixture
        retVal = (RPMObject) compareFixture.get(index);
        // make sure we have the fixture again
        if (retVal == null) {
            createUpdateFixture(index);
            retVal = (RPMObject) compareFixture.get(index);
        }
        return retVal;
    }

    /**
     * Load a fixture using a global static XPath
     *
     * @return
     * @throws Exception
     */
    public RPMObject loadStaticFixture(int index) throws Exception {
        // create the XPath query;
        String loadXPath = getLoadStaticFixtureXPath(index);

        // load the fixture with the XPath query
        RPMObject[] loadFromXpath = getTestController().loadFromXpath(loadXPath, createFullScope());
        RPMObject retVal = null;
        // When no object with the static name exists yet, it is created and saved without
        // deletion, so later runs find it.
        if (loadFromXpath == null || loadFromXpath.length == 0) {
            // if we can't find the fixture, then we make a new one.
            retVal = createStaticFixture(index);
        } else {
            retVal = loadFromXpath[0];
        }
        return retVal;
    }

    /**
     * Load a fixture using a global static XPath and a parent
     *
     * @return
     * @throws Exception
     */
    public RPMObject loadStaticFixture(RPMObject parent, int index) throws Exception {
        // create the XPath query;
        String loadXPath = getLoadStaticFixtureXPath(parent, index);

        // load the fixture with the XPath query
        RPMObject[] loadFromXpath = getTestController().loadFromXpath(loadXPath, null);
        RPMObject retVal = null;
        if (loadFromXpath == null || loadFromXpath.length == 0) {
            // if we can't find the fixture, then we make a new one.
            retVal = createStaticFixture(parent, index);
        } else {
            retVal = loadFromXpath[0];
        }
        return retVal;
    }

    /**
     * return the XPath query string for accessing a static object with a parent
     * object.
     *
     * @return a String containing the XPath query
     */
    public String getLoadStaticFixtureXPath(RPMObject parent, int index) {
        String parentCondition = "";

        if (parent != null) {
            // With a parent the path starts at the parent, narrowed by its id when known. Example:
            // "/Parent[id='7']/Child[name='STATIC_Child_0']".
            parentCondition = "/" + StringUtil.getShortClassName(parent.getClass()) + parentCondition;
            if (parent.getID() != null)
                parentCondition = parentCondition + "[id='" + parent.getID() + "']";
        }

        Field fieldInfo = classInformation.getNameField();
        String loadXPath = null;
        // A class with no name field cannot be narrowed by name, so the query returns every object
        // under the parent.
        if (fieldInfo == null)
            loadXPath = parentCondition + "/" + StringUtil.getShortClassName(getObjectClass());
        else
            loadXPath = parentCondition + "/" + StringUtil.getShortClassName(getObjectClass())
                    + "[" + getNameFieldName() + "='" +
                    getStaticFixtureName(index) + "']";
        return loadXPath;
    }

    /**
     * return the XPath query string for accessing a static object
     * object.
     *
     * @return a String containing the XPath query
     */
    public String getLoadStaticFixtureXPath(int index) throws Exception {
        // create the XPath (on the package using the static name)
        String loadXPath = "/" + StringUtil.getShortClassName(getObjectClass())
                + "[" + getNameFieldName() + "='" +
                getStaticFixtureName(index) + "']";
        return loadXPath;
    }

    /**
     * return the XPath query string for accessing a static object which can't be created.
     *
     * @return a String containing the XPath query
     */
    public String getLoadUncreatableObjectXPath(int index) throws Exception {
        // create the XPath on the short class name
        String loadXPath = "/" + StringUtil.getShortClassName(getObjectClass());
        return loadXPath;
    }

    /**
     * Create and save an object constructed from scratch
     *
     * @return a new fixture object
     */
    public RPMObject createStaticFixture(int index) throws Exception {
        RPMObject createObject = null;
        if (classInformation.creationModeValue() == CreationMode.NORMAL) {
            // get a java foundation object
            createObject = createObject(index);
            // fill necessary fields
            fillMandatoryFields(createObject, true);
            // get the name field
            Field nameField = classInformation.getNameField();

            // set the object as a static name object (only if the class
            // has a name)
            if (nameField != null) {
                // The static name lets later runs find this object through
                // getLoadStaticFixtureXPath.
                fillField(createObject, nameField, getStaticFixtureName(index));
            }
            // save the object with a full scope
            createObject = getTestController().saveWithoutDelete(createObject, createFullScope()).getRpmObject();
        } else {
            // we find the object and compute the name
            createObject = loadStaticObject(index + 2, null);
            // get the name field
            Field nameField = classInformation.getNameField();

            // set the object as a static name object (only if the class
            // has a name)
            if (nameField != null) {
                fillField(createObject, nameField, getStaticFixtureName(index));
                // save the object
                createObject = getTestController().saveWithoutDelete(createObject, null).getRpmObject();
            }
        }
        return createObject;
    }

    /**
     * Create and save an object constructed from scratch
     *
     * @return a new fixture object
     */
    public RPMObject createStaticFixture(RPMObject parent, int index) throws Exception {
        RPMObject createObject = null;
        if (classInformation.creationModeValue() == CreationMode.NORMAL) {
            // get a java foundation object
            createObject = createObject(index);
            // fill necessary fields
            fillMandatoryFields(createObject, true);
            // get the name field
            Field nameField = classInformation.getNameField();

            // set the object as a static name object (only if the class
            // has a name)
            if (nameField != null) {
                fillField(createObject, nameField, getStaticFixtureName(index));
            }
            // set the parent object
            if (parent != null) {
                // The parent is set only if the class has a parent field.
                Field parentField = classInformation.getParentField();
                if (parentField != null)
                    fillField(createObject, parentField, parent);
            }

            // save the object without a scope
            createObject = getTestController().saveWithoutDelete(createObject, null).getRpmObject();
        } else {
            // we find the object
            createObject = loadStaticObject(index + 2, null);
        }
        return createObject;
    }

    /**
     * build both update fixture and compare fixture
     * at the index position in their corresponding list
     * @param index
     * @throws Exception
     */
    public void createUpdateFixture(int index) throws Exception {
        // grow the lists (if it needs to)
        ensureListSize(compareFixture, index);
        ensureListSize(updateFixtures, index);

        // create the update fixture to be used in the test
        RPMObject createObject = null;
        // compareObject is the object that will be created at the same time
        // as the update fixture
        // this object is modified in the same way that we modify the update
        // object. Both objects will be compared together after server update.
        RPMObject compareObject = null;

        // Create a fullScope before the create
        RPMObjectScope fullScope = createFullScope();

        // only create objects for normal objects.
        // static objects shall be pre-defined in the database, they
        // should not be updated.
        if (classInformation.creationModeValue() == CreationMode.NORMAL) {

            // create an object of the tested class
            createObject = createObject(index);
            // fill all the fields
            fillObject(createObject, fullScope, index, true);
            // save the object
            createObject = saveObject(createObject, fullScope).getRpmObject();

            // create the update fixture for the tests
            compareObject = createObject(index);
            // load the object to compare the data
            copyMinimumIDFields(createObject, compareObject);
            // load the compare object
            compareObject = loadObject(compareObject, fullScope);
        } else {
            // we only load the object, we don't recreate it.
            createObject = loadStaticObject(index, fullScope);
            // Loaded twice so that the two fixtures are separate instances. compareObject asserts
            // they are not the same reference.
            compareObject = loadStaticObject(index, fullScope);
        }

        // modify the object to be updated
        updateFixtures.set(index, createObject);

        // modify the object which we will the values for the compare
        compareFixture.set(index, compareObject);
    }

    /**
     * Make sure the list contains at least index + 1 items
     * when this method returns.
     *
     * @param listToGrow the list to grow
     * @param index      the index that must be valid in the list
     */
    public static void ensureListSize(List listToGrow, int index) {
        // Pads with nulls until index is valid. Example: size 1 with index 3 adds 3 nulls, giving
        // size 4.
        while (listToGrow.size() <= index) {
            listToGrow.add(null);
        }
    }

    /**
     * @return the test framework
     */
    public RpmTestFramework getTestFramework() {
        return RpmTestFramework.INSTANCE;
    }

    /**
     * @return the testController
     */
    public ClientTestController getTestController() {
        return testController;
    }

    /**
     * @param index the index of the static fixture
     * @return the name of the static object 
     * used in the database
     */
    public String getStaticFixtureName(int index) {
        // get the type and prefix with STATIC_
        String retVal = "STATIC_" + StringUtil.getShortClassName(getObjectClass()) + "_" + index;
        return retVal;
    }

    /**
     * The object test is a special test that return one test failure in the case
     * that 0 to many tests fail. If a test X fails, and the test Y fails later,
     * Junit will consider that the whole test failed since the last test didn't
     * failed on the first error.
     *
     * @throws Throwable
     */
    public void testObject() throws Throwable {
        // Errors from the planned tests are collected, then reported in one failure at the end. If
        // that failure is raised, tearDown is skipped.
        setUp();

        // plan the test and run them
        planTestList();
        runPlannedTest();

        // fail for every errors
        failAllErrors();

        tearDown();
    }

    /**
     * Make sure we have no errors.
     */
    public void failAllErrors() {
        if (errorList.isEmpty()) {
            return;
        }

        // fail for every errors
        StringBuffer errorMessageBuffer = new StringBuffer();
        errorMessageBuffer.append("Test Failed with ");
        errorMessageBuffer.append(errorList.size());
        errorMessageBuffer.append(" errors on ");
        // This counts all planned tests, even when a start or stop index skipped some.
        errorMessageBuffer.append(pendingTestList.size());
        errorMessageBuffer.append(" tests (");
        errorMessageBuffer.append(getClass().getName());
        errorMessageBuffer.append("):");
        for (Iterator it =
             errorList.iterator(); it.hasNext(); ) {
            Throwable error = (Throwable) it.next();
            // dump the error on the console
            error.printStackTrace();
        }

        // dump the error so we know wich test errors fail
        int i = 0;
        // Messages are numbered from 0 in the order the errors were raised.
        for (Iterator it = errorMessage.iterator(); it.hasNext(); i++) {
            String currentErrorMessage = (String) it.next();
            errorMessageBuffer.append("\n  ");
            errorMessageBuffer.append(i);
            errorMessageBuffer.append(": ");
            errorMessageBuffer.append(currentErrorMessage);
        }
        Assert.fail(errorMessageBuffer.toString());
    }

    /* 
     * 
     * PLANNING SECTION (PLAN THE TEST)
     * This section plan test cases by adding them to the test plan.
     *
     */

    /**
     * This method is empty. Subclasses can override it to do
     * initialization before the tests are run.
     */
    public void setUp() {
    }

    /**
     * This method is empty. Subclasses can override it to clean up
     * after the tests are run.
     */
    public void tearDown() {
    }

    /**
     * This method add an XPath test for every field
     * of the metadata class.
     *
     * @throws Exception
     */
    public void planXPathTests() throws Exception {
        // only run the parent test when the class is not static
        if (classInformation.creationModeValue() != CreationMode.STATIC) {
            // Static classes cannot create children with varying parents, so this test is skipped
            // for them.
            addPlannedTest("testXPathOnAllParents", null);
        }

        // iterate through all the fields to register an XPath
        // test that will be executed after the successful save
        // of all the test objects
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field element = (Field) it.next();
            planFieldXPath(element);
        }
    }

    /**
     * Plan an XPath test for a class field. If the field doesn't
     * have an XPath, a test expecting a failure is planned.
     *
     * @param element the field detected from the metadata.
     */
    public void planFieldXPath(Field element) {
        // get the name of the field (usefull for the test case method name)
        String fieldName = element.getName();

        // test if the field has an XPath
        if (element.xpathFunctionalValue()) {
            // run base type xpath test if the field is not an RPM Object
            if (!element.isArrayType() && !RPMObject.class.isAssignableFrom(element.getJavaTypeNoArray())) {
                addPlannedTest("testXPathObjectBaseFieldSuccess", fieldName, element);
                addPlannedTest("testXPathObjectBaseFieldFailure", fieldName, element);
            } else {
                // RPM Object XPATH test cases
                // register the test on classname
                addPlannedTest("testXPathObjectSlashChildType", fieldName, element);
                // register the test on fieldname
                addPlannedTest("testXPathObjectSlashFieldName", fieldName, element);
                // register the child type XPath
                addPlannedTest("testXPathObjectConditionChildType", fieldName, element);
                // register the field XPath
                addPlannedTest("testXPathObjectConditionFieldName", fieldName, element);
            }
        } else {
            // register an XPath on a field which doesn't
            // have an XPath.
            addPlannedTest("testXPathFailedField", fieldName, element);
        }
    }

    /**
     * test the parent field with valid parent types and 
     * try to load objects using the parent field
     * @throws Exception
     */
    public void testXPathOnAllParents() throws Exception {
        // get a list of objects to find in the object found
        List objectWithParentList = createObjectOnAllParents();

        // iterate through the children and find the objects
        Iterator iter = objectWithParentList.iterator();

        while (iter.hasNext()) {
            RPMObject element = (RPMObject) iter.next();
            // make the name of the object compatible with the XPath
            // query
            StringBuffer xpath = new StringBuffer();
            xpath.append("/");
            xpath.append(classInformation.getShortTypeName());
            xpath.append("[@id='");
            xpath.append(element.getID());
            xpath.append("']");
            // run the XPath query for the class
            loadXpathAndFindResult(element,
                    xpath.toString(),
                    classInformation.getJavaClass());
        }
    }

    /**
     * creates an object for every parent of the parent field
     * and return a list of the created objects
     * @return object to be tested
     * @throws Exception
     */
    public List createObjectOnAllParents() throws Exception {
        // create a list containing all the object that will
        // be saved
        List objectWithParentList = new ArrayList();

        // get the parent information
        Field parentField = classInformation.getParentField();
        CreationMode creationModeValue = classInformation.creationModeValue();

        // check if the test must generate an object with a null parent
        if (parentField.createCanBeNullValue() &&
                creationModeValue == CreationMode.NORMAL) {
            PointerLink pointerLink = MetadataUtility.createPointer(classInformation.getJavaClass());
            // get an object with a null parent
            RPMObject pointerOnNullParent =
                    RpmTestFramework.INSTANCE.getStaticFixtureFromPointer(pointerLink, 0);
            objectWithParentList.add(pointerOnNullParent);
        }

        // get all the object using all the valid parentTypes
        for (Iterator it = parentField.getValidTypePointerList().iterator(); it.hasNext(); ) {
            PointerLink parentLink = (PointerLink) it.next();
            // create an object with the current parent
            RPMObject parent = null;
            // A class whose parent may be itself uses its own static fixture, so findFixture is
            // not called for this class.
            if (parentLink.getPointerClass() == getObjectClass()) {
                parent = loadStaticFixture(0);
            } else {
                parent = RpmTestFramework.INSTANCE.getStaticFixtureFromPointer(parentLink, 0);
            }
            objectWithParentList.add(createObjectWithParent(parent));
        }

        return objectWithParentList;
    }

    /**
     * Build an object with the provided parent argument
     * @param parent
     * @return
     * @throws Exception
     */
    public RPMObject createObjectWithParent(RPMObject parent) throws Exception {
        return createObjectWithParent(parent, 0);
    }

    /**
     * Build an object with the provided parent argument
     * @param parent
     * @param seed
     * @return
     * @throws Exception
     */
    public RPMObject createObjectWithParent(RPMObject parent, int seed) throws Exception {
        RPMObject createObject = createObject(seed);
        fillMandatoryFields(createObject, true);

        // CREATE_BY_PARENT ignores the given parent and uses a newly saved fixture of the first
        // valid parent type.
        if (classInformation.creationModeValue() ==
                CreationMode.CREATE_BY_PARENT) {
            // set the parent object
            PointerLink pointer = (PointerLink)
                    classInformation.
                            getParentField().
                            getValidTypePointerList().get(0);
            // get the fixture of the last class in the pointer
            RpmObjectAbstractTester findFixture = RpmTestFramework.INSTANCE.
                    findFixture(
                            pointer.getLastClass());
            // create an object to use as the parent
            parent = findFixture.createSavedTestFixture();
        }

        // set the parent of the object we save
        createObject.setParent(parent);
        // save the object
        RPMObject savedObject = saveObject(createObject, null).getRpmObject();

        return savedObject;
    }

    /**
     * generate an error for a field which doesn't support XPath
     *
     * @param element contains the fields
     * @throws Exception
     */
    public void testXPathFailedField(Field element) throws Exception {
        // create the xpath statement
        // try loading using a bad field name
        StringBuffer xpath = new StringBuffer();
        xpath.append("/");
        xpath.append(classInformation.getShortTypeName());
        xpath.append("[@");
        xpath.append(element.getName());
        xpath.append("='x'");
        xpath.append("]");

        try {
            // load the object using the xpath that is supposed to fail
            testController.loadFromXpath(xpath.toString(), null);
            // if it doesn't generate an error, then we fail
            Assert.fail("XPath with field "
                    + element.getName()
                    + " shouldn't work.");
        } catch (RPMException e) {
            int errorCode = e.getErrorID();
            // filter the exceptions : should have field incomparable with string
            // or unknown field
            Assert.assertTrue("Failed XPath error code mismatch",
                    errorCode == 400302 ||
                            errorCode == 400309);
        }
    }

    /**
     * Execute an XPath query on a field of an object.
     * This test create base type fields only (string need to have an apostrophe).
     *
     * @param fieldInfo information about the field
     * @throws Exception
     */
    public void testXPathObjectBaseFieldSuccess(Field fieldInfo) throws Exception {
        // get the xpath fixture (the object that will be seek for using the XPath)
        RPMObject currentXpathFixture = getXpathFixture(fieldInfo);
        // get the value of the item to test (for field which is not an ID field)
        Object currentValue = getXpathValue(fieldInfo, currentXpathFixture);

        // create the XPath expression (to get field matching the value)
        StringBuffer xpath = new StringBuffer();
        xpath.append("/");
        xpath.append(classInformation.getShortTypeName());
        // Narrows by ID so that only this fixture can match, even when other objects share the
        // field value.
        xpath.append("[@ID='");
        xpath.append(currentXpathFixture.getID());
        xpath.append("' and @");
        xpath.append(fieldInfo.getName());
        xpath.append("=");
        // append the value of the field (it append "'" if it is the value of a string)
        appendXpathValue(fieldInfo.getJavaTypeNoArray(), currentValue, xpath);
        xpath.append("]");

        // run the XPath query and see if we find our object (AND NOT SIMILAR OBJECTS)
        loadXpathAndFindResult(currentXpathFixture, xpath.toString(), classInformation.getJavaClass());
    }

    /**
     * Execute an XPath query on a field that shouldn't return a result for an object.
     * This test create base type fields only (string need to have an apostrophe).
     *
     * @param fieldInfo information about the field
     * @throws Exception
     */
    public void testXPathObjectBaseFieldFailure(Field fieldInfo) throws Exception {
        // get the xpath fixture (the object that will be seek for using the XPath)
        RPMObject currentXpathFixture = getXpathFixture(fieldInfo);
        // get the value of the item to test (for field which is not an ID field)
        Object currentValue = getXpathValue(fieldInfo, currentXpathFixture);

        // create the XPath expression (to get field matching the value)
        StringBuffer xpath = new StringBuffer();
        xpath.append("/");
        xpath.append(classInformation.getShortTypeName());
        xpath.append("[@ID='");
        xpath.append(currentXpathFixture.getID());
        xpath.append("' and @");
        xpath.append(fieldInfo.getName());
        xpath.append("=");
        // get a bad value for the object
        Object badValue = HelperTestUtilities.findUpdateValue(getClassInformation(),
                fieldInfo, currentValue, 0);
        // append the value of the field (it append "'" if it is the value of a string)
        appendXpathValue(fieldInfo.getJavaTypeNoArray(),
                badValue, xpath);
        xpath.append("]");

        // run the XPath query and make sure no object is found
        String xpathString = xpath.toString();
        RPMObject[] loadResult = testController.loadFromXpath(xpathString, null);
        // check if an object has been returned. If there is an object then we
        // return failure
        if (loadResult != null && loadResult.length > 0)
            Assert.fail("Unexpected result found in XPath query : " + xpathString);
    }

    /**
     * execute the XPath query and validate that all the objects
     * in the objectsToFind are in the query returned from the
     * application interface
     * @param objectsToFind
     * @param xpath
     * @param fieldType
     * @throws Exception
     */
    public void loadXpathAndFindResult(List objectsToFind,
                                       String xpath,
                                       Class fieldType) throws Exception {
        // load the fixture with the XPath query
        RPMObject[] loadResult = testController.loadFromXpath(xpath, null);
        // find the fixture in the result set
        for (Iterator it = objectsToFind.iterator(); it.hasNext(); ) {
            RPMObject findObject = (RPMObject) it.next();
            // find the object int he returned object
            findLoadedObject(findObject, loadResult, xpath, fieldType);
        }
    }

    /**
     * Run the XPath query without a scope and validate that the result
     * of the query contains currentXpathFixture
     * @param currentXpathFixture
     * @param xpath
     * @param fieldType
     * @throws Exception
     */
    public void loadXpathAndFindResult(RPMObject currentXpathFixture,
                                       String xpath,
                                       Class fieldType) throws Exception {
        loadXpathAndFindResult(currentXpathFixture, xpath, null, fieldType);
    }

    /**
     * Run the XPath query and validate that the result of the
     * query contains currentXpathFixture
     *
     * @param currentXpathFixture the object to find
     * @param xpath               the xpath query
     * @param scope               the scope used to execute the XPath query
     * @param fieldType           the type of the returned object (e.g. exclude subtypes)
     * @throws Exception
     */
    public void loadXpathAndFindResult(RPMObject currentXpathFixture,
                                       String xpath,
                                       RPMObjectScope scope,
                                       Class fieldType) throws Exception {
        // load the fixture with the XPath query
        RPMObject[] loadResult = testController.loadFromXpath(xpath, scope);
        // find the fixture in the result set
        findLoadedObject(currentXpathFixture, loadResult, xpath, fieldType);
    }

    /**
     * verify that the currentXpathFixture is contain in the loadResult
     * @param currentXpathFixture
     * @param loadResult
     * @param xpath
     * @param fieldType
     */
    public void findLoadedObject(RPMObject currentXpathFixture,
                                 RPMObject[] loadResult,
                                 String xpath,
                                 Class fieldType) {
        if (loadResult != null) {
            // try to find the updateFixture in the load result
            for (int i = 0; i < loadResult.length; i++) {
                RPMObject object = loadResult[i];
                // check if we have found the object
                if (object.getID().equals(currentXpathFixture.getID()))
                    return;
                // make sure that we don't get not expected object
                if (fieldType.isInstance(object) == false) {
                    Assert.fail("XPath returned result incompatible with tested class. Tested class: "
                            + classInformation.getJavaClass().getName()
                            + ", found in the result: " + object.getClass().getName()
                            + ", XPath: " + xpath);

                }
            }
        }
        // if we don't find the object in the list, fail
        Assert.fail("failed to find object in load result. XPath: " + xpath);
    }

    /**
     * @param fieldType    is the type of the data contained in the field
     * @param currentValue contains the value of the field
     * @param buffer       is the string buffer that will accept the output
     */
    public void appendXpathValue(Class fieldType, Object currentValue, StringBuffer buffer) {
        String currentStringValue = null;
        boolean wrapComma = false;
        // convert the data to a string
        // depending on the type
        if (fieldType == Calendar.class) {
            // convert the calendar to a string value
            currentStringValue = XpathTesterUtils.convertToString((Calendar) currentValue);
            wrapComma = true;
        } else if (fieldType == String.class) {
            currentStringValue = (String) currentValue;
            wrapComma = true;
        } else if (XpathTesterUtils.isTypeBoolean(fieldType)) {
            Boolean value = (Boolean) currentValue;
            if (value.booleanValue()) {
                currentStringValue = "true";
            } else {
                currentStringValue = "false";
            }
            wrapComma = true;
        } else if (XpathTesterUtils.isTypeNumeric(fieldType)) {
            currentStringValue = currentValue.toString();
        } else if (XpathTesterUtils.isEnumeratedType(fieldType)) {
            currentStringValue = currentValue.toString();
            wrapComma = true;
        }

        // append the caracter needed to be able to compare the data
        if (wrapComma)
            buffer.append("'");
        buffer.append(currentStringValue);
        if (wrapComma)
            buffer.append("'");
    }

    /**
     * @param fieldInfo
     * @return the xpath test fixture
     * @throws Exception
     */
    public RPMObject getXpathFixture(Field fieldInfo) throws Exception {
        // Created once, and never updated afterwards, so XPath values stay predictable.
        if (xpathFixture == null) {
            RPMObjectScope fullScope = createFullScope();
            if (classInformation.creationModeValue() == CreationMode.NORMAL) {
                // create the object use to do the XPath tests
                RPMObject createObject = createObject();
                // set all the test fields including the child fields
                fillObject(createObject, fullScope, 0, true);
                // save the object
                createObject = saveObject(createObject, fullScope).getRpmObject();
                // load the object with the correct scope
                xpathFixture = createObject();

                // set the minimum ID fields needed to be able to reload
                // the object
                copyMinimumIDFields(createObject, xpathFixture);
                xpathFixture = loadObject(xpathFixture, fullScope);
            } else {
                // we take an object with the correct scope
                xpathFixture = loadStaticObject(0, fullScope);
            }
        }

        return xpathFixture;
    }

    /**
     * Execute an xpath query using the class name
     * of a child field.
     */
    public void testXPathObjectSlashChildType(Field fieldInfo) throws Exception {
        // get the xpath fixture
        RPMObject currentXpathFixture = getXpathFixture(fieldInfo);

        // get the XPath object
        RPMObject currentValue = getRPMXpathValue(fieldInfo, currentXpathFixture);

        // create the xpath statement
        StringBuffer xpath = new StringBuffer();
        xpath.append("/");
        xpath.append(classInformation.getShortTypeName());
        xpath.append("[@ID='");
        xpath.append(currentXpathFixture.getID());
        xpath.append("']/");

        // append the class name
        Class fieldType = fieldInfo.getJavaTypeNoArray();
        xpath.append(StringUtil.getShortClassName(fieldType));

        // load the fixture with the XPath query
        loadXpathAndFindResult(currentValue, xpath.toString(), fieldType);
    }

    /**
     * @param fieldInfo
     * @param currentXpathFixture
     * @return the value of a child rpm object
     * @throws Exception
     */
    public RPMObject getRPMXpathValue(Field fieldInfo, RPMObject currentXpathFixture) throws Exception {
        // get the value of the item to test
        RPMObject retVal = null;
        // get the value of the field
        Object objectValue = getXpathValue(fieldInfo, currentXpathFixture);

        // if the field is an array then get the first value
        if (fieldInfo.isArrayType()) {
            Object[] array = (Object[]) objectValue;
            // get the first object contained in the array
            retVal = (RPMObject) array[0];
        } else {
            retVal = (RPMObject) objectValue;
        }
        return retVal;
    }

    /**
     * Get the value of an inner object
     *
     * @param fieldInfo
     * @param currentXpathFixture
     * @return the object's fields to test the XPath query
     * @throws Exception
     */
    public Object getXpathValue(Field fieldInfo, RPMObject currentXpathFixture) throws Exception {
        // get the getter method
        Method getterMethod = fieldInfo.getGetterMethod();
        // get the value of the child object
        Object currentValue = getterMethod.invoke(currentXpathFixture, new Object[0]);

        // A null value cannot be turned into an XPath condition, so the test fails early.
        Assert.assertNotNull("unable to do XPath test, fixture returned a null value in a field", currentValue);
        return currentValue;
    }

    /**
     * Execute an xpath query using the field name of a field.
     */
    public void testXPathObjectSlashFieldName(Field fieldInfo) throws Exception {
        // get the xpath fixture
        RPMObject currentXpathFixture =
                getXpathFixture(fieldInfo);

        // get the recursive value
        RPMObject currentValue = getRPMXpathValue(fieldInfo, currentXpathFixture);

        // create the xpath query
        StringBuffer xpath = new StringBuffer();
        xpath.append("/");
        xpath.append(classInformation.getShortTypeName());
        xpath.append("[@ID='");
        xpath.append(currentXpathFixture.getID());
        xpath.append("']/@");
        xpath.append(fieldInfo.getName());

        // load the fixture with the XPath query
        loadXpathAndFindResult(currentValue, xpath.toString(), fieldInfo.getJavaTypeNoArray());
    }

    /**
     * Execute an xpath query using the child object name as the
     * field condition.
     */
    public void testXPathObjectConditionChildType(Field fieldInfo) throws Exception {
        // get the xpath fixture
        RPMObject currentXpathFixture =
                getXpathFixture(fieldInfo);

        // get the object's fields to test the XPath query
        RPMObject currentValue = getRPMXpathValue(fieldInfo, currentXpathFixture);

        StringBuffer xpath = new StringBuffer();
        xpath.append("/");
        xpath.append(classInformation.getShortTypeName());
        xpath.append("[");
        // create the statement's name for the child object
        xpath.append(StringUtil.getShortClassName(fieldInfo.getJavaTypeNoArray()));
        xpath.append("[@ID=");
        // use single quote to group the object id's name
        xpath.append("'");
        xpath.append(currentValue.getID());
        xpath.append("'");
        xpath.append("]]");

        // load the fixture with the XPath query
        loadXpathAndFindResult(currentXpathFixture, xpath.toString(),
                classInformation.getJavaClass());
    }

    /**
     * Execute an xpath query using the child field name contained
     * as a condition.
     */
    public void testXPathObjectConditionFieldName(Field fieldInfo) throws Exception {
        // get the xpath fixture
        RPMObject currentXpathFixture =
                getXpathFixture(fieldInfo);

        // get the object's fields to test the XPath query
        RPMObject currentValue = getRPMXpathValue(fieldInfo, currentXpathFixture);

        // create the xpath statement
        StringBuffer xpath = new StringBuffer();
        xpath.append("/");
        xpath.append(classInformation.getShortTypeName());
        xpath.append("[@");
        xpath.append(fieldInfo.getName());
        xpath.append("[@ID='");
        xpath.append(currentValue.getID());
        xpath.append("']]");

        // load the fixture with the XPath query
        loadXpathAndFindResult(currentXpathFixture, xpath.toString(),
                classInformation.getJavaClass());
    }

    /**
     * Create a saved object and check that it can be deleted.
     */
    public void testDelete() throws Exception {
        // create an object
        RPMObject objectToDelete = createSavedTestFixture();
        // validate the delete (set the parent to null is done in validateDelete)
        validateDelete(objectToDelete);
    }

    /**
     * Create a saved object and check that it can be deleted
     * using the delete flag.
     */
    public void testDeleteFlag() throws Exception {
        // create an object
        RPMObject objectToDelete = createSavedTestFixture();
        // set the delete flag
        objectToDelete.setDeleted(Boolean.TRUE);
        // save the modified object
        try {
            // Save errors are only printed; assertDeleted decides the result.
            getTestController().save(objectToDelete, null);
        } catch (Throwable ex) {
            // the save errors are only printed, assertDeleted does the check
            ex.printStackTrace();
        }
        // assert that the object was deleted
        assertDeleted(objectToDelete);
    }

    /**
     * Create a saved object and check that deleting it
     * with the delete method fails.
     */
    public void testDeleteFailure() throws Exception {
        // create an object
        RPMObject objectToDelete = createSavedTestFixture();
        // try to delete the object (using the delete method) and fail.
        Result deleteResult =
                testController.
                        getApplicationInterface().
                        delete(testController.getSessionID(), objectToDelete);

        // check the failed delete
        validateDeleteFailureResult(deleteResult);
    }

    /**
     * Create a saved object and check that deleting it
     * with the delete flag fails.
     */
    public void testDeleteFlagFailure() throws Exception {
        // create an object
        RPMObject objectToDelete = createSavedTestFixture();
        // set the delete flag
        objectToDelete.setDeleted(Boolean.TRUE);
        // save (do not delete)
        Result deleteResult =
                getTestController().
                        getApplicationInterface().
                        save(testController.getSessionID(), objectToDelete, null,
                                ReloadType.SavedResult);
        // check the failed delete
        validateDeleteFailureResult(deleteResult);
    }

    /**
     * validate the result of an incomplete delete
     *
     * @param deleteResult
     */
    public void validateDeleteFailureResult(Result deleteResult) {
        Assert.assertFalse(deleteResult.isSuccessful());
        RPMException[] errors = deleteResult.getErrors();
        // Exactly one error with ID 400550 for this class is expected.
        Assert.assertEquals(1, errors.length);

        RPMException currentError = errors[0];
        Assert.assertEquals(classInformation.getShortTypeName(), currentError.getClassName());
        Assert.assertEquals(400550, currentError.getErrorID());
    }

    /**
     * Run a load with an object where the field we removed has been set to null.
     */
    public void testLoadMissingPrimaryKey(Field fieldInfo) throws Exception {
        // create an object using mandatory fields only
        RPMObject createObject = createObject();
        fillMandatoryFields(createObject, true);
        Method methodToInvoke = fieldInfo.getSetterMethod();
        // set the value to null.
        methodToInvoke.invoke(createObject, new Object[]{null});

        try {
            // try to load the object
            loadObject(createObject, null);
        } catch (RPMException e) {
            Assert.assertEquals(400549, e.getErrorID());
        }
    }

    /**
     * Validate that we have a deleted object.
     *
     * @param objectToDelete
     * @throws Exception
     */
    public void assertDeleted(RPMObject objectToDelete) throws Exception {
        // try to reload the object without any errors
        SingleResult result = testController.getApplicationInterface().loadFromID(
                testController.getSessionID(), objectToDelete, null);

        // A deleted object must fail to load with 400520, and a second delete must fail with the
        // same ID.
        Assert.assertEquals(false, result.isSuccessful());
        Assert.assertEquals(1, result.getErrors().length);

        // ensure that the object has been deleted.
        RPMException e = result.getErrors()[0];
        Assert.assertEquals(400520, e.getErrorID());

        // try to delete the object again
        Result deleteResult =
                testController.getApplicationInterface().
                        delete(testController.getSessionID(), objectToDelete);
        Assert.assertEquals(false, deleteResult.isSuccessful());
        Assert.assertEquals(1, deleteResult.getErrors().length);

        // ensure that the object can't be deleted twice
        e = deleteResult.getErrors()[0];
        Assert.assertEquals(400520, e.getErrorID());

        // remove the object from the list of objects to delete (so we
        // do not try to delete the object again in tearDown method)
        testController.removeObjectToDelete(objectToDelete);

    }


    /**
     * Validate deleting an object
     *
     * @param objectToDelete to delete
     */
    public void validateDelete(RPMObject objectToDelete) throws Exception {
        // Clears the parent before delete, as the test-creation comments note.
        objectToDelete.setParent(null);
        // delete the object
        getTestController().delete(objectToDelete);
        // try to assert that the object was deleted
        assertDeleted(objectToDelete);
    }

    /**
     * @return createSavedTestFixture(0)
     */
    public RPMObject createSavedTestFixture() throws Exception {
        return createSavedTestFixture(0);
    }

    /**
     * creation of an object with a seed
     *
     * @param index to create only one
     * @return the updateFixture object
     * @throws Exception
     */
    public RPMObject createSavedTestFixture(int index) throws Exception {
        // create the object fixture for the delete test
        RPMObject updateFixture = null;

        // create a minimum scope
        RPMObjectScope createMinimumScope = createMinimumScope(updateFixture);
        if (classInformation.creationModeValue() == CreationMode.NORMAL) {

            // create the object, but don't call the delete method
            updateFixture = createObject(index);
            // fill updateFixture
            fillObject(updateFixture, createMinimumScope, index, true);
            // save the object
            updateFixture = saveObject(updateFixture, createMinimumScope).getRpmObject();
        } else {
            updateFixture = loadStaticObject(index, createMinimumScope);
        }

        return updateFixture;
    }

    /**
     * Validate number fields.
     * Validate string fields.
     * Validate date fields.
     *
     * @throws Throwable
     */
    public void planValidation() throws Throwable {
        // iterate through the object's field an register
        // validation tests on all the fields
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field element = (Field) it.next();
            planFieldValidation(element);
        }
    }

    /**
     * this method sets the list of validation to do on a single field
     *
     * @exception Exception
     */
    public void planFieldValidation(Field element) throws Exception {
        // get the java type of the field. (we need this for initialize
        // the data that will be used to validated the objects)
        Class fieldType = element.getJavaTypeNoArray();

        // get the field name so that it will be usefull
        // for the comment of the test that will be done.
        String fieldName = element.getName();

        // add special case for createXXX on null fields
        if (classInformation.creationModeValue() ==
                CreationMode.NORMAL &&
                !element.isReadOnlyOnCreate() &&
                element.createCanBeNullValue()) {
            addPlannedTest("testNullCreateSuccess", fieldName, element);
        }

        // don't test updateXXX test on ReadOnly fields
        if (element.isReadOnlyOnUpdate()) {
            return;
        }

        if (fieldType == null) {
            // register a failure to tell that the fieldtype is null
            addPlannedTest("testFailure", "field type is null on field: " + fieldName);
        } else {

            // register a generic update test case
            addPlannedTest("testUpdateField", fieldName, element);

            // tests with null value on scoped composite arrays are skipped
            if (!(element.getScopeField() != null &&
                    element.isArrayType() &&
                    element.compositeValue())) {
                // if we can set the field to null then we implement the first test
                if (element.canBeNullValue()) {
                    addPlannedTest("testNullUpdateSuccess", fieldName, element);
                } else {
                    // if the field must have a value then we
                    // add a planned test for failure (not set null)
                    addPlannedTest("testNullUpdateFailure", fieldName, element);
                }
            }

            // if the field type is a string then we register specialized string tests
            if (fieldType == String.class) {
                // string maximum length tests
                addPlannedTest("testStringMaximumLengthSuccess", fieldName, element);
                addPlannedTest("testStringMaximumLengthFailure", fieldName, element);
                // register string minimum length tests
                if (element.getMin() != null)
                    addPlannedTest("testStringMinimumLengthFailure", fieldName, element);
                addPlannedTest("testStringMinimumLengthSuccess", fieldName, element);
                // create invalid char tests
                String invalidChars = element.getInvalidChars();
                if (invalidChars != null) {
                    int length = invalidChars.length();
                    // add for every invalid char the string invalid char test
                    for (int i = 0; i < length; i++) {
                        Character invalidChar = new Character(invalidChars.charAt(i));
                        addPlannedTest("testStringInvalidChars",
                                fieldName,
                                element,
                                invalidChar);
                    }
                }
            } else if (fieldType == Calendar.class) {
                // if the field type is a calendar then we register specialized
                // calendar tests
                addPlannedTest("testDateMaximumValueFailure", fieldName, element);
                addPlannedTest("testDateMaximumValueSuccess", fieldName, element);
                addPlannedTest("testDateMinimumValueFailure", fieldName, element);
                addPlannedTest("testDateMinimumValueSuccess", fieldName, element);
            } else if (Number.class.isAssignableFrom(fieldType)) {
                // if the field type is a Number then we register specialized number tests.
                addPlannedTest("testNumberMaximumValueFailure", fieldName, element);
                addPlannedTest("testNumberMaximumValueSuccess", fieldName, element);
                addPlannedTest("testNumberMinimumValueFailure", fieldName, element);
                addPlannedTest("testNumberMinimumValueSuccess", fieldName, element);
            } else if (element.isEnumeration()) {
                // get the enumeration list from the field
                List fields = null;
                if (element.getEnumerationInfo() == null) {
                    throw new Exception("The enumeration list has not been filled. " +
                            "Please call the method fillEnumerationField() in your test");
                }
                fields = element.getEnumerationInfo().getStates();

                // add a planned test using the index of every enum value as the seed
                for (int i = 0; i < fields.size(); i++) {
                    Object field = fields.get(i);
                    addPlannedTest("testUpdateFieldWithSeed", fieldName + " enum value: " +
                            field.toString(), element, new Integer(i));
                }
            }

            // Create invalid child type tests
            List invalidChildTypeList = element.getInvalidTypePointerList();

            if (invalidChildTypeList != null) {
                // we create an update test
                // (for every invalid child type)
                for (Iterator iter = invalidChildTypeList.iterator(); iter.hasNext(); ) {
                    PointerLink invalidChildType = (PointerLink) iter.next();
                    addPlannedTest("testInvalidChildType",
                            fieldName + " " + invalidChildType.getLastClassName(),
                            element,
                            invalidChildType);
                }
            }
        }
    }

    /**
     * test if we can't create objects with an invalid child object
     *
     * @param element
     * @param invalidChildType pointerLink to create
     */
    public void testInvalidChildType(Field element, PointerLink invalidChildType) throws Exception {
        // The error code 0 is overridden with 400015 for composite RPM values in
        // testInvalidUpdate; for references 0 is what is expected.
        int errorCode = 0;
        // test an array or a solid link.
        if (!element.compositeValue()) {
            if (element.isArrayType()) {
                Assert.fail("unsupported child type : array of reference");
            } else {
                // update with a static fixture from a different class
                RPMObject invalidNewValue = RpmTestFramework.INSTANCE.
                        getStaticFixtureFromPointer(invalidChildType, 0);
                // test an update with an invalid object
                testInvalidUpdate(element, invalidNewValue, errorCode);
            }
        } else {
            // we have a composite link, therefore we will
            // create a non-compatible child object and
            // do the test
            Class invalidChildClass = invalidChildType.getLastClass();
            RpmObjectAbstractTester childFixture =
                    RpmTestFramework.INSTANCE.
                            findFixture(invalidChildClass);
            // create an invalid object and update the field
            RPMObject invalidNewValue = childFixture.createObject();
            // fill the necessary fields
            childFixture.fillMandatoryFields(invalidNewValue, true);
            if (element.isArrayType()) {
                Object[] invalidUpdateArray =
                        (Object[]) Array.newInstance(invalidChildClass, 1);
                invalidUpdateArray[0] = invalidNewValue;
                // test the invalid array update
                testInvalidUpdate(element, invalidUpdateArray, errorCode);
            } else {
                // test the invalid inner object
                testInvalidUpdate(element, invalidNewValue, errorCode);
            }

        }
    }


    /**
     * Validate the MinumValue directly through the set method
     *
     * @param element
     */
    public void testNumberMinimumValueSuccess(Field element) throws Exception {
        // get the minimum value
        Number newValidValue = (Number) element.getTypedMinValue();
        // test the valid update
        testValidUpdate(element, newValidValue);
    }

    /**
     * Validate the MaxValue directly through the set method
     *
     * @param element
     */
    public void testNumberMaximumValueSuccess(Field element) throws Exception {
        // get the maximum value
        Number newValidValue = (Number) element.getTypedMaxValue();

        // test the valid update
        testValidUpdate(element, newValidValue);
    }

    /**
     * Validate the MinValue directly through the set method
     *
     * @param element
     */
    public void testNumberMinimumValueFailure(Field element) throws Exception {
        // reduce the minimum value by the delta amount
        // to generate an invalid value
        Number newInvalidValue = getInvalidMinValue(element);
        // define the error number to generate an error
        // for an invalid value
        int errorCode = 400003;

        /* test an invalid value */
        testInvalidUpdate(element, newInvalidValue, errorCode);
    }

    /**
     * Validate the MaxValue directly through the set method
     *
     * @param element
     */
    public void testNumberMaximumValueFailure(Field element) throws Exception {
        // increase the maximum value by the delta amount to generate
        // an invalid value
        Number newInvalidValue = getInvalidMaxValue(element);
        // define the error number to generate an error
        // for an invalid value
        int errorCode = 400003;

        /* test an invalid value */
        testInvalidUpdate(element, newInvalidValue, errorCode);
    }

    /**
     * Get an invalid value of the field
     *
     * @param element contains values
     */
    public Number getInvalidMaxValue(Field element) {
        Number retVal = null;
        // increase the maximum value by the delta amount to generate
        // an invalid value
        Number maxValue = (Number) element.getTypedMaxValue();
        Number delta = (Number) element.getTypedDelta();

        // invalid value from the maximum can change depending on the type
        Class fieldType = element.getJavaTypeNoArray();

        // get the real value found in the object
        if (fieldType == int.class || fieldType == Integer.class) {
            // Example: max 100 and delta 1 gives 101. For int, max near Integer.MAX_VALUE wraps
            // around to a negative number.
            retVal = new Integer(maxValue.intValue() + delta.intValue());
        } else if (fieldType == float.class || fieldType == Float.class) {
            retVal = new Float(maxValue.floatValue() + delta.floatValue());
        } else if (fieldType == double.class || fieldType == Double.class) {
            retVal = new Double(maxValue.doubleValue() + delta.doubleValue());
        } else {
            // Only int, float and double are handled; other Number types fail.
            Assert.fail("unhandled number type : " + fieldType.getName());
        }
        return retVal;
    }

    /**
     * Get an invalid value of the field
     *
     * @param element contains values
     */
    public Number getInvalidMinValue(Field element) {
        Number retVal = null;
        // reduce the minimum value by the delta amount to generate
        // an invalid value
        Number minValue = (Number) element.getTypedMinValue();
        Number delta = (Number) element.getTypedDelta();

        // invalid value from the minimum can change depending on the type
        Class fieldType = element.getJavaTypeNoArray();

        // get the real value found in the object
        if (fieldType == int.class || fieldType == Integer.class) {
            // Example: min 0 and delta 1 gives -1.
            retVal = new Integer(minValue.intValue() - delta.intValue());
        } else if (fieldType == float.class || fieldType == Float.class) {
            retVal = new Float(minValue.floatValue() - delta.floatValue());
        } else if (fieldType == double.class || fieldType == Double.class) {
            retVal = new Double(minValue.doubleValue() - delta.doubleValue());
        } else {
            Assert.fail("unhandled number type : " + fieldType.getName());
        }
        return retVal;
    }

    /**
     * Validate the MinimumValue directly through the set method
     *
     * @param element
     */
    public void testDateMinimumValueSuccess(Field element) throws Exception {
        // get the minimum value
        Calendar newValidValue = (Calendar) element.getTypedMinValue();

        // test the valid update
        testValidUpdate(element, newValidValue);
    }

    /**
     * Validate the MaximumValue directly through the set method
     *
     * @param element
     */
    public void testDateMaximumValueSuccess(Field element) throws Exception {
        // get the maximum value
        Calendar newValidValue = (Calendar) element.getTypedMaxValue();

        // test the valid update
        testValidUpdate(element, newValidValue);
    }

    /**
     * Test the MinimumValue directly through the set method
     *
     * @param element
     */
    public void testDateMinimumValueFailure(Field element) throws Exception {
        // reduce the minimum value of the field to generate an invalid value
        Calendar minValue = (Calendar) element.getTypedMinValue();
        Calendar newInvalidValue = (Calendar) minValue.clone();
        Number typedDelta = (Number) element.getTypedDelta();
        // convert delta from seconds to milliseconds (for date functions)
        long delta = typedDelta.longValue() * 1000L;
        // generate an invalid value
        newInvalidValue.setTimeInMillis(newInvalidValue.getTimeInMillis() - delta);

        // define the error number to generate an error for an invalid value
        int errorCode = 400003;

        /* test an invalid value */
        testInvalidUpdate(element, newInvalidValue, errorCode);
    }

    /**
     * Verify the MaximumValue directly through the set method
     *
     * @param element
     */
    public void testDateMaximumValueFailure(Field element) throws Exception {
        // increase the maximum value of the field to generate an invalid value
        Calendar maxValue = (Calendar) element.getTypedMaxValue();
        Calendar newInvalidValue = (Calendar) maxValue.clone();
        Number typedDelta = (Number) element.getTypedDelta();
        // convert delta from seconds to milliseconds
        long delta = typedDelta.longValue() * 1000L;
        // generate the invalid value
        newInvalidValue.setTimeInMillis(newInvalidValue.getTimeInMillis() + delta);

        // define the error number to generate an error
        // for an invalid value
        int errorCode = 400003;
        testInvalidUpdate(element, newInvalidValue, errorCode);
    }

    /**
     * Verify the minimumLength of a string directly through the set method
     *
     * @param element
     */
    public void testStringMinimumLengthSuccess(Field element) throws Exception {
        // get the minimum length of the field
        Number typedMin = (Number) element.getTypedMinValue();
        // get the min length (could be 0 or null)
        int minLength = 0;
        if (typedMin != null)
            minLength = typedMin.intValue();

        // an empty string is not used, the minimum tested length is 1
        if (minLength == 0)
            minLength = 1;
        // generate the new string value
        String newValidValue = GenericValidation.getTestString(minLength);

        // test the valid update
        testValidUpdate(element, newValidValue);
    }

    /**
     * Verify the failure of a minimumLength of a string
     * directly through the set method
     */
    public void testStringMinimumLengthFailure(Field element) throws Exception {
        // generate a string shorter than the minimum length
        Number typedMin = (Number) element.getTypedMinValue();
        int minSize = typedMin.intValue();

        // A minimum of 0 has no shorter string, so the test cannot run.
        Assert.assertTrue(minSize > 0);

        // Example: min 3 gives a 2-character string, expected error 400073.
        String newInvalidValue = GenericValidation.getTestString(minSize - 1);
        // define the error number to generate an error for an invalid value
        int errorCode = 400073;

        // test the invalid string value
        testInvalidUpdate(element, newInvalidValue, errorCode);
    }

    /**
     * Verify the maximumLength of a string directly through the set method
     *
     * @param element
     */
    public void testStringMaximumLengthSuccess(Field element) throws Exception {
        // generate the new string value of maximum length and set the value
        // in the test object
        Number typedMax = (Number) element.getTypedMaxValue();
        int maxSize = typedMax.intValue();
        // we can't test the maximum errors with a 0 size string
        Assert.assertTrue("can't test max string length with a 0 max length.",
                maxSize > 0);

        String newValidValue = GenericValidation.getTestString(maxSize);

        // generate the valid update object
        testValidUpdate(element, newValidValue);
    }


    /**
     * @param element
     * @param newValidValue
     * @throws Exception
     */
    public void testValidUpdate(Field element, Object newValidValue) throws Exception {
        // create the update type
        // modify updateFixture using the new field
        RPMObject updateFixture = getUpdateFixture(0);
        // modify compareFixture
        RPMObject compareFixture = getCompareFixture(0);

        // set the field with the value
        fillField(updateFixture, element, newValidValue);
        // set the compare fixture's value
        fillField(compareFixture, element, newValidValue);

        // save, load and compare the object
        saveAndCompare(updateFixture, compareFixture, null, false);
    }


    /**
     * Make a valid create
     *
     * @param element
     * @param newValidValue
     * @throws Exception
     */
    public void testValidCreate(Field element, Object newValidValue) throws Exception {
        // create the object to save
        RPMObject createObject = createObject();
        // create the compare object
        RPMObject compareFixture = createObject();

        // fill mandatory fields
        fillMandatoryFields(createObject, true);
        // fill mandatory fields
        fillMandatoryFields(compareFixture, true);

        // set the field with the value
        fillField(createObject, element, newValidValue);
        // set the compare fixture's value
        fillField(compareFixture, element, newValidValue);

        // save, load and compare the object
        saveAndCompare(createObject, compareFixture, null, true);
    }


    /**
     * Verify the failure of a maximumLength of a string directly through the set method
     *
     * @param element
     */
    public void testStringMaximumLengthFailure(Field element) throws Exception {
        // generate a string longer than the maximum length
        Number typedMax = (Number) element.getTypedMaxValue();
        int maxSize = typedMax.intValue();
        // we can't test the maximum errors with a 0 size string
        Assert.assertTrue("can't test max string length with a 0 max length.", maxSize > 0);
        // Example: max 10 gives 11 characters, expected error 400001.
        String newInvalidValue = GenericValidation.getTestString(maxSize + 1);

        // define the error number to generate an error
        // for an invalid value
        int errorCode = 400001;

        // test the invalid string value
        testInvalidUpdate(element, newInvalidValue, errorCode);
    }


    /**
     * validate that we can't create with an invalid value in an object
     *
     * @param element
     * @param newInvalidValue
     * @param errorCode
     * @throws Exception
     */
    public void testInvalidCreate(Field element, Object newInvalidValue, int errorCode) throws Exception {
        // retrieve the objects that we will use to do the invalid create.
        RPMObject createObject = createObject();

        // fill mandatory fields
        fillMandatoryFields(createObject, true);

        // set the invalid value on the object
        fillField(createObject, element, newInvalidValue);

        RPMObjectScope scope = createScope();
        fillScope(scope, element);

        // save should fail and generate an error
        SingleResult objectSaved = saveMustFail(createObject, scope);

        validateFieldError(element, objectSaved, errorCode, classInformation.getShortTypeName());
    }


    /**
     * validate that update fixture returns an exception
     * if we try to set and save an invalid newValue to
     * objectToUpdate for defaultField.
     * BadUpdateFixture is used in that method since we must
     * not change the state of the update fixture (which can
     * be used successfully in other test cases).
     *
     * @param element
     * @param newInvalidValue
     * @param errorCode
     * @throws Exception
     */
    public void testInvalidUpdate(Field element, Object newInvalidValue, int errorCode) throws Exception {
        // Uses the bad-update fixture so invalid values never touch the shared update fixture.
        RPMObject object = getBadUpdateFixture();

        // save the current value
        Object oldValue = getFieldValue(object, element, element.getGetterMethod());

        RPMObjectScope scope = createScope();
        fillScope(scope, element);

        try {
            fillField(object, element, newInvalidValue);

            SingleResult objectSaved = saveMustFail(object, scope);
            // An invalid composite child is reported on the child's parent field and class, with
            // 400015.
            if (element.compositeValue() &&
                    (newInvalidValue instanceof RPMObject || newInvalidValue instanceof RPMObject[])) {
                errorCode = 400015;

                // we need to find the tester of the new value to validate the result
                // we use the type of the new value since it may change from the
                // original metadata
                RPMObject objectWithInvalidParent = null;
                if (newInvalidValue instanceof RPMObject[]) {
                    RPMObject[] invalidRpmObjectValue = (RPMObject[]) newInvalidValue;
                    objectWithInvalidParent = invalidRpmObjectValue[0];
                } else {
                    objectWithInvalidParent = (RPMObject) newInvalidValue;
                }
                RpmObjectAbstractTester findFixture = RpmTestFramework.INSTANCE.
                        findFixture(objectWithInvalidParent.getClass());

                validateFieldError(findFixture.classInformation.getParentField(),
                        objectSaved, errorCode, findFixture.classInformation.getShortTypeName());
            } else {
                validateFieldError(element, objectSaved, errorCode, classInformation.getShortTypeName());
            }
        } finally {
            // revert back the modified value
            fillField(object, element, oldValue);
        }
    }


    /**
     * Validate invalid characters in a string field
     *
     * @param element
     * @exception Exception
     */
    public void testStringInvalidChars(Field element, char invalidChar) throws Exception {
        // create the object in which we will set an invalid field
        RPMObject createObject = createObject();
        // fill mandatory fields
        fillMandatoryFields(createObject, true);

        // generate the invalid string by converting the invalid char
        // a string
        String setValue = "" + invalidChar;
        // set the invalid char on the object
        fillField(createObject, element, setValue);

        // error number
        SingleResult objectSaved = saveMustFail(createObject, null);
        int errorCode = 400005;

        validateFieldError(element, objectSaved, errorCode, classInformation.getShortTypeName());
    }


    /**
     * validate an objectSaved for a field to check if validation
     * error has been reported correctly.
     *
     * @param fieldWithError the invalid field
     * @param objectSaved    the result object to test
     * @param errorCode      to be generated for the field
     * @param className      name of the class to be found in the objectSaved
     */
    public void validateFieldError(Field fieldWithError, SingleResult objectSaved, int errorCode, String className) {
        // there must be at least one error
        RPMException[] exceptions = objectSaved.getErrors();
        Assert.assertNotNull("Did not recieve exceptions", exceptions);

        // make sure there is only one error
        Assert.assertEquals("Received too many exceptions", 1, exceptions.length);

        RPMException error = exceptions[0];

        // verify error message for field
        Assert.assertEquals(fieldWithError.getName().toLowerCase(), error.getFieldName().toLowerCase());

        // verify error code for the error
        Assert.assertEquals(errorCode, error.getErrorID());

        // verify the classname of the error
        Assert.assertEquals(className, error.getClassName());
    }

    /**
     * Update a field
     *
     * @param element
     */
    public void testUpdateField(Field element) throws Exception {
        testUpdateFieldWithSeed(element, new Integer(0));
    }

    /**
     * Update a field using a seed
     *
     * @param element
     * @param seed
     * @throws Exception
     */
    public void testUpdateFieldWithSeed(Field element, Integer seed) throws Exception {
        // create the update type
        // modify updateFixture using the new field
        RPMObject updateFixture = getUpdateFixture(0);

        // modify compareFixture
        RPMObject compareFixture = getCompareFixture(0);

        // create a full scope to load objects
        RPMObjectScope fullScope = createFullScope();

        // update the update fixture
        updateField(updateFixture, element, seed);

        // update the compare fixture
        updateField(compareFixture, element, seed);

        // save, load and compare both objects
        saveAndCompare(updateFixture, compareFixture, fullScope, false);
    }


    /**
     * Test invalid scope on an update
     *
     * @param element
     * @throws Exception
     */
    public void testUpdateWithInvalidScope(Field element) throws Exception {
        // retrieve the object that we will use for the test.
        RPMObject updateFixture = getUpdateFixture(0);

        // get the invalid scope
        RPMObjectScope invalidScope = createEmptyInvalidScope();

        // do an update with an invalid scope
        updateField(updateFixture, element, 0);

        // call saveMustFail with the module to generate the error
        // catch the error so that we can see if it is the right one
        try {
            testController.saveMustFail(updateFixture, invalidScope);
        } catch (RPMException exception) {
            Assert.assertEquals(exception.getErrorID(), 400025);
        }
    }

    /**
     * validate minimal create
     *
     * @throws Exception
     */
    public void testCreationMinimumMandatoryFields() throws Exception {
        // create the object we will fill with mandatory fields only
        RPMObject createObject = createObject();
        RPMObject compareObject = createObject();
        fillMandatoryFields(createObject, true);
        fillMandatoryFields(compareObject, true);

        // create a minimum scope
        RPMObjectScope scope = createMinimumScope(createObject);

        // save, load and compare the object using the minimum scope
        RPMObject reloadedObject = saveAndCompare(createObject, compareObject, scope, true);

        validateDefaultValues(reloadedObject);
    }

    /**
     * Update a field with a null value
     *
     * @param fieldInfo
     */
    public void testNullUpdateSuccess(Field fieldInfo) throws Exception {
        // test a valid null update
        testValidUpdate(fieldInfo, null);
    }

    /**
     * Update a field with a null value and make sure
     * we fail.
     *
     * @param fieldInfo
     */
    public void testNullUpdateFailure(Field fieldInfo) throws Exception {
        // error expected when the field can be null on creation
        int errorCode = 400065;

        // the field cannot be null on creation either
        if (!fieldInfo.createCanBeNullValue()) {
            errorCode = 400006; //the field value cannot be null.
        }

        // test an invalid update
        testInvalidUpdate(fieldInfo, null, errorCode);
    }

    /**
     * Create a field with a null value
     *
     * @param fieldInfo
     */
    public void testNullCreateSuccess(Field fieldInfo) throws Exception {
        // test a valid null create
        testValidCreate(fieldInfo, null);
    }

    /**
     * Creation with one scope. Compare behaves as if the save was valid and
     * ignore the parent.
     */
    public void testCreationWithOneScope(Field fieldInfo) throws Exception {
        RPMObject createObject = createObject();
        RPMObject compareObject = createObject();
        // create a full scope
        RPMObjectScope fullScope = createFullScope();
        fillObject(createObject, fullScope, true);
        // create a minimum scope
        RPMObjectScope minimumScope = createMinimumScope(createObject);
        // Turns on only the one field's scope in an otherwise empty scope.
        createFieldScope(minimumScope, fieldInfo.getScopeField());

        // fill the compare object (with a minimum scope)
        fillObject(compareObject, minimumScope, true);

        RPMObject objectSaved = saveObject(createObject, minimumScope).getRpmObject();

        // create the load fixture
        RPMObject loadObject = createMinimumLoadFixture(objectSaved);

        RPMObject loadedObject = loadObject(loadObject, fullScope);

        if (classInformation.creationModeValue() == CreationMode.CREATE_BY_PARENT) {
            // The parent was generated during fill, so the compare object takes the saved one.
            compareObject.setParent(createObject.getParent());
        }

        // compare the object that had values in the minimum scope
        assertCompare(compareObject, loadedObject, minimumScope, true);
    }

    /**
     * test creating an object with an invalid scope and make sure that it generates an error.
     *
     * @throws Exception
     */
    public void testCreateWithInvalidScope() throws Exception {
        // create an object
        RPMObject createObject = createObject();

        // get the invalid scope
        RPMObjectScope invalidScope = createEmptyInvalidScope();

        // fill object with the invalid scope
        fillObject(createObject, invalidScope, true);

        // call saveMustFail with the module to generate the error
        // catch the error so that we can see if it is the right one
        try {
            testController.saveMustFail(createObject, invalidScope);
        } catch (RPMException exception) {
            Assert.assertEquals(exception.getErrorID(), 400025);
        }
    }

    /**
     * getter for full load fixture
     * @return
     * @throws Exception
     */
    public RPMObject getFullScopeLoadFixture() throws Exception {
        if (fullLoadFixture == null) {
            RPMObjectScope fullScope = createFullScope();

            if (classInformation.creationModeValue() == CreationMode.NORMAL) {// create an object using a full scope
                RPMObject createObject = createObject();
                fillObject(createObject, fullScope, true);
                fullLoadFixture = saveObject(createObject, fullScope).getRpmObject();
            } else {
                // we only load the object, we don't recreate it.
                fullLoadFixture = loadStaticObject(0, fullScope);
            }
        }
        return fullLoadFixture;
    }

    /**
     * load one scope tests make sure that results of the load are
     * those defined by minimumScope
     *
     * @throws Exception
     */
    public void testLoadWithOneScope(Field fieldInfo) throws Exception {
        // create the object using a full scope
        RPMObject objectSaved = getFullScopeLoadFixture();

        //create a full scope
        RPMObjectScope fullScope = createFullScope();

        // create a minimum scope
        RPMObject compareObject = null;
        RPMObjectScope minimumScope = createMinimumScope(objectSaved);
        createFieldScope(minimumScope, fieldInfo.getScopeField());

        // fills the compare object, using the same scope as the load (minimum scope)
        // compare object will then be expected object loaded with minimum scope
        if (classInformation.creationModeValue() == CreationMode.NORMAL) {
            compareObject = createObject();
            fillObject(compareObject, minimumScope, true);
        } else {
            // we only load the object, we don't recreate it.
            compareObject = loadStaticObject(0, minimumScope);
        }

        // create the load fixture
        RPMObject loadObject = createMinimumLoadFixture(objectSaved);

        // load the loadObject using a minimum scope
        RPMObject loadedObject = loadObject(loadObject, minimumScope);

        if (classInformation.creationModeValue() == CreationMode.CREATE_BY_PARENT) {
            compareObject.setParent(loadedObject.getParent());
        }

        // assert that the load object is the same as the compare object
        assertCompare(compareObject, loadedObject, fullScope, true);
    }

    /**
     * test using loadFromID with an invalid scope, and make sure that it will fail with the
     * correct error code
     *
     * @throws Exception
     */
    public void testLoadFromIDWithInvalidScope() throws Exception {
        // create the object using a full scope
        RPMObject objectSaved = getFullScopeLoadFixture();
        // get the invalid scope
        RPMObjectScope invalidScope = createEmptyInvalidScope();

        try {
            // No assertion runs if no exception is thrown.
            loadObject(objectSaved, invalidScope);
        } catch (RPMException e) {
            // int error code for loading with invalid scope
            int errorCode = 400025;
            Assert.assertEquals(errorCode, e.getErrorID());
        }
    }

    /**
     * test using loadArrayFromID with an invalid scope, and make sure that it will fail with the
     * correct error code
     *
     * @throws Exception
     */
    public void testLoadArrayFromIDWithInvalidScope() throws Exception {
        // get the two update fixtures that will be loaded
        RPMObject[] objects = new RPMObject[]{
                getUpdateFixture(0),
                getUpdateFixture(1)
        };

        // get the invalid scope
        RPMObjectScope invalidScope = createEmptyInvalidScope();

        try {
            loadArray(objects, invalidScope);
        } catch (RPMException e) {
            // int error code for loading with invalid scope
            int errorCode = 400025;
            Assert.assertEquals(errorCode, e.getErrorID());
        }
    }

    /**
     * test using loadFromXPath with an invalid scope, and make sure that it will fail with the
     * correct error code
     *
     * @throws Exception
     */
    public void testLoadFromXPathWithInvalidScope() throws Exception {
        // create the object using a full scope
        RPMObject objectSaved = getFullScopeLoadFixture();

        // get the invalid scope
        RPMObjectScope invalidScope = createEmptyInvalidScope();

        try {
            StringBuffer xpath = new StringBuffer();
            xpath.append("/")
                    .append(classInformation.getShortTypeName())
                    .append("[")
                    .append("ID")
                    .append("=")
                    .append("'")
                    .append(objectSaved.getID())
                    .append("'");

            xpath.append("]");

            // run the query with the XPath and validate that we get the objectSaved
            // back
            loadXpathAndFindResult(objectSaved,
                    xpath.toString(), invalidScope, classInformation.getJavaClass());
        } catch (RPMException e) {
            // int error code for loading with invalid scope
            int errorCode = 400025;
            Assert.assertEquals(errorCode, e.getErrorID());
        }
    }


    /**
     * validate on the default values on an object
     * of every field
     *
     * @param reloadedObject
     * @throws Exception
     */
    public void validateDefaultValues(RPMObject reloadedObject) throws Exception {
        // iterate through all the fields
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();
            validateFieldDefaultValue(reloadedObject, fieldInfo);
        }
    }

    /**
     * Validate that the default value actually exists for
     * the reloaded object.
     *
     * @param reloadedObject
     * @param fieldInfo
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public void validateFieldDefaultValue(RPMObject reloadedObject,
                                          Field fieldInfo) throws IllegalAccessException, InvocationTargetException {
        // validate that the field contain the default value
        // after saving and reloading the object
        Object defaultValue = fieldInfo.getTypedDefaultValue();
        // only compare fields that can be null and have a default value
        if (fieldInfo.createCanBeNullValue() && defaultValue != null) {
            // get the value of the field
            Object currentValue = fieldInfo.getGetterMethod().invoke(reloadedObject, null);
            // assert that the field has the default value
            Assert.assertEquals(defaultValue, currentValue);
        }
    }

    /**
     * Copy the minimum information required to reload
     * an object from scratch
     *
     * @param objectSaved is the object used as an example of what is a valid load object
     * @return the new load object
     * @throws Exception
     */
    public RPMObject createMinimumLoadFixture(RPMObject objectSaved) throws Exception {
        RPMObject loadObject = createObject();

        // set the fields that are used to uniquely identify the object
        copyMinimumIDFields(objectSaved, loadObject);
        return loadObject;
    }

    /**
     * copy the minimum "ID" fields of an object
     *
     * @param sourceObject       contains the ID
     * @param destinationObject  receive the ID
     */
    public void copyMinimumIDFields(RPMObject sourceObject, RPMObject destinationObject) {
        // The context name and ID are enough for loadFromID.
        destinationObject.setContextName(sourceObject.getContextName());
        destinationObject.setID(sourceObject.getID());
    }


    /**
     * Add all mandatory fields to the list of pending tests
     * We do it only if there is a mandatory field present in the object
     *
     * @throws Throwable
     */
    public void planCreationMissingMandatoryFields() throws Throwable {
        if (!isMandatoryFieldPresent()) {
            return;
        }

        // generate a test for every missing mandatory field
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();
            if (!fieldInfo.createCanBeNullValue()) {
                addPlannedTest("testCreationMissingMandatoryField",
                        fieldInfo.getName(),
                        fieldInfo);
            }
        }
    }

    /**
     * Add all primary key fields to the list of pending tests
     *
     * @throws Throwable
     */
    public void planLoadingMissingPrimaryKeys() throws Throwable {
        // generate a test for every primary key field
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();
            if (fieldInfo.primaryKeyValue()) {
                addPlannedTest("testLoadMissingPrimaryKey",
                        fieldInfo.getName(),
                        fieldInfo);
            }
        }
    }

    /**
     * Validate failure when a mandatory field is missing
     *
     * @throws Exception
     */
    public void testCreationMissingMandatoryField(Field missingFieldInfo) throws Exception {
        // create an object
        RPMObject createObject = createObject();
        // fill all the mandatory fields except missingFieldInfo
        fillMandatoryFieldsAndSkipOne(missingFieldInfo, createObject, true);
        // get a scope
        RPMObjectScope scope = createScope();
        fillScope(scope, missingFieldInfo);
        // save the object and get the errors returned by the save
        SingleResult saveMustFail = saveMustFail(createObject, scope);

        RPMException[] exceptions = saveMustFail.getErrors();

        String errors = "Too many errors found: ";
        for (int i = 0; i < exceptions.length; i++) {
            RPMException exception = exceptions[i];
            errors += "\n  " + exception.getRpmMessage();
        }
        errors += "\n";
        Assert.assertEquals(errors, 1, exceptions.length);

        RPMException missingFieldError = exceptions[0];

        // The server's field name and the expected name are both lowercased, so case differences
        // are ignored.
        Assert.assertEquals(missingFieldError.getFieldName().toLowerCase(), missingFieldInfo.getName().toLowerCase());

        int errorCode = 400006;
        // A missing parent gives 400018 instead of the usual 400006.
        if (missingFieldInfo.getName().equals("parent")) {
            errorCode = 400018;
        }

        Assert.assertEquals(errorCode, missingFieldError.getErrorID());
    }

    /**
     * @param missingFieldInfo is the field to skip
     * @param createObject     is the object to fill
     * @param forCreation
     * @throws Exception
     */
    public void fillMandatoryFieldsAndSkipOne(Field missingFieldInfo, RPMObject createObject, boolean forCreation) throws Exception {
        // fill all the mandatory fields by skipping missingFieldInfo
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field fieldInfo = (Field) it.next();
            // check if we have a mandatory field
            if (!fieldInfo.createCanBeNullValue() && missingFieldInfo != fieldInfo) {
                fillField(createObject, fieldInfo, 0, forCreation);
            }
        }
    }

    /**
     * @return true if one field is mandatory in the list of fields
     */
    public boolean isMandatoryFieldPresent() {
        boolean retVal = false;
        // determine if there is a field that cannot be null
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field element = (Field) it.next();
            if (element.createCanBeNullValue() == false) {
                retVal = true;
                break;
            }
        }
        return retVal;
    }

    /**
     * Validates that we will not create an object
     * if the parent is an invalid object
     */
    public void planCreationFailsOnInvalidParents() throws Throwable {
        // get the parent field (note that it can be null if the object
        // is not a child)
        Field parentField = classInformation.getParentField();
        if (parentField == null)
            return;
        // get the invalid parent classes
        List parentClassList = parentField.getInvalidTypePointerList();

        // register a test that will fail for every invalid parent
        for (Iterator it = parentClassList.iterator(); it.hasNext(); ) {
            PointerLink parentClass = (PointerLink) it.next();
            addPlannedTest("testCreateWithInvalidParent",
                    StringUtil.getShortClassName(parentClass.getLastClassName()),
                    parentClass);
        }
        // register a test that will fail if we save an object with a null parent
        // field when it is not allowed.
        if (!parentField.createCanBeNullValue()) {
            addPlannedTest("testCreateWithInvalidParent", "null parent", null);
        }
    }

    /**
     * Run a test for every field with a scope defined in the object
     *
     * @throws Throwable
     */
    public void planCallsWithOneScope() throws Throwable {
        // iterate through all the fields
        for (Iterator it = classInformation.getFields().iterator(); it.hasNext(); ) {
            Field info = (Field) it.next();
            // check if there is a scope
            if (info.getScopeField() != null) {
                // if we create the object, then we create the test case
                if (classInformation.creationModeValue() == CreationMode.NORMAL) {
                    // plan a creation test
                    addPlannedTest("testCreationWithOneScope", info.getName(), info);
                }
                // plan a load test
                addPlannedTest("testLoadWithOneScope", info.getName(), info);
            }
        }
    }

    /**
     * Add a create, update and load tests using an invalid scope
     *
     * @throws Throwable
     */
    public void planCallsWithInvalidScope() throws Throwable {
        // get the class of the invalid scope
        Scope invalidScope = getInvalidScopeClass();

        // if there is no invalid scope then don't add the test
        if (invalidScope == null) return;

        // plan a create test
        if (classInformation.creationModeValue() == CreationMode.NORMAL) {
            addPlannedTest("testCreateWithInvalidScope",
                    StringUtil.getShortClassName(invalidScope.getClass()));
        }

        // plan an update test
        addPlannedTest("testUpdateWithInvalidScope",
                StringUtil.getShortClassName(invalidScope.getClass()),
                classInformation.getFields().toArray()[0]);
        // testLoadFromIDWithInvalidScope
        addPlannedTest("testLoadFromIDWithInvalidScope",
                StringUtil.getShortClassName(invalidScope.getClass()));
        // testLoadFromXPathWithInvalidScope
        addPlannedTest("testLoadFromXPathWithInvalidScope",
                StringUtil.getShortClassName(invalidScope.getClass()));
        // testLoadArrayFromIDWithInvalidScope
        addPlannedTest("testLoadArrayFromIDWithInvalidScope",
                StringUtil.getShortClassName(invalidScope.getClass()));
    }


    /**
     * Test all the valid parents and add a successful
     * creation test for every valid parent
     * @throws Throwable
     */
    public void planCreationOnAllValidParents() throws Throwable {
        // get the parent field (note that it can be null if the object
        // is not a child)
        Field parentField = classInformation.getParentField();
        if (parentField == null)
            return;

        // get the list of classes for the variable type
        List parentClassList = parentField.getValidTypePointerList();

        if (parentField.createCanBeNullValue()) {
            // register a test that will succeed when saving an object with
            // a null parent field
            addPlannedTest("testCreateWithValidParent",
                    "null parent", null);
        }

        // register a test that will succeed for every valid parent
        for (Iterator it = parentClassList.iterator(); it.hasNext(); ) {
            // get the class of the parent
            PointerLink parentClass = (PointerLink) it.next();
            addPlannedTest("testCreateWithValidParent",
                    StringUtil.getShortClassName(parentClass.getLastClassName()),
                    parentClass);
        }
    }

    /**
     * Log test name.
     *
     * @param testName
     */
    public void logTestName(String testName) {
        String buff = " ============== ";
        logger.info(buff + testName + buff);
    }

    public void testCreateWithValidParent(PointerLink parentPointer) throws Exception {
        RPMObject parent = null;
        if (parentPointer != null)
            parent = RpmTestFramework.INSTANCE.getStaticFixtureFromPointer(parentPointer, 0);
        // create 2 objects we will use in the test
        RPMObject createObject = createObject();
        RPMObject compareObject = createObject();

        // get the class of the parent object and create a scope
        // for the parent
        RPMObjectScope scope = null;
        Class parentClass = null;

        if (parent != null) {
            parentClass = parent.getClass();
        }

        // create a scope with the fixtures that will be tested
        scope = createScopeWithParent(parentClass);

        // fill both objects
        fillObject(createObject, scope, true);
        fillObject(compareObject, scope, true);

        // set the parent of both object
        createObject.setParent(parent);
        compareObject.setParent(parent);

        // save, load and compare the objects
        RPMObject savedObject = saveAndCompare(createObject, compareObject, scope, true);
        // Only deletable classes are cleaned up here.
        if (classInformation.isDeletable()) {
            // delete the saved object (the parent is set to null
            // in validateDelete)
            validateDelete(savedObject);
        }
    }

    /**
     * Create a scope with the given parent's type
     *
     * @param parentClass
     * @return a scope
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     */
    public RPMObjectScope createScopeWithParent(Class parentClass) throws InstantiationException,
            IllegalAccessException, InvocationTargetException, NoSuchMethodException, Exception {
        // get an empty scope for the parent
        RPMObjectScope scope = null;
        RpmObjectAbstractTester parentFixture = null;
        if (parentClass != null)
            parentFixture = RpmTestFramework.INSTANCE.
                    findFixture(parentClass);

        // get the scope metadata
        Scope scopeClass = classInformation.getScopeMetadata();

        // get the parent field in the scope
        if (scopeClass != null) {
            // get an empty instance of a scope
            scope = createScope();

            // get the parent's field in the parent scope
            Field parentField = scopeClass.getField("parent");
            // if there is a parent field, then we fill the scope field
            // using the parent.
            if (parentField != null && parentFixture != null) {
                // create the parent scope
                RPMObjectScope setValue = parentFixture.createEmptyScope();
                // set the scope field
                Object[] args = new Object[]{setValue};
                parentField.getSetterMethod().invoke(scope, args);
            }
        }
        return scope;
    }

    /**
     * @return an empty scope
     * @throws Exception if the scope cannot be created
     */
    public RPMObjectScope createScope() throws Exception {
        RPMObjectScope scope = null;
        Scope scopeClass = classInformation.getScopeMetadata();
        // if we have a scope then create it
        if (scopeClass != null) {
            // get an empty instance of the scope to return
            scope = (RPMObjectScope) scopeClass.getJavaClass().
                    getConstructor(null).newInstance(null);
        }
        return scope;
    }

    /**
     * fill the scope field that corresponds to fieldToIncludeInScope
     * by calling a setter with the valid value.
     *
     * @param scopeToFill           an object of a modulescope to be filled in fn of the field
     * @param fieldToIncludeInScope test to be included in the scope
     */
    public void fillScope(RPMObjectScope scopeToFill, Field fieldToIncludeInScope)
            throws Exception {
        // get the scope field
        Field scopeField = fieldToIncludeInScope.getScopeField();

        if (scopeToFill != null && scopeField != null) {
            // get the get scope field method
            Object setValue = null;
            // check if the field is a boolean
            Class fieldType = scopeField.getJavaTypeNoArray();
            // A boolean scope flag is set to TRUE; otherwise an empty nested scope is built, which
            // needs a no-argument constructor.
            if (fieldType == Boolean.class || fieldType == boolean.class) {
                setValue = Boolean.TRUE;
            } else {
                // we have an object casted to sub class. We have to do an
                // introspection to create the scope item.
                setValue = fieldType.getConstructor(null).newInstance(null);
            }

            // invoke the setter method with the correct value
            // either a boolean or an RPMObjectscope
            scopeField.getSetterMethod().invoke(scopeToFill, setValue);
        }
    }


    /**
     * Saves createObject using scope, load it and compare the result of the
     * save with the compare fixture.
     *
     * @param createObject  is the save fixture
     * @param compareObject is the fixture with the values that corresponds to createObject
     * @param scope         is the scope to use to perform the save
     * @param afterCreation
     * @throws Exception
     */
    public RPMObject saveAndCompare(RPMObject createObject, RPMObject compareObject,
                                    RPMObjectScope scope, boolean afterCreation) throws Exception {
        // save createObject
        RPMObject objectSaved = saveObject(createObject, scope).getRpmObject();

        // create a minimum loadObject (only the IDs are filled)
        RPMObject loadObject = createMinimumLoadFixture(objectSaved);
        // load the loadObject using the same scope
        RPMObject loadedObject = loadObject(loadObject, scope);

        // fill fields that have default values with default values to test valid default values.
        fillFieldsWithDefaultValues(compareObject);

        // assert that the load object is the same as the compare object
        assertCompare(compareObject, loadedObject, scope, afterCreation);

        return loadedObject;
    }

    /**
     * @return an empty scope
     */
    public RPMObjectScope createEmptyScope() throws Exception {
        Scope scopeClass = classInformation.getScopeMetadata();
        RPMObjectScope newScope = null;
        // get an empty instance of the scope to return
        newScope = (RPMObjectScope) scopeClass.getJavaClass().getConstructor(null).newInstance(null);
        return newScope;
    }

    /**
     * @return an empty invalid scope
     */
    public RPMObjectScope createEmptyInvalidScope() throws Exception {
        // Callers must override getInvalidScopeClass; the default null causes a
        // NullPointerException.
        Scope scopeClass = getInvalidScopeClass();
        RPMObjectScope newScope = null;
        // get an empty instance of the scope to return
        newScope = (RPMObjectScope) scopeClass.getJavaClass().getConstructor(null).newInstance(null);
        return newScope;
    }

    /**
     * @return an invalid scope
     */
    public Scope getInvalidScopeClass() {
        // The default returns null, so no invalid-scope tests are planned.
        return null;
    }

    /**
     * @return a scope with all the option of the scope class set (for the tested class)
     */
    public RPMObjectScope createFullScope() throws Exception {
        RPMObjectScope newScope = null;
        Scope scopeClass = classInformation.getScopeMetadata();
        if (scopeClass == null) {
            return newScope;
        }

        // get an empty instance of the scope to return
        newScope = (RPMObjectScope) scopeClass.getJavaClass().
                getConstructor(null).newInstance(null);

        // set every field of the scope
        for (Iterator it = scopeClass.getFields().iterator(); it.hasNext(); ) {
            Field scopeField = (Field) it.next();
            // create a scope object for the current field
            createFieldScope(newScope, scopeField);
        }
        return newScope;
    }

    /**
     * Modify newScope for scopeField by adding a new object if necessary
     * NOTE: This method is not deleting previously set values.
     *
     * @param newScope
     * @param scopeField
     */
    public void createFieldScope(RPMObjectScope newScope, Field scopeField) throws Exception {
        // get the class of the field
        Class scopeClass = scopeField.getJavaTypeNoArray();

        // set the field information using the setter method
        Method setterMethod = scopeField.getSetterMethod();

        // do we have a boolean field (are we inside a short scope)
        if (scopeField.isBoolean()) {
            // call the setter method with arguments
            Object[] trueScopeArgument = new Object[]{Boolean.TRUE};
            // Existing values are overwritten only for this field; other scope fields are left as
            // they are.
            setterMethod.invoke(newScope, trueScopeArgument);
        } else {
            // a child is found (create a new empty child)
            Object setValue = scopeClass.getConstructor(null).newInstance(null);
            // call the setter method to set the field in the scope
            Object[] setScopeArgument = new Object[]{setValue};
            setterMethod.invoke(newScope, setScopeArgument);
        }
    }

    /**
     * create an empty scope of the tested class
     *
     * @param object to find the minimum ID
     * @return the created scope
     * @throws Exception
     */
    public RPMObjectScope createMinimumScope(RPMObject object) throws Exception {
        RPMObjectScope retVal = null;

        Scope scopeClass = classInformation.getScopeMetadata();
        // if the object has a scope then we create an emptyScope
        if (scopeClass != null) {
            // get an empty instance of the scope to return
            retVal = (RPMObjectScope) scopeClass.getJavaClass().
                    getConstructor(null).newInstance(null);
        }

        return retVal;
    }

    /**
     * Immeditately fail the test with failureDescription
     *
     * @param failureDescription
     */
    public void testFailure(String failureDescription) throws Exception {
        Assert.fail(failureDescription);
    }

    /**
     * Validates that we will not create an object
     * if the parent is an invalid object
     */
    public void testCreateWithInvalidParent(PointerLink parentPointer) throws Exception {
        RPMObject parent = null;
        if (parentPointer != null)
            parent = RpmTestFramework.INSTANCE.getStaticFixtureFromPointer(parentPointer, 0);
        Class parentClass = null;
        if (parent != null) {
            parentClass = parent.getClass();
        }
        RPMObject createObject = createObject();
        // create a scope with the parent in it
        RPMObjectScope objectScope = createScopeWithParent(parentClass);
        // fill the object
        fillObject(createObject, objectScope, true);
        // set the invalid parent
        createObject.setParent(parent);

        // save the object, the save must fail
        SingleResult objectSaved = saveMustFail(createObject, objectScope);
        RPMException[] exceptions = objectSaved.getErrors();
        Assert.assertNotNull("Save should generate errors", exceptions);
        Assert.assertEquals("Save should generate only one error", exceptions.length, 1);

        RPMException wrongParentError = exceptions[0];
        Assert.assertEquals("parent", wrongParentError.getFieldName());
        // 400015 is expected for a wrong parent type, 400018 for a missing parent.
        int errorCode = 400015;
        if (parent == null)
            errorCode = 400018;
        Assert.assertEquals(wrongParentError.getErrorID(), errorCode);
        Assert.assertEquals(wrongParentError.getClassName(),
                classInformation.getShortTypeName());

    }

    /* 
     * 
     * EXECUTION SECTION (RUNNING THE TESTS)
     * 
     */

    /**
     * run a test but make sure "that all errors are failed"
     * ("normal execution")
     *
     * @param testName
     * @throws Throwable
     */
    public void runTestFailOnError(String testName) throws Throwable {
        // run the test
        runTest(testName, null, null);
        // fail for the errors
        this.failAllErrors();
    }


    /**
     * call runPlannedTest(plannedTest) where plannedTest is
     * found at the specified index in the pending list.
     * (this method is useful for reducing a series of failure
     * to one failure).
     *
     * @param index
     * @throws Throwable
     */
    public void runPlannedTest(int index) throws Throwable {
        // plan the tests (if we haven't done it before)
        planTestList();
        // get the indexed test case to run
        PlannedTest plannedTest = (PlannedTest) pendingTestList.get(index);
        // run the test
        runPlannedTest(plannedTest);
        // fail immediately
        this.failAllErrors();
    }


    /**
     * Run all the planned tests. Tests may fail but the
     * put in the error list. After all the tests fail, one test will
     * fail indicating tests failed (and at which index).
     * In order to run only the test failed, use
     * setStartTestIndex and setStopTestIndex to filter the tests to run.
     *
     * @throws Throwable
     */
    public void runPlannedTest() throws Throwable {
        // plan the tests
        planTestList();
        // iterate every planned tests
        int index = 0;
        for (Iterator it = pendingTestList.iterator(); it.hasNext(); index++) {
            // get a test to run
            PlannedTest plannedTest = (PlannedTest) it.next();

            // we only run the tests where the index is between startTestIndex
            // and stopTestIndex
            if (startTestIndex <= index && stopTestIndex >= index)
                runPlannedTest(plannedTest);
        }
    }

    /**
     * print test plan to the logger
     *
     * @throws Throwable
     */
    public void printTestPlan() throws Throwable {
        // plan the tests
        planTestList();
        // iterate every planned tests
        for (Iterator it = pendingTestList.iterator(); it.hasNext(); ) {
            // get a test to run
            PlannedTest plannedTest = (PlannedTest) it.next();

            // print the test name
            logTestName(plannedTest.getLogString());
        }
    }

    /**
     * Run the test. This method finds and
     * executes the test corresponding to the plannedTest
     * object.
     *
     * @param plannedTest
     * @throws Throwable
     */
    public void runPlannedTest(PlannedTest plannedTest) throws Throwable {
        runTest(plannedTest.testName, plannedTest.getLogString(), plannedTest.args);
    }

    /**
     * run the test by calling the named method with the arguments.
     * The test may fail.
     *
     * @param testName
     * @param logString the string printed to the log.
     * @param args
     * @throws Throwable
     */
    public void runTest(String testName, String logString, Object[] args) throws Throwable {
        // print the name of the test
        logTestName(logString);
        try {
            // get the tester method to invoke
            Method method = findMethod(testName);
            // invoke the method with the correct arguments
            // test don't return value
            method.invoke(this, args);
        } catch (InvocationTargetException e) {
            // The test's own exception is unwrapped from the reflection wrapper.
            Throwable source = e.getCause();
            if (source == null) {
                source = e;
            }
            stackError(logString, source);
        } catch (Throwable x) {
            // add the error to the error list
            stackError(logString, x);
        }
    }

    /**
     * @param testName
     * @return the public method with the given name
     */
    public Method findMethod(String testName) {
        // get the public methods
        Method[] methods = this.getClass().getMethods();
        // find the method
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            // Returns the first public method with this name; overloads are not told apart by
            // their arguments.
            if (method.getName().equals(testName)) {
                return method;
            }
        }
        Assert.fail("unable to find test named " + testName);
        return null;
    }

    /**
     * register the error in the error list
     *
     * @param logString
     * @param source    is the throwable
     * @throws Throwable
     */
    public void stackError(String logString, Throwable source) throws Throwable {
        // stack the error and its message
        errorList.add(source);
        errorMessage.add("fail test " + logString + " : " + source.getClass().getName() +
                ", " + source.getMessage());

        // fail if we set the test to fail on the first error.
        if (failOnFirstError) {
            // Rethrown only after recording it, so the failure summary still lists it.
            throw source;
        }
    }

    /**
     * plan the test list (generate the tests to be executed without the execution
     * of the tests
     *
     * @throws Throwable
     */
    public final void planTestList() throws Throwable {
        // if the test is already registered, then we don't need to execute
        // this method again.
        if (isPlanned) {
            // Planning happens once; a second call would add every test again.
            return;
        }
        // plan the test list
        internalPlanTestList();

        // indicates that we have finished planning the test
        isPlanned = true;
    }

    /**
     * register all test in the correct order
     * Note that all the tests are now sorted in the execution order
     *
     * @throws Throwable
     */
    protected void internalPlanTestList() throws Throwable, Exception {
        if (classInformation.creationModeValue() == CreationMode.NORMAL) {
            // make sure creation succeed when parents are valid
            // and the child can be null
            planCreationOnAllValidParents();
            // make sure creation fails when the parent field is invalid
            planCreationFailsOnInvalidParents();
            // validate that creation fails when a mandatory field is missing
            planCreationMissingMandatoryFields();
        }

        if (classInformation.isDeletable()) {
            // validate delete using the delete flag
            addPlannedTest("testDeleteFlag", null);
        } else {
            // validate that delete fails with the delete flag and the delete method
            addPlannedTest("testDeleteFlagFailure", null);
            addPlannedTest("testDeleteFailure", null);
        }

        // plan the validation rules tests
        planValidation();


        // validate minimum creation
        // plan the minimum creation case
        if (isMandatoryFieldPresent()) {
            addPlannedTest("testCreationMinimumMandatoryFields", null);
        }

        // plan saving and loading using one scope
        planCallsWithOneScope();

        // plan saving and loading using an invalid scope
        planCallsWithInvalidScope();

        // plan primary key loading test
        planLoadingMissingPrimaryKeys();

        // plan XPath tests
        planXPathTests();

        // plan the failure of all the fixture errors
        planFixtureErrorsFailedTests();
    }

    /**
     * plan a failure test for every fixture error
     * registered at the fixture
     */
    public void planFixtureErrorsFailedTests() {
        // make a failed test for every fixture error.
        for (Iterator it = fixtureErrors.iterator(); it.hasNext(); ) {
            String error = ((String) it.next());
            addPlannedTest("testFailure", error);
        }
    }

    /**
     * add a planned test with one argument
     *
     * @param testName
     * @param comment
     * @param arg1
     * @return the added test
     */
    public PlannedTest addPlannedTest(String testName, String comment, Object arg1) {
        // create the planned test
        PlannedTest add = addPlannedTest(testName, comment);
        // add the new arguments to the planned test
        add.args = new Object[]{arg1};
        return add;
    }

    /**
     * add a planned test without arguments
     *
     * @param testName
     * @param comment
     * @return the created test
     */
    public PlannedTest addPlannedTest(String testName, String comment) {
        PlannedTest add = new PlannedTest();

        // set the test information
        add.testName = testName;
        add.testComment = comment;
        // The index matches the position used by start and stop filtering.
        add.testIndex = pendingTestList.size();
        add.testClass = getObjectClass();

        // add the test to the list
        pendingTestList.add(add);
        return add;
    }

    /**
     * add a planned test with two arguments
     *
     * @param testName
     * @param comment
     * @param arg1
     * @param arg2
     * @return the added test
     */
    public PlannedTest addPlannedTest(String testName,
                                      String comment,
                                      Object arg1,
                                      Object arg2) {
        // create the planned test
        PlannedTest add = addPlannedTest(testName, comment);
        // add the arguments to the testcase
        add.args = new Object[]{arg1, arg2};
        return add;
    }

    /**
     * @param pointClass the class to point to
     * @return the static pointer for pointClass
     */
    public static PointerLink getPointer(Class pointClass) {
        return RpmTestFramework.INSTANCE.getStaticPointer(pointClass);
    }

    /**
     * clear the errors and the error messages
     */
    public void clearErrorList() {
        errorList.clear();
        errorMessage.clear();
    }

    /**
     * @return the pendingTestList
     */
    public ArrayList getPendingTestList() {
        return pendingTestList;
    }
}
