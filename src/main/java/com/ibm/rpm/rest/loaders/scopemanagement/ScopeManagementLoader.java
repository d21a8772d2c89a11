/*
 * Loads paged grid rows of scope elements and builds the SQL filter text added to their query.
 * callStoredProc fetches the rows, passing the user, a view type taken from _showMy and the
 * _startIndex/_endIndex page bounds. createAdditionalWhereClause turns excludeFolders and the
 * inherited search fields into AND conditions. Column names for the text search come from the
 * RestScopeManager singleton, which strips any table prefix before looking a name up. Each row
 * includes only primary key and task fields, and conversion needs the
 * canChangeScopeElementsItemTypes operation.
 */
package com.ibm.rpm.rest.loaders.scopemanagement;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.loaders.AbstractGridLoader;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.rest.util.StoredProcResult;
import com.ibm.rpm.rest.util.StoredProcs;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b>Description:</b>
 * Grid loader for scope elements.
 */
public class ScopeManagementLoader extends AbstractGridLoader {
    private static Log logger = LogFactory.getLog(ScopeManagementLoader.class);

    /**
     * This field indicates if the loaded lines must exclude folders or should include them.
     */
    protected boolean excludeFolders;

    /**
     * Default value for 'excludeFolders' attribute.
     */
    protected static final boolean DEFAULT_EXCLUDE_FOLDER = true;

    /**
     * This field holds typeIDs for the <code>allChangeRequests</code> types when searching.
     */
    protected static String changeRequestAllTypeIds  = "4, 65";

    /**
     * This field holds typeIDs for the <code>allRisks</code> types when searching.
     */
    protected static String riskAllTypeIds  = "5, 66";

    /**
     * This field holds typeIDs for the <code>allIssues</code> types when searching.
     */
    protected static String issueAllTypeIds  = "6, 67";

    /**
     * This field holds typeIDs for the <code>allDefects</code> types when searching.
     */
    protected static String defectAllTypeIds  = "226, 233";

    /**
     * This field holds typeIDs for the <code>allServiceRequests</code> types when searching.
     */
    protected static String serviceRequestAllTypeIds  = "227, 234";

    /**
     * This field holds typeIDs for the <code>allRequirements</code> types when searching.
     */
    protected static String requirementAllTypeIds  = "213, 235";

    /**
     * This field holds typeIDs for the <code>allActions</code> types when searching.
     */
    protected static String actionAllTypeIds  = "257, 258";

    /**
     * Creates a new instance.
     */
    public ScopeManagementLoader()
    {
        // Folder rows are excluded unless a caller or subclass clears the flag after construction.
        excludeFolders = DEFAULT_EXCLUDE_FOLDER;
    }

    /**
     * This replaces the inherited rule rather than widening it, so fields that are neither primary
     * keys nor task are left out of grid rows.
     */
    protected boolean mustIncludeField(com.ibm.rpm.metadata.model.Field field)
    {
        // Include only primary key fields (thisID)
        // and the task field
        if (MetadataUtil.isPrimaryKey(field) || "task".equals(field.getName()))
            return true;
        return false;
    }

    protected RPMObjectInfo getLayoutObject(RPMObject rpmObject)
    {
        if(rpmObject instanceof ReqProRequirement)
        {
            return getContext().getLayout().getRpmObject("Requirement");
        }

        return super.getLayoutObject(rpmObject);
    }

    protected boolean canConvert(ContainerSecurityDescriptor securityDescriptor, RPMObject rpmObject) throws Exception
    {
        // just check the needed SD
        return canPerformOperation(securityDescriptor, "canChangeScopeElementsItemTypes", rpmObject);
    }

    /**
     * The value is 1 when _showMy is set and 0 otherwise. callStoredProc passes the same value as
     * its view type argument.
     */
    protected Integer getViewType() {
        return new Integer(_showMy ? 1 : 0);
    }

    protected StoredProcResult callStoredProc() {
        int viewType = _showMy ? 1 : 0;

        // The page bounds _startIndex and _endIndex are passed straight through, so the stored
        // procedure returns only that slice of rows.
        StoredProcResult result =
                StoredProcs.SP_S_CRI_PAGES(1, null, null, getContext().getUserId(),
                        viewType, 0, 0, null, 96,
                        null, null, _startIndex, _endIndex,
                        getContext().isDebugging());

        return result;
    }

