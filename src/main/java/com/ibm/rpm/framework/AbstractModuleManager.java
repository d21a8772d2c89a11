package com.ibm.rpm.framework;

import com.ibm.rpm.framework.checkpoints.ScopeCheckpoint;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.stats.StatsUtil;
import com.ibm.rpm.xpathparser.Table;

import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.apache.commons.logging.Log;

/**
 * Abstract class for all Specific Modules Managers. This class provides basic operations for manipulating and
 * retrieving data from modules.
 */
public abstract class AbstractModuleManager extends AbstractRPMObjectManager {

    /**
     * The context name associated with this object
     */
    protected String localContextName;

    /**
     * Module managers keep no table metadata, so these defaults return null; callers must accept
     * null.
     */
    public String getTableName(){
        return null;
    }
    protected String getAllFields(){
        return null;
    }

    protected String[] getFieldsNames(){ 
        return null; 
    }

    protected HashMap getPropertiesMap(){
        return null;
    }
    
    // Child classes with derived types must implement these methods
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        ExceptionUtil.handleMethodException(this,ErrorCodes.UNSUPPORTED_METHOD,ExceptionUtil.GET_CONTAINER_TYPE);
        return null;
    }
    
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {
        ExceptionUtil.handleMethodException(this,ErrorCodes.UNSUPPORTED_METHOD,ExceptionUtil.DECODE_ROW);
        return null;
    }
    
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
        ExceptionUtil.handleMethodException(this,ErrorCodes.UNSUPPORTED_METHOD,ExceptionUtil.FOREIGN_KEY);
        return null;
    }

    /**
      * Load a list of modules based on the query represented by the list of Table stored in the
      * stack.
      * @param tablesStack
      * @param rpmObjectScope
      * @param messageContext
      * @return The loaded containers list or null.
      * @throws RPMException
     */
    public final ArrayList load(Stack tablesStack, RPMObjectScope rpmObjectScope,
                                MessageContext messageContext)
                         throws RPMException, SQLException, ParseException {

        // Checked before the scope check below, which does not use the context.
        if (messageContext == null) {
            ExceptionUtil.handleRPMException(this,ErrorCodes.AM_INVALID_MC);
        }

        ArrayList containers = null;
        if (!tablesStack.isEmpty()) {
            // Get the first table and perform the validation
            Table table = (Table) tablesStack.peek();
            ScopeCheckpoint.getInstance().isValid(table.getObjectName(), rpmObjectScope);
            // A module cannot be filtered: any condition on the top table is rejected with its
            // object name as the parameter.
            if (table.getConditions() != null) {
                String[] errorParams = {table.getObjectName()};
                ExceptionUtil.handleRPMException(this,ErrorCodes.XPATH_UNSUPPORTED_CONDITION,errorParams);
            }

            // The table is valid. Load the module.
            containers = new ArrayList();
            AbstractModule abstractModule = (AbstractModule) loadModule(rpmObjectScope,
                                                                        messageContext);

            if (abstractModule != null) {
                containers.add(abstractModule);
            }

            // An empty result is returned as null, never as an empty list.
            if (containers.isEmpty()) {
                containers = null;
            }
        }

        return containers;
    }

    /**
      * Retrieve the module.
      * @param baseObj
      * @param rpmObjectScope
      * @param messageContext
      * @return The loaded RPM module
      * @throws RPMException
     */
    public RPMObject load(RPMObject baseObj, RPMObjectScope rpmObjectScope,
                          MessageContext messageContext)
                   throws RPMException, SQLException, ParseException {

        // Here the scope check runs before the null-context check, the reverse of the stack-based
        // load.
        ScopeCheckpoint.getInstance().isValid(baseObj, rpmObjectScope);

        if (messageContext == null) {
            ExceptionUtil.handleRPMException(this,ErrorCodes.AM_INVALID_MC);
        }

        // Clears loaded-container tracking so objects loaded earlier in the same context are
        // fetched again.
        messageContext.getCache().resetLoadedContainers();

        return loadModule(rpmObjectScope, messageContext);

    }

    private RPMObject loadModule(RPMObjectScope rpmObjectScope, MessageContext messageContext)
                          throws RPMException, SQLException, ParseException {

        // A module is a single container, so it is always created fresh with ID 0 rather than read
        // from a table.
        AbstractModule abstractModule = (AbstractModule) createContainer(0);
        abstractModule.setContextName(this.localContextName);

        //If there are any children objects
        if (rpmObjectScope != null) {
            //retrieve them from the database
            loadChildren(abstractModule, rpmObjectScope, messageContext, false);
        }

        return abstractModule;
    }

    /**
      * Empty method required for class being abstract
      * @param baseObj
      * @param messageContext
      * @throws RPMException
     */
    public void createObject(RPMObject baseObj, MessageContext messageContext)
                      throws SQLException, RPMException {
    }

    /**
     * Mandatory method for being able to call the delete method. Actual remove of objects is not
     * apply to modules.
     * @param baseObj
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     */
    protected void doDelete(RPMObject baseObj, MessageContext messageContext)
                         throws RPMException, SQLException {
        // Modules cannot be deleted; any delete request is routed to the no-delete handler.
        ExceptionUtil.handleNoDelete(this,baseObj);
    }

    /**
     * Updates the Modules collections of objects in the database.
     * @param baseObj The parent Module
     * @param objs The array of objects belonging to the given module
     * @param rpmObjectScope security scope
     * @param messageContext The message context object
     * @param baseArrayClass Class type of children objects belonging to the given module
     * @return The array of modified objects
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject[] saveElements(AbstractModule baseObj, RPMObject[] objs,
                                       RPMObjectScope rpmObjectScope, MessageContext messageContext,
                                       Class baseArrayClass)
                                throws RPMException, SQLException, ParseException{
        // Children must carry the module's context name before updateChildren runs, so they are
        // saved under the right context.
        baseObj.setContextName(this.localContextName);
        propagateContextName(baseObj,objs);
        RPMObject[] savedObjs =  updateChildren(baseObj,objs, rpmObjectScope, messageContext,baseArrayClass);
        return savedObjs;
    }

    /**
     * Updates the Modules collections of objects in the database
     * @param baseObj The parent Module
     * @param objs The array of objects belonging to the given module
     * @param noScope flag passed on to updateChildren
     * @param messageContext The message context object
     * @param baseArrayClass Class type of children objects belonging to the given module
     * @return The array of modified objects
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject[] saveElements(AbstractModule baseObj, RPMObject[] objs,
                                       boolean noScope, MessageContext messageContext,
                                       Class baseArrayClass)
                                throws RPMException, SQLException, ParseException{
        baseObj.setContextName(this.localContextName);
        propagateContextName(baseObj,objs);
        RPMObject[] savedObjs =  updateChildren(baseObj,objs, noScope, messageContext, baseArrayClass);
        return savedObjs;
    }

    /**
     * Loads the collections of objects belonging to each module (Processes, task types, etc)
     * @param baseObj Module we want to retrieve the information from
     * @param iDs Objects previously loaded
     * @param rpmObjectScope security scope
     * @param baseClass Type of the children objects
     * @param args
     * @param extraWhere
     * @param messageContext Message context object
     * @param isDelta
     * @return Array of objects type base class
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject[] loadElements(AbstractModule baseObj, RPMObject[] iDs,
                                        RPMObjectScope rpmObjectScope, Class baseClass,
                                        Object[] args, String extraWhere, MessageContext messageContext, boolean isDelta) throws RPMException,SQLException, ParseException{

        // The child manager loads children by foreign key with this module as the specified
        // parent.
        AbstractRPMObjectManager auxRPMManager = (AbstractRPMObjectManager) getManagerInstance(baseClass.getName());
        ArrayList temp = auxRPMManager.loadByForeignKeyWithSpecifiedParent(baseObj, iDs, rpmObjectScope, messageContext, this, args, extraWhere, localContextName,isDelta);

        RPMObject[] array = null;
        if ( temp != null ) {
            // Builds an array typed as baseClass so callers can cast it to the concrete array
            // type; a null list gives null, not an empty array.
            array = (RPMObject[]) Array.newInstance(baseClass, temp.size());
            temp.toArray(array);
        }
        return array;
    }

    /**
     * Method that wraps the execution of the update of the collections of objects
     * @param parent Module
     * @param children Collection of children objects
     * @param childrenScope Scope at those objects
     * @param messageContext Message context object
     * @param childrenBaseClass Type base class of the children
     * @return Array with the modified objects
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject[] doUpdateChildren(RPMObject parent, RPMObject[] children,
                                          RPMObjectScope childrenScope, MessageContext messageContext,
                                          Class childrenBaseClass) throws RPMException, SQLException, ParseException{

        if (children != null) {

            RPMObjectManager manager = null;
            RPMManagerFactory factory = RPMManagerFactory.getInstance();
            ArrayList updatedChildren = new ArrayList();

            // Null entries are skipped. One manager, taken from the first non-null child, is
            // reused, so all children are assumed to share a type.
            for (int i = 0; (children!=null)&&(i < children.length); i++) {

                RPMObject child = children[i];
                if (child == null) {
                    continue;
                }

                if (manager == null) {
                    manager = factory.getRPMObjectManager(child);
                }
                // The parent is set before preload and save so that parent checks see the module.
                child.setParent(parent);

                if (child.getID() != null) {
                    // Existing children are reloaded with their stored state before saving; the
                    // time taken is recorded as preload duration.
                    long initTime = System.currentTimeMillis();
                    messageContext.getCache().resetLoadedContainers();
                    child = manager.loadByPrimaryKey(child,childrenScope,messageContext,true);
                    long endTime = System.currentTimeMillis();
                    StatsUtil.setPreloadDuration(messageContext,(endTime-initTime));
                }

                // Save RPMObject
                RPMObject savedChild = manager.internalSave(child, childrenScope, messageContext);
                // Children for which internalSave returns null are dropped from the result.
                if (savedChild != null) {
                    updatedChildren.add(savedChild);
                }
            }

            int updatedObjSize = updatedChildren.size();
            if (updatedObjSize > 0) {

                // With no base class given, the first saved child's class types the array, so
                // mixed subclasses would cause ArrayStoreException.
                if (childrenBaseClass == null) {
                    childrenBaseClass = updatedChildren.get(0).getClass();
                }

                children = (RPMObject[]) Array.newInstance(childrenBaseClass,
                                                             updatedObjSize);
                updatedChildren.toArray(children);
            }
        } //end if

        // If nothing was saved, the original array, including any null entries, is returned
        // unchanged.
        return children;
    }

    protected abstract void loadChildren(AbstractModule abstractModule,
                                         RPMObjectScope rpmObjectScope,
                                         MessageContext messageContext,
                                         boolean loadAttributes)
                                  throws RPMException, SQLException, ParseException;
    protected abstract Log getLogger();

}
