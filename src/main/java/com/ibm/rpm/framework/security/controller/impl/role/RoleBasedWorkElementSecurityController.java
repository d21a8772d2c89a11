/*
 * Role-based security rules for WorkElement containers: which role flags allow creating or
 * deleting children, reading or writing each field, running named operations and using custom
 * field groups. The generate methods each fill a map passed in by the caller: creation entries are
 * keyed by child class, field entries by field name and operation entries by operation name. Most
 * entries are plain data (a container class, a name and flag arrays or a single flag), but the
 * state field and the close element operation override their checks with extra logic. The build
 * methods work from the combined role flags the caller passes in and return fresh descriptor maps.
 * Creation descriptors also merge in those of the document folder and scope folder controllers,
 * which are looked up through RoleBasedSecurityControllerImpl.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Every mapping entry this class creates is tied to the class returned by getContainerClass, so
 * all its rules describe WorkElement objects.
 */
class RoleBasedWorkElementSecurityController
        extends RoleBasedContainerSecurityController {

    /**
     * @inheritDoc
     */
    public Class getContainerClass() {
        // Each creation, deletion, field and operation entry below is built with this value as its
        // container class.
        return WorkElement.class;
    }

    /*
     * Initialization methods
     * ======================
     */

    /**
     * @inheritDoc
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // The base entries go in first, so any entry put below for the same child class replaces
        // the base one, because Map.put overwrites an existing key.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;

        // Creating attribute assignments needs CanAddRemoveAttributes, the same flag that gates
        // writes to the attributeAssignments field below, so both ways of changing attributes need
        // the same right.
        creationInfo = new CreationOperationMappingEntry(
                "create attribute assignments", getContainerClass(),
                AttributeAssignment.class);
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveAttributes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Uses the same flag as the write rule on the dependencies field, so adding a dependency
        // as a child and editing the dependencies field are allowed together.
        creationInfo = new CreationOperationMappingEntry(
                "create element dependencies", getContainerClass(),
                ElementDependency.class);
        creationInfo.securityFlag
                = SecurityFlags.ROLE.CanAddRemoveDependency;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // No securityFlag is assigned to this entry, so whether a resource task assignment may be
        // created is decided by the RoleBasedCreateWorkElementResourceTaskAssignmentMappingEntry
        // class itself.
        creationInfo = new RoleBasedCreateWorkElementResourceTaskAssignmentMappingEntry(
                "CreateResourceTaskAssignment", getContainerClass(),
                ResourceTaskAssignment.class);
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Gated by CanAddRemoveTimeCodes, which is also the write flag of the timeCodeAssignments
        // field.
        creationInfo = new CreationOperationMappingEntry(
                "create time code assignment", getContainerClass(),
                TimeCodeAssignment.class);
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveTimeCodes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

    }

    /**
     * @inheritDoc
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // Deletion is a single entry rather than a map, so every work element, whatever its
        // children, is deleted under the one flag CanDeleteWBSItems.
        DeletionOperationMappingEntry deletionEntry
                = new DeletionOperationMappingEntry(
                getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.ROLE.CanDeleteWBSItems;
        return deletionEntry;
    }

    /**
     * @inheritDoc
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Each entry is stored under its field name, so a second entry with the same name would
        // replace the first; fieldInfo is reused only as a holder for the entry being built.
        FieldMappingEntry fieldInfo = null;


        // Reading and writing the available workflow processes use separate flags; the write flag
        // is the same one that gates the "edit workflow elements associations" operation.
        fieldInfo = new FieldMappingEntry(
                "workflowProcessesAvailable", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewWorkflowElementAssociations
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditWorkflowElementsAssociations
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Registered without any read or write flags assigned here, which leaves whatever
        // FieldMappingEntry applies by default; many fields below follow this pattern.
        fieldInfo = new FieldMappingEntry(
                "lastModifiedDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Only a write flag is set, so reading the dependencies keeps the default rule while
        // changing them needs CanAddRemoveDependency.
        fieldInfo = new FieldMappingEntry("dependencies", getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanAddRemoveDependency
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The state field overrides both checks: reads are open to every role, and writes can
        // require an extra close right depending on the new value.
        fieldInfo = new FieldMappingEntry(
                "state", getContainerClass()) {

            public SecurityValidationResult canRead(
                    RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                    MessageContext messageContext) {
                // Returns TRUE_RESULT whatever the flags, object or message context, so every role
                // can read the state.
                return SecurityValidationResult.TRUE_RESULT;
            }

            public SecurityValidationResult canWrite(
                    RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                    MessageContext messageContext) {

                // The first gate is CanEditState; its result is kept unless the write turns out to
                // close the element.
                SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(
                        SecurityFlags.ROLE.CanEditState, securityFlags,
                        getEditErrorMessage(), rpmObject.getClass());

                // A FALSE result is returned as it is, so a role without CanEditState is refused
                // before the object is cast or inspected.
                if (result.type != SecurityValidationResult.FALSE) {
                    // The cast relies on this entry only being evaluated for objects of the
                    // container class, WorkElement.
                    WorkElement workElement = (WorkElement) rpmObject;
                    // Only a state that was actually changed is checked further, so saving an
                    // element that is already closed, without touching its state, does not need
                    // the close right.
                    if (workElement.testStateModified()) {
                        DatafieldState state = workElement.getState();
                        if (state != null) {
                            Boolean closedState = state.getClosedState();
                            // A null closedState counts as not closed; checking for null before
                            // unboxing avoids a NullPointerException.
                            if ((closedState != null) && closedState) {
                                // The CanEditState result is replaced, not combined, so here the
                                // answer comes from CanCloseElement alone. For example, a role
                                // with CanEditState that sets a state whose closedState is TRUE
                                // gets the CanCloseElement result, while setting a state whose
                                // closedState is FALSE or null keeps the CanEditState result.
                                result = SecurityControllerUtil.calculateFlagResult(
                                        SecurityFlags.ROLE.CanCloseElement,
                                        securityFlags, getEditErrorMessage(),
                                        rpmObject.getClass());
                            }
                        }
                    }
                }

                return result;

            }

        };
        // Stored under "state" like the plain entries, so lookups by field name reach the
        // overridden checks.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Viewing time code assignments and adding or removing them use separate flags; the write
        // flag matches the time code assignment creation entry above.
        fieldInfo = new FieldMappingEntry(
                "timeCodeAssignments", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewTimeCodes
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanAddRemoveTimeCodes
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "closedByDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Actual and plan dates share the read flag CanViewScheduleInformation but each has its
        // own edit flag, so a role can be allowed to edit plan dates without being allowed to edit
        // actual dates.
        fieldInfo = new FieldMappingEntry(
                "actualDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewScheduleInformation
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditDatesActual
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "planDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewScheduleInformation
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditDatesPlan
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Estimated start and estimated finish carry the same pair of flags, so both ends of the
        // estimate are visible and editable together.
        fieldInfo = new FieldMappingEntry(
                "estimatedStartDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewESTStartAndESTFinish
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditESTStartAndESTFinish
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "documentFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Only a read flag is set; no write flag is assigned, and the same holds for
        // previousBaselineDate and forecastDate below.
        fieldInfo = new FieldMappingEntry(
                "initialBaselineDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewScheduleInformation
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "previousBaselineDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewScheduleInformation
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "estimatedFinishDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewESTStartAndESTFinish
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditESTStartAndESTFinish
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "referenceID", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Priority has its own view and edit flags.
        fieldInfo = new FieldMappingEntry(
                "priority", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewWBSPriority
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditWBSPriority
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "earnedValues", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "workflowProcessesRunning", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "scopeElement", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "resourceTaskAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "assetCode", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "statusUpdates", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "closedByName", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Reference number has its own view and edit flags, separate from referenceID above, which
        // has none set.
        fieldInfo = new FieldMappingEntry(
                "referenceNumber", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewReferenceNumber
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditReferenceNumber
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "minutesPerDay", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "forecastDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewScheduleInformation
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Both default time codes, timeCode1 and timeCode2, use the same view and edit flags.
        fieldInfo = new FieldMappingEntry(
                "timeCode2", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewDefaultTimeCodes
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditDefaultTimeCodes
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Renaming needs CanRenameWBSItems; no read flag is set, so reading the name keeps the
        // default rule.
        fieldInfo = new FieldMappingEntry(
                "name", getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanRenameWBSItems
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The baseline date uses CanViewDatesBaseline, not the CanViewScheduleInformation flag
        // used for the initial and previous baseline dates.
        fieldInfo = new FieldMappingEntry(
                "baselineDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewDatesBaseline
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "timeCode1", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewDefaultTimeCodes
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanEditDefaultTimeCodes
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "externalID", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "wbsFinancials", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "asset", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "wbsSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "rtfAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "published", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "expectedDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewScheduleInformation
        };
        // The write flags are set to null explicitly, so this entry carries only a read flag.
        fieldInfo.canWriteSecurityFlags = null;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "templateSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "customFieldAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry(
                "containingProject", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Attribute assignments are read under CanViewAttributes and changed under
        // CanAddRemoveAttributes, the same flag as the attribute assignment creation entry.
        fieldInfo = new FieldMappingEntry(
                "attributeAssignments", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanViewAttributes
        };
        fieldInfo.canWriteSecurityFlags = new Integer[]{
            SecurityFlags.ROLE.CanAddRemoveAttributes
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

    /**
     * @inheritDoc
     */
    protected void generateOperationMappingEntries(Map mappingEntryMap) {
        // Operation entries are stored under their name string, so a check for an operation must
        // use the same text, such as "close element".
        OperationMappingEntry operationInfo = null;

        // Each simple operation below is allowed by exactly one role flag stored in securityFlag.
        operationInfo = new OperationMappingEntry(
                "copy proposed to plan", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanCopyProposedToPlan;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry(
                "change element type",
                getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanChangeWBSItemTypes;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        // Moving WBS items to the scope management view is governed by its own flag.
        operationInfo = new OperationMappingEntry(
                "transfer WBSItems to scope management view", getContainerClass());
        operationInfo.securityFlag
                = SecurityFlags.ROLE.CanTransferWBSItemsToScopeManagementView;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        // Uses the same flag as writes to workflowProcessesAvailable.
        operationInfo = new OperationMappingEntry(
                "edit workflow elements associations", getContainerClass());
        operationInfo.securityFlag
                = SecurityFlags.ROLE.CanEditWorkflowElementsAssociations;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        // Closing an element overrides canPerform so that it needs two rights: its own flag and
        // CanEditState.
        operationInfo = new OperationMappingEntry(
                "close element", getContainerClass()) {
            public SecurityValidationResult canPerform(
                    RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                    MessageContext messageContext) {
                // The securityFlag field is read when canPerform runs, not when the entry is
                // built. Because && short-circuits, CanEditState is only checked once the close
                // flag is granted; for example, a role with CanCloseElement but without
                // CanEditState is refused.
                if (SecurityControllerUtil.calculateFlagValue(securityFlag,
                        securityFlags)
                        && SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditState, securityFlags)) {
                    return SecurityValidationResult.TRUE_RESULT;
                } else {
                    // getErrorMessage() is used as a MessageFormat pattern, with the short class
                    // name of the object as argument {0}.
                    return SecurityValidationResult.makeFalseResult(
                            MessageFormat.format(getErrorMessage(),
                                    StringUtil.getShortClassName(
                                            rpmObject.getClass())));
                }
            }
        };
        // Assigned after the anonymous entry is constructed and before it is put in the map;
        // canPerform depends on this value, so it must be set before the entry is used.
        operationInfo.securityFlag
                = SecurityFlags.ROLE.CanCloseElement;
        mappingEntryMap.put(operationInfo.name, operationInfo);

    }

    /**
     * @inheritDoc
     */
    protected Map buildCustomFieldSecurityDescriptors(
            SecurityControllerUtil.ReferencedObjectInfo objectInfo,
            CombinedSecurityFlags combinedSecurityFlags,
            MessageContext messageContext) {

        // A new map is built on every call, so the descriptors reflect only the flags passed in;
        // objectInfo and messageContext are not consulted.
        Map customFieldSecurityDescrs = new HashMap();

        FieldSecurityDescriptor customFieldSecurityDescr = null;

        // CustomField Group 1:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        // Each group follows the same pattern: a named descriptor whose view and edit rights come
        // from that group's own pair of flags, calculated independently of each other.
        customFieldSecurityDescr.setName("CustomFieldGroup1");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups1,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups1,
                        combinedSecurityFlags));
        // Group n is stored under SecuredFields.INTEGERS[n]; this method uses indexes 1 through 10
        // and leaves index 0 unused.
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[1],
                customFieldSecurityDescr);

        // CustomField Group 2:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup2");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups2,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups2,
                        combinedSecurityFlags));
        // Group 2 is stored under INTEGERS[2], matching its flag pair.
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[2],
                customFieldSecurityDescr);

        // CustomField Group 3:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup3");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups3,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups3,
                        combinedSecurityFlags));
        // Group 3 is stored under INTEGERS[3].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[3],
                customFieldSecurityDescr);

        // CustomField Group 4:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup4");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups4,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups4,
                        combinedSecurityFlags));
        // Group 4 is stored under INTEGERS[4].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[4],
                customFieldSecurityDescr);

        // CustomField Group 5:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup5");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups5,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups5,
                        combinedSecurityFlags));
        // Group 5 is stored under INTEGERS[5].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[5],
                customFieldSecurityDescr);

        // CustomField Group 6:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup6");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups6,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups6,
                        combinedSecurityFlags));
        // Group 6 is stored under INTEGERS[6].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[6],
                customFieldSecurityDescr);

        // CustomField Group 7:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup7");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups7,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups7,
                        combinedSecurityFlags));
        // Group 7 is stored under INTEGERS[7].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[7],
                customFieldSecurityDescr);

        // CustomField Group 8:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup8");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups8,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups8,
                        combinedSecurityFlags));
        // Group 8 is stored under INTEGERS[8].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[8],
                customFieldSecurityDescr);

        // CustomField Group 9:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup9");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups9,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups9,
                        combinedSecurityFlags));
        // Group 9 is stored under INTEGERS[9].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[9],
                customFieldSecurityDescr);

        // CustomField Group 10:
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup10");
        customFieldSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewCustomFieldsGroups10,
                        combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditCustomFieldsGroups10,
                        combinedSecurityFlags));
        // Group 10 is stored under INTEGERS[10], the last key this method uses.
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[10],
                customFieldSecurityDescr);

        // The map always holds exactly ten descriptors, one for each group.
        return customFieldSecurityDescrs;

    }

    /**
     * @inheritDoc
     */
    protected Map buildCreationOperationSecurityDescriptors(
            SecurityControllerUtil.ReferencedObjectInfo objectInfo,
            CombinedSecurityFlags combinedSecurityFlags,
            MessageContext messageContext) {
        // Starts from the base descriptors for this container and adds the folder controllers'
        // descriptors to the same map.
        Map map = super.buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext);
        // The document folder controller is found through the registry and cast to its specific
        // type; if none is registered, it returns null and its descriptors are skipped.
        RoleBasedDocumentFolderSecurityController docFolderController = (RoleBasedDocumentFolderSecurityController) RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(DocumentFolder.class);
        if (docFolderController != null) {
            // putAll overwrites keys that are already present, so a document folder descriptor
            // replaces a base descriptor with the same key.
            map.putAll(docFolderController.buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext));
        }
        // The scope folder controller is looked up the same way and is likewise skipped when the
        // lookup returns null.
        RoleBasedScopeFolderSecurityController scopeFolderController = (RoleBasedScopeFolderSecurityController) RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(ScopeFolder.class);
        if (scopeFolderController != null) {
            // Merged last, so on any key collision the scope folder descriptor wins over both the
            // document folder and the base descriptors.
            map.putAll(scopeFolderController.buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext));
        }
        // Returns the map from the base call, now holding the merged entries.
        return map;
    }
}
