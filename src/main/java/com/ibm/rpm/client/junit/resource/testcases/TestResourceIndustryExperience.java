package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.IndustryExperienceFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.Resource;

/**
 * This class is used to test the load and save methods for an <code>IndustryExperience</code> contained inside a <code>Resource</code> object.
 * 
 * The test will insert the <code>Resource</code> with its <code>IndustryExperience</code> objects, and then attempt to
 * load the entities using the following methods:
 * <ul>
 * <li>{@link #testInsertWithNoScopeLoadFromXPath()}</li>
 * <li>{@link #testInsertWithNoScopeLoadFromID()}</li>
 * <li>{@link #testUpdateWithNoScopeLoadFromID()}</li>
 * </ul>
 * 
 * @see com.ibm.rpm.client.junit.resource.fixtures.IndustryExperienceFixture
 */
public class TestResourceIndustryExperience extends ClientTestController
{

    private Resource mainResource;

    private IndustryExperience mainIndustryExperience;
	
	@Override
	public void setUp() throws Exception
	{
		super.setUp();
		
		// The saved resource is the parent that each industry experience fixture is attached to in
		// the tests.
		this.mainResource = ResourceFixture.createSaveFixture(this);
		
		// Instantiate the main industry experience
		this.mainIndustryExperience = IndustryExperienceFixture.createFixture(this.mainResource);
		
	}

	@Override
	public void tearDown() throws Exception
	{
		super.tearDown();
	}

	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception
	{
		
		// This will hold the saved industry experience
		IndustryExperience ie;
		
		ie = saveIndustryExperience(this.mainIndustryExperience);
		
		// Now load the saved industry experience
		RPMObject[] rpmObjects =
			loadFromXpath("/IndustryExperience[id='"+ie.getID()+"']", null);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof IndustryExperience);
		
		// The expected value is the unsaved fixture, so any field that save assigns or changes is
		// either ignored by compare or makes this test fail.
		IndustryExperienceFixture.compare(this.mainIndustryExperience, (IndustryExperience)rpmObjects[0]);
		
	}
	
	public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception
	{
		// This will hold the saved industry experience
		IndustryExperience ie;
		
		ie = saveIndustryExperience(this.mainIndustryExperience);
		
		// Now load the saved industry experience
		RPMObject obj = new IndustryExperience();
		obj.setID(ie.getID());
		RPMObject rpmObject =
			loadFromID(obj, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof IndustryExperience);
		
		IndustryExperienceFixture.compare(this.mainIndustryExperience, (IndustryExperience)rpmObject);
		
	}
	
	public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception
	{
		// This will hold the updated industry experience
		IndustryExperience updatedIndustryExperience;
		// This will hold the saved industry experience
		IndustryExperience ie;
		
		// Save the main Industry experience
		this.mainIndustryExperience = saveIndustryExperience(this.mainIndustryExperience);
		
		// Create a new fixture with same id
		updatedIndustryExperience = IndustryExperienceFixture.createFixture(this.mainResource);
		// Reusing the saved ID makes the next save an update of the same record.
		updatedIndustryExperience.setID(this.mainIndustryExperience.getID());
		
		// Save this updated Industry experience
		ie = saveIndustryExperience(updatedIndustryExperience);
		
		// Now load the saved industry experience
		RPMObject obj = new IndustryExperience();
		obj.setID(ie.getID());
		RPMObject rpmObject =
			loadFromID(obj, null);
		
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof IndustryExperience);
		
		// The expected value is the updated fixture as built, not the object returned by its save.
		IndustryExperienceFixture.compare(updatedIndustryExperience, (IndustryExperience)rpmObject);
		
	}
	
	/**
	 * Simple utility method to save an Industry experience.
	 * @param p The <code>IndustryExperience</code> object to save
	 * @return The saved <code>IndustryExperience</code>
	 * @throws AssertionError
	 * @throws Exception
	 */
	private IndustryExperience saveIndustryExperience(IndustryExperience p) throws AssertionError, Exception
	{
		// A null scope saves only this object. The asserts stop the test here if the save returns
		// nothing or returns a different type.
		SingleResult result = save(p, null);
		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof IndustryExperience);
		p = (IndustryExperience)result.getRpmObject();
		
		return p;
		
	}

}
