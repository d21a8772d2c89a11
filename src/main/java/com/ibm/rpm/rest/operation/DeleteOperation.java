/*
 * Handles deleteObjects for DELETE requests, and for POST requests, which are routed to delete.
 * For each request index, the saver for the request context builds an RPM object and fills in its
 * primary keys from the request. The object is then deleted through the application API, and any
 * result exceptions are recorded on the context. Optional check-in runs before the deletes and
 * optional load after them.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.rest.updaters.AbstractRestUpdater;
import com.ibm.rpm.rest.updaters.savers.ViewToSaverMapping;
import com.ibm.rpm.util.LoggingUtil;

import javax.servlet.http.HttpServletRequest;

public class DeleteOperation extends AbstractRestUpdater
{
    public static final String OPERATION_NAME = "deleteObjects";

    protected void delete() throws Exception
    {
        OperationContext context = getContext();
        String sessionId = context.getSessionId();

        optionalCheckIn();
        performOperation();
        optionalLoad();
    }

    protected void post() throws Exception
    {
        delete();
    }


    public void performOperation()
    {
        HttpServletRequest request = getContext().getRequest();

        // Each index from maxIndex through minIndex inclusive gets one deleteObject call; if
        // maxIndex is greater than minIndex, nothing is deleted.
        for (int i = maxIndex; i <= minIndex; i++)
        {
            deleteObject(i, request);
        }
    }

    private void deleteObject(int index, HttpServletRequest request)
    {
        AbstractRestUpdater updater = ViewToSaverMapping.getSaver(getContext());
        RPMObject object = updater.createObject(index, request.getParameterNames());
        // An index for which no object can be built is skipped, with no delete call and no log
        // entry.
        if (object == null)
        {
            return;
        }
        object = updater.setPrimaryKeys(index, request, object);
        String sessionId = getContext().getSessionId();
        long startTime = System.currentTimeMillis();
        Result result = getContext().getAppApi().delete(sessionId, object);
        getContext().addExceptions(result, "delete");
        long endTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("Operation deleteObjects on " +
                StringUtil.getShortClassName(object.getClass()) + "[" + index+"]" +
                " processed in " +
                (endTime - startTime) + " ms"));

    }


}
