package com.ibm.rpm.client.junit.financial.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.scope.TimePhasedFinancialScope;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests the saving behavior of the WorksheetFinancial object together with its
 * time phased values.
 */
public class Test57046 extends ClientTestController {
  
  private WorksheetFinancial worksheetFinancial = null;
  private FinancialScope finScope = null;
  
  /**
   * Every test starts from a project that is already saved, carrying one unsaved worksheet whose
   * parent is that project and whose charge code is already saved.
   */
  public void setUp() throws Exception {
    super.setUp();
    finScope = new FinancialScope();
    // The charge code and the estimate time-phased values must both be in scope so that the save
    // and the reload carry them and the reloaded estimate reflects them.
    finScope.setChargeCode(true);
    finScope.setEstimateTimePhased(true);
    finScope.setParent(new WorkElementScope());
    Project project = new Project();
    project.setName(HelperTestUtilities.createName());
    project = (Project) save(project, null).getRpmObject();
    worksheetFinancial = new WorksheetFinancial();
    worksheetFinancial.setParent(project);
    // The worksheet is linked both ways, as a child of the project and in the project's worksheet
    // array.
    project.setWorksheetFinancials(new WorksheetFinancial[]{worksheetFinancial});
    worksheetFinancial.setChargeCode(ChargeCodeFixture.createAndSaveSimpleChargeCode(this));
  }
  
  /**
   *  
   * If TimePhased is saved the parent is also modified. In this case the parent modification
   * should be ignored.
   * 
   * save a Worksheet, then set its local Estimate to 1
   * update 1 TimePhased value with new values - 15
   * load Worksheet and validate new Estimate value is 15.
   * @throws Exception
   */
  public void testSaveTimephasedOnlyIgnoreParentModification() throws Exception {

    // The worksheet is saved with no estimate of its own, so the expected total comes only from
    // the time-phased months, 5 + 10 = 15.
    worksheetFinancial = (WorksheetFinancial) save(worksheetFinancial, finScope).getRpmObject();
    
    TimePhasedFinancial estimateTimePhased05 = new TimePhasedFinancial();
    estimateTimePhased05.setParent(worksheetFinancial);
    estimateTimePhased05.setYear(new Integer(2005));
    estimateTimePhased05.setBudgetType(BudgetType.Estimate);
    estimateTimePhased05.setMonth01Value(new Double(5));
    estimateTimePhased05.setMonth02Value(new Double(10));
    // Setting the parent a second time repeats the call above it and leaves the parent unchanged.
    estimateTimePhased05.setParent(worksheetFinancial);
    
    // manually change local copy to estimate=1 -> after save this should be rereloaded.
    worksheetFinancial.setEstimate(new Double(1));
    // The time-phased scope nests the financial scope, so saving the child uses the same worksheet
    // scope as the parent.
    TimePhasedFinancialScope tpFinScope = new TimePhasedFinancialScope();
    tpFinScope.setParent(finScope);
    save(estimateTimePhased05, tpFinScope);
    
    // The reload must return 15, the sum of the months, and not the local estimate of 1, which was
    // never saved on its own.
    WorksheetFinancial reloaded = (WorksheetFinancial)loadFromID(worksheetFinancial, finScope);
    assertNotNull(reloaded);
    assertNotNull(reloaded.getEstimate());
    assertEquals(reloaded.getEstimate(), new Double(15));
  }
    

