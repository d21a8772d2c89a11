/*
 * Builds role-based security settings for the assigned scorecard question container. The parent's
 * field mappings go into the map first, then the map and the assigned-scorecard view and edit role
 * flags go to SecurityControllerUtil. Four response-related fields are then added with those same
 * flags, and viewing the container needs the view flag. Every entry takes its container class from
 * getContainerClass, which loads the class by name on first use and caches it.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Map;

/**
 * Role based security controller for assigned scorecard question security implementation. 
 */
class RoleBasedAssignedScorecardQuestionSecurityController 
	extends RoleBasedAbstractScorecardQuestionSecurityController {

	/**
	 * Cached class for getContainerClass, and null until the first call loads it by name.
	 */
	private static Class assignedScorecardQuestionClass = null;

	public Class getContainerClass() {
		return (assignedScorecardQuestionClass == null) ? 
				(assignedScorecardQuestionClass = classForName(
					"com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion")) :
						assignedScorecardQuestionClass;
	}

	/** 
	 * {@inheritDoc}
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap)	{
		
		// Must run before the flag call and the puts, or later inherited entries could replace the
		// ones added below.
		super.generateFieldMappingEntries(mappingEntryMap);
	
		FieldMappingEntry fieldInfo = null;
		
		// One read array and one write array are shared by all four added entries, so a change to
		// an element reaches every one of them.
		Integer[] canReadSecurityFlags  = {
				SecurityFlags.ROLE.CanViewAssignedScorecard
		};
		Integer[] canWriteSecurityFlags = {
				SecurityFlags.ROLE.CanEditAssignedScorecard
		};

		// Gets the map as super left it, before the four entries below are added.
		SecurityControllerUtil.replaceFieldMappingEntryFlags(
				canReadSecurityFlags, canWriteSecurityFlags, mappingEntryMap);

		fieldInfo = new FieldMappingEntry("assignedScorecardResponses", getContainerClass());
		fieldInfo.canReadSecurityFlags  = canReadSecurityFlags;
		fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
		mappingEntryMap.put( fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("responseDate", getContainerClass());
		fieldInfo.canReadSecurityFlags  = canReadSecurityFlags;
		fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
		mappingEntryMap.put( fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("score", getContainerClass());
		fieldInfo.canReadSecurityFlags  = canReadSecurityFlags;
		fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
		// The same key as an inherited entry would replace that entry here.
		mappingEntryMap.put( fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("responseAuthor", getContainerClass());
		fieldInfo.canReadSecurityFlags  = canReadSecurityFlags;
		fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
		mappingEntryMap.put( fieldInfo.name, fieldInfo);

	}

	/**
	 * {@inheritDoc}
	 */
	protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
		
		ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
		// Viewing the question uses the same role flag as its fields' read access.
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
			// A ClassNotFoundException is rethrown as an unchecked Error, with the original kept
			// as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
