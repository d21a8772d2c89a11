/*
 * Tests the administration module by filling in the administration-specific methods of
 * ModuleTestController. setUp picks the scope and container name, and the remaining methods act
 * within that scope. load builds a new module that holds only the child collections the scope
 * enables. deleteModule deletes calendars, organizationals and geographicals, then reloads the
 * module and asserts that those collections come back null. Creating, updating and comparing
 * fixtures is handed to AdministrationModuleFixture, with this test passed along where the fixture
 * needs it.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.AdministrationModuleScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AdministrationModuleFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;

import junit.framework.AssertionFailedError;

public class TestAdministrationModule extends ModuleTestController
{
    /**
     * Constructor for TestAdministrationModule.
     * 
     * @param testName
     */
    public TestAdministrationModule(String testName)
    {
        super();
        // The test name goes in through setName, not through the superclass constructor, because
        // super() is called with no arguments.
        setName(testName);
    }

    public void setUp() throws Exception
    {
        logger.info("setUp");
        // The inherited setup runs first, and then the two inherited fields are assigned, so these
        // values replace anything the superclass left in them.
        super.setUp();
        // This scope decides which branches of load and deleteModule run during each test.
        mainScope = AdministrationModuleFixture.createFullScope();
        // The value is assigned to the inherited field under its existing spelling.
        moduleContaineName = "ADMINISTRATIONMODULE";
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#load(AbstractModule,
     *      RPMObjectScope)
     */
    public RPMObject load(AbstractModule aModule, RPMObjectScope aScope)
            throws Exception
    {
        AdministrationModule module = (AdministrationModule) aModule;
        AdministrationModuleScope scope = (AdministrationModuleScope) aScope;
        // The result starts empty and gets only the collections that the scope enables, so a null
        // scope returns a module with no children at all.
        AdministrationModule loadedModule = new AdministrationModule();
        
        if (scope != null)
        {
            if (scope.isCurrencies())
            {
                // Currencies are switched on by a boolean flag, so there is no nested scope to
                // hand down and null is passed as the element scope.
                Currency[] currency = (Currency[]) loadElements(module
                        .getCurrencies(), null, Currency.class);
                loadedModule.setCurrencies(currency);
            }
            // Calendars, organizationals and geographicals are enabled by a nested scope object
            // being non-null. That same object is then passed to loadElements as the scope for
            // each element.
            if (scope.getRpmCalendars() != null)
            {
                RPMCalendar[] rpmCalendar = (RPMCalendar[]) loadElements(module
                        .getRpmCalendars(), scope.getRpmCalendars(),RPMCalendar.class);
                loadedModule.setRpmCalendars(rpmCalendar);
            }
            if (scope.getOrganizationals() != null)
            {
                Organizational[] organizational = (Organizational[]) loadElements(
                        module.getOrganizationals(), scope
                                .getOrganizationals(),Organizational.class);
                loadedModule.setOrganizationals(organizational);
            }
            if (scope.getGeographicals() != null)
            {
                Geographical[] geographical = (Geographical[]) loadElements(
                        module.getGeographicals(), scope
                                .getGeographicals(),Geographical.class);
                loadedModule.setGeographicals(geographical);
            }
            if (scope.isDatafieldCategories())
            {
                // Datafield categories use loadDatafieldCategories and receive the boolean flag
                // itself instead of a nested scope.
                DatafieldCategory[] datafieldCategories = loadDatafieldCategories(
                        module.getDatafieldCategories(), scope
                                .isDatafieldCategories(),DatafieldCategory.class);
                loadedModule.setDatafieldCategories(datafieldCategories);
            }
        }
        return loadedModule;
    }
    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#deleteModule(AbstractModule,
     *      RPMObjectScope)
     */
    protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope)
    throws AssertionError, Exception
    {
        AdministrationModule module = (AdministrationModule) aModule;
        AdministrationModuleScope scope = (AdministrationModuleScope) aScope;
        // If either the module or the scope is null, nothing is deleted and nothing is asserted.
        if(module!=null && scope!=null)
        {
            // A collection is deleted only when the module has it and the scope also requests it.
            // Currencies and datafield categories are never deleted here.
            if(module.getRpmCalendars()!=null && scope.getRpmCalendars()!=null)delete(module.getRpmCalendars());
            if(module.getOrganizationals()!=null && scope.getOrganizationals()!=null)delete(module.getOrganizationals());
            if(module.getGeographicals()!=null && scope.getGeographicals()!=null)  delete(module.getGeographicals());
            // The module is reloaded with the same scope after the deletions, so the same
            // collections are requested again.
            AdministrationModule deletedModule = (AdministrationModule)loadDeletedModule(module,scope);
            // when a child object is deleted we don't expect it to be loaded from DB
            if(scope.getRpmCalendars()!=null)assertNull(deletedModule.getRpmCalendars());
            if(scope.getOrganizationals()!=null)assertNull(deletedModule.getOrganizationals());
            if(scope.getGeographicals()!=null)assertNull(deletedModule.getGeographicals());
        }    
        
    }
    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#createFixture(RPMObjectScope)
     */
    protected AbstractModule createFixture(RPMObjectScope scope) throws Exception
    {
        // The cast expects an AdministrationModuleScope; any other scope type throws
        // ClassCastException before the fixture is called.
        return AdministrationModuleFixture.createFixture((AdministrationModuleScope)scope,this);
    }

    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#updateFixture(AbstractModule, RPMObjectScope)
     */
    protected AbstractModule updateFixture(AbstractModule module, RPMObjectScope scope) throws Exception
    {
        
        return AdministrationModuleFixture.updateFixture((AdministrationModule) module,(AdministrationModuleScope) scope,this);
    }

    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.ModuleTestController#compare(AbstractModule, AbstractModule, RPMObjectScope)
     */
    protected void compare(AbstractModule module, AbstractModule returnedModule,
            RPMObjectScope scope) throws AssertionFailedError, Exception
    {
        // The comparison is handed to the fixture, with both modules and the scope cast to their
        // administration types.
        AdministrationModuleFixture.compare((AdministrationModule) module,(AdministrationModule) returnedModule,(AdministrationModuleScope) scope);
    }
   
}
