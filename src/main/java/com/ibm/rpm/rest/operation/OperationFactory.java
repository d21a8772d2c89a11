package com.ibm.rpm.rest.operation;

import java.util.Map;

/**
 * Instantiates a RestOperation.
 * 
 */
public class OperationFactory {

    /**
     * Keys are lower-cased operation names and values are RestOperation subclasses; a later class
     * that registers the same name replaces the earlier one.
     */
    private static Map operationMap = new java.util.HashMap();

    /**
     * Class objects for all rest operations.
     */
    static Class noOperationClass     = null;
    /**
     * Each field is filled on first use by the static block, so every class is resolved once when
     * OperationFactory is initialized.
     */
    static Class loginOperationClass  = null;
    static Class logoutOperationClass = null;

    static Class loadSettingsOperationClass = null;
    static Class loadAboutOperationClass = null;
    static Class loadOperationClass   = null;
    static Class loadLayoutOperationClass = null;
    static Class loadListOperationClass = null;
    static Class loadTreeOperationClass = null;

    static Class checkInOutOperationClass = null;
    static Class createObjectOperationClass = null;
    static Class createOperationClass = null;
    static Class updateOperationClass = null;
    static Class deleteOperationClass = null;
    static Class convertOperationClass = null;

    //Timesheet related operations:
    static Class setShownInTimesheetClass = null;
    static Class submitTimesheetClass = null;
    static Class saveAndSubmitTimesheetClass = null;

    static Class restOperationClass = null;

    static {
        //Add all rest operations here:
        addOperation(noOperationClass == null ? (noOperationClass = loadClass(  "com.ibm.rpm.rest.operation.NoOperation" )) : noOperationClass);
        addOperation(loginOperationClass == null ? (loginOperationClass = loadClass(  "com.ibm.rpm.rest.operation.LoginOperation" )) : loginOperationClass);
        addOperation(logoutOperationClass == null ? (logoutOperationClass = loadClass(  "com.ibm.rpm.rest.operation.LogoutOperation" )) : logoutOperationClass);

        addOperation(loadSettingsOperationClass == null ? (loadSettingsOperationClass = loadClass(  "com.ibm.rpm.rest.operation.LoadSettingsOperation" )) : loadSettingsOperationClass);
        addOperation(loadAboutOperationClass == null ? (loadAboutOperationClass = loadClass(  "com.ibm.rpm.rest.operation.LoadAboutOperation" )) : loadAboutOperationClass);
        addOperation(loadOperationClass == null ? (loadOperationClass = loadClass(  "com.ibm.rpm.rest.operation.LoadOperation" )) : loadOperationClass);
        addOperation(loadLayoutOperationClass == null ? (loadLayoutOperationClass = loadClass(  "com.ibm.rpm.rest.operation.LoadLayoutOperation" )) : loadLayoutOperationClass);
        addOperation(loadListOperationClass == null ? (loadListOperationClass = loadClass(  "com.ibm.rpm.rest.operation.LoadListOperation" )) : loadListOperationClass);
        addOperation(loadTreeOperationClass == null ? (loadTreeOperationClass = loadClass(  "com.ibm.rpm.rest.operation.LoadTreeOperation" )) : loadTreeOperationClass);

        addOperation(checkInOutOperationClass == null ? (checkInOutOperationClass = loadClass(  "com.ibm.rpm.rest.operation.CheckInOutOperation" )) : checkInOutOperationClass);
        addOperation(createObjectOperationClass == null ? (createObjectOperationClass = loadClass(  "com.ibm.rpm.rest.operation.CreateObjectOperation" )) : createObjectOperationClass);
        addOperation(createOperationClass == null ? (createOperationClass = loadClass(  "com.ibm.rpm.rest.operation.CreateOperation" )) : createOperationClass);
        addOperation(updateOperationClass == null ? (updateOperationClass = loadClass(  "com.ibm.rpm.rest.operation.UpdateOperation" )) : updateOperationClass);
        addOperation(deleteOperationClass == null ? (deleteOperationClass = loadClass(  "com.ibm.rpm.rest.operation.DeleteOperation" )) : deleteOperationClass);
        addOperation(convertOperationClass == null ? (convertOperationClass = loadClass(  "com.ibm.rpm.rest.operation.ConvertOperation" )) : convertOperationClass);

        //Timesheet...
        addOperation(setShownInTimesheetClass == null ? (setShownInTimesheetClass = loadClass(  "com.ibm.rpm.rest.work.SetShownInTimesheet" )) : setShownInTimesheetClass);
        addOperation(submitTimesheetClass == null ? (submitTimesheetClass = loadClass(  "com.ibm.rpm.rest.timesheet.SubmitTimesheet" )) : submitTimesheetClass);
        addOperation(saveAndSubmitTimesheetClass == null ? (saveAndSubmitTimesheetClass = loadClass(  "com.ibm.rpm.rest.timesheet.SaveAndSubmitTimesheet" )) : saveAndSubmitTimesheetClass);
    }

