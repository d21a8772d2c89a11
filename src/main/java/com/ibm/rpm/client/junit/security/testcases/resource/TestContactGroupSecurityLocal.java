/*
 * Checks that one right, the location group edit right, controls creating, deleting and editing
 * contact groups. Each test denies the right, saves the user's rights, and expects the operation
 * to be refused. It then grants the right, saves, and expects the operation to succeed. The delete
 * and edit tests first store a contact group under the rights left by setUp.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.ContactGroupFixture;

/**
 * TC testing Contact Group operations,
 * depending on user's security permission.
 * 
 */
public class TestContactGroupSecurityLocal extends BaseResourceSecurityTestLocal {
	
	/**
	 * A new fixture is built for each attempt, because the refused group is not stored.
	 */
	public void testCreateContactGroup() throws Exception {
        //SECURITY (disable edit rights)        
        getCurrentUser().getResourceSecurityRights()
            .setCanEditLocationGroups(Boolean.FALSE);       
        // The rights are saved before the save attempt, so the creation is checked under the
        // denial.
        saveCurrentUserSecurityRights(null);


        ContactGroup createGroup = ContactGroupFixture.createFixture(0, null);
        createGroup = (ContactGroup)saveAndValidate(createGroup, null, false);       

        //SECURITY (enable edit rights)        
        getCurrentUser().getResourceSecurityRights()
            .setCanEditLocationGroups(Boolean.TRUE);       
        saveCurrentUserSecurityRights(null);


        createGroup = ContactGroupFixture.createFixture(0, null);
        createGroup = (ContactGroup)saveAndValidate(createGroup, null, true);       
    }
	
	
	/**
	 * Despite the name, the test also ends with a delete that is expected to succeed.
	 */
	public void testDeleteContactGroupMustFail() throws Exception {

        ContactGroup createGroup = ContactGroupFixture.createFixture(0, null);
        createGroup = (ContactGroup)saveAndValidate(createGroup, null, true);

        //SECURITY (disable edit rights)        
        getCurrentUser().getResourceSecurityRights()
            .setCanEditLocationGroups(Boolean.FALSE);       
        saveCurrentUserSecurityRights(null);
        
        // The refused delete leaves the group stored for the final delete.
        deleteAndValidate(createGroup, false);
        
        //SECURITY (enable edit rights)        
        getCurrentUser().getResourceSecurityRights()
            .setCanEditLocationGroups(Boolean.TRUE);       
        saveCurrentUserSecurityRights(null);
        
        // This delete can succeed only because the refused delete left the group in place.
        deleteAndValidate(createGroup, true);          
	}  
     
    public void testEditContactGroup() throws Exception {

        ContactGroup createGroup = ContactGroupFixture.createFixture(0, null);
        createGroup = (ContactGroup)saveAndValidate(createGroup, null, true);

        //SECURITY (disable edit rights)        
        getCurrentUser().getResourceSecurityRights()
            .setCanEditLocationGroups(Boolean.FALSE);       
        saveCurrentUserSecurityRights(null);

        // The description change makes the save an edit rather than a create.
        createGroup.setDescription("test");
        saveAndValidate(createGroup, null, false);       

        //SECURITY (enable edit rights)        
        getCurrentUser().getResourceSecurityRights()
            .setCanEditLocationGroups(Boolean.TRUE);       
        saveCurrentUserSecurityRights(null);
        
        // The same description value is set again, so the allowed save sends exactly what was
        // refused.
        createGroup.setDescription("test");
        saveAndValidate(createGroup, null, true);          
     }
}
