package com.ibm.rpm.asset.containers;

import com.ibm.rpm.applicationadministration.containers.AssetCategory;
import com.ibm.rpm.applicationadministration.containers.AssetState;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.containers.StatusUpdate;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;

import java.util.Calendar;

/**
 * This class represents an instance of an asset.
 */
public class Asset extends GenericAsset
{
    /**
     * The unique ID of the <code>Asset</code> type.
     */
    public static final int TYPE_ID = 228;
    
    /**
     * Finish of the WBS activity.
     */
    private Calendar WBSActivityFinish;

    /**
     * Start of the WBS activity.
     */
    private Calendar WBSActivityStart;
    
    /**
     * The asset lifetime.
     */
    private Integer assetLife;
    
    /**
     * The organizational assignment for the asset.
     */
    private AssetOrganizationalAssignment assetOrganizationalAssignment;
    
    /**
     * The asset resource assignments.
     */
    private AssetResourceAssignment[] assetResourceAssignments;
    
    /**
     * The assigned scorecard.
     */
    private AssignedScorecard assignedScorecard;
    
    /**
     * The attribute assignments.
     */
    private AttributeAssignment[] attributeAssignments;
    
    /**
     * The bar code number.
     */
	private String barcodeNumber;
    
	/**
     * The capital value.
     */
    private Double capitalValue;
    
    /**
     * The asset category.
     */
    private AssetCategory category;
    
    /**
     * The contact's name.
     */
    private String contact;
    
    /**
     * The contact's email.
     */
    private String contactEmail;
    
    /**
     * The contact's phone number.
     */
    private String contactPhone;

    /**
     * The asset cross charge financials.
     */
    private CrossChargeFinancials[] crossChargeFinancials;
    
    /**
     * The amount that was already cross charged.
     */
    private Double crossChargeToDate;

    /**
     * The current asset value.
     */
    private Double currentValue;
    
    /**
     * The asset custom fields assignments.
     */
    private CustomFieldAssignment[] customFieldAssignments;
    
    /**
     * The date, on which the asset was acquired.
     */
    private Calendar dateAcquired;
    
    /**
     * The depreciation method.
     */    
    private Integer depreciationMethod;
    
    /**
     * The depreciation schedules.
     */    
    private DepreciationSchedule[] depreciationSchedules;
    
    /**
     * The depreciation amount to date.
     */    
    private Double depreciationToDate;
    
    /**
     * The date on which asset is discarded
     */    
    private Calendar dispositionDate;

    /**
     * The asset document folder.
     */      
    private DocumentFolder documentFolder;
    
	/**
     * The estimated cross charge.
     */  
	private Double estimateCrossCharge;

	/**
     * The estimated maintenance charge.
     */  
	private Double estimateMaintenance;
    
    /**
     * The asset geographical assignment.
     */      
    private GeographicalAssignment geographicalAssignment;
    
    /**
     * The initial asset cost.
     */      
    private Double initialCost;
    
    /**
     * The license expiration date.
     */      
    private Calendar licenseExpiryDate;
    
    /**
     * The estimated maintenance charges.
     */      
    private MaintenanceEstimates[] maintenanceEstimates;
    
    /**
     * The actual maintenance charge.
     */      
    private Double maintenanceToDate;

    /**
     * The asset model.
     */  
    private String model;
    
    /**
     * The model number.
     */  
    private String modelNumber;

    /**
     * The date of next scheduled maintenance.
     */  
    private Calendar nextScheduleMaintenance;
    
    /**
     * The quantity of the asset.
     */
    private Integer quantity;
    
    /**
     * The asset RTF assignments.
     */     
    private RtfAssignment[] rtfAssignments;
    
    /**
     * The value remaining after depreciation.
     */
    private Double salvageValue;
    
    /**
     * The asset serial number.
     */
    private String serialNumber;
    
    /**
     * The asset state.
     */      
    private AssetState state;

    /**
     * The asset status update.
     */      
    private StatusUpdate[] statusUpdates;
    
    /**
     * The flag indicating if record is tracked.
     */      
    private Boolean tracked;

    /**
     * The warranty or SLA expiration date.
     */      
    private Calendar warrantySLAExpiryDate;

    /**
     * Creates an instance of this class.
     */
    public Asset()
    {
        // Every new instance carries TYPE_ID 228 from the start, so code that reads the type ID
        // through GenericAsset can tell an Asset apart from an AssetFolder, which assigns 64. The
        // value is boxed because assignTypeID takes an Integer.
        assignTypeID(new Integer(TYPE_ID));
    }
    
    /**
     * Returns the value of <code>WBSActivityFinish</code> field.
     * @return the value of <code>WBSActivityFinish</code> field, can be <code>null</code> 
     */
    public Calendar getWBSActivityFinish()
    {
        // Getters return the stored reference itself. A caller that changes the returned Calendar
        // in place changes this asset's value, and no modified flag is set when that happens.
        return this.WBSActivityFinish;
    }

    /**
     * Sets the value of <code>WBSActivityFinish</code> field.
     * @param WBSActivityFinish the value to be set, can be <code>null</code>.
     */
    public void setWBSActivityFinish(Calendar WBSActivityFinish)
    {
        // Setters only store the value and never touch the matching _is_modified flag. To record a
        // change, call deltaWBSActivityFinish with the new value before calling this setter.
        // Calling it afterwards compares the value with itself and finds no change.
        this.WBSActivityFinish = WBSActivityFinish;
    }

    /**
     * Checks if <code>WBSActivityFinish</code> field is modified.
     * @param WBSActivityFinish the value where to check if it equals WBSActivityFinish field
     */    
    public void deltaWBSActivityFinish(Calendar WBSActivityFinish)
    {
        // The comparison is between the argument and the value currently stored, so this method
        // has to run before the setter overwrites the field. CompareUtil.equals is used so that
        // either side may be null. For example, null against a stored date counts as a change, and
        // null against null does not.
        if (!CompareUtil.equals(WBSActivityFinish, this.WBSActivityFinish))
        {
            // This line only ever sets the flag to true. A later call with the original value does
            // not clear it. Only resetIsModified clears it.
            this.WBSActivityFinish_is_modified = true;
        }
    }

    /**
     * Flag indicates if WBSActivityFinish field is modified
     */
    private boolean WBSActivityFinish_is_modified = false;
    
    /**
     * Returns true, if <code>WBSActivityFinish</code> field is modified.
     * @return true, if <code>WBSActivityFinish</code> field is modified, false otherwise
     */
    public boolean testWBSActivityFinishModified()
    {
        // This reports whether any delta call found a difference, or whether setModified saw a
        // non-null value, since the last resetIsModified. It does not report whether the current
        // value differs from any saved copy.
        return this.WBSActivityFinish_is_modified;
    }    

    /**
     * Returns the value of <code>WBSActivityStart</code> field.
     * @return the value of <code>WBSActivityStart</code> field, can be <code>null</code> 
     */
    public Calendar getWBSActivityStart()
    {
        return this.WBSActivityStart;
    }

    /**
     * Sets the value of <code>WBSActivityStart</code> field.
     * @param WBSActivityStart the value to be set, can be <code>null</code>.
     */
    public void setWBSActivityStart(Calendar WBSActivityStart)
    {
        // The Calendar reference is stored without a copy. Keep the delta-then-set order, because
        // setting first would make the following delta call see no difference.
        this.WBSActivityStart = WBSActivityStart;
    }

    /**
     * Checks if <code>WBSActivityStart</code> field is modified.
     * @param WBSActivityStart the value where to check if it equals WBSActivityStart field
     */    
    public void deltaWBSActivityStart(Calendar WBSActivityStart)
    {
        // Same rule as the other delta methods: this compares against the value stored right now
        // and is null-tolerant. Setting a stored start back to null marks it modified.
        if (!CompareUtil.equals(WBSActivityStart, this.WBSActivityStart))
        {
            this.WBSActivityStart_is_modified = true;
        }
    }

