/*
 * Builds the table of field mapping entries for the AbstractScopeSecurityRole container. The
 * caller passes in a map. The inherited generateFieldMappingEntries fills it with the parent's
 * entries, and this override then adds one entry for each permission field name listed here. Every
 * added entry is created with the class that getContainerClass returns and takes the inherited
 * writeSecurityFlags value as its write flag. The map is changed in place and nothing is returned,
 * so the caller reads the result from the map it supplied. The class is package-private, so only
 * code in this package can refer to it, create it or subclass it.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.AbstractScopeSecurityRole;

import java.util.Map;

/**
 * Security controller for the abstract scope security role container. It adds the scope-specific
 * permission fields on top of the entries registered by
 * ResourceBasedAbstractSecurityRoleSecurityController, and it binds every entry it adds to the
 * class returned by getContainerClass.
 */
class ResourceBasedAbstractScopeSecurityRoleSecurityController
                extends ResourceBasedAbstractSecurityRoleSecurityController
{
    /**
     * Returns the container class these mapping entries are bound to.
     */
    public Class getContainerClass()
    {
        // The class literal is returned as a raw Class. generateFieldMappingEntries calls this
        // method again for every entry rather than storing the result once. The call is dispatched
        // on the runtime object, so a subclass that overrides it changes the class bound to every
        // entry added below. With this implementation each call returns the same class, so all
        // entries added here share one container class.
        return AbstractScopeSecurityRole.class;
    }

    /**
     * Generates mapping entries between the container and model objects
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // The superclass entries must be added first. Map.put replaces the value for an existing
        // key, so any name added below with the same key as a superclass entry overrides it here.
        // Calling super afterwards would reverse that and let the parent's entries win.
        super.generateFieldMappingEntries(mappingEntryMap);
        // One variable is reused for every entry. Each block replaces it with a new
        // FieldMappingEntry before use, so the null start value is never put into the map.
        FieldMappingEntry fieldInfo = null;


        // All the blocks below follow the same pattern: create an entry for one named field of the
        // container class, copy the write flags, and register it under its name. To add a field,
        // copy a block and give it a unique name. Leaving out the put line means the field is
        // never registered, because creating the entry alone does not add it to the map.
        fieldInfo = new FieldMappingEntry("canViewResourceProfileRates",
                                          getContainerClass());
        // Each entry takes whatever writeSecurityFlags holds when this method runs. That means
        // this method has to run after the inherited field is set. Every entry in this class gets
        // the same value, so none of these fields has its own write flag.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // Entries are keyed by fieldInfo.name, the string passed to the constructor. If a name
        // appears twice in this list, the later put silently replaces the earlier entry and the
        // map ends up one entry short of the number of blocks. Keep every name unique.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Each block constructs a new FieldMappingEntry rather than changing the previous one. A
        // later change to one stored entry's fields therefore cannot alter any other entry in the
        // map. Deleting a block removes only that one key, since no other statement in this method
        // reads a name back once it has been put.
        fieldInfo = new FieldMappingEntry("canEditResourceProfileCost",
                                          getContainerClass());
        // Only the write flag is set after construction. The constructor receives nothing but the
        // name and the class, so whatever else the entry holds comes from that constructor and is
        // the same for every block in this list.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // The map is a raw Map, so the compiler checks neither key nor value types here, and code
        // reading the map gets Object back and must cast it to FieldMappingEntry. If the caller
        // passes a null map, put throws NullPointerException, unless the superclass call has
        // already failed on it. An unmodifiable map makes put throw UnsupportedOperationException
        // and ends the method.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The long names are matched as exact strings against the container class, so they must be
        // spelled and capitalized exactly as the container field is named.
        fieldInfo = new FieldMappingEntry("canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                                          getContainerClass());
        // The key uses "Est" here but "EST" in canEditESTStartAndESTFinish and
        // canViewESTStartAndESTFinish. String equality is case-sensitive, so each lookup must use
        // exactly the capitalization its entry was registered with.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canEditClosedBy and canViewClosedBy are separate keys with separate entries, and
        // registering one does not register the other. Both receive the same write flag value, so
        // apart from its name, the edit entry differs in nothing from the view entry in this list.
        fieldInfo = new FieldMappingEntry("canEditClosedBy",
                                          getContainerClass());
        // Reassigning fieldInfo in each block changes only the local variable. The map keeps its
        // reference to the entry put in the previous block, so that earlier entry is not
        // overwritten by the reuse of the variable.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canViewDatesBaseline, canEditDatesBaseline, canViewDatesApproved, canEditDatesApproved
        // and canEditDatesProposed are five independent keys. Nothing in this method links them,
        // so any relation between view and edit entries has to come from the code that reads the
        // map.
        fieldInfo = new FieldMappingEntry("canViewDatesBaseline",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Worked count: say the superclass leaves 20 entries in the map and no name here repeats
        // one of its keys. Each block then adds one key, and the map ends with 20 plus the number
        // of blocks. If canViewBudgetCostRevenueFinancialsTotal were also a parent key, the total
        // would be one lower, and the stored entry would be this one, bound to
        // AbstractScopeSecurityRole.
        fieldInfo = new FieldMappingEntry("canViewBudgetCostRevenueFinancialsTotal",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canSetAsOrCancelDefault",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditApprovedCostBenefits",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canViewAttributes, canEditAttributes and canAddRemoveAttributes sit far apart in this
        // list. Placement has no effect on the map, so a new name may go into any block position
        // without changing what lookups return.
        fieldInfo = new FieldMappingEntry("canViewAttributes",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Names in the BudgetCostRevenueFinancials group share a long prefix and differ only in
        // their endings, such as Actual, Estimate, Benefits and ExpenseCapital. A slip that turns
        // two endings into the same string would leave one entry where two were meant.
        fieldInfo = new FieldMappingEntry("canEditBudgetCostRevenueFinancialsBenefitCapitalActual",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canTransferWBSItemsToScopeManagementView",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canDeleteScopeElements",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewClientName",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This name, canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments,
        // canSaveBaselineCrossCharges, canClearBaseline and canBaselineUnlimited share wording but
        // are independent keys. None of these blocks depends on another's presence, so any one can
        // be removed alone.
        fieldInfo = new FieldMappingEntry("canSaveBaselineWBSDatesWBSFinancialsAndAssignments",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canViewDuplicates, canViewDuplicateNumber, canEditDuplicateNumbers and
        // canAddRemoveDuplicates are four distinct strings. The edit key ends in "Numbers" and the
        // view key ends in "Number", so code that derives one name from the other by swapping only
        // the prefix will not reach the other entry.
        fieldInfo = new FieldMappingEntry("canViewDuplicates",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDatesApproved",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewQuantificationImpact",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewReferenceNumber",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Entries are not grouped by their leading verb. View, edit, add-remove and single-action
        // names are interleaved, and a reader looking for the counterpart of a name has to search
        // the whole list for it.
        fieldInfo = new FieldMappingEntry("canSaveBaselineCrossCharges",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canClearBaseline",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewAssignments",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewBudgetCostRevenueFinancialsBenefits",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canPublishScorecards",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditPriority",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This is the edit counterpart of canViewDatesBaseline. The two are put under different
        // keys, so both must stay present if code that reads the map expects to find a view entry
        // and an edit entry for the baseline dates.
        fieldInfo = new FieldMappingEntry("canEditDatesBaseline",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditState",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewClosedBy",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canEditClientName pairs with canViewClientName by name only. Each is built and put
        // independently, and the map does not record that they belong together.
        fieldInfo = new FieldMappingEntry("canEditClientName",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewProposedBy",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewBudgetCostRevenueFinancialsExpenseCapital",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewExternalReference",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAssignParticipant",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canEditResourceProfileRates pairs with canViewResourceProfileRates in the first block,
        // and canEditResourceProfileCost pairs with canViewResourceProfileCost. All four keys
        // differ, so each needs its own block.
        fieldInfo = new FieldMappingEntry("canEditResourceProfileRates",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditExternalReference",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditOrderOfMagnitudeCostBenefits",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Same "EST" capitalization as canViewESTStartAndESTFinish. A lookup spelled with "Est"
        // would miss both entries.
        fieldInfo = new FieldMappingEntry("canEditESTStartAndESTFinish",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canTransferOrMoveScopeElementsAcrossProjects",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDurationComplete",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewElementSecurity",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canEditProposedBy, canViewProposedBy, canEditApprovedBy and canViewApprovedBy follow one
        // naming shape. Even so, each string is registered on its own, and a lookup has to use the
        // full name.
        fieldInfo = new FieldMappingEntry("canEditProposedBy",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Scorecard names are singular in canViewAssignedScorecard and canEditAssignedScorecard
        // but plural in canPublishScorecards, canActivateDeactivateScorecards and
        // canAddRemoveScorecards. The exact string decides which entry a lookup finds.
        fieldInfo = new FieldMappingEntry("canViewAssignedScorecard",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewDuplicateNumber",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // "ExpenseCapital" appears in view, edit and add-remove keys, and the edit form also has
        // Actual and Estimate variants. That makes several keys with the same core, and each must
        // match its container field in full.
        fieldInfo = new FieldMappingEntry("canAddRemoveBudgetCostRevenueFinancialsExpenseCapital",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewRank",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canRemoveProfile",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewTimeCodes",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewTargetDate",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canChangeScopeElementsItemTypes",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canAddRemoveDuplicates is matched as one whole string. It is not split into add and
        // remove parts, so no separate "canAdd" or "canRemove" keys come from it.
        fieldInfo = new FieldMappingEntry("canAddRemoveDuplicates",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAddRemoveTimeCodes",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAddRemoveBudgetCostRevenueFinancialsBenefits",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canRenameScopeElements",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This key and canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate differ only in
        // their final word. Both are stored, and keeping the endings distinct keeps both entries.
        fieldInfo = new FieldMappingEntry("canEditBudgetCostRevenueFinancialsExpenseCapitalActual",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canCloseElement",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canRemoveResourceOrParticipant is a single key, while canAssignResource and
        // canAssignParticipant are two. The "Or" in this name is part of the string, and the map
        // does not tie this key to either assign key.
        fieldInfo = new FieldMappingEntry("canRemoveResourceOrParticipant",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAddRemoveAttributes",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewResourceProfileCost",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewHistory",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewOrderOfMagnitudeCostBenefits",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This key ends in "Numbers" while canViewDuplicateNumber ends in "Number". Each is looked
        // up by its own exact text.
        fieldInfo = new FieldMappingEntry("canEditDuplicateNumbers",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditBudgetCostRevenueFinancialsExpenseCapital",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditSecurityLevel",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewApprovedBy",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditApprovedBy",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditDatesProposed",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAssignProfile",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditElementSecurity",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewPriority",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canActivateDeactivateScorecards",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canModifyAssignment uses the singular form and canViewAssignments uses the plural. They
        // are different keys, and neither lookup finds the other entry.
        fieldInfo = new FieldMappingEntry("canModifyAssignment",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewApprovedCostBenefits",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewScheduleInformation",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditAssignedScorecard",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The transfer names canTransferScopeElementsToWBSView,
        // canTransferWBSItemsToScopeManagementView and
        // canTransferOrMoveScopeElementsAcrossProjects are three whole-string keys. No part of one
        // name is shared by reference with another.
        fieldInfo = new FieldMappingEntry("canTransferScopeElementsToWBSView",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditDatesApproved",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canEditRank pairs with canViewRank, and canEditPriority with canViewPriority. The pairs
        // get identical write flags here, so only the names tell them apart.
        fieldInfo = new FieldMappingEntry("canEditRank",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAddRemoveScorecards",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canModifySearchOptions",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditQuantificationImpact",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditBudgetCostRevenueFinancialsBenefits",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Like every other name here, canReopenTask is bound to the class from getContainerClass.
        // Its wording does not change how the entry is built or stored.
        fieldInfo = new FieldMappingEntry("canReopenTask",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canAssignResource",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditAttributes",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewESTStartAndESTFinish",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canEditTargetDate",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canBaselineUnlimited gets the same write flag value as every other entry. The list has
        // no per-name branch, so no entry can take a different flag without changing this method.
        fieldInfo = new FieldMappingEntry("canBaselineUnlimited",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // canCheckInAll is registered like the others. Placing it before or after any other block
        // changes nothing unless its name matches a key already in the map.
        fieldInfo = new FieldMappingEntry("canCheckInAll",
                                          getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This is the last entry. No sorting or post-processing follows, so the map contents
        // depend only on the keys, never on the order of these blocks, except for the
        // duplicate-key replacement rule described above.
        fieldInfo = new FieldMappingEntry("canBreakdownScopeElements",
                                          getContainerClass());
        // The last entry also reads writeSecurityFlags. The field is not reassigned anywhere in
        // this method, so the first and last entries get the same value.
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        // After this put the method returns without reading the map back. The caller's map then
        // holds the parent's entries plus one entry per distinct name here, with a name shared
        // with the parent now mapped to this class's entry.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

}
