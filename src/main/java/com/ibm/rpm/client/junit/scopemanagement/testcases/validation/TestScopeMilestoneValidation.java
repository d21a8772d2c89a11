/*
 * Checks how saving a ScopeMilestone is validated: a missing or wrong-type parent, strings that
 * are too long and a priority out of range must fail, while values at the limits must save and
 * reload unchanged. setUp builds a chain of objects: it saves a Proposal, finds the ScopeFolder
 * that carries the proposal's name through an XPath query, saves an Action under that folder, and
 * then links a new, unsaved ScopeMilestone under the Action. Each test changes that milestone. It
 * then either calls verifySaveMustFail with the expected exceptions, or calls saveMustSucceed,
 * reloads the milestone by ID and compares the two with ScopeElementFixture. setUp runs before
 * every test, so the fields start fresh each time.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Test-cases for saving ScopeMilestone objects.
 */
public class TestScopeMilestoneValidation extends GenericValidation
{
    /**
     * contextName
     */
    private String contextName = "Scope";
    
    /**
     * Main great grand parent for ScopeMilestone object used in test-cases.
     */
    private Proposal mainGreatGrandParent;
    
    /**
     * Main grand parent for ScopeMilestone object used in test-cases. 
     */
    private ScopeFolder mainGrandParent;
    
    /**
     * Main parent for ScopeMilestone object used in test-cases. 
     */
    private Action mainParent;
    
    /**
     * Main ScopeMilestone object used for saving.
     */
    private ScopeMilestone mainScopeMilestone;

    /**
     * Setup test.
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        
        // Create main great grand parent. 
        this.mainGreatGrandParent = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
        // The saved result replaces the fixture, and the reload by ID gives the proposal as
        // stored; its name is then used in the XPath query.
        this.mainGreatGrandParent = (Proposal) saveMustSucceed(this.mainGreatGrandParent, Proposal.class, null);
        this.mainGreatGrandParent = (Proposal) loadFromID(this.mainGreatGrandParent, null);
        
        // Load main grand parent.
        String xpathQuery = "/ScopeFolder[name='" 
                        + this.mainGreatGrandParent.getName() + "']";
        // The query matches the ScopeFolder whose name equals the proposal's name. Only the first
        // match is used, and an empty result makes rpmObjects[0] throw, which aborts setUp.
        RPMObject[] rpmObjects = loadFromXpath(xpathQuery, new ScopeElementScope());
        this.mainGrandParent = (ScopeFolder) rpmObjects[0];
        // The context name is set on the folder before the folder becomes the parent of the Action
        // saved below.
        this.mainGrandParent.setContextName(this.contextName);
       
        // Create main parent
        this.mainParent = new Action();
        this.mainParent.setName("Name");
        this.mainParent.setParent(this.mainGrandParent);
        // The local Action is replaced by the object returned from saveMustSucceed, so the
        // milestone's parent is the saved Action.
        this.mainParent = (Action) saveMustSucceed(this.mainParent, Action.class, null);
        
        // Create main scope element
        this.mainScopeMilestone = new ScopeMilestone();
        this.mainScopeMilestone.setName("Name");
        this.mainScopeMilestone.setParent(mainParent);
        // The milestone is linked in both directions but is not saved here; each test decides
        // whether its save must succeed or fail.
        this.mainParent.setChildren(new ScopeElement[] {this.mainScopeMilestone});
    }

    /**
     * Destroy test.
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }    
    
    /**
     * Tests that saving returns an exception when the parent is not specified 
     * on a ScopeMilestone object. 
     */
    public void testFailureWithoutParent() throws AssertionError, Exception
    {
        // Only the milestone's parent is cleared; the Action's children array still holds the
        // milestone.
        this.mainScopeMilestone.setParent(null);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        // The expected exception names the milestone's class, the field "parent" and its ID, which
        // is still the ID of an unsaved object.
        expectedExceptions[0] = createRPMException(400018, this.mainScopeMilestone.getClass().getName(), "parent", this.mainScopeMilestone.getID());
        this.verifySaveMustFail(this.mainScopeMilestone, null, expectedExceptions);
    }
    