    /**
     * Flag indicates if WBSActivityStart field is modified
     */
    private boolean WBSActivityStart_is_modified = false;
    
    /**
     * Returns true, if <code>WBSActivityStart</code> field is modified.
     * @return true, if <code>WBSActivityStart</code> field is modified, false otherwise
     */
    public boolean testWBSActivityStartModified()
    {
        // The flag stays true until resetIsModified runs, even if the start is later restored to
        // its earlier value.
        return this.WBSActivityStart_is_modified;
    }    

    /**
     * Returns the value of <code>assetLife</code> field.
     * @return the value of <code>assetLife</code> field, can be <code>null</code> 
     */
    public Integer getAssetLife()
    {
        return this.assetLife;
    }

    /**
     * Sets the value of <code>assetLife</code> field.
     * @param assetLife the value to be set, can be <code>null</code>.
     */
    public void setAssetLife(Integer assetLife)
    {
        // Stores the boxed value as given, and null means no lifetime is set. No range is enforced
        // here, so zero or negative lifetimes are accepted as they are.
        this.assetLife = assetLife;
    }

    /**
     * Checks if <code>assetLife</code> field is modified.
     * @param assetLife the value where to check if it equals assetLife field
     */    
    public void deltaAssetLife(Integer assetLife)
    {
        // Integer values are compared by value through CompareUtil rather than by identity, so two
        // separate Integer objects that hold the same number do not count as a change.
        if (!CompareUtil.equals(assetLife, this.assetLife))
        {
            this.assetLife_is_modified = true;
        }
    }

    /**
     * Flag indicates if assetLife field is modified
     */
    private boolean assetLife_is_modified = false;
    
    /**
     * Returns true, if <code>assetLife</code> field is modified.
     * @return true, if <code>assetLife</code> field is modified, false otherwise
     */
    public boolean testAssetLifeModified()
    {
        // True after any differing delta call or a setModified call that found a non-null
        // lifetime. It stays true until resetIsModified.
        return this.assetLife_is_modified;
    }    

    /**
     * Returns the value of <code>assetOrganizationalAssignment</code> field.
     * @return the value of <code>assetOrganizationalAssignment</code> field, can be <code>null</code> 
     */
    public AssetOrganizationalAssignment getAssetOrganizationalAssignment()
    {
        return this.assetOrganizationalAssignment;
    }

    /**
     * Sets the value of <code>assetOrganizationalAssignment</code> field.
     * @param assetOrganizationalAssignment the value to be set, can be <code>null</code>.
     */
    public void setAssetOrganizationalAssignment(AssetOrganizationalAssignment assetOrganizationalAssignment)
    {
        // The assignment object is shared, not copied. Edits made through either reference affect
        // this asset without setting the modified flag.
        this.assetOrganizationalAssignment = assetOrganizationalAssignment;
    }

    /**
     * Checks if <code>assetOrganizationalAssignment</code> field is modified.
     * @param assetOrganizationalAssignment the value where to check if it equals assetOrganizationalAssignment field
     */    
    public void deltaAssetOrganizationalAssignment(AssetOrganizationalAssignment assetOrganizationalAssignment)
    {
        // Whether two assignments count as equal depends on the equals behaviour that CompareUtil
        // reaches for this type. Identity alone is not the test here.
        if (!CompareUtil.equals(assetOrganizationalAssignment, this.assetOrganizationalAssignment))
        {
            this.assetOrganizationalAssignment_is_modified = true;
        }
    }

    /**
     * Flag indicates if assetOrganizationalAssignment field is modified
     */
    private boolean assetOrganizationalAssignment_is_modified = false;
    
    /**
     * Returns true, if <code>assetOrganizationalAssignment</code> field is modified.
     * @return true, if <code>assetOrganizationalAssignment</code> field is modified, false otherwise
     */
    public boolean testAssetOrganizationalAssignmentModified()
    {
        // This flag covers replacing the whole assignment through delta calls. It does not track
        // changes made inside the assignment object.
        return this.assetOrganizationalAssignment_is_modified;
    }    

    /**
     * Returns the value of <code>assetResourceAssignments</code> field.
     * @return the value of <code>assetResourceAssignments</code> field, can be <code>null</code> 
     */
    public AssetResourceAssignment[] getAssetResourceAssignments()
    {
        // The array has no delta method and no modified flag, so nothing in this class records
        // changes to the resource assignments. The returned array is the stored one, so writing
        // into its elements changes this asset.
        return this.assetResourceAssignments;
    }

    /**
     * Sets the value of <code>assetResourceAssignments</code> field.
     * @param assetResourceAssignments the value to be set, can be <code>null</code>.
     */
    public void setAssetResourceAssignments(AssetResourceAssignment[] assetResourceAssignments)
    {
        // Only the reference is stored. Neither resetIsModified nor setModified looks at this
        // field, so passing an empty array and passing null leave the flags the same.
        this.assetResourceAssignments = assetResourceAssignments;
    }

    /**
     * Returns the value of <code>assignedScorecard</code> field.
     * @return the value of <code>assignedScorecard</code> field, can be <code>null</code> 
     */
    public AssignedScorecard getAssignedScorecard()
    {
        return this.assignedScorecard;
    }

    /**
     * Sets the value of <code>assignedScorecard</code> field.
     * @param assignedScorecard the value to be set, can be <code>null</code>.
     */
    public void setAssignedScorecard(AssignedScorecard assignedScorecard)
    {
        // Stores the scorecard reference. Call deltaAssignedScorecard first if the change should
        // be visible to testAssignedScorecardModified.
        this.assignedScorecard = assignedScorecard;
    }

    /**
     * Checks if <code>assignedScorecard</code> field is modified.
     * @param assignedScorecard the value where to check if it equals assignedScorecard field
     */    
    public void deltaAssignedScorecard(AssignedScorecard assignedScorecard)
    {
        // A null argument compared with a stored scorecard counts as a change, and so does the
        // reverse.
        if (!CompareUtil.equals(assignedScorecard, this.assignedScorecard))
        {
            this.assignedScorecard_is_modified = true;
        }
    }

    /**
     * Flag indicates if assignedScorecard field is modified
     */
    private boolean assignedScorecard_is_modified = false;
    
    /**
     * Returns true, if <code>assignedScorecard</code> field is modified.
     * @return true, if <code>assignedScorecard</code> field is modified, false otherwise
     */
    public boolean testAssignedScorecardModified()
    {
        // This stays true until resetIsModified runs.
        return this.assignedScorecard_is_modified;
    }    

    /**
     * Returns the value of <code>attributeAssignments</code> field.
     * @return the value of <code>attributeAssignments</code> field, can be <code>null</code> 
     */
    public AttributeAssignment[] getAttributeAssignments()
    {
        // Like the other array fields, attribute assignments have no modified flag and are left
        // out of both resetIsModified and setModified.
        return this.attributeAssignments;
    }

    /**
     * Sets the value of <code>attributeAssignments</code> field.
     * @param attributeAssignments the value to be set, can be <code>null</code>.
     */
    public void setAttributeAssignments(AttributeAssignment[] attributeAssignments)
    {
        // The array is kept by reference. Later writes into its elements show up here.
        this.attributeAssignments = attributeAssignments;
    }

    /**
     * Returns the value of <code>barcodeNumber</code> field.
     * @return the value of <code>barcodeNumber</code> field, can be <code>null</code> 
     */
    public String getBarcodeNumber()
    {
        return this.barcodeNumber;
    }

    /**
     * Sets the value of <code>barcodeNumber</code> field.
     * @param barcodeNumber the value to be set, can be <code>null</code>.
     */
    public void setBarcodeNumber(String barcodeNumber)
    {
        // The string is stored exactly as given. An empty string is a non-null value, so
        // setModified flags it, while null is not flagged.
        this.barcodeNumber = barcodeNumber;
    }

    /**
     * Checks if <code>barcodeNumber</code> field is modified.
     * @param barcodeNumber the value where to check if it equals barcodeNumber field
     */    
    public void deltaBarcodeNumber(String barcodeNumber)
    {
        // String comparison is by content, so calling this with the same text does not mark the
        // field modified.
        if (!CompareUtil.equals(barcodeNumber, this.barcodeNumber))
        {
            this.barcodeNumber_is_modified = true;
        }
    }

