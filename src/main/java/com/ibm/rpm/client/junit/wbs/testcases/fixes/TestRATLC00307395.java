/*
 * Tests that attribute assignments on work elements can be saved and then updated. setUp saves a
 * module holding one category, one classification and two attributes, and keeps the second
 * returned attribute in the attribute field. Each single-type test creates or transfers one work
 * element, assigns "10" to that attribute, saves it, then changes the value to "20" and saves
 * again, checking the result both times. The two transferred tests first save a Requirement under
 * a Proposal's scope element, hand it to transferUnderWBS, and reload it as a WorkElement by its
 * ID. test() builds a project, summary task and task tree through the shared fields and
 * projectScope, gives each level an assignment, then reloads the project by XPath and rewrites
 * every value.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests saving and updating attribute assignments on the different work element types.
 */
public class TestRATLC00307395 extends ClientTestController
{
    /** name of the project */
    static String projectName = "WBS_PROJECT";

    /**
     * Holds the project built by createProject and replaced after each save, so later steps always
     * work on the last object the server returned.
     */
    private Project project1 = null;
    /**
     * Last saved or loaded summary task; createProject, the assignment helper and test() all
     * overwrite it in turn.
     */
    private SummaryTask summaryTask = null;
    /**
     * Last saved or loaded task, overwritten in the same way as summaryTask.
     */
    private Task task = null;
    /**
     * Scope used for every save in test() and its helpers; it stays null until test() builds it,
     * so test() must set it before calling createProject.
     */
    private WorkElementScope projectScope = null;
    /**
     * Attribute that runTestForWorkElement assigns; createSaveAttributes sets it from the saved
     * module, so it holds a server-side object with an ID.
     */
    private Attribute attribute = null;

    protected void setUp() throws Exception
    {
        // The controller's own setup runs before any save or load below depends on it.
        super.setUp();
        // Saves the attribute module first, so every test method can rely on the attribute field
        // being set.
        createSaveAttributes();
    }

    public void testProject() throws Exception
    {
        // A new Project has no ID, so runTestForWorkElement saves it through the fixture before
        // assigning the attribute.
        runTestForWorkElement(new Project());
    }

    public void testProposal() throws Exception
    {
        runTestForWorkElement(new Proposal());
    }

    public void testWorkOrganization() throws Exception
    {
        runTestForWorkElement(new WorkOrganization());
    }

    public void testDeliverable() throws Exception
    {
        runTestForWorkElement(new Deliverable());
    }

    public void testWorkProduct() throws Exception
    {
        runTestForWorkElement(new WorkProduct());
    }

    public void testSummaryTask() throws Exception
    {
        runTestForWorkElement(new SummaryTask());       
    }

    public void testTask() throws Exception
    {
        runTestForWorkElement(new Task());  
    }

    public void testMilestone() throws Exception
    {
        runTestForWorkElement(new Milestone());
    }

    public void testTransferredRequirement() throws Exception
    {
        // The Requirement is new and has no ID, so createSaveTransferredElement takes its branch
        // that creates a Proposal and saves the requirement under it.
        WorkElement transferredElement = createSaveTransferredElement(new Requirement());
        runTestForWorkElement(transferredElement);
    }

    public void testTransferredRequirementTask() throws Exception
    {
        // createSaveTransferredTask saves the requirement and marks it as a task before the
        // transfer.
        WorkElement transferredElement = createSaveTransferredTask(new Requirement());
        runTestForWorkElement(transferredElement);
    }

