package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Timesheet used for the credit time.
 */
public class CreditTimesheet extends AbstractTimesheet {
    /**
     * creditWeekOf is tracked apart from the inherited weekOf. Each one has its own flag.
     */
    private Calendar creditWeekOf;

    /**
    * The getter method for the <code>creditWeekOf</code>
    * program variable.
    * 
    * @return Returns the creditweekof value.
    */
    public Calendar getCreditWeekOf() {
        return creditWeekOf;
    }

    /**
    * The setter method for the <code>creditWeekOf</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>creditWeekOf</code>
    * 
    */
    public void setCreditWeekOf(Calendar value) {
        this.creditWeekOf = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>creditWeekOf</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaCreditWeekOf(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.creditWeekOf)) {
            this.creditWeekOf_is_modified = true;
        }
    }

    private boolean creditWeekOf_is_modified = false;

    /**
    * Method tests if variable <code>creditWeekOf</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>creditWeekOf_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testCreditWeekOfModified() {
        return this.creditWeekOf_is_modified;
    }

    /**
     * Calls super so all the day, notes and weekOf flags from AbstractTimesheet are cleared as
     * well.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.creditWeekOf_is_modified = false;
    }

    /**
     * Calls super first, then flags creditWeekOf only when it is non-null.
     */
    public void setModified() {
        super.setModified();
        if (this.creditWeekOf != null) {
            this.creditWeekOf_is_modified = true;
        }
    }
}
