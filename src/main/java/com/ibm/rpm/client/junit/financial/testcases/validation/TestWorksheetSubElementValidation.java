package com.ibm.rpm.client.junit.financial.testcases.validation;

import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.financial.util.FinancialUtil;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * This class makes tests for WorksheetSubElement data is inserted 
 * and updated correctly to database
 */
public class TestWorksheetSubElementValidation extends GenericValidation{

    /**
     * WorkElement scope
     */
    private WorkElementScope wScope = null;
    
    /**
     * WorkElement parent of WorksheetSubElement
     */
    private Proposal wMainProposal = null;

    /**
     * Portfolio scope
     */
    private PortfolioScope wPFoScope = null;
    
    /**
     * Portfolio parent of WorkElement
     */
    private Portfolio wMainPortfolio = null;
    
    /**
     * Actions performed before test method is executed
     */
    public void setUp() throws Exception {
        // The base setup must run first because init saves through the inherited save helper,
        // which relies on the framework state it prepares.
        super.setUp();
        //do initialization
        init();

    }
    
    /**
     * Actions performed after test method is executed
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }
    
    /**
     * Builds a fresh portfolio with one proposal for every test and saves both in one call, so
     * each test starts from objects that already have server IDs.
     */
    private void init() throws Exception {
        wPFoScope= new PortfolioScope();
        wScope = new WorkElementScope();
        // Worksheet financials only come back on a load or save if the work element scope asks for
        // them, and the charge code is needed to tell the system charge codes apart.
        wScope.setWorksheetFinancials(new FinancialScope());
        wScope.getWorksheetFinancials().setChargeCode(true);
        
        //add to Set results scope - the Project
        wPFoScope.setProjects(wScope);
        
        // The portfolio scope nests the work element scope under projects, so the proposal
        // returned inside the portfolio carries its worksheet financials and charge codes.
        SaveResult portfolioResult = null;
        
        //
        //Create Portfolio 
        //
        wMainPortfolio = new Portfolio();
        wMainPortfolio.setName(HelperTestUtilities.createName());
        
        //
        //Create Proposal 
        //
        wMainProposal = new Proposal();
        wMainProposal.setName(HelperTestUtilities.createName());
        wMainProposal.setPortfolio(wMainPortfolio);
        
        //add child to parent
        wMainPortfolio.setProjects(new GenericProject[] {wMainProposal});
        
        //Save parent of parent + children !
        //do update to add relations between each RPMobject
        portfolioResult = save(wMainPortfolio, wPFoScope);
        assertNotNull(portfolioResult);
        assertTrue(portfolioResult.getRpmObject() instanceof Portfolio);        
        // The saved copy replaces the local one so later saves update the stored objects instead
        // of creating new ones.
        wMainPortfolio = (Portfolio)portfolioResult.getRpmObject();
        assertNotNull(wMainPortfolio.getProjects());
        assertTrue(wMainPortfolio.getProjects()[0] instanceof Proposal);
        // Index 0 is the only project added above, so it is the saved proposal.
        wMainProposal = (Proposal)wMainPortfolio.getProjects()[0];
        //must set to WORK to enable financial module
        wMainProposal.setAssignmentType(AssignmentType.Work);
        // These two settings are changed only on the local copy; they reach the server with the
        // next save in each test.
        wMainProposal.setPublished(ProjectPublishedType.None);       
    }
    
    /**
     * Writes one debug line per financial that has a charge code, as estimate, actual, remaining,
     * ETC and EAC. A null array prints a no data notice instead.
     */
    private void printResultForSubElement(WorksheetFinancial wf[]) throws RPMException{
        String title = null;
        if(wf != null){
            WorksheetFinancial financial[] = wf;
            Integer dbCode = null;
            logger.debug("|------WORKSHEET SUB ELEMENT FINANCIAL MATRIX-----|");
            logger.debug("  ESTIMATE    ACTUAL      REMAINING   ETC     EAC");
            for(int i=0; i<financial.length; i++){
                if(financial[i].getChargeCode() != null){
                    dbCode = FinancialUtil.getDBCodeForChargeCode(financial[i].getChargeCode().getFinancialCategory());
                    // The database codes 11 to 14 are the system charge codes that
                    // validateResultForSubElement also looks up; any other code is labelled with
                    // its charge code name.
                    switch (dbCode.intValue()){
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
                    default:
                        title = financial[i].getChargeCode().getName();
                        break;
                    }
                    // nullToZero keeps an unset sub element value from failing the print; unset
                    // values show as 0.0.
                    logger.debug(""+title+"  "+FinancialUtil.nullToZero(financial[i].getSubElementEstimate()).doubleValue()+"         "+FinancialUtil.nullToZero(financial[i].getSubElementActual()).doubleValue()+"         "+FinancialUtil.nullToZero(financial[i].getSubElementRemaining()).doubleValue()+
                            "         "+FinancialUtil.nullToZero(financial[i].getSubElementETC()).doubleValue() + "         "+FinancialUtil.nullToZero(financial[i].getSubElementEAC()).doubleValue() + "\n");
                }
            }            
        }else{
            logger.debug("|------WORKSHEET SUB ELEMENT FINANCIAL MATRIX-----|");
            logger.debug("              NO DATA AVAILABLE                    ");
        }
    }
    
