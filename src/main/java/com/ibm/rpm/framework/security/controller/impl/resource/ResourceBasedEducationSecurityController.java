/*
 * Security controller for Education containers in the resource-based family. Field checks go to
 * ResourceBasedEducationMappingEntry, one entry per education field. Reads and writes of each
 * listed field therefore follow the personal versus resource background rule, keyed on the parent
 * resource. Viewing a whole Education object is decided by an anonymous ViewOperationMappingEntry
 * that applies the same rule with the view flags. Unlike the security role controllers, this map
 * builder does not call the superclass version, so the only entries it adds are the six education
 * fields.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

class ResourceBasedEducationSecurityController extends ResourceBasedContainerSecurityController
{

    /** @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass() */
    public Class getContainerClass()
    {
        return Education.class;
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#generateFieldMappingEntries(java.util.Map)
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        FieldMappingEntry fieldInfo = null;

        // Every field gets the same entry type, so a change to the background rule belongs in
        // ResourceBasedEducationMappingEntry rather than here. Putting a name twice would keep
        // only the later entry.
        fieldInfo = new ResourceBasedEducationMappingEntry("honoursAwards", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEducationMappingEntry("specialization", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEducationMappingEntry("appointedDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEducationMappingEntry("degreeProgram", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEducationMappingEntry("certificationGraduateDate",
                getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEducationMappingEntry("organization", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Generates the ViewOperationMappingEntry for containers.
     * 
     * @return the entry
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry()
    {
        // The anonymous subclass overrides canPerform. Viewing an Education object then depends on
        // who owns the parent resource, instead of on ViewOperationMappingEntry's own canPerform.
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass())
        {
            /** @see com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry#canPerform(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext) */
            public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                    MessageContext messageContext)
            {
                // Here the parent is read straight from the object with getParent, whereas the
                // field entries get it through SecurityControllerUtil.loadParent. If getParent
                // returns null, the instanceof test fails and the result is UNDEFINED_RESULT.
                RPMObject parent = rpmObject.getParent();
                if (parent instanceof Resource)
                {
                    //if the user checks his own profile
                    if (parent.getID() != null && messageContext.getUser().getID().equals(parent.getID()))
                    {
                        return SecurityControllerUtil.calculateFlagResult(
                                SecurityFlags.RESOURCE.CanViewPersonalBackground, securityFlags,
                                getErrorMessage(), rpmObject.getClass());
                    }
                    return SecurityControllerUtil.calculateFlagResult(
                            SecurityFlags.RESOURCE.CanViewResourceBackground, securityFlags,
                            getErrorMessage(), rpmObject.getClass());
                }
                return SecurityValidationResult.UNDEFINED_RESULT;
            }
        };

        return viewEntry;
    }

}
