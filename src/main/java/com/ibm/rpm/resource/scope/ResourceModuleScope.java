package com.ibm.rpm.resource.scope;

import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;

/**
 * Resource module scope.
 *
 */
public class ResourceModuleScope extends RPMObjectScope {

    /**
     * Citizenship countryCode.
     */
    private boolean citizenshipCountryCodes;

    /**
     * Classifications of General Attributes tab.
     */
    private boolean classifications;

    /**
     * Contact Groups of Summary tab.
     */
    private ContactGroupScope contactGroups;

    /**
     * Custom Field Category of Custom Fields tab.
     */
    private CustomFieldScope customFieldCategories;

    /**
     * Employee status of General Attributes tab.
     */
    private boolean employeeStatus;

    /**
     * Experiences of General Attributes tab.
     */
    private boolean experiences;

    /**
     * Industry Types of General Attributes tab.
     */
    private boolean industryTypes;

    /**
     * Languages of General Attributes tab.
     */
    private boolean languages;

    /**
     * Preference Ranks of General Attributes tab.
     */
    private boolean preferenceRanks;

    /**
     * Proficiency Levels of General Attributes tab.
     */
    private boolean proficiencyLevels;

    /**
     * Resource Attribute Competency Categories of Competency Attributes tab.
     */
    private ResourceAttributeScope resourceAttributeCompetencyCategories;

    /**
     * Resource Attribute Skill Categories of Skill Attributes tab.
     */
    private ResourceAttributeScope resourceAttributeSkillCategories;

    /**
     * Working Status of General Attributes tab.
     */
    private boolean workingStatus;

    /**
     * Work Locations of General Attributes tab.
     */
    private boolean workLocations;

    /**
     * Scorecard Folder of Scorecards tab.
     */
    private ScorecardFolderScope scorecardFolders;

    /**
     * Creates new instance of the scope.
     */
    public ResourceModuleScope() {
    }

    /**
     * @return the citizenshipCountryCodes
     */
    public boolean isCitizenshipCountryCodes() {
        // Every boolean flag in this class defaults to false, so a fresh instance requests none of
        // these lists.
        return citizenshipCountryCodes;
    }

    /**
     * @param aCitizenshipCountryCodes citizenshipCountryCodes to set
     */
    public void setCitizenshipCountryCodes(final boolean aCitizenshipCountryCodes) {
        citizenshipCountryCodes = aCitizenshipCountryCodes;
    }

    /**
     * @return the classifications
     */
    public boolean isClassifications() {
        return classifications;
    }

    /**
     * @param aClassifications classifications to set
     */
    public void setClassifications(final boolean aClassifications) {
        classifications = aClassifications;
    }

    /**
     * @return the contactGroups
     */
    public ContactGroupScope getContactGroups() {
        // Null unless set, meaning contact groups are not requested.
        return contactGroups;
    }

    /**
     * @param aContactGroups contactGroups to set
     */
    public void setContactGroups(final ContactGroupScope aContactGroups) {
        contactGroups = aContactGroups;
    }

    /**
     * @return the customFieldCategories
     */
    public CustomFieldScope getCustomFieldCategories() {
        // Null unless set; the type is CustomFieldScope even though the field holds categories.
        return customFieldCategories;
    }

    /**
     * @param aCustomFieldCategories customFieldCategories to set
     */
    public void setCustomFieldCategories(final CustomFieldScope aCustomFieldCategories) {
        customFieldCategories = aCustomFieldCategories;
    }

    /**
     * @return the employeeStatus
     */
    public boolean isEmployeeStatus() {
        return employeeStatus;
    }

    /**
     * @param aEmployeeStatus employeeStatus to set
     */
    public void setEmployeeStatus(final boolean aEmployeeStatus) {
        employeeStatus = aEmployeeStatus;
    }

    /**
     * @return the experiences
     */
    public boolean isExperiences() {
        return experiences;
    }

    /**
     * @param aExperiences experiences to set
     */
    public void setExperiences(final boolean aExperiences) {
        experiences = aExperiences;
    }    

    /**
     * @return the industryTypes
     */
    public boolean isIndustryTypes() {
        return industryTypes;
    }

    /**
     * @param aIndustryTypes industryTypes to set
     */
    public void setIndustryTypes(final boolean aIndustryTypes) {
        industryTypes = aIndustryTypes;
    }

    /**
     * @return the languages
     */
    public boolean isLanguages() {
        return languages;
    }

    /**
     * @param aLanguages languages to set
     */
    public void setLanguages(final boolean aLanguages) {
        languages = aLanguages;
    }

    /**
     * @return the preferenceRanks
     */
    public boolean isPreferenceRanks() {
        return preferenceRanks;
    }

    /**
     * @param aPreferenceRanks preferenceRanks to set
     */
    public void setPreferenceRanks(final boolean aPreferenceRanks) {
        preferenceRanks = aPreferenceRanks;
    }

    /**
     * @return the proficiencyLevels
     */
    public boolean isProficiencyLevels() {
        return proficiencyLevels;
    }

    /**
     * @param aProficiencyLevels proficiencyLevels to set
     */
    public void setProficiencyLevels(final boolean aProficiencyLevels) {
        proficiencyLevels = aProficiencyLevels;
    }

    /**
     * @return the resourceAttributeCompetencyCategories
     */
    public ResourceAttributeScope getResourceAttributeCompetencyCategories() {
        // Competency and skill categories share the type ResourceAttributeScope but are kept in
        // separate fields; setting one leaves the other unchanged.
        return resourceAttributeCompetencyCategories;
    }

    /**
     * @param aResourceAttributeCompetencyCategories resourceAttributeCompetencyCategories to set
     */
    public void setResourceAttributeCompetencyCategories(
            final ResourceAttributeScope aResourceAttributeCompetencyCategories) {
        resourceAttributeCompetencyCategories = aResourceAttributeCompetencyCategories;
    }

    /**
     * @return the resourceAttributeSkillCategories
     */
    public ResourceAttributeScope getResourceAttributeSkillCategories() {
        // Null unless set, meaning skill categories are not requested.
        return resourceAttributeSkillCategories;
    }

    /**
     * @param aResourceAttributeSkillCategories resourceAttributeSkillCategories to set
     */
    public void setResourceAttributeSkillCategories(final ResourceAttributeScope
            aResourceAttributeSkillCategories) {
        resourceAttributeSkillCategories = aResourceAttributeSkillCategories;
    }

    /**
     * @return the workingStatus
     */
    public boolean isWorkingStatus() {
        return workingStatus;
    }

    /**
     * @param aWorkingStatus workingStatus to set
     */
    public void setWorkingStatus(final boolean aWorkingStatus) {
        workingStatus = aWorkingStatus;
    }

    /**
     * @return the workLocations
     */
    public boolean isWorkLocations() {
        return workLocations;
    }

    /**
     * @param aWorkLocations workLocations to set
     */
    public void setWorkLocations(final boolean aWorkLocations) {
        workLocations = aWorkLocations;
    }

    /**
     * @return the scorecardFolders
     */
    public ScorecardFolderScope getScorecardFolders() {
        // Null unless set, meaning scorecard folders are not requested.
        return scorecardFolders;
    }

    /**
     * @param aScorecardFolders scorecardFolders to set
     */
    public void setScorecardFolders(final ScorecardFolderScope aScorecardFolders) {
        scorecardFolders = aScorecardFolders;
    }
}
