/*
 * Saves, loads and deletes resource-module objects in process through the controller's application
 * interface, with one admin session per test. The save and load helpers fail the test on any error
 * and return the server's copy. That copy carries the generated IDs the later steps need. newPool
 * and newResource build objects under the seeded root pool. Tests chain these calls in a fixed
 * order: pools before resources, the competency tree before the assignment that points at its
 * level, each save before the load that reads it back. Refusals are checked by calling save
 * directly and reading the first error's ID and field name.
 */
package com.ibm.rpm.resource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.LocationPreferences;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.scope.SecurityGroupScope;

import junit.framework.TestCase;

/**
 * Pools and resources saved through Application (as the SOAP service calls it), in process on the
 * database stand-in: created under the seeded pool, loaded by ID and by XPath, updated, given a
 * competency, a security right and a security group, deleted; a proficiency level given by its
 * selected level alone; the contained parts of a save (a level's name, a resource's rates)
 * validated with it; and the save of a resource without its full name is refused.
 */
public class TestPoolsAndResourcesSaved extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /**
     * The seeded pool that every new pool is placed under.
     */
    private static final String ROOT_POOL_ID = "1000000000000000000000000000011P";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        // Each test logs in fresh, and tearDown logs out before the controller is torn down.
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    private RPMObject save(RPMObject rpmObject, RPMObjectScope scope) throws Exception
    {
        // The tests use the returned object rather than the one they passed in, because the
        // returned one holds the ID the save assigned.
        SingleResult result = controller.appInterface.save(sessionID, rpmObject, scope, ReloadType.SavedResult);
        // When there are errors, the first one's message becomes the assertion message; the null
        // check avoids indexing a missing error array.
        assertNull(result.getErrors() == null ? null : result.getErrors()[0].getMessage(), result.getErrors());
        return result.getRpmObject();
    }

    private RPMObject load(RPMObject rpmObject, RPMObjectScope scope) throws Exception
    {
        SingleResult result = controller.appInterface.loadFromID(sessionID, rpmObject, scope);
        // Unlike save, a failed load gives no message from its errors.
        assertNull(result.getErrors());
        return result.getRpmObject();
    }

    /** A new resource under the pool, with the lookups it would otherwise take from the defaults. */
    private Resource newResource(String name, Pool pool)
    {
        Resource resource = new Resource();
        resource.setFullName(name);
        // The user name is the full name with spaces turned into underscores: Saved resource 0
        // gives Saved_resource_0.
        resource.setUserName(name.replace(' ', '_'));
        resource.setParent(pool);
        // Currency, experience and work location are each given by ID alone, with no other fields
        // set.
        Currency currency = new Currency();
        currency.setID("219");
        resource.setCurrency(currency);
        Experience experience = new Experience();
        experience.setID("7");
        resource.setExperience(experience);
        WorkLocation workLocation = new WorkLocation();
        workLocation.setID("1");
        resource.setWorkLocation(workLocation);
        return resource;
    }

    private Pool newPool(String name) throws Exception
    {
        Pool root = new Pool();
        // The root pool is referenced by ID only, as the parent of the new pool.
        root.setID(ROOT_POOL_ID);
        Pool pool = new Pool();
        pool.setName(name);
        pool.setParent(root);
        // The saved copy is returned, not the local object, so callers get the pool's generated
        // ID.
        return (Pool) save(pool, new PoolScope());
    }

    public void testPoolsAndResourcesCreatedLoadedUpdatedDeleted() throws Exception
    {
        // Two pools with one resource each: resources[i] is created under pools[i].
        Pool[] pools = new Pool[] {newPool("Saved pool 1"), newPool("Saved pool 2")};
        Resource[] resources = new Resource[2];
        for (int i = 0; i < 2; i++)
        {
            // The saved copy is kept, because later loads and deletes need its ID.
            resources[i] = (Resource) save(newResource("Saved resource " + i, pools[i]), new ResourceScope());
        }

        ResourceScope parentScope = new ResourceScope();
        parentScope.setParent(new PoolScope());
        // The parent scope brings the parent pool into the load, and its ID must match the second
        // pool's.
        Resource loaded = (Resource) load(resources[1], parentScope);
        assertEquals("Saved resource 1", loaded.getFullName());
        assertEquals(pools[1].getID(), loaded.getParent().getID());
        // Pools are selected by name; the first match must be the second pool, whose name was
        // never changed.
        RPMObject[] found = controller.appInterface.loadFromXpath(sessionID, "/Pool[name='Saved pool 2']", new PoolScope()).getRpmObjectList();
        assertEquals(pools[1].getID(), found[0].getID());

        // The resource is updated through its loaded copy and the pool through its saved copy;
        // each is then loaded afresh to read the change.
        loaded.setTitle("Planner");
        save(loaded, new ResourceScope());
        pools[0].setName("Renamed pool");
        save(pools[0], new PoolScope());
        assertEquals("Planner", ((Resource) load(resources[1], new ResourceScope())).getTitle());
        assertEquals("Renamed pool", ((Pool) load(pools[0], new PoolScope())).getName());

        for (int i = 0; i < 2; i++)
        {
            // Each resource is deleted before its pool.
            assertNull(controller.appInterface.delete(sessionID, resources[i]).getErrors());
            assertNull(controller.appInterface.delete(sessionID, pools[i]).getErrors());
            Result gone = controller.appInterface.loadFromID(sessionID, resources[i], new ResourceScope());
            // Loading a deleted resource must fail with 400520 as its first error ID.
            assertEquals(400520, gone.getErrors()[0].getErrorID());
        }
    }

    public void testCompetencyRightsAndGroupReadBack() throws Exception
    {
        // the proficiency level lookup a level of the competency tree is named after, and the
        // experience and preference rank an assignment takes by default (where absent)
        Properties properties = new Properties();
        // This is a direct JDBC connection, with settings read from the class-path properties
        // file, just as in the pool and resource load tests.
        properties.load(getClass().getResourceAsStream("/local.test.properties"));
        Class.forName(properties.getProperty("rpm.test.db.driver.name"));
        Connection c = DriverManager.getConnection(properties.getProperty("rpm.test.db.connect.url"),
                properties.getProperty("rpm.test.db.user.name"), properties.getProperty("rpm.test.db.user.password"));
        Statement statement = c.createStatement();
        // MERGE inserts each of the three lookup rows only when its ELEMENT_ID is absent, so a
        // rerun against the same database does not hit duplicates. Every inserted row gets level
        // 2, rank 1, status A, and its name as the description.
        statement.executeUpdate("MERGE INTO TMT_DATAFIELDS T USING (VALUES ('9101', 7, 'Fluent'), ('2771', 32, 'None'), ('2759', 36, 'None'))"
                + " S(ELEMENT_ID, TYPE_ID, ELEMENT_NAME) ON T.ELEMENT_ID = S.ELEMENT_ID"
                + " WHEN NOT MATCHED THEN INSERT (ELEMENT_ID, LEVEL_ID, TYPE_ID, ELEMENT_NAME, DESCRIPTION, RANK, REC_STATUS)"
                + " VALUES (S.ELEMENT_ID, 2, S.TYPE_ID, S.ELEMENT_NAME, S.ELEMENT_NAME, '1', 'A')");
        statement.close();
        c.close();

        ResourceAttributeCompetencyCategory category = new ResourceAttributeCompetencyCategory();
        category.setName("Languages");
        ResourceAttributeCompetencyClassification classification = new ResourceAttributeCompetencyClassification();
        classification.setName("Programming");
        classification.setParent(category);
        ResourceAttributeCompetency competency = new ResourceAttributeCompetency();
        competency.setName("Java");
        competency.setParent(classification);
        ResourceAttributeCompetencyProficiencyLevel level = new ResourceAttributeCompetencyProficiencyLevel();
        level.setName("Fluent");
        level.setParent(competency);
        // Every link is set both ways: the child names its parent, and the parent holds the child
        // in its array.
        competency.setProficiencyLevels(new ResourceAttributeCompetencyProficiencyLevel[] {level});
        classification.setAttributes(new ResourceAttributeCompetency[] {competency});
        category.setClassifications(new ResourceAttributeCompetencyClassification[] {classification});
        // The nested scopes follow the tree, from category to classifications to attributes to
        // proficiency levels, so the save covers every level and returns it.
        ResourceAttributeScope attributes = new ResourceAttributeScope();
        attributes.setProficiencyLevels(true);
        ResourceAttributeScope classifications = new ResourceAttributeScope();
        classifications.setAttributes(attributes);
        ResourceAttributeScope categoryScope = new ResourceAttributeScope();
        categoryScope.setClassifications(classifications);
        category = (ResourceAttributeCompetencyCategory) save(category, categoryScope);
        // The level is taken from the saved tree so that it carries the ID the assignment must
        // point at.
        level = (ResourceAttributeCompetencyProficiencyLevel) category.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0];

        Pool pool = newPool("Skilled pool");
        Resource resource = (Resource) save(newResource("Skilled resource", pool), new ResourceScope());
        // The security group named DEFAULT_SECURITY_ROLE is found by XPath on its name attribute,
        // and the new group is created under it.
        SecurityGroup root = (SecurityGroup) controller.appInterface.loadFromXpath(sessionID,
                "/SecurityGroup[@name='DEFAULT_SECURITY_ROLE']", new SecurityGroupScope()).getRpmObjectList()[0];
        SecurityGroup group = new SecurityGroup();
        group.setName("Skilled group");
        group.setParent(root);
        group = (SecurityGroup) save(group, new SecurityGroupScope());

        // One scope serves the load, the save and the reload, so assignments, rights and group are
        // each both written and read back.
        ResourceScope scope = new ResourceScope();
        scope.setCompetencyAttributeAssignments(true);
        scope.setResourceSecurityRights(true);
        scope.setSecurityGroup(new SecurityGroupScope());
        // The resource is reloaded with this scope before it is changed; the lines below call
        // getResourceSecurityRights on this loaded copy.
        resource = (Resource) load(resource, scope);
        ResourceAttributeAssignment assignment = new ResourceAttributeAssignment();
        // The assignment sets only the level, a description and its parent; experience and
        // preference rank are left unset.
        assignment.setProficiencyLevel(level);
        assignment.setDescription("daily");
        assignment.setParent(resource);
        resource.setCompetencyAttributeAssignments(new ResourceAttributeAssignment[] {assignment});
        resource.getResourceSecurityRights().setCanEditAttributeAdmin(Boolean.TRUE);
        resource.setSecurityGroup(group);
        // A single save carries all three changes: the new assignment, the edited right and the
        // new group.
        save(resource, scope);

        resource = (Resource) load(resource, scope);
        // Checking the level by ID confirms that the assignment points at the level saved with the
        // tree.
        assertEquals(level.getID(), resource.getCompetencyAttributeAssignments()[0].getProficiencyLevel().getID());
        assertEquals("daily", resource.getCompetencyAttributeAssignments()[0].getDescription());
        assertEquals(Boolean.TRUE, resource.getResourceSecurityRights().getCanEditAttributeAdmin());
        assertEquals("Skilled group", resource.getSecurityGroup().getName());
    }

    /** A competency tree down to one proficiency level, given by the selected level alone or by a name. */
    private ResourceAttributeCompetencyCategory newCompetencyTree(String name, ProficiencyLevel selected, String levelName)
    {
        ResourceAttributeCompetencyCategory category = new ResourceAttributeCompetencyCategory();
        category.setName(name);
        ResourceAttributeCompetencyClassification classification = new ResourceAttributeCompetencyClassification();
        classification.setName(name + " classification");
        classification.setParent(category);
        ResourceAttributeCompetency competency = new ResourceAttributeCompetency();
        competency.setName(name + " competency");
        competency.setParent(classification);
        ResourceAttributeCompetencyProficiencyLevel level = new ResourceAttributeCompetencyProficiencyLevel();
        // Either selected or levelName may be null; the tests pass only one of the two.
        level.setProficiencyLevel(selected);
        level.setName(levelName);
        level.setParent(competency);
        competency.setProficiencyLevels(new ResourceAttributeCompetencyProficiencyLevel[] {level});
        classification.setAttributes(new ResourceAttributeCompetency[] {competency});
        category.setClassifications(new ResourceAttributeCompetencyClassification[] {classification});
        return category;
    }

    public void testProficiencyLevelBySelectedLevelAndContainedPartsValidated() throws Exception
    {
        ResourceAttributeScope attributes = new ResourceAttributeScope();
        attributes.setProficiencyLevels(true);
        ResourceAttributeScope classifications = new ResourceAttributeScope();
        classifications.setAttributes(attributes);
        ResourceAttributeScope scope = new ResourceAttributeScope();
        scope.setClassifications(classifications);
        // the seeded level 256 (Beginner), selected without a name: the level takes its name
        ProficiencyLevel beginner = new ProficiencyLevel();
        beginner.setID("256");
        // The saved tree is read back through the same nested scope, so its first level carries
        // the name the server gave it.
        ResourceAttributeCompetencyCategory category = (ResourceAttributeCompetencyCategory) save(newCompetencyTree("Modelling", beginner, null), scope);
        assertEquals("Beginner", category.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0].getName());

        // a level's name over 50 characters and a resource's negative rate are refused with the container
        SingleResult result = controller.appInterface.save(sessionID, newCompetencyTree("Drawing", null,
                "Expert in every one of the drawing tools of the team"), scope, ReloadType.SavedResult);
        // save is called directly here, because the helper would fail on the error. The level name
        // is 52 characters, over 50, so the first error must be 400001 on name.
        assertEquals(400001, result.getErrors()[0].getErrorID());
        assertEquals("name", result.getErrors()[0].getFieldName());
        // newPool saves the pool, but the resource itself has not been saved before this call.
        Resource resource = newResource("Rated resource", newPool("Rated pool"));
        ResourceRates rates = new ResourceRates();
        // A regular cost of -1 is set, and setRates(true) on the scope puts the rates into the
        // save, which must then answer 400003 on regularCostPerHour.
        rates.setRegularCostPerHour(new Double(-1));
        resource.setRates(rates);
        ResourceScope rated = new ResourceScope();
        rated.setRates(true);
        result = controller.appInterface.save(sessionID, resource, rated, ReloadType.SavedResult);
        assertEquals(400003, result.getErrors()[0].getErrorID());
        assertEquals("regularCostPerHour", result.getErrors()[0].getFieldName());
    }

    public void testResourceWithoutFullNameIsRefused() throws Exception
    {
        Resource resource = (Resource) save(newResource("Named resource", newPool("Named pool")), new ResourceScope());
        // The saved resource, with its ID, is saved again with the full name cleared; the first
        // error must be 400006 on fullName.
        resource.setFullName(null);
        SingleResult result = controller.appInterface.save(sessionID, resource, new ResourceScope(), ReloadType.SavedResult);
        assertEquals(400006, result.getErrors()[0].getErrorID());
        assertEquals("fullName", result.getErrors()[0].getFieldName());
    }

    public void testLocationPreferencesSavedWithoutTravelFlag() throws Exception
    {
        Resource resource = (Resource) save(newResource("Relocating resource", newPool("Relocating pool")), new ResourceScope());
        LocationPreferences preferences = new LocationPreferences();
        // Only the relocation flag is set; the travel flag is left null.
        preferences.setWillingtoRelocate(Boolean.TRUE);
        preferences.setParent(resource);
        resource.setLocationPreferences(preferences);
        ResourceScope scope = new ResourceScope();
        // The same location-preferences scope is used for the save and for the load that reads the
        // flag back.
        scope.setLocationPreferences(true);
        save(resource, scope);
        assertEquals(Boolean.TRUE, ((Resource) load(resource, scope)).getLocationPreferences().getWillingtoRelocate());
    }
}
