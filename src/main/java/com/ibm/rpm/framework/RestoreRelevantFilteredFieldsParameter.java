package com.ibm.rpm.framework;

import java.sql.ResultSet;

/**
 * Lets a filter build the other object of a relation lazily from the current result set row.
 */
public final class RestoreRelevantFilteredFieldsParameter {

    //Holds the values needed to restore the relevant filtered fields
    
    private AbstractRPMObjectManager manager;
    private RPMObject rpmObject;
    private RPMObject otherRpmObject;
    private Object[] primaryKey;
    private ResultSet resultSet;
    private MessageContext messageContext;
    private String contextName;
    private RPMObjectScope rpmScope;
    private boolean executedGetOtherRpmObject;
    
    /**
     * Creates the parameter object for restoring the relevant filtered fields.
     * 
     * @param manager
     * @param rpmObject
     * @param primaryKey
     * @param resultSet
     * @param messageContext
     * @param contextName
     * @param rpmScope
     */
    public RestoreRelevantFilteredFieldsParameter (
            AbstractRPMObjectManager manager, 
            RPMObject rpmObject,
            Object[] primaryKey,
            ResultSet resultSet,
            MessageContext messageContext,
            String contextName,
            RPMObjectScope rpmScope
            ) {

        this.manager = manager;
        this.rpmObject = rpmObject;
        this.primaryKey = primaryKey;
        this.resultSet = resultSet;
        this.messageContext = messageContext;
        this.contextName = contextName;
        this.rpmScope = rpmScope;
    }

    /**
     * Returns the Messagecontext for this filtering event.
     *
     * @return  the Messagecontext for this filtering event
     */
    public MessageContext getMessageContext () {
        return messageContext;
    }

    /**
     * Creates the other object of the relationship from the current row of the
     * result set on the first call, and returns it.
     *
     * @return  the other rpmObject, or null if it could not be created
     */
    public RPMObject getOtherRpmObject() {
        // The flag is set before the attempt, so a failed creation is not retried and later calls
        // return null or a partial object.
        if (!executedGetOtherRpmObject) {
            executedGetOtherRpmObject = true;
            try {
                // Must run while the result set is still on the row this parameter was built for.
                otherRpmObject = this.manager.createContainer(primaryKey,
                        resultSet, messageContext, contextName, rpmScope, false);
                // Fills the container from the same row after it is created.
                this.otherRpmObject = this.manager.decodeRow(resultSet,
                        otherRpmObject, false);
            } catch (Exception ex) {
                // In case of an exception nothing can be identified; only a warning is logged.
                RpmLog.getLog().warn(null, ex);
            }
        }

        return this.otherRpmObject;
    }

    /**
     * Returns the base object.
     *
     * @return  the original base object
     */
    public RPMObject getRpmObject() {
        return this.rpmObject;
    }

    /**
     * Returns the scope which is valid for this context.
     *
     * @return  rpmScope the original base scope
     */
    public RPMObjectScope getRpmScope() {
        return this.rpmScope;
    }
}
