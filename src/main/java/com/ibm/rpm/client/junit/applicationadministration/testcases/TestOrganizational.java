package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.scope.OrganizationalScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * This class is a JUnit test controller which test the behaviour of the Organizations services.
 *
 */
public class TestOrganizational extends ClientTestController {
    //~ Instance fields ------------------------------------------------------------------------

    private OrganizationalScope mainScope;

    /**
     * Depth of the scope built in setUp.
     */
    private static final int NB_LEVELS = 3;

    /**
     * Number of Organizationals the fixture creates on each level of the tree.
     */
    private static final int NB_ORGANIZATIONALS_BY_LEVEL = 2;

    /**
     * Number of Organizationals the structure update changes on each level.
     */
    private static final int DELTA_NB_ORGANIZATIONALS_BY_LEVEL = 1;

    //~ Constructors ---------------------------------------------------------------------------

    /**
     * Creates a new TestOrganizational object.
     *
     * @param testName
     */
    public TestOrganizational(String testName) {
        // The JUnit test name chooses which test method runs.
        setName(testName);
    }

    //~ Methods --------------------------------------------------------------------------------

    /**
     * This method initializes the scope.
     *
     * @throws Exception
     */
    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // A new three-level scope is built for each test; tests that pass null run without a
        // scope.
        mainScope = OrganizationalFixture.createScope(NB_LEVELS);
    }

    /**
     * This method tears down the test.
     *
     * @throws Exception
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * This method tests the insert operation with no scope, after the new Organizationals are
     * reloaded by XPath.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromXPath()
        throws AssertionError, Exception {
        // Only the insert path is tested with XPath reloading; every other test reloads by ID.
        insert(null, false);
    }

    /**
     * This method tests the insert operation with no scope, after the new Organizationals are
     * reloaded based on their IDs.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromID()
        throws AssertionError, Exception {
        insert(null, true);
    }

    /**
     * This method tests the insert operation with scope, after the new Organizationals are
     * reloaded based on their IDs.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithScopeLoadFromID()
        throws AssertionError, Exception {
        insert(mainScope, true);
    }

    /**
     * This method tests the update operation with no scope, after the new Organizationals are
     * reloaded based on their IDs.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromID()
        throws AssertionError, Exception {
        update(null, true);
    }

    /**
     * This method tests the update operation with scope, after the new Organizationals are
     * reloaded based on their IDs.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromID()
        throws AssertionError, Exception {
        update(mainScope, true);
    }

    /**
     * This method creates Organizationals, saves and loads them in RPM and compares their
     * attributes with the corresponding ones in the created Organizationals. This is done with the
     * given scope. Finally the Organizationals are programatically deleted.
     *
     * @param scope
     * @param loadFromId if true the Organizationals are reloaded by Id else by XPath
     * @throws AssertionError
     * @throws Exception
     */
    private void insert(OrganizationalScope scope, boolean loadFromId)
        throws AssertionError, Exception {
        // Deletes what the insert created, so the test leaves nothing on the server when it
        // passes.
        Organizational organizational = insertOrganizational(scope, loadFromId);

        deleteOrganizational(organizational, loadFromId);
    }

    /**
     * This method creates Organizationals, saves and loads them in RPM and compares their
     * attributes with the corresponding ones in the created Organizationals. This is done with the
     * given scope. After that the Organizationals' fields and then their structure are
     * programatically updated, submitted into RPM and compared once again with their
     * corresponding reloaded ones. Finally all Organizationals are programatically deleted.
     *
     * @param scope
     * @param loadFromId if true the Organizationals are reloaded by Id else by XPath
     * @throws AssertionError
     * @throws Exception
     */
    private void update(OrganizationalScope scope, boolean loadFromId)
        throws AssertionError, Exception {
        Organizational organizational = null;

        // Each step works on the object reloaded by the step before, so the IDs returned by the
        // server carry through the chain.
        organizational = insertOrganizational(scope, loadFromId);
        // Fields are changed first and the structure after, each with its own save and reload.
        organizational = updateOrganizationalFields(organizational, scope, loadFromId);
        organizational = updateOrganizationalStructure(organizational, scope, loadFromId);
        deleteOrganizational(organizational, loadFromId);
    }

    /**
     * This method inserts a new Organizational Tree to RPM. It saves the Organizational and then
     * loads it in order to compare its attributes and the ones in the corresponding Organizational
     * object.
     *
     * @param scope
     * @param loadFromId
     * @return the reloaded Organizational object.
     * @throws Exception
     */
    private Organizational insertOrganizational(OrganizationalScope scope, boolean loadFromId)
        throws Exception {
        Organizational organizational = OrganizationalFixture.createFixture(NB_ORGANIZATIONALS_BY_LEVEL, scope);
        SingleResult result = save(organizational, scope);
        Organizational returnedOrganizational = (Organizational) result.getRpmObject();

        // The fixture is compared twice: once with the object the save returns, and again after a
        // fresh load. Both must match.
        OrganizationalFixture.compare(organizational, returnedOrganizational, scope);
        returnedOrganizational = (Organizational) load(returnedOrganizational, scope, loadFromId);
        OrganizationalFixture.compare(organizational, returnedOrganizational, scope);
        return returnedOrganizational;
    }

    /**
     * This method updates the fields of a given Organizational object and a tree of
     * Organizationals. The returned Organizational object is compared with the modified
     * Organizational object.
     *
     * @param organizational
     * @param scope
     * @param loadFromId
     * @return the reloaded Organizational object.
     * @throws Exception
     */
    private Organizational updateOrganizationalFields(Organizational organizational, OrganizationalScope scope,
        boolean loadFromId) throws Exception {
        return updateOrganizational(organizational, scope, loadFromId, false);
    }

    /**
     * This method updates the structure of a given Organizational object and a tree of
     * Organizationals. The returned Organizational object is compared with the modified
     * Organizational object.
     *
     * @param organizational
     * @param scope
     * @param loadFromId
     * @return the reloaded Organizational object.
     * @throws Exception
     */
    private Organizational updateOrganizationalStructure(Organizational organizational, OrganizationalScope scope,
        boolean loadFromId) throws Exception {
        return updateOrganizational(organizational, scope, loadFromId, true);
    }

    /**
     * This method updates the a given Organizational object and a tree of Organizationals. The
     * returned Organizational object is compared with the modified Organizational object.
     *
     * @param organizational
     * @param scope
     * @param loadFromId
     * @param updateStructure
     * @return the reloaded Organizational object.
     * @throws Exception
     */
    private Organizational updateOrganizational(Organizational organizational, OrganizationalScope scope,
        boolean loadFromId, boolean updateStructure) throws Exception {
        if (updateStructure) {
            // Called with the delta of 1 and the base count of 2 per level.
            OrganizationalFixture.updateFixtureStructure(organizational, 
                DELTA_NB_ORGANIZATIONALS_BY_LEVEL, NB_ORGANIZATIONALS_BY_LEVEL, 
                scope);
        } else {
            OrganizationalFixture.updateFixtureFields(organizational, scope);
        }

        SingleResult result = save(organizational, scope);
        Organizational returnedOrganizational = (Organizational) result.getRpmObject();

        OrganizationalFixture.compare(organizational, returnedOrganizational, scope);
        returnedOrganizational = (Organizational) load(returnedOrganizational, scope, loadFromId);
        OrganizationalFixture.compare(organizational, returnedOrganizational, scope);
        return returnedOrganizational;
    }

    /**
     * This method deletes the given Organizational object from RPM and checks that it can no
     * longer be loaded.
     *
     * @param organizational
     * @param loadFromId
     * @throws Exception
     */
    private void deleteOrganizational(Organizational organizational, boolean loadFromId)
        throws Exception {
        delete(organizational);

        Organizational deletedOrganizational = loadDeletedOrganizational(organizational, loadFromId);

        assertNull(deletedOrganizational);
    }

    /**
     * This method loads a given Organizational object from RPM.
     *
     * @param organizational
     * @param scope
     * @param loadFromId
     * @return The loaded Organizational object.
     * @throws Exception
     */
    private RPMObject load(Organizational organizational, OrganizationalScope scope, boolean loadFromId)
        throws Exception {
        RPMObject[] objs = null;

        if (loadFromId) {
            // The object to load is created by the fixture from the parent, so its type matches
            // this level of the tree.
            RPMObject obj = OrganizationalFixture.createChild((Organizational) organizational.getParent());
            obj.setID(organizational.getID());
            return loadFromID(obj, scope);
        } else {
            // The XPath uses the ORGANIZATION element with an id predicate; the ID is put in
            // without escaping.
            objs = loadFromXpath(new StringBuffer().append("/ORGANIZATION[id='").append(organizational.getID()).append(
                    "']").toString(), scope);
        }

        // Only the XPath path reaches this point; an empty or null result becomes null.
        if ((objs == null) || (objs.length == 0)) {
            return null;
        }

        // Only the first match is returned; any other matches are ignored.
        return objs[0];
    }

    /**
     * This method loads a given Organizational object from RPM. This method returns null in case the
     * Organizational object is not found in RPM.
     *
     * @param organizational
     * @param loadFromId
     * @return The loaded Organizational object or null if the Organizational object is not found in
     *         RPM.
     * @throws Exception
     */
    private Organizational loadDeletedOrganizational(Organizational organizational, boolean loadFromId)
        throws Exception {
        Organizational deletedOrganizational = null;

        try {
            deletedOrganizational = (Organizational) load(organizational, null, loadFromId);
        } catch (Exception e) {
            deletedOrganizational = null;
        }

        return deletedOrganizational;
    }
}
