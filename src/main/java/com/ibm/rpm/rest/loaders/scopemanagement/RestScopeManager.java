package com.ibm.rpm.rest.loaders.scopemanagement;

import com.ibm.rpm.scopemanagement.managers.ScopeManager;

import java.util.HashMap;

/**
 * Exposes the column name lookup of the
 * com.ibm.rpm.scopemanagement.managers.ScopeManager to the REST loaders.
 */
public class RestScopeManager extends ScopeManager {
    private static RestScopeManager _restScopeManager = null;

    /**
     * Lazily created singleton. The null check is not synchronized, so concurrent first calls can
     * each create an instance.
     */
    public static RestScopeManager getInstance()
    {
        if(_restScopeManager == null)
            _restScopeManager = new RestScopeManager();
        return _restScopeManager;
    }

    /**
     * Resolves a column name to its qualified form using the scope manager's properties map. Any
     * table prefix is stripped first, so "T.NAME" and "NAME" resolve the same way.
     */
    public String getQualifiedColumnName(String columnName)
    {
        HashMap m = getPropertiesMap();

        String shortColumnName = columnName;

        // the fully qualified names will be converted to short names
        // without the table name descriptor

        if(columnName.indexOf('.') >= 0)
            shortColumnName = columnName.substring(columnName.indexOf('.') + 1);

        String resultColumnName = (String)getQualifiedColumnName(m, shortColumnName, null);

        return resultColumnName;
    }
}
