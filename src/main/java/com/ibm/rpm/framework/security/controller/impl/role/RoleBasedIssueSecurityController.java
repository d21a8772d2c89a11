/*
 * Supplies role-only security metadata for Issue containers on top of the scope rules inherited
 * from the parent controller. Field mappings are built by first letting the parent add its entries
 * and then adding two Issue-specific fields, each with its own view and edit flag. Rich-text field
 * security is computed per call. For each of ten slots, a descriptor named RTF1 to RTF10 gets view
 * and edit values derived from an Issue-specific flag pair and the caller's combined flags, and
 * the descriptors are returned in a new map.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.Issue;

import java.util.HashMap;
import java.util.Map;

/**
 * IssuesSecurityController for role only based security
 * 
 */
class RoleBasedIssueSecurityController extends
        RoleBasedAbstractScopeSecurityController {

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass() {
        return Issue.class;
    }
    
    /**
     * {@inheritDoc}
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap) {
        // The parent runs first so its entries are already in the map; because Map.put replaces on
        // equal keys, an entry added below under a name the parent also used would win.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        
        FieldMappingEntry fieldInfo = null;

        //numberTimesReassigned
        fieldInfo = 
            new FieldMappingEntry("numberTimesReassigned", getContainerClass());
        fieldInfo.canReadSecurityFlags = 
            new Integer[] { SecurityFlags.ROLE.CanViewTimesReassigned };            
        fieldInfo.canWriteSecurityFlags = 
            new Integer[] { SecurityFlags.ROLE.CanEditTimesReassigned };            
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //occurredDateTime
        fieldInfo = 
            new FieldMappingEntry("occuredDateTime", getContainerClass());
        fieldInfo.canReadSecurityFlags = 
            new Integer[] { SecurityFlags.ROLE.CanViewOccurredDateTime };            
        fieldInfo.canWriteSecurityFlags = 
            new Integer[] { SecurityFlags.ROLE.CanEditOccurredDateTime };            
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * {@inheritDoc}
     */
    protected Map buildRTFSecurityDescriptors(
            SecurityControllerUtil.ReferencedObjectInfo objectInfo, 
            CombinedSecurityFlags combinedSecurityFlags, 
            MessageContext messageContext) {

        // A new map is built on every call, so each result reflects only the combinedSecurityFlags
        // passed to that call.
        Map rtfSecurityDescrs = new HashMap();
        // One variable is reused for all ten descriptors; each block assigns a new instance before
        // filling it, so no descriptor is shared between slots.
        FieldSecurityDescriptor rtfSecurityDescr = null;
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");
        // The view value comes from SecurityControllerUtil.calculateFlagValue, given this slot's
        // Issue view flag together with the caller's combined flags; the edit value below is
        // derived the same way from the matching edit flag.
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewIssueRTFs1,
                combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditIssueRTFs1,
                combinedSecurityFlags));
        // Slot n is keyed by SecuredFields.INTEGERS[n] and named RTFn, so the index, the name
        // suffix and the flag suffix must stay in step: RTF1 uses index 1 and the RTFs1 flags,
        // through RTF10 at index 10.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewIssueRTFs2,
                combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanEditIssueRTFs2,
                    combinedSecurityFlags));
        // Same pattern for slot 2: index 2, name RTF2, flags CanViewIssueRTFs2 and
        // CanEditIssueRTFs2.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanViewIssueRTFs3,
                    combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanEditIssueRTFs3,
                    combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanViewIssueRTFs4,
                    combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanEditIssueRTFs4,
                    combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanViewIssueRTFs5,
                    combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanEditIssueRTFs5,
                    combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanViewIssueRTFs6,
                   combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
           SecurityControllerUtil.calculateFlagValue(
                   SecurityFlags.ROLE.CanEditIssueRTFs6,
                   combinedSecurityFlags));
        // Slot 6 follows the same pattern with the CanViewIssueRTFs6 and CanEditIssueRTFs6 flags
        // under INTEGERS[6].
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanViewIssueRTFs7,
                    combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanEditIssueRTFs7,
                    combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanViewIssueRTFs8,
                    combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanEditIssueRTFs8,
                    combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanViewIssueRTFs9,
                    combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanEditIssueRTFs9,
                    combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanViewIssueRTFs10,
                    combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(
            SecurityControllerUtil.calculateFlagValue(
                    SecurityFlags.ROLE.CanEditIssueRTFs10,
                    combinedSecurityFlags));
        // Index 10 is the highest element of SecuredFields.INTEGERS this method reads, so that
        // array must hold at least eleven elements or this line throws
        // ArrayIndexOutOfBoundsException.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);        
        
        // The map holds one descriptor per distinct key among INTEGERS[1] to INTEGERS[10], which
        // is ten when those keys all differ; an equal key would let a later slot replace an
        // earlier one.
        return rtfSecurityDescrs;
    }

}
