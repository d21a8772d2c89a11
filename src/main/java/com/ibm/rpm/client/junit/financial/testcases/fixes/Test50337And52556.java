/*
 * Checks that monthly actual and estimate figures on a project's worksheet financial survive a
 * save and reload, and that the rolled-up actual, estimate and ETC totals come back as expected.
 * setUp builds a project and saves it. It then hangs one worksheet financial under that project,
 * holding actual and estimate time-phased rows for 2005 and 2006 plus a freshly saved charge code.
 * Each test writes twelve monthly values into those four shared rows, saves the project again with
 * the same scope, reloads it by ID and compares every reloaded row with the in-memory originals.
 * The two tests differ only in whether the summed actuals exceed the summed estimates.
 */
package com.ibm.rpm.client.junit.financial.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimePhasedFinancialFixture;
import com.ibm.rpm.client.junit.financial.util.FinancialUtil;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * The four time-phased fields serve twice: they are the objects that get saved, and they are the
 * expected values the reloaded rows are compared with. A test must therefore fill them before it
 * calls save.
 */
public class Test50337And52556 extends ClientTestController {
    private TimePhasedFinancial actualTimePhased05 = null;
    private TimePhasedFinancial actualTimePhased06 = null;
    private TimePhasedFinancial estimateTimePhased05 = null;    
    private TimePhasedFinancial estimateTimePhased06 = null; 
    private WorksheetFinancial worksheetFinancial = null;
    /**
     * The project is the root that save and loadFromID act on; workElementScope decides which
     * financial parts are asked for on each save and load.
     */
    Project project = null;
    WorkElementScope workElementScope = null;
    
    public void setUp() throws Exception {
        super.setUp();
       
        // The scope asks for the charge code and both actual and estimate time-phased lists, which
        // are exactly the parts the tests read back after loadFromID.
        FinancialScope finScope = new FinancialScope();
        finScope.setChargeCode(true);
        finScope.setChargeCode(true);
        finScope.setActualTimePhased(true);
        finScope.setEstimateTimePhased(true);
        
        this.workElementScope = new WorkElementScope();
        // Nests the financial scope under the work element scope's worksheet-financial slot; this
        // one scope object is passed to every save and load in the class.
        this.workElementScope.setWorksheetFinancials(finScope);
                
        this.project = new Project();
        this.project.setName(HelperTestUtilities.createName());
        
        this.worksheetFinancial = new WorksheetFinancial();
        // The worksheet financial points to the project as parent here, but the project only lists
        // it once setWorksheetFinancials is called further down, after the first save.
        this.worksheetFinancial.setParent(project);
        
        // The project is saved while it still has no worksheet financial attached; the financial,
        // its rows and its charge code are attached below and only reach a save inside each test.
        save(this.project, this.workElementScope);
                
        // Each row is tied to the worksheet financial as parent and keyed by year and budget type;
        // the tests expect exactly one actual and one estimate row per year, two of each.
        this.actualTimePhased05 = new TimePhasedFinancial();
        this.actualTimePhased05.setParent(worksheetFinancial);
        this.actualTimePhased05.setYear(new Integer(2005));
        this.actualTimePhased05.setBudgetType(BudgetType.Actual);
                        
        this.actualTimePhased06 = new TimePhasedFinancial();
        this.actualTimePhased06.setParent(worksheetFinancial);
        this.actualTimePhased06.setYear(new Integer(2006));
        this.actualTimePhased06.setBudgetType(BudgetType.Actual);
        
        this.estimateTimePhased05 = new TimePhasedFinancial();
        this.estimateTimePhased05.setParent(worksheetFinancial);
        this.estimateTimePhased05.setYear(new Integer(2005));
        this.estimateTimePhased05.setBudgetType(BudgetType.Estimate);
        
        this.estimateTimePhased06 = new TimePhasedFinancial();
        this.estimateTimePhased06.setParent(worksheetFinancial);
        this.estimateTimePhased06.setYear(new Integer(2006));
        this.estimateTimePhased06.setBudgetType(BudgetType.Estimate);
        
        // Actual and estimate rows go in separate arrays, matching how the reloaded object is read
        // back through getActualTimePhased and getEstimateTimePhased.
        this.worksheetFinancial.setActualTimePhased(
        new TimePhasedFinancial[] {this.actualTimePhased05, this.actualTimePhased06});  
        this.worksheetFinancial.setEstimateTimePhased(
        new TimePhasedFinancial[] {this.estimateTimePhased05, this.estimateTimePhased06});     
                
		this.project.setWorksheetFinancials(new WorksheetFinancial[] { this.worksheetFinancial });
		// The charge code is created and saved through the fixture, which is handed this
		// controller, before the financial carrying it is saved in a test.
		this.worksheetFinancial.setChargeCode(ChargeCodeFixture.createAndSaveSimpleChargeCode(this));
    }    
    
