/*
 * Specialises the planned security test base for objects whose direct parent is a work element.
 * prepareParentHierarchy prepares a role for the parent's class and passes it through
 * updateSecurityRole. It then prepares the parent container with that role for the test user and
 * reloads the parent with its resource task assignments, replacing parentObject at each step.
 */
package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;

public abstract class AbstractPlannedWorkElementSecurityTestLocal extends AbstractPlannedSecurityTestLocal
{
	/**
	 * Unlike the document and scope-element variants, the work element is stored directly as
	 * parentObject, since there is no grandparent level.
	 */
	public AbstractPlannedWorkElementSecurityTestLocal(Class securityRoleClass, RPMObject containerObject, 
			RPMObject parentWorkElement, RPMObjectScope testObjectScope, String fieldToTest, 
			String flagName)
	{
		super(securityRoleClass, containerObject, testObjectScope, fieldToTest, flagName);
		this.parentObject = parentWorkElement;
	}
	
	public AbstractPlannedWorkElementSecurityTestLocal(Class securityRoleClass, RPMObject containerObject, 
			RPMObject parentWorkElement, RPMObjectScope testObjectScope, ArrayList fieldsToTest, 
			 			String flagName)
	{
		super(securityRoleClass, containerObject, testObjectScope, fieldsToTest, flagName);
		this.parentObject = parentWorkElement;
	}
	    
	protected void prepareParentHierarchy() throws Exception
	{
		parentObjectSecurityRole = prepareSecurityRole(parentObject.getClass(), true);
		// The role returned by updateSecurityRole replaces the prepared one before the container
		// uses it.
		parentObjectSecurityRole = updateSecurityRole(parentObjectSecurityRole);
		parentObject = (WorkElement)prepareContainer(
				parentObject, null, new WorkElementScope(), 
				securityTestUser, parentObjectSecurityRole);
		//load work element
		WorkElementScope parentScope = new WorkElementScope();
		parentScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
		// The reload requests resource task assignments, and the reloaded parent must not be null.
		parentObject = (WorkElement)loadFromID(parentObject, parentScope);
		assertNotNull(parentObject);
	}
}
