package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.GeographicalFixture;

/**
 * Geographical data changes are allowed only with the location geographies right.
 */
public class TestGeographicalSecurityLocal extends BaseResourceSecurityTestLocal {

  /**
   *  Test if creating geographical is successful if user has Modify Configuration Objects
   *  Geographical Data = true
   */
  public void testCreateGeographical() throws Exception {
    // we are working as currentUser - remove the modify configuration obj.
    getCurrentUser().getResourceSecurityRights().setCanEditLocationGeographies(Boolean.FALSE);
    // Saving the revoked right must come before the create that is expected to fail.
    saveCurrentUserSecurityRights(null);

    // create and save new geographical
    Geographical geographical = GeographicalFixture.createFixture(0, null);
    // Expected to be refused; the returned value is replaced before it is used again.
    geographical = (Geographical)saveAndValidate(geographical, null, false);

    // set back modify geographicals
    getCurrentUser().getResourceSecurityRights().setCanEditLocationGeographies(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    geographical = GeographicalFixture.createFixture(0, null);
    // A fresh fixture is saved because the refused one was never stored.
    geographical = (Geographical)saveAndValidate(geographical, null, true);
  }

  /**
   *  Test if deleting geographical is successful if user has Modify Configuration Objects
   *  Geographical Data = true
   */
  public void testDeleteGeographical() throws Exception {
    // create and save new geographical
    Geographical geographical = GeographicalFixture.createFixture(0, null);
    // Created while permitted so only the delete is subject to the revoked right.
    geographical = (Geographical)saveAndValidate(geographical, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditLocationGeographies(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // test for failure
    deleteAndValidate(geographical, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditLocationGeographies(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    deleteAndValidate(geographical, true);

  }

  /**
   *  check securityRights
   *  Modify Configuration Objects
   *  Geographical Data = true
   */
  public void testUpdateGeographical() throws Exception {

    // create and save new geographical
    Geographical geographical = GeographicalFixture.createFixture(0, null);
    // Stored while permitted; the description edits test the right.
    geographical = (Geographical)saveAndValidate(geographical, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditLocationGeographies(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);

    // edit and save new geographical
    geographical.setDescription(geographical.getDescription() + "_MODIFIED");
    // test for fail
    saveAndValidate(geographical, null, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditLocationGeographies(Boolean.TRUE);
    // A suffix is appended again so the success save differs from the stored value.
    saveCurrentUserSecurityRights(null);

    // edit and save new geographical
    geographical.setDescription(geographical.getDescription() + "_MODIFIED");
    // test for success
    saveAndValidate(geographical, null, true);
  }

}
