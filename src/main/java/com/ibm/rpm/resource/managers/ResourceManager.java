/*
 * Maps rows of the RESOURCES table to Resource containers for the generic manager it extends, and
 * saves them back through stored procedures. Static blocks build the column list, the
 * property-to-column map and the comma-joined select list. decodeRow turns a result row into
 * container fields, while decodeRelatedFields keeps foreign-key, preference and passport columns
 * in a FieldValueMap keyed by row index and column number. loadRelatedObjects reads those saved
 * values and, flag by flag from the ResourceScope, asks other managers from RPMManagerFactory for
 * the related objects. updateObject calls one procedure per group of modified fields and then
 * saves scoped children; createObject fills defaults and calls SP_I_POOL; delete, check-in and
 * check-out each call one procedure.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.constants.ErrorCodes;
import java.util.HashMap;
import java.util.HashSet;
import java.sql.Types;
import com.ibm.rpm.asset.managers.AssetResourcesManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.security.managers.SecurityGroupManager;
import com.ibm.rpm.timesheet.managers.AdministrativeTaskAssignmentManager;
import com.ibm.rpm.timesheet.managers.PersonalTaskAssignmentManager;
import com.ibm.rpm.timesheet.managers.TimesheetTaskManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.managers.ContactGroupAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.RPMCalendarManager;
import com.ibm.rpm.communications.managers.CommunicationManager;
import com.ibm.rpm.communications.managers.WorkflowResponseManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.timesheet.managers.StepManager;
import com.ibm.rpm.timesheet.managers.SummaryTimesheetManager;
import com.ibm.rpm.timesheet.managers.TimesheetApprovalStatusManager;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.xpathparser.XPathContainer;
import java.text.ParseException;
import java.util.ArrayList;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.GeographicalAssignmentManager;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.managers.SecurityRoleManager;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import java.util.Iterator;
import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.applicationadministration.managers.OrganizationalAssignmentManager;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.LocationPreferences;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Visa;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import java.util.Calendar;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.util.DatafieldUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import java.util.List;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.workflow.managers.WorkflowRoleMappingManager;

/**
 * Inherits the plumbing used here from AbstractRPMObjectManager, including loadByPrimaryKey,
 * updateChild, updateChildren, executeProcedure, getUser and getManagerInstance. This subclass
 * supplies the RESOURCES metadata, row decoding, SQL join fragments and stored-procedure argument
 * lists, and the join methods return fragments that tie other managers' tables to resources whose
 * REC_STATUS is not 'D'.
 */
public class ResourceManager extends AbstractRPMObjectManager
{
    /**
     * Keys are the upper-case property names that the PROPERTY_ constants hold. Values are
     * table-qualified columns, except ACTIVE and OVERRIDEORIGINALDOCUMENTONCHECKOUT, which map to
     * expressions built by SqlUtil.getBooleanValue. It is filled once in the second static block
     * and handed out by getPropertiesMap, so a property name missing here cannot be resolved to a
     * column through this manager.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Holds the container class names this manager is registered for. The first static block adds
     * only Resource and then registers each name in the set with RPMManagerFactory.
     */
    private static final HashSet CONTAINERS = new HashSet();

    private static final String DEFAULT_PASSWORD = "PLACEHOLDER_DEFAULT_PASSWORD";


    // database ids of fields, types, names and field names
    public static final int ID_RESOURCE_ID = 1;
    /**
     * The TYPE_ constants are JDBC type codes from java.sql.Types. The earlier ones are literals:
     * 1 is Types.CHAR, 3 Types.DECIMAL, 4 Types.INTEGER, 5 Types.SMALLINT, 12 Types.VARCHAR, 91
     * Types.DATE, 93 Types.TIMESTAMP and -3 Types.VARBINARY. The later ones use the named
     * constants, so changing a literal here changes the declared SQL type of that column.
     */
    public static final int TYPE_RESOURCE_ID = 1;
    /**
     * Each NAME_ value is the same table-qualified string that appears in FIELD_NAMES and, when
     * the field has a property, as a value in FIELDPROPERTYMAP. The copies are written out
     * separately rather than derived from these constants, so a renamed column has to be changed
     * in each place.
     */
    public static final String NAME_RESOURCE_ID = "RESOURCES.RESOURCE_ID";
    /**
     * PROPERTY_ values are the keys of FIELDPROPERTYMAP. "ID" maps to the same primary-key column
     * that getPrimaryKey returns, which is also FIELD_NAMES[0] and hence result column 1.
     */
    public static final String PROPERTY_RESOURCE_ID = "ID";

    public static final int ID_FULL_NAME = 2;
    public static final int TYPE_FULL_NAME = 12;
    public static final String NAME_FULL_NAME = "RESOURCES.FULL_NAME";
    public static final String PROPERTY_FULL_NAME = "FULLNAME";

    public static final int ID_FIRST_NAME = 3;
    public static final int TYPE_FIRST_NAME = 12;
    public static final String NAME_FIRST_NAME = "RESOURCES.FIRST_NAME";
    public static final String PROPERTY_FIRST_NAME = "GIVENNAME";

    public static final int ID_MIDDLE_NAME = 4;
    public static final int TYPE_MIDDLE_NAME = 12;
    public static final String NAME_MIDDLE_NAME = "RESOURCES.MIDDLE_NAME";
    public static final String PROPERTY_MIDDLE_NAME = "MIDDLENAME";

    public static final int ID_LAST_NAME = 5;
    public static final int TYPE_LAST_NAME = 12;
    public static final String NAME_LAST_NAME = "RESOURCES.LAST_NAME";
    public static final String PROPERTY_LAST_NAME = "FAMILYNAME";

    public static final int ID_E_MAIL_ADDRESS = 6;
    public static final int TYPE_E_MAIL_ADDRESS = 12;
    public static final String NAME_E_MAIL_ADDRESS = "RESOURCES.E_MAIL_ADDRESS";
    public static final String PROPERTY_E_MAIL_ADDRESS = "EMAILADDRESS";

    public static final int ID_LOGON_NAME = 7;
    public static final int TYPE_LOGON_NAME = 12;
    public static final String NAME_LOGON_NAME = "RESOURCES.LOGON_NAME";
    public static final String PROPERTY_LOGON_NAME = "USERNAME";

    public static final int ID_LOGON_PASSWORD = 8;
    /**
     * Declared as Types.VARBINARY, yet decodeRow reads column 8 with getString and
     * SP_U_RES_PASSWORD passes the container's string value as it stands.
     */
    public static final int TYPE_LOGON_PASSWORD = -3;
    public static final String NAME_LOGON_PASSWORD = "RESOURCES.LOGON_PASSWORD";
    public static final String PROPERTY_LOGON_PASSWORD = "PASSWORD";

    public static final int ID_KEY_HISTORY = 9;
    public static final int TYPE_KEY_HISTORY = -3;
    /**
     * KEY_HISTORY has no PROPERTY_ constant and no FIELDPROPERTYMAP entry. It is still part of
     * FIELD_NAMES, so it is selected with the other columns, but neither decode method reads
     * column 9.
     */
    public static final String NAME_KEY_HISTORY = "RESOURCES.KEY_HISTORY";

    public static final int ID_LOGON_REMINDER = 10;
    public static final int TYPE_LOGON_REMINDER = 12;
    public static final String NAME_LOGON_REMINDER = "RESOURCES.LOGON_REMINDER";
    public static final String PROPERTY_LOGON_REMINDER = "LOGONREMINDER";

    public static final int ID_CLEARANCE_LEVEL_1 = 11;
    /**
     * CLEARANCE_LEVEL_1 to _4 are INTEGER columns 11 to 14. Together with columns 104, 118 and 119
     * they are the seven values that setClearanceLevel and deltaClearanceLevel hand to
     * SecurityUtil, in that order.
     */
    public static final int TYPE_CLEARANCE_LEVEL_1 = 4;
    public static final String NAME_CLEARANCE_LEVEL_1 = "RESOURCES.CLEARANCE_LEVEL_1";

    public static final int ID_CLEARANCE_LEVEL_2 = 12;
    public static final int TYPE_CLEARANCE_LEVEL_2 = 4;
    public static final String NAME_CLEARANCE_LEVEL_2 = "RESOURCES.CLEARANCE_LEVEL_2";

    public static final int ID_CLEARANCE_LEVEL_3 = 13;
    public static final int TYPE_CLEARANCE_LEVEL_3 = 4;
    public static final String NAME_CLEARANCE_LEVEL_3 = "RESOURCES.CLEARANCE_LEVEL_3";

    public static final int ID_CLEARANCE_LEVEL_4 = 14;
    public static final int TYPE_CLEARANCE_LEVEL_4 = 4;
    public static final String NAME_CLEARANCE_LEVEL_4 = "RESOURCES.CLEARANCE_LEVEL_4";

    public static final int ID_MULTIPLE_LOGINS = 15;
    public static final int TYPE_MULTIPLE_LOGINS = 1;
    public static final String NAME_MULTIPLE_LOGINS = "RESOURCES.MULTIPLE_LOGINS";

    public static final int ID_PASSWORD_EXPIRES = 16;
    /**
     * DATE and TIMESTAMP columns become Calendar values when read, either through
     * Manager.getCalendar in decodeRow or through DateUtil.convertToCalendar in
     * decodeRelatedFields.
     */
    public static final int TYPE_PASSWORD_EXPIRES = 91;
    public static final String NAME_PASSWORD_EXPIRES = "RESOURCES.PASSWORD_EXPIRES";

    public static final int ID_WEBSITE = 17;
    public static final int TYPE_WEBSITE = 12;
    public static final String NAME_WEBSITE = "RESOURCES.WEBSITE";
    public static final String PROPERTY_WEBSITE = "MYWEBSITE";

    public static final int ID_PRIMARY_ROLE = 18;
    public static final int TYPE_PRIMARY_ROLE = 1;
    public static final String NAME_PRIMARY_ROLE = "RESOURCES.PRIMARY_ROLE";

    public static final int ID_TITLE = 19;
    public static final int TYPE_TITLE = 12;
    public static final String NAME_TITLE = "RESOURCES.TITLE";
    public static final String PROPERTY_TITLE = "TITLE";

    public static final int ID_ADDRESS1 = 20;
    public static final int TYPE_ADDRESS1 = 12;
    public static final String NAME_ADDRESS1 = "RESOURCES.ADDRESS1";
    public static final String PROPERTY_ADDRESS1 = "ADDRESS1";

    public static final int ID_ADDRESS2 = 21;
    public static final int TYPE_ADDRESS2 = 12;
    public static final String NAME_ADDRESS2 = "RESOURCES.ADDRESS2";
    public static final String PROPERTY_ADDRESS2 = "ADDRESS2";

    public static final int ID_ZIP_AREA_CODE = 22;
    public static final int TYPE_ZIP_AREA_CODE = 12;
    public static final String NAME_ZIP_AREA_CODE = "RESOURCES.ZIP_AREA_CODE";
    public static final String PROPERTY_ZIP_AREA_CODE = "ZIPPOSTALCODE";

    public static final int ID_CITIZENSHIP = 23;
    public static final int TYPE_CITIZENSHIP = 4;
    public static final String NAME_CITIZENSHIP = "RESOURCES.CITIZENSHIP";

    public static final int ID_CALENDAR_ID = 24;
    public static final int TYPE_CALENDAR_ID = 1;
    public static final String NAME_CALENDAR_ID = "RESOURCES.CALENDAR_ID";
    public static final String PROPERTY_CALENDAR_ID = "CALENDAR";

    public static final int ID_ACTIVE = 25;
    /**
     * ACTIVE is a CHAR column read in decodeRow through Manager.getBoolean at column 25.
     * SP_U_RES_ACTIVE writes "1" for true and "0" for false or null, and FIELDPROPERTYMAP maps the
     * ACTIVE property through SqlUtil.getBooleanValue with that same "1".
     */
    public static final int TYPE_ACTIVE = 1;
    public static final String NAME_ACTIVE = "RESOURCES.ACTIVE";
    public static final String PROPERTY_ACTIVE = "ACTIVE";

    public static final int ID_EFFECTIVE_DATE = 26;
    public static final int TYPE_EFFECTIVE_DATE = 91;
    public static final String NAME_EFFECTIVE_DATE = "RESOURCES.EFFECTIVE_DATE";
    /**
     * EFFECTIVE_DATE and DISCONTINUE_DATE are written together by SP_U_COMPANY_SPEC whenever
     * either one is modified. createObject sets the start date from DateUtil.getCalendarInstance
     * when none is given.
     */
    public static final String PROPERTY_EFFECTIVE_DATE = "EFFECTIVESTARTDATE";

    public static final int ID_DISCONTINUE_DATE = 27;
    public static final int TYPE_DISCONTINUE_DATE = 91;
    public static final String NAME_DISCONTINUE_DATE = "RESOURCES.DISCONTINUE_DATE";
    public static final String PROPERTY_DISCONTINUE_DATE = "DISCONTINUEDATE";

    public static final int ID_STATUS1_ID = 28;
    /**
     * STATUS1_ID (column 28) is the working status and STATUS2_ID (column 29) the employee status.
     * decodeRelatedFields saves both ids, loadWorkingStatus and loadEmployeeStatus resolve them,
     * and saveEmployeeInformation re-reads them by these names when the scope did not load them.
     */
    public static final int TYPE_STATUS1_ID = 4;
    public static final String NAME_STATUS1_ID = "RESOURCES.STATUS1_ID";

    public static final int ID_STATUS2_ID = 29;
    public static final int TYPE_STATUS2_ID = 4;
    public static final String NAME_STATUS2_ID = "RESOURCES.STATUS2_ID";

    public static final int ID_CREATED_DATE = 30;
    public static final int TYPE_CREATED_DATE = 93;
    public static final String NAME_CREATED_DATE = "RESOURCES.CREATED_DATE";

    public static final int ID_CREATED_BY = 31;
    public static final int TYPE_CREATED_BY = 1;
    public static final String NAME_CREATED_BY = "RESOURCES.CREATED_BY";

    public static final int ID_CHARGE_CODE = 32;
    public static final int TYPE_CHARGE_CODE = 1;
    public static final String NAME_CHARGE_CODE = "RESOURCES.CHARGE_CODE";

    public static final int ID_MAXDAYHRS = 33;
    /**
     * MAXDAYHRS and MINDAYHRS back the WEEKLYMAXHOURS and WEEKLYMINHOURS properties. decodeRow
     * reads columns 33 and 34 with getInt, so a SQL NULL becomes Integer 0, and createObject sets
     * a maximum of 40 when none was given.
     */
    public static final int TYPE_MAXDAYHRS = 5;
    public static final String NAME_MAXDAYHRS = "RESOURCES.MAXDAYHRS";
    public static final String PROPERTY_MAXDAYHRS = "WEEKLYMAXHOURS";

    public static final int ID_MINDAYHRS = 34;
    public static final int TYPE_MINDAYHRS = 5;
    public static final String NAME_MINDAYHRS = "RESOURCES.MINDAYHRS";
    public static final String PROPERTY_MINDAYHRS = "WEEKLYMINHOURS";

    public static final int ID_PERCENT_TO_ASSIGN = 35;
    public static final int TYPE_PERCENT_TO_ASSIGN = 3;
    public static final String NAME_PERCENT_TO_ASSIGN = "RESOURCES.PERCENT_TO_ASSIGN";

    public static final int ID_RATE_ID = 36;
    /**
     * RATE_ID (column 36) is not decoded into a plain field. It is saved in the related-field map
     * for loadRates and re-read by getRateID when rates have to be loaded during a save.
     */
    public static final int TYPE_RATE_ID = 1;
    public static final String NAME_RATE_ID = "RESOURCES.RATE_ID";

    public static final int ID_HOME_OFFICE = 37;
    public static final int TYPE_HOME_OFFICE = 12;
    public static final String NAME_HOME_OFFICE = "RESOURCES.HOME_OFFICE";
    public static final String PROPERTY_HOME_OFFICE = "HOMEPHONE";

    public static final int ID_WORK_LOCATION = 38;
    public static final int TYPE_WORK_LOCATION = 4;
    /**
     * WORK_LOCATION (column 38) holds an integer id that DatafieldManager resolves into a
     * WorkLocation. The property string "WOKRLOCATION" is the same key FIELDPROPERTYMAP uses, so
     * the two must stay spelled alike for a lookup to succeed.
     */
    public static final String NAME_WORK_LOCATION = "RESOURCES.WORK_LOCATION";
    public static final String PROPERTY_WORK_LOCATION = "WOKRLOCATION";

    public static final int ID_WORK_PHONE = 39;
    public static final int TYPE_WORK_PHONE = 12;
    public static final String NAME_WORK_PHONE = "RESOURCES.WORK_PHONE";
    public static final String PROPERTY_WORK_PHONE = "WORKPHONE";

    public static final int ID_ALTERNATE_PHONE = 40;
    public static final int TYPE_ALTERNATE_PHONE = 12;
    public static final String NAME_ALTERNATE_PHONE = "RESOURCES.ALTERNATE_PHONE";
    public static final String PROPERTY_ALTERNATE_PHONE = "ALTERNATIVEPHONE";

    public static final int ID_FAX_NUMBER = 41;
    public static final int TYPE_FAX_NUMBER = 12;
    public static final String NAME_FAX_NUMBER = "RESOURCES.FAX_NUMBER";
    public static final String PROPERTY_FAX_NUMBER = "FAX";

    public static final int ID_CELL_NUMBER = 42;
    public static final int TYPE_CELL_NUMBER = 12;
    public static final String NAME_CELL_NUMBER = "RESOURCES.CELL_NUMBER";
    public static final String PROPERTY_CELL_NUMBER = "MOBILE";

    public static final int ID_PAGER_NUMBER = 43;
    public static final int TYPE_PAGER_NUMBER = 12;
    public static final String NAME_PAGER_NUMBER = "RESOURCES.PAGER_NUMBER";
    public static final String PROPERTY_PAGER_NUMBER = "PAGER";

    public static final int ID_ICQ_MESSAGING = 44;
    public static final int TYPE_ICQ_MESSAGING = 12;
    public static final String NAME_ICQ_MESSAGING = "RESOURCES.ICQ_MESSAGING";

    public static final int ID_NOTES_MAIL_ID = 45;
    public static final int TYPE_NOTES_MAIL_ID = 12;
    public static final String NAME_NOTES_MAIL_ID = "RESOURCES.NOTES_MAIL_ID";

    public static final int ID_NOTES_ID = 46;
    public static final int TYPE_NOTES_ID = 12;
    public static final String NAME_NOTES_ID = "RESOURCES.NOTES_ID";

    public static final int ID_ASSIGN_STATUS = 47;
    public static final int TYPE_ASSIGN_STATUS = 12;
    public static final String NAME_ASSIGN_STATUS = "RESOURCES.ASSIGN_STATUS";

    public static final int ID_EXPERIENCE_ID = 48;
    /**
     * EXPERIENCE_ID (column 48) is the id of an Experience datafield. It is kept in the
     * related-field map and resolved by loadExperience, and createObject fills it from a datafield
     * lookup when the container has none.
     */
    public static final int TYPE_EXPERIENCE_ID = 4;
    public static final String NAME_EXPERIENCE_ID = "RESOURCES.EXPERIENCE_ID";
    public static final String PROPERTY_EXPERIENCE_ID = "EXPERIENCE";

    public static final int ID_ALIAS = 49;
    public static final int TYPE_ALIAS = 12;
    public static final String NAME_ALIAS = "RESOURCES.ALIAS";

    public static final int ID_LAST_USED = 50;
    public static final int TYPE_LAST_USED = 91;
    public static final String NAME_LAST_USED = "RESOURCES.LAST_USED";

    public static final int ID_EXEC_LEVEL = 51;
    public static final int TYPE_EXEC_LEVEL = 12;
    public static final String NAME_EXEC_LEVEL = "RESOURCES.EXEC_LEVEL";

    public static final int ID_VERIFIED_1 = 52;
    /**
     * VERIFIED_1 and VERIFIED_2 (columns 52 and 53) hold ids of other resources. loadVerifiedBy
     * and loadReVerifiedBy load those resources by primary key, and getSubTableJoinCondition picks
     * between the two columns from the XPath field name VERIFIEDBY or REVERIFIEDBY.
     */
    public static final int TYPE_VERIFIED_1 = 1;
    public static final String NAME_VERIFIED_1 = "RESOURCES.VERIFIED_1";
    public static final String PROPERTY_VERIFIED_1 = "VERIFIEDBY";

    public static final int ID_VERIFIED_2 = 53;
    public static final int TYPE_VERIFIED_2 = 1;
    public static final String NAME_VERIFIED_2 = "RESOURCES.VERIFIED_2";
    public static final String PROPERTY_VERIFIED_2 = "REVERIFIEDBY";

    public static final int ID_WILLING_RELOC = 54;
    /**
     * Columns 54 to 58 and 59 to 63 form the location preferences. Each group holds a willingness
     * flag, a duration and up to three country ids, one group for relocation and one for travel.
     * loadLocationPreferences rebuilds them and SP_U_RESLOCPREF writes them back in one call.
     */
    public static final int TYPE_WILLING_RELOC = 1;
    public static final String NAME_WILLING_RELOC = "RESOURCES.WILLING_RELOC";