    /**
     * Method validates result for expected and obtained data
     * @param wf array of WorksheetFinancial
     * @param expectedValues array of values
     * @param noSubElementData true if no subElement data is expected
     * @throws RPMException
     */
    private void validateResultForSubElement(WorksheetFinancial wf[], double[] expectedValues,boolean noSubElementData) throws RPMException{
        // Both arrays must be non-null, so the null branch below is never reached once these
        // asserts pass.
        assertNotNull(wf);
        assertNotNull(expectedValues);
        WorksheetFinancial financial[] = wf;
        if(financial != null){
            WorksheetFinancial hourExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(11,
                    financial);
            WorksheetFinancial laborExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(14,
                    financial);
            WorksheetFinancial avgExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(12,
                    financial);
            WorksheetFinancial fteExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(13,
                    financial);
            // The caller must pass exactly 20 values, in blocks of five (estimate, actual,
            // remaining, ETC, EAC): 0 to 4 hours, 5 to 9 average hourly cost, 10 to 14 labour.
            // Values 15 to 19 are never compared.
            assertTrue(expectedValues.length == 20);
            
            // When none of the four system charge codes is present, the result is valid only if
            // the caller expected no sub element data.
            if(hourExpense == null && laborExpense == null && avgExpense == null && fteExpense == null){
                assertTrue(noSubElementData);
                return;
            }
            
            //hour expanse
            assertTrue(hourExpense.getSubElementEstimate().doubleValue() == expectedValues[0]);
            // The comparison uses exact double equality, so expected values must be exact as well;
            // a rounded server value will fail.
            assertTrue(hourExpense.getSubElementActual().doubleValue() == expectedValues[1]);
            assertTrue(hourExpense.getSubElementRemaining().doubleValue() == expectedValues[2]);
            assertTrue(hourExpense.getSubElementETC().doubleValue() == expectedValues[3]);
            assertTrue(hourExpense.getSubElementEAC().doubleValue() == expectedValues[4]);
          
            //avg hourly cost
            assertTrue(avgExpense.getSubElementEstimate().doubleValue() == expectedValues[5]);
            assertTrue(avgExpense.getSubElementActual().doubleValue() == expectedValues[6]);
            assertTrue(avgExpense.getSubElementRemaining().doubleValue() == expectedValues[7]);
            assertTrue(avgExpense.getSubElementETC().doubleValue() == expectedValues[8]);
            assertTrue(avgExpense.getSubElementEAC().doubleValue() == expectedValues[9]);
            
            //labour expanse
            assertTrue(laborExpense.getSubElementEstimate().doubleValue() == expectedValues[10]);
            assertTrue(laborExpense.getSubElementActual().doubleValue() == expectedValues[11]);
            assertTrue(laborExpense.getSubElementRemaining().doubleValue() == expectedValues[12]);
            assertTrue(laborExpense.getSubElementETC().doubleValue() == expectedValues[13]);
            assertTrue(laborExpense.getSubElementEAC().doubleValue() == expectedValues[14]);
                                  
        }else{
            logger.debug("Worksheet SubElement Data is empty...");
        }
    }
    
