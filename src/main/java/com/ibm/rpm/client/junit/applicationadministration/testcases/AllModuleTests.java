/*
 * Builds a JUnit suite that runs the load, insert and update test methods against each of ten
 * module types. The module instances in the static list only mark a type. suite() walks every
 * module-and-method pair and asks instantiateTest for a case of the matching module test class,
 * which receives only the method name. Pairs with no matching class are dropped, so the suite
 * holds at most 30 tests, 10 modules times 3 names.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.client.junit.asset.testcases.TestAssetModule;
import com.ibm.rpm.client.junit.clientcostcenters.testcases.TestClientModule;
import com.ibm.rpm.client.junit.contract.testcases.TestContractModule;
import com.ibm.rpm.client.junit.document.testcases.TestDocumentModule;
import com.ibm.rpm.client.junit.financial.testcases.TestFinancialModule;
import com.ibm.rpm.client.junit.resource.testcases.TestPoolModule;
import com.ibm.rpm.client.junit.resource.testcases.TestResourceModule;
import com.ibm.rpm.client.junit.scope.testcases.TestScopeManagementModule;
import com.ibm.rpm.client.junit.wbs.testcases.TestWbsModule;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.contract.containers.ContractModule;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.financial.containers.FinancialModule;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.PoolModule;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.wbs.containers.WbsModule;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Assembles a test suite that runs the load, insert and update tests for
 * each module.
 * 
 */
public class AllModuleTests {
   /**
    * Modules to test and the test methods run against each of them.
    */

   private static ArrayList TEST_PARENTS = new ArrayList();
   /**
    * Method names run for every module; adding a name here adds one test per module that
    * instantiateTest can map.
    */
   private static ArrayList TEST_METHODS = new ArrayList();
   static {
      // Each module listed here needs a matching branch in instantiateTest, or its tests are
      // silently left out of the suite.
      TEST_PARENTS.add(new AdministrationModule());
      TEST_PARENTS.add(new AssetModule());
      TEST_PARENTS.add(new ClientModule());
      TEST_PARENTS.add(new DocumentModule());
      TEST_PARENTS.add(new PoolModule());
      TEST_PARENTS.add(new ResourceModule());
      TEST_PARENTS.add(new ScopeManagementModule());
      TEST_PARENTS.add(new WbsModule());
      TEST_PARENTS.add(new FinancialModule());
      TEST_PARENTS.add(new ContractModule());

      TEST_METHODS.add("testLoadFromXPath");
      TEST_METHODS.add("testInsertWithScopeLoadFromXPath");
      TEST_METHODS.add("testUpdateWithScopeLoadFromXPath");

   }

   public static Test suite() {
      TestSuite suite = new TestSuite();
      // Reused across iterations, but each pass assigns it before the null check, so a test from
      // an earlier pass is never added again.
      Test test = null;
      // Modules form the outer loop: the first three tests are the XPath load, insert and update
      // tests for AdministrationModule, then the next module's three follow.
      for (int k = 0; k < TEST_PARENTS.size(); k++) {
         RPMObject parent = (RPMObject) TEST_PARENTS.get(k);
         for (int j = 0; j < TEST_METHODS.size(); j++) {
            String testMethodName = (String) TEST_METHODS.get(j);
            String testName = testMethodName;
            test = instantiateTest(testName, parent);
            // A null result means no test class matched this module, so the pair is skipped
            // instead of added.
            if (test != null) {
               suite.addTest(test);
            }
         }
      }
      return suite;
   }

   /**
    * Chooses the test class from the runtime type of parent and builds it with the test name
    * alone; the parent object itself is not passed on. The branches are tried top to bottom, and
    * the first instanceof match decides the class.
    */
   private static Test instantiateTest(String testName, RPMObject parent) {
      if (parent instanceof AdministrationModule) {
         return new TestAdministrationModule(testName);
      } else if (parent instanceof AssetModule) {
         return new TestAssetModule(testName);
      } else if (parent instanceof ClientModule) {
         return new TestClientModule(testName);
      } else if (parent instanceof DocumentModule) {
         return new TestDocumentModule(testName);
      } else if (parent instanceof PoolModule) {
         return new TestPoolModule(testName);
      } else if (parent instanceof ResourceModule) {
         return new TestResourceModule(testName);
      } else if (parent instanceof ScopeManagementModule) {
         return new TestScopeManagementModule(testName);
      } else if (parent instanceof WbsModule) {
         return new TestWbsModule(testName);
      } else if (parent instanceof FinancialModule) {
         return new TestFinancialModule(testName);
      } else if (parent instanceof ContractModule) {
         return new TestContractModule(testName);
      }

      // Reached only for a module type with no branch above; suite() treats null as no test.
      return null;
   }

}
