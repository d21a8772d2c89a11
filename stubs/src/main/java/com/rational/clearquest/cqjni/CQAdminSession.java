/*
 * Stand-in for com.rational.clearquest.cqjni.CQAdminSession of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: an administrator session on the schema repository (database set) of the
 * in-memory record store CQDatabase, giving its users.
 */
package com.rational.clearquest.cqjni;

public class CQAdminSession
{
	private boolean loggedOn = false;

	public CQAdminSession()
	{
	}

	public void Logon(String login, String password, String dbset) throws CQException
	{
		CQDatabase.checkUser(login, password);
		CQDatabase.checkDbset(dbset);
		loggedOn = true;
	}

	public CQUsers GetUsers() throws CQException
	{
		if (!loggedOn)
			throw new CQException("Administrator session is not logged on");
		return new CQUsers(new java.util.ArrayList(CQDatabase.users().values()));
	}
}
