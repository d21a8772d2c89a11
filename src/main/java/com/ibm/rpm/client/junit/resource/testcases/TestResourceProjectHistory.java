package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ProjectHistoryFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Each test saves a project history attached to a Resource that setUp saves to the server, then
 * loads it back and compares it with the local fixture.
 */
public class TestResourceProjectHistory extends ClientTestController {
	private Resource mainResource;
    private ProjectHistory mainProjectHistory;

    /*
     * Initialization before each test method
     */
    public void setUp() throws Exception {
        super.setUp();

        /*
         * Create Resource
         */
        mainResource = ResourceFixture.createSaveFixture(this);
        /*
         * Create ProjectHistory object.
         */
        mainProjectHistory = ProjectHistoryFixture.createFixture(mainResource);
    }

   /**
    * Cleanup after each test method
    */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests if inserting ProjectHistory to server and loading it with no scope
     * returns proper ProjectHistory object.
     * 
     * @throws Exception
     *             If server failed to insert object or load it
     * @throws AssertionError
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception {
        
    	ProjectHistory ph = saveProjectHistory(mainProjectHistory);

        /* load it */
        RPMObject[] rpmObjects = loadFromXpath("/ProjectHistory[id='" + ph.getID() + "']",null);

        /* check what is loaded */
        assertNotNull(rpmObjects);
        // Only the first loaded object is checked and compared; it assumes the ID query matches a
        // single record.
        assertTrue(rpmObjects[0] instanceof ProjectHistory);

        /* compare first object from array */
        ProjectHistoryFixture.compare(mainProjectHistory,
                (ProjectHistory) rpmObjects[0]);
        
    }

    /**
     * Tests if inserting ProjectHistory to server and loading it with no scope
     * returns proper ProjectHistory object.
     * 
     * @throws Exception
     *             If server failed to insert object or load it
     * @throws AssertionError
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception {

    	ProjectHistory ph = saveProjectHistory(mainProjectHistory);

        /* load it */
        RPMObject loadObject = new ProjectHistory();
        loadObject.setID(ph.getID());
        RPMObject rpmObject = loadFromID(loadObject, null);

        /* check what is loaded */
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof ProjectHistory);

        /* compare loaded object */
        ProjectHistoryFixture.compare(mainProjectHistory, (ProjectHistory)rpmObject);
    }

    /**
     * Tests updating ProjectHistory on server and loading it with no scope
     * returns proper ProjectHistory object.
     * 
     * @throws Exception
     *             If server failed to save ProjectHistory
     * @throws AssertionError
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception {
    	
    	// create project history
    	mainProjectHistory = saveProjectHistory(mainProjectHistory);
    	
    	// update project history
    	ProjectHistory updatedProjectHistory = ProjectHistoryFixture.createFixture(mainResource);
    	// Reusing the saved ID makes the next save update the existing record instead of inserting
    	// a new one.
    	updatedProjectHistory.setID(mainProjectHistory.getID());
    	
        ProjectHistory ph = saveProjectHistory(updatedProjectHistory);

        /* load it */
        RPMObject loadObject = new ProjectHistory();
        loadObject.setID(ph.getID());
        RPMObject rpmObject = loadFromID(loadObject, null);

        /* check what is loaded */
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof ProjectHistory);

        /* compare updated objects */
        ProjectHistoryFixture.compare(updatedProjectHistory, (ProjectHistory)rpmObject);
    }

    private ProjectHistory saveProjectHistory(ProjectHistory p) throws AssertionError,
        Exception {
    	
    	SingleResult result = save(p, null);
        
        // check saved object
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof ProjectHistory);
        
        // Returns the object the server sent back, which carries the assigned ID, rather than the
        // argument that was passed in.
        p = (ProjectHistory)result.getRpmObject();
        
        return p;
    }
}
