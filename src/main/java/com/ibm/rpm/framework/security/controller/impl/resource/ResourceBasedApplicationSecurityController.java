/*
 * Builds the creation permissions for the application root, deciding which top-level containers a
 * resource may create. getContainerClass supplies Application as the parent recorded in every
 * entry. generateCreationOperationMappingEntries lets the superclass fill the shared map first,
 * then puts its own entries keyed by child class, so for any repeated class the later put here
 * wins. Fifteen of the sixteen entries added here carry a single resource flag; the asset entry is
 * built by a separate entry class and gets no flag in this method.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.customfield.containers.GenericCustomField;
import com.ibm.rpm.customfield.containers.GenericCustomPortlet;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.wbs.containers.GenericProject;

import java.util.Map;

/**
 * Application-level controller that decides which top-level containers a resource may create, each
 * guarded by one resource security flag.
 */
class ResourceBasedApplicationSecurityController extends ResourceBasedContainerSecurityController {

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        // Each entry below takes its parent class from this call rather than from a constant, so a
        // subclass overriding it changes the parent recorded in every creation entry.
        return Application.class;
    }

    /**
     * The raw map receives Class keys mapped to CreationOperationMappingEntry values, as the puts
     * below show, which is why only the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Entries are keyed by child class, so a class added here replaces any creation entry the
        // parent registered for it.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        // One variable is reused for every entry, but each put stores the current object before
        // the variable is reassigned to a new one, so no entry object is shared between two keys.
        CreationOperationMappingEntry creationInfo = null;




        creationInfo = new CreationOperationMappingEntry("create contact group", this.getContainerClass(), ContactGroup.class);
        // Contact groups are gated by CanEditLocationGroups, a location-group flag, not by one
        // named for contacts.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationGroups;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create generic datafield", this.getContainerClass(), GenericDatafield.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditDatafieldAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create currency", this.getContainerClass(), Currency.class);
        // Currency creation is tied to CanEditCurrencyExchangeRates; no separate create flag is
        // used for currencies here.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCurrencyExchangeRates;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // The label covers cost centers and folders because the key is the generic base class, so
        // one flag governs every subtype.
        creationInfo = new CreationOperationMappingEntry("create cost centers and folders", this.getContainerClass(), GenericClient.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateClientCostCenterDivisionFolders;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create contracts and folders", this.getContainerClass(), GenericContract.class);
        // Contracts and their folders share the single GenericContract key, so this one flag
        // decides both.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateContractsAndFolders;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create custom fields and folders", this.getContainerClass(), GenericCustomField.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Custom portlets share CanEditCustomFieldsAdmin with custom fields rather than having a
        // flag of their own.
        creationInfo = new CreationOperationMappingEntry("create custom portlet", this.getContainerClass(), GenericCustomPortlet.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCustomFieldsAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Creating a proposal is keyed on GenericProject and allowed by CanCreateEmptyProjects.
        creationInfo = new CreationOperationMappingEntry("create proposal", this.getContainerClass(), GenericProject.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateEmptyProjects;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create geographical", this.getContainerClass(), Geographical.class);
        // Geographies, organizations and pool domains each have their own location flag, unlike
        // contact groups, which share the location-groups flag.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationGeographies;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create organizational", this.getContainerClass(), Organizational.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationOrganizations;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create pool domain", this.getContainerClass(), PoolDomain.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationPoolDomains;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create pool", this.getContainerClass(), Pool.class);
        // Pools use CanCreateResourcePools, a create flag, whereas most other entries in this
        // method reuse an edit or admin flag.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateResourcePools;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create RPM calendar", this.getContainerClass(), RPMCalendar.class);
        // Calendars are gated by CanEditCalendarAdmin, the calendar administration flag.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditCalendarAdmin;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // Assets use a dedicated entry type and get no securityFlag here, so the permission check
        // is left to that entry class.
        creationInfo = new ResourceBasedCreateGenericAssetMappingEntry("create assets and asset folders", this.getContainerClass(), GenericAsset.class);
        // The asset entry is stored under GenericAsset like the others; its securityFlag is
        // whatever ResourceBasedCreateGenericAssetMappingEntry gives it, since nothing is assigned
        // here.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        creationInfo = new CreationOperationMappingEntry("create charge codes and charge code categories", this.getContainerClass(), GenericChargeCode.class);
        // Charge codes and charge code categories both fall under the GenericChargeCode key, so
        // CanEditAccountCodes governs creating either.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAccountCodes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        // One flag covers attributes, categories and classifications, all keyed on
        // AttributeCategory.
        creationInfo = new CreationOperationMappingEntry("create attribute, attribute category and attribute classification", this.getContainerClass(), AttributeCategory.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAttributeAdmin;
        // This is the last put; no child class repeats within this method, so only entries from
        // the superclass can be replaced by the ones added here.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);


    }

}
