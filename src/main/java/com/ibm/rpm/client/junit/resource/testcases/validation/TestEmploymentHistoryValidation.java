/*
 * Checks save validation for an EmploymentHistory attached to a Resource. setUp saves a Resource,
 * builds a history for it and prepares two calendars a day apart. Max and min tests save boundary
 * values, reload by an XPath on the ID and compare the objects. The failure tests push each limit
 * one step past the boundary and list every error expected together. The min tests build and
 * attach a fresh fixture before changing salary.
 */
package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.EmploymentHistoryFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Calendar;

/**
 * <code>TestEmploymentHistoryValidation</code>
 */
public class TestEmploymentHistoryValidation extends GenericValidation {

    /**
     * Saved in setUp; the min tests build new histories from it.
     */
    private Resource mainResource;
    private EmploymentHistory mainEmploymentHistory;
    /**
     * Both calendars are set with the same year and month arguments, so calendar2 falls one day
     * before calendar1; their time-of-day fields keep the current time from getInstance.
     */
    private Calendar calendar1;
    private Calendar calendar2;

    /**
     * Set up environment of the test
     */
    public void setUp() throws Exception {
        super.setUp();
        // The resource is saved before the history is built from it.
        mainResource = ResourceFixture.createSaveFixture(this);
        mainEmploymentHistory = EmploymentHistoryFixture.createFixture(mainResource);
        // Links the resource to its single history; the min tests replace this array when they
        // build a fresh fixture.
        mainResource.setEmploymentHistories(new EmploymentHistory[]{mainEmploymentHistory});
        calendar1 = Calendar.getInstance();
        calendar1.set(2007, 12, 31);
        calendar2 = Calendar.getInstance();
        calendar2.set(2007, 12, 30);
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

        mainEmploymentHistory.setParent(null);

        // Exceptions

        RPMExceptionMock expExceptions[] = new RPMExceptionMock[1];

        // 400018 on "parent" is the code expected when the parent is null.
        expExceptions[0] = createRPMException(400018, mainEmploymentHistory.getClass().getName(), "parent",
                mainEmploymentHistory.getID());

        verifySaveMustFail(mainEmploymentHistory, null, expExceptions);
    }

    /**
     * Test validation for the parent
     */
    public void testFailureWithInvalidParent() throws AssertionError, Exception {

        // A ClientCostCenter is the wrong kind of parent, so the save is expected to give 400015
        // rather than the null-parent code.
        ClientCostCenter wrongParent = new ClientCostCenter();
        mainEmploymentHistory.setParent(wrongParent);

        // Exceptions

        RPMExceptionMock expExceptions[] = new RPMExceptionMock[1];

        expExceptions[0] = createRPMException(400015, mainEmploymentHistory.getClass().getName(), "parent",
                mainEmploymentHistory.getID());

        verifySaveMustFail(mainEmploymentHistory, null, expExceptions);
    }

