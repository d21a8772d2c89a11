/*
 * Decides whether the current role may create notes and minutes, consulting the note/minute
 * creation flag only once the breakdown flag is granted. canPerform checks a concrete object and
 * returns either the flag's result or a formatted refusal.
 * buildCreationOperationSecurityDescriptors publishes that rule as a single descriptor, keyed by
 * this entry's name, into the caller's map. The entry holds no state beyond what it inherits, and
 * the two methods can be called in either order.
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
 * Used at the creation of notes and minutes
 */
class RoleBasedCreateNoteMinutesMappingEntry extends CreationOperationMappingEntry {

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
    public RoleBasedCreateNoteMinutesMappingEntry(String name, Class container, Class children) {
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
         * The breakdown flag must be set before the note/minute creation flag is considered.
         */
        if (SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdown, flags)) {
        	// Reached only with breakdown granted. From here the note/minute flag alone decides,
        	// and the error message and class are passed so a refusal can mention the type.
        	return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanCreateNoteMinutes, flags,
                    this.getErrorMessage(), object.getClass());
        }
        // Only reached when breakdown is missing, because the branch above returns first. The {0}
        // in the error pattern receives the object's short class name, so the object must not be
        // null.
        return SecurityValidationResult.makeFalseResult(MessageFormat.format(this.getErrorMessage(),
				new Object[] {
					StringUtil.getShortClassName(object.getClass())
				}));
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry#
     *      buildCreationOperationSecurityDescriptors(
     *      java.util.Map, SecurityControllerUtil.ReferencedObjectInfo, CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs,
                                                          SecurityControllerUtil.ReferencedObjectInfo container,
                                                          CombinedSecurityFlags flags, MessageContext msgContext) {

        OperationSecurityDescriptor objOperationDesc = new OperationSecurityDescriptor();

        // This inherited field holds the operation name passed to the constructor, and it becomes
        // the map key below.
        objOperationDesc.setName(this.name);
        // Both flags must be true. Because && short-circuits, the note/minute flag is skipped when
        // breakdown is false, which matches the order canPerform checks them in.
        objOperationDesc.setCanPerform(
                SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdown, flags)
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateNoteMinutes, flags));

        // An existing descriptor under the same name in the caller's map is overwritten, not
        // duplicated.
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
    }
}
