package com.ibm.rpm.layout.util;

import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Viewes util class.
 */
public class ViewsUtil
{
	/**
	 * View names tested by the is...View methods. They are always compared without regard to case.
	 */
	public static final String PERSONAL_RECORD = "PersonalRecord";
	public static final String TIMESHEET = "Timesheet";
	public static final String TASK_ASSIGNMENT = "TaskAssignment";
	public static final String PERSONAL_TASK_ASSIGNMENT = "PersonalTaskAssignment";
	public static final String ADMIN_TASK_ASSIGNMENT = "AdministrativeTaskAssignment";
	public static final String STEP = "Step";
	public static final String SCOPE_MANAGEMENT = "ScopeManagement";
	public static final String ACTION = "Action";
	public static final String DEFECT = "Defect";
	public static final String RISK = "Risk";
	public static final String ISSUE = "Issue";
	public static final String REQUIREMENT = "Requirement";
	public static final String REQPROREQUIREMENT = "ReqProRequirement";
	public static final String CHANGE_REQUEST = "ChangeRequest";
	public static final String SERVICE_REQUEST = "ServiceRequest";
	public static final String SCOPE_SUMMARY_TASK = "ScopeSummaryTask";
	public static final String SCOPE_MILESTONE = "ScopeMilestone";
	public static final String SCOPE_TASK = "ScopeTask";
	public static final String SCOPE_DELIVERABLE = "ScopeDeliverable";
	public static final String WORK_MANAGEMENT = "WorkManagement";
	public static final String OTHER_ACTIVITIES = "OtherActivities";
	public static final String PROJECT = "Project";
	public static final String TASK = "Task";
	public static final String DELIVERABLE = "Deliverable";
	public static final String WORK_PRODUCT = "WorkProduct";
	public static final String SUMMARY_TASK = "SummaryTask";
	public static final String MILESTONE = "Milestone";
	public static final String PROPOSAL = "Proposal";
	public static final String ORGANIZATION = "WorkOrganization";
	/**
	 * The names of the form "<Type>_Task" all resolve to the Task containers in getContainers.
	 */
	public static final String ACTION_TASK = "Action_Task";
	public static final String CHANGEREQUEST_TASK = "ChangeRequest_Task";
	public static final String DEFECT_TASK = "Defect_Task";
	public static final String ISSUE_TASK = "Issue_Task";
	public static final String REQUIREMENT_TASK = "Requirement_Task";
	public static final String RISK_TASK = "Risk_Task";
	public static final String SERVICEREQUEST_TASK = "ServiceRequest_Task";
	public static final String DOCUMENTS = "Documents";
	public static final String DOCUMENT = "Document";
	public static final String URL_DOCUMENT = "UrlDocument";
	public static final String DEL_DOCUMENT = "DelDoc";
	public static final String SOFTWARE = "Software";
	public static final String NOTE_MINUTE = "NoteMinutes";
	public static final String WP_DOCUMENT = "WPDoc";

