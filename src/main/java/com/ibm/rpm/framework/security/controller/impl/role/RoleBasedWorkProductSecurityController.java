/*
 * Builds the view and edit permissions for the ten RTF fields of a work product from a role's
 * combined security flags, and ties this role-based controller to the WorkProduct container class.
 * Each field gets its own FieldSecurityDescriptor with a name, a view value and an edit value.
 * Both values come from SecurityControllerUtil.calculateFlagValue, using a role flag specific to
 * that field. The descriptor is then stored under the matching SecuredFields.INTEGERS entry. The
 * shared machinery for aggregate nodes comes from RoleBasedAggregateNodeSecurityController.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.HashMap;
import java.util.Map;

class RoleBasedWorkProductSecurityController extends RoleBasedAggregateNodeSecurityController {
    /**
     * Returns a map keyed by SecuredFields.INTEGERS[1] through INTEGERS[10]; index 0 is never used
     * as a key, and the permission values are computed only from combinedSecurityFlags.
     */
    protected Map buildRTFSecurityDescriptors(
            SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        // A new map is built on every call, so changing one returned map does not affect the
        // result of any other call.
        Map rtfSecurityDescrs = new HashMap();
        FieldSecurityDescriptor rtfSecurityDescr = null;

        // Each field needs its own descriptor object; reusing one instance would leave every map
        // value pointing at the same, last-written permissions.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");
        // View and edit are computed independently, from two different flags, so the stored view
        // value for a field never depends on its edit flag or the other way round.
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs1, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs1, combinedSecurityFlags));
        // The key index matches the name suffix and the flag number, for example RTF1 goes under
        // INTEGERS[1], so keep all three in step when adding or renumbering a field.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs2, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs2, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);


        // Same pattern as above: RTF3 takes its values from CanViewWorkProductRTFs3 and
        // CanEditWorkProductRTFs3 and is stored at INTEGERS[3].
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs3, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs3, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);


        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs4, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs4, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);


        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs5, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs5, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);


        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs6, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs6, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);


        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs7, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs7, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);


        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs8, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs8, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);


        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs9, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs9, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);


        // RTF10 is the last field; INTEGERS must hold at least eleven entries, or indexing it at
        // 10 throws ArrayIndexOutOfBoundsException.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewWorkProductRTFs10, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditWorkProductRTFs10, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);

        // The map holds ten entries only if the ten INTEGERS values are distinct; an equal key
        // would make a later put replace an earlier descriptor.
        return rtfSecurityDescrs;
    }


    /**
     * Ties this controller to WorkProduct, the container whose RTF fields the descriptors above
     * describe.
     */
    public java.lang.Class getContainerClass() {
        return WorkProduct.class;
    }
}
