/*
 * Response level of a scorecard scope; it adds no nested scope.
 */
package com.ibm.rpm.scorecard.scope;

public class ScorecardResponseScope extends AbstractScorecardScope
{

	/**
	 * Constructor.
	 */
	public ScorecardResponseScope()
	{
	}
}
