package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.PoolDomainFixture;

/**
 * Pool domain changes are allowed only with the location pool domains right.
 */
public class TestPoolDomainSecurityLocal extends BaseResourceSecurityTestLocal {

  /**
   * Test if creating poolDomain is successful if user has Modify Configuration Objects
   * Pool Domains Data = true
   */
  public void testCreatePoolDomain() throws Exception {

    // we are working as currentUser - remove the modify configuration obj.
    getCurrentUser().getResourceSecurityRights().setCanEditLocationPoolDomains(Boolean.FALSE);
    // Persisting the revoked right is needed before the create can be expected to fail.
    saveCurrentUserSecurityRights(null);

    // create and save new poolDomain
    PoolDomain poolDomain = PoolDomainFixture.createFixture(0, null);
    // Expected to be refused; the result is replaced before use.
    poolDomain = (PoolDomain)saveAndValidate(poolDomain, null, false);

    // set back modify poolDomains
    getCurrentUser().getResourceSecurityRights().setCanEditLocationPoolDomains(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    poolDomain = PoolDomainFixture.createFixture(0, null);
    // A fresh fixture is saved because the refused one was never stored.
    poolDomain = (PoolDomain)saveAndValidate(poolDomain, null, true);
  }

  /**
   * Test if deleting poolDomain is successful if user has Modify Configuration Objects
   * PoolDomain Data = true
   */
  public void testDeletePoolDomain() throws Exception {

    // create and save new poolDomain
    PoolDomain poolDomain = PoolDomainFixture.createFixture(0, null);
    // Created while permitted so that only the delete is tested.
    poolDomain = (PoolDomain)saveAndValidate(poolDomain, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditLocationPoolDomains(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);

    // test for failure
    deleteAndValidate(poolDomain, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditLocationPoolDomains(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    deleteAndValidate(poolDomain, true);
  }

  /**
   * Check securityRights
   * Modify Configuration Objects
   * PoolDomain Data = true
   */
  public void testUpdatePoolDomain() throws Exception {

    // create and save new poolDomain
    PoolDomain poolDomain = PoolDomainFixture.createFixture(0, null);
    // Stored while permitted; the description edits test the right.
    poolDomain = (PoolDomain)saveAndValidate(poolDomain, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditLocationPoolDomains(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);


    // edit and save new poolDomain
    poolDomain.setDescription(poolDomain.getDescription() + "_MODIFIED");
    // test for fail
    saveAndValidate(poolDomain, null, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditLocationPoolDomains(Boolean.TRUE);
    // Another suffix is appended below so the success save differs from the stored data.
    saveCurrentUserSecurityRights(null);

    // edit and save new poolDomain
    poolDomain.setDescription(poolDomain.getDescription() + "_MODIFIED");
    // test for success
    saveAndValidate(poolDomain, null, true);
  }
}
