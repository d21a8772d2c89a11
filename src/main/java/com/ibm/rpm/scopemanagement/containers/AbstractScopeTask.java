/*
 * Adds task-level properties to ScopeElement using the same per-property pattern: getter, setter,
 * delta method, private modified flag and test method. Each delta method compares an earlier value
 * supplied by the caller with the current field and raises the flag when they differ.
 * resetIsModified and setModified clear or raise all of this class's flags after delegating to
 * ScopeElement. The three array properties, for attribute assignments, rtf assignments and WBS
 * financials, have no flags and are untouched by both helpers.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Abstract: concrete task types extend it, and any tracked field they add must be handled in
 * overrides that call super, as this class does.
 */
public abstract class AbstractScopeTask extends ScopeElement {

	public AbstractScopeTask() {
		super();
	}

    /////////////////////////////////////////////////////////////////
	//	attributeAssignments        
    /////////////////////////////////////////////////////////////////	
	private AttributeAssignment[] attributeAssignments;
	/**
	 * Untracked array: replacing it raises no flag, and neither helper looks at it.
	 */
	public AttributeAssignment[] getAttributeAssignments() {
		return attributeAssignments;
	}
	public void setAttributeAssignments(AttributeAssignment[] value) {
		attributeAssignments = value;
	}
    /////////////////////////////////////////////////////////////////
	//	closedByDate        
    /////////////////////////////////////////////////////////////////	
	private Calendar closedByDate;
	public Calendar getClosedByDate() {
		return closedByDate;
	}
	public void setClosedByDate(Calendar value) {
		closedByDate = value;
	}
	/**
	 * Call this after setClosedByDate, passing the value held before; called before the setter, it
	 * compares the old value with itself. A match never lowers a flag that is already raised.
	 */
	public void deltaClosedByDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, closedByDate))
			this.closedByDate_is_modified = true;
	}
	/**
	 * Private, so only resetIsModified clears it; it stays true across later matching deltas.
	 */
	private boolean closedByDate_is_modified = false;

	public boolean testClosedByDateModified() {
		return closedByDate_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	closedByName        
    /////////////////////////////////////////////////////////////////	
	private String closedByName;
	public String getClosedByName() {
		return closedByName;
	}
	public void setClosedByName(String value) {
		closedByName = value;
	}
	public void deltaClosedByName(String oldValue) {
		if (!CompareUtil.equals(oldValue, closedByName))
			this.closedByName_is_modified = true;
	}
	private boolean closedByName_is_modified = false;

	public boolean testClosedByNameModified() {
		return closedByName_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	mandatory        
    /////////////////////////////////////////////////////////////////	
	private Boolean mandatory;
	public Boolean getMandatory() {
		return mandatory;
	}
	/**
	 * mandatory is a nullable Boolean: setModified flags it for both true and false, but not for
	 * null.
	 */
	public void setMandatory(Boolean value) {
		mandatory = value;
	}
	public void deltaMandatory(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, mandatory))
			this.mandatory_is_modified = true;
	}
	private boolean mandatory_is_modified = false;

	public boolean testMandatoryModified() {
		return mandatory_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	priority        
    /////////////////////////////////////////////////////////////////	
	private Integer priority;
	public Integer getPriority() {
		return priority;
	}
	public void setPriority(Integer value) {
		priority = value;
	}
	/**
	 * Example: with priority 3, deltaPriority(new Integer(1)) raises the flag, and
	 * testPriorityModified returns true until resetIsModified runs.
	 */
	public void deltaPriority(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, priority))
			this.priority_is_modified = true;
	}
	private boolean priority_is_modified = false;

	public boolean testPriorityModified() {
		return priority_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	proposedByDate        
    /////////////////////////////////////////////////////////////////	
	private Calendar proposedByDate;
	public Calendar getProposedByDate() {
		return proposedByDate;
	}
	public void setProposedByDate(Calendar value) {
		proposedByDate = value;
	}
	public void deltaProposedByDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, proposedByDate))
			this.proposedByDate_is_modified = true;
	}
	private boolean proposedByDate_is_modified = false;

	public boolean testProposedByDateModified() {
		return proposedByDate_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	proposedByName        
    /////////////////////////////////////////////////////////////////	
	private String proposedByName;
	public String getProposedByName() {
		return proposedByName;
	}
	public void setProposedByName(String value) {
		proposedByName = value;
	}
	public void deltaProposedByName(String oldValue) {
		if (!CompareUtil.equals(oldValue, proposedByName))
			this.proposedByName_is_modified = true;
	}
	private boolean proposedByName_is_modified = false;

	public boolean testProposedByNameModified() {
		return proposedByName_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	referenceNumber        
    /////////////////////////////////////////////////////////////////	
	private String referenceNumber;
	public String getReferenceNumber() {
		return referenceNumber;
	}
	/**
	 * referenceNumber is a plain String; an empty string is non-null, so setModified flags it.
	 */
	public void setReferenceNumber(String value) {
		referenceNumber = value;
	}
	public void deltaReferenceNumber(String oldValue) {
		if (!CompareUtil.equals(oldValue, referenceNumber))
			this.referenceNumber_is_modified = true;
	}
	private boolean referenceNumber_is_modified = false;

	public boolean testReferenceNumberModified() {
		return referenceNumber_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	rtfAssignments        
    /////////////////////////////////////////////////////////////////	
	private RtfAssignment[] rtfAssignments;
	/**
	 * Untracked like attributeAssignments; no delta method or flag exists for it.
	 */
	public RtfAssignment[] getRtfAssignments() {
		return rtfAssignments;
	}
	public void setRtfAssignments(RtfAssignment[] value) {
		rtfAssignments = value;
	}
    /////////////////////////////////////////////////////////////////
	//	transferedUnderWbsRoot        
    /////////////////////////////////////////////////////////////////	
	private Boolean transferedUnderWbsRoot;
	public Boolean getTransferedUnderWbsRoot() {
		return transferedUnderWbsRoot;
	}
	/**
	 * Stores the value as given; the setter raises no flag on its own.
	 */
	public void setTransferedUnderWbsRoot(Boolean value) {
		transferedUnderWbsRoot = value;
	}
	public void deltaTransferedUnderWbsRoot(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, transferedUnderWbsRoot))
			this.transferedUnderWbsRoot_is_modified = true;
	}
	private boolean transferedUnderWbsRoot_is_modified = false;

	public boolean testTransferedUnderWbsRootModified() {
		return transferedUnderWbsRoot_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	wbsFinancials        
    /////////////////////////////////////////////////////////////////	
	private WbsFinancial[] wbsFinancials;
	/**
	 * WBS financials are held as an untracked array; changes inside it are not reflected in any
	 * flag here.
	 */
	public WbsFinancial[] getWbsFinancials() {
		return wbsFinancials;
	}
	public void setWbsFinancials(WbsFinancial[] value) {
		wbsFinancials = value;
	}
	
	/**
	 * ScopeElement's flags are cleared first, then the eight flags of this class; a tracked field
	 * added here must join this list.
	 */
	public void resetIsModified() {
        super.resetIsModified();
        closedByDate_is_modified = false;
        closedByName_is_modified = false;
        mandatory_is_modified = false;
        priority_is_modified = false;
        proposedByDate_is_modified = false;
        proposedByName_is_modified = false;
        referenceNumber_is_modified = false;
        transferedUnderWbsRoot_is_modified = false;
	}

	/**
	 * Raises the flag of each non-null field after ScopeElement raises its own; null fields keep
	 * their current flag. Example: with only priority and mandatory set, those two flags become
	 * true, and the other six keep their values.
	 */
	public void setModified() {
		super.setModified();
        if (closedByDate != null) {
            closedByDate_is_modified = true;
        }
        if (closedByName != null) {
            closedByName_is_modified = true;
        }
        if (mandatory != null) {
            mandatory_is_modified = true;
        }
        if (priority != null) {
            priority_is_modified = true;
        }
        if (proposedByDate != null) {
            proposedByDate_is_modified = true;
        }
        if (proposedByName != null) {
            proposedByName_is_modified = true;
        }
        if (referenceNumber != null) {
            referenceNumber_is_modified = true;
        }
        if (transferedUnderWbsRoot != null) {
            transferedUnderWbsRoot_is_modified = true;
        }
	}	
}
