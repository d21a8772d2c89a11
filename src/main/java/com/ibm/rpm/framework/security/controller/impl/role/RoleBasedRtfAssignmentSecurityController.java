/*
 * Sets which role flags govern access to the fields of an RtfAssignment container.
 * getContainerClass returns RtfAssignment, and generateFieldMappingEntries uses it as the owning
 * class of the two entries it puts into the caller's map. "rtf" gets a plain FieldMappingEntry.
 * "value" gets a RoleBasedRtfAssignmentMappingEntry whose access rules are held in a read map and
 * a write map, each keyed by a container Class. Fourteen container classes are registered, and
 * each has a view array and an edit array. GenericProject has 20 flags, NoteMinutes has one, and
 * each of the other twelve has 10.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.Map;

/**
 * Role-based security controller for RtfAssignment containers. The "value" field has no single
 * read or write flag. Its access flags are looked up by the class of the container the assignment
 * belongs to. Each supported container class maps to its own array of view flags and its own array
 * of edit flags.
 */
class RoleBasedRtfAssignmentSecurityController extends RoleBasedContainerSecurityController {

	/**
	 * Returns the class literal, not this controller's runtime class, so every entry built below
	 * names RtfAssignment as its owner. Both constructor calls take their second argument from
	 * here, so changing this return value changes both entries at once.
	 */
	public Class getContainerClass() {
		return RtfAssignment.class;
	}

