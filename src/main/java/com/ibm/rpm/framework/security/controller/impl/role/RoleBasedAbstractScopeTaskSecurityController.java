/*
 * Adds role-based rules for AbstractScopeTask containers on top of those inherited from
 * RoleBasedScopeElementSecurityController. Both generator methods call super first and then put
 * their own entries, so an entry here whose key matches an inherited one replaces it. Creating
 * AttributeAssignment children and writing the attributeAssignments field are gated by the same
 * CanAddRemoveAttributes flag, which keeps both ways of adding attributes consistent.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;

import java.util.Map;

class RoleBasedAbstractScopeTaskSecurityController extends RoleBasedScopeElementSecurityController {

    public Class getContainerClass() {
        return AbstractScopeTask.class;
    }

    /**
     * The creation entry is keyed by AttributeAssignment.class, so it replaces any inherited
     * creation rule for that child type.
     */
    protected void doGenerateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.doGenerateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;

        //  create attribute assignments
        creationInfo = new CreationOperationMappingEntry("create attribute assignments", getContainerClass(),
                                                         AttributeAssignment.class);

        //  use the specific add/remove attributes flag to allow/disallow the create action
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveAttributes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    /**
     * Field entries are keyed by name, and the fieldInfo variable is reused, so each entry's flags
     * must be set before the variable moves on to the next field.
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap) {
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        //  register transferedUnderWbsRoot
        fieldInfo = new FieldMappingEntry("transferedUnderWbsRoot", getContainerClass());
        // transferedUnderWbsRoot is registered with no read or write flags set here. The same is
        // true for rtfAssignments, wbsFinancials and mandatory.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register closedByName
        fieldInfo = new FieldMappingEntry("closedByName", getContainerClass());

        // closedByName and closedByDate share CanViewClosedBy and CanEditClosedBy, so both parts
        // of the closing record are gated together.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewClosedBy
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditClosedBy
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register referenceNumber
        fieldInfo = new FieldMappingEntry("referenceNumber", getContainerClass());

        // Only a read flag is assigned for referenceNumber, and this method sets no write flags
        // for it.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewReferenceNumber
                };

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register proposedByDate
        fieldInfo = new FieldMappingEntry("proposedByDate", getContainerClass());

        // proposedByDate and proposedByName share the ProposedBy view and edit flags, in the same
        // way as the closedBy pair.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewProposedBy
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditProposedBy
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register rtfAssignments
        fieldInfo = new FieldMappingEntry("rtfAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register wbsFinancials
        fieldInfo = new FieldMappingEntry("wbsFinancials", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register priority
        fieldInfo = new FieldMappingEntry("priority", getContainerClass());

        // priority gets separate view and edit flags, so read access and write access can be
        // granted independently.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewPriority
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditPriority
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register proposedByName
        fieldInfo = new FieldMappingEntry("proposedByName", getContainerClass());

        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewProposedBy
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditProposedBy
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register attributeAssignments
        fieldInfo = new FieldMappingEntry("attributeAssignments", getContainerClass());

        // Reading attributeAssignments needs CanViewAttributes, and writing needs
        // CanAddRemoveAttributes, as the comment below explains.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewAttributes
                };

        //  use the specific add/remove attributes flag to allow/disallow the write
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanAddRemoveAttributes
                };

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register closedByDate
        fieldInfo = new FieldMappingEntry("closedByDate", getContainerClass());

        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewClosedBy
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditClosedBy
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register mandatory
        fieldInfo = new FieldMappingEntry("mandatory", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
