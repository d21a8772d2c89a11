package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.checkpoints.ScopeCheckpoint;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.wbs.constants.ErrorCodes;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.managers.WbsUtil;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Checkpoint implementation for wbs structure methods.
 */
public class WbsMethodCheckpoint extends AbstractCheckpoint
{
    /**
     * Singleton instance.
     */
    protected static WbsMethodCheckpoint instance = new WbsMethodCheckpoint();

    /**
     * Returns the singleton instance.
     * 
     * @return the singleton instance.
     */
    public static WbsMethodCheckpoint getInstance()
    {
        // The instance is created when the class is initialised and shared by all callers.
        return instance;
    }
    
    /**
     * Validation for copying proposed data to plan. 
     * 
     * @param inputWorkElement the work element containing data to be copied.
     * @param msgCtx the messaging context.
     */
    public void validateCopyProposedToPlan(
            WorkElement inputWorkElement,
            MessageContext msgCtx)
    {
        // Only the presence of an ID is required for copying proposed data to plan. All other
        // checks on the work element are left to the caller.
        GenericValidator.validateMandatoryID(
                "WorkElement", 
                inputWorkElement, 
                msgCtx);
    }

    /**
     * Validation for copying proposed assignment data to plan. 
     * 
     * @param inputRTA the resource task assignment containing data to be copied.
     * @param msgCtx the messaging context.
     */
    public void validateCopyAssignmentProposedToPlan(
            ResourceTaskAssignment inputRTA,
            MessageContext msgCtx)
    {
        GenericValidator.validateMandatoryID(
                "ResourceTaskAssignment",
                inputRTA,
                msgCtx);
        
        // validateMandatoryID only records a problem in the message context and returns normally,
        // so this null check is what keeps the lines below from dereferencing a null assignment.
        if(inputRTA != null)
        { 
            GenericValidator.validateMandatoryID(
                    inputRTA,
                    "resource",
                    inputRTA.getResource(),
                    msgCtx);
            
            GenericValidator.validateMandatoryID(
                    inputRTA,
                    "taskAssignment",
                    inputRTA.getTaskAssignment(),
                    msgCtx);
            
            // The mandatory check above has already reported a missing task assignment; this guard
            // only prevents dereferencing it.
            if(inputRTA.getTaskAssignment() != null)
            {
                // The assignment is rejected for copying once it has an actual start date or a
                // planned duration other than zero. A null duration and a duration of exactly 0.0
                // both pass this test.
                if((inputRTA.getTaskAssignment().getActualStartDate() != null) 
                    || (inputRTA.getTaskAssignment().getPlannedDurationHours() != null
                        && inputRTA.getTaskAssignment().getPlannedDurationHours().doubleValue() != 0.0))
                {
                    String[] param = new String[1];
                    // The short class name identifies the assignment type in the message, and the
                    // full class name is passed as the message source.
                    param[0] = StringUtil.getShortClassName(inputRTA.getClass());
                    RPMException e = new RPMException(ErrorCodes.RTA_COPY_PROPOSED_TO_PLAN_INVALID,
                            param,
                            inputRTA.getClass().getName());
                    addException(e, msgCtx);
                }
            }
        }
    }
    
    /**
     * Security checkpoint for copying proposed data to plan. 
     * 
     * @param inputWorkElement The work element containing data to be copied.
     * @param scope The passed in scope.
     * @param messageContext The MessageContext.
     * @return True - Valid, False - Invalid.
     */
    public final boolean canCopyProposedToPlan(WorkElement inputWorkElement,
                                               WorkElementScope scope,
                                               MessageContext messageContext)
    {
        try
        {
            // Any result other than FALSE counts as permitted. A controller exception is converted
            // into a message on the context, and the call returns false instead of propagating.
            SecurityValidationResult svr =
                ISecurityController.INSTANCE.canCopyProposedToPlan(messageContext, inputWorkElement, scope);
            return (svr.type != SecurityValidationResult.FALSE);
        }
        catch (RPMException e)
        {
            addException(SecurityValidationResult.makeException(e), messageContext);
            return false;
        }
    }
    
