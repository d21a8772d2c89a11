/*
 * Sets the security rules for pool domain containers: creating and deleting a pool domain, and
 * writing its description, poolDomains and name fields, all hinge on the one
 * CanEditLocationPoolDomains flag. The generate methods fill maps handed in by the caller, keyed
 * by child class or field name, or return the deletion entry.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedPoolDomainSecurityController extends ResourceBasedContainerSecurityController {
    /**
     * One array instance is shared by all three field entries below, so changing its contents
     * changes the write rule for every one of them.
     */
    protected Integer[] writeSecurityFlags = new Integer[] { SecurityFlags.RESOURCE.CanEditLocationPoolDomains };

    public Class getContainerClass() {
        return PoolDomain.class;
    }

    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Runs first so that any entry the superclass stores under PoolDomain.class is replaced by
        // the put below, since Map.put keeps the later value for an equal key.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;
        creationInfo = new CreationOperationMappingEntry("create pool domain", this.getContainerClass(), PoolDomain.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationPoolDomains;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(this.getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditLocationPoolDomains;
        return deletionEntry;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("description", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("poolDomains", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("name", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
