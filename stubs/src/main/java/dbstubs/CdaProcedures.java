/*
 * Stand-in for the RPM database's own stored procedures that the CDA adapter calls
 * through RPMWebService.storedProcedure: SP_WS_GET_PROJECT_LIST, SP_GENERAL_HEALTH and
 * SP_EXCEPTION_PIVOT. They are not part of this code base. Each method is registered in H2
 * (db/stubs.sql, CREATE ALIAS) under the procedure's name and reads the tables of db/schema.sql:
 * the work breakdown structure TMT_WBS (a project is its TYPE_ID 1 row, which holds the project's
 * totals, and PROJECT_ID ties each element to its project), the project settings PROJECT_DETAILS,
 * the portfolio tree TMT_PORTFOLIOS
 * (folders, TYPE_ID 64, and the projects under them) and the scope elements TMT_CRI. Written from
 * the callers: the arguments the adapter passes and the result columns it reads.
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CdaProcedures
{
    /** TMT_WBS.TYPE_ID of a project, TMT_PORTFOLIOS.TYPE_ID of a folder */
    private static final int PROJECT = 1;
    private static final int FOLDER = 64;

    /** PROJECT_DETAILS.PUBLISH_TO_PJC of a project published to the project console */
    private static final int COLLECT_METRICS = 1;

    /**
     * The scope element kinds counted by SP_GENERAL_HEALTH, each with its two TYPE_IDs: the
     * element outside the work breakdown structure and the one connected to it (the codes of
     * the adapter's RPMElementType).
     */
    private static final String[] KINDS = { "CR", "RS", "IS", "RQ", "DF", "SR" };
    /** the prefix of each kind's pending count property (the adapter names the SR count Sq) */
    private static final String[] PENDING = { "Cr", "Rs", "Is", "Rq", "Df", "Sq" };
    private static final int[][] KIND_TYPES = { { 4, 36 }, { 5, 37 }, { 6, 39 }, { 213, 225 }, { 226, 230 }, { 227, 231 } };

    /**
     * SP_WS_GET_PROJECT_LIST(includeFolders): the projects published to the project console, whose
     * metrics are collected (PROJECT_DETAILS.PUBLISH_TO_PJC 1, WbsManager's "collect metrics"),
     * that are not deleted (PROJECT_ID, ELEMENT_ID, ELEMENT_NAME, TYPE_ID 1, PARENT_ID the folder
     * the project sits in), and with includeFolders 1 also the project folders (TYPE_ID 64,
     * PROJECT_ID null).
     */
    public static ResultSet getProjectList(Connection c, Integer includeFolders) throws SQLException
    {
        String projects = "SELECT W.ELEMENT_ID AS PROJECT_ID, W.ELEMENT_ID, W.ELEMENT_NAME, W.TYPE_ID, P.PARENT_ID"
                + " FROM TMT_WBS W JOIN PROJECT_DETAILS D ON D.PROJECT_ID = W.ELEMENT_ID"
                + " LEFT JOIN TMT_PORTFOLIOS P ON P.ELEMENT_ID = W.ELEMENT_ID"
                + " WHERE W.TYPE_ID = ? AND D.PUBLISH_TO_PJC = ? AND W.REC_STATUS <> 'D'";
        boolean folders = includeFolders != null && includeFolders.intValue() == 1;
        if (folders)
        {
            projects += " UNION ALL SELECT CAST(NULL AS VARCHAR(32)), ELEMENT_ID, ELEMENT_NAME, TYPE_ID, PARENT_ID"
                    + " FROM TMT_PORTFOLIOS WHERE TYPE_ID = ? AND REC_STATUS <> 'D'";
        }
        PreparedStatement ps = c.prepareStatement(projects);
        ps.setInt(1, PROJECT);
        ps.setInt(2, COLLECT_METRICS);
        if (folders)
        {
            ps.setInt(3, FOLDER);
        }
        return ps.executeQuery();
    }

    /**
     * SP_GENERAL_HEALTH(projectID, code, filter): one row with the project's general health: the
     * working time (MINUTE_PER_DAY, MINUTE_PER_WEEK), effort in minutes, cost, revenue (R_) and
     * S_ budgets from the project's TMT_WBS row, and per scope element kind (CR change requests,
     * RS risks, IS issues, RQ requirements, DF defects, SR service requests) the TMT_CRI counts
     * _TOTAL, _CLOSED (a closing date) and _TRANSFERED (transferred to the WBS: WBS_ID is the
     * element's own ID, as ScopeManagementUtil.isTransferredScopeElement reads it) and the
     * pending count (open and not transferred). From the project's PROJECT_DETAILS row: the
     * budget settings and the risk assessment scores and weights, and the ballpark (expected) cost
     * and revenue. The properties that the adapter reads back from the row by name, as no getter
     * of GeneralHealthPivotRow computes them, come as columns of those names: the scheduled and
     * estimated cost, revenue and effort (hours) with their actuals, ETC and baselines (I the
     * initial, BASELINE3; L the last, BASELINE1), and the days and effort days of the schedule and
     * of the estimate (minutes over the project's MINUTE_PER_DAY). The scorecard ratings have no
     * table in this schema: no scorecard rows (TYPE_ID 222) follow. The adapter always passes
     * code 2 and a blank filter; they select nothing further here.
     */
    public static ResultSet getGeneralHealth(Connection c, String projectID, Integer code, String filter) throws SQLException
    {
        StringBuffer sql = new StringBuffer("SELECT W.ELEMENT_ID AS PROJECT_ID, W.TYPE_ID,"
                + " W.MINUTE_PER_DAY, W.MINUTE_PER_WEEK, W.PLANNED_EFFORT, W.SCHED_EFFORT,"
                + " W.ESTIMATED_HOURS AS ESTIMATED_EFFORT, W.ESTIMATED_ACTUAL_HOURS AS ESTIMATED_ACTUAL_EFFORT,"
                + " W.ESTIMATED_HOURS_BASELINE1 AS ESTIMATED_BASELINE1_EFFORT, W.ESTIMATED_HOURS_BASELINE3 AS ESTIMATED_BASELINE3_EFFORT,"
                + " W.ESTIMATED_HOURS_ETC AS ESTIMATED_ETC_EFFORT, W.ESTIMATED_ETC AS ESTIMATED_ETC_BUDGET,"
                + " W.CURRENT_BUDGET, W.FORECAST_BUDGET, W.ACTUAL_BUDGET,"
                + " W.R_CURRENT_BUDGET, W.R_FORECAST_BUDGET, W.R_ACTUAL_BUDGET, W.R_BASELINE1_BUDGET, W.R_BASELINE3_BUDGET,"
                + " W.R_ESTIMATION_BUDGET AS R_ESTIMATED_BUDGET,"
                + " W.S_CURRENT_BUDGET, W.S_FORECAST_BUDGET, W.S_ACTUAL_BUDGET, W.S_BASELINE1_BUDGET, W.S_BASELINE3_BUDGET,"
                + " W.S_ESTIMATION_BUDGET AS S_ESTIMATED_BUDGET,"
                + " D.BUDGET_SETTING_BITS,"
                + " D.BENEFIT_SCORE, D.BENEFIT_WEIGHT, D.COST_SCORE, D.COST_WEIGHT, D.SCOPE_SCORE, D.SCOPE_WEIGHT,"
                + " D.SCHEDULE_SCORE, D.SCHEDULE_WEIGHT, D.QUALITY_SCORE, D.QUALITY_WEIGHT,"
                + " CAST(NULL AS DOUBLE) AS SCORE, CAST(NULL AS DOUBLE) AS RATING,"
                // the properties the adapter reads back from the row by name (no getter computes them)
                + " W.CURRENT_BUDGET AS \"CostSchedSchedule\", W.ACTUAL_BUDGET AS \"CostSchedActual\","
                + " W.BASELINE3_BUDGET AS \"CostSchedBaselineI\", W.BASELINE1_BUDGET AS \"CostSchedBaselineL\","
                + " W.ESTIMATION_BUDGET AS \"CostEstSchedule\", W.ESTIMATED_ACTUAL AS \"CostEstActual\","
                + " W.ESTIMATED_BASELINE3_BUDGET AS \"CostEstBaselineI\", W.ESTIMATED_BASELINE1_BUDGET AS \"CostEstBaselineL\","
                + " COALESCE(W.R_ESTIMATED_ACTUAL, 0) + COALESCE(W.S_ESTIMATED_ACTUAL, 0) AS \"RevenueEstActual\","
                + " COALESCE(W.R_ESTIMATED_BASELINE3_BUDGET, 0) + COALESCE(W.S_ESTIMATED_BASELINE3_BUDGET, 0) AS \"RevenueEstBaselineI\","
                + " COALESCE(W.R_ESTIMATED_BASELINE1_BUDGET, 0) + COALESCE(W.S_ESTIMATED_BASELINE1_BUDGET, 0) AS \"RevenueEstBaselineL\","
                + " COALESCE(W.R_ESTIMATED_ETC, 0) + COALESCE(W.S_ESTIMATED_ETC, 0) AS \"RevenueEstEtc\","
                + " D.EXPECTED_COST AS \"CostTotalBallpark\", D.EXPECTED_REVENUE AS \"RevenueTotalBallpark\","
                + " W.ACTUAL_EFFORT / 60.0 AS \"EffortSchedActual\", W.ETC / 60.0 AS \"EffortSchedEtc\","
                + " W.BASELINE3_EFFORT / 60.0 AS \"EffortSchedBaselineI\", W.BASELINE1_EFFORT / 60.0 AS \"EffortSchedBaselineL\","
                + " W.ESTIMATED_HOURS / 60.0 AS \"EffortEstSchedule\", W.ESTIMATED_ACTUAL_HOURS / 60.0 AS \"EffortEstActual\","
                + " (COALESCE(W.SCHED_EFFORT, 0) + COALESCE(W.PLANNED_EFFORT, 0)) / NULLIF(W.MINUTE_PER_DAY, 0) AS \"EffortDSchedSchedule\","
                + " CAST(W.SCHED_DURATION AS DOUBLE) / NULLIF(W.MINUTE_PER_DAY, 0) AS \"DaysSchedule\","
                + " CAST(W.DURATION AS DOUBLE) / NULLIF(W.MINUTE_PER_DAY, 0) AS \"DaysEstimated\"");
        for (int i = 0; i < KINDS.length; i++)
        {
            String kind = " FROM TMT_CRI C WHERE C.PROJECT_ID = W.ELEMENT_ID AND C.TYPE_ID IN (?, ?)";
            sql.append(", (SELECT COUNT(*)").append(kind).append(") AS ").append(KINDS[i]).append("_TOTAL");
            sql.append(", (SELECT COUNT(*)").append(kind).append(" AND C.CLOSED_DATETIME IS NOT NULL) AS ")
                    .append(KINDS[i]).append("_CLOSED");
            sql.append(", (SELECT COUNT(*)").append(kind).append(" AND C.WBS_ID = C.ELEMENT_ID) AS ")
                    .append(KINDS[i]).append("_TRANSFERED");
            sql.append(", (SELECT COUNT(*)").append(kind).append(" AND C.CLOSED_DATETIME IS NULL")
                    .append(" AND (C.WBS_ID IS NULL OR C.WBS_ID <> C.ELEMENT_ID)) AS \"").append(PENDING[i]).append("PendingCount\"");
        }
        sql.append(" FROM TMT_WBS W LEFT JOIN PROJECT_DETAILS D ON D.PROJECT_ID = W.ELEMENT_ID")
                .append(" WHERE W.ELEMENT_ID = ? AND W.TYPE_ID = ? AND W.REC_STATUS <> 'D'");

        PreparedStatement ps = c.prepareStatement(sql.toString());
        int p = 1;
        for (int i = 0; i < KINDS.length; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                ps.setInt(p++, KIND_TYPES[i][0]);
                ps.setInt(p++, KIND_TYPES[i][1]);
            }
        }
        ps.setString(p++, projectID);
        ps.setInt(p++, PROJECT);
        return ps.executeQuery();
    }

    /**
     * SP_EXCEPTION_PIVOT(code, projectID, filter, from, to, flag1, flag2, flag3): the scope elements of a
     * project that is not deleted (ELEMENT_ID, ELEMENT_NAME, TYPE_ID, PARENT_ID, CLOSED_BY,
     * CLOSED_DATETIME), leaving out TYPE_ID 145 as ScopeManager's filter does. The adapter always
     * passes the code 511, a blank filter, no dates and the flags 0, 1, 0; this stand-in lists
     * every scope element of the project for them.
     */
    public static ResultSet getExceptionPivot(Connection c, Integer code, String projectID, String filter,
            String from, String to, Integer flag1, Integer flag2, Integer flag3) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement("SELECT C.ELEMENT_ID, C.ELEMENT_NAME, C.TYPE_ID, C.PARENT_ID,"
                + " C.CLOSED_BY, C.CLOSED_DATETIME FROM TMT_CRI C"
                + " WHERE C.PROJECT_ID = ? AND C.TYPE_ID <> 145"
                + " AND EXISTS (SELECT 1 FROM TMT_WBS W WHERE W.ELEMENT_ID = C.PROJECT_ID AND W.REC_STATUS <> 'D')"
                + " ORDER BY C.TYPE_ID, C.ELEMENT_NAME");
        ps.setString(1, projectID);
        return ps.executeQuery();
    }
}
