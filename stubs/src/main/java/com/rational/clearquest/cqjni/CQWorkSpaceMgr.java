/*
 * Stand-in for com.rational.clearquest.cqjni.CQWorkSpaceMgr of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: the saved queries of the database's workspace, as the schema repository of
 * the in-memory record store CQDatabase defines them.
 */
package com.rational.clearquest.cqjni;

public class CQWorkSpaceMgr
{
	private final CQDatabase db;

	CQWorkSpaceMgr(CQDatabase db)
	{
		this.db = db;
	}

	/** Names of the saved queries; every saved query of this store is public, so any list type gives them all. */
	public String[] GetQueryList(int listType)
	{
		return (String[]) db.queries.keySet().toArray(new String[0]);
	}

	/**
	 * A new query definition made from the saved query: its record type, columns and filters
	 * (each "field:OPERATOR:value|value[:prompt]", joined with AND).
	 */
	public CQQueryDef GetQueryDef(String name) throws CQException
	{
		CQDatabase.SavedQuery q = (CQDatabase.SavedQuery) db.queries.get(name);
		if (q == null)
			throw new CQException("No saved query '" + name + "'");
		CQQueryDef def = new CQQueryDef(db, db.recordType(q.recordType));
		for (int i = 0; i < q.fields.length; i++)
			def.BuildField(q.fields[i]);
		if (q.filters.length > 0)
		{
			CQQueryFilterNode node = def.BuildFilterOperator(CQFilterNode.AND);
			for (int i = 0; i < q.filters.length; i++)
			{
				String[] parts = q.filters[i].trim().split(":", 4);
				if (parts.length < 2)
					throw new CQException("Saved query '" + name + "': bad filter '" + q.filters[i] + "'");
				int op = opCode(parts[1]);
				String[] values = parts.length > 2 && parts[2].length() > 0 ? parts[2].split("\\|") : new String[0];
				String prompt = parts.length > 3 ? parts[3] : "";
				node.filters.add(new CQFieldFilter(def.type, CQDatabase.field(def.type, parts[0]), op, values, prompt));
			}
		}
		return def;
	}

	private static int opCode(String name) throws CQException
	{
		String[] names = { "EQ", "NEQ", "LT", "LTE", "GT", "GTE", "LIKE", "NOT_LIKE", "BETWEEN", "NOT_BETWEEN",
			"IS_NULL", "IS_NOT_NULL", "IN", "NOT_IN" };
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(name))
				return i + 1;
		throw new CQException("Unknown comparison operator " + name);
	}
}
