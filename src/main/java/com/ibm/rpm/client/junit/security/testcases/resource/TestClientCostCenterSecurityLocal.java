/*
 * Checks three separate client cost center rights: creating folders, deleting them, and editing
 * their names. Each test switches its right off, saves the user's rights, and expects the action
 * to be refused. It then switches the right on, saves, and expects the action to succeed. The
 * delete and rename tests first create one cost center under the rights left by setUp and reuse it
 * for both attempts.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;

/**
 * TC testing permissions connected to client cost centers.
 *  
 */
public class TestClientCostCenterSecurityLocal extends BaseResourceSecurityTestLocal {

   /**
    * test creation of client cost centers
    * 
    * @throws Exception 
    */
   public void testCreateClientCostCenter() throws Exception  {      
       //SECURITY (disable creation rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanCreateClientCostCenterDivisionFolders(Boolean.FALSE);            
       // The rights are saved before the create attempt, so the server sees the denial.
       saveCurrentUserSecurityRights(null);
       
       ClientCostCenter createdFolder = ClientCostCenterFixture.createFixture(null, this);
       // The refused result is assigned but never used, because a new fixture replaces it before
       // the allowed attempt.
       createdFolder = (ClientCostCenter)saveAndValidate(createdFolder, null, false);
   
       //SECURITY (enable creation rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanCreateClientCostCenterDivisionFolders(Boolean.TRUE);            
       saveCurrentUserSecurityRights(null);
   
       // A new cost center is built because the refused one was never stored.
       createdFolder = ClientCostCenterFixture.createFixture(null, this);
       createdFolder = (ClientCostCenter)saveAndValidate(createdFolder, null, true);                  
   }
   
   /**
    * test deletion of client cost center
    * 
    * @throws Exception 
    */
   public void testDeleteClientCostCenter() throws Exception  {        

       ClientCostCenter createdFolder = ClientCostCenterFixture.createFixture(null, this);
       // The stored copy returned by the save is what the delete and rename steps operate on.
       createdFolder = (ClientCostCenter)saveAndValidate(createdFolder, null, true);                  

       //SECURITY (disable delete rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanDeleteClientCostCenterDivisionFolders(Boolean.FALSE);            
       saveCurrentUserSecurityRights(null);        
       // After a refused delete the folder still exists, which the allowed delete below depends
       // on.
       deleteAndValidate(createdFolder, false);          
       
       //SECURITY (enable delete rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanDeleteClientCostCenterDivisionFolders(Boolean.TRUE);            
       saveCurrentUserSecurityRights(null);
       // This delete can succeed only because the refused delete left the folder in place.
       deleteAndValidate(createdFolder, true);              
   }     
      
   /**
    * test renaming of client cost center
    * 
    * @throws Exception 
    */
   public void testEditClientCostCenterNames() throws Exception  {        

       ClientCostCenter createdFolder = ClientCostCenterFixture.createFixture(null, this);
       createdFolder = (ClientCostCenter)saveAndValidate(createdFolder, null, true);                  

       //SECURITY (disable edit rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanEditClientCostCenterDivisionFolderNames(Boolean.FALSE);            
       saveCurrentUserSecurityRights(null);        
       // Only the name changes, so the save tests the name-edit right alone.
       createdFolder.setName(createdFolder.getName() + "_UPDATED");
       saveAndValidate(createdFolder, null, false);          
       
       //SECURITY (enable edit rights)
       getCurrentUser().getResourceSecurityRights()
           .setCanEditClientCostCenterDivisionFolderNames(Boolean.TRUE);            
       saveCurrentUserSecurityRights(null);
       // The name is not changed again; the same "_UPDATED" name that was refused is resent, this
       // time expecting success.
       saveAndValidate(createdFolder, null, true);
   }    

}
