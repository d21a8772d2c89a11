/*
 * Plugs portfolios into the shared object XPath tester. createScope builds a PortfolioScope and
 * createObject makes a fixture portfolio under the inherited mainScope. objectCompare checks the
 * two portfolios with PortfolioFixture under that same scope.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.scope.PortfolioScope;

import junit.framework.AssertionFailedError;

public class TestPortfolioXPath extends ObjectXPathTester {
    protected RPMObject createObject() throws Exception {
        // mainScope must hold a PortfolioScope here; any other scope type makes this cast throw
        // ClassCastException.
        PortfolioScope scope = (PortfolioScope)mainScope;
        Portfolio portfolio = PortfolioFixture.createFixture(1, 1, scope, this);
        return portfolio;
    }

    protected RPMObjectScope createScope() throws Exception {
        return PortfolioFixture.createScope(1, 2, 1, 1);
    }

    protected void objectCompare(RPMObject expected, RPMObject actual, RPMObjectScope scope) throws AssertionFailedError, Exception {
        // The scope parameter is not used; the comparison always runs under mainScope.
        PortfolioFixture.compare((Portfolio)expected, (Portfolio)actual, (PortfolioScope)mainScope);
    }
}
