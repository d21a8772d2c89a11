/*
 * Stand-in for com.rational.clearquest.cqjni.CQSession of the ClearQuest CQJNI Java API (cqjni.jar,
 * shipped with the ClearQuest client; no registry serves it). Only the members the integration
 * calls: a user session on one user database of the in-memory record store CQDatabase.
 */
package com.rational.clearquest.cqjni;

import java.util.Iterator;

/**
 * Unlike ClearQuest, where a session logs on to a database server, this stub checks the login
 * against the in-memory record store CQDatabase and opens that store, and every record, query and
 * workspace it builds works on that store; each method that reaches the store through db() throws
 * CQException until a logon has succeeded.
 */
public class CQSession
{
	CQDatabase db = null;
	String dbset = null;
	CQDatabase.User user = null;

	public CQSession()
	{
	}

	public void UserLogon(String login, String password, String dbname, String dbset) throws CQException
	{
		CQDatabase.User u = CQDatabase.checkUser(login, password);
		CQDatabase d = CQDatabase.open(dbname, dbset);
		this.user = u;
		this.db = d;
		this.dbset = dbset;
	}

	CQDatabase db() throws CQException
	{
		if (db == null)
			throw new CQException("Session is not logged on");
		return db;
	}

	public CQEntity BuildEntity(String recordType) throws CQException
	{
		CQDatabase.RecordType rt = db().recordType(recordType);
		CQDatabase.Action submit = null;
		for (Iterator it = rt.actions.values().iterator(); it.hasNext();)
		{
			CQDatabase.Action a = (CQDatabase.Action) it.next();
			if (a.type == CQDatabase.SUBMIT)
			{
				submit = a;
				break;
			}
		}
		if (submit == null)
			throw new CQException("Record type " + recordType + " has no submit action");
		CQDatabase.Record r = db.newRecord(rt, dbset);
		CQEntity e = new CQEntity(this, r);
		e.edit(submit, true);
		return e;
	}

	public CQEntity GetEntity(String recordType, String displayName) throws CQException
	{
		CQDatabase.RecordType rt = db().recordType(recordType);
		CQDatabase.Record r = db.find(rt, displayName);
		if (r == null)
			throw new CQException("No " + recordType + " record with id '" + displayName + "'");
		return new CQEntity(this, r);
	}

	public CQEntity GetEntityByDbId(String recordType, long dbid) throws CQException
	{
		CQDatabase.RecordType rt = db().recordType(recordType);
		CQDatabase.Record r = db.find(rt, dbid);
		if (r == null)
			throw new CQException("No " + recordType + " record with dbid " + dbid);
		return new CQEntity(this, r);
	}

	public CQEntityDef GetEntityDef(String recordType) throws CQException
	{
		return new CQEntityDef(db(), db().recordType(recordType));
	}

	/** The record types that have states (request entity definitions). */
	public String[] GetReqEntityDefNames() throws CQException
	{
		java.util.List l = new java.util.ArrayList();
		for (Iterator it = db().recordTypes.values().iterator(); it.hasNext();)
		{
			CQDatabase.RecordType rt = (CQDatabase.RecordType) it.next();
			if (rt.stateful)
				l.add(rt.name);
		}
		return (String[]) l.toArray(new String[l.size()]);
	}

	public void EditEntity(CQEntity entity, String actionName) throws CQException
	{
		CQDatabase.Action a = action(entity, actionName);
		if (a.type == CQDatabase.SUBMIT || a.type == CQDatabase.DELETE)
			throw new CQException("Action " + actionName + " cannot be used to edit a record");
		entity.edit(a, false);
	}

	public void DeleteEntity(CQEntity entity, String actionName) throws CQException
	{
		CQDatabase.Action a = action(entity, actionName);
		if (a.type != CQDatabase.DELETE)
			throw new CQException("Action " + actionName + " is not a delete action");
		entity.delete();
	}

	private CQDatabase.Action action(CQEntity entity, String actionName) throws CQException
	{
		if (entity.session.db != db())
			throw new CQException("The record belongs to another database");
		CQDatabase.Action a = (CQDatabase.Action) entity.record.type.actions.get(actionName);
		if (a == null)
			throw new CQException("'" + actionName + "' is not an action of record type " + entity.record.type.name);
		return a;
	}

	public CQQueryDef BuildQuery(String recordType) throws CQException
	{
		return new CQQueryDef(db(), db().recordType(recordType));
	}

	public CQResultSet BuildResultSet(CQQueryDef queryDef) throws CQException
	{
		if (queryDef.db != db())
			throw new CQException("The query belongs to another database");
		return new CQResultSet(queryDef);
	}

	public CQWorkSpaceMgr GetWorkSpace() throws CQException
	{
		return new CQWorkSpaceMgr(db());
	}
}