    /**
     * Security checkpoint for copying proposed assignment data to plan. 
     * 
     * @param inputRTA The resource task assignment containing data to be copied.
     * @param scope The passed in scope.
     * @param messageContext The MessageContext.
     * @return True - Valid, False - Invalid.
     */
    public final boolean canCopyAssignmentProposedToPlan(
            ResourceTaskAssignment inputRTA,
            ResourceTaskAssignmentScope scope,
            MessageContext messageContext)
    {
        try
        {
            SecurityValidationResult svr =
                ISecurityController.INSTANCE.canCopyAssignmentProposedToPlan(messageContext, inputRTA, scope);
            return (svr.type != SecurityValidationResult.FALSE);
        }
        catch (RPMException e)
        {
            addException(SecurityValidationResult.makeException(e), messageContext);
            return false;
        }
    }
    
    /**
     * Security checkpoint for approving a Task Assignment's changes.
     * 
     * @param assignment the task assignment being approved
     * @param scope a scope definition
     * @param accept boolean true if operation is approve, false if operation is reject
     * @param managedUpdate true if the proposed EET/C changes are being approved or rejected
     * @param managedIntermediate true if the proposed intermediate forecast dates are being approved or rejected
     * @param msgCtx the messaging context for this request
     * @return the validation result for this operation
     */
    public final boolean canAcceptRejectTaskAssignmentChanges(TaskAssignment assignment,
            TaskAssignmentScope scope, 
            boolean accept,
            boolean managedUpdate, 
            boolean managedIntermediate, 
            MessageContext msgCtx)
    {
        try
        {
            // The accept flag only selects which controller check runs. The two modifier flags are
            // passed through unchanged to either one.
            if(accept)
                return (ISecurityController.INSTANCE.canAcceptTaskAssignmentChanges(msgCtx, assignment, scope, 
                        managedUpdate, managedIntermediate).type != SecurityValidationResult.FALSE);
            else
                return (ISecurityController.INSTANCE.canRejectTaskAssignmentChanges(msgCtx, assignment, scope, 
                        managedUpdate, managedIntermediate).type != SecurityValidationResult.FALSE);
        }
        catch (RPMException e)
        {
            addException(SecurityValidationResult.makeException(e), msgCtx);
            return false;
        }
    }

    /**
     * Security checkpoint for converting a work element to another type.
     * 
     * @param inputWorkElement the input object.
     * @param outputWorkElement the output type object.
     * @param rpmScope a scope definition
     * @param msgCtx A message context (if any) to which exception(s) should be registered
     * @return true if the conversion is valid, false otherwise
     */
    public final boolean canConvertWorkElement(WorkElement inputWorkElement,
                                               RPMObject outputWorkElement,
                                               RPMObjectScope rpmScope,
                                               MessageContext msgCtx)
    {
        try
        {
            SecurityValidationResult svr = ISecurityController.INSTANCE.canConvertContainer(msgCtx, 
                                                                                            inputWorkElement,
                                                                                            outputWorkElement,
                                                                                            rpmScope);
            return (svr.type != SecurityValidationResult.FALSE);
        }
        catch (RPMException e)
        {
            addException(SecurityValidationResult.makeException(e), msgCtx);
            return false;
        }
    }

