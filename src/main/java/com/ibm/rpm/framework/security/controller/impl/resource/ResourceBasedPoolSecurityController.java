/*
 * Sets the security rules for pool containers. Creating a child pool needs CanCreateResourcePools,
 * creating resources inside a pool needs CanCreateResources, and deleting a pool needs
 * CanDeleteResourcePools. Of the 27 field entries, only name gets an explicit write flag
 * (CanEditPoolNames); the rest are registered as plain FieldMappingEntry objects. Every map is
 * keyed so that a later put replaces an earlier one with an equal key.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

class ResourceBasedPoolSecurityController extends ResourceBasedContainerSecurityController {

    public Class getContainerClass() {
        return Pool.class;
    }

    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Called before the puts below so that, for the Pool.class and Resource.class keys, this
        // class's entries replace any the superclass may have stored.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;
        // The map key is the child class, so a pool holds one creation rule per child type; a
        // second put for Pool.class would replace this one.
        creationInfo = new CreationOperationMappingEntry("create pool", this.getContainerClass(), Pool.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateResourcePools;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
        // Creating resources under a pool uses a different flag from creating sub-pools, and is
        // keyed by Resource.class so the two rules never collide.
        creationInfo = new CreationOperationMappingEntry("create resources", this.getContainerClass(), Resource.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateResources;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // Deletion is checked against the container class itself, Pool, not against a child class.
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(this.getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanDeleteResourcePools;
        return deletionEntry;
    }

    /**
     * Does not call the superclass, so only the entries put here come from this method; each is
     * keyed by field name, and a repeated name would leave only the last entry.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;
        // The fields below get no write flags here, so their checks rest on whatever a newly built
        // FieldMappingEntry carries.
        fieldInfo = new FieldMappingEntry("pools", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("fax", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("email", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("attributeAssignments", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("servicesSpecialized", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("industriesServed", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("address", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("telephone", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("companyBackground", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("publish", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("name", this.getContainerClass());
        // name is the one field here with its own write rule: a caller needs CanEditPoolNames to
        // change it. A fresh single-element array is built for it, so it shares nothing with other
        // entries.
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.RESOURCE.CanEditPoolNames };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("securityGroup", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("resourceAssignments", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("administrativeTasks", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("poolReferences", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("domain", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("clientCostCenter", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("ownership", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("organizationName", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("locationsServed", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("documentFolder", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("maskEmployeeInfo", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("servicesOffered", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("contactName", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("resources", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("productsExpertiseUsed", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("description", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
