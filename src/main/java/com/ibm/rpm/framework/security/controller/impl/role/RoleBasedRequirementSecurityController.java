/*
 * Role security rules for Requirement. doGenerateFieldMappingEntries extends the scope entries
 * with approvedCostBenefits, which is gated by the CanViewApprovedCostBenefits and
 * CanEditApprovedCostBenefits role flags. buildRTFSecurityDescriptors turns the caller's combined
 * role flags into ten FieldSecurityDescriptor objects named RTF1 to RTF10. Each descriptor carries
 * view and edit values computed by SecurityControllerUtil.calculateFlagValue, and the method
 * returns them in a map keyed by entries of SecuredFields.INTEGERS.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.Requirement;

import java.util.HashMap;
import java.util.Map;

/**
 * Role based security controller for <code>Requirement</code>. For more details see
 * documentation for root class.
 * 
 */
class RoleBasedRequirementSecurityController extends RoleBasedAbstractScopeSecurityController {

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        return Requirement.class;
    }

    /**
     * @see RoleBasedAbstractScopeSecurityController#doGenerateFieldMappingEntries(Map)
     */
    protected void doGenerateFieldMappingEntries(final Map mappingEntryMap) {
        // Inherited entries go in first, so the approvedCostBenefits entry overrides any inherited
        // entry with the same name instead of being overridden by it.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // approvedCostBenefits
        fieldInfo = new FieldMappingEntry("approvedCostBenefits", getContainerClass());
        // Unlike the plain entries added by the ReqPro subclasses, this entry ties reading and
        // writing to the matching cost-benefit role flag.
        fieldInfo.canReadSecurityFlags =
            new Integer[] { SecurityFlags.ROLE.CanViewApprovedCostBenefits };
        fieldInfo.canWriteSecurityFlags =
            new Integer[] { SecurityFlags.ROLE.CanEditApprovedCostBenefits };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

    /**
     * @see RoleBasedAbstractScopeSecurityController#buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo,
     *      CombinedSecurityFlags, MessageContext)
     */
    protected Map buildRTFSecurityDescriptors(final SecurityControllerUtil.ReferencedObjectInfo objectInfo,
            final CombinedSecurityFlags combinedSecurityFlags, final MessageContext messageContext) {
        // A fresh map is built on every call, so the descriptors reflect only this caller's
        // combinedSecurityFlags, and this method keeps nothing between calls. The values depend on
        // those flags alone.
        Map rtfSecurityDescrs = new HashMap();
        FieldSecurityDescriptor rtfSecurityDescr = null;

        // rtf 1
        rtfSecurityDescr = new FieldSecurityDescriptor();
        // The descriptor's name and its map key carry the same number, so RTFn is always stored
        // under SecuredFields.INTEGERS[n]. Keep both in step when adding or renumbering a block.
        rtfSecurityDescr.setName("RTF1");
        // calculateFlagValue is called separately for the view flag and the edit flag. A role can
        // therefore end up able to view RTF1 but not edit it, or the reverse, depending on which
        // flags the combined set holds.
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs1, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs1, combinedSecurityFlags));
        // Map keys are taken from SecuredFields.INTEGERS at indexes 1 to 10. That array needs at
        // least eleven elements, or this method throws ArrayIndexOutOfBoundsException at the first
        // missing index.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);

        // rtf 2
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs2, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs2, combinedSecurityFlags));
        // Each later block repeats the RTF1 pattern with its own numbered pair of requirement view
        // and edit flags.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);

        // rtf 3
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs3, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs3, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);

        // rtf 4
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs4, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs4, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);

        // rtf 5
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs5, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs5, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);

        // rtf 6
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs6, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs6, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);

        // rtf 7
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs7, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs7, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);

        // rtf 8
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs8, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs8, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);

        // rtf 9
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs9, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs9, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);

        // rtf 10
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
            SecurityFlags.ROLE.CanViewRequirementRTFs10, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditRequirementRTFs10, combinedSecurityFlags));
        // RTF10 is the last block, so the map holds ten entries when INTEGERS[1] to INTEGERS[10]
        // are distinct. A repeated key would let the later descriptor replace the earlier one.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);

        // return generated rtf
        return rtfSecurityDescrs;
    }

}
