/*
 * Checks the allowed range of the five numeric fields of an OrderOfMagnitudeCostBenefits container
 * attached to a change request. setUp saves a Proposal, reloads it, and looks up the ScopeFolder
 * whose name equals the proposal's name; that folder becomes the parent of an unsaved
 * ChangeRequest that already carries an empty cost-benefit container. The two success tests put
 * all five fields on one boundary, save, reload by ID and compare field by field. The two failure
 * tests move every field one cent past a boundary and expect the save to be rejected with one
 * exception per field.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

public class TestOrderOfMagnitudeCostBenefitsValidation extends GenericValidation {

    /**
     * Applied to the parent folder before it is used as the change request's parent.
     */
    private String contextName = "Scope";

    /**
     * Enables the cost-benefit container and is passed to every save, load, compare and failure
     * check of the change request, so the container's fields are part of each round trip.
     */
    private ScopeElementScope mainScope;

    private Proposal mainGrandParent;

    private ScopeFolder mainParent;

    private ChangeRequest mainChangeRequest;

    private OrderOfMagnitudeCostBenefits mainOrderOfMagnitudeCostBenefits;

    protected void setUp() throws Exception {
        super.setUp();

        mainScope = new ScopeElementScope();
        mainScope.setOrderOfMagnitudeCostBenefits(true);

        mainGrandParent = (Proposal) WorkElementFixture.createFixture(
                new Proposal(), null, this);
        // The saved object replaces the local one, and the reload by ID that follows supplies the
        // name used in the folder lookup.
        mainGrandParent = (Proposal) saveMustSucceed(mainGrandParent, Proposal.class, null);

        mainGrandParent = (Proposal) loadFromID(mainGrandParent, null);

        // Matches folders by exact name inside a quoted XPath literal; only the first match is
        // used, and if nothing matches, indexing element 0 throws and setUp fails before any test
        // runs.
        RPMObject[] rpmObjects = loadFromXpath(
                "/ScopeFolder[name='" + mainGrandParent.getName() + "']",
                new ScopeElementScope());
        mainParent = (ScopeFolder) rpmObjects[0];
        mainParent.setContextName(contextName);

        mainChangeRequest = new ChangeRequest();
        mainChangeRequest.setName("Name");
        mainChangeRequest.setParent(mainParent);
        // The container is kept in a field so the tests can set its values after it has been
        // attached to the change request.
        mainOrderOfMagnitudeCostBenefits = new OrderOfMagnitudeCostBenefits();
        mainChangeRequest.setOrderOfMagnitudeCostBenefits(mainOrderOfMagnitudeCostBenefits);
    }

    protected void tearDown() throws Exception {
        // Adds nothing beyond the inherited cleanup.
        super.tearDown();
    }

    /**
     * The upper boundary, 1000000.0, must be accepted for every one of the five fields at once.
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {

        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeBillableRevenue(new Double(
                1000000.0));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeCost(new Double(
                1000000.0));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeHigh(new Double(
                1000000.0));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeLow(new Double(
                1000000.0));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeNonBillableBenefits(new Double(
                1000000.0));
        // The returned object is kept because its ID is needed for the reload below.
        mainChangeRequest = (ChangeRequest) saveMustSucceed(mainChangeRequest,
                ChangeRequest.class, mainScope);

        // The reload starts from a new instance that carries only the ID, so the comparison is
        // made against what the load returns rather than against the saved instance itself.
        RPMObject obj = new ChangeRequest();
        obj.setID(mainChangeRequest.getID());
        RPMObject rpmObject = loadFromID(obj, mainScope);

        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof ChangeRequest);
        ScopeElementFixture.compare(mainChangeRequest,
                (ChangeRequest) rpmObject, mainScope);
    }

    /**
     * The lower boundary, 0.0, must be accepted for all five fields; no negative value is allowed,
     * as the last test shows.
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {

        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeBillableRevenue(new Double(
                0.0));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeCost(new Double(
                0.0));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeHigh(new Double(
                0.0));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeLow(new Double(
                0.0));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeNonBillableBenefits(new Double(
                0.0));
        mainChangeRequest = (ChangeRequest) saveMustSucceed(mainChangeRequest,
                ChangeRequest.class, mainScope);

        RPMObject obj = new ChangeRequest();
        obj.setID(mainChangeRequest.getID());
        RPMObject rpmObject = loadFromID(obj, mainScope);

        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof ChangeRequest);
        ScopeElementFixture.compare(mainChangeRequest,
                (ChangeRequest) rpmObject, mainScope);
    }

    /**
     * 1000000.01 is exactly one cent above the accepted 1000000.0, so each of the five fields
     * should fail on its own.
     */
    public void testFailureValidationMax() throws AssertionError, Exception {

        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeBillableRevenue(new Double(
                1000000.01));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeCost(new Double(
                1000000.01));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeHigh(new Double(
                1000000.01));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeLow(new Double(
                1000000.01));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeNonBillableBenefits(new Double(
                1000000.01));

        // One entry per field, all with code 400003 and the container's class name; the ID
        // argument is null because neither the change request nor the container has been saved in
        // this test.
        RPMExceptionMock rpmExceptionGlobal[] = {
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeBillableRevenue", null),
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeCost", null),
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeHigh", null),
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeLow", null),
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeNonBillableBenefits", null), };

        verifySaveMustFail(mainChangeRequest, mainScope, rpmExceptionGlobal);
    }

    /**
     * -0.01 is one cent below the accepted minimum of 0.0, and the expected exceptions mirror the
     * maximum case field for field.
     */
    public void testFailureValidationMin() throws AssertionError, Exception {

        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeBillableRevenue(new Double(
                -0.01));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeCost(new Double(
                -0.01));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeHigh(new Double(
                -0.01));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeLow(new Double(
                -0.01));
        mainOrderOfMagnitudeCostBenefits.setOrderOfMagnitudeNonBillableBenefits(new Double(
                -0.01));

        RPMExceptionMock rpmExceptionGlobal[] = {
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeBillableRevenue", null),
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeCost", null),
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeHigh", null),
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeLow", null),
                createRPMException(
                        400003,
                        mainOrderOfMagnitudeCostBenefits.getClass().getName(),
                        "orderOfMagnitudeNonBillableBenefits", null), };

        verifySaveMustFail(mainChangeRequest, mainScope, rpmExceptionGlobal);
    }
}
