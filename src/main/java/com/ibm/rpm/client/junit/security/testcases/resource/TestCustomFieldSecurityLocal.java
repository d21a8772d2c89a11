package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;

/**
 * Custom field category changes are allowed only with the custom field administration right.
 */
public class TestCustomFieldSecurityLocal extends BaseResourceSecurityTestLocal {

  /**
   *  Test if creating customField is successful if user has Modify Configuration Objects
   *  Custom Fields Administration = true
   */
  public void testCreateCustomField() throws Exception {
    // we are working as currentUser - remove the modify configuration obj.
    getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.FALSE);
    // The revoked right must be saved before the create, or the save would not be refused.
    saveCurrentUserSecurityRights(null);

    // create and save new customField
    CustomFieldCategory customFieldCategory = CustomFieldFixture.createCustomFieldCategory();
    // The WBS context is set on every fixture before it is saved.
    customFieldCategory.setContextName("WBS");
    customFieldCategory = (CustomFieldCategory)saveAndValidate(customFieldCategory, null, false);

    // set back modify customFields
    getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.TRUE);
    // Restored before the success case and so the user stays usable for the following tests.
    saveCurrentUserSecurityRights(null);

    // test for success
    customFieldCategory = CustomFieldFixture.createCustomFieldCategory();
    customFieldCategory.setContextName("WBS");
    // A new category is built because the refused one was never stored.
    customFieldCategory = (CustomFieldCategory)saveAndValidate(customFieldCategory, null, true);
  }

  /**
   *  Test if deleting customField is successful if user has Modify Configuration Objects
   *  Custom Fields Administration = true
   */
  public void testDeleteCustomField() throws Exception {
    // create and save new customField
    CustomFieldCategory customFieldCategory = CustomFieldFixture.createCustomFieldCategory();
    customFieldCategory.setContextName("WBS");
    // The category is created while the right holds, so only the delete is tested.
    customFieldCategory = (CustomFieldCategory)saveAndValidate(customFieldCategory, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // test for failure
    deleteAndValidate(customFieldCategory, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    deleteAndValidate(customFieldCategory, true);
  }

  /**
   *  check securityRights
   *  Modify Configuration Objects
   *  Custom Fields Administration = true
   */
  public void testUpdateCustomField() throws Exception {

    // create and save new customField
    CustomFieldCategory customFieldCategory = CustomFieldFixture.createCustomFieldCategory();
    customFieldCategory.setContextName("WBS");
    // Saved with the right in place; the later updates are what the right is checked against.
    customFieldCategory = (CustomFieldCategory)saveAndValidate(customFieldCategory, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);

    // edit and save new customField
    customFieldCategory.setModified();
    // test for fail
    saveAndValidate(customFieldCategory, null, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.TRUE);
    // The category is marked modified again below so the save still sends a change.
    saveCurrentUserSecurityRights(null);

    // edit and save new customField
    customFieldCategory.setModified();
    // test for success
    saveAndValidate(customFieldCategory, null, true);
  }
}
