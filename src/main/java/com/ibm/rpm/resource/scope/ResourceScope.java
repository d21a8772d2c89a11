package com.ibm.rpm.resource.scope;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

/**
 * Resource scope.
 *
 */
public class ResourceScope extends RPMObjectScope {

    /**
     * Calendar of Details tab.
     */
    private CalendarScope calendar;

    /**
     * Assigned scorecard of Executive tab.
     */
    private ScorecardScope assignedScorecard;

    /**
     * Competency Attribute Assignments of Competency Attributes tab.
     */
    private boolean competencyAttributeAssignments;

    /**
     * Contact Group Assignments of Summary tab.
     */
    private boolean contactGroupAssignments;

    /**
     * Currency of Details tab.
     */
    private boolean currency;

    /**
     * Custom Field Assignments of Custom Fields tab.
     */
    private boolean customFieldAssignments;

    /**
     * Document Folder of Details tab.
     */
    private DocumentScope documentFolder;

    /**
     * Educations of Details tab.
     */
    private boolean educations;

    /**
     * Employee Status of Details tab.
     */
    private boolean employeeStatus;

    /**
     * Employment Histories of Details tab.
     */
    private boolean employmentHistories;

    /**
     * Executive Attribute Classifications of Executive tab.
     */
    private boolean executiveAttributeClassifications;

    /**
     * Executive Attributes of Executive tab.
     */
    private boolean executiveAttributes;

    /**
     * Executive Security Role of Details tab.
     */
    private SecurityRoleScope executiveSecurityRole;

    /**
     * Experience of General Attributes tab.
     */
    private boolean experience;

    /**
     * Geographical Assignment of General Attributes tab.
     */
    private boolean geographicalAssignment;

    /**
     * Industry Experiences of General Attributes tab.
     */
    private boolean industryExperiences;

    /**
     * Language Proficiencies of General Attributes tab.
     */
    private boolean languageProficiencies;

    /**
     * Location Preferences of General Attributes tab.
     */
    private boolean locationPreferences;

    /**
     * Organizational Assignment of General Attributes tab.
     */
    private boolean organizationalAssignment;

    /**
     * Passport of Details tab.
     */
    private boolean passport;

    /**
     * Project Histories of Details tab.
     */
    private boolean projectHistories;

    /**
     * Rates of Details tab.
     */
    private boolean rates;

    /**
     * Resource Cost Center Assignments of General Attributes tab.
     */
    private boolean resourceCostCenterAssignments;

    /**
     * Resource Security Rights of Details tab.
     */
    private boolean resourceSecurityRights;

    /**
     * Security Group of Details tab.
     */
    private SecurityGroupScope securityGroup;

    /**
     * Skill Attribute Assignments of Skill Attributes tab.
     */
    private boolean skillAttributeAssignments;

    /**
     * Working status of General Attributes tab.
     */
    private boolean workingStatus;

    /**
     * Work Location of General Attributes tab.
     */
    private boolean workLocation;

    /**
     * AdministrativeTasks of Tasks tab.
     */
    private boolean administrativeTaskAssignments;

    /**
     * Personal Tasks of Tasks tab.
     */
    private boolean personalTaskAssignments;

    /**
     * Personal Project of Details tab.
     */
    private PersonalProjectScope personalProject;

    /**
     * Verified by of Details tab.
     */
    private boolean verifiedBy;

    /**
     * Re-Verified by of Details tab.
     */
    private boolean reVerifiedBy;

    /**
     * Creates new instance of the scope.
     */
    public ResourceScope() {
    }

    /**
     * @return the calendar
     */
    public CalendarScope getCalendar() {
        // Null unless set; object-typed members here take a nested scope, while boolean members
        // are simple on/off flags defaulting to false.
        return calendar;
    }

    /**
     * @param aCalendar calendar to set
     */
    public void setCalendar(final CalendarScope aCalendar) {
        calendar = aCalendar;
    }

    /**
     * @return the assignedScorecard
     */
    public ScorecardScope getAssignedScorecard() {
        // Null unless set, meaning the assigned scorecard is not requested.
        return assignedScorecard;
    }

    /**
     * @param aAssignedScorecard assignedScorecard to set
     */
    public void setAssignedScorecard(final ScorecardScope aAssignedScorecard) {
        assignedScorecard = aAssignedScorecard;
    }

    /**
     * @return the competencyAttributeAssignments
     */
    public boolean isCompetencyAttributeAssignments() {
        return competencyAttributeAssignments;
    }

    /**
     * @param aCompetencyAttributeAssignments competencyAttributeAssignments to set
     */
    public void setCompetencyAttributeAssignments(final boolean aCompetencyAttributeAssignments) {
        competencyAttributeAssignments = aCompetencyAttributeAssignments;
    }

    /**
     * @return the contactGroupAssignments
     */
    public boolean isContactGroupAssignments() {
        return contactGroupAssignments;
    }

