package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.EducationFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.sql.Date;

/**
 * This class is used to test the load and save methods for an <code>Education</code> contained inside a <code>Resource</code> object.
 * 
 * The test will insert the <code>Resource</code> with its <code>Education</code> objects, and then attempt to
 * load the entities using the following methods:
 * <ul>
 * <li>{@link #testInsertWithScopeLoadFromID()}</li>
 * <li>{@link #testUpdateWithScopeLoadFromID()}</li>
 * </ul>
 * 
 * @see com.ibm.rpm.client.junit.resource.fixtures.EducationFixture
 */
public class TestResourceEducation extends ClientTestController
{

    private Resource mainResource;
    private ResourceScope mainResourceScope;
    private Education mainEducation;

    public void setUp() throws Exception
    {
		super.setUp();
		
        // Each test starts from a newly saved resource, so the education's parent exists before
        // the education itself is saved.
        this.mainResource = ResourceFixture.createSaveFixture(this);
        
        // Instantiate the mainEducation variable
        this.mainEducation = EducationFixture.createFixture(this.mainResource);
        
        // Set the education on the resource
        this.mainResource.setEducations(new Education[]{ this.mainEducation });

    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception
    {
		// Insert the education
		this.mainEducation = saveEducation(this.mainEducation);
		
		// Load the education
		RPMObject obj = new Education();
		// Only the ID is set on the probe object. The load is keyed on that ID, and the null scope
		// requests no child collections.
		obj.setID(this.mainEducation.getID());
        RPMObject rpmObject =
            loadFromID(obj, null);
        
        // Assert the loaded education was loaded properly
		assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Education);
        // The comparison is against the object returned by save, not the fixture, so values
        // assigned on save are part of what is checked.
        EducationFixture.compare(this.mainEducation, (Education)rpmObject);
    }

	
	public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception
	{	
		// This will be the updated version of the education.
		Education updatedEducation;
		
		// Insert the education
		this.mainEducation = saveEducation(this.mainEducation);
		
		// Modify the education
		updatedEducation = EducationFixture.createFixture(this.mainResource);
		// Do some changes on the updated education to be sure it is different
		updatedEducation.setAppointedDate(HelperTestUtilities.convertToCalendar(Date.valueOf("2010-10-10")));
		// Both dates are changed so that the update differs from the first save in fields that a
		// second fixture might otherwise repeat.
		updatedEducation.setCertificationGraduateDate(HelperTestUtilities.convertToCalendar(Date.valueOf("2022-12-22")));
		// Set up the same id for the education
		updatedEducation.setID(this.mainEducation.getID());
		
		// Save the now modified mainEducation (with same id)
		updatedEducation = saveEducation(updatedEducation);
		
		// Load the saved education
		RPMObject obj = new Education();
		// The ID comes from the first save. Loading by it checks that the second save replaced
		// that record rather than creating a new one.
		obj.setID(this.mainEducation.getID());
        RPMObject rpmObject =
            loadFromID(obj, null);
        
        // Assert the loaded education was loaded properly
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof Education);
        // The expected value is the result of the second save, since the record should now hold
        // the updated dates.
        EducationFixture.compare(updatedEducation, (Education)rpmObject);
	}

	/**
	 * Saves an <code>Education</code> using the save method.
	 * @param p The <code>Education</code> object to be saved.
	 * @return The resulting saved <code>Education</code>
	 * @throws AssertionError
	 * @throws Exception
	 */
	private Education saveEducation(Education p) throws AssertionError, Exception
	{
		// A null scope saves only this education and not the rest of its resource. The asserts
		// stop the test here if the save returns nothing or returns a different type.
		SingleResult result = save(p, null);
		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof Education);
		p = (Education)result.getRpmObject();
		
		return p;
		
	}

}