    /**
     * Validation checkpoint for converting a work element to another type.
     * 
     * @param inputWorkElement the input object.
     * @param outputWorkElement the output type object.
     * @param rpmScope a scope definition
     * @param msgCtx A message context (if any) to which exception(s) should be registered
     */
    public void validateConvertWorkElement(WorkElement inputWorkElement,
                                           RPMObject outputWorkElement,
                                           RPMObjectScope rpmScope,
                                           MessageContext msgCtx)
    {
        boolean validConversion = false;

        // Validation continues after a missing ID so that all problems for the request are
        // collected in one pass.
        GenericValidator.validateMandatoryID("inputWorkElement", inputWorkElement, msgCtx);

        // The scope is checked for every call, but its result does not affect the conversion
        // decision; any problems go to the message context.
        ScopeCheckpoint.getInstance().isValid(inputWorkElement, rpmScope, msgCtx);

        if (outputWorkElement instanceof WorkElement) 
        {
            
            if (inputWorkElement instanceof AggregateNode)
            {
                if (inputWorkElement instanceof GenericProject)
                {
                    // A project may only be converted to another project. Every other target
                    // leaves validConversion false.
                    if (outputWorkElement instanceof GenericProject)
                       validConversion = true;
                }
                else
                {
                    // an aggregate node may only become a simple node if it is empty -- i.e. has no children
                    if (   outputWorkElement instanceof WorkProduct
                        || outputWorkElement instanceof SummaryTask 
                        || outputWorkElement instanceof Deliverable
                       )
                        validConversion = true;
                    else if (outputWorkElement instanceof SimpleNode)
                    {
                        // This is set before the children check so that a simple-node target is
                        // treated as a known conversion. Only the children error can then be
                        // reported, not the generic type error as well.
                        validConversion = true;
                        
                        // validate conversion to a type that is not an aggregate container
                        AggregateNode aggInput = (AggregateNode)inputWorkElement;
                        // Any non-null children value records the error, including an empty one.
                        // validConversion stays true, so the generic conversion-type error is not
                        // added on top of this one.
                        if (aggInput.getChildren() != null)
                        {
                            String[] formatObjects = new String[2];
                            formatObjects[0] = StringUtil.getShortClassName(inputWorkElement.getClass().getName());
                            formatObjects[1] = StringUtil.getShortClassName(outputWorkElement.getClass().getName());
                            RPMException e = new RPMException(com.ibm.rpm.framework.constants.ErrorCodes.CONVERSION_FROM_TO_TYPE_INVALID_WITH_CHILDREN,
                                                              formatObjects,
                                                              inputWorkElement.getClass().getName());
                            addException(e, msgCtx);
                        }
                    }
                }
            } 
            else if (inputWorkElement instanceof SimpleNode)
            {
                if (   outputWorkElement instanceof WorkProduct
                    || outputWorkElement instanceof SummaryTask 
                    || outputWorkElement instanceof Deliverable
                    || outputWorkElement instanceof SimpleNode
                   )
                    validConversion = true;
            }
        }
        
        // This catches every combination not accepted above. That includes a target that is not a
        // WorkElement, a project converted to a non-project, and an input that is neither an
        // aggregate nor a simple node.
        if (!validConversion)
            GenericValidator.validateConversionType(inputWorkElement, outputWorkElement, msgCtx);
    }

