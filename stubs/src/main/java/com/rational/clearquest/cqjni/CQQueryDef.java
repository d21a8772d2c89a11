/*
 * Stand-in for com.rational.clearquest.cqjni.CQQueryDef of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: a query on one record type of the in-memory record store CQDatabase, made
 * of the columns to return and a tree of filters.
 */
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;

public class CQQueryDef
{
	final CQDatabase db;
	final CQDatabase.RecordType type;
	final List fields = new ArrayList();
	CQQueryFilterNode root = null;

	CQQueryDef(CQDatabase db, CQDatabase.RecordType type)
	{
		this.db = db;
		this.type = type;
	}

	public void BuildField(String fieldName) throws CQException
	{
		CQDatabase.field(type, fieldName);
		fields.add(fieldName);
	}

	/**
	 * Adds a filter node (1 = AND, 2 = OR). The first one becomes the top of the filter tree; a
	 * later one is joined to the existing tree with AND.
	 */
	public CQQueryFilterNode BuildFilterOperator(long boolOp) throws CQException
	{
		CQQueryFilterNode node = new CQQueryFilterNode(type, boolOp);
		if (root == null)
		{
			root = node;
			return node;
		}
		if (root.boolOp != CQFilterNode.AND)
		{
			CQQueryFilterNode and = new CQQueryFilterNode(type, CQFilterNode.AND);
			and.children.add(root);
			root = and;
		}
		root.children.add(node);
		return node;
	}

	public String GetPrimaryEntityDefName()
	{
		return type.name;
	}

	/** The top of the filter tree (an empty AND node when the query has no filter). */
	public CQFilterNode GetQueryFilter() throws CQException
	{
		if (root == null)
			root = new CQQueryFilterNode(type, CQFilterNode.AND);
		return root;
	}
}
