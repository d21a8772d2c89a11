/*
 * A shared DocumentManager subclass that turns a document property name into a qualified column
 * name; DocumentsLoader uses it to build SQL filter text.
 */
package com.ibm.rpm.rest.loaders;

import com.ibm.rpm.document.managers.DocumentManager;

import java.util.HashMap;

public class RestDocumentManager extends DocumentManager
{
   private static RestDocumentManager _restDocumentManager = null;


   public RestDocumentManager()
   {
      super();
   }

    /**
     * Creates one shared instance on the first call; later calls return that instance.
     */
    public static RestDocumentManager getInstance()
    {
        if (_restDocumentManager == null)
        {
            _restDocumentManager = new RestDocumentManager();
        }
        return _restDocumentManager;
    }

    public String getQualifiedColumnName(String propertyName)
    {
        HashMap propertiesMap = getPropertiesMap();
        String unqualifiedName = propertyName;
        // Only the text after the first dot is kept, so "doc.NAME" becomes "NAME" and "a.b.c"
        // becomes "b.c".
        if (propertyName.indexOf('.') >= 0)
        {
            unqualifiedName = propertyName.substring(propertyName.indexOf('.') + 1);
        }
        String qualifiedColumnName = (String)
            getQualifiedColumnName(propertiesMap, unqualifiedName, "NotApplicable");
        return qualifiedColumnName;
    }
}
