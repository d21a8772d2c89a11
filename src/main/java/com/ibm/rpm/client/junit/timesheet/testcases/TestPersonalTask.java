package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.PersonalTaskFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;

/**
 * Test cases for PersonalTask
 *
 * @RPM.SKIP
 */
public class TestPersonalTask extends ClientTestController {

    /**
     * Tests for PersonalTask. The fixture's parent is expected to be a PersonalProject.
     */
    PersonalTask persoTask = null;

    protected void setUp() throws Exception {
        super.setUp();
        persoTask = PersonalTaskFixture.createFixture(null, this);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Save the persoTask.
     * Load the persoTask using XPath expression
     * adv: the standard fixture is compared to the loaded one. A class cast will be
     * done in the compare method, thus
     * it also tests that we get back the correct type =)
     */
    public void testInsertLoadFromXpath() throws Exception {
        // Keeps the saved object, which has the id the reload depends on.
        persoTask = save(persoTask);
        PersonalTask reloaded = load(persoTask, true);
        PersonalTaskFixture.compare(persoTask, reloaded);
    }

    /**
     * Save the persoTask.
     * Load the persoTask using its id
     * adv: the standard fixture is compared to the loaded one. A class cast will be
     * done in the compare method, thus
     * it also tests that we get back the correct type =)
     */
    public void testInsertLoadFromId() throws Exception {
        persoTask = save(persoTask);
        PersonalTask reloaded = load(persoTask, false);
        PersonalTaskFixture.compare(persoTask, reloaded);
    }

    /**
     * Create an persoTask. It is done in setup =)
     * Send it for saving.
     * Update it.
     * Save it.
     * Load the updated persoTask.
     * Compare the updated and the loaded persoTask. To see if it works =)
     */
    public void testUpdate() throws Exception {
        persoTask = save(persoTask);
        // Saved first so the update works on a stored task.
        persoTask = PersonalTaskFixture.updateFixture(persoTask, this);
        persoTask = save(persoTask);
        PersonalTask reloaded = load(persoTask, true);
        PersonalTaskFixture.compare(persoTask, reloaded);
    }

    /**
     * Test loading a PersonalTask with
     * parent.
     */
    public void testLoadWithParent() throws Exception {
        persoTask = save(persoTask);
        RPMObjectScope scope = new RPMObjectScope();
        // The nested empty scope asks for the parent to be loaded, so getParent can be checked.
        scope.setParent(new RPMObjectScope());
        PersonalTask reloaded =
            (PersonalTask)loadFromID(persoTask, scope);
        assertNotNull(reloaded.getParent());
        assertTrue(reloaded.getParent() instanceof PersonalProject);
    }

    /**
     * Load the PersonalTask.
     */
    public PersonalTask load(PersonalTask persotask, boolean useXPath)
            throws Exception {
        // Null means the XPath query found nothing, and compare then receives null.
        PersonalTask object = null;
        if (useXPath) {
            RPMObject objs[] =
            loadFromXpath(new StringBuffer().append("/PersonalTask[id='")
                                            .append(persotask.getID())
                                            .append("']").toString(),
                          null);
            if (objs != null && objs.length >= 1) {
                object = (PersonalTask) objs[0];
            }
        }
        else {
            PersonalTask temp = new PersonalTask();
            temp.setID(persotask.getID());
            object = (PersonalTask) loadFromID(temp, null);
        }
        return object;
    }

    /**
     * Create an persoTask.
     * Send it for saving.
     * Delete persoTask.
     * Try to load and compare.
     */
    public void testDelete() throws Exception {
        persoTask = save(persoTask);
        delete(persoTask);
        boolean deleted = false;
        try {
           // Only an exception counts as deleted, so a normal return fails the test.
           loadFromID(persoTask, null);
        } catch (Exception e) {
            deleted = true;
        }
        assertTrue(deleted);
    }

    /*
     * Save the PersonalTask.
     */
    public PersonalTask save(PersonalTask object) throws Exception {
        // This saves the persoTask field and ignores the argument.
        SingleResult result = save(persoTask, null);
        return (PersonalTask)result.getRpmObject();
    }

}
