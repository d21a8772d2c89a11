package com.ibm.rpm.resource.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import java.util.HashMap;
import java.util.HashSet;

/**
 * One entry per field is expected here, keyed by field and giving its PROPERTY_ name. The map is
 * static and shared by every instance, so it holds class-wide state, not per-object state.
 */
public class ResourceManager extends AbstractRPMObjectManager
{
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * A static set shared across all instances; any change to it is seen by every ResourceManager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    private static final String DEFAULT_PASSWORD = "PLACEHOLDER_DEFAULT_PASSWORD";


    // database ids of fields, types, names and field names
    public static final int ID_RESOURCE_ID = 1;
    /**
     * The TYPE_ codes line up with the java.sql.Types constants: 1 CHAR, 3 DECIMAL, 4 INTEGER, 5
     * SMALLINT, 12 VARCHAR, -3 VARBINARY, 91 DATE, 93 TIMESTAMP. A TYPE_ value must match the
     * column's real SQL type, or values will be bound or read with the wrong type.
     */
    public static final int TYPE_RESOURCE_ID = 1;
    public static final String NAME_RESOURCE_ID = "RESOURCES.RESOURCE_ID";
    /**
     * The resource id is exposed under the property key "ID", not under the column name. Property
     * keys and column names are separate vocabularies and need not match.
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
     * The password is held as binary (VARBINARY), not text, so it is read and written as bytes,
     * not as a String.
     */
    public static final int TYPE_LOGON_PASSWORD = -3;
    public static final String NAME_LOGON_PASSWORD = "RESOURCES.LOGON_PASSWORD";
    public static final String PROPERTY_LOGON_PASSWORD = "PASSWORD";

    /**
     * This field has no PROPERTY_ constant, like the clearance, status and revision fields below.
     * It has a column name but no property key paired with it.
     */
    public static final int ID_KEY_HISTORY = 9;
    public static final int TYPE_KEY_HISTORY = -3;
    public static final String NAME_KEY_HISTORY = "RESOURCES.KEY_HISTORY";

    public static final int ID_LOGON_REMINDER = 10;
    public static final int TYPE_LOGON_REMINDER = 12;
    public static final String NAME_LOGON_REMINDER = "RESOURCES.LOGON_REMINDER";
    public static final String PROPERTY_LOGON_REMINDER = "LOGONREMINDER";

    /**
     * The four clearance levels are INTEGER columns numbered 1 to 4, with consecutive ids 11 to
     * 14. Keep them in step if one is added or removed.
     */
    public static final int ID_CLEARANCE_LEVEL_1 = 11;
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
    /**
     * MULTIPLE_LOGINS is a CHAR column (type 1), like ACTIVE and the WILLING_ fields, not a
     * numeric or boolean column.
     */
    public static final int TYPE_MULTIPLE_LOGINS = 1;
    public static final String NAME_MULTIPLE_LOGINS = "RESOURCES.MULTIPLE_LOGINS";

    public static final int ID_PASSWORD_EXPIRES = 16;
    /**
     * PASSWORD_EXPIRES is a DATE (91), not a TIMESTAMP, so any time-of-day part is not carried by
     * the type code.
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
    /**
     * CALENDAR_ID is CHAR (type 1) while other *_ID fields such as STATUS1_ID and CURRENCY_ID are
     * INTEGER (4). An id's type has to be taken from its own TYPE_ constant, not assumed from the
     * name.
     */
    public static final int TYPE_CALENDAR_ID = 1;
    public static final String NAME_CALENDAR_ID = "RESOURCES.CALENDAR_ID";
    public static final String PROPERTY_CALENDAR_ID = "CALENDAR";

    public static final int ID_ACTIVE = 25;
    public static final int TYPE_ACTIVE = 1;
    public static final String NAME_ACTIVE = "RESOURCES.ACTIVE";
    public static final String PROPERTY_ACTIVE = "ACTIVE";

    public static final int ID_EFFECTIVE_DATE = 26;
    public static final int TYPE_EFFECTIVE_DATE = 91;
    public static final String NAME_EFFECTIVE_DATE = "RESOURCES.EFFECTIVE_DATE";
    public static final String PROPERTY_EFFECTIVE_DATE = "EFFECTIVESTARTDATE";

    public static final int ID_DISCONTINUE_DATE = 27;
    public static final int TYPE_DISCONTINUE_DATE = 91;
    public static final String NAME_DISCONTINUE_DATE = "RESOURCES.DISCONTINUE_DATE";
    public static final String PROPERTY_DISCONTINUE_DATE = "DISCONTINUEDATE";

    public static final int ID_STATUS1_ID = 28;
    public static final int TYPE_STATUS1_ID = 4;
    public static final String NAME_STATUS1_ID = "RESOURCES.STATUS1_ID";

    public static final int ID_STATUS2_ID = 29;
    public static final int TYPE_STATUS2_ID = 4;
    public static final String NAME_STATUS2_ID = "RESOURCES.STATUS2_ID";

