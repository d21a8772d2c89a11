package com.ibm.rpm.framework;

import com.ibm.rpm.framework.util.LevelMap;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Defines the methods all ObjectManagers shall have
 *
 */
public interface RPMObjectManager {
    /**
     * Loads the RPMObjects for the given objects.
     *
     * @param objects the objects to load
     * @param rpmScope The scope which is used to load the objects.
     * @param context Message Context information
     * @return the loaded RPMObjects
     */
    ArrayList load(Stack objects, RPMObjectScope rpmScope,
        MessageContext context) throws RPMException, SQLException, ParseException;

    /**
     * Loads the given RPMObject.
     *
     * @param rpmObject The object to load
     * @param rpmScope The scope which is used to load the object.
     * @param context Message Context information
     * @return The rpmObject
     */
    RPMObject load(RPMObject rpmObject, RPMObjectScope rpmScope,
        MessageContext context) throws RPMException, SQLException, ParseException;

    /**
     * This method loads an RPMObject by its primary Key.
     *
     * @param rpmObject object that is the subject of the lookup
     * @param rpmScope instance of the RPMObjectScope.
     * @param context Message Context information
     * @param useClone whether the object is to be cloned
     *
     * @return rpmObject
     *
     * @throws SQLException
     */
    RPMObject loadByPrimaryKey(RPMObject rpmObject, RPMObjectScope rpmScope,
        MessageContext context, boolean useClone)
        throws RPMException, ParseException, SQLException;

    /**
     * This method loads RPMObjects by a foreign key.
     *
     * @param existingSets the already existing objects
     * @param rpmObjectScope RPMObjectScope which can limit the data set
     * @param context Message Context information
     * @param objectManager the manager of the other side of the relation
     * @param property the foreign key values
     * @param tableName the name of the table
     * @param fieldName Name of the foreign key field
     * @param useClone whether the objects are to be cloned
     *
     * @return the loaded RPMObjects
     */
    ArrayList loadByForeignKey(RPMObject[] existingSets,
        RPMObjectScope rpmObjectScope, MessageContext context,
        RPMObjectManager objectManager, Object[] property,
        String tableName, String fieldName, boolean useClone)
        throws RPMException, SQLException, ParseException;

    /**
     * This method deletes an RPMObject.
     *
     * @param rpmObject object that is the target of the delete
     * @param context Message Context information
     *
     * @throws SQLException
     */
    void delete(RPMObject rpmObject, MessageContext context)
        throws RPMException, SQLException, ParseException;

    /**
     * This method stores an RPMObject into persistent data store.
     *
     * @param rpmObject object to be stored containing the new data
     * @param rpmScope instance of the RPMObjectScope.
     * @param context Message Context information
     *
     * @return rpmObject
     *
     * @throws SQLException
     */
    RPMObject save(RPMObject rpmObject, RPMObjectScope rpmScope,
        MessageContext context) throws RPMException, SQLException, ParseException;

    /**
     * Low level save of an RPMObject.
     *
     * @param rpmObject object that is the subject of the save
     * @param rpmScope instance of the RPMObjectScope.
     * @param context Message Context information
     * @return rpmObject
     *
     * @throws SQLException
     * @throws RPMException
     */
    RPMObject internalSave(RPMObject rpmObject, RPMObjectScope rpmScope,
        MessageContext context) throws RPMException, SQLException, ParseException;

