package com.ibm.rpm.resource.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.security.managers.SecurityMask;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;

public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {
  /**
   * Shared by every instance and every thread, because it is static. Final fixes only the
   * reference; entries can still be added or removed. HashMap is not synchronized, so any change
   * made after class initialisation while other threads read it needs outside locking. It is a raw
   * type, so keys and values are not checked at compile time, and a wrong-typed entry only fails
   * where it is read and cast. Putting an existing key again replaces the earlier value silently.
   * HashMap also accepts a null key and null values, so a get that returns null does not by itself
   * prove the key is absent.
   */
  private static final HashMap FIELDPROPERTYMAP = new HashMap();

  /**
   * Also static and shared across all instances, with the same threading rule as FIELDPROPERTYMAP:
   * HashSet is not synchronized. Adding an element that is already present leaves the set
   * unchanged, so the set never holds duplicates and its size counts distinct entries only.
   * Iteration order is not defined and can change as entries are added, so code that walks this
   * set must not rely on order. As a raw type it accepts any object, and membership uses the
   * elements' equals and hashCode.
   */
  private static final HashSet CONTAINERS = new HashSet();

  /**
   * The constant DEFAULT_PASSWORD
   */
  private static final String DEFAULT_PASSWORD = "ibmprm";

  /**
   * RESOURCE_ID's id
   */
  public static final int ID_RESOURCE_ID = 1;

  /**
   * RESOURCE_ID's type
   */
  public static final int TYPE_RESOURCE_ID = 1;

  /**
   * RESOURCE_ID's name
   */
  public final static String NAME_RESOURCE_ID = "RESOURCES.RESOURCE_ID";

  /**
   * RESOURCE_ID's property
   */
  public final static String PROPERTY_RESOURCE_ID = "ID";

  /**
   * FULL_NAME's id
   */
  public static final int ID_FULL_NAME = 2;

  /**
   * FULL_NAME's type
   */
  public static final int TYPE_FULL_NAME = 12;

  /**
   * FULL_NAME's name
   */
  public final static String NAME_FULL_NAME = "RESOURCES.FULL_NAME";

  /**
   * FULL_NAME's property
   */
  public final static String PROPERTY_FULL_NAME = "FULLNAME";

  /**
   * FIRST_NAME's id
   */
  public static final int ID_FIRST_NAME = 3;

  /**
   * FIRST_NAME's type
   */
  public static final int TYPE_FIRST_NAME = 12;

  /**
   * FIRST_NAME's name
   */
  public final static String NAME_FIRST_NAME = "RESOURCES.FIRST_NAME";

  /**
   * FIRST_NAME's property
   */
  public final static String PROPERTY_FIRST_NAME = "GIVENNAME";

  /**
   * MIDDLE_NAME's id
   */
  public static final int ID_MIDDLE_NAME = 4;

  /**
   * MIDDLE_NAME's type
   */
  public static final int TYPE_MIDDLE_NAME = 12;

  /**
   * MIDDLE_NAME's name
   */
  public final static String NAME_MIDDLE_NAME = "RESOURCES.MIDDLE_NAME";

  /**
   * MIDDLE_NAME's property
   */
  public final static String PROPERTY_MIDDLE_NAME = "MIDDLENAME";

  /**
   * LAST_NAME's id
   */
  public static final int ID_LAST_NAME = 5;

  /**
   * LAST_NAME's type
   */
  public static final int TYPE_LAST_NAME = 12;

  /**
   * LAST_NAME's name
   */
  public final static String NAME_LAST_NAME = "RESOURCES.LAST_NAME";

  /**
   * LAST_NAME's property
   */
  public final static String PROPERTY_LAST_NAME = "FAMILYNAME";

  /**
   * E_MAIL_ADDRESS's id
   */
  public static final int ID_E_MAIL_ADDRESS = 6;

  /**
   * E_MAIL_ADDRESS's type
   */
  public static final int TYPE_E_MAIL_ADDRESS = 12;

  /**
   * E_MAIL_ADDRESS's name
   */
  public final static String NAME_E_MAIL_ADDRESS = "RESOURCES.E_MAIL_ADDRESS";

  /**
   * E_MAIL_ADDRESS's property
   */
  public final static String PROPERTY_E_MAIL_ADDRESS = "EMAILADDRESS";

  /**
   * LOGON_NAME's id
   */
  public static final int ID_LOGON_NAME = 7;

  /**
   * LOGON_NAME's type
   */
  public static final int TYPE_LOGON_NAME = 12;

  /**
   * LOGON_NAME's name
   */
  public final static String NAME_LOGON_NAME = "RESOURCES.LOGON_NAME";

  /**
   * LOGON_NAME's property
   */
  public final static String PROPERTY_LOGON_NAME = "USERNAME";

  /**
   * LOGON_PASSWORD's id
   */
  public static final int ID_LOGON_PASSWORD = 8;
  /**
   * LOGON_PASSWORD's type
   */
  public static final int TYPE_LOGON_PASSWORD = Types.VARBINARY;
  /**
   * LOGON_PASSWORD's name
   */
  public final static String NAME_LOGON_PASSWORD = "RESOURCES.LOGON_PASSWORD";
  /**
   * LOGON_PASSWORD's property
   */
  public final static String PROPERTY_LOGON_PASSWORD = "PASSWORD";
  /**
   * KEY_HISTORY's id
   */
  public static final int ID_KEY_HISTORY = 9;
  /**
   * KEY_HISTORY's type
   */
  public static final int TYPE_KEY_HISTORY = Types.VARBINARY;
  /**
   * KEY_HISTORY's name
   */
  public final static String NAME_KEY_HISTORY = "RESOURCES.KEY_HISTORY";
  /**
   * LOGON_REMINDER's id
   */
  public static final int ID_LOGON_REMINDER = 10;
  /**
   * LOGON_REMINDER's type
   */
  public static final int TYPE_LOGON_REMINDER = 12;
  /**
   * LOGON_REMINDER's name
   */
  public final static String NAME_LOGON_REMINDER = "RESOURCES.LOGON_REMINDER";
  /**
   * LOGON_REMINDER's property
   */
  public final static String PROPERTY_LOGON_REMINDER = "LOGONREMINDER";
  /**
   * CLEARANCE_LEVEL_1's id
   */
  public static final int ID_CLEARANCE_LEVEL_1 = 11;
  /**
   * CLEARANCE_LEVEL_1's type
   */
  public static final int TYPE_CLEARANCE_LEVEL_1 = 4;
  /**
   * CLEARANCE_LEVEL_1's name
   */
  public final static String NAME_CLEARANCE_LEVEL_1 = "RESOURCES.CLEARANCE_LEVEL_1";
  /**
   * CLEARANCE_LEVEL_2's id
   */
  public static final int ID_CLEARANCE_LEVEL_2 = 12;
  /**
   * CLEARANCE_LEVEL_2's type
   */
  public static final int TYPE_CLEARANCE_LEVEL_2 = 4;
  /**
   * CLEARANCE_LEVEL_2's name
   */
  public final static String NAME_CLEARANCE_LEVEL_2 = "RESOURCES.CLEARANCE_LEVEL_2";
  /**
   * CLEARANCE_LEVEL_3's id
   */
  public static final int ID_CLEARANCE_LEVEL_3 = 13;
  /**
   * CLEARANCE_LEVEL_3's type
   */
  public static final int TYPE_CLEARANCE_LEVEL_3 = 4;
  /**
   * CLEARANCE_LEVEL_3's name
   */
  public final static String NAME_CLEARANCE_LEVEL_3 = "RESOURCES.CLEARANCE_LEVEL_3";
  /**
   * CLEARANCE_LEVEL_4's id
   */
  public static final int ID_CLEARANCE_LEVEL_4 = 14;
  /**
   * CLEARANCE_LEVEL_4's type
   */
  public static final int TYPE_CLEARANCE_LEVEL_4 = 4;
  /**
   * CLEARANCE_LEVEL_4's name
   */
  public final static String NAME_CLEARANCE_LEVEL_4 = "RESOURCES.CLEARANCE_LEVEL_4";
  /**
   * MULTIPLE_LOGINS's id
   */
  public static final int ID_MULTIPLE_LOGINS = 15;
  /**
   * MULTIPLE_LOGINS's type
   */
  public static final int TYPE_MULTIPLE_LOGINS = 1;
  /**
   * MULTIPLE_LOGINS's name
   */
  public final static String NAME_MULTIPLE_LOGINS = "RESOURCES.MULTIPLE_LOGINS";
  /**
   * PASSWORD_EXPIRES's id
   */
  public static final int ID_PASSWORD_EXPIRES = 16;
  /**
   * PASSWORD_EXPIRES's type
   */
  public static final int TYPE_PASSWORD_EXPIRES = Types.DATE;
  /**
   * PASSWORD_EXPIRES's name
   */
  public final static String NAME_PASSWORD_EXPIRES = "RESOURCES.PASSWORD_EXPIRES";
  /**
   * WEBSITE's id
   */
  public static final int ID_WEBSITE = 17;
  /**
   * WEBSITE's type
   */
  public static final int TYPE_WEBSITE = 12;
  /**
   * WEBSITE's name
   */
  public final static String NAME_WEBSITE = "RESOURCES.WEBSITE";

  /**
   * WEBSITE's property
   */
  public final static String PROPERTY_WEBSITE = "MYWEBSITE";

  /**
   * PRIMARY_ROLE's id
   */
  public static final int ID_PRIMARY_ROLE = 18;
  /**
   * PRIMARY_ROLE's type
   */
  public static final int TYPE_PRIMARY_ROLE = 1;
  /**
   * PRIMARY_ROLE's name
   */
  public final static String NAME_PRIMARY_ROLE = "RESOURCES.PRIMARY_ROLE";
  /**
   * TITLE's id
   */
  public static final int ID_TITLE = 19;
  /**
   * TITLE's type
   */
  public static final int TYPE_TITLE = 12;
  /**
   * TITLE's name
   */
  public final static String NAME_TITLE = "RESOURCES.TITLE";

  /**
   * TITLE's property
   */
  public final static String PROPERTY_TITLE = "TITLE";

  /**
   * ADDRESS1's id
   */
  public static final int ID_ADDRESS1 = 20;
  /**
   * ADDRESS1's type
   */
  public static final int TYPE_ADDRESS1 = 12;
  /**
   * ADDRESS1's name
   */
  public final static String NAME_ADDRESS1 = "RESOURCES.ADDRESS1";

  /**
   * ADDRESS1's property
   */
  public final static String PROPERTY_ADDRESS1 = "ADDRESS1";

  /**
   * ADDRESS2's id
   */
  public static final int ID_ADDRESS2 = 21;
  /**
   * ADDRESS2's type
   */
  public static final int TYPE_ADDRESS2 = 12;
  /**
   * ADDRESS2's name
   */
  public final static String NAME_ADDRESS2 = "RESOURCES.ADDRESS2";

  /**
   * ADDRESS2's property
   */
  public final static String PROPERTY_ADDRESS2 = "ADDRESS2";

  /**
   * ZIP_AREA_CODE's id
   */
  public static final int ID_ZIP_AREA_CODE = 22;
  /**
   * ZIP_AREA_CODE's type
   */
  public static final int TYPE_ZIP_AREA_CODE = 12;
  /**
   * ZIP_AREA_CODE's name
   */
  public final static String NAME_ZIP_AREA_CODE = "RESOURCES.ZIP_AREA_CODE";

  /**
   * ZIP_AREA_CODE's property
   */
  public final static String PROPERTY_ZIP_AREA_CODE = "ZIPPOSTALCODE";

  /**
   * CITIZENSHIP's id
   */
  public static final int ID_CITIZENSHIP = 23;
  /**
   * CITIZENSHIP's type
   */
  public static final int TYPE_CITIZENSHIP = 4;
  /**
   * CITIZENSHIP's name
   */
  public final static String NAME_CITIZENSHIP = "RESOURCES.CITIZENSHIP";
  /**
   * CALENDAR_ID's id
   */
  public static final int ID_CALENDAR_ID = 24;
  /**
   * CALENDAR_ID's type
   */
  public static final int TYPE_CALENDAR_ID = 1;
  /**
   * CALENDAR_ID's name
   */
  public final static String NAME_CALENDAR_ID = "RESOURCES.CALENDAR_ID";

  /**
   * CALENDAR_ID property name
   */
  public final static String PROPERTY_CALENDAR_ID = "CALENDAR";

  /**
   * ACTIVE's id
   */
  public static final int ID_ACTIVE = 25;
  /**
   * ACTIVE's type
   */
  public static final int TYPE_ACTIVE = 1;
  /**
   * ACTIVE's name
   */
  public final static String NAME_ACTIVE = "RESOURCES.ACTIVE";

  /**
   * ACTIVE's property
   */
  public final static String PROPERTY_ACTIVE = "ACTIVE";

  /**
   * EFFECTIVE_DATE's id
   */
  public static final int ID_EFFECTIVE_DATE = 26;
  /**
   * EFFECTIVE_DATE's type
   */
  public static final int TYPE_EFFECTIVE_DATE = Types.DATE;
  /**
   * EFFECTIVE_DATE's name
   */
  public final static String NAME_EFFECTIVE_DATE = "RESOURCES.EFFECTIVE_DATE";

  /**
   * EFFECTIVE_DATE's property
   */
  public final static String PROPERTY_EFFECTIVE_DATE = "EFFECTIVESTARTDATE";

  /**
   * DISCONTINUE_DATE's id
   */
  public static final int ID_DISCONTINUE_DATE = 27;
  /**
   * DISCONTINUE_DATE's type
   */
  public static final int TYPE_DISCONTINUE_DATE = Types.DATE;
  /**
   * DISCONTINUE_DATE's name
   */
  public final static String NAME_DISCONTINUE_DATE = "RESOURCES.DISCONTINUE_DATE";

  /**
   * DISCONTINUE_DATE's property
   */
  public final static String PROPERTY_DISCONTINUE_DATE = "DISCONTINUEDATE";

  /**
   * STATUS1_ID's id
   */
  public static final int ID_STATUS1_ID = 28;
  /**
   * STATUS1_ID's type
   */
  public static final int TYPE_STATUS1_ID = 4;
  /**
   * STATUS1_ID's name
   */
  public final static String NAME_STATUS1_ID = "RESOURCES.STATUS1_ID";
  /**
   * STATUS2_ID's id
   */
  public static final int ID_STATUS2_ID = 29;
  /**
   * STATUS2_ID's type
   */
  public static final int TYPE_STATUS2_ID = 4;
  /**
   * STATUS2_ID's name
   */
  public final static String NAME_STATUS2_ID = "RESOURCES.STATUS2_ID";
  /**
   * CREATED_DATE's id
   */
  public static final int ID_CREATED_DATE = 30;
  /**
   * CREATED_DATE's type
   */
  public static final int TYPE_CREATED_DATE = Types.TIMESTAMP;
  /**
   * CREATED_DATE's name
   */
  public final static String NAME_CREATED_DATE = "RESOURCES.CREATED_DATE";
  /**
   * CREATED_BY's id
   */
  public static final int ID_CREATED_BY = 31;
  /**
   * CREATED_BY's type
   */
  public static final int TYPE_CREATED_BY = 1;
  /**
   * CREATED_BY's name
   */
  public final static String NAME_CREATED_BY = "RESOURCES.CREATED_BY";
  /**
   * CHARGE_CODE's id
   */
  public static final int ID_CHARGE_CODE = 32;
  /**
   * CHARGE_CODE's type
   */
  public static final int TYPE_CHARGE_CODE = 1;
  /**
   * CHARGE_CODE's name
   */
  public final static String NAME_CHARGE_CODE = "RESOURCES.CHARGE_CODE";
  /**
   * MAXDAYHRS's id
   */
  public static final int ID_MAXDAYHRS = 33;
  /**
   * MAXDAYHRS's type
   */
  public static final int TYPE_MAXDAYHRS = 5;
  /**
   * MAXDAYHRS's name
   */
  public final static String NAME_MAXDAYHRS = "RESOURCES.MAXDAYHRS";

  /**
   * MAXDAYHRS's property
   */
  public final static String PROPERTY_MAXDAYHRS = "WEEKLYMAXHOURS";

  /**
   * MINDAYHRS's id
   */
  public static final int ID_MINDAYHRS = 34;
  /**
   * MINDAYHRS's type
   */
  public static final int TYPE_MINDAYHRS = 5;
  /**
   * MINDAYHRS's name
   */
  public final static String NAME_MINDAYHRS = "RESOURCES.MINDAYHRS";

  /**
   * MINDAYHRS's property
   */
  public final static String PROPERTY_MINDAYHRS = "WEEKLYMINHOURS";

  /**
   * PERCENT_TO_ASSIGN's id
   */
  public static final int ID_PERCENT_TO_ASSIGN = 35;
  /**
   * PERCENT_TO_ASSIGN's type
   */
  public static final int TYPE_PERCENT_TO_ASSIGN = 3;
  /**
   * PERCENT_TO_ASSIGN's name
   */
  public final static String NAME_PERCENT_TO_ASSIGN = "RESOURCES.PERCENT_TO_ASSIGN";
  /**
   * RATE_ID's id
   */
  public static final int ID_RATE_ID = 36;
  /**
   * RATE_ID's type
   */
  public static final int TYPE_RATE_ID = 1;
  /**
   * RATE_ID's name
   */
  public final static String NAME_RATE_ID = "RESOURCES.RATE_ID";
  /**
   * HOME_OFFICE's id
   */
  public static final int ID_HOME_OFFICE = 37;
  /**
   * HOME_OFFICE's type
   */
  public static final int TYPE_HOME_OFFICE = 12;
  /**
   * HOME_OFFICE's name
   */
  public final static String NAME_HOME_OFFICE = "RESOURCES.HOME_OFFICE";

  /**
   * HOME_OFFICE's property
   */
  public final static String PROPERTY_HOME_OFFICE = "HOMEPHONE";

  /**
   * WORK_LOCATION's id
   */
  public static final int ID_WORK_LOCATION = 38;
  /**
   * WORK_LOCATION's type
   */
  public static final int TYPE_WORK_LOCATION = 4;
  /**
   * WORK_LOCATION's name
   */
  public final static String NAME_WORK_LOCATION = "RESOURCES.WORK_LOCATION";

  /**
   * WORK_LOCATION's property
   */
  public final static String PROPERTY_WORK_LOCATION = "WOKRLOCATION";

  /**
   * WORK_PHONE's id
   */
  public static final int ID_WORK_PHONE = 39;
  /**
   * WORK_PHONE's type
   */
  public static final int TYPE_WORK_PHONE = 12;
  /**
   * WORK_PHONE's name
   */
  public final static String NAME_WORK_PHONE = "RESOURCES.WORK_PHONE";

  /**
   * WORK_PHONE's property
   */
  public final static String PROPERTY_WORK_PHONE = "WORKPHONE";

  /**
   * ALTERNATE_PHONE's id
   */
  public static final int ID_ALTERNATE_PHONE = 40;
  /**
   * ALTERNATE_PHONE's type
   */
  public static final int TYPE_ALTERNATE_PHONE = 12;
  /**
   * ALTERNATE_PHONE's name
   */
  public final static String NAME_ALTERNATE_PHONE = "RESOURCES.ALTERNATE_PHONE";

  /**
   * ALTERNATE_PHONE's property
   */
  public final static String PROPERTY_ALTERNATE_PHONE = "ALTERNATIVEPHONE";

  /**
   * FAX_NUMBER's id
   */
  public static final int ID_FAX_NUMBER = 41;
  /**
   * FAX_NUMBER's type
   */
  public static final int TYPE_FAX_NUMBER = 12;
  /**
   * FAX_NUMBER's name
   */
  public final static String NAME_FAX_NUMBER = "RESOURCES.FAX_NUMBER";

  /**
   * FAX_NUMBER's property
   */
  public final static String PROPERTY_FAX_NUMBER = "FAX";

  /**
   * CELL_NUMBER's id
   */
  public static final int ID_CELL_NUMBER = 42;
  /**
   * CELL_NUMBER's type
   */
  public static final int TYPE_CELL_NUMBER = 12;
  /**
   * CELL_NUMBER's name
   */
  public final static String NAME_CELL_NUMBER = "RESOURCES.CELL_NUMBER";

  /**
   * CELL_NUMBER's property
   */
  public final static String PROPERTY_CELL_NUMBER = "MOBILE";

  /**
   * PAGER_NUMBER's id
   */
  public static final int ID_PAGER_NUMBER = 43;
  /**
   * PAGER_NUMBER's type
   */
  public static final int TYPE_PAGER_NUMBER = 12;
  /**
   * PAGER_NUMBER's name
   */
  public final static String NAME_PAGER_NUMBER = "RESOURCES.PAGER_NUMBER";

  /**
   * PAGER_NUMBER's property
   */
  public final static String PROPERTY_PAGER_NUMBER = "PAGER";

  /**
   * ICQ_MESSAGING's id
   */
  public static final int ID_ICQ_MESSAGING = 44;
  /**
   * ICQ_MESSAGING's type
   */
  public static final int TYPE_ICQ_MESSAGING = 12;
  /**
   * ICQ_MESSAGING's name
   */
  public final static String NAME_ICQ_MESSAGING = "RESOURCES.ICQ_MESSAGING";
  /**
   * NOTES_MAIL_ID's id
   */
  public static final int ID_NOTES_MAIL_ID = 45;
  /**
   * NOTES_MAIL_ID's type
   */
  public static final int TYPE_NOTES_MAIL_ID = 12;
  /**
   * NOTES_MAIL_ID's name
   */
  public final static String NAME_NOTES_MAIL_ID = "RESOURCES.NOTES_MAIL_ID";
  /**
   * NOTES_ID's id
   */
  public static final int ID_NOTES_ID = 46;
  /**
   * NOTES_ID's type
   */
  public static final int TYPE_NOTES_ID = 12;
  /**
   * NOTES_ID's name
   */
  public final static String NAME_NOTES_ID = "RESOURCES.NOTES_ID";
  /**
   * ASSIGN_STATUS's id
   */
  public static final int ID_ASSIGN_STATUS = 47;
  /**
   * ASSIGN_STATUS's type
   */
  public static final int TYPE_ASSIGN_STATUS = 12;
  /**
   * ASSIGN_STATUS's name
   */
  public final static String NAME_ASSIGN_STATUS = "RESOURCES.ASSIGN_STATUS";
  /**
   * EXPERIENCE_ID's id
   */
  public static final int ID_EXPERIENCE_ID = 48;
  /**
   * EXPERIENCE_ID's type
   */
  public static final int TYPE_EXPERIENCE_ID = 4;
  /**
   * EXPERIENCE_ID's name
   */
  public final static String NAME_EXPERIENCE_ID = "RESOURCES.EXPERIENCE_ID";

  /**
   * EXPERIENCE_ID's property
   */
  public final static String PROPERTY_EXPERIENCE_ID = "EXPERIENCE";

  /**
   * ALIAS's id
   */
  public static final int ID_ALIAS = 49;
  /**
   * ALIAS's type
   */
  public static final int TYPE_ALIAS = 12;
  /**
   * ALIAS's name
   */
  public final static String NAME_ALIAS = "RESOURCES.ALIAS";
  /**
   * LAST_USED's id
   */
  public static final int ID_LAST_USED = 50;
  /**
   * LAST_USED's type
   */
  public static final int TYPE_LAST_USED = Types.DATE;
  /**
   * LAST_USED's name
   */
  public final static String NAME_LAST_USED = "RESOURCES.LAST_USED";
  /**
   * EXEC_LEVEL's id
   */
  public static final int ID_EXEC_LEVEL = 51;
  /**
   * EXEC_LEVEL's type
   */
  public static final int TYPE_EXEC_LEVEL = 12;
  /**
   * EXEC_LEVEL's name
   */
  public final static String NAME_EXEC_LEVEL = "RESOURCES.EXEC_LEVEL";
  /**
   * VERIFIED_1's id
   */
  public static final int ID_VERIFIED_1 = 52;
  /**
   * VERIFIED_1's type
   */
  public static final int TYPE_VERIFIED_1 = 1;
  /**
   * VERIFIED_1's name
   */
  public final static String NAME_VERIFIED_1 = "RESOURCES.VERIFIED_1";

  /**
   * VERIFIED_1 property name
   */
  public final static String PROPERTY_VERIFIED_1 = "VERIFIEDBY";

  /**
   * VERIFIED_2's id
   */
  public static final int ID_VERIFIED_2 = 53;
  /**
   * VERIFIED_2's type
   */
  public static final int TYPE_VERIFIED_2 = 1;
  /**
   * VERIFIED_2's name
   */
  public final static String NAME_VERIFIED_2 = "RESOURCES.VERIFIED_2";

  /**
   * VERIFIED_2 property name
   */
  public final static String PROPERTY_VERIFIED_2 = "REVERIFIEDBY";

  /**
   * WILLING_RELOC's id
   */
  public static final int ID_WILLING_RELOC = 54;
  /**
   * WILLING_RELOC's type
   */
  public static final int TYPE_WILLING_RELOC = 1;
  /**
   * WILLING_RELOC's name
   */
  public final static String NAME_WILLING_RELOC = "RESOURCES.WILLING_RELOC";
  /**
   * RELOC_DURATION's id
   */
  public static final int ID_RELOC_DURATION = 55;
  /**
   * RELOC_DURATION's type
   */
  public static final int TYPE_RELOC_DURATION = 12;
  /**
   * RELOC_DURATION's name
   */
  public final static String NAME_RELOC_DURATION = "RESOURCES.RELOC_DURATION";
  /**
   * WORK_RELOC_1's id
   */
  public static final int ID_WORK_RELOC_1 = 56;
  /**
   * WORK_RELOC_1's type
   */
  public static final int TYPE_WORK_RELOC_1 = 1;
  /**
   * WORK_RELOC_1's name
   */
  public final static String NAME_WORK_RELOC_1 = "RESOURCES.WORK_RELOC_1";
  /**
   * WORK_RELOC_2's id
   */
  public static final int ID_WORK_RELOC_2 = 57;
  /**
   * WORK_RELOC_2's type
   */
  public static final int TYPE_WORK_RELOC_2 = 1;
  /**
   * WORK_RELOC_2's name
   */
  public final static String NAME_WORK_RELOC_2 = "RESOURCES.WORK_RELOC_2";
  /**
   * WORK_RELOC_3's id
   */
  public static final int ID_WORK_RELOC_3 = 58;
  /**
   * WORK_RELOC_3's type
   */
  public static final int TYPE_WORK_RELOC_3 = 1;
  /**
   * WORK_RELOC_3's name
   */
  public final static String NAME_WORK_RELOC_3 = "RESOURCES.WORK_RELOC_3";
  /**
   * WILLING_TRAVEL's id
   */
  public static final int ID_WILLING_TRAVEL = 59;
  /**
   * WILLING_TRAVEL's type
   */
  public static final int TYPE_WILLING_TRAVEL = 1;
  /**
   * WILLING_TRAVEL's name
   */
  public final static String NAME_WILLING_TRAVEL = "RESOURCES.WILLING_TRAVEL";
  /**
   * TRAVEL_DURATION's id
   */
  public static final int ID_TRAVEL_DURATION = 60;
  /**
   * TRAVEL_DURATION's type
   */
  public static final int TYPE_TRAVEL_DURATION = 12;
  /**
   * TRAVEL_DURATION's name
   */
  public final static String NAME_TRAVEL_DURATION = "RESOURCES.TRAVEL_DURATION";
  /**
   * TRAVEL_DEST_1's id
   */
  public static final int ID_TRAVEL_DEST_1 = 61;
  /**
   * TRAVEL_DEST_1's type
   */
  public static final int TYPE_TRAVEL_DEST_1 = 1;
  /**
   * TRAVEL_DEST_1's name
   */
  public final static String NAME_TRAVEL_DEST_1 = "RESOURCES.TRAVEL_DEST_1";
  /**
   * TRAVEL_DEST_2's id
   */
  public static final int ID_TRAVEL_DEST_2 = 62;
  /**
   * TRAVEL_DEST_2's type
   */
  public static final int TYPE_TRAVEL_DEST_2 = 1;
  /**
   * TRAVEL_DEST_2's name
   */
  public final static String NAME_TRAVEL_DEST_2 = "RESOURCES.TRAVEL_DEST_2";
  /**
   * TRAVEL_DEST_3's id
   */
  public static final int ID_TRAVEL_DEST_3 = 63;
  /**
   * TRAVEL_DEST_3's type
   */
  public static final int TYPE_TRAVEL_DEST_3 = 1;
  /**
   * TRAVEL_DEST_3's name
   */
  public final static String NAME_TRAVEL_DEST_3 = "RESOURCES.TRAVEL_DEST_3";
  /**
   * PASPORT_VALID's id
   */
  public static final int ID_PASPORT_VALID = 64;
  /**
   * PASPORT_VALID's type
   */
  public static final int TYPE_PASPORT_VALID = 1;
  /**
   * PASPORT_VALID's name
   */
  public final static String NAME_PASPORT_VALID = "RESOURCES.PASPORT_VALID";
  /**
   * PASPORT_EXPIRATION's id
   */
  public static final int ID_PASPORT_EXPIRATION = 65;
  /**
   * PASPORT_EXPIRATION's type
   */
  public static final int TYPE_PASPORT_EXPIRATION = Types.DATE;
  /**
   * PASPORT_EXPIRATION's name
   */
  public final static String NAME_PASPORT_EXPIRATION = "RESOURCES.PASPORT_EXPIRATION";
  /**
   * COUNTRY_VISA_1's id
   */
  public static final int ID_COUNTRY_VISA_1 = 66;
  /**
   * COUNTRY_VISA_1's type
   */
  public static final int TYPE_COUNTRY_VISA_1 = 1;
  /**
   * COUNTRY_VISA_1's name
   */
  public final static String NAME_COUNTRY_VISA_1 = "RESOURCES.COUNTRY_VISA_1";
  /**
   * VISA_EXPIRES_1's id
   */
  public static final int ID_VISA_EXPIRES_1 = 67;
  /**
   * VISA_EXPIRES_1's type
   */
  public static final int TYPE_VISA_EXPIRES_1 = Types.DATE;
  /**
   * VISA_EXPIRES_1's name
   */
  public final static String NAME_VISA_EXPIRES_1 = "RESOURCES.VISA_EXPIRES_1";
  /**
   * COUNTRY_VISA_2's id
   */
  public static final int ID_COUNTRY_VISA_2 = 68;
  /**
   * COUNTRY_VISA_2's type
   */
  public static final int TYPE_COUNTRY_VISA_2 = 1;
  /**
   * COUNTRY_VISA_2's name
   */
  public final static String NAME_COUNTRY_VISA_2 = "RESOURCES.COUNTRY_VISA_2";
  /**
   * VISA_EXPIRES_2's id
   */
  public static final int ID_VISA_EXPIRES_2 = 69;
  /**
   * VISA_EXPIRES_2's type
   */
  public static final int TYPE_VISA_EXPIRES_2 = Types.DATE;
  /**
   * VISA_EXPIRES_2's name
   */
  public final static String NAME_VISA_EXPIRES_2 = "RESOURCES.VISA_EXPIRES_2";
  /**
   * COUNTRY_VISA_3's id
   */
  public static final int ID_COUNTRY_VISA_3 = 70;
  /**
   * COUNTRY_VISA_3's type
   */
  public static final int TYPE_COUNTRY_VISA_3 = 1;
  /**
   * COUNTRY_VISA_3's name
   */
  public final static String NAME_COUNTRY_VISA_3 = "RESOURCES.COUNTRY_VISA_3";
  /**
   * VISA_EXPIRES_3's id
   */
  public static final int ID_VISA_EXPIRES_3 = 71;
  /**
   * VISA_EXPIRES_3's type
   */
  public static final int TYPE_VISA_EXPIRES_3 = Types.DATE;
  /**
   * VISA_EXPIRES_3's name
   */
  public final static String NAME_VISA_EXPIRES_3 = "RESOURCES.VISA_EXPIRES_3";
  /**
   * CURRENCY_ID's id
   */
  public static final int ID_CURRENCY_ID = 72;
  /**
   * CURRENCY_ID's type
   */
  public static final int TYPE_CURRENCY_ID = 4;
  /**
   * CURRENCY_ID's name
   */
  public final static String NAME_CURRENCY_ID = "RESOURCES.CURRENCY_ID";

  /**
   * CURRENCY_ID's property
   */
  public final static String PROPERTY_CURRENCY_ID = "CURRENCY";

  /**
   * REC_STATUS's id
   */
  public static final int ID_REC_STATUS = 73;
  /**
   * REC_STATUS's type
   */
  public static final int TYPE_REC_STATUS = 1;
  /**
   * REC_STATUS's name
   */
  public final static String NAME_REC_STATUS = "RESOURCES.REC_STATUS";
  /**
   * REC_USER's id
   */
  public static final int ID_REC_USER = 74;
  /**
   * REC_USER's type
   */
  public static final int TYPE_REC_USER = 1;
  /**
   * REC_USER's name
   */
  public final static String NAME_REC_USER = "RESOURCES.REC_USER";
  /**
   * REC_DATETIME's id
   */
  public static final int ID_REC_DATETIME = 75;
  /**
   * REC_DATETIME's type
   */
  public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
  /**
   * REC_DATETIME's name
   */
  public final static String NAME_REC_DATETIME = "RESOURCES.REC_DATETIME";
  /**
   * MAJOR_REVISION's id
   */
  public static final int ID_MAJOR_REVISION = 76;
  /**
   * MAJOR_REVISION's type
   */
  public static final int TYPE_MAJOR_REVISION = 5;
  /**
   * MAJOR_REVISION's name
   */
  public final static String NAME_MAJOR_REVISION = "RESOURCES.MAJOR_REVISION";
  /**
   * MINOR_REVISION's id
   */
  public static final int ID_MINOR_REVISION = 77;
  /**
   * MINOR_REVISION's type
   */
  public static final int TYPE_MINOR_REVISION = 5;
  /**
   * MINOR_REVISION's name
   */
  public final static String NAME_MINOR_REVISION = "RESOURCES.MINOR_REVISION";
  /**
   * REVISION_IMPACT's id
   */
  public static final int ID_REVISION_IMPACT = 78;
  /**
   * REVISION_IMPACT's type
   */
  public static final int TYPE_REVISION_IMPACT = 4;
  /**
   * REVISION_IMPACT's name
   */
  public final static String NAME_REVISION_IMPACT = "RESOURCES.REVISION_IMPACT";
  /**
   * REVISION_TYPE's id
   */
  public static final int ID_REVISION_TYPE = 79;
  /**
   * REVISION_TYPE's type
   */
  public static final int TYPE_REVISION_TYPE = 4;
  /**
   * REVISION_TYPE's name
   */
  public final static String NAME_REVISION_TYPE = "RESOURCES.REVISION_TYPE";
  /**
   * REVISION_HISTORY's id
   */
  public static final int ID_REVISION_HISTORY = 80;
  /**
   * REVISION_HISTORY's type
   */
  public static final int TYPE_REVISION_HISTORY = 12;
  /**
   * REVISION_HISTORY's name
   */
  public final static String NAME_REVISION_HISTORY = "RESOURCES.REVISION_HISTORY";
  /**
   * LAST_LOGIN's id
   */
  public static final int ID_LAST_LOGIN = 81;
  /**
   * LAST_LOGIN's type
   */
  public static final int TYPE_LAST_LOGIN = Types.TIMESTAMP;
  /**
   * LAST_LOGIN's name
   */
  public final static String NAME_LAST_LOGIN = "RESOURCES.LAST_LOGIN";
  /**
   * LANGUAGE_ISO_CODE's id
   */
  public static final int ID_LANGUAGE_ISO_CODE = 82;
  /**
   * LANGUAGE_ISO_CODE's type
   */
  public static final int TYPE_LANGUAGE_ISO_CODE = 1;
  /**
   * LANGUAGE_ISO_CODE's name
   */
  public final static String NAME_LANGUAGE_ISO_CODE = "RESOURCES.LANGUAGE_ISO_CODE";
  /**
   * FS_CODE's id
   */
  public static final int ID_FS_CODE = 83;
  /**
   * FS_CODE's type
   */
  public static final int TYPE_FS_CODE = 12;
  /**
   * FS_CODE's name
   */
  public final static String NAME_FS_CODE = "RESOURCES.FS_CODE";
  /**
   * FS_LABOR_CODE's id
   */
  public static final int ID_FS_LABOR_CODE = 84;
  /**
   * FS_LABOR_CODE's type
   */
  public static final int TYPE_FS_LABOR_CODE = 12;
  /**
   * FS_LABOR_CODE's name
   */
  public final static String NAME_FS_LABOR_CODE = "RESOURCES.FS_LABOR_CODE";
  /**
   * EXPERIENCE_TXT's id
   */
  public static final int ID_EXPERIENCE_TXT = 85;
  /**
   * EXPERIENCE_TXT's type
   */
  public static final int TYPE_EXPERIENCE_TXT = 12;
  /**
   * EXPERIENCE_TXT's name
   */
  public final static String NAME_EXPERIENCE_TXT = "RESOURCES.EXPERIENCE_TXT";

  /**
   * EXPERIENCE_TXT's property
   */
  public static final String PROPERTY_EXPERIENCE_TXT = "INTERVIEWEXPERIENCE";

  /**
   * ACHIVEMENTS's id
   */
  public static final int ID_ACHIVEMENTS = 86;
  /**
   * ACHIVEMENTS's type
   */
  public static final int TYPE_ACHIVEMENTS = 12;
  /**
   * ACHIVEMENTS's name
   */
  public final static String NAME_ACHIVEMENTS = "RESOURCES.ACHIVEMENTS";

  /**
   * ACHIVEMENTS's property
   */
  public final static String PROPERTY_ACHIVEMENTS = "MYACHIEVEMENTS";

  /**
   * PASSIONS's id
   */
  public static final int ID_PASSIONS = 87;
  /**
   * PASSIONS's type
   */
  public static final int TYPE_PASSIONS = 12;

}
