package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * The Container Bean for dependent object AttributeClassification.
 *
 */
public class AttributeClassification extends GenericAttribute
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 146;

	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID2 = 55;

	/**
	 * The attributes array is not tracked; only selectType has a modified flag.
	 */
	private Attribute[] attributes;
	private SelectType selectType;

	/**
	 * Constructor.
	 *
	 */
	public AttributeClassification()
	{
		// The constructor assigns TYPE_ID; TYPE_ID2 is not assigned anywhere in this class.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Returns the associated attributes.
	 *
	 * @return Attribute[]
	 */
	public Attribute[] getAttributes()
	{
		return attributes;
	}

	/**
	 * Sets the attributes.
	 *
	 * @param value Attribute[]
	 */
	public void setAttributes(Attribute[] value)
	{
		this.attributes =value;
	}

	/**
	 * Returns the select type.
	 *
	 * @return SelectType
	 */
	public SelectType getSelectType()
	{
		return selectType;
	}

	/**
	 * Sets the select type.
	 *
	 * @param value SelectType
	 */
	public void setSelectType(SelectType value)
	{
		this.selectType =value;
	}

	/**
	 * This method checks whether the "selectType" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaSelectType(SelectType oldValue)
	{
		// The flag goes true on any difference, including null against a set value, and is never
		// cleared here.
		if (!CompareUtil.equals(oldValue, this.selectType))
			this.selectType_is_modified = true;
	}

	private boolean selectType_is_modified = false;

	/**
	 * This method checks whether the "selectType" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testSelectTypeModified()
	{
		return selectType_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent flags are reset before selectType_is_modified.
		super.resetIsModified();
		this.selectType_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// A null selectType is not marked by setModified.
		if (selectType != null)
		{
			this.selectType_is_modified = true;
		}
	}

}
