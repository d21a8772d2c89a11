package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.applicationadministration.containers.Language;
import com.ibm.rpm.applicationadministration.containers.PreferenceRank;
import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * Class ResourceModule, which represents the Resource module content.
 * All containers which are used by the Resource module are collected here.
 * This is a class for working with the RPM Resources.
 */
public class ResourceModule extends AbstractModule {

    ////////////////////
    // Fields
    ////////////////////

    /**
     * Variable for Citizenship Country Code array.
     */
    private CitizenshipCountryCode[] citizenshipCountryCodes;

    /**
     * Variable for Classification array.
     */
    private Classification[] classifications;

    /**
     * Variable for Contact Group array.
     */
    private ContactGroup[] contactGroups;

    /**
     * Variable for Custom Field Category array.
     */
    private CustomFieldCategory[] customFieldCategories;

    /**
     * Variable for Employee Status array.
     */
    private EmployeeStatus[] employeeStatus;

    /**
     * Variable for Experience array.
     */
    private Experience[] experiences;

    /**
     * Variable for Industry Type array.
     */
    private IndustryType[] industryTypes;

    /**
     * Variable for Language array.
     */
    private Language[] languages;

    /**
     * Variable for Preference Rank array.
     */
    private PreferenceRank[] preferenceRanks;

    /**
     * Variable for Proficiency Level array.
     */
    private ProficiencyLevel[] proficiencyLevels;

    /**
     * Variable for Resource Attribute Competency Category array.
     */
    private ResourceAttributeCompetencyCategory[] resourceAttributeCompetencyCategories;

    /**
     * Variable for Resource Attribute Skill Category array.
     */
    private ResourceAttributeSkillCategory[] resourceAttributeSkillCategories;

    /**
     * Variable for Work Location array.
     */
    private WorkLocation[] workLocations;

    /**
     * Variable for Working Status array.
     */
    private WorkingStatus[] workingStatus;


    /**
     * Variable for Scorecard Folder array.
     */
    private ScorecardFolder[] scorecardFolders;

    ////////////////////
    // End of fields
    ////////////////////

    ////////////////////
    // Methods
    ////////////////////

    /**
     * Gets the citizenship country code.
     *
     * @return Returns the citizenshipCountryCodes.
     */
    public CitizenshipCountryCode[] getCitizenshipCountryCodes() {
        // Each getter returns the stored array itself, so changes made by a caller to its elements
        // are seen by this module.
        return citizenshipCountryCodes;
    }

    /**
     * Sets the citizenship country code.
     *
     * @param value
     *            The citizenshipCountryCodes to set.
     */
    public void setCitizenshipCountryCodes(CitizenshipCountryCode[] value) {
        // The array is stored as given, with no copy and no null check; a null array stays null
        // and an empty one stays empty.
        this.citizenshipCountryCodes = value;
    }

    /**
     * Gets the classification.
     *
     * @return Returns the classifications.
     */
    public Classification[] getClassifications() {
        return classifications;
    }

    /**
     * Sets the classification.
     *
     * @param value
     *            The classifications to set.
     */
    public void setClassifications(Classification[] value) {
        this.classifications = value;
    }

    /**
     * Gets the contact groups.
     *
     * @return Returns the contactGroups.
     */
    public ContactGroup[] getContactGroups() {
        // These arrays carry no modified flags, unlike the other containers here, so replacing one
        // is not recorded as a change.
        return contactGroups;
    }

    /**
     * Sets the contact groups.
     *
     * @param value
     *            The contactGroups to set.
     */
    public void setContactGroups(ContactGroup[] value) {
        this.contactGroups = value;
    }

    /**
     * Gets the custom field category.
     *
     * @return Returns the customFieldCategories.
     */
    public CustomFieldCategory[] getCustomFieldCategories() {
        return customFieldCategories;
    }

    /**
     * Sets the custom field category.
     *
     * @param value
     *            The customFieldCategories to set.
     */
    public void setCustomFieldCategories(CustomFieldCategory[] value) {
        this.customFieldCategories = value;
    }

    /**
     * Gets the employee status.
     *
     * @return Returns the employeeStatus.
     */
    public EmployeeStatus[] getEmployeeStatus() {
        // The field name is singular, but it holds an array of statuses just like the plural
        // fields.
        return employeeStatus;
    }

    /**
     * Sets the employee status.
     *
     * @param value
     *            The employeeStatus to set.
     */
    public void setEmployeeStatus(EmployeeStatus[] value) {
        this.employeeStatus = value;
    }

