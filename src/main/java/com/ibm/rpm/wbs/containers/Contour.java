/*
 * Holds one contour of work on a schedule: an amount of work, start and finish dates, a contour
 * type, an occurrence count and an effort in minutes, each paired with a private modified flag.
 * The setters only store values. A caller marks a change by setting the new value and then passing
 * the previous value to the matching delta method. The test methods read the flags,
 * resetIsModified clears them all, and setModified raises the flag of every field that holds a
 * value.
 */
package com.ibm.rpm.wbs.containers;

public class Contour extends com.ibm.rpm.framework.RPMObject
{
    private java.lang.Double work;
    /**
     * Only deltaWork and setModified set this flag, so calling setWork alone leaves it false.
     */
    private boolean work_is_modified = false;
    public java.lang.Double getWork()
    {
        return work;
    }

    public void setWork( java.lang.Double value )
    {
        work = value;
    }

    /**
     * Compares the value before the change with the current one. Example: work was 8.0, the caller
     * sets 10.0 and then calls deltaWork(8.0); the values differ, so the flag becomes true.
     * Calling it with 10.0 leaves the flag as it was, because this method never clears it.
     */
    public void deltaWork(java.lang.Double oldValue )
    {
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, work))
            work_is_modified = true;
    }

    /**
     * Reports a change only if deltaWork or setModified raised the flag since the last
     * resetIsModified.
     */
    public boolean testWorkModified(){
        return work_is_modified;
    }

    private java.util.Calendar startDate;
    private boolean startDate_is_modified = false;
    public java.util.Calendar getStartDate()
    {
        return startDate;
    }

    public void setStartDate( java.util.Calendar value )
    {
        startDate = value;
    }

    /**
     * Must run after setStartDate, since it compares the old date against the field's current
     * date.
     */
    public void deltaStartDate(java.util.Calendar oldValue )
    {
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, startDate))
            startDate_is_modified = true;
    }

    public boolean testStartDateModified(){
        return startDate_is_modified;
    }

    private java.util.Calendar finishDate;
    private boolean finishDate_is_modified = false;
    public java.util.Calendar getFinishDate()
    {
        return finishDate;
    }

    public void setFinishDate( java.util.Calendar value )
    {
        finishDate = value;
    }

    public void deltaFinishDate(java.util.Calendar oldValue )
    {
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, finishDate))
            finishDate_is_modified = true;
    }

    public boolean testFinishDateModified(){
        return finishDate_is_modified;
    }

    private com.ibm.rpm.wbs.types.ContourType contourType;
    private boolean contourType_is_modified = false;
    public com.ibm.rpm.wbs.types.ContourType getContourType()
    {
        return contourType;
    }

    public void setContourType( com.ibm.rpm.wbs.types.ContourType value )
    {
        contourType = value;
    }

    public void deltaContourType(com.ibm.rpm.wbs.types.ContourType oldValue )
    {
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, contourType))
            contourType_is_modified = true;
    }

    public boolean testContourTypeModified(){
        return contourType_is_modified;
    }

    private java.lang.Integer occurrences;
    private boolean occurrences_is_modified = false;
    public java.lang.Integer getOccurrences()
    {
        return occurrences;
    }

    public void setOccurrences( java.lang.Integer value )
    {
        occurrences = value;
    }

    public void deltaOccurrences(java.lang.Integer oldValue )
    {
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, occurrences))
            occurrences_is_modified = true;
    }

    public boolean testOccurrencesModified(){
        return occurrences_is_modified;
    }

    /**
     * Follows the same set-then-delta pattern as work, with its own independent flag.
     */
    private java.lang.Integer effortInMinutes;
    private boolean effortInMinutes_is_modified = false;
    public java.lang.Integer getEffortInMinutes()
    {
        return effortInMinutes;
    }

    public void setEffortInMinutes( java.lang.Integer value )
    {
        effortInMinutes = value;
    }

    public void deltaEffortInMinutes(java.lang.Integer oldValue )
    {
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, effortInMinutes))
            effortInMinutes_is_modified = true;
    }

    public boolean testEffortInMinutesModified(){
        return effortInMinutes_is_modified;
    }

    /**
     * Clears the superclass flags first, then all six field flags, so every test method returns
     * false afterwards.
     */
    public void resetIsModified ()
    {
        super.resetIsModified();
        work_is_modified = false;
        startDate_is_modified = false;
        finishDate_is_modified = false;
        contourType_is_modified = false;
        occurrences_is_modified = false;
        effortInMinutes_is_modified = false;
    }

    /**
     * Raises flags only for fields that are not null. A null field keeps whatever flag it already
     * had, which may still be true from an earlier delta call.
     */
    public void setModified ()
    {
        super.setModified();
        if (work != null)
            work_is_modified = true;
        if (startDate != null)
            startDate_is_modified = true;
        if (finishDate != null)
            finishDate_is_modified = true;
        if (contourType != null)
            contourType_is_modified = true;
        if (occurrences != null)
            occurrences_is_modified = true;
        if (effortInMinutes != null)
            effortInMinutes_is_modified = true;
    }

}
