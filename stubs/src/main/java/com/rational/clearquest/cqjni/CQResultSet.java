/*
 * Stand-in for com.rational.clearquest.cqjni.CQResultSet of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: runs a query (its columns and filters as they were when the result set was
 * built) on the in-memory record store CQDatabase and walks the matching records by dbid.
 */
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CQResultSet
{
	private final CQDatabase db;
	private final CQDatabase.RecordType type;
	private final String[] columns;
	private final CQFilterNode filter;
	private List rows = null;
	private int current = -1;

	CQResultSet(CQQueryDef queryDef)
	{
		db = queryDef.db;
		type = queryDef.type;
		columns = (String[]) queryDef.fields.toArray(new String[queryDef.fields.size()]);
		filter = queryDef.root == null ? null : queryDef.root.copy();
	}

	public void Execute() throws CQException
	{
		if (columns.length == 0)
			throw new CQException("The query has no field to return");
		List l = new ArrayList();
		List records = db.recordsOf(type);
		for (int i = 0; i < records.size(); i++)
		{
			Map values = ((CQDatabase.Record) records.get(i)).values;
			if (filter == null || filter.matches(values))
			{
				String[] row = new String[columns.length];
				for (int c = 0; c < columns.length; c++)
				{
					String v = (String) values.get(columns[c]);
					row[c] = v == null ? "" : v;
				}
				l.add(row);
			}
		}
		rows = l;
		current = -1;
	}

	public long ExecuteAndCountRecords() throws CQException
	{
		Execute();
		return rows.size();
	}

	/** Moves to the next record: 1 when there is one, 2 when the records are used up. */
	public int MoveNext() throws CQException
	{
		if (rows == null)
			throw new CQException("The result set has not been executed");
		if (current + 1 >= rows.size())
		{
			current = rows.size();
			return 2;
		}
		current++;
		return 1;
	}

	public int GetNumberOfColumns()
	{
		return columns.length;
	}

	private void checkColumn(int column) throws CQException
	{
		if (column < 1 || column > columns.length)
			throw new CQException("No column " + column);
	}

	public String GetColumnLabel(int column) throws CQException
	{
		checkColumn(column);
		return columns[column - 1];
	}

	public int GetColumnType(int column) throws CQException
	{
		checkColumn(column);
		return CQDatabase.field(type, columns[column - 1]).type;
	}

	public String GetColumnValue(int column) throws CQException
	{
		checkColumn(column);
		if (rows == null || current < 0 || current >= rows.size())
			throw new CQException("The result set is not on a record");
		return ((String[]) rows.get(current))[column - 1];
	}

	/** Releases the rows. */
	public void detach()
	{
		rows = null;
		current = -1;
	}
}
