package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.WbsFinancialManager;
import com.ibm.rpm.financial.managers.WorksheetFinancialManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.managers.AvailableWorkflowProcessManager;
import com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager;
import com.ibm.rpm.workflow.util.WorkflowUtil;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

public class ScopeManager extends AbstractRPMObjectManager {

	/**
	 * Helper Method for loadRelatedObjects for getting the workElement of the ScopeElement
	 *
	 * @param element the ScopeElement container on which to load the workElement
	 * @param scope the scope object which contains the workElement scope
	 * @param messageContext the message context
	 * @param relatedFields the row from the ELEMENT_TYPE_CRITERION table
	 * @param index the index of the row in the relatedFields array
	 * @param isDelta whether the work element is loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */

	private void loadWorkElement(ScopeElement element, ScopeElementScope scope,
					MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
					throws RPMException, SQLException, ParseException {

		// If this is not scoped abort
		if (scope.getWorkElement() == null) {
			return;
		}
		String workElementID;
		WorkElement workElement;
		WbsManager manager = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(WorkElement.class.getName());
		
		// A work element takes its ID from the project ID column, any other element from column 99
		if (isWorkElement(element, relatedFields, index)) {
			String projectID = (String) relatedFields.get(index, 5);
			workElementID = projectID;
		} else {
			String WbsID = (String) relatedFields.get(index, 99);
			workElementID = WbsID;
		}

		if (element.getWorkElement() == null) {
			workElement = new WorkElement();
			workElement.setID(workElementID);
		} else {
			workElement = element.getWorkElement();
		}

		if (workElement.getID() != null) {
			workElement = (WorkElement) manager.loadByPrimaryKey(workElement, scope.getWorkElement(), messageContext, isDelta);
			if (isDelta) {
				element.deltaWorkElement(workElement);
			} else {
				element.setWorkElement(workElement);
			}
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the worksheet financials of a ScopeElement
	 *
	 * @param element the ScopeElement on which to set the worksheetFinancials
	 * @param scope the scope object for the ScopeElement object
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the financials are loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadWorkSheetFinancials(ScopeElement element,
					ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
					throws RPMException, SQLException, ParseException {

		// If this is not an aggregate scope abort.
		if (!(element instanceof AbstractAggregateScope)) {
			return;
		}
		AbstractAggregateScope absScope = (AbstractAggregateScope) element;

		// If the scope doesn't exists or it hasn't the worksheet financial scope, abort
		if ((scope == null) || (scope.getWorksheetFinancials() == null)) {
			return;
		}

		WorksheetFinancialManager manager = (WorksheetFinancialManager) RPMManagerFactory
						.getInstance().getRPMObjectManager(WorksheetFinancial.class.getName());

		ArrayList temp = manager.loadByForeignKey(absScope.getWorksheetFinancials(),
						scope.getWorksheetFinancials(), messageContext,
						this, new Object[]{absScope.getID()}, null, null,
						isDelta);
		if ((temp != null) && (temp.size() > 0)) {
			WorksheetFinancial[] wf = new WorksheetFinancial[temp.size()];
			temp.toArray(wf);
			absScope.setWorksheetFinancials(wf);
		}
		propagateContextName(absScope, absScope.getWorksheetFinancials());
	}

	/**
	 * Helper method for loadRelatedObjects for getting the WBS Financials of a ScopeElement
	 *
	 * @param element the ScopeElement on which to set the WBSFinancials
	 * @param scope the scope object for the ScopeElement
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the financials are loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadWBSFinancials(ScopeElement element, ScopeElementScope scope,
					MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
					ParseException {

		// If the scope doesn't exists or it hasn't the WBS financial scope, abort
		if ((scope == null) || (scope.getWbsFinancials() == null)) {
			return;
		}

		ArrayList temp;
		WbsFinancialManager manager;

		// If the element is an AbstractScope
		if (element instanceof AbstractScope) {
			AbstractScope absScope = (AbstractScope) element;

			manager = (WbsFinancialManager) RPMManagerFactory
							.getInstance().getRPMObjectManager(WbsFinancial.class.getName());

			temp = manager.loadByForeignKey(absScope.getWbsFinancials(),
							scope.getWbsFinancials(), messageContext,
							this, new Object[]{absScope.getID()}, null,
							null, isDelta);
			if ((temp != null) && (temp.size() > 0)) {
				WbsFinancial[] wf = new WbsFinancial[temp.size()];
				temp.toArray(wf);
				absScope.setWbsFinancials(wf);
			}
			propagateContextName(absScope, absScope.getWbsFinancials());
		} // If the element is an AbstractScopeTask
		else if (element instanceof AbstractScopeTask) {
			AbstractScopeTask absScope = (AbstractScopeTask) element;

			manager = (WbsFinancialManager) RPMManagerFactory
							.getInstance().getRPMObjectManager(WbsFinancial.class.getName());
			
			temp = manager.loadByForeignKey(absScope.getWbsFinancials(),
							scope.getWbsFinancials(), messageContext,
							this, new Object[]{absScope.getID()}, null,
							null, isDelta);
			if ((temp != null) && (temp.size() > 0)) {
				WbsFinancial[] wf = new WbsFinancial[temp.size()];
				temp.toArray(wf);
				absScope.setWbsFinancials(wf);
			}
			propagateContextName(absScope, absScope.getWbsFinancials());
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the scorecard assignment for the ScopeElement
	 *
	 * @param element the ScopeElement on which to set the scorecard assignment.
	 * @param scope the scope object for the ScopeElement
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the scorecard is loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadScorecardAssignment(ScopeElement element,
					ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
					throws RPMException, SQLException, ParseException {

		// If this is not an AbstractScope exit.
		if (!(element instanceof AbstractScope)) {
			return;
		}
		AbstractScope abstractScope = (AbstractScope) element;

		// If the scope doesn't exists or it has not the scorecard assignment scope, abort
		if ((scope == null) || (scope.getAssignedScorecard() == null)) {
			return;
		}

		PublishedScorecardManager manager = (PublishedScorecardManager) RPMManagerFactory
						.getInstance().getRPMObjectManager(AssignedScorecard.class.getName());

		String extraWhere = "AND SUBSTR(RANK, 1, 36) <> ('qqqq' || ELEMENT_ID)";

		ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
						abstractScope, new RPMObject[]{abstractScope
										.getAssignedScorecard()},
						scope.getAssignedScorecard(), messageContext,
						this,
						new Object[]{abstractScope.getID()}, extraWhere,
						abstractScope.getContextName(), isDelta);

		if ((temp != null) && (temp.size() > 0)) {
			AssignedScorecard scorecardAssignment = (AssignedScorecard) temp.get(0);
			if (isDelta) {
				abstractScope.deltaAssignedScorecard(scorecardAssignment);
			} else {
				abstractScope.setAssignedScorecard(scorecardAssignment);
			}
			scorecardAssignment.setParent(abstractScope);
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the scope elements contained in an
	 * AggregateScope
	 *
	 * @param aggObj the AggregateScope container on which to place the scope elements contained in the object
	 * @param scope the ScopeElement scope object for the AggregateScope
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the children are loaded as a delta
	 * @throws RPMException for errors during load
	 * @throws SQLException for errors in getting the connection
	 * @throws ParseException for errors in getting user preferences
	 */
	private void loadScopeElements(AggregateScope aggObj, ScopeElementScope scope,
					MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
					ParseException {

		ScopeElement[] oldChildren = aggObj.getChildren();
		// Restrict the children to the scope element container types
		StringBuffer whereClause = new StringBuffer();
		whereClause.append("TYPE_ID IN ");
		whereClause.append(" ( ");
		whereClause.append(64);
		whereClause.append(" , ");
		whereClause.append(213);
		whereClause.append(" , ");
		whereClause.append(4);
		whereClause.append(" , ");
		whereClause.append(227);
		whereClause.append(" , ");
		whereClause.append(257);
		whereClause.append(" , ");
		whereClause.append(226);
		whereClause.append(" , ");
		whereClause.append(6);
		whereClause.append(" , ");
		whereClause.append(5);
		whereClause.append(" , ");
		whereClause.append(35);
		whereClause.append(" , ");
		whereClause.append(5);
		whereClause.append(" , ");
		whereClause.append(244);
		whereClause.append(" , ");
		whereClause.append(247);
		whereClause.append(" , ");
		whereClause.append(38);
		whereClause.append(" ) ");

		// Actually do the load
		ArrayList temp = loadByForeignKeyWithSpecifiedParent(aggObj, oldChildren,
						scope, messageContext, this,
						new Object[]{aggObj.getID()}, whereClause.toString(), null,
						isDelta);

		if (temp != null) {
			ScopeElement[] children = new ScopeElement[temp.size()];
			temp.toArray(children);
			aggObj.setChildren(children);
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the resource task assignment of the ScopeElement
	 *
	 * @param scopeElement the ScopeElement on which to set the resourceTaskAssignment
	 * @param scope the scope object for the ScopeElement
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the assignments are loaded as a delta
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private void loadResourceTaskAssignments(ScopeElement scopeElement,
					ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
					throws RPMException, ParseException, SQLException {

		// If the scope doesn't exists or it hasn't the Resource Task Assignment scope, abort
		if ((scope == null) || (scope.getResourceTaskAssignments() == null)) {
			return;
		}

		ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager) RPMManagerFactory
						.getInstance().getRPMObjectManager(ResourceTaskAssignment.class.getName());

		String extraWhere = null;

		ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
						scopeElement, scopeElement
										.getResourceTaskAssignments(), scope
										.getResourceTaskAssignments(), messageContext,
						this,
						new Object[]{scopeElement.getID()},
						extraWhere, null, isDelta);
		if (temp != null) {
			ResourceTaskAssignment[] resAss = new ResourceTaskAssignment[temp
							.size()];
			temp.toArray(resAss);
			scopeElement.setResourceTaskAssignments(resAss);
			propagateContextName(scopeElement, scopeElement.getResourceTaskAssignments());
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the attribute assignments of the ScopeElement
	 *
	 * @param scopeElement the ScopeElement on which to set the attribute assignments
	 * @param scope the scope object for the ScopeElement
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the assignments are loaded as a delta
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private void loadAttributeAssignment(ScopeElement scopeElement,
					ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
					throws RPMException, ParseException, SQLException {

		// if the object is a folder get out, it doesn't need to load this criteria
		if (scopeElement instanceof ScopeFolder) {
			return;
		}

		if (scope.isAttributeAssignments()) {
			AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(AttributeAssignment.class.getName());
			
			// if the object is a Task
			if (scopeElement instanceof AbstractScopeTask) {
				AbstractScopeTask absScopeTask = (AbstractScopeTask) scopeElement;
				ArrayList temp = attributeAssignmentManager.loadByForeignKey(
								absScopeTask.getAttributeAssignments(),
								null, messageContext, this,
								new Object[]{absScopeTask.getID()}, null,
								getContextName(absScopeTask), isDelta);
				if (temp != null) {
					setParent(temp, absScopeTask);
					AttributeAssignment[] aa = new AttributeAssignment[temp
									.size()];
					temp.toArray(aa);
					absScopeTask.setAttributeAssignments(aa);
				}
			} else if (scopeElement instanceof AbstractAggregateScope) {
				AbstractAggregateScope absAggScope = (AbstractAggregateScope) scopeElement;
				ArrayList temp = attributeAssignmentManager.loadByForeignKey(
								absAggScope.getAttributeAssignments(),
								null, messageContext, this,
								new Object[]{absAggScope.getID()}, null,
								getContextName(absAggScope), isDelta);
				if (temp != null) {
					setParent(temp, absAggScope);
					AttributeAssignment[] aa = new AttributeAssignment[temp
									.size()];
					temp.toArray(aa);
					absAggScope.setAttributeAssignments(aa);
				}
			}
		}
	}

	/**
	 * Helper method for loadRelated objects for getting the state of the ScopeElement
	 *
	 * @param rpmObject the ScopeElement to set the state
	 * @param rpmScope the scope object for the ScopeElement
	 * @param messageContext the message context
	 * @param relatedFields the row from the ELEMENT_TYPE_CRITERION table
	 * @param index the index of the row in the relatedFields array
	 * @param isDelta whether the state is loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */

	private void loadState(RPMObject rpmObject, RPMObjectScope rpmScope,
					MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
					throws RPMException, SQLException, ParseException {

		if (!(rpmObject instanceof AbstractScope)) {
			return;
		}

		AbstractScope scopeElement = (AbstractScope) rpmObject;
		ScopeElementScope scope = (ScopeElementScope) rpmScope;
		// after casting the scopes, if we do not have a state scope then abort
		if (!(rpmObject instanceof AbstractScope) || (scope == null) || !scope.isState()) {
			return;
		}
		DatafieldState state = createState(rpmObject);
		state.setID((String) relatedFields.get(index, 14));

		if (state.getID() != null) {
			DatafieldManager manager = (DatafieldManager) RPMManagerFactory
					.getInstance().getRPMObjectManager(state.getClass().getName());
			state = (DatafieldState) manager.loadByPrimaryKey(state, null, messageContext, isDelta);
			
			if (isDelta) { scopeElement.deltaState(state); }
			else { scopeElement.setState(state); }
		}
	}

	/**
	 * Load the running workflow processes on objects capable of using them.
	 *
	 * @param abstractScope The scope element
	 * @param scope The workflow process scope
	 * @param messageContext The message context
	 * @param isDelta whether the processes are loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadRunningWorkflowProcesses(AbstractScope abstractScope, ScopeElementScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {

		// Only load when the running workflow processes are scoped
		if (scope.getWorkflowProcessesRunning() == null) {
			return;
		}

		RunningWorkflowProcessManager manager = (RunningWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(RunningWorkflowProcess.class.getName());

		ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(abstractScope,
						abstractScope.getWorkflowProcessesRunning(), scope.getWorkflowProcessesRunning(),
						messageContext, this, new Object[]{abstractScope.getID()}, null, null,
						isDelta);

		RunningWorkflowProcess[] workflowProcesses = new RunningWorkflowProcess[0];
		if (temp != null) {
			workflowProcesses = new RunningWorkflowProcess[temp.size()];
			temp.toArray(workflowProcesses);
			abstractScope.setWorkflowProcessesRunning(workflowProcesses);
		}
	}

	/**
	 * Load the available workflow processes on objects capable of using them.
	 *
	 * @param abstractScope The scope element
	 * @param scope The workflow process scope
	 * @param messageContext The message context
	 * @param isDelta whether the processes are loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadAvailableWorkflowProcesses(AbstractScope abstractScope, ScopeElementScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {

		// Only load when the available workflow processes are scoped
		if (scope.getWorkflowProcessesAvailable() == null) {
			return;
		}

		AvailableWorkflowProcessManager manager = (AvailableWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(AvailableWorkflowProcess.class.getName());

		Integer groupTypeId = SP_S_WKF_PROCESS_TYPE(abstractScope.retrieveTypeID(), messageContext);

		String rank = WorkflowUtil.loadWorkflowProcessRankThroughParent(abstractScope, groupTypeId, messageContext);
		if (rank != null) {
			SqlBuffer extraWhere = new SqlBuffer();

			extraWhere.appendSubSelect("PROJECT_WKF_PROCESS.PROCESS_ID",
							"TMT_WORKFLOW_CYCLES.ELEMENT_ID", "TMT_WORKFLOW_CYCLES",
							"TMT_WORKFLOW_CYCLES.RANK like '" + rank + "%')");

			String projectId = WorkflowUtil.loadAssociatedProjectID(abstractScope, messageContext);

			ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(abstractScope,
							abstractScope.getWorkflowProcessesAvailable(), scope.getWorkflowProcessesAvailable(),
							messageContext, this, new Object[]{projectId}, extraWhere.toString(), null,
							isDelta);

			AvailableWorkflowProcess[] workflowProcesses = new AvailableWorkflowProcess[0];
			if (temp != null) {
				workflowProcesses = new AvailableWorkflowProcess[temp.size()];
				temp.toArray(workflowProcesses);
				abstractScope.setWorkflowProcessesAvailable(workflowProcesses);
			}
		}
	}

	/**
	 * Creates the correct DatafieldState type for the given object.
	 *
	 * @param rpmObject the object we are going to load.
	 */
	private DatafieldState createState(RPMObject rpmObject) {
		DatafieldState state = null;
		if (isAction(rpmObject)) {
			state = new ActionState();
		} else if (isChangeRequest(rpmObject)) {
			state = new ChangeRequestState();
		} else if (isDefect(rpmObject)) {
			state = new DefectState();
		} else if (isDeliverable(rpmObject)) {
			state = new DeliverableState();
		} else if (isIssue(rpmObject)) {
			state = new IssueState();
		} else if (isRequirement(rpmObject)) {
			state = new RequirementState();
		} else if (isRisk(rpmObject)) {
			state = new RiskState();
		} else if (isServiceRequest(rpmObject)) {
			state = new ServiceRequestState();
		}
		return state;
	}

	/***************************************************************************
	 * The create method for the ScopeManager.
	 * The key of the object will be set using the SP_I_CRI stored procedure,
	 * and the element security type is set to ByInvitation.
	 *
	 * @param rpmObject The rpmObject whose key to generate
	 * @param messageContext the message context for the create
	 *
	 **/
	public void createObject(RPMObject rpmObject, MessageContext messageContext)
					throws SQLException, RPMException {
		rpmObject.setID(SP_I_CRI((ScopeElement) rpmObject, messageContext));
		((ScopeElement) rpmObject).setElementSecurityType(ScopeElementSecurityType.ByInvitation);
	}
}
