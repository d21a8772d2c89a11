/*
 * Loads and saves a ContractModule container holding generic contracts and contract types. Its
 * static block registers the ContractModule container name with RPMManagerFactory against this
 * manager. The manager works in the ContextUtil.NONE context. Both loadChildren and updateObject
 * skip all child work when the scope is null. Contracts go through the framework's loadElements
 * and saveElements, while contract types come from DatafieldManager; updateObject saves only
 * contracts.
 */
package com.ibm.rpm.contract.managers;

import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.contract.containers.ContractModule;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.contract.scope.ContractModuleScope;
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
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractModuleManager extends AbstractModuleManager {

	/**
	 * Holds the Class of this manager, filled the first time a ternary guard finds it null. The
	 * logger initializer fills it before the static block reuses it.
	 */
	static Class contractModuleManagerClass;

	private static Log logger = LogFactory.getLog((contractModuleManagerClass == null) ? contractModuleManagerClass = classForName("com.ibm.rpm.contract.managers.ContractModuleManager") : contractModuleManagerClass);


    /**
     * Initializes the set of containers managed by the manager class.
     */
    private	static final HashSet CONTAINERS = new HashSet();
	/**
	 * Lazily filled Class caches, each set by its ternary guard on first use and read from then
	 * on.
	 */
	static Class contractModuleClass;
	static Class datafieldCategoryClass;
	static Class genericContractClass 			;
	static Class contractTypeClass 					;
	static {
		// Only the ContractModule name is added, so exactly one container is mapped to this
		// manager in the factory.
		CONTAINERS.add(((contractModuleClass == null) ? contractModuleClass = classForName("com.ibm.rpm.contract.containers.ContractModule") : contractModuleClass).getName());
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);

	        // Register the containers with the manager factory
	        for (int i = 0; i < objs.length; i++) {
	           RPMManagerFactory.getInstance().addContainerToMap(objs[i],  (contractModuleManagerClass == null) ? contractModuleManagerClass = classForName("com.ibm.rpm.contract.managers.ContractModuleManager") : contractModuleManagerClass);
	        }
	}

	/**
	     * Construct the manager and specify the default context.
	     */
	public ContractModuleManager() {
		// The NONE context is passed to the datafield loader and stamped on the module when it is
		// saved.
		localContextName = ContextUtil.NONE;
	}

	/**
	     * Get the logger for this module manager class.
	     */
	 protected Log getLogger() {
	        return logger;
	    }

	/**
	     * Returns a new ContractModule instance.
	     */
   protected RPMObject createContainer(int typeId)
        throws RPMException {
        // typeId is ignored, so each call returns a new ContractModule.
        RPMObject object = new ContractModule();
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
	        	// A null manager or a ContractManager gets an empty JoinCondition, with no context
	        	// check. Any other manager is passed to the unsupported-join handler, and
	        	// joinCondition stays null.
	        	JoinCondition joinCondition = null;

	        if (manager == null) {
	            joinCondition = new JoinCondition();
	        } else if (manager instanceof ContractManager) {
	            joinCondition = new JoinCondition();
	        } else {
	        	  ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
	        }

	        return joinCondition;
	    }

	    /**
	     * Populates in the ContractModule object the composition relation to
	     * various group of objects.
	     */
	    protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta)
	    		throws RPMException, SQLException, ParseException {

	    	ContractModule module = (ContractModule) abstractModule;
	        ContractModuleScope scope = (ContractModuleScope) rpmScope;
	        // The DatafieldManager is fetched before the null-scope check, so it is obtained even
	        // when nothing will be loaded.
	        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance((datafieldCategoryClass == null) ? datafieldCategoryClass = classForName("com.ibm.rpm.applicationadministration.containers.DatafieldCategory") : datafieldCategoryClass);

	        if (scope != null) {

	            if (scope.getContracts() != null) {
	            	// Only contracts with LEVEL_ID 0 are loaded as this module's children.
	            	String extraWhere = " LEVEL_ID = 0 ";
	            	GenericContract[]  genericContracts = (GenericContract[])loadElements(module, module.getContracts(), scope.getContracts(), (genericContractClass == null) ? genericContractClass = classForName("com.ibm.rpm.contract.containers.GenericContract") : genericContractClass, null, extraWhere, messageContext, isDelta);
	                module.setContracts(genericContracts);
	            }

	            // Contract types are switched on by a boolean flag rather than a sub-scope,
	            // because the scope holds no nested scope for them.
	            if (scope.isContractTypes()) {

	                // 141 is the datafield type of the contract types
	                ContractType[] contractTypes = (ContractType[])
	                        datafieldManager.loadDatafields(module,
	                                module.getContractTypes(),
	                                (contractTypeClass == null) ? contractTypeClass = classForName("com.ibm.rpm.applicationadministration.containers.ContractType") : contractTypeClass,
	                                141,
	                                this,
	                                localContextName,
	                                messageContext,
	                                isDelta);
	                module.setContractTypes(contractTypes);
	            }
	        }
	    }

	    /**
	     * Updates the object of this instance, along its children.
	     */
	    public RPMObject updateObject(RPMObject rpmObject,	                                  
	                                  RPMObjectScope rpmScope,
	                                  MessageContext messageContext)
	    throws SQLException, RPMException, ParseException {

	        ContractModuleScope scope = (ContractModuleScope) rpmScope;
	        ContractModule module = (ContractModule) rpmObject;
	        // The context name is set even when the scope is null or holds no contracts.
	        module.setContextName(localContextName);

	        // With a null scope or no contract sub-scope, the module is returned with only its
	        // context name changed.
	        if (scope != null && scope.getContracts() != null) {

	            GenericContract[] contracts = (GenericContract[]) saveElements(module, module.getContracts(), scope.getContracts(), messageContext, (genericContractClass == null) ? genericContractClass = classForName("com.ibm.rpm.contract.containers.GenericContract") : genericContractClass);
	            module.setContracts(contracts);
	        }

	        return module;
	    }


	    /**
	     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError that keeps it as the
	     * cause. This lets the static initializers resolve classes without handling checked
	     * exceptions.
	     */
	    static Class classForName(String className) {
			try {
				return Class.forName(className);
			}catch (ClassNotFoundException e) {
				throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		   }
		}


}
