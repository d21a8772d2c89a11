package com.ibm.rpm.communications.checkpoints;

import com.ibm.rpm.communications.containers.ChecklistItem;
import com.ibm.rpm.communications.containers.GenericCommunication;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.VoteResponse;
import com.ibm.rpm.communications.containers.WorkflowAttachment;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowResponseState;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.util.ResourceValidator;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides data integrity and consistency checking of communication methods.
 */
public class CommunicationMethodCheckpoint extends AbstractCheckpoint {

  /**
   * Possible parents of GenericCommunication business object
   */
  private static final List GENERICCOMMUNICATION_PARENTS = new ArrayList();

  /**
   * possible attachments of Notification object
   */
  private static final Class[] NOTIFICATION_ATTACHMENTS = new Class[] { Deliverable.class,
      Project.class,
      Proposal.class,
      SummaryTask.class,
      Task.class,
      WorkOrganization.class,
      WorkProduct.class,
      Action.class,
      ChangeRequest.class,
      Defect.class,
      Milestone.class,
      ScopeDeliverable.class,
      Issue.class,
      Requirement.class,
      Risk.class,
      ServiceRequest.class,
      DocumentFolder.class,
      DelDoc.class,
      Document.class,
      NoteMinutes.class,
      Software.class,
      UrlDocument.class,
      WPDoc.class };

  /**
   * Possible attachments of StaffingRequest business object
   */
  private static final Class[] STAFFINGREQUEST_ATTACHMENTS = new Class[] {
      Project.class,
      Proposal.class };

  /**
   * All communication parent types
   */
  private static final List ALL_PARENTS = new ArrayList();

  /**
   * Possible parents of WorkflowResponse business object for method sendResponse
   */
  private static final List WORKFLOWRESPONSE_SENDRESPONSE_PARENTS;

  /**
   * Possible parents of WorkflowResponse business object for method saveResponse
   */
  private static final List WORKFLOWRESPONSE_SAVERESPONSE_PARENTS;
  static {
    ALL_PARENTS.add(Notification.class);
    ALL_PARENTS.add(StaffingRequest.class);
    ALL_PARENTS.add(WorkflowStepNotification.class);
    WORKFLOWRESPONSE_SENDRESPONSE_PARENTS = new ArrayList();
    // Callers read this list by index: index 0 is StaffingRequest and index 1 is
    // WorkflowStepNotification. Keep this order and size in line with
    // validateSendWorkflowResponse.
    WORKFLOWRESPONSE_SENDRESPONSE_PARENTS.add(StaffingRequest.class);
    WORKFLOWRESPONSE_SENDRESPONSE_PARENTS.add(WorkflowStepNotification.class);
    WORKFLOWRESPONSE_SAVERESPONSE_PARENTS = new ArrayList();
    // validateSaveWorkflowResponse reads only index 0, so WorkflowStepNotification must stay
    // first.
    WORKFLOWRESPONSE_SAVERESPONSE_PARENTS.add(WorkflowStepNotification.class);
  }

  /**
   * Instance of this checkpoint.
   */
  protected static CommunicationMethodCheckpoint instance = null;

  /**
   * create instance of this checkpoint
   */
  static {
    // This runs after the parent and attachment lists above are built, so the shared instance
    // never sees them unset.
    instance = new CommunicationMethodCheckpoint();
  }

  /**
   * This returns the communication methods checkpoint.
   */
  public static CommunicationMethodCheckpoint getInstance() {
    // All callers share one instance. The methods keep no per-call state in fields and report only
    // through the given MessageContext.
    return instance;
  }

