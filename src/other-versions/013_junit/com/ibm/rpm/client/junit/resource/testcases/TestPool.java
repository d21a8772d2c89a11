package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.scope.PoolReferenceScope;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

public class TestPool extends ClientTestController {


  private Pool mainPool;
  private Pool parent = null;
  private PoolScope mainScope = new PoolScope();

  //
  // The number of child Pools to create when creating a pool fixture
  //
  private int nbChildren = 2;

  public void setUp() throws Exception {
    super.setUp();
    // create a new scope
    mainScope = new PoolScope();
  }

  public void tearDown() throws Exception {
    // Deleting the parent cleans up whatever the tests left under it; failures are ignored, as the
    // comment below says.
    if (parent != null) {
      try {
        delete(parent);
      } catch (Exception e) {
        // delete can throw an exception if cascape deletes were turned
        // off. This is okay for the testing.
      }
    }
    super.tearDown();
  }

  /**
   * This test case has a Pool with two Pools and
   * 2 attribute assoscitions , the assocition list
   * is as follows
   * <LI>getPoolAttributeAssignments()</LI>
   */
  public void testInsertWithPoolAttributeAssignment() throws AssertionError, Exception {

    // set the pool attribute assignements to be part of the scoping
    mainScope.setAttributeAssignments(true);

    // create the fixture
    mainPool = PoolFixture.createFixture(false, nbChildren, mainScope, this);

    // save the object
    Pool saved = savePool(mainPool, mainScope);
    // Copying the server-assigned ID back is needed so the reload looks up the saved row.
    mainPool.setID(saved.getID());

    // load the object
    loadPoolFromId(mainPool, mainScope);
  }

  /**
   * This test case has a Pool without child Pools
   * and with an associated pool domain
   */
  public void testInsertWithPoolDomain() throws AssertionError, Exception {

    // set the pool domain to be part of the scoping
    mainScope.setDomain(new PoolDomainScope());

    // create the fixture
    mainPool = PoolFixture.createFixture(false, 0, mainScope, this);

    // save the object
    Pool saved = savePool(mainPool, mainScope);
    mainPool.setID(saved.getID());

    // load the object
    loadPoolFromId(mainPool, mainScope);
  }

  /**
   * This test case has a Pool with two Pools and
   * with two resource, resourceAsignemnts
   * Attribute asociations , are part of the test
   * double association list will not be looked at
   */
  public void testInsertWithResourceAssignment() throws AssertionError, Exception {

    // set the resource assignements to be part of the scoping
    mainScope.setResourceAssignments(true);

    // create the fixture
    mainPool = PoolFixture.createFixture(false, nbChildren, mainScope, this);

    // save the object
    Pool saved = savePool(mainPool, mainScope);
    mainPool.setID(saved.getID());

    // load the object
    loadPoolFromId(mainPool, mainScope);
  }

  /**
   * This test case has a Pool with two Pools and
   * with an administrative task.
   */
  public void testInsertWithAdministrativeTasks() throws AssertionError, Exception {

    // set the administrative tasks to be part of the scoping
    mainScope.setAdministrativeTasks(true);

    // create the fixture
    mainPool = PoolFixture.createFixture(false, nbChildren, mainScope, this);

    // save the object
    Pool saved = savePool(mainPool, mainScope);
    mainPool.setID(saved.getID());

    // load the object
    loadPoolFromId(mainPool, mainScope);
  }

  /**
   * This test case has a Pool with two Pools but not
   * referencing resource
   */
  public void testInsertWithoutResource() throws AssertionError, Exception {

    // full scope with nulled resources
    initWithFullScope();
    // The scope and the fixture must both drop resources, or the compare would expect resources
    // that were never saved.
    mainScope.setResources(null);
    mainPool.setResources(null);

    // save the object
    Pool saved = savePool(mainPool, mainScope);
    mainPool.setID(saved.getID());

    // load the object
    loadPoolFromId(mainPool, mainScope);
  }

  /**
   * Insert a pool without children using no mainScope. Load the pool from XPATH
   */
  public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {

    // create the fixture without scope
    mainPool = PoolFixture.createFixture(false, 0, null, this);


    // save the object
    Pool saved = savePool(mainPool, null);
    mainPool.setID(saved.getID());

    // load from XPath without scope
    RPMObject rpmObjects[] =
      loadFromXpath("/Pool[Id='" + mainPool.getID() + "']",
        null);


    assertNotNull(rpmObjects);

    // Only the first hit is compared; any further pools the XPath finds are ignored.
    assertTrue(rpmObjects[0] instanceof Pool);

    // chek for equality
    PoolFixture.compare(mainPool, (Pool) rpmObjects[0], null);
  }

  /**
   * Insert a pool without children using no mainScope. Load the pools with the same name from XPATH
   */
  public void testLoadFromName() throws AssertionError, Exception {

    // create the fixture without scope
    mainPool = PoolFixture.createFixture(false, 0, null, this);


    // save the object
    Pool saved = savePool(mainPool, null);
    mainPool.setID(saved.getID());

    // load from XPath without scope
    RPMObject rpmObjects[] =
      loadFromXpath("/Pool[name='" + mainPool.getName() + "']",
        null);


    assertNotNull(rpmObjects);


    for (int i = 0; i < rpmObjects.length; i++) {
      assertTrue(rpmObjects[i] instanceof Pool);

      // Names are trimmed before comparing, so leading or trailing spaces are not checked.
      assertTrue(((Pool) rpmObjects[i]).getName().trim().equals(mainPool.getName().trim()));
    }

  }

  /**
   * Insert a pool without children using no mainScope. Load the pool by ID.
   */
  public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
    // create the fixture without scope
    mainPool = PoolFixture.createFixture(false, 0, null, this);

