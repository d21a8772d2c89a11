/*
 * Loads and saves a ClientModule container together with its child groups: clients, attribute
 * categories, client RTFs, cost center stages and custom field categories. A static block
 * registers the ClientModule container name with RPMManagerFactory, so the factory maps that name
 * to this manager. loadChildren can fill up to five groups and updateObject saves three of them.
 * Each group is touched only when its sub-scope is non-null or its scope flag is set, and the work
 * is handed to the manager for that group: ClientManager, AttributeManager, DatafieldManager or
 * CustomFieldManager. Class objects are looked up lazily through classForName and kept in static
 * fields.
 */
package com.ibm.rpm.clientcostcenters.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.CostCenterStage;
import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.clientcostcenters.scope.ClientModuleScope;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.managers.CustomFieldManager;
import com.ibm.rpm.framework.AbstractModuleManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientModuleManager extends AbstractModuleManager {

    /**
     * Holds the Class of this manager, filled the first time a ternary guard finds it null. The
     * logger initializer below runs before the static block and fills it, so the registration loop
     * reuses the cached value.
     */
    static Class clientModuleManagerClass 			;

	private static Log logger = LogFactory.getLog((clientModuleManagerClass == null) ? clientModuleManagerClass = classForName("com.ibm.rpm.clientcostcenters.managers.ClientModuleManager") : clientModuleManagerClass);

	/**
     * Initializes the set of containers managed by the manager class.
     */
    private	static final HashSet CONTAINERS = new HashSet();

	/**
	 * Class caches, each set by its ternary guard the first time it is needed. They are
	 * package-visible and not final, and each later use reads the stored value.
	 */
	static Class clientModuleClass 					;
	static Class datafieldCategoryClass 			;
	static Class attributeCategoryClass 			;
	static Class clientRtfClass 					;
	static Class costCenterStageClass 				;
	static Class customFieldCategoryClass 			;
	static Class clientCostCenterClass 				;

	static {
	    // Only the ClientModule name is added, so the loop below registers exactly one container,
	    // mapping it to this manager class in the factory.
	    CONTAINERS.add(((clientModuleClass == null) ? clientModuleClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientModule") : clientModuleClass).getName());
		String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        // Register the containers with the manager factory
        for (int i = 0; i < objs.length; i++) {
           RPMManagerFactory.getInstance().addContainerToMap(objs[i],  (clientModuleManagerClass == null) ? clientModuleManagerClass = classForName("com.ibm.rpm.clientcostcenters.managers.ClientModuleManager") : clientModuleManagerClass);
        }
	}

    /** 
     * Construct the manager and specify the default context.
     */
    public ClientModuleManager() {
         // This context name is used for attribute joins, datafield and custom field loading, and
         // is stamped on the module in updateObject.
         localContextName = ContextUtil.CLIENT_CONTEXT;
    }


    /** 
     * Get the logger for this module manager class.
     */
    protected Log getLogger() {
        return logger;
    }

    /** 
     * Returns a new ClientModule instance.
     */
    protected RPMObject createContainer(int typeId)
    throws RPMException {
        // typeId is ignored, so every call returns a fresh ClientModule whatever type is asked
        // for.
        RPMObject object = new ClientModule();
        return object;
    }

    /**
     * Gets the join condition to link this manager to the specified
     * manager.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
                                             String condition,
                                             int level,
                                             String containerName,
                                             String contextName)
    throws RPMException {
        // A null manager or a ClientManager gets an empty JoinCondition with no extra condition.
        // An AttributeManager gets one only when the context names match. A CustomFieldManager
        // gets a condition built for localContextName. Every other case leaves joinCondition null,
        // whatever the unsupported-join handler does.
        JoinCondition joinCondition = null;

        if (manager == null) {
            joinCondition = new JoinCondition();
        } else if (manager instanceof AttributeManager) {                          
            // equalsIgnoreCase is called on localContextName, so a null contextName gives false
            // and lands in the error branch. There the method returns null after logging.
            if ( localContextName.equalsIgnoreCase(contextName) ) {
                // Attributes are considered children
                joinCondition = new JoinCondition();
            } else {
                logger.error("ClientModuleManager.getJoinCondition: " +
                        "contextName " + contextName + " is not linked with this manager.");
            }          
        } else if (manager instanceof CustomFieldManager) {
            joinCondition = new JoinCondition();
            joinCondition.setCondition( 
                 CustomFieldManager.createJoinCondition( localContextName ) );
        }else if (manager instanceof ClientManager) {
            joinCondition = new JoinCondition();
        } else {
        	  ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }


    /** 
     * Populates in the ClientModule object the composition relation to
     * various group of objects.
     */
    protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta)
    throws RPMException, SQLException, ParseException {

        ClientModule module = (ClientModule) abstractModule;
        ClientModuleScope scope = (ClientModuleScope) rpmScope;
        // The DatafieldManager is fetched before any scope check because both the RTF branch and
        // the stage branch use it. It is obtained even when neither flag is set.
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance((datafieldCategoryClass == null) ? datafieldCategoryClass = classForName("com.ibm.rpm.applicationadministration.containers.DatafieldCategory") : datafieldCategoryClass);

        // Clients, attribute categories and custom fields are switched on by a non-null sub-scope,
        // while RTFs and stages use boolean flags. The module's current arrays are passed in
        // alongside isDelta, so the called managers receive the children already held.
        if (scope.getClients() != null) {
            GenericClient[] clients = loadClients(module, module.getClients(), scope.getClients(), messageContext, isDelta);
            module.setClients(clients);
        }

        if (scope.getAttributeCategories() != null) {
            AttributeManager attributeManager = (AttributeManager) getManagerInstance((attributeCategoryClass == null) ? attributeCategoryClass = classForName("com.ibm.rpm.applicationadministration.containers.AttributeCategory") : attributeCategoryClass);
            AttributeCategory[] attributeCategory = attributeManager.loadAttributeCategories(module, module.getAttributeCategories(), scope.getAttributeCategories(), this, localContextName, messageContext, isDelta);
            module.setAttributeCategories(attributeCategory);
        }

        if (scope.isClientRtfs()) {

            // 278 is the datafield type of the client RTFs
            ClientRTF[] clientRTFs = (ClientRTF[])
                    datafieldManager.loadDatafields(module,
                            module.getClientRtfs(),
                            (clientRtfClass == null) ? clientRtfClass = classForName("com.ibm.rpm.applicationadministration.containers.ClientRTF") : clientRtfClass,
                            278,
                            this,
                            localContextName,
                            messageContext,
                            isDelta);
            module.setClientRtfs(clientRTFs);
        }

        if (scope.isCostCenterStages()) {

            // 143 is the datafield type of the cost center stages
            CostCenterStage[] costCenterStages = (CostCenterStage[])
                    datafieldManager.loadDatafields(module,
                            module.getCostCenterStages(),
                            (costCenterStageClass == null) ? costCenterStageClass = classForName("com.ibm.rpm.applicationadministration.containers.CostCenterStage") : costCenterStageClass,
                            143,
                            this,
                            localContextName,
                            messageContext,
                            isDelta);
            module.setCostCenterStages(costCenterStages);
        }
        
        if (scope.getCustomFieldCategories() != null) {
           // This manager is obtained straight from RPMManagerFactory rather than through
           // getManagerInstance. Its categories are loaded from the context name and scope alone;
           // the module itself is not passed.
           CustomFieldManager manager=(CustomFieldManager) RPMManagerFactory.getInstance().getRPMObjectManager( (customFieldCategoryClass == null) ? customFieldCategoryClass = classForName("com.ibm.rpm.customfield.containers.CustomFieldCategory") : customFieldCategoryClass);
           CustomFieldCategory[] categories = manager.loadCustomFieldCategories(localContextName, scope.getCustomFieldCategories(), messageContext );
           module.setCustomFieldCategories(categories);
        }       
    }

    /** 
     * Updates the object of this instance, along its children.
     */
    public RPMObject updateObject(RPMObject rpmObject,
                                         RPMObjectScope rpmScope,
                                         MessageContext messageContext)
        throws SQLException, RPMException, ParseException {

        ClientModuleScope scope = (ClientModuleScope) rpmScope;

        ClientModule module = (ClientModule) rpmObject;

        // The context name is set on the module before any children are saved, so the module
        // already carries it when it is handed to propagateContextName and the savers.
        module.setContextName(localContextName);
        
        if (scope.getClients() != null) {
            GenericClient[] clients = saveClients(module, module.getClients(), scope.getClients(), messageContext);
            module.setClients(clients);
        }

        if (scope.getAttributeCategories() != null) {
        	AttributeCategory[] attributeCategory = (AttributeCategory[]) saveElements(module, module.getAttributeCategories(), scope.getAttributeCategories(), messageContext, (attributeCategoryClass == null) ? attributeCategoryClass = classForName("com.ibm.rpm.applicationadministration.containers.AttributeCategory") : attributeCategoryClass);
            module.setAttributeCategories(attributeCategory);
        }

        if (scope.getCustomFieldCategories() != null) {
           propagateContextName(module, module.getCustomFieldCategories());   
           // updateChildren receives null as the parent here, whereas saveClients passes the
           // module.
           module.setCustomFieldCategories( (CustomFieldCategory[])updateChildren(null, module.getCustomFieldCategories(),
                 scope.getCustomFieldCategories(), messageContext, null) );
        }

        return module;
    }

    protected GenericClient[] loadClients(AbstractModule abstractModule, GenericClient[] clients, ClientCostCenterScope scope, MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // Restricts the client query to rows with LEVEL_ID 0 whose TYPE_ID is one of the three
        // listed values.
        String extraWhere = " LEVEL_ID = 0 AND ( TYPE_ID = 64 OR  TYPE_ID = 326 OR  TYPE_ID = 229 )";
        // This lookup passes the class name string to getManagerInstance, while the other lookups
        // pass the Class itself.
        ClientManager clientManager = (ClientManager) getManagerInstance(((clientCostCenterClass == null) ? clientCostCenterClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientCostCenter") : clientCostCenterClass).getName());
        ArrayList temp = clientManager.loadByForeignKeyWithSpecifiedParent(abstractModule, clients, scope, messageContext, this, null, extraWhere, localContextName, isDelta);
        GenericClient[] loadedClients = null;
        // A null result list is returned as null rather than an empty array. A list of three
        // clients becomes a three-element array in list order.
        if (temp != null) {
            loadedClients = new GenericClient[temp.size()];
            temp.toArray(loadedClients);
        }
        return loadedClients;
    }

    protected GenericClient[] saveClients(AbstractModule module, GenericClient[] clients, ClientCostCenterScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // Context names are propagated before updateChildren so the children carry this module's
        // context when they are saved.
        propagateContextName(module, clients);
        GenericClient[] savedClients = (GenericClient[]) updateChildren(module, clients, scope, messageContext, null);
        return savedClients;
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps the original
     * as its cause. This lets the static field initializers and the static block call it without
     * declaring checked exceptions.
     */
    static Class classForName(String className) {
		try {
			return Class.forName(className);
		}catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
	   }
	}
}
