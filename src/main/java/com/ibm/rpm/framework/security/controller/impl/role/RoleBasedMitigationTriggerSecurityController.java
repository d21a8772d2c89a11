/*
 * Describes role-based access to MitigationTrigger containers. Only the description field gets a
 * mapping entry, and both that field and the container view operation are guarded by the
 * mitigation-factor view and edit flags rather than flags of their own, so a role's
 * mitigation-factor rights decide what it may see and change on triggers.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scopemanagement.containers.MitigationTrigger;

import java.util.Map;

class RoleBasedMitigationTriggerSecurityController extends
        RoleBasedContainerSecurityController
{

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass()
    {
        return MitigationTrigger.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("description", this.getContainerClass());
        // One-element arrays: the single view flag is needed to read description, and the single
        // edit flag to write it.
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewMitigationFactors };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                SecurityFlags.ROLE.CanEditMitigationFactors };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected ViewOperationMappingEntry generateViewOperationMappingEntry()
    {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(this.getContainerClass());
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewMitigationFactors;
        return viewEntry;
    }

}