  /**
   * Validates sending of generic communication.
   * @param obj - the instance to validate.
   * @param msgCtx - MessageContext
   */
  public void validateSendGenericCommunication(RPMObject obj, MessageContext msgCtx) {
    obj.deltaParent(new Notification());
    super.isValidParent(obj, msgCtx, false, GENERICCOMMUNICATION_PARENTS);
    if (!GenericValidator.validateInstance(obj,
        GenericCommunication.class, msgCtx)) {
      return;
    }
    GenericCommunication mainGC = (GenericCommunication) obj;
    // the generic communication cannot be changed!
    if (mainGC.getID() == null) {
      // the attachment of GenericCommunication is mandatory
      GenericValidator.validateMandatory(mainGC, "workflowAttachment", mainGC.getWorkflowAttachment(), msgCtx);
      // the author of GenericCommunication is mandatory
      if (GenericValidator.validateMandatoryID(mainGC, "author", mainGC.getAuthor(), msgCtx)) {
        // the replies of GenericCommunication is mandatory
        if (GenericValidator.validateNotNull(mainGC, "replies", mainGC.getResponses(), msgCtx)) {
          for (int i = 0; i < mainGC.getResponses().length; i++) {
            // the reply's resource of GenericCommunication is mandatory
            if (GenericValidator.validateMandatoryID(mainGC.getResponses()[i], "resource",
                mainGC.getResponses()[i].getResource(), msgCtx)) {
              // ensure distinct reply's resources in the collection
              for (int j = 0; j < i; j++) {
                // Only non-null IDs are compared. Because j runs below i, each pair is checked
                // once, from the later reply. Example: three replies to the same resource give one
                // error at reply 1 and two at reply 2.
                if (mainGC.getResponses()[i].getResource().getID() != null && mainGC.getResponses()[j].getResource() != null) {
                  if (mainGC.getResponses()[i].getResource().getID().equals(mainGC.getResponses()[j].getResource().getID())) {
                    String[] errorParams = { StringUtil.getShortClassName(mainGC.getClass()),
                        mainGC.getResponses()[i].getResource().getID() };
                    RPMException e = new RPMException(411002, errorParams,
                        mainGC.getClass().getName(), "replies");
                    addException(e, msgCtx);
                  }
                }
              }
              // For a staffing request, each reply's resource must pass the manager check. Every
              // other communication only needs an existing resource.
              if (mainGC instanceof StaffingRequest) {
                // a staffing request can be sent only to the manager of the specified resource
                ResourceValidator.validateResourceManager(mainGC.getResponses()[i], "resource", mainGC.getResponses()[i]
                    .getResource().getID(), "ID", msgCtx);
              } else {
                ResourceValidator.validateExistingResource(mainGC.getResponses()[i], "resource", mainGC.getResponses()[i]
                    .getResource().getID(), "ID", msgCtx);
              }
            }
          }
        }
      }
      // the subject of GenericCommunication has max length
      GenericValidator.validateMaxLength(mainGC, "subject", mainGC.getSubject(), 250, msgCtx);
      // the comments of GenericCommunication has max length
      GenericValidator.validateMaxLength(mainGC, "comments", mainGC.getComments(), 3990, msgCtx);
      // validate the attachment
      validateAttachment(mainGC.getWorkflowAttachment(), msgCtx);
    }
  }

  /**
   * Validates creation of workflow attachment.
   * @param obj - the instance to validate.
   * @param msgCtx - MessageContext
   */
  public void validateAttachment(RPMObject obj, MessageContext msgCtx) {
    // the instance is required
    if (!GenericValidator.validateInstance(obj,
        WorkflowAttachment.class, msgCtx)) {
      return;
    }
    WorkflowAttachment mainWA = (WorkflowAttachment) obj;
    // the workflow attachment cannot be changed!
    if (mainWA.getID() == null) {
      // The non-short-circuit "&" runs the type check whether or not isValid is already false.
      // When the parent is neither a StaffingRequest nor a Notification, no type rule applies and
      // isValid stays true.
      boolean isValid = true;
      // the attachment of WorkflowAttachment is mandatory
      GenericValidator.validateMandatoryID(mainWA, "attachment", mainWA.getAttachment(), msgCtx);
      // if the parent of workflow attachment is a staffing request then only attachments of type Project or Proposal
      // can be added
      if (mainWA.getParent() instanceof StaffingRequest) {
        // the attachment of the workflow attachment is required and has specified type
        isValid = isValid
            & GenericValidator.validateType(mainWA, STAFFINGREQUEST_ATTACHMENTS, "attachment",
                mainWA.getAttachment(), msgCtx);
      } else if (mainWA.getParent() instanceof Notification) {
        // the attachment of the workflow attachment is required and has specified type
        isValid = isValid
            & GenericValidator.validateType(mainWA, NOTIFICATION_ATTACHMENTS, "attachment", mainWA.getAttachment(),
                msgCtx);
      }
      // the attachment of WorkflowAttachment should exist
      if (isValid) {
        // The existence check runs only after the type check passed, so an attachment of the wrong
        // type does not also report a lookup error.
        GenericValidator.validateExistingRPMObject(mainWA, "attachment", mainWA.getAttachment(), msgCtx);
      }
    }
  }

