/*
 * Builds a JUnit suite for attribute assignment. It pairs every parent object in one fixed list
 * with every test method name in a second list. Both lists are filled once, in the static block,
 * before suite() reads them.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Assembles a test suite that tests all of the things necessary to show change
 * can be applied to Attribute Assignment
 * 
 * 
 */
public class AllAttributeAssignmentTests {
   /**
    * Parent objects to test and the test methods run against each of them.
    */

   private static ArrayList TEST_PARENTS = new ArrayList();
   /**
    * Method names to run; each one is passed as the test name once for every parent.
    */
   private static ArrayList TEST_METHODS = new ArrayList();
   static {
      TEST_PARENTS.add(new ClientCostCenter());
      TEST_PARENTS.add(new Asset());
      TEST_PARENTS.add(new Pool());
      TEST_PARENTS.add(new Resource());
      TEST_PARENTS.add(new Proposal());
      TEST_PARENTS.add(new Action());
      TEST_PARENTS.add(new Document());

      // Adding a name here adds one test per parent; adding a parent adds one test per name.
      TEST_METHODS.add("testInsertWithNoScopeLoadFromXPath");
      TEST_METHODS.add("testInsertWithNoScopeLoadFromID");
      TEST_METHODS.add("testUpdateWithNoScopeLoadFromID");
   }

   public static Test suite() {
      TestSuite suite = new TestSuite();
      // Parents form the outer loop, so tests are grouped by parent. For example, 7 parents times
      // 3 names gives 21 tests, and the three ClientCostCenter tests come first.
      for (int k = 0; k < TEST_PARENTS.size(); k++) {
         RPMObject parent = (RPMObject) TEST_PARENTS.get(k);
         for (int j = 0; j < TEST_METHODS.size(); j++) {
            String testMethodName = (String) TEST_METHODS.get(j);
            String testName = testMethodName;
            // The same parent instance is given to all tests built for it.
            suite.addTest(new TestAttributeAssignment(testName, parent));
         }
      }
      return suite;
   }

}