    /**
     * Gets the experience.
     *
     * @return Returns the experiences.
     */
    public Experience[] getExperiences() {
        return experiences;
    }

    /**
     * Sets the experience.
     *
     * @param value
     *            The experiences to set.
     */
    public void setExperiences(Experience[] value) {
        this.experiences = value;
    }

    /**
     * Gets the industry type.
     *
     * @return Returns the industryTypes.
     */
    public IndustryType[] getIndustryTypes() {
        return industryTypes;
    }

    /**
     * Sets the industry type.
     *
     * @param value
     *            The industryTypes to set.
     */
    public void setIndustryTypes(IndustryType[] value) {
        this.industryTypes = value;
    }

    /**
     * Gets the language.
     *
     * @return Returns the languages.
     */
    public Language[] getLanguages() {
        return languages;
    }

    /**
     * Sets the language.
     *
     * @param value
     *            The languages to set.
     */
    public void setLanguages(Language[] value) {
        this.languages = value;
    }

    /**
     * Gets the preference rank.
     *
     * @return Returns the preferenceRanks.
     */
    public PreferenceRank[] getPreferenceRanks() {
        return preferenceRanks;
    }

    /**
     * Sets the preference rank.
     *
     * @param value
     *            The preferenceRanks to set.
     */
    public void setPreferenceRanks(PreferenceRank[] value) {
        this.preferenceRanks = value;
    }

    /**
     * Gets the proficiency level.
     *
     * @return Returns the proficiencyLevels.
     */
    public ProficiencyLevel[] getProficiencyLevels() {
        return proficiencyLevels;
    }

    /**
     * Sets the proficiency level.
     *
     * @param value
     *            The proficiencyLevels to set.
     */
    public void setProficiencyLevels(ProficiencyLevel[] value) {
        this.proficiencyLevels = value;
    }

    /**
     * Gets the resource attribute competency category.
     *
     * @return Returns the resourceAttributeCompetencyCategories.
     */
    public ResourceAttributeCompetencyCategory[] getResourceAttributeCompetencyCategories() {
        // The competency and skill category types come from this package, while most of the other
        // element types come from application administration.
        return resourceAttributeCompetencyCategories;
    }

    /**
     * Sets the resource attribute competency category.
     *
     * @param value
     *            The resourceAttributeCompetencyCategories to set.
     */
    public void setResourceAttributeCompetencyCategories(ResourceAttributeCompetencyCategory[] value) {
        this.resourceAttributeCompetencyCategories = value;
    }

    /**
     * Gets the resource attribute skill category.
     *
     * @return Returns the resourceAttributeSkillCategories.
     */
    public ResourceAttributeSkillCategory[] getResourceAttributeSkillCategories() {
        return resourceAttributeSkillCategories;
    }

    /**
     * Sets the resource attribute skill category.
     *
     * @param value
     *            The resourceAttributeSkillCategories to set.
     */
    public void setResourceAttributeSkillCategories(ResourceAttributeSkillCategory[] value) {
        this.resourceAttributeSkillCategories = value;
    }

    /**
     * Gets the work location.
     *
     * @return Returns the workLocations.
     */
    public WorkLocation[] getWorkLocations() {
        return workLocations;
    }

    /**
     * Sets the work location.
     *
     * @param value
     *            The workLocations to set.
     */
    public void setWorkLocations(WorkLocation[] value) {
        this.workLocations = value;
    }

    /**
     * @return Returns the workingStatus.
     */
    public WorkingStatus[] getWorkingStatus() {
        // WorkingStatus also has a singular name and, like employeeStatus, still holds an array.
        return workingStatus;
    }

    /**
     * @param value
     *            The workingStatus to set.
     */
    public void setWorkingStatus(WorkingStatus[] value) {
        this.workingStatus = value;
    }

    /**
     * @return Returns the scorecard folders
     */
    public ScorecardFolder[] getScorecardFolders() {
        // Scorecard folders come from the scorecard package, so this module also carries content
        // that belongs to another module.
        return scorecardFolders;
    }

    /**
     * Sets the scorecard folders.
     * @param value
     *            The scorecardFolders to set.
     */
    public void setScorecardFolders(ScorecardFolder[] value) {
        // Setting null is allowed and clears the folders; the getter will then return null, not an
        // empty array.
        this.scorecardFolders = value;
    }

    ////////////////////
    // End of methods
    ////////////////////

}
