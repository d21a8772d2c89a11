/*
 * Drives the pool module's save, load, update and delete checks through the ModuleTestController
 * base, which calls the hooks overridden here. setUp builds a full scope with PoolModuleFixture
 * and names the module container. createFixture, updateFixture and compare cast the base-typed
 * arguments to PoolModule and PoolModuleScope and hand them to the fixture. load builds a new
 * PoolModule holding only the parts the scope asks for. deleteModule deletes the scoped parts,
 * reloads the module and checks that each of those parts is gone.
 */
package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.CompanySize;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolModuleFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolModule;
import com.ibm.rpm.resource.scope.PoolModuleScope;

import junit.framework.AssertionFailedError;

/**
 * Test class for Pool Module functionality.
 */
public class TestPoolModule extends ModuleTestController {
    /**
     * Constructor
     * 
     * @param testName -
     *            test name
     */
    public TestPoolModule(String testName) {
        setName(testName);
    }

    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // Assigned after super.setUp(), so these values replace anything the base setUp puts in
        // these inherited fields; mainScope comes from createFullScope, so by default every part
        // below is in scope.
        this.mainScope = PoolModuleFixture.createFullScope();
        this.moduleContaineName = "POOLMODULE";

    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#
     * load(com.ibm.rpm.framework.containers.AbstractModule,
     *      com.ibm.rpm.framework.RPMObjectScope)
     */
    public RPMObject load(AbstractModule baseModule,
            RPMObjectScope baseScope) throws Exception {
        // The casts assume the controller passes only PoolModule and PoolModuleScope objects; any
        // other type fails here with a ClassCastException.
        PoolModule module = (PoolModule) baseModule;
        PoolModuleScope scope = (PoolModuleScope) baseScope;
        PoolModule loadedModule = new PoolModule();
        // With a null scope nothing is loaded, and an empty PoolModule with every part unset is
        // returned.
        if (scope != null) {
            // Load attribute categories
            if (scope.getAttributeCategories() != null) {
                // Each part is loaded from the saved module's own elements using that part's
                // sub-scope, so a part whose sub-scope is null is left unset on the returned
                // module.
                AttributeCategory[] attributeCategories = (AttributeCategory[]) this.loadElements(
                        module.getAttributeCategories(),
                        scope.getAttributeCategories(),
                        AttributeCategory.class);
                loadedModule.setAttributeCategories(attributeCategories);
            }

            // Load Pools
            if (scope.getPools() != null) {
                // Pools follow the same pattern as attribute categories, with the Pool class
                // telling loadElements the array type to build.
                Pool[] pools = (Pool[]) this.loadElements(module.getPools(), scope
                        .getPools(),
                        Pool.class);
                loadedModule.setPools(pools);
            }

            // Load PoolDomains
            if (scope.getPoolDomains() != null) {
                PoolDomain[] poolDomains = (PoolDomain[]) this.loadElements(module.getPoolDomains(), scope
                        .getPoolDomains(),
                        PoolDomain.class);
                loadedModule.setPoolDomains(poolDomains);
            }

            // load company size
            if (scope.isCompanySizes()) {
                // Company sizes have no sub-scope and are gated by the boolean isCompanySizes;
                // they go through loadDatafields instead of loadElements.
                CompanySize[] companySizes = (CompanySize[]) this.loadDatafields(
                        module.getCompanySizes(), true,
                        CompanySize.class);
                loadedModule.setCompanySizes(companySizes);
            }
        }
        return loadedModule;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#
     * deleteModule(com.ibm.rpm.framework.containers.AbstractModule,
     *      com.ibm.rpm.framework.RPMObjectScope)
     */
    protected void deleteModule(AbstractModule baseModule,
            RPMObjectScope baseScope) throws AssertionError, Exception {
        PoolModule deletedModule;
        PoolModule module = (PoolModule) baseModule;
        PoolModuleScope scope = (PoolModuleScope) baseScope;
        // Delete Module Objects
        if (module != null && scope != null) {
            // A part is deleted only when the module holds it and the scope includes it; company
            // sizes are never deleted here.
            if (module.getAttributeCategories() != null
                    && scope.getAttributeCategories() != null) {
                delete(module.getAttributeCategories());
            }
            if (module.getPools() != null && scope.getPools() != null) {
                delete(module.getPools());
            }
            if (module.getPoolDomains() != null
                    && scope.getPoolDomains() != null) {
                delete(module.getPoolDomains());
            }
            // Verify deletion
            deletedModule = (PoolModule) this.loadDeletedModule(module,
                    scope);
            // After the deletes, the module is reloaded with the same scope, and each scoped part
            // is expected to come back null; deletedModule is used directly, so a null reload
            // would throw a NullPointerException.
            if (scope.getAttributeCategories() != null) {
                assertNull(deletedModule.getAttributeCategories());
            }
            if (scope.getPools() != null) {
                assertNull(deletedModule.getPools());
            }
            if (scope.getPoolDomains() != null) {
                assertNull(deletedModule.getPoolDomains());
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#
     * createFixture(com.ibm.rpm.framework.RPMObjectScope)
     */
    protected AbstractModule createFixture(RPMObjectScope scope)
            throws Exception {
        // The base scope is cast to PoolModuleScope, so the fixture builds only the parts that
        // scope names.
        return PoolModuleFixture.createFixture((PoolModuleScope) scope, this);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#
     * updateFixture(com.ibm.rpm.framework.containers.AbstractModule,
     *      com.ibm.rpm.framework.RPMObjectScope)
     */
    protected AbstractModule updateFixture(AbstractModule module,
            RPMObjectScope scope) throws Exception {
        // The existing module and scope are cast and passed to the fixture, whose returned module
        // is what the controller saves next.
        return PoolModuleFixture.updateFixture((PoolModule) module,
                (PoolModuleScope) scope, this);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#
     * compare(com.ibm.rpm.framework.containers.AbstractModule,
     *      com.ibm.rpm.framework.containers.AbstractModule,
     *      com.ibm.rpm.framework.RPMObjectScope)
     */
    protected void compare(AbstractModule module,
            AbstractModule returnedModule, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        // Both modules are cast to PoolModule, and the scope decides which parts the fixture
        // compares.
        PoolModuleFixture
                .compare((PoolModule) module, (PoolModule) returnedModule,
                        (PoolModuleScope) scope);
    }

}