  /**
   * Validates sending of workflow response
   * @param obj - the instance to validate.
   * @param msgCtx - MessageContext
   */
  public void validateSendWorkflowResponse(WorkflowResponse obj, MessageContext msgCtx) {
    // the workflow response is required object
    if (!GenericValidator.validateMandatoryID("WorkflowResponse", obj, msgCtx)) {
      return;
    }
    // the parent is required
    if (!GenericValidator.validateMandatoryID(obj, "parent", obj.getParent(), msgCtx)) {
      return;
    }
    // the parent has to be StaffingRequest or WorkflowStepNotification
    if (((Class) WORKFLOWRESPONSE_SENDRESPONSE_PARENTS.get(0)).isInstance(obj.getParent())
        || ((Class) WORKFLOWRESPONSE_SENDRESPONSE_PARENTS.get(1)).isInstance(obj.getParent())) {
      // the max length of comments
      GenericValidator.validateMaxLength(obj, "comments", obj.getComments(), 4095, msgCtx);
      if (obj.getParent() instanceof StaffingRequest) {
        // the state of the workflow response is not null
        GenericValidator.validateMandatory(obj, "state", obj.getState(), msgCtx);
        // the value of the workflow response is WorkflowResponseState.Accepted or WorkflowResponseState.Rejected
        ArrayList possibleValues = new ArrayList();
        possibleValues.add(WorkflowResponseState.Accepted);
        possibleValues.add(WorkflowResponseState.Rejected);
        GenericValidator.validatePossibleObjectValue(obj, "state", obj.getState(), possibleValues, msgCtx);
        // a non-zero effort only raises a warning
        if (obj.getEffort() != null && (Double.compare(obj.getEffort().intValue(), 0) != 0)) {
          RPMException e = new RPMException(411006);
          e.setSeverity(SeverityLevel.Warning);
          msgCtx.addExceptionNoThrow(e);
        }
      } else {
        // the responses has to be specified
        if (!GenericValidator.validateMandatory(obj, "response", obj.getResponse(), msgCtx)) {
          return;
        }
        boolean voteReasonSelected = false;
        for (int i = 0; i < obj.getResponse().length; i++) {
          // Checklist items and vote responses may be mixed. Any response that is not a
          // ChecklistItem is treated as a VoteResponse below.
          if (obj.getResponse()[i] instanceof ChecklistItem) {
            // all the checklist items have to be marked as complete
            if (((ChecklistItem) obj.getResponse()[i]).getComplete() != Boolean.TRUE) {
              RPMException e = new RPMException(411004, obj.getClass().getName(), "response", obj
                  .getID());
              addException(e, msgCtx);
              return;
            }
            continue;
          }
          // only one vote reason may be selected; the rest are deselected.
          for (int j = 0; j < ((VoteResponse) obj.getResponse()[i]).getReasons().length; j++) {
            if (voteReasonSelected
                && ((VoteResponse) obj.getResponse()[i]).getReasons()[j] != null
                && ((VoteResponse) obj.getResponse()[i]).getReasons()[j].getSelected() == Boolean.TRUE) {
              RPMException e = new RPMException(411005, obj.getClass().getName(), "response", obj
                  .getID());
              addException(e, msgCtx);
              // The break leaves only this response's reasons. Later responses are still scanned,
              // and each one holding another selected reason adds its own error.
              break;
            } else if (((VoteResponse) obj.getResponse()[i]).getReasons()[j] != null
                && ((VoteResponse) obj.getResponse()[i]).getReasons()[j].getSelected() == Boolean.TRUE) {
              voteReasonSelected = true;
            } else {
              continue;
            }
          }
        }
      }
    } else {
      RPMException e = new RPMException(411500, new String[] { StringUtil.getShortClassName(obj
          .getParent().getClass()) }, obj.getClass().getName(), null, obj.getID());
      addException(e, msgCtx);
      return;
    }
  }

