/*
 * Supplies role-based security data for asset containers through two methods that override
 * RoleBasedContainerSecurityController. generateFieldMappingEntries first lets the superclass fill
 * the caller's map, then adds one FieldMappingEntry per asset field name, each bound to the class
 * returned by getContainerClass. buildCustomFieldSecurityDescriptors turns a CombinedSecurityFlags
 * value into ten FieldSecurityDescriptor objects, one per custom field group, and gives each a
 * view and an edit permission through SecurityControllerUtil.calculateFlagValue. The class has no
 * fields, so it keeps no state of its own between calls. The first method writes only into the map
 * it is given, and the second builds and returns a new map.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Role based security controller for asset security implementation.
 */
class RoleBasedAssetSecurityController
    extends RoleBasedContainerSecurityController{

    /** 
     * {@inheritDoc}
     */
    public Class getContainerClass() {
        // Every entry built in generateFieldMappingEntries calls this method for its class, so all
        // of them are bound to Asset. The class is not final, so a subclass that overrides this
        // method would change the class on every one of those entries.
        return Asset.class;
    }

    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {

        // The superclass entries go in first, so any name added below with the same key replaces
        // the inherited entry rather than being replaced by it.
        super.generateFieldMappingEntries(mappingEntryMap);

        // Each entry below is keyed by its own name. A later put with a repeated name silently
        // overwrites the earlier one, so the last entry for a name wins.
        FieldMappingEntry fieldInfo = null;

        // These entries are built with only a name and the asset container class and get no
        // explicit read or write flags here, unlike the scorecard controllers. Whatever
        // FieldMappingEntry sets by default applies to them.
        fieldInfo = new FieldMappingEntry("crossChargeFinancials", getContainerClass());
        // Taking the key from fieldInfo.name means that editing the name in the constructor call
        // also changes the key. There is no second literal to keep in step.
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        // The 41 names passed in this method are all different, so no entry here replaces another
        // one from this method. A new name only needs checking against this list and the inherited
        // entries.
        fieldInfo = new FieldMappingEntry("geographicalAssignment", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("customFieldAssignments", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("serialNumber", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        // WBSActivityFinish and WBSActivityStart, which is added further down, are two separate
        // keys, so each needs its own entry. Removing one leaves the other in place.
        fieldInfo = new FieldMappingEntry("WBSActivityFinish", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("contactEmail", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("attributeAssignments", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("maintenanceEstimates", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("depreciationSchedules", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("assetOrganizationalAssignment", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("dateAcquired", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("estimateMaintenance", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("maintenanceToDate", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("depreciationMethod", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("estimateCrossCharge", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("nextScheduleMaintenance", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        // model and modelNumber are different keys even though they share a prefix. A map lookup
        // compares whole keys, so an entry for one does nothing for the other.
        fieldInfo = new FieldMappingEntry("model", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("salvageValue", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("modelNumber", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("currentValue", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("quantity", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("capitalValue", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("state", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("contactPhone", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("assetResourceAssignments", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("documentFolder", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("warrantySLAExpiryDate", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("initialCost", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        // contact is its own key, separate from contactEmail and contactPhone added earlier, so an
        // entry for one of them does not cover the others.
        fieldInfo = new FieldMappingEntry("contact", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        // The key is the exact string given to the constructor, so case matters. "tracked" and
        // "WBSActivityStart" have to match the container's field names exactly, or the lookup
        // misses.
        fieldInfo = new FieldMappingEntry("tracked", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("dispositionDate", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("WBSActivityStart", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("licenseExpiryDate", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("barcodeNumber", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("rtfAssignments", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("assignedScorecard", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("depreciationToDate", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("statusUpdates", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("crossChargeToDate", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("category", getContainerClass());
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("assetLife", getContainerClass());
        // This is the last put. The method returns nothing, so its only result is the entries left
        // in mappingEntryMap, and that map has to accept put calls.
        mappingEntryMap.put( fieldInfo.name, fieldInfo);

    }
    
    /**
     * {@inheritDoc}
     */
    protected Map buildCustomFieldSecurityDescriptors( SecurityControllerUtil.ReferencedObjectInfo objectInfo , 
        CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext ) {
            
        // This builds a fresh map on each call, so callers may change it without affecting later
        // calls. It is keyed by the group number 1 to 10, not by the group name.
        Map customFieldSecurityDescrs = new HashMap();
        
        // One variable is reused, but a new FieldSecurityDescriptor is created for every group. If
        // a single object were reused, all ten keys would point to the same descriptor, and every
        // group would show the view and edit values set for group 10.
        FieldSecurityDescriptor customFieldSecurityDescr = null;
        
        // Each group's view and edit permissions are worked out on their own from the combined
        // flags, so a role can be allowed to view a group without being allowed to edit it. The
        // name suffix, the flag pair and the key index must all use the same number.
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup1");
        // calculateFlagValue is called twice per group, once for the view flag and once for the
        // edit flag, and each call uses the same combinedSecurityFlags. That makes 20 calls in
        // total across the ten groups.
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups1,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups1,combinedSecurityFlags) );
        // The key is taken from SecuredFields.INTEGERS by index. That array must have at least 11
        // elements, since index 10 is used below, or this method throws
        // ArrayIndexOutOfBoundsException.
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[1], customFieldSecurityDescr );
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup2");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups2,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups2,combinedSecurityFlags) );
        // Index 0 of SecuredFields.INTEGERS is never read here, because group numbers start at 1.
        // The map gets exactly ten puts, one for each of the indices 1 to 10.
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[2], customFieldSecurityDescr );
        
        // For example, the group 3 block uses the name "CustomFieldGroup3", reads
        // CanViewCustomFieldsGroups3 and CanEditCustomFieldsGroups3, and stores the result under
        // INTEGERS[3]. Suppose a block were copied and only the name and flags were changed, with
        // the index left at 2. The put would then replace group 2's descriptor, and the map would
        // have no key for group 3.
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup3");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups3,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups3,combinedSecurityFlags) );
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[3], customFieldSecurityDescr );
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup4");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups4,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups4,combinedSecurityFlags) );
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[4], customFieldSecurityDescr );

        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup5");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups5,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups5,combinedSecurityFlags) );
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[5], customFieldSecurityDescr );
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup6");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups6,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups6,combinedSecurityFlags) );
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[6], customFieldSecurityDescr );
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup7");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups7,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups7,combinedSecurityFlags) );
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[7], customFieldSecurityDescr );
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup8");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups8,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups8,combinedSecurityFlags) );
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[8], customFieldSecurityDescr );
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup9");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups9,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups9,combinedSecurityFlags) );
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[9], customFieldSecurityDescr );
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup10");
        customFieldSecurityDescr.setCanView( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups10,combinedSecurityFlags) );
        customFieldSecurityDescr.setCanEdit( SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups10,combinedSecurityFlags) );
        // Group 10 is the last one built here. A group numbered 11 or higher gets no descriptor
        // unless a block like this is added for it.
        customFieldSecurityDescrs.put( SecuredFields.INTEGERS[10], customFieldSecurityDescr );
        
        // A caller that looks up a group must use a key equal to that group's
        // SecuredFields.INTEGERS element. A group's name string, such as "CustomFieldGroup4", is
        // stored inside the descriptor but is not a key.
        return customFieldSecurityDescrs;
    }

}
