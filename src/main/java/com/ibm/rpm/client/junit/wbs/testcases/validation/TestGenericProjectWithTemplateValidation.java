/*
 * Checks that createObjectFromTemplate rejects bad requests and reports the expected RPM
 * exceptions and warnings. The cases are: read-only fields set on the input, a null template, a
 * template whose published state has been altered, an input that already has an ID, a template
 * that was never loaded, a milestone input with no parent, and input and template types that do
 * not match. Each test builds an input work element and, in most tests, loads a template with
 * loadFromXpath using the shared scope. It then calls createObjectFromTemplate with the inherited
 * sessionid and passes the result to verifySaveMustFailForTemplate, which compares it against
 * RPMExceptionMock arrays. setUp prepares the shared scope and, for testReadOnlyFields alone, a
 * calendar, a schedule date, two time codes, an RPM calendar and a saved portfolio.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.CurrencyFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ProjectCostCenter;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.GregorianCalendar;

import junit.framework.Assert;

/**
 * GenericProject creation from template validation tests.
 */
public class TestGenericProjectWithTemplateValidation extends GenericValidation
{
    // the scope to use for loading and lookups 
    /** our workelement scope */
    private WorkElementScope scope = null;

    /**
     * Created in setUp, so it holds the date and time the fixture was built; testReadOnlyFields
     * uses it for the estimated start, estimated finish and last modified dates.
     */
    private GregorianCalendar calendar = null;

    /**
     * An empty schedule date created in setUp; testReadOnlyFields uses this one object for the
     * baseline, expected, initial baseline and previous baseline dates.
     */
    private WbsScheduleDate wbsDate = null;

    /**
     * Each holds the first TimeCode child of one of the two categories built in setUp; it stays
     * null if that category has no TimeCode child.
     */
    private TimeCode timeCode1 = null;
    private TimeCode timeCode2 = null;

    /**
     * The RPM calendar and the saved portfolio are used only as values for the calendar and
     * portfolio fields in testReadOnlyFields.
     */
    private RPMCalendar rpmCalendar = null;
    private Portfolio portFolio = null;

    /** set up the fixture */
    public void setUp() throws Exception
    {
        // The inherited setup runs before the fixture calls below, because those calls all receive
        // this test object.
        super.setUp();

        // create a WorkElementScope description
        scope = new WorkElementScope();

        calendar = new GregorianCalendar();

        // A child TimeCodeScope is nested inside the scope, and the same scope is passed to both
        // category fixtures; their children are then scanned below.
        TimeCodeScope timeCodeScope = new TimeCodeScope();
        timeCodeScope.setChildren(new TimeCodeScope());
        // The two categories come from the same scope and differ only in the boolean argument,
        // which gives two separate sources for timeCode1 and timeCode2.
        TimeCodeCategory cat1 = TimecodeFixture.createFixture(timeCodeScope,
                true, this);
        TimeCodeCategory cat2 = TimecodeFixture.createFixture(timeCodeScope,
                false, this);
        // Children that are not TimeCode instances are skipped, and the break keeps the first
        // match. For example, children [category, code A, code B] yield code A.
        for (int ii = 0; ii < cat1.getChildren().length; ii++)
        {
            if (cat1.getChildren()[ii] instanceof TimeCode)
            {
                timeCode1 = (TimeCode)cat1.getChildren()[ii];
                break;
            }
        }
        // Same scan as above, over the second category's children, filling timeCode2.
        for (int jj = 0; jj < cat2.getChildren().length; jj++)
        {
            if (cat2.getChildren()[jj] instanceof TimeCode)
            {
                timeCode2 = (TimeCode)cat2.getChildren()[jj];
                break;
            }
        }

        // A default WbsScheduleDate with nothing set on it.
        wbsDate = new WbsScheduleDate();
        rpmCalendar = RPMCalendarFixture.retrieveStaticFixtureForInserts(this);
        portFolio = PortfolioFixture.createSaveFixture(this);
    }

    /** tear down the fixture again */
    public void tearDown() throws Exception
    {
        // Only delegates; this class itself releases nothing.
        super.tearDown();
    }

