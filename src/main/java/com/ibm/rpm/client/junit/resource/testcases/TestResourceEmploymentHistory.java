package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.EmploymentHistoryFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.Resource;

/**
 * This class is used to test the load and save methods for an <code>EmploymentHistory</code> contained inside a <code>Resource</code> object.
 * 
 * The test will insert the <code>Resource</code> with its <code>EmploymentHistory</code> objects, and then attempt to
 * load the entities using the following methods:
 * <ul>
 * <li>{@link #testInsertWithNoScopeLoadFromXPath()}</li>
 * <li>{@link #testInsertWithNoScopeLoadFromID()}</li>
 * <li>{@link #testUpdateWithNoScopeLoadFromID()}</li>
 * </ul>
 * 
 * @see com.ibm.rpm.client.junit.resource.fixtures.EmploymentHistoryFixture
 */
public class TestResourceEmploymentHistory extends ClientTestController
{
	private Resource mainResource;
	private EmploymentHistory mainEmploymentHistory;
	
	@Override
	public void setUp() throws Exception
	{
		super.setUp();
		
		// The saved resource is the parent that each employment history fixture is attached to in
		// the tests.
		this.mainResource = ResourceFixture.createSaveFixture(this);
		
		// Instantiate the main employment history
		this.mainEmploymentHistory = EmploymentHistoryFixture.createFixture(this.mainResource);
		
	}

	@Override
	public void tearDown() throws Exception
	{
		super.tearDown();
	}
	
	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception
	{
		
		// Save the employment history
		this.mainEmploymentHistory = saveEmploymentHistory(this.mainEmploymentHistory);
		
		// Now load it with xpath
		RPMObject[] rpmObjects =
			loadFromXpath("/EmploymentHistory[id='"+this.mainEmploymentHistory.getID()+"']", null);
		
		assertNotNull(rpmObjects);
		// Indexing position 0 assumes a non-empty array. An empty result fails here with an
		// exception rather than an assertion message.
		assertTrue(rpmObjects[0] instanceof EmploymentHistory);
		
		EmploymentHistoryFixture.compare(this.mainEmploymentHistory, (EmploymentHistory)rpmObjects[0]);
		
	}
		
	public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception
	{
		
		// Save the employment history
		this.mainEmploymentHistory = saveEmploymentHistory(this.mainEmploymentHistory);
		
		// Now load it
		RPMObject obj = new EmploymentHistory();
		obj.setID(this.mainEmploymentHistory.getID());
		RPMObject rpmObject =
			loadFromID(obj, null);
		
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof EmploymentHistory);
		
		EmploymentHistoryFixture.compare(this.mainEmploymentHistory, (EmploymentHistory)rpmObject);
		
	}
	
	public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception
	{
		// Updated employment history
		EmploymentHistory updatedEmploymentHistory;
		
		// Save the employment history
		this.mainEmploymentHistory = saveEmploymentHistory(this.mainEmploymentHistory);
		
		// Create a new fixture with same id
		updatedEmploymentHistory = EmploymentHistoryFixture.createFixture(this.mainResource);
		// Reusing the saved ID makes the second save an update of the same record, not a new
		// insert.
		updatedEmploymentHistory.setID(this.mainEmploymentHistory.getID());
		
		// Save this updated object
		updatedEmploymentHistory = saveEmploymentHistory(updatedEmploymentHistory);
		
		// Now load it
		RPMObject obj = new EmploymentHistory();
		// The ID is the same one the update was saved under, so this load shows the update's
		// values replaced the original ones.
		obj.setID(this.mainEmploymentHistory.getID());
		RPMObject rpmObject =
			loadFromID(obj, null);
		
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof EmploymentHistory);
		
		// The expected value is the object returned by the update save, not the freshly built
		// fixture.
		EmploymentHistoryFixture.compare(updatedEmploymentHistory, (EmploymentHistory)rpmObject);
		
	}
	
	/**
	 * Simple function that will save an employment history
	 * @param p The <code>EmploymentHistory</code> object to save
	 * @return The saved employment history
	 * @throws AssertionError
	 * @throws Exception
	 */
	private EmploymentHistory saveEmploymentHistory(EmploymentHistory p) throws AssertionError, Exception
	{
		// Unlike the other helpers, the result here is cast without checks. A null result or null
		// object fails as an exception, not an assertion.
		SingleResult result = save(p, null);
		p = (EmploymentHistory)result.getRpmObject();
		
		return p;
		
	}
	
}
