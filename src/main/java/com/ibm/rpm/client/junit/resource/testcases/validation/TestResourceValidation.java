/*
 * Checks, one rule per test method, whether a Resource save is accepted or rejected by the
 * server's validation. setUp saves a parent pool through PoolFixture, builds mainResource under it
 * and prepares two Calendar values. Each test then changes mainResource or a fresh Resource. A
 * failing case lists the RPMExceptionMock entries the save must produce and hands them to
 * verifySaveMustFail. A passing case calls saveMustSucceed, reloads the object by an XPath on its
 * ID and checks it with ResourceFixture.compare. Each expected entry pairs a numeric code with the
 * class name and usually a field name and the resource's ID, read at the moment the mocks are
 * built.
 */
package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.util.Calendar;

/**
 * Uses the helpers inherited from GenericValidation: saveMustSucceed, verifySaveMustFail,
 * createRPMException, loadFromXpath, loadFromID and the test-string builders. The four fields hold
 * the state that setUp prepares for the test methods.
 */
public class TestResourceValidation extends GenericValidation
{
    /**
     * Resource that most tests modify; several tests replace it with a fresh fixture or with the
     * object returned by saveMustSucceed, so later reads of its ID see the replacement.
     */
    private Resource mainResource;
    /**
     * Saved pool that serves as the starting parent of the resources the tests create.
     */
    private Pool parentPool;
    /**
     * Date used as effectiveStartDate in both max-length tests and as discontinueDate in the
     * passing one.
     */
    private Calendar calendar1;
    /**
     * Date one day before calendar1, used as discontinueDate in testFailureValidationMax so the
     * discontinue date precedes the start date.
     */
    private Calendar calendar2;

    /**
     * Calls super.setUp before building the fixtures, which receive this test object as an
     * argument.
     */
    public void setUp() throws Exception
    {
        super.setUp();
        // Saved rather than only built so it carries an ID; testInsertWithoutParentID shows that a
        // parent pool without an ID makes the save fail.
        parentPool = PoolFixture.createSaveFixture(this);
        // Builds the default resource under parentPool; tests that need the object as returned by
        // a successful save call saveMustSucceed on it themselves.
        mainResource = ResourceFixture.createFixture(parentPool, null, this);
        calendar1 = Calendar.getInstance();
        // The month argument is zero-based and day 31 exceeds that month's 30 days, so the default
        // lenient Calendar rolls it to day 1 of the next month; Calendar.getInstance keeps the
        // current time of day, so only the date part is fixed.
        calendar1.set(2008, 10, 31);
        calendar2 = Calendar.getInstance();
        // Day 30 is valid for that month, so calendar2 stays in it and ends up exactly one day
        // before calendar1.
        calendar2.set(2008, 10, 30);
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testFailureWithoutParent() throws AssertionError, Exception
    {
        // A null parent is expected to yield 400018 on the parent field, unlike the wrong-type
        // parent (400015) and the ID-less parent (400017) cases below.
        mainResource.setParent(null);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400018, mainResource.getClass().getName(), "parent", mainResource.getID()),
        };