    /**
     * Tests that saving returns an exception when the parent is not a valid 
     * parent for a ScopeElement object 
     */
    public void testFailureWithInvalidParent() throws AssertionError, Exception
    {
        // A new Education object is not a scope element, so it serves as a parent of the wrong
        // type without being saved.
        Education wrongParent = new Education();
        this.mainScopeMilestone.setParent(wrongParent);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(400015, this.mainScopeMilestone.getClass().getName(), "parent", this.mainScopeMilestone.getID());
        this.verifySaveMustFail(this.mainScopeMilestone, null, expectedExceptions);
    }

    /**
     * Test success validation with max length of strings and max priority
     */
    public void testSuccessValidationMax() throws AssertionError, Exception 
    {
        // A name of 255 characters and a priority of 10000 are the highest values this class
        // expects to pass; testFailureValidationMax goes one step past each, to 256 and 10001.
        this.mainScopeMilestone.setName(getTestString(255));
        this.mainScopeMilestone.setPriority(new Integer(10000));
        
        this.mainScopeMilestone = (ScopeMilestone) this.saveMustSucceed(this.mainScopeMilestone, ScopeMilestone.class, null);
        
        // A fresh ScopeMilestone that carries only the ID is loaded, so the comparison checks what
        // was stored, not the object that save returned.
        RPMObject obj = new ScopeMilestone();
        obj.setID(this.mainScopeMilestone.getID());
        
        RPMObject rpmObject = this.loadFromID(obj, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof ScopeMilestone);
        ScopeElementFixture.compare(this.mainScopeMilestone, (ScopeMilestone) rpmObject, null);
    }

    /**
     * Test success validation with min priority
     */
    public void testSuccessValidationMin() throws AssertionError, Exception 
    {
        // A priority of 0 is the lowest value expected to pass; testFailureValidationMin uses -1.
        this.mainScopeMilestone.setPriority(new Integer (0));     
        
        this.mainScopeMilestone = (ScopeMilestone) this.saveMustSucceed(this.mainScopeMilestone, ScopeMilestone.class, null);
        
        RPMObject obj = new ScopeMilestone();
        obj.setID(this.mainScopeMilestone.getID());
        RPMObject rpmObject = this.loadFromID(obj, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof ScopeMilestone);
        ScopeElementFixture.compare(this.mainScopeMilestone, (ScopeMilestone) rpmObject, null);
    }
    
    /**
     * Test fail validation with more than max length of strings and a priority above the max
     */
    public void testFailureValidationMax() throws AssertionError, Exception 
    {
        // The name is one character past 255, both person-name fields are 101 characters, and the
        // priority is one past 10000, so one save is expected to report all four errors.
        this.mainScopeMilestone.setName(getTestString(256));
        this.mainScopeMilestone.setProposedByName(getTestString(101));
        this.mainScopeMilestone.setClosedByName(getTestString(101));
        this.mainScopeMilestone.setPriority(new Integer (10001));
            
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[4];
        expectedExceptions[0] = createRPMException(400001, this.mainScopeMilestone.getClass().getName(), "name", this.mainScopeMilestone.getID());
        expectedExceptions[1] = createRPMException(400001, this.mainScopeMilestone.getClass().getName(), "proposedByName", this.mainScopeMilestone.getID());
        expectedExceptions[2] = createRPMException(400001, this.mainScopeMilestone.getClass().getName(), "closedByName", this.mainScopeMilestone.getID()); 
        // The priority error uses a different code from the three string-length errors, which
        // share 400001.
        expectedExceptions[3] = createRPMException(400003, this.mainScopeMilestone.getClass().getName(), "priority", this.mainScopeMilestone.getID());
        this.verifySaveMustFail(this.mainScopeMilestone, null, expectedExceptions);
    }
    
    /**
     * Test fail validation with a priority below the min
     */
    public void testFailureValidationMin() throws AssertionError, Exception 
    {
        // The value is one below the 0 accepted in testSuccessValidationMin.
        this.mainScopeMilestone.setPriority(new Integer (-1));
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(400003, this.mainScopeMilestone.getClass().getName(), "priority", this.mainScopeMilestone.getID());
        this.verifySaveMustFail(this.mainScopeMilestone, null, expectedExceptions);
    }
}
