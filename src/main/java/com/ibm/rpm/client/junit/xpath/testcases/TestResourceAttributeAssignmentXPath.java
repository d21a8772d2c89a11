/*
 * Checks that a Resource can be found by XPath through one of its competency attribute
 * assignments. setUp saves a resource in a new pool with competency assignments loaded. It takes
 * the proficiency level of the first assignment and reloads it with a parent-aware scope to reach
 * its competency. The test then builds an XPath from the resource user name, competency name and
 * proficiency name, expects exactly one Resource back, and repeats the same proficiency reload to
 * compare all three names case-insensitively.
 */
package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * This class provides tests for loading Resource's attribute assignments
 * with XPATH.
 */
public class TestResourceAttributeAssignmentXPath extends ClientTestController {

    /**
     * Shared by setUp, which saves the resource with it, and by the test, which queries with it,
     * so both see competency assignments.
     */
    private ResourceScope scope = null;

    /**
     * Reused in the test at the second reload so the loaded proficiency also comes back with its
     * parent competency.
     */
    private RPMObjectScope proficiencyScope = null;

    private Resource resource = null;

    private ResourceAttributeCompetency competency = null;

    private ResourceAttributeCompetencyProficiencyLevel proficiency = null;

    private Resource loadedResource = null;

    private ResourceAttributeCompetency loadedCompetency = null;

    private ResourceAttributeCompetencyProficiencyLevel loadedProficiency = null;

    /**
     * Sets up the test environment.
     * @exception Exception If an error occur.
     */
    public void setUp()
            throws Exception {
        super.setUp();

        //prepare the Scope.
        scope = new ResourceScope();
        // Without this flag the saved resource's getCompetencyAttributeAssignments would not be
        // relied on below, where element 0 is read.
        scope.setCompetencyAttributeAssignments(true);

        //create the fixtures.
        Pool pool = PoolFixture.createSaveFixture(this);
        resource = ResourceFixture.createFixture(pool, scope, this);
        SingleResult result = save(resource, scope);
        resource = (Resource)result.getRpmObject();
        // Only the first assignment is used. The cast through Object compiles where a direct cast
        // would be rejected, and still fails at runtime if the level is not that type.
        proficiency = (ResourceAttributeCompetencyProficiencyLevel)(Object)resource
                .getCompetencyAttributeAssignments()[0].getProficiencyLevel();
        proficiencyScope = new RPMObjectScope();
        // The parent scope makes the reload below return the proficiency with its parent filled
        // in, which is then read as the competency.
        proficiencyScope.setParent(new ResourceAttributeScope());
        proficiency = (ResourceAttributeCompetencyProficiencyLevel)loadFromID(proficiency,
                proficiencyScope);
        // Assumes the proficiency's parent is a ResourceAttributeCompetency; any other parent type
        // fails this cast.
        competency = (ResourceAttributeCompetency)proficiency.getParent();
        
    }

    /**
     * Resets the test state.
     * @exception Exception If an error occur.
     */
    public void tearDown()
            throws Exception {
        super.tearDown();
    }

    /**
     * Tests the searching tool on Resource competency assignments, using XPATH.
     * 
     * @exception Exception If an error occur.
     */
    public void testResourceCompetencyAssignment()
            throws Exception {

        //Prepare the xpath search string
        String xpath = new StringBuffer().append("/Resource[userName='").append(
                resource.getUserName()).append("']").append(
                "[@competencyattributeassignments[").append(
                "/ResourceAttributeCompetency[name='").append(competency.getName()).append("']").append(
                "/ResourceAttributeCompetencyProficiencyLevel[name='").append(proficiency.getName()
                ).append("']]]").toString();

        //make the xpath query
        RPMObject[] result = loadFromXpath(xpath, scope);
        assertNotNull(result);
        // With user U, competency C and proficiency P, the query is
        // /Resource[userName='U'][@competencyattributeassignments[/ResourceAttributeCompetency[name='C']/ResourceAttributeCompetencyProficiencyLevel[name='P']]],
        // and exactly one resource must match.
        assertEquals(result.length, 1);
        
        // check the attributes of the Resource
        assertTrue(result[0] instanceof Resource); 
        loadedResource = (Resource)result[0];        
        // Reads the first assignment of the loaded resource, so it is compared against setUp's
        // proficiency only when that same assignment comes first.
        loadedProficiency = (ResourceAttributeCompetencyProficiencyLevel)(Object)
                loadedResource.getCompetencyAttributeAssignments()[0].getProficiencyLevel();
        // Same reload as in setUp, so getParent on the next line yields the competency.
        loadedProficiency = (ResourceAttributeCompetencyProficiencyLevel)loadFromID(loadedProficiency, proficiencyScope);
        loadedCompetency = (ResourceAttributeCompetency) loadedProficiency.getParent(); 
        
        // Names are compared with equalsIgnoreCase, so a match differing only in letter case still
        // passes.
        assertTrue(loadedResource.getUserName().equalsIgnoreCase(resource.getUserName()));
        assertTrue(loadedCompetency.getName().equalsIgnoreCase(competency.getName()));
        assertTrue(loadedProficiency.getName().equalsIgnoreCase(proficiency.getName()));
    }
}
