/*
 * Tests a contract module through the module test flow in ModuleTestController, which this class
 * fills in with fixture creation, update, comparison, loading and deletion hooks. setUp sets a
 * full scope and the module container name for each test. load builds a new module that holds only
 * the collections the scope asks for. deleteModule removes the contracts and then checks that a
 * reload finds none.
 */
package com.ibm.rpm.client.junit.contract.testcases;

import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.client.junit.contract.fixtures.ContractModuleFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.contract.containers.ContractModule;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.contract.scope.ContractModuleScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;

import junit.framework.AssertionFailedError;

public class TestContractModule extends ModuleTestController{

	public TestContractModule(String theName) {
		super();
		setName(theName);
	}

/*
 * @see TestCase#setUp()
 */
	public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		// mainScope and moduleContaineName are inherited fields, assigned after super.setUp() for
		// each test.
		mainScope = ContractModuleFixture.createFullScope();
		moduleContaineName = "CONTRACTMODULE";
	}

/*
 * @see TestCase#tearDown()
 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * loading the module
	 * @param scope to limit the depth of fields
	 */	
	public com.ibm.rpm.framework.RPMObject load(AbstractModule aModule, RPMObjectScope aScope) throws Exception {
		ContractModule plainModule = (ContractModule)aModule;		
		ContractModuleScope scope = (ContractModuleScope)aScope;
		ContractModule module = new ContractModule();
		// A null scope gives a fresh module with neither contracts nor contract types set; each
		// collection is filled only when the scope requests it.
		if(scope != null) {
		  if(scope.getContracts() != null) {
		  	GenericContract[] contracts = plainModule.getContracts();
		    // Each contract of the given module is loaded again under the nested contract scope,
		    // and the result is typed as a GenericContract array.
		    GenericContract[] loadedContracts = 
		    	(GenericContract[])loadElements((RPMObject[])contracts, scope.getContracts(), GenericContract.class);
		    module.setContracts(loadedContracts);
		  }
		  if(scope.isContractTypes()) {
		  	ContractType[] contractypes = plainModule.getContractTypes();
		  	ContractType[] loadedContractTypes = 
		  		(ContractType[])loadDatafields((Datafield[])contractypes, scope.isContractTypes(), ContractType.class);
		  	module.setContractTypes(loadedContractTypes);
		  }
		} 
		return module;
	}
	
	protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope) throws AssertionError,Exception {
		ContractModule module = (ContractModule)aModule;
		ContractModuleScope scope = (ContractModuleScope)aScope;
		// A null module or scope skips both deletion and the check.
		if(module == null || scope == null) {
			return;
		}
		
		if(module.getContracts() != null && scope.getContracts() != null) {
			// Only contracts are deleted; contract types are left in place.
			delete((RPMObject[])module.getContracts());
		}
		// Reloading under the same scope must show no contracts once they are deleted.
		ContractModule deletedModule = (ContractModule)loadDeletedModule(module, scope);
		if(scope.getContracts() != null) {
			assertNull(deletedModule.getContracts());
		}
	}	
	
	/**
	 * These hooks cast to the contract module types and delegate to ContractModuleFixture; any
	 * other module or scope type fails the cast.
	 */
	protected AbstractModule createFixture(RPMObjectScope scope) throws Exception {
		return ContractModuleFixture.createFixture((ContractModuleScope)scope, this);
	}
	protected AbstractModule updateFixture(AbstractModule module, RPMObjectScope scope) throws Exception {
		return ContractModuleFixture.updateFixture((ContractModule)module, (ContractModuleScope)scope, this);
	}

	protected void compare(AbstractModule module, AbstractModule returnedModule, RPMObjectScope scope) throws AssertionFailedError,Exception {
		ContractModuleFixture.compare((ContractModule)module, (ContractModule)returnedModule, (ContractModuleScope)scope);
	}

}
