package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

/**
 * A specific FieldMappingEntry for ChargeCodeState fields that defers to
 * the security of a ChargeCode's state field.
 */
class RoleBasedChargeCodeStateSecurityMappingEntry extends FieldMappingEntry {

    /** the name of the ChargeCode class */
    private static final String CLASS_NAME =
            "com.ibm.rpm.financial.containers.ChargeCode";

    /** the ChargeCode class, loaded lazily */
    static Class chargeCodeClass;

    /**
     * Creates a new field mapping entry for a ChargeCodeState field.
     *
     * @param fieldName the name of the field
     * @param container the container that this field belongs to
     */
    public RoleBasedChargeCodeStateSecurityMappingEntry(String fieldName, Class container) {
        // No extra state is kept; reads and writes go through the charge code controller's "state"
        // field check.
        super(fieldName, container);
    }

    /**
     * Determines if the current user in the session can read this state.
     *
     * @param rpmObject the rpmObject to check the state for
     * @param combinedSecurityFlags security flags for the current session
     * @param messageContext the message context where the result can be added
     * @return SecurityValidationResult the result of the read check, UNDEFINED_RESULT when no charge code is available.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        // no owning charge code is resolved, so the check stays undefined
        RPMObject chargeCode = null;
        // chargeCode is always null here, so the instanceof test is always false and this method
        // always returns UNDEFINED_RESULT; the delegation branch is unreachable as written.
        if (chargeCode instanceof ChargeCode) {
            // If reached, the check is delegated to the ChargeCode container controller's "state"
            // field, so the state's rights would follow the charge code's category rules.
            ContainerSecurityController controller = RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(chargeCodeClass == null ?
                (chargeCodeClass = classForName(CLASS_NAME)) : chargeCodeClass);
            return controller.canRead(chargeCode, "state", combinedSecurityFlags, messageContext);
        } else {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }

    /**
     * Determines if the current user in the session can update this state.
     *
     * @param rpmObject the rpmObject to check the state for
     * @param combinedSecurityFlags security flags for the current session
     * @param messageContext the message context where the result can be added
     * @return SecurityValidationResult the result of the update check, UNDEFINED_RESULT when no charge code is available.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        // no owning charge code is resolved, so the check stays undefined
        RPMObject chargeCode = null;
        // As in canRead, chargeCode is always null, so this always returns UNDEFINED_RESULT.
        if (chargeCode instanceof ChargeCode) {
            ContainerSecurityController controller = RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(chargeCodeClass == null ?
                (chargeCodeClass = classForName(CLASS_NAME)) : chargeCodeClass);
            return controller.canWrite(chargeCode, "state", combinedSecurityFlags, messageContext);
        } else {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }

    /**
     * Loads a class by name.
     *
     * @param className the fully qualified class name
     * @return the loaded class
     * @throws NoClassDefFoundError if the class cannot be found
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
