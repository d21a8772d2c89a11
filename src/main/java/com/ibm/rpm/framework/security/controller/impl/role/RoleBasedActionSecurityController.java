/*
 * Supplies role-based security for Action containers on top of the scope controller. The field
 * mapping adds an approvedCostBenefits entry guarded by the view and edit approved-cost-benefits
 * role flags, the same pair the ApprovedCostBenefits controller uses for each of its own fields.
 * buildRTFSecurityDescriptors turns the combined role flags of a referenced object into ten
 * descriptors, one per progress report text. Each descriptor states separately whether that text
 * can be viewed and whether it can be edited.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.Action;

import java.util.HashMap;
import java.util.Map;

class RoleBasedActionSecurityController extends RoleBasedAbstractScopeSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        // Every FieldMappingEntry below is built with this class, so each entry is recorded
        // against Action.
        return Action.class;
    }
    
    /**
     * initializes the field mapping entries for this container
     * @require mappingEntryMap != null
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited scope entries are added first, so the approvedCostBenefits entry put
        // afterwards wins if the superclass maps the same name. This controller hooks
        // doGenerateFieldMappingEntries, whereas the scorecard and aggregate node controllers
        // override generateFieldMappingEntries.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        
        Class containerClass = getContainerClass();

        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("approvedCostBenefits", containerClass);
        // Reading the whole approvedCostBenefits field depends on CanViewApprovedCostBenefits and
        // writing it on CanEditApprovedCostBenefits. These match the flags set on each field
        // inside the ApprovedCostBenefits container.
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewApprovedCostBenefits };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditApprovedCostBenefits };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * builds RTF progress report fields security information
     * this method returns a Map with FieldSecurityDescriptors under
     * well known keys for all the progress report texts
     * @param objectInfo the referenced object information
     * @param combinedSecurityFlags the combined security flags valid for the referenced object
     * @param messageContext the message context
     */
    protected Map buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext)
    {
        // A new map is built on each call. Keys are SecuredFields.INTEGERS entries 1 through 10,
        // and nothing is put under index 0.
        Map rtfSecurityDescrs = new HashMap();
        FieldSecurityDescriptor rtfSecurityDescr = null;
        
        // Each block creates its own descriptor instead of reusing one. The map holds references,
        // so reusing a single object would leave all ten keys showing the last block's name and
        // flags.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");
        // View and edit are each worked out by evaluating a separate per-text role flag against
        // the referenced object's combined flags. A role can therefore be allowed to view RTF1
        // while not being allowed to edit it.
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs1, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs1, combinedSecurityFlags));
        // The key index matches the text number: descriptor "RTF1" goes under INTEGERS[1], so a
        // caller looking up text n uses INTEGERS[n].
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs2, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs2, combinedSecurityFlags));
        // Same pattern for the second text: its own view and edit flags, stored under INTEGERS[2].
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs3, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs3, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs4, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs4, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs5, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs5, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs6, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs6, combinedSecurityFlags));
        // The sixth text follows the same scheme; the name string, both flags and the key index
        // must all be changed together, or a descriptor would land under the wrong text.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs7, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs7, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs8, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs8, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs9, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs9, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);
        
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewActionRTFs10, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditActionRTFs10, combinedSecurityFlags));
        // This is the last of the ten texts. Adding an eleventh would need another block with its
        // own flags and key INTEGERS[11], which only works if SecuredFields.INTEGERS has that many
        // elements; otherwise the array access throws.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);
        
        // The returned map holds exactly ten descriptors, keyed by INTEGERS[1] to INTEGERS[10].
        return rtfSecurityDescrs;
    }
}