    /**
     * Checks an RPMObject in.
     *
     * @param rpmObject object that is the subject of the checkin
     * @param messageContext Message Context information
     * @throws RPMException
     */
    void checkinObject(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException;

    /**
     * Internal check in of an RPMObject.
     *
     * @param rpmObject the object to check in
     * @param messageContext Message Context information
     *
     * @throws SQLException
     * @throws RPMException
     */
    void internalCheckin(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException, SQLException;

    /**
     * Checks an RPMObject out.
     *
     * @param rpmObject the object to check out
     * @param messageContext Message Context information
     *
     * @throws RPMException
     */
    void checkoutObject(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException;

    /**
     * Internal check out of an RPMObject.
     *
     * @param rpmObject
     *            the RPMObject to checkout
     * @param legacy
     *            whether it is a legacy checkout
     * @param messageContext Message Context information
     *
     * @throws SQLException
     * @throws RPMException
     */
    void internalCheckout(RPMObject rpmObject, boolean legacy,
        MessageContext messageContext) throws RPMException, SQLException;

    /**
     * Undoes an RPMObject checkout.
     *
     * @param rpmObject the object whose checkout is canceled
     * @param messageContext Message Context information
     *
     * @throws RPMException
     */
    void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException;

    /**
     * Forces the check in of the objects checked out by the given session.
     *
     * @param sessionID the session identifier
     * @param messageContext Message Context information
     *
     * @throws RPMException
     */
    void forceCheckinOnSessionsCheckOut(String sessionID,
        MessageContext messageContext) throws RPMException, SQLException;

    /**
     * Forces the check in of the objects checked out by the given user.
     * @param resource the user
     * @param messageContext Message Context information
     *
     * @throws RPMException
     */
    void forceCheckinOnUsersCheckOut(Resource resource,
        MessageContext messageContext) throws RPMException, SQLException;

    /**
     * Forces the check in of the given RPMObject.
     * @param rpmObject the object to check in
     * @param messageContext Message Context information
     *
     * @throws RPMException
     */
    void forceCheckinOnRPMObjectCheckOut(RPMObject rpmObject,
        MessageContext messageContext) throws RPMException, SQLException;

    /**
     * This method checks whether an instance of a RPMOBject is checked out.
     *
     * @param messageContext Message Context information
     * @param rpmObject  the RPMOBject to be verified for its checked out-
     *  status
     *
     * @return true when the RPMObject is checked out, false otherwise
     *
     * @throws RPMException
     */
    boolean isCheckedOut(MessageContext messageContext, RPMObject rpmObject)
        throws RPMException, SQLException;

    /**
     * This method checks whether an instance of a RPMOBject is checked out
     * by the caller.
     *
     * @param messageContext Message Context information
     * @param rpmObject  the RPMObject to be verified for its checked out-
     *  status
     *
     * @return true when the RPMObject is checked out by the caller, false otherwise
     *
     * @throws RPMException
     */
    boolean isCheckedOutBy(MessageContext messageContext, RPMObject rpmObject)
        throws RPMException, SQLException;

    /**
     * Gets the table name for this RPMObjectManager.
     * @return  table name
     */
    String getTableName();

    /**
     * Gets the table name for the given rpmObject.
     * @param rpmObject The object
     * @return The table name.
     */
    String getTableName(RPMObject rpmObject);

    /**
     * Returns the table name for the given xPath-Expression
     *
     * @param xPathExpression
     * @return the table name
     */
    String getTableName(String xPathExpression);

    /**
     * Gets the primary key for this RPMObjectManager.
     * @return  primary key
     */
    String getPrimaryKey() throws RPMException;

    /**
     * Gets primary keys from container.
     *
     * @param rpmObject the object
     * @return the primary keys
     * @throws RPMException
     */
    String[] getPrimaryKeyArray(RPMObject rpmObject) throws RPMException;

    /**
     * Gets the primary key for the given rpmObject.
     * @param rpmObject the rpmObject.
     * @return the primary key
     */
    String getPrimaryKeyString(RPMObject rpmObject);

    /**
     * Gets the primary key used for check in and check out.
     * @param rpmObject The object
     * @param messageContext Message Context information
     * @return The primary key used for check in and check out.
     * @throws RPMException
     */
    String getCheckInCheckOutPrimaryKey(RPMObject rpmObject,
        MessageContext messageContext) throws RPMException;

    /**
     * Builds primary key values from their string form; the inverse of getPrimaryKeyString is
     * implied by the name only.
     */
    Object[] getPKValuesFromString(String pkValuesString);

    /**
     * Returns the values RPMObjectCache joins into its cache key; getContainerInCache(RPMObject)
     * treats a null result as not cached.
     */
    Object[] getPrimaryKeyValues(RPMObject obj);

    /**
     * Gets the JoinConditions for RPMObject.
     *
     * @param pathLevel  the path levels
     * @param rpmObjectManager the manager
     * @param xPathContainer the XPath query Container.
     * @param rpmFieldNames  the rpm field names per level
     * @param isSelect
     * @param considerRelevantFilteredObject
     * @return ArrayList
     * @throws RPMException
     */
    ArrayList getJoinConditions(Stack pathLevel, RPMObjectManager rpmObjectManager,
                               XPathContainer xPathContainer, LevelMap rpmFieldNames, 
                               String isSelect, boolean considerRelevantFilteredObject)
                        throws RPMException;
    
    /**
     * Returns the joinCondition for the given tablePath
     *
     * @param mainTableManager
     * @param xPathContainer
     * @param tablePath
     * @return joinCondition
     * @throws RPMException
     */
    JoinCondition getJoinCondition(RPMObjectManager mainTableManager, 
                                   XPathContainer xPathContainer, 
                                   String tablePath) throws RPMException;
    
    /**
     * Returns the subclass table joinCondition for the given tablePath
     *
     * @param mainTableManager
     * @param xPathContainer
     * @param tablePath
     * @return joinCondition
     * @throws RPMException
     */
    JoinCondition getSubTableJoinCondition(RPMObjectManager mainTableManager,
                                          XPathContainer xPathContainer, 
                                          String tablePath) throws RPMException;
    
    /**
     * Returns the filter for this RPMObjectManager to the given xPath expression
     *
     * @param xPathExpression
     * @return the filter
     */
    String getFilter(String xPathExpression);

    /**
     * Validates the primary key of the given object.
     * @param rpmObject the RPMObject to validate
     * @param messageContext Message Context information
     * @throws RPMException
     */
    void isValidPrimaryKey(RPMObject rpmObject,
        MessageContext messageContext) throws RPMException;
}
