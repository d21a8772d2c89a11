/*
 * Exercises save-time validation of a default administrative task. setUp builds a new unsaved task
 * and saves a pool fixture to serve as its parent. Each test then sets a parent and a name and
 * does one of two things: it expects the save to be rejected with one error code tied to a field,
 * or it saves the task, reloads it by ID through an XPath query and compares the stored copy with
 * the saved one. The name-length tests put the accepted limit at 50 characters: a 50-character
 * name saves and a 51-character name fails.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;
import com.ibm.rpm.wbs.containers.Task;

public class TestDefaultAdministrativeTaskValidation extends
                GenericValidation {

        /**
         * Unsaved task under test; the success tests replace it with the object returned by the
         * save so that its ID is the stored one.
         */
        private DefaultAdministrativeTask adminTask;

        /**
         * Saved pool used as the valid parent; the invalid-parent and no-parent tests do not use
         * it.
         */
        private Pool parentPool;

         /**
         * Setup application.
         * 
         * @throws Exception
         */
        public void setUp() throws Exception {
                // Base setup runs before any fixture is built, because the fixture calls below
                // receive this test case.
                super.setUp();
                this.adminTask = new DefaultAdministrativeTask();

                // Saving the pool here gives every test that needs a valid parent an existing pool
                // to attach to.
                parentPool = PoolFixture.createSaveFixture(this);

        }

        public void tearDown() throws Exception {
                super.tearDown();
        }

        /**
         * Test insert with invalid parent
         * 
         * @throws Exception
         */
        public void testInsertWithInvalidParent() throws AssertionError,
                        Exception {
                // A task work element is a parent type that is expected to be refused, unlike the
                // pool used in the other tests.
                Task workElement = (Task) WorkElementFixture
                                .retrieveStaticFixture(new Task(), this);

                adminTask.setName(this.getTestString(50));
                adminTask.setParent(workElement);

                RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
                // The expected error names the task class and the parent field, with the ID read
                // from the still unsaved task.
                expectedExceptions[0] = createRPMException(400015, adminTask
                                .getClass().getName(), "parent", adminTask.getID());
                // The name is valid at 50 characters, so the parent is the only field expected to
                // be reported.
                verifySaveMustFail(adminTask, null, expectedExceptions);

        }

        /**
         * Test inserting a default administrative task
         * 
         * @throws Exception
         */
        public void testInsertSuccess() throws AssertionError, Exception {

                // set parent
                adminTask.setParent(parentPool);
                adminTask.setName(this.getTestString(50));

                // save DefaultAdministrativeTask
                adminTask = (DefaultAdministrativeTask) this.saveMustSucceed(adminTask,
                                DefaultAdministrativeTask.class, null);

                // Queries the stored task by the ID the save assigned; only the first result is
                // checked below.
                RPMObject[] resultAdminTask = loadFromXpath("/DefaultAdministrativeTask[id='"
                                + adminTask.getID() + "']", null);
                assertNotNull(resultAdminTask);
                assertTrue(resultAdminTask[0] instanceof DefaultAdministrativeTask);
                // Compares the object returned by the save field by field with the reloaded copy.
                DefaultAdministrativeTaskFixture.compare(adminTask,
                                (DefaultAdministrativeTask) resultAdminTask[0]);
        }

        /**
         * Test insert with a name longer than the maximum length
         * 
         * @throws Exception
         */
        public void testFailureValidationMax() throws AssertionError, Exception {
                adminTask.setParent(parentPool);
                // 51 characters is one more than the 50 that the success tests save, so code
                // 400001 on the name field is expected.
                adminTask.setName(this.getTestString(51));

                RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
                expectedExceptions[0] = createRPMException(400001, adminTask
                                .getClass().getName(), "name", adminTask.getID());
                verifySaveMustFail(adminTask, null, expectedExceptions);
        }
        

         /**
         * Test validation min
         * 
         * @throws Exception
         */
        public void testFailureValidationMin() throws AssertionError, Exception {
                adminTask.setParent(parentPool);
                // An empty name is reported with code 400073, which is distinct from the 400006
                // expected when the name is never set.
                adminTask.setName(this.getTestString(0));

                RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
                expectedExceptions[0] = createRPMException(400073, adminTask
                                .getClass().getName(), "name", adminTask.getID());
                verifySaveMustFail(adminTask, null, expectedExceptions);
        }

        /**
         * Test insert without mandatory fields (name)
         * 
         * @throws Exception
         */
        public void testInsertWithoutMandatoryFields() throws AssertionError,
                        Exception {

                // The name is left unset on purpose; only the parent is given.
                adminTask.setParent(parentPool);

                RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
                expectedExceptions[0] = createRPMException(400006, adminTask.getClass()
                                .getName(), "name", adminTask.getID());
                verifySaveMustFail(adminTask, null, expectedExceptions);

        }

        public void testInsertWithoutParent() throws AssertionError, Exception {

                adminTask.setName(this.getTestString(50));
                // The parent is set to null explicitly and the name is a valid 50 characters, so
                // 400018 on parent is the only expected error.
                adminTask.setParent(null);

                RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
                expectedExceptions[0] = createRPMException(400018, adminTask.getClass()
                                .getName(), "parent", adminTask.getID());
                verifySaveMustFail(adminTask, null, expectedExceptions);

        }

        /**
         * Test inserting DefaultAdministrativeTask with field maximum size of value
         * 
         * @throws Exception
         */
        public void testSuccessValidationMax() throws AssertionError, Exception {

                // set parent
                adminTask.setParent(parentPool);
                // Uses the same 50-character name as testInsertSuccess, here as the upper bound of
                // the accepted length.
                adminTask.setName(this.getTestString(50));

                adminTask = (DefaultAdministrativeTask) this.saveMustSucceed(adminTask,
                                DefaultAdministrativeTask.class, null);

                RPMObject[] resultAdminTask = loadFromXpath("/DefaultAdministrativeTask[id='"
                                + adminTask.getID() + "']", null);
                assertNotNull(resultAdminTask);
                assertTrue(resultAdminTask[0] instanceof DefaultAdministrativeTask);
                DefaultAdministrativeTaskFixture.compare(adminTask,
                                (DefaultAdministrativeTask) resultAdminTask[0]);
        }

         /**
         * Test inserting DefaultAdministrativeTask with a valid name length
         * 
         * @throws Exception
         */
        public void testSuccessValidationMin() throws AssertionError, Exception {

                // set parent
                adminTask.setParent(parentPool);

                //set name
                adminTask.setName(this.getTestString(50));

                // Save, reload and compare follow the same steps as in testInsertSuccess.
                adminTask = (DefaultAdministrativeTask) this.saveMustSucceed(adminTask,
                                DefaultAdministrativeTask.class, null);

                RPMObject[] resultAdminTask = loadFromXpath("/DefaultAdministrativeTask[id='"
                                + adminTask.getID() + "']", null);
                assertNotNull(resultAdminTask);
                assertTrue(resultAdminTask[0] instanceof DefaultAdministrativeTask);
                DefaultAdministrativeTaskFixture.compare(adminTask,
                                (DefaultAdministrativeTask) resultAdminTask[0]);
        }
}