	/**
	 * Checks if current layout view is PersonalRecord view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isPersonalRecordView(String currentView)
	{
		// Returns false for null explicitly rather than relying on equalsIgnoreCase. The same
		// pattern is repeated in every is...View method below.
		if (currentView == null)
		{
			return false;
		}
		// Case-insensitive, so "personalrecord" also matches.
		return PERSONAL_RECORD.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Timesheet view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isTimesheetView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return TIMESHEET.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is TaskAssignment view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isTaskAssignmentView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return TASK_ASSIGNMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is PersonalTaskAssignment view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isPersonalTaskAssignmentView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return PERSONAL_TASK_ASSIGNMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is AdministrativeTaskAssignment view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isAdminTaskAssignmentView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return ADMIN_TASK_ASSIGNMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Step view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isStepView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return STEP.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is ScopeManagement view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isScopeManagementView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SCOPE_MANAGEMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Action view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isActionView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return ACTION.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Issue view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isIssueView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return ISSUE.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Requirement view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isRequirementView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return REQUIREMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is ReqProRequirement view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isReqProRequirementView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return REQPROREQUIREMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Defect view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isDefectView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return DEFECT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is ChangeRequest view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isChangeRequestView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return CHANGE_REQUEST.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is ServiceRequest view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isServiceRequestView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SERVICE_REQUEST.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Risk view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isRiskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return RISK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is ScopeTask view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isScopeTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SCOPE_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if the current layout view is ScopeSummaryTask view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isScopeSummaryTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SCOPE_SUMMARY_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if the current layout view is ScopeMilestone view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isScopeMilestoneView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SCOPE_MILESTONE.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if the current layout view is ScopeDeliverable view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isScopeDeliverableView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SCOPE_DELIVERABLE.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Document view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isDocumentView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		// An exact match only, so "Documents" does not match this check.
		return DOCUMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Documents view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isDocumentsView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		// An exact match only, so "Document" does not match this check.
		return DOCUMENTS.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is UrlDocument view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isUrlDocumentView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return URL_DOCUMENT.equalsIgnoreCase(currentView);
	}
	/**
	 * Checks if current layout view is DelDoc view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isDelDocView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return DEL_DOCUMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Software view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isSoftwareView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SOFTWARE.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is NoteMinutes view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isNoteMinutesView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return NOTE_MINUTE.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is WPDoc view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isWPDocView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return WP_DOCUMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is WorkManagement view.
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isWorkManagementView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return WORK_MANAGEMENT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is OtherActivities view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isOtherActivitiesView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return OTHER_ACTIVITIES.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Deliverable view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isDeliverableView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return DELIVERABLE.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Milestone view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isMilestoneView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return MILESTONE.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Organization view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isOrganizationView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		// This compares against ORGANIZATION, whose value is "WorkOrganization", not
		// "Organization".
		return ORGANIZATION.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Project view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isProjectView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return PROJECT.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Proposal view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isProposalView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return PROPOSAL.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is SummaryTask view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isSummaryTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SUMMARY_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Task view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is WorkProduct view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isWorkProductView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return WORK_PRODUCT.equalsIgnoreCase(currentView);
	}
	
	/**
	 * Checks if current layout view is Action Task view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isActionTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return ACTION_TASK.equalsIgnoreCase(currentView);
	}
	
	/**
	 * Checks if current layout view is ChangeRequest Task view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isChangeRequestTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return CHANGEREQUEST_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Defect Task view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isDefectTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return DEFECT_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Issue Task view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isIssueTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return ISSUE_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Requirement Task view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isRequiremntTaskView(String currentView)
	{
		// Matches REQUIREMENT_TASK, whose value is "Requirement_Task".
		if (currentView == null)
		{
			return false;
		}
		return REQUIREMENT_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is Risk Task view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isRiskTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return RISK_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Checks if current layout view is ServiceRequest Task view
	 * @param currentView
	 * @return boolean
	 */
	public static boolean isServiceRequestTaskView(String currentView)
	{
		if (currentView == null)
		{
			return false;
		}
		return SERVICEREQUEST_TASK.equalsIgnoreCase(currentView);
	}

