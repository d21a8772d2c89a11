/*
 * Handles createObjects POST requests. The saver chosen for the request context saves the objects
 * and the save time is logged, then the saver's optional check-in and the inherited optional load
 * run.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.rest.updaters.savers.GenericSaver;
import com.ibm.rpm.rest.updaters.savers.ViewToSaverMapping;
import com.ibm.rpm.util.LoggingUtil;

public class CreateOperation extends RestOperation
{
    public static final String OPERATION_NAME = "createObjects";

    protected void post() throws Exception
    {
        long startTime = System.currentTimeMillis();

        OperationContext context = getContext();
        String sessionId = context.getSessionId();

        GenericSaver creator = ViewToSaverMapping.getSaver(context);
        creator.performOperation();

        // The logged time covers only the save, not the check-in or load that follow.
        long endTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("Operation createObjects processed in " +
                (endTime - startTime) + " ms"));

        creator.optionalCheckIn();

        optionalLoad();
    }
}
