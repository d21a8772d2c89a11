/*
 * Supplies a grid of documents for the current user. createScope asks the scope to include
 * resource assignments, callStoredProc fetches the rows between _startIndex and _endIndex, and
 * createAdditionalWhereClause builds extra SQL filter text. Every filter in that text starts with
 * "  AND (", so the pieces can follow an existing condition in any combination. The search filters
 * read the inherited _searchProjectID, _searchTypeID, _searchStateID and _searchCriteria fields,
 * and they are skipped when _treeLoadContext is 's'. Table and column names come from the
 * RestDocumentManager singleton.
 */
package com.ibm.rpm.rest.loaders;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.rest.util.StoredProcResult;
import com.ibm.rpm.rest.util.StoredProcs;

public class DocumentsLoader extends AbstractGridLoader
{
    /**
     * When true, the where clause also drops rows whose TYPE_ID is 64. The constructor sets it to
     * true again, so it can only be turned off after construction.
     */
    protected boolean excludeFolders = true;

    public DocumentsLoader()
    {
        super();
        this.excludeFolders = true;
    }

    protected RPMObjectScope createScope(Layout layoutInfo)
    {
        // The cast requires the parent scope built for this layout to be a DocumentScope; any
        // other type fails with ClassCastException.
        DocumentScope scope = (DocumentScope)super.createScope(layoutInfo);
        scope.setResourceAssignments(true);
        return scope;
    }

    protected StoredProcResult callStoredProc()
    {
        // The view type is 1 when _showMy is set and 0 otherwise. getViewType returns the same
        // mapping, so the two stay consistent.
        int viewType = (_showMy ? 1 : 0);

        // The arguments are positional. Only the user id, the view type, the page bounds and the
        // debug flag vary; the rest are fixed zeros or nulls.
        return StoredProcs.SP_S_DOC_PAGES(
            1,
            null,
            null,
            getContext().getUserId(),
            viewType,
            0,
            0,
            null,
            0,
            null,
            null,
            _startIndex,
            _endIndex,
            getContext().isDebugging());
    }

    /**
     * Boxes the same 0/1 value that callStoredProc passes as the view type.
     */
    protected Integer getViewType()
    {
        return new Integer(_showMy ? 1 : 0);
    }

