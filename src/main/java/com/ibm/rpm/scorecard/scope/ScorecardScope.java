/*
 * Top scorecard scope level, holding one nested category-level scope, which in turn can hold
 * question and then response scopes through their own fields.
 */
package com.ibm.rpm.scorecard.scope;

public class ScorecardScope extends AbstractScorecardScope
{
	private ScorecardCategoryScope scorecardCategories;

	/**
	 * Get scorecardCategories.
	 * 
	 * @return - scorecardCategories.
	 */
	public ScorecardCategoryScope getScorecardCategories()
	{
		return scorecardCategories;
	}

	/**
	 * Set scorecardCategories.
	 * 
	 * @param value - scorecardCategories.
	 */
	public void setScorecardCategories(ScorecardCategoryScope value)
	{
		scorecardCategories = value;
	}
}
