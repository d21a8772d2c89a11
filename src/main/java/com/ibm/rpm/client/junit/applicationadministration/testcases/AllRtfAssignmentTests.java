package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Assembles a test suite that tests all of the things necessary to show change
 * can be applied to RTF Assignment
 * 
 * 
 */
public class AllRtfAssignmentTests {
   /**
    * Parent objects to test and the test methods run against each of them.
    */

   private static ArrayList TEST_PARENTS = new ArrayList();
   private static ArrayList TEST_METHODS = new ArrayList();
   static {
      // Five parents paired with three methods give 15 tests, each built on TestRtfAssignment.
      TEST_PARENTS.add(new ClientCostCenter());
      TEST_PARENTS.add(new Asset());
      TEST_PARENTS.add(new Proposal());
      TEST_PARENTS.add(new Action());
      TEST_PARENTS.add(new NoteMinutes());

      // These strings must match method names on TestRtfAssignment, because JUnit runs each test
      // by that name.
      TEST_METHODS.add("testInsertWithNoScopeLoadFromXPath");
      TEST_METHODS.add("testInsertWithNoScopeLoadFromID");
      TEST_METHODS.add("testUpdateWithNoScopeLoadFromID");
   }

   public static Test suite() {
      TestSuite suite = new TestSuite();
      for (int k = 0; k < TEST_PARENTS.size(); k++) {
         RPMObject parent = (RPMObject) TEST_PARENTS.get(k);
         for (int j = 0; j < TEST_METHODS.size(); j++) {
            String testMethodName = (String) TEST_METHODS.get(j);
            String testName = testMethodName;
            suite.addTest(new TestRtfAssignment(testName, parent));
         }
      }
      return suite;
   }

}
