package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeFixture;
import com.ibm.rpm.wbs.containers.WbsModule;

/**
 * Test class for unit testing Attributes related permissions.
 * 
 *
 */
public class TestAttributeSecurityLocal extends
	BaseResourceSecurityTestLocal {

   /**
    * test atributes editation permission test
    * 
    */
   public void testCreateAttribute() throws Exception {

       //create attribute - lowest level attribute
       AttributeCategory createdAttribute = AttributeFixture.createFixture(0, 0, 0, null);  
       // The attribute gets a WbsModule parent before any save. The same object is reused for both
       // attempts.
       createdAttribute.setParent(new WbsModule());

       //SECURITY (disable edit rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanEditAttributeAdmin(Boolean.FALSE);               
       saveCurrentUserSecurityRights(null);
       // Expected to fail, because creating an attribute needs the attribute administration edit
       // right.
       saveAndValidate(createdAttribute, null, false);
       
       //SECURITY (enable edit rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanEditAttributeAdmin(Boolean.TRUE);               
       saveCurrentUserSecurityRights(null);
       saveAndValidate(createdAttribute, null, true);
   }
   
   /**
    * test atributes editation permission test
    * 
    */
   public void testDeleteAttribute() throws Exception {

       //create attribute - lowest level attribute
       AttributeCategory createdAttribute = AttributeFixture.createFixture(0, 0, 0, null);  
       createdAttribute.setParent(new WbsModule());

       //SECURITY (enable edit rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanEditAttributeAdmin(Boolean.TRUE);               
       // The edit right is granted first so the attribute exists before deletion is tested.
       saveCurrentUserSecurityRights(null);       
       saveAndValidate(createdAttribute, null, true);     
       
       //SECURITY (disable edit rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanEditAttributeAdmin(Boolean.FALSE);               
       saveCurrentUserSecurityRights(null);              
       // Deletion is governed by the same edit right. The refused delete leaves the attribute for
       // the final attempt.
       deleteAndValidate(createdAttribute, false);
       
       //SECURITY (enable edit rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanEditAttributeAdmin(Boolean.TRUE);               
       saveCurrentUserSecurityRights(null);       
       deleteAndValidate(createdAttribute, true);       
   }   
}
