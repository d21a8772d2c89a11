/*
 * Stand-in for com.rational.clearquest.cqjni.CQUser of the ClearQuest CQJNI Java API (cqjni.jar,
 * shipped with the ClearQuest client; no registry serves it). Only the members the integration
 * calls: one user of the schema repository.
 */
package com.rational.clearquest.cqjni;

public class CQUser
{
	private final CQDatabase.User user;

	CQUser(CQDatabase.User user)
	{
		this.user = user;
	}

	public String GetName()
	{
		return user.login;
	}

	public String GetFullName()
	{
		return user.fullName;
	}

	public String GetEmail()
	{
		return user.email;
	}

	public String GetPhone()
	{
		return user.phone;
	}
}
