/*
 * Drives workflow, notification and scorecard services through the application interface with web
 * services security off. Each test builds its own projects and looks up seeded processes by name.
 * Helpers save a project, find exactly one workflow process by name, and build a running-process
 * scope that includes its children. A process is associated with a project before it is started,
 * and the state after start, suspend and resume is read from the object each call returns. The
 * notification tests count the responses created and the folder each lands in, and the scorecard
 * tests save a module with nested folders before assigning a scorecard.
 */
package com.ibm.rpm.workflow;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.communications.containers.ChecklistItem;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.communications.scope.WorkflowResponseScope;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.interfaces.wrapper.ResourceArray;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;
import com.ibm.rpm.scorecard.scope.ScorecardCategoryScope;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.TestCase;

/**
 * A seeded workflow process associated with a project, started, suspended, resumed and cancelled,
 * and a notification sent and read back, through Application, in process on the database
 * stand-in (dbstubs.WorkflowProcedures, CommunicationProcedures); and a scorecard assigned to a
 * project and then to a resource staffed on it.
 */
public class TestWorkflowProcessRun extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /** seeded resources with a calendar, who can receive a notification */
    private static final String[] RECIPIENT_IDS = {"PMO_SUPERVISOR", "1000000000000000000000000000004A"};

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    /**
     * Passes only when the result has no errors; otherwise the first error's message becomes the
     * failure text, and the null check avoids indexing a null array.
     */
    private static void assertNoErrors(Result result)
    {
        assertNull(result.getErrors() == null ? null : result.getErrors()[0].getMessage(), result.getErrors());
    }

    /**
     * Saves a new project under the given name and returns the stored copy with its ID; any error
     * fails the test.
     */
    private Project project(String name)
    {
        Project project = new Project();
        project.setName(name);
        SingleResult result = controller.appInterface.save(sessionID, project, null, null);
        assertNoErrors(result);
        return (Project) result.getRpmObject();
    }

    private WorkflowProcess process(String name)
    {
        RPMObject[] processes = controller.appInterface.loadFromXpath(sessionID, "/WorkflowProcess[name='" + name + "']", null).getRpmObjectList();
        // Exactly one process must match the name; no match or several matches fail the test.
        assertEquals(1, processes.length);
        return (WorkflowProcess) processes[0];
    }

    /**
     * Builds a new scope for each call that loads the running process with its children under a
     * WorkflowScope.
     */
    private RunningWorkflowProcessScope runningScope()
    {
        RunningWorkflowProcessScope scope = new RunningWorkflowProcessScope();
        scope.setChildren(new WorkflowScope());
        return scope;
    }

    public void testProcessStartedSuspendedResumedCancelled() throws Exception
    {
        WorkflowProcess process = process("ProjectProcess1");
        Project first = project("Workflow first");
        Project second = project("Workflow second");
        // Both projects are associated, the first with both flags true and the second with the
        // last flag false; only the first is started below.
        assertNoErrors(controller.appInterface.associateWorkflow(sessionID, process, first, true, true));
        assertNoErrors(controller.appInterface.associateWorkflow(sessionID, process, second, true, false));

        SingleResult started = controller.appInterface.startWorkflow(sessionID, process, first, runningScope());
        assertNoErrors(started);
        RunningWorkflowProcess running = (RunningWorkflowProcess) started.getRpmObject();
        // Right after the start the process is Open at the step named Review, and it points back
        // to the process it was started from.
        assertEquals(WorkflowState.Open, running.getState());
        assertEquals("Review", running.getCurrentStep());
        assertEquals(process.getID(), running.getWorkflowProcess().getID());

        // Suspend and resume both get the object returned by start; their returned objects carry
        // the new state, Suspended and then Open again.
        SingleResult suspended = controller.appInterface.suspendWorkflow(sessionID, running, runningScope());
        assertNoErrors(suspended);
        assertEquals(WorkflowState.Suspended, ((RunningWorkflowProcess) suspended.getRpmObject()).getState());
        SingleResult resumed = controller.appInterface.resumeWorkflow(sessionID, running, runningScope());
        assertNoErrors(resumed);
        assertEquals(WorkflowState.Open, ((RunningWorkflowProcess) resumed.getRpmObject()).getState());
        // Cancel returns no object, so its effect is checked by loading: the XPath on the
        // process's ID must give a null list, not an empty array.
        assertNoErrors(controller.appInterface.cancelWorkflow(sessionID, running));
        // a cancelled process is no longer running, and a second cancel is refused (408005)
        assertNull(controller.appInterface.loadFromXpath(sessionID, "/RunningWorkflowProcess[id='" + running.getID() + "']", null)
                .getRpmObjectList());
        assertEquals(408005, controller.appInterface.cancelWorkflow(sessionID, running).getErrors()[0].getErrorID());
    }

    public void testProcessNotAssociatedIsNotStarted() throws Exception
    {
        // The project is new and was never associated with the process, so the start fails with
        // 408003.
        SingleResult started = controller.appInterface.startWorkflow(sessionID, process("ProjectProcess1"), project("Workflow none"), runningScope());
        assertEquals(408003, started.getErrors()[0].getErrorID());
    }

    public void testProcessGivenByIDIsAssociatedAndStarted() throws Exception
    {
        // A bare process that carries only the ID of the seeded one, so both calls below work from
        // the ID alone.
        WorkflowProcess process = new WorkflowProcess();
        process.setID(process("ProjectProcess1").getID());
        Project project = project("Workflow by ID");
        assertNoErrors(controller.appInterface.associateWorkflow(sessionID, process, project, true, false));
        assertNoErrors(controller.appInterface.startWorkflow(sessionID, process, project, runningScope()));
    }

    public void testHangedProcessIsReportedAndKept() throws Exception
    {
        WorkflowProcess process = process("HangedProcess");
        Project project = project("Workflow hanged");
        assertNoErrors(controller.appInterface.associateWorkflow(sessionID, process, project, true, false));
        SingleResult started = controller.appInterface.startWorkflow(sessionID, process, project, runningScope());
        // The seeded HangedProcess reports error 200340 on start, yet a running process is still
        // returned, in state Hanged.
        assertEquals(200340, started.getErrors()[0].getErrorID());
        assertEquals(WorkflowState.Hanged, ((RunningWorkflowProcess) started.getRpmObject()).getState());
    }

    public void testNotificationSentAndReadBack() throws Exception
    {
        Project project = project("Notified");
        Resource[] resources = new Resource[RECIPIENT_IDS.length];
        // Each recipient is a Resource holding only one of the RECIPIENT_IDS.
        for (int i = 0; i < resources.length; i++)
        {
            resources[i] = new Resource();
            resources[i].setID(RECIPIENT_IDS[i]);
        }
        ResourceArray recipients = new ResourceArray();
        recipients.setResourceArray(resources);
        GenericCommunicationScope scope = new GenericCommunicationScope();
        // The workflow attachment and the responses are put in scope so that both the returned and
        // the reloaded notification carry them.
        scope.setWorkflowAttachment(true);
        scope.setResponses(new WorkflowResponseScope());
        SingleResult sent = controller.appInterface.sendNotification(sessionID, scope, project, recipients, "Subject", "Comments");
        assertNoErrors(sent);
        Notification notification = (Notification) sent.getRpmObject();
        assertEquals("Subject", notification.getSubject());
        // The attachment must be the project passed to sendNotification.
        assertEquals(project.getID(), notification.getWorkflowAttachment().getAttachment().getID());
        RPMObject[] loaded = controller.appInterface.loadFromXpath(sessionID, "/Notification[id='" + notification.getID() + "']", scope)
                .getRpmObjectList();
        assertEquals(1, loaded.length);
        // the sender's reply (in Sent) and one for each recipient (in the Inbox)
        WorkflowResponse[] responses = ((Notification) loaded[0]).getResponses();
        assertEquals(3, responses.length);
        // Counts the responses in the Inbox: with 2 recipients and 1 sender there are 3 responses,
        // and 2 of them are in the Inbox.
        int received = 0;
        for (int i = 0; i < responses.length; i++)
        {
            received += responses[i].getFolder() == CommunicationsFolder.Inbox ? 1 : 0;
        }
        assertEquals(2, received);
    }

    public void testNotificationToAdminAndSecurityReachesBothInboxes() throws Exception
    {
        // The first recipient has the same ID as the seeded admin, who is also the logged-in
        // sender.
        Resource admin = new Resource();
        admin.setID("1000000000000000000000000000001A");
        Resource security = new Resource();
        security.setID("1000000000000000000000000000003A");
        ResourceArray recipients = new ResourceArray();
        recipients.setResourceArray(new Resource[] {admin, security});
        GenericCommunicationScope scope = new GenericCommunicationScope();
        scope.setResponses(new WorkflowResponseScope());
        SingleResult sent = controller.appInterface.sendNotification(sessionID, scope, project("Notified users"), recipients, "Subject", "Comments");
        assertNoErrors(sent);
        // the sender, a recipient too, has its reply in its Inbox and none in Sent
        WorkflowResponse[] responses = ((Notification) sent.getRpmObject()).getResponses();
        // Two recipients give two responses, and both must be in the Inbox.
        assertEquals(2, responses.length);
        assertEquals(CommunicationsFolder.Inbox, responses[0].getFolder());
        assertEquals(CommunicationsFolder.Inbox, responses[1].getFolder());
    }

    public void testScorecardAssignedToResource() throws Exception
    {
        Project project = project("Scorecard staffed");
        Task task = new Task();
        task.setName("Staffed task");
        task.setParent(project);
        // The task is saved under the project so the supervisor can be staffed on it before a
        // scorecard is assigned to that resource.
        SingleResult savedTask = controller.appInterface.save(sessionID, task, null, null);
        assertNoErrors(savedTask);
        task = (Task) savedTask.getRpmObject();
        task.setContainingProject(project);
        Resource supervisor = new Resource();
        supervisor.setID("PMO_SUPERVISOR");
        // The calendar is needed only for the assignment save; it is cleared again afterwards, so
        // the resource passed to assignScoreCardToResource carries only its ID.
        RPMCalendar calendar = new RPMCalendar();
        calendar.setID("STANDARD");
        supervisor.setCalendar(calendar);
        ResourceTaskAssignment assignment = new ResourceTaskAssignment();
        assignment.setParent(task);
        assignment.setResource(supervisor);
        assignment.setResourceType(com.ibm.rpm.wbs.types.ResourceType.Resource);
        SecurityRole role = new SecurityRole();
        role.setID("SCPROJECTMANAGER");
        assignment.setSecurityRole(role);
        TaskAssignment work = new TaskAssignment();
        work.setParent(assignment);
        assignment.setTaskAssignment(work);
        // Only the success of the assignment save matters; its returned object is not kept.
        assertNoErrors(controller.appInterface.save(sessionID, assignment, null, null));
        supervisor.setCalendar(null);

        // Builds two responses weighted 0 and 10 under one question weighted 100, inside one
        // category weighted 100, inside an active scorecard weighted 100 in a new folder.
        ScorecardResponse yes = new ScorecardResponse();
        yes.setName("Yes");
        yes.setWeight(new Integer(0));
        ScorecardResponse no = new ScorecardResponse();
        no.setName("No");
        no.setWeight(new Integer(10));
        ScorecardQuestion question = new ScorecardQuestion();
        question.setName("Question");
        question.setWeight(new Integer(100));
        question.setScorecardResponses(new ScorecardResponse[] {yes, no});
        ScorecardCategory category = new ScorecardCategory();
        category.setName("Category");
        category.setWeight(new Integer(100));
        category.setScorecardQuestions(new ScorecardQuestion[] {question});
        Scorecard scorecard = new Scorecard();
        scorecard.setName("Staffing scorecard");
        scorecard.setActive(Boolean.TRUE);
        scorecard.setWeight(new Integer(100));
        scorecard.setScorecardCategories(new ScorecardCategory[] {category});
        ScorecardFolder folder = new ScorecardFolder();
        folder.setName("Staffing folder");
        folder.setScorecards(new Scorecard[] {scorecard});
        // The module holds only the new folder, so the folder, scorecard, category, question and
        // responses are all created by one save of the module.
        WbsModule module = new WbsModule();
        module.setScorecardFolders(new ScorecardFolder[] {folder});
        // The scopes nest like the objects, module to folders to scorecards to categories, so the
        // save returns the created scorecard with its categories.
        ScorecardScope scorecardScope = new ScorecardScope();
        scorecardScope.setScorecardCategories(new ScorecardCategoryScope());
        ScorecardFolderScope folderScope = new ScorecardFolderScope();
        folderScope.setScorecards(scorecardScope);
        WbsModuleScope moduleScope = new WbsModuleScope();
        moduleScope.setScorecardFolders(folderScope);
        SingleResult savedModule = controller.appInterface.save(sessionID, module, moduleScope, null);
        assertNoErrors(savedModule);
        ScorecardFolder[] folders = ((WbsModule) savedModule.getRpmObject()).getScorecardFolders();
        Scorecard created = null;
        // The module may return other folders too, so the new one is found by name; if names
        // repeat the last match wins, and if none matches created stays null and the next
        // assertion fails.
        for (int i = 0; i < folders.length; i++)
        {
            created = "Staffing folder".equals(folders[i].getName()) ? folders[i].getScorecards()[0] : created;
        }
        assertNotNull(created);
        // The scorecard is assigned to the project first and then, below, to the resource staffed
        // on that project.
        assertNoErrors(controller.appInterface.assignScoreCard(sessionID, project, new WorkElementScope(), created, ReloadType.ReloadResult));

        ResourceScope resourceScope = new ResourceScope();
        // The resource scope asks for the assigned scorecard with its categories, so the returned
        // resource shows the category name built above.
        resourceScope.setAssignedScorecard(scorecardScope);
        SingleResult assigned = controller.appInterface.assignScoreCardToResource(sessionID, project, supervisor, resourceScope, created,
                ReloadType.ReloadResult);
        assertNoErrors(assigned);
        Resource resource = (Resource) assigned.getRpmObject();
        assertNotNull(resource.getAssignedScorecard());
        assertEquals("Category", resource.getAssignedScorecard().getAssignedScorecardCategories()[0].getName());
    }

    public void testScorecardFolderUnderModuleIsValidated() throws Exception
    {
        // the module's scorecard folders are its parts (metadata composite), so their checkpoint runs on the module's save
        ScorecardFolder folder = new ScorecardFolder();
        // The folder added below has no name or other field set, so the module's save must be
        // refused with 400006.
        WbsModule module = new WbsModule();
        module.setScorecardFolders(new ScorecardFolder[] {folder});
        WbsModuleScope moduleScope = new WbsModuleScope();
        moduleScope.setScorecardFolders(new ScorecardFolderScope());
        SingleResult saved = controller.appInterface.save(sessionID, module, moduleScope, null);
        assertEquals(400006, saved.getErrors()[0].getErrorID());
    }

    public void testSentReplyKeepsItsChecklistWhenTheStepMovesOn() throws Exception
    {
        WorkflowProcess process = process("ProjectProcess1");
        Project project = project("Workflow step");
        // Associated with both flags true, like the first project in the start test; the returned
        // running process gives the ID used in both XPath queries.
        assertNoErrors(controller.appInterface.associateWorkflow(sessionID, process, project, true, true));
        RunningWorkflowProcess running = (RunningWorkflowProcess) controller.appInterface.startWorkflow(sessionID, process, project, runningScope())
                .getRpmObject();
        // no resource is mapped to the step's role, so the starter answers it
        WorkflowResponseScope replyScope = new WorkflowResponseScope();
        // Asks for the content of each reply, so its checklist items are loaded and can be edited.
        replyScope.setResponse(true);
        GenericCommunicationScope scope = new GenericCommunicationScope();
        scope.setResponses(replyScope);
        // The step notification is looked up by the running process's ID.
        String xpath = "/WorkflowStepNotification[id='" + running.getID() + "']";
        WorkflowResponse reply = ((WorkflowStepNotification) controller.appInterface.loadFromXpath(sessionID, xpath, scope).getRpmObjectList()[0])
                .getResponses()[0];
        ((ChecklistItem) reply.getResponse()[0]).setComplete(Boolean.TRUE);
        // The reply is sent with its first checklist item marked complete.
        assertNoErrors(controller.appInterface.sendWorkflowResponse(sessionID, reply, replyScope));

        RunningWorkflowProcess moved = (RunningWorkflowProcess) controller.appInterface.loadFromXpath(sessionID,
                "/RunningWorkflowProcess[id='" + running.getID() + "']", null).getRpmObjectList()[0];
        // Once the reply is sent, the current step is Approve instead of Review.
        assertEquals("Approve", moved.getCurrentStep());
        WorkflowResponse[] replies = ((WorkflowStepNotification) controller.appInterface.loadFromXpath(sessionID, xpath, scope)
                .getRpmObjectList()[0]).getResponses();
        // There are now two replies, the one sent and a new one, and each keeps its own checklist:
        // the sent reply's first item reads Document read, the other's reads Approved.
        assertEquals(2, replies.length);
        for (int i = 0; i < replies.length; i++)
        {
            String item = ((ChecklistItem) replies[i].getResponse()[0]).getDescription();
            assertEquals(replies[i].getID().equals(reply.getID()) ? "Document read" : "Approved", item);
        }
    }
}
