package com.ibm.rpm.resource.constants;

import com.ibm.rpm.framework.util.DateUtil;

import java.util.Calendar;

/**
 * Resource Validation Constants.
 */
public class ValidationConstants {

    /**
     * Resource Management Max Nesting Level.
     */
    public static final int RESOURCEMANAGEMENT_NESTINGLEVEL_MAX = 30;

    /**
     * Pool address length.
     */
    public static final int POOL_ADDRESS_MAX = 225;

    /**
     * Pool company background length.
     */
    public static final int POOL_COMPANYBACKGROUND_MAX = 3000;

    /**
     * Pool contact name length.
     */
    public static final int POOL_CONTACTNAME_MAX = 50;

    /**
     * Pool description length.
     */
    public static final int POOL_DESCRIPTION_MAX = 225;

    /**
     * Pool email length.
     */
    public static final int POOL_EMAIL_MAX = 50;

    /**
     * Pool fax length.
     */
    public static final int POOL_FAX_MAX = 25;

    /**
     * Pool Industries Served length.
     */
    public static final int POOL_INDUSTRIESSERVED_MAX = 2048;

    /**
     * Pool Location Served length.
     */
    public static final int POOL_LOCATIONSSERVED_MAX = 2048;

    /**
     * Pool name length.
     */
    public static final int POOL_NAME_MAX = 50;

    /**
     * Pool Organization Name length.
     */
    public static final int POOL_ORGANIZATIONNAME_MAX = 50;

    /**
     * Pool ownership length.
     */
    public static final int POOL_OWNERSHIP_MAX = 2048;

    /**
     * Pool Products Expertise Used length.
     */
    public static final int POOL_PRODUCTSEXPERTISEUSED_MAX = 2048;

    /**
     * Pool Services Offered length.
     */
    public static final int POOL_SERVICESOFFERED_MAX = 2048;

    /**
     * Pool Services Specialized length.
     */
    public static final int POOL_SERVICESSPECIALIZED_MAX = 2048;

    /**
     * Pool telephone length.
     */
    public static final int POOL_TELEPHONE_MAX = 25;

    /**
     * Resource address 1 length.
     */
    public static final int RESOURCE_ADDRESS1_MAX = 50;

    /**
     * Resource address 2 length.
     */
    public static final int RESOURCE_ADDRESS2_MAX = 50;

    /**
     * Resource alternative phone length.
     */
    public static final int RESOURCE_ALTERNATIVEPHONE_MAX = 50;

    /**
     * Resource company code length.
     */
    public static final int RESOURCE_COMPANYCODE_MAX = 10;

    /**
     * Resource country code length.
     */
    public static final int RESOURCE_COUNTRYCODE_MAX = 10;

    /**
     * Resource Custom (1-5) length.
     */
    public static final int RESOURCE_CUSTOM_MAX = 50;

    /**
     * Resource department code length.
     */
    public static final int RESOURCE_DEPARTMENTCODE_MAX = 10;

    /**
     * Resource division code length.
     */
    public static final int RESOURCE_DIVISIONCODE_MAX = 10;

    /**
     * Resource email address length.
     */
    public static final int RESOURCE_EMAILADDRESS_MAX = 100;

    /**
     * Resource employee code length.
     */
    public static final int RESOURCE_EMPLOYEECODE_MAX = 10;

    /**
     * Resource external ID length.
     */
    public static final int RESOURCE_EXTERNALID_MAX = 50;

    /**
     * Resource family name length.
     */
    public static final int RESOURCE_FAMILYNAME_MAX = 35;

    /**
     * Resource fax length.
     */
    public static final int RESOURCE_FAX_MAX = 17;

    /**
     * Resource full name min length.
     */
    public static final int RESOURCE_FULLNAME_MIN = 1;

    /**
     * Resource full name max length.
     */
    public static final int RESOURCE_FULLNAME_MAX = 35;

    /**
     * Resource given name length.
     */
    public static final int RESOURCE_GIVENNAME_MAX = 35;

    /**
     * Resource home phone length.
     */
    public static final int RESOURCE_HOMEPHONE_MAX = 50;

    /**
     * Resource interview portlet length.
     */
    public static final int RESOURCE_INTERVIEWPORTLET_MAX = 512;

    /**
     * Resource middle name length.
     */
    public static final int RESOURCE_MIDDLENAME_MAX = 35;

    /**
     * Resource mobile length.
     */
    public static final int RESOURCE_MOBILE_MAX = 17;

    /**
     * Resource My Portal URLs string length.
     */
    public static final int RESOURCE_MYPORTALURLSSTRING_MAX = 255;

    /**
     * Resource my website length.
     */
    public static final int RESOURCE_MYWEBSITE_MAX = 100;

    /**
     * Resource nick name length.
     */
    public static final int RESOURCE_NICKNAME_MAX = 35;

    /**
     * Resource pager length.
     */
    public static final int RESOURCE_PAGER_MAX = 17;

    /**
     * Resource password length.
     */
    public static final int RESOURCE_PASSWORD_MAX = 16;

    /**
     * Resource title length.
     */
    public static final int RESOURCE_TITLE_MAX = 50;

    /**
     * Resource user name min length.
     */
    public static final int RESOURCE_USERNAME_MIN = 1;

    /**
     * Resource user name max length.
     */
    public static final int RESOURCE_USERNAME_MAX = 50;

    /**
     * Resource max weekly hours min.
     */
    public static final int RESOURCE_WEEKLYMAXHOURS_MIN = 0;

    /**
     * Resource max weekly hours max.
     */
    public static final int RESOURCE_WEEKLYMAXHOURS_MAX = 9999;

    /**
     * Resource min weekly hours min.
     */
    public static final int RESOURCE_WEEKLYMINHOURS_MIN = 0;

    /**
     * Resource min weekly hours max.
     */
    public static final int RESOURCE_WEEKLYMINHOURS_MAX = 9999;

    /**
     * Resource work phone length.
     */
    public static final int RESOURCE_WORKPHONE_MAX = 50;

    /**
     * Resource zip postal code length.
     */
    public static final int RESOURCE_ZIPPOSTALCODE_MAX = 16;

    /**
     * Resource Attribute Assignments max length.
     */
    public static final int RESOURCEATTRIBUTEASSIGNMENT_MAX = 50;

    /**
     * Reference contact email length.
     */
    public static final int REFERENCE_CONTACTEMAIL_MAX = 50;

    /**
     * Reference contact fax length.
     */
    public static final int REFERENCE_CONTACTFAX_MAX = 25;

    /**
     * Reference contact name length.
     */
    public static final int REFERENCE_CONTACTNAME_MAX = 50;

    /**
     * Reference contact telephone length.
     */
    public static final int REFERENCE_CONTACTTELEPHONE_MAX = 25;

    /**
     * Reference organization address length.
     */
    public static final int REFERENCE_ORGANIZATIONADDRESS_MAX = 255;

    /**
     * Reference organization fax length.
     */
    public static final int REFERENCE_ORGANIZATIONFAX_MAX = 25;

    /**
     * Reference organization name length.
     */
    public static final int REFERENCE_ORGANIZATIONNAME_MAX = 50;

    /**
     * Reference organization telephone length.
     */
    public static final int REFERENCE_ORGANIZATIONTELEPHONE_MAX = 25;

    /**
     * Reference organization website length.
     */
    public static final int REFERENCE_ORGANIZATIONWEBSITE_MAX = 50;

    /**
     * Resource Attribute name length.
     *
     */
    public static final int RESOURCEATTRIBUTE_NAME_MAX = 50;

    /**
     * Resource Education organization length.
     *
     */
    public static final int EDUCATION_ORGANIZATION_MAX = 100;

    /**
     * Resource Education degree program length.
     *
     */
    public static final int EDUCATION_DEGREEPROGRAM_MAX = 50;

    /**
     * Resource Education specialization length.
     *
     */
    public static final int EDUCATION_SPECIALIZATION_MAX = 100;

    /**
     * Resource Education Honours Awards length.
     *
     */
    public static final int EDUCATION_HONOURSAWARDS_MAX = 594;

    /**
     * Resource Employment History company max length.
     *
     */
    public static final int EMPLOYMENTHISTORY_COMPANY_MAX = 50;

