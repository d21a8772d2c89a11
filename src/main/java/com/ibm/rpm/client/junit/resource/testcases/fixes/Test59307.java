package com.ibm.rpm.client.junit.resource.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

public class Test59307 extends ClientTestController {

    /**
     * - Insert a new Resource and save a PersonalProject relationship.
     * - Load the PersonalProject by XPATH (/Resource[id='%s']/PersonalProject),
     *   filtered by the resource ID.
     * 
     * @throws Exception
     */
    public void testLoadPersonalProjectFromResource() throws Exception {
        ResourceScope scope = new ResourceScope();
        // A PersonalProject scope makes the fixture save the personal project, so the XPath below
        // has a related project to find.
        scope.setPersonalProject(new PersonalProjectScope());
        Resource resource = ResourceFixture.createSaveFixture(scope, this);

        // -- Load the PersonalProject.
        RPMObject[] objects = this.loadFromXpath(new StringBuffer("/Resource[id='")
            .append(resource.getID()).append("']/PersonalProject").toString(), null);

        // -- Check if the loaded PersonalProject is a PersonalProject instance
        assertNotNull(objects);
        assertNotNull(objects[0]);
        assertTrue(objects[0] instanceof PersonalProject);
    }

}