  /**
   * Validates save of workflow response
   * @param obj - the instance to validate.
   * @param msgCtx - MessageContext
   */
  public void validateSaveWorkflowResponse(WorkflowResponse obj, MessageContext msgCtx) {
    // the workflow response is required object
    if (!GenericValidator.validateMandatoryID("WorkflowResponse", obj, msgCtx)) {
      return;
    }
    // the parent is required
    if (!GenericValidator.validateMandatory(obj, "parent", obj.getParent(), msgCtx)) {
      return;
    }
    // the parent has to be WorkflowStepNotification
    if (!((Class) WORKFLOWRESPONSE_SAVERESPONSE_PARENTS.get(0)).isInstance(obj.getParent())) {
      RPMException e = new RPMException(411501, new String[] { StringUtil.getShortClassName(obj
          .getParent().getClass()) }, obj.getClass().getName(), null, obj.getID());
      addException(e, msgCtx);
      return;
    }
    // the max length of comments
    GenericValidator.validateMaxLength(obj, "comments", obj.getComments(), 4095, msgCtx);
    // the responses has to be specified
    if (GenericValidator.validateMandatory(obj, "response", obj.getResponse(), msgCtx)) {
      // validate responses
      for (int i = 0; i < obj.getResponse().length; i++) {
        // the checklist items have to be used instead of voteResponse
        if (!(obj.getResponse()[i] instanceof ChecklistItem)) {
          RPMException e = new RPMException(411501, new String[] { StringUtil
              .getShortClassName(obj.getParent().getClass())
              + " with " + StringUtil.getShortClassName(obj.getResponse()[i].getClass()) }, obj.getClass().getName(),
              "response", obj.getID());
          addException(e, msgCtx);
          return;
        }
      }
    }
  }

  /**
   * Validates saveEffort workflow response
   * @param obj - the workflow response object.
   * @param msgCtx - MessageContext
   * @return returns true if effort has to be updated via stored procedure, otherwise false.
   * @throws RPMException
   */
  public boolean validateSaveEffort(WorkflowResponse obj, MessageContext msgCtx) throws RPMException {
    // This stays false unless the stored config flag marks the reply as a config item.
    boolean callStoredProcedure = false;
    // load config status of the reply
    SqlBuffer condition = new SqlBuffer();
    // The reply ID is bound as a query parameter through the question mark, not written into the
    // SQL text.
    condition.appendEqualQuestionMark("WORKFLOW_REPLIES.WKF_REPLY_ID");
    Object[] arguments = { obj.getID() };
    Integer configFlag = (Integer) ManagerUtil.selectColumnValue(
        Integer.class, obj,
        "WORKFLOW_REPLIES.CONFIG_FLAG", "WORKFLOW_REPLIES.CONFIG_FLAG", "WORKFLOW_REPLIES", condition, arguments, msgCtx);
    // if the workflow reply is config item then stored procedure should be called, otherwise validate the value
    if (configFlag != null && ((configFlag.intValue() & 2) == 2)) {
      callStoredProcedure = true;
    } else if (obj.getEffort() != null && (Double.compare(obj.getEffort().intValue(), 0) != 0)) {
      RPMException e = new RPMException(411006);
      e.setSeverity(SeverityLevel.Warning);
      msgCtx.addExceptionNoThrow(e);
    }
    return callStoredProcedure;
  }

  /**
   * Validates updateReadAndFolder method of GenericCommunication.
   * @param obj - the instance to validate.
   * @param msgCtx - MessageContext
   */
  public void validateUpdateReadAndFolder(WorkflowResponse obj, MessageContext msgCtx) {
    // the workflow response is required object
    if (!GenericValidator.validateMandatoryID(StringUtil.getShortClassName(obj.getClass()), obj, msgCtx)) {
      return;
    }
    // currentFolder is the folder stored now, read from the database. obj.getFolder() is the
    // folder the caller asks for. The stored state is checked first, so a permanently deleted
    // response reports that reason even when the requested folder is also invalid.
    CommunicationsFolder currentFolder = loadCommunicationsFolder(obj, msgCtx);
    // Cant work with the object that is in Inbox/Sent folder or is permanently deleted.
    if (currentFolder == CommunicationsFolder.NotVisible) {
      String[] errorParams = { StringUtil.getShortClassName(obj.getClass()), obj.getFolder().toString(),
          "when the response has been permanently deleted and is no longer visible" };
      RPMException e = new RPMException(411001, errorParams, obj.getClass().getName(), "folder", obj
          .getID());
      addException(e, msgCtx);
    } else if (obj.getFolder() == CommunicationsFolder.Inbox || obj.getFolder() == CommunicationsFolder.Sent) {
      String[] errorParams = { StringUtil.getShortClassName(obj.getClass()), obj.getFolder().toString(), "" };
      RPMException e = new RPMException(411001, errorParams, obj.getClass().getName(), "folder", obj
          .getID());
      addException(e, msgCtx);
    } else if (obj.getFolder() == CommunicationsFolder.NotVisible) {
      String[] errorParams = { StringUtil.getShortClassName(obj.getClass()), obj.getFolder().toString(),
          "because the Delete method must be used" };
      RPMException e = new RPMException(411001, errorParams, obj.getClass().getName(), "folder", obj
          .getID());
      addException(e, msgCtx);
    }
    // can't work with the objects in Archive or Delete folders when parent workflow is in Open state
    else if (((obj.getFolder() == CommunicationsFolder.Archived) || (obj.getFolder() == CommunicationsFolder.Deleted))
        && (obj.getParent() instanceof WorkflowStepNotification)
        && (loadWorkflowState(obj.getParent(), msgCtx) == WorkflowState.Open)) {
      String[] errorParams = { StringUtil.getShortClassName(obj.getClass()), obj.getFolder().toString(),
          "when parent workflow is in Open state" };
      RPMException e = new RPMException(411001, errorParams, obj.getClass().getName(), "folder", obj
          .getID());
      addException(e, msgCtx);
    }
  }

