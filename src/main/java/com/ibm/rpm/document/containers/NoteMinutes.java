package com.ibm.rpm.document.containers;

import com.ibm.rpm.applicationadministration.containers.NoteState;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * This class implements the bean for NoteMinutes Item.
 * 
 */
public class NoteMinutes extends GenericDocument {

    /**
     * The typeID of NoteMinutes items.
     */
    public static final int TYPE_ID = 0x000000F2;

    /**
     * Null means no priority was set; no range is enforced.
     */
    private Integer priority;

    /**
     * Default constructor of the class.
     */
    public NoteMinutes() {
        // Every instance carries TYPE_ID so callers can tell a note from other document types by
        // type id alone.
        assignTypeID(new Integer(TYPE_ID));
    }

    /**
     * Returns the item priority value.
     * 
     * @return Integer The priority of the item.
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     * Sets the item priority value.
     * 
     * @param value
     *            The priority to set to the item.
     */
    public void setPriority(Integer value) {
        this.priority = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue -
     *            the old value of the item.
     */
    public void deltaPriority(Integer oldValue) {
        // Integers are compared by value through CompareUtil.
        if (!CompareUtil.equals(oldValue, priority)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            priority_is_modified = true;
        }
    }

    private boolean priority_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     */
    public boolean testPriorityModified() {
        return priority_is_modified;
    }

    /**
     * Rank is independent of priority, and neither is checked against the other.
     */
    private Integer rank;

    /**
     * Returns the rank of the item.
     * 
     * @return Integer The item's rank
     */
    public Integer getRank() {
        return rank;
    }

    /**
     * Sets the rank of the item.
     * 
     * @param value
     *            Rank to be set to the item.
     */
    public void setRank(Integer value) {
        this.rank = value;
    }

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is updated the corresponding delta flag.
     * 
     * @param oldValue -
     *            the old value of the item.
     */
    public void deltaRank(Integer oldValue) {
        // Integers are compared by value through CompareUtil.
        if (!CompareUtil.equals(oldValue, rank)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            rank_is_modified = true;
        }
    }

    private boolean rank_is_modified = false;

    /**
     * Checks if the value of the item has been modified since the last Commit
     * or Setup operation, and if it is true or false.
     */
    public boolean testRankModified() {
        return rank_is_modified;
    }

    /**
     * This array has no modified flag, so the delta methods never report it.
     */
    private RtfAssignment[] rtfAssignments;

    /**
     * Returns the array of RTF Assignment objects matching the NoteMinutes
     * object.
     * 
     * @return An array of {@link RtfAssignment} objects
     */
    public RtfAssignment[] getRtfAssignments() {
        // The stored array is returned without a copy.
        return this.rtfAssignments;
    }

    /**
     * Set an array of RtfAssignment objects to the NoteMinutes object.
     * 
     * @param value
     *            an array of {@link RtfAssignment} objects.
     */
    public void setRtfAssignments(RtfAssignment[] value) {
        // The array is kept by reference and is not tracked as modified.
        this.rtfAssignments = value;
    }

    /**
     * The state is tracked by a delta flag, unlike the rtfAssignments array.
     */
    private NoteState state;

    /**
     * Returns the state for the NoteMinutes object.
     * 
     * @return NoteState The state for the Note object.
     */
    public NoteState getState() {
        return this.state;
    }

    /**
     * Sets the state for this note.
     * 
     * @param value
     *            The state for the note.
     */
    public void setState(NoteState value) {
        this.state = value;
    }

    /**
     * Checks if the state for the note has been modified since last Commit or
     * setup operation.
     * 
     * @param oldValue
     *            The old state for the Note.
     */
    public void deltaState(NoteState oldValue) {
        // Equality of the two NoteState objects through CompareUtil decides the change.
        if (!CompareUtil.equals(oldValue, state)) {
            // The flag only ever turns on here; only resetIsModified clears it.
            state_is_modified = true;
        }
    }

    private boolean state_is_modified = false;

    /**
     * Tests if the state for the note has been modified.
     */
    public boolean testStateModified() {
        return state_is_modified;
    }

    /**
     * Resets the current isModified properties returning the object to the
     * state it was in before the last setModified() operation.
     */
    public void resetIsModified() {
        // The chain clears every flag from GenericDocument and its superclasses before this
        // class's own flags.
        super.resetIsModified();

        priority_is_modified = false;
        rank_is_modified = false;
        state_is_modified = false;
    }

    /**
     * Sets the modified flag true for all properties of the Container that
     * are not null.
     */
    public void setModified() {
        // The superclass is marked first so that inherited non-null fields are flagged as well.
        super.setModified();

        if (priority != null) {
            priority_is_modified = true;
        }
        if (rank != null) {
            rank_is_modified = true;
        }

        // The state is flagged whenever it is non-null, whatever its contents.
        if (state != null) {
            state_is_modified = true;
        }
    }
}
