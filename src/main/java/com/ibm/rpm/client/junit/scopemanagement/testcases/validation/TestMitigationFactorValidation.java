/*
 * Checks the validation of MitigationFactor and MitigationTrigger fields by saving a Risk that
 * holds one factor, which in turn holds one trigger. setUp saves a Proposal, finds its ScopeFolder
 * by name, and builds the unsaved chain of Risk, factor and trigger. Every save and load passes
 * mainScope, which asks for mitigation factors and their triggers, so the nested objects take part
 * in saving, reloading and comparing. Success tests use the accepted edge values. Failure tests go
 * just beyond them and expect errors reported on the factor and trigger rather than on the Risk.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.MitigationTrigger;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

public class TestMitigationFactorValidation extends GenericValidation {
    
    /**
     * name of the context.  
     */
    private String contextName = "Scope";
    
    /**
     * scope used to save and load the risk. 
     */
    private ScopeElementScope mainScope;
    
    /**
     * gran-parent.. 
     */
    private Proposal mainGrandParent;
    
    /**
     * parent. 
     */
    private ScopeFolder mainParent;
 
    /**
     * Risk. 
     */
    private Risk mainRisk;

    /**
     * MitigationFactor. 
     */
    private MitigationFactor[] mainMitigationFactor;

    /**
     * MitigationTrigger. 
     */
    private MitigationTrigger[] mainMitigationTrigger;

    /**
     * @throws java.lang.Exception If an exception occur.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // Both levels of the scope are switched on, so the factors and, inside them, the triggers
        // are included wherever mainScope is passed.
        mainScope = new ScopeElementScope();
        MitigationFactorScope mitigationFactorScope = new MitigationFactorScope();
        mitigationFactorScope.setMitigationTriggers(true);
        mainScope.setMitigationFactors(mitigationFactorScope);
        
        mainGrandParent = (Proposal) WorkElementFixture.createFixture(new Proposal(),
                null, this);
        mainGrandParent = (Proposal) saveMustSucceed(mainGrandParent, Proposal.class, null);
        mainGrandParent = (Proposal) loadFromID(mainGrandParent, null);
        // Only index 0 is used, so the query must return at least one folder named like the saved
        // proposal.
        RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + 
            mainGrandParent.getName() + "']", new ScopeElementScope());
        mainParent = (ScopeFolder) rpmObjects[0];
        mainParent.setContextName(contextName);
       
        mainRisk = new Risk();
        mainRisk.setName("Name");
        mainRisk.setParent(mainParent);
        
        // Each child has its parent set and is also placed in its parent's array, so the links run
        // both ways from the Risk down to the trigger.
        mainMitigationFactor = new MitigationFactor[1]; 
        mainMitigationFactor[0] = new MitigationFactor();
        mainMitigationFactor[0].setParent(mainRisk);
        mainRisk.setMitigationFactors(mainMitigationFactor);
        
        mainMitigationTrigger = new MitigationTrigger[1]; 
        mainMitigationTrigger[0] = new MitigationTrigger();
        mainMitigationTrigger[0].setParent(mainMitigationFactor[0]);
        mainMitigationFactor[0].setMitigationTriggers(mainMitigationTrigger);
    }

    /**
     * @throws java.lang.Exception If an exception occur.
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Validation success test MAX. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        // The largest values expected to pass are cost 999999999999.99 and priority 9999; the
        // failure test goes one step past each.
        mainMitigationFactor[0].setDescription(getTestString(255));
        mainMitigationFactor[0].setMitigationCost(new Double(999999999999.99));
        mainMitigationFactor[0].setPriority(new Integer(9999));
        
        mainMitigationTrigger[0].setDescription(getTestString(255));
        
        // Only the Risk is saved; the factor and trigger go with it through mainScope.
        mainRisk = (Risk) saveMustSucceed(mainRisk, Risk.class, mainScope);
        
        // A Risk carrying only the saved ID is reloaded with the same scope, so compare checks the
        // stored factor and trigger as well.
        RPMObject obj = new Risk();
        obj.setID(mainRisk.getID());
        RPMObject rpmObject = loadFromID(obj, mainScope);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Risk);
        ScopeElementFixture.compare(mainRisk, (Risk) rpmObject, mainScope);
    }

    /**
     * Validation success test MIN. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        // Zero cost and zero priority are the lowest values expected to pass.
        mainMitigationFactor[0].setMitigationCost(new Double(0));
        mainMitigationFactor[0].setPriority(new Integer(0));
        
        mainRisk = (Risk) saveMustSucceed(mainRisk, Risk.class, mainScope);
        
        RPMObject obj = new Risk();
        obj.setID(mainRisk.getID());
        RPMObject rpmObject = loadFromID(obj, mainScope);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Risk);
        ScopeElementFixture.compare(mainRisk, (Risk) rpmObject, mainScope);
    }

    /**
     * Validation failure test MAX. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        mainMitigationFactor[0].setDescription(getTestString(256));
        // 1000000000000 is 999999999999.99 plus 0.01, the first cost past the accepted maximum,
        // and priority 10000 is one past 9999.
        mainMitigationFactor[0].setMitigationCost(new Double(1000000000000D));
        mainMitigationFactor[0].setPriority(new Integer(10000));
        
        mainMitigationTrigger[0].setDescription(getTestString(256));
        
        // Each error is tied to the class and ID of the factor or trigger holding the bad field,
        // not to the Risk that was saved. Descriptions report 400001 and the numeric fields
        // 400003.
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400001, 
                mainMitigationFactor[0].getClass().getName(), "description", mainMitigationFactor[0].getID()), 
            createRPMException(400003, 
                mainMitigationFactor[0].getClass().getName(), "mitigationCost", mainMitigationFactor[0].getID()), 
            createRPMException(400003, 
                mainMitigationFactor[0].getClass().getName(), "priority", mainMitigationFactor[0].getID()), 
            createRPMException(400001, 
                mainMitigationTrigger[0].getClass().getName(), "description", mainMitigationTrigger[0].getID()), 
        };
        verifySaveMustFail(mainRisk, mainScope, expectedExceptions);
    }

    /**
     * Validation failure test MIN. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        // -0.01 and -1 are one step below the zeros that testSuccessValidationMin accepts, and
        // each must report 400003.
        mainMitigationFactor[0].setMitigationCost(new Double(-0.01));
        mainMitigationFactor[0].setPriority(new Integer(-1));
                                               
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400003, 
                mainMitigationFactor[0].getClass().getName(), "mitigationCost", mainMitigationFactor[0].getID()), 
            createRPMException(400003, 
                mainMitigationFactor[0].getClass().getName(), "priority", mainMitigationFactor[0].getID()), 
        };
        verifySaveMustFail(mainRisk, mainScope, expectedExceptions);
    }
}
