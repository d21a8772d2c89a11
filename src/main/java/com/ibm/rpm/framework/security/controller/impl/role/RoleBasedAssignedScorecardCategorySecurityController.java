/*
 * Builds role-based security settings for the assigned scorecard category container. The parent's
 * field mappings are filled in first and handed with the assigned-scorecard view and edit role
 * flags to SecurityControllerUtil, then two more fields get the same flags. Viewing the container
 * needs the view flag. The container class is loaded by name once and cached.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Map;

/**
 * Role based security controller for assigned scorecard category security implementation. 
 */
class RoleBasedAssignedScorecardCategorySecurityController 
	extends RoleBasedAbstractScorecardCategorySecurityController {

	/**
	 * Holds the cached result of getContainerClass and stays null until the first call loads the
	 * class.
	 */
	private static Class assignedScorecardCategoryClass = null;

	public Class getContainerClass() {
		return (assignedScorecardCategoryClass == null) ? 
				(assignedScorecardCategoryClass = classForName(
					"com.ibm.rpm.scorecard.containers.AssignedScorecardCategory")) :
						assignedScorecardCategoryClass;
	}

	/**
	 * {@inheritDoc}
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap)	{
		
		// Runs first so the inherited entries are in the map before the flag replacement, and so
		// the puts below override any inherited entry with the same name.
		super.generateFieldMappingEntries(mappingEntryMap);
	
		FieldMappingEntry fieldInfo = null;
		
		// Every entry built here shares this one read array and the write array below, so changing
		// an element changes it for all of them.
		Integer[] canReadSecurityFlags  = {
				SecurityFlags.ROLE.CanViewAssignedScorecard
		};
		Integer[] canWriteSecurityFlags = {
				SecurityFlags.ROLE.CanEditAssignedScorecard
		};

		SecurityControllerUtil.replaceFieldMappingEntryFlags(
				canReadSecurityFlags, canWriteSecurityFlags, mappingEntryMap);

		fieldInfo = new FieldMappingEntry("assignedScorecardQuestions", getContainerClass());
		fieldInfo.canReadSecurityFlags  = canReadSecurityFlags;
		fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
		// Map.put keyed by field name drops any earlier entry for that name.
		mappingEntryMap.put( fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("score", getContainerClass());
		fieldInfo.canReadSecurityFlags  = canReadSecurityFlags;
		fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
		mappingEntryMap.put( fieldInfo.name, fieldInfo);

	}
	
	/**
	 * {@inheritDoc}
	 */
	protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
		
		ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
		viewEntry.securityFlag = SecurityFlags.ROLE.CanViewAssignedScorecard;
		
		return viewEntry;
	}

	/**
	 * Loads a class by name; a missing class is reported as NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A ClassNotFoundException becomes an unchecked Error with the original as its cause,
			// so callers need no checked-exception handling.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
