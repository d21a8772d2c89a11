/*
 * Scope with a nested CalendarScope, which allows a chain of any depth, plus a boolean exceptions
 * flag that defaults to false.
 */
package com.ibm.rpm.applicationadministration.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class CalendarScope extends RPMObjectScope
{
    private CalendarScope calendars;
    private boolean exceptions;



    public CalendarScope getCalendars()
    {
        return calendars;
    }


    public void setCalendars(CalendarScope calendars)
    {
        this.calendars = calendars;
    }


    public boolean isExceptions()
    {
        return exceptions;
    }


    public void setExceptions(boolean exceptions)
    {
        this.exceptions = exceptions;
    }

}
