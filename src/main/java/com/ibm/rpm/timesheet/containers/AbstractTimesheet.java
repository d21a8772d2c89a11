package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Abstract class for various timesheets.
 */
public abstract class AbstractTimesheet extends RPMObject {
    /**
     * Each value field is paired with a boolean _is_modified flag. The setter only stores the
     * value, so the flag changes only through the delta method, setModified or resetIsModified.
     */
    private Double regularFriday;

    /**
    * The getter method for the <code>regularFriday</code>
    * program variable.
    * 
    * @return Returns the regularfriday value.
    */
    public Double getRegularFriday() {
        return regularFriday;
    }

    /**
    * The setter method for the <code>regularFriday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>regularFriday</code>
    * 
    */
    public void setRegularFriday(Double value) {
        this.regularFriday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>regularFriday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaRegularFriday(Double oldValue) {
        // The flag is only ever raised here, never lowered. A later delta call that finds equal
        // values leaves an earlier true in place. Call this after the setter, passing the value
        // held before it.
        if (!CompareUtil.equals(oldValue, this.regularFriday)) {
            this.regularFriday_is_modified = true;
        }
    }

    /**
     * Starts false. Only deltaRegularFriday, setModified and resetIsModified change it.
     */
    private boolean regularFriday_is_modified = false;

    private Double regularMonday;

    /**
    * Method tests if variable <code>regularFriday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>regularFriday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testRegularFridayModified() {
        return this.regularFriday_is_modified;
    }

    /**
    * The getter method for the <code>regularMonday</code>
    * program variable.
    * 
    * @return Returns the regularmonday value.
    */
    public Double getRegularMonday() {
        return regularMonday;
    }

    /**
    * The setter method for the <code>regularMonday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>regularMonday</code>
    * 
    */
    public void setRegularMonday(Double value) {
        this.regularMonday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>regularMonday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaRegularMonday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.regularMonday)) {
            this.regularMonday_is_modified = true;
        }
    }

    private boolean regularMonday_is_modified = false;

    private Double regularSaturday;

    /**
    * Method tests if variable <code>regularMonday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>regularMonday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testRegularMondayModified() {
        return this.regularMonday_is_modified;
    }

    /**
    * The getter method for the <code>regularSaturday</code>
    * program variable.
    * 
    * @return Returns the regularsaturday value.
    */
    public Double getRegularSaturday() {
        return regularSaturday;
    }

    /**
    * The setter method for the <code>regularSaturday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>regularSaturday</code>
    * 
    */
    public void setRegularSaturday(Double value) {
        this.regularSaturday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>regularSaturday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaRegularSaturday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.regularSaturday)) {
            this.regularSaturday_is_modified = true;
        }
    }

    private boolean regularSaturday_is_modified = false;

    private Double regularSunday;

    /**
    * Method tests if variable <code>regularSaturday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>regularSaturday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testRegularSaturdayModified() {
        return this.regularSaturday_is_modified;
    }

    /**
    * The getter method for the <code>regularSunday</code>
    * program variable.
    * 
    * @return Returns the regularsunday value.
    */
    public Double getRegularSunday() {
        return regularSunday;
    }

    /**
    * The setter method for the <code>regularSunday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>regularSunday</code>
    * 
    */
    public void setRegularSunday(Double value) {
        this.regularSunday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>regularSunday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaRegularSunday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.regularSunday)) {
            this.regularSunday_is_modified = true;
        }
    }

    private boolean regularSunday_is_modified = false;

    private Double regularThursday;

    /**
    * Method tests if variable <code>regularSunday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>regularSunday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testRegularSundayModified() {
        return this.regularSunday_is_modified;
    }

    /**
    * The getter method for the <code>regularThursday</code>
    * program variable.
    * 
    * @return Returns the regularthursday value.
    */
    public Double getRegularThursday() {
        return regularThursday;
    }

    /**
    * The setter method for the <code>regularThursday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>regularThursday</code>
    * 
    */
    public void setRegularThursday(Double value) {
        this.regularThursday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>regularThursday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaRegularThursday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.regularThursday)) {
            this.regularThursday_is_modified = true;
        }
    }

    private boolean regularThursday_is_modified = false;

    private Double regularTuesday;

    /**
    * Method tests if variable <code>regularThursday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>regularThursday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testRegularThursdayModified() {
        return this.regularThursday_is_modified;
    }

    /**
    * The getter method for the <code>regularTuesday</code>
    * program variable.
    * 
    * @return Returns the regulartuesday value.
    */
    public Double getRegularTuesday() {
        return regularTuesday;
    }

    /**
    * The setter method for the <code>regularTuesday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>regularTuesday</code>
    * 
    */
    public void setRegularTuesday(Double value) {
        this.regularTuesday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>regularTuesday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaRegularTuesday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.regularTuesday)) {
            this.regularTuesday_is_modified = true;
        }
    }

    private boolean regularTuesday_is_modified = false;

    private Double regularWednesday;

    /**
    * Method tests if variable <code>regularTuesday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>regularTuesday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testRegularTuesdayModified() {
        return this.regularTuesday_is_modified;
    }

    /**
    * The getter method for the <code>regularWednesday</code>
    * program variable.
    * 
    * @return Returns the regularwednesday value.
    */
    public Double getRegularWednesday() {
        return regularWednesday;
    }

    /**
    * The setter method for the <code>regularWednesday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>regularWednesday</code>
    * 
    */
    public void setRegularWednesday(Double value) {
        this.regularWednesday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>regularWednesday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaRegularWednesday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.regularWednesday)) {
            this.regularWednesday_is_modified = true;
        }
    }

    private boolean regularWednesday_is_modified = false;

    private Double specialFriday;

    /**
    * Method tests if variable <code>regularWednesday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>regularWednesday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testRegularWednesdayModified() {
        return this.regularWednesday_is_modified;
    }

    /**
    * The getter method for the <code>specialFriday</code>
    * program variable.
    * 
    * @return Returns the specialfriday value.
    */
    public Double getSpecialFriday() {
        return specialFriday;
    }

    /**
    * The setter method for the <code>specialFriday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>specialFriday</code>
    * 
    */
    public void setSpecialFriday(Double value) {
        this.specialFriday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>specialFriday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaSpecialFriday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialFriday)) {
            this.specialFriday_is_modified = true;
        }
    }

    private boolean specialFriday_is_modified = false;

    private Double specialMonday;

    /**
    * Method tests if variable <code>specialFriday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>specialFriday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testSpecialFridayModified() {
        return this.specialFriday_is_modified;
    }

    /**
    * The getter method for the <code>specialMonday</code>
    * program variable.
    * 
    * @return Returns the specialmonday value.
    */
    public Double getSpecialMonday() {
        return specialMonday;
    }

    /**
    * The setter method for the <code>specialMonday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>specialMonday</code>
    * 
    */
    public void setSpecialMonday(Double value) {
        this.specialMonday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>specialMonday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaSpecialMonday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialMonday)) {
            this.specialMonday_is_modified = true;
        }
    }

    private boolean specialMonday_is_modified = false;

    private Double specialSaturday;

    /**
    * Method tests if variable <code>specialMonday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>specialMonday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testSpecialMondayModified() {
        return this.specialMonday_is_modified;
    }

    /**
    * The getter method for the <code>specialSaturday</code>
    * program variable.
    * 
    * @return Returns the specialsaturday value.
    */
    public Double getSpecialSaturday() {
        return specialSaturday;
    }

    /**
    * The setter method for the <code>specialSaturday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>specialSaturday</code>
    * 
    */
    public void setSpecialSaturday(Double value) {
        this.specialSaturday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>specialSaturday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaSpecialSaturday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialSaturday)) {
            this.specialSaturday_is_modified = true;
        }
    }

    private boolean specialSaturday_is_modified = false;

    private Double specialSunday;

    /**
    * Method tests if variable <code>specialSaturday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>specialSaturday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testSpecialSaturdayModified() {
        return this.specialSaturday_is_modified;
    }

    /**
    * The getter method for the <code>specialSunday</code>
    * program variable.
    * 
    * @return Returns the specialsunday value.
    */
    public Double getSpecialSunday() {
        return specialSunday;
    }

    /**
    * The setter method for the <code>specialSunday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>specialSunday</code>
    * 
    */
    public void setSpecialSunday(Double value) {
        this.specialSunday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>specialSunday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaSpecialSunday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialSunday)) {
            this.specialSunday_is_modified = true;
        }
    }

    private boolean specialSunday_is_modified = false;

    private Double specialThursday;

    /**
    * Method tests if variable <code>specialSunday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>specialSunday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testSpecialSundayModified() {
        return this.specialSunday_is_modified;
    }

    /**
    * The getter method for the <code>specialThursday</code>
    * program variable.
    * 
    * @return Returns the specialthursday value.
    */
    public Double getSpecialThursday() {
        return specialThursday;
    }

    /**
    * The setter method for the <code>specialThursday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>specialThursday</code>
    * 
    */
    public void setSpecialThursday(Double value) {
        this.specialThursday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>specialThursday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaSpecialThursday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialThursday)) {
            this.specialThursday_is_modified = true;
        }
    }

    private boolean specialThursday_is_modified = false;

    private Double specialTuesday;

    /**
    * Method tests if variable <code>specialThursday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>specialThursday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testSpecialThursdayModified() {
        return this.specialThursday_is_modified;
    }

    /**
    * The getter method for the <code>specialTuesday</code>
    * program variable.
    * 
    * @return Returns the specialtuesday value.
    */
    public Double getSpecialTuesday() {
        return specialTuesday;
    }

    /**
    * The setter method for the <code>specialTuesday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>specialTuesday</code>
    * 
    */
    public void setSpecialTuesday(Double value) {
        this.specialTuesday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>specialTuesday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaSpecialTuesday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialTuesday)) {
            this.specialTuesday_is_modified = true;
        }
    }

    private boolean specialTuesday_is_modified = false;

    private Double specialWednesday;

    /**
    * Method tests if variable <code>specialTuesday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>specialTuesday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testSpecialTuesdayModified() {
        return this.specialTuesday_is_modified;
    }

    /**
    * The getter method for the <code>specialWednesday</code>
    * program variable.
    * 
    * @return Returns the specialwednesday value.
    */
    public Double getSpecialWednesday() {
        return specialWednesday;
    }

    /**
    * The setter method for the <code>specialWednesday</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>specialWednesday</code>
    * 
    */
    public void setSpecialWednesday(Double value) {
        this.specialWednesday = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>specialWednesday</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaSpecialWednesday(Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialWednesday)) {
            this.specialWednesday_is_modified = true;
        }
    }

    private boolean specialWednesday_is_modified = false;

    private String summaryNotes;

    /**
    * Method tests if variable <code>specialWednesday</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>specialWednesday_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testSpecialWednesdayModified() {
        return this.specialWednesday_is_modified;
    }

    /**
    * The getter method for the <code>summaryNotes</code>
    * program variable.
    * 
    * @return Returns the summarynotes value.
    */
    public String getSummaryNotes() {
        return summaryNotes;
    }

    /**
    * The setter method for the <code>summaryNotes</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>summaryNotes</code>
    * 
    */
    public void setSummaryNotes(String value) {
        this.summaryNotes = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>summaryNotes</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaSummaryNotes(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.summaryNotes)) {
            this.summaryNotes_is_modified = true;
        }
    }

    private boolean summaryNotes_is_modified = false;

    private Calendar weekOf;

    /**
    * Method tests if variable <code>summaryNotes</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>summaryNotes_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testSummaryNotesModified() {
        return this.summaryNotes_is_modified;
    }

    /**
    * The getter method for the <code>weekOf</code>
    * program variable.
    * 
    * @return Returns the weekof value.
    */
    public Calendar getWeekOf() {
        return weekOf;
    }

    /**
    * The setter method for the <code>weekOf</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>weekOf</code>
    * 
    */
    public void setWeekOf(Calendar value) {
        this.weekOf = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>weekOf</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaWeekOf(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.weekOf)) {
            this.weekOf_is_modified = true;
        }
    }

    private boolean weekOf_is_modified = false;

    /**
    * Method tests if variable <code>weekOf</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>weekOf_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testWeekOfModified() {
        return this.weekOf_is_modified;
    }

    /**
     * Clears every day, notes and weekOf flag after the RPMObject flags are cleared through super.
     * A subclass that adds flags must override this and call super, as CreditTimesheet does.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.regularFriday_is_modified = false;
        this.regularMonday_is_modified = false;
        this.regularSaturday_is_modified = false;
        this.regularSunday_is_modified = false;
        this.regularThursday_is_modified = false;
        this.regularTuesday_is_modified = false;
        this.regularWednesday_is_modified = false;
        this.specialFriday_is_modified = false;
        this.specialMonday_is_modified = false;
        this.specialSaturday_is_modified = false;
        this.specialSunday_is_modified = false;
        this.specialThursday_is_modified = false;
        this.specialTuesday_is_modified = false;
        this.specialWednesday_is_modified = false;
        this.summaryNotes_is_modified = false;
        this.weekOf_is_modified = false;
    }

    /**
     * Marks as modified only the fields that hold a non-null value. A null field keeps its current
     * flag, so it stays false after a reset. For example, with only regularMonday = 8.0 and weekOf
     * set, just those two flags become true.
     */
    public void setModified() {
        super.setModified();
        // A null check rather than a comparison, so a field that holds 0.0 still counts as
        // modified.
        if (this.regularFriday != null) {
            this.regularFriday_is_modified = true;
        }
        if (this.regularMonday != null) {
            this.regularMonday_is_modified = true;
        }
        if (this.regularSaturday != null) {
            this.regularSaturday_is_modified = true;
        }
        if (this.regularSunday != null) {
            this.regularSunday_is_modified = true;
        }
        if (this.regularThursday != null) {
            this.regularThursday_is_modified = true;
        }
        if (this.regularTuesday != null) {
            this.regularTuesday_is_modified = true;
        }
        if (this.regularWednesday != null) {
            this.regularWednesday_is_modified = true;
        }
        if (this.specialFriday != null) {
            this.specialFriday_is_modified = true;
        }
        if (this.specialMonday != null) {
            this.specialMonday_is_modified = true;
        }
        if (this.specialSaturday != null) {
            this.specialSaturday_is_modified = true;
        }
        if (this.specialSunday != null) {
            this.specialSunday_is_modified = true;
        }
        if (this.specialThursday != null) {
            this.specialThursday_is_modified = true;
        }
        if (this.specialTuesday != null) {
            this.specialTuesday_is_modified = true;
        }
        if (this.specialWednesday != null) {
            this.specialWednesday_is_modified = true;
        }
        // An empty string is non-null, so it is still marked as modified.
        if (this.summaryNotes != null) {
            this.summaryNotes_is_modified = true;
        }
        if (this.weekOf != null) {
            this.weekOf_is_modified = true;
        }
    }
}
