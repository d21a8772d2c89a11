/*
 * Handles loadTree GET requests by having the tree loader chosen for the request context build the
 * response object, passing true to buildRestObject.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.rest.loaders.AbstractRestLoader;
import com.ibm.rpm.rest.loaders.trees.ViewToTreeLoaderMapping;

public class LoadTreeOperation extends RestOperation
{
    public static final String OPERATION_NAME = "loadTree";

    protected void get() throws Exception
    {
        OperationContext context = getContext();
        String sessionId = context.getSessionId();

        AbstractRestLoader loader = ViewToTreeLoaderMapping.getLoader(context);
        loader.buildRestObject(true);
    }


}
