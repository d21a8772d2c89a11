/*
 * Tests that the workflow process named TaskProcess1, and the category and group around it, can be
 * loaded through several XPath routes. Each test locates the expected object by ID in the result
 * and compares it with WorkflowFixture.compare. setUp builds one WorkflowScope and nests it as the
 * children of both a running-process scope and an available-process scope, attaches both of those
 * to a work element scope, and then loads process0 by name. Tests that start a process create a
 * Proposal with a child Task, associate the process with the Proposal, start it on the Task, and
 * finally cancel whatever is running on the Task through cancelRunningProcesses.
 */
package com.ibm.rpm.client.junit.workflow.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowFixture;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowCategory;
import com.ibm.rpm.workflow.containers.WorkflowGroup;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

/**
 * This class tests a workflow process attached to a Task.
 */
public class TestWorkflowProcess extends AbstractTestWorkflowProcess
{
    /**
     * Used only by cancelRunningProcesses, where it makes the reloaded Task include its running
     * processes.
     */
    private WorkElementScope workElementScope = null;
    private WorkflowProcess process0 = null;
    private static final String PROCESS_NAME = "TaskProcess1";
    private static final String CATEGORY_NAME = "TaskCategory1";
    /**
     * Matched against the group's id, not its name, in the group queries.
     */
    private static final String GROUP_ID = "TASK";
    private WorkflowScope workflowScope = null;
    private RunningWorkflowProcessScope runningScope = null;
    private AvailableWorkflowProcessScope availableScope = null;

    public void setUp () throws Exception
    {
        logger.info("setUp");
        super.setUp();

        workflowScope = new WorkflowScope();
        workflowScope.setParent(new WorkflowScope());
        workflowScope.setChildren(new WorkflowScope());

        runningScope = new RunningWorkflowProcessScope();
        runningScope.setChildren(workflowScope);

        availableScope = new AvailableWorkflowProcessScope();
        // The same workflowScope instance is the children scope of both runningScope and
        // availableScope, so changing it affects every query in this class.
        availableScope.setChildren(workflowScope);

        workElementScope = new WorkElementScope();
        workElementScope.setWorkflowProcessesAvailable(availableScope);
        workElementScope.setWorkflowProcessesRunning(runningScope);

        RPMObject[] rpmObjects = loadFromXpath("/WorkflowProcess[name='" + PROCESS_NAME + "']", workflowScope);

        assertNotNull(rpmObjects);

        // At least one process must match the name, or indexing element 0 throws.
        this.process0 = (WorkflowProcess) rpmObjects[0];

    }

    public void tearDown () throws Exception
    {
        // No cleanup is done here; tests that start processes cancel them themselves through
        // cancelRunningProcesses.
        super.tearDown();
    }

    public void testLoadAvailableProcessWithChildWorkflowProcess () throws Exception
    {
        Proposal proposal = (Proposal)WorkElementFixture.createSaveFixture(new Proposal(), null, this);
        // true is passed as defaultFlag, as in testLoadWorkflowProcessFromAvailableProcess, whose
        // query filters on defaultFlag='true'.
        associateProcess(this.process0, proposal, true);

        // The predicate selects available processes by the ID of their child WorkflowProcess.
        RPMObject[] rpmObjects = loadFromXpath("/AvailableWorkflowProcess" +
                                               "[WorkflowProcess[id='" + this.process0.getID() + "']]", this.availableScope);
        assertNotNull(rpmObjects);
        AvailableWorkflowProcess availableProcess = null;
        boolean found = false;
        // Every returned object must be an AvailableWorkflowProcess. The match compares the
        // available process's own ID with process0's ID, and no field comparison is made.
        for (int i = 0; i < rpmObjects.length; i++)
        {
            assertTrue(rpmObjects[i] instanceof AvailableWorkflowProcess);
            availableProcess = (AvailableWorkflowProcess) rpmObjects[i];
            if (this.process0.getID().equals(availableProcess.getID()))
            {
                found = true;
            }
        }
        assertTrue("AvailableWorkflowProcess with correct ID not loaded", found);
    }

