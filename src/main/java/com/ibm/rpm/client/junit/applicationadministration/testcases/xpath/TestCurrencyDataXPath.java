/*
 * Runs the inherited object XPath tests against an existing Currency that is read by ID instead of
 * being created, then compared field by field through CurrencyFixture.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.CurrencyFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 *  The Class TestCurrencyDataXPath extends ObjectXpathTester class 
 * and references the local CurrencyFixture. 
 */
public class TestCurrencyDataXPath extends ObjectXPathTester {

    /*(non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#createObject()
     */
    protected RPMObject createObject() throws Exception {
    	Currency cur = new Currency();
    	// Uses the fixed ID "219", so the test depends on a currency with that ID being loadable
    	// through mainScope.
    	cur.setID("219");
        // The tests use the loaded object, not the local cur that only carries the ID.
        return loadFromID(cur, mainScope);
    }

    /*(non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#createScope()
     */
    protected RPMObjectScope createScope() throws Exception {
        // No scope object is built for currencies.
        return null;
    }

    /*(non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#objectCompare(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope)
     */
    protected void objectCompare(RPMObject obj1, RPMObject obj2, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        // Both arguments are cast to Currency, so another type throws ClassCastException; the
        // scope argument is not used.
        CurrencyFixture.compare((Currency) obj1, (Currency) obj2);
    }
}
