package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.resource.containers.Pool;

/**
 * Pools use three separate rights: create, delete and edit names, each toggled by its own test.
 */
public class TestPoolSecurityLocal extends BaseResourceSecurityTestLocal {

  /**
   *  Test if creating pool is successful if user has Modify Configuration Objects
   *  Modify pool Data = true
   */
  public void testCreatePool() throws Exception {
    // we are working as currentUser - remove the modify configuration obj.
    getCurrentUser().getResourceSecurityRights().setCanCreateResourcePools(Boolean.FALSE);
    // Only the create right is revoked here; the delete and rename rights are untouched.
    saveCurrentUserSecurityRights(null);

    // create and save new pool
    Pool pool = PoolFixture.createFixture(false, 0, null, this);
    pool = (Pool)saveAndValidate(pool, null, false);

    // set back modify pools
    getCurrentUser().getResourceSecurityRights().setCanCreateResourcePools(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    pool = PoolFixture.createFixture(false, 0, null, this);
    // A fresh fixture is saved because the refused one was never stored.
    pool = (Pool)saveAndValidate(pool, null, true);
  }

  /**
   *  Test if deleting pool is successful if user has Delete Pools
   *  Modify pool Data = true
   */
  public void testDeletePool() throws Exception {

    // create and save new pool
    Pool pool = PoolFixture.createFixture(false, 0, null, this);
    pool = (Pool)saveAndValidate(pool, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanDeleteResourcePools(Boolean.FALSE);
    // Deleting is governed by its own right, separate from the create right.
    saveCurrentUserSecurityRights(null);

    // test for failure
    deleteAndValidate(pool, false);

    // set back delete pool
    getCurrentUser().getResourceSecurityRights().setCanDeleteResourcePools(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    deleteAndValidate(pool, true);
  }

  /**
   *  Test if editing pool name is successful if user has Modify Configuration Objects
   *  Modify pool Data = true
   */
  public void testEditPoolName() throws Exception {

    // create and save new pool
    Pool pool = PoolFixture.createFixture(false, 0, null, this);
    // Stored before the rename right is revoked.
    pool = (Pool)saveAndValidate(pool, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditPoolNames(Boolean.FALSE);
    // Only name edits are governed by this right.
    saveCurrentUserSecurityRights(null);

    // edit pool name and test for failure
    pool.setName(pool.getName() + "_UPDATED");
    // The renamed pool is refused, so its stored name stays unchanged.
    saveAndValidate(pool, null, false);

    // set back modify pool names
    getCurrentUser().getResourceSecurityRights().setCanEditPoolNames(Boolean.TRUE);
    // The pool still holds the unsaved new name, so the next save retries the same change.
    saveCurrentUserSecurityRights(null);

    // edit pool name and test for success
    // name already done in previous step, this is for clear code only
    saveAndValidate(pool, null, true);
  }

}
