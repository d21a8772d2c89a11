/*
 * Exercises the sub-element worksheet financial figures returned when a proposal and its nested
 * work elements are saved with worksheet financial entries. Each test starts from the portfolio
 * and proposal that init persists. It attaches worksheet entries, saves through a WorkElementScope
 * that asks for worksheet financials with charge codes, and reads the saved objects back from the
 * SaveResult. validateResultForSubElement compares sub-element estimate, actual, remaining, ETC
 * and EAC for the hours, average cost and labor booking system charge codes against a 20-slot
 * expected array, and printResultForSubElement logs the same matrix. Tests grow the hierarchy one
 * level at a time, widening the shared scope with a nested child scope before each deeper save so
 * the returned tree includes the new level.
 */
package com.ibm.rpm.client.junit.financial.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.financial.util.FinancialUtil;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Every test method relies on setUp having run init, since each one saves through wScope and
 * starts from the persisted wMainProposal. Tests change wScope by attaching child scopes, and
 * those changes last until init builds a new scope.
 */
public class TestWorksheetSubElement extends ClientTestController
{
    /**
     * Scope used for every work element save. init makes it return worksheet financials with
     * charge codes, and tests chain child and grandchild scopes onto it so saves return deeper
     * levels.
     */
    private WorkElementScope wScope = null;
    /**
     * Holds the proposal copy taken from the portfolio save result, not the locally built object,
     * so tests start from the persisted state.
     */
    private Proposal wMainProposal = null;
    /**
     * Portfolio-level scope whose project scope is wScope; it is used only for the initial
     * portfolio save.
     */
    private PortfolioScope wPFoScope = null;
    /**
     * Portfolio saved in init and then replaced by the object carried in the save result.
     */
    private Portfolio wMainPortfolio = null;

    private static final int HOUR = 0;
    private static final int AVG_COST = 1;

    /**
     * Calls the base class setup first, then init, which saves through the inherited save method.
     */
    public void setUp() throws Exception
    {
        super.setUp();

        init();
    }

    /**
     * Creates a new portfolio holding one new proposal, saves them together, and keeps the
     * returned copies in the fields. The proposal's assignment type and published flag are set
     * only on the local copy afterwards, so they go to the server with the first save a test makes
     * on wMainProposal.
     */
    private void init() throws Exception
    {

        wPFoScope = new PortfolioScope();

        wScope = new WorkElementScope();
        // The worksheet financial scope must be set before setChargeCode, because the next line
        // reads it back through the getter.
        wScope.setWorksheetFinancials(new FinancialScope());
        wScope.getWorksheetFinancials().setChargeCode(true);

        // Nesting wScope under the portfolio scope asks the portfolio save to return its projects
        // with worksheet financials and charge codes.
        wPFoScope.setProjects(wScope);

        SaveResult portfolioResult = null;


        wMainPortfolio = new Portfolio();
        wMainPortfolio.setName(HelperTestUtilities.createName());

        wMainProposal = new Proposal();
        wMainProposal.setName(HelperTestUtilities.createName());
        // Links both ways: the proposal names its portfolio here, and the next statement lists the
        // proposal as the portfolio's only project.
        wMainProposal.setPortfolio(wMainPortfolio);

        wMainPortfolio.setProjects(new GenericProject[]{wMainProposal});

        // One save persists both portfolio and proposal. The instanceof assertion reports a wrong
        // result type before the cast below would throw.
        portfolioResult = save(wMainPortfolio,wPFoScope);
        assertNotNull(portfolioResult);
        assertTrue(portfolioResult.getRpmObject() instanceof Portfolio);

        wMainPortfolio = (Portfolio) portfolioResult.getRpmObject();


        // validate that children were added
        assertNotNull(wMainPortfolio.getProjects());
        assertTrue(wMainPortfolio.getProjects()[0] instanceof Proposal);
        // Index 0 is the only project added above. The saved Proposal replaces the local one, so
        // later saves start from what the server returned.
        wMainProposal = (Proposal) wMainPortfolio.getProjects()[0];

        // These settings stay local until a test saves wMainProposal.
        wMainProposal.setAssignmentType(AssignmentType.Work);
        wMainProposal.setPublished(ProjectPublishedType.None);
    }


