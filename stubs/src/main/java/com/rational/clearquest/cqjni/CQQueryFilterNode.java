/*
 * Stand-in for com.rational.clearquest.cqjni.CQQueryFilterNode of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: a filter node being built on a query (field filters and nested nodes).
 */
package com.rational.clearquest.cqjni;

public class CQQueryFilterNode extends CQFilterNode
{
	CQQueryFilterNode(CQDatabase.RecordType type, long boolOp)
	{
		super(type, boolOp);
	}

	/** Adds the filter: field, comparison operator (1 = equal ... 14 = not in), values. */
	public void BuildFilter(String fieldName, long compOp, String[] values) throws CQException
	{
		CQDatabase.Field f = CQDatabase.field(type, fieldName);
		if (compOp < CQFieldFilter.EQ || compOp > CQFieldFilter.NOT_IN)
			throw new CQException("Invalid comparison operator " + compOp);
		filters.add(new CQFieldFilter(type, f, (int) compOp, values, ""));
	}

	public CQQueryFilterNode BuildFilterOperator(long boolOp) throws CQException
	{
		CQQueryFilterNode node = new CQQueryFilterNode(type, boolOp);
		children.add(node);
		return node;
	}
}
