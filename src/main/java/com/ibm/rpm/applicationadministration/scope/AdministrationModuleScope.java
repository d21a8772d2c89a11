/*
 * Bean that groups the administration module's load options: two boolean flags for currencies and
 * data field categories, and nested scopes for geographical, organizational and calendar data.
 */
package com.ibm.rpm.applicationadministration.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class AdministrationModuleScope extends RPMObjectScope
{
    private boolean currencies;

    private boolean datafieldCategories;

    /**
     * Nested scopes default to null until set, and the getters return the same instance that was
     * passed in.
     */
    private GeographicalScope geographicals;

    private OrganizationalScope organizationals;

    private CalendarScope rpmCalendars;

    public boolean isCurrencies()
    {
        return currencies;
    }

    public void setCurrencies(boolean currencies)
    {
        this.currencies = currencies;
    }

    public boolean isDatafieldCategories()
    {
        return datafieldCategories;
    }

    public void setDatafieldCategories(boolean datafieldCategories)
    {
        this.datafieldCategories = datafieldCategories;
    }

    public GeographicalScope getGeographicals()
    {
        return geographicals;
    }

    public void setGeographicals(GeographicalScope geographicals)
    {
        this.geographicals = geographicals;
    }

    public OrganizationalScope getOrganizationals()
    {
        return organizationals;
    }

    public void setOrganizationals(OrganizationalScope organizationals)
    {
        this.organizationals = organizationals;
    }

    public CalendarScope getRpmCalendars()
    {
        return rpmCalendars;
    }

    public void setRpmCalendars(CalendarScope rpmCalendars)
    {
        this.rpmCalendars = rpmCalendars;
    }

}
