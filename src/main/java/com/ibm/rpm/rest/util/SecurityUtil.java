/*
 * Decides whether a resource attribute may be viewed or edited under a given
 * ResourceSecurityRights object. Two static maps link lowercased attribute names to the names of
 * Boolean fields on ResourceSecurityRights, and both are filled once in the static initializer and
 * only read afterwards. isAccessible and isEditable look the name up case-insensitively, allow any
 * name absent from their map, and otherwise pass the mapped field name to getSecurityRightValue.
 * That method reads the field through the metadata store and denies whenever any lookup step comes
 * back empty.
 */
package com.ibm.rpm.rest.util;

import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;

import java.util.HashMap;

/**
 * Helper class for resources security
 */
public abstract class SecurityUtil {
    /**
     * Rate and currency attributes; each is mapped to both the view and the edit personal-rates
     * right.
     */
    private final static String REGULAR_COST = "colRegularCost";
    private final static String REGULAR_SELLING = "colRegularSellingRate";
    private final static String SPECIAL_COST = "colSpecialCost";
    private final static String SPECIAL_SELLING = "colSpecialSellingRate";
    private final static String CURRENCY = "rowResourceCurrency";

    /**
     * Contact, hours and organisation-code attributes; all of them share
     * canViewPersonalInformation and canEditPersonalInformation.
     */
    private final static String HOME_OFFICE = "colHomeOffice";
    private final static String WORK_PHONE = "colWorkPhone";
    private final static String ALTERNATE_PHONE = "colAlternatePhone";
    private final static String FAX_NUMBER = "colFaxNumber";
    private final static String CELL_NUMBER = "colCellNumber";
    private final static String PAGER_NUMBER = "colPagerNumber";
    private final static String WEBSITE = "colWebsite";
    private final static String MAX_HOURS = "colMaxHrs";
    private final static String MIN_HOURS = "colMinHrs";
    private final static String EXPERIENCE = "colExperience";
    private final static String WORK_LOCATION = "colWorkLocation";
    private final static String STATUS1 = "colStatus1";
    private final static String STATUS2 = "colStatus2";
    private final static String COUNTRY_CODE = "rowCountryCode";
    private final static String COMPANY_CODE = "rowCompanyCode";
    private final static String DIVISION_CODE = "rowDivisionCode";
    private final static String DEPARTMENT_CODE = "rowDepartmentCode";
    private final static String EMPLOYEE_CODE = "rowEmployeeCode";
    private final static String NICK_NAME = "colNickName";
    private final static String EFFECTIVE_DATE = "colEffectiveDate";
    private final static String DISCONTINUE_DATE = "colDiscontinueDate";
    private final static String EXTERNAL_ID = "colExternalID";
    private final static String ADDRESS1 = "colAddress1";
    private final static String ADDRESS2 = "colAddress2";
    private final static String ZIP = "colZip";
    /**
     * These attributes appear only in _editable, so isAccessible returns true for them whenever
     * the name and rights are non-null.
     */
    private final static String PASSWORD = "colPassword";
    private final static String EMAIL = "colEmail";
    private final static String USERNAME = "colUsername";
    private final static String CALENDAR = "colCalendar";
    private final static String FIRST_NAME = "colFirst";
    private final static String MIDDLE_NAME = "colMiddle";
    private final static String LAST_NAME = "colLast";
    /**
     * Section names rather than attributes; they appear only in _accessible, so isEditable treats
     * them as unrestricted.
     */
    private final static String TIMESHEET = "timesheet";
    private final static String SCOPE_MANAGEMENT = "ScopeManagement";
    private final static String WORK_MANAGEMENT = "WorkManagement";
    private final static String DOCUMENTS = "Documents";
    private final static String COMMUNICATIONS = "Communications";


    /**
     * Maps a lowercased attribute name to the ResourceSecurityRights field that grants viewing it.
     * The raw map's values are cast back to String on read.
     */
    private static HashMap _accessible = new HashMap();
    /**
     * Maps a lowercased attribute name to the field that grants editing it. A key may appear in
     * one map, in both, or in neither, and each case is handled separately.
     */
    private static HashMap _editable = new HashMap();


