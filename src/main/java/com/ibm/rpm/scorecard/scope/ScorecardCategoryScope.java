/*
 * Describes the category level of a scorecard scope, holding one nested question-level scope that
 * callers read and replace through a plain getter and setter.
 */
package com.ibm.rpm.scorecard.scope;

public class ScorecardCategoryScope extends AbstractScorecardScope
{
	private ScorecardQuestionScope scorecardQuestions;

	/**
	 * Get scorecardQuestions.
	 * 
	 * @return - scorecardQuestions.
	 */
	public ScorecardQuestionScope getScorecardQuestions()
	{
		return scorecardQuestions;
	}

	/**
	 * Set scorecardQuestions.
	 * 
	 * @param value - scorecardQuestions.
	 */
	public void setScorecardQuestions(ScorecardQuestionScope value)
	{
		scorecardQuestions = value;
	}
}
