/*
 * Checks two validation rules for a personal project. testFailureOnCreate expects a standalone
 * save of a new personal project to be rejected. testFailureReadOnly instead takes an existing
 * project from a saved resource and expects a warning when its name is changed.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

/**
 * Validation test for Personal project
 */
public class TestPersonalProjectValidation extends GenericValidation {

	/**
	 * Package-private and null until a test fills it; there is no setUp that resets it.
	 */
	PersonalProject personalProject = null;	
	Resource resource = null;
	
	/**
	 * Error on save object PersonalProject
	 * 
	 * @throws Exception
	 */	
	public void testFailureOnCreate() throws AssertionError, Exception {
		
		personalProject = new PersonalProject();
		personalProject.setID(null);
		
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
		// This expected error carries only the code and the class name, with no field or ID.
		expectedExceptions[0] = createRPMException(
			400094, personalProject.getClass().getName()
		);				
		verifySaveMustFail(personalProject, null, expectedExceptions); 		  		
	}
	
	/**
	 * Update some field that cannot be updated.
	 * 
	 * @throws Exception
	 */	
	public void testFailureReadOnly() throws AssertionError, Exception {
		init();
		personalProject.setName("new name");
				
		RPMExceptionMock[] expectedWarning = new RPMExceptionMock[1];
		expectedWarning[0] = createRPMException(
			400046, personalProject.getClass().getName(), "name", personalProject.getID()
		);						
		// The expected array goes in the fourth position after a null third argument, whereas the
		// other tests pass their single array as the third argument.
		verifySaveMustFail(personalProject, null, null, expectedWarning); 		  		
	}	
	
	/**
	 * Init resource and personal project.
	 * 
	 * @throws Exception
	 */	
	private void init() throws Exception {
		ResourceScope scopeRes = new ResourceScope();
		// Requests the personal project along with the saved resource, so that getPersonalProject
		// below has a value to return.
		scopeRes.setPersonalProject(new PersonalProjectScope());
		resource = ResourceFixture.createSaveFixture(scopeRes, this);
		personalProject = resource.getPersonalProject();
	}	
}