    /**
     * Logs one row per worksheet entry that has a charge code, showing the estimate, actual,
     * remaining, ETC and EAC sub-element values. Null values print as zero through nullToZero, so
     * unlike validateResultForSubElement this method tolerates missing figures and asserts
     * nothing. A null array logs a no-data banner instead of rows.
     */
    private void printResultForSubElement(WorksheetFinancial[] wf) throws RPMException
    {
        if(wf!=null)
        {
            WorksheetFinancial[] financial = wf;
            String title = null;
            logger.debug("|------WORKSHEET SUB ELEMENT FINANCIAL MATRIX-----|");
            logger.debug("  ESTIMATE    ACTUAL      REMAINING   ETC     EAC");

            for(int i=0; i < financial.length;i++)
            {
                // Entries without a charge code are skipped, since both the row label and the code
                // lookup come from the charge code.
                if(financial[i].getChargeCode()!=null)
                {
                    // The returned code must be non-null, because the switch below unboxes the
                    // Integer.
                    Integer dbCode = FinancialUtil.getDBCodeForChargeCode(financial[i].getChargeCode().getFinancialCategory());
                    // The four system codes get fixed short labels, following the code mapping
                    // noted in validateResultForSubElement; labor bookings print as ELB.
                    switch (dbCode)
                    {
                        case 11:
                              title = "HOU:   ";
                              break;
                        case 12:
                              title = "AVG:   ";
                              break;
                        case 13:
                              title = "FTE:   ";
                              break;
                        case 14:
                              title = "ELB:   ";
                              break;
                        // Any other code, such as a custom charge code, is labelled with its own
                        // name.
                        default:
                              title = financial[i].getChargeCode().getName();
                    }
                    // Columns are separated by fixed runs of spaces, so they line up only while
                    // the numbers have similar widths.
                    logger.debug(""+title+"  "+FinancialUtil.nullToZero(financial[i].getSubElementEstimate()).doubleValue()+"         "+
                            FinancialUtil.nullToZero(financial[i].getSubElementActual()).doubleValue()+"         "+
                            FinancialUtil.nullToZero(financial[i].getSubElementRemaining()).doubleValue()+"         "+
                            FinancialUtil.nullToZero(financial[i].getSubElementETC()).doubleValue()+"         "+
                            FinancialUtil.nullToZero(financial[i].getSubElementEAC()).doubleValue()+"\n");
                }
            }
        }
        else
        {
            logger.debug("|------WORKSHEET SUB ELEMENT FINANCIAL MATRIX-----|");
            logger.debug("              NO DATA AVAILABLE                    ");
        }
    }
    /**
     * Checks one worksheet array against 20 expected values. If none of the four system charge
     * code entries is present, the caller must have passed noSubElementData as true. Otherwise
     * slots 0 to 4 are compared with the hours entry, 5 to 9 with average cost, and 10 to 14 with
     * labor bookings, each group in the order estimate, actual, remaining, ETC, EAC. Comparisons
     * use exact double equality, so an expected value such as 8.38 must equal the returned double
     * exactly.
     */
    private void validateResultForSubElement(WorksheetFinancial[] wf, double[] expectedValues, boolean noSubElementData) throws RPMException
    {
        // A null worksheet array fails here, before any lookup.
        assertNotNull(wf);
        assertNotNull(expectedValues);

        WorksheetFinancial[] financial = wf;

        if(financial!=null)
        {
            // system charge code DB codes: 11 hours, 14 labor bookings, 12 average cost, 13 FTE
            WorksheetFinancial hourExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(11,financial);
            WorksheetFinancial laborExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(14,financial);
            WorksheetFinancial avgExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(12,financial);
            WorksheetFinancial fteExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(13,financial);

            // The length check comes after the lookups but before any comparison, so an array of
            // the wrong length fails even when no system entries exist.
            assertTrue(expectedValues.length == 20);

            // When none of the four system entries exists, only the flag is checked and the
            // expected values are not read.
            if (hourExpense == null && laborExpense == null && avgExpense == null && fteExpense == null)
            {
                assertTrue(noSubElementData);
            }
            else
            {
                // Reaching this branch means at least one system entry was found. The hours,
                // average cost and labor booking entries are then dereferenced directly, so each
                // must be present with non-null sub-element values, or the call throws instead of
                // failing an assertion.
                assertTrue((hourExpense.getSubElementEstimate().doubleValue()) == expectedValues[0]);
                assertTrue((hourExpense.getSubElementActual().doubleValue()) == expectedValues[1]);
                assertTrue((hourExpense.getSubElementRemaining().doubleValue()) == expectedValues[2]);
                assertTrue((hourExpense.getSubElementETC().doubleValue()) == expectedValues[3]);
                assertTrue((hourExpense.getSubElementEAC().doubleValue()) == expectedValues[4]);
                assertTrue((avgExpense.getSubElementEstimate().doubleValue()) == expectedValues[5]);
                assertTrue((avgExpense.getSubElementActual().doubleValue()) == expectedValues[6]);
                assertTrue((avgExpense.getSubElementRemaining().doubleValue()) == expectedValues[7]);
                assertTrue((avgExpense.getSubElementETC().doubleValue()) == expectedValues[8]);
                assertTrue((avgExpense.getSubElementEAC().doubleValue()) == expectedValues[9]);
                assertTrue((laborExpense.getSubElementEstimate().doubleValue()) == expectedValues[10]);
                assertTrue((laborExpense.getSubElementActual().doubleValue()) == expectedValues[11]);
                assertTrue((laborExpense.getSubElementRemaining().doubleValue()) == expectedValues[12]);
                assertTrue((laborExpense.getSubElementETC().doubleValue()) == expectedValues[13]);
                assertTrue((laborExpense.getSubElementEAC().doubleValue()) == expectedValues[14]);
            }
        }
        else    logger.debug("Worksheet SubElement Data is empty...");
    }

