/*
 * Tests XPath loading of a RequirementState datafield: createObject builds the object through the
 * inherited datafield tester, no scope is supplied, and results are checked with DatafieldFixture.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.DatafieldXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

public class TestRequirementStateDataXPath extends DatafieldXPathTester { 

	/**
	 * Stores a new RequirementState in the inherited myObject field and then hands that instance
	 * to the base createObject overload.
	 */
	protected RPMObject createObject() throws Exception {
		myObject = new RequirementState();
		return super.createObject(myObject);
	}

	protected RPMObjectScope createScope() throws Exception {
		return null;
	}
	
	/**
	 * Both arguments are cast to Datafield, so passing any other RPMObject throws
	 * ClassCastException.
	 */
	protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope) throws AssertionFailedError, Exception {
		DatafieldFixture.compare((Datafield)myObject, (Datafield)dbObject);
	}
	
	protected void internalLoadDatafieldFromXPathAndCompare(
        RPMObject localObject, String xpath, RPMObjectScope scope, String idOfObjectToFind) {
        // The lookup is keyed by RequirementState.class, the given xpath and the local object's
        // own ID, and the loaded datafield is then compared with the local one.
        Datafield dataFromDb = loadDatafieldFromXPath(RequirementState.class, xpath, localObject.getID());
        doDatafieldComparison(localObject, dataFromDb);
    }

}