    /**
     * Each condition starts with AND, so the result can be appended after an existing WHERE. For
     * example, with excludeFolders set and _searchStateID "3", it yields "  AND (T.TYPE_ID <> 64)
     * AND (T.STAGE_ID = 3) ", where T is the table name.
     */
    protected String createAdditionalWhereClause()
    {
        StringBuffer addSelectClause = new StringBuffer();
        RestScopeManager scopeManager = RestScopeManager.getInstance();

        // exclude folders

        if (excludeFolders)
        {
            String qualifiedDBColumnName = scopeManager.getTableName() + '.' + "TYPE_ID";
            addSelectClause.append("  AND ("
                                   + qualifiedDBColumnName
                                   + " <> "
                                   + 64
                                   + ") ");
        }

        // now check the context of the request; single tree loads add no search filters

        if((_treeLoadContext != 's') && (_treeLoadContext != 'c'))
        {
            // search project

            if (_searchProjectID != null && _searchProjectID.trim().length() != 0)
            {
                String qualifiedDBColumnName = scopeManager.getTableName() + '.' + "PROJECT_ID";
                // Single quotes are doubled inside the literal. For example, a project id of
                // O'Neil becomes 'O''Neil'.
                addSelectClause.append("  AND ("
                                       + qualifiedDBColumnName
                                       + " = '"
                                       + _searchProjectID.trim().replace("'", "''")
                                       + "') ");
            }

            // search type

            if (_searchTypeID != null && _searchTypeID.trim().length() != 0)
            {
                String qualifiedDBColumnName = scopeManager.getTableName() + '.' + "TYPE_ID";
                // The type id is parsed without trimming, so it must be a plain integer, or
                // parseInt throws NumberFormatException.
                int searchTypeInt = Integer.parseInt(_searchTypeID);

                // Every value reaches the default branch, which adds an equality test on TYPE_ID.
                switch ( searchTypeInt )
                {
                    default:
                       addSelectClause.append("  AND ("
                                               + qualifiedDBColumnName
                                               + " = "
                                               + searchTypeInt
                                               + ") ");
                        break;
                }
            }

            // search state

            if (_searchStateID != null && _searchStateID.trim().length() != 0)
            {
                String qualifiedDBColumnName = scopeManager.getTableName() + '.' + "STAGE_ID";
                // The state search filters on the STAGE_ID column. The trimmed value must parse as
                // an integer, or NumberFormatException is thrown.
                addSelectClause.append("  AND ("
                                       + qualifiedDBColumnName
                                       + " = "
                                       + Integer.parseInt(_searchStateID.trim())
                                       + ") ");
            }

            // search criteria

            if (_searchCriteria != null && _searchCriteria.trim().length() != 0)
            {
                // quotes are doubled so the criteria stays inside the SQL literal
                String searchCriteria = _searchCriteria.toUpperCase().replace("'", "''");

                // search for ScopeElement fields
                String qualifiedDBColumnName = scopeManager.getQualifiedColumnName( "NAME" );
                // All the text and date tests are ORed inside one outer pair of parentheses,
                // closed at the end, so together they form a single AND condition. The criteria is
                // upper-cased to match the UPPER applied to each column.
                addSelectClause.append("AND ((UPPER(");
                addSelectClause.append(qualifiedDBColumnName);
                addSelectClause.append(") LIKE '%");
                addSelectClause.append(searchCriteria);
                addSelectClause.append("%') OR ");

                qualifiedDBColumnName = scopeManager.getQualifiedColumnName( "EXTERNALREFERENCENUMBER" );
                addSelectClause.append("(UPPER(");
                addSelectClause.append(qualifiedDBColumnName);
                addSelectClause.append(") LIKE '%");
                addSelectClause.append(searchCriteria);
                addSelectClause.append("%') OR ");

                qualifiedDBColumnName = scopeManager.getQualifiedColumnName( "PROPOSEDBYNAME" );
                addSelectClause.append("(UPPER(");
                addSelectClause.append(qualifiedDBColumnName);
                addSelectClause.append(") LIKE '%");
                addSelectClause.append(searchCriteria);
                addSelectClause.append("%') OR ");

                qualifiedDBColumnName = scopeManager.getQualifiedColumnName( "CLOSEDBYNAME" );
                addSelectClause.append("(UPPER(");
                addSelectClause.append(qualifiedDBColumnName);
                addSelectClause.append(") LIKE '%");
                addSelectClause.append(searchCriteria);
                addSelectClause.append("%') OR ");

                qualifiedDBColumnName = scopeManager.getQualifiedColumnName( "REFERENCENUMBER" );
                addSelectClause.append("(UPPER(");
                addSelectClause.append(qualifiedDBColumnName);
                addSelectClause.append(") LIKE '%");
                addSelectClause.append(searchCriteria);
                addSelectClause.append("%') OR ");

                // search the date fields

                qualifiedDBColumnName = getColumnName("proposedByDate");
                // Dates are compared as text in YYYY-MM-DD HH24:MI:SS form, so a partial timestamp
                // such as a year prefix matches through LIKE.
                addSelectClause.append("(TO_CHAR(");
                addSelectClause.append(qualifiedDBColumnName);
                addSelectClause.append(", 'YYYY-MM-DD HH24:MI:SS') LIKE '%");
                addSelectClause.append(searchCriteria);
                addSelectClause.append("%') OR ");

                qualifiedDBColumnName = getColumnName("closedByDate");
                addSelectClause.append("(TO_CHAR(");
                addSelectClause.append(qualifiedDBColumnName);
                addSelectClause.append(", 'YYYY-MM-DD HH24:MI:SS') LIKE '%");
                addSelectClause.append(searchCriteria);
                addSelectClause.append("%'))");
            }
        }

        String additionalClause = addSelectClause.toString();
        // The finished fragment is logged at debug level, including any search text taken from the
        // request.
        logger.debug(additionalClause);

        return additionalClause;
    }
}
