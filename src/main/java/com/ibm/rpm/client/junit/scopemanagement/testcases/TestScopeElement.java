/*
 * Base test class for round trips of scope-element trees: each test builds a folder fixture, saves
 * it to the server, reloads it, and compares the copies field by field. setUp saves a fresh
 * proposal and finds the scope folder that carries the proposal's name, and tearDown deletes the
 * proposal again. insertAndCompare saves with a reload of the stored result, compares that result,
 * then reloads through load and compares again. Subclasses share mainScope, mainFolder and
 * nbChildren and change them before calling these helpers.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ReqProScopeFolderFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestScopeElement extends ClientTestController {
	/**
	 * Field selection sent with every save and load in these tests; setUp assigns a new instance,
	 * and subclass tests switch on extra sections before building a fixture.
	 */
	protected ScopeElementScope mainScope;
    /**
     * Starts as the folder found in setUp; the fixture methods receive it and their result
     * replaces it.
     */
    protected ScopeFolder mainFolder = null;
    
    protected WorkElementScope proposalScope;
    protected Proposal proposal = null;
    /**
     * Child count handed to the fixture methods; TestScopeElement2 passes nbChildren + 2 when
     * updating, which is 3 with this default.
     */
    protected int nbChildren = 1;

    public void setUp() throws Exception {
    		logger.info("setUp");
        super.setUp();
        mainScope = new ScopeElementScope();
        // The parent scope is empty, and the scope is its own children scope, so children are
        // requested with the same selection as the folder.
        mainScope.setParent(new ScopeElementScope());
        mainScope.setChildren(mainScope);

        proposalScope = new WorkElementScope();
        // The proposal is saved before the folder lookup below, because that lookup searches by
        // the proposal's name.
        proposal = (Proposal)WorkElementFixture.createFixture(new Proposal(), null, this);
        save(proposal, new WorkElementScope());

        // Index 0 assumes the query returns at least one folder with that name.
        RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + proposal.getName() + "']", new ScopeElementScope());
        mainFolder = (ScopeFolder) rpmObjects[0];
    }

    public void tearDown() throws Exception {
    		// Deletes the proposal created in setUp before the base class tears down.
    		delete(proposal);
        super.tearDown();
    }

    /**
     * <p>
     * Function that updates a ScopeFolder and inserts it into the database. 
     * </p>
     * 
     * @throws AssertionError, Exception
     * @return void
     */
    protected void update() throws AssertionError, Exception {
    	// Saves a freshly built tree first, so the update below acts on stored elements.
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
    	save(mainFolder, mainScope);
    	
    	// Clear the children before updating
        mainFolder.setChildren(null);
        mainFolder = (ScopeFolder)ScopeElementFixture.updateFixture(mainFolder, mainScope, nbChildren, this);
        // Passing true makes the reload inside insertAndCompare go through loadFromID rather than
        // an xpath query.
        insertAndCompare(mainFolder, mainScope, true);
    }

    /**
     * <p>
     * Insert the mainfolder in the DB and then reload it and compare the output with the input. 
     * </p>
     * @param scopeElement
     * @param scope
     * @param loadFromId
     * @return ScopeElement
     * @throws Exception
     */
    protected ScopeElement insertAndCompare(ScopeElement scopeElement, ScopeElementScope scope, boolean loadFromId) throws Exception {
        // ReloadType.SavedResult makes the save return the stored object, which can be compared
        // without a separate load.
        SingleResult result = save(scopeElement, scope, ReloadType.SavedResult);
        // Copies the stored ID back onto the input so that the reload in load and the returned
        // element both carry it.
        scopeElement.setID(result.getRpmObject().getID());
        
        ScopeElement returnedScopeElem = (ScopeElement)result.getRpmObject();
        ScopeElementFixture.compare(scopeElement, returnedScopeElem, scope);
        
        // Second check against a fresh load, so a save response that differs from what was
        // persisted also fails the test.
        returnedScopeElem = (ScopeElement)load(returnedScopeElem, scope, loadFromId);
    	ScopeElementFixture.compare(scopeElement, returnedScopeElem, scope);
        // Returns the input element, now holding the stored ID, not the reloaded copy.
        return scopeElement;
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        // Plain save without a reload type; the compare uses whatever object the result carries.
        SingleResult result = save(mainFolder, mainScope);
        ScopeElement returnedScopeElem = (ScopeElement)result.getRpmObject();
        ScopeElementFixture.compare(mainFolder, returnedScopeElem, mainScope);

        //Tests load with xpath by id and by name for the folder and a requirement
        RPMObject[] objs = null;
        // Each element is looked up twice, once by id and once by name, and each hit is compared
        // with the saved element.
        objs = loadFromXpath("/ScopeFolder[id='" + mainFolder.getID() + "']", mainScope);
        ScopeElementFixture.compare(mainFolder, (ScopeElement)objs[0], mainScope);

        objs = loadFromXpath("/ScopeFolder[name='" + mainFolder.getName() + "']", mainScope);
        ScopeElementFixture.compare(mainFolder, (ScopeElement)objs[0], mainScope);

		// The fixture helper takes an empty Requirement as a prototype for the kind of child it
		// picks from the saved folder.
		Requirement req = (Requirement) ScopeElementFixture.retrieveObject(mainFolder, new Requirement());

        objs = loadFromXpath("/Requirement[id='" + req.getID() + "']", mainScope);
        ScopeElementFixture.compare(req, (ScopeElement)objs[0], mainScope);

        objs = loadFromXpath("/Requirement[name='" + req.getName() + "']", mainScope);
        ScopeElementFixture.compare(req, (ScopeElement)objs[0], mainScope);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
        mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
    	mainScope = getFullScope();
    	mainFolder = ScopeElementFixture.createFolderFixture(mainScope, nbChildren, mainFolder, this);
        insertAndCompare(mainFolder, mainScope, true);
    }

    
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
        update();
    }
    
    
    /**
     * Saves a requirement under a parent built by the fixture, with a null scope, and checks that
     * a load by id returns the same ID.
     */
    public void testReqProJoinCondition() throws AssertionError, Exception {
    	// Create parent
    	ScopeElement parent = ScopeElementFixture.createMainParent(this);

    	// Then create a req with the parent
        Requirement inserted = ScopeElementFixture.createRequirementFixture(null, 1, parent, this);
        // Save
        inserted = (Requirement) save(inserted, null).getRpmObject();

        // load
        Requirement read = (Requirement) loadFromXpath("/Requirement[@id='" + inserted.getID() + "']", null)[0];
        assertEquals (inserted.getID(), read.getID());
        
        // A scope with an empty children scope is handed to the ReqPro folder fixture.
        ScopeElementScope fixtureScope = new ScopeElementScope();
        ScopeElementScope childScope = new ScopeElementScope();
        fixtureScope.setChildren(childScope);
        ReqProScopeFolderFixture.createFixture(null, fixtureScope);

    }

    /**
     * Builds a scope that switches on every optional section these tests cover;
     * testInsertWithScopeLoadFromID uses it for a full round trip.
     */
    public static ScopeElementScope getFullScope() {
    	ScopeElementScope scope = new ScopeElementScope();
		
		scope.setApprovedCostBenefits(true);
    	scope.setAsset(true);
    	scope.setAssetCode(true);
    	scope.setAttributeAssignments(true);
    	scope.setClientCostCenter(true);
    	scope.setDocumentFolder(new DocumentScope());
    	scope.setDuplicates(true);
    	FinancialScope finScope = new FinancialScope();
    	finScope.setChargeCode(true);
    	// Worksheet and WBS financials share one FinancialScope instance, so a later change to it
    	// affects both.
    	scope.setWorksheetFinancials(finScope);
    	scope.setWbsFinancials(finScope);
    	scope.setImpact(true);
        MitigationFactorScope mitScope = new MitigationFactorScope();
        scope.setMitigationFactors(mitScope);
        // The mitigation factor scope points back to the scope that owns it, matching how
        // testInsertWithRiskMitigationFactor wires it.
        mitScope.setParent(scope);
        mitScope.setMitigationTriggers(true);
    	scope.setOrderOfMagnitudeCostBenefits(true);
    	scope.setParent(new ScopeElementScope());
    	scope.setRiskMatrix(true);
    	scope.setRtfAssignments(true);
    	// The scope is its own children scope, so the full selection applies to children too.
    	scope.setChildren(scope);
    	// The scorecard scope is built from this scope after the other sections are set.
    	scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));
    	scope.setWorkElement(new WorkElementScope());
    	return scope;
    }

	/**
	 * <p>
	 * Function to load a ScopeElement from the database. When loading from the id, a temporary object
	 * is created depending on the type of the given ScopeElement; otherwise a ScopeFolder is loaded
	 * through an xpath on the id.
	 * </p>
	 * 
	 * @param scopeElement
	 * @param scope
	 * @param loadFromId
	 * @return RPMObject	then type will depend on the type of the ScopeElement
	 * @throws Exception
	 */
	protected RPMObject load(ScopeElement scopeElement, ScopeElementScope scope, boolean loadFromId) throws Exception {
	    RPMObject obj = null;
	        
	    if (loadFromId) {
			// Creates an empty object of the same concrete type as the element, so that loadFromID
			// fetches that type; for a Risk element it builds a new Risk.
			if (scopeElement instanceof ScopeFolder) {
				obj = new ScopeFolder();
			} else if (scopeElement instanceof Requirement) {
				obj = new Requirement();
			} else if (scopeElement instanceof ChangeRequest) {
				obj = new ChangeRequest();
			} else if (scopeElement instanceof ServiceRequest) {
				obj = new ServiceRequest();
			} else if (scopeElement instanceof Action) {
				obj = new Action();
			} else if (scopeElement instanceof Defect) {
				obj = new Defect();
			} else if (scopeElement instanceof Issue) {
				obj = new Issue();
			} else if (scopeElement instanceof Risk) {
				obj = new Risk();
			} else if (scopeElement instanceof ScopeDeliverable) {
				obj = new ScopeDeliverable();
			} else if (scopeElement instanceof ScopeMilestone) {
				obj = new ScopeMilestone();
			} else if (scopeElement instanceof ScopeTask) {
				obj = new ScopeTask();
			} else if (scopeElement instanceof ScopeSummaryTask) {
				obj = new ScopeSummaryTask();
			} else {
				logger.debug("error :Invalid Element for Scope ");
			}
	        // Only the ID is copied; all other fields come from the server through loadFromID.
	        obj.setID(scopeElement.getID());
	        
	        return loadFromID(obj, scope);
	    } else {
		    // Without loadFromId the query always targets ScopeFolder by id, whatever type the
		    // element has; a null or empty result gives null, otherwise the first match.
		    RPMObject[] objs = loadFromXpath("/ScopeFolder[id='" + scopeElement.getID() + "']", scope);
		    if (objs == null || objs.length == 0) {
		        return null;
		    } else {
		        return objs[0];
		    }
	    }
	}
}
