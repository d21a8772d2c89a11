package com.ibm.rpm.document.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * DocumentBlobDetails which holds the blob details of a document.
 */
public class DocumentBlobDetails extends RPMObject {
   /*
    * The filename of the document.
    */
    private java.lang.String filename;

   /**
    * Gets the filename attribute value
    * The filename of the document.
    * @return the filename attribute value
    */
    public java.lang.String getFilename() {
      return filename;
    }

   /**
    * Sets the filename attribute value
    * The filename of the document.
    * @param value the filename attribute value to set
    */
    public void setFilename(java.lang.String value) {
      filename = value;
    }

    /**
     * The flag can only be set here; resetIsModified is the only way to clear it.
     */
    public void deltaFilename(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, filename)) {
          this.filename_is_modified = true;
       }
    }

    private boolean filename_is_modified = false;
   /**
    * Test whether filename attribute is modified.
    * @return the filename_is_modified value
    */
    public boolean testFilenameModified() {
       return this.filename_is_modified;
    }

   /**
    * This method reset the is_modified flag of an object
    */
    public void resetIsModified() {
       super.resetIsModified();
       this.filename_is_modified = false;
    }

   /**
    * This method set the is_modified flag of an object
    */
    public void setModified() {
       super.setModified();
       // A null filename is never marked as modified by setModified.
       if (filename != null ) {
          this.filename_is_modified = true;
       }
    }

}
