package com.ibm.rpm.clientcostcenters.containers;

/**
 * Type corresponding to the no entity in RPM.
 *
 * Base entity type for universal operations with Client Folder and Division.
 */
public class GenericClient extends com.ibm.rpm.framework.RPMObject
{
	/**
	 * String property.
	 */
	private String description;
	
	
	/**
	 * getDescription
	 * @return java.lang.String
	 */
	public String getDescription() 
	{
		return description;
	}
	
	
	/**
	 * setDescription
	 * @param value
	 */
	public void setDescription( String value )
	{
		this.description = value;
	}
	
	
	/**
	 * deltaDescription
	 * @param oldValue
	 */
	public void deltaDescription( String oldValue )
	{
		// Marks the description dirty only on an actual difference, and never clears the flag once
		// it is set.
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.description ) ) 
		{
			this.description_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the description value was modified.
	 */
	private boolean description_is_modified;
	
	
	/**
	 * Flag indicating that the description value was modified.
	 *
	 * @return boolean
	 */
	public boolean testDescriptionModified() {
		return this.description_is_modified;
	}
	
	
	/**
	 * String property.
	 */
	private String name;
	
	
	/**
	 * getName
	 * @return java.lang.String
	 */
	public String getName() 
	{
		return name;
	}
	
	
	/**
	 * setName
	 * @param value
	 */
	public void setName( String value )
	{
		this.name = value;
	}
	
	
	/**
	 * deltaName
	 * @param oldValue
	 */
	public void deltaName( String oldValue )
	{
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.name ) ) 
		{
			this.name_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the name value was modified.
	 */
	private boolean name_is_modified;
	
	
	/**
	 * Flag indicating that the name value was modified.
	 *
	 * @return boolean
	 */
	public boolean testNameModified() {
		return this.name_is_modified;
	}
	
	
	/**
	 * Reset all isModified flags inside bean
	 */
	public void resetIsModified()
	{
		// Clears the framework-level flags first and then name and description, so subclasses that
		// call super reset the full chain.
		super.resetIsModified();
		this.description_is_modified = false;
		this.name_is_modified = false;
	}
	
	
	/**
	 * Marks every property that is set as modified.
	 */
	public void setModified()
	{
		// Only non-null fields are flagged, so a null name or description is not reported as a
		// change.
		super.setModified();
		if ( this.description != null )
		this.description_is_modified = true;
		if ( this.name != null )
		this.name_is_modified = true;
	}
}
