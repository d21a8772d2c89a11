package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.constants.ErrorCodes;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.managers.WbsUtil;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;

/**
 * Title: ScopeElementCheckpoint
 * Description: A base class for all checkpoints dealing with
 * ScopeElements. The class has protected validation methods to
 * be used by its children. This validateSave() holds the
 * common logic of all ScopeElements checkpoints in one place.
 * 
 */
public class ScopeElementCheckpoint extends AbstractCheckpoint
{
   /**
    * Validate a save operation.
    * @param rpmObject
    * The container.
    * @param messageContext
    * The message context.
    * @param parentRequired
    * Indicates whether the parent is required.
    * @param validParentTypes
    * The valid parent types to the class.
    */
   protected void validateSave(RPMObject rpmObject,
      MessageContext messageContext, boolean parentRequired,
      List validParentTypes)
   {
      // The parent type is checked before anything else; the checks below still run when the
      // parent is rejected.
      super.isValidParent(rpmObject, messageContext, parentRequired,
         validParentTypes);

      ScopeElement mainScopeElement = (ScopeElement) rpmObject;

      // 1. Name
      GenericValidator.validateMandatory(mainScopeElement, "name",
         mainScopeElement.getName(), messageContext);
      // The mandatory check above runs on every save; the 255-character limit applies only when
      // the name changed.
      if (mainScopeElement.testNameModified())
      {
         GenericValidator.validateMaxLength(mainScopeElement, "name",
            mainScopeElement.getName(), 255, messageContext);
      }

      // 2. Check if wbsParent belongs to the same project as the ScopeElement
      if (mainScopeElement.testWbsParentModified())
      {
         WorkElement wbsParent = mainScopeElement.getWbsParent();

         RPMManagerFactory managerFactory =
            messageContext.getFactory().getManagerCaller().getManagerFactory();

         String scopeProjectID = null;
         String wbsProjectID = null;

         try
         {
            // The scope element's own project ID is used when present; otherwise it is read from
            // the scope parent.
            if ((mainScopeElement.getProject() != null) && (mainScopeElement.getProject().getID() != null))
            {
               scopeProjectID = mainScopeElement.getProject().getID();
            }
            else
            {
               // Project is null so we need to load the scope parent to get
               // its project
               ScopeManager scopeManager =
                  (ScopeManager) managerFactory.getRPMObjectManager(mainScopeElement.getParent().getClass());

               ScopeElementScope scopeParentScope = new ScopeElementScope();
               // The project sub-scope makes the load return the parent's project, which line 402
               // reads.
               scopeParentScope.setProject(new WorkElementScope());

               ScopeElement scopeParent =
                  (ScopeElement) scopeManager.load(mainScopeElement.getParent(), scopeParentScope,
                     messageContext);

               scopeProjectID = scopeParent.getProject().getID();
            }

            WbsManager workManager =
               (WbsManager) managerFactory.getRPMObjectManager(WorkElement.class);

            WorkElementScope wbsScope = new WorkElementScope();
            // The containing-project sub-scope makes the WBS load fill getContainingProject(),
            // read on line 414.
            wbsScope.setContainingProject(new WorkElementScope());

            WorkElement workElement =
               (WorkElement) workManager.load(wbsParent, wbsScope, messageContext);

            wbsProjectID = workElement.getContainingProject().getID();

            // scopeProjectID must be non-null here; a WBS parent in a different project adds error
            // 404008 on the wbsParent field.
            if (!scopeProjectID.equals(wbsProjectID))
            {
               // WBS parents do not belong to the scope element's project,
               // display error
               RPMException exception =
                  new RPMException(ErrorCodes.PROJECTID_DOES_NOT_MATCH, ScopeElement.class.getName(), "wbsParent");
               addException(exception, messageContext);
            }
         }
         catch (RPMException ex)
         {
            // Manager failures are recorded in the message context instead of ending the
            // validation.
            addException(ex, messageContext);
         }
         catch (SQLException e)
         {
            e.printStackTrace();
         }
         catch (ParseException e)
         {
            e.printStackTrace();
         }
      }

      // If ID is filled out then we have an existing object
      if (mainScopeElement.getID() != null)
      {
         validateUpdate(mainScopeElement, messageContext);
      }

   }

   /**
    * Validate an update operation on a scope element.
    * @param mainScopeElement
    * The scope element to validate.
    * @param messageContext
    * The message context.
    */
   private void validateUpdate(ScopeElement mainScopeElement,
      MessageContext messageContext)
   {
      // Element Security Type
      if (mainScopeElement.testElementSecurityTypeModified())
         GenericValidator.validateMandatory(mainScopeElement,
            "elementSecurityType", mainScopeElement.getElementSecurityType(),
            messageContext);
            
   }

   /**
    * Validate a delete operation.
    * @param rpmObject The container on which the delete is being performed.
    * @param messageContext The message context.
    */
   public void validateDelete(RPMObject rpmObject,
      MessageContext messageContext)
   {
      super.validateDelete(rpmObject, messageContext);
      ScopeElement scopeElement = (ScopeElement) rpmObject;

      // If there is/are transfers with this scope element in the transfer header 
      // history, an exception should be thrown.
      try
      {
         // A scope element that appears in transfer history cannot be deleted; error 404004 names
         // its short class and ID.
         if (ScopeManagementUtil.isTransferredScopeElement(scopeElement, messageContext))
         {
            String[] errorParams =
               new String[] { StringUtil.getShortClassName(scopeElement.getClass()),
                  scopeElement.getID()};
            RPMException e =
               new RPMException(ErrorCodes.CANNOT_DELETE_TRANSFERRED_ELEMENTS, errorParams,
                  scopeElement.getClass().getName());
            addException(e, messageContext);
         }
      }
      catch (RPMException e)
      {
         // Errors from the transfer lookup are recorded without being thrown, so the delete
         // validation ends normally.
         messageContext.addExceptionNoThrow(e);
      }

   }

   /**
    * Validates that the project of the given scope element has no work assigned;
    * adds a warning otherwise.
    * @param scopeElement
    * The scope element to check if work is assigned.
    * @param fieldName
    * The name of the field to show in the error message.
    * @param messageContext
    * The message context.
    * @return True if no work is assigned, false otherwise.
    */
   protected boolean validateReadOnlyWorkAssigned(ScopeElement scopeElement,
      String fieldName, MessageContext messageContext)
   {
      boolean valid = true;
      WorkElement genericProject = null;
      ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
      // The nested task-assignment scope loads the project's assignments, which isWorkAssigned
      // inspects.
      rtaScope.setTaskAssignment(new TaskAssignmentScope());
      WorkElementScope workElementScope = new WorkElementScope();
      workElementScope.setResourceTaskAssignments(rtaScope);

      genericProject = ScopeManagementUtil.loadScopeProject(scopeElement, workElementScope, messageContext);

      if (WbsUtil.isWorkAssigned(genericProject))
      {
         String[] errorParams =
            new String[] { StringUtil.getShortClassName(scopeElement.getClass()) + " " + fieldName, fieldName,
               StringUtil.getShortClassName(scopeElement.getClass())};
         RPMException e =
            new RPMException(ErrorCodes.READ_ONLY_ONCE_WORK_ASSIGNED, errorParams,
               scopeElement.getClass().getName(), fieldName, scopeElement.getID());
         // Assigned work gives only a warning and a false result; callers decide whether to block
         // the change.
         e.setSeverity(SeverityLevel.Warning);
         addException(e, messageContext);
         valid = false;
      }
      return valid;
   }
}
