package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

/**
 * Controller for GeographicalAssignment. View, delete and the single "geographical" field are each
 * decided by whether the parent Resource is the current user.
 */
class ResourceBasedGeographicalAssignmentSecurityController extends
        ResourceBasedContainerSecurityController {
    
    /**
     * Retrieves the relevant container class to this security controller
     * 
     * @return the relevant container class
     */
    public Class getContainerClass() {
        return GeographicalAssignment.class;
    }


    /**
     * Creates an operation mapping entry for containers removal operations and returns it
     * 
     * @return the generated mapping entry
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        
        DeletionOperationMappingEntry deletionEntry =
                new DeletionOperationMappingEntry(getContainerClass()) {
                    /**
                     * Checks if given container can be removed with this operation, depending on
                     * whether its parent resource is the current user
                     * 
                     * @param rpmObject
                     *            the container for which the operation is checked
                     * @param securityFlags
                     *            the relevant security flags for the operation
                     * @param messageContext
                     *            the message context in which this operation is performed
                     * @return security result that represents the answer to the "can operation"
                     *         question
                     */
                public SecurityValidationResult canPerform(RPMObject rpmObject,
                                                       CombinedSecurityFlags securityFlags,
                                                       MessageContext messageContext) {
                        // The parent is loaded via the message context, unlike the view check
                        // below, which reads rpmObject.getParent() directly.
                        RPMObject parent =
                            SecurityControllerUtil.loadParent(messageContext, rpmObject);
                        if (parent instanceof Resource) {
                            // Unlike the field and view checks, there is no null guard here. A
                            // Resource parent with a null ID throws NullPointerException instead
                            // of falling back to the resource-wide flag.
                            if (parent.getID().equals(messageContext.getUser().getID())) {
                                // Deleting an assignment uses the Edit flags. There is no separate
                                // delete flag for geographical assignments.
                                return SecurityControllerUtil.calculateFlagResult(
                                                                SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical,
                                                                securityFlags, getErrorMessage(), rpmObject.getClass());

                            } else {
                                return SecurityControllerUtil.calculateFlagResult(
                                                                SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical,
                                                                securityFlags, getErrorMessage(), rpmObject.getClass());
                            }
                        }
                        // A non-Resource or null parent gives UNDEFINED_RESULT.
                        return SecurityValidationResult.UNDEFINED_RESULT;
                    }
                };
        
        return deletionEntry;
    }

    
    /**
     * Populates in the given map (belongs to the main controller of this one) the mapping entries
     * related to this container
     * 
     * @param mappingEntryMap
     *            the given mapping entries table
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The superclass is not called. "geographical" is the only mapped field, and it uses the
        // resource-aware entry so that read/write follow the personal-versus-other rule.
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new ResourceBasedGeographicalAssignmentMappingEntry("geographical", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    
    /**
     * Creates an operation mapping entry for containers view operations and returns it
     * 
     * @return the generated mapping entry
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry =
                new ViewOperationMappingEntry(getContainerClass()) {
                    /**
                     * Checks if given container can be viewed with this operation, depending on
                     * whether its parent resource is the current user
                     * 
                     * @param rpmObject
                     *            the container for which the operation is checked
                     * @param securityFlags
                     *            the relevant security flags for the operation
                     * @param messageContext
                     *            the message context in which this operation is performed
                     * @return security result that represents the answer of the "can operation"
                     *         question
                     */
                    public SecurityValidationResult canPerform(RPMObject rpmObject,
                                                           CombinedSecurityFlags securityFlags,
                                                           MessageContext messageContext) {
                        // This uses the parent already set on the object without loading it. If
                        // the parent is not populated, the check returns UNDEFINED_RESULT instead
                        // of a flag decision.
                        RPMObject parent = rpmObject.getParent();
                        if (parent instanceof Resource) {
                            // A null parent ID is treated as "not the current user", so the
                            // resource-wide view flag applies.
                            if ((parent.getID() != null)
                                    && (messageContext.getUser().getID().equals(parent.getID()))) {
                                return SecurityControllerUtil.calculateFlagResult(
                                                                SecurityFlags.RESOURCE.CanViewPersonalOrganizationGroupGeographical,
                                                                securityFlags, getErrorMessage(), rpmObject.getClass());
                            } else {
                                return SecurityControllerUtil.calculateFlagResult(
                                                                SecurityFlags.RESOURCE.CanViewResourceOrganizationGroupGeographical,
                                                                securityFlags, getErrorMessage(), rpmObject.getClass());
                            }
                        }
                        return SecurityValidationResult.UNDEFINED_RESULT;
                    }
                };
        
        return viewEntry;
    }
}
