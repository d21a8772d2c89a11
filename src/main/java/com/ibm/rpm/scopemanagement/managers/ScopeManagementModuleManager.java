/*
 * Loads and saves the scope management module container and its child collections. A static block
 * registers the module container with the manager factory, and the constructor fixes the local
 * context name that later joins and loads pass along. loadChildren fills a ScopeManagementModule
 * only with the collections the scope asks for, handing each kind to loadElements or to the
 * attribute, custom field or datafield manager. updateObject saves a narrower set: scope folders,
 * attribute categories, custom field categories and scorecard folders. getJoinCondition decides
 * which related managers may join this module and what condition text they get.
 */
package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.managers.CustomFieldManager;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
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
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.managers.ScorecardManager;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Scope Management Module manager
 *
 */
public class ScopeManagementModuleManager extends AbstractModuleManager
{

    /**
     * One logger shared by every instance of this manager; getLogger hands it to the framework.
     */
    private static Log logger = LogFactory
            .getLog(ScopeManagementModuleManager.class);

    /**
     * This list holds all supported containers for the manager. Used to register these containers.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * Runs once when the class loads, so the factory can route the module container's class name
     * to this manager before any lookup happens. Only one container name is ever added.
     */
    static
    {
        CONTAINERS.add(ScopeManagementModule.class.getName());

        // The array is sized to the set, so toArray fills it in place and no second array is
        // allocated.
        String[] objs = new String[CONTAINERS.size()];

        CONTAINERS.toArray(objs);
        // Maps each registered container name to this manager class; with the single entry added
        // above, the loop runs once.
        for (int i = 0; i < objs.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                    ScopeManagementModuleManager.class);
        }
    }

    public ScopeManagementModuleManager()
    {
        super();
        // Set after super(), so it overrides whatever value the base constructor leaves. Join
        // conditions and the attribute, custom field and datafield loads all read this context
        // name.
        localContextName = ContextUtil.SCOPE_CONTEXT;
    }

    protected Log getLogger()
    {
        return logger;
    }

    /**
     * typeId is ignored: every call returns a new, empty ScopeManagementModule.
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        RPMObject object = new ScopeManagementModule();
        return object;
    }

    /**
     * A null manager gets an empty condition, meaning no extra clause. The custom field manager
     * gets condition text built from the local context. Scorecard and scope managers get empty
     * conditions. An attribute manager gets one only when contextName matches the local context,
     * ignoring case. Any other manager type is passed to the unsupported-join handler.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level,
            String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        if (manager == null)
        {
            joinCondition = new JoinCondition();
        }
        else if (manager instanceof AttributeManager)
        {
            // When the contexts differ, joinCondition stays null and null is returned. This keeps
            // attribute joins limited to this module's own context.
            if (localContextName.equalsIgnoreCase(contextName))
            {
                joinCondition = new JoinCondition();
            }
        }
        else if (manager instanceof CustomFieldManager)
        {
            joinCondition = new JoinCondition();
            joinCondition.setCondition(CustomFieldManager.createJoinCondition(localContextName));
        }
        else if (manager instanceof ScorecardManager)
        {
            joinCondition = new JoinCondition();
        }
        else if (manager instanceof ScopeManager)
        {
            joinCondition = new JoinCondition();
        }
        else
        {
            // If the handler returns instead of throwing, the method returns null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * A null scope loads nothing. Each child collection is gated on its own, so loading one never
     * depends on another. Folder, attribute and custom field sections run when their sub-scope
     * object is non-null. The state and RTF sections run when their boolean flag is set. Each
     * loaded array replaces the matching array on the module.
     */
    protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException
    {
        ScopeManagementModule module = (ScopeManagementModule) abstractModule;
        ScopeManagementModuleScope scope = (ScopeManagementModuleScope) rpmScope;

        // Fetched once, before any flag is checked, and reused by every state and RTF load below,
        // even if none of those flags is set.
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(DatafieldCategory.class);

        if (scope != null)
        {
            // scope folders
            if (scope.getScopeFolders() != null)
            {
                // Extra WHERE text handed to loadElements to filter folder rows by TYPE_ID. The
                // leading space matters if the text is appended to an existing clause. The
                // scorecard folder load uses the same filter.
                String extraWhere = " TYPE_ID = 64";
                // The module's current folders, the folder sub-scope and isDelta go to
                // loadElements. The returned array, which is cast to ScopeFolder[], then replaces
                // the module's folders.
                ScopeFolder[] scopeFolders = (ScopeFolder[]) loadElements(module, module
                        .getScopeFolders(), scope.getScopeFolders(), ScopeFolder.class, null,
                        extraWhere, messageContext, isDelta);
                module.setScopeFolders(scopeFolders);
            }
            // attribute categories
            if (scope.getAttributeCategories() != null)
            {
                // This manager and the local context are passed along. They are the same pair
                // getJoinCondition checks when the caller is an AttributeManager.
                AttributeManager attributeManager = (AttributeManager) getManagerInstance(AttributeCategory.class);
                AttributeCategory[] attributeCategory = attributeManager
                        .loadAttributeCategories(module, module.getAttributeCategories(),
                                scope.getAttributeCategories(), this, localContextName,
                                messageContext, isDelta);
                module.setAttributeCategories(attributeCategory);
            }

            // custom fields
            CustomFieldScope customFieldScope = scope.getCustomFieldCategories();
            if (customFieldScope != null)
            {
                // Taken straight from the factory instead of getManagerInstance. Only the context
                // name and the custom field scope go in: neither the module's current categories
                // nor isDelta are passed, so the result replaces whatever the module held.
                CustomFieldManager manager = (CustomFieldManager) RPMManagerFactory.getInstance()
                        .getRPMObjectManager(CustomFieldCategory.class);
                CustomFieldCategory[] categories = manager.loadCustomFieldCategories(
                        localContextName, customFieldScope, messageContext);
                module.setCustomFieldCategories(categories);
            }

            // Every state and RTF block follows one pattern. It passes the module's current array,
            // the container class and a fixed numeric id to loadDatafields, then casts the result.
            // The cast must match the class passed, and each id stays paired with its class;
            // changing either one alone breaks the load or the cast.
            if (scope.isChangeRequestStates())
            {
                ChangeRequestState[] changeRequestStates = (ChangeRequestState[]) datafieldManager
                        .loadDatafields(module, module.getChangeRequestStates(), ChangeRequestState.class,
                                19, this,
                                localContextName, messageContext, isDelta);
                module.setChangeRequestStates(changeRequestStates);
            }

            // Issue states, loaded with the same datafield call shape as change request states
            // above.
            if (scope.isIssueStates())
            {
                IssueState[] issueStates = (IssueState[]) datafieldManager
                        .loadDatafields(module, module.getIssueStates(), IssueState.class,
                                106, this, localContextName,
                                messageContext, isDelta);
                module.setIssueStates(issueStates);
            }

            // Risk states, loaded the same way; only the class, id and cast differ.
            if (scope.isRiskStates())
            {
                RiskState[] riskStates = (RiskState[]) datafieldManager.loadDatafields(module,
                        module.getRiskStates(), RiskState.class,
                        99, this, localContextName, messageContext,
                        isDelta);
                module.setRiskStates(riskStates);
            }

            // Requirement states, following the shared datafield pattern.
            if (scope.isRequirementStates())
            {
                RequirementState[] requirementStates = (RequirementState[]) datafieldManager
                        .loadDatafields(module, module.getRequirementStates(), RequirementState.class,
                                105, this,
                                localContextName, messageContext, isDelta);
                module.setRequirementStates(requirementStates);
            }

            // Defect states, following the shared datafield pattern.
            if (scope.isDefectStates())
            {
                DefectState[] defectStates = (DefectState[]) datafieldManager.loadDatafields(module,
                        module.getDefectStates(), DefectState.class,
                        115, this, localContextName,
                        messageContext, isDelta);
                module.setDefectStates(defectStates);
            }

            // Service request states, following the shared datafield pattern.
            if (scope.isServiceRequestStates())
            {
                ServiceRequestState[] serviceRequestStates = (ServiceRequestState[]) datafieldManager
                        .loadDatafields(module, module.getServiceRequestStates(),
                                ServiceRequestState.class,
                                116, this,
                                localContextName, messageContext, isDelta);
                module.setServiceRequestStates(serviceRequestStates);
            }

            // Action states; this is the last state collection before the RTF collections start.
            if (scope.isActionStates())
            {
                ActionState[] actionStates = (ActionState[]) datafieldManager.loadDatafields(module,
                        module.getActionStates(), ActionState.class,
                        136, this, localContextName,
                        messageContext, isDelta);
                module.setActionStates(actionStates);
            }

            // The RTF collections use the same loadDatafields call as the states, each with its
            // own class and id.
            if (scope.isDeliverableRtfs())
            {
                DeliverableRTF[] deliverableRTFs = (DeliverableRTF[]) datafieldManager
                        .loadDatafields(module, module.getDeliverableRtfs(), DeliverableRTF.class,
                                262, this,
                                localContextName, messageContext, isDelta);
                module.setDeliverableRtfs(deliverableRTFs);
            }

            if (scope.isSummaryTaskRtfs())
            {
                SummaryTaskRTF[] summaryTaskRTFs = (SummaryTaskRTF[]) datafieldManager
                        .loadDatafields(module, module.getSummaryTaskRtfs(), SummaryTaskRTF.class,
                                264, this,
                                localContextName, messageContext, isDelta);
                module.setSummaryTaskRtfs(summaryTaskRTFs);
            }

            if (scope.isMilestoneRtfs())
            {
                MilestoneRTF[] milestoneRTFs = (MilestoneRTF[]) datafieldManager.loadDatafields(
                        module, module.getMilestoneRtfs(), MilestoneRTF.class,
                        265, this, localContextName,
                        messageContext, isDelta);
                module.setMilestoneRtfs(milestoneRTFs);
            }

            if (scope.isTaskRtfs())
            {
                TaskRTF[] taskRTFs = (TaskRTF[]) datafieldManager.loadDatafields(module, module
                        .getTaskRtfs(), TaskRTF.class,
                        266, this, localContextName,
                        messageContext, isDelta);
                module.setTaskRtfs(taskRTFs);
            }

            if (scope.isRequirementRtfs())
            {
                RequirementRTF[] requirementRTFs = (RequirementRTF[]) datafieldManager
                        .loadDatafields(module, module.getRequirementRtfs(), RequirementRTF.class,
                                267, this,
                                localContextName, messageContext, isDelta);
                module.setRequirementRtfs(requirementRTFs);
            }

            if (scope.isChangeRequestRtfs())
            {
                ChangeRequestRTF[] changeRequestRTFs = (ChangeRequestRTF[]) datafieldManager
                        .loadDatafields(module, module.getChangeRequestRtfs(), ChangeRequestRTF.class,
                                268, this,
                                localContextName, messageContext, isDelta);
                module.setChangeRequestRtfs(changeRequestRTFs);
            }

            if (scope.isServiceRequestRtfs())
            {
                ServiceRequestRTF[] serviceRequestRTFs = (ServiceRequestRTF[]) datafieldManager
                        .loadDatafields(module, module.getServiceRequestRtfs(),
                                ServiceRequestRTF.class,
                                269, this,
                                localContextName, messageContext, isDelta);
                module.setServiceRequestRtfs(serviceRequestRTFs);
            }

            if (scope.isDefectRtfs())
            {
                DefectRTF[] defectRTFs = (DefectRTF[]) datafieldManager.loadDatafields(module,
                        module.getDefectRtfs(), DefectRTF.class,
                        270, this, localContextName,
                        messageContext, isDelta);
                module.setDefectRtfs(defectRTFs);
            }

            if (scope.isIssueRtfs())
            {
                IssueRTF[] issueRTFs = (IssueRTF[]) datafieldManager.loadDatafields(module,
                        module.getIssueRtfs(), IssueRTF.class,
                        271, this, localContextName,
                        messageContext, isDelta);
                module.setIssueRtfs(issueRTFs);
            }

            if (scope.isRiskRtfs())
            {
                RiskRTF[] riskRTFs = (RiskRTF[]) datafieldManager.loadDatafields(module, module
                        .getRiskRtfs(), RiskRTF.class,
                        272, this, localContextName, messageContext,
                        isDelta);
                module.setRiskRtfs(riskRTFs);
            }

            // Action RTFs are the last datafield load. After this, only scorecard folders remain.
            if (scope.isActionRtfs())
            {
                ActionRTF[] actionRTFs = (ActionRTF[]) datafieldManager.loadDatafields(module,
                        module.getActionRtfs(), ActionRTF.class,
                        280, this, localContextName,
                        messageContext, isDelta);
                module.setActionRtfs(actionRTFs);
            }

            // scorecard folders
            if (scope.getScorecardFolders() != null)
            {
                // Same TYPE_ID filter as the scope folder load, applied here to scorecard folder
                // rows.
                String extraWhere = " TYPE_ID = 64";
                // The module's current scorecard folders and isDelta go to loadElements, as for
                // scope folders.
                ScorecardFolder[] scorecardFolders = (ScorecardFolder[]) loadElements(module,
                        module.getScorecardFolders(), scope.getScorecardFolders(), ScorecardFolder.class, null,
                        extraWhere, messageContext, isDelta);
                module.setScorecardFolders(scorecardFolders);
            }
        }
    }

    /**
     * Only four collections are saved here. The state and RTF flags that loadChildren honours are
     * not consulted, so those arrays pass through unchanged. A null scope returns the module
     * untouched.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException, ParseException
    {
        ScopeManagementModuleScope scope = (ScopeManagementModuleScope) rpmScope;
        ScopeManagementModule module = (ScopeManagementModule) rpmObject;
        if (scope != null)
        {
            // Scope Folders
            if (scope.getScopeFolders() != null)
            {
                // saveElements gets the module as parent, its current folders and the folder
                // sub-scope. The returned array replaces the module's folders.
                ScopeFolder[] scopeFolders = (ScopeFolder[]) saveElements(module, module
                        .getScopeFolders(), scope.getScopeFolders(), messageContext, ScopeFolder.class);
                module.setScopeFolders(scopeFolders);
            }

            // Attribute Categories
            if (scope.getAttributeCategories() != null)
            {
                // Attribute categories are saved through the generic saveElements, not through
                // AttributeManager as on load.
                AttributeCategory[] attributeCategory = (AttributeCategory[]) saveElements(module,
                        module.getAttributeCategories(), scope.getAttributeCategories(),
                        messageContext, AttributeCategory.class);
                module.setAttributeCategories(attributeCategory);
            }

            // Custom Field Categories
            if (scope.getCustomFieldCategories() != null)
            {
                // The module's context name is pushed onto its custom field categories before they
                // are saved, so the children carry this module's context during the update.
                propagateContextName(module, module.getCustomFieldCategories());
                // Unlike the other collections, this goes through updateChildren with a null
                // parent and a null trailing argument, not through saveElements.
                module
                        .setCustomFieldCategories((CustomFieldCategory[]) updateChildren(null,
                                module.getCustomFieldCategories(), scope
                                        .getCustomFieldCategories(), messageContext, null));
            }

            // Scorecard Folders
            if (scope.getScorecardFolders() != null)
            {
                // Same saveElements pattern as scope folders, typed for scorecard folders.
                ScorecardFolder[] scorecardFolders = (ScorecardFolder[]) saveElements(module, module
                        .getScorecardFolders(), scope.getScorecardFolders(), messageContext, ScorecardFolder.class);
                module.setScorecardFolders(scorecardFolders);
            }
        }
        // Returns the instance that was passed in, with only the saved collections replaced.
        return module;
    }
}
