/*
 * Maps the fields of ScopeElement objects to plain field entries for the resource-based security
 * check. generateFieldMappingEntries stores ten entries in the caller's map, each keyed by its
 * field name and bound to the class returned by getContainerClass. No read or write flags are
 * assigned to any entry, so each field keeps the check set up by the FieldMappingEntry
 * constructor.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;

import java.util.Map;

/**
 * This class accounts for the security check on ScopeElement objects. The actual security rules are implemented via
 * field mapping entries.
 */
class ResourceBasedScopeElementSecurityController extends ResourceBasedContainerSecurityController
{

  public Class getContainerClass() {
    return ScopeElement.class;
  }

  /**
   * @see ResourceBasedContainerSecurityController#generateFieldMappingEntries(Map)
   */
  protected void generateFieldMappingEntries(Map mappingEntryMap)
  {
    // Reused for every entry; each put stores the new entry under its name, so a repeated field
    // name would replace the earlier entry.
    FieldMappingEntry fieldInfo = null;

    fieldInfo = new FieldMappingEntry("project", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("templateSortingRank", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("workElement", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("wbsParent", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("name", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("elementSecurityType", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("wbsSortingRank", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("parentSortingRank", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    // Collection fields such as the custom field and task assignments get the same unflagged entry
    // as the scalar fields above.
    fieldInfo = new FieldMappingEntry("customFieldAssignments", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);

    fieldInfo = new FieldMappingEntry("resourceTaskAssignments", getContainerClass());
    mappingEntryMap.put(fieldInfo.name,fieldInfo);
  }

 
}
