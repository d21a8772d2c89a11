package com.ibm.rpm.client.junit.applicationadministration.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.security.testcases.resource.BaseResourceSecurityTestLocal;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

/**
 * Security tests for creating attribute categories, checking that the save result follows the
 * current user's EDIT ATTRIBUTE ADMIN right.
 */
public class Test64208Local extends BaseResourceSecurityTestLocal {

    /**
     * Creates a new attribute through its parent module, first when the current user
     * does not have the EDIT ATTRIBUTE ADMIN right and then when the user has it.
     * The save operation should fail in the first case and pass in the second one.
     *
     * @throws Exception
     */
    public void testCreateAttributeFromParentModule() throws Exception {
        WbsModuleScope wbsModuleScope = new WbsModuleScope();
        AttributeScope attributeCategoryScope = new AttributeScope();
        // The module scope must include attribute categories, or the nested category would not
        // take part in the module save.
        wbsModuleScope.setAttributeCategories(attributeCategoryScope);

        AttributeCategory attributeCategory = new AttributeCategory();
        attributeCategory.setName(HelperTestUtilities.createName());

        WbsModule savedWbsModule = new WbsModule();
        savedWbsModule.setAttributeCategories(new AttributeCategory[] {attributeCategory});

        // set EDIT ATTRIBUTE ADMIN right = false
        getCurrentUser().getResourceSecurityRights().setCanEditAttributeAdmin(Boolean.FALSE);
        // The right changed just above has no effect on the save until it is persisted here.
        saveCurrentUserSecurityRights(null);

        saveAndValidate(savedWbsModule, wbsModuleScope, false);

        // set EDIT ATTRIBUTE ADMIN right = true
        getCurrentUser().getResourceSecurityRights().setCanEditAttributeAdmin(Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // The same unsaved module is reused, so the second save repeats the create that failed
        // under the missing right.
        saveAndValidate(savedWbsModule, wbsModuleScope, true);
    }

    /**
     * Creates a new attribute with parent being a module, first when the current user
     * does not have the EDIT ATTRIBUTE ADMIN right and then when the user has it.
     * The save operation should fail in the first case and pass in the second one.
     *
     * @throws Exception
     */
    public void testCreateAttribute() throws Exception {
        AttributeCategory savedAttributeCategory = new AttributeCategory();
        savedAttributeCategory.setName(HelperTestUtilities.createName());
        // The category is saved directly, with an unsaved module only set as its parent.
        savedAttributeCategory.setParent(new WbsModule());

        // set EDIT ATTRIBUTE ADMIN right = false
        getCurrentUser().getResourceSecurityRights().setCanEditAttributeAdmin(Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        saveAndValidate(savedAttributeCategory, null, false);

        // set EDIT ATTRIBUTE ADMIN right = true
        getCurrentUser().getResourceSecurityRights().setCanEditAttributeAdmin(Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // The object is reused after the failed attempt, so it must still be unsaved for this save
        // to act as a create.
        saveAndValidate(savedAttributeCategory, null, true);
    }
}
