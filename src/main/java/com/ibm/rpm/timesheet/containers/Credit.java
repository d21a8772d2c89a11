package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Credit step.
 */
public class Credit extends GenericStep {
    /**
     * TYPE_ID and the constructor argument hold the same number, so keep the two in step.
     */
    public static final int TYPE_ID = 330;

    public Credit() {
        assignTypeID(new Integer(330));
    }

    /**
     * A nested CreditTimesheet has its own flags. Resetting or setting this step's flags touches
     * only creditTimesheet_is_modified, not the flags inside the timesheet.
     */
    private CreditTimesheet creditTimesheet;

    /**
    * The getter method for the <code>creditTimesheet</code>
    * program variable.
    * 
    * @return Returns the credittimesheet value.
    */
    public CreditTimesheet getCreditTimesheet() {
        return creditTimesheet;
    }

    /**
    * The setter method for the <code>creditTimesheet</code>
    * program variable. The setter does not set modified flag to <code>true</code>
    * automatically.
    * 
    * @param value
    *            new value of <code>creditTimesheet</code>
    * 
    */
    public void setCreditTimesheet(CreditTimesheet value) {
        this.creditTimesheet = value;
    }

    /**
    * Method sets modified flag to <code>true</code> if old
    * and new values of variable <code>creditTimesheet</code>
    * aren't equal<br>
    * <br>
    * It uses <code>CompareUtil.equals</code> method to check
    * inequality of variables<br>
    * <br>
    */
    public void deltaCreditTimesheet(CreditTimesheet oldValue) {
        if (!CompareUtil.equals(oldValue, this.creditTimesheet)) {
            this.creditTimesheet_is_modified = true;
        }
    }

    private boolean creditTimesheet_is_modified = false;

    /**
    * Method tests if variable <code>creditTimesheet</code>
    * is modified or its value is changed<br>
    * <br>
    * Method checks value of <code>creditTimesheet_is_modified</code>
    * flag<br>
    * <br>
    */
    public boolean testCreditTimesheetModified() {
        return this.creditTimesheet_is_modified;
    }

    /**
     * Clears the flags that GenericStep holds through super, then the creditTimesheet flag.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.creditTimesheet_is_modified = false;
    }

    public void setModified() {
        super.setModified();
        if (this.creditTimesheet != null) {
            this.creditTimesheet_is_modified = true;
        }
    }
}
