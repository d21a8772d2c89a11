/*
 * Nineteen container classes are mapped onto eight scope classes through a single
 * ContainerScopeMap. The utility is looked up once when that instance is built, and nothing is
 * registered until a caller invokes addContainerScopes. The calls there are independent of each
 * other, so adding a new container means adding one more addContainerScope call with its scope
 * class. No state is kept here besides the utility reference.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.City;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.Country;
import com.ibm.rpm.applicationadministration.containers.CountryState;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.Department;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Group;
import com.ibm.rpm.applicationadministration.containers.Location;
import com.ibm.rpm.applicationadministration.containers.Office;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.Region;
import com.ibm.rpm.applicationadministration.scope.AdministrationModuleScope;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.applicationadministration.scope.CurrencyScope;
import com.ibm.rpm.applicationadministration.scope.GeographicalScope;
import com.ibm.rpm.applicationadministration.scope.OrganizationalScope;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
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
    /**
     * Built during class initialization, which also runs the scopeUtil field initializer, so
     * RPMObjectScopeUtil.getInstance is called before the first getInstance here returns.
     */
    private static ContainerScopeMap instance = new ContainerScopeMap();

    /**
     * Returns the shared map; getting it does not register anything, so callers still need to run
     * addContainerScopes once.
     */
    public static ContainerScopeMap getInstance() {
        return instance;
    }

    /**
     * Pairs each container class with its scope class. Several containers share one scope class:
     * the three attribute containers use AttributeScope, six geographical containers use
     * GeographicalScope, and five organizational containers use OrganizationalScope. Calling the
     * method again repeats every registration.
     */
    public void addContainerScopes() {

        // Each call passes the container class first and the scope class that governs it second.
        // These three attribute calls all pass AttributeScope.
        scopeUtil.addContainerScope(
                  Attribute.class,
                  AttributeScope.class);

        scopeUtil.addContainerScope(
                  AttributeClassification.class,
                  AttributeScope.class);

        scopeUtil.addContainerScope(
                  AttributeCategory.class,
                  AttributeScope.class);

        // Calendars, contact groups and currencies each get a scope class that no other container
        // here uses.
        scopeUtil.addContainerScope(
                  RPMCalendar.class,
                  CalendarScope.class);

        scopeUtil.addContainerScope(
                  ContactGroup.class,
                  ContactGroupScope.class);

        scopeUtil.addContainerScope(
                  Currency.class,
                  CurrencyScope.class);

        // The six geographical registrations start here. The general Geographical class is
        // registered at the end of the group, alongside Country, Region, City, CountryState and
        // Location, all with GeographicalScope.
        scopeUtil.addContainerScope(
                  Country.class,
                  GeographicalScope.class);

        scopeUtil.addContainerScope(
                  Region.class,
                  GeographicalScope.class);

        scopeUtil.addContainerScope(
                  City.class,
                  GeographicalScope.class);

        scopeUtil.addContainerScope(
                  CountryState.class,
                  GeographicalScope.class);

        scopeUtil.addContainerScope(
                  Location.class,
                  GeographicalScope.class);

        scopeUtil.addContainerScope(
                  Geographical.class,
                  GeographicalScope.class);

        // The five organizational registrations start here. The general Organizational class is
        // registered after Organization, Department, Group and Office, all with
        // OrganizationalScope.
        scopeUtil.addContainerScope(
                  Organization.class,
                  OrganizationalScope.class);

        scopeUtil.addContainerScope(
                  Department.class,
                  OrganizationalScope.class);

        scopeUtil.addContainerScope(
                  Group.class,
                  OrganizationalScope.class);

        scopeUtil.addContainerScope(
                  Office.class,
                  OrganizationalScope.class);

        scopeUtil.addContainerScope(
                  Organizational.class,
                  OrganizationalScope.class);

        // PoolDomain is paired with PoolDomainScope, a scope class that only this container uses.
        scopeUtil.addContainerScope(
                  PoolDomain.class,
                  PoolDomainScope.class);

        // The last registration pairs AdministrationModule with AdministrationModuleScope. A new
        // container needs its own call added in this method, or it gets no scope class from this
        // map.
        scopeUtil.addContainerScope(
                  AdministrationModule.class,
                  AdministrationModuleScope.class);

    }
}
