/*
 * Describes the question level of a scorecard scope, holding one nested response-level scope; the
 * field starts null and is only changed through the setter.
 */
package com.ibm.rpm.scorecard.scope;

public class ScorecardQuestionScope extends AbstractScorecardScope
{
	private ScorecardResponseScope scorecardResponses;

	/**
	 * Get scorecardResponses.
	 * 
	 * @return - scorecardResponses.
	 */
	public ScorecardResponseScope getScorecardResponses()
	{
		return scorecardResponses;
	}

	/**
	 * Set scorecardResponses.
	 * 
	 * @param value - scorecardResponses.
	 */
	public void setScorecardResponses(ScorecardResponseScope value)
	{
		scorecardResponses = value;
	}
			
}
