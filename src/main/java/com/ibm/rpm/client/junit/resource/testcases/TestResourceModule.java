package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.applicationadministration.containers.Language;
import com.ibm.rpm.applicationadministration.containers.PreferenceRank;
import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceModuleFixture;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.resource.scope.ResourceModuleScope;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

import junit.framework.AssertionFailedError;

/**
 * Drives load, delete, create, update and compare for the resource module through the shared
 * module test controller, using a full resource module scope built in setUp.
 */
public class TestResourceModule extends ModuleTestController
{
    /*
     * Constructor.
     */
    public TestResourceModule(String testName)
    {
        setName(testName);
    }

    public void setUp() throws Exception
    {
        logger.info("setUp");
        super.setUp();
        // A fresh full scope is built before each test, so changes one test makes to the scope do
        // not carry into the next.
        mainScope = ResourceModuleFixture.createFullScope();
        // Name of the module container handed to the shared controller; it must match the string
        // form the controller expects.
        moduleContaineName = "RESOURCEMODULE";
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    
    /**
     * Loads every custom field under the resource module's custom field categories by XPath, with
     * a scope built from the custom field fixture. Only a non-null result is checked, so an empty
     * array still passes.
     */
    public void testXPathAllCustomFields() throws Exception
    {     
         //creates scope for the custom fields
         RPMObjectScope scope = CustomFieldFixture.createCustomFieldScope(1);
        
         //loads objects
         RPMObject[] objs = loadFromXpath(
                 "/ResourceModule/CustomFieldCategory/CustomField", scope); 
   
         assertNotNull(objs);
    }  
    
    
    /**
     * Queries server to load module components using specified scope.
     * 
     * @param module
     *            Module which containers component to load
     * @param scope
     *            Scope with specified component to load
     * @return Returns loaded module with components in scope of this test;
     *         an empty module when scope is null
     * @throws Exception
     *             Throw when server could not load module (at least some
     *             component) for some reason
     */
    public RPMObject load(AbstractModule aModule,RPMObjectScope aScope) throws Exception
    { 
        // The casts assume the caller passes a ResourceModule and a ResourceModuleScope; any other
        // type throws ClassCastException here before anything is loaded.
        ResourceModule module = (ResourceModule)aModule;
        ResourceModuleScope scope = (ResourceModuleScope)aScope;
        // Components outside the scope are never set on this module and stay at their defaults, so
        // a null scope gives back an empty module.
        ResourceModule loadedModule = new ResourceModule();
        /*
         * Load all components in module according to a scope.
         */
        if (scope != null)
        {
        	// Element components are loaded only when the scope holds a sub-scope for them. The
        	// data fields further down are switched by a boolean flag instead and go through
        	// loadDatafields.
        	if (scope.getResourceAttributeCompetencyCategories() != null) {
        		ResourceAttributeCompetencyCategory [] racc = (ResourceAttributeCompetencyCategory[]) loadElements(
        				module.getResourceAttributeCompetencyCategories(), 
                    scope.getResourceAttributeCompetencyCategories(), 
                    ResourceAttributeCompetencyCategory.class);
        		loadedModule.setResourceAttributeCompetencyCategories(racc);
        	}
        	if (scope.getResourceAttributeSkillCategories() != null) {
        		ResourceAttributeSkillCategory [] rasc = (ResourceAttributeSkillCategory[]) loadElements(
                    module.getResourceAttributeSkillCategories(), 
                    scope.getResourceAttributeSkillCategories(),
                    ResourceAttributeSkillCategory.class);
        		loadedModule.setResourceAttributeSkillCategories(rasc);
        	}
        	if (scope.getContactGroups() != null) {
        		ContactGroup [] contactgroup = (ContactGroup [])loadElements(module.getContactGroups(),
                    scope.getContactGroups(),
                    ContactGroup.class);
        		loadedModule.setContactGroups(contactgroup);
        	}
        	// The flag is passed on to loadDatafields even though it is always true inside this
        	// branch.
        	if (scope.isCitizenshipCountryCodes()) {
        		CitizenshipCountryCode [] cccode = (CitizenshipCountryCode[]) loadDatafields(
            		module.getCitizenshipCountryCodes(), 
            		scope.isCitizenshipCountryCodes(),
            		CitizenshipCountryCode.class);
        		loadedModule.setCitizenshipCountryCodes(cccode);
        	}
        	if (scope.isEmployeeStatus()) {
        		EmployeeStatus [] estatus =  (EmployeeStatus[])loadDatafields(
            		module.getEmployeeStatus(), 
            		scope.isEmployeeStatus(),
            		EmployeeStatus.class);
        		loadedModule.setEmployeeStatus(estatus);
        	}
        	if (scope.isWorkingStatus()) {
        		WorkingStatus [] wstatus = (WorkingStatus[]) loadDatafields(
            		module.getWorkingStatus(), 
            		scope.isWorkingStatus(),
            		WorkingStatus.class);
        		loadedModule.setWorkingStatus(wstatus);
        	}
        	if (scope.isClassifications()) {
        		Classification [] classification = (Classification[]) loadDatafields(
            		module.getClassifications(), 
            		scope.isClassifications(),
            		Classification.class);
           		loadedModule.setClassifications(classification);
        	}
        	if (scope.isIndustryTypes()) {
        		IndustryType [] indtype = (IndustryType[]) loadDatafields(
            		module.getIndustryTypes(), 
            		scope.isIndustryTypes(),
            		IndustryType.class);
        		loadedModule.setIndustryTypes(indtype);
        	}
        	if (scope.isLanguages()) {
        		Language [] lang = (Language[]) loadDatafields(
            		module.getLanguages(), 
            		scope.isLanguages(),
            		Language.class);        		
         		loadedModule.setLanguages(lang);
        	}
        	if (scope.isProficiencyLevels()) {
        		ProficiencyLevel [] plevel = (ProficiencyLevel[]) loadDatafields(
            		module.getProficiencyLevels(), 
            		scope.isProficiencyLevels(),
            		ProficiencyLevel.class);
        		loadedModule.setProficiencyLevels(plevel);
        	}
        	if (scope.isPreferenceRanks()) {
        		PreferenceRank [] prank = (PreferenceRank[]) loadDatafields(
            		module.getPreferenceRanks(), 
            		scope.isPreferenceRanks(),
            		PreferenceRank.class);
        		loadedModule.setPreferenceRanks(prank);
        	}
        	if (scope.isExperiences()) {
        		Experience [] exp = (Experience[]) loadDatafields(
            		module.getExperiences(), 
            		scope.isExperiences(),
            		Experience.class);
         		loadedModule.setExperiences(exp);
        	}
        	if (scope.isWorkLocations()) {
        		WorkLocation [] wlocations = (WorkLocation[]) loadDatafields(
            		module.getWorkLocations(), 
            		scope.isWorkLocations(),
            		WorkLocation.class);
            	loadedModule.setWorkLocations(wlocations);
        	}
           // X CustomFieldS
        	if(scope.getCustomFieldCategories() != null)
            {
        		CustomFieldCategory[] customFieldCategories = (CustomFieldCategory [])loadElements(module.getCustomFieldCategories(), 
              		 scope.getCustomFieldCategories(),
                    CustomFieldCategory.class);
            	loadedModule.setCustomFieldCategories(customFieldCategories);
            }
          // X SCORECARD FOLDER
            if(scope.getScorecardFolders() != null)
            {
        		ScorecardFolder [] scorecardFolders = (ScorecardFolder [])loadElements(module.getScorecardFolders(),
                        scope.getScorecardFolders(),
                        ScorecardFolder.class);
            	loadedModule.setScorecardFolders(scorecardFolders);
            }
        }
        return loadedModule;
    }

    /**
     * Queries server to delete module components using specified
     * scope.
     * 
     * 
     * @param module
     *            Module which containers components to delete
     * @param scope
     *            Scope with specified components to delete
     * @throws Exception
     *             Throws when server could not delete module (at least one
     *             component) for some reason
     */
    protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope)
            throws AssertionError, Exception
    {
    	// The casts run before the null check, so a null module or scope gets through them and the
    	// whole method then does nothing.
    	ResourceModule module = (ResourceModule)aModule;
        ResourceModuleScope scope = (ResourceModuleScope)aScope;
    	 /*
         * Delete all components in module according to a scope.
         */
        if (module != null && scope != null)
        {
        	// A component is deleted only when the module holds it and the scope names it. This
        	// keeps the delete list in line with what was loaded.
        	if (module.getResourceAttributeCompetencyCategories() != null && scope.getResourceAttributeCompetencyCategories() != null) {
        		delete(module.getResourceAttributeCompetencyCategories());
        	}
        	if (module.getResourceAttributeSkillCategories() != null && scope.getResourceAttributeSkillCategories() != null) {
        		delete(module.getResourceAttributeSkillCategories());
        	}
        	if (module.getContactGroups() != null && scope.getContactGroups() != null) {
        		delete(module.getContactGroups());
        	}
        		//Customfield Category
            if(module.getCustomFieldCategories() != null && scope.getCustomFieldCategories() != null)
            { 
            	delete(module.getCustomFieldCategories());
            }
        	//Scorecard folder
            if(module.getScorecardFolders() != null && scope.getScorecardFolders() != null)
            {
            	delete(module.getScorecardFolders());
            }
            // Reloads with the same scope after every delete has been issued, so a component that
            // is still present shows up as non-null below.
            ResourceModule deletedModule = (ResourceModule)loadDeletedModule(module, scope);
            
            /*
             * Check that the deleted components are no longer loaded.
             */
            if (scope.getResourceAttributeCompetencyCategories() != null) {
            	// These checks test only the scope, so they also expect null where the module
            	// never held the component.
            	assertNull(deletedModule.getResourceAttributeCompetencyCategories());
            }
            if (scope.getResourceAttributeSkillCategories() != null) {
            	assertNull(deletedModule.getResourceAttributeSkillCategories());
            }
            if (scope.getContactGroups() != null) {
            	assertNull(deletedModule.getContactGroups());
            }
            	/*
                 * Check deletion of CustomField Categories.
                 */
	            if(scope.getCustomFieldCategories() != null)
	            { 
	            	assertNull(deletedModule.getCustomFieldCategories());
	            }
	        	/*
	             * Check deletion of Scorecard Folders
	             */	
	            if(module.getScorecardFolders() != null && scope.getScorecardFolders() != null)
	            { 
	            	assertNull(deletedModule.getScorecardFolders()); 
	            }
            	
        }
    }