  /**
   * Validates delete WorkflowResponse/Notification object.
   * @param obj - the WorkflowResponse/Notification object.
   * @param msgCtx - MessageContext
   */
  public void validateDelete(RPMObject obj, MessageContext msgCtx) {
    // the object is required
    if (!GenericValidator.validateMandatoryID(StringUtil.getShortClassName(obj.getClass()), obj, msgCtx)) { return; }
    // 'delete' method must not be invoked while the workflow is in Open state
    if ((obj instanceof WorkflowStepNotification) && (loadWorkflowState(obj, msgCtx) == WorkflowState.Open)) {
      String[] errorParams = { StringUtil.getShortClassName(obj.getClass()), "when the workflow is in Open state" };
      RPMException e = new RPMException(411003, errorParams, obj.getClass().getName(), null, obj
          .getID());
      addException(e, msgCtx);
    }
  }

  /**
   * Loads the value of folder attribute from WorkflowResponse/Notification object. The current value is retrieved from
   * the database.
   * @param obj - The WorkflowResponse/Notification object.
   * @param msgCtx - MessageContext
   * @return The CommunicationsFolder value of specified WorkflowResponse.
   */
  private CommunicationsFolder loadCommunicationsFolder(RPMObject obj, MessageContext msgCtx) {
    SqlBuffer condition = new SqlBuffer();
    condition.appendEqualQuestionMark("WORKFLOW_REPLIES.WKF_REPLY_ID");
    Integer currentFolderInt = null;
    try {
      Object[] arguments = { obj.getID() };
      // load int value of folder
      currentFolderInt = (Integer) ManagerUtil.selectColumnValue(
          Integer.class, obj, "folder",
          "WORKFLOW_REPLIES.REPLY_STATUS + WORKFLOW_REPLIES.REPLY_TYPE", "WORKFLOW_REPLIES", condition, arguments,
          msgCtx);
      // No value found gives null, which matches none of the folder comparisons in the caller.
      if (currentFolderInt == null) { return null; }
      // create an enumerated type from the int value
      return (CommunicationsFolder) EnumeratedTypeUtil.getInstance().getType(
          WorkflowResponse.class,
          CommunicationsFolder.class,
          currentFolderInt);
    } catch (RPMException e) {
      // Lookup failures are added to the context instead of being thrown, and null is returned, so
      // callers keep validating.
      addException(e, msgCtx);
      return null;
    }
  }

  /**
   * Loads state of parent workflow.
   * @param obj - The WorkflowStepNotification object.
   * @param msgCtx - MessageContext
   * @return The WorkflowState of parent workflow.
   */
  private WorkflowState loadWorkflowState(RPMObject obj, MessageContext msgCtx) {
    SqlBuffer condition = new SqlBuffer();
    condition.appendEqualQuestionMark("TMT_WORKFLOWS.ELEMENT_ID");
    String stateStr = null;
    try {
      Object[] arguments = { obj.getID() };
      // load the end cycle value of the workflow
      stateStr = (String) ManagerUtil.selectColumnValue(
          String.class, obj, "folder",
          "TMT_WORKFLOWS.END_CYCLE", "TMT_WORKFLOWS", condition, arguments, msgCtx);
      // With no workflow row, the state is null, which never equals WorkflowState.Open, so callers
      // do not block on it.
      if (stateStr == null) { return null; }
      // create an enumerated type from the parsed value
      return (WorkflowState) EnumeratedTypeUtil.getInstance().getType(
          WorkflowStepNotification.class,
          WorkflowState.class,
          Integer.valueOf(stateStr));
    } catch (RPMException e) {
      // As in loadCommunicationsFolder, the error is recorded and null is returned, so callers
      // treat the workflow as not Open.
      addException(e, msgCtx);
      return null;
    }
  }
}
