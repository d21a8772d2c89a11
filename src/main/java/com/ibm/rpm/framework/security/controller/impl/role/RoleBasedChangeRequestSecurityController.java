/*
 * Supplies the role-based security for change requests: it names the guarded container class and
 * builds view and edit descriptors for ten rich text fields. The container class is loaded by
 * reflection on first use and cached in a static field. buildRTFSecurityDescriptors creates one
 * FieldSecurityDescriptor per field, named RTF1 to RTF10. Each descriptor's view and edit rights
 * come from the matching pair of role flags, evaluated against the user's combined flags. Each
 * descriptor is stored under the SecuredFields.INTEGERS element whose index equals its number.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of change request's security controller
 * for role based security provider.
 */
class RoleBasedChangeRequestSecurityController extends RoleBasedAbstractRequestSecurityController {

    /** the name of the ChangeRequest class */
    private static final String CLASS_NAME =
            "com.ibm.rpm.scopemanagement.containers.ChangeRequest";

    /** the ChangeRequest class, loaded lazily */
    static Class changeRequestClass;

    public Class getContainerClass() {
        // Only a call that finds the field null loads the class, and the static cache is shared by
        // every instance of this controller.
        if (changeRequestClass == null) {
            // If the class cannot be found, classForName throws NoClassDefFoundError and the field
            // stays null, so a later call tries again.
            changeRequestClass = classForName(CLASS_NAME);
        }
        return changeRequestClass;
    }

    /**
     * Builds the security descriptors for the change request's rtf
     * fields.
     *
     * @param objectInfo the rpmObject info of the object to build the profile for
     * @param combinedSecurityFlags the role security flags of the user
     * @param messageContext the message context
     * @return a map containing security descriptors for the rtf fields
     */
    protected Map buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        // A new map is built on each call, keyed by the SecuredFields.INTEGERS elements and
        // holding one descriptor per rich text field.
        Map rtfSecurityDescrs = new HashMap();
        FieldSecurityDescriptor rtfSecurityDescr = null;
        // The same variable is reused for every field, so each block must start with a new
        // descriptor; reusing one instance would leave all ten map values pointing to the same
        // object, carrying the RTF10 settings.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");
        // View and edit are computed separately, so a role can see a field it cannot edit. Each
        // right is the value SecurityControllerUtil.calculateFlagValue gives for that field's own
        // role flag against the user's combined flags.
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs1, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs1, combinedSecurityFlags));
        // The key index matches the field number, so RTF1 goes under INTEGERS[1] and element 0 is
        // not used by this method.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs2, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs2, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs3, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs3, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs4, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs4, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs5, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs5, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs6, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs6, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs7, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs7, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs8, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs8, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs9, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs9, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewChangeRequestRTFs10, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditChangeRequestRTFs10, combinedSecurityFlags));
        // INTEGERS[10] is the highest index read here, so the INTEGERS array must hold at least
        // eleven elements or this throws ArrayIndexOutOfBoundsException.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);
        // The map holds ten entries when the ten INTEGERS elements are distinct; if two were
        // equal, the later put would replace the earlier descriptor.
        return rtfSecurityDescrs;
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
            // Class.forName resolves the name with the caller's class loader and initializes the
            // class.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into an Error so getContainerClass
            // needs no throws clause. initCause keeps the original exception as the cause and
            // returns Throwable, which is why the cast is needed.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
