/*
 * Creates a project and loads the scope folder matching the project's name. It then saves a defect
 * with a fixed long name under that folder, loads defects under scope folders by that name, and
 * checks that the first match is a Defect.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Project;

/**
 * Saves a defect under the scope folder of a new project and loads it back.
 */


public class Test58749 extends ClientTestController {

    private final static String name = "TCPR7: All other screens shall have customer information updated from the Customer Information Screen.";

    public void test2() throws Exception {

        Project project = new Project();
        project.setName(HelperTestUtilities.createName());
        save(project, null);

        // Relies on a scope folder named after the project existing once the project is saved;
        // element 0 is taken as that folder.
        RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + project.getName() + "']", new ScopeElementScope());
        ScopeFolder scopeFolder = (ScopeFolder) rpmObjects[0];

        Defect defect = new Defect();
        defect.setName(name);
        defect.setParent(scopeFolder);
        save(defect, null);

        // The defect name is fixed, so defects saved by earlier runs can match too; only the first
        // match is checked.
        RPMObject[] objects = loadFromXpath("/ScopeFolder/Defect[name ='" + defect.getName() + "']", null);
        assertNotNull(objects);
        assertNotNull(objects[0]);
        assertTrue(objects[0] instanceof Defect);
    }

}
