/*
 * Exercises the rules for saving an Issue, using helpers inherited from GenericValidation that
 * either save, reload and compare an object or assert that a save fails with a given list of
 * errors. setUp builds a named, unsaved Issue under a ScopeFolder that it finds by name after
 * saving a Proposal, so every test starts from a valid parent. Success tests set fields to the
 * edge values that must still pass. Failure tests set the same fields one step past those edges.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

/**
 * Test cases for Issues. 
 * 
 * 
 */
public class TestIssueValidation extends GenericValidation {

    /**
     * name of the context. 
     */
    private String contextName = "Scope";
    
    /**
     * gran-parent of the issue. 
     */
    private Proposal mainGrandParent;
    
    /**
     * parent of the issue. 
     */
    private ScopeFolder mainParent;
    
    /**
     * main Issue object. 
     */
    private Issue mainIssue;

    /**
     * Calendar. 
     */
    private Calendar calendar1;

    /**
     * Calendar. 
     */
    private Calendar calendar2;

    /**
     * @throws java.lang.Exception If an exception occur.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // The Proposal is built by the work element fixture, saved, then reloaded by ID, so the
        // name used in the XPath query below comes from the stored object.
        mainGrandParent = (Proposal) WorkElementFixture.createFixture(new Proposal(),
                null, this);
        mainGrandParent = (Proposal) saveMustSucceed(mainGrandParent, Proposal.class, null);
        mainGrandParent = (Proposal) loadFromID(mainGrandParent, null);
        // Only index 0 is used, so the query must return at least one folder with the saved
        // proposal's name.
        RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + 
            mainGrandParent.getName() + "']", new ScopeElementScope());
        mainParent = (ScopeFolder) rpmObjects[0];
        mainParent.setContextName(contextName);
       
        // The Issue is not saved here; each test changes it and then either saves it or expects
        // the save to fail.
        mainIssue = new Issue();
        mainIssue.setName("Name");
        mainIssue.setParent(mainParent);
        
        // Calendar months start at 0, so 11 is December. Only year, month and day are set, so the
        // time of day stays as getInstance gave it. calendar2 falls one day before calendar1,
        // which the date tests rely on.
        calendar1 = Calendar.getInstance();
        calendar1.set(2009, 11, 31);
        calendar2 = Calendar.getInstance();
        calendar2.set(2009, 11, 30);
    }

    /**
     * @throws java.lang.Exception If an exception occur.
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }
    
    /**
     * Test failure with no parent. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testFailureWithoutParent() throws AssertionError, Exception {
        // Without a parent, the save must report 400018 against the Issue's "parent" field.
        mainIssue.setParent(null);
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400018,
                mainIssue.getClass().getName(), "parent", mainIssue.getID()), 
                };
        verifySaveMustFail(mainIssue, null, expectedExceptions);
    }

    /**
     * Test failure with invalid parent. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testFailureWithInvalidParent() throws AssertionError, Exception {
        // An Education is given as parent, and the save must report 400015 on "parent".
        Education wrongParent   = new Education();
        mainIssue.setParent(wrongParent);
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400015,
                mainIssue.getClass().getName(), "parent", mainIssue.getID()), 
                };
        verifySaveMustFail(mainIssue, null, expectedExceptions);
    }

    /**
     * Validation success test MAX. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        // These are the largest values expected to pass: priority 10000, rank 1000 and
        // reassignment count 9999, each one below the values used in testFailureValidationMax.
        mainIssue.setName(getTestString(255));
        mainIssue.setExternalReferenceNumber(getTestString(32));
        mainIssue.setPriority(new Integer(10000));
        mainIssue.setRank(new Integer(1000));
        mainIssue.setNumberTimesReassigned(new Integer(9999));
        // Start and finish share one Calendar, so equal dates must be accepted.
        mainIssue.setEstimatedStartDate(calendar1);
        mainIssue.setEstimatedFinishDate(calendar1);
        
        mainIssue = (Issue) saveMustSucceed(mainIssue, Issue.class, null);
        
        // A new Issue carrying only the saved ID is loaded, so the comparison runs against what
        // was stored rather than against the object that was saved.
        RPMObject obj = new Issue();
        obj.setID(mainIssue.getID());
        RPMObject rpmObject = loadFromID(obj, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Issue);
        ScopeElementFixture.compare(mainIssue, (Issue) rpmObject, null);
    }

    /**
     * Validation success test MIN. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        // Zero is the lowest value accepted for these three fields; testFailureValidationMin uses
        // -1.
        mainIssue.setPriority(new Integer(0));
        mainIssue.setRank(new Integer(0));
        mainIssue.setNumberTimesReassigned(new Integer(0));
        
        mainIssue = (Issue) saveMustSucceed(mainIssue, Issue.class, null);
        
        RPMObject obj = new Issue();
        obj.setID(mainIssue.getID());
        RPMObject rpmObject = loadFromID(obj, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Issue);
        ScopeElementFixture.compare(mainIssue, (Issue) rpmObject, null);
    }

    /**
     * Validation failure test MAX. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        // Every field is pushed past its accepted edge in one save, so each must produce its own
        // error in the list below.
        mainIssue.setName(getTestString(256));
        mainIssue.setProposedByName(getTestString(101));
        mainIssue.setApprovedByName(getTestString(101));
        mainIssue.setClosedByName(getTestString(101));
        mainIssue.setExternalReferenceNumber(getTestString(33));
        mainIssue.setPriority(new Integer(10001));
        mainIssue.setRank(new Integer(1001));
        mainIssue.setNumberTimesReassigned(new Integer(10000));
        // Here the start date is one day after the finish date. Only estimatedStartDate is
        // expected to report an error, with code 400004.
        mainIssue.setEstimatedStartDate(calendar1);
        mainIssue.setEstimatedFinishDate(calendar2);
        
        // Each of the five string fields is expected to report 400001, and each of the three
        // integers 400003. The three "ByName" fields appear only in this test.
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400001, 
                mainIssue.getClass().getName(), "name", mainIssue.getID()), 
            createRPMException(400001, 
                mainIssue.getClass().getName(), "proposedByName", mainIssue.getID()), 
            createRPMException(400001, 
                mainIssue.getClass().getName(), "approvedByName", mainIssue.getID()), 
            createRPMException(400001, 
                mainIssue.getClass().getName(), "closedByName", mainIssue.getID()), 
            createRPMException(400001, 
                mainIssue.getClass().getName(), "externalReferenceNumber", mainIssue.getID()), 
            createRPMException(400003, 
                mainIssue.getClass().getName(), "priority", mainIssue.getID()), 
            createRPMException(400003, 
                mainIssue.getClass().getName(), "rank", mainIssue.getID()), 
            createRPMException(400003, 
                mainIssue.getClass().getName(), "numberTimesReassigned", mainIssue.getID()), 
            createRPMException(400004, 
                mainIssue.getClass().getName(), "estimatedStartDate", mainIssue.getID()), 
        };
        verifySaveMustFail(mainIssue, null, expectedExceptions);
    }

    /**
     * Validation failure test MIN. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        // -1 is one below the zero that testSuccessValidationMin accepts, and each of these fields
        // must report 400003.
        mainIssue.setPriority(new Integer(-1));
        mainIssue.setRank(new Integer(-1));
        mainIssue.setNumberTimesReassigned(new Integer(-1));
               
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400003, 
                mainIssue.getClass().getName(), "priority", mainIssue.getID()), 
            createRPMException(400003, 
                mainIssue.getClass().getName(), "rank", mainIssue.getID()), 
            createRPMException(400003, 
                mainIssue.getClass().getName(), "numberTimesReassigned", mainIssue.getID()), 
        };
        verifySaveMustFail(mainIssue, null, expectedExceptions);
    }

    /**
     * Validation failure test: bad type member. 
     * @throws AssertionError If an Assertion occur.
     * @throws Exception If an exception occur.
     */
    public void testFailureInvalidType() throws AssertionError, Exception {
        
        // An ActionState is set as the Issue's state, and the save must reject it with 400014 on
        // "state".
        mainIssue.setState(new ActionState());
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400014, 
                mainIssue.getClass().getName(), "state", mainIssue.getID()), 
        };
        verifySaveMustFail(mainIssue, null, expectedExceptions);

    }

}
