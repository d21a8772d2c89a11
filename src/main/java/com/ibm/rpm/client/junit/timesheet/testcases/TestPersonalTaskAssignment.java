package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.PersonalTaskFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;

/**
 *
 * @RPM.SKIP
 */
public class TestPersonalTaskAssignment extends ClientTestController {

    /**
     * Scope of task, then project, then an empty scope, so saves return the task with both parent
     * levels filled in.
     */
    RPMObjectScope persoTaskScope = null;
    PersonalTask persoTask = null;
    PersonalProject personalProject = null;
    Resource resource = null;

    protected void setUp() throws Exception {
        super.setUp();
        persoTaskScope = new RPMObjectScope();

        RPMObjectScope persoProjectScope = new RPMObjectScope();
        persoProjectScope.setParent(new RPMObjectScope());

        persoTaskScope.setParent(persoProjectScope);
        persoTask = PersonalTaskFixture.createFixture(null, this);
        // Resource is the grandparent of the task, reached through the personal project.
        personalProject = (PersonalProject) persoTask.getParent();
        resource = (Resource)personalProject.getParent();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test loading from Resource XPath expression
     */
    public void testLoadAssignmentFromXpath() throws Exception {
        // save also refreshes personalProject and resource from the saved object, so the XPath
        // below uses stored ids.
        persoTask = save(persoTask);

        // test loading PersonalTaskAssignment from Resource XPath expression
        String xpath = new StringBuffer()
                .append("Resource[@id = '")
                .append(resource.getID())
                .append("']/personalTaskAssignment")
                .toString();

        // set the scope that the client crawler is aware of nodes it may load
        RPMObjectScope scope = new RPMObjectScope();
        // Without a parent scope the loaded assignment would have no parent to compare with the
        // resource.
        scope.setParent(new RPMObjectScope());

        // execute load by XPath
        RPMObject objs[] = loadFromXpath(xpath, scope);
        assertNotNull(objs);
        // Only the first result is checked, and an empty array throws here.
        assertTrue(objs[0] instanceof PersonalTaskAssignment);

        // check parent of PersonalTaskAssignment
        assertNotNull(objs[0].getParent());
        assertIdEquals(resource, objs[0].getParent());
    }

    /**
     * Test loading Resource from PersonalTaskAssignment XPath expression
     */
    public void testLoadResourceFromXpath() throws Exception {
        persoTask = save(persoTask);

        // test loading Resource from PersonalTaskAssignment XPath expression
        String xpath = new StringBuffer()
                .append("Resource[personalTaskAssignment[personaltask[id = '")
                .append(persoTask.getID())
                .append("']]]")
                .toString();

        // set the scope that the client crawler is aware of nodes it may load
        RPMObjectScope scope = new RPMObjectScope();
        scope.setParent(new RPMObjectScope());

        // execute load by XPath
        RPMObject objs[] = loadFromXpath(xpath, scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Resource);
        assertIdEquals(resource, objs[0]);
    }


    /**
     * @RPM.SKIP
     * Test loading PersonalTask from Resource XPath expression
     */
    public void testLoadPersonalTaskFromXpath() throws Exception {
        persoTask = save(persoTask);

        String xpath = new StringBuffer()
                .append("Resource[@id = '")
                .append(resource.getID())
                .append("']/personalTaskAssignment/personaltask[@id = '")
                .append(persoTask.getID())
                .append("']")
                .toString();

        // set the scope that the client crawler is aware of nodes it may load
         RPMObjectScope scope = new RPMObjectScope();
        scope.setParent(new RPMObjectScope());

        // execute load by XPath
        RPMObject objs[] = loadFromXpath(xpath, scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof PersonalTask);
        // assert objects have the same identities
        assertIdEquals(persoTask, objs[0]);
    }

    /**
     * Saves the personal task and refreshes the project and resource fields
     * from the saved object.
     */
    private PersonalTask save(PersonalTask object) throws Exception {
        // This saves the persoTask field, not the argument, using the two-level scope. Its parent
        // chain must be PersonalProject then Resource, or the casts fail.
        SingleResult result = save(persoTask, persoTaskScope);
        persoTask = (PersonalTask)result.getRpmObject();

        personalProject = (PersonalProject) persoTask.getParent();
        resource = (Resource)personalProject.getParent();
        return (PersonalTask)result.getRpmObject();
    }

    /**
     * Test showInTimesheet property
     * @RPM.SKIP
     */
    public void testShownInTimesheet() throws Exception {
        // Relies on the first assignment of the resource starting with shownInTimesheet false.
        persoTask = save(persoTask);        
        String xPath = new StringBuffer()
            .append("Resource[@id='")
            .append(resource.getID())
            .append("']/@personalTaskAssignments")
            .toString();        
        GenericTaskAssignment taskAssignment = 
            (GenericTaskAssignment)loadFromXpath(xPath, null)[0];        
        doTestShownInTimesheet(taskAssignment);
    }

    /**
     * @param taskAssignment must be an instance of either
     * TaskAssignment or PersonalTaskAssignment
     */
    private void doTestShownInTimesheet(GenericTaskAssignment taskAssignment)
        throws Exception {
        // The stored default must be exactly FALSE, and null fails.
        Boolean isShownInTimesheet = taskAssignment.getShownInTimesheet();
        assertNotNull(isShownInTimesheet);
        assertEquals(Boolean.FALSE, isShownInTimesheet);

        // Set to TRUE and then FALSE, so both states are saved and queried and the record ends at
        // its original value.
        doTestUpdateShownInTimesheet(taskAssignment, Boolean.TRUE);
        doTestUpdateShownInTimesheet(taskAssignment, Boolean.FALSE);
    }

    /**
     * Sets the shownInTimesheet value, saves it and checks it after reload.
     */
    private void doTestUpdateShownInTimesheet(
        GenericTaskAssignment originalTaskAssignment, Boolean value)
        throws Exception {

        // keep the concrete type to reload and query the assignment
        Class originalClass = originalTaskAssignment.getClass();
        // Taken from the concrete class, so the XPath queries name the subclass and not
        // GenericTaskAssignment.
        String typeName =
            StringUtil.getShortClassName(originalClass);

        // this must be set before trying to update it
        originalTaskAssignment.setShownInTimesheet(value);

        // save
        save(originalTaskAssignment, null, ReloadType.None).getRpmObject();

        // create an empty instance carrying only the id
        GenericTaskAssignment reloadedTaskAssignment =
            (GenericTaskAssignment) originalClass.newInstance();
        // Only the id is set on a fresh instance, so the value checked below comes from the server
        // and not from the saved object.
        reloadedTaskAssignment.setID(originalTaskAssignment.getID());

        // reload
        reloadedTaskAssignment =
            (GenericTaskAssignment) loadFromID(
            reloadedTaskAssignment, null);

        // check updated values
        Boolean isShownInTimesheet = reloadedTaskAssignment.getShownInTimesheet();
        assertNotNull(isShownInTimesheet);
        assertEquals(value, isShownInTimesheet);

        // check loading with xpath
        doTestLoadFromXPath(
            typeName, originalTaskAssignment.getID(), value);
    }

    /**
     * Checks that the assignment is found by xpath with the given value
     * and not with the opposite one.
     */
    private void doTestLoadFromXPath(
        String typeName, String assignmentId, Boolean value) throws Exception {

        // good case
        RPMObject [] assignments = loadFromXpath(
            new StringBuffer()
                .append("/")
                .append(typeName)
                .append("[")
                .append("@").append("id")
                .append("='").append(assignmentId)
                .append("'")
                .append(" and ")
                .append("@").append("shownInTimesheet")
                .append("='").append(value)
                .append("'")
                .append("]")
            .toString(),
            null);
        // Exactly one match is expected, since the id alone identifies the assignment.
        assertNotNull(assignments);
        assertEquals(1, assignments.length);

        // reverse boolean condition
        String notValue = Boolean.toString(! value.booleanValue() );

        // try now with the opposite value
        assignments = loadFromXpath(
            new StringBuffer()
                .append("/")
                .append(typeName)
                .append("[")
                .append("@").append("id")
                .append("='").append(assignmentId)
                .append("'")
                .append(" and ")
                .append("shownInTimesheet")
                .append("='").append(notValue)
                .append("'")
                .append("]")
            .toString(),
            null);
        // A query with the opposite value must find nothing, so an empty result here must come
        // back as null and not as an empty array. Example: a value of TRUE gives a query for
        // 'false'.
        assertNull(assignments);
    }

}
