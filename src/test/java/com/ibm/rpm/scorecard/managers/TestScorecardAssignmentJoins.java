package com.ibm.rpm.scorecard.managers;

import junit.framework.TestCase;

/**
 * The joins the assigned scorecard states give their parent, the assigned scorecards' manager.
 */
public class TestScorecardAssignmentJoins extends TestCase
{
    public void testStatesJoinTheirAssignedScorecard() throws Exception
    {
        assertEquals("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID=TMT_ASSIGNED_SCORECARDS.ELEMENT_ID and TMT_ASSIGNED_SCORECARDS.TYPE_ID=222",
                new ScorecardAssignmentManager().getForeignKeyCondition(new PublishedScorecardManager(), null, null).getCondition());
    }
}
