/*
 * Adds workflow and custom-field-group permissions to a security role, using the same per-field
 * change tracking as its subclasses: a stored value, a delta method that flags a difference from a
 * given old value, and a test method for the flag. Two permissions are Boolean arrays rather than
 * single Booleans, and the whole array is passed to CompareUtil.equals. resetIsModified and
 * setModified first call the superclass version and then clear or raise the flags for the seven
 * fields declared here.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;

public abstract class AbstractSecurityRole extends SecurityRole {

	/**
	 * The setter keeps the caller's array reference, not a copy, so later edits to its elements
	 * change this role's value without going through the setter or a delta call.
	 */
	private Boolean[] canEditCustomFieldsGroups;

	public Boolean[] getCanEditCustomFieldsGroups() {
		return canEditCustomFieldsGroups;
	}

	public void setCanEditCustomFieldsGroups(Boolean[] value) {
		this.canEditCustomFieldsGroups = value;
	}

	/**
	 * Marks the groups modified only when CompareUtil.equals reports that the old and current
	 * arrays differ; the setter alone records nothing.
	 */
	public void deltaCanEditCustomFieldsGroups(Boolean[] oldValue) {
		if (!CompareUtil.equals(oldValue, this.canEditCustomFieldsGroups)) {
			this.canEditCustomFieldsGroups_is_modified = true;
		}
	}
	private boolean canEditCustomFieldsGroups_is_modified = false;

	public boolean testCanEditCustomFieldsGroupsModified() {
		return this.canEditCustomFieldsGroups_is_modified;
	}

	/**
	 * Single nullable Boolean tracked with its own flag; null means no value and is skipped by
	 * setModified.
	 */
	private Boolean canManageScheduledWorkflows;

	public Boolean getCanManageScheduledWorkflows() {
		return canManageScheduledWorkflows;
	}

	public void setCanManageScheduledWorkflows(Boolean value) {
		this.canManageScheduledWorkflows = value;
	}

	public void deltaCanManageScheduledWorkflows(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canManageScheduledWorkflows)) {
			this.canManageScheduledWorkflows_is_modified = true;
		}
	}
	private boolean canManageScheduledWorkflows_is_modified = false;

	public boolean testCanManageScheduledWorkflowsModified() {
		return this.canManageScheduledWorkflows_is_modified;
	}

	private Boolean canStartManualWorkflow;

	public Boolean getCanStartManualWorkflow() {
		return canStartManualWorkflow;
	}

	public void setCanStartManualWorkflow(Boolean value) {
		this.canStartManualWorkflow = value;
	}

	public void deltaCanStartManualWorkflow(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canStartManualWorkflow)) {
			this.canStartManualWorkflow_is_modified = true;
		}
	}
	private boolean canStartManualWorkflow_is_modified = false;

	public boolean testCanStartManualWorkflowModified() {
		return this.canStartManualWorkflow_is_modified;
	}

	private Boolean canManageManualWorkflows;

	public Boolean getCanManageManualWorkflows() {
		return canManageManualWorkflows;
	}

	public void setCanManageManualWorkflows(Boolean value) {
		this.canManageManualWorkflows = value;
	}

	public void deltaCanManageManualWorkflows(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canManageManualWorkflows)) {
			this.canManageManualWorkflows_is_modified = true;
		}
	}
	private boolean canManageManualWorkflows_is_modified = false;

	public boolean testCanManageManualWorkflowsModified() {
		return this.canManageManualWorkflows_is_modified;
	}

	private Boolean[] canViewCustomFieldsGroups;

	public Boolean[] getCanViewCustomFieldsGroups() {
		return canViewCustomFieldsGroups;
	}

	public void setCanViewCustomFieldsGroups(Boolean[] value) {
		this.canViewCustomFieldsGroups = value;
	}

	public void deltaCanViewCustomFieldsGroups(Boolean[] oldValue) {
		if (!CompareUtil.equals(oldValue, this.canViewCustomFieldsGroups)) {
			this.canViewCustomFieldsGroups_is_modified = true;
		}
	}
	private boolean canViewCustomFieldsGroups_is_modified = false;

	public boolean testCanViewCustomFieldsGroupsModified() {
		return this.canViewCustomFieldsGroups_is_modified;
	}

	private Boolean canViewWorkflowScheduling;

	public Boolean getCanViewWorkflowScheduling() {
		return canViewWorkflowScheduling;
	}

	public void setCanViewWorkflowScheduling(Boolean value) {
		this.canViewWorkflowScheduling = value;
	}

	public void deltaCanViewWorkflowScheduling(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canViewWorkflowScheduling)) {
			this.canViewWorkflowScheduling_is_modified = true;
		}
	}
	private boolean canViewWorkflowScheduling_is_modified = false;

	public boolean testCanViewWorkflowSchedulingModified() {
		return this.canViewWorkflowScheduling_is_modified;
	}

	private Boolean canEditWorkflowScheduling;

	public Boolean getCanEditWorkflowScheduling() {
		return canEditWorkflowScheduling;
	}

	public void setCanEditWorkflowScheduling(Boolean value) {
		this.canEditWorkflowScheduling = value;
	}

	public void deltaCanEditWorkflowScheduling(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, this.canEditWorkflowScheduling)) {
			this.canEditWorkflowScheduling_is_modified = true;
		}
	}
	private boolean canEditWorkflowScheduling_is_modified = false;

	public boolean testCanEditWorkflowSchedulingModified() {
		return this.canEditWorkflowScheduling_is_modified;
	}


	/**
	 * Clears the seven flags declared here after the superclass clears its own, leaving all values
	 * unchanged.
	 */
	@Override
	public void resetIsModified() {
		super.resetIsModified();
		canEditCustomFieldsGroups_is_modified = false;
		canManageScheduledWorkflows_is_modified = false;
		canStartManualWorkflow_is_modified = false;
		canManageManualWorkflows_is_modified = false;
		canViewCustomFieldsGroups_is_modified = false;
		canViewWorkflowScheduling_is_modified = false;
		canEditWorkflowScheduling_is_modified = false;
	}


	/**
	 * Raises the flag of each field here whose value is non-null; for the two arrays any non-null
	 * array counts, even one with no elements.
	 */
	@Override
	public void setModified() {
		super.setModified();
		if (this.canEditCustomFieldsGroups != null) {
			this.canEditCustomFieldsGroups_is_modified = true;
		}
		if (this.canManageScheduledWorkflows != null) {
			this.canManageScheduledWorkflows_is_modified = true;
		}
		if (this.canStartManualWorkflow != null) {
			this.canStartManualWorkflow_is_modified = true;
		}
		if (this.canManageManualWorkflows != null) {
			this.canManageManualWorkflows_is_modified = true;
		}
		if (this.canViewCustomFieldsGroups != null) {
			this.canViewCustomFieldsGroups_is_modified = true;
		}
		if (this.canViewWorkflowScheduling != null) {
			this.canViewWorkflowScheduling_is_modified = true;
		}
		if (this.canEditWorkflowScheduling != null) {
			this.canEditWorkflowScheduling_is_modified = true;
		}
	}

}
