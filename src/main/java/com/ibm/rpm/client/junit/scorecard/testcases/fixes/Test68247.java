/*
 * Checks that assigning a scorecard to a task through the application interface with
 * ReloadType.ReloadResult gives a result whose object is null. The test first saves a scorecard
 * folder built over a new WbsModule and a task, then passes the folder's first scorecard, so the
 * folder must hold at least one scorecard or the index fails.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class Test68247 extends ClientTestController
{
    /**
     * Rebuilt in setUp before each test and passed as the scope when the scorecard folder fixture
     * is saved.
     */
    protected ScorecardFolderScope mainScope;


	@Override
	public void setUp() throws Exception
	{
		super.setUp();
        // Built after the inherited setup so each test gets its own fresh scope.
        mainScope = ScorecardFixture.createScope();
	}


	// ----------------------------------------------------------------

	/**
	 * Test assignScoreCard()
	 */
	public void testAssignScorecard() throws Exception
	{
        // create scorecard folder
   		ScorecardFolder folder = ScorecardFixture.createSaveFixture(new WbsModule(), mainScope, this);
		
		// create task
		Task task = (Task) WorkElementFixture.createSaveFixture(new Task(), new WorkElementScope(), this);

		// assignScoreCard
		Task assignedTask = (Task) getApplicationInterface().assignScoreCard(getSessionID(),
                task, new WorkElementScope(), folder.getScorecards() [0], ReloadType.ReloadResult
            ).getRpmObject();

        // checks - should be null in ReloadResult mode
        assertNull(assignedTask);
	}


}
