/*
 * Handles POST for the updateObjects operation by saving through the saver chosen for the
 * context's view. Checkout and check-in run around the save, and a reload may follow.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.rest.updaters.savers.GenericSaver;
import com.ibm.rpm.rest.updaters.savers.ViewToSaverMapping;
import com.ibm.rpm.util.LoggingUtil;

public class UpdateOperation extends RestOperation {

    public static final String OPERATION_NAME = "updateObjects";

    public UpdateOperation() {}

    protected void post() throws Exception {
        OperationContext context = getContext();
        context.getSessionId();
        GenericSaver updater = ViewToSaverMapping.getSaver(context);
        //checkout before update:
        updater.optionalCheckOut();

        // Only performOperation is timed, and the duration is logged at debug level.
        long startTime = System.currentTimeMillis();
        //Update:
        updater.performOperation();
        long endTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("Operation updateObjects processed in " + (endTime - startTime) + " ms"));
        //Check in after update:
        updater.optionalCheckIn();
        // Reloads only when the context holds no errors, so a failed save skips the reload.
        optionalLoad();
    } //post

}
