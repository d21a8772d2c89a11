/*
 * Supplies role-only security metadata for Milestone containers, overriding only the container
 * class and the rich-text field security and taking everything else from the simple-node parent.
 * On each call, ten descriptors named RTF1 to RTF10 are built. Each one takes its view and edit
 * values from SecurityControllerUtil.calculateFlagValue, applied to a Milestone-specific flag pair
 * and the caller's combined flags. The descriptors are stored in a fresh map keyed by
 * SecuredFields.INTEGERS at indexes 1 to 10.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.Milestone;

import java.util.HashMap;
import java.util.Map;

/**
 * MilestoneSecurityController for role only based security
 * 
 */
class RoleBasedMilestoneSecurityController extends
        RoleBasedSimpleNodeSecurityController {

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass() {
        return Milestone.class;
    }
    
    /**
     * {@inheritDoc}
     */
    protected Map buildRTFSecurityDescriptors(
            SecurityControllerUtil.ReferencedObjectInfo objectInfo, 
            CombinedSecurityFlags combinedSecurityFlags, 
            MessageContext messageContext) {

        // A new map per call, so results computed for different combined flags never share
        // descriptors.
        Map rtfSecurityDescrs = new HashMap();
        // Reused holder; each block below assigns a new descriptor before setting it, so slots
        // never alias one another.
        FieldSecurityDescriptor rtfSecurityDescr = null;
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");
        // View is calculateFlagValue(CanViewMilestoneRTFs1, combinedSecurityFlags), and edit below
        // is the same call with CanEditMilestoneRTFs1, mirroring the Issue controller with
        // Milestone flags.
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs1,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs1,
                   combinedSecurityFlags));
        // Slot n uses the element at index n of SecuredFields.INTEGERS; name suffix, flag suffix
        // and index must match, e.g. RTF3 pairs with the RTFs3 flags and INTEGERS[3].
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs2,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs2,
                   combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs3,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs3,
                   combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs4,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs4,
                   combinedSecurityFlags));
        // Slots 1 through 4 are in place at this point; slots 5 to 10 follow identically.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);
    
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs5,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs5,
                   combinedSecurityFlags));
        // Slot 5 uses CanViewMilestoneRTFs5 and CanEditMilestoneRTFs5 under INTEGERS[5].
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs6,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs6,
                   combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs7,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs7,
                   combinedSecurityFlags));
        // Slot 7 uses CanViewMilestoneRTFs7 and CanEditMilestoneRTFs7 under INTEGERS[7].
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);
    
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs8,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs8,
                   combinedSecurityFlags));
        // Slot 8 uses index 8, name RTF8, and flags CanViewMilestoneRTFs8 and
        // CanEditMilestoneRTFs8.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);        
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs9,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs9,
                   combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);        
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewMilestoneRTFs10,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditMilestoneRTFs10,
                   combinedSecurityFlags));
        // Index 10 is the highest read from SecuredFields.INTEGERS, so that array needs at least
        // eleven elements or this line throws ArrayIndexOutOfBoundsException.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);        
        
        // The map holds ten descriptors when INTEGERS[1] to INTEGERS[10] are distinct keys; equal
        // keys would let a later slot replace an earlier one in the HashMap.
        return rtfSecurityDescrs;
    }

}