        // The null second argument is the scope, passed in the same position that
        // testDefaultValuesUpdateToNull uses for its ResourceScope.
        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testFailureWithInvalidParent() throws AssertionError, Exception
    {
        // A ClientCostCenter is a real container type, so the parent is present and has a type;
        // the test expects it to be refused as a Resource parent with code 400015.
        ClientCostCenter wrongParent = new ClientCostCenter();
        mainResource.setParent(wrongParent);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400015, mainResource.getClass().getName(), "parent", mainResource.getID()),
        };

        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testFailureWithoutMandatoryFields() throws AssertionError, Exception
    {
        // Saved first so the mandatory-field check runs on an update of a stored resource; the
        // returned object replaces mainResource, so the IDs in the mocks below are those of the
        // saved object.
        mainResource = (Resource) saveMustSucceed(mainResource, Resource.class, null);
        mainResource.setUserName(null);
        mainResource.setFullName(null);
        // Both cleared fields get the same code 400006, one entry per field, so a single save is
        // expected to report both violations together.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400006, mainResource.getClass().getName(), "userName", mainResource.getID()),
            createRPMException(400006, mainResource.getClass().getName(), "fullName", mainResource.getID()),
        };

        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testInsertWithoutParentID() throws AssertionError, Exception
    {
        // A fresh fixture is taken and its parent is swapped for a Pool whose ID is explicitly
        // null, so the parent has the right type but no identity; the expected code is 400017.
        mainResource = ResourceFixture.createFixture(parentPool, null, this);
        Pool invalidPool = new Pool();
        invalidPool.setID(null);
        mainResource.setParent(invalidPool);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400017, mainResource.getClass().getName(), "parent", mainResource.getID()),
        };

        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testFailureInvalidChars() throws AssertionError, Exception
    {
        // The same string of reserved punctuation, a backslash and one non-ASCII character goes
        // into three name fields, and each field gets its own 400005 entry.
        mainResource.setUserName("\"%()*/:<>?\\|\u20AC");
        mainResource.setFullName("\"%()*/:<>?\\|\u20AC");
        mainResource.setNickName("\"%()*/:<>?\\|\u20AC");

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400005, mainResource.getClass().getName(), "userName", mainResource.getID()),
            createRPMException(400005, mainResource.getClass().getName(), "fullName", mainResource.getID()),
            createRPMException(400005, mainResource.getClass().getName(), "nickName", mainResource.getID()),
        };

        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testFailureWithLeadingSpaceInUsername() throws AssertionError, Exception
    {
        // Only the leading space separates this from an ordinary user name, so code 400040
        // isolates that rule while the other fixture fields keep their values.
        mainResource.setUserName(" Username with LeadingSpace");
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400040, mainResource.getClass().getName(), "userName", mainResource.getID()),
        };

        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testFailureFullNameSameAsPassword() throws AssertionError, Exception
    {
        // Full name and password hold equal text; the single expected entry names both fields,
        // using the createRPMException variant that takes two field names before the ID.
        mainResource.setFullName("same thing");
        mainResource.setPassword("same thing");
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400075, mainResource.getClass().getName(), "fullName", "password", mainResource.getID()),
        };

        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testSuccessFullNameNotSameAsPassword() throws AssertionError, Exception
    {
        // Built from scratch rather than from the fixture, with only parent, full name and
        // password set, so the save succeeds with the password differing from the full name.
        Resource resource = new Resource();
        resource.setParent(parentPool);
        resource.setFullName("thing");
        resource.setPassword("not same thing");
        // The returned object replaces the local reference so the XPath below queries the ID it
        // holds after the save.
        resource = (Resource) saveMustSucceed(resource, Resource.class, null);

        // verify save saved into PPM
        RPMObject[] rpmObjects = loadFromXpath("/Resource[id='" + resource.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        Resource loadedResource = (Resource) rpmObjects[0];
        // Compare uses a null scope, matching the null scope of the save and the load, and checks
        // the reloaded resource against the saved one.
        ResourceFixture.compare(resource, loadedResource, null);
    }

    public void testFailureWithDuplicateUsername() throws AssertionError, Exception
    {
        // The first save with this user name must succeed so that a stored resource already owns
        // it before the clash is tried.
        mainResource.setUserName("DuplicateUsername5432");
        mainResource = (Resource) saveMustSucceed(mainResource, Resource.class, null);

        // A second fixture under the same pool takes the same user name, and its save is expected
        // to fail with 400010 on userName.
        mainResource = ResourceFixture.createFixture(parentPool, null, this);
        mainResource.setUserName("DuplicateUsername5432");

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400010, mainResource.getClass().getName(), "userName", mainResource.getID()),
        };
        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testSuccessValidationMax() throws AssertionError, Exception
    {
        // Each string field is filled to the length this test treats as its maximum (10, 16, 17,
        // 35, 50, 100 or 512 characters by field); testFailureValidationMax uses each length plus
        // one, for example 50 becomes 51 for address1, and expects 400001 for it.
        mainResource.setAddress1(getTestString(50));
        mainResource.setAddress2(getTestString(50));
        mainResource.setAlternativePhone(getTestString(50));
        mainResource.setCompanyCode(getTestString(10));
        mainResource.setCountryCode(getTestString(10));
        mainResource.setCustom1(getTestString(50));
        mainResource.setCustom2(getTestString(50));
        mainResource.setCustom3(getTestString(50));
        mainResource.setCustom4(getTestString(50));
        mainResource.setCustom5(getTestString(50));
        mainResource.setDepartmentCode(getTestString(10));
        mainResource.setDivisionCode(getTestString(10));
        mainResource.setEmailAddress(getTestString(100));
        mainResource.setEmployeeCode(getTestString(10));
        mainResource.setExternalID(getTestString(50));
        mainResource.setFamilyName(getTestString(35));
        mainResource.setFax(getTestString(17));
        mainResource.setGivenName(getTestString(35));
        mainResource.setHomePhone(getTestString(50));
        mainResource.setInterviewExperience(getTestString(512));
        mainResource.setMiddleName(getTestString(35));
        mainResource.setMobile(getTestString(17));
        mainResource.setMyAchievements(getTestString(512));
        mainResource.setMyPersonalPassions(getTestString(512));
        mainResource.setMySummaryOfSkills(getTestString(512));
        mainResource.setMyWebsite(getTestString(100));
        mainResource.setPager(getTestString(17));
        mainResource.setTitle(getTestString(50));
        mainResource.setWhatIDoReallyWell(getTestString(512));
        mainResource.setWorkPhone(getTestString(50));
        mainResource.setZipPostalCode(getTestString(16));

        // interval
        Resource verResource = new Resource();
        // The resource with ID PMO_SUPERVISOR is loaded so verifiedBy and reVerifiedBy both point
        // to an existing resource; setting both avoids the 403001 case in
        // testFailureValidationReVerified.
        verResource.setID("PMO_SUPERVISOR");
        verResource = (Resource) loadFromID(verResource, null);
        mainResource.setReVerifiedBy(verResource);
        mainResource.setVerifiedBy(verResource);
        // Start and discontinue dates are the same day here and the save is accepted; in
        // testFailureValidationMax the discontinue date is one day earlier and 400004 is expected
        // on effectiveStartDate.
        mainResource.setEffectiveStartDate(calendar1);
        mainResource.setDiscontinueDate(calendar1);
        // Password and the three name fields use createFixedLengthStringAlpha instead of
        // getTestString, with lengths 16, 50, 35 and 35.
        mainResource.setPassword(createFixedLengthStringAlpha(16));
        mainResource.setUserName(createFixedLengthStringAlpha(50));
        mainResource.setFullName(createFixedLengthStringAlpha(35));
        mainResource.setNickName(createFixedLengthStringAlpha(35));
        // Each portal URL field gets 255 characters; 256 is used in the failing max test.
        mainResource.setMyPortalURL1(getTestString(255));
        mainResource.setMyPortalURL2(getTestString(255));
        mainResource.setMyPortalURL3(getTestString(255));
        mainResource.setMyPortalURL4(getTestString(255));
        mainResource.setMyPortalURL5(getTestString(255));
        // 9999 is the largest weekly-hours value tested as valid and 10000 the smallest tested as
        // invalid, with 400003 expected there.
        mainResource.setWeeklyMaxHours(new Integer(9999));
        mainResource.setWeeklyMinHours(new Integer(9999));

        // Reassigned so the reload below queries the stored ID.
        mainResource = (Resource) saveMustSucceed(mainResource, Resource.class, null);

        // verify save saved into PPM
        RPMObject[] rpmObjects = loadFromXpath("/Resource[id='" + mainResource.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        Resource loadedResource = (Resource) rpmObjects[0];
        ResourceFixture.compare(mainResource, loadedResource, null);
    }

    public void testSuccessValidationMin() throws AssertionError, Exception
    {
        // Zero for both weekly-hours limits is the accepted lower edge; -1 in
        // testFailureValidationMin yields 400003 on each.
        mainResource.setWeeklyMaxHours(new Integer(0));
        mainResource.setWeeklyMinHours(new Integer(0));
        mainResource = (Resource) saveMustSucceed(mainResource, Resource.class, null);

        // verify save saved into PPM
        RPMObject[] rpmObjects = loadFromXpath("/Resource[id='" + mainResource.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        Resource loadedResource = (Resource) rpmObjects[0];
        ResourceFixture.compare(mainResource, loadedResource, null);
    }

    public void testFailureValidationMax() throws AssertionError, Exception
    {
        // Every length here is exactly one more than in testSuccessValidationMax, so each of these
        // fields should produce its own 400001 entry.
        mainResource.setAddress1(getTestString(51));
        mainResource.setAddress2(getTestString(51));
        mainResource.setAlternativePhone(getTestString(51));
        mainResource.setCompanyCode(getTestString(11));
        mainResource.setCountryCode(getTestString(11));
        mainResource.setCustom1(getTestString(51));
        mainResource.setCustom2(getTestString(51));
        mainResource.setCustom3(getTestString(51));
        mainResource.setCustom4(getTestString(51));
        mainResource.setCustom5(getTestString(51));
        mainResource.setDepartmentCode(getTestString(11));
        mainResource.setDivisionCode(getTestString(11));
        mainResource.setEmailAddress(getTestString(101));
        mainResource.setEmployeeCode(getTestString(11));
        mainResource.setExternalID(getTestString(51));
        mainResource.setFamilyName(getTestString(36));
        mainResource.setFax(getTestString(18));
        mainResource.setGivenName(getTestString(36));
        mainResource.setHomePhone(getTestString(51));
        mainResource.setInterviewExperience(getTestString(513));
        mainResource.setMiddleName(getTestString(36));
        mainResource.setMobile(getTestString(18));
        mainResource.setMyAchievements(getTestString(513));
        mainResource.setMyPersonalPassions(getTestString(513));
        mainResource.setMySummaryOfSkills(getTestString(513));
        mainResource.setMyWebsite(getTestString(101));
        mainResource.setPager(getTestString(18));
        mainResource.setTitle(getTestString(51));
        mainResource.setWhatIDoReallyWell(getTestString(513));
        mainResource.setWorkPhone(getTestString(51));
        mainResource.setZipPostalCode(getTestString(17));

        // interval
        mainResource.setEffectiveStartDate(calendar1);
        mainResource.setDiscontinueDate(calendar2);
        mainResource.setPassword(createFixedLengthStringAlpha(17));
        mainResource.setUserName(createFixedLengthStringAlpha(51));
        mainResource.setFullName(createFixedLengthStringAlpha(36));
        mainResource.setNickName(createFixedLengthStringAlpha(36));
        mainResource.setMyPortalURL1(getTestString(256));
        mainResource.setMyPortalURL2(getTestString(256));
        mainResource.setMyPortalURL3(getTestString(256));
        mainResource.setMyPortalURL4(getTestString(256));
        mainResource.setMyPortalURL5(getTestString(256));
        // The weekly-hours limits fall under code 400003, separate from the 400001 code used for
        // every overlong string.
        mainResource.setWeeklyMaxHours(new Integer(10000));
        mainResource.setWeeklyMinHours(new Integer(10000));

        // Built after all the setters, using mainResource's current ID. Every field set above has
        // one entry except discontinueDate, which is covered by the single effectiveStartDate
        // entry.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400001, mainResource.getClass().getName(), "address1", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "address2", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "alternativePhone", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "companyCode", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "countryCode", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "custom1", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "custom2", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "custom3", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "custom4", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "custom5", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "departmentCode", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "divisionCode", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "emailAddress", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "employeeCode", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "externalID", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "familyName", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "fax", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "fullName", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "givenName", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "homePhone", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "interviewExperience", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "middleName", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "mobile", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "myAchievements", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "myPersonalPassions", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "mySummaryOfSkills", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "myWebsite", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "nickName", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "pager", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "title", mainResource.getID()),
            createRPMException(400003, mainResource.getClass().getName(), "weeklyMaxHours", mainResource.getID()),
            createRPMException(400003, mainResource.getClass().getName(), "weeklyMinHours", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "whatIDoReallyWell", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "workPhone", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "zipPostalCode", mainResource.getID()),
            createRPMException(400004, mainResource.getClass().getName(), "effectiveStartDate", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "password", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "userName", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "myPortalUrl1", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "myPortalUrl2", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "myPortalUrl3", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "myPortalUrl4", mainResource.getID()),
            createRPMException(400001, mainResource.getClass().getName(), "myPortalUrl5", mainResource.getID())
        };

        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testFailureValidationMin() throws AssertionError, Exception
    {
        // A fresh fixture is taken and only the two weekly-hours limits are set to -1, one below
        // the 0 accepted in testSuccessValidationMin.
        mainResource = ResourceFixture.createFixture(parentPool, null, this);

        mainResource.setWeeklyMaxHours(new Integer(-1));
        mainResource.setWeeklyMinHours(new Integer(-1));

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(400003, mainResource.getClass().getName(), "weeklyMaxHours", mainResource.getID()),
            createRPMException(400003, mainResource.getClass().getName(), "weeklyMinHours", mainResource.getID())
        };
        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testFailureValidationReVerified() throws AssertionError, Exception
    {
        mainResource = ResourceFixture.createFixture(parentPool, null, this);
        Resource verResource = new Resource();
        verResource.setID("PMO_SUPERVISOR");
        verResource = (Resource) loadFromID(verResource, null);
        // reVerifiedBy points to an existing resource while verifiedBy is cleared. The expected
        // 403001 entry uses the createRPMException form that takes only the class name, with no
        // field or ID.
        mainResource.setReVerifiedBy(verResource);
        mainResource.setVerifiedBy(null);

        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
        {
            createRPMException(403001, mainResource.getClass().getName()),
        };

        verifySaveMustFail(mainResource, null, expectedExceptions);
    }

    public void testSuccessNullable() throws AssertionError, Exception
    {
        // insert
        mainResource.setDiscontinueDate(null);

        // With discontinueDate null, the first save inserts the resource and the reload must still
        // match it.
        mainResource = (Resource) saveMustSucceed(mainResource, Resource.class, null);

        // verify save saved into PPM
        RPMObject[] rpmObjects = loadFromXpath("/Resource[id='" + mainResource.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        Resource loadedResource = (Resource) rpmObjects[0];
        ResourceFixture.compare(mainResource, loadedResource, null);

        // update
        mainResource = (Resource) saveMustSucceed(mainResource, Resource.class, null);
        // The second save of the object returned by the first runs the update path, so the null
        // discontinueDate is compared after both insert and update.
        rpmObjects = loadFromXpath("/Resource[id='" + mainResource.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        loadedResource = (Resource) rpmObjects[0];
        ResourceFixture.compare(mainResource, loadedResource, null);
    }

    public void testDefaultValuesInsert() throws AssertionError, Exception
    {
        // Only parent, user name and full name are set, so each field asserted non-null below must
        // be filled by defaults on insert.
        Resource resource = new Resource();
        resource.setParent(parentPool);
        resource.setUserName("test resource userName");
        resource.setFullName("test resource fullName");

        // The same scope object is passed to save, load and compare, so the currency, experience
        // and work-location references are part of each step.
        ResourceScope scope = new ResourceScope();
        scope.setCurrency(true);
        scope.setExperience(true);
        scope.setWorkLocation(true);

        resource = (Resource) saveMustSucceed(resource, Resource.class, scope);

        // verify save saved into PPM
        RPMObject[] rpmObjects = loadFromXpath("/Resource[id='" + resource.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        Resource loadedResource = (Resource) rpmObjects[0];

        // check default values
        assertNotNull(loadedResource.getActive());
        // Each asserted field was left unset on the new resource, so a non-null value shows a
        // default was supplied during the insert.
        assertNotNull(loadedResource.getCurrency());
        assertNotNull(loadedResource.getEffectiveStartDate());
        assertNotNull(loadedResource.getExperience());
        assertNotNull(loadedResource.getOverrideOriginalDocumentOnCheckout());
        assertNotNull(loadedResource.getPassword());
        assertNotNull(loadedResource.getWeeklyMaxHours());
        assertNotNull(loadedResource.getWorkLocation());

        // Saving again with the defaults in place must still succeed, and compare with the scope
        // checks the stored state after this update.
        resource = (Resource) saveMustSucceed(resource, Resource.class, scope);
        rpmObjects = loadFromXpath("/Resource[id='" + resource.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        ResourceFixture.compare(resource, (Resource) rpmObjects[0], scope);
    }

    public void testDefaultValuesUpdateToNull() throws AssertionError, Exception
    {
        // Same setup as testDefaultValuesInsert; the defaulted fields are then cleared on the
        // loaded copy rather than on the original.
        Resource resource = new Resource();
        resource.setParent(parentPool);
        resource.setUserName("test resource userName");
        resource.setFullName("test resource fullName");

        ResourceScope scope = new ResourceScope();
        scope.setCurrency(true);
        scope.setExperience(true);
        scope.setWorkLocation(true);

        resource = (Resource) saveMustSucceed(resource, Resource.class, scope);

        // verify save saved into PPM
        RPMObject[] rpmObjects = loadFromXpath("/Resource[id='" + resource.getID() + "']", scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        Resource loadedResource = (Resource) rpmObjects[0];

        // check default values
        assertNotNull(loadedResource.getActive());
        assertNotNull(loadedResource.getCurrency());
        assertNotNull(loadedResource.getEffectiveStartDate());
        assertNotNull(loadedResource.getExperience());
        assertNotNull(loadedResource.getOverrideOriginalDocumentOnCheckout());
        assertNotNull(loadedResource.getPassword());
        assertNotNull(loadedResource.getWeeklyMaxHours());
        assertNotNull(loadedResource.getWorkLocation());

        // update
        loadedResource.setActive(null);
        // Each field that received a default is nulled, and the expected list holds one 400065
        // entry per cleared field, eight in all.
        loadedResource.setCurrency(null);
        loadedResource.setEffectiveStartDate(null);
        loadedResource.setExperience(null);
        loadedResource.setOverrideOriginalDocumentOnCheckout(null);
        loadedResource.setPassword(null);
        loadedResource.setWeeklyMaxHours(null);
        loadedResource.setWorkLocation(null);

        RPMExceptionMock[] exceptionMocks = new RPMExceptionMock[]
        {
            createRPMException(400065, loadedResource.getClass().getName(), "active", loadedResource.getID()),
            createRPMException(400065, loadedResource.getClass().getName(), "currency", loadedResource.getID()),
            createRPMException(400065, loadedResource.getClass().getName(), "effectiveStartDate", loadedResource.getID()),
            createRPMException(400065, loadedResource.getClass().getName(), "experience", loadedResource.getID()),
            createRPMException(400065, loadedResource.getClass().getName(), "overrideOriginalDocumentOnCheckout", loadedResource.getID()),
            createRPMException(400065, loadedResource.getClass().getName(), "password", loadedResource.getID()),
            createRPMException(400065, loadedResource.getClass().getName(), "weeklyMaxHours", loadedResource.getID()),
            createRPMException(400065, loadedResource.getClass().getName(), "workLocation", loadedResource.getID())
        };

        // The failing save uses loadedResource with the same scope, so the mocks carry the ID it
        // was loaded with.
        verifySaveMustFail(loadedResource, scope, exceptionMocks);
    }
}