    /**
     * Saves one assignment with value "10", checks that exactly one comes back with that value,
     * then edits that same returned assignment to "20" and saves again. The second check expects
     * the count to stay at one, so the update must change the assignment rather than add one.
     */
    private void runTestForWorkElement(WorkElement workElement) throws Exception
    {
        // Transferred elements arrive already loaded with an ID and skip this; new elements are
        // created and saved through the fixture.
        if (workElement.getID() == null)
        {
            workElement = WorkElementFixture.createSaveFixture(workElement, null, this);
        }

        WorkElementScope workElementScope = new WorkElementScope();
        // Asks the save to return attribute assignments, so the returned object carries the
        // assignments the assertions read.
        workElementScope.setAttributeAssignments(true);

        AttributeAssignment attributeAssignment = new AttributeAssignment();
        attributeAssignment.setAttribute(attribute);
        attributeAssignment.setValue("10");
        // Replaces whatever assignments the element had with a one-element array.
        workElement.setAttributeAssignments(new AttributeAssignment[]{attributeAssignment});
        
        workElement = (WorkElement) save(workElement, workElementScope).getRpmObject();
        assertNotNull(workElement);
        assertNotNull(workElement.getAttributeAssignments());
        assertTrue(workElement.getAttributeAssignments().length == 1);
        assertNotNull(workElement.getAttributeAssignments()[0]);
        assertTrue(workElement.getAttributeAssignments()[0].getValue().equals("10"));

        // Changes the value on the assignment object returned by the first save, so the second
        // save sends back the same assignment.
        workElement.getAttributeAssignments()[0].setValue("20");
        workElement = (WorkElement) save(workElement, workElementScope).getRpmObject();
        assertNotNull(workElement);
        assertNotNull(workElement.getAttributeAssignments());
        assertTrue(workElement.getAttributeAssignments().length == 1);
        assertNotNull(workElement.getAttributeAssignments()[0]);
        assertTrue(workElement.getAttributeAssignments()[0].getValue().equals("20"));
    }
    /**
     * Returns the scope element as a WorkElement after it has been transferred. With no ID, it
     * first creates a Proposal and saves the scope element under the Proposal's own scope element.
     * With an ID, it takes the element's existing project as the work element.
     */
    private WorkElement createSaveTransferredElement(AbstractScope scopeElement) throws Exception
    {
        WorkElement workElement = null;

        if (scopeElement.getID() == null)
        {
            WorkElementScope workElementScope = new WorkElementScope();
            // Loading the scope element with the Proposal is needed, because the next step saves
            // the new element under workElement.getScopeElement().
            workElementScope.setScopeElement(new ScopeElementScope());

            workElement = WorkElementFixture.createSaveFixture(new Proposal(),
                workElementScope, this);
            assertNotNull(workElement);
            assertNotNull(workElement.getScopeElement());

            ScopeElementScope scopeElementScope = new ScopeElementScope();
            // Asks the save to return the owning project, which the assertion below checks.
            scopeElementScope.setProject(new WorkElementScope());
            scopeElement = (AbstractScope) ScopeElementFixture.createSaveScopeElement(
                workElement.getScopeElement(), scopeElement, 0, scopeElementScope, this);
            assertNotNull(scopeElement);
            assertNotNull(scopeElement.getProject());
        }
        else
        {
            // Reached from createSaveTransferredTask, whose save returned the project along with
            // the scope element.
            workElement = scopeElement.getProject();
        }

        // transferUnderWBS is given the owning work element and the scope element; the lookup
        // below expects the scope element's ID to load as a WorkElement afterwards.
        transferUnderWBS(workElement, scopeElement);

        WorkElement transferredElement =  new WorkElement();
        // Only the ID is set, so loadFromID fetches the whole element by that ID.
        transferredElement.setID(scopeElement.getID());

        // A null scope loads no related data, so runTestForWorkElement sends the assignments on an
        // element loaded without them.
        transferredElement = (WorkElement) loadFromID(transferredElement, null); 

        return transferredElement;
    }
    /**
     * Creates a Proposal, saves the scope element under it, sets its task flag and saves it again.
     * It then hands the saved element, which now has an ID, to createSaveTransferredElement, so
     * that method takes its branch that uses the element's existing project.
     */
    private WorkElement createSaveTransferredTask(AbstractScope scopeElement) throws Exception
    {
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setScopeElement(new ScopeElementScope());

        WorkElement workElement = WorkElementFixture.createSaveFixture(
            new Proposal(), workElementScope, this);
        assertNotNull(workElement);
        assertNotNull(workElement.getScopeElement());

        scopeElement = (AbstractScope) ScopeElementFixture.createSaveScopeElement(
            workElement.getScopeElement(), scopeElement, 0, null, this);
        assertNotNull(scopeElement);

        ScopeElementScope scopeElementScope = new ScopeElementScope();
        // Requests the project on the next save, because createSaveTransferredElement reads
        // getProject() from the returned element.
        scopeElementScope.setProject(new WorkElementScope());

        scopeElement.setTask(new Boolean(true));
        scopeElement = (AbstractScope) save(scopeElement, scopeElementScope).getRpmObject();
        assertNotNull(scopeElement);
        assertNotNull(scopeElement.getTask());
        assertTrue(scopeElement.getTask().booleanValue());
        assertNotNull(scopeElement.getProject());

        return createSaveTransferredElement(scopeElement);
    }

