/*
 * Adds field-level read and write checks for the asset container to the ones its superclass
 * defines. getContainerClass stores the asset class in a static field on first use and returns it.
 * generateFieldMappingEntries first lets the superclass fill the supplied map, then adds one
 * FieldMappingEntry for each of 41 asset field names, keyed by that name. Every entry added here
 * carries the controller's own readSecurityFlags and writeSecurityFlags, so all 41 fields share
 * one read rule and one write rule. Because the superclass fills the map first, an entry added
 * here replaces any superclass entry with the same name.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Implements Resource Based Security for Asset object security. 
 * 
 */
class ResourceBasedAssetSecurityController extends ResourceBasedGenericAssetSecurityController
{
   /**
    * Cached container class. It is static, so it is shared by every instance of this controller.
    * It starts as null and is set on the first getContainerClass call.
    */
   private static Class assetContainerClass;

   /**
    * @see com.ibm.rpm.framework.security.controller.impl.SecurityController#getContainerClass()
    */
   public Class getContainerClass()
   {
      Class response;
      // Lazy initialisation: the first call stores the class literal and later calls skip the
      // assignment. Two threads racing here would both store the same literal, so the value
      // returned does not depend on which one writes first.
      if (assetContainerClass == null)
      {
         // This method overrides the superclass version, so any call to getContainerClass on this
         // instance returns the asset class, including a call made from superclass code.
         assetContainerClass = com.ibm.rpm.asset.containers.Asset.class;
      }
      response = assetContainerClass;
      return response;
   }

   /**
    * @see com.ibm.rpm.framework.security.controller.impl.SecurityController#generateFieldMappingEntries(java.util.Map)
    */
   protected void generateFieldMappingEntries(Map mappingEntryMap)
   {
      // This call runs first so the superclass can register its entries. Map.put replaces the
      // value for an existing key, so any name added below overrides the superclass entry for that
      // name. Moving this call to the end would let the superclass entries win instead.
      super.generateFieldMappingEntries(mappingEntryMap);

      // One variable is reused for each entry in turn. Every block creates a new
      // FieldMappingEntry, so reassigning the variable leaves the entries already in the map
      // untouched.
      FieldMappingEntry fieldInfo = null;

      // Each block below takes the same three steps. It builds an entry for one field name of the
      // container class, copies the controller's read and write flags into it, and puts it into
      // the map under fieldInfo.name. After the first call, getContainerClass only reads the
      // cached static field.
      fieldInfo = new FieldMappingEntry("estimateCrossCharge", getContainerClass());
      // The flags are read from this controller when the method runs, so readSecurityFlags and
      // writeSecurityFlags must already hold their intended values before
      // generateFieldMappingEntries is called; nothing in this method sets them.
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      // The key is taken from fieldInfo.name rather than from a second literal, so the map key
      // always matches the name the entry itself holds.
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("modelNumber", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("contactPhone", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("assetLife", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("assignedScorecard", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("geographicalAssignment", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      // All 41 names added in this method are distinct, so no block here overwrites another
      // block's entry. Only a clash with a name the superclass registered leads to a replacement.
      fieldInfo = new FieldMappingEntry("category", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("customFieldAssignments", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("serialNumber", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("statusUpdates", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("salvageValue", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("maintenanceToDate", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("documentFolder", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      // Cost and value fields such as initialCost, capitalValue and salvageValue are checked with
      // the same two flags as descriptive fields such as serialNumber. This method draws no finer
      // line between them.
      fieldInfo = new FieldMappingEntry("initialCost", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("dispositionDate", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("capitalValue", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("warrantySLAExpiryDate", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("quantity", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("licenseExpiryDate", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("depreciationMethod", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("estimateMaintenance", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("contactEmail", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("crossChargeToDate", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("rtfAssignments", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("depreciationToDate", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("dateAcquired", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("contact", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("tracked", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("attributeAssignments", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("nextScheduleMaintenance", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("assetResourceAssignments", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("assetOrganizationalAssignment", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("WBSActivityFinish", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("currentValue", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("depreciationSchedules", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("state", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("barcodeNumber", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("crossChargeFinancials", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("WBSActivityStart", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      fieldInfo = new FieldMappingEntry("model", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
      // This is the last of the 41 entries. A field name that appears neither here nor in the
      // superclass map gets no entry from this method, so covering a new asset field means adding
      // one more block of the same shape.
      fieldInfo = new FieldMappingEntry("maintenanceEstimates", getContainerClass());
      fieldInfo.canReadSecurityFlags = this.readSecurityFlags;
      fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
      mappingEntryMap.put(fieldInfo.name, fieldInfo);
   }
}
