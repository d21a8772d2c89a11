/*
 * Checks that a worksheet financial's estimate and actual totals follow the monthly time-phased
 * rows saved for it. setUp builds and saves a worksheet with a flat estimate of 25 and actual of
 * 15 under a charge-code scope. Each test switches on one time-phased flag in the shared scope,
 * attaches a last-year row and a current-year row, saves, reloads by ID, compares, and checks both
 * totals. The expected total is the sum of all twelve months over both rows, and the other figure
 * must keep its setUp value. The modify and clear tests then rewrite the months with
 * setFixedTimephased and save and reload once more.
 */
package com.ibm.rpm.client.junit.financial.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** <p>
 * Fix 57002 test cases.
 * </p>
 */
public class Test57002 extends ClientTestController
{
    /**
     * Latest saved copy of the worksheet; every save reassigns it, so later steps attach rows to,
     * and save, whatever the previous save returned.
     */
    private WorksheetFinancial worksheet = null;    

    /**
     * Scope passed to every save and load in a test; setUp rebuilds it each time, so a time-phased
     * flag turned on by one test never carries into the next.
     */
    private FinancialScope finScope = null;

    /**
     * Flat estimate stored before any rows exist; the actual-row tests expect it back unchanged,
     * showing that saving actual rows leaves the estimate alone.
     */
    private static final Double EXISTING_ESTIMATE = new Double(25.0);
    
    /**
     * Flat actual stored before any rows exist; the estimate-row tests expect it back unchanged
     * after their rows are saved.
     */
    private static final Double EXISTING_ACTUAL = new Double(15.0);

    /**
     * Current year.
     */
    private static int currentYear = 0;
    
    /**
     * Last year.
     */
    private static int lastYear = 0;
    
    /**
     * Runs before each test, so every test starts from a fresh charge code, a fresh saved
     * worksheet and a fresh scope with no time-phased flag set.
     */
    public void setUp() throws Exception
    {
        // Parent setup runs first because the fixture and save calls below are given this
        // controller.
        super.setUp();

        //initialize current year
        Calendar cal = new GregorianCalendar();
        // The year is read at setup time, so the rows always fall in the running year and the one
        // before, whatever day the suite runs.
        currentYear = cal.get(Calendar.YEAR);
        // A current year of N gives N-1, so the two rows always cover adjacent years.
        lastYear = currentYear - 1;
        
        // Charge code is included in the scope, matching the charge code set on the worksheet
        // below.
        finScope = new FinancialScope();
        finScope.setChargeCode(true);
        // An empty WorkElementScope serves as the parent scope, since the worksheet's parent is a
        // project.
        finScope.setParent(new WorkElementScope());
        
        // create a worksheet
        worksheet = new WorksheetFinancial();
        // The parent is the project returned by WorkElementFixture for this controller.
        worksheet.setParent(WorkElementFixture.retrieveStaticFixture(new Project(), this));
        // A new charge code is created and saved for each test, so no test relies on another's
        // charge code.
        worksheet.setChargeCode(ChargeCodeFixture.createAndSaveSimpleChargeCode(this));
        worksheet.setActual(EXISTING_ACTUAL);
        worksheet.setEstimate(EXISTING_ESTIMATE);
        // The cast result replaces the unsaved object, so the tests parent their rows to the
        // stored worksheet.
        worksheet = (WorksheetFinancial) save(worksheet, finScope).getRpmObject();
    }
    