    /**
     * Testcase: create Propsal with no children ->
     * <ul>
     * <li> create propsal with empty financial array</li>
     * <li> validation error appears, because one value is set, but do not exist WorksheetSubElement data</li>
     * </ul>
     */
    public void testCreateProposalWithNoChildren_Update() throws Exception{
        // Update case: the empty financials are saved first without errors, and only the second
        // save with filled sub element values must be rejected.
        WorksheetFinancial wf[] = null;
        
        //create wf 
        wf = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(wMainProposal,this);
        wMainProposal.setWorksheetFinancials(wf);
        SaveResult result = null;
        //save financials (no children !)
        result = save(wMainProposal,wScope);
        assertNotNull(result);
        // An empty financial array must save with no errors and return the worksheet financials.
        assertNull(result.getErrors());
        assertNotNull(((Proposal)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        
        //verify: it must be a propsal instance
        Proposal parent = (Proposal)result.getRpmObject();
        double[] expectedValues = {0,0,0,0,0,
                                                                    0,0,0,0,0,
                                                                    0,0,0,0,0,
                                                                    0,0,0,0,0,};
        // Passing true tells the check that getting back none of the system charge codes is
        // acceptable here.
        validateResultForSubElement(parent.getWorksheetFinancials(),expectedValues,true);
        
        // Print reload result
        printResultForSubElement(parent.getWorksheetFinancials());
        
        //1. case: all values are filled in, but WorksheetSubElement data is empty
        parent.getWorksheetFinancials()[0].setSubElementEstimate(new Double(100));
        // All five sub element fields are set on the first financial only; the proposal has no
        // children, so none of them has sub element data behind it.
        parent.getWorksheetFinancials()[0].setSubElementActual(new Double(100));
        parent.getWorksheetFinancials()[0].setSubElementRemaining(new Double(100));
        parent.getWorksheetFinancials()[0].setSubElementETC(new Double(100));
        parent.getWorksheetFinancials()[0].setSubElementEAC(new Double(100));
        
        //EAC - ERROR
        //REMAINING -ERROR
        //ETC -ERROR
        //ESTIMATE -ERROR
        //ACTUAL -ERROR
        RPMExceptionMock[] expectedWarnings = { createRPMException(400046,//WorksheetSubElement Estimate, EAC is not set (empty), but parent fields are set
                                                                                                                    parent.getWorksheetFinancials()[0].getClass().getName(), "SubElement EAC" ,parent.getWorksheetFinancials()[0].getID()),
                                                             createRPMException(400046,//WorksheetSubElement Estimate, REMAINING is not set (empty), but parent fields are set
                                                                                                                    parent.getWorksheetFinancials()[0].getClass().getName(), "SubElement REMAINING" ,parent.getWorksheetFinancials()[0].getID()),
                                                             createRPMException(400046,//WorksheetSubElement Estimate, ETC is not set (empty), but parent fields are set
                                                                                                                    parent.getWorksheetFinancials()[0].getClass().getName(), "SubElement ETC" ,parent.getWorksheetFinancials()[0].getID()),
                                                             createRPMException(400046,//WorksheetSubElement Estimate, ESTIMATE is not set (empty), but parent fields are set
                                                                                                                    parent.getWorksheetFinancials()[0].getClass().getName(), "SubElement ESTIMATE" ,parent.getWorksheetFinancials()[0].getID()),
                                                             createRPMException(400046,//WorksheetSubElement Estimate, ACTUAL is not set (empty), but parent fields are set
                                                                                                                    parent.getWorksheetFinancials()[0].getClass().getName(), "SubElement ACTUAL" ,parent.getWorksheetFinancials()[0].getID())
                                                             };
        // Each of the five fields must produce its own 400046 error carrying the financial's class
        // name, the field label and its ID. The expected list follows the order EAC, REMAINING,
        // ETC, ESTIMATE, ACTUAL.
        verifySaveMustFail(parent,wScope,null,expectedWarnings);
                
    }
    
    /**
     * Testcase: create Propsal with no children ->
     * <ul>
     * <li> create propsal with empty financial array, not saved before</li>
     * <li> validation error appears, because one value is set, but do not exist WorksheetSubElement data</li>
     * </ul>
     */
    public void testCreateProposalWithNoChildren_Create() throws Exception{
        //create wf 
        WorksheetFinancial wf[] = null;
        // Create case: the financials were never saved before, so the same rule has to hold on the
        // first save as well.
        wf = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(wMainProposal,this);
        wMainProposal.setWorksheetFinancials(wf);
        
        wMainProposal.getWorksheetFinancials()[0].setSubElementEstimate(new Double(100));
        wMainProposal.getWorksheetFinancials()[0].setSubElementActual(new Double(100));
        wMainProposal.getWorksheetFinancials()[0].setSubElementRemaining(new Double(100));
        wMainProposal.getWorksheetFinancials()[0].setSubElementETC(new Double(100));
        wMainProposal.getWorksheetFinancials()[0].setSubElementEAC(new Double(100));
        //EAC - ERROR
        //REMAINING -ERROR
        //ETC -ERROR
        //ESTIMATE -ERROR
        //ACTUAL -ERROR
        RPMExceptionMock[] expectedWarnings = { createRPMException(400046,//WorksheetSubElement Estimate, EAC is not set (empty), but parent fields are set
                                                                                                                       wMainProposal.getWorksheetFinancials()[0].getClass().getName(), "SubElement EAC" ,wMainProposal.getWorksheetFinancials()[0].getID()),
                                                                createRPMException(400046,//WorksheetSubElement Estimate, REMAINING is not set (empty), but parent fields are set
                                                                        wMainProposal.getWorksheetFinancials()[0].getClass().getName(), "SubElement REMAINING" ,wMainProposal.getWorksheetFinancials()[0].getID()),
                                                                createRPMException(400046,//WorksheetSubElement Estimate, ETC is not set (empty), but parent fields are set
                                                                        wMainProposal.getWorksheetFinancials()[0].getClass().getName(), "SubElement ETC" ,wMainProposal.getWorksheetFinancials()[0].getID()),
                                                                createRPMException(400046,//WorksheetSubElement Estimate, ESTIMATE is not set (empty), but parent fields are set
                                                                        wMainProposal.getWorksheetFinancials()[0].getClass().getName(), "SubElement ESTIMATE" ,wMainProposal.getWorksheetFinancials()[0].getID()),
                                                                createRPMException(400046,//WorksheetSubElement Estimate, ACTUAL is not set (empty), but parent fields are set
                                                                        wMainProposal.getWorksheetFinancials()[0].getClass().getName(), "SubElement ACTUAL" ,wMainProposal.getWorksheetFinancials()[0].getID())
                                                                    };
        // The same five 400046 errors are expected as in the update case. The ID passed to each
        // comes from a financial that has not been saved.
        verifySaveMustFail(wMainProposal,wScope,null,expectedWarnings);

    }
    
}
