/*
 * Fills a caller-supplied map with field mapping entries for the AbstractWbsSecurityRole
 * container. getContainerClass supplies the class object that goes into each entry.
 * generateFieldMappingEntries first lets the superclass add its entries, then adds one entry per
 * permission-style field name, each flagged with the shared writeSecurityFlags value. The map is
 * the method's only output. The class keeps no state of its own and only reads writeSecurityFlags.
 * The map must be non-null and modifiable: a null map fails no later than the first put here, and
 * an unmodifiable one rejects put.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.AbstractWbsSecurityRole;

import java.util.Map;

/**
 * Security controller for the fields of a
 * {@link com.ibm.rpm.security.containers.AbstractWbsSecurityRole} container.
 */
class ResourceBasedAbstractWbsSecurityRoleSecurityController extends ResourceBasedAbstractSecurityRoleSecurityController {


    /*
     * Get the mapped class type.
     * 
     * @return the class corresponding to the mapped type
     */
    public Class getContainerClass() {
        // Every entry below calls getContainerClass. Changing this return value changes the class
        // handed to all of them at once. The method is public and not final, so a subclass
        // override would also be the one called from generateFieldMappingEntries. The class itself
        // has no access modifier, so only code in this package can name it directly.
        return AbstractWbsSecurityRole.class;
    }


