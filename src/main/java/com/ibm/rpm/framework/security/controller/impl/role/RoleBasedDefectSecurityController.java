/*
 * Supplies the role based field security for Defect containers. getContainerClass ties the
 * controller to Defect. buildRTFSecurityDescriptors turns the caller's combined role flags into
 * ten FieldSecurityDescriptor objects, one for each RTF field numbered 1 to 10. Each descriptor
 * takes its view right from a CanViewDefectRTFsN flag and its edit right from the matching
 * CanEditDefectRTFsN flag, both evaluated through SecurityControllerUtil.calculateFlagValue
 * against the same CombinedSecurityFlags. The map is keyed by SecuredFields.INTEGERS entries 1 to
 * 10, so the descriptor for RTF field N sits under INTEGERS[N].
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.Defect;

import java.util.HashMap;
import java.util.Map;

/**
 * Role based security controller for containers of
 *         type <code>Defect</code>.
 */
class RoleBasedDefectSecurityController
        extends RoleBasedAbstractRequestSecurityController {

    /**
     * Returns the fixed Defect class literal, not the class of any instance, so the value never
     * depends on object state.
     */
    public Class getContainerClass()
    {
        return Defect.class;
    }

    /**
     * Builds a fresh map on every call, and of the three arguments only cFlags affects the rights.
     * The result always holds exactly ten entries, keyed INTEGERS[1] to INTEGERS[10]; index 0 is
     * never used as a key.
     */
    protected Map buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectINfo, CombinedSecurityFlags cFlags, MessageContext msgContext)
    {
        // A HashMap keeps no insertion order, so code reading this map must look entries up by key
        // rather than expect RTF1 to RTF10 in sequence.
        Map rtfSecurityDescrs = new HashMap();
        FieldSecurityDescriptor rtfSecurityDescr = null;
         // Each block starts with a new descriptor, so every map value is a distinct object;
         // reusing one instance would leave all ten keys sharing the rights set by the last block.
         rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");

        // View and edit are computed separately, so a role may be able to view RTF1 without being
        // able to edit it; each right is whatever calculateFlagValue yields for that flag within
        // cFlags.
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs1,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs1,cFlags));
        // The key index matches the number in the name, so RTF1 goes under INTEGERS[1]; a
        // mismatched index would attach one field's rights to another field.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs2,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs2,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs3,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs3,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs4,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs4,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs5,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs5,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs6,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs6,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs7,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs7,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs8,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs8,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs9,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs9,cFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9],rtfSecurityDescr);
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");

        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewDefectRTFs10,cFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditDefectRTFs10,cFlags));
        // The last block uses INTEGERS[10], so SecuredFields.INTEGERS needs at least eleven
        // elements or this line throws ArrayIndexOutOfBoundsException.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10],rtfSecurityDescr);
        // Returns the filled map; this method keeps no reference to it after returning.
        return rtfSecurityDescrs;
    }

}
