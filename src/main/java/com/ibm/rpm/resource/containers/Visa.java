package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Class Visa, which represents a resource visa.
 * This is a class for working with the RPM visas.
 */
public class Visa extends RPMObject {

    ////////////////////
    // Fields
    ////////////////////

    /**
     * The country of the visa.
     */
    private CitizenshipCountryCode country;

    /**
     * @return Returns the country.
     */
    public CitizenshipCountryCode getCountry() {
        return country;
    }

    /**
     * @param value
     *            country.
     */
    public void setCountry(CitizenshipCountryCode value) {
        this.country = value;
    }

    /**
     * Marks the country as modified if it differs from the given old value.
     *
     * @param old
     *            old value of country
     */
    public void deltaCountry(CitizenshipCountryCode old) {
        // A country changed from null to a set value, or from a set value to null, raises the
        // flag.
        if (!CompareUtil.equals(old, country)) {
            country_is_modified = true;
        }
    }

    private boolean country_is_modified = false;

    /**
     * @return boolean true if country was modified.
     */
    public boolean testCountryModified() {
        return country_is_modified;
    }

    /**
     * expiryDate.
     */
    private Calendar expiryDate;

    /**
     * @return Returns the expiryDate.
     */
    public Calendar getExpiryDate() {
        return expiryDate;
    }

    /**
     * @param value
     *            The expiry date to set.
     */
    public void setExpiryDate(Calendar value) {
        this.expiryDate = value;
    }

    /**
     * Marks the expiry date as modified if it differs from the given old value.
     *
     * @param old
     *            old value of expiry date
     */
    public void deltaExpiryDate(Calendar old) {
        if (!CompareUtil.equals(old, expiryDate)) {
            expiryDate_is_modified = true;
        }
    }

    private boolean expiryDate_is_modified = false;

    /**
     * @return boolean true if expiry date was modified.
     */
    public boolean testExpiryDateModified() {
        return expiryDate_is_modified;
    }

    /**
     * Resets the state of the object to not modified.
     */
    public void resetIsModified() {
        // Both visa flags and the parent's state are cleared here; nothing else ever sets a flag
        // back to false.
        super.resetIsModified();
        country_is_modified = false;
        expiryDate_is_modified = false;
    }

    /**
     * Sets the markers in modified.
     */
    public void setModified() {
        // Only the fields that hold a value are marked, so a visa with no expiry date leaves that
        // flag false.
        super.setModified();
        if (country != null) {
            country_is_modified = true;
        }
        if (expiryDate != null) {
            expiryDate_is_modified = true;
        }
    }

}
