/*
 * Stand-in for com.rational.clearquest.cqjni.CQFieldInfo of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the member the
 * integration calls: the value of one field of a record, as read by CQEntity.GetFieldValue.
 */
package com.rational.clearquest.cqjni;

public class CQFieldInfo
{
	private final String value;

	CQFieldInfo(String name, String value)
	{
		this.value = value;
	}

	/** The value as text; an empty field gives "". */
	public String GetValue()
	{
		return value == null ? "" : value;
	}
}
