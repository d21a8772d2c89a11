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
 * Resource Module Manager handles heavy lifting for Resource Module and his attributes. </br>
 *
 */
public class ResourceModuleManager extends AbstractModuleManager {

    private static Log logger = LogFactory.getLog(ResourceModuleManager.class);

    private final static HashSet CONTAINERS = new HashSet();

    /**
     * Constructor.
     */
    public ResourceModuleManager() {
        super();
        // The resource context name set here is used by join conditions, datafield loads and
        // custom field handling, so it must be set before any of those run.
        localContextName = ContextUtil.RESOURCE_CONTEXT;
    }

    /**
     * Get logger.
     *
     * @return Logger.
     */
    protected Log getLogger() {
        return logger;
    }

    /**
     * Create container of specified type.
     *
     * @param typeId This is expected to be ResourceModule's type id
     * @return Newly created container.
     * @throws RPMException Container can not be created.
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        // The type id is ignored; this manager only ever creates ResourceModule containers.
        RPMObject object = new ResourceModule();
        return object;
    }

    /**
     * Return join condition between objects of managers. On basis of managers join condition is
     * created.
     *
     * @param manager Manager for which join condition is created.
     * @param table Join table name; not used here.
     * @param level Level of call; not used here.
     * @param contextName Context name of provided manager; not used here.
     * @param expectedContext Expected context name, checked for attribute managers.
     * @return Join condition for managers, or null when the context check for an attribute manager
     *         fails.
     * @throws RPMException Exception is thrown when join condition between managers is not
     *             supported.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String table, int level,
                                             String contextName, String expectedContext) throws RPMException {
        JoinCondition joinCondition = null;
        // A null manager still gets an empty join condition rather than an error, meaning no extra
        // join restriction applies.
        if (manager == null) {
            joinCondition = new JoinCondition();
        } else if (manager instanceof AttributeManager) {
            // An attribute manager may only join when the caller expects the resource context; any
            // other expected context is logged and null is returned instead of an exception, so
            // callers must handle a null join condition.
            if (localContextName.equalsIgnoreCase(expectedContext)) {
                joinCondition = new JoinCondition();
            } else {
                logger
                        .error("ResourceModuleManager.getJoinCondition: contextName " + expectedContext + " is not linked with this manager.");
            }
        } else if (manager instanceof ResourceAttributeManager) {
            joinCondition = new JoinCondition();
        } else if (manager instanceof ContactGroupsManager) {
            joinCondition = new JoinCondition();
        } else if (manager instanceof CustomFieldManager) {
            joinCondition = new JoinCondition();
            // Only the custom field join carries a condition, built from the resource context
            // name, so custom fields are limited to this context; the other branches return an
            // empty condition.
            joinCondition.setCondition(CustomFieldManager.createJoinCondition(localContextName));
        } else {
            // Any manager type not listed above is unsupported; the handler is expected to raise
            // RPMException, and if it does not, null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * Load list of ResourceAttributes from database and add it in elements array
     *
     * @param module is AbstractModule that need to be filled with Children
     * @param elements is ResourceAttribute array for filling the given module
     * @param scope is ResourceAttributeScope that provides information about the needed properties
     * @param typeId is a kind identification.
     * @param baseClass is the base class of the elements that will be fetched from DB and added into
     *            the given array
     * @param messageContext is a MessageContext for informing client on possible problems
     * @param delta is boolean for informing that only deltas will be fetched from DB
     * @return ResourceAttribute array as fetched from DB
     * @throws RPMException is a RPM exception that can occur
     * @throws SQLException is a DB exception that can occur
     * @throws ParseException is a parsing exception that can occur
     */
    private ResourceAttribute[] loadResourceAttributes(AbstractModule module, ResourceAttribute[] elements,
                                                       ResourceAttributeScope scope, int typeId, Class baseClass,
                                                       MessageContext messageContext, boolean delta) throws RPMException, SQLException, ParseException {

        // The type id is placed directly into the SQL filter; it is an int, so no quoting is
        // involved. For typeId 71 the filter reads " TYPE_ID = 71", and the leading space keeps it
        // separate from whatever text loadElements puts before it.
        String extraWhere = " TYPE_ID = " + typeId;
        // The array returned by loadElements is cast to ResourceAttribute[], so baseClass must be
        // a ResourceAttribute subtype for the cast to succeed.
        return (ResourceAttribute[]) loadElements(module, elements, scope, baseClass, null,
                extraWhere, messageContext, delta);
    }

