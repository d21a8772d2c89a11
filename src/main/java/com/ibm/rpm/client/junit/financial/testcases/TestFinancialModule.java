/*
 * Financial-module tests built on ModuleTestController's hooks. setUp sets the full financial
 * scope and the module container name. Every hook casts the generic module and scope to their
 * financial types before use, so a different module or scope type fails with ClassCastException.
 * createFixture, updateFixture and compare forward to FinancialModuleFixture, and load and
 * deleteModule work on charge code categories, charge code states and time code groups.
 */
package com.ibm.rpm.client.junit.financial.testcases;

import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialModuleFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.FinancialModule;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.scope.FinancialModuleScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;

import junit.framework.AssertionFailedError;

/**
 * Fills in the module hooks of ModuleTestController for the financial module.
 */
public class TestFinancialModule extends ModuleTestController
{
    public TestFinancialModule(String testName)
    {
        super();
        // The name is set separately because the superclass constructor called here takes no
        // arguments.
        setName(testName);
    }

    public void setUp() throws Exception
    {
        logger.info("setUp");
        // The financial scope and container name are assigned after super.setUp(), so they stand
        // whatever the superclass setup leaves in these fields.
        super.setUp();
        // The full scope makes the module tests cover charge code categories, charge code states
        // and time code groups.
        mainScope = FinancialModuleFixture.createFullScope();
        moduleContaineName = "FINANCIALMODULE";
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    /**
     * Builds a module holding only the parts the scope asks for; a null scope gives an empty
     * FinancialModule.
     */
    public RPMObject load(AbstractModule aModule, RPMObjectScope aScope) throws Exception
    {
        // The source module is only read inside the scope checks, so a null module with a non-null
        // scope fails with NullPointerException once any scope part is requested.
        FinancialModule module = (FinancialModule)aModule;
        FinancialModuleScope scope = (FinancialModuleScope)aScope;
        FinancialModule loadedModule = new FinancialModule();
        if (scope != null)
        {
            // A part whose scope entry is null or false stays unset on the loaded module, not
            // copied from the source.
            if (scope.getChargeCodeCategories() != null)
            {
                // The element class is passed so the returned array can be cast to
                // ChargeCodeCategory[].
                ChargeCodeCategory[] chargeCodeCategories = (ChargeCodeCategory[])loadElements(module.getChargeCodeCategories(),
                        scope.getChargeCodeCategories(),
                        ChargeCodeCategory.class);
                loadedModule.setChargeCodeCategories(chargeCodeCategories);
            }
            // Inside this branch the flag is always true, so loadDatafields is always called with
            // true here.
            if (scope.isChargeCodeStates())
            {
                // Charge code states are datafields, so they go through loadDatafields instead of
                // loadElements.
                ChargeCodeState[] chargeCodeStages = (ChargeCodeState[])loadDatafields(
                        (Datafield[])module.getChargeCodeStates(), scope.isChargeCodeStates(),
                        ChargeCodeState.class);
                loadedModule.setChargeCodeStates(chargeCodeStages);
            }
            if (scope.getTimeCodeGroups() != null)
            {
                // Time code groups follow the same scoped copy as categories, with their own
                // sub-scope.
                TimeCodeGroup[] timeCodeGroups = (TimeCodeGroup[])loadElements(module.getTimeCodeGroups(),
                        scope.getTimeCodeGroups(),
                        TimeCodeGroup.class);
                loadedModule.setTimeCodeGroups(timeCodeGroups);
            }
        }
        return loadedModule;
    }

    /**
     * Categories are deleted only when both the module and the scope have them; after reloading,
     * the deleted module must then have no categories.
     */
    protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope) throws AssertionError, Exception
    {
    	FinancialModule module = (FinancialModule) aModule;
    	FinancialModuleScope scope = (FinancialModuleScope) aScope;
        // With a null module or scope, nothing is deleted and nothing is checked.
        if (module != null && scope != null)
        {
            if (module.getChargeCodeCategories() != null
                    && scope.getChargeCodeCategories() != null)
            {
                delete(module.getChargeCodeCategories());
            }
            // The module is reloaded even when no categories were deleted.
            FinancialModule deletedModule = (FinancialModule)loadDeletedModule(module, scope);
            // This check depends only on the scope, so a module that never had categories must
            // also reload with none.
            if (scope.getChargeCodeCategories() != null)
            {
                assertNull(deletedModule.getChargeCodeCategories());
            }
        }
    }
        
    protected AbstractModule createFixture(RPMObjectScope scope) throws Exception
    {
        // A null scope passes the cast unchanged and reaches the fixture as null.
        return FinancialModuleFixture.createFixture((FinancialModuleScope)scope, this);
    }

    protected AbstractModule updateFixture(AbstractModule module, RPMObjectScope scope)
            throws Exception
    {
        return FinancialModuleFixture.updateFixture((FinancialModule)module,
                (FinancialModuleScope)scope, this);
    }

    protected void compare(AbstractModule module, AbstractModule returnedModule,
            RPMObjectScope scope) throws AssertionFailedError, Exception
    {
        // Both modules are cast to FinancialModule, so the fixture compares them field by field
        // within the financial scope.
        FinancialModuleFixture.compare((FinancialModule)module,
                (FinancialModule)returnedModule, (FinancialModuleScope)scope);
    }
}
