/*
 * Validates a Duplicate before it is saved. Its parent must be one of seven container types, and
 * it must name a scope element. That element must have exactly the parent's class, must differ
 * from the parent by ID, and must be in the same project. Each failed check adds an error to the
 * MessageContext instead of throwing, and the local valid flag only decides whether the later
 * checks run.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ErrorCodes;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.util.ScopeManagementValidator;

import java.util.ArrayList;
import java.util.List;

public class DuplicateCheckpoint extends AbstractCheckpoint
{
	/**
	 * Parent classes accepted for a Duplicate, passed to isValidParent; filled once by the static
	 * block.
	 */
	private static final List DUPLICATE_PARENTS = new ArrayList();

	static
	{
		DUPLICATE_PARENTS.add(Action.class);
		DUPLICATE_PARENTS.add(Issue.class);
		DUPLICATE_PARENTS.add(ChangeRequest.class);
		DUPLICATE_PARENTS.add(Defect.class);
		DUPLICATE_PARENTS.add(Requirement.class);
		DUPLICATE_PARENTS.add(Risk.class);
		DUPLICATE_PARENTS.add(ServiceRequest.class);
	}

    //singleton, non synchronized creation
    protected static DuplicateCheckpoint instance = new DuplicateCheckpoint();
    
    public static DuplicateCheckpoint getInstance()
    {
        return instance;
    }
    
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        boolean valid = false;
        // A parent failure is recorded but does not stop the instance check below.
        valid = super.isValidParent(rpmObject, msgCtx, true, false, DUPLICATE_PARENTS);
        
        // Returns early if the object is not a Duplicate, since the cast that follows depends on
        // it.
        if (! GenericValidator.validateInstance(rpmObject, Duplicate.class, msgCtx))
        	return;

        Duplicate mainDuplicate = (Duplicate) rpmObject;
        	
    	// The &= keeps an earlier parent failure, so the checks below run only when both the
    	// parent and the scope element ID passed.
    	valid &= GenericValidator.validateMandatoryID(mainDuplicate, "scopeElement", mainDuplicate.getScopeElement(), msgCtx);
    	
		if (valid)
		{
	        //type check
			valid &= GenericValidator.validateExactType(mainDuplicate, mainDuplicate.getParent().getClass(), "scopeElement", mainDuplicate.getScopeElement(), msgCtx);
			
	        //check that parent isn't also scope element
	        if (mainDuplicate.getParent().getID() != null)
	        {
	            // Skipped when the parent has no ID; otherwise a parent ID equal to the scope
	            // element ID is rejected.
	            if (mainDuplicate.getParent().getID().equals(mainDuplicate.getScopeElement().getID()))
	            {
	            	// The parent's ID is passed as the message parameter for the error.
	            	String[] errorParams = {mainDuplicate.getParent().getID()};
	                RPMException e = new RPMException(ErrorCodes.DUPLICATE_CANNOT_HAVE_SAME_ID, errorParams, mainDuplicate.getClass().getName());
	                addException(e, msgCtx);
	    			valid = false;
	            }
	        }
	        
	        //check that the parent and the scope element it refers to are in the same project
	        if (! ScopeManagementValidator.isInSameProject(msgCtx, mainDuplicate.getParent(), mainDuplicate.getScopeElement()))
	        {
	            // The project check runs even after a type or same-ID failure, so one save can
	            // report several errors.
	            RPMException e = new RPMException(ErrorCodes.DUPLICATE_MUST_BE_IN_SAME_PROJECT, mainDuplicate.getClass().getName());
	            addException(e, msgCtx);
				valid = false;
			}
		}        
    }
}
