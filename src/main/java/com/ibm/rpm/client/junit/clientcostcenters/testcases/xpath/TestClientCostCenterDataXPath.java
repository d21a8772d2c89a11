/*
 * Supplies the client cost center pieces that the inherited XPath test harness needs: a scope from
 * the fixture, a fixture object built under the shared mainScope, and a field-by-field comparison
 * delegated to the fixture.
 */
package com.ibm.rpm.client.junit.clientcostcenters.testcases.xpath;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

public class TestClientCostCenterDataXPath extends ObjectXPathTester
{
    public TestClientCostCenterDataXPath()
    {
    }

    protected RPMObject createObject() throws Exception
    {
        // Reads the inherited mainScope, so it must already hold a ClientCostCenterScope when this
        // runs, or the cast throws.
        return ClientCostCenterFixture.createFixture((ClientCostCenterScope) mainScope, this);
    }

    protected RPMObjectScope createScope() throws Exception
    {
        return ClientCostCenterFixture.createScope(true, true);
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope) throws AssertionFailedError, Exception
    {
        ClientCostCenterFixture.compare((ClientCostCenter) myObject, (ClientCostCenter) dbObject, (ClientCostCenterScope) mainScope);
    }
}