    /**
     * Flag indicates if barcodeNumber field is modified
     */
    private boolean barcodeNumber_is_modified = false;
    
    /**
     * Returns true, if <code>barcodeNumber</code> field is modified.
     * @return true, if <code>barcodeNumber</code> field is modified, false otherwise
     */
    public boolean testBarcodeNumberModified()
    {
        // This stays true until resetIsModified, even if the original barcode is set again later.
        return this.barcodeNumber_is_modified;
    }    

    /**
     * Returns the value of <code>capitalValue</code> field.
     * @return the value of <code>capitalValue</code> field, can be <code>null</code> 
     */
    public Double getCapitalValue()
    {
        // Null means no capital value is present, and it is kept distinct from 0.0.
        return this.capitalValue;
    }

    /**
     * Sets the value of <code>capitalValue</code> field.
     * @param capitalValue the value to be set, can be <code>null</code>.
     */
    public void setCapitalValue(Double capitalValue)
    {
        // Null and 0.0 stay distinct here and in the delta check. Moving from null to 0.0 counts
        // as a change.
        this.capitalValue = capitalValue;
    }

    /**
     * Checks if <code>capitalValue</code> field is modified.
     * @param capitalValue the value where to check if it equals capitalValue field
     */    
    public void deltaCapitalValue(Double capitalValue)
    {
        // The Double values are compared by value through CompareUtil. The change decision rests
        // on the stored value at the moment of the call.
        if (!CompareUtil.equals(capitalValue, this.capitalValue))
        {
            this.capitalValue_is_modified = true;
        }
    }

    /**
     * Flag indicates if capitalValue field is modified
     */
    private boolean capitalValue_is_modified = false;
    
    /**
     * Returns true, if <code>capitalValue</code> field is modified.
     * @return true, if <code>capitalValue</code> field is modified, false otherwise
     */
    public boolean testCapitalValueModified()
    {
        // True after a differing delta call or when setModified saw a non-null capital value.
        return this.capitalValue_is_modified;
    }    

    /**
     * Returns the value of <code>category</code> field.
     * @return the value of <code>category</code> field, can be <code>null</code> 
     */
    public AssetCategory getCategory()
    {
        return this.category;
    }

    /**
     * Sets the value of <code>category</code> field.
     * @param category the value to be set, can be <code>null</code>.
     */
    public void setCategory(AssetCategory category)
    {
        // The category object is stored by reference and not copied.
        this.category = category;
    }

    /**
     * Checks if <code>category</code> field is modified.
     * @param category the value where to check if it equals category field
     */    
    public void deltaCategory(AssetCategory category)
    {
        // Call this before setCategory. Once the new category has been stored, this check compares
        // it with itself.
        if (!CompareUtil.equals(category, this.category))
        {
            this.category_is_modified = true;
        }
    }

    /**
     * Flag indicates if category field is modified
     */
    private boolean category_is_modified = false;

    /**
     * Returns true, if <code>category</code> field is modified.
     * @return true, if <code>category</code> field is modified, false otherwise
     */
    public boolean testCategoryModified()
    {
        // This stays true until resetIsModified runs.
        return this.category_is_modified;
    }    

    /**
     * Returns the value of <code>contact</code> field.
     * @return the value of <code>contact</code> field, can be <code>null</code> 
     */
    public String getContact()
    {
        return this.contact;
    }

    /**
     * Sets the value of <code>contact</code> field.
     * @param contact the value to be set, can be <code>null</code>.
     */
    public void setContact(String contact)
    {
        // Stores the name as given. Nothing in this class checks it for content or format.
        this.contact = contact;
    }

    /**
     * Checks if <code>contact</code> field is modified.
     * @param contact the value where to check if it equals contact field
     */    
    public void deltaContact(String contact)
    {
        // Comparison is exact and null-tolerant. Text that differs only in case counts as a change
        // if CompareUtil compares strings with equals.
        if (!CompareUtil.equals(contact, this.contact))
        {
            this.contact_is_modified = true;
        }
    }

    /**
     * Flag indicates if contact field is modified
     */
    private boolean contact_is_modified = false;

    /**
     * Returns true, if <code>contact</code> field is modified.
     * @return true, if <code>contact</code> field is modified, false otherwise
     */
    public boolean testContactModified()
    {
        // This stays true until resetIsModified runs.
        return this.contact_is_modified;
    }    

    /**
     * Returns the value of <code>contactEmail</code> field.
     * @return the value of <code>contactEmail</code> field, can be <code>null</code> 
     */
    public String getContactEmail()
    {
        return this.contactEmail;
    }

    /**
     * Sets the value of <code>contactEmail</code> field.
     * @param contactEmail the value to be set, can be <code>null</code>.
     */
    public void setContactEmail(String contactEmail)
    {
        // Nothing here checks the e-mail format. Any string, including an empty one, is accepted.
        this.contactEmail = contactEmail;
    }

    /**
     * Checks if <code>contactEmail</code> field is modified.
     * @param contactEmail the value where to check if it equals contactEmail field
     */    
    public void deltaContactEmail(String contactEmail)
    {
        // The new value is compared against the value currently stored, so the order is delta
        // first, then set.
        if (!CompareUtil.equals(contactEmail, this.contactEmail))
        {
            this.contactEmail_is_modified = true;
        }
    }

    /**
     * Flag indicates if contactEmail field is modified
     */
    private boolean contactEmail_is_modified = false;

    /**
     * Returns true, if <code>contactEmail</code> field is modified.
     * @return true, if <code>contactEmail</code> field is modified, false otherwise
     */
    public boolean testContactEmailModified()
    {
        // This stays true until resetIsModified runs.
        return this.contactEmail_is_modified;
    }    

    /**
     * Returns the value of <code>contactPhone</code> field.
     * @return the value of <code>contactPhone</code> field, can be <code>null</code> 
     */
    public String getContactPhone()
    {
        return this.contactPhone;
    }

    /**
     * Sets the value of <code>contactPhone</code> field.
     * @param contactPhone the value to be set, can be <code>null</code>.
     */
    public void setContactPhone(String contactPhone)
    {
        // Stored as free text, with no check on format.
        this.contactPhone = contactPhone;
    }

    /**
     * Checks if <code>contactPhone</code> field is modified.
     * @param contactPhone the value where to check if it equals contactPhone field
     */    
    public void deltaContactPhone(String contactPhone)
    {
        // Same delta rule as the other contact fields: call this before the setter.
        if (!CompareUtil.equals(contactPhone, this.contactPhone))
        {
            this.contactPhone_is_modified = true;
        }
    }

    /**
     * Flag indicates if contactPhone field is modified
     */
    private boolean contactPhone_is_modified = false;

    /**
     * Returns true, if <code>contactPhone</code> field is modified.
     * @return true, if <code>contactPhone</code> field is modified, false otherwise
     */
    public boolean testContactPhoneModified()
    {
        // This stays true until resetIsModified runs.
        return this.contactPhone_is_modified;
    }    

    /**
     * Returns the value of <code>crossChargeFinancials</code> field.
     * @return the value of <code>crossChargeFinancials</code> field, can be <code>null</code> 
     */
    public CrossChargeFinancials[] getCrossChargeFinancials()
    {
        // This array has no modified flag. The returned array is the live stored one.
        return this.crossChargeFinancials;
    }

    /**
     * Sets the value of <code>crossChargeFinancials</code> field.
     * @param crossChargeFinancials the value to be set, can be <code>null</code>.
     */
    public void setCrossChargeFinancials(CrossChargeFinancials[] crossChargeFinancials)
    {
        // The reference is stored as given. resetIsModified and setModified both skip this field.
        this.crossChargeFinancials = crossChargeFinancials;
    }

