package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.constants.ErrorCodes;

/**
 * Centralized utility class for handling exceptions.
 */
public class ExceptionUtil {
    
    /**
     * Handles any exception by the emitting class <code>objectClass</code> when happened
     * within the caller's method.
     * If it is an instance of RPMException it is used as the RPMException to fire.
     * Otherwise a new instance of RPMException is created.
     * Next log it with the cutomized logger.
     * 
     * @param objectClass the emitting occurred RPMObject which tries to handle the exception.
     * @param exception the occured exception
     * @exception RPMException for which exception an do custom logging.
     */
    public static void handleException(Class objectClass, Exception exception) throws RPMException {
        RPMException e = null;
        if (exception instanceof RPMException) {
            // An existing RPMException is rethrown as the same object, not wrapped, so its error
            // code and parameters are kept.
            e = (RPMException)exception;
        }
        else {
            e = new RPMException(exception);
        }
        // Every handler throws the result of log(), so callers must not expect these methods to
        // return normally.
        throw e.log();        
    }

    /**
     * @param object
     * @param exception
     * @throws RPMException
     */
    public static void handleException(Object object, Exception exception) throws RPMException {
        // Throws NullPointerException instead of RPMException when object is null.
        handleException(object.getClass(), exception);
    }
    /**
     * Creates and handles a RPMException. The error parameters are passed to the exception
     * message, which is identified by the error code. The description message will be retrieved from
     * the property file and the paramter substitution takes place internally.
     * Next log it with the cutomized logger.
     * 
     * @param objectClass the emitting RPMObject which tries to handle the exception.
     * @param errorCode the exception's error code that is defined in the error code property file.
     * @param errorParams the exception's error message parameters.
     * @exception RPMException for which exception an do custom logging.
     */
    public static void createAndHandleRPMException(Class objectClass, int errorCode, String[] errorParams) throws RPMException {
        RPMException e = new RPMException(errorCode, errorParams);
        handleException(objectClass, e);
    }

    /**
     * Handle unexpected exception.
     * 
     * @param exception
     */
    public static void handleException(Object object, Exception exception, int errorCode, String[] errorParams)
            throws RPMException {
        // The original exception is attached as the cause, while the message comes from errorCode
        // and errorParams.
        RPMException e = new RPMException(errorCode, errorParams, null, null, null, null, exception);
        throw e.log();
    }
    
    /**
     * Creates and handles a RPMException. The managers's name is passed as a parameter to the
     * exception message, which is identified by the error code. The description message will be 
     * retrieved from the property file and the parameter substitution takes place internally.
     * Next log it with the customized logger.
     * 
     * @param manager The Manager that is in process when exception was thrown
     * @param errorCode the exception's error code that is defined in the error code property file.  
     * @throws RPMException for which exception an do custom logging.
     */
    public static void handleRPMException(RPMObjectManager manager, int errorCode) throws RPMException {
        // The manager's short class name is the only message parameter, so the text for errorCode
        // should use only {0}.
        String[] errorParams = {StringUtil.getShortClassName(manager.getClass())};
        RPMException e = new RPMException(errorCode, errorParams);
        throw e.log();
    }
    /**
     * Creates and handles a RPMException including the given parameters   
     * in the exception message, which is identified by the error code. The description 
     * message will be retrieved from the property file and the parameter substitution takes
     * place internally.
     * Next log it with the cutomized logger.
     *  
     * @param object The object which tries to handle the exception.
     * @param errorCode the exception's error code that is defined in the error code property file.
     * @param errorParams the exception's error message parameters.
     * @exception RPMException for which exception an do custom logging.
     */
    public static void handleRPMException(Object object, int errorCode, String[] errorParams) 
        throws RPMException {
        RPMException e = new RPMException(errorCode, errorParams);
        throw e.log();
    }

