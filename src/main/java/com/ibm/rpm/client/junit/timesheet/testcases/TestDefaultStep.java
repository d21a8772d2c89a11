package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultStepFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.wbs.containers.Project;

/**
 * Test cases for DefaultSteps
 * There should be a bunch more tests to check the fields
 */
public class TestDefaultStep
    extends ClientTestController {

    /**
     * Tests for DefaultStep. Every insert or update ends with a delete, so each test removes the
     * step it created.
     */
    private DefaultStepScope mainScope = null;
    private Project parent = null;

    public void setUp() throws Exception {
        logger.info("setUp");

        super.setUp();
        // Built once per test and used both to save and to compare, so fields outside the scope
        // are not compared.
        mainScope = DefaultStepFixture.createScope(true, true);
        // The parent is a shared project fixture that is retrieved, not created, so the steps
        // attach to an existing project.
        parent = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /* create a step without any scope, load it from the xpath and delete it */
    public void testInsertWithNoScopeLoadFromXPath()
        throws AssertionError, Exception {
        insert(null, false);
    }

    /* create a step without any scope, load it from the id and delete it */
    public void testInsertWithNoScopeLoadFromID()
        throws AssertionError, Exception {
        insert(null, true);
    }

    /* insert a step defining a scope accordingly, load it and delete it */
    public void testInsertWithScopeLoadFromID()
        throws AssertionError, Exception {
      insert(mainScope, true);
    }

    /* update a step without any scope */
    public void testUpdateWithNoScopeLoadFromID()
        throws AssertionError, Exception {
      update(null, true);
    }

    /* update a step with the main scope */
    public void testUpdateWithScopeLoadFromID()
        throws AssertionError, Exception {
      update(mainScope, true);
    }

    private void insert(DefaultStepScope scope, boolean loadFromId)
        throws AssertionError, Exception {
      DefaultStep defaultStep = insertDefaultStep(scope, loadFromId);
      deleteDefaultStep(defaultStep, loadFromId);
    }

    /**
     * @param scope the scope in which all test steps are stored
     * @param loadFromId defines if the step is reloaded by id instead of xpath
     */
    private void update(DefaultStepScope scope, boolean loadFromId)
        throws AssertionError, Exception {

      DefaultStep defaultStep = insertDefaultStep(scope, loadFromId);
      updateDefaultStep(defaultStep, scope, loadFromId);
      deleteDefaultStep(defaultStep, loadFromId);
    }

    private DefaultStep insertDefaultStep(DefaultStepScope scope, boolean loadFromId)
        throws AssertionError, Exception {
      DefaultStep defaultStep =
          DefaultStepFixture.createFixture(parent, scope, this);
      SingleResult result = save(defaultStep, scope);
      DefaultStep returnedStep = (DefaultStep) result.getRpmObject();
      // Compared twice, once against the save result and once after a reload, so a save that only
      // echoes its input still has to survive a real load.
      DefaultStepFixture.compare(defaultStep, returnedStep, scope);

      returnedStep = (DefaultStep) load(returnedStep, scope, loadFromId);
      DefaultStepFixture.compare(defaultStep, returnedStep, scope);
      return returnedStep;
    }

    private void updateDefaultStep(DefaultStep defaultStep, DefaultStepScope scope, boolean loadFromId)
        throws AssertionError, Exception {
      // The fixture is changed in place, so the compares below use the updated values as the
      // expected ones.
      DefaultStepFixture.updateFixture(defaultStep, scope, this);

      SingleResult result = save(defaultStep, scope);
      DefaultStep returnedStep = (DefaultStep) result.getRpmObject();
      DefaultStepFixture.compare(defaultStep, returnedStep, scope);

      returnedStep = (DefaultStep) load(returnedStep, scope, loadFromId);
      DefaultStepFixture.compare(defaultStep, returnedStep, scope);
    }

    private void deleteDefaultStep(DefaultStep defaultStep, boolean loadFromId)
        throws Exception {
      delete(defaultStep);
      // A step counts as deleted when the load throws or returns null. Both give null here.
      DefaultStep deletedStep = loadDeletedStep(defaultStep, loadFromId);
      assertNull(deletedStep);
    }

    private DefaultStep loadDeletedStep(DefaultStep defaultStep, boolean loadFromId)
        throws Exception {
      // Every exception is treated as "not found", so a failure that is not about deletion would
      // also pass.
      try {
        // trying to load the deleted step
        defaultStep = (DefaultStep) load(defaultStep, null, loadFromId);
        return defaultStep;
      } catch (Exception e) {
        return null;
      }
    }

    private RPMObject load(DefaultStep defaultStep, DefaultStepScope scope, boolean loadFromId)
        throws Exception {
      RPMObject object = null;

      // Loading by id uses a fresh instance that holds only the id, so no stale fields go along
      // with the request.
      if (loadFromId) {
        RPMObject obj = new DefaultStep();
        obj.setID(defaultStep.getID());
        object = loadFromID(obj, scope);
      } else {
        RPMObject objs[] =
            loadFromXpath(new StringBuffer().append("/DefaultStep[id='")
                          .append(defaultStep.getID())
                          .append("']")
                          .toString(), scope);
        if (objs != null && objs.length > 0) {
          object = objs[0];
        }
      }
      return object;
    }

}
