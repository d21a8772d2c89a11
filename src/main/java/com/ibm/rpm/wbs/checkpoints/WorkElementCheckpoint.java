package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.constants.ErrorCodes;
import com.ibm.rpm.wbs.constants.ValidationConstants;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.List;

/**
 * The checkpoint of the workelement container.
 */
public class WorkElementCheckpoint extends AbstractCheckpoint
{
  
  /**
   * Constructors.
   */
  public WorkElementCheckpoint()
  {
    super();
  }
  
  /**
   * Parent checks run first, then each field rule runs only for a field marked modified, except
   * the mandatory name and the trailing default-value checks.
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope,
      MessageContext msgCtx, boolean parentRequired, List validParentTypes)
  {
    //Validate parent
    super.isValidParent(rpmObject, msgCtx, parentRequired, validParentTypes);
    
    WorkElement workElement = (WorkElement) rpmObject;
    WorkElementScope scope = (WorkElementScope) rpmScope;
    // Ensure name is set
    GenericValidator.validateMandatory(workElement, 
                                      "name",
                                      workElement.getName(),
                                      msgCtx);
    // Ensure name is not an empty string
    if (workElement.testNameModified())
    {
      // A modified name must hold at least one character, so an empty string is rejected even
      // though it passes the null check above.
      GenericValidator.validateMinLength(workElement,
                                        "name",
                                        workElement.getName(),
                                        ValidationConstants.WORK_ELEMENT_NAME_MIN,
                                        msgCtx);
    }
    
    if (workElement.testPriorityModified())
    {
      // A priority is accepted only from 0 to 1000.
      GenericValidator.validateRange(workElement,
                                    "priority",
                                    workElement.getPriority(),
                                    ValidationConstants.PRIORITY_MIN,
                                    ValidationConstants.PRIORITY_MAX,
                                    msgCtx);
    }
    
    if (workElement.testEstimatedStartDateModified() || 
       workElement.testEstimatedFinishDateModified())
    {
      // Both dates are passed together whenever either one changed, so their order is rechecked
      // against the current value of the other.
      GenericValidator.validateDates(workElement,
                                    "estimatedStartDate",
                                    workElement.getEstimatedStartDate(),
                                    "estimatedFinishDate",
                                    workElement.getEstimatedFinishDate(),
                                    msgCtx);
    }
    
    if (workElement.testExternalIDModified())
    {
      GenericValidator.validateMaxLength(workElement,
                                        "externalID",
                                        workElement.getExternalID(),
                                        ValidationConstants.EXTERNAL_ID_CHARACTER_LIMIT,
                                        msgCtx);
    }
    
    //Validate scope dependent properties
    if (scope != null)
    {
    
      // Time codes are validated only when the scope includes them.
      if (scope.isTimeCodes())
      {
        if (workElement.testTimeCode1Modified())
        {
          GenericValidator.validateTimeCode1(workElement,
                                            workElement.getTimeCode1(),
                                            "timeCode1",
                                            msgCtx);
        }
        
        if (workElement.testTimeCode2Modified())
        {
          GenericValidator.validateTimeCode2(workElement,
                                            workElement.getTimeCode2(),
                                            "timeCode2",
                                            msgCtx);
        }
      }
      
      if (workElement.testPublishedModified())
      {
        // A work element saved this way may not be published as a template.
        if (workElement.getPublished() == ProjectPublishedType.ToTemplate)
        {
          String[] errorParams = new String [1];
          errorParams[0] = StringUtil.getShortClassName(workElement.getClass())+
                              " " + 
                              "published";
          RPMException e = new RPMException(ErrorCodes.PUBLISHED_TO_TEMPLATE_NOT_SUPPORTED,
              errorParams,
              workElement.getClass().getName(),
          "published");
          addException(e, msgCtx);
          
        }
      }
      // If asset code is part of the logical relationship, 
      //set the default value for asset code
      if(scope.isAssetCode())
      {
        // The asset code default is handled only when asset code is part of the scope.
        GenericValidator.validateDefaultValueUpdate(workElement,
                                                      "assetCode",
                                                      workElement.getAssetCode(), 
                                                      msgCtx);        
      }      


    }
    // This code will not nulify the property estimatedStartDate if it's already null
    GenericValidator.validateDefaultValueUpdate(workElement,
                                                  "estimatedStartDate",
                                                  workElement.getEstimatedStartDate(), 
                                                  msgCtx); 
    // The estimated start date and priority are handled on every save, whether or not a scope is
    // given.
    GenericValidator.validateDefaultValueUpdate(workElement,
                                                  "priority",
                                                  workElement.getPriority(), 
                                                  msgCtx);   
    
  }
  
  /**
   * Checks that input WorkElement is valid when creating a template.
   * @param inputProject The object to be used as an input for the template
   * @param msgCtx The {@link MessageContext}
   */
  public void validateWorkElementTemplateCreation(WorkElement inputProject, MessageContext msgCtx)
  {
    // The template in the message context must be a WorkElement published to template; otherwise
    // the request fails with 407010.
    if((((WorkElement)msgCtx.getTemplate()).getPublished() != null) &&
        (ProjectPublishedType.ToTemplate.getValue().equals(((WorkElement)msgCtx.getTemplate()).
            getPublished().
            getValue())))
    {
      //validate all inputProject properties - if changed they must be read only
      validateWorkElementReadOnlyFields(inputProject, msgCtx);
    }
    else
    {
      String[] errorParams = new String [1];
      errorParams[0] = StringUtil.getShortClassName(inputProject.getClass())+ " " + "template";
      RPMException e = new RPMException(ErrorCodes.RTA_COPY_PROPOSED_TO_PLAN_INVALID,
          errorParams,
          inputProject.getClass().getName(),
      "template",
      inputProject.getID());
  addException(e, msgCtx);
    }
  }