    /**
     * Resource Employment History company min length.
     *
     */
    public static final int EMPLOYMENTHISTORY_COMPANY_MIN = 1;

    /**
     * Resource Employment History title length.
     *
     */
    public static final int EMPLOYMENTHISTORY_TITLE_MAX = 50;

    /**
     * Resource Employment History description length.
     *
     */
    public static final int EMPLOYMENTHISTORY_DESCRIPTION_MAX = 220;

    /**
     * Resource Employment history location length.
     *
     */
    public static final int EMPLOYMENTHISTORY_LOCATION_MAX = 50;

    /**
     * Resource Employment history responsibilities length.
     *
     */
    public static final int EMPLOYMENTHISTORY_RESPONSIBILITIES_MAX = 2040;

    /**
     * Resource Salary of an employee at an employment history.
     */
    public static final double EMPLOYMENTHISTORY_SALARY_MIN = 0D;

    /**
     * Resource Salary of an employee at an employment history.
     */
    public static final double EMPLOYMENTHISTORY_SALARY_MAX = 9999999999999.99D;

    /**
     * Resource Language Proficiency Level min.
     *
     */
    public static final int LANGUAGEPROFICIENCY_LEVEL_MIN = 0;

    /**
     * Resource Language Proficiency Level max.
     *
     */
    public static final int LANGUAGEPROFICIENCY_LEVEL_MAX = 4;

    /**
     * Resource Location Preferences Acceptable Relocate Duration min.
     *
     */
    public static final int LOCATIONPREFERENCES_ACCEPTABLERELOCATEDURATION_MIN = 0;

    /**
     * Resource Location Preferences Acceptable Relocate Duration max.
     *
     */
    public static final int LOCATIONPREFERENCES_ACCEPTABLERELOCATEDURATION_MAX = 9999;

    /**
     * Resource Location Preferences Acceptable Travel Duration min.
     *
     */
    public static final int LOCATIONPREFERENCES_ACCEPTABLETRAVELDURATION_MIN = 0;

    /**
     * Resource Location Preferences Acceptable Travel Duration max.
     *
     */
    public static final int LOCATIONPREFERENCES_ACCEPTABLETRAVELDURATION_MAX = 9999;

    /**
     * Resource Location Preferences Relocate Locations max length.
     *
     */
    public static final int LOCATIONPREFERENCES_RELOCATELOCATIONS_MAX = 3;

    /**
     * Resource Location Preferences travel Locations max length.
     *
     */
    public static final int LOCATIONPREFERENCES_TRAVELLOCATIONS_MAX = 3;

    /**
     * Resource passport visas max length.
     *
     */
    public static final int PASSPORT_VISAS_MAX = 3;

    /**
     * Resource project history client length.
     *
     */
    public static final int PROJECTHISTORY_CLIENT_MAX = 100;

    /**
     * Resource project history description length.
     *
     */
    public static final int PROJECTHISTORY_DESCRIPTION_MAX = 1020;

    /**
     * Resource project history project length length.
     *
     */
    public static final int PROJECTHISTORY_PROJECTLENGTH_MAX = 100;

    /**
     * Resource project history time spent length.
     *
     */
    public static final int PROJECTHISTORY_TIMESPENT_MAX = 50;

    /**
     * Resource project history role length.
     *
     */
    public static final int PROJECTHISTORY_ROLE_MAX = 50;

    /**
     * Resource project history skills responsibilities length.
     *
     */
    public static final int PROJECTHISTORY_SKILLSRESPONSIBILITIES_MAX = 1020;

    /**
     * Resource project history project name length.
     *
     */
    public static final int PROJECTHISTORY_PROJECTNAME_MAX = 100;

    /**
     * Resource min rate.
     */
    public static final double RESOURCERATES_MIN = 0D;

    /**
     * Resource max rate.
     */
    public static final double RESOURCERATES_MAX = 99999999999.99D;

    /**
     * Max Date value set highest possible limit for Current databases.
     */
    public static final Calendar DATE_FIELD_MAX = DateUtil.getCalendarInstance();

    static {
        // Calendar months are zero-based, so 11 is December and this sets 31 December 9999,
        // 23:59:59. The fields are read in the time zone and calendar system of the instance
        // DateUtil returns, so the exact instant depends on that instance. This block runs right
        // after the field initializer above it, in textual order, so nothing in the class can see
        // the current time before the bound is set.
        DATE_FIELD_MAX.set(9999, 11, 31, 23, 59, 59); // set as max
        // The six-argument set leaves the millisecond field untouched, so it would still hold the
        // milliseconds of the moment the class was loaded. Zeroing it makes the bound the same on
        // every run, and a date at 23:59:59.500 on the last day then compares as later than the
        // maximum. DATE_FIELD_MAX is a shared, mutable public Calendar, so callers must compare
        // against it and never call set or add on it, or the bound changes for every validator in
        // the process.
        DATE_FIELD_MAX.set(Calendar.MILLISECOND, 0); // set as max
    }

    /**
     * Min Date value set lowest possible limit for Current databases.
     */
    public static final Calendar DATE_FIELD_MIN = DateUtil.getCalendarInstance();

    static {
        // Month 0 is January, so this sets 1 January 1900 at 00:00:00, the lowest date accepted.
        // As with the maximum, the fields are read in the instance's own time zone and calendar,
        // and the bound is set before any other member of the class can read it.
        DATE_FIELD_MIN.set(1900, 0, 1, 0, 0, 0); // set as min
        // Clears the milliseconds left over from the load-time clock, so the minimum is exactly
        // midnight and stays the same between runs. Without this, a date of 1 January 1900 at
        // 00:00:00.000 could compare as earlier than the bound and be rejected. This Calendar is
        // shared and mutable like the maximum, so it must only be compared against and never
        // changed.
        DATE_FIELD_MIN.set(Calendar.MILLISECOND, 0); // set as min
    }

    /**
     * Parent field name.
     */
    public static final String PARENT_FIELD = "parent";

    /**
     * Resource Active field name.
     */
    public static final String RESOURCE_ACTIVE_FIELD = "active";

    /**
     * Resource Address 1 field name.
     */
    public static final String RESOURCE_ADDRESS1_FIELD = "address1";

    /**
     * Resource Address 2 field name.
     */
    public static final String RESOURCE_ADDRESS2_FIELD = "address2";

    /**
     * Resource Alternative Phone field name.
     */
    public static final String RESOURCE_ALTERNATIVE_PHONE_FIELD = "alternativePhone";

    /**
     * Resource Calendar field name.
     */
    public static final String RESOURCE_CALENDAR_FIELD = "calendar";

    /**
     * Resource Company Code field name.
     */
    public static final String RESOURCE_COMPANY_CODE_FIELD = "companyCode";

    /**
     * Resource Competency Attribute Assignments field name.
     */
    public static final String RESOURCE_COMPETENCY_ATTRIBUTE_ASSIGNMENTS_FIELD = "competencyAttributeAssignments";

    /**
     * Resource Contract Group Assignments field name.
     */
    public static final String RESOURCE_CONTRACT_GROUP_ASSIGNMENTS_FIELD = "contactGroupAssignments";

    /**
     * Resource Country Code field name.
     */
    public static final String RESOURCE_COUNTRY_CODE_FIELD = "countryCode";

    /**
     * Resource Currency field name.
     */
    public static final String RESOURCE_CURRENCY_FIELD = "currency";

    /**
     * Resource Default Document Folder field name.
     */
    public static final String RESOURCE_DOCUMENT_FOLDER_FIELD = "documentFolder";

    /**
     * Resource Custom1 field name.
     */
    public static final String RESOURCE_CUSTOM1_FIELD = "custom1";

    /**
     * Resource Custom2 field name.
     */
    public static final String RESOURCE_CUSTOM2_FIELD = "custom2";

    /**
     * Resource Custom3 field name.
     */
    public static final String RESOURCE_CUSTOM3_FIELD = "custom3";

    /**
     * Resource Custom4 field name.
     */
    public static final String RESOURCE_CUSTOM4_FIELD = "custom4";

    /**
     * Resource Custom5 field name.
     */
    public static final String RESOURCE_CUSTOM5_FIELD = "custom5";

