/*
 * Saves one proposal in setUp and then loads it back through three xpath queries. The first
 * filters proposals by name, the second follows the proposal's timeCodeAssignments from its id,
 * and the third filters proposals by the id of one of their assignments. Every test reads values
 * that setUp stored on the proposal.
 */
package com.ibm.rpm.client.junit.financial.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Test cases for loading proposals and their time code assignments by xpath.
 *
 */
public class Test57764 extends ClientTestController {

  Proposal proposal = null;
  WorkElementScope scope = null;


  /*
   * @see ClientTestController#setUp()
   */
  public void setUp() throws Exception {
    super.setUp();
    scope = new WorkElementScope();
    // The saved proposal must come back with its assignments filled in, because
    // testSubJoinCondition reads getTimeCodeAssignments()[0].
    scope.setTimeCodeAssignments(true);
    proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), scope, this);
  }


  /**
   * Test the condition
   */
  public void testLoadTimecodeAssignments() throws Exception {
    RPMObject[] objects = loadFromXpath(new StringBuffer().append("Proposal[name='")
        .append(proposal.getName()).append("']").toString(), scope);
    assertNotNull(objects);
    assertNotNull(objects[0]);
    assertTrue(objects[0] instanceof Proposal);
  }

  /**
   * Test the condition
   */
  public void testJoinCondition() throws Exception {
    // With id 42 this builds "/Proposal[id='42']/@timeCodeAssignments". The path ends on the
    // attribute, so the results are assignments rather than proposals.
    RPMObject[] objects = loadFromXpath(new StringBuffer().append("/Proposal[id='")
        .append(proposal.getID())
        .append("']/@timeCodeAssignments").toString(), null);
    assertNotNull(objects);
    assertNotNull(objects[0]);
    assertTrue(objects[0] instanceof TimeCodeAssignment);
  }

  /**
   * Test the condition
   */
  public void testSubJoinCondition() throws Exception {
    // Here the assignment test sits inside the Proposal brackets, so it only filters the results,
    // which stay proposals.
    RPMObject[] objects = loadFromXpath(new StringBuffer().append("/Proposal[@timeCodeAssignments[id='")
            .append(proposal.getTimeCodeAssignments()[0].getID())
              .append("']]")
        .toString(), scope);
    assertNotNull(objects);
    assertNotNull(objects[0]);
    assertTrue(objects[0] instanceof Proposal);
  }
}
