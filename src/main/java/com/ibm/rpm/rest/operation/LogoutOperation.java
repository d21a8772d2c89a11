/*
 * Handles logout GET requests by ending the context's current session through the auth API.
 */
package com.ibm.rpm.rest.operation;

public class LogoutOperation extends RestOperation
{

    public static final String OPERATION_NAME = "logout";

    protected void get() throws Exception
    {
        OperationContext context = getContext();
        context.getAuthApi().logout(context.getSessionId());
    }
}
