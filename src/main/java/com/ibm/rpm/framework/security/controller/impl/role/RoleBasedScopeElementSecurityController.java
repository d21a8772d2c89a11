/*
 * Defines role-based security rules for scope elements: which role flags guard reading and writing
 * each field, which guard named operations, and what deletion requires. Each generator hook calls
 * its superclass first and then puts entries keyed by field or operation name, so an entry added
 * here replaces an inherited one with the same key. Deletion depends on whether the current user
 * is assigned as a resource to the element, and closing an element needs two flags at once. A
 * separate builder turns the combined flags into view and edit descriptors for ten custom field
 * groups.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Every mapping entry built here is tagged with getContainerClass(), so changing that return value
 * retargets all of them at once.
 */
class RoleBasedScopeElementSecurityController extends RoleBasedContainerSecurityControllerWithSuperFlag {
   /**
    * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedContainerSecurityControllerWithSuperFlag#getContainerClass()
    */
   public Class getContainerClass() {
      return ScopeElement.class;
   }

   /**
    * @see com.ibm.rpm.framework.security.controller.impl.role.RoleBasedContainerSecurityControllerWithSuperFlag#getSuperFlag()
    */
   protected final Integer getSuperFlag() {
      // Final, so subclasses cannot replace the flag that this controller hands to its superclass
      // as the super flag for scope elements.
      return SecurityFlags.ROLE.AllScopeElementsPermissionsGranted;
   }