    /**
     * Tries to create from secondary template a new entity. All read only fields
     * must not be filled.
     */
    public void testReadOnlyFields() throws AssertionError, Exception
    {
        // Stays null until the template is loaded below.
        GenericProject template = null;

        // The fixture is built from a new Project and a null first argument, with the shared
        // scope. The result is cast to GenericProject so the project-level setters below are
        // available.
        GenericProject inputProject = (GenericProject)WorkElementFixture.createFixture(
                null, new Project(), scope, this);

        // Twenty-eight warnings, each with code 400046, one for every read-only field set below.
        // Each names the field as the server reports it, for example "portfolios" for setPortfolio
        // and "initialbaselineDate" for setInitialBaselineDate. They are passed as warnings with a
        // null error list, so the creation must fail with only these mirrored annotations.
        RPMExceptionMock[] expectedWarnings = { createRPMException(400046,
                inputProject.getClass().getName(), "assetCode", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(), "asset",
                        inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "assignmentType", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "baselineDate", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(), "calendar",
                        inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "containingProject", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(), "currency",
                        inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "defaultProject", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "documentFolder", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "estimatedFinishDate", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "estimatedStartDate", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "expectedDate", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "externalID", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "initialbaselineDate", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "lastModifiedDate", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "minutesPerDay", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(), "name",
                        inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "opportunity", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "portfolios", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "previousBaselineDate", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "projectCostcenter", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "referenceID", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "published", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "priority", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "referenceNumber", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "scopeElement", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "timeCode1", inputProject.getID()),
                createRPMException(400046, inputProject.getClass().getName(),
                        "timeCode2", inputProject.getID()) };

        // Every field named in the warning list gets a non-null value here. setContextName is the
        // one setter with no matching entry, so adding or removing a setter means editing the list
        // to match.
        inputProject.setAssetCode(new AssetFinancialCategory());
        inputProject.setAsset(new Asset());
        inputProject.setAssignmentType(AssignmentType.fromString("Work"));
        inputProject.setBaselineDate(wbsDate);
        inputProject.setCalendar(rpmCalendar);
        inputProject.setContainingProject(new WorkElement());
        inputProject.setContextName("");
        inputProject.setCurrency(CurrencyFixture.createFixture(true, 1, this));
        inputProject.setDefaultProject(new Boolean(true));
        inputProject.setDocumentFolder(new DocumentFolder());
        inputProject.setEstimatedFinishDate(calendar);
        inputProject.setEstimatedStartDate(calendar);
        inputProject.setExpectedDate(wbsDate);
        inputProject.setExternalID("");
        inputProject.setInitialBaselineDate(wbsDate);
        inputProject.setLastModifiedDate(calendar);
        inputProject.setMinutesPerDay(new Integer(8));
        inputProject.setName("");
        // The opportunity's parent is pointed back at the input project before the opportunity is
        // attached to it.
        Opportunity opportunity = new Opportunity();
        opportunity.setParent(inputProject);
        inputProject.setOpportunity(opportunity);
        inputProject.setPortfolio(portFolio);
        inputProject.setPreviousBaselineDate(wbsDate);
        inputProject.setProjectCostCenter(new ProjectCostCenter());
        inputProject.setReferenceID(new Long(8));
        inputProject.setPublished(ProjectPublishedType.None);
        inputProject.setPriority(new Integer(8));
        inputProject.setReferenceNumber("");
        inputProject.setScopeElement(new ScopeElement());
        inputProject.setTimeCode1(timeCode1);
        inputProject.setTimeCode2(timeCode2);

        // Takes the first GenericProject published to template as the template. assertNotNull does
        // not cover an empty array; in that case rpmObjects[0] throws
        // ArrayIndexOutOfBoundsException, and the test errors rather than failing.
        RPMObject[] rpmObjects = loadFromXpath(
                "/GenericProject[published='ToTemplate']", scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof GenericProject);

        template = (GenericProject)rpmObjects[0];

        // Sends the populated input and the loaded template with the inherited session and the
        // shared scope; the returned result carries the annotations that are checked next.
        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);

