/*
 * Checks whether a scorecard may be assigned to an asset, project or scope element, and reports
 * each problem found to a MessageContext instead of throwing. isValidForAssignment is the single
 * public entry point: it runs six private checks in a fixed order and combines their results with
 * a logical AND. Each check records its own errors with addExceptionNoThrow, so a caller gets
 * every problem from one call. The class is used through one shared instance from getInstance.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Centralized validation methods related the assigning of Scorecards.
 */
public class ScorecardAssignmentCheckpoint {

	/**
	 * Protected rather than private, so a subclass in the same hierarchy can reach the shared
	 * instance.
	 */
	protected static ScorecardAssignmentCheckpoint instance = new ScorecardAssignmentCheckpoint();

	public static ScorecardAssignmentCheckpoint getInstance() {
		return instance;
	}
    
	  /**
	   * Checks whether the specified object is valid for scorecard assignment.
	   * 
	   * @param objectToAssign
	   * 		The object to which the scorecard should be assigned.
	   * 
	   * @param objectToAssignScope
	   * 		The scope of the object to which the scorecard should be assigned.
	   * 
	   * @param scoreCardToAssign
	   * 		The scorecard to assign.
	   * 
	   * @param reloadType
	   * 		The reload type requested for the assignment.
	   * @param msgCtx
	   * 		The message context receiving the validation errors.
	   * @return true if the specified object is valid for scorecard assignment, false otherwise.
	   */
	  public boolean isValidForAssignment(RPMObject objectToAssign, RPMObjectScope objectToAssignScope, Scorecard scoreCardToAssign, ReloadType reloadType, MessageContext msgCtx){
		  // The non-short-circuit &= runs every check even after one fails, so msgCtx collects all
		  // errors. For example, a wrong object type and a bad reload type produce two messages,
		  // not one.
		  boolean valid = true;
	
		  // The checks dereference objectToAssign and scoreCardToAssign without a null test, so
		  // callers must pass non-null values.
		  valid &= isValidObject(objectToAssign, objectToAssignScope, msgCtx);
		  valid &= isValidScorecard(scoreCardToAssign, objectToAssignScope, msgCtx);
		  valid &= isValidContext(scoreCardToAssign, objectToAssign, msgCtx);
		  valid &= isValidNumberOfAssignedScorecards(objectToAssign, msgCtx);
		  valid &= isValidReloadType(objectToAssign, reloadType, msgCtx);
		  valid &= isTransferredScopeElement(objectToAssign, msgCtx);
		  
		  return valid;
	  }
	  
	  /**
	   * The two tests are independent: one call can add two INVALID_TYPE errors, one for the
	   * object and one for its scope. A null scope skips the scope test and counts as valid.
	   */
	  private boolean isValidObject(RPMObject objectToAssign, RPMObjectScope objectToAssignScope, MessageContext msgCtx){
		  boolean valid = true;
		  if(!(objectToAssign instanceof Asset) && !(objectToAssign instanceof GenericProject) && !(objectToAssign instanceof AbstractScope)){ //Asset,Project or Scope
			  String[] errorParams = new String[]{"objectToAssign", StringUtil.getShortClassName(Asset.class) + " or " + StringUtil.getShortClassName(AbstractScope.class) +" or " + StringUtil.getShortClassName(GenericProject.class)}; 
			  RPMException e =  new RPMException(ErrorCodes.INVALID_TYPE, errorParams, objectToAssign.getClass().getName());
			  msgCtx.addExceptionNoThrow(e);
			  valid = false;
		  }
		  if(objectToAssignScope != null && !(objectToAssignScope instanceof AssetScope) && !(objectToAssignScope instanceof WorkElementScope) && !(objectToAssignScope instanceof ScopeElementScope)){ //AssetScope,WBSScope or ScopeElementScope
			  String[] errorParams = new String[]{"objectToAssignScope", StringUtil.getShortClassName(AssetScope.class) + " or " + StringUtil.getShortClassName(WorkElementScope.class) + " or " + StringUtil.getShortClassName(ScopeElementScope.class)}; 
			  RPMException e =  new RPMException(ErrorCodes.INVALID_TYPE, errorParams, objectToAssignScope.getClass().getName());
			  msgCtx.addExceptionNoThrow(e);
			  valid = false;
		  }
		  return valid;
	  }
	  
