/*
 * Tests individual security-role permission flags against a server, using defects and issues in a
 * project's scope folder and tasks in the project itself. setUp creates security roles for Defect,
 * Issue, Task and Project, saves a project under the project role, finds the project's scope
 * folder by name, and turns off the project role's blanket document and scope-element grants. Each
 * test then creates a fresh container and switches flags by name with flagOff and flagOn, or by
 * editing a role and calling updateSecurityRole. It checks what later loads return, or which
 * saves, deletes and actions succeed or fail. The private helpers build workflow scopes, associate
 * a named workflow process with the project, assign a published scorecard to a defect, and reload
 * that defect. They share the defect, issue, scope and role fields with the tests.
 */
package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.client.junit.scorecard.testcases.validation.ScorecardScopeValidationUtility;
import com.ibm.rpm.client.junit.workflow.testcases.AbstractTestWorkflowProcess;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

/**
 * Shared fields hold the roles, scopes and containers built in setUp, so every test method starts
 * from the same project and scope folder.
 */
public class TestAbstractScopeSecurityRoleLocal extends BaseRoleSecurityTestLocal
{
    DefectSecurityRole defectSecurityRole;
    TaskSecurityRole taskSecurityRole;

    /**
     * Rebuilt in setUp, then widened by the tests and helpers that turn on attribute assignments
     * or the assigned scorecard. Every later load with this scope in the same test asks for those
     * parts too.
     */
    ScopeElementScope defectScope;
    WorkElementScope taskScope;
    Defect aDefect;
    Task aTask;
    Issue anIssue;
    /**
     * The first ScopeFolder whose name matches the saved project's name. Defects and issues are
     * created under it.
     */
    RPMObject projectScopeFolder;
    ProjectSecurityRole enclosingProjectRole;
    /**
     * The project as returned by the save, not the local testProject. Tasks are created under it
     * and the workflow process is associated with it.
     */
    Project parentProject;

    private IssueSecurityRole issueSecurityRole;
    /**
     * associateWorkflowProcessToProject looks this name up with an exact XPath match and asserts
     * that the first result is non-null, so the workflow tests need a process with this name on
     * the server.
     */
    private static final String PROCESS_NAME = "IssueProcess1";
    /**
     * Used only for its associateProcess and startProcess calls in the workflow tests.
     */
    protected AbstractTestWorkflowProcess workflowAssigner = new AbstractTestWorkflowProcess();

	/**
	 * The roles are prepared before the project, because prepareContainer for the project takes
	 * enclosingProjectRole as its role argument.
	 */
	protected void setUp() throws Exception {
		super.setUp();

		defectScope = new ScopeElementScope();
		defectSecurityRole = (DefectSecurityRole) 
			prepareSecurityRole(
				Defect.class,
				true);
		
        issueSecurityRole = (IssueSecurityRole) prepareSecurityRole(
                Issue.class, true);
        
		taskScope = new WorkElementScope();
		
		taskSecurityRole = (TaskSecurityRole) 
			prepareSecurityRole(
				Task.class,
				true);

		enclosingProjectRole = (ProjectSecurityRole)
			prepareSecurityRole(Project.class, true);

		// The project is prepared with a null parent, unlike the defects, tasks and issues, which
		// get the scope folder or the project as their parent.
		GenericProject testProject = (GenericProject)prepareContainer(new Project(), null, new WorkElementScope(), securityTestUser, enclosingProjectRole);
		// The object returned by the save is kept, so parentProject carries the saved state rather
		// than the prepared instance.
		parentProject = (Project)save(testProject, new WorkElementScope()).getRpmObject();

		// retrieve its scope folder
		RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + testProject.getName() + "']", new ScopeElementScope());
		// Indexing the result throws if the XPath lookup by project name finds nothing, before
		// assertNotNull runs, so a missing folder fails the test with an array error.
		projectScopeFolder = rpmObjects[0];
		assertNotNull(projectScopeFolder);
        
