/*
 * Plugs client folder data into the inherited XPath test harness, delegating object creation,
 * scope construction and comparison to FolderFixture, all keyed to the shared mainScope.
 */
package com.ibm.rpm.client.junit.clientcostcenters.testcases.xpath;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.FolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

public class TestClientFolderDataXPath extends ObjectXPathTester
{

   public TestClientFolderDataXPath()
   {
   }

   protected RPMObject createObject() throws Exception
   {
      // Casts mainScope to ClientCostCenterScope, so folder tests share the cost center scope
      // type.
      return FolderFixture.createFixture(1, 1, 1, (ClientCostCenterScope) mainScope, this);
   }

   protected RPMObjectScope createScope() throws Exception
   {
      return FolderFixture.createScope(1, 1, 1, 1, 1);
   }

   protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope) throws AssertionFailedError, Exception
   {
      // Compares against mainScope rather than the scope parameter, which goes unused here.
      FolderFixture.compare((ClientFolder) myObject, (ClientFolder) dbObject, (ClientCostCenterScope) mainScope);
   }
}
