/*
 * Runs the inherited object XPath tests on a CurrencyExchangeRange from
 * CurrencyExchangeRangeFixture and checks a loaded copy by its dates and exchange rate alone.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.CurrencyExchangeRangeFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 *  The Class TestCurrencyExchangeRangeDataXPath extends ObjectXpathTester class 
 * and references the local CurrencyExchangeRangeFixture. 
 */
public class TestCurrencyExchangeRangeDataXPath extends ObjectXPathTester {

    /*(non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#createObject()
     */
    protected RPMObject createObject() throws Exception {
        // The fixture receives this running test instance rather than a scope.
        return CurrencyExchangeRangeFixture.createFixture(this);
    }

    /*(non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#createScope()
     */
    protected RPMObjectScope createScope() throws Exception {
        // Returns null, so no scope is used for exchange ranges.
        return null;
    }

    /*(non-Javadoc)
     * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#objectCompare(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope)
     */
    protected void objectCompare(RPMObject obj1, RPMObject obj2, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        // obj2 is passed as the expected value and obj1 as the actual one, so a failure message
        // reports obj2's finish date as expected.
        assertEquals(((CurrencyExchangeRange) obj2).getFinishDate(), ((CurrencyExchangeRange) obj1)
                .getFinishDate());
        assertEquals(((CurrencyExchangeRange) obj2).getStartDate(), ((CurrencyExchangeRange) obj1)
                .getStartDate());
        // Only finish date, start date and exchange rate are asserted, so other fields may differ
        // without a failure, and the scope argument is ignored.
        assertEquals(((CurrencyExchangeRange) obj2).getExchangeRate(), ((CurrencyExchangeRange) obj1)
                .getExchangeRate());
    }
}
