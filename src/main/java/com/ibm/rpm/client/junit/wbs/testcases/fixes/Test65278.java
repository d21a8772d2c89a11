/*
 * Loads the project security role named Project Manager before each test and fails setUp if no
 * such role is found, leaving that role in the field for the test method.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.security.containers.ProjectSecurityRole;

public class Test65278 extends ClientTestController
{
	ProjectSecurityRole projectSecurityRole = null;

	protected void setUp() throws Exception
	{
		super.setUp();
		String xpath = "/ProjectSecurityRole[name='Project Manager']";
		this.projectSecurityRole = (ProjectSecurityRole) loadOneFromXpath(xpath, null);
		assertNotNull(this.projectSecurityRole);
	}

	public void testUpdateProjectManagerRTFSecurityRole() throws Exception
	{
	}
}
