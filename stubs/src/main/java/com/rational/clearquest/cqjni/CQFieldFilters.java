/*
 * Stand-in for com.rational.clearquest.cqjni.CQFieldFilters of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Only the members the
 * integration calls: the field filters of one filter node.
 */
package com.rational.clearquest.cqjni;

import java.util.List;

public class CQFieldFilters
{
	private final List filters;

	CQFieldFilters(List filters)
	{
		this.filters = filters;
	}

	public long Count()
	{
		return filters.size();
	}

	public CQFieldFilter Item(int index) throws CQException
	{
		if (index < 0 || index >= filters.size())
			throw new CQException("No field filter " + index);
		return (CQFieldFilter) filters.get(index);
	}
}
