package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Registers which scope class governs each container class with the shared RPMObjectScopeUtil. The
 * one instance is created eagerly when the class loads.
 */
public class ContainerScopeMap {

    /**
     * Captured once per instance, so every call to addContainerScopes registers with the same
     * scope utility.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
    private static ContainerScopeMap instance = new ContainerScopeMap();

    public static ContainerScopeMap getInstance() {
        return instance;
    }

    /**
     * Each Class field starts null and is filled by loadClass on first use, then reused. Because
     * these fields have no initializers, creating the instance above them does not later reset
     * them.
     */
    private static Class attributeClass;
    private static Class attributeScopeClass;
    private static Class attributeClassificationClass;
    private static Class attributeCategoryClass;
    private static Class rpmCalendarClass;
    private static Class calendarScopeClass;
    private static Class contactGroupClass;
    private static Class contactGroupScopeClass;
    private static Class currencyClass;
    private static Class currencyScopeClass;
    private static Class countryClass;
    private static Class geographicalScopeClass;
    private static Class regionClass;
    private static Class cityClass;
    private static Class countryStateClass;
    private static Class locationClass;
    private static Class geographicalClass;
    private static Class organizationClass;
    private static Class organizationalScopeClass;
    private static Class departmentClass;
    private static Class groupClass;
    private static Class officeClass;
    private static Class organizationalClass;
    private static Class poolDomainClass;
    private static Class poolDomainScopeClass;
    private static Class administrationModuleClass;
    private static Class administrationModuleScopeClass;