    public static final int ID_RELOC_DURATION = 55;
    public static final int TYPE_RELOC_DURATION = 12;
    public static final String NAME_RELOC_DURATION = "RESOURCES.RELOC_DURATION";

    public static final int ID_WORK_RELOC_1 = 56;
    public static final int TYPE_WORK_RELOC_1 = 1;
    public static final String NAME_WORK_RELOC_1 = "RESOURCES.WORK_RELOC_1";

    public static final int ID_WORK_RELOC_2 = 57;
    public static final int TYPE_WORK_RELOC_2 = 1;
    public static final String NAME_WORK_RELOC_2 = "RESOURCES.WORK_RELOC_2";

    public static final int ID_WORK_RELOC_3 = 58;
    public static final int TYPE_WORK_RELOC_3 = 1;
    public static final String NAME_WORK_RELOC_3 = "RESOURCES.WORK_RELOC_3";

    public static final int ID_WILLING_TRAVEL = 59;
    public static final int TYPE_WILLING_TRAVEL = 1;
    public static final String NAME_WILLING_TRAVEL = "RESOURCES.WILLING_TRAVEL";

    public static final int ID_TRAVEL_DURATION = 60;
    public static final int TYPE_TRAVEL_DURATION = 12;
    public static final String NAME_TRAVEL_DURATION = "RESOURCES.TRAVEL_DURATION";

    public static final int ID_TRAVEL_DEST_1 = 61;
    public static final int TYPE_TRAVEL_DEST_1 = 1;
    public static final String NAME_TRAVEL_DEST_1 = "RESOURCES.TRAVEL_DEST_1";

    public static final int ID_TRAVEL_DEST_2 = 62;
    public static final int TYPE_TRAVEL_DEST_2 = 1;
    public static final String NAME_TRAVEL_DEST_2 = "RESOURCES.TRAVEL_DEST_2";

    public static final int ID_TRAVEL_DEST_3 = 63;
    public static final int TYPE_TRAVEL_DEST_3 = 1;
    public static final String NAME_TRAVEL_DEST_3 = "RESOURCES.TRAVEL_DEST_3";

    public static final int ID_PASPORT_VALID = 64;
    /**
     * Columns 64 and 65 are the passport flag and expiry date. Columns 66 to 71 are three
     * country/expiry pairs, from which loadPassport builds at most three Visa objects.
     */
    public static final int TYPE_PASPORT_VALID = 1;
    public static final String NAME_PASPORT_VALID = "RESOURCES.PASPORT_VALID";

    public static final int ID_PASPORT_EXPIRATION = 65;
    public static final int TYPE_PASPORT_EXPIRATION = 91;
    public static final String NAME_PASPORT_EXPIRATION = "RESOURCES.PASPORT_EXPIRATION";

    public static final int ID_COUNTRY_VISA_1 = 66;
    public static final int TYPE_COUNTRY_VISA_1 = 1;
    public static final String NAME_COUNTRY_VISA_1 = "RESOURCES.COUNTRY_VISA_1";

    public static final int ID_VISA_EXPIRES_1 = 67;
    public static final int TYPE_VISA_EXPIRES_1 = 91;
    public static final String NAME_VISA_EXPIRES_1 = "RESOURCES.VISA_EXPIRES_1";

    public static final int ID_COUNTRY_VISA_2 = 68;
    public static final int TYPE_COUNTRY_VISA_2 = 1;
    public static final String NAME_COUNTRY_VISA_2 = "RESOURCES.COUNTRY_VISA_2";

    public static final int ID_VISA_EXPIRES_2 = 69;
    public static final int TYPE_VISA_EXPIRES_2 = 91;
    public static final String NAME_VISA_EXPIRES_2 = "RESOURCES.VISA_EXPIRES_2";

    public static final int ID_COUNTRY_VISA_3 = 70;
    public static final int TYPE_COUNTRY_VISA_3 = 1;
    public static final String NAME_COUNTRY_VISA_3 = "RESOURCES.COUNTRY_VISA_3";

    public static final int ID_VISA_EXPIRES_3 = 71;
    public static final int TYPE_VISA_EXPIRES_3 = 91;
    public static final String NAME_VISA_EXPIRES_3 = "RESOURCES.VISA_EXPIRES_3";

    public static final int ID_CURRENCY_ID = 72;
    /**
     * CURRENCY_ID (column 72) is saved in the related-field map for loadCurrency and defaulted by
     * createObject. saveResourceRatesAndCurrency re-reads it when the container's currency is
     * missing or outside the scope.
     */
    public static final int TYPE_CURRENCY_ID = 4;
    public static final String NAME_CURRENCY_ID = "RESOURCES.CURRENCY_ID";
    public static final String PROPERTY_CURRENCY_ID = "CURRENCY";

    public static final int ID_REC_STATUS = 73;
    /**
     * REC_STATUS controls visibility and locking: getFilter hides rows whose value is 'D', and
     * isCheckedOut treats "O" as checked out.
     */
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "RESOURCES.REC_STATUS";

    public static final int ID_REC_USER = 74;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "RESOURCES.REC_USER";

    public static final int ID_REC_DATETIME = 75;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "RESOURCES.REC_DATETIME";

    public static final int ID_MAJOR_REVISION = 76;
    public static final int TYPE_MAJOR_REVISION = 5;
    public static final String NAME_MAJOR_REVISION = "RESOURCES.MAJOR_REVISION";

    public static final int ID_MINOR_REVISION = 77;
    public static final int TYPE_MINOR_REVISION = 5;
    public static final String NAME_MINOR_REVISION = "RESOURCES.MINOR_REVISION";

    public static final int ID_REVISION_IMPACT = 78;
    public static final int TYPE_REVISION_IMPACT = 4;
    public static final String NAME_REVISION_IMPACT = "RESOURCES.REVISION_IMPACT";

    public static final int ID_REVISION_TYPE = 79;
    public static final int TYPE_REVISION_TYPE = 4;
    public static final String NAME_REVISION_TYPE = "RESOURCES.REVISION_TYPE";

    public static final int ID_REVISION_HISTORY = 80;
    public static final int TYPE_REVISION_HISTORY = 12;
    public static final String NAME_REVISION_HISTORY = "RESOURCES.REVISION_HISTORY";

    public static final int ID_LAST_LOGIN = 81;
    public static final int TYPE_LAST_LOGIN = 93;

	public static final String NAME_LAST_LOGIN = "RESOURCES.LAST_LOGIN";
	
	public static final int ID_LANGUAGE_ISO_CODE = 82;
	/**
	 * From here on the type codes use java.sql.Types names instead of literals; they are the same
	 * kind of JDBC code as the literals above.
	 */
	public static final int TYPE_LANGUAGE_ISO_CODE = Types.CHAR;
	public static final String NAME_LANGUAGE_ISO_CODE = "RESOURCES.LANGUAGE_ISO_CODE";
	
	public static final int ID_FS_CODE = 83;
	public static final int TYPE_FS_CODE = Types.VARCHAR;
	public static final String NAME_FS_CODE = "RESOURCES.FS_CODE";
	
	public static final int ID_FS_LABOR_CODE = 84;
	public static final int TYPE_FS_LABOR_CODE = Types.VARCHAR;
	public static final String NAME_FS_LABOR_CODE = "RESOURCES.FS_LABOR_CODE";
	
	public static final int ID_EXPERIENCE_TXT = 85;
	public static final int TYPE_EXPERIENCE_TXT = Types.VARCHAR;
	public static final String NAME_EXPERIENCE_TXT = "RESOURCES.EXPERIENCE_TXT";
	/**
	 * EXPERIENCE_TXT, ACHIVEMENTS, PASSIONS, SUMMARY_SKILLS and MISCELLANEOUS (columns 85 to 89)
	 * are the five text fields that SP_U_EXPERIENCE writes together whenever any one of them is
	 * modified.
	 */
	public static final String PROPERTY_EXPERIENCE_TXT = "INTERVIEWEXPERIENCE";
	
	public static final int ID_ACHIVEMENTS = 86;
	public static final int TYPE_ACHIVEMENTS = Types.VARCHAR;
	public static final String NAME_ACHIVEMENTS = "RESOURCES.ACHIVEMENTS";
	public static final String PROPERTY_ACHIVEMENTS = "MYACHIEVEMENTS";
	
	public static final int ID_PASSIONS = 87;
	public static final int TYPE_PASSIONS = Types.VARCHAR;
	public static final String NAME_PASSIONS = "RESOURCES.PASSIONS";
	public static final String PROPERTY_PASSIONS = "MYPERSONALPASSIONS";
	
	public static final int ID_SUMMARY_SKILLS = 88;
	public static final int TYPE_SUMMARY_SKILLS = Types.VARCHAR;
	public static final String NAME_SUMMARY_SKILLS = "RESOURCES.SUMMARY_SKILLS";
	public static final String PROPERTY_SUMMARY_SKILLS = "MYSUMMARYOFSKILLS";
	
	public static final int ID_MISCELLANEOUS = 89;
	public static final int TYPE_MISCELLANEOUS = Types.VARCHAR;
	public static final String NAME_MISCELLANEOUS = "RESOURCES.MISCELLANEOUS";
	public static final String PROPERTY_MISCELLANEOUS = "WHATIDOREALLYWELL";
	
	public static final int ID_MAX_PASSWORD_FAILURE = 90;
	public static final int TYPE_MAX_PASSWORD_FAILURE = Types.SMALLINT;
	public static final String NAME_MAX_PASSWORD_FAILURE = "RESOURCES.MAX_PASSWORD_FAILURE";
	
	public static final int ID_NICK_NAME = 91;
	public static final int TYPE_NICK_NAME = Types.VARCHAR;
	public static final String NAME_NICK_NAME = "RESOURCES.NICK_NAME";
	public static final String PROPERTY_NICK_NAME = "NICKNAME";
	
	public static final int ID_PORTAL_PAGE = 92;
	public static final int TYPE_PORTAL_PAGE = Types.VARCHAR;
	public static final String NAME_PORTAL_PAGE = "RESOURCES.PORTAL_PAGE";
	
	public static final int ID_DASHBOARD = 93;
	public static final int TYPE_DASHBOARD = Types.VARCHAR;
	public static final String NAME_DASHBOARD = "RESOURCES.DASHBOARD";
	public static final String PROPERTY_DASHBOARD = "DASHBOARD";
	
	public static final int ID_OVERWRITEFILE = 94;
	/**
	 * OVERWRITEFILE is a CHAR flag. decodeRow reads only an exact "Y" as true, SP_U_RES_CAPTION
	 * writes "Y" or "N", and createObject defaults it to true when the container leaves it null.
	 */
	public static final int TYPE_OVERWRITEFILE = Types.CHAR;
	public static final String NAME_OVERWRITEFILE = "RESOURCES.OVERWRITEFILE";
	public static final String PROPERTY_OVERWRITEFILE = "OVERRIDEORIGINALDOCUMENTONCHECKOUT";
	
	public static final int ID_RES_BLOB = 95;
	public static final int TYPE_RES_BLOB = Types.BLOB;
	public static final String NAME_RES_BLOB = "RESOURCES.RES_BLOB";
	
	public static final int ID_CONVERTED_SCORE = 96;
	public static final int TYPE_CONVERTED_SCORE = Types.BIGINT;
	public static final String NAME_CONVERTED_SCORE = "RESOURCES.CONVERTED_SCORE";
	
	public static final int ID_CONVERTED_WEIGHT = 97;
	public static final int TYPE_CONVERTED_WEIGHT = Types.BIGINT;
	public static final String NAME_CONVERTED_WEIGHT = "RESOURCES.CONVERTED_WEIGHT";
	
	public static final int ID_EXECUTIVE_SECURITY = 98;
	/**
	 * EXECUTIVE_SECURITY (column 98) holds a security role id as CHAR. decodeRelatedFields trims
	 * it, since CHAR values come back padded with trailing blanks, before
	 * loadExecutiveSecurityRole uses it as a primary key.
	 */
	public static final int TYPE_EXECUTIVE_SECURITY = Types.CHAR;
	public static final String NAME_EXECUTIVE_SECURITY = "RESOURCES.EXECUTIVE_SECURITY";
	
	public static final int ID_MY_PORTAL_URL_1 = 99;
	public static final int TYPE_MY_PORTAL_URL_1 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_1 = "RESOURCES.MY_PORTAL_URL_1";
	/**
	 * MY_PORTAL_URL_1 to _5 (columns 99 to 103) are sent together with DASHBOARD and OVERWRITEFILE
	 * by SP_U_RES_CAPTION whenever any of those seven fields is modified.
	 */
	public static final String PROPERTY_MY_PORTAL_URL_1 = "MYPORTALURL1";
	
	public static final int ID_MY_PORTAL_URL_2 = 100;
	public static final int TYPE_MY_PORTAL_URL_2 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_2 = "RESOURCES.MY_PORTAL_URL_2";
	public static final String PROPERTY_MY_PORTAL_URL_2 = "MYPORTALURL2";
	
	public static final int ID_MY_PORTAL_URL_3 = 101;
	public static final int TYPE_MY_PORTAL_URL_3 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_3 = "RESOURCES.MY_PORTAL_URL_3";
	public static final String PROPERTY_MY_PORTAL_URL_3 = "MYPORTALURL3";
	
	public static final int ID_MY_PORTAL_URL_4 = 102;
	public static final int TYPE_MY_PORTAL_URL_4 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_4 = "RESOURCES.MY_PORTAL_URL_4";
	public static final String PROPERTY_MY_PORTAL_URL_4 = "MYPORTALURL4";
	
	public static final int ID_MY_PORTAL_URL_5 = 103;
	public static final int TYPE_MY_PORTAL_URL_5 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_5 = "RESOURCES.MY_PORTAL_URL_5";
	public static final String PROPERTY_MY_PORTAL_URL_5 = "MYPORTALURL5";
	
	public static final int ID_CLEARANCE_LEVEL_5 = 104;
	public static final int TYPE_CLEARANCE_LEVEL_5 = Types.INTEGER;
	public static final String NAME_CLEARANCE_LEVEL_5 = "RESOURCES.CLEARANCE_LEVEL_5";
	
	public static final int ID_USER_GROUP_ID = 105;
	/**
	 * USER_GROUP_ID (column 105) is the security group id. It is trimmed like column 98, loaded by
	 * loadSecurityGroup and written by SP_U_UG_ID, and the SecurityGroupManager join matches it
	 * against TMT_POOLS.ELEMENT_ID.
	 */
	public static final int TYPE_USER_GROUP_ID = Types.CHAR;
	public static final String NAME_USER_GROUP_ID = "RESOURCES.USER_GROUP_ID";
	
	public static final int ID_COUNTRY_CODE = 106;
	public static final int TYPE_COUNTRY_CODE = Types.VARCHAR;
	public static final String NAME_COUNTRY_CODE = "RESOURCES.COUNTRY_CODE";
	/**
	 * COUNTRY_CODE through DEPARTMENT_CODE, EMPLOYEE_CODE and CUSTOM_01 to _05 are decoded as
	 * plain strings. SP_U_WORK_SPEC sends all of them at once, together with title, addresses and
	 * zip code.
	 */
	public static final String PROPERTY_COUNTRY_CODE = "COUNTRYCODE";

	public static final int ID_COMPANY_CODE = 107;
	public static final int TYPE_COMPANY_CODE = Types.VARCHAR;
	public static final String NAME_COMPANY_CODE = "RESOURCES.COMPANY_CODE";
	public static final String PROPERTY_COMPANY_CODE = "COMPANYCODE";

	public static final int ID_EMPLOYEE_CODE = 108;
	public static final int TYPE_EMPLOYEE_CODE = Types.VARCHAR;
	public static final String NAME_EMPLOYEE_CODE = "RESOURCES.EMPLOYEE_CODE";
	public static final String PROPERTY_EMPLOYEE_CODE = "EMPLOYEECODE";

	public static final int ID_CUSTOM_01 = 109;
	public static final int TYPE_CUSTOM_01 = Types.VARCHAR;
	public static final String NAME_CUSTOM_01 = "RESOURCES.CUSTOM_01";
	public static final String PROPERTY_CUSTOM_01 = "CUSTOM1";

	public static final int ID_CUSTOM_02 = 110;
	public static final int TYPE_CUSTOM_02 = Types.VARCHAR;
	public static final String NAME_CUSTOM_02 = "RESOURCES.CUSTOM_02";
	public static final String PROPERTY_CUSTOM_02 = "CUSTOM2";

	public static final int ID_CUSTOM_03 = 111;
	public static final int TYPE_CUSTOM_03 = Types.VARCHAR;
	public static final String NAME_CUSTOM_03 = "RESOURCES.CUSTOM_03";
	public static final String PROPERTY_CUSTOM_03 = "CUSTOM3";

	public static final int ID_CUSTOM_04 = 112;
	public static final int TYPE_CUSTOM_04 = Types.VARCHAR;
	public static final String NAME_CUSTOM_04 = "RESOURCES.CUSTOM_04";
	public static final String PROPERTY_CUSTOM_04 = "CUSTOM4";

	public static final int ID_CUSTOM_05 = 113;
	public static final int TYPE_CUSTOM_05 = Types.VARCHAR;
	public static final String NAME_CUSTOM_05 = "RESOURCES.CUSTOM_05";
	public static final String PROPERTY_CUSTOM_05 = "CUSTOM5";

	public static final int ID_DIVISION_CODE = 114;
	public static final int TYPE_DIVISION_CODE = Types.VARCHAR;
	public static final String NAME_DIVISION_CODE = "RESOURCES.DIVISION_CODE";
	public static final String PROPERTY_DIVISION_CODE = "DIVISIONCODE";
	
	public static final int ID_DEPARTMENT_CODE = 115;
	public static final int TYPE_DEPARTMENT_CODE = Types.VARCHAR;
	public static final String NAME_DEPARTMENT_CODE = "RESOURCES.DEPARTMENT_CODE";
	public static final String PROPERTY_DEPARTMENT_CODE = "DEPARTMENTCODE";
	
	public static final int ID_EXTERNAL_ID = 116;
	public static final int TYPE_EXTERNAL_ID = Types.VARCHAR;
	public static final String NAME_EXTERNAL_ID = "RESOURCES.EXTERNAL_ID";
	/**
	 * EXTERNAL_ID (column 116) is written through SP_U_RES_NAME together with the name and e-mail
	 * fields, so changing it resends those as well.
	 */
	public static final String PROPERTY_EXTERNAL_ID = "EXTERNALID";
	
	public static final int ID_ASSIGNED_PLUGINS = 117;
	/**
	 * ASSIGNED_PLUGINS is part of FIELD_NAMES and is therefore selected, but neither decodeRow nor
	 * decodeRelatedFields reads column 117.
	 */
	public static final int TYPE_ASSIGNED_PLUGINS = Types.BIGINT;
	public static final String NAME_ASSIGNED_PLUGINS = "RESOURCES.ASSIGNED_PLUGINS";
	
	public static final int ID_CLEARANCE_LEVEL_6 = 118;
	/**
	 * CLEARANCE_LEVEL_6 and _7 are columns 118 and 119, the last two of the seven clearance values
	 * passed to SecurityUtil.
	 */
	public static final int TYPE_CLEARANCE_LEVEL_6 = Types.INTEGER;
	public static final String NAME_CLEARANCE_LEVEL_6 = "RESOURCES.CLEARANCE_LEVEL_6";

	public static final int ID_CLEARANCE_LEVEL_7 = 119;
	public static final int TYPE_CLEARANCE_LEVEL_7 = Types.INTEGER;
	public static final String NAME_CLEARANCE_LEVEL_7 = "RESOURCES.CLEARANCE_LEVEL_7";

	/**
	 * getTableName returns the literal "RESOURCES" rather than this constant, so the two stay
	 * equal only because both are written the same way.
	 */
	public static final String TABLE_NAME = "RESOURCES";

