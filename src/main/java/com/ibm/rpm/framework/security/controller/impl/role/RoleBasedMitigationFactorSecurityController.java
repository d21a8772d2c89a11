/*
 * Describes role-based access to MitigationFactor containers for the controller base class, which
 * calls generateFieldMappingEntries to fill a map keyed by field name and
 * generateViewOperationMappingEntry to get the check for viewing a whole container. Four fields
 * (description, priority, mitigationCost and mitigationTriggers) all get the same view and edit
 * mitigation-factor flags. The view operation uses that same view flag, so one role permission
 * governs both seeing the object and reading its fields.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;

import java.util.Map;

class RoleBasedMitigationFactorSecurityController extends
        RoleBasedContainerSecurityController
{

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass()
    {
        return MitigationFactor.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#generateFieldMappingEntries(java.util.Map)
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        FieldMappingEntry fieldInfo = null;
        // The two arrays are built once and the same instances are assigned to every entry below,
        // so each field is governed by exactly one read flag and one write flag; changing an
        // element of either array would show in all four entries.
        Integer[] canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewMitigationFactors };
        Integer[] canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditMitigationFactors };
        fieldInfo = new FieldMappingEntry("description", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        // Keyed by fieldInfo.name, so an entry put later under the same name replaces this one.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("priority", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("mitigationCost", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("mitigationTriggers", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected ViewOperationMappingEntry generateViewOperationMappingEntry()
    {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(this.getContainerClass());
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewMitigationFactors;
        return viewEntry;
    }

}
