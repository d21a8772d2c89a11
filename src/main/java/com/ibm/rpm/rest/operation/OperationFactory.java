/*
 * Keeps a registry that maps operation names, ignoring case, to RestOperation subclasses, and
 * builds a new operation for each request. A static initializer registers each class once when
 * this class loads. Registration reads the class's OPERATION_NAME or OPERATION_NAMES field by
 * reflection and stores each name in lowercase. createOperation trims and lowercases the context's
 * operation name, instantiates the matching class and hands it the context, which runs that
 * instance's onInitialize hook.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.rest.timesheet.SaveAndSubmitTimesheet;
import com.ibm.rpm.rest.timesheet.SubmitTimesheet;
import com.ibm.rpm.rest.work.SetShownInTimesheet;
import java.util.Map;

/**
 * Instantiates a RestOperation.
 * 
 */
public class OperationFactory {

    /**
     * Filled only by addOperation during static initialization and read afterwards; if two classes
     * register the same name, the later put replaces the earlier one.
     */
    private static Map operationMap = new java.util.HashMap();

    static {
        //Add all rest operations here:
        addOperation(NoOperation.class);
        addOperation(LoginOperation.class);
        addOperation(LogoutOperation.class);

        addOperation(LoadSettingsOperation.class);
        addOperation(LoadAboutOperation.class);
        addOperation(LoadOperation.class);
        addOperation(LoadLayoutOperation.class);
        addOperation(LoadListOperation.class);
        addOperation(LoadTreeOperation.class);

        addOperation(CheckInOutOperation.class);
        addOperation(CreateObjectOperation.class);
        addOperation(CreateOperation.class);
        addOperation(UpdateOperation.class);
        addOperation(DeleteOperation.class);
        addOperation(ConvertOperation.class);

        //Timesheet...
        addOperation(SetShownInTimesheet.class);
        addOperation(SubmitTimesheet.class);
        addOperation(SaveAndSubmitTimesheet.class);
    }

    private static void addOperation(Class operationClass) {
        // Guarantees that the RestOperation cast in createOperation succeeds; a throw here during
        // static initialization leaves the factory class unusable.
        if (!RestOperation.class.isAssignableFrom(operationClass)) {
            throw new IllegalArgumentException(operationClass.toString());
        }

        String[] operationNames = getOperationNames(operationClass);
        for (int i = 0; i < operationNames.length; i++) {
            // Names are lowercased on both store and lookup, so "UpdateObjects" and
            // "updateobjects" both resolve to UpdateOperation.
            operationMap.put(operationNames[i].toLowerCase(), operationClass);
        }
    }

    /**
     * Reads the operation names based on a static String OPERATION_NAME field or a static String[] OPERATION_NAMES field.
     */
    private static String[] getOperationNames(Class operationClass) {
        String[] operationNames = null;

        try {
            // getDeclaredField ignores inherited fields, and any failure here, such as a missing
            // field or a non-String value, falls through to OPERATION_NAMES.
            java.lang.reflect.Field field = operationClass.getDeclaredField("OPERATION_NAME");
            String operationName = (String) field.get(operationClass);
            operationNames = new String[] {operationName};
        } catch (Exception e1) {
            try {
                java.lang.reflect.Field field = operationClass.getDeclaredField("OPERATION_NAMES");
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

	private static Class getOperationClass(String operationName) {
		return (Class) operationMap.get(operationName.trim().toLowerCase());
	}

    /**
     * Determines the operation name from context, instantiates and initializes it.
     */
    public static RestOperation createOperation(OperationContext context) throws Exception {
        String operationName = context.getOperationName();

        Class result = getOperationClass(operationName);
        if (result == null) {
            throw new UnsupportedOperationException(operationName);
        }

        // Each call makes a fresh instance through the class's public no-argument constructor, so
        // setContext runs once per instance.
        RestOperation servletBase = (RestOperation) result.newInstance();
        servletBase.setContext(context);

        return servletBase;
    }

}
