/*
 * Handles loadObjects GET requests by calling the inherited load with true.
 */
package com.ibm.rpm.rest.operation;

public class LoadOperation extends RestOperation
{
    public static final String OPERATION_NAME = "loadObjects";

    protected void get() throws Exception
    {
        OperationContext context = getContext();
        String sessionId = context.getSessionId();
        load(true);
    }
}
