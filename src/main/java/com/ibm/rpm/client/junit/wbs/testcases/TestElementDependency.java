package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.DependencyFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;

/**
 * Tests for ElementDependency container
 */
public class TestElementDependency extends ClientTestController{

    /**
     * Main scope for ElementDependency, this scope must cover all supported
     * ElementDependency queries.
     */
    private ElementDependencyScope dependencyScope = null;

    /**
     * Initialize data used for testing ElementDependency
     * 
     * @throws Exception
     */
    public void setUp() throws Exception{
        // The base setup must run first so the session and helpers exist before the scope fixture
        // is built.
        super.setUp();
        // One scope object is shared by every scoped test in this class; the no-scope tests pass
        // null instead.
        dependencyScope = DependencyFixture.createScope();
    }

    /**
     * Insert ElementDependency with values and scope load from xpath query
     * 
     * @throws AssertionError 
     * @throws Exception 
     */
    public void testInsertWithScopeLoadFromXPath() throws AssertionError, Exception{
        insertElementDependency(dependencyScope, false);
    }

    /**
     * Insert ElementDependency with values and scope load from id
     * 
     * @throws AssertionError 
     * @throws Exception 
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception{
        insertElementDependency(dependencyScope, true);
    }

    /**
     * Update ElementDependency with values and scope load from xpath query
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromXPath() throws AssertionError,
            Exception{
        ElementDependency dependency = insertElementDependency(dependencyScope, false);
        updateElementDependency(dependency, dependencyScope, false);
    }

    /**
     * Update ElementDependency with values and scope load from id
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception{
        ElementDependency dependency = insertElementDependency(dependencyScope, true);
        updateElementDependency(dependency, dependencyScope, true);
    }

    /**
     * Insert ElementDependency with values and no scope load from xpath query
     * 
     * @throws AssertionError 
     * @throws Exception 
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception{
        insertElementDependency(null, false);
    }

    /**
     * Insert ElementDependency with values and no scope load from id
     * 
     * @throws AssertionError 
     * @throws Exception 
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception{
        insertElementDependency(null, true);
    }

    /**
     * Update ElementDependency with values and no scope load from xpath query
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromXPath() throws AssertionError,
            Exception{
        ElementDependency dependency = insertElementDependency(null, false);
        updateElementDependency(dependency, null, false);
    }

    /**
     * Update ElementDependency with values and no scope load from id
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception{
        ElementDependency dependency = insertElementDependency(null, true);
        updateElementDependency(dependency, null, true);
    }

    /**
     * Insert new ElementDependency
     * 
     * @param scope
     *            ElementDependency scope
     * @param loadFromId
     *            flag indicating load by ID
     * @return inserted ElementDependency
     * @throws Exception
     */
    private ElementDependency insertElementDependency(
            ElementDependencyScope scope, boolean loadFromId) throws Exception{
        // create proposal on which elements dependency will be set
        Proposal proposal = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
        // 480 minutes per day is an eight hour working day (8 x 60); the proposal needs it set
        // before it is saved and used as the dependency's parent.
        proposal.setMinutesPerDay(new Integer(480));
        // The proposal is saved before the dependency is built so the dependency refers to a
        // persisted work element.
        save(proposal, null);
        ElementDependency dependency = DependencyFixture.createFixture(proposal, scope, this);
        SingleResult result = save(dependency, scope);
        ElementDependency returnedDependency = (ElementDependency) result.getRpmObject();
        // The creator is only checked when the scope asks for it; with a null scope nothing beyond
        // the fields compared below is expected back.
        if(scope != null && scope.getCreatedBy() != null){
            assertNotNull(returnedDependency.getCreatedBy());
        }
        // The saved result is compared first, then a fresh load is compared, so both the save
        // response and the stored state are checked against the same input.
        DependencyFixture.compare(dependency, returnedDependency);
        returnedDependency = (ElementDependency)load(returnedDependency, scope, loadFromId);
        if(scope != null && scope.getCreatedBy() != null){
            assertNotNull(returnedDependency.getCreatedBy());
        }
        DependencyFixture.compare(dependency, returnedDependency);
        // Returns the local fixture, not the server copy, so a later update starts from the values
        // this test set.
        return dependency;
    }

    /**
     * Update new ElementDependency
     * 
     * @param dependency
     *            existing ElementDependency
     * @param scope
     *            ElementDependency scope
     * @param loadFromId
     *            flag indicating load by ID
     * @return updated ElementDependency
     * @throws Exception
     */
    private ElementDependency updateElementDependency(
            ElementDependency dependency, ElementDependencyScope scope, boolean loadFromId)
            throws Exception{
        DependencyFixture.updateFixture(dependency);
        // The update is saved with a null scope whatever scope the caller passed; the scope is
        // only used for the reload below.
        SingleResult result = save(dependency, null);
        ElementDependency returnedDependency = (ElementDependency) result.getRpmObject();
        DependencyFixture.compare(dependency, returnedDependency);
        returnedDependency = (ElementDependency)load(returnedDependency, scope, loadFromId);
        DependencyFixture.compare(dependency, returnedDependency);
        return dependency;
    }

    /*
     * Load ElementDependency
     */
    private RPMObject load(ElementDependency dependency, ElementDependencyScope scope,
            boolean loadFromId) throws Exception{
        ElementDependency reloaded = null;
        if(loadFromId){
            RPMObject obj = new ElementDependency();
            obj.setID(dependency.getID());
            // A bare container holding only the ID is enough for a load by ID.
            reloaded = (ElementDependency) loadFromID(obj, scope);
        }else{
            // The XPath selects by id; only the first match is used, and an empty or null result
            // leaves the return value null.
            RPMObject[] objs = loadFromXpath("/ElementDependency[id='" + dependency.getID()
                    + "']", scope);
            if(objs != null && objs.length > 0){
                reloaded = (ElementDependency) objs[0];
            }
        }
        // May return null, which the fixture compare then receives.
        return reloaded;
    }
}
