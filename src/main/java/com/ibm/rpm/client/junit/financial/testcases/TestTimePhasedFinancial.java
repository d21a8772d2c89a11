/*
 * Checks that a time-phased financial worksheet survives save, reload and update. Before each
 * test, setUp builds a fresh scope and worksheet fixture. Both tests save that fixture with the
 * shared scope, then reload it by ID and compare field by field through
 * TimePhasedFinancialFixture.compare.
 */
package com.ibm.rpm.client.junit.financial.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.TimePhasedFinancialFixture;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.scope.TimePhasedFinancialScope;

public class TestTimePhasedFinancial extends ClientTestController
{
  /**
   * setUp replaces both fields before every test, so one test's changes do not carry into the
   * next.
   */
  TimePhasedFinancial timephased = null;
  TimePhasedFinancialScope mainScope = null;

  /**
   * <p>Setup method. Running before each test.</p>
   * 
   * @see junit.framework.TestCase#setUp()
   */
  protected void setUp() throws Exception
  {
    logger.info("setUp");
    super.setUp();
    // The scope is made first because the worksheet fixture is built from it.
    this.mainScope = TimePhasedFinancialFixture.createScope();
    this.timephased = TimePhasedFinancialFixture.createWorksheetFixture(mainScope, this);
  }

  /**
   * <p>Exit method. Running after each test.</p>
   * 
   * @see junit.framework.TestCase#tearDown()
   */
  public void tearDown() throws Exception
  {
    logger.info("tearDown");
    super.tearDown();
  }

  /**
   * Test insert and load from ID of time phased financial.
   * 
   * @throws AssertionError
   * @throws Exception
   */
  public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception
  {
    TimePhasedFinancial saved = (TimePhasedFinancial) save(this.timephased, this.mainScope).getRpmObject();
    assertNotNull(saved);
    TimePhasedFinancialFixture.compare(this.timephased, saved, null);
    //test loadFromID
    saved.setParent(this.timephased.getParent());
    // The load runs with the parent taken from the original fixture, which is copied onto the
    // saved object just before this call.
    saved = (TimePhasedFinancial) loadFromID(saved, this.mainScope);
    // Reference inequality shows the loaded object is a separate instance from the fixture.
    assertTrue("different object", this.timephased != saved);
    assertNotNull(saved);
    assertNotNull(saved.getID());
    // The loaded worksheet's ID must equal the ID of the fixture's grandparent, not of its direct
    // parent.
    assertEquals(timephased.getParent().getParent().getID(), saved.getID());
    TimePhasedFinancialFixture.compare(this.timephased, saved, null);
  }
  
  public void testUpdateWithNoScope() throws AssertionError, Exception
  {
    TimePhasedFinancial saved = (TimePhasedFinancial) save(this.timephased, this.mainScope).getRpmObject();
    assertEquals(this.timephased.getParent().getID(), saved.getParent().getID());
    
    //change values for update
    saved.setMonth01Value(new Double(saved.getMonth01Value().doubleValue() - 10.0));
    // Moves 10 from month 1 to month 2, so 100 and 50 become 90 and 60 and the total is unchanged.
    // Both month values must be non-null, or unboxing throws.
    saved.setMonth02Value(new Double(saved.getMonth02Value().doubleValue() + 10.0));
    
    //save
    TimePhasedFinancial returned = (TimePhasedFinancial) save(saved, this.mainScope).getRpmObject();
    // An update keeps the ID, so save must hand back the same record.
    assertEquals(returned.getID(), saved.getID());
    TimePhasedFinancialFixture.compare(returned, saved, null);

    //load and compare
    TimePhasedFinancial loaded = (TimePhasedFinancial) loadFromID(saved, this.mainScope);
    assertTrue("different object", loaded != saved);
    assertNotNull(loaded);
    assertNotNull(loaded.getID());
    assertEquals(loaded.getID(), saved.getID());
    // Compares the fresh load with the edited copy, so both changed month values must have
    // persisted.
    TimePhasedFinancialFixture.compare(loaded, saved, null);
  }
}
