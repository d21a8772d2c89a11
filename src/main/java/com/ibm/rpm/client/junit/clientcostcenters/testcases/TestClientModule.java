/*
 * Fits ClientModule into the generic module tests of ModuleTestController by supplying its hooks
 * to create, update, compare, load and delete a module. setUp sets the inherited mainScope to a
 * full scope and the inherited moduleContaineName to "CLIENTMODULE" for those inherited tests.
 * load builds a new ClientModule and fills only the parts the scope asks for, each through an
 * inherited loader. deleteModule deletes the clients, attribute categories and custom field
 * categories, reloads the module, and asserts that each of those parts is now null.
 */
package com.ibm.rpm.client.junit.clientcostcenters.testcases;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.CostCenterState;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientModuleFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.clientcostcenters.scope.ClientModuleScope;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;

import junit.framework.AssertionFailedError;

public class TestClientModule extends ModuleTestController {

    /**
     * Creates a new test case
     * 
     * @param testName the name of this test
     * 
     */
    public TestClientModule(String testName) {
        setName(testName);
    }

    /**
     * Sets up before the test
     * 
     * @throws Exception
     * 
     */
    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // Both fields are inherited from ModuleTestController and are set on every setUp, after
        // the parent's setup.
        mainScope = ClientModuleFixture.createFullScope();
        moduleContaineName = "CLIENTMODULE";
    }

    /**
     * Tears down after the test
     * 
     * @throws Exception
     * 
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Saves a module with the full scope, then queries all custom fields under ClientModule by
     * XPath. It checks only that the result is not null, not what it contains.
     */
    public void testXPathAllCustomFields() throws Exception {
        ClientModule module = (ClientModule) createFixture(mainScope);
        save(module, mainScope);

        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(1); // for load from xpath

        RPMObject[] objs = loadFromXpath("/ClientModule/CustomFieldCategory/CustomField", scope);
        assertNotNull(objs);
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#load(
     * com.ibm.rpm.framework.containers.AbstractModule, 
     * com.ibm.rpm.framework.RPMObjectScope)
     */
    public RPMObject load(AbstractModule aModule, RPMObjectScope aScope) throws Exception {
        // Both casts throw ClassCastException if the controller passes another module or scope
        // type.
        ClientModule module = (ClientModule) aModule;
        ClientModuleScope scope = (ClientModuleScope) aScope;
        ClientModule loadedModule = new ClientModule();

        // With a null scope the returned module is empty.
        if (scope != null) {
            if (scope.getClients() != null) {
                GenericClient[] clients = (GenericClient[]) loadElements(module.getClients(), 
                        scope.getClients(), GenericClient.class);

                loadedModule.setClients(clients);
            }

            if (scope.getAttributeCategories() != null) {
                AttributeCategory[] attributeCategories = loadAttributeCategories(
                        module.getAttributeCategories(), scope.getAttributeCategories());
                
                loadedModule.setAttributeCategories(attributeCategories);
            }

            // RTFs and cost center stages are switched on by boolean flags, while clients and
            // categories use nested scope objects. The flag is passed on to the loader even though
            // it is already true here.
            if (scope.isClientRtfs()) {
                ClientRTF[] clientRtfs = (ClientRTF[]) loadRtfs(module.getClientRtfs(), scope.isClientRtfs(), 
                        ClientRTF.class);

                loadedModule.setClientRtfs(clientRtfs);
            }
            
            if (scope.isCostCenterStages()) {
                CostCenterState[] costCenterStages = (CostCenterState[])
                    loadDatafields(module.getCostCenterStages(), scope.isCostCenterStages(),
                        CostCenterState.class);
                
                loadedModule.setCostCenterStages(costCenterStages);
            }
            
            if (scope.getCustomFieldCategories() != null) {
                CustomFieldCategory[] customFieldCategories = (CustomFieldCategory[]) 
                    loadElements(module.getCustomFieldCategories(),
                        scope.getCustomFieldCategories(),
                        CustomFieldCategory.class);
                
                loadedModule.setCustomFieldCategories(customFieldCategories);
            }
        }

        return loadedModule;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#deleteModule(com
     * .ibm.rpm.framework.containers.AbstractModule, com.ibm.rpm.framework.RPMObjectScope)
     */
    protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope) 
            throws AssertionError, Exception {
        ClientModule module = (ClientModule) aModule;
        ClientModuleScope scope = (ClientModuleScope) aScope;

        // Does nothing when the module or the scope is null.
        if (module != null && scope != null) {
            // A part is deleted only when the module holds it and the scope covers it.
            if (module.getClients() != null && scope.getClients() != null) {
                delete(module.getClients());
            }
            
            if (module.getAttributeCategories() != null && scope.getAttributeCategories() != null) {
                delete(module.getAttributeCategories());
            }
            
            if (module.getCustomFieldCategories() != null && scope.getCustomFieldCategories() != null) {
                delete(module.getCustomFieldCategories());
            }
            
            // Client RTFs and cost center stages are neither deleted nor checked here.
            ClientModule deletedModule = (ClientModule) loadDeletedModule(module, scope);
            
            // Each assertion depends only on the scope, so a part the scope covers must come back
            // null whether or not the module held it.
            if (scope.getClients() != null) {
                assertNull(deletedModule.getClients());
            }
            
            if (scope.getAttributeCategories() != null) {
                assertNull(deletedModule.getAttributeCategories());
            }

            if (scope.getCustomFieldCategories() != null) {
                assertNull(deletedModule.getCustomFieldCategories());
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController
     * #createFixture(com.ibm.rpm.framework.RPMObjectScope)
     */
    protected AbstractModule createFixture(RPMObjectScope scope) throws Exception {
        // Casts the generic scope and passes this test as the second argument to the fixture.
        return ClientModuleFixture.createFixture((ClientModuleScope) scope, this);
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#updateFixture
     * (com.ibm.rpm.framework.containers.AbstractModule, com.ibm.rpm.framework.RPMObjectScope)
     */
    protected AbstractModule updateFixture(AbstractModule module, RPMObjectScope scope) 
            throws Exception {
        // Returns what the fixture returns, so the controller carries on with that module.
        return ClientModuleFixture.updateFixture((ClientModule) module, (ClientModuleScope)
                scope, this);
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#compare
     * (com.ibm.rpm.framework.containers.AbstractModule, com.ibm.rpm.framework.containers
     * .AbstractModule, com.ibm.rpm.framework.RPMObjectScope)
     */
    protected void compare(AbstractModule module, AbstractModule returnedModule, RPMObjectScope 
            scope) throws AssertionFailedError, Exception {
        // All field checks are left to ClientModuleFixture, using the scope to decide which parts
        // it checks.
        ClientModuleFixture.compare((ClientModule) module, (ClientModule) returnedModule,
                (ClientModuleScope) scope);
    }
}
