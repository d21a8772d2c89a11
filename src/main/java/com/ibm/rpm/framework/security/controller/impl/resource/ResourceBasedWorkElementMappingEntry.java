package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * This is a custom mapping class for WorkElement. Reading is always allowed. Writing is checked
 * against the first write flag only when the stored element is published to a template and the
 * published value of the given element is not ToTemplate; otherwise writing is allowed.
 */
class ResourceBasedWorkElementMappingEntry extends FieldMappingEntry
{
    public ResourceBasedWorkElementMappingEntry(String fieldName, Class container)
    {
        super(fieldName,container);
    }
    
    /**
     * Reads are never restricted by this entry, whatever flags are passed in.
     */
    public SecurityValidationResult canRead(RPMObject object,CombinedSecurityFlags securityFlags,MessageContext context)
    {
        return SecurityValidationResult.TRUE_RESULT;
    }
    
    public SecurityValidationResult canWrite(RPMObject object,CombinedSecurityFlags securityFlags,MessageContext context)
    {
        // Without write flags the entry gives no verdict and returns UNDEFINED rather than TRUE.
        if(this.canWriteSecurityFlags!=null)
        {
            // The cast assumes this entry is registered only for WorkElement containers; any other
            // object throws ClassCastException.
            WorkElement workElement = (WorkElement) object;
            ProjectPublishedType publishedStatus = SecurityControllerUtil.loadWorkElementPublishedType(
                    workElement,context);
            // The published state is read from storage, not from the incoming object. A null
            // status means no check is applied and the write is allowed.
            if (publishedStatus != null && publishedStatus == ProjectPublishedType.ToTemplate)
            {
                // the stored element is published to a template; unless the published
                // value stays ToTemplate, the write is checked against the first flag
                if (workElement.getPublished() != ProjectPublishedType.ToTemplate)
                    return SecurityControllerUtil.calculateFlagResult(
                            canWriteSecurityFlags[0],securityFlags,getEditErrorMessage(),
                            object.getClass());
            }
            // Reached when the stored element is not published to a template, or when the incoming
            // value stays ToTemplate.
            return SecurityValidationResult.TRUE_RESULT;
        }
        else
            return SecurityValidationResult.UNDEFINED_RESULT;
            
    }
}
