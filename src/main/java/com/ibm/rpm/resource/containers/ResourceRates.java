package com.ibm.rpm.resource.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Class ResourceRates, which holds the rates of a resource.
 * This is a class for working with the RPM Resources.
 */
public class ResourceRates extends RPMObject {

    ////////////////////
    // Fields
    ////////////////////

    /**
     * regularCostPerHour.
     */
    private Double regularCostPerHour;

    /**
     * @return Returns the regularCostPerHour.
     */
    public Double getRegularCostPerHour() {
        return regularCostPerHour;
    }

    /**
     * @param value
     *            The regularCostPerHour to set.
     */
    public void setRegularCostPerHour(Double value) {
        this.regularCostPerHour = value;
    }

    /**
     * Marks the regular cost per hour as modified if it differs from the given old value.
     *
     * @param old
     *            old value of regular cost per hour
     */
    public void deltaRegularCostPerHour(Double old) {
        // An equal value does not clear a flag raised earlier. A call with old 50.0 against 50.0
        // keeps a true from before.
        if (!CompareUtil.equals(old, regularCostPerHour)) {
            regularCostPerHour_is_modified = true;
        }
    }

    /**
     * This flag starts false on a new object and is set only by the delta method or by
     * setModified, never by the setter.
     */
    private boolean regularCostPerHour_is_modified = false;

    /**
     * @return boolean true if regular cost per hour was modified.
     */
    public boolean testRegularCostPerHourModified() {
        return regularCostPerHour_is_modified;
    }

    /**
     * sellingRatePerHour.
     */
    private Double sellingRatePerHour;

    /**
     * @return Returns the sellingRatePerHour.
     */
    public Double getSellingRatePerHour() {
        return sellingRatePerHour;
    }

    /**
     * @param value
     *            The sellingRatePerHour to set.
     */
    public void setSellingRatePerHour(Double value) {
        // The rate is a boxed Double, so null stands for "no rate" and is kept distinct from 0.0.
        this.sellingRatePerHour = value;
    }

    /**
     * Marks the selling rate per hour as modified if it differs from the given old value.
     *
     * @param old
     *            old value of selling rate per hour
     */
    public void deltaSellingRatePerHour(Double old) {
        // A change from null to 0.0 counts as a difference and raises the flag, just as any other
        // unequal pair does.
        if (!CompareUtil.equals(old, sellingRatePerHour)) {
            sellingRatePerHour_is_modified = true;
        }
    }

    private boolean sellingRatePerHour_is_modified = false;

    /**
     * @return boolean true if selling rate per hour was modified.
     */
    public boolean testSellingRatePerHourModified() {
        return sellingRatePerHour_is_modified;
    }

    /**
     * specialCostPerHour.
     */
    private Double specialCostPerHour;

    /**
     * @return Returns the specialCostPerHour.
     */
    public Double getSpecialCostPerHour() {
        return specialCostPerHour;
    }

    /**
     * @param value
     *            The specialCostPerHour to set.
     */
    public void setSpecialCostPerHour(Double value) {
        this.specialCostPerHour = value;
    }

    /**
     * Marks the special cost per hour as modified if it differs from the given old value.
     *
     * @param old
     *            old value of special cost per hour
     */
    public void deltaSpecialCostPerHour(Double old) {
        if (!CompareUtil.equals(old, specialCostPerHour)) {
            specialCostPerHour_is_modified = true;
        }
    }

    private boolean specialCostPerHour_is_modified = false;

    /**
     * @return boolean true if special cost per hour was modified.
     */
    public boolean testSpecialCostPerHourModified() {
        return specialCostPerHour_is_modified;
    }


    /**
     * specialSellingRatePerHour.
     */
    private Double specialSellingRatePerHour;

    /**
     * @return Returns the specialSellingRatePerHour.
     */
    public Double getSpecialSellingRatePerHour() {
        return specialSellingRatePerHour;
    }

    /**
     * @param value
     *            The specialSellingRatePerHour to set.
     */
    public void setSpecialSellingRatePerHour(Double value) {
        this.specialSellingRatePerHour = value;
    }

    /**
     * Marks the special selling rate per hour as modified if it differs from the given old value.
     *
     * @param old
     *            old value of special selling rate per hour
     */
    public void deltaSpecialSellingRatePerHour(Double old) {
        if (!CompareUtil.equals(old, specialSellingRatePerHour)) {
            specialSellingRatePerHour_is_modified = true;
        }
    }

    private boolean specialSellingRatePerHour_is_modified = false;

    /**
     * @return boolean true if special selling rate per hour was modified.
     */
    public boolean testSpecialSellingRatePerHourModified() {
        return specialSellingRatePerHour_is_modified;
    }

    /**
     * Resets the state of the object to not modified.
     */
    public void resetIsModified() {
        // The parent is reset first and then each of the four rate flags, so no flag survives a
        // reset.
        super.resetIsModified();
        regularCostPerHour_is_modified = false;
        sellingRatePerHour_is_modified = false;
        specialCostPerHour_is_modified = false;
        specialSellingRatePerHour_is_modified = false;
    }

    /**
     * Sets the markers in modified.
     */
    public void setModified() {
        // Only rates that hold a value are marked; a rate left null is not reported as modified.
        super.setModified();
        // The check is against null, not zero, so a rate of 0.0 is still marked as modified.
        if (regularCostPerHour != null) {
            regularCostPerHour_is_modified = true;
        }
        if (sellingRatePerHour != null) {
            sellingRatePerHour_is_modified = true;
        }
        if (specialCostPerHour != null) {
            specialCostPerHour_is_modified = true;
        }
        if (specialSellingRatePerHour != null) {
            specialSellingRatePerHour_is_modified = true;
        }
    }
}
