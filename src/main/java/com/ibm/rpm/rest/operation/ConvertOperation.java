/*
 * Runs the convertObject POST operation through the convertor chosen for the request context,
 * calling its optional check-in, then the conversion itself, then its optional load, in that
 * order.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.rest.updaters.convertors.GenericConvertor;
import com.ibm.rpm.rest.updaters.convertors.ViewToConvertorMapping;

public class ConvertOperation extends RestOperation
{
    public static final String OPERATION_NAME = "convertObject";
    
    protected void post() throws Exception
    {
        OperationContext context = getContext();
        String sessionId = context.getSessionId();
        GenericConvertor convertor = ViewToConvertorMapping.getConvertor(context);
        convertor.optionalCheckIn();
        convertor.performOperation();
        convertor.optionalLoad();
    }
}
