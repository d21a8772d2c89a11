/*
 * Loads and saves the children of the resource module container. A static block registers
 * ResourceModule with the manager factory, and the constructor fixes the context name that the
 * other methods read. loadChildren fills only the collections the ResourceModuleScope asks for,
 * using the inherited loadElements, a DatafieldManager or the CustomFieldManager. updateObject
 * saves a smaller set: resource attributes, contact groups and custom field categories. Each saved
 * array is written back onto the module. getJoinCondition tells the framework which child managers
 * may be joined to the module and with what condition.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.applicationadministration.containers.Language;
import com.ibm.rpm.applicationadministration.containers.PreferenceRank;
import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.applicationadministration.managers.ContactGroupsManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.managers.CustomFieldManager;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.AbstractModuleManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.resource.containers.ResourceAttribute;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;
import com.ibm.rpm.resource.scope.ResourceModuleScope;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>ResourceModuleManager</code> contains all the logic of RPM
 * ResourceModule.
 */
public class ResourceModuleManager extends AbstractModuleManager {
    /**
     * One logger shared by every instance; getLogger hands it to inherited framework code so its
     * messages are logged under this class.
     */
    private static Log logger = LogFactory.getLog(ResourceModuleManager.class);

    /**
     * Raw set of container class names this manager serves. It only ever holds the ResourceModule
     * name, so the loop below registers exactly one mapping.
     */
    private static final HashSet CONTAINERS = new HashSet();
    static {
        CONTAINERS.add(ResourceModule.class.getName());

        // The set is copied into an array of its own size so the loop can index the names; with
        // one entry the array has length one.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        for (int i = 0; i < objs.length; i++) {
            // This runs once, when the class is initialised, so the factory knows this mapping
            // only after ResourceModuleManager has been loaded.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                ResourceModuleManager.class);
        }
    }

    public ResourceModuleManager() {
        // localContextName is inherited and must be set before any other method runs. It is read
        // by getJoinCondition, by every datafield and custom field load in loadChildren, and by
        // updateObject.
        localContextName = ContextUtil.RESOURCE_CONTEXT;
    }

    protected Log getLogger() {
        return logger;
    }

    /**
     * typeId is ignored; every call returns a new, empty ResourceModule.
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        RPMObject object = new ResourceModule();
        return object;
    }

    /**
     * A null manager stands for the module itself and gets an empty JoinCondition, as do
     * ResourceAttributeManager and ContactGroupsManager. CustomFieldManager gets a condition built
     * from the local context name. AttributeManager is accepted only for a matching context. Any
     * other manager goes to ExceptionUtil.handleUnsupportedJoinCondition, and null is returned if
     * that call comes back.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level,
        String containerName, String contextName) throws RPMException {

        JoinCondition joinCondition = null;

        if (manager == null) {
            joinCondition = new JoinCondition();

        } else if (manager instanceof AttributeManager) {
            // The comparison ignores case, so a context name that differs only in letter case
            // still gets a join.
            if (localContextName.equalsIgnoreCase(contextName)) {
                joinCondition = new JoinCondition();
            } else {
                // On a mismatch no exception is thrown here; the error is logged and joinCondition
                // stays null, so the caller receives null.
                logger.error("ResourceModuleManager.getJoinCondition: contextName " + contextName +
                    " is not linked with this manager.");
            }

        } else if (manager instanceof ResourceAttributeManager) {
            joinCondition = new JoinCondition();

        } else if (manager instanceof ContactGroupsManager) {
            joinCondition = new JoinCondition();

        } else if (manager instanceof CustomFieldManager) {
            joinCondition = new JoinCondition();
            // The condition text comes from CustomFieldManager, keyed by the resource context, so
            // only custom fields of that context are joined.
            joinCondition.setCondition(CustomFieldManager
                .createJoinCondition(localContextName));
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Narrows the inherited loadElements to rows whose TYPE_ID equals typeId; for example, typeId
     * 74 yields the fragment " TYPE_ID = 74". Callers cast the result to a subtype array. That
     * cast succeeds only if the array built at runtime really has the baseClass element type.
     */
    private ResourceAttribute[] loadResourceAttributes(AbstractModule abstractModule,
        ResourceAttribute[] oldObjs, ResourceAttributeScope scope, int typeId, Class baseClass,
        MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
        ParseException {

        String extraWhere = " TYPE_ID = " + typeId;
        return (ResourceAttribute[]) loadElements(abstractModule, oldObjs,
            scope, baseClass, null, extraWhere, messageContext, isDelta);
    }

    /**
     * Thin wrapper over saveElements. childrenBaseClass names the concrete attribute subtype, and
     * the result is narrowed to ResourceAttribute[] for the caller to cast further.
     */
    private ResourceAttribute[] saveResourceAttributes(AbstractModule module,
        ResourceAttribute[] resourceAttributes, ResourceAttributeScope scope,
        MessageContext messageContext, Class childrenBaseClass) throws RPMException,
        SQLException, ParseException {

        return (ResourceAttribute[]) saveElements(module, resourceAttributes,
            scope, messageContext, childrenBaseClass);
    }

    /**
     * Each block runs only when its scope member is non-null or its flag is true; collections not
     * asked for keep whatever the module already holds. Every loader is given the module's current
     * array and isDelta, except the custom field load at the end.
     */
    protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope,
        MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {

        ResourceModule resourceModule = (ResourceModule) abstractModule;
        ResourceModuleScope scope = (ResourceModuleScope) rpmScope;

        // Fetched once, before any flag is checked, and reused by all the datafield loads below;
        // it is obtained even when no datafield flag is set.
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(DatafieldCategory.class);

        // loads the resource attributes (competency categories have type id 71, skill categories 74)
        if (scope.getResourceAttributeCompetencyCategories() != null) {
            ResourceAttributeCompetencyCategory[] competencyCategories =
                (ResourceAttributeCompetencyCategory[]) loadResourceAttributes(resourceModule,
                resourceModule.getResourceAttributeCompetencyCategories(),
                scope.getResourceAttributeCompetencyCategories(),
                71,
                ResourceAttributeCompetencyCategory.class,
                messageContext, isDelta);
            resourceModule.setResourceAttributeCompetencyCategories(competencyCategories);
        }

        if (scope.getResourceAttributeSkillCategories() != null) {
            ResourceAttributeSkillCategory[] skillCategories =
                (ResourceAttributeSkillCategory[]) loadResourceAttributes(resourceModule,
                resourceModule.getResourceAttributeSkillCategories(),
                scope.getResourceAttributeSkillCategories(),
                74,
                ResourceAttributeSkillCategory.class,
                messageContext, isDelta);
            resourceModule.setResourceAttributeSkillCategories(skillCategories);
        }

        // loads the contact groups
        if (scope.getContactGroups() != null) {
            // Contact groups use the same TYPE_ID filter as loadResourceAttributes, but it is
            // built inline and passed straight to loadElements.
            String extraWhere = " TYPE_ID = 12";

            ContactGroup[] contactgroup =
                (ContactGroup[]) loadElements(resourceModule,
                    resourceModule.getContactGroups(), scope.getContactGroups(),
                    ContactGroup.class, null, extraWhere, messageContext,
                    isDelta);
            resourceModule.setContactGroups(contactgroup);
        }

        // loads the citizenship country codes
        if (scope.isCitizenshipCountryCodes()) {
            // Every datafield load takes the same arguments: the module, its current array, the
            // target class, a numeric type id, this manager and the local context name. Only the
            // class, the type id and the setter change between blocks.
            CitizenshipCountryCode[] cccode = (CitizenshipCountryCode[])
                datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getCitizenshipCountryCodes(),
                    CitizenshipCountryCode.class, 22,
                    this, localContextName, messageContext, isDelta);

            resourceModule.setCitizenshipCountryCodes(cccode);
        }

        //    loads the employee status
        if (scope.isEmployeeStatus()) {
            EmployeeStatus[] estatus = (EmployeeStatus[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getEmployeeStatus(), EmployeeStatus.class, 23,
                this, localContextName, messageContext, isDelta);
            resourceModule.setEmployeeStatus(estatus);
        }

        //    loads the working status
        if (scope.isWorkingStatus()) {
            // Working status and work location take their type id from a TYPE_ID constant on their
            // class; the other datafields pass literals.
            WorkingStatus[] wstatus = (WorkingStatus[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getWorkingStatus(), WorkingStatus.class, WorkingStatus.TYPE_ID,
                this, localContextName, messageContext, isDelta);
            resourceModule.setWorkingStatus(wstatus);
        }

        //    loads the classifications
        if (scope.isClassifications()) {
            Classification[] classification = (Classification[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getClassifications(), Classification.class, 26,
                this, localContextName, messageContext, isDelta);
            resourceModule.setClassifications(classification);
        }

        //    loads the industry_types
        if (scope.isIndustryTypes()) {
            IndustryType[] industrytype = (IndustryType[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getIndustryTypes(), IndustryType.class, 27,
                this, localContextName, messageContext, isDelta);
            resourceModule.setIndustryTypes(industrytype);
        }

        //    loads the languages
        if (scope.isLanguages()) {
            Language[] language = (Language[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getLanguages(), Language.class, 33,
                this, localContextName, messageContext, isDelta);
            resourceModule.setLanguages(language);
        }

        //  loads the proficiency levels
        if (scope.isProficiencyLevels()) {
            ProficiencyLevel[] prolevel = (ProficiencyLevel[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getProficiencyLevels(), ProficiencyLevel.class, 7,
                this, localContextName, messageContext, isDelta);
            resourceModule.setProficiencyLevels(prolevel);
        }

        //    loads the preferenceranks
        if (scope.isPreferenceRanks()) {
            PreferenceRank[] prerank = (PreferenceRank[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getPreferenceRanks(), PreferenceRank.class, 36,
                this, localContextName, messageContext, isDelta);
            resourceModule.setPreferenceRanks(prerank);
        }

        //    loads the experiences
        if (scope.isExperiences()) {
            Experience[] experience = (Experience[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getExperiences(), Experience.class, 32,
                this, localContextName, messageContext, isDelta);
            resourceModule.setExperiences(experience);
        }

        //  loads the work locations
        if (scope.isWorkLocations()) {
            WorkLocation[] wlocation = (WorkLocation[]) datafieldManager.loadDatafields(resourceModule,
                resourceModule.getWorkLocations(), WorkLocation.class, WorkLocation.TYPE_ID,
                this, localContextName, messageContext, isDelta);
            resourceModule.setWorkLocations(wlocation);
        }

        // loads the custom field categories
        CustomFieldScope customFieldScope = scope.getCustomFieldCategories();
        if (customFieldScope != null) {
            CustomFieldManager manager =
                (CustomFieldManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                    CustomFieldCategory.class);

            CustomFieldCategory[] categories = manager.loadCustomFieldCategories(localContextName,
                customFieldScope, messageContext);
            resourceModule.setCustomFieldCategories(categories);
        }
    }

    /**
     * Saves only the children the scope selects and returns the same module instance it was given.
     * Citizenship codes, statuses and the other datafield lists that loadChildren can fill are
     * never saved here.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
        MessageContext messageContext) throws SQLException, RPMException, ParseException {

        ResourceModuleScope scope = (ResourceModuleScope) rpmScope;
        ResourceModule resourceModule = (ResourceModule) rpmObject;

        // The context name is set before any save, so the module handed to saveElements and
        // propagateContextName carries the resource context even if the caller never set it.
        resourceModule.setContextName(localContextName);

        if (scope.getResourceAttributeCompetencyCategories() != null) {

            ResourceAttributeCompetencyCategory[] racc =
                (ResourceAttributeCompetencyCategory[])
                saveResourceAttributes(resourceModule, resourceModule.getResourceAttributeCompetencyCategories(),
                    scope.getResourceAttributeCompetencyCategories(), messageContext,
                    ResourceAttributeCompetencyCategory.class);
            resourceModule.setResourceAttributeCompetencyCategories(racc);
        }

        if (scope.getResourceAttributeSkillCategories() != null) {

            ResourceAttributeSkillCategory[] rasc =
                (ResourceAttributeSkillCategory[])
                saveResourceAttributes(resourceModule, resourceModule.getResourceAttributeSkillCategories(),
                    scope.getResourceAttributeSkillCategories(), messageContext,
                    ResourceAttributeSkillCategory.class);
            resourceModule.setResourceAttributeSkillCategories(rasc);
        }

        if (scope.getContactGroups() != null) {
            // Contact groups call saveElements directly, with ContactGroup as the child class,
            // instead of going through a wrapper.
            ContactGroup[] contactgrp = (ContactGroup[]) saveElements(
                resourceModule, resourceModule.getContactGroups(), scope
                    .getContactGroups(), messageContext, ContactGroup.class);
            resourceModule.setContactGroups(contactgrp);
        }

        // Saves the custom field categories
        CustomFieldScope customFieldScope = scope.getCustomFieldCategories();
        if (customFieldScope != null) {
            // Must run before updateChildren so each category carries the module's context name
            // when it is saved; the saved array then replaces the module's categories.
            propagateContextName(resourceModule, resourceModule.getCustomFieldCategories());
            resourceModule.setCustomFieldCategories((CustomFieldCategory[])
                updateChildren(null, resourceModule.getCustomFieldCategories(), customFieldScope, messageContext, null));
        }

        // The same object that came in is returned, with each saved child array already written
        // back onto it.
        return resourceModule;
    }
}
