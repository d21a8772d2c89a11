package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Base class for WBS security roles.
 */
public abstract class AbstractWbsSecurityRole extends AbstractSecurityRole {
	
		/* Attribute 'Document Permissions Grantes All' */
	    private Boolean allDocumentPermissionsGranted;
	    
	    /**
	     * Returns if all document permissions are granted or not.
	     * @return Boolean Document permissions granted
	     */
	    public Boolean getAllDocumentPermissionsGranted() {
	        // May be null, meaning the value was never set. That is distinct from Boolean.FALSE,
	        // and setModified skips null attributes.
	        return allDocumentPermissionsGranted;
	    }
	    
	    /**
	     * Set new value for Document permissions granted.
	     * @param value New value of Document permissions granted
	     */
	    public void setAllDocumentPermissionsGranted(Boolean
	        value) {
	        // Stores the value without recording a change. Call deltaAllDocumentPermissionsGranted
	        // with the previous value to have the change tracked.
	        this.allDocumentPermissionsGranted = value;
	    }
	    
	    /**
	     * Change on Document permissions granted.
	     * @param oldValue Old value of Document permissions granted
	     */
	    public void deltaAllDocumentPermissionsGranted(Boolean
	        oldValue) {
	        // The setter never touches the flag. A caller must store the new value first, then
	        // pass the previous value here, or the comparison runs against the wrong value.
	        if (!CompareUtil.equals(oldValue, this.allDocumentPermissionsGranted))
	            this.allDocumentPermissionsGranted_is_modified = true;
	    }
	    
	    /**
	     * Starts false, so a freshly built role reports nothing modified until delta, setModified
	     * or a subclass raises the flag.
	     */
	    private boolean allDocumentPermissionsGranted_is_modified = false;
		
		
	    /**
	     * Check if is value of Document permissions granted modified or not.
	     * @return boolean is Document permissions granted modified
	     */

	    public boolean testAllDocumentPermissionsGrantedModified() {
	        // True from the first differing delta or a setModified call on a non-null value, until
	        // resetIsModified runs.
	        return this.allDocumentPermissionsGranted_is_modified;
	    }
	
		
		
		
	/* Attribute 'Scope Elements Permissions Granted' */
    private Boolean allScopeElementsPermissionsGranted;
    
    /**
     * Returns if all scope elements permissions are granted or not.
     * @return Boolean Scope elements permissions granted
     */
    public Boolean getAllScopeElementsPermissionsGranted() {
        return allScopeElementsPermissionsGranted;
    }
    
    /**
     * Set new value for Scope elements permissions granted.
     * @param value New value of Scope elements permissions granted
     */
    public void setAllScopeElementsPermissionsGranted(Boolean
        value) {
        this.allScopeElementsPermissionsGranted = value;
    }
    
    /**
     * Change on Scope elements permissions granted.
     * @param oldValue Old value of Scope elements permissions granted
     */
    public void deltaAllScopeElementsPermissionsGranted(Boolean
        oldValue) {
        // Same contract as the other delta methods. Store the new value before this call; the flag
        // stays set once raised.
        if (!CompareUtil.equals(oldValue, this.allScopeElementsPermissionsGranted))
            this.allScopeElementsPermissionsGranted_is_modified = true;
    }
    
    private boolean allScopeElementsPermissionsGranted_is_modified = false;
	
	
    /**
     * Check if is value of Scope elements permissions granted modified or not.
     * @return boolean is Scope elements permissions granted modified
     */

    public boolean testAllScopeElementsPermissionsGrantedModified() {
        return this.allScopeElementsPermissionsGranted_is_modified;
    }

	
	
	
	
		/* Attribute 'Can Accept/Reject Assignment EET, C WBSBudget EET, C' */
	    private Boolean canAcceptRejectAssignmentEETCWBSBudgetEETC;
	    
	    /**
	     * Returns if can accept/reject assignment.
	     * @return Boolean Can accept/reject assignment
	     */
	    public Boolean getCanAcceptRejectAssignmentEETCWBSBudgetEETC() {
	        return canAcceptRejectAssignmentEETCWBSBudgetEETC;
	    }
	    
	    /**
	     * Set new value for Can accept/reject assignment.
	     * @param value New value of Can accept/reject assignment
	     */
	    public void setCanAcceptRejectAssignmentEETCWBSBudgetEETC(Boolean
	        value) {
	        this.canAcceptRejectAssignmentEETCWBSBudgetEETC = value;
	    }
	    
	    /**
	     * Change on Can accept/reject assignment.
	     * @param oldValue Old value of Can accept/reject assignment
	     */
	    public void deltaCanAcceptRejectAssignmentEETCWBSBudgetEETC(Boolean
	        oldValue) {
	        // How null against non-null is judged is left to CompareUtil.equals, both here and in
	        // the other delta methods.
	        if (!CompareUtil.equals(oldValue, this.canAcceptRejectAssignmentEETCWBSBudgetEETC))
	            this.canAcceptRejectAssignmentEETCWBSBudgetEETC_is_modified = true;
	    }
	    
	    private boolean canAcceptRejectAssignmentEETCWBSBudgetEETC_is_modified = false;
		
		
	    /**
	     * Check if is value of Can accept/reject assignment modified or not.
	     * @return boolean is Can accept/reject assignment modified
	     */

	    public boolean testCanAcceptRejectAssignmentEETCWBSBudgetEETCModified() {
	        return this.canAcceptRejectAssignmentEETCWBSBudgetEETC_is_modified;
	    }
	
		
		
		
		/* Attribute 'Can Accept/Reject Forecast Dates(Variance)' */
	    private Boolean canAcceptRejectVarianceAcceptRejectForecastDates;
	    
	    /**
	     * Returns if can accept/reject forecast dates.
	     * @return Boolean Can accept/reject forecast dates
	     */
	    public Boolean getCanAcceptRejectVarianceAcceptRejectForecastDates() {
	        return canAcceptRejectVarianceAcceptRejectForecastDates;
	    }
	    
	    /**
	     * Set new value for Can accept/reject forecast dates.
	     * @param value New value of Can accept/reject forecast dates
	     */
	    public void setCanAcceptRejectVarianceAcceptRejectForecastDates(Boolean
	        value) {
	        this.canAcceptRejectVarianceAcceptRejectForecastDates = value;
	    }
	    