	/**
	 * Fills mappingEntryMap with one entry per secured field, keyed by field name.
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Only the "rtf" entry is built through this variable. The "value" entry is held in its
        // own variable, typed as RoleBasedRtfAssignmentMappingEntry, and the code below reaches
        // canReadSecurityFlagsMap and canWriteSecurityFlagsMap through that type.
        FieldMappingEntry fieldMappingEntry;

        // rtf field
        fieldMappingEntry = new FieldMappingEntry("rtf", getContainerClass());
        // The literal key here must match the name given to the constructor just above, because
        // nothing derives one from the other. This entry receives no per-class flags, so its
        // access rules are whatever the FieldMappingEntry constructor gives it. A later put under
        // "rtf" would replace it, since a Map keeps one value per key.
        mappingEntryMap.put("rtf", fieldMappingEntry);

        // value field
        RoleBasedRtfAssignmentMappingEntry rtfMappingEntry = new RoleBasedRtfAssignmentMappingEntry("value", getContainerClass());

		// Both single-flag fields are cleared. Read and write rules for "value" then come only
		// from canReadSecurityFlagsMap and canWriteSecurityFlagsMap, filled in below.
		rtfMappingEntry.canReadSecurityFlags = null;
		// Nothing here depends on doing this before the put below. The map stores a reference to
		// rtfMappingEntry, not a snapshot, so every per-class put that follows is still seen
		// through mappingEntryMap.
		rtfMappingEntry.canWriteSecurityFlags = null;

        // Keyed by the entry's own name rather than a literal. The key therefore stays the same as
        // whatever name the entry was built with.
        mappingEntryMap.put(rtfMappingEntry.name, rtfMappingEntry);

        // Project
		Integer[] flags = {
				SecurityFlags.ROLE.CanViewProjectRTFs1,
				SecurityFlags.ROLE.CanViewProjectRTFs2,
				SecurityFlags.ROLE.CanViewProjectRTFs3,
				SecurityFlags.ROLE.CanViewProjectRTFs4,
				SecurityFlags.ROLE.CanViewProjectRTFs5,
				SecurityFlags.ROLE.CanViewProjectRTFs6,
				SecurityFlags.ROLE.CanViewProjectRTFs7,
				SecurityFlags.ROLE.CanViewProjectRTFs8,
				SecurityFlags.ROLE.CanViewProjectRTFs9,
				SecurityFlags.ROLE.CanViewProjectRTFs10,

				SecurityFlags.ROLE.CanViewProjectRTFs11,
				SecurityFlags.ROLE.CanViewProjectRTFs12,
				SecurityFlags.ROLE.CanViewProjectRTFs13,
				SecurityFlags.ROLE.CanViewProjectRTFs14,
				SecurityFlags.ROLE.CanViewProjectRTFs15,
				SecurityFlags.ROLE.CanViewProjectRTFs16,
				SecurityFlags.ROLE.CanViewProjectRTFs17,
				SecurityFlags.ROLE.CanViewProjectRTFs18,
				SecurityFlags.ROLE.CanViewProjectRTFs19,
				SecurityFlags.ROLE.CanViewProjectRTFs20};
		// The key is the Class object itself. Read and write entries for one container must use
		// the same Class so that both maps share one key.
		rtfMappingEntry.canReadSecurityFlagsMap.put(GenericProject.class, flags);

        // A new array is assigned to flags each time instead of overwriting the old one. The array
        // stored just above is held by the map, so refilling it in place would silently change the
        // Project view flags.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditProjectRTFs1,
				SecurityFlags.ROLE.CanEditProjectRTFs2,
				SecurityFlags.ROLE.CanEditProjectRTFs3,
				SecurityFlags.ROLE.CanEditProjectRTFs4,
				SecurityFlags.ROLE.CanEditProjectRTFs5,
				SecurityFlags.ROLE.CanEditProjectRTFs6,
				SecurityFlags.ROLE.CanEditProjectRTFs7,
				SecurityFlags.ROLE.CanEditProjectRTFs8,
				SecurityFlags.ROLE.CanEditProjectRTFs9,
				SecurityFlags.ROLE.CanEditProjectRTFs10,

				SecurityFlags.ROLE.CanEditProjectRTFs11,
				SecurityFlags.ROLE.CanEditProjectRTFs12,
				SecurityFlags.ROLE.CanEditProjectRTFs13,
				SecurityFlags.ROLE.CanEditProjectRTFs14,
				SecurityFlags.ROLE.CanEditProjectRTFs15,
				SecurityFlags.ROLE.CanEditProjectRTFs16,
				SecurityFlags.ROLE.CanEditProjectRTFs17,
				SecurityFlags.ROLE.CanEditProjectRTFs18,
				SecurityFlags.ROLE.CanEditProjectRTFs19,
				SecurityFlags.ROLE.CanEditProjectRTFs20};
        // The write map takes the Project edit flags under the same key used in the read map
        // above.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(GenericProject.class, flags);

        // Action
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewActionRTFs1,
				SecurityFlags.ROLE.CanViewActionRTFs2,
				SecurityFlags.ROLE.CanViewActionRTFs3,
				SecurityFlags.ROLE.CanViewActionRTFs4,
				SecurityFlags.ROLE.CanViewActionRTFs5,
				SecurityFlags.ROLE.CanViewActionRTFs6,
				SecurityFlags.ROLE.CanViewActionRTFs7,
				SecurityFlags.ROLE.CanViewActionRTFs8,
				SecurityFlags.ROLE.CanViewActionRTFs9,
				SecurityFlags.ROLE.CanViewActionRTFs10};
        // Action uses slots 1 to 10 only.
        rtfMappingEntry.canReadSecurityFlagsMap.put(Action.class, flags);

        // The Action edit array has the same length and slot order (1 to 10) as the Action view
        // array just stored. For example, index 0 holds slot 1 in each array and index 9 holds
        // slot 10.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditActionRTFs1,
				SecurityFlags.ROLE.CanEditActionRTFs2,
				SecurityFlags.ROLE.CanEditActionRTFs3,
				SecurityFlags.ROLE.CanEditActionRTFs4,
				SecurityFlags.ROLE.CanEditActionRTFs5,
				SecurityFlags.ROLE.CanEditActionRTFs6,
				SecurityFlags.ROLE.CanEditActionRTFs7,
				SecurityFlags.ROLE.CanEditActionRTFs8,
				SecurityFlags.ROLE.CanEditActionRTFs9,
				SecurityFlags.ROLE.CanEditActionRTFs10};
        // Action.class is put exactly once into each map. A second put under the same key would
        // silently replace this edit array and drop the ten flags it holds.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(Action.class,flags);

        // ChangeRequest
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewChangeRequestRTFs1,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs2,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs3,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs4,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs5,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs6,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs7,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs8,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs9,
				SecurityFlags.ROLE.CanViewChangeRequestRTFs10};
        // ChangeRequest view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(ChangeRequest.class, flags);

        // The ChangeRequest edit array is new, for the same reason given for the Project arrays.
        // Reusing the ChangeRequest view array here would make both maps share one array object.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditChangeRequestRTFs1,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs2,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs3,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs4,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs5,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs6,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs7,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs8,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs9,
				SecurityFlags.ROLE.CanEditChangeRequestRTFs10};
        // The ChangeRequest write key matches the read key stored above, so both lookups for a
        // change request resolve to arrays of ten flags.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(ChangeRequest.class, flags);

        // defect
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewDefectRTFs1,
				SecurityFlags.ROLE.CanViewDefectRTFs2,
				SecurityFlags.ROLE.CanViewDefectRTFs3,
				SecurityFlags.ROLE.CanViewDefectRTFs4,
				SecurityFlags.ROLE.CanViewDefectRTFs5,
				SecurityFlags.ROLE.CanViewDefectRTFs6,
				SecurityFlags.ROLE.CanViewDefectRTFs7,
				SecurityFlags.ROLE.CanViewDefectRTFs8,
				SecurityFlags.ROLE.CanViewDefectRTFs9,
				SecurityFlags.ROLE.CanViewDefectRTFs10};
        // Defect view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(Defect.class, flags);

        // The Defect edit flags are listed in ascending slot order, matching the Defect view
        // array, with ten elements in each.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditDefectRTFs1,
				SecurityFlags.ROLE.CanEditDefectRTFs2,
				SecurityFlags.ROLE.CanEditDefectRTFs3,
				SecurityFlags.ROLE.CanEditDefectRTFs4,
				SecurityFlags.ROLE.CanEditDefectRTFs5,
				SecurityFlags.ROLE.CanEditDefectRTFs6,
				SecurityFlags.ROLE.CanEditDefectRTFs7,
				SecurityFlags.ROLE.CanEditDefectRTFs8,
				SecurityFlags.ROLE.CanEditDefectRTFs9,
				SecurityFlags.ROLE.CanEditDefectRTFs10};
        // Registration order has no effect on lookups. Each Class is a distinct key, so moving
        // this Defect block elsewhere in the method would give the same map contents.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(Defect.class, flags);

        // deliverable
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewDeliverableRTFs1,
				SecurityFlags.ROLE.CanViewDeliverableRTFs2,
				SecurityFlags.ROLE.CanViewDeliverableRTFs3,
				SecurityFlags.ROLE.CanViewDeliverableRTFs4,
				SecurityFlags.ROLE.CanViewDeliverableRTFs5,
				SecurityFlags.ROLE.CanViewDeliverableRTFs6,
				SecurityFlags.ROLE.CanViewDeliverableRTFs7,
				SecurityFlags.ROLE.CanViewDeliverableRTFs8,
				SecurityFlags.ROLE.CanViewDeliverableRTFs9,
				SecurityFlags.ROLE.CanViewDeliverableRTFs10};
        // Deliverable comes from the wbs containers package, while Action, ChangeRequest,
        // Defect, Issue, Requirement, Risk and ServiceRequest come from scopemanagement.
        rtfMappingEntry.canReadSecurityFlagsMap.put(Deliverable.class, flags);

        // The Deliverable edit flags come from the same SecurityFlags.ROLE set as every other
        // array here. Only the container name in the constant changes from block to block.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditDeliverableRTFs1,
				SecurityFlags.ROLE.CanEditDeliverableRTFs2,
				SecurityFlags.ROLE.CanEditDeliverableRTFs3,
				SecurityFlags.ROLE.CanEditDeliverableRTFs4,
				SecurityFlags.ROLE.CanEditDeliverableRTFs5,
				SecurityFlags.ROLE.CanEditDeliverableRTFs6,
				SecurityFlags.ROLE.CanEditDeliverableRTFs7,
				SecurityFlags.ROLE.CanEditDeliverableRTFs8,
				SecurityFlags.ROLE.CanEditDeliverableRTFs9,
				SecurityFlags.ROLE.CanEditDeliverableRTFs10};
        // With this put, the read and write maps both hold Deliverable, so neither lookup for this
        // class comes back empty.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(Deliverable.class, flags);

        // issue
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewIssueRTFs1,
				SecurityFlags.ROLE.CanViewIssueRTFs2,
				SecurityFlags.ROLE.CanViewIssueRTFs3,
				SecurityFlags.ROLE.CanViewIssueRTFs4,
				SecurityFlags.ROLE.CanViewIssueRTFs5,
				SecurityFlags.ROLE.CanViewIssueRTFs6,
				SecurityFlags.ROLE.CanViewIssueRTFs7,
				SecurityFlags.ROLE.CanViewIssueRTFs8,
				SecurityFlags.ROLE.CanViewIssueRTFs9,
				SecurityFlags.ROLE.CanViewIssueRTFs10};
        // Issue view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(Issue.class, flags);

        // The Issue edit array repeats the ten-slot shape used for every scope-management
        // container. GenericProject and NoteMinutes are the only keys with another length.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditIssueRTFs1,
				SecurityFlags.ROLE.CanEditIssueRTFs2,
				SecurityFlags.ROLE.CanEditIssueRTFs3,
				SecurityFlags.ROLE.CanEditIssueRTFs4,
				SecurityFlags.ROLE.CanEditIssueRTFs5,
				SecurityFlags.ROLE.CanEditIssueRTFs6,
				SecurityFlags.ROLE.CanEditIssueRTFs7,
				SecurityFlags.ROLE.CanEditIssueRTFs8,
				SecurityFlags.ROLE.CanEditIssueRTFs9,
				SecurityFlags.ROLE.CanEditIssueRTFs10};
        // The Issue edit flags go to the write map under Issue.class, the same key used for the
        // Issue view flags.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(Issue.class, flags);

        // milestone
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewMilestoneRTFs1,
				SecurityFlags.ROLE.CanViewMilestoneRTFs2,
				SecurityFlags.ROLE.CanViewMilestoneRTFs3,
				SecurityFlags.ROLE.CanViewMilestoneRTFs4,
				SecurityFlags.ROLE.CanViewMilestoneRTFs5,
				SecurityFlags.ROLE.CanViewMilestoneRTFs6,
				SecurityFlags.ROLE.CanViewMilestoneRTFs7,
				SecurityFlags.ROLE.CanViewMilestoneRTFs8,
				SecurityFlags.ROLE.CanViewMilestoneRTFs9,
				SecurityFlags.ROLE.CanViewMilestoneRTFs10};
        // Milestone, from the wbs containers package, view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(Milestone.class, flags);

        // The Milestone edit array has ten elements, the same as the Milestone view array just
        // stored under Milestone.class.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditMilestoneRTFs1,
				SecurityFlags.ROLE.CanEditMilestoneRTFs2,
				SecurityFlags.ROLE.CanEditMilestoneRTFs3,
				SecurityFlags.ROLE.CanEditMilestoneRTFs4,
				SecurityFlags.ROLE.CanEditMilestoneRTFs5,
				SecurityFlags.ROLE.CanEditMilestoneRTFs6,
				SecurityFlags.ROLE.CanEditMilestoneRTFs7,
				SecurityFlags.ROLE.CanEditMilestoneRTFs8,
				SecurityFlags.ROLE.CanEditMilestoneRTFs9,
				SecurityFlags.ROLE.CanEditMilestoneRTFs10};
        // Milestone is a separate key from Deliverable, Task and the other wbs containers, so each
        // keeps its own edit array.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(Milestone.class, flags);

        // requirement
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewRequirementRTFs1,
				SecurityFlags.ROLE.CanViewRequirementRTFs2,
				SecurityFlags.ROLE.CanViewRequirementRTFs3,
				SecurityFlags.ROLE.CanViewRequirementRTFs4,
				SecurityFlags.ROLE.CanViewRequirementRTFs5,
				SecurityFlags.ROLE.CanViewRequirementRTFs6,
				SecurityFlags.ROLE.CanViewRequirementRTFs7,
				SecurityFlags.ROLE.CanViewRequirementRTFs8,
				SecurityFlags.ROLE.CanViewRequirementRTFs9,
				SecurityFlags.ROLE.CanViewRequirementRTFs10};
        // Requirement view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(Requirement.class, flags);

        // The Requirement edit flags run from slot 1 to slot 10. Each element is a distinct
        // constant, so no flag appears twice in the array.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditRequirementRTFs1,
				SecurityFlags.ROLE.CanEditRequirementRTFs2,
				SecurityFlags.ROLE.CanEditRequirementRTFs3,
				SecurityFlags.ROLE.CanEditRequirementRTFs4,
				SecurityFlags.ROLE.CanEditRequirementRTFs5,
				SecurityFlags.ROLE.CanEditRequirementRTFs6,
				SecurityFlags.ROLE.CanEditRequirementRTFs7,
				SecurityFlags.ROLE.CanEditRequirementRTFs8,
				SecurityFlags.ROLE.CanEditRequirementRTFs9,
				SecurityFlags.ROLE.CanEditRequirementRTFs10};
        // Requirement is now in both maps with arrays of equal length. This is the rule every
        // class in this method follows.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(Requirement.class, flags);

        //Risk
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewRiskRTFs1,
				SecurityFlags.ROLE.CanViewRiskRTFs2,
				SecurityFlags.ROLE.CanViewRiskRTFs3,
				SecurityFlags.ROLE.CanViewRiskRTFs4,
				SecurityFlags.ROLE.CanViewRiskRTFs5,
				SecurityFlags.ROLE.CanViewRiskRTFs6,
				SecurityFlags.ROLE.CanViewRiskRTFs7,
				SecurityFlags.ROLE.CanViewRiskRTFs8,
				SecurityFlags.ROLE.CanViewRiskRTFs9,
				SecurityFlags.ROLE.CanViewRiskRTFs10};
        // Risk view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(Risk.class, flags);

        // The Risk edit array is built fresh, just as every array after the first Project array
        // is.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditRiskRTFs1,
				SecurityFlags.ROLE.CanEditRiskRTFs2,
				SecurityFlags.ROLE.CanEditRiskRTFs3,
				SecurityFlags.ROLE.CanEditRiskRTFs4,
				SecurityFlags.ROLE.CanEditRiskRTFs5,
				SecurityFlags.ROLE.CanEditRiskRTFs6,
				SecurityFlags.ROLE.CanEditRiskRTFs7,
				SecurityFlags.ROLE.CanEditRiskRTFs8,
				SecurityFlags.ROLE.CanEditRiskRTFs9,
				SecurityFlags.ROLE.CanEditRiskRTFs10};
        // The Risk edit flags are stored under Risk.class, the same key as the Risk view flags.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(Risk.class, flags);

        //ServiceRequest
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewServiceRequestRTFs1,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs2,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs3,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs4,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs5,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs6,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs7,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs8,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs9,
				SecurityFlags.ROLE.CanViewServiceRequestRTFs10};
        // ServiceRequest view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(ServiceRequest.class, flags);

        // The ServiceRequest edit array has ten elements, matching the ServiceRequest view array
        // above.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditServiceRequestRTFs1,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs2,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs3,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs4,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs5,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs6,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs7,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs8,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs9,
				SecurityFlags.ROLE.CanEditServiceRequestRTFs10};
        // ServiceRequest is the last scope-management class registered. Action, ChangeRequest,
        // Defect, Issue, Requirement, Risk and ServiceRequest are now each in both maps.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(ServiceRequest.class, flags);

        // SummaryTask
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs1,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs2,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs3,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs4,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs5,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs6,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs7,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs8,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs9,
				SecurityFlags.ROLE.CanViewSummaryTaskRTFs10};
        // SummaryTask and Task are registered as separate keys. A lookup by exact Class finds only
        // the entry for that class, not one registered for another container type.
        rtfMappingEntry.canReadSecurityFlagsMap.put(SummaryTask.class, flags);

        // The SummaryTask edit flags are kept apart from the Task edit flags that follow. Each
        // array names its own container in every constant.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs1,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs2,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs3,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs4,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs5,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs6,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs7,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs8,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs9,
				SecurityFlags.ROLE.CanEditSummaryTaskRTFs10};
        // The write entry for SummaryTask is keyed by SummaryTask.class and mirrors the read key
        // above.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(SummaryTask.class, flags);

        // Task
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewTaskRTFs1,
				SecurityFlags.ROLE.CanViewTaskRTFs2,
				SecurityFlags.ROLE.CanViewTaskRTFs3,
				SecurityFlags.ROLE.CanViewTaskRTFs4,
				SecurityFlags.ROLE.CanViewTaskRTFs5,
				SecurityFlags.ROLE.CanViewTaskRTFs6,
				SecurityFlags.ROLE.CanViewTaskRTFs7,
				SecurityFlags.ROLE.CanViewTaskRTFs8,
				SecurityFlags.ROLE.CanViewTaskRTFs9,
				SecurityFlags.ROLE.CanViewTaskRTFs10};
        // Task view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(Task.class, flags);

        // The Task edit array has ten elements, in the same slot order as the Task view array.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditTaskRTFs1,
				SecurityFlags.ROLE.CanEditTaskRTFs2,
				SecurityFlags.ROLE.CanEditTaskRTFs3,
				SecurityFlags.ROLE.CanEditTaskRTFs4,
				SecurityFlags.ROLE.CanEditTaskRTFs5,
				SecurityFlags.ROLE.CanEditTaskRTFs6,
				SecurityFlags.ROLE.CanEditTaskRTFs7,
				SecurityFlags.ROLE.CanEditTaskRTFs8,
				SecurityFlags.ROLE.CanEditTaskRTFs9,
				SecurityFlags.ROLE.CanEditTaskRTFs10};
        // After this put, Task and SummaryTask each have their own pair of arrays in the two maps.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(Task.class, flags);

        // WorkProduct
        flags = new Integer[]{
				SecurityFlags.ROLE.CanViewWorkProductRTFs1,
				SecurityFlags.ROLE.CanViewWorkProductRTFs2,
				SecurityFlags.ROLE.CanViewWorkProductRTFs3,
				SecurityFlags.ROLE.CanViewWorkProductRTFs4,
				SecurityFlags.ROLE.CanViewWorkProductRTFs5,
				SecurityFlags.ROLE.CanViewWorkProductRTFs6,
				SecurityFlags.ROLE.CanViewWorkProductRTFs7,
				SecurityFlags.ROLE.CanViewWorkProductRTFs8,
				SecurityFlags.ROLE.CanViewWorkProductRTFs9,
				SecurityFlags.ROLE.CanViewWorkProductRTFs10};
        // WorkProduct view flags, slots 1 to 10.
        rtfMappingEntry.canReadSecurityFlagsMap.put(WorkProduct.class, flags);

        // WorkProduct is the last ten-slot container. Its edit array lists slots 1 to 10 in order.
        flags = new Integer[]{
				SecurityFlags.ROLE.CanEditWorkProductRTFs1,
				SecurityFlags.ROLE.CanEditWorkProductRTFs2,
				SecurityFlags.ROLE.CanEditWorkProductRTFs3,
				SecurityFlags.ROLE.CanEditWorkProductRTFs4,
				SecurityFlags.ROLE.CanEditWorkProductRTFs5,
				SecurityFlags.ROLE.CanEditWorkProductRTFs6,
				SecurityFlags.ROLE.CanEditWorkProductRTFs7,
				SecurityFlags.ROLE.CanEditWorkProductRTFs8,
				SecurityFlags.ROLE.CanEditWorkProductRTFs9,
				SecurityFlags.ROLE.CanEditWorkProductRTFs10};
        // The WorkProduct write key matches the WorkProduct read key, so both maps stay in step
        // for this class.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(WorkProduct.class, flags);

        //NoteMinutes
        flags = new Integer[]{SecurityFlags.ROLE.CanViewDescription};
        // NoteMinutes comes from the document containers package, the only key here outside wbs
        // and scopemanagement.
        rtfMappingEntry.canReadSecurityFlagsMap.put(NoteMinutes.class, flags);

        // Edit access for NoteMinutes follows the description edit flag, also as a one-element
        // array.
        flags = new Integer[]{SecurityFlags.ROLE.CanEditDescription};
        // This is the final put. Both maps now hold the same fourteen keys, and each class has a
        // read array and a write array of equal length: 20 for GenericProject, 1 for NoteMinutes
        // and 10 for the rest. Adding another container type means one put into each map under the
        // same Class object.
        rtfMappingEntry.canWriteSecurityFlagsMap.put(NoteMinutes.class, flags);
    }

}