    /**
     * Creates and handles a RPMException including the container's name, the field's name which causes the exception,
     * and the field's value which triggers the exception. 
     * The description message will be retrieved from the property file and the parameter substitution takes
     * place internally.
     * Next log it with the cutomized logger.
     * 
     * @param manager The Manager that is in process when exception was thrown.
     * @param errorCode the exception's error code that is defined in the error code property file.
     * @param obj erroneous RPMObject
     * @param fieldName name of the erroneous field
     * @param fieldValue value of the erroneous field
     * @exception RPMException for which exception an do custom logging.
     */
    public static void handleRPMException(RPMObjectManager manager, int errorCode, RPMObject obj, String fieldName,
            String fieldValue) throws RPMException {
        
        // The parameters give the short class name as {0} and the field value as {1}. The full
        // class name, the field name and the object's ID are passed separately to the exception.
        String[] errorParams = {StringUtil.getShortClassName(obj.getClass()), fieldValue};
        RPMException e = new RPMException(errorCode, errorParams, obj.getClass().getName(), fieldName, obj.getID());
        throw e.log();
    }

    /**
     * These names are passed as the method argument of handleMethodException and end up as message
     * parameter {1}.
     */
    public static String CREATE_OBJECT = "createObject";    
    public static String UPDATE_OBJECT = "updateObject";
    public static String SP_U_POOL_COST_CENTER = "SP_U_POOL_COST_CENTER";
    public static String SP_U_POOL_REVISION = "SP_U_POOL_REVISION";

    /**
     * Creates and handles a RPMException including the container's name, and the method name that triggers the exception.
     * The description message will be retrieved from the property file and the parameter substitution takes
     * place internally.
     * Next log it with the cutomized logger.
     * 
     * @param manager The Manager that is in process when exception was thrown.
     * @param errorCode the exception's error code that is defined in the error code property file.
     * @param method name of the method that triggered the exception
     * @exception RPMException for which exception an do custom logging.
     */
    public static void handleMethodException(Object manager, int errorCode, String method) throws RPMException {
        // The message gets the short class name of manager as {0} and the method text as {1}.
        String[] errorParams = {StringUtil.getShortClassName(manager.getClass()), method};
        RPMException e = new RPMException(errorCode, errorParams);
        throw e.log();
    }

    /**
     * These method names are passed to the join and method handlers as the method argument.
     */
    public static String JOIN = "getJoinCondition";
    public static String SUB_TABLE_JOIN = "getSubTableJoinCondition";
    public static String FOREIGN_KEY = "getForeignKeyCondition";
    public static String GET_CONTAINER_TYPE = "getContainerType";
    public static String DECODE_ROW = "decodeRow";
    public static String GET_PROPERTIES = "getProperties";
    
    /**
     * Handle not implemented getJoinCondition method or not supported parameters.
     * Delegates to handleNotImplementedJoinCondition, which creates an RPMException from the
     * error code message (400504).
     * 
     * @param manager the manager which uses the join with manager for which the exception occurs
     * @param managerParam the manager parameter for which the exception occurs
     * @param method getJoinCondition method
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleUnsupportedJoinCondition(RPMObjectManager manager, RPMObjectManager managerParam,
            String method) throws RPMException {
        // This simply forwards to handleNotImplementedJoinCondition, so both methods throw the
        // same error.
        handleNotImplementedJoinCondition(manager, managerParam, method);
    }

    /**
     * Handle not implemented <code>getJoinCondition</code> method or not supported parameters.
     * It creates an RPMException from the error code message (400504) without parameters.
     *
     * In case of missing implementation it indicates that manager <code>manager</code> does not support
     * joining to <code>managerParam</code>.
     * When managers should be joined via <code>managerParam</code> which
     * is not a parent manager of the manager <code>manager</code>, the exception indicates that
     * <code>managerParam</code> is not a valid parameter for the <code>getJoinCondition</code> method.
     *
     * @param manager the manager which uses the join with manager for which the exception occurs
     * @param managerParam the manager parameter for which the exception occurs
     * @param method <code>getJoinCondition</code> method
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleNotImplementedJoinCondition(RPMObjectManager manager, RPMObjectManager managerParam,
            String method) throws RPMException {

        // Code 400504 is thrown without parameters, so manager, managerParam and method never
        // appear in the message.
        RPMException e = new RPMException(ErrorCodes.NOT_IMPLEMENTED_JOIN);
        throw e.log();
    }

    /**
     * This label is message parameter {1} of error 400500.
     */
    public static String GET_TABLE_NAME = "getTableName(contextName)";
    /**
     * Handle not implemented getTableName method or not supported parameters.
     * It creates an RPMException from the error code message (400500). The first parameter is the class
     * for which the exception occurs.
     * 
     * @param manager the manager for which getTableName throws the exception
     */
    public static void handleGetTableName(RPMObjectManager manager) {
        String[] errorParams = {StringUtil.getShortClassName(manager.getClass()), GET_TABLE_NAME};
        RPMException e = new RPMException(ErrorCodes.MANDATORY_METHOD, errorParams, manager.getClass().getName());
        // Unlike the other handlers, this one only logs the exception and returns, so the caller
        // continues.
        e.log();
    }