    /**
     * Returns the value of <code>crossChargeToDate</code> field.
     * @return the value of <code>crossChargeToDate</code> field, can be <code>null</code> 
     */
    public Double getCrossChargeToDate()
    {
        return this.crossChargeToDate;
    }

    /**
     * Sets the value of <code>crossChargeToDate</code> field.
     * @param crossChargeToDate the value to be set, can be <code>null</code>.
     */
    public void setCrossChargeToDate(Double crossChargeToDate)
    {
        // Null means there is no amount, which is kept separate from 0.0.
        this.crossChargeToDate = crossChargeToDate;
    }

    /**
     * Checks if <code>crossChargeToDate</code> field is modified.
     * @param crossChargeToDate the value where to check if it equals crossChargeToDate field
     */    
    public void deltaCrossChargeToDate(Double crossChargeToDate)
    {
        // A change is recorded only when the argument differs from the value stored at the time of
        // the call.
        if (!CompareUtil.equals(crossChargeToDate, this.crossChargeToDate))
        {
            this.crossChargeToDate_is_modified = true;
        }
    }

    /**
     * Flag indicates if crossChargeToDate field is modified
     */
    private boolean crossChargeToDate_is_modified = false;

    /**
     * Returns true, if <code>crossChargeToDate</code> field is modified.
     * @return true, if <code>crossChargeToDate</code> field is modified, false otherwise
     */
    public boolean testCrossChargeToDateModified()
    {
        // This stays true until resetIsModified runs.
        return this.crossChargeToDate_is_modified;
    }    

    /**
     * Returns the value of <code>currentValue</code> field.
     * @return the value of <code>currentValue</code> field, can be <code>null</code> 
     */
    public Double getCurrentValue()
    {
        return this.currentValue;
    }

    /**
     * Sets the value of <code>currentValue</code> field.
     * @param currentValue the value to be set, can be <code>null</code>.
     */
    public void setCurrentValue(Double currentValue)
    {
        // Stored as given. No relation to initialCost or depreciationToDate is enforced here.
        this.currentValue = currentValue;
    }

    /**
     * Checks if <code>currentValue</code> field is modified.
     * @param currentValue the value where to check if it equals currentValue field
     */    
    public void deltaCurrentValue(Double currentValue)
    {
        // Value comparison that tolerates null. Resetting the field to null counts as a change.
        if (!CompareUtil.equals(currentValue, this.currentValue))
        {
            this.currentValue_is_modified = true;
        }
    }

    /**
     * Flag indicates if currentValue field is modified
     */
    private boolean currentValue_is_modified = false;

    /**
     * Returns true, if <code>currentValue</code> field is modified.
     * @return true, if <code>currentValue</code> field is modified, false otherwise
     */
    public boolean testCurrentValueModified()
    {
        // This stays true until resetIsModified runs.
        return this.currentValue_is_modified;
    }    

    /**
     * Returns the value of <code>customFieldAssignments</code> field.
     * @return the value of <code>customFieldAssignments</code> field, can be <code>null</code> 
     */
    public CustomFieldAssignment[] getCustomFieldAssignments()
    {
        // Custom field assignments have no change tracking in this class. Callers get the stored
        // array itself.
        return this.customFieldAssignments;
    }

    /**
     * Sets the value of <code>customFieldAssignments</code> field.
     * @param customFieldAssignments the value to be set, can be <code>null</code>.
     */
    public void setCustomFieldAssignments(CustomFieldAssignment[] customFieldAssignments)
    {
        // The reference is stored as given. Neither resetIsModified nor setModified touches this
        // field.
        this.customFieldAssignments = customFieldAssignments;
    }

    /**
     * Returns the value of <code>dateAcquired</code> field.
     * @return the value of <code>dateAcquired</code> field, can be <code>null</code> 
     */
    public Calendar getDateAcquired()
    {
        return this.dateAcquired;
    }

    /**
     * Sets the value of <code>dateAcquired</code> field.
     * @param dateAcquired the value to be set, can be <code>null</code>.
     */
    public void setDateAcquired(Calendar dateAcquired)
    {
        // The Calendar reference is kept without a copy, so later changes made through the
        // caller's reference also change this asset.
        this.dateAcquired = dateAcquired;
    }

    /**
     * Checks if <code>dateAcquired</code> field is modified.
     * @param dateAcquired the value where to check if it equals dateAcquired field
     */    
    public void deltaDateAcquired(Calendar dateAcquired)
    {
        // Two Calendars with the same time but other settings, such as time zone, may not count as
        // equal, depending on how Calendar.equals treats them.
        if (!CompareUtil.equals(dateAcquired, this.dateAcquired))
        {
            this.dateAcquired_is_modified = true;
        }
    }

    /**
     * Flag indicates if dateAcquired field is modified
     */
    private boolean dateAcquired_is_modified = false;

    /**
     * Returns true, if <code>dateAcquired</code> field is modified.
     * @return true, if <code>dateAcquired</code> field is modified, false otherwise
     */
    public boolean testDateAcquiredModified()
    {
        // This stays true until resetIsModified runs.
        return this.dateAcquired_is_modified;
    }    

    /**
     * Returns the value of <code>depreciationMethod</code> field.
     * @return the value of <code>depreciationMethod</code> field, can be <code>null</code> 
     */
    public Integer getDepreciationMethod()
    {
        return this.depreciationMethod;
    }

    /**
     * Sets the value of <code>depreciationMethod</code> field.
     * @param depreciationMethod the value to be set, can be <code>null</code>.
     */
    public void setDepreciationMethod(Integer depreciationMethod)
    {
        // The method is kept as a plain Integer code. No range is checked here.
        this.depreciationMethod = depreciationMethod;
    }

    /**
     * Checks if <code>depreciationMethod</code> field is modified.
     * @param depreciationMethod the value where to check if it equals depreciationMethod field
     */    
    public void deltaDepreciationMethod(Integer depreciationMethod)
    {
        // Integer codes are compared by value.
        if (!CompareUtil.equals(depreciationMethod, this.depreciationMethod))
        {
            this.depreciationMethod_is_modified = true;
        }
    }

    /**
     * Flag indicates if depreciationMethod field is modified
     */
    private boolean depreciationMethod_is_modified = false;

    /**
     * Returns true, if <code>depreciationMethod</code> field is modified.
     * @return true, if <code>depreciationMethod</code> field is modified, false otherwise
     */
    public boolean testDepreciationMethodModified()
    {
        // This stays true until resetIsModified runs.
        return this.depreciationMethod_is_modified;
    }    

    /**
     * Returns the value of <code>depreciationSchedules</code> field.
     * @return the value of <code>depreciationSchedules</code> field, can be <code>null</code> 
     */
    public DepreciationSchedule[] getDepreciationSchedules()
    {
        // Depreciation schedules have no modified flag. The array returned is the stored one.
        return this.depreciationSchedules;
    }

    /**
     * Sets the value of <code>depreciationSchedules</code> field.
     * @param depreciationSchedules the value to be set, can be <code>null</code>.
     */
    public void setDepreciationSchedules(DepreciationSchedule[] depreciationSchedules)
    {
        // The reference is stored as given. This field is skipped by resetIsModified and
        // setModified.
        this.depreciationSchedules = depreciationSchedules;
    }

    /**
     * Returns the value of <code>depreciationToDate</code> field.
     * @return the value of <code>depreciationToDate</code> field, can be <code>null</code> 
     */
    public Double getDepreciationToDate()
    {
        return this.depreciationToDate;
    }

    /**
     * Sets the value of <code>depreciationToDate</code> field.
     * @param depreciationToDate the value to be set, can be <code>null</code>.
     */
    public void setDepreciationToDate(Double depreciationToDate)
    {
        // Stored as given. Null means no amount, which is not the same as 0.0.
        this.depreciationToDate = depreciationToDate;
    }

    /**
     * Checks if <code>depreciationToDate</code> field is modified.
     * @param depreciationToDate the value where to check if it equals depreciationToDate field
     */    
    public void deltaDepreciationToDate(Double depreciationToDate)
    {
        // A change is recorded only when the argument differs from the current value.
        if (!CompareUtil.equals(depreciationToDate, this.depreciationToDate))
        {
            this.depreciationToDate_is_modified = true;
        }
    }

