/*
 * Stand-in for com.rational.clearquest.cqjni.CQEntity of the ClearQuest CQJNI Java API (cqjni.jar,
 * shipped with the ClearQuest client; no registry serves it). Only the members the integration
 * calls: a handle on one record of the in-memory record store CQDatabase, with the edit buffer of
 * an action in progress (EditEntity / BuildEntity, then Validate and Commit or Revert).
 */
package com.rational.clearquest.cqjni;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CQEntity
{
	final CQSession session;
	final CQDatabase.Record record;
	private CQDatabase.Action action = null;
	private boolean isNew = false;
	private Map buffer = null;
	private Map requiredness = null;
	/** the fields the action in progress set */
	private java.util.Set changed = null;

	CQEntity(CQSession session, CQDatabase.Record record)
	{
		this.session = session;
		this.record = record;
	}

	void edit(CQDatabase.Action a, boolean newRecord) throws CQException
	{
		if (buffer != null)
			throw new CQException("The record is already being edited with action " + action.name);
		action = a;
		isNew = newRecord;
		buffer = new HashMap(record.values);
		requiredness = new HashMap();
		changed = new java.util.HashSet();
	}

	void delete() throws CQException
	{
		if (buffer != null)
			throw new CQException("The record is being edited");
		session.db().remove(record);
	}

	private Map values()
	{
		return buffer != null ? buffer : record.values;
	}

	private int requiredness(CQDatabase.Field f)
	{
		Integer r = requiredness == null ? null : (Integer) requiredness.get(f.name);
		return r != null ? r.intValue() : f.requiredness;
	}

	public String GetEntityDefName() throws CQException
	{
		return record.type.name;
	}

	public String GetDisplayName()
	{
		return CQDatabase.displayName(record.type, values());
	}

	public long GetDbId()
	{
		return record.dbid;
	}

	public String[] GetFieldNames()
	{
		return (String[]) record.type.fields.keySet().toArray(new String[0]);
	}

	public CQFieldInfo GetFieldValue(String fieldName) throws CQException
	{
		CQDatabase.field(record.type, fieldName);
		return new CQFieldInfo(fieldName, (String) values().get(fieldName));
	}

	public String GetFieldStringValue(String fieldName) throws CQException
	{
		return GetFieldValue(fieldName).GetValue();
	}

	/** Requiredness of the field under the action in progress (1 mandatory, 2 optional, 3 read-only). */
	public int GetFieldRequiredness(String fieldName) throws CQException
	{
		return requiredness(CQDatabase.field(record.type, fieldName));
	}

	public void SetFieldRequirednessForCurrentAction(String fieldName, long value) throws CQException
	{
		CQDatabase.field(record.type, fieldName);
		if (buffer == null)
			throw new CQException("No action in progress on the record");
		requiredness.put(fieldName, new Integer((int) value));
	}

	/** Returns "" when the value was set, else the reason it was refused. */
	public String SetFieldValue(String fieldName, String value) throws CQException
	{
		CQDatabase.Field f = CQDatabase.field(record.type, fieldName);
		if (buffer == null)
			throw new CQException("The record is not editable: no action in progress");
		if (requiredness(f) == CQDatabase.READONLY)
			return "Field " + fieldName + " is read-only for action " + action.name;
		buffer.put(fieldName, value == null ? "" : value);
		changed.add(fieldName);
		return "";
	}

	/** Returns "" when the record may be committed, else the list of faults. */
	public String Validate() throws CQException
	{
		if (buffer == null)
			throw new CQException("No action in progress on the record");
		StringBuffer err = new StringBuffer();
		for (Iterator it = record.type.fields.values().iterator(); it.hasNext();)
		{
			CQDatabase.Field f = (CQDatabase.Field) it.next();
			String v = (String) buffer.get(f.name);
			boolean empty = v == null || v.length() == 0;
			if (empty)
			{
				if (requiredness(f) == CQDatabase.MANDATORY)
					err.append("Field " + f.name + " is mandatory. ");
				continue;
			}
			if (f.type == CQDatabase.INT)
			{
				try
				{
					Long.parseLong(v.trim());
				}
				catch (NumberFormatException e)
				{
					err.append("Field " + f.name + " must be an integer: '" + v + "'. ");
				}
			}
			else if (f.type == CQDatabase.DATE_TIME)
			{
				try
				{
					java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					fmt.setLenient(false);
					fmt.parse(v);
				}
				catch (java.text.ParseException e)
				{
					err.append("Field " + f.name + " is not a date (yyyy-MM-dd HH:mm:ss): '" + v + "'. ");
				}
			}
			else if (f.type == CQDatabase.REFERENCE && "users".equals(f.refType))
			{
				if (!CQDatabase.users().containsKey(v))
					err.append("Field " + f.name + ": no user '" + v + "'. ");
			}
		}
		String key = CQDatabase.displayName(record.type, buffer);
		if (!record.type.stateful)
		{
			CQDatabase.Record other = session.db().find(record.type, key);
			if (key.length() == 0)
				err.append("Field " + record.type.keyField + " is mandatory. ");
			else if (other != null && other.dbid != record.dbid)
				err.append("A " + record.type.name + " record '" + key + "' already exists. ");
		}
		return err.toString();
	}

	/** Stores the edited values; returns "" on success, else the validation faults. */
	public String Commit() throws CQException
	{
		String err = Validate();
		if (err.length() > 0)
			return err;
		if (action.type == CQDatabase.CHANGE_STATE && action.destState != null)
			buffer.put("State", action.destState);
		// the hook of the RPM integration's schema package: a change to a record linked to an RPM
		// project that does not set RPM_SYNC_FLAG itself (a CQ user's, not the integration's)
		// marks the record for the next synchronisation
		String project = (String) buffer.get("RPM_PROJECTID");
		if (!isNew && record.type.fields.containsKey("RPM_SYNC_FLAG") && !changed.contains("RPM_SYNC_FLAG")
				&& project != null && project.length() > 0)
			buffer.put("RPM_SYNC_FLAG", "need_sync");
		session.db().store(record, buffer);
		buffer = null;
		requiredness = null;
		action = null;
		isNew = false;
		return "";
	}

	public void Revert() throws CQException
	{
		if (buffer == null)
			throw new CQException("No action in progress on the record");
		buffer = null;
		requiredness = null;
		action = null;
		isNew = false;
	}

	/** True when the record is mastered at the site (database set) of this session. */
	public boolean SiteHasMastership() throws CQException
	{
		String site = (String) values().get("ratl_mastership");
		return site == null || site.equals(session.dbset);
	}
}
