/*
 * Handles loadLayouts GET requests by marking the context to load layouts, then running the
 * inherited load with false.
 */
package com.ibm.rpm.rest.operation;

public class LoadLayoutOperation extends RestOperation
{
    public static final String OPERATION_NAME = "loadLayouts";

    protected void get() throws Exception
    {
        OperationContext context = getContext();
        String sessionId = context.getSessionId();
        context.setLoadLayouts();
        load(false);
    }
}