    /**
     * Test validation constraints with the defined <b>valid max </b> values.
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {

        // Accepted maximum lengths: company 50, title 50, description 220, location 50,
        // responsibilities 2040.
        mainEmploymentHistory.setCompany(getTestString(50));
        mainEmploymentHistory.setTitle(getTestString(50));
        mainEmploymentHistory.setDescription(getTestString(220));
        mainEmploymentHistory.setLocation(getTestString(50));
        mainEmploymentHistory.setResponsibilities(getTestString(2040));
        // 9999999999999.99 is the largest salary expected to pass; adding 0.01 gives the
        // 10000000000000 used in the failure test.
        mainEmploymentHistory.setSalary(new Double(9999999999999.99D));
        mainEmploymentHistory.setStartDate(calendar1);
        // Start and end are the same instant, so an end date that is not before the start must be
        // accepted.
        mainEmploymentHistory.setEndDate(calendar1);

        /////////////////////////////////////////////////////////////////////////
        // Step 001 (save the fixture object)
        /////////////////////////////////////////////////////////////////////////

        mainEmploymentHistory = (EmploymentHistory) saveMustSucceed(mainEmploymentHistory, EmploymentHistory.class, null);

        /////////////////////////////////////////////////////////////////////////
        // Step 002 (load the fixture object)
        /////////////////////////////////////////////////////////////////////////

        String xpath = "/EmploymentHistory" + "[" + "id" + "='" + mainEmploymentHistory.getID() + "']";
        // The XPath selects by the ID returned from the save, and no scope is passed; the result
        // must be non-null with a history at index 0.
        RPMObject[] resultObjects = loadFromXpath(xpath, null);

        assertNotNull(resultObjects);
        assertTrue(resultObjects[0] instanceof EmploymentHistory);

        /////////////////////////////////////////////////////////////////////////
        // Step 003 (compare saved and loaded object)
        /////////////////////////////////////////////////////////////////////////

        EmploymentHistoryFixture.compare(mainEmploymentHistory, (EmploymentHistory) resultObjects[0]);
    }

    /**
     * Test validation constraints with the defined <b>valid min </b> values.
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {

        // new Fixture object is needed, because the previous fixture object
        // has been saved
        mainEmploymentHistory = EmploymentHistoryFixture.createFixture(mainResource);
        // The fresh history must replace the one in the resource's array, so the resource points
        // at the object being saved.
        mainResource.setEmploymentHistories(new EmploymentHistory[]{mainEmploymentHistory});

        // Zero is the smallest salary expected to pass; the min failure test uses -0.01.
        mainEmploymentHistory.setSalary(new Double(0));

        /////////////////////////////////////////////////////////////////////////
        // Step 001 (save the fixture object)
        /////////////////////////////////////////////////////////////////////////

        mainEmploymentHistory = (EmploymentHistory) saveMustSucceed(mainEmploymentHistory, EmploymentHistory.class, null);

        /////////////////////////////////////////////////////////////////////////
        // Step 002 (load the fixture object)
        /////////////////////////////////////////////////////////////////////////

        String xpath = "/EmploymentHistory" + "[" + "id" + "='" + mainEmploymentHistory.getID() + "']";
        RPMObject[] resultObjects = loadFromXpath(xpath, null);

        assertNotNull(resultObjects);
        assertTrue(resultObjects[0] instanceof EmploymentHistory);

        /////////////////////////////////////////////////////////////////////////
        // Step 003 (compare saved and loaded object)
        /////////////////////////////////////////////////////////////////////////

        EmploymentHistoryFixture.compare(mainEmploymentHistory, (EmploymentHistory) resultObjects[0]);
    }

    /**
     * Test validation constraints with the defined <b>invalid max </b> values.
     */
    public void testFailureValidationMax() throws AssertionError, Exception {

        // Each length is one past its accepted maximum: 51, 51, 221, 51 and 2041.
        mainEmploymentHistory.setCompany(getTestString(51));
        mainEmploymentHistory.setTitle(getTestString(51));
        mainEmploymentHistory.setDescription(getTestString(221));
        mainEmploymentHistory.setLocation(getTestString(51));
        mainEmploymentHistory.setResponsibilities(getTestString(2041));
        // 10000000000000 is exactly one cent above the accepted maximum of 9999999999999.99.
        mainEmploymentHistory.setSalary(new Double(10000000000000D));
        mainEmploymentHistory.setStartDate(calendar1);
        // The end is one day before the start, which is expected to give 400004 on "startDate",
        // not on "endDate".
        mainEmploymentHistory.setEndDate(calendar2);

        // Exceptions

        RPMExceptionMock expExceptions[] = new RPMExceptionMock[7];

        // Seven errors are expected from one save: five 400001 length errors, one 400003 for
        // salary and one 400004 for the dates.
        expExceptions[0] = createRPMException(400001, mainEmploymentHistory.getClass().getName(), "company",
                mainEmploymentHistory.getID());
        expExceptions[1] = createRPMException(400001, mainEmploymentHistory.getClass().getName(), "title",
                mainEmploymentHistory.getID());
        expExceptions[2] = createRPMException(400001, mainEmploymentHistory.getClass().getName(), "description",
                mainEmploymentHistory.getID());
        expExceptions[3] = createRPMException(400001, mainEmploymentHistory.getClass().getName(), "location",
                mainEmploymentHistory.getID());
        expExceptions[4] = createRPMException(400001, mainEmploymentHistory.getClass().getName(), "responsibilities",
                mainEmploymentHistory.getID());
        expExceptions[5] = createRPMException(400003, mainEmploymentHistory.getClass().getName(), "salary",
                mainEmploymentHistory.getID());
        expExceptions[6] = createRPMException(400004, mainEmploymentHistory.getClass().getName(), "startDate",
                mainEmploymentHistory.getID());

        verifySaveMustFail(mainEmploymentHistory, null, expExceptions);
    }

    /**
     * Test validation constraints with the defined <b>invalid min </b> values.
     */
    public void testFailureValidationMin() throws AssertionError, Exception {

        // new Fixture object is needed, because the previous fixture object
        // has been saved
        mainEmploymentHistory = EmploymentHistoryFixture.createFixture(mainResource);
        mainResource.setEmploymentHistories(new EmploymentHistory[]{mainEmploymentHistory});

        // -0.01 is one cent below the accepted minimum of zero, and it gives the same code 400003
        // as a salary that is too large.
        mainEmploymentHistory.setSalary(new Double(-0.01D));

        // Exceptions

        RPMExceptionMock expExceptions[] = new RPMExceptionMock[1];

        expExceptions[0] = createRPMException(400003, mainEmploymentHistory.getClass().getName(), "salary",
                mainEmploymentHistory.getID());

        verifySaveMustFail(mainEmploymentHistory, null, expExceptions);
    }
}
