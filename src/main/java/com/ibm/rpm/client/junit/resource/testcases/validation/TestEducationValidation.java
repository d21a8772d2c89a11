/*
 * Checks save validation for an Education attached to a Resource. setUp saves a Resource through
 * the fixture, builds an Education for it and puts it in the resource's educations. The tests
 * expect error 400018 when the parent is null and 400015 when the parent is a ClientCostCenter.
 * Text fields at 100, 50, 100 and 594 characters save and reload with matching values, while one
 * more character on each field gives four 400001 errors.
 */
package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.EducationFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.Resource;

/**
 * <code>TestEducationValidation</code>
 */
public class TestEducationValidation extends GenericValidation {

    /**
     * Saved in setUp and used as the parent passed to the Education fixture.
     */
    private Resource mainResource;
    /**
     * Rebuilt for every test in setUp, so each test changes a fresh, unsaved Education.
     */
    private Education mainEducation;

    /**
     * Set up environment of the test
     */
    public void setUp() throws Exception {
        super.setUp();
        // The resource is saved first, so the Education created next is given a resource that has
        // already been saved.
        mainResource = ResourceFixture.createSaveFixture(this);
        mainEducation = EducationFixture.createFixture(mainResource);
        // Links the resource back to its single education.
        mainResource.setEducations(new Education[]{mainEducation});
    }

    /**
     * Clean up environment once test is executed
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }    

    /**
     * Test validation for the parent
     */
    public void testFailureWithoutParent() throws AssertionError, Exception {

        ////////////////////////////////////////////////////////////////////////
        // parent = null
        ////////////////////////////////////////////////////////////////////////

        mainEducation.setParent(null);

        // Exceptions

        RPMExceptionMock expExceptions[] = new RPMExceptionMock[1];

        // The expected error names the class, the "parent" field and the education's current ID,
        // which is read before any save.
        expExceptions[0] = createRPMException(400018, mainEducation.getClass().getName(), "parent", mainEducation.getID());

        verifySaveMustFail(mainEducation, null, expExceptions);        
    }

    /**
     * Test validation for the parent
     */
    public void testFailureWithInvalidParent() throws AssertionError, Exception {

        // A new, empty ClientCostCenter is an object of the wrong type to be an education's
        // parent, and it is expected to give 400015, not the null-parent code 400018.
        ClientCostCenter wrongParent = new ClientCostCenter();
        mainEducation.setParent(wrongParent);

        // Exceptions

        RPMExceptionMock expExceptions[] = new RPMExceptionMock[1];

        expExceptions[0] = createRPMException(400015, mainEducation.getClass().getName(), "parent", mainEducation.getID());

        verifySaveMustFail(mainEducation, null, expExceptions);        
    }

    /**
     * Test validation constraints with the defined <b>valid </b> values.
     */
    public void testSuccessValidation() throws AssertionError, Exception {

        // Accepted lengths: organization 100, degree program 50, specialization 100, honours and
        // awards 594; the failure test adds one character to each.
        mainEducation.setOrganization(getTestString(100));
        mainEducation.setDegreeProgram(getTestString(50));
        mainEducation.setSpecialization(getTestString(100));
        mainEducation.setHonoursAwards(getTestString(594));

        /////////////////////////////////////////////////////////////////////////
        // Step 001 (save the fixture object)
        /////////////////////////////////////////////////////////////////////////

        mainEducation = (Education) saveMustSucceed(mainEducation, Education.class, null);

        /////////////////////////////////////////////////////////////////////////
        // Step 002 (load the fixture object)
        /////////////////////////////////////////////////////////////////////////

        RPMObject tempEducationToLoad = new Education();
        // A new Education carrying only the ID of the saved one is enough for loadFromID to fetch
        // the stored record.
        tempEducationToLoad.setID(mainEducation.getID());
        // No scope is passed; the compare below works on the object that the save returned and the
        // object that was loaded.
        RPMObject resultObject = loadFromID(tempEducationToLoad, null);

        assertNotNull(resultObject);
        assertTrue(resultObject instanceof Education);

        /////////////////////////////////////////////////////////////////////////
        // Step 003 (compare saved and loaded object)
        /////////////////////////////////////////////////////////////////////////

        EducationFixture.compare(mainEducation, (Education) resultObject);
    }

    /**
     * Test validation constraints with the defined <b>invalid </b> values.
     */
    public void testFailureValidation() throws AssertionError, Exception {

        // Each length is one past the accepted value: 101, 51, 101 and 595.
        mainEducation.setOrganization(getTestString(101));
        mainEducation.setDegreeProgram(getTestString(51));
        mainEducation.setSpecialization(getTestString(101));
        mainEducation.setHonoursAwards(getTestString(595));

        // Exceptions

        RPMExceptionMock expExceptions[] = new RPMExceptionMock[4];

        // All four fields give the same code 400001, so the entries differ only by field name.
        expExceptions[0] = createRPMException(400001, mainEducation.getClass().getName(), "organization", mainEducation.getID());
        expExceptions[1] = createRPMException(400001, mainEducation.getClass().getName(), "degreeProgram", mainEducation.getID());
        expExceptions[2] = createRPMException(400001, mainEducation.getClass().getName(), "specialization", mainEducation.getID());
        expExceptions[3] = createRPMException(400001, mainEducation.getClass().getName(), "honoursAwards", mainEducation.getID());

        verifySaveMustFail(mainEducation, null, expExceptions);        
    }
}
