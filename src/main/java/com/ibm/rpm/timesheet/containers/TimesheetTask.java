/*
 * Holds a task's name, estimated start and finish dates, rank and external ID, each paired with a
 * flag recording whether it changed. Setters only store values; a caller then hands the previous
 * value to the matching delta method, which raises the flag when it differs from the stored one.
 * setModified raises the flags of every non-null field at once, resetIsModified clears all five,
 * and the test methods report them, so callers can tell which fields changed.
 */
package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public class TimesheetTask extends RPMObject {
	private String name = null;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public void resetIsModified() {
		super.resetIsModified();

		name_is_modified = false;
		estimatedStartDate_is_modified = false;
		estimatedFinishDate_is_modified = false;
		rank_is_modified = false;
		externalID_is_modified = false;
	}

	/**
	 * A null field is not marked: with only rank set to 3, only rank_is_modified becomes true.
	 */
	public void setModified() {
		super.setModified();

		if (name != null)
			name_is_modified = true;
		if (estimatedStartDate != null)
			estimatedStartDate_is_modified = true;
		if (estimatedFinishDate != null)
			estimatedFinishDate_is_modified = true;
		if (rank != null)
			rank_is_modified = true;
		if (externalID != null)
			externalID_is_modified = true;

	}

	public void deltaName(String oldValue) {
		if (!CompareUtil.equals(oldValue, name))
			name_is_modified = true;
	}

	private boolean name_is_modified = false;

	public boolean testNameModified() {
		return name_is_modified;
	}

	private Calendar estimatedStartDate;

	public Calendar getEstimatedStartDate() {
		return estimatedStartDate;
	}

	public void setEstimatedStartDate(Calendar value) {
		estimatedStartDate = value;
	}

	/**
	 * Compares against the field as it stands, so calling this before setEstimatedStartDate
	 * compares the old value with itself and misses the change.
	 */
	public void deltaEstimatedStartDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, estimatedStartDate))
			estimatedStartDate_is_modified = true;
	}

	private boolean estimatedStartDate_is_modified = false;

	public boolean testEstimatedStartDateModified() {
		return estimatedStartDate_is_modified;
	}

	private Calendar estimatedFinishDate;

	public Calendar getEstimatedFinishDate() {
		return estimatedFinishDate;
	}

	public void setEstimatedFinishDate(Calendar value) {
		estimatedFinishDate = value;
	}

	public void deltaEstimatedFinishDate(Calendar oldValue) {
		if (!CompareUtil.equals(oldValue, estimatedFinishDate))
			estimatedFinishDate_is_modified = true;
	}

	private boolean estimatedFinishDate_is_modified = false;

	public boolean testEstimatedFinishDateModified() {
		return estimatedFinishDate_is_modified;
	}

	private Integer rank;

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer value) {
		rank = value;
	}

	/**
	 * Only raises the flag: after setRank(5) and deltaRank(2) it is true, and a later deltaRank(5)
	 * with rank still 5 leaves it true until resetIsModified.
	 */
	public void deltaRank(Integer oldValue) {
		if (!CompareUtil.equals(oldValue, rank))
			rank_is_modified = true;
	}

	private boolean rank_is_modified = false;

	public boolean testRankModified() {
		return rank_is_modified;
	}

	private String externalID;

	public String getExternalID() {
		return externalID;
	}

	public void setExternalID(String value) {
		externalID = value;
	}

	public void deltaExternalID(String oldValue) {
		if (!CompareUtil.equals(oldValue, externalID))
			externalID_is_modified = true;
	}

	private boolean externalID_is_modified = false;

	public boolean testExternalIDModified() {
		return externalID_is_modified;
	}
}
