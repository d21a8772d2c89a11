/*
 * Builds the role-based security rules for generic documents: which child objects may be created
 * beneath one and under which role flag, how a delete request is judged, which document fields
 * need a role flag to be read or written, which named operations need which flag, and the view and
 * edit rights for ten custom field groups. Each doGenerate method first calls the superclass
 * version and then puts its own entries into the same map, so an entry stored under a key the
 * superclass already used replaces the inherited one. The deletion entry reads back the "deleted"
 * field entry through getFieldMappingEntries, so that field map must hold that key whenever a
 * deletion is checked.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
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

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends RoleBasedDocumentElementSecurityController; every entry built here names GenericDocument
 * as its container class through getContainerClass.
 */
class RoleBasedGenericDocumentSecurityController extends RoleBasedDocumentElementSecurityController {

    public Class getContainerClass() {
        return GenericDocument.class;
    }

    /**
     * Creation entries are keyed by the child class, so a later put for the same class replaces an
     * earlier one; four child classes are registered here after the inherited ones.
     */
    protected void doGenerateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.doGenerateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;
        //creation of AttributeAssignment
        creationInfo =
                new CreationOperationMappingEntry("create attribute assignments",
                        getContainerClass(),
                        AttributeAssignment.class);
        // Only the attribute assignment entry gets a flag in this method; the other three use
        // role-based entry subclasses and have no securityFlag set here.
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveAttributes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
        //creation of AbstractDocument
        creationInfo =
                new RoleBasedCreateDocumentsMappingEntry("create documents", getContainerClass(),
                        AbstractDocument.class);
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
        //create Document Folder
        creationInfo =
                new RoleBasedCreateDocumentFolderMappingEntry("create documents folders", getContainerClass(),
                        DocumentFolder.class);
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
        //creation of NoteMinutes
        creationInfo =
                new RoleBasedCreateNoteMinutesMappingEntry("create note/minutes", getContainerClass(),
                        NoteMinutes.class);
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    /**
     * Builds one deletion entry whose canPerform picks a rule from the object's deleted state: an
     * object already marked deleted needs CanPermanentlyDeleteDocuments, while any other object is
     * judged exactly as a write to its "deleted" field would be, through the field entry
     * registered in doGenerateFieldMappingEntries with CanDelete and CanDeletePublicDocuments.
     */
    protected DeletionOperationMappingEntry doGenerateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass()) {
            public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
                // The field entry is looked up on every call rather than once at construction, so
                // it sees whatever "deleted" entry the field map holds at that time; the code
                // relies on that key being present and on its value being a FieldMappingEntry.
                if (rpmObject.getDeleted()) {
                    // the object will be permanently deleted
                    return SecurityControllerUtil.calculateFlagResult(
                            SecurityFlags.ROLE.CanPermanentlyDeleteDocuments, securityFlags,
                            "Permanently Delete DocumentElement", rpmObject.getClass());
                } else {
                    // check delete/ delete public document security flags
                    return ((FieldMappingEntry) RoleBasedGenericDocumentSecurityController.this.getFieldMappingEntries().get("deleted")).canWrite(rpmObject, securityFlags, messageContext);
                }
            }
        };
        return deletionEntry;
    }

    /**
     * Field entries are keyed by field name; fields with no flags assigned below are still
     * registered under their names even though this method attaches no role flag to them.
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap) {
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        //read/edit
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        // Writing the children field requires CanBreakdown; no read flag is set, so only the write
        // side is gated here.
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanBreakdown};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read attachment
        fieldInfo = new FieldMappingEntry("hasAttachment", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read/edit
        fieldInfo = new RoleBasedDocumentElementDeletedMappingEntry("deleted", getContainerClass());
        // Two write flags are handed to the deleted-field subclass, and the deletion entry above
        // reaches this same object for deletes that are not permanent.
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanDelete, SecurityFlags.ROLE.CanDeletePublicDocuments};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // read workflow processes running ( no security flag )
        fieldInfo = new FieldMappingEntry("workflowProcessesRunning", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read/edit
        fieldInfo = new RoleBasedDocumentPropertiesMappingEntry("elementSecurityType", getContainerClass());
        // Element security type uses separate flags for reading and writing, so a role may be
        // allowed to view the setting without being allowed to change it.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewElementSecurity};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditElementSecurity};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read parent sorting rank( no security flag )
        fieldInfo = new FieldMappingEntry("parentSortingRank", getContainerClass());
        // From here through documentBlobDetails most entries are plain FieldMappingEntry objects
        // with no flags, like parentSortingRank; the exceptions are statusUpdates,
        // visibleAtParent, locked and attributeAssignments.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read last updated(no security flag)
        fieldInfo = new FieldMappingEntry("lastUpdated", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read Host name( no security flag )
        fieldInfo = new FieldMappingEntry("hostName", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read DocumentStatus(no security flag)
        fieldInfo = new FieldMappingEntry("documentStatus", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // read document size ( no security flag )
        fieldInfo = new FieldMappingEntry("documentSize", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read template sorting rank ( no security flag )
        fieldInfo = new FieldMappingEntry("templateSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read wbs sorting rank( no security flag )
        fieldInfo = new FieldMappingEntry("wbsSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read creation date( no security flag )
        fieldInfo = new FieldMappingEntry("creationDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // read  DocumentCompressedSize ( no security flag )
        fieldInfo = new FieldMappingEntry("documentCompressedSize", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read author ( no security flag )
        fieldInfo = new FieldMappingEntry("author", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read collaboration date ( no security flag )
        fieldInfo = new FieldMappingEntry("workflowCollaborationDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read workflow process available ( no security flag )
        fieldInfo = new FieldMappingEntry("workflowProcessesAvailable", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // read checkout folder ( no security flag )
        fieldInfo = new FieldMappingEntry("checkoutFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read custom field assignments
        fieldInfo = new FieldMappingEntry("customFieldAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // read last checked out by ( no security flag )
        fieldInfo = new FieldMappingEntry("lastCheckedOutBy", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read statusUpdates
        fieldInfo = new RoleBasedDocumentPropertiesMappingEntry("statusUpdates", getContainerClass());
        // statusUpdates uses the document properties subclass but gets no flags here, unlike the
        // other properties entries such as elementSecurityType and visibleAtParent.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //edit VisibleAtParent
        fieldInfo = new RoleBasedDocumentPropertiesMappingEntry("visibleAtParent", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewVisibleAtParent};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditVisibleAtParent};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //edit Document Element locked
        fieldInfo = new RoleBasedDocumentElementLockedMappingEntry("locked", getContainerClass());
        // The locked field receives CanLockUnlock and CanUnlockAnyDocuments as write flags, in
        // that order; the separate unlock operation below checks CanUnlockAny instead.
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanLockUnlock, SecurityFlags.ROLE.CanUnlockAnyDocuments};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //edit/read
        fieldInfo = new RoleBasedDocumentPropertiesMappingEntry("attributeAssignments", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewAttributes};
        // Writing attributeAssignments needs the same CanAddRemoveAttributes flag as creating an
        // AttributeAssignment child in doGenerateCreationOperationMappingEntries.
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanAddRemoveAttributes};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        //read  Document Blob Details
        fieldInfo = new FieldMappingEntry("documentBlobDetails", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Operation entries are keyed by name, so callers must use the exact strings below, including
     * the capital D in the lock and unlock names.
     */
    protected void doGenerateOperationMappingEntries(Map mappingEntryMap) {
        super.doGenerateOperationMappingEntries(mappingEntryMap);
        OperationMappingEntry operationInfo = null;
        //view document properties
        operationInfo = new OperationMappingEntry("view document properties", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanViewDocumentProperties;
        mappingEntryMap.put(operationInfo.name, operationInfo);
        //lock document
        operationInfo = new OperationMappingEntry("lock Document", getContainerClass());
        // Locking is a plain entry with only CanLockUnlock set; unlocking below sets the same flag
        // but also demands CanUnlockAny.
        operationInfo.securityFlag = SecurityFlags.ROLE.CanLockUnlock;
        mappingEntryMap.put(operationInfo.name, operationInfo);
        //unlock document
        operationInfo = new OperationMappingEntry("unlock Document", getContainerClass()) {
            // Unlocking needs two flags at once: for example, a role holding CanLockUnlock but not
            // CanUnlockAny fails the second check and gets a false result whose message is the
            // entry's error message formatted with the object's short class name.
            public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {

                if (SecurityControllerUtil.calculateFlagValue(this.securityFlag, securityFlags)
                        && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanUnlockAny, securityFlags)) {
                    return SecurityValidationResult.TRUE_RESULT;
                } else {
                    return SecurityValidationResult.makeFalseResult(MessageFormat.format(getErrorMessage(), new Object[]{StringUtil.getShortClassName(rpmObject.getClass())}));
                }
            }
        };
        // This assignment runs after the anonymous class is created, but canPerform reads
        // this.securityFlag only when it is called, so the first check sees CanLockUnlock.
        operationInfo.securityFlag = SecurityFlags.ROLE.CanLockUnlock;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

    /**
     * Returns a fresh map on each call with one descriptor per custom field group, keyed by
     * SecuredFields.INTEGERS[n] for groups 1 to 10; index 0 is never used as a key. View and edit
     * are computed independently from the combined flags, so each group's two rights depend only
     * on its own pair of flags.
     */
    protected Map buildCustomFieldSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        Map customFieldSecurityDescrs = new HashMap();
        FieldSecurityDescriptor customFieldSecurityDescr = null;
        // A new descriptor is created for each group so the map holds ten distinct objects;
        // reusing one would leave every key pointing at the last group's values.
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup1");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups1, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups1, combinedSecurityFlags));
        // The array index matches the group number in the name, e.g. CustomFieldGroup1 is stored
        // under SecuredFields.INTEGERS[1].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[1], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup2");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups2, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups2, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[2], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup3");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups3, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups3, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[3], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup4");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups4, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups4, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[4], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup5");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups5, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups5, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[5], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup6");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups6, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups6, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[6], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup7");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups7, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups7, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[7], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup8");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups8, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups8, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[8], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup9");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups9, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups9, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[9], customFieldSecurityDescr);
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup10");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups10, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups10, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[10], customFieldSecurityDescr);
        // The map always holds ten entries whatever flags are set; false view or edit values are
        // stored, not omitted.
        return customFieldSecurityDescrs;
    }

}
