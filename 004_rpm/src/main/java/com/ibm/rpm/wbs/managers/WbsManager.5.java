package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RPMCalendarManager;
import com.ibm.rpm.asset.managers.AssetCrossChargeManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.financial.managers.ProjectReconciliationStatusManager;
import com.ibm.rpm.financial.managers.TimeCodeAssignmentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.timesheet.managers.StepManager;
import com.ibm.rpm.timesheet.managers.SummaryTimesheetManager;
import com.ibm.rpm.timesheet.managers.TimesheetApprovalStatusManager;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.xpathparser.XPathContainer;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Collection;

/**
 *
 * Class created to manage WorkElement, GenericProject and Task objects. This
 * class is capable of updating these objects into a database.
 * <p/>
 *
 */
public class WbsManager extends AbstractRPMObjectManager {

	/**
     * @param manager RPMObjectManager
     * @param container XPathContainer
     * @param contextName String
     * @return JoinCondition
     * @throws RPMException exception case
     */
    public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;

        // With no manager, this is the top-level query, so only the condition on TMT_WBS is
        // needed.
        if (manager == null) {
            joinCondition = new JoinCondition("TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof WbsManager) {
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_WBS.PARENT_ID",
                    "TMT_WBS.ELEMENT_ID", "TMT_WBS",
                    getFinalCondition(container));
        } else if (manager instanceof PortfoliosManager) {
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_PORTFOLIOS.ELEMENT_ID",
                    "TMT_PORTFOLIOS.PARENT_ID",
                    "TMT_PORTFOLIOS", null);

