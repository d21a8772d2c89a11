package com.ibm.rpm.resource.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * A Proficiency Level associated with an RPM Skills or Competency instance
 *
 */
public class ResourceAttributeProficiencyLevel extends ResourceAttribute {

    /**
     * Rate/Currency attributes
     */
    private ResourceRates rates;

    public ResourceRates getRates() {
        return rates;
    }

    public void setRates(ResourceRates rates) {
        this.rates = rates;
    }

    /**
     * Sets rates_is_modified only when CompareUtil.equals reports the old and current rates as
     * different.
     */
    public void deltaRates(ResourceRates oldValue) {
        if (!CompareUtil.equals(oldValue, this.rates)) {
            this.rates_is_modified = true;
        }
    }

    private boolean rates_is_modified = false;

    public boolean testRatesModified() {
        return rates_is_modified;
    }

    /**
     * resets isModified status for all variables to false
     */
    public void resetIsModified() {
        // Clears name through ResourceAttribute, then clears rates; subclasses call this before
        // clearing their own flag.
        super.resetIsModified();

        this.rates_is_modified = false;

    }

    /**
     * sets isModified status to true for all variables that are not null
     */
    public void setModified() {
        super.setModified();

        if (rates != null) {
            this.rates_is_modified = true;
        }

    }

}
