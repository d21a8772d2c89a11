/*
 * Adjusts the generic document security rules for NoteMinutes containers. Each generation step
 * first lets the generic document controller fill the map and then edits the result: field entries
 * are added or overwritten by name, document-properties entries are swapped for plain field
 * entries, and two operations are removed. RTF security is reduced to one descriptor driven by the
 * description flags, and the check-out entry is built with no flag. Because each override calls
 * super before changing the map, its edits take precedence over the inherited definitions.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CheckOutOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class RoleBasedNoteMinutesSecurityController extends
        RoleBasedGenericDocumentSecurityController
{

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass()
    {
        return NoteMinutes.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedGenericDocumentSecurityController#doGenerateFieldMappingEntries(java.util.Map)
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // This must run first, because the entries added below overwrite inherited ones with the
        // same name, and the loop at the end can only convert entries the superclass put in the
        // map.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("visibleAtParent", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewNoteMinutes };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditNoteMinutes };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // These flagless state and rank entries are replaced further down when the same names are
        // put again, so after this method state has only the CanEditState write flag and rank has
        // the view and edit rank flags.
        fieldInfo = new FieldMappingEntry("state", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("rank", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("rtfAssignments", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewDescription };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditDescription };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("state", this.getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditState };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("rank", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewRank };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditRank };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("priority", this.getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewPriority };
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanEditPriority };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // replace document-properties entries with plain field entries keeping the same flags
        FieldMappingEntry fieldEntry = null;
        // Walks every entry, including those just added; only instances of
        // RoleBasedDocumentPropertiesMappingEntry are rebuilt, so any behavior that class adds
        // beyond the base FieldMappingEntry is dropped while name, container and both flag arrays
        // carry over.
        for (Iterator it = mappingEntryMap.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry mapEntry = (Map.Entry) it.next();
            fieldEntry = (FieldMappingEntry) mapEntry.getValue();
            if (fieldEntry instanceof RoleBasedDocumentPropertiesMappingEntry)
            {
                fieldInfo = new FieldMappingEntry(fieldEntry.name, fieldEntry.container);
                fieldInfo.canReadSecurityFlags = fieldEntry.canReadSecurityFlags;
                fieldInfo.canWriteSecurityFlags = fieldEntry.canWriteSecurityFlags;
                // setValue swaps the value in place without adding or removing keys, so the map is
                // not structurally changed while the iterator walks it.
                mapEntry.setValue(fieldInfo);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedGenericDocumentSecurityController#doGenerateOperationMappingEntries(java.util.Map)
     */
    protected void doGenerateOperationMappingEntries(Map mappingEntryMap)
    {
        super.doGenerateOperationMappingEntries(mappingEntryMap);
        // Runs after super so these inherited operations are taken out; removing a key that is not
        // present has no effect.
        mappingEntryMap.remove("view document properties");
        mappingEntryMap.remove("checkout or checkout to");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedGenericDocumentSecurityController#buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo,
     *      CombinedSecurityFlags, MessageContext)
     */
    protected Map buildRTFSecurityDescriptors(
            SecurityControllerUtil.ReferencedObjectInfo objectInfo,
            CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext)
    {
        // Returns a map with a single descriptor, named RTF1 and stored under
        // SecuredFields.INTEGERS[1], whose view and edit values come from the combined flags for
        // the description permissions, the same flags used for the rtfAssignments field.
        Map rtfSecurityDescrs = new HashMap();
        FieldSecurityDescriptor rtfSecurityDescr = null;
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");
        rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanViewDescription, combinedSecurityFlags));
        rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(
                SecurityFlags.ROLE.CanEditDescription, combinedSecurityFlags));
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);
        return rtfSecurityDescrs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedGenericDocumentSecurityController#doGenerateCheckOutOperationMappingEntry()
     */
    protected CheckOutOperationMappingEntry doGenerateCheckOutOperationMappingEntry()
    {
        // Created with only the container class; no flag is set before it is returned.
        CheckOutOperationMappingEntry checkOutEntry = new CheckOutOperationMappingEntry(
                this.getContainerClass());
        return checkOutEntry;
    }

}
