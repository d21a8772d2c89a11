package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * The Container Bean for dependent object ContactGroup.
 *
 */
public class ContactGroup extends RPMObject
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 12;

	/**
	 * Child groups are held as an array with no modified flag, so changes to them are not
	 * recorded.
	 */
	private ContactGroup[] contactGroups;
	/**
	 * The description and name are the only tracked fields of this class.
	 */
	private String description;

	/**
	 * Constructor.
	 *
	 */
	public ContactGroup()
	{
		// The constructor assigns TYPE_ID 12 to every instance.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Returns the associated contact groups.
	 *
	 * @return ContactGroup[]
	 */
	public ContactGroup[] getContactGroups()
	{
		return contactGroups;
	}

	/**
	 * Sets the contactGroups.
	 *
	 * @param value ContactGroup[]
	 */
	public void setContactGroups(ContactGroup[] value)
	{
		// Stores the array reference as given; null clears the child groups.
		this.contactGroups =value;
	}

	/**
	 * Returns the description.
	 *
	 * @return String
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Sets the description.
	 *
	 * @param value String
	 */
	public void setDescription(String value)
	{
		this.description =value;
	}

	/**
	 * This method checks whether the "description" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaDescription(String oldValue)
	{
		// Raises the flag when the old and current description differ; it is never lowered here.
		if (!CompareUtil.equals(oldValue, this.description))
			this.description_is_modified = true;
	}

	private boolean description_is_modified = false;

	/**
	 * This method checks whether the "description" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testDescriptionModified()
	{
		return description_is_modified;
	}

	private String name;

	/**
	 * Returns the name.
	 *
	 * @return String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param value String
	 */
	public void setName(String value)
	{
		this.name =value;
	}

	/**
	 * This method checks whether the "name" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaName(String oldValue)
	{
		// The setter does not raise the flag; the caller passes the previous name here.
		if (!CompareUtil.equals(oldValue, this.name))
			this.name_is_modified = true;
	}

	private boolean name_is_modified = false;

	/**
	 * This method checks whether the "name" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testNameModified()
	{
		return name_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent flags are cleared first, then description and name.
		super.resetIsModified();
		this.description_is_modified = false;
		this.name_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// A group with a name but a null description gets only name_is_modified set.
		if (description != null)
		{
			this.description_is_modified = true;
		}

		if (name != null)
		{
			this.name_is_modified = true;
		}
	}

}
