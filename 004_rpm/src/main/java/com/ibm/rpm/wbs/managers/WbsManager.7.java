package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.EarnedValues;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

public class WbsManager extends AbstractRPMObjectManager {

	/**
	 * This method saves the AttributeAssignments for a WorkElement.
	 * 
	 * @param workElement
	 * @param messageContext
	 */
    private void saveAttributeAssignments(
		WorkElement workElement, 
		MessageContext messageContext)
		throws RPMException, SQLException, ParseException {
		if(workElement.getAttributeAssignments() != null) {
		    ArrayList temp = new ArrayList();
		    AttributeAssignment[] children = workElement.getAttributeAssignments();
		    AttributeAssignmentManager attributeAssignmentManager =
		    (AttributeAssignmentManager)getManagerInstance(AttributeAssignment.class.getName());
		    for(int i = 0; i < children.length; i++)	{
				if (children[i] != null) {
					children[i].setParent(workElement);
					// save the AttributeAssignment
					attributeAssignmentManager.internalSave(children[i], null,messageContext);
					temp.add(children[i]);
				}
		    }
		    // Null entries are dropped, and an input with no non-null entries ends up as null
		    // rather than an empty array. The array holds the same objects that were passed to
		    // internalSave.
		    AttributeAssignment[] newChildren = null;
		    if(temp.size() > 0) {
		    	newChildren = new AttributeAssignment[temp.size()];
		    	temp.toArray(newChildren);
		    }
		    workElement.setAttributeAssignments(newChildren);
		}
    }