    /**
     * Flag indicates if depreciationToDate field is modified
     */
    private boolean depreciationToDate_is_modified = false;

    /**
     * Returns true, if <code>depreciationToDate</code> field is modified.
     * @return true, if <code>depreciationToDate</code> field is modified, false otherwise
     */
    public boolean testDepreciationToDateModified()
    {
        // This stays true until resetIsModified runs.
        return this.depreciationToDate_is_modified;
    }    

    /**
     * Returns the value of <code>dispositionDate</code> field.
     * @return the value of <code>dispositionDate</code> field, can be <code>null</code> 
     */
    public Calendar getDispositionDate()
    {
        return this.dispositionDate;
    }

    /**
     * Sets the value of <code>dispositionDate</code> field.
     * @param dispositionDate the value to be set, can be <code>null</code>.
     */
    public void setDispositionDate(Calendar dispositionDate)
    {
        // Stored without a copy. A null date is allowed and is not flagged by setModified.
        this.dispositionDate = dispositionDate;
    }

    /**
     * Checks if <code>dispositionDate</code> field is modified.
     * @param dispositionDate the value where to check if it equals dispositionDate field
     */    
    public void deltaDispositionDate(Calendar dispositionDate)
    {
        // Comparison is against the date currently stored, with null allowed on either side.
        if (!CompareUtil.equals(dispositionDate, this.dispositionDate))
        {
            this.dispositionDate_is_modified = true;
        }
    }

    /**
     * Flag indicates if dispositionDate field is modified
     */
    private boolean dispositionDate_is_modified = false;

    /**
     * Returns true, if <code>dispositionDate</code> field is modified.
     * @return true, if <code>dispositionDate</code> field is modified, false otherwise
     */
    public boolean testDispositionDateModified()
    {
        // This stays true until resetIsModified runs.
        return this.dispositionDate_is_modified;
    }    

    /**
     * Returns the value of <code>documentFolder</code> field.
     * @return the value of <code>documentFolder</code> field, can be <code>null</code> 
     */
    public DocumentFolder getDocumentFolder()
    {
        return this.documentFolder;
    }

    /**
     * Sets the value of <code>documentFolder</code> field.
     * @param documentFolder the value to be set, can be <code>null</code>.
     */
    public void setDocumentFolder(DocumentFolder documentFolder)
    {
        // Stores a reference to the folder object. Changes made inside the folder are not tracked
        // here.
        this.documentFolder = documentFolder;
    }

    /**
     * Checks if <code>documentFolder</code> field is modified.
     * @param documentFolder the value where to check if it equals documentFolder field
     */    
    public void deltaDocumentFolder(DocumentFolder documentFolder)
    {
        // This flags only a replacement of the whole folder, judged by the equals behaviour
        // CompareUtil uses for the folder type.
        if (!CompareUtil.equals(documentFolder, this.documentFolder))
        {
            this.documentFolder_is_modified = true;
        }
    }

    /**
     * Flag indicates if documentFolder field is modified
     */
    private boolean documentFolder_is_modified = false;

    /**
     * Returns true, if <code>documentFolder</code> field is modified.
     * @return true, if <code>documentFolder</code> field is modified, false otherwise
     */
    public boolean testDocumentFolderModified()
    {
        // This stays true until resetIsModified runs.
        return this.documentFolder_is_modified;
    }    

    /**
     * Returns the value of <code>estimateCrossCharge</code> field.
     * @return the value of <code>estimateCrossCharge</code> field, can be <code>null</code> 
     */
    public Double getEstimateCrossCharge()
    {
        return this.estimateCrossCharge;
    }

    /**
     * Sets the value of <code>estimateCrossCharge</code> field.
     * @param estimateCrossCharge the value to be set, can be <code>null</code>.
     */
    public void setEstimateCrossCharge(Double estimateCrossCharge)
    {
        // Stored as given. Null means no estimate.
        this.estimateCrossCharge = estimateCrossCharge;
    }

    /**
     * Checks if <code>estimateCrossCharge</code> field is modified.
     * @param estimateCrossCharge the value where to check if it equals estimateCrossCharge field
     */    
    public void deltaEstimateCrossCharge(Double estimateCrossCharge)
    {
        // Value comparison that tolerates null.
        if (!CompareUtil.equals(estimateCrossCharge, this.estimateCrossCharge))
        {
            this.estimateCrossCharge_is_modified = true;
        }
    }

    /**
     * Flag indicates if estimateCrossCharge field is modified
     */
    private boolean estimateCrossCharge_is_modified = false;

    /**
     * Returns true, if <code>estimateCrossCharge</code> field is modified.
     * @return true, if <code>estimateCrossCharge</code> field is modified, false otherwise
     */
    public boolean testEstimateCrossChargeModified()
    {
        // This stays true until resetIsModified runs.
        return this.estimateCrossCharge_is_modified;
    }    

    /**
     * Returns the value of <code>estimateMaintenance</code> field.
     * @return the value of <code>estimateMaintenance</code> field, can be <code>null</code> 
     */
    public Double getEstimateMaintenance()
    {
        return this.estimateMaintenance;
    }

    /**
     * Sets the value of <code>estimateMaintenance</code> field.
     * @param estimateMaintenance the value to be set, can be <code>null</code>.
     */
    public void setEstimateMaintenance(Double estimateMaintenance)
    {
        // Stored as given. No link to maintenanceEstimates is kept in sync.
        this.estimateMaintenance = estimateMaintenance;
    }

    /**
     * Checks if <code>estimateMaintenance</code> field is modified.
     * @param estimateMaintenance the value where to check if it equals estimateMaintenance field
     */    
    public void deltaEstimateMaintenance(Double estimateMaintenance)
    {
        // The new value is compared against the value currently stored.
        if (!CompareUtil.equals(estimateMaintenance, this.estimateMaintenance))
        {
            this.estimateMaintenance_is_modified = true;
        }
    }

    /**
     * Flag indicates if estimateMaintenance field is modified
     */
    private boolean estimateMaintenance_is_modified = false;

    /**
     * Returns true, if <code>estimateMaintenance</code> field is modified.
     * @return true, if <code>estimateMaintenance</code> field is modified, false otherwise
     */
    public boolean testEstimateMaintenanceModified()
    {
        // This stays true until resetIsModified runs.
        return this.estimateMaintenance_is_modified;
    }    

    /**
     * Returns the value of <code>geographicalAssignment</code> field.
     * @return the value of <code>geographicalAssignment</code> field, can be <code>null</code> 
     */
    public GeographicalAssignment getGeographicalAssignment()
    {
        return this.geographicalAssignment;
    }

    /**
     * Sets the value of <code>geographicalAssignment</code> field.
     * @param geographicalAssignment the value to be set, can be <code>null</code>.
     */
    public void setGeographicalAssignment(GeographicalAssignment geographicalAssignment)
    {
        // The assignment is stored by reference, so edits made inside it are not tracked.
        this.geographicalAssignment = geographicalAssignment;
    }

    /**
     * Checks if <code>geographicalAssignment</code> field is modified.
     * @param geographicalAssignment the value where to check if it equals geographicalAssignment field
     */    
    public void deltaGeographicalAssignment(GeographicalAssignment geographicalAssignment)
    {
        // This records only a replacement of the whole assignment.
        if (!CompareUtil.equals(geographicalAssignment, this.geographicalAssignment))
        {
            this.geographicalAssignment_is_modified = true;
        }
    }

    /**
     * Flag indicates if geographicalAssignment field is modified
     */
    private boolean geographicalAssignment_is_modified = false;

    /**
     * Returns true, if <code>geographicalAssignment</code> field is modified.
     * @return true, if <code>geographicalAssignment</code> field is modified, false otherwise
     */
    public boolean testGeographicalAssignmentModified()
    {
        // This stays true until resetIsModified runs.
        return this.geographicalAssignment_is_modified;
    }    

