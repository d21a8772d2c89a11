/*
 * Adds a billable setting with its own modified flag to the timesheet base type. deltaBillable
 * raises the flag when the earlier value passed in differs from the current one, and setModified
 * raises it when billable is not null. resetIsModified clears it after the superclass reset.
 */
package com.ibm.rpm.timesheet.containers;

public class StepTimesheet
    extends AbstractTimesheet
{
    private Boolean billable;

    public Boolean getBillable()
    {
        return billable;
    }

    public void setBillable( Boolean value )
    {
        billable = value;
    }

    public void deltaBillable( Boolean oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, billable ) )
        {
            billable_is_modified = true;
        }
    }

    private boolean billable_is_modified = false;

    public boolean testBillableModified()
    {
        return billable_is_modified;
    }

    public StepTimesheet()
    {
        super();
    }

    public void resetIsModified()
    {
        super.resetIsModified();
        billable_is_modified = false;
    }

    public void setModified()
    {
        super.setModified();
        if( billable != null )
            billable_is_modified = true;
    }
}
