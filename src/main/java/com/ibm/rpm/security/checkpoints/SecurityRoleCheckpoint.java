/*
 * Validates security roles of many kinds before they are saved, reporting problems to the
 * MessageContext. validateSave checks the SecurityRole instance type, an accepted parent class and
 * a mandatory name, then branches on the ID. A null ID leads to validateCreate, which looks up the
 * parent's type ID in TMT_GLOBAL_SECURITY and checks the name length only when that lookup gives
 * 153. A non-null ID leads to validateUpdate, which checks the length of a modified name, then
 * rejects clearing any non-nullable field except parent. One shared instance is exposed through
 * getInstance, and the class holds no state per call.
 */
package com.ibm.rpm.security.checkpoints;

import com.ibm.rpm.applicationadministration.util.AttributeValidator;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.DocumentSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.GenericSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.NotesMinutesSecurityRole;
import com.ibm.rpm.security.containers.PoolSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.security.containers.TemplateFolderSecurityRole;
import com.ibm.rpm.security.managers.SecurityRoleManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Checkpoint used for validating the <code>SecurityRole</code> objects.
 * </p>
 * 
 * <p>
 * <i><b>DOC_OK</b></i>.
 * </p>
 */

public class SecurityRoleCheckpoint extends AbstractCheckpoint
{     
    /**
     * The <code>SecurityRole</code> parent class
     */
    private static final List PARENTS = new ArrayList();
    
    static{
        // PARENTS lists the category class and each typed security role class; isValidParent
        // checks the object's parent against this list, both in validateSave and during the
        // creation check.
        PARENTS.add(SecurityRoleCategory.class);
        PARENTS.add(ProjectSecurityRole.class);
        PARENTS.add(DeliverableSecurityRole.class);
        PARENTS.add(TaskSecurityRole.class);
        PARENTS.add(ChangeRequestSecurityRole.class);
        PARENTS.add(IssueSecurityRole.class);
        PARENTS.add(RiskSecurityRole.class);
        PARENTS.add(ServiceRequestSecurityRole.class);
        PARENTS.add(RequirementSecurityRole.class);
        PARENTS.add(DefectSecurityRole.class);
        PARENTS.add(ActionItemSecurityRole.class);
        PARENTS.add(DocumentSecurityRole.class);
        PARENTS.add(NotesMinutesSecurityRole.class);
        PARENTS.add(PoolSecurityRole.class);
        PARENTS.add(FolderSecurityRole.class);
        PARENTS.add(TemplateFolderSecurityRole.class);        
    }
    
    /** The singleton instance of the <code>SecurityRoleCheckpoint</code> class. */
    protected static SecurityRoleCheckpoint instance = new SecurityRoleCheckpoint();

    /**
     * Retrieves the <code>SecurityRoleCheckpoint</code> instance.
     * @return
     *   the <code>SecurityRole</code> instance.
     */
    public static SecurityRoleCheckpoint getInstance()
    {
        // Returns the instance created when the class is initialised; every caller gets the same
        // object.
        return instance;
    }

    /**
     * <p>
     * Save validation of objects of type <code>SecurityRole</code>.
     * </p>
     * 
     * @param rpmObject
     *            object of type <code>SecurityRole</code> that is subject to validation
     * @param rpmScope
     *            the scope to which the object belongs
     * @param msgCtx
     *            the <code>MessageContext</code> used for storing error messages during validation
     *             
     */ 
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
    	// Each gate returns early on failure, so the later steps can assume the object passed the
    	// instance check, has an accepted parent and has a name.
    	if (!GenericValidator.validateInstance(rpmObject, SecurityRole.class, msgCtx))
        {
            return;
        }
        
        if (!super.isValidParent(rpmObject, msgCtx, true, PARENTS))
        	return;
        
        GenericSecurityRole mainGenericSecurityRole = (GenericSecurityRole)rpmObject;
        
        if (!AttributeValidator.validateMandatory(mainGenericSecurityRole, "name", mainGenericSecurityRole.getName(), msgCtx))
        	return;
        