    /**
     * Handle exception when no parent manager was found.
     * It creates an RPMException from the error code message 400501. The first parameter is the container name. 
     * 
     * @param manager the manager which tries to find a parent manager to its child manager.
     * @param containerName the container name of the child for which no parent has been found.
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleNoParentManager(RPMObjectManager manager, String containerName) throws RPMException {
        String[] errorParams = {containerName};
        // Only the container name is passed; the manager does not appear in the message.
        RPMException e = new RPMException(ErrorCodes.NO_PARENT_MANAGER, errorParams);
        throw e.log();
    }
    
    /**
     * Handle exception when no typeId was found.
     * 
     * @param manager The manager which tries to find the child manager specified by the container's name.
     * @param containerName the container's name of the child for which no typeId has been found.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleNoTypeId(RPMObjectManager manager, String containerName) throws RPMException {
        String[] errorParams = {StringUtil.getShortClassName(manager.getClass()), containerName};
        RPMException e = new RPMException(ErrorCodes.NO_TYPEID, errorParams);
        throw e.log();
    }

    /**
     * Handles an unsupported typeId exception.
     * 
     * @param managerClass The class emitting the exceptional issue.
     * @param typeId the unsupported typeId.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleUnsupportedTypeId(Class managerClass, int typeId) throws RPMException {
        // typeId is turned into text for parameter {1}. Example: class Foo with typeId 12 gives
        // the parameters "Foo" and "12".
        String[] errorParams = {StringUtil.getShortClassName(managerClass), String.valueOf(typeId)};
        RPMException e = new RPMException(ErrorCodes.UNSUPPORTED_TYPEID, errorParams);
        throw e.log();
    }
    
    /**
     * Handles an unsupported typeId exception.
     * 
     * @param manager The manager emitting the exceptional issue.
     * @param typeId the unsupported typeId.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleUnsupportedTypeId(RPMObjectManager manager, int typeId) throws RPMException {
        handleUnsupportedTypeId(manager.getClass(), typeId);
    }

    /**
     * Handles an unsupported subTypeId exception.
     * 
     * @param managerClass The class emitting the exceptional issue.
     * @param subTypeId the unsupported subTypeId.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleUnsupportedSubTypeId(Class managerClass, int subTypeId) throws RPMException {
        String[] errorParams = {StringUtil.getShortClassName(managerClass), String.valueOf(subTypeId)};
        RPMException e = new RPMException(ErrorCodes.UNSUPPORTED_SUBTYPEID, errorParams);
        throw e.log();
    }
    
    /**
     * Handles an unsupported subTypeId exception.
     * 
     * @param manager The manager emitting the exceptional issue.
     * @param subTypeId the unsupported subTypeId.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleUnsupportedSubTypeId(RPMObjectManager manager, int subTypeId) throws RPMException {
        handleUnsupportedSubTypeId(manager.getClass(), subTypeId);
    }

    /**
     * Handles an unsupported API method call exception, because the container does not allow these methods.
     *  
     * @param object The object into which where scope traversal occurs.
     * @param containerName the name of the container that does not allow the call.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleUnsupportedAPICall(Object object, String containerName) throws RPMException {
        // The short name is derived from the container name string, and the full name is passed
        // separately to the exception.
        String[] errorParams = {StringUtil.getShortClassName(containerName)};
        RPMException e = new RPMException(ErrorCodes.UNSUPPORTED_API_CALL, errorParams, containerName);
        throw e.log();
    }
    
    /**
     * Handles the exception raised when the container is not an RPM container.
     *  
     * @param object The object into which where scope traversal occurs.
     * @param containerName the name of the container in question.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleNotRPMContainer(Object object, String containerName) throws RPMException {
        String[] errorParams = {StringUtil.getShortClassName(containerName)};
        RPMException e = new RPMException(ErrorCodes.NOT_RPM_CONTAINER, errorParams, containerName);
        throw e.log();
    }
    
    /**
     * Handles the No Delete for a container exception, because the container does not allow these methods.
     * @param manager The manager in process as the exception was thrown.
     * @param obj The object into which where scope traversal occurs.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleNoDelete(RPMObjectManager manager, RPMObject obj) throws RPMException {
        String[] errorParams = {StringUtil.getShortClassName(obj.getClass())};
        RPMException e = new RPMException(ErrorCodes.NO_DELETE, errorParams, obj.getClass().getName());
        throw e.log();
    }
    
    /**
     * Handles the No Update for a container exception, because the container does not allow these methods.
     * @param manager The manager in process as the exception was thrown.
     * @param obj The object into which where scope traversal occurs.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleNoUpdate(RPMObjectManager manager, RPMObject obj) throws RPMException {
        String[] errorParams = {StringUtil.getShortClassName(obj.getClass())};
        RPMException e = new RPMException(ErrorCodes.NO_UPDATE, errorParams, obj.getClass().getName());
        throw e.log();
    }

    /**
     * Handles the No Create for a container exception, because the container does not allow these methods.
     * @param manager The manager in process as the exception was thrown.
     * @param obj The object into which where scope traversal occurs.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleNoCreate(RPMObjectManager manager, RPMObject obj) throws RPMException {
        String[] errorParams = {StringUtil.getShortClassName(obj.getClass())};
        RPMException e = new RPMException(ErrorCodes.NO_CREATE, errorParams, obj.getClass().getName());
        throw e.log();
    }

    /**
     * Handles the missing parent reference for a non-top-level container exception.
     * 
     * @param obj The object into which where scope traversal occurs.
     * @throws RPMException always for which exception an do custom logging.
     */
    public static void handleParentReference(RPMObjectManager manager, RPMObject obj) throws RPMException {
        String[] errorParams = {StringUtil.getShortClassName(obj.getClass())};
        // The field is always reported as "parent", together with the object's ID.
        RPMException e = new RPMException(ErrorCodes.PARENT_REFERENCE, errorParams, obj.getClass().getName(), "parent", obj.getID());
        throw e.log();
    }