    /**
     * Resource Custom Field Assignments field name.
     */
    public static final String RESOURCE_CUSTOM_FIELD_ASSIGNMENTS_FIELD = "customfieldAssignments";

    /**
     * Resource Dashboard field name.
     */
    public static final String RESOURCE_DASHBOARD_FIELD = "dashboard";

    /**
     * Resource Department Code field name.
     */
    public static final String RESOURCE_DEPARTMENT_CODE_FIELD = "departmentCode";

    /**
     * Resource Discontinue Date field name.
     */
    public static final String RESOURCE_DISCONTINUE_DATE_FIELD = "discontinueDate";

    /**
     * Resource Division Code field name.
     */
    public static final String RESOURCE_DIVISION_CODE_FIELD = "divisionCode";

    /**
     * Resource Education field name.
     */
    public static final String RESOURCE_EDUCATIONS_FIELD = "educations";

    /**
     * Resource Effective Start Date field name.
     */
    public static final String RESOURCE_EFFECTIVE_START_DATE_FIELD = "effectiveStartDate";

    /**
     * Resource Email Address field name.
     */
    public static final String RESOURCE_EMAIL_ADDRESS_FIELD = "emailAddress";

    /**
     * Resource Employee Code field name.
     */
    public static final String RESOURCE_EMPLOYEE_CODE_FIELD = "employeeCode";

    /**
     * Resource Employee Status field name.
     */
    public static final String RESOURCE_EMPLOYEE_STATUS_FIELD = "employeeStatus";

    /**
     * Resource Employment Histories field name.
     */
    public static final String RESOURCE_EMPLOYMENT_HISTORIES_FIELD = "employmentHistories";

    /**
     * Resource Executive Attribute Classifications field name.
     */
    public static final String RESOURCE_EXECUTIVE_ATTRIBUTE_CLASSIFICATIONS_FIELD = "executiveAttributeClassifications";

    /**
     * Resource Executive Attributes field name.
     */
    public static final String RESOURCE_EXECUTIVE_ATTRIBUTES_FIELD = "executiveAttributes";

    /**
     * Resource Executive Security Role field name.
     */
    public static final String RESOURCE_EXECUTIVE_SECURITY_ROLE_FIELD = "executiveSecurityRole";

    /**
     * Resource Experience field name.
     */
    public static final String RESOURCE_EXPERIENCE_FIELD = "experience";

    /**
     * Resource External ID field name.
     */
    public static final String RESOURCE_EXTERNAL_ID_FIELD = "externalId";

    /**
     * Resource Family Name field name.
     */
    public static final String RESOURCE_FAMILY_NAME_FIELD = "familyName";

    /**
     * Resource Fax field name.
     */
    public static final String RESOURCE_FAX_FIELD = "fax";

    /**
     * Resource Full Name field name.
     */
    public static final String RESOURCE_FULL_NAME_FIELD = "fullName";

    /**
     * Resource Geographical Assignment field name.
     */
    public static final String RESOURCE_GEOGRAPHICAL_ASSIGNMENT_FIELD = "geographicalAssignment";

    /**
     * Resource Given Name field name.
     */
    public static final String RESOURCE_GIVEN_NAME_FIELD = "givenName";

    /**
     * Resource Home Phone field name.
     */
    public static final String RESOURCE_HOME_PHONE_FIELD = "homePhone";

    /**
     * Resource Industry Experiences field name.
     */
    public static final String RESOURCE_INDUSTRY_EXPERIENCES_FIELD = "industryExperiences";

    /**
     * Resource Interview Experience field name.
     */
    public static final String RESOURCE_INTERVIEW_EXPERIENCE_FIELD = "interviewExperience";

    /**
     * Resource Language Proficiency field name.
     */
    public static final String RESOURCE_LANGUAGE_PROFICIENCIES_FIELD = "languageProficiencies";

    /**
     * Resource Location Preferences field name.
     */
    public static final String RESOURCE_LOCATION_PREFERENCES_FIELD = "locationPreferences";

    /**
     * Resource Logon Reminder field name.
     */
    public static final String RESOURCE_LOGON_REMINDER_FIELD = "logonReminder";

    /**
     * Resource Middle Name field name.
     */
    public static final String RESOURCE_MIDDLE_NAME_FIELD = "middleName";

    /**
     * Resource Mobile field name.
     */
    public static final String RESOURCE_MOBILE_FIELD = "mobile";

    /**
     * Resource My Achievements field name.
     */
    public static final String RESOURCE_MY_ACHIEVEMENTS_FIELD = "myAchievements";

    /**
     * Resource My Personal Passions field name.
     */
    public static final String RESOURCE_MY_PERSONAL_PASSIONS_FIELD = "myPersonalPassions";

    /**
     * Resource My Portal URL 1 field name.
     */
    public static final String RESOURCE_MY_PORTAL_URL1_FIELD = "myPortalUrl1";

    /**
     * Resource My Portal URL 2 field name.
     */
    public static final String RESOURCE_MY_PORTAL_URL2_FIELD = "myPortalUrl2";

    /**
     * Resource My Portal URL 3 field name.
     */
    public static final String RESOURCE_MY_PORTAL_URL3_FIELD = "myPortalUrl3";

    /**
     * Resource My Portal URL 4 field name.
     */
    public static final String RESOURCE_MY_PORTAL_URL4_FIELD = "myPortalUrl4";

    /**
     * Resource My Portal URL 5 field name.
     */
    public static final String RESOURCE_MY_PORTAL_URL5_FIELD = "myPortalUrl5";

    /**
     * Resource My Summary of Skills field name.
     */
    public static final String RESOURCE_MY_SUMMARY_OF_SKILLS_FIELD = "mySummaryOfSkills";

    /**
     * Resource My Website field name.
     */
    public static final String RESOURCE_MY_WEBSITE_FIELD = "myWebsite";

    /**
     * Resource Nick Name field name.
     */
    public static final String RESOURCE_NICK_NAME_FIELD = "nickName";

    /**
     * Resource Organizational Assignment field name.
     */
    public static final String RESOURCE_ORGANIZATIONAL_ASSIGNMENT_FIELD = "organizationalAssignment";

    /**
     * Override Original Document on Checkout field name.
     */
    public static final String RESOURCE_OVERRIDE_ORIGINAL_DOCUMENT_ON_CHECKOUT_FIELD = "overrideOriginalDocumentOnCheckout";

    /**
     * Resource Pager field name.
     */
    public static final String RESOURCE_PAGER_FIELD = "pager";

    /**
     * Resource Passport field name.
     */
    public static final String RESOURCE_PASSPORT_FIELD = "passport";

    /**
     * Resource Password field name.
     */
    public static final String RESOURCE_PASSWORD_FIELD = "password";

    /**
     * Resource Project History field name.
     */
    public static final String RESOURCE_PROJECT_HISTORIES_FIELD = "projectHistories";

    /**
     * Resource Rates field name.
     */
    public static final String RESOURCE_RATES_FIELD = "rates";

    /**
     * Resource Resource Cost Center Assignments field name.
     */
    public static final String RESOURCE_RESOURCE_COST_CENTER_ASSIGNMENTS_FIELD = "resourceCostCenterAssignments";

    /**
     * Resource Security Rights field name.
     */
    public static final String RESOURCE_RESOURCE_SECURITY_RIGHTS_FIELD = "resourceSecurityRights";

    /**
     * Resource Resource Timesheet Task Assignment field name.
     */
    public static final String RESOURCE_RESOURCE_TIMESHEET_TASK_ASSIGNMENT_FIELD = "resourceTimesheetTaskAssignment";

    /**
     * Resource Reverified By field name.
     */
    public static final String RESOURCE_REVERIFIED_BY_FIELD = "reverifiedBy";

    /**
     * Resource Security Group field name.
     */
    public static final String RESOURCE_SECURITY_GROUP_FIELD = "securityGroup";

    /**
     * Resource Skill Attribute Assignments field name.
     */
    public static final String RESOURCE_SKILL_ATTRIBUTE_ASSIGNMENTS_FIELD = "skillAttributeAssignments";

    /**
     * Resource Task Assignments field name.
     */
    public static final String RESOURCE_TASK_ASSIGNMENTS_FIELD = "taskAssignments";

    /**
     * Resource Title field name.
     */
    public static final String RESOURCE_TITLE_FIELD = "title";