    /**
     * Invokes static method in class ResourceModuleFixture to create module
     * 
     * @param scope
     *            Specify which fields and components should be created
     * @return Returns created ResourceModule
     * @throws Exception
     *             Throws when communication with server went wrong
     * @see ResourceModuleFixture
     */
    protected AbstractModule createFixture(RPMObjectScope scope)
            throws Exception
    {
        // Passes this test as the context the fixture uses to talk to the server.
        return ResourceModuleFixture.createFixture((ResourceModuleScope)scope,this);
    }

    /**
     * Invokes static method in class ResourceModuleFixture to update module
     * 
     * @param module
     *            Module to update
     * @param scope
     *            Specify which fields and components should be created
     * @return Returns created ResourceModule
     * @throws Exception
     *             Throws when communication with server went wrong
     * @see ResourceModuleFixture
     */
    protected AbstractModule updateFixture(AbstractModule module,RPMObjectScope scope)
            throws Exception
    {
        return ResourceModuleFixture.updateFixture((ResourceModule)module,(ResourceModuleScope)scope,this);
    }

    /**
     * Invokes static method in class ResourceModuleFixture to compare modules.
     * 
     * @param module
     *            Module to compare
     * @param returnedModule
     *            Module loaded from server
     * @param scope
     *            Specify which fields and components should be compared
     * @throws AssertionFailedError
     *             Thrown when at least one field has a different values
     * @throws Exception
     *             Thrown when any problem with RPM occurs
     * @see ResourceModuleFixture
     */
    protected void compare(AbstractModule module,AbstractModule returnedModule,RPMObjectScope scope)
            throws AssertionFailedError, Exception
    {
        ResourceModuleFixture.compare((ResourceModule)module,(ResourceModule)returnedModule,(ResourceModuleScope)scope);
    }
}
