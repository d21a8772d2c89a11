/*
 * Decides whether a scorecard may be assigned to an asset, project, scope element or resource.
 * canAssignScorecard asks the security controller for permission, while the validate methods run a
 * chain of private checks. On failure each check writes an RPMException to the message context
 * instead of throwing, and the validate methods combine the checks' boolean results. Scorecard
 * checks reuse ScorecardCheckpoint.validateSave, and the resource path queries stored work
 * elements through the manager caller. Callers read the returned boolean and the messages gathered
 * in the context together.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.RpmResult;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class ScorecardMethodCheckpoint
{
    /**
     * Static singleton instance
     */
    protected static ScorecardMethodCheckpoint instance = new ScorecardMethodCheckpoint();

    /**
     * Returns static singleton instance
     * 
     * @return static singleton instance
     */
    public static ScorecardMethodCheckpoint getInstance()
    {
        // Returns the instance created at class load; the class has no instance fields, so sharing
        // it across callers carries no per-call state.
        return instance;
    }

    /**
     * Any security result other than FALSE counts as permission; an RPMException from the
     * controller is wrapped, recorded in the context and turned into false, so callers never see
     * it thrown.
     */
    public final boolean canAssignScorecard(RPMObject objectToAssign, RPMObjectScope objectToAssignScope, Scorecard scoreCardToAssign, ReloadType reloadType, MessageContext messageContext)
    {
	try
	{
	    SecurityValidationResult result = ISecurityController.INSTANCE.canAssignScoreCard(messageContext, objectToAssign, objectToAssignScope, scoreCardToAssign, reloadType);
	    return(result.type != SecurityValidationResult.FALSE);
	}
	catch (RPMException e)
	{
	    messageContext.addExceptionNoThrow(SecurityValidationResult.makeException(e));
	}
	return(false);
    }
    
    /**
     * Each check is combined with &= rather than &&, so every check runs even after one fails and
     * the context collects all problems in a single pass; the result is true only when every check
     * passed.
     */
    public boolean validateScorecardAssignment(RPMObject objectToAssign, RPMObjectScope objectToAssignScope, final Scorecard scoreCardToAssign, ReloadType reloadType, MessageContext msgCtx)
    {
        boolean isValid = true;
        
        isValid &= this.isValidObject(objectToAssign, objectToAssignScope, msgCtx);
        isValid &= this.isValidScorecard(scoreCardToAssign, objectToAssignScope, msgCtx);
        isValid &= this.isValidContext(scoreCardToAssign, objectToAssign, msgCtx);
        isValid &= this.isValidNumberOfAssignedScorecards(objectToAssign, msgCtx);
        isValid &= this.isValidReloadType(objectToAssign, reloadType, msgCtx);
        isValid &= this.isTransferredScopeElement(objectToAssign, msgCtx);
        
        isValid &= this.isTransferredScopeElement(objectToAssign, msgCtx);
        
        return isValid;
    }
    
    /**
     * Resource assignment skips the object type, context and assigned-count checks and instead
     * requires the resource to have work under the given project; all three checks run regardless
     * of earlier failures.
     */
    public boolean validateResourceScorecardAssignment(Resource resource, ResourceScope resourceScope, final Scorecard scorecard, ReloadType reloadType, GenericProject project, MessageContext messageContext)
    {
        boolean isValid = true;
        
        isValid &= this.isValidScorecard(scorecard, resourceScope, messageContext);
        isValid &= this.isValidReloadType(resource, reloadType, messageContext);
        isValid &= resourceHasWorkUnderProject(resource,project,messageContext);
        return isValid;
    }
    
    private boolean resourceHasWorkUnderProject(Resource resource, GenericProject project, MessageContext messageContext)
    {
        boolean hasWorkUnderProject = false;
        StringBuffer xpathQueryBuffer = new StringBuffer();
		xpathQueryBuffer.append("/WorkElement[@containingProject[@id='");
		xpathQueryBuffer.append(project.getID());
		xpathQueryBuffer.append("'] and @resourceTaskAssignments[@resource[@id='");
		xpathQueryBuffer.append(resource.getID());
		xpathQueryBuffer.append("']]]");
		// A null scope is passed to load. The result is true only when the load succeeds and
		// returns at least one object; a failed load yields false, and this method adds no message
		// of its own.
		RpmResult result = messageContext.getFactory().getManagerCaller().load(messageContext.getSession(), xpathQueryBuffer.toString(),null);
		if (result.isSuccessful())
		{
		    if (result.getObjects().size() > 0)
		    {
		        hasWorkUnderProject = true;
		    }
		}
        return hasWorkUnderProject;
    }
    
    /**
     * The two type checks are independent: a wrong object class and a wrong scope class each add
     * their own INVALID_TYPE message, so one call can report both.
     */
    private boolean isValidObject(RPMObject objectToAssign, RPMObjectScope objectToAssignScope, MessageContext msgCtx)
    {
        boolean isValid = true;
        
        // Accepted objects are instances of Asset, GenericProject or AbstractScope, subclasses
        // included; the message lists the allowed short class names.
        if(!(objectToAssign instanceof Asset) && !(objectToAssign instanceof GenericProject) && !(objectToAssign instanceof AbstractScope))
        {
            String[] errorParams = new String[]
                        {
                            "objectToAssign",
                            objectToAssign.getClass().getName(),
                            (new StringBuffer())
                            .append(StringUtil.getShortClassName(Asset.class))
                            .append(" or ")
                            .append(StringUtil.getShortClassName(AbstractScope.class))
                            .append(" or ")
                            .append(StringUtil.getShortClassName(GenericProject.class))
                            .toString()
                        };
            
            RPMException e = new RPMException(ErrorCodes.INVALID_TYPE, errorParams, objectToAssign.getClass().getName());
            msgCtx.addExceptionNoThrow(e);
            isValid = false; 
        }
        
        // A null scope passes this check; only a supplied scope whose class is not AssetScope,
        // WorkElementScope or ScopeElementScope is rejected.
        if((objectToAssignScope != null)&&(!(objectToAssignScope instanceof AssetScope) && !(objectToAssignScope instanceof WorkElementScope) && !(objectToAssignScope instanceof ScopeElementScope)))
        {
            String[] errorParams = new String[]
                        {
                            "objectToAssignScope",
                            StringUtil.getShortClassName(objectToAssignScope.getClass()),
                            (new StringBuffer())
                            .append(StringUtil.getShortClassName(AssetScope.class))
                            .append(" or ")
                            .append(StringUtil.getShortClassName(WorkElementScope.class))
                            .append(" or ")
                            .append(StringUtil.getShortClassName(ScopeElementScope.class))
                            .toString()
                        };
            
            RPMException e = new RPMException(ErrorCodes.INVALID_TYPE, errorParams, objectToAssignScope.getClass().getName());
            msgCtx.addExceptionNoThrow(e);
            isValid = false; 
        }
        
        return isValid;
    }
    
    /**
     * Matches the scorecard's context name to the object's type: "Asset" needs an Asset, "WBS" a
     * GenericProject and "Scope" an AbstractScope. Any other context name passes, e.g. a "WBS"
     * scorecard assigned to an Asset fails, but a scorecard with an unrecognised context name is
     * accepted for any object.
     */
    private boolean isValidContext(AbstractScorecardElement scorecard, RPMObject rpmObject, MessageContext msgCtx)
    {
        boolean isValid = true;
        
        // A scorecard without a context name is rejected, and the context match below is not
        // checked; a missing scorecard is refused by the mandatory check.
        if (scorecard == null)
        {
            isValid = false;
        }
        else if (scorecard.getContextName() == null)
        {
            String[] errorParams = new String[] { StringUtil.getShortClassName(scorecard.getClass()) };
            RPMException e = new RPMException(ErrorCodes.MODULE_REQUIRED, errorParams, scorecard.getClass().getName());
            msgCtx.addExceptionNoThrow(e);
            isValid = false;
        }
        else if((scorecard.getContextName().equals("Asset") && !(rpmObject instanceof Asset))||(scorecard.getContextName().equals("WBS") && !(rpmObject instanceof GenericProject))||(scorecard.getContextName().equals("Scope")&&!(rpmObject instanceof AbstractScope)))
        {
            String[] errorParams = new String[] { StringUtil.getShortClassName(scorecard.getClass()), scorecard.getContextName(), 
                                                  StringUtil.getShortClassName(rpmObject.getClass()) };
            RPMException e = new RPMException(com.ibm.rpm.scorecard.constants.ErrorCodes.INCORRECT_CONTEXT_FOR_SCORECARD_ASSIGNMENT, errorParams, scorecard.getClass().getName());
            msgCtx.addExceptionNoThrow(e);
            isValid = false;
        }
        
        return isValid;
    }
    
    private boolean isValidReloadType(RPMObject rpmObject, ReloadType reloadType, MessageContext msgCtx)
    {
        boolean isValid = true;
        
        // Only None, ReloadResult and SavedResult are accepted; any other reload type is reported
        // with the object's short class name and the type's text.
        if(reloadType !=  ReloadType.None && reloadType != ReloadType.ReloadResult && reloadType != ReloadType.SavedResult)
        {
            String[] errorParams = new String[] { StringUtil.getShortClassName(rpmObject.getClass()), reloadType.toString() };
            RPMException e = new RPMException(ErrorCodes.RELOAD_TYPE_INVALID, errorParams);
            msgCtx.addExceptionNoThrow(e);
            isValid = false;
        }
        
        return isValid;
    }
    
    /**
     * Combines the active-flag and mandatory-ID checks; only when both pass does it run the full
     * ScorecardCheckpoint save validation, whose messages land in the context but do not change
     * the returned value.
     */
    private boolean isValidScorecard(final Scorecard myScorecard, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        boolean isValid = true;
        
        // The active-flag validator runs only for a scorecard explicitly marked inactive; a null
        // or true active flag skips it.
        if (myScorecard != null && myScorecard.getActive() != null && !myScorecard.getActive())
        {
            isValid &= GenericValidator.validateActiveFlag(myScorecard, "active", msgCtx);
        }
        // Runs regardless of the active check's outcome, so both problems can be reported
        // together.
        isValid &= GenericValidator.validateMandatoryID(StringUtil.getShortClassName(Scorecard.class), myScorecard ,msgCtx);
        if (isValid)
        {
            ScorecardCheckpoint.getInstance().validateSave(myScorecard, rpmScope, msgCtx);
        }
        
        return isValid;
    }
    
    private boolean isValidNumberOfAssignedScorecards(RPMObject objectToAssign, MessageContext msgCtx)
    {
        boolean isValid = true;
        
        // Asset and AbstractScope objects may hold at most one scorecard, so one that already has
        // an assigned scorecard is refused; GenericProject and other types are not checked here.
        if((objectToAssign instanceof Asset && ((Asset)objectToAssign).getAssignedScorecard() != null) || (objectToAssign instanceof AbstractScope && ((AbstractScope)objectToAssign).getAssignedScorecard() != null))
        {
            String[] errorParams = new String[] { StringUtil.getShortClassName(objectToAssign.getClass())};
            RPMException e = new RPMException(com.ibm.rpm.scorecard.constants.ErrorCodes.INCORRECT_NUMBER_OF_SCORECARD_ASSIGNMENTS, errorParams, objectToAssign.getClass().getName());
            msgCtx.addExceptionNoThrow(e);
            isValid = false;
        }
        
        return isValid;
    }
    
    private boolean isTransferredScopeElement(RPMObject objectToAssign, MessageContext msgCtx)
    {
        boolean isValid = true;
        
        // Only AggregateScope instances are checked, through their AbstractAggregateScope view;
        // one flagged as transferred under a WBS root cannot take a scorecard, while a null or
        // false flag passes.
        if(objectToAssign instanceof  AggregateScope)
        {
            AbstractAggregateScope scopeElement = (AbstractAggregateScope)objectToAssign;
            if(scopeElement.getTransferedUnderWbsRoot() != null)
            {
                if(scopeElement.getTransferedUnderWbsRoot())
                {
                    String[] errorParams = new String[] {StringUtil.getShortClassName(objectToAssign.getClass())};
                    RPMException e = new RPMException(com.ibm.rpm.scorecard.constants.ErrorCodes.CANNOT_ASSIGN_SCORECARD_TO_TRANSFERRED_SCOPE_ELEMENT, errorParams, objectToAssign.getClass().getName());
                    msgCtx.addExceptionNoThrow(e);
                    isValid = false;
                }
            }
        }
        
        return isValid;
    }
}