    /**
     * @param aContactGroupAssignments contactGroupAssignments to set
     */
    public void setContactGroupAssignments(final boolean aContactGroupAssignments) {
        contactGroupAssignments = aContactGroupAssignments;
    }

    /**
     * @return the currency
     */
    public boolean isCurrency() {
        return currency;
    }

    /**
     * @param aCurrency currency to set
     */
    public void setCurrency(final boolean aCurrency) {
        currency = aCurrency;
    }

    /**
     * @return the customFieldAssignments
     */
    public boolean isCustomFieldAssignments() {
        return customFieldAssignments;
    }

    /**
     * @param aCustomFieldAssignments customFieldAssignments to set
     */
    public void setCustomFieldAssignments(final boolean aCustomFieldAssignments) {
        customFieldAssignments = aCustomFieldAssignments;
    }

    /**
     * @return the documentFolder
     */
    public DocumentScope getDocumentFolder() {
        // Null unless set; holds the same DocumentScope type that PoolScope uses for its document
        // folder.
        return documentFolder;
    }

    /**
     * @param aDocumentFolder documentFolder to set
     */
    public void setDocumentFolder(final DocumentScope aDocumentFolder) {
        documentFolder = aDocumentFolder;
    }

    /**
     * @return the educations
     */
    public boolean isEducations() {
        return educations;
    }

