package com.ibm.rpm.document.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * This class implements the bean for DocumentFolder Item
 * 
 */
public class DocumentFolder extends DocumentElement {

    /**
     * The typeID of DocumentFolder items.
     */
    public static final int TYPE_ID = 0x00000040;

    /**
     * Null means the value was never set; setModified flags this field only when it is non-null.
     */
    private Boolean privateFolder;

    /**
     * Default Constructor
     */
    public DocumentFolder() {
        // Every instance carries TYPE_ID so callers can tell a folder from other document elements
        // by type id alone.
        assignTypeID(new Integer(TYPE_ID));
    }

    /**
     * Returns the value of the specified item.
     * 
     * @return the Boolean object
     */
    public Boolean getPrivateFolder() {
        return privateFolder;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *                the new value for the item
     */
    public void setPrivateFolder(Boolean value) {
        this.privateFolder = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue -
     *                the old value of the item.
     */
    public void deltaPrivateFolder(Boolean oldValue) {
        // CompareUtil.equals decides the change, so a null-to-null delta leaves the flag alone.
        if (!CompareUtil.equals(oldValue, privateFolder)) {
            // The flag only ever turns on here; only resetIsModified turns it off again.
            privateFolder_is_modified = true;
        }
    }

    private boolean privateFolder_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     */
    public boolean testPrivateFolderModified() {
        return privateFolder_is_modified;
    }

    /**
     * Resets the current isModified properties returning the object to the
     * state it was in before the last setModified() operation.
     */
    public void resetIsModified() {
        // The superclass flags are cleared first, so a reset also covers inherited fields.
        super.resetIsModified();

        privateFolder_is_modified = false;
    }

    /**
     * Sets the modified flag true for all properties of the Container that
     * are not null.
     */
    public void setModified() {
        super.setModified();

        // A null folder flag is not counted as a change, so setModified alone never marks it.
        if (privateFolder != null) {
            privateFolder_is_modified = true;
        }
    }

}
