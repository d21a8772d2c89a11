package com.ibm.rpm.client.junit.financial.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * <p>This class tests the TimeCodeAssignment scope entity attributes.</p>
 * 
 */
public class TestTimeCodeAssignment extends ClientTestController
{

  /**
   * <p>Setup method.</p>
   * 
   * @see junit.framework.TestCase#setUp()
   */
  public void setUp() throws Exception
  {
    logger.info("setUp");
    super.setUp();
  }

  /**
   * <p>Exit method.</p>
   * 
   * @see junit.framework.TestCase#tearDown()
   */
  public void tearDown() throws Exception
  {
    super.tearDown();
  }

  /**
   * create, delete counterpart tests
   */
  public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception
  {
    insert(null, false);
  }

  /**
   * create, delete counterpart tests
   */
  public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception
  {
    insert(null, true);
  }

  /*
   * A new Proposal is created and saved.
   * A new TimeCodeAssignment for this Proposal is created-saved-loaded and compared.
   * Loading against /GenericProject[id = '?' and TimeCodeAssignment[id='?']] returns the parent project.
   */
  public void testLoadParentFromXPath() throws AssertionError, Exception
  {
    // insert with no scope
    TimeCodeAssignment timeCodeAssignment = insertTimeCodeAssignment(null, true);
    
    // loads a GenericProject as the parent of the TimeCodeAssignment
    RPMObject[] objs = loadFromXpath(new StringBuffer().append("/GenericProject[id = '")
        .append(timeCodeAssignment.getParent().getID()).append("' and TimeCodeAssignment[id='").append(
            timeCodeAssignment.getID()).append("']]").toString(), null);
    assertNotNull(objs);
    // A predicate on a child element picks out the parent, so the result is the GenericProject,
    // not the assignment.
    assertTrue(objs[0] instanceof GenericProject);
    // The parent is checked by ID, as the type check alone would pass for any project.
    assertEquals(timeCodeAssignment.getParent().getID(), ((GenericProject)objs[0]).getID());
  }
  
  /*
   * A new Proposal is created and saved.
   * A new TimeCodeAssignment for this Proposal is created-saved-loaded and compared.
   * Loading against /GenericProject[id='?']/TimeCodeAssignment[id='?'] returns the assignment.
   */
  public void testLoadFromXPathAsChild() throws AssertionError, Exception
  {
    // insert with no scope
    TimeCodeAssignment timeCodeAssignment = insertTimeCodeAssignment(null, true);
    
    // loads the TimeCodeAssignment as a child of its GenericProject
    RPMObject[] objs = loadFromXpath(new StringBuffer().append("/GenericProject[id='")
        .append(timeCodeAssignment.getParent().getID()).append("']/TimeCodeAssignment[id='").append(
            timeCodeAssignment.getID()).append("']").toString(), null);
    assertNotNull(objs);
    // A path step into the child returns the assignment itself, unlike the predicate form that
    // returns its parent.
    assertTrue(objs[0] instanceof TimeCodeAssignment);
    assertEquals(timeCodeAssignment.getID(), ((TimeCodeAssignment)objs[0]).getID());
  }  


  /**
   * insert, then delete a TimeCodeAssignment.
   */
  private void insert(TimeCodeScope scope, boolean loadFromId) throws AssertionError, Exception
  {
    TimeCodeAssignment timeCodeAssignment = insertTimeCodeAssignment(scope, loadFromId);
    deleteTimeCodeAssignment(timeCodeAssignment, loadFromId);

  }

  /**
   * save and load test
   */
  private TimeCodeAssignment insertTimeCodeAssignment(TimeCodeScope scope, boolean loadFromID) throws AssertionError,
      Exception
  {
    // Each assignment gets a newly saved Proposal as parent, so every test starts from its own
    // project.
    Proposal parent = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);
    TimeCodeAssignment assignment = TimeCodeAssignmentFixture.createFixture(parent, true, this);
    SingleResult result = save(assignment, scope);
    TimeCodeAssignment returnedAssignment = (TimeCodeAssignment) result.getRpmObject();
    TimeCodeAssignmentFixture.compare(assignment, returnedAssignment);
    // Reloading checks that the stored data matches the fixture as well as the save response.
    returnedAssignment = (TimeCodeAssignment) load(returnedAssignment, scope, loadFromID);
    TimeCodeAssignmentFixture.compare(assignment, returnedAssignment);   
    return returnedAssignment;
  }

  /**
   * delete test
   */
  private void deleteTimeCodeAssignment(TimeCodeAssignment assignment, boolean loadFromId) throws Exception
  {
    delete(assignment);
    // The deleted assignment is loaded the same way it was inserted, by ID or by XPath, so both
    // lookup paths are checked after deletion.
    TimeCodeAssignment deletedAssignment = loadDeletedTimeCodeAssignment(assignment, loadFromId);
    assertNull(deletedAssignment);
  }

  /**
   * load deleted instance
   */
  private TimeCodeAssignment loadDeletedTimeCodeAssignment(TimeCodeAssignment assignment, boolean loadFromId)
      throws Exception
  {
    // A load of a deleted record may throw or return nothing; both count as deleted, since any
    // exception becomes null here.
    try
    {
      assignment = (TimeCodeAssignment) load(assignment, null, loadFromId);
    }
    catch (Exception e)
    {
      return null;
    }
    return assignment;
  }

  /**
   * load TimeCodeAssignment with all attributes
   */
  private RPMObject load(TimeCodeAssignment assignment, TimeCodeScope scope, boolean loadFromId) throws Exception
  {
    RPMObject object = null;
    if (loadFromId)
    { // load from ID
      // An ID load needs the time code's ID as well as the assignment's own ID; only those two IDs
      // are copied into fresh containers.
      TimeCodeAssignment obj = new TimeCodeAssignment();
      TimeCode timeCode = new TimeCode();
      timeCode.setID(assignment.getTimeCode().getID());
      obj.setID(assignment.getID());
      obj.setTimeCode(timeCode);
      object = loadFromID(obj, scope);
    }
    else
    { // load from X-Path     
      RPMObject[] objs = loadFromXpath(new StringBuffer().append("/TimeCodeAssignment[id='").append(
          assignment.getID()).append("']").toString(), scope);
      // Only the first match is used; a null or empty array leaves the result null.
      if (objs != null && objs.length > 0)
      {
        object = objs[0];
      }
    }
    return object;
  }

}