    /**
     * Checks the parameters for the accept and reject task assignment changes methods.
     * 
     * @param assignment the assignment on which approve reject is performed.
     * @param accept boolean true if operation is approve, false if operation is reject.
     * @param managedUpdate boolean true if the proposed EET/C changes are being approved or rejected.
     * @param managedIntermediate boolean true if the proposed intermediate forecast dates are being approved or rejected.
     * @param messageContext the Messaging context.
     * @return true if it is valid, false if otherwise.
     */
    public boolean validateAcceptRejectArguments(TaskAssignment assignment, 
                                               boolean accept,
                                               boolean managedUpdate, 
                                               boolean managedIntermediate, 
                                               MessageContext messageContext)
    {
        if (assignment == null)
        {
            // The message names the public operation that was called, for example
            // "acceptTaskAssignmentChanges(): TaskAssignment".
            StringBuffer method = new StringBuffer();
            if (accept)
                method.append("acceptTaskAssignmentChanges");
            else
                method.append("rejectTaskAssignmentChanges");

            method.append("(): ");
            method.append(StringUtil.getShortClassName(TaskAssignment.class));
            
            RPMException e = new RPMException(com.ibm.rpm.framework.constants.ErrorCodes.MANDATORY,
                                              new String[] {method.toString() }, 
                                              TaskAssignment.class
                                                                              .getName(), 
                                              null, // cause
                                              null); // messageKey

            addException(e, messageContext);
        }

        // At least one of the EETC and forecast-date modifiers must be requested. Otherwise there
        // is nothing to accept or reject.
        boolean modifierSpecified = (managedUpdate || managedIntermediate);
        
        // This runs even when the assignment is null, so a single call can record both errors.
        if (!modifierSpecified)
        {
            String [] formatObjects = new String[4];
            if (accept) 
            {
                formatObjects[0] = "acceptTaskAssignmentChanges";
                formatObjects[1] = "accept";
                formatObjects[2] = "acceptEETC";
                formatObjects[3] = "acceptForecastDates";
            }
            else
            {
                formatObjects[0] = "rejectTaskAssignmentChanges";
                formatObjects[1] = "reject";
                formatObjects[2] = "rejectEETC";
                formatObjects[3] = "rejectForecastDates";
            }
            
            RPMException e = new RPMException(ErrorCodes.ERROR_TASK_ASSIGNMENT_APPROVE_ARGS,
                formatObjects,
                TaskAssignment.class.getName(),
                null,
                null);
            
            addException(e, messageContext);
        }
        
        // The method returns true only when the assignment is present and a modifier was given.
        // Errors for both failures may already be in the context.
        return (assignment != null) && modifierSpecified;
    }
    
    /**
     * Checks whether forecast dates can be approved/rejected.
     * 
     * @param assignment the assignment on which approve/reject is performed.
     * @param approve indicates whether it is approve or reject.
     * @param messageContext the Messaging context.
     * @return true if it is valid, false if otherwise.
     */
    public boolean canApproveRejectForecastDate(TaskAssignment assignment, 
                                               boolean approve, 
                                               MessageContext messageContext)
    {
        // The assignment must not be null here, because it is dereferenced directly. Either
        // forecast date alone is enough to make it approvable.
        boolean approvable = (assignment.getForecastFinishDate() != null
                                  || assignment.getForecastStartDate() != null);
        
        if (!approvable)
        {
            String method = null;

            if (approve) 
            {
                method = "acceptTaskAssignmentChanges";
            } else
            {
                method = "rejectTaskAssignmentChanges";
            }

            String [] params = new String[2];
            params[0] = method;
            params[1] = "forecastDate";
            
            // The assignment ID is passed so the message can identify which assignment failed.
            RPMException e = new RPMException(ErrorCodes.CANNOT_APPROVE_REJECT_TASK_ASSIGNMENT, 
                                              params,
                                              assignment.getClass().getName(),
                                              null,
                                              assignment.getID());

            addException(e, messageContext);
        }
        
        return approvable;
    }
    
    /**
     * Checks whether EET/C dates can be approved/rejected.
     * 
     * @param assignment the assignment on which approve/reject is performed.
     * @param approve indicates whether it is approve or reject.
     * @param messageContext the Messaging context.
     * @return true if it is valid, false if otherwise.
     */
    public boolean canApproveRejectEETC(TaskAssignment assignment, 
                                        boolean approve, 
                                        MessageContext messageContext)
    {
        boolean approvable = true;
        
        // If any of EETC, expected work or actual work is null, the comparison is skipped and the
        // method returns true without recording anything.
        if ((assignment.getEETCHours() != null)
            && (assignment.getExpectedWork() != null)
            && (assignment.getActualWork() != null))
        {
            double EETC = assignment.getEETCHours().doubleValue();
            double expectedWork = assignment.getExpectedWork().doubleValue();
            double actualWork = assignment.getActualWork().doubleValue();

            // Approval is refused only when expected work equals EETC plus actual work exactly, as
            // a double comparison. For example, expected 40, EETC 30 and actual 10 gives 40 == 40,
            // so the change is not approvable; EETC 29.5 keeps it approvable.
            approvable = (expectedWork != (EETC + actualWork));
            
            if (!approvable)
            {
                String method = null;
 
                if (approve) 
                {
                    method = "acceptTaskAssignmentChanges";
                } else
                {
                    method = "rejectTaskAssignmentChanges";
                }

                String [] params = new String[2];
                params[0] = method;
                params[1] = "EETCHours";
                
                RPMException e = new RPMException(ErrorCodes.CANNOT_APPROVE_REJECT_TASK_ASSIGNMENT, 
                                                  params,
                                                  assignment.getClass().getName(),
                                                  null,
                                                  assignment.getID());

                addException(e, messageContext);
            }
        }
        
        return approvable;
    }
    