   protected DeletionOperationMappingEntry doGenerateDeletionOperationMappingEntry() {
      // An anonymous subclass replaces the entry's check so that the flag required depends on the
      // user's relation to the element.
      DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass()) {
         public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                                                    MessageContext messageContext) {
            ScopeElement scopeElement = (ScopeElement) rpmObject;
            // The context must carry a user, because its ID is read directly and passed to the
            // assignment lookup.
            String userID = messageContext.getUser().getID();

            // Example: a user assigned to this element needs CanDeleteScopeElements, while a user
            // with no assignment needs CanDeletePublicScopeElements instead. Both branches build
            // their result the same way, through calculateFlagResult with this entry's error
            // message and the object's class.
            if (SecurityControllerUtil.isResourceAssignedToScopeElement(scopeElement, userID, messageContext)) {
               return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanDeleteScopeElements, securityFlags,
                     getErrorMessage(), rpmObject.getClass());
            } else {
               return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanDeletePublicScopeElements, securityFlags,
                     getErrorMessage(), rpmObject.getClass());
            }
         }
      };
      return deletionEntry;
   }

   protected void doGenerateFieldMappingEntries(Map mappingEntryMap) {
      // Calling super first registers the inherited entries, so any put below under the same name
      // replaces the inherited one.
      super.doGenerateFieldMappingEntries(mappingEntryMap);

      FieldMappingEntry fieldInfo = null;

      // The write flag is the same one that guards the cross-project transfer operation registered
      // later, so changing the project and running that operation need the same right. Read flags
      // are set to null explicitly rather than left as the constructor sets them.
      fieldInfo = new FieldMappingEntry("project", getContainerClass());
      fieldInfo.canReadSecurityFlags = null;
      fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanTransferOrMoveScopeElementsAcrossProjects};
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      // This entry and the other ones below that set no flags keep whatever flags the
      // FieldMappingEntry constructor gives them.
      fieldInfo = new FieldMappingEntry("templateSortingRank", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      fieldInfo = new FieldMappingEntry("workElement", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("wbsParent", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      // Only the write side is restricted: renaming needs CanRenameScopeElements, while reading
      // the name keeps the constructor's flags.
      fieldInfo = new FieldMappingEntry("name", getContainerClass());
      fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanRenameScopeElements};
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      fieldInfo = new FieldMappingEntry("elementSecurityType", getContainerClass());
      // Security type is the only field here with its own flag on both sides, so a role may be
      // able to view it without being able to edit it.
      fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewElementSecurity};
      fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditElementSecurity};
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      fieldInfo = new FieldMappingEntry("wbsSortingRank", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      fieldInfo = new FieldMappingEntry("parentSortingRank", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);

      
      fieldInfo = new FieldMappingEntry("customFieldAssignments", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      
      fieldInfo = new FieldMappingEntry("resourceTaskAssignments", getContainerClass());
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      
   }


   protected void doGenerateOperationMappingEntries(Map mappingEntryMap) {

      // Super runs first so the inherited operations exist and any same-named entry below replaces
      // them.
      super.doGenerateOperationMappingEntries(mappingEntryMap);

      OperationMappingEntry operationInfo = null;

      // Each operation is stored under its entry's name, so callers must look it up with that
      // exact descriptive string.
      operationInfo = new OperationMappingEntry("transfer or move scope elements across projects", getContainerClass());
      operationInfo.securityFlag = SecurityFlags.ROLE.CanTransferOrMoveScopeElementsAcrossProjects;
      mappingEntryMap.put(operationInfo.name, operationInfo);

      operationInfo = new OperationMappingEntry("transfer scope elements to WBS view", getContainerClass());
      operationInfo.securityFlag = SecurityFlags.ROLE.CanTransferScopeElementsToWBSView;
      mappingEntryMap.put(operationInfo.name, operationInfo);

      operationInfo = new OperationMappingEntry("breakdown scope elements", getContainerClass());
      operationInfo.securityFlag = SecurityFlags.ROLE.CanBreakdownScopeElements;
      mappingEntryMap.put(operationInfo.name, operationInfo);

      // closing an element also requires the right to edit its state
      operationInfo = new OperationMappingEntry("close element", getContainerClass()) {
         // Unlike the plain entries above, the single-flag check is replaced by an AND of two
         // flags.
         public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
                                                    MessageContext messageContext) {
            // Both flags are tested against the same combined flags. Example: close granted but
            // edit-state denied still ends in the false result below.
            boolean closeAllow = SecurityControllerUtil.calculateFlagValue(securityFlag, securityFlags);
            boolean editStateAllow = SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditState, securityFlags);
            if(closeAllow && editStateAllow) {
               return SecurityValidationResult.TRUE_RESULT;
            } else {
               // The error message is used as a MessageFormat pattern whose first argument is the
               // object's short class name.
               return SecurityValidationResult.makeFalseResult(MessageFormat.format(getErrorMessage(), new Object[]{StringUtil.getShortClassName(rpmObject.getClass())}));
            }
         }
      };
      // Set after the anonymous class is built; canPerform reads securityFlag only when it runs,
      // so it sees this value.
      operationInfo.securityFlag = SecurityFlags.ROLE.CanCloseElement;
      mappingEntryMap.put(operationInfo.name, operationInfo);

   }


   /**
    * Builds one FieldSecurityDescriptor per custom field group, keyed by SecuredFields.INTEGERS[1]
    * through [10]; index 0 is not used here. The group number in each descriptor's name matches
    * its key index.
    */
   protected final Map buildCustomFieldSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo,
                                                     CombinedSecurityFlags combinedSecurityFlags,
                                                     MessageContext messageContext) {
      // A new HashMap is created on every call, so each caller gets its own map of descriptors.
      Map customFieldSecurityDescrs = new HashMap();

      FieldSecurityDescriptor customFieldSecurityDescr = null;

      customFieldSecurityDescr = new FieldSecurityDescriptor();
      customFieldSecurityDescr.setName("CustomFieldGroup1");
      // View and edit are computed from separate flags. Example: view flag true and edit flag
      // false gives a group the role can see but not change.
      customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups1, combinedSecurityFlags));
      customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups1, combinedSecurityFlags));
      customFieldSecurityDescrs.put(SecuredFields.INTEGERS[1], customFieldSecurityDescr);

      customFieldSecurityDescr = new FieldSecurityDescriptor();
      customFieldSecurityDescr.setName("CustomFieldGroup2");
      customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups2, combinedSecurityFlags));
      customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups2, combinedSecurityFlags));
      customFieldSecurityDescrs.put(SecuredFields.INTEGERS[2], customFieldSecurityDescr);

      customFieldSecurityDescr = new FieldSecurityDescriptor();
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
      customFieldSecurityDescr.setName("CustomFieldGroup10");
      customFieldSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewCustomFieldsGroups10, combinedSecurityFlags));
      customFieldSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditCustomFieldsGroups10, combinedSecurityFlags));
      // Group 10 is the last. Adding a group needs a new view/edit flag pair, and
      // SecuredFields.INTEGERS must reach the new index.
      customFieldSecurityDescrs.put(SecuredFields.INTEGERS[10], customFieldSecurityDescr);

      // Every call returns exactly ten entries, whatever the flags.
      return customFieldSecurityDescrs;
   }
   
}
