/*
 * Sets the security rules for generic asset containers on the resource side: one flag,
 * CanAccessAssetManagement, gates reading and writing the "assets" and "name" fields, and asset
 * children may be created beneath an asset. Deleting is checked at run time. The access flag must
 * pass first. Then the asset's creator is read from TMT_ASSETS, and the delete flag is chosen by
 * whether the current user is that creator.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.util.SqlBuffer;

import java.util.Map;

class ResourceBasedGenericAssetSecurityController extends ResourceBasedContainerSecurityController {
  /**
   * Also reused as the read flags of both field entries built in generateFieldMappingEntries.
   */
  protected Integer[] readSecurityFlags = {
    SecurityFlags.RESOURCE.CanAccessAssetManagement
  };

  protected Integer[] writeSecurityFlags = {
    SecurityFlags.RESOURCE.CanAccessAssetManagement
  };

  public Class getContainerClass() {
    return GenericAsset.class;
  }

  /**
   * The superclass entries go in first, so the put below replaces any entry it left under the
   * GenericAsset key.
   */
  protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
    super.generateCreationOperationMappingEntries(mappingEntryMap);

    CreationOperationMappingEntry creationInfo = null;

    //can create assets and asset folders.
    creationInfo = new ResourceBasedCreateGenericAssetMappingEntry("create assets and asset folders", getContainerClass(), GenericAsset.class);
    // The map is keyed by child class, so each child type has one creation rule.
    mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
  }

  protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
    DeletionOperationMappingEntry deletionEntry =
      new DeletionOperationMappingEntry(getContainerClass()) {
        // Two checks run in order, and both return a SecurityValidationResult from
        // calculateFlagResult.
        public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
          SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanAccessAssetManagement, securityFlags, "Access Asset Management", rpmObject.getClass());
          // A FALSE result for asset-management access ends the check at once; any other result
          // falls through to the ownership test.
          if (result.type == SecurityValidationResult.FALSE)
            return result;

          // Stays null if the query throws, because the catch below is empty.
          String createdByID = null;
          try {
            SqlBuffer condition = new SqlBuffer();
            condition.appendEqualQuestionMark("TMT_ASSETS.ELEMENT_ID");
            Object conditionValues[] = new Object[]{rpmObject.getID()};
            // The table name comes from the object's own manager, and the ELEMENT_ID placeholder
            // is bound to the object's ID.
            createdByID = (String) ManagerUtil.selectColumnValue(String.class, null, null, "TMT_ASSETS.CREATED_BY", RPMManagerFactory.getInstance().getRPMObjectManager(rpmObject).getTableName(), condition, conditionValues, messageContext);
          } catch (Exception e) {
          }
          // Example: with creator "U7" and current user "U7", CanCreateDeleteAssetsAndFolders
          // decides. With creator "U9", or a null creator after a failed lookup,
          // CanDeleteAssetsAndFoldersFromOthers decides.
          if (createdByID != null && createdByID.equals(messageContext.getUser().getID()))
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanCreateDeleteAssetsAndFolders, securityFlags, getErrorMessage(), rpmObject.getClass());
          else
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanDeleteAssetsAndFoldersFromOthers, securityFlags, getErrorMessage(), rpmObject.getClass());

        }
		};

    return deletionEntry;
  }

  /**
   * Builds only these two entries, each keyed by its field name.
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap) {
    FieldMappingEntry fieldInfo = null;
    //element assets
    fieldInfo = new FieldMappingEntry("assets", getContainerClass());
    fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);

    //element name
    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
    fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name, fieldInfo);
  }

}
