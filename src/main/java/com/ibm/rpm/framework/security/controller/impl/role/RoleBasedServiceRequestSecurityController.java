/*
 * Role-based security for service requests, giving each of ten rich-text fields its own view and
 * edit rights. getContainerClass ties the controller to ServiceRequest, and
 * buildRTFSecurityDescriptors turns the caller's combined flags into one FieldSecurityDescriptor
 * per field. Each descriptor's view and edit values come from
 * SecurityControllerUtil.calculateFlagValue, checking that field's own CanView or CanEdit role
 * flag against the same combined flags. All other behaviour is inherited from
 * RoleBasedAbstractRequestSecurityController.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Role-based security for service requests, with per-field view and edit rights for the ten RTF
 * fields.
 */
class RoleBasedServiceRequestSecurityController extends RoleBasedAbstractRequestSecurityController {

    /**
     * Names ServiceRequest as the container this controller covers; the RTF descriptors built
     * below hold only a name and two rights, not a class.
     */
    public Class getContainerClass() {
        return ServiceRequest.class;
    }

    /**
     * Returns a fresh map keyed by SecuredFields.INTEGERS[1] to [10], one descriptor per field
     * RTF1 to RTF10. Key n pairs with the name "RTFn" and with the
     * CanView/CanEditServiceRequestRTFsn flags. Index 0 is never used as a key. objectInfo and
     * messageContext are not read here.
     */
    protected Map buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo,
            CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {

        // A HashMap keeps no key order, so the descriptors will not iterate as RTF1 to RTF10; code
        // that reads the result should look each one up by its SecuredFields.INTEGERS key.
        Map rtfSecurityDescrs = new HashMap();

        // One variable is reused for all ten blocks; pointing it at a new descriptor does not
        // touch those already put in the map.
        FieldSecurityDescriptor rtfSecurityDescr = null;

        rtfSecurityDescr = new FieldSecurityDescriptor();
        // The name string and the key index below are set on their own, so the digit in "RTF1" and
        // the INTEGERS index must be kept in step when a block is edited.
        rtfSecurityDescr.setName("RTF1");
        // View and edit are worked out separately from the combined flags, so a field can be
        // viewable but not editable.
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs1, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs1, combinedSecurityFlags));
        // Each descriptor needs its own new instance, because it is stored in the map, not copied.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);

        // Each later block repeats the first; only the digit in the name, the two RTFs flag
        // constants and the key index change from block to block.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs2, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs2, combinedSecurityFlags));
        // If two blocks ever used the same index, the later put would overwrite the earlier
        // descriptor and the map would hold nine entries instead of ten.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs3, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs3, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs4, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs4, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs5, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs5, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs6, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs6, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs7, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs7, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs8, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs8, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs9, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs9, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);

        // An eleventh field would need a new block with a matching name, flag pair and key index,
        // and INTEGERS would need an entry at that index, or the array access throws
        // ArrayIndexOutOfBoundsException.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewServiceRequestRTFs10, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditServiceRequestRTFs10, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);

        // The map goes back to the caller as built; with the ten distinct indices used above it
        // holds exactly ten descriptors.
        return rtfSecurityDescrs;
    }


}
