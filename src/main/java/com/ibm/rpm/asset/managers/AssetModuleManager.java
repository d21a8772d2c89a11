/*
 * Manages asset module containers. It registers itself with the manager factory as the handler for
 * AssetModule, creates empty modules, and answers join-condition requests from related managers.
 * It also loads the child lists a scope selects, and saves the child lists a scope selects.
 * Loading is split between the datafield, attribute and custom field managers and the inherited
 * loadElements, while saving uses the inherited saveElements for each selected list. A null list
 * scope or a false flag skips that list, so the module keeps whatever array it already held. The
 * asset context name set in the constructor is what ties the attribute, datafield and custom field
 * lookups to assets.
 */
package com.ibm.rpm.asset.managers;

import com.ibm.rpm.applicationadministration.containers.AssetCategory;
import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.AssetState;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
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
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.managers.ScorecardManager;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AssetModuleManager extends AbstractModuleManager {
	private static Log logger = LogFactory
			.getLog(
					AssetModuleManager.class);
    /**
     * Holds the container class names this manager serves. The static block runs once when the
     * class loads and maps each name to this manager in the factory, so the factory can route
     * AssetModule objects here; the set has one entry.
     */
    private static final HashSet CONTAINERS = new HashSet();
    static {
        CONTAINERS.add(AssetModule.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], 
            		AssetModuleManager.class);
        }
    }

    /**
     * Default constructor.
     */
    public AssetModuleManager() {
        super();
        // Every later method reads localContextName: the join-condition check, the datafield and
        // attribute loads, and the context stamped on saved modules.
        localContextName = ContextUtil.ASSET_CONTEXT;
    }

    /**
     * <br>Description: Returns logger for manager based on parent class (Unique for each sub class)
     *
     * @return Unique Logger for respective Manager
     */
    protected Log getLogger() {
        return logger;
    }

    /**
     * This method creates and returns Asset Module
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        // The typeId argument is ignored, so each call returns a fresh AssetModule whatever type
        // is asked for.
        RPMObject object = new AssetModule();
        return object;
    }

    /**
     * This method is responsible for receiving the Join Condition
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition,
            int level, String containerName, String contextName) throws RPMException {
        // When the attribute branch sees a mismatched context it only logs, so the method returns
        // null. The null, asset and scorecard branches return a JoinCondition with no condition
        // text set.
        JoinCondition joinCondition = null;
        if (manager == null) {
            joinCondition = new JoinCondition();
        } else if (manager instanceof AttributeManager) {
            // The comparison ignores case, so a context name that differs from the asset context
            // only in letter case still gets a join condition.
            if (localContextName.equalsIgnoreCase(contextName)) {
                joinCondition = new JoinCondition();
            } else {
                logger.error(
                    "AssetModuleManager.getJoinCondition: contextName " + contextName +
                    " is not linked with this manager.");
            }
        } else if (manager instanceof CustomFieldManager) {
            joinCondition = new JoinCondition();
            // The custom field branch is the only one that fills in condition text, which it
            // builds from the asset context name.
            joinCondition
                .setCondition(CustomFieldManager.createJoinCondition(localContextName));
        } else if (manager instanceof AssetManager) {
            joinCondition = new JoinCondition();
        } else if (manager instanceof ScorecardManager) {
            joinCondition = new JoinCondition();
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * This method loads the children of each Asset Module
     */
    protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        AssetModule module = (AssetModule) abstractModule;
        AssetModuleScope scope = (AssetModuleScope) rpmScope;
        // This is fetched once, before any flag is checked, because the four datafield lists below
        // all share it; it is fetched even when none of them is requested.
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(
            DatafieldCategory.class);
        if (scope.getAssetFolders() != null) {
            // This restricts the loaded folder rows to TYPE_ID 64; scorecard folders below use the
            // same filter.
            String extraWhere = " TYPE_ID = 64";
            AssetFolder[] assetFolders = (AssetFolder[]) loadElements(module,
                module.getAssetFolders(), scope.getAssetFolders(), 
                AssetFolder.class, 
                null, extraWhere, messageContext, isDelta);
            module.setAssetFolders(assetFolders);
        }
        
        if (scope.getAttributeCategories() != null) {
            AttributeManager attributeManager = (AttributeManager) getManagerInstance(
                AttributeCategory.class);
            // This passes the module's current categories, this manager and the asset context to
            // the attribute manager, and the returned array replaces the module's array.
            AttributeCategory[] attributeCategory = attributeManager.loadAttributeCategories(
                module, module.getAttributeCategories(), scope.getAttributeCategories(), this,
                localContextName, messageContext, isDelta);
            module.setAttributeCategories(attributeCategory);
        }
        // the numeric arguments below are the datafield type ids of each list
        if (scope.isChargeTypes()) {
            // Each datafield list passes the module's current array and the isDelta flag through,
            // and the loaded result replaces that array on the module.
            ChargeType[] chargeTypes = (ChargeType[]) datafieldManager.loadDatafields(module,
                module.getChargeTypes(), 
                ChargeType.class, 
                315, this, localContextName, messageContext, isDelta);
            module.setChargeTypes(chargeTypes);
        }
        if (scope.isAssetCategories()) {
            AssetCategory[] assetCategories = (AssetCategory[]) datafieldManager
                .loadDatafields(module, module.getAssetCategories(), 
                		AssetCategory.class,
                112, this, localContextName, messageContext, isDelta);
            module.setAssetCategories(assetCategories);
        }
        if (scope.isAssetStates()) {
            AssetState[] assetStates = (AssetState[]) datafieldManager.loadDatafields(module,
                module.getAssetStates(), 
                AssetState.class, 
                109, this, localContextName, messageContext, isDelta);
            module.setAssetStates(assetStates);
        }
        if (scope.isAssetRtfs()) {
            AssetRTF[] assetRTFs = (AssetRTF[]) datafieldManager.loadDatafields(module,
                module.getAssetRtfs(), 
                AssetRTF.class, 
                277, this, localContextName, messageContext, isDelta);
            module.setAssetRtfs(assetRTFs);
        }
        if (scope.getCustomFieldCategories() != null) {
            // This manager comes straight from the factory rather than through getManagerInstance.
            // It is given only the context name and scope, not the module or isDelta, so the
            // categories it returns depend on the asset context alone.
            CustomFieldManager manager = (CustomFieldManager) RPMManagerFactory.getInstance()
                .getRPMObjectManager(CustomFieldCategory.class);
            CustomFieldCategory[] categories = manager.loadCustomFieldCategories(localContextName,
                scope.getCustomFieldCategories(), messageContext);
            module.setCustomFieldCategories(categories);
        }
        if (scope.getScorecardFolders() != null) {
            String extraWhere = " TYPE_ID = 64";
            // Scorecard folders go through the generic loadElements with a null fifth argument,
            // the same as asset folders.
            ScorecardFolder[] scorecardFolders = (ScorecardFolder[]) loadElements(module,
                module.getScorecardFolders(), scope.getScorecardFolders(), 
                ScorecardFolder.class, 
                 null, extraWhere, messageContext, isDelta);
            module.setScorecardFolders(scorecardFolders);
        }
    }

    /**
     * This method updates the appropriate Asset Module
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // The module is stamped with the asset context before any child list is saved. With a null
        // scope nothing is saved, and the module comes back with only its context name changed.
        AssetModuleScope scope = (AssetModuleScope) rpmScope;
        AssetModule module = (AssetModule) rpmObject;
        module.setContextName(localContextName);
        if (scope != null) {
            // Four lists are saved here: asset folders, attribute categories, custom field
            // categories and scorecard folders. Each one is saved only when its scope entry is
            // non-null. Charge types, asset categories, asset states and RTFs are loaded in
            // loadChildren but are not passed to saveElements in this method.
            if (scope.getAssetFolders() != null) {
                AssetFolder[] assetFolders = (AssetFolder[]) saveElements(module, module
                    .getAssetFolders(), scope.getAssetFolders(),
                    messageContext, AssetFolder.class);
                module.setAssetFolders(assetFolders);
            }
            if (scope.getAttributeCategories() != null) {
                AttributeCategory[] attributeCategory = (AttributeCategory[]) saveElements(module,
                    module.getAttributeCategories(), scope.getAttributeCategories(),
                    messageContext, 
                    AttributeCategory.class);
                module.setAttributeCategories(attributeCategory);
            }
            if (scope.getCustomFieldCategories() != null) {
                // Custom field categories are loaded by context in loadChildren, but here they are
                // saved through saveElements against this module, like the other lists.
                CustomFieldCategory[] customFieldCategories = (CustomFieldCategory[]) saveElements(
                    module, module.getCustomFieldCategories(),
                    scope.getCustomFieldCategories(), messageContext, 
                    CustomFieldCategory.class);
                module.setCustomFieldCategories(customFieldCategories);
            }
            if (scope.getScorecardFolders() != null) {
                ScorecardFolder[] scorecardFolders = (ScorecardFolder[]) saveElements(module,
                    module.getScorecardFolders(), scope.getScorecardFolders(),
                    messageContext, 
                    ScorecardFolder.class);
                module.setScorecardFolders(scorecardFolders);
            }
        }
        // This returns the same instance that was passed in, with each saved list replaced by the
        // array saveElements returned.
        return module;
    }

}