    static {

        // Keys are lowercased because the lookups lowercase the incoming name, so a mixed-case key
        // such as "colFirst" would never match. For example, "COLFIRST" becomes "colfirst", which
        // resolves to canEditPersonalName.
        _accessible.put(TIMESHEET.toLowerCase(), "canViewTimesheets");
        _accessible.put(SCOPE_MANAGEMENT.toLowerCase(), "canViewScopeManagement");
        _accessible.put(WORK_MANAGEMENT.toLowerCase(), "canViewWorkManagement");
        _accessible.put(DOCUMENTS.toLowerCase(), "canViewDocuments");
        _accessible.put(COMMUNICATIONS.toLowerCase(), "canViewCommunications");

        // The three name parts share one edit right and have no view right, so they are always
        // viewable.
        _editable.put(FIRST_NAME.toLowerCase(), "canEditPersonalName");
        _editable.put(MIDDLE_NAME.toLowerCase(), "canEditPersonalName");
        _editable.put(LAST_NAME.toLowerCase(), "canEditPersonalName");
        // Nickname is the only name attribute with its own view right as well as an edit right.
        _accessible.put(NICK_NAME.toLowerCase(), "canViewPersonalNickName");
        _editable.put(NICK_NAME.toLowerCase(), "canEditPersonalNickName");

        _editable.put(PASSWORD.toLowerCase(), "canEditPersonalPassword");

        _editable.put(EMAIL.toLowerCase(), "canEditPersonalUserNameEmail");
        _editable.put(USERNAME.toLowerCase(), "canEditPersonalUserNameEmail");


        // Both dates share a single view right and a single edit right.
        _accessible.put(EFFECTIVE_DATE.toLowerCase(), "canViewPersonalEffectiveDiscontinueActiveDates");
        _accessible.put(DISCONTINUE_DATE.toLowerCase(), "canViewPersonalEffectiveDiscontinueActiveDates");
        _editable.put(EFFECTIVE_DATE.toLowerCase(), "canEditPersonalEffectiveDiscontinueActiveDates");
        _editable.put(DISCONTINUE_DATE.toLowerCase(), "canEditPersonalEffectiveDiscontinueActiveDates");

        _editable.put(ADDRESS1.toLowerCase(), "canEditPersonalAddress");
        _editable.put(ADDRESS2.toLowerCase(), "canEditPersonalAddress");
        _editable.put(ZIP.toLowerCase(), "canEditPersonalAddress");

        _accessible.put(HOME_OFFICE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(WORK_PHONE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(ALTERNATE_PHONE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(FAX_NUMBER.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(CELL_NUMBER.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(PAGER_NUMBER.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(WEBSITE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(MAX_HOURS.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(MIN_HOURS.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(EXPERIENCE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(WORK_LOCATION.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(STATUS1.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(STATUS2.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(COUNTRY_CODE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(COMPANY_CODE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(DIVISION_CODE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(DEPARTMENT_CODE.toLowerCase(), "canViewPersonalInformation");
        _accessible.put(EMPLOYEE_CODE.toLowerCase(), "canViewPersonalInformation");

        _editable.put(HOME_OFFICE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(WORK_PHONE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(ALTERNATE_PHONE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(FAX_NUMBER.toLowerCase(), "canEditPersonalInformation");
        _editable.put(CELL_NUMBER.toLowerCase(), "canEditPersonalInformation");
        _editable.put(PAGER_NUMBER.toLowerCase(), "canEditPersonalInformation");
        _editable.put(WEBSITE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(MAX_HOURS.toLowerCase(), "canEditPersonalInformation");
        _editable.put(MIN_HOURS.toLowerCase(), "canEditPersonalInformation");
        _editable.put(EXPERIENCE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(WORK_LOCATION.toLowerCase(), "canEditPersonalInformation");
        _editable.put(STATUS1.toLowerCase(), "canEditPersonalInformation");
        _editable.put(STATUS2.toLowerCase(), "canEditPersonalInformation");
        _editable.put(COUNTRY_CODE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(COMPANY_CODE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(DIVISION_CODE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(DEPARTMENT_CODE.toLowerCase(), "canEditPersonalInformation");
        _editable.put(EMPLOYEE_CODE.toLowerCase(), "canEditPersonalInformation");

        // Each rate attribute gets the same field in both maps, so viewing and editing rates are
        // granted independently.
        _accessible.put(REGULAR_COST.toLowerCase(), "canViewPersonalRates");
        _accessible.put(REGULAR_SELLING.toLowerCase(), "canViewPersonalRates");
        _accessible.put(SPECIAL_COST.toLowerCase(), "canViewPersonalRates");
        _accessible.put(SPECIAL_SELLING.toLowerCase(), "canViewPersonalRates");
        _accessible.put(CURRENCY.toLowerCase(), "canViewPersonalRates");

        _editable.put(REGULAR_COST.toLowerCase(), "canEditPersonalRates");
        _editable.put(REGULAR_SELLING.toLowerCase(), "canEditPersonalRates");
        _editable.put(SPECIAL_COST.toLowerCase(), "canEditPersonalRates");
        _editable.put(SPECIAL_SELLING.toLowerCase(), "canEditPersonalRates");
        _editable.put(CURRENCY.toLowerCase(), "canEditPersonalRates");

        // Calendar and external ID are restricted only for editing.
        _editable.put(CALENDAR.toLowerCase(), "canEditPersonalCalendar");

        _editable.put(EXTERNAL_ID.toLowerCase(), "canEditExternalIdentifier");
    }

    /**
     * Returns true if the attribute is accessible otherwise, false.
     *
     * @param name the name of the attribute
     * @return true if the attribute is accessible otherwise, false
     * @throws MetadataException
     */
    public static boolean isAccessible(String name, ResourceSecurityRights securityRights) throws MetadataException {
        // A null name or null rights object denies access. This check comes before the map lookup,
        // so it also applies to names that would otherwise be unrestricted.
        if (name == null || securityRights == null) {
            return false;
        }
        //  if cannot be found in the hashmap, that means, it doesn't have a security attribute, so it is accessible for all
        String securityFieldName = (String) _accessible.get(name.toLowerCase());
        // An unmapped name is viewable by everyone. For example, "colPassword" has no _accessible
        // entry and so returns true here.
        if (securityFieldName == null) {
            return true;
        }

        // A mapped name takes its answer from the current value of the mapped rights field.
        return getSecurityRightValue(securityFieldName, securityRights);
    }

    /**
     * Returns true if the attribute is editable otherwise, false.
     *
     * @param name the name of the attribute
     * @return true if the attribute is editable otherwise, false
     * @throws MetadataException
     */
    public static boolean isEditable(String name, ResourceSecurityRights securityRights) throws MetadataException {
        // As in isAccessible, missing input denies access even for names that have no edit
        // restriction.
        if (name == null || securityRights == null) {
            return false;
        }
        //  if cannot be found in the hashmap, that means, it doesn't have a security attribute, so it is editable for all
        String securityFieldName = (String) _editable.get(name.toLowerCase());
        // An unmapped name is editable by everyone. For example, "timesheet" exists only in
        // _accessible and therefore returns true here.
        if (securityFieldName == null) {
            return true;
        }

        // A mapped name takes its answer from the current value of the mapped rights field.
        return getSecurityRightValue(securityFieldName, securityRights);
    }


    /**
     * Reads a Boolean right by field name through the metadata model instead of calling a getter
     * directly. Each missing step (container, field or value) returns false, so a misnamed right
     * denies access rather than allowing it.
     */
    private static boolean getSecurityRightValue(String name, ResourceSecurityRights securityRights) throws MetadataException {
        // The container is looked up again on every call; nothing is cached in this class.
        Container container = MetadataUtil.getMetadataStore().getContainerByJavaClass(ResourceSecurityRights.class);
        if (container == null) {
            return false;
        }
        // The field name comes unchanged from the map values, so it must match the container's
        // field name exactly; it is not lowercased.
        Field securityField = container.getField(name);

        if (securityField == null) {
            return false;
        }

        // The field value is expected to be a Boolean. An unset right reads as null and is treated
        // as denied.
        Boolean securityRightValue = (Boolean) securityField.getValue(securityRights);
        if (securityRightValue == null) {
            return false;
        }

        return securityRightValue.booleanValue();
    }

}
