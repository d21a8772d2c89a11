/*
 * Tests, for three kinds of parent (a WBS proposal, a scope requirement and an asset), that a
 * scorecard assigned to a saved parent can be reloaded by ID together with that parent. Each test
 * builds a scope for its parent type that includes the assigned scorecards. The shared helper then
 * creates and saves a scorecard folder, creates and saves the parent, assigns a scorecard from the
 * folder and loads the assignment back. setUp must run first, because every test reads the
 * scorecard scope it builds.
 */
package com.ibm.rpm.client.junit.scorecard.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestScorecardAssignments extends ClientTestController
{
    /**
     * Set by loadScorecardAssignmentWithParent and read by assignSaveScorecard, so the folder must
     * be created before the assignment step.
     */
    ScorecardFolder scorecardFolder = null;
    ScorecardScope scoreCardScope = null;

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
     protected void setUp()
     throws Exception
     {
         super.setUp();
         // Built fresh for each test and attached to that test's parent scope, so the assignment
         // step works with the parent's assigned scorecards.
         this.scoreCardScope = PublishedScorecardFixture.createScorecardScope(null);
     }

     /**
      * 1. create a ScorecardFolder
      * 2. create and save the parent element
      * 3. assign a Scorecard to the parent and save it
      * 4. load the Scorecard assignment and check its parent
      */
    public void testLoadScorecardAssignmentWithParentForWbs() throws Exception
    {
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setAssignedScorecards(this.scoreCardScope);

        this.loadScorecardAssignmentWithParent("WBS", new Proposal(), workElementScope);
    }

    public void testLoadScorecardAssignmentWithParentForScope() throws Exception
    {
        ScopeElementScope scopeElementScope = new ScopeElementScope();
        scopeElementScope.setAssignedScorecard(this.scoreCardScope);

        this.loadScorecardAssignmentWithParent("Scope", new Requirement(), scopeElementScope);
    }

    public void testLoadScorecardAssignmentWithParentForAsset() throws Exception
    {
        AssetScope assetScope = new AssetScope();
        assetScope.setAssignedScorecard(this.scoreCardScope);

        this.loadScorecardAssignmentWithParent("Asset", new Asset(), assetScope);
    }

    /**
     * The parent passed in is only a fresh instance of the right type; it is replaced by the saved
     * object before the assignment, so the ID check at the end uses the saved parent's ID.
     */
    private void loadScorecardAssignmentWithParent(String contextName, RPMObject parent,RPMObjectScope rpmObjectScope)
    throws Exception
    {
        // 1.
        this.scorecardFolder = ScorecardFixture.createSaveFixture(contextName, this);
        // 2. create the parent element
        parent = PublishedScorecardFixture.createParent(parent, null, this);
        //save the parent element
        parent = save(parent, null).getRpmObject();

        // 3.
        AssignedScorecard scorecardAssignment = assignSaveScorecard(parent, rpmObjectScope);
        // 4.
        this.loadAndValidateScorecardAssignment(scorecardAssignment, parent);
    }

    private AssignedScorecard assignSaveScorecard(RPMObject parent,RPMObjectScope rpmObjectScope)
    throws Exception
    {
        // ReloadType.ReloadResult makes the returned parent the reloaded result, so the assignment
        // read below is taken from that result rather than from the object sent.
        parent = PublishedScorecardFixture.createAssignmentFixture(parent, rpmObjectScope, this,ReloadType.ReloadResult, this.scorecardFolder, 1);

        AssignedScorecard scorecardassignment = null;
        // Projects hold an array of assignments, so the first is taken, while scope elements and
        // assets hold a single one; any other parent type ends the test with an exception.
        if(parent instanceof GenericProject)
        {
            scorecardassignment = ((GenericProject)parent).getAssignedScorecards()[0];
        }
        else if(parent instanceof AbstractScope)
        {
            scorecardassignment = ((AbstractScope)parent).getAssignedScorecard();
        }
        else if(parent instanceof Asset)
        {
            scorecardassignment = ((Asset)parent).getAssignedScorecard();
        }
        else throw new Exception("Unsupported parent of type " + parent.getClass());

        return scorecardassignment;
    }

    private void loadAndValidateScorecardAssignment(AssignedScorecard scorecardAssignment,
            RPMObject parent) throws Exception
    {
        ScorecardScope scorecardScope = new ScorecardScope();

        // The parent scope is set so that the load returns the assignment's parent, which the
        // assertions below then check.
        scorecardScope.setParent(new RPMObjectScope());
        scorecardAssignment = (AssignedScorecard) this.loadFromID(scorecardAssignment, scorecardScope);

        assertNotNull(scorecardAssignment);
        assertNotNull(scorecardAssignment.getParent());
        // Comparing IDs checks the link without needing the loaded parent to match the saved one
        // field by field.
        assertEquals(parent.getID(), scorecardAssignment.getParent().getID());
    }
}