    /**
     * Static initializer for container-manager map.
     */
    static {
        // Runs once when the class is initialised and maps the Resource class name to
        // ResourceManager in RPMManagerFactory. The factory can therefore hand out this manager
        // for Resource only after this class has been loaded.
        CONTAINERS.add(Resource.class.getName());

        // Copies the set into an array before registering. With the single entry above, this makes
        // exactly one addContainerToMap call.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                    ResourceManager.class);
        }
    }

    /**
     * All field names.
     */
    private static final String[] FIELD_NAMES;

    /**
     * All fields as string.
     */
    private static final String ALL_FIELDS;

    /**
     * Initializes field maps and all fields string.
     *
     */
    static {

        // Each put maps a property name to a column. The keys are written as literals rather than
        // through the PROPERTY_ constants, so a renamed property has to be changed here as well.
        FIELDPROPERTYMAP.put("ID", "RESOURCES.RESOURCE_ID");
        FIELDPROPERTYMAP.put("FULLNAME", "RESOURCES.FULL_NAME");
        FIELDPROPERTYMAP.put("GIVENNAME", "RESOURCES.FIRST_NAME");
        FIELDPROPERTYMAP.put("MIDDLENAME", "RESOURCES.MIDDLE_NAME");
        FIELDPROPERTYMAP.put("FAMILYNAME", "RESOURCES.LAST_NAME");
        FIELDPROPERTYMAP.put("EMAILADDRESS", "RESOURCES.E_MAIL_ADDRESS");
        FIELDPROPERTYMAP.put("USERNAME", "RESOURCES.LOGON_NAME");
        FIELDPROPERTYMAP.put("PASSWORD", "RESOURCES.LOGON_PASSWORD");
        FIELDPROPERTYMAP.put("LOGONREMINDER", "RESOURCES.LOGON_REMINDER");
        FIELDPROPERTYMAP.put("MYWEBSITE", "RESOURCES.WEBSITE");
        FIELDPROPERTYMAP.put("TITLE", "RESOURCES.TITLE");
        FIELDPROPERTYMAP.put("ADDRESS1", "RESOURCES.ADDRESS1");
        FIELDPROPERTYMAP.put("ADDRESS2", "RESOURCES.ADDRESS2");
        FIELDPROPERTYMAP.put("ZIPPOSTALCODE", "RESOURCES.ZIP_AREA_CODE");
        FIELDPROPERTYMAP.put("CALENDAR", "RESOURCES.CALENDAR_ID");
        // ACTIVE maps to the expression SqlUtil.getBooleanValue builds from the column and "1",
        // the value SP_U_RES_ACTIVE stores for true, rather than to the bare column.
        FIELDPROPERTYMAP.put("ACTIVE", SqlUtil.getBooleanValue(
            "RESOURCES.ACTIVE", "1"));
        FIELDPROPERTYMAP.put("EFFECTIVESTARTDATE", "RESOURCES.EFFECTIVE_DATE");
        FIELDPROPERTYMAP.put("DISCONTINUEDATE", "RESOURCES.DISCONTINUE_DATE");
        FIELDPROPERTYMAP.put("WEEKLYMAXHOURS", "RESOURCES.MAXDAYHRS");
        FIELDPROPERTYMAP.put("WEEKLYMINHOURS", "RESOURCES.MINDAYHRS");
        FIELDPROPERTYMAP.put("HOMEPHONE", "RESOURCES.HOME_OFFICE");
        // The key keeps the spelling of PROPERTY_WORK_LOCATION, so lookups through that constant
        // find this entry.
        FIELDPROPERTYMAP.put("WOKRLOCATION", "RESOURCES.WORK_LOCATION");
        FIELDPROPERTYMAP.put("WORKPHONE", "RESOURCES.WORK_PHONE");
        FIELDPROPERTYMAP.put("ALTERNATIVEPHONE", "RESOURCES.ALTERNATE_PHONE");
        FIELDPROPERTYMAP.put("FAX", "RESOURCES.FAX_NUMBER");
        FIELDPROPERTYMAP.put("MOBILE", "RESOURCES.CELL_NUMBER");
        FIELDPROPERTYMAP.put("PAGER", "RESOURCES.PAGER_NUMBER");
        FIELDPROPERTYMAP.put("EXPERIENCE", "RESOURCES.EXPERIENCE_ID");
        FIELDPROPERTYMAP.put("VERIFIEDBY", "RESOURCES.VERIFIED_1");
        FIELDPROPERTYMAP.put("REVERIFIEDBY", "RESOURCES.VERIFIED_2");
        FIELDPROPERTYMAP.put("CURRENCY", "RESOURCES.CURRENCY_ID");
        FIELDPROPERTYMAP.put("INTERVIEWEXPERIENCE", "RESOURCES.EXPERIENCE_TXT");
        FIELDPROPERTYMAP.put("MYACHIEVEMENTS", "RESOURCES.ACHIVEMENTS");
        FIELDPROPERTYMAP.put("MYPERSONALPASSIONS", "RESOURCES.PASSIONS");
        FIELDPROPERTYMAP.put("MYSUMMARYOFSKILLS", "RESOURCES.SUMMARY_SKILLS");
        FIELDPROPERTYMAP.put("WHATIDOREALLYWELL", "RESOURCES.MISCELLANEOUS");
        FIELDPROPERTYMAP.put("NICKNAME", "RESOURCES.NICK_NAME");
        FIELDPROPERTYMAP.put("DASHBOARD", "RESOURCES.DASHBOARD");
        // Uses the same pattern as ACTIVE but with "Y", the value decodeRow tests for and
        // SP_U_RES_CAPTION writes for true.
        FIELDPROPERTYMAP.put("OVERRIDEORIGINALDOCUMENTONCHECKOUT", SqlUtil.getBooleanValue(
                "RESOURCES.OVERWRITEFILE",
                "Y"));
        FIELDPROPERTYMAP.put("MYPORTALURL1", "RESOURCES.MY_PORTAL_URL_1");
        FIELDPROPERTYMAP.put("MYPORTALURL2", "RESOURCES.MY_PORTAL_URL_2");
        FIELDPROPERTYMAP.put("MYPORTALURL3", "RESOURCES.MY_PORTAL_URL_3");
        FIELDPROPERTYMAP.put("MYPORTALURL4", "RESOURCES.MY_PORTAL_URL_4");
        FIELDPROPERTYMAP.put("MYPORTALURL5", "RESOURCES.MY_PORTAL_URL_5");
        FIELDPROPERTYMAP.put("COUNTRYCODE", "RESOURCES.COUNTRY_CODE");
        FIELDPROPERTYMAP.put("COMPANYCODE", "RESOURCES.COMPANY_CODE");
        FIELDPROPERTYMAP.put("EMPLOYEECODE", "RESOURCES.EMPLOYEE_CODE");
        FIELDPROPERTYMAP.put("CUSTOM1", "RESOURCES.CUSTOM_01");
        FIELDPROPERTYMAP.put("CUSTOM2", "RESOURCES.CUSTOM_02");
        FIELDPROPERTYMAP.put("CUSTOM3", "RESOURCES.CUSTOM_03");
        FIELDPROPERTYMAP.put("CUSTOM4", "RESOURCES.CUSTOM_04");
        FIELDPROPERTYMAP.put("CUSTOM5", "RESOURCES.CUSTOM_05");
        FIELDPROPERTYMAP.put("DIVISIONCODE", "RESOURCES.DIVISION_CODE");
        FIELDPROPERTYMAP.put("DEPARTMENTCODE", "RESOURCES.DEPARTMENT_CODE");
        // The map ends here. Fields such as KEY_HISTORY, the clearance levels and the location and
        // passport columns have no property entry and are reached only through their FIELD_NAMES
        // positions.
        FIELDPROPERTYMAP.put("EXTERNALID", "RESOURCES.EXTERNAL_ID");


        // fields for display
        FIELD_NAMES = new String[]{"RESOURCES.RESOURCE_ID",
                "RESOURCES.FULL_NAME",
                "RESOURCES.FIRST_NAME",
                "RESOURCES.MIDDLE_NAME",
                "RESOURCES.LAST_NAME",
                "RESOURCES.E_MAIL_ADDRESS",
                "RESOURCES.LOGON_NAME",
                "RESOURCES.LOGON_PASSWORD",
                "RESOURCES.KEY_HISTORY",
                "RESOURCES.LOGON_REMINDER",
                "RESOURCES.CLEARANCE_LEVEL_1",
                "RESOURCES.CLEARANCE_LEVEL_2",
                "RESOURCES.CLEARANCE_LEVEL_3",
                "RESOURCES.CLEARANCE_LEVEL_4",
                "RESOURCES.MULTIPLE_LOGINS",
                "RESOURCES.PASSWORD_EXPIRES",
                "RESOURCES.WEBSITE",
                "RESOURCES.PRIMARY_ROLE",
                "RESOURCES.TITLE",
                "RESOURCES.ADDRESS1",
                "RESOURCES.ADDRESS2",
                "RESOURCES.ZIP_AREA_CODE",
                "RESOURCES.CITIZENSHIP",
                "RESOURCES.CALENDAR_ID",
                "RESOURCES.ACTIVE",
                "RESOURCES.EFFECTIVE_DATE",
                "RESOURCES.DISCONTINUE_DATE",
                "RESOURCES.STATUS1_ID",
                "RESOURCES.STATUS2_ID",
                "RESOURCES.CREATED_DATE",
                "RESOURCES.CREATED_BY",
                "RESOURCES.CHARGE_CODE",
                "RESOURCES.MAXDAYHRS",
                "RESOURCES.MINDAYHRS",
                "RESOURCES.PERCENT_TO_ASSIGN",
                "RESOURCES.RATE_ID",
                "RESOURCES.HOME_OFFICE",
                "RESOURCES.WORK_LOCATION",
                "RESOURCES.WORK_PHONE",
                "RESOURCES.ALTERNATE_PHONE",
                "RESOURCES.FAX_NUMBER",
                "RESOURCES.CELL_NUMBER",
                "RESOURCES.PAGER_NUMBER",
                "RESOURCES.ICQ_MESSAGING",
                "RESOURCES.NOTES_MAIL_ID",
                "RESOURCES.NOTES_ID",
                "RESOURCES.ASSIGN_STATUS",
                "RESOURCES.EXPERIENCE_ID",
                "RESOURCES.ALIAS",
                "RESOURCES.LAST_USED",
                "RESOURCES.EXEC_LEVEL",
                "RESOURCES.VERIFIED_1",
                "RESOURCES.VERIFIED_2",
                "RESOURCES.WILLING_RELOC",
                "RESOURCES.RELOC_DURATION",
                "RESOURCES.WORK_RELOC_1",
                "RESOURCES.WORK_RELOC_2",
                "RESOURCES.WORK_RELOC_3",
                "RESOURCES.WILLING_TRAVEL",
                "RESOURCES.TRAVEL_DURATION",
                "RESOURCES.TRAVEL_DEST_1",
                "RESOURCES.TRAVEL_DEST_2",
                "RESOURCES.TRAVEL_DEST_3",
                "RESOURCES.PASPORT_VALID",
                "RESOURCES.PASPORT_EXPIRATION",
                "RESOURCES.COUNTRY_VISA_1",
                "RESOURCES.VISA_EXPIRES_1",
                "RESOURCES.COUNTRY_VISA_2",
                "RESOURCES.VISA_EXPIRES_2",
                "RESOURCES.COUNTRY_VISA_3",
                "RESOURCES.VISA_EXPIRES_3",
                "RESOURCES.CURRENCY_ID",
                "RESOURCES.REC_STATUS",
                "RESOURCES.REC_USER",
                "RESOURCES.REC_DATETIME",
                "RESOURCES.MAJOR_REVISION",
                "RESOURCES.MINOR_REVISION",
                "RESOURCES.REVISION_IMPACT",
                "RESOURCES.REVISION_TYPE",
                "RESOURCES.REVISION_HISTORY",
                "RESOURCES.LAST_LOGIN",
                "RESOURCES.LANGUAGE_ISO_CODE",
                "RESOURCES.FS_CODE",
                "RESOURCES.FS_LABOR_CODE",
                "RESOURCES.EXPERIENCE_TXT",
                "RESOURCES.ACHIVEMENTS",
                "RESOURCES.PASSIONS",
                "RESOURCES.SUMMARY_SKILLS",
                "RESOURCES.MISCELLANEOUS",
                "RESOURCES.MAX_PASSWORD_FAILURE",
                "RESOURCES.NICK_NAME",
                "RESOURCES.PORTAL_PAGE",
                "RESOURCES.DASHBOARD",
                "RESOURCES.OVERWRITEFILE",
                "RESOURCES.CLEARANCE_LEVEL_5",
                "RESOURCES.CONVERTED_SCORE",
                "RESOURCES.CONVERTED_WEIGHT",
                "RESOURCES.EXECUTIVE_SECURITY",
                "RESOURCES.MY_PORTAL_URL_1",
                "RESOURCES.MY_PORTAL_URL_2",
                "RESOURCES.MY_PORTAL_URL_3",
                "RESOURCES.MY_PORTAL_URL_4",
                "RESOURCES.MY_PORTAL_URL_5",
                "RESOURCES.CLEARANCE_LEVEL_5",
                "RESOURCES.USER_GROUP_ID",
                "RESOURCES.COUNTRY_CODE",
                "RESOURCES.COMPANY_CODE",
                "RESOURCES.EMPLOYEE_CODE",
                "RESOURCES.CUSTOM_01",
                "RESOURCES.CUSTOM_02",
                "RESOURCES.CUSTOM_03",
                "RESOURCES.CUSTOM_04",
                "RESOURCES.CUSTOM_05",
                "RESOURCES.DIVISION_CODE",
                "RESOURCES.DEPARTMENT_CODE",
                "RESOURCES.EXTERNAL_ID",
                "RESOURCES.ASSIGNED_PLUGINS",
                "RESOURCES.CLEARANCE_LEVEL_6",
                "RESOURCES.CLEARANCE_LEVEL_7"};

        // FIELD_NAMES order carries meaning: decodeRow and decodeRelatedFields read result column
        // = array position plus one. For example, column 98 is RESOURCES.EXECUTIVE_SECURITY,
        // matching ID_EXECUTIVE_SECURITY, so inserting a name shifts every later column those
        // methods read. The buffer starts from element 0 so no leading comma appears.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            // The comma is added before each later name, so the first two entries give
            // "RESOURCES.RESOURCE_ID,RESOURCES.FULL_NAME".
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // Built once at class initialisation; getAllFields returns this same string for every
        // query.
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * @see RPMObjectManager#getTableName()
     */
    public String getTableName() {
        // Same string as TABLE_NAME. The join fragments below call this method for their FROM
        // clauses, so the table name is fixed here.
        return "RESOURCES";
    }

    /**
     * @see AbstractRPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        // Returns the shared static array itself, not a copy, so its order is exactly the one the
        // decode methods rely on.
        return FIELD_NAMES;
    }

    /**
     * @see AbstractRPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * @see RPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        // Matches FIELD_NAMES[0], so the key is result column 1, which decodeRow reads with
        // rs.getString(1) before either branch.
        return "RESOURCES.RESOURCE_ID";
    }

    /**
     * @see RPMObjectManager#getFilter()
     */
    public String getFilter() {
        // Builds RESOURCES.REC_STATUS != 'D'. The top-level join, most subselects and the pool
        // sub-table condition append it so that resources marked 'D' are left out.
        StringBuffer filter = new StringBuffer();
        filter.append("RESOURCES.REC_STATUS");
        filter.append(" != ");
        filter.append("'D'");
        return filter.toString();
    }

    /**
     * @see AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet)
            throws RPMException, SQLException {
        // The result set is ignored and 13 is returned for every row. 13 is the only type id
        // createContainer accepts, and it is also the TMT_POOLS.TYPE_ID value the pool conditions
        // filter on.
        return new Integer(13);
    }

    /**
     * @see AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        // Returns the shared FIELDPROPERTYMAP filled in the static block, not a copy.
        return FIELDPROPERTYMAP;
    }

    /**
     * @see RPMObjectManager#getTreeTableName(String)
     */
    public String getTreeTableName(String contextName) {
        // The context name is ignored. Resources sit in the TMT_POOLS tree, the same table the
        // parent and pool conditions join against.
        return "TMT_POOLS";
    }

    /**
     * @see RPMObjectManager#getJoinCondition(RPMObjectManager, String, int,
     *      String, String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
                                             String condition, int level, String containerName, String contextName)
            throws RPMException {
        // Returns the SQL fragment another manager uses to restrict its rows to those tied to
        // non-deleted resources; the branch is chosen by the manager's runtime class. The
        // condition argument is the caller's filter on RESOURCES and is used only in the branches
        // that build the string by hand.
        JoinCondition joinCondition = null;
        if (manager == null) {
            // A null manager means resources are queried directly. The condition is then the
            // REC_STATUS filter, followed by " AND " and the caller's condition when one is given,
            // and the table name is set to RESOURCES.
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            where.append(getFilter());
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof AssetResourcesManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("ASSET_RESOURCES.RESOURCE_ID").append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            // The caller's condition goes first and is joined to the status test with AND. A null
            // condition leaves just the status test after WHERE.
            if (condition != null) {
                where.append(condition);
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof CustomFieldAssignmentManager) {
            // Only the "Resource" context, compared case-insensitively, gets a condition. It is
            // placed on the FOREIGN_ID column of the table CustomFieldAssignmentUtil names for
            // that context. For any other context joinCondition stays null and null is returned
            // without an error.
            if ("Resource".equalsIgnoreCase(contextName)) {
                joinCondition = new JoinCondition();
                StringBuffer where = new StringBuffer();
                where.append(CustomFieldAssignmentUtil
                        .getTableName("Resource")).append(".");
                where.append("FOREIGN_ID").append(" IN (");
                where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
                where.append(" FROM ").append(getTableName());
                where.append(" WHERE ");
                if (condition != null) {
                    where.append(condition);
                    where.append(" AND ");
                }
                where.append(getFilter());
                joinCondition.setCondition(where.toString());
            }
        } else if (manager instanceof ResourceIndustryExperienceManager) {
            // Industry experiences link through RESOURCE_INDUSTRY_EXPERIENCE.RESOURCE_ID, built
            // the same way as the asset branch.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("RESOURCE_INDUSTRY_EXPERIENCE.RESOURCE_ID").append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            if (condition != null) {
                where.append(condition);
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof ResourceLanguageProficiencyManager) {
            // Language proficiencies are kept in the RESOURCE_READINESS table, so that table's
            // RESOURCE_ID is the column matched against resource ids here.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("RESOURCE_READINESS.RESOURCE_ID").append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            if (condition != null) {
                where.append(condition);
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof PersonalTaskAssignmentManager) {
            // createSubSelect receives the other table's column, the RESOURCES column it is
            // matched against, the table and the REC_STATUS filter. Personal and administrative
            // task assignments both link through TASK_ASSIGNMENTS.RESOURCE_ID. The condition
            // argument is not used in the createSubSelect branches.
            joinCondition = JoinCondition.createSubSelect(
                "TASK_ASSIGNMENTS.RESOURCE_ID",
                "RESOURCES.RESOURCE_ID",
                "RESOURCES", getFilter());
        } else if (manager instanceof AdministrativeTaskAssignmentManager) {
            joinCondition = JoinCondition.createSubSelect("TASK_ASSIGNMENTS.RESOURCE_ID",
                "RESOURCES.RESOURCE_ID",
                "RESOURCES", getFilter());
        } else if (manager instanceof TimesheetTaskManager) {
            // Timesheet tasks are tied to resources through TMT_WBS.CREATED_BY, the column holding
            // the resource that created the row.
            joinCondition = JoinCondition.createSubSelect("TMT_WBS.CREATED_BY",
                "RESOURCES.RESOURCE_ID",
                "RESOURCES", getFilter());
        } else if (manager instanceof PublishedScorecardManager) {
            // This join passes a null filter, so resources whose REC_STATUS is 'D' are not
            // excluded from this subselect.
            joinCondition = JoinCondition.createSubSelect("TMT_PUBLISHED_SCORECARDS.CREATED_BY",
                "RESOURCES.RESOURCE_ID",
                "RESOURCES", null);
        } else if (manager instanceof SecurityGroupManager) {
            // Unlike the other branches, the selected RESOURCES column is USER_GROUP_ID.
            // Security-group pool rows are therefore matched when their element id is the group of
            // some non-deleted resource.
            joinCondition = JoinCondition.createSubSelect("TMT_POOLS.ELEMENT_ID",
                "RESOURCES.USER_GROUP_ID",
                "RESOURCES", getFilter());
        } else {
            // Any other manager is reported through ExceptionUtil with the JOIN kind; if that call
            // returns, joinCondition is still null and null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this,
                    manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

  /**
   * Returns the join condition for the specified sub table for a resource manager.
   *
   * @param manager RPMObjectManager for sub table
   * @param xPathContainer container for sub table
   * @param contextName context name
   *
   * @return JoinCondition for specified sub table
   *
   * @exception RPMException if the given sub table is not defined for this container
   */
  public JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
    XPathContainer xPathContainer, String contextName)
    throws RPMException
  {
    // Picks the condition by the sub-table manager's class. xPathContainer is consulted only when
    // the sub-table is another resource, and contextName is not used by any branch.
    JoinCondition result = null;
    
    // For pools, the inner select takes the PARENT_ID of TMT_POOLS rows whose ELEMENT_ID is a
    // non-deleted resource with TYPE_ID 13. Pools whose ELEMENT_ID is one of those parents are
    // matched, so the result is the pools that directly contain resources.
    if (manager instanceof PoolManager)
    {
      // Pool
      result = new JoinCondition();
      
      StringBuffer condition = new StringBuffer();
      condition.append("TMT_POOLS.ELEMENT_ID").append(" IN (SELECT ")
        .append("TMT_POOLS.PARENT_ID").append(" FROM ")
        .append("TMT_POOLS").append(",").append(getTableName())
        .append(" WHERE ").append("RESOURCES.RESOURCE_ID")
        .append(" = ").append("TMT_POOLS.ELEMENT_ID").append(" AND ").
        append(getFilter()).append(" AND ").
        append("TMT_POOLS.TYPE_ID").append(" = ")
        .append(13);
      
      result.setCondition(condition.toString());
    }
    else if (manager instanceof AssetResourcesManager)
    {
      // Assigned Assets
      
      result = new JoinCondition();
      
      // Unlike getJoinCondition's asset branch, no caller condition is applied. Only the
      // REC_STATUS test limits the selected resource ids.
      StringBuffer condition = new StringBuffer();
      condition.append("ASSET_RESOURCES.RESOURCE_ID").append(" IN (");
      condition.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
      condition.append(" FROM ").append(getTableName());
      condition.append(" WHERE ").append("RESOURCES.REC_STATUS").append("!= 'D'");
      
      result.setCondition(condition.toString());
    }
    else if (manager instanceof ResourceManager)
    {
      // ReVerifiedBy and VerifiedBy
      
      result = new JoinCondition();
      
      StringBuffer condition = new StringBuffer();
      // Expects the XPath step before this one to be VERIFIEDBY or REVERIFIEDBY, the two resource
      // properties that point at another resource. That name chooses VERIFIED_1 or VERIFIED_2 as
      // the column matched against non-deleted resource ids.
      if ( xPathContainer.getPreviousFieldName().equalsIgnoreCase("VERIFIEDBY") )
      {
        condition.append("RESOURCES.VERIFIED_1");
      }
      else if ( xPathContainer.getPreviousFieldName().equalsIgnoreCase("REVERIFIEDBY") )
      {
        condition.append("RESOURCES.VERIFIED_2");
      }
      
      condition.append(" IN (");
      condition.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
      condition.append(" FROM ").append(getTableName());
      condition.append(" WHERE ").append("RESOURCES.REC_STATUS").append("!= 'D'");
      
      result.setCondition(condition.toString());
    }
    else if (manager instanceof ResourceTaskAssignmentManager)
    {
      // ASSIGNED TASKS
      result = JoinCondition.createSubSelect(
        "RESOURCE_ASSIGNMENTS.RESOURCE_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof SummaryTimesheetManager)
    {
      // Summary timesheets
      result = JoinCondition.createSubSelect(
        "SUMMARY_TIMESHEETS.RESOURCE_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof TimesheetApprovalStatusManager)
    {
      // Resource task assignments, summary timesheets and approval statuses each link through a
      // RESOURCE_ID column of their own table, combined with the non-deleted-resource filter.
      result = JoinCondition.createSubSelect(
        "TIMESHEET_APPROVAL_STATUS.RESOURCE_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof StepManager)
    {
      // Steps have no resource column, so the link runs over two levels. The inner subselect
      // limits TASK_ASSIGNMENTS to non-deleted resources, and the outer one matches
      // ACTIVITIES.TSK_ASSIGNMENT_ID against those assignments' keys.
      SqlBuffer subCondition = new SqlBuffer();
      subCondition.appendSubSelect("TASK_ASSIGNMENTS.RESOURCE_ID", 
          "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
      
      result = JoinCondition.createSubSelect(
          "ACTIVITIES.TSK_ASSIGNMENT_ID", "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID", 
          "TASK_ASSIGNMENTS", subCondition.toString());
    }
    else if (manager instanceof CommunicationManager)
    {
      // Communications are tied to the resource that wrote them through TMT_WORKFLOWS.AUTHOR_ID.
      result = JoinCondition.createSubSelect(
        "TMT_WORKFLOWS.AUTHOR_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof WorkflowResponseManager)
    {
      // Workflow responses link through WORKFLOW_REPLIES.RESOURCE_ID.
      result = JoinCondition.createSubSelect(
        "WORKFLOW_REPLIES.RESOURCE_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof ResourceRoleAssignmentManager)
    {
      // Role assignments use the same RESOURCE_ASSIGNMENTS.RESOURCE_ID link as the task-assignment
      // branch above.
      result = JoinCondition.createSubSelect(
          "RESOURCE_ASSIGNMENTS.RESOURCE_ID",
          "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else
    {
      // unknown or not supported sub table
      ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
        ExceptionUtil.SUB_TABLE_JOIN); // throws RPMException
    }
    
    return result;
  }

  /**
   * Creates a container of resource type.
   * 
   * @param typeId type identifier of the container to be created
   * @return created container
   * @throws RPMException if the container cannot be created
   */
  protected RPMObject createContainer(int typeId) throws RPMException
  {
    RPMObject result = null;
    // Only type id 13, the value getContainerType returns, yields a Resource. Any other id goes to
    // ExceptionUtil.handleUnsupportedTypeId, and null is returned if that call comes back.
    switch (typeId)
    {
      case 13 :
        result = new Resource();
        break;
      default :
        ExceptionUtil.handleUnsupportedTypeId(this, typeId);
    }
    return result;
  }
  
  /**
   * Populates the given <code>RPMObject</code> with the related objects
   * requested by the scope.
   * @param rpmObject the RPMObject where the related object will be added
   * @param rpmScope scope that specifies the related objects to load
   * @param messageContext the message context used to load the related objects
   * @param relatedFields the <code>FieldValueMap</code> that contains the related fields 
   * of the object
   * @param index the index of the object in <code>relatedFields</code>
   * @param isDelta <code>true</code> if the delta setters are to be used
   * @return the given rpmObject. All related objects are read. 
   * @throws RPMException if an exception occurs
   * @throws SQLException 
   * @throws ParseException 
   */
  protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, 
      MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
      throws RPMException, SQLException, ParseException
  {
    // The object must be a Resource; any other container makes this cast throw ClassCastException.
    Resource resource = (Resource)rpmObject;
    
    // The parent is loaded for any scope that names one, even a scope that is not a ResourceScope.
    // For such scopes nothing else is loaded.
    loadParent(resource, rpmScope, messageContext, isDelta);
    
    if (rpmScope != null && rpmScope instanceof ResourceScope)
    {
      ResourceScope resourceScope = (ResourceScope)rpmScope;
      
      // Each helper checks its own scope flag or sub-scope and does nothing when it is off.
      // Helpers that take relatedFields and index read foreign keys that decodeRelatedFields saved
      // for this row, so they depend on that method having run for the same index.
      loadCalendar(resource, resourceScope, messageContext, isDelta);
      loadClientCostCenter(resource, resourceScope, messageContext, isDelta);
      loadCompetenciesAssignment(resource, resourceScope, messageContext, isDelta);
      loadContactGroup(resource, resourceScope, messageContext, isDelta);
      loadDocumentFolder(resource, resourceScope, messageContext, isDelta);
      loadEducation(resource, resourceScope, messageContext, isDelta);
      loadEmployeeStatus(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      loadEmploymentHistory(resource, resourceScope, messageContext, isDelta);
      loadExecutiveAttributes(resource, resourceScope, messageContext, isDelta);
      loadExecutiveAttributeClassifications(resource, resourceScope, 
          messageContext, isDelta);
      loadExecutiveSecurityRole(resource, resourceScope, messageContext, 
          relatedFields, index, isDelta);
      loadExperience(resource, resourceScope, messageContext, relatedFields, 
          index, isDelta);
      loadGeographical(resource, resourceScope, messageContext, isDelta);
      loadIndustryExperience(resource, resourceScope, messageContext, isDelta);
      loadLanguageProficiency(resource, resourceScope, messageContext, isDelta);
      // Location preferences and passport take no message context: they are assembled from the
      // saved column values without any further query.
      loadLocationPreferences(resource, resourceScope, relatedFields, index, isDelta);
      loadOrganizational(resource, resourceScope, messageContext, isDelta);
      loadPassport(resource, resourceScope, relatedFields, index, isDelta);
      // The work-package helper has an empty body, so this call changes nothing.
      loadWorkPackages(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      loadProjectHistory(resource, resourceScope, messageContext, isDelta);
      loadSecurityGroup(resource, resourceScope, messageContext, 
          relatedFields, index, isDelta);
      loadSkillAssignment(resource, resourceScope, messageContext, isDelta);
      loadWorkingStatus(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      loadWorkLocation(resource, resourceScope, messageContext, 
          relatedFields, index, isDelta);
      loadPersonalProject(resource, resourceScope, messageContext, isDelta);
      loadPersonalTaskAssignments(resource, resourceScope, messageContext, isDelta);
      loadAdministrativeTaskAssignments(resource, resourceScope, messageContext, isDelta);
      
      //Load custom fields
      if ( resourceScope.isCustomFieldAssignments() )
      {
        // CustomFieldAssignmentUtil fetches the assigned custom fields using this manager, the
        // current array and the resource, and the result replaces the container's array.
        resource.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields(
            this, resource.getCustomFieldAssignments(),resource , messageContext, isDelta));
        
        // Runs after the custom fields are set, so they receive the resource's context name.
        propagateContextName(resource, resource.getCustomFieldAssignments());
      }
      
      // Currency and rates both come from ids saved in the related-field map, columns 72 and 36.
      loadCurrency(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      loadRates(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      
      // Both verifiers read their ids from the same related-field row, columns 53 and 52.
      loadReVerifiedBy(resource, messageContext, relatedFields, index, isDelta,
        resourceScope);
      loadVerifiedBy(resource, messageContext, relatedFields, index, isDelta,
        resourceScope);
      
      // The assigned scorecard is loaded last, after every foreign-key object.
      loadAssignedScorecard(resource, messageContext, relatedFields, index,
          isDelta, resourceScope);
    }

    // Returns the same object that was passed in, now filled.
    return rpmObject;
  }
  
  /**
   * Loads the assigned scorecard.
   * @throws RPMException
   * @throws ParseException 
   * @throws SQLException 
   */
  private void loadAssignedScorecard(Resource resource, 
      MessageContext messageContext, FieldValueMap relatedFields, int index,
      boolean isDelta, ResourceScope scope) throws RPMException, SQLException, ParseException
  {
    // Does nothing unless the scope carries a sub-scope for the assigned scorecard. That sub-scope
    // is passed on, so it decides how much of the scorecard is loaded.
    if (scope.getAssignedScorecard() != null)
    {
      // The manager registered for AssignedScorecard is cast to PublishedScorecardManager.
      // getJoinCondition's PublishedScorecardManager branch is the one that links that table to
      // resources.
      PublishedScorecardManager assignedScorecardManager = (PublishedScorecardManager)
        RPMManagerFactory.getInstance().getRPMObjectManager(AssignedScorecard.class.getName());
      
      // The resource is passed as explicit parent and its current scorecard as the object to fill,
      // keyed by the resource id, with no extra condition and the resource's context name.
      ArrayList temp = assignedScorecardManager.loadByForeignKeyWithSpecifiedParent(resource,
          new RPMObject[] { resource.getAssignedScorecard()} ,  scope.getAssignedScorecard(), 
          messageContext, this, new Object[] { resource.getID() }, null, resource.getContextName(), isDelta);
            
      if (temp != null && temp.size() > 0)
      {
        // Only the first scorecard found is kept. When none is found, the container's scorecard is
        // left as it was.
        AssignedScorecard actualScorecard = (AssignedScorecard) temp.get(0);
        if (isDelta)
        {
          resource.deltaAssignedScorecard(actualScorecard);
        }
        else
        {
          resource.setAssignedScorecard(actualScorecard);
        }
        
        // Links the scorecard back to the resource, in both delta and plain mode.
        actualScorecard.setParent(resource);
      }
    }
    
  }
  
  /**
   * Load the verified by resource.
   * @throws RPMException
   * @throws ParseException 
   * @throws SQLException 
   */
  private void loadVerifiedBy(Resource resource, 
      MessageContext messageContext, FieldValueMap relatedFields, int index,
      boolean isDelta, ResourceScope scope) throws RPMException, ParseException, SQLException
  {
    // Returns at once when the scope does not ask for the verifier.
    if (!scope.isVerifiedBy())
    {
      return;
    }
    
    Resource verifiedByResource = new Resource();
    // Column 52 (VERIFIED_1) was saved by decodeRelatedFields. A null there means no verifier, and
    // the container is left untouched rather than cleared.
    verifiedByResource.setID((String)relatedFields.get(index, 52));
    if (verifiedByResource.getID() != null)
    {
      // Loads the verifier through this same manager with a null scope, so none of the verifier's
      // own related objects, including its own verifier, are requested.
      verifiedByResource = (Resource) loadByPrimaryKey(verifiedByResource, null, messageContext, isDelta);
      if (isDelta)
      {
        resource.deltaVerifiedBy(verifiedByResource);
      }
      else
      {
        resource.setVerifiedBy(verifiedByResource);
      }
    }
  }
  
  /**
   * Load re-verified by resource.
   * @throws RPMException
   * @throws ParseException
   * @throws SQLException
   */
  private void loadReVerifiedBy(Resource resource, 
      MessageContext messageContext, FieldValueMap relatedFields, int index,
      boolean isDelta, ResourceScope scope) throws RPMException, ParseException, SQLException
  {
    if (!scope.isReVerifiedBy())
    {
      return;
    }
    
    Resource reVerifiedByResource = new Resource();
    // Follows loadVerifiedBy step for step but reads column 53 (VERIFIED_2) and uses the
    // re-verified setters.
    reVerifiedByResource.setID((String)relatedFields.get(index, 53));
    if (reVerifiedByResource.getID() != null)
    {
      reVerifiedByResource = (Resource) loadByPrimaryKey(reVerifiedByResource, null, messageContext, isDelta);
      if (isDelta)
      {
        resource.deltaReVerifiedBy(reVerifiedByResource);
      }
      else
      {
        resource.setReVerifiedBy(reVerifiedByResource);
      }
    }
  }
  
  /**
   * Loads parent.
   * 
   * @param resource resource to load the parent of
   * @param rpmScope a resource scope that defines if the parent is loaded or not
   * @param messageContext message context
   * @param isDelta <code>true</code> if the delta setters are to be used
   * @throws RPMException if the loading failed
   * @throws ParseException 
   * @throws SQLException 
   */
  private void loadParent(
    Resource resource,
    RPMObjectScope rpmScope,
    MessageContext messageContext,
    boolean isDelta)
    throws RPMException, ParseException, SQLException
  {
    // Runs only when the scope asks for the parent; the parent sub-scope is passed to PoolManager.
    if(rpmScope != null && rpmScope.getParent() != null)
    {
      PoolManager poolManager = (PoolManager)
    	  RPMManagerFactory.getInstance().getRPMObjectManager(Pool.class.getName());
      // PoolManager selects pools with the resource id as the foreign key value; no existing
      // objects are offered to be filled.
      ArrayList temp = poolManager.loadByForeignKey(null, rpmScope.getParent(),
        messageContext, this, new Object[]{resource.getID()}, null, null, isDelta);   
      
      Pool actualParent = null;
      // The first pool found becomes the parent. When none is found the parent is set to null,
      // clearing any earlier value.
      if(temp != null && temp.size() > 0)
      {
        Pool[] pools = new Pool[temp.size()];
        temp.toArray(pools);
        actualParent = pools[0];
      }
      
      if(isDelta)
      {
      	resource.deltaParent(actualParent);
      }
      else
      {
      	resource.setParent(actualParent);
      }
    }
  }
  
  private void loadCalendar(
    Resource resource,
    RPMObjectScope rpmScope,
    MessageContext messageContext,
    boolean isDelta)
    throws RPMException, ParseException, SQLException 
  {
    RPMCalendar actualCalendar = null;
    // Casts to ResourceScope without an instanceof test; loadRelatedObjects calls this only after
    // checking the type.
    ResourceScope scope = (ResourceScope)rpmScope;
    if(scope != null && scope.getCalendar()!= null)
    {
      RPMCalendarManager rpmCalendarManager = 
        (RPMCalendarManager)RPMManagerFactory.getInstance().
          getRPMObjectManager(RPMCalendar.class.getName());
      
      // The container's current calendar is offered to be filled, keyed by the resource id. The
      // first calendar returned becomes the resource's calendar, or null when none is returned.
      ArrayList temp = rpmCalendarManager.loadByForeignKey(
	      new RPMObject[] {resource.getCalendar()}, scope.getCalendar(),
	      messageContext, this, new Object[]{resource.getID()}, null, null, isDelta);

      if(temp != null && temp.size() > 0) 
      {
	      RPMCalendar[] calendars = new RPMCalendar[temp.size()];
	      temp.toArray(calendars);
	      actualCalendar = calendars[0];
      }
      if(isDelta)
      {
      	resource.deltaCalendar(actualCalendar);
      }
      else
      {
      	resource.setCalendar(actualCalendar);
      }
    }
  }


  private void loadCompetenciesAssignment(
    Resource resource,
    RPMObjectScope rpmScope,
    MessageContext messageContext,
    boolean isDelta)
    throws RPMException, ParseException, SQLException 
  {
    ResourceScope scope = (ResourceScope)rpmScope;

    if(scope != null && scope.isCompetencyAttributeAssignments())
    {
      ResourceAttributeAssignmentManager rpmAtributes = 
        (ResourceAttributeAssignmentManager)RPMManagerFactory.getInstance().
          getRPMObjectManager(ResourceAttributeAssignment.class.getName());
 
      // Competencies and skills share ResourceAttributeAssignmentManager. The TYPE_ID = 73
      // condition is what keeps this list apart from the skills loaded with TYPE_ID = 76. Unlike
      // the skill load, no context name is passed.
      ArrayList temp = rpmAtributes.loadByForeignKey(
    		  resource.getCompetencyAttributeAssignments(), null,
        messageContext, this, new Object[]{resource.getID()}, 
        " TYPE_ID = 73", null, isDelta);
      
      // A null result leaves the current array in place, while an empty list replaces it with an
      // empty array. The plain setter is used even when isDelta is true.
      if(temp != null) 
      {
        ResourceAttributeAssignment[] competencies = new ResourceAttributeAssignment[temp.size()];
        temp.toArray(competencies);
        resource.setCompetencyAttributeAssignments(competencies);
      }
    }    
  }
  
  private void loadContactGroup(
    Resource resource,
    RPMObjectScope rpmScope,
    MessageContext messageContext,
    boolean isDelta)
    throws RPMException, ParseException, SQLException 
	{
    ResourceScope scope = (ResourceScope)rpmScope;

    if(scope != null && scope.isContactGroupAssignments())
    {
      ContactGroupAssignmentManager contactGroupAssignmentManager = 
        (ContactGroupAssignmentManager)RPMManagerFactory.getInstance().
          getRPMObjectManager(ContactGroupAssignment.class.getName());
      
      // Contact group assignments are loaded by resource id with no extra condition, and the plain
      // setter is used in both modes.
      ArrayList temp = contactGroupAssignmentManager.loadByForeignKey(
    		  resource.getContactGroupAssignments(), null, 
        messageContext, this, new Object[]{resource.getID()}, null, null, isDelta);
      if(temp != null) 
      {
        ContactGroupAssignment[] groups = new ContactGroupAssignment[temp.size()];
        temp.toArray(groups);
        resource.setContactGroupAssignments(groups);
      }
    }    
	}
  
  private void loadClientCostCenter(
      Resource resource,
      RPMObjectScope rpmScope,
      MessageContext messageContext,
      boolean isDelta)
      throws RPMException, ParseException, SQLException 
    {
      ResourceScope scope = (ResourceScope)rpmScope;

      if(scope != null && scope.isResourceCostCenterAssignments())
      {
        ResourceCostCenterManager resourceCostCenterManager = 
          (ResourceCostCenterManager)RPMManagerFactory.getInstance().
            getRPMObjectManager(ResourceCostCenterAssignment.class.getName());
        
        // Cost-center assignments follow the same pattern as contact groups: foreign key only,
        // plain setter in both modes.
        ArrayList temp = resourceCostCenterManager.loadByForeignKey(
            resource.getResourceCostCenterAssignments(), null, 
          messageContext, this, new Object[]{resource.getID()}, null, null, isDelta);
        if(temp != null) 
        {
          ResourceCostCenterAssignment[] costCenter = 
            new ResourceCostCenterAssignment[temp.size()];
          temp.toArray(costCenter);
          resource.setResourceCostCenterAssignments(costCenter);
        }
      }    
    }

    private void loadCurrency(Resource resource, 
            RPMObjectScope rpmScope,
            MessageContext messageContext,
            FieldValueMap relatedFields, int index,
            boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isCurrency()) {
            Currency currency = new Currency();
            // The id comes from column 72 (CURRENCY_ID) as saved by decodeRelatedFields.
            currency.setID((String) relatedFields.get(index, 72));
            
            // "0" means no currency is assigned
            if (!currency.getID().equals("0")){
                // The manager is looked up by class rather than by class name, and the currency is
                // loaded by primary key, so the resource gets a full Currency rather than just the
                // id.
                currency = (Currency) RPMManagerFactory.getInstance().getRPMObjectManager(
                        Currency.class)
                        .loadByPrimaryKey(
                        currency, null, messageContext, isDelta);
            
                if (isDelta) {
                    
                    resource.deltaCurrency(currency);
                } else {
                    resource.setCurrency(currency);
                }
            }
        }
    }
    
    
    private void loadRates(Resource resource, 
            RPMObjectScope rpmScope,
            MessageContext messageContext,
            FieldValueMap relatedFields, int index,
            boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isRates()) {
            ResourceRates rates = new ResourceRates();
            // Column 36 (RATE_ID) identifies the rates row.
            rates
            .setID((String) relatedFields.get(index, 36));
            ResourceRatesManager manager = (ResourceRatesManager) RPMManagerFactory
                            .getInstance().getRPMObjectManager(
                                    ResourceRates.class.getName());
            // The load is skipped when the manager derives no primary key from the object; the
            // object holding only the id is then stored as it is.
            if (manager.getPrimaryKeyString(rates) != null) {
                rates = (ResourceRates) manager.loadByPrimaryKey(rates, null, messageContext,
                        isDelta);
            }
            // Rates are stored only in plain mode; in delta mode the loaded rates are not attached
            // to the resource.
            if (!isDelta) {
                resource.setRates(rates);
            }
        }
    }
    
    
    private void loadDocumentFolder(Resource resource, ResourceScope scope,
            MessageContext messageContext, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        // Expects a non-null ResourceScope; it is called only from loadRelatedObjects after the
        // type check.
        if (scope.getDocumentFolder() != null) {
            DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
            // The resource is the explicit parent and "Resource_Document" the context.
            // saveDocumentFolder sets the same context, so folders saved and loaded for a resource
            // agree.
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                    resource,
                    new RPMObject[] {resource.getDocumentFolder()},
                    scope.getDocumentFolder(), messageContext, this,
                    new Object[] { resource.getID() },
                    null, "Resource_Document", isDelta);
            // Only the first folder is used. With none, the container keeps its previous folder,
            // and the plain setter is used in both modes.
            if (temp != null && !temp.isEmpty()) {
                DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
                documentFolder.setContextName("Resource_Document");
                resource.setDocumentFolder(documentFolder);
            }
        }
    }

    private Resource saveDocumentFolder(Resource resource, ResourceScope scope, 
            MessageContext messageContext) 
            throws RPMException, SQLException, ParseException {
        // Saves only when the scope names a folder sub-scope and the resource holds a folder.
        if (scope.getDocumentFolder() != null) {
            if (resource.getDocumentFolder() != null) {
                DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
                DocumentFolder documentFolder = resource.getDocumentFolder();
                // The parent is set before internalSave so the folder is stored under this
                // resource.
                documentFolder.setParent(resource);
                manager.internalSave(documentFolder, 
                        scope.getDocumentFolder(), messageContext);
                documentFolder.setContextName("Resource_Document");
                resource.setDocumentFolder(documentFolder);
            }
        }
        return resource;
    }
    
    /**
     * Saves Personal Project for Resource
     */
        private Resource savePersonalProject(Resource pObject, RPMObjectScope rpmScope,
               MessageContext messageContext) throws RPMException, SQLException, ParseException {
            // The scope's personal-project sub-scope, not a flag, is passed to updateChild, and
            // its return value replaces the container's project. The scope must be non-null, which
            // updateObject's guard ensures.
            ResourceScope scope = (ResourceScope)rpmScope;
            PersonalProject child = pObject.getPersonalProject();
            
            child = (PersonalProject)updateChild(pObject, child, scope.getPersonalProject(),
                    messageContext);
            
            pObject.setPersonalProject(child);
            return pObject;
        }
    
    
    private void loadEducation(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isEducations()) {
            ResourceEducationManager manager = (ResourceEducationManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(
                            Education.class.getName());
            // Educations are loaded by resource id with no extra condition, offering the current
            // array to be filled.
            ArrayList temp = manager.loadByForeignKey(resource
                    .getEducations(), null,messageContext, this,
                    new Object[] { resource.getID() },
                    null, null, isDelta);
            // A null result leaves the old array. Otherwise the array is replaced and each loaded
            // education is linked back to the resource as parent.
            if (temp != null) {
                Education[] educations = new Education[temp.size()];
                temp.toArray(educations);
                resource.setEducations(educations);
                
                Education edu = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    edu = (Education) iter.next();
                    edu.setParent(resource);
                }
            }
        }
    }
    
    
    private void loadEmployeeStatus(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isEmployeeStatus()) {
            EmployeeStatus status = null;
            // Column 29 (STATUS2_ID). A null id still reaches the setter, so the employee status
            // becomes null.
            String employeeStatusId = (String) relatedFields.get(index, 29);
            if (employeeStatusId != null) {
                status = new EmployeeStatus();
                status.setID(employeeStatusId);
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory
                .getInstance().getRPMObjectManager(EmployeeStatus.class.getName());
                
                // The datafield is loaded with isDelta false whatever the caller's mode; only the
                // final setter follows isDelta.
                status = (EmployeeStatus)manager.loadByPrimaryKey(
                        status, null, messageContext, false);
            }
            
            if (isDelta) {
                resource.deltaEmployeeStatus(status);
            } else {
                resource.setEmployeeStatus(status);
            }
        }
    }
    
    
    private void loadEmploymentHistory(Resource resource,
            RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isEmploymentHistories()) {
            ResourceEmploymentHistoryManager manager = (ResourceEmploymentHistoryManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(
                            EmploymentHistory.class.getName());
            // Employment histories follow the education pattern: load by resource id, replace the
            // array, link each entry to the resource.
            ArrayList temp = manager.loadByForeignKey(resource
                    .getEmploymentHistories(), null, messageContext, this,
                    new Object[] { resource.getID() },
                    null, null, isDelta);
            if (temp != null) {
                EmploymentHistory[] eh = new EmploymentHistory[temp.size()];
                temp.toArray(eh);
                resource.setEmploymentHistories(eh);
                
                EmploymentHistory hist = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    hist = (EmploymentHistory) iter.next();
                    hist.setParent(resource);
                }
            }
        }
    }
    
    
    private String getContextName(final RPMObject rpmObject) throws RPMException {
        // Asks ContextUtil for the object's context name; the executive attribute, classification
        // and skill loads pass it on.
        return ContextUtil.getInstance().getContextName(rpmObject);
    }
    
    
    private void loadExecutiveAttributes(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta) throws RPMException,
    ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isExecutiveAttributes()) {
            AttributeAssignmentManager manager = (AttributeAssignmentManager) RPMManagerFactory
            .getInstance().getRPMObjectManager(
                    AttributeAssignment.class.getName());
            
            // Restricts attribute assignments to elements that are resource ids and to parents in
            // TMT_WBS_ATTRIBUTES with one of two TYPE_ID values. The classification load uses
            // another pair, and that pair is all that separates the two lists.
            String extrawhere = " ELEMENT_ID IN (SELECT RESOURCE_ID FROM RESOURCES) AND  PARENT_ID IN (SELECT ELEMENT_ID FROM TMT_WBS_ATTRIBUTES WHERE TYPE_ID = 144 OR TYPE_ID = 15)";
            
            ArrayList temp = manager.loadByForeignKey(resource
                    .getExecutiveAttributes(), null, messageContext, this, 
                    new Object[] { resource.getID() },
                    extrawhere, getContextName(resource), isDelta);
            if (temp != null) {
                AttributeAssignment[] executiveAttributes = new AttributeAssignment[temp
                                                                                    .size()];
                temp.toArray(executiveAttributes);
                // The loaded assignments replace the array, and each one is linked back to the
                // resource as parent.
                resource.setExecutiveAttributes(executiveAttributes);
                
                AttributeAssignment rwa = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    rwa = (AttributeAssignment) iter.next();
                    rwa.setParent(resource);
                }
            }
        }
    }
    
    private void loadExecutiveAttributeClassifications(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta) throws RPMException,
    ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isExecutiveAttributeClassifications()) {
            AttributeAssignmentManager manager = (AttributeAssignmentManager) RPMManagerFactory
            .getInstance().getRPMObjectManager(
                    AttributeAssignment.class.getName());
            
            // Same query shape as loadExecutiveAttributes, but with a different TYPE_ID pair,
            // which routes these assignments into the classification array instead.
            String extrawhere = " ELEMENT_ID IN (SELECT RESOURCE_ID FROM RESOURCES) AND  PARENT_ID IN (SELECT ELEMENT_ID FROM TMT_WBS_ATTRIBUTES WHERE TYPE_ID = 146 OR TYPE_ID = 55)";
            
            ArrayList temp = manager.loadByForeignKey(resource
                    .getExecutiveAttributeClassifications(), null, messageContext, this, 
                    new Object[] { resource.getID() },
                    extrawhere, getContextName(resource), isDelta);
            if (temp != null) {
                AttributeAssignment[] executiveClassifications = new AttributeAssignment[temp
                    .size()];
                temp.toArray(executiveClassifications);
                resource.setExecutiveAttributeClassifications(executiveClassifications);
                
                AttributeAssignment rwa = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    rwa = (AttributeAssignment) iter.next();
                    rwa.setParent(resource);
                }
            }
        }
    }
    
    private void loadExecutiveSecurityRole(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.getExecutiveSecurityRole() != null) {
            ProjectSecurityRole projectSecurityRole  = null;
            // Column 98, trimmed in decodeRelatedFields. A null id leaves the role null, and that
            // null is still passed to the setter.
            String executiveId = (String) relatedFields.get(index, 98);
            
            if (executiveId != null) {
                projectSecurityRole = new ProjectSecurityRole();
                projectSecurityRole.setID(executiveId);
                SecurityRoleManager manager = (SecurityRoleManager) getManagerInstance(
                        ProjectSecurityRole.class);
                // The role is loaded with the scope's executive-security-role sub-scope, so its
                // own related objects follow that sub-scope.
                projectSecurityRole = (ProjectSecurityRole) manager.loadByPrimaryKey(
                        projectSecurityRole, scope.getExecutiveSecurityRole(), messageContext, isDelta);
            }
            
            if (isDelta) {
                resource.deltaExecutiveSecurityRole(projectSecurityRole);
            } else {
                resource.setExecutiveSecurityRole(projectSecurityRole);
            }
        }
    }
    
    
    private void loadExperience(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isExperience()) {
            Experience experience = null;
            // Column 48 (EXPERIENCE_ID); a null id clears the experience. Unlike
            // loadEmployeeStatus, the caller's isDelta is passed on to the datafield load.
            String experienceId = (String) relatedFields.get(index, 48);
            if (experienceId != null) {
                experience = new Experience();
                experience.setID(experienceId);
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance().
                getRPMObjectManager(Experience.class.getName());
                
                experience = (Experience)manager.loadByPrimaryKey(
                        experience, null, messageContext, isDelta);
            }
            
            if (isDelta) {
                resource.deltaExperience(experience);
            } else {
                resource.setExperience(experience);
            }
        }
    }
    
    
    private void loadGeographical(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isGeographicalAssignment()) {
            GeographicalAssignmentManager manager = (GeographicalAssignmentManager)
            RPMManagerFactory.getInstance().getRPMObjectManager(
                    GeographicalAssignment.class.getName());
            // The current assignment is offered as the single object to fill. The first result, or
            // null when there is none, becomes the resource's geographical assignment.
            ArrayList temp = manager.loadByForeignKey(
                    new RPMObject[] {resource.getGeographicalAssignment()}, null, messageContext, 
                    this,new Object[] { resource.getID() },
                    null, null, isDelta);
            GeographicalAssignment geoAssignment = null;
            if (temp != null && temp.size() > 0) {
                GeographicalAssignment[] geos = new GeographicalAssignment[temp.size()];
                temp.toArray(geos);
                geoAssignment = geos[0];
            }
            
            if (isDelta) {
                resource.deltaGeographicalAssignment(geoAssignment);
            } else {
                resource.setGeographicalAssignment(geoAssignment);
            }
        }
    }
    
    
    private void loadIndustryExperience(Resource resource,
            RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isIndustryExperiences()) {
            ResourceIndustryExperienceManager manager = (ResourceIndustryExperienceManager)
            RPMManagerFactory.getInstance().getRPMObjectManager(
                    IndustryExperience.class.getName());
            ArrayList temp = manager.loadByForeignKey(resource
                    .getIndustryExperiences(), null, messageContext, this,
                    new Object[] { resource.getID() },
                    null, null, isDelta);
            // A null result leaves the old array. Otherwise the array is replaced and each
            // industry experience is linked back to the resource.
            if (temp != null){
                IndustryExperience[] ies = new IndustryExperience[ temp.size() ];
                temp.toArray(ies);
                resource.setIndustryExperiences(ies);
                
                IndustryExperience ie = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    ie = (IndustryExperience) iter.next();
                    ie.setParent(resource);
                }
            }
        }
    }

    private void loadLanguageProficiency(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isLanguageProficiencies()) {
            ResourceLanguageProficiencyManager manager = (ResourceLanguageProficiencyManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(LanguageProficiency.class.getName());
            // Language proficiencies follow the same load-replace-link pattern, iterated with a
            // while loop instead of a for loop.
            ArrayList temp = manager.loadByForeignKey(resource.getLanguageProficiencies(), null, messageContext,
                    this, new Object[] { resource.getID() }, null, null, isDelta);
            if (temp != null) {
                LanguageProficiency[] lps = new LanguageProficiency[temp.size()];
                temp.toArray(lps);
                resource.setLanguageProficiencies(lps);
                LanguageProficiency lp = null;
                Iterator iter = temp.iterator();
                while (iter.hasNext()) {
                    lp = (LanguageProficiency) iter.next();
                    lp.setParent(resource);
                }       
            }
        }
    }
    
    private void loadLocationPreferences(Resource resource, RPMObjectScope rpmScope, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException {
    	// Expects a non-null ResourceScope, since there is no null test. No query is run, and each
    	// country object carries only its id.
    	ResourceScope scope = (ResourceScope)rpmScope;
        if (scope.isLocationPreferences()) {
            LocationPreferences lp = new LocationPreferences();
            ArrayList locations = new ArrayList();
            
            // Columns 56 to 58 are gathered in order and null ids are skipped. For example,
            // relocation ids in 56 and 58 with 57 empty give a two-element array, and
            // SP_U_RESLOCPREF then writes them to its first two relocation slots.
            String relocId1 = (String) relatedFields.get(index, 56);
            if (relocId1 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(relocId1);
                locations.add(cc);
            }
            String relocId2 = (String) relatedFields.get(index, 57);
            if (relocId2 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(relocId2);
                locations.add(cc);
            }
            String relocId3 = (String) relatedFields.get(index, 58);
            if (relocId3 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(relocId3);
                locations.add(cc);
            }
            // The array stays null, not empty, when no relocation country is set; trloc below
            // follows the same rule.
            CitizenshipCountryCode[] reloc = null;
            if (locations.size() > 0) {
                reloc = new CitizenshipCountryCode[locations.size()];
                locations.toArray(reloc);
            }
                     
            ArrayList travelsLoc = new ArrayList();
            // Columns 61 to 63 are the travel destinations, gathered in the same way.
            String travelId1 = (String) relatedFields.get(index, 61);
            if (travelId1 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(travelId1);
                travelsLoc.add(cc);
            }
            String travelId2 = (String) relatedFields.get(index, 62);
            if (travelId2 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(travelId2);
                travelsLoc.add(cc);
            }
            String travelId3 = (String) relatedFields.get(index, 63);
            if (travelId3 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(travelId3);
                travelsLoc.add(cc);
            }
            CitizenshipCountryCode[] trloc = null;
            if (travelsLoc.size() > 0) {
                trloc = new CitizenshipCountryCode[travelsLoc.size()];
                travelsLoc.toArray(trloc);
            }
            
            // In delta mode only the flags and durations are delta-set; the country arrays built
            // above are used only by the plain branch.
            if(isDelta){
                // Columns 55 and 60 were stored from getInt, so a SQL NULL duration arrives as 0.
                // Columns 54 and 59 were stored from getBoolean, so a NULL flag arrives as false.
                lp.deltaAcceptableRelocateDuration((Integer) relatedFields.get(index,
                		55));
                lp.deltaAcceptableTravelDuration((Integer) relatedFields.get(index, 
                		60));
                lp.deltaWillingtoRelocate((Boolean) relatedFields.get(index,
                		54));
                lp.deltaWillingtoTravel((Boolean) relatedFields.get(index,
                		59));  
                resource.deltaLocationPreferences(lp);
            }else{
                lp.setAcceptableRelocateDuration((Integer) relatedFields.get(index,
                		55));
                lp.setAcceptableTravelDuration((Integer) relatedFields.get(index,
                		60));
                lp.setWillingtoRelocate((Boolean) relatedFields.get(index,
                        54));
                lp.setWillingtoTravel((Boolean) relatedFields.get(index, 
                        59));
                lp.setRelocateLocations(reloc);
                lp.setTravelLocations(trloc);
                resource.setLocationPreferences(lp);
            }
        }  
    }
    
    private void loadOrganizational(Resource resource, RPMObjectScope rpmScope, 
            MessageContext messageContext, boolean isDelta) 
    throws RPMException, ParseException, SQLException{
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isOrganizationalAssignment()){    
            OrganizationalAssignmentManager manager = (OrganizationalAssignmentManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(OrganizationalAssignment.class.getName());
            // Loaded like the geographical assignment: one object offered, the first result kept,
            // null when none.
            ArrayList temp = manager.loadByForeignKey(new RPMObject[] 
                    { resource.getOrganizationalAssignment() },
                    null, messageContext, this,  new Object[] {resource.getID()}, null, null, isDelta);
            OrganizationalAssignment orgAssignment = null;
            if (temp != null && temp.size() > 0) {
                OrganizationalAssignment[] orgs = new OrganizationalAssignment[temp.size()];
                temp.toArray(orgs);
                orgAssignment = orgs[0];
            }  
            if (isDelta){
                resource.deltaOrganizationalAssignment(orgAssignment);
            }else{
                resource.setOrganizationalAssignment(orgAssignment);
            }
        }            
    }
    
    private void loadPassport(Resource resource, RPMObjectScope rpmScope, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException{
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isPassport()){                          
            // An existing passport on the container is reused and filled in place; a new one is
            // created only when there is none.
            Passport passport = resource.getPassport();
            if (passport == null) {
                passport = new Passport();
            }
            ArrayList visas = new ArrayList();
            // Each visa needs a country id: country column 66 pairs with expiry column 67, 68 with
            // 69, and 70 with 71. A pair with a null country is skipped, so a visa held only in
            // 68/69 becomes element 0, and SP_U_RESLOCPREF later saves it in the first visa slot.
            String country1 = (String) relatedFields.get(index, 66);
            if (country1 != null) {
                CitizenshipCountryCode ccc1 = new CitizenshipCountryCode();
                ccc1.setID(country1);
                Visa visa = new Visa();
                visa.setCountry(ccc1);
                visa.setExpiryDate((Calendar) relatedFields.get(index, 67));
                visas.add(visa);
            }
            String country2 = (String) relatedFields.get(index, 68);
            if (country2 != null) {
                CitizenshipCountryCode ccc2 = new CitizenshipCountryCode();
                ccc2.setID(country2);
                Visa visa = new Visa();
                visa.setCountry(ccc2);
                visa.setExpiryDate((Calendar) relatedFields.get(index, 69));
                visas.add(visa);
            }
            String country3 = (String) relatedFields.get(index, 70);
            if (country3 != null) {
                CitizenshipCountryCode ccc3 = new CitizenshipCountryCode();
                ccc3.setID(country3);
                Visa visa = new Visa();
                visa.setCountry(ccc3);
                visa.setExpiryDate((Calendar) relatedFields.get(index, 71));
                visas.add(visa);
            }
            // Like the location arrays, vi stays null when no visa country is set.
            Visa[] vi = null;
            if (visas.size() > 0) {
                vi = new Visa[visas.size()];
                visas.toArray(vi);
            }
            // In delta mode only the passport flag and expiry date are delta-set. The visas and
            // the parent link are set only in the plain branch.
            if (isDelta){
                passport.deltaHasValidPassport((Boolean) relatedFields.get(index,
                		64));
                passport.deltaExpiryDate((Calendar) relatedFields.get(index,
                		65));
                resource.deltaPassport(passport); 
            }else{
                passport.setHasValidPassport((Boolean) relatedFields.get(index,
                		64));
                passport.setExpiryDate((Calendar) relatedFields.get(index,
                		65));
                passport.setVisas(vi);
                resource.setPassport(passport);
                passport.setParent(resource);
            }
        }              
    }
    private void loadProjectHistory(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isProjectHistories()) {
            ResourceProjectHistoryManager manager = (ResourceProjectHistoryManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(ProjectHistory.class.getName());
            // Project histories follow the load-replace-link pattern used for educations.
            ArrayList temp = manager.loadByForeignKey(resource.getProjectHistories(), null, messageContext, 
                    this, new Object[] { resource.getID() }, null, null, isDelta);
            if (temp != null) {
                ProjectHistory[] phs = new ProjectHistory[temp.size()];
                temp.toArray(phs);
                resource.setProjectHistories(phs);
                ProjectHistory ph = null;
                Iterator iter = temp.iterator();
                while (iter.hasNext()) {
                    ph = (ProjectHistory) iter.next();
                    ph.setParent(resource);
                }
            }
        }
    }
    
    private void loadSecurityGroup(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope)rpmScope;
        if (scope !=null && scope.getSecurityGroup() !=null){
            SecurityGroup securityGroup =new SecurityGroup();
            // Column 105 (USER_GROUP_ID), trimmed in decodeRelatedFields. The group is loaded with
            // the scope's security-group sub-scope, so that sub-scope decides which of its own
            // objects are loaded.
            securityGroup.setID((String) relatedFields.get(index, 105));
            SecurityGroupManager manager = (SecurityGroupManager) getManagerInstance(SecurityGroup.class);
            securityGroup = (SecurityGroup) manager.loadByPrimaryKey(securityGroup, scope.getSecurityGroup(),
                    messageContext, isDelta);
            if (isDelta) {
                resource.deltaSecurityGroup(securityGroup);
            }else{
                resource.setSecurityGroup(securityGroup);
            }
        }
    }
    
    private void loadSkillAssignment(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, ParseException, SQLException{
        ResourceScope scope = (ResourceScope)rpmScope;
        if (scope != null && scope.isSkillAttributeAssignments()){
            ResourceAttributeAssignmentManager manager =
                (ResourceAttributeAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                ResourceAttributeAssignment.class.getName());
            // Skills share the attribute manager with competencies and are told apart by TYPE_ID =
            // 76. The resource's context name is passed here.
            ArrayList temp = manager.loadByForeignKey(resource.getSkillAttributeAssignments(), null, messageContext,
                    this, new Object[] { resource.getID() }, " TYPE_ID = 76",
                    getContextName(resource), isDelta);
            if (temp != null){
                ResourceAttributeAssignment[] skills = new ResourceAttributeAssignment[temp.size()];
                temp.toArray(skills);
                resource.setSkillAttributeAssignments(skills);
            }
        }
    }
    
    private void loadWorkingStatus(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope =(ResourceScope)rpmScope;
        if (scope != null && scope.isWorkingStatus()){
            WorkingStatus status = null;
            // Column 28 (STATUS1_ID); a null id clears the working status.
            String workingStatusId = (String) relatedFields.get(index, 28);
            if (workingStatusId != null) {
                status = new WorkingStatus();
                status.setID(workingStatusId);
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory
                        .getInstance().getRPMObjectManager(WorkingStatus.class.getName());
                status = (WorkingStatus) manager.loadByPrimaryKey(status, null, messageContext, isDelta);
            }
            if (isDelta) {
                resource.deltaWorkingStatus(status);
            }else{
                resource.setWorkingStatus(status);
            }          
        }
    }
    
    /**
     * Work packages are not loaded for a resource; this does nothing.
     */
    private void loadWorkPackages(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {  

    }

    private void loadWorkLocation(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope)rpmScope;
        if (scope != null && scope.isWorkLocation()){
            WorkLocation workLocation = null;
            // Column 38 (WORK_LOCATION); a null id clears the work location.
            String workLocationId = (String) relatedFields.get(index, 38);
            if (workLocationId != null) {
                workLocation = new WorkLocation();
                workLocation.setID(workLocationId);
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory
                        .getInstance().getRPMObjectManager(WorkLocation.class.getName());
                workLocation = (WorkLocation) manager.loadByPrimaryKey(workLocation, null, messageContext, isDelta);
            }
            if (isDelta) {
                resource.deltaWorkLocation(workLocation);
            }else{
                resource.setWorkLocation(workLocation);
            }          
        }
    }

    /**
     * Loads resource's personal task assignments.
     * @param resource
     * @param scope
     * @param messageContext
     * @param isDelta
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private void loadPersonalTaskAssignments(Resource resource, ResourceScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
        // Expects a non-null ResourceScope. ArrayUtil.listToArray turns the list into a typed
        // PersonalTaskAssignment array, and the plain setter is used even in delta mode.
        if (scope.isPersonalTaskAssignments()) { 
            RPMObjectManager manager = getManagerInstance(PersonalTaskAssignment.class);
            ArrayList temp = manager.loadByForeignKey(resource.getPersonalTaskAssignments(), null, messageContext,
                    this, new Object[] { resource.getID() }, null, null, isDelta);
            resource.setPersonalTaskAssignments((PersonalTaskAssignment[]) ArrayUtil
                    .listToArray(PersonalTaskAssignment.class, temp));
        }
    }

    /**
     * Loads resource's personal project.
     * @param resource
     * @param scope
     * @param messageContext
     * @param isDelta
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private void loadPersonalProject(Resource resource, ResourceScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
        // Runs when the scope has a personal-project sub-scope. Only the first project found is
        // kept, and with none the container is left as it was.
        if (scope.getPersonalProject() != null) {
            RPMObjectManager manager = getManagerInstance(PersonalProject.class);

            ArrayList temp = manager.loadByForeignKey(new RPMObject[] { resource.getPersonalProject() }, scope.getPersonalProject(),
                    messageContext, this, new Object[] { resource.getID() }, null, null, isDelta);
            if (temp != null && !temp.isEmpty()) {
                resource.setPersonalProject((PersonalProject) temp.get(0));
            }
        }
    }

	/**
	 * Loads the administrative task assignments of the resource when the scope asks for them.
	 */
	private void loadAdministrativeTaskAssignments(Resource resource, ResourceScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException
	{
		// Mirrors loadPersonalTaskAssignments for administrative task assignments: typed array,
		// plain setter in both modes.
		if(scope.isAdministrativeTaskAssignments())
		{
			RPMObjectManager manager = getManagerInstance(AdministrativeTaskAssignment.class);
			ArrayList temp = manager.loadByForeignKey(resource.getAdministrativeTaskAssignments(), null, messageContext,
						this, new Object[]{resource.getID()}, null, null, isDelta);
			resource.setAdministrativeTaskAssignments((AdministrativeTaskAssignment[]) ArrayUtil.listToArray(AdministrativeTaskAssignment.class, temp));
		}
	}

	/**
	 * Decodes a result row into the given resource, either as delta values or as plain values.
	 * @return the decoded resource
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException, RPMException
	{
		Resource resObj;
		// Fills the container it is given rather than creating one. Column numbers are FIELD_NAMES
		// positions plus one; for example, 20 and 21 are ADDRESS1 and ADDRESS2.
		resObj = (Resource) rpmObject;

		// The id is set in both modes, before the branch.
		resObj.setID				(rs.getString(1));

		// Delta mode calls the delta setters on the same columns. The two branches list the same
		// fields and must change together.
		if( isDelta )
		{

			// Manager.getBoolean and Manager.getCalendar convert columns 25, 26 and 27 (ACTIVE,
			// EFFECTIVE_DATE, DISCONTINUE_DATE), both here and in the plain branch.
			resObj.deltaActive						(Manager.getBoolean(rs, 25));
			resObj.deltaAddress1					(rs.getString(20));
			resObj.deltaAddress2					(rs.getString(21));
			resObj.deltaAlternativePhone			(rs.getString(40));
			resObj.deltaCompanyCode					(rs.getString(107));
			resObj.deltaCountryCode					(rs.getString(106));
			resObj.deltaCustom1						(rs.getString(109));
			resObj.deltaCustom2						(rs.getString(110));
			resObj.deltaCustom3						(rs.getString(111));
			resObj.deltaCustom4						(rs.getString(112));
			resObj.deltaCustom5						(rs.getString(113));
			resObj.deltaDashboard					(rs.getString(93));
			resObj.deltaDepartmentCode				(rs.getString(115));
			resObj.deltaDiscontinueDate				(Manager.getCalendar(rs,27));
			resObj.deltaDivisionCode				(rs.getString(114));
			resObj.deltaEffectiveStartDate			(Manager.getCalendar(rs,26));
			resObj.deltaEmailAddress				(rs.getString(6));
			resObj.deltaEmployeeCode				(rs.getString(108));
			resObj.deltaExternalID					(rs.getString(116));
			resObj.deltaFax							(rs.getString(41));
			resObj.deltaFamilyName					(rs.getString(5));
			resObj.deltaFullName					(rs.getString(2));
			resObj.deltaGivenName					(rs.getString(3));
			resObj.deltaHomePhone					(rs.getString(37));
			resObj.deltaInterviewExperience			(rs.getString(85));
			resObj.deltaLogonReminder				(rs.getString(10));
			resObj.deltaMiddleName					(rs.getString(4));
			resObj.deltaMobile						(rs.getString(42));
			resObj.deltaMyAchievements				(rs.getString(86));
			resObj.deltaMyPersonalPassions			(rs.getString(87));
			resObj.deltaMyPortalURL1				(rs.getString(99));
			resObj.deltaMyPortalURL2				(rs.getString(100));
			resObj.deltaMyPortalURL3				(rs.getString(101));
			resObj.deltaMyPortalURL4				(rs.getString(102));
			resObj.deltaMyPortalURL5				(rs.getString(103));
			resObj.deltaMySummaryOfSkills			(rs.getString(88));
			resObj.deltaMyWebsite					(rs.getString(17));
			resObj.deltaNickName					(rs.getString(91));
			// Column 94 is compared with "Y"; any other value, including null, "N" or "y", decodes
			// as FALSE.
			resObj.deltaOverrideOriginalDocumentOnCheckout("Y".equals(rs.getString(94))? Boolean.TRUE : Boolean.FALSE);
			resObj.deltaPager						(rs.getString(43));
			resObj.deltaPassword					(rs.getString(8));
			resObj.deltaTitle						(rs.getString(19));
			resObj.deltaUserName					(rs.getString(7));
			// getInt returns 0 for a SQL NULL, so an empty MAXDAYHRS or MINDAYHRS becomes Integer
			// 0 rather than null.
			resObj.deltaWeeklyMaxHours				(new Integer(rs.getInt(33)));
			resObj.deltaWeeklyMinHours				(new Integer(rs.getInt(34)));
			resObj.deltaWhatIDoReallyWell			(rs.getString(89));
			resObj.deltaWorkPhone					(rs.getString(39));
			resObj.deltaZipPostalCode				(rs.getString(22));
			// Updates the clearance levels only when the resource already holds security rights.
			deltaClearanceLevel						(rs, resObj);

		}
		else
		{			
			// Foreign keys such as statuses, currency, experience and verifier ids are not decoded
			// here. decodeRelatedFields saves them for the load helpers instead.
			resObj.setActive						(Manager.getBoolean(rs, 25));
			resObj.setAddress1						(rs.getString(20));
			resObj.setAddress2						(rs.getString(21));
			resObj.setAlternativePhone				(rs.getString(40));
			resObj.setCompanyCode					(rs.getString(107));
			resObj.setCountryCode					(rs.getString(106));
			resObj.setCustom1						(rs.getString(109));
			resObj.setCustom2						(rs.getString(110));
			resObj.setCustom3						(rs.getString(111));
			resObj.setCustom4						(rs.getString(112));
			resObj.setCustom5						(rs.getString(113));
			resObj.setDashboard						(rs.getString(93));
			resObj.setDepartmentCode				(rs.getString(115));
			resObj.setDiscontinueDate				(Manager.getCalendar(rs,27));
			resObj.setDivisionCode					(rs.getString(114));
			resObj.setEffectiveStartDate			(Manager.getCalendar(rs,26));
			resObj.setEmailAddress					(rs.getString(6));
			resObj.setEmployeeCode					(rs.getString(108));
			resObj.setExternalID					(rs.getString(116));
			resObj.setFax							(rs.getString(41));
			resObj.setFamilyName					(rs.getString(5));
			resObj.setFullName						(rs.getString(2));
			resObj.setGivenName						(rs.getString(3));
			resObj.setHomePhone						(rs.getString(37));
			resObj.setInterviewExperience			(rs.getString(85));
			resObj.setLogonReminder					(rs.getString(10));
			resObj.setMiddleName					(rs.getString(4));
			resObj.setMobile						(rs.getString(42));
			resObj.setMyAchievements				(rs.getString(86));
			resObj.setMyPersonalPassions			(rs.getString(87));
			resObj.setMyPortalURL1					(rs.getString(99));
			resObj.setMyPortalURL2					(rs.getString(100));
			resObj.setMyPortalURL3					(rs.getString(101));
			resObj.setMyPortalURL4					(rs.getString(102));
			resObj.setMyPortalURL5					(rs.getString(103));
			resObj.setMySummaryOfSkills				(rs.getString(88));
			resObj.setMyWebsite						(rs.getString(17));
			resObj.setNickName						(rs.getString(91));
			// Same rule as the delta branch: only an exact "Y" in column 94 gives TRUE.
			resObj.setOverrideOriginalDocumentOnCheckout("Y".equals(rs.getString(94)) ? Boolean.TRUE:Boolean.FALSE);
			resObj.setPager							(rs.getString(43));
			resObj.setPassword						(rs.getString(8));
			resObj.setTitle							(rs.getString(19));
			resObj.setUserName						(rs.getString(7));
			resObj.setWeeklyMaxHours				(new Integer(rs.getInt(33)));
			resObj.setWeeklyMinHours				(new Integer(rs.getInt(34)));
			resObj.setWhatIDoReallyWell				(rs.getString(89));
			resObj.setWorkPhone						(rs.getString(39));
			resObj.setZipPostalCode					(rs.getString(22));
			// Creates a fresh ResourceSecurityRights for the resource and fills it from the seven
			// clearance columns.
			setClearanceLevel						(rs, resObj);

		}

		return resObj;
	}

	/**
	 * Returns <tt>FieldValueMap</tt> with related fields for given result set starting from given value index.
	 * @param resultSet with <tt>RPMObject</tt> fields.
	 * @param relatedFields which are returned with filled ManagedField entries.
	 * @param startIndex value index, start reading from this index.
	 * @return <tt>FieldValueMap</tt> with filled ManagedField entries.
	 * @throws RPMException
	 */
	protected FieldValueMap decodeRelatedFields (ResultSet resultSet, FieldValueMap relatedFields, int startIndex) throws RPMException, SQLException
	{
		// Each value is stored under this row's startIndex and its own column number, and the load
		// helpers read it back with the same number; for example, loadExperience reads (index,
		// 48). Both sides must keep the same numbers.
		String stResId1			= resultSet.getString(48);
		relatedFields.put(startIndex, 48, stResId1);

		String stResId2			= resultSet.getString(28);
		relatedFields.put(startIndex, 28, stResId2);

		String stResId3			= resultSet.getString(29);
		relatedFields.put(startIndex, 29, stResId3);

		String stResId4			= resultSet.getString(72);
		relatedFields.put(startIndex, 72, stResId4);

		String stResId5			= resultSet.getString(36);
		relatedFields.put(startIndex, 36, stResId5);
		
		String stResId6			= resultSet.getString(98);
		// The CHAR column 98 is trimmed when non-null, so trailing blanks do not reach the role's
		// primary-key load.
		if( stResId6 != null )
			stResId6 = stResId6.trim();
		relatedFields.put(startIndex, 98, stResId6);
		
		String stResId11		= resultSet.getString(105);
		// Column 105 is trimmed for the same reason before loadSecurityGroup uses it.
		if( stResId11 != null )
			stResId11 = stResId11.trim();
		relatedFields.put(startIndex, 105, stResId11);
		
		String stResId12		= resultSet.getString(38);
		relatedFields.put(startIndex, 38, stResId12);

		String stResId13		= resultSet.getString(56);
		relatedFields.put(startIndex, 56, stResId13);

		String stResId14		= resultSet.getString(57);
		relatedFields.put(startIndex, 57, stResId14);

		String stResId15		= resultSet.getString(58);
		relatedFields.put(startIndex, 58, stResId15);

		String stResId16		= resultSet.getString(61);
		relatedFields.put(startIndex, 61, stResId16);

		String stResId17		= resultSet.getString(62);
		relatedFields.put(startIndex, 62, stResId17);

		String stResId18		= resultSet.getString(63);
		relatedFields.put(startIndex, 63, stResId18);

		// getInt and getBoolean return 0 and false for SQL NULL, so these durations and flags are
		// never stored as null.
		Integer intResId21	= new Integer(resultSet.getInt(55));
		relatedFields.put(startIndex, 55, intResId21);

		Integer intResId22	= new Integer(resultSet.getInt(60));
		relatedFields.put(startIndex, 60, intResId22);

		Boolean blResId21	= new Boolean(resultSet.getBoolean(54));
		relatedFields.put(startIndex, 54, blResId21);

		Boolean blResId22	= new Boolean(resultSet.getBoolean(59));
		relatedFields.put(startIndex, 59, blResId22);

		String stResId21		= resultSet.getString(66);
		relatedFields.put(startIndex, 66, stResId21);

		String stResId23		= resultSet.getString(68);
		relatedFields.put(startIndex, 68, stResId23);

		String stResId25		= resultSet.getString(70);
		relatedFields.put(startIndex, 70, stResId25);

		Boolean blResId24	= new Boolean(resultSet.getBoolean(64));
		relatedFields.put(startIndex, 64, blResId24);

		// Dates go through DateUtil.convertToCalendar. Columns 65, 67, 69 and 71 are the passport
		// and visa expiry dates.
		Calendar calResId21	= DateUtil.convertToCalendar(resultSet.getDate(65));
		relatedFields.put(startIndex, 65, calResId21);

		Calendar calResId22	= DateUtil.convertToCalendar(resultSet.getDate(67));
		relatedFields.put(startIndex, 67, calResId22);

		Calendar calResId23	= DateUtil.convertToCalendar(resultSet.getDate(69));
		relatedFields.put(startIndex, 69, calResId23);

		Calendar calResId24	= DateUtil.convertToCalendar(resultSet.getDate(71));
		relatedFields.put(startIndex, 71, calResId24);

		// Columns 52 and 53 are the verifier ids used by loadVerifiedBy and loadReVerifiedBy.
		String stResId26		= resultSet.getString(52);
		relatedFields.put(startIndex, 52, stResId26);

		String stResId27		= resultSet.getString(53);
		relatedFields.put(startIndex, 53, stResId27);

		// Returns the same map it was given, now holding this row's values.
		return relatedFields;
	}

	/**
	 * Creates the specified objects in the database.
	 *
	 * @param rpmObject object to create.
	 * @throws java.sql.SQLException
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws java.sql.SQLException, com.ibm.rpm.framework.RPMException
	{
		// A null object is ignored.
		if( rpmObject == null )
			return;

		Resource savedObj = null;
		savedObj = (Resource) rpmObject;
		// Fills unset fields on the container before the insert: active true, the default currency
		// id from DatafieldUtil, DateUtil.getCalendarInstance as start date, a fixed password, a
		// weekly maximum of 40 and the checkout override true.
		if(savedObj.getActive() == null) {
			savedObj.setActive(new Boolean(true));
		}
		if(savedObj.getCurrency() == null) {
			Currency currency = new Currency();
			currency.setID(DatafieldUtil.getDefaultCurrencyID(messageContext));
			savedObj.setCurrency(currency);
		}
		if(savedObj.getEffectiveStartDate() == null) {
			savedObj.setEffectiveStartDate(DateUtil.getCalendarInstance());
		}
		if(savedObj.getExperience() == null) {
			// Looks up the Experience datafield by short class name and the value "7", then takes
			// the first entry. An empty result makes get(0) throw IndexOutOfBoundsException.
			List experiences = DatafieldUtil.getDatafieldValue(StringUtil.getShortClassName(Experience.class.getName()),
																"7", null, messageContext);
			savedObj.setExperience((Experience)experiences.get(0));
		}
		if(savedObj.getOverrideOriginalDocumentOnCheckout() == null) {
			savedObj.setOverrideOriginalDocumentOnCheckout(new Boolean(true));
		}
		if(savedObj.getPassword() == null) {
			savedObj.setPassword("ibmprm");
		}
		if(savedObj.getWeeklyMaxHours() == null) {
			savedObj.setWeeklyMaxHours(new Integer(40));
		}
		if(savedObj.getWorkLocation() == null) {
			// The same lookup for WorkLocation with "1", under the same rule that the list must
			// not be empty.
			List workLocations = DatafieldUtil.getDatafieldValue(StringUtil.getShortClassName(WorkLocation.class.getName()),
																"1", null, messageContext);
			savedObj.setWorkLocation((WorkLocation)workLocations.get(0));
		}

		// Only the full name, parent id, type id and user reach SP_I_POOL here. The resource must
		// have a parent, or getParent().getID() throws NullPointerException. The returned element
		// id becomes the resource id.
		savedObj.setID(SP_I_POOL(savedObj, messageContext));
		// Clears the parent-modified mark because the insert already placed the resource under its
		// parent, so a later updateObject does not also call SP_M_POOL.
		rpmObject.resetParentModified();
	}

	/**
	 * Updates the specified objects in the database.
	 * @param rpmObject object to update.
	 * @throws java.sql.SQLException
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws java.sql.SQLException, RPMException, ParseException
	{
		// Each stored procedure below runs only for its group of modified fields. The tests read
		// the container's modified marks, so an unchanged group causes no call.
		Resource resource = (Resource) rpmObject;
		ResourceScope scope = (ResourceScope) rpmScope;
		// A move needs a scope with a parent sub-scope and a modified parent. SP_M_POOL runs
		// first, so the resource is under its new pool before the other updates.
		if(scope != null && scope.getParent() != null && resource.testParentModified()) {
			SP_M_POOL(resource, messageContext);
		}
		// The logon update is skipped while the user name is null, even when only the reminder
		// changed.
		if((resource.getUserName() != null) && (resource.testUserNameModified() || resource.testLogonReminderModified())) {
			SP_U_RES_LOGON(resource, messageContext);
		}
		// SP_U_RES_NAME writes given, middle, family and nick names, e-mail, full name and
		// external id together, so a change to any one resends all of them.
		if(resource.testGivenNameModified() || resource.testMiddleNameModified() || resource.testFamilyNameModified() ||
							resource.testEmailAddressModified() || resource.testNickNameModified() || resource.testExternalIDModified()) {
			SP_U_RES_NAME(resource, messageContext);
		}
		if(resource.testFullNameModified()) {
			SP_U_RES_FULLNAME(resource, messageContext);
		}
		if(resource.testPasswordModified()) {
			SP_U_RES_PASSWORD(resource, messageContext);
		}
		// Start and discontinue dates go in one call, so changing either sends both.
		if(resource.testEffectiveStartDateModified() || resource.testDiscontinueDateModified()) {
			SP_U_COMPANY_SPEC(resource, messageContext);
		}
		if(resource.testActiveModified()) {
			SP_U_RES_ACTIVE(resource, messageContext);
		}
		// The calendar is saved only when the scope loaded it.
		if(scope != null && scope.getCalendar() != null && resource.testCalendarModified()) {
			SP_U_RES_CAL(resource, messageContext);
		}
		// A change in any phone, hours or lookup field rewrites the whole employee block through
		// saveEmployeeInformation.
		if(resource.testHomePhoneModified() || resource.testWorkPhoneModified() || resource.testAlternativePhoneModified()
						|| resource.testFaxModified() || resource.testMobileModified() || resource.testPagerModified()
						|| resource.testWeeklyMaxHoursModified() || resource.testWeeklyMinHoursModified()
						|| resource.testExperienceModified() || resource.testWorkLocationModified()
						|| resource.testWorkingStatusModified() || resource.testEmployeeStatusModified()) {
			saveEmployeeInformation(resource, scope, messageContext);
		}
		if(resource.testMyWebsiteModified()) {
			SP_U_COMPANY_INFO(resource, messageContext);
		}
		if(resource.testTitleModified() ||
		resource.testCountryCodeModified() || resource.testCompanyCodeModified() || resource.testDivisionCodeModified() ||
		resource.testDepartmentCodeModified() || resource.testEmployeeCodeModified() || resource.testAddress1Modified() ||
		resource.testAddress2Modified() || resource.testZipPostalCodeModified() ||
		resource.testCustom1Modified() || resource.testCustom2Modified() ||
		resource.testCustom3Modified() || resource.testCustom4Modified() ||
		resource.testCustom5Modified()) {
			SP_U_WORK_SPEC(resource, messageContext);
		}
		// Called on every update; the method checks the scope itself.
		saveResourceRatesAndCurrency(resource, scope, messageContext);
		if(resource.testVerifiedByModified() || resource.testReVerifiedByModified()) {
			SP_U_VERIFIED_BY(resource, messageContext);
		}
		// SecurityUtil decides whether any clearance level in the security rights changed.
		if(SecurityUtil.isAnyClearanceLevelModified(resource.getResourceSecurityRights())) {
			SP_U_RES_SECURITY(resource, messageContext);
		}
		if(resource.testMyPortalURL1Modified() || resource.testMyPortalURL2Modified() || resource.testMyPortalURL3Modified() ||
			resource.testMyPortalURL4Modified() || resource.testMyPortalURL5Modified() ||
			resource.testDashboardModified() || resource.testOverrideOriginalDocumentOnCheckoutModified())
		{
			SP_U_RES_CAPTION(resource, messageContext);
		}
		if(resource.testMyAchievementsModified() || resource.testMyPersonalPassionsModified() || resource.testMySummaryOfSkillsModified()
					|| resource.testWhatIDoReallyWellModified() || resource.testInterviewExperienceModified()) {
			SP_U_EXPERIENCE(resource, messageContext);
		}
		// Children and single related objects are saved only when a scope is given. Each helper
		// passes its scope flag or sub-scope to updateChild or updateChildren.
		if(scope != null) {
			saveResourceGeographicalAssignment(resource, rpmScope, messageContext);
			saveResourceOrganizationalAssignment(resource, rpmScope, messageContext);
			saveSecurityGroup(resource, scope, messageContext);
			saveExecutiveSecurityRole(resource, scope, messageContext);
			saveExecutiveAttributes(resource, rpmScope, messageContext);
			saveExecutiveAttributeClassifications(resource, rpmScope, messageContext);
			saveEducation(resource, rpmScope, messageContext);
			saveLanguageProficiencies(resource, rpmScope, messageContext);
			saveProjectHistory(resource, rpmScope, messageContext);
			saveIndustryExperience(resource, rpmScope, messageContext);
			saveEmploymentHistory(resource, rpmScope, messageContext);
			saveContactGroups(resource, rpmScope, messageContext);
			saveCompetencies(resource, rpmScope, messageContext);
			saveSkills(resource, rpmScope, messageContext);
			savePassportandLocationPreferences(resource, rpmScope, messageContext);
			saveDocumentFolder(resource, scope, messageContext);
			saveClientCostCenter(resource, rpmScope, messageContext);
			saveWorkPackages(resource, rpmScope, messageContext);
			savePersonalProject(resource, rpmScope, messageContext);
			// The context name is propagated before updateChildren saves the custom fields.
			propagateContextName(resource, resource.getCustomFieldAssignments());
			resource.setCustomFieldAssignments((CustomFieldAssignment[]) updateChildren(resource, resource.getCustomFieldAssignments(),
						scope.isCustomFieldAssignments(), messageContext, null));
		}
		return resource;
	}

    private void saveSecurityGroup(Resource resource,
                                   ResourceScope scope,
                                   MessageContext messageContext)
            throws RPMException, SQLException {
        // Needs both a security-group sub-scope and a group on the container, so a modified but
        // null group is not written.
        if (scope.getSecurityGroup() != null
                && resource.getSecurityGroup() != null) {
            if (resource.testSecurityGroupModified()) {
                SP_U_UG_ID(resource, messageContext);
            }
        }
    }

    /**
     * Saves ExecutiveSecurityRole
     *
     * @param resource       modified resource for saving of his relations
     * @param scope          resource scope
     * @param messageContext message context
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private void saveExecutiveSecurityRole(Resource resource,
                                           ResourceScope scope,
                                           MessageContext messageContext)
            throws RPMException, SQLException {

        // Unlike the security group, a modified role is written even when it is null, leaving the
        // role argument null.
        if (scope.getExecutiveSecurityRole() != null) {

            if (resource.testExecutiveSecurityRoleModified()) {
                SP_U_EXECUTIVE_SECURITY(resource, messageContext);
            }
        }
    }

    /**
     * Saves EmployeeInformation
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveEmployeeInformation(Resource resource,
                                             RPMObjectScope rpmScope,
                                             MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // SP_U_EMPLOYEE_SPEC sends all employee fields at once, so lookups the scope did not load
        // would go out as whatever the container holds. Each of the four is first replaced by the
        // value currently stored in RESOURCES.
        ResourceScope scope = (ResourceScope) rpmScope;

        SqlBuffer stmt = new SqlBuffer();
        // One RESOURCES.RESOURCE_ID = ? condition and one argument array are reused for all four
        // column reads.
        stmt.appendEqualQuestionMark("RESOURCES.RESOURCE_ID");

        Object[] arguments = new Object[]{resource.getID()};

        if (scope == null || !scope.isWorkLocation()) {
            // For example, a scope without work location and WORK_LOCATION 5 in the row gives a
            // WorkLocation with id "5", so 5 is written back unchanged. A NULL column clears it
            // instead.
            Integer wlId = (Integer) ManagerUtil.selectColumnValue(
                    Integer.class,
                    null, null, "RESOURCES.WORK_LOCATION",
                    "RESOURCES", stmt, arguments, messageContext);
            if (wlId != null) {
                WorkLocation wl = new WorkLocation();
                wl.setID(wlId.toString());
                resource.setWorkLocation(wl);
            } else {
                resource.setWorkLocation(null);
            }
        }

        if (scope == null || !scope.isWorkingStatus()) {
            Integer wsId = (Integer) ManagerUtil.selectColumnValue(
                    Integer.class,
                    null, null, "RESOURCES.STATUS1_ID",
                    "RESOURCES", stmt, arguments, messageContext);
            if (wsId != null) {
                WorkingStatus ws = new WorkingStatus();
                ws.setID(wsId.toString());
                resource.setWorkingStatus(ws);
            } else {
                resource.setWorkingStatus(null);
            }
        }

        if (scope == null || !scope.isEmployeeStatus()) {
            Integer esId = (Integer) ManagerUtil.selectColumnValue(
                    Integer.class,
                    null, null, "RESOURCES.STATUS2_ID",
                    "RESOURCES", stmt, arguments, messageContext);
            if (esId != null) {
                EmployeeStatus es = new EmployeeStatus();
                es.setID(esId.toString());
                resource.setEmployeeStatus(es);
            } else {
                resource.setEmployeeStatus(null);
            }
        }

        if (scope == null || !scope.isExperience()) {
            Integer exId = (Integer) ManagerUtil.selectColumnValue(
                    Integer.class,
                    null, null, "RESOURCES.EXPERIENCE_ID",
                    "RESOURCES", stmt, arguments, messageContext);
            if (exId != null) {
                Experience ex = new Experience();
                ex.setID(exId.toString());
                resource.setExperience(ex);
            } else {
                resource.setExperience(null);
            }
        }

        // Runs after the four lookups have been settled.
        SP_U_EMPLOYEE_SPEC(resource, messageContext);

        return resource;
    }

    /**
     * Saves ResourceRates and ResourceCurrency
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveResourceRatesAndCurrency(Resource resource,
                                                  RPMObjectScope rpmScope,
                                                  MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // SP_U_RES_RATES writes the currency and all four rates together, so this method gathers a
        // complete set even when the scope covers only one side.
        ResourceScope scope = (ResourceScope) rpmScope;

        if (scope != null) {
            if (scope.isRates() || scope.isCurrency()) {

                String resourceId = resource.getID();
                // The container's currency is used only when the scope includes currency and the
                // id is set; otherwise the stored CURRENCY_ID is read.
                String currencyIdStr = ManagerUtil.getId(resource.getCurrency());

                if (currencyIdStr == null || !scope.isCurrency()) {
                    SqlBuffer condition = new SqlBuffer();
                    condition.appendEqualQuestionMark("RESOURCES.RESOURCE_ID");
                    Object[] arguments = new Object[]{resourceId};
                    Object currencyIdObj = ManagerUtil.selectColumnValue(
                            String.class,
                            resource, "currency", "RESOURCES.CURRENCY_ID",
                            "RESOURCES", condition, arguments, messageContext);
                    currencyIdStr = currencyIdObj.toString();
                }
                // The id must be numeric; Integer.valueOf throws NumberFormatException otherwise.
                Integer currencyId = Integer.valueOf(currencyIdStr);

                ResourceRates rates = null;
                // Rates from the container are used only when the scope includes rates. Otherwise,
                // or when the container holds none, they are loaded through the stored RATE_ID.
                if (scope.isRates()) {
                    rates = resource.getRates();
                }
                if (rates == null) {
                    ResourceRatesManager manager = (ResourceRatesManager)
                            RPMManagerFactory.getInstance().getRPMObjectManager(ResourceRates.class.getName());
                    rates = new ResourceRates();
                    rates.setID(this.getRateID(resource, messageContext));
                    rates = (ResourceRates) manager.loadByPrimaryKey(rates, null, messageContext, false);
                }

                Double regularCost = null;
                Double regularSelling = null;
                Double specialCost = null;
                Double specialSelling = null;

                if (rates != null) {
                    regularCost = rates.getRegularCostPerHour();
                    regularSelling = rates.getSellingRatePerHour();
                    specialCost = rates.getSpecialCostPerHour();
                    specialSelling = rates.getSpecialSellingRatePerHour();
                }

                // For example, a currency-only scope with a changed currency "3" loads the stored
                // rates and calls SP_U_RES_RATES with currency 3 and those rates, so the amounts
                // survive the currency change. A rates scope with rates present writes whether or
                // not anything changed.
                if ((scope.isRates() && rates != null) || (scope.isCurrency() && resource.testCurrencyModified())) {
                    SP_U_RES_RATES(resourceId, currencyId, regularCost, regularSelling, specialCost, specialSelling,
                            messageContext);
                }
            }
        }

        return resource;
    }

    private String getRateID(Resource resource, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        SqlBuffer condition = new SqlBuffer();
        condition.appendEqualQuestionMark("RESOURCES.RESOURCE_ID");
        Object[] arguments = new Object[]{resource.getID()};
        // Reads RATE_ID for this resource id; the resource and "rates" are passed to
        // selectColumnValue along with the query.
        String rateID = (String) ManagerUtil.selectColumnValue(
                String.class,
                resource, "rates", "RESOURCES.RATE_ID",
                "RESOURCES", condition, arguments, messageContext);
        return rateID;
    }

    /**
     * Saves PassportandLocationPreferences
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource savePassportandLocationPreferences(Resource resource,
                                                        RPMObjectScope rpmScope,
                                                        MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        // && binds tighter than ||, so this runs when the scope has the passport and it is set, or
        // when the scope has location preferences and they are set.
        if (scope.isPassport() && resource.getPassport() != null
                || scope.isLocationPreferences()
                && resource.getLocationPreferences() != null) {

            // SP_U_RESLOCPREF writes both groups. When one group is outside the scope, it is
            // loaded fresh from the database into a temporary resource.
            if (!scope.isPassport() || !scope.isLocationPreferences()) {
                ResourceScope tempScope = new ResourceScope();
                tempScope.setPassport(true);
                tempScope.setLocationPreferences(true);
                Resource tempRes = new Resource();
                tempRes.setID(resource.getID());
                // The cached copy is removed first, so loadByPrimaryKey reads the row again
                // instead of returning a cached resource.
                messageContext.getCache().removeContainerFromCache(tempRes);
                tempRes = (Resource) loadByPrimaryKey(tempRes, tempScope, messageContext, false);
                // Only the part outside the scope is copied over; the caller's part stays as
                // given.
                if (!scope.isPassport()) {
                    resource.setPassport(tempRes.getPassport());
                    if (resource.getPassport() != null) {
                        resource.getPassport().setParent(resource);
                    }
                }
                if (!scope.isLocationPreferences()) {
                    resource.setLocationPreferences(tempRes.getLocationPreferences());
                }
            }
            SP_U_RESLOCPREF(resource, messageContext);
        }

        return resource;
    }

    /**
     * Saves Educations
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveEducation(Resource resource,
                                   RPMObjectScope rpmScope,
                                   MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // updateChildren receives the scope's educations flag. The scope must be non-null, which
        // updateObject's guard ensures; the following helpers rely on the same guard.
        ResourceScope scope = (ResourceScope) rpmScope;

        Education[] children = resource.getEducations();
        children = (Education[]) updateChildren(resource, children,
                scope.isEducations(), messageContext, null);
        resource.setEducations(children);

        return resource;
    }

    /**
     * Saves LanguageProficiencies
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveLanguageProficiencies(Resource resource,
                                               RPMObjectScope rpmScope,
                                               MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        // The array returned by updateChildren replaces the container's, as in each of the
        // collection helpers below.
        resource.setLanguageProficiencies((LanguageProficiency[]) updateChildren(resource,
                resource.getLanguageProficiencies(),
                scope.isLanguageProficiencies(), messageContext, null));

        return resource;
    }

    /**
     * Saves ProjectHistory
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveProjectHistory(Resource resource,
                                        RPMObjectScope rpmScope,
                                        MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setProjectHistories((ProjectHistory[]) updateChildren(resource,
                resource.getProjectHistories(), scope.isProjectHistories(),
                messageContext, null));

        return resource;
    }

    /**
     * Saves IndustryExperience
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveIndustryExperience(Resource resource,
                                            RPMObjectScope rpmScope,
                                            MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setIndustryExperiences((IndustryExperience[]) updateChildren(resource,
                resource.getIndustryExperiences(), scope.isIndustryExperiences(),
                messageContext, null));

        return resource;
    }

    /**
     * Saves EmploymentHistory
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveEmploymentHistory(Resource resource,
                                           RPMObjectScope rpmScope,
                                           MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setEmploymentHistories((EmploymentHistory[]) updateChildren(resource,
                resource.getEmploymentHistories(), scope.isEmploymentHistories(),
                messageContext, null));

        return resource;
    }

    /**
     * Saves ContactGroups
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveContactGroups(Resource resource,
                                       RPMObjectScope rpmScope,
                                       MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setContactGroupAssignments((ContactGroupAssignment[])
                updateChildren(resource, resource.getContactGroupAssignments(),
                        scope.isContactGroupAssignments(), messageContext, null));

        return resource;
    }

    /**
     * Saves Competencies
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveCompetencies(Resource resource,
                                      RPMObjectScope rpmScope,
                                      MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setCompetencyAttributeAssignments((ResourceAttributeAssignment[])
                updateChildren(resource, resource.getCompetencyAttributeAssignments(),
                        scope.isCompetencyAttributeAssignments(), messageContext, null));

        return resource;
    }

    /**
     * Saves ExecutiveAttributes
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveExecutiveAttributes(Resource resource,
                                             RPMObjectScope rpmScope,
                                             MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setExecutiveAttributes((AttributeAssignment[])
                updateChildren(resource, resource.getExecutiveAttributes(),
                        scope.isExecutiveAttributes(), messageContext, null));

        return resource;
    }

    /**
     * Saves ExecutiveAttributesClassifications
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveExecutiveAttributeClassifications(Resource resource,
                                                           RPMObjectScope rpmScope,
                                                           MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setExecutiveAttributeClassifications((AttributeAssignment[])
                updateChildren(resource, resource.getExecutiveAttributeClassifications(),
                        scope.isExecutiveAttributeClassifications(), messageContext, null));

        return resource;
    }

    /**
     * Saves ResourceGeographicalAssignment
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveResourceGeographicalAssignment(Resource resource,
                                                        RPMObjectScope rpmScope,
                                                        MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        // A single object goes through updateChild with the scope flag instead of updateChildren.
        resource.setGeographicalAssignment((GeographicalAssignment)
                updateChild(resource, resource.getGeographicalAssignment(),
                        scope.isGeographicalAssignment(), messageContext));

        return resource;
    }

    /**
     * Saves ResourceOrganizationalAssignment
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveResourceOrganizationalAssignment(Resource resource,
                                                          RPMObjectScope rpmScope,
                                                          MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        // The organizational assignment is saved the same way as the geographical one.
        resource.setOrganizationalAssignment((OrganizationalAssignment)
                updateChild(resource, resource.getOrganizationalAssignment(),
                        scope.isOrganizationalAssignment(), messageContext));

        return resource;
    }

    /**
     * Saves Skills
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveSkills(Resource resource,
                                RPMObjectScope rpmScope,
                                MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        // Skills and competencies are saved as separate arrays even though both use
        // ResourceAttributeAssignment.
        resource.setSkillAttributeAssignments((ResourceAttributeAssignment[])
                updateChildren(resource, resource.getSkillAttributeAssignments(),
                        scope.isSkillAttributeAssignments(), messageContext, null));

        return resource;
    }

    /**
     * Saves ClientCostCenter
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveClientCostCenter(Resource resource,
                                          RPMObjectScope rpmScope,
                                          MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setResourceCostCenterAssignments((ResourceCostCenterAssignment[])
                updateChildren(resource, resource.getResourceCostCenterAssignments(),
                        scope.isResourceCostCenterAssignments(), messageContext, null));

        return resource;
    }

    /**
     * Leaves the resource unchanged; work packages are not saved here.
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveWorkPackages(Resource resource,
                                      RPMObjectScope rpmScope,
                                      MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        return resource;
    }

    /**
     * Deletes through SP_D_POOL; a null object is ignored.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException {

        Resource res = null;
        if (rpmObject != null) {
            res = (Resource) rpmObject;
            SP_D_POOL(res, messageContext);
        }
    }


    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
                                                   String extraWhere,
                                                   String contextName)
            throws RPMException {
        // Returns the fragment that selects resources by another manager's foreign key, using ?
        // placeholders that the caller binds.
        JoinCondition joinCondition = null;

        // For pools, the fragment matches resources whose id is a TMT_POOLS ELEMENT_ID with
        // TYPE_ID 13 under the pool bound to the ? placeholder.
        if (manager instanceof PoolManager) {
            PoolManager poolManager = (PoolManager) manager;
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append("RESOURCES.RESOURCE_ID");
            where.append(" IN ");
            where.append("(SELECT ");
            where.append("TMT_POOLS.ELEMENT_ID");
            where.append(" FROM ");
            where.append(this.getTableName());
            where.append(",");
            where.append(poolManager.getTableName());
            where.append(" WHERE ");
            where.append("TMT_POOLS.TYPE_ID");
            where.append(" = ");
            // pool type of resource pools
            where.append(13);
            where.append(" AND ");
            where.append("TMT_POOLS.PARENT_ID");
            where.append(" = ?");

            if (extraWhere != null && extraWhere.length() > 0) {
                where.append(joinCondition.getCondition());
                where.append(" AND ");
                where.append(extraWhere);
            }

            joinCondition.setCondition(where.toString());
            joinCondition.setTableName(this.getTableName());

        } else if (manager instanceof WorkflowRoleMappingManager) {
            // For workflow role mappings two placeholders are expected, the project id first and
            // then the workflow role id, and RESOURCES is the table.
            joinCondition = new JoinCondition("RESOURCES");
            joinCondition.appendSubSelect(
                    "RESOURCES.RESOURCE_ID",
                    "PROJECT_WKF_ROLES.RESOURCE_ID",
                    "PROJECT_WKF_ROLES",
                    "PROJECT_WKF_ROLES.PROJECT_ID=? AND PROJECT_WKF_ROLES.WKF_ROLE_ID=?");
            // extraWhere is added through appendCondition.
            joinCondition.appendCondition(extraWhere);
        } else {

            // Any other manager is reported with the FOREIGN_KEY kind.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    private void setClearanceLevel(ResultSet rs, Resource resource)
            throws SQLException, RPMException {
        // A new rights object replaces any earlier one and is linked back to the resource.
        ResourceSecurityRights resourceSecurityRights = new ResourceSecurityRights();
        resource.setResourceSecurityRights(resourceSecurityRights);
        resourceSecurityRights.setParent(resource);

        // result set column indexes of the seven clearance levels
        int clearanceLevel1 = rs.getInt(11);
        // getInt returns 0 for SQL NULL, so an unset level is passed on as 0.
        int clearanceLevel2 = rs.getInt(12);
        int clearanceLevel3 = rs.getInt(13);
        int clearanceLevel4 = rs.getInt(14);
        int clearanceLevel5 = rs.getInt(104);
        int clearanceLevel6 = rs.getInt(118);
        int clearanceLevel7 = rs.getInt(119);
        try {
            // The array order is the level order handed to SecurityUtil: columns 11 to 14, then
            // 104, 118 and 119.
            SecurityUtil.setClearanceLevels(new int[]{clearanceLevel1, clearanceLevel2, clearanceLevel3,
                    clearanceLevel4, clearanceLevel5, clearanceLevel6, clearanceLevel7}, resourceSecurityRights);

        } catch (Exception e) {
            // Any exception from SecurityUtil, checked or unchecked, is rethrown as an
            // RPMException with INTERNAL_ERROR and the original as its cause.
            throw new RPMException(ErrorCodes.INTERNAL_ERROR, null, e);
        }
    }

    private void deltaClearanceLevel(ResultSet rs, Resource resource)
            throws SQLException, RPMException {

        // In delta decoding, nothing happens when no rights exist; no new object is created.
        ResourceSecurityRights resourceSecurityRights = resource.getResourceSecurityRights();

        if (resourceSecurityRights != null) {

            int clearanceLevel1 = rs.getInt(11);
            int clearanceLevel2 = rs.getInt(12);
            int clearanceLevel3 = rs.getInt(13);
            int clearanceLevel4 = rs.getInt(14);
            int clearanceLevel5 = rs.getInt(104);
            int clearanceLevel6 = rs.getInt(118);
            int clearanceLevel7 = rs.getInt(119);

            // Not wrapped, unlike setClearanceLevel, so SecurityUtil's exceptions propagate as
            // thrown.
            SecurityUtil.deltaClearanceLevels(
                    new int[]{clearanceLevel1, clearanceLevel2, clearanceLevel3,
                            clearanceLevel4, clearanceLevel5, clearanceLevel6, clearanceLevel7},
                    resourceSecurityRights
            );
        }
    }

    private void SP_U_RES_PASSWORD(Resource res, MessageContext messageContext) throws SQLException, RPMException {
        // Each SP_ helper builds a positional Object array whose order must match the procedure's
        // parameters. The last slot in every one is the current user's id from getUser.
        String name = "SP_U_RES_PASSWORD";
        Object[] args = new Object[3];
        args[0] = res.getID();
        args[1] = res.getPassword();
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

	/**
	 * Update resource active field.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_ACTIVE(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_ACTIVE";
		Object[] args = new Object[3];
		int argCount = 0;

		args[argCount++] = res.getID();
		// A null and a FALSE active value both send "0"; only TRUE sends "1".
		if (res.getActive() != null && res.getActive().booleanValue()) {
			args[argCount++] = "1";
		} else {
			args[argCount++] = "0";
		}
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update security group id.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_UG_ID(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_UG_ID";
		Object[] args = new Object[3];
		int argCount = 0;

		args[argCount++] = res.getID();
		// Requires a security group, or getID throws NullPointerException; saveSecurityGroup
		// checks for one before calling.
		args[argCount++] = res.getSecurityGroup().getID();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update executive security role id.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_EXECUTIVE_SECURITY(Resource res, MessageContext messageContext) throws SQLException,
			RPMException {

		String name = "SP_U_EXECUTIVE_SECURITY";
		Object[] args = new Object[3];

		args[0] = res.getID();
		// A null role leaves slot 1 null in the array.
		if (res.getExecutiveSecurityRole() != null) {
			args[1] = res.getExecutiveSecurityRole().getID();
		}
		args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource calendar id.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_CAL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_CAL";
		Object[] args = new Object[3];

		args[0] = res.getID();
		// A null calendar leaves slot 1 null.
		if (res.getCalendar() != null) {
			args[1] = res.getCalendar().getID();
		}
		args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource dashboard, portal URLs and checkout override flag.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_CAPTION(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_CAPTION";
		// Eleven slots: id, a null, dashboard, five portal URLs, the override flag, the literal 3
		// and the user.
		Object[] args = new Object[11];
		int argCount = 0;

		args[argCount++] = res.getID();
		args[argCount++] = null;

		args[argCount++] = res.getDashboard();

		args[argCount++] = res.getMyPortalURL1();
		args[argCount++] = res.getMyPortalURL2();
		args[argCount++] = res.getMyPortalURL3();
		args[argCount++] = res.getMyPortalURL4();
		args[argCount++] = res.getMyPortalURL5();

		// "Y" only for TRUE; null and FALSE both send "N".
		if (res.getOverrideOriginalDocumentOnCheckout() != null
				&& res.getOverrideOriginalDocumentOnCheckout().booleanValue()) {
			args[argCount++] = "Y";
		} else {
			args[argCount++] = "N";
		}

		args[argCount++] = new Integer(3);
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update full name.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_FULLNAME(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_FULLNAME";
		Object[] args = new Object[3];
		int argCount = 0;

		args[argCount++] = res.getID();
		args[argCount++] = res.getFullName();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource names.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_NAME(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_NAME";
		// Ten slots. The full name rides along with the name parts, and slot 8 is null.
		Object[] args = new Object[10];
		int argCount = 0;

		args[argCount++] = res.getID();
		args[argCount++] = res.getGivenName();
		args[argCount++] = res.getMiddleName();
		args[argCount++] = res.getFamilyName();
		args[argCount++] = res.getNickName();
		args[argCount++] = res.getEmailAddress();
		args[argCount++] = res.getFullName();
		args[argCount++] = null;
		args[argCount++] = res.getExternalID();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource work experiences fields
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_EXPERIENCE(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_EXPERIENCE";
		// Seven slots in the order id, interview experience, achievements, passions, skills
		// summary, what-I-do-well and user.
		Object[] args = new Object[7];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = res.getInterviewExperience();
		args[argCount++] = res.getMyAchievements();
		args[argCount++] = res.getMyPersonalPassions();
		args[argCount++] = res.getMySummaryOfSkills();
		args[argCount++] = res.getWhatIDoReallyWell();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource rates according to currency.
	 * 
	 * @param resourceId - Resource id.
	 * @param currencyId -
	 *            Currency id.
	 * @param regularCost - Regular cost rate.
	 * @param regularSelling - Regular selling rate.
	 * @param specialCost - Special cost rate.
	 * @param specialSelling - Special selling rate.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_RATES(String resourceId, Integer currencyId, Double regularCost, Double regularSelling,
			Double specialCost, Double specialSelling, MessageContext messageContext) throws SQLException, RPMException {

		Object[] args = new Object[7];
		int argCount = 0;
		args[argCount++] = resourceId;
		args[argCount++] = currencyId;
		// The four rates go through ManagerUtil.nullToZero, so a rate the container lacks does not
		// reach the procedure as null.
		args[argCount++] = ManagerUtil.nullToZero(regularCost);
		args[argCount++] = ManagerUtil.nullToZero(regularSelling);
		args[argCount++] = ManagerUtil.nullToZero(specialCost);
		args[argCount++] = ManagerUtil.nullToZero(specialSelling);
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, "SP_U_RES_RATES", args);

	}

	/**
	 * Update resource effective start date and Discontinue date.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_COMPANY_SPEC(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_COMPANY_SPEC";
		Object[] args = new Object[5];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = null;
		// Both dates are converted to strings by DateUtil.convertToString; slot 1 is null.
		args[argCount++] = DateUtil.convertToString(res.getEffectiveStartDate());
		args[argCount++] = DateUtil.convertToString(res.getDiscontinueDate());
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource company info fields.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_COMPANY_INFO(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_COMPANY_INFO";
		Object[] args = new Object[3];
		int argCount = 0;
		args[argCount++] = res.getID();
		// Only the website is sent.
		args[argCount++] = res.getMyWebsite();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource logon details.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_LOGON(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_LOGON";
		Object[] args = new Object[5];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = res.getUserName();
		args[argCount++] = res.getLogonReminder();
		// Slot 4 is null, between the reminder and the user.
		args[argCount++] = null;
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Call stored procedure for check in resource.
	 * 
	 * @param res
	 *            - Resource container.
	 * @param messageContext
	 *            - Message context.
	 * @throws SQLException
	 *             - If an error occurs during executing database functionality.
	 * @throws RPMException
	 *             - rpm exception when database error.
	 */
	private void SP_CKIN_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_CKIN_POOL";
		Object[] args = new Object[3];
		int argCount = 0;
		args[argCount++] = res.getID();
		// Check-in, check-out and undo-checkout share one shape: id, the integer 0 and the user.
		args[argCount++] = new Integer(0);
		args[argCount++] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);

	}

	/**
	 * Call stored procedure for check out resource.
	 * 
	 * @param res
	 *            - Resource container.
	 * @param messageContext
	 *            - Message context.
	 * @throws RPMException
	 *             - rpm exception when database error.
	 * @throws SQLException
	 *             - SQL Exception.
	 */
	private void SP_CKOUT_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_CKOUT_POOL";
		Object[] args = new Object[3];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = new Integer(0);
		args[argCount++] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);

	}

	/**
	 * Call stored procedure for undo checkout resource.
	 * 
	 * @param res
	 *            - Resource container.
	 * @param messageContext
	 *            - Message context.
	 * @throws RPMException
	 *             - rpm exception when database error.
	 * @throws SQLException
	 *             - SQL Exception.
	 */
	private void SP_UCKOUT_RESOURCE(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_UCKOUT_RESOURCE";
		Object[] args = new Object[3];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = new Integer(0);
		args[argCount++] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource location preferences and passport fields.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RESLOCPREF(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RESLOCPREF";
		// Twenty slots. Slot 0 is the id; 1 to 5 hold the relocation flag, duration and three
		// countries; 6 to 10 the same for travel; 11 and 12 the passport flag and expiry; 13 to 18
		// three visa country/expiry pairs; 19 the user. Unset slots stay null.
		Object[] args = new Object[20];
		args[0] = res.getID();
		if (res.getLocationPreferences() != null) {

			// The flag is "1" only for TRUE and "0" otherwise.
			if (res.getLocationPreferences().getWillingtoRelocate() != null
					&& res.getLocationPreferences().getWillingtoRelocate().booleanValue()) {
				args[1] = "1";
			} else {
				args[1] = "0";
			}
			// Durations are sent as strings, e.g. Integer 6 becomes "6".
			if (res.getLocationPreferences().getAcceptableRelocateDuration() != null) {
				args[2] = res.getLocationPreferences().getAcceptableRelocateDuration().toString();
			}
			if (res.getLocationPreferences().getRelocateLocations() != null) {
				if (res.getLocationPreferences().getRelocateLocations().length >= 1
						&& res.getLocationPreferences().getRelocateLocations()[0] != null) {
					args[3] = res.getLocationPreferences().getRelocateLocations()[0].getID();

				}
				if (res.getLocationPreferences().getRelocateLocations().length >= 2
						&& res.getLocationPreferences().getRelocateLocations()[1] != null) {
					args[4] = res.getLocationPreferences().getRelocateLocations()[1].getID();

				}
				// The third country is written only when the array has exactly three entries;
				// arrays built by loadLocationPreferences hold one to three.
				if (res.getLocationPreferences().getRelocateLocations().length == 3
						&& res.getLocationPreferences().getRelocateLocations()[2] != null) {
					args[5] = res.getLocationPreferences().getRelocateLocations()[2].getID();

				}
			}

			if (res.getLocationPreferences().getWillingtoTravel() != null
					&& res.getLocationPreferences().getWillingtoTravel().booleanValue()) {
				args[6] = "1";
			} else {
				args[6] = "0";
			}
			if (res.getLocationPreferences().getAcceptableTravelDuration() != null) {
				args[7] = res.getLocationPreferences().getAcceptableTravelDuration().toString();
			}
			if (res.getLocationPreferences().getTravelLocations() != null) {
				if (res.getLocationPreferences().getTravelLocations().length >= 1
						&& res.getLocationPreferences().getTravelLocations()[0] != null) {
					args[8] = res.getLocationPreferences().getTravelLocations()[0].getID();

				}
				if (res.getLocationPreferences().getTravelLocations().length >= 2
						&& res.getLocationPreferences().getTravelLocations()[1] != null) {
					args[9] = res.getLocationPreferences().getTravelLocations()[1].getID();

				}
				if (res.getLocationPreferences().getTravelLocations().length == 3
						&& res.getLocationPreferences().getTravelLocations()[2] != null) {
					args[10] = res.getLocationPreferences().getTravelLocations()[2].getID();

				}
			}

		} else {
			// Without preferences only the relocation flag is set to "0"; the travel flag slot
			// stays null.
			args[1] = "0";
		}
		if (res.getPassport() != null) {
			if (res.getPassport().getHasValidPassport() != null
					&& res.getPassport().getHasValidPassport().booleanValue()) {
				args[11] = "1";
			} else {
				args[11] = "0";
			}
			// The passport expiry goes through DateUtil.convertToString like the other dates.
			args[12] = DateUtil.convertToString(res.getPassport().getExpiryDate());
			if (res.getPassport().getVisas() != null) {
				// A visa is written only when it and its country are set. For example, [null,
				// visaB] fills slots 15 and 16 and leaves 13 and 14 null.
				if (res.getPassport().getVisas().length >= 1 && res.getPassport().getVisas()[0] != null
						&& res.getPassport().getVisas()[0].getCountry() != null) {
					args[13] = res.getPassport().getVisas()[0].getCountry().getID();
					args[14] = DateUtil.convertToString(res.getPassport().getVisas()[0].getExpiryDate());
				}
				if (res.getPassport().getVisas().length >= 2 && res.getPassport().getVisas()[1] != null
						&& res.getPassport().getVisas()[1].getCountry() != null) {
					args[15] = res.getPassport().getVisas()[1].getCountry().getID();
					args[16] = DateUtil.convertToString(res.getPassport().getVisas()[1].getExpiryDate());
				}
				if (res.getPassport().getVisas().length == 3 && res.getPassport().getVisas()[2] != null
						&& res.getPassport().getVisas()[2].getCountry() != null) {
					args[17] = res.getPassport().getVisas()[2].getCountry().getID();
					args[18] = DateUtil.convertToString(res.getPassport().getVisas()[2].getExpiryDate());
				}
			}

		} else {
			// Without a passport, only the flag is sent, as "0".
			args[11] = "0";
		}
		args[19] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Verified by fields
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_VERIFIED_BY(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_VERIFIED_BY";
		Object[] args = new Object[4];
		args[0] = res.getID();
		// A missing verifier or re-verifier leaves its slot null.
		if (res.getVerifiedBy() != null) {
			args[1] = res.getVerifiedBy().getID();
		}
		if (res.getReVerifiedBy() != null) {
			args[2] = res.getReVerifiedBy().getID();
		}
		args[3] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource work info fields.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_WORK_SPEC(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_WORK_SPEC";
		// Eighteen slots. Slot 1 is null and slot 6 is the literal 2726, placed between the zip
		// code and the country code.
		Object[] args = new Object[18];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = null;
		args[argCount++] = res.getTitle();
		args[argCount++] = res.getAddress1();
		args[argCount++] = res.getAddress2();
		args[argCount++] = res.getZipPostalCode();
		args[argCount++] = new Integer(2726);
		args[argCount++] = res.getCountryCode();
		args[argCount++] = res.getCompanyCode();
		args[argCount++] = res.getDivisionCode();
		args[argCount++] = res.getDepartmentCode();
		args[argCount++] = res.getEmployeeCode();
		args[argCount++] = res.getCustom1();
		args[argCount++] = res.getCustom2();
		args[argCount++] = res.getCustom3();
		args[argCount++] = res.getCustom4();
		args[argCount++] = res.getCustom5();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource employment info fields.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_EMPLOYEE_SPEC(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_EMPLOYEE_SPEC";
		Object[] args = new Object[16];
		// Populate procedure arguments
		args[0] = res.getID();
		args[1] = res.getHomePhone();
		// Lookup ids are parsed with new Integer(String), so a non-numeric id throws
		// NumberFormatException.
		if (res.getWorkLocation() != null) {
			args[2] = new Integer(res.getWorkLocation().getID());
		}
		args[3] = res.getWorkPhone();
		args[4] = res.getAlternativePhone();
		args[5] = res.getMobile();
		if (res.getWorkingStatus() != null) {
			args[6] = new Integer(res.getWorkingStatus().getID());
		}
		if (res.getEmployeeStatus() != null) {
			args[7] = new Integer(res.getEmployeeStatus().getID());
		}
		if (res.getExperience() != null) {
			args[8] = new Integer(res.getExperience().getID());
		}
		args[9] = res.getWeeklyMaxHours();
		args[10] = res.getWeeklyMinHours();
		// Default values
		args[11] = null;
		// Slots 11 and 12 are null; pager and fax follow them.
		args[12] = null;
		args[13] = res.getPager();
		args[14] = res.getFax();
		args[15] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Create resource into the system.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private String SP_I_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String elementId = null;
		String name = "SP_I_POOL";
		// Sends the name, parent id, type id from retrieveTypeID and the user; executeProcedure's
		// result is returned as the new id.
		Object[] args = new Object[4];
		int argCount = 0;
		args[argCount++] = res.getFullName();
		args[argCount++] = res.getParent().getID();
		args[argCount++] = res.retrieveTypeID();
		args[argCount++] = getUser(messageContext).getID();
		elementId = executeProcedure(messageContext, name, args);

		return elementId;
	}

	/**
	 * Move resource within resource tree.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private String SP_M_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String elementId = null;
		String name = "SP_M_POOL";
		Object[] args = new Object[4];
		int argCount = 0;
		// The new parent comes first, then the resource and the literal 4. updateObject ignores
		// the returned value.
		args[argCount++] = res.getParent().getID();
		args[argCount++] = res.getID();
		args[argCount++] = new Integer(4);
		args[argCount++] = getUser(messageContext).getID();
		elementId = executeProcedure(messageContext, name, args);

		return elementId;
	}

	/**
	 * Delete resource from the system.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_D_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		// Without an id there is nothing to delete, so no procedure runs.
		if (res.getID() == null) {
			return;
		}
		String name = "SP_D_POOL";
		Object[] args = new Object[4];
		int argCount = 0;
		args[argCount++] = res.getID();
		// Retrieve parent id (joined with RESOURCES, which the manager's deleted-row filter names)
		args[argCount++] = ManagerUtil.getParentId(this, res, messageContext, "TMT_POOLS JOIN RESOURCES ON RESOURCES.RESOURCE_ID = TMT_POOLS.ELEMENT_ID");
		// The literal "X" goes in the third slot.
		args[argCount++] = "X";
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource security rights.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	@SuppressWarnings("boxing")
	private void SP_U_RES_SECURITY(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		// clearance level per security group level
		int[] clearanceLevels = SecurityUtil.getClearanceLevels(res.getResourceSecurityRights(),
				new int[SecurityUtil.SECURITY_GROUP_LEVELS_COUNT]);

		// The level array is sized by SECURITY_GROUP_LEVELS_COUNT, and indexes 0 to 6 are read, so
		// that count must be at least seven. The boxing suppression covers the ints autoboxed into
		// the Object array.
		String name = "SP_U_RES_SECURITY";
		Object[] args = new Object[9];
		int argCount = 0;
		args[argCount++] = res.getID(); // id
		args[argCount++] = clearanceLevels[0];
		args[argCount++] = clearanceLevels[1];
		args[argCount++] = clearanceLevels[2];
		args[argCount++] = clearanceLevels[3];
		args[argCount++] = clearanceLevels[4];
		args[argCount++] = clearanceLevels[5];
		args[argCount++] = clearanceLevels[6];
		args[argCount++] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);

	}

	/**
	 * Checkin object.
	 * 
	 * @param rpmObject - the resource to checkin
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 */
	public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {

			// A SQLException from the procedure is handed to ExceptionUtil.handleException, while
			// an RPMException propagates unchanged; checkout and undo-checkout follow the same
			// rule.
			SP_CKIN_POOL((Resource) rpmObject, messageContext);

		} catch (SQLException e) {
			ExceptionUtil.handleException(this, e);

		}
	}

	/**
	 * Undo checkout object.
	 * 
	 * @param rpmObject - the resource to undo-checkout
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 */
	public void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {

			SP_UCKOUT_RESOURCE((Resource) rpmObject, messageContext);

		} catch (SQLException e) {
			ExceptionUtil.handleException(this, e);

		}
	}

	/**
	 * checkout object.
	 * 
	 * @param rpmObject - the resource to checkout
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 */
	public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {

			SP_CKOUT_POOL((Resource) rpmObject, messageContext);

		} catch (SQLException e) {
			ExceptionUtil.handleException(this, e);

		}
	}

	/**
	 * Check if the resource is checked out.
	 * 
	 * @param context
	 *            - The message context
	 * @param rpmObject
	 *            - The resource to check if is checked out
	 * @return <code>True</code> if the resource is checked out or <code>False</code> otherwise.
	 */
	public boolean isCheckedOut(MessageContext context, RPMObject rpmObject) throws RPMException, SQLException {
		// ManagerUtil.retrieveRecStatus reads the record status. "O" in either case means checked
		// out, and a null status means not checked out.
		String status = ManagerUtil.retrieveRecStatus(context, rpmObject);
		if (status != null) {
			return (status.equalsIgnoreCase("O"));
		}
		return false;
	}
}
