/*
 * Validates a SecurityGroup before it is saved, reporting each problem to the MessageContext
 * instead of throwing. validateSave runs its checks in a fixed order and returns at the first one
 * that fails: instance type, parent, mandatory name, then type ID 307. An object with an ID is
 * handled as an update: the name length is rechecked only if the name was modified, then
 * checkNullUpdate rejects clearing any non-nullable field. An object without an ID is handled as a
 * create, where the name length is always checked.
 */
package com.ibm.rpm.security.checkpoints;

import com.ibm.rpm.applicationadministration.util.AttributeValidator;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.security.containers.SecurityGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Checkpoint used for validating the <code>SecurityGroup</code> objects.
 * </p>
 * 
 * <p>
 * This class is <i>DOC_OK</i>.
 * </p>
 */

public class SecurityGroupCheckpoint extends AbstractCheckpoint
{     
    /**
     * The <code>SecurityGroup</code> parent class
     */
    private static final List PARENTS = new ArrayList();
    
    static{
        // PARENTS holds only SecurityGroup.class and is the list handed to isValidParent in
        // validateSave.
        PARENTS.add(SecurityGroup.class);
    }

    /**
     * <p>
     * Save validation of objects of type <code>SecurityGroup</code>.
     * </p>
     * 
     * @param rpmObject
     *            object of type <code>SecurityGroup</code> that is subject to validation
     * @param rpmScope
     *            the scope to which the object belongs
     * @param msgCtx
     *            the <code>MessageContext</code> used for storing error messages during validation
     *             
     */ 
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
    	// Must pass first, because the cast to SecurityGroup further down relies on it.
    	if (!GenericValidator.validateInstance(rpmObject, SecurityGroup.class, msgCtx))
        {
            return;
        }
        
        if (!super.isValidParent(rpmObject, msgCtx, true, PARENTS))
        	return;
        
        SecurityGroup mainSecurityGroup = (SecurityGroup)rpmObject;
        
        if (!AttributeValidator.validateMandatory(mainSecurityGroup, "name", mainSecurityGroup.getName(), msgCtx))
        	return;
        
        // Any type ID other than 307 ends validation with a generic error that carries the actual
        // value, e.g. 308 gives "...But it was: 308".
        if (mainSecurityGroup.retrieveTypeID().intValue() != 307)
        {
            RPMException e = new RPMException("Expected typeID SecurityGroup.TYPE_ID (307) " 
                    + "But it was: " + mainSecurityGroup.retrieveTypeID().intValue());
            addException(e, msgCtx);
            return;
        }
        
        // A non-null ID marks an existing object, so this branch validates an update; a null ID
        // takes the create branch.
        if (rpmObject.getID() != null)
        {
            // update
        	if (mainSecurityGroup.testNameModified())
            {
                // The name must be 1 to 50 characters; the maximum is not checked once the minimum
                // fails, so at most one length error is added.
                if (!AttributeValidator.validateMinLength(mainSecurityGroup, "name", mainSecurityGroup.getName(), 1, msgCtx))
                {
                	return;
                }
                if (!AttributeValidator.validateMaxLength(mainSecurityGroup, "name", mainSecurityGroup.getName(), 50, msgCtx))
                {
                	return;
                }
            }
        	
        	Container container = MetadataStore.getInstance().getContainerByJavaClass(rpmObject.getClass());
        	// The boolean result is not used here; its errors reach the caller only through
        	// msgCtx.
        	checkNullUpdate(rpmObject, container, msgCtx);
        }
        else
        {
            // create
            if (AttributeValidator.validateMinLength(mainSecurityGroup, "name", mainSecurityGroup.getName(), 1, msgCtx))
        	{
        		// On create the name length is checked without consulting testNameModified.
        		AttributeValidator.validateMaxLength(mainSecurityGroup, "name", mainSecurityGroup.getName(), 50, msgCtx);
        	}
        }
    }
    
    /**
     * Method checks if all required fields are set
     * 
     * @param objectToFill the object which is checked. 
     * @param classInformation informations about container
     * @return true if all required attributes are set, otherwise false.
     */
    public boolean checkNullUpdate(RPMObject objectToFill, Container classInformation, MessageContext msgCtx)
    {
        // Only fields that cannot be null are read; the first failure returns false, so each call
        // adds at most one error.
        Iterator it = classInformation.getFields().iterator();
        while (it.hasNext())
        {
            Field fieldInfo = (Field) it.next();

            if (!fieldInfo.canBeNullValue())
            {
                Method methodToInvoke = fieldInfo.getGetterMethod();
                Object currValue = null;
                
                try
                {
                    // The getter is called reflectively with no arguments; any exception from the
                    // call, including one thrown inside the getter, is wrapped and reported.
                    currValue = methodToInvoke.invoke(objectToFill);
                }
                
                catch (Exception e)
                {
                    RPMException ex = new RPMException("Failed to get field: " + fieldInfo.getName() + " value: ", e);
                    addException(ex, msgCtx);
                    return false;
                }
                
                // A null here means the update would clear a required field; the error parameter
                // joins the short class name and the field name.
                if (currValue == null)
                {
                    String[] errorParams = { StringUtil.getShortClassName(objectToFill.getClass()) + " " + fieldInfo.getName() };
                    RPMException e = new RPMException(ErrorCodes.CANNOT_CLEAR_FIELD, errorParams,
                            objectToFill.getClass().getName(), fieldInfo.getName(), objectToFill.getID());
                    addException(e, msgCtx);
                    return false;
                }
            }
        }
        return true;
    }
}
