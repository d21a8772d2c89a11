package com.ibm.rpm.workflow.containers;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.containers.GenericSecurityRole;

/**	
 *<pre>
 *	
 * 	Title: Workflow Role Mapping
 * 	Description: Java class for representing this object
 *
 *</pre>
 */
public class WorkflowRoleMapping extends RPMObject
{

	/**
	 * The attribute workflow role.
	 */
	private WorkflowRole workflowRole;

	/**
	 * Getter for attribute workflowRole.
	 * @return WorkflowRole
	 */
	public WorkflowRole getWorkflowRole()
	{
		return workflowRole;
	}

	/**
	 * Setter for attribute workflowRole.
	 * @param value
	 */
	public void setWorkflowRole(WorkflowRole value)
	{
		// The setter does not flag the change; use deltaWorkflowRole with the previous role.
		this.workflowRole = value;
	}

	/**
	 * Marks workflowRole as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaWorkflowRole(WorkflowRole oldValue) 
	{
		// Role objects are compared with CompareUtil, so how roles count as equal decides whether
		// the flag is raised.
		if (!CompareUtil.equals(oldValue, this.workflowRole)) 
		{
			this.workflowRole_is_modified = true;
		}
	}

	/**
	 * This is a flag for WorkflowRole
	 */
	private boolean workflowRole_is_modified = false;

	/**
	 * Checks if the workflowRole is modified.
	 * 
	 * @return workflowRole is modified
	 */
	public boolean testWorkflowRoleModified()
	{
		return this.workflowRole_is_modified;
	}

	/**
	 * The attribute resource.
	 */
	private Resource resource;

	/**
	 * Getter for attribute resource.
	 * @return Resource
	 */
	public Resource getResource()
	{
		return resource;
	}

	/**
	 * Setter for attribute resource.
	 * @param value
	 */
	public void setResource(Resource value)
	{
		// Storing a resource does not raise resource_is_modified on its own.
		this.resource = value;
	}

	/**
	 * Marks resource as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaResource(Resource oldValue) 
	{
		// The resource flag is raised only when CompareUtil reports that the resource changed.
		if (!CompareUtil.equals(oldValue, this.resource)) 
		{
			this.resource_is_modified = true;
		}
	}

	/**
	 * This is a flag for Resource
	 */
	private boolean resource_is_modified = false;

	/**
	 * Checks if the resource is modified.
	 * 
	 * @return resource is modified
	 */
	public boolean testResourceModified()
	{
		return this.resource_is_modified;
	}

	/**
	 * The attribute security role.
	 */
	private GenericSecurityRole securityRole;

	/**
	 * Getter for attribute securityRole.
	 * @return GenericSecurityRole
	 */
	public GenericSecurityRole getSecurityRole()
	{
		return securityRole;
	}

	/**
	 * Setter for attribute securityRole.
	 * @param value
	 */
	public void setSecurityRole(GenericSecurityRole value)
	{
		// The setter does not flag the change; deltaSecurityRole with the prior value records it.
		this.securityRole = value;
	}

	/**
	 * Marks securityRole as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaSecurityRole(GenericSecurityRole oldValue) 
	{
		// Equal or both-null security roles leave the flag false.
		if (!CompareUtil.equals(oldValue, this.securityRole)) 
		{
			this.securityRole_is_modified = true;
		}
	}

	/**
	 * This is a flag for SecurityRole
	 */
	private boolean securityRole_is_modified = false;

	/**
	 * Checks if the securityRole is modified.
	 * 
	 * @return securityRole is modified
	 */
	public boolean testSecurityRoleModified()
	{
		return this.securityRole_is_modified;
	}

	/**
	 * The attribute contact group.
	 */
	private ContactGroup contactGroup;

	/**
	 * Getter for attribute contactGroup.
	 * @return ContactGroup
	 */
	public ContactGroup getContactGroup()
	{
		return contactGroup;
	}

	/**
	 * Setter for attribute contactGroup.
	 * @param value
	 */
	public void setContactGroup(ContactGroup value)
	{
		// The setter does not flag the change; deltaContactGroup with the prior group records it.
		this.contactGroup = value;
	}

	/**
	 * Marks contactGroup as modified if it differs from the given old value.
	 * @param oldValue the previous value
	 */
	public void deltaContactGroup(ContactGroup oldValue) 
	{
		// Tracked independently of resource and securityRole; nothing here stops several of these
		// targets from being set at once.
		if (!CompareUtil.equals(oldValue, this.contactGroup)) 
		{
			this.contactGroup_is_modified = true;
		}
	}

	/**
	 * This is a flag for ContactGroup
	 */
	private boolean contactGroup_is_modified = false;

	/**
	 * Checks if the contactGroup is modified.
	 * 
	 * @return contactGroup is modified
	 */
	public boolean testContactGroupModified()
	{
		return this.contactGroup_is_modified;
	}


	/**
	 * Reset all isModified flags.
	 */
	public void resetIsModified() 
	{
		// Clears the parent flags and then all four field flags; a new tracked field must be added
		// here.
		super.resetIsModified();
		this.workflowRole_is_modified = false;
		this.resource_is_modified = false;
		this.securityRole_is_modified = false;
		this.contactGroup_is_modified = false;
	}

	/**
	 * Sets each variable instance into modified state.
	 */
	public void setModified() 
	{
		// Marks only the fields that are non-null; a mapping with just a role and a resource ends
		// with two flags true.
		super.setModified();
		if (this.workflowRole != null) 
		{
			this.workflowRole_is_modified = true;
		}
		if (this.resource != null) 
		{
			this.resource_is_modified = true;
		}
		if (this.securityRole != null) 
		{
			this.securityRole_is_modified = true;
		}
		if (this.contactGroup != null) 
		{
			this.contactGroup_is_modified = true;
		}
	}
}
