package com.ibm.rpm.document.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.document.types.DocumentStatusType;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.framework.containers.StatusUpdate;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;

import java.util.Calendar;

/**
 * Container Class for: GenericDocument.
 * 
 */
public class GenericDocument extends DocumentElement {
    /**
     * This array has no modified flag, so neither setModified nor resetIsModified touches it.
     */
    private AttributeAssignment[] attributeAssignments;

    /**
     * This array has no modified flag either; a change to it is not reported through the delta
     * methods.
     */
    private CustomFieldAssignment[] customFieldAssignments;

    /**
     * Returns the value of the specified item.
     * 
     * @return the AttributeAssignment object[]
     */
    public AttributeAssignment[] getAttributeAssignments() {
        // The stored array is returned without a copy.
        return attributeAssignments;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value -
     *                the attributeAssignments object[]
     *                 
     */
    public void setAttributeAssignments(AttributeAssignment[] value) {
        // The array is kept by reference, so the caller and this document share it.
        this.attributeAssignments = value;
    }

    /**
     * Returns the value of the specified item.
     * 
     * @return the CustomFieldAssignment object[]
     *
     */
    public CustomFieldAssignment[] getCustomFieldAssignments() {
        // The stored array is returned without a copy.
        return this.customFieldAssignments;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value -
     *                the CustomFieldAssignment object[]
     *                 
     */
    public void setCustomFieldAssignments(
            CustomFieldAssignment[] value) {
        // The array is kept by reference, and this setter raises no modified flag.
        this.customFieldAssignments = value;
    }

    /**
     * Security type of the document.
     */
    private ElementSecurityType elementSecurityType;

    /**
     * Returns the value of the specified item.
     * 
     * @return ElementSecurityType The security for the GenericDocument.
     */
    public ElementSecurityType getElementSecurityType() {
        // Null means the value was never set.
        return elementSecurityType;
    }

    /**
     * Sets a value for the specified item.
     * 
     * @param value
     *            The new security for the GenericDocument.
     */
    public void setElementSecurityType(ElementSecurityType value) {
        // Setting the value does not mark it modified; call deltaElementSecurityType with the
        // prior value to record the change.
        this.elementSecurityType = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value for the item.
     */
    public void deltaElementSecurityType(ElementSecurityType oldValue) {
        // Both null counts as equal, so clearing a value that was already null raises no flag.
        if (!CompareUtil.equals(oldValue, this.elementSecurityType)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.elementSecurityType_is_modified = true;
        }
    }

    /**
     * This flag starts false and stays false until a delta call or setModified sees a change.
     */
    private boolean elementSecurityType_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     */
    public boolean testElementSecurityTypeModified() {
        return this.elementSecurityType_is_modified;
    }

    /**
     * The number assigned to a document
     */
    private Integer elementNumber;

    /**
     * Returns the value of the specified item.
     * 
     * @return Integer number
     */
    public Integer getElementNumber() {
        // Null means the value was never set.
        return this.elementNumber;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            New value for the item.
     */
    public void setElementNumber(Integer value) {
        // Setting the number does not mark it modified; deltaElementNumber must be called to
        // record the change.
        this.elementNumber = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaElementNumber(Integer oldValue) {
        // The comparison goes through CompareUtil, so a null on either side is handled without an
        // explicit check.
        if (!CompareUtil.equals(oldValue, this.elementNumber)) {
            // The flag only ever turns on here; it stays set until resetIsModified runs.
            this.elementNumber_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaElementNumber or setModified.
     */
    private boolean elementNumber_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     */
    public boolean testElementNumberModified() {
        return this.elementNumber_is_modified;
    }

    /**
     * The {@link DocumentBlobDetails} object associated with this document.
     */
    private DocumentBlobDetails documentBlobDetails;

    /**
     * Returns the DocumentBlobDetails object for this document.
     * 
     * @return The {@link DocumentBlobDetails} object for this document.
     * 
     */
    public DocumentBlobDetails getDocumentBlobDetails() {
        // The stored reference is returned, not a copy.
        return documentBlobDetails;
    }

    /**
     * Stores a DocumentBlobDetails object for this document.
     * 
     * @param value
     *            The {@link DocumentBlobDetails} object for this document.
     *
     */
    public void setDocumentBlobDetails(DocumentBlobDetails value) {
        // The setter does not touch the modified flag; deltaDocumentBlobDetails records the
        // change.
        this.documentBlobDetails = value;
    }

    /**
     * Checks if the DocumentBlobDetails object has been modified since the last
     * commit or setup operation.
     * 
     * @param oldValue
     *            The blob details object of the document before the
     *            modification.
     */
    public void deltaDocumentBlobDetails(DocumentBlobDetails oldValue) {
        // The change is decided by CompareUtil.equals on the two objects, not by reference
        // identity alone.
        if (!CompareUtil.equals(oldValue, this.documentBlobDetails)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.documentBlobDetails_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaDocumentBlobDetails or setModified.
     */
    private boolean documentBlobDetails_is_modified = false;

    /**
     * Checks if the DocumentBlobDetails object has been modified.
     */
    public boolean testDocumentBlobDetailsModified() {
        return this.documentBlobDetails_is_modified;
    }

//  ==========================================================================
    // locked
    // --------------------------------------------------------------------------
    /**
     * Lock flag for a document
     */
    private Boolean locked;

    /**
     * Returns the value of the specified item.
     * 
     * @return lock flag
     */
    public Boolean getLocked() {
        // This may return null, which means the value was never set, not that the document is
        // unlocked.
        return this.locked;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            Lock flag. Can be null.
     */
    public void setLocked(Boolean value) {
        // A null value is allowed, but setModified then leaves this field unflagged.
        this.locked = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaLocked(Boolean oldValue) {
        // A change from null to false counts as a change, because null and FALSE are not equal.
        if (!CompareUtil.equals(oldValue, this.locked)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.locked_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaLocked or setModified.
     */
    private boolean locked_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     * 
     * @return true if modified, false if not
     */
    public boolean testLockedModified() {
        return this.locked_is_modified;
    }

//  ==========================================================================
    // author
    // --------------------------------------------------------------------------
    /**
     * Author of the GenericDocument.
     */
    private Resource author;

    /**
     * Returns the value of the specified item.
     * 
     * @return resource author
     */
    public Resource getAuthor() {
        // The stored Resource reference is returned without a copy.
        return this.author;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            resource author
     */
    public void setAuthor(Resource value) {
        // Setting the author does not mark it modified; deltaAuthor records the change.
        this.author = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaAuthor(Resource oldValue) {
        // Equality of the two Resource objects comes from CompareUtil, so whether they count as
        // equal depends on how Resource compares.
        if (!CompareUtil.equals(oldValue, this.author)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.author_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaAuthor or setModified.
     */
    private boolean author_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     * 
     * @return true if modified, false if not
     */
    public boolean testAuthorModified() {
        return this.author_is_modified;
    }

//  ==========================================================================
    // documentStatus
    // --------------------------------------------------------------------------
    /**
     * The status of the document
     */
    private DocumentStatusType documentStatus;

    /**
     * Returns the value of the specified item.
     * 
     * @return document status type
     */
    public DocumentStatusType getDocumentStatus() {
        // Null means no status was set.
        return this.documentStatus;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            DocumentStatusType
     */
    public void setDocumentStatus(DocumentStatusType value) {
        // Setting the status does not mark it modified; deltaDocumentStatus records the change.
        this.documentStatus = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaDocumentStatus(DocumentStatusType oldValue) {
        // The change test goes through CompareUtil, so nulls are handled without an explicit
        // check.
        if (!CompareUtil.equals(oldValue, this.documentStatus)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.documentStatus_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaDocumentStatus or setModified.
     */
    private boolean documentStatus_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     * 
     * @return true if modified, false if not
     */
    public boolean testDocumentStatusModified() {
        return this.documentStatus_is_modified;
    }

//  ==========================================================================
    // hostName
    // --------------------------------------------------------------------------
    /**
     * Host name associated with the document.
     */
    private String hostName;

    /**
     * Returns the value of the specified item.
     * 
     * @return The host name associated with the document.
     */
    public String getHostName() {
        // Null means the value was never set.
        return this.hostName;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            hostname value
     */
    public void setHostName(String value) {
        // The setter leaves the modified flag alone; deltaHostName records the change.
        this.hostName = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaHostName(String oldValue) {
        // An empty string and null are not equal, so a move between them sets the flag.
        if (!CompareUtil.equals(oldValue, this.hostName)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.hostName_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaHostName or setModified.
     */
    private boolean hostName_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     * 
     * @return true if modified, false if not
     */
    public boolean testHostNameModified() {
        return this.hostName_is_modified;
    }

//  ==========================================================================
    // checkoutFolder
    // --------------------------------------------------------------------------
    /**
     * The file path the document is checked out to.
     */
    private String checkoutFolder;

    /**
     * Returns the value of the specified item.
     * 
     * @return The check out folder for the document.
     */
    public String getCheckoutFolder() {
        // Null means no folder was set.
        return this.checkoutFolder;
    }

    /**
     * Sets a value to the specified item
     * 
     * @param value
     *            Check out folder for the item.
     */
    public void setCheckoutFolder(String value) {
        // The setter leaves the modified flag alone; deltaCheckoutFolder records the change.
        this.checkoutFolder = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaCheckoutFolder(String oldValue) {
        // Strings are compared by value through CompareUtil, not by reference.
        if (!CompareUtil.equals(oldValue, this.checkoutFolder)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.checkoutFolder_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaCheckoutFolder or setModified.
     */
    private boolean checkoutFolder_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     * 
     * @return true if modified, false if not
     */
    public boolean testCheckoutFolderModified() {
        return this.checkoutFolder_is_modified;
    }

//  ==========================================================================
    // hasAttachment
    // --------------------------------------------------------------------------
    /**
     * This is a flag to indicate that the GenericDocument has an attachment.
     */
    private Boolean hasAttachment;

    /**
     * Returns the value of the specified item.
     * 
     * @return flag that indicates if the document has an attachment.
     */
    public Boolean getHasAttachment() {
        // This is a Boolean, so it may be null, which means unknown rather than false.
        return this.hasAttachment;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            flag that indicates if the file has an attachment.
     */
    public void setHasAttachment(Boolean value) {
        // Setting the value does not mark it modified; deltaHasAttachment records the change.
        this.hasAttachment = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaHasAttachment(Boolean oldValue) {
        // A change from null to a value counts as a change.
        if (!CompareUtil.equals(oldValue, this.hasAttachment)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.hasAttachment_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaHasAttachment or setModified.
     */
    private boolean hasAttachment_is_modified = false;

    /**
     * Tests if the value of the item was modified since the last call to
     * Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testHasAttachmentModified() {
        return this.hasAttachment_is_modified;
    }

//  ==========================================================================
    // documentSize
    // --------------------------------------------------------------------------
    /**
     * The size of the GenericDocument.
     */
    private Integer documentSize;

    /**
     * Returns the value of the specified item.
     * 
     * @return The size of the file attached to the document.
     */
    public Integer getDocumentSize() {
        // This may be null; callers that unbox it must check for null first.
        return this.documentSize;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            The new value for the size of the document.
     */
    public void setDocumentSize(Integer value) {
        // Nothing here checks the size against documentCompressedSize or against a range.
        this.documentSize = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaDocumentSize(Integer oldValue) {
        // Integers are compared by value through CompareUtil, so two equal Integer objects raise
        // no flag.
        if (!CompareUtil.equals(oldValue, this.documentSize)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.documentSize_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaDocumentSize or setModified.
     */
    private boolean documentSize_is_modified = false;

    /**
     * Tests if the value of the item was modified since the last call to
     * Commit() or Setup().
     * 
     * @return true if modified, false if not.
     * 
     */
    public boolean testDocumentSizeModified() {
        return this.documentSize_is_modified;
    }

//  ==========================================================================
    // documentCompressedSize
    // --------------------------------------------------------------------------
    /**
     * The compressed size of the GenericDocument.
     */
    private Integer documentCompressedSize;

    /**
     * Returns the document compressed size.
     * 
     * @return The compressed size of the document.
     */
    public Integer getDocumentCompressedSize() {
        // This may be null; it is independent of documentSize.
        return this.documentCompressedSize;
    }

    /**
     * Sets a value for the compressed size of the document to the specified
     * item.
     * 
     * @param value
     *            New value for the compressed size of the document
     */
    public void setDocumentCompressedSize(Integer value) {
        // The value is stored without validation.
        this.documentCompressedSize = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            old value for the item.
     */
    public void deltaDocumentCompressedSize(Integer oldValue) {
        // Integers are compared by value through CompareUtil.
        if (!CompareUtil.equals(oldValue, this.documentCompressedSize)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.documentCompressedSize_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaDocumentCompressedSize or setModified.
     */
    private boolean documentCompressedSize_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     * 
     * @return true if modified, false if not
     */
    public boolean testDocumentCompressedSizeModified() {
        return this.documentCompressedSize_is_modified;
    }

    /**
     * Array of status updates to the document.
     */
    private StatusUpdate[] statusUpdates;

    /**
     * Returns the statusUpdates collection mapped to this document.
     * 
     * @return an array of Status Updates of this GenericDocument.
     */
    public StatusUpdate[] getStatusUpdates() {
        // The stored array is returned without a copy; no modified flag tracks it.
        return this.statusUpdates;
    }

    /**
     * Sets the current array of status updates.
     * 
     * @param value
     *            array of Status Updates.
     */
    public void setStatusUpdates(StatusUpdate[] value) {
        // The array is kept by reference and is ignored by setModified and resetIsModified.
        this.statusUpdates = value;
    }

//  ==========================================================================
    // Sorting Rank
    // --------------------------------------------------------------------------
    /**
     * Sorting rank of the document.
     */
    private String wbsSortingRank;

    /**
     * Returns the value of the specified item.
     * 
     * @return wbsSortingRank The sorting rank of the document.
     */
    public String getWbsSortingRank() {
        // The rank is kept as a String, so any ordering of ranks is by text, not by number.
        return this.wbsSortingRank;
    }

    /**
     * Sets value to the specified item.
     * 
     * @param value
     *            Data for wbsSortingRank
     */
    public void setWbsSortingRank(String value) {
        // The value is stored without validation, and the setter raises no modified flag.
        this.wbsSortingRank = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value of the Sorting Rank field for the item.
     */
    public void deltaWbsSortingRank(String oldValue) {
        // Strings are compared by value through CompareUtil.
        if (!CompareUtil.equals(oldValue, this.wbsSortingRank)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.wbsSortingRank_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaWbsSortingRank or setModified.
     */
    private boolean wbsSortingRank_is_modified = false;

    /**
     * Tests if the value of the item was modified since the last call to
     * Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testWbsSortingRankModified() {
        return this.wbsSortingRank_is_modified;
    }

//  ==========================================================================
    // Parent Sorting Rank
    // --------------------------------------------------------------------------
    /**
     * Parent sorting rank of the document.
     */
    private String parentSortingRank;

    /**
     * Returns the value of the parentSortingRank field.
     * 
     * @return parentSortingRank The parent sorting rank of the document.
     */
    public String getParentSortingRank() {
        // Null means the value was never set.
        return this.parentSortingRank;
    }

    /**
     * Set value to the parentSorting Rank field.
     * 
     * @param value
     *            new parentSorting rank field for the document.
     */
    public void setParentSortingRank(String value) {
        // The value is stored as given; deltaParentSortingRank records the change.
        this.parentSortingRank = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value of the parent Sorting Rank field for the item.
     */
    public void deltaParentSortingRank(String oldValue) {
        // Strings are compared by value through CompareUtil.
        if (!CompareUtil.equals(oldValue, this.parentSortingRank)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.parentSortingRank_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaParentSortingRank or setModified.
     */
    private boolean parentSortingRank_is_modified = false;

    /**
     * Tests if the value of the Parent Sorting Rank item was modified since the
     * last call to Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testParentSortingRankModified() {
        return this.parentSortingRank_is_modified;
    }

//  ==========================================================================
    // Template Sorting Rank
    // --------------------------------------------------------------------------
    /**
     * Template sorting rank of the document.
     */
    private String templateSortingRank;

    /**
     * Returns the value of the specified item.
     * 
     * @return templateSortingRank The template sorting rank of the document.
     */
    public String getTemplateSortingRank() {
        // Null means the value was never set.
        return this.templateSortingRank;
    }

    /**
     * Set the value to the specified item.
     * 
     * @param value
     *            Template sorting rank field for the document.
     */
    public void setTemplateSortingRank(String value) {
        // The value is stored as given; deltaTemplateSortingRank records the change.
        this.templateSortingRank = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value of the Template Sorting Rank field for the
     *            item.
     */
    public void deltaTemplateSortingRank(String oldValue) {
        // Strings are compared by value through CompareUtil.
        if (!CompareUtil.equals(oldValue, this.templateSortingRank)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.templateSortingRank_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaTemplateSortingRank or setModified.
     */
    private boolean templateSortingRank_is_modified = false;

    /**
     * Tests if the value of the Template Sorting Rank item was modified since
     * the last call to Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testTemplateSortingRankModified() {
        return this.templateSortingRank_is_modified;
    }

//  ==========================================================================
    // lastUpdated
    // --------------------------------------------------------------------------
    /**
     * The date this GenericDocument was last updated
     */
    private Calendar lastUpdated;

    /**
     * Returns the date that this document was last updated.
     * 
     * @return The last update date.
     */
    public Calendar getLastUpdated() {
        // The mutable Calendar is returned directly, so a caller that changes it changes this
        // document's value.
        return this.lastUpdated;
    }

    /**
     * Sets a new item for the last updated date for the document.
     * 
     * @param value
     *            Last updated date for the document.
     */
    public void setLastUpdated(Calendar value) {
        // The Calendar is kept by reference; changing it afterward also changes the stored value.
        this.lastUpdated = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value of the last update date since the item was
     *            modified.
     */
    public void deltaLastUpdated(Calendar oldValue) {
        // Calendar comparison goes through CompareUtil, so the outcome depends on Calendar
        // equality, which also covers time zone and other settings.
        if (!CompareUtil.equals(oldValue, this.lastUpdated)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.lastUpdated_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaLastUpdated or setModified.
     */
    private boolean lastUpdated_is_modified = false;

    /**
     * Tests if the value of the item was modified since the last call to
     * Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testLastUpdatedModified() {
        return this.lastUpdated_is_modified;
    }

//  ==========================================================================
    // lastCheckedOutBy
    // --------------------------------------------------------------------------
    /**
     * The resource that last checked out the document.
     */
    private Resource lastCheckedOutBy;

    /**
     * Accessor for the lastCheckedOutBy field
     * 
     * @return resource last checked out
     */
    public Resource getLastCheckedOutBy() {
        // The stored Resource reference is returned without a copy.
        return this.lastCheckedOutBy;
    }

    /**
     * Set value for the lastCheckedOutBy field
     * 
     * @param value
     *            Value to be set for last checked out by resource
     */
    public void setLastCheckedOutBy(Resource value) {
        // The setter raises no modified flag; deltaLastCheckedOutBy records the change.
        this.lastCheckedOutBy = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value of the last checked out by resource since the
     *            item was modified.
     */
    public void deltaLastCheckedOutBy(Resource oldValue) {
        // The two Resources are compared through CompareUtil.
        if (!CompareUtil.equals(oldValue, this.lastCheckedOutBy)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.lastCheckedOutBy_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaLastCheckedOutBy or setModified.
     */
    private boolean lastCheckedOutBy_is_modified = false;

    /**
     * Tests if the value of the item was modified since the last call to
     * Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testLastCheckedOutByModified() {
        return this.lastCheckedOutBy_is_modified;
    }

//  ==========================================================================
    // Creation Date
    // --------------------------------------------------------------------------
    /**
     * This field represents the creation date of the document.
     */
    private Calendar creationDate;

    /**
     * Returns the document creation date as a Calendar object.
     * 
     * @return Calendar The document creation date as a Calendar object.
     */
    public Calendar getCreationDate() {
        // The mutable Calendar is returned directly, without a copy.
        return this.creationDate;
    }

    /**
     * Sets the creation date of the document.
     * 
     * @param value
     *            creation date of the document.
     */
    public void setCreationDate(Calendar value) {
        // The Calendar is kept by reference, so later changes to it alter this value.
        this.creationDate = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value of the creation date since the item was
     *            modified.
     */
    public void deltaCreationDate(Calendar oldValue) {
        // Calendar equality decides the change, so the same instant with different Calendar
        // settings can still count as modified.
        if (!CompareUtil.equals(oldValue, this.creationDate)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.creationDate_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaCreationDate or setModified.
     */
    private boolean creationDate_is_modified = false;

    /**
     * Tests if the value of the item was modified since the last call to
     * Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testCreationDateModified() {
        return this.creationDate_is_modified;
    }

//  ==========================================================================
    // workflowCollaborationDate
    // --------------------------------------------------------------------------
    /**
     * Workflow collaboration date of the document.
     */
    private Calendar workflowCollaborationDate;

    /**
     * Accessor for the workflowCollaborationDate field.
     * 
     * @return Returns the item as a Calendar object.
     */
    public Calendar getWorkflowCollaborationDate() {
        // The mutable Calendar is returned directly.
        return this.workflowCollaborationDate;
    }

    /**
     * Sets the workflow collaboration calendar field.
     * 
     * @param value
     *            The new workflow collaboration field.
     */
    public void setWorkflowCollaborationDate(Calendar value) {
        // The Calendar is kept by reference.
        this.workflowCollaborationDate = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value of the workflow collaboration date since the
     *            item was modified.
     */
    public void deltaWorkflowCollaborationDate(
            Calendar oldValue) {
        // Calendar equality through CompareUtil decides the change.
        if (!CompareUtil.equals(oldValue, this.workflowCollaborationDate)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.workflowCollaborationDate_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaWorkflowCollaborationDate or setModified.
     */
    private boolean workflowCollaborationDate_is_modified = false;

    /**
     * Tests if the value of the item was modified since the last call to
     * Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testWorkflowCollaborationDateModified() {
        return this.workflowCollaborationDate_is_modified;
    }

//  ==========================================================================
    // visibleAtParent
    // --------------------------------------------------------------------------
    /**
     * Flag to determine whether the GenericDocument is visible at the parent
     */
    private Boolean visibleAtParent;

    /**
     * Returns the value of the visibleAtParent field.
     * 
     * @return boolean - true if the document is visible
     */
    public Boolean getVisibleAtParent() {
        // This may be null, which is distinct from false.
        return this.visibleAtParent;
    }

    /**
     * Sets the value of the visibleAtParent field.
     * 
     * @param value
     *            boolean - value for the current document
     */
    public void setVisibleAtParent(Boolean value) {
        // The setter raises no modified flag; deltaVisibleAtParent records the change.
        this.visibleAtParent = value;
    }

    /**
     * Checks if the value of the item has been modified since the last call to
     * Commit() or Setup(), and if it is updated the corresponding delta flag.
     * 
     * @param oldValue
     *            The old value of the visible at parent field since the item
     *            was modified.
     */
    public void deltaVisibleAtParent(Boolean oldValue) {
        // A change from null to a value counts as a change.
        if (!CompareUtil.equals(oldValue, this.visibleAtParent)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            this.visibleAtParent_is_modified = true;
        }
    }

    /**
     * The flag starts false and is raised only by deltaVisibleAtParent or setModified.
     */
    private boolean visibleAtParent_is_modified = false;

    /**
     * Tests if the value of the item was modified since the last call to
     * Commit() or Setup().
     * 
     * @return true if modified, false if not.
     */
    public boolean testVisibleAtParentModified() {
        return this.visibleAtParent_is_modified;
    }

//  ==========================================================================
    // workflows
    // --------------------------------------------------------------------------
    /**
     * Array of processes running for the document.
     */
    private RunningWorkflowProcess[] workflowProcessesRunning;

    /**
     * This has no modified flag, unlike the scalar fields.
     */
    private AvailableWorkflowProcess[] workflowProcessesAvailable;

    /**
     * Returns an array of all running workflow processes containing the
     * GenericDocument
     * 
     * @return Array of RunningWorkflowProcess objects
     */
    public RunningWorkflowProcess[] getWorkflowProcessesRunning() {
        // The stored array is returned without a copy.
        return this.workflowProcessesRunning;
    }

    /**
     * Sets the array of running workflow processes containing the document.
     * 
     * @param value
     *            Array of RunningWorkflowProcess objects to set
     */
    public void setWorkflowProcessesRunning(RunningWorkflowProcess[] value) {
        // The array is kept by reference and is not tracked as modified.
        this.workflowProcessesRunning = value;
    }

    /**
     * Same as getWorkflowProcessesRunning but for available processes.
     * 
     * @return Workflow process available {@link AvailableWorkflowProcess}
     */
    public AvailableWorkflowProcess[] getWorkflowProcessesAvailable() {
        // The stored array is returned without a copy.
        return this.workflowProcessesAvailable;
    }

    /**
     * Sets the array of available workflow processes for the document.
     * 
     * @param value
     *            The array of available workflow processes
     */
    public void setWorkflowProcessesAvailable(
            AvailableWorkflowProcess[] value) {
        // The array is kept by reference and is not tracked as modified.
        this.workflowProcessesAvailable = value;
    }

//  ==========================================================================

    /**
     * Resets the current isModified properties. Returns the object to the state
     * it was in before the last setModified() operation.
     */
    public void resetIsModified() {
        // call superclass first
        super.resetIsModified();
        //reset all the fields in the subclass too
        this.elementSecurityType_is_modified = false;
        // Every field with a delta flag must be cleared here; a new tracked field left out of this
        // list would stay modified after a reset.
        this.elementNumber_is_modified = false;
        this.documentBlobDetails_is_modified = false;
        this.locked_is_modified = false;
        this.author_is_modified = false;
        this.documentStatus_is_modified = false;
        this.hostName_is_modified = false;
        this.checkoutFolder_is_modified = false;
        this.hasAttachment_is_modified = false;
        this.documentSize_is_modified = false;
        this.documentCompressedSize_is_modified = false;
        this.wbsSortingRank_is_modified = false;
        this.parentSortingRank_is_modified = false;
        this.templateSortingRank_is_modified = false;
        this.lastUpdated_is_modified = false;
        this.lastCheckedOutBy_is_modified = false;
        this.creationDate_is_modified = false;
        this.workflowCollaborationDate_is_modified = false;
        this.visibleAtParent_is_modified = false;
    }

    /**
     * Sets the modified flag true for the Container and all of the
     * Container's properties that are not null.
     */
    public void setModified() {
        // The superclass is marked first, then each non-null field here, so nulls are never
        // reported as modified.
        super.setModified();
        // Null fields are skipped, so an unset value is never sent as a change.
        if (this.elementSecurityType != null) {
            this.elementSecurityType_is_modified = true;
        }
        if (this.elementNumber != null) {
            this.elementNumber_is_modified = true;
        }
        // This flag is raised whenever the reference is non-null, whatever the blob's own
        // contents.
        if (this.documentBlobDetails != null) {
            this.documentBlobDetails_is_modified = true;
        }
        // A FALSE value is non-null, so it is still flagged; only null is skipped.
        if (this.locked != null) {
            this.locked_is_modified = true;
        }
        if (this.author != null) {
            this.author_is_modified = true;
        }
        if (this.documentStatus != null) {
            this.documentStatus_is_modified = true;
        }
        if (this.hostName != null) {
            this.hostName_is_modified = true;
        }
        if (this.checkoutFolder != null) {
            this.checkoutFolder_is_modified = true;
        }
        // A Boolean FALSE is still flagged, because only null is skipped.
        if (this.hasAttachment != null) {
            this.hasAttachment_is_modified = true;
        }
        if (this.documentSize != null) {
            this.documentSize_is_modified = true;
        }
        if (this.documentCompressedSize != null) {
            this.documentCompressedSize_is_modified = true;
        }
        if (this.wbsSortingRank != null) {
            this.wbsSortingRank_is_modified = true;
        }
        if (this.parentSortingRank != null) {
            this.parentSortingRank_is_modified = true;
        }
        if (this.templateSortingRank != null) {
            this.templateSortingRank_is_modified = true;
        }
        if (this.lastUpdated != null) {
            this.lastUpdated_is_modified = true;
        }
        if (this.lastCheckedOutBy != null) {
            this.lastCheckedOutBy_is_modified = true;
        }
        if (this.creationDate != null) {
            this.creationDate_is_modified = true;
        }
        if (this.workflowCollaborationDate != null) {
            this.workflowCollaborationDate_is_modified = true;
        }
        // This field list must match resetIsModified so that a set followed by a reset leaves no
        // stale flag.
        if (this.visibleAtParent != null) {
            this.visibleAtParent_is_modified = true;
        }
    }
}
