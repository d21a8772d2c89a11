/*
 * Supplies ProjectSecurityRole as the container class for a resource-based security controller,
 * and fills a map handed in by the caller with one FieldMappingEntry for each permission field of
 * that class. The fill method runs the parent's version first and then adds its own entries, each
 * keyed by the field name it was built with. Each entry is tied to whatever getContainerClass
 * returns, which is called again for every entry. Each entry also copies the controller's
 * writeSecurityFlags field as it stands when the fill method runs. Beyond writeSecurityFlags and
 * the name of each new entry, the method reads no other field.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.ProjectSecurityRole;

import java.util.Map;

/**
 * Resource based project security role security controller.
 */

class ResourceBasedProjectSecurityRoleSecurityController
       extends ResourceBasedAbstractDeliverableSecurityRoleSecurityController
{

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // A class literal, so every call returns the same Class object and the method holds no
        // state. Each block in generateFieldMappingEntries calls this method again rather than
        // keeping the result in a local. A subclass that overrides it would therefore change the
        // class given to every entry added there.
        return ProjectSecurityRole.class;
    }

    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // The parent entries are added first so that an entry created below with the same name
        // replaces the parent's entry in the map, since put overwrites an existing key. Moving
        // this call after the entries below would reverse that and let the parent's entries win.
        super.generateFieldMappingEntries(mappingEntryMap);
        // This one variable is reused for every entry. Each block builds a new FieldMappingEntry,
        // so no entry already stored in the map is changed when the variable is reassigned.
        FieldMappingEntry  fieldInfo  =  null;
        
        // Every block follows the same three steps: create an entry for a named field of the
        // container class, copy the current writeSecurityFlags value onto it, and store it under
        // its own name. The name passed here becomes the map key through fieldInfo.name, so it has
        // to match exactly the name that lookups use, including its spelling and case.
        fieldInfo = new FieldMappingEntry("canViewTimesheetApproval", getContainerClass());
        // writeSecurityFlags is read each time an entry is built, so every entry added here gets
        // whatever value that field holds when this method runs. Changing the field afterwards
        // does not update entries that are already in the map.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // Keys in this method are all different, so no entry here replaces another entry from this
        // method. Adding a block with a name that already appears further down would let the later
        // block's entry replace the earlier one.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Block order has no effect on which keys end up in the map, because every key in this
        // method is different. Moving a block changes only the order of insertion, which matters
        // only if the map passed in keeps insertion order.
        fieldInfo = new FieldMappingEntry("canProjectDecommission", getContainerClass());
        // The field is read afresh in every block rather than once into a local. All entries here
        // carry the same value because nothing in this method writes writeSecurityFlags between
        // blocks.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // Map.put returns the value it replaced, and that result is dropped here. When a key
        // matches one the parent added, the parent's entry is discarded without any signal to the
        // caller.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // This key and canViewPivots in the next block share a prefix but are unrelated keys. A
        // map lookup compares whole strings, so a query for canViewPivots never returns this
        // entry, and deleting one block leaves the other in place.
        fieldInfo = new FieldMappingEntry("canViewPivotsTaskAnalyses", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Many keys below also begin with canViewPivots. A map lookup for any of those longer keys
        // finds only that key's own entry, never this bare canViewPivots one.
        fieldInfo = new FieldMappingEntry("canViewPivots", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // canCopyCalculatedResults and canCopyCalculatedResultsWithResourceAffectedDatesViolation,
        // added further down, are two separate keys with two separate entry objects. Changing
        // canWriteSecurityFlags on one of them later would leave the other as it is.
        fieldInfo = new FieldMappingEntry("canCopyCalculatedResults", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsAssetMin", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditWorkflowElementsAssociations", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // canViewUrls here and canViewUrlsSettings further down are separate keys. The edit key
        // added in this method for these settings is canEditUrlsSettings, which matches the longer
        // name, not this one.
        fieldInfo = new FieldMappingEntry("canViewUrls", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsDefectAttributes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canAttributesCreateLocalAttributes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Every block assigns the flag before storing the entry. A block that left out that
        // assignment would still be stored, but its entry would carry whatever
        // canWriteSecurityFlags value the FieldMappingEntry constructor leaves, rather than
        // writeSecurityFlags.
        fieldInfo = new FieldMappingEntry("canCreateCalendarExceptions", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canEditAggregateSubElementWorksheetEstimatesToElementSettings further down. A
        // typo in either long string does not fail to compile; it quietly adds a new key, and
        // lookups under the intended name then miss it.
        fieldInfo = new FieldMappingEntry("canViewAggregateSubElementWorksheetEstimatesToElementSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canRollupEV", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsEarnedValue", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canCopyDatesAndSchedulesCommitAffectedResources", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canViewAssignmentType near the end of the method. The two halves of a pair
        // need not sit next to each other, since the map's contents do not depend on where a block
        // appears.
        fieldInfo = new FieldMappingEntry("canEditAssignmentType", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canSetAsDefaultProject", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewBudgetVariance", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // This key and canViewPivotsScopeManagement further down differ only by the Financials
        // suffix. Both are stored, and lookups keep them apart. The same base-and-Financials
        // pattern appears for GeneralHealth, DeliverableElements and WBSElementsWithAttributes.
        fieldInfo = new FieldMappingEntry("canViewPivotsScopeManagementFinancials", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsTimesheetSteps", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsMonthlyResourceUtilization", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Scorecard permissions are spread over several keys here, including canPublishScorecards,
        // canActivateDeactivateScorecards, canViewScorecards and the default and project scorecard
        // keys. Each has its own entry object, so changing one leaves the rest unchanged.
        fieldInfo = new FieldMappingEntry("canPublishScorecards", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsAssetHealth", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsMonthlyTimesheets", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewBubble", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canSendToArchive", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // canAddRemoveProjectScorecard, canViewProjectScorecard and canEditProjectScorecard are
        // three separate keys. The add/remove key is an entry of its own, not part of the
        // view/edit pair.
        fieldInfo = new FieldMappingEntry("canAddRemoveProjectScorecard", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // This entry is named "type" rather than following the "can..." pattern of the others, but
        // it is built and stored in exactly the same way. Being added after the parent's entries,
        // it replaces any parent entry with the same key.
        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canActivateDeactivateScorecards", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEnforceTimesheetTimeCodes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsProjectDeliverableDetail", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditDefaultTaskType", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canEditReferenceNumber a few blocks below. Both halves are built from the
        // same container class and flag value.
        fieldInfo = new FieldMappingEntry("canViewReferenceNumber", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsWBSElementsWithAttributes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsBudgets", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewProjectScorecard", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // canChangeProjectType and the plain type key above are different strings. Each therefore
        // gets its own entry, even though both names contain the word type.
        fieldInfo = new FieldMappingEntry("canChangeProjectType", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Several settings appear as a "canView..." and "canEdit..." pair, such as this entry and
        // canEditIncludeProjectLevelAssignmentsInFinancialsSettings further down. Each half of a
        // pair is a separate key, and each gets the same writeSecurityFlags value.
        fieldInfo = new FieldMappingEntry("canViewIncludeProjectLevelAssignmentsInFinancialsSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsDeliverableElements", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // canEditPursuit pairs with canViewPursuit, which is added much later. If the parent
        // supplied either key, each one replaces the parent's entry independently of the other.
        fieldInfo = new FieldMappingEntry("canEditPursuit", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditReferenceNumber", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditAggregateSubElementWorksheetEstimatesToElementSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditUrlsSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // canViewProjectRTFs pairs with canEditProjectRTFs further down. The capital letters in
        // RTFs are part of both keys and must match in lookups.
        fieldInfo = new FieldMappingEntry("canViewProjectRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // The key is stored exactly as written, so any change to the spelling would also change
        // the key that lookups need to use.
        fieldInfo = new FieldMappingEntry("canViewPivotsPortfolioPriotization", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canLevelWithIBMRationalPortfolioManager", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsClientChargebacks", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewProjectCalendar", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canMoveProjects", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Discount rate settings use three keys in this method: this add/remove key,
        // canViewDiscountRate and canEditDiscountRate. Each is added by its own block.
        fieldInfo = new FieldMappingEntry("canAddRemoveDiscountRate", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditProjectRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canEditAssignedOrganizations further down. Removing one half leaves the other
        // stored as before.
        fieldInfo = new FieldMappingEntry("canViewAssignedOrganizations", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsGeneralHealth", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // canEditClientCostCenter uses the singular form, while canAddRemoveClientCostCenters
        // further down uses the plural. They are different strings, so each must be looked up in
        // exactly its own form.
        fieldInfo = new FieldMappingEntry("canEditClientCostCenter", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsResourceSupplyAndDemand", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Default scorecards are covered by this view key and canAddRemoveDefaultScorecards. The
        // add/remove key, rather than a canEdit key, is the other half here.
        fieldInfo = new FieldMappingEntry("canViewDefaultScorecards", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canMergeProjects", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canImportFromExcel", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canViewDoEvCalculationSettings further down. The mixed-case Ev inside the
        // name is part of both keys.
        fieldInfo = new FieldMappingEntry("canEditDoEvCalculationSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canEditStateNotification further down. The two are separate entries, each
        // carrying its own copy of the same flag value.
        fieldInfo = new FieldMappingEntry("canViewStateNotification", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // The Financials counterpart of canViewPivotsDeliverableElements, added earlier. Both keys
        // stay in the map side by side.
        fieldInfo = new FieldMappingEntry("canViewPivotsDeliverableElementsFinancials", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canImportExport", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsCumulatedCashflow", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewCalculatedLeveledResults", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canEditCrossChargeFormulaSettings in the block after canPublishSecurity. Both
        // are looked up by their full names.
        fieldInfo = new FieldMappingEntry("canViewCrossChargeFormulaSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canPublishSecurity", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditCrossChargeFormulaSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewDiscountRate", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canViewOrderOfMagnitudeCostBenefits two blocks below. Here the edit key is
        // added before the view key, which shows that the order of the two halves within a pair
        // has no effect on the result.
        fieldInfo = new FieldMappingEntry("canEditOrderOfMagnitudeCostBenefits", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsAssetCrossCharge", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewOrderOfMagnitudeCostBenefits", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Edit half of the pair whose view half, canViewTimesheetApproval, is the first entry
        // added in this method.
        fieldInfo = new FieldMappingEntry("canEditTimesheetApproval", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditIncludeProjectLevelAssignmentsInFinancialsSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canSubmitBillingCycle", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditAssignedOrganizations", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // This key and canAssignOrAffectProfileToProject further down share a prefix but are
        // separate keys with separate entries.
        fieldInfo = new FieldMappingEntry("canAssignOrAffectResourceToProjectWithEffort", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsScopeManagement", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canEditFinancialTotalsSettingConfiguration further down. The singular Setting
        // in the middle is part of both keys.
        fieldInfo = new FieldMappingEntry("canViewFinancialTotalsSettingConfiguration", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsTimesheets", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPursuit", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewDoEvCalculationSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canSaveBaselineCrossCharges", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewReports", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditStateNotification", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canEditWorkflowRoleMapping near the end. Either one can be removed without
        // touching the other.
        fieldInfo = new FieldMappingEntry("canViewWorkflowRoleMapping", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canCopyCalculatedResultsWithResourceAffectedDatesViolation", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsFinanceAssessment", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // The Financials counterpart of canViewPivotsWBSElementsWithAttributes, added earlier. The
        // upper-case WBS is matched exactly in both keys.
        fieldInfo = new FieldMappingEntry("canViewPivotsWBSElementsWithAttributesFinancials", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canExportToCSV", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canAddRemoveClientCostCenters", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsResourceUtilization", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsCostCenterCrossCharge", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewUrlsSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canEditBudgetCostRevenueFinancialsTimePhasing further down. Both keys spell
        // the final part as TimePhasing.
        fieldInfo = new FieldMappingEntry("canViewBudgetCostRevenueFinancialsTimePhasing", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canAddRemoveDefaultScorecards", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewAssignmentType", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canAssignOrAffectProfileToProject", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditBillingDate", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // This key writes Timephased with a lower-case p, while canViewPivotsTimePhasedCostCenters
        // just below uses an upper-case P. String keys are case-sensitive, so each must be looked
        // up with its own capitalization.
        fieldInfo = new FieldMappingEntry("canViewPivotsTimephasedBudgets", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditDiscountRate", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsTimePhasedCostCenters", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditFinancialTotalsSettingConfiguration", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewPivotsNetCashflow", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Pairs with canViewConfiguration, the last entry added in this method.
        fieldInfo = new FieldMappingEntry("canEditConfiguration", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canMarkWBSScopeElements", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewScorecards", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewPivotsProjectCrossCharge", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditWorkflowRoleMapping", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditDocumentSettings", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canLevelCalc", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewProjectDescription", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewCurrency", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canPublishBubble", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // The Financials counterpart of canViewPivotsGeneralHealth, added earlier. Both keys
        // remain in the map.
        fieldInfo = new FieldMappingEntry("canViewPivotsGeneralHealthFinancials", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditBudgetCostRevenueFinancialsTimePhasing", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewClientCostCenter", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canEditProjectScorecard", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewWorkflowElementAssociations", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewConfiguration", getContainerClass());
        // The method returns nothing. Its only output is the set of changes it makes to the map
        // passed in, so a caller must read the entries from that same map after the call.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This is the last entry. After this method returns, the map holds the parent's entries
        // plus one entry for each name listed here, and a name used in both places maps to the
        // entry created in this method.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