    /**
     * in this tests - actual is bigger 
     */
    public void testTimePhasedActualBiggerThanEstimate() throws Exception {
        
        //actuals for 2005: 
        this.actualTimePhased05.setMonth01Value(new Double(5.0D));
        // All twelve 2005 actual months hold 5, for a yearly total of 60.
        this.actualTimePhased05.setMonth02Value(new Double(5.0D));
        this.actualTimePhased05.setMonth03Value(new Double(5.0D));
        this.actualTimePhased05.setMonth04Value(new Double(5.0D));
        this.actualTimePhased05.setMonth05Value(new Double(5.0D));
        this.actualTimePhased05.setMonth06Value(new Double(5.0D));
        this.actualTimePhased05.setMonth07Value(new Double(5.0D));
        this.actualTimePhased05.setMonth08Value(new Double(5.0D));
        this.actualTimePhased05.setMonth09Value(new Double(5.0D));
        this.actualTimePhased05.setMonth10Value(new Double(5.0D));
        this.actualTimePhased05.setMonth11Value(new Double(5.0D));
        this.actualTimePhased05.setMonth12Value(new Double(5.0D));
                
        //actuals for 2006: 
        this.actualTimePhased06.setMonth01Value(new Double(3.0D));            
        // 2006 actuals alternate 3 and 1, six of each, so the year sums to 24 and the two years to
        // 84.
        this.actualTimePhased06.setMonth02Value(new Double(1.0D));               
        this.actualTimePhased06.setMonth03Value(new Double(3.0D));              
        this.actualTimePhased06.setMonth04Value(new Double(1.0D));        
        this.actualTimePhased06.setMonth05Value(new Double(3.0D));            
        this.actualTimePhased06.setMonth06Value(new Double(1.0D));               
        this.actualTimePhased06.setMonth07Value(new Double(3.0D));              
        this.actualTimePhased06.setMonth08Value(new Double(1.0D));        
        this.actualTimePhased06.setMonth09Value(new Double(3.0D));            
        this.actualTimePhased06.setMonth10Value(new Double(1.0D));               
        this.actualTimePhased06.setMonth11Value(new Double(3.0D));              
        this.actualTimePhased06.setMonth12Value(new Double(1.0D));        
               
        //estimates for 2005: 
        this.estimateTimePhased05.setMonth01Value(new Double(4.0D));
        // 2005 estimates run four months each of 4, 5 and 6: 16 + 20 + 24 = 60.
        this.estimateTimePhased05.setMonth02Value(new Double(4.0D));
        this.estimateTimePhased05.setMonth03Value(new Double(4.0D));
        this.estimateTimePhased05.setMonth04Value(new Double(4.0D));
        this.estimateTimePhased05.setMonth05Value(new Double(5.0D));
        this.estimateTimePhased05.setMonth06Value(new Double(5.0D));
        this.estimateTimePhased05.setMonth07Value(new Double(5.0D));
        this.estimateTimePhased05.setMonth08Value(new Double(5.0D));
        this.estimateTimePhased05.setMonth09Value(new Double(6.0D));
        this.estimateTimePhased05.setMonth10Value(new Double(6.0D));
        this.estimateTimePhased05.setMonth11Value(new Double(6.0D));
        this.estimateTimePhased05.setMonth12Value(new Double(6.0D));   
        
        //estimates for 2006: 
        this.estimateTimePhased06.setMonth01Value(new Double(1.0D));
        // 2006 estimates alternate 1 and 2, giving 18, so estimates total 78, six less than the
        // actuals.
        this.estimateTimePhased06.setMonth02Value(new Double(2.0D));
        this.estimateTimePhased06.setMonth03Value(new Double(1.0D));  
        this.estimateTimePhased06.setMonth04Value(new Double(2.0D));
        this.estimateTimePhased06.setMonth05Value(new Double(1.0D));
        this.estimateTimePhased06.setMonth06Value(new Double(2.0D));
        this.estimateTimePhased06.setMonth07Value(new Double(1.0D));
        this.estimateTimePhased06.setMonth08Value(new Double(2.0D));
        this.estimateTimePhased06.setMonth09Value(new Double(1.0D));
        this.estimateTimePhased06.setMonth10Value(new Double(2.0D));
        this.estimateTimePhased06.setMonth11Value(new Double(1.0D));
        this.estimateTimePhased06.setMonth12Value(new Double(2.0D));         
     
        // This save is the one that carries the worksheet financial, its four rows and the values
        // just set, since setUp saved the project before attaching them.
        save(this.project, this.workElementScope);
        
        //end of save and creation:- load it:
        
        Project reloaded = (Project) loadFromID(this.project, this.workElementScope);
        // The reload uses the same scope as the save, so the financial parts requested in setUp
        // are the ones read back here.
        assertNotNull(reloaded);
        
        WorksheetFinancial[] finsReloaded = reloaded.getWorksheetFinancials();
        assertNotNull(finsReloaded);
        
        // Loops over every worksheet financial returned; setUp attaches only one, but each one
        // found must pass all the checks below.
        for (int j=0; j<finsReloaded.length; j++) {
            TimePhasedFinancial[] reloadedYearlyActuals = finsReloaded[j].getActualTimePhased();
            assertNotNull(reloadedYearlyActuals);
            // Exactly two actual rows must come back, one per year; a duplicate or a lost year
            // fails here before any value is compared.
            assertEquals(reloadedYearlyActuals.length, 2);
            
            for (int i=0 ; i<reloadedYearlyActuals.length; i++) {
                // Rows with no year are skipped, and any non-null year other than 2005 is compared
                // with the 2006 original, so a row carrying a wrong year fails the value
                // comparison rather than a year check.
                if (reloadedYearlyActuals[i].getYear() != null) {
                    if (reloadedYearlyActuals[i].getYear().doubleValue() == 2005D)   {
                        TimePhasedFinancialFixture.compare(      
                            reloadedYearlyActuals[i], this.actualTimePhased05, null);
                        // The reloaded yearly total is checked against a total recomputed from the
                        // original row's months, so the saved total is tested as well as each
                        // month.
                        assertEquals(reloadedYearlyActuals[i].getTotalForYear(),
                                    FinancialUtil.calculateTotalForYear(actualTimePhased05));                    
                    } else {
                        TimePhasedFinancialFixture.compare(      
                            reloadedYearlyActuals[i], this.actualTimePhased06, null);
                        assertEquals(reloadedYearlyActuals[i].getTotalForYear(),
                                    FinancialUtil.calculateTotalForYear(actualTimePhased06));                    
                    }                
                }
            }            
                
            TimePhasedFinancial[] reloadedYearlyEstimates = finsReloaded[j].getEstimateTimePhased();
            assertNotNull(reloadedYearlyEstimates);
            assertEquals(reloadedYearlyEstimates.length, 2);
        
            // Same matching as the actual loop: 2005 goes to estimateTimePhased05 and any other
            // non-null year to estimateTimePhased06.
            for (int i=0; i<reloadedYearlyEstimates.length; i++) {                    
                if (reloadedYearlyEstimates[i].getYear() != null) {
                    if (reloadedYearlyEstimates[i].getYear().doubleValue() == 2005D)   { 
                        TimePhasedFinancialFixture.compare(      
                            reloadedYearlyEstimates[i], this.estimateTimePhased05, null);
                        assertEquals(reloadedYearlyEstimates[i].getTotalForYear(),
                                    FinancialUtil.calculateTotalForYear(estimateTimePhased05));                
                    } else {
                        TimePhasedFinancialFixture.compare(      
                            reloadedYearlyEstimates[i], this.estimateTimePhased06, null);
                        assertEquals(reloadedYearlyEstimates[i].getTotalForYear(),
                                    FinancialUtil.calculateTotalForYear(estimateTimePhased06));                
                    }    
                }
            }
                   
            // Worksheet totals sum both years: actual 60 + 24 = 84 and estimate 60 + 18 = 78.
            assertEquals(finsReloaded[j].getActual(), new Double(84.0D));
            assertEquals(finsReloaded[j].getEstimate(), new Double(78.0D));
            // With actuals above estimates the expected ETC is 0 rather than the negative 78 - 84
            // = -6.
            assertEquals(finsReloaded[j].getETC(), new Double(0.0D));
        }        
    }
    
