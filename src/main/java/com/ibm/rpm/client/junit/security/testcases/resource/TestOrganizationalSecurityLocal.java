package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;

/**
 * Organizational data changes are allowed only with the location organizations right.
 */
public class TestOrganizationalSecurityLocal extends BaseResourceSecurityTestLocal {

  /**
   *  Test if creating organizational is successful if user has Modify Configuration Objects
   *  Organizational Data = true
   */
  public void testCreateOrganizational() throws Exception {
    // we are working as currentUser - remove the modify configuration obj.
    getCurrentUser().getResourceSecurityRights().setCanEditLocationOrganizations(Boolean.FALSE);
    // The revoked right is persisted first; the following create must then fail.
    saveCurrentUserSecurityRights(null);

    // create and save new organizational
    Organizational organizational = OrganizationalFixture.createFixture(0, null);
    // Expected to be refused; the result is replaced before use.
    organizational = (Organizational)saveAndValidate(organizational, null, false);

    // set back modify organizationals
    getCurrentUser().getResourceSecurityRights().setCanEditLocationOrganizations(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    organizational = OrganizationalFixture.createFixture(0, null);
    // A new fixture is built because the refused one was never stored.
    organizational = (Organizational)saveAndValidate(organizational, null, true);
  }

  /**
   *  Test if deleting organizational is successful if user has Modify Configuration Objects
   *  Organizational Data = true
   */
  public void testDeleteOrganizational() throws Exception {
    // create and save new organizational
    Organizational organizational = OrganizationalFixture.createFixture(0, null);
    // Must exist before revoking the right so the delete can then be refused.
    organizational = (Organizational)saveAndValidate(organizational, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditLocationOrganizations(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // test for failure
    deleteAndValidate(organizational, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditLocationOrganizations(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    deleteAndValidate(organizational, true);

  }

  /**
   *  check securityRights
   *  Modify Configuration Objects
   *  Organizational Data = true
   */
  public void testUpdateOrganizational() throws Exception {

    // create and save new organizational
    Organizational organizational = OrganizationalFixture.createFixture(0, null);
    // Stored while permitted; only the later edits are checked against the right.
    organizational = (Organizational)saveAndValidate(organizational, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditLocationOrganizations(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);

    // edit and save new organizational
    organizational.setDescription(organizational.getDescription() + "_MODIFIED");
    // test for fail
    saveAndValidate(organizational, null, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditLocationOrganizations(Boolean.TRUE);
    // After restoring the right, another suffix ensures the save carries a change.
    saveCurrentUserSecurityRights(null);

    // edit and save new organizational
    organizational.setDescription(organizational.getDescription() + "_MODIFIED");
    // test for success
    saveAndValidate(organizational, null, true);
  }

}