    public static String ASSET_ID = "assetId";    
    public static String RESOURCE_ID = "resourceId";    
    public static String EXPERIENCE_ID = "experienceId";    
    public static String PREFERENCE_RANK_ID = "preferenceRankId";
    public static String COST_CENTER_ID = "costcenterId";
    public static String ELEMENT_ID = "elementId";
    public static String ORGANIZATION_ID = "organizationId";
    public static String PROJECT_OR_CLIENT_ID = "projectOrClientId";
    public static String PROFILE_ID = "profileId";

    /**
     * Handle exception when no ID was found.
     * It creates an RPMException from the error code message (400510). The first parameter is the class
     * for which the exception occurs, the parent and child classes are also contained in the message.
     * 
     * @param manager the manager which tries to find the ID of a child manager belonging to a particular parent.
     * @param obj the parent object for which no ID has been found.
     * @param id the searched id
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleNoId(RPMObjectManager manager, RPMObject obj, String id) throws RPMException {
        // Parameter {1} combines the parent's short class name with its ID, for example "Project
        // with ID '42'". Parameter {2} is the name of the id that was searched for.
        String[] errorParams = {StringUtil.getShortClassName(manager.getClass()),
                                StringUtil.getShortClassName(obj.getClass()) + " with ID '" + obj.getID() + "'",
                                id};
        RPMException e = new RPMException(ErrorCodes.NO_ID_ON_LOAD, errorParams, obj.getClass().getName(), "parent", obj.getID());
        throw e.log();
    }

    /**
     * Handle exception when an invalid ID was found.
     * It creates an RPMException from the error code message (400520). The parameters are the short
     * class name and the invalid ID.
     * 
     * @param manager the manager which tries to find the ID of a child manager belonging to a particular parent.
     * @param idClassName the name of the class for which an invalid id was found.
     * @param id the invalid ID.
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleInvalidId(RPMObjectManager manager, String idClassName, String id) throws RPMException {
        String[] errorParams = { StringUtil.getShortClassName(idClassName), id };
        RPMException e = new RPMException(ErrorCodes.AM_INVALID_RPMOBJECTID, errorParams);
        throw e.log();
    }

    /**
     * The leading dot lets this value be appended directly to a class name in
     * handleUnsupportedContext.
     */
    public static String INIT_RTF = ".initRtf";