    public void testLoadRunningProcessWithChildWorkflowProcess () throws Exception
    {
        Proposal proposal = (Proposal)WorkElementFixture.createSaveFixture(new Proposal(), null, this);
        // The Task is created under the Proposal; the process is associated with the Proposal but
        // started on the Task.
        Task task = (Task)WorkElementFixture.createSaveFixture(proposal, new Task(), null, this);

        associateProcess(this.process0, proposal, true);

        RunningWorkflowProcess runningProcess0 = startProcess(this.process0, task, this.runningScope);
        RPMObject[] rpmObjects = loadFromXpath("/RunningWorkflowProcess" +
                                               "[WorkflowProcess[id='" + this.process0.getID() + "']]", this.runningScope);
        assertNotNull(rpmObjects);
        // Checking element 0 before the loop means an empty result throws
        // ArrayIndexOutOfBoundsException rather than reaching the not-found assert.
        assertTrue(rpmObjects[0] instanceof RunningWorkflowProcess);
        boolean found = false;
        for (int i = 0; i < rpmObjects.length; i++)
        {
            assertTrue(rpmObjects[i] instanceof RunningWorkflowProcess);
            // Matches on the ID of the process started above, so other running instances that the
            // query returns are type-checked but not compared.
            if (((RunningWorkflowProcess) rpmObjects[i]).getID().equals(runningProcess0.getID()))
            {
                WorkflowFixture.compare(runningProcess0, (RunningWorkflowProcess) rpmObjects[i], this.runningScope);
                found = true;
            }
        }
        assertTrue("RunningWorkflowProcess with correct ID not found.", found);

        // Cancels on the Task, where the process was started.
        cancelRunningProcesses(task);
    }

    public void testLoadWorkflowProcessFromAvailableProcess () throws Exception
    {
        Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);

        associateProcess(this.process0, proposal, true);