    protected String createAdditionalWhereClause()
    {
        // Clauses are added in a fixed order: the parent-type filter, then the folder exclusion,
        // then the search filters.
        StringBuffer additionalWhereClause = new StringBuffer();
        RestDocumentManager restDocumentManager =
            RestDocumentManager.getInstance();
        String nameColumnName =
            restDocumentManager.getQualifiedColumnName("NAME");

        // This clause is always added, so the result is never empty; it excludes rows whose
        // PARENT_TYPE_ID is 0.
        additionalWhereClause.append(
            new StringBuffer().append("  AND (").
                append(restDocumentManager
                .getTableName("NotApplicable")).
                append(".PARENT_TYPE_ID != 0) ").toString());

        if (excludeFolders)
        {
            // 64 is the document type of folders
            String typeColumnName =
                new StringBuffer().append(restDocumentManager.
                getTableName("NotApplicable")).
                append(".TYPE_ID").toString();

            additionalWhereClause.append(
                new StringBuffer().append("  AND (").append(typeColumnName).
                append(" <> ").append(64).
                append(") ").toString());
        }

        // In context 's' only the two fixed filters above apply, and the user's search fields are
        // ignored.
        if (_treeLoadContext != 's')
        {
            // Project IDs are compared as quoted strings. Single quotes are doubled, so O'Neil is
            // written into the literal as 'O''Neil'.
            if ((_searchProjectID != null) &&
                (_searchProjectID.trim().length() != 0))
            {
                String projectColumnName =
                    new StringBuffer().append(restDocumentManager.
                    getTableName("NotApplicable")).
                    append(".PROJECT_ID").toString();

                additionalWhereClause.append(
                    new StringBuffer().append("  AND (").
                    append(projectColumnName).append(" = '").
                    append(_searchProjectID.trim().replace("'", "''")).
                    append("') ").toString());
            }
            // Type IDs are inserted without quotes, so the filter is used only when the trimmed
            // text is an optional minus sign followed by digits. For example " 12 " and "-3" are
            // used, while "12a" is skipped without an error.
            if ((_searchTypeID != null) &&
                (_searchTypeID.trim().length() != 0) &&
                _searchTypeID.trim().matches("-?\\d+"))
            {
                String typeColumnName =
                    new StringBuffer().
                    append(restDocumentManager.
                    getTableName("NotApplicable")).
                    append(".TYPE_ID").toString();

                additionalWhereClause.append(
                    new StringBuffer().append("  AND (").
                    append(typeColumnName).append(" = ").
                    append(_searchTypeID.trim()).
                    append(") ").toString());
            }
            // Uses the same digits-only rule as the type filter, but the state value is compared
            // against the STAGE_ID column.
            if ((_searchStateID != null) &&
                (_searchStateID.trim().length() != 0) &&
                _searchStateID.trim().matches("-?\\d+"))
            {
                String stateColumnName =
                    new StringBuffer().
                    append(restDocumentManager.getTableName("NotApplicable")).
                    append(".STAGE_ID").toString();

                additionalWhereClause.append(
                    new StringBuffer().append("  AND (").
                    append(stateColumnName).append(" = ").
                    append(_searchStateID.trim()).
                    append(") ").toString());
            }
            // Free text is matched case-insensitively as a substring of five columns, joined by OR
            // inside one outer group. The blank check trims the text, but the LIKE patterns use it
            // untrimmed, so " ab" becomes '% AB%'.
            if ((_searchCriteria != null) &&
                (_searchCriteria.trim().length() != 0))
            {
                String referenceNumberColumnName =
                    restDocumentManager.
                    getQualifiedColumnName("REFERENCENUMBER");
                String keywordsColumnName =
                    restDocumentManager.
                    getQualifiedColumnName("KEYWORDS");
                String assignedResourcesColumnName =
                    restDocumentManager.
                    getQualifiedColumnName("ASSIGNEDRESOURCES");
                String summaryColumnName =
                    restDocumentManager.
                    getQualifiedColumnName("SUMMARY");

                additionalWhereClause.append(
                    new StringBuffer().append(
                    " AND ((UPPER(").
                    append(nameColumnName).append(") LIKE '%").
                    append(_searchCriteria.toUpperCase().replace("'", "''")).
                    append("%') OR ").toString());
                additionalWhereClause.append(
                    new StringBuffer().append("(UPPER(").
                    append(referenceNumberColumnName).append(") LIKE '%").
                    append(_searchCriteria.toUpperCase().replace("'", "''")).
                    append("%') OR").toString());
                additionalWhereClause.append(
                    new StringBuffer().append("(UPPER(").
                    append(keywordsColumnName).append(") LIKE '%").
                    append(_searchCriteria.toUpperCase().replace("'", "''")).
                    append("%') OR").toString());
                additionalWhereClause.append(
                    new StringBuffer().append("(UPPER(").
                    append(assignedResourcesColumnName).append(") LIKE '%").
                    append(_searchCriteria.toUpperCase().replace("'", "''")).
                    append("%') OR").toString());
                // The closing "))" ends the last LIKE term and the outer group opened by " AND
                // ((".
                additionalWhereClause.append(
                    new StringBuffer().append("(UPPER(").
                    append(summaryColumnName).append(") LIKE '%").
                    append(_searchCriteria.toUpperCase().replace("'", "''")).
                    append("%'))").toString());
            }
        }
        // For example, with excludeFolders set, a type ID of "5" and a table named DOCS, the
        // result is "  AND (DOCS.PARENT_TYPE_ID != 0)   AND (DOCS.TYPE_ID <> 64)   AND
        // (DOCS.TYPE_ID = 5) ".
        return additionalWhereClause.toString();
    }
}
