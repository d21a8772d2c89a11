/*
 * Stand-in for com.rational.clearquest.cqjni.CQUsers of the ClearQuest CQJNI Java API (cqjni.jar,
 * shipped with the ClearQuest client; no registry serves it). Only the members the integration
 * calls: the users of the schema repository.
 */
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQUsers
{
	private final List users;

	CQUsers(List users)
	{
		this.users = users;
	}

	public long Count()
	{
		return users.size();
	}

	public CQUser Item(int index) throws CQException
	{
		if (index < 0 || index >= users.size())
			throw new CQException("No user " + index);
		return new CQUser((CQDatabase.User) users.get(index));
	}
}