    /**
     * Save list of resource attributes into DB
     *
     * @param module is AbstractModule for saving a list of resource attributes
     * @param resourceAttributes is ResourceAttribute array that will be stored in DB
     * @param scope is ResourceAttributeScope that provides information about the needed properties
     * @param messageContext is a MessageContext for informing client on possible problems
     * @param childrenBaseClass is the population base
     * @return is a ResourceAttribute array that is been saved into the DB
     * @throws RPMException is a RPM exception that can occur
     * @throws SQLException is a DB exception that can occur
     * @throws ParseException is a parsing exception that can occur
     */
    private ResourceAttribute[] saveResourceAttributes(AbstractModule module,
                                                       ResourceAttribute[] resourceAttributes, ResourceAttributeScope scope, MessageContext messageContext, Class childrenBaseClass) throws RPMException, SQLException, ParseException {
        // This only casts the saveElements result; childrenBaseClass has to match the array's
        // element type for the cast to hold.
        return (ResourceAttribute[]) saveElements(module, resourceAttributes, scope,
                messageContext, childrenBaseClass);
    }

    /**
     * Load children of the given module abstract module and scope
     *
     * @param abstractModule is AbstractModule for loading its children specified by the given scope
     * @param rpmScope is RPMObjectScope that provides information about the needed properties
     * @param messageContext is a MessageContext for informing client on possible problems
     * @param delta is boolean for informing that only deltas will be fetched from DB
     * @throws RPMException is a RPM exception that can occur
     * @throws SQLException is a DB exception that can occur
     * @throws ParseException is a parsing exception that can occur
     */
    protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope,
                                MessageContext messageContext, boolean delta) throws RPMException, SQLException, ParseException {
        // These casts throw ClassCastException if the module or scope is not the resource kind, so
        // callers must pass ResourceModule and ResourceModuleScope.
        ResourceModule resourceModule = (ResourceModule) abstractModule;
        ResourceModuleScope scope = (ResourceModuleScope) rpmScope;
        // The datafield manager is fetched once, before any branch, and is shared by every
        // datafield list below; it is obtained even when the scope asks for no datafields.
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(DatafieldCategory.class);

        if (scope.getResourceAttributeCompetencyCategories() != null) {
            // Competency and skill categories share one loader and differ only by the type id and
            // element class; each pair must stay matched, or rows of one kind would be read into
            // the other kind's array.
            ResourceAttributeCompetencyCategory[] elements = (ResourceAttributeCompetencyCategory[]) loadResourceAttributes(
                    resourceModule, resourceModule.getResourceAttributeCompetencyCategories(),
                    scope.getResourceAttributeCompetencyCategories(),
                    71, ResourceAttributeCompetencyCategory.class, messageContext, delta);
            resourceModule.setResourceAttributeCompetencyCategories(elements);
        }
        if (scope.getResourceAttributeSkillCategories() != null) {
            ResourceAttributeSkillCategory[] elements = (ResourceAttributeSkillCategory[]) loadResourceAttributes(
                    resourceModule, resourceModule.getResourceAttributeSkillCategories(),
                    scope.getResourceAttributeSkillCategories(),
                    74, ResourceAttributeSkillCategory.class, messageContext, delta);
            resourceModule.setResourceAttributeSkillCategories(elements);
        }
        if (scope.getContactGroups() != null) {
            // Contact groups are filtered by a fixed type id rather than going through
            // loadResourceAttributes, because ContactGroup is not a ResourceAttribute.
            String extraWhere = " TYPE_ID = 12";
            ContactGroup[] contactgroup = (ContactGroup[]) loadElements(resourceModule,
                    resourceModule.getContactGroups(), scope.getContactGroups(),
                    com.ibm.rpm.applicationadministration.containers.ContactGroup.class, null, extraWhere,
                    messageContext, delta);
            resourceModule.setContactGroups(contactgroup);
        }
        if (scope.isCitizenshipCountryCodes()) {
            // Each datafield list is loaded only when its scope flag is set; otherwise the module
            // keeps whatever array it already held. The number passed selects which datafield type
            // is read.
            CitizenshipCountryCode[] cccode = (CitizenshipCountryCode[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getCitizenshipCountryCodes(), CitizenshipCountryCode.class,
                    22, this, localContextName, messageContext, delta);
            resourceModule.setCitizenshipCountryCodes(cccode);
        }
        if (scope.isEmployeeStatus()) {
            EmployeeStatus[] estatus = (EmployeeStatus[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getEmployeeStatus(), EmployeeStatus.class, 23, this,
                    localContextName, messageContext, delta);
            resourceModule.setEmployeeStatus(estatus);
        }
        if (scope.isWorkingStatus()) {
            WorkingStatus[] wstatus = (WorkingStatus[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getWorkingStatus(), WorkingStatus.class, WorkingStatus.TYPE_ID, this,
                    localContextName, messageContext, delta);
            resourceModule.setWorkingStatus(wstatus);
        }
        if (scope.isClassifications()) {
            Classification[] classification = (Classification[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getClassifications(), Classification.class,
                    26, this, localContextName, messageContext, delta);
            resourceModule.setClassifications(classification);
        }
        if (scope.isIndustryTypes()) {
            IndustryType[] industrytype = (IndustryType[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getIndustryTypes(), IndustryType.class,
                    27, this, localContextName, messageContext, delta);
            resourceModule.setIndustryTypes(industrytype);
        }
        if (scope.isLanguages()) {
            Language[] language = (Language[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getLanguages(), Language.class, 33, this,
                    localContextName, messageContext, delta);
            resourceModule.setLanguages(language);
        }
        if (scope.isProficiencyLevels()) {
            ProficiencyLevel[] prolevel = (ProficiencyLevel[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getProficiencyLevels(), ProficiencyLevel.class,
                    7, this, localContextName, messageContext, delta);
            resourceModule.setProficiencyLevels(prolevel);
        }
        if (scope.isPreferenceRanks()) {
            PreferenceRank[] prerank = (PreferenceRank[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getPreferenceRanks(), PreferenceRank.class,
                    36, this, localContextName, messageContext, delta);
            resourceModule.setPreferenceRanks(prerank);
        }
        if (scope.isExperiences()) {
            Experience[] experience = (Experience[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getExperiences(), Experience.class, 32,
                    this, localContextName, messageContext, delta);
            resourceModule.setExperiences(experience);
        }
        if (scope.isWorkLocations()) {
            WorkLocation[] wlocation = (WorkLocation[]) datafieldManager.loadDatafields(resourceModule,
                    resourceModule.getWorkLocations(), WorkLocation.class, WorkLocation.TYPE_ID, this,
                    localContextName, messageContext, delta);
            resourceModule.setWorkLocations(wlocation);
        }
        // Custom field categories are loaded through the factory's manager for the resource
        // context alone; the existing array on the module is not passed in, so it is replaced
        // rather than merged.
        CustomFieldScope customFieldScope = scope.getCustomFieldCategories();
        if (customFieldScope != null) {
            CustomFieldManager manager = (CustomFieldManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(CustomFieldCategory.class);
            CustomFieldCategory[] categories = manager.loadCustomFieldCategories(localContextName, customFieldScope, messageContext);
            resourceModule.setCustomFieldCategories(categories);
        }

    }

    /**
     * Updates object for ResourceModule and its children
     * @param  rpmObject object that should be updated and saved into DB
     * @param rpmScope RPMObjectScope for provide information about needed properties
     * @param messageContext MessageContext for informing client on possible problems
     * @return Saved RPMObject
     * @throws SQLException Throws SQLException
     * @throws RPMException Throws RPMException
     * @throws ParseException Throws ParseException
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        ResourceModuleScope scope = (ResourceModuleScope) rpmScope;
        ResourceModule resourceModule = (ResourceModule) rpmObject;
        // The context name is set before any children are saved, so the child saves below and the
        // custom field propagation all see the resource context.
        resourceModule.setContextName(localContextName);

        // Only the children whose scope entry is non-null are saved; a null entry leaves that
        // child list untouched, both in the database and on the returned module.
        if (scope.getResourceAttributeCompetencyCategories() != null) {
            ResourceAttributeCompetencyCategory[] racc = (ResourceAttributeCompetencyCategory[]) saveResourceAttributes(
                    resourceModule, resourceModule.getResourceAttributeCompetencyCategories(),
                    scope.getResourceAttributeCompetencyCategories(), messageContext, ResourceAttributeCompetencyCategory.class);
            resourceModule.setResourceAttributeCompetencyCategories(racc);
        }
        if (scope.getResourceAttributeSkillCategories() != null) {
            ResourceAttributeSkillCategory[] rasc = (ResourceAttributeSkillCategory[]) saveResourceAttributes(
                    resourceModule, resourceModule.getResourceAttributeSkillCategories(),
                    scope.getResourceAttributeSkillCategories(), messageContext, ResourceAttributeSkillCategory.class);
            resourceModule.setResourceAttributeSkillCategories(rasc);
        }
        if (scope.getContactGroups() != null) {
            ContactGroup[] contactgrp = (ContactGroup[]) saveElements(resourceModule,
                    resourceModule.getContactGroups(), scope.getContactGroups(), messageContext, ContactGroup.class);
            resourceModule.setContactGroups(contactgrp);
        }
        CustomFieldScope customFieldScope = scope.getCustomFieldCategories();
        if (customFieldScope != null) {
            // The context name is pushed down to the custom field categories before updateChildren
            // runs, so the update applies them to the resource context.
            propagateContextName(resourceModule, resourceModule.getCustomFieldCategories());
            // Custom fields are saved with a null parent, unlike the other children, which are
            // saved against the module.
            resourceModule.setCustomFieldCategories((CustomFieldCategory[]) updateChildren(null,
                    resourceModule.getCustomFieldCategories(), customFieldScope, messageContext, null));
        }

        // The same module instance is returned, with each saved child array written back onto it.
        return resourceModule;
    }

    static {

        // The registry is filled in a static block, so this manager is mapped to ResourceModule
        // only once this class has been loaded; a factory lookup made before that point will not
        // find ResourceModule here.
        CONTAINERS.add(ResourceModule.class.getName());

        // The set is copied to an array before registration so that each registered name is passed
        // as a String; adding another container class to CONTAINERS above is enough to register it
        // with this manager as well.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], ResourceModuleManager.class);
        }

    }
}