	  /**
	   * A missing context name adds MODULE_REQUIRED. Otherwise the asset, WBS and scope contexts
	   * must match an Asset, GenericProject or AbstractScope. Any other context name passes
	   * unchecked.
	   */
	  private boolean isValidContext(AbstractScorecardElement scorecard, RPMObject rpmObject, MessageContext msgCtx){
		  boolean valid = true;
		  if(scorecard.getContextName() == null){
			  String[] errorParams = new String[] { StringUtil.getShortClassName(scorecard.getClass()) }; 
			  RPMException e =  new RPMException(ErrorCodes.MODULE_REQUIRED, errorParams, scorecard.getClass().getName());
			  msgCtx.addExceptionNoThrow(e);
			  valid = false;	         
		  }
		  else if((scorecard.getContextName().equals(ContextUtil.ASSET_CONTEXT) && !(rpmObject instanceof Asset)) 
				  || (scorecard.getContextName().equals(ContextUtil.WBS_CONTEXT) && !(rpmObject instanceof GenericProject))
				  || (scorecard.getContextName().equals(ContextUtil.SCOPE_CONTEXT) && !(rpmObject instanceof AbstractScope))){  
			  // The parameters name the scorecard class, its context and the object's class. For
			  // example, a scorecard in the asset context assigned to a project reports the asset
			  // context next to the project's short class name.
			  String[] errorParams = new String[] { StringUtil.getShortClassName(scorecard.getClass()), scorecard.getContextName(), StringUtil.getShortClassName(rpmObject.getClass()) }; 
			  RPMException e =  new RPMException(com.ibm.rpm.scorecard.constants.ErrorCodes.INCORRECT_CONTEXT_FOR_SCORECARD_ASSIGNMENT, errorParams, scorecard.getClass().getName());
			  msgCtx.addExceptionNoThrow(e);
			  valid = false;
		  }
		  return valid;
	  }
	  
	  private boolean isValidReloadType(RPMObject rpmObject, ReloadType reloadType, MessageContext msgCtx){
		  boolean valid = true;
		  // Only None, ReloadResult and SavedResult are accepted. Any other ReloadType value adds
		  // RELOAD_TYPE_INVALID, with the object's class and the offending value as parameters.
		  if((reloadType != ReloadType.None) && (reloadType != ReloadType.ReloadResult) && (reloadType != ReloadType.SavedResult)){
			  String[] errorParams = new String[] { StringUtil.getShortClassName(rpmObject.getClass()), reloadType.toString() }; 
			  RPMException e =  new RPMException(ErrorCodes.RELOAD_TYPE_INVALID, errorParams);
			  msgCtx.addExceptionNoThrow(e);
			  valid = false;	         
		  }
		  return valid;
	  }
	  
	  /**
	   * Only Scorecard instances are examined, so any other argument passes. The active flag is
	   * checked only when the scorecard is inactive.
	   */
	  private boolean isValidScorecard(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx){
		  boolean valid = true;
		  if(rpmObject instanceof Scorecard){
              //validate the active attribute when the scorecard is not active
              if(!((Scorecard)rpmObject).getActive()) {
                  valid &= GenericValidator.validateActiveFlag(rpmObject, "active", msgCtx);
              }
              
			  // The save validation for the scorecard reports what it finds through msgCtx, so
			  // those messages reach the caller together with the other checks' errors.
			  ScorecardCheckpoint.getInstance().validateSave(rpmObject, rpmScope, msgCtx);
		  }
		  return valid;
	  }
	  
	  private boolean isValidNumberOfAssignedScorecards(RPMObject objectToAssign, MessageContext msgCtx){
		  boolean valid = true;
                  
		  // Because && binds tighter than ||, this reads as (Asset with a scorecard) or
		  // (AbstractScope with a scorecard). An asset or scope may hold at most one scorecard,
		  // and a GenericProject is not limited by this check.
		  if(objectToAssign instanceof Asset && ((Asset)objectToAssign).getAssignedScorecard() != null || 
				  objectToAssign instanceof AbstractScope && ((AbstractScope)objectToAssign).getAssignedScorecard() != null){ 
			  String[] errorParams = new String[] { StringUtil.getShortClassName(objectToAssign.getClass()) };
			  RPMException e =  new RPMException(com.ibm.rpm.scorecard.constants.ErrorCodes.INCORRECT_NUMBER_OF_SCORECARD_ASSIGNMENTS, errorParams, objectToAssign.getClass().getName());
			  msgCtx.addExceptionNoThrow(e);
			  valid = false;
		  }
		  return valid;
	  }
	  
	  private boolean isTransferredScopeElement(RPMObject objectToAssign, MessageContext msgCtx){
		  boolean valid = true;
		  // The type test uses AggregateScope but the cast uses AbstractAggregateScope, so the
		  // cast relies on every AggregateScope also being an AbstractAggregateScope.
		  if(objectToAssign instanceof AggregateScope){
			  AbstractAggregateScope aggregateScope = (AbstractAggregateScope)objectToAssign;
			  // A null transferred flag counts as not transferred. Only an explicit TRUE blocks
			  // the assignment.
			  if(aggregateScope.getTransferedUnderWbsRoot() != null && aggregateScope.getTransferedUnderWbsRoot().booleanValue()) {
				  String[] errorParams = new String[] { StringUtil.getShortClassName(objectToAssign.getClass()) };
				  RPMException e =  new RPMException(com.ibm.rpm.scorecard.constants.ErrorCodes.CANNOT_ASSIGN_SCORECARD_TO_TRANSFERRED_SCOPE_ELEMENT, errorParams, objectToAssign.getClass().getName());
				  msgCtx.addExceptionNoThrow(e);
				  valid = false;
			  }
		  }
		  return valid;
	  }

}
