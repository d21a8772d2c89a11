/*
 * Holds a large set of nullable Boolean settings for a scope security role and tracks, for each
 * one, whether it has changed. Each setting has a plain getter and setter, a delta method that
 * compares a supplied original value with the current one through CompareUtil.equals and raises a
 * private flag when they differ, and a test method that reports that flag. Setters never touch the
 * flags, so a caller stores new values first and then calls the delta methods or setModified to
 * mark changes. resetIsModified clears every flag, and both bulk methods call the parent class
 * first so that inherited flags move in step.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Abstract, so it is used only through subclasses. Each Boolean field is paired with a primitive
 * boolean _is_modified flag that starts false. The two bulk methods at the end extend the parent's
 * versions by calling super before they handle this class's flags.
 */
public abstract class AbstractScopeSecurityRole extends AbstractSecurityRole {
    /**
     * Holds null, TRUE or FALSE; null is a third state that setModified skips rather than marks.
     */
    private Boolean canAddRemoveAttributes;

    /**
     * Returns the stored object as it is, null included; unboxing it straight into a boolean
     * condition throws NullPointerException when nothing has been set.
     */
    public Boolean getCanAddRemoveAttributes() {
        return canAddRemoveAttributes;
    }

    public void setCanAddRemoveAttributes(Boolean canAddRemoveAttributes) {
        this.canAddRemoveAttributes = canAddRemoveAttributes;
    }

    /**
     * Pass the value the field held before editing, after the setter has stored the new one; e.g.
     * original TRUE with current FALSE makes CompareUtil.equals report a difference and the flag
     * becomes true.
     */
    public void deltaCanAddRemoveAttributes(Boolean originalCanAddRemoveAttributes) {
        if (!CompareUtil.equals(originalCanAddRemoveAttributes, canAddRemoveAttributes)) {
            canAddRemoveAttributes_is_modified = true;
        }
    }

    /**
     * Starts false, so a fresh instance reports no change; once true it stays true until
     * resetIsModified, because the delta method only ever assigns true.
     */
    private boolean canAddRemoveAttributes_is_modified = false;

    public boolean testCanAddRemoveAttributesModified() {
        return canAddRemoveAttributes_is_modified;
    }

    /**
     * Stored independently of every other setting here; no method links its value to the other
     * BudgetCostRevenueFinancials settings.
     */
    private Boolean canAddRemoveBudgetCostRevenueFinancialsBenefits;

    public Boolean getCanAddRemoveBudgetCostRevenueFinancialsBenefits() {
        return canAddRemoveBudgetCostRevenueFinancialsBenefits;
    }

    /**
     * Stores the value without touching the change flag, so a caller relying on
     * testCanAddRemoveBudgetCostRevenueFinancialsBenefitsModified must also call the delta method
     * or setModified.
     */
    public void setCanAddRemoveBudgetCostRevenueFinancialsBenefits(Boolean canAddRemoveBudgetCostRevenueFinancialsBenefits) {
        this.canAddRemoveBudgetCostRevenueFinancialsBenefits = canAddRemoveBudgetCostRevenueFinancialsBenefits;
    }

    /**
     * Equal values leave the flag as it was: original FALSE with current FALSE changes nothing,
     * and a flag already true from an earlier call stays true.
     */
    public void deltaCanAddRemoveBudgetCostRevenueFinancialsBenefits(Boolean originalCanAddRemoveBudgetCostRevenueFinancialsBenefits) {
        if (!CompareUtil.equals(originalCanAddRemoveBudgetCostRevenueFinancialsBenefits, canAddRemoveBudgetCostRevenueFinancialsBenefits)) {
            canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified = true;
        }
    }

    /**
     * Written only by the delta method, setModified and resetIsModified, all in this class, since
     * the field is private.
     */
    private boolean canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified = false;

    public boolean testCanAddRemoveBudgetCostRevenueFinancialsBenefitsModified() {
        return canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified;
    }

    /**
     * Paired with a flag that is declared below its delta method; Java allows an instance method
     * to use a field declared later in the class.
     */
    private Boolean canAddRemoveBudgetCostRevenueFinancialsExpenseCapital;

    public Boolean getCanAddRemoveBudgetCostRevenueFinancialsExpenseCapital() {
        return canAddRemoveBudgetCostRevenueFinancialsExpenseCapital;
    }

    public void setCanAddRemoveBudgetCostRevenueFinancialsExpenseCapital(Boolean canAddRemoveBudgetCostRevenueFinancialsExpenseCapital) {
        this.canAddRemoveBudgetCostRevenueFinancialsExpenseCapital = canAddRemoveBudgetCostRevenueFinancialsExpenseCapital;
    }

    /**
     * Calling this before the setter compares the original against the still-unchanged field, so
     * the edit is missed; set first, then call delta.
     */
    public void deltaCanAddRemoveBudgetCostRevenueFinancialsExpenseCapital(Boolean originalCanAddRemoveBudgetCostRevenueFinancialsExpenseCapital) {
        if (!CompareUtil.equals(originalCanAddRemoveBudgetCostRevenueFinancialsExpenseCapital, canAddRemoveBudgetCostRevenueFinancialsExpenseCapital)) {
            canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
        }
    }

    /**
     * Reported by testCanAddRemoveBudgetCostRevenueFinancialsExpenseCapitalModified and cleared in
     * resetIsModified along with every other flag here.
     */
    private boolean canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;

    public boolean testCanAddRemoveBudgetCostRevenueFinancialsExpenseCapitalModified() {
        return canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified;
    }

    /**
     * A new value arrives only through setCanAddRemoveDuplicates; nothing here validates it or
     * derives it from other fields.
     */
    private Boolean canAddRemoveDuplicates;

    public Boolean getCanAddRemoveDuplicates() {
        return canAddRemoveDuplicates;
    }

    public void setCanAddRemoveDuplicates(Boolean canAddRemoveDuplicates) {
        this.canAddRemoveDuplicates = canAddRemoveDuplicates;
    }

    /**
     * Repeating the call with the same arguments is harmless: the flag can only go from false to
     * true, so a second call after a first difference changes nothing.
     */
    public void deltaCanAddRemoveDuplicates(Boolean originalCanAddRemoveDuplicates) {
        if (!CompareUtil.equals(originalCanAddRemoveDuplicates, canAddRemoveDuplicates)) {
            canAddRemoveDuplicates_is_modified = true;
        }
    }

    /**
     * E.g. original TRUE, new value FALSE, delta called: this turns true, and setting the field
     * back to TRUE afterwards does not clear it.
     */
    private boolean canAddRemoveDuplicates_is_modified = false;

    public boolean testCanAddRemoveDuplicatesModified() {
        return canAddRemoveDuplicates_is_modified;
    }

    /**
     * Kept as a Boolean object rather than a primitive so that a value that was never set can be
     * told apart from FALSE.
     */
    private Boolean canAddRemoveScorecards;

    public Boolean getCanAddRemoveScorecards() {
        return canAddRemoveScorecards;
    }

    public void setCanAddRemoveScorecards(Boolean canAddRemoveScorecards) {
        this.canAddRemoveScorecards = canAddRemoveScorecards;
    }

    /**
     * With original FALSE and current TRUE the values differ and the flag is raised; the method
     * returns nothing, so callers read the outcome through the test method.
     */
    public void deltaCanAddRemoveScorecards(Boolean originalCanAddRemoveScorecards) {
        if (!CompareUtil.equals(originalCanAddRemoveScorecards, canAddRemoveScorecards)) {
            canAddRemoveScorecards_is_modified = true;
        }
    }

    private boolean canAddRemoveScorecards_is_modified = false;

    /**
     * Reports only the flag, not the value, so it can return true even when the field has since
     * been set back to its original.
     */
    public boolean testCanAddRemoveScorecardsModified() {
        return canAddRemoveScorecards_is_modified;
    }

    /**
     * Null until setCanAssignParticipant is called; while it stays null, setModified leaves its
     * flag alone.
     */
    private Boolean canAssignParticipant;

    public Boolean getCanAssignParticipant() {
        return canAssignParticipant;
    }

    public void setCanAssignParticipant(Boolean canAssignParticipant) {
        this.canAssignParticipant = canAssignParticipant;
    }

    /**
     * No stored baseline is kept here; the caller supplies the original, so the result depends
     * entirely on the value passed in.
     */
    public void deltaCanAssignParticipant(Boolean originalCanAssignParticipant) {
        if (!CompareUtil.equals(originalCanAssignParticipant, canAssignParticipant)) {
            canAssignParticipant_is_modified = true;
        }
    }

    /**
     * False by initialiser, so a role filled only through setters reports unmodified until a delta
     * call or setModified.
     */
    private boolean canAssignParticipant_is_modified = false;

    public boolean testCanAssignParticipantModified() {
        return canAssignParticipant_is_modified;
    }

    /**
     * An explicit FALSE counts as a value: setModified will mark it, whereas leaving the field
     * null will not.
     */
    private Boolean canAssignProfile;

    public Boolean getCanAssignProfile() {
        return canAssignProfile;
    }

    public void setCanAssignProfile(Boolean canAssignProfile) {
        this.canAssignProfile = canAssignProfile;
    }