    /**
     * Test add timephased estimate values to the Worksheet Financial.
     * 
     * @throws Exception 
     */
    public void testAddTimephasedEstimates() throws Exception
    {
        // Only the estimate flag is set, so save and load carry estimate rows while the actual
        // stays the plain value from setUp.
        finScope.setEstimateTimePhased(true);
        
        // add row with timephased data
        TimePhasedFinancial estimateTimePhasedForLastYear = new TimePhasedFinancial();
        // Each row is parented to the saved worksheet from setUp.
        estimateTimePhasedForLastYear.setParent(worksheet);
        estimateTimePhasedForLastYear.setYear(new Integer(lastYear));
        estimateTimePhasedForLastYear.setBudgetType(BudgetType.Estimate);
        // Months 1-4 at 4, 5-8 at 5 and 9-12 at 6 give 16 + 20 + 24 = 60 for last year.
        estimateTimePhasedForLastYear.setMonth01Value(new Double(4));
        estimateTimePhasedForLastYear.setMonth02Value(new Double(4));
        estimateTimePhasedForLastYear.setMonth03Value(new Double(4));
        estimateTimePhasedForLastYear.setMonth04Value(new Double(4));
        estimateTimePhasedForLastYear.setMonth05Value(new Double(5));
        estimateTimePhasedForLastYear.setMonth06Value(new Double(5));
        estimateTimePhasedForLastYear.setMonth07Value(new Double(5));
        estimateTimePhasedForLastYear.setMonth08Value(new Double(5));
        estimateTimePhasedForLastYear.setMonth09Value(new Double(6));
        estimateTimePhasedForLastYear.setMonth10Value(new Double(6));
        estimateTimePhasedForLastYear.setMonth11Value(new Double(6));
        estimateTimePhasedForLastYear.setMonth12Value(new Double(6));

        TimePhasedFinancial estimateTimePhasedForCurrentYear = new TimePhasedFinancial();
        estimateTimePhasedForCurrentYear.setParent(worksheet);
        estimateTimePhasedForCurrentYear.setYear(new Integer(currentYear));
        estimateTimePhasedForCurrentYear.setBudgetType(BudgetType.Estimate);
        // Values alternate 1 and 2 across the twelve months: 6 x 1 + 6 x 2 = 18 for the current
        // year.
        estimateTimePhasedForCurrentYear.setMonth01Value(new Double(1));
        estimateTimePhasedForCurrentYear.setMonth02Value(new Double(2));
        estimateTimePhasedForCurrentYear.setMonth03Value(new Double(1));
        estimateTimePhasedForCurrentYear.setMonth04Value(new Double(2));
        estimateTimePhasedForCurrentYear.setMonth05Value(new Double(1));
        estimateTimePhasedForCurrentYear.setMonth06Value(new Double(2));
        estimateTimePhasedForCurrentYear.setMonth07Value(new Double(1));
        estimateTimePhasedForCurrentYear.setMonth08Value(new Double(2));
        estimateTimePhasedForCurrentYear.setMonth09Value(new Double(1));
        estimateTimePhasedForCurrentYear.setMonth10Value(new Double(2));
        estimateTimePhasedForCurrentYear.setMonth11Value(new Double(1));
        estimateTimePhasedForCurrentYear.setMonth12Value(new Double(2));

        // Both rows go in one array, last year first, replacing any estimate rows on the local
        // object.
        worksheet.setEstimateTimePhased(new TimePhasedFinancial[]{
                estimateTimePhasedForLastYear, estimateTimePhasedForCurrentYear});
        worksheet = (WorksheetFinancial) save(worksheet, finScope).getRpmObject();

        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(worksheet,finScope);
        assertNotNull(reloaded);
        // FinancialFixture.compare checks the saved object against the reloaded one within the
        // same scope.
        FinancialFixture.compare(worksheet, reloaded, finScope);

        // 60 + 18 = 78, not 25 + 78: the test expects the rows to replace the flat estimate from
        // setUp, not add to it.
        assertEquals(reloaded.getEstimate(), new Double(78.0));
        // The actual is unchanged because no actual rows were sent and the actual flag is off.
        assertEquals(reloaded.getActual(), EXISTING_ACTUAL);
    }

