/*
 * Holds fifteen static tables that map permission-name strings to Integer indexes, one table per
 * kind of element, plus two small helpers for reading security data. Each table is filled by the
 * static block that follows its declaration, and Java runs those blocks once, in source order,
 * while the class is initialized, so every table is complete before any outside code can read it.
 * A lookup in the table for an element's kind yields a boxed index, or null when that kind has no
 * such key. Many indexes recur across tables, sometimes under differently spelled keys, so the key
 * must match the table being read. getClearanceLevelFromResultSet copies a fixed run of integer
 * columns from the current row of a JDBC result, and invokeMethod runs a reflected method against
 * a SecurityRole.
 */
package com.ibm.rpm.security.managers;

import com.ibm.rpm.security.containers.SecurityRole;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All static methods needed to retrieve constants related to security, core are here.
 * 
 */
public class SecurityRoleHelper implements SecurityMask
{
    /**
     * One logger for the whole class, created when the class is loaded. invokeMethod is its only
     * user here: each of the three catch branches there passes the caught reflection exception
     * straight to error(Object), so the exception object itself is what gets logged.
     */
    private static Log logger = LogFactory.getLog(SecurityRoleHelper.class);

    /** Maps permission names to their security mask indexes, one map per element type. */
    public static final HashMap ACTION_ITEM_GROUP_MAP = new HashMap();

