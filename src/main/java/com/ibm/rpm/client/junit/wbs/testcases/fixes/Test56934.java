/*
 * Saves a task under a shared project, then loads every task whose lastModifiedDate is later than
 * a bound built from the current date and a fixed time of day. The saved task is then looked for
 * among the results by ID. If it is found, it is compared with the local copy.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.framework.testcases.xpath.XpathTesterUtils;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;

import java.util.GregorianCalendar;

/**
 * Loads a newly saved task by an xPath expression filtering on
 * lastModifiedDate and compares it with the saved one.
 */
public class Test56934 extends ClientTestController {
        
    public void test() throws Exception {

        // get project
        Project parentProject = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
        
        // create task
        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setParent(parentProject);
        // The xPath below filters on lastModifiedDate, so this save must come before the load.
        save(task, null);
        
        // load task by xpath
        RPMObject[] rpmObjects = loadFromXpath("/Task[lastModifiedDate>'" + XpathTesterUtils.convertToString(new GregorianCalendar())
                + " 00:00:01']", null);
        
        // check result set
        assertNotNull(rpmObjects);
        assertNotNull(rpmObjects[0]);
        
        Task reloaded = null;
        
        // Scans by ID because the filter can match other tasks in any order; reloaded stays null
        // if the saved task is not among them.
        for (int i = 0; i < rpmObjects.length; i++) {
            if (task.getID().equals(rpmObjects[i].getID())) {
                reloaded = (Task) rpmObjects[i];
                break;
            }            
        }
        
        assertNotNull(reloaded);
        WorkElementFixture.compare(task, reloaded, null);
    }
}
