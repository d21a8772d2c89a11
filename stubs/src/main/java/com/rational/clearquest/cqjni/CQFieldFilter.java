/*
 * Stand-in for com.rational.clearquest.cqjni.CQFieldFilter of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: one comparison of a query filter (field, operator, values), with the prompt
 * a saved query shows when the value is asked from the user.
 */
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike ClearQuest, whose queries are turned into SQL and run by the database, this stub tests
 * each record itself in matches(). Values compare as numbers only for integer and dbid fields, and
 * an absent value counts as "". LIKE drops every % and looks for the rest as a case-insensitive
 * substring, so a pattern such as "a%b" searches for "ab" rather than acting as a wildcard.
 */
public class CQFieldFilter
{
	static final int EQ = 1;
	static final int NEQ = 2;
	static final int LT = 3;
	static final int LTE = 4;
	static final int GT = 5;
	static final int GTE = 6;
	static final int LIKE = 7;
	static final int NOT_LIKE = 8;
	static final int BETWEEN = 9;
	static final int NOT_BETWEEN = 10;
	static final int IS_NULL = 11;
	static final int IS_NOT_NULL = 12;
	static final int IN = 13;
	static final int NOT_IN = 14;

	private static final String[] OP_NAMES = { null, "COMP_OP_EQ", "COMP_OP_NEQ", "COMP_OP_LT", "COMP_OP_LTE",
		"COMP_OP_GT", "COMP_OP_GTE", "COMP_OP_LIKE", "COMP_OP_NOT_LIKE", "COMP_OP_BETWEEN", "COMP_OP_NOT_BETWEEN",
		"COMP_OP_IS_NULL", "COMP_OP_IS_NOT_NULL", "COMP_OP_IN", "COMP_OP_NOT_IN" };

	private final CQDatabase.RecordType type;
	private final CQDatabase.Field field;
	private int compOp;
	private String[] values;
	private final String prompt;

	CQFieldFilter(CQDatabase.RecordType type, CQDatabase.Field field, int compOp, String[] values, String prompt)
	{
		this.type = type;
		this.field = field;
		this.compOp = compOp;
		this.values = values == null ? new String[0] : values;
		this.prompt = prompt == null ? "" : prompt;
	}

	CQFieldFilter copy()
	{
		return new CQFieldFilter(type, field, compOp, values.clone(), prompt);
	}

	public String GetPrompt()
	{
		return prompt;
	}

	public String GetFieldPath()
	{
		return field.name;
	}

	public long GetFieldType()
	{
		return field.type;
	}

	/** Names of the operators that fit the field's type. */
	public String[] GetLegalCompOps()
	{
		List l = new ArrayList();
		boolean ordered = field.type == CQDatabase.INT || field.type == CQDatabase.DATE_TIME
			|| field.type == CQDatabase.DBID;
		for (int op = EQ; op <= NOT_IN; op++)
		{
			boolean isOrder = op == LT || op == LTE || op == GT || op == GTE || op == BETWEEN || op == NOT_BETWEEN;
			boolean isLike = op == LIKE || op == NOT_LIKE;
			if ((isOrder && !ordered) || (isLike && ordered))
				continue;
			l.add(OP_NAMES[op]);
		}
		return (String[]) l.toArray(new String[l.size()]);
	}

	public String[] GetChoiceList() throws CQException
	{
		return CQDatabase.choiceList(type, field);
	}

	public void SetCompOp(int op) throws CQException
	{
		if (op < EQ || op > NOT_IN)
			throw new CQException("Invalid comparison operator " + op);
		compOp = op;
	}

	public void SetValues(String[] values)
	{
		this.values = values == null ? new String[0] : values;
	}

	private int compare(String a, String b)
	{
		if (field.type == CQDatabase.INT || field.type == CQDatabase.DBID)
		{
			try
			{
				return Long.valueOf(a.trim()).compareTo(Long.valueOf(b.trim()));
			}
			catch (NumberFormatException e)
			{
				// not numbers: compare as text
			}
		}
		return a.compareTo(b);
	}

	private String value(int i)
	{
		return i < values.length && values[i] != null ? values[i] : "";
	}

	boolean matches(Map record)
	{
		String v = (String) record.get(field.name);
		if (v == null)
			v = "";
		switch (compOp)
		{
			case IS_NULL:
				return v.length() == 0;
			case IS_NOT_NULL:
				return v.length() > 0;
			case EQ:
				return compare(v, value(0)) == 0;
			case NEQ:
				return compare(v, value(0)) != 0;
			case LT:
				return v.length() > 0 && compare(v, value(0)) < 0;
			case LTE:
				return v.length() > 0 && compare(v, value(0)) <= 0;
			case GT:
				return v.length() > 0 && compare(v, value(0)) > 0;
			case GTE:
				return v.length() > 0 && compare(v, value(0)) >= 0;
			case LIKE:
				return v.toLowerCase().indexOf(value(0).replace("%", "").toLowerCase()) >= 0;
			case NOT_LIKE:
				return v.toLowerCase().indexOf(value(0).replace("%", "").toLowerCase()) < 0;
			case BETWEEN:
				return v.length() > 0 && compare(v, value(0)) >= 0 && compare(v, value(1)) <= 0;
			case NOT_BETWEEN:
				return !(v.length() > 0 && compare(v, value(0)) >= 0 && compare(v, value(1)) <= 0);
			case IN:
			case NOT_IN:
				boolean found = false;
				for (int i = 0; i < values.length; i++)
					if (values[i] != null && compare(v, values[i]) == 0)
						found = true;
				return compOp == IN ? found : !found;
			default:
				return false;
		}
	}
}
