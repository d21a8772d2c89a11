package com.ibm.rpm.clientcostcenters.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.CostCenterState;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.containers.StatusUpdate;

/**
 * Type corresponding to the ClientCostCenter RPM entity type.
 *
 * ClientCostCenter container class for Cost Centers under Client Folder, each Cost Center is assigned to corresponding Client/Division
 */
public class ClientCostCenter extends AbstractCostCenter
{
	/**
	 * Entity Type ID: 229
	 */
	public static final int TYPE_ID = 229;
	
	/**
	 * Compound property of type AttributeAssignment
	 *
	 * Assigned attributes
	 */
	private AttributeAssignment[] attributeAssignments;
	
	
	/**
	 * Tags every new instance with entity type 229 so the framework can tell it apart from other
	 * cost center containers; the same number appears in the top-level client filter of
	 * ClientModuleManager.loadClients.
	 */
	public ClientCostCenter()
	{
		assignTypeID( new Integer( TYPE_ID ) );
	}
	
	
	/**
	 * getAttributeAssignments
	 * @return AttributeAssignment[]
	 */
	public AttributeAssignment[] getAttributeAssignments() 
	{
		return attributeAssignments;
	}
	
	
	/**
	 * setAttributeAssignments
	 * @param value
	 */
	public void setAttributeAssignments( AttributeAssignment[] value )
	{
		// The array is stored as given, not copied, so later changes to the caller's array show
		// through this getter.
		this.attributeAssignments = value;
	}
	
	
	/**
	 * Compound property of type CustomFieldAssignment
	 *
	 * Custom field assignments
	 */
	private CustomFieldAssignment[] customFieldAssignments;
	
	
	/**
	 * getCustomFieldAssignments
	 * @return com.ibm.rpm.customfield.containers.CustomFieldAssignment[]
	 */
	public CustomFieldAssignment[] getCustomFieldAssignments() 
	{
		return customFieldAssignments;
	}
	
	
	/**
	 * setCustomFieldAssignments
	 * @param value
	 */
	public void setCustomFieldAssignments( CustomFieldAssignment[] value )
	{
		this.customFieldAssignments = value;
	}
	
	
	/**
	 * Default flag.
	 */
	private Boolean defaultFlag;
	
	
	/**
	 * getDefaultFlag
	 * @return java.lang.Boolean
	 */
	public Boolean getDefaultFlag() 
	{
		return defaultFlag;
	}
	
	
	/**
	 * setDefaultFlag
	 * @param value
	 */
	public void setDefaultFlag( Boolean value )
	{
		this.defaultFlag = value;
	}
	
	
	/**
	 * deltaDefaultFlag
	 * @param oldValue
	 */
	public void deltaDefaultFlag( Boolean oldValue )
	{
		// Marks the property dirty only when the current value differs from oldValue under
		// CompareUtil.equals. The flag is never cleared here: a later call with an equal value
		// leaves an earlier true in place.
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.defaultFlag ) ) 
		{
			this.defaultFlag_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the defaultFlag value was modified.
	 */
	private boolean defaultFlag_is_modified;
	
	
	/**
	 * Flag indicating that the defaultFlag value was modified.
	 *
	 * @return boolean
	 */
	public boolean testDefaultFlagModified() {
		return this.defaultFlag_is_modified;
	}
	
	
	/**
	 * Document folder.
	 */
	private DocumentFolder documentFolder;
	
	
	/**
	 * getDocumentFolder
	 * @return com.ibm.rpm.document.containers.DocumentFolder
	 */
	public DocumentFolder getDocumentFolder() 
	{
		return documentFolder;
	}
	
	
	/**
	 * setDocumentFolder
	 * @param value
	 */
	public void setDocumentFolder( DocumentFolder value )
	{
		this.documentFolder = value;
	}
	
	
	/**
	 * deltaDocumentFolder
	 * @param oldValue
	 */
	public void deltaDocumentFolder( DocumentFolder oldValue )
	{
		// The DocumentFolder comparison depends on CompareUtil.equals. The same folder contents
		// held in a different object may or may not count as a change, depending on how that class
		// compares.
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.documentFolder ) ) 
		{
			this.documentFolder_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the documentFolder value was modified.
	 */
	private boolean documentFolder_is_modified;
	
	
	/**
	 * Flag indicating that the documentFolder value was modified.
	 *
	 * @return boolean
	 */
	public boolean testDocumentFolderModified() {
		return this.documentFolder_is_modified;
	}
	
	
	/**
	 * String property.
	 */
	private String externalID;
	
	
	/**
	 * getExternalID
	 * @return java.lang.String
	 */
	public String getExternalID() 
	{
		return externalID;
	}
	
	
	/**
	 * setExternalID
	 * @param value
	 */
	public void setExternalID( String value )
	{
		this.externalID = value;
	}
	
	
	/**
	 * deltaExternalID
	 * @param oldValue
	 */
	public void deltaExternalID( String oldValue )
	{
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.externalID ) ) 
		{
			this.externalID_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the externalID value was modified.
	 */
	private boolean externalID_is_modified;
	
	
	/**
	 * Flag indicating that the externalID value was modified.
	 *
	 * @return boolean
	 */
	public boolean testExternalIDModified() {
		return this.externalID_is_modified;
	}
	
	
	/**
	 * Compound property of type RtfAssignment
	 *
	 * Assigned Client RTFs
	 */
	private RtfAssignment[] rtfAssignments;
	
	
	/**
	 * getRtfAssignments
	 * @return RtfAssignment[]
	 */
	public RtfAssignment[] getRtfAssignments() 
	{
		return rtfAssignments;
	}
	
	
	/**
	 * setRtfAssignments
	 * @param value
	 */
	public void setRtfAssignments( RtfAssignment[] value )
	{
		this.rtfAssignments = value;
	}
	
	
	/**
	 * Cost center state.
	 */
	private CostCenterState state;
	
	
	/**
	 * getState
	 * @return com.ibm.rpm.applicationadministration.containers.CostCenterState
	 */
	public CostCenterState getState() 
	{
		return state;
	}
	
	
	/**
	 * setState
	 * @param value
	 */
	public void setState( CostCenterState value )
	{
		this.state = value;
	}
	
	
	/**
	 * deltaState
	 * @param oldValue
	 */
	public void deltaState( CostCenterState oldValue )
	{
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.state ) ) 
		{
			this.state_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the state value was modified.
	 */
	private boolean state_is_modified;
	
	
	/**
	 * Flag indicating that the state value was modified.
	 *
	 * @return boolean
	 */
	public boolean testStateModified() {
		return this.state_is_modified;
	}
	
	
	/**
	 * Compound property of type StatusUpdate
	 *
	 * List of status comments
	 */
	private StatusUpdate[] statusUpdates;
	
	
	/**
	 * getStatusUpdates
	 * @return StatusUpdate[]
	 */
	public StatusUpdate[] getStatusUpdates() 
	{
		return statusUpdates;
	}
	
	
	/**
	 * setStatusUpdates
	 * @param value
	 */
	public void setStatusUpdates( StatusUpdate[] value )
	{
		this.statusUpdates = value;
	}
	
	
	/**
	 * Reset all isModified flags inside bean
	 */
	public void resetIsModified()
	{
		// The parent's flags are cleared first, so one call leaves the whole bean with no modified
		// properties. The array properties have no flags and are not touched.
		super.resetIsModified();
		this.defaultFlag_is_modified = false;
		this.documentFolder_is_modified = false;
		this.externalID_is_modified = false;
		this.state_is_modified = false;
	}
	
	
	/**
	 * Marks every property that is set as modified.
	 */
	public void setModified()
	{
		// Only non-null scalar properties are flagged, so a null value stays unmodified. The array
		// properties (attributes, custom fields, RTFs, status updates) carry no flag and are left
		// as they are.
		super.setModified();
		if ( this.defaultFlag != null )
		this.defaultFlag_is_modified = true;
		if ( this.documentFolder != null )
		this.documentFolder_is_modified = true;
		if ( this.externalID != null )
		this.externalID_is_modified = true;
		if ( this.state != null )
		this.state_is_modified = true;
	}
}
