package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.lang.reflect.Method;

/**
 *
 * Util class for invoking metadata defined field methods on RPMObjects
 *
 */
public class RPMObjectUtil
{

    /**
     * Calls the delta method and then the setter of the given field.
     * @param rpmObject - object that metods are to be executed on
     * @param fieldName - name of field that delta and set should be called
     * @param newValue - new field value that have to be set
     * @throws com.ibm.rpm.framework.RPMException
     */
    public static void deltaAndSet(RPMObject rpmObject, String fieldName, Object newValue) throws RPMException
    {
    	try{
            // The container is looked up by the runtime class of rpmObject.
            Container container = MetadataStore.getInstance().getContainerByJavaClass(rpmObject.getClass());
            if(container == null){
            	throw new RPMException(ErrorCodes.INTERNAL_ERROR, rpmObject.getClass().getName());
            }
            
            Field field = container.getField(fieldName);
            if(field == null){
            	throw new RPMException(ErrorCodes.INTERNAL_ERROR, rpmObject.getClass().getName(), fieldName);
            }
            
            Method setter = field.getSetterMethod();
            Method delta = field.getDeltaMethod();
            if(setter == null || delta == null){
            	throw new RPMException(ErrorCodes.INTERNAL_ERROR, rpmObject.getClass().getName(), fieldName);
            }
            
            // The delta method is invoked while the object still holds its value from before this
            // call. The setter runs only after delta returns normally.
            delta.invoke(rpmObject, newValue);
            setter.invoke(rpmObject, newValue);
    	}
    	catch (Exception e){
    		// Every failure, including the RPMExceptions thrown above, leaves as a new
    		// INTERNAL_ERROR built from the caught exception's message, with that exception as
    		// cause. A failure inside delta or the setter arrives here wrapped in an
    		// InvocationTargetException.
    		throw new RPMException(ErrorCodes.INTERNAL_ERROR, new String[]{e.getMessage()}, e);
    	}
        
    }


}