    private static void addOperation(Class operationClass) {
        // The check runs before any name is read, so a class that does not extend RestOperation
        // never reaches the map and aborts factory initialization.
        if (!(restOperationClass == null ? (restOperationClass = loadClass( "com.ibm.rpm.rest.operation.RestOperation" )) : restOperationClass).isAssignableFrom(operationClass)) {
            throw new IllegalArgumentException(operationClass.toString());
        }

        String[] operationNames = getOperationNames(operationClass);
        for (int i = 0; i < operationNames.length; i++) {
            // Lower-casing here pairs with the lower-casing in getOperationClass, so
            // "UpdateObjects" and "updateobjects" resolve to the same class.
            operationMap.put(operationNames[i].toLowerCase(), operationClass);
        }
    }

    /**
     * Reads the operation names based on a static String OPERATION_NAME field or a static String[] OPERATION_NAMES field.
     */
    private static String[] getOperationNames(Class operationClass) {
        String[] operationNames = null;

        try {
            // Only fields declared on the class itself are searched, so a name inherited from a
            // superclass is not found.
            java.lang.reflect.Field field = operationClass.getDeclaredField("OPERATION_NAME");
            String operationName = (String) field.get(operationClass);
            operationNames = new String[] {operationName};
        } catch (Exception e1) {
            try {
                java.lang.reflect.Field field = operationClass.getDeclaredField("OPERATION_NAMES");
                // A null array here would make addOperation fail with a NullPointerException when
                // it reads the length.
                operationNames = (String[]) field.get(operationClass);
            } catch (Exception e2) {
                throw new IllegalArgumentException(
                        operationClass.toString() +
                        " must define either 'public static final String OPERATION_NAME=...' or '... String[] OPERATION_NAMES=new String[]{...}'."
                    );
            }
        }

        return operationNames;
    }

	/**
	 * Surrounding whitespace and letter case in the requested name are ignored; a null name throws
	 * a NullPointerException.
	 */
	private static Class getOperationClass(String operationName) {
		return (Class) operationMap.get(operationName.trim().toLowerCase());
	}

    /**
     * Determines the operation name from context, instantiates and initializes it.
     */
    public static RestOperation createOperation(OperationContext context) throws Exception {
        String operationName = context.getOperationName();

        // An unregistered name produces UnsupportedOperationException carrying the requested name.
        Class result = getOperationClass(operationName);
        if (result == null) {
            throw new UnsupportedOperationException(operationName);
        }

        // Needs an accessible no-argument constructor, which is why operation classes declare a
        // public one.
        RestOperation servletBase = (RestOperation) result.newInstance();
        servletBase.setContext(context);

        return servletBase;
    }

    /**
     * A missing class surfaces as an Error rather than a checked exception, so a bad registration
     * fails class initialization outright.
     */
    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(x);
        }
    }
}