        // The ID decides the path: null means a new role (create rules), otherwise an existing one
        // (update rules).
        if (rpmObject.getID() == null)
        {
            // create
        	validateCreate(mainGenericSecurityRole, rpmScope, msgCtx);
        }
        else
        {
            // update
        	validateUpdate(mainGenericSecurityRole, rpmScope, msgCtx);
        }
    }
    
    
    private void validateCreate(GenericSecurityRole mainGenericSecurityRole, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
    	// Name checks on create run only when the parent lookup returned true.
    	if (validateSecurityRoleParentForCreation(mainGenericSecurityRole, rpmScope, msgCtx) == true)
    	{
    		if (mainGenericSecurityRole.getName() == null)
            {
                RPMException e = new RPMException("Missing name");
                addException(e, msgCtx);
            }
            else if (AttributeValidator.validateMinLength(mainGenericSecurityRole, "name", mainGenericSecurityRole.getName(), 1, msgCtx))
            {
                // The maximum of 50 is checked only after the minimum of 1 passes, so at most one
                // length error is added.
                AttributeValidator.validateMaxLength(mainGenericSecurityRole, "name", mainGenericSecurityRole.getName(), 50, msgCtx);
            }
    	}
    }
    
    
    private boolean validateSecurityRoleParentForCreation(GenericSecurityRole mainGenericSecurityRole, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
    	boolean retVal = true;
    	super.isValidParent(mainGenericSecurityRole, msgCtx, true, true, PARENTS);

    	Integer typeId = null;
    	try
        {        	
    		// Builds the WHERE clause: ELEMENT_ID equals a bound parameter, ANDed with the filter
    		// from SecurityRoleManager.
    		SqlBuffer sql = new SqlBuffer();
       	 	sql.appendEqualQuestionMark("TMT_GLOBAL_SECURITY.ELEMENT_ID");
    		
            sql.appendAnd();
            sql.append(new SecurityRoleManager().getFilter());
            // The single question mark is bound to the parent's ID, so this line needs getParent()
            // to return a non-null object.
            Object[] arguments = {mainGenericSecurityRole.getParent().getID()};
            
            // Reads TYPE_ID from the matching row as an Integer; a null result is taken to mean
            // the parent row was not found.
            typeId = (Integer) ManagerUtil.selectColumnValue(Integer.class, null, null,
        			     "TMT_GLOBAL_SECURITY.TYPE_ID",
    					 "TMT_GLOBAL_SECURITY", sql, arguments, msgCtx);
            	         
            if (typeId == null)
            {
            	retVal = false;
                RPMException ex = new RPMException("Failed to load the SecurityRole Parent of the object: " + mainGenericSecurityRole.getName());
                addException(ex, msgCtx);
            }
            // 153 is the type id of a level 1 security role category
            else if (typeId.intValue() != 153)
            {
            	// Any other parent type fails with an error, e.g. a parent row whose TYPE_ID is
            	// 154 makes retVal false.
            	retVal = false;
                RPMException e = new RPMException("Security roles can only be created under parent security roles of level 1.");
                addException(e, msgCtx);
            }
            
        }
        catch (RPMException e1)
        {
        	e1.printStackTrace();
        }
    	return retVal;
    }
    
    
    private void validateUpdate(GenericSecurityRole mainGenericSecurityRole, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
    	// An unchanged name is not revalidated on update; a modified one must again be 1 to 50
    	// characters.
    	if (mainGenericSecurityRole.testNameModified())
        {
            if (!AttributeValidator.validateMinLength(mainGenericSecurityRole, "name", mainGenericSecurityRole.getName(), 1, msgCtx))
            {
            	return;
            }
            if (!AttributeValidator.validateMaxLength(mainGenericSecurityRole, "name", mainGenericSecurityRole.getName(), 50, msgCtx))
            {
            	return;
            }
        }
            	
    	// Field metadata comes from the container registered for the runtime class; the boolean
    	// result of the null check is not used, and its errors reach the caller through msgCtx.
    	Container container = MetadataStore.getInstance().getContainerByJavaClass(mainGenericSecurityRole.getClass());
    	checkNullUpdateExcludeParentField(mainGenericSecurityRole, container, msgCtx);
    }

    //Checks that all required fields are set, leaving the parent field out of the null check
    public boolean checkNullUpdateExcludeParentField(RPMObject objectToFill, Container classInformation, MessageContext msgCtx)
    {
        Iterator it = classInformation.getFields().iterator();
        while (it.hasNext())
        {
            Field fieldInfo = (Field) it.next();
            // Only the field named exactly "parent" is skipped, so an update may carry a null
            // parent while every other non-nullable field must still be set.
            if (fieldInfo.getName().equals("parent") == false)
            {
	            if (!fieldInfo.canBeNullValue())
	            {
	                Method methodToInvoke = fieldInfo.getGetterMethod();
	                Object currValue = null;
	                
	                try
	                {
	                    // Reflective getter call with no arguments; any exception it raises is
	                    // wrapped, reported, and stops the loop with false.
	                    currValue = methodToInvoke.invoke(objectToFill);
	                }
	                
	                catch (Exception e)
	                {
	                    RPMException ex = new RPMException("Failed to get field: " + fieldInfo.getName() + " value: ", e);
	                    addException(ex, msgCtx);
	                    return false;
	                }
	                
	                if (currValue == null)
	                {
	                    // The parameter joins the short class name and the field name; the
	                    // exception carries error code 400065 and the full class name, field name
	                    // and object ID.
	                    String[] errorParams = { StringUtil.getShortClassName(objectToFill.getClass()) + " " + fieldInfo.getName() };
	                    RPMException e = new RPMException(400065, errorParams,
	                            objectToFill.getClass().getName(), fieldInfo.getName(), objectToFill.getID());
	                    addException(e, msgCtx);
	                    return false;
	                }
	            }
            }
        }
        // Reached when no non-nullable field other than parent was null, including when the
        // container has no such fields.
        return true;
    }
}