    /**
     * Only delegates to the base class teardown.
     */
    public void tearDown() throws Exception
    {
        super.tearDown();
    }


    /**
     * Test: Will create a Proposal WorksheetFinancial array with 2 CC and check sub report values
     * Expected Results Lowest Level = Sub element values = 0.0
     *
     */
    public void testCreateProposalWithNoChildren() throws Exception
    {
        WorksheetFinancial[] wf = null;
        // The fixture builds entries for the system charge codes on the proposal. Only the first
        // two get figures here, so the array needs at least two entries; which codes sit at index
        // 0 and 1 is decided by the fixture.
        wf = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(wMainProposal, this);
        wf[0].setEstimate(new Double(10));
        wf[1].setEstimate(new Double(10));
        wf[0].setActual(new Double(5));
        wf[1].setActual(new Double(5));
        // Replaces the proposal's worksheet list with the fixture array before the save.
        wMainProposal.setWorksheetFinancials(wf);
        SaveResult result = null;
        // wScope has no child scope yet, so this save returns the proposal with its own worksheet
        // financials only.
        result = save(wMainProposal,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        // The saved copy, not wMainProposal, is checked, since the figures under test are read
        // from the save result.
        Proposal parent = (Proposal) result.getRpmObject();

        // A proposal without children is expected to have zero sub-element figures in every slot.
        double[] expectedValues = {0.0,0.0,0.0,0.0,0.0,
                                            0.0,0.0,0.0,0.0,0.0,
                                            0.0,0.0,0.0,0.0,0.0,
                                            0.0,0.0,0.0,0.0,0.0};

        // Passing true with all-zero expectations accepts two outcomes: no system entries at all,
        // or system entries whose sub-element values are all 0.0.
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValues, true);
        printResultForSubElement(parent.getWorksheetFinancials());
    }