  /**
   * Add a new TimePhased value which adds to the value given in the parent object
   * add a Worksheet with Estimate - 11
   * update 1 TimePhased value with 15
   * load Worksheet and validate new Estimate value is 26 (15 + 11)
   * 
   * @throws Exception
   */
  public void testSaveTimephasedAddWorksheetValues() throws Exception {
    
    // add a Worksheet with Estimate
    worksheetFinancial.setEstimate(new Double(11));
    // The saved estimate of 11 is kept, and the months add to it: 11 + 5 + 10 = 26.
    worksheetFinancial = (WorksheetFinancial) save(worksheetFinancial, finScope).getRpmObject();
    
    TimePhasedFinancial estimateTimePhased05 = new TimePhasedFinancial();
    estimateTimePhased05.setParent(worksheetFinancial);
    estimateTimePhased05.setYear(new Integer(2005));
    estimateTimePhased05.setBudgetType(BudgetType.Estimate);
    estimateTimePhased05.setMonth01Value(new Double(5));
    estimateTimePhased05.setMonth02Value(new Double(10));
    estimateTimePhased05.setParent(worksheetFinancial);
    
    TimePhasedFinancialScope tpFinScope = new TimePhasedFinancialScope();
    tpFinScope.setParent(finScope);
    save(estimateTimePhased05, tpFinScope);
    
    WorksheetFinancial reloaded = (WorksheetFinancial)loadFromID(worksheetFinancial, finScope);
    assertNotNull(reloaded);
    assertNotNull(reloaded.getEstimate());
    assertEquals(reloaded.getEstimate(), new Double(26));
  }
  
  
  /**
   * A TimePhased change modifies the parent value, this value should not just be added
   * to the value given in the parent object but should facilitate sophisticated deducts 
   * of old Values.
   * add a Worksheet with Estimate - 20
   * update 1 TimePhased value with 15
   * load Worksheet and validate new Estimate value is 35
   * update 1 TimePhased value with 6
   * load Worksheet and validate new Estimate value is 26
   * 
   * @throws Exception
   */
  public void testDeductTimephasedFromWorksheetValues() throws Exception {
    
    // add a Worksheet with Estimate
    worksheetFinancial.setEstimate(new Double(20));
    worksheetFinancial = (WorksheetFinancial) save(worksheetFinancial, finScope).getRpmObject();
    
    TimePhasedFinancial estimateTimePhased05 = new TimePhasedFinancial();
    estimateTimePhased05.setParent(worksheetFinancial);
    estimateTimePhased05.setYear(new Integer(2005));
    estimateTimePhased05.setBudgetType(BudgetType.Estimate);
    estimateTimePhased05.setMonth01Value(new Double(5));
    estimateTimePhased05.setMonth02Value(new Double(10));
    estimateTimePhased05.setParent(worksheetFinancial);
    
    TimePhasedFinancialScope tpFinScope = new TimePhasedFinancialScope();
    tpFinScope.setParent(finScope);
    // The first save adds the months to the saved estimate: 20 + 5 + 10 = 35.
    save(estimateTimePhased05, tpFinScope);
    
    WorksheetFinancial reloaded = (WorksheetFinancial)loadFromID(worksheetFinancial, finScope);
    assertNotNull(reloaded);
    assertNotNull(reloaded.getEstimate());
    assertEquals(reloaded.getEstimate(), new Double(35));
    
    // The second save must take out the old months before adding the new ones: 35 - 15 + 4 + 2 =
    // 26. Adding the new months alone would give 41.
    estimateTimePhased05.setMonth01Value(new Double(4));
    estimateTimePhased05.setMonth02Value(new Double(2));
    // The same time-phased object is saved again, so the second save updates its values and no new
    // record is made.
    save(estimateTimePhased05, tpFinScope);
    
    WorksheetFinancial reloaded2 = (WorksheetFinancial)loadFromID(worksheetFinancial, finScope);
    assertNotNull(reloaded2);
    assertNotNull(reloaded2.getEstimate());
    assertEquals(reloaded2.getEstimate(), new Double(26));
  }
  
  
  /**
   * A TimePhased change modifies the parent value, this value should not just be added
   * to the value given in the parent object but should facilitate sophisticated deducts 
   * of old Values.
   * add a Worksheet with Estimate - 20
   * update 1 TimePhased value with 15
   * load Worksheet and validate new Estimate value is 35
   * update 1 TimePhased value with 0
   * load Worksheet and validate new Estimate value is 20
   * 
   * @throws Exception
   */
  public void testClearTimephasedDeductFromWorksheetValues() throws Exception {
    
    // add a Worksheet with Estimate
    worksheetFinancial.setEstimate(new Double(20));
    worksheetFinancial = (WorksheetFinancial) save(worksheetFinancial, finScope).getRpmObject();
    
    TimePhasedFinancial estimateTimePhased05 = new TimePhasedFinancial();
    estimateTimePhased05.setParent(worksheetFinancial);
    estimateTimePhased05.setYear(new Integer(2005));
    estimateTimePhased05.setBudgetType(BudgetType.Estimate);
    estimateTimePhased05.setMonth01Value(new Double(5));
    estimateTimePhased05.setMonth02Value(new Double(10));
    estimateTimePhased05.setParent(worksheetFinancial);
    
    TimePhasedFinancialScope tpFinScope = new TimePhasedFinancialScope();
    tpFinScope.setParent(finScope);
    save(estimateTimePhased05, tpFinScope);
    
    WorksheetFinancial reloaded = (WorksheetFinancial)loadFromID(worksheetFinancial, finScope);
    assertNotNull(reloaded);
    assertNotNull(reloaded.getEstimate());
    assertEquals(reloaded.getEstimate(), new Double(35));
    
    // With both months at zero, only the old 15 comes off and the estimate goes back to the base
    // of 20. Zero values are saved and still count as a change.
    estimateTimePhased05.setMonth01Value(new Double(0));
    estimateTimePhased05.setMonth02Value(new Double(0));
    save(estimateTimePhased05, tpFinScope);
    
    WorksheetFinancial reloaded2 = (WorksheetFinancial)loadFromID(worksheetFinancial, finScope);
    assertNotNull(reloaded2);
    assertNotNull(reloaded2.getEstimate());
    assertEquals(reloaded2.getEstimate(), new Double(20));
  }
  

  /**
   * Changes to the Parent should be saved correctly together with
   * its TimePhased values.
   * 
   * save a Worksheet with TimePhased values of 15
   * load Worksheet and validate Estimate value is 15
   * 
   * @throws Exception
   */
  public void testSaveWorksheet() throws Exception {
    // No parent is set here. The time-phased values go in through the worksheet's array, so one
    // save of the worksheet stores both, and the estimate 5 + 10 = 15 is only derived then.
    TimePhasedFinancial estimateTimePhased05 = new TimePhasedFinancial();
    estimateTimePhased05.setYear(new Integer(2005));
    estimateTimePhased05.setBudgetType(BudgetType.Estimate);
    estimateTimePhased05.setMonth01Value(new Double(5));
    estimateTimePhased05.setMonth02Value(new Double(10));
    worksheetFinancial.setEstimateTimePhased(new TimePhasedFinancial[]{estimateTimePhased05});
    
    // The worksheet is saved only here, so the reload finds it by the ID this save gave it.
    worksheetFinancial = (WorksheetFinancial) save(worksheetFinancial, finScope).getRpmObject();
    
    WorksheetFinancial reloaded = (WorksheetFinancial)loadFromID(worksheetFinancial, finScope);
    assertNotNull(reloaded);
    assertNotNull(reloaded.getEstimate());
    assertEquals(reloaded.getEstimate(), new Double(15));
  }
    
 
}
