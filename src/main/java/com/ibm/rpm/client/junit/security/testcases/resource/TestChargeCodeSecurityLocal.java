/*
 * Checks that the single account-code edit right governs creating, deleting and updating charge
 * codes. Each test flips the right off, saves the user's rights, and attempts the action,
 * expecting a refusal. It then flips the right on, saves, and repeats the action, expecting
 * success. The create test builds a new charge code for each attempt. The delete and update tests
 * reuse one object that was saved successfully under the rights left by setUp.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;

/**
 * TC testing permissions connected to charge codes.
 *  
 */
public class TestChargeCodeSecurityLocal extends BaseResourceSecurityTestLocal {

    /**
     * test creation of charge code
     * 
     * @throws Exception 
     */
    public void testCreateChargeCode() throws Exception  {
        //SECURITY (disable edit rights)
        getCurrentUser().getResourceSecurityRights().setCanEditAccountCodes(Boolean.FALSE);            
        // The rights are saved before the fixture is built and saved, so the create attempt runs
        // under the denial.
        saveCurrentUserSecurityRights(null);

        // The fixture arguments are the same for both attempts, so the two creates differ only in
        // the rights in force.
        ChargeCodeCategory createdChargeCode = 
            (ChargeCodeCategory) ChargeCodeFixture.createGenericChargeCode(2, 1, null, false);
        saveAndValidate(createdChargeCode, null, false);          

        
        //SECURITY (enable edit rights)
        getCurrentUser().getResourceSecurityRights().setCanEditAccountCodes(Boolean.TRUE);            
        saveCurrentUserSecurityRights(null);

        // A new charge code is built because the refused one was never stored.
        createdChargeCode = 
            (ChargeCodeCategory) ChargeCodeFixture.createGenericChargeCode(2, 1, null, false);
        saveAndValidate(createdChargeCode, null, true);                  
    }
   
    /**
     * test deletion of charge code
     * 
     * @throws Exception 
     */
    public void testDeleteChargeCode() throws Exception  {        
 
        ChargeCodeCategory createdChargeCode = 
            (ChargeCodeCategory) ChargeCodeFixture.createGenericChargeCode(2, 1, null, false);
        // The saved copy is kept, so the later delete and update act on the stored object.
        createdChargeCode = (ChargeCodeCategory)saveAndValidate(createdChargeCode, null, true);                  

        //SECURITY (disable edit rights)
        getCurrentUser().getResourceSecurityRights().setCanEditAccountCodes(Boolean.FALSE);            
        saveCurrentUserSecurityRights(null);        
        // A refused delete must leave the charge code in place for the delete at the end.
        deleteAndValidate(createdChargeCode, false);          
        
        //SECURITY (enable edit rights)
        getCurrentUser().getResourceSecurityRights().setCanEditAccountCodes(Boolean.TRUE);            
        saveCurrentUserSecurityRights(null);
        // This delete can succeed only because the earlier refused delete left the object in
        // place.
        deleteAndValidate(createdChargeCode, true);              
    }  

    /**
     * test updating of charge code
     * 
     * @throws Exception 
     */
    public void testUpdateChargeCode() throws Exception  {        
 
        ChargeCodeCategory createdChargeCode = 
            (ChargeCodeCategory) ChargeCodeFixture.createGenericChargeCode(2, 1, null, false);
        createdChargeCode = (ChargeCodeCategory)saveAndValidate(createdChargeCode, null, true);                  

        //SECURITY (disable edit rights)
        getCurrentUser().getResourceSecurityRights().setCanEditAccountCodes(Boolean.FALSE);            
        saveCurrentUserSecurityRights(null);        
        // The description is changed so the save is a real update that needs the edit right.
        createdChargeCode.setDescription(createdChargeCode.getDescription() + "_MODIFIED");
        saveAndValidate(createdChargeCode, null, false);
        
        //SECURITY (enable edit rights)
        getCurrentUser().getResourceSecurityRights().setCanEditAccountCodes(Boolean.TRUE);            
        saveCurrentUserSecurityRights(null);        
        // The suffix is appended again, so the second save still carries a change; "X" becomes
        // "X_MODIFIED" and then "X_MODIFIED_MODIFIED".
        createdChargeCode.setDescription(createdChargeCode.getDescription() + "_MODIFIED");
        saveAndValidate(createdChargeCode, null, true);                 
    }    
}
