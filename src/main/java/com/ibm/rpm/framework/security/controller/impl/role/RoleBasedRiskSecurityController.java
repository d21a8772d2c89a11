/*
 * Builds role-based security for Risk containers on top of the shared scope rules. Field mapping
 * first registers the inherited scope fields, then adds three risk-only fields, each with its own
 * view flag and edit flag. Separately, buildRTFSecurityDescriptors turns the combined role flags
 * into view and edit permissions for ten numbered RTF slots. It returns them in a new map on each
 * call.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.Risk;

import java.util.HashMap;
import java.util.Map;

/**
 * Security controller for Risks.
 */
class RoleBasedRiskSecurityController extends RoleBasedAbstractScopeSecurityController
{

    /**
     * Every field entry built below is tied to Risk through this class.
     */
    public Class getContainerClass()
    {
        return Risk.class;
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedAbstractScopeSecurityController#doGenerateFieldMappingEntries(java.util.Map)
     */
    protected void doGenerateFieldMappingEntries(final Map mappingEntryMap)
    {
        // The inherited scope fields go in first, so any entry below with a matching name replaces
        // the inherited one in the map.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // Each risk-only field keeps a read flag and a write flag in separate arrays, so a role
        // can hold CanViewRiskMatrix without CanEditRiskMatrix.
        fieldInfo = new FieldMappingEntry("riskMatrix", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewRiskMatrix };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditRiskMatrix };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("mitigationFactors", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewMitigationFactors };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditMitigationFactors };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The map key is the name exactly as written here, while its two flags are spelled with
        // "Occurred".
        fieldInfo = new FieldMappingEntry("occuredDateTime", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanViewOccurredDateTime };
        fieldInfo.canWriteSecurityFlags = new Integer[]
        {SecurityFlags.ROLE.CanEditOccurredDateTime };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

    /**
     * Each call yields ten descriptors, one per RTF slot from 1 to 10. Each is keyed by
     * SecuredFields.INTEGERS at the slot number, so INTEGERS[0] gets no entry.
     */
    protected Map buildRTFSecurityDescriptors(final SecurityControllerUtil.ReferencedObjectInfo objectInfo,
        final CombinedSecurityFlags combinedSecurityFlags, final MessageContext messageContext)
    {
        // The map is created per call, so a result a caller keeps or changes does not touch later
        // calls.
        final Map rtfSecurityDescrs = new HashMap();

        FieldSecurityDescriptor rtfSecurityDescr = null;

        // For slot 1, canView comes from CanViewRiskRTFs1 and canEdit from CanEditRiskRTFs1, each
        // worked out alone by calculateFlagValue. For example, a role with the view flag but not
        // the edit flag yields RTF1 viewable but not editable.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs1,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs1,
            combinedSecurityFlags));
        // The name "RTF1" and the key INTEGERS[1] share slot number 1. The nine blocks that follow
        // repeat this pattern for slots 2 through 10.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs2,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs2,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs3,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs3,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs4,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs4,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs5,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs5,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);

        // The slot number has to agree in four places in each block: the name, the view flag, the
        // edit flag and the INTEGERS index. Slot 6 here uses 6 in all four.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs6,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs6,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs7,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs7,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs8,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs8,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs9,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs9,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);

        // Slot 10 is the last one. A new slot would need a block like this, with a matching name,
        // flag pair and index.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewRiskRTFs10,
            combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditRiskRTFs10,
            combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);

        // Every block sets both permissions before its put, so each of the ten descriptors
        // returned has canView and canEdit set.
        return rtfSecurityDescrs;
    }

}
