package com.ibm.rpm.document.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * This class implements the bean for UrlDocument Item
 * 
 */
public class UrlDocument extends AbstractDocument {

    /**
     * The typeID of UrlDocument items.
     */
    public static final int TYPE_ID = 0x0000008c;

    /**
     * Null means the value was never set; setModified flags this field only when it is non-null.
     */
    private Boolean RUPLink;

    /**
     * Default Constructor
     */
    public UrlDocument() {
        // Every instance carries TYPE_ID so callers can tell a URL document by type id alone.
        assignTypeID(new Integer(TYPE_ID));
    }

    /**
     * Returns the value of the specified item.
     * 
     * @return the Boolean object
     */
    public Boolean getRUPLink() {
        return RUPLink;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *                the new value for the item
     */
    public void setRUPLink(Boolean value) {
        this.RUPLink = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue -
     *                the old value of the item.
     */
    public void deltaRUPLink(Boolean oldValue) {
        // A change from null to FALSE counts as a change.
        if (!CompareUtil.equals(oldValue, RUPLink)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            RUPLink_is_modified = true;
        }
    }

    private boolean RUPLink_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     */
    public boolean testRUPLinkModified() {
        return RUPLink_is_modified;
    }

    /**
     * This may be null, which is distinct from false.
     */
    private Boolean processLink;

    /**
     * Returns the item process link.
     * 
     * @return Boolean A boolean that represents the state of the item.
     */
    public Boolean getProcessLink() {
        return processLink;
    }

    /**
     * Set the process link to an item.
     * 
     * @param value
     *            New value for the process link of the item.
     */
    public void setProcessLink(Boolean value) {
        this.processLink = value;
    }

    /**
     * Verify if the old value and new value are different and if they do
     * update the delta
     * 
     * @param oldValue
     *            Old value for the process link of the item.
     */
    public void deltaProcessLink(Boolean oldValue) {
        // A change from null to a value counts as a change.
        if (!CompareUtil.equals(oldValue, processLink)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            processLink_is_modified = true;
        }
    }

    private boolean processLink_is_modified = false;

    /**
     * Test if the process link field has been modified.
     * 
     * @return true if it has been modified, false if hasn't.
     */
    public boolean testProcessLinkModified() {
        return processLink_is_modified;
    }

    /**
     * The URL string is stored without any format check.
     */
    private String url;

    /**
     * Returns the url value of a item.
     * 
     * @return String Url value for a item
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * Sets a new Url to an item.
     * 
     * @param value
     *            New Url value.
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Verify if the old Url is different than the new one and marks the delta
     * as true in the case, they are different.
     * 
     * @param oldValue
     *            Old value for an item Url.
     */
    public void deltaUrl(String oldValue) {
        // Strings are compared by value, so an empty string and null differ and raise the flag.
        if (!CompareUtil.equals(oldValue, this.url)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.url_is_modified = true;
        }
    }

    private boolean url_is_modified = false;

    /**
     * Tests if the Url entry has been modified for an item.
     * 
     * @return true if it was modified, false if not.
     */
    public boolean testUrlModified() {
        return this.url_is_modified;
    }

    /**
     * Resets the current isModified properties returning the object to the
     * state it was in before the last setModified() operation.
     */
    public void resetIsModified() {
        // The superclass is reset first so that inherited flags are cleared too.
        super.resetIsModified();

        RUPLink_is_modified = false;
        processLink_is_modified = false;
        url_is_modified = false;
    }

    /**
     * Sets the modified flag true for all properties of the Container that
     * are not null.
     */
    public void setModified() {
        // The superclass is marked first; only this class's non-null fields are then flagged.
        super.setModified();

        if (RUPLink != null) {
            RUPLink_is_modified = true;
        }
        if (processLink != null) {
            processLink_is_modified = true;
        }
        // An empty URL is non-null and is still flagged.
        if (url != null) {
            url_is_modified = true;
        }
    }

}
