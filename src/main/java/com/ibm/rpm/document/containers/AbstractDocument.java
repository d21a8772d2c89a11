package com.ibm.rpm.document.containers;

import com.ibm.rpm.applicationadministration.containers.DocumentState;
import com.ibm.rpm.document.types.DocumentLinkingStatus;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Document abstract holds common properties of the types: <ul><li>Document</li><li>Note/Minutes</li><li>UrlDocument</li></ul>
 */
public abstract class AbstractDocument extends GenericDocument {
   /*
    * Keywords for this document.
    */
    private java.lang.String keywords;

   /**
    * Gets the keywords attribute value
    * Keywords for this document.
    * @return the keywords attribute value
    */
    public java.lang.String getKeywords() {
      return keywords;
    }

   /**
    * Sets the keywords attribute value
    * Keywords for this document.
    * @param value the keywords attribute value to set
    */
    public void setKeywords(java.lang.String value) {
      keywords = value;
    }

    /**
     * Compares the given old value with the current one, and can only set the modified flag, never
     * clear it. A null stored value against a new value also counts as a change.
     */
    public void deltaKeywords(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, keywords)) {
          this.keywords_is_modified = true;
       }
    }

    private boolean keywords_is_modified = false;
   /**
    * Test whether keywords attribute is modified.
    * @return the keywords_is_modified value
    */
    public boolean testKeywordsModified() {
       return this.keywords_is_modified;
    }

   /*
    * The base version of this document.
    */
    private java.lang.Integer majorRevisionNumber;

   /**
    * Gets the majorRevisionNumber attribute value
    * The base version of this document.
    * @return the majorRevisionNumber attribute value
    */
    public java.lang.Integer getMajorRevisionNumber() {
      return majorRevisionNumber;
    }

   /**
    * Sets the majorRevisionNumber attribute value
    * The base version of this document.
    * @param value the majorRevisionNumber attribute value to set
    */
    public void setMajorRevisionNumber(java.lang.Integer value) {
      majorRevisionNumber = value;
    }

    public void deltaMajorRevisionNumber(java.lang.Integer oldValue) {
       if (!CompareUtil.equals(oldValue, majorRevisionNumber)) {
          this.majorRevisionNumber_is_modified = true;
       }
    }

    private boolean majorRevisionNumber_is_modified = false;
   /**
    * Test whether majorRevisionNumber attribute is modified.
    * @return the majorRevisionNumber_is_modified value
    */
    public boolean testMajorRevisionNumberModified() {
       return this.majorRevisionNumber_is_modified;
    }

   /*
    * The update number for this document.
    */
    private java.lang.Integer minorRevisionNumber;

   /**
    * Gets the minorRevisionNumber attribute value
    * The update number for this document.
    * @return the minorRevisionNumber attribute value
    */
    public java.lang.Integer getMinorRevisionNumber() {
      return minorRevisionNumber;
    }

   /**
    * Sets the minorRevisionNumber attribute value
    * The update number for this document.
    * @param value the minorRevisionNumber attribute value to set
    */
    public void setMinorRevisionNumber(java.lang.Integer value) {
      minorRevisionNumber = value;
    }

    public void deltaMinorRevisionNumber(java.lang.Integer oldValue) {
       if (!CompareUtil.equals(oldValue, minorRevisionNumber)) {
          this.minorRevisionNumber_is_modified = true;
       }
    }

    private boolean minorRevisionNumber_is_modified = false;
   /**
    * Test whether minorRevisionNumber attribute is modified.
    * @return the minorRevisionNumber_is_modified value
    */
    public boolean testMinorRevisionNumberModified() {
       return this.minorRevisionNumber_is_modified;
    }

   /*
    * Published state of the document.
    */
    private com.ibm.rpm.framework.types.PublishedType published;

   /**
    * Gets the published attribute value
    * Published state of the document.
    * @return the published attribute value
    */
    public com.ibm.rpm.framework.types.PublishedType getPublished() {
      return published;
    }

   /**
    * Sets the published attribute value
    * Published state of the document.
    * @param value the published attribute value to set
    */
    public void setPublished(com.ibm.rpm.framework.types.PublishedType value) {
      published = value;
    }

    public void deltaPublished(com.ibm.rpm.framework.types.PublishedType oldValue) {
       if (!CompareUtil.equals(oldValue, published)) {
          this.published_is_modified = true;
       }
    }

    private boolean published_is_modified = false;
   /**
    * Test whether published attribute is modified.
    * @return the published_is_modified value
    */
    public boolean testPublishedModified() {
       return this.published_is_modified;
    }

   /*
    * Internal reference number for the document.
    */
    private java.lang.String referenceNumber;

   /**
    * Gets the referenceNumber attribute value
    * Internal reference number for the document.
    * @return the referenceNumber attribute value
    */
    public java.lang.String getReferenceNumber() {
      return referenceNumber;
    }

   /**
    * Sets the referenceNumber attribute value
    * Internal reference number for the document.
    * @param value the referenceNumber attribute value to set
    */
    public void setReferenceNumber(java.lang.String value) {
      referenceNumber = value;
    }

    public void deltaReferenceNumber(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, referenceNumber)) {
          this.referenceNumber_is_modified = true;
       }
    }

    private boolean referenceNumber_is_modified = false;
   /**
    * Test whether referenceNumber attribute is modified.
    * @return the referenceNumber_is_modified value
    */
    public boolean testReferenceNumberModified() {
       return this.referenceNumber_is_modified;
    }

   /*
    * Latest document state of the document.
    */
    private DocumentState state;

   /**
    * Gets the state attribute value
    * Latest document state of the document.
    * @return the state attribute value
    */
    public DocumentState getState() {
      return state;
    }

   /**
    * Sets the state attribute value
    * Latest document state of the document.
    * @param value the state attribute value to set
    */
    public void setState(DocumentState value) {
      state = value;
    }

    public void deltaState(DocumentState oldValue) {
       if (!CompareUtil.equals(oldValue, state)) {
          this.state_is_modified = true;
       }
    }

    private boolean state_is_modified = false;
   /**
    * Test whether state attribute is modified.
    * @return the state_is_modified value
    */
    public boolean testStateModified() {
       return this.state_is_modified;
    }

   /*
    * Summary of the file/url of this document.
    */
    private java.lang.String summary;

   /**
    * Gets the summary attribute value
    * Summary of the file/url of this document.
    * @return the summary attribute value
    */
    public java.lang.String getSummary() {
      return summary;
    }

   /**
    * Sets the summary attribute value
    * Summary of the file/url of this document.
    * @param value the summary attribute value to set
    */
    public void setSummary(java.lang.String value) {
      summary = value;
    }

    public void deltaSummary(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, summary)) {
          this.summary_is_modified = true;
       }
    }

    private boolean summary_is_modified = false;
   /**
    * Test whether summary attribute is modified.
    * @return the summary_is_modified value
    */
    public boolean testSummaryModified() {
       return this.summary_is_modified;
    }

   /*
    * Linking status of this document.
    */
    private DocumentLinkingStatus linkingStatus;

   /**
    * Gets the linkingStatus attribute value
    * Linking status of this document.
    * @return the linkingStatus attribute value
    */
    public DocumentLinkingStatus getLinkingStatus() {
      return linkingStatus;
    }

   /**
    * Sets the linkingStatus attribute value
    * Linking status of this document.
    * @param value the linkingStatus attribute value to set
    */
    public void setLinkingStatus(DocumentLinkingStatus value) {
      linkingStatus = value;
    }

    public void deltaLinkingStatus(DocumentLinkingStatus oldValue) {
       if (!CompareUtil.equals(oldValue, linkingStatus)) {
          this.linkingStatus_is_modified = true;
       }
    }

    private boolean linkingStatus_is_modified = false;
   /**
    * Test whether linkingStatus attribute is modified.
    * @return the linkingStatus_is_modified value
    */
    public boolean testLinkingStatusModified() {
       return this.linkingStatus_is_modified;
    }

   /**
    * This method reset the is_modified flag of an object
    */
    public void resetIsModified() {
       // All flags must be cleared along with the superclass flags, so that a later save sees only
       // changes made after this point.
       super.resetIsModified();
       this.keywords_is_modified = false;
       this.majorRevisionNumber_is_modified = false;
       this.minorRevisionNumber_is_modified = false;
       this.published_is_modified = false;
       this.referenceNumber_is_modified = false;
       this.state_is_modified = false;
       this.summary_is_modified = false;
       this.linkingStatus_is_modified = false;
    }

   /**
    * This method set the is_modified flag of an object
    */
    public void setModified() {
       super.setModified();
       // Only non-null fields are marked, so a field left null is not treated as part of the
       // update.
       if (keywords != null ) {
          this.keywords_is_modified = true;
       }
       if (majorRevisionNumber != null ) {
          this.majorRevisionNumber_is_modified = true;
       }
       if (minorRevisionNumber != null ) {
          this.minorRevisionNumber_is_modified = true;
       }
       if (published != null ) {
          this.published_is_modified = true;
       }
       if (referenceNumber != null ) {
          this.referenceNumber_is_modified = true;
       }
       if (state != null ) {
          this.state_is_modified = true;
       }
       if (summary != null ) {
          this.summary_is_modified = true;
       }
       if (linkingStatus != null ) {
          this.linkingStatus_is_modified = true;
       }
    }

}
