package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Container class for state objects. Descendant of DatafieldState container class.
 *
 */
public class State extends DatafieldState {



    /**
     * Fixed type identifier; passed to assignTypeID by the constructor so every State instance
     * carries type 12.
     */
    public static final int TYPE_ID = 12;

    /**
     * Generated constructor initializing typeID instance field to identificator of State type.
     * Type identificator: 12.
     */
    public State()
    {
        assignTypeID(new Integer(TYPE_ID));
    }

    /**
     * <tt>proposal</tt> value field.
     */
    private Boolean proposal;

    /**
     * Getter of the property <tt>proposal</tt>
     *
     * @return Returns the proposal.
     */
    public Boolean getProposal() {
        return proposal;
    }

    /**
     * Setter of the property <tt>proposal</tt>
     *
     * @param proposal proposal has the proposal field compatible with this field.
     */
    public void setProposal(Boolean proposal) {
        this.proposal = proposal;
    }

    /**
     * <code>deltaProposal</code> compares the current <tt>proposal</tt> property value with given oldObject.
     * If values are not equal then it sets isModified flag.
     * Value of the <tt>proposal<tt> field is compared to oldValue object.
     * Comparison is performed using CompareUtil.equals method for oldValue and current <code>proposal<code> property.
     *
     * @param oldObject Previous value of the property to compare with.
     */
    public void deltaProposal(Boolean oldObject) {
        // Once set, the flag is not cleared by a later matching comparison; only resetIsModified
        // clears it.
        if (!CompareUtil.equals(oldObject, proposal))
            proposal_is_modified = true;
    }

    /**
     * Is the property of this container modified or not.
     * Is Proposal property of this container modified or not.
     */
    private boolean proposal_is_modified = false;

    /**
     * <code>testProposalModified</code> get the value of isProposalModified property.
     *
     * @return <code>boolean</code> true if proposal property was modified else otherwise.
     */
    public boolean testProposalModified() {
        return proposal_is_modified;
    }

    /**
     * <code>resetIsModified</code> resets its all properties to unmodified state.
     */
    public void resetIsModified() {
        // The parent's modification flags are cleared before this class's own flag so the whole
        // object ends up unmodified.
        super.resetIsModified();

        proposal_is_modified = false;
    }

    /**
     * <code>setModified</code> sets its all properties to modified state.
     */
    public void setModified() {
        super.setModified();

        // A null proposal is left unmarked, so an unset Boolean is not reported as changed.
        if (proposal != null) proposal_is_modified = true;
    }
}
