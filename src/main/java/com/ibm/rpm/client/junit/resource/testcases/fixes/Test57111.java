package com.ibm.rpm.client.junit.resource.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceAttributeAssignmentFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Unit test for ResourceRates object.
 */
public class Test57111 extends ClientTestController {

    /**
     * Test case for loading the resource rates related to a Resource object.
     * 
     * Retrieve a Resource fixture.
     * Load the ResourceRates using xpath.
     * Compare the loaded fixture with the expected fixture.
     * 
     * @throws Exception
     */
    public void testLoadRatesFromResource() throws Exception {
        // Rates must be in the scope so the fixture saves them and resource.getRates() has values
        // to compare against.
        ResourceScope scope = new ResourceScope();
        scope.setRates(true);
        Resource resource = ResourceFixture.createSaveFixture(scope, this);
        
        // Load the ResourceRates using xpath.
        RPMObject[] objects = this.loadFromXpath(
            new StringBuffer("/Resource[username='").append(resource.getUserName())
            .append("']/@rates").toString(), null);
    
        // Check that the result contains the expected ResourceRates.
        assertNotNull(objects);
        assertNotNull(objects[0]);
        // The cast to Object allows the instanceof check of an RPMObject against ResourceRates.
        assertTrue((Object) objects[0] instanceof ResourceRates);
    
        // Compare the loaded rates with the expected rates.
        ResourceAttributeAssignmentFixture.
            compareRates((ResourceRates) (Object) objects[0], resource.getRates());
    }

    /**
     * Test case for loading the resource associated with a specific resource rates
     * using xpath and a scope. The objective of this test case is to check the loading
     * of an object.
     * 
     * Retrieve a Resource fixture with rates.
     * Load the Resource using xpath and scope.
     * The Resource returned should be the one created with the fixture.
     * Compare the loaded fixture with the expected fixture.
     * 
     * @throws Exception
     */
    public void testLoadResourceWithChildResourceRates() throws Exception {
        ResourceScope scope = new ResourceScope();
        scope.setRates(true);
        Resource resource = ResourceFixture.createSaveFixture(scope, this);
        
        // Load the Resource using xpath and scope.
        RPMObject[] objects = this.loadFromXpath(new StringBuffer(
            "/Resource[ResourceRates[id='").append(resource.getRates().getID())
            .append("']]").toString(), scope);
    
        // Check that the result contains the expected Resource.
        assertNotNull(objects);
        assertNotNull(objects[0]);
        assertTrue(objects[0] instanceof Resource);
    
        // Compare the loaded fixture with the expected fixture.
        ResourceFixture.compare((Resource) objects[0], resource, scope);
    }

    /**
     * Test case for loading the rates related to a resource attribute assignment
     * (parent of the rates). The objective of this test case is to check the
     * loading of a simple property.
     * 
     * Retrieve a Resource fixture.
     * Load the ResourceRates using xpath.
     * Compare the loaded fixture with the expected fixture.
     * 
     * @throws Exception
     */
    public void testLoadRatesFromResourceAttributeAssignment() throws Exception {
        ResourceScope scope = new ResourceScope();
        // Skill attribute assignments must be in the scope, because the XPath below reads the ID
        // of the first assignment.
        scope.setSkillAttributeAssignments(true);
        Resource resource = ResourceFixture.createSaveFixture(scope, this);
        
        // Load the ResourceRates using xpath.
        RPMObject[] objects = this.loadFromXpath(
            new StringBuffer("/ResourceAttributeAssignment[id='")
            .append(resource.getSkillAttributeAssignments()[0].getID())
            .append("']/@rates").toString(), null);
    
        // Check that the result contains the expected ResourceRates.
        assertNotNull(objects);
        assertNotNull(objects[0]);
        assertTrue((Object) objects[0] instanceof ResourceRates);
    
        // Compare the loaded fixture with the expected fixture.
        ResourceAttributeAssignmentFixture.compareRates(
            (ResourceRates) (Object) objects[0],
            resource.getSkillAttributeAssignments()[0].getRates());
    }