    /**
     * Resource User Name field name.
     */
    public static final String RESOURCE_USER_NAME_FIELD = "userName";

    /**
     * Resource Verified By field name.
     */
    public static final String RESOURCE_VERIFIED_BY_FIELD = "verifiedBy";

    /**
     * Resource Weekly Max Hours field name.
     */
    public static final String RESOURCE_WEEKLY_MAX_HOURS_FIELD = "weeklyMaxHours";

    /**
     * Resource Weekly Min Hours field name.
     */
    public static final String RESOURCE_WEEKLY_MIN_HOURS_FIELD = "weeklyMinHours";

    /**
     * Resource What I Do Really Well field name.
     */
    public static final String RESOURCE_WHAT_I_DO_REALLY_WELL_FIELD = "whatIDoReallyWell";

    /**
     * Resource Working Status field name.
     */
    public static final String RESOURCE_WORKING_STATUS_FIELD = "workingStatus";

    /**
     * Resource Work Location field name.
     */
    public static final String RESOURCE_WORK_LOCATION_FIELD = "workLocation";

    /**
     * Resource Work Packages field name.
     */
    public static final String RESOURCE_WORK_PACKAGES_FIELD = "workPackages";

    /**
     * Resource Work Phone field name.
     */
    public static final String RESOURCE_WORK_PHONE_FIELD = "workPhone";

    /**
     * Resource Zip Postal Code field name.
     */
    public static final String RESOURCE_ZIP_POSTAL_CODE_FIELD = "zipPostalCode";

    /**
     * Resource Education Appointed Date field name.
     */
    public static final String EDUCATION_APPOINTED_DATE_FIELD = "appointedDate";

    /**
     * Resource Education Certification Graduate Date field name.
     */
    public static final String EDUCATION_CERTIFICATION_GRADUATE_DATE_FIELD = "certificationGraduateDate";

    /**
     * Resource Education Degree Program field name.
     */
    public static final String EDUCATION_DEGREE_PROGRAM_FIELD = "degreeProgram";

    /**
     * Resource Education Honours Awards field name.
     */
    public static final String EDUCATION_HONOURS_AWARDS_FIELD = "honoursAwards";

    /**
     * Resource Education Organization field name.
     */
    public static final String EDUCATION_ORGANIZATION_FIELD = "organization";

    /**
     * Resource Education Specialization field name.
     */
    public static final String EDUCATION_SPECIALIZATION_FIELD = "specialization";

    /**
     * Pool Address field name.
     */
    public static final String POOL_ADDRESS_FIELD = "address";

    /**
     * Pool Administrative Task Assignments field name.
     */
    public static final String POOL_ADMINISTRATIVE_TASK_ASSIGNMENTS_FIELD = "administrativeTaskAssignments";

    /**
     * Pool Attribute Assignments field name.
     */
    public static final String POOL_ATTRIBUTE_ASSIGNMENTS_FIELD = "attributeAssignments";

    /**
     * Pool Client Cost Center field name.
     */
    public static final String POOL_CLIENT_COST_CENTER_FIELD = "clientCostCenter";

    /**
     * Pool Company Background field name.
     */
    public static final String POOL_COMPANY_BACKGROUND_FIELD = "companyBackground";

    /**
     * Pool Contact Name field name.
     */
    public static final String POOL_CONTACT_NAME_FIELD = "contactName";

    /**
     * Pool Description field name.
     */
    public static final String POOL_DESCRIPTION_FIELD = "description";

    /**
     * Pool Document Folder field name.
     */
    public static final String POOL_DOCUMENT_FOLDER_FIELD = "documentFolder";

    /**
     * Pool Domain field name.
     */
    public static final String POOL_DOMAIN_FIELD = "domain";

    /**
     * Pool Email field name.
     */
    public static final String POOL_EMAIL_FILED = "email";

    /**
     * Pool Fax field name.
     */
    public static final String POOL_FAX_FIELD = "fax";

    /**
     * Pool Industries Served field name.
     */
    public static final String POOL_INDUSTRIES_SERVED_FIELD = "industriesServed";

    /**
     * Pool Location Served field name.
     */
    public static final String POOL_LOCATION_SERVED_FIELD = "locationsServed";

    /**
     * Pool Mask Employee Info field name.
     */
    public static final String POOL_MASK_EMPLOYEE_INFO_FIELD = "maskEmployeeInfo";

    /**
     * Pool Name field name.
     */
    public static final String POOL_NAME_FIELD = "name";

    /**
     * Pool Organization Name field name.
     */
    public static final String POOL_ORGANIZATION_NAME_FIELD = "organizationName";

    /**
     * Pool Ownership field name.
     */
    public static final String POOL_OWNERSHIP_FIELD = "ownership";

    /**
     * Pool References field name.
     */
    public static final String POOL_POOL_REFERENCES_FIELD = "poolReferences";

    /**
     * Pool Pools field name.
     */
    public static final String POOL_POOLS_FIELD = "pools";

    /**
     * Pool Products Expertise Used field name.
     */
    public static final String POOL_PRODUCTS_EXPERTISE_USED_FIELD = "productsExpertiseUsed";

    /**
     * Pool Publish field name.
     */
    public static final String POOL_PUBLISH_FIELD = "publish";

    /**
     * Pool Resource Assignments field name.
     */
    public static final String POOL_RESOURCE_ASSIGNMENTS_FIELD = "resourceAssignments";

    /**
     * Pool Resources field name.
     */
    public static final String POOL_RESOURCES_FIELD = "resources";

    /**
     * Pool Security Group field name.
     */
    public static final String POOL_SECURITY_GROUP_FIELD = "securityGroup";

    /**
     * Pool Services Offered field name.
     */
    public static final String POOL_SERVICES_OFFERED_FIELD = "servicesOffered";

    /**
     * Pool Services Specialized field name.
     */
    public static final String POOL_SERVICES_SPECIALIZED_FIELD = "servicesSpecialized";

    /**
     * Pool Telephone field name.
     */
    public static final String POOL_TELEPHONE_FIELD = "telephone";

    /**
     * Resource Employment History Company field name.
     */
    public static final String EMPLOYMENTHISTORY_COMPANY_FIELD = "company";

    /**
     * Resource Employment History Description field name.
     */
    public static final String EMPLOYMENTHISTORY_DESCRIPTION_FIELD = "description";

    /**
     * Resource Employment History End Date field name.
     */
    public static final String EMPLOYMENTHISTORY_END_DATE_FIELD = "endDate";

    /**
     * Resource Employment History Location field name.
     */
    public static final String EMPLOYMENTHISTORY_LOCATION_FIELD = "location";

    /**
     * Resource Employment History Responsibilities field name.
     */
    public static final String EMPLOYMENTHISTORY_RESPONSIBILITIES_FIELD = "responsibilities";

    /**
     * Resource Employment History Salary field name.
     */
    public static final String EMPLOYMENTHISTORY_SALARY_FIELD = "salary";

    /**
     * Resource Employment History Start Date field name.
     */
    public static final String EMPLOYMENTHISTORY_START_DATE_FIELD = "startDate";

    /**
     * Resource Employment History Title field name.
     */
    public static final String EMPLOYMENTHISTORY_TITLE_FIELD = "title";

    /**
     * Resource Industry Experience Classification field name.
     */
    public static final String INDUSTRYEXPERIENCE_CLASSIFICATION_FIELD = "classification";

    /**
     * Resource Industry Experience Industry field name.
     */
    public static final String INDUSTRYEXPERIENCE_INDUSTRY_FIELD = "industry";

    /**
     * Resource Industry Experience Proficiency field name.
     */
    public static final String INDUSTRYEXPERIENCE_PROFICIENCY_FIELD = "proficiency";

    /**
     * Resource Language Proficiency Default Language field name.
     */
    public static final String LANGUAGEPROFICIENCY_DEFAULT_LANGUAGE_FIELD = "defaultLanguage";

    /**
     * Resource Language Proficiency Language field name.
     */
    public static final String LANGUAGEPROFICIENCY_LANGUAGE_FIELD = "language";

    /**
     * Resource Language Proficiency Read Level field name.
     */
    public static final String LANGUAGEPROFICIENCY_READ_LEVEL_FIELD = "readLevel";

