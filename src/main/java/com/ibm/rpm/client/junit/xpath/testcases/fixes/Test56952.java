/*
 * Saves a named task under the static project fixture, then loads tasks with an XPath comparing
 * lastModifiedDate to the current time. The test passes only if that load throws RPMException
 * carrying error ID 400318.
 */
package com.ibm.rpm.client.junit.xpath.testcases.fixes;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.xpath.XpathTesterUtils;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;

import java.util.GregorianCalendar;

/**
 * Checks that filtering tasks on lastModifiedDate in an XPath is rejected
 * with error 400318.
 * 
 *  
 */
public class Test56952 extends GenericValidation {

	/**
	 * Runs the test case.
	 * 
	 * @throws Exception
	 */
	public void test() throws Exception {
		Project parentProject = (Project) WorkElementFixture.retrieveStaticFixture(
			new Project(), this);
		Task task = new Task();
		task.setName(HelperTestUtilities.createName());
		task.setParent(parentProject);
		save(task, null);

		// The flag stays false if the load returns normally, which makes the final assertTrue
		// fail. A different error ID fails the assertEquals inside the catch instead.
		boolean invalid = false;
		try {
			loadFromXpath("/Task[lastModifiedDate>'" + XpathTesterUtils.convertToString(new GregorianCalendar())
					+ "']", null);
		} catch (RPMException e) {
			assertEquals(400318, e.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

}
