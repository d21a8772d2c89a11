/*
 * Adds a name, actual and EETC figures, start and finish dates and two percentages to the
 * timesheet element base type, each with a change flag. Values change only through setters, which
 * leave flags untouched. A following call to the matching delta method with the earlier value
 * raises the flag when it differs from the field. resetIsModified and setModified run the
 * superclass version before handling the seven flags here, and PersonalProject and PersonalTask
 * inherit all of it.
 */
package com.ibm.rpm.timesheet.containers;

public class GenericTimesheetElement
    extends AbstractTimesheetElement
{
    private String name;

    public String getName()
    {
        return name;
    }

    public void setName( String value )
    {
        name = value;
    }

    public void deltaName( String oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, name ) )
        {
            name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    public boolean testNameModified()
    {
        return name_is_modified;
    }

    /**
     * Numbers are boxed Doubles, so null means no value and is distinct from 0.0. setModified
     * flags only the non-null ones.
     */
    private Double actual;

    public Double getActual()
    {
        return actual;
    }

    public void setActual( Double value )
    {
        actual = value;
    }

    /**
     * For example, old 4.0 against current 6.5 raises the flag. The flag is never lowered here, so
     * restoring 4.0 and calling again still reports it modified until resetIsModified runs.
     */
    public void deltaActual( Double oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, actual ) )
        {
            actual_is_modified = true;
        }
    }

    private boolean actual_is_modified = false;

    public boolean testActualModified()
    {
        return actual_is_modified;
    }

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
     * The getter returns the stored Calendar object itself. If a caller changes that object
     * directly, this element's date changes without any flag being raised.
     */
    private java.util.Calendar finishDate;

    public java.util.Calendar getFinishDate()
    {
        return finishDate;
    }

    public void setFinishDate( java.util.Calendar value )
    {
        finishDate = value;
    }

    public void deltaFinishDate( java.util.Calendar oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, finishDate ) )
        {
            finishDate_is_modified = true;
        }
    }

    private boolean finishDate_is_modified = false;

    public boolean testFinishDateModified()
    {
        return finishDate_is_modified;
    }

    /**
     * No range is enforced here; any Double, including null, is stored as given.
     */
    private Double percentageCompleted;

    public Double getPercentageCompleted()
    {
        return percentageCompleted;
    }

    public void setPercentageCompleted( Double value )
    {
        percentageCompleted = value;
    }

    public void deltaPercentageCompleted( Double oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, percentageCompleted ) )
        {
            percentageCompleted_is_modified = true;
        }
    }

    private boolean percentageCompleted_is_modified = false;

    public boolean testPercentageCompletedModified()
    {
        return percentageCompleted_is_modified;
    }

    private Double percentageWork;

    public Double getPercentageWork()
    {
        return percentageWork;
    }

    public void setPercentageWork( Double value )
    {
        percentageWork = value;
    }

    public void deltaPercentageWork( Double oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, percentageWork ) )
        {
            percentageWork_is_modified = true;
        }
    }

    private boolean percentageWork_is_modified = false;

    public boolean testPercentageWorkModified()
    {
        return percentageWork_is_modified;
    }

    private java.util.Calendar startDate;

    public java.util.Calendar getStartDate()
    {
        return startDate;
    }

    public void setStartDate( java.util.Calendar value )
    {
        startDate = value;
    }

    public void deltaStartDate( java.util.Calendar oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, startDate ) )
        {
            startDate_is_modified = true;
        }
    }

    private boolean startDate_is_modified = false;

    public boolean testStartDateModified()
    {
        return startDate_is_modified;
    }

    public GenericTimesheetElement()
    {
        super();
    }

    /**
     * Clears the seven flags declared here after the superclass reset. Subclass flags, such as
     * administrativeProject's, are cleared by the subclass override.
     */
    public void resetIsModified()
    {
        super.resetIsModified();
        name_is_modified = false;
        actual_is_modified = false;
        EETC_is_modified = false;
        finishDate_is_modified = false;
        percentageCompleted_is_modified = false;
        percentageWork_is_modified = false;
        startDate_is_modified = false;
    }

    /**
     * Flags each field that currently holds a value. For example, with actual 3.0 and startDate
     * null, actual's flag goes up and startDate's stays as it was.
     */
    public void setModified()
    {
        super.setModified();
        if( name != null )
            name_is_modified = true;
        if( actual != null )
            actual_is_modified = true;
        if( EETC != null )
            EETC_is_modified = true;
        if( finishDate != null )
            finishDate_is_modified = true;
        if( percentageCompleted != null )
            percentageCompleted_is_modified = true;
        if( percentageWork != null )
            percentageWork_is_modified = true;
        if( startDate != null )
            startDate_is_modified = true;
    }
}
