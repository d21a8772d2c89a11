/*
 * Specialises GenericStep with an EETC figure, an ETC-changed marker, and billable, weight and
 * always-available settings, each with a modified flag. It also holds an array of step timesheets
 * and stamps TYPE_ID 212 when constructed. Its resetIsModified and setModified first run
 * GenericStep's versions, so one call covers the seven inherited flags and the five added here.
 */
package com.ibm.rpm.timesheet.containers;

public class Step
    extends GenericStep
{
    public final static int TYPE_ID = 212;

    /**
     * Step's own field, following the same set-then-delta pattern. It is separate from
     * GenericTimesheetElement's EETC, since Step descends from GenericStep.
     */
    private Double EETC;

    public Double getEETC()
    {
        return EETC;
    }

    public void setEETC( Double value )
    {
        EETC = value;
    }

    public void deltaEETC( Double oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, EETC ) )
        {
            EETC_is_modified = true;
        }
    }

    private boolean EETC_is_modified = false;

    public boolean testEETCModified()
    {
        return EETC_is_modified;
    }

    /**
     * ETCChanged is an ordinary stored Boolean; nothing here sets it when EETC changes. It has its
     * own flag, separate from EETC_is_modified.
     */
    private Boolean ETCChanged;

    public Boolean getETCChanged()
    {
        return ETCChanged;
    }

    public void setETCChanged( Boolean value )
    {
        ETCChanged = value;
    }

    public void deltaETCChanged( Boolean oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, ETCChanged ) )
        {
            ETCChanged_is_modified = true;
        }
    }

    private boolean ETCChanged_is_modified = false;

    public boolean testETCChangedModified()
    {
        return ETCChanged_is_modified;
    }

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

    /**
     * Any Double is accepted, with null meaning no value; no range is checked here.
     */
    private Double weight;

    public Double getWeight()
    {
        return weight;
    }

    public void setWeight( Double value )
    {
        weight = value;
    }

    public void deltaWeight( Double oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, weight ) )
        {
            weight_is_modified = true;
        }
    }

    private boolean weight_is_modified = false;

    public boolean testWeightModified()
    {
        return weight_is_modified;
    }

    private Boolean alwaysAvailable;

    public Boolean getAlwaysAvailable()
    {
        return alwaysAvailable;
    }

    public void setAlwaysAvailable( Boolean value )
    {
        alwaysAvailable = value;
    }

    public void deltaAlwaysAvailable( Boolean oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, alwaysAvailable ) )
        {
            alwaysAvailable_is_modified = true;
        }
    }

    private boolean alwaysAvailable_is_modified = false;

    public boolean testAlwaysAvailableModified()
    {
        return alwaysAvailable_is_modified;
    }

    /**
     * This array has no modified flag, so neither resetIsModified nor setModified affects it.
     */
    private StepTimesheet[] stepTimesheets;

    public StepTimesheet[] getStepTimesheets()
    {
        return stepTimesheets;
    }

    public void setStepTimesheets( StepTimesheet[] value )
    {
        stepTimesheets = value;
    }

    public Step()
    {
        super();
        assignTypeID( new Integer( TYPE_ID ) );
    }

    public void resetIsModified()
    {
        super.resetIsModified();
        EETC_is_modified = false;
        ETCChanged_is_modified = false;
        billable_is_modified = false;
        weight_is_modified = false;
        alwaysAvailable_is_modified = false;
    }

    /**
     * For example, with billable FALSE and weight null, billable's flag is raised because the
     * Boolean is non-null even though it is false. Weight's flag is left unchanged.
     */
    public void setModified()
    {
        super.setModified();
        if( EETC != null )
            EETC_is_modified = true;
        if( ETCChanged != null )
            ETCChanged_is_modified = true;
        if( billable != null )
            billable_is_modified = true;
        if( weight != null )
            weight_is_modified = true;
        if( alwaysAvailable != null )
            alwaysAvailable_is_modified = true;
    }
}
