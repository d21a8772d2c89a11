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

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides data integrity and consistency checking of communication methods.
 */
public class CommunicationMethodCheckpoint extends AbstractCheckpoint {

    // cached class references, filled lazily by loadClass
    static Class deliverableClass;
    static Class projectClass;
    static Class proposalClass;
    static Class summaryTaskClass;
    static Class taskClass;
    static Class workOrganizationClass;
    static Class workProductClass;
    static Class actionClass;
    static Class changeRequestClass;
    static Class defectClass;
    static Class milestoneClass;
    static Class scopeDeliverableClass;
    static Class issueClass;
    static Class requirementClass;
    static Class riskClass;
    static Class serviceRequestClass;
    static Class documentFolderClass;
    static Class delDocClass;
    static Class documentClass;
    static Class noteMinutesClass;
    static Class softwareClass;
    static Class urlDocumentClass;
    static Class wpDocClass;
    static Class notificationClass;
    static Class staffingRequestClass;
    static Class workflowStepNotificationClass;
    static Class genericCommunicationClass;
    static Class workflowAttachmentClass;
    static Class integerClass;
    static Class workflowResponseClass;
    static Class communicationsFolderClass;
    static Class stringClass;
    static Class workflowStateClass;

  /**
   * Possible parents of GenericCommunication business object
   */
  private static final List GENERICCOMMUNICATION_PARENTS = new ArrayList();

