/*
 * Exercises insert, update and reload of summary timesheets through the inherited save, loadFromID
 * and loadFromXpath calls. Each round trip builds a fixture with SummaryTimesheetFixture, saves it
 * and compares the save result with the fixture. It then reloads the timesheet, by task assignment
 * and week or by an XPath query, and compares again. Update tests run that insert trip, then
 * modify the reloaded copy and repeat both comparisons. XPath tests either filter timesheets by a
 * related object's id and check the returned timesheet, or select that related object as a child
 * path and check its id. mainScope is rebuilt in setUp and is used only by the with-scope insert
 * and update tests.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;

public class TestSummaryTimesheet extends ClientTestController 
{
	 /**
	  * The initial empty scope is replaced in setUp, so every test sees the scope built there.
	  */
	 private SummaryTimesheetScope mainScope = new SummaryTimesheetScope();

    public void setUp( ) throws Exception
    {
        logger.info( "setUp" );

        super.setUp( );
		
		// All five flags are set; the XPath tests below pair the first flag with the time codes,
		// the third with project, the fourth with resource and the fifth with work element.
		mainScope = SummaryTimesheetFixture.createScope ( true, true, true, true, true );
    }

    public void tearDown()
        throws Exception
    {
        super.tearDown();
    }

	/**
	 * Tests loading from xpath.
	 */
	public void testInsertWithNoScopeLoadFromXPath( ) throws AssertionError, Exception
	{
		// False sends the reload through the XPath branch of load, matching on week and task
		// assignment id.
		insert( null, false );
	}

    /**
     * Tests loading from id.
     */
    public void testInsertWithNoScopeLoadFromID( ) throws AssertionError, Exception
    {
        insert( null, true );
    }

    /**
     * Tests loading with scope.
     */
    public void testInsertWithScopeLoadFromID( ) throws AssertionError, Exception
    {
        insert( mainScope, true );
    }

    /**
     * Updates and Tests loading from id.
     */
    public void testUpdateWithNoScopeLoadFromID( ) throws AssertionError, Exception
    {
        update( null, true );
    }

    /**
     * Updates and tests loading with scope.
     */
    public void testUpdateWithScopeLoadFromID( ) throws AssertionError, Exception
    {
        update( mainScope, true );
    }

    /**
     * Creates fixture with no scope, sets forecast start date, saves it and loads it back.
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithForecastStartDate( ) throws AssertionError, Exception
    {
        // A null scope means both the compare calls and the reload run without a scope;
        // createFixture also gets false here where insertSummaryTimesheet passes true.
        SummaryTimesheetScope scope = null;
	    SummaryTimesheet summaryTimesheet =
                      SummaryTimesheetFixture.createFixture( null, null, scope, false, this );
        // The forecast start date is derived from the fixture's own weekOf through
        // TimesheetTestUtil.getValidWeekOf with argument 1, so it is tied to the timesheet's week.
        summaryTimesheet.setForecastStartDate( TimesheetTestUtil.getValidWeekOf(summaryTimesheet.getWeekOf(), 1 ));

        SingleResult result = save( summaryTimesheet, scope );
        SummaryTimesheet returnedSummaryTimesheet = (SummaryTimesheet)result.getRpmObject();
        SummaryTimesheetFixture.compare( summaryTimesheet, returnedSummaryTimesheet, scope );

        // Reloads by task assignment and week via the id branch of load, then compares against the
        // original fixture, which still holds the forecast date that was set.
        returnedSummaryTimesheet = (SummaryTimesheet)load( returnedSummaryTimesheet, scope, true );
        SummaryTimesheetFixture.compare( summaryTimesheet, returnedSummaryTimesheet, scope );
    }

    /**
     * Logic is the same as in testUpdateWithNoScopeLoadFromID but with manual check out mode
     */
    public void testManualCheckoutUpdateWithScopeLoadFromID( ) throws AssertionError, Exception
    {
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( null, true );
        // The insert above runs before automatic checkout is switched off; after that the
        // timesheet must be checked out explicitly before updateSummaryTimesheet saves it.
        getApplicationInterface( ).disableAutomaticCheckoutMode( getSessionID( ) );
        checkOut( summaryTimesheet );
        updateSummaryTimesheet( summaryTimesheet, null, true );
    }


    /**
     * Tests loading from xpath with scope.
     */
    public void testLoadFromXPathWithResource( ) throws Exception
    {
        // Only the fourth flag is set, the one the resource queries rely on, because the query
        // below reads getResource() from the reloaded timesheet.
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( false, false, false, true, false );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        // The filter combines the week, as a DateUtil string, with the resource id, so the first
        // match is expected to be this test's timesheet.
        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "' and " +
                              "@resource[id = '" + summaryTimesheet.getResource().getID() + "']]", scope );

        assertNotNull(objs);
        // assertNotNull only guards against null; an empty array would make objs[0] throw an index
        // exception rather than fail an assertion.
        assertTrue(objs[0] instanceof SummaryTimesheet);
        assertEquals(summaryTimesheet.getResource().getID(), ((SummaryTimesheet)objs[0]).getResource().getID());
    }

    /**
     * Tests loading from child xpath with no scope.
     */
    public void testLoadChildFromXPath_Resource() throws Exception
    {
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( false, false, false, true, false );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        // This form selects the resource as a child of the matched timesheet and passes no scope,
        // so the returned object is a Resource rather than a SummaryTimesheet.
        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "']/" +
                              "resource[id = '" + summaryTimesheet.getResource().getID() + "']", null );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof Resource);
        assertEquals(summaryTimesheet.getResource().getID(), ((Resource)objs[0]).getID());
    }

    /**
     * Tests loading from xpath with scope.
     */
    public void testLoadFromXPathWithProject( ) throws Exception
    {
        // Only the third flag is set here, the one paired with project, so getProject() is read
        // from the reloaded timesheet.
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( false, false, true, false, false );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "' and " +
                              "@project[id = '" + summaryTimesheet.getProject().getID() + "']]", scope );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof SummaryTimesheet);
        assertEquals(summaryTimesheet.getProject().getID(), ((SummaryTimesheet)objs[0]).getProject().getID());
    }

    /**
     * Tests loading from child xpath with no scope.
     */
    public void testLoadFromChildXPath_Project() throws Exception
    {
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( false, false, true, false, false );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "']/" +
                              "@project[id = '" + summaryTimesheet.getProject().getID() + "']", null );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof GenericProject);
        assertEquals(summaryTimesheet.getProject().getID(), ((GenericProject)objs[0]).getID());
    }

    /**
     * Tests loading from xpath with scope.
     */
    public void testLoadFromXPathWithWorkElement( ) throws Exception
    {
        // Only the fifth flag is set, the one paired with work element, so getWorkElement() is
        // read from the reloaded timesheet.
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( false, false, false, false, true );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "' and " +
                              "@workElement[id = '" + summaryTimesheet.getWorkElement().getID() + "']]", scope );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof SummaryTimesheet);
        assertEquals(summaryTimesheet.getWorkElement().getID(), ((SummaryTimesheet)objs[0]).getWorkElement().getID());
    }

    /**
     * Tests loading from child xpath with no scope.
     */
    public void testLoadFromChildFromXPath_WorkElement( ) throws Exception
    {
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( false, false, false, false, true );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "']/" +
                              "@workElement[id = '" + summaryTimesheet.getWorkElement().getID() + "']", null );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof WorkElement);
        assertEquals(summaryTimesheet.getWorkElement().getID(), ((WorkElement)objs[0]).getID());
    }

    /**
     * Tests loading from child xpath with no scope.
     */
    public void testLoadFromChildFromXPath_TaskAssignment() throws Exception
    {
        // No scope is needed here, since the query uses only the week and the task assignment id.
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( null, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "']/" +
                              "@TaskAssignment[id = '" + summaryTimesheet.getTaskAssignment().getID() + "']", null );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof TaskAssignment);
        assertEquals(summaryTimesheet.getTaskAssignment().getID(), ((TaskAssignment)objs[0]).getID());
    }

    /**
     * Tests loading from xpath with scope.
     */
    public void testLoadFromXPathWithTimeCode1( ) throws Exception
    {
        // The first flag alone covers both time codes; the TimeCode2 tests below build the same
        // scope.
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( true, false, false, false, false );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "' and " +
                              "@timecode1[id = '" + summaryTimesheet.getTimeCode1().getID() + "']]", scope );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof SummaryTimesheet);
        assertEquals(summaryTimesheet.getTimeCode1().getID(), ((SummaryTimesheet)objs[0]).getTimeCode1().getID());
    }

    /**
     * Tests loading from child xpath with no scope.
     */
    public void testLoadChildFromXPath_TimeCode1( ) throws Exception
    {
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( true, false, false, false, false );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "']/" +
                              "@timecode1[id = '" + summaryTimesheet.getTimeCode1().getID() + "']", null );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof TimeCode);
        assertEquals(summaryTimesheet.getTimeCode1().getID(), ((TimeCode)objs[0]).getID());
    }

    /**
     * Tests loading from xpath with scope.
     */
    public void testLoadFromXPathWithTimeCode2( ) throws Exception
    {
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( true, false, false, false, false );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "' and " +
                              "@timecode2[id = '" + summaryTimesheet.getTimeCode2().getID() + "']]", scope );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof SummaryTimesheet);
        assertEquals(summaryTimesheet.getTimeCode2().getID(), ((SummaryTimesheet)objs[0]).getTimeCode2().getID());
    }

    /**
     * Tests loading from child xpath with no scope.
     */
    public void testLoadChildFromXPath_TimeCode2( ) throws Exception
    {
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope ( true, false, false, false, false );
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, true );

        RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                              "']/" +
                              "@timecode2[id = '" + summaryTimesheet.getTimeCode2().getID() + "']", null );

        assertNotNull(objs);
        assertTrue(objs[0] instanceof TimeCode);
        assertEquals(summaryTimesheet.getTimeCode2().getID(), ((TimeCode)objs[0]).getID());
    }

    /**
     * Internal method for insert
     */
    private void insert( SummaryTimesheetScope scope, boolean loadFromId ) throws AssertionError, Exception
    {
        // The returned timesheet is dropped; the save and reload comparisons inside are the whole
        // test.
        insertSummaryTimesheet( scope, loadFromId );
    }
	
	/**
     * Internal method for update.
     */
    private void update( SummaryTimesheetScope scope, boolean loadFromId ) throws AssertionError, Exception
    {
        // The update starts from the reloaded copy, so it builds on the stored values instead of
        // the local fixture.
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet( scope, loadFromId );
        updateSummaryTimesheet( summaryTimesheet, scope, loadFromId );
    }

    /**
     * Internal method for insert.
     */
    private SummaryTimesheet insertSummaryTimesheet( SummaryTimesheetScope scope, boolean loadFromId )
            throws AssertionError, Exception
    {
        // True is passed to createFixture here, unlike the forecast-date test, which passes false.
        SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createFixture( null, null, scope, true, this );
        SingleResult result = save( summaryTimesheet, scope );
        SummaryTimesheet returnedSummaryTimesheet = (SummaryTimesheet)result.getRpmObject();
        // The first compare checks what save returned; the second, after reload, checks what a
        // fresh load returns, both against the same fixture.
        SummaryTimesheetFixture.compare( summaryTimesheet, returnedSummaryTimesheet, scope );

        returnedSummaryTimesheet = (SummaryTimesheet)load( returnedSummaryTimesheet, scope, loadFromId );
        SummaryTimesheetFixture.compare( summaryTimesheet, returnedSummaryTimesheet, scope );
        // Returns the reloaded copy, not the save result, so callers work from the values the load
        // produced.
        return returnedSummaryTimesheet;
    }

    /**
     * Internal method for update.
     */
    private void updateSummaryTimesheet( SummaryTimesheet summaryTimesheet, SummaryTimesheetScope scope,
                                   boolean loadFromId )
            throws AssertionError, Exception
    {
        // The parameter is reassigned to the updated fixture, and both compares below use it as
        // the expected state.
        summaryTimesheet = SummaryTimesheetFixture.updateFixture( summaryTimesheet, scope, true, this );
        SingleResult result = save ( summaryTimesheet, scope );
        SummaryTimesheet returnedSummaryTimesheet = (SummaryTimesheet)result.getRpmObject();
        SummaryTimesheetFixture.compare( summaryTimesheet, returnedSummaryTimesheet, scope );

        returnedSummaryTimesheet = (SummaryTimesheet)load( returnedSummaryTimesheet, scope, loadFromId );
        SummaryTimesheetFixture.compare( summaryTimesheet, returnedSummaryTimesheet, scope );
    }

    /**
     * Loads RPMObject using load from id or load from xpath depending on parameter loadFromId.
     *
     * @param summaryTimesheet  summary timesheet
     * @param scope   RPM object scope
     * @param loadFromId
     *        Determines mode of loading - via load from id or via load from xpath.
     */
    private RPMObject load( SummaryTimesheet summaryTimesheet, SummaryTimesheetScope scope, boolean loadFromId )
            throws Exception
    {
        RPMObject object = null;
        
        if ( loadFromId )
        {
            // The lookup object carries only the task assignment and weekOf, the same pair the
            // XPath branch filters on.
            SummaryTimesheet obj = new SummaryTimesheet();
            obj.setTaskAssignment( summaryTimesheet.getTaskAssignment() );
            obj.setWeekOf( summaryTimesheet.getWeekOf() );
            object = loadFromID( obj, scope );
        }
        else
        {
            RPMObject[] objs = loadFromXpath( "/SummaryTimesheet[weekOf='" + DateUtil.convertToString(summaryTimesheet.getWeekOf()) +
                                  "' and " +
                                  "@taskassignment[id = '" + summaryTimesheet.getTaskAssignment().getID() + "']]", scope );

            // A null or empty result leaves object null, and that null goes on to the caller's
            // compare.
            if ( objs != null && objs.length > 0 )
            {
                // Only the first match is used; any further matches are ignored.
                object = objs[0];
            }
        }

        return object;
    }
	
}
