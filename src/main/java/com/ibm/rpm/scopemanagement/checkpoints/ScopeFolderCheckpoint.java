package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: ScopeFolderCheckpoint
 * Description: the checkpoint for ScopeFolder class which has all validation methods.
 * 
 */
public class ScopeFolderCheckpoint extends ScopeElementCheckpoint
{
	// Define the valid parent types for the main object
	private static final List SCOPEFOLDER_PARENTS = new ArrayList();

	// Initialize the static members
	static
	{
		// A scope folder may be nested in another folder or placed under any of the seven scope
		// element types listed after it.
		SCOPEFOLDER_PARENTS.add(ScopeFolder.class);
		SCOPEFOLDER_PARENTS.add(Action.class);
		SCOPEFOLDER_PARENTS.add(Issue.class);
		SCOPEFOLDER_PARENTS.add(ChangeRequest.class);
		SCOPEFOLDER_PARENTS.add(Defect.class);
		SCOPEFOLDER_PARENTS.add(Requirement.class);
		SCOPEFOLDER_PARENTS.add(Risk.class);
		SCOPEFOLDER_PARENTS.add(ServiceRequest.class);
	}

	/** The singleton instance of the scope folder checkpoint */
	protected static ScopeFolderCheckpoint instance = new ScopeFolderCheckpoint();

	/**
	 * Gets the static instance of ScopeFolderCheckpoint
	 * @return
	 * The static instance of ScopeFolderCheckpoint.
	 */
	public static ScopeFolderCheckpoint getInstance()
	{
		return instance;
	}

	/**
	* Validate a save operation.
	* @param rpmObject
	* The container.
	* @param rpmScope
	* The scope.
    * @param messageContext
    * The message context.
	 */
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope,
			MessageContext messageContext)
	{
		// Folders must have a parent of one of the listed types, so parentRequired is true.
		super.validateSave(rpmObject, messageContext, true, SCOPEFOLDER_PARENTS);
		ScopeFolder mainScopeFolder = (ScopeFolder) rpmObject;

		// if ID is null(on save not update)
		if (mainScopeFolder.getID() == null)
		{
			// Name
			if (mainScopeFolder.testNameModified())
			{
				// A length of at least 1 rejects an empty name set explicitly on create.
				GenericValidator.validateMinLength(mainScopeFolder, "name",
						mainScopeFolder.getName(), 1, messageContext);
			}
		}

	}
}