    /**
     * Handles an exception when the container's context is not supported by the
     * specified manager.
     * 
     * @param obj the RPMObject in question
     * @param manager the manager in charge for the request
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleUnsupportedContext(RPMObjectManager manager, RPMObject obj, String method)
            throws RPMException {
        // The manager and method are joined with a dot here, while the overload below joins them
        // without one, so callers of that overload must include the separator in method
        // themselves, as INIT_RTF does.
        String[] errorParams = {StringUtil.getShortClassName(manager.getClass()) + "." + method,
                                obj.getContextName()};
        RPMException e = new RPMException(ErrorCodes.UNSUPPORTED_CONTEXT, errorParams, obj.getClass().getName(), "contextName", obj.getID());
        throw e.log();
    }

    /**
     * Handles an exception when the container's context is not supported by the
     * specified manager.
     * 
     * @param manager the manager in charge for the request
     * @param contextName name of the unsupported context
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleUnsupportedContext(RPMObjectManager manager, String contextName, String method)
            throws RPMException {
        // No dot is added between the class name and method; see INIT_RTF.
        String[] errorParams = {StringUtil.getShortClassName(manager.getClass()) + method, contextName};
        RPMException e = new RPMException(ErrorCodes.UNSUPPORTED_CONTEXT, errorParams);
        throw e.log();
    }

    /**
     * Handle exception when an invalid value was received for enumerated field.
     * It creates an RPMException from the error code message (400513). The first parameter is the class
     * for which the exception occurs, the value contains the invalid value of enum field.
     * 
     * @param enumeratedType marker interface for the enumerated type for which the exception occurs
     * @param value invalid enum constant value
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleInvalidEnumeratedType(Class enumeratedType, Object value) throws RPMException {
        // String.valueOf turns a null value into the text "null" instead of failing.
        String[] errorParams = {StringUtil.getShortClassName(enumeratedType), String.valueOf(value)};
        RPMException e = new RPMException(ErrorCodes.INVALID_VALUE_OF_ENUMERATEDTYPE, errorParams);
        throw e.log();
    }

    /**
     * Handle exception about missing primary key field
     * 
     * @param manager the manager in charge for the operation
     * @param rpmObject the RPMObject that violates the primary key rules
     * @param fields the list of invalid fields
     * @exception RPMException always for which exception an do custom logging.
     */
    public static void handleMissingPrimaryKey(RPMObjectManager manager, RPMObject rpmObject, String fields)
            throws RPMException {

        // fields is passed as a single text parameter, {1}, which lists all the invalid fields.
        String[] errorParams = { StringUtil.getShortClassName(rpmObject.getClass()), fields };
        RPMException e = new RPMException(ErrorCodes.MISSING_PRIMARY_KEY, errorParams, rpmObject.getClass().getName());
        throw e.log();
    }

    /**
     * This has no manager argument, so only the container's short name and the field name are
     * reported.
     */
    public static void handleUnsupportedFieldInXpath(String containerName, String fieldName) throws RPMException {
        String[] errorParams = { StringUtil.getShortClassName(containerName), fieldName };
        RPMException e = new RPMException(ErrorCodes.XPATH_UNSUPPORTED_FIELD, errorParams);
        throw e.log();
    }

}