    /**
     * Returns the value of <code>initialCost</code> field.
     * @return the value of <code>initialCost</code> field, can be <code>null</code> 
     */
    public Double getInitialCost()
    {
        return this.initialCost;
    }

    /**
     * Sets the value of <code>initialCost</code> field.
     * @param initialCost the value to be set, can be <code>null</code>.
     */
    public void setInitialCost(Double initialCost)
    {
        // Stored as given. No check ties it to salvageValue or currentValue.
        this.initialCost = initialCost;
    }

    /**
     * Checks if <code>initialCost</code> field is modified.
     * @param initialCost the value where to check if it equals initialCost field
     */    
    public void deltaInitialCost(Double initialCost)
    {
        // Null and 0.0 differ here, so moving from one to the other counts as a change.
        if (!CompareUtil.equals(initialCost, this.initialCost))
        {
            this.initialCost_is_modified = true;
        }
    }

    /**
     * Flag indicates if initialCost field is modified
     */
    private boolean initialCost_is_modified = false;

    /**
     * Returns true, if <code>initialCost</code> field is modified.
     * @return true, if <code>initialCost</code> field is modified, false otherwise
     */
    public boolean testInitialCostModified()
    {
        // This stays true until resetIsModified runs.
        return this.initialCost_is_modified;
    }    

    /**
     * Returns the value of <code>licenseExpiryDate</code> field.
     * @return the value of <code>licenseExpiryDate</code> field, can be <code>null</code> 
     */
    public Calendar getLicenseExpiryDate()
    {
        return this.licenseExpiryDate;
    }

    /**
     * Sets the value of <code>licenseExpiryDate</code> field.
     * @param licenseExpiryDate the value to be set, can be <code>null</code>.
     */
    public void setLicenseExpiryDate(Calendar licenseExpiryDate)
    {
        // The Calendar is stored by reference.
        this.licenseExpiryDate = licenseExpiryDate;
    }

    /**
     * Checks if <code>licenseExpiryDate</code> field is modified.
     * @param licenseExpiryDate the value where to check if it equals licenseExpiryDate field
     */    
    public void deltaLicenseExpiryDate(Calendar licenseExpiryDate)
    {
        // Call this before setLicenseExpiryDate so the comparison sees the old date.
        if (!CompareUtil.equals(licenseExpiryDate, this.licenseExpiryDate))
        {
            this.licenseExpiryDate_is_modified = true;
        }
    }

    /**
     * Flag indicates if licenseExpiryDate field is modified
     */
    private boolean licenseExpiryDate_is_modified = false;

    /**
     * Returns true, if <code>licenseExpiryDate</code> field is modified.
     * @return true, if <code>licenseExpiryDate</code> field is modified, false otherwise
     */
    public boolean testLicenseExpiryDateModified()
    {
        // This stays true until resetIsModified runs.
        return this.licenseExpiryDate_is_modified;
    }    

    /**
     * Returns the value of <code>maintenanceEstimates</code> field.
     * @return the value of <code>maintenanceEstimates</code> field, can be <code>null</code> 
     */
    public MaintenanceEstimates[] getMaintenanceEstimates()
    {
        // Maintenance estimates have no modified flag. The array returned is the stored one.
        return this.maintenanceEstimates;
    }

    /**
     * Sets the value of <code>maintenanceEstimates</code> field.
     * @param maintenanceEstimates the value to be set, can be <code>null</code>.
     */
    public void setMaintenanceEstimates(MaintenanceEstimates[] maintenanceEstimates)
    {
        // The reference is stored as given. Both flag methods skip this field.
        this.maintenanceEstimates = maintenanceEstimates;
    }

    /**
     * Returns the value of <code>maintenanceToDate</code> field.
     * @return the value of <code>maintenanceToDate</code> field, can be <code>null</code> 
     */
    public Double getMaintenanceToDate()
    {
        return this.maintenanceToDate;
    }

    /**
     * Sets the value of <code>maintenanceToDate</code> field.
     * @param maintenanceToDate the value to be set, can be <code>null</code>.
     */
    public void setMaintenanceToDate(Double maintenanceToDate)
    {
        // Stored as given. Null means no actual charge has been recorded.
        this.maintenanceToDate = maintenanceToDate;
    }

    /**
     * Checks if <code>maintenanceToDate</code> field is modified.
     * @param maintenanceToDate the value where to check if it equals maintenanceToDate field
     */    
    public void deltaMaintenanceToDate(Double maintenanceToDate)
    {
        // A change is recorded only against the value stored now.
        if (!CompareUtil.equals(maintenanceToDate, this.maintenanceToDate))
        {
            this.maintenanceToDate_is_modified = true;
        }
    }

    /**
     * Flag indicates if maintenanceToDate field is modified
     */
    private boolean maintenanceToDate_is_modified = false;

    /**
     * Returns true, if <code>maintenanceToDate</code> field is modified.
     * @return true, if <code>maintenanceToDate</code> field is modified, false otherwise
     */
    public boolean testMaintenanceToDateModified()
    {
        // This stays true until resetIsModified runs.
        return this.maintenanceToDate_is_modified;
    }    

    /**
     * Returns the value of <code>model</code> field.
     * @return the value of <code>model</code> field, can be <code>null</code> 
     */
    public String getModel()
    {
        return this.model;
    }

    /**
     * Sets the value of <code>model</code> field.
     * @param model the value to be set, can be <code>null</code>.
     */
    public void setModel(String model)
    {
        // Stored as free text.
        this.model = model;
    }

    /**
     * Checks if <code>model</code> field is modified.
     * @param model the value where to check if it equals model field
     */    
    public void deltaModel(String model)
    {
        // Exact comparison by content that tolerates null.
        if (!CompareUtil.equals(model, this.model))
        {
            this.model_is_modified = true;
        }
    }

    /**
     * Flag indicates if model field is modified
     */
    private boolean model_is_modified = false;

    /**
     * Returns true, if <code>model</code> field is modified.
     * @return true, if <code>model</code> field is modified, false otherwise
     */
    public boolean testModelModified()
    {
        // This stays true until resetIsModified runs.
        return this.model_is_modified;
    }    

    /**
     * Returns the value of <code>modelNumber</code> field.
     * @return the value of <code>modelNumber</code> field, can be <code>null</code> 
     */
    public String getModelNumber()
    {
        return this.modelNumber;
    }

    /**
     * Sets the value of <code>modelNumber</code> field.
     * @param modelNumber the value to be set, can be <code>null</code>.
     */
    public void setModelNumber(String modelNumber)
    {
        // Stored as free text. Despite the name, nothing requires it to be numeric.
        this.modelNumber = modelNumber;
    }

    /**
     * Checks if <code>modelNumber</code> field is modified.
     * @param modelNumber the value where to check if it equals modelNumber field
     */    
    public void deltaModelNumber(String modelNumber)
    {
        // Exact comparison by content that tolerates null.
        if (!CompareUtil.equals(modelNumber, this.modelNumber))
        {
            this.modelNumber_is_modified = true;
        }
    }

    /**
     * Flag indicates if modelNumber field is modified
     */
    private boolean modelNumber_is_modified = false;

    /**
     * Returns true, if <code>modelNumber</code> field is modified.
     * @return true, if <code>modelNumber</code> field is modified, false otherwise
     */
    public boolean testModelNumberModified()
    {
        // This stays true until resetIsModified runs.
        return this.modelNumber_is_modified;
    }    

    /**
     * Returns the value of <code>nextScheduleMaintenance</code> field.
     * @return the value of <code>nextScheduleMaintenance</code> field, can be <code>null</code> 
     */
    public Calendar getNextScheduleMaintenance()
    {
        return this.nextScheduleMaintenance;
    }

    /**
     * Sets the value of <code>nextScheduleMaintenance</code> field.
     * @param nextScheduleMaintenance the value to be set, can be <code>null</code>.
     */
    public void setNextScheduleMaintenance(Calendar nextScheduleMaintenance)
    {
        // The Calendar is stored by reference.
        this.nextScheduleMaintenance = nextScheduleMaintenance;
    }

