/*
 * Registers role-based security rules for client cost center containers on top of what the generic
 * client controller builds. Both generate methods call the superclass version first and then put
 * their own entries into the map the caller passes, so that order decides which entry survives
 * when keys clash. Creation rules tie a child class to one role flag, and field entries mark cost
 * center fields by name. The custom field method turns the combined role flags into ten view and
 * edit descriptors. The class keeps no state of its own; each method works only on its arguments.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Role-based security for client cost centers: adds attribute-assignment and document-folder
 * creation rules and the client cost center fields to what the generic client controller
 * registers.
 */
class RoleBasedClientCostCenterSecurityController extends
        RoleBasedGenericClientSecurityController {

    /**
     * Every entry built below passes this class as its container, so all creation and field
     * entries follow whatever this method returns.
     */
    public Class getContainerClass() {
        return ClientCostCenter.class;
    }
    
    /**
     * Entries are keyed by child class, so these puts replace any entry the superclass made for
     * the same child class.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Running the superclass first lets the puts below override inherited rules for
        // AttributeAssignment and DocumentFolder; if the call came after them, the inherited rules
        // would win instead.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        
        // One variable is reused for each entry, but each put stores the object it refers to at
        // that moment, so reassigning the variable later leaves stored entries unchanged.
        CreationOperationMappingEntry creationInfo = null;
        
        // The child class is the map key, so two creation rules for one child class cannot
        // coexist; the later put wins.
        creationInfo = new CreationOperationMappingEntry("create attribute assignments", getContainerClass(), AttributeAssignment.class);
        // Creating attribute assignments is gated by the role's add/remove attributes flag rather
        // than by a dedicated create flag.
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveAttributes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
        
        creationInfo = new CreationOperationMappingEntry("create documents folders", getContainerClass(), DocumentFolder.class);
        // Document folders get their own creation flag, and DocumentFolder ends up mapped to
        // exactly one rule.
        creationInfo.securityFlag = SecurityFlags.ROLE.CanCreateDocumentsFolders;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }
    
    /**
     * The superclass entries come first, so an entry here with the same field name replaces the
     * inherited one.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // After this call the map holds the inherited client fields, and the eight puts below add
        // the cost center fields to it.
        super.generateFieldMappingEntries(mappingEntryMap);
        
        FieldMappingEntry fieldInfo = null;
        // Each field is keyed by its name, so the string must match the container's field name
        // exactly or the entry will not be found.
        fieldInfo = new FieldMappingEntry("state", getContainerClass());
        // Field entries here carry only a name and the container class; unlike the creation
        // entries, no security flag is set on them.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Adding a cost center field needs one more entry like these, built from the exact name
        // string.
        fieldInfo = new FieldMappingEntry("statusUpdates", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("externalID", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("documentFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("defaultFlag", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("customFieldAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // The attributeAssignments field entry is separate from the AttributeAssignment creation
        // rule, so access to the field and creating new assignments are configured in different
        // maps.
        fieldInfo = new FieldMappingEntry("attributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("rtfAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
    }
    
    /**
     * Builds one view/edit descriptor per custom field group, 1 through 10, keyed by the group
     * number taken from SecuredFields.INTEGERS.
     */
    protected Map buildCustomFieldSecurityDescriptors(
        SecurityControllerUtil.ReferencedObjectInfo objectInfo,
        CombinedSecurityFlags combinedSecurityFlags,
        MessageContext messageContext) {

        // Callers look up a group by the INTEGERS element for its number, so group 3 is read from
        // the entry keyed by INTEGERS[3].
        Map customFieldSecurityDescrs = new HashMap();
        FieldSecurityDescriptor customFieldSecurityDescr = null;
        
        // Each group gets a fresh descriptor; reusing one object would leave all ten keys pointing
        // at the settings of the last group.
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        // The name string and the INTEGERS index must carry the same number, or a lookup by index
        // would return a descriptor named for another group.
        customFieldSecurityDescr.setName("CustomFieldGroup1");
        // View and edit are computed separately from their own flags, so a role may edit a group
        // it cannot view, or the reverse.
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups1, combinedSecurityFlags));
        // Both values come from the same combinedSecurityFlags argument, so a descriptor reflects
        // only the flags passed into this call.
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups1, combinedSecurityFlags));
        // The key index matches the group number in the name, so "CustomFieldGroup1" sits under
        // INTEGERS[1], not INTEGERS[0].
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[1], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        // Groups 2 through 10 repeat the group 1 steps with their own numbered view and edit
        // flags; adding a group needs a matching name, both flags and a new INTEGERS index.
        customFieldSecurityDescr.setName("CustomFieldGroup2");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups2, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups2, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[2], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        // A mismatched flag pair here, such as the group 3 view flag with the group 4 edit flag,
        // would not fail at run time and would give group 3 the wrong edit rights.
        customFieldSecurityDescr.setName("CustomFieldGroup3");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups3, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups3, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[3], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup4");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups4, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups4, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[4], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup5");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups5, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups5, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[5], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup6");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups6, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups6, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[6], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup7");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups7, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups7, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[7], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup8");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups8, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups8, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[8], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        customFieldSecurityDescr.setName("CustomFieldGroup9");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups9, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups9, combinedSecurityFlags));
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[9], customFieldSecurityDescr);
        
        customFieldSecurityDescr = new FieldSecurityDescriptor();
        // The tenth group uses INTEGERS[10], so SecuredFields.INTEGERS must have at least eleven
        // elements or this put throws ArrayIndexOutOfBoundsException.
        customFieldSecurityDescr.setName("CustomFieldGroup10");
        customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups10, combinedSecurityFlags));
        customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups10, combinedSecurityFlags));
        // Keys run from INTEGERS[1] to INTEGERS[10], so a lookup for groups 1 through 10 finds a
        // descriptor, while any other key returns null from the map.
        customFieldSecurityDescrs.put(SecuredFields.INTEGERS[10], customFieldSecurityDescr);
        
        // A new map is built on every call, so callers may change it without touching later
        // results.
        return customFieldSecurityDescrs;
    }

}
