/*
 * Declares role-based security rules for task assignment objects: which role flags gate reading
 * and writing each assignment field, which flags gate two named operations, and when deleting an
 * assignment needs an extra right. The field and operation generate methods each run the inherited
 * version first, then add or replace entries in the map they are handed, keyed by entry name.
 * Every entry is tied to the container class that getContainerClass resolves by name once and
 * caches in a static field. Deletion is checked per object at run time, based on the assignment's
 * recorded actual work.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Map;

/**
 * Adds assignment-specific fields, two operations and a work-based deletion check on top of the
 * generic task assignment rules it extends.
 */
class RoleBasedTaskAssignmentSecurityController extends RoleBasedGenericTaskAssignmentSecurityController {

    /**
     * Gets the container object's class
     * @return Task Assignment object class
     */
    public Class getContainerClass() {
        // Resolved lazily and cached in the static field, so the name lookup runs only until a
        // first call succeeds; every mapping entry below calls this method for its container
        // class.
        if (taskAssignmentClass == null) {
            taskAssignmentClass = classForName(
                    "com.ibm.rpm.wbs.containers.TaskAssignment");
        }
        return taskAssignmentClass;
    }

    /**
     * Shared by all instances; null until the first getContainerClass call.
     */
    static Class taskAssignmentClass;

    /**
     * Generate a deletion operation mapping entry.
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // The anonymous subclass overrides canPerform so the deletion decision depends on the
        // object being deleted, not just on a fixed flag.
        DeletionOperationMappingEntry retValue = 
            new DeletionOperationMappingEntry(
            getContainerClass()) {
        public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags flags, MessageContext messageContext) {
            // The entry is built for the TaskAssignment class, so the object passed in is expected
            // to be one; any other type would throw ClassCastException here.
            TaskAssignment taskAssignment = (TaskAssignment) rpmObject;
            Double actualWork = taskAssignment.getActualWork();

            // If this task assignment has some actual work, we have to make sure the
            // user has the security right to remove it.
            if (actualWork != null && actualWork.doubleValue() > 0) {
                // For example, actual work of 2.5 hours leads here, and the result comes from the
                // CanDeleteWBSItemsWithActualAssignments flag in the combined flags, with the
                // object's runtime class passed along with the message text.
                return SecurityControllerUtil.calculateFlagResult(
                    SecurityFlags.ROLE.CanDeleteWBSItemsWithActualAssignments, flags,
                    "delete {0} with actual assignments", rpmObject.getClass());
            } else {
                // Null, zero or negative actual work, such as 0.0, needs no special right, so the
                // entry returns the undefined result instead of a grant or denial.
                return SecurityValidationResult.UNDEFINED_RESULT;
            }
        }
    };
        return retValue;
    }       

    /**
     * Generate the field security descriptors.
     *
     */
    protected void generateFieldMappingEntries(Map descriptors) {
        // The inherited entries go in first; because put replaces a value with an equal key, any
        // entry below that reuses a parent's field name overrides it.
        super.generateFieldMappingEntries(descriptors);
        FieldMappingEntry entry = null;

        // workSchedule
        entry = new FieldMappingEntry("workSchedule", getContainerClass());
        // Entries with no flags assigned, like this one, keep whatever defaults FieldMappingEntry
        // gives them; the map key is always the field name the entry was built with.
        descriptors.put(entry.name, entry);

        // assignmentStartDateType
        entry = new FieldMappingEntry("assignmentStartDateType", getContainerClass());
        descriptors.put(entry.name, entry);

        // daysOfDelay
        entry = new RoleBasedTaskAssignmentMappingEntry("daysOfDelay", getContainerClass());
        // The fields built with RoleBasedTaskAssignmentMappingEntry rather than FieldMappingEntry
        // are daysOfDelay, assignmentFinishDate, percentageWork, percentageComplete, EETCHours,
        // unitsPercentage and assignmentStartDate; each of them gets the same two write flags,
        // CanModifyAssignment and CanModifyEffortDurationTask.
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanModifyAssignment,
                SecurityFlags.ROLE.CanModifyEffortDurationTask};
        descriptors.put(entry.name, entry);

