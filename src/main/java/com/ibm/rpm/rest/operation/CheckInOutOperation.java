/*
 * Handles the checkIn, checkOut and forceCheckIn POST operations by passing the request's
 * operation name to the inherited checkInOut, then running the optional load.
 */
package com.ibm.rpm.rest.operation;

public class CheckInOutOperation extends RestOperation
{
    public static final String[] OPERATION_NAMES = {"checkIn", "checkOut", "forceCheckIn"};
    
    protected void post() throws Exception
    {
        OperationContext context = getContext();
        String sessionId = context.getSessionId();

        String operation = context.getOperationName();

        checkInOut(operation);

        optionalLoad();
    }
}
