package com.ibm.rpm.scorecard.scope;

/**
 * Scope for a scorecard folder; it can nest a scorecard scope for the scorecards it holds.
 */
public class ScorecardFolderScope extends AbstractScorecardScope
{
	private ScorecardScope scorecards;

	/**
	 * Get scorecards.
	 * 
	 * @return - scorecards.
	 */
	public ScorecardScope getScorecards()
	{
		return scorecards;
	}

	/**
	 * Set scorecards.
	 * 
	 * @param value - scorecards.
	 */
	public void setScorecards(ScorecardScope value)
	{
		scorecards = value;
	}
}