    /**
     * Test case for loading the resource associated with a specific resource
     * attribute rates using xpath and a scope. The objective of this test case is
     * to check the loading of an object.
     * 
     * Retrieve a Resource fixture with rates.
     * Load the Resource using xpath and scope.
     * The Resource returned should be the one created with the fixture.
     * Compare the loaded fixture with the expected fixture.
     * 
     * @throws Exception
     */
    public void testLoadResourceAttributeAssignmentWithChildResourceRates()
            throws Exception {
        ResourceScope scope = new ResourceScope();
        scope.setSkillAttributeAssignments(true);
        Resource resource = ResourceFixture.createSaveFixture(scope, this);
        
        // Load the Resource using xpath and scope.
        RPMObject[] objects = this.loadFromXpath(new StringBuffer("/Resource[@")
            .append("skillAttributeAssignments[ResourceRates[id='")
            .append(resource.getSkillAttributeAssignments()[0].getRates().getID())
            .append("']]]").toString(), scope);
    
        // Check that the result contains the expected Resource.
        assertNotNull(objects);
        assertNotNull(objects[0]);
        assertTrue(objects[0] instanceof Resource);
    
        // Compare the loaded fixture with the expected fixture.
        ResourceFixture.compare((Resource) objects[0], resource, scope);
    }

    /**
     * Test case for loading the rates related to a proficiency level (parent of
     * the rates) using xpath. The objective of this test case is to check the
     * loading of a navigation to a related object.
     * 
     * Retrieve a Resource fixture.
     * Load the ResourceRates using xpath.
     * Compare the loaded fixture with the expected fixture.
     * 
     * @throws Exception
     */
    public void testLoadRatesFromResourceAttributeProficiencyLevel()
            throws Exception {
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setSkillAttributeAssignments(true);
        Resource resource = ResourceFixture.createSaveFixture(resourceScope, this);
        
        // Load the ResourceRates using xpath.
        RPMObject[] objects = this.loadFromXpath(
            new StringBuffer("/ResourceAttributeAssignment[id='")
            .append(resource.getSkillAttributeAssignments()[0].getID())
            .append("']/ResourceAttributeSkillProficiencyLevel/@rates").toString(),
            null);
    
        // Check that the result contains the expected ResourceRates.
        assertNotNull(objects);
        assertNotNull(objects[0]);
        assertTrue((Object) objects[0] instanceof ResourceRates);
    
        // Compare the loaded fixture with the expected fixture.
        ResourceAttributeAssignmentFixture.compareRates((ResourceRates) (Object) objects[0],
            resource.getSkillAttributeAssignments()[0].getProficiencyLevel().getRates());
    }

    /**
     * Test case for loading the resource associated with a specific resource
     * attribute proficiency level rates using xpath and a scope. The objective of
     * this test case is to check the loading of an object.
     * 
     * Retrieve a Resource fixture with rates.
     * Load the Resource using xpath and scope.
     * The Resource returned should be the one created with the fixture.
     * Compare the loaded fixture with the expected fixture.
     * 
     * @throws Exception
     */
    public void testLoadResourceAttributeProficiencyLevelWithChildResourceRates()
            throws Exception {
        ResourceScope scope = new ResourceScope();
        scope.setSkillAttributeAssignments(true);
        Resource resource = ResourceFixture.createSaveFixture(scope, this);
        
        // Load the Resource using xpath and scope.
        RPMObject[] objects = this.loadFromXpath(new StringBuffer("/Resource[@")
            .append("skillAttributeAssignments[ResourceAttributeSkillProficiencyLevel[")
            .append("ResourceRates[id='").append(resource.getSkillAttributeAssignments()[0]
            .getProficiencyLevel().getRates().getID()).append("']]]]").toString(), scope);
    
        // Check that the result contains the expected Resource.
        assertNotNull(objects);
        assertNotNull(objects[0]);
        assertTrue(objects[0] instanceof Resource);
    
        // Compare the loaded fixture with the expected fixture.
        ResourceFixture.compare((Resource) objects[0], resource, scope);
    }

}