    /**
     * Test add timephased actual values to the Worksheet Financial.
     * 
     * @throws Exception 
     */    
    public void testAddTimephasedActuals() throws Exception
    {
        // Only the actual flag is set here, so the estimate keeps its setUp value.
        finScope.setActualTimePhased(true);
        
        // add row with timephased data
        TimePhasedFinancial actualTimePhasedForLastYear = new TimePhasedFinancial();
        actualTimePhasedForLastYear.setParent(worksheet);
        actualTimePhasedForLastYear.setYear(new Integer(lastYear));
        actualTimePhasedForLastYear.setBudgetType(BudgetType.Actual);
        // Five in every month gives 5 x 12 = 60 for last year.
        setFixedTimephased(actualTimePhasedForLastYear,new Double(5));

        TimePhasedFinancial actualTimePhasedForCurrentYear = new TimePhasedFinancial();
        actualTimePhasedForCurrentYear.setParent(worksheet);
        actualTimePhasedForCurrentYear.setYear(new Integer(currentYear));
        actualTimePhasedForCurrentYear.setBudgetType(BudgetType.Actual);
        // Values alternate 3 and 1: 6 x 3 + 6 x 1 = 24 for the current year.
        actualTimePhasedForCurrentYear.setMonth01Value(new Double(3));
        actualTimePhasedForCurrentYear.setMonth02Value(new Double(1));
        actualTimePhasedForCurrentYear.setMonth03Value(new Double(3));
        actualTimePhasedForCurrentYear.setMonth04Value(new Double(1));
        actualTimePhasedForCurrentYear.setMonth05Value(new Double(3));
        actualTimePhasedForCurrentYear.setMonth06Value(new Double(1));
        actualTimePhasedForCurrentYear.setMonth07Value(new Double(3));
        actualTimePhasedForCurrentYear.setMonth08Value(new Double(1));
        actualTimePhasedForCurrentYear.setMonth09Value(new Double(3));
        actualTimePhasedForCurrentYear.setMonth10Value(new Double(1));
        actualTimePhasedForCurrentYear.setMonth11Value(new Double(3));
        actualTimePhasedForCurrentYear.setMonth12Value(new Double(1));

        worksheet.setActualTimePhased(new TimePhasedFinancial[]{
                actualTimePhasedForLastYear, actualTimePhasedForCurrentYear});
        worksheet = (WorksheetFinancial) save(worksheet, finScope).getRpmObject();

        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(worksheet,finScope);
        assertNotNull(reloaded);
        FinancialFixture.compare(worksheet, reloaded, finScope);

        // 60 + 24 = 84, replacing the flat actual of 15 rather than adding to it.
        assertEquals(reloaded.getActual(), new Double(84.0));
        // Saving actual rows must not alter the flat estimate.
        assertEquals(reloaded.getEstimate(), EXISTING_ESTIMATE);
    }

    /**
     * Test modify timephased estimate values for the Worksheet Financial.
     * 
     * @throws Exception 
     */
    public void testModifyTimephasedEstimateValues() throws Exception
    {
        finScope.setEstimateTimePhased(true);
        
        // add row with timephased data        
        TimePhasedFinancial estimateTimePhasedForLastYear = new TimePhasedFinancial();
        estimateTimePhasedForLastYear.setParent(worksheet);
        estimateTimePhasedForLastYear.setYear(new Integer(lastYear));
        estimateTimePhasedForLastYear.setBudgetType(BudgetType.Estimate);
        // 1 x 12 = 12 for last year.
        setFixedTimephased(estimateTimePhasedForLastYear, new Double(1));

        TimePhasedFinancial estimateTimePhasedForCurrentYear = new TimePhasedFinancial();
        estimateTimePhasedForCurrentYear.setParent(worksheet);
        estimateTimePhasedForCurrentYear.setYear(new Integer(currentYear));
        estimateTimePhasedForCurrentYear.setBudgetType(BudgetType.Estimate);
        // 4 x 12 = 48 for the current year.
        setFixedTimephased(estimateTimePhasedForCurrentYear,new Double(4));

        worksheet.setEstimateTimePhased(new TimePhasedFinancial[]{
                estimateTimePhasedForLastYear, estimateTimePhasedForCurrentYear});
        worksheet = (WorksheetFinancial) save(worksheet, finScope).getRpmObject();

        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(worksheet,finScope);
        assertNotNull(reloaded);
        FinancialFixture.compare(worksheet, reloaded, finScope);

        // 12 + 48 = 60 after the first save.
        assertEquals(reloaded.getEstimate(), new Double(60.0));
        assertEquals(reloaded.getActual(), EXISTING_ACTUAL);
        
        // change values for timephased rows
        setFixedTimephased(reloaded.getEstimateTimePhased()[0], new Double(10));
        // The edits go to the reloaded rows. With 10 and 0 the total is 120 whichever index holds
        // which year, so only the presence of two rows matters; fewer would throw
        // ArrayIndexOutOfBoundsException.
        setFixedTimephased(reloaded.getEstimateTimePhased()[1], new Double(0));
                
        // save the Worksheet Financial
        worksheet =(WorksheetFinancial) save(reloaded, finScope).getRpmObject();
        
        // A second reload makes sure the changed months were stored, not just kept on the local
        // object.
        WorksheetFinancial reloaded2 = (WorksheetFinancial) loadFromID(worksheet, finScope);
        assertNotNull(reloaded2);
        FinancialFixture.compare(worksheet, reloaded2, finScope);

        // 10 x 12 + 0 x 12 = 120; the previous 60 is replaced, not added to.
        assertEquals(reloaded2.getEstimate(), new Double(120.0));
        assertEquals(reloaded2.getActual(), EXISTING_ACTUAL);
    }