    /**
     * Validations to perform for createFromTemplate with a project.
     * 
     * @param inputProject The project parameter.
     * @param msgCtx The MessageContext.
     */
    public void validateCreateProjectWithTemplate(GenericProject inputProject,
                                                  MessageContext msgCtx)
    {
        // inputProject must not be null, because its ID is read directly. A project created from a
        // template must not already have an ID, and the template comes from the message context
        // rather than from a parameter.
        GenericValidator.validateMustBeNull(inputProject, "id", inputProject.getID(), "creating a project with a template", msgCtx);
        GenericValidator.validateMandatoryID(inputProject, "template", msgCtx.getTemplate(), msgCtx);
    }
    
    
    /**
     * Validation checkpoint for the transferUnderScope method.
     *
     * @param scopeContainer The containing scope.
     * @param workElement The work element to be transferred under the scope.
     * @param msgCtx the messaging context.
     * @throws RPMException if there is a fault.
     */
    public void validateTransferUnderScope(AbstractAggregateScope scopeContainer,
                                           WorkElement workElement,
                                           MessageContext msgCtx)
                                  throws RPMException 
    {
        GenericValidator.validateMandatoryID("ScopeElement", scopeContainer, msgCtx);
        GenericValidator.validateMandatoryID("WorkElement", workElement, msgCtx);
        
        // The branches are exclusive, so only one of the three errors is recorded per call. A
        // project or a deliverable placed under a scope deliverable or summary task never reaches
        // the project-ID comparison.
        if (workElement instanceof GenericProject)
        {
            String[] param = new String[1];
            param[0] = StringUtil.getShortClassName(workElement.getClass());
            
            RPMException e = new RPMException(ErrorCodes.CANNOT_TRANSFER_UNDER_SCOPE,
                                              param,
                                              workElement.getClass().getName());
            addException(e, msgCtx);
        }
        // disallow transfer deliverable under the scope summary tasks and deliverable
        else if (   workElement instanceof Deliverable 
                 && (         scopeContainer instanceof ScopeDeliverable
                      || scopeContainer instanceof ScopeSummaryTask
                     )
                 )
        {
            String[] param = new String[2];
            param[0] = StringUtil.getShortClassName(workElement.getClass());
            param[1] = StringUtil.getShortClassName(scopeContainer.getClass());
            
            RPMException e = new RPMException(ErrorCodes.CANNOT_TRANSFER_UNDER_SPECIFIC_SCOPE_ELEMENT,
                                              param,
                                              workElement.getClass().getName());
            addException(e, msgCtx);
        }
        else if (   scopeContainer != null
                 && scopeContainer.getProject() != null
                 && scopeContainer.getProject().getID() != null)
        {
            // The work element's project ID is the receiver of equals. It is compared with the
            // scope container's project ID by string value.
            String workElementProject = WbsUtil.getWorkElementProjectID(workElement, msgCtx);
            
            if (!workElementProject.equals(scopeContainer.getProject().getID()))
            {
                RPMException e = new RPMException(ErrorCodes.CANNOT_CROSS_TRASNFER_UNDER_SCOPE,
                                                  workElement.getClass().getName());
                addException(e, msgCtx);
            }
        }
    }
    