    // save the object
    Pool saved = savePool(mainPool, null);
    mainPool.setID(saved.getID());

    // load the Pool by ID without scope
    loadPoolFromId(mainPool, null);
  }

  /**
   * Insert a pool with all possible fields set. The load the object with the same mainScope.
   */
  public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
    // full scope and fixture with all fields set
    initWithFullScope();

    // save the object
    Pool saved = savePool(mainPool, mainScope);
    mainPool.setID(saved.getID());

    // load the Pool by ID with given mainScope
    loadPoolFromId(mainPool, mainScope);
  }

  /**
   * Insert a pool without a mainScope. Save a new pool with the same ID
   * over it. Then load it again with null mainScope.
   */
  public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
    // create the fixture without scope
    mainPool = PoolFixture.createFixture(false, 0, null, this);

    // save the object
    Pool saved = savePool(mainPool, null);
    mainPool.setID(saved.getID());

    // create a new pool for updating
    Pool updatedPool = PoolFixture.createFixture(false, 0, null, this);
    // Reusing the ID turns the second save into an update of the first pool.
    updatedPool.setID(mainPool.getID());

    // save the new object
    savePool(updatedPool, null);

    // load the Pool by ID and check for updates
    loadPoolFromId(updatedPool, null);
  }

  /**
   * Insert a pool with a full filled scope. Update it and load it afterwards
   */
  public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
    // full scope and fixture with all fields set
    initWithFullScope();

    // save the object
    Pool saved = savePool(mainPool, mainScope);
    // The update starts from the server copy, so its ID and stored state carry over.
    Pool updatedPool = PoolFixture.updateFixture(saved, this);

    // save the object
    savePool(updatedPool, mainScope);

    // load the Pool by ID and check for updates
    loadPoolFromId(updatedPool, mainScope);
  }


  /**
   * This test method deletes all the objects that were saved to the database
   * in the above test cases.
   */
  public void testDeleteAll() throws Exception {

    try {
      // delete all test objects
      deleteAllTestObjects(
        (poolClass == null) ?
          (poolClass = loadClassByName("com.ibm.rpm.resource.containers.Pool")) :
          poolClass);
    } catch (Exception e) {
      throw e;
    }
  }


  /**
   * Saves the pool and returns the object sent back by the server.
   */
  private Pool savePool(Pool p, PoolScope scope)
    throws AssertionError, Exception {
    // save the object
    SingleResult result = save(p, scope);
    // The caller gets back the server's copy, not the object it passed in.
    p = (Pool) result.getRpmObject();

    return p;
  }

  /**
   * Loads a newly created pool from scratch and compares it with the object
   * that was saved.
   *
   * @param scope the maine scope that was used to save the object
   * @throws AssertionError comparision not well done
   * @throws Exception communication problems with the web service
   */
  private void loadPoolFromId(Pool objectToCompare, PoolScope scope)
    throws AssertionError, Exception {

    logger.info("loadPoolFromId");
    RPMObject obj = new Pool();
    obj.setID(objectToCompare.getID());
    RPMObject rpmObject = loadFromID(obj, scope);

    assertNotNull(rpmObject);
    assertTrue(rpmObject instanceof Pool);
    if (scope != null)
      logger.info("Scoping" + scope.toString());
    else
      logger.info("Scoping is null");

    logger.info("======================");
    logger.info("ObjectToCompare: " + objectToCompare);
    logger.info("======================");
    logger.info("LoadedObject: " + rpmObject);


    // Keeps the loaded pool's parent so tearDown can delete it; only the last loaded object's
    // parent is kept.
    if (rpmObject != null)
      this.parent = (Pool) rpmObject.getParent();

    PoolFixture.compare(objectToCompare, (Pool) rpmObject, scope);
  }


  private void initWithFullScope() throws Exception {

    // set a parent Pool
    PoolScope parentScope = new PoolScope();
    // Parent scoping is what lets loadPoolFromId pick up a parent for tearDown to delete.
    mainScope.setParent(parentScope);

    // set the poolattribute assignments
    mainScope.setAttributeAssignments(true);

    // set the sub pools and pools references
    mainScope.setPools(new PoolScope());
    mainScope.setPoolReferences(new PoolReferenceScope());

    // set the pool attribute assignments and resources
    mainScope.setAttributeAssignments(true);
    mainScope.setResources(new ResourceScope());

    // set the pool domain
    mainScope.setDomain(new PoolDomainScope());

    // set the pool resource assignements
    mainScope.setResourceAssignments(true);

    // set the administrative tasks inside the pool
    mainScope.setAdministrativeTasks(true);

    // out full filled pool fixture
    mainPool = PoolFixture.createFixture(true, nbChildren, mainScope, this);

  }

  public void testReloadTypeNone() throws Exception {
    mainPool = PoolFixture.createFixture(false, 0, mainScope, this);

    // With ReloadType.None the server sends no object back, so the result must hold null.
    SingleResult save = getApplicationInterface().save(sessionid, mainPool, mainScope, ReloadType.None);
    assertNull(save.getRpmObject());
  }

  private static Class poolClass;

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError and rethrows any failure unchecked, so
   * callers need no throws clause.
   */
  private static Class loadClassByName(final String className) {
    try {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError().initCause(e);
      }
      } catch (final Throwable nex) {
          throw rethrowUnchecked(nex);
      }
  }

  /**
   * The unchecked cast lets any Throwable, checked ones included, escape unwrapped; the declared
   * return type is only there so callers can write "throw".
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(
      final Throwable thrown) throws T {
      throw (T) thrown;
}
}
