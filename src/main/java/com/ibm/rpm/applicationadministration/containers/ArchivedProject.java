package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * The Container Bean for dependent object ArchivedProject.
 *
 */
public class ArchivedProject extends RPMObject
{
	/**
	 * Setting this field through its setter does not raise archivedDate_is_modified; only
	 * deltaArchivedDate or setModified do.
	 */
	private Calendar archivedDate;

	/**
	 * Returns the archived date.
	 *
	 * @return Calendar
	 */
	public Calendar getArchivedDate()
	{
		return archivedDate;
	}

	/**
	 * Sets the archived date.
	 *
	 * @param value Calendar
	 */
	public void setArchivedDate(Calendar value)
	{
		this.archivedDate =value;
	}

	/**
	 * This method checks whether the "archivedDate" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaArchivedDate(Calendar oldValue)
	{
		// The flag is only ever raised here, never cleared, so an earlier difference stays
		// recorded until resetIsModified.
		if (!CompareUtil.equals(oldValue, this.archivedDate))
			this.archivedDate_is_modified = true;
	}

	private boolean archivedDate_is_modified = false;

	/**
	 * This method checks whether the "archivedDate" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testArchivedDateModified()
	{
		return archivedDate_is_modified;
	}

	private String projectManager;

	/**
	 * Returns the project manager.
	 *
	 * @return String
	 */
	public String getProjectManager()
	{
		return projectManager;
	}

	/**
	 * Sets the project manager.
	 *
	 * @param value String
	 */
	public void setProjectManager(String value)
	{
		this.projectManager =value;
	}

	/**
	 * This method checks whether the "projectManager" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaProjectManager(String oldValue)
	{
		// Compared with CompareUtil.equals, so a null old value against a null current value
		// leaves the flag unchanged.
		if (!CompareUtil.equals(oldValue, this.projectManager))
			this.projectManager_is_modified = true;
	}

	private boolean projectManager_is_modified = false;

	/**
	 * This method checks whether the "projectManager" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testProjectManagerModified()
	{
		return projectManager_is_modified;
	}

	private String user;

	/**
	 * Returns the user.
	 *
	 * @return String
	 */
	public String getUser()
	{
		return user;
	}

	/**
	 * Sets the user.
	 *
	 * @param value String
	 */
	public void setUser(String value)
	{
		this.user =value;
	}

	/**
	 * This method checks whether the "user" has changed compared to the given value.
	 *
	 * @param oldValue - the value to compare with
	 */
	public void deltaUser(String oldValue)
	{
		// The setter alone does not mark user as changed; the caller must pass the old value here.
		if (!CompareUtil.equals(oldValue, this.user))
			this.user_is_modified = true;
	}

	private boolean user_is_modified = false;

	/**
	 * This method checks whether the "user" has changed since the object is read or modified flag is reset.
	 *
	 * @return boolean
	 */
	public boolean testUserModified()
	{
		return user_is_modified;
	}

	/**
	 * Resets the modified flag to false.
	 */
	public void resetIsModified()
	{
		// The parent's flags are cleared first; then each field flag this class adds is cleared.
		super.resetIsModified();
		this.archivedDate_is_modified = false;
		this.projectManager_is_modified = false;
		this.user_is_modified = false;
	}

	/**
	 * Sets the modified flag to true for every field that has a value.
	 */
	public void setModified()
	{
		// A field that is still null is not marked, so setModified never flags a cleared value.
		super.setModified();

		if (archivedDate != null)
		{
			this.archivedDate_is_modified = true;
		}

		if (projectManager != null)
		{
			this.projectManager_is_modified = true;
		}

		if (user != null)
		{
			this.user_is_modified = true;
		}
	}

}
