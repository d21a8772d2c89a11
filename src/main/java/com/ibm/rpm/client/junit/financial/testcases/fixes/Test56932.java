/*
 * Checks that a third year of time-phased values can be added to a worksheet financial that
 * already has two saved years, once for estimates and once for actuals. setUp saves a bare project
 * and prepares an unsaved worksheet financial with a saved charge code, under a scope that starts
 * with only the charge code. Each test turns one time-phased kind on in that scope, saves the
 * financial with 2005 and 2006 rows, keeps the saved object, appends a third year, and saves
 * again. It then reloads, sorts both arrays by year, compares them, and expects three rows.
 */
package com.ibm.rpm.client.junit.financial.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.financial.util.FinancialUtil;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Test56932 extends ClientTestController
{
    private WorksheetFinancial worksheetFinancial = null;

    private Project project = null;

    private WorkElementScope workElementScope = null;

    /**
     * Scope passed to every save and load of the worksheet financial; each test turns on only the
     * time-phased kind it adds to.
     */
    private FinancialScope finScope = null;

    public void setUp() throws Exception
    {
        super.setUp();

        finScope = new FinancialScope();
        finScope.setChargeCode(true);
        // The financial scope's parent is a separate, empty WorkElementScope rather than
        // workElementScope.
        finScope.setParent(new WorkElementScope());
        workElementScope = new WorkElementScope();
        workElementScope.setWorksheetFinancials(finScope);

        // project create
        project = new Project();
        project.setName(HelperTestUtilities.createName());
        // The project is saved before the financial is attached; the tests later save the
        // financial by itself.
        save(project, workElementScope);

        worksheetFinancial = new WorksheetFinancial();
        worksheetFinancial.setParent(project);
        project.setWorksheetFinancials(new WorksheetFinancial[] {worksheetFinancial});
        // The charge code is saved by the fixture, but the financial itself stays unsaved until a
        // test saves it.
        worksheetFinancial.setChargeCode(ChargeCodeFixture.createAndSaveSimpleChargeCode(this));
    }

    /**
     * Adds a year to the saved time-phased estimates (actuals out of scope).
     */
    public void testAddEstimateTimePhased() throws Exception
    {
        // Only estimates are in scope, so actual time-phased data is neither written nor read in
        // this test.
        finScope.setEstimateTimePhased(true);
        TimePhasedFinancial estimateTimePhased05 = new TimePhasedFinancial();
        estimateTimePhased05.setParent(worksheetFinancial);
        estimateTimePhased05.setYear(new Integer(2005));
        estimateTimePhased05.setBudgetType(BudgetType.Estimate);
        setTimephasedValues(estimateTimePhased05);

        TimePhasedFinancial estimateTimePhased06 = new TimePhasedFinancial();
        estimateTimePhased06.setParent(worksheetFinancial);
        estimateTimePhased06.setYear(new Integer(2006));
        estimateTimePhased06.setBudgetType(BudgetType.Estimate);
        setTimephasedValues(estimateTimePhased06);

        //	worksheetFinancial time phased initialize
        worksheetFinancial.setEstimateTimePhased(new TimePhasedFinancial[] {estimateTimePhased05, estimateTimePhased06});

        // Keeps the object returned by the save, so the third year is appended to the saved state
        // and both arrays compared later come from it.
        worksheetFinancial = (WorksheetFinancial) save(worksheetFinancial, finScope).getRpmObject();

        TimePhasedFinancial estimateTimePhased07 = new TimePhasedFinancial();
        // The new row is parented to the saved financial returned above.
        estimateTimePhased07.setParent(worksheetFinancial);
        estimateTimePhased07.setYear(new Integer(2007));
        estimateTimePhased07.setBudgetType(BudgetType.Estimate);
        setTimephasedValues(estimateTimePhased07);

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before adding
        // the 2007 row.
        List existingList = new ArrayList(Arrays.asList(worksheetFinancial.getEstimateTimePhased()));
        existingList.add(estimateTimePhased07);
        // The typed empty array makes toArray return a TimePhasedFinancial[] that the cast
        // accepts.
        worksheetFinancial.setEstimateTimePhased((TimePhasedFinancial[]) existingList.toArray(new TimePhasedFinancial[0]));

        save(worksheetFinancial, finScope);

        // Reloads with the same scope, so only estimate rows come back for comparison.
        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(worksheetFinancial, finScope);

        //sort
        FinancialUtil.sortTimePhasedByYear(reloaded.getEstimateTimePhased());
        // Both arrays are sorted by year, so they are in the same order before they are compared.
        FinancialUtil.sortTimePhasedByYear(worksheetFinancial.getEstimateTimePhased());

        FinancialFixture.compareTimePhasedArray(worksheetFinancial.getEstimateTimePhased(), reloaded.getEstimateTimePhased());
        // Two saved years plus the added 2007 give three rows.
        assertEquals(reloaded.getEstimateTimePhased().length, 3);
    }

    /**
     * Adds a year to the saved time-phased actuals (estimates out of scope).
     */
    public void testAddActualTimePhased() throws Exception
    {
        // Only actuals are in scope here, since setUp left the estimate time-phased setting at its
        // default.
        finScope.setActualTimePhased(true);
        TimePhasedFinancial actualTimePhased05 = new TimePhasedFinancial();
        actualTimePhased05.setParent(worksheetFinancial);
        actualTimePhased05.setYear(new Integer(2005));
        actualTimePhased05.setBudgetType(BudgetType.Actual);
        setTimephasedValues(actualTimePhased05);

        TimePhasedFinancial actualTimePhased06 = new TimePhasedFinancial();
        actualTimePhased06.setParent(worksheetFinancial);
        actualTimePhased06.setYear(new Integer(2006));
        actualTimePhased06.setBudgetType(BudgetType.Actual);
        setTimephasedValues(actualTimePhased06);

        //	worksheetFinancial time phased initialize
        worksheetFinancial.setActualTimePhased(new TimePhasedFinancial[] {actualTimePhased05, actualTimePhased06});

        // As in the estimates test, the saved object replaces the local one before the third year
        // is added.
        worksheetFinancial = (WorksheetFinancial) save(worksheetFinancial, finScope).getRpmObject();

        TimePhasedFinancial actualTimePhased08 = new TimePhasedFinancial();
        actualTimePhased08.setParent(worksheetFinancial);
        actualTimePhased08.setYear(new Integer(2008));
        actualTimePhased08.setBudgetType(BudgetType.Actual);
        setTimephasedValues(actualTimePhased08);

        // Copied into a growable list, because the list from Arrays.asList has a fixed size.
        List existingList = new ArrayList(Arrays.asList(worksheetFinancial.getActualTimePhased()));
        existingList.add(actualTimePhased08);
        worksheetFinancial.setActualTimePhased((TimePhasedFinancial[]) existingList.toArray(new TimePhasedFinancial[0]));

        // The second save carries the two saved years plus the new 2008 row.
        save(worksheetFinancial, finScope);

        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(worksheetFinancial, finScope);

        //sort
        FinancialUtil.sortTimePhasedByYear(reloaded.getActualTimePhased());
        FinancialUtil.sortTimePhasedByYear(worksheetFinancial.getActualTimePhased());

        FinancialFixture.compareTimePhasedArray(worksheetFinancial.getActualTimePhased(), reloaded.getActualTimePhased());
        // Two saved years plus the added 2008 give three rows.
        assertEquals(reloaded.getActualTimePhased().length, 3);
    }

    /**
     * Sets all twelve months to 5, sharing one Double instance, so each row sums to 60.
     */
    private void setTimephasedValues(TimePhasedFinancial timephased)
    {
        Double value = new Double(5);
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
        timephased.setMonth12Value(value);
    }
}