    /**
     * Test clear timephased estimate values of the Worksheet Financial.
     * 
     * @throws Exception 
     */
    public void testClearTimephasedEstimateValues() throws Exception
    {
        finScope.setEstimateTimePhased(true);
        
        // add row with timephased data
        TimePhasedFinancial estimateTimePhasedForLastYear = new TimePhasedFinancial();
        estimateTimePhasedForLastYear.setParent(worksheet);
        estimateTimePhasedForLastYear.setYear(new Integer(lastYear));
        estimateTimePhasedForLastYear.setBudgetType(BudgetType.Estimate);
        // 2 x 12 = 24 for last year.
        setFixedTimephased(estimateTimePhasedForLastYear,new Double(2));

        TimePhasedFinancial estimateTimePhasedForCurrentYear = new TimePhasedFinancial();
        estimateTimePhasedForCurrentYear.setParent(worksheet);
        estimateTimePhasedForCurrentYear.setYear(new Integer(currentYear));
        estimateTimePhasedForCurrentYear.setBudgetType(BudgetType.Estimate);
        // 1 x 12 = 12 for the current year.
        setFixedTimephased(estimateTimePhasedForCurrentYear, new Double(1));
        
        worksheet.setEstimateTimePhased(new TimePhasedFinancial[]{
                estimateTimePhasedForLastYear, estimateTimePhasedForCurrentYear});
        worksheet = (WorksheetFinancial) save(worksheet, finScope).getRpmObject();

        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(worksheet,finScope);
        assertNotNull(reloaded);
        FinancialFixture.compare(worksheet, reloaded, finScope);

        // 24 + 12 = 36 before clearing.
        assertEquals(reloaded.getEstimate(), new Double(36.0));
        assertEquals(reloaded.getActual(), EXISTING_ACTUAL);
        
        // change values for timephased rows
        setFixedTimephased(reloaded.getEstimateTimePhased()[0],new Double(0));
        // Clearing sets every month to zero rather than removing the rows, so both rows stay in
        // the array.
        setFixedTimephased(reloaded.getEstimateTimePhased()[1],new Double(0));

        // save the Worksheet Financial
        worksheet =(WorksheetFinancial) save(reloaded, finScope).getRpmObject();

        WorksheetFinancial reloaded2 = (WorksheetFinancial) loadFromID(worksheet, finScope);
        assertNotNull(reloaded2);
        FinancialFixture.compare(worksheet, reloaded2, finScope);

        // Double.equals tells 0.0 from -0.0, so the stored total must come back as positive zero.
        assertEquals(reloaded2.getEstimate(), new Double(0.0));
        assertEquals(reloaded2.getActual(), EXISTING_ACTUAL);
    }

    /**
     * Test modify timephased actual values for the Worksheet Financial.
     * 
     * @throws Exception 
     */
    public void testModifyTimephasedActualValues() throws Exception
    {
        // Only the actual flag is set, so estimate rows are neither sent nor loaded.
        finScope.setActualTimePhased(true);

        // add row with timephased data
        TimePhasedFinancial actualTimePhasedForLastYear = new TimePhasedFinancial();
        actualTimePhasedForLastYear.setParent(worksheet);
        actualTimePhasedForLastYear.setYear(new Integer(lastYear));
        actualTimePhasedForLastYear.setBudgetType(BudgetType.Actual);
        // 10 x 12 = 120 for last year.
        setFixedTimephased(actualTimePhasedForLastYear, new Double(10));

        TimePhasedFinancial actualTimePhasedForCurrentYear = new TimePhasedFinancial();
        actualTimePhasedForCurrentYear.setParent(worksheet);
        actualTimePhasedForCurrentYear.setYear(new Integer(currentYear));
        actualTimePhasedForCurrentYear.setBudgetType(BudgetType.Actual);
        // 3 x 12 = 36 for the current year.
        setFixedTimephased(actualTimePhasedForCurrentYear, new Double(3));

        worksheet.setActualTimePhased(new TimePhasedFinancial[]{
                actualTimePhasedForLastYear, actualTimePhasedForCurrentYear});
        worksheet = (WorksheetFinancial) save(worksheet, finScope).getRpmObject();

        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(worksheet,finScope);
        assertNotNull(reloaded);
        FinancialFixture.compare(worksheet, reloaded, finScope);

        // 120 + 36 = 156, replacing the flat actual of 15.
        assertEquals(reloaded.getActual(), new Double(156.0));
        assertEquals(reloaded.getEstimate(), EXISTING_ESTIMATE);
        
        // change values for timephased rows
        setFixedTimephased(worksheet.getActualTimePhased()[0], new Double(0));
        setFixedTimephased(worksheet.getActualTimePhased()[1], new Double(2));
                
        // save the Worksheet Financial
        worksheet =(WorksheetFinancial) save(worksheet, finScope).getRpmObject();
        
        // Reloading after the second save checks that the new months were stored.
        WorksheetFinancial reloaded2 = (WorksheetFinancial) loadFromID(worksheet,finScope);
        assertNotNull(reloaded2);
        FinancialFixture.compare(worksheet, reloaded2, finScope);

        // 156 is replaced by 24, the sum of the edited months.
        assertEquals(reloaded2.getActual(), new Double(24.0));
        assertEquals(reloaded2.getEstimate(), EXISTING_ESTIMATE);
    }

