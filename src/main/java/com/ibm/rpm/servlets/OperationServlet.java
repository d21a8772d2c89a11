/*
 * Runs a REST operation: execute builds one from the context through OperationFactory and runs it
 * at once, letting any exception propagate to the caller.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.operation.OperationFactory;
import com.ibm.rpm.rest.operation.RestOperation;

public class OperationServlet extends AbstractRestServlet
{
    private static final long serialVersionUID = 78696128124315713L;
    
    protected void execute(OperationContext context) throws Exception
    {
        RestOperation operation = OperationFactory.createOperation(context);
        operation.execute();
    }


}
