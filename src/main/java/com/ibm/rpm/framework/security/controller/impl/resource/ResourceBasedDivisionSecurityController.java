/*
 * Specializes the generic client controller for Division containers. It registers a creation rule
 * under which new GenericClient children of a division require the
 * CanCreateClientCostCenterDivisionFolders resource flag. It also exposes the "clientCostCenters"
 * field. Both generators add to the entries the parent controller already produced.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedDivisionSecurityController extends ResourceBasedGenericClientSecurityController
{

    ResourceBasedDivisionSecurityController()
    {
        super();
    }

    public Class getContainerClass()
    {
        return Division.class;
    }

    protected void generateCreationOperationMappingEntries(Map mappingEntryMap)
    {
        super.generateCreationOperationMappingEntries(mappingEntryMap);

        CreationOperationMappingEntry creationInfo = null;
        creationInfo = new CreationOperationMappingEntry("create cost centers and folders",
                                                         getContainerClass(),
                                                         GenericClient.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateClientCostCenterDivisionFolders;
        // Creation entries are keyed by child class, not by name, so this replaces any parent
        // entry for GenericClient children.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        // No canWriteSecurityFlags are assigned here, so this entry keeps whatever the
        // FieldMappingEntry constructor leaves.
        fieldInfo = new FieldMappingEntry("clientCostCenters", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
