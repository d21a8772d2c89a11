package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;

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

	// Lazily resolved class references
	static Class scopeFolderClass;
	static Class actionClass;
	static Class issueClass;
	static Class changeRequestClass;
	static Class defectClass;
	static Class requirementClass;
	static Class riskClass;
	static Class serviceRequestClass;

	// Initialize the static members
	static
	{
		// A scope folder may be nested in another folder or placed under any of the seven scope
		// element types listed after it.
		SCOPEFOLDER_PARENTS.add(scopeFolderClass == null ? (scopeFolderClass = classForName("com.ibm.rpm.scopemanagement.containers.ScopeFolder")) : scopeFolderClass);
		SCOPEFOLDER_PARENTS.add(actionClass == null ? (actionClass = classForName("com.ibm.rpm.scopemanagement.containers.Action")) : actionClass);
		SCOPEFOLDER_PARENTS.add(issueClass == null ? (issueClass = classForName("com.ibm.rpm.scopemanagement.containers.Issue")) : issueClass);
		SCOPEFOLDER_PARENTS.add(changeRequestClass == null ? (changeRequestClass = classForName("com.ibm.rpm.scopemanagement.containers.ChangeRequest")) : changeRequestClass);
		SCOPEFOLDER_PARENTS.add(defectClass == null ? (defectClass = classForName("com.ibm.rpm.scopemanagement.containers.Defect")) : defectClass);
		SCOPEFOLDER_PARENTS.add(requirementClass == null ? (requirementClass = classForName("com.ibm.rpm.scopemanagement.containers.Requirement")) : requirementClass);
		SCOPEFOLDER_PARENTS.add(riskClass == null ? (riskClass = classForName("com.ibm.rpm.scopemanagement.containers.Risk")) : riskClass);
		SCOPEFOLDER_PARENTS.add(serviceRequestClass == null ? (serviceRequestClass = classForName("com.ibm.rpm.scopemanagement.containers.ServiceRequest")) : serviceRequestClass);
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

	/// Load a class by name, rethrowing a missing class as NoClassDefFoundError
    static Class classForName(String className)
    {
        // Lookup failures become an unchecked error with the cause kept, so the static block can
        // call this.
        try { return Class.forName(className); }
        catch(ClassNotFoundException exception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }

    }
}