        // The expected exceptions are null here because this test expects only the read-only
        // warnings.
        verifySaveMustFailForTemplate(inputProject, null, expectedWarnings, result);
    }

    /**
     * Verifies that a save was aborted due to the expected mirrored annotations
     * and exceptions.
     * 
     * @param obj
     *            the object the save was performed on
     * @param expectedExceptions
     *            exceptions we expect on the object containing the mirrored
     *            exceptions
     * @param expectedWarnings
     *            exceptions we expect on the top level object as warnings for
     *            mirrored annotations of the subobjects
     * @param saveResult
     *            the save result holding the mirrored annotations
     * 
     * @throws AssertionError
     *             a problem occurred
     * @throws Exception
     *             a unexpected problem occurred
     */
    private void verifySaveMustFailForTemplate(RPMObject obj,
            RPMExceptionMock[] expectedExceptions, RPMExceptionMock[] expectedWarnings,
            SingleResult saveResult) throws AssertionError, Exception
    {
        // compare the expected exceptions and warnings with the result
        String errorMessage = checkAndLogExceptions(obj, expectedExceptions,
                expectedWarnings, saveResult);

        // if we got in here, we're done, if not, we've got a problem...
        if (errorMessage.length() == 0)
        {
            // An empty message from checkAndLogExceptions means the expected and actual exceptions
            // and warnings matched.
            return;
        }
        // Any non-empty message fails the test with the mismatch details produced by
        // checkAndLogExceptions.
        Assert.fail(errorMessage);
    }

    /**
     * Tries to create a project from template with a null template and expects
     * an exception.
     */
    public void testNullTemplateField() throws AssertionError, Exception
    {
        // Left null on purpose; the server must answer with error 400065 on the "template" field.
        GenericProject template = null;

        GenericProject inputProject = (GenericProject)WorkElementFixture.createFixture(
                null, new Project(), scope, this);

        RPMExceptionMock[] expectedErrors = { createRPMException(400065,
                inputProject.getClass().getName(), "template", inputProject.getID()) };

        // The fresh fixture is the input, and the template argument is null.
        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);

        verifySaveMustFailForTemplate(inputProject, expectedErrors, null, result);
    }

    /**
     * Tries to create a project from template with an invalid template by
     * template published state type and expects an exception.
     */
    public void testInvalidTemplatePublishedTypeField() throws AssertionError, Exception
    {
        GenericProject template = null;

        GenericProject inputProject = (GenericProject)WorkElementFixture.createFixture(
                null, new Project(), scope, this);

        // Error 407008 on "template" is expected once the loaded template's published state no
        // longer reads ToTemplate.
        RPMExceptionMock[] expectedErrors = { createRPMException(407008,
                inputProject.getClass().getName(), "template", inputProject.getID()) };

        RPMObject[] rpmObjects = loadFromXpath(
                "/GenericProject[published='ToTemplate']", scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof GenericProject);

        template = (GenericProject)rpmObjects[0];

        // Invalidating already loaded secondary template
        template.setPublished(ProjectPublishedType.None);

        // The published change was made only on the loaded object and is not saved first, so the
        // server sees it only through this call.
        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);
        verifySaveMustFailForTemplate(inputProject, expectedErrors, null, result);
    }

    /**
     * Tries to create a project from template with an invalid template by
     * secondary template published null state and expects an exception.
     */
    public void testInvalidTemplateNullPublishedTypeField() throws AssertionError,
            Exception
    {
        GenericProject template = null;

        GenericProject inputProject = (GenericProject)WorkElementFixture.createFixture(
                null, new Project(), scope, this);

        // The same 407008 error as the previous test, here caused by a null published value
        // instead of None.
        RPMExceptionMock[] expectedErrors = { createRPMException(407008,
                inputProject.getClass().getName(), "template", inputProject.getID()) };

        RPMObject[] rpmObjects = loadFromXpath(
                "/GenericProject[published='ToTemplate']", scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof GenericProject);

        template = (GenericProject)rpmObjects[0];

        // Invalidating to null already loaded secondary template
        template.setPublished(null);

        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);

        verifySaveMustFailForTemplate(inputProject, expectedErrors, null, result);
    }

    /**
     * Tries to create a project from template with an existing input id and
     * expects an exception.
     */
    public void testInvalidInputID() throws AssertionError, Exception
    {
        GenericProject template = null;
        GenericProject inputProject = null;
        // A retrieved static project is used instead of a new one, so the input carries an ID; the
        // expected 400012 error names that "id".
        inputProject = (Project)WorkElementFixture.retrieveStaticFixture(new Project(),
                this);

        RPMExceptionMock[] expectedErrors = { createRPMException(400012,
                inputProject.getClass().getName(), "id", inputProject.getID()) };

        // A valid template is loaded so that the ID of the input is the only problem this test
        // provokes.
        RPMObject[] rpmTemplateObjects = loadFromXpath(
                "/GenericProject[published='ToTemplate']", scope);

        assertNotNull(rpmTemplateObjects);
        assertTrue(rpmTemplateObjects[0] instanceof GenericProject);

        template = (GenericProject)rpmTemplateObjects[0];

        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);

        verifySaveMustFailForTemplate(inputProject, expectedErrors, null, result);
    }

    /**
     * Tries to create a project from template with an invalid input object and
     * expects an exception.
     */
    public void testInvalidTemplateAndInputID() throws AssertionError, Exception
    {
        GenericProject template = null;
        GenericProject inputProject = null;
        inputProject = (Project)WorkElementFixture.retrieveStaticFixture(new Project(),
                this);

        // A bare new Project that was never loaded serves as the template. Together with the
        // ID-bearing input, one call must report both 400012 on "id" and 400011 on "template".
        template = new Project();

        RPMExceptionMock[] expectedErrors = {
                createRPMException(400012, inputProject.getClass().getName(), "id",
                        inputProject.getID()),
                createRPMException(400011, inputProject.getClass().getName(), "template",
                        inputProject.getID()) };

        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);

        verifySaveMustFailForTemplate(inputProject, expectedErrors, null, result);
    }

    /**
     * The input object has no parent.
     */
    public void testInputHasNoParent() throws AssertionError, Exception
    {
        WorkElement template = null;
        // A new Milestone with no parent set is the input, so error 400006 on "parent" is
        // expected; the template is a Milestone published to template, so the types match.
        WorkElement inputProject = new Milestone();

        RPMObject[] rpmObjects = loadFromXpath("/Milestone[published='ToTemplate']",
                scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Milestone);

        template = (Milestone)rpmObjects[0];

        RPMExceptionMock[] expectedErrors = { createRPMException(400006,
                inputProject.getClass().getName(), "parent", inputProject.getID()) };

        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);

        verifySaveMustFailForTemplate(inputProject, expectedErrors, null, result);
    }

    /**
     * The input object has invalid scope and getting an input object type does
     * not match exception.
     */
    public void testInvalidInputObjectTypeAndTypeMismatch() throws AssertionError,
            Exception
    {
        WorkElement template = null;
        // A Project input is paired with a SummaryTask template, so the types do not match.
        WorkElement inputProject = WorkElementFixture.createFixture(null,
                new Project(), scope, this);

        RPMObject[] rpmObjects = loadFromXpath("/SummaryTask[published='ToTemplate']",
                scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof SummaryTask);

        template = (SummaryTask)rpmObjects[0];

        // The same 400014 "inputObject" mock is listed twice, so two such exceptions are expected
        // in the result.
        RPMExceptionMock[] expectedErrors = {
                createRPMException(400014, inputProject.getClass().getName(),
                        "inputObject", inputProject.getID()),
                createRPMException(400014, inputProject.getClass().getName(),
                        "inputObject", inputProject.getID()) };

        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);

        verifySaveMustFailForTemplate(inputProject, expectedErrors, null, result);
    }

    /**
     * The input object has invalid scope and getting an input object type does
     * not match exception.
     */
    public void testInvalidTemplateObjectTypeAndTypeMismatch() throws AssertionError,
            Exception
    {
        WorkElement template = null;
        // A SummaryTask input is paired with a GenericProject template, the reverse of the
        // previous test.
        WorkElement inputProject = WorkElementFixture.createFixture(null,
                new SummaryTask(), scope, this);

        RPMObject[] rpmObjects = loadFromXpath(
                "/GenericProject[published='ToTemplate']", scope);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof GenericProject);

        template = (GenericProject)rpmObjects[0];

        // The first expected error is keyed to the template's class and ID on the "template"
        // field. The second is keyed to the input on "inputObject". Both carry code 400014.
        RPMExceptionMock[] expectedErrors = {
                createRPMException(400014, template.getClass().getName(), "template",
                        template.getID()),
                createRPMException(400014, inputProject.getClass().getName(),
                        "inputObject", inputProject.getID()) };

        SingleResult result = super.getApplicationInterface().createObjectFromTemplate(
                sessionid, inputProject, template, scope);

        verifySaveMustFailForTemplate(inputProject, expectedErrors, null, result);
    }
}
