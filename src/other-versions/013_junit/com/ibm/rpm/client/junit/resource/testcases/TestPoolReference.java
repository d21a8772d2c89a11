package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.fixtures.RPMObjectFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolReferenceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolReference;
import com.ibm.rpm.resource.scope.PoolReferenceScope;

/**
 * This class is responsible for testing the functionality of the Pool reference web services
 */
public class TestPoolReference extends ClientTestController {

  private PoolReference mainRef;
  private PoolReferenceScope mainScope;

  public void setUp() throws Exception {
    super.setUp();

    mainScope = new PoolReferenceScope();

    mainScope.setCompanySize(true);

    // The reference needs a pool that is already saved, so the pool is saved before the fixture is
    // built.
    Pool pool = PoolFixture.createFixture(false, 0, null, this);
    pool = (Pool) save(pool, null).getRpmObject();

    // create the reference
    mainRef = PoolReferenceFixture.createFixture(pool, mainScope);
  }

  public void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * Insert a reference using no mainScope. Load the reference from XPATH
   */
  public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {

    // save the object
    mainRef = saveReference(mainRef, null);

    // load from XPath without scope
    RPMObject rpmObjects[] =
      loadFromXpath("/PoolReference[id='" + mainRef.getID() + "']",
        null);


    assertNotNull(rpmObjects);

    assertTrue(rpmObjects[0] instanceof PoolReference);


    logger.info("Scoping is null");
    logger.info("MainRef: " + mainRef);
    logger.info("LoadedObject: " + rpmObjects[0]);

    // check for equality
    PoolReferenceFixture.compare(mainRef, (PoolReference) rpmObjects[0], null);
  }

  /**
   * Insert a reference using no mainScope. Load the reference by ID.
   */
  public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {

    // save the object
    mainRef = saveReference(mainRef, null);

    // load the reference by ID without scope
    loadReferenceFromId(mainRef, null);
  }

  /**
   * Insert a reference with a minimum filled scope. Load the reference by id
   */
  public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {

    // save the object
    mainRef = saveReference(mainRef, mainScope);

    // load the reference by ID with given mainScope
    loadReferenceFromId(mainRef, mainScope);

  }

  /**
   * Insert a reference without a mainScope. Save a new reference with the same ID
   * over it. Then load it again with null mainScope.
   */
  public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {

    // save the object
    mainRef = saveReference(mainRef, null);

    // create a new reference for updating
    PoolReference updatedRef = new PoolReference();
    updatedRef.setID(mainRef.getID());

    // Fills the new reference's fields by reflection, skipping the shared skip list; parent and
    // company size are then restored from the saved reference so only the filled fields change.
    HelperTestUtilities.setByIntrospection(updatedRef,
      0,
      RPMObjectFixture.skipSetters
    );

    updatedRef.setParent(mainRef.getParent());
    updatedRef.setCompanySize(mainRef.getCompanySize());

    // save the new object
    saveReference(updatedRef, null);

    // load the PoolReference by ID and check for updates
    loadReferenceFromId(updatedRef, null);

  }

  public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {

  }

  /**
   * Save a reference and check if the right object is returned
   */
  private PoolReference saveReference(PoolReference p, PoolReferenceScope scope)
    throws AssertionError, Exception {

    // save the object
    SingleResult result = save(p, scope);

    assertNotNull(result);
    assertNotNull(result.getRpmObject());
    // Checks here mean callers can cast the result without a further check.
    assertTrue(result.getRpmObject() instanceof PoolReference);


    p = (PoolReference) result.getRpmObject();

    return p;
  }

  /**
   * Loads a newly created reference from scratch and compares it with the object
   * that was saved.
   *
   * @param scope the maine scope that was used to save the object
   * @throws AssertionError comparision not well done
   * @throws Exception      communication problems with the web service
   */
  private void loadReferenceFromId(PoolReference objectToCompare, PoolReferenceScope scope)
    throws AssertionError, Exception {

    logger.info("loadPoolFromId");
    RPMObject obj = new PoolReference();
    // The ID always comes from mainRef, not from objectToCompare; callers depend on both having
    // the same ID.
    obj.setID(mainRef.getID());
    RPMObject rpmObject = loadFromID(obj, scope);

    assertNotNull(rpmObject);
    assertTrue(rpmObject instanceof PoolReference);
    if (scope != null)
      logger.info("Scoping" + mainScope.toString());
    else
      logger.info("Scoping is null");

    logger.info("MainRef: " + mainRef);
    logger.info("LoadedObject: " + rpmObject);

    // The compare always runs without a scope, whatever scope the load used.
    PoolReferenceFixture.compare(objectToCompare, (PoolReference) rpmObject, null);
  }
}