    public static final int ID_CREATED_DATE = 30;
    /**
     * CREATED_DATE and REC_DATETIME are TIMESTAMP (93), not DATE (91) like the other date fields,
     * so they keep the time of day.
     */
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
     * MAXDAYHRS and MINDAYHRS are SMALLINT (5). They are published under the property keys
     * WEEKLYMAXHOURS and WEEKLYMINHOURS, so the property key does not restate the column name.
     */
    public static final int TYPE_MAXDAYHRS = 5;
    public static final String NAME_MAXDAYHRS = "RESOURCES.MAXDAYHRS";
    public static final String PROPERTY_MAXDAYHRS = "WEEKLYMAXHOURS";

    public static final int ID_MINDAYHRS = 34;
    public static final int TYPE_MINDAYHRS = 5;
    public static final String NAME_MINDAYHRS = "RESOURCES.MINDAYHRS";
    public static final String PROPERTY_MINDAYHRS = "WEEKLYMINHOURS";

    public static final int ID_PERCENT_TO_ASSIGN = 35;
    /**
     * PERCENT_TO_ASSIGN is the only DECIMAL (3) field, so it can hold fractional values that the
     * INTEGER and SMALLINT fields cannot.
     */
    public static final int TYPE_PERCENT_TO_ASSIGN = 3;
    public static final String NAME_PERCENT_TO_ASSIGN = "RESOURCES.PERCENT_TO_ASSIGN";

    public static final int ID_RATE_ID = 36;
    public static final int TYPE_RATE_ID = 1;
    public static final String NAME_RATE_ID = "RESOURCES.RATE_ID";

    public static final int ID_HOME_OFFICE = 37;
    public static final int TYPE_HOME_OFFICE = 12;
    public static final String NAME_HOME_OFFICE = "RESOURCES.HOME_OFFICE";
    /**
     * HOME_OFFICE is published under the property key HOMEPHONE. Look up a field by its constant,
     * not by guessing from the column name.
     */
    public static final String PROPERTY_HOME_OFFICE = "HOMEPHONE";

    public static final int ID_WORK_LOCATION = 38;
    public static final int TYPE_WORK_LOCATION = 4;
    public static final String NAME_WORK_LOCATION = "RESOURCES.WORK_LOCATION";
    /**
     * WORK_LOCATION is an INTEGER column, unlike the VARCHAR phone and address fields around it.
     */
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

    /**
     * VERIFIED_1 and VERIFIED_2 map to VERIFIEDBY and REVERIFIEDBY. The property keys follow the
     * order of the numbered columns.
     */
    public static final int ID_VERIFIED_1 = 52;
    public static final int TYPE_VERIFIED_1 = 1;
    public static final String NAME_VERIFIED_1 = "RESOURCES.VERIFIED_1";
    public static final String PROPERTY_VERIFIED_1 = "VERIFIEDBY";

    public static final int ID_VERIFIED_2 = 53;
    public static final int TYPE_VERIFIED_2 = 1;
    public static final String NAME_VERIFIED_2 = "RESOURCES.VERIFIED_2";
    public static final String PROPERTY_VERIFIED_2 = "REVERIFIEDBY";

    public static final int ID_WILLING_RELOC = 54;
    public static final int TYPE_WILLING_RELOC = 1;
    public static final String NAME_WILLING_RELOC = "RESOURCES.WILLING_RELOC";

    public static final int ID_RELOC_DURATION = 55;
    public static final int TYPE_RELOC_DURATION = 12;
    public static final String NAME_RELOC_DURATION = "RESOURCES.RELOC_DURATION";

    /**
     * The relocation, travel destination and visa country slots come in fixed groups of three,
     * each slot its own column. A fourth would need new constants and a new column.
     */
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
    public static final int TYPE_PASPORT_VALID = 1;
    public static final String NAME_PASPORT_VALID = "RESOURCES.PASPORT_VALID";

    public static final int ID_PASPORT_EXPIRATION = 65;
    public static final int TYPE_PASPORT_EXPIRATION = 91;
    public static final String NAME_PASPORT_EXPIRATION = "RESOURCES.PASPORT_EXPIRATION";

    /**
     * Each COUNTRY_VISA_n is followed by its matching VISA_EXPIRES_n. The ids alternate 66 to 71,
     * so country and expiry for slot n sit at ids 66+2(n-1) and 67+2(n-1). For example, slot 2
     * uses ids 68 and 69.
     */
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
    public static final int TYPE_CURRENCY_ID = 4;
    public static final String NAME_CURRENCY_ID = "RESOURCES.CURRENCY_ID";
    public static final String PROPERTY_CURRENCY_ID = "CURRENCY";

    /**
     * The REC_ fields and the revision fields carry no property keys.
     */
    public static final int ID_REC_STATUS = 73;
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "RESOURCES.REC_STATUS";

    public static final int ID_REC_USER = 74;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "RESOURCES.REC_USER";

    public static final int ID_REC_DATETIME = 75;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "RESOURCES.REC_DATETIME";

    /**
     * MAJOR_REVISION and MINOR_REVISION are SMALLINT, so each holds a value from -32768 to 32767.
     */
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

    /**
     * LAST_LOGIN has an id and a TIMESTAMP type, but no NAME_ or PROPERTY_ constant.
     */
    public static final int ID_LAST_LOGIN = 81;
    public static final int TYPE_LAST_LOGIN = 93;
}
