package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.LocationPreferencesFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.LocationPreferences;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Constraints: acceptableRelocateDuration not Null, 0-9999
 * acceptableTravelDuration not Null, 0-9999 relocateLocations not Null
 * travelLocations not Null
 */
public class TestLocationPreferencesValidation extends GenericValidation {
    /** contains the main scope object for validation tests */
    private ResourceScope mainScope;

    /** contains the parent pool object for validation tests */
    private Pool parentPool;

    /** contains the main resource object for validation tests */
    private Resource mainResource;

    /** contains the main location preferences object for validation tests */
    private LocationPreferences mainLocationPreferences;

    /**
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() throws Exception {
        super.setUp();

        // The scope turns on location preferences so the save and load include them; without it
        // the nested object would not round-trip.
        this.mainScope = new ResourceScope();
        this.mainScope.setLocationPreferences(true);

        // Only the pool is stored here; the resource stays unsaved so each test attaches its own
        // preferences before the first save.
        this.parentPool = PoolFixture.createSaveFixture(this);
        /* create the main resource object to store it in the RPM database */
        this.mainResource = ResourceFixture.createFixture(this.parentPool,
                this.mainScope, this);

        /* set the parent */
        this.mainResource.setParent(this.parentPool);
    }

    /**
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests the validation succeeded for the upper limit of the acceptable
     * relocation and travel duration and the locations.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        // The two counts passed to the fixture size the location selections; 3 is accepted here
        // while 4 fails below.
        this.mainLocationPreferences = LocationPreferencesFixture
                .createFixture(this.mainResource, 3, 3);
        /* set to 9999 and all is fine */
        this.mainLocationPreferences.setAcceptableRelocateDuration(new Integer(9999));
        this.mainLocationPreferences.setAcceptableTravelDuration(new Integer(9999));

        this.mainResource.setLocationPreferences(this.mainLocationPreferences);

        // The resource, not the preferences, is saved, so the preferences are validated as part of
        // their owner under the same scope.
        this.mainResource = (Resource) saveMustSucceed(this.mainResource,
                Resource.class,
                this.mainScope);

        // The load uses the same scope, otherwise the preferences would not be filled in for the
        // comparison.
        RPMObject[] rpmObjects = loadFromXpath(
                "/Resource[id='" + this.mainResource.getID() + "']", this.mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        assertNotNull(((Resource) rpmObjects[0]).getLocationPreferences());
        LocationPreferencesFixture.compare(this.mainLocationPreferences,
                ((Resource) rpmObjects[0]).getLocationPreferences());
    }

    /**
     * Tests the validation succeeded for the lower limit of the acceptable
     * relocation and travel duration and the locations.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        // Zero locations and zero durations are the lower bound and must still be accepted.
        this.mainLocationPreferences = LocationPreferencesFixture
                .createFixture(this.mainResource, 0, 0);
        /* set to 0 and all is fine */
        this.mainLocationPreferences.setAcceptableRelocateDuration(new Integer(0));
        this.mainLocationPreferences.setAcceptableTravelDuration(new Integer(0));

        this.mainResource.setLocationPreferences(this.mainLocationPreferences);

        this.mainResource = (Resource) saveMustSucceed(this.mainResource,
                Resource.class,
                this.mainScope);

        RPMObject[] rpmObjects = loadFromXpath(
                "/Resource[id='" + this.mainResource.getID() + "']", this.mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        assertNotNull(((Resource) rpmObjects[0]).getLocationPreferences());
        LocationPreferencesFixture.compare(this.mainLocationPreferences,
                ((Resource) rpmObjects[0]).getLocationPreferences());
    }

    /**
     * Tests the validation fails for the upper limit of the acceptable
     * relocation and travel duration and the locations.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        // Passing 4 to the fixture pushes both location selections past their limit, giving error
        // 400002 alongside the duration errors.
        this.mainLocationPreferences = LocationPreferencesFixture
                .createFixture(this.mainResource, 4, 4);
        /* set to 10000 and will produce an error */
        this.mainLocationPreferences.setAcceptableRelocateDuration(new Integer(10000));
        this.mainLocationPreferences.setAcceptableTravelDuration(new Integer(10000));

        this.mainResource.setLocationPreferences(this.mainLocationPreferences);

        // The durations give 400003 for out of range and the location lists give 400002, four
        // errors from one save.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(
                        400003, this.mainLocationPreferences.getClass().getName(),
                        "acceptableRelocateDuration", this.mainLocationPreferences.getID()),
                createRPMException(
                        400003, this.mainLocationPreferences.getClass().getName(),
                        "acceptableTravelDuration", this.mainLocationPreferences.getID()),
                createRPMException(
                        400002, this.mainLocationPreferences.getClass().getName(),
                        "relocateLocations", this.mainLocationPreferences.getID()),
                createRPMException(
                        400002, this.mainLocationPreferences.getClass().getName(),
                        "travelLocations", this.mainLocationPreferences.getID())};
        verifySaveMustFail(this.mainResource, this.mainScope, expectedExceptions);
    }

    /**
     * Tests the validation fails for the lower limit of the acceptable
     * relocation and travel duration.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        // The fixture counts stay at the valid 3 so only the two duration errors are expected.
        this.mainLocationPreferences = LocationPreferencesFixture
                .createFixture(this.mainResource, 3, 3);
        /* set to -1 and will produce an error */
        this.mainLocationPreferences.setAcceptableRelocateDuration(new Integer(-1));
        this.mainLocationPreferences.setAcceptableTravelDuration(new Integer(-1));

        this.mainResource.setLocationPreferences(this.mainLocationPreferences);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(
                        400003, this.mainLocationPreferences.getClass().getName(),
                        "acceptableRelocateDuration", this.mainLocationPreferences.getID()),
                createRPMException(
                        400003, this.mainLocationPreferences.getClass().getName(),
                        "acceptableTravelDuration", this.mainLocationPreferences.getID())};
        verifySaveMustFail(this.mainResource, this.mainScope, expectedExceptions);
    }

    /**
     * Tests the validation fails for a NULL value.
     * 
     * @throws AssertionError
     *             if the test fails
     * @throws Exception
     *             if unexpected errors occur
     */
    public void testFailureValidationNull() throws AssertionError, Exception {
        this.mainLocationPreferences = LocationPreferencesFixture
                .createFixture(this.mainResource, 3, 3);
        // The durations are valid, so any error here must come from the two willingness flags
        // being false.
        this.mainLocationPreferences.setAcceptableRelocateDuration(new Integer(9999));
        this.mainLocationPreferences.setAcceptableTravelDuration(new Integer(9999));
        // With both flags false the four dependent fields count as unset, and each must report
        // 400012 even though values are present.
        this.mainLocationPreferences.setWillingtoRelocate(Boolean.FALSE);
        this.mainLocationPreferences.setWillingtoTravel(Boolean.FALSE);

        this.mainResource.setLocationPreferences(this.mainLocationPreferences);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {
                createRPMException(
                        400012, this.mainLocationPreferences.getClass().getName(),
                        "acceptableRelocateDuration", this.mainLocationPreferences.getID()),
                createRPMException(
                        400012, this.mainLocationPreferences.getClass().getName(),
                        "acceptableTravelDuration", this.mainLocationPreferences.getID()),
                createRPMException(
                        400012, this.mainLocationPreferences.getClass().getName(),
                        "relocateLocations", this.mainLocationPreferences.getID()),
                createRPMException(
                        400012, this.mainLocationPreferences.getClass().getName(),
                        "travelLocations", this.mainLocationPreferences.getID())};
        verifySaveMustFail(this.mainResource, this.mainScope, expectedExceptions);
    }
}
