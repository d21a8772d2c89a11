package com.ibm.rpm.financial.managers;

import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.FinancialModule;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.scope.FinancialModuleScope;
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

/**
 * Sets the contexts for an associated financial module.
 *  
 * @see com.ibm.rpm.framework.AbstractModuleManager
 */
public class FinancialModuleManager 
        extends AbstractModuleManager {
    
    /**
     * Logging for FinancialModuleManager
     */
    private static Log logger = LogFactory
            .getLog(FinancialModuleManager.class);
    private static final HashSet CONTAINERS = new HashSet();
    
    static { 
        // Registering the container class name with the factory ties FinancialModule to this
        // manager; it runs once, when the class is loaded.
        CONTAINERS.add(FinancialModule .class.getName());
        String[] objs = new String[CONTAINERS.size()]; 
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) { 
            RPMManagerFactory.getInstance()
                    .addContainerToMap(objs[i],  
                                       FinancialModuleManager .class); 
        } 
    }
    
    /**
     * Constructor
     */
    public FinancialModuleManager() {
        // Every context-dependent step below passes localContextName, so it has to be set before
        // any load or save runs.
        localContextName = ContextUtil.UMBRELLA_FINANCIAL_CONTEXT;
    }
   
    /**
     * Logging for FinancialModuleManager
     * 
     * @return Log
     */
    protected Log getLogger() {
        return logger;
    }

    /**
     * Creates an instance FINANCIALMODULE Container.
     * 
     * @param typeId type of contaioner
     * 
     * @return RPMObject  The new FINANCIALMODULE Container object.
     * @throws RPMException FINANCIALMODULE instance has not been created.
     */
    protected RPMObject createContainer(int typeId)
            throws RPMException {
        RPMObject object = new FinancialModule();
        return object;
    }

    /**
     * Returns the join condition to join the container handled by this manager
     * with another container handled by anotherManager.
     * 
     * @param anotherManager - RPMObjectManager to be joined with
     * @param condition
     *            - column name
     * @param level
     *            - not used
     * @param containerName
     *            - class name of the other container
     * @param contextName
     *            - context name of the other container
     * @return JoinCondition  of this joined with the other container
     * @throws RPMException join condition has not been correct
     */
    protected JoinCondition getJoinCondition(RPMObjectManager anotherManager,
            String condition, int level, String containerName,
            String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // A null manager gets an empty join condition, meaning no extra join is applied.
        if (anotherManager == null) {
            joinCondition = new JoinCondition();
        } else if (anotherManager instanceof ChargeCodeManager) {
            
            // Charge codes and time codes join with an empty condition, with no check on the
            // context name.
            joinCondition = new JoinCondition();
        } else if (anotherManager instanceof TimecodeManager) { 
        	joinCondition = new JoinCondition();
        } else {
             // Any other manager type goes to the shared unsupported-join handling, and null is
             // returned.
             ExceptionUtil.handleUnsupportedJoinCondition(this,
                     anotherManager, ExceptionUtil.JOIN); 
        } 
        return joinCondition;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractModuleManager#loadChildren(AbstractModule,RPMObjectScope,
     *      MessageContext, boolean)
     */
    protected void loadChildren(AbstractModule abstractModule,
            RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        FinancialModule module = (FinancialModule) abstractModule;
        FinancialModuleScope scope = (FinancialModuleScope) rpmScope;
        DatafieldManager datafieldManager =
        		(DatafieldManager) getManagerInstance(DatafieldCategory.class);
        
        // A null scope loads no children, unlike the document manager, which calls the scope
        // without checking it.
        if (scope != null) {
        	if(scope.getChargeCodeCategories() != null) {
        	    // Only LEVEL_ID = 0 rows are loaded, so charge code categories are read only at
        	    // their top level.
        	    String extraWhere = " LEVEL_ID = 0 ";
        		ChargeCodeCategory[] chargeCodeCategories = (ChargeCodeCategory[]) loadElements(
        					module, module.getChargeCodeCategories(),
        					scope.getChargeCodeCategories(), 
    					ChargeCodeCategory.class, null, 
    					extraWhere,
    					messageContext, isDelta);
        				
            module.setChargeCodeCategories(chargeCodeCategories);
        	}
        	
        	if(scope.isChargeCodeStates()) {
        		// Charge code stages are datafields, picked by their class and a numeric category
        		// code.
        		ChargeCodeState[] chargeCodeStages =
        				 (ChargeCodeState[]) datafieldManager.loadDatafields( module,
                         module.getChargeCodeStates(),
                         ChargeCodeState.class,
                         142,
                         this,
                         localContextName,
                         messageContext, isDelta );
        		module.setChargeCodeStates(chargeCodeStages);
            }
        	
        	if(scope.getTimeCodeGroups() != null) {
                // The time code groups get the same top-level-only filter as the charge code
                // categories.
                String extraWhere = " LEVEL_ID = 0 ";
            	TimeCodeGroup[] timeCodeGroups = (TimeCodeGroup[]) loadElements(
            				module, module.getTimeCodeGroups(),
            				scope.getTimeCodeGroups(), 
        					TimeCodeGroup.class, null, 
        					extraWhere,
        					messageContext, isDelta);
            				
                module.setTimeCodeGroups(timeCodeGroups);        		
        	}

        }
    }

    /**
     * Saves the children of the container selected by the scope, without
     * checking for or comparing with the old container.
     * 
     * @param rpmObject
     *            - container to be saved
     * @param rpmScope
     *            - scope of the container
     * @param messageContext
     *            - used for localization
     * @return Returns the saved container
     * @throws SQLException
     *             problems with the datasource
     * @throws RPMException
     *             problems while saving the container
     * @throws ParseException 
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException, ParseException {
        FinancialModuleScope scope = (FinancialModuleScope) rpmScope;
        FinancialModule module = (FinancialModule) rpmObject;
        // The context name is set on the module before saving, whatever the scope holds.
        module.setContextName(localContextName);

        if (scope != null) {
        	// Only charge code categories are saved here; the stages and time code groups that
        	// load reads are not written back.
        	if(scope.getChargeCodeCategories() != null) {
	        	ChargeCodeCategory[] chargeCodeCategories = (ChargeCodeCategory[])
						saveElements(module, 
						         	 module.getChargeCodeCategories(),
						         	 scope.getChargeCodeCategories(), 
						         	 messageContext, 
						         	 ChargeCodeCategory.class );
	        	
	        	module.setChargeCodeCategories(chargeCodeCategories);
        	}
        }


        return module;
    }

}
