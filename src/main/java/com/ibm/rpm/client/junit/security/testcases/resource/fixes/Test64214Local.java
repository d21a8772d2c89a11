/*
 * Toggles the current user's custom-field admin editing right between saves of a custom portlet
 * category and a custom portlet. Each save runs right after the changed rights are persisted, and
 * its boolean argument tracks whether the right is on at that moment. The portlet is built under
 * the category that was saved while the right was on.
 */
package com.ibm.rpm.client.junit.security.testcases.resource.fixes;

import com.ibm.rpm.client.junit.customfield.fixtures.CustomPortletFixture;
import com.ibm.rpm.client.junit.security.testcases.resource.BaseResourceSecurityTestLocal;
import com.ibm.rpm.customfield.containers.CustomPortlet;
import com.ibm.rpm.customfield.containers.CustomPortletCategory;

public class Test64214Local extends BaseResourceSecurityTestLocal
{
    protected void setUp() throws Exception 
    {
        super.setUp();
    }
    
    public void testCustomPortlet() throws Exception 
    {
        // The flag is set on the current user's in-memory rights and then persisted by the next
        // call, so the category save below runs with the right off.
        getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.FALSE);
        saveCurrentUserSecurityRights(null);
        
        CustomPortletCategory parent = CustomPortletFixture.createCustomPortletCategory(0);
        
        saveAndValidate(parent, null, false);
        
        getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // The same category object is saved again after the right is restored, this time with
        // true.
        saveAndValidate(parent, null, true);
    
        CustomPortlet customPortlet =  CustomPortletFixture.createCustomPortlet(parent);
        saveAndValidate(customPortlet, null, true);
       
        // The right is withdrawn again before the already-saved portlet is edited, so the renamed
        // save is paired with false.
        getCurrentUser().getResourceSecurityRights().setCanEditCustomFieldsAdmin(Boolean.FALSE);
        saveCurrentUserSecurityRights(null);
        
        // Appending a suffix makes the name differ from the stored one, so the save carries a real
        // change.
        customPortlet.setName(customPortlet.getName() + "_Modified");
        saveAndValidate(customPortlet, null, false);
    }
}