    /**
     * Resource Language Proficiency Speak Level field name.
     */
    public static final String LANGUAGEPROFICIENCY_SPEAK_LEVEL_FIELD = "speakLevel";

    /**
     * Resource Language Proficiency Write Level field name.
     */
    public static final String LANGUAGEPROFICIENCY_WRITE_LEVEL_FIELD = "writeLevel";

    /**
     * Resource Location Preferences Acceptable Relocate Duration field name.
     */
    public static final String LOCATIONPREFERENCES_ACCEPTABLE_RELOCATE_DURATION_FIELD = "acceptableRelocateDuration";

    /**
     * Resource Location Preferences Acceptable Travel Duration field name.
     */
    public static final String LOCATIONPREFERENCES_ACCEPTABLE_TRAVEL_DURATION_FIELD = "acceptableTravelDuration";

    /**
     * Resource Location Preferences Relocate Locations field name.
     */
    public static final String LOCATIONPREFERENCES_RELOCATE_LOCATIONS_FIELD = "relocateLocations";

    /**
     * Resource Location Preferences Travel Locations field name.
     */
    public static final String LOCATIONPREFERENCES_TRAVEL_LOCATIONS_FIELD = "travelLocations";

    /**
     * Resource Location Preferences Willing to Relocate field name.
     */
    public static final String LOCATIONPREFERENCES_WILLINGTO_RELOCATE_FIELD = "willingToRelocate";

    /**
     * Resource Location Preferences Willing to Travel field name.
     */
    public static final String LOCATIONPREFERENCES_WILLINGTO_TRAVEL_FIELD = "willingToTravel";

    /**
     * Resource Passport Has Valid Passport field name.
     */
    public static final String PASSPORT_HAS_VALID_PASSPORT_FIELD = "hasValidPassport";

    /**
     * Resource Passport Visas field name.
     */
    public static final String PASSPORT_VISAS_FIELD = "visas";

    /**
     * Pool Module Attribute Categories field name.
     */
    public static final String POOLMODULE_ATTRIBUTE_CATEGORIES_FIELD = "attributeCategories";

    /**
     * Pool Module Company Sizes field name.
     */
    public static final String POOLMODULE_COMPANY_SIZES_FIELD = "companySizes";

    /**
     * Pool Module Pool Domains field name.
     */
    public static final String POOLMODULE_POOL_DOMAINS_FIELD = "poolDomains";

    /**
     * Pool Module Pools field name.
     */
    public static final String POOLMODULE_POOLS_FIELD = "pools";

    /**
     * Pool Reference Company Size field name.
     */
    public static final String POOLREFERENCE_COMPANY_SIZE_FIELD = "companySize";

    /**
     * Pool Reference Contact Email field name.
     */
    public static final String POOLREFERENCE_CONTACT_EMAIL_FIELD = "contactEmail";

    /**
     * Pool Reference Contact Fax field name.
     */
    public static final String POOLREFERENCE_CONTACT_FAX_FIELD = "contactFax";

    /**
     * Pool Reference Contact Name field name.
     */
    public static final String POOLREFERENCE_CONTACT_NAME_FIELD = "contactName";

    /**
     * Pool Reference Contact Telephone field name.
     */
    public static final String POOLREFERENCE_CONTACT_TELEPHONE_FIELD = "contactTelephone";

    /**
     * Pool Reference Organization Address field name.
     */
    public static final String POOLREFERENCE_ORGANIZATION_ADDRESS_FIELD = "organizationAddress";

    /**
     * Pool Reference Organization Fax field name.
     */
    public static final String POOLREFERENCE_ORGANIZATION_FAX_FIELD = "organizationFax";

    /**
     * Pool Reference Organization Name field name.
     */
    public static final String POOLREFERENCE_ORGANIZATION_NAME_FIELD = "organizationName";

    /**
     * Pool Reference Organization Telephone field name.
     */
    public static final String POOLREFERENCE_ORGANIZATION_TELEPHONE_FIELD = "organizationTelephone";

    /**
     * Pool Reference Organization Website field name.
     */
    public static final String POOLREFERENCE_ORGANIZATION_WEBSITE_FIELD = "organizationWebsite";

    /**
     * Resource Project History Classification field name.
     */
    public static final String PROJECTHISTORY_CLASSIFICATION_FIELD = "classification";

    /**
     * Resource Project History Client field name.
     */
    public static final String PROJECTHISTORY_CLIENT_FIELD = "client";

    /**
     * Resource Project History Description field name.
     */
    public static final String PROJECTHISTORY_DESCRIPTION_FIELD = "description";

    /**
     * Resource Project History End Date field name.
     */
    public static final String PROJECTHISTORY_END_DATE_FIELD = "endDate";

    /**
     * Resource Project History Industry field name.
     */
    public static final String PROJECTHISTORY_INDUSTRY_FIELD = "industry";

    /**
     * Resource Project History Project Length field name.
     */
    public static final String PROJECTHISTORY_PROJECT_LENGTH_FIELD = "projectLength";

    /**
     * Resource Project History Project Name field name.
     */
    public static final String PROJECTHISTORY_PROJECT_NAME_FIELD = "projectName";

    /**
     * Resource Project History Role field name.
     */
    public static final String PROJECTHISTORY_ROLE_FIELD = "role";

    /**
     * Resource Project History Skills Responsibilities field name.
     */
    public static final String PROJECTHISTORY_SKILLS_RESPONSIBILITIES_FIELD = "skillsResponsibilities";

    /**
     * Resource Project History Start Date field name.
     */
    public static final String PROJECTHISTORY_START_DATE_FIELD = "startDate";

    /**
     * Resource Project History Time Spent field name.
     */
    public static final String PROJECTHISTORY_TIME_SPENT_FIELD = "timeSpent";

    /**
     * Resource Attribute Name field name.
     */
    public static final String RESOURCEATTRIBUTE_NAME_FIELD = "name";

    /**
     * Resource Competency Proficiency Level Proficiency Levels field name.
     */
    public static final String RESOURCEATTRIBUTECOMPETENCY_PROFICIENCY_LEVELS_FIELD = "proficiencyLevels";

    /**
     * Resource Competency Category Classifications field name.
     */
    public static final String RESOURCEATTRIBUTECOMPETENCYCATEGORY_CLASSIFICATIONS_FIELDS = "classifications";

    /**
     * Resource Classification Attributes field name.
     */
    public static final String RESOURCEATTRIBUTECOMPETENCYCLASSIFICATION_ATTRIBUTES_FIELDS = "attributes";

    /**
     * Resource Proficiency Level Rates field name.
     */
    public static final String RESOURCEATTRIBUTEPROFICIENCYLEVEL_RATES_FIELD = "rates";

    /**
     * Resource Competency Proficiency Proficiency Level field name.
     */
    public static final String RESOURCEATTRIBUTECOMPETENCYPROFICIENCYLEVEL_PROFICIENCY_LEVEL_FIELD = "proficiencyLevel";

    /**
     * Resource Skill Proficiency Level Proficiency Levels field name.
     */
    public static final String RESOURCEATTRIBUTESKILL_PROFICIENCY_LEVELS_FIELD = "proficiencyLevels";

    /**
     * Resource Skill Category Classifications field name.
     */
    public static final String RESOURCEATTRIBUTESKILLCATEGORY_CLASSIFICATIONS_FIELD = "classifications";

    /**
     * Resource Skill Classification Attributes field name.
     */
    public static final String RESOURCEATTRIBUTESKILLCLASSIFICATION_ATTRIBUTES_FIELD = "attributes";

    /**
     * Resource Skill Proficiency Level Level field name.
     */
    public static final String RESOURCEATTRIBUTESKILLPROFICIENCYLEVEL_PROFICIENCY_LEVEL_FIELD = "proficiencyLevel";

    /**
     * Resource Cost Center Assignment Client Cost Center field name.
     */
    public static final String RESOURCECOSTCENTERASSIGNMENT_CLIENT_COST_CENTER_FIELD = "clientCostCenter";

    /**
     * Resource Cost Center Assignment Finish Date field name.
     */
    public static final String RESOURCECOSTCENTERASSIGNMENT_FINISH_DATE_FIELD = "finishDate";

