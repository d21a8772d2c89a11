package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;

/**
 * ScopeElement - A data object that represents a link to a scope object in the WBS hierarchy.
 */
public class ScopeElement extends RPMObject {
	/**
	 * Object is ScopeElement - The custom fields for the object.
	 */
	private CustomFieldAssignment[] customFieldAssignments;

	public CustomFieldAssignment[] getCustomFieldAssignments() {
		return customFieldAssignments;
	}

	public void setCustomFieldAssignments(CustomFieldAssignment[] value) {
		customFieldAssignments = value;
	}

	/**
	 * Object is ScopeElement - The name of this scope element.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	/**
	 * Call after setName with the earlier name; a differing value raises the flag until
	 * resetIsModified.
	 */
	public void deltaName(String oldValue) {
		if (!CompareUtil.equals(oldValue, name)) {
			name_is_modified = true;
		}
	}

	private boolean name_is_modified = false;

	public boolean testNameModified() {
		return name_is_modified;
	}

	/**
	 * Object is ScopeElement - The project associated with this scope element.
	 */
	private GenericProject project;

	public GenericProject getProject() {
		return project;
	}

	public void setProject(GenericProject value) {
		project = value;
	}

	/**
	 * A differing earlier project raises the flag; equal projects leave it as it was.
	 */
	public void deltaProject(GenericProject oldValue) {
		if (!CompareUtil.equals(oldValue, project)) {
			project_is_modified = true;
		}
	}

	private boolean project_is_modified = false;

	public boolean testProjectModified() {
		return project_is_modified;
	}

	/**
	 * Object is ScopeElement - The resource task assignments for the scope element.
	 */
	private ResourceTaskAssignment[] resourceTaskAssignments;

	public ResourceTaskAssignment[] getResourceTaskAssignments() {
		return resourceTaskAssignments;
	}

	public void setResourceTaskAssignments(ResourceTaskAssignment[] value) {
		resourceTaskAssignments = value;
	}

	/**
	 * Object is ScopeElement - The associated work element object.
	 */
	private WorkElement workElement;

	public WorkElement getWorkElement() {
		return workElement;
	}

	public void setWorkElement(WorkElement value) {
		workElement = value;
	}

	/**
	 * Marks the work element only when CompareUtil finds the earlier value different from the
	 * current one.
	 */
	public void deltaWorkElement(WorkElement oldValue) {
		if (!CompareUtil.equals(oldValue, workElement)) {
			workElement_is_modified = true;
		}
	}

	private boolean workElement_is_modified = false;

	public boolean testWorkElementModified() {
		return workElement_is_modified;
	}

	/**
	 * Object is ScopeElement - The security type for the associated scope object.
	 */
	private ScopeElementSecurityType elementSecurityType;

	public ScopeElementSecurityType getElementSecurityType() {
		return elementSecurityType;
	}

	public void setElementSecurityType(ScopeElementSecurityType value) {
		elementSecurityType = value;
	}

	public void deltaElementSecurityType(ScopeElementSecurityType oldValue) {
		if (!CompareUtil.equals(oldValue, elementSecurityType)) {
			elementSecurityType_is_modified = true;
		}
	}

	private boolean elementSecurityType_is_modified = false;

	public boolean testElementSecurityTypeModified() {
		return elementSecurityType_is_modified;
	}

	/**
	 * Object is ScopeElement - The parent work element of this scope element in the WBS.
	 */
	private WorkElement wbsParent;

	public WorkElement getWbsParent() {
		return wbsParent;
	}

	public void setWbsParent(WorkElement value) {
		wbsParent = value;
	}

	/**
	 * A move under another parent raises this flag; the two sorting ranks are tracked separately
	 * and must be delta'd on their own.
	 */
	public void deltaWbsParent(WorkElement oldValue) {
		if (!CompareUtil.equals(oldValue, wbsParent)) {
			wbsParent_is_modified = true;
		}
	}

	private boolean wbsParent_is_modified = false;

	public boolean testWbsParentModified() {
		return wbsParent_is_modified;
	}

	/**
	 * Object is ScopeElement - The sorting order for objects that have that same parent element.
	 */
	private String wbsSortingRank;

	public String getWbsSortingRank() {
		return wbsSortingRank;
	}

	public void setWbsSortingRank(String value) {
		wbsSortingRank = value;
	}

	/**
	 * Ranks are strings and are compared as values, so equal text counts as no change.
	 */
	public void deltaWbsSortingRank(String oldValue) {
		if (!CompareUtil.equals(oldValue, wbsSortingRank)) {
			wbsSortingRank_is_modified = true;
		}
	}

	private boolean wbsSortingRank_is_modified = false;

	public boolean testWbsSortingRankModified() {
		return wbsSortingRank_is_modified;
	}

	/**
	 * Object is ScopeElement - The sorting order for objects that are assigned to the same parent.
	 */
	private String parentSortingRank;

	public String getParentSortingRank() {
		return parentSortingRank;
	}

	public void setParentSortingRank(String value) {
		parentSortingRank = value;
	}

	public void deltaParentSortingRank(String oldValue) {
		if (!CompareUtil.equals(oldValue, parentSortingRank)) {
			parentSortingRank_is_modified = true;
		}
	}

	private boolean parentSortingRank_is_modified = false;

	public boolean testParentSortingRankModified() {
		return parentSortingRank_is_modified;
	}

	/**
	 * Object is ScopeElement - The sorting order within a template.
	 */
	private String templateSortingRank;

	public String getTemplateSortingRank() {
		return templateSortingRank;
	}

	public void setTemplateSortingRank(String value) {
		templateSortingRank = value;
	}

	public void deltaTemplateSortingRank(String oldValue) {
		if (!CompareUtil.equals(oldValue, templateSortingRank)) {
			templateSortingRank_is_modified = true;
		}
	}

	private boolean templateSortingRank_is_modified = false;

	public boolean testTemplateSortingRankModified() {
		return templateSortingRank_is_modified;
	}

	/**
	 * Clears inherited flags, then all eight own flags; the array fields have none to clear.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		name_is_modified = false;
		project_is_modified = false;
		workElement_is_modified = false;
		elementSecurityType_is_modified = false;
		wbsParent_is_modified = false;
		wbsSortingRank_is_modified = false;
		parentSortingRank_is_modified = false;
		templateSortingRank_is_modified = false;
	}

	/**
	 * Each non-null field is flagged, so a new element reports only what has been filled in.
	 */
	public void setModified() {
		super.setModified();
		if (name != null) {
			name_is_modified = true;
		}
		if (project != null) {
			project_is_modified = true;
		}
		if (workElement != null) {
			workElement_is_modified = true;
		}
		if (elementSecurityType != null) {
			elementSecurityType_is_modified = true;
		}
		if (wbsParent != null) {
			wbsParent_is_modified = true;
		}
		if (wbsSortingRank != null) {
			wbsSortingRank_is_modified = true;
		}
		if (parentSortingRank != null) {
			parentSortingRank_is_modified = true;
		}
		if (templateSortingRank != null) {
			templateSortingRank_is_modified = true;
		}
	}
}
