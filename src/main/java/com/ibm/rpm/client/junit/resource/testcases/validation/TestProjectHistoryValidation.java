/*
 * Checks how the server validates ProjectHistory saves, using the GenericValidation helpers. Every
 * test builds its own ProjectHistory, so the tests share no object. Failure tests give it a
 * missing or wrongly typed parent, over-long text fields, or a start date after its end date, and
 * pass the expected RPMExceptionMock list to verifySaveMustFail. Success tests take the parent
 * from ResourceFixture.createSaveFixture and save through saveMustSucceed. They then reload the
 * record by ID with an XPath query and compare it using ProjectHistoryFixture.
 */
package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.ProjectHistoryFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.ProjectHistory;

import java.util.GregorianCalendar;

/**
 * Length tests pair each field's accepted maximum with that maximum plus one: client,
 * projectLength and projectName 100/101, description and skillsResponsibilities 1020/1021,
 * timeSpent and role 50/51; the date tests cover start after end, equal dates, either date alone,
 * and start before end.
 */
public class TestProjectHistoryValidation extends GenericValidation
{
    /**
     * {@inheritDoc}
     */
    public void setUp() throws Exception
    {
        // Only delegates; unlike TestPoolValidation there is no shared object to build, because
        // each test creates its own ProjectHistory.
        super.setUp();
    }

    /**
     * {@inheritDoc}
     */
    public void tearDown() throws Exception
    {
        // Nothing of its own to clean up, so only the inherited teardown runs.
        super.tearDown();
    }