    /**
     * @param aEducations educations to set
     */
    public void setEducations(final boolean aEducations) {
        educations = aEducations;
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
     * @return the employmentHistories
     */
    public boolean isEmploymentHistories() {
        return employmentHistories;
    }

    /**
     * @param aEmploymentHistories employmentHistories to set
     */
    public void setEmploymentHistories(final boolean aEmploymentHistories) {
        employmentHistories = aEmploymentHistories;
    }

    /**
     * @return the executiveAttributeClassifications
     */
    public boolean isExecutiveAttributeClassifications() {
        return executiveAttributeClassifications;
    }

    /**
     * @param aExecutiveAttributeClassifications executiveAttributeClassifications to set
     */
    public void setExecutiveAttributeClassifications(final boolean aExecutiveAttributeClassifications) {
        executiveAttributeClassifications = aExecutiveAttributeClassifications;
    }

    /**
     * @return the executiveAttributes
     */
    public boolean isExecutiveAttributes() {
        return executiveAttributes;
    }

    /**
     * @param aExecutiveAttributes executiveAttributes to set
     */
    public void setExecutiveAttributes(final boolean aExecutiveAttributes) {
        executiveAttributes = aExecutiveAttributes;
    }

    /**
     * @return the executiveSecurityRole
     */
    public SecurityRoleScope getExecutiveSecurityRole() {
        // Null unless set; this member takes a SecurityRoleScope, unlike securityGroup, which
        // takes a SecurityGroupScope.
        return executiveSecurityRole;
    }

    /**
     * @param aExecutiveSecurityRole executiveSecurityRole to set
     */
    public void setExecutiveSecurityRole(final SecurityRoleScope aExecutiveSecurityRole) {
        executiveSecurityRole = aExecutiveSecurityRole;
    }

    /**
     * @return the experience
     */
    public boolean isExperience() {
        return experience;
    }

    /**
     * @param aExperience experience to set
     */
    public void setExperience(final boolean aExperience) {
        experience = aExperience;
    }

    /**
     * @return the geographicalAssignment
     */
    public boolean isGeographicalAssignment() {
        return geographicalAssignment;
    }

    /**
     * @param aGeographicalAssignment geographicalAssignment to set
     */
    public void setGeographicalAssignment(final boolean aGeographicalAssignment) {
        geographicalAssignment = aGeographicalAssignment;
    }

    /**
     * @return the industryExperiences
     */
    public boolean isIndustryExperiences() {
        return industryExperiences;
    }

    /**
     * @param aIndustryExperiences industryExperiences to set
     */
    public void setIndustryExperiences(final boolean aIndustryExperiences) {
        industryExperiences = aIndustryExperiences;
    }

    /**
     * @return the languageProficiencies
     */
    public boolean isLanguageProficiencies() {
        return languageProficiencies;
    }

    /**
     * @param aLanguageProficiencies languageProficiencies to set
     */
    public void setLanguageProficiencies(final boolean aLanguageProficiencies) {
        languageProficiencies = aLanguageProficiencies;
    }

    /**
     * @return the locationPreferences
     */
    public boolean isLocationPreferences() {
        return locationPreferences;
    }

    /**
     * @param aLocationPreferences locationPreferences to set
     */
    public void setLocationPreferences(final boolean aLocationPreferences) {
        locationPreferences = aLocationPreferences;
    }

    /**
     * @return the organizationalAssignment
     */
    public boolean isOrganizationalAssignment() {
        return organizationalAssignment;
    }

    /**
     * @param aOrganizationalAssignment organizationalAssignment to set
     */
    public void setOrganizationalAssignment(final boolean aOrganizationalAssignment) {
        organizationalAssignment = aOrganizationalAssignment;
    }

    /**
     * @return the passport
     */
    public boolean isPassport() {
        return passport;
    }

    /**
     * @param aPassport passport to set
     */
    public void setPassport(final boolean aPassport) {
        passport = aPassport;
    }

    /**
     * @return the projectHistories
     */
    public boolean isProjectHistories() {
        return projectHistories;
    }

    /**
     * @param aProjectHistories projectHistories to set
     */
    public void setProjectHistories(final boolean aProjectHistories) {
        projectHistories = aProjectHistories;
    }

    /**
     * @return the rates
     */
    public boolean isRates() {
        return rates;
    }

    /**
     * @param aRates rates to set
     */
    public void setRates(final boolean aRates) {
        rates = aRates;
    }

    /**
     * @return the resourceCostCenterAssignments
     */
    public boolean isResourceCostCenterAssignments() {
        return resourceCostCenterAssignments;
    }

    /**
     * @param aResourceCostCenterAssignments resourceCostCenterAssignments to set
     */
    public void setResourceCostCenterAssignments(final boolean aResourceCostCenterAssignments) {
        resourceCostCenterAssignments = aResourceCostCenterAssignments;
    }

    /**
     * @return the resourceSecurityRights
     */
    public boolean isResourceSecurityRights() {
        return resourceSecurityRights;
    }

    /**
     * @param aResourceSecurityRights resourceSecurityRights to set
     */
    public void setResourceSecurityRights(final boolean aResourceSecurityRights) {
        resourceSecurityRights = aResourceSecurityRights;
    }

    /**
     * @return the securityGroup
     */
    public SecurityGroupScope getSecurityGroup() {
        // Null unless set, meaning the security group is not requested.
        return securityGroup;
    }

    /**
     * @param aSecurityGroup securityGroup to set
     */
    public void setSecurityGroup(final SecurityGroupScope aSecurityGroup) {
        securityGroup = aSecurityGroup;
    }

    /**
     * @return the skillAttributeAssignments
     */
    public boolean isSkillAttributeAssignments() {
        return skillAttributeAssignments;
    }

    /**
     * @param aSkillAttributeAssignments skillAttributeAssignments to set
     */
    public void setSkillAttributeAssignments(final boolean aSkillAttributeAssignments) {
        skillAttributeAssignments = aSkillAttributeAssignments;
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
     * @return the workLocation
     */
    public boolean isWorkLocation() {
        return workLocation;
    }

    /**
     * @param aWorkLocation workLocation to set
     */
    public void setWorkLocation(final boolean aWorkLocation) {
        workLocation = aWorkLocation;
    }

    /**
     * @return the administrativeTaskAssignments
     */
    public boolean isAdministrativeTaskAssignments() {
        // Independent of personalTaskAssignments; each flag defaults to false and is set on its
        // own.
        return administrativeTaskAssignments;
    }

    /**
     * @param aAdministrativeTaskAssignments administrativeTaskAssignments to set
     */
    public void setAdministrativeTaskAssignments(final boolean aAdministrativeTaskAssignments) {
        administrativeTaskAssignments = aAdministrativeTaskAssignments;
    }

    /**
     * @return the personalTaskAssignments
     */
    public boolean isPersonalTaskAssignments() {
        return personalTaskAssignments;
    }

    /**
     * @param aPersonalTaskAssignments personalTaskAssignments to set
     */
    public void setPersonalTaskAssignments(final boolean aPersonalTaskAssignments) {
        personalTaskAssignments = aPersonalTaskAssignments;
    }

    /**
     * @return the personalProject
     */
    public PersonalProjectScope getPersonalProject() {
        // Null unless set; this member takes a PersonalProjectScope, unlike the task flags, which
        // are plain booleans.
        return personalProject;
    }

    /**
     * @param aPersonalProject personalProject to set
     */
    public void setPersonalProject(final PersonalProjectScope aPersonalProject) {
        personalProject = aPersonalProject;
    }

    /**
     * @return the verifiedBy
     */
    public boolean isVerifiedBy() {
        return verifiedBy;
    }

    /**
     * @param aVerifiedBy verifiedBy to set
     */
    public void setVerifiedBy(final boolean aVerifiedBy) {
        verifiedBy = aVerifiedBy;
    }

    /**
     * @return the reVerifiedBy
     */
    public boolean isReVerifiedBy() {
        // Kept apart from verifiedBy; setting one flag does not set the other.
        return reVerifiedBy;
    }

    /**
     * @param aReVerifiedBy reVerifiedBy to set
     */
    public void setReVerifiedBy(final boolean aReVerifiedBy) {
        reVerifiedBy = aReVerifiedBy;
    }
}