    /**
     * E.g. field set to TRUE and original passed as TRUE: the values are equal, so the flag is
     * left unchanged.
     */
    public void deltaCanAssignProfile(Boolean originalCanAssignProfile) {
        if (!CompareUtil.equals(originalCanAssignProfile, canAssignProfile)) {
            canAssignProfile_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified, which a caller runs before a new round of edits so that earlier
     * changes are not reported again.
     */
    private boolean canAssignProfile_is_modified = false;

    public boolean testCanAssignProfileModified() {
        return canAssignProfile_is_modified;
    }

    /**
     * Independent of canAssignParticipant and canAssignProfile; setting one has no effect on the
     * others or on their flags.
     */
    private Boolean canAssignResource;

    public Boolean getCanAssignResource() {
        return canAssignResource;
    }

    public void setCanAssignResource(Boolean canAssignResource) {
        this.canAssignResource = canAssignResource;
    }

    /**
     * Reads the field at call time, so it must follow setCanAssignResource for the new value to
     * take part in the comparison.
     */
    public void deltaCanAssignResource(Boolean originalCanAssignResource) {
        if (!CompareUtil.equals(originalCanAssignResource, canAssignResource)) {
            canAssignResource_is_modified = true;
        }
    }

    /**
     * Also set to true by setModified whenever the field is non-null, even if the value did not
     * change.
     */
    private boolean canAssignResource_is_modified = false;

    public boolean testCanAssignResourceModified() {
        return canAssignResource_is_modified;
    }

    /**
     * Same three-state scheme: null, TRUE or FALSE, with only the non-null states picked up by
     * setModified.
     */
    private Boolean canBaselineUnlimited;

    public Boolean getCanBaselineUnlimited() {
        return canBaselineUnlimited;
    }

    public void setCanBaselineUnlimited(Boolean canBaselineUnlimited) {
        this.canBaselineUnlimited = canBaselineUnlimited;
    }

    /**
     * With original FALSE and a current value of TRUE, CompareUtil.equals reports a difference and
     * the flag goes true; equal inputs leave everything as it was.
     */
    public void deltaCanBaselineUnlimited(Boolean originalCanBaselineUnlimited) {
        if (!CompareUtil.equals(originalCanBaselineUnlimited, canBaselineUnlimited)) {
            canBaselineUnlimited_is_modified = true;
        }
    }

    /**
     * Stays false until a delta call finds a difference or setModified sees a non-null value; no
     * setter assigns it.
     */
    private boolean canBaselineUnlimited_is_modified = false;

    public boolean testCanBaselineUnlimitedModified() {
        return canBaselineUnlimited_is_modified;
    }

    /**
     * Apart from its getter, the class reads this value only in the delta comparison and the null
     * test in setModified.
     */
    private Boolean canBreakdownScopeElements;

    public Boolean getCanBreakdownScopeElements() {
        return canBreakdownScopeElements;
    }

    public void setCanBreakdownScopeElements(Boolean canBreakdownScopeElements) {
        this.canBreakdownScopeElements = canBreakdownScopeElements;
    }

    /**
     * The flag raised here is what testCanBreakdownScopeElementsModified later returns.
     */
    public void deltaCanBreakdownScopeElements(Boolean originalCanBreakdownScopeElements) {
        if (!CompareUtil.equals(originalCanBreakdownScopeElements, canBreakdownScopeElements)) {
            canBreakdownScopeElements_is_modified = true;
        }
    }

    /**
     * Private, so subclasses observe it only through testCanBreakdownScopeElementsModified and
     * change it only through the public methods.
     */
    private boolean canBreakdownScopeElements_is_modified = false;

    public boolean testCanBreakdownScopeElementsModified() {
        return canBreakdownScopeElements_is_modified;
    }

    /**
     * A plain stored Boolean; the getter does not turn null into FALSE.
     */
    private Boolean canChangeScopeElementsItemTypes;

    public Boolean getCanChangeScopeElementsItemTypes() {
        return canChangeScopeElementsItemTypes;
    }

    public void setCanChangeScopeElementsItemTypes(Boolean canChangeScopeElementsItemTypes) {
        this.canChangeScopeElementsItemTypes = canChangeScopeElementsItemTypes;
    }

    /**
     * Returns nothing; the outcome is visible only through
     * testCanChangeScopeElementsItemTypesModified afterwards.
     */
    public void deltaCanChangeScopeElementsItemTypes(Boolean originalCanChangeScopeElementsItemTypes) {
        if (!CompareUtil.equals(originalCanChangeScopeElementsItemTypes, canChangeScopeElementsItemTypes)) {
            canChangeScopeElementsItemTypes_is_modified = true;
        }
    }

    /**
     * Reset to false with all other flags by resetIsModified, which also clears the parent's flags
     * first.
     */
    private boolean canChangeScopeElementsItemTypes_is_modified = false;

    public boolean testCanChangeScopeElementsItemTypesModified() {
        return canChangeScopeElementsItemTypes_is_modified;
    }

    /**
     * Set on its own; no other setting changes when this one does.
     */
    private Boolean canCheckInAll;

    public Boolean getCanCheckInAll() {
        return canCheckInAll;
    }

    public void setCanCheckInAll(Boolean canCheckInAll) {
        this.canCheckInAll = canCheckInAll;
    }

    /**
     * A difference only raises the flag and nothing here lowers it, so a sequence of TRUE, then
     * FALSE, then TRUE again with delta calls in between still reports modified.
     */
    public void deltaCanCheckInAll(Boolean originalCanCheckInAll) {
        if (!CompareUtil.equals(originalCanCheckInAll, canCheckInAll)) {
            canCheckInAll_is_modified = true;
        }
    }

    /**
     * Read only through testCanCheckInAllModified.
     */
    private boolean canCheckInAll_is_modified = false;

    public boolean testCanCheckInAllModified() {
        return canCheckInAll_is_modified;
    }

    /**
     * Nullable; callers reading it through getCanClearBaseline must handle null before unboxing.
     */
    private Boolean canClearBaseline;

    public Boolean getCanClearBaseline() {
        return canClearBaseline;
    }

    public void setCanClearBaseline(Boolean canClearBaseline) {
        this.canClearBaseline = canClearBaseline;
    }

    /**
     * Each call compares once; if the field is changed again later while the flag is still false,
     * another delta call is needed to notice it.
     */
    public void deltaCanClearBaseline(Boolean originalCanClearBaseline) {
        if (!CompareUtil.equals(originalCanClearBaseline, canClearBaseline)) {
            canClearBaseline_is_modified = true;
        }
    }

    /**
     * Once raised, stays raised across further setter calls until resetIsModified runs.
     */
    private boolean canClearBaseline_is_modified = false;

    public boolean testCanClearBaselineModified() {
        return canClearBaseline_is_modified;
    }

    /**
     * Stored exactly as passed to setCanCloseElement, null included.
     */
    private Boolean canCloseElement;

    public Boolean getCanCloseElement() {
        return canCloseElement;
    }

    public void setCanCloseElement(Boolean canCloseElement) {
        this.canCloseElement = canCloseElement;
    }

    /**
     * E.g. original null with the field still null: nothing was set, and setModified would skip
     * this field too.
     */
    public void deltaCanCloseElement(Boolean originalCanCloseElement) {
        if (!CompareUtil.equals(originalCanCloseElement, canCloseElement)) {
            canCloseElement_is_modified = true;
        }
    }

    /**
     * Starts false; only a difference found here, setModified with a non-null value, or nothing
     * else in this class can raise it.
     */
    private boolean canCloseElement_is_modified = false;

    public boolean testCanCloseElementModified() {
        return canCloseElement_is_modified;
    }

    /**
     * Held separately from canRenameScopeElements and the other ScopeElements settings.
     */
    private Boolean canDeleteScopeElements;

    public Boolean getCanDeleteScopeElements() {
        return canDeleteScopeElements;
    }

    public void setCanDeleteScopeElements(Boolean canDeleteScopeElements) {
        this.canDeleteScopeElements = canDeleteScopeElements;
    }

    /**
     * Compare the original first and the current field second, the same argument order every delta
     * method in this class uses.
     */
    public void deltaCanDeleteScopeElements(Boolean originalCanDeleteScopeElements) {
        if (!CompareUtil.equals(originalCanDeleteScopeElements, canDeleteScopeElements)) {
            canDeleteScopeElements_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified but never by setCanDeleteScopeElements.
     */
    private boolean canDeleteScopeElements_is_modified = false;

    public boolean testCanDeleteScopeElementsModified() {
        return canDeleteScopeElements_is_modified;
    }

    /**
     * Nullable Boolean; null is treated as not set by setModified.
     */
    private Boolean canEditApprovedBy;

    public Boolean getCanEditApprovedBy() {
        return canEditApprovedBy;
    }

    public void setCanEditApprovedBy(Boolean canEditApprovedBy) {
        this.canEditApprovedBy = canEditApprovedBy;
    }

    /**
     * With original TRUE and current FALSE the flag is raised; a later setter call restoring TRUE
     * leaves it raised.
     */
    public void deltaCanEditApprovedBy(Boolean originalCanEditApprovedBy) {
        if (!CompareUtil.equals(originalCanEditApprovedBy, canEditApprovedBy)) {
            canEditApprovedBy_is_modified = true;
        }
    }

    /**
     * Initial false means an untouched instance reports no change for this setting.
     */
    private boolean canEditApprovedBy_is_modified = false;

    public boolean testCanEditApprovedByModified() {
        return canEditApprovedBy_is_modified;
    }

    /**
     * Kept apart from canViewApprovedCostBenefits; neither value constrains the other.
     */
    private Boolean canEditApprovedCostBenefits;

    public Boolean getCanEditApprovedCostBenefits() {
        return canEditApprovedCostBenefits;
    }

    public void setCanEditApprovedCostBenefits(Boolean canEditApprovedCostBenefits) {
        this.canEditApprovedCostBenefits = canEditApprovedCostBenefits;
    }

    /**
     * Must run after setCanEditApprovedCostBenefits so that the comparison sees the new value.
     */
    public void deltaCanEditApprovedCostBenefits(Boolean originalCanEditApprovedCostBenefits) {
        if (!CompareUtil.equals(originalCanEditApprovedCostBenefits, canEditApprovedCostBenefits)) {
            canEditApprovedCostBenefits_is_modified = true;
        }
    }

    /**
     * Returned by testCanEditApprovedCostBenefitsModified.
     */
    private boolean canEditApprovedCostBenefits_is_modified = false;

    public boolean testCanEditApprovedCostBenefitsModified() {
        return canEditApprovedCostBenefits_is_modified;
    }

    /**
     * Independent of canViewAttributes and canAddRemoveAttributes; no method checks them against
     * each other.
     */
    private Boolean canEditAttributes;

    public Boolean getCanEditAttributes() {
        return canEditAttributes;
    }

    public void setCanEditAttributes(Boolean canEditAttributes) {
        this.canEditAttributes = canEditAttributes;
    }

    /**
     * Original FALSE, current FALSE: equal, so the flag keeps whatever it held before the call.
     */
    public void deltaCanEditAttributes(Boolean originalCanEditAttributes) {
        if (!CompareUtil.equals(originalCanEditAttributes, canEditAttributes)) {
            canEditAttributes_is_modified = true;
        }
    }

    /**
     * Raised by a detected difference or by setModified; lowered only in resetIsModified.
     */
    private boolean canEditAttributes_is_modified = false;

    public boolean testCanEditAttributesModified() {
        return canEditAttributes_is_modified;
    }

    /**
     * Tracked on its own, separately from the Estimate and Actual variants further down.
     */
    private Boolean canEditBudgetCostRevenueFinancialsBenefits;

    public Boolean getCanEditBudgetCostRevenueFinancialsBenefits() {
        return canEditBudgetCostRevenueFinancialsBenefits;
    }

    public void setCanEditBudgetCostRevenueFinancialsBenefits(Boolean canEditBudgetCostRevenueFinancialsBenefits) {
        this.canEditBudgetCostRevenueFinancialsBenefits = canEditBudgetCostRevenueFinancialsBenefits;
    }

    /**
     * A difference between the supplied original and the current field raises the flag; e.g.
     * original null from an unset form, current TRUE, decided by CompareUtil.equals.
     */
    public void deltaCanEditBudgetCostRevenueFinancialsBenefits(Boolean originalCanEditBudgetCostRevenueFinancialsBenefits) {
        if (!CompareUtil.equals(originalCanEditBudgetCostRevenueFinancialsBenefits, canEditBudgetCostRevenueFinancialsBenefits)) {
            canEditBudgetCostRevenueFinancialsBenefits_is_modified = true;
        }
    }

    /**
     * A primitive boolean, so it has no null state and defaults to false.
     */
    private boolean canEditBudgetCostRevenueFinancialsBenefits_is_modified = false;

    public boolean testCanEditBudgetCostRevenueFinancialsBenefitsModified() {
        return canEditBudgetCostRevenueFinancialsBenefits_is_modified;
    }

    /**
     * Tracked separately from the ExpenseCapitalEstimate and ExpenseCapitalActual settings further
     * down; no method ties them together.
     */
    private Boolean canEditBudgetCostRevenueFinancialsExpenseCapital;

    public Boolean getCanEditBudgetCostRevenueFinancialsExpenseCapital() {
        return canEditBudgetCostRevenueFinancialsExpenseCapital;
    }

    public void setCanEditBudgetCostRevenueFinancialsExpenseCapital(Boolean canEditBudgetCostRevenueFinancialsExpenseCapital) {
        this.canEditBudgetCostRevenueFinancialsExpenseCapital = canEditBudgetCostRevenueFinancialsExpenseCapital;
    }

    /**
     * Only raises the flag; it does not copy the original back or store it.
     */
    public void deltaCanEditBudgetCostRevenueFinancialsExpenseCapital(Boolean originalCanEditBudgetCostRevenueFinancialsExpenseCapital) {
        if (!CompareUtil.equals(originalCanEditBudgetCostRevenueFinancialsExpenseCapital, canEditBudgetCostRevenueFinancialsExpenseCapital)) {
            canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
        }
    }

    /**
     * Reset together with the Estimate and Actual flags in resetIsModified.
     */
    private boolean canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;

    public boolean testCanEditBudgetCostRevenueFinancialsExpenseCapitalModified() {
        return canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified;
    }

    /**
     * Nullable Boolean, stored as given.
     */
    private Boolean canEditClientName;

    public Boolean getCanEditClientName() {
        return canEditClientName;
    }

    public void setCanEditClientName(Boolean canEditClientName) {
        this.canEditClientName = canEditClientName;
    }

    /**
     * Original TRUE and current TRUE leave the flag untouched; original TRUE and current FALSE
     * raise it.
     */
    public void deltaCanEditClientName(Boolean originalCanEditClientName) {
        if (!CompareUtil.equals(originalCanEditClientName, canEditClientName)) {
            canEditClientName_is_modified = true;
        }
    }

    /**
     * Reported by testCanEditClientNameModified; no setter changes it.
     */
    private boolean canEditClientName_is_modified = false;

    public boolean testCanEditClientNameModified() {
        return canEditClientName_is_modified;
    }

    /**
     * Set through setCanEditClosedBy without any side effect on the change flag.
     */
    private Boolean canEditClosedBy;

    public Boolean getCanEditClosedBy() {
        return canEditClosedBy;
    }

    public void setCanEditClosedBy(Boolean canEditClosedBy) {
        this.canEditClosedBy = canEditClosedBy;
    }

    /**
     * Needs the pre-edit value as its argument; passing a value captured after the setter ran
     * would hide the change.
     */
    public void deltaCanEditClosedBy(Boolean originalCanEditClosedBy) {
        if (!CompareUtil.equals(originalCanEditClosedBy, canEditClosedBy)) {
            canEditClosedBy_is_modified = true;
        }
    }

    /**
     * False until a change is detected or setModified runs with a non-null value here.
     */
    private boolean canEditClosedBy_is_modified = false;

    public boolean testCanEditClosedByModified() {
        return canEditClosedBy_is_modified;
    }

    /**
     * Held apart from canEditDatesProposed and canEditDatesBaseline.
     */
    private Boolean canEditDatesApproved;

    public Boolean getCanEditDatesApproved() {
        return canEditDatesApproved;
    }

    public void setCanEditDatesApproved(Boolean canEditDatesApproved) {
        this.canEditDatesApproved = canEditDatesApproved;
    }

    /**
     * E.g. original FALSE, setter then called with TRUE, then this call: the values differ and the
     * flag is raised.
     */
    public void deltaCanEditDatesApproved(Boolean originalCanEditDatesApproved) {
        if (!CompareUtil.equals(originalCanEditDatesApproved, canEditDatesApproved)) {
            canEditDatesApproved_is_modified = true;
        }
    }

    /**
     * Cleared only in resetIsModified.
     */
    private boolean canEditDatesApproved_is_modified = false;

    public boolean testCanEditDatesApprovedModified() {
        return canEditDatesApproved_is_modified;
    }

    /**
     * Nullable; an unset value is null, not FALSE.
     */
    private Boolean canEditDatesProposed;

    public Boolean getCanEditDatesProposed() {
        return canEditDatesProposed;
    }

    public void setCanEditDatesProposed(Boolean canEditDatesProposed) {
        this.canEditDatesProposed = canEditDatesProposed;
    }

    /**
     * Calling it twice with a differing original leaves the flag true after the first call; the
     * second call has no further effect.
     */
    public void deltaCanEditDatesProposed(Boolean originalCanEditDatesProposed) {
        if (!CompareUtil.equals(originalCanEditDatesProposed, canEditDatesProposed)) {
            canEditDatesProposed_is_modified = true;
        }
    }

    /**
     * Private primitive flag, false by default.
     */
    private boolean canEditDatesProposed_is_modified = false;

    public boolean testCanEditDatesProposedModified() {
        return canEditDatesProposed_is_modified;
    }

    /**
     * Stored as given; the name is used as it stands.
     */
    private Boolean canEditESTStartAndESTFinish;

    public Boolean getCanEditESTStartAndESTFinish() {
        return canEditESTStartAndESTFinish;
    }

    public void setCanEditESTStartAndESTFinish(Boolean canEditESTStartAndESTFinish) {
        this.canEditESTStartAndESTFinish = canEditESTStartAndESTFinish;
    }

    /**
     * Works like every other delta method here: compare, and raise the flag only on a difference.
     */
    public void deltaCanEditESTStartAndESTFinish(Boolean originalCanEditESTStartAndESTFinish) {
        if (!CompareUtil.equals(originalCanEditESTStartAndESTFinish, canEditESTStartAndESTFinish)) {
            canEditESTStartAndESTFinish_is_modified = true;
        }
    }

    /**
     * Read through testCanEditESTStartAndESTFinishModified.
     */
    private boolean canEditESTStartAndESTFinish_is_modified = false;

    public boolean testCanEditESTStartAndESTFinishModified() {
        return canEditESTStartAndESTFinish_is_modified;
    }

    /**
     * Independent of canViewElementSecurity; no method relates the two.
     */
    private Boolean canEditElementSecurity;

    public Boolean getCanEditElementSecurity() {
        return canEditElementSecurity;
    }

    public void setCanEditElementSecurity(Boolean canEditElementSecurity) {
        this.canEditElementSecurity = canEditElementSecurity;
    }

    /**
     * Original FALSE and new value TRUE mark a change; a new value equal to the original leaves
     * the flag alone.
     */
    public void deltaCanEditElementSecurity(Boolean originalCanEditElementSecurity) {
        if (!CompareUtil.equals(originalCanEditElementSecurity, canEditElementSecurity)) {
            canEditElementSecurity_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified after the parent's flags have been cleared.
     */
    private boolean canEditElementSecurity_is_modified = false;

    public boolean testCanEditElementSecurityModified() {
        return canEditElementSecurity_is_modified;
    }

    /**
     * Null until a value is set.
     */
    private Boolean canEditExternalReference;

    public Boolean getCanEditExternalReference() {
        return canEditExternalReference;
    }

    public void setCanEditExternalReference(Boolean canEditExternalReference) {
        this.canEditExternalReference = canEditExternalReference;
    }

    /**
     * Reads the field when called, so later setter calls are not seen unless delta is called
     * again.
     */
    public void deltaCanEditExternalReference(Boolean originalCanEditExternalReference) {
        if (!CompareUtil.equals(originalCanEditExternalReference, canEditExternalReference)) {
            canEditExternalReference_is_modified = true;
        }
    }

    /**
     * Starts false, and is set only to true until the next reset.
     */
    private boolean canEditExternalReference_is_modified = false;

    public boolean testCanEditExternalReferenceModified() {
        return canEditExternalReference_is_modified;
    }

    /**
     * Kept apart from canViewOrderOfMagnitudeCostBenefits.
     */
    private Boolean canEditOrderOfMagnitudeCostBenefits;

    public Boolean getCanEditOrderOfMagnitudeCostBenefits() {
        return canEditOrderOfMagnitudeCostBenefits;
    }

    public void setCanEditOrderOfMagnitudeCostBenefits(Boolean canEditOrderOfMagnitudeCostBenefits) {
        this.canEditOrderOfMagnitudeCostBenefits = canEditOrderOfMagnitudeCostBenefits;
    }

    /**
     * E.g. original TRUE, current TRUE: no change, and the flag stays false on a fresh instance.
     */
    public void deltaCanEditOrderOfMagnitudeCostBenefits(Boolean originalCanEditOrderOfMagnitudeCostBenefits) {
        if (!CompareUtil.equals(originalCanEditOrderOfMagnitudeCostBenefits, canEditOrderOfMagnitudeCostBenefits)) {
            canEditOrderOfMagnitudeCostBenefits_is_modified = true;
        }
    }

    /**
     * Raised here or by setModified; no other path writes it.
     */
    private boolean canEditOrderOfMagnitudeCostBenefits_is_modified = false;

    public boolean testCanEditOrderOfMagnitudeCostBenefitsModified() {
        return canEditOrderOfMagnitudeCostBenefits_is_modified;
    }

    /**
     * Nullable Boolean, returned unchanged by getCanEditPriority.
     */
    private Boolean canEditPriority;

    public Boolean getCanEditPriority() {
        return canEditPriority;
    }

    public void setCanEditPriority(Boolean canEditPriority) {
        this.canEditPriority = canEditPriority;
    }

    /**
     * Call after setCanEditPriority, passing the value from before that call.
     */
    public void deltaCanEditPriority(Boolean originalCanEditPriority) {
        if (!CompareUtil.equals(originalCanEditPriority, canEditPriority)) {
            canEditPriority_is_modified = true;
        }
    }

    /**
     * Reported by testCanEditPriorityModified.
     */
    private boolean canEditPriority_is_modified = false;

    public boolean testCanEditPriorityModified() {
        return canEditPriority_is_modified;
    }

    /**
     * Stored separately from canViewProposedBy.
     */
    private Boolean canEditProposedBy;

    public Boolean getCanEditProposedBy() {
        return canEditProposedBy;
    }

    public void setCanEditProposedBy(Boolean canEditProposedBy) {
        this.canEditProposedBy = canEditProposedBy;
    }

    /**
     * Only a difference reported by CompareUtil.equals raises the flag; equality does nothing.
     */
    public void deltaCanEditProposedBy(Boolean originalCanEditProposedBy) {
        if (!CompareUtil.equals(originalCanEditProposedBy, canEditProposedBy)) {
            canEditProposedBy_is_modified = true;
        }
    }

    /**
     * Stays true once set, until resetIsModified runs.
     */
    private boolean canEditProposedBy_is_modified = false;

    public boolean testCanEditProposedByModified() {
        return canEditProposedBy_is_modified;
    }

    /**
     * Nullable; the getter can return null.
     */
    private Boolean canEditQuantificationImpact;

    public Boolean getCanEditQuantificationImpact() {
        return canEditQuantificationImpact;
    }

    public void setCanEditQuantificationImpact(Boolean canEditQuantificationImpact) {
        this.canEditQuantificationImpact = canEditQuantificationImpact;
    }

    /**
     * With original FALSE and current TRUE the flag is raised.
     */
    public void deltaCanEditQuantificationImpact(Boolean originalCanEditQuantificationImpact) {
        if (!CompareUtil.equals(originalCanEditQuantificationImpact, canEditQuantificationImpact)) {
            canEditQuantificationImpact_is_modified = true;
        }
    }

    /**
     * False on construction.
     */
    private boolean canEditQuantificationImpact_is_modified = false;

    public boolean testCanEditQuantificationImpactModified() {
        return canEditQuantificationImpact_is_modified;
    }

    /**
     * Separate from canViewRank; setModified treats each of them on its own null test.
     */
    private Boolean canEditRank;

    public Boolean getCanEditRank() {
        return canEditRank;
    }

    public void setCanEditRank(Boolean canEditRank) {
        this.canEditRank = canEditRank;
    }

    /**
     * Example: original null and current null leave nothing for setModified to mark either, since
     * it skips null.
     */
    public void deltaCanEditRank(Boolean originalCanEditRank) {
        if (!CompareUtil.equals(originalCanEditRank, canEditRank)) {
            canEditRank_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified.
     */
    private boolean canEditRank_is_modified = false;

    public boolean testCanEditRankModified() {
        return canEditRank_is_modified;
    }

    /**
     * Kept apart from canEditResourceProfileRates.
     */
    private Boolean canEditResourceProfileCost;

    public Boolean getCanEditResourceProfileCost() {
        return canEditResourceProfileCost;
    }

    public void setCanEditResourceProfileCost(Boolean canEditResourceProfileCost) {
        this.canEditResourceProfileCost = canEditResourceProfileCost;
    }

    /**
     * Raises the flag when the current value differs from the supplied original; it does not
     * record which direction the change went.
     */
    public void deltaCanEditResourceProfileCost(Boolean originalCanEditResourceProfileCost) {
        if (!CompareUtil.equals(originalCanEditResourceProfileCost, canEditResourceProfileCost)) {
            canEditResourceProfileCost_is_modified = true;
        }
    }

    /**
     * Only tells that a change happened, not the previous value.
     */
    private boolean canEditResourceProfileCost_is_modified = false;

    public boolean testCanEditResourceProfileCostModified() {
        return canEditResourceProfileCost_is_modified;
    }

    /**
     * Stored as given by setCanEditResourceProfileRates.
     */
    private Boolean canEditResourceProfileRates;

    public Boolean getCanEditResourceProfileRates() {
        return canEditResourceProfileRates;
    }

    public void setCanEditResourceProfileRates(Boolean canEditResourceProfileRates) {
        this.canEditResourceProfileRates = canEditResourceProfileRates;
    }

    /**
     * Needs the setter to run first; otherwise original and field are the same object and no
     * change is seen.
     */
    public void deltaCanEditResourceProfileRates(Boolean originalCanEditResourceProfileRates) {
        if (!CompareUtil.equals(originalCanEditResourceProfileRates, canEditResourceProfileRates)) {
            canEditResourceProfileRates_is_modified = true;
        }
    }

    /**
     * Read by testCanEditResourceProfileRatesModified.
     */
    private boolean canEditResourceProfileRates_is_modified = false;

    public boolean testCanEditResourceProfileRatesModified() {
        return canEditResourceProfileRates_is_modified;
    }

    /**
     * Independent of canViewAssignedScorecard.
     */
    private Boolean canEditAssignedScorecard;

    public Boolean getCanEditAssignedScorecard() {
        return canEditAssignedScorecard;
    }

    public void setCanEditAssignedScorecard(Boolean canEditAssignedScorecard) {
        this.canEditAssignedScorecard = canEditAssignedScorecard;
    }

    /**
     * Original TRUE, current FALSE: the flag is raised, and a later equal comparison does not
     * lower it.
     */
    public void deltaCanEditAssignedScorecard(Boolean originalCanEditAssignedScorecard) {
        if (!CompareUtil.equals(originalCanEditAssignedScorecard, canEditAssignedScorecard)) {
            canEditAssignedScorecard_is_modified = true;
        }
    }

    /**
     * Private primitive, false until raised.
     */
    private boolean canEditAssignedScorecard_is_modified = false;

    public boolean testCanEditAssignedScorecardModified() {
        return canEditAssignedScorecard_is_modified;
    }

    /**
     * Nullable Boolean setting.
     */
    private Boolean canEditSecurityLevel;

    public Boolean getCanEditSecurityLevel() {
        return canEditSecurityLevel;
    }

    public void setCanEditSecurityLevel(Boolean canEditSecurityLevel) {
        this.canEditSecurityLevel = canEditSecurityLevel;
    }

    /**
     * Compares once per call and returns nothing.
     */
    public void deltaCanEditSecurityLevel(Boolean originalCanEditSecurityLevel) {
        if (!CompareUtil.equals(originalCanEditSecurityLevel, canEditSecurityLevel)) {
            canEditSecurityLevel_is_modified = true;
        }
    }

    /**
     * Cleared only by resetIsModified.
     */
    private boolean canEditSecurityLevel_is_modified = false;

    public boolean testCanEditSecurityLevelModified() {
        return canEditSecurityLevel_is_modified;
    }

    /**
     * Stored exactly as passed to setCanEditState.
     */
    private Boolean canEditState;

    public Boolean getCanEditState() {
        return canEditState;
    }

    public void setCanEditState(Boolean canEditState) {
        this.canEditState = canEditState;
    }

    /**
     * E.g. original FALSE and current FALSE: equal, so nothing changes.
     */
    public void deltaCanEditState(Boolean originalCanEditState) {
        if (!CompareUtil.equals(originalCanEditState, canEditState)) {
            canEditState_is_modified = true;
        }
    }

    /**
     * Raised by a detected difference or by setModified with a non-null value.
     */
    private boolean canEditState_is_modified = false;

    public boolean testCanEditStateModified() {
        return canEditState_is_modified;
    }

    /**
     * Kept apart from canViewTargetDate.
     */
    private Boolean canEditTargetDate;

    public Boolean getCanEditTargetDate() {
        return canEditTargetDate;
    }

    public void setCanEditTargetDate(Boolean canEditTargetDate) {
        this.canEditTargetDate = canEditTargetDate;
    }

    /**
     * Pass the pre-edit value; the current value is read from the field itself.
     */
    public void deltaCanEditTargetDate(Boolean originalCanEditTargetDate) {
        if (!CompareUtil.equals(originalCanEditTargetDate, canEditTargetDate)) {
            canEditTargetDate_is_modified = true;
        }
    }

    /**
     * Reported through testCanEditTargetDateModified.
     */
    private boolean canEditTargetDate_is_modified = false;

    public boolean testCanEditTargetDateModified() {
        return canEditTargetDate_is_modified;
    }

    /**
     * Nullable; null means not set.
     */
    private Boolean canModifyAssignment;

    public Boolean getCanModifyAssignment() {
        return canModifyAssignment;
    }

    public void setCanModifyAssignment(Boolean canModifyAssignment) {
        this.canModifyAssignment = canModifyAssignment;
    }

    /**
     * With original TRUE and current FALSE the flag is raised.
     */
    public void deltaCanModifyAssignment(Boolean originalCanModifyAssignment) {
        if (!CompareUtil.equals(originalCanModifyAssignment, canModifyAssignment)) {
            canModifyAssignment_is_modified = true;
        }
    }

    /**
     * Starts false and is reset with all others by resetIsModified.
     */
    private boolean canModifyAssignment_is_modified = false;

    public boolean testCanModifyAssignmentModified() {
        return canModifyAssignment_is_modified;
    }

    /**
     * Stored on its own; no method ties it to any other setting.
     */
    private Boolean canModifySearchOptions;

    public Boolean getCanModifySearchOptions() {
        return canModifySearchOptions;
    }

    public void setCanModifySearchOptions(Boolean canModifySearchOptions) {
        this.canModifySearchOptions = canModifySearchOptions;
    }

    /**
     * Raising the flag is the method's only effect.
     */
    public void deltaCanModifySearchOptions(Boolean originalCanModifySearchOptions) {
        if (!CompareUtil.equals(originalCanModifySearchOptions, canModifySearchOptions)) {
            canModifySearchOptions_is_modified = true;
        }
    }

    /**
     * Once true, stays true until resetIsModified.
     */
    private boolean canModifySearchOptions_is_modified = false;

    public boolean testCanModifySearchOptionsModified() {
        return canModifySearchOptions_is_modified;
    }

    /**
     * Kept apart from canAssignProfile.
     */
    private Boolean canRemoveProfile;

    public Boolean getCanRemoveProfile() {
        return canRemoveProfile;
    }

    public void setCanRemoveProfile(Boolean canRemoveProfile) {
        this.canRemoveProfile = canRemoveProfile;
    }

    /**
     * Example: original FALSE, setter called with TRUE, then this call; the flag turns true.
     */
    public void deltaCanRemoveProfile(Boolean originalCanRemoveProfile) {
        if (!CompareUtil.equals(originalCanRemoveProfile, canRemoveProfile)) {
            canRemoveProfile_is_modified = true;
        }
    }

    /**
     * Reported by testCanRemoveProfileModified.
     */
    private boolean canRemoveProfile_is_modified = false;

    public boolean testCanRemoveProfileModified() {
        return canRemoveProfile_is_modified;
    }

    /**
     * Nullable Boolean, stored as given.
     */
    private Boolean canRemoveResourceOrParticipant;

    public Boolean getCanRemoveResourceOrParticipant() {
        return canRemoveResourceOrParticipant;
    }

    public void setCanRemoveResourceOrParticipant(Boolean canRemoveResourceOrParticipant) {
        this.canRemoveResourceOrParticipant = canRemoveResourceOrParticipant;
    }

    /**
     * Only detects a change between the given original and the field at call time.
     */
    public void deltaCanRemoveResourceOrParticipant(Boolean originalCanRemoveResourceOrParticipant) {
        if (!CompareUtil.equals(originalCanRemoveResourceOrParticipant, canRemoveResourceOrParticipant)) {
            canRemoveResourceOrParticipant_is_modified = true;
        }
    }

    /**
     * Private, so it changes only through this class's methods.
     */
    private boolean canRemoveResourceOrParticipant_is_modified = false;

    public boolean testCanRemoveResourceOrParticipantModified() {
        return canRemoveResourceOrParticipant_is_modified;
    }

    /**
     * Separate from the other ScopeElements settings.
     */
    private Boolean canRenameScopeElements;

    public Boolean getCanRenameScopeElements() {
        return canRenameScopeElements;
    }

    public void setCanRenameScopeElements(Boolean canRenameScopeElements) {
        this.canRenameScopeElements = canRenameScopeElements;
    }

    /**
     * Equal inputs leave the flag untouched; differing inputs raise it.
     */
    public void deltaCanRenameScopeElements(Boolean originalCanRenameScopeElements) {
        if (!CompareUtil.equals(originalCanRenameScopeElements, canRenameScopeElements)) {
            canRenameScopeElements_is_modified = true;
        }
    }

    /**
     * False until raised.
     */
    private boolean canRenameScopeElements_is_modified = false;

    public boolean testCanRenameScopeElementsModified() {
        return canRenameScopeElements_is_modified;
    }

    /**
     * Stored as passed to setCanSaveBaselineCrossCharges.
     */
    private Boolean canSaveBaselineCrossCharges;

    public Boolean getCanSaveBaselineCrossCharges() {
        return canSaveBaselineCrossCharges;
    }

    public void setCanSaveBaselineCrossCharges(Boolean canSaveBaselineCrossCharges) {
        this.canSaveBaselineCrossCharges = canSaveBaselineCrossCharges;
    }

    /**
     * Call after the setter with the value held before it.
     */
    public void deltaCanSaveBaselineCrossCharges(Boolean originalCanSaveBaselineCrossCharges) {
        if (!CompareUtil.equals(originalCanSaveBaselineCrossCharges, canSaveBaselineCrossCharges)) {
            canSaveBaselineCrossCharges_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified.
     */
    private boolean canSaveBaselineCrossCharges_is_modified = false;

    public boolean testCanSaveBaselineCrossChargesModified() {
        return canSaveBaselineCrossCharges_is_modified;
    }

    /**
     * Nullable; the long name is used as it stands.
     */
    private Boolean canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments;

    public Boolean getCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments() {
        return canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments;
    }

    public void setCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments(Boolean canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments) {
        this.canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments = canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments;
    }

    /**
     * With original TRUE and current FALSE the flag is raised; with both TRUE it is left alone.
     */
    public void deltaCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments(Boolean originalCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments) {
        if (!CompareUtil.equals(originalCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments, canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments)) {
            canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified = true;
        }
    }

    /**
     * Read through the matching test method.
     */
    private boolean canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified = false;

    public boolean testCanSaveBaselineEstDatesWSFinancialsAndAffectedAssignmentsModified() {
        return canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified;
    }

    /**
     * Kept separately from the preceding SaveBaseline setting.
     */
    private Boolean canSaveBaselineWBSDatesWBSFinancialsAndAssignments;

    public Boolean getCanSaveBaselineWBSDatesWBSFinancialsAndAssignments() {
        return canSaveBaselineWBSDatesWBSFinancialsAndAssignments;
    }

    public void setCanSaveBaselineWBSDatesWBSFinancialsAndAssignments(Boolean canSaveBaselineWBSDatesWBSFinancialsAndAssignments) {
        this.canSaveBaselineWBSDatesWBSFinancialsAndAssignments = canSaveBaselineWBSDatesWBSFinancialsAndAssignments;
    }

    /**
     * Raising the flag is the only side effect; the field value is not changed.
     */
    public void deltaCanSaveBaselineWBSDatesWBSFinancialsAndAssignments(Boolean originalCanSaveBaselineWBSDatesWBSFinancialsAndAssignments) {
        if (!CompareUtil.equals(originalCanSaveBaselineWBSDatesWBSFinancialsAndAssignments, canSaveBaselineWBSDatesWBSFinancialsAndAssignments)) {
            canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified = true;
        }
    }

    /**
     * Starts false.
     */
    private boolean canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified = false;

    public boolean testCanSaveBaselineWBSDatesWBSFinancialsAndAssignmentsModified() {
        return canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified;
    }

    /**
     * Nullable Boolean setting.
     */
    private Boolean canSetAsOrCancelDefault;

    public Boolean getCanSetAsOrCancelDefault() {
        return canSetAsOrCancelDefault;
    }

    public void setCanSetAsOrCancelDefault(Boolean canSetAsOrCancelDefault) {
        this.canSetAsOrCancelDefault = canSetAsOrCancelDefault;
    }

    /**
     * E.g. original null, then setter with FALSE: whether that is a change is decided by
     * CompareUtil.equals alone.
     */
    public void deltaCanSetAsOrCancelDefault(Boolean originalCanSetAsOrCancelDefault) {
        if (!CompareUtil.equals(originalCanSetAsOrCancelDefault, canSetAsOrCancelDefault)) {
            canSetAsOrCancelDefault_is_modified = true;
        }
    }

    /**
     * Raised here or in setModified.
     */
    private boolean canSetAsOrCancelDefault_is_modified = false;

    public boolean testCanSetAsOrCancelDefaultModified() {
        return canSetAsOrCancelDefault_is_modified;
    }

    /**
     * Stored on its own.
     */
    private Boolean canTransferOrMoveScopeElementsAcrossProjects;

    public Boolean getCanTransferOrMoveScopeElementsAcrossProjects() {
        return canTransferOrMoveScopeElementsAcrossProjects;
    }

    public void setCanTransferOrMoveScopeElementsAcrossProjects(Boolean canTransferOrMoveScopeElementsAcrossProjects) {
        this.canTransferOrMoveScopeElementsAcrossProjects = canTransferOrMoveScopeElementsAcrossProjects;
    }

    /**
     * Must follow setCanTransferOrMoveScopeElementsAcrossProjects so that the new value is
     * compared.
     */
    public void deltaCanTransferOrMoveScopeElementsAcrossProjects(Boolean originalCanTransferOrMoveScopeElementsAcrossProjects) {
        if (!CompareUtil.equals(originalCanTransferOrMoveScopeElementsAcrossProjects, canTransferOrMoveScopeElementsAcrossProjects)) {
            canTransferOrMoveScopeElementsAcrossProjects_is_modified = true;
        }
    }

    /**
     * Cleared in resetIsModified.
     */
    private boolean canTransferOrMoveScopeElementsAcrossProjects_is_modified = false;

    public boolean testCanTransferOrMoveScopeElementsAcrossProjectsModified() {
        return canTransferOrMoveScopeElementsAcrossProjects_is_modified;
    }

    /**
     * Kept apart from canTransferWBSItemsToScopeManagementView.
     */
    private Boolean canTransferScopeElementsToWBSView;

    public Boolean getCanTransferScopeElementsToWBSView() {
        return canTransferScopeElementsToWBSView;
    }

    public void setCanTransferScopeElementsToWBSView(Boolean canTransferScopeElementsToWBSView) {
        this.canTransferScopeElementsToWBSView = canTransferScopeElementsToWBSView;
    }

    /**
     * Original FALSE and current TRUE raise the flag.
     */
    public void deltaCanTransferScopeElementsToWBSView(Boolean originalCanTransferScopeElementsToWBSView) {
        if (!CompareUtil.equals(originalCanTransferScopeElementsToWBSView, canTransferScopeElementsToWBSView)) {
            canTransferScopeElementsToWBSView_is_modified = true;
        }
    }

    /**
     * Reported by testCanTransferScopeElementsToWBSViewModified.
     */
    private boolean canTransferScopeElementsToWBSView_is_modified = false;

    public boolean testCanTransferScopeElementsToWBSViewModified() {
        return canTransferScopeElementsToWBSView_is_modified;
    }

    /**
     * Nullable; stored as given.
     */
    private Boolean canTransferWBSItemsToScopeManagementView;

    public Boolean getCanTransferWBSItemsToScopeManagementView() {
        return canTransferWBSItemsToScopeManagementView;
    }

    public void setCanTransferWBSItemsToScopeManagementView(Boolean canTransferWBSItemsToScopeManagementView) {
        this.canTransferWBSItemsToScopeManagementView = canTransferWBSItemsToScopeManagementView;
    }

    /**
     * A later setter call restoring the original value does not undo a flag raised here.
     */
    public void deltaCanTransferWBSItemsToScopeManagementView(Boolean originalCanTransferWBSItemsToScopeManagementView) {
        if (!CompareUtil.equals(originalCanTransferWBSItemsToScopeManagementView, canTransferWBSItemsToScopeManagementView)) {
            canTransferWBSItemsToScopeManagementView_is_modified = true;
        }
    }

    /**
     * False until raised, true until reset.
     */
    private boolean canTransferWBSItemsToScopeManagementView_is_modified = false;

    public boolean testCanTransferWBSItemsToScopeManagementViewModified() {
        return canTransferWBSItemsToScopeManagementView_is_modified;
    }

    /**
     * Independent of canEditApprovedBy.
     */
    private Boolean canViewApprovedBy;

    public Boolean getCanViewApprovedBy() {
        return canViewApprovedBy;
    }

    public void setCanViewApprovedBy(Boolean canViewApprovedBy) {
        this.canViewApprovedBy = canViewApprovedBy;
    }

    /**
     * Original TRUE and current TRUE leave the flag unchanged.
     */
    public void deltaCanViewApprovedBy(Boolean originalCanViewApprovedBy) {
        if (!CompareUtil.equals(originalCanViewApprovedBy, canViewApprovedBy)) {
            canViewApprovedBy_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified.
     */
    private boolean canViewApprovedBy_is_modified = false;

    public boolean testCanViewApprovedByModified() {
        return canViewApprovedBy_is_modified;
    }

    /**
     * Nullable Boolean setting.
     */
    private Boolean canViewApprovedCostBenefits;

    public Boolean getCanViewApprovedCostBenefits() {
        return canViewApprovedCostBenefits;
    }

    public void setCanViewApprovedCostBenefits(Boolean canViewApprovedCostBenefits) {
        this.canViewApprovedCostBenefits = canViewApprovedCostBenefits;
    }

    /**
     * Call once after each edit with the pre-edit value.
     */
    public void deltaCanViewApprovedCostBenefits(Boolean originalCanViewApprovedCostBenefits) {
        if (!CompareUtil.equals(originalCanViewApprovedCostBenefits, canViewApprovedCostBenefits)) {
            canViewApprovedCostBenefits_is_modified = true;
        }
    }

    /**
     * Read through testCanViewApprovedCostBenefitsModified.
     */
    private boolean canViewApprovedCostBenefits_is_modified = false;

    public boolean testCanViewApprovedCostBenefitsModified() {
        return canViewApprovedCostBenefits_is_modified;
    }

    /**
     * Stored as given; null means not set.
     */
    private Boolean canViewAssignments;

    public Boolean getCanViewAssignments() {
        return canViewAssignments;
    }

    public void setCanViewAssignments(Boolean canViewAssignments) {
        this.canViewAssignments = canViewAssignments;
    }

    /**
     * With original FALSE and current TRUE the flag is raised.
     */
    public void deltaCanViewAssignments(Boolean originalCanViewAssignments) {
        if (!CompareUtil.equals(originalCanViewAssignments, canViewAssignments)) {
            canViewAssignments_is_modified = true;
        }
    }

    /**
     * Starts false.
     */
    private boolean canViewAssignments_is_modified = false;

    public boolean testCanViewAssignmentsModified() {
        return canViewAssignments_is_modified;
    }

    /**
     * Kept apart from canEditAttributes.
     */
    private Boolean canViewAttributes;

    public Boolean getCanViewAttributes() {
        return canViewAttributes;
    }

    public void setCanViewAttributes(Boolean canViewAttributes) {
        this.canViewAttributes = canViewAttributes;
    }

    /**
     * Raises the flag only on a difference; it never lowers it.
     */
    public void deltaCanViewAttributes(Boolean originalCanViewAttributes) {
        if (!CompareUtil.equals(originalCanViewAttributes, canViewAttributes)) {
            canViewAttributes_is_modified = true;
        }
    }

    /**
     * Cleared only in resetIsModified.
     */
    private boolean canViewAttributes_is_modified = false;

    public boolean testCanViewAttributesModified() {
        return canViewAttributes_is_modified;
    }

    /**
     * Separate from the Edit and AddRemove variants of the same name.
     */
    private Boolean canViewBudgetCostRevenueFinancialsBenefits;

    public Boolean getCanViewBudgetCostRevenueFinancialsBenefits() {
        return canViewBudgetCostRevenueFinancialsBenefits;
    }

    public void setCanViewBudgetCostRevenueFinancialsBenefits(Boolean canViewBudgetCostRevenueFinancialsBenefits) {
        this.canViewBudgetCostRevenueFinancialsBenefits = canViewBudgetCostRevenueFinancialsBenefits;
    }

    /**
     * E.g. original TRUE, then setter with FALSE, then this call: the flag becomes true.
     */
    public void deltaCanViewBudgetCostRevenueFinancialsBenefits(Boolean originalCanViewBudgetCostRevenueFinancialsBenefits) {
        if (!CompareUtil.equals(originalCanViewBudgetCostRevenueFinancialsBenefits, canViewBudgetCostRevenueFinancialsBenefits)) {
            canViewBudgetCostRevenueFinancialsBenefits_is_modified = true;
        }
    }

    /**
     * Reported by the matching test method.
     */
    private boolean canViewBudgetCostRevenueFinancialsBenefits_is_modified = false;

    public boolean testCanViewBudgetCostRevenueFinancialsBenefitsModified() {
        return canViewBudgetCostRevenueFinancialsBenefits_is_modified;
    }

    /**
     * Nullable Boolean setting.
     */
    private Boolean canViewBudgetCostRevenueFinancialsExpenseCapital;

    public Boolean getCanViewBudgetCostRevenueFinancialsExpenseCapital() {
        return canViewBudgetCostRevenueFinancialsExpenseCapital;
    }

    public void setCanViewBudgetCostRevenueFinancialsExpenseCapital(Boolean canViewBudgetCostRevenueFinancialsExpenseCapital) {
        this.canViewBudgetCostRevenueFinancialsExpenseCapital = canViewBudgetCostRevenueFinancialsExpenseCapital;
    }

    /**
     * Needs the setter to have run first.
     */
    public void deltaCanViewBudgetCostRevenueFinancialsExpenseCapital(Boolean originalCanViewBudgetCostRevenueFinancialsExpenseCapital) {
        if (!CompareUtil.equals(originalCanViewBudgetCostRevenueFinancialsExpenseCapital, canViewBudgetCostRevenueFinancialsExpenseCapital)) {
            canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
        }
    }

    /**
     * Raised here or by setModified.
     */
    private boolean canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;

    public boolean testCanViewBudgetCostRevenueFinancialsExpenseCapitalModified() {
        return canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified;
    }

    /**
     * A view setting with no Edit or AddRemove counterpart among these fields.
     */
    private Boolean canViewBudgetCostRevenueFinancialsTotal;

    public Boolean getCanViewBudgetCostRevenueFinancialsTotal() {
        return canViewBudgetCostRevenueFinancialsTotal;
    }

    public void setCanViewBudgetCostRevenueFinancialsTotal(Boolean canViewBudgetCostRevenueFinancialsTotal) {
        this.canViewBudgetCostRevenueFinancialsTotal = canViewBudgetCostRevenueFinancialsTotal;
    }

    /**
     * Equal inputs leave the flag as it was.
     */
    public void deltaCanViewBudgetCostRevenueFinancialsTotal(Boolean originalCanViewBudgetCostRevenueFinancialsTotal) {
        if (!CompareUtil.equals(originalCanViewBudgetCostRevenueFinancialsTotal, canViewBudgetCostRevenueFinancialsTotal)) {
            canViewBudgetCostRevenueFinancialsTotal_is_modified = true;
        }
    }

    /**
     * Starts false and is cleared by resetIsModified.
     */
    private boolean canViewBudgetCostRevenueFinancialsTotal_is_modified = false;

    public boolean testCanViewBudgetCostRevenueFinancialsTotalModified() {
        return canViewBudgetCostRevenueFinancialsTotal_is_modified;
    }

    /**
     * Kept apart from canEditClientName.
     */
    private Boolean canViewClientName;

    public Boolean getCanViewClientName() {
        return canViewClientName;
    }

    public void setCanViewClientName(Boolean canViewClientName) {
        this.canViewClientName = canViewClientName;
    }

    /**
     * Original FALSE, current TRUE: the flag is raised.
     */
    public void deltaCanViewClientName(Boolean originalCanViewClientName) {
        if (!CompareUtil.equals(originalCanViewClientName, canViewClientName)) {
            canViewClientName_is_modified = true;
        }
    }

    /**
     * Reported by testCanViewClientNameModified.
     */
    private boolean canViewClientName_is_modified = false;

    public boolean testCanViewClientNameModified() {
        return canViewClientName_is_modified;
    }

    /**
     * Nullable Boolean, stored as given.
     */
    private Boolean canViewClosedBy;

    public Boolean getCanViewClosedBy() {
        return canViewClosedBy;
    }

    public void setCanViewClosedBy(Boolean canViewClosedBy) {
        this.canViewClosedBy = canViewClosedBy;
    }

    /**
     * The only effect is raising the flag.
     */
    public void deltaCanViewClosedBy(Boolean originalCanViewClosedBy) {
        if (!CompareUtil.equals(originalCanViewClosedBy, canViewClosedBy)) {
            canViewClosedBy_is_modified = true;
        }
    }

    /**
     * Once true, stays true until reset.
     */
    private boolean canViewClosedBy_is_modified = false;

    public boolean testCanViewClosedByModified() {
        return canViewClosedBy_is_modified;
    }

    /**
     * Separate from canEditDatesApproved.
     */
    private Boolean canViewDatesApproved;

    public Boolean getCanViewDatesApproved() {
        return canViewDatesApproved;
    }

    public void setCanViewDatesApproved(Boolean canViewDatesApproved) {
        this.canViewDatesApproved = canViewDatesApproved;
    }

    /**
     * E.g. original TRUE and current TRUE: no change is recorded.
     */
    public void deltaCanViewDatesApproved(Boolean originalCanViewDatesApproved) {
        if (!CompareUtil.equals(originalCanViewDatesApproved, canViewDatesApproved)) {
            canViewDatesApproved_is_modified = true;
        }
    }

    /**
     * Cleared in resetIsModified.
     */
    private boolean canViewDatesApproved_is_modified = false;

    public boolean testCanViewDatesApprovedModified() {
        return canViewDatesApproved_is_modified;
    }

    /**
     * Kept apart from canEditDatesBaseline.
     */
    private Boolean canViewDatesBaseline;

    public Boolean getCanViewDatesBaseline() {
        return canViewDatesBaseline;
    }

    public void setCanViewDatesBaseline(Boolean canViewDatesBaseline) {
        this.canViewDatesBaseline = canViewDatesBaseline;
    }

    /**
     * Call after setCanViewDatesBaseline with the value from before it.
     */
    public void deltaCanViewDatesBaseline(Boolean originalCanViewDatesBaseline) {
        if (!CompareUtil.equals(originalCanViewDatesBaseline, canViewDatesBaseline)) {
            canViewDatesBaseline_is_modified = true;
        }
    }

    /**
     * Read through the matching test method.
     */
    private boolean canViewDatesBaseline_is_modified = false;

    public boolean testCanViewDatesBaselineModified() {
        return canViewDatesBaseline_is_modified;
    }

    /**
     * Separate from canEditDuplicateNumbers.
     */
    private Boolean canViewDuplicateNumber;

    public Boolean getCanViewDuplicateNumber() {
        return canViewDuplicateNumber;
    }

    public void setCanViewDuplicateNumber(Boolean canViewDuplicateNumber) {
        this.canViewDuplicateNumber = canViewDuplicateNumber;
    }

    /**
     * Original TRUE and current FALSE raise the flag.
     */
    public void deltaCanViewDuplicateNumber(Boolean originalCanViewDuplicateNumber) {
        if (!CompareUtil.equals(originalCanViewDuplicateNumber, canViewDuplicateNumber)) {
            canViewDuplicateNumber_is_modified = true;
        }
    }

    /**
     * Starts false.
     */
    private boolean canViewDuplicateNumber_is_modified = false;

    public boolean testCanViewDuplicateNumberModified() {
        return canViewDuplicateNumber_is_modified;
    }

    /**
     * Nullable; kept apart from canAddRemoveDuplicates.
     */
    private Boolean canViewDuplicates;

    public Boolean getCanViewDuplicates() {
        return canViewDuplicates;
    }

    public void setCanViewDuplicates(Boolean canViewDuplicates) {
        this.canViewDuplicates = canViewDuplicates;
    }

    /**
     * Differences raise the flag; equality leaves it alone.
     */
    public void deltaCanViewDuplicates(Boolean originalCanViewDuplicates) {
        if (!CompareUtil.equals(originalCanViewDuplicates, canViewDuplicates)) {
            canViewDuplicates_is_modified = true;
        }
    }

    /**
     * Cleared only by resetIsModified.
     */
    private boolean canViewDuplicates_is_modified = false;

    public boolean testCanViewDuplicatesModified() {
        return canViewDuplicates_is_modified;
    }

    /**
     * Stored as given.
     */
    private Boolean canViewDurationComplete;

    public Boolean getCanViewDurationComplete() {
        return canViewDurationComplete;
    }

    public void setCanViewDurationComplete(Boolean canViewDurationComplete) {
        this.canViewDurationComplete = canViewDurationComplete;
    }

    /**
     * E.g. original FALSE, current FALSE: equal, no change.
     */
    public void deltaCanViewDurationComplete(Boolean originalCanViewDurationComplete) {
        if (!CompareUtil.equals(originalCanViewDurationComplete, canViewDurationComplete)) {
            canViewDurationComplete_is_modified = true;
        }
    }

    /**
     * Reported by testCanViewDurationCompleteModified.
     */
    private boolean canViewDurationComplete_is_modified = false;

    public boolean testCanViewDurationCompleteModified() {
        return canViewDurationComplete_is_modified;
    }

    /**
     * Kept apart from canEditESTStartAndESTFinish.
     */
    private Boolean canViewESTStartAndESTFinish;

    public Boolean getCanViewESTStartAndESTFinish() {
        return canViewESTStartAndESTFinish;
    }

    public void setCanViewESTStartAndESTFinish(Boolean canViewESTStartAndESTFinish) {
        this.canViewESTStartAndESTFinish = canViewESTStartAndESTFinish;
    }

    /**
     * Must follow the setter to see the new value.
     */
    public void deltaCanViewESTStartAndESTFinish(Boolean originalCanViewESTStartAndESTFinish) {
        if (!CompareUtil.equals(originalCanViewESTStartAndESTFinish, canViewESTStartAndESTFinish)) {
            canViewESTStartAndESTFinish_is_modified = true;
        }
    }

    /**
     * Raised here or by setModified.
     */
    private boolean canViewESTStartAndESTFinish_is_modified = false;

    public boolean testCanViewESTStartAndESTFinishModified() {
        return canViewESTStartAndESTFinish_is_modified;
    }

    /**
     * Independent of canEditElementSecurity.
     */
    private Boolean canViewElementSecurity;

    public Boolean getCanViewElementSecurity() {
        return canViewElementSecurity;
    }

    public void setCanViewElementSecurity(Boolean canViewElementSecurity) {
        this.canViewElementSecurity = canViewElementSecurity;
    }

    /**
     * With original TRUE and current FALSE the flag is raised.
     */
    public void deltaCanViewElementSecurity(Boolean originalCanViewElementSecurity) {
        if (!CompareUtil.equals(originalCanViewElementSecurity, canViewElementSecurity)) {
            canViewElementSecurity_is_modified = true;
        }
    }

    /**
     * Cleared in resetIsModified.
     */
    private boolean canViewElementSecurity_is_modified = false;

    public boolean testCanViewElementSecurityModified() {
        return canViewElementSecurity_is_modified;
    }

    /**
     * Nullable Boolean, stored as given.
     */
    private Boolean canViewExternalReference;

    public Boolean getCanViewExternalReference() {
        return canViewExternalReference;
    }

    public void setCanViewExternalReference(Boolean canViewExternalReference) {
        this.canViewExternalReference = canViewExternalReference;
    }

    /**
     * Only raises the flag; returns nothing.
     */
    public void deltaCanViewExternalReference(Boolean originalCanViewExternalReference) {
        if (!CompareUtil.equals(originalCanViewExternalReference, canViewExternalReference)) {
            canViewExternalReference_is_modified = true;
        }
    }

    /**
     * False until raised.
     */
    private boolean canViewExternalReference_is_modified = false;

    public boolean testCanViewExternalReferenceModified() {
        return canViewExternalReference_is_modified;
    }

    /**
     * Stored on its own.
     */
    private Boolean canViewHistory;

    public Boolean getCanViewHistory() {
        return canViewHistory;
    }

    public void setCanViewHistory(Boolean canViewHistory) {
        this.canViewHistory = canViewHistory;
    }

    /**
     * E.g. original FALSE, setter with TRUE, then this call: the flag is raised.
     */
    public void deltaCanViewHistory(Boolean originalCanViewHistory) {
        if (!CompareUtil.equals(originalCanViewHistory, canViewHistory)) {
            canViewHistory_is_modified = true;
        }
    }

    /**
     * Reported by testCanViewHistoryModified.
     */
    private boolean canViewHistory_is_modified = false;

    public boolean testCanViewHistoryModified() {
        return canViewHistory_is_modified;
    }

    /**
     * Kept apart from canEditOrderOfMagnitudeCostBenefits.
     */
    private Boolean canViewOrderOfMagnitudeCostBenefits;

    public Boolean getCanViewOrderOfMagnitudeCostBenefits() {
        return canViewOrderOfMagnitudeCostBenefits;
    }

    public void setCanViewOrderOfMagnitudeCostBenefits(Boolean canViewOrderOfMagnitudeCostBenefits) {
        this.canViewOrderOfMagnitudeCostBenefits = canViewOrderOfMagnitudeCostBenefits;
    }

    /**
     * Equal inputs leave the flag as it was.
     */
    public void deltaCanViewOrderOfMagnitudeCostBenefits(Boolean originalCanViewOrderOfMagnitudeCostBenefits) {
        if (!CompareUtil.equals(originalCanViewOrderOfMagnitudeCostBenefits, canViewOrderOfMagnitudeCostBenefits)) {
            canViewOrderOfMagnitudeCostBenefits_is_modified = true;
        }
    }

    /**
     * Once true, stays true until reset.
     */
    private boolean canViewOrderOfMagnitudeCostBenefits_is_modified = false;

    public boolean testCanViewOrderOfMagnitudeCostBenefitsModified() {
        return canViewOrderOfMagnitudeCostBenefits_is_modified;
    }

    /**
     * Nullable; null means not set.
     */
    private Boolean canViewPriority;

    public Boolean getCanViewPriority() {
        return canViewPriority;
    }

    public void setCanViewPriority(Boolean canViewPriority) {
        this.canViewPriority = canViewPriority;
    }

    /**
     * Call after setCanViewPriority with the pre-edit value.
     */
    public void deltaCanViewPriority(Boolean originalCanViewPriority) {
        if (!CompareUtil.equals(originalCanViewPriority, canViewPriority)) {
            canViewPriority_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified.
     */
    private boolean canViewPriority_is_modified = false;

    public boolean testCanViewPriorityModified() {
        return canViewPriority_is_modified;
    }

    /**
     * Separate from canEditProposedBy.
     */
    private Boolean canViewProposedBy;

    public Boolean getCanViewProposedBy() {
        return canViewProposedBy;
    }

    public void setCanViewProposedBy(Boolean canViewProposedBy) {
        this.canViewProposedBy = canViewProposedBy;
    }

    /**
     * Original TRUE and current FALSE raise the flag.
     */
    public void deltaCanViewProposedBy(Boolean originalCanViewProposedBy) {
        if (!CompareUtil.equals(originalCanViewProposedBy, canViewProposedBy)) {
            canViewProposedBy_is_modified = true;
        }
    }

    /**
     * Starts false.
     */
    private boolean canViewProposedBy_is_modified = false;

    public boolean testCanViewProposedByModified() {
        return canViewProposedBy_is_modified;
    }

    /**
     * Stored as given.
     */
    private Boolean canViewQuantificationImpact;

    public Boolean getCanViewQuantificationImpact() {
        return canViewQuantificationImpact;
    }

    public void setCanViewQuantificationImpact(Boolean canViewQuantificationImpact) {
        this.canViewQuantificationImpact = canViewQuantificationImpact;
    }

    /**
     * Differences raise the flag; it is never lowered here.
     */
    public void deltaCanViewQuantificationImpact(Boolean originalCanViewQuantificationImpact) {
        if (!CompareUtil.equals(originalCanViewQuantificationImpact, canViewQuantificationImpact)) {
            canViewQuantificationImpact_is_modified = true;
        }
    }

    /**
     * Read through the matching test method.
     */
    private boolean canViewQuantificationImpact_is_modified = false;

    public boolean testCanViewQuantificationImpactModified() {
        return canViewQuantificationImpact_is_modified;
    }

    /**
     * Nullable Boolean, independent of canEditRank.
     */
    private Boolean canViewRank;

    public Boolean getCanViewRank() {
        return canViewRank;
    }

    public void setCanViewRank(Boolean canViewRank) {
        this.canViewRank = canViewRank;
    }

    /**
     * E.g. original TRUE, current TRUE: no change.
     */
    public void deltaCanViewRank(Boolean originalCanViewRank) {
        if (!CompareUtil.equals(originalCanViewRank, canViewRank)) {
            canViewRank_is_modified = true;
        }
    }

    /**
     * Raised here or by setModified.
     */
    private boolean canViewRank_is_modified = false;

    public boolean testCanViewRankModified() {
        return canViewRank_is_modified;
    }

    /**
     * Stored on its own.
     */
    private Boolean canViewReferenceNumber;

    public Boolean getCanViewReferenceNumber() {
        return canViewReferenceNumber;
    }

    public void setCanViewReferenceNumber(Boolean canViewReferenceNumber) {
        this.canViewReferenceNumber = canViewReferenceNumber;
    }

    /**
     * Must follow the setter.
     */
    public void deltaCanViewReferenceNumber(Boolean originalCanViewReferenceNumber) {
        if (!CompareUtil.equals(originalCanViewReferenceNumber, canViewReferenceNumber)) {
            canViewReferenceNumber_is_modified = true;
        }
    }

    /**
     * Cleared in resetIsModified.
     */
    private boolean canViewReferenceNumber_is_modified = false;

    public boolean testCanViewReferenceNumberModified() {
        return canViewReferenceNumber_is_modified;
    }

    /**
     * Kept apart from canEditResourceProfileCost.
     */
    private Boolean canViewResourceProfileCost;

    public Boolean getCanViewResourceProfileCost() {
        return canViewResourceProfileCost;
    }

    public void setCanViewResourceProfileCost(Boolean canViewResourceProfileCost) {
        this.canViewResourceProfileCost = canViewResourceProfileCost;
    }

    /**
     * With original FALSE and current TRUE the flag is raised.
     */
    public void deltaCanViewResourceProfileCost(Boolean originalCanViewResourceProfileCost) {
        if (!CompareUtil.equals(originalCanViewResourceProfileCost, canViewResourceProfileCost)) {
            canViewResourceProfileCost_is_modified = true;
        }
    }

    /**
     * Reported by testCanViewResourceProfileCostModified.
     */
    private boolean canViewResourceProfileCost_is_modified = false;

    public boolean testCanViewResourceProfileCostModified() {
        return canViewResourceProfileCost_is_modified;
    }

    /**
     * Separate from canEditResourceProfileRates.
     */
    private Boolean canViewResourceProfileRates;

    public Boolean getCanViewResourceProfileRates() {
        return canViewResourceProfileRates;
    }

    public void setCanViewResourceProfileRates(Boolean canViewResourceProfileRates) {
        this.canViewResourceProfileRates = canViewResourceProfileRates;
    }

    /**
     * Only a difference raises the flag.
     */
    public void deltaCanViewResourceProfileRates(Boolean originalCanViewResourceProfileRates) {
        if (!CompareUtil.equals(originalCanViewResourceProfileRates, canViewResourceProfileRates)) {
            canViewResourceProfileRates_is_modified = true;
        }
    }

    /**
     * False until raised.
     */
    private boolean canViewResourceProfileRates_is_modified = false;

    public boolean testCanViewResourceProfileRatesModified() {
        return canViewResourceProfileRates_is_modified;
    }

    /**
     * Nullable Boolean setting.
     */
    private Boolean canViewScheduleInformation;

    public Boolean getCanViewScheduleInformation() {
        return canViewScheduleInformation;
    }

    public void setCanViewScheduleInformation(Boolean canViewScheduleInformation) {
        this.canViewScheduleInformation = canViewScheduleInformation;
    }

    /**
     * E.g. original FALSE, current FALSE: equal, nothing changes.
     */
    public void deltaCanViewScheduleInformation(Boolean originalCanViewScheduleInformation) {
        if (!CompareUtil.equals(originalCanViewScheduleInformation, canViewScheduleInformation)) {
            canViewScheduleInformation_is_modified = true;
        }
    }

    /**
     * Once true, stays true until reset.
     */
    private boolean canViewScheduleInformation_is_modified = false;

    public boolean testCanViewScheduleInformationModified() {
        return canViewScheduleInformation_is_modified;
    }

    /**
     * Kept apart from canEditAssignedScorecard.
     */
    private Boolean canViewAssignedScorecard;

    public Boolean getCanViewAssignedScorecard() {
        return canViewAssignedScorecard;
    }

    public void setCanViewAssignedScorecard(Boolean canViewAssignedScorecard) {
        this.canViewAssignedScorecard = canViewAssignedScorecard;
    }

    /**
     * Call after the setter with the pre-edit value.
     */
    public void deltaCanViewAssignedScorecard(Boolean originalCanViewAssignedScorecard) {
        if (!CompareUtil.equals(originalCanViewAssignedScorecard, canViewAssignedScorecard)) {
            canViewAssignedScorecard_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified.
     */
    private boolean canViewAssignedScorecard_is_modified = false;

    public boolean testCanViewAssignedScorecardModified() {
        return canViewAssignedScorecard_is_modified;
    }

    /**
     * Separate from canEditTargetDate.
     */
    private Boolean canViewTargetDate;

    public Boolean getCanViewTargetDate() {
        return canViewTargetDate;
    }

    public void setCanViewTargetDate(Boolean canViewTargetDate) {
        this.canViewTargetDate = canViewTargetDate;
    }

    /**
     * Original TRUE and current FALSE raise the flag.
     */
    public void deltaCanViewTargetDate(Boolean originalCanViewTargetDate) {
        if (!CompareUtil.equals(originalCanViewTargetDate, canViewTargetDate)) {
            canViewTargetDate_is_modified = true;
        }
    }

    /**
     * Reported by testCanViewTargetDateModified.
     */
    private boolean canViewTargetDate_is_modified = false;

    public boolean testCanViewTargetDateModified() {
        return canViewTargetDate_is_modified;
    }

    /**
     * Kept apart from canAddRemoveTimeCodes.
     */
    private Boolean canViewTimeCodes;

    public Boolean getCanViewTimeCodes() {
        return canViewTimeCodes;
    }

    public void setCanViewTimeCodes(Boolean canViewTimeCodes) {
        this.canViewTimeCodes = canViewTimeCodes;
    }

    /**
     * Equal inputs leave the flag unchanged.
     */
    public void deltaCanViewTimeCodes(Boolean originalCanViewTimeCodes) {
        if (!CompareUtil.equals(originalCanViewTimeCodes, canViewTimeCodes)) {
            canViewTimeCodes_is_modified = true;
        }
    }

    /**
     * Starts false.
     */
    private boolean canViewTimeCodes_is_modified = false;

    public boolean testCanViewTimeCodesModified() {
        return canViewTimeCodes_is_modified;
    }

    /**
     * Stored on its own.
     */
    private Boolean canAddRemoveTimeCodes;

    public Boolean getCanAddRemoveTimeCodes() {
        return canAddRemoveTimeCodes;
    }

    public void setCanAddRemoveTimeCodes(Boolean canAddRemoveTimeCodes) {
        this.canAddRemoveTimeCodes = canAddRemoveTimeCodes;
    }

    /**
     * E.g. original FALSE, setter with TRUE, then this call: the flag is raised.
     */
    public void deltaCanAddRemoveTimeCodes(Boolean originalCanAddRemoveTimeCodes) {
        if (!CompareUtil.equals(originalCanAddRemoveTimeCodes, canAddRemoveTimeCodes)) {
            canAddRemoveTimeCodes_is_modified = true;
        }
    }

    /**
     * Cleared in resetIsModified.
     */
    private boolean canAddRemoveTimeCodes_is_modified = false;

    public boolean testCanAddRemoveTimeCodesModified() {
        return canAddRemoveTimeCodes_is_modified;
    }

    /**
     * Separate from canViewDuplicateNumber.
     */
    private Boolean canEditDuplicateNumbers;

    public Boolean getCanEditDuplicateNumbers() {
        return canEditDuplicateNumbers;
    }

    public void setCanEditDuplicateNumbers(Boolean canEditDuplicateNumbers) {
        this.canEditDuplicateNumbers = canEditDuplicateNumbers;
    }

    /**
     * Must follow setCanEditDuplicateNumbers.
     */
    public void deltaCanEditDuplicateNumbers(Boolean originalCanEditDuplicateNumbers) {
        if (!CompareUtil.equals(originalCanEditDuplicateNumbers, canEditDuplicateNumbers)) {
            canEditDuplicateNumbers_is_modified = true;
        }
    }

    /**
     * Raised here or by setModified.
     */
    private boolean canEditDuplicateNumbers_is_modified = false;

    public boolean testCanEditDuplicateNumbersModified() {
        return canEditDuplicateNumbers_is_modified;
    }

    /**
     * Independent of canActivateDeactivateScorecards.
     */
    private Boolean canPublishScorecards;

    public Boolean getCanPublishScorecards() {
        return canPublishScorecards;
    }

    public void setCanPublishScorecards(Boolean canPublishScorecards) {
        this.canPublishScorecards = canPublishScorecards;
    }

    /**
     * With original TRUE and current FALSE the flag is raised.
     */
    public void deltaCanPublishScorecards(Boolean originalCanPublishScorecards) {
        if (!CompareUtil.equals(originalCanPublishScorecards, canPublishScorecards)) {
            canPublishScorecards_is_modified = true;
        }
    }

    /**
     * Read through testCanPublishScorecardsModified.
     */
    private boolean canPublishScorecards_is_modified = false;

    public boolean testCanPublishScorecardsModified() {
        return canPublishScorecards_is_modified;
    }

    /**
     * Nullable Boolean setting.
     */
    private Boolean canActivateDeactivateScorecards;

    public Boolean getCanActivateDeactivateScorecards() {
        return canActivateDeactivateScorecards;
    }

    public void setCanActivateDeactivateScorecards(Boolean canActivateDeactivateScorecards) {
        this.canActivateDeactivateScorecards = canActivateDeactivateScorecards;
    }

    /**
     * Only raises the flag; equality does nothing.
     */
    public void deltaCanActivateDeactivateScorecards(Boolean originalCanActivateDeactivateScorecards) {
        if (!CompareUtil.equals(originalCanActivateDeactivateScorecards, canActivateDeactivateScorecards)) {
            canActivateDeactivateScorecards_is_modified = true;
        }
    }

    /**
     * False until raised.
     */
    private boolean canActivateDeactivateScorecards_is_modified = false;

    public boolean testCanActivateDeactivateScorecardsModified() {
        return canActivateDeactivateScorecards_is_modified;
    }

    /**
     * Kept apart from canViewDatesBaseline.
     */
    private Boolean canEditDatesBaseline;

    public Boolean getCanEditDatesBaseline() {
        return canEditDatesBaseline;
    }

    public void setCanEditDatesBaseline(Boolean canEditDatesBaseline) {
        this.canEditDatesBaseline = canEditDatesBaseline;
    }

    /**
     * E.g. original TRUE, current TRUE: no change is recorded.
     */
    public void deltaCanEditDatesBaseline(Boolean originalCanEditDatesBaseline) {
        if (!CompareUtil.equals(originalCanEditDatesBaseline, canEditDatesBaseline)) {
            canEditDatesBaseline_is_modified = true;
        }
    }

    /**
     * Cleared by resetIsModified.
     */
    private boolean canEditDatesBaseline_is_modified = false;

    public boolean testCanEditDatesBaselineModified() {
        return canEditDatesBaseline_is_modified;
    }

    /**
     * Stored as given.
     */
    private Boolean canReopenTask;

    public Boolean getCanReopenTask() {
        return canReopenTask;
    }

    public void setCanReopenTask(Boolean canReopenTask) {
        this.canReopenTask = canReopenTask;
    }

    /**
     * Call after setCanReopenTask with the pre-edit value.
     */
    public void deltaCanReopenTask(Boolean originalCanReopenTask) {
        if (!CompareUtil.equals(originalCanReopenTask, canReopenTask)) {
            canReopenTask_is_modified = true;
        }
    }

    /**
     * Once true, stays true until reset.
     */
    private boolean canReopenTask_is_modified = false;

    public boolean testCanReopenTaskModified() {
        return canReopenTask_is_modified;
    }

    /**
     * Tracked separately from the plain ExpenseCapital setting above and the Actual one below.
     */
    private Boolean canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate;

    public Boolean getCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate() {
        return canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate;
    }

    public void setCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate(Boolean canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate) {
        this.canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate = canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate;
    }

    /**
     * With original FALSE and current TRUE the flag is raised.
     */
    public void deltaCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate(Boolean originalCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate) {
        if (!CompareUtil.equals(originalCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate, canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate)) {
            canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified = true;
        }
    }

    /**
     * Reported by the matching test method.
     */
    private boolean canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified = false;

    public boolean testCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimateModified() {
        return canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified;
    }

    /**
     * Nullable; independent of the Estimate variant.
     */
    private Boolean canEditBudgetCostRevenueFinancialsExpenseCapitalActual;

    public Boolean getCanEditBudgetCostRevenueFinancialsExpenseCapitalActual() {
        return canEditBudgetCostRevenueFinancialsExpenseCapitalActual;
    }

    public void setCanEditBudgetCostRevenueFinancialsExpenseCapitalActual(Boolean canEditBudgetCostRevenueFinancialsExpenseCapitalActual) {
        this.canEditBudgetCostRevenueFinancialsExpenseCapitalActual = canEditBudgetCostRevenueFinancialsExpenseCapitalActual;
    }

    /**
     * Differences raise the flag; it is never lowered here.
     */
    public void deltaCanEditBudgetCostRevenueFinancialsExpenseCapitalActual(Boolean originalCanEditBudgetCostRevenueFinancialsExpenseCapitalActual) {
        if (!CompareUtil.equals(originalCanEditBudgetCostRevenueFinancialsExpenseCapitalActual, canEditBudgetCostRevenueFinancialsExpenseCapitalActual)) {
            canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified = true;
        }
    }

    /**
     * Cleared in resetIsModified.
     */
    private boolean canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified = false;

    public boolean testCanEditBudgetCostRevenueFinancialsExpenseCapitalActualModified() {
        return canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified;
    }

    /**
     * Tracked separately from the BudgetCostRevenueFinancialsBenefits setting above.
     */
    private Boolean canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate;

    public Boolean getCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate() {
        return canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate;
    }

    public void setCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate(Boolean canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate) {
        this.canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate = canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate;
    }

    /**
     * E.g. original TRUE, setter with FALSE, then this call: the flag is raised.
     */
    public void deltaCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate(Boolean originalCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate) {
        if (!CompareUtil.equals(originalCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate, canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate)) {
            canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified = true;
        }
    }

    /**
     * Raised here or by setModified.
     */
    private boolean canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified = false;

    public boolean testCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimateModified() {
        return canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified;
    }

    /**
     * Nullable Boolean, the last setting in the class.
     */
    private Boolean canEditBudgetCostRevenueFinancialsBenefitCapitalActual;

    public Boolean getCanEditBudgetCostRevenueFinancialsBenefitCapitalActual() {
        return canEditBudgetCostRevenueFinancialsBenefitCapitalActual;
    }

    public void setCanEditBudgetCostRevenueFinancialsBenefitCapitalActual(Boolean canEditBudgetCostRevenueFinancialsBenefitCapitalActual) {
        this.canEditBudgetCostRevenueFinancialsBenefitCapitalActual = canEditBudgetCostRevenueFinancialsBenefitCapitalActual;
    }

    /**
     * Must follow the setter to see the new value.
     */
    public void deltaCanEditBudgetCostRevenueFinancialsBenefitCapitalActual(Boolean originalCanEditBudgetCostRevenueFinancialsBenefitCapitalActual) {
        if (!CompareUtil.equals(originalCanEditBudgetCostRevenueFinancialsBenefitCapitalActual, canEditBudgetCostRevenueFinancialsBenefitCapitalActual)) {
            canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified = true;
        }
    }

    /**
     * Starts false and is cleared by resetIsModified.
     */
    private boolean canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified = false;

    public boolean testCanEditBudgetCostRevenueFinancialsBenefitCapitalActualModified() {
        return canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified;
    }

    /**
     * Clears every change flag this class owns after letting the parent clear its own; values are
     * left as they are, so the getters still return what was set.
     */
    public void resetIsModified() {
        // Runs first so the inherited flags are cleared too; without this call the parent would
        // keep reporting changes after a reset.
        super.resetIsModified();
        // Each line below must match a flag declared above; a flag left out here would keep
        // reporting true across resets.
        canAddRemoveAttributes_is_modified = false;
        canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified = false;
        canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
        canAddRemoveDuplicates_is_modified = false;
        canAddRemoveScorecards_is_modified = false;
        canAssignParticipant_is_modified = false;
        canAssignProfile_is_modified = false;
        canAssignResource_is_modified = false;
        canBaselineUnlimited_is_modified = false;
        canBreakdownScopeElements_is_modified = false;
        canChangeScopeElementsItemTypes_is_modified = false;
        canCheckInAll_is_modified = false;
        canClearBaseline_is_modified = false;
        canCloseElement_is_modified = false;
        canDeleteScopeElements_is_modified = false;
        canEditApprovedBy_is_modified = false;
        canEditApprovedCostBenefits_is_modified = false;
        canEditAttributes_is_modified = false;
        canEditBudgetCostRevenueFinancialsBenefits_is_modified = false;
        canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
        canEditClientName_is_modified = false;
        canEditClosedBy_is_modified = false;
        canEditDatesApproved_is_modified = false;
        canEditDatesProposed_is_modified = false;
        canEditESTStartAndESTFinish_is_modified = false;
        canEditElementSecurity_is_modified = false;
        canEditExternalReference_is_modified = false;
        canEditOrderOfMagnitudeCostBenefits_is_modified = false;
        canEditPriority_is_modified = false;
        canEditProposedBy_is_modified = false;
        canEditQuantificationImpact_is_modified = false;
        canEditRank_is_modified = false;
        canEditResourceProfileCost_is_modified = false;
        canEditResourceProfileRates_is_modified = false;
        canEditAssignedScorecard_is_modified = false;
        canEditSecurityLevel_is_modified = false;
        canEditState_is_modified = false;
        canEditTargetDate_is_modified = false;
        canModifyAssignment_is_modified = false;
        canModifySearchOptions_is_modified = false;
        canRemoveProfile_is_modified = false;
        canRemoveResourceOrParticipant_is_modified = false;
        canRenameScopeElements_is_modified = false;
        canSaveBaselineCrossCharges_is_modified = false;
        // The two SaveBaseline flags are cleared one after the other, each on its own.
        canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified = false;
        canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified = false;
        canSetAsOrCancelDefault_is_modified = false;
        canTransferOrMoveScopeElementsAcrossProjects_is_modified = false;
        canTransferScopeElementsToWBSView_is_modified = false;
        canTransferWBSItemsToScopeManagementView_is_modified = false;
        canViewApprovedBy_is_modified = false;
        canViewApprovedCostBenefits_is_modified = false;
        canViewAssignments_is_modified = false;
        canViewAttributes_is_modified = false;
        canViewBudgetCostRevenueFinancialsBenefits_is_modified = false;
        canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
        canViewBudgetCostRevenueFinancialsTotal_is_modified = false;
        canViewClientName_is_modified = false;
        canViewClosedBy_is_modified = false;
        canViewDatesApproved_is_modified = false;
        canViewDatesBaseline_is_modified = false;
        canViewDuplicateNumber_is_modified = false;
        canViewDuplicates_is_modified = false;
        canViewDurationComplete_is_modified = false;
        canViewESTStartAndESTFinish_is_modified = false;
        canViewElementSecurity_is_modified = false;
        canViewExternalReference_is_modified = false;
        canViewHistory_is_modified = false;
        canViewOrderOfMagnitudeCostBenefits_is_modified = false;
        canViewPriority_is_modified = false;
        canViewProposedBy_is_modified = false;
        canViewQuantificationImpact_is_modified = false;
        canViewRank_is_modified = false;
        canViewReferenceNumber_is_modified = false;
        canViewResourceProfileCost_is_modified = false;
        canViewResourceProfileRates_is_modified = false;
        canViewScheduleInformation_is_modified = false;
        canViewAssignedScorecard_is_modified = false;
        canViewTargetDate_is_modified = false;
        canViewTimeCodes_is_modified = false;
        canAddRemoveTimeCodes_is_modified = false;
        canEditDuplicateNumbers_is_modified = false;
        canPublishScorecards_is_modified = false;
        canActivateDeactivateScorecards_is_modified = false;
        canEditDatesBaseline_is_modified = false;
        canReopenTask_is_modified = false;
        canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified = false;
        canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified = false;
        canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified = false;
        // Last of the flags; a new setting added to the class needs its own line here and another
        // in setModified.
        canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified = false;
    }

    /**
     * Marks as modified every setting that currently holds a value, whatever it held before; null
     * settings keep whatever flag they had, so an earlier delta result on a null field survives.
     */
    public void setModified() {
        // Parent flags are marked first, then this class's, in the same order that resetIsModified
        // uses.
        super.setModified();
        // Null means not set and is skipped, while TRUE and FALSE both mark; e.g. canViewRank
        // FALSE and canEditRank null marks only canViewRank.
        if (canAddRemoveAttributes != null) {
            canAddRemoveAttributes_is_modified = true;
        }
        if (canAddRemoveBudgetCostRevenueFinancialsBenefits != null) {
            canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified = true;
        }
        if (canAddRemoveBudgetCostRevenueFinancialsExpenseCapital != null) {
            canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
        }
        if (canAddRemoveDuplicates != null) {
            canAddRemoveDuplicates_is_modified = true;
        }
        if (canAddRemoveScorecards != null) {
            canAddRemoveScorecards_is_modified = true;
        }
        if (canAssignParticipant != null) {
            canAssignParticipant_is_modified = true;
        }
        if (canAssignProfile != null) {
            canAssignProfile_is_modified = true;
        }
        if (canAssignResource != null) {
            canAssignResource_is_modified = true;
        }
        if (canBaselineUnlimited != null) {
            canBaselineUnlimited_is_modified = true;
        }
        if (canBreakdownScopeElements != null) {
            canBreakdownScopeElements_is_modified = true;
        }
        if (canChangeScopeElementsItemTypes != null) {
            canChangeScopeElementsItemTypes_is_modified = true;
        }
        if (canCheckInAll != null) {
            canCheckInAll_is_modified = true;
        }
        if (canClearBaseline != null) {
            canClearBaseline_is_modified = true;
        }
        if (canCloseElement != null) {
            canCloseElement_is_modified = true;
        }
        if (canDeleteScopeElements != null) {
            canDeleteScopeElements_is_modified = true;
        }
        if (canEditApprovedBy != null) {
            canEditApprovedBy_is_modified = true;
        }
        if (canEditApprovedCostBenefits != null) {
            canEditApprovedCostBenefits_is_modified = true;
        }
        if (canEditAttributes != null) {
            canEditAttributes_is_modified = true;
        }
        if (canEditBudgetCostRevenueFinancialsBenefits != null) {
            canEditBudgetCostRevenueFinancialsBenefits_is_modified = true;
        }
        if (canEditBudgetCostRevenueFinancialsExpenseCapital != null) {
            canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
        }
        if (canEditClientName != null) {
            canEditClientName_is_modified = true;
        }
        if (canEditClosedBy != null) {
            canEditClosedBy_is_modified = true;
        }
        if (canEditDatesApproved != null) {
            canEditDatesApproved_is_modified = true;
        }
        if (canEditDatesProposed != null) {
            canEditDatesProposed_is_modified = true;
        }
        if (canEditESTStartAndESTFinish != null) {
            canEditESTStartAndESTFinish_is_modified = true;
        }
        if (canEditElementSecurity != null) {
            canEditElementSecurity_is_modified = true;
        }
        if (canEditExternalReference != null) {
            canEditExternalReference_is_modified = true;
        }
        if (canEditOrderOfMagnitudeCostBenefits != null) {
            canEditOrderOfMagnitudeCostBenefits_is_modified = true;
        }
        if (canEditPriority != null) {
            canEditPriority_is_modified = true;
        }
        if (canEditProposedBy != null) {
            canEditProposedBy_is_modified = true;
        }
        if (canEditQuantificationImpact != null) {
            canEditQuantificationImpact_is_modified = true;
        }
        if (canEditRank != null) {
            canEditRank_is_modified = true;
        }
        if (canEditResourceProfileCost != null) {
            canEditResourceProfileCost_is_modified = true;
        }
        if (canEditResourceProfileRates != null) {
            canEditResourceProfileRates_is_modified = true;
        }
        if (canEditAssignedScorecard != null) {
            canEditAssignedScorecard_is_modified = true;
        }
        if (canEditSecurityLevel != null) {
            canEditSecurityLevel_is_modified = true;
        }
        if (canEditState != null) {
            canEditState_is_modified = true;
        }
        if (canEditTargetDate != null) {
            canEditTargetDate_is_modified = true;
        }
        if (canModifyAssignment != null) {
            canModifyAssignment_is_modified = true;
        }
        if (canModifySearchOptions != null) {
            canModifySearchOptions_is_modified = true;
        }
        if (canRemoveProfile != null) {
            canRemoveProfile_is_modified = true;
        }
        if (canRemoveResourceOrParticipant != null) {
            canRemoveResourceOrParticipant_is_modified = true;
        }
        if (canRenameScopeElements != null) {
            canRenameScopeElements_is_modified = true;
        }
        if (canSaveBaselineCrossCharges != null) {
            canSaveBaselineCrossCharges_is_modified = true;
        }
        // Checked on the field itself, not on an original, so an unchanged non-null value is
        // marked too.
        if (canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments != null) {
            canSaveBaselineEstDatesWSFinancialsAndAffectedAssignments_is_modified = true;
        }
        if (canSaveBaselineWBSDatesWBSFinancialsAndAssignments != null) {
            canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified = true;
        }
        if (canSetAsOrCancelDefault != null) {
            canSetAsOrCancelDefault_is_modified = true;
        }
        if (canTransferOrMoveScopeElementsAcrossProjects != null) {
            canTransferOrMoveScopeElementsAcrossProjects_is_modified = true;
        }
        if (canTransferScopeElementsToWBSView != null) {
            canTransferScopeElementsToWBSView_is_modified = true;
        }
        if (canTransferWBSItemsToScopeManagementView != null) {
            canTransferWBSItemsToScopeManagementView_is_modified = true;
        }
        if (canViewApprovedBy != null) {
            canViewApprovedBy_is_modified = true;
        }
        if (canViewApprovedCostBenefits != null) {
            canViewApprovedCostBenefits_is_modified = true;
        }
        if (canViewAssignments != null) {
            canViewAssignments_is_modified = true;
        }
        if (canViewAttributes != null) {
            canViewAttributes_is_modified = true;
        }
        if (canViewBudgetCostRevenueFinancialsBenefits != null) {
            canViewBudgetCostRevenueFinancialsBenefits_is_modified = true;
        }
        if (canViewBudgetCostRevenueFinancialsExpenseCapital != null) {
            canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
        }
        if (canViewBudgetCostRevenueFinancialsTotal != null) {
            canViewBudgetCostRevenueFinancialsTotal_is_modified = true;
        }
        if (canViewClientName != null) {
            canViewClientName_is_modified = true;
        }
        if (canViewClosedBy != null) {
            canViewClosedBy_is_modified = true;
        }
        if (canViewDatesApproved != null) {
            canViewDatesApproved_is_modified = true;
        }
        if (canViewDatesBaseline != null) {
            canViewDatesBaseline_is_modified = true;
        }
        if (canViewDuplicateNumber != null) {
            canViewDuplicateNumber_is_modified = true;
        }
        if (canViewDuplicates != null) {
            canViewDuplicates_is_modified = true;
        }
        if (canViewDurationComplete != null) {
            canViewDurationComplete_is_modified = true;
        }
        if (canViewESTStartAndESTFinish != null) {
            canViewESTStartAndESTFinish_is_modified = true;
        }
        if (canViewElementSecurity != null) {
            canViewElementSecurity_is_modified = true;
        }
        if (canViewExternalReference != null) {
            canViewExternalReference_is_modified = true;
        }
        if (canViewHistory != null) {
            canViewHistory_is_modified = true;
        }
        if (canViewOrderOfMagnitudeCostBenefits != null) {
            canViewOrderOfMagnitudeCostBenefits_is_modified = true;
        }
        if (canViewPriority != null) {
            canViewPriority_is_modified = true;
        }
        if (canViewProposedBy != null) {
            canViewProposedBy_is_modified = true;
        }
        if (canViewQuantificationImpact != null) {
            canViewQuantificationImpact_is_modified = true;
        }
        // E.g. canViewRank holding TRUE since construction is marked here even though no setter
        // call changed it afterwards.
        if (canViewRank != null) {
            canViewRank_is_modified = true;
        }
        if (canViewReferenceNumber != null) {
            canViewReferenceNumber_is_modified = true;
        }
        if (canViewResourceProfileCost != null) {
            canViewResourceProfileCost_is_modified = true;
        }
        if (canViewResourceProfileRates != null) {
            canViewResourceProfileRates_is_modified = true;
        }
        if (canViewScheduleInformation != null) {
            canViewScheduleInformation_is_modified = true;
        }
        if (canViewAssignedScorecard != null) {
            canViewAssignedScorecard_is_modified = true;
        }
        if (canViewTargetDate != null) {
            canViewTargetDate_is_modified = true;
        }
        if (canViewTimeCodes != null) {
            canViewTimeCodes_is_modified = true;
        }
        if (canAddRemoveTimeCodes != null) {
            canAddRemoveTimeCodes_is_modified = true;
        }
        if (canEditDuplicateNumbers != null) {
            canEditDuplicateNumbers_is_modified = true;
        }
        if (canPublishScorecards != null) {
            canPublishScorecards_is_modified = true;
        }
        if (canActivateDeactivateScorecards != null) {
            canActivateDeactivateScorecards_is_modified = true;
        }
        if (canEditDatesBaseline != null) {
            canEditDatesBaseline_is_modified = true;
        }
        if (canReopenTask != null) {
            canReopenTask_is_modified = true;
        }
        if (canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate != null) {
            canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified = true;
        }
        if (canEditBudgetCostRevenueFinancialsExpenseCapitalActual != null) {
            canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified = true;
        }
        if (canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate != null) {
            canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified = true;
        }
        // The last check; no original value is consulted here, unlike the delta methods, so an
        // unchanged but non-null value is still marked.
        if (canEditBudgetCostRevenueFinancialsBenefitCapitalActual != null) {
            canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified = true;
        }
    }

}
