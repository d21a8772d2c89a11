package com.ibm.rpm.rest.loaders.workmanagement;

import com.ibm.rpm.wbs.managers.WbsManager;

import java.util.HashMap;

public class RestWBSManager
    extends WbsManager
{
    /**
     * The instance is created lazily without synchronization, so two threads calling at once may
     * each build one.
     */
    private static RestWBSManager _restWBSManager = null;

    public static RestWBSManager getInstance()
    {
        if (_restWBSManager == null)
        {
            _restWBSManager = new RestWBSManager();
        }

        return _restWBSManager;
    }

    /**
     * This method returns qualified name of a column.
     *
     * @param propertyName - name of a valid property
     * @return String - qualified name of a column in database
     */
    public String getQualifiedColumnName(String propertyName)
    {
        // A property name containing a dot is reduced to the part after the first dot before the
        // lookup; for example "scopeElement.id" becomes "id", and "a.b.c" becomes "b.c".
        HashMap propertiesMap = getPropertiesMap();

        /*  a property name in a form such as
         *  "scopeElement.id" is reduced to the
         *  part after the first dot
         */
        String p = propertyName;
        if (propertyName.indexOf('.') >= 0)
        {
            p = propertyName.substring(propertyName.indexOf('.') + 1);
        }

        String qualifiedColumnName = (String) getQualifiedColumnName(propertiesMap, p, null);

        return qualifiedColumnName;
    }
}