	/**
	 * Gets containers where are fields from views located
	 * @param currentView -current layout view
	 */
	public static List getContainers(String currentView) {
		// Builds a new list on every call, so callers may change it without affecting later calls.
		// The order of the adds is the order the containers appear in the result. Each add passes
		// whatever the metadata store returns for that class, so one entry is added per call
		// whether or not the store finds a match.
		List containers = new ArrayList();
		// The branches are tested in order, and only the first match adds anything. Every view
		// name is compared without regard to case, so "timesheet" and "TIMESHEET" pick the same
		// branch. A null view fails every check and ends up at the IllegalStateException below.
		if (isPersonalRecordView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Resource.class));
		} else if (isTimesheetView(currentView)) {
			// The Timesheet view collects six containers. These are the task assignment, the
			// summary timesheet, the step, the approval status, and both the personal and the
			// administrative task assignments.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					TaskAssignment.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					SummaryTimesheet.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Step.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					TimesheetApprovalStatus.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					PersonalTaskAssignment.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					AdministrativeTaskAssignment.class));
		} else if (isStepView(currentView)) {
			// The Step view holds only the step and its approval status. It does not include the
			// summary timesheet that the assignment views below do add.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Step.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					TimesheetApprovalStatus.class));
		} else if (isTaskAssignmentView(currentView)) {
			// The three assignment views share the same tail, summary timesheet followed by
			// approval status. They differ only in the first container they add.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					TaskAssignment.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					SummaryTimesheet.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					TimesheetApprovalStatus.class));
		} else if (isPersonalTaskAssignmentView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					PersonalTaskAssignment.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					SummaryTimesheet.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					TimesheetApprovalStatus.class));
		} else if (isAdminTaskAssignmentView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					AdministrativeTaskAssignment.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					SummaryTimesheet.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					TimesheetApprovalStatus.class));
		} else if (isScopeManagementView(currentView)) {
			// The ScopeManagement view adds all thirteen scope containers. ScopeFolder and
			// ScopeWorkProduct appear only here, because no single-item view below maps to either
			// of them.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Action.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Defect.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Issue.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Requirement.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ReqProRequirement.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Risk.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeDeliverable.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeFolder.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeMilestone.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeSummaryTask.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeTask.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ServiceRequest.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeWorkProduct.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ChangeRequest.class));
		} else if (isDefectView(currentView)) {
			// Each single-item scope view maps to exactly one container. That container is the
			// same one the ScopeManagement branch adds for that type.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Defect.class));
		} else if (isActionView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Action.class));
		} else if (isRiskView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Risk.class));
		} else if (isIssueView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Issue.class));
		} else if (isRequirementView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Requirement.class));
		} else if (isReqProRequirementView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ReqProRequirement.class));
		} else if (isChangeRequestView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ChangeRequest.class));
		} else if (isServiceRequestView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ServiceRequest.class));
		} else if (isScopeSummaryTaskView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeSummaryTask.class));
		} else if (isScopeMilestoneView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeMilestone.class));
		} else if (isScopeTaskView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeTask.class));
		} else if (isScopeDeliverableView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ScopeDeliverable.class));
		} else if (isDocumentsView(currentView)) {
			// The Documents view, plural, adds all six document containers. The Document view,
			// singular, which is checked after it, adds only the Document container. The two names
			// differ by one letter, so a typo in the view name silently selects the other branch.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Document.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					WPDoc.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					DelDoc.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Software.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					UrlDocument.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					NoteMinutes.class));
		} else if (isDocumentView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Document.class));
		} else if (isWPDocView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					WPDoc.class));
		} else if (isDelDocView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					DelDoc.class));
		} else if (isSoftwareView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Software.class));
		} else if (isUrlDocumentView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					UrlDocument.class));
		} else if (isNoteMinutesView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					NoteMinutes.class));
		} else if (isWorkManagementView(currentView)) {
			// WorkManagement adds the organization, project and proposal, then the deliverable,
			// work product, summary task, milestone and task. Unlike the single-item work views
			// below, it does not add ResourceTaskAssignment.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					WorkOrganization.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Project.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Proposal.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Deliverable.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					WorkProduct.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					SummaryTask.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Milestone.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Task.class));
		} else if (isOtherActivitiesView(currentView)) {
			// OtherActivities maps to the task classes PersonalTask and AdministrativeTask, not to
			// their assignment classes.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					PersonalTask.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					AdministrativeTask.class));
		} else if (isOrganizationView(currentView)) {
			// Every single-item work view from here on adds its own container first and then
			// ResourceTaskAssignment. So each of these branches returns exactly two containers.
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					WorkOrganization.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ResourceTaskAssignment.class));
		} else if (isProjectView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Project.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ResourceTaskAssignment.class));
		} else if (isProposalView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Proposal.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ResourceTaskAssignment.class));
		} else if (isDeliverableView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Deliverable.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ResourceTaskAssignment.class));
		} else if (isWorkProductView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					WorkProduct.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ResourceTaskAssignment.class));
		} else if (isSummaryTaskView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					SummaryTask.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ResourceTaskAssignment.class));
		} else if (isMilestoneView(currentView)) {
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Milestone.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ResourceTaskAssignment.class));
		} else if (isTaskView(currentView)
				|| isActionTaskView(currentView)
				|| isChangeRequestTaskView(currentView)
				|| isDefectTaskView(currentView)
				|| isIssueTaskView(currentView)
				|| isRequiremntTaskView(currentView)
				|| isRiskTaskView(currentView)
				|| isServiceRequestTaskView(currentView)) {
			// The plain Task view and every "<Type>_Task" view share this branch. Each of them
			// yields the Task container and the ResourceTaskAssignment container, regardless of
			// the type named before "_Task".
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					Task.class));
			containers.add(MetadataUtil.getMetadataStore().getContainerByJavaClass(
					ResourceTaskAssignment.class));
		} else {
			// Reached for null, for empty input, or for any name that no check above matches. No
			// empty list is ever returned. The message includes the view name, so a null input
			// appears as "null".
			throw new IllegalStateException("No containers defined for view " +
					currentView);
		}

		// The list always holds at least one entry when the method gets here.
		return containers;
	}
}
