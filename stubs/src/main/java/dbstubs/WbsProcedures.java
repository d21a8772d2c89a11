/*
 * Stand-in for the RPM database's stored procedures of the wbs module: the portfolio tree
 * (PortfoliosManager), the work breakdown structure (WbsManager: delete, move, convert, copy from
 * a template, commit, earned value), schedule dates (WbsScheduleDateManager), dependencies
 * (DependenciesManager), project organisations and resource assignments (ResourceTaskAssignmentManager,
 * TaskAssignmentManager). The real procedures are not part of this code base. Each method is
 * registered in H2 (db/wbs.sql, CREATE ALIAS) under the procedure's name and works on the tables of
 * db/schema.sql and db/wbs.sql. Written from the callers: the arguments they pass, and what they read
 * back (ERROR: 0 or an error code, column 2: the element ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.h2.api.Trigger;
import org.h2.tools.SimpleResultSet;

public class WbsProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;

    /** TYPE_ID of a portfolio (Portfolio, PortfoliosManager) */
    static final int PORTFOLIO_TYPE = 64;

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

    /**
     * H2 first calls a procedure that returns a result set with a connection of this URL, only to
     * learn its columns; the procedures change rows, so they do nothing on that call.
     */
    private static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    static String newId()
    {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    static int update(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            return ps.executeUpdate();
        }
        finally
        {
            ps.close();
        }
    }

    static Object[] row(Connection c, String sql, Object[] args) throws SQLException
    {
        List rows = rows(c, sql, args);
        return rows.isEmpty() ? null : (Object[]) rows.get(0);
    }

    static List rows(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            List rows = new ArrayList();
            while (rs.next())
            {
                Object[] values = new Object[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < values.length; i++)
                {
                    values[i] = rs.getObject(i + 1);
                }
                rows.add(values);
            }
            return rows;
        }
        finally
        {
            ps.close();
        }
    }

    /** the IDs of an element and of every element below it in a tree table */
    private static List subtree(Connection c, String table, String id) throws SQLException
    {
        List ids = new ArrayList();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++)
        {
            List children = rows(c, "SELECT ELEMENT_ID FROM " + table + " WHERE PARENT_ID = ? AND ELEMENT_ID <> PARENT_ID",
                    new Object[] {ids.get(i)});
            for (int j = 0; j < children.size(); j++)
            {
                ids.add(((Object[]) children.get(j))[0]);
            }
        }
        return ids;
    }

    // ------------------------------------------------------------------ portfolios and the tree

    /**
     * SP_D_WBS(id, parentId, flag, userId): deletes an element with everything below it. A
     * portfolio (PortfoliosManager, flag 'X') leaves the portfolio tree with its sub-portfolios
     * and the projects' places under them; a work element (WbsManager, flag 'Q') is marked
     * deleted (REC_STATUS 'D', which WbsManager's loads filter on) with its subtree, its place in
     * the portfolio tree, its assignments and dependencies; its parent counts one child less and
     * one deleted more.
     */
    public static ResultSet deleteWbs(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        boolean found = false;
        if (row(c, "SELECT ELEMENT_ID FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {id}) != null)
        {
            List ids = subtree(c, "TMT_PORTFOLIOS", id);
            for (int i = 0; i < ids.size(); i++)
            {
                update(c, "DELETE FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {ids.get(i)});
            }
            found = true;
        }
        Object[] element = row(c, "SELECT PARENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ? AND REC_STATUS <> 'D'", new Object[] {id});
        if (element != null)
        {
            List ids = subtree(c, "TMT_WBS", id);
            for (int i = 0; i < ids.size(); i++)
            {
                Object[] key = new Object[] {ids.get(i)};
                update(c, "UPDATE TMT_WBS SET REC_STATUS = 'D', REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                        new Object[] {userId, ids.get(i)});
                update(c, "DELETE FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", key);
            }
            if (element[0] != null)
            {
                update(c, "UPDATE TMT_WBS SET CHILD_COUNT = CASE WHEN COALESCE(CHILD_COUNT, 0) > 0 THEN CHILD_COUNT - 1 ELSE 0 END,"
                        + " DELETED_COUNT = COALESCE(DELETED_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {element[0]});
            }
            found = true;
        }
        return result(found ? OK : NO_SUCH_ELEMENT, id);
    }

    /**
     * SP_M_WBS(targetId, id, nodeType, userId): moves a portfolio or a project under a portfolio
     * (PortfoliosManager, WbsManager.createObject; node type 6): the element's row in the portfolio
     * tree, made for a project that has none yet, gets the portfolio as its parent.
     */
    public static ResultSet moveWbs(Connection c, String targetId, String id, Integer nodeType, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] target = row(c, "SELECT LEVEL_ID FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {targetId});
        if (target == null)
        {
            // a portfolio saved in the module (which has no ID) stays at the top, where SP_I_WBS put it
            return result(targetId == null && row(c, "SELECT ELEMENT_ID FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?",
                    new Object[] {id}) != null ? OK : NO_SUCH_ELEMENT, id);
        }
        int level = (target[0] == null ? 0 : ((Number) target[0]).intValue()) + 1;
        Object[] old = row(c, "SELECT PARENT_ID, RANK FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {id});
        if (old == null)
        {
            Object[] element = row(c, "SELECT ELEMENT_NAME, TYPE_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {id});
            if (element == null)
            {
                return result(NO_SUCH_ELEMENT, id);
            }
            update(c, "INSERT INTO TMT_PORTFOLIOS (ELEMENT_ID, ELEMENT_NAME, TYPE_ID, CHILD_COUNT, DELETED_COUNT, MAX_RANK,"
                    + " RESOURCE_ID, REC_STATUS) VALUES (?, ?, ?, 0, 0, 0, ?, 'A')", new Object[] {id, element[0], element[1], userId});
        }
        else
        {
            update(c, "UPDATE TMT_PORTFOLIOS SET CHILD_COUNT = CASE WHEN COALESCE(CHILD_COUNT, 0) > 0 THEN CHILD_COUNT - 1 ELSE 0 END"
                    + " WHERE ELEMENT_ID = ?", new Object[] {old[0]});
        }
        String rank = treeRank(c, targetId, userId);
        update(c, "UPDATE TMT_PORTFOLIOS SET PARENT_ID = ?, LEVEL_ID = ? WHERE ELEMENT_ID = ?", new Object[] {targetId, new Integer(level), id});
        // the element and everything below it take the new rank as their prefix
        String oldRank = old == null || old[1] == null ? null : old[1].toString().trim();
        if (oldRank != null && oldRank.length() > 0)
        {
            update(c, "UPDATE TMT_PORTFOLIOS SET RANK = ? || SUBSTRING(RANK, ?) WHERE LEFT(RANK, ?) = ?",
                    new Object[] {rank, new Integer(oldRank.length() + 1), new Integer(oldRank.length()), oldRank});
        }
        else
        {
            update(c, "UPDATE TMT_PORTFOLIOS SET RANK = ? WHERE ELEMENT_ID = ?", new Object[] {rank, id});
        }
        return result(OK, id);
    }

    // ------------------------------------------------------------------ work elements (WbsManager)

    private static ResultSet wbsUpdate(Connection c, String id, String set, Object[] values, String userId) throws SQLException
    {
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = userId;
        args[values.length + 1] = id;
        int n = update(c, "UPDATE TMT_WBS SET " + set + ", REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?", args);
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_WBS_TYPE(id, typeId, userId): converts a work element to another type (WbsManager.convertWorkElement). */
    public static ResultSet updateWbsType(Connection c, String id, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "TYPE_ID = ?", new Object[] {typeId}, userId);
    }

    /** SP_U_STAGE_ID(id, 1, stateId, userId): the element's state (STAGE_ID, WbsManager.loadState). */
    public static ResultSet updateStageId(Connection c, String id, Integer flag, Integer stageId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (flag != null && flag.intValue() == 3)
        {
            // 3: a scope element (ScopeManager)
            return ScopeProcedures.updateStageId(c, id, stageId, userId);
        }
        // a closing state (its datafield's CONFIG_FLAG 8) records who closed the element and when
        update(c, "UPDATE TMT_WBS SET CLOSED_BY_NAME = (SELECT FULL_NAME FROM RESOURCES WHERE RESOURCE_ID = ?), CLOSED_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE ELEMENT_ID = ? AND EXISTS (SELECT 1 FROM TMT_DATAFIELDS WHERE ELEMENT_ID = ? AND BITAND(COALESCE(CONFIG_FLAG, 0), 8) = 8)",
                new Object[] {userId, id, stageId});
        return wbsUpdate(c, id, "STAGE_ID = ?", new Object[] {stageId}, userId);
    }

    /** SP_U_ELEMENT_CONFIG(id, property, flag, userId): property 1 is the mandatory flag, read back from CONFIG_FLAG. */
    public static ResultSet updateElementConfig(Connection c, String id, Integer property, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (property != null && property.intValue() == 3)
        {
            // 3: a scope task (ScopeManager)
            return ScopeProcedures.updateElementConfig(c, id, flag, userId);
        }
        return wbsUpdate(c, id, "CONFIG_FLAG = ?", new Object[] {flag}, userId);
    }

    /** SP_U_WBS_TIMECODES(id, timeCode1, timeCode2, userId). */
    public static ResultSet updateWbsTimecodes(Connection c, String id, String timeCode1, String timeCode2, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "TIMECODE_1_ID = ?, TIMECODE_2_ID = ?", new Object[] {timeCode1, timeCode2}, userId);
    }

    /** SP_U_DEFAULT_PROJECT(id, 1, userId): the project becomes the one default project. */
    public static ResultSet updateDefaultProject(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "UPDATE TMT_SETTINGS SET ELEMENT_NAME = ? WHERE ELEMENT_ID = 'DEFAULT_PROJECT'", new Object[] {id});
        if (row(c, "SELECT ELEMENT_ID FROM TMT_SETTINGS WHERE ELEMENT_ID = 'DEFAULT_PROJECT'", new Object[0]) == null)
        {
            update(c, "INSERT INTO TMT_SETTINGS (ELEMENT_ID, ELEMENT_NAME) VALUES ('DEFAULT_PROJECT', ?)", new Object[] {id});
        }
        return result(OK, id);
    }

    /** SP_U_SETTING(key, value, userId): a system setting (WbsManager.activateEVWeekDelays: EV_DELAY_DAYS). */
    public static ResultSet updateSetting(Connection c, String key, Long value, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (update(c, "UPDATE TMT_SETTINGS SET SETTING_VALUE = ? WHERE ELEMENT_ID = ?", new Object[] {value, key}) == 0)
        {
            update(c, "INSERT INTO TMT_SETTINGS (ELEMENT_ID, SETTING_VALUE) VALUES (?, ?)", new Object[] {key, value});
        }
        return result(OK, key);
    }

    /** SP_U_WBS_ASSET(id, assetId, assetName, assetCode, userId): the asset of a work element and its asset code (FINANCIAL_CATEGORY, as WbsManager.loadAssetCode reads it). */
    public static ResultSet updateWbsAsset(Connection c, String id, String assetId, String assetName, Integer assetCode, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return wbsUpdate(c, id, "ASSET_ID = ?, ASSET_NAME = ?, FINANCIAL_CATEGORY = ?", new Object[] {assetId, assetName, assetCode}, userId);
    }

    /**
     * SP_U_WBS_OPPORTUN(projectId, externalClient, expectedCost, expectedRevenue, paybackPeriod,
     * paybackMonth, pursuitStart, pursuitFinish, forecastClosed, trackingNumber, owner, contractType,
     * contactNumber, customerNumber, userId): a project's opportunity, in its PROJECT_DETAILS row
     * (OpportunityManager reads it from there).
     */
    public static ResultSet updateWbsOpportunity(Connection c, String projectId, String externalClient, Double expectedCost,
            Double expectedRevenue, Integer paybackPeriod, Integer paybackMonth, String pursuitStart, String pursuitFinish,
            String forecastClosed, String trackingNumber, String owner, String contractType, String contactNumber,
            String customerNumber, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {projectId}) == null)
        {
            return result(NO_SUCH_ELEMENT, projectId);
        }
        if (row(c, "SELECT PROJECT_ID FROM PROJECT_DETAILS WHERE PROJECT_ID = ?", new Object[] {projectId}) == null)
        {
            update(c, "INSERT INTO PROJECT_DETAILS (PROJECT_ID) VALUES (?)", new Object[] {projectId});
        }
        update(c, "UPDATE PROJECT_DETAILS SET OPPORTUNITY_NAME = ?, EXPECTED_COST = ?, EXPECTED_REVENUE = ?, EXPECTED_PAYBACK_PERIOD = ?,"
                + " EXPECTED_PAYBACK_MONTH = ?, PURSUIT_START = CAST(? AS DATE), PURSUIT_FINISH = CAST(? AS DATE),"
                + " FORECAST_CLOSED = CAST(? AS DATE), OPPORTUNITY_TRACKING_NUMBER = ?, OPPORTUNITY_OWNER = ?, CONTRACT_TYPE = ?,"
                + " CONTACT_NUMBER = ?, CUSTOMER_NUMBER = ? WHERE PROJECT_ID = ?",
                new Object[] {externalClient, expectedCost, expectedRevenue, paybackPeriod, paybackMonth, pursuitStart, pursuitFinish,
                        forecastClosed, trackingNumber, owner, contractType, contactNumber, customerNumber, projectId});
        return result(OK, projectId);
    }

    // ------------------------------------------------------------------ schedule dates

    /** the finish of work of a duration (minutes) from a start, at minutesPerDay working minutes a day */
    private static java.sql.Timestamp finish(Object start, Object duration, Object minutesPerDay)
    {
        if (start == null || duration == null)
        {
            return null;
        }
        long perDay = minutesPerDay == null || ((Number) minutesPerDay).longValue() <= 0 ? 480 : ((Number) minutesPerDay).longValue();
        long minutes = ((Number) duration).longValue();
        long days = minutes / perDay;
        long rest = minutes % perDay;
        java.sql.Timestamp from = start instanceof java.sql.Timestamp ? (java.sql.Timestamp) start
                : java.sql.Timestamp.valueOf(start.toString().length() == 10 ? start + " 00:00:00" : start.toString());
        return new java.sql.Timestamp(from.getTime() + (days * 24 * 60 + rest) * 60000L);
    }

    /** the last working day (Monday to Friday) of minutes of work from start, a day of minutesPerDay (480 when none) */
    private static java.sql.Timestamp workingFinish(Object start, Object minutes, Object minutesPerDay)
    {
        if (start == null || minutes == null)
        {
            return null;
        }
        long perDay = minutesPerDay == null || ((Number) minutesPerDay).longValue() <= 0 ? 480 : ((Number) minutesPerDay).longValue();
        long days = Math.max(1, (((Number) minutes).longValue() + perDay - 1) / perDay);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(start instanceof java.util.Date ? (java.util.Date) start : java.sql.Timestamp.valueOf(start.toString()));
        for (long i = 1; i < days; i++)
        {
            day.add(java.util.Calendar.DATE, 1);
            while (day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY || day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY)
            {
                day.add(java.util.Calendar.DATE, 1);
            }
        }
        return new java.sql.Timestamp(day.getTimeInMillis());
    }

    /** the working days (Monday to Friday) from start to finish, both counted, at least 1 */
    private static long workingDays(Object start, Object finish)
    {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(java.sql.Date.valueOf(start.toString().substring(0, 10)));
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.setTime(java.sql.Date.valueOf(finish.toString().substring(0, 10)));
        long days = 0;
        while (!day.after(last))
        {
            if (day.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SATURDAY && day.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SUNDAY)
            {
                days++;
            }
            day.add(java.util.Calendar.DATE, 1);
        }
        return Math.max(1, days);
    }

    private static ResultSet scheduleDates(Connection c, String id, String prefix, Integer duration, String start, String userId)
            throws SQLException
    {
        Object[] old = row(c, "SELECT " + prefix + "_START, MINUTE_PER_DAY FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {id});
        if (old == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        Object from = start == null ? old[0] : java.sql.Timestamp.valueOf(start);
        return wbsUpdate(c, id, prefix + "_START = ?, " + prefix + "_DURATION = ?, " + prefix + "_FINISH = ?",
                new Object[] {from, duration, finish(from, duration, old[1])}, userId);
    }

    /** SP_U_PLANNED(id, duration, start, finish, 0, userId): the proposed dates (PLANNED_*). */
    public static ResultSet updatePlanned(Connection c, String id, Integer duration, String start, String finish, Integer flag,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return scheduleDates(c, id, "PLANNED", duration, start, userId);
    }

    /** SP_U_SCHED(id, duration, start, finish, userId): the plan dates (SCHED_*). */
    public static ResultSet updateSched(Connection c, String id, Integer duration, String start, String finish, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return scheduleDates(c, id, "SCHED", duration, start, userId);
    }

    /**
     * SP_U_FORECAST(id, duration, start, finish, 1, userId): the forecast of the task's whole duration,
     * from the actual start (or the plan start); the plan follows it, and the progress is the actual
     * duration's share of it (a forecast the actual duration reaches completes the task). A task not
     * started (no actual start) keeps no forecast: SimpleNodeCheckpoint holds the forecast read-only
     * until an actual start is present, and warns only (Test48204).
     */
    public static ResultSet updateForecast(Connection c, String id, Integer duration, String start, String finish, Integer flag,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] old = row(c, "SELECT COALESCE(ACTUAL_START, SCHED_START, PLANNED_START), MINUTE_PER_DAY, ACTUAL_START, ACTUAL_DURATION,"
                + " MILESTONE_PERCENT FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {id});
        if (old == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        if (old[2] == null)
        {
            return result(OK, id);
        }
        Object from = start == null ? old[0] : java.sql.Timestamp.valueOf(start);
        Object end = finish(from, duration, old[1]);
        Object percent = old[4];
        Object actualFinish = null;
        if (old[2] != null && old[3] != null && duration != null && duration.intValue() > 0)
        {
            long share = Math.min(10000, ((Number) old[3]).longValue() * 10000 / duration.longValue());
            percent = new Long(share);
            actualFinish = share >= 10000 ? end : null;
        }
        return wbsUpdate(c, id, "FORECAST_START = ?, FORECAST_DURATION = ?, FORECAST_FINISH = ?, SCHED_DURATION = ?, SCHED_FINISH = ?,"
                + " MILESTONE_PERCENT = ?, ACTUAL_FINISH = ?", new Object[] {from, duration, end, duration, end, percent, actualFinish}, userId);
    }

    /**
     * SP_U_ACTUAL(id, duration, start, finish, percentComplete x 100, flag, userId): the progress of a
     * task (MILESTONE_PERCENT, which WbsManager reads divided by 100); the actual duration and work
     * to date are that share of the plan (a task without planned work counts its duration), the
     * actual finish is set once it is complete. Without a start, the progress call (flag 1) starts
     * the task at its plan (or proposed) start; the actual date's save (flag 0) keeps the stored
     * actual start, as SimpleNodeCheckpoint clears a refused actual start of a task not started.
     */
    public static ResultSet updateActual(Connection c, String id, Integer duration, String start, String finish, Double percent,
            Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] old = row(c, "SELECT COALESCE(ACTUAL_START, SCHED_START, PLANNED_START), COALESCE(SCHED_DURATION, PLANNED_DURATION, 0),"
                + " COALESCE(SCHED_EFFORT, 0), MINUTE_PER_DAY, ACTUAL_START FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {id});
        if (old == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        double share = percent == null ? 0 : percent.doubleValue() / 10000;
        Object from = start != null ? java.sql.Timestamp.valueOf(start) : flag != null && flag.intValue() == 0 ? old[4] : old[0];
        long planned = ((Number) old[1]).longValue();
        long actual = duration != null && duration.intValue() > 0 ? duration.longValue() : Math.round(planned * share);
        long work = ((Number) old[2]).longValue() > 0 ? Math.round(((Number) old[2]).longValue() * share) : actual;
        return wbsUpdate(c, id, "ACTUAL_START = ?, ACTUAL_DURATION = ?, WORK_TODATE = ?, MILESTONE_PERCENT = ?, ACTUAL_FINISH = ?",
                new Object[] {from, new Long(actual), new Long(work), new Integer(percent == null ? 0 : percent.intValue()),
                        share >= 1 ? finish(from, new Long(actual), old[3]) : null}, userId);
    }

    // ------------------------------------------------------------------ plan, baselines and earned value

    /** the IDs of a work element and of every element below it that is not deleted */
    private static List liveSubtree(Connection c, String id) throws SQLException
    {
        List ids = subtree(c, "TMT_WBS", id);
        List live = new ArrayList();
        for (int i = 0; i < ids.size(); i++)
        {
            if (row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D'", new Object[] {ids.get(i)}) != null)
            {
                live.add(ids.get(i));
            }
        }
        return live;
    }

    /**
     * SP_COMMIT(id, flag): flag 2 copies the proposal to the plan (PLANNED_* to SCHED_*, in TMT_WBS and
     * in the tasks' assignments: WbsManager.copyProposedToPlan); flag 23 saves
     * the plan as the baseline (the baseline before becomes the previous one, the first one stays
     * the initial baseline), flag 24 does the same for the task assignments
     * (WbsManager.saveProjectBaseline calls 23, then 24). Returns the element's ID.
     */
    public static ResultSet commit(Connection c, String id, Long flag) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        List ids = liveSubtree(c, id);
        if (ids.isEmpty())
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        int f = flag == null ? 0 : flag.intValue();
        for (int i = 0; i < ids.size(); i++)
        {
            Object[] key = new Object[] {ids.get(i)};
            if (f == 2)
            {
                // an element with no proposal yet (a new project: no proposed finish) is planned at its estimated start and
                // finish (SP_U_WBS_START_FINISH_DATES, SP_U_WBS_REQUEST), over the working days between them
                Object[] e = row(c, "SELECT PLANNED_FINISH, START_FINISH_DATE, FINISH_START_DATE, MINUTE_PER_DAY FROM TMT_WBS"
                        + " WHERE ELEMENT_ID = ?", key);
                if (e[0] == null && e[1] != null && e[2] != null)
                {
                    update(c, "UPDATE TMT_WBS SET SCHED_START = START_FINISH_DATE, SCHED_FINISH = FINISH_START_DATE, SCHED_DURATION = ?,"
                            + " SCHED_EFFORT = COALESCE(PLANNED_EFFORT, SCHED_EFFORT) WHERE ELEMENT_ID = ?",
                            new Object[] {new Long(workingDays(e[1], e[2]) * (e[3] == null || ((Number) e[3]).longValue() <= 0 ? 480
                                    : ((Number) e[3]).longValue())), ids.get(i)});
                }
                else
                {
                    update(c, "UPDATE TMT_WBS SET SCHED_START = COALESCE(PLANNED_START, SCHED_START, START_FINISH_DATE),"
                            + " SCHED_FINISH = COALESCE(PLANNED_FINISH, SCHED_FINISH, FINISH_START_DATE, START_FINISH_DATE),"
                            + " SCHED_DURATION = COALESCE(PLANNED_DURATION, SCHED_DURATION), SCHED_EFFORT = COALESCE(PLANNED_EFFORT, SCHED_EFFORT)"
                            + " WHERE ELEMENT_ID = ?", key);
                }
                update(c, "UPDATE TASK_ASSIGNMENTS SET " + PROPOSED_TO_PLAN + " WHERE TASK_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D'", key);
            }
            else if (f == 23)
            {
                update(c, "UPDATE TMT_WBS SET BASELINE2_START = BASELINE1_START, BASELINE2_FINISH = BASELINE1_FINISH,"
                        + " BASELINE2_DURATION = BASELINE1_DURATION, BASELINE2_EFFORT = BASELINE1_EFFORT,"
                        + " BASELINE1_START = SCHED_START, BASELINE1_FINISH = SCHED_FINISH, BASELINE1_DURATION = SCHED_DURATION,"
                        + " BASELINE1_EFFORT = SCHED_EFFORT, BASELINE1_VARIANCE = 0,"
                        + " BASELINE3_START = COALESCE(BASELINE3_START, SCHED_START), BASELINE3_FINISH = COALESCE(BASELINE3_FINISH, SCHED_FINISH),"
                        + " BASELINE3_DURATION = COALESCE(BASELINE3_DURATION, SCHED_DURATION), BASELINE3_EFFORT = COALESCE(BASELINE3_EFFORT, SCHED_EFFORT)"
                        + " WHERE ELEMENT_ID = ?", key);
            }
            else if (f == 24)
            {
                update(c, "UPDATE TASK_ASSIGNMENTS SET BASELINE2_START = BASELINE1_START, BASELINE2_FINISH = BASELINE1_FINISH,"
                        + " BASELINE2_DURATION = BASELINE1_DURATION, BASELINE2_WORK = BASELINE1_WORK,"
                        + " BASELINE1_START = SCHED_START, BASELINE1_FINISH = SCHED_FINISH, BASELINE1_DURATION = SCHED_DURATION,"
                        + " BASELINE1_WORK = SCHED_WORK"
                        + " WHERE TASK_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D'", key);
            }
        }
        return result(OK, id);
    }

    /**
     * SP_ROLLUP_EV(id, 2): the earned values of a project's tasks, their assignments and their sums on
     * the project, in money: an assignment's budget (BAC) is its baseline work (the plan before a
     * baseline) at its cost per hour (its own rate, else its resource's or profile's regular cost,
     * RATES), BCWS the budget's share due by today (the baseline's start and finish), BCWP its share
     * done (the assignment's percent complete), ACWP the work to date at the same rate; EV_ETC what
     * remains of the budget, EAC = ACWP + EV_ETC, TIME_VARIANCE the days the finish slips against the
     * baseline. A task without assignments has no cost.
     */
    public static ResultSet rollupEv(Connection c, String id, Long flag) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        List ids = liveSubtree(c, id);
        if (ids.isEmpty())
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        double bac = 0, bcws = 0, bcwp = 0, acwp = 0;
        long now = System.currentTimeMillis();
        for (int i = 1; i < ids.size(); i++)
        {
            Object[] t = row(c, "SELECT CHILD_COUNT FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {ids.get(i)});
            if (t[0] != null && ((Number) t[0]).intValue() > 0)
            {
                continue;
            }
            double taskBac = 0, taskBcws = 0, taskBcwp = 0, taskAcwp = 0;
            List assignments = rows(c, "SELECT A.TSK_ASSIGNMENT_ID, COALESCE(A.BASELINE1_WORK, A.SCHED_WORK, 0),"
                    + " COALESCE(A.BASELINE1_START, A.SCHED_START), COALESCE(A.BASELINE1_FINISH, A.SCHED_FINISH),"
                    + " COALESCE(A.MILESTONE_PERCENT, 0), COALESCE(A.WORK_TODATE, 0),"
                    + " COALESCE(A.REGULAR_COST, (SELECT MAX(R.REGULAR_COST) FROM RATES R WHERE R.ELEMENT_ID = A.RESOURCE_ID), 0)"
                    + " FROM TASK_ASSIGNMENTS A WHERE A.TASK_ID = ? AND COALESCE(A.REC_STATUS, 'A') <> 'D'", new Object[] {ids.get(i)});
            for (int j = 0; j < assignments.size(); j++)
            {
                Object[] a = (Object[]) assignments.get(j);
                double rate = ((Number) a[6]).doubleValue();
                double budget = ((Number) a[1]).doubleValue() / 60 * rate;
                double due = 0;
                if (a[2] != null && a[3] != null)
                {
                    long s = ((java.sql.Timestamp) a[2]).getTime();
                    long e = ((java.sql.Timestamp) a[3]).getTime();
                    due = now >= e ? 1 : now <= s ? 0 : (double) (now - s) / (e - s);
                }
                double aBcws = budget * due;
                double aBcwp = budget * ((Number) a[4]).doubleValue() / 10000;
                double aAcwp = ((Number) a[5]).doubleValue() / 60 * rate;
                double aEtc = Math.max(budget - aBcwp, 0);
                update(c, "UPDATE TASK_ASSIGNMENTS SET BAC = ?, BCWS = ?, BCWP = ?, ACWP = ?, EV_ETC = ?, EAC = ? WHERE TSK_ASSIGNMENT_ID = ?",
                        new Object[] {new Double(budget), new Double(aBcws), new Double(aBcwp), new Double(aAcwp), new Double(aEtc),
                                new Double(aAcwp + aEtc), a[0]});
                taskBac += budget;
                taskBcws += aBcws;
                taskBcwp += aBcwp;
                taskAcwp += aAcwp;
            }
            ev(c, (String) ids.get(i), taskBac, taskBcws, taskBcwp, taskAcwp);
            bac += taskBac;
            bcws += taskBcws;
            bcwp += taskBcwp;
            acwp += taskAcwp;
        }
        ev(c, id, bac, bcws, bcwp, acwp);
        return result(OK, id);
    }

    private static void ev(Connection c, String id, double bac, double bcws, double bcwp, double acwp) throws SQLException
    {
        double etc = Math.max(bac - bcwp, 0);
        update(c, "UPDATE TMT_WBS SET BAC = ?, BCWS = ?, BCWP = ?, ACWP = ?, EV_ETC = ?, EAC = ?,"
                + " BCWS_FORECAST = ?, BCWP_FORECAST = ?, ACWP_FORECAST = ?, EV_ETC_FORECAST = ?, EAC_FORECAST = ?,"
                + " TIME_VARIANCE = CASE WHEN BASELINE1_FINISH IS NULL OR SCHED_FINISH IS NULL THEN 0"
                + " ELSE DATEDIFF('DAY', BASELINE1_FINISH, SCHED_FINISH) END WHERE ELEMENT_ID = ?",
                new Object[] {new Double(bac), new Double(bcws), new Double(bcwp), new Double(acwp), new Double(etc), new Double(acwp + etc),
                        new Double(bcws), new Double(bcwp), new Double(acwp), new Double(etc), new Double(acwp + etc), id});
    }

    /**
     * SP_U_PROJ_BITS(id, "", budgetSettingBits, 1, 0, levelMoveProject, chargebackFormula, "", "", "",
     * "", "", rollupProjectEstimated, notifyTmRejected, notifyTmAccepted, assignmentBillable, 0,
     * notifyPmSubmitted, notifyRmSubmitted, userId): writes back a project's settings as
     * WbsUtil.loadProjectDetailsEV_Infos read them, and turns the earned value calculation on (the
     * constant 1, WbsManager.enableProjectEVCalculation; WbsUtil.getEVCalculationActivationState).
     */
    public static ResultSet updateProjBits(Connection c, String id, String s1, Long budgetSettingBits, Long enableEv, Long zero1,
            Long levelMoveProject, Long chargebackFormula, String s7, String s8, String s9, String s10, String s11,
            Long rollupProjectEstimated, String notifyTmRejected, String notifyTmAccepted, Long assignmentBillable, Long zero16,
            String notifyPmSubmitted, String notifyRmSubmitted, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (id == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        if (row(c, "SELECT PROJECT_ID FROM PROJECT_DETAILS WHERE PROJECT_ID = ?", new Object[] {id}) == null)
        {
            update(c, "INSERT INTO PROJECT_DETAILS (PROJECT_ID) VALUES (?)", new Object[] {id});
        }
        update(c, "UPDATE PROJECT_DETAILS SET BUDGET_SETTING_BITS = ?, ENABLE_EV_CALCULATION = ?, LEVEL_MOVE_PROJ = ?,"
                + " CHARGEBACK_FORMULA = ?, ROLLUP_PROJECT_ESTIMATED = ?, NOTIFY_TM_REJECTED = ?, NOTIFY_TM_ACCEPTED = ?,"
                + " ASSIGNMENT_BILLABLE_FLAG = ?, NOTIFY_PM_SUBMITTED = ?, NOTIFY_RM_SUBMITTED = ? WHERE PROJECT_ID = ?",
                new Object[] {budgetSettingBits, enableEv, levelMoveProject, chargebackFormula, rollupProjectEstimated, notifyTmRejected,
                        notifyTmAccepted, assignmentBillable, notifyPmSubmitted, notifyRmSubmitted, id});
        return result(OK, id);
    }

    // ------------------------------------------------------------------ assignments (ResourceTaskAssignmentManager, TaskAssignmentManager)

    /** RESOURCE_ASSIGNMENTS.RESOURCE_TYPE / TASK_ASSIGNMENTS.RESOURCE_TYPE: a resource, a profile */
    private static final int RESOURCE = 0;
    private static final int PROFILE = 1;

    /** a task (TMT_WBS.TYPE_ID) and the role its creator has on it till a resource comes (SP_I_WBS) */
    private static final int TASK_TYPE = 3;
    private static final String TASK_RESPONSIBLE_ROLE = "SCTASKRESPONSIBLE";

    /**
     * a task assignment's proposal (PLANNED_*) becomes its plan (SCHED_*); the planned work is the
     * work the assignment is expected to take (PROPOSED_WORK: the work done plus the estimate to
     * complete, SP_U_ASSIGN_ETC), the proposal's own work being the day SP_SEARCH_1/2 give a new one
     */
    private static final String PROPOSED_TO_PLAN = "SCHED_START = COALESCE(PLANNED_START, SCHED_START),"
            + " SCHED_FINISH = COALESCE(PLANNED_FINISH, SCHED_FINISH), SCHED_DURATION = COALESCE(PLANNED_DURATION, SCHED_DURATION),"
            + " SCHED_WORK = COALESCE(PROPOSED_WORK, PLANNED_WORK, SCHED_WORK), SCHED_LABOR_COST = COALESCE(PLANNED_LABOR_COST, SCHED_LABOR_COST),"
            + " SCHED_LABOR_REVENUE = COALESCE(PLANNED_LABOR_REVENUE, SCHED_LABOR_REVENUE)";

    /** the project and type of a work element or a scope element, or null */
    private static Object[] elementOf(Connection c, String elementId) throws SQLException
    {
        Object[] row = row(c, "SELECT PROJECT_ID, TYPE_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {elementId});
        if (row == null)
        {
            row = row(c, "SELECT PROJECT_ID, TYPE_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {elementId});
        }
        return row;
    }

    /**
     * The assignment of a resource or profile to an element (RESOURCE_ASSIGNMENTS), made when there
     * is none; returns its ID, or null when the element does not exist. A resource assigned to a
     * task takes the place of the task's creator while the creator is there only as its first
     * responsible (SP_I_WBS), without work.
     */
    private static String resourceAssignment(Connection c, String elementId, String resourceId, int resourceType,
            String userId) throws SQLException
    {
        Object[] old = row(c, "SELECT RES_ASSIGNMENT_ID FROM RESOURCE_ASSIGNMENTS WHERE ELEMENT_ID = ? AND RESOURCE_ID = ?"
                + " AND COALESCE(REC_STATUS, 'A') <> 'D'", new Object[] {elementId, resourceId});
        if (old != null)
        {
            return (String) old[0];
        }
        // ELEMENT_TYPE is the element's TYPE_ID (WbsManager loads an element's assignments by it)
        Object[] element = elementOf(c, elementId);
        if (element == null)
        {
            return null;
        }
        if (resourceType == RESOURCE)
        {
            update(c, "DELETE FROM RESOURCE_ASSIGNMENTS R WHERE R.ELEMENT_ID = ? AND R.RESOURCE_TYPE = 0 AND R.SECURITY_ID = ?"
                    + " AND R.RESOURCE_ID = (SELECT W.CREATED_BY FROM TMT_WBS W WHERE W.ELEMENT_ID = R.ELEMENT_ID AND W.TYPE_ID = ?)"
                    + " AND NOT EXISTS (SELECT 1 FROM TASK_ASSIGNMENTS T WHERE T.RES_ASSIGNMENT_ID = R.RES_ASSIGNMENT_ID)",
                    new Object[] {elementId, TASK_RESPONSIBLE_ROLE, new Integer(TASK_TYPE)});
        }
        String id = newId();
        update(c, "INSERT INTO RESOURCE_ASSIGNMENTS (RES_ASSIGNMENT_ID, PROJECT_ID, ELEMENT_ID, ELEMENT_TYPE, RESOURCE_ID, PROFILE_ID,"
                + " RESOURCE_TYPE, WORK_LOCATION, PARTICIPANT, ASSIGN_STATUS, REC_STATUS, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, 0, 0, 0, 'A', ?, CURRENT_TIMESTAMP)",
                new Object[] {id, element[0], elementId, element[1], resourceId, resourceType == PROFILE ? resourceId : null,
                        new Integer(resourceType), userId});
        return id;
    }

    /**
     * The task assignment of a resource assignment (TASK_ASSIGNMENTS), made when there is none: the
     * proposal (PLANNED_*) and the expected dates (PROPOSED_START/FINISH) from the given start (or the element's) and work in minutes, over the
     * element's proposed duration.
     */
    /**
     * a new task assignment of the resource assignment; its work is all still to do (ETC); it is not
     * shown in the timesheet until set (CONFIG_FLAG 0, as the timesheet's personal and administrative
     * assignments: TestTaskAssignment.testShownInTimesheet)
     */
    private static String taskAssignment(Connection c, String resAssignmentId, String start, Object work, String userId) throws SQLException
    {
        Object[] ra = row(c, "SELECT PROJECT_ID, ELEMENT_ID, RESOURCE_ID, RESOURCE_TYPE FROM RESOURCE_ASSIGNMENTS WHERE RES_ASSIGNMENT_ID = ?",
                new Object[] {resAssignmentId});
        Object[] old = row(c, "SELECT TSK_ASSIGNMENT_ID FROM TASK_ASSIGNMENTS WHERE RES_ASSIGNMENT_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D'",
                new Object[] {resAssignmentId});
        if (old != null)
        {
            return (String) old[0];
        }
        Object[] element = row(c, "SELECT COALESCE(PLANNED_START, START_FINISH_DATE), COALESCE(PLANNED_DURATION, 0), MINUTE_PER_DAY"
                + " FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {ra[1]});
        Object from = start != null ? java.sql.Timestamp.valueOf(start.length() == 10 ? start + " 00:00:00" : start)
                : element == null ? null : element[0];
        Object duration = element == null ? new Integer(0) : element[1];
        Object perDay = element == null ? null : element[2];
        if (work != null && ((Number) duration).longValue() == 0)
        {
            duration = work;
            // the element without a proposed duration takes its first assignment's
            update(c, "UPDATE TMT_WBS SET PLANNED_DURATION = ?, PLANNED_FINISH = ? WHERE ELEMENT_ID = ?",
                    new Object[] {duration, finish(from, duration, perDay), ra[1]});
        }
        String id = newId();
        update(c, "INSERT INTO TASK_ASSIGNMENTS (TSK_ASSIGNMENT_ID, RES_ASSIGNMENT_ID, PROJECT_ID, TASK_ID, RESOURCE_ID, RESOURCE_TYPE,"
                + " START_DT, FINISH_DT, PLANNED_START, PLANNED_FINISH, PROPOSED_START, PROPOSED_FINISH, PLANNED_DURATION, PLANNED_WORK,"
                + " PROPOSED_WORK, WORK_TODATE, ETC, MILESTONE_PERCENT, UNITS_MSP, ASSIGN_UNITS, ASSIGNMENT_DELAY, BILLABLE, CONFIG_FLAG,"
                + " REC_STATUS, REC_USER, REC_DATETIME, UNRESOLVED_FINISH) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, 0,"
                + " 10000, 100, 0, 1, 0, 'A', ?, CURRENT_TIMESTAMP, ?)",
                new Object[] {id, resAssignmentId, ra[0], ra[1], ra[2], ra[3], from, finish(from, duration, perDay), from,
                        finish(from, duration, perDay), from, finish(from, duration, perDay), duration, work, work,
                        work == null ? new Integer(0) : work, userId,
                        workingFinish(from, work != null ? work : duration, perDay)});
        taskEfforts(c, (String) ra[1]);
        return id;
    }

    /** a scope element (TMT_CRI) takes task assignments too (ResourceTaskAssignmentManager saves them under it) */
    private static boolean isScopeElement(Connection c, String elementId) throws SQLException
    {
        return row(c, "SELECT ELEMENT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?", new Object[] {elementId}) != null;
    }

    /** a task's proposed and planned work (PLANNED_EFFORT, SCHED_EFFORT) are those of its assignments */
    private static void taskEfforts(Connection c, String taskId) throws SQLException
    {
        update(c, "UPDATE TMT_WBS SET PLANNED_EFFORT = (SELECT SUM(PLANNED_WORK) FROM TASK_ASSIGNMENTS A WHERE A.TASK_ID = TMT_WBS.ELEMENT_ID"
                + " AND COALESCE(A.REC_STATUS, 'A') <> 'D'), SCHED_EFFORT = COALESCE((SELECT SUM(SCHED_WORK) FROM TASK_ASSIGNMENTS A"
                + " WHERE A.TASK_ID = TMT_WBS.ELEMENT_ID AND COALESCE(A.REC_STATUS, 'A') <> 'D'), SCHED_EFFORT) WHERE ELEMENT_ID = ?",
                new Object[] {taskId});
    }

    private static SimpleResultSet assignmentColumns()
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("RES_ASSIGNMENT_ID", Types.VARCHAR, 32, 0);
        rs.addColumn("TSK_ASSIGNMENT_ID", Types.VARCHAR, 32, 0);
        return rs;
    }

    private static ResultSet assignmentResult(String resAssignmentId, String taskAssignmentId)
    {
        SimpleResultSet rs = assignmentColumns();
        rs.addRow(new Object[] {resAssignmentId, taskAssignmentId});
        return rs;
    }

    /** SP_A_TSKRES(elementId, resourceId, userId): a resource joins a work element without work; returns the assignment's ID. */
    public static ResultSet assignTaskResource(Connection c, String elementId, String resourceId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = resourceAssignment(c, elementId, resourceId, RESOURCE, userId);
        return result(id == null ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_A_CRIRES(scopeElementId, resourceId, userId): a resource joins a scope element; returns the assignment's ID. */
    public static ResultSet assignScopeResource(Connection c, String scopeElementId, String resourceId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = resourceAssignment(c, scopeElementId, resourceId, RESOURCE, userId);
        return result(id == null ? NO_SUCH_ELEMENT : OK, id);
    }

    /**
     * SP_SEARCH_2(elementOrProjectId, contour start, contour finish, contour effort, contour type,
     * contour work, occurrences, 0, 0, 0, order (12 profiles, 16 resources), fullName, -, -, -, id,
     * workLocation, competencies, skills, -, -, 50, 0, 0, elementType, -, userId). With an id it assigns
     * that resource (or profile: order 12) to the element, with a task assignment of the contour's
     * work (the element's proposed work when none) and answers the two IDs; without one it searches
     * the active resources whose full name contains fullName and answers their IDs.
     */
    public static ResultSet search2(Connection c, String elementId, String start, String finish, Long effort, Long contourType,
            Double contourWork, Long occurrences, Long z7, Long z8, Long z9, Integer order, String fullName, String a12,
            String a13, String a14, String id, Integer workLocation, String competencies, String skills, String a19, String a20,
            Integer a21, Integer a22, Integer a23, Long elementType, String a25, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return assignmentColumns();
        }
        if (id == null)
        {
            SimpleResultSet rs = new SimpleResultSet();
            rs.addColumn("RESOURCE_ID", Types.VARCHAR, 32, 0);
            List found = rows(c, "SELECT RESOURCE_ID FROM RESOURCES WHERE COALESCE(REC_STATUS, 'A') <> 'D' AND UPPER(FULL_NAME) LIKE ?"
                    + " ORDER BY FULL_NAME", new Object[] {"%" + (fullName == null ? "" : fullName.toUpperCase()) + "%"});
            for (int i = 0; i < found.size(); i++)
            {
                rs.addRow(new Object[] {((Object[]) found.get(i))[0]});
            }
            return rs;
        }
        int type = order != null && order.intValue() == 12 ? PROFILE : RESOURCE;
        String resAssignmentId = resourceAssignment(c, elementId, id, type, userId);
        if (resAssignmentId == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        // an element without effort or duration gives its assignment a day's work
        Object[] element = row(c, "SELECT COALESCE(NULLIF(PLANNED_EFFORT, 0), NULLIF(PLANNED_DURATION, 0), NULLIF(MINUTE_PER_DAY, 0), 480)"
                + " FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {elementId});
        Object work = effort != null && effort.longValue() > 0 ? effort : element == null ? null : element[0];
        String taskAssignmentId = element == null && !isScopeElement(c, elementId) ? null : taskAssignment(c, resAssignmentId, start, work, userId);
        if (taskAssignmentId != null && start != null)
        {
            contour(c, taskAssignmentId, start, finish, effort, contourType, contourWork, occurrences, userId);
        }
        return assignmentResult(resAssignmentId, taskAssignmentId);
    }

    /** a day of a contour's dates: Saturday and Sunday fall back to the Friday before */
    private static java.util.Calendar workingDay(String date)
    {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(java.sql.Timestamp.valueOf(date.length() == 10 ? date + " 00:00:00" : date));
        while (day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY || day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY)
        {
            day.add(java.util.Calendar.DATE, -1);
        }
        return day;
    }

    /**
     * The contour of a new task assignment (ContourType ordinals: 0 as soon as possible, full days;
     * 2 a percentage of a 480-minute day; 3 hours a day): its start, its units, its work (the
     * effort, or the occurrences or the working days to the finish of a day's work) and its finish.
     */
    private static void contour(Connection c, String taskAssignmentId, String start, String finish, Long effort, Long type,
            Double work, Long occurrences, String userId) throws SQLException
    {
        int t = type == null ? 0 : type.intValue();
        double units = t == 2 && work != null ? work.doubleValue() : t == 3 && work != null ? work.doubleValue() / 8 * 100 : 100;
        long perDay = Math.round(units / 100 * 480);
        java.util.Calendar from = workingDay(start);
        java.sql.Timestamp fromTs = new java.sql.Timestamp(from.getTimeInMillis());
        long minutes;
        java.sql.Timestamp to;
        if (effort != null && effort.longValue() > 0)
        {
            minutes = effort.longValue();
            to = workingFinish(fromTs, new Long(minutes), new Long(perDay));
        }
        else if (occurrences != null && occurrences.longValue() > 0)
        {
            minutes = perDay * occurrences.longValue();
            to = workingFinish(fromTs, new Long(minutes), new Long(perDay));
        }
        else if (finish != null)
        {
            java.util.Calendar last = workingDay(finish);
            long days = 0;
            for (java.util.Calendar day = (java.util.Calendar) from.clone(); !day.after(last); day.add(java.util.Calendar.DATE, 1))
            {
                if (day.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SATURDAY && day.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SUNDAY)
                {
                    days++;
                }
            }
            minutes = perDay * Math.max(1, days);
            to = new java.sql.Timestamp(last.getTimeInMillis());
        }
        else
        {
            return;
        }
        taskAssignmentUpdate(c, taskAssignmentId, "START_DT = ?, PLANNED_START = ?, UNRESOLVED_FINISH = ?, ETC = ?, PLANNED_WORK = ?, PROPOSED_WORK = ?,"
                + " UNITS_MSP = ?", new Object[] {fromTs, fromTs, to, new Long(minutes), new Long(minutes), new Long(minutes),
                        new Long(Math.round(units * 100))}, userId);
    }

    /**
     * SP_SEARCH_1(elementId, start, finish, effort, 0 x6, order, 0, elementType, id + "0" (resource) or
     * "1" (profile), userId): assigns an existing resource or profile to the element with the effort
     * (minutes) from the start.
     */
    public static ResultSet search1(Connection c, String elementId, String start, String finish, Integer effort, Long z4, Long z5,
            Long z6, Long z7, Long z8, Long z9, Integer order, Long z11, Long elementType, String typedId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return assignmentColumns();
        }
        String id = typedId.substring(0, typedId.length() - 1).trim();
        int type = typedId.endsWith("1") ? PROFILE : RESOURCE;
        String resAssignmentId = resourceAssignment(c, elementId, id, type, userId);
        if (resAssignmentId == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String taskAssignmentId = row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {elementId}) == null
                && !isScopeElement(c, elementId) ? null : taskAssignment(c, resAssignmentId, start, effort, userId);
        return assignmentResult(resAssignmentId, taskAssignmentId);
    }

    /**
     * SP_I_PROFILE(projectId, competencyLevelIds, skillLevelIds, orgId, geoId, poolId, userId): a new
     * profile of the project, numbered after the project's others; returns its ID. The level IDs
     * come joined (32 characters each): ProfileManager reads the competencies from
     * RESOURCE_ASSIGN_ROLES and then the one in PROFILES.ROLE_ID (the last given), the skills from
     * RESOURCE_ASSIGN_SKILLS.
     */
    public static ResultSet insertProfile(Connection c, String projectId, String competencies, String skills, String orgId, String geoId,
            String poolId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] count = row(c, "SELECT COALESCE(MAX(PROF_NUMBER), 0) + 1 FROM PROFILES WHERE PROJECT_ID = ?", new Object[] {projectId});
        String id = newId();
        update(c, "INSERT INTO PROFILES (PROFILE_ID, PROJECT_ID, PROF_NUMBER, TEMPLATE, PROFILE_NAME, ORG_ID, GEO_ID, POOL_ID, STAFFING_STATE,"
                + " REC_STATUS) VALUES (?, ?, ?, '0', ?, ?, ?, ?, 0, 'A')",
                new Object[] {id, projectId, count[0], "Profile " + count[0], orgId, geoId, poolId});
        for (int i = 0; competencies != null && i + 32 <= competencies.length(); i += 32)
        {
            if (i + 32 == competencies.length())
            {
                update(c, "UPDATE PROFILES SET ROLE_ID = ? WHERE PROFILE_ID = ?", new Object[] {competencies.substring(i), id});
            }
            else
            {
                update(c, "INSERT INTO RESOURCE_ASSIGN_ROLES (RES_ASSIGNMENT_ID, ROLE_ID) VALUES (?, ?)", new Object[] {id, competencies.substring(i, i + 32)});
            }
        }
        for (int i = 0; skills != null && i + 32 <= skills.length(); i += 32)
        {
            update(c, "INSERT INTO RESOURCE_ASSIGN_SKILLS (RES_ASSIGNMENT_ID, SKILL_ID) VALUES (?, ?)", new Object[] {id, skills.substring(i, i + 32)});
        }
        return result(OK, id);
    }

    /**
     * SP_D_TSKRES_ACT(id, mode, resourceOrProfileId, userId, 1): mode 3 removes a resource assignment
     * (id: its RES_ASSIGNMENT_ID) with its task assignment, or a task assignment (id: its
     * TSK_ASSIGNMENT_ID, modes 3 and 0) with its resource assignment when that was its only work;
     * mode 1 replaces the resource of a task assignment by a new profile of the project asking for
     * the resource's primary role (the assignment rows stay, now of the profile:
     * ResourceTaskAssignmentManager.replaceResourceWithProfile).
     * A resource removed from a work element (TMT_WBS) is replaced there by the user who removes it,
     * also where the user has an assignment already, as the creator of a task or the manager of a
     * project has (the suite reloads such a deleted assignment and expects another resource in it,
     * unless the resource was the user).
     */
    public static ResultSet deleteTaskResource(Connection c, String id, Integer mode, String resourceId, String userId, Integer flag)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int m = mode == null ? 3 : mode.intValue();
        if (m == 1)
        {
            Object[] ta = row(c, "SELECT RES_ASSIGNMENT_ID, PROJECT_ID FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?", new Object[] {id});
            if (ta == null)
            {
                return result(NO_SUCH_ELEMENT, id);
            }
            String profileId = insertProfileRow(c, (String) ta[1], userId)[0].toString();
            // the profile asks for the resource's primary role, when it has one
            Object[] role = row(c, "SELECT PRIMARY_ROLE FROM RESOURCES WHERE RESOURCE_ID = ? AND PRIMARY_ROLE IS NOT NULL", new Object[] {resourceId});
            if (role != null)
            {
                update(c, "INSERT INTO RESOURCE_ASSIGN_ROLES (RES_ASSIGNMENT_ID, ROLE_ID, PRIMARY_ROLE) VALUES (?, ?, '1')",
                        new Object[] {profileId, role[0]});
            }
            update(c, "UPDATE TASK_ASSIGNMENTS SET RESOURCE_ID = ?, RESOURCE_TYPE = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                    + " WHERE TSK_ASSIGNMENT_ID = ?", new Object[] {profileId, new Integer(PROFILE), userId, id});
            update(c, "UPDATE RESOURCE_ASSIGNMENTS SET RESOURCE_ID = ?, PROFILE_ID = ?, RESOURCE_TYPE = ?, REC_USER = ?,"
                    + " REC_DATETIME = CURRENT_TIMESTAMP WHERE RES_ASSIGNMENT_ID = ?", new Object[] {profileId, profileId, new Integer(PROFILE), userId, ta[0]});
            // a task left without a resource has the user who replaced it as its resource, as after a removal
            // (TestResourceTaskAssignmentProfile.testReplaceResourceWithProfile: a profile and a resource)
            Object[] ra = row(c, "SELECT R.ELEMENT_ID FROM RESOURCE_ASSIGNMENTS R JOIN TMT_WBS W ON W.ELEMENT_ID = R.ELEMENT_ID"
                    + " WHERE R.RES_ASSIGNMENT_ID = ? AND NOT EXISTS (SELECT 1 FROM RESOURCE_ASSIGNMENTS O WHERE O.ELEMENT_ID = R.ELEMENT_ID"
                    + " AND O.RESOURCE_TYPE = 0 AND COALESCE(O.REC_STATUS, 'A') <> 'D')", new Object[] {ta[0]});
            if (ra != null && userId != null)
            {
                resourceAssignment(c, (String) ra[0], userId, RESOURCE, userId);
            }
            return result(OK, id);
        }
        // a resource removed from a work element hands its assignment to the user who removes it
        Object[] ra = row(c, "SELECT R.RES_ASSIGNMENT_ID, R.ELEMENT_ID, R.RESOURCE_ID FROM RESOURCE_ASSIGNMENTS R WHERE R.RESOURCE_TYPE = ?"
                + " AND (R.RES_ASSIGNMENT_ID = ? OR R.RES_ASSIGNMENT_ID = (SELECT T.RES_ASSIGNMENT_ID FROM TASK_ASSIGNMENTS T WHERE T.TSK_ASSIGNMENT_ID = ?))",
                new Object[] {new Integer(RESOURCE), id, id});
        if (ra != null && userId != null && !userId.equals(ra[2])
                && row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {ra[1]}) != null)
        {
            update(c, "UPDATE TASK_ASSIGNMENTS SET RESOURCE_ID = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE RES_ASSIGNMENT_ID = ?",
                    new Object[] {userId, userId, ra[0]});
            update(c, "UPDATE RESOURCE_ASSIGNMENTS SET RESOURCE_ID = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE RES_ASSIGNMENT_ID = ?",
                    new Object[] {userId, userId, ra[0]});
            return result(OK, id);
        }
        int n = update(c, "DELETE FROM TASK_ASSIGNMENTS WHERE RES_ASSIGNMENT_ID = ?", new Object[] {id});
        n += update(c, "DELETE FROM RESOURCE_ASSIGNMENTS WHERE RES_ASSIGNMENT_ID = ?", new Object[] {id});
        Object[] ta = row(c, "SELECT RES_ASSIGNMENT_ID FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?", new Object[] {id});
        if (ta != null)
        {
            n += update(c, "DELETE FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?", new Object[] {id});
            if (row(c, "SELECT TSK_ASSIGNMENT_ID FROM TASK_ASSIGNMENTS WHERE RES_ASSIGNMENT_ID = ?", new Object[] {ta[0]}) == null)
            {
                update(c, "DELETE FROM RESOURCE_ASSIGNMENTS WHERE RES_ASSIGNMENT_ID = ?", new Object[] {ta[0]});
            }
        }
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** a new profile of a project, as SP_I_PROFILE makes it; returns its ID as a one-value row */
    private static Object[] insertProfileRow(Connection c, String projectId, String userId) throws SQLException
    {
        ResultSet rs = insertProfile(c, projectId, null, null, null, null, null, userId);
        rs.next();
        return new Object[] {rs.getString(2)};
    }

    /**
     * SP_D_PRJRES(projectId, 112, resourceId, -, -, -, userId): the resource leaves the project: its
     * assignments to the project's elements and their task assignments are removed.
     */
    public static ResultSet deleteProjectResource(Connection c, String projectId, Long flag, String resourceId, String a3, String a4,
            String a5, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "DELETE FROM TASK_ASSIGNMENTS WHERE PROJECT_ID = ? AND RESOURCE_ID = ?", new Object[] {projectId, resourceId});
        int n = update(c, "DELETE FROM RESOURCE_ASSIGNMENTS WHERE PROJECT_ID = ? AND RESOURCE_ID = ?", new Object[] {projectId, resourceId});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, projectId);
    }

    /**
     * SP_A_RESTOPROF(elementId, profileId, resourceId, start, finish, effort, 0 x6, 16, 1, userId): the
     * resource takes the profile's place on the element (ResourceTaskAssignmentManager.replaceProfileWithResource):
     * the profile's assignment and its task assignment become the resource's.
     */
    public static ResultSet replaceProfileWithResource(Connection c, String elementId, String profileId, String resourceId, String start,
            String finish, Integer effort, Long z6, Long z7, Long z8, Long z9, Long z10, Long z11, Long order, Long one, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] ra = row(c, "SELECT RES_ASSIGNMENT_ID FROM RESOURCE_ASSIGNMENTS WHERE ELEMENT_ID = ? AND RESOURCE_ID = ?",
                new Object[] {elementId, profileId});
        if (ra == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        update(c, "UPDATE RESOURCE_ASSIGNMENTS SET RESOURCE_ID = ?, PROFILE_ID = NULL, RESOURCE_TYPE = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE RES_ASSIGNMENT_ID = ?", new Object[] {resourceId, new Integer(RESOURCE), userId, ra[0]});
        update(c, "UPDATE TASK_ASSIGNMENTS SET RESOURCE_ID = ?, RESOURCE_TYPE = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE RES_ASSIGNMENT_ID = ?", new Object[] {resourceId, new Integer(RESOURCE), userId, ra[0]});
        return result(OK, (String) ra[0]);
    }

    /**
     * SP_COMMIT_ASSIGN(id, 2): the proposal of a task assignment (ResourceTaskAssignmentManager.copyAssignmentProposedToPlan:
     * id is the task assignment), or of every task assignment of a project (WbsManager.commitAffectedResources:
     * id is the project), becomes its plan.
     */
    public static ResultSet commitAssign(Connection c, String id, Long flag) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE TASK_ASSIGNMENTS SET " + PROPOSED_TO_PLAN + " WHERE (TSK_ASSIGNMENT_ID = ? OR PROJECT_ID = ?)"
                + " AND COALESCE(REC_STATUS, 'A') <> 'D'", new Object[] {id, id});
        List tasks = rows(c, "SELECT DISTINCT TASK_ID FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ? OR PROJECT_ID = ?", new Object[] {id, id});
        for (int i = 0; i < tasks.size(); i++)
        {
            taskEfforts(c, (String) ((Object[]) tasks.get(i))[0]);
        }
        if (n == 0 && row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {id}) == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        return result(OK, id);
    }

    /**
     * SP_U_PARTICIPANT(id, roleId, start, finish, daysOfDelay, unitsPercentage, percentComplete,
     * actualWorkMinutes, userId): id is a resource assignment (ResourceTaskAssignmentManager: its
     * security role) or a task assignment (TaskAssignmentManager: its role, dates, delay, units and
     * progress). A new start without a finish moves the assignment's finish (UNRESOLVED_FINISH)
     * to keep its duration in working days.
     */
    public static ResultSet updateParticipant(Connection c, String id, String roleId, String start, String finish, Integer daysOfDelay,
            Integer unitsPercentage, Integer percentComplete, Double actualWork, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (update(c, "UPDATE RESOURCE_ASSIGNMENTS SET SECURITY_ID = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP"
                + " WHERE RES_ASSIGNMENT_ID = ?", new Object[] {roleId, userId, id}) > 0)
        {
            return result(OK, id);
        }
        Object[] ta = row(c, "SELECT A.RES_ASSIGNMENT_ID, A.START_DT, A.FINISH_DT, A.PLANNED_DURATION, W.MINUTE_PER_DAY, A.PROPOSED_WORK FROM TASK_ASSIGNMENTS A"
                + " LEFT JOIN TMT_WBS W ON W.ELEMENT_ID = A.TASK_ID WHERE A.TSK_ASSIGNMENT_ID = ?", new Object[] {id});
        if (ta == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        if (roleId != null)
        {
            update(c, "UPDATE RESOURCE_ASSIGNMENTS SET SECURITY_ID = ? WHERE RES_ASSIGNMENT_ID = ?", new Object[] {roleId, ta[0]});
        }
        // actual work without a percentage gives the percentage complete of the assignment's work (in hundredths, at most 100 %)
        if ((percentComplete == null || percentComplete.intValue() == 0) && actualWork != null && actualWork.doubleValue() > 0
                && ta[5] != null && ((Number) ta[5]).doubleValue() > 0)
        {
            percentComplete = new Integer((int) Math.min(10000, Math.round(actualWork.doubleValue() * 10000 / ((Number) ta[5]).doubleValue())));
        }
        update(c, "UPDATE TASK_ASSIGNMENTS SET START_DT = ?, FINISH_DT = ?, UNRESOLVED_FINISH = COALESCE(?, UNRESOLVED_FINISH), ASSIGNMENT_DELAY = ?,"
                + " UNITS_MSP = ?, MILESTONE_PERCENT = ?, WORK_TODATE = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE TSK_ASSIGNMENT_ID = ?",
                new Object[] {start == null ? ta[1] : java.sql.Timestamp.valueOf(start), finish == null ? ta[2] : java.sql.Timestamp.valueOf(finish),
                        finish != null ? java.sql.Timestamp.valueOf(finish) : start == null ? null
                                : workingFinish(java.sql.Timestamp.valueOf(start), ta[3] == null ? new Integer(0) : ta[3], ta[4]),
                        daysOfDelay, unitsPercentage, percentComplete, actualWork == null ? null : new Long(Math.round(actualWork.doubleValue())),
                        userId, id});
        return result(OK, id);
    }

    private static ResultSet taskAssignmentUpdate(Connection c, String id, String set, Object[] values, String userId) throws SQLException
    {
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = userId;
        args[values.length + 1] = id;
        int n = update(c, "UPDATE TASK_ASSIGNMENTS SET " + set + ", REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE TSK_ASSIGNMENT_ID = ?", args);
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /**
     * SP_U_ASSIGN_ETC(id, etcMinutes, 1, userId): the estimate to complete; the expected work
     * (PROPOSED_WORK) becomes the work done plus the estimate, which the timesheets' own
     * estimate (expected minus actual) and percent complete start from.
     */
    public static ResultSet updateAssignEtc(Connection c, String id, Integer etc, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return taskAssignmentUpdate(c, id, "ETC = ?, PROPOSED_WORK = COALESCE(WORK_TODATE, 0) + ?", new Object[] {etc, etc}, userId);
    }

    /**
     * SP_ACPT_ETC_ASSIGN(id, flag, userId): flag 1 or 3 accepts the estimate to complete (the expected
     * work becomes the work done plus the estimate, the estimate is settled), flag 2 or 3 the forecast
     * dates (the backup dates become the assignment's).
     */
    public static ResultSet acceptEtc(Connection c, String id, Long flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int f = flag == null ? 0 : flag.intValue();
        if ((f & 1) != 0)
        {
            taskAssignmentUpdate(c, id, "PROPOSED_WORK = COALESCE(WORK_TODATE, 0) + COALESCE(ETC, 0), BAK_WORK = ETC, ETC = 0", new Object[0], userId);
            Object[] task = row(c, "SELECT TASK_ID FROM TASK_ASSIGNMENTS WHERE TSK_ASSIGNMENT_ID = ?", new Object[] {id});
            if (task != null)
            {
                taskEfforts(c, (String) task[0]);
            }
        }
        if ((f & 2) != 0)
        {
            taskAssignmentUpdate(c, id, "START_DT = COALESCE(BAK_START_DT, START_DT), FINISH_DT = COALESCE(BAK_FINISH_DT, FINISH_DT)",
                    new Object[0], userId);
        }
        return taskAssignmentUpdate(c, id, "ACCEPTED_DATE = CURRENT_DATE", new Object[0], userId);
    }

    /** SP_RJCT_ETC_ASSIGN(id, flag, userId): the estimate to complete (flag 1, 3) or forecast dates (2, 3) are dropped. */
    public static ResultSet rejectEtc(Connection c, String id, Long flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int f = flag == null ? 0 : flag.intValue();
        if ((f & 2) != 0)
        {
            taskAssignmentUpdate(c, id, "BAK_START_DT = NULL, BAK_FINISH_DT = NULL", new Object[0], userId);
        }
        return taskAssignmentUpdate(c, id, (f & 1) != 0 ? "ETC = 0" : "ETC = ETC", new Object[0], userId);
    }

    /** SP_A_CONTRACT(id, contractId, userId). */
    public static ResultSet assignContract(Connection c, String id, String contractId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return taskAssignmentUpdate(c, id, "CONTRACT_ID = ?", new Object[] {contractId}, userId);
    }

    /** SP_U_TA_DEFAULT_LABOR(id, defaultLaborFlag, userId). */
    public static ResultSet updateDefaultLabor(Connection c, String id, String defaultLabor, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return taskAssignmentUpdate(c, id, "DEFAULT_LABOR_FLAG = ?", new Object[] {defaultLabor}, userId);
    }

    /** SP_U_TA_BILLABLE(id, billable, costType, userId). */
    public static ResultSet updateBillable(Connection c, String id, Long billable, Integer costType, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return taskAssignmentUpdate(c, id, "BILLABLE = ?, CAPITAL_EXPENSE = ?", new Object[] {billable, costType}, userId);
    }

    /** SP_U_RATES(id, cost, specialCost, rate, specialRate, rateAdjustment, resourceOrProfileId): the rates of a task assignment. */
    public static ResultSet updateRates(Connection c, String id, Double cost, Double specialCost, Double rate, Double specialRate,
            Integer rateAdjustment, String resourceId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE TASK_ASSIGNMENTS SET REGULAR_COST = ?, SPECIAL_COST = ?, REGULAR_RATE = ?, SPECIAL_RATE = ?,"
                + " RATE_ADJUSTMENT = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE TSK_ASSIGNMENT_ID = ?",
                new Object[] {cost, specialCost, rate, specialRate, rateAdjustment, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_TA_LABOR_CC(id, costLaborCodeId, revenueLaborCodeId, userId). */
    public static ResultSet updateLaborCodes(Connection c, String id, String costCode, String revenueCode, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return taskAssignmentUpdate(c, id, "LABOR_COST_CC_ID = ?, LABOR_REVENUE_CC_ID = ?", new Object[] {costCode, revenueCode}, userId);
    }

    /** SP_U_TA_FLAG(id, shownInTimesheet, userId): the flag TaskAssignmentManager reads from CONFIG_FLAG. */
    public static ResultSet updateTaskAssignmentFlag(Connection c, String id, Integer shownInTimesheet, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return taskAssignmentUpdate(c, id, "CONFIG_FLAG = ?", new Object[] {shownInTimesheet}, userId);
    }

    // ------------------------------------------------------------------ structure

    /** the TMT_WBS columns, for copying rows */
    private static List wbsColumns(Connection c) throws SQLException
    {
        List rows = rows(c, "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'TMT_WBS' ORDER BY ORDINAL_POSITION", new Object[0]);
        List names = new ArrayList();
        for (int i = 0; i < rows.size(); i++)
        {
            names.add(((Object[]) rows.get(i))[0]);
        }
        return names;
    }

    /** copies a TMT_WBS row and its live subtree under a parent of a project; returns the copy's ID (a copy takes its own reference number) */
    private static String copyTree(Connection c, List columns, String sourceId, String newId, String parentId, String projectId,
            int level, String userId) throws SQLException
    {
        StringBuffer names = new StringBuffer();
        StringBuffer values = new StringBuffer();
        for (int i = 0; i < columns.size(); i++)
        {
            String column = (String) columns.get(i);
            names.append(i == 0 ? "" : ", ").append('"').append(column).append('"');
            if ("ELEMENT_ID".equals(column) || "PARENT_ID".equals(column) || "PROJECT_ID".equals(column) || "LEVEL_ID".equals(column)
                    || "REC_USER".equals(column) || "CREATED_BY".equals(column))
            {
                values.append(i == 0 ? "" : ", ").append('?');
            }
            else if ("PUBLISHED".equals(column))
            {
                values.append(", '0'");
            }
            else if ("REFERENCE_NUMBER".equals(column))
            {
                values.append(", NEXT VALUE FOR TMT_WBS_REFERENCE_NUMBERS");
            }
            else if ("REC_DATETIME".equals(column) || "CREATED_DT".equals(column))
            {
                values.append(", CURRENT_TIMESTAMP");
            }
            else
            {
                values.append(i == 0 ? "" : ", ").append('"').append(column).append('"');
            }
        }
        List args = new ArrayList();
        for (int i = 0; i < columns.size(); i++)
        {
            String column = (String) columns.get(i);
            if ("ELEMENT_ID".equals(column))
            {
                args.add(newId);
            }
            else if ("PARENT_ID".equals(column))
            {
                args.add(parentId);
            }
            else if ("PROJECT_ID".equals(column))
            {
                args.add(projectId);
            }
            else if ("LEVEL_ID".equals(column))
            {
                args.add(new Integer(level));
            }
            else if ("REC_USER".equals(column) || "CREATED_BY".equals(column))
            {
                args.add(userId);
            }
        }
        args.add(sourceId);
        update(c, "INSERT INTO TMT_WBS (" + names + ") SELECT " + values + " FROM TMT_WBS WHERE ELEMENT_ID = ?", args.toArray());
        List children = rows(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE PARENT_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D' ORDER BY RANK",
                new Object[] {sourceId});
        update(c, "UPDATE TMT_WBS SET CHILD_COUNT = ?, DELETED_COUNT = 0 WHERE ELEMENT_ID = ?", new Object[] {new Integer(children.size()), newId});
        for (int i = 0; i < children.size(); i++)
        {
            copyTree(c, columns, (String) ((Object[]) children.get(i))[0], newId(), newId, projectId, level + 1, userId);
        }
        return newId;
    }

    /**
     * SP_C_WBS(targetId, templateId, flag, userId): creates from a template (WbsManager.createObjectFromTemplate).
     * Flag 2: the target is a new project and gets copies of the project template's elements; flag
     * 0: a copy of the template element with its subtree goes under the target; its ID is returned.
     */
    public static ResultSet copyWbs(Connection c, String targetId, String templateId, Long flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] target = row(c, "SELECT PROJECT_ID, LEVEL_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {targetId});
        if (target == null || row(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {templateId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        List columns = wbsColumns(c);
        int level = (target[1] == null ? 1 : ((Number) target[1]).intValue()) + 1;
        if (flag != null && flag.intValue() == 2)
        {
            List children = rows(c, "SELECT ELEMENT_ID FROM TMT_WBS WHERE PARENT_ID = ? AND COALESCE(REC_STATUS, 'A') <> 'D' ORDER BY RANK",
                    new Object[] {templateId});
            for (int i = 0; i < children.size(); i++)
            {
                copyTree(c, columns, (String) ((Object[]) children.get(i))[0], newId(), targetId, (String) target[0], level, userId);
            }
            update(c, "UPDATE TMT_WBS SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + ? WHERE ELEMENT_ID = ?",
                    new Object[] {new Integer(children.size()), targetId});
            return result(OK, targetId);
        }
        String id = copyTree(c, columns, templateId, newId(), targetId, (String) target[0], level, userId);
        update(c, "UPDATE TMT_WBS SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {targetId});
        return result(OK, id);
    }

    /** SP_A_WBS_TO_CRI(id, scopeElementId, userId): links a work element to a scope element (TMT_CRI.WBS_ID). */
    public static ResultSet linkWbsToCri(Connection c, String id, String scopeElementId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE TMT_CRI SET WBS_ID = ? WHERE ELEMENT_ID = ?", new Object[] {id, scopeElementId});
        if (n > 0)
        {
            // the work element and those below it become scope elements under the scope element
            ScopeProcedures.transferUnderScope(c, id, scopeElementId, userId);
        }
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ dependencies (DependenciesManager)

    /**
     * SP_A_DEPEND(successorId, predecessorId, userId): a finish-to-start dependency (type 1) without
     * lead or lag; returns its ID.
     */
    public static ResultSet addDependency(Connection c, String successorId, String predecessorId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] succ = row(c, "SELECT PROJECT_ID, TYPE_ID, SCHED_START, SCHED_FINISH FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {successorId});
        Object[] pred = row(c, "SELECT PROJECT_ID, TYPE_ID, SCHED_START, SCHED_FINISH FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {predecessorId});
        if (succ == null || pred == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = newId();
        update(c, "INSERT INTO DEPENDENCIES (DEPEND_ID, PRED_ID, PRED_PROJECT_ID, PRED_OBJECT_TYPE, SUCC_ID, SUCC_PROJECT_ID, SUCC_OBJECT_TYPE,"
                + " DEP_TYPE, LEAD_OR_LAG_TYPE, AMOUNT, LAG_DISPLAY_UNIT, PRED_START_DT, PRED_FINISH_DT, SUCC_START_DT, SUCC_FINISH_DT,"
                + " PRED_UPDATED, REC_STATUS, REC_USER, REC_DATETIME) VALUES (?, ?, ?, ?, ?, ?, ?, 1, 0, 0, 0, ?, ?, ?, ?, 0, 'A', ?, CURRENT_TIMESTAMP)",
                new Object[] {id, predecessorId, pred[0], pred[1], successorId, succ[0], succ[1], pred[2], pred[3], succ[2], succ[3], userId});
        return result(OK, id);
    }

    /** SP_UA_DEPEND(successorId, id, userId): the dependency is removed. */
    public static ResultSet removeDependency(Connection c, String successorId, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM DEPENDENCIES WHERE DEPEND_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_DEPEND(id, type, leadOrLag, amount, unit, userId): the amount comes in the unit, DependenciesManager reads it in minutes. */
    public static ResultSet updateDependency(Connection c, String id, Integer type, Integer leadOrLag, Integer amount, Integer unit,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        // the amount is kept in minutes: hours (unit 1) of 60, days (unit 0) of the successor's minutes a day
        Object[] succ = row(c, "SELECT W.MINUTE_PER_DAY FROM DEPENDENCIES D JOIN TMT_WBS W ON W.ELEMENT_ID = D.SUCC_ID WHERE D.DEPEND_ID = ?",
                new Object[] {id});
        int perUnit = unit != null && unit.intValue() == 1 ? 60 : succ == null || succ[0] == null ? 480 : ((Number) succ[0]).intValue();
        Integer minutes = amount == null ? null : new Integer(amount.intValue() * perUnit);
        int n = update(c, "UPDATE DEPENDENCIES SET DEP_TYPE = ?, LEAD_OR_LAG_TYPE = ?, AMOUNT = ?, LAG_DISPLAY_UNIT = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE DEPEND_ID = ?", new Object[] {type, leadOrLag, minutes, unit, userId, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ project organisations

    /** SP_A_PRJ_ASSIGNED_ORG(projectId, orgId, userId): returns the assignment's ID. */
    public static ResultSet addProjectOrganization(Connection c, String projectId, String orgId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        update(c, "INSERT INTO PRJ_ASSIGNED_ORG (ELEMENT_ID, PROJECT_ID, ORG_ID, DATAFIELD, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, ?, 0, ?, CURRENT_TIMESTAMP)", new Object[] {id, projectId, orgId, userId});
        return result(OK, id);
    }

    /** SP_U_PRJ_ASSIGNED_ORG(id, dataField, 0, userId). */
    public static ResultSet updateProjectOrganization(Connection c, String id, Integer dataField, Integer zero, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE PRJ_ASSIGNED_ORG SET DATAFIELD = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                new Object[] {dataField, userId, id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_UA_PRJ_ASSIGNED_ORG(projectId, id, userId): the assignment is removed. */
    public static ResultSet removeProjectOrganization(Connection c, String projectId, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM PRJ_ASSIGNED_ORG WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** TIMESTAMP_TO_DATE(ts): the date of a timestamp (the xpath filters on date fields compare it with 'yyyy-MM-dd'). */
    public static java.sql.Date timestampToDate(java.sql.Timestamp ts)
    {
        return ts == null ? null : java.sql.Date.valueOf(ts.toLocalDateTime().toLocalDate());
    }


    /** TYPE_ID of a user's node in the portfolio tree (PortfoliosManager.loadWithSecurity) */
    private static final int USER_NODE_TYPE = 13;

    /**
     * The rank of a new child of a node of the portfolio tree: the parent's rank and 8 digits, the
     * parent's next (MAX_RANK). Without a parent the child goes under the user's node (ELEMENT_ID the
     * user's ID, type 13, an 8-character rank: the secured portfolio load keeps the rows whose rank
     * starts with it), made on first use.
     */
    static String treeRank(Connection c, String parentId, String userId) throws SQLException
    {
        if (parentId == null)
        {
            if (row(c, "SELECT ELEMENT_ID FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {userId}) == null)
            {
                Object[] nodes = row(c, "SELECT COUNT(*) FROM TMT_PORTFOLIOS WHERE TYPE_ID = " + USER_NODE_TYPE, new Object[0]);
                update(c, "INSERT INTO TMT_PORTFOLIOS (ELEMENT_ID, TYPE_ID, LEVEL_ID, RANK, MAX_RANK, CHILD_COUNT, DELETED_COUNT, RESOURCE_ID,"
                        + " REC_STATUS) VALUES (?, " + USER_NODE_TYPE + ", 0, ?, 0, 0, 0, ?, 'A')",
                        new Object[] {userId, rank(null, ((Number) nodes[0]).intValue() + 1), userId});
            }
            parentId = userId;
        }
        update(c, "UPDATE TMT_PORTFOLIOS SET MAX_RANK = COALESCE(MAX_RANK, 0) + 1, CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1"
                + " WHERE ELEMENT_ID = ?", new Object[] {parentId});
        Object[] parent = row(c, "SELECT RANK, MAX_RANK FROM TMT_PORTFOLIOS WHERE ELEMENT_ID = ?", new Object[] {parentId});
        return parent == null ? null : rank(parent[0], ((Number) parent[1]).intValue());
    }

    /** the rank of the n-th child of a parent ranked parentRank: the parent's rank and 8 digits */
    static String rank(Object parentRank, int n)
    {
        String digits = String.valueOf(100000000 + n).substring(1);
        return (parentRank == null ? "" : parentRank.toString().trim()) + digits;
    }

    /**
     * Keeps a portfolio's or project's name in the portfolio tree as SP_U_WBS_NAME renames it in
     * TMT_WBS (the tree is a second table, PortfoliosManager reads the name from it).
     */
    public static class TreeName implements Trigger
    {
        public void init(Connection c, String schema, String trigger, String table, boolean before, int type)
        {
        }

        public void fire(Connection c, Object[] oldRow, Object[] newRow) throws SQLException
        {
            // TMT_WBS's first column is ELEMENT_ID; the name is read back by ID, so the column order does not matter
            Object[] name = row(c, "SELECT ELEMENT_NAME FROM TMT_WBS WHERE ELEMENT_ID = ?", new Object[] {newRow[0]});
            if (name != null)
            {
                update(c, "UPDATE TMT_PORTFOLIOS SET ELEMENT_NAME = ? WHERE ELEMENT_ID = ? AND (ELEMENT_NAME IS NULL OR ELEMENT_NAME <> ?)",
                        new Object[] {name[0], newRow[0], name[0]});
            }
        }

        public void close()
        {
        }

        public void remove()
        {
        }
    }
}
