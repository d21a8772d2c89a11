/*
 * Saves a project fixture with schedule dates in scope, then loads it back by an XPath that
 * combines its name with a greater-than filter on its own expected start date. The shared scope
 * field is built in setUp and also passed to loadFromXpath, so setUp must run before the test.
 */
package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class WbsScheduleDateXPath extends ClientTestController {

    /**
     * setUp passes this instance to createSaveFixture and then replaces the field with the
     * returned project.
     */
    Project project = new Project();

    WorkElementScope scope = null;

    public WbsScheduleDateXPath() {
    }

    public void setUp() throws Exception {
        super.setUp();

        scope = new WorkElementScope();
        // The test dereferences getExpectedDate() on the saved project, so it relies on schedule
        // dates being requested here.
        scope.setScheduleDates(true);

        project = (Project) WorkElementFixture.createSaveFixture(project, scope, this);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests that a datetime can be loaded from the expectedDate field by using
     * a GT on the start date.
     */
    public void testProjectWithExpectedDate() throws Exception {
        String expectedDateStart = DateUtil.convertToStringWithTime(project.getExpectedDate()
                .getStartDate());
        String xpath = "/Project[name = '" + project.getName() + "']" + "[expectedDate"
                + "[startDate > '" + expectedDateStart + "']]";
        RPMObject[] objects = loadFromXpath(xpath, scope);

        // Only non-null is asserted, so a load that matches zero projects still passes.
        assertNotNull(objects);
    }
}
