/*
 * Holds the permission settings of one project security role and records, for each field, whether
 * it counts as modified. The settings are nullable Boolean fields, two Boolean arrays and a
 * ProjectSecurityRoleType. Setters only store a value. A caller reports an edit by passing the
 * field's previous value to the matching delta method, which raises a private flag when
 * CompareUtil.equals finds the old and current values unequal. The testXxxModified methods read
 * those flags. resetIsModified lowers them all after the superclass's own reset, and setModified
 * raises the flag of each field that currently holds a non-null value; outside resetIsModified a
 * flag only moves from false to true.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.ProjectSecurityRoleType;

/**
 * Inherits from AbstractDeliverableSecurityRole, and the resetIsModified and setModified methods
 * at the end call the superclass versions first, so inherited tracking changes in step with the
 * flags declared here. Each setting follows the same pattern: a field, a getter, a setter, a delta
 * method, a private flag and a flag query.
 */
public class ProjectSecurityRole extends AbstractDeliverableSecurityRole {
    /** 
     * can add/remove default scorecards 
     */
    private Boolean canAddRemoveDefaultScorecards;
    public Boolean getCanAddRemoveDefaultScorecards() {
        return canAddRemoveDefaultScorecards;
    }
    /**
     * Stores the value without touching canAddRemoveDefaultScorecards_is_modified. The change only
     * shows in testCanAddRemoveDefaultScorecardsModified once deltaCanAddRemoveDefaultScorecards
     * is called with the value held before this setter ran.
     */
    public void setCanAddRemoveDefaultScorecards(Boolean value) {
        this.canAddRemoveDefaultScorecards = value;
    }
    /**
     * Compares the caller's previous value with the current field, so it must run after the
     * setter; if it runs first, the argument and the field hold the same object and nothing is
     * flagged. Example: field TRUE, setCanAddRemoveDefaultScorecards(FALSE), then delta(TRUE); if
     * CompareUtil.equals finds TRUE and FALSE unequal, the flag turns true.
     */
    public void deltaCanAddRemoveDefaultScorecards(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canAddRemoveDefaultScorecards)) {
            canAddRemoveDefaultScorecards_is_modified = true;
        }
    }
    /**
     * False for each new instance. The delta method and setModified are the only code here that
     * raises it, and resetIsModified is the only code that lowers it.
     */
    private boolean canAddRemoveDefaultScorecards_is_modified = false;

    /** 
     * can add/remove discount rate 
     */
    private Boolean canAddRemoveDiscountRate;
    public boolean testCanAddRemoveDefaultScorecardsModified() {
        return canAddRemoveDefaultScorecards_is_modified;
    }
    public Boolean getCanAddRemoveDiscountRate() {
        return canAddRemoveDiscountRate;
    }
    /**
     * Independent of canEditDiscountRate and canViewDiscountRate; setting this one stores nothing
     * in them and raises none of their flags.
     */
    public void setCanAddRemoveDiscountRate(Boolean value) {
        this.canAddRemoveDiscountRate = value;
    }
    /**
     * The flag is one-way. Setting FALSE and later restoring TRUE, with a delta call after each
     * step, leaves it true although the value ended where it began, because no line here sets it
     * back to false.
     */
    public void deltaCanAddRemoveDiscountRate(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canAddRemoveDiscountRate)) {
            canAddRemoveDiscountRate_is_modified = true;
        }
    }
    private boolean canAddRemoveDiscountRate_is_modified = false;

    /** 
     * can add/remove Project scorecard 
     */
    private Boolean canAddRemoveProjectScorecard;
    /**
     * Answers only for this field; flags kept by AbstractDeliverableSecurityRole are not
     * consulted.
     */
    public boolean testCanAddRemoveDiscountRateModified() {
        return canAddRemoveDiscountRate_is_modified;
    }
    /**
     * Returns the stored Boolean, which is null until a value is set. Auto-unboxing a null result
     * into a boolean throws NullPointerException, so callers need a null check first.
     */
    public Boolean getCanAddRemoveProjectScorecard() {
        return canAddRemoveProjectScorecard;
    }
    public void setCanAddRemoveProjectScorecard(Boolean value) {
        this.canAddRemoveProjectScorecard = value;
    }
    /**
     * A call whose argument equals the current value skips the body and leaves the flag as it was.
     * A flag already raised therefore stays true, and repeating the call changes nothing.
     */
    public void deltaCanAddRemoveProjectScorecard(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canAddRemoveProjectScorecard)) {
            canAddRemoveProjectScorecard_is_modified = true;
        }
    }
    private boolean canAddRemoveProjectScorecard_is_modified = false;

    /** 
     * can assign or affect profile to a project 
     */
    private Boolean canAssignOrAffectProfileToProject;
    public boolean testCanAddRemoveProjectScorecardModified() {
        return canAddRemoveProjectScorecard_is_modified;
    }
    public Boolean getCanAssignOrAffectProfileToProject() {
        return canAssignOrAffectProfileToProject;
    }
    public void setCanAssignOrAffectProfileToProject(Boolean value) {
        this.canAssignOrAffectProfileToProject = value;
    }
    /**
     * A full edit runs in this order: old = getCanAssignOrAffectProfileToProject(), then
     * setCanAssignOrAffectProfileToProject(newValue), then
     * deltaCanAssignOrAffectProfileToProject(old). Swapping the last two steps compares old with
     * itself, and the change is never flagged.
     */
    public void deltaCanAssignOrAffectProfileToProject(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canAssignOrAffectProfileToProject)) {
            canAssignOrAffectProfileToProject_is_modified = true;
        }
    }
    /**
     * Declared after the methods that use it, but Java still runs this initializer during
     * construction, so the flag reads false before any of those methods can be called.
     */
    private boolean canAssignOrAffectProfileToProject_is_modified = false;

    /** 
     * can assign or affect resource to a Project with effort 
     */
    private Boolean canAssignOrAffectResourceToProjectWithEffort;
    public boolean testCanAssignOrAffectProfileToProjectModified() {
        return canAssignOrAffectProfileToProject_is_modified;
    }
    public Boolean getCanAssignOrAffectResourceToProjectWithEffort() {
        return canAssignOrAffectResourceToProjectWithEffort;
    }
    /**
     * Null is stored as readily as TRUE or FALSE. setModified skips a null here, so the delta
     * method is the only route by which this field becomes flagged while it is null.
     */
    public void setCanAssignOrAffectResourceToProjectWithEffort(Boolean value) {
        this.canAssignOrAffectResourceToProjectWithEffort = value;
    }
    public void deltaCanAssignOrAffectResourceToProjectWithEffort(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canAssignOrAffectResourceToProjectWithEffort)) {
            canAssignOrAffectResourceToProjectWithEffort_is_modified = true;
        }
    }
    private boolean canAssignOrAffectResourceToProjectWithEffort_is_modified = false;

    /** 
     * can admin attributes - create local attributes 
     */
    private Boolean canAttributesCreateLocalAttributes;
    /**
     * Stays true from the first detected difference until the next resetIsModified, however many
     * later edits bring the value back.
     */
    public boolean testCanAssignOrAffectResourceToProjectWithEffortModified() {
        return canAssignOrAffectResourceToProjectWithEffort_is_modified;
    }
    public Boolean getCanAttributesCreateLocalAttributes() {
        return canAttributesCreateLocalAttributes;
    }
    public void setCanAttributesCreateLocalAttributes(Boolean value) {
        this.canAttributesCreateLocalAttributes = value;
    }
    /**
     * The decision goes through CompareUtil.equals rather than ==, so two separate Boolean objects
     * that it judges equal do not raise the flag. How null arguments are treated is left entirely
     * to that utility.
     */
    public void deltaCanAttributesCreateLocalAttributes(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canAttributesCreateLocalAttributes)) {
            canAttributesCreateLocalAttributes_is_modified = true;
        }
    }
    private boolean canAttributesCreateLocalAttributes_is_modified = false;

    /** 
     * can copy calculated results from project plan to schedule of attached resources 
     */
    private Boolean canCopyCalculatedResults;
    /**
     * Reading the flag does not clear it; detecting the next change needs a resetIsModified call
     * in between.
     */
    public boolean testCanAttributesCreateLocalAttributesModified() {
        return canAttributesCreateLocalAttributes_is_modified;
    }
    public Boolean getCanCopyCalculatedResults() {
        return canCopyCalculatedResults;
    }
    /**
     * Overwrites the old value with no record of it. A caller that wants the change reported must
     * read getCanCopyCalculatedResults before calling this and hand that value to
     * deltaCanCopyCalculatedResults.
     */
    public void setCanCopyCalculatedResults(Boolean value) {
        this.canCopyCalculatedResults = value;
    }
    /**
     * Worked case: field FALSE and FALSE passed in. CompareUtil.equals sees matching values, the
     * body is skipped, and the flag keeps whatever it held before the call.
     */
    public void deltaCanCopyCalculatedResults(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canCopyCalculatedResults)) {
            canCopyCalculatedResults_is_modified = true;
        }
    }
    private boolean canCopyCalculatedResults_is_modified = false;

    /** 
     * can copy calculated results from project plan to schedule of attached resources with resource affected dates violation 
     */
    private Boolean canCopyCalculatedResultsWithResourceAffectedDatesViolation;
    public boolean testCanCopyCalculatedResultsModified() {
        return canCopyCalculatedResults_is_modified;
    }
    public Boolean getCanCopyCalculatedResultsWithResourceAffectedDatesViolation() {
        return canCopyCalculatedResultsWithResourceAffectedDatesViolation;
    }
    public void setCanCopyCalculatedResultsWithResourceAffectedDatesViolation(Boolean value) {
        this.canCopyCalculatedResultsWithResourceAffectedDatesViolation = value;
    }
    /**
     * Tracked apart from canCopyCalculatedResults. Editing one of the two and calling its delta
     * method raises only that one's flag, even though both describe copying calculated results.
     */
    public void deltaCanCopyCalculatedResultsWithResourceAffectedDatesViolation(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canCopyCalculatedResultsWithResourceAffectedDatesViolation)) {
            canCopyCalculatedResultsWithResourceAffectedDatesViolation_is_modified = true;
        }
    }
    /**
     * Cleared only as part of resetIsModified, which lowers every flag at once; there is no
     * per-field reset.
     */
    private boolean canCopyCalculatedResultsWithResourceAffectedDatesViolation_is_modified = false;

    /** 
     * can copy dates and schedules from committed plan to projects and engagements of attached Resources or OnDemandRoles 
     */
    private Boolean canCopyDatesAndSchedulesCommitAffectedResources;
    public boolean testCanCopyCalculatedResultsWithResourceAffectedDatesViolationModified() {
        return canCopyCalculatedResultsWithResourceAffectedDatesViolation_is_modified;
    }
    /**
     * No default is supplied, so a freshly constructed role returns null here until the setter
     * runs.
     */
    public Boolean getCanCopyDatesAndSchedulesCommitAffectedResources() {
        return canCopyDatesAndSchedulesCommitAffectedResources;
    }
    public void setCanCopyDatesAndSchedulesCommitAffectedResources(Boolean value) {
        this.canCopyDatesAndSchedulesCommitAffectedResources = value;
    }
    /**
     * The argument must be the value from before the latest setter call. Passing the new value
     * instead makes the comparison see no difference, and the edit goes unrecorded.
     */
    public void deltaCanCopyDatesAndSchedulesCommitAffectedResources(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canCopyDatesAndSchedulesCommitAffectedResources)) {
            canCopyDatesAndSchedulesCommitAffectedResources_is_modified = true;
        }
    }
    private boolean canCopyDatesAndSchedulesCommitAffectedResources_is_modified = false;

    /** 
     * can create calendar exceptions 
     */
    private Boolean canCreateCalendarExceptions;
    public boolean testCanCopyDatesAndSchedulesCommitAffectedResourcesModified() {
        return canCopyDatesAndSchedulesCommitAffectedResources_is_modified;
    }
    public Boolean getCanCreateCalendarExceptions() {
        return canCreateCalendarExceptions;
    }
    public void setCanCreateCalendarExceptions(Boolean value) {
        this.canCreateCalendarExceptions = value;
    }
    /**
     * Example: field null, setCanCreateCalendarExceptions(TRUE), then delta(null). If
     * CompareUtil.equals finds null and TRUE unequal, the flag becomes true; this is how a first
     * value on an empty field gets reported.
     */
    public void deltaCanCreateCalendarExceptions(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canCreateCalendarExceptions)) {
            canCreateCalendarExceptions_is_modified = true;
        }
    }
    private boolean canCreateCalendarExceptions_is_modified = false;

    /** 
     * Can Edit "Aggregate sub-element worksheet estimates to element" settings 
     */
    private Boolean canEditAggregateSubElementWorksheetEstimatesToElementSettings;
    /**
     * Reads the same flag that setModified raises for a non-null field, so right after setModified
     * this returns true whenever a TRUE or FALSE is stored.
     */
    public boolean testCanCreateCalendarExceptionsModified() {
        return canCreateCalendarExceptions_is_modified;
    }
    public Boolean getCanEditAggregateSubElementWorksheetEstimatesToElementSettings() {
        return canEditAggregateSubElementWorksheetEstimatesToElementSettings;
    }
    /**
     * A plain assignment with no checks; null, TRUE and FALSE are all kept exactly as passed.
     */
    public void setCanEditAggregateSubElementWorksheetEstimatesToElementSettings(Boolean value) {
        this.canEditAggregateSubElementWorksheetEstimatesToElementSettings = value;
    }
    /**
     * Only this flag can change here.
     * canViewAggregateSubElementWorksheetEstimatesToElementSettings has its own delta method and
     * flag, and neither call touches the other.
     */
    public void deltaCanEditAggregateSubElementWorksheetEstimatesToElementSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditAggregateSubElementWorksheetEstimatesToElementSettings)) {
            canEditAggregateSubElementWorksheetEstimatesToElementSettings_is_modified = true;
        }
    }
    private boolean canEditAggregateSubElementWorksheetEstimatesToElementSettings_is_modified = false;

    /** 
     * can edit assignment type 
     */
    private Boolean canEditAssignmentType;
    public boolean testCanEditAggregateSubElementWorksheetEstimatesToElementSettingsModified() {
        return canEditAggregateSubElementWorksheetEstimatesToElementSettings_is_modified;
    }
    public Boolean getCanEditAssignmentType() {
        return canEditAssignmentType;
    }
    public void setCanEditAssignmentType(Boolean value) {
        this.canEditAssignmentType = value;
    }
    /**
     * Once a difference has been seen, later calls can only leave the flag true. Between two
     * resets it therefore records whether any edit happened, not how many.
     */
    public void deltaCanEditAssignmentType(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditAssignmentType)) {
            canEditAssignmentType_is_modified = true;
        }
    }
    private boolean canEditAssignmentType_is_modified = false;

    /** 
     * can edit budget, cost, revenue financials timephasing 
     */
    private Boolean canEditBudgetCostRevenueFinancialsTimePhasing;
    /**
     * Returns the primitive flag, which is never null, unlike getCanEditAssignmentType, whose
     * Boolean can be.
     */
    public boolean testCanEditAssignmentTypeModified() {
        return canEditAssignmentType_is_modified;
    }
    public Boolean getCanEditBudgetCostRevenueFinancialsTimePhasing() {
        return canEditBudgetCostRevenueFinancialsTimePhasing;
    }
    /**
     * Setting the same value twice leaves the field unchanged, and because setters never touch
     * flags, no flag moves either.
     */
    public void setCanEditBudgetCostRevenueFinancialsTimePhasing(Boolean value) {
        this.canEditBudgetCostRevenueFinancialsTimePhasing = value;
    }
    /**
     * Adding a new permission to this class takes the same five members plus one line in
     * resetIsModified and one in setModified. A field left out of either would keep a stale flag
     * after resets or be missed when setModified runs.
     */
    public void deltaCanEditBudgetCostRevenueFinancialsTimePhasing(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditBudgetCostRevenueFinancialsTimePhasing)) {
            canEditBudgetCostRevenueFinancialsTimePhasing_is_modified = true;
        }
    }
    private boolean canEditBudgetCostRevenueFinancialsTimePhasing_is_modified = false;

    /** 
     * can edit configuration 
     */
    private Boolean canEditConfiguration;
    public boolean testCanEditBudgetCostRevenueFinancialsTimePhasingModified() {
        return canEditBudgetCostRevenueFinancialsTimePhasing_is_modified;
    }
    public Boolean getCanEditConfiguration() {
        return canEditConfiguration;
    }
    public void setCanEditConfiguration(Boolean value) {
        this.canEditConfiguration = value;
    }
    /**
     * Worked case: field TRUE, setCanEditConfiguration(TRUE), delta(TRUE). The values match, the
     * flag is not raised, and testCanEditConfigurationModified keeps returning its previous
     * answer.
     */
    public void deltaCanEditConfiguration(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditConfiguration)) {
            canEditConfiguration_is_modified = true;
        }
    }
    /**
     * The flag belongs to this field alone; canViewConfiguration has its own, and this class sets
     * no rule between the edit and view settings.
     */
    private boolean canEditConfiguration_is_modified = false;

    /** 
     * Can Edit Cross Charges for Non-committed From Project to Non-committed To Project 
     */
    private Boolean canEditCrossChargeFormulaSettings;
    public boolean testCanEditConfigurationModified() {
        return canEditConfiguration_is_modified;
    }
    public Boolean getCanEditCrossChargeFormulaSettings() {
        return canEditCrossChargeFormulaSettings;
    }
    /**
     * Stores the permission only; nothing here acts on cross charges, it just keeps the value for
     * whoever reads getCanEditCrossChargeFormulaSettings.
     */
    public void setCanEditCrossChargeFormulaSettings(Boolean value) {
        this.canEditCrossChargeFormulaSettings = value;
    }
    /**
     * Raises the flag but never returns whether it did; call
     * testCanEditCrossChargeFormulaSettingsModified afterwards to learn the outcome.
     */
    public void deltaCanEditCrossChargeFormulaSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditCrossChargeFormulaSettings)) {
            canEditCrossChargeFormulaSettings_is_modified = true;
        }
    }
    private boolean canEditCrossChargeFormulaSettings_is_modified = false;

    /** 
     * can edit default task type 
     */
    private Boolean canEditDefaultTaskType;
    public boolean testCanEditCrossChargeFormulaSettingsModified() {
        return canEditCrossChargeFormulaSettings_is_modified;
    }
    public Boolean getCanEditDefaultTaskType() {
        return canEditDefaultTaskType;
    }
    public void setCanEditDefaultTaskType(Boolean value) {
        this.canEditDefaultTaskType = value;
    }
    /**
     * Side effects are limited to canEditDefaultTaskType_is_modified. The stored value is read,
     * not changed, so the delta call can be repeated without altering what
     * getCanEditDefaultTaskType returns.
     */
    public void deltaCanEditDefaultTaskType(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditDefaultTaskType)) {
            canEditDefaultTaskType_is_modified = true;
        }
    }
    private boolean canEditDefaultTaskType_is_modified = false;

    /** 
     * can edit discount rate 
     */
    private Boolean canEditDiscountRate;
    /**
     * False until a delta call finds a difference, or until setModified runs while a non-null
     * value is stored.
     */
    public boolean testCanEditDefaultTaskTypeModified() {
        return canEditDefaultTaskType_is_modified;
    }
    /**
     * Three states are possible: TRUE, FALSE, and null for a setting never given. The getter
     * returns whichever was last set and does not turn null into FALSE.
     */
    public Boolean getCanEditDiscountRate() {
        return canEditDiscountRate;
    }
    public void setCanEditDiscountRate(Boolean value) {
        this.canEditDiscountRate = value;
    }
    /**
     * Example: field FALSE, setCanEditDiscountRate(TRUE), delta(FALSE). If CompareUtil.equals
     * finds FALSE and TRUE unequal, canEditDiscountRate_is_modified turns true, while the flags
     * for canAddRemoveDiscountRate and canViewDiscountRate stay as they were.
     */
    public void deltaCanEditDiscountRate(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditDiscountRate)) {
            canEditDiscountRate_is_modified = true;
        }
    }
    private boolean canEditDiscountRate_is_modified = false;

    /** 
     * can edit Do/Ev Calculation Settings 
     */
    private Boolean canEditDoEvCalculationSettings;
    public boolean testCanEditDiscountRateModified() {
        return canEditDiscountRate_is_modified;
    }
    public Boolean getCanEditDoEvCalculationSettings() {
        return canEditDoEvCalculationSettings;
    }
    public void setCanEditDoEvCalculationSettings(Boolean value) {
        this.canEditDoEvCalculationSettings = value;
    }
    /**
     * The comparison reads the field at call time. If another setter call slips in between the
     * setter and this delta, the previous value passed in is compared with that later value
     * instead.
     */
    public void deltaCanEditDoEvCalculationSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditDoEvCalculationSettings)) {
            canEditDoEvCalculationSettings_is_modified = true;
        }
    }
    /**
     * Private like every flag here; outside this class it is reached only through
     * testCanEditDoEvCalculationSettingsModified, resetIsModified and setModified.
     */
    private boolean canEditDoEvCalculationSettings_is_modified = false;

    /** 
     * Can Edit Document Settings 
     */
    private Boolean canEditDocumentSettings;
    public boolean testCanEditDoEvCalculationSettingsModified() {
        return canEditDoEvCalculationSettings_is_modified;
    }
    public Boolean getCanEditDocumentSettings() {
        return canEditDocumentSettings;
    }
    /**
     * Does not compare the new value with the old, so a setter call alone can never be detected
     * later; only the delta call leaves a trace.
     */
    public void setCanEditDocumentSettings(Boolean value) {
        this.canEditDocumentSettings = value;
    }
    /**
     * Passing null as the old value while the field also holds null leaves the outcome to
     * CompareUtil.equals; this class adds no null handling of its own.
     */
    public void deltaCanEditDocumentSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditDocumentSettings)) {
            canEditDocumentSettings_is_modified = true;
        }
    }
    private boolean canEditDocumentSettings_is_modified = false;

    /** 
     * can edit financial totals 
     */
    private Boolean canEditFinancialTotalsSettingConfiguration;
    public boolean testCanEditDocumentSettingsModified() {
        return canEditDocumentSettings_is_modified;
    }
    public Boolean getCanEditFinancialTotalsSettingConfiguration() {
        return canEditFinancialTotalsSettingConfiguration;
    }
    /**
     * Stores the value for the financial totals permission; edits are reported only through
     * deltaCanEditFinancialTotalsSettingConfiguration, never by this method.
     */
    public void setCanEditFinancialTotalsSettingConfiguration(Boolean value) {
        this.canEditFinancialTotalsSettingConfiguration = value;
    }
    /**
     * Worked case: field TRUE, setCanEditFinancialTotalsSettingConfiguration(null), delta(TRUE).
     * If CompareUtil.equals finds TRUE and null unequal, the flag turns true. A later setModified
     * would skip this null field, but the flag already raised remains.
     */
    public void deltaCanEditFinancialTotalsSettingConfiguration(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditFinancialTotalsSettingConfiguration)) {
            canEditFinancialTotalsSettingConfiguration_is_modified = true;
        }
    }
    private boolean canEditFinancialTotalsSettingConfiguration_is_modified = false;

    /** 
     * can edit Include Project-Level Assignments in Financials settings 
     */
    private Boolean canEditIncludeProjectLevelAssignmentsInFinancialsSettings;
    public boolean testCanEditFinancialTotalsSettingConfigurationModified() {
        return canEditFinancialTotalsSettingConfiguration_is_modified;
    }
    public Boolean getCanEditIncludeProjectLevelAssignmentsInFinancialsSettings() {
        return canEditIncludeProjectLevelAssignmentsInFinancialsSettings;
    }
    public void setCanEditIncludeProjectLevelAssignmentsInFinancialsSettings(Boolean value) {
        this.canEditIncludeProjectLevelAssignmentsInFinancialsSettings = value;
    }
    /**
     * Shares nothing with canViewIncludeProjectLevelAssignmentsInFinancialsSettings; each of the
     * two has its own value, delta method and flag.
     */
    public void deltaCanEditIncludeProjectLevelAssignmentsInFinancialsSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditIncludeProjectLevelAssignmentsInFinancialsSettings)) {
            canEditIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified = true;
        }
    }
    private boolean canEditIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified = false;

    /** 
     * can edit benefits business case 
     */
    private Boolean canEditOrderOfMagnitudeCostBenefits;
    /**
     * Returns the flag only. To find the new value use
     * getCanEditIncludeProjectLevelAssignmentsInFinancialsSettings, since the flag says that a
     * change happened, not what it was.
     */
    public boolean testCanEditIncludeProjectLevelAssignmentsInFinancialsSettingsModified() {
        return canEditIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified;
    }
    public Boolean getCanEditOrderOfMagnitudeCostBenefits() {
        return canEditOrderOfMagnitudeCostBenefits;
    }
    /**
     * Keeps the Boolean reference as given. Boolean is immutable, so nothing the caller later does
     * with its own variable can alter what is stored.
     */
    public void setCanEditOrderOfMagnitudeCostBenefits(Boolean value) {
        this.canEditOrderOfMagnitudeCostBenefits = value;
    }
    /**
     * Reports any difference found, including a change back to a value held before an earlier
     * reset, because only the old value passed in and the current value are compared.
     */
    public void deltaCanEditOrderOfMagnitudeCostBenefits(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditOrderOfMagnitudeCostBenefits)) {
            canEditOrderOfMagnitudeCostBenefits_is_modified = true;
        }
    }
    private boolean canEditOrderOfMagnitudeCostBenefits_is_modified = false;

    /** 
     * field level permissions for editing of Project RTF's 
     */
    private Boolean[] canEditProjectRTFs;
    public boolean testCanEditOrderOfMagnitudeCostBenefitsModified() {
        return canEditOrderOfMagnitudeCostBenefits_is_modified;
    }
    /**
     * Returns the stored array itself, not a copy. Writing an element through the result changes
     * this role's setting while canEditProjectRTFs_is_modified stays as it was.
     */
    public Boolean[] getCanEditProjectRTFs() {
        return canEditProjectRTFs;
    }
    /**
     * Keeps the caller's array. Element writes the caller makes to that array later show through
     * getCanEditProjectRTFs and are not seen by any flag.
     */
    public void setCanEditProjectRTFs(Boolean[] value) {
        this.canEditProjectRTFs = value;
    }
    /**
     * The old array is compared with the current one through CompareUtil.equals, so whether
     * elements or references are compared is decided there. Passing the very array that is now
     * stored, after editing it in place, compares an object with itself.
     */
    public void deltaCanEditProjectRTFs(Boolean[] oldValue) {
        if (!CompareUtil.equals(oldValue, canEditProjectRTFs)) {
            canEditProjectRTFs_is_modified = true;
        }
    }
    /**
     * One flag covers the whole array, with no per-element tracking, so a change at any position
     * can only be reported as a change to canEditProjectRTFs as a whole.
     */
    private boolean canEditProjectRTFs_is_modified = false;

    /** 
     * can edit Project scorecard values 
     */
    private Boolean canEditProjectScorecard;
    public boolean testCanEditProjectRTFsModified() {
        return canEditProjectRTFs_is_modified;
    }
    public Boolean getCanEditProjectScorecard() {
        return canEditProjectScorecard;
    }
    /**
     * Stored separately from canViewProjectScorecard and canAddRemoveProjectScorecard; this class
     * does not require one when another is set.
     */
    public void setCanEditProjectScorecard(Boolean value) {
        this.canEditProjectScorecard = value;
    }
    /**
     * Example: field null, setCanEditProjectScorecard(FALSE), delta(null). If CompareUtil.equals
     * finds null and FALSE unequal, the flag rises, because the flag records a difference, not a
     * particular value.
     */
    public void deltaCanEditProjectScorecard(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditProjectScorecard)) {
            canEditProjectScorecard_is_modified = true;
        }
    }
    private boolean canEditProjectScorecard_is_modified = false;

    /** 
     * can edit Pursuit 
     */
    private Boolean canEditPursuit;
    public boolean testCanEditProjectScorecardModified() {
        return canEditProjectScorecard_is_modified;
    }
    public Boolean getCanEditPursuit() {
        return canEditPursuit;
    }
    public void setCanEditPursuit(Boolean value) {
        this.canEditPursuit = value;
    }
    /**
     * Calls for other fields never reach this flag; deltaCanViewPursuit, for instance, updates
     * only canViewPursuit_is_modified.
     */
    public void deltaCanEditPursuit(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditPursuit)) {
            canEditPursuit_is_modified = true;
        }
    }
    private boolean canEditPursuit_is_modified = false;

    /** 
     * can edit reference number 
     */
    private Boolean canEditReferenceNumber;
    /**
     * Can return true while getCanEditPursuit returns null, when an earlier delta call saw the
     * value change to null.
     */
    public boolean testCanEditPursuitModified() {
        return canEditPursuit_is_modified;
    }
    public Boolean getCanEditReferenceNumber() {
        return canEditReferenceNumber;
    }
    /**
     * Accepts the value as is; this class applies no range or combination rule, such as requiring
     * canViewReferenceNumber when this is TRUE.
     */
    public void setCanEditReferenceNumber(Boolean value) {
        this.canEditReferenceNumber = value;
    }
    /**
     * The body does nothing when CompareUtil.equals reports the values equal. There is no else
     * branch, which is what keeps the flag from being lowered here.
     */
    public void deltaCanEditReferenceNumber(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditReferenceNumber)) {
            canEditReferenceNumber_is_modified = true;
        }
    }
    private boolean canEditReferenceNumber_is_modified = false;

    /** 
     * can edit state notification 
     */
    private Boolean canEditStateNotification;
    public boolean testCanEditReferenceNumberModified() {
        return canEditReferenceNumber_is_modified;
    }
    public Boolean getCanEditStateNotification() {
        return canEditStateNotification;
    }
    public void setCanEditStateNotification(Boolean value) {
        this.canEditStateNotification = value;
    }
    /**
     * Example: two edits, TRUE to FALSE and then FALSE to TRUE, each followed by its delta call,
     * leave the flag true and the value TRUE. The flag then reports a change although the final
     * value matches the starting one.
     */
    public void deltaCanEditStateNotification(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditStateNotification)) {
            canEditStateNotification_is_modified = true;
        }
    }
    private boolean canEditStateNotification_is_modified = false;

    /** 
     * can perform timesheet approval 
     */
    private Boolean canEditTimesheetApproval;
    public boolean testCanEditStateNotificationModified() {
        return canEditStateNotification_is_modified;
    }
    /**
     * Null means the setting was never given; callers reading it as a permission must choose their
     * own treatment of null, since none is applied here.
     */
    public Boolean getCanEditTimesheetApproval() {
        return canEditTimesheetApproval;
    }
    public void setCanEditTimesheetApproval(Boolean value) {
        this.canEditTimesheetApproval = value;
    }
    /**
     * The old value arrives as a parameter rather than being kept inside the object, so the caller
     * is responsible for remembering it across the setter call.
     */
    public void deltaCanEditTimesheetApproval(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditTimesheetApproval)) {
            canEditTimesheetApproval_is_modified = true;
        }
    }
    private boolean canEditTimesheetApproval_is_modified = false;

    /** 
     * can edit URLs Settings 
     */
    private Boolean canEditUrlsSettings;
    public boolean testCanEditTimesheetApprovalModified() {
        return canEditTimesheetApproval_is_modified;
    }
    public Boolean getCanEditUrlsSettings() {
        return canEditUrlsSettings;
    }
    /**
     * Independent of canViewUrls and canViewUrlsSettings; each of those has its own setter, delta
     * method and flag.
     */
    public void setCanEditUrlsSettings(Boolean value) {
        this.canEditUrlsSettings = value;
    }
    /**
     * Worked case: field FALSE, setCanEditUrlsSettings(FALSE), delta(FALSE); equal values, no flag
     * change. Only a difference between the argument and the field can raise it.
     */
    public void deltaCanEditUrlsSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditUrlsSettings)) {
            canEditUrlsSettings_is_modified = true;
        }
    }
    private boolean canEditUrlsSettings_is_modified = false;

    /** 
     * can do import and/or export 
     */
    private Boolean canImportExport;
    public boolean testCanEditUrlsSettingsModified() {
        return canEditUrlsSettings_is_modified;
    }
    public Boolean getCanImportExport() {
        return canImportExport;
    }
    /**
     * Separate from canImportFromExcel and canExportToCSV further down; setting this one neither
     * sets nor flags those.
     */
    public void setCanImportExport(Boolean value) {
        this.canImportExport = value;
    }
    /**
     * Does nothing when the setting is unchanged, so it can be called after every setter call
     * without condition. Only real differences, as judged by CompareUtil.equals, are recorded.
     */
    public void deltaCanImportExport(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canImportExport)) {
            canImportExport_is_modified = true;
        }
    }
    private boolean canImportExport_is_modified = false;

    /** 
     * can level with IBM Rational Portfolio Manager 
     */
    private Boolean canLevelWithIBMRationalPortfolioManager;
    public boolean testCanImportExportModified() {
        return canImportExport_is_modified;
    }
    public Boolean getCanLevelWithIBMRationalPortfolioManager() {
        return canLevelWithIBMRationalPortfolioManager;
    }
    /**
     * Stores this leveling permission exactly as passed; canLevelCalc further down is a separate
     * field with its own flag.
     */
    public void setCanLevelWithIBMRationalPortfolioManager(Boolean value) {
        this.canLevelWithIBMRationalPortfolioManager = value;
    }
    /**
     * Example: field TRUE, setter called with FALSE, then delta(TRUE). On a difference, the flag
     * for this field alone turns true, while canLevelCalc_is_modified is untouched.
     */
    public void deltaCanLevelWithIBMRationalPortfolioManager(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canLevelWithIBMRationalPortfolioManager)) {
            canLevelWithIBMRationalPortfolioManager_is_modified = true;
        }
    }
    private boolean canLevelWithIBMRationalPortfolioManager_is_modified = false;

    /** 
     * can mark elements WBS Scope 
     */
    private Boolean canMarkWBSScopeElements;
    public boolean testCanLevelWithIBMRationalPortfolioManagerModified() {
        return canLevelWithIBMRationalPortfolioManager_is_modified;
    }
    public Boolean getCanMarkWBSScopeElements() {
        return canMarkWBSScopeElements;
    }
    public void setCanMarkWBSScopeElements(Boolean value) {
        this.canMarkWBSScopeElements = value;
    }
    /**
     * The comparison happens after the value is stored, which is why the old value must come from
     * the caller; this object keeps no earlier copy.
     */
    public void deltaCanMarkWBSScopeElements(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canMarkWBSScopeElements)) {
            canMarkWBSScopeElements_is_modified = true;
        }
    }
    /**
     * False until a difference is found or setModified sees a non-null canMarkWBSScopeElements.
     */
    private boolean canMarkWBSScopeElements_is_modified = false;

    /** 
     * can merge Projects 
     */
    private Boolean canMergeProjects;
    public boolean testCanMarkWBSScopeElementsModified() {
        return canMarkWBSScopeElements_is_modified;
    }
    /**
     * Returns exactly what the last setter call stored, including null.
     */
    public Boolean getCanMergeProjects() {
        return canMergeProjects;
    }
    public void setCanMergeProjects(Boolean value) {
        this.canMergeProjects = value;
    }
    /**
     * Only canMergeProjects_is_modified is touched; canMoveProjects, next in the class, tracks its
     * edits separately.
     */
    public void deltaCanMergeProjects(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canMergeProjects)) {
            canMergeProjects_is_modified = true;
        }
    }
    private boolean canMergeProjects_is_modified = false;

    /** 
     * can move Projects 
     */
    private Boolean canMoveProjects;
    public boolean testCanMergeProjectsModified() {
        return canMergeProjects_is_modified;
    }
    public Boolean getCanMoveProjects() {
        return canMoveProjects;
    }
    public void setCanMoveProjects(Boolean value) {
        this.canMoveProjects = value;
    }
    /**
     * Repeated calls with the same old value give the same result each time: the flag is set on
     * the first difference, and further calls cannot change it.
     */
    public void deltaCanMoveProjects(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canMoveProjects)) {
            canMoveProjects_is_modified = true;
        }
    }
    private boolean canMoveProjects_is_modified = false;

    /** 
     * can decommission the project 
     */
    private Boolean canProjectDecommission;
    /**
     * Answers for canMoveProjects only; a true result says nothing about canMergeProjects.
     */
    public boolean testCanMoveProjectsModified() {
        return canMoveProjects_is_modified;
    }
    public Boolean getCanProjectDecommission() {
        return canProjectDecommission;
    }
    /**
     * A plain store with no side effects; no decommissioning is started or checked here.
     */
    public void setCanProjectDecommission(Boolean value) {
        this.canProjectDecommission = value;
    }
    /**
     * Worked case: field TRUE, setCanProjectDecommission(null), delta(TRUE). Clearing a setting is
     * a change like any other, so if CompareUtil.equals reports TRUE and null unequal, the flag
     * turns true.
     */
    public void deltaCanProjectDecommission(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canProjectDecommission)) {
            canProjectDecommission_is_modified = true;
        }
    }
    private boolean canProjectDecommission_is_modified = false;

    /** 
     * can publish Bubble 
     */
    private Boolean canPublishBubble;
    public boolean testCanProjectDecommissionModified() {
        return canProjectDecommission_is_modified;
    }
    public Boolean getCanPublishBubble() {
        return canPublishBubble;
    }
    public void setCanPublishBubble(Boolean value) {
        this.canPublishBubble = value;
    }
    /**
     * Separate from canViewBubble; publishing and viewing each keep their own flag, and editing
     * one never reports the other as modified.
     */
    public void deltaCanPublishBubble(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canPublishBubble)) {
            canPublishBubble_is_modified = true;
        }
    }
    private boolean canPublishBubble_is_modified = false;

    /** 
     * Can change publication security settings 
     */
    private Boolean canPublishSecurity;
    /**
     * True after any detected difference since the last reset; it does not tell whether the value
     * ended as TRUE, FALSE or null.
     */
    public boolean testCanPublishBubbleModified() {
        return canPublishBubble_is_modified;
    }
    public Boolean getCanPublishSecurity() {
        return canPublishSecurity;
    }
    /**
     * Stores the publication security permission only; no other field is changed.
     */
    public void setCanPublishSecurity(Boolean value) {
        this.canPublishSecurity = value;
    }
    /**
     * Example: field FALSE, setCanPublishSecurity(TRUE), delta(FALSE). A difference raises
     * canPublishSecurity_is_modified, and it then stays true through any number of further set and
     * delta calls until resetIsModified.
     */
    public void deltaCanPublishSecurity(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canPublishSecurity)) {
            canPublishSecurity_is_modified = true;
        }
    }
    private boolean canPublishSecurity_is_modified = false;

    /** 
     * can save baseline Cross Charges 
     */
    private Boolean canSaveBaselineCrossCharges;
    public boolean testCanPublishSecurityModified() {
        return canPublishSecurity_is_modified;
    }
    public Boolean getCanSaveBaselineCrossCharges() {
        return canSaveBaselineCrossCharges;
    }
    public void setCanSaveBaselineCrossCharges(Boolean value) {
        this.canSaveBaselineCrossCharges = value;
    }
    /**
     * Calls that pass the current value, whether null, TRUE or FALSE, leave the flag alone,
     * provided CompareUtil.equals treats those pairs as equal.
     */
    public void deltaCanSaveBaselineCrossCharges(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canSaveBaselineCrossCharges)) {
            canSaveBaselineCrossCharges_is_modified = true;
        }
    }
    /**
     * Kept per instance; two ProjectSecurityRole objects never share a flag.
     */
    private boolean canSaveBaselineCrossCharges_is_modified = false;

    /** 
     * can send Project to Archive 
     */
    private Boolean canSendToArchive;
    public boolean testCanSaveBaselineCrossChargesModified() {
        return canSaveBaselineCrossCharges_is_modified;
    }
    public Boolean getCanSendToArchive() {
        return canSendToArchive;
    }
    /**
     * Nothing is archived here; the setter only stores the permission value for later reads.
     */
    public void setCanSendToArchive(Boolean value) {
        this.canSendToArchive = value;
    }
    /**
     * Worked case: field TRUE, setCanSendToArchive(FALSE), delta(TRUE), then resetIsModified. If
     * CompareUtil.equals finds the values unequal, the flag goes true and then false, while
     * getCanSendToArchive still returns FALSE.
     */
    public void deltaCanSendToArchive(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canSendToArchive)) {
            canSendToArchive_is_modified = true;
        }
    }
    private boolean canSendToArchive_is_modified = false;

    /** 
     * can set as default Project 
     */
    private Boolean canSetAsDefaultProject;
    public boolean testCanSendToArchiveModified() {
        return canSendToArchive_is_modified;
    }
    /**
     * Null until set; a role built without this setting returns null rather than FALSE.
     */
    public Boolean getCanSetAsDefaultProject() {
        return canSetAsDefaultProject;
    }
    public void setCanSetAsDefaultProject(Boolean value) {
        this.canSetAsDefaultProject = value;
    }
    /**
     * Only this field's flag can rise here; flags for other fields remain exactly as they were
     * before the call.
     */
    public void deltaCanSetAsDefaultProject(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canSetAsDefaultProject)) {
            canSetAsDefaultProject_is_modified = true;
        }
    }
    private boolean canSetAsDefaultProject_is_modified = false;

    /** 
     * Can View "Aggregate sub-element worksheet estimates to element" settings 
     */
    private Boolean canViewAggregateSubElementWorksheetEstimatesToElementSettings;
    public boolean testCanSetAsDefaultProjectModified() {
        return canSetAsDefaultProject_is_modified;
    }
    public Boolean getCanViewAggregateSubElementWorksheetEstimatesToElementSettings() {
        return canViewAggregateSubElementWorksheetEstimatesToElementSettings;
    }
    /**
     * View counterpart of the aggregate estimates setting, stored separately, so the edit and view
     * values can differ freely.
     */
    public void setCanViewAggregateSubElementWorksheetEstimatesToElementSettings(Boolean value) {
        this.canViewAggregateSubElementWorksheetEstimatesToElementSettings = value;
    }
    /**
     * Example: field TRUE, setter called with TRUE, delta(TRUE): no difference, no flag. Then
     * setter called with FALSE and delta(TRUE): on a difference the flag rises and stays until the
     * next reset.
     */
    public void deltaCanViewAggregateSubElementWorksheetEstimatesToElementSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewAggregateSubElementWorksheetEstimatesToElementSettings)) {
            canViewAggregateSubElementWorksheetEstimatesToElementSettings_is_modified = true;
        }
    }
    private boolean canViewAggregateSubElementWorksheetEstimatesToElementSettings_is_modified = false;

    /** 
     * can view assignment type 
     */
    private Boolean canViewAssignmentType;
    public boolean testCanViewAggregateSubElementWorksheetEstimatesToElementSettingsModified() {
        return canViewAggregateSubElementWorksheetEstimatesToElementSettings_is_modified;
    }
    /**
     * Returns the view permission for assignment type, independent of getCanEditAssignmentType.
     */
    public Boolean getCanViewAssignmentType() {
        return canViewAssignmentType;
    }
    public void setCanViewAssignmentType(Boolean value) {
        this.canViewAssignmentType = value;
    }
    /**
     * The old value is only compared, never stored. A wrong old value therefore cannot corrupt the
     * field, but it can raise the flag without an edit or miss a real one.
     */
    public void deltaCanViewAssignmentType(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewAssignmentType)) {
            canViewAssignmentType_is_modified = true;
        }
    }
    private boolean canViewAssignmentType_is_modified = false;

    /** 
     * can view Bubble 
     */
    private Boolean canViewBubble;
    public boolean testCanViewAssignmentTypeModified() {
        return canViewAssignmentType_is_modified;
    }
    public Boolean getCanViewBubble() {
        return canViewBubble;
    }
    public void setCanViewBubble(Boolean value) {
        this.canViewBubble = value;
    }
    /**
     * Example: canPublishBubble set and flagged leaves canViewBubble_is_modified false until this
     * method itself finds a difference for canViewBubble.
     */
    public void deltaCanViewBubble(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewBubble)) {
            canViewBubble_is_modified = true;
        }
    }
    private boolean canViewBubble_is_modified = false;

    /** 
     * can view budget, cost, revenue financials timephasing 
     */
    private Boolean canViewBudgetCostRevenueFinancialsTimePhasing;
    public boolean testCanViewBubbleModified() {
        return canViewBubble_is_modified;
    }
    public Boolean getCanViewBudgetCostRevenueFinancialsTimePhasing() {
        return canViewBudgetCostRevenueFinancialsTimePhasing;
    }
    /**
     * Stores the view permission for timephasing; canEditBudgetCostRevenueFinancialsTimePhasing is
     * a separate field with its own tracking.
     */
    public void setCanViewBudgetCostRevenueFinancialsTimePhasing(Boolean value) {
        this.canViewBudgetCostRevenueFinancialsTimePhasing = value;
    }
    /**
     * Takes the previous value only for comparison. Passing null while the field is TRUE reports a
     * change whenever CompareUtil.equals sees null and TRUE as unequal.
     */
    public void deltaCanViewBudgetCostRevenueFinancialsTimePhasing(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewBudgetCostRevenueFinancialsTimePhasing)) {
            canViewBudgetCostRevenueFinancialsTimePhasing_is_modified = true;
        }
    }
    private boolean canViewBudgetCostRevenueFinancialsTimePhasing_is_modified = false;

    /** 
     * can view calculated leveled results 
     */
    private Boolean canViewCalculatedLeveledResults;
    public boolean testCanViewBudgetCostRevenueFinancialsTimePhasingModified() {
        return canViewBudgetCostRevenueFinancialsTimePhasing_is_modified;
    }
    public Boolean getCanViewCalculatedLeveledResults() {
        return canViewCalculatedLeveledResults;
    }
    public void setCanViewCalculatedLeveledResults(Boolean value) {
        this.canViewCalculatedLeveledResults = value;
    }
    /**
     * Compares with the field as read at call time, so the previous value must be captured before
     * setCanViewCalculatedLeveledResults runs.
     */
    public void deltaCanViewCalculatedLeveledResults(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewCalculatedLeveledResults)) {
            canViewCalculatedLeveledResults_is_modified = true;
        }
    }
    /**
     * The instance initializer sets false; no constructor changes that, as none is declared in
     * this class.
     */
    private boolean canViewCalculatedLeveledResults_is_modified = false;

    /** 
     * can view configuration 
     */
    private Boolean canViewConfiguration;
    public boolean testCanViewCalculatedLeveledResultsModified() {
        return canViewCalculatedLeveledResults_is_modified;
    }
    /**
     * Read access to the view setting; getCanEditConfiguration is the edit side and is not
     * consulted here.
     */
    public Boolean getCanViewConfiguration() {
        return canViewConfiguration;
    }
    public void setCanViewConfiguration(Boolean value) {
        this.canViewConfiguration = value;
    }
    /**
     * Worked case: field null, setCanViewConfiguration(TRUE), delta(null). On a difference the
     * flag rises, and a later setModified would raise it anyway since TRUE is non-null.
     */
    public void deltaCanViewConfiguration(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewConfiguration)) {
            canViewConfiguration_is_modified = true;
        }
    }
    private boolean canViewConfiguration_is_modified = false;

    /** 
     * Can View Cross Charges for Non-committed From Project to Non-committed TO Project 
     */
    private Boolean canViewCrossChargeFormulaSettings;
    public boolean testCanViewConfigurationModified() {
        return canViewConfiguration_is_modified;
    }
    public Boolean getCanViewCrossChargeFormulaSettings() {
        return canViewCrossChargeFormulaSettings;
    }
    /**
     * Stores the view permission for cross-charge settings; nothing here checks
     * canEditCrossChargeFormulaSettings.
     */
    public void setCanViewCrossChargeFormulaSettings(Boolean value) {
        this.canViewCrossChargeFormulaSettings = value;
    }
    /**
     * Raises canViewCrossChargeFormulaSettings_is_modified only; a change to the edit counterpart
     * needs its own delta call.
     */
    public void deltaCanViewCrossChargeFormulaSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewCrossChargeFormulaSettings)) {
            canViewCrossChargeFormulaSettings_is_modified = true;
        }
    }
    private boolean canViewCrossChargeFormulaSettings_is_modified = false;

    /** 
     * can view currency settings 
     */
    private Boolean canViewCurrency;
    public boolean testCanViewCrossChargeFormulaSettingsModified() {
        return canViewCrossChargeFormulaSettings_is_modified;
    }
    /**
     * Can return null; Boolean.TRUE.equals(getCanViewCurrency()) is one way to read it that treats
     * null as not granted.
     */
    public Boolean getCanViewCurrency() {
        return canViewCurrency;
    }
    public void setCanViewCurrency(Boolean value) {
        this.canViewCurrency = value;
    }
    /**
     * Example: field FALSE, setCanViewCurrency(FALSE), delta(TRUE). The argument claims the value
     * used to be TRUE, so a difference is found and the flag rises; the result rests entirely on
     * what the caller passes.
     */
    public void deltaCanViewCurrency(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewCurrency)) {
            canViewCurrency_is_modified = true;
        }
    }
    private boolean canViewCurrency_is_modified = false;

    /** 
     * can view default scorecards 
     */
    private Boolean canViewDefaultScorecards;
    public boolean testCanViewCurrencyModified() {
        return canViewCurrency_is_modified;
    }
    public Boolean getCanViewDefaultScorecards() {
        return canViewDefaultScorecards;
    }
    /**
     * A plain store; canAddRemoveDefaultScorecards near the top is a different setting with its
     * own flag.
     */
    public void setCanViewDefaultScorecards(Boolean value) {
        this.canViewDefaultScorecards = value;
    }
    /**
     * Only the flag can change; getCanViewDefaultScorecards returns the same value before and
     * after this call.
     */
    public void deltaCanViewDefaultScorecards(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewDefaultScorecards)) {
            canViewDefaultScorecards_is_modified = true;
        }
    }
    private boolean canViewDefaultScorecards_is_modified = false;

    /** 
     * can view discount rate 
     */
    private Boolean canViewDiscountRate;
    public boolean testCanViewDefaultScorecardsModified() {
        return canViewDefaultScorecards_is_modified;
    }
    public Boolean getCanViewDiscountRate() {
        return canViewDiscountRate;
    }
    /**
     * View side of the discount rate. Together with canEditDiscountRate and
     * canAddRemoveDiscountRate, this class keeps three independent fields for the discount rate.
     */
    public void setCanViewDiscountRate(Boolean value) {
        this.canViewDiscountRate = value;
    }
    /**
     * Worked case: field TRUE, setter called with FALSE, delta(TRUE). On a difference
     * canViewDiscountRate_is_modified becomes true and remains so across further edits until
     * resetIsModified.
     */
    public void deltaCanViewDiscountRate(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewDiscountRate)) {
            canViewDiscountRate_is_modified = true;
        }
    }
    private boolean canViewDiscountRate_is_modified = false;

    /** 
     * can view Do/Ev Calculation Settings 
     */
    private Boolean canViewDoEvCalculationSettings;
    public boolean testCanViewDiscountRateModified() {
        return canViewDiscountRate_is_modified;
    }
    public Boolean getCanViewDoEvCalculationSettings() {
        return canViewDoEvCalculationSettings;
    }
    public void setCanViewDoEvCalculationSettings(Boolean value) {
        this.canViewDoEvCalculationSettings = value;
    }
    /**
     * A delta call made without any setter call in between still compares the field with the
     * argument. Passing a value different from the field raises the flag although nothing was
     * edited.
     */
    public void deltaCanViewDoEvCalculationSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewDoEvCalculationSettings)) {
            canViewDoEvCalculationSettings_is_modified = true;
        }
    }
    private boolean canViewDoEvCalculationSettings_is_modified = false;

    /** 
     * can view financial totals 
     */
    private Boolean canViewFinancialTotalsSettingConfiguration;
    public boolean testCanViewDoEvCalculationSettingsModified() {
        return canViewDoEvCalculationSettings_is_modified;
    }
    public Boolean getCanViewFinancialTotalsSettingConfiguration() {
        return canViewFinancialTotalsSettingConfiguration;
    }
    /**
     * Stores the view permission for financial totals; the edit counterpart is neither checked nor
     * changed.
     */
    public void setCanViewFinancialTotalsSettingConfiguration(Boolean value) {
        this.canViewFinancialTotalsSettingConfiguration = value;
    }
    /**
     * Example: field null, setter called with null, delta(null). Old and current are both null,
     * and the result depends only on how CompareUtil.equals treats two nulls.
     */
    public void deltaCanViewFinancialTotalsSettingConfiguration(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewFinancialTotalsSettingConfiguration)) {
            canViewFinancialTotalsSettingConfiguration_is_modified = true;
        }
    }
    private boolean canViewFinancialTotalsSettingConfiguration_is_modified = false;

    /** 
     * can view Include Project-Level Assignments in Financials settings 
     */
    private Boolean canViewIncludeProjectLevelAssignmentsInFinancialsSettings;
    public boolean testCanViewFinancialTotalsSettingConfigurationModified() {
        return canViewFinancialTotalsSettingConfiguration_is_modified;
    }
    public Boolean getCanViewIncludeProjectLevelAssignmentsInFinancialsSettings() {
        return canViewIncludeProjectLevelAssignmentsInFinancialsSettings;
    }
    /**
     * Independent of the edit counterpart; both can be null, TRUE or FALSE in any combination.
     */
    public void setCanViewIncludeProjectLevelAssignmentsInFinancialsSettings(Boolean value) {
        this.canViewIncludeProjectLevelAssignmentsInFinancialsSettings = value;
    }
    /**
     * Leaves the field and every other flag untouched; the only possible effect is raising this
     * one flag.
     */
    public void deltaCanViewIncludeProjectLevelAssignmentsInFinancialsSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewIncludeProjectLevelAssignmentsInFinancialsSettings)) {
            canViewIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified = true;
        }
    }
    private boolean canViewIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified = false;

    /** 
     * can view benefits business case 
     */
    private Boolean canViewOrderOfMagnitudeCostBenefits;
    public boolean testCanViewIncludeProjectLevelAssignmentsInFinancialsSettingsModified() {
        return canViewIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified;
    }
    public Boolean getCanViewOrderOfMagnitudeCostBenefits() {
        return canViewOrderOfMagnitudeCostBenefits;
    }
    /**
     * A plain store of the view permission; canEditOrderOfMagnitudeCostBenefits is kept and
     * tracked separately.
     */
    public void setCanViewOrderOfMagnitudeCostBenefits(Boolean value) {
        this.canViewOrderOfMagnitudeCostBenefits = value;
    }
    /**
     * Worked case: field FALSE, setter called with TRUE, delta(FALSE). A difference raises the
     * flag, and testCanViewOrderOfMagnitudeCostBenefitsModified then returns true until a reset.
     */
    public void deltaCanViewOrderOfMagnitudeCostBenefits(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewOrderOfMagnitudeCostBenefits)) {
            canViewOrderOfMagnitudeCostBenefits_is_modified = true;
        }
    }
    private boolean canViewOrderOfMagnitudeCostBenefits_is_modified = false;

    /** 
     * can view project family pivots budgets 
     */
    private Boolean canViewPivotsBudgets;
    public boolean testCanViewOrderOfMagnitudeCostBenefitsModified() {
        return canViewOrderOfMagnitudeCostBenefits_is_modified;
    }
    /**
     * One of many canViewPivots settings; each is its own field, with no link to canViewPivots or
     * to the others.
     */
    public Boolean getCanViewPivotsBudgets() {
        return canViewPivotsBudgets;
    }
    public void setCanViewPivotsBudgets(Boolean value) {
        this.canViewPivotsBudgets = value;
    }
    /**
     * Only canViewPivotsBudgets_is_modified can rise; canViewPivotsTimephasedBudgets, a separate
     * setting, is not touched.
     */
    public void deltaCanViewPivotsBudgets(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsBudgets)) {
            canViewPivotsBudgets_is_modified = true;
        }
    }
    private boolean canViewPivotsBudgets_is_modified = false;

    /** 
     * can view project family pivots cost center crosscharge 
     */
    private Boolean canViewPivotsCostCenterCrossCharge;
    public boolean testCanViewPivotsBudgetsModified() {
        return canViewPivotsBudgets_is_modified;
    }
    public Boolean getCanViewPivotsCostCenterCrossCharge() {
        return canViewPivotsCostCenterCrossCharge;
    }
    /**
     * Stores the value as given; canViewPivotsProjectCrossCharge and canViewPivotsAssetCrossCharge
     * are separate fields.
     */
    public void setCanViewPivotsCostCenterCrossCharge(Boolean value) {
        this.canViewPivotsCostCenterCrossCharge = value;
    }
    /**
     * Example: field TRUE, setter called with TRUE, delta(FALSE). Because the argument differs
     * from the field, the flag rises even though the setter changed nothing.
     */
    public void deltaCanViewPivotsCostCenterCrossCharge(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsCostCenterCrossCharge)) {
            canViewPivotsCostCenterCrossCharge_is_modified = true;
        }
    }
    private boolean canViewPivotsCostCenterCrossCharge_is_modified = false;

    /** 
     * can view project family pivots cumulated cashflow 
     */
    private Boolean canViewPivotsCumulatedCashflow;
    public boolean testCanViewPivotsCostCenterCrossChargeModified() {
        return canViewPivotsCostCenterCrossCharge_is_modified;
    }
    public Boolean getCanViewPivotsCumulatedCashflow() {
        return canViewPivotsCumulatedCashflow;
    }
    public void setCanViewPivotsCumulatedCashflow(Boolean value) {
        this.canViewPivotsCumulatedCashflow = value;
    }
    /**
     * Independent of canViewPivotsNetCashflow; a delta call here never marks that field as
     * modified.
     */
    public void deltaCanViewPivotsCumulatedCashflow(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsCumulatedCashflow)) {
            canViewPivotsCumulatedCashflow_is_modified = true;
        }
    }
    private boolean canViewPivotsCumulatedCashflow_is_modified = false;

    /** 
     * can view project family pivots defect attributes 
     */
    private Boolean canViewPivotsDefectAttributes;
    public boolean testCanViewPivotsCumulatedCashflowModified() {
        return canViewPivotsCumulatedCashflow_is_modified;
    }
    public Boolean getCanViewPivotsDefectAttributes() {
        return canViewPivotsDefectAttributes;
    }
    /**
     * Stores the pivot permission; no other pivot field is read or written.
     */
    public void setCanViewPivotsDefectAttributes(Boolean value) {
        this.canViewPivotsDefectAttributes = value;
    }
    /**
     * A delta call right after construction compares the argument with the initial null. Passing
     * null then depends on how CompareUtil.equals handles two nulls, and passing TRUE or FALSE
     * depends on how it handles null against a value.
     */
    public void deltaCanViewPivotsDefectAttributes(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsDefectAttributes)) {
            canViewPivotsDefectAttributes_is_modified = true;
        }
    }
    private boolean canViewPivotsDefectAttributes_is_modified = false;

    /** 
     * can view project family pivots deliverable elements 
     */
    private Boolean canViewPivotsDeliverableElements;
    public boolean testCanViewPivotsDefectAttributesModified() {
        return canViewPivotsDefectAttributes_is_modified;
    }
    public Boolean getCanViewPivotsDeliverableElements() {
        return canViewPivotsDeliverableElements;
    }
    public void setCanViewPivotsDeliverableElements(Boolean value) {
        this.canViewPivotsDeliverableElements = value;
    }
    /**
     * Tracked apart from canViewPivotsDeliverableElementsFinancials; the two share a prefix but
     * not a flag.
     */
    public void deltaCanViewPivotsDeliverableElements(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsDeliverableElements)) {
            canViewPivotsDeliverableElements_is_modified = true;
        }
    }
    private boolean canViewPivotsDeliverableElements_is_modified = false;

    /** 
     * can view project family pivots deliverable elements financials 
     */
    private Boolean canViewPivotsDeliverableElementsFinancials;
    /**
     * Reflects this field only, never the financials variant declared next.
     */
    public boolean testCanViewPivotsDeliverableElementsModified() {
        return canViewPivotsDeliverableElements_is_modified;
    }
    public Boolean getCanViewPivotsDeliverableElementsFinancials() {
        return canViewPivotsDeliverableElementsFinancials;
    }
    /**
     * Stored separately from canViewPivotsDeliverableElements; setting one leaves the other's
     * value and flag untouched.
     */
    public void setCanViewPivotsDeliverableElementsFinancials(Boolean value) {
        this.canViewPivotsDeliverableElementsFinancials = value;
    }
    /**
     * Worked case: field null, setter called with FALSE, delta(null). On a difference the flag
     * rises, and a later setModified would also raise it, as FALSE is non-null.
     */
    public void deltaCanViewPivotsDeliverableElementsFinancials(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsDeliverableElementsFinancials)) {
            canViewPivotsDeliverableElementsFinancials_is_modified = true;
        }
    }
    private boolean canViewPivotsDeliverableElementsFinancials_is_modified = false;

    /** 
     * can view project family pivots earned value 
     */
    private Boolean canViewPivotsEarnedValue;
    public boolean testCanViewPivotsDeliverableElementsFinancialsModified() {
        return canViewPivotsDeliverableElementsFinancials_is_modified;
    }
    public Boolean getCanViewPivotsEarnedValue() {
        return canViewPivotsEarnedValue;
    }
    public void setCanViewPivotsEarnedValue(Boolean value) {
        this.canViewPivotsEarnedValue = value;
    }
    /**
     * Only compares and flags. The stored setting is read, not modified, so the call can be
     * repeated without any effect on getCanViewPivotsEarnedValue.
     */
    public void deltaCanViewPivotsEarnedValue(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsEarnedValue)) {
            canViewPivotsEarnedValue_is_modified = true;
        }
    }
    private boolean canViewPivotsEarnedValue_is_modified = false;

    /** 
     * can view project family pivots finance assessment 
     */
    private Boolean canViewPivotsFinanceAssessment;
    public boolean testCanViewPivotsEarnedValueModified() {
        return canViewPivotsEarnedValue_is_modified;
    }
    public Boolean getCanViewPivotsFinanceAssessment() {
        return canViewPivotsFinanceAssessment;
    }
    /**
     * A plain store with no effect on other pivot settings.
     */
    public void setCanViewPivotsFinanceAssessment(Boolean value) {
        this.canViewPivotsFinanceAssessment = value;
    }
    /**
     * The flag stays true after the first detected difference, so a sequence FALSE, TRUE, FALSE
     * with delta calls still leaves it true.
     */
    public void deltaCanViewPivotsFinanceAssessment(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsFinanceAssessment)) {
            canViewPivotsFinanceAssessment_is_modified = true;
        }
    }
    private boolean canViewPivotsFinanceAssessment_is_modified = false;

    /** 
     * can view project family pivots general health 
     */
    private Boolean canViewPivotsGeneralHealth;
    public boolean testCanViewPivotsFinanceAssessmentModified() {
        return canViewPivotsFinanceAssessment_is_modified;
    }
    public Boolean getCanViewPivotsGeneralHealth() {
        return canViewPivotsGeneralHealth;
    }
    public void setCanViewPivotsGeneralHealth(Boolean value) {
        this.canViewPivotsGeneralHealth = value;
    }
    /**
     * Separate from canViewPivotsGeneralHealthFinancials; each keeps its own value and flag.
     */
    public void deltaCanViewPivotsGeneralHealth(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsGeneralHealth)) {
            canViewPivotsGeneralHealth_is_modified = true;
        }
    }
    private boolean canViewPivotsGeneralHealth_is_modified = false;

    /** 
     * can view project family pivots general financial health 
     */
    private Boolean canViewPivotsGeneralHealthFinancials;
    /**
     * True only after a difference for canViewPivotsGeneralHealth, or after a setModified call
     * while it is non-null.
     */
    public boolean testCanViewPivotsGeneralHealthModified() {
        return canViewPivotsGeneralHealth_is_modified;
    }
    public Boolean getCanViewPivotsGeneralHealthFinancials() {
        return canViewPivotsGeneralHealthFinancials;
    }
    /**
     * Stores the financial health pivot permission; canViewPivotsGeneralHealth is not changed.
     */
    public void setCanViewPivotsGeneralHealthFinancials(Boolean value) {
        this.canViewPivotsGeneralHealthFinancials = value;
    }
    /**
     * Example: field TRUE, setter called with null, delta(TRUE). Clearing the value counts as a
     * difference if CompareUtil.equals sees TRUE and null as unequal, so the flag rises.
     */
    public void deltaCanViewPivotsGeneralHealthFinancials(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsGeneralHealthFinancials)) {
            canViewPivotsGeneralHealthFinancials_is_modified = true;
        }
    }
    private boolean canViewPivotsGeneralHealthFinancials_is_modified = false;

    /** 
     * can view project family pivots monthly resource utilization 
     */
    private Boolean canViewPivotsMonthlyResourceUtilization;
    public boolean testCanViewPivotsGeneralHealthFinancialsModified() {
        return canViewPivotsGeneralHealthFinancials_is_modified;
    }
    public Boolean getCanViewPivotsMonthlyResourceUtilization() {
        return canViewPivotsMonthlyResourceUtilization;
    }
    public void setCanViewPivotsMonthlyResourceUtilization(Boolean value) {
        this.canViewPivotsMonthlyResourceUtilization = value;
    }
    /**
     * The monthly and non-monthly utilization settings are different fields; this method touches
     * only canViewPivotsMonthlyResourceUtilization_is_modified, not the flag of
     * canViewPivotsResourceUtilization.
     */
    public void deltaCanViewPivotsMonthlyResourceUtilization(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsMonthlyResourceUtilization)) {
            canViewPivotsMonthlyResourceUtilization_is_modified = true;
        }
    }
    private boolean canViewPivotsMonthlyResourceUtilization_is_modified = false;

    /** 
     * can view project family pivots monthly timesheets 
     */
    private Boolean canViewPivotsMonthlyTimesheets;
    public boolean testCanViewPivotsMonthlyResourceUtilizationModified() {
        return canViewPivotsMonthlyResourceUtilization_is_modified;
    }
    public Boolean getCanViewPivotsMonthlyTimesheets() {
        return canViewPivotsMonthlyTimesheets;
    }
    /**
     * Separate from canViewPivotsTimesheets and canViewPivotsTimesheetSteps; each is set and
     * tracked on its own.
     */
    public void setCanViewPivotsMonthlyTimesheets(Boolean value) {
        this.canViewPivotsMonthlyTimesheets = value;
    }
    /**
     * Worked case: field FALSE, setter called with FALSE, delta(FALSE). There is no difference, so
     * the flag keeps its previous state.
     */
    public void deltaCanViewPivotsMonthlyTimesheets(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsMonthlyTimesheets)) {
            canViewPivotsMonthlyTimesheets_is_modified = true;
        }
    }
    private boolean canViewPivotsMonthlyTimesheets_is_modified = false;

    /** 
     * can view project family pivots net cashflow 
     */
    private Boolean canViewPivotsNetCashflow;
    public boolean testCanViewPivotsMonthlyTimesheetsModified() {
        return canViewPivotsMonthlyTimesheets_is_modified;
    }
    public Boolean getCanViewPivotsNetCashflow() {
        return canViewPivotsNetCashflow;
    }
    public void setCanViewPivotsNetCashflow(Boolean value) {
        this.canViewPivotsNetCashflow = value;
    }
    /**
     * Only this field's flag can change; canViewPivotsCumulatedCashflow keeps its own.
     */
    public void deltaCanViewPivotsNetCashflow(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsNetCashflow)) {
            canViewPivotsNetCashflow_is_modified = true;
        }
    }
    private boolean canViewPivotsNetCashflow_is_modified = false;

    /** 
     * can view project family pivots project cross charge 
     */
    private Boolean canViewPivotsProjectCrossCharge;
    /**
     * Reads the flag. After resetIsModified this returns false, even though
     * getCanViewPivotsNetCashflow still returns the value set earlier.
     */
    public boolean testCanViewPivotsNetCashflowModified() {
        return canViewPivotsNetCashflow_is_modified;
    }
    public Boolean getCanViewPivotsProjectCrossCharge() {
        return canViewPivotsProjectCrossCharge;
    }
    /**
     * Stored separately from the cost center and asset cross-charge pivots.
     */
    public void setCanViewPivotsProjectCrossCharge(Boolean value) {
        this.canViewPivotsProjectCrossCharge = value;
    }
    /**
     * Example: field null, setter called with TRUE, delta(TRUE). Passing the new value instead of
     * the old makes the comparison see no difference, and the edit is not flagged.
     */
    public void deltaCanViewPivotsProjectCrossCharge(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsProjectCrossCharge)) {
            canViewPivotsProjectCrossCharge_is_modified = true;
        }
    }
    private boolean canViewPivotsProjectCrossCharge_is_modified = false;

    /** 
     * can view project family pivots project deliverable detail 
     */
    private Boolean canViewPivotsProjectDeliverableDetail;
    public boolean testCanViewPivotsProjectCrossChargeModified() {
        return canViewPivotsProjectCrossCharge_is_modified;
    }
    public Boolean getCanViewPivotsProjectDeliverableDetail() {
        return canViewPivotsProjectDeliverableDetail;
    }
    public void setCanViewPivotsProjectDeliverableDetail(Boolean value) {
        this.canViewPivotsProjectDeliverableDetail = value;
    }
    /**
     * Only compares and flags; the field keeps the value the last setter stored.
     */
    public void deltaCanViewPivotsProjectDeliverableDetail(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsProjectDeliverableDetail)) {
            canViewPivotsProjectDeliverableDetail_is_modified = true;
        }
    }
    private boolean canViewPivotsProjectDeliverableDetail_is_modified = false;

    /** 
     * can view project family pivots resource supply and demand 
     */
    private Boolean canViewPivotsResourceSupplyAndDemand;
    public boolean testCanViewPivotsProjectDeliverableDetailModified() {
        return canViewPivotsProjectDeliverableDetail_is_modified;
    }
    public Boolean getCanViewPivotsResourceSupplyAndDemand() {
        return canViewPivotsResourceSupplyAndDemand;
    }
    /**
     * A plain store; no other field is read or changed.
     */
    public void setCanViewPivotsResourceSupplyAndDemand(Boolean value) {
        this.canViewPivotsResourceSupplyAndDemand = value;
    }
    /**
     * Worked case: field TRUE, setter called with FALSE, delta(TRUE). On a difference the flag
     * rises, and only resetIsModified brings it back to false.
     */
    public void deltaCanViewPivotsResourceSupplyAndDemand(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsResourceSupplyAndDemand)) {
            canViewPivotsResourceSupplyAndDemand_is_modified = true;
        }
    }
    private boolean canViewPivotsResourceSupplyAndDemand_is_modified = false;

    /** 
     * can view project family pivots resource utilization 
     */
    private Boolean canViewPivotsResourceUtilization;
    public boolean testCanViewPivotsResourceSupplyAndDemandModified() {
        return canViewPivotsResourceSupplyAndDemand_is_modified;
    }
    public Boolean getCanViewPivotsResourceUtilization() {
        return canViewPivotsResourceUtilization;
    }
    public void setCanViewPivotsResourceUtilization(Boolean value) {
        this.canViewPivotsResourceUtilization = value;
    }
    /**
     * Separate from the monthly variant; this call touches only
     * canViewPivotsResourceUtilization_is_modified.
     */
    public void deltaCanViewPivotsResourceUtilization(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsResourceUtilization)) {
            canViewPivotsResourceUtilization_is_modified = true;
        }
    }
    private boolean canViewPivotsResourceUtilization_is_modified = false;

    /** 
     * can view project family pivots scope management 
     */
    private Boolean canViewPivotsScopeManagement;
    public boolean testCanViewPivotsResourceUtilizationModified() {
        return canViewPivotsResourceUtilization_is_modified;
    }
    public Boolean getCanViewPivotsScopeManagement() {
        return canViewPivotsScopeManagement;
    }
    /**
     * Independent of canViewPivotsScopeManagementFinancials; each has its own value and flag.
     */
    public void setCanViewPivotsScopeManagement(Boolean value) {
        this.canViewPivotsScopeManagement = value;
    }
    /**
     * The outcome depends on how the argument compares with the current field, so a second call
     * with a different argument can raise a flag that the first call left false.
     */
    public void deltaCanViewPivotsScopeManagement(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsScopeManagement)) {
            canViewPivotsScopeManagement_is_modified = true;
        }
    }
    private boolean canViewPivotsScopeManagement_is_modified = false;

    /** 
     * can view project family pivots scope management financials 
     */
    private Boolean canViewPivotsScopeManagementFinancials;
    public boolean testCanViewPivotsScopeManagementModified() {
        return canViewPivotsScopeManagement_is_modified;
    }
    public Boolean getCanViewPivotsScopeManagementFinancials() {
        return canViewPivotsScopeManagementFinancials;
    }
    /**
     * Stores the financials variant; the plain scope management field is not touched.
     */
    public void setCanViewPivotsScopeManagementFinancials(Boolean value) {
        this.canViewPivotsScopeManagementFinancials = value;
    }
    /**
     * Example: field FALSE, setter called with TRUE, delta(FALSE). A difference raises this flag,
     * while canViewPivotsScopeManagement_is_modified stays as it was.
     */
    public void deltaCanViewPivotsScopeManagementFinancials(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsScopeManagementFinancials)) {
            canViewPivotsScopeManagementFinancials_is_modified = true;
        }
    }
    private boolean canViewPivotsScopeManagementFinancials_is_modified = false;

    /** 
     * can view project family pivots task analyses 
     */
    private Boolean canViewPivotsTaskAnalyses;
    public boolean testCanViewPivotsScopeManagementFinancialsModified() {
        return canViewPivotsScopeManagementFinancials_is_modified;
    }
    public Boolean getCanViewPivotsTaskAnalyses() {
        return canViewPivotsTaskAnalyses;
    }
    public void setCanViewPivotsTaskAnalyses(Boolean value) {
        this.canViewPivotsTaskAnalyses = value;
    }
    /**
     * Raises the flag on a difference and otherwise does nothing. No value is returned, so callers
     * use testCanViewPivotsTaskAnalysesModified to see the result.
     */
    public void deltaCanViewPivotsTaskAnalyses(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsTaskAnalyses)) {
            canViewPivotsTaskAnalyses_is_modified = true;
        }
    }
    private boolean canViewPivotsTaskAnalyses_is_modified = false;

    /** 
     * can view project family pivots time-phased budgets 
     */
    private Boolean canViewPivotsTimephasedBudgets;
    public boolean testCanViewPivotsTaskAnalysesModified() {
        return canViewPivotsTaskAnalyses_is_modified;
    }
    public Boolean getCanViewPivotsTimephasedBudgets() {
        return canViewPivotsTimephasedBudgets;
    }
    /**
     * The time-phased budgets setting is a separate field from canViewPivotsBudgets and
     * canViewPivotsTimePhasedCostCenters.
     */
    public void setCanViewPivotsTimephasedBudgets(Boolean value) {
        this.canViewPivotsTimephasedBudgets = value;
    }
    /**
     * Worked case: field null, setter called with TRUE, delta(null). On a difference the flag
     * becomes true and stays so through later edits until a reset.
     */
    public void deltaCanViewPivotsTimephasedBudgets(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsTimephasedBudgets)) {
            canViewPivotsTimephasedBudgets_is_modified = true;
        }
    }
    private boolean canViewPivotsTimephasedBudgets_is_modified = false;

    /** 
     * can view project family pivots timesheets 
     */
    private Boolean canViewPivotsTimesheets;
    public boolean testCanViewPivotsTimephasedBudgetsModified() {
        return canViewPivotsTimephasedBudgets_is_modified;
    }
    public Boolean getCanViewPivotsTimesheets() {
        return canViewPivotsTimesheets;
    }
    public void setCanViewPivotsTimesheets(Boolean value) {
        this.canViewPivotsTimesheets = value;
    }
    /**
     * Only this flag can change; canViewPivotsMonthlyTimesheets and canViewPivotsTimesheetSteps
     * keep theirs.
     */
    public void deltaCanViewPivotsTimesheets(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsTimesheets)) {
            canViewPivotsTimesheets_is_modified = true;
        }
    }
    private boolean canViewPivotsTimesheets_is_modified = false;

    /** 
     * can view project family pivots wbs elements with attributes 
     */
    private Boolean canViewPivotsWBSElementsWithAttributes;
    public boolean testCanViewPivotsTimesheetsModified() {
        return canViewPivotsTimesheets_is_modified;
    }
    public Boolean getCanViewPivotsWBSElementsWithAttributes() {
        return canViewPivotsWBSElementsWithAttributes;
    }
    /**
     * A plain store; the financials variant declared next is a separate setting.
     */
    public void setCanViewPivotsWBSElementsWithAttributes(Boolean value) {
        this.canViewPivotsWBSElementsWithAttributes = value;
    }
    /**
     * Example: field TRUE, setter called with TRUE, delta(TRUE). Equal values skip the body, so a
     * flag raised earlier for this field remains true, and an unraised one remains false.
     */
    public void deltaCanViewPivotsWBSElementsWithAttributes(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsWBSElementsWithAttributes)) {
            canViewPivotsWBSElementsWithAttributes_is_modified = true;
        }
    }
    private boolean canViewPivotsWBSElementsWithAttributes_is_modified = false;

    /** 
     * can view project family pivots wbs With Attributes financials 
     */
    private Boolean canViewPivotsWBSElementsWithAttributesFinancials;
    public boolean testCanViewPivotsWBSElementsWithAttributesModified() {
        return canViewPivotsWBSElementsWithAttributes_is_modified;
    }
    public Boolean getCanViewPivotsWBSElementsWithAttributesFinancials() {
        return canViewPivotsWBSElementsWithAttributesFinancials;
    }
    public void setCanViewPivotsWBSElementsWithAttributesFinancials(Boolean value) {
        this.canViewPivotsWBSElementsWithAttributesFinancials = value;
    }
    /**
     * Compares against the financials field only; the plain WBS elements field is not read.
     */
    public void deltaCanViewPivotsWBSElementsWithAttributesFinancials(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsWBSElementsWithAttributesFinancials)) {
            canViewPivotsWBSElementsWithAttributesFinancials_is_modified = true;
        }
    }
    private boolean canViewPivotsWBSElementsWithAttributesFinancials_is_modified = false;

    /** 
     * can view Project Calendar 
     */
    private Boolean canViewProjectCalendar;
    public boolean testCanViewPivotsWBSElementsWithAttributesFinancialsModified() {
        return canViewPivotsWBSElementsWithAttributesFinancials_is_modified;
    }
    public Boolean getCanViewProjectCalendar() {
        return canViewProjectCalendar;
    }
    /**
     * Stores the calendar view permission; no calendar data is read or changed here.
     */
    public void setCanViewProjectCalendar(Boolean value) {
        this.canViewProjectCalendar = value;
    }
    /**
     * Worked case: field FALSE, setter called with null, delta(FALSE). Clearing counts as a
     * difference if CompareUtil.equals finds FALSE and null unequal; setModified later skips the
     * null field but cannot lower the flag.
     */
    public void deltaCanViewProjectCalendar(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewProjectCalendar)) {
            canViewProjectCalendar_is_modified = true;
        }
    }
    private boolean canViewProjectCalendar_is_modified = false;

    /** 
     * can view Project Description 
     */
    private Boolean canViewProjectDescription;
    public boolean testCanViewProjectCalendarModified() {
        return canViewProjectCalendar_is_modified;
    }
    public Boolean getCanViewProjectDescription() {
        return canViewProjectDescription;
    }
    public void setCanViewProjectDescription(Boolean value) {
        this.canViewProjectDescription = value;
    }
    /**
     * Only compares and flags; getCanViewProjectDescription returns the same value before and
     * after the call.
     */
    public void deltaCanViewProjectDescription(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewProjectDescription)) {
            canViewProjectDescription_is_modified = true;
        }
    }
    private boolean canViewProjectDescription_is_modified = false;

    /** 
     * can view Project RTFs 
     */
    private Boolean[] canViewProjectRTFs;
    public boolean testCanViewProjectDescriptionModified() {
        return canViewProjectDescription_is_modified;
    }
    /**
     * Hands out the stored array reference; changes made through it alter this role's setting
     * without raising canViewProjectRTFs_is_modified.
     */
    public Boolean[] getCanViewProjectRTFs() {
        return canViewProjectRTFs;
    }
    /**
     * Accepts both null and empty arrays. setModified later treats an empty array as a value,
     * since it checks only that the reference is non-null.
     */
    public void setCanViewProjectRTFs(Boolean[] value) {
        this.canViewProjectRTFs = value;
    }
    /**
     * As with canEditProjectRTFs, the array comparison is left to CompareUtil.equals. The old
     * array should be a separate object captured before the setter, because passing the stored
     * array compares it with itself.
     */
    public void deltaCanViewProjectRTFs(Boolean[] oldValue) {
        if (!CompareUtil.equals(oldValue, canViewProjectRTFs)) {
            canViewProjectRTFs_is_modified = true;
        }
    }
    private boolean canViewProjectRTFs_is_modified = false;

    /** 
     * can view Project scorecard 
     */
    private Boolean canViewProjectScorecard;
    public boolean testCanViewProjectRTFsModified() {
        return canViewProjectRTFs_is_modified;
    }
    public Boolean getCanViewProjectScorecard() {
        return canViewProjectScorecard;
    }
    /**
     * Stored separately from canViewScorecards and canViewDefaultScorecards; no code in this class
     * links them.
     */
    public void setCanViewProjectScorecard(Boolean value) {
        this.canViewProjectScorecard = value;
    }
    /**
     * Example: field null, setter called with TRUE, delta(null). On a difference the flag rises,
     * and testCanViewProjectScorecardModified reports this field as changed.
     */
    public void deltaCanViewProjectScorecard(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewProjectScorecard)) {
            canViewProjectScorecard_is_modified = true;
        }
    }
    private boolean canViewProjectScorecard_is_modified = false;

    /** 
     * can view Pursuit 
     */
    private Boolean canViewPursuit;
    public boolean testCanViewProjectScorecardModified() {
        return canViewProjectScorecard_is_modified;
    }
    public Boolean getCanViewPursuit() {
        return canViewPursuit;
    }
    public void setCanViewPursuit(Boolean value) {
        this.canViewPursuit = value;
    }
    /**
     * Tracks only the view side; canEditPursuit_is_modified is not touched.
     */
    public void deltaCanViewPursuit(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPursuit)) {
            canViewPursuit_is_modified = true;
        }
    }
    private boolean canViewPursuit_is_modified = false;

    /** 
     * can view reference number 
     */
    private Boolean canViewReferenceNumber;
    public boolean testCanViewPursuitModified() {
        return canViewPursuit_is_modified;
    }
    public Boolean getCanViewReferenceNumber() {
        return canViewReferenceNumber;
    }
    /**
     * A plain store; canEditReferenceNumber is neither checked nor changed.
     */
    public void setCanViewReferenceNumber(Boolean value) {
        this.canViewReferenceNumber = value;
    }
    /**
     * Worked case: field TRUE, setter called with FALSE, delta(FALSE). The argument equals the new
     * value, not the old one, so no difference is seen and the edit goes unflagged.
     */
    public void deltaCanViewReferenceNumber(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewReferenceNumber)) {
            canViewReferenceNumber_is_modified = true;
        }
    }
    private boolean canViewReferenceNumber_is_modified = false;

    /** 
     * can view reports 
     */
    private Boolean canViewReports;
    public boolean testCanViewReferenceNumberModified() {
        return canViewReferenceNumber_is_modified;
    }
    /**
     * Returns the stored Boolean, which is null, not FALSE, for a role where the setting was never
     * given.
     */
    public Boolean getCanViewReports() {
        return canViewReports;
    }
    public void setCanViewReports(Boolean value) {
        this.canViewReports = value;
    }
    /**
     * The reports flag rises only through this method or setModified; setCanViewReports alone
     * leaves it false.
     */
    public void deltaCanViewReports(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewReports)) {
            canViewReports_is_modified = true;
        }
    }
    private boolean canViewReports_is_modified = false;

    /** 
     * can view scorecards 
     */
    private Boolean canViewScorecards;
    public boolean testCanViewReportsModified() {
        return canViewReports_is_modified;
    }
    public Boolean getCanViewScorecards() {
        return canViewScorecards;
    }
    public void setCanViewScorecards(Boolean value) {
        this.canViewScorecards = value;
    }
    /**
     * Example: field FALSE, setter called with TRUE, delta(FALSE). A difference raises
     * canViewScorecards_is_modified and leaves the flags of canPublishScorecards and
     * canActivateDeactivateScorecards unchanged.
     */
    public void deltaCanViewScorecards(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewScorecards)) {
            canViewScorecards_is_modified = true;
        }
    }
    private boolean canViewScorecards_is_modified = false;

    /** 
     * can view state notification 
     */
    private Boolean canViewStateNotification;
    public boolean testCanViewScorecardsModified() {
        return canViewScorecards_is_modified;
    }
    public Boolean getCanViewStateNotification() {
        return canViewStateNotification;
    }
    /**
     * Stored separately from canEditStateNotification.
     */
    public void setCanViewStateNotification(Boolean value) {
        this.canViewStateNotification = value;
    }
    /**
     * Matching old and current values skip the body; this method never lowers the flag.
     */
    public void deltaCanViewStateNotification(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewStateNotification)) {
            canViewStateNotification_is_modified = true;
        }
    }
    private boolean canViewStateNotification_is_modified = false;

    /** 
     * can view timesheet Approval data for this project 
     */
    private Boolean canViewTimesheetApproval;
    public boolean testCanViewStateNotificationModified() {
        return canViewStateNotification_is_modified;
    }
    public Boolean getCanViewTimesheetApproval() {
        return canViewTimesheetApproval;
    }
    /**
     * Stores the view permission for timesheet approval; canEditTimesheetApproval is kept
     * separately.
     */
    public void setCanViewTimesheetApproval(Boolean value) {
        this.canViewTimesheetApproval = value;
    }
    /**
     * Worked case: field null, setter called with FALSE, delta(null). On a difference the flag
     * rises; resetIsModified then lowers it while the stored FALSE remains.
     */
    public void deltaCanViewTimesheetApproval(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewTimesheetApproval)) {
            canViewTimesheetApproval_is_modified = true;
        }
    }
    private boolean canViewTimesheetApproval_is_modified = false;

    /** 
     * can view URLs 
     */
    private Boolean canViewUrls;
    public boolean testCanViewTimesheetApprovalModified() {
        return canViewTimesheetApproval_is_modified;
    }
    public Boolean getCanViewUrls() {
        return canViewUrls;
    }
    public void setCanViewUrls(Boolean value) {
        this.canViewUrls = value;
    }
    /**
     * Only canViewUrls_is_modified can change; canViewUrlsSettings and canEditUrlsSettings have
     * flags of their own.
     */
    public void deltaCanViewUrls(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewUrls)) {
            canViewUrls_is_modified = true;
        }
    }
    private boolean canViewUrls_is_modified = false;

    /** 
     * can view URLs Settings 
     */
    private Boolean canViewUrlsSettings;
    public boolean testCanViewUrlsModified() {
        return canViewUrls_is_modified;
    }
    public Boolean getCanViewUrlsSettings() {
        return canViewUrlsSettings;
    }
    /**
     * A plain store, distinct from canViewUrls declared just before.
     */
    public void setCanViewUrlsSettings(Boolean value) {
        this.canViewUrlsSettings = value;
    }
    /**
     * Example: field TRUE, setter called with TRUE, delta(null). The argument differs from the
     * field, so the flag can rise even though the setter changed nothing.
     */
    public void deltaCanViewUrlsSettings(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewUrlsSettings)) {
            canViewUrlsSettings_is_modified = true;
        }
    }
    private boolean canViewUrlsSettings_is_modified = false;

    /** 
     * Granted to view project family pivots 
     */
    private Boolean canViewPivots;
    public boolean testCanViewUrlsSettingsModified() {
        return canViewUrlsSettings_is_modified;
    }
    /**
     * canViewPivots is its own field, distinct from each of the more specific canViewPivots
     * settings. Reading it tells nothing about those, and this class applies no rule between them.
     */
    public Boolean getCanViewPivots() {
        return canViewPivots;
    }
    public void setCanViewPivots(Boolean value) {
        this.canViewPivots = value;
    }
    /**
     * Flags only canViewPivots_is_modified; the specific pivot flags are raised only by their own
     * delta methods or by setModified.
     */
    public void deltaCanViewPivots(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivots)) {
            canViewPivots_is_modified = true;
        }
    }
    private boolean canViewPivots_is_modified = false;

    /** 
     * User can view Assigned Organizations 
     */
    private Boolean canViewAssignedOrganizations;
    public boolean testCanViewPivotsModified() {
        return canViewPivots_is_modified;
    }
    public Boolean getCanViewAssignedOrganizations() {
        return canViewAssignedOrganizations;
    }
    /**
     * Stored apart from canEditAssignedOrganizations; the two are set and tracked independently.
     */
    public void setCanViewAssignedOrganizations(Boolean value) {
        this.canViewAssignedOrganizations = value;
    }
    /**
     * Worked case: field FALSE, setter called with TRUE, delta(FALSE). A difference raises the
     * flag, which testCanViewAssignedOrganizationsModified then reports until a reset.
     */
    public void deltaCanViewAssignedOrganizations(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewAssignedOrganizations)) {
            canViewAssignedOrganizations_is_modified = true;
        }
    }
    private boolean canViewAssignedOrganizations_is_modified = false;

    /** 
     * User can view Workflow Element Associations 
     */
    private Boolean canViewWorkflowElementAssociations;
    public boolean testCanViewAssignedOrganizationsModified() {
        return canViewAssignedOrganizations_is_modified;
    }
    public Boolean getCanViewWorkflowElementAssociations() {
        return canViewWorkflowElementAssociations;
    }
    public void setCanViewWorkflowElementAssociations(Boolean value) {
        this.canViewWorkflowElementAssociations = value;
    }
    /**
     * Only this flag can change. The edit-side field is spelled
     * canEditWorkflowElementsAssociations and has its own delta method.
     */
    public void deltaCanViewWorkflowElementAssociations(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewWorkflowElementAssociations)) {
            canViewWorkflowElementAssociations_is_modified = true;
        }
    }
    private boolean canViewWorkflowElementAssociations_is_modified = false;

    /** 
     * User can view Workflow Role Mapping 
     */
    private Boolean canViewWorkflowRoleMapping;
    public boolean testCanViewWorkflowElementAssociationsModified() {
        return canViewWorkflowElementAssociations_is_modified;
    }
    public Boolean getCanViewWorkflowRoleMapping() {
        return canViewWorkflowRoleMapping;
    }
    /**
     * Stored separately from canEditWorkflowRoleMapping.
     */
    public void setCanViewWorkflowRoleMapping(Boolean value) {
        this.canViewWorkflowRoleMapping = value;
    }
    /**
     * Example: field null, setter called with null, delta(null). Whether the flag rises rests on
     * how CompareUtil.equals treats two nulls, as this class adds no check of its own.
     */
    public void deltaCanViewWorkflowRoleMapping(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewWorkflowRoleMapping)) {
            canViewWorkflowRoleMapping_is_modified = true;
        }
    }
    private boolean canViewWorkflowRoleMapping_is_modified = false;

    /** 
     * can do level calculation 
     */
    private Boolean canLevelCalc;
    public boolean testCanViewWorkflowRoleMappingModified() {
        return canViewWorkflowRoleMapping_is_modified;
    }
    public Boolean getCanLevelCalc() {
        return canLevelCalc;
    }
    /**
     * Separate from the leveling setting near the top; setting one never flags the other.
     */
    public void setCanLevelCalc(Boolean value) {
        this.canLevelCalc = value;
    }
    /**
     * Only compares and flags; getCanLevelCalc returns what the setter stored, whatever the
     * outcome.
     */
    public void deltaCanLevelCalc(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canLevelCalc)) {
            canLevelCalc_is_modified = true;
        }
    }
    private boolean canLevelCalc_is_modified = false;

    /** 
     * can view Budget Variance 
     */
    private Boolean canViewBudgetVariance;
    public boolean testCanLevelCalcModified() {
        return canLevelCalc_is_modified;
    }
    public Boolean getCanViewBudgetVariance() {
        return canViewBudgetVariance;
    }
    /**
     * A plain store of the budget variance view permission.
     */
    public void setCanViewBudgetVariance(Boolean value) {
        this.canViewBudgetVariance = value;
    }
    /**
     * Worked case: field TRUE, setter called with FALSE, delta(TRUE). A difference raises the
     * flag, and a later setModified keeps it raised since FALSE is non-null.
     */
    public void deltaCanViewBudgetVariance(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewBudgetVariance)) {
            canViewBudgetVariance_is_modified = true;
        }
    }
    private boolean canViewBudgetVariance_is_modified = false;

    /** 
     * can view client cost center 
     */
    private Boolean canViewClientCostCenter;
    public boolean testCanViewBudgetVarianceModified() {
        return canViewBudgetVariance_is_modified;
    }
    public Boolean getCanViewClientCostCenter() {
        return canViewClientCostCenter;
    }
    /**
     * View side of the client cost center; canEditClientCostCenter and
     * canAddRemoveClientCostCenters follow as separate fields.
     */
    public void setCanViewClientCostCenter(Boolean value) {
        this.canViewClientCostCenter = value;
    }
    /**
     * Touches only canViewClientCostCenter_is_modified.
     */
    public void deltaCanViewClientCostCenter(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewClientCostCenter)) {
            canViewClientCostCenter_is_modified = true;
        }
    }
    private boolean canViewClientCostCenter_is_modified = false;

    /** 
     * can edit client cost center 
     */
    private Boolean canEditClientCostCenter;
    public boolean testCanViewClientCostCenterModified() {
        return canViewClientCostCenter_is_modified;
    }
    public Boolean getCanEditClientCostCenter() {
        return canEditClientCostCenter;
    }
    /**
     * Stored independently of the view setting declared just before.
     */
    public void setCanEditClientCostCenter(Boolean value) {
        this.canEditClientCostCenter = value;
    }
    /**
     * Example: field FALSE, setter called with FALSE, delta(TRUE). The argument does not match the
     * stored value, so the flag can rise although the setter changed nothing; the outcome rests on
     * what the caller passes.
     */
    public void deltaCanEditClientCostCenter(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditClientCostCenter)) {
            canEditClientCostCenter_is_modified = true;
        }
    }
    private boolean canEditClientCostCenter_is_modified = false;

    /** 
     * can add/remove client cost centers 
     */
    private Boolean canAddRemoveClientCostCenters;
    public boolean testCanEditClientCostCenterModified() {
        return canEditClientCostCenter_is_modified;
    }
    public Boolean getCanAddRemoveClientCostCenters() {
        return canAddRemoveClientCostCenters;
    }
    /**
     * A plain store; the two client cost center fields before it are untouched.
     */
    public void setCanAddRemoveClientCostCenters(Boolean value) {
        this.canAddRemoveClientCostCenters = value;
    }
    /**
     * The flag rises on a difference and is never lowered here; only resetIsModified does that.
     */
    public void deltaCanAddRemoveClientCostCenters(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canAddRemoveClientCostCenters)) {
            canAddRemoveClientCostCenters_is_modified = true;
        }
    }
    private boolean canAddRemoveClientCostCenters_is_modified = false;

    /** 
     * can rollup EV 
     */
    private Boolean canRollupEV;
    public boolean testCanAddRemoveClientCostCentersModified() {
        return canAddRemoveClientCostCenters_is_modified;
    }
    public Boolean getCanRollupEV() {
        return canRollupEV;
    }
    public void setCanRollupEV(Boolean value) {
        this.canRollupEV = value;
    }
    /**
     * Worked case: field null, setter called with TRUE, delta(null). On a difference the flag
     * rises, and testCanRollupEVModified returns true until the next reset.
     */
    public void deltaCanRollupEV(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canRollupEV)) {
            canRollupEV_is_modified = true;
        }
    }
    private boolean canRollupEV_is_modified = false;

    /** 
     * can edit project assigned organizations 
     */
    private Boolean canEditAssignedOrganizations;
    public boolean testCanRollupEVModified() {
        return canRollupEV_is_modified;
    }
    public Boolean getCanEditAssignedOrganizations() {
        return canEditAssignedOrganizations;
    }
    /**
     * Edit side of assigned organizations, stored apart from canViewAssignedOrganizations.
     */
    public void setCanEditAssignedOrganizations(Boolean value) {
        this.canEditAssignedOrganizations = value;
    }
    /**
     * Only this flag can change; the view-side flag is not affected.
     */
    public void deltaCanEditAssignedOrganizations(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditAssignedOrganizations)) {
            canEditAssignedOrganizations_is_modified = true;
        }
    }
    private boolean canEditAssignedOrganizations_is_modified = false;

    /** 
     * can view project family pivots timesheet steps 
     */
    private Boolean canViewPivotsTimesheetSteps;
    public boolean testCanEditAssignedOrganizationsModified() {
        return canEditAssignedOrganizations_is_modified;
    }
    public Boolean getCanViewPivotsTimesheetSteps() {
        return canViewPivotsTimesheetSteps;
    }
    /**
     * Distinct from canViewPivotsTimesheets and canViewPivotsMonthlyTimesheets; each keeps its own
     * flag.
     */
    public void setCanViewPivotsTimesheetSteps(Boolean value) {
        this.canViewPivotsTimesheetSteps = value;
    }
    /**
     * Example: field TRUE, setter called with null, delta(TRUE). Clearing the value is a
     * difference if CompareUtil.equals sees it so, and the flag then stays true.
     */
    public void deltaCanViewPivotsTimesheetSteps(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsTimesheetSteps)) {
            canViewPivotsTimesheetSteps_is_modified = true;
        }
    }
    private boolean canViewPivotsTimesheetSteps_is_modified = false;

    /** 
     * can enforce timesheet time codes 
     */
    private Boolean canEnforceTimesheetTimeCodes;
    public boolean testCanViewPivotsTimesheetStepsModified() {
        return canViewPivotsTimesheetSteps_is_modified;
    }
    public Boolean getCanEnforceTimesheetTimeCodes() {
        return canEnforceTimesheetTimeCodes;
    }
    /**
     * Stores the permission only; no time codes are checked or enforced by this method.
     */
    public void setCanEnforceTimesheetTimeCodes(Boolean value) {
        this.canEnforceTimesheetTimeCodes = value;
    }
    /**
     * Compares and flags only; a matching argument leaves the flag in whatever state it already
     * had.
     */
    public void deltaCanEnforceTimesheetTimeCodes(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEnforceTimesheetTimeCodes)) {
            canEnforceTimesheetTimeCodes_is_modified = true;
        }
    }
    private boolean canEnforceTimesheetTimeCodes_is_modified = false;

    /** 
     * can edit Workflow Elements Associations 
     */
    private Boolean canEditWorkflowElementsAssociations;
    public boolean testCanEnforceTimesheetTimeCodesModified() {
        return canEnforceTimesheetTimeCodes_is_modified;
    }
    public Boolean getCanEditWorkflowElementsAssociations() {
        return canEditWorkflowElementsAssociations;
    }
    /**
     * Edit side of the workflow element associations; the view side is named
     * canViewWorkflowElementAssociations.
     */
    public void setCanEditWorkflowElementsAssociations(Boolean value) {
        this.canEditWorkflowElementsAssociations = value;
    }
    /**
     * Worked case: field FALSE, setter called with TRUE, delta(FALSE). A difference raises
     * canEditWorkflowElementsAssociations_is_modified only.
     */
    public void deltaCanEditWorkflowElementsAssociations(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditWorkflowElementsAssociations)) {
            canEditWorkflowElementsAssociations_is_modified = true;
        }
    }
    private boolean canEditWorkflowElementsAssociations_is_modified = false;

    /** 
     * grant to edit Workflow Role Mapping 
     */
    private Boolean canEditWorkflowRoleMapping;
    public boolean testCanEditWorkflowElementsAssociationsModified() {
        return canEditWorkflowElementsAssociations_is_modified;
    }
    public Boolean getCanEditWorkflowRoleMapping() {
        return canEditWorkflowRoleMapping;
    }
    /**
     * Stored apart from canViewWorkflowRoleMapping.
     */
    public void setCanEditWorkflowRoleMapping(Boolean value) {
        this.canEditWorkflowRoleMapping = value;
    }
    /**
     * Example: with the field FALSE after one setter call, two deltas in a row, delta(TRUE) then
     * delta(FALSE). The first can raise the flag; the second finds no difference but cannot lower
     * it.
     */
    public void deltaCanEditWorkflowRoleMapping(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditWorkflowRoleMapping)) {
            canEditWorkflowRoleMapping_is_modified = true;
        }
    }
    private boolean canEditWorkflowRoleMapping_is_modified = false;

    /** 
     * can change project type 
     */
    private Boolean canChangeProjectType;
    public boolean testCanEditWorkflowRoleMappingModified() {
        return canEditWorkflowRoleMapping_is_modified;
    }
    public Boolean getCanChangeProjectType() {
        return canChangeProjectType;
    }
    /**
     * A Boolean permission, separate from the type field near the end; changing one never flags
     * the other.
     */
    public void setCanChangeProjectType(Boolean value) {
        this.canChangeProjectType = value;
    }
    /**
     * Only canChangeProjectType_is_modified can rise; type_is_modified is driven by deltaType or
     * by setModified alone.
     */
    public void deltaCanChangeProjectType(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canChangeProjectType)) {
            canChangeProjectType_is_modified = true;
        }
    }
    private boolean canChangeProjectType_is_modified = false;

    /** 
     * can view Project portfolio prioritization 
     */
    private Boolean canViewPivotsPortfolioPriotization;
    public boolean testCanChangeProjectTypeModified() {
        return canChangeProjectType_is_modified;
    }
    public Boolean getCanViewPivotsPortfolioPriotization() {
        return canViewPivotsPortfolioPriotization;
    }
    /**
     * Stores the value under the field's own spelling, canViewPivotsPortfolioPriotization, which
     * the accessor names share.
     */
    public void setCanViewPivotsPortfolioPriotization(Boolean value) {
        this.canViewPivotsPortfolioPriotization = value;
    }
    /**
     * Worked case: field null, setter called with TRUE, delta(null). On a difference the flag
     * rises and remains so until resetIsModified.
     */
    public void deltaCanViewPivotsPortfolioPriotization(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsPortfolioPriotization)) {
            canViewPivotsPortfolioPriotization_is_modified = true;
        }
    }
    private boolean canViewPivotsPortfolioPriotization_is_modified = false;

    /** 
     * can view TimePhased Cost Centers 
     */
    private Boolean canViewPivotsTimePhasedCostCenters;
    public boolean testCanViewPivotsPortfolioPriotizationModified() {
        return canViewPivotsPortfolioPriotization_is_modified;
    }
    public Boolean getCanViewPivotsTimePhasedCostCenters() {
        return canViewPivotsTimePhasedCostCenters;
    }
    public void setCanViewPivotsTimePhasedCostCenters(Boolean value) {
        this.canViewPivotsTimePhasedCostCenters = value;
    }
    /**
     * Only this flag can change; canViewPivotsTimephasedBudgets, spelled with a lowercase p, is a
     * different field.
     */
    public void deltaCanViewPivotsTimePhasedCostCenters(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsTimePhasedCostCenters)) {
            canViewPivotsTimePhasedCostCenters_is_modified = true;
        }
    }
    private boolean canViewPivotsTimePhasedCostCenters_is_modified = false;

    /** 
     * can view ClientChargebacks 
     */
    private Boolean canViewPivotsClientChargebacks;
    public boolean testCanViewPivotsTimePhasedCostCentersModified() {
        return canViewPivotsTimePhasedCostCenters_is_modified;
    }
    public Boolean getCanViewPivotsClientChargebacks() {
        return canViewPivotsClientChargebacks;
    }
    /**
     * A plain store; no other pivot field is read or written.
     */
    public void setCanViewPivotsClientChargebacks(Boolean value) {
        this.canViewPivotsClientChargebacks = value;
    }
    /**
     * Example: field TRUE, setter called with TRUE, delta(TRUE). There is no difference, so the
     * flag keeps its state.
     */
    public void deltaCanViewPivotsClientChargebacks(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsClientChargebacks)) {
            canViewPivotsClientChargebacks_is_modified = true;
        }
    }
    private boolean canViewPivotsClientChargebacks_is_modified = false;

    /** 
     * can view Asset Health 
     */
    private Boolean canViewPivotsAssetHealth;
    public boolean testCanViewPivotsClientChargebacksModified() {
        return canViewPivotsClientChargebacks_is_modified;
    }
    public Boolean getCanViewPivotsAssetHealth() {
        return canViewPivotsAssetHealth;
    }
    /**
     * The first of three asset pivot settings, each with its own value and flag.
     */
    public void setCanViewPivotsAssetHealth(Boolean value) {
        this.canViewPivotsAssetHealth = value;
    }
    /**
     * Compares and flags only; the stored asset health value is not changed.
     */
    public void deltaCanViewPivotsAssetHealth(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsAssetHealth)) {
            canViewPivotsAssetHealth_is_modified = true;
        }
    }
    private boolean canViewPivotsAssetHealth_is_modified = false;

    /** 
     * can view Asset MIN 
     */
    private Boolean canViewPivotsAssetMin;
    public boolean testCanViewPivotsAssetHealthModified() {
        return canViewPivotsAssetHealth_is_modified;
    }
    public Boolean getCanViewPivotsAssetMin() {
        return canViewPivotsAssetMin;
    }
    /**
     * Stores the value exactly as passed; the other two asset pivot fields are untouched.
     */
    public void setCanViewPivotsAssetMin(Boolean value) {
        this.canViewPivotsAssetMin = value;
    }
    /**
     * Worked case: field FALSE, setter called with TRUE, delta(FALSE). A difference raises
     * canViewPivotsAssetMin_is_modified alone.
     */
    public void deltaCanViewPivotsAssetMin(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsAssetMin)) {
            canViewPivotsAssetMin_is_modified = true;
        }
    }
    private boolean canViewPivotsAssetMin_is_modified = false;

    /** 
     * can view Asset Cross Charge 
     */
    private Boolean canViewPivotsAssetCrossCharge;
    public boolean testCanViewPivotsAssetMinModified() {
        return canViewPivotsAssetMin_is_modified;
    }
    public Boolean getCanViewPivotsAssetCrossCharge() {
        return canViewPivotsAssetCrossCharge;
    }
    /**
     * Separate from canViewPivotsCostCenterCrossCharge and canViewPivotsProjectCrossCharge.
     */
    public void setCanViewPivotsAssetCrossCharge(Boolean value) {
        this.canViewPivotsAssetCrossCharge = value;
    }
    /**
     * The flag rises on a difference and stays raised; later matching calls do not lower it.
     */
    public void deltaCanViewPivotsAssetCrossCharge(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canViewPivotsAssetCrossCharge)) {
            canViewPivotsAssetCrossCharge_is_modified = true;
        }
    }
    private boolean canViewPivotsAssetCrossCharge_is_modified = false;

    /** 
     * can submit billing cycle 
     */
    private Boolean canSubmitBillingCycle;
    public boolean testCanViewPivotsAssetCrossChargeModified() {
        return canViewPivotsAssetCrossCharge_is_modified;
    }
    public Boolean getCanSubmitBillingCycle() {
        return canSubmitBillingCycle;
    }
    /**
     * Stores the permission only; no billing cycle is submitted here.
     */
    public void setCanSubmitBillingCycle(Boolean value) {
        this.canSubmitBillingCycle = value;
    }
    /**
     * Example: field null, setter called with FALSE, delta(null). On a difference the flag rises,
     * and getCanSubmitBillingCycle returns FALSE.
     */
    public void deltaCanSubmitBillingCycle(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canSubmitBillingCycle)) {
            canSubmitBillingCycle_is_modified = true;
        }
    }
    private boolean canSubmitBillingCycle_is_modified = false;

    /** 
     * can import from Excel 
     */
    private Boolean canImportFromExcel;
    public boolean testCanSubmitBillingCycleModified() {
        return canSubmitBillingCycle_is_modified;
    }
    public Boolean getCanImportFromExcel() {
        return canImportFromExcel;
    }
    /**
     * Separate from canImportExport and canExportToCSV; each has its own flag.
     */
    public void setCanImportFromExcel(Boolean value) {
        this.canImportFromExcel = value;
    }
    /**
     * Only compares and flags; a wrong old value can raise or miss the flag but never alters the
     * stored setting.
     */
    public void deltaCanImportFromExcel(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canImportFromExcel)) {
            canImportFromExcel_is_modified = true;
        }
    }
    private boolean canImportFromExcel_is_modified = false;

    /** 
     * can edit Billing Date 
     */
    private Boolean canEditBillingDate;
    public boolean testCanImportFromExcelModified() {
        return canImportFromExcel_is_modified;
    }
    public Boolean getCanEditBillingDate() {
        return canEditBillingDate;
    }
    /**
     * Stores the billing date permission; canSubmitBillingCycle is not touched.
     */
    public void setCanEditBillingDate(Boolean value) {
        this.canEditBillingDate = value;
    }
    /**
     * Worked case: field TRUE, setter called with FALSE, delta(TRUE). A difference raises the
     * flag, which resetIsModified later lowers without restoring TRUE.
     */
    public void deltaCanEditBillingDate(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canEditBillingDate)) {
            canEditBillingDate_is_modified = true;
        }
    }
    private boolean canEditBillingDate_is_modified = false;

    /** 
     * can export to CSV 
     */
    private Boolean canExportToCSV;
    public boolean testCanEditBillingDateModified() {
        return canEditBillingDate_is_modified;
    }
    public Boolean getCanExportToCSV() {
        return canExportToCSV;
    }
    /**
     * A plain store, independent of canImportExport.
     */
    public void setCanExportToCSV(Boolean value) {
        this.canExportToCSV = value;
    }
    /**
     * Example: field FALSE, setter called with FALSE, delta(FALSE); equal values, so the flag is
     * unchanged.
     */
    public void deltaCanExportToCSV(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canExportToCSV)) {
            canExportToCSV_is_modified = true;
        }
    }
    private boolean canExportToCSV_is_modified = false;

    /** 
     * can publish Scorecards 
     */
    private Boolean canPublishScorecards;
    public boolean testCanExportToCSVModified() {
        return canExportToCSV_is_modified;
    }
    public Boolean getCanPublishScorecards() {
        return canPublishScorecards;
    }
    /**
     * Separate from canViewScorecards and canActivateDeactivateScorecards; setting one does not
     * flag the others.
     */
    public void setCanPublishScorecards(Boolean value) {
        this.canPublishScorecards = value;
    }
    /**
     * The flag is raised only here or by setModified; setCanPublishScorecards alone leaves it
     * untouched.
     */
    public void deltaCanPublishScorecards(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canPublishScorecards)) {
            canPublishScorecards_is_modified = true;
        }
    }
    private boolean canPublishScorecards_is_modified = false;

    /** 
     * can activate/deactivate scorecards 
     */
    private Boolean canActivateDeactivateScorecards;
    public boolean testCanPublishScorecardsModified() {
        return canPublishScorecards_is_modified;
    }
    public Boolean getCanActivateDeactivateScorecards() {
        return canActivateDeactivateScorecards;
    }
    /**
     * The last Boolean permission in the class, stored as given with no link to the other
     * scorecard fields.
     */
    public void setCanActivateDeactivateScorecards(Boolean value) {
        this.canActivateDeactivateScorecards = value;
    }
    /**
     * Worked case: field null, setter called with TRUE, delta(null). On a difference the flag
     * becomes true and stays so until resetIsModified.
     */
    public void deltaCanActivateDeactivateScorecards(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, canActivateDeactivateScorecards)) {
            canActivateDeactivateScorecards_is_modified = true;
        }
    }
    private boolean canActivateDeactivateScorecards_is_modified = false;

    /** 
     * project security role type 
     */
    private ProjectSecurityRoleType type;
    public boolean testCanActivateDeactivateScorecardsModified() {
        return canActivateDeactivateScorecards_is_modified;
    }
    /**
     * Returns the role's ProjectSecurityRoleType, which is null until setType is called; it
     * follows the same set-then-delta tracking as the permissions.
     */
    public ProjectSecurityRoleType getType() {
        return type;
    }
    /**
     * Stores the role type without flagging it; deltaType must be called with the previous type
     * for testTypeModified to report the edit.
     */
    public void setType(ProjectSecurityRoleType value) {
        this.type = value;
    }
    /**
     * The comparison again goes through CompareUtil.equals, here on ProjectSecurityRoleType
     * values, so whether two instances count as the same is decided there and by that type, not in
     * this class.
     */
    public void deltaType(ProjectSecurityRoleType oldValue) {
        if (!CompareUtil.equals(oldValue, type)) {
            type_is_modified = true;
        }
    }
    private boolean type_is_modified = false;

    /**
     * The last of the flag queries; like the others, it reflects deltaType calls and setModified
     * since the last resetIsModified.
     */
    public boolean testTypeModified() {
        return type_is_modified;
    }

    /**
     * Returns the role to an unmodified state without touching any stored value: getters still
     * return what was set, and only the flags go back to false. Example: after
     * setCanViewReports(TRUE) and a deltaCanViewReports call that flagged the change, a reset
     * makes testCanViewReportsModified false while getCanViewReports still gives TRUE.
     */
    public void resetIsModified() {
        // Delegates first, so whatever tracking AbstractDeliverableSecurityRole keeps is cleared
        // by the same call as the flags declared here.
        super.resetIsModified();
        // Each line below clears one flag. A property added to the class needs its own line here,
        // or its flag would survive resets.
        canAddRemoveDefaultScorecards_is_modified = false;
        canAddRemoveDiscountRate_is_modified = false;
        canAddRemoveProjectScorecard_is_modified = false;
        canAssignOrAffectProfileToProject_is_modified = false;
        canAssignOrAffectResourceToProjectWithEffort_is_modified = false;
        canAttributesCreateLocalAttributes_is_modified = false;
        canCopyCalculatedResults_is_modified = false;
        canCopyCalculatedResultsWithResourceAffectedDatesViolation_is_modified = false;
        canCopyDatesAndSchedulesCommitAffectedResources_is_modified = false;
        canCreateCalendarExceptions_is_modified = false;
        canEditAggregateSubElementWorksheetEstimatesToElementSettings_is_modified = false;
        canEditAssignmentType_is_modified = false;
        canEditBudgetCostRevenueFinancialsTimePhasing_is_modified = false;
        canEditConfiguration_is_modified = false;
        canEditCrossChargeFormulaSettings_is_modified = false;
        canEditDefaultTaskType_is_modified = false;
        canEditDiscountRate_is_modified = false;
        canEditDoEvCalculationSettings_is_modified = false;
        canEditDocumentSettings_is_modified = false;
        canEditFinancialTotalsSettingConfiguration_is_modified = false;
        canEditIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified = false;
        canEditOrderOfMagnitudeCostBenefits_is_modified = false;
        canEditProjectRTFs_is_modified = false;
        canEditProjectScorecard_is_modified = false;
        canEditPursuit_is_modified = false;
        canEditReferenceNumber_is_modified = false;
        canEditStateNotification_is_modified = false;
        canEditTimesheetApproval_is_modified = false;
        canEditUrlsSettings_is_modified = false;
        canImportExport_is_modified = false;
        canLevelWithIBMRationalPortfolioManager_is_modified = false;
        canMarkWBSScopeElements_is_modified = false;
        canMergeProjects_is_modified = false;
        canMoveProjects_is_modified = false;
        canProjectDecommission_is_modified = false;
        canPublishBubble_is_modified = false;
        canPublishSecurity_is_modified = false;
        canSaveBaselineCrossCharges_is_modified = false;
        canSendToArchive_is_modified = false;
        canSetAsDefaultProject_is_modified = false;
        canViewAggregateSubElementWorksheetEstimatesToElementSettings_is_modified = false;
        canViewAssignmentType_is_modified = false;
        canViewBubble_is_modified = false;
        canViewBudgetCostRevenueFinancialsTimePhasing_is_modified = false;
        canViewCalculatedLeveledResults_is_modified = false;
        canViewConfiguration_is_modified = false;
        canViewCrossChargeFormulaSettings_is_modified = false;
        canViewCurrency_is_modified = false;
        canViewDefaultScorecards_is_modified = false;
        canViewDiscountRate_is_modified = false;
        canViewDoEvCalculationSettings_is_modified = false;
        canViewFinancialTotalsSettingConfiguration_is_modified = false;
        canViewIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified = false;
        canViewOrderOfMagnitudeCostBenefits_is_modified = false;
        canViewPivotsBudgets_is_modified = false;
        canViewPivotsCostCenterCrossCharge_is_modified = false;
        canViewPivotsCumulatedCashflow_is_modified = false;
        canViewPivotsDefectAttributes_is_modified = false;
        canViewPivotsDeliverableElements_is_modified = false;
        canViewPivotsDeliverableElementsFinancials_is_modified = false;
        canViewPivotsEarnedValue_is_modified = false;
        canViewPivotsFinanceAssessment_is_modified = false;
        canViewPivotsGeneralHealth_is_modified = false;
        canViewPivotsGeneralHealthFinancials_is_modified = false;
        canViewPivotsMonthlyResourceUtilization_is_modified = false;
        canViewPivotsMonthlyTimesheets_is_modified = false;
        canViewPivotsNetCashflow_is_modified = false;
        canViewPivotsProjectCrossCharge_is_modified = false;
        canViewPivotsProjectDeliverableDetail_is_modified = false;
        canViewPivotsResourceSupplyAndDemand_is_modified = false;
        canViewPivotsResourceUtilization_is_modified = false;
        canViewPivotsScopeManagement_is_modified = false;
        canViewPivotsScopeManagementFinancials_is_modified = false;
        canViewPivotsTaskAnalyses_is_modified = false;
        canViewPivotsTimephasedBudgets_is_modified = false;
        canViewPivotsTimesheets_is_modified = false;
        canViewPivotsWBSElementsWithAttributes_is_modified = false;
        canViewPivotsWBSElementsWithAttributesFinancials_is_modified = false;
        canViewProjectCalendar_is_modified = false;
        canViewProjectDescription_is_modified = false;
        canViewProjectRTFs_is_modified = false;
        canViewProjectScorecard_is_modified = false;
        canViewPursuit_is_modified = false;
        canViewReferenceNumber_is_modified = false;
        canViewReports_is_modified = false;
        canViewScorecards_is_modified = false;
        canViewStateNotification_is_modified = false;
        canViewTimesheetApproval_is_modified = false;
        canViewUrls_is_modified = false;
        canViewUrlsSettings_is_modified = false;
        canViewPivots_is_modified = false;
        canViewAssignedOrganizations_is_modified = false;
        canViewWorkflowElementAssociations_is_modified = false;
        canViewWorkflowRoleMapping_is_modified = false;
        canLevelCalc_is_modified = false;
        canViewBudgetVariance_is_modified = false;
        canViewClientCostCenter_is_modified = false;
        canEditClientCostCenter_is_modified = false;
        canAddRemoveClientCostCenters_is_modified = false;
        canRollupEV_is_modified = false;
        canEditAssignedOrganizations_is_modified = false;
        canViewPivotsTimesheetSteps_is_modified = false;
        canEnforceTimesheetTimeCodes_is_modified = false;
        canEditWorkflowElementsAssociations_is_modified = false;
        canEditWorkflowRoleMapping_is_modified = false;
        canChangeProjectType_is_modified = false;
        canViewPivotsPortfolioPriotization_is_modified = false;
        canViewPivotsTimePhasedCostCenters_is_modified = false;
        canViewPivotsClientChargebacks_is_modified = false;
        canViewPivotsAssetHealth_is_modified = false;
        canViewPivotsAssetMin_is_modified = false;
        canViewPivotsAssetCrossCharge_is_modified = false;
        canSubmitBillingCycle_is_modified = false;
        canImportFromExcel_is_modified = false;
        canEditBillingDate_is_modified = false;
        canExportToCSV_is_modified = false;
        canPublishScorecards_is_modified = false;
        canActivateDeactivateScorecards_is_modified = false;
        // The type flag is cleared last alongside the permission flags; no flag here depends on
        // another, so the listing order has no effect.
        type_is_modified = false;
    }

    /**
     * Marks as modified every field that currently holds a value, treating FALSE the same as TRUE
     * because only null is tested. Fields that are null keep their flag as it was, and this method
     * never lowers a flag, so a null field flagged earlier by a delta call stays flagged. Example:
     * canViewReports FALSE and canViewUrls null, both flags false; afterwards
     * testCanViewReportsModified is true and testCanViewUrlsModified is still false.
     */
    public void setModified() {
        // Lets the superclass apply its own marking before the fields declared here are
        // considered.
        super.setModified();
        // The test is on the field itself, not on any comparison with an earlier value, so a value
        // that was loaded and never edited is still flagged.
        if (canAddRemoveDefaultScorecards != null) {
            canAddRemoveDefaultScorecards_is_modified = true;
        }
        if (canAddRemoveDiscountRate != null) {
            canAddRemoveDiscountRate_is_modified = true;
        }
        if (canAddRemoveProjectScorecard != null) {
            canAddRemoveProjectScorecard_is_modified = true;
        }
        if (canAssignOrAffectProfileToProject != null) {
            canAssignOrAffectProfileToProject_is_modified = true;
        }
        if (canAssignOrAffectResourceToProjectWithEffort != null) {
            canAssignOrAffectResourceToProjectWithEffort_is_modified = true;
        }
        if (canAttributesCreateLocalAttributes != null) {
            canAttributesCreateLocalAttributes_is_modified = true;
        }
        if (canCopyCalculatedResults != null) {
            canCopyCalculatedResults_is_modified = true;
        }
        if (canCopyCalculatedResultsWithResourceAffectedDatesViolation != null) {
            canCopyCalculatedResultsWithResourceAffectedDatesViolation_is_modified = true;
        }
        if (canCopyDatesAndSchedulesCommitAffectedResources != null) {
            canCopyDatesAndSchedulesCommitAffectedResources_is_modified = true;
        }
        if (canCreateCalendarExceptions != null) {
            canCreateCalendarExceptions_is_modified = true;
        }
        if (canEditAggregateSubElementWorksheetEstimatesToElementSettings != null) {
            canEditAggregateSubElementWorksheetEstimatesToElementSettings_is_modified = true;
        }
        if (canEditAssignmentType != null) {
            canEditAssignmentType_is_modified = true;
        }
        if (canEditBudgetCostRevenueFinancialsTimePhasing != null) {
            canEditBudgetCostRevenueFinancialsTimePhasing_is_modified = true;
        }
        if (canEditConfiguration != null) {
            canEditConfiguration_is_modified = true;
        }
        if (canEditCrossChargeFormulaSettings != null) {
            canEditCrossChargeFormulaSettings_is_modified = true;
        }
        if (canEditDefaultTaskType != null) {
            canEditDefaultTaskType_is_modified = true;
        }
        if (canEditDiscountRate != null) {
            canEditDiscountRate_is_modified = true;
        }
        if (canEditDoEvCalculationSettings != null) {
            canEditDoEvCalculationSettings_is_modified = true;
        }
        if (canEditDocumentSettings != null) {
            canEditDocumentSettings_is_modified = true;
        }
        if (canEditFinancialTotalsSettingConfiguration != null) {
            canEditFinancialTotalsSettingConfiguration_is_modified = true;
        }
        if (canEditIncludeProjectLevelAssignmentsInFinancialsSettings != null) {
            canEditIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified = true;
        }
        if (canEditOrderOfMagnitudeCostBenefits != null) {
            canEditOrderOfMagnitudeCostBenefits_is_modified = true;
        }
        // For the array, the null test is on the reference: an empty array, or one whose elements
        // are all null, still raises the flag.
        if (canEditProjectRTFs != null) {
            canEditProjectRTFs_is_modified = true;
        }
        if (canEditProjectScorecard != null) {
            canEditProjectScorecard_is_modified = true;
        }
        if (canEditPursuit != null) {
            canEditPursuit_is_modified = true;
        }
        if (canEditReferenceNumber != null) {
            canEditReferenceNumber_is_modified = true;
        }
        if (canEditStateNotification != null) {
            canEditStateNotification_is_modified = true;
        }
        if (canEditTimesheetApproval != null) {
            canEditTimesheetApproval_is_modified = true;
        }
        if (canEditUrlsSettings != null) {
            canEditUrlsSettings_is_modified = true;
        }
        if (canImportExport != null) {
            canImportExport_is_modified = true;
        }
        if (canLevelWithIBMRationalPortfolioManager != null) {
            canLevelWithIBMRationalPortfolioManager_is_modified = true;
        }
        if (canMarkWBSScopeElements != null) {
            canMarkWBSScopeElements_is_modified = true;
        }
        if (canMergeProjects != null) {
            canMergeProjects_is_modified = true;
        }
        if (canMoveProjects != null) {
            canMoveProjects_is_modified = true;
        }
        if (canProjectDecommission != null) {
            canProjectDecommission_is_modified = true;
        }
        if (canPublishBubble != null) {
            canPublishBubble_is_modified = true;
        }
        if (canPublishSecurity != null) {
            canPublishSecurity_is_modified = true;
        }
        if (canSaveBaselineCrossCharges != null) {
            canSaveBaselineCrossCharges_is_modified = true;
        }
        if (canSendToArchive != null) {
            canSendToArchive_is_modified = true;
        }
        if (canSetAsDefaultProject != null) {
            canSetAsDefaultProject_is_modified = true;
        }
        if (canViewAggregateSubElementWorksheetEstimatesToElementSettings != null) {
            canViewAggregateSubElementWorksheetEstimatesToElementSettings_is_modified = true;
        }
        if (canViewAssignmentType != null) {
            canViewAssignmentType_is_modified = true;
        }
        if (canViewBubble != null) {
            canViewBubble_is_modified = true;
        }
        if (canViewBudgetCostRevenueFinancialsTimePhasing != null) {
            canViewBudgetCostRevenueFinancialsTimePhasing_is_modified = true;
        }
        if (canViewCalculatedLeveledResults != null) {
            canViewCalculatedLeveledResults_is_modified = true;
        }
        if (canViewConfiguration != null) {
            canViewConfiguration_is_modified = true;
        }
        if (canViewCrossChargeFormulaSettings != null) {
            canViewCrossChargeFormulaSettings_is_modified = true;
        }
        if (canViewCurrency != null) {
            canViewCurrency_is_modified = true;
        }
        if (canViewDefaultScorecards != null) {
            canViewDefaultScorecards_is_modified = true;
        }
        if (canViewDiscountRate != null) {
            canViewDiscountRate_is_modified = true;
        }
        if (canViewDoEvCalculationSettings != null) {
            canViewDoEvCalculationSettings_is_modified = true;
        }
        if (canViewFinancialTotalsSettingConfiguration != null) {
            canViewFinancialTotalsSettingConfiguration_is_modified = true;
        }
        if (canViewIncludeProjectLevelAssignmentsInFinancialsSettings != null) {
            canViewIncludeProjectLevelAssignmentsInFinancialsSettings_is_modified = true;
        }
        if (canViewOrderOfMagnitudeCostBenefits != null) {
            canViewOrderOfMagnitudeCostBenefits_is_modified = true;
        }
        if (canViewPivotsBudgets != null) {
            canViewPivotsBudgets_is_modified = true;
        }
        if (canViewPivotsCostCenterCrossCharge != null) {
            canViewPivotsCostCenterCrossCharge_is_modified = true;
        }
        if (canViewPivotsCumulatedCashflow != null) {
            canViewPivotsCumulatedCashflow_is_modified = true;
        }
        if (canViewPivotsDefectAttributes != null) {
            canViewPivotsDefectAttributes_is_modified = true;
        }
        if (canViewPivotsDeliverableElements != null) {
            canViewPivotsDeliverableElements_is_modified = true;
        }
        if (canViewPivotsDeliverableElementsFinancials != null) {
            canViewPivotsDeliverableElementsFinancials_is_modified = true;
        }
        if (canViewPivotsEarnedValue != null) {
            canViewPivotsEarnedValue_is_modified = true;
        }
        if (canViewPivotsFinanceAssessment != null) {
            canViewPivotsFinanceAssessment_is_modified = true;
        }
        if (canViewPivotsGeneralHealth != null) {
            canViewPivotsGeneralHealth_is_modified = true;
        }
        if (canViewPivotsGeneralHealthFinancials != null) {
            canViewPivotsGeneralHealthFinancials_is_modified = true;
        }
        if (canViewPivotsMonthlyResourceUtilization != null) {
            canViewPivotsMonthlyResourceUtilization_is_modified = true;
        }
        if (canViewPivotsMonthlyTimesheets != null) {
            canViewPivotsMonthlyTimesheets_is_modified = true;
        }
        if (canViewPivotsNetCashflow != null) {
            canViewPivotsNetCashflow_is_modified = true;
        }
        if (canViewPivotsProjectCrossCharge != null) {
            canViewPivotsProjectCrossCharge_is_modified = true;
        }
        if (canViewPivotsProjectDeliverableDetail != null) {
            canViewPivotsProjectDeliverableDetail_is_modified = true;
        }
        if (canViewPivotsResourceSupplyAndDemand != null) {
            canViewPivotsResourceSupplyAndDemand_is_modified = true;
        }
        if (canViewPivotsResourceUtilization != null) {
            canViewPivotsResourceUtilization_is_modified = true;
        }
        if (canViewPivotsScopeManagement != null) {
            canViewPivotsScopeManagement_is_modified = true;
        }
        if (canViewPivotsScopeManagementFinancials != null) {
            canViewPivotsScopeManagementFinancials_is_modified = true;
        }
        if (canViewPivotsTaskAnalyses != null) {
            canViewPivotsTaskAnalyses_is_modified = true;
        }
        if (canViewPivotsTimephasedBudgets != null) {
            canViewPivotsTimephasedBudgets_is_modified = true;
        }
        if (canViewPivotsTimesheets != null) {
            canViewPivotsTimesheets_is_modified = true;
        }
        if (canViewPivotsWBSElementsWithAttributes != null) {
            canViewPivotsWBSElementsWithAttributes_is_modified = true;
        }
        if (canViewPivotsWBSElementsWithAttributesFinancials != null) {
            canViewPivotsWBSElementsWithAttributesFinancials_is_modified = true;
        }
        if (canViewProjectCalendar != null) {
            canViewProjectCalendar_is_modified = true;
        }
        if (canViewProjectDescription != null) {
            canViewProjectDescription_is_modified = true;
        }
        // The same reference-only check as for canEditProjectRTFs; the contents of
        // canViewProjectRTFs are not inspected.
        if (canViewProjectRTFs != null) {
            canViewProjectRTFs_is_modified = true;
        }
        if (canViewProjectScorecard != null) {
            canViewProjectScorecard_is_modified = true;
        }
        if (canViewPursuit != null) {
            canViewPursuit_is_modified = true;
        }
        if (canViewReferenceNumber != null) {
            canViewReferenceNumber_is_modified = true;
        }
        if (canViewReports != null) {
            canViewReports_is_modified = true;
        }
        if (canViewScorecards != null) {
            canViewScorecards_is_modified = true;
        }
        if (canViewStateNotification != null) {
            canViewStateNotification_is_modified = true;
        }
        if (canViewTimesheetApproval != null) {
            canViewTimesheetApproval_is_modified = true;
        }
        if (canViewUrls != null) {
            canViewUrls_is_modified = true;
        }
        if (canViewUrlsSettings != null) {
            canViewUrlsSettings_is_modified = true;
        }
        if (canViewPivots != null) {
            canViewPivots_is_modified = true;
        }
        if (canViewAssignedOrganizations != null) {
            canViewAssignedOrganizations_is_modified = true;
        }
        if (canViewWorkflowElementAssociations != null) {
            canViewWorkflowElementAssociations_is_modified = true;
        }
        if (canViewWorkflowRoleMapping != null) {
            canViewWorkflowRoleMapping_is_modified = true;
        }
        if (canLevelCalc != null) {
            canLevelCalc_is_modified = true;
        }
        if (canViewBudgetVariance != null) {
            canViewBudgetVariance_is_modified = true;
        }
        if (canViewClientCostCenter != null) {
            canViewClientCostCenter_is_modified = true;
        }
        if (canEditClientCostCenter != null) {
            canEditClientCostCenter_is_modified = true;
        }
        if (canAddRemoveClientCostCenters != null) {
            canAddRemoveClientCostCenters_is_modified = true;
        }
        if (canRollupEV != null) {
            canRollupEV_is_modified = true;
        }
        if (canEditAssignedOrganizations != null) {
            canEditAssignedOrganizations_is_modified = true;
        }
        if (canViewPivotsTimesheetSteps != null) {
            canViewPivotsTimesheetSteps_is_modified = true;
        }
        if (canEnforceTimesheetTimeCodes != null) {
            canEnforceTimesheetTimeCodes_is_modified = true;
        }
        if (canEditWorkflowElementsAssociations != null) {
            canEditWorkflowElementsAssociations_is_modified = true;
        }
        if (canEditWorkflowRoleMapping != null) {
            canEditWorkflowRoleMapping_is_modified = true;
        }
        if (canChangeProjectType != null) {
            canChangeProjectType_is_modified = true;
        }
        if (canViewPivotsPortfolioPriotization != null) {
            canViewPivotsPortfolioPriotization_is_modified = true;
        }
        if (canViewPivotsTimePhasedCostCenters != null) {
            canViewPivotsTimePhasedCostCenters_is_modified = true;
        }
        if (canViewPivotsClientChargebacks != null) {
            canViewPivotsClientChargebacks_is_modified = true;
        }
        if (canViewPivotsAssetHealth != null) {
            canViewPivotsAssetHealth_is_modified = true;
        }
        if (canViewPivotsAssetMin != null) {
            canViewPivotsAssetMin_is_modified = true;
        }
        if (canViewPivotsAssetCrossCharge != null) {
            canViewPivotsAssetCrossCharge_is_modified = true;
        }
        if (canSubmitBillingCycle != null) {
            canSubmitBillingCycle_is_modified = true;
        }
        if (canImportFromExcel != null) {
            canImportFromExcel_is_modified = true;
        }
        if (canEditBillingDate != null) {
            canEditBillingDate_is_modified = true;
        }
        if (canExportToCSV != null) {
            canExportToCSV_is_modified = true;
        }
        if (canPublishScorecards != null) {
            canPublishScorecards_is_modified = true;
        }
        if (canActivateDeactivateScorecards != null) {
            canActivateDeactivateScorecards_is_modified = true;
        }
        // type is handled like the permission fields: any non-null ProjectSecurityRoleType raises
        // type_is_modified.
        if (type != null) {
            type_is_modified = true;
        }
    }
}
