package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WbsModuleFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

/**
 * This class provides tests for loading Attribute by XPATH in multiple context. 
 */
public class TestSingleOccurenceWithMultipleContext extends ClientTestController {

    private WbsModule module = null;
    
    Attribute attribute = null;

	/**
	* Sets up the test environment.
	* @exception Exception If an error occur.
	*/
	public void setUp()
		throws Exception {
		super.setUp();        

        //Prepare the ScopeChain.
        AttributeScope attrScope = AttributeFixture.createScope(1, 1, 1, 1, 1);
        WbsModuleScope scope = new WbsModuleScope();
        scope.setAttributeCategories(attrScope);
                
        //create the original fixtures.
        module = WbsModuleFixture.createFixture(scope, this);
        module = (WbsModule)save(module, scope).getRpmObject();
        // Takes the first attribute of the first classification in the first category; it fails if
        // the save returned any level empty.
        attribute = module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[0];
	}

	/**
	* Resets the test state.
	* @exception Exception If an error occur.
	*/
	public void tearDown()
		throws Exception {
		super.tearDown();
	}

	/**
	 * Tests loading an Attribute by its id through an XPATH query,
	 * expecting exactly one match.
	 * @exception Exception If an error occur.
	 */
	public void testLoadAttributeXpath()
		throws Exception {
		//perform search
		RPMObject[] result =
			loadFromXpath(
				"/Attribute[id = '"
					+ attribute.getID()
					+ "']",					
				null);
		assertNotNull(result);
		// Exactly one result proves the attribute is not returned once for each context that
		// contains it.
		assertEquals(result.length, 1);
	}	
}
