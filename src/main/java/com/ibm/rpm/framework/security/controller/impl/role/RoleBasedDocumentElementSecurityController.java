/*
 * Defines role based security for DocumentElement containers on top of the super-flag controller,
 * using AllDocumentPermissionsGranted as the super flag. Field and operation entries are first
 * generated by the parent, then added or replaced here in a shared map keyed by entry name. Of the
 * fields listed here, only name carries a write flag, CanRename; the others are registered with no
 * flags set. The save as and checkout or checkout to operations are tied to CanSaveAs and
 * CanCheckOutOrCheckOutTo, and the dedicated check-out entry reuses CanCheckOutOrCheckOutTo.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CheckOutOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;

import java.util.Map;

/**
 * Role based security controller for containers of
 *         type <code>DocumentElement</code>.
 */
class RoleBasedDocumentElementSecurityController
        extends RoleBasedContainerSecurityControllerWithSuperFlag
{

    public Class getContainerClass()
    {
        return DocumentElement.class;
    }

    /**
     * Declared final, so subclasses cannot replace the super flag used for documents.
     */
    protected final Integer getSuperFlag()
    {
        return SecurityFlags.ROLE.AllDocumentPermissionsGranted;
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedContainerSecurityControllerWithSuperFlag#doGenerateFieldMappingEntries(java.util.Map)
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent entries go in first. Any put below that uses a name the parent already added
        // replaces the parent's entry, because Map.put overwrites an existing key.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("templateSortingRank",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("containingProject",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("resourceAssignments",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("externalParent",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("name",getContainerClass()) ;
        // A one-element array, so writing name is checked against CanRename alone.
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanRename};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("documentRank",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("assignedResources",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("wbsSortingRank",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("parentSortingRank",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("children",getContainerClass()) ;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

   }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedContainerSecurityControllerWithSuperFlag#doGenerateOperationMappingEntries(java.util.Map)
     */
    protected void doGenerateOperationMappingEntries(Map mappingEntryMap)
    {
        super.doGenerateOperationMappingEntries(mappingEntryMap);
        // operationInfo.name becomes the map key, so this literal, spaces included, is what
        // identifies the operation in the map.
        OperationMappingEntry operationInfo = new OperationMappingEntry("save as", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanSaveAs;
        mappingEntryMap.put(operationInfo.name, operationInfo);
        // The variable is reused but a new entry object is created, so the save as entry already
        // stored in the map stays unchanged.
        operationInfo = new OperationMappingEntry("checkout or checkout to", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanCheckOutOrCheckOutTo;
        mappingEntryMap.put(operationInfo.name, operationInfo);
   }

    protected CheckOutOperationMappingEntry doGenerateCheckOutOperationMappingEntry()
    {
        // Creates a new entry on each call with the same flag as the checkout or checkout to
        // operation, which keeps both check-out paths under one permission.
        CheckOutOperationMappingEntry checkOutEntry = new CheckOutOperationMappingEntry(getContainerClass());
        checkOutEntry.securityFlag = SecurityFlags.ROLE.CanCheckOutOrCheckOutTo;
        return checkOutEntry;
    }

}
