/*
 * Checks the save-time validation rules of a Risk. setUp saves a Proposal, finds the ScopeFolder
 * that has the same name, and builds an unsaved Risk under it with a RiskMatrix whose impact and
 * probability both take the first allowed matrix value. setUp also prepares two calendars a day
 * apart. The tests then cover a missing or wrong parent, upper and lower bounds on text lengths,
 * integers and the consequence cost, finish-before-start dates, disallowed matrix values, a state
 * of the wrong type, and two two-step sequences that move the defaultScope and task flags in a
 * forbidden direction. Each failure test lists the exceptions it expects by code, class name,
 * field and ID.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

public class TestRiskValidation extends GenericValidation {

    private String contextName = "Scope";

    private ScopeElementScope mainScope;

    private Proposal mainGrandParent;

    private ScopeFolder mainParent;

    private Risk mainRisk;

    private RiskMatrix mainRiskMatrix;

    private Calendar calendar1;

    private Calendar calendar2;

    protected void setUp() throws Exception {
        super.setUp();

        mainScope = new ScopeElementScope();
        // The scope enables the matrix, impact and state parts of a risk; it is used for every
        // save, load, compare and failure check below.
        mainScope.setRiskMatrix(true);
        mainScope.setImpact(true);
        mainScope.setState(true);

        mainGrandParent = (Proposal) WorkElementFixture.createFixture(
                new Proposal(), null, this);
        mainGrandParent = (Proposal) saveMustSucceed(mainGrandParent, Proposal.class, null);

        mainGrandParent = (Proposal) loadFromID(mainGrandParent, null);

        RPMObject[] rpmObjects = loadFromXpath(
                "/ScopeFolder[name='" + mainGrandParent.getName() + "']",
                new ScopeElementScope());
        // Indexing element 0 assumes the name lookup found the folder; if it found none, setUp
        // throws.
        mainParent = (ScopeFolder) rpmObjects[0];
        mainParent.setContextName(contextName);

        mainRisk = new Risk();
        mainRisk.setName("Name");
        mainRisk.setParent(mainParent);

        mainRiskMatrix = new RiskMatrix();
        // default impact and probability to the first allowed risk matrix
        // value
        mainRiskMatrix.setImpact((Integer) ValidationConstants.RISKMATRIX_VALUES.get(0));
        // The cast is needed because the value is read from the constant list as a general object.
        mainRiskMatrix.setProbability((Integer) ValidationConstants.RISKMATRIX_VALUES.get(0));
        mainRisk.setRiskMatrix(mainRiskMatrix);

        calendar1 = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is the last month; the time of day comes from
        // getInstance and stays the same in both calendars.
        calendar1.set(2009, 11, 31);
        calendar2 = Calendar.getInstance();
        // calendar2 is one day before calendar1, so using it as the finish date with calendar1 as
        // the start puts the finish before the start.
        calendar2.set(2009, 11, 30);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }


    public void testFailureWithoutParent() throws AssertionError, Exception {
        // With no parent the risk has never been saved, so the ID passed to the expected exception
        // is whatever getID returns on a new Risk.
        mainRisk.setParent(null);
        RPMExceptionMock[] rpmExceptionGlobal = {
                createRPMException(400018, mainRisk.getClass().getName(), "parent", mainRisk.getID())};

        verifySaveMustFail(mainRisk, mainScope, rpmExceptionGlobal);
    }

    public void testFailureWithInvalidParent() throws AssertionError, Exception {
        // set wrong parent
        Education wrongParent = new Education();
        // An Education container is not a valid parent for a risk, and the test expects code
        // 400015 on the parent field instead of the missing-parent code 400018.
        mainRisk.setParent(wrongParent);
        // Set the expected exception to be thrown
        RPMExceptionMock[] rpmExceptionGlobal = {
                createRPMException(400015, mainRisk.getClass().getName(), "parent",
                        mainRisk.getID())};

        verifySaveMustFail(mainRisk, mainScope, rpmExceptionGlobal);
    }

    public void testSuccessValidationMax() throws AssertionError, Exception {

        // Every value here sits exactly at its upper limit: a 255-character name, a 32-character
        // reference, priority 10000, rank 1000 and cost 9999999999999.99.
        mainRisk.setName(getTestString(255));
        mainRisk.setExternalReferenceNumber(
                getTestString(32));
        mainRisk.setPriority(new Integer(10000));
        mainRisk.setRank(new Integer(1000));
        mainRisk.getRiskMatrix().setConsequenceCost(new Double(
                9999999999999.99));
        mainRisk.setEstimatedStartDate(calendar1);
        // Start and finish share the same calendar, which shows that equal dates are accepted.
        mainRisk.setEstimatedFinishDate(calendar1);
        mainRisk = (Risk) saveMustSucceed(mainRisk, Risk.class, mainScope);

        RPMObject obj = new Risk();
        obj.setID(mainRisk.getID());
        RPMObject rpmObject = loadFromID(obj, mainScope);

        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Risk);
        ScopeElementFixture.compare(mainRisk, (Risk) rpmObject, mainScope);
    }


    /**
     * Zero is the accepted lower bound for priority, rank and consequence cost.
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {

        mainRisk.setPriority(new Integer(0));
        mainRisk.setRank(new Integer(0));
        mainRisk.getRiskMatrix().setConsequenceCost(new Double(
                0.0));
        mainRisk = (Risk) saveMustSucceed(mainRisk, Risk.class, mainScope);

        RPMObject obj = new Risk();
        obj.setID(mainRisk.getID());
        RPMObject rpmObject = loadFromID(obj, mainScope);

        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Risk);
        ScopeElementFixture.compare(mainRisk, (Risk) rpmObject, mainScope);
    }


    public void testFailureValidationMax() throws AssertionError, Exception {

        // Each value is one step past the limit that testSuccessValidationMax accepted: 256 and 33
        // characters, priority 10001, rank 1001, and a cost of 10000000000000.0, one cent over the
        // maximum. The three 101-character names have no matching success case here.
        mainRisk.setName(getTestString(256));
        mainRisk.setProposedByName(getTestString(101));
        mainRisk.setApprovedByName(getTestString(101));
        mainRisk.setClosedByName(getTestString(101));
        mainRisk.setExternalReferenceNumber(
                getTestString(33));
        mainRisk.setPriority(new Integer(10001));
        mainRisk.setRank(new Integer(1001));
        mainRisk.getRiskMatrix().setConsequenceCost(new Double(
                10000000000000.0));

        mainRisk.setEstimatedStartDate(calendar1);
        // A finish one day before the start is expected to be reported as code 400004 on
        // estimatedStartDate, not on the finish date.
        mainRisk.setEstimatedFinishDate(calendar2);

        RPMExceptionMock rpmExceptionGlobal[] = {
                createRPMException(
                        400001,
                        mainRisk.getClass().getName(), "name", mainRisk.getID()),
                createRPMException(
                        400001,
                        mainRisk.getClass().getName(), "proposedByName",
                        mainRisk.getID()),
                createRPMException(
                        400001,
                        mainRisk.getClass().getName(), "approvedByName",
                        mainRisk.getID()),
                createRPMException(
                        400001,
                        mainRisk.getClass().getName(), "closedByName", mainRisk.getID()),
                createRPMException(
                        400001,
                        mainRisk.getClass().getName(), "externalReferenceNumber",
                        mainRisk.getID()),
                createRPMException(
                        400003,
                        mainRisk.getClass().getName(), "priority", mainRisk.getID()),
                createRPMException(
                        400003,
                        mainRisk.getClass().getName(), "rank", mainRisk.getID()),
                createRPMException(
                        400004,
                        mainRisk.getClass().getName(), "estimatedStartDate",
                        mainRisk.getID()),
                createRPMException(
                        400003,
                        mainRiskMatrix.getClass().getName(),
                        "consequenceCost", mainRiskMatrix.getID())
        };

        verifySaveMustFail(mainRisk, mainScope, rpmExceptionGlobal);
    }


    public void testFailureValidationMin() throws AssertionError, Exception {
        // -1 and -0.01 are one step below the zero minimum accepted in testSuccessValidationMin.
        mainRisk.setPriority(new Integer(-1));
        mainRisk.setRank(new Integer(-1));
        mainRisk.getRiskMatrix().setConsequenceCost(new Double(
                -0.01));

        RPMExceptionMock rpmExceptionGlobal[] = {
                createRPMException(
                        400003,
                        mainRisk.getClass().getName(), "priority", mainRisk.getID()),
                createRPMException(
                        400003,
                        mainRisk.getClass().getName(), "rank", mainRisk.getID()),
                createRPMException(
                        400003,
                        mainRiskMatrix.getClass().getName(),
                        "consequenceCost", mainRiskMatrix.getID())
        };
        verifySaveMustFail(mainRisk, mainScope, rpmExceptionGlobal);
    }

    public void testFailureInvalidValue() throws AssertionError, Exception {
        // The test expects both 1 and 101 to be rejected with code 400041, so neither value is in
        // the allowed matrix list. The exceptions name the RiskMatrix class but carry the risk's
        // ID.
        mainRiskMatrix.setImpact(new Integer(1));
        mainRiskMatrix.setProbability(new Integer(101));


        RPMExceptionMock rpmExceptionGlobal[] = {
                createRPMException(400041,
                        mainRiskMatrix.getClass().getName(), "impact", mainRisk.getID()),
                createRPMException(400041,
                        mainRiskMatrix.getClass().getName(), "probability", mainRisk.getID())
        };
        verifySaveMustFail(mainRisk, mainScope, rpmExceptionGlobal);
    }

    public void testFailureInvalidType() throws AssertionError, Exception {
        // A new ActionState is expected to be rejected as the wrong type for a risk's state, with
        // code 400014.
        mainRisk.setState(new ActionState());

        RPMExceptionMock rpmExceptionGlobal[] = {
                createRPMException(400014,
                        mainRisk.getClass().getName(), "state", mainRisk.getID())
        };
        verifySaveMustFail(mainRisk, mainScope, rpmExceptionGlobal);
    }

    /**
     * The order matters: the risk is first saved as non-default, then saved again as a task, and
     * only after that is it switched to default. The final save must fail with 400008 on
     * defaultScope.
     */
    public void testFailureCannotSetTaskToDefault()
            throws AssertionError, Exception {
        mainRisk.setDefaultScope(Boolean.FALSE);
        mainRisk = (Risk) saveMustSucceed(mainRisk, Risk.class, mainScope);

        mainRisk.setTask(Boolean.TRUE);
        mainRisk = (Risk) saveMustSucceed(mainRisk, Risk.class, mainScope);

        mainRisk.setDefaultScope(Boolean.TRUE);

        RPMExceptionMock rpmExceptionGlobal[] = {
                createRPMException(400008,
                        mainRisk.getClass().getName(), "defaultScope", mainRisk.getID())
        };
        verifySaveMustFail(mainRisk, mainScope, rpmExceptionGlobal);
    }

    /**
     * This is the reverse of the previous case. A risk saved as default and not a task cannot
     * later be turned into a task, and it fails with the same code 400008, this time reported on
     * the task field.
     */
    public void testFailureCannotConvertDefaultToTask()
            throws AssertionError, Exception {
        mainRisk.setDefaultScope(Boolean.TRUE);
        mainRisk.setTask(Boolean.FALSE);
        mainRisk = (Risk) saveMustSucceed(mainRisk, Risk.class, mainScope);

        mainRisk.setTask(Boolean.TRUE);

        RPMExceptionMock rpmExceptionGlobal[] = {
                createRPMException(400008,
                        mainRisk.getClass().getName(), "task", mainRisk.getID())
        };
        verifySaveMustFail(mainRisk, mainScope, rpmExceptionGlobal);
    }
}
