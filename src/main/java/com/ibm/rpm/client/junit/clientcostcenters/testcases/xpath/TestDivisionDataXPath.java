/*
 * Adapts division records to the inherited XPath test harness: DivisionFixture builds the scope
 * and the object, and its compare method checks myObject against dbObject.
 */
package com.ibm.rpm.client.junit.clientcostcenters.testcases.xpath;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.DivisionFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

public class TestDivisionDataXPath extends ObjectXPathTester
{

   public TestDivisionDataXPath()
   {
   }

   protected RPMObject createObject() throws Exception
   {
      // Needs mainScope already set to a ClientCostCenterScope; any other scope type makes the
      // cast throw ClassCastException.
      return DivisionFixture.createFixture(1, (ClientCostCenterScope) mainScope, this);
   }

   protected RPMObjectScope createScope() throws Exception
   {
      return DivisionFixture.createScope(1);
   }

   protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope) throws AssertionFailedError, Exception
   {
      // Uses mainScope, not the scope argument.
      DivisionFixture.compare((Division) myObject, (Division) dbObject, (ClientCostCenterScope) mainScope);
   }
}