    /**
     * Determine if this object is a project.
     * 
     * @param inputWorkElement the input object.
     * @return true if it is project, false if otherwise.
     */
    private boolean isGenericProject(RPMObject inputWorkElement)
    {
        return inputWorkElement instanceof GenericProject;
    }
    
    /**
     * Validate to if input and template is available.
     * 
     * @param inputObject the input object.
     * @param msgCtx the MessageContext.
     * @return true if it is valid, false if otherwise.
     */
    public boolean isTemplateAndInputAvailable(RPMObject inputObject, MessageContext msgCtx)
    {
        // The && short-circuits, so the template is only checked when the input object is present.
        // In that case only the input error is recorded.
        return GenericValidator.validateNotNull(inputObject, "inputObject", inputObject, msgCtx) 
            && GenericValidator.validateNotNull(inputObject, "template", msgCtx.getTemplate(), msgCtx);
    }
    
    /**
     * Validate to if project is available.
     * 
     * @param inputObject the input object.
     * @param msgCtx the MessageContext.
     * @return true if it is valid, false if otherwise.
     */
    public boolean isProjectAvailable(RPMObject inputObject, MessageContext msgCtx)
    {
        // The field name "projects" is the one reported in the message when the input is missing.
        return GenericValidator.validateNotNull(inputObject, "projects", inputObject, msgCtx);
    }

    /**
     * Validates the weeks between the start of work and the earned value calculation.
     * 
     * @param msgCtx The messaging context used when issuing exceptions.
     * @param weeksValue The value to validate.
     */
    public void validateEVWeekDelays(MessageContext msgCtx, int weeksValue)
    {
        int minWeeks = 0;
        int maxWeeks = 8;
        // The allowed range is 0 to 8 weeks inclusive. For example, 9 or -1 is reported, and 8 is
        // accepted.
        if (weeksValue < minWeeks || weeksValue > maxWeeks)
        {
            String[] params = {"EV Delay (weeks)",
                               String.valueOf(minWeeks),
                               String.valueOf(maxWeeks),
                               String.valueOf(weeksValue)};
            
            RPMException e = new RPMException(com.ibm.rpm.framework.constants.ErrorCodes.OUT_OF_RANGE, params);
            // An out-of-range delay is recorded as a warning, not an error. The message parameters
            // are the label, the minimum, the maximum and the value given.
            e.setSeverity(SeverityLevel.Warning);
            
            addException(e, msgCtx);
        }
    }
    
    /**
     * Validation for project input.
     * 
     * @param inputObject the work element input.
     * @param className The list of class that are valid.
     * @param msgCtx the MessageContext.
     */
    public void validateProjectInput(RPMObject inputObject, Class[] className, MessageContext msgCtx)
    {
        // The ID check and the type check both run, so a missing ID and a wrong type can both be
        // reported for one input.
        GenericValidator.validateMandatoryID(inputObject, "projects", inputObject, msgCtx);
        GenericValidator.validateType(inputObject, className, "projects", inputObject, msgCtx);
    }
    
    /**
     * Validation for creating an object from a template.
     * 
     * @param inputObject The work element input.
     * @param msgCtx The MessageContext.
     */
    public void validateTemplateAndInput(RPMObject inputObject,
                                         MessageContext msgCtx)
    {
        
        // These are the only types that may be created from a template when the input is not a
        // project created from a project template.
        Class[] expectedClassList = new Class[] 
                                              {
                                                  Deliverable.class,                       
                                                  Milestone.class, 
                                                  SummaryTask.class, 
                                                  Task.class,
                                                  WorkProduct.class,
                                              };
        
        // validate if template is passed
        GenericValidator.validateMandatoryID(inputObject, "template", msgCtx.getTemplate(), msgCtx);

        // make sure that the id property is not set
        GenericValidator.validateMustBeNull(inputObject, "id", inputObject.getID(), "creating a project with template", msgCtx);

        // validate parent property
        if (!isGenericProject(inputObject))
            GenericValidator.validateMandatory(
                    inputObject,
                    "parent", inputObject.getParent(), msgCtx);

        // skip the class checks when both the input object and the template are generic projects
        if (!(inputObject instanceof GenericProject 
                && msgCtx.getTemplate() != null 
                && msgCtx.getTemplate() instanceof GenericProject))
        {
            // the template must be of the exact type of the input object
            GenericValidator.validateExactType(inputObject, inputObject.getClass(), "inputObject", msgCtx.getTemplate(), msgCtx);

            // validate template and input object class if matches the input object provided in parameter list
            GenericValidator.validateType(inputObject, expectedClassList, "inputObject", inputObject, msgCtx);
            // The template is checked against the same list, independently of the exact-type check
            // above. A template of a different allowed type still fails the exact-type check.
            GenericValidator.validateType(msgCtx.getTemplate(), expectedClassList, "template", msgCtx.getTemplate(), msgCtx);
        }
    }
    
