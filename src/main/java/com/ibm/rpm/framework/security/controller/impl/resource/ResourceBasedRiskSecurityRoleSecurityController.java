/*
 * Registers the field-level write checks for RiskSecurityRole objects on top of those built by the
 * scope security-role superclass. generateFieldMappingEntries first lets the superclass fill the
 * shared map, then adds nine risk-specific entries keyed by field name. Every added entry reuses
 * the inherited writeSecurityFlags, so editing these fields depends on the same flags as the
 * superclass's write-protected fields.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.RiskSecurityRole;

import java.util.Map;

/**
 * This class accounts for the security role of RiskSecurityRole objects. In addition to the
 * field mapping entries of the superclass, the risk specific fields are write-protected
 * with the inherited write security flags.
 */
class ResourceBasedRiskSecurityRoleSecurityController extends ResourceBasedAbstractScopeSecurityRoleSecurityController
{

  /**
   * Each entry below is built with this class, which ties the added entries to RiskSecurityRole
   * rather than to the superclass container.
   */
  public Class getContainerClass() {
    return RiskSecurityRole.class;
  }
  
  /**
   * @see ResourceBasedContainerSecurityController#generateFieldMappingEntries(Map)
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap)
  {
    // The superclass entries go in first; because Map.put replaces the value under an existing
    // key, any same-named entry added below overrides the inherited one.
    super.generateFieldMappingEntries(mappingEntryMap);
    
    FieldMappingEntry fieldInfo = null;
    
    // Only the write flags are set on these entries; read checks stay as the FieldMappingEntry
    // constructor leaves them.
    fieldInfo = new FieldMappingEntry("canViewRiskMatrix", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("canEditMitigationFactors", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("canViewMitigationFactors", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("type", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("canViewRiskRTFs", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("canEditOccurredDateTime", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("canViewOccurredDateTime", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("canEditRiskRTFs", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);
    
    // All nine entries hold the same array reference, not copies, so they carry one identical
    // write rule.
    fieldInfo = new FieldMappingEntry("canEditRiskMatrix", getContainerClass());
    fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
    mappingEntryMap.put(fieldInfo.name,fieldInfo);
    
  }
  

}
