/*
 * Stand-in for the RPM database's stored procedures of the timesheet module: activities (steps and
 * credits, StepManager), favorite activities (FavoriteActivityManager, DefaultStepManager), the
 * weekly hours of an activity (SP_U_TS_DETAIL: StepTimesheetManager, TimesheetManager) and of a
 * task assignment (SP_U_SRV_TS: SummaryTimesheetManager, TimesheetManager), the approval of a week
 * (TimesheetApprovalStatusManager and the web UI REST's StoredProcs), administrative and personal
 * tasks (DefaultAdministrativeTaskManager, TimesheetTaskManager, TimesheetTaskAssignmentManager)
 * and the shown-in-timesheet flag (AbstractTimesheetTaskAssignmentManager). The real procedures
 * are not part of this code base. Each method is registered in H2 (db/timesheet.sql, CREATE ALIAS)
 * under the procedure's name and works on the tables of db/schema.sql, db/wbs.sql and
 * db/timesheet.sql. Written from the callers: the arguments they pass, and what they read back
 * (ERROR: 0 or an error code, column 2: the element ID where the caller uses it). Hours are minutes.
 */
package dbstubs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.h2.tools.SimpleResultSet;

public class TimesheetProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;

    /** TIMESHEET_APPROVAL_STATUS.CURRENT_STATE (TimesheetStatusUtil): submitted, approved, rejected */
    private static final int SUBMITTED = 12;
    private static final int APPROVED = 1;
    private static final int REJECTED = 2;
    /** TYPE_ID of a step's activity (a credit's is 330) */
    private static final Integer STEP = new Integer(212);

    private static final String[] DAYS = {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};

    // ------------------------------------------------------------------ results and helpers

    private static SimpleResultSet columns()
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ERROR", Types.INTEGER, 10, 0);
        rs.addColumn("ELEMENT_ID", Types.VARCHAR, 32, 0);
        return rs;
    }

    private static ResultSet result(int error, String elementId)
    {
        SimpleResultSet rs = columns();
        rs.addRow(new Object[] {new Integer(error), elementId});
        return rs;
    }

    /** H2 first calls a procedure with a connection of this URL, only to learn its columns. */
    private static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    private static int update(Connection c, String sql, Object[] args) throws SQLException
    {
        return WbsProcedures.update(c, sql, args);
    }

    private static Object[] row(Connection c, String sql, Object[] args) throws SQLException
    {
        return WbsProcedures.row(c, sql, args);
    }

    /** a week as the callers pass it (yyyy-MM-dd, with or without a time), or null */
    private static java.sql.Date date(String value)
    {
        if (value == null || value.trim().length() == 0)
        {
            return null;
        }
        return java.sql.Date.valueOf(value.trim().substring(0, 10));
    }

    private static int minutes(Integer value)
    {
        return value == null ? 0 : value.intValue();
    }

    private static String dayColumns()
    {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < DAYS.length; i++)
        {
            s.append(i == 0 ? "" : ", ").append(DAYS[i]).append("_REGULAR, ").append(DAYS[i]).append("_SPECIAL");
        }
        return s.toString();
    }

    // ------------------------------------------------------------------ activities

    /**
     * SP_I_ACT(name, taskAssignmentId, typeId, userId): a step (212) or a credit (330) of a task
     * assignment; it is billable as its assignment is, a step is always available (StepManager's
     * default), and returns its ID.
     */
    public static ResultSet insertActivity(Connection c, String name, String taskAssignmentId, Integer typeId, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] ta = row(c, "SELECT COALESCE(BILLABLE, 0) FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?",
                new Object[] {taskAssignmentId});
        if (ta == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = WbsProcedures.newId();
        update(c, "INSERT INTO ACTIVITIES (ELEMENT_ID, ELEMENT_NAME, TSK_ASSIGNMENT_ID, TYPE_ID, BILLABLE, EFFORT_ASSIGNMENT,"
                + " WORK_TODATE, ETC, MILESTONE_PERCENT, EDPERCENT, ETC_MODIFIED, SHOW_STEP, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, 0, 0, 0, 0, 0, 'N', ?, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, name, taskAssignmentId, typeId, ta[0], STEP.equals(typeId) ? "Y" : "N", userId});
        return result(OK, id);
    }

    /**
     * SP_U_ACT_NAME(id, taskAssignmentId, name, timeCode1Id, timeCode1Name, timeCode2Id,
     * timeCode2Name, expectedWork, etc, percentComplete (per ten thousand), weight (hundredths),
     * etcModified, alwaysAvailable (null for a credit: unchanged), userId).
     */
    public static ResultSet updateActivity(Connection c, String id, String taskAssignmentId, String name, String timeCode1Id,
            String timeCode1Name, String timeCode2Id, String timeCode2Name, Integer expectedWork, Integer etc, Integer percent,
            Integer weight, String etcModified, String alwaysAvailable, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE ACTIVITIES SET ELEMENT_NAME = ?, TSK_ASSIGNMENT_ID = COALESCE(?, TSK_ASSIGNMENT_ID),"
                + " TIMECODE_1_ID = ?, TIMECODE_1_NAME = ?, TIMECODE_2_ID = ?, TIMECODE_2_NAME = ?, EFFORT_ASSIGNMENT = ?, ETC = ?,"
                + " MILESTONE_PERCENT = ?, EDPERCENT = ?, ETC_MODIFIED = ?, SHOW_STEP = COALESCE(?, SHOW_STEP), REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                new Object[] {name, taskAssignmentId, timeCode1Id, timeCode1Name, timeCode2Id, timeCode2Name, expectedWork, etc,
                        percent, weight, etcModified, alwaysAvailable, userId, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_D_ACT(id, weekOf, flag, userId): an activity goes with its weeks of hours. */
    public static ResultSet deleteActivity(Connection c, String id, String weekOf, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "DELETE FROM DETAIL_TIMESHEETS WHERE ACTIVITY_ID = ?", new Object[] {id});
        int n = update(c, "DELETE FROM ACTIVITIES WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ favorite activities

    /** SP_I_FAV_ACT(name, workElementId, billable, userId): a favorite activity of a work element; returns its ID. */
    public static ResultSet insertFavoriteActivity(Connection c, String name, String parentId, Integer billable, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {parentId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = WbsProcedures.newId();
        update(c, "INSERT INTO FAVORITE_ACTIVITIES (ELEMENT_ID, ELEMENT_NAME, BILLABLE, PROJECT_ID, RESOURCE_ID, REC_USER, REC_STATUS,"
                + " REC_DATETIME) VALUES (?, ?, ?, ?, ?, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, name, billable == null ? null : billable.toString(), parentId, userId, userId});
        return result(OK, id);
    }

    /** SP_U_FAV_ACT(id, name, timeCode1Id, timeCode2Id, userId) */
    public static ResultSet updateFavoriteActivity(Connection c, String id, String name, String timeCode1Id, String timeCode2Id,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE FAVORITE_ACTIVITIES SET ELEMENT_NAME = ?, TIMECODE_1_ID = ?, TIMECODE_2_ID = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", new Object[] {name, timeCode1Id, timeCode2Id, userId, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_D_FAV_ACT(id, parentId, flag, userId) */
    public static ResultSet deleteFavoriteActivity(Connection c, String id, String parentId, String flag, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM FAVORITE_ACTIVITIES WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ weeks of hours

    /**
     * SP_U_TS_DETAIL(activityId, taskAssignmentId, billable, weekOf, the regular and special
     * minutes of Monday ... Sunday, pdaFlag, notes, creditWeekOf, userId): the week of an
     * activity, written over or made; the activity's work to date is the sum of its weeks.
     */
    public static ResultSet updateDetailTimesheet(Connection c, String activityId, String taskAssignmentId, Integer billable,
            String weekOf, Integer monReg, Integer monSpe, Integer tueReg, Integer tueSpe, Integer wedReg, Integer wedSpe,
            Integer thuReg, Integer thuSpe, Integer friReg, Integer friSpe, Integer satReg, Integer satSpe, Integer sunReg,
            Integer sunSpe, String pdaFlag, String notes, String creditWeekOf, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM ACTIVITIES WHERE ELEMENT_ID = ?", new Object[] {activityId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        java.sql.Date week = date(weekOf);
        Object[] hours = {new Integer(minutes(monReg)), new Integer(minutes(monSpe)), new Integer(minutes(tueReg)),
                new Integer(minutes(tueSpe)), new Integer(minutes(wedReg)), new Integer(minutes(wedSpe)), new Integer(minutes(thuReg)),
                new Integer(minutes(thuSpe)), new Integer(minutes(friReg)), new Integer(minutes(friSpe)), new Integer(minutes(satReg)),
                new Integer(minutes(satSpe)), new Integer(minutes(sunReg)), new Integer(minutes(sunSpe))};
        update(c, "DELETE FROM DETAIL_TIMESHEETS WHERE ACTIVITY_ID = ? AND WEEK_OF = ?", new Object[] {activityId, week});
        Object[] args = new Object[hours.length + 8];
        args[0] = activityId;
        args[1] = week;
        System.arraycopy(hours, 0, args, 2, hours.length);
        args[16] = billable;
        args[17] = pdaFlag;
        args[18] = notes;
        args[19] = date(creditWeekOf);
        args[20] = userId;
        args[21] = "A";
        update(c, "INSERT INTO DETAIL_TIMESHEETS (ACTIVITY_ID, WEEK_OF, " + dayColumns() + ", BILLABLE, PDA_FLAG, NOTES, CREDIT_WEEK_OF,"
                + " REC_USER, REC_STATUS, REC_DATETIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                + " CURRENT_TIMESTAMP)", new Object[] {args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7],
                        args[8], args[9], args[10], args[11], args[12], args[13], args[14], args[15], args[16], args[17], args[18],
                        args[19], args[20], args[21]});
        update(c, "UPDATE ACTIVITIES SET WORK_TODATE = (SELECT COALESCE(SUM(" + sumOfDays() + "), 0) FROM DETAIL_TIMESHEETS"
                + " WHERE ACTIVITY_ID = ?) WHERE ELEMENT_ID = ?", new Object[] {activityId, activityId});
        if (taskAssignmentId != null && row(c, "SELECT TSK_ASSIGNMENT_ID FROM SUMMARY_TIMESHEETS WHERE TSK_ASSIGNMENT_ID = ?"
                + " AND WEEK_OF = ?", new Object[] {taskAssignmentId, week}) == null)
        {
            // the week of the task assignment comes with its first activity's week (SummaryTimesheetManager then
            // writes the sum of the activities' weeks into it)
            Object[] ta = row(c, "SELECT PROJECT_ID, RESOURCE_ID FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?",
                    new Object[] {taskAssignmentId});
            update(c, "INSERT INTO SUMMARY_TIMESHEETS (PROJECT_ID, RESOURCE_ID, TSK_ASSIGNMENT_ID, WEEK_OF, " + dayColumns() + ","
                    + " WEEKLY_REGULAR_TOTAL, WEEKLY_SPECIAL_TOTAL, WEEKLY_BILLABLE_REGULAR_TOTAL, WEEKLY_BILLABLE_SPECIAL_TOTAL, ETC,"
                    + " MILESTONE_PERCENT, REC_USER, REC_STATUS, REC_DATETIME) VALUES (?, ?, ?, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,"
                    + " 0, 0, 0, 0, 0, 0, ?, 'A', CURRENT_TIMESTAMP)",
                    new Object[] {ta == null ? null : ta[0], ta == null ? null : ta[1], taskAssignmentId, week, userId});
        }
        return result(OK, activityId);
    }

    private static String sumOfDays()
    {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < DAYS.length; i++)
        {
            s.append(i == 0 ? "" : " + ").append("COALESCE(").append(DAYS[i]).append("_REGULAR, 0) + COALESCE(").append(DAYS[i])
                    .append("_SPECIAL, 0)");
        }
        return s.toString();
    }

    /**
     * SP_U_SRV_TS(taskAssignmentId, weekOf, start, finish, forecastStart, forecastFinish, the
     * regular and special minutes of Monday ... Sunday, billableRegular, billableSpecial,
     * workBaseline, etc, percentComplete (per ten thousand), notes, timeCode1Id, timeCode2Id,
     * activityId, flag, userId): the week of a task assignment (SUMMARY_TIMESHEETS, with the
     * project and resource of the assignment and the week's totals); the assignment's work to
     * date is the sum of its weeks, its actual start its first week with hours, its estimate to complete, percent complete and forecast dates are the given ones (no forecast start once hours are reported),
     * its expected work the work to date plus the estimate; the task's work to date is that of its assignments.
     */
    public static ResultSet updateSummaryTimesheet(Connection c, String taskAssignmentId, String weekOf, String start,
            String finish, String forecastStart, String forecastFinish, Integer monReg, Integer monSpe, Integer tueReg,
            Integer tueSpe, Integer wedReg, Integer wedSpe, Integer thuReg, Integer thuSpe, Integer friReg, Integer friSpe,
            Integer satReg, Integer satSpe, Integer sunReg, Integer sunSpe, Integer billableRegular, Integer billableSpecial,
            Integer workBaseline, Integer etc, Integer percent, String notes, String timeCode1Id, String timeCode2Id,
            String activityId, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] ta = row(c, "SELECT PROJECT_ID, RESOURCE_ID, REGULAR_RATE, SPECIAL_RATE FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?",
                new Object[] {taskAssignmentId});
        if (ta == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        java.sql.Date week = date(weekOf);
        int regular = minutes(monReg) + minutes(tueReg) + minutes(wedReg) + minutes(thuReg) + minutes(friReg) + minutes(satReg)
                + minutes(sunReg);
        int special = minutes(monSpe) + minutes(tueSpe) + minutes(wedSpe) + minutes(thuSpe) + minutes(friSpe) + minutes(satSpe)
                + minutes(sunSpe);
        double regularRate = ta[2] == null ? 0 : ((Number) ta[2]).doubleValue();
        double specialRate = ta[3] == null ? 0 : ((Number) ta[3]).doubleValue();
        update(c, "DELETE FROM SUMMARY_TIMESHEETS WHERE TSK_ASSIGNMENT_ID = ? AND WEEK_OF = ?", new Object[] {taskAssignmentId, week});
        update(c, "INSERT INTO SUMMARY_TIMESHEETS (PROJECT_ID, RESOURCE_ID, TSK_ASSIGNMENT_ID, WEEK_OF, " + dayColumns() + ","
                + " WEEKLY_REGULAR_TOTAL, WEEKLY_SPECIAL_TOTAL, WEEKLY_BILLABLE_REGULAR_TOTAL, WEEKLY_BILLABLE_SPECIAL_TOTAL,"
                + " BASELINE_EFFORT_WEEK, ETC, MILESTONE_PERCENT, ACTUAL_REGULAR_RATE, ACTUAL_SPECIAL_RATE, ACTUAL_REGULAR_COST,"
                + " ACTUAL_SPECIAL_COST, NOTES, TIMECODE_1_ID, TIMECODE_2_ID, ACTIVITY_ID, PDA_FLAG, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                + " 'A', CURRENT_TIMESTAMP)",
                new Object[] {ta[0], ta[1], taskAssignmentId, week, monReg, monSpe, tueReg, tueSpe, wedReg, wedSpe, thuReg, thuSpe,
                        friReg, friSpe, satReg, satSpe, sunReg, sunSpe, new Integer(regular), new Integer(special), billableRegular,
                        billableSpecial, workBaseline, etc, percent, new Double(regularRate), new Double(specialRate),
                        new Double(regularRate * regular / 60.0), new Double(specialRate * special / 60.0), notes, timeCode1Id,
                        timeCode2Id, activityId, flag, userId});
        // once hours are reported the assignment has started: its forecast start is gone
        Object[] reported = row(c, "SELECT TSK_ASSIGNMENT_ID FROM SUMMARY_TIMESHEETS WHERE TSK_ASSIGNMENT_ID = ?"
                + " AND WEEKLY_REGULAR_TOTAL + WEEKLY_SPECIAL_TOTAL > 0", new Object[] {taskAssignmentId});
        update(c, "UPDATE TASK_ASSIGNMENTS SET WORK_TODATE = (SELECT COALESCE(SUM(WEEKLY_REGULAR_TOTAL + WEEKLY_SPECIAL_TOTAL), 0)"
                + " FROM SUMMARY_TIMESHEETS WHERE TSK_ASSIGNMENT_ID = ?), BILLABLE_WORK_TODATE = (SELECT"
                + " COALESCE(SUM(WEEKLY_BILLABLE_REGULAR_TOTAL + WEEKLY_BILLABLE_SPECIAL_TOTAL), 0) FROM SUMMARY_TIMESHEETS"
                + " WHERE TSK_ASSIGNMENT_ID = ?), ETC = ?, MILESTONE_PERCENT = ?, FORECAST_START = ?, FORECAST_FINISH = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE TSK_ASSIGNMENT_ID = ?",
                new Object[] {taskAssignmentId, taskAssignmentId, etc, percent, reported == null ? date(forecastStart) : null,
                        date(forecastFinish), userId, taskAssignmentId});
        if (etc != null)
        {
            // the expected work follows the estimate, as SP_U_ASSIGN_ETC makes it
            update(c, "UPDATE TASK_ASSIGNMENTS SET PROPOSED_WORK = COALESCE(WORK_TODATE, 0) + ETC WHERE TSK_ASSIGNMENT_ID = ?",
                    new Object[] {taskAssignmentId});
        }
        // reported hours start the assignment: its actual start is its first reported week (an earlier one it has stays)
        update(c, "UPDATE TASK_ASSIGNMENTS SET ACTUAL_START = (SELECT MIN(WEEK_OF) FROM SUMMARY_TIMESHEETS WHERE TSK_ASSIGNMENT_ID = ?"
                + " AND WEEKLY_REGULAR_TOTAL + WEEKLY_SPECIAL_TOTAL > 0) WHERE TSK_ASSIGNMENT_ID = ? AND ? AND (ACTUAL_START IS NULL"
                + " OR ACTUAL_START > (SELECT MIN(WEEK_OF) FROM SUMMARY_TIMESHEETS WHERE TSK_ASSIGNMENT_ID = ?"
                + " AND WEEKLY_REGULAR_TOTAL + WEEKLY_SPECIAL_TOTAL > 0))",
                new Object[] {taskAssignmentId, taskAssignmentId, Boolean.valueOf(reported != null), taskAssignmentId});
        // no work left after reported hours: the assignment is finished (a finish date it has stays, else its last
        // reported week); work left: not finished
        boolean finished = etc != null && etc.intValue() == 0 && reported != null;
        update(c, "UPDATE TASK_ASSIGNMENTS SET ACTUAL_FINISH = CASE WHEN ? THEN COALESCE(ACTUAL_FINISH, (SELECT MAX(WEEK_OF)"
                + " FROM SUMMARY_TIMESHEETS WHERE TSK_ASSIGNMENT_ID = ? AND WEEKLY_REGULAR_TOTAL + WEEKLY_SPECIAL_TOTAL > 0)) END"
                + " WHERE TSK_ASSIGNMENT_ID = ?",
                new Object[] {Boolean.valueOf(finished), taskAssignmentId, taskAssignmentId});
        // the task's work to date (the hours of its actual date) is that of its assignments
        update(c, "UPDATE TMT_WBS SET WORK_TODATE = (SELECT SUM(A.WORK_TODATE) FROM TASK_ASSIGNMENTS A WHERE A.TASK_ID = TMT_WBS.ELEMENT_ID"
                + " AND COALESCE(A.REC_STATUS, 'A') <> 'D') WHERE ELEMENT_ID = (SELECT TASK_ID FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?)",
                new Object[] {taskAssignmentId});
        return result(OK, taskAssignmentId);
    }

    // ------------------------------------------------------------------ approval of a week

    /**
     * SP_U_TS_APPROVAL(resourceId, weekOf, projectId, roleTypeIndex, action, userId): action 1
     * submits the resource's week on every project where it has hours that week (projectId is
     * null), 2 approves and 3 rejects the week on the given project (all of them when null).
     */
    public static ResultSet updateApproval(Connection c, String resourceId, String weekOf, String projectId, Integer roleTypeIndex,
            Long action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        java.sql.Date week = date(weekOf);
        int a = action == null ? 0 : action.intValue();
        int state = a == 1 ? SUBMITTED : a == 2 ? APPROVED : a == 3 ? REJECTED : -1;
        if (state < 0 || resourceId == null || week == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        List projects;
        if (projectId != null)
        {
            projects = new java.util.ArrayList();
            projects.add(new Object[] {projectId});
        }
        else if (a == 1)
        {
            projects = WbsProcedures.rows(c, "SELECT DISTINCT PROJECT_ID FROM SUMMARY_TIMESHEETS WHERE RESOURCE_ID = ? AND WEEK_OF = ?"
                    + " AND PROJECT_ID IS NOT NULL", new Object[] {resourceId, week});
        }
        else
        {
            projects = WbsProcedures.rows(c, "SELECT ELEMENT_ID FROM TIMESHEET_APPROVAL_STATUS WHERE RESOURCE_ID = ? AND WEEK_OF = ?",
                    new Object[] {resourceId, week});
        }
        for (int i = 0; i < projects.size(); i++)
        {
            Object project = ((Object[]) projects.get(i))[0];
            int n = update(c, "UPDATE TIMESHEET_APPROVAL_STATUS SET CURRENT_STATE = ?, MANAGER_ID = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                    + " WHERE RESOURCE_ID = ? AND ELEMENT_ID = ? AND WEEK_OF = ?",
                    new Object[] {new Integer(state), a == 1 ? null : userId, resourceId, project, week});
            if (n == 0)
            {
                update(c, "INSERT INTO TIMESHEET_APPROVAL_STATUS (RESOURCE_ID, ELEMENT_ID, WEEK_OF, CURRENT_STATE, MANAGER_ID, REC_DATETIME)"
                        + " VALUES (?, ?, ?, ?, ?, CURRENT_TIMESTAMP)",
                        new Object[] {resourceId, project, week, new Integer(state), a == 1 ? null : userId});
            }
        }
        return result(OK, projectId);
    }

    /** SP_U_TS_NOTE(resourceId, weekOf, projectId, note, userId): the note of the week's approval (every project when null). */
    public static ResultSet updateApprovalNote(Connection c, String resourceId, String weekOf, String projectId, String note,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "UPDATE TIMESHEET_APPROVAL_STATUS SET NOTE = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE RESOURCE_ID = ?"
                + " AND WEEK_OF = ? AND (? IS NULL OR ELEMENT_ID = ?)",
                new Object[] {note, resourceId, date(weekOf), projectId, projectId});
        return result(OK, projectId);
    }

    /**
     * SP_U_RES_STATUS(resourceId, projectId, status, userId): a resource's timesheet is taken for
     * editing ('E') or given back ('U'). The program keeps its check-outs itself
     * (WEBAPI_SESSION_CHECKOUTS) and reads no status of the database back, so the stand-in only
     * answers whether the resource exists.
     */
    public static ResultSet updateResourceStatus(Connection c, String resourceId, String projectId, String status, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (resourceId == null || row(c, "SELECT RESOURCE_ID FROM RESOURCES WHERE RESOURCE_ID = ?", new Object[] {resourceId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        return result(OK, resourceId);
    }

    // ------------------------------------------------------------------ administrative and personal tasks

    private static String insertedId(ResultSet rs) throws SQLException
    {
        rs.next();
        return rs.getInt(1) == 0 ? rs.getString(2) : null;
    }

    /**
     * A new resource's personal project (type 13, created by the resource), which its personal tasks
     * go under, and the administrative project (type 60) under that, holding the resource's copies of
     * its pool's administrative tasks; SP_I_POOL calls it for a resource.
     */
    static void insertPersonalProject(Connection c, String resourceId, String name, String poolId) throws SQLException
    {
        String id = insertedId(DocumentProcedures.insertWbs(c, name, null, new Integer(13), resourceId));
        DocumentProcedures.insertWbs(c, name, id, new Integer(60), resourceId);
        List tasks = AdministrationProcedures.rows(c, "SELECT T.ELEMENT_NAME FROM TMT_WBS T, TMT_WBS A WHERE T.PARENT_ID = A.ELEMENT_ID"
                + " AND T.TYPE_ID = 313 AND A.TYPE_ID = 60 AND A.POOL_ID = ? AND T.REC_STATUS <> 'D'", new Object[] {poolId});
        for (int i = 0; i < tasks.size(); i++)
        {
            copyAdministrativeTask(c, (String) ((Object[]) tasks.get(i))[0], resourceId);
        }
    }

    /** a resource's copy of an administrative task, under its own administrative project, with the resource assigned to it */
    private static void copyAdministrativeTask(Connection c, String name, Object resourceId) throws SQLException
    {
        Object[] admin = row(c, "SELECT A.ELEMENT_ID FROM TMT_WBS A, TMT_WBS P WHERE A.PARENT_ID = P.ELEMENT_ID AND A.TYPE_ID = 60"
                + " AND P.TYPE_ID = 13 AND P.CREATED_BY = ? AND P.REC_STATUS <> 'D'", new Object[] {resourceId});
        if (admin == null)
        {
            return;
        }
        String taskId = insertedId(DocumentProcedures.insertWbs(c, name, (String) admin[0], new Integer(313), (String) resourceId));
        update(c, "INSERT INTO TASK_ASSIGNMENTS (TSK_ASSIGNMENT_ID, PROJECT_ID, TASK_ID, RESOURCE_ID, START_DT, WORK_TODATE, ETC,"
                + " MILESTONE_PERCENT, BILLABLE, CONFIG_FLAG, REC_STATUS, REC_USER, REC_DATETIME)"
                + " SELECT ?, PROJECT_ID, ELEMENT_ID, ?, CURRENT_DATE, 0, 0, 0, 0, 0, 'A', ?, CURRENT_TIMESTAMP FROM TMT_WBS WHERE ELEMENT_ID = ?",
                new Object[] {WbsProcedures.newId(), resourceId, resourceId, taskId});
    }

    /** SP_I_ADM_TASK(name, parentId, typeId, userId): an administrative task under the pool's administrative project, copied for each resource of the pool. */
    public static ResultSet insertAdministrativeTask(Connection c, String name, String parentId, Integer typeId, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (parentId == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = insertedId(DocumentProcedures.insertWbs(c, name, parentId, typeId, userId));
        if (id != null)
        {
            update(c, "UPDATE TMT_WBS SET POOL_ID = (SELECT POOL_ID FROM TMT_WBS WHERE ELEMENT_ID = ?) WHERE ELEMENT_ID = ?",
                    new Object[] {parentId, id});
            // every resource of the pool gets its copy of the task in its timesheet
            List resources = AdministrationProcedures.rows(c, "SELECT P.ELEMENT_ID FROM TMT_POOLS P, TMT_WBS W WHERE W.ELEMENT_ID = ?"
                    + " AND P.PARENT_ID = W.POOL_ID AND P.TYPE_ID = 13 AND P.REC_STATUS <> 'D'", new Object[] {parentId});
            for (int i = 0; i < resources.size(); i++)
            {
                copyAdministrativeTask(c, name, ((Object[]) resources.get(i))[0]);
            }
        }
        return result(id == null ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_ADM_TASK_NAME(id, name, userId) */
    public static ResultSet updateAdministrativeTaskName(Connection c, String id, String name, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return DocumentProcedures.updateWbsName(c, id, name, userId);
    }

    /** SP_D_ADM_TASK(id, parentId, flag, userId): the task is deleted as a work element is (REC_STATUS 'D'). */
    public static ResultSet deleteAdministrativeTask(Connection c, String id, String parentId, String flag, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return WbsProcedures.deleteWbs(c, id, parentId, "Q", userId);
    }

    /**
     * SP_I_SUMMARY_TS(name, parentId, typeId, startDate, resourceId): a personal task (or another
     * timesheet task) under its parent, with the resource assigned to it; returns the task
     * assignment's ID.
     */
    public static ResultSet insertPersonalTask(Connection c, String name, String parentId, Integer typeId, String startDate,
            String resourceId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String taskId = insertedId(DocumentProcedures.insertWbs(c, name, parentId, typeId, resourceId));
        if (taskId == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        java.sql.Date start = date(startDate);
        Object projectId = row(c, "SELECT PROJECT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {taskId})[0];
        update(c, "UPDATE TMT_WBS SET PLANNED_START = ?, SCHED_START = ? WHERE ELEMENT_ID = ?", new Object[] {start, start, taskId});
        String resAssignmentId = WbsProcedures.newId();
        update(c, "INSERT INTO RESOURCE_ASSIGNMENTS (RES_ASSIGNMENT_ID, PROJECT_ID, ELEMENT_ID, RESOURCE_ID, RESOURCE_TYPE, REC_STATUS,"
                + " REC_USER, REC_DATETIME) VALUES (?, ?, ?, ?, 0, 'A', ?, CURRENT_TIMESTAMP)",
                new Object[] {resAssignmentId, projectId, taskId, resourceId, resourceId});
        String id = WbsProcedures.newId();
        update(c, "INSERT INTO TASK_ASSIGNMENTS (TSK_ASSIGNMENT_ID, RES_ASSIGNMENT_ID, PROJECT_ID, TASK_ID, RESOURCE_ID, START_DT,"
                + " FINISH_DT, WORK_TODATE, ETC, MILESTONE_PERCENT, BILLABLE, CONFIG_FLAG, REC_STATUS, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 0, 'A', ?, CURRENT_TIMESTAMP)",
                new Object[] {id, resAssignmentId, projectId, taskId, resourceId, start, start, resourceId});
        return result(OK, id);
    }

    /** SP_D_SUMMARY_TS(taskAssignmentId, parentId, flag, userId): a personal task goes with its assignment and its weeks. */
    public static ResultSet deletePersonalTask(Connection c, String taskAssignmentId, String parentId, String flag, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] ta = row(c, "SELECT TASK_ID, RES_ASSIGNMENT_ID FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?",
                new Object[] {taskAssignmentId});
        if (ta == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        update(c, "DELETE FROM DETAIL_TIMESHEETS WHERE ACTIVITY_ID IN (SELECT ELEMENT_ID FROM ACTIVITIES WHERE TSK_ASSIGNMENT_ID = ?)",
                new Object[] {taskAssignmentId});
        update(c, "DELETE FROM ACTIVITIES WHERE TSK_ASSIGNMENT_ID = ?", new Object[] {taskAssignmentId});
        update(c, "DELETE FROM SUMMARY_TIMESHEETS WHERE TSK_ASSIGNMENT_ID = ?", new Object[] {taskAssignmentId});
        update(c, "DELETE FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?", new Object[] {taskAssignmentId});
        update(c, "DELETE FROM RESOURCE_ASSIGNMENTS WHERE RES_ASSIGNMENT_ID = ?", new Object[] {ta[1]});
        return WbsProcedures.deleteWbs(c, (String) ta[0], parentId, "Q", userId);
    }
}
