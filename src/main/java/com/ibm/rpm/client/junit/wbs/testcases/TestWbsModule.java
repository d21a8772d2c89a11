/*
 * Runs JUnit checks on the WBS module: it builds a module graph from a scope, saves it, reloads
 * it, compares the results and deletes it again. setUp must run first, because it sets the shared
 * mainScope to the full WbsModuleScope that the test methods use. createFixture, updateFixture and
 * compare pass their work on to WbsModuleFixture. load and deleteModule walk the same scope
 * themselves, handling only the parts of the module that the scope selects. Every hook casts its
 * AbstractModule and RPMObjectScope arguments to WbsModule and WbsModuleScope, so passing objects
 * from another module fails with a ClassCastException.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AssignmentStatus;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.ProjectRTF;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskState;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkProductRTF;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WbsModuleFixture;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

import junit.framework.AssertionFailedError;

/**
 * Tests for the WbsModule operations.
 */
public class TestWbsModule extends ModuleTestController
{
    /**
     * Creates a test for the specified test name.
     * @param testName the name  to associate with the test.
     */
    public TestWbsModule(String testName)
    {
        super();
        // JUnit 3 uses the name as the test method to run, so the string must match a public test
        // method such as testXPathAllCustomFields.
        setName(testName);
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() throws Exception
    {
        logger.info("setUp");

        // The base setup runs before the two assignments below, so this class's scope and
        // container name are the values in place when a test starts.
        super.setUp();

        // A new full scope is built for every test, so a test that edits mainScope (as
        // testXPathAllCustomFields does) does not affect the next one.
        mainScope = WbsModuleFixture.createFullScope();
        // The inherited field keeps its spelling as it stands; the literal is the container name
        // for this module.
        moduleContaineName = "WBSMODULE";
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Tests load of custom fields by XPath.
     *  
     * @throws Exception the exception
     */
    public void testXPathAllCustomFields() throws Exception
    {
        ((WbsModuleScope) mainScope).getCustomFieldCategories().setChildren(
                new CustomFieldScope());

        //Creating WBS module fixture with the defined scope.
        WbsModule module = (WbsModule) createFixture(mainScope);

        //calling save.        
        save(module, mainScope);

        // XPath filter
        RPMObjectScope scope = CustomFieldFixture
                .createCustomFieldScope(2);
        // The custom field categories in mainScope were given a CustomFieldScope child before the
        // fixture was built and saved, so the saved module carries custom fields for this XPath
        // query to find.
        RPMObject[] objs = loadFromXpath("/WBSModule/CustomFieldCategory/CustomField",
                scope);

        // Only checks that a result array came back; its length and contents are not checked.
        assertNotNull(objs);
    }

    /**
     * Loads the WbsModule from RPM server.
     * 
     * @param aModule the module under test.
     * @param aScope the scope defining the object graph.
     * 
     * @return the loaded module.
     * 
     * @throws Exception in case of any errors.
     */   
    public RPMObject load(AbstractModule aModule, RPMObjectScope aScope)
            throws Exception
    {
        WbsModule module = (WbsModule) aModule;
        // A null aScope casts to null without error and leads to the empty result below.
        WbsModuleScope scope = (WbsModuleScope) aScope;

        // The result starts as a new, empty module, so any part the scope leaves out stays unset
        // rather than being copied from aModule.
        WbsModule loadedModule = new WbsModule();

        // With a null scope nothing is loaded, and the method returns the empty module made above.
        if (scope != null)
        {
            // Collection parts are selected by a non-null child scope, and that child scope
            // decides how deep each element is loaded.
            if (scope.getPortfolios() != null)
            {
                // The cast needs the array that loadElements returns to have Portfolio as its
                // runtime component type; otherwise it throws ClassCastException.
                Portfolio[] portfolios = (Portfolio[]) loadElements(module
                        .getPortfolios(), scope.getPortfolios(),
                        Portfolio.class);
                loadedModule.setPortfolios(portfolios);
            }
            if (scope.getGenericProjects() != null)
            {
                // Generic projects and attribute categories use their own helpers instead of
                // loadElements, but they follow the same rule of passing the module's elements
                // with their child scope.
                GenericProject[] genericProjects = loadGenericProjects(
                        module.getGenericProjects(), scope.getGenericProjects());
                loadedModule.setGenericProjects(genericProjects);
            }
            if (scope.getAttributeCategories() != null)
            {
                AttributeCategory[] attributeCategories = loadAttributeCategories(
                        module.getAttributeCategories(), scope.getAttributeCategories());
                loadedModule.setAttributeCategories(attributeCategories);
            }
            // Data-field parts are selected by boolean flags, not child scopes; they are loaded
            // without a nested graph, and the flag passed to loadDatafields is always true inside
            // the branch.
            if (scope.isAssetFinancialCategories())
            {
                // For example, if isAssetFinancialCategories() is false, this call is skipped and
                // the loaded module's asset financial categories stay unset.
                AssetFinancialCategory[] assetFinancialCategories = (AssetFinancialCategory[]) loadDatafields(
                        module.getAssetFinancialCategories(), scope
                                .isAssetFinancialCategories(),
                        AssetFinancialCategory.class);
                loadedModule.setAssetFinancialCategories(assetFinancialCategories);
            }
            if (scope.isAssignmentStatus())
            {
                AssignmentStatus[] assignmentStatus = (AssignmentStatus[]) loadDatafields(
                        module.getAssignmentStatus(), scope.isAssignmentStatus(),
                        AssignmentStatus.class);
                loadedModule.setAssignmentStatus(assignmentStatus);
            }
            if (scope.isWorkLocations())
            {
                WorkLocation[] workLocations = (WorkLocation[]) loadDatafields(module
                        .getWorkLocations(), scope.isWorkLocations(),
                        WorkLocation.class);
                loadedModule.setWorkLocations(workLocations);
            }
            if (scope.isStates())
            {
                // States, deliverable states and task states use the same loadDatafields pattern;
                // each result is cast to its own array type.
                State[] states = (State[]) loadDatafields(
                        module.getStates(),
                        scope.isStates(),
                        State.class);
                loadedModule.setStates(states);
            }
            if (scope.isDeliverableStates())
            {
                DeliverableState[] deliverableStates = (DeliverableState[]) loadDatafields(
                        module.getDeliverableStates(), scope.isDeliverableStates(),
                        DeliverableState.class);
                loadedModule.setDeliverableStates(deliverableStates);
            }
            if (scope.isTaskStates())
            {
                TaskState[] taskStates = (TaskState[]) loadDatafields(
                        module.getTaskStates(),
                        scope.isTaskStates(),
                        TaskState.class);
                loadedModule.setTaskStates(taskStates);
            }
            // The five RTF kinds below (project, deliverable, work product, summary task,
            // milestone) and task RTFs each have their own flag, so any subset can be loaded.
            if (scope.isProjectRtfs())
            {
                ProjectRTF[] projectRTFs = (ProjectRTF[]) loadDatafields(
                        module.getProjectRtfs(),
                        scope.isProjectRtfs(),
                        ProjectRTF.class);
                loadedModule.setProjectRtfs(projectRTFs);
            }
            if (scope.isDeliverableRtfs())
            {
                DeliverableRTF[] deliverableRTFs = (DeliverableRTF[]) loadDatafields(
                        module.getDeliverableRtfs(),
                        scope.isDeliverableRtfs(),
                        DeliverableRTF.class);
                loadedModule.setDeliverableRtfs(deliverableRTFs);
            }
            if (scope.isWorkProductRtfs())
            {
                WorkProductRTF[] workProductRTFs = (WorkProductRTF[]) loadDatafields(
                        module.getWorkProductRtfs(),
                        scope.isWorkProductRtfs(),
                        WorkProductRTF.class);
                loadedModule.setWorkProductRtfs(workProductRTFs);
            }
            if (scope.isSummaryTaskRtfs())
            {
                SummaryTaskRTF[] summaryTaskRTFs = (SummaryTaskRTF[]) loadDatafields(
                        module.getSummaryTaskRtfs(),
                        scope.isSummaryTaskRtfs(),
                        SummaryTaskRTF.class);
                loadedModule.setSummaryTaskRtfs(summaryTaskRTFs);
            }
            if (scope.isMilestoneRtfs())
            {
                MilestoneRTF[] milestoneRTFs = (MilestoneRTF[]) loadDatafields(
                        module.getMilestoneRtfs(),
                        scope.isMilestoneRtfs(),
                        MilestoneRTF.class);
                loadedModule.setMilestoneRtfs(milestoneRTFs);
            }
            if (scope.isTaskRtfs())
            {
                TaskRTF[] taskRTFs = (TaskRTF[]) loadDatafields(
                        module.getTaskRtfs(),
                        scope.isTaskRtfs(),
                        TaskRTF.class);
                loadedModule.setTaskRtfs(taskRTFs);
            }
            // Scorecard folders and custom field categories are collection parts again, chosen by
            // a non-null child scope and loaded through loadElements.
            if (scope.getScorecardFolders() != null)
            {
                ScorecardFolder[] scorecardFolders = (ScorecardFolder[]) loadElements(module
                        .getScorecardFolders(), scope.getScorecardFolders(),
                        ScorecardFolder.class);
                loadedModule.setScorecardFolders(scorecardFolders);
            }
            if (scope.getCustomFieldCategories() != null)
            {
                CustomFieldCategory[] customFieldCategories = (CustomFieldCategory[]) loadElements(module
                        .getCustomFieldCategories(),
                        scope.getCustomFieldCategories(),
                        CustomFieldCategory.class);
                loadedModule.setCustomFieldCategories(customFieldCategories);
            }
        }

        // The returned module holds only what was loaded here; its identity fields are not set
        // from aModule.
        return loadedModule;
    }

    /**
     * Deletes the specified objects in module.
     * Afterwards loads the deleted module and checks that the deleted objects are not available. 
     * @param aModule the module to be deleted.
     * @param aScope the scope defining the object graph for deletion.
     * 
     * @throws AssertionError if object was not deleted.
     * @throws Exception in case of any errors.
     */
    protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope)
            throws AssertionError, Exception
    {
        WbsModule module = (WbsModule) aModule;
        WbsModuleScope scope = (WbsModuleScope) aScope;

        // If either the module or the scope is null, nothing is deleted and nothing is asserted,
        // so the method passes without doing anything.
        if (module != null && scope != null)
        {

            // deletes objects
            if (module.getPortfolios() != null && scope.getPortfolios() != null)
            {
                // Only the five collection parts are deleted, and each one only when the module
                // holds it and the scope selects it; data-field parts such as states and RTFs are
                // never deleted here.
                delete(module.getPortfolios());
            }
            // A null array in the module skips the delete, but the matching assertion below still
            // runs whenever the scope selects that part.
            if (module.getGenericProjects() != null && scope.getGenericProjects() != null)
            {
                delete(module.getGenericProjects());
            }
            if (module.getAttributeCategories() != null
                    && scope.getAttributeCategories() != null)
            {
                delete(module.getAttributeCategories());
            }
            if (module.getScorecardFolders() != null
                    && scope.getScorecardFolders() != null)
            {
                delete(module.getScorecardFolders());
            }
            if (module.getCustomFieldCategories() != null
                    && scope.getCustomFieldCategories() != null)
            {
                // All deletes are issued before the reload below, so the checks see the state
                // after every delete has finished.
                delete(module.getCustomFieldCategories());
            }

            // load the deleted module.
            WbsModule deletedModule = (WbsModule) loadDeletedModule(module, scope);

            // check if the objects were deleted
            if (scope.getPortfolios() != null)
            {
                // Deletion counts as verified when the reloaded collection is null; an empty but
                // non-null array would fail this assertion.
                assertNull(deletedModule.getPortfolios());
            }
            // Every check here depends only on the scope, so a part the scope selects must come
            // back null even if the module had none to delete.
            if (scope.getGenericProjects() != null)
            {
                assertNull(deletedModule.getGenericProjects());
            }
            if (scope.getAttributeCategories() != null)
            {
                assertNull(deletedModule.getAttributeCategories());
            }
            if (scope.getScorecardFolders() != null)
            {
                assertNull(deletedModule.getScorecardFolders());
            }
            if (scope.getCustomFieldCategories() != null)
            {
                assertNull(deletedModule.getCustomFieldCategories());
            }
        }
    }

    /**
     * Creates the initial objects graph to be saved.
     * @param scope the scope defining the object graph.
     *         
     * @return the created module.
     * @throws Exception in case of any errors.
     */
    protected AbstractModule createFixture(RPMObjectScope scope) throws Exception
    {
        // The test itself is passed to the fixture so the fixture can work through this controller
        // while it builds the graph for the given scope.
        return WbsModuleFixture.createFixture((WbsModuleScope) scope, this);
    }

    /**
     * Updates the given module.
     * @param module the module to be updated.
     * @param scope the scope defining the object graph.
     * @return the updated module.
     * @throws Exception in case of any errors.
     */
    protected AbstractModule updateFixture(AbstractModule module, RPMObjectScope scope)
            throws Exception
    {
        // The fixture changes the given module according to the scope and returns the result,
        // passing this test in the same way as createFixture.
        return WbsModuleFixture.updateFixture((WbsModule) module, (WbsModuleScope) scope,
                this);
    }

    /**
     * Compares two modules.
     * @param module the first module to compare.
     * @param returnedModule the second module. Contains all the changed data loaded from the server.
     * @param scope the scope defining the object graph of the modules.
     * @throws Exception in case of any errors.
     */
    protected void compare(AbstractModule module, AbstractModule returnedModule,
            RPMObjectScope scope) throws AssertionFailedError, Exception
    {
        // The scope limits which parts are compared, so parts outside it can differ without making
        // the test fail.
        WbsModuleFixture.compare((WbsModule) module, (WbsModule) returnedModule,
                (WbsModuleScope) scope);
    }
}