  /**
   * possible attachments of Notification object
   */
  private static final Class[] NOTIFICATION_ATTACHMENTS = new Class[] { deliverableClass != null ? deliverableClass : (deliverableClass = loadClass(
      "com.ibm.rpm.wbs.containers.Deliverable")),
      projectClass != null ? projectClass : (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project")),
      proposalClass != null ? proposalClass : (proposalClass = loadClass("com.ibm.rpm.wbs.containers.Proposal")),
      summaryTaskClass != null ? summaryTaskClass : (summaryTaskClass = loadClass("com.ibm.rpm.wbs.containers.SummaryTask")),
      taskClass != null ? taskClass : (taskClass = loadClass("com.ibm.rpm.wbs.containers.Task")),
      workOrganizationClass != null ? workOrganizationClass : (workOrganizationClass = loadClass("com.ibm.rpm.wbs.containers.WorkOrganization")),
      workProductClass != null ? workProductClass : (workProductClass = loadClass("com.ibm.rpm.wbs.containers.WorkProduct")),
      actionClass != null ? actionClass : (actionClass = loadClass("com.ibm.rpm.scopemanagement.containers.Action")),
      changeRequestClass != null ? changeRequestClass : (changeRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ChangeRequest")),
      defectClass != null ? defectClass : (defectClass = loadClass("com.ibm.rpm.scopemanagement.containers.Defect")),
      milestoneClass != null ? milestoneClass : (milestoneClass = loadClass("com.ibm.rpm.wbs.containers.Milestone")),
      scopeDeliverableClass != null ? scopeDeliverableClass : (scopeDeliverableClass = loadClass(
          "com.ibm.rpm.scopemanagement.containers.ScopeDeliverable")),
      issueClass != null ? issueClass : (issueClass = loadClass("com.ibm.rpm.scopemanagement.containers.Issue")),
      requirementClass != null ? requirementClass : (requirementClass = loadClass(
          "com.ibm.rpm.scopemanagement.containers.Requirement")),
      riskClass != null ? riskClass : (riskClass = loadClass("com.ibm.rpm.scopemanagement.containers.Risk")),
      serviceRequestClass != null ? serviceRequestClass : (serviceRequestClass = loadClass(
          "com.ibm.rpm.scopemanagement.containers.ServiceRequest")),
      documentFolderClass != null ? documentFolderClass : (documentFolderClass = loadClass(
          "com.ibm.rpm.document.containers.DocumentFolder")),
      delDocClass != null ? delDocClass : (delDocClass = loadClass("com.ibm.rpm.document.containers.DelDoc")),
      documentClass != null ? documentClass : (documentClass = loadClass("com.ibm.rpm.document.containers.Document")),
      noteMinutesClass != null ? noteMinutesClass : (noteMinutesClass = loadClass(
          "com.ibm.rpm.document.containers.NoteMinutes")),
      softwareClass != null ? softwareClass : (softwareClass = loadClass("com.ibm.rpm.document.containers.Software")),
      urlDocumentClass != null ? urlDocumentClass : (urlDocumentClass = loadClass(
          "com.ibm.rpm.document.containers.UrlDocument")),
      wpDocClass != null ? wpDocClass : (wpDocClass = loadClass("com.ibm.rpm.document.containers.WPDoc")) };

  /**
   * Possible attachments of StaffingRequest business object
   */
  private static final Class[] STAFFINGREQUEST_ATTACHMENTS = new Class[] {
      projectClass != null ? projectClass : (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project")),
      proposalClass != null ? proposalClass : (proposalClass = loadClass("com.ibm.rpm.wbs.containers.Proposal")) };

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
    // Static initializers run in textual order. NOTIFICATION_ATTACHMENTS and
    // STAFFINGREQUEST_ATTACHMENTS have already filled projectClass and proposalClass, so this
    // block only loads the communication classes not cached yet.
    ALL_PARENTS.add(notificationClass != null ? notificationClass : (notificationClass = loadClass(
        "com.ibm.rpm.communications.containers.Notification")));
    ALL_PARENTS.add(staffingRequestClass != null ? staffingRequestClass : (staffingRequestClass = loadClass(
        "com.ibm.rpm.communications.containers.StaffingRequest")));
    ALL_PARENTS.add(workflowStepNotificationClass != null ? workflowStepNotificationClass
        : (workflowStepNotificationClass = loadClass(
            "com.ibm.rpm.communications.containers.WorkflowStepNotification")));
    WORKFLOWRESPONSE_SENDRESPONSE_PARENTS = new ArrayList();
    // Callers read this list by index: index 0 is StaffingRequest and index 1 is
    // WorkflowStepNotification. Keep this order and size in line with
    // validateSendWorkflowResponse.
    WORKFLOWRESPONSE_SENDRESPONSE_PARENTS.add(staffingRequestClass != null ? staffingRequestClass
        : (staffingRequestClass = loadClass("com.ibm.rpm.communications.containers.StaffingRequest")));
    WORKFLOWRESPONSE_SENDRESPONSE_PARENTS.add(workflowStepNotificationClass != null ? workflowStepNotificationClass
        : (workflowStepNotificationClass = loadClass(
            "com.ibm.rpm.communications.containers.WorkflowStepNotification")));
    WORKFLOWRESPONSE_SAVERESPONSE_PARENTS = new ArrayList();
    // validateSaveWorkflowResponse reads only index 0, so WorkflowStepNotification must stay
    // first.
    WORKFLOWRESPONSE_SAVERESPONSE_PARENTS.add(workflowStepNotificationClass != null ? workflowStepNotificationClass
        : (workflowStepNotificationClass = loadClass(
            "com.ibm.rpm.communications.containers.WorkflowStepNotification")));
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
        genericCommunicationClass != null ? genericCommunicationClass : (genericCommunicationClass = loadClass(
            "com.ibm.rpm.communications.containers.GenericCommunication")), msgCtx)) {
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
        workflowAttachmentClass != null ? workflowAttachmentClass : (workflowAttachmentClass = loadClass(
            "com.ibm.rpm.communications.containers.WorkflowAttachment")), msgCtx)) {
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
        integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")), obj,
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
          integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")), obj, "folder",
          "WORKFLOW_REPLIES.REPLY_STATUS + WORKFLOW_REPLIES.REPLY_TYPE", "WORKFLOW_REPLIES", condition, arguments,
          msgCtx);
      // No value found gives null, which matches none of the folder comparisons in the caller.
      if (currentFolderInt == null) { return null; }
      // create an enumerated type from the int value
      return (CommunicationsFolder) EnumeratedTypeUtil.getInstance().getType(
          workflowResponseClass != null ? workflowResponseClass : (workflowResponseClass = loadClass(
              "com.ibm.rpm.communications.containers.WorkflowResponse")),
          communicationsFolderClass != null ? communicationsFolderClass : (communicationsFolderClass = loadClass(
              "com.ibm.rpm.communications.types.CommunicationsFolder")),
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
          stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), obj, "folder",
          "TMT_WORKFLOWS.END_CYCLE", "TMT_WORKFLOWS", condition, arguments, msgCtx);
      // With no workflow row, the state is null, which never equals WorkflowState.Open, so callers
      // do not block on it.
      if (stateStr == null) { return null; }
      // create an enumerated type from the parsed value
      return (WorkflowState) EnumeratedTypeUtil.getInstance().getType(
          workflowStepNotificationClass != null ? workflowStepNotificationClass : (workflowStepNotificationClass = loadClass(
              "com.ibm.rpm.communications.containers.WorkflowStepNotification")),
          workflowStateClass != null ? workflowStateClass : (workflowStateClass = loadClass(
              "com.ibm.rpm.communications.types.WorkflowState")),
          Integer.valueOf(stateStr));
    } catch (RPMException e) {
      // As in loadCommunicationsFolder, the error is recorded and null is returned, so callers
      // treat the workflow as not Open.
      addException(e, msgCtx);
      return null;
    }
  }
    /**
     * Resolves a class by name on first use. A missing class becomes a NoClassDefFoundError whose
     * cause is the original ClassNotFoundException, so the static initializers that call this fail
     * with an Error instead of a checked exception.
     */
    static Class loadClass(java.lang.String className) {
        try {
            try {
                return Class.forName (className);
            } catch (ClassNotFoundException exception) {
                throw new NoClassDefFoundError().initCause(exception);
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    /**
     * Throws any Throwable without wrapping it and without a throws clause. T is inferred as an
     * unchecked type at the call site, so the compiler does not demand a declaration. The
     * RuntimeException return type only lets callers write "throw rethrow(x)", which satisfies the
     * compiler's return-path check. The method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
