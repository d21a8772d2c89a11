/*
 * Holds a parent work-element scope and a time-codes flag for a favorite activity, in the same
 * shape as ActivityScope but with no nested timesheet scope.
 */
package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class FavoriteActivityScope extends RPMObjectScope
{
    private WorkElementScope parent;

    /**
     * Defaults to false; only setTimeCodes changes it.
     */
    private boolean timeCodes;

    /**
     * FavoriteActivityScope Constructor
     * Create a FavoriteActivityScope object
     */
    public FavoriteActivityScope()
    {
        super();
    }

    public boolean isTimeCodes()
    {
        return timeCodes;
    }

    public void setTimeCodes(boolean value)
    {
        timeCodes = value;
    }

    public WorkElementScope getParent()
    {
        return parent;
    }

    public void setParent(WorkElementScope value)
    {
        this.parent = value;
    }
}
