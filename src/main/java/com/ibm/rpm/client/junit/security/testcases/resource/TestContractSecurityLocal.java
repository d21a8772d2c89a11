/*
 * Checks that separate rights decide whether contracts and contract folders can be created,
 * deleted and renamed. Each test turns its right off, saves the user's rights, and expects the
 * action to be refused. It then turns the right on, saves, and expects the action to succeed. The
 * delete and rename tests first store a contract under the rights left by setUp and reuse that
 * stored object for both attempts.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.contract.fixtures.ContractFixture;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.scope.ContractScope;

/**
 * test cases testing permissions for contract and contract folders.
 * 
 *
 */
public class TestContractSecurityLocal extends BaseResourceSecurityTestLocal {

    /**
     * test creation of contracts and contract folders
     * 
     * @throws Exception 
     */
    public void testCreateContract() throws Exception {
    
            //SECURITY (disable creation rights)
            getCurrentUser().getResourceSecurityRights()
                .setCanCreateContractsAndFolders(Boolean.FALSE);            
            // The rights are persisted before the fixture is saved, so the create attempt runs
            // under the denial.
            saveCurrentUserSecurityRights(null);
    
            Contract createdFolder = ContractFixture.createFixture(null, this);
            // Passing false means the save is expected to be refused.
            createdFolder = (Contract)saveAndValidate(createdFolder, null, false);                  
    
            //SECURITY (enable creation rights)
            getCurrentUser().getResourceSecurityRights()
                .setCanCreateContractsAndFolders(Boolean.TRUE);            
            saveCurrentUserSecurityRights(null);
    
            // A new contract fixture is built because the refused one was never stored.
            createdFolder = ContractFixture.createFixture(null, this);
            createdFolder = (Contract)saveAndValidate(createdFolder, null, true);                      
      }
    
    /**
     * test deletion of contracts and contract folders
     * 
     * @throws Exception 
     */
    public void testDeleteContract () throws Exception {
            
            Contract createdFolder = ContractFixture.createFixture(null, this);
            // The object returned by the save is kept for both delete attempts.
            createdFolder = (Contract)saveAndValidate(createdFolder, null, true);    
                
            //SECURITY (disable delete rights)
            getCurrentUser().getResourceSecurityRights()
                .setCanDeleteContractsAndFolders(Boolean.FALSE);            
            saveCurrentUserSecurityRights(null);
            // A refused delete leaves the contract stored for the allowed delete that follows.
            deleteAndValidate(createdFolder, false);        
    
            //SECURITY (enable delete rights again)
            getCurrentUser().getResourceSecurityRights()
                .setCanDeleteContractsAndFolders(Boolean.TRUE);            
            saveCurrentUserSecurityRights(null);
            // This delete can succeed only because the refused delete left the contract in place.
            deleteAndValidate(createdFolder, true);            
    }
    
    /**
     * test editation of contracts and contract folders names
     * 
     * @throws Exception 
     */
    public void testEditContractName () throws Exception {
            
            ContractScope scope = new ContractScope();
            // The scope, with its contract type flag set, is passed to the fixture and to every
            // save in this test.
            scope.setContractType(true);

            Contract createdFolder = ContractFixture.createFixture(scope, this);
            createdFolder = (Contract)saveAndValidate(createdFolder, scope, true);    
                
            //SECURITY (disable edit rights)
            getCurrentUser().getResourceSecurityRights()
                .setCanEditContractsAndFolderNames(Boolean.FALSE);            
            saveCurrentUserSecurityRights(null);
    
            // Only the name changes, so the save tests the name-edit right. A name "C" becomes
            // "C_UPDATED".
            createdFolder.setName(createdFolder.getName() + "_UPDATED");
            saveAndValidate(createdFolder, scope, false);        
    
            //SECURITY (enable edit rights again)
            getCurrentUser().getResourceSecurityRights()
                .setCanEditContractsAndFolderNames(Boolean.TRUE);            
            saveCurrentUserSecurityRights(null);
            // The name is not changed again; the same "_UPDATED" name that was refused is resent,
            // expecting success.
            saveAndValidate(createdFolder, scope, true);            
    }  
}
