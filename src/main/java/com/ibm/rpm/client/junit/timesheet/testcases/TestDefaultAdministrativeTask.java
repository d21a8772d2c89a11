package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;

/**
 * Tests for DefaultAdministrativeTask. Each test starts from a fresh fixture built in setUp, and
 * its parent is kept as the pool that XPath and parent checks compare against.
 */
public class TestDefaultAdministrativeTask extends
        ClientTestController {

    DefaultAdministrativeTask adminTask = null;
    Pool pool = null;

    protected void setUp() throws Exception {
        super.setUp();
        adminTask = DefaultAdministrativeTaskFixture.createFixture(null, this);
        // The pool is taken from the fixture before any save, so later checks compare against this
        // pool's id.
        pool = (com.ibm.rpm.resource.containers.Pool)adminTask.getParent();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Save the adminTask.
     * Load the adminTask using XPath expression
     * adv: the standard fixture is compared to the loaded one. A class cast will be
     * done in the compare method, thus
     * it also tests that we get back the correct type =)
     */
    public void testInsertLoadFromXpath() throws Exception {
        // The returned object replaces the field because the reload below needs the id it was
        // given on save.
        adminTask = save(adminTask);
        DefaultAdministrativeTask reloaded = load(adminTask, true);
        DefaultAdministrativeTaskFixture.compare(adminTask, reloaded);
    }

    /**
     * Save the adminTask.
     * Load the adminTask using its id
     * adv: the standard fixture is compared to the loaded one. A class cast will be
     * done in the compare method, thus
     * it also tests that we get back the correct type =)
     */
    public void testInsertLoadFromId() throws Exception {
        adminTask = save(adminTask);
        DefaultAdministrativeTask reloaded = load(adminTask, false);
        DefaultAdministrativeTaskFixture.compare(adminTask, reloaded);
    }

    /**
     * Create an adminTask. It is done in setup =)
     * Send it for saving.
     * Update it.
     * Save it.
     * Load the updated adminTask.
     * Compare the updated and the loaded adminTask. To see if it works =)
     */
    public void testUpdate() throws Exception {
        adminTask = save(adminTask);
        // Saved first so the update applies to an existing record rather than being an insert of
        // the changed fixture.
        adminTask = DefaultAdministrativeTaskFixture.updateFixture(adminTask, this);
        adminTask = save(adminTask);
        DefaultAdministrativeTask reloaded = load(adminTask, true);
        DefaultAdministrativeTaskFixture.compare(adminTask, reloaded);
    }

    /**
     * Create an adminTask.
     * Send it for saving.
     * Delete adminTask.
     * Try to load and compare.
     */
    public void testDelete() throws Exception {
        adminTask = save(adminTask);
        delete(adminTask);
        // Deletion is judged only by loadFromID throwing. Any exception counts, and a load that
        // returns normally fails the test.
        boolean deleted = false;
        try {
           loadFromID(adminTask, null);
        } catch (Exception e) {
            deleted = true;
        }
        assertTrue(deleted);
    }

    /**
     * This test is to test the deleting happen when the delete flag on the real object.
     */
    public void testDeleteUsingFlag() throws Exception {
        // Asking for administrative tasks in the pool scope is what makes the pool save carry its
        // task list, including the one flagged as deleted.
        PoolScope poolScope = new PoolScope();
        poolScope.setAdministrativeTasks(true);

        RPMObjectScope earnedValueScope = new RPMObjectScope();
        earnedValueScope.setParent(poolScope);

        // The task is saved with a parent scope so the returned object has its pool attached,
        // which is saved again below.
        SingleResult result = save(adminTask, earnedValueScope);
        adminTask = (DefaultAdministrativeTask) result.getRpmObject();

        // Here the task is removed by saving its parent pool with the flag set, not by calling
        // delete.
        adminTask.setDeleted(Boolean.TRUE);
        result = save(adminTask.getParent(), poolScope);
        Pool parentPool = (Pool) result.getRpmObject();

        // A null or empty task list passes without any assertion. Otherwise no remaining task may
        // have the deleted task's id.
        for (int i = 0; parentPool.getAdministrativeTasks() != null && i < parentPool.getAdministrativeTasks().length; i++) {
            String taskId = parentPool.getAdministrativeTasks()[i].getID();
            assertTrue("The administrative task was not deleted from the parent pool using deleted flag",
                       adminTask.getID() == null ? taskId != null : !adminTask.getID().equals(taskId));
        }
    }

    /**
     * Test loading a DefaultAdministrativeTask with
     * parent.
     */
    public void testLoadWithParent() throws Exception {
        adminTask = save(adminTask);
        RPMObjectScope scope = new RPMObjectScope();
        // An empty child scope under parent asks the load to fill in the parent, without which
        // getParent would not be checked.
        scope.setParent(new RPMObjectScope());
        DefaultAdministrativeTask reloaded =
            (DefaultAdministrativeTask)loadFromID(adminTask, scope);
        assertNotNull(reloaded.getParent());
        assertTrue(reloaded.getParent() instanceof Pool);
    }

    /**
     * Test loading a DefaultAdministrativeTask from a
     * Pool XPath expression.
     */
    public void testLoadFromXpathFromPool() throws Exception {
        adminTask = save(adminTask);
        String xpath = new StringBuffer().append("/Pool[id = '")
                                         .append(pool.getID())
                                         .append("']/@administrativetasks").toString();
        RPMObjectScope scope = new RPMObjectScope();
        scope.setParent(new RPMObjectScope());
        RPMObject[] objs = loadFromXpath(xpath, scope);
        assertNotNull(objs);
        // Only the first result is checked. An empty array would throw here rather than fail an
        // assertion.
        assertTrue(objs[0] instanceof DefaultAdministrativeTask);
        assertNotNull(objs[0].getParent());
        assertIdEquals(pool, objs[0].getParent());
    }

    /***
     * Test loading a Pool from a DefaultAdministrativeTask XPath expression
     */
    public void testLoadPoolFromXpath() throws Exception {
        adminTask = save(adminTask);
        String xpath = new StringBuffer().append("/Pool[@administrativetasks[id = '")
                                         .append(adminTask.getID())
                                         .append("']]").toString();

        RPMObject[] objs = loadFromXpath(xpath, null);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Pool);
        assertIdEquals(pool, objs[0]);
    }


    /**
     * Load the Administrative Task.
     */
    public DefaultAdministrativeTask load(DefaultAdministrativeTask adminTask, boolean useXPath)
            throws Exception {
        // Returns null when the XPath query finds nothing. The id path instead passes whatever
        // loadFromID returns or throws.
        DefaultAdministrativeTask object = null;
        if (useXPath) {
            RPMObject objs[] =
            loadFromXpath(new StringBuffer().append("/DefaultAdministrativeTask[id='")
                                            .append(adminTask.getID())
                                            .append("']").toString(),
                          null);
            if (objs != null && objs.length >= 1) {
                object = (DefaultAdministrativeTask) objs[0];
            }
        }
        else {
            // Only the id is copied, so the load cannot reuse other fields of the passed task.
            DefaultAdministrativeTask temp = new DefaultAdministrativeTask();
            temp.setID(adminTask.getID());
            object = (DefaultAdministrativeTask) loadFromID(temp, null);
        }
        return object;
    }

    /**
     * Save the adminTask.
     */
    public DefaultAdministrativeTask save(DefaultAdministrativeTask object) throws Exception {
        // This saves the adminTask field and ignores the argument. Callers always pass that same
        // field.
        SingleResult result = save(adminTask, null);
        return (DefaultAdministrativeTask)result.getRpmObject();
    }
}