	    /**
	     * Change on Can accept/reject forecast dates.
	     * @param oldValue Old value of Can accept/reject forecast dates
	     */
	    public void deltaCanAcceptRejectVarianceAcceptRejectForecastDates(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canAcceptRejectVarianceAcceptRejectForecastDates))
	            this.canAcceptRejectVarianceAcceptRejectForecastDates_is_modified = true;
	    }
	    
	    private boolean canAcceptRejectVarianceAcceptRejectForecastDates_is_modified = false;
		
		
	    /**
	     * Check if is value of Can accept/reject forecast dates modified or not.
	     * @return boolean is Can accept/reject forecast dates modified
	     */

	    public boolean testCanAcceptRejectVarianceAcceptRejectForecastDatesModified() {
	        return this.canAcceptRejectVarianceAcceptRejectForecastDates_is_modified;
	    }

	    	
		
		
		/* Attribute 'Can Add/Remove Attributes' */
	    private Boolean canAddRemoveAttributes;
	    
	    /**
	     * Returns if can add/remove attributes.
	     * @return Boolean Can add/remove attributes
	     */
	    public Boolean getCanAddRemoveAttributes() {
	        return canAddRemoveAttributes;
	    }
	    
	    /**
	     * Set new value for Can add/remove attributes.
	     * @param value New value of Can add/remove attributes
	     */
	    public void setCanAddRemoveAttributes(Boolean
	        value) {
	        this.canAddRemoveAttributes = value;
	    }
	    
	    /**
	     * Change on Can add/remove attributes.
	     * @param oldValue Old value of Can add/remove attributes
	     */
	    public void deltaCanAddRemoveAttributes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canAddRemoveAttributes))
	            this.canAddRemoveAttributes_is_modified = true;
	    }
	    
	    private boolean canAddRemoveAttributes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can add/remove attributes modified or not.
	     * @return boolean is Can add/remove attributes modified
	     */

	    public boolean testCanAddRemoveAttributesModified() {
	        return this.canAddRemoveAttributes_is_modified;
	    }

	
		
		
		/* Attribute 'Can Add/Remove Budget, Cost, Revenue, Financials (Benefits)' */
	    private Boolean canAddRemoveBudgetCostRevenueFinancialsBenefits;
	    
	    /**
	     * Returns if can add/remove cost/revenue financials benefits.
	     * @return Boolean Can add/remove cost/revenue financials benefits
	     */
	    public Boolean getCanAddRemoveBudgetCostRevenueFinancialsBenefits() {
	        return canAddRemoveBudgetCostRevenueFinancialsBenefits;
	    }
	    
	    /**
	     * Set new value for Can add/remove cost/revenue financials benefits.
	     * @param value New value of Can add/remove cost/revenue financials benefits
	     */
	    public void setCanAddRemoveBudgetCostRevenueFinancialsBenefits(Boolean
	        value) {
	        this.canAddRemoveBudgetCostRevenueFinancialsBenefits = value;
	    }
	    
	    /**
	     * Change on Can add/remove cost/revenue financials benefits.
	     * @param oldValue Old value of Can add/remove cost/revenue financials benefits
	     */
	    public void deltaCanAddRemoveBudgetCostRevenueFinancialsBenefits(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canAddRemoveBudgetCostRevenueFinancialsBenefits))
	            this.canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified = true;
	    }
	    
	    private boolean canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified = false;
		
		
	    /**
	     * Check if is value of Can add/remove cost/revenue financials benefits modified or not.
	     * @return boolean is Can add/remove cost/revenue financials benefits modified
	     */

	    public boolean testCanAddRemoveBudgetCostRevenueFinancialsBenefitsModified() {
	        return this.canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified;
	    }
	
		
		
		
		/* Attribute 'Can Add/Remove Budget, Cost, Revenue, Financials (Expense/Capital)' */
	    private Boolean canAddRemoveBudgetCostRevenueFinancialsExpenseCapital;
	    
	    /**
	     * Returns if can add/remove cost/revenue financials expense capital.
	     * @return Boolean Can add/remove cost/revenue financials expense capital
	     */
	    public Boolean getCanAddRemoveBudgetCostRevenueFinancialsExpenseCapital() {
	        return canAddRemoveBudgetCostRevenueFinancialsExpenseCapital;
	    }
	    
	    /**
	     * Set new value for Can add/remove cost/revenue financials expense capital.
	     * @param value New value of Can add/remove cost/revenue financials expense capital
	     */
	    public void setCanAddRemoveBudgetCostRevenueFinancialsExpenseCapital(Boolean
	        value) {
	        this.canAddRemoveBudgetCostRevenueFinancialsExpenseCapital = value;
	    }
	    
	    /**
	     * Change on Can add/remove cost/revenue financials expense capital.
	     * @param oldValue Old value of Can add/remove cost/revenue financials expense capital
	     */
	    public void deltaCanAddRemoveBudgetCostRevenueFinancialsExpenseCapital(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canAddRemoveBudgetCostRevenueFinancialsExpenseCapital))
	            this.canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
	    }
	    
	    private boolean canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
		
		
	    /**
	     * Check if is value of Can add/remove cost/revenue financials expense capital modified or not.
	     * @return boolean is Can add/remove cost/revenue financials expense capital modified
	     */

	    public boolean testCanAddRemoveBudgetCostRevenueFinancialsExpenseCapitalModified() {
	        return this.canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified;
	    }

	
		
		
		
		/* Attribute 'Can Add/Remove Dependency' */
	    private Boolean canAddRemoveDependency;
	    
	    /**
	     * Returns if can add/remove dependency.
	     * @return Boolean Can add/remove dependency
	     */
	    public Boolean getCanAddRemoveDependency() {
	        return canAddRemoveDependency;
	    }
	    
	    /**
	     * Set new value for Can add/remove dependency.
	     * @param value New value of Can add/remove dependency
	     */
	    public void setCanAddRemoveDependency(Boolean
	        value) {
	        this.canAddRemoveDependency = value;
	    }
	    
	    /**
	     * Change on Can add/remove dependency.
	     * @param oldValue Old value of Can add/remove dependency
	     */
	    public void deltaCanAddRemoveDependency(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canAddRemoveDependency))
	            this.canAddRemoveDependency_is_modified = true;
	    }
	    
	    private boolean canAddRemoveDependency_is_modified = false;
		
		
	    /**
	     * Check if is value of Can add/remove dependency modified or not.
	     * @return boolean is Can add/remove dependency modified
	     */

	    public boolean testCanAddRemoveDependencyModified() {
	        return this.canAddRemoveDependency_is_modified;
	    }
	
		
		
		
	/* Attribute 'Can Assign Participant' */
    private Boolean canAssignParticipant;
    
    /**
     * Returns if can assign participant.
     * @return Boolean Can assign participant
     */
    public Boolean getCanAssignParticipant() {
        return canAssignParticipant;
    }
    
    /**
     * Set new value for Can assign participant.
     * @param value New value of Can assign participant
     */
    public void setCanAssignParticipant(Boolean
        value) {
        this.canAssignParticipant = value;
    }
    
    /**
     * Change on Can assign participant.
     * @param oldValue Old value of Can assign participant
     */
    public void deltaCanAssignParticipant(Boolean
        oldValue) {
        if (!CompareUtil.equals(oldValue, this.canAssignParticipant))
            this.canAssignParticipant_is_modified = true;
    }
    
    private boolean canAssignParticipant_is_modified = false;
	
	
    /**
     * Check if is value of Can assign participant modified or not.
     * @return boolean is Can assign participant modified
     */

    public boolean testCanAssignParticipantModified() {
        return this.canAssignParticipant_is_modified;
    }

	
	
		
	/* Attribute 'Can AssignProfile' */
    private Boolean canAssignProfile;
    
    /**
     * Returns if can assign profile.
     * @return Boolean Can assign profile
     */
    public Boolean getCanAssignProfile() {
        return canAssignProfile;
    }
    
    /**
     * Set new value for Can assign profile.
     * @param value New value of Can assign profile
     */
    public void setCanAssignProfile(Boolean
        value) {
        this.canAssignProfile = value;
    }
    
    /**
     * Change on Can assign profile.
     * @param oldValue Old value of Can assign profile
     */
    public void deltaCanAssignProfile(Boolean
        oldValue) {
        if (!CompareUtil.equals(oldValue, this.canAssignProfile))
            this.canAssignProfile_is_modified = true;
    }
    
    private boolean canAssignProfile_is_modified = false;
	
	
    /**
     * Check if is value of Can assign profile modified or not.
     * @return boolean is Can assign profile modified
     */

    public boolean testCanAssignProfileModified() {
        return this.canAssignProfile_is_modified;
    }

		
		
		/* Attribute 'Can Assign Resource' */
	    private Boolean canAssignResource;
	    
	    /**
	     * Returns if can assign resource.
	     * @return Boolean Can assign resource
	     */
	    public Boolean getCanAssignResource() {
	        return canAssignResource;
	    }
	    
	    /**
	     * Set new value for Can assign resource.
	     * @param value New value of Can assign resource
	     */
	    public void setCanAssignResource(Boolean
	        value) {
	        this.canAssignResource = value;
	    }
	    
	    /**
	     * Change on Can assign resource.
	     * @param oldValue Old value of Can assign resource
	     */
	    public void deltaCanAssignResource(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canAssignResource))
	            this.canAssignResource_is_modified = true;
	    }
	    
	    private boolean canAssignResource_is_modified = false;
		
		
	    /**
	     * Check if is value of Can assign resource modified or not.
	     * @return boolean is Can assign resource modified
	     */

	    public boolean testCanAssignResourceModified() {
	        return this.canAssignResource_is_modified;
	    }
	
		
		
		
		/* Attribute 'Can Baseline Unlimited' */
	    private Boolean canBaselineUnlimited;
	    
	    /**
	     * Returns if can baseline unlimited.
	     * @return Boolean Can baseline unlimited
	     */
	    public Boolean getCanBaselineUnlimited() {
	        return canBaselineUnlimited;
	    }
	    
	    /**
	     * Set new value for Can baseline unlimited.
	     * @param value New value of Can baseline unlimited
	     */
	    public void setCanBaselineUnlimited(Boolean
	        value) {
	        this.canBaselineUnlimited = value;
	    }
	    
	    /**
	     * Change on Can baseline unlimited.
	     * @param oldValue Old value of Can baseline unlimited
	     */
	    public void deltaCanBaselineUnlimited(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canBaselineUnlimited))
	            this.canBaselineUnlimited_is_modified = true;
	    }
	    
	    private boolean canBaselineUnlimited_is_modified = false;
		
		
	    /**
	     * Check if is value of Can baseline unlimited modified or not.
	     * @return boolean is Can baseline unlimited modified
	     */

	    public boolean testCanBaselineUnlimitedModified() {
	        return this.canBaselineUnlimited_is_modified;
	    }
	
		
		
		
		/* Attribute 'Can Change WBSItem Types' */
	    private Boolean canChangeWBSItemTypes;
	    
	    /**
	     * Returns if can change WBS item types.
	     * @return Boolean Can change WBS item types
	     */
	    public Boolean getCanChangeWBSItemTypes() {
	        return canChangeWBSItemTypes;
	    }
	    
	    /**
	     * Set new value for Can change WBS item types.
	     * @param value New value of Can change WBS item types
	     */
	    public void setCanChangeWBSItemTypes(Boolean
	        value) {
	        this.canChangeWBSItemTypes = value;
	    }
	    
	    /**
	     * Change on Can change WBS item types.
	     * @param oldValue Old value of Can change WBS item types
	     */
	    public void deltaCanChangeWBSItemTypes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canChangeWBSItemTypes))
	            this.canChangeWBSItemTypes_is_modified = true;
	    }
	    
	    private boolean canChangeWBSItemTypes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can change WBS item types modified or not.
	     * @return boolean is Can change WBS item types modified
	     */

	    public boolean testCanChangeWBSItemTypesModified() {
	        return this.canChangeWBSItemTypes_is_modified;
	    }
	
		
		
		
		/* Attribute 'Can Clear Baseline' */
	    private Boolean canClearBaseline;
	    
	    /**
	     * Returns if can clear baseline.
	     * @return Boolean Can clear baseline
	     */
	    public Boolean getCanClearBaseline() {
	        return canClearBaseline;
	    }
	    
	    /**
	     * Set new value for Can clear baseline.
	     * @param value New value of Can clear baseline
	     */
	    public void setCanClearBaseline(Boolean
	        value) {
	        this.canClearBaseline = value;
	    }
	    
	    /**
	     * Change on Can clear baseline.
	     * @param oldValue Old value of Can clear baseline
	     */
	    public void deltaCanClearBaseline(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canClearBaseline))
	            this.canClearBaseline_is_modified = true;
	    }
	    
	    private boolean canClearBaseline_is_modified = false;
		
		
	    /**
	     * Check if is value of Can clear baseline modified or not.
	     * @return boolean is Can clear baseline modified
	     */

	    public boolean testCanClearBaselineModified() {
	        return this.canClearBaseline_is_modified;
	    }
	
		
		
		
		/* Attribute 'Can Close Element' */
	    private Boolean canCloseElement;
	    
	    /**
	     * Returns if can close element.
	     * @return Boolean Can close element
	     */
	    public Boolean getCanCloseElement() {
	        return canCloseElement;
	    }
	    
	    /**
	     * Set new value for Can close element.
	     * @param value New value of Can close element
	     */
	    public void setCanCloseElement(Boolean
	        value) {
	        this.canCloseElement = value;
	    }
	    
	    /**
	     * Change on Can close element.
	     * @param oldValue Old value of Can close element
	     */
	    public void deltaCanCloseElement(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCloseElement))
	            this.canCloseElement_is_modified = true;
	    }
	    
	    private boolean canCloseElement_is_modified = false;
		
		
	    /**
	     * Check if is value of Can close element modified or not.
	     * @return boolean is Can close element modified
	     */

	    public boolean testCanCloseElementModified() {
	        return this.canCloseElement_is_modified;
	    }

	    		
		
		
		/* Attribute 'Can Copy Proposed To Plan' */
	    private Boolean canCopyProposedToPlan;
	    
	    /**
	     * Returns if can copy proposed to plan.
	     * @return Boolean Can copy proposed to plan
	     */
	    public Boolean getCanCopyProposedToPlan() {
	        return canCopyProposedToPlan;
	    }
	    
	    /**
	     * Set new value for Can copy proposed to plan.
	     * @param value New value of Can copy proposed to plan
	     */
	    public void setCanCopyProposedToPlan(Boolean
	        value) {
	        this.canCopyProposedToPlan = value;
	    }
	    
	    /**
	     * Change on Can copy proposed to plan.
	     * @param oldValue Old value of Can copy proposed to plan
	     */
	    public void deltaCanCopyProposedToPlan(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCopyProposedToPlan))
	            this.canCopyProposedToPlan_is_modified = true;
	    }
	    
	    private boolean canCopyProposedToPlan_is_modified = false;
		
		
	    /**
	     * Check if is value of Can copy proposed to plan modified or not.
	     * @return boolean is Can copy proposed to plan modified
	     */

	    public boolean testCanCopyProposedToPlanModified() {
	        return this.canCopyProposedToPlan_is_modified;
	    }
	
		
		
		
		/* Attribute 'Can Create Actions' */
	    private Boolean canCreateActions;
	    
	    /**
	     * Returns if can create actions.
	     * @return Boolean Can create actions
	     */
	    public Boolean getCanCreateActions() {
	        return canCreateActions;
	    }
	    
	    /**
	     * Set new value for Can create actions.
	     * @param value New value of Can create actions
	     */
	    public void setCanCreateActions(Boolean
	        value) {
	        this.canCreateActions = value;
	    }
	    
	    /**
	     * Change on Can create actions.
	     * @param oldValue Old value of Can create actions
	     */
	    public void deltaCanCreateActions(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateActions))
	            this.canCreateActions_is_modified = true;
	    }
	    
	    private boolean canCreateActions_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create actions modified or not.
	     * @return boolean is Can create actions modified
	     */

	    public boolean testCanCreateActionsModified() {
	        return this.canCreateActions_is_modified;
	    }

	

		
		
		/* Attribute 'Can Create Change Requests' */
	    private Boolean canCreateChangeRequests;
	    
	    /**
	     * Returns if can create change requests.
	     * @return Boolean Can create change requests
	     */
	    public Boolean getCanCreateChangeRequests() {
	        return canCreateChangeRequests;
	    }
	    
	    /**
	     * Set new value for Can create change requests.
	     * @param value New value of Can create change requests
	     */
	    public void setCanCreateChangeRequests(Boolean
	        value) {
	        this.canCreateChangeRequests = value;
	    }
	    
	    /**
	     * Change on Can create change requests.
	     * @param oldValue Old value of Can create change requests
	     */
	    public void deltaCanCreateChangeRequests(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateChangeRequests))
	            this.canCreateChangeRequests_is_modified = true;
	    }
	    
	    private boolean canCreateChangeRequests_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create change requests modified or not.
	     * @return boolean is Can create change requests modified
	     */

	    public boolean testCanCreateChangeRequestsModified() {
	        return this.canCreateChangeRequests_is_modified;
	    }

	

			
		
		/* Attribute 'Can Create Defect' */
	    private Boolean canCreateDefect;
	    
	    /**
	     * Returns if can create defect.
	     * @return Boolean Can create defect
	     */
	    public Boolean getCanCreateDefect() {
	        return canCreateDefect;
	    }
	    
	    /**
	     * Set new value for Can create defect.
	     * @param value New value of Can create defect
	     */
	    public void setCanCreateDefect(Boolean
	        value) {
	        this.canCreateDefect = value;
	    }
	    
	    /**
	     * Change on Can create defect.
	     * @param oldValue Old value of Can create defect
	     */
	    public void deltaCanCreateDefect(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateDefect))
	            this.canCreateDefect_is_modified = true;
	    }
	    
	    private boolean canCreateDefect_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create defect modified or not.
	     * @return boolean is Can create defect modified
	     */

	    public boolean testCanCreateDefectModified() {
	        return this.canCreateDefect_is_modified;
	    }

	

		
		
		/* Attribute 'Can Create Documents' */
	    private Boolean canCreateDocuments;
	    
	    /**
	     * Returns if can create documents.
	     * @return Boolean Can create documents
	     */
	    public Boolean getCanCreateDocuments() {
	        return canCreateDocuments;
	    }
	    
	    /**
	     * Set new value for Can create documents.
	     * @param value New value of Can create documents
	     */
	    public void setCanCreateDocuments(Boolean
	        value) {
	        this.canCreateDocuments = value;
	    }
	    
	    /**
	     * Change on Can create documents.
	     * @param oldValue Old value of Can create documents
	     */
	    public void deltaCanCreateDocuments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateDocuments))
	            this.canCreateDocuments_is_modified = true;
	    }
	    
	    private boolean canCreateDocuments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create documents modified or not.
	     * @return boolean is Can create documents modified
	     */

	    public boolean testCanCreateDocumentsModified() {
	        return this.canCreateDocuments_is_modified;
	    }

	

		
		
		/* Attribute 'Can Create Documents Folders' */
	    private Boolean canCreateDocumentsFolders;
	    
	    /**
	     * Returns if can create documents folders.
	     * @return Boolean Can create documents folders
	     */
	    public Boolean getCanCreateDocumentsFolders() {
	        return canCreateDocumentsFolders;
	    }
	    
	    /**
	     * Set new value for Can create documents folders.
	     * @param value New value of Can create documents folders
	     */
	    public void setCanCreateDocumentsFolders(Boolean
	        value) {
	        this.canCreateDocumentsFolders = value;
	    }
	    
	    /**
	     * Change on Can create documents folders.
	     * @param oldValue Old value of Can create documents folders
	     */
	    public void deltaCanCreateDocumentsFolders(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateDocumentsFolders))
	            this.canCreateDocumentsFolders_is_modified = true;
	    }
	    
	    private boolean canCreateDocumentsFolders_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create documents folders modified or not.
	     * @return boolean is Can create documents folders modified
	     */

	    public boolean testCanCreateDocumentsFoldersModified() {
	        return this.canCreateDocumentsFolders_is_modified;
	    }

	

		
		
		/* Attribute 'Can Create Issues' */
	    private Boolean canCreateIssues;
	    
	    /**
	     * Returns if can create issues.
	     * @return Boolean Can create issues
	     */
	    public Boolean getCanCreateIssues() {
	        return canCreateIssues;
	    }
	    
	    /**
	     * Set new value for Can create issues.
	     * @param value New value of Can create issues
	     */
	    public void setCanCreateIssues(Boolean
	        value) {
	        this.canCreateIssues = value;
	    }
	    
	    /**
	     * Change on Can create issues.
	     * @param oldValue Old value of Can create issues
	     */
	    public void deltaCanCreateIssues(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateIssues))
	            this.canCreateIssues_is_modified = true;
	    }
	    
	    private boolean canCreateIssues_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create issues modified or not.
	     * @return boolean is Can create issues modified
	     */

	    public boolean testCanCreateIssuesModified() {
	        return this.canCreateIssues_is_modified;
	    }

	

		
		
		/* Attribute 'Can Create Note Minutes' */
	    private Boolean canCreateNoteMinutes;
	    
	    /**
	     * Returns if can create note minutes.
	     * @return Boolean Can create note minutes
	     */
	    public Boolean getCanCreateNoteMinutes() {
	        return canCreateNoteMinutes;
	    }
	    
	    /**
	     * Set new value for Can create note minutes.
	     * @param value New value of Can create note minutes
	     */
	    public void setCanCreateNoteMinutes(Boolean
	        value) {
	        this.canCreateNoteMinutes = value;
	    }
	    
	    /**
	     * Change on Can create note minutes.
	     * @param oldValue Old value of Can create note minutes
	     */
	    public void deltaCanCreateNoteMinutes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateNoteMinutes))
	            this.canCreateNoteMinutes_is_modified = true;
	    }
	    
	    private boolean canCreateNoteMinutes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create note minutes modified or not.
	     * @return boolean is Can create note minutes modified
	     */

	    public boolean testCanCreateNoteMinutesModified() {
	        return this.canCreateNoteMinutes_is_modified;
	    }

			
		
		/* Attribute 'Can Create Requirements' */
	    private Boolean canCreateRequirements;
	    
	    /**
	     * Returns if can create requirements.
	     * @return Boolean Can create requirements
	     */
	    public Boolean getCanCreateRequirements() {
	        return canCreateRequirements;
	    }
	    
	    /**
	     * Set new value for Can create requirements.
	     * @param value New value of Can create requirements
	     */
	    public void setCanCreateRequirements(Boolean
	        value) {
	        this.canCreateRequirements = value;
	    }
	    
	    /**
	     * Change on Can create requirements.
	     * @param oldValue Old value of Can create requirements
	     */
	    public void deltaCanCreateRequirements(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateRequirements))
	            this.canCreateRequirements_is_modified = true;
	    }
	    
	    private boolean canCreateRequirements_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create requirements modified or not.
	     * @return boolean is Can create requirements modified
	     */

	    public boolean testCanCreateRequirementsModified() {
	        return this.canCreateRequirements_is_modified;
	    }

	

		
		
		/* Attribute 'Can Create Risks' */
	    private Boolean canCreateRisks;
	    
	    /**
	     * Returns if can create risks.
	     * @return Boolean Can create risks
	     */
	    public Boolean getCanCreateRisks() {
	        return canCreateRisks;
	    }
	    
	    /**
	     * Set new value for Can create risks.
	     * @param value New value of Can create risks
	     */
	    public void setCanCreateRisks(Boolean
	        value) {
	        this.canCreateRisks = value;
	    }
	    
	    /**
	     * Change on Can create risks.
	     * @param oldValue Old value of Can create risks
	     */
	    public void deltaCanCreateRisks(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateRisks))
	            this.canCreateRisks_is_modified = true;
	    }
	    
	    private boolean canCreateRisks_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create risks modified or not.
	     * @return boolean is Can create risks modified
	     */

	    public boolean testCanCreateRisksModified() {
	        return this.canCreateRisks_is_modified;
	    }

			
		
		/* Attribute 'Can Create Scope Elements Folders' */
	    private Boolean canCreateScopeElementsFolders;
	    
	    /**
	     * Returns if can create scope elements folders.
	     * @return Boolean Can create scope elements folders
	     */
	    public Boolean getCanCreateScopeElementsFolders() {
	        return canCreateScopeElementsFolders;
	    }
	    
	    /**
	     * Set new value for Can create scope elements folders.
	     * @param value New value of Can create scope elements folders
	     */
	    public void setCanCreateScopeElementsFolders(Boolean
	        value) {
	        this.canCreateScopeElementsFolders = value;
	    }
	    
	    /**
	     * Change on Can create scope elements folders.
	     * @param oldValue Old value of Can create scope elements folders
	     */
	    public void deltaCanCreateScopeElementsFolders(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateScopeElementsFolders))
	            this.canCreateScopeElementsFolders_is_modified = true;
	    }
	    
	    private boolean canCreateScopeElementsFolders_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create scope elements folders modified or not.
	     * @return boolean is Can create scope elements folders modified
	     */

	    public boolean testCanCreateScopeElementsFoldersModified() {
	        return this.canCreateScopeElementsFolders_is_modified;
	    }

	

		
		
		/* Attribute 'Can Create Service Requests' */
	    private Boolean canCreateServiceRequests;
	    
	    /**
	     * Returns if can create service requests.
	     * @return Boolean Can create service requests
	     */
	    public Boolean getCanCreateServiceRequests() {
	        return canCreateServiceRequests;
	    }
	    
	    /**
	     * Set new value for Can create service requests.
	     * @param value New value of Can create service requests
	     */
	    public void setCanCreateServiceRequests(Boolean
	        value) {
	        this.canCreateServiceRequests = value;
	    }
	    
	    /**
	     * Change on Can create service requests.
	     * @param oldValue Old value of Can create service requests
	     */
	    public void deltaCanCreateServiceRequests(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canCreateServiceRequests))
	            this.canCreateServiceRequests_is_modified = true;
	    }
	    
	    private boolean canCreateServiceRequests_is_modified = false;
		
		
	    /**
	     * Check if is value of Can create service requests modified or not.
	     * @return boolean is Can create service requests modified
	     */

	    public boolean testCanCreateServiceRequestsModified() {
	        return this.canCreateServiceRequests_is_modified;
	    }

			
		
		/* Attribute 'Can Delete Public Documents' */
	    private Boolean canDeletePublicDocuments;
	    
	    /**
	     * Returns if can delete public documents.
	     * @return Boolean Can delete public documents
	     */
	    public Boolean getCanDeletePublicDocuments() {
	        return canDeletePublicDocuments;
	    }
	    
	    /**
	     * Set new value for Can delete public documents.
	     * @param value New value of Can delete public documents
	     */
	    public void setCanDeletePublicDocuments(Boolean
	        value) {
	        this.canDeletePublicDocuments = value;
	    }
	    
	    /**
	     * Change on Can delete public documents.
	     * @param oldValue Old value of Can delete public documents
	     */
	    public void deltaCanDeletePublicDocuments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canDeletePublicDocuments))
	            this.canDeletePublicDocuments_is_modified = true;
	    }
	    
	    private boolean canDeletePublicDocuments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can delete public documents modified or not.
	     * @return boolean is Can delete public documents modified
	     */

	    public boolean testCanDeletePublicDocumentsModified() {
	        return this.canDeletePublicDocuments_is_modified;
	    }

			
		
		/* Attribute 'Can Delete Public Scope Elements' */
	    private Boolean canDeletePublicScopeElements;
	    
	    /**
	     * Returns if can delete public scope elements.
	     * @return Boolean Can delete public scope elements
	     */
	    public Boolean getCanDeletePublicScopeElements() {
	        return canDeletePublicScopeElements;
	    }
	    
	    /**
	     * Set new value for Can delete public scope elements.
	     * @param value New value of Can delete public scope elements
	     */
	    public void setCanDeletePublicScopeElements(Boolean
	        value) {
	        this.canDeletePublicScopeElements = value;
	    }
	    
	    /**
	     * Change on Can delete public scope elements.
	     * @param oldValue Old value of Can delete public scope elements
	     */
	    public void deltaCanDeletePublicScopeElements(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canDeletePublicScopeElements))
	            this.canDeletePublicScopeElements_is_modified = true;
	    }
	    
	    private boolean canDeletePublicScopeElements_is_modified = false;
		
		
	    /**
	     * Check if is value of Can delete public scope elements modified or not.
	     * @return boolean is Can delete public scope elements modified
	     */

	    public boolean testCanDeletePublicScopeElementsModified() {
	        return this.canDeletePublicScopeElements_is_modified;
	    }

			
		
		/* Attribute 'Can Delete WBSItems' */
	    private Boolean canDeleteWBSItems;
	    
	    /**
	     * Returns if can delete WBS items.
	     * @return Boolean Can delete WBS items
	     */
	    public Boolean getCanDeleteWBSItems() {
	        return canDeleteWBSItems;
	    }
	    
	    /**
	     * Set new value for Can delete WBS items.
	     * @param value New value of Can delete WBS items
	     */
	    public void setCanDeleteWBSItems(Boolean
	        value) {
	        this.canDeleteWBSItems = value;
	    }
	    
	    /**
	     * Change on Can delete WBS items.
	     * @param oldValue Old value of Can delete WBS items
	     */
	    public void deltaCanDeleteWBSItems(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canDeleteWBSItems))
	            this.canDeleteWBSItems_is_modified = true;
	    }
	    
	    private boolean canDeleteWBSItems_is_modified = false;
		
		
	    /**
	     * Check if is value of Can delete WBS items modified or not.
	     * @return boolean is Can delete WBS items modified
	     */

	    public boolean testCanDeleteWBSItemsModified() {
	        return this.canDeleteWBSItems_is_modified;
	    }

			
		
		/* Attribute 'Can Delete WBSItems With Actual Assignments' */
	    private Boolean canDeleteWBSItemsWithActualAssignments;
	    
	    /**
	     * Returns if can delete WBS items with actual assignments.
	     * @return Boolean Can delete WBS items with actual assignments
	     */
	    public Boolean getCanDeleteWBSItemsWithActualAssignments() {
	        return canDeleteWBSItemsWithActualAssignments;
	    }
	    
	    /**
	     * Set new value for Can delete WBS items with actual assignments.
	     * @param value New value of Can delete WBS items with actual assignments
	     */
	    public void setCanDeleteWBSItemsWithActualAssignments(Boolean
	        value) {
	        this.canDeleteWBSItemsWithActualAssignments = value;
	    }
	    
	    /**
	     * Change on Can delete WBS items with actual assignments.
	     * @param oldValue Old value of Can delete WBS items with actual assignments
	     */
	    public void deltaCanDeleteWBSItemsWithActualAssignments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canDeleteWBSItemsWithActualAssignments))
	            this.canDeleteWBSItemsWithActualAssignments_is_modified = true;
	    }
	    
	    private boolean canDeleteWBSItemsWithActualAssignments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can delete WBS items with actual assignments modified or not.
	     * @return boolean is Can delete WBS items with actual assignments modified
	     */

	    public boolean testCanDeleteWBSItemsWithActualAssignmentsModified() {
	        return this.canDeleteWBSItemsWithActualAssignments_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Attributes' */
	    private Boolean canEditAttributes;
	    
	    /**
	     * Returns if can edit attributes.
	     * @return Boolean Can edit attributes
	     */
	    public Boolean getCanEditAttributes() {
	        return canEditAttributes;
	    }
	    
	    /**
	     * Set new value for Can edit attributes.
	     * @param value New value of Can edit attributes
	     */
	    public void setCanEditAttributes(Boolean
	        value) {
	        this.canEditAttributes = value;
	    }
	    
	    /**
	     * Change on Can edit attributes.
	     * @param oldValue Old value of Can edit attributes
	     */
	    public void deltaCanEditAttributes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditAttributes))
	            this.canEditAttributes_is_modified = true;
	    }
	    
	    private boolean canEditAttributes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit attributes modified or not.
	     * @return boolean is Can edit attributes modified
	     */

	    public boolean testCanEditAttributesModified() {
	        return this.canEditAttributes_is_modified;
	    }

	
		
		
		/* Attribute 'Can Edit Budget, Cost, Revenue, Financials (Benefit)' */
	    private Boolean canEditBudgetCostRevenueFinancialsBenefits;
	    
	    /**
	     * Returns if can edit cost/revenue financials benefits.
	     * @return Boolean Can edit cost/revenue financials benefits
	     */
	    public Boolean getCanEditBudgetCostRevenueFinancialsBenefits() {
	        return canEditBudgetCostRevenueFinancialsBenefits;
	    }
	    
	    /**
	     * Set new value for Can edit cost/revenue financials benefits.
	     * @param value New value of Can edit cost/revenue financials benefits
	     */
	    public void setCanEditBudgetCostRevenueFinancialsBenefits(Boolean
	        value) {
	        this.canEditBudgetCostRevenueFinancialsBenefits = value;
	    }
	    
	    /**
	     * Change on Can edit cost/revenue financials benefits.
	     * @param oldValue Old value of Can edit cost/revenue financials benefits
	     */
	    public void deltaCanEditBudgetCostRevenueFinancialsBenefits(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditBudgetCostRevenueFinancialsBenefits))
	            this.canEditBudgetCostRevenueFinancialsBenefits_is_modified = true;
	    }
	    
	    private boolean canEditBudgetCostRevenueFinancialsBenefits_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit cost/revenue financials benefits modified or not.
	     * @return boolean is Can edit cost/revenue financials benefits modified
	     */

	    public boolean testCanEditBudgetCostRevenueFinancialsBenefitsModified() {
	        return this.canEditBudgetCostRevenueFinancialsBenefits_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Budget, Cost, Revenue, Financials (Expense/Capital)' */
	    private Boolean canEditBudgetCostRevenueFinancialsExpenseCapital;
	    
	    /**
	     * Returns if can edit cost/revenue financials expense capital.
	     * @return Boolean Can edit cost/revenue financials expense capital
	     */
	    public Boolean getCanEditBudgetCostRevenueFinancialsExpenseCapital() {
	        return canEditBudgetCostRevenueFinancialsExpenseCapital;
	    }
	    
	    /**
	     * Set new value for Can edit cost/revenue financials expense capital.
	     * @param value New value of Can edit cost/revenue financials expense capital
	     */
	    public void setCanEditBudgetCostRevenueFinancialsExpenseCapital(Boolean
	        value) {
	        this.canEditBudgetCostRevenueFinancialsExpenseCapital = value;
	    }
	    
	    /**
	     * Change on Can edit cost/revenue financials expense capital.
	     * @param oldValue Old value of Can edit cost/revenue financials expense capital
	     */
	    public void deltaCanEditBudgetCostRevenueFinancialsExpenseCapital(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditBudgetCostRevenueFinancialsExpenseCapital))
	            this.canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
	    }
	    
	    private boolean canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit cost/revenue financials expense capital modified or not.
	     * @return boolean is Can edit cost/revenue financials expense capital modified
	     */

	    public boolean testCanEditBudgetCostRevenueFinancialsExpenseCapitalModified() {
	        return this.canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Constraints' */
	    private Boolean canEditConstraints;
	    
	    /**
	     * Returns if can edit constraints.
	     * @return Boolean Can edit constraints
	     */
	    public Boolean getCanEditConstraints() {
	        return canEditConstraints;
	    }
	    
	    /**
	     * Set new value for Can edit constraints.
	     * @param value New value of Can edit constraints
	     */
	    public void setCanEditConstraints(Boolean
	        value) {
	        this.canEditConstraints = value;
	    }
	    
	    /**
	     * Change on Can edit constraints.
	     * @param oldValue Old value of Can edit constraints
	     */
	    public void deltaCanEditConstraints(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditConstraints))
	            this.canEditConstraints_is_modified = true;
	    }
	    
	    private boolean canEditConstraints_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit constraints modified or not.
	     * @return boolean is Can edit constraints modified
	     */

	    public boolean testCanEditConstraintsModified() {
	        return this.canEditConstraints_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Default Time Codes' */
	    private Boolean canEditDefaultTimeCodes;
	    
	    /**
	     * Returns if can edit default time codes.
	     * @return Boolean Can edit default time codes
	     */
	    public Boolean getCanEditDefaultTimeCodes() {
	        return canEditDefaultTimeCodes;
	    }
	    
	    /**
	     * Set new value for Can edit default time codes.
	     * @param value New value of Can edit default time codes
	     */
	    public void setCanEditDefaultTimeCodes(Boolean
	        value) {
	        this.canEditDefaultTimeCodes = value;
	    }
	    
	    /**
	     * Change on Can edit default time codes.
	     * @param oldValue Old value of Can edit default time codes
	     */
	    public void deltaCanEditDefaultTimeCodes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditDefaultTimeCodes))
	            this.canEditDefaultTimeCodes_is_modified = true;
	    }
	    
	    private boolean canEditDefaultTimeCodes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit default time codes modified or not.
	     * @return boolean is Can edit default time codes modified
	     */

	    public boolean testCanEditDefaultTimeCodesModified() {
	        return this.canEditDefaultTimeCodes_is_modified;
	    }

		
		
		/* Attribute 'Can Edit Dependency' */
	    private Boolean canEditDependency;
	    
	    /**
	     * Returns if can edit dependency.
	     * @return Boolean Can edit dependency
	     */
	    public Boolean getCanEditDependency() {
	        return canEditDependency;
	    }
	    
	    /**
	     * Set new value for Can edit dependency.
	     * @param value New value of Can edit dependency
	     */
	    public void setCanEditDependency(Boolean
	        value) {
	        this.canEditDependency = value;
	    }
	    
	    /**
	     * Change on Can edit dependency.
	     * @param oldValue Old value of Can edit dependency
	     */
	    public void deltaCanEditDependency(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditDependency))
	            this.canEditDependency_is_modified = true;
	    }
	    
	    private boolean canEditDependency_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit dependency modified or not.
	     * @return boolean is Can edit dependency modified
	     */

	    public boolean testCanEditDependencyModified() {
	        return this.canEditDependency_is_modified;
	    }

	
		
		
		/* Attribute 'Can Edit Duration/Complete' */
	    private Boolean canEditDurationComplete;
	    
	    /**
	     * Returns if can edit duration complete.
	     * @return Boolean Can edit duration complete
	     */
	    public Boolean getCanEditDurationComplete() {
	        return canEditDurationComplete;
	    }
	    
	    /**
	     * Set new value for Can edit duration complete.
	     * @param value New value of Can edit duration complete
	     */
	    public void setCanEditDurationComplete(Boolean
	        value) {
	        this.canEditDurationComplete = value;
	    }
	    
	    /**
	     * Change on Can edit duration complete.
	     * @param oldValue Old value of Can edit duration complete
	     */
	    public void deltaCanEditDurationComplete(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditDurationComplete))
	            this.canEditDurationComplete_is_modified = true;
	    }
	    
	    private boolean canEditDurationComplete_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit duration complete modified or not.
	     * @return boolean is Can edit duration complete modified
	     */

	    public boolean testCanEditDurationCompleteModified() {
	        return this.canEditDurationComplete_is_modified;
	    }

	
		
		
		/* Attribute 'Milestone RTFs' */
	    private Boolean[] canEditMilestoneRTFs;
	    
	    /**
	     * Returns milestone RTFs.
	     * @return Boolean[] Milestone RTFs
	     */
	    public Boolean[] getCanEditMilestoneRTFs() {
	        // Returns the stored array itself, not a copy. Writing into the returned array changes
	        // this role's value without raising the modified flag.
	        return canEditMilestoneRTFs;
	    }
	    
	    /**
	     * Set new value for Milestone RTFs.
	     * @param value New value of Milestone RTFs
	     */
	    public void setCanEditMilestoneRTFs(Boolean[] value) {
	        // Keeps the caller's array reference. Later writes to that array by the caller alter
	        // this role's value and bypass change tracking.
	        this.canEditMilestoneRTFs = value;
	    }
	    
	    /**
	     * Change on Milestone RTFs.
	     * @param oldValue Old value of Milestone RTFs
	     */
	    public void deltaCanEditMilestoneRTFs(Boolean[] oldValue) {
	        // Whether two arrays with equal contents count as equal is decided by
	        // CompareUtil.equals. If the caller changed the stored array in place, oldValue and
	        // the current value may be the same object.
	        if (!CompareUtil.equals(oldValue, this.canEditMilestoneRTFs))
	            this.canEditMilestoneRTFs_is_modified = true;
	    }
	    
	    /**
	     * Set by the delta method and by setModified. Cleared only by resetIsModified.
	     */
	    private boolean canEditMilestoneRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Milestone RTFs modified or not.
	     * @return boolean is Milestone RTFs modified
	     */

	    public boolean testCanEditMilestoneRTFsModified() {
	        return this.canEditMilestoneRTFs_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Resource Profile Cost' */
	    private Boolean canEditResourceProfileCost;
	    
	    /**
	     * Returns if can edit resource profile cost.
	     * @return Boolean Can edit resource profile cost
	     */
	    public Boolean getCanEditResourceProfileCost() {
	        return canEditResourceProfileCost;
	    }
	    
	    /**
	     * Set new value for Can edit resource profile cost.
	     * @param value New value of Can edit resource profile cost
	     */
	    public void setCanEditResourceProfileCost(Boolean
	        value) {
	        this.canEditResourceProfileCost = value;
	    }
	    
	    /**
	     * Change on Can edit resource profile cost.
	     * @param oldValue Old value of Can edit resource profile cost
	     */
	    public void deltaCanEditResourceProfileCost(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditResourceProfileCost))
	            this.canEditResourceProfileCost_is_modified = true;
	    }
	    
	    private boolean canEditResourceProfileCost_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit resource profile cost modified or not.
	     * @return boolean is Can edit resource profile cost modified
	     */

	    public boolean testCanEditResourceProfileCostModified() {
	        return this.canEditResourceProfileCost_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Resource Profile Rates' */
	    private Boolean canEditResourceProfileRates;
	    
	    /**
	     * Returns if can edit resource profile rates.
	     * @return Boolean Can edit resource profile rates
	     */
	    public Boolean getCanEditResourceProfileRates() {
	        return canEditResourceProfileRates;
	    }
	    
	    /**
	     * Set new value for Can edit resource profile rates.
	     * @param value New value of Can edit resource profile rates
	     */
	    public void setCanEditResourceProfileRates(Boolean
	        value) {
	        this.canEditResourceProfileRates = value;
	    }
	    
	    /**
	     * Change on Can edit resource profile rates.
	     * @param oldValue Old value of Can edit resource profile rates
	     */
	    public void deltaCanEditResourceProfileRates(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditResourceProfileRates))
	            this.canEditResourceProfileRates_is_modified = true;
	    }
	    
	    private boolean canEditResourceProfileRates_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit resource profile rates modified or not.
	     * @return boolean is Can edit resource profile rates modified
	     */

	    public boolean testCanEditResourceProfileRatesModified() {
	        return this.canEditResourceProfileRates_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Security Level' */
	    private Boolean canEditSecurityLevel;
	    
	    /**
	     * Returns if can edit security level.
	     * @return Boolean Can edit security level
	     */
	    public Boolean getCanEditSecurityLevel() {
	        return canEditSecurityLevel;
	    }
	    
	    /**
	     * Set new value for Can edit security level.
	     * @param value New value of Can edit security level
	     */
	    public void setCanEditSecurityLevel(Boolean
	        value) {
	        this.canEditSecurityLevel = value;
	    }
	    
	    /**
	     * Change on Can edit security level.
	     * @param oldValue Old value of Can edit security level
	     */
	    public void deltaCanEditSecurityLevel(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditSecurityLevel))
	            this.canEditSecurityLevel_is_modified = true;
	    }
	    
	    private boolean canEditSecurityLevel_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit security level modified or not.
	     * @return boolean is Can edit security level modified
	     */

	    public boolean testCanEditSecurityLevelModified() {
	        return this.canEditSecurityLevel_is_modified;
	    }

			
		
		/* Attribute 'Task RTFs' */
	    private Boolean[] canEditTaskRTFs;
	    
	    /**
	     * Returns task RTFs.
	     * @return Boolean[] Task RTFs
	     */
	    public Boolean[] getCanEditTaskRTFs() {
	        // Returns the stored array, not a copy. The same caution as for the milestone array
	        // applies.
	        return canEditTaskRTFs;
	    }
	    
	    /**
	     * Set new value for Task RTFs.
	     * @param value New value of Task RTFs
	     */
	    public void setCanEditTaskRTFs(Boolean[] value) {
	        // Stores the reference as given. Pass a fresh array when the old one is still needed
	        // as the delta argument.
	        this.canEditTaskRTFs = value;
	    }
	    
	    /**
	     * Change on Task RTFs.
	     * @param oldValue Old value of Task RTFs
	     */
	    public void deltaCanEditTaskRTFs(Boolean[] oldValue) {
	        // If the same array object is passed as both old and current value, this comparison
	        // cannot see in-place edits.
	        if (!CompareUtil.equals(oldValue, this.canEditTaskRTFs))
	            this.canEditTaskRTFs_is_modified = true;
	    }
	    
	    private boolean canEditTaskRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Task RTFs modified or not.
	     * @return boolean is Task RTFs modified
	     */

	    public boolean testCanEditTaskRTFsModified() {
	        return this.canEditTaskRTFs_is_modified;
	    }

		
		
		/* Attribute 'Action RTFs' */
	    private Boolean[] canEditActionRTFs;
	    
	    /**
	     * Returns action RTFs.
	     * @return Boolean[] Action RTFs
	     */
	    public Boolean[] getCanEditActionRTFs() {
	        return canEditActionRTFs;
	    }
	    
	    /**
	     * Set new value for Action RTFs.
	     * @param value New value of Action RTFs
	     */
	    public void setCanEditActionRTFs(Boolean[] value) {
	        this.canEditActionRTFs = value;
	    }
	    
	    /**
	     * Change on Action RTFs.
	     * @param oldValue Old value of Action RTFs
	     */
	    public void deltaCanEditActionRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditActionRTFs))
	            this.canEditActionRTFs_is_modified = true;
	    }
	    
	    private boolean canEditActionRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Action RTFs modified or not.
	     * @return boolean is Action RTFs modified
	     */

	    public boolean testCanEditActionRTFsModified() {
	        return this.canEditActionRTFs_is_modified;
	    }

			
		
		/* Attribute 'Change Request RTFs' */
	    private Boolean[] canEditChangeRequestRTFs;
	    
	    /**
	     * Returns change request RTFs.
	     * @return Boolean[] Change request RTFs
	     */
	    public Boolean[] getCanEditChangeRequestRTFs() {
	        return canEditChangeRequestRTFs;
	    }
	    
	    /**
	     * Set new value for Change request RTFs.
	     * @param value New value of Change request RTFs
	     */
	    public void setCanEditChangeRequestRTFs(Boolean[] value) {
	        this.canEditChangeRequestRTFs = value;
	    }
	    
	    /**
	     * Change on Change request RTFs.
	     * @param oldValue Old value of Change request RTFs
	     */
	    public void deltaCanEditChangeRequestRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditChangeRequestRTFs))
	            this.canEditChangeRequestRTFs_is_modified = true;
	    }
	    
	    private boolean canEditChangeRequestRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Change request RTFs modified or not.
	     * @return boolean is Change request RTFs modified
	     */

	    public boolean testCanEditChangeRequestRTFsModified() {
	        return this.canEditChangeRequestRTFs_is_modified;
	    }

			
		
		/* Attribute 'Defect RTFs' */
	    private Boolean[] canEditDefectRTFs;
	    
	    /**
	     * Returns defect RTFs.
	     * @return Boolean[] Defect RTFs
	     */
	    public Boolean[] getCanEditDefectRTFs() {
	        return canEditDefectRTFs;
	    }
	    
	    /**
	     * Set new value for Defect RTFs.
	     * @param value New value of Defect RTFs
	     */
	    public void setCanEditDefectRTFs(Boolean[] value) {
	        this.canEditDefectRTFs = value;
	    }
	    
	    /**
	     * Change on Defect RTFs.
	     * @param oldValue Old value of Defect RTFs
	     */
	    public void deltaCanEditDefectRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditDefectRTFs))
	            this.canEditDefectRTFs_is_modified = true;
	    }
	    
	    private boolean canEditDefectRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Defect RTFs modified or not.
	     * @return boolean is Defect RTFs modified
	     */

	    public boolean testCanEditDefectRTFsModified() {
	        return this.canEditDefectRTFs_is_modified;
	    }

			
		
		/* Attribute 'Issue RTFs' */
	    private Boolean[] canEditIssueRTFs;
	    
	    /**
	     * Returns issue RTFs.
	     * @return Boolean[] Issue RTFs
	     */
	    public Boolean[] getCanEditIssueRTFs() {
	        return canEditIssueRTFs;
	    }
	    
	    /**
	     * Set new value for Issue RTFs.
	     * @param value New value of Issue RTFs
	     */
	    public void setCanEditIssueRTFs(Boolean[] value) {
	        this.canEditIssueRTFs = value;
	    }
	    
	    /**
	     * Change on Issue RTFs.
	     * @param oldValue Old value of Issue RTFs
	     */
	    public void deltaCanEditIssueRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditIssueRTFs))
	            this.canEditIssueRTFs_is_modified = true;
	    }
	    
	    private boolean canEditIssueRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Issue RTFs modified or not.
	     * @return boolean is Issue RTFs modified
	     */

	    public boolean testCanEditIssueRTFsModified() {
	        return this.canEditIssueRTFs_is_modified;
	    }

			
		
		/* Attribute 'Requirement RTFs' */
	    private Boolean[] canEditRequirementRTFs;
	    
	    /**
	     * Returns requirement RTFs.
	     * @return Boolean[] Requirement RTFs
	     */
	    public Boolean[] getCanEditRequirementRTFs() {
	        return canEditRequirementRTFs;
	    }
	    
	    /**
	     * Set new value for Requirement RTFs.
	     * @param value New value of Requirement RTFs
	     */
	    public void setCanEditRequirementRTFs(Boolean[] value) {
	        this.canEditRequirementRTFs = value;
	    }
	    
	    /**
	     * Change on Requirement RTFs.
	     * @param oldValue Old value of Requirement RTFs
	     */
	    public void deltaCanEditRequirementRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditRequirementRTFs))
	            this.canEditRequirementRTFs_is_modified = true;
	    }
	    
	    private boolean canEditRequirementRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Requirement RTFs modified or not.
	     * @return boolean is Requirement RTFs modified
	     */

	    public boolean testCanEditRequirementRTFsModified() {
	        return this.canEditRequirementRTFs_is_modified;
	    }

				
		
		/* Attribute 'Risk RTFs' */
	    private Boolean[] canEditRiskRTFs;
	    
	    /**
	     * Returns risk RTFs.
	     * @return Boolean[] Risk RTFs
	     */
	    public Boolean[] getCanEditRiskRTFs() {
	        return canEditRiskRTFs;
	    }
	    
	    /**
	     * Set new value for Risk RTFs.
	     * @param value New value of Risk RTFs
	     */
	    public void setCanEditRiskRTFs(Boolean[] value) {
	        this.canEditRiskRTFs = value;
	    }
	    
	    /**
	     * Change on Risk RTFs.
	     * @param oldValue Old value of Risk RTFs
	     */
	    public void deltaCanEditRiskRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditRiskRTFs))
	            this.canEditRiskRTFs_is_modified = true;
	    }
	    
	    private boolean canEditRiskRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Risk RTFs modified or not.
	     * @return boolean is Risk RTFs modified
	     */

	    public boolean testCanEditRiskRTFsModified() {
	        return this.canEditRiskRTFs_is_modified;
	    }

		
		
		/* Attribute 'Service Request RTFs' */
	    private Boolean[] canEditServiceRequestRTFs;
	    
	    /**
	     * Returns service request RTFs.
	     * @return Boolean[] Service request RTFs
	     */
	    public Boolean[] getCanEditServiceRequestRTFs() {
	        return canEditServiceRequestRTFs;
	    }
	    
	    /**
	     * Set new value for Service request RTFs.
	     * @param value New value of Service request RTFs
	     */
	    public void setCanEditServiceRequestRTFs(Boolean[] value) {
	        this.canEditServiceRequestRTFs = value;
	    }
	    
	    /**
	     * Change on Service request RTFs.
	     * @param oldValue Old value of Service request RTFs
	     */
	    public void deltaCanEditServiceRequestRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditServiceRequestRTFs))
	            this.canEditServiceRequestRTFs_is_modified = true;
	    }
	    
	    private boolean canEditServiceRequestRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Service request RTFs modified or not.
	     * @return boolean is Service request RTFs modified
	     */

	    public boolean testCanEditServiceRequestRTFsModified() {
	        return this.canEditServiceRequestRTFs_is_modified;
	    }

	
		
		/* Attribute 'Can Modify Assignment' */
	    private Boolean canModifyAssignment;
	    
	    /**
	     * Returns if can modify assignment.
	     * @return Boolean Can modify assignment
	     */
	    public Boolean getCanModifyAssignment() {
	        return canModifyAssignment;
	    }
	    
	    /**
	     * Set new value for Can modify assignment.
	     * @param value New value of Can modify assignment
	     */
	    public void setCanModifyAssignment(Boolean
	        value) {
	        this.canModifyAssignment = value;
	    }
	    
	    /**
	     * Change on Can modify assignment.
	     * @param oldValue Old value of Can modify assignment
	     */
	    public void deltaCanModifyAssignment(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canModifyAssignment))
	            this.canModifyAssignment_is_modified = true;
	    }
	    
	    private boolean canModifyAssignment_is_modified = false;
		
		
	    /**
	     * Check if is value of Can modify assignment modified or not.
	     * @return boolean is Can modify assignment modified
	     */

	    public boolean testCanModifyAssignmentModified() {
	        return this.canModifyAssignment_is_modified;
	    }

			
		
		/* Attribute 'Can Modify (Effort / Duration) Task' */
	    private Boolean canModifyEffortDurationTask;
	    
	    /**
	     * Returns if can modify effort duration.
	     * @return Boolean Can modify effort duration
	     */
	    public Boolean getCanModifyEffortDurationTask() {
	        return canModifyEffortDurationTask;
	    }
	    
	    /**
	     * Set new value for Can modify effort duration.
	     * @param value New value of Can modify effort duration
	     */
	    public void setCanModifyEffortDurationTask(Boolean
	        value) {
	        this.canModifyEffortDurationTask = value;
	    }
	    
	    /**
	     * Change on Can modify effort duration.
	     * @param oldValue Old value of Can modify effort duration
	     */
	    public void deltaCanModifyEffortDurationTask(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canModifyEffortDurationTask))
	            this.canModifyEffortDurationTask_is_modified = true;
	    }
	    
	    private boolean canModifyEffortDurationTask_is_modified = false;
		
		
	    /**
	     * Check if is value of Can modify effort duration modified or not.
	     * @return boolean is Can modify effort duration modified
	     */

	    public boolean testCanModifyEffortDurationTaskModified() {
	        return this.canModifyEffortDurationTask_is_modified;
	    }

			
		
		/* Attribute 'Can Modify/Flag/Delete a Mandatory Task' */
	    private Boolean canModifyFlagDeleteMandatoryTask;
	    
	    /**
	     * Returns if can modify flag delete mandatory task.
	     * @return Boolean Can modify flag delete mandatory task
	     */
	    public Boolean getCanModifyFlagDeleteMandatoryTask() {
	        return canModifyFlagDeleteMandatoryTask;
	    }
	    
	    /**
	     * Set new value for Can modify flag delete mandatory task.
	     * @param value New value of Can modify flag delete mandatory task
	     */
	    public void setCanModifyFlagDeleteMandatoryTask(Boolean
	        value) {
	        this.canModifyFlagDeleteMandatoryTask = value;
	    }
	    
	    /**
	     * Change on Can modify flag delete mandatory task.
	     * @param oldValue Old value of Can modify flag delete mandatory task
	     */
	    public void deltaCanModifyFlagDeleteMandatoryTask(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canModifyFlagDeleteMandatoryTask))
	            this.canModifyFlagDeleteMandatoryTask_is_modified = true;
	    }
	    
	    private boolean canModifyFlagDeleteMandatoryTask_is_modified = false;
		
		
	    /**
	     * Check if is value of Can modify flag delete mandatory task modified or not.
	     * @return boolean is Can modify flag delete mandatory task modified
	     */

	    public boolean testCanModifyFlagDeleteMandatoryTaskModified() {
	        return this.canModifyFlagDeleteMandatoryTask_is_modified;
	    }

		
		
		/* Attribute 'Can Modify Search Options' */
	    private Boolean canModifySearchOptions;
	    
	    /**
	     * Returns if can modify search options.
	     * @return Boolean Can modify search options
	     */
	    public Boolean getCanModifySearchOptions() {
	        return canModifySearchOptions;
	    }
	    
	    /**
	     * Set new value for Can modify search options.
	     * @param value New value of Can modify search options
	     */
	    public void setCanModifySearchOptions(Boolean
	        value) {
	        this.canModifySearchOptions = value;
	    }
	    
	    /**
	     * Change on Can modify search options.
	     * @param oldValue Old value of Can modify search options
	     */
	    public void deltaCanModifySearchOptions(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canModifySearchOptions))
	            this.canModifySearchOptions_is_modified = true;
	    }
	    
	    private boolean canModifySearchOptions_is_modified = false;
		
		
	    /**
	     * Check if is value of Can modify search options modified or not.
	     * @return boolean is Can modify search options modified
	     */

	    public boolean testCanModifySearchOptionsModified() {
	        return this.canModifySearchOptions_is_modified;
	    }

			
		
		/* Attribute 'Can Permanently Delete Documents' */
	    private Boolean canPermanentlyDeleteDocuments;
	    
	    /**
	     * Returns if can permanently delete documents.
	     * @return Boolean Can permanently delete documents
	     */
	    public Boolean getCanPermanentlyDeleteDocuments() {
	        return canPermanentlyDeleteDocuments;
	    }
	    
	    /**
	     * Set new value for Can permanently delete documents.
	     * @param value New value of Can permanently delete documents
	     */
	    public void setCanPermanentlyDeleteDocuments(Boolean
	        value) {
	        this.canPermanentlyDeleteDocuments = value;
	    }
	    
	    /**
	     * Change on Can permanently delete documents.
	     * @param oldValue Old value of Can permanently delete documents
	     */
	    public void deltaCanPermanentlyDeleteDocuments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canPermanentlyDeleteDocuments))
	            this.canPermanentlyDeleteDocuments_is_modified = true;
	    }
	    
	    private boolean canPermanentlyDeleteDocuments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can permanently delete documents modified or not.
	     * @return boolean is Can permanently delete documents modified
	     */

	    public boolean testCanPermanentlyDeleteDocumentsModified() {
	        return this.canPermanentlyDeleteDocuments_is_modified;
	    }

	
		
		
		/* Attribute 'Can Publish Documents To Template' */
	    private Boolean canPublishDocumentsToTemplate;
	    
	    /**
	     * Returns if can publish documents to template.
	     * @return Boolean Can publish documents to template
	     */
	    public Boolean getCanPublishDocumentsToTemplate() {
	        return canPublishDocumentsToTemplate;
	    }
	    
	    /**
	     * Set new value for Can publish documents to template.
	     * @param value New value of Can publish documents to template
	     */
	    public void setCanPublishDocumentsToTemplate(Boolean
	        value) {
	        this.canPublishDocumentsToTemplate = value;
	    }
	    
	    /**
	     * Change on Can publish documents to template.
	     * @param oldValue Old value of Can publish documents to template
	     */
	    public void deltaCanPublishDocumentsToTemplate(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canPublishDocumentsToTemplate))
	            this.canPublishDocumentsToTemplate_is_modified = true;
	    }
	    
	    private boolean canPublishDocumentsToTemplate_is_modified = false;
		
		
	    /**
	     * Check if is value of Can publish documents to template modified or not.
	     * @return boolean is Can publish documents to template modified
	     */

	    public boolean testCanPublishDocumentsToTemplateModified() {
	        return this.canPublishDocumentsToTemplate_is_modified;
	    }

			
		
		/* Attribute 'Can Publish Scope Elements To Template' */
	    private Boolean canPublishScopeElementsToTemplate;
	    
	    /**
	     * Returns if can publish scope elements to template.
	     * @return Boolean Can publish scope elements to template
	     */
	    public Boolean getCanPublishScopeElementsToTemplate() {
	        return canPublishScopeElementsToTemplate;
	    }
	    
	    /**
	     * Set new value for Can publish scope elements to template.
	     * @param value New value of Can publish scope elements to template
	     */
	    public void setCanPublishScopeElementsToTemplate(Boolean
	        value) {
	        this.canPublishScopeElementsToTemplate = value;
	    }
	    
	    /**
	     * Change on Can publish scope elements to template.
	     * @param oldValue Old value of Can publish scope elements to template
	     */
	    public void deltaCanPublishScopeElementsToTemplate(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canPublishScopeElementsToTemplate))
	            this.canPublishScopeElementsToTemplate_is_modified = true;
	    }
	    
	    private boolean canPublishScopeElementsToTemplate_is_modified = false;
		
		
	    /**
	     * Check if is value of Can publish scope elements to template modified or not.
	     * @return boolean is Can publish scope elements to template modified
	     */

	    public boolean testCanPublishScopeElementsToTemplateModified() {
	        return this.canPublishScopeElementsToTemplate_is_modified;
	    }

				
		
		/* Attribute 'Can Remove Profile' */
	    private Boolean canRemoveProfile;
	    
	    /**
	     * Returns if can remove profile.
	     * @return Boolean Can remove profile
	     */
	    public Boolean getCanRemoveProfile() {
	        return canRemoveProfile;
	    }
	    
	    /**
	     * Set new value for Can remove profile.
	     * @param value New value of Can remove profile
	     */
	    public void setCanRemoveProfile(Boolean
	        value) {
	        this.canRemoveProfile = value;
	    }
	    
	    /**
	     * Change on Can remove profile.
	     * @param oldValue Old value of Can remove profile
	     */
	    public void deltaCanRemoveProfile(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canRemoveProfile))
	            this.canRemoveProfile_is_modified = true;
	    }
	    
	    private boolean canRemoveProfile_is_modified = false;
		
		
	    /**
	     * Check if is value of Can remove profile modified or not.
	     * @return boolean is Can remove profile modified
	     */

	    public boolean testCanRemoveProfileModified() {
	        return this.canRemoveProfile_is_modified;
	    }

			
		
		/* Attribute 'Can Remove Resource/Participant' */
	    private Boolean canRemoveResourceOrParticipant;
	    
	    /**
	     * Returns if can remove resource or participant.
	     * @return Boolean Can remove resource or participant
	     */
	    public Boolean getCanRemoveResourceOrParticipant() {
	        return canRemoveResourceOrParticipant;
	    }
	    
	    /**
	     * Set new value for Can remove resource or participant.
	     * @param value New value of Can remove resource or participant
	     */
	    public void setCanRemoveResourceOrParticipant(Boolean
	        value) {
	        this.canRemoveResourceOrParticipant = value;
	    }
	    
	    /**
	     * Change on Can remove resource or participant.
	     * @param oldValue Old value of Can remove resource or participant
	     */
	    public void deltaCanRemoveResourceOrParticipant(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canRemoveResourceOrParticipant))
	            this.canRemoveResourceOrParticipant_is_modified = true;
	    }
	    
	    private boolean canRemoveResourceOrParticipant_is_modified = false;
		
		
	    /**
	     * Check if is value of Can remove resource or participant modified or not.
	     * @return boolean is Can remove resource or participant modified
	     */

	    public boolean testCanRemoveResourceOrParticipantModified() {
	        return this.canRemoveResourceOrParticipant_is_modified;
	    }

			
		
		/* Attribute 'Can Rename WBS Items' */
	    private Boolean canRenameWBSItems;
	    
	    /**
	     * Returns if can rename WBS items.
	     * @return Boolean Can rename WBS items
	     */
	    public Boolean getCanRenameWBSItems() {
	        return canRenameWBSItems;
	    }
	    
	    /**
	     * Set new value for Can rename WBS items.
	     * @param value New value of Can rename WBS items
	     */
	    public void setCanRenameWBSItems(Boolean
	        value) {
	        this.canRenameWBSItems = value;
	    }
	    
	    /**
	     * Change on Can rename WBS items.
	     * @param oldValue Old value of Can rename WBS items
	     */
	    public void deltaCanRenameWBSItems(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canRenameWBSItems))
	            this.canRenameWBSItems_is_modified = true;
	    }
	    
	    private boolean canRenameWBSItems_is_modified = false;
		
		
	    /**
	     * Check if is value of Can rename WBS items modified or not.
	     * @return boolean is Can rename WBS items modified
	     */

	    public boolean testCanRenameWBSItemsModified() {
	        return this.canRenameWBSItems_is_modified;
	    }

		
		
		/* Attribute 'Can Replace Profile' */
	    private Boolean canReplaceProfile;
	    
	    /**
	     * Returns if can replace profile.
	     * @return Boolean Can replace profile
	     */
	    public Boolean getCanReplaceProfile() {
	        return canReplaceProfile;
	    }
	    
	    /**
	     * Set new value for Can replace profile.
	     * @param value New value of Can replace profile
	     */
	    public void setCanReplaceProfile(Boolean
	        value) {
	        this.canReplaceProfile = value;
	    }
	    
	    /**
	     * Change on Can replace profile.
	     * @param oldValue Old value of Can replace profile
	     */
	    public void deltaCanReplaceProfile(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canReplaceProfile))
	            this.canReplaceProfile_is_modified = true;
	    }
	    
	    private boolean canReplaceProfile_is_modified = false;
		
		
	    /**
	     * Check if is value of Can replace profile modified or not.
	     * @return boolean is Can replace profile modified
	     */

	    public boolean testCanReplaceProfileModified() {
	        return this.canReplaceProfile_is_modified;
	    }

			
		
		/* Attribute 'Can Save Baseline WBS, Dates, WBS, Financials, Assignments' */
	    private Boolean canSaveBaselineWBSDatesWBSFinancialsAndAssignments;
	    
	    /**
	     * Returns if can save baseline WBS dates WBS financials and assignments.
	     * @return Boolean Can save baseline WBS dates WBS financials and assignments
	     */
	    public Boolean getCanSaveBaselineWBSDatesWBSFinancialsAndAssignments() {
	        return canSaveBaselineWBSDatesWBSFinancialsAndAssignments;
	    }
	    
	    /**
	     * Set new value for Can save baseline WBS dates WBS financials and assignments.
	     * @param value New value of Can save baseline WBS dates WBS financials and assignments
	     */
	    public void setCanSaveBaselineWBSDatesWBSFinancialsAndAssignments(Boolean
	        value) {
	        this.canSaveBaselineWBSDatesWBSFinancialsAndAssignments = value;
	    }
	    
	    /**
	     * Change on Can save baseline WBS dates WBS financials and assignments.
	     * @param oldValue Old value of Can save baseline WBS dates WBS financials and assignments
	     */
	    public void deltaCanSaveBaselineWBSDatesWBSFinancialsAndAssignments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canSaveBaselineWBSDatesWBSFinancialsAndAssignments))
	            this.canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified = true;
	    }
	    
	    private boolean canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can save baseline WBS dates WBS financials and assignments modified or not.
	     * @return boolean is Can save baseline WBS dates WBS financials and assignments modified
	     */

	    public boolean testCanSaveBaselineWBSDatesWBSFinancialsAndAssignmentsModified() {
	        return this.canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified;
	    }

			
		
		/* Attribute 'Can Synchronize With Financial System' */
	    private Boolean canSynchronizeWithFinancialSystem;
	    
	    /**
	     * Returns if can synchronize with financial system.
	     * @return Boolean Can synchronize with financial system
	     */
	    public Boolean getCanSynchronizeWithFinancialSystem() {
	        return canSynchronizeWithFinancialSystem;
	    }
	    
	    /**
	     * Set new value for Can synchronize with financial system.
	     * @param value New value of Can synchronize with financial system
	     */
	    public void setCanSynchronizeWithFinancialSystem(Boolean
	        value) {
	        this.canSynchronizeWithFinancialSystem = value;
	    }
	    
	    /**
	     * Change on Can synchronize with financial system.
	     * @param oldValue Old value of Can synchronize with financial system
	     */
	    public void deltaCanSynchronizeWithFinancialSystem(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canSynchronizeWithFinancialSystem))
	            this.canSynchronizeWithFinancialSystem_is_modified = true;
	    }
	    
	    private boolean canSynchronizeWithFinancialSystem_is_modified = false;
		
		
	    /**
	     * Check if is value of Can synchronize with financial system modified or not.
	     * @return boolean is Can synchronize with financial system modified
	     */

	    public boolean testCanSynchronizeWithFinancialSystemModified() {
	        return this.canSynchronizeWithFinancialSystem_is_modified;
	    }

			
		
		/* Attribute 'Can Unlock Any Documents' */
	    private Boolean canUnlockAnyDocuments;
	    
	    /**
	     * Returns if can unlock any documents.
	     * @return Boolean Can unlock any documents
	     */
	    public Boolean getCanUnlockAnyDocuments() {
	        return canUnlockAnyDocuments;
	    }
	    
	    /**
	     * Set new value for Can unlock any documents.
	     * @param value New value of Can unlock any documents
	     */
	    public void setCanUnlockAnyDocuments(Boolean
	        value) {
	        this.canUnlockAnyDocuments = value;
	    }
	    
	    /**
	     * Change on Can unlock any documents.
	     * @param oldValue Old value of Can unlock any documents
	     */
	    public void deltaCanUnlockAnyDocuments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canUnlockAnyDocuments))
	            this.canUnlockAnyDocuments_is_modified = true;
	    }
	    
	    private boolean canUnlockAnyDocuments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can unlock any documents modified or not.
	     * @return boolean is Can unlock any documents modified
	     */

	    public boolean testCanUnlockAnyDocumentsModified() {
	        return this.canUnlockAnyDocuments_is_modified;
	    }

			
		
		/* Attribute 'Can View All Deleted Documents' */
	    private Boolean canViewAllDeletedDocuments;
	    
	    /**
	     * Returns if can view all deleted documents.
	     * @return Boolean Can view all deleted documents
	     */
	    public Boolean getCanViewAllDeletedDocuments() {
	        return canViewAllDeletedDocuments;
	    }
	    
	    /**
	     * Set new value for Can view all deleted documents.
	     * @param value New value of Can view all deleted documents
	     */
	    public void setCanViewAllDeletedDocuments(Boolean
	        value) {
	        this.canViewAllDeletedDocuments = value;
	    }
	    
	    /**
	     * Change on Can view all deleted documents.
	     * @param oldValue Old value of Can view all deleted documents
	     */
	    public void deltaCanViewAllDeletedDocuments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewAllDeletedDocuments))
	            this.canViewAllDeletedDocuments_is_modified = true;
	    }
	    
	    private boolean canViewAllDeletedDocuments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view all deleted documents modified or not.
	     * @return boolean is Can view all deleted documents modified
	     */

	    public boolean testCanViewAllDeletedDocumentsModified() {
	        return this.canViewAllDeletedDocuments_is_modified;
	    }

			
		
		/* Attribute 'Can View All Documents' */
	    private Boolean canViewAllDocuments;
	    
	    /**
	     * Returns if can view all documents.
	     * @return Boolean Can view all documents
	     */
	    public Boolean getCanViewAllDocuments() {
	        return canViewAllDocuments;
	    }
	    
	    /**
	     * Set new value for Can view all documents.
	     * @param value New value of Can view all documents
	     */
	    public void setCanViewAllDocuments(Boolean
	        value) {
	        this.canViewAllDocuments = value;
	    }
	    
	    /**
	     * Change on Can view all documents.
	     * @param oldValue Old value of Can view all documents
	     */
	    public void deltaCanViewAllDocuments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewAllDocuments))
	            this.canViewAllDocuments_is_modified = true;
	    }
	    
	    private boolean canViewAllDocuments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view all documents modified or not.
	     * @return boolean is Can view all documents modified
	     */

	    public boolean testCanViewAllDocumentsModified() {
	        return this.canViewAllDocuments_is_modified;
	    }

			
		
		/* Attribute 'Can View All Scope Elements' */
	    private Boolean canViewAllScopeElements;
	    
	    /**
	     * Returns if can view all scope elements.
	     * @return Boolean Can view all scope elements
	     */
	    public Boolean getCanViewAllScopeElements() {
	        return canViewAllScopeElements;
	    }
	    
	    /**
	     * Set new value for Can view all scope elements.
	     * @param value New value of Can view all scope elements
	     */
	    public void setCanViewAllScopeElements(Boolean
	        value) {
	        this.canViewAllScopeElements = value;
	    }
	    
	    /**
	     * Change on Can view all scope elements.
	     * @param oldValue Old value of Can view all scope elements
	     */
	    public void deltaCanViewAllScopeElements(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewAllScopeElements))
	            this.canViewAllScopeElements_is_modified = true;
	    }
	    
	    private boolean canViewAllScopeElements_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view all scope elements modified or not.
	     * @return boolean is Can view all scope elements modified
	     */

	    public boolean testCanViewAllScopeElementsModified() {
	        return this.canViewAllScopeElements_is_modified;
	    }

			
		
		/* Attribute 'Can View Assignments' */
	    private Boolean canViewAssignments;
	    
	    /**
	     * Returns if can view assignments.
	     * @return Boolean Can view assignments
	     */
	    public Boolean getCanViewAssignments() {
	        return canViewAssignments;
	    }
	    
	    /**
	     * Set new value for Can view assignments.
	     * @param value New value of Can view assignments
	     */
	    public void setCanViewAssignments(Boolean
	        value) {
	        this.canViewAssignments = value;
	    }
	    
	    /**
	     * Change on Can view assignments.
	     * @param oldValue Old value of Can view assignments
	     */
	    public void deltaCanViewAssignments(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewAssignments))
	            this.canViewAssignments_is_modified = true;
	    }
	    
	    private boolean canViewAssignments_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view assignments modified or not.
	     * @return boolean is Can view assignments modified
	     */

	    public boolean testCanViewAssignmentsModified() {
	        return this.canViewAssignments_is_modified;
	    }

			
		
		/* Attribute 'Can View Attributes' */
	    private Boolean canViewAttributes;
	    
	    /**
	     * Returns if can view attributes.
	     * @return Boolean Can view attributes
	     */
	    public Boolean getCanViewAttributes() {
	        return canViewAttributes;
	    }
	    
	    /**
	     * Set new value for Can view attributes.
	     * @param value New value of Can view attributes
	     */
	    public void setCanViewAttributes(Boolean
	        value) {
	        this.canViewAttributes = value;
	    }
	    
	    /**
	     * Change on Can view attributes.
	     * @param oldValue Old value of Can view attributes
	     */
	    public void deltaCanViewAttributes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewAttributes))
	            this.canViewAttributes_is_modified = true;
	    }
	    
	    private boolean canViewAttributes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view attributes modified or not.
	     * @return boolean is Can view attributes modified
	     */

	    public boolean testCanViewAttributesModified() {
	        return this.canViewAttributes_is_modified;
	    }

			
		
		/* Attribute 'Can View Budget, Cost, Revenue, Financials (Benefits)' */
	    private Boolean canViewBudgetCostRevenueFinancialsBenefits;
	    
	    /**
	     * Returns if can view cost/revenue financials benefits.
	     * @return Boolean Can view cost/revenue financials benefits
	     */
	    public Boolean getCanViewBudgetCostRevenueFinancialsBenefits() {
	        return canViewBudgetCostRevenueFinancialsBenefits;
	    }
	    
	    /**
	     * Set new value for Can view cost/revenue financials benefits.
	     * @param value New value of Can view cost/revenue financials benefits
	     */
	    public void setCanViewBudgetCostRevenueFinancialsBenefits(Boolean
	        value) {
	        this.canViewBudgetCostRevenueFinancialsBenefits = value;
	    }
	    
	    /**
	     * Change on Can view cost/revenue financials benefits.
	     * @param oldValue Old value of Can view cost/revenue financials benefits
	     */
	    public void deltaCanViewBudgetCostRevenueFinancialsBenefits(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewBudgetCostRevenueFinancialsBenefits))
	            this.canViewBudgetCostRevenueFinancialsBenefits_is_modified = true;
	    }
	    
	    private boolean canViewBudgetCostRevenueFinancialsBenefits_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view cost/revenue financials benefits modified or not.
	     * @return boolean is Can view cost/revenue financials benefits modified
	     */

	    public boolean testCanViewBudgetCostRevenueFinancialsBenefitsModified() {
	        return this.canViewBudgetCostRevenueFinancialsBenefits_is_modified;
	    }

			
		
		/* Attribute 'Can View Budget, Cost, Revenue, Financials (Expense/Capital)' */
	    private Boolean canViewBudgetCostRevenueFinancialsExpenseCapital;
	    
	    /**
	     * Returns if can view cost/revenue financials expense capital.
	     * @return Boolean Can view cost/revenue financials expense capital
	     */
	    public Boolean getCanViewBudgetCostRevenueFinancialsExpenseCapital() {
	        return canViewBudgetCostRevenueFinancialsExpenseCapital;
	    }
	    
	    /**
	     * Set new value for Can view cost/revenue financials expense capital.
	     * @param value New value of Can view cost/revenue financials expense capital
	     */
	    public void setCanViewBudgetCostRevenueFinancialsExpenseCapital(Boolean
	        value) {
	        this.canViewBudgetCostRevenueFinancialsExpenseCapital = value;
	    }
	    
	    /**
	     * Change on Can view cost/revenue financials expense capital.
	     * @param oldValue Old value of Can view cost/revenue financials expense capital
	     */
	    public void deltaCanViewBudgetCostRevenueFinancialsExpenseCapital(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewBudgetCostRevenueFinancialsExpenseCapital))
	            this.canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
	    }
	    
	    private boolean canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view cost/revenue financials expense capital modified or not.
	     * @return boolean is Can view cost/revenue financials expense capital modified
	     */

	    public boolean testCanViewBudgetCostRevenueFinancialsExpenseCapitalModified() {
	        return this.canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified;
	    }

			
		
		/* Attribute 'Can View Budget, Cost, Revenue, Financials (Total)' */
	    private Boolean canViewBudgetCostRevenueFinancialsTotal;
	    
	    /**
	     * Returns if can view cost/revenue financials total.
	     * @return Boolean Can view cost/revenue financials total
	     */
	    public Boolean getCanViewBudgetCostRevenueFinancialsTotal() {
	        return canViewBudgetCostRevenueFinancialsTotal;
	    }
	    
	    /**
	     * Set new value for Can view cost/revenue financials total.
	     * @param value New value of Can view cost/revenue financials total
	     */
	    public void setCanViewBudgetCostRevenueFinancialsTotal(Boolean
	        value) {
	        this.canViewBudgetCostRevenueFinancialsTotal = value;
	    }
	    
	    /**
	     * Change on Can view cost/revenue financials total.
	     * @param oldValue Old value of Can view cost/revenue financials total
	     */
	    public void deltaCanViewBudgetCostRevenueFinancialsTotal(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewBudgetCostRevenueFinancialsTotal))
	            this.canViewBudgetCostRevenueFinancialsTotal_is_modified = true;
	    }
	    
	    private boolean canViewBudgetCostRevenueFinancialsTotal_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view cost/revenue financials total modified or not.
	     * @return boolean is Can view cost/revenue financials total modified
	     */

	    public boolean testCanViewBudgetCostRevenueFinancialsTotalModified() {
	        return this.canViewBudgetCostRevenueFinancialsTotal_is_modified;
	    }

			
		
		/* Attribute 'Can View Constraints' */
	    private Boolean canViewConstraints;
	    
	    /**
	     * Returns if can view constraints.
	     * @return Boolean Can view constraints
	     */
	    public Boolean getCanViewConstraints() {
	        return canViewConstraints;
	    }
	    
	    /**
	     * Set new value for Can view constraints.
	     * @param value New value of Can view constraints
	     */
	    public void setCanViewConstraints(Boolean
	        value) {
	        this.canViewConstraints = value;
	    }
	    
	    /**
	     * Change on Can view constraints.
	     * @param oldValue Old value of Can view constraints
	     */
	    public void deltaCanViewConstraints(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewConstraints))
	            this.canViewConstraints_is_modified = true;
	    }
	    
	    private boolean canViewConstraints_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view constraints modified or not.
	     * @return boolean is Can view constraints modified
	     */

	    public boolean testCanViewConstraintsModified() {
	        return this.canViewConstraints_is_modified;
	    }

			
		
		/* Attribute 'Can View Dates/Baseline' */
	    private Boolean canViewDatesBaseline;
	    
	    /**
	     * Returns if can view dates baseline.
	     * @return Boolean Can view dates baseline
	     */
	    public Boolean getCanViewDatesBaseline() {
	        return canViewDatesBaseline;
	    }
	    
	    /**
	     * Set new value for Can view dates baseline.
	     * @param value New value of Can view dates baseline
	     */
	    public void setCanViewDatesBaseline(Boolean
	        value) {
	        this.canViewDatesBaseline = value;
	    }
	    
	    /**
	     * Change on Can view dates baseline.
	     * @param oldValue Old value of Can view dates baseline
	     */
	    public void deltaCanViewDatesBaseline(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewDatesBaseline))
	            this.canViewDatesBaseline_is_modified = true;
	    }
	    
	    private boolean canViewDatesBaseline_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view dates baseline modified or not.
	     * @return boolean is Can view dates baseline modified
	     */

	    public boolean testCanViewDatesBaselineModified() {
	        return this.canViewDatesBaseline_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Dates/Baseline' */
	    private Boolean canEditDatesBaseline;
	    
	    /**
	     * Returns if can edit dates baseline.
	     * @return Boolean Can edit dates baseline
	     */
	    public Boolean getCanEditDatesBaseline() {
	        // Declared after the view variant. resetIsModified and setModified keep that same
	        // order.
	        return canEditDatesBaseline;
	    }
	    
	    /**
	     * Set new value for Can edit dates baseline.
	     * @param value New value of Can edit dates baseline
	     */
	    public void setCanEditDatesBaseline(Boolean
	        value) {
	        this.canEditDatesBaseline = value;
	    }
	    
	    /**
	     * Change on Can edit dates baseline.
	     * @param oldValue Old value of Can edit dates baseline
	     */
	    public void deltaCanEditDatesBaseline(Boolean
	        oldValue) {
	        // A change is recorded only when the value differs from the previous value the caller
	        // supplied.
	        if (!CompareUtil.equals(oldValue, this.canEditDatesBaseline))
	            this.canEditDatesBaseline_is_modified = true;
	    }
	    
	    private boolean canEditDatesBaseline_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit dates baseline modified or not.
	     * @return boolean is Can edit dates baseline modified
	     */

	    public boolean testCanEditDatesBaselineModified() {
	        return this.canEditDatesBaseline_is_modified;
	    }

			
		
		/* Attribute 'Can View Default Time Codes' */
	    private Boolean canViewDefaultTimeCodes;
	    
	    /**
	     * Returns if can view default time codes.
	     * @return Boolean Can view default time codes
	     */
	    public Boolean getCanViewDefaultTimeCodes() {
	        return canViewDefaultTimeCodes;
	    }
	    
	    /**
	     * Set new value for Can view default time codes.
	     * @param value New value of Can view default time codes
	     */
	    public void setCanViewDefaultTimeCodes(Boolean
	        value) {
	        this.canViewDefaultTimeCodes = value;
	    }
	    
	    /**
	     * Change on Can view default time codes.
	     * @param oldValue Old value of Can view default time codes
	     */
	    public void deltaCanViewDefaultTimeCodes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewDefaultTimeCodes))
	            this.canViewDefaultTimeCodes_is_modified = true;
	    }
	    
	    private boolean canViewDefaultTimeCodes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view default time codes modified or not.
	     * @return boolean is Can view default time codes modified
	     */

	    public boolean testCanViewDefaultTimeCodesModified() {
	        return this.canViewDefaultTimeCodes_is_modified;
	    }

			
		
		/* Attribute 'Can View Dependency' */
	    private Boolean canViewDependency;
	    
	    /**
	     * Returns if can view dependency.
	     * @return Boolean Can view dependency
	     */
	    public Boolean getCanViewDependency() {
	        return canViewDependency;
	    }
	    
	    /**
	     * Set new value for Can view dependency.
	     * @param value New value of Can view dependency
	     */
	    public void setCanViewDependency(Boolean
	        value) {
	        this.canViewDependency = value;
	    }
	    
	    /**
	     * Change on Can view dependency.
	     * @param oldValue Old value of Can view dependency
	     */
	    public void deltaCanViewDependency(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewDependency))
	            this.canViewDependency_is_modified = true;
	    }
	    
	    private boolean canViewDependency_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view dependency modified or not.
	     * @return boolean is Can view dependency modified
	     */

	    public boolean testCanViewDependencyModified() {
	        return this.canViewDependency_is_modified;
	    }

	
		
		
		/* Attribute 'Can View Duration/Complete' */
	    private Boolean canViewDurationComplete;
	    
	    /**
	     * Returns if can view duration complete.
	     * @return Boolean Can view duration complete
	     */
	    public Boolean getCanViewDurationComplete() {
	        return canViewDurationComplete;
	    }
	    
	    /**
	     * Set new value for Can view duration complete.
	     * @param value New value of Can view duration complete
	     */
	    public void setCanViewDurationComplete(Boolean
	        value) {
	        this.canViewDurationComplete = value;
	    }
	    
	    /**
	     * Change on Can view duration complete.
	     * @param oldValue Old value of Can view duration complete
	     */
	    public void deltaCanViewDurationComplete(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewDurationComplete))
	            this.canViewDurationComplete_is_modified = true;
	    }
	    
	    private boolean canViewDurationComplete_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view duration complete modified or not.
	     * @return boolean is Can view duration complete modified
	     */

	    public boolean testCanViewDurationCompleteModified() {
	        return this.canViewDurationComplete_is_modified;
	    }

			
		
		/* Attribute 'Can View Earned Value Budget/Cost/Revenue' */
	    private Boolean canViewEarnedValueBudgetCostRevenue;
	    
	    /**
	     * Returns if can view earned value budget cost revenue.
	     * @return Boolean Can view earned value budget cost revenue
	     */
	    public Boolean getCanViewEarnedValueBudgetCostRevenue() {
	        return canViewEarnedValueBudgetCostRevenue;
	    }
	    
	    /**
	     * Set new value for Can view earned value budget cost revenue.
	     * @param value New value of Can view earned value budget cost revenue
	     */
	    public void setCanViewEarnedValueBudgetCostRevenue(Boolean
	        value) {
	        this.canViewEarnedValueBudgetCostRevenue = value;
	    }
	    
	    /**
	     * Change on Can view earned value budget cost revenue.
	     * @param oldValue Old value of Can view earned value budget cost revenue
	     */
	    public void deltaCanViewEarnedValueBudgetCostRevenue(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewEarnedValueBudgetCostRevenue))
	            this.canViewEarnedValueBudgetCostRevenue_is_modified = true;
	    }
	    
	    private boolean canViewEarnedValueBudgetCostRevenue_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view earned value budget cost revenue modified or not.
	     * @return boolean is Can view earned value budget cost revenue modified
	     */

	    public boolean testCanViewEarnedValueBudgetCostRevenueModified() {
	        return this.canViewEarnedValueBudgetCostRevenue_is_modified;
	    }

			
		
		/* Attribute 'Can View Financial System Status' */
	    private Boolean canViewFinancialSystemStatus;
	    
	    /**
	     * Returns if can view financial system status.
	     * @return Boolean Can view financial system status
	     */
	    public Boolean getCanViewFinancialSystemStatus() {
	        return canViewFinancialSystemStatus;
	    }
	    
	    /**
	     * Set new value for Can view financial system status.
	     * @param value New value of Can view financial system status
	     */
	    public void setCanViewFinancialSystemStatus(Boolean
	        value) {
	        this.canViewFinancialSystemStatus = value;
	    }
	    
	    /**
	     * Change on Can view financial system status.
	     * @param oldValue Old value of Can view financial system status
	     */
	    public void deltaCanViewFinancialSystemStatus(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewFinancialSystemStatus))
	            this.canViewFinancialSystemStatus_is_modified = true;
	    }
	    
	    private boolean canViewFinancialSystemStatus_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view financial system status modified or not.
	     * @return boolean is Can view financial system status modified
	     */

	    public boolean testCanViewFinancialSystemStatusModified() {
	        return this.canViewFinancialSystemStatus_is_modified;
	    }

			
		
		/* Attribute 'Can View History' */
	    private Boolean canViewHistory;
	    
	    /**
	     * Returns if can view history.
	     * @return Boolean Can view history
	     */
	    public Boolean getCanViewHistory() {
	        return canViewHistory;
	    }
	    
	    /**
	     * Set new value for Can view history.
	     * @param value New value of Can view history
	     */
	    public void setCanViewHistory(Boolean
	        value) {
	        this.canViewHistory = value;
	    }
	    
	    /**
	     * Change on Can view history.
	     * @param oldValue Old value of Can view history
	     */
	    public void deltaCanViewHistory(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewHistory))
	            this.canViewHistory_is_modified = true;
	    }
	    
	    private boolean canViewHistory_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view history modified or not.
	     * @return boolean is Can view history modified
	     */

	    public boolean testCanViewHistoryModified() {
	        return this.canViewHistory_is_modified;
	    }

	
		
		
		/* Attribute 'Milestone RTFs' */
	    private Boolean[] canViewMilestoneRTFs;
	    
	    /**
	     * Returns milestone RTFs.
	     * @return Boolean[] Milestone RTFs
	     */
	    public Boolean[] getCanViewMilestoneRTFs() {
	        // Returns the stored array itself, so edits by the caller are not tracked.
	        return canViewMilestoneRTFs;
	    }
	    
	    /**
	     * Set new value for Milestone RTFs.
	     * @param value New value of Milestone RTFs
	     */
	    public void setCanViewMilestoneRTFs(Boolean[] value) {
	        // Keeps the caller's reference. To have changes detected, give the delta method the
	        // previous array and store a distinct new one here.
	        this.canViewMilestoneRTFs = value;
	    }
	    
	    /**
	     * Change on Milestone RTFs.
	     * @param oldValue Old value of Milestone RTFs
	     */
	    public void deltaCanViewMilestoneRTFs(Boolean[] oldValue) {
	        // The comparison outcome for arrays depends on CompareUtil.equals.
	        if (!CompareUtil.equals(oldValue, this.canViewMilestoneRTFs))
	            this.canViewMilestoneRTFs_is_modified = true;
	    }
	    
	    private boolean canViewMilestoneRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Milestone RTFs modified or not.
	     * @return boolean is Milestone RTFs modified
	     */

	    public boolean testCanViewMilestoneRTFsModified() {
	        return this.canViewMilestoneRTFs_is_modified;
	    }

			
		
		/* Attribute 'Can View Profit Budget/Cost/Revenue' */
	    private Boolean canViewProfitBudgetCostRevenue;
	    
	    /**
	     * Returns if can view profit budget cost revenue.
	     * @return Boolean Can view profit budget cost revenue
	     */
	    public Boolean getCanViewProfitBudgetCostRevenue() {
	        return canViewProfitBudgetCostRevenue;
	    }
	    
	    /**
	     * Set new value for Can view profit budget cost revenue.
	     * @param value New value of Can view profit budget cost revenue
	     */
	    public void setCanViewProfitBudgetCostRevenue(Boolean
	        value) {
	        this.canViewProfitBudgetCostRevenue = value;
	    }
	    
	    /**
	     * Change on Can view profit budget cost revenue.
	     * @param oldValue Old value of Can view profit budget cost revenue
	     */
	    public void deltaCanViewProfitBudgetCostRevenue(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewProfitBudgetCostRevenue))
	            this.canViewProfitBudgetCostRevenue_is_modified = true;
	    }
	    
	    private boolean canViewProfitBudgetCostRevenue_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view profit budget cost revenue modified or not.
	     * @return boolean is Can view profit budget cost revenue modified
	     */

	    public boolean testCanViewProfitBudgetCostRevenueModified() {
	        return this.canViewProfitBudgetCostRevenue_is_modified;
	    }

			
		
		/* Attribute 'Can View Resource Profile Cost' */
	    private Boolean canViewResourceProfileCost;
	    
	    /**
	     * Returns if can view resource profile cost.
	     * @return Boolean Can view resource profile cost
	     */
	    public Boolean getCanViewResourceProfileCost() {
	        return canViewResourceProfileCost;
	    }
	    
	    /**
	     * Set new value for Can view resource profile cost.
	     * @param value New value of Can view resource profile cost
	     */
	    public void setCanViewResourceProfileCost(Boolean
	        value) {
	        this.canViewResourceProfileCost = value;
	    }
	    
	    /**
	     * Change on Can view resource profile cost.
	     * @param oldValue Old value of Can view resource profile cost
	     */
	    public void deltaCanViewResourceProfileCost(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewResourceProfileCost))
	            this.canViewResourceProfileCost_is_modified = true;
	    }
	    
	    private boolean canViewResourceProfileCost_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view resource profile cost modified or not.
	     * @return boolean is Can view resource profile cost modified
	     */

	    public boolean testCanViewResourceProfileCostModified() {
	        return this.canViewResourceProfileCost_is_modified;
	    }

			
		
		/* Attribute 'Can View Resource Profile Rates' */
	    private Boolean canViewResourceProfileRates;
	    
	    /**
	     * Returns if can view resource profile rates.
	     * @return Boolean Can view resource profile rates
	     */
	    public Boolean getCanViewResourceProfileRates() {
	        return canViewResourceProfileRates;
	    }
	    
	    /**
	     * Set new value for Can view resource profile rates.
	     * @param value New value of Can view resource profile rates
	     */
	    public void setCanViewResourceProfileRates(Boolean
	        value) {
	        this.canViewResourceProfileRates = value;
	    }
	    
	    /**
	     * Change on Can view resource profile rates.
	     * @param oldValue Old value of Can view resource profile rates
	     */
	    public void deltaCanViewResourceProfileRates(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewResourceProfileRates))
	            this.canViewResourceProfileRates_is_modified = true;
	    }
	    
	    private boolean canViewResourceProfileRates_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view resource profile rates modified or not.
	     * @return boolean is Can view resource profile rates modified
	     */

	    public boolean testCanViewResourceProfileRatesModified() {
	        return this.canViewResourceProfileRates_is_modified;
	    }

			
		
		/* Attribute 'Task RTFs' */
	    private Boolean[] canViewTaskRTFs;
	    
	    /**
	     * Returns task RTFs.
	     * @return Boolean[] Task RTFs
	     */
	    public Boolean[] getCanViewTaskRTFs() {
	        return canViewTaskRTFs;
	    }
	    
	    /**
	     * Set new value for Task RTFs.
	     * @param value New value of Task RTFs
	     */
	    public void setCanViewTaskRTFs(Boolean[] value) {
	        this.canViewTaskRTFs = value;
	    }
	    
	    /**
	     * Change on Task RTFs.
	     * @param oldValue Old value of Task RTFs
	     */
	    public void deltaCanViewTaskRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewTaskRTFs))
	            this.canViewTaskRTFs_is_modified = true;
	    }
	    
	    private boolean canViewTaskRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Task RTFs modified or not.
	     * @return boolean is Task RTFs modified
	     */

	    public boolean testCanViewTaskRTFsModified() {
	        return this.canViewTaskRTFs_is_modified;
	    }

			
		
		/* Attribute 'Action RTFs' */
	    private Boolean[] canViewActionRTFs;
	    
	    /**
	     * Returns action RTFs.
	     * @return Boolean[] Action RTFs
	     */
	    public Boolean[] getCanViewActionRTFs() {
	        return canViewActionRTFs;
	    }
	    
	    /**
	     * Set new value for Action RTFs.
	     * @param value New value of Action RTFs
	     */
	    public void setCanViewActionRTFs(Boolean[] value) {
	        this.canViewActionRTFs = value;
	    }
	    
	    /**
	     * Change on Action RTFs.
	     * @param oldValue Old value of Action RTFs
	     */
	    public void deltaCanViewActionRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewActionRTFs))
	            this.canViewActionRTFs_is_modified = true;
	    }
	    
	    private boolean canViewActionRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Action RTFs modified or not.
	     * @return boolean is Action RTFs modified
	     */

	    public boolean testCanViewActionRTFsModified() {
	        return this.canViewActionRTFs_is_modified;
	    }

			
		
		/* Attribute 'Change Request RTFs' */
	    private Boolean[] canViewChangeRequestRTFs;
	    
	    /**
	     * Returns change request RTFs.
	     * @return Boolean[] Change request RTFs
	     */
	    public Boolean[] getCanViewChangeRequestRTFs() {
	        return canViewChangeRequestRTFs;
	    }
	    
	    /**
	     * Set new value for Change request RTFs.
	     * @param value New value of Change request RTFs
	     */
	    public void setCanViewChangeRequestRTFs(Boolean[] value) {
	        this.canViewChangeRequestRTFs = value;
	    }
	    
	    /**
	     * Change on Change request RTFs.
	     * @param oldValue Old value of Change request RTFs
	     */
	    public void deltaCanViewChangeRequestRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewChangeRequestRTFs))
	            this.canViewChangeRequestRTFs_is_modified = true;
	    }
	    
	    private boolean canViewChangeRequestRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Change request RTFs modified or not.
	     * @return boolean is Change request RTFs modified
	     */

	    public boolean testCanViewChangeRequestRTFsModified() {
	        return this.canViewChangeRequestRTFs_is_modified;
	    }

			
		
		/* Attribute 'Defect RTFs' */
	    private Boolean[] canViewDefectRTFs;
	    
	    /**
	     * Returns defect RTFs.
	     * @return Boolean[] Defect RTFs
	     */
	    public Boolean[] getCanViewDefectRTFs() {
	        return canViewDefectRTFs;
	    }
	    
	    /**
	     * Set new value for Defect RTFs.
	     * @param value New value of Defect RTFs
	     */
	    public void setCanViewDefectRTFs(Boolean[] value) {
	        this.canViewDefectRTFs = value;
	    }
	    
	    /**
	     * Change on Defect RTFs.
	     * @param oldValue Old value of Defect RTFs
	     */
	    public void deltaCanViewDefectRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewDefectRTFs))
	            this.canViewDefectRTFs_is_modified = true;
	    }
	    
	    private boolean canViewDefectRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Defect RTFs modified or not.
	     * @return boolean is Defect RTFs modified
	     */

	    public boolean testCanViewDefectRTFsModified() {
	        return this.canViewDefectRTFs_is_modified;
	    }

			
		
		/* Attribute 'Issue RTFs' */
	    private Boolean[] canViewIssueRTFs;
	    
	    /**
	     * Returns issue RTFs.
	     * @return Boolean[] Issue RTFs
	     */
	    public Boolean[] getCanViewIssueRTFs() {
	        return canViewIssueRTFs;
	    }
	    
	    /**
	     * Set new value for Issue RTFs.
	     * @param value New value of Issue RTFs
	     */
	    public void setCanViewIssueRTFs(Boolean[] value) {
	        this.canViewIssueRTFs = value;
	    }
	    
	    /**
	     * Change on Issue RTFs.
	     * @param oldValue Old value of Issue RTFs
	     */
	    public void deltaCanViewIssueRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewIssueRTFs))
	            this.canViewIssueRTFs_is_modified = true;
	    }
	    
	    private boolean canViewIssueRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Issue RTFs modified or not.
	     * @return boolean is Issue RTFs modified
	     */

	    public boolean testCanViewIssueRTFsModified() {
	        return this.canViewIssueRTFs_is_modified;
	    }

			
		
		/* Attribute 'Requirement RTFs' */
	    private Boolean[] canViewRequirementRTFs;
	    
	    /**
	     * Returns requirement RTFs.
	     * @return Boolean[] Requirement RTFs
	     */
	    public Boolean[] getCanViewRequirementRTFs() {
	        return canViewRequirementRTFs;
	    }
	    
	    /**
	     * Set new value for Requirement RTFs.
	     * @param value New value of Requirement RTFs
	     */
	    public void setCanViewRequirementRTFs(Boolean[] value) {
	        this.canViewRequirementRTFs = value;
	    }
	    
	    /**
	     * Change on Requirement RTFs.
	     * @param oldValue Old value of Requirement RTFs
	     */
	    public void deltaCanViewRequirementRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewRequirementRTFs))
	            this.canViewRequirementRTFs_is_modified = true;
	    }
	    
	    private boolean canViewRequirementRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Requirement RTFs modified or not.
	     * @return boolean is Requirement RTFs modified
	     */

	    public boolean testCanViewRequirementRTFsModified() {
	        return this.canViewRequirementRTFs_is_modified;
	    }

			
		
		/* Attribute 'Risk RTFs' */
	    private Boolean[] canViewRiskRTFs;
	    
	    /**
	     * Returns risk RTFs.
	     * @return Boolean[] Risk RTFs
	     */
	    public Boolean[] getCanViewRiskRTFs() {
	        return canViewRiskRTFs;
	    }
	    
	    /**
	     * Set new value for Risk RTFs.
	     * @param value New value of Risk RTFs
	     */
	    public void setCanViewRiskRTFs(Boolean[] value) {
	        this.canViewRiskRTFs = value;
	    }
	    
	    /**
	     * Change on Risk RTFs.
	     * @param oldValue Old value of Risk RTFs
	     */
	    public void deltaCanViewRiskRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewRiskRTFs))
	            this.canViewRiskRTFs_is_modified = true;
	    }
	    
	    private boolean canViewRiskRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Risk RTFs modified or not.
	     * @return boolean is Risk RTFs modified
	     */

	    public boolean testCanViewRiskRTFsModified() {
	        return this.canViewRiskRTFs_is_modified;
	    }

				
		
		/* Attribute 'Can View Schedule Information' */
	    private Boolean canViewScheduleInformation;
	    
	    /**
	     * Returns if can view schedule information.
	     * @return Boolean Can view schedule information
	     */
	    public Boolean getCanViewScheduleInformation() {
	        return canViewScheduleInformation;
	    }
	    
	    /**
	     * Set new value for Can view schedule information.
	     * @param value New value of Can view schedule information
	     */
	    public void setCanViewScheduleInformation(Boolean
	        value) {
	        this.canViewScheduleInformation = value;
	    }
	    
	    /**
	     * Change on Can view schedule information.
	     * @param oldValue Old value of Can view schedule information
	     */
	    public void deltaCanViewScheduleInformation(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewScheduleInformation))
	            this.canViewScheduleInformation_is_modified = true;
	    }
	    
	    private boolean canViewScheduleInformation_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view schedule information modified or not.
	     * @return boolean is Can view schedule information modified
	     */

	    public boolean testCanViewScheduleInformationModified() {
	        return this.canViewScheduleInformation_is_modified;
	    }

		
		
		/* Attribute 'Service Request RTFs' */
	    private Boolean[] canViewServiceRequestRTFs;
	    
	    /**
	     * Returns service request RTFs.
	     * @return Boolean[] Service request RTFs
	     */
	    public Boolean[] getCanViewServiceRequestRTFs() {
	        return canViewServiceRequestRTFs;
	    }
	    
	    /**
	     * Set new value for Service request RTFs.
	     * @param value New value of Service request RTFs
	     */
	    public void setCanViewServiceRequestRTFs(Boolean[] value) {
	        this.canViewServiceRequestRTFs = value;
	    }
	    
	    /**
	     * Change on Service request RTFs.
	     * @param oldValue Old value of Service request RTFs
	     */
	    public void deltaCanViewServiceRequestRTFs(Boolean[] oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewServiceRequestRTFs))
	            this.canViewServiceRequestRTFs_is_modified = true;
	    }
	    
	    private boolean canViewServiceRequestRTFs_is_modified = false;
		
		
	    /**
	     * Check if is value of Service request RTFs modified or not.
	     * @return boolean is Service request RTFs modified
	     */

	    public boolean testCanViewServiceRequestRTFsModified() {
	        return this.canViewServiceRequestRTFs_is_modified;
	    }

		
		
		/* Attribute 'Can View Time Codes' */
	    private Boolean canViewTimeCodes;
	    
	    /**
	     * Returns if can view time codes.
	     * @return Boolean Can view time codes
	     */
	    public Boolean getCanViewTimeCodes() {
	        return canViewTimeCodes;
	    }
	    
	    /**
	     * Set new value for Can view time codes.
	     * @param value New value of Can view time codes
	     */
	    public void setCanViewTimeCodes(Boolean
	        value) {
	        this.canViewTimeCodes = value;
	    }
	    
	    /**
	     * Change on Can view time codes.
	     * @param oldValue Old value of Can view time codes
	     */
	    public void deltaCanViewTimeCodes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canViewTimeCodes))
	            this.canViewTimeCodes_is_modified = true;
	    }
	    
	    private boolean canViewTimeCodes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can view time codes modified or not.
	     * @return boolean is Can view time codes modified
	     */

	    public boolean testCanViewTimeCodesModified() {
	        return this.canViewTimeCodes_is_modified;
	    }

		
		
		/* Attribute 'Can Add/Remove Time Codes' */
	    private Boolean canAddRemoveTimeCodes;
	    
	    /**
	     * Returns if can add/remove time codes.
	     * @return Boolean Can add/remove time codes
	     */
	    public Boolean getCanAddRemoveTimeCodes() {
	        return canAddRemoveTimeCodes;
	    }
	    
	    /**
	     * Set new value for Can add/remove time codes.
	     * @param value New value of Can add/remove time codes
	     */
	    public void setCanAddRemoveTimeCodes(Boolean
	        value) {
	        this.canAddRemoveTimeCodes = value;
	    }
	    
	    /**
	     * Change on Can add/remove time codes.
	     * @param oldValue Old value of Can add/remove time codes
	     */
	    public void deltaCanAddRemoveTimeCodes(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canAddRemoveTimeCodes))
	            this.canAddRemoveTimeCodes_is_modified = true;
	    }
	    
	    private boolean canAddRemoveTimeCodes_is_modified = false;
		
		
	    /**
	     * Check if is value of Can add/remove time codes modified or not.
	     * @return boolean is Can add/remove time codes modified
	     */

	    public boolean testCanAddRemoveTimeCodesModified() {
	        return this.canAddRemoveTimeCodes_is_modified;
	    }
	

		
		
		/* Attribute 'Can Edit Forecast Dates' */
	    private Boolean canEditForecastDates;
	    
	    /**
	     * Returns if can edit forecast dates.
	     * @return Boolean Can edit forecast dates
	     */
	    public Boolean getCanEditForecastDates() {
	        // May be null when never set. setModified then leaves its flag untouched.
	        return canEditForecastDates;
	    }
	    
	    /**
	     * Set new value for Can edit forecast dates.
	     * @param value New value of Can edit forecast dates
	     */
	    public void setCanEditForecastDates(Boolean
	        value) {
	        this.canEditForecastDates = value;
	    }
	    
	    /**
	     * Change on Can edit forecast dates.
	     * @param oldValue Old value of Can edit forecast dates
	     */
	    public void deltaCanEditForecastDates(Boolean
	        oldValue) {
	        // The flag is raised only on a difference and is never lowered here.
	        if (!CompareUtil.equals(oldValue, this.canEditForecastDates))
	            this.canEditForecastDates_is_modified = true;
	    }
	    
	    private boolean canEditForecastDates_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit forecast dates modified or not.
	     * @return boolean is Can edit forecast dates modified
	     */

	    public boolean testCanEditForecastDatesModified() {
	        return this.canEditForecastDates_is_modified;
	    }
	

		
		
		/* Attribute 'Can Reopen Task' */
	    private Boolean canReopenTask;
	    
	    /**
	     * Returns if can reopen task.
	     * @return Boolean Can reopen task
	     */
	    public Boolean getCanReopenTask() {
	        return canReopenTask;
	    }
	    
	    /**
	     * Set new value for Can reopen task.
	     * @param value New value of Can reopen task
	     */
	    public void setCanReopenTask(Boolean
	        value) {
	        this.canReopenTask = value;
	    }
	    
	    /**
	     * Change on Can reopen task.
	     * @param oldValue Old value of Can reopen task
	     */
	    public void deltaCanReopenTask(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canReopenTask))
	            this.canReopenTask_is_modified = true;
	    }
	    
	    private boolean canReopenTask_is_modified = false;
		
		
	    /**
	     * Check if is value of Can reopen task modified or not.
	     * @return boolean is Can reopen task modified
	     */

	    public boolean testCanReopenTaskModified() {
	        return this.canReopenTask_is_modified;
	    }
	

		
		
		/* Attribute 'Can Edit Budget, Cost, Revenue, Financials (Expense/Capital (Estimate))' */
	    private Boolean canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate;
	    
	    /**
	     * Returns if can edit cost/revenue financials expense capital estimate.
	     * @return Boolean Can edit cost/revenue financials expense capital estimate
	     */
	    public Boolean getCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate() {
	        return canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate;
	    }
	    
	    /**
	     * Set new value for Can edit cost/revenue financials expense capital estimate.
	     * @param value New value of Can edit cost/revenue financials expense capital estimate
	     */
	    public void setCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate(Boolean
	        value) {
	        this.canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate = value;
	    }
	    
	    /**
	     * Change on Can edit cost/revenue financials expense capital estimate.
	     * @param oldValue Old value of Can edit cost/revenue financials expense capital estimate
	     */
	    public void deltaCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate))
	            this.canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified = true;
	    }
	    
	    private boolean canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit cost/revenue financials expense capital estimate modified or not.
	     * @return boolean is Can edit cost/revenue financials expense capital estimate modified
	     */

	    public boolean testCanEditBudgetCostRevenueFinancialsExpenseCapitalEstimateModified() {
	        return this.canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Budget, Cost, Revenue, Financials (Expense/Capital (Actual))' */
	    private Boolean canEditBudgetCostRevenueFinancialsExpenseCapitalActual;
	    
	    /**
	     * Returns if can edit cost/revenue financials expense capital actual.
	     * @return Boolean Can edit cost/revenue financials expense capital actual
	     */
	    public Boolean getCanEditBudgetCostRevenueFinancialsExpenseCapitalActual() {
	        return canEditBudgetCostRevenueFinancialsExpenseCapitalActual;
	    }
	    
	    /**
	     * Set new value for Can edit cost/revenue financials expense capital actual.
	     * @param value New value of Can edit cost/revenue financials expense capital actual
	     */
	    public void setCanEditBudgetCostRevenueFinancialsExpenseCapitalActual(Boolean
	        value) {
	        this.canEditBudgetCostRevenueFinancialsExpenseCapitalActual = value;
	    }
	    
	    /**
	     * Change on Can edit cost/revenue financials expense capital actual.
	     * @param oldValue Old value of Can edit cost/revenue financials expense capital actual
	     */
	    public void deltaCanEditBudgetCostRevenueFinancialsExpenseCapitalActual(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditBudgetCostRevenueFinancialsExpenseCapitalActual))
	            this.canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified = true;
	    }
	    
	    private boolean canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit cost/revenue financials expense capital actual modified or not.
	     * @return boolean is Can edit cost/revenue financials expense capital actual modified
	     */

	    public boolean testCanEditBudgetCostRevenueFinancialsExpenseCapitalActualModified() {
	        return this.canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified;
	    }

			
		
		/* Attribute 'Can Edit Budget, Cost, Revenue, Financials (Benefits (Capital Estimate))' */
	    private Boolean canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate;
	    
	    /**
	     * Returns if can edit cost/revenue financials benefit capital estimate.
	     * @return Boolean Can edit cost/revenue financials benefit capital estimate
	     */
	    public Boolean getCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate() {
	        return canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate;
	    }
	    
	    /**
	     * Set new value for Can edit cost/revenue financials benefit capital estimate.
	     * @param value New value of Can edit cost/revenue financials benefit capital estimate
	     */
	    public void setCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate(Boolean
	        value) {
	        this.canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate = value;
	    }
	    
	    /**
	     * Change on Can edit cost/revenue financials benefit capital estimate.
	     * @param oldValue Old value of Can edit cost/revenue financials benefit capital estimate
	     */
	    public void deltaCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate(Boolean
	        oldValue) {
	        if (!CompareUtil.equals(oldValue, this.canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate))
	            this.canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified = true;
	    }
	    
	    private boolean canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified = false;
		
		
	    /**
	     * Check if is value of Can edit cost/revenue financials benefit capital estimate modified or not.
	     * @return boolean is Can edit cost/revenue financials benefit capital estimate modified
	     */

	    public boolean testCanEditBudgetCostRevenueFinancialsBenefitCapitalEstimateModified() {
	        return this.canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified;
	    }

			
			
		/* Attribute 'Can Edit Budget, Cost, Revenue, Financials (Benefits (Capital Actual))' */
		private Boolean canEditBudgetCostRevenueFinancialsBenefitCapitalActual;
		
		/**
		 * Returns if can edit cost/revenue financials benefit capital actual.
		 * @return Boolean Can edit cost/revenue financials benefit capital actual
		 */
		public Boolean getCanEditBudgetCostRevenueFinancialsBenefitCapitalActual() {
		    return canEditBudgetCostRevenueFinancialsBenefitCapitalActual;
		}
		
		/**
		 * Set new value for Can edit cost/revenue financials benefit capital actual.
		 * @param value New value of Can edit cost/revenue financials benefit capital actual
		 */
		public void setCanEditBudgetCostRevenueFinancialsBenefitCapitalActual(Boolean
		    value) {
		    this.canEditBudgetCostRevenueFinancialsBenefitCapitalActual = value;
		}
		
		/**
		 * Change on Can edit cost/revenue financials benefit capital actual.
		 * @param oldValue Old value of Can edit cost/revenue financials benefit capital actual
		 */
		public void deltaCanEditBudgetCostRevenueFinancialsBenefitCapitalActual(Boolean
		    oldValue) {
		    // The last attribute of the class. Both resetIsModified and setModified below must
		    // list it, as they do for every attribute above.
		    if (!CompareUtil.equals(oldValue, this.canEditBudgetCostRevenueFinancialsBenefitCapitalActual))
		        this.canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified = true;
		}
		
		/**
		 * Initialised false, like every other flag in this class.
		 */
		private boolean canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified = false;
			
			
		/**
		 * Check if is value of Can edit cost/revenue financials benefit capital actual modified or not.
		 * @return boolean is Can edit cost/revenue financials benefit capital actual modified
		 */
		public boolean testCanEditBudgetCostRevenueFinancialsBenefitCapitalActualModified() {
		    return this.canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified;
		}

			
		
		/**
		 * Reset changes of parent class and reset modified flag for this class.
		 */
		public void resetIsModified() {
		    // The parent's flags are cleared first, then every flag declared here. A new attribute
		    // added to this class needs its own line below, or its flag will survive a reset.
		    super.resetIsModified();
	        // After this method returns, every test...Modified method in this class answers false
	        // until a delta or setModified call raises a flag again.
	        this.allDocumentPermissionsGranted_is_modified = false;
	        this.allScopeElementsPermissionsGranted_is_modified = false;
	        this.canAcceptRejectAssignmentEETCWBSBudgetEETC_is_modified = false;
	        this.canAcceptRejectVarianceAcceptRejectForecastDates_is_modified = false;
	        this.canAddRemoveAttributes_is_modified = false;
	        this.canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified = false;
	        this.canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
	        this.canAddRemoveDependency_is_modified = false;
	        this.canAssignParticipant_is_modified = false;
	        this.canAssignProfile_is_modified = false;
	        this.canAssignResource_is_modified = false;
	        this.canBaselineUnlimited_is_modified = false;
	        this.canChangeWBSItemTypes_is_modified = false;
	        this.canClearBaseline_is_modified = false;
	        this.canCloseElement_is_modified = false;
	        this.canCopyProposedToPlan_is_modified = false;
	        this.canCreateActions_is_modified = false;
	        this.canCreateChangeRequests_is_modified = false;
	        this.canCreateDefect_is_modified = false;
	        this.canCreateDocuments_is_modified = false;
	        this.canCreateDocumentsFolders_is_modified = false;
	        this.canCreateIssues_is_modified = false;
	        this.canCreateNoteMinutes_is_modified = false;
	        this.canCreateRequirements_is_modified = false;
	        this.canCreateRisks_is_modified = false;
	        this.canCreateScopeElementsFolders_is_modified = false;
	        this.canCreateServiceRequests_is_modified = false;
	        this.canDeletePublicDocuments_is_modified = false;
	        this.canDeletePublicScopeElements_is_modified = false;
	        this.canDeleteWBSItems_is_modified = false;
	        this.canDeleteWBSItemsWithActualAssignments_is_modified = false;
	        this.canEditAttributes_is_modified = false;
	        this.canEditBudgetCostRevenueFinancialsBenefits_is_modified = false;
	        this.canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
	        this.canEditConstraints_is_modified = false;
	        this.canEditDefaultTimeCodes_is_modified = false;
	        this.canEditDependency_is_modified = false;
	        this.canEditDurationComplete_is_modified = false;
	        this.canEditMilestoneRTFs_is_modified = false;
	        this.canEditResourceProfileCost_is_modified = false;
	        this.canEditResourceProfileRates_is_modified = false;
	        this.canEditSecurityLevel_is_modified = false;
	        this.canEditTaskRTFs_is_modified = false;
	        this.canEditActionRTFs_is_modified = false;
	        this.canEditChangeRequestRTFs_is_modified = false;
	        this.canEditDefectRTFs_is_modified = false;
	        this.canEditIssueRTFs_is_modified = false;
	        this.canEditRequirementRTFs_is_modified = false;
	        this.canEditRiskRTFs_is_modified = false;
	        this.canEditServiceRequestRTFs_is_modified = false;
	        this.canModifyAssignment_is_modified = false;
	        this.canModifyEffortDurationTask_is_modified = false;
	        this.canModifyFlagDeleteMandatoryTask_is_modified = false;
	        this.canModifySearchOptions_is_modified = false;
	        this.canPermanentlyDeleteDocuments_is_modified = false;
	        this.canPublishDocumentsToTemplate_is_modified = false;
	        this.canPublishScopeElementsToTemplate_is_modified = false;
	        this.canRemoveProfile_is_modified = false;
	        this.canRemoveResourceOrParticipant_is_modified = false;
	        this.canRenameWBSItems_is_modified = false;
	        this.canReplaceProfile_is_modified = false;
	        this.canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified = false;
	        this.canSynchronizeWithFinancialSystem_is_modified = false;
	        this.canUnlockAnyDocuments_is_modified = false;
	        this.canViewAllDeletedDocuments_is_modified = false;
	        this.canViewAllDocuments_is_modified = false;
	        this.canViewAllScopeElements_is_modified = false;
	        this.canViewAssignments_is_modified = false;
	        this.canViewAttributes_is_modified = false;
	        this.canViewBudgetCostRevenueFinancialsBenefits_is_modified = false;
	        this.canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified = false;
	        this.canViewBudgetCostRevenueFinancialsTotal_is_modified = false;
	        this.canViewConstraints_is_modified = false;
	        this.canViewDatesBaseline_is_modified = false;
	        this.canEditDatesBaseline_is_modified = false;
	        this.canViewDefaultTimeCodes_is_modified = false;
	        this.canViewDependency_is_modified = false;
	        this.canViewDurationComplete_is_modified = false;
	        this.canViewEarnedValueBudgetCostRevenue_is_modified = false;
	        this.canViewFinancialSystemStatus_is_modified = false;
	        this.canViewHistory_is_modified = false;
	        this.canViewMilestoneRTFs_is_modified = false;
	        this.canViewProfitBudgetCostRevenue_is_modified = false;
	        this.canViewResourceProfileCost_is_modified = false;
	        this.canViewResourceProfileRates_is_modified = false;
	        this.canViewTaskRTFs_is_modified = false;
	        this.canViewActionRTFs_is_modified = false;
	        this.canViewChangeRequestRTFs_is_modified = false;
	        this.canViewDefectRTFs_is_modified = false;
	        this.canViewIssueRTFs_is_modified = false;
	        this.canViewRequirementRTFs_is_modified = false;
	        this.canViewRiskRTFs_is_modified = false;
	        this.canViewScheduleInformation_is_modified = false;
	        this.canViewServiceRequestRTFs_is_modified = false;
	        this.canViewTimeCodes_is_modified = false;
	        this.canAddRemoveTimeCodes_is_modified = false;
	        this.canEditForecastDates_is_modified = false;
	        this.canReopenTask_is_modified = false;
	        this.canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified = false;
	        this.canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified = false;
	        this.canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified = false;
	        this.canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified = false;
		}
			
			
		/**
		 * Set the modified flag to true for every non-null attribute in this class and its parent class.
		 */
		 public void setModified() {
		     // The parent marks its own attributes first. This class then marks only attributes
		     // that hold a value, so a null attribute keeps whatever flag it already had.
		     super.setModified();
		     // A null check rather than a value check: an attribute holding Boolean.FALSE is still
		     // marked modified.
		     if (this.allDocumentPermissionsGranted != null)
		         this.allDocumentPermissionsGranted_is_modified = true;
		     if (this.allScopeElementsPermissionsGranted != null)
		         this.allScopeElementsPermissionsGranted_is_modified = true;
		     if (this.canAcceptRejectAssignmentEETCWBSBudgetEETC != null)
		         this.canAcceptRejectAssignmentEETCWBSBudgetEETC_is_modified = true;
		     if (this.canAcceptRejectVarianceAcceptRejectForecastDates != null)
		         this.canAcceptRejectVarianceAcceptRejectForecastDates_is_modified = true;
		     if (this.canAddRemoveAttributes != null)
		         this.canAddRemoveAttributes_is_modified = true;
		     if (this.canAddRemoveBudgetCostRevenueFinancialsBenefits != null)
		         this.canAddRemoveBudgetCostRevenueFinancialsBenefits_is_modified = true;
		     if (this.canAddRemoveBudgetCostRevenueFinancialsExpenseCapital != null)
		         this.canAddRemoveBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
		     if (this.canAddRemoveDependency != null)
		         this.canAddRemoveDependency_is_modified = true;
		     if (this.canAssignParticipant != null)
		         this.canAssignParticipant_is_modified = true;
		     if (this.canAssignProfile != null)
		         this.canAssignProfile_is_modified = true;
		     if (this.canAssignResource != null)
		         this.canAssignResource_is_modified = true;
		     if (this.canBaselineUnlimited != null)
		         this.canBaselineUnlimited_is_modified = true;
		     if (this.canChangeWBSItemTypes != null)
		         this.canChangeWBSItemTypes_is_modified = true;
		     if (this.canClearBaseline != null)
		         this.canClearBaseline_is_modified = true;
		     if (this.canCloseElement != null)
		         this.canCloseElement_is_modified = true;
		     if (this.canCopyProposedToPlan != null)
		         this.canCopyProposedToPlan_is_modified = true;
		     if (this.canCreateActions != null)
		         this.canCreateActions_is_modified = true;
		     if (this.canCreateChangeRequests != null)
		         this.canCreateChangeRequests_is_modified = true;
		     if (this.canCreateDefect != null)
		         this.canCreateDefect_is_modified = true;
		     if (this.canCreateDocuments != null)
		         this.canCreateDocuments_is_modified = true;
		     if (this.canCreateDocumentsFolders != null)
		         this.canCreateDocumentsFolders_is_modified = true;
		     if (this.canCreateIssues != null)
		         this.canCreateIssues_is_modified = true;
		     if (this.canCreateNoteMinutes != null)
		         this.canCreateNoteMinutes_is_modified = true;
		     if (this.canCreateRequirements != null)
		         this.canCreateRequirements_is_modified = true;
		     if (this.canCreateRisks != null)
		         this.canCreateRisks_is_modified = true;
		     if (this.canCreateScopeElementsFolders != null)
		         this.canCreateScopeElementsFolders_is_modified = true;
		     if (this.canCreateServiceRequests != null)
		         this.canCreateServiceRequests_is_modified = true;
		     if (this.canDeletePublicDocuments != null)
		         this.canDeletePublicDocuments_is_modified = true;
		     if (this.canDeletePublicScopeElements != null)
		         this.canDeletePublicScopeElements_is_modified = true;
		     if (this.canDeleteWBSItems != null)
		         this.canDeleteWBSItems_is_modified = true;
		     if (this.canDeleteWBSItemsWithActualAssignments != null)
		         this.canDeleteWBSItemsWithActualAssignments_is_modified = true;
		     if (this.canEditAttributes != null)
		         this.canEditAttributes_is_modified = true;
		     if (this.canEditBudgetCostRevenueFinancialsBenefits != null)
		         this.canEditBudgetCostRevenueFinancialsBenefits_is_modified = true;
		     if (this.canEditBudgetCostRevenueFinancialsExpenseCapital != null)
		         this.canEditBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
		     if (this.canEditConstraints != null)
		         this.canEditConstraints_is_modified = true;
		     if (this.canEditDefaultTimeCodes != null)
		         this.canEditDefaultTimeCodes_is_modified = true;
		     if (this.canEditDependency != null)
		         this.canEditDependency_is_modified = true;
		     if (this.canEditDurationComplete != null)
		         this.canEditDurationComplete_is_modified = true;
		     // For the array attributes, an empty array is non-null and so gets marked modified.
		     // Only a null reference is skipped.
		     if (this.canEditMilestoneRTFs != null)
		         this.canEditMilestoneRTFs_is_modified = true;
		     if (this.canEditResourceProfileCost != null)
		         this.canEditResourceProfileCost_is_modified = true;
		     if (this.canEditResourceProfileRates != null)
		         this.canEditResourceProfileRates_is_modified = true;
		     if (this.canEditSecurityLevel != null)
		         this.canEditSecurityLevel_is_modified = true;
		     if (this.canEditTaskRTFs != null)
		         this.canEditTaskRTFs_is_modified = true;
		     if (this.canEditActionRTFs != null)
		         this.canEditActionRTFs_is_modified = true;
		     if (this.canEditChangeRequestRTFs != null)
		         this.canEditChangeRequestRTFs_is_modified = true;
		     if (this.canEditDefectRTFs != null)
		         this.canEditDefectRTFs_is_modified = true;
		     if (this.canEditIssueRTFs != null)
		         this.canEditIssueRTFs_is_modified = true;
		     if (this.canEditRequirementRTFs != null)
		         this.canEditRequirementRTFs_is_modified = true;
		     if (this.canEditRiskRTFs != null)
		         this.canEditRiskRTFs_is_modified = true;
		     if (this.canEditServiceRequestRTFs != null)
		         this.canEditServiceRequestRTFs_is_modified = true;
		     if (this.canModifyAssignment != null)
		         this.canModifyAssignment_is_modified = true;
		     if (this.canModifyEffortDurationTask != null)
		         this.canModifyEffortDurationTask_is_modified = true;
		     if (this.canModifyFlagDeleteMandatoryTask != null)
		         this.canModifyFlagDeleteMandatoryTask_is_modified = true;
		     if (this.canModifySearchOptions != null)
		         this.canModifySearchOptions_is_modified = true;
		     if (this.canPermanentlyDeleteDocuments != null)
		         this.canPermanentlyDeleteDocuments_is_modified = true;
		     if (this.canPublishDocumentsToTemplate != null)
		         this.canPublishDocumentsToTemplate_is_modified = true;
		     if (this.canPublishScopeElementsToTemplate != null)
		         this.canPublishScopeElementsToTemplate_is_modified = true;
		     if (this.canRemoveProfile != null)
		         this.canRemoveProfile_is_modified = true;
		     if (this.canRemoveResourceOrParticipant != null)
		         this.canRemoveResourceOrParticipant_is_modified = true;
		     if (this.canRenameWBSItems != null)
		         this.canRenameWBSItems_is_modified = true;
		     if (this.canReplaceProfile != null)
		         this.canReplaceProfile_is_modified = true;
		     if (this.canSaveBaselineWBSDatesWBSFinancialsAndAssignments != null)
		         this.canSaveBaselineWBSDatesWBSFinancialsAndAssignments_is_modified = true;
		     if (this.canSynchronizeWithFinancialSystem != null)
		         this.canSynchronizeWithFinancialSystem_is_modified = true;
		     if (this.canUnlockAnyDocuments != null)
		         this.canUnlockAnyDocuments_is_modified = true;
		     if (this.canViewAllDeletedDocuments != null)
		         this.canViewAllDeletedDocuments_is_modified = true;
		     if (this.canViewAllDocuments != null)
		         this.canViewAllDocuments_is_modified = true;
		     if (this.canViewAllScopeElements != null)
		         this.canViewAllScopeElements_is_modified = true;
		     if (this.canViewAssignments != null)
		         this.canViewAssignments_is_modified = true;
		     if (this.canViewAttributes != null)
		         this.canViewAttributes_is_modified = true;
		     if (this.canViewBudgetCostRevenueFinancialsBenefits != null)
		         this.canViewBudgetCostRevenueFinancialsBenefits_is_modified = true;
		     if (this.canViewBudgetCostRevenueFinancialsExpenseCapital != null)
		         this.canViewBudgetCostRevenueFinancialsExpenseCapital_is_modified = true;
		     if (this.canViewBudgetCostRevenueFinancialsTotal != null)
		         this.canViewBudgetCostRevenueFinancialsTotal_is_modified = true;
		     if (this.canViewConstraints != null)
		         this.canViewConstraints_is_modified = true;
		     if (this.canViewDatesBaseline != null)
		         this.canViewDatesBaseline_is_modified = true;
		     if (this.canEditDatesBaseline != null)
		         this.canEditDatesBaseline_is_modified = true;
		     if (this.canViewDefaultTimeCodes != null)
		         this.canViewDefaultTimeCodes_is_modified = true;
		     if (this.canViewDependency != null)
		         this.canViewDependency_is_modified = true;
		     if (this.canViewDurationComplete != null)
		         this.canViewDurationComplete_is_modified = true;
		     if (this.canViewEarnedValueBudgetCostRevenue != null)
		         this.canViewEarnedValueBudgetCostRevenue_is_modified = true;
		     if (this.canViewFinancialSystemStatus != null)
		         this.canViewFinancialSystemStatus_is_modified = true;
		     if (this.canViewHistory != null)
		         this.canViewHistory_is_modified = true;
		     if (this.canViewMilestoneRTFs != null)
		         this.canViewMilestoneRTFs_is_modified = true;
		     if (this.canViewProfitBudgetCostRevenue != null)
		         this.canViewProfitBudgetCostRevenue_is_modified = true;
		     if (this.canViewResourceProfileCost != null)
		         this.canViewResourceProfileCost_is_modified = true;
		     if (this.canViewResourceProfileRates != null)
		         this.canViewResourceProfileRates_is_modified = true;
		     if (this.canViewTaskRTFs != null)
		         this.canViewTaskRTFs_is_modified = true;
		     if (this.canViewActionRTFs != null)
		         this.canViewActionRTFs_is_modified = true;
		     if (this.canViewChangeRequestRTFs != null)
		         this.canViewChangeRequestRTFs_is_modified = true;
		     if (this.canViewDefectRTFs != null)
		         this.canViewDefectRTFs_is_modified = true;
		     if (this.canViewIssueRTFs != null)
		         this.canViewIssueRTFs_is_modified = true;
		     if (this.canViewRequirementRTFs != null)
		         this.canViewRequirementRTFs_is_modified = true;
		     if (this.canViewRiskRTFs != null)
		         this.canViewRiskRTFs_is_modified = true;
		     if (this.canViewScheduleInformation != null)
		         this.canViewScheduleInformation_is_modified = true;
		     if (this.canViewServiceRequestRTFs != null)
		         this.canViewServiceRequestRTFs_is_modified = true;
		     if (this.canViewTimeCodes != null)
		         this.canViewTimeCodes_is_modified = true;
		     if (this.canAddRemoveTimeCodes != null)
		         this.canAddRemoveTimeCodes_is_modified = true;
		     if (this.canEditForecastDates != null)
		         this.canEditForecastDates_is_modified = true;
		     if (this.canReopenTask != null)
		         this.canReopenTask_is_modified = true;
		     if (this.canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate != null)
		         this.canEditBudgetCostRevenueFinancialsExpenseCapitalEstimate_is_modified = true;
		     if (this.canEditBudgetCostRevenueFinancialsExpenseCapitalActual != null)
		         this.canEditBudgetCostRevenueFinancialsExpenseCapitalActual_is_modified = true;
		     if (this.canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate != null)
		         this.canEditBudgetCostRevenueFinancialsBenefitCapitalEstimate_is_modified = true;
		     // Every attribute declared in this class needs a matching check here. Without one,
		     // setModified will never mark that attribute.
		     if (this.canEditBudgetCostRevenueFinancialsBenefitCapitalActual != null)
		         this.canEditBudgetCostRevenueFinancialsBenefitCapitalActual_is_modified = true;
		}
}