  /** Validates that the modified WorkElement fields are reported as read only.
   *  
   * @param inputProject The object to be used as an input for the template
   * @param msgCtx The {@link MessageContext}
   */
  protected void validateWorkElementReadOnlyFields(WorkElement inputProject, MessageContext msgCtx)
  {
   
    //validate the WorkElement properties
    
    //SimpleNode properties validation
    if(inputProject instanceof SimpleNode)
    {
      SimpleNode snode = (SimpleNode)inputProject;
      // Only SimpleNode constraint fields and the Task percentage are checked by subtype; all
      // other fields apply to every WorkElement.
      if(snode.testConstraintDateModified())
      {
        GenericValidator.validateReadOnly(snode,
                                          "date",
                                          msgCtx);
      }
      if(snode.testConstraintTypeModified())
      {
        GenericValidator.validateReadOnly(snode,
                                          "type",
                                          msgCtx);
      }
    }
    
    //Task properties validation
    if(inputProject instanceof Task)
    {
      Task task = (Task)inputProject;
      if(task.testPercentageDurationCompletedModified())
      {
        GenericValidator.validateReadOnly(task,
                                          "percentDurationCompleted",
                                          msgCtx);
      }
    }    
    
    // In template creation every modified field below is reported as read only, so any change to
    // the input is rejected field by field.
    if(inputProject.testAssetCodeModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                        "assetCode",
                                        msgCtx);
    }
    