    /**
     * Checks if <code>nextScheduleMaintenance</code> field is modified.
     * @param nextScheduleMaintenance the value where to check if it equals nextScheduleMaintenance field
     */    
    public void deltaNextScheduleMaintenance(Calendar nextScheduleMaintenance)
    {
        // The new date is compared against the date stored at the time of the call.
        if (!CompareUtil.equals(nextScheduleMaintenance, this.nextScheduleMaintenance))
        {
            this.nextScheduleMaintenance_is_modified = true;
        }
    }

    /**
     * Flag indicates if nextScheduleMaintenance field is modified
     */
    private boolean nextScheduleMaintenance_is_modified = false;

    /**
     * Returns true, if <code>nextScheduleMaintenance</code> field is modified.
     * @return true, if <code>nextScheduleMaintenance</code> field is modified, false otherwise
     */
    public boolean testNextScheduleMaintenanceModified()
    {
        // This stays true until resetIsModified runs.
        return this.nextScheduleMaintenance_is_modified;
    }    

    /**
     * Returns the value of <code>quantity</code> field.
     * @return the value of <code>quantity</code> field, can be <code>null</code> 
     */
    public Integer getQuantity()
    {
        return this.quantity;
    }

    /**
     * Sets the value of <code>quantity</code> field.
     * @param quantity the value to be set, can be <code>null</code>.
     */
    public void setQuantity(Integer quantity)
    {
        // Stored as given. No check for zero or negative quantities.
        this.quantity = quantity;
    }

    /**
     * Checks if <code>quantity</code> field is modified.
     * @param quantity the value where to check if it equals quantity field
     */    
    public void deltaQuantity(Integer quantity)
    {
        // Integer comparison by value. Null differs from 0.
        if (!CompareUtil.equals(quantity, this.quantity))
        {
            this.quantity_is_modified = true;
        }
    }

    /**
     * Flag indicates if quantity field is modified
     */
    private boolean quantity_is_modified = false;

    /**
     * Returns true, if <code>quantity</code> field is modified.
     * @return true, if <code>quantity</code> field is modified, false otherwise
     */
    public boolean testQuantityModified()
    {
        // This stays true until resetIsModified runs.
        return this.quantity_is_modified;
    }    

    /**
     * Returns the value of <code>rtfAssignments</code> field.
     * @return the value of <code>rtfAssignments</code> field, can be <code>null</code> 
     */
    public RtfAssignment[] getRtfAssignments()
    {
        // RTF assignments have no modified flag. The array returned is the stored one.
        return this.rtfAssignments;
    }

    /**
     * Sets the value of <code>rtfAssignments</code> field.
     * @param rtfAssignments the value to be set, can be <code>null</code>.
     */
    public void setRtfAssignments(RtfAssignment[] rtfAssignments)
    {
        // The reference is stored as given. Both flag methods skip this field.
        this.rtfAssignments = rtfAssignments;
    }

    /**
     * Returns the value of <code>salvageValue</code> field.
     * @return the value of <code>salvageValue</code> field, can be <code>null</code> 
     */
    public Double getSalvageValue()
    {
        return this.salvageValue;
    }

    /**
     * Sets the value of <code>salvageValue</code> field.
     * @param salvageValue the value to be set, can be <code>null</code>.
     */
    public void setSalvageValue(Double salvageValue)
    {
        // Stored as given. Nothing enforces that it stays below initialCost.
        this.salvageValue = salvageValue;
    }

    /**
     * Checks if <code>salvageValue</code> field is modified.
     * @param salvageValue the value where to check if it equals salvageValue field
     */    
    public void deltaSalvageValue(Double salvageValue)
    {
        // Value comparison that tolerates null.
        if (!CompareUtil.equals(salvageValue, this.salvageValue))
        {
            this.salvageValue_is_modified = true;
        }
    }

    /**
     * Flag indicates if salvageValue field is modified
     */
    private boolean salvageValue_is_modified = false;

    /**
     * Returns true, if <code>salvageValue</code> field is modified.
     * @return true, if <code>salvageValue</code> field is modified, false otherwise
     */
    public boolean testSalvageValueModified()
    {
        // This stays true until resetIsModified runs.
        return this.salvageValue_is_modified;
    }    

    /**
     * Returns the value of <code>serialNumber</code> field.
     * @return the value of <code>serialNumber</code> field, can be <code>null</code> 
     */
    public String getSerialNumber()
    {
        return this.serialNumber;
    }

    /**
     * Sets the value of <code>serialNumber</code> field.
     * @param serialNumber the value to be set, can be <code>null</code>.
     */
    public void setSerialNumber(String serialNumber)
    {
        // Stored as free text. Uniqueness is not checked here.
        this.serialNumber = serialNumber;
    }

    /**
     * Checks if <code>serialNumber</code> field is modified.
     * @param serialNumber the value where to check if it equals serialNumber field
     */    
    public void deltaSerialNumber(String serialNumber)
    {
        // Exact comparison by content that tolerates null.
        if (!CompareUtil.equals(serialNumber, this.serialNumber))
        {
            this.serialNumber_is_modified = true;
        }
    }

    /**
     * Flag indicates if serialNumber field is modified
     */
    private boolean serialNumber_is_modified = false;

    /**
     * Returns true, if <code>serialNumber</code> field is modified.
     * @return true, if <code>serialNumber</code> field is modified, false otherwise
     */
    public boolean testSerialNumberModified()
    {
        // This stays true until resetIsModified runs.
        return this.serialNumber_is_modified;
    }    

    /**
     * Returns the value of <code>state</code> field.
     * @return the value of <code>state</code> field, can be <code>null</code> 
     */
    public AssetState getState()
    {
        return this.state;
    }

    /**
     * Sets the value of <code>state</code> field.
     * @param state the value to be set, can be <code>null</code>.
     */
    public void setState(AssetState state)
    {
        // The state object is stored by reference.
        this.state = state;
    }

    /**
     * Checks if <code>state</code> field is modified.
     * @param state the value where to check if it equals state field
     */    
    public void deltaState(AssetState state)
    {
        // This flags only a replacement of the state object, judged by the equals behaviour
        // CompareUtil uses.
        if (!CompareUtil.equals(state, this.state))
        {
            this.state_is_modified = true;
        }
    }

    /**
     * Flag indicates if state field is modified
     */
    private boolean state_is_modified = false;

    /**
     * Returns true, if <code>state</code> field is modified.
     * @return true, if <code>state</code> field is modified, false otherwise
     */
    public boolean testStateModified()
    {
        // This stays true until resetIsModified runs.
        return this.state_is_modified;
    }    

    /**
     * Returns the value of <code>statusUpdates</code> field.
     * @return the value of <code>statusUpdates</code> field, can be <code>null</code> 
     */
    public StatusUpdate[] getStatusUpdates()
    {
        // Status updates have no modified flag. The array returned is the stored one.
        return this.statusUpdates;
    }

    /**
     * Sets the value of <code>statusUpdates</code> field.
     * @param statusUpdates the value to be set, can be <code>null</code>.
     */
    public void setStatusUpdates(StatusUpdate[] statusUpdates)
    {
        // The reference is stored as given. Both flag methods skip this field.
        this.statusUpdates = statusUpdates;
    }

    /**
     * Returns the value of <code>tracked</code> field.
     * @return the value of <code>tracked</code> field, can be <code>null</code> 
     */
    public Boolean getTracked()
    {
        return this.tracked;
    }

    /**
     * Sets the value of <code>tracked</code> field.
     * @param tracked the value to be set, can be <code>null</code>.
     */
    public void setTracked(Boolean tracked)
    {
        // Tracked has three states: true, false and null. Null is not treated as false, and
        // setModified flags only non-null values.
        this.tracked = tracked;
    }

