/*
 * Holds the editable properties shared by scope containers and records, for each property, whether
 * it has changed. Each tracked property has a plain getter and setter. It also has a delta method
 * that compares an earlier value supplied by the caller with the current field and raises a
 * private boolean flag when they differ, and a test method that reads that flag. The
 * resetIsModified and setModified helpers clear or raise these flags in bulk, and each calls the
 * superclass version first so inherited flags change along with these. Array-valued properties
 * have no flag and are left out of both helpers.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;

import java.util.Calendar;

/**
 * Abstract, so only subclasses such as Action are instantiated; each subclass adds its own tracked
 * fields and extends the two helpers by calling super.
 */
public abstract class AbstractScope extends AbstractAggregateScope {

    /**
     * Does nothing beyond the superclass constructor; every flag starts false through its field
     * initializer.
     */
    public AbstractScope() {
        super();
    }
    
    /////////////////////////////////////////////////////////////////
	//	approvedByDate        
    /////////////////////////////////////////////////////////////////	
	private Calendar approvedByDate;
	public Calendar getApprovedByDate() {
		return approvedByDate;
	}
	public void setApprovedByDate(Calendar value) {
		approvedByDate = value;
	}
	/**
	 * Call this after setApprovedByDate, passing the value held before the change. The comparison
	 * is against the field as it is now, so calling it before the setter would compare the old
	 * value with itself and raise nothing. A match leaves the flag untouched rather than clearing
	 * it.
	 */
	public void deltaApprovedByDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, approvedByDate))
			this.approvedByDate_is_modified = true;
	}
	/**
	 * Sticky change flag: the delta method or setModified raises it, and because it is private,
	 * only resetIsModified sets it back to false.
	 */
	private boolean approvedByDate_is_modified = false;

	/**
	 * Reports the flag without consulting the current value, so setting a field back to its
	 * earlier value after a delta still reads as modified.
	 */
	public boolean testApprovedByDateModified() {
		return approvedByDate_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	approvedByName        
    /////////////////////////////////////////////////////////////////	
	private String approvedByName;
	public String getApprovedByName() {
		return approvedByName;
	}
	public void setApprovedByName(String value) {
		approvedByName = value;
	}
	/**
	 * Example: with approvedByName set to "B", deltaApprovedByName("A") raises the flag, and a
	 * later deltaApprovedByName("B") keeps it true.
	 */
	public void deltaApprovedByName(String oldValue) {
		if (!CompareUtil.equals(oldValue, approvedByName))
			this.approvedByName_is_modified = true;
	}
	private boolean approvedByName_is_modified = false;

	public boolean testApprovedByNameModified() {
		return approvedByName_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	approvedDate        
    /////////////////////////////////////////////////////////////////	
	private ScopeScheduleDate approvedDate;
	public ScopeScheduleDate getApprovedDate() {
		return approvedDate;
	}
	/**
	 * The setter alone raises no flag; change tracking depends on a separate delta or setModified
	 * call.
	 */
	public void setApprovedDate(ScopeScheduleDate value) {
		approvedDate = value;
	}
	public void deltaApprovedDate(ScopeScheduleDate oldValue) {
		if (!CompareUtil.equals(oldValue, approvedDate))
			this.approvedDate_is_modified = true;
	}
	private boolean approvedDate_is_modified = false;

	public boolean testApprovedDateModified() {
		return approvedDate_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	asset        
    /////////////////////////////////////////////////////////////////	
	private Asset asset;
	public Asset getAsset() {
		return asset;
	}
	public void setAsset(Asset value) {
		asset = value;
	}
	/**
	 * Whether a replaced but equal Asset counts as a change is decided by CompareUtil.equals, not
	 * by this class.
	 */
	public void deltaAsset(Asset oldValue) {
		if (!CompareUtil.equals(oldValue, asset))
			this.asset_is_modified = true;
	}
	private boolean asset_is_modified = false;

	public boolean testAssetModified() {
		return asset_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	assetCode        
    /////////////////////////////////////////////////////////////////	
	private AssetFinancialCategory assetCode;
	public AssetFinancialCategory getAssetCode() {
		return assetCode;
	}
	public void setAssetCode(AssetFinancialCategory value) {
		assetCode = value;
	}
	public void deltaAssetCode(AssetFinancialCategory oldValue) {
		if (!CompareUtil.equals(oldValue, assetCode))
			this.assetCode_is_modified = true;
	}
	private boolean assetCode_is_modified = false;

	public boolean testAssetCodeModified() {
		return assetCode_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	assignedScorecard        
    /////////////////////////////////////////////////////////////////	
	private AssignedScorecard assignedScorecard;
	public AssignedScorecard getAssignedScorecard() {
		return assignedScorecard;
	}
	public void setAssignedScorecard(AssignedScorecard value) {
		assignedScorecard = value;
	}
	public void deltaAssignedScorecard(AssignedScorecard oldValue) {
		if (!CompareUtil.equals(oldValue, assignedScorecard))
			this.assignedScorecard_is_modified = true;
	}
	private boolean assignedScorecard_is_modified = false;

	public boolean testAssignedScorecardModified() {
		return assignedScorecard_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	clientCostCenter        
    /////////////////////////////////////////////////////////////////	
	private ClientCostCenter clientCostCenter;
	public ClientCostCenter getClientCostCenter() {
		return clientCostCenter;
	}
	/**
	 * Stores the reference as given; null is accepted, and setModified later skips it.
	 */
	public void setClientCostCenter(ClientCostCenter value) {
		clientCostCenter = value;
	}
	public void deltaClientCostCenter(ClientCostCenter oldValue) {
		if (!CompareUtil.equals(oldValue, clientCostCenter))
			this.clientCostCenter_is_modified = true;
	}
	private boolean clientCostCenter_is_modified = false;

	public boolean testClientCostCenterModified() {
		return clientCostCenter_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	defaultScope        
    /////////////////////////////////////////////////////////////////	
	private Boolean defaultScope;
	public Boolean getDefaultScope() {
		return defaultScope;
	}
	public void setDefaultScope(Boolean value) {
		defaultScope = value;
	}
	/**
	 * defaultScope is a nullable Boolean, so it has three states: setModified flags Boolean.TRUE
	 * and Boolean.FALSE alike, but not null.
	 */
	public void deltaDefaultScope(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, defaultScope))
			this.defaultScope_is_modified = true;
	}
	private boolean defaultScope_is_modified = false;

	public boolean testDefaultScopeModified() {
		return defaultScope_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	documentFolder        
    /////////////////////////////////////////////////////////////////	
	private DocumentFolder documentFolder;
	public DocumentFolder getDocumentFolder() {
		return documentFolder;
	}
	public void setDocumentFolder(DocumentFolder value) {
		documentFolder = value;
	}
	public void deltaDocumentFolder(DocumentFolder oldValue) {
		if (!CompareUtil.equals(oldValue, documentFolder))
			this.documentFolder_is_modified = true;
	}
	private boolean documentFolder_is_modified = false;

	public boolean testDocumentFolderModified() {
		return documentFolder_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	duplicateNumber        
    /////////////////////////////////////////////////////////////////	
	private String duplicateNumber;
	public String getDuplicateNumber() {
		return duplicateNumber;
	}
	public void setDuplicateNumber(String value) {
		duplicateNumber = value;
	}
	/**
	 * Unlike the duplicates array below, duplicateNumber is a tracked String, so it appears in
	 * both helper methods.
	 */
	public void deltaDuplicateNumber(String oldValue) {
		if (!CompareUtil.equals(oldValue, duplicateNumber))
			this.duplicateNumber_is_modified = true;
	}
	private boolean duplicateNumber_is_modified = false;

	public boolean testDuplicateNumberModified() {
		return duplicateNumber_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	duplicates        
    /////////////////////////////////////////////////////////////////	
	private Duplicate[] duplicates;
	/**
	 * Duplicates have no delta method or modified flag, so replacing this array is invisible to
	 * the modified flags and to both helper methods.
	 */
	public Duplicate[] getDuplicates() {
		return duplicates;
	}
	public void setDuplicates(Duplicate[] value) {
		duplicates = value;
	}
    /////////////////////////////////////////////////////////////////
	//	externalReferenceNumber        
    /////////////////////////////////////////////////////////////////	
	private String externalReferenceNumber;
	public String getExternalReferenceNumber() {
		return externalReferenceNumber;
	}
	public void setExternalReferenceNumber(String value) {
		externalReferenceNumber = value;
	}
	public void deltaExternalReferenceNumber(String oldValue) {
		if (!CompareUtil.equals(oldValue, externalReferenceNumber))
			this.externalReferenceNumber_is_modified = true;
	}
	private boolean externalReferenceNumber_is_modified = false;

	public boolean testExternalReferenceNumberModified() {
		return externalReferenceNumber_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	impact        
    /////////////////////////////////////////////////////////////////	
	private Impact impact;
	public Impact getImpact() {
		return impact;
	}
	public void setImpact(Impact value) {
		impact = value;
	}
	public void deltaImpact(Impact oldValue) {
		if (!CompareUtil.equals(oldValue, impact))
			this.impact_is_modified = true;
	}
	private boolean impact_is_modified = false;

	public boolean testImpactModified() {
		return impact_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	orderOfMagnitudeCostBenefits        
    /////////////////////////////////////////////////////////////////	
	private OrderOfMagnitudeCostBenefits orderOfMagnitudeCostBenefits;
	public OrderOfMagnitudeCostBenefits getOrderOfMagnitudeCostBenefits() {
		return orderOfMagnitudeCostBenefits;
	}
	public void setOrderOfMagnitudeCostBenefits(OrderOfMagnitudeCostBenefits value) {
		orderOfMagnitudeCostBenefits = value;
	}
	public void deltaOrderOfMagnitudeCostBenefits(OrderOfMagnitudeCostBenefits oldValue) {
		if (!CompareUtil.equals(oldValue, orderOfMagnitudeCostBenefits))
			this.orderOfMagnitudeCostBenefits_is_modified = true;
	}
	private boolean orderOfMagnitudeCostBenefits_is_modified = false;

	public boolean testOrderOfMagnitudeCostBenefitsModified() {
		return orderOfMagnitudeCostBenefits_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	published        
    /////////////////////////////////////////////////////////////////	
	private PublishedType published;
	public PublishedType getPublished() {
		return published;
	}
	public void setPublished(PublishedType value) {
		published = value;
	}
	/**
	 * A caller that sets published without calling deltaPublished or setModified leaves
	 * testPublishedModified returning false.
	 */
	public void deltaPublished(PublishedType oldValue) {
		if (!CompareUtil.equals(oldValue, published))
			this.published_is_modified = true;
	}
	private boolean published_is_modified = false;

	public boolean testPublishedModified() {
		return published_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	rank        
    /////////////////////////////////////////////////////////////////	
	private Integer rank;
	public Integer getRank() {
		return rank;
	}
	public void setRank(Integer value) {
		rank = value;
	}
	/**
	 * Example: after setRank(new Integer(4)), deltaRank(new Integer(2)) raises rank_is_modified,
	 * while deltaRank(new Integer(4)) would leave it as it was.
	 */
	public void deltaRank(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, rank))
			this.rank_is_modified = true;
	}
	private boolean rank_is_modified = false;

	public boolean testRankModified() {
		return rank_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	state        
    /////////////////////////////////////////////////////////////////	
	private DatafieldState state;
	public DatafieldState getState() {
		return state;
	}
	public void setState(DatafieldState value) {
		state = value;
	}
	public void deltaState(DatafieldState oldValue) {
		if (!CompareUtil.equals(oldValue, state))
			this.state_is_modified = true;
	}
	private boolean state_is_modified = false;

	public boolean testStateModified() {
		return state_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	targetDate        
    /////////////////////////////////////////////////////////////////	
	private Calendar targetDate;
	public Calendar getTargetDate() {
		return targetDate;
	}
	public void setTargetDate(Calendar value) {
		targetDate = value;
	}
	/**
	 * targetDate and approvedByDate store the Calendar reference passed in. Changing that Calendar
	 * in place after the setter alters the stored value without raising any flag.
	 */
	public void deltaTargetDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, targetDate))
			this.targetDate_is_modified = true;
	}
	private boolean targetDate_is_modified = false;

	public boolean testTargetDateModified() {
		return targetDate_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	task        
    /////////////////////////////////////////////////////////////////	
	private Boolean task;
	public Boolean getTask() {
		return task;
	}
	/**
	 * task, like defaultScope, is a nullable Boolean whose null state is distinct from false for
	 * setModified.
	 */
	public void setTask(Boolean value) {
		task = value;
	}
	public void deltaTask(Boolean oldValue) {
		if (!CompareUtil.equals(oldValue, task))
			this.task_is_modified = true;
	}
	private boolean task_is_modified = false;

	public boolean testTaskModified() {
		return task_is_modified;
	}  
    /////////////////////////////////////////////////////////////////
	//	workflowProcessesRunning        
    /////////////////////////////////////////////////////////////////	
	private RunningWorkflowProcess[] workflowProcessesRunning;
	/**
	 * Like duplicates, the running and available workflow process arrays are untracked: no flag
	 * exists, and the helpers ignore them.
	 */
	public RunningWorkflowProcess[] getWorkflowProcessesRunning() {
		return workflowProcessesRunning;
	}
	public void setWorkflowProcessesRunning(RunningWorkflowProcess[] value) {
		workflowProcessesRunning = value;
	}
    /////////////////////////////////////////////////////////////////
	//	workflowProcessesAvailable        
    /////////////////////////////////////////////////////////////////	
	private AvailableWorkflowProcess[] workflowProcessesAvailable;
	public AvailableWorkflowProcess[] getWorkflowProcessesAvailable() {
		return workflowProcessesAvailable;
	}
	public void setWorkflowProcessesAvailable(AvailableWorkflowProcess[] value) {
		workflowProcessesAvailable = value;
	}
	/////////////////////////////////////////////////////////////////
	//	Helper methods         
	/////////////////////////////////////////////////////////////////	

    public void resetIsModified() {
        // The superclass flags are reset first, then each flag declared here. A new tracked
        // property must have its flag added to this list, or its change would survive a reset.
        super.resetIsModified();
        approvedByDate_is_modified = false;
        approvedByName_is_modified = false;
        approvedDate_is_modified = false;
        asset_is_modified = false;
        assetCode_is_modified = false;
        assignedScorecard_is_modified = false;
        clientCostCenter_is_modified = false;
        defaultScope_is_modified = false;
        documentFolder_is_modified = false;
        duplicateNumber_is_modified = false;
        externalReferenceNumber_is_modified = false;
        impact_is_modified = false;
        orderOfMagnitudeCostBenefits_is_modified = false;
        published_is_modified = false;
        rank_is_modified = false;
        state_is_modified = false;
        targetDate_is_modified = false;
        task_is_modified = false;
    }

	/**
	 * Raises the flag of each non-null property after the superclass has done the same for its
	 * own. Flags of null properties keep whatever value they had, so a flag raised earlier by a
	 * delta call is not cleared. Example: with only rank and task set, rank_is_modified and
	 * task_is_modified become true, and any flags already true stay true.
	 */
	public void setModified() {
		super.setModified();
        if (approvedByDate != null) {
            approvedByDate_is_modified = true;
        }
        if (approvedByName != null) {
            approvedByName_is_modified = true;
        }
        if (approvedDate != null) {
            approvedDate_is_modified = true;
        }
        if (asset != null) {
            asset_is_modified = true;
        }
        if (assetCode != null) {
            assetCode_is_modified = true;
        }
        if (assignedScorecard != null) {
            assignedScorecard_is_modified = true;
        }
        if (clientCostCenter != null) {
            clientCostCenter_is_modified = true;
        }
        if (defaultScope != null) {
            defaultScope_is_modified = true;
        }
        if (documentFolder != null) {
            documentFolder_is_modified = true;
        }
        if (duplicateNumber != null) {
            duplicateNumber_is_modified = true;
        }
        if (externalReferenceNumber != null) {
            externalReferenceNumber_is_modified = true;
        }
        if (impact != null) {
            impact_is_modified = true;
        }
        if (orderOfMagnitudeCostBenefits != null) {
            orderOfMagnitudeCostBenefits_is_modified = true;
        }
        if (published != null) {
            published_is_modified = true;
        }
        if (rank != null) {
            rank_is_modified = true;
        }
        if (state != null) {
            state_is_modified = true;
        }
        if (targetDate != null) {
            targetDate_is_modified = true;
        }
        if (task != null) {
            task_is_modified = true;
        }
	}	
}
