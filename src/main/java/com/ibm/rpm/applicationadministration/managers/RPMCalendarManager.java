package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.constants.ErrorCodes;
import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.WorkInterval;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.applicationadministration.types.CalendarWeekDayType;
import com.ibm.rpm.applicationadministration.util.WorkIntervalUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * This class represents operations and data on the TMT_CALENDARS table.
 */
public final class RPMCalendarManager extends AbstractRPMObjectManager {

    /** Constant definition for week day status. */
    public static final int NON_WORKING_DEFAULT = 0;
    /** Constant definition for week day status. */
    public static final int USE_DEFAULT = 1;
    /** Constant definition for week day status. */
    public static final int DERIVED_NON_WORKING = 3;
    /** Constant definition for week day status. */
    public static final int DERIVED_NON_DEFAULT = 4;
    /** Constant definition for week day status. */
    public static final int NON_WORKING = 5;
    /** Constant definition for week day status. */
    public static final int NON_DEFAULT = 6;

    /** Calendar type id passed when a calendar is created. */
    public static final Integer DEFAULT_CALENDAR = new Integer(27);

    private static final HashSet CONTAINERS = new HashSet();

    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_MONDAY_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_MONDAY_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_MONDAY_STATUS = "TMT_CALENDARS.MONDAY_STATUS";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_TUESDAY_STATUS = 2;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_TUESDAY_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_TUESDAY_STATUS = "TMT_CALENDARS.TUESDAY_STATUS";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_WEDNESDAY_STATUS = 3;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_WEDNESDAY_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_WEDNESDAY_STATUS = "TMT_CALENDARS.WEDNESDAY_STATUS";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_THURSDAY_STATUS = 4;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_THURSDAY_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_THURSDAY_STATUS = "TMT_CALENDARS.THURSDAY_STATUS";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_FRIDAY_STATUS = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_FRIDAY_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_FRIDAY_STATUS = "TMT_CALENDARS.FRIDAY_STATUS";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SATURDAY_STATUS = 6;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SATURDAY_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SATURDAY_STATUS = "TMT_CALENDARS.SATURDAY_STATUS";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SUNDAY_STATUS = 7;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SUNDAY_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SUNDAY_STATUS = "TMT_CALENDARS.SUNDAY_STATUS";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_MONDAY_DEFAULT_MIN = 8;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_MONDAY_DEFAULT_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_MONDAY_DEFAULT_MIN = "TMT_CALENDARS.MONDAY_DEFAULT_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_TUESDAY_DEFAULT_MIN = 9;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_TUESDAY_DEFAULT_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_TUESDAY_DEFAULT_MIN = "TMT_CALENDARS.TUESDAY_DEFAULT_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_WEDNESDAY_DEFAULT_MIN = 10;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_WEDNESDAY_DEFAULT_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_WEDNESDAY_DEFAULT_MIN = "TMT_CALENDARS.WEDNESDAY_DEFAULT_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_THURSDAY_DEFAULT_MIN = 11;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_THURSDAY_DEFAULT_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_THURSDAY_DEFAULT_MIN = "TMT_CALENDARS.THURSDAY_DEFAULT_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_FRIDAY_DEFAULT_MIN = 12;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_FRIDAY_DEFAULT_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_FRIDAY_DEFAULT_MIN = "TMT_CALENDARS.FRIDAY_DEFAULT_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SATURDAY_DEFAULT_MIN = 13;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SATURDAY_DEFAULT_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SATURDAY_DEFAULT_MIN = "TMT_CALENDARS.SATURDAY_DEFAULT_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SUNDAY_DEFAULT_MIN = 14;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SUNDAY_DEFAULT_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SUNDAY_DEFAULT_MIN = "TMT_CALENDARS.SUNDAY_DEFAULT_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_WEEKLY_DEFAULT_MIN = 15;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_WEEKLY_DEFAULT_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_WEEKLY_DEFAULT_MIN = "TMT_CALENDARS.WEEKLY_DEFAULT_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_MONDAY_MIN = 16;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_MONDAY_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_MONDAY_MIN = "TMT_CALENDARS.MONDAY_MIN";
    /** Public container field definition. */
    public static final String PROPERTY_MONDAY_MIN = "STANDARDMONDAYMINUTES";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_TUESDAY_MIN = 17;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_TUESDAY_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_TUESDAY_MIN = "TMT_CALENDARS.TUESDAY_MIN";
    /** Public container field definition. */
    public static final String PROPERTY_TUESDAY_MIN = "STANDARDTUESDAYMINUTES";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_WEDNESDAY_MIN = 18;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_WEDNESDAY_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_WEDNESDAY_MIN = "TMT_CALENDARS.WEDNESDAY_MIN";
    /** Public container field definition. */
    public static final String PROPERTY_WEDNESDAY_MIN = "STANDARDWEDNESDAYMINUTES";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_THURSDAY_MIN = 19;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_THURSDAY_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_THURSDAY_MIN = "TMT_CALENDARS.THURSDAY_MIN";
    /** Public container field definition. */
    public static final String PROPERTY_THURSDAY_MIN = "STANDARDTHURSDAYMINUTES";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_FRIDAY_MIN = 20;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_FRIDAY_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_FRIDAY_MIN = "TMT_CALENDARS.FRIDAY_MIN";
    /** Public container field definition. */
    public static final String PROPERTY_FRIDAY_MIN = "STANDARDFRIDAYMINUTES";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SATURDAY_MIN = 21;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SATURDAY_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SATURDAY_MIN = "TMT_CALENDARS.SATURDAY_MIN";
    /** Public container field definition. */
    public static final String PROPERTY_SATURDAY_MIN = "STANDARDSATURDAYMINUTES";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SUNDAY_MIN = 22;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SUNDAY_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SUNDAY_MIN = "TMT_CALENDARS.SUNDAY_MIN";
    /** Public container field definition. */
    public static final String PROPERTY_SUNDAY_MIN = "STANDARDSUNDAYMINUTES";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_WEEKLY_MIN = 23;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_WEEKLY_MIN = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_WEEKLY_MIN = "TMT_CALENDARS.WEEKLY_MIN";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_MINUTES_PER_DAY = 24;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_MINUTES_PER_DAY = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_MINUTES_PER_DAY = "TMT_CALENDARS.MINUTES_PER_DAY";
    /** Public container field definition. */
    public static final String PROPERTY_MINUTES_PER_DAY = "HOURSPERDAY";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_MINUTES_PER_WEEK = 25;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_MINUTES_PER_WEEK = 5;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_MINUTES_PER_WEEK = "TMT_CALENDARS.MINUTES_PER_WEEK";
    /** Public container field definition. */
    public static final String PROPERTY_MINUTES_PER_WEEK = "HOURSPERWEEK";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_LEVEL_ID = 26;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_LEVEL_ID = 4;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_LEVEL_ID = "TMT_CALENDARS.LEVEL_ID";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_TYPE_ID = 27;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_TYPE_ID = 4;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_TYPE_ID = "TMT_CALENDARS.TYPE_ID";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_MAX_RANK = 28;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_MAX_RANK = 4;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_MAX_RANK = "TMT_CALENDARS.MAX_RANK";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_CHILD_COUNT = 29;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_CHILD_COUNT = 4;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_CHILD_COUNT = "TMT_CALENDARS.CHILD_COUNT";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_DELETED_COUNT = 30;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_DELETED_COUNT = 4;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_DELETED_COUNT = "TMT_CALENDARS.DELETED_COUNT";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_REC_DATETIME = 31;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_REC_DATETIME = 93;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_REC_DATETIME = "TMT_CALENDARS.REC_DATETIME";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_REC_STATUS = 32;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_REC_STATUS = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_REC_STATUS = "TMT_CALENDARS.REC_STATUS";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_ELEMENT_ID = 33;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_ELEMENT_ID = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_ELEMENT_ID = "TMT_CALENDARS.ELEMENT_ID";
    /** Public container field definition. */
    public static final String PROPERTY_ELEMENT_ID = "ID";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_PARENT_ID = 34;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_PARENT_ID = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_PARENT_ID = "TMT_CALENDARS.PARENT_ID";
    /** Public container field definition. */
    public static final String PROPERTY_PARENT_ID = "PARENT";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_REC_USER = 35;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_REC_USER = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_REC_USER = "TMT_CALENDARS.REC_USER";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_MONDAY_DEFAULT_BIT = 36;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_MONDAY_DEFAULT_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_MONDAY_DEFAULT_BIT = "PRINT_TIMES(TMT_CALENDARS.MONDAY_DEFAULT_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_TUESDAY_DEFAULT_BIT = 37;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_TUESDAY_DEFAULT_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_TUESDAY_DEFAULT_BIT = "PRINT_TIMES(TMT_CALENDARS.TUESDAY_DEFAULT_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_WEDNESDAY_DEFAULT_BIT = 38;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_WEDNESDAY_DEFAULT_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_WEDNESDAY_DEFAULT_BIT = "PRINT_TIMES(TMT_CALENDARS.WEDNESDAY_DEFAULT_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_THURSDAY_DEFAULT_BIT = 39;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_THURSDAY_DEFAULT_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_THURSDAY_DEFAULT_BIT = "PRINT_TIMES(TMT_CALENDARS.THURSDAY_DEFAULT_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_FRIDAY_DEFAULT_BIT = 40;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_FRIDAY_DEFAULT_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_FRIDAY_DEFAULT_BIT = "PRINT_TIMES(TMT_CALENDARS.FRIDAY_DEFAULT_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SATURDAY_DEFAULT_BIT = 41;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SATURDAY_DEFAULT_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SATURDAY_DEFAULT_BIT = "PRINT_TIMES(TMT_CALENDARS.SATURDAY_DEFAULT_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SUNDAY_DEFAULT_BIT = 42;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SUNDAY_DEFAULT_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SUNDAY_DEFAULT_BIT = "PRINT_TIMES(TMT_CALENDARS.SUNDAY_DEFAULT_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_MONDAY_BIT = 43;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_MONDAY_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_MONDAY_BIT = "PRINT_TIMES(TMT_CALENDARS.MONDAY_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_TUESDAY_BIT = 44;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_TUESDAY_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_TUESDAY_BIT = "PRINT_TIMES(TMT_CALENDARS.TUESDAY_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_WEDNESDAY_BIT = 45;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_WEDNESDAY_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_WEDNESDAY_BIT = "PRINT_TIMES(TMT_CALENDARS.WEDNESDAY_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_THURSDAY_BIT = 46;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_THURSDAY_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_THURSDAY_BIT = "PRINT_TIMES(TMT_CALENDARS.THURSDAY_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_FRIDAY_BIT = 47;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_FRIDAY_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_FRIDAY_BIT = "PRINT_TIMES(TMT_CALENDARS.FRIDAY_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SATURDAY_BIT = 48;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SATURDAY_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SATURDAY_BIT = "PRINT_TIMES(TMT_CALENDARS.SATURDAY_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_SUNDAY_BIT = 49;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_SUNDAY_BIT = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_SUNDAY_BIT = "PRINT_TIMES(TMT_CALENDARS.SUNDAY_BIT)";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_ELEMENT_NAME = 50;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_ELEMENT_NAME = 1;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_ELEMENT_NAME = "TMT_CALENDARS.ELEMENT_NAME";
    /** Public container field definition. */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_RANK = 51;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_RANK = 12;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_RANK = "TMT_CALENDARS.RANK";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_DESCRIPTION = 52;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_DESCRIPTION = 12;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_DESCRIPTION = "TMT_CALENDARS.DESCRIPTION";
    /** Public container field definition. */
    public static final String PROPERTY_ELEMENT_DESCRIPTION = "DESCRIPTION";
    /** Field definition on TMT_CALENDARS table. */
    public static final int ID_START_DATE = 53;
    /** Field definition on TMT_CALENDARS table. */
    public static final int TYPE_START_DATE = 91;
    /** Field definition on TMT_CALENDARS table. */
    public static final String NAME_START_DATE = "TMT_CALENDARS.START_DATE";
    /** Public container field definition. */
    public static final String PROPERTY_START_DATE = "STARTDATE";

    private static final String TABLE_NAME = "TMT_CALENDARS";
    private static final String FIELD_NAMES[];
    private static final String ALL_FIELDS;
    /**
     * This is the same type id as DEFAULT_CALENDAR (27). The two must stay in step, or created
     * calendars will not be found by these joins.
     */
    private static final String TYPE_FILTER = "TMT_CALENDARS.TYPE_ID=27";

    static {
        // Loading the class registers RPMCalendar with the factory, so lookups by container class
        // name resolve to this manager.
        CONTAINERS.add(RPMCalendar.class.getName());
        final String[] containerNames = new String[CONTAINERS.size()];
        CONTAINERS.toArray(containerNames);
        for (int i = 0; i < containerNames.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(containerNames[i], RPMCalendarManager.class);
        }

        FIELDPROPERTYMAP.put("STANDARDMONDAYMINUTES", "TMT_CALENDARS.MONDAY_MIN");
        FIELDPROPERTYMAP.put("STANDARDTUESDAYMINUTES", "TMT_CALENDARS.TUESDAY_MIN");
        FIELDPROPERTYMAP.put("STANDARDWEDNESDAYMINUTES", "TMT_CALENDARS.WEDNESDAY_MIN");
        FIELDPROPERTYMAP.put("STANDARDTHURSDAYMINUTES", "TMT_CALENDARS.THURSDAY_MIN");
        FIELDPROPERTYMAP.put("STANDARDFRIDAYMINUTES", "TMT_CALENDARS.FRIDAY_MIN");
        FIELDPROPERTYMAP.put("STANDARDSATURDAYMINUTES", "TMT_CALENDARS.SATURDAY_MIN");
        FIELDPROPERTYMAP.put("STANDARDSUNDAYMINUTES", "TMT_CALENDARS.SUNDAY_MIN");
        // The hour properties map to SQL expressions in hours, so filters on HOURSPERDAY or
        // HOURSPERWEEK compare hours while the columns store minutes.
        FIELDPROPERTYMAP.put("HOURSPERDAY", "TMT_CALENDARS.MINUTES_PER_DAY/60.0");
        FIELDPROPERTYMAP.put("HOURSPERWEEK", "TMT_CALENDARS.MINUTES_PER_WEEK/60.0");
        FIELDPROPERTYMAP.put("ID", "TMT_CALENDARS.ELEMENT_ID");
        FIELDPROPERTYMAP.put("PARENT", "TMT_CALENDARS.PARENT_ID");
        FIELDPROPERTYMAP.put("NAME", "TMT_CALENDARS.ELEMENT_NAME");
        FIELDPROPERTYMAP.put("NAME", "TMT_CALENDARS.ELEMENT_NAME");
        FIELDPROPERTYMAP.put("STARTDATE", "TMT_CALENDARS.START_DATE");

        // Each entry sits at position ID_x - 1, and ALL_FIELDS is built from this array in the
        // same order. New columns belong at the end, with the next free ID.
        FIELD_NAMES = new String[]{
            NAME_MONDAY_STATUS,
            NAME_TUESDAY_STATUS,
            NAME_WEDNESDAY_STATUS,
            NAME_THURSDAY_STATUS,
            NAME_FRIDAY_STATUS,
            NAME_SATURDAY_STATUS,
            NAME_SUNDAY_STATUS,
            NAME_MONDAY_DEFAULT_MIN,
            NAME_TUESDAY_DEFAULT_MIN,
            NAME_WEDNESDAY_DEFAULT_MIN,
            NAME_THURSDAY_DEFAULT_MIN,
            NAME_FRIDAY_DEFAULT_MIN,
            NAME_SATURDAY_DEFAULT_MIN,
            NAME_SUNDAY_DEFAULT_MIN,
            NAME_WEEKLY_DEFAULT_MIN,
            NAME_MONDAY_MIN,
            NAME_TUESDAY_MIN,
            NAME_WEDNESDAY_MIN,
            NAME_THURSDAY_MIN,
            NAME_FRIDAY_MIN,
            NAME_SATURDAY_MIN,
            NAME_SUNDAY_MIN,
            NAME_WEEKLY_MIN,
            NAME_MINUTES_PER_DAY,
            NAME_MINUTES_PER_WEEK,
            NAME_LEVEL_ID,
            NAME_TYPE_ID,
            NAME_MAX_RANK,
            NAME_CHILD_COUNT,
            NAME_DELETED_COUNT,
            NAME_REC_DATETIME,
            NAME_REC_STATUS,
            NAME_ELEMENT_ID,
            NAME_PARENT_ID,
            NAME_REC_USER,
            NAME_MONDAY_DEFAULT_BIT,
            NAME_TUESDAY_DEFAULT_BIT,
            NAME_WEDNESDAY_DEFAULT_BIT,
            NAME_THURSDAY_DEFAULT_BIT,
            NAME_FRIDAY_DEFAULT_BIT,
            NAME_SATURDAY_DEFAULT_BIT,
            NAME_SUNDAY_DEFAULT_BIT,
            NAME_MONDAY_BIT,
            NAME_TUESDAY_BIT,
            NAME_WEDNESDAY_BIT,
            NAME_THURSDAY_BIT,
            NAME_FRIDAY_BIT,
            NAME_SATURDAY_BIT,
            NAME_SUNDAY_BIT,
            NAME_ELEMENT_NAME,
            NAME_RANK,
            NAME_DESCRIPTION,
            NAME_START_DATE
        };
        // The order of FIELD_NAMES must match the ID_ constants. Rows are read by column position,
        // so entry i is read with index i + 1. For example, MONDAY_STATUS is first and is read as
        // ID_MONDAY_STATUS = 1, and START_DATE is last and is read as ID_START_DATE = 53. If a
        // name is inserted, moved or removed here, every following getter reads the wrong column.
        final StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    protected RPMObject createContainer(final int typeId) {
        RPMObject object = null;
        object = new RPMCalendar();
        return object;
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The base filter skips rows with REC_STATUS 'D' and rows without an element ID. It does not
     * limit the type. TYPE_FILTER is added separately in the join conditions.
     */
    public String getFilter() {
        final SqlBuffer sql = new SqlBuffer();
        sql.append(NAME_REC_STATUS);
        sql.append(" != 'D'");
        sql.appendAnd();
        sql.append(NAME_ELEMENT_ID);
        sql.append(" IS NOT NULL ");
        return sql.toString();
    }

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }

    /**
     * The type comes from column 27, TYPE_ID. createContainer ignores it and always builds an
     * RPMCalendar.
     */
    protected Integer getContainerType(final ResultSet resultSet) throws SQLException {
        final int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }

    protected JoinCondition getForeignKeyCondition(final RPMObjectManager manager, final String extraWhere,
            final String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // For a calendar owner, the sub-select puts PARENT_ID and ELEMENT_ID in the opposite order
        // from the resource and WBS branches. This is the column pairing used when child calendars
        // are loaded.
        if (manager instanceof RPMCalendarManager) {
            joinCondition = new JoinCondition(TABLE_NAME, TYPE_FILTER);
            joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, TABLE_NAME, NAME_ELEMENT_ID + "=?");
            joinCondition.appendCondition(extraWhere);
        } else if (manager instanceof ResourceManager) {
            joinCondition = new JoinCondition(TABLE_NAME, TYPE_FILTER);
            joinCondition.appendSubSelect(NAME_ELEMENT_ID, NAME_PARENT_ID, TABLE_NAME, NAME_ELEMENT_ID + "=?");
            joinCondition.appendCondition(extraWhere);
        } else if (manager instanceof WbsManager) {
            joinCondition = new JoinCondition(TABLE_NAME, TYPE_FILTER);
            joinCondition.appendSubSelect(NAME_ELEMENT_ID, NAME_PARENT_ID, TABLE_NAME, NAME_ELEMENT_ID + "=?");
            joinCondition.appendCondition(extraWhere);
        } else if (manager instanceof AdministrationModuleManager) {
            joinCondition = new JoinCondition(TABLE_NAME, extraWhere);
        } else {
            // Managers not listed here are reported as unsupported, and no condition is built.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    protected JoinCondition getJoinCondition(final RPMObjectManager manager, final String condition,
            final int level, final String containerName, final String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // Without a related manager, the caller's condition is combined with TYPE_FILTER.
        if (manager == null) {
            joinCondition = new JoinCondition(TABLE_NAME, condition);
            joinCondition.appendCondition(TYPE_FILTER);
        } else if (manager instanceof RPMCalendarManager) {
            joinCondition = JoinCondition.createSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, TABLE_NAME, condition);
            joinCondition.appendCondition(TYPE_FILTER);
        } else if (manager instanceof ResourceManager) {
            // The resource and WBS joins fix TYPE_ID to their own values, 13 and 1, and they do
            // not add TYPE_FILTER. Calendars of type 27 are therefore not matched by these joins.
            joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendEqual("RESOURCES.RESOURCE_ID", NAME_ELEMENT_ID);
            joinCondition.appendEqual(NAME_TYPE_ID, 13);
            joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, TABLE_NAME, condition);
        } else if (manager instanceof WbsManager) {
            joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendEqual("TMT_WBS.ELEMENT_ID", NAME_ELEMENT_ID);
            joinCondition.appendEqual(NAME_TYPE_ID, 1);
            joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, TABLE_NAME, condition);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    protected JoinCondition getSubTableJoinCondition(final RPMObjectManager manager, final String condition,
            final int level, final String containerName, final String contextName) throws RPMException {

        JoinCondition joinCondition = null;
        // Two nested IN sub-selects are built. The inner one picks calendars that match the
        // condition and TYPE_FILTER, and the outer one picks calendars whose parent is among them.
        // The outer calendar's ELEMENT_ID is then matched to the resource or WBS ID. The base
        // filter is applied at both levels.
        if (manager instanceof ResourceManager) {
            joinCondition = new JoinCondition();
            joinCondition.append("RESOURCES.RESOURCE_ID");
            joinCondition.append(" IN (SELECT ");
            joinCondition.append(NAME_ELEMENT_ID);
            joinCondition.appendFrom();
            joinCondition.append(getTableName());
            joinCondition.appendWhere();
            joinCondition.append(getFilter());
            joinCondition.appendAnd();
            joinCondition.append(NAME_PARENT_ID);
            joinCondition.append(" IN (SELECT ");
            joinCondition.append(NAME_ELEMENT_ID);
            joinCondition.appendFrom();
            joinCondition.append(getTableName());
            joinCondition.appendWhere();
            joinCondition.append(getFilter());
            joinCondition.appendCondition(condition);
            joinCondition.appendCondition(TYPE_FILTER);
        } else if (manager instanceof WbsManager) {
            joinCondition = new JoinCondition();
            joinCondition.append("TMT_WBS.ELEMENT_ID");
            joinCondition.append(" IN (SELECT ");
            joinCondition.append(NAME_ELEMENT_ID);
            joinCondition.appendFrom();
            joinCondition.append(getTableName());
            joinCondition.appendWhere();
            joinCondition.append(getFilter());
            joinCondition.appendAnd();
            joinCondition.append(NAME_PARENT_ID);
            joinCondition.append(" IN (SELECT ");
            joinCondition.append(NAME_ELEMENT_ID);
            joinCondition.appendFrom();
            joinCondition.append(getTableName());
            joinCondition.appendWhere();
            joinCondition.append(getFilter());
            joinCondition.appendCondition(condition);
            joinCondition.appendCondition(TYPE_FILTER);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    protected RPMObject loadRelatedObjects(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext, final FieldValueMap relatedFields, final int index,
            final boolean isDelta) throws RPMException, SQLException, ParseException {

        if (rpmScope != null) {
            final CalendarScope scope = (CalendarScope) rpmScope;
            final RPMCalendar object = (RPMCalendar) rpmObject;

            // The parent is resolved only when the scope asks for it. The stored PARENT_ID was
            // saved earlier by decodeRelatedFields.
            if (scope.getParent() != null) {
                final String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);
                RPMCalendar newParent = null;
                if (isDelta) {
                    newParent = (RPMCalendar) object.getParent();
                    RPMCalendar oldParent = null;

                    // In delta mode, the parent on the incoming object must have the same ID as
                    // the stored parent. A different ID, or a missing parent when one is stored,
                    // is reported as a parent reference error. A parent given when none is stored
                    // is reported the same way.
                    if (oldParentId != null) {
                        oldParent = new RPMCalendar();
                        oldParent.setID(oldParentId);
                        if (newParent == null || newParent.getID() == null
                                || !newParent.getID().equals(oldParentId)) {
                            ExceptionUtil.handleParentReference(this, object);
                        } else {
                            // The stored parent is loaded in full so that deltaParent compares
                            // against real values and not against a bare ID.
                            oldParent = (RPMCalendar) loadByPrimaryKey(newParent, scope.getParent(), messageContext,
                                    true);
                        }
                    } else if (newParent != null) {
                        ExceptionUtil.handleParentReference(this, object);
                    }

                    object.deltaParent(oldParent);
                } else if (oldParentId != null) {
                    // The message context cache is checked first, so a parent already loaded in
                    // this request is reused and not read again.
                    newParent = (RPMCalendar) messageContext.getContainerInCache(this, oldParentId);
                    if (newParent == null) {
                        newParent = new RPMCalendar();
                        newParent.setID(oldParentId);
                        newParent = (RPMCalendar) loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
                    }
                    object.setParent(newParent);
                }
            }
            if (scope.isExceptions()) {
                final CalendarExceptionManager manager = (CalendarExceptionManager) RPMManagerFactory.getInstance()
                        .getRPMObjectManager(CalendarException.class.getName());
                final ArrayList temp = manager.loadByForeignKey(object.getExceptions(), null,
                        messageContext, this, new Object[]{object.getID()}, null, null, isDelta);

                // The exceptions are replaced only when at least one was found. With an empty
                // result, any exceptions already on the object stay in place.
                if (temp != null && !temp.isEmpty()) {
                    for (int i = 0; i < temp.size(); i++) {
                        ((CalendarException) temp.get(i)).setParent(object);
                    }
                    final CalendarException[] children = new CalendarException[temp.size()];
                    temp.toArray(children);
                    object.setExceptions(children);
                }
            }

            if (scope.getCalendars() != null) {
                // The child calendars are loaded through this same manager, with the current
                // calendar's ID as the foreign key value. This relies on the RPMCalendarManager
                // branch of getForeignKeyCondition.
                final ArrayList temp = loadByForeignKey(object.getCalendars(), scope, messageContext, this,
                        new Object[]{object.getID()}, null, null, isDelta);

                // The child calendars are given this calendar as their parent. Like the
                // exceptions, they are replaced only when the result is not empty.
                if (temp != null && !temp.isEmpty()) {
                    for (int i = 0; i < temp.size(); i++) {
                        ((RPMCalendar) temp.get(i)).setParent(object);
                    }
                    final RPMCalendar[] calendars = new RPMCalendar[temp.size()];
                    temp.toArray(calendars);
                    object.setCalendars(calendars);
                }
            }
        }
        return rpmObject;
    }

    protected RPMObject decodeRow(final ResultSet rs, final RPMObject object, final boolean isDelta)
            throws RPMException, SQLException, ParseException {
        final RPMCalendar pObject = (RPMCalendar) object;
        // The name is trimmed because the column may hold trailing blanks, and the trimmed value
        // is what the delta and set calls compare and store.
        pObject.setID(rs.getString(ID_ELEMENT_ID));
        String name = rs.getString(ID_ELEMENT_NAME);
        if (name != null) {
            name = name.trim();
        }

        // Both branches decode the same columns. The delta branch records values as changes
        // against the object, and the other branch sets them directly. A column added to one
        // branch needs the same addition in the other.
        if (isDelta) {
            pObject.deltaStandardMonday(getCalendarWeekDay(rs.getInt(ID_MONDAY_STATUS), rs
                    .getInt(ID_MONDAY_DEFAULT_MIN), rs.getString(ID_MONDAY_DEFAULT_BIT),
                    rs.getInt(ID_MONDAY_MIN), rs.getString(ID_MONDAY_BIT)));
            pObject.deltaStandardTuesday(getCalendarWeekDay(rs.getInt(ID_TUESDAY_STATUS), rs
                    .getInt(ID_TUESDAY_DEFAULT_MIN), rs.getString(ID_TUESDAY_DEFAULT_BIT),
                    rs.getInt(ID_TUESDAY_MIN), rs.getString(ID_TUESDAY_BIT)));
            pObject.deltaStandardWednesday(getCalendarWeekDay(rs.getInt(ID_WEDNESDAY_STATUS), rs
                    .getInt(ID_WEDNESDAY_DEFAULT_MIN), rs.getString(ID_WEDNESDAY_DEFAULT_BIT),
                    rs.getInt(ID_WEDNESDAY_MIN), rs.getString(ID_WEDNESDAY_BIT)));
            pObject.deltaStandardThursday(getCalendarWeekDay(rs.getInt(ID_THURSDAY_STATUS), rs
                    .getInt(ID_THURSDAY_DEFAULT_MIN), rs.getString(ID_THURSDAY_DEFAULT_BIT),
                    rs.getInt(ID_THURSDAY_MIN), rs.getString(ID_THURSDAY_BIT)));
            pObject.deltaStandardFriday(getCalendarWeekDay(rs.getInt(ID_FRIDAY_STATUS), rs
                    .getInt(ID_FRIDAY_DEFAULT_MIN), rs.getString(ID_FRIDAY_DEFAULT_BIT),
                    rs.getInt(ID_FRIDAY_MIN), rs.getString(ID_FRIDAY_BIT)));
            pObject.deltaStandardSaturday(getCalendarWeekDay(rs.getInt(ID_SATURDAY_STATUS), rs
                    .getInt(ID_SATURDAY_DEFAULT_MIN), rs.getString(ID_SATURDAY_DEFAULT_BIT),
                    rs.getInt(ID_SATURDAY_MIN), rs.getString(ID_SATURDAY_BIT)));
            pObject.deltaStandardSunday(getCalendarWeekDay(rs.getInt(ID_SUNDAY_STATUS), rs
                    .getInt(ID_SUNDAY_DEFAULT_MIN), rs.getString(ID_SUNDAY_DEFAULT_BIT),
                    rs.getInt(ID_SUNDAY_MIN), rs.getString(ID_SUNDAY_BIT)));
            // The minutes are a field of each CalendarWeekDay (getCalendarWeekDay sets them), so the
            // deltaStandard<Day> calls above cover them.
            // Stored minutes are converted to hours. For example, 450 minutes per day becomes 7.5
            // hours, and 2250 minutes per week becomes 37.5 hours.
            int deltaCount = Manager.getInteger(rs, ID_MINUTES_PER_DAY).intValue();
            pObject.deltaHoursPerDay(new Double(deltaCount / 60.0));
            deltaCount = Manager.getInteger(rs, ID_MINUTES_PER_WEEK).intValue();
            pObject.deltaHoursPerWeek(new Double(deltaCount / 60.0));
            pObject.deltaStartDate(Manager.getCalendar(rs, ID_START_DATE));
            pObject.deltaName(name);
        } else {
            pObject.setStandardMonday(getCalendarWeekDay(rs.getInt(ID_MONDAY_STATUS), rs
                    .getInt(ID_MONDAY_DEFAULT_MIN), rs.getString(ID_MONDAY_DEFAULT_BIT),
                    rs.getInt(ID_MONDAY_MIN), rs.getString(ID_MONDAY_BIT)));
            pObject.setStandardTuesday(getCalendarWeekDay(rs.getInt(ID_TUESDAY_STATUS), rs
                    .getInt(ID_TUESDAY_DEFAULT_MIN), rs.getString(ID_TUESDAY_DEFAULT_BIT),
                    rs.getInt(ID_TUESDAY_MIN), rs.getString(ID_TUESDAY_BIT)));
            pObject.setStandardWednesday(getCalendarWeekDay(rs.getInt(ID_WEDNESDAY_STATUS), rs
                    .getInt(ID_WEDNESDAY_DEFAULT_MIN), rs.getString(ID_WEDNESDAY_DEFAULT_BIT),
                    rs.getInt(ID_WEDNESDAY_MIN), rs.getString(ID_WEDNESDAY_BIT)));
            pObject.setStandardThursday(getCalendarWeekDay(rs.getInt(ID_THURSDAY_STATUS), rs
                    .getInt(ID_THURSDAY_DEFAULT_MIN), rs.getString(ID_THURSDAY_DEFAULT_BIT),
                    rs.getInt(ID_THURSDAY_MIN), rs.getString(ID_THURSDAY_BIT)));
            pObject.setStandardFriday(getCalendarWeekDay(rs.getInt(ID_FRIDAY_STATUS), rs
                    .getInt(ID_FRIDAY_DEFAULT_MIN), rs.getString(ID_FRIDAY_DEFAULT_BIT),
                    rs.getInt(ID_FRIDAY_MIN), rs.getString(ID_FRIDAY_BIT)));
            pObject.setStandardSaturday(getCalendarWeekDay(rs.getInt(ID_SATURDAY_STATUS), rs
                    .getInt(ID_SATURDAY_DEFAULT_MIN), rs.getString(ID_SATURDAY_DEFAULT_BIT),
                    rs.getInt(ID_SATURDAY_MIN), rs.getString(ID_SATURDAY_BIT)));
            pObject.setStandardSunday(getCalendarWeekDay(rs.getInt(ID_SUNDAY_STATUS), rs
                    .getInt(ID_SUNDAY_DEFAULT_MIN), rs.getString(ID_SUNDAY_DEFAULT_BIT),
                    rs.getInt(ID_SUNDAY_MIN), rs.getString(ID_SUNDAY_BIT)));
            pObject.getStandardMonday().setMinutes(Manager.getInteger(rs, ID_MONDAY_MIN));
            pObject.getStandardTuesday().setMinutes(Manager.getInteger(rs, ID_TUESDAY_MIN));
            pObject.getStandardWednesday().setMinutes(Manager.getInteger(rs, ID_WEDNESDAY_MIN));
            pObject.getStandardThursday().setMinutes(Manager.getInteger(rs, ID_THURSDAY_MIN));
            pObject.getStandardFriday().setMinutes(Manager.getInteger(rs, ID_FRIDAY_MIN));
            pObject.getStandardSaturday().setMinutes(Manager.getInteger(rs, ID_SATURDAY_MIN));
            pObject.getStandardSunday().setMinutes(Manager.getInteger(rs, ID_SUNDAY_MIN));
            // This is the same minutes-to-hours conversion as in the delta branch, for example 480
            // minutes becomes 8.0 hours.
            int deltaCount = Manager.getInteger(rs, ID_MINUTES_PER_DAY).intValue();
            pObject.setHoursPerDay(new Double(deltaCount / 60.0));
            deltaCount = Manager.getInteger(rs, ID_MINUTES_PER_WEEK).intValue();
            pObject.setHoursPerWeek(new Double(deltaCount / 60.0));
            pObject.setStartDate(Manager.getCalendar(rs, ID_START_DATE));
            pObject.setName(name);
        }
        return pObject;
    }

    protected FieldValueMap decodeRelatedFields(final ResultSet resultSet, final FieldValueMap relatedFields,
            final int index) throws SQLException {

        // The parent ID is saved for later parent resolution in loadRelatedObjects.
        final String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(index, ID_PARENT_ID, parentId);

        return relatedFields;
    }

    protected void doDelete(final RPMObject object, final MessageContext messageContext)
            throws RPMException, SQLException {
        RPMCalendar cal = null;

        // A null object is ignored and nothing is deleted.
        if (object != null) {
            cal = (RPMCalendar) object;
            SP_D_CAL(cal, messageContext);
        }
    }

    private CalendarWeekDay getCalendarWeekDay(final int status, final int defaultMinutes, final String defaultDay,
            final int dayMinutes, final String day) throws RPMException {
        CalendarWeekDay intervals = null;

        // The stored status decides which set of interval bits is used. USE_DEFAULT reads the
        // default-day bits, and the two NON_DEFAULT statuses read the day's own bits.
        switch (status) {
            case NON_WORKING_DEFAULT:
            case DERIVED_NON_WORKING:
            case NON_WORKING:
                intervals = new CalendarWeekDay();
                intervals.setType(CalendarWeekDayType.NonWorking);
                break;
            case USE_DEFAULT:
                // The bit string is parsed only when the matching minutes are positive. With zero
                // minutes, the day keeps its type with no intervals and the empty string is never
                // parsed, so error 401502 is not raised for it.
                if (defaultMinutes > 0) {
                    intervals = getIntervals(defaultDay, true);
                } else {
                    intervals = new CalendarWeekDay();
                    intervals.setType(CalendarWeekDayType.UseDefault);
                }
                break;
            case DERIVED_NON_DEFAULT:
            case NON_DEFAULT:
                if (dayMinutes > 0) {
                    intervals = getIntervals(day, false);
                } else {
                    intervals = new CalendarWeekDay();
                    intervals.setType(CalendarWeekDayType.NonDefaultWorking);
                }
                break;
            // Any status other than 0, 1 and 3 to 6 is reported as an invalid enumerated value.
            // This includes 2, which SP_U_CAL_HOURS itself sends.
            default:
                ExceptionUtil.handleInvalidEnumeratedType(CalendarWeekDayType.class, new Integer(status));
        }

        // The day's own minutes are always set, even for non-working days and days that use the
        // default. For a USE_DEFAULT day, the default minutes are not what gets stored here.
        intervals.setMinutes(new Integer(dayMinutes));
        return intervals;
    }

    /**
     * Turns a comma-separated list of times into work intervals. Each two tokens make one from/to
     * pair, so "a,b,c,d" gives two intervals. The defaultflag value chooses the UseDefault or
     * NonDefaultWorking type.
     */
    private CalendarWeekDay getIntervals(final String intervals, final boolean defaultflag) throws RPMException {

        CalendarWeekDay weekdays = null;
        ArrayList workintervals;
        WorkInterval[] workintarray;

        weekdays = new CalendarWeekDay();
        workintervals = new ArrayList();

        // A null or empty string is reported as error 401502, and an odd number of tokens as error
        // 401503.
        if (intervals == null || intervals.length() == 0) {
            ExceptionUtil.handleRPMException(this, ErrorCodes.NO_INTERVALS);
        }

        StringTokenizer intervalTokens = new StringTokenizer(intervals, ",");
        // intervals come as from/to pairs
        if (intervalTokens.countTokens() % 2 != 0) {
            ExceptionUtil.handleRPMException(this, ErrorCodes.UNBALANCED_INTERVALS);
        }

        while (intervalTokens.hasMoreTokens()) {
            // Two tokens are taken on each pass. This only works because an even token count was
            // checked above.
            workintervals.add(WorkIntervalUtil.createWorkInterval(intervalTokens.nextToken(), intervalTokens
                    .nextToken()));
        }

        workintarray = new WorkInterval[workintervals.size()];
        workintervals.toArray(workintarray);
        weekdays.setIntervals(workintarray);

        if (defaultflag) {
            weekdays.setType(CalendarWeekDayType.UseDefault);
        } else {
            weekdays.setType(CalendarWeekDayType.NonDefaultWorking);
        }

        return weekdays;
    }

    private String SP_I_CAL(final RPMCalendar calendar, final MessageContext messageContext) throws SQLException,
            RPMException {

        final String name = "SP_I_CAL";
        final Object[] args = new Object[4];
        args[0] = calendar.getName();
        // A calendar without a parent is created with a null parent argument.
        if (calendar.getParent() != null) {
            args[1] = calendar.getParent().getID();
        } else {
            args[1] = null;
        }
        // Every calendar created here gets type DEFAULT_CALENDAR (27). That is the same value
        // TYPE_FILTER selects on reads, so new calendars show up in later queries.
        args[2] = DEFAULT_CALENDAR;
        args[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }

    private void SP_U_CAL(final RPMCalendar calendar, final MessageContext messageContext) throws SQLException,
            RPMException {

        final String name = "SP_U_CAL";
        final Object[] args = new Object[4];
        // Only the name is updated by this call. The third argument is always null.
        args[0] = calendar.getID();
        args[1] = calendar.getName();
        args[2] = null;
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    private void SP_U_CAL_HOURS(final RPMCalendar calendar, final CalendarWeekDay calendarIntervals,
            final int weekday, final MessageContext messageContext) throws RPMException, SQLException {

        // Maps the week day type onto the status sent to the procedure. A null type or UseDefault
        // sends USE_DEFAULT (1). NonWorking and NonDefaultWorking both send 2. Any other type
        // keeps 0.
        int weekdayStatus = 0;
        if (calendarIntervals.getType() == null || calendarIntervals.getType() == CalendarWeekDayType.UseDefault) {
            weekdayStatus = USE_DEFAULT;
        }
        if (calendarIntervals.getType() == CalendarWeekDayType.NonWorking) {
            weekdayStatus = 2;
        }
        if (calendarIntervals.getType() == CalendarWeekDayType.NonDefaultWorking) {
            weekdayStatus = 2;
        }

        final String name = "SP_U_CAL_HOURS";
        final Object[] args = new Object[15];
        args[0] = calendar.getID();
        args[1] = new Integer(weekday);
        WorkInterval[] wintervals = null;
        wintervals = calendarIntervals.getIntervals();
        // Validation runs before any argument is filled, so an invalid set of intervals stops the
        // update before the procedure is called.
        WorkIntervalUtil.validate(wintervals);

        // up to five from/to pairs, unused slots are passed as null
        for (int i = 0; i < 5; i++) {
            if (wintervals != null && i < wintervals.length) {
                args[2 * i + 2] = WorkIntervalUtil.formatTime(wintervals[i].getFrom());
                args[2 * i + 3] = WorkIntervalUtil.formatTime(wintervals[i].getTo());
            } else {
                args[2 * i + 2] = null;
                args[2 * i + 3] = null;
            }
        }
        args[12] = new Integer(weekdayStatus);
        Calendar startdate = calendar.getStartDate();
        // A calendar without a start date is sent with the current date and time as its start
        // date.
        if (startdate == null) {
            startdate = new GregorianCalendar();
        }
        args[13] = DateUtil.convertToString(startdate);
        args[14] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    private void SP_U_CAL_MINUTES(final RPMCalendar calendar, final MessageContext messageContext) throws SQLException,
            RPMException {

        final String name = "SP_U_CAL_MINUTES";
        final Object[] args = new Object[4];
        args[0] = calendar.getID();
        // hours are rounded down to quarter hours before conversion to minutes
        if (calendar.getHoursPerDay() != null) {
            // Hours are rounded down to a quarter hour before being turned into minutes. For
            // example, 7.9 hours gives floor(31.6) = 31 quarters, which is 7.75 hours or 465
            // minutes. The rounding is always down, so 7.99 also becomes 465 minutes.
            args[1] = new Integer((int) (Math.floor(calendar.getHoursPerDay().doubleValue() * 4) / 4.0 * 60));
        }
        if (calendar.getHoursPerWeek() != null) {
            // Weekly hours are rounded down to a quarter hour in the same way. For example, 37.6
            // hours gives floor(150.4) = 150 quarters, which is 37.5 hours or 2250 minutes.
            args[2] = new Integer((int) (Math.floor(calendar.getHoursPerWeek().doubleValue() * 4) / 4.0 * 60));
        }
        args[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    private void SP_D_CAL(final RPMCalendar calendar, final MessageContext messageContext) throws RPMException,
            SQLException {

        final String name = "SP_D_CAL";
        final Object[] args = new Object[4];
        args[0] = calendar.getID();
        // The parent ID is looked up through ManagerUtil and is not taken from the object, so a
        // calendar whose parent was never loaded can still be deleted.
        args[1] = ManagerUtil.getParentId(this, calendar, messageContext, TABLE_NAME);
        args[2] = "X";

        args[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    public RPMObject updateObject(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext) throws SQLException, RPMException, ParseException {

        final RPMCalendar pObject = (RPMCalendar) rpmObject;
        final CalendarScope scope = (CalendarScope) rpmScope;

        // Each week day is written by its own procedure call, and only when that day was modified.
        // Unchanged days cause no database call.
        if (pObject.testStandardMondayModified()) {
            SP_U_CAL_HOURS(pObject, pObject.getStandardMonday(), 1, messageContext);
        }
        if (pObject.testStandardTuesdayModified()) {
            SP_U_CAL_HOURS(pObject, pObject.getStandardTuesday(), 2, messageContext);
        }
        if (pObject.testStandardWednesdayModified()) {
            SP_U_CAL_HOURS(pObject, pObject.getStandardWednesday(), 3, messageContext);
        }
        if (pObject.testStandardThursdayModified()) {
            SP_U_CAL_HOURS(pObject, pObject.getStandardThursday(), 4, messageContext);
        }
        if (pObject.testStandardFridayModified()) {
            SP_U_CAL_HOURS(pObject, pObject.getStandardFriday(), 5, messageContext);
        }
        if (pObject.testStandardSaturdayModified()) {
            SP_U_CAL_HOURS(pObject, pObject.getStandardSaturday(), 6, messageContext);
        }
        if (pObject.testStandardSundayModified()) {
            // Sunday is sent as day 0, while Monday to Saturday are sent as 1 to 6. This matches
            // the Calendar DAY_OF_WEEK order shifted by one, not the order of the status columns.
            SP_U_CAL_HOURS(pObject, pObject.getStandardSunday(), 0, messageContext);
        }
        // A single call writes both the daily and the weekly minutes. If only one of them was
        // modified, the other is still sent as it stands, and it is sent as null when its value is
        // null.
        if (pObject.testHoursPerDayModified() || pObject.testHoursPerWeekModified()) {
            SP_U_CAL_MINUTES(pObject, messageContext);
        }
        if (pObject.testNameModified()) {
            SP_U_CAL(pObject, messageContext);
        }
        // Child calendars and exceptions are written only when a scope is given. Without a scope,
        // only the calendar's own fields are stored.
        if (scope != null) {
            pObject.setCalendars((RPMCalendar[]) updateChildren(pObject, pObject.getCalendars(), scope.getCalendars(),
                    messageContext, null));
            pObject.setExceptions((CalendarException[]) updateChildren(pObject, pObject.getExceptions(), scope
                    .isExceptions(), messageContext, null));
        }
        return pObject;
    }

    public void createObject(final RPMObject rpmObject, final MessageContext messageContext) throws SQLException,
            RPMException {

        final RPMCalendar pObject = (RPMCalendar) rpmObject;
        // The new element ID comes back from the insert procedure. Only the name, the parent and
        // the calendar type are passed at creation, so week day settings and minutes are not
        // written here.
        pObject.setID(SP_I_CAL(pObject, messageContext));
    }

}
