/*
 * Exercises server-side validation of ServiceRequest saves under a scope folder found for a
 * freshly saved Proposal. setUp saves and reloads the Proposal, looks up the ScopeFolder bearing
 * its name, and builds an unsaved ServiceRequest named "Name" under it, plus two Calendar values
 * one day apart. Each test edits that shared request. It then either expects the save to succeed
 * and round-trip through loadFromID and ScopeElementFixture.compare, or passes the expected
 * RPMExceptionMock codes and field names to verifySaveMustFail. Success and failure tests pair up
 * at the edges of each range, so the accepted limit and the first rejected value sit one step
 * apart.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

public class TestServiceRequestValidation extends GenericValidation
{
    /**
     * Context name set on the looked-up folder in setUp before that folder becomes the request's
     * parent.
     */
    private String contextName = new String("Scope");
    private ServiceRequest mainServiceRequest;
    private ScopeFolder mainParent;
    private Proposal mainGrandParent;
    /**
     * calendar2 is set one day before calendar1, so the tests can give equal or reversed estimated
     * start and finish dates.
     */
    private Calendar calendar2, calendar1;
    
    protected void setUp() throws Exception
    {
        super.setUp();
        // The Proposal is built, saved, then reloaded by ID, and the reloaded object's name drives
        // the folder lookup below.
        mainGrandParent = (Proposal)WorkElementFixture.createFixture(new Proposal(), null, this);
        mainGrandParent = (Proposal)this.saveMustSucceed(mainGrandParent, Proposal.class, null);
        mainGrandParent = (Proposal)this.loadFromID(mainGrandParent, null);
        
        // Finds the scope folder whose name equals the Proposal's; only the first match is used,
        // so the lookup must return at least one folder or indexing folders[0] throws.
        RPMObject[] folders = loadFromXpath("/ScopeFolder[name='" +  mainGrandParent.getName() + "']", new ScopeElementScope());
        mainParent = (ScopeFolder)folders[0];
        mainParent.setContextName(this.contextName);
        // The request stays unsaved here; each test changes it and decides whether the save must
        // pass or fail.
        mainServiceRequest = new ServiceRequest();
        mainServiceRequest.setName("Name");
        mainServiceRequest.setParent(mainParent);
        
        calendar1 = Calendar.getInstance();
        // Calendar months are zero-based, so 11 selects the last month; only year, month and day
        // are set, and the time of day stays as getInstance left it.
        calendar1.set(2009, 11, 31);
        calendar2 = Calendar.getInstance();
        calendar2.set(2009, 11, 30);
        
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    public void testFailureWithoutParent() throws AssertionError, Exception
    {
        // With the parent cleared, the save must fail with a single 400018 error on the parent
        // field.
        mainServiceRequest.setParent(null);
        
        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(400018, 
                                    mainServiceRequest.getClass().getName(), "parent", mainServiceRequest.getID())
        };

        this.verifySaveMustFail(mainServiceRequest, null, exceptions);
    }
    
    public void testFailureWithInvalidParent() throws AssertionError, Exception
    {
        Education education = new Education();
        
        // An Education object from the resource containers is given as parent; the save must
        // report 400015 on parent.
        this.mainServiceRequest.setParent(education);
        
    	RPMExceptionMock[] exceptions = new RPMExceptionMock[]
    	{
    		this.createRPMException(400015,
    								mainServiceRequest.getClass().getName(), "parent", mainServiceRequest.getID())
    	};
    	
    	this.verifySaveMustFail(mainServiceRequest, null, exceptions);
    }

    public void testSuccessValidationMax() throws AssertionError, Exception
    {
        // Upper values that must still be accepted: a 255-character name, a 32-character external
        // reference, priority 10000, rank 1000 and 9999 reassignments; start and finish both use
        // calendar1, so equal dates pass.
        this.mainServiceRequest.setName(this.getTestString(255));
        this.mainServiceRequest.setExternalReferenceNumber(this.getTestString(32));
        this.mainServiceRequest.setPriority(new Integer(10000));
        this.mainServiceRequest.setRank(new Integer(1000));
        this.mainServiceRequest.setNumberTimesReassigned(new Integer(9999));
        this.mainServiceRequest.setEstimatedStartDate(calendar1);
        this.mainServiceRequest.setEstimatedFinishDate(calendar1);
        
        // The saved copy replaces the local one so its ID can seed a fresh ServiceRequest for the
        // reload, and compare then checks what was stored against what was sent.
        this.mainServiceRequest = (ServiceRequest)this.saveMustSucceed(mainServiceRequest, 
                                                                 ServiceRequest.class, 
                                                                 null);
        
        RPMObject tmp = new ServiceRequest();
        tmp.setID(mainServiceRequest.getID());
        
        tmp = this.loadFromID(tmp, null);
        
        assertNotNull(tmp);
        assertTrue(tmp instanceof ServiceRequest);
        ScopeElementFixture.compare(mainServiceRequest, (ServiceRequest)tmp, null);            
    }
    
    public void testSuccessValidationMin() throws AssertionError, Exception
    {
        // Zero is the accepted lower bound for priority, rank and reassignment count;
        // testFailureValidationMin uses -1 for the same three fields.
        this.mainServiceRequest.setPriority(new Integer(0));
        this.mainServiceRequest.setRank(new Integer(0));
        this.mainServiceRequest.setNumberTimesReassigned(new Integer(0));
        
        this.mainServiceRequest = (ServiceRequest)this.saveMustSucceed(mainServiceRequest, 
                                                                 ServiceRequest.class, 
                                                                 null);
        
        RPMObject tmp = new ServiceRequest();
        tmp.setID(mainServiceRequest.getID());
        
        tmp = this.loadFromID(tmp, null);
        
        assertNotNull(tmp);
        assertTrue(tmp instanceof ServiceRequest);
        ScopeElementFixture.compare(mainServiceRequest, (ServiceRequest)tmp, null);
    }

    public void testFailureValidationMax() throws AssertionError, Exception
    {
        // Each value is one past its success limit: 256 and 33 characters, priority 10001, rank
        // 1001, 10000 reassignments; the three person-name fields get 101 characters, and start
        // (calendar1) falls one day after finish (calendar2).
        this.mainServiceRequest.setName(this.getTestString(256));
        this.mainServiceRequest.setProposedByName(this.getTestString(101));
        this.mainServiceRequest.setApprovedByName(this.getTestString(101));
        this.mainServiceRequest.setClosedByName(this.getTestString(101));
        this.mainServiceRequest.setExternalReferenceNumber(this.getTestString(33));
        this.mainServiceRequest.setPriority(new Integer(10001));
        this.mainServiceRequest.setRank(new Integer(1001));
        this.mainServiceRequest.setNumberTimesReassigned(new Integer(10000));
        this.mainServiceRequest.setEstimatedStartDate(calendar1);
        this.mainServiceRequest.setEstimatedFinishDate(calendar2);
        
        // Nine errors are expected from one save: 400001 for the five string fields, 400003 for
        // the three numbers, and 400004 reported on estimatedStartDate for the reversed dates.
        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(400001, 
                                    mainServiceRequest.getClass().getName(), "name", mainServiceRequest.getID()),
            this.createRPMException(400001,
                                    mainServiceRequest.getClass().getName(), "proposedByName", mainServiceRequest.getID()),
            this.createRPMException(400001,
                                    mainServiceRequest.getClass().getName(), "approvedByName", mainServiceRequest.getID()),
            this.createRPMException(400001,
                                    mainServiceRequest.getClass().getName(), "closedByName", mainServiceRequest.getID()),
            this.createRPMException(400001,
                                    mainServiceRequest.getClass().getName(), "externalReferenceNumber", mainServiceRequest.getID()),
            this.createRPMException(400003,
                                    mainServiceRequest.getClass().getName(), "priority", mainServiceRequest.getID()),
            this.createRPMException(400003,
                                    mainServiceRequest.getClass().getName(), "rank", mainServiceRequest.getID()),
            this.createRPMException(400003,
                                    mainServiceRequest.getClass().getName(), "numberTimesReassigned", mainServiceRequest.getID()),
            this.createRPMException(400004,
                                    mainServiceRequest.getClass().getName(), "estimatedStartDate", mainServiceRequest.getID())
        };

        this.verifySaveMustFail(mainServiceRequest, null, exceptions);
    }

    public void testFailureValidationMin() throws AssertionError, Exception
    {
        // -1 is one below the accepted zero, giving one 400003 error per numeric field.
        this.mainServiceRequest.setPriority(new Integer(-1));
        this.mainServiceRequest.setRank(new Integer(-1));
        this.mainServiceRequest.setNumberTimesReassigned(new Integer(-1));
        
        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(400003, 
                                    mainServiceRequest.getClass().getName(), "priority", mainServiceRequest.getID()),
            this.createRPMException(400003, 
                                    mainServiceRequest.getClass().getName(), "rank", mainServiceRequest.getID()),
            this.createRPMException(400003, 
                                    mainServiceRequest.getClass().getName(), "numberTimesReassigned", mainServiceRequest.getID())
        };

        this.verifySaveMustFail(mainServiceRequest, null, exceptions);
    }
    
    public void testFailureInvalidType() throws AssertionError, Exception
    {
        // The scope asks for state to be included, and the request is given an ActionState; saving
        // with this scope must fail with 400014 on the state field.
        ScopeElementScope scope = new ScopeElementScope();
        scope.setState(true);
        
        mainServiceRequest.setState(new ActionState());
        
        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(400014, 
                                    mainServiceRequest.getClass().getName(), "state", mainServiceRequest.getID())
        };

        this.verifySaveMustFail(mainServiceRequest, scope, exceptions);
    }
}
