package com.ibm.rpm.rest.util;

/**
 * Helper class for calling stored procedures
 */
public abstract class StoredProcs {

    /**
     * Action codes sent to SP_U_TS_APPROVAL. Any value other than SUBMIT_TIMESHEET takes the
     * manager path.
     */
    public final static int SUBMIT_TIMESHEET = 1;
    public final static int APPROVE_TIMESHEET = 2;
    public final static int REJECT_TIMESHEET = 3;

    /**
     * Role types sent to the procedure: the assignee role is used for submit and the manager role
     * for every other action.
     */
    private final static int PROJECT_ASSIGNMENT_ROLE_INDEX = 1;
    private final static int PROJECT_MANAGER_ROLE_INDEX = 2;

    /**
     * Executes the SP_U_TS_APPROVAL stored procedure.
     *
     * @param action    the action type (SUBMIT, APPROVE or REJECT)
     * @param userId    the currently logged user ID
     * @param elementId the element id for which the action should be performed (ignored on submit)
     * @param weekOf    the week of the timesheet
     * @param debug     the debug mode flag
     * @return the string returned from the stored procedure
     * @throws Exception if an error occurs
     */
    public static String SP_U_TS_APPROVAL(
            final int action,
            String userId,
            String elementId,
            String weekOf,
            final boolean debug
    ) throws Exception {
        int roleTypeIndex;

        // Submitting is done for the user's own timesheet, so elementId is discarded and the
        // procedure receives null in its place.
        if (action == SUBMIT_TIMESHEET) {
            roleTypeIndex = PROJECT_ASSIGNMENT_ROLE_INDEX;
            elementId = null;
        }
        else {
            roleTypeIndex = PROJECT_MANAGER_ROLE_INDEX;
        }

        // Argument order is positional and must match the procedure signature. userId appears both
        // first and last, and the action is passed as a Long while the role is an Integer.
        return DatabaseUtil.executeProcedureStr(
                "SP_U_TS_APPROVAL",
                new Object[]{
                        userId,
                        weekOf,
                        elementId,
                        new Integer(roleTypeIndex),
                        new Long(action),
                        userId},
                debug
        );
    }

    /**
     * Executes the SP_S_WEEKOF stored procedure.
     *
     * @param date  the date passed to the stored procedure.
     * @param debug the debug mode flag
     * @return the string returned from the stored procedure
     */
    public static String SP_S_WEEKOF(
            String date,
            final boolean debug
    ) {
        // The date string is handed to the procedure as-is, with no parsing or formatting on this
        // side.
        return DatabaseUtil.executeProcedureStr(
                "SP_S_WEEKOF",
                new Object[]{date},
                debug
        );
    }

    /**
     * Executes the SP_S_CRI_PAGES stored procedure.
     *
     * @param projectflag the project flag
     * @param projectsIds the project ids
     * @param orgFilterId the org filter id
     * @param resourceId  the resource id
     * @param viewType    the view type
     * @param stateId     the state id
     * @param type        the type
     * @param filter      the filter
     * @param options     the options
     * @param whereClause the SQL where clause
     * @param orderBy     the order by
     * @param startIndex  the start index
     * @param endIndex    the end index
     * @param debug       the debug mode flag
     * @return the stored procedure result
     */
    public static StoredProcResult SP_S_CRI_PAGES(
            final int projectflag,
            final String projectsIds,
            final String orgFilterId,
            final String resourceId,
            final int viewType,
            final int stateId,
            final int type,
            final String filter,
            final int options,
            String whereClause,
            String orderBy,
            int startIndex,
            int endIndex,
            final boolean debug
    ) {
        // Fifteen positional arguments. The literal 0 after filter and the null after orderBy are
        // fixed slots that the caller never supplies; whereClause and orderBy are passed through
        // unescaped.
        return DatabaseUtil.executeProcedure(
                "SP_S_CRI_PAGES",
                new Object[]{
                        new Integer(projectflag),
                        projectsIds,
                        orgFilterId,
                        resourceId,
                        new Integer(viewType),
                        new Integer(stateId),
                        new Integer(type),
                        filter,
                        new Integer(0),
                        new Integer(options),
                        whereClause,
                        orderBy,
                        null,
                        new Integer(startIndex),
                        new Integer(endIndex)},
                debug
        );
    }

    /**
     * Executes the SP_S_DOC_PAGES stored procedure.
     *
     * @param projectflag the project flag
     * @param projectsIds the project ids
     * @param orgFilterId the org filter id
     * @param resourceId  the resource id
     * @param viewType    the view type
     * @param stateId     the state id
     * @param type        the type
     * @param filter      the filter
     * @param options     the options
     * @param whereClause the SQL where clause
     * @param orderBy     the order by
     * @param startIndex  the start index
     * @param endIndex    the end index
     * @param debug       the debug mode flag
     * @return the stored procedure result
     */
    public static StoredProcResult SP_S_DOC_PAGES(
            final int projectflag,
            final String projectsIds,
            final String orgFilterId,
            final String resourceId,
            final int viewType,
            final int stateId,
            final int type,
            final String filter,
            final int options,
            String whereClause,
            String orderBy,
            int startIndex,
            int endIndex,
            final boolean debug
    ) {
        // Same fifteen-argument layout as SP_S_CRI_PAGES, with the same fixed 0 and null slots;
        // the two must stay in step with their procedure signatures.
        return DatabaseUtil.executeProcedure(
                "SP_S_DOC_PAGES",
                new Object[]{
                        new Integer(projectflag),
                        projectsIds,
                        orgFilterId,
                        resourceId,
                        new Integer(viewType),
                        new Integer(stateId),
                        new Integer(type),
                        filter,
                        new Integer(0),
                        new Integer(options),
                        whereClause,
                        orderBy,
                        null,
                        new Integer(startIndex),
                        new Integer(endIndex)},
                debug
        );
    }

    /**
     * Executes the SP_S_WBS_PAGES stored procedure.
     *
     * @param projectflag the project flag
     * @param projectsIds the project ids
     * @param orgFilterId the org filter id
     * @param resourceId  the resource id
     * @param viewType    the view type
     * @param stateId     the state id
     * @param type        the type
     * @param filter      the filter
     * @param options     the options
     * @param whereClause the SQL where clause
     * @param orderBy     the order by
     * @param startIndex  the start index
     * @param endIndex    the end index
     * @param debug       the debug mode flag
     * @return the stored procedure result
     */
    public static StoredProcResult SP_S_WBS_PAGES(
            final int projectflag,
            final String projectsIds,
            final String orgFilterId,
            final String resourceId,
            final int viewType,
            final int stateId,
            final int type,
            final String filter,
            final int options,
            String whereClause,
            String orderBy,
            int startIndex,
            int endIndex,
            final boolean debug
    ) {
        // Same fifteen-argument layout as SP_S_CRI_PAGES, including the fixed 0 after filter and
        // null after orderBy.
        return DatabaseUtil.executeProcedure(
                "SP_S_WBS_PAGES",
                new Object[]{
                        new Integer(projectflag),
                        projectsIds,
                        orgFilterId,
                        resourceId,
                        new Integer(viewType),
                        new Integer(stateId),
                        new Integer(type),
                        filter,
                        new Integer(0),
                        new Integer(options),
                        whereClause,
                        orderBy,
                        null,
                        new Integer(startIndex),
                        new Integer(endIndex)},
                debug
        );
    }
}
