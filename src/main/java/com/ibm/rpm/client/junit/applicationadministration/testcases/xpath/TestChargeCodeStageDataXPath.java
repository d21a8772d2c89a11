/*
 * Plugs ChargeCodeState into the inherited datafield XPath tests: createObject supplies an
 * instance, and copies loaded through XPath are checked against it with DatafieldFixture.compare
 * and doDatafieldComparison.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.DatafieldXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 *  The Class TestChargeCodeStageDataXPath subclasses DatafieldXPathTester
 * class and references the local DatafieldFixture. 
 */
public class TestChargeCodeStageDataXPath extends DatafieldXPathTester {
	
    protected RPMObject createObject() throws Exception {
		// The new instance is kept in the inherited myObject field and is also the object passed
		// to the superclass overload.
		myObject = new ChargeCodeState();
        return super.createObject(myObject);
    }
	
	protected RPMObjectScope createScope() throws Exception {
		// No scope object is built for this type.
		return null;
	}
	
    protected void objectCompare(RPMObject obj1, RPMObject obj2, RPMObjectScope scope) throws AssertionFailedError, Exception {
        // Both arguments are cast to Datafield, so any other RPMObject throws ClassCastException;
        // the scope argument is unused.
        DatafieldFixture.compare((Datafield)obj1, (Datafield)obj2);
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.xpath.DatafieldXPathTester#internalLoadDatafieldFromXPathAndCompare(com.ibm.rpm.framework.RPMObject, java.lang.String, com.ibm.rpm.framework.RPMObjectScope, java.lang.String)
     */
    protected void internalLoadDatafieldFromXPathAndCompare(RPMObject myObject, String xpathStr, RPMObjectScope runAsScope, String objectToFindID) {
        // The myObject parameter shadows the field; its ID drives the lookup, and objectToFindID
        // and runAsScope are not used.
        Datafield loadedDatafieldObject = loadDatafieldFromXPath(ChargeCodeState.class, xpathStr, myObject.getID());
        doDatafieldComparison(myObject, loadedDatafieldObject);
    }
}
