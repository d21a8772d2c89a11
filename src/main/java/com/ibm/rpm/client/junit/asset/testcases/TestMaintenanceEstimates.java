package com.ibm.rpm.client.junit.asset.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.MaintenanceEstimates;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.MaintenanceEstimatesFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;

import java.sql.Date;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Each test saves NUMBER_RECORDS estimates under one freshly saved asset and then reads them back
 * by id, XPath or scope; only the saving helpers assert on what the server returns.
 */
public class TestMaintenanceEstimates extends ClientTestController
{
    
    private Asset mainAsset;

    private RPMObjectScope mainEsimatesScope;

    private MaintenanceEstimates[] mainEstimates;

    public static final int NUMBER_RECORDS = 5;

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
     */
    @Override
    public void setUp() throws Exception
    {
        super.setUp();
        
        // create the asset, which will host the maintenance estimates
        mainAsset = AssetFixture.createFixture(null,this);

        // define maintenance estimates
        mainEstimates = new MaintenanceEstimates[NUMBER_RECORDS];
        
	    // create the asset in DB, to be able to attach maintenance estimates to it
	    mainAsset = (Asset) save(mainAsset,null).getRpmObject();

	    // create the maintenance estimates 
	    mainEstimates = MaintenanceEstimatesFixture.createFixture(mainAsset,NUMBER_RECORDS);

        // The estimates are attached to the asset in memory as well, so the test that loads every
        // estimate of the asset can take the expected count from getMaintenanceEstimates().
        mainAsset.setMaintenanceEstimates(mainEstimates);
        
	    // create scope for estimates
        mainEsimatesScope = new RPMObjectScope();
        // The parent AssetScope makes saves and loads done with this scope carry the owning asset;
        // tests that pass null skip the parent.
        mainEsimatesScope.setParent(new AssetScope());

    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.client.junit.ClientTestController#tearDown()
     */
    @Override
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
	 * testInsertWithNoScopeLoadFromXPath
	 * 1. insert maintenance estimates test cases
	 * 2. load from XPATH the above inserted test cases
	 * 3. compare the inserted fixtures with the loaded fixtures and make sure
	 *    that they are equal
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception
	{
        // save the maintenance estimates
    	saveEstimates(mainEstimates,null);

	    RPMObject[] loadedEstimates = null;	
	    
        // load maintenance estimates using an xpath condition using an equal
	    // operator on the id of the default estimates
		
        // load from xpath
        loadedEstimates = loadFromXpath("/MaintenanceEstimates" + "[id='" + mainEstimates[0].getID() + "']",null);	
        
        // check the structure of the loaded estimate
        assertNotNull(loadedEstimates);
        // The type check indexes element 0 before the length is asserted, so an empty result fails
        // here with an index error and not as an assertion.
        assertTrue(loadedEstimates[0] instanceof MaintenanceEstimates);
        assertEquals(1,loadedEstimates.length);

        // compares the loaded estimate with the expected one
        MaintenanceEstimatesFixture.compare(mainEstimates[0],(MaintenanceEstimates) loadedEstimates[0],null);        

        // load maintenance estimates using an xpath condition using an equal
	    // operator on the description of the second test case estimates (should return at least one)
		
        // load from xpath
        loadedEstimates = loadFromXpath("/MaintenanceEstimates" + "[Description='" + mainEstimates[1].getDescription() + "']",null);	

        // check the structure of loaded objects
        assertNotNull(loadedEstimates);
        assertTrue(loadedEstimates[0] instanceof MaintenanceEstimates);
        // Other rows may share this description, so only a lower bound on the count is asserted.
        assertTrue(1 <= loadedEstimates.length);

        // load maintenance estimates using an xpath condition using an equal
	    // operator on the performedBy of the third test case estimates (should return at least one)
		
        // load from xpath
        loadedEstimates = loadFromXpath("/MaintenanceEstimates" + "[PerformedBy='" + mainEstimates[2].getPerformedBy() + "']",null);	

        // check the structure of loaded objects
        assertNotNull(loadedEstimates);
        assertTrue(loadedEstimates[0] instanceof MaintenanceEstimates);
        // PerformedBy values need not be unique, so a match count above one is accepted.
        assertTrue(1 <= loadedEstimates.length);
	}
	
	/**
	 * testInsertWithNoScopeLoadFromXPathGreatEqualCosts
	 * 
	 * 1. insert maintenance estimates test cases
	 * 2. load from XPATH the above inserted test cases
	 * 3. check that at least one estimate is loaded
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithNoScopeLoadFromXPathGreatEqualCosts() throws AssertionError, Exception
	{
	    // save the maintenance estimates
	    saveEstimates(mainEstimates,null);
    
	    RPMObject[] loadedEstimates = null;	
	    
	    // load maintenance estimates using an xpath condition using the greater operator
	    // on the Actual cost of the third test cases estimates instance
		
	    // load from xpath
	    loadedEstimates = loadFromXpath("/MaintenanceEstimates" + "[ActualCost>"
	                                                            + new Double(mainEstimates[2].getActualCost().doubleValue() - 1d) + "]",null);	

	    // check the structure of loaded objects
	    assertNotNull(loadedEstimates);
	    // Rows left by other runs can also pass the bound, so only a non-empty result is required.
	    assertTrue(loadedEstimates[0] instanceof MaintenanceEstimates);
	    // should return at least one
	    assertTrue(1 <= loadedEstimates.length);

	    // load maintenance estimates using an xpath condition using the greater operator
	    // on the EstimatedCost of the 4th test cases estimates instance
		
	    // load from xpath
	    loadedEstimates = loadFromXpath("/MaintenanceEstimates" + "[EstimatedCost>"
	                                                            + new Double(mainEstimates[3].getEstimatedCost().doubleValue() - 1d) + "]",null);	

	    // check the structure of loaded objects
	    assertNotNull(loadedEstimates);
	    // The same minus-one bound is applied to EstimatedCost so that the fourth fixture
	    // qualifies.
	    assertTrue(loadedEstimates[0] instanceof MaintenanceEstimates);
	    // should return at least one
	    assertTrue(1 <= loadedEstimates.length);
	}
	
	/**
	 * testInsertWithNoScopeLoadFromXPathEqualDate
	 * 
	 * 1. insert maintenance estimates test cases
	 * 2. load from XPATH the above inserted test cases
	 * 3. check that at least one estimate is loaded
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithNoScopeLoadFromXPathEqualDate() throws AssertionError, Exception
	{
	    // save the maintenance estimates
	    saveEstimates(mainEstimates,null);
    
	    RPMObject[] loadedEstimates = null;	
	    
	    // load maintenance estimates using an xpath condition using the equal operator
	    // on the date of the first test cases estimates instance
		
	    // load from xpath
	    loadedEstimates = loadFromXpath("/MaintenanceEstimates" + "[ScheduleDate='"
	                                                            + HelperTestUtilities.convertCalendarToString(mainEstimates[0].getScheduleDate())
	                                                            + "']",null);	

	    // check the structure of loaded objects
	    assertNotNull(loadedEstimates);
	    // should return at least one
	    assertTrue(1 <= loadedEstimates.length);
	}
		
	/**
	 * testLoadFromXPathIncludeAsset
	 * 1. insert a set of maintenance estimates into database using the estimates scope
     * 2. create and execute an xpath query to load over asset nodes the maintenance estimates
     *    using the current estimates scope
	 * 3. compare the loaded estimates with the inserted ones and make sure that they are equal
	 *
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testLoadFromXPathIncludeAsset() throws AssertionError, Exception
	{
	    // save the maintenance estimates
	    saveEstimates(mainEstimates,mainEsimatesScope);

	    RPMObject[] loadedEstimates = null;

	    // load the maintenance estimate of the current asset using an equal operator
	    // on the asset id and on the estimate id

	    // load from xpath
	    loadedEstimates = loadFromXpath("/Asset" + "[Id='" + mainAsset.getID()	+ "']/MaintenanceEstimates"
	                                                + "[Id='" + mainEstimates[0].getID() + "']",mainEsimatesScope);	

	    // check the structure of loaded object
	    assertNotNull(loadedEstimates);
	    // The asset id and the estimate id together identify exactly one row, so the count must be
	    // exactly one.
	    assertEquals(1, loadedEstimates.length);

	    // compare the loaded estimate with the expected one
	    MaintenanceEstimatesFixture.compare(mainEstimates[0],(MaintenanceEstimates) loadedEstimates[0],mainEsimatesScope);

	    //load all maintenance estimates of the asset
	    loadedEstimates = loadFromXpath("/Asset" + "[Name='" + mainAsset.getName() + "']/MaintenanceEstimates",mainEsimatesScope);	

	    // check the structure of loaded objects
	    assertNotNull(loadedEstimates);
	    // The expected count is the array attached in setUp, which holds NUMBER_RECORDS entries.
	    assertEquals(mainAsset.getMaintenanceEstimates().length,loadedEstimates.length);

	    // create an estimate array from the above loaded objects
	    MaintenanceEstimates[] newEsts = Arrays.asList(loadedEstimates).toArray(new MaintenanceEstimates[0]);
					
	    // compare the loaded estimates with the ones inserted into database
	    MaintenanceEstimatesFixture.compare(mainEstimates,newEsts);
	}
	
    /**
	 * testLoadAssetFromXPathNestedMaintenanceEstimates
	 * 1. load the asset from xpath which has the specified maintenance estimates
	 * 2. check that exactly one asset is loaded
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testLoadAssetFromXPathNestedMaintenanceEstimates() throws AssertionError, Exception
	{
        // save the maintenance estimates
    	saveEstimates(mainEstimates,null);

	    RPMObject[] loadedAssets = null;	
	    
        // load the asset using an xpath condition using an equal
	    // operator on the id of the first maintenance estimates instance
        
	    // load from xpath
        loadedAssets = loadFromXpath("/Asset" + "[MaintenanceEstimates[Id='"+ mainEstimates[0].getID() + "']]",new AssetScope());	
        
        // check the structure of the loaded asset
        assertNotNull(loadedAssets);
        // An estimate belongs to one asset, so filtering assets by an estimate id must give
        // exactly one asset.
        assertEquals(1,loadedAssets.length);
	}

    /**
     * testInsertWithNoScopeLoadFromID
     *  1. insert a set of maintenance estimates into database
     *  2. load the above inserted estimates from database
     *  3. compare the inserted maintenance estimates with the loaded instances and make sure
     *     that they are equal
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        // save maintenance estimates
        saveEstimates(mainEstimates,null);

        List loadedEstimates = new LinkedList();

        // loads maintenance estimates from database
        for (int i = 0; i < mainEstimates.length; i++)
        {
            MaintenanceEstimates loadedEstimate = loadEstimate(mainEstimates[i], null);
            // make the comparison between the initial inserted estimates with the loaded ones
            MaintenanceEstimatesFixture.compare(mainEstimates[i],loadedEstimate,null);        
            loadedEstimates.add(loadedEstimate);
        }
    }

    /**
     * testInsertWithScopeLoadFromID
     * 1. insert a set of maintenance estimates into database
     * 2. load the above inserted maintenance estimates from database
     * 3. compare the inserted maintenance estimates with the loaded instances and make sure
     *    that they are equal
     * 4. delete the loaded maintenance estimates
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception
    {
        // save maintenance estimates
        saveEstimates(mainEstimates,mainEsimatesScope);

        List loadedEstimates = new LinkedList();

        // loads maintenance estimates from database
        for (int i = 0; i < mainEstimates.length; i++)
        {
            MaintenanceEstimates loadedEstimate = loadEstimate(mainEstimates[i],mainEsimatesScope);
            // make the comparison between the initial inserted estimates with the loaded ones
            MaintenanceEstimatesFixture.compare(mainEstimates[i],loadedEstimate,mainEsimatesScope);        
            loadedEstimates.add(loadedEstimate);
        }

        // delete the above inserted maintenance estimates from the database
        for (int i = 0; i < loadedEstimates.size(); i++)
        {
            deleteEstimate((MaintenanceEstimates) loadedEstimates.get(i),mainEsimatesScope);
        }
    }

    /**
     * testUpdateWithNoScopeLoadFromID
     * 1. insert a set of maintenance estimates into database
     * 2. update the maintenance estimates fixture and save them to the database
     * 3. load from database the above updated maintenance estimates
     * 4. compare the updated maintenance estimates with the loaded instances and make sure
     *    that they are equal
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        // save maintenance estimates
        saveEstimates(mainEstimates,null);

        // create new instances of maintenance estimates
        MaintenanceEstimates[] updatedEstimates = MaintenanceEstimatesFixture
                                                            .createFixture(mainAsset, mainEstimates.length);
        // update the contents of maintenance estimates and save them to database
        // after that load the new estimates and compare them
        for (int i = 0; i < mainEstimates.length; i++)
        {
            // set as id of the new instance the id of the original instance

            updatedEstimates[i].setID(mainEstimates[i].getID());
            
            // All updated estimates get the same fixed schedule date, so the date comparison does
            // not depend on the fixture values.
            updatedEstimates[i].setScheduleDate(HelperTestUtilities
                    .convertToCalendar(Date.valueOf("2010-10-10")));

            // update other data

            updatedEstimates[i].setDescription("Effort" + new Integer(i).toString());

            // The new values are derived from the loop index, e.g. i = 3 gives ActualCost 3.0 and
            // EstimatedCost 5.0, so every row changes in a way that can be checked.
            updatedEstimates[i].setActualCost(new Double(i));

            updatedEstimates[i].setEstimatedCost(new Double(i+2));

            // update performed by

            updatedEstimates[i].setPerformedBy("Performed By " + new Integer(i).toString());

            // save the new version of maintenance estimates
            saveEstimate(updatedEstimates[i],null);
            // now load the estimates from database
            MaintenanceEstimates loadedEst = loadEstimate(updatedEstimates[i],null);
            // compare updated estimates
            MaintenanceEstimatesFixture.compare(updatedEstimates[i],loadedEst,null);
        
        }
    }

    /**
     * testUpdateWithScopeLoadFromID
     * 1. insert a set of maintenance estimates into database
     * 2. update the maintenance estimates fixture and save them to the database
     * 3. load from database the above updated maintenance estimates
     * 4. compare the updated maintenance estimates with the loaded instances and make sure
     *    that they are equal
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception
    {
        // save maintenance estimates
        saveEstimates(mainEstimates,mainEsimatesScope);

        // create new instances of maintenance estimates
        MaintenanceEstimates[] updatedEstimates = MaintenanceEstimatesFixture
                                                                .createFixture(mainAsset, mainEstimates.length);
        // update the contents of maintenance estimates and save them to database
        // after that load the new estimates and compare them
        for (int i = 0; i < mainEstimates.length; i++)
        {
            // set as id of the new instance the id of the original instance

            updatedEstimates[i].setID(mainEstimates[i].getID());
            
            // The scoped update uses the same fixed date and index-based values as the unscoped
            // one, so the only difference between the two tests is the scope.
            updatedEstimates[i].setScheduleDate(HelperTestUtilities
                    .convertToCalendar(Date.valueOf("2010-10-10")));

            // update other data

            updatedEstimates[i].setDescription("Effort" + new Integer(i).toString());

            updatedEstimates[i].setActualCost(new Double(i));

            updatedEstimates[i].setEstimatedCost(new Double(i+2));

            // update performed by

            updatedEstimates[i].setPerformedBy("Performed By " + new Integer(i).toString());

            // save the new version of maintenance estimates
            saveEstimate(updatedEstimates[i],mainEsimatesScope);

            // now load the estimates from database
            MaintenanceEstimates loadedEst = loadEstimate(updatedEstimates[i],mainEsimatesScope);
        
            // compare updated estimates
            MaintenanceEstimatesFixture.compare(updatedEstimates[i],loadedEst,mainEsimatesScope);
        }
    }

/**
 * Each array slot is replaced with the saved instance, so the ids assigned by the server are what
 * later loads and comparisons use.
 */
private void saveEstimates(MaintenanceEstimates[] estimates, RPMObjectScope scope) throws Exception
{
    for (int i = 0; i < estimates.length; i++)
    {
        estimates[i] = saveEstimate(estimates[i], scope);
    }
    
}

/**
 * @param p
 * @param scope
 * @throws AssertionError
 * @throws Exception
 * @return the saved instance of MaintenanceEstimates
 */
private MaintenanceEstimates saveEstimate(MaintenanceEstimates p, RPMObjectScope scope) throws AssertionError,
        Exception
{
    // Each assert below stops the test when the save returns nothing or an object of another type,
    // before the cast is reached.
    SingleResult result = save(p, scope);
    assertNotNull(result);
    assertNotNull(result.getRpmObject());
    assertTrue(result.getRpmObject() instanceof MaintenanceEstimates);
    return (MaintenanceEstimates) result.getRpmObject();
}    
        
/**
 * @param estimate
 * @param scope
 * @throws Exception
 * @return
 * return the loaded instance of MaintenanceEstimates
 */
private MaintenanceEstimates loadEstimate(MaintenanceEstimates estimate, RPMObjectScope scope)
        throws Exception
{
    // Only the id is copied into a blank instance, so the load reads stored state and not the
    // values held in memory.
    RPMObject obj = new MaintenanceEstimates();
    obj.setID(estimate.getID());
    RPMObject rpmObject = loadFromID(obj, scope);
    assertNotNull(rpmObject);
    assertTrue(rpmObject instanceof MaintenanceEstimates);
    return (MaintenanceEstimates) rpmObject;
}
        
/**
 * @param estimates
 * @param scope
 * @throws Exception
 */
private void deleteEstimate(MaintenanceEstimates estimates, RPMObjectScope scope) throws Exception
{
    delete(estimates);
    
    RPMObject rpmObject = null;
    // Either outcome counts as deleted: the load throws, or it returns null.
    try
    {
        // Tries to load a deleted object to check if it was before deleted
        rpmObject = loadFromID(estimates, scope);
    }
    catch (Exception e)
    {
        logger.debug("This is a \"Good\" exception (verifies that the object were deleted)");
    }
    // The assertion fails only when the load of the deleted estimate still returns an object.
    assertNull(rpmObject);
    }    
}
