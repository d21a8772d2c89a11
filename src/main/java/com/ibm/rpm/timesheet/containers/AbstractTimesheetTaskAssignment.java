package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Abstract class for timesheet task assignments.
 */
public abstract class AbstractTimesheetTaskAssignment extends
        GenericTaskAssignment {
    /**
     * Each of the four fields carries its own modified flag, which is raised only by its delta
     * method or by setModified.
     */
    private Double baselineWork;

    /**
    * The getter method for the <code>baselineWork</code>
    * program variable.
    * 
    * @return Returns the baselinework value.
    */
    public Double getBaselineWork() {
        return baselineWork;
    }

    /**
    * The setter method for the <code>baselineWork</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>baselineWork</code>
    * 
    */
    public void setBaselineWork(Double value) {
        this.baselineWork = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>baselineWork</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaBaselineWork(Double oldValue) {
        // Once this sets the flag to true it stays true until resetIsModified runs, even if a
        // later call sees equal values.
        if (!CompareUtil.equals(oldValue, this.baselineWork)) {
            this.baselineWork_is_modified = true;
        }
    }

    private boolean baselineWork_is_modified = false;

    private Double workSchedule;

    /**
    * Method tests if variable <code>baselineWork</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>baselineWork_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testBaselineWorkModified() {
        return this.baselineWork_is_modified;
    }

    /**
    * The getter method for the <code>workSchedule</code>
    * program variable.
    * 
    * @return Returns the workschedule value.
    */
    public Double getWorkSchedule() {
        return workSchedule;
    }

    /**
    * The setter method for the <code>workSchedule</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>workSchedule</code>
    * 
    */
    public void setWorkSchedule(Double value) {
        this.workSchedule = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>workSchedule</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaWorkSchedule(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.workSchedule)) {
            this.workSchedule_is_modified = true;
        }
    }

    private boolean workSchedule_is_modified = false;

    private Calendar finishDate;

    /**
    * Method tests if variable <code>workSchedule</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>workSchedule_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testWorkScheduleModified() {
        return this.workSchedule_is_modified;
    }

    /**
    * The getter method for the <code>finishDate</code> program
    * variable.
    * 
    * @return Returns the finishdate value.
    */
    public Calendar getFinishDate() {
        return finishDate;
    }

    /**
    * The setter method for the <code>finishDate</code> program
    * variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>finishDate</code>
    * 
    */
    public void setFinishDate(Calendar value) {
        this.finishDate = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>finishDate</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaFinishDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.finishDate)) {
            this.finishDate_is_modified = true;
        }
    }

    private boolean finishDate_is_modified = false;

    private Calendar startDate;

    /**
    * Method tests if variable <code>finishDate</code> is
    * modified or its value is changed<br>
    * <br>
    * Method checks value of <code>finishDate_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testFinishDateModified() {
        return this.finishDate_is_modified;
    }

    /**
    * The getter method for the <code>startDate</code> program
    * variable.
    * 
    * @return Returns the startdate value.
    */
    public Calendar getStartDate() {
        return startDate;
    }

    /**
    * The setter method for the <code>startDate</code> program
    * variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>startDate</code>
    * 
    */
    public void setStartDate(Calendar value) {
        this.startDate = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>startDate</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaStartDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.startDate)) {
            this.startDate_is_modified = true;
        }
    }

    private boolean startDate_is_modified = false;

    /**
    * Method tests if variable <code>startDate</code> is modified
    * or its value is changed<br>
    * <br>
    * Method checks value of <code>startDate_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testStartDateModified() {
        return this.startDate_is_modified;
    }

    /**
     * Chains to GenericTaskAssignment first, so any flags it holds are cleared as well as these
     * four.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.baselineWork_is_modified = false;
        this.workSchedule_is_modified = false;
        this.finishDate_is_modified = false;
        this.startDate_is_modified = false;
    }

    /**
     * Chains to GenericTaskAssignment first, then flags only the non-null fields here. A null date
     * or work value keeps its earlier flag.
     */
    public void setModified() {
        super.setModified();
        if (this.baselineWork != null) {
            this.baselineWork_is_modified = true;
        }
        if (this.workSchedule != null) {
            this.workSchedule_is_modified = true;
        }
        if (this.finishDate != null) {
            this.finishDate_is_modified = true;
        }
        if (this.startDate != null) {
            this.startDate_is_modified = true;
        }
    }
}
