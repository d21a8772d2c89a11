package com.ibm.rpm.init;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xalan.Version;

/**
 * Static startup steps for the web services layer: manager class loading, version logging and
 * building the container-to-checkpoint map. Every helper is private and static, so the class holds
 * no state of its own beyond the logger.
 */
public abstract class RPMInitializer {

    private static Log logger = LogFactory.getLog(RPMInitializer.class);

    // Loads each manager class so that its static initialization runs.
    private static void loadManagers() {
      try {
          // The class literal makes each manager a compile-time dependency, but a literal alone
          // does not run static initialization. Class.forName with its default arguments does,
          // which is why each name is passed through it.
          Class.forName(com.ibm.rpm.applicationadministration.managers.RPMCalendarManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.CalendarExceptionManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.ContactGroupsManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.CurrencyExchangeManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.DatafieldManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.GeographicalManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.OrganizationalManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.AdministrationModuleManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.PoolDomainsManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.PoolManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.PoolReferenceManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceRoleAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceCostCenterManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceAttributeAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceAttributeManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.ContactGroupAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceEducationManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceEmploymentHistoryManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.GeographicalAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceIndustryExperienceManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceLanguageProficiencyManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.OrganizationalAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceProjectHistoryManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceRatesManager.class.getName());
          Class.forName(com.ibm.rpm.security.managers.SecurityGroupManager.class.getName());
          Class.forName(com.ibm.rpm.security.managers.SecurityRoleManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.AttributeManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.clientcostcenters.managers.ClientManager.class.getName());
          Class.forName(com.ibm.rpm.contract.managers.ContractManager.class.getName());
          Class.forName(com.ibm.rpm.contract.managers.ContractChargeScheduleManager.class.getName());
          Class.forName(com.ibm.rpm.document.managers.DocumentManager.class.getName());
          Class.forName(com.ibm.rpm.document.managers.DocumentBlobDetailManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.ScopeManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.MitigationFactorManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.ScopeScheduleDateManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetDepreciationManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetMaintenanceManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetOrganizationsManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetResourcesManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetCrossChargeManager.class.getName());
          Class.forName(com.ibm.rpm.scorecard.managers.ScorecardManager.class.getName());
          Class.forName(com.ibm.rpm.scorecard.managers.PublishedScorecardManager.class.getName());
          Class.forName(com.ibm.rpm.scorecard.managers.ScorecardAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetModuleManager.class.getName());
          Class.forName(com.ibm.rpm.clientcostcenters.managers.ClientModuleManager.class.getName());
          Class.forName(com.ibm.rpm.contract.managers.ContractModuleManager.class.getName());
          Class.forName(com.ibm.rpm.document.managers.DocumentModuleManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.FinancialModuleManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.PoolModuleManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceModuleManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.ScopeManagementModuleManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.WbsModuleManager.class.getName());
        //project
          Class.forName(com.ibm.rpm.wbs.managers.PortfoliosManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.WbsManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.TaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileSkillAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileCompetencyAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.OpportunityManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.DependenciesManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.WbsScheduleDateManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProjectOrganizationalAssignmentManager.class.getName());
          // These three were already loaded a few lines above. Class.forName initializes a class
          // only once, so repeating them has no further effect.
          Class.forName(com.ibm.rpm.wbs.managers.ProfileManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileCompetencyAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileSkillAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.ChargeCodeManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.WorksheetFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.WbsFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimePhasedFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimecodeManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimeCodeAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.ProjectReconciliationManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.ProjectReconciliationStatusManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomFieldManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomPortletManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.SummaryTimesheetManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.StepManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.StepTimesheetManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.TimesheetApprovalStatusManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.DefaultStepManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.TimesheetTaskManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.AdministrativeTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.PersonalTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.GenericTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.DefaultAdministrativeTaskManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.CommunicationManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowResponseManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowAttachmentManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowResponseChecklistManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.AvailableWorkflowProcessManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowRoleMappingManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowRoleManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.ExternalActionManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.ReqProManager.class.getName());
      } catch (ClassNotFoundException ex) {
          // The failure is only logged, and startup continues with whatever managers were loaded
          // before the missing class.
          logger.error(ex);
      }
    }
    private static void printRPMVersion() {
        // Defaults stay in the log line when the bundle or a key cannot be read.
        String version = "<not available>";
        String build = "<not available>";


         // Any exception ends this block but keeps the values set so far. If "version.name" is
         // read and "label" is missing, the real version is logged with the default build.
         try {
            ResourceBundle props = ResourceBundle.getBundle("build-info");
            version = props.getString("version.name");
            if (props.getString("label")!=null) {
                // This assignment is replaced on the next line. The logged build is the part of
                // the label after the "." separator, as returned by StringUtil.
                build = props.getString("label");
                build = StringUtil.substringAfterOccurenceOf(props.getString("label"), ".");
            }
        } catch (Exception e) {
          // Nothing to do here
        }
        String info = "Starting RPM Web Services version " + version + " build " + build;
        logger.info(info);
    }

    /**
     * Logs the Xalan version found on the classpath and warns when it is outside the range named
     * in the message.
     */
    private static void printXalanVersion() {
        int majorVersion = Version.getMajorVersionNum();
        int releaseVersion = Version.getReleaseVersionNum();
        int maintenanceVersion = Version.getMaintenanceVersionNum();

        logger.info("Loaded Xalan version: " + majorVersion + "." + releaseVersion + "." + maintenanceVersion);
        // Only major version 2 with release 6 or 7 passes, and any maintenance number is accepted.
        // For example, 2.7.1 and 2.6.0 pass; 2.5.2 and 3.7.0 log the warning. The check only warns
        // and never stops startup.
        if ((majorVersion != 2) || ((releaseVersion != 6) && (releaseVersion != 7))) {
            logger.warn("Xalan version: " + majorVersion + "." + releaseVersion + ".x" + " may cause unexpected errors when using" + " the loadFromXpath method. Supported version are 2.6.x and 2.7.x.\n");
        }
    }
    
    /**
     * Fills ContainerToCheckpointMap with one entry per concrete container in the MetadataStore. A
     * container whose checkpoint is absent or cannot be loaded is still added, paired with null.
     */
    private static void initCheckpointMap() {
        List containers = MetadataStore.getInstance().getContainers();
        Iterator iter = containers.iterator();
        while(iter.hasNext()) {
            Container container = (Container)iter.next();
            // This is read before the abstract check so it can appear in the error message below.
            Class containerClass = container.getJavaClass();

            // Abstract containers get no map entry at all, unlike concrete containers that have no
            // checkpoint.
            if(!container.isAbstractClass()) {
                String checkpoint = container.getCheckpoint();

                Class checkpointClass = null;
                if (checkpoint != null) {
                    try {
                        // The checkpoint is stored as a class name, so it is resolved here, and
                        // its static initializer may run at this point.
                        checkpointClass = Class.forName(checkpoint);
                    } catch (Exception e) {
                        logger.error("Failed to match checkpoint metadata. Child Class:" + containerClass + ", Checkpoint Class: " + checkpoint);
                    }
                }

                // add container pair to map
                ContainerToCheckpointMap.add(containerClass, checkpointClass);
            }
        }
    }
}
