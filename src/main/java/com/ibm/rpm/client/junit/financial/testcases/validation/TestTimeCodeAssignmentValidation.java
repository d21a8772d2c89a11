/*
 * Checks server-side validation of time code assignment saves, with each test starting from an
 * empty assignment built in setUp. The failure tests fill in more of the assignment step by step:
 * no parent, then a Proposal parent with no time code, then a time code without an ID, then a time
 * code group as parent. Each passes its expected error list to verifySaveMustFail. The success
 * test saves a complete assignment, reads it back by ID through an XPath query and compares the
 * saved copy with the loaded one.
 */
package com.ibm.rpm.client.junit.financial.testcases.validation;

import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Proposal;

public class TestTimeCodeAssignmentValidation
    extends GenericValidation
{
    
    /**
     * Rebuilt in setUp before every test, so values set by one test never reach the next.
     */
    private TimeCodeAssignment timeCodeAssignment = null;

    public void setUp() throws Exception
    {
        super.setUp();
        timeCodeAssignment = new TimeCodeAssignment();
    }
    
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testInsertAssignmentWithoutParent() throws java.lang.AssertionError, java.lang.Exception
    {
        // Expects error 400018 on the "parent" field, keyed by the assignment's class name and by
        // the ID it holds before any save.
        RPMExceptionMock[] exceptions = {
            createRPMException(
                400018,
                timeCodeAssignment.getClass().getName(),
                "parent",
                timeCodeAssignment.getID())
        };
        
        verifySaveMustFail(timeCodeAssignment, null, exceptions);
    }
    
    public void testInsertAssignmentWithoutTimeCode() throws java.lang.AssertionError, java.lang.Exception
    {
        Proposal parent = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(), this);
        timeCodeAssignment.setParent(parent);
        
        RPMExceptionMock[] exceptions = {
            createRPMException(
                400011,
                timeCodeAssignment.getClass().getName(),
                "timeCode",
                timeCodeAssignment.getID())
        };
        
        verifySaveMustFail(timeCodeAssignment, null, exceptions);
    }
    
    public void testFailureTimeCodeWithoutID() throws java.lang.AssertionError, java.lang.Exception
    {
        Proposal parent = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(), this);
        timeCodeAssignment.setParent(parent);
        // A new TimeCode carries no ID, and the test expects the same 400011 on "timeCode" that
        // testInsertAssignmentWithoutTimeCode expects when no time code is set at all.
        TimeCode timeCode = new TimeCode();
        timeCodeAssignment.setTimeCode(timeCode);
        
        RPMExceptionMock[] exceptions = {
            createRPMException(
                400011,
                timeCodeAssignment.getClass().getName(),
                "timeCode",
                timeCodeAssignment.getID())
        };
        
        verifySaveMustFail(timeCodeAssignment, null, exceptions);
    }
    
    public void testInsertAssignmentWithInvalidParent() throws java.lang.AssertionError, java.lang.Exception
    {
        // The code indexes the first result and casts it without checks, so the query must return
        // a TimeCodeGroup first; the test expects 400015 on "parent" for it.
        RPMObject[] timeCodeGroups = loadFromXpath("/TimeCodeGroup[id='TIMECODE_1']", null);
        TimeCodeGroup parent = (TimeCodeGroup)timeCodeGroups[0];
        timeCodeAssignment.setParent(parent);
        
        RPMExceptionMock[] exceptions = {
            createRPMException(
                400015,
                timeCodeAssignment.getClass().getName(),
                "parent",
                timeCodeAssignment.getID())
        };
        
        verifySaveMustFail(timeCodeAssignment, null, exceptions);
    }

    public void testInsertAssignmnetSuccessfully() throws java.lang.AssertionError, java.lang.Exception
    {
        Proposal parent = (Proposal) WorkElementFixture.retrieveStaticFixture(new Proposal(), this);
        // Both createScope flags are true, and the time code fixture is saved before use, so the
        // assignment references a stored time code.
        TimeCodeScope scope = TimecodeFixture.createScope(true, true);
        TimeCode timeCode = TimecodeFixture.createSaveTimeCodeFixture(scope, true, this);
        
        timeCodeAssignment.setParent(parent);
        timeCodeAssignment.setTimeCode(timeCode);
        // The returned object replaces the local one so the XPath query below uses the ID produced
        // by the save.
        timeCodeAssignment = (TimeCodeAssignment)saveMustSucceed(timeCodeAssignment, TimeCodeAssignment.class, null);
        
        RPMObject[] res = loadFromXpath("/TimeCodeAssignment[id='" + timeCodeAssignment.getID() + "']", null);
        assertNotNull(res);
        assertTrue(res[0] instanceof TimeCodeAssignment);
        TimeCodeAssignmentFixture.compare(timeCodeAssignment, (TimeCodeAssignment)res[0]);
    }
}
