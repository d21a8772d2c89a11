/*
 * Handles the contract module, a top-level container whose children are the root-level contracts
 * and the contract types. The static block maps ContractModule to this manager in
 * RPMManagerFactory, and the constructor sets the context name to NotApplicable, which both
 * loading and saving use. loadChildren fills the contracts through loadElements, limited to
 * LEVEL_ID 0, and the contract types through DatafieldManager, each only when the scope asks for
 * it. updateObject saves only the contracts, through saveElements.
 */
package com.ibm.rpm.contract.managers;

import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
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
import com.ibm.rpm.framework.util.ExceptionUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <i>ContractModuleManager</i>
 * </p> Manages the contract module: its contracts and contract types.
 */
public class ContractModuleManager extends AbstractModuleManager
{

    private static Log logger = LogFactory.getLog(ContractModuleManager.class);
    
    /**
     * CONTAINERS
     */
    private static final HashSet CONTAINERS = new HashSet();

    /*
     * Map the container to its manager
     */
    static
    {
        // Only the ContractModule container is registered here.
        CONTAINERS.add(ContractModule.class.getName());
        String[] cs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(cs);
        for (int i = 0; i < cs.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(
                cs[i], ContractModuleManager.class);
        }
    }
    
    /**
     * ContractModuleManager
     */
    public ContractModuleManager()
    {
        // localContextName is inherited; NotApplicable is set on the module in updateObject and
        // passed to loadDatafields when contract types are loaded.
        localContextName = "NotApplicable";
    }

    /**
     * Method getLogger
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getLogger()
     */
    protected Log getLogger()
    {
        return logger;
    }

    /**
     * Method createContainer
     * @see com.ibm.rpm.framework.RPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        // typeId is ignored; the only container built here is a ContractModule.
        RPMObject object = new ContractModule();

        return object;
    }

    /**
     * Builds the join condition used to load the contract module.
     * 
     * @param manager
     * @param condition
     * @param level
     * @param containerName
     * @param contextName
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(
        RPMObjectManager manager, String condition, int level, String containerName,
            String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // Both supported cases return an empty JoinCondition with no table name or condition set.
        if (manager == null)
        {
            joinCondition = new JoinCondition();
        }

        else if (manager instanceof ContractManager)
        {
            joinCondition = new JoinCondition();           
        }
        else
        {
            // For any other manager the unsupported-join handler is called, and if it returns,
            // null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Method loadChildren
     * @see com.ibm.rpm.framework.AbstractModuleManager#loadChildren(
     *     com.ibm.rpm.framework.containers.AbstractModule,
     *     com.ibm.rpm.framework.RPMObjectScope,
     *     com.ibm.rpm.framework.MessageContext,
     *     boolean)
     */
    protected void loadChildren(
        AbstractModule abstractModule, RPMObjectScope rpmScope, MessageContext messageContext,
        boolean isDelta) throws RPMException, SQLException, ParseException
    {
        ContractModule module = (ContractModule) abstractModule;
        ContractModuleScope scope = (ContractModuleScope) rpmScope;

        // Fetched before the scope check, so it is obtained even when nothing ends up loaded.
        DatafieldManager datafieldManager =
            (DatafieldManager) getManagerInstance(DatafieldCategory.class);

        // A null scope loads nothing; each child list is loaded only when its part of the scope is
        // set.
        if (scope != null)
        {
            if (scope.getContracts() != null)
            {
                // only root-level contracts
                String extraWhere = " LEVEL_ID = 0 ";

                // contracts
                GenericContract[] genericContracts =
                    (GenericContract[]) loadElements(
                        module, module.getContracts(), scope.getContracts(),
                        GenericContract.class, null, extraWhere, messageContext, isDelta);
                // The module's contracts are replaced with the array that loadElements returns.
                module.setContracts(genericContracts);
            }
            // Contract Types
            if (scope.isContractTypes())
            {
                // The fixed category number 141 and this manager's context name select the
                // datafields, which are returned as ContractType objects.
                ContractType[] contractTypes =
                    (ContractType[]) datafieldManager.loadDatafields(
                        module, module.getContractTypes(), ContractType.class,
                        141,
                        this, localContextName, messageContext, isDelta);
                module.setContractTypes(contractTypes);
            }
        }
    }
    
    /**
     * Method updateObject
     * @see com.ibm.rpm.framework.AbstractModuleManager#updateObject(
     * 	com.ibm.rpm.framework.RPMObject,
     * com.ibm.rpm.framework.RPMObjectScope,
     * com.ibm.rpm.framework.MessageContext)
     */
    public RPMObject updateObject(
        RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
        throws SQLException, RPMException, ParseException
    {

        ContractModuleScope scope = (ContractModuleScope) rpmScope;
        ContractModule module = (ContractModule) rpmObject;
        // Set before the scope check, so the module carries NotApplicable even when nothing is
        // saved.
        module.setContextName(localContextName);
        if (scope != null)
        {
            // Only contracts are saved; contract types on the module are not written here.
            if (scope.getContracts() != null)
            {
                GenericContract[] contracts =
                    (GenericContract[]) saveElements(
                        module,
                        module.getContracts(),
                        scope.getContracts(),
                        messageContext,
                        GenericContract.class);
                module.setContracts(contracts);
            }
        }
        return module;
    }

}
