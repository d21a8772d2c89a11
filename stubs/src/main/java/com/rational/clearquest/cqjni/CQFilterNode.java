/*
 * Stand-in for com.rational.clearquest.cqjni.CQFilterNode of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: a node of a query's filter tree (its field filters and child nodes, joined
 * with AND or OR), which also decides whether a record matches.
 */
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CQFilterNode
{
	static final long AND = 1;
	static final long OR = 2;

	final CQDatabase.RecordType type;
	final long boolOp;
	final List filters = new ArrayList();
	final List children = new ArrayList();

	CQFilterNode(CQDatabase.RecordType type, long boolOp)
	{
		this.type = type;
		this.boolOp = boolOp;
	}

	public CQFieldFilters GetFieldFilters()
	{
		return new CQFieldFilters(filters);
	}

	public long GetChildCount()
	{
		return children.size();
	}

	public CQFilterNode GetChild(long index) throws CQException
	{
		if (index < 0 || index >= children.size())
			throw new CQException("No child filter node " + index);
		return (CQFilterNode) children.get((int) index);
	}

	/** True when the record values pass this node; an empty node passes everything. */
	boolean matches(Map values)
	{
		if (filters.isEmpty() && children.isEmpty())
			return true;
		boolean or = boolOp == OR;
		for (int i = 0; i < filters.size(); i++)
		{
			boolean m = ((CQFieldFilter) filters.get(i)).matches(values);
			if (or && m)
				return true;
			if (!or && !m)
				return false;
		}
		for (int i = 0; i < children.size(); i++)
		{
			boolean m = ((CQFilterNode) children.get(i)).matches(values);
			if (or && m)
				return true;
			if (!or && !m)
				return false;
		}
		return !or;
	}

	CQFilterNode copy()
	{
		CQQueryFilterNode n = new CQQueryFilterNode(type, boolOp);
		for (int i = 0; i < filters.size(); i++)
			n.filters.add(((CQFieldFilter) filters.get(i)).copy());
		for (int i = 0; i < children.size(); i++)
			n.children.add(((CQFilterNode) children.get(i)).copy());
		return n;
	}
}
