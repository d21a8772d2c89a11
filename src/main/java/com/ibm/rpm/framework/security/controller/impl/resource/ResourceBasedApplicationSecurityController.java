package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;

import java.util.Map;

/**
 * Application-level controller that decides which top-level containers a resource may create, each
 * guarded by one resource security flag.
 */
class ResourceBasedApplicationSecurityController extends ResourceBasedContainerSecurityController {
    static Class applicationClass;

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return (applicationClass == null ? (applicationClass = classForName("com.ibm.rpm.interfaces.Application")) : applicationClass);
    }

    /**
     * One cached class per creatable child type, each filled in lazily the first time creation
     * entries are built.
     */
    static Class contactGroupClass;
    static Class genericDatafieldClass;
    static Class currencyClass;
    static Class genericClientClass;
    static Class genericContractClass;
    static Class genericCustomFieldClass;
    static Class genericCustomPortletClass;
    static Class genericProjectClass;
    static Class geographicalClass;
    static Class organizationalClass;
    static Class poolDomainClass;
    static Class poolClass;
    static Class rpmCalendarClass;
    static Class genericAssetClass;
    static Class genericChargeCodeClass;
    static Class attributeCategoryClass;

    @SuppressWarnings("unchecked")
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Entries are keyed by child class, so a class added here replaces any creation entry the
        // parent registered for it.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;




        // The ternary loads the class on first use and reuses it after; a missing class throws
        // NoClassDefFoundError and stops building the whole map.
        creationInfo = new CreationOperationMappingEntry("create contact group", this.getContainerClass(), (contactGroupClass == null ? (contactGroupClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.applicationadministration.containers.ContactGroup")) : contactGroupClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationGroups;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create generic datafield", this.getContainerClass(), (genericDatafieldClass == null ? (genericDatafieldClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.applicationadministration.containers.GenericDatafield")) : genericDatafieldClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditDatafieldAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create currency", this.getContainerClass(), (currencyClass == null ? (currencyClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.applicationadministration.containers.Currency")) : currencyClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCurrencyExchangeRates;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // The label covers cost centers and folders because the key is the generic base class, so
        // one flag governs every subtype.
        creationInfo = new CreationOperationMappingEntry("create cost centers and folders", this.getContainerClass(), (genericClientClass == null ? (genericClientClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.clientcostcenters.containers.GenericClient")) : genericClientClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateClientCostCenterDivisionFolders;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create contracts and folders", this.getContainerClass(), (genericContractClass == null ? (genericContractClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.contract.containers.GenericContract")) : genericContractClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateContractsAndFolders;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create custom fields and folders", this.getContainerClass(), (genericCustomFieldClass == null ? (genericCustomFieldClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.customfield.containers.GenericCustomField")) : genericCustomFieldClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Custom portlets share CanEditCustomFieldsAdmin with custom fields rather than having a
        // flag of their own.
        creationInfo = new CreationOperationMappingEntry("create custom portlet", this.getContainerClass(), (genericCustomPortletClass == null ? (genericCustomPortletClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.customfield.containers.GenericCustomPortlet")) : genericCustomPortletClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Creating a proposal is keyed on GenericProject and allowed by CanCreateEmptyProjects.
        creationInfo = new CreationOperationMappingEntry("create proposal", this.getContainerClass(), (genericProjectClass == null ? (genericProjectClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.wbs.containers.GenericProject")) : genericProjectClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateEmptyProjects;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create geographical", this.getContainerClass(), (geographicalClass == null ? (geographicalClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.applicationadministration.containers.Geographical")) : geographicalClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationGeographies;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create organizational", this.getContainerClass(), (organizationalClass == null ? (organizationalClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.applicationadministration.containers.Organizational")) : organizationalClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationOrganizations;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create pool domain", this.getContainerClass(), (poolDomainClass == null ? (poolDomainClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.applicationadministration.containers.PoolDomain")) : poolDomainClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationPoolDomains;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create pool", this.getContainerClass(), (poolClass == null ? (poolClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.resource.containers.Pool")) : poolClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateResourcePools;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create RPM calendar", this.getContainerClass(), (rpmCalendarClass == null ? (rpmCalendarClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCalendarAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Assets use a dedicated entry type and get no securityFlag here, so the permission check
        // is left to that entry class.
        creationInfo = new ResourceBasedCreateGenericAssetMappingEntry("create assets and asset folders", this.getContainerClass(), (genericAssetClass == null ? (genericAssetClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.asset.containers.GenericAsset")) : genericAssetClass));
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create charge codes and charge code categories", this.getContainerClass(), (genericChargeCodeClass == null ? (genericChargeCodeClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.financial.containers.GenericChargeCode")) : genericChargeCodeClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAccountCodes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // One flag covers attributes, categories and classifications, all keyed on
        // AttributeCategory.
        creationInfo = new CreationOperationMappingEntry("create attribute, attribute category and attribute classification", this.getContainerClass(), (attributeCategoryClass == null ? (attributeCategoryClass = ResourceBasedApplicationSecurityController.classForName("com.ibm.rpm.applicationadministration.containers.AttributeCategory")) : attributeCategoryClass));
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAttributeAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);


    }

    // Loads a class by name; a missing class surfaces as NoClassDefFoundError.
    static Class classForName(String className) {
        // Class.forName uses this class's loader, so the named containers must be visible to it.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
