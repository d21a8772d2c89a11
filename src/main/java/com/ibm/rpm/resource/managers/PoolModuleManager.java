package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.CompanySize;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.PoolDomainsManager;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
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
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolModule;
import com.ibm.rpm.resource.scope.PoolModuleScope;
import com.ibm.rpm.resource.scope.PoolScope;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager for PoolModule containers and their linked pools, pool domains,
 * attribute categories and company sizes.
 */
public class PoolModuleManager extends AbstractModuleManager {

    /** Logger for this class */
    private static Log logger = LogFactory.getLog(PoolModuleManager.class);

    /** Restricts the list of classes to which this manager can be linked */
    private static final HashSet CONTAINERS = new HashSet();

    static {
        /* Restrict the kinds of container references for which this manager can be used at run-time */
        CONTAINERS.add(PoolModule.class.getName());

        /* Store this static context in the global manager factory */
        final String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            // Each container class name in CONTAINERS is mapped to this manager class, which lets
            // the factory resolve a PoolModule to PoolModuleManager.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], PoolModuleManager.class);
        }
    }

    /**
     * Creates a manager working in the pool context.
     */
    public PoolModuleManager() {
        super();
        // All child loads and saves below pass this context name, so it must be set before any of
        // them run.
        localContextName = ContextUtil.POOL_CONTEXT;
    }

    /**
     * Returns the logger of this manager.
     * 
     * @return the logger
     */
    protected Log getLogger() {
        return logger;
    }

    /**
     * Create new bean
     * 
     * @param type
     *            the type of container
     * @return PoolModule
     * @exception RPMException
     *                Thrown if container creation fails
     */
    protected RPMObject createContainer(int type) throws RPMException {
        RPMObject rpmObject = new PoolModule();
        return rpmObject;
    }

    /**
     * Returns join condition between PoolModule and the container of the specified manager
     * 
     * @param referencedManager
     *            manager whose container is referenced from actual container
     * @param condition
     * @param level
     * @param referencedContainerName
     * @param contextName
     * @return join condition, or null if the managers cannot be joined
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(RPMObjectManager referencedManager, String condition, int level, String referencedContainerName, String contextName)
            throws RPMException {
        JoinCondition jc = null;
        // A null referenced manager gets an empty join condition, meaning no extra restriction on
        // the join.
        if (referencedManager == null) {
            jc = new JoinCondition();
        } else {
            if (referencedManager instanceof AttributeManager) {
                // Attribute categories are joined only in this manager's own context. In any other
                // context the error is logged and null is returned rather than thrown.
                if (localContextName.equalsIgnoreCase(contextName)) {
                    jc = new JoinCondition();
                } else {
                    logger.error("PoolModuleManager.getJoinCondition: contextName " + contextName + " is not linked with this manager.");
                }

            } else if (referencedManager instanceof PoolManager) {
                jc = new JoinCondition();
            } else if (referencedManager instanceof PoolDomainsManager) {
                jc = new JoinCondition();
            } else {
                // Any other manager type is handed to ExceptionUtil as an unsupported join. If
                // that call returns normally, null is returned.
                ExceptionUtil.handleUnsupportedJoinCondition(this, referencedManager, ExceptionUtil.JOIN);
            }
        }
        return jc;
    }

    /**
     * Loads all containers which depends on PoolModule container. This is container loading method
     * used for loading forward and cross references and lists of children based on setting in
     * scope.
     * 
     * @param module
     *            the container for which we are loading containers
     * @param scope
     *            the setting of application scope
     * @exception RPMException
     */
    protected void loadChildren(final AbstractModule module, final RPMObjectScope scope, final MessageContext mc, final boolean isDelta) throws RPMException, SQLException,
            ParseException {

        PoolModule poolModuleCont = (PoolModule) module;
        PoolModuleScope poolModuleScope = (PoolModuleScope) scope;

        /* Manager for Datafield entities (getting reference) */
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(DatafieldCategory.class);

        /* Linked pools */
        if (poolModuleScope.getPools() != null) {
            // Each child kind is loaded only when its scope part is non-null. If it is null, the
            // container's current array is left untouched.
            Pool[] childContainers = loadPools(poolModuleCont, poolModuleCont.getPools(), poolModuleScope.getPools(), mc, isDelta);
            poolModuleCont.setPools(childContainers);
        }

        /* Linked AttributeCategories */
        if (poolModuleScope.getAttributeCategories() != null) {
            AttributeManager attributemanager = (AttributeManager) getManagerInstance(AttributeCategory.class);
            AttributeCategory[] attributeCategoryArray = attributemanager.loadAttributeCategories(
                    poolModuleCont, poolModuleCont.getAttributeCategories(),
                    poolModuleScope.getAttributeCategories(), this,
                    localContextName, mc, isDelta);
            poolModuleCont.setAttributeCategories(attributeCategoryArray);
        }

        /* Linked PoolDomains */
        if (poolModuleScope.getPoolDomains() != null) {
            PoolDomain[] poolDomainArray = loadPoolDomains(poolModuleCont, poolModuleCont.getPoolDomains(), poolModuleScope.getPoolDomains(), mc, isDelta);
            poolModuleCont.setPoolDomains(poolDomainArray);
        }

        /* Load Datafields */
        if (poolModuleScope.isCompanySizes()) {
            // 56 is passed through to DatafieldManager as the kind of datafield to load.
            CompanySize[] companySizeDatafields = (CompanySize[]) datafieldManager.loadDatafields(poolModuleCont, poolModuleCont.getCompanySizes(), CompanySize.class, 56, this, localContextName, mc, isDelta);
            poolModuleCont.setCompanySizes(companySizeDatafields);
        }
    }

    /**
     * Saves the pools, attribute categories and pool domains of the module
     * selected by the scope.
     */
    public RPMObject updateObject(final RPMObject object, final RPMObjectScope scope, final MessageContext mc) throws SQLException, RPMException, ParseException {

        PoolModuleScope poolModuleScope = (PoolModuleScope) scope;
        PoolModule poolModuleCont = (PoolModule) object;

        // A null scope saves nothing and returns the object unchanged. The casts above succeed on
        // null, so they do not fail first.
        if (scope != null) {

            /* Linked pools */
            if (poolModuleScope.getPools() != null) {
                Pool[] childContainers = savePools(poolModuleCont, poolModuleCont.getPools(), poolModuleScope.getPools(), mc);
                poolModuleCont.setPools(childContainers);
            }

            /* Linked AttributeCategories */
            if (poolModuleScope.getAttributeCategories() != null) {
            	// Attribute categories go through the generic saveElements, unlike pools and pool
            	// domains, and the returned Object[] is cast to the concrete array type.
            	Object[] result = saveElements(poolModuleCont, poolModuleCont.getAttributeCategories(),
						poolModuleScope.getAttributeCategories(), mc, AttributeCategory.class);
            	AttributeCategory[] attributeCategoryArray = (AttributeCategory[])result;
                poolModuleCont.setAttributeCategories(attributeCategoryArray);
            }

            /* Linked PoolDomains */
            if (poolModuleScope.getPoolDomains() != null) {
                PoolDomain[] poolDomains = savePoolDomains(poolModuleCont, poolModuleCont.getPoolDomains(), poolModuleScope.getPoolDomains(), mc);
                poolModuleCont.setPoolDomains(poolDomains);
            }
        }

        return poolModuleCont;
    }

    /**
     * Loads the top-level pools linked to the module.
     * 
     * @param poolModuleCont
     * @param container
     * @param poolScope
     * @param mc
     * @param isDelta
     * @return the loaded pools, or null if none were loaded
     * 
     * @exception RPMException
     * @exception SQLException
     * @exception ParseException
     */
    protected Pool[] loadPools(final AbstractModule poolModuleCont, final Pool[] container, final PoolScope poolScope, final MessageContext mc, final boolean isDelta) throws RPMException, SQLException,
            ParseException {

        // Only pools with LEVEL_ID 0 and TYPE_ID 11 are loaded, that is, pools at level zero. This
        // condition is appended verbatim to the query built by PoolManager.
        String condition = " LEVEL_ID = 0 AND ( TYPE_ID = 11 )";
        PoolManager poolManager = (PoolManager) getManagerInstance(Pool.class.getName());

        ArrayList temp = poolManager.loadByForeignKeyWithSpecifiedParent(poolModuleCont, container, poolScope, mc, this, null, condition, localContextName, isDelta);
        Pool[] poolArray = null;

        /* Initialize pool array with all found pools */
        if (temp != null) {

            poolArray = new Pool[temp.size()];
            temp.toArray(poolArray);
        }

        return poolArray;
    }

    /**
     * Loads the top-level pool domains linked to the module.
     * 
     * @param poolModuleCont
     * @param container
     * @param poolDomainScope
     * @param mc
     * @param isDelta
     * @return the loaded pool domains, or null if none were loaded
     * 
     * @exception RPMException
     * @exception SQLException
     * @exception ParseException
     */
    protected PoolDomain[] loadPoolDomains(final AbstractModule poolModuleCont, final PoolDomain[] container, final PoolDomainScope poolDomainScope, final MessageContext mc, final boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // Same level-zero filter as for pools, but with TYPE_ID 34 for pool domains.
        String condition = " LEVEL_ID = 0 AND ( TYPE_ID = 34 )";
        PoolDomainsManager poolDomainManager = (PoolDomainsManager) getManagerInstance(PoolDomain.class.getName());

        ArrayList temp = poolDomainManager.loadByForeignKeyWithSpecifiedParent(poolModuleCont, container, poolDomainScope, mc, this, null, condition, localContextName, isDelta);
        PoolDomain[] poolDomainArray = null;

        if (temp != null) {

            poolDomainArray = new PoolDomain[temp.size()];
            temp.toArray(poolDomainArray);
        }

        return poolDomainArray;
    }

    /**
     * Saves the pools linked to the module.
     * 
     * @param poolModuleCont
     * @param container
     * @param poolScope
     * @param mc
     * @return the saved pools
     * 
     * @exception RPMException
     * @exception SQLException
     * @exception ParseException
     */
    protected Pool[] savePools(final AbstractModule poolModuleCont, final Pool[] container, final PoolScope poolScope, final MessageContext mc) throws RPMException, SQLException, ParseException {

        // The module's context name is copied onto the children before updateChildren, so the
        // children are saved in the pool context.
        propagateContextName(poolModuleCont, container);
        Pool[] savedPools = (Pool[]) updateChildren(poolModuleCont, container, poolScope, mc, null);
        return savedPools;
    }

    /**
     * Saves the pool domains linked to the module.
     * 
     * @param poolModuleCont
     * @param container
     * @param poolDomainScope
     * @param mc
     * @return the saved pool domains
     * 
     * @exception RPMException
     * @exception SQLException
     * @exception ParseException
     */
    protected PoolDomain[] savePoolDomains(final AbstractModule poolModuleCont, final PoolDomain[] container, final PoolDomainScope poolDomainScope, final MessageContext mc) throws RPMException,
            SQLException, ParseException {

        // The context name must be propagated before updateChildren, for the same reason as in
        // savePools.
        propagateContextName(poolModuleCont, container);
        PoolDomain[] savedPoolDomains = (PoolDomain[]) updateChildren(poolModuleCont, container, poolDomainScope, mc, null);
        return savedPoolDomains;
    }
}