    /**
     * Resource Cost Center Assignment Start Date field name.
     */
    public static final String RESOURCECOSTCENTERASSIGNMENT_START_DATE_FIELD = "startDate";

    /**
     * Resource Module Citizenship Country Codes field name.
     */
    public static final String RESOURCEMODULE_CITIZENSHIP_COUNTRY_CODES_FIELD = "citizenshipCountryCodes";

    /**
     * Resource Module Classifications field name.
     */
    public static final String RESOURCEMODULE_CLASSIFICATIONS_FIELD = "classifications";

    /**
     * Resource Module Contact Groups field name.
     */
    public static final String RESOURCEMODULE_CONTACT_GROUPS_FIELD = "contactGroups";

    /**
     * Resource Module Custom Field Categories field name.
     */
    public static final String RESOURCEMODULE_CUSTOM_FIELD_CATEGORIES_FIELD = "customfieldCategories";

    /**
     * Resource Module Employee Status field name.
     */
    public static final String RESOURCEMODULE_EMPLOYEE_STATUS_FIELD = "employeeStatus";

    /**
     * Resource Module Experiences field name.
     */
    public static final String RESOURCEMODULE_EXPERIENCES_FIELD = "experiences";

    /**
     * Resource Module Industry Types field name.
     */
    public static final String RESOURCEMODULE_INDUSTRY_TYPES_FIELD = "industryTypes";

    /**
     * Resource Module Languages field name.
     */
    public static final String RESOURCEMODULE_LANGUAGES_FIELD = "languages";

    /**
     * Resource Module Preference Ranks field name.
     */
    public static final String RESOURCEMODULE_PREFERENCE_RANKS_FIELD = "preferenceRanks";

    /**
     * Resource Module Proficiency Levels field name.
     */
    public static final String RESOURCEMODULE_PROFICIENCY_LEVELS_FIELD = "proficiencyLevels";

    /**
     * Resource Module Resource Attribute Competency Categories field name.
     */
    public static final String RESOURCEMODULE_RESOURCE_ATTRIBUTE_COMPETENCY_CATEGORIES_FIELD = "resourceAttributeCompetencyCategories";

    /**
     * Resource Module Resource Attribute Skill Categories field name.
     */
    public static final String RESOURCEMODULE_RESOURCE_ATTRIBUTE_SKILL_CATEGORIES_FIELD = "resourceAttributeSkillCategories";

    /**
     * Resource Module Working Status field name.
     */
    public static final String RESOURCEMODULE_WORKING_STATUS_FIELD = "workingStatus";

    /**
     * Resource Module Work Locations field name.
     */
    public static final String RESOURCEMODULE_WORK_LOCATIONS_FIELD = "workLocations";

    /**
     * Resource Rates Regular Cost Per Hour field name.
     */
    public static final String RESOURCERATES_REGULAR_COST_PER_HOUR_FIELD = "regularCostPerHour";

    /**
     * Resource Rates Selling Rate Per Hour field name.
     */
    public static final String RESOURCERATES_SELLING_RATE_PER_HOUR_FIELD = "sellingRatePerHour";

    /**
     * Resource Rates Special Cost Per Hour field name.
     */
    public static final String RESOURCERATES_SPECIAL_COST_PER_HOUR_FIELD = "specialCostPerHour";

    /**
     * Resource Rates Special Selling Rate Per Hour field name.
     */
    public static final String RESOURCERATES_SPECIAL_SELLING_RATE_PER_HOUR_FIELD = "specialSellingRatePerHour";