    /**
     * Pairs each container class with its scope class. Several containers share one scope class:
     * the three attribute containers use AttributeScope, six geographical containers use
     * GeographicalScope, and five organizational containers use OrganizationalScope. If any named
     * class is absent from the classpath, the method stops at that pair with NoClassDefFoundError,
     * and only the earlier pairs are registered. Calling the method again repeats every
     * registration; no class is reloaded, because the fields are already set.
     */
    public void addContainerScopes() {

        scopeUtil.addContainerScope(
                  (attributeClass == null ? (attributeClass = loadClass("com.ibm.rpm.applicationadministration.containers.Attribute")) : attributeClass),
                  (attributeScopeClass == null ? (attributeScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.AttributeScope")) : attributeScopeClass));

        // AttributeScope was cached by the previous pair, so from here on the field is reused
        // rather than loaded again.
        scopeUtil.addContainerScope(
                  (attributeClassificationClass == null ? (attributeClassificationClass = loadClass("com.ibm.rpm.applicationadministration.containers.AttributeClassification")) : attributeClassificationClass),
                  (attributeScopeClass == null ? (attributeScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.AttributeScope")) : attributeScopeClass));

        scopeUtil.addContainerScope(
                  (attributeCategoryClass == null ? (attributeCategoryClass = loadClass("com.ibm.rpm.applicationadministration.containers.AttributeCategory")) : attributeCategoryClass),
                  (attributeScopeClass == null ? (attributeScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.AttributeScope")) : attributeScopeClass));

        scopeUtil.addContainerScope(
                  (rpmCalendarClass == null ? (rpmCalendarClass = loadClass("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : rpmCalendarClass),
                  (calendarScopeClass == null ? (calendarScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.CalendarScope")) : calendarScopeClass));

        scopeUtil.addContainerScope(
                  (contactGroupClass == null ? (contactGroupClass = loadClass("com.ibm.rpm.applicationadministration.containers.ContactGroup")) : contactGroupClass),
                  (contactGroupScopeClass == null ? (contactGroupScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.ContactGroupScope")) : contactGroupScopeClass));

        scopeUtil.addContainerScope(
                  (currencyClass == null ? (currencyClass = loadClass("com.ibm.rpm.applicationadministration.containers.Currency")) : currencyClass),
                  (currencyScopeClass == null ? (currencyScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.CurrencyScope")) : currencyScopeClass));

        // The first geographical pair loads GeographicalScope. The five pairs after it reuse the
        // cached class.
        scopeUtil.addContainerScope(
                  (countryClass == null ? (countryClass = loadClass("com.ibm.rpm.applicationadministration.containers.Country")) : countryClass),
                  (geographicalScopeClass == null ? (geographicalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.GeographicalScope")) : geographicalScopeClass));

        scopeUtil.addContainerScope(
                  (regionClass == null ? (regionClass = loadClass("com.ibm.rpm.applicationadministration.containers.Region")) : regionClass),
                  (geographicalScopeClass == null ? (geographicalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.GeographicalScope")) : geographicalScopeClass));

        scopeUtil.addContainerScope(
                  (cityClass == null ? (cityClass = loadClass("com.ibm.rpm.applicationadministration.containers.City")) : cityClass),
                  (geographicalScopeClass == null ? (geographicalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.GeographicalScope")) : geographicalScopeClass));

        scopeUtil.addContainerScope(
                  (countryStateClass == null ? (countryStateClass = loadClass("com.ibm.rpm.applicationadministration.containers.CountryState")) : countryStateClass),
                  (geographicalScopeClass == null ? (geographicalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.GeographicalScope")) : geographicalScopeClass));

        scopeUtil.addContainerScope(
                  (locationClass == null ? (locationClass = loadClass("com.ibm.rpm.applicationadministration.containers.Location")) : locationClass),
                  (geographicalScopeClass == null ? (geographicalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.GeographicalScope")) : geographicalScopeClass));

        scopeUtil.addContainerScope(
                  (geographicalClass == null ? (geographicalClass = loadClass("com.ibm.rpm.applicationadministration.containers.Geographical")) : geographicalClass),
                  (geographicalScopeClass == null ? (geographicalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.GeographicalScope")) : geographicalScopeClass));

        // The first organizational pair loads OrganizationalScope. The four pairs after it reuse
        // the cached class.
        scopeUtil.addContainerScope(
                  (organizationClass == null ? (organizationClass = loadClass("com.ibm.rpm.applicationadministration.containers.Organization")) : organizationClass),
                  (organizationalScopeClass == null ? (organizationalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.OrganizationalScope")) : organizationalScopeClass));

        scopeUtil.addContainerScope(
                  (departmentClass == null ? (departmentClass = loadClass("com.ibm.rpm.applicationadministration.containers.Department")) : departmentClass),
                  (organizationalScopeClass == null ? (organizationalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.OrganizationalScope")) : organizationalScopeClass));

        scopeUtil.addContainerScope(
                  (groupClass == null ? (groupClass = loadClass("com.ibm.rpm.applicationadministration.containers.Group")) : groupClass),
                  (organizationalScopeClass == null ? (organizationalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.OrganizationalScope")) : organizationalScopeClass));

        scopeUtil.addContainerScope(
                  (officeClass == null ? (officeClass = loadClass("com.ibm.rpm.applicationadministration.containers.Office")) : officeClass),
                  (organizationalScopeClass == null ? (organizationalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.OrganizationalScope")) : organizationalScopeClass));

        scopeUtil.addContainerScope(
                  (organizationalClass == null ? (organizationalClass = loadClass("com.ibm.rpm.applicationadministration.containers.Organizational")) : organizationalClass),
                  (organizationalScopeClass == null ? (organizationalScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.OrganizationalScope")) : organizationalScopeClass));

        scopeUtil.addContainerScope(
                  (poolDomainClass == null ? (poolDomainClass = loadClass("com.ibm.rpm.applicationadministration.containers.PoolDomain")) : poolDomainClass),
                  (poolDomainScopeClass == null ? (poolDomainScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.PoolDomainScope")) : poolDomainScopeClass));

        scopeUtil.addContainerScope(
                  (administrationModuleClass == null ? (administrationModuleClass = loadClass("com.ibm.rpm.applicationadministration.containers.AdministrationModule")) : administrationModuleClass),
                  (administrationModuleScopeClass == null ? (administrationModuleScopeClass = loadClass("com.ibm.rpm.applicationadministration.scope.AdministrationModuleScope")) : administrationModuleScopeClass));

    }

    // Resolves a class by name; a missing class surfaces as NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an Error so callers need no throws
            // clause. The original exception is kept as the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
