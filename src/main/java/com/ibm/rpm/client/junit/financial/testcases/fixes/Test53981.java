/*
 * Builds a project whose worksheet financial carries Actual and Estimate time-phased rows for 2005
 * and 2006, then checks that editing one kind survives a save in which the other kind is out of
 * scope. setUp saves the project on its own first, then attaches the financial, its charge code
 * and all four filled rows and saves again with every time-phased part in scope. Each test reloads
 * the project, rewrites one kind of monthly values, switches the other kind off in the shared
 * scope, saves, reloads, and asserts both the monthly values and the Actual, Estimate and ETC
 * totals. The asserted totals rely on the values setUp stores.
 */
package com.ibm.rpm.client.junit.financial.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class Test53981 extends ClientTestController
{
    /**
     * Each of the four rows is parented to worksheetFinancial and is fixed to one year (2005 or
     * 2006) and one budget type (Actual or Estimate).
     */
    private TimePhasedFinancial actualTimePhased05 = null;

    private TimePhasedFinancial actualTimePhased06 = null;

    private TimePhasedFinancial estimateTimePhased05 = null;

    private TimePhasedFinancial estimateTimePhased06 = null;

    private WorksheetFinancial worksheetFinancial = null;

    Project project = null;

    /**
     * Holds the scope used for every save and load in this class; its worksheet-financial part
     * starts with charge code, actual and estimate time-phased included, and each test turns one
     * time-phased part off before its save.
     */
    WorkElementScope workElementScope = null;

    /**
     * Builds the project and its financial data and leaves both saved, so each test starts by
     * loading the project by ID.
     */
    public void setUp() throws Exception
    {
        super.setUp();

        // Including both time-phased kinds here means the second save writes actual and estimate
        // rows, and each test's first load returns both.
        FinancialScope finScope = new FinancialScope();
        finScope.setChargeCode(true);
        finScope.setActualTimePhased(true);
        finScope.setEstimateTimePhased(true);
        workElementScope = new WorkElementScope();
        workElementScope.setWorksheetFinancials(finScope);

        // project create
        project = new Project();
        project.setName(HelperTestUtilities.createName());
        
        worksheetFinancial = new WorksheetFinancial();
        // The financial points at the project now, but the project only lists it after the first
        // save.
        worksheetFinancial.setParent(project);

        // Saves the project with no worksheet financials attached yet, so the project is stored
        // before any financial data refers to it.
        save(project, workElementScope);

        actualTimePhased05 = new TimePhasedFinancial();
        actualTimePhased05.setParent(worksheetFinancial);
        actualTimePhased05.setYear(new Integer(2005));
        actualTimePhased05.setBudgetType(BudgetType.Actual);

        actualTimePhased06 = new TimePhasedFinancial();
        actualTimePhased06.setParent(worksheetFinancial);
        actualTimePhased06.setYear(new Integer(2006));
        actualTimePhased06.setBudgetType(BudgetType.Actual);

        estimateTimePhased05 = new TimePhasedFinancial();
        estimateTimePhased05.setParent(worksheetFinancial);
        estimateTimePhased05.setYear(new Integer(2005));
        estimateTimePhased05.setBudgetType(BudgetType.Estimate);

        estimateTimePhased06 = new TimePhasedFinancial();
        estimateTimePhased06.setParent(worksheetFinancial);
        estimateTimePhased06.setYear(new Integer(2006));
        estimateTimePhased06.setBudgetType(BudgetType.Estimate);

        //	worksheetFinancial time phased initialize
        worksheetFinancial.setActualTimePhased(new TimePhasedFinancial[] {actualTimePhased05, actualTimePhased06});

        worksheetFinancial.setEstimateTimePhased(new TimePhasedFinancial[] {estimateTimePhased05, estimateTimePhased06});

        project.setWorksheetFinancials(new WorksheetFinancial[] {worksheetFinancial});

        // The fixture creates and saves a charge code through this controller before it is
        // attached, so the financial points at a stored charge code.
        worksheetFinancial.setChargeCode(ChargeCodeFixture.createAndSaveSimpleChargeCode(this));

        //	Actual=5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5
        actualTimePhased05.setMonth01Value(new Double(5));
        // Twelve months of 5 make 60 for 2005; with 2006's 24 below, actuals total 84, which the
        // estimates test still expects because it never changes actuals.
        actualTimePhased05.setMonth02Value(new Double(5));
        actualTimePhased05.setMonth03Value(new Double(5));
        actualTimePhased05.setMonth04Value(new Double(5));
        actualTimePhased05.setMonth05Value(new Double(5));
        actualTimePhased05.setMonth06Value(new Double(5));
        actualTimePhased05.setMonth07Value(new Double(5));
        actualTimePhased05.setMonth08Value(new Double(5));
        actualTimePhased05.setMonth09Value(new Double(5));
        actualTimePhased05.setMonth10Value(new Double(5));
        actualTimePhased05.setMonth11Value(new Double(5));
        actualTimePhased05.setMonth12Value(new Double(5));

        //	Actual=3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 1
        actualTimePhased06.setMonth01Value(new Double(3));
        // Six months of 3 and six of 1 make 24 for 2006.
        actualTimePhased06.setMonth02Value(new Double(1));
        actualTimePhased06.setMonth03Value(new Double(3));
        actualTimePhased06.setMonth04Value(new Double(1));
        actualTimePhased06.setMonth05Value(new Double(3));
        actualTimePhased06.setMonth06Value(new Double(1));
        actualTimePhased06.setMonth07Value(new Double(3));
        actualTimePhased06.setMonth08Value(new Double(1));
        actualTimePhased06.setMonth09Value(new Double(3));
        actualTimePhased06.setMonth10Value(new Double(1));
        actualTimePhased06.setMonth11Value(new Double(3));
        actualTimePhased06.setMonth12Value(new Double(1));

        //	Estimate= 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6
        estimateTimePhased05.setMonth01Value(new Double(4));
        // Four months each of 4, 5 and 6 make 16 + 20 + 24 = 60 for 2005.
        estimateTimePhased05.setMonth02Value(new Double(4));
        estimateTimePhased05.setMonth03Value(new Double(4));
        estimateTimePhased05.setMonth04Value(new Double(4));
        estimateTimePhased05.setMonth05Value(new Double(5));
        estimateTimePhased05.setMonth06Value(new Double(5));
        estimateTimePhased05.setMonth07Value(new Double(5));
        estimateTimePhased05.setMonth08Value(new Double(5));
        estimateTimePhased05.setMonth09Value(new Double(6));
        estimateTimePhased05.setMonth10Value(new Double(6));
        estimateTimePhased05.setMonth11Value(new Double(6));
        estimateTimePhased05.setMonth12Value(new Double(6));

        //	Estimate=1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2
        estimateTimePhased06.setMonth01Value(new Double(1));
        // Six months of 1 and six of 2 make 18 for 2006, so estimates total 60 + 18 = 78, which
        // the actuals test still expects because it never changes estimates.
        estimateTimePhased06.setMonth02Value(new Double(2));
        estimateTimePhased06.setMonth03Value(new Double(1));
        estimateTimePhased06.setMonth04Value(new Double(2));
        estimateTimePhased06.setMonth05Value(new Double(1));
        estimateTimePhased06.setMonth06Value(new Double(2));
        estimateTimePhased06.setMonth07Value(new Double(1));
        estimateTimePhased06.setMonth08Value(new Double(2));
        estimateTimePhased06.setMonth09Value(new Double(1));
        estimateTimePhased06.setMonth10Value(new Double(2));
        estimateTimePhased06.setMonth11Value(new Double(1));
        estimateTimePhased06.setMonth12Value(new Double(2));

        // Second save of the same project, now carrying the worksheet financial with all four rows
        // under the full scope.
        save(project, workElementScope);
    }

    /**
     * Updates the time-phased actuals while estimates are out of scope.
     */
    public void testUpdateTimePhasedActualsWithoutEstimates() throws Exception
    {
        // Loads with the full scope from setUp, so both actual and estimate rows come back before
        // the scope is narrowed.
        Project reloaded = (Project) loadFromID(project, workElementScope);
        assertNotNull(reloaded);

        WorksheetFinancial[] finsReloaded = reloaded.getWorksheetFinancials();
        assertNotNull(finsReloaded);
        for (int j = 0; j < finsReloaded.length; j++)
        {
            TimePhasedFinancial[] reloadedYearlyActuals = finsReloaded[j].getActualTimePhased();
            assertNotNull(reloadedYearlyActuals);
            // setUp stored one actual row for each of two years.
            assertEquals(reloadedYearlyActuals.length, 2);
            for (int i = 0; i < reloadedYearlyActuals.length; i++)
            {
                // Only rows that carry a year are rewritten.
                if (reloadedYearlyActuals[i].getYear() != null)
                {
                    // Each year gets 1 and 2 alternating, six of each, so each year sums to 18.
                    reloadedYearlyActuals[i].setMonth01Value(new Double(1));
                    reloadedYearlyActuals[i].setMonth02Value(new Double(2));
                    reloadedYearlyActuals[i].setMonth03Value(new Double(1));
                    reloadedYearlyActuals[i].setMonth04Value(new Double(2));
                    reloadedYearlyActuals[i].setMonth05Value(new Double(1));
                    reloadedYearlyActuals[i].setMonth06Value(new Double(2));
                    reloadedYearlyActuals[i].setMonth07Value(new Double(1));
                    reloadedYearlyActuals[i].setMonth08Value(new Double(2));
                    reloadedYearlyActuals[i].setMonth09Value(new Double(1));
                    reloadedYearlyActuals[i].setMonth10Value(new Double(2));
                    reloadedYearlyActuals[i].setMonth11Value(new Double(1));
                    reloadedYearlyActuals[i].setMonth12Value(new Double(2));
                }
            }
        }

        // Changes the scope object shared with the field, so this save and the reload below leave
        // estimate time-phased rows out.
        workElementScope.getWorksheetFinancials().setEstimateTimePhased(false);
        save(reloaded, workElementScope);

        // Reloads from the saved state to read back what the narrowed save stored.
        reloaded = (Project) loadFromID(reloaded, workElementScope);
        assertNotNull(reloaded);

        finsReloaded = reloaded.getWorksheetFinancials();
        assertNotNull(finsReloaded);
        for (int j = 0; j < finsReloaded.length; j++)
        {
            TimePhasedFinancial[] reloadedYearlyActuals = finsReloaded[j].getActualTimePhased();
            assertNotNull(reloadedYearlyActuals);
            assertEquals(reloadedYearlyActuals.length, 2);
            for (int i = 0; i < reloadedYearlyActuals.length; i++)
            {
                if (reloadedYearlyActuals[i].getYear() != null)
                {
                    // Once a row with a year is found, every row in the array is checked against
                    // the new pattern, not just row i.
                    for (int k = 0; k < reloadedYearlyActuals.length; k++)
                    {
                        assertEquals(reloadedYearlyActuals[k].getMonth01Value(), new Double(1));
                        assertEquals(reloadedYearlyActuals[k].getMonth02Value(), new Double(2));
                        assertEquals(reloadedYearlyActuals[k].getMonth03Value(), new Double(1));
                        assertEquals(reloadedYearlyActuals[k].getMonth04Value(), new Double(2));
                        assertEquals(reloadedYearlyActuals[k].getMonth05Value(), new Double(1));
                        assertEquals(reloadedYearlyActuals[k].getMonth06Value(), new Double(2));
                        assertEquals(reloadedYearlyActuals[k].getMonth07Value(), new Double(1));
                        assertEquals(reloadedYearlyActuals[k].getMonth08Value(), new Double(2));
                        assertEquals(reloadedYearlyActuals[k].getMonth09Value(), new Double(1));
                        assertEquals(reloadedYearlyActuals[k].getMonth10Value(), new Double(2));
                        assertEquals(reloadedYearlyActuals[k].getMonth11Value(), new Double(1));
                        assertEquals(reloadedYearlyActuals[k].getMonth12Value(), new Double(2));
                    }
                }
            }
            // Two years of 18 each give an Actual of 36.
            assertEquals(finsReloaded[j].getActual(), new Double(36));
            // Estimates keep setUp's 60 + 18 = 78 because they were out of scope when the actuals
            // were saved.
            assertEquals(finsReloaded[j].getEstimate(), new Double(78));
            // ETC here equals Estimate minus Actual: 78 - 36 = 42.
            assertEquals(finsReloaded[j].getETC(), new Double(42));
        }
    }

    /**
     * Updates the time-phased estimates while actuals are out of scope.
     */
    public void testUpdateTimePhasedEstimatesWithoutActuals() throws Exception
    {
        // Loads with the full scope, so estimate rows are present to be edited.
        Project reloaded = (Project) loadFromID(project, workElementScope);
        assertNotNull(reloaded);

        WorksheetFinancial[] finsReloaded = reloaded.getWorksheetFinancials();
        assertNotNull(finsReloaded);
        for (int j = 0; j < finsReloaded.length; j++)
        {
            // Expects the two estimate years stored by setUp.
            TimePhasedFinancial[] reloadedYearlyEstimates = finsReloaded[j].getEstimateTimePhased();
            assertNotNull(reloadedYearlyEstimates);
            assertEquals(reloadedYearlyEstimates.length, 2);
            for (int i = 0; i < reloadedYearlyEstimates.length; i++)
            {
                if (reloadedYearlyEstimates[i].getYear() != null)
                {
                    // Every month becomes 10, so each year sums to 120.
                    reloadedYearlyEstimates[i].setMonth01Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth02Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth03Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth04Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth05Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth06Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth07Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth08Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth09Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth10Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth11Value(new Double(10));
                    reloadedYearlyEstimates[i].setMonth12Value(new Double(10));
                }
            }

        }

        // Narrows the shared scope so the save and reload below leave actual time-phased rows out.
        workElementScope.getWorksheetFinancials().setActualTimePhased(false);
        save(reloaded, workElementScope);

        reloaded = (Project) loadFromID(reloaded, workElementScope);
        assertNotNull(reloaded);

        finsReloaded = reloaded.getWorksheetFinancials();
        assertNotNull(finsReloaded);
        for (int j = 0; j < finsReloaded.length; j++)
        {
            TimePhasedFinancial[] reloadedYearlyEstimates = finsReloaded[j].getEstimateTimePhased();
            assertNotNull(reloadedYearlyEstimates);
            assertEquals(reloadedYearlyEstimates.length, 2);
            for (int i = 0; i < reloadedYearlyEstimates.length; i++)
            {
                if (reloadedYearlyEstimates[i].getYear() != null)
                {
                    // Once a row with a year is found, every estimate row is checked for 10 in
                    // each month.
                    for (int k = 0; k < reloadedYearlyEstimates.length; k++)
                    {
                        assertEquals(reloadedYearlyEstimates[k].getMonth01Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth02Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth03Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth04Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth05Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth06Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth07Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth08Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth09Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth10Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth11Value(), new Double(10));
                        assertEquals(reloadedYearlyEstimates[k].getMonth12Value(), new Double(10));
                    }
                }
            }
            // Actuals keep setUp's 60 + 24 = 84 because they were out of scope when estimates were
            // saved.
            assertEquals(finsReloaded[j].getActual(), new Double(84));
            // Two years of 120 give an Estimate of 240.
            assertEquals(finsReloaded[j].getEstimate(), new Double(240));
            // ETC again equals Estimate minus Actual: 240 - 84 = 156.
            assertEquals(finsReloaded[j].getETC(), new Double(156));
        }
    }
}