    /**
     * in this tests - actual is smaller 
     */
    public void testTimePhasedEstimateBiggerThanActual() throws Exception {
        
        //actuals for 2005: 
        this.actualTimePhased05.setMonth01Value(new Double(1.0D));
        // 2005 actuals repeat 1, 2, 3, 4 three times: 3 x 10 = 30.
        this.actualTimePhased05.setMonth02Value(new Double(2.0D));
        this.actualTimePhased05.setMonth03Value(new Double(3.0D));
        this.actualTimePhased05.setMonth04Value(new Double(4.0D));
        this.actualTimePhased05.setMonth05Value(new Double(1.0D));
        this.actualTimePhased05.setMonth06Value(new Double(2.0D));
        this.actualTimePhased05.setMonth07Value(new Double(3.0D));
        this.actualTimePhased05.setMonth08Value(new Double(4.0D));
        this.actualTimePhased05.setMonth09Value(new Double(1.0D));
        this.actualTimePhased05.setMonth10Value(new Double(2.0D));
        this.actualTimePhased05.setMonth11Value(new Double(3.0D));
        this.actualTimePhased05.setMonth12Value(new Double(4.0D));
                
        //actuals for 2006: 
        this.actualTimePhased06.setMonth01Value(new Double(2.0D));            
        // All twelve 2006 actual months hold 2, for 24; actuals total 54.
        this.actualTimePhased06.setMonth02Value(new Double(2.0D));               
        this.actualTimePhased06.setMonth03Value(new Double(2.0D));              
        this.actualTimePhased06.setMonth04Value(new Double(2.0D));        
        this.actualTimePhased06.setMonth05Value(new Double(2.0D));            
        this.actualTimePhased06.setMonth06Value(new Double(2.0D));               
        this.actualTimePhased06.setMonth07Value(new Double(2.0D));              
        this.actualTimePhased06.setMonth08Value(new Double(2.0D));        
        this.actualTimePhased06.setMonth09Value(new Double(2.0D));            
        this.actualTimePhased06.setMonth10Value(new Double(2.0D));               
        this.actualTimePhased06.setMonth11Value(new Double(2.0D));              
        this.actualTimePhased06.setMonth12Value(new Double(2.0D));        
               
        //estimates for 2005: 
        this.estimateTimePhased05.setMonth01Value(new Double(1.0D));
        // 2005 estimates: four months each of 1, 2 and 3, so 4 + 8 + 12 = 24.
        this.estimateTimePhased05.setMonth02Value(new Double(1.0D));
        this.estimateTimePhased05.setMonth03Value(new Double(1.0D));
        this.estimateTimePhased05.setMonth04Value(new Double(1.0D));
        this.estimateTimePhased05.setMonth05Value(new Double(2.0D));
        this.estimateTimePhased05.setMonth06Value(new Double(2.0D));
        this.estimateTimePhased05.setMonth07Value(new Double(2.0D));
        this.estimateTimePhased05.setMonth08Value(new Double(2.0D));
        this.estimateTimePhased05.setMonth09Value(new Double(3.0D));
        this.estimateTimePhased05.setMonth10Value(new Double(3.0D));
        this.estimateTimePhased05.setMonth11Value(new Double(3.0D));
        this.estimateTimePhased05.setMonth12Value(new Double(3.0D));   
        
        //estimates for 2006: 
        this.estimateTimePhased06.setMonth01Value(new Double(5.0D));
        // 2006 estimates rise in threes from 5 to 8: 3 x (5 + 6 + 7 + 8) = 78, so estimates total
        // 102.
        this.estimateTimePhased06.setMonth02Value(new Double(5.0D));
        this.estimateTimePhased06.setMonth03Value(new Double(5.0D));  
        this.estimateTimePhased06.setMonth04Value(new Double(6.0D));
        this.estimateTimePhased06.setMonth05Value(new Double(6.0D));
        this.estimateTimePhased06.setMonth06Value(new Double(6.0D));
        this.estimateTimePhased06.setMonth07Value(new Double(7.0D));
        this.estimateTimePhased06.setMonth08Value(new Double(7.0D));
        this.estimateTimePhased06.setMonth09Value(new Double(7.0D));
        this.estimateTimePhased06.setMonth10Value(new Double(8.0D));
        this.estimateTimePhased06.setMonth11Value(new Double(8.0D));
        this.estimateTimePhased06.setMonth12Value(new Double(8.0D));         
     
        // Saves the rows filled in above; the reload and checks that follow mirror the first test
        // step for step, and only the expected totals change.
        save(this.project, this.workElementScope);
        
        //end of save and creation:- load it:
        
        Project reloaded = (Project) loadFromID(this.project, this.workElementScope);
        assertNotNull(reloaded);
        
        WorksheetFinancial[] finsReloaded = reloaded.getWorksheetFinancials();
        assertNotNull(finsReloaded);
        
        for (int j=0; j<finsReloaded.length; j++) {
            TimePhasedFinancial[] reloadedYearlyActuals = finsReloaded[j].getActualTimePhased();
            assertNotNull(reloadedYearlyActuals);
            // Same two-rows-per-list requirement as in the first test, checked before any values.
            assertEquals(reloadedYearlyActuals.length, 2);
            
            for (int i=0 ; i<reloadedYearlyActuals.length; i++) {
                if (reloadedYearlyActuals[i].getYear() != null) {
                    if (reloadedYearlyActuals[i].getYear().doubleValue() == 2005D)   {
                        TimePhasedFinancialFixture.compare(      
                            reloadedYearlyActuals[i], this.actualTimePhased05, null);
                        assertEquals(reloadedYearlyActuals[i].getTotalForYear(),
                                    FinancialUtil.calculateTotalForYear(actualTimePhased05));                    
                    } else {
                        TimePhasedFinancialFixture.compare(      
                            reloadedYearlyActuals[i], this.actualTimePhased06, null);
                        assertEquals(reloadedYearlyActuals[i].getTotalForYear(),
                                    FinancialUtil.calculateTotalForYear(actualTimePhased06));                    
                    }                
                }
            }            
                
            TimePhasedFinancial[] reloadedYearlyEstimates = finsReloaded[j].getEstimateTimePhased();
            assertNotNull(reloadedYearlyEstimates);
            assertEquals(reloadedYearlyEstimates.length, 2);
        
            for (int i=0; i<reloadedYearlyEstimates.length; i++) {                    
                if (reloadedYearlyEstimates[i].getYear() != null) {
                    if (reloadedYearlyEstimates[i].getYear().doubleValue() == 2005D)   { 
                        TimePhasedFinancialFixture.compare(      
                            reloadedYearlyEstimates[i], this.estimateTimePhased05, null);
                        assertEquals(reloadedYearlyEstimates[i].getTotalForYear(),
                                    FinancialUtil.calculateTotalForYear(estimateTimePhased05));                
                    } else {
                        TimePhasedFinancialFixture.compare(      
                            reloadedYearlyEstimates[i], this.estimateTimePhased06, null);
                        assertEquals(reloadedYearlyEstimates[i].getTotalForYear(),
                                    FinancialUtil.calculateTotalForYear(estimateTimePhased06));                
                    }    
                }
            }
                   
            // Actual 30 + 24 = 54 and estimate 24 + 78 = 102.
            assertEquals(finsReloaded[j].getActual(), new Double(54.0D));
            assertEquals(finsReloaded[j].getEstimate(), new Double(102.0D));
            // Here the estimate exceeds the actual and the expected ETC of 48 is exactly 102 - 54;
            // taken with the first test, the two tests expect ETC to be estimate minus actual,
            // held at 0 when that difference would be negative.
            assertEquals(finsReloaded[j].getETC(), new Double(48.0D));
        }        
    }
}
