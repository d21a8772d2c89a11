/*
 * Decides whether the current role may create a document, with the document-creation flag
 * considered only once the breakdown flag is granted. canPerform answers for one concrete object
 * and returns a SecurityValidationResult. buildCreationOperationSecurityDescriptors reports the
 * same two-flag rule ahead of time as one descriptor in a map the caller supplies. Both methods
 * read only the combined flags passed in and the name and error message inherited from
 * CreationOperationMappingEntry, so they keep no state of their own between calls.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.text.MessageFormat;
import java.util.Map;

/**
 * Used at the creation of documents
 */
class RoleBasedCreateDocumentsMappingEntry extends CreationOperationMappingEntry {

    /**
     * Constructor.
     *
     * @param name
     *            the name of the operations that is mapped by this entry
     * @param container
     *            the container.
     * @param children
     *            the type of the children.
     */
    public RoleBasedCreateDocumentsMappingEntry(String name, Class container, Class children) {
        super(name, container, children);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry#canPerform(com.ibm.rpm.framework.RPMObject,
     * com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canPerform(RPMObject object, CombinedSecurityFlags flags,
                                               MessageContext messageContext) {
        /*
         * The breakdown flag must be set before the document creation flag is considered.
         */
        if (SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdown, flags)) {
            // With breakdown granted, the outcome rests entirely on the document-creation flag.
            // The error message and the object's class are handed on so that a refusal can refer
            // to the type.
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanCreateDocuments, flags, this.getErrorMessage(),
                    object.getClass());
        } else {
            // Without breakdown, the document flag is never consulted. MessageFormat fills a {0}
            // in the message pattern with the class name minus its package; a pattern without {0}
            // is returned as it stands. The object must be non-null because getClass is called on
            // it.
            return SecurityValidationResult.makeFalseResult(MessageFormat.format(this.getErrorMessage(), 
                    new Object[] {
                            StringUtil.getShortClassName(object.getClass())
                    }));
        }
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry#
     *      buildCreationOperationSecurityDescriptors(
     *      java.util.Map, SecurityControllerUtil.ReferencedObjectInfo, CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void buildCreationOperationSecurityDescriptors(
            Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo container,
            CombinedSecurityFlags flags,
            MessageContext msgContext) {
    	
    	OperationSecurityDescriptor objOperationDesc = new OperationSecurityDescriptor();

        // The name is the operation name given to the constructor, so it becomes this descriptor's
        // key in the map.
        objOperationDesc.setName(this.name);
        // The && short-circuits, so the document flag is only evaluated when breakdown is true.
        // The result is the same rule canPerform applies, which keeps the preview and the real
        // check in agreement.
        objOperationDesc.setCanPerform(
                SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdown, flags)
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateDocuments, flags));

        // put replaces any descriptor already stored under this name in the caller's map.
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
    }
}
