package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * The Container Bean for dependent object ContactGroupAssignment.
 *
 */
public class ContactGroupAssignment extends RPMObject
{
	/**
	 * Static field to indicate the type.
	 *
	 */
	 public static final int TYPE_ID = 13;

	/**
	 * Despite the plural name, this holds a single ContactGroup.
	 */
	private ContactGroup groups;

	/**
	 * Constructor.
	 *
	 */
	public ContactGroupAssignment()
	{
		// The constructor assigns TYPE_ID 13 to every instance.
		assignTypeID(new Integer(TYPE_ID));
	}

	/**
	 * Returns the groups.
	 *
	 * @return ContactGroup
	 */
	public ContactGroup getGroups()
	{
		return groups;
	}

	/**
	 * Sets the groups.
	 *
	 * @param value ContactGroup
	 */
	public void setGroups(ContactGroup value)
	{
		this.groups =value;
	}

	/**
	 * This method checks whether the "groups" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaGroups(ContactGroup oldValue)
	{
		// The group is compared through CompareUtil.equals; any difference raises the flag until
		// resetIsModified.
		if (!CompareUtil.equals(oldValue, this.groups))
			this.groups_is_modified = true;
	}

	private boolean groups_is_modified = false;

	/**
	 * This method checks whether the "groups" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testGroupsModified()
	{
		return groups_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent flags are cleared before groups_is_modified.
		super.resetIsModified();
		this.groups_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		super.setModified();

		// A null group is never marked by setModified.
		if (groups != null)
		{
			this.groups_is_modified = true;
		}
	}

}
