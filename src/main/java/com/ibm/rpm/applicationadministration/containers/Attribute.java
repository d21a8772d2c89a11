package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * The Container Bean for dependent object Attribute.
 *
 */
public class Attribute extends GenericAttribute
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 144;

	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID2 = 15;

	/**
	 * Only inputType is tracked here; the other fields are tracked by GenericAttribute.
	 */
	private InputType inputType;

	/**
	 * Constructor.
	 *
	 */
	public Attribute()
	{
		// The constructor assigns TYPE_ID; TYPE_ID2 is not assigned anywhere in this class.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Returns the input type.
	 *
	 * @return InputType
	 */
	public InputType getInputType()
	{
		return inputType;
	}

	/**
	 * Sets the input type.
	 *
	 * @param value InputType
	 */
	public void setInputType(InputType value)
	{
		this.inputType =value;
	}

	/**
	 * This method checks whether the "inputType" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaInputType(InputType oldValue)
	{
		// The flag is only ever set to true here; resetIsModified is the one place that clears it.
		if (!CompareUtil.equals(oldValue, this.inputType))
			this.inputType_is_modified = true;
	}

	private boolean inputType_is_modified = false;

	/**
	 * This method checks whether the "inputType" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testInputTypeModified()
	{
		return inputType_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent flags are reset before the flag this class adds, so one call clears both
		// levels.
		super.resetIsModified();
		this.inputType_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// A null inputType stays unmarked even after setModified.
		if (inputType != null)
		{
			this.inputType_is_modified = true;
		}
	}

}
