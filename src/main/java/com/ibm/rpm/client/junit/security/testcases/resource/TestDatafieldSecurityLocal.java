package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.CustomDatafield;
import com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.framework.SingleResult;

/**
 * Data field changes are checked against the data field administration right; each data field
 * needs a stored parent category.
 */
public class TestDatafieldSecurityLocal extends BaseResourceSecurityTestLocal {

  /**
   * Saves a category as the parent; callers do this before revoking rights so the parent is always
   * created.
   */
  private CustomDatafieldCategory createParent() throws Exception {
    CustomDatafieldCategory parent = DatafieldFixture.createCustomDatafieldCategory(0);

    SingleResult singleResult = this.save(parent, null);
    // The stored copy is returned so children refer to the saved category.
    return (CustomDatafieldCategory)singleResult.getRpmObject();
  }

  /**
   * Test if creating datafield is successful if user has Modify Configuration Objects
   * Data Fields Administration = true
   */
  public void testCreateDatafield() throws Exception {

    // The parent is made first, while the current user still holds the right.
    CustomDatafieldCategory parent = createParent();
    // we are working as currentUser - remove the modify configuration obj.
    getCurrentUser().getResourceSecurityRights().setCanEditDatafieldAdmin(Boolean.FALSE);
    // From here on, only the data field save is expected to be refused.
    saveCurrentUserSecurityRights(null);

    // create and save new datafield
    CustomDatafield customDatafield = DatafieldFixture.createCustomDatafield(parent);
    customDatafield = (CustomDatafield)saveAndValidate(customDatafield, null, false);

    // set back modify datafield
    getCurrentUser().getResourceSecurityRights().setCanEditDatafieldAdmin(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    customDatafield = DatafieldFixture.createCustomDatafield(parent);
    // The same parent is reused; only the child data field is new.
    customDatafield = (CustomDatafield)saveAndValidate(customDatafield, null, true);
  }

  /**
   * Test if deleting datafield is successful if user has Modify Configuration Objects
   * Data Fields Administration = true
   */
  public void testDeleteDatafield() throws Exception {

    CustomDatafieldCategory parent = createParent();
    // create and save new datafield
    CustomDatafield customDatafield = DatafieldFixture.createCustomDatafield(parent);
    // The data field must exist before the right is removed so the delete itself can be refused.
    customDatafield = (CustomDatafield)saveAndValidate(customDatafield, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditDatafieldAdmin(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // test for failure
    deleteAndValidate(customDatafield, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditDatafieldAdmin(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    deleteAndValidate(customDatafield, true);
  }

  /**
   * Check securityRights
   * Modify Configuration Objects
   * Data Fields Administration = true
   */
  public void testUpdateDatafield() throws Exception {

    CustomDatafieldCategory parent = createParent();
    // create and save new datafield
    CustomDatafield customDatafield = DatafieldFixture.createCustomDatafield(parent);
    // Stored while the right holds; the later edits test the right.
    customDatafield = (CustomDatafield)saveAndValidate(customDatafield, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditDatafieldAdmin(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);

    // edit and save new datafield
    customDatafield.setModified();
    // test for fail
    saveAndValidate(customDatafield, null, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditDatafieldAdmin(Boolean.TRUE);
    // setModified is called again below so the second save is not a no-op.
    saveCurrentUserSecurityRights(null);

    // edit and save new datafield
    customDatafield.setModified();
    // test for success
    saveAndValidate(customDatafield, null, true);
  }


}