    /**
     * Test: Will create a Proposal WorksheetFinancial array with 2 CC and check sub report values
     * Expected Results for more than one level = Sub element values correctly returned
     *
     */
    public void testCreateProposalWithDeliverableChildren() throws Exception
    {
        // Same start as the childless test: the proposal gets estimate 10 and actual 5 on its
        // first two entries and is saved before any child exists.
        WorksheetFinancial[] wf = null;
        wf = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(wMainProposal, this);
        wf[0].setEstimate(new Double(10));
        wf[1].setEstimate(new Double(10));
        wf[0].setActual(new Double(5));
        wf[1].setActual(new Double(5));
        wMainProposal.setWorksheetFinancials(wf);
        SaveResult result = null;
        result = save(wMainProposal,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        Proposal parent = (Proposal) result.getRpmObject();

        double[] expectedValues = {0.0,0.0,0.0,0.0,0.0,
                                            0.0,0.0,0.0,0.0,0.0,
                                            0.0,0.0,0.0,0.0,0.0,
                                            0.0,0.0,0.0,0.0,0.0};

        // Printing before validating keeps the matrix in the log even when the check below fails.
        printResultForSubElement(parent.getWorksheetFinancials());
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValues, true);

        // A child scope that also asks for worksheet financials and charge codes, so the next save
        // returns the children together with their worksheet entries.
        WorkElementScope childScope = new WorkElementScope();
        childScope.setWorksheetFinancials(new FinancialScope());
        childScope.getWorksheetFinancials().setChargeCode(true);
        // This changes the shared wScope, so every later save in this test includes children.
        wScope.setChildren(childScope);


        Deliverable child = new Deliverable();
        child.setName(HelperTestUtilities.createName());
        // The deliverable is attached to the saved parent copy, and the whole parent is saved
        // again.
        parent.setChildren(new WorkElement[] {child});
        WorksheetFinancial[] childWF = null;
        // The child gets estimate 5 and actual 3 on its first two entries.
        childWF = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(child,this);
        childWF[0].setEstimate(new Double(5));
        childWF[1].setEstimate(new Double(5));
        childWF[0].setActual(new Double(3));
        childWF[1].setActual(new Double(3));
        child.setWorksheetFinancials(childWF);
        result = null;
        result = save(parent,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        // Parent and child are re-read from the result, so the assertions see the values after
        // this save.
        parent = (Proposal) result.getRpmObject();
        assertNotNull(parent.getChildren());
        assertTrue(parent.getChildren()[0] instanceof Deliverable);
        Deliverable childDeliverable = (Deliverable) parent.getChildren()[0];

        // The parent's hours group 5, 3, 2, 2, 5 repeats the child's estimate and actual. The
        // figures fit remaining = estimate − actual (5 − 3 = 2), ETC equal to remaining, and EAC =
        // actual + ETC (3 + 2 = 5). Labor bookings follow the same pattern: 25 − 9 = 16 and 9 + 16
        // = 25. The proposal's own 10 and 5 do not appear in these sub-element figures.
        double[] expectedValuesParent = {5.0,3.0,2.0,2.0,5.0,
                                                        5.0,3.0,8.0,8.0,5.0,
                                                        25.0,9.0,16.0,16.0,25.0,
                                                        0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(parent.getWorksheetFinancials());
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValuesParent, false);

        // The deliverable has no children, so, like the childless proposal, it expects zeros or no
        // system entries.
        double[] expectedValuesChild = {0.0,0.0,0.0,0.0,0.0,
                                                    0.0,0.0,0.0,0.0,0.0,
                                                    0.0,0.0,0.0,0.0,0.0,
                                                    0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(childDeliverable.getWorksheetFinancials());
        validateResultForSubElement(childDeliverable.getWorksheetFinancials(), expectedValuesChild, true);
    }


    /**
     * Test: Will create a Proposal WorksheetFinancial array with 2 CC and a child deliverable and check sub report values
     *
     * Child +1 grand child
     * Expected Results for more than one level = Sub element values correctly returned
     *
     */
     public void testCreateProposalWithDeliverableChildrenAndWorkProductGrandChild() throws Exception
    {
        // Starts like the deliverable test: a proposal with 10 and 5, then a deliverable with 5
        // and 3, each saved and checked before the grandchild is added.
        WorksheetFinancial[] wf = null;
        wf = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(wMainProposal, this);
        wf[0].setEstimate(new Double(10));
        wf[1].setEstimate(new Double(10));
        wf[0].setActual(new Double(5));
        wf[1].setActual(new Double(5));
        wMainProposal.setWorksheetFinancials(wf);
        SaveResult result = null;
        result = save(wMainProposal,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        Proposal parent = (Proposal) result.getRpmObject();

        WorkElementScope childScope = new WorkElementScope();
        childScope.setWorksheetFinancials(new FinancialScope());
        childScope.getWorksheetFinancials().setChargeCode(true);
        wScope.setChildren(childScope);


        Deliverable child = new Deliverable();
        child.setName(HelperTestUtilities.createName());
        parent.setChildren(new WorkElement[] {child});
        WorksheetFinancial[] childWF = null;
        childWF = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(child,this);
        childWF[0].setEstimate(new Double(5));
        childWF[1].setEstimate(new Double(5));
        childWF[0].setActual(new Double(3));
        childWF[1].setActual(new Double(3));
        child.setWorksheetFinancials(childWF);
        result = null;
        result = save(parent,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        parent = (Proposal) result.getRpmObject();
        assertNotNull(parent.getChildren());
        assertTrue(parent.getChildren()[0] instanceof Deliverable);
        Deliverable childDeliverable = (Deliverable) parent.getChildren()[0];

        // Same expectations as after the first child save in the deliverable test.
        double[] expectedValuesParent0 = {5.0,3.0,2.0,2.0,5.0,
                                                         5.0,3.0,8.0,8.0,5.0,
                                                         25.0,9.0,16.0,16.0,25.0,
                                                         0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(parent.getWorksheetFinancials());
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValuesParent0, false);


        double[] expectedValuesChild0 = {0.0,0.0,0.0,0.0,0.0,
                                                     0.0,0.0,0.0,0.0,0.0,
                                                     0.0,0.0,0.0,0.0,0.0,
                                                     0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(childDeliverable.getWorksheetFinancials());
        validateResultForSubElement(childDeliverable.getWorksheetFinancials(), expectedValuesChild0, true);


        // A third nested scope, so the save returns the work product under the deliverable.
        WorkElementScope grandChildScope = new WorkElementScope();
        grandChildScope.setWorksheetFinancials(new FinancialScope());
        grandChildScope.getWorksheetFinancials().setChargeCode(true);
        // getChildren returns the child scope attached above, so that scope must be set before
        // this line runs.
        wScope.getChildren().setChildren(grandChildScope);


        WorkProduct grandChild = new WorkProduct();
        grandChild.setName(HelperTestUtilities.createName());
        // The work product hangs on the deliverable taken from the last save result, and the whole
        // tree is saved again through the parent.
        childDeliverable.setChildren(new WorkElement[] {grandChild});
        WorksheetFinancial[] grandChildWF = null;
        // The grandchild gets estimate 2 and actual 1 on its first two entries.
        grandChildWF = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(grandChild,this);
        grandChildWF[0].setEstimate(new Double(2));
        grandChildWF[1].setEstimate(new Double(2));
        grandChildWF[0].setActual(new Double(1));
        grandChildWF[1].setActual(new Double(1));
        grandChild.setWorksheetFinancials(grandChildWF);
        result = null;
        result = save(parent,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        parent = (Proposal) result.getRpmObject();
        assertNotNull(parent.getChildren());
        assertTrue(parent.getChildren()[0] instanceof Deliverable);
        // The deliverable is re-read from the new result, replacing the reference from the
        // previous save.
        childDeliverable = (Deliverable) parent.getChildren()[0];
        assertNotNull(childDeliverable.getChildren());
        assertTrue(childDeliverable.getChildren()[0] instanceof WorkProduct);
        WorkProduct grandChildWorkProduct = (WorkProduct) childDeliverable.getChildren()[0];

        // The parent's expectations are unchanged from before the grandchild was added. This
        // asserts that the grandchild's figures do not reach the proposal's sub-element values.
        double[] expectedValuesParent = {5.0,3.0,2.0,2.0,5.0,
                                                        5.0,3.0,8.0,8.0,5.0,
                                                        25.0,9.0,16.0,16.0,25.0,
                                                        0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(parent.getWorksheetFinancials());
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValuesParent, false);


        // The deliverable now reports its work product's figures. Estimate 2 and actual 1 give
        // remaining 2 − 1 = 1 and EAC 1 + 1 = 2 in the hours group.
        double[] expectedValuesChild = {2.0,1.0,1.0,1.0,2.0,
                                                    2.0,1.0,3.0,3.0,2.0,
                                                    4.0,1.0,3.0,3.0,4.0,
                                                    0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(childDeliverable.getWorksheetFinancials());
        validateResultForSubElement(childDeliverable.getWorksheetFinancials(),expectedValuesChild, false);


        // The work product is now the lowest level and is expected to show zeros.
        double[] expectedValuesGrandChild = {0.0,0.0,0.0,0.0,0.0,
                                                      0.0,0.0,0.0,0.0,0.0,
                                                      0.0,0.0,0.0,0.0,0.0,
                                                      0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(grandChildWorkProduct.getWorksheetFinancials());
        validateResultForSubElement(grandChildWorkProduct.getWorksheetFinancials(), expectedValuesGrandChild, true);
    }

    /**
     * Test: Will create a Proposal WorksheetFinancial array with 2 CC and a child deliverable and check sub report values
     *
     * Parent 2 children (1 Deliverable + 1 Summary Task)
     * 1 Deliverable with +1 grand child Work Product
     * Expected Results for more than one level = Sub element values correctly returned
     *
     */
    public void testCreateProposalWith2ChildrenAndWorkProductGrandChild() throws Exception
    {
        // Repeats the grandchild scenario, then adds a summary task as a second child of the
        // proposal.
        WorksheetFinancial[] wf = null;
        wf = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(wMainProposal, this);
        wf[0].setEstimate(new Double(10));
        wf[1].setEstimate(new Double(10));
        wf[0].setActual(new Double(5));
        wf[1].setActual(new Double(5));
        wMainProposal.setWorksheetFinancials(wf);
        SaveResult result = null;
        result = save(wMainProposal,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        Proposal parent = (Proposal) result.getRpmObject();

        WorkElementScope childScope = new WorkElementScope();
        childScope.setWorksheetFinancials(new FinancialScope());
        childScope.getWorksheetFinancials().setChargeCode(true);
        wScope.setChildren(childScope);


        Deliverable child = new Deliverable();
        child.setName(HelperTestUtilities.createName());
        parent.setChildren(new WorkElement[] {child});
        WorksheetFinancial[] childWF = null;
        childWF = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(child,this);
        childWF[0].setEstimate(new Double(5));
        childWF[1].setEstimate(new Double(5));
        childWF[0].setActual(new Double(3));
        childWF[1].setActual(new Double(3));
        child.setWorksheetFinancials(childWF);
        result = null;
        result = save(parent,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        parent = (Proposal) result.getRpmObject();
        assertNotNull(parent.getChildren());
        assertTrue(parent.getChildren()[0] instanceof Deliverable);
        Deliverable childDeliverable = (Deliverable) parent.getChildren()[0];

        double[] expectedValuesParent0 = {5.0,3.0,2.0,2.0,5.0,
                                                        5.0,3.0,8.0,8.0,5.0,
                                                        25.0,9.0,16.0,16.0,25.0,
                                                        0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(parent.getWorksheetFinancials());
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValuesParent0, false);


        double[] expectedValuesChild0 = {0.0,0.0,0.0,0.0,0.0,   0.0,0.0,0.0,0.0,0.0,
                                                     0.0,0.0,0.0,0.0,0.0,   0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(childDeliverable.getWorksheetFinancials());
        validateResultForSubElement(childDeliverable.getWorksheetFinancials(), expectedValuesChild0, true);


        WorkElementScope grandChildScope = new WorkElementScope();
        grandChildScope.setWorksheetFinancials(new FinancialScope());
        grandChildScope.getWorksheetFinancials().setChargeCode(true);
        wScope.getChildren().setChildren(grandChildScope);


        WorkProduct grandChild = new WorkProduct();
        grandChild.setName(HelperTestUtilities.createName());
        childDeliverable.setChildren(new WorkElement[] {grandChild});
        WorksheetFinancial[] grandChildWF = null;
        grandChildWF = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(grandChild,this);
        grandChildWF[0].setEstimate(new Double(2));
        grandChildWF[1].setEstimate(new Double(2));
        grandChildWF[0].setActual(new Double(1));
        grandChildWF[1].setActual(new Double(1));
        grandChild.setWorksheetFinancials(grandChildWF);
        result = null;
        result = save(parent,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        parent = (Proposal) result.getRpmObject();
        assertNotNull(parent.getChildren());
        assertTrue(parent.getChildren()[0] instanceof Deliverable);
        childDeliverable = (Deliverable) parent.getChildren()[0];
        assertNotNull(childDeliverable.getChildren());
        assertTrue(childDeliverable.getChildren()[0] instanceof WorkProduct);
        WorkProduct grandChildWorkProduct = (WorkProduct) childDeliverable.getChildren()[0];

        double[] expectedValuesParent = {5.0,3.0,2.0,2.0,5.0,
                                                        5.0,3.0,8.0,8.0,5.0,
                                                        25.0,9.0,16.0,16.0,25.0,
                                                        0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(parent.getWorksheetFinancials());
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValuesParent, false);


        double[] expectedValuesChild = {2.0,1.0,1.0,1.0,2.0,
                                                    2.0,1.0,3.0,3.0,2.0,
                                                    4.0,1.0,3.0,3.0,4.0,
                                                    0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(childDeliverable.getWorksheetFinancials());
        validateResultForSubElement(childDeliverable.getWorksheetFinancials(),expectedValuesChild, false);


        double[] expectedValuesGrandChild = {0.0,0.0,0.0,0.0,0.0,
                                                      0.0,0.0,0.0,0.0,0.0,
                                                      0.0,0.0,0.0,0.0,0.0,
                                                      0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(grandChildWorkProduct.getWorksheetFinancials());
        validateResultForSubElement(grandChildWorkProduct.getWorksheetFinancials(), expectedValuesGrandChild, true);


        // The summary task gets estimate 20 and actual 10 on its first two entries.
        SummaryTask childSummaryTask = new SummaryTask();
        childSummaryTask.setName(HelperTestUtilities.createName());
        // The new array replaces the parent's whole child list on the local object, so it must
        // list the saved deliverable as well as the summary task.
        parent.setChildren(new WorkElement[] {childDeliverable,childSummaryTask});
        WorksheetFinancial[] child2WF = null;
        child2WF = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(childSummaryTask,this);
        child2WF[0].setEstimate(new Double(20));
        child2WF[1].setEstimate(new Double(20));
        child2WF[0].setActual(new Double(10));
        child2WF[1].setActual(new Double(10));
        childSummaryTask.setWorksheetFinancials(child2WF);
        result = null;
        // Saves with the nested child and grandchild scopes still attached from the earlier steps.
        result = save(parent,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        parent = (Proposal) result.getRpmObject();
        assertNotNull(parent.getChildren());
        // The order of the children in the result is not assumed; the loop below picks
        // expectations by type.
        assertTrue(parent.getChildren().length == 2);
        WorkElement[] children = parent.getChildren();

        // The parent's hours group now sums both children: estimate 5 + 20 = 25, actual 3 + 10 =
        // 13, remaining 25 − 13 = 12 and EAC 13 + 12 = 25. Labor bookings give 425 − 109 = 316.
        // The average cost figures are compared exactly, so they must equal the returned doubles.
        double[] expectedValuesParent2 = {25.0,13.0,12.0,12.0,25.0,
                                                        17.0,8.38,26.33,26.33,17.0,
                                                        425.0,109.0,316.0,316.0,425.0,
                                                        0.0,0.0,0.0,0.0,0.0};

        printResultForSubElement(parent.getWorksheetFinancials());
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValuesParent2, false);


        // Any child that is not a Deliverable is treated as the summary task; the cast in the
        // other branch throws if another type appears.
        for(int i=0;i<children.length;i++){
            if(children[i] instanceof Deliverable)
            {
                // The deliverable's expectations are the same as before the summary task was
                // added.
                childDeliverable = (Deliverable) parent.getChildren()[i];

                double[] expectedValuesChild1 = {2.0,1.0,1.0,1.0,2.0,
                                                                2.0,1.0,3.0,3.0,2.0,
                                                                4.0,1.0,3.0,3.0,4.0,
                                                                0.0,0.0,0.0,0.0,0.0};

                printResultForSubElement(childDeliverable.getWorksheetFinancials());
                validateResultForSubElement(childDeliverable.getWorksheetFinancials(),expectedValuesChild1, false);


                assertNotNull(childDeliverable.getChildren());
                assertTrue(childDeliverable.getChildren()[0] instanceof WorkProduct);
                grandChildWorkProduct = (WorkProduct) childDeliverable.getChildren()[0];


                double[] expectedValuesGrandChild2 = {0.0,0.0,0.0,0.0,0.0,
                                                                    0.0,0.0,0.0,0.0,0.0,
                                                                    0.0,0.0,0.0,0.0,0.0,
                                                                    0.0,0.0,0.0,0.0,0.0};

                printResultForSubElement(grandChildWorkProduct.getWorksheetFinancials());
                validateResultForSubElement(grandChildWorkProduct.getWorksheetFinancials(), expectedValuesGrandChild2, true);
            }
            else{
                // The summary task has no children, so its sub-element figures are expected to be
                // zero.
                childSummaryTask = (SummaryTask) parent.getChildren()[i];

                double[] expectedValuesChild2 = {0.0,0.0,0.0,0.0,0.0,
                                                             0.0,0.0,0.0,0.0,0.0,
                                                             0.0,0.0,0.0,0.0,0.0,
                                                             0.0,0.0,0.0,0.0,0.0};

                printResultForSubElement(childSummaryTask.getWorksheetFinancials());
                validateResultForSubElement(childSummaryTask.getWorksheetFinancials(), expectedValuesChild2, true);
            }
        }


    }


  /**
     * Test: Will create a Proposal WorksheetFinancial with a custom charge code and a child deliverable and check sub report values
     *
     * Custom ChargeCodes (+1 child)
     * Expected Results for more than one level = Sub element values correctly returned
     *
     *
     */
    public void testCreateProposalWithDeliverableChildrenCustomChargeCode() throws Exception
    {
        // Uses a single entry on a newly created custom charge code instead of the system code
        // fixture. The system code lookups in validateResultForSubElement do not apply here, so
        // the values are checked directly.
        WorksheetFinancial wf = null;
        wf = new WorksheetFinancial();
        wf.setParent(wMainProposal);
        // Each call creates and saves a new charge code, so the parent and the child below use two
        // different codes.
        ChargeCode CustomCC = ChargeCodeFixture.createAndSaveSimpleChargeCode(this);
        wf.setChargeCode(CustomCC);
        wf.setEstimate(new Double(20));
        wf.setActual(new Double(10));
        // The proposal's worksheet list is replaced with just this one entry.
        wMainProposal.setWorksheetFinancials(new WorksheetFinancial[] {wf});
        SaveResult result = null;
        result = save(wMainProposal,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        Proposal parent = (Proposal) result.getRpmObject();

        printResultForSubElement(parent.getWorksheetFinancials());

        // With one entry saved, index 0 is the custom code entry. Remaining 20 − 10 = 10, ETC 10
        // and EAC 10 + 10 = 20 are checked with Double.equals, which needs non-null getters and
        // exact values.
        WorksheetFinancial wfResult = parent.getWorksheetFinancials()[0];

        assertTrue(wfResult.getEstimate().equals(new Double(20)));
        assertTrue(wfResult.getActual().equals(new Double(10)));
        assertTrue(wfResult.getRemaining().equals(new Double(10)));
        assertTrue(wfResult.getETC().equals(new Double(10)));
        assertTrue(wfResult.getEAC().equals(new Double(20)));


        //----------------------- test child ----------------//


        WorkElementScope childScope = new WorkElementScope();
        // The child scope asks for worksheet financials with charge codes, so the deliverable's
        // entries come back with the next save.
        childScope.setWorksheetFinancials(new FinancialScope());
        childScope.getWorksheetFinancials().setChargeCode(true);
        wScope.setChildren(childScope);


        Deliverable child = new Deliverable();
        child.setName(HelperTestUtilities.createName());
        // The deliverable is attached to the saved parent copy before the whole tree is saved.
        parent.setChildren(new WorkElement[] {child});
        WorksheetFinancial childWF = null;
        childWF = new WorksheetFinancial();
        childWF.setParent(child);
        // A second new code for the child, distinct from the parent's, so the parent's entry for
        // it can be found by name.
        ChargeCode CustomCCChild = ChargeCodeFixture.createAndSaveSimpleChargeCode(this);
        childWF.setChargeCode(CustomCCChild);
        childWF.setEstimate(new Double(10));
        childWF.setActual(new Double(5));
        child.setWorksheetFinancials(new WorksheetFinancial[]{childWF});

        result = null;
        // Saving the parent through wScope now also returns the deliverable and its worksheet
        // entries.
        result = save(parent,wScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof Proposal);
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        parent = (Proposal) result.getRpmObject();
        assertNotNull(parent.getChildren());
        assertTrue(parent.getChildren()[0] instanceof Deliverable);
        Deliverable childDeliverable = (Deliverable) parent.getChildren()[0];

         // The parent now holds two entries: its own custom code entry and one for the child's
         // code. The loops below use this count as their fixed bound of 2.
         assertTrue(parent.getWorksheetFinancials().length == 2);
         logger.debug("|------PARENT WORKSHEET-----|");
         printResultForSubElement(parent.getWorksheetFinancials());

         WorksheetFinancial sbResult = null;
	    // Entries are matched by charge code name, because the order of the two entries is not
	    // assumed.
	    for (int i=0;i<2;i++)
	    {
	    	// Every entry must have a non-null charge code, since its name is read directly.
	    	if(parent.getWorksheetFinancials()[i].getChargeCode().getName().equals(CustomCC.getName()))
	    	{
	    		wfResult = parent.getWorksheetFinancials()[i];
                assertTrue(wfResult.getEstimate().equals(new Double(20)));
                assertTrue(wfResult.getActual().equals(new Double(10)));
                assertTrue(wfResult.getRemaining().equals(new Double(10)));
                assertTrue(wfResult.getETC().equals(new Double(10)));
                assertTrue(wfResult.getEAC().equals(new Double(20)));
	    	}
	    }

         logger.debug("|------PARENT SUB_ELEMENT-----|");
         printResultForSubElement(parent.getWorksheetFinancials());

         // The entry for the child's code carries the child's figures as sub-element values:
         // estimate 10, actual 5, remaining 10 − 5 = 5 and EAC 5 + 5 = 10.
         for (int j=0;j<2;j++)
	     {
	    	if(parent.getWorksheetFinancials()[j].getChargeCode().getName().equals(CustomCCChild.getName()))
	    	{
	    		sbResult = parent.getWorksheetFinancials()[j];
                assertTrue(sbResult.getSubElementEstimate().equals(new Double(10)));
                assertTrue(sbResult.getSubElementActual().equals(new Double(5)));
                assertTrue(sbResult.getSubElementRemaining().equals(new Double(5)));
                assertTrue(sbResult.getSubElementETC().equals(new Double(5)));
                assertTrue(sbResult.getSubElementEAC().equals(new Double(10)));
	    	}
	     }




         logger.debug("|------CHILD WORKSHEET-----|");
         printResultForSubElement(childDeliverable.getWorksheetFinancials());
         // The deliverable keeps only its own single entry.
         assertTrue(childDeliverable.getWorksheetFinancials().length == 1);
         wfResult = childDeliverable.getWorksheetFinancials()[0];

         assertTrue(wfResult.getEstimate().equals(new Double(10)));
         assertTrue(wfResult.getActual().equals(new Double(5)));
         assertTrue(wfResult.getRemaining().equals(new Double(5)));
         assertTrue(wfResult.getETC().equals(new Double(5)));
         assertTrue(wfResult.getEAC().equals(new Double(10)));

         logger.debug("|------CHILD SUB_ELEMENT-----|");
         printResultForSubElement(childDeliverable.getWorksheetFinancials());

         // At the lowest level, the child's entry has sub-element values of 0.0. Double.equals
         // needs each value to be non-null and positive zero, since it tells 0.0 apart from -0.0.
         sbResult = childDeliverable.getWorksheetFinancials()[0];
         assertTrue(sbResult.getSubElementEstimate().equals(new Double(0.0)));
         assertTrue(sbResult.getSubElementActual().equals(new Double(0.0)));
         assertTrue(sbResult.getSubElementRemaining().equals(new Double(0.0)));
         assertTrue(sbResult.getSubElementETC().equals(new Double(0.0)));
         assertTrue(sbResult.getSubElementEAC().equals(new Double(0.0)));
    }




}