    /**
     * Resource Security Rights Can Access Asset Management field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_ACCESS_ASSET_MANAGEMENT_FIELD = "canAccessAssetManagement";

    /**
     * Resource Security Rights Can Access Personal Project field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_ACCESS_PERSONAL_PROJECT_FIELD = "canAccessPersonalProject";

    /**
     * Resource Security Rights Can Access PJC field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_ACCESS_PJC_FIELD = "canAccessPjc";

    /**
     * Resource Security Rights Can Access Portfolio Dashboard field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_ACCESS_PORTFOLIO_DASHBOARD_FIELD = "canAccessPortfolioDashboard";

    /**
     * Resource Security Rights Can Administer Financial System field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_ADMINISTER_FINANCIAL_SYSTEM_FIELD = "canAdministerFinancialSystem";

    /**
     * Resource Security Rights Can Adopt WhatIf Analysis field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_ADOPT_WHATIF_ANALYSIS_FIELD = "canAdoptWhatIfAnalysis";

    /**
     * Resource Security Rights Can Convert Project To Organization field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CONVERT_PROJECT_TO_ORGANIZATION_FIELD = "canConvertProjectToOrganization";

    /**
     * Resource Security Rights Can Create Client Cost Center Division Folders field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_CLIENT_COST_CENTER_DIVISION_FOLDERS_FIELD = "canCreateClientCostCenterDivisionFolders";

    /**
     * Resource Security Rights Can Create Contracts And Folders field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_CONTRACTS_AND_FOLDERS_FIELD = "canCreateContractsAndFolders";

    /**
     * Resource Security Rights Can Create Delete Assets And Folders field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_DELETE_ASSETS_AND_FOLDERS_FIELD = "canCreateDeleteAssetsAndFolders";

    /**
     * Resource Security Rights Can Create Document Template field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_DOCUMENT_TEMPLATE_FIELD = "canCreateDocumentTemplate";

    /**
     * Resource Security Rights Can Create Empty Projects field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_EMPTY_PROJECTS_FIELD = "canCreateEmptyProjects";

    /**
     * Resource Security Rights Can Create From WBSTemplate field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_FROM_WBSTEMPLATE_FIELD = "canCreateFromWbsTemplate";

    /**
     * Resource Security Rights Can Create Projects From Default field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_PROJECTS_FROM_DEFAULT_FIELD = "canCreateProjectsFromDefault";

    /**
     * Resource Security Rights Can Create Projects From WBSTemplate field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_PROJECTS_FROM_WBSTEMPLATE_FIELD = "canCreateProjectsFromWbsTemplate";

    /**
     * Resource Security Rights Can Create Resource Pools field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_RESOURCE_POOLS_FIELD = "canCreateResourcePools";

    /**
     * Resource Security Rights Can Create Resources field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_RESOURCES_FIELD = "canCreateResources";

    /**
     * Resource Security Rights Can Create Scope Templates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_CREATE_SCOPE_TEMPLATES_FIELD = "canCreateScopeTemplates";

    /**
     * Resource Security Rights Can Delete Assets And Folders From Others field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_DELETE_ASSETS_AND_FOLDERS_FROM_OTHERS_FIELD = "canDeleteAssetsAndFoldersFromOthers";

    /**
     * Resource Security Rights Can Delete Client Cost Center Division Folders field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_DELETE_CLIENT_COST_CENTER_DIVISION_FOLDERS_FIELD = "canDeleteClientCostCenterDivisionFolders";

    /**
     * Resource Security Rights Can Delete Contracts And Folders field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_DELETE_CONTRACTS_AND_FOLDERS_FIELD = "canDeleteContractsAndFolders";

    /**
     * Resource Security Rights Can Delete Projects field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_DELETE_PROJECTS_FIELD = "canDeleteProjects";

    /**
     * Resource Security Rights Can Delete Resource Pools field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_DELETE_RESOURCE_POOLS_FIELD = "canDeleteResourcePools";

    /**
     * Resource Security Rights Can Delete Resources field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_DELETE_RESOURCES_FIELD = "canDeleteResources";

    /**
     * Resource Security Rights Can Design Report field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_DESIGN_REPORT_FIELD = "canDesignReport";

    /**
     * Resource Security Rights Can DM WBS Template Folder And Links field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_DMWBSTEMPLATE_FOLDER_AND_LINKS_FIELD = "canDmwbsTemplateFolderAndLinks";

    /**
     * Resource Security Rights Can Edit Account Codes field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_ACCOUNT_CODES_FIELD = "canEditAccountCodes";

    /**
     * Resource Security Rights Can Edit Attribute Admin field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_ATTRIBUTE_ADMIN_FIELD = "canEditAttributeAdmin";

    /**
     * Resource Security Rights Can Edit Calendar Admin field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_CALENDAR_ADMIN_FIELD = "canEditCalendarAdmin";

    /**
     * Resource Security Rights Can Edit Client Cost Center Division Folder Names field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_CLIENT_COST_CENTER_DIVISION_FOLDER_NAMES_FIELD = "canEditClientCostCenterDivisionFolderNames";

    /**
     * Resource Security Rights Can Edit Contracts And Folder Names field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_CONTRACTS_AND_FOLDER_NAMES_FIELD = "canEditContractsAndFolderNames";

    /**
     * Resource Security Rights Can Edit Contracts And Folders field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_CONTRACTS_AND_FOLDERS_FIELD = "canEditContractsAndFolders";

    /**
     * Resource Security Rights Can Edit Currency Exchange Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_CURRENCY_EXCHANGE_RATES_FIELD = "canEditCurrencyExchangeRates";

    /**
     * Resource Security Rights Can Edit Datafield Admin field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_DATAFIELD_ADMIN_FIELD = "canEditDatafieldAdmin";

    /**
     * Resource Security Rights Can Edit Default Resource Security field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_DEFAULT_RESOURCE_SECURITY_FIELD = "canEditDefaultResourceSecurity";

    /**
     * Resource Security Rights Can Edit External Identifier field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_EXTERNAL_IDENTIFIER_FIELD = "canEditExternalIdentifier";

    /**
     * Resource Security Rights Can Edit Financial Admin field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_FINANCIAL_ADMIN_FIELD = "canEditFinancialAdmin";

    /**
     * Resource Security Rights Can Edit General Admin field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_GENERAL_ADMIN_FIELD = "canEditGeneralAdmin";

    /**
     * Resource Security Rights Can Edit Location Geographies field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_LOCATION_GEOGRAPHIES_FIELD = "canEditLocationGeographies";

    /**
     * Resource Security Rights Can Edit Location Groups field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_LOCATION_GROUPS_FIELD = "canEditLocationGroups";

    /**
     * Resource Security Rights Can Edit Location Organizations field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_LOCATION_ORGANIZATIONS_FIELD = "canEditLocationOrganizations";

    /**
     * Resource Security Rights Can Edit Location Pool Domains field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_LOCATION_POOL_DOMAINS_FIELD = "canEditLocationPoolDomains";

    /**
     * Resource Security Rights Can Edit Personal Address field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_ADDRESS_FIELD = "canEditPersonalAddress";

    /**
     * Resource Security Rights Can Edit Personal Background field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_BACKGROUND_FIELD = "canEditPersonalBackground";

    /**
     * Resource Security Rights Can Edit Personal Calendar field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_CALENDAR_FIELD = "canEditPersonalCalendar";

    /**
     * Resource Security Rights Can Edit Personal Competency Costs Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_COMPETENCY_COSTS_RATES_FIELD = "canEditPersonalCompetencyCostsRates";

    /**
     * Resource Security Rights Can Edit Personal Competency Skills field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_COMPETENCY_SKILLS_FIELD = "canEditPersonalCompetencySkills";

    /**
     * Resource Security Rights Can Edit Personal Documents field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_DOCUMENTS_FIELD = "canEditPersonalDocuments";

    /**
     * Resource Security Rights Can Edit Personal Effective Discontinue Active Dates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_EFFECTIVE_DISCONTINUE_ACTIVE_DATES_FIELD = "canEditPersonalEffectiveDiscontinueActiveDates";

    /**
     * Resource Security Rights Can Edit Personal Executive Attributes field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_EXECUTIVE_ATTRIBUTES_FIELD = "canEditPersonalExecutiveAttributes";

    /**
     * Resource Security Rights Can Edit Personal Information field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_INFORMATION_FIELD = "canEditPersonalInformation";

    /**
     * Resource Security Rights Can Edit Personal Name field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_NAME_FIELD = "canEditPersonalName";

    /**
     * Resource Security Rights Can Edit Personal Nick Name field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_NICK_NAME_FIELD = "canEditPersonalNickName";

    /**
     * Resource Security Rights Can Edit Personal Organization Group Geographical field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_ORGANIZATION_GROUP_GEOGRAPHICAL_FIELD = "canEditPersonalOrganizationGroupGeographical";

    /**
     * Resource Security Rights Can Edit Personal Password field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_PASSWORD_FIELD = "canEditPersonalPassword";

    /**
     * Resource Security Rights Can Edit Personal Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_RATES_FIELD = "canEditPersonalRates";

    /**
     * Resource Security Rights Can Edit Personal Settings field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_SETTINGS_FIELD = "canEditPersonalSettings";

    /**
     * Resource Security Rights Can Edit Personal User Name Email field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_PERSONAL_USER_NAME_EMAIL_FIELD = "canEditPersonalUserNameEmail";

    /**
     * Resource Security Rights Can Edit Pool Names field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_POOL_NAMES_FIELD = "canEditPoolNames";

    /**
     * Resource Security Rights Can Edit Resource Address field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_ADDRESS_FIELD = "canEditResourceAddress";

    /**
     * Resource Security Rights Can Edit Resource Attribute Admin field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_ATTRIBUTE_ADMIN_FIELD = "canEditResourceAttributeAdmin";

    /**
     * Resource Security Rights Can Edit Resource Background field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_BACKGROUND_FIELD = "canEditResourceBackground";

    /**
     * Resource Security Rights Can Edit Resource Calendar field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_CALENDAR_FIELD = "canEditResourceCalendar";

    /**
     * Resource Security Rights Can Edit Resource Competency Costs Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_COMPETENCY_COSTS_RATES_FIELD = "canEditResourceCompetencyCostsRates";

    /**
     * Resource Security Rights Can Edit Resource Competency Skills field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_COMPETENCY_SKILLS_FIELD = "canEditResourceCompetencySkills";

    /**
     * Resource Security Rights Can Edit Resource Documents field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_DOCUMENTS_FIELD = "canEditResourceDocuments";

    /**
     * Resource Security Rights Can Edit Resource Effective Discontinue Active Dates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_EFFECTIVE_DISCONTINUE_ACTIVE_DATES_FIELD = "canEditResourceEffectiveDiscontinueActiveDates";

    /**
     * Resource Security Rights Can Edit Resource Executive Access Level field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_EXECUTIVE_ACCESS_LEVEL_FIELD = "canEditResourceExecutiveAccessLevel";

    /**
     * Resource Security Rights Can Edit Resource Executive Attributes field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_EXECUTIVE_ATTRIBUTES_FIELD = "canEditResourceExecutiveAttributes";

    /**
     * Resource Security Rights Can Edit Resource Full Name field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_FULL_NAME_FIELD = "canEditResourceFullName";

    /**
     * Resource Security Rights Can Edit Resource Information field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_INFORMATION_FIELD = "canEditResourceInformation";

    /**
     * Resource Security Rights Can Edit Resource Name field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_NAME_FIELD = "canEditResourceName";

    /**
     * Resource Security Rights Can Edit Resource Nick Name field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_NICK_NAME = "canEditResourceNickName";

    /**
     * Resource Security Rights Can Edit Resource Organization Group Geographical field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_ORGANIZATION_GROUP_GEOGRAPHICAL_FIELD = "canEditResourceOrganizationGroupGeographical";

    /**
     * Resource Security Rights Can Edit Resource Password field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_PASSWORD_FIELD = "canEditResourcePassword";

    /**
     * Resource Security Rights Can Edit Resource Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_RATES_FIELD = "canEditResourceRates";

    /**
     * Resource Security Rights Can Edit Resource Security field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_SECURITY_FIELD = "canEditResourceSecurity";

    /**
     * Resource Security Rights Can Edit Resource Settings field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_SETTINGS_FIELD = "canEditResourceSettings";

    /**
     * Resource Security Rights Can Edit Resource User Name Email field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_RESOURCE_USER_NAME_EMAIL_FIELD = "canEditResourceUserNameEmail";

    /**
     * Resource Security Rights Can Edit Scorecard Admin field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_SCORECARD_ADMIN_FIELD = "canEditScorecardAdmin";

    /**
     * Resource Security Rights Can Edit Time Codes field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_TIME_CODES_FIELD = "canEditTimeCodes";

    /**
     * Resource Security Rights Can Edit WBS Security field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_WBSSECURITY_FIELD = "canEditWbsSecurity";

    /**
     * Resource Security Rights Can Edit Workflow Admin field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_EDIT_WORKFLOW_ADMIN_FIELD = "canEditWorkflowAdmin";

    /**
     * Resource Security Rights Can Manage Archived Projects field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_MANAGE_ARCHIVED_PROJECTS_FIELD = "canManageArchivedProjects";

    /**
     * Resource Security Rights Can Modify Alert Messages field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_MODIFY_ALERT_MESSAGES_FIELD = "canModifyAlertMessages";

    /**
     * Resource Security Rights Can Modify Flag Delete Mandatory Task field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_MODIFY_FLAG_DELETE_MANDATORY_TASK_FIELD = "canModifyFlagDeleteMandatoryTask";

    /**
     * Resource Security Rights Can Publish Local WBSTemplates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_PUBLISH_LOCAL_WBSTEMPLATES_FIELD = "canPublishLocalWbsTemplates";

    /**
     * Resource Security Rights Can Publish To Method WBSTemplates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_PUBLISH_TO_METHOD_WBSTEMPLATES_FIELD = "canPublishToMethodWbsTemplates";

    /**
     * Resource Security Rights Can View Communications field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_COMMUNICATIONS_FIELD = "canViewCommunications";

    /**
     * Resource Security Rights Can View Documents field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_DOCUMENTS_FIELD = "canViewDocuments";

    /**
     * Resource Security Rights Can View Document Template field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_DOCUMENT_TEMPLATE_FIELD = "canViewDocumentTemplate";

    /**
     * Resource Security Rights Can View Expenses field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_EXPENSES_FIELD = "canViewExpenses";

    /**
     * Resource Security Rights Can View Full Project WBS field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_FULL_PROJECT_WBS_FIELD = "canViewFullProjectWbs";

    /**
     * Resource Security Rights Can View Personal Background field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_BACKGROUND_FIELD = "canViewPersonalBackground";

    /**
     * Resource Security Rights Can View Personal Calendar field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_CALENDAR_FIELD = "canViewPersonalCalendar";

    /**
     * Resource Security Rights Can View Personal Competency Costs Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_COMPETENCY_COSTS_RATES_FIELD = "canViewPersonalCompetencyCostsRates";

    /**
     * Resource Security Rights Can View Personal Competency Skills field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_COMPETENCY_SKILLS_FIELD = "canViewPersonalCompetencySkills";

    /**
     * Resource Security Rights Can View Personal Documents field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_DOCUMENTS_FIELD = "canViewPersonalDocuments";

    /**
     * Resource Security Rights Can View Personal Effective Discontinue Active Dates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_EFFECTIVE_DISCONTINUE_ACTIVE_DATES_FIELD = "canViewPersonalEffectiveDiscontinueActiveDates";

    /**
     * Resource Security Rights Can View Personal Executive Attributes field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_EXECUTIVE_ATTRIBUTES_FIELD = "canViewPersonalExecutiveAttributes";

    /**
     * Resource Security Rights Can View Personal Information field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_INFORMATION_FIELD = "canViewPersonalInformation";

    /**
     * Resource Security Rights Can View Personal Nick Name field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_NICK_NAME_FIELD = "canViewPersonalNickName";

    /**
     * Resource Security Rights Can View Personal Organization Group Geographical field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_ORGANIZATION_GROUP_GEOGRAPHICAL_FIELD = "canViewPersonalOrganizationGroupGeographical";

    /**
     * Resource Security Rights Can View Personal Published Work Packages field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_PUBLISHED_WORK_PACKAGES_FIELD = "canViewPersonalPublishedWorkPackages";

    /**
     * Resource Security Rights Can View Personal Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_RATES_FIELD = "canViewPersonalRates";

    /**
     * Resource Security Rights Can View Personal Scorecard Pivot field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_SCORECARD_PIVOT_FIELD = "canViewPersonalScorecardPivot";

    /**
     * Resource Security Rights Can View Personal Security field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_SECURITY_FIELD = "canViewPersonalSecurity";

    /**
     * Resource Security Rights Can View Personal Settings field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PERSONAL_SETTINGS_FIELD = "canViewPersonalSettings";

    /**
     * Resource Security Rights Can View Portfolio Dashboard field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_PORTFOLIO_DASHBOARD_FIELD = "canViewPortfolioDashboard";

    /**
     * Resource Security Rights Can View Resource Address field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_ADDRESS_FIELD = "canViewResourceAddress";

    /**
     * Resource Security Rights Can View Resource Background field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_BACKGROUND_FIELD = "canViewResourceBackground";

    /**
     * Resource Security Rights Can View Resource Competency Costs Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_COMPETENCY_COSTS_RATES_FIELD = "canViewResourceCompetencyCostsRates";

    /**
     * Resource Security Rights Can View Resource Competency Skills field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_COMPETENCY_SKILLS_FIELD = "canViewResourceCompetencySkills";

    /**
     * Resource Security Rights Can View Resource Documents field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_DOCUMENTS_FIELD = "canViewResourceDocuments";

    /**
     * Resource Security Rights Can View Resource Effective Discontinue Active Dates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_EFFECTIVE_DISCONTINUE_ACTIVE_DATES_FIELD = "canViewResourceEffectiveDiscontinueActiveDates";

    /**
     * Resource Security Rights Can View Resource Executive Access Level field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_EXECUTIVE_ACCESS_LEVEL_FIELD = "canViewResourceExecutiveAccessLevel";

    /**
     * Resource Security Rights Can View Resource Executive Attributes field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_EXECUTIVE_ATTRIBUTES_FIELD = "canViewResourceExecutiveAttributes";

    /**
     * Resource Security Rights Can View Resource Information field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_INFORMATION_FIELD = "canViewResourceInformation";

    /**
     * Resource Security Rights Can View Resource Logon field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_LOGON_FIELD = "canViewResourceLogon";

    /**
     * Resource Security Rights Can View Resource Name field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_NAME_FIELD = "canViewResourceName";

    /**
     * Resource Security Rights Can View Resource Nick Name field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_NICK_NAME_FIELD = "canViewResourceNickName";

    /**
     * Resource Security Rights Can View Resource Organization Group Geographical field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_ORGANIZATION_GROUP_GEOGRAPHICAL_FIELD = "canViewResourceOrganizationGroupGeographical";

    /**
     * Resource Security Rights Can View Resource Published Work Packages field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_PUBLISHED_WORK_PACKAGES_FIELD = "canViewResourcePublishedWorkPackages";

    /**
     * Resource Security Rights Can View Resource Rates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_RATES_FIELD = "canViewResourceRates";

    /**
     * Resource Security Rights Can View Resource Scorecard Pivot field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_SCORECARD_PIVOT_FIELD = "canViewResourceScorecardPivot";

    /**
     * Resource Security Rights Can View Resource Security field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_SECURITY_FIELD = "canViewResourceSecurity";

    /**
     * Resource Security Rights Can View Resource Settings field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_RESOURCE_SETTINGS_FIELD = "canViewResourceSettings";

    /**
     * Resource Security Rights Can View Scope Management field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_SCOPE_MANAGEMENT_FIELD = "canViewScopeManagement";

    /**
     * Resource Security Rights Can View Scope Templates field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_SCOPE_TEMPLATES_FIELD = "canViewScopeTemplates";

    /**
     * Resource Security Rights Can View Timesheets field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_TIMESHEETS_FIELD = "canViewTimesheets";

    /**
     * Resource Security Rights Can View WhatIf Analysis field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_WHATIF_ANALYSIS_FIELD = "canViewWhatIfAnalysis";

    /**
     * Resource Security Rights Can View Work Management field name.
     */
    public static final String RESOURCESECURITYRIGHTS_CAN_VIEW_WORK_MANAGEMENT_FIELD = "canViewWorkManagement";

    /**
     * Resource Resource Role Assignment Resource field name.
     */
    public static final String RESOURCEROLEASSIGNMENT_RESOURCE_FIELD = "resource";

    /**
     * Resource Visa Country field name.
     */
    public static final String VISA_COUNTRY_FIELD = "country";

    /**
     * Resource Visa Expiry Date field name.
     */
    public static final String VISA_EXPIRY_DATE_FIELD = "expiryDate";
}