    /**
     * Generate instances of <code>FieldMappingEntry</code> for container fields.
     * 
     * @param mappingEntryMap the map to load with field mapping entries
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The superclass entries go in first. Each put below uses the field name as its key, so
        // any name that is also added by the superclass is replaced by the entry made here. Moving
        // this call to the end would reverse that and let the superclass entry win.
        super.generateFieldMappingEntries(mappingEntryMap);
        // One variable is reused for every entry. Each entry is a fresh FieldMappingEntry, so the
        // reuse never lets an earlier map value change when a later one is built.
        FieldMappingEntry fieldInfo = null;
        // Every entry in this method follows the same three steps: build the entry for the named
        // field of the container class, set its write flag from writeSecurityFlags, then store it
        // under its name. A new field should follow the same steps, and its name should match a
        // field of the container class, since that class is passed to the entry with the name.
        fieldInfo = new FieldMappingEntry("canViewTimeCodes", getContainerClass());
        // All the fields listed here share the single writeSecurityFlags value from the controller
        // hierarchy. None of them has a write rule of its own. To make one field differ, change
        // its entry alone rather than this shared value.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // The key is the entry's own name field, so the lookup key always matches the string given
        // to the constructor. A repeated name in this list would quietly replace the earlier
        // entry, because Map.put keeps only the last value stored under a key.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Each keyed lookup finds its entry by name, whatever its place in this list. Position
        // matters only when a name repeats, so the blocks can be reordered freely as long as every
        // name stays unique.
        fieldInfo = new FieldMappingEntry("canViewScheduleInformation", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Deleting a block here removes only this method's entry for that name. If the superclass
        // also adds the same name, its entry stays in the map, because this method only puts and
        // never removes keys.
        fieldInfo = new FieldMappingEntry("canModifyAssignment", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Keys are compared with String equality, which is exact and case-sensitive. A lookup with
        // "CanCreateRequirements" or "canCreateRequirement" would find nothing for this entry.
        fieldInfo = new FieldMappingEntry("canCreateRequirements", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This name is a prefix of "canCreateDocumentsFolders", added further down. They are still
        // two separate keys, because a String key matches only the whole value, never a prefix.
        fieldInfo = new FieldMappingEntry("canCreateDocuments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Related names are not grouped together. "canDeletePublicDocuments" appears much later in
        // the list. Search the whole method for a name before adding it, so a second block does
        // not quietly replace the first.
        fieldInfo = new FieldMappingEntry("canDeletePublicScopeElements", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Many RTF names come as view/edit pairs spread far apart, such as this one and
        // "canViewMilestoneRTFs" near the end. Both halves of each pair get the same
        // writeSecurityFlags value. No entry here gives the edit name a different write rule from
        // the view name.
        fieldInfo = new FieldMappingEntry("canEditMilestoneRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAssignProfile", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This is paired with "canEditTaskRTFs", added a few blocks later. Renaming one half of a
        // pair here does not touch the other, because each block builds and stores its own entry.
        fieldInfo = new FieldMappingEntry("canViewTaskRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewAssignments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Baseline-related names are spread through the list: "canBaselineUnlimited",
        // "canSaveBaselineWBSDatesWBSFinancialsAndAssignments" and "canClearBaseline" appear
        // later. Each is a separate key with the shared flag.
        fieldInfo = new FieldMappingEntry("canViewDatesBaseline", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditRequirementRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateScopeElementsFolders", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // "canEditResourceProfileCost" has a matching "canViewResourceProfileCost" near the end.
        // The "Rates" names form another pair. All four are separate keys, so each needs its own
        // block.
        fieldInfo = new FieldMappingEntry("canEditResourceProfileCost", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Long field names are wrapped over several lines only to keep the line short. The entry
        // is built, flagged and stored the same way as the one-line entries.
        fieldInfo =
                new FieldMappingEntry(
                        "canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate",
                        getContainerClass());
        // Three keys share the same stem: "canEditBudgetCostRevenueFinancialsExpenseCapital", the
        // same name ending in "Estimate" (this one), and the one ending in "Actual". A put under
        // one of them never replaces either of the others, because the strings differ.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewConstraints", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditTaskRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canEditBudgetCostRevenueFinancialsBenefits", getContainerClass());
        // Note the plural "Benefits" here against the singular "Benefit" in
        // "canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate" and
        // "...BenefitCapitalActual". Copy the spelling exactly when adding a similar name, since a
        // one-letter difference makes a different key.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canBaselineUnlimited", getContainerClass());
        // This is the only name in the list ending in "Unlimited". It is stored the same way as
        // the rest, with no extra setting on the entry beyond the write flag.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateRisks", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateServiceRequests", getContainerClass());
        // Creation names ("canCreateRisks", "canCreateServiceRequests", "canCreateChangeRequests",
        // "canCreateIssues", "canCreateActions", "canCreateDefect") are scattered through the
        // list. Note the singular "Defect" in one of them against the plural used in the others.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canViewBudgetCostRevenueFinancialsBenefits", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This view name matches the edit and add/remove names for the same "Benefits" stem,
        // stored at separate points. The three entries differ only in name, because the write flag
        // is the same shared value.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateChangeRequests", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewServiceRequestRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditSecurityLevel", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // A name about security level still gets the single shared writeSecurityFlags value.
        // Giving it a different write rule would mean changing this block alone, as the earlier
        // note on the shared value describes.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewProfitBudgetCostRevenue", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewAttributes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAssignResource", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // Assignment names form a loose family across the list: "canAssignProfile",
        // "canAssignResource", "canAssignParticipant", "canRemoveProfile", "canReplaceProfile" and
        // "canRemoveResourceOrParticipant". Each one is its own key.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditRiskRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDefaultTimeCodes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canRenameWBSItems", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // The WBS item names ("canRenameWBSItems", "canChangeWBSItemTypes", "canDeleteWBSItems"
        // and "canDeleteWBSItemsWithActualAssignments") are independent keys. A lookup for
        // "canDeleteWBSItems" does not find the longer name, and the longer name does not find the
        // shorter one.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditChangeRequestRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateDefect", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canEditBudgetCostRevenueFinancialsExpenseCapital",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This is the base name of the ExpenseCapital stem. The view and add/remove forms of the
        // same stem come later, and each is stored separately under its full string.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateNoteMinutes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canDeletePublicDocuments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditActionRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canDeleteWBSItemsWithActualAssignments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This longer name is added before the shorter "canDeleteWBSItems". The order has no
        // effect because the strings differ: after both puts, the map holds one entry for each.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAddRemoveTimeCodes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // Time-code names ("canViewTimeCodes", "canViewDefaultTimeCodes",
        // "canEditDefaultTimeCodes" and this one) are spread across the list. Adding a new
        // time-code name means checking all of them for a clash.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditDurationComplete", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditResourceProfileRates", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canViewEarnedValueBudgetCostRevenue", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canAddRemoveBudgetCostRevenueFinancialsBenefits",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewChangeRequestRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canViewBudgetCostRevenueFinancialsTotal", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // "Total" appears in only this one financial name. It has no edit or add/remove
        // counterpart in the list, so a lookup for an edit form of it finds no entry from this
        // method.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateIssues", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDependency", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canPublishScopeElementsToTemplate", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This name has a counterpart, "canPublishDocumentsToTemplate", further down. The two
        // differ only in the middle word and are stored as two entries.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canEditBudgetCostRevenueFinancialsExpenseCapitalActual",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewActionRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canSaveBaselineWBSDatesWBSFinancialsAndAssignments",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This is one of the longest keys in the list. It is still an ordinary String key, so a
        // lookup must supply exactly the same characters, with the capital letters as written.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canChangeWBSItemTypes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canSynchronizeWithFinancialSystem", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // "canViewFinancialSystemStatus" appears later. The synchronize and status names are
        // independent entries, each with the shared flag.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canRemoveProfile", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAddRemoveAttributes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // Attribute names come as three: "canViewAttributes", this add/remove name, and
        // "canEditAttributes" just below. Each block stores its own entry.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDefectRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditAttributes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewResourceProfileRates", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canClearBaseline", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewAllDocuments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canModifySearchOptions", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canModifyEffortDurationTask", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This is one of the few names starting with "canModify", with "canModifyAssignment",
        // "canModifySearchOptions" and "canModifyFlagDeleteMandatoryTask". Those prefixes are not
        // treated specially here; each one is just a key.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canEditBudgetCostRevenueFinancialsBenefitCapitalActual",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditForecastDates", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // A second key, "canAcceptRejectVarianceAcceptRejectForecastDates", also ends in
        // "ForecastDates". The two are distinct strings, so neither put affects the other.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewFinancialSystemStatus", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This entry and the one after it are the only names here that do not begin with "can".
        // They are still mapped with the same shared write flag as every other entry.
        fieldInfo =
                new FieldMappingEntry(
                        "allScopeElementsPermissionsGranted", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry("allDocumentPermissionsGranted", getContainerClass());
        // This name and "canViewAllDocuments" are separate keys even though both concern
        // documents. Setting one entry's write flag never changes the other's, because each block
        // sets its own entry.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canUnlockAnyDocuments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCloseElement", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditDefaultTimeCodes", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewHistory", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAddRemoveDependency", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // Dependency names appear three times: "canViewDependency" earlier, this add/remove name,
        // and "canEditDependency" as the very last block. Each is a separate key.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canViewBudgetCostRevenueFinancialsExpenseCapital",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewRiskRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditConstraints", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewMilestoneRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAssignParticipant", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDurationComplete", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewIssueRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canDeleteWBSItems", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This is the shorter key of the WBS delete pair. It is stored under exactly this string,
        // apart from the longer "...WithActualAssignments" entry added earlier.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewResourceProfileCost", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateDocumentsFolders", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canAcceptRejectAssignmentEETCWBSBudgetEETC", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This name is copied exactly as written, including its run of capital letters. Any change
        // to the capitals makes a different key and breaks a lookup that uses the current
        // spelling.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry("canPublishDocumentsToTemplate", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewAllScopeElements", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canPermanentlyDeleteDocuments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // Document-deletion names ("canDeletePublicDocuments", "canViewAllDeletedDocuments" and
        // this one) are spread apart. "canUnlockAnyDocuments" sits with them in meaning but is
        // also its own key.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewRequirementRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditServiceRequestRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditIssueRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCopyProposedToPlan", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canModifyFlagDeleteMandatoryTask", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // The longest "canModify" name. Like every block here, it sets only the shared write flag
        // on the entry and nothing else.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditDefectRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canReplaceProfile", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCreateActions", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canAcceptRejectVarianceAcceptRejectForecastDates",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry("canRemoveResourceOrParticipant", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry(
                        "canAddRemoveBudgetCostRevenueFinancialsExpenseCapital",
                        getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This completes the ExpenseCapital family (edit, edit estimate, edit actual, view and
        // add/remove), each under its full name. The "Benefit" family has a parallel set earlier
        // in the list.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canReopenTask", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // "canCloseElement" appears earlier. The reopen and close names are independent entries,
        // and neither depends on the other being present.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new FieldMappingEntry("canViewAllDeletedDocuments", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // A new field belongs in a new block like this one, placed anywhere before the closing
        // brace. Its position has no effect on lookups unless it repeats a name already used
        // above.
        fieldInfo = new FieldMappingEntry("canEditDependency", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // This is the last entry. After the method returns, the map holds the superclass entries
        // plus one entry for each name listed here, and no entry here is ever left out or skipped.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }
}
