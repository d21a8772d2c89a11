/*
 * Handles createObject POST requests. The saver chosen for the request context saves the object,
 * and the first saved object's ID goes into the response as an RPMObjects entry named after that
 * object's short class name. The elapsed time is logged at debug level.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CollectionUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.updaters.savers.GenericSaver;
import com.ibm.rpm.rest.updaters.savers.ViewToSaverMapping;
import com.ibm.rpm.util.LoggingUtil;

import java.util.List;

public class CreateObjectOperation extends RestOperation
{
    public static final String OPERATION_NAME = "createObject";

    protected void post() throws Exception
    {
        long startTime = System.currentTimeMillis();

        OperationContext context = getContext();
        String sessionId = context.getSessionId();

        GenericSaver creator = ViewToSaverMapping.getSaver(context);
        creator.performOperation();
        List savedObjects = creator.getSavedObjects();
        // When nothing was saved, no ID entry is added; when several objects were saved, only the
        // one at index 0 is reported.
        if (!CollectionUtil.isEmpty(savedObjects))
        {
            RPMObject savedRpmObject = (RPMObject) savedObjects.get(0);
            // The reply nests the saved object, carrying a single ID field, inside an outer
            // RPMObjects wrapper.
            RPMObjectInfo objectInfo = new RPMObjectInfo("RPMObjects");
            RPMObjectInfo saveObject = new RPMObjectInfo
                    (StringUtil.getShortClassName(savedRpmObject.getClass()));
            FieldInfo id = new FieldInfo("ID");
            id.addValue(savedRpmObject.getID());
            saveObject.addField(id);
            objectInfo.addRpmObject(saveObject);
            context.addObject(objectInfo);
        }


        long endTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("Operation createObject processed in " +
                (endTime - startTime) + " ms"));
    }
}
