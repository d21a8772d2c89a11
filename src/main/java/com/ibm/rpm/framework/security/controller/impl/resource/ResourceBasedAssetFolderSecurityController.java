/*
 * Adds a folders entry to the generic asset mapping for asset folders, reusing the inherited read
 * and write flag arrays.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedAssetFolderSecurityController extends ResourceBasedGenericAssetSecurityController {

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return AssetFolder.class;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;



        fieldInfo = new FieldMappingEntry("folders", getContainerClass());
            // Unlike most entries in these controllers, folders gets both canReadSecurityFlags and
            // canWriteSecurityFlags, so reading it is tied to flags as well as writing it.
            fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
            fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);


    }

}