        // Explicitly set "allScopeElementsPermissionsGranted" and
        // "allDocumentPermissionsGranted" to false on the enclosing project role
        enclosingProjectRole.setAllDocumentPermissionsGranted(Boolean.FALSE);
        enclosingProjectRole.setAllScopeElementsPermissionsGranted(Boolean.FALSE);
        // Both flags are set on the local role first and then sent together in one
        // updateSecurityRole call.
        updateSecurityRole(enclosingProjectRole);
	}

	/**
	 * Checks the canAddRemoveAttributes flag for an aggregate scope defect.
	 * @throws Exception
	 */
	public void testCanAddRemoveAttributesForAggregateNode() throws Exception {
		// Without attribute assignments in the scope, the reload below would not return the
		// assignment whose value is compared.
		defectScope.setAttributeAssignments(true);

		// The defect is prepared under the project's scope folder with the defect role, so
		// defectSecurityRole's flags govern it.
		aDefect = (Defect) prepareContainer(new Defect(), projectScopeFolder, defectScope, securityTestUser, defectSecurityRole);
		
		//Can not add attribute to the document
        flagOff(aDefect, "canAddRemoveAttributes");		
		
		// prepare an attribute to be added
		AttributeAssignment attributeassignment = AttributeAssignmentFixture.createAssignmentFixture(aDefect,this);
		Attribute mainAttribute = (Attribute) attributeassignment.getAttribute();
		mainAttribute.setInputType(InputType.Text);
		// A generated name serves as the attribute value, so the final equals check matches only
		// the value written by this test.
		String attributeValue = HelperTestUtilities.createName();
		
		attributeassignment.setValue(attributeValue);
		aDefect.setAttributeAssignments(new AttributeAssignment[] { attributeassignment });
		assertTrue(aDefect.getAttributeAssignments()[0] != null );
		
		// The first save runs with the flag off and passes false, while the second runs with the
		// flag on and passes true. The same assignment array is used both times.
		saveAndValidate(aDefect, defectScope, false);
		

		flagOn(aDefect, "canAddRemoveAttributes");
		// try adding attribute again
		aDefect.setAttributeAssignments(new AttributeAssignment[] { attributeassignment });
		saveAndValidate(aDefect, defectScope, true);
		
		
		// Reloading from the server confirms that the second save stored the value, rather than
		// relying on the local object.
		aDefect = (Defect) loadFromID(aDefect, defectScope);
		assertTrue(aDefect.getAttributeAssignments()[0] != null );
		assertTrue(aDefect.getAttributeAssignments()[0].getValue().equals(attributeValue));
	}
	
	/**
	 * Checks that the client name is hidden when canViewClientName is revoked.
	 * @throws Exception
	 */
	public void testCanViewClientName() throws Exception {
		// The client cost center must be in the scope, or getClientCostCenter below could come
		// back empty and getName would throw before any permission is checked.
		defectScope.setClientCostCenter(true);

		aDefect = (Defect) prepareContainer(new Defect(), projectScopeFolder, defectScope, securityTestUser, defectSecurityRole);
		assertNotNull(aDefect);
		
		String beforeSwitch = aDefect.getClientCostCenter().getName();
		assertNotNull("Test case was not prepared properly", beforeSwitch);
		
		defectSecurityRole.setCanViewClientName(Boolean.FALSE);
		// This helper also replaces defectSecurityRole with the role the update returns, so the
		// next change in this test starts from the server's copy.
		updateDefectSecurityRole();
		
		aDefect = (Defect) loadFromID(aDefect, defectScope);
		String afterSwitch = aDefect.getClientCostCenter().getName();
		assertNull(afterSwitch);
		// beforeSwitch is known to be non-null, so equals(null) is false and this assertion
		// restates the null check above.
		assertFalse(beforeSwitch.equals(afterSwitch));
		
		defectSecurityRole.setCanViewClientName(Boolean.TRUE);
		updateDefectSecurityRole();
		
		aDefect = (Defect) loadFromID(aDefect, defectScope);
		afterSwitch = aDefect.getClientCostCenter().getName();
		assertNotNull(afterSwitch);
		assertTrue(beforeSwitch.equals(afterSwitch));
	}
	
	public void testCanAddRemoveScorecards() throws Exception{
		// prepare published scorecard to assign
		ScorecardScope scorecardScope = PublishedScorecardFixture.createScorecardScope(defectScope);
		// The scorecard scope is attached to defectScope before the defect is prepared, so saves
		// and reloads of the defect carry the assigned scorecard.
		defectScope.setAssignedScorecard(scorecardScope);
		ScorecardScopeValidationUtility util = new ScorecardScopeValidationUtility();

		ScopeManagementModule module = util.createModule();
		
		// Takes the first scorecard of the first folder in the module from createModule. Empty
		// folder or scorecard arrays throw an index error here.
		Scorecard scorecardToAssign = module.getScorecardFolders()[0].getScorecards()[0];
		
		aDefect = (Defect) prepareContainer(new Defect(), projectScopeFolder, defectScope, securityTestUser, defectSecurityRole);
		saveAndValidate(aDefect, defectScope, true);
		
		//try to asign scorecard - no permission
		flagOff(aDefect, "canAddRemoveScorecards");
		// With ReloadType.ReloadResult the result carries the reloaded defect. Here only the
		// failure is checked through actionMustFail.
		SingleResult res = getApplicationInterface().assignScoreCard(getSessionID(), aDefect, defectScope, scorecardToAssign, ReloadType.ReloadResult);
		actionMustFail(res);
	
		flagOn(aDefect, "canAddRemoveScorecards");
		//try to asign scorecard - has permission
		aDefect = (Defect) getApplicationInterface().assignScoreCard(getSessionID(), aDefect, defectScope, scorecardToAssign, ReloadType.ReloadResult).getRpmObject();
		// The defect returned by the successful assignment replaces aDefect, so the delete steps
		// below act on its assigned scorecard.
		assertNotNull(aDefect.getAssignedScorecard());
		
		//try to delete assigned scorecard - no permission
        flagOff(aDefect, "canAddRemoveScorecards");
        // Deleting the assigned scorecard is expected to fail while the flag is off. The same
        // object is then deleted successfully after flagOn.
        deleteMustFail(aDefect.getAssignedScorecard());
        
        flagOn(aDefect, "canAddRemoveScorecards");

        //try to delete assigned scorecard - has permissions
        deleteAndValidate(aDefect.getAssignedScorecard(), true);        
	}

	/**
	 * Stores the role returned by updateSecurityRole back into the field, unlike the direct
	 * updateSecurityRole calls made on the other roles.
	 */
	protected void updateDefectSecurityRole() throws Exception {
		defectSecurityRole = (DefectSecurityRole) updateSecurityRole(defectSecurityRole);
	}
	
	/**
	 * Checks if user can manage manual workflow. 
	 * Note: this is the AbstractTest which tests default sub-type (aggregate scope).
	 * @throws Exception
	 */
	public void testCanManageManualWorkflows() throws Exception {
		//Created document
		anIssue = (Issue) prepareContainer(new Issue(), projectScopeFolder, getWorkflowScope(), securityTestUser, issueSecurityRole);
		
		// The process is associated with the project after the issue exists, so the issue is
		// reloaded below to see the process in its available list.
		associateWorkflowProcessToProject();
		
		//Load Issue again to see it contains associated workflowProcessesAvailable list
		anIssue = (Issue) loadFromXpath("/Issue[id='" + anIssue.getID() + "']", getWorkflowScope())[0];
		assertNotNull(anIssue.getWorkflowProcessesAvailable());
		// Index 0 assumes the association produced at least one available process for the issue.
		assertNotNull(anIssue.getWorkflowProcessesAvailable()[0]);
		assertNotNull(anIssue.getWorkflowProcessesAvailable()[0].getWorkflowProcess());
		
		WorkflowProcess process = anIssue.getWorkflowProcessesAvailable()[0].getWorkflowProcess();
		
		//start process
		flagOn(anIssue, "CanStartManualWorkflow");
		// The running-process part of a fresh workflow scope is passed so that startProcess can
		// read the running processes back.
		workflowAssigner.startProcess(process, anIssue,  getWorkflowScope().getWorkflowProcessesRunning());
	}
	
	public void testCanEditAssignedScorecard() throws Exception {
		
		assignScorecardToDefect();
		
		// Both the edit and the add/remove scorecard flags are turned off, so neither permission
		// can let the later save of the edited scorecard through.
		flagOff(aDefect, "canEditAssignedScorecard");
		flagOff(aDefect, "canAddRemoveScorecards");
		
		//Load assigned scorecard
		AssignedScorecard  sc = reloadDefectWithAssignedScorecards().getAssignedScorecard();
			
		//Modify some of associated values
		sc.getAssignedScorecardCategories()[0].
				getAssignedScorecardQuestions()[0].
						setToReport(Boolean.TRUE);
		
		// A fresh scorecard scope built from defectScope is used to save the assigned scorecard
		// itself, rather than the defect.
		ScorecardScope scorecardScope = PublishedScorecardFixture.
			createScorecardScope(defectScope);
		
		// Saving the changed toReport value on the first question of the first category is
		// expected to fail (false).
		saveAndValidate(sc, scorecardScope, false);
	}

	/**
	 * Assigns the scorecard to the defect and then reloads the defect.
	 * @throws Exception
	 */	
	public void testCanViewAssignedScorecard() throws Exception {
		// assignScorecardToDefect replaces aDefect with a new defect that has a scorecard, so the
		// flags below act on that defect.
		assignScorecardToDefect();
		
		flagOff(aDefect, "canViewAssignedScorecard");
		
		//Defect scope is modified to contain assigned scorecard
		assertNull("Could read the scorecard!",
			reloadDefectWithAssignedScorecards().getAssignedScorecard());
		
		// Turning the flag back on must make the same reload return the scorecard, which shows
		// that the null above came from the flag.
		flagOn(aDefect, "canViewAssignedScorecard");
		
		assertNotNull("Could read the scorecard!",
			reloadDefectWithAssignedScorecards().getAssignedScorecard());
	}
	
	/**
	 * Checks if user can start manual workflow. 
	 * Note: this is the AbstractTest which tests default sub-type (aggregate scope).
	 * @throws Exception
	 */
	public void testCanStartManualWorkflow() throws Exception {
		//Created document
		anIssue = (Issue) prepareContainer(new Issue(), projectScopeFolder, getWorkflowScope(), securityTestUser, issueSecurityRole);
		
		associateWorkflowProcessToProject();		
		
		//Load Issue again to see it contains associated workflowProcessesAvailable list
		anIssue = (Issue) loadFromXpath("/Issue[id='" + anIssue.getID() + "']", getWorkflowScope())[0];
		assertNotNull(anIssue.getWorkflowProcessesAvailable());
		assertNotNull(anIssue.getWorkflowProcessesAvailable()[0]);
		assertNotNull(anIssue.getWorkflowProcessesAvailable()[0].getWorkflowProcess());
		
		WorkflowProcess process = anIssue.getWorkflowProcessesAvailable()[0].getWorkflowProcess();
		
		//grant permission and start process
		issueSecurityRole.setCanStartManualWorkflow(Boolean.TRUE);
		// The flag is granted on both the issue role and the enclosing project role, and both
		// roles are sent to the server before the process starts.
		enclosingProjectRole.setCanStartManualWorkflow(Boolean.TRUE);
		updateSecurityRole(issueSecurityRole);
		updateSecurityRole(enclosingProjectRole);
		
		workflowAssigner.startProcess(process, anIssue,  getWorkflowScope().getWorkflowProcessesRunning());
	}
	
	/**
	 * Returns workflow scope to test.
	 * @return scope element scope with available and running workflow process scopes
	 * @throws Exception
	 */
	private ScopeElementScope getWorkflowScope() throws Exception {
        // Each call builds a new scope tree. Its inner WorkflowScope also loads parent and
        // children workflow scopes.
        WorkflowScope workflowScope = new WorkflowScope();
		
		workflowScope.setParent(
			new WorkflowScope());
		workflowScope.setChildren(
			new WorkflowScope());
		
		RunningWorkflowProcessScope runningScope = new RunningWorkflowProcessScope();
		// The same workflowScope instance is set as the children scope of both the running and the
		// available process scopes.
		runningScope.setChildren(workflowScope);
		AvailableWorkflowProcessScope availableScope =  new AvailableWorkflowProcessScope(); 
		availableScope.setChildren(workflowScope);
		ScopeElementScope scopeElementScope = new ScopeElementScope();
		scopeElementScope.setWorkflowProcessesAvailable(availableScope);
		scopeElementScope.setWorkflowProcessesRunning(runningScope);
		
		return scopeElementScope;
	}

	/**
	 * Associate available processes to project
	 * @throws Exception
	 */
	private void associateWorkflowProcessToProject() throws Exception {
		//get data set
    	WorkflowScope workflowScope = new WorkflowScope();
		
		workflowScope.setParent(
			new WorkflowScope());
		workflowScope.setChildren(
			new WorkflowScope());
		
		// Looks the process up by PROCESS_NAME with a workflow scope that includes parent and
		// children.
		RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='" + PROCESS_NAME + "']", workflowScope);
		assertNotNull(objects[0]);
		
		WorkflowProcess process = (WorkflowProcess) objects[0];
	
		// Associates the found process with parentProject rather than with the scope folder. The
		// issues under that folder then list the process as available.
		workflowAssigner.associateProcess(process, parentProject, false);
	}

	/**
	 * Reloads defect with returned assigned scorecards in scope
	 * @return reloaded defect with assigned scorecards in scope
	 * @throws Exception
	 */
	private Defect reloadDefectWithAssignedScorecards() throws Exception {
		// prepare published scorecard to assign and set it to scope
		ScorecardScope scorecardScope = PublishedScorecardFixture.createScorecardScope(defectScope);		
		// This mutates the shared defectScope, so every later load with it in the same test also
		// requests the assigned scorecard.
		defectScope.setAssignedScorecard(scorecardScope);

		Defect myDefect = (Defect) loadFromID(aDefect, defectScope);
		
		return myDefect;
	}

	/**
	 * Prepares, assigns and returns an instance of assigned scorecard for testing
	 * with canEditAssignedScorecard and canViewAssignedScorecard
	 * @return the assigned scorecard
	 * @throws Exception
	 */
	private AssignedScorecard assignScorecardToDefect() throws Exception {
		// prepare published scorecard to assign
		ScorecardScope scorecardScope = PublishedScorecardFixture.createScorecardScope(defectScope);
		// The scorecard scope goes on defectScope before the defect is prepared and saved, as in
		// testCanAddRemoveScorecards.
		defectScope.setAssignedScorecard(scorecardScope);

		ScorecardScopeValidationUtility util = new ScorecardScopeValidationUtility();

		ScopeManagementModule module = util.createModule();
		// Takes the first scorecard of the first folder in the module. Empty arrays throw here.
		Scorecard scorecardToAssign = module.getScorecardFolders()[0].getScorecards()[0];

		aDefect = (Defect) prepareContainer(new Defect(), projectScopeFolder, defectScope, securityTestUser, defectSecurityRole);
		// The save result is checked directly, with no errors and a success flag, instead of
		// through saveAndValidate.
		SaveResult result = saveWithoutDelete(aDefect, defectScope);
        assertNull(result.getErrors());
		assertTrue(result.isSuccessful());


		// The reloaded defect from the assignment replaces aDefect, so callers and the flag calls
		// that follow use the defect that holds the scorecard.
		aDefect = (Defect) getApplicationInterface().assignScoreCard(getSessionID(), aDefect, defectScope, scorecardToAssign, ReloadType.ReloadResult).getRpmObject();
		AssignedScorecard scorecard = aDefect.getAssignedScorecard();
		
		assertNotNull("Scorecard was not created succesfully", scorecard);
		
		return scorecard;
	}
    
    /**
     * Checks the "canViewAttributes" flag for a WorkElement.
     * @throws Exception
     */    
    public void testCanViewAttributesWithWorkElement() throws Exception{
        // Attribute assignments must be in the task scope, or the length check after the first
        // reload could not see the saved assignment.
        taskScope.setAttributeAssignments(true);

        // Tasks are created under parentProject, not the scope folder, and are governed by
        // taskSecurityRole.
        aTask = (Task) prepareContainer(new Task(), parentProject, taskScope, securityTestUser, taskSecurityRole);
		
        // prepare an attribute to be added
        AttributeAssignment attributeassignment = AttributeAssignmentFixture.createAssignmentFixture(aTask,this);
        Attribute mainAttribute = (Attribute) attributeassignment.getAttribute();
        mainAttribute.setInputType(InputType.Text);
        String attributeValue = HelperTestUtilities.createName();

        attributeassignment.setValue(attributeValue);
        aTask.setAttributeAssignments(new AttributeAssignment[] { attributeassignment });
        assertTrue(aTask.getAttributeAssignments()[0] != null );
        
        aTask = (Task) save(aTask, taskScope).getRpmObject();

        aTask = (Task) loadFromID(aTask, taskScope);
        // Confirms that the assignment was stored before any flag is changed, so a later null can
        // only come from the permission switch.
        assertTrue(aTask.getAttributeAssignments().length > 0);
        
        
        // For tasks, the view, edit and add/remove attribute flags are all turned off, while the
        // defect test below turns off only the view flag.
        flagOff(aTask, "canViewAttributes");
        flagOff(aTask, "canEditAttributes");
        flagOff(aTask, "canAddRemoveAttributes");        

        // A separate variable holds each reload, so aTask keeps the saved task used by flagOn and
        // the second load.
        Task reloadedTask = (Task) loadFromID(aTask, taskScope);
        assertTrue("Could read the attribute assignments whereas we shouldn't be able to",
                   reloadedTask.getAttributeAssignments() == null); 
        reloadedTask = null;  

        // Only the view flag is turned back on. Edit and add/remove stay off for the rest of this
        // test.
        flagOn(aTask, "canViewAttributes");
        
        reloadedTask = (Task) loadFromID(aTask, taskScope);
        assertTrue("Could read the attribute assignments whereas we shouldn't be able to",
                reloadedTask.getAttributeAssignments()[0] != null); 

    }    
    
    
    /**
     * Checks the "canViewAttributes" flag for an aggregate scope element.
     * @throws Exception
     */    
    public void testCanViewAttributesWithAggregateNode() throws Exception{
        // Attribute assignments must be in the defect scope so the reloads return them.
        defectScope.setAttributeAssignments(true);

        aDefect = (Defect) prepareContainer(new Defect(), projectScopeFolder, defectScope, securityTestUser, defectSecurityRole);
		
        // prepare an attribute to be added
        AttributeAssignment attributeassignment = AttributeAssignmentFixture.createAssignmentFixture(aDefect,this);
        Attribute mainAttribute = (Attribute) attributeassignment.getAttribute();
        mainAttribute.setInputType(InputType.Text);
        String attributeValue = HelperTestUtilities.createName();

        attributeassignment.setValue(attributeValue);
        aDefect.setAttributeAssignments(new AttributeAssignment[] { attributeassignment });
        assertTrue(aDefect.getAttributeAssignments()[0] != null );
        
        aDefect = (Defect) save(aDefect, defectScope).getRpmObject();

        aDefect = (Defect) loadFromID(aDefect, defectScope);
        assertTrue(aDefect.getAttributeAssignments().length > 0);
        
        
        // Only the view flag is switched here, so the null result below is tied to that flag
        // alone.
        flagOff(aDefect, "canViewAttributes");

        Defect reloadedDefect = (Defect) loadFromID(aDefect, defectScope);

        assertTrue("Could read the attribute assignments whereas we shouldn't be able to",
                   reloadedDefect.getAttributeAssignments() == null); 
        reloadedDefect = null;  
        
        flagOn(aDefect, "canViewAttributes");
        
        reloadedDefect = (Defect) loadFromID(aDefect, defectScope);
        // After the view flag is back on, the reload must hold exactly one assignment whose value
        // equals the generated name.
        assertTrue(reloadedDefect.getAttributeAssignments() != null && 
                reloadedDefect.getAttributeAssignments().length == 1 &&
                reloadedDefect.getAttributeAssignments()[0].getValue().equals(attributeValue)); 

    }
}