    /**
     * Must stay below the field declaration: the block refers to ACTION_ITEM_GROUP_MAP by its
     * simple name, and Java rejects that as an illegal forward reference if the block comes first.
     * Keys are compared with String.equals through hashing, so case and every character count.
     * Values are boxed Integer objects, so get returns an Object that a reader has to cast before
     * calling intValue, and an unknown key returns null rather than throwing.
     */
    static
    {
        // Index 3 is the lowest index in this table. ACTION_ITEM, CHANGE_REQUEST, ISSUE,
        // REQUIREMENT, RISK and SERVICE_REQUEST all store it under this exact key, while
        // DEFECT_GROUP_MAP adds a trailing s, so this string finds no entry for index 3 in the
        // defect table.
        ACTION_ITEM_GROUP_MAP.put("CanSetAsOrCancelDefault", new Integer(3));
        // The view indexes 12 to 19 run in the same order as the edit indexes 76 to 83 further
        // down, each edit index 64 above its view index: CanViewExternalReference at 12 pairs with
        // CanEditExternalReference at 76. Index 14 breaks the pattern, because 78 is never put in
        // this table, so the duplicate number has a view key and no edit key.
        ACTION_ITEM_GROUP_MAP.put("CanViewExternalReference", new Integer(12));
        ACTION_ITEM_GROUP_MAP.put("CanViewClientName", new Integer(13));
        ACTION_ITEM_GROUP_MAP.put("CanViewDuplicateNumber", new Integer(14));
        ACTION_ITEM_GROUP_MAP.put("CanViewTargetDate", new Integer(15));
        ACTION_ITEM_GROUP_MAP.put("CanViewProposedBy", new Integer(16));
        ACTION_ITEM_GROUP_MAP.put("CanViewClosedBy", new Integer(17));
        ACTION_ITEM_GROUP_MAP.put("CanViewApprovedBy", new Integer(18));
        ACTION_ITEM_GROUP_MAP.put("CanViewApprovedCostBenefits", new Integer(19));
        // Index 22 controls seeing the duplicates list. Changing that list goes through a separate
        // key, CanAddRemoveDuplicates at 231, and 86, the value 64 higher, is not used in this
        // table.
        ACTION_ITEM_GROUP_MAP.put("CanViewDuplicates", new Integer(22));
        // Index 23 pairs with CanEditQuantificationImpact at 87, since 23 + 64 = 87.
        // RISK_GROUP_MAP stores the same two indexes under Mitigation keys, so looking up this
        // Quantification name in the risk table returns null.
        ACTION_ITEM_GROUP_MAP.put("CanViewQuantificationImpact", new Integer(23));
        // The same index 40 appears under different keys in different tables:
        // CanViewScheduleInformation here and in CHANGE_REQUEST, ISSUE, REQUIREMENT, RISK and
        // SERVICE_REQUEST; CanViewWBSScheduleInformation in DELIVERABLE, PROJECT and TASK; and
        // CanViewScheduleInformations in DEFECT.
        ACTION_ITEM_GROUP_MAP.put("CanViewScheduleInformation", new Integer(40));
        // Index 45 pairs with CanEditRank at 160, not with an index at a fixed offset. DELIVERABLE
        // stores 45 as CanViewRankPriority and TASK as CanViewIdentificationRankPriority, so a
        // rank lookup must use the spelling of the table in hand.
        ACTION_ITEM_GROUP_MAP.put("CanViewRank", new Integer(45));
        // Index 75 is present in twelve of the fifteen tables; FOLDER, POOL and TEMPLATE_FOLDER
        // have no entry for it, and TASK keys it as CanEditIdentificationState instead of
        // CanEditState.
        ACTION_ITEM_GROUP_MAP.put("CanEditState", new Integer(75));
        // The edit indexes 76 to 83 follow the view order of 12 to 19 with the gap at 78. For
        // example, the client name is viewed at 13 and edited at 77 = 13 + 64, and the approved-by
        // field is viewed at 18 and edited at 82.
        ACTION_ITEM_GROUP_MAP.put("CanEditExternalReference", new Integer(76));
        ACTION_ITEM_GROUP_MAP.put("CanEditClientName", new Integer(77));
        ACTION_ITEM_GROUP_MAP.put("CanEditTargetDate", new Integer(79));
        ACTION_ITEM_GROUP_MAP.put("CanEditProposedBy", new Integer(80));
        ACTION_ITEM_GROUP_MAP.put("CanEditClosedBy", new Integer(81));
        ACTION_ITEM_GROUP_MAP.put("CanEditApprovedBy", new Integer(82));
        ACTION_ITEM_GROUP_MAP.put("CanEditApprovedCostBenefits", new Integer(83));
        ACTION_ITEM_GROUP_MAP.put("CanEditQuantificationImpact", new Integer(87));
        // Indexes 110, 111 and 112 are the transfer permissions. FOLDER_GROUP_MAP reuses 110 and
        // 112 under the same keys but has no 111, so a folder lookup for
        // CanTransferWBSItemsToScopeManagementView returns null.
        ACTION_ITEM_GROUP_MAP.put("CanTransferScopeElementsToWBSView", new Integer(110));
        ACTION_ITEM_GROUP_MAP.put("CanTransferWBSItemsToScopeManagementView", new Integer(111));
        ACTION_ITEM_GROUP_MAP.put("CanTransferOrMoveScopeElementsAcrossProjects", new Integer(112));
        // This put call wraps only because the key is long; the value stored is 119. Indexes 119
        // and 120 are the two save-baseline entries, and TASK_GROUP_MAP carries only 120, so a
        // task lookup of this key gives null.
        ACTION_ITEM_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        ACTION_ITEM_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments", new Integer(120));
        // Index 128 stands apart from 119 and 120. It is present here, in the other scope tables
        // and in PROJECT, but DELIVERABLE and TASK have no entry for it.
        ACTION_ITEM_GROUP_MAP.put("CanSaveBaselineCrossCharges", new Integer(128));
        // From 129 upward most view keys have an edit key 32 higher: CanViewESTStartAndESTFinish
        // at 131 pairs with CanEditESTStartAndESTFinish at 163, and CanViewPriority at 133 with
        // CanEditPriority at 165. Index 129 itself has no edit key in this table because 161 is
        // not put here, although DOCUMENT_GROUP_MAP and PROJECT_GROUP_MAP both use 161.
        ACTION_ITEM_GROUP_MAP.put("CanViewReferenceNumber", new Integer(129));
        ACTION_ITEM_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        ACTION_ITEM_GROUP_MAP.put("CanViewOrderOfMagnitudeCostBenefits", new Integer(132));
        ACTION_ITEM_GROUP_MAP.put("CanViewPriority", new Integer(133));
        // Index 134 pairs with CanEditElementSecurity at 166 (134 + 32). It is a different index
        // from CanEditSecurityLevel at 215, which every one of the fifteen tables carries.
        ACTION_ITEM_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        ACTION_ITEM_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        ACTION_ITEM_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        ACTION_ITEM_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        // Indexes 144 and 145 are the two date views here. Only 145 has an edit partner,
        // CanEditDatesApproved at 177 (145 + 32); 176 is never used, so baseline dates are
        // view-only apart from clearing them at 171.
        ACTION_ITEM_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        ACTION_ITEM_GROUP_MAP.put("CanViewDatesApproved", new Integer(145));
        // Index 146, its edit partner 178 and CanAddRemoveAttributes at 224 form an attribute
        // trio. That trio appears in every table except FOLDER and TEMPLATE_FOLDER.
        ACTION_ITEM_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        // Index 147 is view-only in this table: 147 + 32 = 179 is CanAssignProfile, not an edit of
        // the financial total.
        ACTION_ITEM_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        // The scorecard permissions come as a triple here: view at 148, edit at 180 (148 + 32) and
        // add/remove at 227. PROJECT_GROUP_MAP puts its own keys on the same three indexes and
        // keeps a further scorecard view at 37.
        ACTION_ITEM_GROUP_MAP.put("CanViewScorecards", new Integer(148));
        // The benefits and expense/capital financials also come as triples: view 150, edit 182,
        // add/remove 225, and view 152, edit 184, add/remove 226. Each edit index is 32 above its
        // view index.
        ACTION_ITEM_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        ACTION_ITEM_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital", new Integer(152));
        // CanViewAssignments at 153 is one of the keys stored under the same name and index in all
        // fifteen tables, together with CanAssignParticipant at 181, CanEditSecurityLevel at 215,
        // and the workflow pair 235 and 236.
        ACTION_ITEM_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        // No table has an edit key for history: 155 + 32 = 187 is CanBaselineUnlimited, so history
        // is only ever viewed through this index.
        ACTION_ITEM_GROUP_MAP.put("CanViewHistory", new Integer(155));
        // Index 160 edits the value viewed through 45. It sits among the 32-offset edit indexes
        // but does not follow that offset.
        ACTION_ITEM_GROUP_MAP.put("CanEditRank", new Integer(160));
        ACTION_ITEM_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        ACTION_ITEM_GROUP_MAP.put("CanEditOrderOfMagnitudeCostBenefits", new Integer(164));
        ACTION_ITEM_GROUP_MAP.put("CanEditPriority", new Integer(165));
        ACTION_ITEM_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        ACTION_ITEM_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        ACTION_ITEM_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        // Index 171 clears a baseline. Index 172 edits expected dates and has no view key of its
        // own in this table, and 177 edits the approved dates viewed at 145.
        ACTION_ITEM_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        ACTION_ITEM_GROUP_MAP.put("CanEditDatesExpected", new Integer(172));
        ACTION_ITEM_GROUP_MAP.put("CanEditDatesApproved", new Integer(177));
        ACTION_ITEM_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        // Index 179 sits between the edit indexes 178 and 180. Across the fifteen tables, 179 is
        // present exactly where resource assignment at 222 is present, while 181 is present in
        // every table.
        ACTION_ITEM_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        ACTION_ITEM_GROUP_MAP.put("CanEditScorecards", new Integer(180));
        ACTION_ITEM_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        ACTION_ITEM_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        ACTION_ITEM_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital", new Integer(184));
        // Indexes 187, 189 and 190 are the baseline-limit, check-in-all and close permissions; 188
        // is unused. TASK_GROUP_MAP keeps 187 and 190 but has no entry for 189.
        ACTION_ITEM_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        ACTION_ITEM_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        ACTION_ITEM_GROUP_MAP.put("CanCloseElement", new Integer(190));
        // Indexes 208 to 211 are the delete, rename, change-type and breakdown permissions. Other
        // tables keep these indexes but rename the keys, for example CanDeleteWBSItems in PROJECT
        // and CanDeleteFolders in FOLDER, so a shared index does not mean a shared key.
        ACTION_ITEM_GROUP_MAP.put("CanDeleteScopeElements", new Integer(208));
        ACTION_ITEM_GROUP_MAP.put("CanRenameScopeElements", new Integer(209));
        ACTION_ITEM_GROUP_MAP.put("CanChangeScopeElementsItemTypes", new Integer(210));
        ACTION_ITEM_GROUP_MAP.put("CanBreakdownScopeElements", new Integer(211));
        // Index 215 is stored under this same key in all fifteen tables, so it is one of the few
        // lookups that works unchanged whichever table is chosen.
        ACTION_ITEM_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        // Index 217 is keyed CanRemoveResourceOrParticipant in the scope, deliverable and project
        // tables, CanRemoveParticipant in DOCUMENT, FOLDER, NOTES_MINUTES, POOL and
        // TEMPLATE_FOLDER, and CanRemoveResourceParticipant in TASK. Index 218 removes a profile
        // and appears wherever 179 does.
        ACTION_ITEM_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        ACTION_ITEM_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        // Index 219 is a standalone search-options permission; 220, used by DELIVERABLE, PROJECT
        // and TASK, has no entry in this table.
        ACTION_ITEM_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        // Index 221 modifies an assignment and 222 assigns a resource; 223 is not used in any
        // table.
        ACTION_ITEM_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        ACTION_ITEM_GROUP_MAP.put("CanAssignResource", new Integer(222));
        // Indexes 224 to 227 are the add/remove keys for attributes, benefits, expense/capital and
        // scorecards, in that order; each closes the view/edit/add-remove triple started at 146,
        // 150, 152 and 148.
        ACTION_ITEM_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        ACTION_ITEM_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        ACTION_ITEM_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(226));
        ACTION_ITEM_GROUP_MAP.put("CanAddRemoveScorecards", new Integer(227));
        // Index 231 adds or removes duplicates, the write side of the list viewed at 22.
        ACTION_ITEM_GROUP_MAP.put("CanAddRemoveDuplicates", new Integer(231));
        // The workflow start and stop pair, 235 and 236, is present under these exact keys in all
        // fifteen tables.
        ACTION_ITEM_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        ACTION_ITEM_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The ten view slots take consecutive indexes 384 to 393, so slot n is at 384 + n. The
        // bracketed number is part of the key string, not an array access, so the lookup must
        // build the exact text: get of CanViewWBSActionRTFs[3] returns 387.
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[0]", new Integer(384));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[1]", new Integer(385));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[2]", new Integer(386));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[3]", new Integer(387));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[4]", new Integer(388));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[5]", new Integer(389));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[6]", new Integer(390));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[7]", new Integer(391));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[8]", new Integer(392));
        ACTION_ITEM_GROUP_MAP.put("CanViewWBSActionRTFs[9]", new Integer(393));
        // Each edit slot sits exactly 160 above its view slot: CanEditWBSActionRTFs[3] is 547 =
        // 387 + 160. DELIVERABLE, PROJECT and TASK repeat these twenty action slot entries with
        // the same values.
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[0]", new Integer(544));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[1]", new Integer(545));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[2]", new Integer(546));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[3]", new Integer(547));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[4]", new Integer(548));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[5]", new Integer(549));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[6]", new Integer(550));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[7]", new Integer(551));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[8]", new Integer(552));
        ACTION_ITEM_GROUP_MAP.put("CanEditWBSActionRTFs[9]", new Integer(553));

    }

    /**
     * Change-request table. Apart from its own RTF slots, it holds the same keys and indexes as
     * ACTION_ITEM_GROUP_MAP plus four more: 30, 32, 94 and 97.
     */
    public static final HashMap CHANGE_REQUEST_GROUP_MAP = new HashMap();

    /**
     * As with every table here, the block must stay after its field declaration and is run once
     * during class initialization; nothing in this class writes to the table afterward.
     */
    static
    {
        CHANGE_REQUEST_GROUP_MAP.put("CanSetAsOrCancelDefault", new Integer(3));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewExternalReference", new Integer(12));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewClientName", new Integer(13));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewDuplicateNumber", new Integer(14));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewTargetDate", new Integer(15));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewProposedBy", new Integer(16));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewClosedBy", new Integer(17));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewApprovedBy", new Integer(18));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewApprovedCostBenefits", new Integer(19));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewDuplicates", new Integer(22));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewQuantificationImpact", new Integer(23));
        // Indexes 30 and 32 and their edit keys 94 and 97 are present here and in DEFECT, ISSUE
        // and SERVICE_REQUEST. RISK has only 30 and 94, and ACTION_ITEM and REQUIREMENT have none
        // of them.
        CHANGE_REQUEST_GROUP_MAP.put("CanViewOccurredDateTime", new Integer(30));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewTimesReassigned", new Integer(32));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewScheduleInformation", new Integer(40));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewRank", new Integer(45));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditState", new Integer(75));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditExternalReference", new Integer(76));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditClientName", new Integer(77));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditTargetDate", new Integer(79));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditProposedBy", new Integer(80));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditClosedBy", new Integer(81));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditApprovedBy", new Integer(82));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditApprovedCostBenefits", new Integer(83));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditQuantificationImpact", new Integer(87));
        // The occurred-date edit at 94 keeps the offset of 64 over its view at 30, but the
        // reassignment edit at 97 is 65 above its view at 32, so neither value can be derived from
        // the other by a single formula.
        CHANGE_REQUEST_GROUP_MAP.put("CanEditOccurredDateTime", new Integer(94));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditTimesReassigned", new Integer(97));
        CHANGE_REQUEST_GROUP_MAP.put("CanTransferScopeElementsToWBSView", new Integer(110));
        CHANGE_REQUEST_GROUP_MAP.put("CanTransferWBSItemsToScopeManagementView", new Integer(111));
        CHANGE_REQUEST_GROUP_MAP.put("CanTransferOrMoveScopeElementsAcrossProjects", new Integer(112));
        CHANGE_REQUEST_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        CHANGE_REQUEST_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments",
                new Integer(120));
        CHANGE_REQUEST_GROUP_MAP.put("CanSaveBaselineCrossCharges", new Integer(128));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewReferenceNumber", new Integer(129));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewOrderOfMagnitudeCostBenefits", new Integer(132));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewPriority", new Integer(133));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewDatesApproved", new Integer(145));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewScorecards", new Integer(148));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(152));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewHistory", new Integer(155));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditRank", new Integer(160));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditOrderOfMagnitudeCostBenefits", new Integer(164));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditPriority", new Integer(165));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        CHANGE_REQUEST_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditDatesExpected", new Integer(172));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditDatesApproved", new Integer(177));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        CHANGE_REQUEST_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditScorecards", new Integer(180));
        CHANGE_REQUEST_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(184));
        CHANGE_REQUEST_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        CHANGE_REQUEST_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        CHANGE_REQUEST_GROUP_MAP.put("CanCloseElement", new Integer(190));
        CHANGE_REQUEST_GROUP_MAP.put("CanDeleteScopeElements", new Integer(208));
        CHANGE_REQUEST_GROUP_MAP.put("CanRenameScopeElements", new Integer(209));
        CHANGE_REQUEST_GROUP_MAP.put("CanChangeScopeElementsItemTypes", new Integer(210));
        CHANGE_REQUEST_GROUP_MAP.put("CanBreakdownScopeElements", new Integer(211));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        CHANGE_REQUEST_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        CHANGE_REQUEST_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        CHANGE_REQUEST_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        CHANGE_REQUEST_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        CHANGE_REQUEST_GROUP_MAP.put("CanAssignResource", new Integer(222));
        CHANGE_REQUEST_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        CHANGE_REQUEST_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits",
                new Integer(225));
        CHANGE_REQUEST_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(226));
        CHANGE_REQUEST_GROUP_MAP.put("CanAddRemoveScorecards", new Integer(227));
        CHANGE_REQUEST_GROUP_MAP.put("CanAddRemoveDuplicates", new Integer(231));
        CHANGE_REQUEST_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        CHANGE_REQUEST_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The change-request view slots run from 320 to 329, slot n at 320 + n. The same twenty
        // change-request slot keys, with the same values, recur in DELIVERABLE, PROJECT and TASK.
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[0]", new Integer(320));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[1]", new Integer(321));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[2]", new Integer(322));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[3]", new Integer(323));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[4]", new Integer(324));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[5]", new Integer(325));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[6]", new Integer(326));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[7]", new Integer(327));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[8]", new Integer(328));
        CHANGE_REQUEST_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[9]", new Integer(329));
        // The edit slots run from 480 to 489, each 160 above its view slot:
        // CanEditWBSChangeRequestRTFs[9] is 489 = 329 + 160.
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[0]", new Integer(480));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[1]", new Integer(481));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[2]", new Integer(482));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[3]", new Integer(483));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[4]", new Integer(484));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[5]", new Integer(485));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[6]", new Integer(486));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[7]", new Integer(487));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[8]", new Integer(488));
        CHANGE_REQUEST_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[9]", new Integer(489));
    }

    /**
     * Defect table. Its indexes match CHANGE_REQUEST_GROUP_MAP except for the RTF slots, but three
     * keys are spelled differently, at 3, 40 and 210, so a lookup copied from another scope table
     * can miss here.
     */
    public static final HashMap DEFECT_GROUP_MAP = new HashMap();

    /**
     * Because HashMap compares whole keys, asking this table for CanChangeScopeElementsItemTypes
     * returns null even though index 210 is present under another spelling.
     */
    static
    {
        // Keyed with a trailing s, unlike the CanSetAsOrCancelDefault used for index 3 in the
        // other scope tables.
        DEFECT_GROUP_MAP.put("CanSetAsOrCancelDefaults", new Integer(3));
        DEFECT_GROUP_MAP.put("CanViewExternalReference", new Integer(12));
        DEFECT_GROUP_MAP.put("CanViewClientName", new Integer(13));
        DEFECT_GROUP_MAP.put("CanViewDuplicateNumber", new Integer(14));
        DEFECT_GROUP_MAP.put("CanViewTargetDate", new Integer(15));
        DEFECT_GROUP_MAP.put("CanViewProposedBy", new Integer(16));
        DEFECT_GROUP_MAP.put("CanViewClosedBy", new Integer(17));
        DEFECT_GROUP_MAP.put("CanViewApprovedBy", new Integer(18));
        DEFECT_GROUP_MAP.put("CanViewApprovedCostBenefits", new Integer(19));
        DEFECT_GROUP_MAP.put("CanViewDuplicates", new Integer(22));
        DEFECT_GROUP_MAP.put("CanViewQuantificationImpact", new Integer(23));
        DEFECT_GROUP_MAP.put("CanViewOccurredDateTime", new Integer(30));
        DEFECT_GROUP_MAP.put("CanViewTimesReassigned", new Integer(32));
        // Index 40 is keyed here as CanViewScheduleInformations, ending in s; the non-deliverable
        // scope tables use CanViewScheduleInformation for the same index.
        DEFECT_GROUP_MAP.put("CanViewScheduleInformations", new Integer(40));
        DEFECT_GROUP_MAP.put("CanViewRank", new Integer(45));
        DEFECT_GROUP_MAP.put("CanEditState", new Integer(75));
        DEFECT_GROUP_MAP.put("CanEditExternalReference", new Integer(76));
        DEFECT_GROUP_MAP.put("CanEditClientName", new Integer(77));
        DEFECT_GROUP_MAP.put("CanEditTargetDate", new Integer(79));
        DEFECT_GROUP_MAP.put("CanEditProposedBy", new Integer(80));
        DEFECT_GROUP_MAP.put("CanEditClosedBy", new Integer(81));
        DEFECT_GROUP_MAP.put("CanEditApprovedBy", new Integer(82));
        DEFECT_GROUP_MAP.put("CanEditApprovedCostBenefits", new Integer(83));
        DEFECT_GROUP_MAP.put("CanEditQuantificationImpact", new Integer(87));
        DEFECT_GROUP_MAP.put("CanEditOccurredDateTime", new Integer(94));
        DEFECT_GROUP_MAP.put("CanEditTimesReassigned", new Integer(97));
        DEFECT_GROUP_MAP.put("CanTransferScopeElementsToWBSView", new Integer(110));
        DEFECT_GROUP_MAP.put("CanTransferWBSItemsToScopeManagementView", new Integer(111));
        DEFECT_GROUP_MAP.put("CanTransferOrMoveScopeElementsAcrossProjects", new Integer(112));
        DEFECT_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        DEFECT_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments", new Integer(120));
        DEFECT_GROUP_MAP.put("CanSaveBaselineCrossCharges", new Integer(128));
        DEFECT_GROUP_MAP.put("CanViewReferenceNumber", new Integer(129));
        DEFECT_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        DEFECT_GROUP_MAP.put("CanViewOrderOfMagnitudeCostBenefits", new Integer(132));
        DEFECT_GROUP_MAP.put("CanViewPriority", new Integer(133));
        DEFECT_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        DEFECT_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        DEFECT_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        DEFECT_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        DEFECT_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        DEFECT_GROUP_MAP.put("CanViewDatesApproved", new Integer(145));
        DEFECT_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        DEFECT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        DEFECT_GROUP_MAP.put("CanViewScorecards", new Integer(148));
        DEFECT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        DEFECT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital", new Integer(152));
        DEFECT_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        DEFECT_GROUP_MAP.put("CanViewHistory", new Integer(155));
        DEFECT_GROUP_MAP.put("CanEditRank", new Integer(160));
        DEFECT_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        DEFECT_GROUP_MAP.put("CanEditOrderOfMagnitudeCostBenefits", new Integer(164));
        DEFECT_GROUP_MAP.put("CanEditPriority", new Integer(165));
        DEFECT_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        DEFECT_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        DEFECT_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        DEFECT_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        DEFECT_GROUP_MAP.put("CanEditDatesExpected", new Integer(172));
        DEFECT_GROUP_MAP.put("CanEditDatesApproved", new Integer(177));
        DEFECT_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        DEFECT_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        DEFECT_GROUP_MAP.put("CanEditScorecards", new Integer(180));
        DEFECT_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        DEFECT_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        DEFECT_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital", new Integer(184));
        DEFECT_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        DEFECT_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        DEFECT_GROUP_MAP.put("CanCloseElement", new Integer(190));
        DEFECT_GROUP_MAP.put("CanDeleteScopeElements", new Integer(208));
        DEFECT_GROUP_MAP.put("CanRenameScopeElements", new Integer(209));
        // Index 210 is keyed here as CanChangeItemTypess; the other scope tables key it as
        // CanChangeScopeElementsItemTypes, and DELIVERABLE, PROJECT and TASK as
        // CanChangeWBSItemTypes.
        DEFECT_GROUP_MAP.put("CanChangeItemTypess", new Integer(210));
        DEFECT_GROUP_MAP.put("CanBreakdownScopeElements", new Integer(211));
        DEFECT_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        DEFECT_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        DEFECT_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        DEFECT_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        DEFECT_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        DEFECT_GROUP_MAP.put("CanAssignResource", new Integer(222));
        DEFECT_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        DEFECT_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        DEFECT_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital", new Integer(226));
        DEFECT_GROUP_MAP.put("CanAddRemoveScorecards", new Integer(227));
        DEFECT_GROUP_MAP.put("CanAddRemoveDuplicates", new Integer(231));
        DEFECT_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        DEFECT_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The defect view slots run from 352 to 361, slot n at 352 + n; DELIVERABLE, PROJECT and
        // TASK repeat them with the same values.
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[0]", new Integer(352));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[1]", new Integer(353));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[2]", new Integer(354));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[3]", new Integer(355));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[4]", new Integer(356));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[5]", new Integer(357));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[6]", new Integer(358));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[7]", new Integer(359));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[8]", new Integer(360));
        DEFECT_GROUP_MAP.put("CanViewWBSDefectRTFs[9]", new Integer(361));
        // The defect edit slots run from 512 to 521, each 160 above its view slot, for example 517
        // = 357 + 160 for slot 5.
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[0]", new Integer(512));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[1]", new Integer(513));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[2]", new Integer(514));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[3]", new Integer(515));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[4]", new Integer(516));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[5]", new Integer(517));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[6]", new Integer(518));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[7]", new Integer(519));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[8]", new Integer(520));
        DEFECT_GROUP_MAP.put("CanEditWBSDefectRTFs[9]", new Integer(521));
    }

    /**
     * Deliverable table. Unlike the scope tables, it carries the creation, document-handling and
     * WBS-structure indexes also found in PROJECT and TASK. It holds RTF slots for every slot
     * family used in these tables except the project family.
     */
    public static final HashMap DELIVERABLE_GROUP_MAP = new HashMap();

    /**
     * The block groups its entries by index order first and then adds one run of ten slot keys per
     * family, with blank lines between families.
     */
    static
    {
        // Index 40 uses the WBS spelling here, shared with PROJECT and TASK; the scope tables key
        // the same index without the WBS part.
        DELIVERABLE_GROUP_MAP.put("CanViewWBSScheduleInformation", new Integer(40));
        DELIVERABLE_GROUP_MAP.put("CanViewFinancialSystemStatus", new Integer(43));
        // Index 45 is keyed CanViewRankPriority here and its edit at 160 CanEditRankPriority,
        // differing from both the scope tables and TASK.
        DELIVERABLE_GROUP_MAP.put("CanViewRankPriority", new Integer(45));
        // Indexes 53 and 55 are deletion-related views and rights that the scope tables lack;
        // PROJECT and TASK carry them under the same keys.
        DELIVERABLE_GROUP_MAP.put("CanViewAllDeletedDocuments", new Integer(53));
        DELIVERABLE_GROUP_MAP.put("CanDeletePublicScopeElements", new Integer(55));
        DELIVERABLE_GROUP_MAP.put("CanPublishScopeElementsToTemplate", new Integer(67));
        // Index 74 is present here, in PROJECT and in TASK, under the same key.
        DELIVERABLE_GROUP_MAP.put("CanModifyFlagDeleteMandatoryTask", new Integer(74));
        DELIVERABLE_GROUP_MAP.put("CanEditState", new Integer(75));
        // Indexes 101 and 102 sit in the range that the scope tables use only at 110 to 112; these
        // two are shared with PROJECT and TASK.
        DELIVERABLE_GROUP_MAP.put("CanDeleteWBSItemsWithActualAssignments", new Integer(101));
        DELIVERABLE_GROUP_MAP.put("CanSynchronizeWithFinancialSystem", new Integer(102));
        DELIVERABLE_GROUP_MAP.put("CanPublishDocumentsToTemplate", new Integer(105));
        // Index 118 edits default time codes and 130 views them; the pair does not follow the 32
        // or 64 offsets seen elsewhere.
        DELIVERABLE_GROUP_MAP.put("CanEditDefaultTimeCodes", new Integer(118));
        DELIVERABLE_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        DELIVERABLE_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments", new Integer(120));
        // Index 126 is shared with PROJECT and TASK under the same key.
        DELIVERABLE_GROUP_MAP.put("CanModifyEffortDurationTask", new Integer(126));
        DELIVERABLE_GROUP_MAP.put("CanViewDefaultTimeCodes", new Integer(130));
        DELIVERABLE_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        DELIVERABLE_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        DELIVERABLE_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        DELIVERABLE_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        // Indexes 137 and 138 are viewed here and edited at 169 and 170, both offsets of 32. The
        // scope tables carry the view at 137 but have no edit at 169.
        DELIVERABLE_GROUP_MAP.put("CanViewConstraints", new Integer(138));
        DELIVERABLE_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        DELIVERABLE_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        DELIVERABLE_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        // Indexes 149 and 151 fill the gaps between the financial views at 150 and 152; they have
        // no edit keys in any table.
        DELIVERABLE_GROUP_MAP.put("CanViewProfitBudgetCostRevenue", new Integer(149));
        DELIVERABLE_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        DELIVERABLE_GROUP_MAP.put("CanViewEarnedValueBudgetCostRevenue", new Integer(151));
        DELIVERABLE_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital", new Integer(152));
        DELIVERABLE_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        DELIVERABLE_GROUP_MAP.put("CanViewDependency", new Integer(154));
        DELIVERABLE_GROUP_MAP.put("CanViewHistory", new Integer(155));
        // Indexes 156 and 157 are blanket grants for scope elements and documents. TASK keys 157
        // as AllDocumentPermissionsGranted, without the s after Document.
        DELIVERABLE_GROUP_MAP.put("AllScopeElementsPermissionsGranted", new Integer(156));
        DELIVERABLE_GROUP_MAP.put("AllDocumentsPermissionsGranted", new Integer(157));
        // The edit of 45 keeps the RankPriority wording used at 369.
        DELIVERABLE_GROUP_MAP.put("CanEditRankPriority", new Integer(160));
        DELIVERABLE_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        DELIVERABLE_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        DELIVERABLE_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        // Indexes 169 and 170 are the edit side of 137 and 138.
        DELIVERABLE_GROUP_MAP.put("CanEditDurationComplete", new Integer(169));
        DELIVERABLE_GROUP_MAP.put("CanEditConstraints", new Integer(170));
        DELIVERABLE_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        // Indexes 172 to 174 use ForChildren keys here and in PROJECT, but TASK keys the same
        // indexes as CanEditDatesExpected, CanEditDatesPlan and CanEditDatesActual.
        DELIVERABLE_GROUP_MAP.put("CanEditForChildrenDatesExpected", new Integer(172));
        DELIVERABLE_GROUP_MAP.put("CanEditForChildrenDatesPlan", new Integer(173));
        DELIVERABLE_GROUP_MAP.put("CanEditForChildrenDatesActual", new Integer(174));
        DELIVERABLE_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        DELIVERABLE_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        DELIVERABLE_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        DELIVERABLE_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        // Index 183 sits between the financial edits 182 and 184 and is shared with PROJECT and
        // TASK.
        DELIVERABLE_GROUP_MAP.put("CanCopyProposedToPlan", new Integer(183));
        DELIVERABLE_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital", new Integer(184));
        // Index 186 edits the dependency viewed at 154 (154 + 32), and CanAddRemoveDependency at
        // 228 completes the triple.
        DELIVERABLE_GROUP_MAP.put("CanEditDependency", new Integer(186));
        DELIVERABLE_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        DELIVERABLE_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        DELIVERABLE_GROUP_MAP.put("CanCloseElement", new Integer(190));
        // Indexes 192 through 207 form one consecutive run: 192 views all scope elements, 193 to
        // 201 give one create permission per element kind, and 202 to 207 cover document viewing,
        // folder creation, public deletion, unlocking and permanent deletion. PROJECT and TASK use
        // the same keys and indexes.
        DELIVERABLE_GROUP_MAP.put("CanViewAllScopeElements", new Integer(192));
        DELIVERABLE_GROUP_MAP.put("CanCreateRequirements", new Integer(193));
        DELIVERABLE_GROUP_MAP.put("CanCreateChangeRequests", new Integer(194));
        DELIVERABLE_GROUP_MAP.put("CanCreateServiceRequests", new Integer(195));
        DELIVERABLE_GROUP_MAP.put("CanCreateRisks", new Integer(196));
        DELIVERABLE_GROUP_MAP.put("CanCreateDefect", new Integer(197));
        DELIVERABLE_GROUP_MAP.put("CanCreateIssues", new Integer(198));
        DELIVERABLE_GROUP_MAP.put("CanCreateActions", new Integer(199));
        DELIVERABLE_GROUP_MAP.put("CanCreateDocuments", new Integer(200));
        DELIVERABLE_GROUP_MAP.put("CanCreateNoteMinutes", new Integer(201));
        // Index 202 breaks the create sequence with a view key; the create run continues at 203
        // and 204 with folder creation.
        DELIVERABLE_GROUP_MAP.put("CanViewAllDocuments", new Integer(202));
        DELIVERABLE_GROUP_MAP.put("CanCreateScopeElementsFolders", new Integer(203));
        DELIVERABLE_GROUP_MAP.put("CanCreateDocumentsFolders", new Integer(204));
        DELIVERABLE_GROUP_MAP.put("CanDeletePublicDocuments", new Integer(205));
        DELIVERABLE_GROUP_MAP.put("CanUnlockAnyDocuments", new Integer(206));
        DELIVERABLE_GROUP_MAP.put("CanPermanentlyDeleteDocuments", new Integer(207));
        // The shared 208 to 211 indexes carry WBS wording in this table, as in PROJECT; TASK has
        // 208 to 210 but not 211.
        DELIVERABLE_GROUP_MAP.put("CanDeleteWBSItems", new Integer(208));
        DELIVERABLE_GROUP_MAP.put("CanRenameWBSItems", new Integer(209));
        DELIVERABLE_GROUP_MAP.put("CanChangeWBSItemTypes", new Integer(210));
        DELIVERABLE_GROUP_MAP.put("CanBreakdownWBSItems", new Integer(211));
        // Indexes 212 and 220 are the two accept/reject permissions; neither is present in the
        // scope tables.
        DELIVERABLE_GROUP_MAP.put("CanAcceptRejectVarianceAcceptRejectForecastDates", new Integer(212));
        DELIVERABLE_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        // Index 216 sits between CanEditSecurityLevel at 215 and the removal key at 217 and is
        // shared with PROJECT and TASK.
        DELIVERABLE_GROUP_MAP.put("CanReplaceProfile", new Integer(216));
        DELIVERABLE_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        DELIVERABLE_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        DELIVERABLE_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        // Index 220 falls between the search-options key at 219 and the assignment keys at 221 and
        // 222.
        DELIVERABLE_GROUP_MAP.put("CanAcceptRejectAssignmentEETCWBSBudgetEETC", new Integer(220));
        DELIVERABLE_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        DELIVERABLE_GROUP_MAP.put("CanAssignResource", new Integer(222));
        DELIVERABLE_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        DELIVERABLE_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        DELIVERABLE_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(226));
        // Index 228 adds or removes a dependency; 227, the scorecard add/remove used elsewhere, is
        // not in this table.
        DELIVERABLE_GROUP_MAP.put("CanAddRemoveDependency", new Integer(228));
        DELIVERABLE_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        DELIVERABLE_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The task view slots run from 266 to 275, slot n at 266 + n.
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[0]", new Integer(266));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[1]", new Integer(267));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[2]", new Integer(268));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[3]", new Integer(269));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[4]", new Integer(270));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[5]", new Integer(271));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[6]", new Integer(272));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[7]", new Integer(273));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[8]", new Integer(274));
        DELIVERABLE_GROUP_MAP.put("CanViewTaskRTFs[9]", new Integer(275));

        // The deliverable view slots follow directly at 276 to 285; the next family starts at 288,
        // so 286 and 287 are left unused.
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[0]", new Integer(276));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[1]", new Integer(277));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[2]", new Integer(278));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[3]", new Integer(279));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[4]", new Integer(280));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[5]", new Integer(281));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[6]", new Integer(282));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[7]", new Integer(283));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[8]", new Integer(284));
        DELIVERABLE_GROUP_MAP.put("CanViewDeliverableRTFs[9]", new Integer(285));

        // The summary-task view slots run from 288 to 297.
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[0]", new Integer(288));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[1]", new Integer(289));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[2]", new Integer(290));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[3]", new Integer(291));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[4]", new Integer(292));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[5]", new Integer(293));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[6]", new Integer(294));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[7]", new Integer(295));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[8]", new Integer(296));
        DELIVERABLE_GROUP_MAP.put("CanViewSummaryTaskRTFs[9]", new Integer(297));

        // The work-product view slots run from 298 to 307, directly after the summary-task slots.
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[0]", new Integer(298));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[1]", new Integer(299));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[2]", new Integer(300));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[3]", new Integer(301));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[4]", new Integer(302));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[5]", new Integer(303));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[6]", new Integer(304));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[7]", new Integer(305));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[8]", new Integer(306));
        DELIVERABLE_GROUP_MAP.put("CanViewWorkProductRTFs[9]", new Integer(307));

        // The milestone view slots run from 308 to 317; 318 and 319 are unused before the
        // change-request family at 320.
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[0]", new Integer(308));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[1]", new Integer(309));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[2]", new Integer(310));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[3]", new Integer(311));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[4]", new Integer(312));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[5]", new Integer(313));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[6]", new Integer(314));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[7]", new Integer(315));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[8]", new Integer(316));
        DELIVERABLE_GROUP_MAP.put("CanViewMilestoneRTFs[9]", new Integer(317));

        // The change-request view slots, 320 to 329, have the same values as in
        // CHANGE_REQUEST_GROUP_MAP.
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[0]", new Integer(320));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[1]", new Integer(321));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[2]", new Integer(322));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[3]", new Integer(323));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[4]", new Integer(324));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[5]", new Integer(325));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[6]", new Integer(326));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[7]", new Integer(327));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[8]", new Integer(328));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[9]", new Integer(329));

        // The service-request view slots, 330 to 339, have the same values as in
        // SERVICE_REQUEST_GROUP_MAP.
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[0]", new Integer(330));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[1]", new Integer(331));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[2]", new Integer(332));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[3]", new Integer(333));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[4]", new Integer(334));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[5]", new Integer(335));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[6]", new Integer(336));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[7]", new Integer(337));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[8]", new Integer(338));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[9]", new Integer(339));

        // The requirement view slots run from 340 to 349; 350 and 351 are unused before the defect
        // family at 352.
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[0]", new Integer(340));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[1]", new Integer(341));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[2]", new Integer(342));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[3]", new Integer(343));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[4]", new Integer(344));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[5]", new Integer(345));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[6]", new Integer(346));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[7]", new Integer(347));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[8]", new Integer(348));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRequirementRTFs[9]", new Integer(349));

        // The defect view slots, 352 to 361, have the same values as in DEFECT_GROUP_MAP.
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[0]", new Integer(352));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[1]", new Integer(353));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[2]", new Integer(354));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[3]", new Integer(355));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[4]", new Integer(356));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[5]", new Integer(357));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[6]", new Integer(358));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[7]", new Integer(359));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[8]", new Integer(360));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSDefectRTFs[9]", new Integer(361));

        // The issue view slots run from 362 to 371.
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[0]", new Integer(362));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[1]", new Integer(363));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[2]", new Integer(364));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[3]", new Integer(365));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[4]", new Integer(366));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[5]", new Integer(367));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[6]", new Integer(368));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[7]", new Integer(369));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[8]", new Integer(370));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSIssueRTFs[9]", new Integer(371));

        // The risk view slots run from 372 to 381; 382 and 383 are unused before the action family
        // at 384.
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[0]", new Integer(372));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[1]", new Integer(373));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[2]", new Integer(374));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[3]", new Integer(375));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[4]", new Integer(376));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[5]", new Integer(377));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[6]", new Integer(378));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[7]", new Integer(379));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[8]", new Integer(380));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSRiskRTFs[9]", new Integer(381));

        // The action view slots, 384 to 393, end the view range; PROJECT continues it at 394 with
        // its second project block.
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[0]", new Integer(384));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[1]", new Integer(385));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[2]", new Integer(386));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[3]", new Integer(387));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[4]", new Integer(388));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[5]", new Integer(389));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[6]", new Integer(390));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[7]", new Integer(391));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[8]", new Integer(392));
        DELIVERABLE_GROUP_MAP.put("CanViewWBSActionRTFs[9]", new Integer(393));

        // The edit slots start here, and every family keeps the +160 rule: CanEditTaskRTFs[0] is
        // 426 = 266 + 160.
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[0]", new Integer(426));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[1]", new Integer(427));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[2]", new Integer(428));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[3]", new Integer(429));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[4]", new Integer(430));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[5]", new Integer(431));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[6]", new Integer(432));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[7]", new Integer(433));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[8]", new Integer(434));
        DELIVERABLE_GROUP_MAP.put("CanEditTaskRTFs[9]", new Integer(435));

        // The deliverable edit slots run from 436 to 445, each 160 above the matching view slot at
        // 276 to 285.
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[0]", new Integer(436));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[1]", new Integer(437));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[2]", new Integer(438));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[3]", new Integer(439));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[4]", new Integer(440));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[5]", new Integer(441));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[6]", new Integer(442));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[7]", new Integer(443));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[8]", new Integer(444));
        DELIVERABLE_GROUP_MAP.put("CanEditDeliverableRTFs[9]", new Integer(445));

        // The summary-task edit slots run from 448 to 457; 446 and 447 stay unused, mirroring the
        // gap at 286 and 287.
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[0]", new Integer(448));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[1]", new Integer(449));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[2]", new Integer(450));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[3]", new Integer(451));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[4]", new Integer(452));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[5]", new Integer(453));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[6]", new Integer(454));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[7]", new Integer(455));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[8]", new Integer(456));
        DELIVERABLE_GROUP_MAP.put("CanEditSummaryTaskRTFs[9]", new Integer(457));

        // The work-product edit slots run from 458 to 467.
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[0]", new Integer(458));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[1]", new Integer(459));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[2]", new Integer(460));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[3]", new Integer(461));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[4]", new Integer(462));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[5]", new Integer(463));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[6]", new Integer(464));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[7]", new Integer(465));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[8]", new Integer(466));
        DELIVERABLE_GROUP_MAP.put("CanEditWorkProductRTFs[9]", new Integer(467));

        // The milestone edit slots run from 468 to 477; 478 and 479 stay unused, mirroring 318 and
        // 319.
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[0]", new Integer(468));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[1]", new Integer(469));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[2]", new Integer(470));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[3]", new Integer(471));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[4]", new Integer(472));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[5]", new Integer(473));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[6]", new Integer(474));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[7]", new Integer(475));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[8]", new Integer(476));
        DELIVERABLE_GROUP_MAP.put("CanEditMilestoneRTFs[9]", new Integer(477));

        // The change-request edit slots, 480 to 489, have the same values as in
        // CHANGE_REQUEST_GROUP_MAP.
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[0]", new Integer(480));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[1]", new Integer(481));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[2]", new Integer(482));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[3]", new Integer(483));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[4]", new Integer(484));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[5]", new Integer(485));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[6]", new Integer(486));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[7]", new Integer(487));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[8]", new Integer(488));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[9]", new Integer(489));

        // The service-request edit slots run from 490 to 499.
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[0]", new Integer(490));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[1]", new Integer(491));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[2]", new Integer(492));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[3]", new Integer(493));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[4]", new Integer(494));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[5]", new Integer(495));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[6]", new Integer(496));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[7]", new Integer(497));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[8]", new Integer(498));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[9]", new Integer(499));

        // The requirement edit slots run from 500 to 509; 510 and 511 stay unused.
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[0]", new Integer(500));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[1]", new Integer(501));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[2]", new Integer(502));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[3]", new Integer(503));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[4]", new Integer(504));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[5]", new Integer(505));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[6]", new Integer(506));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[7]", new Integer(507));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[8]", new Integer(508));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRequirementRTFs[9]", new Integer(509));

        // The defect edit slots run from 512 to 521.
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[0]", new Integer(512));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[1]", new Integer(513));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[2]", new Integer(514));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[3]", new Integer(515));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[4]", new Integer(516));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[5]", new Integer(517));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[6]", new Integer(518));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[7]", new Integer(519));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[8]", new Integer(520));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSDefectRTFs[9]", new Integer(521));

        // The issue edit slots run from 522 to 531.
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[0]", new Integer(522));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[1]", new Integer(523));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[2]", new Integer(524));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[3]", new Integer(525));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[4]", new Integer(526));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[5]", new Integer(527));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[6]", new Integer(528));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[7]", new Integer(529));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[8]", new Integer(530));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSIssueRTFs[9]", new Integer(531));

        // The risk edit slots run from 532 to 541; 542 and 543 stay unused.
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[0]", new Integer(532));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[1]", new Integer(533));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[2]", new Integer(534));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[3]", new Integer(535));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[4]", new Integer(536));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[5]", new Integer(537));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[6]", new Integer(538));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[7]", new Integer(539));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[8]", new Integer(540));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSRiskRTFs[9]", new Integer(541));

        // The action edit slots, 544 to 553, are the last entries here; PROJECT continues at 554
        // with its second project edit block.
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[0]", new Integer(544));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[1]", new Integer(545));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[2]", new Integer(546));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[3]", new Integer(547));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[4]", new Integer(548));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[5]", new Integer(549));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[6]", new Integer(550));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[7]", new Integer(551));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[8]", new Integer(552));
        DELIVERABLE_GROUP_MAP.put("CanEditWBSActionRTFs[9]", new Integer(553));

    }

    /**
     * Document table of 31 entries with no RTF slots. Several keys drop the object noun that
     * PROJECT uses for the same index, for example CanUnlockAny at 206 and CanDelete at 208, so a
     * document lookup must use these shorter names.
     */
    public static final HashMap DOCUMENT_GROUP_MAP = new HashMap();

    /**
     * This block holds only fixed keys; nothing is derived from the other tables, so a key added
     * elsewhere does not appear here.
     */
    static
    {
        // Indexes 26 to 28 are views whose edits sit 64 higher at 90 to 92: keywords are viewed at
        // 27 and edited at 91.
        DOCUMENT_GROUP_MAP.put("CanViewVisibleAtParent", new Integer(26));
        DOCUMENT_GROUP_MAP.put("CanViewKeywords", new Integer(27));
        DOCUMENT_GROUP_MAP.put("CanViewDocumentSummary", new Integer(28));
        // Index 41 is view-only here; 41 + 64 = 105 is not in this table.
        DOCUMENT_GROUP_MAP.put("CanViewDocumentProperties", new Integer(41));
        // Index 51 is present only here and in NOTES_MINUTES, both times alongside CanUnlockAny at
        // 206.
        DOCUMENT_GROUP_MAP.put("CanLockUnlock", new Integer(51));
        DOCUMENT_GROUP_MAP.put("CanEditState", new Integer(75));
        // The edit side of 26 to 28, in the same order, at 90 to 92.
        DOCUMENT_GROUP_MAP.put("CanEditVisibleAtParent", new Integer(90));
        DOCUMENT_GROUP_MAP.put("CanEditKeywords", new Integer(91));
        DOCUMENT_GROUP_MAP.put("CanEditDocumentSummary", new Integer(92));
        // Indexes 113 to 115 are present only in this table.
        DOCUMENT_GROUP_MAP.put("CanSaveAs", new Integer(113));
        DOCUMENT_GROUP_MAP.put("CanCheckOutOrCheckOutTo", new Integer(114));
        DOCUMENT_GROUP_MAP.put("CanMoveAcrossProjects", new Integer(115));
        // Index 129 pairs here with CanEditReferenceNumber at 161. PROJECT keys the same two
        // indexes as CanViewReference and CanEditReference.
        DOCUMENT_GROUP_MAP.put("CanViewReferenceNumber", new Integer(129));
        DOCUMENT_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        DOCUMENT_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        DOCUMENT_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        DOCUMENT_GROUP_MAP.put("CanViewHistory", new Integer(155));
        // The edit at 161 is 129 + 32, matching the view/edit offset used from 129 upward.
        DOCUMENT_GROUP_MAP.put("CanEditReferenceNumber", new Integer(161));
        DOCUMENT_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        DOCUMENT_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        DOCUMENT_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        // Indexes 206 and 207 match PROJECT's CanUnlockAnyDocuments and
        // CanPermanentlyDeleteDocuments by value but not by key.
        DOCUMENT_GROUP_MAP.put("CanUnlockAny", new Integer(206));
        DOCUMENT_GROUP_MAP.put("CanPermanentlyDelete", new Integer(207));
        // This table has 208, 209 and 211 but no 210, so a change-type permission cannot be looked
        // up for a document.
        DOCUMENT_GROUP_MAP.put("CanDelete", new Integer(208));
        DOCUMENT_GROUP_MAP.put("CanRename", new Integer(209));
        DOCUMENT_GROUP_MAP.put("CanBreakdown", new Integer(211));
        DOCUMENT_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        // Index 217 uses the participant-only wording, since this table has no resource assignment
        // at 222.
        DOCUMENT_GROUP_MAP.put("CanRemoveParticipant", new Integer(217));
        DOCUMENT_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        DOCUMENT_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        DOCUMENT_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
    }

    /**
     * Folder table of 13 entries. It is the only table besides TEMPLATE_FOLDER with no attribute
     * indexes at 146, 178 or 224.
     */
    public static final HashMap FOLDER_GROUP_MAP = new HashMap();

    /**
     * Filled once at class initialization like the others; its keys mix folder-specific names with
     * names shared verbatim with the scope tables.
     */
    static
    {
        // Index 86 is present only here and in TEMPLATE_FOLDER_GROUP_MAP, under the same key.
        FOLDER_GROUP_MAP.put("CanPublishRenderPrivateFolder", new Integer(86));
        // Indexes 110 and 112 reuse the scope tables' transfer keys; 111 is not present here.
        FOLDER_GROUP_MAP.put("CanTransferScopeElementsToWBSView", new Integer(110));
        FOLDER_GROUP_MAP.put("CanTransferOrMoveScopeElementsAcrossProjects", new Integer(112));
        FOLDER_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        FOLDER_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        // Indexes 207 to 209 and 211 carry folder wording; 210 is not present, as in
        // DOCUMENT_GROUP_MAP.
        FOLDER_GROUP_MAP.put("CanPermanentlyDeleteFolder", new Integer(207));
        FOLDER_GROUP_MAP.put("CanDeleteFolders", new Integer(208));
        FOLDER_GROUP_MAP.put("CanRenameFolders", new Integer(209));
        FOLDER_GROUP_MAP.put("CanBreakdownFolders", new Integer(211));
        FOLDER_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        // The participant-only key at 217 matches DOCUMENT, NOTES_MINUTES, POOL and
        // TEMPLATE_FOLDER.
        FOLDER_GROUP_MAP.put("CanRemoveParticipant", new Integer(217));
        FOLDER_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        FOLDER_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
    }

    /**
     * Issue table. Its keys and indexes match CHANGE_REQUEST_GROUP_MAP except that it has no 19
     * and no 83, the approved cost-benefit view and edit, and its RTF slots are the issue family.
     */
    public static final HashMap ISSUE_GROUP_MAP = new HashMap();

    /**
     * With 19 and 83 absent, a lookup of CanViewApprovedCostBenefits or
     * CanEditApprovedCostBenefits in this table returns null.
     */
    static
    {
        ISSUE_GROUP_MAP.put("CanSetAsOrCancelDefault", new Integer(3));
        ISSUE_GROUP_MAP.put("CanViewExternalReference", new Integer(12));
        ISSUE_GROUP_MAP.put("CanViewClientName", new Integer(13));
        ISSUE_GROUP_MAP.put("CanViewDuplicateNumber", new Integer(14));
        ISSUE_GROUP_MAP.put("CanViewTargetDate", new Integer(15));
        ISSUE_GROUP_MAP.put("CanViewProposedBy", new Integer(16));
        ISSUE_GROUP_MAP.put("CanViewClosedBy", new Integer(17));
        // The view run jumps from 18 straight to 22 here, because 19 is not put.
        ISSUE_GROUP_MAP.put("CanViewApprovedBy", new Integer(18));
        ISSUE_GROUP_MAP.put("CanViewDuplicates", new Integer(22));
        ISSUE_GROUP_MAP.put("CanViewQuantificationImpact", new Integer(23));
        ISSUE_GROUP_MAP.put("CanViewOccurredDateTime", new Integer(30));
        ISSUE_GROUP_MAP.put("CanViewTimesReassigned", new Integer(32));
        ISSUE_GROUP_MAP.put("CanViewScheduleInformation", new Integer(40));
        ISSUE_GROUP_MAP.put("CanViewRank", new Integer(45));
        ISSUE_GROUP_MAP.put("CanEditState", new Integer(75));
        ISSUE_GROUP_MAP.put("CanEditExternalReference", new Integer(76));
        ISSUE_GROUP_MAP.put("CanEditClientName", new Integer(77));
        ISSUE_GROUP_MAP.put("CanEditTargetDate", new Integer(79));
        ISSUE_GROUP_MAP.put("CanEditProposedBy", new Integer(80));
        ISSUE_GROUP_MAP.put("CanEditClosedBy", new Integer(81));
        // The edit run goes from 82 to 87 with nothing at 83, matching the absence of 19 on the
        // view side.
        ISSUE_GROUP_MAP.put("CanEditApprovedBy", new Integer(82));
        ISSUE_GROUP_MAP.put("CanEditQuantificationImpact", new Integer(87));
        ISSUE_GROUP_MAP.put("CanEditOccurredDateTime", new Integer(94));
        ISSUE_GROUP_MAP.put("CanEditTimesReassigned", new Integer(97));
        ISSUE_GROUP_MAP.put("CanTransferScopeElementsToWBSView", new Integer(110));
        ISSUE_GROUP_MAP.put("CanTransferWBSItemsToScopeManagementView", new Integer(111));
        ISSUE_GROUP_MAP.put("CanTransferOrMoveScopeElementsAcrossProjects", new Integer(112));
        ISSUE_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        ISSUE_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments", new Integer(120));
        ISSUE_GROUP_MAP.put("CanSaveBaselineCrossCharges", new Integer(128));
        ISSUE_GROUP_MAP.put("CanViewReferenceNumber", new Integer(129));
        ISSUE_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        ISSUE_GROUP_MAP.put("CanViewOrderOfMagnitudeCostBenefits", new Integer(132));
        ISSUE_GROUP_MAP.put("CanViewPriority", new Integer(133));
        ISSUE_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        ISSUE_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        ISSUE_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        ISSUE_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        ISSUE_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        ISSUE_GROUP_MAP.put("CanViewDatesApproved", new Integer(145));
        ISSUE_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        ISSUE_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        ISSUE_GROUP_MAP.put("CanViewScorecards", new Integer(148));
        ISSUE_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        ISSUE_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital", new Integer(152));
        ISSUE_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        ISSUE_GROUP_MAP.put("CanViewHistory", new Integer(155));
        ISSUE_GROUP_MAP.put("CanEditRank", new Integer(160));
        ISSUE_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        ISSUE_GROUP_MAP.put("CanEditOrderOfMagnitudeCostBenefits", new Integer(164));
        ISSUE_GROUP_MAP.put("CanEditPriority", new Integer(165));
        ISSUE_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        ISSUE_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        ISSUE_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        ISSUE_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        ISSUE_GROUP_MAP.put("CanEditDatesExpected", new Integer(172));
        ISSUE_GROUP_MAP.put("CanEditDatesApproved", new Integer(177));
        ISSUE_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        ISSUE_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        ISSUE_GROUP_MAP.put("CanEditScorecards", new Integer(180));
        ISSUE_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        ISSUE_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        ISSUE_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital", new Integer(184));
        ISSUE_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        ISSUE_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        ISSUE_GROUP_MAP.put("CanCloseElement", new Integer(190));
        ISSUE_GROUP_MAP.put("CanDeleteScopeElements", new Integer(208));
        ISSUE_GROUP_MAP.put("CanRenameScopeElements", new Integer(209));
        ISSUE_GROUP_MAP.put("CanChangeScopeElementsItemTypes", new Integer(210));
        ISSUE_GROUP_MAP.put("CanBreakdownScopeElements", new Integer(211));
        ISSUE_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        ISSUE_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        ISSUE_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        ISSUE_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        ISSUE_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        ISSUE_GROUP_MAP.put("CanAssignResource", new Integer(222));
        ISSUE_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        ISSUE_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        ISSUE_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital", new Integer(226));
        ISSUE_GROUP_MAP.put("CanAddRemoveScorecards", new Integer(227));
        ISSUE_GROUP_MAP.put("CanAddRemoveDuplicates", new Integer(231));
        ISSUE_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        ISSUE_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The issue view slots run from 362 to 371, slot n at 362 + n, with the same values as in
        // DELIVERABLE, PROJECT and TASK.
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[0]", new Integer(362));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[1]", new Integer(363));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[2]", new Integer(364));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[3]", new Integer(365));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[4]", new Integer(366));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[5]", new Integer(367));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[6]", new Integer(368));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[7]", new Integer(369));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[8]", new Integer(370));
        ISSUE_GROUP_MAP.put("CanViewWBSIssueRTFs[9]", new Integer(371));
        // The issue edit slots run from 522 to 531; CanEditWBSIssueRTFs[4] is 526 = 366 + 160.
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[0]", new Integer(522));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[1]", new Integer(523));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[2]", new Integer(524));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[3]", new Integer(525));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[4]", new Integer(526));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[5]", new Integer(527));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[6]", new Integer(528));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[7]", new Integer(529));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[8]", new Integer(530));
        ISSUE_GROUP_MAP.put("CanEditWBSIssueRTFs[9]", new Integer(531));
    }

    /**
     * Notes and minutes table of 27 entries, with no RTF slots. It shares the 26/90 visibility
     * pair and the lock and unlock keys with DOCUMENT_GROUP_MAP, using the same shorter key
     * wording.
     */
    public static final HashMap NOTES_MINUTES_GROUP_MAP = new HashMap();

    /**
     * Indexes here are in ascending order, which makes the view/edit pairs easy to spot: 26 with
     * 90, 29 with 93, 45 with 160, and 133 with 165.
     */
    static
    {
        // Index 26 pairs with CanEditVisibleAtParent at 90 (26 + 64), as in DOCUMENT_GROUP_MAP.
        NOTES_MINUTES_GROUP_MAP.put("CanViewVisibleAtParent", new Integer(26));
        // Index 29 is present only in this table, and its edit at 93 is 29 + 64.
        NOTES_MINUTES_GROUP_MAP.put("CanViewDescription", new Integer(29));
        NOTES_MINUTES_GROUP_MAP.put("CanViewRank", new Integer(45));
        // Index 51 is present only here and in DOCUMENT_GROUP_MAP.
        NOTES_MINUTES_GROUP_MAP.put("CanLockUnlock", new Integer(51));
        NOTES_MINUTES_GROUP_MAP.put("CanEditState", new Integer(75));
        NOTES_MINUTES_GROUP_MAP.put("CanEditVisibleAtParent", new Integer(90));
        // Index 93 edits the description viewed at 29.
        NOTES_MINUTES_GROUP_MAP.put("CanEditDescription", new Integer(93));
        NOTES_MINUTES_GROUP_MAP.put("CanViewPriority", new Integer(133));
        NOTES_MINUTES_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        NOTES_MINUTES_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        NOTES_MINUTES_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        NOTES_MINUTES_GROUP_MAP.put("CanViewHistory", new Integer(155));
        NOTES_MINUTES_GROUP_MAP.put("CanEditRank", new Integer(160));
        NOTES_MINUTES_GROUP_MAP.put("CanEditPriority", new Integer(165));
        NOTES_MINUTES_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        NOTES_MINUTES_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        NOTES_MINUTES_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        // Indexes 206 to 209 and 211 use the same short keys as DOCUMENT_GROUP_MAP; 210 is not
        // present here either.
        NOTES_MINUTES_GROUP_MAP.put("CanUnlockAny", new Integer(206));
        NOTES_MINUTES_GROUP_MAP.put("CanPermanentlyDelete", new Integer(207));
        NOTES_MINUTES_GROUP_MAP.put("CanDelete", new Integer(208));
        NOTES_MINUTES_GROUP_MAP.put("CanRename", new Integer(209));
        NOTES_MINUTES_GROUP_MAP.put("CanBreakdown", new Integer(211));
        NOTES_MINUTES_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        // Index 217 uses the participant-only wording, since this table has no resource assignment
        // at 222.
        NOTES_MINUTES_GROUP_MAP.put("CanRemoveParticipant", new Integer(217));
        NOTES_MINUTES_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        NOTES_MINUTES_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        NOTES_MINUTES_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
    }

    /**
     * Pool table, the smallest here with 9 entries: the attribute trio, assignment view,
     * participant assignment and removal, security level, and the workflow pair.
     */
    public static final HashMap POOL_GROUP_MAP = new HashMap();

    /**
     * Every key in this block is also stored under the same key and index in PROJECT_GROUP_MAP,
     * except CanRemoveParticipant, which PROJECT keys as CanRemoveResourceOrParticipant.
     */
    static
    {
        // Index 146 with 178 and 224 is the attribute trio; here it is the only group of indexes
        // below 215 that the pool table carries besides 153 and 181.
        POOL_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        POOL_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        POOL_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        POOL_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        POOL_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        // Index 217 uses the participant-only wording, since this table has no resource assignment
        // at 222.
        POOL_GROUP_MAP.put("CanRemoveParticipant", new Integer(217));
        POOL_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        POOL_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        POOL_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
    }

    /**
     * Project table, the largest here. It covers indexes from 0 to 605: project settings from 0
     * upward, most scope-independent permissions, twenty project RTF slots split across two
     * ranges, every other RTF family, and a pivot block from 576.
     */
    public static final HashMap PROJECT_GROUP_MAP = new HashMap();

    /**
     * Index 3 is never put in this table; the project-level default permission lives at 103
     * instead, so CanSetAsOrCancelDefault looked up here returns null.
     */
    static
    {
        // Index 0 is the lowest index used in any table. Its edit is CanEditAssignmentType at 64,
        // the same +64 offset that 4 to 9 keep with 68 to 73.
        PROJECT_GROUP_MAP.put("CanViewAssignmentType", new Integer(0));
        PROJECT_GROUP_MAP.put("CanViewProjectCalendar", new Integer(1));
        PROJECT_GROUP_MAP.put("CanViewCurrency", new Integer(2));
        // Indexes 4 to 9 pair with edits at 68 to 73 in order: configuration is viewed at 4 and
        // edited at 68, and state notification is viewed at 9 and edited at 73.
        PROJECT_GROUP_MAP.put("CanViewConfiguration", new Integer(4));
        PROJECT_GROUP_MAP.put("CanViewPursuit", new Integer(5));
        PROJECT_GROUP_MAP.put("CanViewUrlsSettings", new Integer(6));
        PROJECT_GROUP_MAP.put("CanViewFinancialTotalsSettingConfiguration", new Integer(7));
        PROJECT_GROUP_MAP.put("CanViewIncludeProjectLevelAssignmentsInFinancialsSettings",
                new Integer(8));
        // Index 9 is the last of the +64 settings pairs; its edit is at 73.
        PROJECT_GROUP_MAP.put("CanViewStateNotification", new Integer(9));
        // Indexes 10 and 11 have add/remove keys rather than edits: CanAddRemoveTimeCodes at 233
        // and CanAddRemoveDefaultScorecards at 230.
        PROJECT_GROUP_MAP.put("CanViewTimeCodes", new Integer(10));
        PROJECT_GROUP_MAP.put("CanViewDefaultScorecards", new Integer(11));
        // Indexes 21 and 24 are standalone project actions with no view or edit partner.
        PROJECT_GROUP_MAP.put("CanCreateCalendarExceptions", new Integer(21));
        PROJECT_GROUP_MAP.put("CanMoveProjects", new Integer(24));
        // Indexes 33 and 35 pair with edits at 98 and 100, an offset of 65 rather than 64; the
        // bubble at 34 has CanPublishBubble at 99 rather than an edit key.
        PROJECT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTimePhasing", new Integer(33));
        PROJECT_GROUP_MAP.put("CanViewBubble", new Integer(34));
        PROJECT_GROUP_MAP.put("CanViewDiscountRate", new Integer(35));
        PROJECT_GROUP_MAP.put("CanViewUrls", new Integer(36));
        // Index 37 is a separate scorecard view from CanViewProjectScorecard at 148, so the
        // project table has two scorecard view keys with different indexes.
        PROJECT_GROUP_MAP.put("CanViewScorecards", new Integer(37));
        PROJECT_GROUP_MAP.put("CanViewWBSScheduleInformation", new Integer(40));
        // The key for 42 is spelled CanViewCaculatedLeveledResults, and a lookup must use that
        // exact spelling to find it.
        PROJECT_GROUP_MAP.put("CanViewCaculatedLeveledResults", new Integer(42));
        PROJECT_GROUP_MAP.put("CanViewFinancialSystemStatus", new Integer(43));
        PROJECT_GROUP_MAP.put("CanViewReports", new Integer(44));
        PROJECT_GROUP_MAP.put("CanViewRank", new Integer(45));
        PROJECT_GROUP_MAP.put("CanViewCrossChargeFormulaSettings", new Integer(46));
        // Indexes 46 and 47 pair with edits at 123 and 124, an offset of 77. The aggregate setting
        // at 49 pairs with an edit at 65, so these settings pairs follow no single rule.
        PROJECT_GROUP_MAP.put("CanViewDoEvCalculationSettings", new Integer(47));
        PROJECT_GROUP_MAP.put("CanViewAggregateSubElementWorksheetEstimatesToElementSettings",
                new Integer(49));
        // Index 50 pairs with CanEditTimesheetApproval at 85.
        PROJECT_GROUP_MAP.put("CanViewTimesheetApproval", new Integer(50));
        PROJECT_GROUP_MAP.put("CanViewProjectDescription", new Integer(52));
        PROJECT_GROUP_MAP.put("CanViewAllDeletedDocuments", new Integer(53));
        PROJECT_GROUP_MAP.put("CanCopyCalculatedResultsWithResourceAffectedDatesViolation",
                new Integer(54));
        PROJECT_GROUP_MAP.put("CanDeletePublicScopeElements", new Integer(55));
        PROJECT_GROUP_MAP.put("CanMarkWBSScopeElements", new Integer(56));
        // Index 64 is the edit side of 0; indexes 65 to 67 that follow are not +64 partners of 1
        // to 3.
        PROJECT_GROUP_MAP.put("CanEditAssignmentType", new Integer(64));
        // Index 65 edits the aggregate setting viewed at 49.
        PROJECT_GROUP_MAP.put("CanEditAggregateSubElementWorksheetEstimatesToElementSettings",
                new Integer(65));
        PROJECT_GROUP_MAP.put("CanProjectDecommission", new Integer(66));
        PROJECT_GROUP_MAP.put("CanPublishScopeElementsToTemplate", new Integer(67));
        // The edits at 68 to 73 match the views at 4 to 9, same order, each 64 higher.
        PROJECT_GROUP_MAP.put("CanEditConfiguration", new Integer(68));
        PROJECT_GROUP_MAP.put("CanEditPursuit", new Integer(69));
        PROJECT_GROUP_MAP.put("CanEditUrlsSettings", new Integer(70));
        PROJECT_GROUP_MAP.put("CanEditFinancialTotalsSettingConfiguration", new Integer(71));
        PROJECT_GROUP_MAP.put("CanEditIncludeProjectLevelAssignmentsInFinancialsSettings",
                new Integer(72));
        PROJECT_GROUP_MAP.put("CanEditStateNotification", new Integer(73));
        PROJECT_GROUP_MAP.put("CanModifyFlagDeleteMandatoryTask", new Integer(74));
        PROJECT_GROUP_MAP.put("CanEditState", new Integer(75));
        // Index 85 edits the timesheet approval viewed at 50.
        PROJECT_GROUP_MAP.put("CanEditTimesheetApproval", new Integer(85));
        // Index 98 edits the time phasing viewed at 33 (33 + 65).
        PROJECT_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsTimePhasing", new Integer(98));
        PROJECT_GROUP_MAP.put("CanPublishBubble", new Integer(99));
        PROJECT_GROUP_MAP.put("CanEditDiscountRate", new Integer(100));
        PROJECT_GROUP_MAP.put("CanDeleteWBSItemsWithActualAssignments", new Integer(101));
        PROJECT_GROUP_MAP.put("CanSynchronizeWithFinancialSystem", new Integer(102));
        // Indexes 103 to 109 are present only in this table, apart from 105, which DELIVERABLE and
        // TASK share, and 106, which TASK keys as CanEditIdentificationTaskType.
        PROJECT_GROUP_MAP.put("CanSetAsDefaultProject", new Integer(103));
        PROJECT_GROUP_MAP.put("CanSendToArchive", new Integer(104));
        PROJECT_GROUP_MAP.put("CanPublishDocumentsToTemplate", new Integer(105));
        // Index 106 is keyed here as CanEditDefaultTaskType; TASK_GROUP_MAP uses
        // CanEditIdentificationTaskType for the same value.
        PROJECT_GROUP_MAP.put("CanEditDefaultTaskType", new Integer(106));
        PROJECT_GROUP_MAP.put("CanImportExport", new Integer(107));
        PROJECT_GROUP_MAP.put("CanMergeProjects", new Integer(108));
        PROJECT_GROUP_MAP.put("CanAttributesCreateLocalAttributes", new Integer(109));
        PROJECT_GROUP_MAP.put("CanEditDefaultTimeCodes", new Integer(118));
        PROJECT_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        PROJECT_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments", new Integer(120));
        PROJECT_GROUP_MAP.put("CanLevelWithIBMRationalPortfolioManager", new Integer(121));
        PROJECT_GROUP_MAP.put("CanCopyCalculatedResults", new Integer(122));
        // Indexes 123 and 124 edit the settings viewed at 46 and 47.
        PROJECT_GROUP_MAP.put("CanEditCrossChargeFormulaSettings", new Integer(123));
        PROJECT_GROUP_MAP.put("CanEditDoEvCalculationSettings", new Integer(124));
        PROJECT_GROUP_MAP.put("CanModifyEffortDurationTask", new Integer(126));
        PROJECT_GROUP_MAP.put("CanSaveBaselineCrossCharges", new Integer(128));
        // Index 129 is keyed CanViewReference here, without the Number suffix that DOCUMENT and
        // the scope tables use; its edit at 1035 is CanEditReference.
        PROJECT_GROUP_MAP.put("CanViewReference", new Integer(129));
        PROJECT_GROUP_MAP.put("CanViewDefaultTimeCodes", new Integer(130));
        PROJECT_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        // Indexes 132 and 164 use the singular Benefit here, while the scope tables key them with
        // Benefits and RISK with MitigationCostRevenue.
        PROJECT_GROUP_MAP.put("CanViewOrderOfMagnitudeCostBenefit", new Integer(132));
        PROJECT_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        PROJECT_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        PROJECT_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        PROJECT_GROUP_MAP.put("CanViewConstraints", new Integer(138));
        PROJECT_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        PROJECT_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        PROJECT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        // Index 148 is CanViewProjectScorecard here, with CanEditProjectScorecard at 180 and
        // CanAddRemoveProjectScorecard at 227, replacing the plain Scorecards keys that the scope
        // tables use for these indexes.
        PROJECT_GROUP_MAP.put("CanViewProjectScorecard", new Integer(148));
        PROJECT_GROUP_MAP.put("CanViewProfitBudgetCostRevenue", new Integer(149));
        PROJECT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        PROJECT_GROUP_MAP.put("CanViewEarnedValueBudgetCostRevenue", new Integer(151));
        PROJECT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital", new Integer(152));
        PROJECT_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        PROJECT_GROUP_MAP.put("CanViewDependency", new Integer(154));
        PROJECT_GROUP_MAP.put("CanViewHistory", new Integer(155));
        // Indexes 156 and 157 use the plural AllDocumentsPermissionsGranted, as in DELIVERABLE;
        // TASK keys 157 without that s.
        PROJECT_GROUP_MAP.put("AllScopeElementsPermissionsGranted", new Integer(156));
        PROJECT_GROUP_MAP.put("AllDocumentsPermissionsGranted", new Integer(157));
        PROJECT_GROUP_MAP.put("CanEditRank", new Integer(160));
        // Index 161 is the edit of 129, keyed without the Number suffix.
        PROJECT_GROUP_MAP.put("CanEditReference", new Integer(161));
        // Index 162 is present only in this table.
        PROJECT_GROUP_MAP.put("CanPublishSecurity", new Integer(162));
        PROJECT_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        PROJECT_GROUP_MAP.put("CanEditOrderOfMagnitudeCostBenefit", new Integer(164));
        PROJECT_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        PROJECT_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        PROJECT_GROUP_MAP.put("CanEditDurationComplete", new Integer(169));
        PROJECT_GROUP_MAP.put("CanEditConstraints", new Integer(170));
        PROJECT_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        // Indexes 172 to 174 use the ForChildren wording shared with DELIVERABLE.
        PROJECT_GROUP_MAP.put("CanEditForChildrenDatesExpected", new Integer(172));
        PROJECT_GROUP_MAP.put("CanEditForChildrenDatesPlan", new Integer(173));
        PROJECT_GROUP_MAP.put("CanEditForChildrenDatesActual", new Integer(174));
        PROJECT_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        PROJECT_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        PROJECT_GROUP_MAP.put("CanEditProjectScorecard", new Integer(180));
        PROJECT_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        PROJECT_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        PROJECT_GROUP_MAP.put("CanCopyProposedToPlan", new Integer(183));
        PROJECT_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital", new Integer(184));
        // Index 185 is present only in this table, between the financial edit at 184 and the
        // dependency edit at 186.
        PROJECT_GROUP_MAP.put("CanCopyDatesAndSchedulesCommitAffectedResources", new Integer(185));
        PROJECT_GROUP_MAP.put("CanEditDependency", new Integer(186));
        PROJECT_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        PROJECT_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        PROJECT_GROUP_MAP.put("CanCloseElement", new Integer(190));
        PROJECT_GROUP_MAP.put("CanViewAllScopeElements", new Integer(192));
        PROJECT_GROUP_MAP.put("CanCreateRequirements", new Integer(193));
        PROJECT_GROUP_MAP.put("CanCreateChangeRequests", new Integer(194));
        PROJECT_GROUP_MAP.put("CanCreateServiceRequests", new Integer(195));
        PROJECT_GROUP_MAP.put("CanCreateRisks", new Integer(196));
        PROJECT_GROUP_MAP.put("CanCreateDefect", new Integer(197));
        PROJECT_GROUP_MAP.put("CanCreateIssues", new Integer(198));
        PROJECT_GROUP_MAP.put("CanCreateActions", new Integer(199));
        PROJECT_GROUP_MAP.put("CanCreateDocuments", new Integer(200));
        PROJECT_GROUP_MAP.put("CanCreateNoteMinutes", new Integer(201));
        PROJECT_GROUP_MAP.put("CanViewAllDocuments", new Integer(202));
        PROJECT_GROUP_MAP.put("CanCreateScopeElementsFolders", new Integer(203));
        PROJECT_GROUP_MAP.put("CanCreateDocumentsFolders", new Integer(204));
        PROJECT_GROUP_MAP.put("CanDeletePublicDocuments", new Integer(205));
        PROJECT_GROUP_MAP.put("CanUnlockAnyDocuments", new Integer(206));
        PROJECT_GROUP_MAP.put("CanPermanentlyDeleteDocuments", new Integer(207));
        PROJECT_GROUP_MAP.put("CanDeleteWBSItems", new Integer(208));
        PROJECT_GROUP_MAP.put("CanRenameWBSItems", new Integer(209));
        PROJECT_GROUP_MAP.put("CanChangeWBSItemTypes", new Integer(210));
        PROJECT_GROUP_MAP.put("CanBreakdownWBSItems", new Integer(211));
        PROJECT_GROUP_MAP.put("CanAcceptRejectVarianceAcceptRejectForecastDates", new Integer(212));
        // Indexes 213 and 214 are present only in this table and fill the gap between 212 and 215
        // that DELIVERABLE and TASK leave open.
        PROJECT_GROUP_MAP.put("CanAssignOrAffectProfileToProject", new Integer(213));
        PROJECT_GROUP_MAP.put("CanAssignOrAffectResourceToProjectWithEffort", new Integer(214));
        PROJECT_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        PROJECT_GROUP_MAP.put("CanReplaceProfile", new Integer(216));
        PROJECT_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        PROJECT_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        PROJECT_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        PROJECT_GROUP_MAP.put("CanAcceptRejectAssignmentEETCWBSBudgetEETC", new Integer(220));
        PROJECT_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        PROJECT_GROUP_MAP.put("CanAssignResource", new Integer(222));
        PROJECT_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        PROJECT_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        PROJECT_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital", new Integer(226));
        // Index 227 adds or removes the project scorecard viewed at 148 and edited at 180.
        PROJECT_GROUP_MAP.put("CanAddRemoveProjectScorecard", new Integer(227));
        PROJECT_GROUP_MAP.put("CanAddRemoveDependency", new Integer(228));
        // Indexes 229, 230 and 233 are the add/remove sides of the views at 35, 11 and 10; 232 is
        // a standalone document-settings key, and 234 is not used.
        PROJECT_GROUP_MAP.put("CanAddRemoveDiscountRate", new Integer(229));
        PROJECT_GROUP_MAP.put("CanAddRemoveDefaultScorecards", new Integer(230));
        PROJECT_GROUP_MAP.put("CanEditDocumentSettings", new Integer(232));
        PROJECT_GROUP_MAP.put("CanAddRemoveTimeCodes", new Integer(233));
        PROJECT_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        PROJECT_GROUP_MAP.put("CanStopWorkflow", new Integer(236));

        // The first ten project slots run from 256 to 265, slot n at 256 + n, directly below the
        // task slots that start at 266.
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[0]", new Integer(256));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[1]", new Integer(257));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[2]", new Integer(258));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[3]", new Integer(259));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[4]", new Integer(260));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[5]", new Integer(261));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[6]", new Integer(262));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[7]", new Integer(263));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[8]", new Integer(264));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[9]", new Integer(265));

        // The other families follow with the same values as in DELIVERABLE_GROUP_MAP, from 266
        // through 393.
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[0]", new Integer(266));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[1]", new Integer(267));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[2]", new Integer(268));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[3]", new Integer(269));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[4]", new Integer(270));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[5]", new Integer(271));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[6]", new Integer(272));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[7]", new Integer(273));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[8]", new Integer(274));
        PROJECT_GROUP_MAP.put("CanViewTaskRTFs[9]", new Integer(275));

        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[0]", new Integer(276));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[1]", new Integer(277));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[2]", new Integer(278));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[3]", new Integer(279));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[4]", new Integer(280));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[5]", new Integer(281));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[6]", new Integer(282));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[7]", new Integer(283));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[8]", new Integer(284));
        PROJECT_GROUP_MAP.put("CanViewDeliverableRTFs[9]", new Integer(285));

        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[0]", new Integer(288));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[1]", new Integer(289));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[2]", new Integer(290));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[3]", new Integer(291));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[4]", new Integer(292));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[5]", new Integer(293));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[6]", new Integer(294));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[7]", new Integer(295));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[8]", new Integer(296));
        PROJECT_GROUP_MAP.put("CanViewSummaryTaskRTFs[9]", new Integer(297));

        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[0]", new Integer(298));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[1]", new Integer(299));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[2]", new Integer(300));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[3]", new Integer(301));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[4]", new Integer(302));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[5]", new Integer(303));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[6]", new Integer(304));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[7]", new Integer(305));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[8]", new Integer(306));
        PROJECT_GROUP_MAP.put("CanViewWorkProductRTFs[9]", new Integer(307));

        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[0]", new Integer(308));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[1]", new Integer(309));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[2]", new Integer(310));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[3]", new Integer(311));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[4]", new Integer(312));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[5]", new Integer(313));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[6]", new Integer(314));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[7]", new Integer(315));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[8]", new Integer(316));
        PROJECT_GROUP_MAP.put("CanViewMilestoneRTFs[9]", new Integer(317));

        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[0]", new Integer(320));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[1]", new Integer(321));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[2]", new Integer(322));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[3]", new Integer(323));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[4]", new Integer(324));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[5]", new Integer(325));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[6]", new Integer(326));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[7]", new Integer(327));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[8]", new Integer(328));
        PROJECT_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[9]", new Integer(329));

        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[0]", new Integer(330));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[1]", new Integer(331));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[2]", new Integer(332));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[3]", new Integer(333));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[4]", new Integer(334));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[5]", new Integer(335));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[6]", new Integer(336));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[7]", new Integer(337));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[8]", new Integer(338));
        PROJECT_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[9]", new Integer(339));

        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[0]", new Integer(340));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[1]", new Integer(341));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[2]", new Integer(342));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[3]", new Integer(343));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[4]", new Integer(344));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[5]", new Integer(345));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[6]", new Integer(346));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[7]", new Integer(347));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[8]", new Integer(348));
        PROJECT_GROUP_MAP.put("CanViewWBSRequirementRTFs[9]", new Integer(349));

        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[0]", new Integer(352));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[1]", new Integer(353));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[2]", new Integer(354));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[3]", new Integer(355));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[4]", new Integer(356));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[5]", new Integer(357));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[6]", new Integer(358));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[7]", new Integer(359));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[8]", new Integer(360));
        PROJECT_GROUP_MAP.put("CanViewWBSDefectRTFs[9]", new Integer(361));

        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[0]", new Integer(362));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[1]", new Integer(363));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[2]", new Integer(364));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[3]", new Integer(365));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[4]", new Integer(366));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[5]", new Integer(367));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[6]", new Integer(368));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[7]", new Integer(369));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[8]", new Integer(370));
        PROJECT_GROUP_MAP.put("CanViewWBSIssueRTFs[9]", new Integer(371));

        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[0]", new Integer(372));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[1]", new Integer(373));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[2]", new Integer(374));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[3]", new Integer(375));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[4]", new Integer(376));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[5]", new Integer(377));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[6]", new Integer(378));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[7]", new Integer(379));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[8]", new Integer(380));
        PROJECT_GROUP_MAP.put("CanViewWBSRiskRTFs[9]", new Integer(381));

        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[0]", new Integer(384));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[1]", new Integer(385));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[2]", new Integer(386));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[3]", new Integer(387));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[4]", new Integer(388));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[5]", new Integer(389));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[6]", new Integer(390));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[7]", new Integer(391));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[8]", new Integer(392));
        PROJECT_GROUP_MAP.put("CanViewWBSActionRTFs[9]", new Integer(393));

        // Slots 10 to 19 of the project family are not next to slots 0 to 9. They continue after
        // the action slots, so slot n is at 384 + n for n of 10 or more: CanViewProjectRTFs[12] is
        // 396.
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[10]", new Integer(394));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[11]", new Integer(395));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[12]", new Integer(396));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[13]", new Integer(397));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[14]", new Integer(398));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[15]", new Integer(399));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[16]", new Integer(400));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[17]", new Integer(401));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[18]", new Integer(402));
        PROJECT_GROUP_MAP.put("CanViewProjectRTFs[19]", new Integer(403));

        // The project edit slots 0 to 9 run from 416 to 425, each 160 above the view slot:
        // CanEditProjectRTFs[5] is 421 = 261 + 160.
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[0]", new Integer(416));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[1]", new Integer(417));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[2]", new Integer(418));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[3]", new Integer(419));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[4]", new Integer(420));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[5]", new Integer(421));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[6]", new Integer(422));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[7]", new Integer(423));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[8]", new Integer(424));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[9]", new Integer(425));

        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[0]", new Integer(426));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[1]", new Integer(427));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[2]", new Integer(428));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[3]", new Integer(429));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[4]", new Integer(430));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[5]", new Integer(431));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[6]", new Integer(432));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[7]", new Integer(433));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[8]", new Integer(434));
        PROJECT_GROUP_MAP.put("CanEditTaskRTFs[9]", new Integer(435));

        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[0]", new Integer(436));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[1]", new Integer(437));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[2]", new Integer(438));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[3]", new Integer(439));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[4]", new Integer(440));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[5]", new Integer(441));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[6]", new Integer(442));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[7]", new Integer(443));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[8]", new Integer(444));
        PROJECT_GROUP_MAP.put("CanEditDeliverableRTFs[9]", new Integer(445));

        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[0]", new Integer(448));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[1]", new Integer(449));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[2]", new Integer(450));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[3]", new Integer(451));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[4]", new Integer(452));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[5]", new Integer(453));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[6]", new Integer(454));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[7]", new Integer(455));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[8]", new Integer(456));
        PROJECT_GROUP_MAP.put("CanEditSummaryTaskRTFs[9]", new Integer(457));

        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[0]", new Integer(458));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[1]", new Integer(459));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[2]", new Integer(460));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[3]", new Integer(461));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[4]", new Integer(462));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[5]", new Integer(463));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[6]", new Integer(464));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[7]", new Integer(465));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[8]", new Integer(466));
        PROJECT_GROUP_MAP.put("CanEditWorkProductRTFs[9]", new Integer(467));

        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[0]", new Integer(468));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[1]", new Integer(469));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[2]", new Integer(470));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[3]", new Integer(471));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[4]", new Integer(472));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[5]", new Integer(473));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[6]", new Integer(474));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[7]", new Integer(475));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[8]", new Integer(476));
        PROJECT_GROUP_MAP.put("CanEditMilestoneRTFs[9]", new Integer(477));

        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[0]", new Integer(480));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[1]", new Integer(481));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[2]", new Integer(482));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[3]", new Integer(483));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[4]", new Integer(484));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[5]", new Integer(485));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[6]", new Integer(486));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[7]", new Integer(487));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[8]", new Integer(488));
        PROJECT_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[9]", new Integer(489));

        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[0]", new Integer(490));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[1]", new Integer(491));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[2]", new Integer(492));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[3]", new Integer(493));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[4]", new Integer(494));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[5]", new Integer(495));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[6]", new Integer(496));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[7]", new Integer(497));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[8]", new Integer(498));
        PROJECT_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[9]", new Integer(499));

        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[0]", new Integer(500));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[1]", new Integer(501));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[2]", new Integer(502));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[3]", new Integer(503));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[4]", new Integer(504));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[5]", new Integer(505));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[6]", new Integer(506));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[7]", new Integer(507));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[8]", new Integer(508));
        PROJECT_GROUP_MAP.put("CanEditWBSRequirementRTFs[9]", new Integer(509));

        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[0]", new Integer(512));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[1]", new Integer(513));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[2]", new Integer(514));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[3]", new Integer(515));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[4]", new Integer(516));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[5]", new Integer(517));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[6]", new Integer(518));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[7]", new Integer(519));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[8]", new Integer(520));
        PROJECT_GROUP_MAP.put("CanEditWBSDefectRTFs[9]", new Integer(521));

        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[0]", new Integer(522));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[1]", new Integer(523));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[2]", new Integer(524));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[3]", new Integer(525));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[4]", new Integer(526));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[5]", new Integer(527));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[6]", new Integer(528));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[7]", new Integer(529));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[8]", new Integer(530));
        PROJECT_GROUP_MAP.put("CanEditWBSIssueRTFs[9]", new Integer(531));

        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[0]", new Integer(532));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[1]", new Integer(533));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[2]", new Integer(534));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[3]", new Integer(535));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[4]", new Integer(536));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[5]", new Integer(537));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[6]", new Integer(538));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[7]", new Integer(539));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[8]", new Integer(540));
        PROJECT_GROUP_MAP.put("CanEditWBSRiskRTFs[9]", new Integer(541));

        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[0]", new Integer(544));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[1]", new Integer(545));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[2]", new Integer(546));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[3]", new Integer(547));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[4]", new Integer(548));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[5]", new Integer(549));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[6]", new Integer(550));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[7]", new Integer(551));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[8]", new Integer(552));
        PROJECT_GROUP_MAP.put("CanEditWBSActionRTFs[9]", new Integer(553));

        // Edit slots 10 to 19 continue after the action edit slots at 544 + n, again 160 above
        // their views: CanEditProjectRTFs[12] is 556 = 396 + 160.
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[10]", new Integer(554));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[11]", new Integer(555));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[12]", new Integer(556));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[13]", new Integer(557));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[14]", new Integer(558));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[15]", new Integer(559));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[16]", new Integer(560));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[17]", new Integer(561));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[18]", new Integer(562));
        PROJECT_GROUP_MAP.put("CanEditProjectRTFs[19]", new Integer(563));

        // The pivot views run from 576 to 605 and are present only in this table. Indexes 581,
        // 587, 588, 596, 597 and 598 are not put, so the run has gaps and cannot be walked by
        // counting.
        PROJECT_GROUP_MAP.put("CanViewPivotsGeneralHealth", new Integer(576));
        PROJECT_GROUP_MAP.put("CanViewPivotsGeneralHealthFinancials", new Integer(577));
        PROJECT_GROUP_MAP.put("CanViewPivotsScopeManagement", new Integer(578));
        PROJECT_GROUP_MAP.put("CanViewPivotsScopeManagementFinancials", new Integer(579));
        PROJECT_GROUP_MAP.put("CanViewPivotsFinanceAssessment", new Integer(580));
        // The index jumps from 580 to 582 here, because 581 is not put.
        PROJECT_GROUP_MAP.put("CanViewPivotsBudgets", new Integer(582));
        PROJECT_GROUP_MAP.put("CanViewPivotsTimephasedBudgets", new Integer(583));
        PROJECT_GROUP_MAP.put("CanViewPivotsCumulatedCashflow", new Integer(584));
        PROJECT_GROUP_MAP.put("CanViewPivotsNetCashflow", new Integer(585));
        PROJECT_GROUP_MAP.put("CanViewPivotsCostCenterCrossCharge", new Integer(586));
        // The index jumps from 586 to 589 here, because 587 and 588 are not put.
        PROJECT_GROUP_MAP.put("CanViewPivotsResourceSupplyAndDemand", new Integer(589));
        PROJECT_GROUP_MAP.put("CanViewPivotsResourceUtilization", new Integer(590));
        PROJECT_GROUP_MAP.put("CanViewPivotsWBSElementsWithAttributes", new Integer(591));
        PROJECT_GROUP_MAP.put("CanViewPivotsWBSElementsWithAttributesFinancials", new Integer(592));
        PROJECT_GROUP_MAP.put("CanViewPivotsTaskAnalyses", new Integer(593));
        PROJECT_GROUP_MAP.put("CanViewPivotsTimesheets", new Integer(594));
        PROJECT_GROUP_MAP.put("CanViewPivotsEarnedValue", new Integer(595));
        // The index jumps from 595 to 599 here, because 596 to 598 are not put; 605 on the last
        // line is the highest index in any table.
        PROJECT_GROUP_MAP.put("CanViewPivotsMonthlyTimesheets", new Integer(599));
        PROJECT_GROUP_MAP.put("CanViewPivotsMonthlyResourceUtilization", new Integer(600));
        PROJECT_GROUP_MAP.put("CanViewPivotsDefectAttributes", new Integer(601));
        PROJECT_GROUP_MAP.put("CanViewPivotsDeliverableElementsFinancials", new Integer(602));
        PROJECT_GROUP_MAP.put("CanViewPivotsDeliverableElements", new Integer(603));
        PROJECT_GROUP_MAP.put("CanViewPivotsProjectDeliverableDetail", new Integer(604));
        PROJECT_GROUP_MAP.put("CanViewPivotsProjectCrossCharge", new Integer(605));

    }

    /**
     * Requirement table. Apart from its RTF slots, its keys and indexes match
     * ACTION_ITEM_GROUP_MAP, so it has none of the occurred-date or reassignment indexes 30, 32,
     * 94 or 97.
     */
    public static final HashMap REQUIREMENT_GROUP_MAP = new HashMap();

    /**
     * Filled once at class initialization; the only requirement-specific entries are the twenty
     * slot keys at the end.
     */
    static
    {
        REQUIREMENT_GROUP_MAP.put("CanSetAsOrCancelDefault", new Integer(3));
        REQUIREMENT_GROUP_MAP.put("CanViewExternalReference", new Integer(12));
        REQUIREMENT_GROUP_MAP.put("CanViewClientName", new Integer(13));
        REQUIREMENT_GROUP_MAP.put("CanViewDuplicateNumber", new Integer(14));
        REQUIREMENT_GROUP_MAP.put("CanViewTargetDate", new Integer(15));
        REQUIREMENT_GROUP_MAP.put("CanViewProposedBy", new Integer(16));
        REQUIREMENT_GROUP_MAP.put("CanViewClosedBy", new Integer(17));
        REQUIREMENT_GROUP_MAP.put("CanViewApprovedBy", new Integer(18));
        REQUIREMENT_GROUP_MAP.put("CanViewApprovedCostBenefits", new Integer(19));
        REQUIREMENT_GROUP_MAP.put("CanViewDuplicates", new Integer(22));
        REQUIREMENT_GROUP_MAP.put("CanViewQuantificationImpact", new Integer(23));
        REQUIREMENT_GROUP_MAP.put("CanViewScheduleInformation", new Integer(40));
        REQUIREMENT_GROUP_MAP.put("CanViewRank", new Integer(45));
        REQUIREMENT_GROUP_MAP.put("CanEditState", new Integer(75));
        REQUIREMENT_GROUP_MAP.put("CanEditExternalReference", new Integer(76));
        REQUIREMENT_GROUP_MAP.put("CanEditClientName", new Integer(77));
        REQUIREMENT_GROUP_MAP.put("CanEditTargetDate", new Integer(79));
        REQUIREMENT_GROUP_MAP.put("CanEditProposedBy", new Integer(80));
        REQUIREMENT_GROUP_MAP.put("CanEditClosedBy", new Integer(81));
        REQUIREMENT_GROUP_MAP.put("CanEditApprovedBy", new Integer(82));
        REQUIREMENT_GROUP_MAP.put("CanEditApprovedCostBenefits", new Integer(83));
        REQUIREMENT_GROUP_MAP.put("CanEditQuantificationImpact", new Integer(87));
        REQUIREMENT_GROUP_MAP.put("CanTransferScopeElementsToWBSView", new Integer(110));
        REQUIREMENT_GROUP_MAP.put("CanTransferWBSItemsToScopeManagementView", new Integer(111));
        REQUIREMENT_GROUP_MAP.put("CanTransferOrMoveScopeElementsAcrossProjects", new Integer(112));
        REQUIREMENT_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        REQUIREMENT_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments", new Integer(120));
        REQUIREMENT_GROUP_MAP.put("CanSaveBaselineCrossCharges", new Integer(128));
        REQUIREMENT_GROUP_MAP.put("CanViewReferenceNumber", new Integer(129));
        REQUIREMENT_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        REQUIREMENT_GROUP_MAP.put("CanViewOrderOfMagnitudeCostBenefits", new Integer(132));
        REQUIREMENT_GROUP_MAP.put("CanViewPriority", new Integer(133));
        REQUIREMENT_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        REQUIREMENT_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        REQUIREMENT_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        REQUIREMENT_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        REQUIREMENT_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        REQUIREMENT_GROUP_MAP.put("CanViewDatesApproved", new Integer(145));
        REQUIREMENT_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        REQUIREMENT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        REQUIREMENT_GROUP_MAP.put("CanViewScorecards", new Integer(148));
        REQUIREMENT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        REQUIREMENT_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital", new Integer(152));
        REQUIREMENT_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        REQUIREMENT_GROUP_MAP.put("CanViewHistory", new Integer(155));
        REQUIREMENT_GROUP_MAP.put("CanEditRank", new Integer(160));
        REQUIREMENT_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        REQUIREMENT_GROUP_MAP.put("CanEditOrderOfMagnitudeCostBenefits", new Integer(164));
        REQUIREMENT_GROUP_MAP.put("CanEditPriority", new Integer(165));
        REQUIREMENT_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        REQUIREMENT_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        REQUIREMENT_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        REQUIREMENT_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        REQUIREMENT_GROUP_MAP.put("CanEditDatesExpected", new Integer(172));
        REQUIREMENT_GROUP_MAP.put("CanEditDatesApproved", new Integer(177));
        REQUIREMENT_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        REQUIREMENT_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        REQUIREMENT_GROUP_MAP.put("CanEditScorecards", new Integer(180));
        REQUIREMENT_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        REQUIREMENT_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        REQUIREMENT_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(184));
        REQUIREMENT_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        REQUIREMENT_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        REQUIREMENT_GROUP_MAP.put("CanCloseElement", new Integer(190));
        REQUIREMENT_GROUP_MAP.put("CanDeleteScopeElements", new Integer(208));
        REQUIREMENT_GROUP_MAP.put("CanRenameScopeElements", new Integer(209));
        REQUIREMENT_GROUP_MAP.put("CanChangeScopeElementsItemTypes", new Integer(210));
        REQUIREMENT_GROUP_MAP.put("CanBreakdownScopeElements", new Integer(211));
        REQUIREMENT_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        REQUIREMENT_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        REQUIREMENT_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        REQUIREMENT_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        REQUIREMENT_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        REQUIREMENT_GROUP_MAP.put("CanAssignResource", new Integer(222));
        REQUIREMENT_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        REQUIREMENT_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        REQUIREMENT_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(226));
        REQUIREMENT_GROUP_MAP.put("CanAddRemoveScorecards", new Integer(227));
        REQUIREMENT_GROUP_MAP.put("CanAddRemoveDuplicates", new Integer(231));
        REQUIREMENT_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        REQUIREMENT_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The requirement view slots run from 340 to 349, slot n at 340 + n.
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[0]", new Integer(340));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[1]", new Integer(341));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[2]", new Integer(342));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[3]", new Integer(343));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[4]", new Integer(344));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[5]", new Integer(345));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[6]", new Integer(346));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[7]", new Integer(347));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[8]", new Integer(348));
        REQUIREMENT_GROUP_MAP.put("CanViewWBSRequirementRTFs[9]", new Integer(349));
        // The requirement edit slots run from 500 to 509; CanEditWBSRequirementRTFs[0] is 500 =
        // 340 + 160.
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[0]", new Integer(500));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[1]", new Integer(501));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[2]", new Integer(502));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[3]", new Integer(503));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[4]", new Integer(504));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[5]", new Integer(505));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[6]", new Integer(506));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[7]", new Integer(507));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[8]", new Integer(508));
        REQUIREMENT_GROUP_MAP.put("CanEditWBSRequirementRTFs[9]", new Integer(509));
    }

    /**
     * Risk table. It follows the scope-table layout but adds 20/84 and 25/89, renames 23/87 and
     * 132/164 to mitigation wording, has 30/94 without 32/97, and has no 19 or 83.
     */
    public static final HashMap RISK_GROUP_MAP = new HashMap();

    /**
     * Several indexes here have the same value as in the other scope tables but a different key,
     * so a shared index does not mean a shared lookup string.
     */
    static
    {
        RISK_GROUP_MAP.put("CanSetAsOrCancelDefault", new Integer(3));
        RISK_GROUP_MAP.put("CanViewExternalReference", new Integer(12));
        RISK_GROUP_MAP.put("CanViewClientName", new Integer(13));
        RISK_GROUP_MAP.put("CanViewDuplicateNumber", new Integer(14));
        RISK_GROUP_MAP.put("CanViewTargetDate", new Integer(15));
        RISK_GROUP_MAP.put("CanViewProposedBy", new Integer(16));
        RISK_GROUP_MAP.put("CanViewClosedBy", new Integer(17));
        RISK_GROUP_MAP.put("CanViewApprovedBy", new Integer(18));
        // Index 20 is present only here and pairs with CanEditRiskMatrix at 84 (20 + 64).
        RISK_GROUP_MAP.put("CanViewRiskMatrix", new Integer(20));
        RISK_GROUP_MAP.put("CanViewDuplicates", new Integer(22));
        // Index 23 is keyed CanViewMitigationImpact here; the other scope tables use
        // Quantification wording for 23, and the edit at 87 follows the same renaming.
        RISK_GROUP_MAP.put("CanViewMitigationImpact", new Integer(23));
        // Index 25 is present only here and pairs with CanEditMitigationFactors at 89 (25 + 64).
        RISK_GROUP_MAP.put("CanViewMitigationFactors", new Integer(25));
        // The occurred-date view at 30 and its edit at 94 are present, but 32 and 97 are not,
        // unlike CHANGE_REQUEST, DEFECT, ISSUE and SERVICE_REQUEST.
        RISK_GROUP_MAP.put("CanViewOccurredDateTime", new Integer(30));
        RISK_GROUP_MAP.put("CanViewScheduleInformation", new Integer(40));
        RISK_GROUP_MAP.put("CanViewRank", new Integer(45));
        RISK_GROUP_MAP.put("CanEditState", new Integer(75));
        RISK_GROUP_MAP.put("CanEditExternalReference", new Integer(76));
        RISK_GROUP_MAP.put("CanEditClientName", new Integer(77));
        RISK_GROUP_MAP.put("CanEditTargetDate", new Integer(79));
        RISK_GROUP_MAP.put("CanEditProposedBy", new Integer(80));
        RISK_GROUP_MAP.put("CanEditClosedBy", new Integer(81));
        RISK_GROUP_MAP.put("CanEditApprovedBy", new Integer(82));
        // Index 84 edits the matrix viewed at 20; 83, which follows 82 in the other scope tables,
        // is absent here.
        RISK_GROUP_MAP.put("CanEditRiskMatrix", new Integer(84));
        RISK_GROUP_MAP.put("CanEditMitigationImpact", new Integer(87));
        RISK_GROUP_MAP.put("CanEditMitigationFactors", new Integer(89));
        RISK_GROUP_MAP.put("CanEditOccurredDateTime", new Integer(94));
        RISK_GROUP_MAP.put("CanTransferScopeElementsToWBSView", new Integer(110));
        RISK_GROUP_MAP.put("CanTransferWBSItemsToScopeManagementView", new Integer(111));
        RISK_GROUP_MAP.put("CanTransferOrMoveScopeElementsAcrossProjects", new Integer(112));
        RISK_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        RISK_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments", new Integer(120));
        RISK_GROUP_MAP.put("CanSaveBaselineCrossCharges", new Integer(128));
        RISK_GROUP_MAP.put("CanViewReferenceNumber", new Integer(129));
        RISK_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        // Indexes 132 and 164 use MitigationCostRevenue wording here instead of the CostBenefits
        // keys of the other scope tables.
        RISK_GROUP_MAP.put("CanViewOrderOfMagnitudeMitigationCostRevenue", new Integer(132));
        RISK_GROUP_MAP.put("CanViewPriority", new Integer(133));
        RISK_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        RISK_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        RISK_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        RISK_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        RISK_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        RISK_GROUP_MAP.put("CanViewDatesApproved", new Integer(145));
        RISK_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        RISK_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        RISK_GROUP_MAP.put("CanViewScorecards", new Integer(148));
        RISK_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        RISK_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital", new Integer(152));
        RISK_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        RISK_GROUP_MAP.put("CanViewHistory", new Integer(155));
        RISK_GROUP_MAP.put("CanEditRank", new Integer(160));
        RISK_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        RISK_GROUP_MAP.put("CanEditOrderOfMagnitudeMitigationCostRevenue", new Integer(164));
        RISK_GROUP_MAP.put("CanEditPriority", new Integer(165));
        RISK_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        RISK_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        RISK_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        RISK_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        RISK_GROUP_MAP.put("CanEditDatesExpected", new Integer(172));
        RISK_GROUP_MAP.put("CanEditDatesApproved", new Integer(177));
        RISK_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        RISK_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        RISK_GROUP_MAP.put("CanEditScorecards", new Integer(180));
        RISK_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        RISK_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        RISK_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital", new Integer(184));
        RISK_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        RISK_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        RISK_GROUP_MAP.put("CanCloseElement", new Integer(190));
        RISK_GROUP_MAP.put("CanDeleteScopeElements", new Integer(208));
        RISK_GROUP_MAP.put("CanRenameScopeElements", new Integer(209));
        RISK_GROUP_MAP.put("CanChangeScopeElementsItemTypes", new Integer(210));
        RISK_GROUP_MAP.put("CanBreakdownScopeElements", new Integer(211));
        RISK_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        RISK_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        RISK_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        RISK_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        RISK_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        RISK_GROUP_MAP.put("CanAssignResource", new Integer(222));
        RISK_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        RISK_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        RISK_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital", new Integer(226));
        RISK_GROUP_MAP.put("CanAddRemoveScorecards", new Integer(227));
        RISK_GROUP_MAP.put("CanAddRemoveDuplicates", new Integer(231));
        RISK_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        RISK_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The risk view slots run from 372 to 381, slot n at 372 + n.
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[0]", new Integer(372));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[1]", new Integer(373));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[2]", new Integer(374));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[3]", new Integer(375));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[4]", new Integer(376));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[5]", new Integer(377));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[6]", new Integer(378));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[7]", new Integer(379));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[8]", new Integer(380));
        RISK_GROUP_MAP.put("CanViewWBSRiskRTFs[9]", new Integer(381));
        // The risk edit slots run from 532 to 541; CanEditWBSRiskRTFs[9] is 541 = 381 + 160.
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[0]", new Integer(532));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[1]", new Integer(533));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[2]", new Integer(534));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[3]", new Integer(535));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[4]", new Integer(536));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[5]", new Integer(537));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[6]", new Integer(538));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[7]", new Integer(539));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[8]", new Integer(540));
        RISK_GROUP_MAP.put("CanEditWBSRiskRTFs[9]", new Integer(541));
    }

    /**
     * Service-request table. Apart from its RTF slots, its keys and indexes match
     * CHANGE_REQUEST_GROUP_MAP, including 30, 32, 94 and 97.
     */
    public static final HashMap SERVICE_REQUEST_GROUP_MAP = new HashMap();

    /**
     * As in the other tables, wrapped put calls split only the argument list; each still stores
     * one key and one value.
     */
    static
    {
        SERVICE_REQUEST_GROUP_MAP.put("CanSetAsOrCancelDefault", new Integer(3));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewExternalReference", new Integer(12));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewClientName", new Integer(13));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewDuplicateNumber", new Integer(14));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewTargetDate", new Integer(15));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewProposedBy", new Integer(16));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewClosedBy", new Integer(17));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewApprovedBy", new Integer(18));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewApprovedCostBenefits", new Integer(19));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewDuplicates", new Integer(22));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewQuantificationImpact", new Integer(23));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewOccurredDateTime", new Integer(30));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewTimesReassigned", new Integer(32));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewScheduleInformation", new Integer(40));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewRank", new Integer(45));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditState", new Integer(75));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditExternalReference", new Integer(76));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditClientName", new Integer(77));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditTargetDate", new Integer(79));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditProposedBy", new Integer(80));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditClosedBy", new Integer(81));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditApprovedBy", new Integer(82));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditApprovedCostBenefits", new Integer(83));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditQuantificationImpact", new Integer(87));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditOccurredDateTime", new Integer(94));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditTimesReassigned", new Integer(97));
        SERVICE_REQUEST_GROUP_MAP.put("CanTransferScopeElementsToWBSView", new Integer(110));
        SERVICE_REQUEST_GROUP_MAP.put("CanTransferWBSItemsToScopeManagementView", new Integer(111));
        SERVICE_REQUEST_GROUP_MAP.put("CanTransferOrMoveScopeElementsAcrossProjects", new Integer(112));
        SERVICE_REQUEST_GROUP_MAP.put("CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments",
                new Integer(119));
        SERVICE_REQUEST_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments",
                new Integer(120));
        SERVICE_REQUEST_GROUP_MAP.put("CanSaveBaselineCrossCharges", new Integer(128));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewReferenceNumber", new Integer(129));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewESTStartAndESTFinish", new Integer(131));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewOrderOfMagnitudeCostBenefits", new Integer(132));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewPriority", new Integer(133));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewElementSecurity", new Integer(134));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewDatesApproved", new Integer(145));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewScorecards", new Integer(148));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(152));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewHistory", new Integer(155));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditRank", new Integer(160));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditESTStartAndESTFinish", new Integer(163));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditOrderOfMagnitudeCostBenefits", new Integer(164));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditPriority", new Integer(165));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditElementSecurity", new Integer(166));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        SERVICE_REQUEST_GROUP_MAP.put("CanClearBaseline", new Integer(171));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditDatesExpected", new Integer(172));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditDatesApproved", new Integer(177));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        SERVICE_REQUEST_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditScorecards", new Integer(180));
        SERVICE_REQUEST_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(184));
        SERVICE_REQUEST_GROUP_MAP.put("CanBaselineUnlimited", new Integer(187));
        SERVICE_REQUEST_GROUP_MAP.put("CanCheckInAll", new Integer(189));
        SERVICE_REQUEST_GROUP_MAP.put("CanCloseElement", new Integer(190));
        SERVICE_REQUEST_GROUP_MAP.put("CanDeleteScopeElements", new Integer(208));
        SERVICE_REQUEST_GROUP_MAP.put("CanRenameScopeElements", new Integer(209));
        SERVICE_REQUEST_GROUP_MAP.put("CanChangeScopeElementsItemTypes", new Integer(210));
        SERVICE_REQUEST_GROUP_MAP.put("CanBreakdownScopeElements", new Integer(211));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        SERVICE_REQUEST_GROUP_MAP.put("CanRemoveResourceOrParticipant", new Integer(217));
        SERVICE_REQUEST_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        SERVICE_REQUEST_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        SERVICE_REQUEST_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        SERVICE_REQUEST_GROUP_MAP.put("CanAssignResource", new Integer(222));
        SERVICE_REQUEST_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        SERVICE_REQUEST_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        SERVICE_REQUEST_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital",
                new Integer(226));
        SERVICE_REQUEST_GROUP_MAP.put("CanAddRemoveScorecards", new Integer(227));
        SERVICE_REQUEST_GROUP_MAP.put("CanAddRemoveDuplicates", new Integer(231));
        SERVICE_REQUEST_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        SERVICE_REQUEST_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The service-request view slots run from 330 to 339, slot n at 330 + n.
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[0]", new Integer(330));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[1]", new Integer(331));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[2]", new Integer(332));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[3]", new Integer(333));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[4]", new Integer(334));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[5]", new Integer(335));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[6]", new Integer(336));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[7]", new Integer(337));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[8]", new Integer(338));
        SERVICE_REQUEST_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[9]", new Integer(339));
        // The service-request edit slots run from 490 to 499; CanEditWBSServiceRequestRTFs[2] is
        // 492 = 332 + 160.
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[0]", new Integer(490));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[1]", new Integer(491));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[2]", new Integer(492));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[3]", new Integer(493));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[4]", new Integer(494));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[5]", new Integer(495));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[6]", new Integer(496));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[7]", new Integer(497));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[8]", new Integer(498));
        SERVICE_REQUEST_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[9]", new Integer(499));
    }

    /**
     * Task table. It follows DELIVERABLE_GROUP_MAP's layout but renames several keys, has none of
     * 119, 128, 131, 163, 189 or 211, and its RTF slots cover tasks, milestones and the WBS
     * families but not deliverable, summary-task or work-product slots.
     */
    public static final HashMap TASK_GROUP_MAP = new HashMap();

    /**
     * A deliverable key copied into a task lookup can miss even when the index is shared, for
     * example at 45, 75, 157, 171 to 174, 187 and 217.
     */
    static
    {
        TASK_GROUP_MAP.put("CanViewWBSScheduleInformation", new Integer(40));
        TASK_GROUP_MAP.put("CanViewFinancialSystemStatus", new Integer(43));
        // Index 45 is keyed CanViewIdentificationRankPriority here, and its edit at 160
        // CanEditIdentificationRankPriority.
        TASK_GROUP_MAP.put("CanViewIdentificationRankPriority", new Integer(45));
        TASK_GROUP_MAP.put("CanViewAllDeletedDocuments", new Integer(53));
        TASK_GROUP_MAP.put("CanDeletePublicScopeElements", new Integer(55));
        TASK_GROUP_MAP.put("CanPublishScopeElementsToTemplate", new Integer(67));
        TASK_GROUP_MAP.put("CanModifyFlagDeleteMandatoryTask", new Integer(74));
        // Index 75 is keyed CanEditIdentificationState here; every other table that holds 75 keys
        // it CanEditState.
        TASK_GROUP_MAP.put("CanEditIdentificationState", new Integer(75));
        TASK_GROUP_MAP.put("CanDeleteWBSItemsWithActualAssignments", new Integer(101));
        TASK_GROUP_MAP.put("CanSynchronizeWithFinancialSystem", new Integer(102));
        TASK_GROUP_MAP.put("CanPublishDocumentsToTemplate", new Integer(105));
        // Index 106 is keyed CanEditIdentificationTaskType here and CanEditDefaultTaskType in
        // PROJECT_GROUP_MAP.
        TASK_GROUP_MAP.put("CanEditIdentificationTaskType", new Integer(106));
        TASK_GROUP_MAP.put("CanEditDefaultTimeCodes", new Integer(118));
        // Only 120 of the save-baseline pair is present; 119 is not put in this table.
        TASK_GROUP_MAP.put("CanSaveBaselineWBSDatesWBSFinancialsAndAssignments", new Integer(120));
        TASK_GROUP_MAP.put("CanModifyEffortDurationTask", new Integer(126));
        TASK_GROUP_MAP.put("CanViewDefaultTimeCodes", new Integer(130));
        TASK_GROUP_MAP.put("CanViewResourceProfileCost", new Integer(135));
        TASK_GROUP_MAP.put("CanViewResourceProfileRates", new Integer(136));
        TASK_GROUP_MAP.put("CanViewDurationComplete", new Integer(137));
        TASK_GROUP_MAP.put("CanViewConstraints", new Integer(138));
        TASK_GROUP_MAP.put("CanViewDatesBaseline", new Integer(144));
        TASK_GROUP_MAP.put("CanViewAttributes", new Integer(146));
        TASK_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsTotal", new Integer(147));
        TASK_GROUP_MAP.put("CanViewProfitBudgetCostRevenue", new Integer(149));
        TASK_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsBenefits", new Integer(150));
        TASK_GROUP_MAP.put("CanViewEarnedValueBudgetCostRevenue", new Integer(151));
        TASK_GROUP_MAP.put("CanViewBudgetCostRevenueFinancialsExpenseCapital", new Integer(152));
        TASK_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        TASK_GROUP_MAP.put("CanViewDependency", new Integer(154));
        TASK_GROUP_MAP.put("CanViewHistory", new Integer(155));
        TASK_GROUP_MAP.put("AllScopeElementsPermissionsGranted", new Integer(156));
        // Index 157 is keyed AllDocumentPermissionsGranted here, with no s after Document, unlike
        // DELIVERABLE and PROJECT.
        TASK_GROUP_MAP.put("AllDocumentPermissionsGranted", new Integer(157));
        TASK_GROUP_MAP.put("CanEditIdentificationRankPriority", new Integer(160));
        TASK_GROUP_MAP.put("CanEditResourceProfileCost", new Integer(167));
        TASK_GROUP_MAP.put("CanEditResourceProfileRates", new Integer(168));
        TASK_GROUP_MAP.put("CanEditDurationComplete", new Integer(169));
        TASK_GROUP_MAP.put("CanEditConstraints", new Integer(170));
        // Index 171 is keyed CanClearBaselineBaseline here; the other tables use CanClearBaseline.
        TASK_GROUP_MAP.put("CanClearBaselineBaseline", new Integer(171));
        // Indexes 172 to 174 are keyed without ForChildren here, while DELIVERABLE and PROJECT key
        // them as CanEditForChildrenDates keys.
        TASK_GROUP_MAP.put("CanEditDatesExpected", new Integer(172));
        TASK_GROUP_MAP.put("CanEditDatesPlan", new Integer(173));
        TASK_GROUP_MAP.put("CanEditDatesActual", new Integer(174));
        TASK_GROUP_MAP.put("CanEditAttributes", new Integer(178));
        TASK_GROUP_MAP.put("CanAssignProfile", new Integer(179));
        TASK_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        TASK_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsBenefits", new Integer(182));
        TASK_GROUP_MAP.put("CanCopyProposedToPlan", new Integer(183));
        TASK_GROUP_MAP.put("CanEditBudgetCostRevenueFinancialsExpenseCapital", new Integer(184));
        TASK_GROUP_MAP.put("CanEditDependency", new Integer(186));
        // Index 187 is keyed CanBaselineBaselineUnlimited here. The next entry is 190, because 189
        // is not put in this table.
        TASK_GROUP_MAP.put("CanBaselineBaselineUnlimited", new Integer(187));
        TASK_GROUP_MAP.put("CanCloseElement", new Integer(190));
        TASK_GROUP_MAP.put("CanViewAllScopeElements", new Integer(192));
        TASK_GROUP_MAP.put("CanCreateRequirements", new Integer(193));
        TASK_GROUP_MAP.put("CanCreateChangeRequests", new Integer(194));
        TASK_GROUP_MAP.put("CanCreateServiceRequests", new Integer(195));
        TASK_GROUP_MAP.put("CanCreateRisks", new Integer(196));
        TASK_GROUP_MAP.put("CanCreateDefect", new Integer(197));
        TASK_GROUP_MAP.put("CanCreateIssues", new Integer(198));
        TASK_GROUP_MAP.put("CanCreateActions", new Integer(199));
        TASK_GROUP_MAP.put("CanCreateDocuments", new Integer(200));
        TASK_GROUP_MAP.put("CanCreateNoteMinutes", new Integer(201));
        TASK_GROUP_MAP.put("CanViewAllDocuments", new Integer(202));
        TASK_GROUP_MAP.put("CanCreateScopeElementsFolders", new Integer(203));
        TASK_GROUP_MAP.put("CanCreateDocumentsFolders", new Integer(204));
        TASK_GROUP_MAP.put("CanDeletePublicDocuments", new Integer(205));
        TASK_GROUP_MAP.put("CanUnlockAnyDocuments", new Integer(206));
        TASK_GROUP_MAP.put("CanPermanentlyDeleteDocuments", new Integer(207));
        // Indexes 208 to 210 use the WBS wording shared with DELIVERABLE and PROJECT, but 211 is
        // not present, so the list jumps from 210 to 212.
        TASK_GROUP_MAP.put("CanDeleteWBSItems", new Integer(208));
        TASK_GROUP_MAP.put("CanRenameWBSItems", new Integer(209));
        TASK_GROUP_MAP.put("CanChangeWBSItemTypes", new Integer(210));
        TASK_GROUP_MAP.put("CanAcceptRejectVarianceAcceptRejectForecastDates", new Integer(212));
        TASK_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        TASK_GROUP_MAP.put("CanReplaceProfile", new Integer(216));
        // Index 217 is keyed CanRemoveResourceParticipant here, without the Or used by DELIVERABLE
        // and PROJECT.
        TASK_GROUP_MAP.put("CanRemoveResourceParticipant", new Integer(217));
        TASK_GROUP_MAP.put("CanRemoveProfile", new Integer(218));
        TASK_GROUP_MAP.put("CanModifySearchOptions", new Integer(219));
        TASK_GROUP_MAP.put("CanAcceptRejectAssignmentEETCWBSBudgetEETC", new Integer(220));
        TASK_GROUP_MAP.put("CanModifyAssignment", new Integer(221));
        TASK_GROUP_MAP.put("CanAssignResource", new Integer(222));
        TASK_GROUP_MAP.put("CanAddRemoveAttributes", new Integer(224));
        TASK_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsBenefits", new Integer(225));
        TASK_GROUP_MAP.put("CanAddRemoveBudgetCostRevenueFinancialsExpenseCapital", new Integer(226));
        TASK_GROUP_MAP.put("CanAddRemoveDependency", new Integer(228));
        TASK_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        TASK_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
        // The task view slots run from 266 to 275, slot n at 266 + n, with the same values as in
        // DELIVERABLE and PROJECT.
        TASK_GROUP_MAP.put("CanViewTaskRTFs[0]", new Integer(266));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[1]", new Integer(267));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[2]", new Integer(268));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[3]", new Integer(269));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[4]", new Integer(270));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[5]", new Integer(271));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[6]", new Integer(272));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[7]", new Integer(273));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[8]", new Integer(274));
        TASK_GROUP_MAP.put("CanViewTaskRTFs[9]", new Integer(275));

        // The next family after the task slots is the milestone family at 308 to 317; the
        // deliverable, summary-task and work-product slots between 276 and 307 are not put in this
        // table.
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[0]", new Integer(308));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[1]", new Integer(309));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[2]", new Integer(310));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[3]", new Integer(311));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[4]", new Integer(312));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[5]", new Integer(313));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[6]", new Integer(314));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[7]", new Integer(315));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[8]", new Integer(316));
        TASK_GROUP_MAP.put("CanViewMilestoneRTFs[9]", new Integer(317));

        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[0]", new Integer(320));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[1]", new Integer(321));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[2]", new Integer(322));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[3]", new Integer(323));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[4]", new Integer(324));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[5]", new Integer(325));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[6]", new Integer(326));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[7]", new Integer(327));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[8]", new Integer(328));
        TASK_GROUP_MAP.put("CanViewWBSChangeRequestRTFs[9]", new Integer(329));

        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[0]", new Integer(330));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[1]", new Integer(331));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[2]", new Integer(332));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[3]", new Integer(333));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[4]", new Integer(334));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[5]", new Integer(335));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[6]", new Integer(336));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[7]", new Integer(337));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[8]", new Integer(338));
        TASK_GROUP_MAP.put("CanViewWBSServiceRequestRTFs[9]", new Integer(339));

        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[0]", new Integer(340));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[1]", new Integer(341));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[2]", new Integer(342));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[3]", new Integer(343));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[4]", new Integer(344));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[5]", new Integer(345));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[6]", new Integer(346));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[7]", new Integer(347));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[8]", new Integer(348));
        TASK_GROUP_MAP.put("CanViewWBSRequirementRTFs[9]", new Integer(349));

        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[0]", new Integer(352));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[1]", new Integer(353));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[2]", new Integer(354));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[3]", new Integer(355));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[4]", new Integer(356));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[5]", new Integer(357));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[6]", new Integer(358));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[7]", new Integer(359));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[8]", new Integer(360));
        TASK_GROUP_MAP.put("CanViewWBSDefectRTFs[9]", new Integer(361));

        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[0]", new Integer(362));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[1]", new Integer(363));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[2]", new Integer(364));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[3]", new Integer(365));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[4]", new Integer(366));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[5]", new Integer(367));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[6]", new Integer(368));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[7]", new Integer(369));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[8]", new Integer(370));
        TASK_GROUP_MAP.put("CanViewWBSIssueRTFs[9]", new Integer(371));

        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[0]", new Integer(372));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[1]", new Integer(373));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[2]", new Integer(374));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[3]", new Integer(375));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[4]", new Integer(376));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[5]", new Integer(377));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[6]", new Integer(378));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[7]", new Integer(379));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[8]", new Integer(380));
        TASK_GROUP_MAP.put("CanViewWBSRiskRTFs[9]", new Integer(381));

        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[0]", new Integer(384));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[1]", new Integer(385));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[2]", new Integer(386));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[3]", new Integer(387));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[4]", new Integer(388));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[5]", new Integer(389));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[6]", new Integer(390));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[7]", new Integer(391));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[8]", new Integer(392));
        TASK_GROUP_MAP.put("CanViewWBSActionRTFs[9]", new Integer(393));

        // The task edit slots run from 426 to 435; CanEditTaskRTFs[7] is 433 = 273 + 160.
        TASK_GROUP_MAP.put("CanEditTaskRTFs[0]", new Integer(426));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[1]", new Integer(427));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[2]", new Integer(428));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[3]", new Integer(429));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[4]", new Integer(430));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[5]", new Integer(431));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[6]", new Integer(432));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[7]", new Integer(433));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[8]", new Integer(434));
        TASK_GROUP_MAP.put("CanEditTaskRTFs[9]", new Integer(435));

        // As on the view side, the edit slots skip from the task family to the milestone family at
        // 468 to 477, so 436 to 467 are not in this table.
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[0]", new Integer(468));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[1]", new Integer(469));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[2]", new Integer(470));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[3]", new Integer(471));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[4]", new Integer(472));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[5]", new Integer(473));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[6]", new Integer(474));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[7]", new Integer(475));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[8]", new Integer(476));
        TASK_GROUP_MAP.put("CanEditMilestoneRTFs[9]", new Integer(477));

        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[0]", new Integer(480));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[1]", new Integer(481));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[2]", new Integer(482));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[3]", new Integer(483));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[4]", new Integer(484));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[5]", new Integer(485));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[6]", new Integer(486));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[7]", new Integer(487));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[8]", new Integer(488));
        TASK_GROUP_MAP.put("CanEditWBSChangeRequestRTFs[9]", new Integer(489));

        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[0]", new Integer(490));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[1]", new Integer(491));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[2]", new Integer(492));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[3]", new Integer(493));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[4]", new Integer(494));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[5]", new Integer(495));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[6]", new Integer(496));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[7]", new Integer(497));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[8]", new Integer(498));
        TASK_GROUP_MAP.put("CanEditWBSServiceRequestRTFs[9]", new Integer(499));

        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[0]", new Integer(500));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[1]", new Integer(501));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[2]", new Integer(502));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[3]", new Integer(503));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[4]", new Integer(504));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[5]", new Integer(505));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[6]", new Integer(506));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[7]", new Integer(507));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[8]", new Integer(508));
        TASK_GROUP_MAP.put("CanEditWBSRequirementRTFs[9]", new Integer(509));

        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[0]", new Integer(512));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[1]", new Integer(513));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[2]", new Integer(514));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[3]", new Integer(515));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[4]", new Integer(516));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[5]", new Integer(517));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[6]", new Integer(518));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[7]", new Integer(519));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[8]", new Integer(520));
        TASK_GROUP_MAP.put("CanEditWBSDefectRTFs[9]", new Integer(521));

        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[0]", new Integer(522));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[1]", new Integer(523));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[2]", new Integer(524));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[3]", new Integer(525));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[4]", new Integer(526));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[5]", new Integer(527));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[6]", new Integer(528));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[7]", new Integer(529));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[8]", new Integer(530));
        TASK_GROUP_MAP.put("CanEditWBSIssueRTFs[9]", new Integer(531));

        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[0]", new Integer(532));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[1]", new Integer(533));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[2]", new Integer(534));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[3]", new Integer(535));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[4]", new Integer(536));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[5]", new Integer(537));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[6]", new Integer(538));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[7]", new Integer(539));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[8]", new Integer(540));
        TASK_GROUP_MAP.put("CanEditWBSRiskRTFs[9]", new Integer(541));

        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[0]", new Integer(544));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[1]", new Integer(545));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[2]", new Integer(546));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[3]", new Integer(547));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[4]", new Integer(548));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[5]", new Integer(549));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[6]", new Integer(550));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[7]", new Integer(551));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[8]", new Integer(552));
        TASK_GROUP_MAP.put("CanEditWBSActionRTFs[9]", new Integer(553));

    }

    /**
     * Template-folder table of 11 entries. Compared with FOLDER_GROUP_MAP it adds 139 and has none
     * of 110, 112 or 207, and its keys for 208 and 209 differ.
     */
    public static final HashMap TEMPLATE_FOLDER_GROUP_MAP = new HashMap();

    /**
     * Filled once at class initialization like the others; no entries are shared from
     * FOLDER_GROUP_MAP, so each key is listed here directly.
     */
    static
    {
        // Index 86 uses the same key as in FOLDER_GROUP_MAP.
        TEMPLATE_FOLDER_GROUP_MAP.put("CanPublishRenderPrivateFolder", new Integer(86));
        // Index 139 is present only in this table.
        TEMPLATE_FOLDER_GROUP_MAP.put("CanMoveTemplateFolders", new Integer(139));
        TEMPLATE_FOLDER_GROUP_MAP.put("CanViewAssignments", new Integer(153));
        TEMPLATE_FOLDER_GROUP_MAP.put("CanAssignParticipant", new Integer(181));
        // Index 208 is keyed CanDeleteFolderUnpublishTemplate here, while FOLDER_GROUP_MAP uses
        // CanDeleteFolders for the same value.
        TEMPLATE_FOLDER_GROUP_MAP.put("CanDeleteFolderUnpublishTemplate", new Integer(208));
        // Index 209 is keyed CanRenameFoldersFolders here, and a lookup must use that exact
        // string; FOLDER_GROUP_MAP uses CanRenameFolders.
        TEMPLATE_FOLDER_GROUP_MAP.put("CanRenameFoldersFolders", new Integer(209));
        TEMPLATE_FOLDER_GROUP_MAP.put("CanBreakdownFolders", new Integer(211));
        TEMPLATE_FOLDER_GROUP_MAP.put("CanEditSecurityLevel", new Integer(215));
        TEMPLATE_FOLDER_GROUP_MAP.put("CanRemoveParticipant", new Integer(217));
        TEMPLATE_FOLDER_GROUP_MAP.put("CanStartWorkflow", new Integer(235));
        TEMPLATE_FOLDER_GROUP_MAP.put("CanStopWorkflow", new Integer(236));
    }

    /**
     * Reads only the row the cursor is on, so the ResultSet must already be positioned on a row,
     * for example by a next() that returned true; the cursor is not moved here. The column range
     * is fixed in code, so the query behind rs must place the wanted integers at columns 15 to 38.
     */
    public static int[] getClearanceLevelFromResultSet(ResultSet rs) throws SQLException
    {
        //security data starts at 15
        final int startSec = 15;
        // Inclusive upper bound, so the loop reads 38 - 15 + 1 = 24 columns.
        final int endSec = 38;
        // Sized from the same two bounds as the loop, so changing startSec or endSec keeps the
        // array length and the loop in step; with the current values the array holds 24 ints.
        int[] clearanceLevels = new int[endSec - startSec + 1];
        // JDBC column numbers start at 1, and i runs over the column numbers themselves, not over
        // array positions.
        for (int i = startSec; i <= endSec; i++)
        {
            // Subtracting startSec maps column 15 to element 0 and column 38 to element 23. getInt
            // returns 0 for an SQL NULL, so a NULL column and a stored zero look the same in the
            // result. If rs has fewer than 38 columns, getInt throws SQLException, which reaches
            // the caller through the throws clause.
            clearanceLevels[i - startSec] = rs.getInt(i);
        }
        // A new array is built on every call, so the caller owns it and changes to it do not
        // affect rs or later calls.
        return clearanceLevels;
    }

    /**
     * Invokes the method on the role, passing param as its only argument unless it is null.
     * Reflection errors are logged and yield null.
     */
    public static Object invokeMethod(SecurityRole securityRole, Method method, Object param)
    {
        // Stays null when a reflection failure is caught, and also when the invoked method returns
        // null or is declared void. The return value alone cannot tell these cases apart.
        Object results = null;
        // Only the three checked and unchecked reflection exceptions below are caught. A
        // NullPointerException, raised when securityRole is null and the method is not static,
        // escapes to the caller.
        try
        {
            // A null param always selects the no-argument call, so a one-parameter method cannot
            // be given null through this helper. Such a call fails the argument-count check, and
            // the failure is only logged.
            if (param == null)
            {
                // Method.invoke accepts a null argument array as meaning no arguments. A primitive
                // result is returned boxed, for example a boolean method yields a Boolean.
                results = method.invoke(securityRole, null);
            }
            else
            {
                // Wraps the single argument in a one-element array. A method that takes two or
                // more parameters fails the argument-count check and ends in the
                // IllegalArgumentException branch.
                Object[] params = {param};
                // If the method's parameter is primitive, Method.invoke unboxes param, so an
                // Integer can be passed for an int parameter, while a mismatched type throws
                // IllegalArgumentException.
                results = method.invoke(securityRole, params);
            }
        }
        catch (IllegalArgumentException e)
        {
            // Raised when the argument count or types do not fit the method, or when securityRole
            // is not an instance of the class that declares it. Only the exception object is
            // logged, with no detail on which method or argument was involved.
            logger.error(e);
        }
        catch (IllegalAccessException e)
        {
            // Raised when the method is not accessible from this class, for example a private
            // method that was not made accessible beforehand.
            logger.error(e);
        }
        catch (InvocationTargetException e)
        {
            // Wraps an exception thrown inside the invoked method itself. Only the wrapper is
            // passed to the logger, and the role method's failure becomes a null result for the
            // caller.
            logger.error(e);
        }
        // Returns whatever the invocation produced, or null after any of the three caught
        // failures.
        return results;

    }
}
