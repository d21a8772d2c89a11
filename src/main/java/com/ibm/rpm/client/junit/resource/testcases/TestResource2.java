/*
 * Extends the resource tests with one test per scope section. Each test turns on a section of the
 * inherited mainScope, then uses createSaveAndReloadResource to create a resource under
 * parentPool, save it and reload it by ID for comparison. Because setUp makes a new mainScope for
 * each test, only the sections a test enables are in play. A few tests go further: they update
 * passports repeatedly, move a resource to a new pool, attach personal tasks, change a password
 * and log in, or assign a named security group.
 */
package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.resource.fixtures.PassportFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.PersonalTaskFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

import java.util.Calendar;

import junit.framework.Assert;

public class TestResource2 extends TestResource
{
    public void testInsertWithCompetenciesAssignment() throws AssertionError,
            Exception
    {
        mainScope.setCompetencyAttributeAssignments(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithContactGroup() throws AssertionError, Exception
    {
        mainScope.setContactGroupAssignments(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithVerifiedBy() throws AssertionError, Exception
    {
        mainScope.setVerifiedBy(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithReVerifiedBy() throws AssertionError, Exception
    {
        // Re-verified-by is tested together with verified-by, with both on in the same scope.
        mainScope.setVerifiedBy(true);
        mainScope.setReVerifiedBy(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithCostCenter() throws AssertionError, Exception
    {
        mainScope.setResourceCostCenterAssignments(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithCurrency() throws AssertionError, Exception
    {
        mainScope.setCurrency(true);
        // Currency, like rates below, uses two child entries instead of the default one.
        createSaveAndReloadResource(2);
    }

    public void testInsertWithEducation() throws AssertionError, Exception
    {
        mainScope.setEducations(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithEmployeeStatus() throws AssertionError, Exception
    {
        mainScope.setEmployeeStatus(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithEmploymentHistory() throws AssertionError,
            Exception
    {
        mainScope.setEmploymentHistories(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithExperience() throws AssertionError, Exception
    {
        mainScope.setExperience(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithGeographicalAssignment() throws AssertionError,
            Exception
    {
        mainScope.setGeographicalAssignment(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithIndustryExperience() throws AssertionError,
            Exception
    {
        mainScope.setIndustryExperiences(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithLanguageProficiency() throws AssertionError,
            Exception
    {
        mainScope.setLanguageProficiencies(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithOrganizationAssignment() throws AssertionError,
            Exception
    {
        mainScope.setOrganizationalAssignment(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithLocationPreference() throws AssertionError,
            Exception
    {
        mainScope.setLocationPreferences(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithProjectHistory() throws AssertionError, Exception
    {
        mainScope.setProjectHistories(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithCalendar() throws AssertionError, Exception
    {
        mainScope.setCalendar(new CalendarScope());
        createSaveAndReloadResource();
    }
    
    public void testInsertWithExecutiveAttribute() throws AssertionError,
            Exception
    {
        mainScope.setExecutiveAttributes(true);
        createSaveAndReloadResource();
    }
    
    public void testInsertWithExecutiveAttributeClassification()
    throws AssertionError, Exception
    {
        mainScope.setExecutiveAttributeClassifications(true);
        createSaveAndReloadResource();
    }
	
	public void testInsertWithExecutiveAttributeAndAttributeClassification()
    throws AssertionError, Exception
    {
        mainScope.setExecutiveAttributes(true);
        mainScope.setExecutiveAttributeClassifications(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithWorkingStatus() throws AssertionError, Exception
    {
        mainScope.setWorkingStatus(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithWorkingLocation() throws AssertionError,
            Exception
    {
        mainScope.setWorkLocation(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithSkillsAssignment() throws AssertionError,
            Exception
    {
        mainScope.setSkillAttributeAssignments(true);
        createSaveAndReloadResource();
    }

    public void testInsertWithResourceRates() throws AssertionError, Exception
    {
        mainScope.setRates(true);
        createSaveAndReloadResource(2);
    }

    public void testLoadWithPersonalProject() throws AssertionError, Exception
    {
        mainScope.setPersonalProject(new PersonalProjectScope());
        createSaveAndReloadResource();
    }

    public void testLoadWithPersonalTaskAssignment() throws AssertionError,
            Exception
    {
        mainScope.setCalendar(new CalendarScope());
        // The personal project scope has its own personal tasks flag, so tasks are loaded inside
        // the project.
        PersonalProjectScope pps = new PersonalProjectScope();
        pps.setPersonalTasks(true);
        mainScope.setPersonalProject(pps);
        // One child entry. The saved copy is used below, so its personal project already has a
        // server identity.
        mainResource = ResourceFixture.createFixture(parentPool, 1, mainScope, this);
        Resource saved = saveResource(mainResource, mainScope);

        // Assignments are turned on only now, after the first save, so the second save result
        // carries them.
        mainScope.setPersonalTaskAssignments(true);
        // A task is attached to the saved personal project and the resource is saved again. The
        // assertion checks that the server returned task assignments.
        PersonalTask personalTask = PersonalTaskFixture.createFixture(saved
                .getPersonalProject(), this);
        saved.getPersonalProject().setPersonalTasks(
                new PersonalTask[] { personalTask });
        saved = saveResource(saved, mainScope);
        assertNotNull(saved.getPersonalTaskAssignments());
    }

    public void testloadWithAdministrativeTaskAssignment() throws AssertionError,
            Exception
    {
        // A default administrative task is saved under parentPool first. The resource is then
        // created under the same pool with assignment loading and the calendar section on.
        DefaultAdministrativeTaskFixture.createSaveFixture(parentPool, this);
        mainScope.setAdministrativeTaskAssignments(true);
        mainScope.setCalendar(new CalendarScope());
        createSaveAndReloadResource();
    }

    public void testInsertWithPassport() throws AssertionError, Exception
    {
        mainScope.setPassport(true);
        createSaveAndReloadResource();
        // The passport is updated three times through PassportFixture.updateFixture with the
        // values 0, 1 and 3. After each save, mainResource is replaced by the server copy, so the
        // next update starts from what was stored, and a reload checks the result.
        mainResource.setPassport(PassportFixture.updateFixture(mainResource, 0));
        mainResource = saveResource(mainResource, mainScope);
        loadResourceFromId(mainResource, mainScope);

        mainResource.setPassport(PassportFixture.updateFixture(mainResource, 1));
        mainResource = saveResource(mainResource, mainScope);
        loadResourceFromId(mainResource, mainScope);

        mainResource.setPassport(PassportFixture.updateFixture(mainResource, 3));
        mainResource = saveResource(mainResource, mainScope);
        loadResourceFromId(mainResource, mainScope);
    }
    
    public void testInsertWithoutUsername() throws AssertionError, Exception
    {
        mainResource = ResourceFixture.createFixture(parentPool, 
                0, mainScope, this);
        // With no user name sent, the test expects the server to supply one, which the reload must
        // show.
        mainResource.setUserName(null);
        mainResource = saveResource(mainResource, mainScope);
        RPMObject obj = new Resource();
        obj.setID(mainResource.getID());
        RPMObject rpmObject = loadFromID(obj, mainScope);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Resource);
        assertNotNull(((Resource) rpmObject).getUserName());
    }
    
    public void testChangePasswordNewResource() throws AssertionError, Exception
    {
        mainScope.setCalendar(new CalendarScope());
        mainResource = ResourceFixture.createFixture(parentPool, mainScope, this);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2005, 5, 1);
        mainResource.setEffectiveStartDate(calendar);
        // Start date and active flag are set before the first save.
        mainResource.setActive(Boolean.TRUE);
        mainResource = saveResource(mainResource, mainScope);
        // Web services API access is granted on the saved copy and saved a second time before the
        // password change. The change goes from a fixed initial password to a new one, and the
        // login afterwards must succeed with the new password.
        mainResource.getResourceSecurityRights().setCanUseWebServicesAPI(Boolean.TRUE);
        mainResource = (Resource)save(mainResource, mainScope).getRpmObject();
        changePassword(mainResource.getUserName(), "ibmrpm", "toto");
        
        performLogin(mainResource.getUserName(), "toto");
    }
    
    public void testMoveResource() throws AssertionError, Exception
    {
        // save resource
        createSaveAndReloadResource();
        
        // modify parent 
        PoolScope parentScope = new PoolScope();
        // A PoolScope parent in the scope makes the save and the load return the parent, whose ID
        // is compared below.
        mainScope.setParent(parentScope);
        Pool newParentPool = PoolFixture.createSaveFixture(this);
        mainResource.setParent(newParentPool);
        
        // save modified resource
        Resource saved = saveResource(mainResource, mainScope);
        assertTrue(saved.getParent() != null);
        // IDs are compared with compareTo, so a moved resource gives 0. Both the save result and a
        // fresh load by ID must point at the new pool.
        if (saved.getParent().getID().compareTo(newParentPool.getID()) != 0)
            Assert.fail("The resource was not moved to the new pool.");
        
        // check if parent changed in database
        mainResource = (Resource) loadFromID(mainResource, mainScope);
        if (mainResource.getParent().getID().compareTo(newParentPool.getID()) != 0)
            Assert.fail("The resource was not moved to the new pool.");
    }
    
    public void testSecurityGroupLoad() throws Exception
    {
        Resource resource = ResourceFixture.createSaveFixture(this);
        
        // Assumes that a security group with this name already exists; the first match is taken.
        SecurityGroup securityGroup = 
            (SecurityGroup) loadFromXpath("/SecurityGroup[name='Portfolio Manager']",
                                          null)[0];
        resource.setSecurityGroup(securityGroup);
        
        ResourceScope rscope = new ResourceScope();
        // The scope includes the security group section for this save.
        rscope.setSecurityGroup(new SecurityGroupScope());

        SingleResult sr2 = save(resource, rscope, ReloadType.ReloadResult);
        assertNotNull(sr2);
        // The save must be free of warnings as well as successful.
        assertTrue(sr2.isWarningFree());
        assertTrue(sr2.isSuccessful());
    }
    
    private void createSaveAndReloadResource() throws AssertionError,
            Exception
    {
        // Defaults to one child entry.
        createSaveAndReloadResource(1);
    }

    private void createSaveAndReloadResource(int nbChildren)
            throws AssertionError, Exception
    {
        // Builds the fixture with the given count, saves it, copies the ID onto the local fixture
        // and reloads by ID for comparison. mainResource stays the local fixture, not the save
        // result.
        mainResource = ResourceFixture.createFixture(parentPool, nbChildren, 
                                                     mainScope, this);
        Resource saved = saveResource(mainResource, mainScope);
        mainResource.setID(saved.getID());
        loadResourceFromId(mainResource, mainScope);
    }
}
