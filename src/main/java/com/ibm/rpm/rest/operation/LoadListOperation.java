/*
 * Handles loadList GET requests by having the field-values loader chosen for the request context
 * build the response object, passing true to buildRestObject.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.rest.loaders.AbstractRestLoader;
import com.ibm.rpm.rest.loaders.fieldvalues.ViewToFieldValuesLoaderMapping;

public class LoadListOperation extends RestOperation
{
    public static final String OPERATION_NAME = "loadList";

    protected void get() throws Exception
    {
        OperationContext context = getContext();
        String sessionId = context.getSessionId();

        AbstractRestLoader loader = ViewToFieldValuesLoaderMapping.getLoader(context);
        loader.buildRestObject(true);
    }
}