        // Selects the WorkflowProcess children of default available processes. Other default
        // processes may appear in the result, so compareProcess searches it by ID.
        RPMObject[] rpmObjects = loadFromXpath("/AvailableWorkflowProcess[defaultFlag='true']/" +
                                               "WorkflowProcess", this.workflowScope);
        assertNotNull(rpmObjects);
        compareProcess(rpmObjects);
    }

    public void testLoadWorkflowProcessFromRunningProcess () throws Exception
    {
        Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);
        Task task2 = (Task)WorkElementFixture.createSaveFixture(proposal, new Task(), null, this);

        associateProcess(this.process0, proposal, true);
        // The returned running process is not kept; the query below reaches process0 through any
        // running process in the Open state.
        startProcess(this.process0, task2, this.runningScope);

        // WorkflowState.Open is turned into text by string concatenation, so the filter uses its
        // toString value.
        RPMObject[] rpmObjects = loadFromXpath("/RunningWorkflowProcess[state='" +
                                               WorkflowState.Open + "']" +
                                               "/WorkflowProcess", this.workflowScope);
        assertNotNull(rpmObjects);
        compareProcess(rpmObjects);

        cancelRunningProcesses(task2);
    }

    public void testLoadWorkflowProcessFromWorkflowCategory () throws Exception
    {
        // Loads the processes under the named category, and compareProcess requires process0 among
        // them.
        RPMObject[] rpmObjects = loadFromXpath("/WorkflowCategory" +
                                               "[name='" + CATEGORY_NAME + "']" +
                                               "/WorkflowProcess", this.workflowScope);
        assertNotNull(rpmObjects);
        compareProcess(rpmObjects);
    }

    public void testLoadWorkflowCategoryFromWorkflowGroup () throws Exception
    {
        RPMObject[] rpmObjects = loadFromXpath("/WorkflowCategory" +
                                               "[name='" + CATEGORY_NAME + "']", this.workflowScope);
        assertNotNull(rpmObjects);
        // The category loaded by name is the reference that compareCategory then looks for among
        // the group's categories.
        WorkflowCategory category = (WorkflowCategory) rpmObjects[0];
        rpmObjects = loadFromXpath("/WorkflowGroup" +
                                   "[id='" + GROUP_ID + "']" +
                                   "/WorkflowCategory", this.workflowScope);
        assertNotNull(rpmObjects);
        compareCategory(rpmObjects, category);
    }

    public void testLoadWorkflowCategoryWithChildProcess () throws Exception
    {
        RPMObject[] rpmObjects = loadFromXpath("/WorkflowCategory" +
                                   "[name='" + CATEGORY_NAME + "']", this.workflowScope);
        assertNotNull(rpmObjects);
        WorkflowCategory category = (WorkflowCategory) rpmObjects[0];
        // Here the category is reached through its child process ID instead of through its parent
        // group.
        rpmObjects = loadFromXpath("/WorkflowCategory" +
                                   "[WorkflowProcess[id='" + this.process0.getID() + "']]", this.workflowScope);
        assertNotNull(rpmObjects);
        compareCategory(rpmObjects, category);
    }

    public void testLoadWorkflowGroupWithChildCategory () throws Exception
    {
        RPMObject[] rpmObjects = loadFromXpath("/WorkflowGroup[id='" + GROUP_ID + "']", this.workflowScope);
        assertNotNull(rpmObjects);
        WorkflowGroup group = (WorkflowGroup) rpmObjects[0];
        // Finds groups that contain the named category and expects the group loaded by ID among
        // them.
        rpmObjects = loadFromXpath("/WorkflowGroup" +
                                   "[WorkflowCategory" +
                                   "[name='" + CATEGORY_NAME + "']]", this.workflowScope);
        assertNotNull(rpmObjects);
        compareGroup(rpmObjects, group);
    }

    /**
     * Shared by three tests. Every element must be a WorkflowProcess, each one with process0's ID
     * is compared under workflowScope, and no match fails the test.
     */
    private void compareProcess (RPMObject[] rpmObjects) throws Exception
    {
        boolean found = false;
        for (int i = 0; i < rpmObjects.length; i++)
        {
            assertTrue(rpmObjects[i] instanceof WorkflowProcess);
            if (this.process0.getID().equals(rpmObjects[i].getID()))
            {
                found = true;
                WorkflowFixture.compare(this.process0, (WorkflowProcess) rpmObjects[i], this.workflowScope);
            }
        }
        assertTrue("WorkflowProcess with correct ID not loaded", found);
    }

    /**
     * Same search as compareProcess, but against the given category. All three compare helpers
     * scan the whole array, so duplicate IDs are each compared.
     */
    private void compareCategory (RPMObject[] rpmObjects, WorkflowCategory category) throws Exception
    {
        boolean found = false;
        for (int i = 0; i < rpmObjects.length; i++)
        {
            assertTrue(rpmObjects[i] instanceof WorkflowCategory);
            if (category.getID().equals(rpmObjects[i].getID()))
            {
                found = true;
                WorkflowFixture
                        .compare(category, (WorkflowCategory) rpmObjects[i], this.workflowScope);
            }
        }
        assertTrue("WorkflowCategory with correct ID not loaded", found);
    }

    private void compareGroup (RPMObject[] rpmObjects, WorkflowGroup group) throws Exception
    {
        boolean found = false;
        for (int i = 0; i < rpmObjects.length; i++)
        {
            assertTrue(rpmObjects[i] instanceof WorkflowGroup);
            if (group.getID().equals(rpmObjects[i].getID()))
            {
                found = true;
                WorkflowFixture.compare(group, (WorkflowGroup) rpmObjects[i], this.workflowScope);
            }
        }
        assertTrue("WorkflowGroup with correct ID not loaded", found);
    }

    /**
     * Reloads the Task with workElementScope so its running processes are filled in, then cancels
     * each one. Unlike cancelProcess, the cancel results are not asserted here, so a failed cancel
     * does not fail the test.
     */
    private void cancelRunningProcesses(Task task) throws Exception
    {
        RPMObject[] rpmObjects = loadFromXpath("/Task" +
                                   "[id='" + task.getID() + "']", this.workElementScope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);

        // The parameter is replaced by the reloaded copy, and the caller's Task object is left
        // unchanged.
        task = (Task)rpmObjects[0];
        if (task.getWorkflowProcessesRunning() != null)
            for (int i = 0; i < task.getWorkflowProcessesRunning().length; i++)
                getApplicationInterface().cancelWorkflow(sessionid, task.getWorkflowProcessesRunning()[i]);
    }

}
