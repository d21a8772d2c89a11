/*
 * Saves and reloads the RtfAssignment objects that hang off a parent object, a Proposal by default
 * or any parent passed to the two-argument constructor. setUp builds and saves the parent with
 * RtfAssignmentFixture and copies the stored ID onto it. Each test then saves every assignment the
 * fixture finds on the parent and compares both the saved and the reloaded copies with the
 * originals. Finally it reloads the parent with parentScope and compares it. The reloaded parent
 * replaces the parent field, so the update test edits the assignments of the parent returned by
 * the insert step.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RtfAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * This test case handles the following types:
 * 
 * <pre>
 * -RtfAssignment
 * -DatafieldRTF
 * </pre>
 *  
 */
public class TestRtfAssignment extends ClientTestController
{

    /**
     * Object the assignments belong to; replaced by the reloaded copy after each insert or update
     * pass.
     */
    RPMObject parent = null;

    /**
     * Scope built by the fixture for the parent and used whenever the parent is reloaded.
     */
    RPMObjectScope parentScope = null;

    public TestRtfAssignment()
    {
        parent = new Proposal();
    }

    /**
     * Lets a suite run the same tests against a different parent type.
     */
    public TestRtfAssignment(String testName, RPMObject parent)
    {
        setName(testName);
        this.parent = parent;
    }

    public void setUp() throws Exception
    {
        super.setUp();
        this.parentScope = RtfAssignmentFixture
                .createParentScope(this.parent);
        this.parent = RtfAssignmentFixture.createParent(this.parent,
                this.parentScope, this);
        SingleResult result = this.save(this.parent, null);
        assertNotNull(result.getRpmObject());
        // The saved object must be of exactly the parent's class; a subclass fails
        // getClass().equals.
        assertTrue(result.getRpmObject().getClass().equals(
                this.parent.getClass()));
        RPMObject savedParent = result.getRpmObject();
        // Only the ID is copied back, so the local parent keeps the fields the fixture set on it.
        this.parent.setID(savedParent.getID());
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception
    {
        this.insert(false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        this.insert(true);
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        this.update(true);
    }

    private void insert(boolean loadFromId) throws AssertionError, Exception
    {
        this.parent = insertRtfAssignment(loadFromId);
    }

    private RPMObject insertRtfAssignment(boolean loadFromId) throws Exception
    {
        RtfAssignment[] assignments = RtfAssignmentFixture
                .getRtfAssignmentsFromParent(this.parent);
        assertNotNull(assignments);
        // Each assignment is saved with no scope, compared with the save result, then reloaded and
        // compared again.
        for (int i = 0; assignments != null && i < assignments.length; i++)
        {
            SingleResult result = this.save(assignments[i], null);
            RtfAssignment returnedAssignment = (RtfAssignment) result
                    .getRpmObject();
            RtfAssignmentFixture.compare(assignments[i], returnedAssignment);
            returnedAssignment = (RtfAssignment) load(returnedAssignment,
                    null, loadFromId);
            RtfAssignmentFixture.compare(assignments[i], returnedAssignment);
        }

        // After all assignments are stored, the parent is reloaded with its own scope and compared
        // field by field with the local copy.
        RPMObject returnedParent = load(this.parent, this.parentScope,
                loadFromId);
        RtfAssignmentFixture.compareParents(this.parent, returnedParent,
                this.parentScope);
        return returnedParent;
    }

    private void update(boolean loadFromId) throws AssertionError, Exception
    {
        this.parent = insertRtfAssignment(loadFromId);
        // Runs on the parent returned by the insert pass, not the one built in setUp.
        this.parent = updateRtfAssignmentFields(loadFromId);
    }

    private RPMObject updateRtfAssignmentFields(boolean loadFromId)
            throws Exception
    {
        return updateRtfAssignment(loadFromId, false);
    }

    private RPMObject updateRtfAssignment(boolean loadFromId,
            boolean updateStructure) throws Exception
    {
        // The fixture changes the assignment fields on the parent first, then the changed
        // assignments are fetched, saved and checked the same way as on insert.
        RtfAssignmentFixture.updateRtfAssignmentsFieldsFromParent(this.parent);
        RtfAssignment[] assignments = RtfAssignmentFixture
                .getRtfAssignmentsFromParent(this.parent);
        for (int i = 0; assignments != null && i < assignments.length; i++)
        {
            SingleResult result = this.save(assignments[i], null);
            RtfAssignment returnedAssignment = (RtfAssignment) result
                    .getRpmObject();
            RtfAssignmentFixture.compare(assignments[i], returnedAssignment);
            returnedAssignment = (RtfAssignment) load(returnedAssignment,
                    null, loadFromId);
            RtfAssignmentFixture.compare(assignments[i], returnedAssignment);
        }
        RPMObject returnedParent = load(this.parent, this.parentScope,
                loadFromId);
        RtfAssignmentFixture.compareParents(this.parent, returnedParent,
                this.parentScope);
        return returnedParent;
    }

    private RPMObject load(RPMObject parent, RPMObjectScope parentScope,
            boolean loadFromId) throws Exception
    {
        RPMObject obj = null;
        // Assignments take this branch whatever loadFromId says. Reflection builds an empty object
        // of the argument's runtime class, which needs an accessible no-argument constructor, and
        // only the ID is copied onto it.
        if (loadFromId || parent instanceof RtfAssignment)
        { // RtfAssignment
          // doesn't have
          // own XPath
            obj = (RPMObject) parent.getClass().newInstance();
            obj.setID(parent.getID());
            // For an assignment, the RTF datafield is also rebuilt as an empty instance of its
            // runtime class holding just its ID, so the request names both IDs.
            if (parent instanceof RtfAssignment)
            {
                ((RtfAssignment) obj).setRtf((DatafieldRTF) ((RtfAssignment) parent)
                        .getRtf().getClass().newInstance());
                ((RtfAssignment) obj).getRtf().setID(
                        ((RtfAssignment) parent).getRtf().getID());
            }
            return loadFromID(obj, parentScope);
        }
        else
        {
            // The XPath root is the short class name of the object, followed by an id filter. An
            // empty or null result gives null; otherwise the first match is returned.
            String containerName = StringUtil.getShortClassName(parent
                    .getClass());
            RPMObject[] objs = this.loadFromXpath("/" + containerName
                    + "[id='" + parent.getID() + "']", parentScope);

            if (objs == null || objs.length == 0)
            {
                return null;
            }
            else
            {
                return objs[0];
            }

        }

    }

}
