/*
 * Stand-in for com.rational.clearquest.cqjni.CQEntityDef of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: the definition of a record type (fields, actions, states) of the in-memory
 * record store CQDatabase, or the name of a referenced type.
 */
package com.rational.clearquest.cqjni;

import java.util.Iterator;

public class CQEntityDef
{
	private final CQDatabase db;
	private final CQDatabase.RecordType type;
	private final String name;

	CQEntityDef(CQDatabase db, CQDatabase.RecordType type)
	{
		this.db = db;
		this.type = type;
		this.name = type.name;
	}

	private CQEntityDef(String name)
	{
		this.db = null;
		this.type = null;
		this.name = name;
	}

	public String GetName()
	{
		return name;
	}

	private CQDatabase.RecordType type() throws CQException
	{
		if (type == null)
			throw new CQException("'" + name + "' is not a record type of the database");
		return type;
	}

	public String[] GetFieldDefNames() throws CQException
	{
		return (String[]) type().fields.keySet().toArray(new String[0]);
	}

	public boolean IsFieldDefName(String fieldName) throws CQException
	{
		return type().fields.containsKey(fieldName);
	}

	public long GetFieldDefType(String fieldName) throws CQException
	{
		return CQDatabase.field(type(), fieldName).type;
	}

	public CQEntityDef GetFieldReferenceEntityDef(String fieldName) throws CQException
	{
		CQDatabase.Field f = CQDatabase.field(type(), fieldName);
		if (f.refType == null)
			throw new CQException("Field " + fieldName + " is not a reference field");
		CQDatabase.RecordType rt = (CQDatabase.RecordType) db.recordTypes.get(f.refType);
		return rt != null ? new CQEntityDef(db, rt) : new CQEntityDef(f.refType);
	}

	/** Requiredness of the field under the named action: the field's own, or read-only for a delete. */
	public int GetFieldRequiredness(String fieldName, String actionName) throws CQException
	{
		CQDatabase.Field f = CQDatabase.field(type(), fieldName);
		CQDatabase.Action a = (CQDatabase.Action) type().actions.get(actionName);
		if (a == null)
			throw new CQException("'" + actionName + "' is not an action of record type " + name);
		return a.type == CQDatabase.DELETE ? CQDatabase.READONLY : f.requiredness;
	}

	public String[] GetActionDefNames() throws CQException
	{
		return (String[]) type().actions.keySet().toArray(new String[0]);
	}

	public int GetActionDefType(String actionName) throws CQException
	{
		CQDatabase.Action a = (CQDatabase.Action) type().actions.get(actionName);
		if (a == null)
			throw new CQException("'" + actionName + "' is not an action of record type " + name);
		return a.type;
	}

	public String[] GetStateDefNames() throws CQException
	{
		return (String[]) type().states.toArray(new String[0]);
	}
}
