package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Test-cases for saving ScopeFolder objects.
 */
public class TestScopeFolderValidation extends GenericValidation
{
    /**
     * contextName
     */
    private String contextName = "Scope";
    
    /**
     * Main grand parent for ScopeElement object used in test-cases.
     */
    private Proposal mainGrandParent;
    
    /**
     * Main parent for ScopeElement object used in test-cases. 
     */
    private ScopeFolder mainParent;
    
    /**
     * Main ScopeFolder object used for saving.
     */
    private ScopeFolder mainScopeFolder;

    /**
     * Setup test.
     */
    protected void setUp() throws Exception
    {
        // The base setup must run before the fixtures are saved below.
        super.setUp();
        
        // Create main grand parent for main parent
        this.mainGrandParent = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
        // Saving the proposal creates the matching scope folder that is loaded below.
        this.mainGrandParent = (Proposal) saveMustSucceed(this.mainGrandParent, Proposal.class, null);
        // Reloaded so the name used in the query is the stored one.
        this.mainGrandParent = (Proposal) loadFromID(this.mainGrandParent, null);

        // Load main parent
        String xpathQuery = "/ScopeFolder[name='" 
                        + this.mainGrandParent.getName() + "']";
        RPMObject[] rpmObjects = loadFromXpath(xpathQuery, new ScopeElementScope());
        // Assumes at least one folder matches; with none, this throws
        // ArrayIndexOutOfBoundsException.
        this.mainParent = (ScopeFolder) rpmObjects[0];
        // Context name is set on the parent reference before it is used for the folder.
        this.mainParent.setContextName(this.contextName);
       
        // Create main scope element
        this.mainScopeFolder = new ScopeFolder();
        // Each test starts with a fresh folder that has no name, so the mandatory-field test needs
        // no extra setup.
        this.mainScopeFolder.setParent(this.mainParent);
    }

    /**
     * Destroy test.
     */
    protected void tearDown() throws Exception
    {
        // The proposal saved in setUp is not deleted here.
        super.tearDown();
    }    

    /**
     * Tests that saving returns an exception when the parent is not specified 
     * on a ScopeFolder object. 
     */
    public void testFailureWithoutParent() throws AssertionError, Exception
    {
        this.mainScopeFolder.setName("TestScopeFolderValidation");
        // A null parent must give 400018 on the "parent" field.
        this.mainScopeFolder.setParent(null);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        // The ID is most likely null because the folder has never been saved.
        expectedExceptions[0] = createRPMException(400018, this.mainScopeFolder.getClass().getName(), "parent", this.mainScopeFolder.getID());
        
        this.verifySaveMustFail(this.mainScopeFolder, null, expectedExceptions);
    }
    
    /**
     * Tests that saving returns an exception when the parent is not a valid 
     * parent for a ScopeElement object 
     */
    public void testFailureWithInvalidParent() throws AssertionError, Exception
    {
        this.mainScopeFolder.setName("TestScopeFolderValidation");
        // An unsaved Education is a kind of parent a scope folder does not accept.
        Education wrongParent = new Education();
        this.mainScopeFolder.setParent(wrongParent);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        // A wrong parent type gives 400015, which is a different code from a missing parent.
        expectedExceptions[0] = createRPMException(400015, this.mainScopeFolder.getClass().getName(), "parent", this.mainScopeFolder.getID());
        this.verifySaveMustFail(this.mainScopeFolder, null, expectedExceptions);
    }

    /**
     * Tests that saving returns an exception when the mandatory fields are not specified. 
     */
    public void testFailureWithoutMandatoryFields() throws AssertionError, Exception
    {
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        // The name is never set, so 400006 is expected for "name".
        expectedExceptions[0] = createRPMException(400006, this.mainScopeFolder.getClass().getName(), "name", this.mainScopeFolder.getID());
        this.verifySaveMustFail(this.mainScopeFolder, null, expectedExceptions);
    }

    /**
     * Tests that saving returns an exception when the mandatory fields are too short 
     */
    public void testFailureValidationMin() throws AssertionError, Exception 
    {
        // An empty name is treated as too short (400073), not as missing.
        this.mainScopeFolder.setName("");
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(400073,
                this.mainScopeFolder.getClass().getName(), "name", this.mainScopeFolder.getID());
        this.verifySaveMustFail(this.mainScopeFolder, null, expectedExceptions);
    }

    /**
     * Tests that saving succeeds when the mandatory fields have valid content and length 
     */
    public void testSuccessValidation() throws AssertionError, Exception 
    {
        // 255 characters is the longest name accepted.
        mainScopeFolder.setName(getTestString(255));
        
        this.mainScopeFolder = (ScopeFolder) this.saveMustSucceed(this.mainScopeFolder, ScopeFolder.class, null);
        
        RPMObject obj = new ScopeFolder();
        // Loads a fresh copy by ID so the comparison is against stored data, not the object in
        // memory.
        obj.setID(this.mainScopeFolder.getID());
        RPMObject rpmObject = this.loadFromID(obj, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof ScopeFolder);
        ScopeElementFixture.compare(this.mainScopeFolder, (ScopeFolder) rpmObject, null);
    }

    /**
     * Tests that saving returns an exception when the mandatory fields are too long 
     */
    public void testFailureValidation() throws AssertionError, Exception 
    {
        // One character past the 255 limit must give 400001.
        mainScopeFolder.setName(getTestString(256));
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(400001, this.mainScopeFolder.getClass().getName(), "name", this.mainScopeFolder.getID());
        this.verifySaveMustFail(this.mainScopeFolder, null, expectedExceptions);
    }
}
