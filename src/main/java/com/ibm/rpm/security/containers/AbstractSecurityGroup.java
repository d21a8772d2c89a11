/*
 * Holds a large set of nullable Boolean settings, four of them Boolean arrays, and pairs each
 * setting with a private flag that records whether it counts as modified. A setter only stores its
 * value. The matching delta method hands the candidate and the stored value to CompareUtil.equals,
 * raises the flag when they are judged unequal, and stores nothing, so a caller that wants both a
 * recorded change and the new value calls delta first and the setter second. Within this class
 * only resetIsModified lowers a flag, clearing all of them after the superclass reset.
 * setModified, after the superclass call, raises the flag of each property whose field is
 * non-null, and the test...Modified methods expose each flag for reading.
 */
package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Object representing SecurityGroup instance.
 * 
 */
public abstract class AbstractSecurityGroup extends RPMObject {
    /**
     * Nullable like every Boolean here, so it has three states: null until a setter stores a
     * value, then TRUE or FALSE. setModified counts both TRUE and FALSE as present.
     */
    private Boolean canAccessAssetManagement;
    public Boolean getCanAccessAssetManagement() {
        return this.canAccessAssetManagement;
    }
    /**
     * Stores the value without touching canAccessAssetManagement_is_modified, so a plain set is
     * invisible to the modification tracking.
     */
    public void setCanAccessAssetManagement(Boolean value) {
        this.canAccessAssetManagement = value;
    }
    /**
     * Only compares and flags; it never writes canAccessAssetManagement. To record a change and
     * also keep the new value, call this with the new value first and setCanAccessAssetManagement
     * afterwards, because once the setter has run the field already holds the argument and the old
     * value is gone.
     */
    public void deltaCanAccessAssetManagement(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canAccessAssetManagement)) {
    		canAccessAssetManagement_is_modified = true;
    	}
    }	
    /**
     * Starts false by Java default. deltaCanAccessAssetManagement and setModified can only raise
     * it, and resetIsModified is the one place that lowers it again.
     */
    private boolean canAccessAssetManagement_is_modified;

    private Boolean canAccessPersonalProject;
    public Boolean getCanAccessPersonalProject() {
        return this.canAccessPersonalProject;
    }
    /**
     * Passing null clears the stored value, and setModified then skips this property because its
     * check is a plain non-null test.
     */
    public void setCanAccessPersonalProject(Boolean value) {
        this.canAccessPersonalProject = value;
    }
    /**
     * Trace: with canAccessPersonalProject still null and an argument of Boolean.TRUE,
     * CompareUtil.equals receives (TRUE, null). If it reports them unequal, the flag turns true
     * while the field itself stays null.
     */
    public void deltaCanAccessPersonalProject(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canAccessPersonalProject)) {
    		canAccessPersonalProject_is_modified = true;
    	}
    }	
    private boolean canAccessPersonalProject_is_modified;

    private Boolean canAccessPjC;
    public Boolean getCanAccessPjC() {
        return this.canAccessPjC;
    }
    public void setCanAccessPjC(Boolean value) {
        this.canAccessPjC = value;
    }
    /**
     * The flag is sticky. After one call finds a difference, a later deltaCanAccessPjC with a
     * value matching the field does not lower it, since this branch only ever assigns true.
     */
    public void deltaCanAccessPjC(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canAccessPjC)) {
    		canAccessPjC_is_modified = true;
    	}
    }	
    /**
     * Read through testCanAccessPjCModified and cleared only by resetIsModified; the setter for
     * canAccessPjC never writes it.
     */
    private boolean canAccessPjC_is_modified;

    private Boolean canAccessAssetPortfolioDashboard;
    public Boolean getCanAccessAssetPortfolioDashboard() {
        return this.canAccessAssetPortfolioDashboard;
    }
    /**
     * No guard or conversion: whatever Boolean reference is passed, null included, becomes the
     * stored value.
     */
    public void setCanAccessAssetPortfolioDashboard(Boolean value) {
        this.canAccessAssetPortfolioDashboard = value;
    }
    /**
     * The incoming value is passed first and the stored field second. For field FALSE and argument
     * TRUE the call is equals(TRUE, FALSE), and only a not-equal answer sets
     * canAccessAssetPortfolioDashboard_is_modified.
     */
    public void deltaCanAccessAssetPortfolioDashboard(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canAccessAssetPortfolioDashboard)) {
    		canAccessAssetPortfolioDashboard_is_modified = true;
    	}
    }	
    private boolean canAccessAssetPortfolioDashboard_is_modified;

    private Boolean canAccessWorkflowDesign;
    public Boolean getCanAccessWorkflowDesign() {
        return this.canAccessWorkflowDesign;
    }
    public void setCanAccessWorkflowDesign(Boolean value) {
        this.canAccessWorkflowDesign = value;
    }
    /**
     * Calling this after setCanAccessWorkflowDesign(v) with the same v compares v against itself,
     * so the difference between the old and new value is no longer visible. Run it before the
     * setter, while the field still holds the old value.
     */
    public void deltaCanAccessWorkflowDesign(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canAccessWorkflowDesign)) {
    		canAccessWorkflowDesign_is_modified = true;
    	}
    }	
    /**
     * Remains true across later setter calls, because setCanAccessWorkflowDesign does not touch
     * it.
     */
    private boolean canAccessWorkflowDesign_is_modified;

    private Boolean canAccessWorkflowDesignAdministration;
    public Boolean getCanAccessWorkflowDesignAdministration() {
        return this.canAccessWorkflowDesignAdministration;
    }
    /**
     * Returns null until a value is set, since the field has no initializer.
     */
    public void setCanAccessWorkflowDesignAdministration(Boolean value) {
        this.canAccessWorkflowDesignAdministration = value;
    }
    /**
     * Sequence example: resetIsModified, then deltaCanAccessWorkflowDesignAdministration(TRUE)
     * while the field is FALSE. If CompareUtil finds them unequal,
     * testCanAccessWorkflowDesignAdministrationModified returns true afterwards even though
     * getCanAccessWorkflowDesignAdministration still returns FALSE.
     */
    public void deltaCanAccessWorkflowDesignAdministration(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canAccessWorkflowDesignAdministration)) {
    		canAccessWorkflowDesignAdministration_is_modified = true;
    	}
    }	
    private boolean canAccessWorkflowDesignAdministration_is_modified;

    private Boolean canAdministerFinancialSystem;
    public Boolean getCanAdministerFinancialSystem() {
        return this.canAdministerFinancialSystem;
    }
    public void setCanAdministerFinancialSystem(Boolean value) {
        this.canAdministerFinancialSystem = value;
    }
    /**
     * The argument is not checked: null is passed straight to CompareUtil.equals along with the
     * field. So delta(null) against a stored TRUE compares (null, TRUE) and can raise the flag for
     * a value that is about to be cleared.
     */
    public void deltaCanAdministerFinancialSystem(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canAdministerFinancialSystem)) {
    		canAdministerFinancialSystem_is_modified = true;
    	}
    }	
    /**
     * One flag per property, independent of the others; raising this one has no effect on any
     * other _is_modified field.
     */
    private boolean canAdministerFinancialSystem_is_modified;

    private Boolean canAdoptWhatIfAnalysis;
    public Boolean getCanAdoptWhatIfAnalysis() {
        return this.canAdoptWhatIfAnalysis;
    }
    /**
     * A setter call on its own leaves canAdoptWhatIfAnalysis_is_modified as it was. Pair it with
     * deltaCanAdoptWhatIfAnalysis, called first, when the change must be reported.
     */
    public void setCanAdoptWhatIfAnalysis(Boolean value) {
        this.canAdoptWhatIfAnalysis = value;
    }
    /**
     * Returns nothing, so a caller learns whether the value differed only by reading
     * testCanAdoptWhatIfAnalysisModified afterwards. That answer also reflects any earlier raise
     * since the last resetIsModified.
     */
    public void deltaCanAdoptWhatIfAnalysis(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canAdoptWhatIfAnalysis)) {
    		canAdoptWhatIfAnalysis_is_modified = true;
    	}
    }	
    private boolean canAdoptWhatIfAnalysis_is_modified;

    /**
     * Also consulted by setModified, which raises canConvertProjectToOrganization_is_modified
     * whenever this field is non-null, whether or not a delta call ever ran.
     */
    private Boolean canConvertProjectToOrganization;
    public Boolean getCanConvertProjectToOrganization() {
        return this.canConvertProjectToOrganization;
    }
    public void setCanConvertProjectToOrganization(Boolean value) {
        this.canConvertProjectToOrganization = value;
    }
    /**
     * When both the argument and the field are null, the pair passed is (null, null), and the flag
     * is raised only if CompareUtil.equals returns false for that pair.
     */
    public void deltaCanConvertProjectToOrganization(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canConvertProjectToOrganization)) {
    		canConvertProjectToOrganization_is_modified = true;
    	}
    }	
    private boolean canConvertProjectToOrganization_is_modified;

    private Boolean canCreateClientCostCenterDivisionFolders;
    public Boolean getCanCreateClientCostCenterDivisionFolders() {
        return this.canCreateClientCostCenterDivisionFolders;
    }
    public void setCanCreateClientCostCenterDivisionFolders(Boolean value) {
        this.canCreateClientCostCenterDivisionFolders = value;
    }
    /**
     * Compares against the live field each time. Two consecutive calls with TRUE then FALSE, while
     * the field stays null, are each judged against null, not against each other.
     */
    public void deltaCanCreateClientCostCenterDivisionFolders(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateClientCostCenterDivisionFolders)) {
    		canCreateClientCostCenterDivisionFolders_is_modified = true;
    	}
    }	
    /**
     * Lowered by resetIsModified after the superclass reset. setModified may raise it again if the
     * field is non-null at that time.
     */
    private boolean canCreateClientCostCenterDivisionFolders_is_modified;

    private Boolean canCreateContractsAndFolders;
    public Boolean getCanCreateContractsAndFolders() {
        return this.canCreateContractsAndFolders;
    }
    /**
     * Replaces the reference outright. Nothing is compared here, so storing the same value twice
     * has no effect on tracking.
     */
    public void setCanCreateContractsAndFolders(Boolean value) {
        this.canCreateContractsAndFolders = value;
    }
    /**
     * Example: field TRUE, argument Boolean.valueOf(true). Both are handed to CompareUtil.equals,
     * and the flag is left untouched whenever it reports them equal.
     */
    public void deltaCanCreateContractsAndFolders(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateContractsAndFolders)) {
    		canCreateContractsAndFolders_is_modified = true;
    	}
    }	
    private boolean canCreateContractsAndFolders_is_modified;

    private Boolean canCreateDeleteAssetsAndFolders;
    public Boolean getCanCreateDeleteAssetsAndFolders() {
        return this.canCreateDeleteAssetsAndFolders;
    }
    public void setCanCreateDeleteAssetsAndFolders(Boolean value) {
        this.canCreateDeleteAssetsAndFolders = value;
    }
    /**
     * Does not fall back to false. A flag already true from an earlier call stays true even when
     * this call finds the values equal, because there is no else branch.
     */
    public void deltaCanCreateDeleteAssetsAndFolders(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateDeleteAssetsAndFolders)) {
    		canCreateDeleteAssetsAndFolders_is_modified = true;
    	}
    }	
    /**
     * Read only by testCanCreateDeleteAssetsAndFoldersModified within this class; resetIsModified
     * and setModified write it but never read it.
     */
    private boolean canCreateDeleteAssetsAndFolders_is_modified;

    private Boolean canCreateDocumentTemplateFolders;
    public Boolean getCanCreateDocumentTemplateFolders() {
        return this.canCreateDocumentTemplateFolders;
    }
    public void setCanCreateDocumentTemplateFolders(Boolean value) {
        this.canCreateDocumentTemplateFolders = value;
    }
    /**
     * Typical flow is deltaCanCreateDocumentTemplateFolders(newValue) then
     * setCanCreateDocumentTemplateFolders(newValue). Reversing the two makes the comparison see
     * newValue on both sides.
     */
    public void deltaCanCreateDocumentTemplateFolders(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateDocumentTemplateFolders)) {
    		canCreateDocumentTemplateFolders_is_modified = true;
    	}
    }	
    /**
     * The default of false means a freshly built object reports no change here until delta or
     * setModified runs.
     */
    private boolean canCreateDocumentTemplateFolders_is_modified;

    /**
     * FALSE is a stored value, not an absence: setModified treats a FALSE here the same as TRUE
     * and raises the flag.
     */
    private Boolean canCreateEmptyProjects;
    public Boolean getCanCreateEmptyProjects() {
        return this.canCreateEmptyProjects;
    }
    public void setCanCreateEmptyProjects(Boolean value) {
        this.canCreateEmptyProjects = value;
    }
    /**
     * With the field FALSE, delta(FALSE) and delta(TRUE) differ only in what CompareUtil.equals is
     * given. The first pair is (FALSE, FALSE), the second (TRUE, FALSE), and only a not-equal
     * verdict sets the flag.
     */
    public void deltaCanCreateEmptyProjects(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateEmptyProjects)) {
    		canCreateEmptyProjects_is_modified = true;
    	}
    }	
    private boolean canCreateEmptyProjects_is_modified;

    private Boolean canCreateFromWBSTemplate;
    public Boolean getCanCreateFromWBSTemplate() {
        return this.canCreateFromWBSTemplate;
    }
    public void setCanCreateFromWBSTemplate(Boolean value) {
        this.canCreateFromWBSTemplate = value;
    }
    /**
     * The argument is only read, never kept, so getCanCreateFromWBSTemplate returns the same value
     * before and after this call.
     */
    public void deltaCanCreateFromWBSTemplate(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateFromWBSTemplate)) {
    		canCreateFromWBSTemplate_is_modified = true;
    	}
    }	
    /**
     * Survives any number of setter calls; only resetIsModified returns it to false.
     */
    private boolean canCreateFromWBSTemplate_is_modified;

    private Boolean canCreateProjectsFromDefault;
    public Boolean getCanCreateProjectsFromDefault() {
        return this.canCreateProjectsFromDefault;
    }
    /**
     * Accepts null, which later makes setModified skip this property's flag rather than raise it.
     */
    public void setCanCreateProjectsFromDefault(Boolean value) {
        this.canCreateProjectsFromDefault = value;
    }
    /**
     * Trace with the field null and an argument of null: CompareUtil.equals(null, null) decides,
     * and no assignment to the field happens on either branch.
     */
    public void deltaCanCreateProjectsFromDefault(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateProjectsFromDefault)) {
    		canCreateProjectsFromDefault_is_modified = true;
    	}
    }	
    private boolean canCreateProjectsFromDefault_is_modified;

    private Boolean canCreateProjectsFromWBSTemplate;
    public Boolean getCanCreateProjectsFromWBSTemplate() {
        return this.canCreateProjectsFromWBSTemplate;
    }
    public void setCanCreateProjectsFromWBSTemplate(Boolean value) {
        this.canCreateProjectsFromWBSTemplate = value;
    }
    /**
     * Distinct from deltaCanCreateFromWBSTemplate. Each compares against its own field and raises
     * only its own flag, so a change to one never marks the other.
     */
    public void deltaCanCreateProjectsFromWBSTemplate(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateProjectsFromWBSTemplate)) {
    		canCreateProjectsFromWBSTemplate_is_modified = true;
    	}
    }	
    private boolean canCreateProjectsFromWBSTemplate_is_modified;

    private Boolean canCreateResourcePools;
    public Boolean getCanCreateResourcePools() {
        return this.canCreateResourcePools;
    }
    public void setCanCreateResourcePools(Boolean value) {
        this.canCreateResourcePools = value;
    }
    /**
     * After resetIsModified, the only routes back to true are this method finding a difference or
     * setModified seeing a non-null field; setCanCreateResourcePools is not one of them.
     */
    public void deltaCanCreateResourcePools(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateResourcePools)) {
    		canCreateResourcePools_is_modified = true;
    	}
    }	
    private boolean canCreateResourcePools_is_modified;

    private Boolean canCreateResources;
    public Boolean getCanCreateResources() {
        return this.canCreateResources;
    }
    public void setCanCreateResources(Boolean value) {
        this.canCreateResources = value;
    }
    /**
     * Example: field TRUE, argument null, as when the value is about to be cleared. The pair
     * (null, TRUE) goes to CompareUtil.equals, and an unequal result marks the property as
     * changed.
     */
    public void deltaCanCreateResources(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateResources)) {
    		canCreateResources_is_modified = true;
    	}
    }	
    private boolean canCreateResources_is_modified;

    private Boolean canCreateScopeTemplateFolders;
    public Boolean getCanCreateScopeTemplateFolders() {
        return this.canCreateScopeTemplateFolders;
    }
    public void setCanCreateScopeTemplateFolders(Boolean value) {
        this.canCreateScopeTemplateFolders = value;
    }
    /**
     * Once the flag is raised, repeating the same call any number of times leaves the flag true
     * and the field unchanged.
     */
    public void deltaCanCreateScopeTemplateFolders(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCreateScopeTemplateFolders)) {
    		canCreateScopeTemplateFolders_is_modified = true;
    	}
    }	
    /**
     * Also raised by setModified when canCreateScopeTemplateFolders is non-null, whether or not
     * any value actually changed.
     */
    private boolean canCreateScopeTemplateFolders_is_modified;

    private Boolean canCustomizeLayouts;
    public Boolean getCanCustomizeLayouts() {
        return this.canCustomizeLayouts;
    }
    /**
     * No guard or conversion: the Boolean passed, including null, becomes the stored value as it
     * is.
     */
    public void setCanCustomizeLayouts(Boolean value) {
        this.canCustomizeLayouts = value;
    }
    /**
     * Compares the argument with canCustomizeLayouts as stored at the moment of the call. A setter
     * call between two deltas changes what the second one compares against.
     */
    public void deltaCanCustomizeLayouts(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canCustomizeLayouts)) {
    		canCustomizeLayouts_is_modified = true;
    	}
    }	
    private boolean canCustomizeLayouts_is_modified;

    private Boolean canDeleteTemplates;
    public Boolean getCanDeleteTemplates() {
        return this.canDeleteTemplates;
    }
    public void setCanDeleteTemplates(Boolean value) {
        this.canDeleteTemplates = value;
    }
    /**
     * Trace: reset, then field TRUE, deltaCanDeleteTemplates(FALSE), setCanDeleteTemplates(FALSE).
     * Provided CompareUtil reports (FALSE, TRUE) unequal, the getter then returns FALSE and
     * testCanDeleteTemplatesModified returns true.
     */
    public void deltaCanDeleteTemplates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canDeleteTemplates)) {
    		canDeleteTemplates_is_modified = true;
    	}
    }	
    private boolean canDeleteTemplates_is_modified;

    private Boolean canDeleteAssetsAndFoldersFromOthers;
    public Boolean getCanDeleteAssetsAndFoldersFromOthers() {
        return this.canDeleteAssetsAndFoldersFromOthers;
    }
    public void setCanDeleteAssetsAndFoldersFromOthers(Boolean value) {
        this.canDeleteAssetsAndFoldersFromOthers = value;
    }
    /**
     * Touches only canDeleteAssetsAndFoldersFromOthers_is_modified; the superclass state and every
     * other flag are left alone.
     */
    public void deltaCanDeleteAssetsAndFoldersFromOthers(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canDeleteAssetsAndFoldersFromOthers)) {
    		canDeleteAssetsAndFoldersFromOthers_is_modified = true;
    	}
    }	
    private boolean canDeleteAssetsAndFoldersFromOthers_is_modified;

    private Boolean canDeleteClientCostCenterDivisionFolders;
    public Boolean getCanDeleteClientCostCenterDivisionFolders() {
        return this.canDeleteClientCostCenterDivisionFolders;
    }
    public void setCanDeleteClientCostCenterDivisionFolders(Boolean value) {
        this.canDeleteClientCostCenterDivisionFolders = value;
    }
    /**
     * Same shape as the create variant above it, but it compares against and flags only
     * canDeleteClientCostCenterDivisionFolders.
     */
    public void deltaCanDeleteClientCostCenterDivisionFolders(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canDeleteClientCostCenterDivisionFolders)) {
    		canDeleteClientCostCenterDivisionFolders_is_modified = true;
    	}
    }	
    private boolean canDeleteClientCostCenterDivisionFolders_is_modified;

    private Boolean canDeleteContractsAndFolders;
    public Boolean getCanDeleteContractsAndFolders() {
        return this.canDeleteContractsAndFolders;
    }
    public void setCanDeleteContractsAndFolders(Boolean value) {
        this.canDeleteContractsAndFolders = value;
    }
    /**
     * A null field with a TRUE argument, and a TRUE field with a null argument, both lead to a
     * CompareUtil call with one null side. In either case the flag is set only on a not-equal
     * result.
     */
    public void deltaCanDeleteContractsAndFolders(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canDeleteContractsAndFolders)) {
    		canDeleteContractsAndFolders_is_modified = true;
    	}
    }	
    private boolean canDeleteContractsAndFolders_is_modified;

    /**
     * Read by setModified as a plain null test; its TRUE or FALSE content plays no part there.
     */
    private Boolean canDeleteProjects;
    public Boolean getCanDeleteProjects() {
        return this.canDeleteProjects;
    }
    public void setCanDeleteProjects(Boolean value) {
        this.canDeleteProjects = value;
    }
    /**
     * Repeated calls never undo each other. Whichever call first gets a not-equal answer sets the
     * flag, and later equal answers leave it set.
     */
    public void deltaCanDeleteProjects(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canDeleteProjects)) {
    		canDeleteProjects_is_modified = true;
    	}
    }	
    private boolean canDeleteProjects_is_modified;

    private Boolean canDeleteResourcePools;
    public Boolean getCanDeleteResourcePools() {
        return this.canDeleteResourcePools;
    }
    public void setCanDeleteResourcePools(Boolean value) {
        this.canDeleteResourcePools = value;
    }
    /**
     * The comparison sees only the object passed and the object stored; it has no memory of
     * earlier values. Changing TRUE to FALSE and back to TRUE through the setter between deltas
     * therefore leaves any flag already raised still raised.
     */
    public void deltaCanDeleteResourcePools(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canDeleteResourcePools)) {
    		canDeleteResourcePools_is_modified = true;
    	}
    }	
    private boolean canDeleteResourcePools_is_modified;

    private Boolean canDeleteResources;
    public Boolean getCanDeleteResources() {
        return this.canDeleteResources;
    }
    public void setCanDeleteResources(Boolean value) {
        this.canDeleteResources = value;
    }
    /**
     * Example pair: field FALSE, argument FALSE. The call is CompareUtil.equals(FALSE, FALSE), and
     * canDeleteResources_is_modified is left as it was on an equal result.
     */
    public void deltaCanDeleteResources(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canDeleteResources)) {
    		canDeleteResources_is_modified = true;
    	}
    }	
    private boolean canDeleteResources_is_modified;

    private Boolean canDesignReport;
    public Boolean getCanDesignReport() {
        return this.canDesignReport;
    }
    public void setCanDesignReport(Boolean value) {
        this.canDesignReport = value;
    }
    /**
     * Differs from setModified, which flags on presence rather than difference. Delta needs a
     * candidate value to compare, while setModified only looks at whether canDesignReport is
     * non-null.
     */
    public void deltaCanDesignReport(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canDesignReport)) {
    		canDesignReport_is_modified = true;
    	}
    }	
    private boolean canDesignReport_is_modified;

    private Boolean canEditAccountCodes;
    public Boolean getCanEditAccountCodes() {
        return this.canEditAccountCodes;
    }
    public void setCanEditAccountCodes(Boolean value) {
        this.canEditAccountCodes = value;
    }
    /**
     * A sequence delta(TRUE), delta(FALSE) with the field left null compares each argument with
     * null separately, so either call alone can raise the flag.
     */
    public void deltaCanEditAccountCodes(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditAccountCodes)) {
    		canEditAccountCodes_is_modified = true;
    	}
    }	
    private boolean canEditAccountCodes_is_modified;

    private Boolean canEditAttributeAdmin;
    public Boolean getCanEditAttributeAdmin() {
        return this.canEditAttributeAdmin;
    }
    public void setCanEditAttributeAdmin(Boolean value) {
        this.canEditAttributeAdmin = value;
    }
    /**
     * Leaves getCanEditAttributeAdmin unchanged. Callers that read the getter right after this
     * still see the previous value until setCanEditAttributeAdmin is called.
     */
    public void deltaCanEditAttributeAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditAttributeAdmin)) {
    		canEditAttributeAdmin_is_modified = true;
    	}
    }	
    private boolean canEditAttributeAdmin_is_modified;

    private Boolean canEditCalendarAdmin;
    public Boolean getCanEditCalendarAdmin() {
        return this.canEditCalendarAdmin;
    }
    public void setCanEditCalendarAdmin(Boolean value) {
        this.canEditCalendarAdmin = value;
    }
    /**
     * The flag and the value can disagree. After this call raises the flag, the field may still
     * hold the old value or later be set to something else, and the flag stays true either way.
     */
    public void deltaCanEditCalendarAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditCalendarAdmin)) {
    		canEditCalendarAdmin_is_modified = true;
    	}
    }	
    private boolean canEditCalendarAdmin_is_modified;

    private Boolean canEditClientCostCenterDivisionFolderNames;
    public Boolean getCanEditClientCostCenterDivisionFolderNames() {
        return this.canEditClientCostCenterDivisionFolderNames;
    }
    public void setCanEditClientCostCenterDivisionFolderNames(Boolean value) {
        this.canEditClientCostCenterDivisionFolderNames = value;
    }
    /**
     * Trace: field null, argument FALSE. CompareUtil.equals(FALSE, null) decides, and an unequal
     * result marks canEditClientCostCenterDivisionFolderNames as changed even though no value is
     * stored yet.
     */
    public void deltaCanEditClientCostCenterDivisionFolderNames(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditClientCostCenterDivisionFolderNames)) {
    		canEditClientCostCenterDivisionFolderNames_is_modified = true;
    	}
    }	
    private boolean canEditClientCostCenterDivisionFolderNames_is_modified;

    private Boolean canEditContractsAndFolderNames;
    public Boolean getCanEditContractsAndFolderNames() {
        return this.canEditContractsAndFolderNames;
    }
    public void setCanEditContractsAndFolderNames(Boolean value) {
        this.canEditContractsAndFolderNames = value;
    }
    /**
     * Only the true branch exists, so this method can turn the flag on but can never undo an
     * earlier raise; resetIsModified is needed for that.
     */
    public void deltaCanEditContractsAndFolderNames(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditContractsAndFolderNames)) {
    		canEditContractsAndFolderNames_is_modified = true;
    	}
    }	
    private boolean canEditContractsAndFolderNames_is_modified;

    private Boolean canViewPivotsReports;
    public Boolean getCanViewPivotsReports() {
        return this.canViewPivotsReports;
    }
    public void setCanViewPivotsReports(Boolean value) {
        this.canViewPivotsReports = value;
    }
    /**
     * Example: field TRUE, then delta(TRUE) and delta(FALSE). The pairs handed to
     * CompareUtil.equals are (TRUE, TRUE) and (FALSE, TRUE), and whichever gets a not-equal answer
     * raises the flag.
     */
    public void deltaCanViewPivotsReports(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPivotsReports)) {
    		canViewPivotsReports_is_modified = true;
    	}
    }	
    private boolean canViewPivotsReports_is_modified;

    private Boolean canEditCurrencyExchangeRates;
    public Boolean getCanEditCurrencyExchangeRates() {
        return this.canEditCurrencyExchangeRates;
    }
    public void setCanEditCurrencyExchangeRates(Boolean value) {
        this.canEditCurrencyExchangeRates = value;
    }
    /**
     * On a freshly built object the field is null, so every non-null argument is compared against
     * null rather than against a previously stored setting.
     */
    public void deltaCanEditCurrencyExchangeRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditCurrencyExchangeRates)) {
    		canEditCurrencyExchangeRates_is_modified = true;
    	}
    }	
    private boolean canEditCurrencyExchangeRates_is_modified;

    private Boolean canEditCustomFieldsAdmin;
    public Boolean getCanEditCustomFieldsAdmin() {
        return this.canEditCustomFieldsAdmin;
    }
    public void setCanEditCustomFieldsAdmin(Boolean value) {
        this.canEditCustomFieldsAdmin = value;
    }
    /**
     * Writes a single boolean and nothing else, so it can be called with a value the caller may
     * decide not to store; no state besides the flag changes.
     */
    public void deltaCanEditCustomFieldsAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditCustomFieldsAdmin)) {
    		canEditCustomFieldsAdmin_is_modified = true;
    	}
    }	
    private boolean canEditCustomFieldsAdmin_is_modified;

    private Boolean canEditDatafieldAdmin;
    public Boolean getCanEditDatafieldAdmin() {
        return this.canEditDatafieldAdmin;
    }
    public void setCanEditDatafieldAdmin(Boolean value) {
        this.canEditDatafieldAdmin = value;
    }
    /**
     * Calling this before setCanEditDatafieldAdmin for each new value leaves the flag raised
     * exactly when some call since the last reset was judged different by CompareUtil, or
     * setModified ran while the field was non-null.
     */
    public void deltaCanEditDatafieldAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditDatafieldAdmin)) {
    		canEditDatafieldAdmin_is_modified = true;
    	}
    }	
    private boolean canEditDatafieldAdmin_is_modified;

    private Boolean canEditDefaultResourceSecurity;
    public Boolean getCanEditDefaultResourceSecurity() {
        return this.canEditDefaultResourceSecurity;
    }
    public void setCanEditDefaultResourceSecurity(Boolean value) {
        this.canEditDefaultResourceSecurity = value;
    }
    /**
     * Independent of canEditResourceSecurity. Each compares against its own field, so changing one
     * never raises the other's flag.
     */
    public void deltaCanEditDefaultResourceSecurity(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditDefaultResourceSecurity)) {
    		canEditDefaultResourceSecurity_is_modified = true;
    	}
    }	
    private boolean canEditDefaultResourceSecurity_is_modified;

    private Boolean canEditExternalActionAdmin;
    public Boolean getCanEditExternalActionAdmin() {
        return this.canEditExternalActionAdmin;
    }
    public void setCanEditExternalActionAdmin(Boolean value) {
        this.canEditExternalActionAdmin = value;
    }
    /**
     * Example: field null, delta(null). The pair (null, null) goes to CompareUtil.equals, and the
     * field stays null on either outcome.
     */
    public void deltaCanEditExternalActionAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditExternalActionAdmin)) {
    		canEditExternalActionAdmin_is_modified = true;
    	}
    }	
    private boolean canEditExternalActionAdmin_is_modified;

    private Boolean canEditExternalIdentifier;
    public Boolean getCanEditExternalIdentifier() {
        return this.canEditExternalIdentifier;
    }
    public void setCanEditExternalIdentifier(Boolean value) {
        this.canEditExternalIdentifier = value;
    }
    /**
     * The flag set here is the same one setModified raises and resetIsModified clears, so a reset
     * after this call discards the recorded change.
     */
    public void deltaCanEditExternalIdentifier(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditExternalIdentifier)) {
    		canEditExternalIdentifier_is_modified = true;
    	}
    }	
    private boolean canEditExternalIdentifier_is_modified;

    private Boolean canEditFinancialAdmin;
    public Boolean getCanEditFinancialAdmin() {
        return this.canEditFinancialAdmin;
    }
    public void setCanEditFinancialAdmin(Boolean value) {
        this.canEditFinancialAdmin = value;
    }
    /**
     * No side effects beyond the flag: the argument object is not stored, wrapped or altered.
     */
    public void deltaCanEditFinancialAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditFinancialAdmin)) {
    		canEditFinancialAdmin_is_modified = true;
    	}
    }	
    private boolean canEditFinancialAdmin_is_modified;

    private Boolean canEditGeneralAdmin;
    public Boolean getCanEditGeneralAdmin() {
        return this.canEditGeneralAdmin;
    }
    public void setCanEditGeneralAdmin(Boolean value) {
        this.canEditGeneralAdmin = value;
    }
    /**
     * Trace: reset, set(TRUE), delta(TRUE). The comparison is between TRUE and TRUE, and the flag
     * stays false on an equal result, since the setter alone never raises it.
     */
    public void deltaCanEditGeneralAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditGeneralAdmin)) {
    		canEditGeneralAdmin_is_modified = true;
    	}
    }	
    private boolean canEditGeneralAdmin_is_modified;

    private Boolean canEditLocationGeographies;
    public Boolean getCanEditLocationGeographies() {
        return this.canEditLocationGeographies;
    }
    public void setCanEditLocationGeographies(Boolean value) {
        this.canEditLocationGeographies = value;
    }
    /**
     * Order within a batch of properties does not matter, since each delta reads and writes only
     * its own field and flag. Order relative to the matching setter does matter.
     */
    public void deltaCanEditLocationGeographies(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditLocationGeographies)) {
    		canEditLocationGeographies_is_modified = true;
    	}
    }	
    private boolean canEditLocationGeographies_is_modified;

    private Boolean canEditLocationGroups;
    public Boolean getCanEditLocationGroups() {
        return this.canEditLocationGroups;
    }
    public void setCanEditLocationGroups(Boolean value) {
        this.canEditLocationGroups = value;
    }
    /**
     * Example: field FALSE, argument TRUE, then setCanEditLocationGroups(TRUE). The delta compares
     * (TRUE, FALSE) before the setter overwrites FALSE, which is what lets a difference be seen.
     */
    public void deltaCanEditLocationGroups(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditLocationGroups)) {
    		canEditLocationGroups_is_modified = true;
    	}
    }	
    private boolean canEditLocationGroups_is_modified;

    private Boolean canEditLocationOrganizations;
    public Boolean getCanEditLocationOrganizations() {
        return this.canEditLocationOrganizations;
    }
    public void setCanEditLocationOrganizations(Boolean value) {
        this.canEditLocationOrganizations = value;
    }
    /**
     * A raised flag records that at least one difference was seen since the last reset, not how
     * many or which values were involved.
     */
    public void deltaCanEditLocationOrganizations(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditLocationOrganizations)) {
    		canEditLocationOrganizations_is_modified = true;
    	}
    }	
    private boolean canEditLocationOrganizations_is_modified;

    private Boolean canEditLocationPoolDomains;
    public Boolean getCanEditLocationPoolDomains() {
        return this.canEditLocationPoolDomains;
    }
    public void setCanEditLocationPoolDomains(Boolean value) {
        this.canEditLocationPoolDomains = value;
    }
    /**
     * With the field null, any call compares against null, so a freshly constructed object flags
     * the first candidate that CompareUtil considers different from null.
     */
    public void deltaCanEditLocationPoolDomains(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditLocationPoolDomains)) {
    		canEditLocationPoolDomains_is_modified = true;
    	}
    }	
    private boolean canEditLocationPoolDomains_is_modified;

    /**
     * One of the properties held as a Boolean array instead of a single Boolean. It is null until
     * set, and an empty array still counts as present for the non-null test in setModified.
     */
    private Boolean[] canEditOtherResourcesRecordCustomFieldsGroups;
    public Boolean[] getCanEditOtherResourcesRecordCustomFieldsGroups() {
        // Hands back the stored array object itself. Writes into its elements change this object's
        // state without going through the delta method or raising the flag.
        return this.canEditOtherResourcesRecordCustomFieldsGroups;
    }
    public void setCanEditOtherResourcesRecordCustomFieldsGroups(Boolean[] value) {
        // Keeps the caller's array reference, so later writes by the caller into that array are
        // seen through the getter.
        this.canEditOtherResourcesRecordCustomFieldsGroups = value;
    }
    /**
     * Passes the two arrays to CompareUtil.equals just as the single-value properties do; whether
     * element contents or only references are compared is decided there. Example: field null and
     * an argument of an array holding one TRUE gives the pair (array, null).
     */
    public void deltaCanEditOtherResourcesRecordCustomFieldsGroups(Boolean[] value) {    	
    	if (!CompareUtil.equals(value, this.canEditOtherResourcesRecordCustomFieldsGroups)) {
    		canEditOtherResourcesRecordCustomFieldsGroups_is_modified = true;
    	}
    }	
    private boolean canEditOtherResourcesRecordCustomFieldsGroups_is_modified;

    private Boolean canEditPersonalAddress;
    public Boolean getCanEditPersonalAddress() {
        return this.canEditPersonalAddress;
    }
    public void setCanEditPersonalAddress(Boolean value) {
        this.canEditPersonalAddress = value;
    }
    /**
     * Example: field TRUE, argument TRUE. CompareUtil.equals(TRUE, TRUE) decides, and on an equal
     * result the flag keeps whatever value it had, including true from an earlier call.
     */
    public void deltaCanEditPersonalAddress(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalAddress)) {
    		canEditPersonalAddress_is_modified = true;
    	}
    }	
    private boolean canEditPersonalAddress_is_modified;

    private Boolean canEditPersonalBackground;
    public Boolean getCanEditPersonalBackground() {
        return this.canEditPersonalBackground;
    }
    public void setCanEditPersonalBackground(Boolean value) {
        this.canEditPersonalBackground = value;
    }
    /**
     * Call it once per candidate value before storing. The getter will not reflect the candidate
     * until setCanEditPersonalBackground runs.
     */
    public void deltaCanEditPersonalBackground(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalBackground)) {
    		canEditPersonalBackground_is_modified = true;
    	}
    }	
    private boolean canEditPersonalBackground_is_modified;

    private Boolean canEditPersonalCalendar;
    public Boolean getCanEditPersonalCalendar() {
        return this.canEditPersonalCalendar;
    }
    public void setCanEditPersonalCalendar(Boolean value) {
        this.canEditPersonalCalendar = value;
    }
    /**
     * Unlike setModified, this can raise the flag for a null argument, since null is simply passed
     * to CompareUtil along with the stored value.
     */
    public void deltaCanEditPersonalCalendar(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalCalendar)) {
    		canEditPersonalCalendar_is_modified = true;
    	}
    }	
    private boolean canEditPersonalCalendar_is_modified;

    private Boolean canEditPersonalCompetencyCostsRates;
    public Boolean getCanEditPersonalCompetencyCostsRates() {
        return this.canEditPersonalCompetencyCostsRates;
    }
    public void setCanEditPersonalCompetencyCostsRates(Boolean value) {
        this.canEditPersonalCompetencyCostsRates = value;
    }
    /**
     * Trace: field FALSE, delta(null). The pair is (null, FALSE), and a not-equal result flags the
     * property while the field keeps FALSE until a setter clears it.
     */
    public void deltaCanEditPersonalCompetencyCostsRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalCompetencyCostsRates)) {
    		canEditPersonalCompetencyCostsRates_is_modified = true;
    	}
    }	
    private boolean canEditPersonalCompetencyCostsRates_is_modified;

    private Boolean canEditPersonalCompetencySkills;
    public Boolean getCanEditPersonalCompetencySkills() {
        return this.canEditPersonalCompetencySkills;
    }
    public void setCanEditPersonalCompetencySkills(Boolean value) {
        this.canEditPersonalCompetencySkills = value;
    }
    /**
     * Independent of canEditResourceCompetencySkills. Each property has its own field and flag,
     * and this method touches only canEditPersonalCompetencySkills_is_modified.
     */
    public void deltaCanEditPersonalCompetencySkills(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalCompetencySkills)) {
    		canEditPersonalCompetencySkills_is_modified = true;
    	}
    }	
    private boolean canEditPersonalCompetencySkills_is_modified;

    private Boolean canEditPersonalDocuments;
    public Boolean getCanEditPersonalDocuments() {
        return this.canEditPersonalDocuments;
    }
    public void setCanEditPersonalDocuments(Boolean value) {
        this.canEditPersonalDocuments = value;
    }
    /**
     * Example sequence: delta(TRUE) with the field null raises the flag on an unequal result; then
     * setCanEditPersonalDocuments(TRUE); then delta(TRUE) compares TRUE with TRUE and leaves the
     * flag true.
     */
    public void deltaCanEditPersonalDocuments(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalDocuments)) {
    		canEditPersonalDocuments_is_modified = true;
    	}
    }	
    private boolean canEditPersonalDocuments_is_modified;

    private Boolean canEditPersonalEffectiveDiscontinueActiveDates;
    public Boolean getCanEditPersonalEffectiveDiscontinueActiveDates() {
        return this.canEditPersonalEffectiveDiscontinueActiveDates;
    }
    public void setCanEditPersonalEffectiveDiscontinueActiveDates(Boolean value) {
        this.canEditPersonalEffectiveDiscontinueActiveDates = value;
    }
    /**
     * The comparison is made against the field as it stands, so any setter call earlier in the
     * same flow shifts the baseline this method measures from.
     */
    public void deltaCanEditPersonalEffectiveDiscontinueActiveDates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalEffectiveDiscontinueActiveDates)) {
    		canEditPersonalEffectiveDiscontinueActiveDates_is_modified = true;
    	}
    }	
    private boolean canEditPersonalEffectiveDiscontinueActiveDates_is_modified;

    private Boolean canEditPersonalExecutiveAttributes;
    public Boolean getCanEditPersonalExecutiveAttributes() {
        return this.canEditPersonalExecutiveAttributes;
    }
    public void setCanEditPersonalExecutiveAttributes(Boolean value) {
        this.canEditPersonalExecutiveAttributes = value;
    }
    /**
     * Example: field TRUE, argument FALSE. The pair (FALSE, TRUE) is compared, and an unequal
     * verdict marks canEditPersonalExecutiveAttributes as changed without storing FALSE.
     */
    public void deltaCanEditPersonalExecutiveAttributes(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalExecutiveAttributes)) {
    		canEditPersonalExecutiveAttributes_is_modified = true;
    	}
    }	
    private boolean canEditPersonalExecutiveAttributes_is_modified;

    private Boolean canEditPersonalInformation;
    public Boolean getCanEditPersonalInformation() {
        return this.canEditPersonalInformation;
    }
    public void setCanEditPersonalInformation(Boolean value) {
        this.canEditPersonalInformation = value;
    }
    /**
     * Returns void and has no other effect, so its only observable result is
     * testCanEditPersonalInformationModified turning true.
     */
    public void deltaCanEditPersonalInformation(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalInformation)) {
    		canEditPersonalInformation_is_modified = true;
    	}
    }	
    private boolean canEditPersonalInformation_is_modified;

    private Boolean canEditPersonalName;
    public Boolean getCanEditPersonalName() {
        return this.canEditPersonalName;
    }
    public void setCanEditPersonalName(Boolean value) {
        this.canEditPersonalName = value;
    }
    /**
     * Trace: reset, field null, delta(FALSE), set(FALSE), then setModified. The flag may already
     * be true from the delta, and setModified raises it in any case because the field is now
     * non-null.
     */
    public void deltaCanEditPersonalName(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalName)) {
    		canEditPersonalName_is_modified = true;
    	}
    }	
    private boolean canEditPersonalName_is_modified;

    private Boolean canEditPersonalNickName;
    public Boolean getCanEditPersonalNickName() {
        return this.canEditPersonalNickName;
    }
    public void setCanEditPersonalNickName(Boolean value) {
        this.canEditPersonalNickName = value;
    }
    /**
     * The stored value is the baseline. With canEditPersonalNickName TRUE, delta(TRUE) changes
     * nothing on an equal result, and delta(FALSE) raises the flag on an unequal one.
     */
    public void deltaCanEditPersonalNickName(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalNickName)) {
    		canEditPersonalNickName_is_modified = true;
    	}
    }	
    private boolean canEditPersonalNickName_is_modified;

    private Boolean canEditPersonalOrganizationGroupGeographical;
    public Boolean getCanEditPersonalOrganizationGroupGeographical() {
        return this.canEditPersonalOrganizationGroupGeographical;
    }
    public void setCanEditPersonalOrganizationGroupGeographical(Boolean value) {
        this.canEditPersonalOrganizationGroupGeographical = value;
    }
    /**
     * Raises only canEditPersonalOrganizationGroupGeographical_is_modified. The resource
     * counterpart further down has its own field and flag and is unaffected.
     */
    public void deltaCanEditPersonalOrganizationGroupGeographical(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalOrganizationGroupGeographical)) {
    		canEditPersonalOrganizationGroupGeographical_is_modified = true;
    	}
    }	
    private boolean canEditPersonalOrganizationGroupGeographical_is_modified;

    private Boolean canEditPersonalPassword;
    public Boolean getCanEditPersonalPassword() {
        return this.canEditPersonalPassword;
    }
    public void setCanEditPersonalPassword(Boolean value) {
        this.canEditPersonalPassword = value;
    }
    /**
     * Example: field null, delta(TRUE), then resetIsModified. Any raise from the delta is wiped by
     * the reset, and since no setter ran the field also stays null.
     */
    public void deltaCanEditPersonalPassword(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalPassword)) {
    		canEditPersonalPassword_is_modified = true;
    	}
    }	
    private boolean canEditPersonalPassword_is_modified;

    private Boolean canEditPersonalRates;
    public Boolean getCanEditPersonalRates() {
        return this.canEditPersonalRates;
    }
    public void setCanEditPersonalRates(Boolean value) {
        this.canEditPersonalRates = value;
    }
    /**
     * Leaves the field as it was. A caller wanting the flag and the value to agree follows with
     * setCanEditPersonalRates, passing the same argument.
     */
    public void deltaCanEditPersonalRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalRates)) {
    		canEditPersonalRates_is_modified = true;
    	}
    }	
    private boolean canEditPersonalRates_is_modified;

    /**
     * Array-valued like the other RecordCustomFieldsGroups properties; its element count is not
     * fixed anywhere in this class.
     */
    private Boolean[] canEditPersonalRecordCustomFieldsGroups;
    public Boolean[] getCanEditPersonalRecordCustomFieldsGroups() {
        // Returns the live array, not a copy. A caller changing an element changes what every
        // later getter call returns, and no flag records it.
        return this.canEditPersonalRecordCustomFieldsGroups;
    }
    public void setCanEditPersonalRecordCustomFieldsGroups(Boolean[] value) {
        // Stores the reference as given, null included; no length check or copying happens here.
        this.canEditPersonalRecordCustomFieldsGroups = value;
    }
    /**
     * Example: field null, argument an empty array. CompareUtil.equals(empty, null) decides, and
     * the array is not stored by this call.
     */
    public void deltaCanEditPersonalRecordCustomFieldsGroups(Boolean[] value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalRecordCustomFieldsGroups)) {
    		canEditPersonalRecordCustomFieldsGroups_is_modified = true;
    	}
    }	
    private boolean canEditPersonalRecordCustomFieldsGroups_is_modified;

    private Boolean canEditPersonalSettings;
    public Boolean getCanEditPersonalSettings() {
        return this.canEditPersonalSettings;
    }
    public void setCanEditPersonalSettings(Boolean value) {
        this.canEditPersonalSettings = value;
    }
    /**
     * Trace: field TRUE, then delta(TRUE) twice. Both calls compare the same pair and, on an equal
     * result, leave the flag at its prior value.
     */
    public void deltaCanEditPersonalSettings(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalSettings)) {
    		canEditPersonalSettings_is_modified = true;
    	}
    }	
    private boolean canEditPersonalSettings_is_modified;

    private Boolean canEditPersonalUserNameEmail;
    public Boolean getCanEditPersonalUserNameEmail() {
        return this.canEditPersonalUserNameEmail;
    }
    public void setCanEditPersonalUserNameEmail(Boolean value) {
        this.canEditPersonalUserNameEmail = value;
    }
    /**
     * One of three ways this flag changes: this method raises it on a difference, setModified
     * raises it for a non-null field, and resetIsModified clears it.
     */
    public void deltaCanEditPersonalUserNameEmail(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPersonalUserNameEmail)) {
    		canEditPersonalUserNameEmail_is_modified = true;
    	}
    }	
    private boolean canEditPersonalUserNameEmail_is_modified;

    private Boolean canEditPoolNames;
    public Boolean getCanEditPoolNames() {
        return this.canEditPoolNames;
    }
    public void setCanEditPoolNames(Boolean value) {
        this.canEditPoolNames = value;
    }
    /**
     * Example: field FALSE, argument null. The pair (null, FALSE) reaches CompareUtil.equals, and
     * the field remains FALSE whatever the outcome.
     */
    public void deltaCanEditPoolNames(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditPoolNames)) {
    		canEditPoolNames_is_modified = true;
    	}
    }	
    private boolean canEditPoolNames_is_modified;

    private Boolean canEditResourceAddress;
    public Boolean getCanEditResourceAddress() {
        return this.canEditResourceAddress;
    }
    public void setCanEditResourceAddress(Boolean value) {
        this.canEditResourceAddress = value;
    }
    /**
     * Independent of canEditPersonalAddress. Raising one flag has no effect on the other, and each
     * compares only against its own field.
     */
    public void deltaCanEditResourceAddress(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceAddress)) {
    		canEditResourceAddress_is_modified = true;
    	}
    }	
    private boolean canEditResourceAddress_is_modified;

    private Boolean canEditResourceAssignedOrganization;
    public Boolean getCanEditResourceAssignedOrganization() {
        return this.canEditResourceAssignedOrganization;
    }
    public void setCanEditResourceAssignedOrganization(Boolean value) {
        this.canEditResourceAssignedOrganization = value;
    }
    /**
     * Judges a change only from the argument and the current field. Setting a new value and then
     * restoring the old one before calling this leaves nothing to detect.
     */
    public void deltaCanEditResourceAssignedOrganization(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceAssignedOrganization)) {
    		canEditResourceAssignedOrganization_is_modified = true;
    	}
    }	
    private boolean canEditResourceAssignedOrganization_is_modified;

    private Boolean canEditResourceAttributeAdmin;
    public Boolean getCanEditResourceAttributeAdmin() {
        return this.canEditResourceAttributeAdmin;
    }
    public void setCanEditResourceAttributeAdmin(Boolean value) {
        this.canEditResourceAttributeAdmin = value;
    }
    /**
     * Example: field TRUE, argument TRUE. The equal pair leaves
     * canEditResourceAttributeAdmin_is_modified unchanged, which after a reset means false.
     */
    public void deltaCanEditResourceAttributeAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceAttributeAdmin)) {
    		canEditResourceAttributeAdmin_is_modified = true;
    	}
    }	
    private boolean canEditResourceAttributeAdmin_is_modified;

    private Boolean canEditResourceBackground;
    public Boolean getCanEditResourceBackground() {
        return this.canEditResourceBackground;
    }
    public void setCanEditResourceBackground(Boolean value) {
        this.canEditResourceBackground = value;
    }
    /**
     * The flag raised here persists through later setCanEditResourceBackground calls and through
     * setModified, which can only raise flags and never lowers them.
     */
    public void deltaCanEditResourceBackground(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceBackground)) {
    		canEditResourceBackground_is_modified = true;
    	}
    }	
    private boolean canEditResourceBackground_is_modified;

    private Boolean canEditResourceCalendar;
    public Boolean getCanEditResourceCalendar() {
        return this.canEditResourceCalendar;
    }
    public void setCanEditResourceCalendar(Boolean value) {
        this.canEditResourceCalendar = value;
    }
    /**
     * Trace: field null, argument TRUE, then set(TRUE). The delta compares (TRUE, null), and
     * afterwards the getter returns TRUE while the flag reflects that earlier comparison.
     */
    public void deltaCanEditResourceCalendar(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceCalendar)) {
    		canEditResourceCalendar_is_modified = true;
    	}
    }	
    private boolean canEditResourceCalendar_is_modified;

    private Boolean canEditResourceCompetencyCostsRates;
    public Boolean getCanEditResourceCompetencyCostsRates() {
        return this.canEditResourceCompetencyCostsRates;
    }
    public void setCanEditResourceCompetencyCostsRates(Boolean value) {
        this.canEditResourceCompetencyCostsRates = value;
    }
    /**
     * No validation of the argument; any Boolean reference, or null, is compared as it is.
     */
    public void deltaCanEditResourceCompetencyCostsRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceCompetencyCostsRates)) {
    		canEditResourceCompetencyCostsRates_is_modified = true;
    	}
    }	
    private boolean canEditResourceCompetencyCostsRates_is_modified;

    private Boolean canEditResourceCompetencySkills;
    public Boolean getCanEditResourceCompetencySkills() {
        return this.canEditResourceCompetencySkills;
    }
    public void setCanEditResourceCompetencySkills(Boolean value) {
        this.canEditResourceCompetencySkills = value;
    }
    /**
     * Passes the argument first and the field second, like the other delta methods; CompareUtil
     * decides what equal means for the pair.
     */
    public void deltaCanEditResourceCompetencySkills(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceCompetencySkills)) {
    		canEditResourceCompetencySkills_is_modified = true;
    	}
    }	
    private boolean canEditResourceCompetencySkills_is_modified;

    private Boolean canEditResourceDocuments;
    public Boolean getCanEditResourceDocuments() {
        return this.canEditResourceDocuments;
    }
    public void setCanEditResourceDocuments(Boolean value) {
        this.canEditResourceDocuments = value;
    }
    /**
     * Example: field FALSE, delta(TRUE), set(TRUE), delta(FALSE). The pairs are (TRUE, FALSE) and
     * then (FALSE, TRUE), so the second call compares against the newly stored TRUE, not the
     * original FALSE.
     */
    public void deltaCanEditResourceDocuments(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceDocuments)) {
    		canEditResourceDocuments_is_modified = true;
    	}
    }	
    private boolean canEditResourceDocuments_is_modified;

    private Boolean canEditResourceEffectiveDiscontinueActiveDates;
    public Boolean getCanEditResourceEffectiveDiscontinueActiveDates() {
        return this.canEditResourceEffectiveDiscontinueActiveDates;
    }
    public void setCanEditResourceEffectiveDiscontinueActiveDates(Boolean value) {
        this.canEditResourceEffectiveDiscontinueActiveDates = value;
    }
    /**
     * Raises only this property's flag. Its personal counterpart higher up keeps a separate field
     * and flag.
     */
    public void deltaCanEditResourceEffectiveDiscontinueActiveDates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceEffectiveDiscontinueActiveDates)) {
    		canEditResourceEffectiveDiscontinueActiveDates_is_modified = true;
    	}
    }	
    private boolean canEditResourceEffectiveDiscontinueActiveDates_is_modified;

    private Boolean canEditResourceExecutiveAccessLevel;
    public Boolean getCanEditResourceExecutiveAccessLevel() {
        return this.canEditResourceExecutiveAccessLevel;
    }
    public void setCanEditResourceExecutiveAccessLevel(Boolean value) {
        this.canEditResourceExecutiveAccessLevel = value;
    }
    /**
     * The field is not tested for truth here, only passed to CompareUtil, so FALSE and null are
     * distinct inputs to that comparison.
     */
    public void deltaCanEditResourceExecutiveAccessLevel(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceExecutiveAccessLevel)) {
    		canEditResourceExecutiveAccessLevel_is_modified = true;
    	}
    }	
    private boolean canEditResourceExecutiveAccessLevel_is_modified;

    private Boolean canEditResourceExecutiveAttributes;
    public Boolean getCanEditResourceExecutiveAttributes() {
        return this.canEditResourceExecutiveAttributes;
    }
    public void setCanEditResourceExecutiveAttributes(Boolean value) {
        this.canEditResourceExecutiveAttributes = value;
    }
    /**
     * Trace: reset, delta(FALSE) with the field null, then set(null). The field ends null, yet the
     * flag can be true from the delta, so a null value does not imply an unflagged property.
     */
    public void deltaCanEditResourceExecutiveAttributes(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceExecutiveAttributes)) {
    		canEditResourceExecutiveAttributes_is_modified = true;
    	}
    }	
    private boolean canEditResourceExecutiveAttributes_is_modified;

    private Boolean canEditResourceFullName;
    public Boolean getCanEditResourceFullName() {
        return this.canEditResourceFullName;
    }
    public void setCanEditResourceFullName(Boolean value) {
        this.canEditResourceFullName = value;
    }
    /**
     * Separate from canEditResourceName below. Both are single Boolean properties with their own
     * flags, and this method affects only canEditResourceFullName_is_modified.
     */
    public void deltaCanEditResourceFullName(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceFullName)) {
    		canEditResourceFullName_is_modified = true;
    	}
    }	
    private boolean canEditResourceFullName_is_modified;

    private Boolean canEditResourceInformation;
    public Boolean getCanEditResourceInformation() {
        return this.canEditResourceInformation;
    }
    public void setCanEditResourceInformation(Boolean value) {
        this.canEditResourceInformation = value;
    }
    /**
     * Only the argument and the stored value are examined; the object's other properties do not
     * affect whether this flag is raised.
     */
    public void deltaCanEditResourceInformation(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceInformation)) {
    		canEditResourceInformation_is_modified = true;
    	}
    }	
    private boolean canEditResourceInformation_is_modified;

    private Boolean canEditResourceName;
    public Boolean getCanEditResourceName() {
        return this.canEditResourceName;
    }
    public void setCanEditResourceName(Boolean value) {
        this.canEditResourceName = value;
    }
    /**
     * Example: field TRUE and argument Boolean.TRUE. Whether they are the same reference or two
     * equal objects, CompareUtil.equals receives them, and an equal result leaves the flag alone.
     */
    public void deltaCanEditResourceName(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceName)) {
    		canEditResourceName_is_modified = true;
    	}
    }	
    private boolean canEditResourceName_is_modified;

    private Boolean canEditResourceNickName;
    public Boolean getCanEditResourceNickName() {
        return this.canEditResourceNickName;
    }
    public void setCanEditResourceNickName(Boolean value) {
        this.canEditResourceNickName = value;
    }
    /**
     * Once the flag is raised, resetIsModified is the only way to see false again from
     * testCanEditResourceNickNameModified; neither the setter nor a matching delta lowers it.
     */
    public void deltaCanEditResourceNickName(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceNickName)) {
    		canEditResourceNickName_is_modified = true;
    	}
    }	
    private boolean canEditResourceNickName_is_modified;

    private Boolean canEditResourceOrganizationGroupGeographical;
    public Boolean getCanEditResourceOrganizationGroupGeographical() {
        return this.canEditResourceOrganizationGroupGeographical;
    }
    public void setCanEditResourceOrganizationGroupGeographical(Boolean value) {
        this.canEditResourceOrganizationGroupGeographical = value;
    }
    /**
     * Trace: field FALSE, argument FALSE, flag false. On an equal result the flag stays false and
     * the field stays FALSE, so nothing at all changes.
     */
    public void deltaCanEditResourceOrganizationGroupGeographical(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceOrganizationGroupGeographical)) {
    		canEditResourceOrganizationGroupGeographical_is_modified = true;
    	}
    }	
    private boolean canEditResourceOrganizationGroupGeographical_is_modified;

    private Boolean canEditResourcePassword;
    public Boolean getCanEditResourcePassword() {
        return this.canEditResourcePassword;
    }
    public void setCanEditResourcePassword(Boolean value) {
        this.canEditResourcePassword = value;
    }
    /**
     * Does not store the candidate, so a caller can learn whether a value would differ by calling
     * this and reading the flag. The flag then stays raised until the next reset.
     */
    public void deltaCanEditResourcePassword(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourcePassword)) {
    		canEditResourcePassword_is_modified = true;
    	}
    }	
    private boolean canEditResourcePassword_is_modified;

    private Boolean canEditResourceRates;
    public Boolean getCanEditResourceRates() {
        return this.canEditResourceRates;
    }
    public void setCanEditResourceRates(Boolean value) {
        this.canEditResourceRates = value;
    }
    /**
     * On a fresh object the field is null, so the first non-null candidate is measured against
     * null rather than against any earlier value.
     */
    public void deltaCanEditResourceRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceRates)) {
    		canEditResourceRates_is_modified = true;
    	}
    }	
    private boolean canEditResourceRates_is_modified;

    private Boolean canEditResourceSecurity;
    public Boolean getCanEditResourceSecurity() {
        return this.canEditResourceSecurity;
    }
    public void setCanEditResourceSecurity(Boolean value) {
        this.canEditResourceSecurity = value;
    }
    /**
     * Independent of canEditDefaultResourceSecurity and canViewResourceSecurity. Each has its own
     * field and flag, and this method touches only canEditResourceSecurity_is_modified.
     */
    public void deltaCanEditResourceSecurity(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceSecurity)) {
    		canEditResourceSecurity_is_modified = true;
    	}
    }	
    private boolean canEditResourceSecurity_is_modified;

    private Boolean canEditResourceSettings;
    public Boolean getCanEditResourceSettings() {
        return this.canEditResourceSettings;
    }
    public void setCanEditResourceSettings(Boolean value) {
        this.canEditResourceSettings = value;
    }
    /**
     * Example: field TRUE, argument FALSE. The pair is (FALSE, TRUE), an unequal result sets the
     * flag, and getCanEditResourceSettings keeps returning TRUE until the setter runs.
     */
    public void deltaCanEditResourceSettings(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceSettings)) {
    		canEditResourceSettings_is_modified = true;
    	}
    }	
    private boolean canEditResourceSettings_is_modified;

    private Boolean canEditResourceUserNameEmail;
    public Boolean getCanEditResourceUserNameEmail() {
        return this.canEditResourceUserNameEmail;
    }
    public void setCanEditResourceUserNameEmail(Boolean value) {
        this.canEditResourceUserNameEmail = value;
    }
    /**
     * Run this before setCanEditResourceUserNameEmail. Afterwards the field holds the argument
     * itself, and the comparison can no longer see the old value.
     */
    public void deltaCanEditResourceUserNameEmail(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditResourceUserNameEmail)) {
    		canEditResourceUserNameEmail_is_modified = true;
    	}
    }	
    private boolean canEditResourceUserNameEmail_is_modified;

    private Boolean canEditScorecardAdmin;
    public Boolean getCanEditScorecardAdmin() {
        return this.canEditScorecardAdmin;
    }
    public void setCanEditScorecardAdmin(Boolean value) {
        this.canEditScorecardAdmin = value;
    }
    /**
     * Kept apart from canUpdateScorecardAdmin at the end of the list; the two have separate values
     * and flags.
     */
    public void deltaCanEditScorecardAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditScorecardAdmin)) {
    		canEditScorecardAdmin_is_modified = true;
    	}
    }	
    private boolean canEditScorecardAdmin_is_modified;

    private Boolean canEditTimeCodes;
    public Boolean getCanEditTimeCodes() {
        return this.canEditTimeCodes;
    }
    public void setCanEditTimeCodes(Boolean value) {
        this.canEditTimeCodes = value;
    }
    /**
     * Trace: field null, delta(null), then setModified. The delta compares (null, null), and
     * setModified skips the flag because the field is still null.
     */
    public void deltaCanEditTimeCodes(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditTimeCodes)) {
    		canEditTimeCodes_is_modified = true;
    	}
    }	
    private boolean canEditTimeCodes_is_modified;

    private Boolean canEditWBSSecurity;
    public Boolean getCanEditWBSSecurity() {
        return this.canEditWBSSecurity;
    }
    public void setCanEditWBSSecurity(Boolean value) {
        this.canEditWBSSecurity = value;
    }
    /**
     * Only raises the flag. A flag already true from setModified stays true regardless of what
     * this comparison finds.
     */
    public void deltaCanEditWBSSecurity(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditWBSSecurity)) {
    		canEditWBSSecurity_is_modified = true;
    	}
    }	
    private boolean canEditWBSSecurity_is_modified;

    private Boolean canEditWorkflowAdmin;
    public Boolean getCanEditWorkflowAdmin() {
        return this.canEditWorkflowAdmin;
    }
    public void setCanEditWorkflowAdmin(Boolean value) {
        this.canEditWorkflowAdmin = value;
    }
    /**
     * Example: field FALSE, argument TRUE. The pair (TRUE, FALSE) is compared, and a not-equal
     * verdict marks canEditWorkflowAdmin without affecting canAccessWorkflowDesignAdministration.
     */
    public void deltaCanEditWorkflowAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canEditWorkflowAdmin)) {
    		canEditWorkflowAdmin_is_modified = true;
    	}
    }	
    private boolean canEditWorkflowAdmin_is_modified;

    private Boolean canViewArchivedProject;
    public Boolean getCanViewArchivedProject() {
        return this.canViewArchivedProject;
    }
    public void setCanViewArchivedProject(Boolean value) {
        this.canViewArchivedProject = value;
    }
    /**
     * Example: reset, field TRUE, delta(null). The pair (null, TRUE) goes to CompareUtil, and a
     * raised flag afterwards records that null was offered while TRUE is still stored.
     */
    public void deltaCanViewArchivedProject(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewArchivedProject)) {
    		canViewArchivedProject_is_modified = true;
    	}
    }	
    private boolean canViewArchivedProject_is_modified;

    private Boolean canModifyAlertMessages;
    public Boolean getCanModifyAlertMessages() {
        return this.canModifyAlertMessages;
    }
    public void setCanModifyAlertMessages(Boolean value) {
        this.canModifyAlertMessages = value;
    }
    /**
     * Raising the flag notifies nothing; callers learn of it only by reading
     * testCanModifyAlertMessagesModified.
     */
    public void deltaCanModifyAlertMessages(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canModifyAlertMessages)) {
    		canModifyAlertMessages_is_modified = true;
    	}
    }	
    private boolean canModifyAlertMessages_is_modified;

    private Boolean canSetOrDeleteMandatoryTask;
    public Boolean getCanSetOrDeleteMandatoryTask() {
        return this.canSetOrDeleteMandatoryTask;
    }
    public void setCanSetOrDeleteMandatoryTask(Boolean value) {
        this.canSetOrDeleteMandatoryTask = value;
    }
    /**
     * Trace: field TRUE, set(FALSE), then delta(FALSE). The setter runs first, so the pair is
     * (FALSE, FALSE), and the switch from TRUE is no longer visible to this comparison.
     */
    public void deltaCanSetOrDeleteMandatoryTask(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canSetOrDeleteMandatoryTask)) {
    		canSetOrDeleteMandatoryTask_is_modified = true;
    	}
    }	
    private boolean canSetOrDeleteMandatoryTask_is_modified;

    private Boolean canPublishLocalWBSTemplates;
    public Boolean getCanPublishLocalWBSTemplates() {
        return this.canPublishLocalWBSTemplates;
    }
    public void setCanPublishLocalWBSTemplates(Boolean value) {
        this.canPublishLocalWBSTemplates = value;
    }
    /**
     * Separate from canPublishToMethodWBSTemplates; each compares against and flags only its own
     * property.
     */
    public void deltaCanPublishLocalWBSTemplates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canPublishLocalWBSTemplates)) {
    		canPublishLocalWBSTemplates_is_modified = true;
    	}
    }	
    private boolean canPublishLocalWBSTemplates_is_modified;

    private Boolean canPublishToMethodWBSTemplates;
    public Boolean getCanPublishToMethodWBSTemplates() {
        return this.canPublishToMethodWBSTemplates;
    }
    public void setCanPublishToMethodWBSTemplates(Boolean value) {
        this.canPublishToMethodWBSTemplates = value;
    }
    /**
     * Example: field null, argument FALSE. CompareUtil.equals(FALSE, null) decides, and an unequal
     * result raises the flag while the field remains null.
     */
    public void deltaCanPublishToMethodWBSTemplates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canPublishToMethodWBSTemplates)) {
    		canPublishToMethodWBSTemplates_is_modified = true;
    	}
    }	
    private boolean canPublishToMethodWBSTemplates_is_modified;

    private Boolean canUseWebServicesAPI;
    public Boolean getCanUseWebServicesAPI() {
        return this.canUseWebServicesAPI;
    }
    public void setCanUseWebServicesAPI(Boolean value) {
        this.canUseWebServicesAPI = value;
    }
    /**
     * Leaves the field untouched, so even when it raises the flag, getCanUseWebServicesAPI keeps
     * returning the old value until setCanUseWebServicesAPI is called.
     */
    public void deltaCanUseWebServicesAPI(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canUseWebServicesAPI)) {
    		canUseWebServicesAPI_is_modified = true;
    	}
    }	
    private boolean canUseWebServicesAPI_is_modified;

    private Boolean canViewCommunications;
    public Boolean getCanViewCommunications() {
        return this.canViewCommunications;
    }
    public void setCanViewCommunications(Boolean value) {
        this.canViewCommunications = value;
    }
    /**
     * Sequence: set(TRUE), resetIsModified, delta(FALSE). The reset clears the flag but keeps
     * TRUE, so the delta compares (FALSE, TRUE) against the value that survived the reset.
     */
    public void deltaCanViewCommunications(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewCommunications)) {
    		canViewCommunications_is_modified = true;
    	}
    }	
    private boolean canViewCommunications_is_modified;

    private Boolean canViewDocumentTemplates;
    public Boolean getCanViewDocumentTemplates() {
        return this.canViewDocumentTemplates;
    }
    public void setCanViewDocumentTemplates(Boolean value) {
        this.canViewDocumentTemplates = value;
    }
    /**
     * Which side is null plays no part here; both values are passed unchanged to CompareUtil, and
     * only its verdict picks the branch.
     */
    public void deltaCanViewDocumentTemplates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewDocumentTemplates)) {
    		canViewDocumentTemplates_is_modified = true;
    	}
    }	
    private boolean canViewDocumentTemplates_is_modified;

    private Boolean canViewDocuments;
    public Boolean getCanViewDocuments() {
        return this.canViewDocuments;
    }
    public void setCanViewDocuments(Boolean value) {
        this.canViewDocuments = value;
    }
    /**
     * Example: field FALSE, argument FALSE, flag already true from setModified. The equal pair
     * changes nothing, so the flag stays true.
     */
    public void deltaCanViewDocuments(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewDocuments)) {
    		canViewDocuments_is_modified = true;
    	}
    }	
    private boolean canViewDocuments_is_modified;

    private Boolean canViewExpenses;
    public Boolean getCanViewExpenses() {
        return this.canViewExpenses;
    }
    public void setCanViewExpenses(Boolean value) {
        this.canViewExpenses = value;
    }
    /**
     * Call this before setCanViewExpenses so the old value is still in place for the comparison;
     * reversing them compares the new value with itself.
     */
    public void deltaCanViewExpenses(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewExpenses)) {
    		canViewExpenses_is_modified = true;
    	}
    }	
    private boolean canViewExpenses_is_modified;

    private Boolean canViewFullProjectWBS;
    public Boolean getCanViewFullProjectWBS() {
        return this.canViewFullProjectWBS;
    }
    public void setCanViewFullProjectWBS(Boolean value) {
        this.canViewFullProjectWBS = value;
    }
    /**
     * Trace: field TRUE, delta(FALSE), delta(TRUE). The second call compares (TRUE, TRUE) but
     * cannot lower a flag the first call raised.
     */
    public void deltaCanViewFullProjectWBS(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewFullProjectWBS)) {
    		canViewFullProjectWBS_is_modified = true;
    	}
    }	
    private boolean canViewFullProjectWBS_is_modified;

    /**
     * Array-valued and null until set. setModified raises its flag for any non-null array, empty
     * or not.
     */
    private Boolean[] canViewOtherResourcesRecordCustomFieldsGroups;
    public Boolean[] getCanViewOtherResourcesRecordCustomFieldsGroups() {
        // Returns the stored array by reference. Element writes by a caller bypass the delta
        // comparison and leave the flag untouched.
        return this.canViewOtherResourcesRecordCustomFieldsGroups;
    }
    public void setCanViewOtherResourcesRecordCustomFieldsGroups(Boolean[] value) {
        // The caller's array becomes the stored one with no copy, so later changes the caller
        // makes to it show up here.
        this.canViewOtherResourcesRecordCustomFieldsGroups = value;
    }
    /**
     * Same comparison as the edit counterpart above: both arrays go to CompareUtil.equals,
     * argument first. Example: a field holding an array of two TRUE values and an argument of null
     * give the pair (null, array).
     */
    public void deltaCanViewOtherResourcesRecordCustomFieldsGroups(Boolean[] value) {    	
    	if (!CompareUtil.equals(value, this.canViewOtherResourcesRecordCustomFieldsGroups)) {
    		canViewOtherResourcesRecordCustomFieldsGroups_is_modified = true;
    	}
    }	
    private boolean canViewOtherResourcesRecordCustomFieldsGroups_is_modified;

    private Boolean canViewPersonalBackground;
    public Boolean getCanViewPersonalBackground() {
        return this.canViewPersonalBackground;
    }
    public void setCanViewPersonalBackground(Boolean value) {
        this.canViewPersonalBackground = value;
    }
    /**
     * Example: reset, field FALSE, delta(FALSE). On an equal result there is nothing to record, so
     * testCanViewPersonalBackgroundModified stays false.
     */
    public void deltaCanViewPersonalBackground(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalBackground)) {
    		canViewPersonalBackground_is_modified = true;
    	}
    }	
    private boolean canViewPersonalBackground_is_modified;

    private Boolean canViewPersonalCalendar;
    public Boolean getCanViewPersonalCalendar() {
        return this.canViewPersonalCalendar;
    }
    public void setCanViewPersonalCalendar(Boolean value) {
        this.canViewPersonalCalendar = value;
    }
    /**
     * Independent of canEditPersonalCalendar. The view and edit properties keep their own values
     * and flags, and this call affects only canViewPersonalCalendar_is_modified.
     */
    public void deltaCanViewPersonalCalendar(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalCalendar)) {
    		canViewPersonalCalendar_is_modified = true;
    	}
    }	
    private boolean canViewPersonalCalendar_is_modified;

    private Boolean canViewPersonalCompetencyCostsRates;
    public Boolean getCanViewPersonalCompetencyCostsRates() {
        return this.canViewPersonalCompetencyCostsRates;
    }
    public void setCanViewPersonalCompetencyCostsRates(Boolean value) {
        this.canViewPersonalCompetencyCostsRates = value;
    }
    /**
     * Trace: field TRUE, delta(FALSE), set(FALSE), delta(TRUE). The pairs are (FALSE, TRUE) then
     * (TRUE, FALSE), each measured against what the field held at that moment.
     */
    public void deltaCanViewPersonalCompetencyCostsRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalCompetencyCostsRates)) {
    		canViewPersonalCompetencyCostsRates_is_modified = true;
    	}
    }	
    private boolean canViewPersonalCompetencyCostsRates_is_modified;

    private Boolean canViewPersonalCompetencySkills;
    public Boolean getCanViewPersonalCompetencySkills() {
        return this.canViewPersonalCompetencySkills;
    }
    public void setCanViewPersonalCompetencySkills(Boolean value) {
        this.canViewPersonalCompetencySkills = value;
    }
    /**
     * Raises the flag but keeps no record of the value that caused it; only the boolean outcome
     * survives.
     */
    public void deltaCanViewPersonalCompetencySkills(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalCompetencySkills)) {
    		canViewPersonalCompetencySkills_is_modified = true;
    	}
    }	
    private boolean canViewPersonalCompetencySkills_is_modified;

    private Boolean canViewPersonalDocuments;
    public Boolean getCanViewPersonalDocuments() {
        return this.canViewPersonalDocuments;
    }
    public void setCanViewPersonalDocuments(Boolean value) {
        this.canViewPersonalDocuments = value;
    }
    /**
     * Example: field FALSE, argument null. The pair is (null, FALSE), and a raised flag then
     * reports the property as changed even though FALSE is still stored.
     */
    public void deltaCanViewPersonalDocuments(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalDocuments)) {
    		canViewPersonalDocuments_is_modified = true;
    	}
    }	
    private boolean canViewPersonalDocuments_is_modified;

    private Boolean canViewPersonalEffectiveDiscontinueActiveDates;
    public Boolean getCanViewPersonalEffectiveDiscontinueActiveDates() {
        return this.canViewPersonalEffectiveDiscontinueActiveDates;
    }
    public void setCanViewPersonalEffectiveDiscontinueActiveDates(Boolean value) {
        this.canViewPersonalEffectiveDiscontinueActiveDates = value;
    }
    /**
     * Only the true branch exists, so repeated calls can never leave the flag lower than they
     * found it.
     */
    public void deltaCanViewPersonalEffectiveDiscontinueActiveDates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalEffectiveDiscontinueActiveDates)) {
    		canViewPersonalEffectiveDiscontinueActiveDates_is_modified = true;
    	}
    }	
    private boolean canViewPersonalEffectiveDiscontinueActiveDates_is_modified;

    private Boolean canViewPersonalExecutiveAttributes;
    public Boolean getCanViewPersonalExecutiveAttributes() {
        return this.canViewPersonalExecutiveAttributes;
    }
    public void setCanViewPersonalExecutiveAttributes(Boolean value) {
        this.canViewPersonalExecutiveAttributes = value;
    }
    /**
     * Compares against the field as of this call. Run it before
     * setCanViewPersonalExecutiveAttributes when the old value must be the baseline.
     */
    public void deltaCanViewPersonalExecutiveAttributes(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalExecutiveAttributes)) {
    		canViewPersonalExecutiveAttributes_is_modified = true;
    	}
    }	
    private boolean canViewPersonalExecutiveAttributes_is_modified;

    private Boolean canViewPersonalInformation;
    public Boolean getCanViewPersonalInformation() {
        return this.canViewPersonalInformation;
    }
    public void setCanViewPersonalInformation(Boolean value) {
        this.canViewPersonalInformation = value;
    }
    /**
     * Example: field TRUE, argument FALSE. The pair is (FALSE, TRUE), and an unequal result raises
     * the flag while TRUE remains stored.
     */
    public void deltaCanViewPersonalInformation(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalInformation)) {
    		canViewPersonalInformation_is_modified = true;
    	}
    }	
    /**
     * Can be true without any delta call. After reset, set(TRUE) and setModified, it ends true
     * because setModified found the field non-null.
     */
    private boolean canViewPersonalInformation_is_modified;

    private Boolean canViewPersonalNickName;
    public Boolean getCanViewPersonalNickName() {
        return this.canViewPersonalNickName;
    }
    public void setCanViewPersonalNickName(Boolean value) {
        this.canViewPersonalNickName = value;
    }
    /**
     * Example: field TRUE, argument TRUE, then set(FALSE) with no further delta. On an equal
     * result the setter's change goes unflagged, because only the earlier pair was compared.
     */
    public void deltaCanViewPersonalNickName(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalNickName)) {
    		canViewPersonalNickName_is_modified = true;
    	}
    }	
    private boolean canViewPersonalNickName_is_modified;

    private Boolean canViewPersonalOrganizationGroupGeographical;
    public Boolean getCanViewPersonalOrganizationGroupGeographical() {
        return this.canViewPersonalOrganizationGroupGeographical;
    }
    public void setCanViewPersonalOrganizationGroupGeographical(Boolean value) {
        this.canViewPersonalOrganizationGroupGeographical = value;
    }
    /**
     * Touches one flag only; the resource and edit variants of this property keep their own.
     */
    public void deltaCanViewPersonalOrganizationGroupGeographical(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalOrganizationGroupGeographical)) {
    		canViewPersonalOrganizationGroupGeographical_is_modified = true;
    	}
    }	
    private boolean canViewPersonalOrganizationGroupGeographical_is_modified;

    private Boolean canViewPersonalPublishedWorkPackages;
    public Boolean getCanViewPersonalPublishedWorkPackages() {
        return this.canViewPersonalPublishedWorkPackages;
    }
    public void setCanViewPersonalPublishedWorkPackages(Boolean value) {
        this.canViewPersonalPublishedWorkPackages = value;
    }
    /**
     * Trace: set(TRUE), setModified, set(null), delta(null). setModified raised the flag, the
     * delta compares (null, null), and the flag stays true even though the field is now null.
     */
    public void deltaCanViewPersonalPublishedWorkPackages(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalPublishedWorkPackages)) {
    		canViewPersonalPublishedWorkPackages_is_modified = true;
    	}
    }	
    private boolean canViewPersonalPublishedWorkPackages_is_modified;

    private Boolean canViewPersonalRates;
    public Boolean getCanViewPersonalRates() {
        return this.canViewPersonalRates;
    }
    public void setCanViewPersonalRates(Boolean value) {
        this.canViewPersonalRates = value;
    }
    /**
     * Distinct from canViewPersonalCompetencyCostsRates; the two properties are compared and
     * flagged separately.
     */
    public void deltaCanViewPersonalRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalRates)) {
    		canViewPersonalRates_is_modified = true;
    	}
    }	
    private boolean canViewPersonalRates_is_modified;

    /**
     * Array-valued property whose length is whatever the last setter call supplied.
     */
    private Boolean[] canViewPersonalRecordCustomFieldsGroups;
    public Boolean[] getCanViewPersonalRecordCustomFieldsGroups() {
        // Gives out the live array, not a copy, so element updates through it are not tracked by
        // the flag.
        return this.canViewPersonalRecordCustomFieldsGroups;
    }
    public void setCanViewPersonalRecordCustomFieldsGroups(Boolean[] value) {
        // Stores the given reference directly. Passing null removes the array and makes
        // setModified skip this flag.
        this.canViewPersonalRecordCustomFieldsGroups = value;
    }
    /**
     * Example: field an array A, argument a new array B with the same elements. The pair (B, A)
     * goes to CompareUtil.equals, and whether matching contents count as equal is decided there.
     */
    public void deltaCanViewPersonalRecordCustomFieldsGroups(Boolean[] value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalRecordCustomFieldsGroups)) {
    		canViewPersonalRecordCustomFieldsGroups_is_modified = true;
    	}
    }	
    private boolean canViewPersonalRecordCustomFieldsGroups_is_modified;

    private Boolean canViewPersonalScorecardPivot;
    public Boolean getCanViewPersonalScorecardPivot() {
        return this.canViewPersonalScorecardPivot;
    }
    public void setCanViewPersonalScorecardPivot(Boolean value) {
        this.canViewPersonalScorecardPivot = value;
    }
    /**
     * Independent of canViewResourceScorecardPivot; each keeps its own field, compared and flagged
     * separately.
     */
    public void deltaCanViewPersonalScorecardPivot(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalScorecardPivot)) {
    		canViewPersonalScorecardPivot_is_modified = true;
    	}
    }	
    private boolean canViewPersonalScorecardPivot_is_modified;

    private Boolean canViewPersonalSecurity;
    public Boolean getCanViewPersonalSecurity() {
        return this.canViewPersonalSecurity;
    }
    public void setCanViewPersonalSecurity(Boolean value) {
        this.canViewPersonalSecurity = value;
    }
    /**
     * A false answer from testCanViewPersonalSecurityModified means that, since creation or the
     * last reset, no delta found a difference and setModified never ran while the field was
     * non-null.
     */
    public void deltaCanViewPersonalSecurity(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalSecurity)) {
    		canViewPersonalSecurity_is_modified = true;
    	}
    }	
    private boolean canViewPersonalSecurity_is_modified;

    private Boolean canViewPersonalSettings;
    public Boolean getCanViewPersonalSettings() {
        return this.canViewPersonalSettings;
    }
    public void setCanViewPersonalSettings(Boolean value) {
        this.canViewPersonalSettings = value;
    }
    /**
     * Trace: field FALSE, delta(TRUE). The pair is (TRUE, FALSE), the flag is raised on an unequal
     * result, and the field is still FALSE afterwards.
     */
    public void deltaCanViewPersonalSettings(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPersonalSettings)) {
    		canViewPersonalSettings_is_modified = true;
    	}
    }	
    private boolean canViewPersonalSettings_is_modified;

    private Boolean canViewPortfolioDashboard;
    public Boolean getCanViewPortfolioDashboard() {
        return this.canViewPortfolioDashboard;
    }
    public void setCanViewPortfolioDashboard(Boolean value) {
        this.canViewPortfolioDashboard = value;
    }
    /**
     * Independent of canAccessAssetPortfolioDashboard near the top. This method reads only its own
     * field and writes only its own flag.
     */
    public void deltaCanViewPortfolioDashboard(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewPortfolioDashboard)) {
    		canViewPortfolioDashboard_is_modified = true;
    	}
    }	
    private boolean canViewPortfolioDashboard_is_modified;

    private Boolean canViewResourceAddress;
    public Boolean getCanViewResourceAddress() {
        return this.canViewResourceAddress;
    }
    public void setCanViewResourceAddress(Boolean value) {
        this.canViewResourceAddress = value;
    }
    /**
     * Call this with the incoming value while the stored one is still in place. After
     * setCanViewResourceAddress the old value is gone and cannot be compared.
     */
    public void deltaCanViewResourceAddress(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceAddress)) {
    		canViewResourceAddress_is_modified = true;
    	}
    }	
    private boolean canViewResourceAddress_is_modified;

    private Boolean canViewResourceAssignedOrganization;
    public Boolean getCanViewResourceAssignedOrganization() {
        return this.canViewResourceAssignedOrganization;
    }
    public void setCanViewResourceAssignedOrganization(Boolean value) {
        this.canViewResourceAssignedOrganization = value;
    }
    /**
     * Example: field null, delta(FALSE), reset, then delta(FALSE) again. The reset drops the first
     * raise, and since no setter ran, the second call compares the same (FALSE, null) pair again.
     */
    public void deltaCanViewResourceAssignedOrganization(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceAssignedOrganization)) {
    		canViewResourceAssignedOrganization_is_modified = true;
    	}
    }	
    private boolean canViewResourceAssignedOrganization_is_modified;

    private Boolean canViewResourceBackground;
    public Boolean getCanViewResourceBackground() {
        return this.canViewResourceBackground;
    }
    public void setCanViewResourceBackground(Boolean value) {
        this.canViewResourceBackground = value;
    }
    /**
     * Flags a difference in either direction alike: TRUE to FALSE and FALSE to TRUE both reach the
     * same branch when CompareUtil reports them unequal.
     */
    public void deltaCanViewResourceBackground(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceBackground)) {
    		canViewResourceBackground_is_modified = true;
    	}
    }	
    private boolean canViewResourceBackground_is_modified;

    private Boolean canViewResourceCompetencyCostsRates;
    public Boolean getCanViewResourceCompetencyCostsRates() {
        return this.canViewResourceCompetencyCostsRates;
    }
    public void setCanViewResourceCompetencyCostsRates(Boolean value) {
        this.canViewResourceCompetencyCostsRates = value;
    }
    /**
     * Touches only this property's flag; the personal view variant and both edit variants are
     * tracked separately.
     */
    public void deltaCanViewResourceCompetencyCostsRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceCompetencyCostsRates)) {
    		canViewResourceCompetencyCostsRates_is_modified = true;
    	}
    }	
    private boolean canViewResourceCompetencyCostsRates_is_modified;

    private Boolean canViewResourceCompetencySkills;
    public Boolean getCanViewResourceCompetencySkills() {
        return this.canViewResourceCompetencySkills;
    }
    public void setCanViewResourceCompetencySkills(Boolean value) {
        this.canViewResourceCompetencySkills = value;
    }
    /**
     * Trace: field TRUE, argument null. The pair is (null, TRUE), and an unequal result marks the
     * property for a value that would clear it.
     */
    public void deltaCanViewResourceCompetencySkills(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceCompetencySkills)) {
    		canViewResourceCompetencySkills_is_modified = true;
    	}
    }	
    private boolean canViewResourceCompetencySkills_is_modified;

    private Boolean canViewResourceDocuments;
    public Boolean getCanViewResourceDocuments() {
        return this.canViewResourceDocuments;
    }
    public void setCanViewResourceDocuments(Boolean value) {
        this.canViewResourceDocuments = value;
    }
    /**
     * No return value. Callers check testCanViewResourceDocumentsModified afterwards, and that
     * also reports raises made by setModified.
     */
    public void deltaCanViewResourceDocuments(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceDocuments)) {
    		canViewResourceDocuments_is_modified = true;
    	}
    }	
    private boolean canViewResourceDocuments_is_modified;

    private Boolean canViewResourceEffectiveDiscontinueActiveDates;
    public Boolean getCanViewResourceEffectiveDiscontinueActiveDates() {
        return this.canViewResourceEffectiveDiscontinueActiveDates;
    }
    public void setCanViewResourceEffectiveDiscontinueActiveDates(Boolean value) {
        this.canViewResourceEffectiveDiscontinueActiveDates = value;
    }
    /**
     * Example: field FALSE, argument FALSE, flag false. On an equal result the call has no effect
     * at all.
     */
    public void deltaCanViewResourceEffectiveDiscontinueActiveDates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceEffectiveDiscontinueActiveDates)) {
    		canViewResourceEffectiveDiscontinueActiveDates_is_modified = true;
    	}
    }	
    private boolean canViewResourceEffectiveDiscontinueActiveDates_is_modified;

    private Boolean canViewResourceExecutiveAccessLevel;
    public Boolean getCanViewResourceExecutiveAccessLevel() {
        return this.canViewResourceExecutiveAccessLevel;
    }
    public void setCanViewResourceExecutiveAccessLevel(Boolean value) {
        this.canViewResourceExecutiveAccessLevel = value;
    }
    /**
     * Separate from canEditResourceExecutiveAccessLevel; each keeps its own value, comparison and
     * flag.
     */
    public void deltaCanViewResourceExecutiveAccessLevel(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceExecutiveAccessLevel)) {
    		canViewResourceExecutiveAccessLevel_is_modified = true;
    	}
    }	
    private boolean canViewResourceExecutiveAccessLevel_is_modified;

    private Boolean canViewResourceExecutiveAttributes;
    public Boolean getCanViewResourceExecutiveAttributes() {
        return this.canViewResourceExecutiveAttributes;
    }
    public void setCanViewResourceExecutiveAttributes(Boolean value) {
        this.canViewResourceExecutiveAttributes = value;
    }
    /**
     * A later setter call with any value leaves a flag raised here untouched; only resetIsModified
     * lowers it.
     */
    public void deltaCanViewResourceExecutiveAttributes(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceExecutiveAttributes)) {
    		canViewResourceExecutiveAttributes_is_modified = true;
    	}
    }	
    private boolean canViewResourceExecutiveAttributes_is_modified;

    private Boolean canViewResourceInformation;
    public Boolean getCanViewResourceInformation() {
        return this.canViewResourceInformation;
    }
    public void setCanViewResourceInformation(Boolean value) {
        this.canViewResourceInformation = value;
    }
    /**
     * Trace: field null, argument TRUE, set(TRUE), then reset. The flag ends false while the field
     * keeps TRUE, since the reset touches only flags.
     */
    public void deltaCanViewResourceInformation(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceInformation)) {
    		canViewResourceInformation_is_modified = true;
    	}
    }	
    private boolean canViewResourceInformation_is_modified;

    private Boolean canViewResourceLogon;
    public Boolean getCanViewResourceLogon() {
        return this.canViewResourceLogon;
    }
    public void setCanViewResourceLogon(Boolean value) {
        this.canViewResourceLogon = value;
    }
    /**
     * Has no edit counterpart in this class. Like the others, it compares the candidate with
     * canViewResourceLogon and raises only its own flag.
     */
    public void deltaCanViewResourceLogon(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceLogon)) {
    		canViewResourceLogon_is_modified = true;
    	}
    }	
    private boolean canViewResourceLogon_is_modified;

    private Boolean canViewResourceName;
    public Boolean getCanViewResourceName() {
        return this.canViewResourceName;
    }
    public void setCanViewResourceName(Boolean value) {
        this.canViewResourceName = value;
    }
    /**
     * Example: field TRUE, argument TRUE. On an equal result the flag keeps its earlier state,
     * which is false after a reset.
     */
    public void deltaCanViewResourceName(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceName)) {
    		canViewResourceName_is_modified = true;
    	}
    }	
    private boolean canViewResourceName_is_modified;

    private Boolean canViewResourceNickName;
    public Boolean getCanViewResourceNickName() {
        return this.canViewResourceNickName;
    }
    public void setCanViewResourceNickName(Boolean value) {
        this.canViewResourceNickName = value;
    }
    /**
     * Separate from canViewPersonalNickName; the resource and personal properties are compared and
     * flagged independently.
     */
    public void deltaCanViewResourceNickName(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceNickName)) {
    		canViewResourceNickName_is_modified = true;
    	}
    }	
    private boolean canViewResourceNickName_is_modified;

    private Boolean canViewResourceOrganizationGroupGeographical;
    public Boolean getCanViewResourceOrganizationGroupGeographical() {
        return this.canViewResourceOrganizationGroupGeographical;
    }
    public void setCanViewResourceOrganizationGroupGeographical(Boolean value) {
        this.canViewResourceOrganizationGroupGeographical = value;
    }
    /**
     * Trace: field FALSE, set(TRUE), then delta(TRUE). The setter has already stored TRUE, so the
     * pair is (TRUE, TRUE), and the change from FALSE to TRUE is not visible to this comparison.
     */
    public void deltaCanViewResourceOrganizationGroupGeographical(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceOrganizationGroupGeographical)) {
    		canViewResourceOrganizationGroupGeographical_is_modified = true;
    	}
    }	
    private boolean canViewResourceOrganizationGroupGeographical_is_modified;

    private Boolean canViewResourcePublishedWorkPackages;
    public Boolean getCanViewResourcePublishedWorkPackages() {
        return this.canViewResourcePublishedWorkPackages;
    }
    public void setCanViewResourcePublishedWorkPackages(Boolean value) {
        this.canViewResourcePublishedWorkPackages = value;
    }
    /**
     * Reads only canViewResourcePublishedWorkPackages and writes only its flag; the personal
     * variant above is unaffected.
     */
    public void deltaCanViewResourcePublishedWorkPackages(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourcePublishedWorkPackages)) {
    		canViewResourcePublishedWorkPackages_is_modified = true;
    	}
    }	
    private boolean canViewResourcePublishedWorkPackages_is_modified;

    private Boolean canViewResourceRates;
    public Boolean getCanViewResourceRates() {
        return this.canViewResourceRates;
    }
    public void setCanViewResourceRates(Boolean value) {
        this.canViewResourceRates = value;
    }
    /**
     * Example: field null, argument FALSE. The pair is (FALSE, null), and on an unequal result the
     * flag records that FALSE was offered while nothing is stored yet.
     */
    public void deltaCanViewResourceRates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceRates)) {
    		canViewResourceRates_is_modified = true;
    	}
    }	
    private boolean canViewResourceRates_is_modified;

    private Boolean canViewResourceRecords;
    public Boolean getCanViewResourceRecords() {
        return this.canViewResourceRecords;
    }
    public void setCanViewResourceRecords(Boolean value) {
        this.canViewResourceRecords = value;
    }
    /**
     * Only raises the flag; resetIsModified is the single place that lowers
     * canViewResourceRecords_is_modified.
     */
    public void deltaCanViewResourceRecords(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceRecords)) {
    		canViewResourceRecords_is_modified = true;
    	}
    }	
    private boolean canViewResourceRecords_is_modified;

    private Boolean canViewResourceScorecardPivot;
    public Boolean getCanViewResourceScorecardPivot() {
        return this.canViewResourceScorecardPivot;
    }
    public void setCanViewResourceScorecardPivot(Boolean value) {
        this.canViewResourceScorecardPivot = value;
    }
    /**
     * Trace: field TRUE, delta(FALSE), delta(TRUE), set(TRUE). Both deltas compare against the
     * unchanged TRUE, the pairs being (FALSE, TRUE) and (TRUE, TRUE), and the final setter leaves
     * TRUE in place.
     */
    public void deltaCanViewResourceScorecardPivot(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceScorecardPivot)) {
    		canViewResourceScorecardPivot_is_modified = true;
    	}
    }	
    private boolean canViewResourceScorecardPivot_is_modified;

    private Boolean canViewResourceSecurity;
    public Boolean getCanViewResourceSecurity() {
        return this.canViewResourceSecurity;
    }
    public void setCanViewResourceSecurity(Boolean value) {
        this.canViewResourceSecurity = value;
    }
    /**
     * Independent of canViewPersonalSecurity and canEditResourceSecurity; this touches only
     * canViewResourceSecurity_is_modified.
     */
    public void deltaCanViewResourceSecurity(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceSecurity)) {
    		canViewResourceSecurity_is_modified = true;
    	}
    }	
    private boolean canViewResourceSecurity_is_modified;

    private Boolean canViewResourceSettings;
    public Boolean getCanViewResourceSettings() {
        return this.canViewResourceSettings;
    }
    public void setCanViewResourceSettings(Boolean value) {
        this.canViewResourceSettings = value;
    }
    /**
     * Example: field FALSE, argument TRUE, then set(TRUE). The comparison happens while FALSE is
     * still stored, which is what allows the change to be seen.
     */
    public void deltaCanViewResourceSettings(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewResourceSettings)) {
    		canViewResourceSettings_is_modified = true;
    	}
    }	
    private boolean canViewResourceSettings_is_modified;

    private Boolean canViewScopeManagement;
    public Boolean getCanViewScopeManagement() {
        return this.canViewScopeManagement;
    }
    public void setCanViewScopeManagement(Boolean value) {
        this.canViewScopeManagement = value;
    }
    /**
     * No argument checks: a null candidate is compared like any other.
     */
    public void deltaCanViewScopeManagement(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewScopeManagement)) {
    		canViewScopeManagement_is_modified = true;
    	}
    }	
    private boolean canViewScopeManagement_is_modified;

    private Boolean canViewScopeTemplates;
    public Boolean getCanViewScopeTemplates() {
        return this.canViewScopeTemplates;
    }
    public void setCanViewScopeTemplates(Boolean value) {
        this.canViewScopeTemplates = value;
    }
    /**
     * Trace: field null, setModified, delta(TRUE). setModified skips the null field, so until a
     * setter stores a value, the delta's (TRUE, null) comparison is the only way the flag can
     * rise.
     */
    public void deltaCanViewScopeTemplates(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewScopeTemplates)) {
    		canViewScopeTemplates_is_modified = true;
    	}
    }	
    private boolean canViewScopeTemplates_is_modified;

    private Boolean canViewTimesheets;
    public Boolean getCanViewTimesheets() {
        return this.canViewTimesheets;
    }
    public void setCanViewTimesheets(Boolean value) {
        this.canViewTimesheets = value;
    }
    /**
     * Example: field TRUE, argument TRUE, flag true from an earlier call. The equal pair leaves
     * the flag true, as no branch resets it.
     */
    public void deltaCanViewTimesheets(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewTimesheets)) {
    		canViewTimesheets_is_modified = true;
    	}
    }	
    private boolean canViewTimesheets_is_modified;

    private Boolean canViewWhatIfAnalysis;
    public Boolean getCanViewWhatIfAnalysis() {
        return this.canViewWhatIfAnalysis;
    }
    public void setCanViewWhatIfAnalysis(Boolean value) {
        this.canViewWhatIfAnalysis = value;
    }
    /**
     * Separate from canAdoptWhatIfAnalysis; each has its own value and flag, and this method
     * affects only canViewWhatIfAnalysis_is_modified.
     */
    public void deltaCanViewWhatIfAnalysis(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewWhatIfAnalysis)) {
    		canViewWhatIfAnalysis_is_modified = true;
    	}
    }	
    private boolean canViewWhatIfAnalysis_is_modified;

    private Boolean canViewWorkManagement;
    public Boolean getCanViewWorkManagement() {
        return this.canViewWorkManagement;
    }
    public void setCanViewWorkManagement(Boolean value) {
        this.canViewWorkManagement = value;
    }
    /**
     * Trace: field FALSE, delta(null). The pair is (null, FALSE), and on an unequal result the
     * flag rises while FALSE stays stored.
     */
    public void deltaCanViewWorkManagement(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canViewWorkManagement)) {
    		canViewWorkManagement_is_modified = true;
    	}
    }	
    private boolean canViewWorkManagement_is_modified;

    /**
     * FALSE and null are different states here too: only a non-null value makes setModified raise
     * canUpdateScorecardAdmin_is_modified.
     */
    private Boolean canUpdateScorecardAdmin;
    public Boolean getCanUpdateScorecardAdmin() {
        return this.canUpdateScorecardAdmin;
    }
    public void setCanUpdateScorecardAdmin(Boolean value) {
        this.canUpdateScorecardAdmin = value;
    }
    /**
     * Last of the tracked properties; its flag is also the last one cleared in resetIsModified and
     * the last one checked in setModified.
     */
    public void deltaCanUpdateScorecardAdmin(Boolean value) {    	
    	if (!CompareUtil.equals(value, this.canUpdateScorecardAdmin)) {
    		canUpdateScorecardAdmin_is_modified = true;
    	}
    }	
    private boolean canUpdateScorecardAdmin_is_modified;
    /** Getter for canAccessAssetManagement_is_modified */
    public boolean testCanAccessAssetManagementModified() { return canAccessAssetManagement_is_modified; }
    /** Getter for canAccessPersonalProject_is_modified */
    public boolean testCanAccessPersonalProjectModified() { return canAccessPersonalProject_is_modified; }
    /** Getter for canAccessPjC_is_modified */
    public boolean testCanAccessPjCModified() { return canAccessPjC_is_modified; }
    /** Getter for canAccessAssetPortfolioDashboard_is_modified */
    public boolean testCanAccessAssetPortfolioDashboardModified() { return canAccessAssetPortfolioDashboard_is_modified; }
    /** Getter for canAccessWorkflowDesign_is_modified */
    public boolean testCanAccessWorkflowDesignModified() { return canAccessWorkflowDesign_is_modified; }
    /** Getter for canAccessWorkflowDesignAdministration_is_modified */
    public boolean testCanAccessWorkflowDesignAdministrationModified() { return canAccessWorkflowDesignAdministration_is_modified; }
    /** Getter for canAdministerFinancialSystem_is_modified */
    public boolean testCanAdministerFinancialSystemModified() { return canAdministerFinancialSystem_is_modified; }
    /** Getter for canAdoptWhatIfAnalysis_is_modified */
    public boolean testCanAdoptWhatIfAnalysisModified() { return canAdoptWhatIfAnalysis_is_modified; }
    /** Getter for canConvertProjectToOrganization_is_modified */
    public boolean testCanConvertProjectToOrganizationModified() { return canConvertProjectToOrganization_is_modified; }
    /** Getter for canCreateClientCostCenterDivisionFolders_is_modified */
    public boolean testCanCreateClientCostCenterDivisionFoldersModified() { return canCreateClientCostCenterDivisionFolders_is_modified; }
    /** Getter for canCreateContractsAndFolders_is_modified */
    public boolean testCanCreateContractsAndFoldersModified() { return canCreateContractsAndFolders_is_modified; }
    /** Getter for canCreateDeleteAssetsAndFolders_is_modified */
    public boolean testCanCreateDeleteAssetsAndFoldersModified() { return canCreateDeleteAssetsAndFolders_is_modified; }
    /** Getter for canCreateDocumentTemplateFolders_is_modified */
    public boolean testCanCreateDocumentTemplateFoldersModified() { return canCreateDocumentTemplateFolders_is_modified; }
    /** Getter for canCreateEmptyProjects_is_modified */
    public boolean testCanCreateEmptyProjectsModified() { return canCreateEmptyProjects_is_modified; }
    /** Getter for canCreateFromWBSTemplate_is_modified */
    public boolean testCanCreateFromWBSTemplateModified() { return canCreateFromWBSTemplate_is_modified; }
    /** Getter for canCreateProjectsFromDefault_is_modified */
    public boolean testCanCreateProjectsFromDefaultModified() { return canCreateProjectsFromDefault_is_modified; }
    /** Getter for canCreateProjectsFromWBSTemplate_is_modified */
    public boolean testCanCreateProjectsFromWBSTemplateModified() { return canCreateProjectsFromWBSTemplate_is_modified; }
    /** Getter for canCreateResourcePools_is_modified */
    public boolean testCanCreateResourcePoolsModified() { return canCreateResourcePools_is_modified; }
    /** Getter for canCreateResources_is_modified */
    public boolean testCanCreateResourcesModified() { return canCreateResources_is_modified; }
    /** Getter for canCreateScopeTemplateFolders_is_modified */
    public boolean testCanCreateScopeTemplateFoldersModified() { return canCreateScopeTemplateFolders_is_modified; }
    /** Getter for canCustomizeLayouts_is_modified */
    public boolean testCanCustomizeLayoutsModified() { return canCustomizeLayouts_is_modified; }
    /** Getter for canDeleteTemplates_is_modified */
    public boolean testCanDeleteTemplatesModified() { return canDeleteTemplates_is_modified; }
    /** Getter for canDeleteAssetsAndFoldersFromOthers_is_modified */
    public boolean testCanDeleteAssetsAndFoldersFromOthersModified() { return canDeleteAssetsAndFoldersFromOthers_is_modified; }
    /** Getter for canDeleteClientCostCenterDivisionFolders_is_modified */
    public boolean testCanDeleteClientCostCenterDivisionFoldersModified() { return canDeleteClientCostCenterDivisionFolders_is_modified; }
    /** Getter for canDeleteContractsAndFolders_is_modified */
    public boolean testCanDeleteContractsAndFoldersModified() { return canDeleteContractsAndFolders_is_modified; }
    /** Getter for canDeleteProjects_is_modified */
    public boolean testCanDeleteProjectsModified() { return canDeleteProjects_is_modified; }
    /** Getter for canDeleteResourcePools_is_modified */
    public boolean testCanDeleteResourcePoolsModified() { return canDeleteResourcePools_is_modified; }
    /** Getter for canDeleteResources_is_modified */
    public boolean testCanDeleteResourcesModified() { return canDeleteResources_is_modified; }
    /** Getter for canDesignReport_is_modified */
    public boolean testCanDesignReportModified() { return canDesignReport_is_modified; }
    /** Getter for canEditAccountCodes_is_modified */
    public boolean testCanEditAccountCodesModified() { return canEditAccountCodes_is_modified; }
    /** Getter for canEditAttributeAdmin_is_modified */
    public boolean testCanEditAttributeAdminModified() { return canEditAttributeAdmin_is_modified; }
    /** Getter for canEditCalendarAdmin_is_modified */
    public boolean testCanEditCalendarAdminModified() { return canEditCalendarAdmin_is_modified; }
    /** Getter for canEditClientCostCenterDivisionFolderNames_is_modified */
    public boolean testCanEditClientCostCenterDivisionFolderNamesModified() { return canEditClientCostCenterDivisionFolderNames_is_modified; }
    /** Getter for canEditContractsAndFolderNames_is_modified */
    public boolean testCanEditContractsAndFolderNamesModified() { return canEditContractsAndFolderNames_is_modified; }
    /** Getter for canViewPivotsReports_is_modified */
    public boolean testCanViewPivotsReportsModified() { return canViewPivotsReports_is_modified; }
    /** Getter for canEditCurrencyExchangeRates_is_modified */
    public boolean testCanEditCurrencyExchangeRatesModified() { return canEditCurrencyExchangeRates_is_modified; }
    /** Getter for canEditCustomFieldsAdmin_is_modified */
    public boolean testCanEditCustomFieldsAdminModified() { return canEditCustomFieldsAdmin_is_modified; }
    /** Getter for canEditDatafieldAdmin_is_modified */
    public boolean testCanEditDatafieldAdminModified() { return canEditDatafieldAdmin_is_modified; }
    /** Getter for canEditDefaultResourceSecurity_is_modified */
    public boolean testCanEditDefaultResourceSecurityModified() { return canEditDefaultResourceSecurity_is_modified; }
    /** Getter for canEditExternalActionAdmin_is_modified */
    public boolean testCanEditExternalActionAdminModified() { return canEditExternalActionAdmin_is_modified; }
    /** Getter for canEditExternalIdentifier_is_modified */
    public boolean testCanEditExternalIdentifierModified() { return canEditExternalIdentifier_is_modified; }
    /** Getter for canEditFinancialAdmin_is_modified */
    public boolean testCanEditFinancialAdminModified() { return canEditFinancialAdmin_is_modified; }
    /** Getter for canEditGeneralAdmin_is_modified */
    public boolean testCanEditGeneralAdminModified() { return canEditGeneralAdmin_is_modified; }
    /** Getter for canEditLocationGeographies_is_modified */
    public boolean testCanEditLocationGeographiesModified() { return canEditLocationGeographies_is_modified; }
    /** Getter for canEditLocationGroups_is_modified */
    public boolean testCanEditLocationGroupsModified() { return canEditLocationGroups_is_modified; }
    /** Getter for canEditLocationOrganizations_is_modified */
    public boolean testCanEditLocationOrganizationsModified() { return canEditLocationOrganizations_is_modified; }
    /** Getter for canEditLocationPoolDomains_is_modified */
    public boolean testCanEditLocationPoolDomainsModified() { return canEditLocationPoolDomains_is_modified; }
    /** Getter for canEditOtherResourcesRecordCustomFieldsGroups_is_modified */
    public boolean testCanEditOtherResourcesRecordCustomFieldsGroupsModified() { return canEditOtherResourcesRecordCustomFieldsGroups_is_modified; }
    /** Getter for canEditPersonalAddress_is_modified */
    public boolean testCanEditPersonalAddressModified() { return canEditPersonalAddress_is_modified; }
    /** Getter for canEditPersonalBackground_is_modified */
    public boolean testCanEditPersonalBackgroundModified() { return canEditPersonalBackground_is_modified; }
    /** Getter for canEditPersonalCalendar_is_modified */
    public boolean testCanEditPersonalCalendarModified() { return canEditPersonalCalendar_is_modified; }
    /** Getter for canEditPersonalCompetencyCostsRates_is_modified */
    public boolean testCanEditPersonalCompetencyCostsRatesModified() { return canEditPersonalCompetencyCostsRates_is_modified; }
    /** Getter for canEditPersonalCompetencySkills_is_modified */
    public boolean testCanEditPersonalCompetencySkillsModified() { return canEditPersonalCompetencySkills_is_modified; }
    /** Getter for canEditPersonalDocuments_is_modified */
    public boolean testCanEditPersonalDocumentsModified() { return canEditPersonalDocuments_is_modified; }
    /** Getter for canEditPersonalEffectiveDiscontinueActiveDates_is_modified */
    public boolean testCanEditPersonalEffectiveDiscontinueActiveDatesModified() { return canEditPersonalEffectiveDiscontinueActiveDates_is_modified; }
    /** Getter for canEditPersonalExecutiveAttributes_is_modified */
    public boolean testCanEditPersonalExecutiveAttributesModified() { return canEditPersonalExecutiveAttributes_is_modified; }
    /** Getter for canEditPersonalInformation_is_modified */
    public boolean testCanEditPersonalInformationModified() { return canEditPersonalInformation_is_modified; }
    /** Getter for canEditPersonalName_is_modified */
    public boolean testCanEditPersonalNameModified() { return canEditPersonalName_is_modified; }
    /** Getter for canEditPersonalNickName_is_modified */
    public boolean testCanEditPersonalNickNameModified() { return canEditPersonalNickName_is_modified; }
    /** Getter for canEditPersonalOrganizationGroupGeographical_is_modified */
    public boolean testCanEditPersonalOrganizationGroupGeographicalModified() { return canEditPersonalOrganizationGroupGeographical_is_modified; }
    /** Getter for canEditPersonalPassword_is_modified */
    public boolean testCanEditPersonalPasswordModified() { return canEditPersonalPassword_is_modified; }
    /** Getter for canEditPersonalRates_is_modified */
    public boolean testCanEditPersonalRatesModified() { return canEditPersonalRates_is_modified; }
    /** Getter for canEditPersonalRecordCustomFieldsGroups_is_modified */
    public boolean testCanEditPersonalRecordCustomFieldsGroupsModified() { return canEditPersonalRecordCustomFieldsGroups_is_modified; }
    /** Getter for canEditPersonalSettings_is_modified */
    public boolean testCanEditPersonalSettingsModified() { return canEditPersonalSettings_is_modified; }
    /** Getter for canEditPersonalUserNameEmail_is_modified */
    public boolean testCanEditPersonalUserNameEmailModified() { return canEditPersonalUserNameEmail_is_modified; }
    /** Getter for canEditPoolNames_is_modified */
    public boolean testCanEditPoolNamesModified() { return canEditPoolNames_is_modified; }
    /** Getter for canEditResourceAddress_is_modified */
    public boolean testCanEditResourceAddressModified() { return canEditResourceAddress_is_modified; }
    /** Getter for canEditResourceAssignedOrganization_is_modified */
    public boolean testCanEditResourceAssignedOrganizationModified() { return canEditResourceAssignedOrganization_is_modified; }
    /** Getter for canEditResourceAttributeAdmin_is_modified */
    public boolean testCanEditResourceAttributeAdminModified() { return canEditResourceAttributeAdmin_is_modified; }
    /** Getter for canEditResourceBackground_is_modified */
    public boolean testCanEditResourceBackgroundModified() { return canEditResourceBackground_is_modified; }
    /** Getter for canEditResourceCalendar_is_modified */
    public boolean testCanEditResourceCalendarModified() { return canEditResourceCalendar_is_modified; }
    /** Getter for canEditResourceCompetencyCostsRates_is_modified */
    public boolean testCanEditResourceCompetencyCostsRatesModified() { return canEditResourceCompetencyCostsRates_is_modified; }
    /** Getter for canEditResourceCompetencySkills_is_modified */
    public boolean testCanEditResourceCompetencySkillsModified() { return canEditResourceCompetencySkills_is_modified; }
    /** Getter for canEditResourceDocuments_is_modified */
    public boolean testCanEditResourceDocumentsModified() { return canEditResourceDocuments_is_modified; }
    /** Getter for canEditResourceEffectiveDiscontinueActiveDates_is_modified */
    public boolean testCanEditResourceEffectiveDiscontinueActiveDatesModified() { return canEditResourceEffectiveDiscontinueActiveDates_is_modified; }
    /** Getter for canEditResourceExecutiveAccessLevel_is_modified */
    public boolean testCanEditResourceExecutiveAccessLevelModified() { return canEditResourceExecutiveAccessLevel_is_modified; }
    /** Getter for canEditResourceExecutiveAttributes_is_modified */
    public boolean testCanEditResourceExecutiveAttributesModified() { return canEditResourceExecutiveAttributes_is_modified; }
    /** Getter for canEditResourceFullName_is_modified */
    public boolean testCanEditResourceFullNameModified() { return canEditResourceFullName_is_modified; }
    /** Getter for canEditResourceInformation_is_modified */
    public boolean testCanEditResourceInformationModified() { return canEditResourceInformation_is_modified; }
    /** Getter for canEditResourceName_is_modified */
    public boolean testCanEditResourceNameModified() { return canEditResourceName_is_modified; }
    /** Getter for canEditResourceNickName_is_modified */
    public boolean testCanEditResourceNickNameModified() { return canEditResourceNickName_is_modified; }
    /** Getter for canEditResourceOrganizationGroupGeographical_is_modified */
    public boolean testCanEditResourceOrganizationGroupGeographicalModified() { return canEditResourceOrganizationGroupGeographical_is_modified; }
    /** Getter for canEditResourcePassword_is_modified */
    public boolean testCanEditResourcePasswordModified() { return canEditResourcePassword_is_modified; }
    /** Getter for canEditResourceRates_is_modified */
    public boolean testCanEditResourceRatesModified() { return canEditResourceRates_is_modified; }
    /** Getter for canEditResourceSecurity_is_modified */
    public boolean testCanEditResourceSecurityModified() { return canEditResourceSecurity_is_modified; }
    /** Getter for canEditResourceSettings_is_modified */
    public boolean testCanEditResourceSettingsModified() { return canEditResourceSettings_is_modified; }
    /** Getter for canEditResourceUserNameEmail_is_modified */
    public boolean testCanEditResourceUserNameEmailModified() { return canEditResourceUserNameEmail_is_modified; }
    /** Getter for canEditScorecardAdmin_is_modified */
    public boolean testCanEditScorecardAdminModified() { return canEditScorecardAdmin_is_modified; }
    /** Getter for canEditTimeCodes_is_modified */
    public boolean testCanEditTimeCodesModified() { return canEditTimeCodes_is_modified; }
    /** Getter for canEditWBSSecurity_is_modified */
    public boolean testCanEditWBSSecurityModified() { return canEditWBSSecurity_is_modified; }
    /** Getter for canEditWorkflowAdmin_is_modified */
    public boolean testCanEditWorkflowAdminModified() { return canEditWorkflowAdmin_is_modified; }
    /** Getter for canViewArchivedProject_is_modified */
    public boolean testCanViewArchivedProjectModified() { return canViewArchivedProject_is_modified; }
    /** Getter for canModifyAlertMessages_is_modified */
    public boolean testCanModifyAlertMessagesModified() { return canModifyAlertMessages_is_modified; }
    /** Getter for canSetOrDeleteMandatoryTask_is_modified */
    public boolean testCanSetOrDeleteMandatoryTaskModified() { return canSetOrDeleteMandatoryTask_is_modified; }
    /** Getter for canPublishLocalWBSTemplates_is_modified */
    public boolean testCanPublishLocalWBSTemplatesModified() { return canPublishLocalWBSTemplates_is_modified; }
    /** Getter for canPublishToMethodWBSTemplates_is_modified */
    public boolean testCanPublishToMethodWBSTemplatesModified() { return canPublishToMethodWBSTemplates_is_modified; }
    /** Getter for canUseWebServicesAPI_is_modified */
    public boolean testCanUseWebServicesAPIModified() { return canUseWebServicesAPI_is_modified; }
    /** Getter for canViewCommunications_is_modified */
    public boolean testCanViewCommunicationsModified() { return canViewCommunications_is_modified; }
    /** Getter for canViewDocumentTemplates_is_modified */
    public boolean testCanViewDocumentTemplatesModified() { return canViewDocumentTemplates_is_modified; }
    /** Getter for canViewDocuments_is_modified */
    public boolean testCanViewDocumentsModified() { return canViewDocuments_is_modified; }
    /** Getter for canViewExpenses_is_modified */
    public boolean testCanViewExpensesModified() { return canViewExpenses_is_modified; }
    /** Getter for canViewFullProjectWBS_is_modified */
    public boolean testCanViewFullProjectWBSModified() { return canViewFullProjectWBS_is_modified; }
    /** Getter for canViewOtherResourcesRecordCustomFieldsGroups_is_modified */
    public boolean testCanViewOtherResourcesRecordCustomFieldsGroupsModified() { return canViewOtherResourcesRecordCustomFieldsGroups_is_modified; }
    /** Getter for canViewPersonalBackground_is_modified */
    public boolean testCanViewPersonalBackgroundModified() { return canViewPersonalBackground_is_modified; }
    /** Getter for canViewPersonalCalendar_is_modified */
    public boolean testCanViewPersonalCalendarModified() { return canViewPersonalCalendar_is_modified; }
    /** Getter for canViewPersonalCompetencyCostsRates_is_modified */
    public boolean testCanViewPersonalCompetencyCostsRatesModified() { return canViewPersonalCompetencyCostsRates_is_modified; }
    /** Getter for canViewPersonalCompetencySkills_is_modified */
    public boolean testCanViewPersonalCompetencySkillsModified() { return canViewPersonalCompetencySkills_is_modified; }
    /** Getter for canViewPersonalDocuments_is_modified */
    public boolean testCanViewPersonalDocumentsModified() { return canViewPersonalDocuments_is_modified; }
    /** Getter for canViewPersonalEffectiveDiscontinueActiveDates_is_modified */
    public boolean testCanViewPersonalEffectiveDiscontinueActiveDatesModified() { return canViewPersonalEffectiveDiscontinueActiveDates_is_modified; }
    /** Getter for canViewPersonalExecutiveAttributes_is_modified */
    public boolean testCanViewPersonalExecutiveAttributesModified() { return canViewPersonalExecutiveAttributes_is_modified; }
    /** Getter for canViewPersonalInformation_is_modified */
    public boolean testCanViewPersonalInformationModified() { return canViewPersonalInformation_is_modified; }
    /** Getter for canViewPersonalNickName_is_modified */
    public boolean testCanViewPersonalNickNameModified() { return canViewPersonalNickName_is_modified; }
    /** Getter for canViewPersonalOrganizationGroupGeographical_is_modified */
    public boolean testCanViewPersonalOrganizationGroupGeographicalModified() { return canViewPersonalOrganizationGroupGeographical_is_modified; }
    /** Getter for canViewPersonalPublishedWorkPackages_is_modified */
    public boolean testCanViewPersonalPublishedWorkPackagesModified() { return canViewPersonalPublishedWorkPackages_is_modified; }
    /** Getter for canViewPersonalRates_is_modified */
    public boolean testCanViewPersonalRatesModified() { return canViewPersonalRates_is_modified; }
    /** Getter for canViewPersonalRecordCustomFieldsGroups_is_modified */
    public boolean testCanViewPersonalRecordCustomFieldsGroupsModified() { return canViewPersonalRecordCustomFieldsGroups_is_modified; }
    /** Getter for canViewPersonalScorecardPivot_is_modified */
    public boolean testCanViewPersonalScorecardPivotModified() { return canViewPersonalScorecardPivot_is_modified; }
    /** Getter for canViewPersonalSecurity_is_modified */
    public boolean testCanViewPersonalSecurityModified() { return canViewPersonalSecurity_is_modified; }
    /** Getter for canViewPersonalSettings_is_modified */
    public boolean testCanViewPersonalSettingsModified() { return canViewPersonalSettings_is_modified; }
    /** Getter for canViewPortfolioDashboard_is_modified */
    public boolean testCanViewPortfolioDashboardModified() { return canViewPortfolioDashboard_is_modified; }
    /** Getter for canViewResourceAddress_is_modified */
    public boolean testCanViewResourceAddressModified() { return canViewResourceAddress_is_modified; }
    /** Getter for canViewResourceAssignedOrganization_is_modified */
    public boolean testCanViewResourceAssignedOrganizationModified() { return canViewResourceAssignedOrganization_is_modified; }
    /** Getter for canViewResourceBackground_is_modified */
    public boolean testCanViewResourceBackgroundModified() { return canViewResourceBackground_is_modified; }
    /** Getter for canViewResourceCompetencyCostsRates_is_modified */
    public boolean testCanViewResourceCompetencyCostsRatesModified() { return canViewResourceCompetencyCostsRates_is_modified; }
    /** Getter for canViewResourceCompetencySkills_is_modified */
    public boolean testCanViewResourceCompetencySkillsModified() { return canViewResourceCompetencySkills_is_modified; }
    /** Getter for canViewResourceDocuments_is_modified */
    public boolean testCanViewResourceDocumentsModified() { return canViewResourceDocuments_is_modified; }
    /** Getter for canViewResourceEffectiveDiscontinueActiveDates_is_modified */
    public boolean testCanViewResourceEffectiveDiscontinueActiveDatesModified() { return canViewResourceEffectiveDiscontinueActiveDates_is_modified; }
    /** Getter for canViewResourceExecutiveAccessLevel_is_modified */
    public boolean testCanViewResourceExecutiveAccessLevelModified() { return canViewResourceExecutiveAccessLevel_is_modified; }
    /** Getter for canViewResourceExecutiveAttributes_is_modified */
    public boolean testCanViewResourceExecutiveAttributesModified() { return canViewResourceExecutiveAttributes_is_modified; }
    /** Getter for canViewResourceInformation_is_modified */
    public boolean testCanViewResourceInformationModified() { return canViewResourceInformation_is_modified; }
    /** Getter for canViewResourceLogon_is_modified */
    public boolean testCanViewResourceLogonModified() { return canViewResourceLogon_is_modified; }
    /** Getter for canViewResourceName_is_modified */
    public boolean testCanViewResourceNameModified() { return canViewResourceName_is_modified; }
    /** Getter for canViewResourceNickName_is_modified */
    public boolean testCanViewResourceNickNameModified() { return canViewResourceNickName_is_modified; }
    /** Getter for canViewResourceOrganizationGroupGeographical_is_modified */
    public boolean testCanViewResourceOrganizationGroupGeographicalModified() { return canViewResourceOrganizationGroupGeographical_is_modified; }
    /** Getter for canViewResourcePublishedWorkPackages_is_modified */
    public boolean testCanViewResourcePublishedWorkPackagesModified() { return canViewResourcePublishedWorkPackages_is_modified; }
    /** Getter for canViewResourceRates_is_modified */
    public boolean testCanViewResourceRatesModified() { return canViewResourceRates_is_modified; }
    /** Getter for canViewResourceRecords_is_modified */
    public boolean testCanViewResourceRecordsModified() { return canViewResourceRecords_is_modified; }
    /** Getter for canViewResourceScorecardPivot_is_modified */
    public boolean testCanViewResourceScorecardPivotModified() { return canViewResourceScorecardPivot_is_modified; }
    /** Getter for canViewResourceSecurity_is_modified */
    public boolean testCanViewResourceSecurityModified() { return canViewResourceSecurity_is_modified; }
    /** Getter for canViewResourceSettings_is_modified */
    public boolean testCanViewResourceSettingsModified() { return canViewResourceSettings_is_modified; }
    /** Getter for canViewScopeManagement_is_modified */
    public boolean testCanViewScopeManagementModified() { return canViewScopeManagement_is_modified; }
    /** Getter for canViewScopeTemplates_is_modified */
    public boolean testCanViewScopeTemplatesModified() { return canViewScopeTemplates_is_modified; }
    /** Getter for canViewTimesheets_is_modified */
    public boolean testCanViewTimesheetsModified() { return canViewTimesheets_is_modified; }
    /** Getter for canViewWhatIfAnalysis_is_modified */
    public boolean testCanViewWhatIfAnalysisModified() { return canViewWhatIfAnalysis_is_modified; }
    /** Getter for canViewWorkManagement_is_modified */
    public boolean testCanViewWorkManagementModified() { return canViewWorkManagement_is_modified; }
    /** Getter for canUpdateScorecardAdmin_is_modified */
    public boolean testCanUpdateScorecardAdminModified() { return canUpdateScorecardAdmin_is_modified; }

    /**
     * Reset modification status of all isModified instance fields.
     */
    @Override
	public void resetIsModified() {
        // Runs the superclass reset first, then clears every flag declared here. Field values are
        // not touched, so after this call each getter still returns what was last set. Each
        // _is_modified field must be named in this list, because a flag left out would keep
        // reporting a change across resets.
        super.resetIsModified();
        // From here on, each line lowers one property's flag regardless of its current value or of
        // whether the field is null.
        canAccessAssetManagement_is_modified = false;
        canAccessPersonalProject_is_modified = false;
        canAccessPjC_is_modified = false;
        canAccessAssetPortfolioDashboard_is_modified = false;
        canAccessWorkflowDesign_is_modified = false;
        canAccessWorkflowDesignAdministration_is_modified = false;
        canAdministerFinancialSystem_is_modified = false;
        canAdoptWhatIfAnalysis_is_modified = false;
        canConvertProjectToOrganization_is_modified = false;
        canCreateClientCostCenterDivisionFolders_is_modified = false;
        canCreateContractsAndFolders_is_modified = false;
        canCreateDeleteAssetsAndFolders_is_modified = false;
        canCreateDocumentTemplateFolders_is_modified = false;
        canCreateEmptyProjects_is_modified = false;
        canCreateFromWBSTemplate_is_modified = false;
        canCreateProjectsFromDefault_is_modified = false;
        canCreateProjectsFromWBSTemplate_is_modified = false;
        canCreateResourcePools_is_modified = false;
        canCreateResources_is_modified = false;
        canCreateScopeTemplateFolders_is_modified = false;
        canCustomizeLayouts_is_modified = false;
        canDeleteTemplates_is_modified = false;
        canDeleteAssetsAndFoldersFromOthers_is_modified = false;
        canDeleteClientCostCenterDivisionFolders_is_modified = false;
        canDeleteContractsAndFolders_is_modified = false;
        canDeleteProjects_is_modified = false;
        canDeleteResourcePools_is_modified = false;
        canDeleteResources_is_modified = false;
        canDesignReport_is_modified = false;
        canEditAccountCodes_is_modified = false;
        canEditAttributeAdmin_is_modified = false;
        canEditCalendarAdmin_is_modified = false;
        canEditClientCostCenterDivisionFolderNames_is_modified = false;
        canEditContractsAndFolderNames_is_modified = false;
        // canViewPivotsReports is cleared in its declaration position among the edit properties.
        // The order has no effect, since each line is independent.
        canViewPivotsReports_is_modified = false;
        canEditCurrencyExchangeRates_is_modified = false;
        canEditCustomFieldsAdmin_is_modified = false;
        canEditDatafieldAdmin_is_modified = false;
        canEditDefaultResourceSecurity_is_modified = false;
        canEditExternalActionAdmin_is_modified = false;
        canEditExternalIdentifier_is_modified = false;
        canEditFinancialAdmin_is_modified = false;
        canEditGeneralAdmin_is_modified = false;
        canEditLocationGeographies_is_modified = false;
        canEditLocationGroups_is_modified = false;
        canEditLocationOrganizations_is_modified = false;
        canEditLocationPoolDomains_is_modified = false;
        // Array-valued properties are cleared the same way as the single ones, and the arrays
        // themselves stay stored.
        canEditOtherResourcesRecordCustomFieldsGroups_is_modified = false;
        canEditPersonalAddress_is_modified = false;
        canEditPersonalBackground_is_modified = false;
        canEditPersonalCalendar_is_modified = false;
        canEditPersonalCompetencyCostsRates_is_modified = false;
        canEditPersonalCompetencySkills_is_modified = false;
        canEditPersonalDocuments_is_modified = false;
        canEditPersonalEffectiveDiscontinueActiveDates_is_modified = false;
        canEditPersonalExecutiveAttributes_is_modified = false;
        canEditPersonalInformation_is_modified = false;
        canEditPersonalName_is_modified = false;
        canEditPersonalNickName_is_modified = false;
        canEditPersonalOrganizationGroupGeographical_is_modified = false;
        canEditPersonalPassword_is_modified = false;
        canEditPersonalRates_is_modified = false;
        canEditPersonalRecordCustomFieldsGroups_is_modified = false;
        canEditPersonalSettings_is_modified = false;
        canEditPersonalUserNameEmail_is_modified = false;
        canEditPoolNames_is_modified = false;
        canEditResourceAddress_is_modified = false;
        canEditResourceAssignedOrganization_is_modified = false;
        canEditResourceAttributeAdmin_is_modified = false;
        canEditResourceBackground_is_modified = false;
        canEditResourceCalendar_is_modified = false;
        canEditResourceCompetencyCostsRates_is_modified = false;
        canEditResourceCompetencySkills_is_modified = false;
        canEditResourceDocuments_is_modified = false;
        canEditResourceEffectiveDiscontinueActiveDates_is_modified = false;
        canEditResourceExecutiveAccessLevel_is_modified = false;
        canEditResourceExecutiveAttributes_is_modified = false;
        canEditResourceFullName_is_modified = false;
        canEditResourceInformation_is_modified = false;
        canEditResourceName_is_modified = false;
        canEditResourceNickName_is_modified = false;
        canEditResourceOrganizationGroupGeographical_is_modified = false;
        canEditResourcePassword_is_modified = false;
        canEditResourceRates_is_modified = false;
        canEditResourceSecurity_is_modified = false;
        canEditResourceSettings_is_modified = false;
        canEditResourceUserNameEmail_is_modified = false;
        canEditScorecardAdmin_is_modified = false;
        canEditTimeCodes_is_modified = false;
        canEditWBSSecurity_is_modified = false;
        canEditWorkflowAdmin_is_modified = false;
        canViewArchivedProject_is_modified = false;
        canModifyAlertMessages_is_modified = false;
        canSetOrDeleteMandatoryTask_is_modified = false;
        canPublishLocalWBSTemplates_is_modified = false;
        canPublishToMethodWBSTemplates_is_modified = false;
        canUseWebServicesAPI_is_modified = false;
        canViewCommunications_is_modified = false;
        canViewDocumentTemplates_is_modified = false;
        canViewDocuments_is_modified = false;
        canViewExpenses_is_modified = false;
        canViewFullProjectWBS_is_modified = false;
        // Clearing this array property's flag leaves the stored array and any element values
        // untouched.
        canViewOtherResourcesRecordCustomFieldsGroups_is_modified = false;
        canViewPersonalBackground_is_modified = false;
        canViewPersonalCalendar_is_modified = false;
        canViewPersonalCompetencyCostsRates_is_modified = false;
        canViewPersonalCompetencySkills_is_modified = false;
        canViewPersonalDocuments_is_modified = false;
        canViewPersonalEffectiveDiscontinueActiveDates_is_modified = false;
        canViewPersonalExecutiveAttributes_is_modified = false;
        canViewPersonalInformation_is_modified = false;
        canViewPersonalNickName_is_modified = false;
        canViewPersonalOrganizationGroupGeographical_is_modified = false;
        canViewPersonalPublishedWorkPackages_is_modified = false;
        canViewPersonalRates_is_modified = false;
        canViewPersonalRecordCustomFieldsGroups_is_modified = false;
        canViewPersonalScorecardPivot_is_modified = false;
        canViewPersonalSecurity_is_modified = false;
        canViewPersonalSettings_is_modified = false;
        canViewPortfolioDashboard_is_modified = false;
        canViewResourceAddress_is_modified = false;
        canViewResourceAssignedOrganization_is_modified = false;
        canViewResourceBackground_is_modified = false;
        canViewResourceCompetencyCostsRates_is_modified = false;
        canViewResourceCompetencySkills_is_modified = false;
        canViewResourceDocuments_is_modified = false;
        canViewResourceEffectiveDiscontinueActiveDates_is_modified = false;
        canViewResourceExecutiveAccessLevel_is_modified = false;
        canViewResourceExecutiveAttributes_is_modified = false;
        canViewResourceInformation_is_modified = false;
        canViewResourceLogon_is_modified = false;
        canViewResourceName_is_modified = false;
        canViewResourceNickName_is_modified = false;
        canViewResourceOrganizationGroupGeographical_is_modified = false;
        canViewResourcePublishedWorkPackages_is_modified = false;
        canViewResourceRates_is_modified = false;
        canViewResourceRecords_is_modified = false;
        canViewResourceScorecardPivot_is_modified = false;
        canViewResourceSecurity_is_modified = false;
        canViewResourceSettings_is_modified = false;
        canViewScopeManagement_is_modified = false;
        canViewScopeTemplates_is_modified = false;
        canViewTimesheets_is_modified = false;
        canViewWhatIfAnalysis_is_modified = false;
        canViewWorkManagement_is_modified = false;
        // Last flag cleared. A property added to the class needs its own line here and in
        // setModified, or these methods will skip it.
        canUpdateScorecardAdmin_is_modified = false;
    }

    /**
     * Set modification status of all isModified instance fields.
     */
    @Override
	public void setModified() {
        // Calls the superclass first, then raises flags only for properties that currently hold a
        // value. A null field's flag is left as it was rather than cleared, so a flag raised
        // earlier by a delta stays true. Example: canViewTimesheets FALSE and canViewExpenses null
        // leave canViewTimesheets_is_modified true and canViewExpenses_is_modified unchanged.
        super.setModified();
        // The test is presence, not content: FALSE counts the same as TRUE.
        if (canAccessAssetManagement != null) {
        	canAccessAssetManagement_is_modified = true;
        }
        if (canAccessPersonalProject != null) {
        	canAccessPersonalProject_is_modified = true;
        }
        if (canAccessPjC != null) {
        	canAccessPjC_is_modified = true;
        }
        if (canAccessAssetPortfolioDashboard != null) {
        	canAccessAssetPortfolioDashboard_is_modified = true;
        }
        if (canAccessWorkflowDesign != null) {
        	canAccessWorkflowDesign_is_modified = true;
        }
        if (canAccessWorkflowDesignAdministration != null) {
        	canAccessWorkflowDesignAdministration_is_modified = true;
        }
        if (canAdministerFinancialSystem != null) {
        	canAdministerFinancialSystem_is_modified = true;
        }
        if (canAdoptWhatIfAnalysis != null) {
        	canAdoptWhatIfAnalysis_is_modified = true;
        }
        if (canConvertProjectToOrganization != null) {
        	canConvertProjectToOrganization_is_modified = true;
        }
        if (canCreateClientCostCenterDivisionFolders != null) {
        	canCreateClientCostCenterDivisionFolders_is_modified = true;
        }
        if (canCreateContractsAndFolders != null) {
        	canCreateContractsAndFolders_is_modified = true;
        }
        if (canCreateDeleteAssetsAndFolders != null) {
        	canCreateDeleteAssetsAndFolders_is_modified = true;
        }
        if (canCreateDocumentTemplateFolders != null) {
        	canCreateDocumentTemplateFolders_is_modified = true;
        }
        if (canCreateEmptyProjects != null) {
        	canCreateEmptyProjects_is_modified = true;
        }
        if (canCreateFromWBSTemplate != null) {
        	canCreateFromWBSTemplate_is_modified = true;
        }
        if (canCreateProjectsFromDefault != null) {
        	canCreateProjectsFromDefault_is_modified = true;
        }
        if (canCreateProjectsFromWBSTemplate != null) {
        	canCreateProjectsFromWBSTemplate_is_modified = true;
        }
        if (canCreateResourcePools != null) {
        	canCreateResourcePools_is_modified = true;
        }
        if (canCreateResources != null) {
        	canCreateResources_is_modified = true;
        }
        if (canCreateScopeTemplateFolders != null) {
        	canCreateScopeTemplateFolders_is_modified = true;
        }
        if (canCustomizeLayouts != null) {
        	canCustomizeLayouts_is_modified = true;
        }
        if (canDeleteTemplates != null) {
        	canDeleteTemplates_is_modified = true;
        }
        if (canDeleteAssetsAndFoldersFromOthers != null) {
        	canDeleteAssetsAndFoldersFromOthers_is_modified = true;
        }
        if (canDeleteClientCostCenterDivisionFolders != null) {
        	canDeleteClientCostCenterDivisionFolders_is_modified = true;
        }
        if (canDeleteContractsAndFolders != null) {
        	canDeleteContractsAndFolders_is_modified = true;
        }
        if (canDeleteProjects != null) {
        	canDeleteProjects_is_modified = true;
        }
        if (canDeleteResourcePools != null) {
        	canDeleteResourcePools_is_modified = true;
        }
        if (canDeleteResources != null) {
        	canDeleteResources_is_modified = true;
        }
        if (canDesignReport != null) {
        	canDesignReport_is_modified = true;
        }
        if (canEditAccountCodes != null) {
        	canEditAccountCodes_is_modified = true;
        }
        if (canEditAttributeAdmin != null) {
        	canEditAttributeAdmin_is_modified = true;
        }
        if (canEditCalendarAdmin != null) {
        	canEditCalendarAdmin_is_modified = true;
        }
        if (canEditClientCostCenterDivisionFolderNames != null) {
        	canEditClientCostCenterDivisionFolderNames_is_modified = true;
        }
        if (canEditContractsAndFolderNames != null) {
        	canEditContractsAndFolderNames_is_modified = true;
        }
        // canViewPivotsReports is checked here between the edit properties, matching its
        // declaration position; order among these independent checks does not affect the result.
        if (canViewPivotsReports != null) {
        	canViewPivotsReports_is_modified = true;
        }
        if (canEditCurrencyExchangeRates != null) {
        	canEditCurrencyExchangeRates_is_modified = true;
        }
        if (canEditCustomFieldsAdmin != null) {
        	canEditCustomFieldsAdmin_is_modified = true;
        }
        if (canEditDatafieldAdmin != null) {
        	canEditDatafieldAdmin_is_modified = true;
        }
        if (canEditDefaultResourceSecurity != null) {
        	canEditDefaultResourceSecurity_is_modified = true;
        }
        if (canEditExternalActionAdmin != null) {
        	canEditExternalActionAdmin_is_modified = true;
        }
        if (canEditExternalIdentifier != null) {
        	canEditExternalIdentifier_is_modified = true;
        }
        if (canEditFinancialAdmin != null) {
        	canEditFinancialAdmin_is_modified = true;
        }
        if (canEditGeneralAdmin != null) {
        	canEditGeneralAdmin_is_modified = true;
        }
        if (canEditLocationGeographies != null) {
        	canEditLocationGeographies_is_modified = true;
        }
        if (canEditLocationGroups != null) {
        	canEditLocationGroups_is_modified = true;
        }
        if (canEditLocationOrganizations != null) {
        	canEditLocationOrganizations_is_modified = true;
        }
        if (canEditLocationPoolDomains != null) {
        	canEditLocationPoolDomains_is_modified = true;
        }
        // For array properties the test is on the array reference only, so an empty array or one
        // holding nulls still raises the flag.
        if (canEditOtherResourcesRecordCustomFieldsGroups != null) {
        	canEditOtherResourcesRecordCustomFieldsGroups_is_modified = true;
        }
        if (canEditPersonalAddress != null) {
        	canEditPersonalAddress_is_modified = true;
        }
        if (canEditPersonalBackground != null) {
        	canEditPersonalBackground_is_modified = true;
        }
        if (canEditPersonalCalendar != null) {
        	canEditPersonalCalendar_is_modified = true;
        }
        if (canEditPersonalCompetencyCostsRates != null) {
        	canEditPersonalCompetencyCostsRates_is_modified = true;
        }
        if (canEditPersonalCompetencySkills != null) {
        	canEditPersonalCompetencySkills_is_modified = true;
        }
        if (canEditPersonalDocuments != null) {
        	canEditPersonalDocuments_is_modified = true;
        }
        if (canEditPersonalEffectiveDiscontinueActiveDates != null) {
        	canEditPersonalEffectiveDiscontinueActiveDates_is_modified = true;
        }
        if (canEditPersonalExecutiveAttributes != null) {
        	canEditPersonalExecutiveAttributes_is_modified = true;
        }
        if (canEditPersonalInformation != null) {
        	canEditPersonalInformation_is_modified = true;
        }
        if (canEditPersonalName != null) {
        	canEditPersonalName_is_modified = true;
        }
        if (canEditPersonalNickName != null) {
        	canEditPersonalNickName_is_modified = true;
        }
        if (canEditPersonalOrganizationGroupGeographical != null) {
        	canEditPersonalOrganizationGroupGeographical_is_modified = true;
        }
        if (canEditPersonalPassword != null) {
        	canEditPersonalPassword_is_modified = true;
        }
        if (canEditPersonalRates != null) {
        	canEditPersonalRates_is_modified = true;
        }
        // As with the other arrays, an empty canEditPersonalRecordCustomFieldsGroups array is
        // non-null and so is flagged.
        if (canEditPersonalRecordCustomFieldsGroups != null) {
        	canEditPersonalRecordCustomFieldsGroups_is_modified = true;
        }
        if (canEditPersonalSettings != null) {
        	canEditPersonalSettings_is_modified = true;
        }
        if (canEditPersonalUserNameEmail != null) {
        	canEditPersonalUserNameEmail_is_modified = true;
        }
        if (canEditPoolNames != null) {
        	canEditPoolNames_is_modified = true;
        }
        if (canEditResourceAddress != null) {
        	canEditResourceAddress_is_modified = true;
        }
        if (canEditResourceAssignedOrganization != null) {
        	canEditResourceAssignedOrganization_is_modified = true;
        }
        if (canEditResourceAttributeAdmin != null) {
        	canEditResourceAttributeAdmin_is_modified = true;
        }
        if (canEditResourceBackground != null) {
        	canEditResourceBackground_is_modified = true;
        }
        if (canEditResourceCalendar != null) {
        	canEditResourceCalendar_is_modified = true;
        }
        if (canEditResourceCompetencyCostsRates != null) {
        	canEditResourceCompetencyCostsRates_is_modified = true;
        }
        if (canEditResourceCompetencySkills != null) {
        	canEditResourceCompetencySkills_is_modified = true;
        }
        if (canEditResourceDocuments != null) {
        	canEditResourceDocuments_is_modified = true;
        }
        if (canEditResourceEffectiveDiscontinueActiveDates != null) {
        	canEditResourceEffectiveDiscontinueActiveDates_is_modified = true;
        }
        if (canEditResourceExecutiveAccessLevel != null) {
        	canEditResourceExecutiveAccessLevel_is_modified = true;
        }
        if (canEditResourceExecutiveAttributes != null) {
        	canEditResourceExecutiveAttributes_is_modified = true;
        }
        if (canEditResourceFullName != null) {
        	canEditResourceFullName_is_modified = true;
        }
        if (canEditResourceInformation != null) {
        	canEditResourceInformation_is_modified = true;
        }
        if (canEditResourceName != null) {
        	canEditResourceName_is_modified = true;
        }
        if (canEditResourceNickName != null) {
        	canEditResourceNickName_is_modified = true;
        }
        if (canEditResourceOrganizationGroupGeographical != null) {
        	canEditResourceOrganizationGroupGeographical_is_modified = true;
        }
        if (canEditResourcePassword != null) {
        	canEditResourcePassword_is_modified = true;
        }
        if (canEditResourceRates != null) {
        	canEditResourceRates_is_modified = true;
        }
        if (canEditResourceSecurity != null) {
        	canEditResourceSecurity_is_modified = true;
        }
        if (canEditResourceSettings != null) {
        	canEditResourceSettings_is_modified = true;
        }
        if (canEditResourceUserNameEmail != null) {
        	canEditResourceUserNameEmail_is_modified = true;
        }
        if (canEditScorecardAdmin != null) {
        	canEditScorecardAdmin_is_modified = true;
        }
        if (canEditTimeCodes != null) {
        	canEditTimeCodes_is_modified = true;
        }
        if (canEditWBSSecurity != null) {
        	canEditWBSSecurity_is_modified = true;
        }
        if (canEditWorkflowAdmin != null) {
        	canEditWorkflowAdmin_is_modified = true;
        }
        if (canViewArchivedProject != null) {
        	canViewArchivedProject_is_modified = true;
        }
        if (canModifyAlertMessages != null) {
        	canModifyAlertMessages_is_modified = true;
        }
        if (canSetOrDeleteMandatoryTask != null) {
        	canSetOrDeleteMandatoryTask_is_modified = true;
        }
        if (canPublishLocalWBSTemplates != null) {
        	canPublishLocalWBSTemplates_is_modified = true;
        }
        if (canPublishToMethodWBSTemplates != null) {
        	canPublishToMethodWBSTemplates_is_modified = true;
        }
        if (canUseWebServicesAPI != null) {
        	canUseWebServicesAPI_is_modified = true;
        }
        if (canViewCommunications != null) {
        	canViewCommunications_is_modified = true;
        }
        if (canViewDocumentTemplates != null) {
        	canViewDocumentTemplates_is_modified = true;
        }
        if (canViewDocuments != null) {
        	canViewDocuments_is_modified = true;
        }
        if (canViewExpenses != null) {
        	canViewExpenses_is_modified = true;
        }
        if (canViewFullProjectWBS != null) {
        	canViewFullProjectWBS_is_modified = true;
        }
        // The non-null test raises this flag even if every element of the stored array is null.
        if (canViewOtherResourcesRecordCustomFieldsGroups != null) {
        	canViewOtherResourcesRecordCustomFieldsGroups_is_modified = true;
        }
        if (canViewPersonalBackground != null) {
        	canViewPersonalBackground_is_modified = true;
        }
        if (canViewPersonalCalendar != null) {
        	canViewPersonalCalendar_is_modified = true;
        }
        if (canViewPersonalCompetencyCostsRates != null) {
        	canViewPersonalCompetencyCostsRates_is_modified = true;
        }
        if (canViewPersonalCompetencySkills != null) {
        	canViewPersonalCompetencySkills_is_modified = true;
        }
        if (canViewPersonalDocuments != null) {
        	canViewPersonalDocuments_is_modified = true;
        }
        if (canViewPersonalEffectiveDiscontinueActiveDates != null) {
        	canViewPersonalEffectiveDiscontinueActiveDates_is_modified = true;
        }
        if (canViewPersonalExecutiveAttributes != null) {
        	canViewPersonalExecutiveAttributes_is_modified = true;
        }
        if (canViewPersonalInformation != null) {
        	canViewPersonalInformation_is_modified = true;
        }
        if (canViewPersonalNickName != null) {
        	canViewPersonalNickName_is_modified = true;
        }
        if (canViewPersonalOrganizationGroupGeographical != null) {
        	canViewPersonalOrganizationGroupGeographical_is_modified = true;
        }
        if (canViewPersonalPublishedWorkPackages != null) {
        	canViewPersonalPublishedWorkPackages_is_modified = true;
        }
        if (canViewPersonalRates != null) {
        	canViewPersonalRates_is_modified = true;
        }
        // Last array-valued property checked; the rule is the same reference-level non-null test.
        if (canViewPersonalRecordCustomFieldsGroups != null) {
        	canViewPersonalRecordCustomFieldsGroups_is_modified = true;
        }
        if (canViewPersonalScorecardPivot != null) {
        	canViewPersonalScorecardPivot_is_modified = true;
        }
        if (canViewPersonalSecurity != null) {
        	canViewPersonalSecurity_is_modified = true;
        }
        if (canViewPersonalSettings != null) {
        	canViewPersonalSettings_is_modified = true;
        }
        if (canViewPortfolioDashboard != null) {
        	canViewPortfolioDashboard_is_modified = true;
        }
        if (canViewResourceAddress != null) {
        	canViewResourceAddress_is_modified = true;
        }
        if (canViewResourceAssignedOrganization != null) {
        	canViewResourceAssignedOrganization_is_modified = true;
        }
        if (canViewResourceBackground != null) {
        	canViewResourceBackground_is_modified = true;
        }
        if (canViewResourceCompetencyCostsRates != null) {
        	canViewResourceCompetencyCostsRates_is_modified = true;
        }
        if (canViewResourceCompetencySkills != null) {
        	canViewResourceCompetencySkills_is_modified = true;
        }
        if (canViewResourceDocuments != null) {
        	canViewResourceDocuments_is_modified = true;
        }
        if (canViewResourceEffectiveDiscontinueActiveDates != null) {
        	canViewResourceEffectiveDiscontinueActiveDates_is_modified = true;
        }
        if (canViewResourceExecutiveAccessLevel != null) {
        	canViewResourceExecutiveAccessLevel_is_modified = true;
        }
        if (canViewResourceExecutiveAttributes != null) {
        	canViewResourceExecutiveAttributes_is_modified = true;
        }
        if (canViewResourceInformation != null) {
        	canViewResourceInformation_is_modified = true;
        }
        if (canViewResourceLogon != null) {
        	canViewResourceLogon_is_modified = true;
        }
        if (canViewResourceName != null) {
        	canViewResourceName_is_modified = true;
        }
        if (canViewResourceNickName != null) {
        	canViewResourceNickName_is_modified = true;
        }
        if (canViewResourceOrganizationGroupGeographical != null) {
        	canViewResourceOrganizationGroupGeographical_is_modified = true;
        }
        if (canViewResourcePublishedWorkPackages != null) {
        	canViewResourcePublishedWorkPackages_is_modified = true;
        }
        if (canViewResourceRates != null) {
        	canViewResourceRates_is_modified = true;
        }
        if (canViewResourceRecords != null) {
        	canViewResourceRecords_is_modified = true;
        }
        if (canViewResourceScorecardPivot != null) {
        	canViewResourceScorecardPivot_is_modified = true;
        }
        if (canViewResourceSecurity != null) {
        	canViewResourceSecurity_is_modified = true;
        }
        if (canViewResourceSettings != null) {
        	canViewResourceSettings_is_modified = true;
        }
        if (canViewScopeManagement != null) {
        	canViewScopeManagement_is_modified = true;
        }
        if (canViewScopeTemplates != null) {
        	canViewScopeTemplates_is_modified = true;
        }
        if (canViewTimesheets != null) {
        	canViewTimesheets_is_modified = true;
        }
        if (canViewWhatIfAnalysis != null) {
        	canViewWhatIfAnalysis_is_modified = true;
        }
        if (canViewWorkManagement != null) {
        	canViewWorkManagement_is_modified = true;
        }
        // Last check. After this method every non-null property reports modified, and each null
        // one reports whatever it reported before the call.
        if (canUpdateScorecardAdmin != null) {
        	canUpdateScorecardAdmin_is_modified = true;
        }
    }

}
