/*
 * Supplies role-based field security for Deliverable containers, on top of the aggregate-node
 * controller it extends. The class reports Deliverable as its container type. Each call of its RTF
 * builder creates a new map of ten field descriptors, whose view and edit permissions come from
 * SecurityControllerUtil.calculateFlagValue applied to the caller's combined flags. Nothing is
 * cached between calls, so each result reflects only the flags passed in on that call.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.Deliverable;

import java.util.HashMap;
import java.util.Map;

/**
 * Role based security controller for containers of
 *         type <code>Deliverable</code>.
 */
class RoleBasedDeliverableSecurityController
     extends RoleBasedAggregateNodeSecurityController
{

   /**
    * Returns a class literal, so every call yields the same Class object for this controller.
    */
   public Class getContainerClass()
   {
      return Deliverable.class;
   }

    /**
     * Maps SecuredFields.INTEGERS[1] to [10] onto descriptors "RTF1" to "RTF10", each guarded by
     * its own CanView and CanEdit deliverable flag. The objectINfo and msgContext parameters are
     * unused. Keys must stay distinct, since a repeated index overwrites an earlier entry.
     */
    protected Map buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectINfo, CombinedSecurityFlags cFlags, MessageContext msgContext)
    {
        // A HashMap keeps no iteration order, so code that walks the returned entries must not
        // expect RTF1 to come first.
        Map rtfSecurityDescrs = new HashMap();
        FieldSecurityDescriptor rtfSecurityDescr = null;
        rtfSecurityDescr = new FieldSecurityDescriptor();
        // The digit in the name, the INTEGERS index and the flag suffix must all agree; if they
        // drift apart, a lookup by key returns a descriptor labelled and guarded for another slot.
        rtfSecurityDescr.setName("RTF1");

        // View and edit permissions are resolved independently against the combined flags.
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs1,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs1,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1],rtfSecurityDescr);
        // Each slot needs a fresh descriptor; reusing the previous object would leave every key
        // pointing at one descriptor that holds only the last slot's permissions.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs2,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs2,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs3,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs3,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs4,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs4,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs5,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs5,cFlags));
        // For example, if the view flag for slot 5 evaluates to true and the edit flag to false,
        // the entry under INTEGERS[5] is named RTF5 and marks the field visible but not editable.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs6,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs6,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs7,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs7,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        // Slots differ only in their digit, so adding or changing one means updating the name,
        // both flag constants and the index together.
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs8,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs8,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs9,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs9,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDeliverableRTFs10,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDeliverableRTFs10,cFlags));
        // Tenth and final slot; INTEGERS must reach index 10 or this throws
        // ArrayIndexOutOfBoundsException.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10],rtfSecurityDescr);
        // The caller receives a new mutable map, which holds ten entries when INTEGERS[1] to [10]
        // have distinct values.
        return rtfSecurityDescrs;
    }

}
