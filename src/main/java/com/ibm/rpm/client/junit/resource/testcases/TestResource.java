/*
 * Integration tests for resources. Each test builds a resource through ResourceFixture under the
 * pool that setUp saves, saves it with a ResourceScope, and then either reloads it by ID or XPath
 * to compare or checks the fields of the save result directly. setUp gives every test a fresh
 * empty mainScope and a new parentPool. initWithFullScope turns on many scope sections and builds
 * mainResource with nbChildren entries. The fields and the protected save and load helpers are
 * shared with TestResource2. After a save the server ID is copied back onto the local fixture, so
 * reloads target the stored record.
 */
package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

public class TestResource extends ClientTestController
{
    protected Resource mainResource;
    protected Pool parentPool;
    protected ResourceScope mainScope;
    /**
     * Count passed to ResourceFixture.createFixture and updateFixture by the full-scope tests.
     */
    protected int nbChildren = 2;

    public void setUp() throws Exception
    {
        super.setUp();
        mainScope = new ResourceScope();

        parentPool = PoolFixture.createSaveFixture(this);
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testUpdateWithCurrency() throws Exception
    {
        // One scope object is reused and its flags are switched between steps, so each call sees
        // the flags set just before it.
        ResourceScope scope = new ResourceScope();
        scope.setRates(true);
        scope.setCurrency(true);
        Resource original = ResourceFixture.createSaveFixture(scope, this);
        
        scope.setRates(false);
        scope.setCurrency(true);
        // Reload with currency only, so the object sent back on save carries no rates section.
        Resource reloaded = (Resource)loadFromXpath("/Resource[ID='" + 
                                                    original.getID() + "']", 
                                                    scope)[0];
        // Currency built from a fixture code; its ID is what the assertion below checks against
        // the save result.
        Currency newCurrency = DatafieldFixture.createCurrency("226");
        reloaded.setCurrency(newCurrency);
        SingleResult result = save(reloaded, scope, ReloadType.ReloadResult);
        assertNotNull(result);
        Resource updated = (Resource)result.getRpmObject();
        assertNotNull(updated);
        removeObjectToDelete(updated);
        Currency updatedCurrency = updated.getCurrency();
        assertEquals("Expected equal currencies; update did not succeed.", 
                     newCurrency.getID(), updatedCurrency.getID());
        
        // Reload with rates only and compare with the original under that scope: the currency
        // update must have left the rates as they were created.
        scope.setRates(true);
        scope.setCurrency(false);
        reloaded = (Resource)loadFromXpath("/Resource[ID='" + 
                                            original.getID() + "']", scope)[0];
        ResourceFixture.compare(original, reloaded, scope);
    }

    public void testUpdateWithRates() throws Exception
    {
        ResourceScope scope = new ResourceScope();
        scope.setRates(true);
        scope.setCurrency(true);
        Resource original = ResourceFixture.createSaveFixture(scope, this);
        
        // Rates stay on and currency goes off, so the reload and the save below carry only the
        // rates section.
        scope.setCurrency(false);
        Resource reloaded = (Resource)loadFromXpath("/Resource[ID='" + 
                                                    original.getID() + "']", 
                                                    scope)[0];
        ResourceRates rates = reloaded.getRates();
        rates.setRegularCostPerHour(new Double(50.00));
        rates.setSellingRatePerHour(new Double(65.00));
        rates.setSpecialCostPerHour(new Double(3.00));
        rates.setSpecialSellingRatePerHour(new Double(60.00));
        reloaded.setRates(rates);
        // The save asks for ReloadResult and the rates are read from the returned object, so each
        // value sent must come back unchanged, e.g. a regular cost per hour of 50.0.
        SingleResult result = save(reloaded, scope, ReloadType.ReloadResult);
        assertNotNull(result);
        Resource updated = (Resource)result.getRpmObject();
        assertNotNull(updated);
        removeObjectToDelete(updated);
        ResourceRates updatedRates = updated.getRates();
        assertEquals(new Double(50.00), updatedRates.getRegularCostPerHour());
        assertEquals(new Double(65.00), updatedRates.getSellingRatePerHour());
        assertEquals(new Double(3.00), updatedRates.getSpecialCostPerHour());
        assertEquals(new Double(60.00), 
                     updatedRates.getSpecialSellingRatePerHour());
    }
    
    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        mainResource = ResourceFixture.createFixture(parentPool, null, this);
        // mainScope is empty here, but saveResource gives it a PoolScope parent, which stays on
        // the field for the rest of this test.
        Resource saved = saveResource(mainResource, mainScope);
        // Copying the server ID onto the local fixture lets the load target the saved record while
        // the comparison uses the values the fixture set.
        mainResource.setID(saved.getID()); 
        loadResourceFromId(mainResource, null);
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception
    {
        mainResource = ResourceFixture.createFixture(parentPool, null, this);
        Resource saved = saveResource(mainResource, null);
        mainResource.setID(saved.getID());
        // The XPath helper reads mainResource and mainScope, so both must be set before this call.
        loadFromXPath();
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception
    {
        initWithFullScope();
        Resource saved = saveResource(mainResource, mainScope);
        mainResource.setID(saved.getID());
        loadResourceFromId(mainResource, mainScope);
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        mainResource = ResourceFixture.createFixture(parentPool, null, this);
        Resource saved = saveResource(mainResource, null);
        mainResource.setID(saved.getID());
        
        // A second fixture carrying the saved ID turns this save into an update of the same
        // record.
        Resource updatedResource = ResourceFixture.createFixture(parentPool, 
                                                                 null, 
                                                                 this);
        updatedResource.setID(mainResource.getID());
        // The update always sends a password: a null one from the fixture is replaced by a
        // one-letter value.
        if (updatedResource.getPassword() == null)
            updatedResource.setPassword("t");
        Resource saved2 = saveResource(updatedResource, null);
        // Compared against the save result rather than the local fixture.
        loadResourceFromId(saved2, mainScope);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception
    {
        initWithFullScope();
        Resource saved = saveResource(mainResource, mainScope);
        mainResource.setID(saved.getID());
        // updateFixture alters the saved copy using nbChildren. The ID is set again below so that
        // the save updates the same record.
        Resource updatedResource = ResourceFixture.updateFixture(saved,
                                                                 nbChildren,
                                                                 this);
        updatedResource.setID(mainResource.getID());
        Resource saved2 = saveResource(updatedResource, mainScope);
        loadResourceFromId(saved2, mainScope);
    }

    protected Resource saveResource(Resource res, ResourceScope scope) 
    throws AssertionError, Exception
    {
        /* Both the scope and the scope parent can be null
         */
        if (scope == null)
        {
            // Filling in missing parts changes the caller's scope object. A passed mainScope
            // therefore keeps the PoolScope parent after the call.
            scope = new ResourceScope();
        }
        
        if (scope.getParent() == null)
        {
            scope.setParent(new PoolScope());
        }
        
        // The result itself is not asserted; callers rely on the returned resource and its ID.
        SingleResult result = save(res, scope);
        res = (Resource) result.getRpmObject();
        return res;
    }

    protected void loadFromXPath() throws AssertionError, Exception
    {
        logger.info("loadFromXPath");
        // Matching on full name can return several resources. The first must be a Resource, and
        // the one with mainResource's ID is picked from the list for the comparison. At least one
        // match is assumed.
        RPMObject[] rpmObjects = loadFromXpath("/Resource[fullName='"
                + mainResource.getFullName() + "']", mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        RPMObject obj = HelperTestUtilities.findRPMObjectFromList(mainResource
                .getID(), rpmObjects);

        ResourceFixture.compareWithoutCanProperties(mainResource,
                (Resource) obj, mainScope);
    }

    protected void loadResourceFromId(Resource objectToCompare, 
                                      ResourceScope scope) 
    throws AssertionError, Exception
    {
        logger.info("loadResourceFromId");
        RPMObject obj = new Resource();
        // Only the ID is sent, so what comes back is what the server holds for that record under
        // the given scope.
        obj.setID(objectToCompare.getID());

        RPMObject rpmObject = loadFromID(obj, scope);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Resource);
        ResourceFixture.compareWithoutCanProperties(objectToCompare, 
                                                    (Resource) rpmObject, 
                                                    scope);
    }

    /**
     * Turns on a wide set of ResourceScope sections, including nested scopes for calendar, parent
     * pool, security group, executive role and personal project, then builds mainResource from
     * that scope with nbChildren. It must run before any save that uses mainScope.
     */
    private void initWithFullScope() throws Exception
    {
        mainScope.setCalendar(new CalendarScope());
        mainScope.setCompetencyAttributeAssignments(true);
        mainScope.setContactGroupAssignments(true);
        mainScope.setResourceCostCenterAssignments(true);
        mainScope.setCurrency(true);
        mainScope.setEducations(true);
        mainScope.setEmployeeStatus(true);
        mainScope.setEmploymentHistories(true);
        mainScope.setExperience(true);
        mainScope.setExecutiveAttributes(true);
        mainScope.setGeographicalAssignment(true);
        mainScope.setIndustryExperiences(true);
        mainScope.setLanguageProficiencies(true);
        mainScope.setLocationPreferences(true);
        mainScope.setOrganizationalAssignment(true);
        mainScope.setPassport(true);
        mainScope.setParent(new PoolScope());
        mainScope.setProjectHistories(true);
        mainScope.setRates(true);
        mainScope.setSkillAttributeAssignments(true);
        mainScope.setSecurityGroup(new SecurityGroupScope());
        mainScope.setExecutiveSecurityRole(new SecurityRoleScope());
        mainScope.setWorkingStatus(true);
        mainScope.setWorkLocation(true);
        mainScope.setPersonalProject(new PersonalProjectScope());
        mainScope.setVerifiedBy(true);
        mainScope.setReVerifiedBy(true);
        mainResource = ResourceFixture.createFixture(parentPool, nbChildren, 
                     mainScope, this);
    }
    
}