        // baselineWork
        entry = new FieldMappingEntry("baselineWork", getContainerClass());
        // baselineWork, plannedDurationHours, expectedWork and actualWork all share the
        // CanViewScheduleInformation read flag, the same flag that gates the view schedule
        // information operation below.
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        descriptors.put(entry.name, entry);

        // plannedDurationHours
        entry = new FieldMappingEntry("plannedDurationHours", getContainerClass());
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        descriptors.put(entry.name, entry);

        // specialCostPerHour
        entry = new FieldMappingEntry("specialCostPerHour", getContainerClass());
        // Cost fields pair a view flag for reading with the matching edit flag for writing;
        // costPerHour uses the same pair.
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewResourceProfileCost};
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditResourceProfileCost};
        descriptors.put(entry.name, entry);

        // assignmentFinishDate
        entry = new RoleBasedTaskAssignmentMappingEntry("assignmentFinishDate", getContainerClass());
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanModifyAssignment,
                SecurityFlags.ROLE.CanModifyEffortDurationTask};
        descriptors.put(entry.name, entry);

        // expectedStartDate
        entry = new FieldMappingEntry("expectedStartDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // calculatedLeveledWork
        entry = new FieldMappingEntry("calculatedLeveledWork", getContainerClass());
        descriptors.put(entry.name, entry);

        // billable
        entry = new FieldMappingEntry("billable", getContainerClass());
        descriptors.put(entry.name, entry);

        // costType
        entry = new FieldMappingEntry("costType", getContainerClass());
        descriptors.put(entry.name, entry);

        // expectedWork
        entry = new FieldMappingEntry("expectedWork", getContainerClass());
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        descriptors.put(entry.name, entry);

        // calculatedLeveledStartDate
        entry = new FieldMappingEntry("calculatedLeveledStartDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // costPerHour
        entry = new FieldMappingEntry("costPerHour", getContainerClass());
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewResourceProfileCost};
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditResourceProfileCost};
        descriptors.put(entry.name, entry);

        // forecastFinishDate
        entry = new FieldMappingEntry("forecastFinishDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // calculatedLeveledFinishDate
        entry = new FieldMappingEntry("calculatedLeveledFinishDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // percentageWork
        entry = new RoleBasedTaskAssignmentMappingEntry("percentageWork", getContainerClass());
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanModifyAssignment,
                SecurityFlags.ROLE.CanModifyEffortDurationTask};
        descriptors.put(entry.name, entry);

        // forecastStartDate
        entry = new FieldMappingEntry("forecastStartDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // baselineStartDate
        entry = new FieldMappingEntry("baselineStartDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // percentageDurationComplete
        entry = new FieldMappingEntry("percentageDurationComplete", getContainerClass());
        descriptors.put(entry.name, entry);

        // actualFinishDate
        entry = new FieldMappingEntry("actualFinishDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // proposedDurationHours
        entry = new FieldMappingEntry("proposedDurationHours", getContainerClass());
        descriptors.put(entry.name, entry);

        // assignmentFinishDateType
        entry = new FieldMappingEntry("assignmentFinishDateType", getContainerClass());
        descriptors.put(entry.name, entry);

        // percentageComplete
        entry = new RoleBasedTaskAssignmentMappingEntry("percentageComplete", getContainerClass());
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanModifyAssignment,
                SecurityFlags.ROLE.CanModifyEffortDurationTask};
        descriptors.put(entry.name, entry);

        // defaultLabor
        entry = new FieldMappingEntry("defaultLabor", getContainerClass());
        descriptors.put(entry.name, entry);

        // costLaborCode
        entry = new FieldMappingEntry("costLaborCode", getContainerClass());
        descriptors.put(entry.name, entry);

        // sellingRatePerHour
        entry = new FieldMappingEntry("sellingRatePerHour", getContainerClass());
        // Rate fields follow the same pattern with the resource profile rate flags;
        // specialSellingRatePerHour uses the same pair.
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewResourceProfileRates};
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditResourceProfileRates};
        descriptors.put(entry.name, entry);

        // EETCHours
        entry = new RoleBasedTaskAssignmentMappingEntry("EETCHours", getContainerClass());
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanModifyAssignment,
                SecurityFlags.ROLE.CanModifyEffortDurationTask};
        descriptors.put(entry.name, entry);

        // actualWork
        entry = new FieldMappingEntry("actualWork", getContainerClass());
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation};
        // actualWork is the only plain FieldMappingEntry here that carries the assignment write
        // flags; its value also drives the deletion check above.
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanModifyAssignment,
                SecurityFlags.ROLE.CanModifyEffortDurationTask};
        descriptors.put(entry.name, entry);

        // revenueLaborCode
        entry = new FieldMappingEntry("revenueLaborCode", getContainerClass());
        descriptors.put(entry.name, entry);

        // contract
        entry = new FieldMappingEntry("contract", getContainerClass());
        descriptors.put(entry.name, entry);

        // specialSellingRatePerHour
        entry = new FieldMappingEntry("specialSellingRatePerHour", getContainerClass());
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewResourceProfileRates};
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditResourceProfileRates};
        descriptors.put(entry.name, entry);

        // expectedFinishDate
        entry = new FieldMappingEntry("expectedFinishDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // unitsPercentage
        entry = new RoleBasedTaskAssignmentMappingEntry("unitsPercentage", getContainerClass());
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanModifyAssignment,
                SecurityFlags.ROLE.CanModifyEffortDurationTask};
        descriptors.put(entry.name, entry);

        // percentageRateAdjustment
        entry = new FieldMappingEntry("percentageRateAdjustment", getContainerClass());
        descriptors.put(entry.name, entry);

        // lastScheduleWork
        entry = new FieldMappingEntry("lastScheduleWork", getContainerClass());
        descriptors.put(entry.name, entry);

        // complete
        entry = new FieldMappingEntry("complete", getContainerClass());
        descriptors.put(entry.name, entry);

        // remainingHours
        entry = new FieldMappingEntry("remainingHours", getContainerClass());
        descriptors.put(entry.name, entry);

        // baselineFinishDate
        entry = new FieldMappingEntry("baselineFinishDate", getContainerClass());
        descriptors.put(entry.name, entry);

        // assignmentStartDate
        entry = new RoleBasedTaskAssignmentMappingEntry("assignmentStartDate", getContainerClass());
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanModifyAssignment,
                SecurityFlags.ROLE.CanModifyEffortDurationTask};
        descriptors.put(entry.name, entry);

        // actualStartDate
        entry = new FieldMappingEntry("actualStartDate", getContainerClass());
        descriptors.put(entry.name, entry);

    }       

    /**
     * Generating the operation mapping entries.
     */
    protected void generateOperationMappingEntries(Map mappingEntries) {
        // Same order as the field method: inherited operations first, then these two, keyed by
        // their descriptive name strings, so a lookup must use exactly the same string.
        super.generateOperationMappingEntries(mappingEntries);
        OperationMappingEntry operation = null;

        //reAcceptReject
        operation = new OperationMappingEntry("accept reject variance and forecast dates", getContainerClass());
        // Each operation entry maps one name to a single security flag.
        operation.securityFlag = SecurityFlags.ROLE.CanAcceptRejectVarianceAcceptRejectForecastDates;
        mappingEntries.put(operation.name, operation);

        //viewScheduleInformation
        operation = new OperationMappingEntry("view schedule information", getContainerClass());
        operation.securityFlag = SecurityFlags.ROLE.CanViewScheduleInformation;
        mappingEntries.put(operation.name, operation);

    }       
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
     * getContainerClass need not declare it; the original exception is kept as the cause.
     */
    static Class classForName(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException exception) {
			// initCause returns Throwable, so the cast is needed to throw the error with its
			// declared type.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
		}
	}
    
}