    private WorkElement saveRtfAssignments(
		WorkElement workelement, 
		RPMObjectScope rpmScope,
		MessageContext messageContext)
		throws RPMException, SQLException, ParseException {
    	// rpmScope must be a non-null WorkElementScope: null fails on the first call and any other
    	// type fails the cast.
    	WorkElementScope scope = (WorkElementScope)rpmScope;
		if (scope.isRtfAssignments() && workelement.getRtfAssignments()!=null) {
		    ArrayList savedChildrenList = new ArrayList();
            RtfAssignment[] children = workelement.getRtfAssignments();
            RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager)
            		getManagerInstance(RtfAssignment.class.getName());
            RtfAssignment assignment =null;
		    for(int i = 0; i < children.length; i++)	{
		    	if (children[i]!=null) {
		    		assignment = children[i];
		    		assignment.setParent(workelement);
			    	// save the RtfAssignment
		    		assignment = (RtfAssignment)rtfAssignmentManager.internalSave(assignment,null,messageContext);
			    	savedChildrenList.add(assignment);
		    	}
			    
		    }
		    if(savedChildrenList.size() > 0)
	    		children = (RtfAssignment[])savedChildrenList.toArray(children);
		    workelement.setRtfAssignments(children);
		}
		return workelement;
    }

	/*-----------------------------------------------------------------------------------------
	 * 	Handles check-in/check-out operations
	 *-----------------------------------------------------------------------------------------*/
	public void checkinObject(
	    RPMObject rpmObject,
	    MessageContext messageContext) throws RPMException {			
		// SQL errors are handed to ExceptionUtil; any RPMException it raises reaches the caller.
		try {
			SP_CHECK_IN(rpmObject, messageContext);
		} catch (SQLException sqle) {
			ExceptionUtil.handleException(this, sqle);
		}
	}
	
	public void undoCheckoutObject(
	    RPMObject rpmObject,
	    MessageContext messageContext) throws RPMException {			
		try {
			SP_UNDO_CHECKOUT(rpmObject, messageContext);
		} catch (SQLException sqle) {
			ExceptionUtil.handleException(this, sqle);
		}
	}		

	public void checkoutObject(
	    RPMObject rpmObject,
    	MessageContext messageContext) throws RPMException {			
		try {
			// A workflow id in the context selects the workflow-aware check-out; without one the
			// plain check-out runs.
			String workflowId = messageContext.getWorkflowId();
			if (workflowId == null) {
				SP_CHECK_OUT(rpmObject, messageContext);
			} else {
				SP_CHECK_OUT_WKF(rpmObject, workflowId, messageContext);
			}
		} catch (SQLException sqle) {
			ExceptionUtil.handleException(this, sqle);
		}
	}

	public boolean isCheckedOut(MessageContext context, RPMObject rpmObject) throws RPMException, SQLException
	{
		// An object counts as checked out only when its record status is "O" in either case; a
		// null status means not checked out.
		String status = ManagerUtil.retrieveRecStatus(context, rpmObject);

		if (status != null) 
			return status.equalsIgnoreCase("O");
		
		return false;
	}

	/**
	 * This method loads the related objects of a WorkElement.
	 * 
	 * @param rpmObject RPMObject the object to load related objects for
	 * @param rpmScope RPMObjectScope the scope to indicate which related objects to load
	 * @param messageContext MessageContext context information for messages
	 * @param relatedFields FieldValueMap
	 * @param index int
	 * @param isDelta boolean
	 * @return RPMObject reference of the Object whose related objects have been loaded
	 * @throws RPMException
	 */
	protected RPMObject loadRelatedObjects(
		RPMObject rpmObject, 
		RPMObjectScope rpmScope, 
		MessageContext messageContext,
		FieldValueMap relatedFields,
		int index,
		boolean isDelta)
		throws RPMException, SQLException, ParseException  {

		// The cast requires every object handled here to be a WorkElement; the GenericProject and
		// AggregateNode branches below narrow it further.
		WorkElement workElement = (WorkElement) rpmObject;
		
		// This block runs for every GenericProject, even when rpmScope is null.
		if (rpmObject instanceof GenericProject) {
			
			loadDefaultProjectFlag((GenericProject)rpmObject,messageContext,isDelta);
			
			// populate the flag used in the client to determine if
			// EarnedValues Calculation is enabled
			boolean evState = WbsUtil.getEVCalculationActivationState((GenericProject) rpmObject, messageContext);
			if (isDelta) {
				((GenericProject) rpmObject).deltaEarnedValuesCalculationState(new Boolean(evState));
			} else {
				((GenericProject) rpmObject).setEarnedValuesCalculationState(new Boolean(evState));
			}
			
			loadCollectMetrics((GenericProject)rpmObject,messageContext,isDelta);
		}
		
		if (rpmScope != null) {
				
			// The parent is loaded before the other related objects.
			if (rpmScope.getParent() != null) {
				loadParent(rpmObject, rpmScope, messageContext, relatedFields, index, isDelta);	
			}
	
			if (rpmScope instanceof WorkElementScope) {
	
				WorkElementScope scope = (WorkElementScope) rpmScope;
				
				if (scope.isEarnedValues()) {
					loadEarnedValues(workElement,scope,messageContext,relatedFields,index,isDelta);
				}
	
				if (scope.isAssetCode()) {
					loadAssetCode(workElement,messageContext,relatedFields,index,isDelta);
				}
				
				if (scope.isScheduleDates()) {
					loadScheduleDates(workElement,scope,messageContext, isDelta);
				}
	
				// Favorite activities are read from the containing project, so they can only be
				// loaded after loadProject has set it, and only when it ended up non-null.
				if (scope.getContainingProject()!=null) {
					loadProject(workElement, scope.getContainingProject(), messageContext, relatedFields, index, isDelta);

					// load the favorite activities of the containing project
					if (scope.getDefaultSteps() != null && workElement.getContainingProject() != null) {
				    	loadFavoriteActivities((GenericProject)workElement.getContainingProject(), 
										 	   scope.getDefaultSteps(), 
										 	   messageContext,
										 	   isDelta);
					}
				}
				if (scope.isRtfAssignments()) {
					loadWBSRtfAssignments((WorkElement) rpmObject, null, messageContext, isDelta);
				}
				//load WorkElement attributeAssignments
				if (scope.isAttributeAssignments()) {
					loadAttributeAssignments(workElement, messageContext, isDelta);
				}
	
				//load children attributeAssignments if it's a project
				if (scope.isRelatedAttributeAssignments()) {
					if (rpmObject instanceof GenericProject) {
						loadChildrenAttributeAssignments((GenericProject) workElement, messageContext, isDelta);
					}
				}
	
				if (scope.isTimeCodeAssignments()) {
					loadTimeCodeAssignments(workElement,messageContext, isDelta);
				}
				if (scope.isTimeCodes()) {
					loadTimeCodes(workElement, messageContext, relatedFields, index, isDelta);
				}
	
				// State is loaded on every pass that has a WorkElementScope, whatever the scope's
				// flags say.
				loadState(rpmObject, scope, messageContext, relatedFields, index, isDelta);
				
				// Scope contains Dependencies 
				if (scope.getDependencies() != null) {
					loadDependencies((WorkElement) rpmObject, scope.getDependencies(), messageContext, isDelta);
				}
	
				// Scope contains AvailableWorkflowProcesses
				if (scope.getWorkflowProcessesAvailable() != null) {
					loadAvailableWorkflowProcesses(workElement, scope.getWorkflowProcessesAvailable(), messageContext, isDelta);
				}
	
				// Scope contains RunningWorkflowProcesses
				if (scope.getWorkflowProcessesRunning() != null) {
					loadRunningWorkflowProcesses(workElement, scope.getWorkflowProcessesRunning(), messageContext, isDelta);
				}
				
				//load WorkElement children (AggregateNode)
				if (rpmObject instanceof AggregateNode) {
				    
					AggregateNode parent = (AggregateNode)rpmObject;
					// The child scope comes from scope.getChildren(), so each level of the tree is
					// loaded with its own scope.
					WorkElementScope childrenScope = scope.getChildren();
					parent.setChildren(loadWorkElements(parent, 
                                                        parent.getChildren(),
                                                        childrenScope,
                                                        messageContext,
                                                        isDelta));
                }
	
				if (rpmObject instanceof GenericProject) {
					

				    if (scope.isOpportunity()){
				    	//Opportunity
						OpportunityManager projMgr = (OpportunityManager) getManagerInstance(
						Opportunity.class.getName());
						// The opportunity is looked up by the project's own ID, and it is always
						// loaded without a scope.
						Opportunity opportunity = new Opportunity();
						opportunity.setID(rpmObject.getID());
						opportunity =
							(Opportunity) projMgr.loadByPrimaryKey(opportunity, null, messageContext,isDelta);
						if (isDelta) {
							((GenericProject) rpmObject).deltaOpportunity(opportunity);
						} else {
							((GenericProject) rpmObject).setOpportunity(opportunity);
						}
				    }
					 
					// (published) AssignedScorecards
					if (scope.getAssignedScorecards()!=null) {
						loadPublishedScorecards((GenericProject)workElement, scope, messageContext, isDelta);
					}
	
					// ScopeScorecards
					if (scope.getScopeScorecards() != null) {
						loadScopeScorecards((GenericProject)workElement, scope, messageContext, isDelta);
					}
					
					// OrganizationalAssignments
					if (scope.isOrganizationalAssignments()) {
						loadOrganizationalAssignments((GenericProject)workElement, messageContext,isDelta);
					}
					
					// Workflow
					if (scope.getWorkflowRoleMappings() != null) {
						loadWorkflowRoleMappings((GenericProject)workElement, scope.getWorkflowRoleMappings(), messageContext, isDelta);					
					}
	
					// Portfolio
					if (scope.getPortfolio() != null) {
						loadPortfolio((GenericProject)workElement, scope, messageContext, relatedFields, index, isDelta);
					}
				}
				
				// DocumentFolder
				if (scope.getDocumentFolder() != null) {
					loadDocumentFolder(workElement, scope, messageContext,isDelta);
				}
	
				// Load Resources assigned to WorkElement 
				loadResourceTaskAssignments((WorkElement) rpmObject, scope, messageContext, isDelta);

				// load CustomFieldAssignments
				if (scope.isCustomFieldAssignments()){
					// The context name is pushed down only after the loaded assignments are stored
					// on the element, so it reaches the new array.
					workElement.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields
							(this,workElement.getCustomFieldAssignments(),workElement,messageContext,isDelta));
					propagateContextName(workElement,workElement.getCustomFieldAssignments()); 
				}				
			}
		}
		
			// Calendar and currency are loaded for every GenericProject, whether or not a scope
			// was given.
			if (rpmObject instanceof GenericProject) {
				loadCalendar(rpmObject, messageContext, relatedFields, index, isDelta);
				loadCurrency(rpmObject, messageContext, relatedFields, index, isDelta);
			}
			
			// Financials and scope element need a WorkElementScope and are skipped when rpmScope
			// is null.
			if (rpmScope != null && rpmScope instanceof WorkElementScope) {
				WorkElementScope scope = (WorkElementScope) rpmScope;
				loadFinancials(workElement, scope, messageContext, isDelta);
				loadScopeElement(workElement, scope, messageContext, isDelta);
			}
	
			
			// This call runs whatever the scope, including when rpmScope is null.
			loadAssetCode(workElement,messageContext,relatedFields,index,isDelta);
			 
		return rpmObject;
	}

	/**
	 * This method loads the EarnedValues calculation fields for a WorkElement.
	 * @param workElement
	 * @param scope
	 * @param messageContext
	 * @param relatedFields
	 * @param index
	 * @param isDelta
	 * @throws RPMException
	 */
	private void loadEarnedValues(WorkElement workElement,
								  WorkElementScope scope,
								  MessageContext messageContext,
								  FieldValueMap relatedFields,
								  int index,
								  boolean isDelta)
						   throws RPMException
	{
		EarnedValues userEarnedValues = workElement.getEarnedValues();
		// A fresh EarnedValues object receives the values computed from the database row at this
		// index.
		EarnedValues clientEarnedValues = new EarnedValues();

		EarnedValues dbValues = WbsUtil.processEarnedValues(relatedFields, index);
		// In delta mode each delta call needs an existing target, so one is created when the
		// element has none.
		if (userEarnedValues == null)
		{
			userEarnedValues = new EarnedValues();
			workElement.setEarnedValues(userEarnedValues);
		}
		WbsUtil.updateClientEVWithDBValues(clientEarnedValues, dbValues,workElement);
		
		// In delta mode every field is recorded on the caller's EarnedValues object. Outside delta
		// mode the caller's object is replaced by the freshly computed one.
		if (isDelta) {
			userEarnedValues.deltaBudgetAtCompletion(clientEarnedValues.getBudgetAtCompletion());
			userEarnedValues.deltaSchedAtCompletion(clientEarnedValues.getSchedAtCompletion());
			userEarnedValues.deltaBudgetedCostWorkSched(clientEarnedValues.getBudgetedCostWorkSched());
			userEarnedValues.deltaBudgetedCostWorkPerf(clientEarnedValues.getBudgetedCostWorkPerf());
			userEarnedValues.deltaActualCostWorkPerf(clientEarnedValues.getActualCostWorkPerf());
			userEarnedValues.deltaTimeVariance(clientEarnedValues.getTimeVariance());
			userEarnedValues.deltaEstimateToComplete(clientEarnedValues.getEstimateToComplete());
			userEarnedValues.deltaEstimateAtComplete(clientEarnedValues.getEstimateAtComplete());
			userEarnedValues.deltaEstimatedCompletionDate(clientEarnedValues.getEstimatedCompletionDate());
			userEarnedValues.deltaBudgetedCostWorkSchedForecast(clientEarnedValues.getBudgetedCostWorkSchedForecast());
			userEarnedValues.deltaBudgetedCostWorkPerfForecast(clientEarnedValues.getBudgetedCostWorkPerfForecast());
			userEarnedValues.deltaActualCostWorkPerfForecast(clientEarnedValues.getActualCostWorkPerfForecast());
			userEarnedValues.deltaEstimateToCompleteForecast(clientEarnedValues.getEstimateToCompleteForecast());
			userEarnedValues.deltaEstimateAtCompleteForecast(clientEarnedValues.getEstimateAtCompleteForecast());
			userEarnedValues.deltaScheduleVariance_C(clientEarnedValues.getScheduleVariance_C());
			userEarnedValues.deltaCostVariance_C(clientEarnedValues.getCostVariance_C());
			userEarnedValues.deltaPercentComplete_C(clientEarnedValues.getPercentComplete_C());
			userEarnedValues.deltaSchedPerformIndex_C(clientEarnedValues.getSchedPerformIndex_C());
			userEarnedValues.deltaCostPerformIndex_C(clientEarnedValues.getCostPerformIndex_C());
			userEarnedValues.deltaCriticalRatio_C(clientEarnedValues.getCriticalRatio_C());
			userEarnedValues.deltaToCompletePerformIndex_C(clientEarnedValues.getToCompletePerformIndex_C());
			userEarnedValues.deltaVarianceAtCompletion_C(clientEarnedValues.getVarianceAtCompletion_C());
			userEarnedValues.deltaSchedPerforIndexAtComp_C(clientEarnedValues.getSchedPerforIndexAtComp_C());
			userEarnedValues.deltaCriticalRatioAtComp_C(clientEarnedValues.getCriticalRatioAtComp_C());
			userEarnedValues.deltaTimeEstimateAtComp_C(clientEarnedValues.getTimeEstimateAtComp_C());
			userEarnedValues.deltaTimeVarianceAtComp_C(clientEarnedValues.getTimeVarianceAtComp_C());
		}
		else
		{
			workElement.setEarnedValues(clientEarnedValues);
		}
	}

	/**
	 * This method loads the AssetCode for a workElement
	 *
	 * @param parent WorkElement
	 * @param messageContext MessageContext
	 * @param relatedFields FieldValueMap
	 * @param index int
	 * @param isDelta boolean
	 * @throws RPMException
	 */
	private void loadAssetCode(WorkElement parent, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {

		String assetCodeId =
				(String) relatedFields.get(index, 230);

		AssetFinancialCategory assetCode = null;

		// The asset code is looked up only outside delta mode, so a delta call always records
		// null. Without a stored id the asset code is null in either mode.
		if(assetCodeId != null && !isDelta) {
			assetCode = new AssetFinancialCategory();
			assetCode.setID(assetCodeId);

			RPMObjectManager manager = getManagerInstance(AssetFinancialCategory.class.getName());

			assetCode = (AssetFinancialCategory)manager.loadByPrimaryKey(assetCode, null, messageContext, false);
		}

		if(isDelta) {
			parent.deltaAssetCode(assetCode);
		} else {
			parent.setAssetCode(assetCode);
		}
	}

	private void loadOrganizationalAssignments(GenericProject genProject, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
		
		RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(
			ProjectOrganizationalAssignment.class);
		Object[] arguments = { genProject.getID()};
		
		// The caller's existing assignments are passed in so the foreign-key load can merge with
		// them in delta mode.
		ArrayList childrenList = manager.loadByForeignKey(genProject.getOrganizationalAssignments(), null, messageContext, this, arguments, null, genProject.getContextName(), isDelta);
		
		ProjectOrganizationalAssignment[] children = null;
		// A null or empty result leaves the project with null assignments, not an empty array.
		if(childrenList != null) {
			int childrenCount = childrenList.size();
			if(childrenCount > 0) {
				children = new ProjectOrganizationalAssignment[childrenCount];
				childrenList.toArray(children);				
			}
		}
		
		genProject.setOrganizationalAssignments(children);
	}
	
	private void loadParent(
		RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
			
		String oldParentId =
		(String) relatedFields.get(index, 4);
	
		// In delta mode the stored parent named by oldParentId is compared with the parent the
		// caller already holds. Outside delta mode a parent already set by the caller is kept, and
		// the stored parent is loaded only when none is set.
		RPMObject newParent = null;
		if(isDelta)
		{
			newParent = rpmObject.getParent();
			RPMObject oldParent = null;
			if(oldParentId != null)
			{				
				oldParent = new WorkElement();
				oldParent.setID(oldParentId);
				
				// Only when both ids match is the caller's parent reloaded with the parent scope.
				// Any other stored parent is loaded bare, with no scope and no delta.
				if(newParent != null && 
				   newParent.getID() != null && 
				   newParent.getID().equals(oldParentId))
				// same parent - load with scope
				{
					oldParent = 
						loadByPrimaryKey(
							newParent,
							rpmScope.getParent(),
							messageContext,
							true);	
				}
				else
				// different parent - load without scope 
				{
					oldParent = 
						loadByPrimaryKey(oldParent, null, messageContext, false);	
				}
			}
			rpmObject.deltaParent(oldParent);
		}
		else
		{
			// When no parent id is stored, the object's parent is left exactly as the caller set
			// it.
			if(oldParentId != null)
			{
				if(newParent == null) {
					newParent = new WorkElement();
					newParent.setID(oldParentId);

					newParent = loadByPrimaryKey(newParent, rpmScope.getParent(), messageContext, false);
				}
				rpmObject.setParent(newParent);
			}
		}
	
	}

	private void loadPortfolio(
		GenericProject object, WorkElementScope rpmscope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
	{
		RPMObjectManager manager = 
			RPMManagerFactory.getInstance().getRPMObjectManager( 
				Portfolio.class
			);
		ArrayList temp = manager.loadByForeignKey(
							new RPMObject[]{object.getPortfolio()}, 
							null, 
							messageContext, 
							this, 
							new Object[]{object.getID()}, 
							null, null, isDelta);
		Portfolio portfolio = null;
		// Only the first portfolio returned is used; no result sets or records null.
		if (temp != null && temp.size() > 0){
			Portfolio[] objs = new Portfolio[temp.size()];
			temp.toArray(objs);
			portfolio = objs[0];
		}
		if(isDelta) 
		{
			object.deltaPortfolio(portfolio);
		}
		else
		{
			object.setPortfolio(portfolio);
		}
	}
}
