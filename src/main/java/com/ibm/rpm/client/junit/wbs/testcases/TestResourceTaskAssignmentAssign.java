/*
 * Runs the inherited insert, update, load and delete routines of
 * AbstractTestResourceTaskAssignment with a scope fixture built in setUp. The insert and update
 * tests each run once with no scope (null) and once with that scope. The work-breakdown-structure
 * tests all pass false to the inherited helpers.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;

public class TestResourceTaskAssignmentAssign extends AbstractTestResourceTaskAssignment {
   public TestResourceTaskAssignmentAssign(String testName) {
      super(testName);
   }

   public void setUp() throws Exception {
      // The scope is assigned before super.setUp() is called, so it already exists when the
      // inherited setup runs.
      mainScope = ResourceTaskAssignmentFixture.createScope(true, false, false, true, true);
      super.setUp();
   }

   public void testInsertWithNoScopeLoadFromID() throws java.lang.AssertionError, java.lang.Exception {
      insert(null, false, true);
   }

   public void testInsertWithScopeLoadFromID() throws java.lang.AssertionError, java.lang.Exception {
   	insert(mainScope, false, true);
   }
   
   public void testUpdateWithNoScopeLoadFromID() throws java.lang.AssertionError, java.lang.Exception {
   	update(null, false, true);
   }

   public void testUpdateWithScopeLoadFromID() throws java.lang.AssertionError, java.lang.Exception {
   	update(mainScope, false, true);
   }
   
   public void testInsertUpdateFromWbsPerspective() throws java.lang.AssertionError, java.lang.Exception {
       insertUpdateFromWbsPerspective(false);    
   }

   public void testDeleteFromWbsPerspective() throws java.lang.AssertionError, java.lang.Exception {
   	deleteFromWbsPerspective(false);
   }

   public void testLoadFromWbsPerspective() throws java.lang.AssertionError, java.lang.Exception {
   	loadFromWbsPerspective(false);
   }

}