    /**
     * Check whether input container's earned value can be computed.
     * 
     * @param container the container for which EV roll-up has to be done.
     * @param gpScope the scope.
     * @param msgCtx the MessageContext.
     * @return true if it is valid, false if otherwise.
     */
    public final boolean canRollupProjectEV(RPMObject container, RPMObjectScope gpScope, MessageContext msgCtx)
    {
        try
        {
            SecurityValidationResult svr = ISecurityController.INSTANCE.canRollupProjectEV(msgCtx,
                                                                                           container,
                                                                                           gpScope);
            return (svr.type != SecurityValidationResult.FALSE);
        }
        catch (RPMException e)
        {
            addException(SecurityValidationResult.makeException(e), msgCtx);
            return false;
        }
    }
    
    /**
     * Check whether input container's project baseline can be saved.
     * 
     * @param container the container for which the baseline will be saved.
     * @param gpScope the scope.
     * @param msgCtx the MessageContext.
     * @return true if it is valid, false if otherwise.
     */
    public final boolean canSaveProjectBaseline(RPMObject container, RPMObjectScope gpScope, MessageContext msgCtx)
    {
        try
        {
            SecurityValidationResult svr = ISecurityController.INSTANCE.canSaveProjectBaseline(msgCtx,
                                                                                               container,
                                                                                               gpScope);
            return (svr.type != SecurityValidationResult.FALSE);
        }
        catch (RPMException e)
        {
            addException(SecurityValidationResult.makeException(e), msgCtx);
            return false;
        }
    }
    
    /**
     * Security checkpoint for transferring a work element under a scope element.
     * 
     * @param scopeElement the containing scope.
     * @param workElement the work element to be transferred.
     * @param messageContext the MessageContext.
     * @return true if it is valid, false if otherwise.
     */
    public final boolean canTransferUnderScope(AbstractAggregateScope scopeElement,
                                               WorkElement workElement, 
                                               MessageContext messageContext)
    {
        try
        {
            SecurityValidationResult svr = ISecurityController.INSTANCE.canTransferUnderScope(messageContext,
                                                                                              scopeElement,
                                                                                              workElement);
            return (svr.type != SecurityValidationResult.FALSE);
        }
        catch (RPMException e)
        {
            addException(SecurityValidationResult.makeException(e), messageContext);
            return false;
        }
    }

    /**
     * Security checkpoint for creating an object from a template.
     * 
     * @param newContainer the object to be created.
     * @param template the template.
     * @param gpScope the scope.
     * @param messageContext the MessageContext.
     * @return true if it is valid, false if otherwise.
     */
    public final boolean canCreateFromTemplate(RPMObject newContainer,
                                               RPMObject template,
                                               RPMObjectScope gpScope, 
                                               MessageContext messageContext)
    {
        try
        {
            SecurityValidationResult svr = 
                ISecurityController.INSTANCE.canCreateObjectFromTemplate(messageContext, newContainer, template, gpScope);
            
            return (svr.type != SecurityValidationResult.FALSE);
        }
        catch (RPMException e)
        {
            addException(SecurityValidationResult.makeException(e), messageContext);
            return false;
        }
    }
    
}