    /**
     * Checks if <code>tracked</code> field is modified.
     * @param tracked the value where to check if it equals tracked field
     */    
    public void deltaTracked(Boolean tracked)
    {
        // Moving from null to false counts as a change, because the two are compared as different
        // values.
        if (!CompareUtil.equals(tracked, this.tracked))
        {
            this.tracked_is_modified = true;
        }
    }

    /**
     * Flag indicates if tracked field is modified
     */
    private boolean tracked_is_modified = false;

    /**
     * Returns true, if <code>tracked</code> field is modified.
     * @return true, if <code>tracked</code> field is modified, false otherwise
     */
    public boolean testTrackedModified()
    {
        // This stays true until resetIsModified runs.
        return this.tracked_is_modified;
    }    

    /**
     * Returns the value of <code>warrantySLAExpiryDate</code> field.
     * @return the value of <code>warrantySLAExpiryDate</code> field, can be <code>null</code> 
     */
    public Calendar getWarrantySLAExpiryDate()
    {
        return this.warrantySLAExpiryDate;
    }

    /**
     * Sets the value of <code>warrantySLAExpiryDate</code> field.
     * @param warrantySLAExpiryDate the value to be set, can be <code>null</code>.
     */
    public void setWarrantySLAExpiryDate(Calendar warrantySLAExpiryDate)
    {
        // The Calendar is stored by reference.
        this.warrantySLAExpiryDate = warrantySLAExpiryDate;
    }

    /**
     * Checks if <code>warrantySLAExpiryDate</code> field is modified.
     * @param warrantySLAExpiryDate the value where to check if it equals warrantySLAExpiryDate field
     */    
    public void deltaWarrantySLAExpiryDate(Calendar warrantySLAExpiryDate)
    {
        // The new date is compared against the one stored now, so call this before the setter.
        if (!CompareUtil.equals(warrantySLAExpiryDate, this.warrantySLAExpiryDate))
        {
            this.warrantySLAExpiryDate_is_modified = true;
        }
    }

    /**
     * Flag indicates if warrantySLAExpiryDate field is modified
     */
    private boolean warrantySLAExpiryDate_is_modified = false;

    /**
     * Returns true, if <code>warrantySLAExpiryDate</code> field is modified.
     * @return true, if <code>warrantySLAExpiryDate</code> field is modified, false otherwise
     */
    public boolean testWarrantySLAExpiryDateModified()
    {
        // This stays true until resetIsModified runs.
        return this.warrantySLAExpiryDate_is_modified;
    }    

    /**
     * Set all is_modified flags to <code>false</code> state, including
     * the same method of superclasses.
     */
    public void resetIsModified()
    {
        // The superclass flags are cleared first, so after this call every tracked flag in the
        // hierarchy reads false. Leaving out the super call would keep inherited flags set.
        super.resetIsModified();
        // Only scalar and single-object fields have flags. The array fields, such as
        // assetResourceAssignments and statusUpdates, have none, so there is nothing to clear for
        // them. A new flagged field has to be added here, or it will survive a reset.
        this.WBSActivityFinish_is_modified = false;
        this.WBSActivityStart_is_modified = false;
        this.assetLife_is_modified = false;
        this.assetOrganizationalAssignment_is_modified = false;
        this.assignedScorecard_is_modified = false;
        this.barcodeNumber_is_modified = false;
        this.capitalValue_is_modified = false;
        this.category_is_modified = false;
        this.contact_is_modified = false;
        this.contactEmail_is_modified = false;
        this.contactPhone_is_modified = false;
        this.crossChargeToDate_is_modified = false;
        this.currentValue_is_modified = false;
        this.dateAcquired_is_modified = false;
        this.depreciationMethod_is_modified = false;
        this.depreciationToDate_is_modified = false;
        this.dispositionDate_is_modified = false;
        this.documentFolder_is_modified = false;
        this.estimateCrossCharge_is_modified = false;
        this.estimateMaintenance_is_modified = false;
        this.geographicalAssignment_is_modified = false;
        this.initialCost_is_modified = false;
        this.licenseExpiryDate_is_modified = false;
        this.maintenanceToDate_is_modified = false;
        this.model_is_modified = false;
        this.modelNumber_is_modified = false;
        this.nextScheduleMaintenance_is_modified = false;
        this.quantity_is_modified = false;
        this.salvageValue_is_modified = false;
        this.serialNumber_is_modified = false;
        this.state_is_modified = false;
        this.tracked_is_modified = false;
        this.warrantySLAExpiryDate_is_modified = false;
    }

    /**
     * sets all is_modified flags to true which corresponding 
     * fields are !=null, including this method in superclasses
     */
    public void setModified()
    {
        super.setModified();
        // After this runs, a flag is true exactly for each non-null field, which is suited to
        // marking every present value at once. Null fields keep whatever flag they already had;
        // they are not set back to false.
        if (this.WBSActivityFinish != null)
        {
            this.WBSActivityFinish_is_modified = true;
        }
        if (this.WBSActivityStart != null)
        {
            this.WBSActivityStart_is_modified = true;
        }
        if (this.assetLife != null)
        {
            this.assetLife_is_modified = true;
        }
        if (this.assetOrganizationalAssignment != null)
        {
            this.assetOrganizationalAssignment_is_modified = true;
        }    
        if (this.assignedScorecard != null)
        {
            this.assignedScorecard_is_modified = true;
        }    
        // An empty string is non-null, so it is flagged here.
        if (this.barcodeNumber != null)
        {
            this.barcodeNumber_is_modified = true;
        }
        if (this.capitalValue != null)
        {
            this.capitalValue_is_modified = true;
        }
        if (this.category != null)
        {
            this.category_is_modified = true;
        }    
        if (this.contact != null)
        {
            this.contact_is_modified = true;
        }
        if (this.contactEmail != null)
        {
            this.contactEmail_is_modified = true;
        }
        if (this.contactPhone != null)
        {
            this.contactPhone_is_modified = true;
        }
        if (this.crossChargeToDate != null)
        {
            this.crossChargeToDate_is_modified = true;
        }
        if (this.currentValue != null)
        {
            this.currentValue_is_modified = true;
        }
        if (this.dateAcquired != null)
        {
            this.dateAcquired_is_modified = true;
        }
        if (this.depreciationMethod != null)
        {
            this.depreciationMethod_is_modified = true;
        }
        if (this.depreciationToDate != null)
        {
            this.depreciationToDate_is_modified = true;
        }
        if (this.dispositionDate != null)
        {
            this.dispositionDate_is_modified = true;
        }
        if (this.documentFolder != null)
        {
            this.documentFolder_is_modified = true;
        }    
        if (this.estimateCrossCharge != null)
        {
            this.estimateCrossCharge_is_modified = true;
        }
        if (this.estimateMaintenance != null)
        {
            this.estimateMaintenance_is_modified = true;
        }
        if (this.geographicalAssignment != null)
        {
            this.geographicalAssignment_is_modified = true;
        }    
        if (this.initialCost != null)
        {
            this.initialCost_is_modified = true;
        }
        if (this.licenseExpiryDate != null)
        {
            this.licenseExpiryDate_is_modified = true;
        }
        if (this.maintenanceToDate != null)
        {
            this.maintenanceToDate_is_modified = true;
        }
        if (this.model != null)
        {
            this.model_is_modified = true;
        }
        if (this.modelNumber != null)
        {
            this.modelNumber_is_modified = true;
        }
        if (this.nextScheduleMaintenance != null)
        {
            this.nextScheduleMaintenance_is_modified = true;
        }
        if (this.quantity != null)
        {
            this.quantity_is_modified = true;
        }
        if (this.salvageValue != null)
        {
            this.salvageValue_is_modified = true;
        }
        if (this.serialNumber != null)
        {
            this.serialNumber_is_modified = true;
        }
        if (this.state != null)
        {
            this.state_is_modified = true;
        }    
        // Boolean.FALSE is non-null and is flagged, the same as TRUE.
        if (this.tracked != null)
        {
            this.tracked_is_modified = true;
        }
        if (this.warrantySLAExpiryDate != null)
        {
            this.warrantySLAExpiryDate_is_modified = true;
        }
    }
}