    if(inputProject.testAssetModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                        "asset",
                                        msgCtx);
    }
    
    if (inputProject.testBaselineDateModified())
    {
      GenericValidator.validateReadOnly(inputProject,
          "baselineDate",
          msgCtx);
    }
    
    if(inputProject.testContainingProjectModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                        "containingProject",
                                        msgCtx);
    }
    
    if(inputProject.testContextNameModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                        "contextName",
                                        msgCtx);
    }
    
    if (inputProject.testDocumentFolderModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                        "documentFolder",
                                        msgCtx);
    }
    
    if (inputProject.testEstimatedFinishDateModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "estimatedFinishDate",
                                      msgCtx);
    }
    
    if (inputProject.testEstimatedStartDateModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "estimatedStartDate",
                                      msgCtx);
    }
    
    
    if (inputProject.testExpectedDateModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "expectedDate",
                                      msgCtx);
    }
    
    if (inputProject.testExternalIDModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "externalID",
                                      msgCtx);
    }
    
    if (inputProject.testInitialBaselineDateModified())
    {
      // The field name is passed as "initialbaselineDate", with a lowercase b, and that is the
      // string the error will carry.
      GenericValidator.validateReadOnly(inputProject,
                                      "initialbaselineDate",
                                      msgCtx);
    }
    
    if (inputProject.testLastModifiedDateModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "lastModifiedDate",
                                      msgCtx);
    }
    
    if (inputProject.testMinutesPerDayModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "minutesPerDay",
                                      msgCtx);
    }
    
    if (inputProject.testNameModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "name",
                                      msgCtx);
    }
    
    if (inputProject.testPreviousBaselineDateModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "previousBaselineDate",
                                      msgCtx);
    }
    
    if (inputProject.testPublishedModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "published",
                                      msgCtx);
    }
    
    if (inputProject.testPriorityModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "priority",
                                      msgCtx);
    }
    
    if (inputProject.testReferenceNumberModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "referenceNumber",
                                      msgCtx);
    }
    
    if (inputProject.testScopeElementModified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "scopeElement",
                                      msgCtx);
    }
    
    if (inputProject.testTimeCode1Modified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "timeCode1",
                                      msgCtx);
    }
    
    if (inputProject.testTimeCode2Modified())
    {
      GenericValidator.validateReadOnly(inputProject,
                                      "timeCode2",
                                      msgCtx);
    }        
  }
  
  /**
   * Check if the workelement has work assigned on it.
   * @param workElement  The workelement to check
   * @return boolean True if it has work assigned, false otherwise.
   */
  private boolean isWorkAssigned(WorkElement workElement)
  {
    boolean workAssigned = false;
    
    ResourceTaskAssignment[] assignments = workElement.getResourceTaskAssignments();
    if (assignments != null)
    {
      for (int i=0; i < assignments.length; i++)
      {
        // A single assignment that has a task assignment is enough; the loop keeps scanning but
        // the result does not change.
        if (assignments[i].getTaskAssignment() != null)
        {
          workAssigned = true;
        }
      }
    }
    return workAssigned;
  }
  
  
  /**
   * Validate a read only property against work assigned. Some properties must 
   * be read only if a workelement has task assignments.
   * 
   * @param workElement The workelement being updated.
   * @param fieldName The field name of the property to be validated.
   * @param msgCtx The message context passed to the checkpoint.
   * 
   * @return boolean Returns true if the work element has no work assigned.
   */
  protected boolean validateReadOnlyWorkAssigned(WorkElement workElement, 
                                                String fieldName, 
                                                MessageContext msgCtx)
  {
    boolean valid = true;
    
    if (isWorkAssigned(workElement))
    {
      //Property cannot be updated on a workelement that has work assigned.
      
      String[] params = new String[3];
      
      params[0] = StringUtil.getShortClassName(workElement.getClass()) +
      " " + fieldName;
      
      params[1] = fieldName;
      params[2] = StringUtil.getShortClassName(workElement.getClass());
      
      RPMException e = new RPMException(ErrorCodes.READ_ONLY_ONCE_WORK_ASSIGNED, 
                                        params, 
                                        workElement.getClass().getName(), 
                                        fieldName, 
                                        workElement.getID());
      // This is a warning, not an error, yet the method still returns false so the caller can skip
      // the update.
      e.setSeverity(SeverityLevel.Warning);
      
      addException(e, msgCtx);
      valid = false;
    }
    return valid;
  }
  
  /**
   * Load a work element using the workElement and scope id.
   * 
   * @param workElement The workelement being updated.
   * @param scope The scope to be used when loading.
   * @param msgCtx The message context passed to the checkpoint.
   * 
   * @return WorkElement The workelement that was loaded, if null an empty object is returned.
   */
  protected WorkElement loadWorkElement(WorkElement workElement, WorkElementScope scope, 
                                        MessageContext msgCtx)
  {
    WorkElement loadedWorkElement = null;
    // Without an ID nothing is loaded and an empty WorkElement is returned.
    if (workElement.getID() != null)
    {
      try
      {
        RPMObjectManager manager = RPMManagerFactory.getInstance().
        getRPMObjectManager((workElementClass == null) ? workElementClass = WorkElement.class : workElementClass);
        
        loadedWorkElement = (WorkElement)manager.loadByPrimaryKey(workElement,
            scope,
            msgCtx,
            false);
        
      }
      catch (Exception e)
      {
        // A load failure is recorded against the input element and not thrown, so the caller
        // always gets an object back.
        RPMException rpmException = new RPMException(e);
        rpmException.assignContainer(workElement);
        addException(rpmException, msgCtx);
      }
    }
    if (loadedWorkElement == null)
    {
      // Callers never receive null; an empty element stands for one that was not found or failed
      // to load.
      loadedWorkElement = new WorkElement();
    }
    
    return loadedWorkElement;
  }
  
  /**
   * Loads the stored schedule dates of the work element.
   *
   * @param workElement The workelement being updated.
   * @param msgCtx The message context passed to the checkpoint.
   *
   * @return Object[] The stored actual, forecast, plan and proposed dates, in this order.
   */
  protected Object[] loadWbsScheduleDatesFromDB(WorkElement workElement, MessageContext msgCtx)
  {
    WorkElementScope scope = new WorkElementScope();
    scope.setScheduleDates(true);
    WorkElement loadedWorkElement = loadWorkElement(workElement, scope, msgCtx);
    return new WbsScheduleDate[] {loadedWorkElement.getActualDate(),
                                  loadedWorkElement.getForecastDate(),
                                  loadedWorkElement.getPlanDate(),
                                  loadedWorkElement.getProposedDate()};
  }
  
  /**
   * Cached class of work elements
   */
  static Class workElementClass;
  
}