            // Create inner select
            joinCondition.appendWhere();
            // appendWhere must come first so that this inner select lands in the WHERE clause of
            // the portfolio sub-select; that sub-select was created with a null condition for this
            // reason.
            joinCondition.appendSubSelect("TMT_PORTFOLIOS.ELEMENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof AttributeAssignmentManager) {
            // For any other context name no join is built and null is returned without an error,
            // unlike managers that reach the final else.
            if ("WBS".equalsIgnoreCase(contextName)) {
                joinCondition = JoinCondition.createSubSelect("ELEMENT_ID",
                        "PARENT_ID",
                        AttributeAssignmentManager.getTableNameFromContext(contextName),
                        null);

                // Create inner select
                joinCondition.appendWhere();
                // Same two-level shape as the portfolio join: assignment rows come through
                // PARENT_ID, and the inner select ties their ELEMENT_ID to WBS rows.
                joinCondition.appendSubSelect("ELEMENT_ID",
                        "TMT_WBS.ELEMENT_ID",
                        getTableName(contextName), getFinalCondition(container));
            }
        } else if (manager instanceof FinancialManager) {
            if ("WBS".equalsIgnoreCase(contextName)) {
            	joinCondition = JoinCondition.createSubSelect("BUDGETS.ELEMENT_ID",
                        "TMT_WBS.ELEMENT_ID",
                        "TMT_WBS", getFinalCondition(container));
            }
        } else if (manager instanceof AssetCrossChargeManager) {
            // Asset cross charges point at WBS rows through PROJECT_CLIENT_ID.
            joinCondition = JoinCondition.createSubSelect("ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID",
                    "TMT_WBS.ELEMENT_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof CustomFieldAssignmentManager) {
            if ("WBS".equalsIgnoreCase(contextName)) {
                // Builds "<custom field table for WBS>.FOREIGN_ID" as the column matched to
                // ELEMENT_ID.
                StringBuffer foreignField = new StringBuffer();
                foreignField.append(CustomFieldAssignmentUtil.getTableName("WBS"));
                foreignField.append('.');
                foreignField.append("FOREIGN_ID");
                joinCondition = JoinCondition.createSubSelect(
                        foreignField.toString(), "TMT_WBS.ELEMENT_ID",
                        "TMT_WBS", getFinalCondition(container));
            }
        } else if (manager instanceof DatafieldManager) {
            // Datafields are matched to the WBS CURRENCY_ID, not to the element id.
            String tableName = "TMT_WBS.CURRENCY_ID";
            joinCondition = JoinCondition.createSubSelect("TMT_DATAFIELDS.ELEMENT_ID",
                    tableName, "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof RPMCalendarManager) {
            // Calendars are matched through CALENDAR_ID, not the element id.
            joinCondition = JoinCondition.createSubSelect("TMT_CALENDARS.ELEMENT_ID",
                    "TMT_WBS.CALENDAR_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof DatafieldManager) {
            String table = "TMT_WBS.";
            if (container.getShortTypeName().equalsIgnoreCase(
                    StringUtil.getShortClassName(DatafieldState.class.getName()))) {
                table += "STAGE_ID";
            } else {
                table += "FINANCIAL_CATEGORY";
            }
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_DATAFIELDS.ELEMENT_ID",
                    table, "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof ResourceTaskAssignmentManager) {
			// Only the WBS and Resource contexts produce a join; other contexts return null.
			if ("WBS".equalsIgnoreCase(contextName)
					|| "Resource".equalsIgnoreCase(contextName)) {
				joinCondition = JoinCondition.createSubSelect(
						"RESOURCE_ASSIGNMENTS.ELEMENT_ID",
						"TMT_WBS.ELEMENT_ID",
						"TMT_WBS", getFinalCondition(container));
            }
        } else if (manager instanceof ProjectReconciliationStatusManager) {
            // Project reconciliation status forward join to WBS
            joinCondition = JoinCondition.createSubSelect(
                    "PROJECT_DETAILS.PROJECT_ID",
                    "TMT_WBS.ELEMENT_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof TimeCodeAssignmentManager) {
        	// TimeCode Assignment forward join to WBS
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_TIMECODES.ELEMENT_ID",
                    "TMT_WBS.ELEMENT_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof DocumentManager) {
            // LEVEL_ID = 2 and the trailing " AND " are written first, so the sub-select text
            // added next completes the condition; appending in any other order breaks the SQL.
            if (ContextUtil.getInstance().isWbsContext(contextName)) {
                StringBuffer condition = new StringBuffer();
                condition.append("LEVEL_ID");
                condition.append(" = 2");
                condition.append(" AND ");
                joinCondition = new JoinCondition();
                
                joinCondition.setCondition(condition.append(JoinCondition.createSubSelect("PROJECT_ID",
                        "TMT_WBS.PROJECT_ID",
                        "TMT_WBS", getFinalCondition(container)).toString()).toString());
            }
        } else {
            // Managers with no branch here are passed to ExceptionUtil; if that call returns, null
            // is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * @param manager RPMObjectManager
     * @param container XPathContainer
     * @param contextName String
     * @return JoinCondition
     * @throws RPMException exception case
     */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;

        if (manager instanceof WbsManager) {
            // Under "children" the join goes down the tree through PARENT_ID; every other field
            // name goes to the owning project through PROJECT_ID.
            if ("children".equals(container.getPreviousFieldName())) {
                joinCondition = JoinCondition.createSubSelect(
                        "TMT_WBS.ELEMENT_ID",
                        "TMT_WBS.PARENT_ID", "TMT_WBS",
                        getFinalCondition(container));
            } else {
                // This starts from getFilter rather than getFinalCondition, so the container's
                // type is not applied; only GenericProject type ids limit the rows reached through
                // PROJECT_ID.
                SqlBuffer condition = new SqlBuffer(getFilter());
                Collection typeIds = containerMap.getTypeIds(GenericProject.class);
                condition.appendIn("TMT_WBS.TYPE_ID", typeIds);

                joinCondition = JoinCondition.createSubSelect(
                        "TMT_WBS.PROJECT_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS",
                        condition.toString());
            }
        } else if (manager instanceof AssetCrossChargeManager) {
            // Asset cross charge forward join to WBS
            joinCondition = JoinCondition.createSubSelect("ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID",
                    "TMT_WBS.ELEMENT_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof PortfoliosManager) {
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_PORTFOLIOS.ELEMENT_ID",
                    "TMT_PORTFOLIOS.PARENT_ID",
                    "TMT_PORTFOLIOS", null);

            // Create inner select
            joinCondition.appendWhere();
            joinCondition.appendSubSelect("TMT_PORTFOLIOS.ELEMENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof SummaryTimesheetManager) {
            // The project path ties timesheets to WBS rows directly, then appends a TYPE_ID list
            // so only generic projects match.
            if ("project".equals(container.getPreviousFieldName())) {
                // Timesheets -> Projects
                // Forward join from timesheet to WBS
                joinCondition = new JoinCondition();
                joinCondition.appendSubSelect("SUMMARY_TIMESHEETS.PROJECT_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

                // Add inner join for projects (generic ones only)
                Collection typeIds = containerMap.getTypeIds(GenericProject.class);
                joinCondition.appendIn("TMT_WBS.TYPE_ID",typeIds);
            } else {
                // Task -> Timesheets
                SqlBuffer condition = new SqlBuffer();
                // The task path has two levels: timesheets reach task assignments, and the
                // assignments reach WBS rows through TASK_ID.
                condition.appendSubSelect("TASK_ASSIGNMENTS.TASK_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

                joinCondition = JoinCondition.createSubSelect("SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS", condition.toString());
            }
        } else if (manager instanceof StepManager) {
            if ("project".equals(container.getPreviousFieldName())) {
                // Projects -> Steps
                // Forward join from Step to WBS
                SqlBuffer condition = new SqlBuffer();
                // Steps reach projects only through task assignments, matched here on PROJECT_ID
                // instead of TASK_ID.
                condition.appendSubSelect("TASK_ASSIGNMENTS.PROJECT_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

                joinCondition = JoinCondition.createSubSelect("ACTIVITIES.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS", condition.toString());
            } else {
            	// Task -> Steps
            	SqlBuffer condition = new SqlBuffer();
                condition.appendSubSelect("TASK_ASSIGNMENTS.TASK_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

                joinCondition = JoinCondition.createSubSelect("ACTIVITIES.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS", condition.toString());
            }

        } else if (manager instanceof TimesheetApprovalStatusManager) {
            joinCondition = new JoinCondition();
            // Only getFilter is used, so any work element type matches, not just the container's
            // type.
            joinCondition.appendSubSelect("TIMESHEET_APPROVAL_STATUS.ELEMENT_ID",
                    "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

        } else if (manager instanceof PublishedScorecardManager) {
            joinCondition = JoinCondition.createSubSelect("TMT_PUBLISHED_SCORECARDS.PROJECT_ID",
                    "TMT_WBS.PROJECT_ID", "TMT_WBS", getFinalCondition(container));
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * The filter ensures that the ElementId value exists and the value is not deleted
     * @return The filter SqlBuffer criteria
     */
    public String getFilter() {
    
        // Output shape: "TMT_WBS.ELEMENT_ID IS NOT NULL  AND TMT_WBS.REC_STATUS != 'D' AND "
        // followed by the TYPE_ID IN list. Rows with a null id or REC_STATUS 'D' never match.
        StringBuffer filter = new StringBuffer();

        filter.append("TMT_WBS.ELEMENT_ID");
        filter.append(" IS NOT NULL ");
        filter.append(" AND ");
        filter.append("TMT_WBS.REC_STATUS");
        filter.append(" != 'D'");

        Collection typeIds = containerMap.getTypeIds(WorkElement.class);

        SqlBuffer condition = new SqlBuffer();
        condition.appendIn("TMT_WBS.TYPE_ID", typeIds);

        filter.append(" AND ");
        filter.append(condition.toString());

        return filter.toString();
    }

    /**
     * Gets the final SQL condition
     * @param container The current container
     * @return The SqlBuffer final condition
     * @throws RPMException The RPMException
     */
    private String getFinalCondition(XPathContainer container) throws RPMException {
        // Both IN lists end up in the condition, so a row must have a WorkElement type id and also
        // a type id of the container's own type; the second list only narrows the first.
        SqlBuffer condition = new SqlBuffer(getFilter());
        Collection typeIds = containerMap.getTypeIds(container.getType());
        condition.appendIn("TMT_WBS.TYPE_ID", typeIds);
        return condition.toString();
    }

    /**
     * @param rpmObject RPMObject
     * @param rpmScope RPMObjectScope
     * @param messageContext MessageContext
     * @return RPMObject
     * @throws RPMException exception case
     * @throws ParseException exception case
     * @throws SQLException exception case
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {

        // The casts require a WorkElementScope and a WorkElement; a null scope passes the cast and
        // is checked before use.
        WorkElementScope scope = (WorkElementScope) rpmScope;

        WorkElement workelement = (WorkElement) rpmObject;

        boolean bGenericProject = isGenericProject(workelement);

        // Start or SlipDate is modified
        boolean bDateModified = workelement.testEstimatedStartDateModified() || workelement.testEstimatedFinishDateModified();
        // A change to either date triggers one procedure that writes both dates.
        if (bDateModified) {
            SP_U_WBS_START_FINISH_DATES(workelement, messageContext);
        }

        // ExternalID, Priority, ReferenceNumber and Probability(opportunity) are modified
        boolean bDesc = (workelement.testExternalIDModified() || workelement.testPriorityModified() || workelement.testReferenceNumberModified());
        // If we have an opportunity also check if the probability has changed.
        // This should only be true for opportunities
        bDesc = bDesc || (bGenericProject && scope!=null && scope.isOpportunity() &&
                ((GenericProject)workelement).testProbabilityPercentModified());
        if (bDesc) {
            SP_U_DESCRIPTION(workelement, messageContext);
        }

        // The GenericProject cast is reached only when bGenericProject is true.
        boolean bMethodModified = bGenericProject && ((GenericProject)workelement).testAssignmentTypeModified();
        if (bMethodModified) {
            SP_U_WBS_METHOD(workelement, messageContext);
        }

        if (workelement.testNameModified()) {
            SP_U_WBS_NAME(workelement, messageContext);
        }

        // A change to either the closing name or the closing date triggers the same close
        // procedure.
        if (workelement.testClosedByNameModified() || workelement.testClosedByDateModified()) {
            SP_U_CLOSE_WBS_BY_NAME(workelement, messageContext);
        }

        if (bGenericProject) {
            GenericProject genericProject = (GenericProject) workelement;
            if (genericProject.testPublishedModified()) {
                SP_U_PUBLISHED(genericProject, messageContext);
            }
            if (genericProject.testDefaultTaskTypeModified()) {
                SP_U_CONSTRAINT_GENERICPROJECTS(genericProject, messageContext);
            }
            if (genericProject.testEffortDrivenModified()) {
                SP_U_CONSTRAINT_GENERICPROJECTS(genericProject, messageContext);
            }
            if(genericProject.testCollectMetricsModified()) {
            	SP_U_PJC_PUBLISH_FLAG(genericProject, messageContext);
            }
        }

        // Constraint and mandatory fields exist only on SimpleNode, so other elements skip these
        // updates.
        if (rpmObject instanceof SimpleNode) {
            SimpleNode node = (SimpleNode) rpmObject;
            if (node.testConstraintDateModified() || node.testConstraintTypeModified() || node.testTaskTypeModified() ||
                    node.testEffortDrivenModified()) {
                SP_U_CONSTRAINT_SIMPLENODES(node, messageContext);
            }
            if (node.testMandatoryModified()) {
                SP_U_ELEMENT_CONFIG(node, messageContext);
            }
        }

        if (bGenericProject && ((GenericProject) rpmObject).testDefaultProjectModified()) {
            // The procedure runs only when the default flag is set to true; a change to false or
            // null makes no call.
            if (((GenericProject) rpmObject).getDefaultProject() != null && ((GenericProject) rpmObject).getDefaultProject()) {
                SP_U_DEFAULT_PROJECT((GenericProject) rpmObject, messageContext);
            }
        }

        // Scoped fields are written after all the direct field procedures above have run.
        updateScopedFields(rpmObject, rpmScope, messageContext, scope, workelement, bGenericProject);

        // Only Task carries a duration completion percentage, so this update is limited to tasks.
        if ((rpmObject instanceof Task)) {
            if (((Task) rpmObject).testPercentageDurationCompletedModified()) {
                SP_U_ACTUAL((Task) rpmObject, messageContext);
            }
        }
        return rpmObject;
    }

	private void SP_U_PJC_PUBLISH_FLAG(GenericProject workelement, MessageContext messageContext) throws SQLException, RPMException {
		// The procedure takes 0 or 1; a null flag gives 0.
		int collectMetrics = 0;
		if (workelement.getCollectMetrics() == Boolean.TRUE) {
			collectMetrics = 1;
		}
		// The procedure parameters are positional: element id first, then the flag.
		Object[] values = { 
			workelement.getID(),
			new Integer(collectMetrics)
        };
		executeProcedure(messageContext, "SP_U_PJC_PUBLISH_FLAG", values);
	}

}