    /**
     * Test clear timephased actual values for the Worksheet Financial.
     * 
     * @throws Exception 
     */
    public void testClearTimephasedActualValues() throws Exception
    {
        finScope.setActualTimePhased(true);
        
        // add row with timephased data
        TimePhasedFinancial actualTimePhasedForLastYear = new TimePhasedFinancial();
        actualTimePhasedForLastYear.setParent(worksheet);
        actualTimePhasedForLastYear.setYear(new Integer(lastYear));
        actualTimePhasedForLastYear.setBudgetType(BudgetType.Actual);
        // 11 x 12 = 132 for last year.
        setFixedTimephased(actualTimePhasedForLastYear, new Double(11));

        TimePhasedFinancial actualTimePhasedForCurrentYear = new TimePhasedFinancial();
        actualTimePhasedForCurrentYear.setParent(worksheet);
        actualTimePhasedForCurrentYear.setYear(new Integer(currentYear));
        actualTimePhasedForCurrentYear.setBudgetType(BudgetType.Actual);
        // 13 x 12 = 156 for the current year.
        setFixedTimephased(actualTimePhasedForCurrentYear, new Double(13));
        
        worksheet.setActualTimePhased(new TimePhasedFinancial[]{
                actualTimePhasedForLastYear, actualTimePhasedForCurrentYear});
        worksheet = (WorksheetFinancial) save(worksheet, finScope).getRpmObject();

        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(worksheet,finScope);
        assertNotNull(reloaded);
        FinancialFixture.compare(worksheet, reloaded, finScope);

        // 132 + 156 = 288 before clearing.
        assertEquals(reloaded.getActual(), new Double(288.0));
        assertEquals(reloaded.getEstimate(), EXISTING_ESTIMATE);
        
        // change values for timephased rows
        setFixedTimephased(worksheet.getActualTimePhased()[0],new Double(0));
        // Both rows are zeroed in place on the saved object rather than dropped.
        setFixedTimephased(worksheet.getActualTimePhased()[1],new Double(0));

        // save the Worksheet Financial 
        worksheet =(WorksheetFinancial) save(worksheet, finScope).getRpmObject();

        WorksheetFinancial reloaded2 = (WorksheetFinancial) loadFromID(worksheet,finScope);
        assertNotNull(reloaded2);
        FinancialFixture.compare(worksheet, reloaded2, finScope);

        // With every month at zero the actual total must come back as exactly 0.0.
        assertEquals(reloaded2.getActual(), new Double(0.0));
        assertEquals(reloaded2.getEstimate(), EXISTING_ESTIMATE);
    }

    /**
     * Sets same value to all timephased values. 
     * @param timephased timephased object
     * @param value value for months
     */
    private void setFixedTimephased(TimePhasedFinancial timephased, Double value) 
    {
        // The same Double object is passed to all twelve setters, so a row filled this way adds 12
        // x value to its total; for example a value of 4 gives 48.
        timephased.setMonth01Value(value);
        timephased.setMonth02Value(value);
        timephased.setMonth03Value(value);
        timephased.setMonth04Value(value);
        timephased.setMonth05Value(value);
        timephased.setMonth06Value(value);
        timephased.setMonth07Value(value);
        timephased.setMonth08Value(value);
        timephased.setMonth09Value(value);
        timephased.setMonth10Value(value);
        timephased.setMonth11Value(value);
        // The twelfth month completes the year; leaving one out would keep that month's old value
        // and throw off the 12 x value totals the tests assert.
        timephased.setMonth12Value(value);

    }
}
