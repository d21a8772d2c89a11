/*
 * JUnit validation tests for saving a scope-management change request. setUp saves and reloads a
 * Proposal fixture, then queries for the ScopeFolder whose name equals the proposal's name and
 * makes it the parent of a fresh, unsaved ChangeRequest named "Name". Each test changes that
 * shared change request, then either saves it, reloads it by ID and compares it field by field, or
 * expects the save to fail with exactly the listed error codes and field names.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

public class TestChangeRequestValidation extends GenericValidation {

    /**
     * Set on the parent folder in setUp before the change request is attached to it.
     */
    private String contextName = "Scope";

    private Proposal mainGrandParent;

    private ScopeFolder mainParent;

    private ChangeRequest mainChangeRequest;

    /**
     * calendar1 is one day after calendar2, so using them as start and finish gives a start date
     * later than the finish date.
     */
    private Calendar calendar1, calendar2;

    protected void setUp() throws Exception {
        super.setUp();
        //create fixture
        mainGrandParent = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);

        // The returned object replaces the fixture and is then reloaded by ID, so the name used in
        // the folder query below is the stored one.
        mainGrandParent = (Proposal) saveMustSucceed(mainGrandParent, Proposal.class, null);
        mainGrandParent = (Proposal) loadFromID(mainGrandParent, null);

        // load the scope folder by its Xpath query
        StringBuffer buffQuery = new StringBuffer();
        buffQuery.append("/ScopeFolder[name='");
        buffQuery.append(mainGrandParent.getName());
        buffQuery.append("']");
        // Only the first match is used; if the query finds no folder, indexing the empty result
        // makes setUp throw and every test fails.
        RPMObject[] retSubScopes = loadFromXpath(buffQuery.toString(), new ScopeElementScope());
        mainParent = (ScopeFolder) retSubScopes[0];

        mainParent.setContextName(contextName);

        // The short name "Name" is the baseline that the min tests keep, while the max tests
        // replace it.
        mainChangeRequest = new ChangeRequest();
        mainChangeRequest.setName("Name");
        mainChangeRequest.setParent(mainParent);

        // Calendar.getInstance starts at the current time and set only changes year, month and
        // day, so the time of day still varies between runs.
        calendar1 = Calendar.getInstance();
        calendar1.set(2009, Calendar.DECEMBER, 31);
        calendar2 = Calendar.getInstance();
        calendar2.set(2009, Calendar.DECEMBER, 30);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /** Tests if the validation throws the expected exception when creating a change request without setting parent. */
    public void testFailureWithoutParent() throws AssertionError, Exception {
        mainChangeRequest.setParent(null);
        // Error 400018 is expected on the "parent" field; the ID passed is whatever the unsaved
        // object reports.
        RPMExceptionMock errors[] = { createRPMException(400018, mainChangeRequest.getClass().getName(), "parent",
                mainChangeRequest.getID()) };
        verifySaveMustFail(mainChangeRequest, null, errors);
    }

    /** Tests if the validation throws the expected exception when creating a change request with invalid parent element. */
    public void testFailureWithInvalidParent() throws AssertionError, Exception {
        // An Education object is an existing container type but not a valid parent here, which
        // should give 400015 on "parent" rather than the missing-parent error.
        Education wrongParent = new Education();
        mainChangeRequest.setParent(wrongParent);
        RPMExceptionMock errors[] = { createRPMException(400015, mainChangeRequest.getClass().getName(), "parent",
                mainChangeRequest.getID()) };
        verifySaveMustFail(mainChangeRequest, null, errors);
    }

    /** Tests if the validation accepts valid change request values (maxim). */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        // Every value sits exactly on its accepted upper bound: a 255-character name, a
        // 32-character reference, priority 10000, rank 1000 and 9999 reassignments; equal start
        // and finish dates must also pass.
        mainChangeRequest.setName(getTestString(255));
        mainChangeRequest.setExternalReferenceNumber(getTestString(32));
        mainChangeRequest.setPriority(new Integer(10000));
        mainChangeRequest.setRank(new Integer(1000));
        mainChangeRequest.setNumberTimesReassigned(new Integer(9999));
        mainChangeRequest.setEstimatedStartDate(calendar1);
        mainChangeRequest.setEstimatedFinishDate(calendar1);

        // The saved object is kept because it carries the ID assigned by the save, which the
        // reload below needs.
        mainChangeRequest = (ChangeRequest) saveMustSucceed(mainChangeRequest, ChangeRequest.class, null);

        // load created object
        ChangeRequest refChangeRequest = new ChangeRequest();
        refChangeRequest.setID(mainChangeRequest.getID());
        RPMObject obj = loadFromID(refChangeRequest, null);

        assertNotNull(obj);
        assertTrue(obj instanceof ChangeRequest);

        ScopeElementFixture.compare(mainChangeRequest, (ChangeRequest) obj, null);
    }

    /** Tests if the validation accepts valid change request values (minim). */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        // Zero is the accepted lower bound for the three numeric fields.
        mainChangeRequest.setPriority(new Integer(0));
        mainChangeRequest.setRank(new Integer(0));
        mainChangeRequest.setNumberTimesReassigned(new Integer(0));

        mainChangeRequest = (ChangeRequest) saveMustSucceed(mainChangeRequest, ChangeRequest.class, null);

        // load created object
        ChangeRequest refChangeRequest = new ChangeRequest();
        refChangeRequest.setID(mainChangeRequest.getID());
        RPMObject obj = loadFromID(refChangeRequest, null);

        assertNotNull(obj);
        assertTrue(obj instanceof ChangeRequest);

        ScopeElementFixture.compare(mainChangeRequest, (ChangeRequest) obj, null);
    }

    /** Tests if the validation throws the expected exceptions for invalid change request max values. */
    public void testFailureValidationMax() throws AssertionError, Exception {
        // Each value is one past the bound accepted in testSuccessValidationMax (for example name
        // 256 instead of 255, priority 10001 instead of 10000); the three person-name fields are
        // set to 101 characters.
        mainChangeRequest.setName(getTestString(256));
        mainChangeRequest.setProposedByName(getTestString(101));
        mainChangeRequest.setApprovedByName(getTestString(101));
        mainChangeRequest.setClosedByName(getTestString(101));
        mainChangeRequest.setExternalReferenceNumber(getTestString(33));
        mainChangeRequest.setPriority(new Integer(10001));
        mainChangeRequest.setRank(new Integer(1001));
        mainChangeRequest.setNumberTimesReassigned(new Integer(10000));
        // A start date of 31 December with a finish date of 30 December breaks date order and is
        // reported on estimatedStartDate.
        mainChangeRequest.setEstimatedStartDate(calendar1);
        mainChangeRequest.setEstimatedFinishDate(calendar2);

        // One expected error per invalid field: 400001 for string length, 400003 for numeric range
        // and 400004 for the date order.
        RPMExceptionMock errors[] = {
                createRPMException(400001, mainChangeRequest.getClass().getName(), "name", mainChangeRequest.getID()),
                createRPMException(400001, mainChangeRequest.getClass().getName(), "proposedByName",
                        mainChangeRequest.getID()),
                createRPMException(400001, mainChangeRequest.getClass().getName(), "approvedByName",
                        mainChangeRequest.getID()),
                createRPMException(400001, mainChangeRequest.getClass().getName(), "closedByName",
                        mainChangeRequest.getID()),
                createRPMException(400001, mainChangeRequest.getClass().getName(), "externalReferenceNumber",
                        mainChangeRequest.getID()),
                createRPMException(400003, mainChangeRequest.getClass().getName(), "priority", mainChangeRequest.getID()),
                createRPMException(400003, mainChangeRequest.getClass().getName(), "rank", mainChangeRequest.getID()),
                createRPMException(400003, mainChangeRequest.getClass().getName(), "numberTimesReassigned",
                        mainChangeRequest.getID()),
                createRPMException(400004, mainChangeRequest.getClass().getName(), "estimatedStartDate",
                        mainChangeRequest.getID()) };
        verifySaveMustFail(mainChangeRequest, null, errors);
    }

    /** Tests if the validation throws the expected exceptions for invalid change request min values. */
    public void testFailureValidationMin() throws AssertionError, Exception {
        // -1 is one below the zero accepted in testSuccessValidationMin and should give a 400003
        // range error for each field.
        mainChangeRequest.setPriority(new Integer(-1));
        mainChangeRequest.setRank(new Integer(-1));
        mainChangeRequest.setNumberTimesReassigned(new Integer(-1));

        RPMExceptionMock errors[] = {
                createRPMException(400003, mainChangeRequest.getClass().getName(), "priority", mainChangeRequest.getID()),
                createRPMException(400003, mainChangeRequest.getClass().getName(), "rank", mainChangeRequest.getID()),
                createRPMException(400003, mainChangeRequest.getClass().getName(), "numberTimesReassigned",
                        mainChangeRequest.getID()) };
        verifySaveMustFail(mainChangeRequest, null, errors);
    }

    /** Tests if the validation throws the expected exceptions trying to assign values to invalid attributes. */
    public void testFailureInvalidType() throws AssertionError, Exception {
        // state can not be set
        ScopeElementScope scope = new ScopeElementScope();
        scope.setState(true);
        ActionState value = new ActionState();
        mainChangeRequest.setState((value));

        RPMExceptionMock errors[] = { createRPMException(400014, mainChangeRequest.getClass().getName(), "state",
                mainChangeRequest.getID()) };
        // Unlike the other tests, a scope is passed here; with a null scope the state field would
        // not be part of the save.
        verifySaveMustFail(mainChangeRequest, scope, errors);
    }
}