    /**
     * Validates that ProjectHistory cannot be created without a parent
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testFailureWithoutParent() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        // The parent is set to null explicitly; the expected code here, 400018, differs from the
        // 400015 that testFailureWithInvalidParent expects for a parent of the wrong type.
        projectHistory.setParent(null);

        // A single entry keyed on the parent field; the object has never been saved, so its ID is
        // that of the fresh ProjectHistory.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                                {
                                                    createRPMException(400018,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "parent",
                                                                       projectHistory.getID())
                                                };
        // No other field is set, so the missing parent is the only error the test expects.
        verifySaveMustFail(projectHistory, null, expectedExceptions);
    }

    /**
     * Validates that ProjectHistory cannot be created with an invalid parent
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testFailureWithInvalidParent() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        //save object
        ClientCostCenter wrongParent = new ClientCostCenter();
        // A ClientCostCenter is given as the parent; nothing else is set on the object, so the
        // parent entry with code 400015 is the only one listed.
        projectHistory.setParent(wrongParent);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                                {
                                                    createRPMException(400015,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "parent",
                                                                       projectHistory.getID())
                                                };
        verifySaveMustFail(projectHistory, null, expectedExceptions);
    }

    /**
     * Validates that ProjectHistory object can be created with valid maximum lengths for
     * all the fields
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testSuccessValidationMax() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        // The parent comes from ResourceFixture.createSaveFixture, as in every test in this class
        // that expects the save to succeed or that checks lengths or dates.
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));

        // Each text field is filled to the largest length the test expects to be accepted;
        // testFailureValidationMax uses one more character for each of the same seven fields.
        projectHistory.setClient(getTestString(100));
        projectHistory.setDescription(getTestString(1020));
        projectHistory.setProjectLength(getTestString(100));
        projectHistory.setTimeSpent(getTestString(50));
        projectHistory.setRole(getTestString(50));
        projectHistory.setSkillsResponsibilities(getTestString(1020));
        projectHistory.setProjectName(getTestString(100));

        // The object is replaced by what the save returns, so getID below yields the stored
        // record's ID for the XPath lookup and the comparison.
        projectHistory = (ProjectHistory) saveMustSucceed(projectHistory,
                                                          ProjectHistory.class,
                                                          null);

        // success save
        RPMObject[] result = loadFromXpath("/ProjectHistory[id='" +
                                           projectHistory.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof ProjectHistory);
        // Only result[0] is compared; ProjectHistoryFixture.compare takes two arguments, where
        // PoolFixture.compare takes a third.
        ProjectHistoryFixture.compare(projectHistory, (ProjectHistory) result[0]);
    }

    /**
     * Validates that ProjectHistory object cannot be created with invalid maximum lengths for
     * all the fields
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testFailureValidationMax() throws AssertionError, Exception
    {
        //save object
        ProjectHistory projectHistory = new ProjectHistory();
        // A parent from the same fixture as the success tests is set, so only the length errors
        // below are expected.
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));

        projectHistory.setClient(getTestString(101));
        projectHistory.setDescription(getTestString(1021));
        projectHistory.setProjectLength(getTestString(101));
        projectHistory.setTimeSpent(getTestString(51));
        projectHistory.setRole(getTestString(51));
        projectHistory.setSkillsResponsibilities(getTestString(1021));
        projectHistory.setProjectName(getTestString(101));

        // Seven entries with code 400001, one for each over-long field, listed in the order the
        // setters run above rather than alphabetically.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                                {
                                                    createRPMException(400001,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "client",
                                                                       projectHistory.getID()),
                                                    createRPMException(400001,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "description",
                                                                       projectHistory.getID()),
                                                    createRPMException(400001,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "projectLength",
                                                                       projectHistory.getID()),
                                                    createRPMException(400001,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "timeSpent",
                                                                       projectHistory.getID()),
                                                    createRPMException(400001,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "role",
                                                                       projectHistory.getID()),
                                                    createRPMException(400001,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "skillsResponsibilities",
                                                                       projectHistory.getID()),
                                                    createRPMException(400001,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "projectName",
                                                                       projectHistory.getID())
                                                };
        // All seven length errors are expected from the single save attempt.
        verifySaveMustFail(projectHistory, null, expectedExceptions);

    }

    /**
     * Validates that ProjectHistory can be created with minimal fields
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testInsertSuccess() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        //save object
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));

        // Only the parent is set, so the test expects every other field to be optional on insert
        // and to reload as it was sent.
        projectHistory = (ProjectHistory) saveMustSucceed(projectHistory,
                                                          ProjectHistory.class,
                                                          null);

        // success save
        RPMObject[] result = loadFromXpath("/ProjectHistory[id='" +
                                           projectHistory.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof ProjectHistory);
        ProjectHistoryFixture.compare(projectHistory, (ProjectHistory) result[0]);
    }

    /**
     * Validates that ProjectHistory can be successfully created with a Classification and
     * an Industry
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testInsertClassificationIndustrySuccess() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        //save object
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));
        // An empty Classification and a random industry value from DatafieldFixture; the reload
        // must match the saved object, including both references.
        projectHistory.setClassification(new Classification());
        projectHistory.setIndustry(DatafieldFixture.createRandomIndustryType());

        projectHistory = (ProjectHistory) saveMustSucceed(projectHistory,
                                                          ProjectHistory.class,
                                                          null);

        // success save
        RPMObject[] result = loadFromXpath("/ProjectHistory[id='" +
                                           projectHistory.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof ProjectHistory);
        ProjectHistoryFixture.compare(projectHistory, (ProjectHistory) result[0]);
    }

    /**
     * Validates that ProjectHistory cannot be created with startDate later than endDate
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testInsertStartDateLargerThanEndDate() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        //save object
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));

        // GregorianCalendar months are zero-based and lenient by default, so month 12 rolls over:
        // the start is 12 January 2008 and the end below, month 1, is 1 February 2007, which puts
        // the start about eleven months after the end.
        projectHistory.setStartDate(new GregorianCalendar(2007, 12, 12));
        projectHistory.setEndDate(new GregorianCalendar(2007, 1, 1));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                                {
                                                    createRPMException(400004,
                                                                       projectHistory.getClass().
                                                                       getName(),
                                                                       "startDate",
                                                                       projectHistory.getID())
                                                };
        // Only startDate is expected to be flagged, with code 400004; endDate gets no entry of its
        // own.
        verifySaveMustFail(projectHistory, null, expectedExceptions);
    }

    /**
     * Validates that ProjectHistory can be succesfully created with a startDate value and without endDate
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testInsertStartDateNullEndDate() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        //save object
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));
        // Start set to the current date and time with no end date; the test expects a range open
        // at the end to be accepted.
        projectHistory.setStartDate(new GregorianCalendar());

        projectHistory = (ProjectHistory) saveMustSucceed(projectHistory,
                                                          ProjectHistory.class,
                                                          null);

        // success save
        RPMObject[] result = loadFromXpath("/ProjectHistory[id='" +
                                           projectHistory.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof ProjectHistory);
        ProjectHistoryFixture.compare(projectHistory, (ProjectHistory) result[0]);
    }

    /**
     * Validates that ProjectHistory can be succesfully created with a endDate value and without startDate
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testInsertEndDateNullStartDate() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        //save object
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));
        // End set to the current date and time with no start date, the mirror of
        // testInsertStartDateNullEndDate; the save is expected to succeed.
        projectHistory.setEndDate(new GregorianCalendar());

        projectHistory = (ProjectHistory) saveMustSucceed(projectHistory,
                                                          ProjectHistory.class,
                                                          null);

        // success save
        RPMObject[] result = loadFromXpath("/ProjectHistory[id='" +
                                           projectHistory.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof ProjectHistory);
        ProjectHistoryFixture.compare(projectHistory, (ProjectHistory) result[0]);
    }

    /**
     * Validates that ProjectHistory can be succesfully created with same start & end dates
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testInsertDatesSameValues() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        //save object
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));

        // Identical start and end, both 1 February 2007 because months are zero-based; the test
        // expects equal dates to pass, so only a start strictly after the end is treated as an
        // error.
        projectHistory.setStartDate(new GregorianCalendar(2007, 1, 1));
        projectHistory.setEndDate(new GregorianCalendar(2007, 1, 1));

        projectHistory = (ProjectHistory) saveMustSucceed(projectHistory,
                                                          ProjectHistory.class,
                                                          null);

        // success save
        RPMObject[] result = loadFromXpath("/ProjectHistory[id='" +
                                           projectHistory.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof ProjectHistory);
        ProjectHistoryFixture.compare(projectHistory, (ProjectHistory) result[0]);
    }

    /**
     * Validates that ProjectHistory can be succesfully created with valid start & end dates
     *
     * @throws java.lang.AssertionError of test failure
     * @throws java.lang.Exception of failure with test cleanup
     */
    public void testInsertDatesSuccess() throws AssertionError, Exception
    {
        ProjectHistory projectHistory = new ProjectHistory();
        //save object
        projectHistory.setParent(ResourceFixture.createSaveFixture(this));

        projectHistory.setStartDate(new GregorianCalendar(2007, 1, 1));
        // The reverse of testInsertStartDateLargerThanEndDate: the start is 1 February 2007 and
        // the end rolls over to 12 January 2008, so the start comes before the end and the save
        // must succeed.
        projectHistory.setEndDate(new GregorianCalendar(2007, 12, 12));

        projectHistory = (ProjectHistory) saveMustSucceed(projectHistory,
                                                          ProjectHistory.class,
                                                          null);

        // success save
        RPMObject[] result = loadFromXpath("/ProjectHistory[id='" +
                                           projectHistory.getID() + "']", null);
        assertNotNull(result);
        assertTrue(result[0] instanceof ProjectHistory);
        ProjectHistoryFixture.compare(projectHistory, (ProjectHistory) result[0]);
    }
}
