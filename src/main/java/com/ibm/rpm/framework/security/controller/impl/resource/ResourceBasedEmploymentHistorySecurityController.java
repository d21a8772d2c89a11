/*
 * Security controller for EmploymentHistory containers in the resource-based family. It supplies
 * three kinds of mapping: per-field entries built from ResourceBasedEmploymentHistoryMappingEntry
 * for eight fields, a deletion entry, and a view entry. All three pick a flag by comparing the
 * parent Resource's ID with the current user's ID. A match picks a personal-background flag;
 * otherwise a resource-background flag is picked, and it is passed to
 * SecurityControllerUtil.calculateFlagResult. Deletion is judged with the edit flags and viewing
 * with the view flags. Any parent that is not a Resource yields UNDEFINED_RESULT.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

class ResourceBasedEmploymentHistorySecurityController extends ResourceBasedContainerSecurityController
{

    /** @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass() */
    public Class getContainerClass()
    {
        return EmploymentHistory.class;
    }

    /** @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#generateDeletionOperationMappingEntry() */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry()
    {
        // Deleting a history record has no flag of its own. It is allowed or refused by the same
        // CanEditPersonalBackground or CanEditResourceBackground flags that govern writing its
        // fields.
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
                getContainerClass())
        {

            /** @see com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry#canPerform(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext) */
            public SecurityValidationResult canPerform(RPMObject rpmObject,
                    CombinedSecurityFlags securityFlags, MessageContext messageContext)
            {
                // The parent comes from loadParent with the message context, as in the field
                // entries. The view entry below reads getParent directly instead.
                RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
                if (parent instanceof Resource)
                {
                    //if the user checks his own profile
                    if (parent.getID().equals(messageContext.getUser().getID()))
                    {
                        return SecurityControllerUtil.calculateFlagResult(
                                SecurityFlags.RESOURCE.CanEditPersonalBackground, securityFlags,
                                getErrorMessage(), rpmObject.getClass());
                    }
                    return SecurityControllerUtil.calculateFlagResult(
                            SecurityFlags.RESOURCE.CanEditResourceBackground, securityFlags,
                            getErrorMessage(), rpmObject.getClass());
                }
                // Non-Resource parents, including a null parent, give UNDEFINED_RESULT.
                return SecurityValidationResult.UNDEFINED_RESULT;
            }
        };

        return deletionEntry;
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#generateFieldMappingEntries(java.util.Map)
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // The superclass version is not called, so the only names this method adds are these eight
        // fields, all sharing the same background rule. A name put twice would keep only the later
        // entry.
        ResourceBasedEmploymentHistoryMappingEntry fieldInfo = null;

        fieldInfo = new ResourceBasedEmploymentHistoryMappingEntry("title", getContainerClass());        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEmploymentHistoryMappingEntry("startDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEmploymentHistoryMappingEntry("company", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEmploymentHistoryMappingEntry("endDate", getContainerClass());    
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEmploymentHistoryMappingEntry("responsibilities", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEmploymentHistoryMappingEntry("salary", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEmploymentHistoryMappingEntry("description", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedEmploymentHistoryMappingEntry("location", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Generates the ViewOperationMappingEntry for containers.
     * 
     * @return the entry
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry()
    {
        // Viewing a record uses the view flags with the same self-versus-other choice. The parent
        // comes from getParent on the object, so whatever parent the object already holds decides
        // the result.
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass())
        {
            /** @see com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry#canPerform(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext) */
            public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                    MessageContext messageContext)
            {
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