    /**
     * Builds the project tree, assigns attributes, then reloads the project by attribute and
     * updates project, summary task and task values one save at a time, checking each save.
     */
    public void test() throws Exception
    {
        WorkElementScope taskScope = new WorkElementScope();
        taskScope.setAttributeAssignments(true);
        // The task scope points to itself as its children scope, so every child level is loaded
        // with assignments and its own children.
        taskScope.setChildren(taskScope);
        projectScope = new WorkElementScope();
        projectScope.setAttributeAssignments(true);
        // projectScope must be set before createProject, because every save from here on passes it
        // and relies on the children coming back.
        projectScope.setChildren(taskScope);
        createProject();
        createSaveAttributesAssignmentsForProjectAndTask();

        RPMObject[] resultArray;
        // Selects projects that have an assignment to the 'Production' attribute under the 'My
        // Category' category.
        String xPathStr = "Project[@attributeAssignments["
                            + "/AttributeCategory[@name = 'My Category'] /AttributeClassification"
                           + "/Attribute[name = 'Production']"
                        + "]]";
        
        resultArray = loadFromXpath(xPathStr, projectScope);

        if(resultArray != null)
        {
            // The first match is used as the project to update.
            project1 = (Project) resultArray[0];
            
            
            AttributeAssignment[] attrAssign = project1.getAttributeAssignments();
            if(attrAssign != null)
            {
                // Each assignment is changed and saved in turn. The length-one check expects the
                // project to carry exactly the one 'Production' assignment made earlier.
                for(int j = 0; j < attrAssign.length; j++)
                {
                    attrAssign[j].setValue("Project attribute updated!!!!");
                    
                    SaveResult saveRes = save(project1, projectScope);
                    project1 = (Project)saveRes.getRpmObject();
                    
                    assertNotNull(project1);
                    assertNotNull(project1.getAttributeAssignments());
                    assertTrue(project1.getAttributeAssignments().length == 1);
                    assertNotNull(project1.getAttributeAssignments()[0]);
                    assertTrue(project1.getAttributeAssignments()[0].getValue().equals("Project attribute updated!!!!"));
                }
                // project1 here comes from a save or load with projectScope, so its children and
                // their assignments are present.
                if(project1.getChildren() != null)
                {
                    WorkElement[] elementList = project1.getChildren();
                    for(int k = 0; k < elementList.length; k++)
                    {
                        if(elementList[k] instanceof SummaryTask)
                        {
                            summaryTask = (SummaryTask)elementList[k];
                            AttributeAssignment[] list =summaryTask.getAttributeAssignments();
                            if(list != null)
                            {
                                for(int l = 0; l < list.length; l++)
                                {
                                    // Each summary task assignment is saved on its own, and the
                                    // result replaces summaryTask before the next pass.
                                    list[l].setValue("SummaryTask updated value!!!");
                                    SaveResult saveRes = save(summaryTask, projectScope);
                                    summaryTask = (SummaryTask)saveRes.getRpmObject();
                                    
                                    assertNotNull(summaryTask);
                                    assertNotNull(summaryTask.getAttributeAssignments());
                                    assertTrue(summaryTask.getAttributeAssignments().length == 1);
                                    assertNotNull(summaryTask.getAttributeAssignments()[0]);
                                    assertTrue(summaryTask.getAttributeAssignments()[0].getValue().equals("SummaryTask updated value!!!"));
                                }
                            }
                            if(summaryTask.getChildren() != null)
                            {
                                WorkElement[] taskList = summaryTask.getChildren();
                                for(int m = 0; m < taskList.length; m++)
                                {
                                    // Every child of the summary task is cast to Task; the tree
                                    // built by createProject gives it only the one Task.
                                    task = (Task)taskList[m];
                                    AttributeAssignment[] attrList = task.getAttributeAssignments();
                                    if(attrList != null)
                                    {
                                        for(int n = 0; n < attrList.length; n++)
                                        {
                                            // "20" is a number, which suits the 'Consumption'
                                            // attribute the task was given, as it was created with
                                            // the Numeric input type.
                                            attrList[n].setValue("20");
                                            SaveResult saveRes = save(task, projectScope);
                                            task = (Task)saveRes.getRpmObject();
                                            
                                            assertNotNull(task);
                                            assertNotNull(task.getAttributeAssignments());
                                            assertTrue(task.getAttributeAssignments().length == 1);
                                            assertNotNull(task.getAttributeAssignments()[0]);
                                            assertTrue(task.getAttributeAssignments()[0].getValue().equals("20"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves a project, a summary task under it and a task under that summary task, then saves the
     * project again so the returned copy carries the new children.
     */
    private void createProject() throws Exception
    {
        project1 = new Project();
        project1.setName(projectName);
        
        // Takes the first calendar with that name; the project is given it before its first save.
        RPMCalendar projectCalendar = (RPMCalendar) loadFromXpath("/RPMCalendar[@name='Standard (Default)']",
                                      null)[0];
        assertNotNull(projectCalendar);
        project1.setCalendar(projectCalendar);
        
        // The first save gives project1 an ID, which the summary task needs when it names project1
        // as its parent.
        SaveResult saveRes = save(project1, projectScope);
        project1 = (Project)saveRes.getRpmObject();
        
        assertNotNull(project1);
        
        // create summary task as child of project
        summaryTask = new SummaryTask();
        summaryTask.setName("Summary_Task_A");
        summaryTask.setParent(project1);
        SaveResult saveResult = save(summaryTask, projectScope);        
        summaryTask = (SummaryTask)saveResult.getRpmObject(); 
        
        assertNotNull(summaryTask);
        
        // create task as child of summary task
        task = new Task();
        task.setName("Task_A1");
        task.setParent(summaryTask);
        // The task's parent is the saved summary task, so it is placed two levels under the
        // project.
        task = (Task)save(task, projectScope).getRpmObject();
        
        assertNotNull(task);
        
        // Saving again with projectScope returns the project with its children.
        // createSaveAttributesAssignmentsForProjectAndTask reads project1.getChildren() and needs
        // that tree.
        saveRes = save(project1, projectScope);
        project1 = (Project)saveRes.getRpmObject();
        assertNotNull(project1);
    }

    /*this method is used to create attribute for project and task to be tested*/
    private void createSaveAttributes() throws Exception
    {
        // The module, category, classification and two attributes are nested in memory and saved
        // with a single call.
        WbsModule module = new WbsModule();
        
        AttributeCategory category = new AttributeCategory();
        category.setName("My Category");
        
        AttributeClassification classification = new AttributeClassification();
        classification.setName("My AssetUsage");
        // Multi select lets one classification allow several selections; its two attributes are
        // text 'Production' and numeric 'Consumption'.
        classification.setSelectType(SelectType.Multi); 
        
        Attribute attribute1 = new Attribute();
        attribute1.setName("Production");
        attribute1.setInputType(InputType.Text);

        Attribute attribute2 = new Attribute();
        attribute2.setName("Consumption");
        attribute2.setInputType(InputType.Numeric);
        
        classification.setAttributes(new Attribute[] {attribute1, attribute2});
        category.setClassifications(new AttributeClassification[] {classification});
        module.setAttributeCategories(new AttributeCategory[] {category});
        
        AttributeScope attrScope = new AttributeScope();
        // Each scope level points to the same AttributeScope, so the saved module comes back with
        // categories, their classifications and their attributes.
        attrScope.setCategories(attrScope);
        attrScope.setClassifications(attrScope);
        attrScope.setAttributes(attrScope);
        WbsModuleScope moduleScope = new WbsModuleScope();
        moduleScope.setAttributeCategories(attrScope);
        module = (WbsModule)save(module, moduleScope).getRpmObject();
        
        assertNotNull(module);
        assertNotNull(module.getAttributeCategories());
        assertTrue(module.getAttributeCategories().length == 1);
        assertNotNull(module.getAttributeCategories()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications());
        assertTrue(module.getAttributeCategories()[0].getClassifications().length == 1);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes());
        assertTrue(module.getAttributeCategories()[0].getClassifications()[0].getAttributes().length == 2);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[1]);
        // Keeps the second returned attribute, index 1, which the assertions just confirmed
        // exists; it is the one runTestForWorkElement assigns.
        attribute = module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[1];
    }
    /*this method is used to create attribute assignments for project and task*/
    private void createSaveAttributesAssignmentsForProjectAndTask() throws Exception
    {
        String xpath1 = "/AttributeCategory[name ='My Category']/AttributeClassification/Attribute[name = 'Production']";
        // The null scope loads the attribute without its related data; the assignment only needs
        // the attribute object.
        RPMObject[] attrList = loadFromXpath(xpath1, null);
        assertNotNull(attrList);
        assertTrue(attrList.length>0);
        
        if(attrList != null)
        {
            Attribute loadedAttribute = (Attribute)attrList[0];
            
            assertNotNull(loadedAttribute);
            AttributeAssignment assignment = new AttributeAssignment();
            assignment.setAttribute(loadedAttribute);
            assignment.setValue("This is a default text value");
            
            // Replaces the project's assignments with the single text assignment.
            project1.setAttributeAssignments(new AttributeAssignment[]{assignment});
            
            SaveResult saveRes = save(project1, projectScope);
            project1 = (Project)saveRes.getRpmObject();
            
            assertNotNull(project1);
            assertNotNull(project1.getAttributeAssignments());
            assertTrue(project1.getAttributeAssignments().length == 1);
            assertNotNull(project1.getAttributeAssignments()[0]);
            assertTrue(project1.getAttributeAssignments()[0].getValue().equals("This is a default text value"));
            
            // Reads the children from the project returned by the save above, which projectScope
            // loads with its children.
            WorkElement[] workElements = project1.getChildren();
            for(int j = 0; j < workElements.length; j++)
            {
                if(workElements[j] instanceof SummaryTask)
                {
                    // Each summary task gets a new assignment object rather than sharing the
                    // project's one.
                    assignment = new AttributeAssignment();
                    assignment.setAttribute(loadedAttribute);
                    assignment.setValue("This is a default text value");
                    summaryTask = (SummaryTask) workElements[j];
                    summaryTask.setAttributeAssignments(new AttributeAssignment[]{assignment});
                    SaveResult saveRes2 = save(summaryTask, projectScope);
                    summaryTask = (SummaryTask)saveRes2.getRpmObject();
                    assertNotNull(summaryTask);
                    assertNotNull(summaryTask.getAttributeAssignments());
                    assertTrue(summaryTask.getAttributeAssignments().length == 1);
                    assertNotNull(summaryTask.getAttributeAssignments()[0]);
                    assertTrue(summaryTask.getAttributeAssignments()[0].getValue().equals("This is a default text value"));
                }
            }
        }
        
        // Loads the numeric 'Consumption' attribute that every task is given.
        String xpath2 = "/AttributeCategory[name ='My Category']/AttributeClassification/Attribute[name = 'Consumption']";
        RPMObject[] attrList2 = loadFromXpath(xpath2, null);
        assertNotNull(attrList2);
        assertTrue(attrList2.length>0);
        
        if(attrList2 != null)
        {
            Attribute loadedAttribute2 = (Attribute)attrList2[0];
            assertNotNull(loadedAttribute2);
            // A single assignment object is made here and set on every Task found below; the tree
            // built by createProject has one.
            AttributeAssignment assignment2 = new AttributeAssignment();
            assignment2.setAttribute(loadedAttribute2);
            assignment2.setValue("10");
            WorkElement[] workElements = project1.getChildren();
            for(int j = 0; j < workElements.length; j++)
            {
                if(workElements[j] instanceof SummaryTask)
                {
                    summaryTask = (SummaryTask)workElements[j];
                    if(summaryTask.getChildren() != null)
                    {
                        WorkElement[] elements = summaryTask.getChildren();
                        for(int k = 0; k < elements.length; k++)
                        {
                            if(elements[k] instanceof Task)
                            {
                                task = (Task)elements[k];
                                // Replaces the task's assignments with the single numeric
                                // assignment, whose value "10" the assertions then check.
                                task.setAttributeAssignments(new AttributeAssignment[]{assignment2});
                                SaveResult saveRes = save(task, projectScope);
                                task = (Task)saveRes.getRpmObject();
                                
                                assertNotNull(task);
                                assertNotNull(task.getAttributeAssignments());
                                assertTrue(task.getAttributeAssignments().length == 1);
                                assertNotNull(task.getAttributeAssignments()[0]);
                                assertTrue(task.getAttributeAssignments()[0].getValue().equals("10"));
                            }
                        }
                    }
                }
            }
        }
    }    
}
