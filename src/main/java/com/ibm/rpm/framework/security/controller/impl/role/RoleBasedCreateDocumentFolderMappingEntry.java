/*
 * Guards creation of documents and folders with two role flags: CanBreakdown must be set, and then
 * CanCreateDocumentsFolders decides. canPerform applies these checks in that order, and
 * buildCreationOperationSecurityDescriptors reports the same combination as a single descriptor.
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

class RoleBasedCreateDocumentFolderMappingEntry extends CreationOperationMappingEntry {

    public RoleBasedCreateDocumentFolderMappingEntry(String operationName, Class container, Class childrenClass) {
        super(operationName, container, childrenClass);
    }
    
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        // CanBreakdown is checked first; when it is unset the answer is false whatever
        // CanCreateDocumentsFolders holds.
        if (SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdown, combinedSecurityFlags)) {
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanCreateDocumentsFolders, combinedSecurityFlags, getErrorMessage(), rpmObject.getClass());
        } else {
            // The short class name of the object fills the {0} placeholder of the error message
            // template.
            Object[] args = new Object[]{StringUtil.getShortClassName(rpmObject.getClass())};
            return SecurityValidationResult.makeFalseResult(MessageFormat.format(getErrorMessage(), args));
        }
    }
    
    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        OperationSecurityDescriptor operationSecurityDescr = new OperationSecurityDescriptor();
        // Keyed by the inherited operation name, so it replaces any descriptor already stored
        // under that name.
        operationSecurityDescr.setName(name);
        // Mirrors canPerform as a plain boolean; for example, CanBreakdown false and
        // CanCreateDocumentsFolders true gives false.
        operationSecurityDescr.setCanPerform(
            SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdown, combinedSecurityFlags)
           && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateDocumentsFolders, combinedSecurityFlags));
        creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
    }
}
