package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * The Container Bean for dependent object AttributeAssignment.
 *
 */
public class AttributeAssignment extends RPMObject
{
	/**
	 * The attribute is compared through CompareUtil.equals in deltaAttribute, not by identity
	 * here.
	 */
	private GenericAttribute attribute;

	/**
	 * Returns the attribute.
	 *
	 * @return GenericAttribute
	 */
	public GenericAttribute getAttribute()
	{
		return attribute;
	}

	/**
	 * Sets the attribute.
	 *
	 * @param value GenericAttribute
	 */
	public void setAttribute(GenericAttribute value)
	{
		this.attribute =value;
	}

	/**
	 * This method checks whether the "attribute" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaAttribute(GenericAttribute oldValue)
	{
		if (!CompareUtil.equals(oldValue, this.attribute))
			this.attribute_is_modified = true;
	}

	private boolean attribute_is_modified = false;

	/**
	 * This method checks whether the "attribute" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testAttributeModified()
	{
		return attribute_is_modified;
	}

	/**
	 * Any object may be stored; change detection depends on how CompareUtil.equals compares the
	 * old and new objects.
	 */
	private Object value;

	/**
	 * Returns the value.
	 *
	 * @return Object
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * Sets the value.
	 *
	 * @param value Object
	 */
	public void setValue(Object value)
	{
		this.value = value;
	}

	/**
	 * This method checks whether the "value" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaValue(Object oldValue)
	{
		// A difference raises value_is_modified; equal values leave the flag as it was, including
		// true.
		if (!CompareUtil.equals(oldValue, this.value))
			this.value_is_modified = true;
	}

	private boolean value_is_modified = false;

	/**
	 * This method checks whether the "value" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testValueModified()
	{
		return value_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent flags are cleared first, then the attribute and value flags.
		super.resetIsModified();
		this.attribute_is_modified = false;
		this.value_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// Only non-null fields are marked, so a null value is never reported as modified by this
		// call.
		if (attribute != null)
		{
			this.attribute_is_modified = true;
		}

		if (value != null)
		{
			this.value_is_modified = true;
		}
	}

}
