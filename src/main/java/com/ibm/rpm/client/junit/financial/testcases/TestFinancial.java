/*
 * Tests for worksheet and WBS financial records, run against the client calls that the test base
 * class supplies (save, loadFromID, loadFromXpath, delete). Most public tests choose a fixture
 * type and one of two shared scopes, then hand both to a private case helper. Each helper saves
 * the record, loads it again by ID or XPath, may change it and save it again, and checks the
 * result with FinancialFixture.compare. The two scope fields are rebuilt in setUp, and every save
 * comes before the load that reads it back. The later tests save financials through a parent
 * project, task, scope milestone or scope task, then check the returned SaveResult for success and
 * warnings.
 */
package com.ibm.rpm.client.junit.financial.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.financial.util.FinancialUtil;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.types.TimePhasedType;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * The public test methods are thin wrappers: they log the record type and pick the fixture and
 * scope. The private case methods do the save, load and compare work, so a change to one case
 * method affects every wrapper that calls it.
 */
public class TestFinancial extends ClientTestController {

    /**
     * Scope that includes all the properties.
     */
    FinancialScope allScope = null;

    /**
     * Minimal scope: only the parent and the charge code.
     */
    FinancialScope minimalScope = null;

    /**
     * Logs, runs the base set-up, and then builds both scopes fresh. Changes a test makes to
     * allScope or minimalScope therefore do not carry over into the scopes built by the next setUp
     * call.
     */
    protected void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();

        // allScope comes entirely from the fixture. Every test whose name contains Totals builds
        // its fixture with minimalScope rather than with this scope.
        allScope = FinancialFixture.createAllScope();
        // minimalScope asks only for the parent, as a WorkElementScope, and the charge code. Loads
        // made with it return less than a load made with allScope.
        minimalScope = new FinancialScope();
        minimalScope.setParent(new WorkElementScope());
        minimalScope.setChargeCode(true);
    }

    /**
     * Only logs and delegates to the base tear-down; no state of this class is cleared here.
     */
    public void tearDown() throws Exception {
        logger.info("tearDown");
        super.tearDown();
    }

    /**
     * Saves a worksheet financial, finds it again by navigating from its Proposal parent with an
     * XPath, raises the estimate by 1000 and checks that a reload by ID shows the new estimate.
     */
    public void testSimpleFromWbsPerspective() throws Exception {
        WorksheetFinancial financial = FinancialFixture.
                createWorksheetFixture(allScope, this);

        save(financial, allScope);
        // The query picks the parent by its ID and then the worksheet financial whose charge code
        // ID matches the saved one. Both IDs exist only after the save above has run.
        String xpath = "/Proposal[ID = '"
                + financial.getParent().getID()
                + "']/WorksheetFinancials[ChargeCode[ID='"
                + financial.getChargeCode().getID()
                + "']]";

        // Passing null as the second argument loads the matches without a scope. The test then
        // uses only the first match.
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertTrue(objects.length > 0);

        WorksheetFinancial wsFin = (WorksheetFinancial) objects[0];
        // Adds 1000 to the loaded estimate; for example, an estimate of 250.0 becomes 1250.0, and
        // that new value is what the reload must return.
        wsFin.setEstimate(new Double(wsFin.getEstimate().doubleValue() + 1000.0));

        // The update is saved with a null scope, but the check that follows reloads with allScope.
        save(wsFin, null);

        WorksheetFinancial wsFinNew = (WorksheetFinancial)
                loadFromID(wsFin, allScope);

        // Only the estimate is compared, so other fields that change on save do not affect this
        // test.
        assertEquals(wsFin.getEstimate(), wsFinNew.getEstimate());

    }

    /**
     * The same round trip as the WBS version, but the worksheet financial hangs off a saved change
     * request. The query therefore starts at ChangeRequest rather than Proposal.
     */
    public void testSimpleFromScopePerspective() throws Exception {
        ChangeRequest changeRequest = ScopeElementFixture.createSaveChangeRequest(this);
        // This scope uses a ScopeElementScope as parent, because the parent here is a scope
        // element, and it also requests actual and estimate time-phased data.
        FinancialScope scopeFinancialScope = new FinancialScope();
        scopeFinancialScope.setChargeCode(true);
        scopeFinancialScope.setParent(new ScopeElementScope());
        scopeFinancialScope.setActualTimePhased(true);
        scopeFinancialScope.setEstimateTimePhased(true);
        WorksheetFinancial financial =
            FinancialFixture.createWorksheetFixture(scopeFinancialScope, changeRequest, this);

        // The save must come before the XPath is built, because the query needs the IDs of the
        // parent and of the charge code.
        save(financial, scopeFinancialScope);
        String xpath = "/ChangeRequest[ID = '"
            + financial.getParent().getID()
            + "']/WorksheetFinancial[ChargeCode[ID='"
            + financial.getChargeCode().getID()
            + "']]";

        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertTrue(objects.length > 0);

        WorksheetFinancial wsFin = (WorksheetFinancial) objects[0];
        // Estimate plus 1000, as in the WBS version: 40.0 becomes 1040.0.
        wsFin.setEstimate(new Double(wsFin.getEstimate().doubleValue() + 1000.0));

        save(wsFin, null);

        // The reload uses the same scope that was used for the first save, so the time-phased
        // parts come back as well.
        WorksheetFinancial wsFinNew =
            (WorksheetFinancial)loadFromID(wsFin, scopeFinancialScope);

        assertEquals(wsFin.getEstimate(), wsFinNew.getEstimate());

    }

    // ==================== INSERT, LOAD NO SCOPE, XPATH ====================

    public void testWorksheetInsertNoScopeLoadFromXPath()
            throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseInsertNoScopeLoadFromXPath(
                FinancialFixture.createWorksheetFixture(allScope, this));
    }

    /**
     * Same path as the worksheet XPath test, but the fixture is built from minimalScope.
     */
    public void testWorksheetInsertTotalsNoScopeLoadFromXPath()
            throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseInsertNoScopeLoadFromXPath(
                FinancialFixture.createWorksheetFixture(minimalScope, this));
    }

    /**
     * Builds a WBS financial fixture with minimalScope and runs it through the XPath load case.
     */
    public void testWbsInsertNoScopeLoadFromXPath()
            throws AssertionError, Exception {
        logger.info("================= WBSFinancial");
        caseInsertNoScopeLoadFromXPath(
                FinancialFixture.createWbsFixture(minimalScope, this));
    }

    /**
     * Runs the XPath load case on a WBS fixture built with minimalScope.
     */
    public void testWbsInsertTotalsNoScopeLoadFromXPath()
            throws AssertionError, Exception {
        logger.info("================= WBSFinancial");
        caseInsertNoScopeLoadFromXPath(
                FinancialFixture.createWbsFixture(minimalScope, this));
    }

    /**
     * Saves with allScope, reloads by ID with minimalScope and compares only what that scope
     * covers. It then loads by an XPath keyed on the ID and compares the matching element in full,
     * with a null scope.
     */
    private void caseInsertNoScopeLoadFromXPath(AbstractFinancial financial)
            throws AssertionError, Exception {
        save(financial, allScope);

        // The compare takes minimalScope, so only the parent and the charge code are expected to
        // match after this narrower load.
        AbstractFinancial saved = (AbstractFinancial) 
                loadFromID(financial, minimalScope);
        FinancialFixture.compare(financial, saved, minimalScope);

        // The root element of the query is chosen from the runtime type. A WorksheetFinancial
        // gives /WorksheetFinancial, and any other AbstractFinancial, such as a WbsFinancial,
        // gives /WBSFinancial.
        String xpath = (financial instanceof WorksheetFinancial)
                ? "/WorksheetFinancial[Id='" + financial.getID() + "']"
                : "/WBSFinancial[Id='" + financial.getID() + "']";

        // The query runs with a null scope, so the compare below is also given null instead of a
        // scope.
        RPMObject[] rpmObjects = loadFromXpath(xpath, null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects.length > 0);

        // Every returned object must be an AbstractFinancial. Only the one whose ID equals the
        // saved ID is compared, and the loop stops at that first match.
        for (int i = 0; i < rpmObjects.length; i++) {
            assertTrue(rpmObjects[i] instanceof AbstractFinancial);

            if (financial.getID().equals(
                    ((AbstractFinancial) rpmObjects[i]).getID())) {

                FinancialFixture.compare(
                        financial, (AbstractFinancial) rpmObjects[i], null);
                break;
            }
        }
    }

    // ==================== INSERT, LOAD NO SCOPE, ID ====================

    public void testWorksheetInsertNoScopeLoadFromID() throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseInsertNoScopeLoadFromID(
                FinancialFixture.createWorksheetFixture(allScope, this),
                allScope);
    }

    /**
     * Runs the load-by-ID case on a worksheet fixture built with minimalScope, and saves and loads
     * with that same scope.
     */
    public void testWorksheetInsertTotalsNoScopeLoadFromID() throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseInsertNoScopeLoadFromID(
                FinancialFixture.createWorksheetFixture(minimalScope, this),
                minimalScope);
    }

    /**
     * The fixture is built from allScope, but the case saves and loads it with minimalScope.
     */
    public void testWbsInsertNoScopeLoadFromID() throws AssertionError, Exception {
        logger.info("================= WBSFinancial");
        caseInsertNoScopeLoadFromID(
                FinancialFixture.createWbsFixture(allScope, this),
                minimalScope);
    }

    public void testWbsInsertTotalsNoScopeLoadFromID() throws AssertionError, Exception {
        logger.info("================= WBSFinancial");
        caseInsertNoScopeLoadFromID(
                FinancialFixture.createWbsFixture(minimalScope, this),
                minimalScope);
    }

    /**
     * Saves and reloads with the given scope, compares the two, then loads again with no scope and
     * checks the ID and the contents once more.
     */
    private void caseInsertNoScopeLoadFromID(AbstractFinancial financial, FinancialScope scope)
            throws AssertionError, Exception {
        save(financial, scope);

        AbstractFinancial saved = (AbstractFinancial) 
                loadFromID(financial, scope);

        // Both objects go through the same nullToZero call before the compare, so the original and
        // the reloaded copy are treated alike.
        FinancialUtil.nullToZero(financial);
        FinancialUtil.nullToZero(saved);

        FinancialFixture.compare(financial, saved, null);

        // This second load passes the record just loaded, with a null scope, and its result
        // replaces saved.
        saved = (AbstractFinancial) loadFromID(saved, null);

        // This is a reference test. It checks that the load gave back a new instance and not the
        // object that was passed in.
        assertTrue("different object", financial != saved);
        assertNotNull(saved);
        assertNotNull(saved.getID());
        assertEquals(financial.getID(), saved.getID());

        FinancialFixture.compare(financial, saved, null);
    }

    // ==================== DELETE NO SCOPE ====================

    public void testWorksheetDeleteNoScope() throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseDeleteNoScope(FinancialFixture.createWorksheetFixture(allScope, this));		
    }

    public void testWbsDeleteNoScope() throws AssertionError, Exception {
        logger.info("================= WBSFinancial");
        caseDeleteNoScope(FinancialFixture.createWbsFixture(allScope, this));
    }

    /**
     * Saves with allScope, loads with minimalScope to confirm the record and its parent both have
     * IDs, then deletes it.
     */
    private void caseDeleteNoScope(AbstractFinancial financial)
            throws AssertionError, Exception {
        save(financial, allScope);

        AbstractFinancial saved = (AbstractFinancial)
                loadFromID(financial, minimalScope);
        assertNotNull(saved);
        assertNotNull(saved.getID());
        assertNotNull(saved.getParent());
        assertNotNull(saved.getParent().getID());

        // The record is deleted through the reloaded copy, which carries the stored ID and parent.
        delete(saved);
        // Loading after the delete passes if it returns null or throws RPMException, which is
        // swallowed. Any other exception, or a non-null result, fails the test.
        try {
            assertNull("Deleted object should be null or throw an exception", loadFromID(saved, null));
        } catch (RPMException e) {}
    }

    // ==================== UPDATE NO SCOPE ====================

    public void testWorksheetUpdateNoScope()
            throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseUpdateNoScope(FinancialFixture.createWorksheetFixture(allScope, this));
    }

    public void testWorksheetTotalsUpdateNoScope()
            throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseUpdateNoScope(FinancialFixture.createWorksheetFixture(minimalScope, this));
    }

    /**
     * Saves the record, reloads it with minimalScope, sets new totals and derives the dependent
     * totals, saves again, and checks both the returned copy and a fresh load.
     */
    private void caseUpdateNoScope(AbstractFinancial financial)
            throws AssertionError, Exception {
        save(financial, allScope);
        AbstractFinancial saved = (AbstractFinancial)
                loadFromID(financial, minimalScope);
        // The parent must survive the round trip, because the narrower scope still asks for it.
        assertEquals(financial.getParent().getID(),
                     saved.getParent().getID());

        // These fixed inputs drive the derived values below: actual 123, estimate 234, ETC 345,
        // probability amount 222.3.
        saved.setActual(new Double(123));
        saved.setEstimate(new Double(234));
        saved.setETC(new Double(345));
        saved.setProbabilityAmount(new Double(222.3));

        // Remaining is estimate minus actual, so 234 − 123 = 111. EAC is actual plus ETC, so 123 +
        // 345 = 468.
        saved.setRemaining(new Double(
                saved.getEstimate().doubleValue() - saved.getActual().doubleValue()));
        saved.setEAC(new Double(
                saved.getActual().doubleValue() + saved.getETC().doubleValue()));
        // EAC variance is ETC minus remaining, so 345 − 111 = 234. Baseline variance is estimate
        // minus the stored baseline; a baseline of 200 would give 34.
        saved.setEACVariance(new Double(
                saved.getETC().doubleValue() - saved.getRemaining().doubleValue()));
        saved.setBaselineVariance(new Double(
                saved.getEstimate().doubleValue() - saved.getBaseline().doubleValue()));

        // The object returned by the save is compared field by field with the object that was
        // sent, before any fresh load is made.
        AbstractFinancial returned = (AbstractFinancial)
                save(saved, minimalScope).getRpmObject();

        assertEquals(returned.getID(), saved.getID());
        FinancialFixture.compare(returned, saved, null);

        // The fresh load must give the same ID, a parent with an ID, and the same values as the
        // copy that was sent.
        AbstractFinancial loaded = (AbstractFinancial)
                loadFromID(saved, minimalScope);

        assertNotNull(loaded);
        assertNotNull(loaded.getID());

        assertNotNull(loaded.getParent());
        assertNotNull(loaded.getParent().getID());
        assertEquals(loaded.getID(), saved.getID());

        FinancialFixture.compare(loaded, saved, null);
    }

    // ==================== INSERT LOAD WITH SCOPE ====================

    public void testWorksheetInsertWithScopeLoadFromID()
            throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseInsertWithScopeLoadFromID(FinancialFixture.
                createWorksheetFixture(allScope, this), allScope);
    }

    public void testWorksheetInsertTotalsWithScopeLoadFromID()
            throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseInsertWithScopeLoadFromID(FinancialFixture.
                createWorksheetFixture(minimalScope, this), minimalScope);
    }

    /**
     * Runs the scoped insert case on a WBS fixture built with allScope.
     */
    public void testWbsInsertWithScopeLoadFromID()
            throws AssertionError, Exception {
        logger.info("================= WBSFinancial");
        caseInsertWithScopeLoadFromID(
                FinancialFixture.createWbsFixture(allScope, this), allScope);
    }

    public void testWbsInsertTotalsWithScopeLoadFromID()
            throws AssertionError, Exception {
        logger.info("================= WBSFinancial");
        caseInsertWithScopeLoadFromID(
                FinancialFixture.createWbsFixture(minimalScope, this), minimalScope);
    }

    /**
     * Saves and reloads with one scope. If that scope asks for actual time-phased data, it checks
     * the first row before comparing. It then reloads again with the same scope and compares once
     * more.
     */
    private void caseInsertWithScopeLoadFromID(
            AbstractFinancial financial, FinancialScope scope)
            throws AssertionError, Exception {
        save(financial, scope);

        AbstractFinancial saved = (AbstractFinancial)
                loadFromID(financial, scope);

        // This check runs only when the scope requests actual time-phased data, which minimalScope
        // does not set.
        if (scope != null && scope.isActualTimePhased()) {
            assertNotNull(saved.getActualTimePhased());
            assertNotNull(saved.getActualTimePhased()[0]);
            assertNotNull(saved.getActualTimePhased()[0].getID());
            // The first actual time-phased row is expected to carry the parent's ID as its own ID.
            assertEquals(financial.getParent().getID(),
                    saved.getActualTimePhased()[0].getID());
            // The first month of that row must hold exactly 1.0.
            assertEquals(new Double(1.0),
                    saved.getActualTimePhased()[0].getMonth01Value());
        }

        FinancialFixture.compare(financial, saved, scope);
        // Reloading the just-loaded copy with the same scope must give the same ID and contents as
        // the first load.
        saved = (AbstractFinancial) loadFromID(saved, scope);
        assertNotNull(saved);
        assertNotNull(saved.getID());
        assertEquals(financial.getID(), saved.getID());

        FinancialFixture.compare(financial, saved, scope);
    }

    // ==================== UPDATE WITH SCOPE ====================

    public void testWorksheetUpdateWithScope() throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseUpdateWithScope(
                FinancialFixture.createWorksheetFixture(allScope, this),
                allScope);
    }

    public void testWorksheetUpdateTotalsWithScope() throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseUpdateWithScope(
                FinancialFixture.createWorksheetFixture(minimalScope, this),
                minimalScope);
    }

    /**
     * Runs the through-parent update with minimalScope, so the totals branch of that case is the
     * one taken.
     */
    public void testWorksheetUpdateTotalsThroughParentWithScope()
            throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseUpdateThroughParentWithScope(minimalScope);
    }

    /**
     * Runs the through-parent update with allScope, so the time-phased branch is taken if the
     * scope requests time-phased data.
     */
    public void testWorksheetUpdateThroughParentWithScope()
            throws AssertionError, Exception {
        logger.info("================= WorksheetFinancial");
        caseUpdateThroughParentWithScope(allScope);
    }

    /**
     * Updates estimate and actual of a worksheet financial and checks the reloaded values.
     */
    public void testWorksheetUpdateActual() throws AssertionError, Exception {

        // Create a Worksheet Financial
        FinancialScope fs = new FinancialScope();
        // The scope asks only for the charge code and a work-element parent, so no time-phased
        // data is loaded.
        fs.setChargeCode(true);
        fs.setParent(new WorkElementScope());
        WorksheetFinancial wf = FinancialFixture.createWorksheetFixture(fs, this);
        // The object returned by the save, not the fixture, is the one updated next, so it carries
        // the stored ID.
        wf = (WorksheetFinancial) save(wf, fs).getRpmObject();

        // Update the estimate and the actuals
        wf.setEstimate(new Double(20.55));
        // Only estimate and actual are set, for example 20.55 and 10.24. The derived totals are
        // left to the save.
        wf.setActual(new Double(10.24));

        // Save the worksheet financial
        WorksheetFinancial financial = (WorksheetFinancial) save(wf, fs).getRpmObject();

        // Now reload it
        WorksheetFinancial reloaded = (WorksheetFinancial) loadFromID(financial, fs);

        // And compare
        FinancialFixture.compare(reloaded, financial, fs);
    }

    /**
     * Saves and reloads, then changes the record in one of two ways. With time-phased data in
     * scope it edits month values. Otherwise it edits the totals and derives the rest. It then
     * saves and checks a fresh load against the save result.
     */
    private void caseUpdateWithScope(AbstractFinancial financial, FinancialScope scope)
            throws AssertionError, Exception 
    {
        AbstractFinancial saved = (AbstractFinancial)
                save(financial, scope).getRpmObject();

        // The reload passes the original fixture, which has its ID after the first save, and the
        // result replaces what that save returned.
        saved = (AbstractFinancial) loadFromID(financial, scope);
        FinancialFixture.compare(financial, saved, scope);

        assertNotNull(saved);

        // The time-phased branch edits only month values and leaves the totals to the save. The
        // else branch edits only the totals.
        if (scope != null && (scope.isActualTimePhased() || scope.isEstimateTimePhased())) {
            TimePhasedFinancial timephased = null;

            if (scope.isActualTimePhased()) {
                assertNotNull(saved.getActualTimePhased());
                // Only the first actual row is changed: months 9 and 10 each go up by 10, so 5.0
                // becomes 15.0.
                timephased = saved.getActualTimePhased()[0];

                timephased.setMonth09Value(new Double(timephased.getMonth09Value().
                        doubleValue() + 10.0));
                timephased.setMonth10Value(new Double(timephased.getMonth10Value().doubleValue() +
                        10.0));
            }

            if (scope.isEstimateTimePhased()) {
                // Only the first estimate row is changed: months 7 and 8 each go up by 100. If
                // both flags are set, both rows are edited before the single save below.
                timephased = saved.getEstimateTimePhased()[0];

                timephased.setMonth07Value(new Double(timephased.getMonth07Value().doubleValue() +
                        100.0));
                timephased.setMonth08Value(new Double(timephased.getMonth08Value().doubleValue() +
                        100.0));
            }
        } else {
            // Actual goes up by 20 and estimate by 200. For example, 10 and 100 become 30 and 300.
            saved.setActual(new Double(saved.getActual().doubleValue() + 20.0));
            saved.setEstimate(new Double(saved.getEstimate().doubleValue() + 200.0));

            // The derived fields use the new totals: remaining 300 − 30 = 270, and EAC is 30 plus
            // the stored ETC. Both variances follow from those values, in the order shown.
            saved.setRemaining(new Double(saved.getEstimate().doubleValue() -
                    saved.getActual().doubleValue()));
            saved.setEAC(new Double(saved.getActual().doubleValue() +
                    saved.getETC().doubleValue()));
            saved.setEACVariance(new Double(saved.getETC().doubleValue() -
                    saved.getRemaining().doubleValue()));
            saved.setBaselineVariance(new Double(saved.getEstimate().doubleValue() -
                    saved.getBaseline().doubleValue()));
        }

        // The save result replaces saved, so the compare below checks the server's returned copy
        // against a fresh load.
        saved = (AbstractFinancial) save(saved, scope).getRpmObject();

        AbstractFinancial updated = (AbstractFinancial) loadFromID(financial, scope);
        FinancialFixture.compare(saved, updated, scope);
    }

    /**
     * Like caseUpdateWithScope, but the second save goes through a newly saved Project parent that
     * carries the edited worksheet financial, instead of through the financial itself.
     */
    private void caseUpdateThroughParentWithScope(FinancialScope scope)
            throws AssertionError, Exception {

        // Builds the worksheet fixture with false as the first argument, so the record is not yet
        // saved and its parent can be replaced before the first save.
        AbstractFinancial financial = (WorksheetFinancial) FinancialFixture.createFixture(false,
                WorksheetFinancial.class,
                scope, this);

        // The project is saved before the financial points to it, so the financial's save has a
        // stored parent.
        Project project = (Project) WorkElementFixture.createSaveFixture(
                new Project(), null, this);

        financial.setParent(project);

        AbstractFinancial saved = (AbstractFinancial)
                save(financial, scope).getRpmObject();

        saved = (AbstractFinancial) loadFromID(financial, scope);
        FinancialFixture.compare(financial, saved, scope);

        assertNotNull(saved);

        if (scope != null && (scope.isActualTimePhased() || scope.isEstimateTimePhased())) {
            TimePhasedFinancial timephased = null;

            if (scope.isActualTimePhased()) {
                assertNotNull(saved.getActualTimePhased());
                timephased = saved.getActualTimePhased()[0];

                timephased.setMonth09Value(new Double(timephased.getMonth09Value().
                        doubleValue() + 10.0));
                timephased.setMonth10Value(new Double(timephased.getMonth10Value().
                        doubleValue() + 10.0));
            }

            if (scope.isEstimateTimePhased()) {
                timephased = saved.getEstimateTimePhased()[0];

                timephased.setMonth07Value(new Double(timephased.getMonth07Value().
                        doubleValue() + 100.0));
                timephased.setMonth08Value(new Double(timephased.getMonth08Value().
                        doubleValue() + 100.0));
            }
        } else {
            saved.setActual(new Double(saved.getActual().doubleValue() + 20.0));
            saved.setEstimate(new Double(saved.getEstimate().doubleValue() + 200.0));

            saved.setRemaining(new Double(saved.getEstimate().doubleValue()
                    - saved.getActual().doubleValue()));
            saved.setEAC(new Double(saved.getActual().doubleValue()
                    + saved.getETC().doubleValue()));
            saved.setEACVariance(new Double(saved.getETC().doubleValue()
                    - saved.getRemaining().doubleValue()));
            saved.setBaselineVariance(new Double(saved.getEstimate().doubleValue()
                    - saved.getBaseline().doubleValue()));
        }

        // The project is saved with a scope whose worksheet financials use the test's scope, so
        // the edited time-phased data or totals are included in the save.
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setWorksheetFinancials(scope);
        ((AggregateNode) project).setWorksheetFinancials(
                new WorksheetFinancial[] {(WorksheetFinancial) saved});
        // Only the project is saved here. The financial is updated as a child of the project.
        save(project, workElementScope);

        // The reload is made directly by the financial's ID, to confirm that saving through the
        // parent changed the stored record.
        AbstractFinancial updatedFinancial = (AbstractFinancial) loadFromID(saved, scope);
        FinancialFixture.compare(saved, updatedFinancial, scope);
    }

    // ==================== FTE CALCULATION ====================

    public void testWbsFTECalculation() throws AssertionError, Exception {
        // Saves one WBS financial with actual 100, estimate 10 and ETC 1 under one charge code. It
        // then saves a second WBS financial under another charge code and checks what the second
        // one holds.
        int ACTUAL = 100;
        int ESTIMATED = 10;
        int ETC = 1;

        WbsFinancial financialHours = FinancialFixture.
                createWbsFixture(allScope, this);

        ChargeCode chargeCodeHours = ChargeCodeFixture.createSimpleChargeCode();
        // The charge code's parent is saved first, so the charge code is saved against a stored
        // parent.
        save(chargeCodeHours.getParent(), null);
        save(chargeCodeHours, null);
        financialHours.setChargeCode(chargeCodeHours);

        financialHours.setActual(new Double(ACTUAL));
        financialHours.setEstimate(new Double(ESTIMATED));
        financialHours.setETC(new Double(ETC));
        save(financialHours, null);

        WbsFinancial financialFTE = FinancialFixture.
                createWbsFixture(allScope, this);

        // create a ChargeCodeCategory
        ChargeCodeCategory category = new ChargeCodeCategory();
        // A charge code category is created with a generated name and saved. It is not linked to
        // either charge code in this method.
        category.setName(HelperTestUtilities.createName());
        save(category, null);

        ChargeCode chargeCodeFTE = ChargeCodeFixture.createSimpleChargeCode();
        save(chargeCodeFTE.getParent(), null);
        save(chargeCodeFTE, null);

        financialFTE.setChargeCode(chargeCodeFTE);
        // The second financial is saved without setting any amounts, then reloaded with allScope.
        save(financialFTE, null);
        financialFTE = (WbsFinancial) loadFromID(financialFTE, allScope);

        assertEquals(new Double(0.0), financialFTE.getActual());
        // ETC/ESTIMATED is integer division: 1/10 gives 0, so both the estimate and the ETC are
        // expected to be 0.0.
        assertEquals(new Double(ETC/ESTIMATED), financialFTE.getEstimate());
        assertEquals(new Double(ETC/ESTIMATED), financialFTE.getETC());
    }

    // ==================== TIMEPHASED FLAG ====================

    public void testTimephasedFlagManual() throws Exception {
        // A fixture built from allScope must be stored as ManuallyTimephased, and must otherwise
        // match what was saved.
        WorksheetFinancial financialManual = FinancialFixture.
                createWorksheetFixture(allScope, this);

        save(financialManual, allScope);
        AbstractFinancial saved = (AbstractFinancial)
                loadFromID(financialManual, allScope);

        assertEquals(TimePhasedType.ManuallyTimephased,
                     saved.getTimePhased());
        FinancialFixture.compare(financialManual, saved, null);
    }

    /**
     * The fixture is built from minimalScope but saved and loaded with allScope, and it must come
     * back AutoTimephased. The scope used to build the fixture sets the expected flag.
     */
    public void testTimephasedFlagAuto() throws Exception {
        WorksheetFinancial financialManual = FinancialFixture.
                createWorksheetFixture(minimalScope, this);

        save(financialManual, allScope);
        AbstractFinancial saved = (AbstractFinancial)
                loadFromID(financialManual, allScope);

        assertEquals(TimePhasedType.AutoTimephased,
                     saved.getTimePhased());
    }

    /**
     * Saves a scope milestone under a saved change request, with a WBS financial attached, and
     * expects the save to succeed with no warnings.
     */
    public void testAbstractScopeWithScopeMilestoneParentIsNotReadonlyForCustomCC() throws Exception
    {
        //fill scope object
        FinancialScope mainFinancialScope = FinancialFixture.createAllScopeNoTimephased();
        // The financial scope from createAllScopeNoTimephased is used only to build the fixture.
        // The save uses this element scope, which asks for the charge code of its WBS financials.
        ScopeElementScope mainElementScope = new ScopeElementScope();
        mainElementScope.setParent(new ScopeElementScope());
        // The scope is passed in as its own children scope, so the object refers to itself. The
        // child settings below are therefore made on that same object.
        mainElementScope.setChildren(mainElementScope);
        mainElementScope.setWbsFinancials(new FinancialScope());
        mainElementScope.getWbsFinancials().setChargeCode(true);
        mainElementScope.getChildren().setWbsFinancials(new FinancialScope());
        mainElementScope.getChildren().getWbsFinancials().setChargeCode(true);

        ChangeRequest scopeParent = ScopeElementFixture.createSaveChangeRequest(this);
        ScopeMilestone scopeMilestone = ScopeElementFixture.createScopeMilestoneFixture(mainElementScope, 1, scopeParent, this);

        //create WbsFinancial
        WbsFinancial wbsFinancial = FinancialFixture.createWbsFixture(mainFinancialScope, this);
        scopeMilestone.setWbsFinancials(new WbsFinancial[]{wbsFinancial});

        SingleResult result = null;
        // Both result checks must pass: isSuccessful and isWarningFree.
        result = save(scopeMilestone, mainElementScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
    }

    /**
     * Attaches a WBS financial to an unsaved task whose parent is a saved project, saves the task
     * with the nested scope, and expects success with no warnings.
     */
    public void testSimplenodeWithTaskParentIsNotReadonlyForCustomCC() throws Exception
    {
        //fill scope object
        FinancialScope mainFinancialScope = FinancialFixture.createAllScopeNoTimephased();
        WorkElementScope mainWEScope = new WorkElementScope();
        mainWEScope.setParent(new WorkElementScope());
        mainWEScope.setChildren(mainWEScope);
        mainWEScope.setWbsFinancials(new FinancialScope());
        mainWEScope.getWbsFinancials().setChargeCode(true);
        mainWEScope.getChildren().setWbsFinancials(new FinancialScope());
        mainWEScope.getChildren().getWbsFinancials().setChargeCode(true);
        // The parent project is saved before the task refers to it.
        Project parentProject = (Project) WorkElementFixture.createSaveFixture(new Project(), new WorkElementScope(), this);

        // The task is built but not saved here. The save below stores it together with its WBS
        // financial.
        Task task = (Task) WorkElementFixture.createFixture(new Task(), new WorkElementScope(), this);
        //create WbsFinancial
        WbsFinancial wbsFinancial = FinancialFixture.createWbsFixture(mainFinancialScope, this);
        task.setParent(parentProject);
        task.setWbsFinancials(new WbsFinancial[]{wbsFinancial});

        SingleResult result = null;
        result = save(task, mainWEScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
    }

    /**
     * Saves a project carrying a WBS financial, where a warning is required, then saves the
     * returned project again with worksheet financials and expects no warnings.
     */
    public void testSimplenodeIsNotReadonlyForCustomCCSavingUsingWF() throws Exception
    {
        //fill scope object
        FinancialScope mainFinancialScope = FinancialFixture.createAllScopeNoTimephased();
        WorkElementScope mainWEScope = new WorkElementScope();
        mainWEScope.setChildren(mainWEScope);
        mainWEScope.setWbsFinancials(new FinancialScope());
        mainWEScope.getWbsFinancials().setChargeCode(true);
        mainWEScope.getChildren().setWbsFinancials(new FinancialScope());
        mainWEScope.getChildren().getWbsFinancials().setChargeCode(true);
        Project parentProject = (Project) WorkElementFixture.createSaveFixture(new Project(), new WorkElementScope(), this);

        //create WbsFinancial
        WbsFinancial wbsFinancial = FinancialFixture.createWbsFixture(mainFinancialScope, this);
        parentProject.setWbsFinancials(new WbsFinancial[]{wbsFinancial});

        //create parents
        SingleResult result = null;
        // This first save uses the self-referencing scope built above, which requests charge codes
        // for WBS financials at every level.
        result = save(parentProject, mainWEScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        // a warning is expected on this save
        assertTrue(!result.isWarningFree());
        assertTrue(result.getRpmObject() instanceof Project);

        // The second scope asks for worksheet financials with charge codes, and uses the first
        // scope, mainWEScope, as its children scope.
        WorkElementScope loadedMainWEScope = new WorkElementScope();
        loadedMainWEScope.setChildren(mainWEScope);
        loadedMainWEScope.setWorksheetFinancials(new FinancialScope());
        loadedMainWEScope.getWorksheetFinancials().setChargeCode(true);
        loadedMainWEScope.getChildren().setWorksheetFinancials(new FinancialScope());
        loadedMainWEScope.getChildren().getWorksheetFinancials().setChargeCode(true);
        Project loadedParent = (Project) result.getRpmObject();
        // The returned project, not the original object, is the one given worksheet financials
        // from the fixture, so the second save works on the stored record.
        loadedParent.setWorksheetFinancials(FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(loadedParent, this));
        result = save(loadedParent, loadedMainWEScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
    }

    /**
     * Checks that WBS financials of a task with a custom charge code can be saved and edited.
     */
    public void testWbsFinancialTaskIsNotReadonlyForCustomCC_59817() throws Exception {

        // Create the parent proposal
        Proposal parent = null;
        // The proposal is saved first, and the returned copy replaces the local object, so the
        // task below gets a parent that carries a stored ID.
        parent = new Proposal();
        parent.setName(HelperTestUtilities.createName());
        parent.setPublished(ProjectPublishedType.None);
        SaveResult sr = save(parent, new WorkElementScope());
        assertTrue(sr.getRpmObject() instanceof Proposal);
        parent = (Proposal)sr.getRpmObject();

        //create charge code for task
        ChargeCode QAExpense = ChargeCodeFixture.createAndSaveSimpleChargeCode(this);

        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setPublished(ProjectPublishedType.None);
        task.setParent(parent);
        // The task is set both as the proposal's child and with the proposal as its parent. Only
        // the task is saved below.
        parent.setChildren(new WorkElement[]{task});

        // Only the charge code and an estimate of 20 are set. Actual, remaining, ETC and EAC are
        // left for the save to fill in.
        WbsFinancial wbsFin = new WbsFinancial();
        wbsFin.setChargeCode(QAExpense);
        wbsFin.setEstimate(new Double(20.00));
        task.setWbsFinancials(new WbsFinancial[]{wbsFin});

        FinancialScope finScope = new FinancialScope();
        finScope.setChargeCode(true);
        finScope.setParent(new WorkElementScope());

        // childScope asks for WBS financials with their charge code and a work-element parent. It
        // is the scope used for the task's save.
        WorkElementScope childScope = new WorkElementScope();
        childScope.setWbsFinancials(finScope);
        childScope.setParent(new WorkElementScope());

        WorkElementScope wes = new WorkElementScope();
        wes.setChildren(childScope);

        // The result must be a Task with no warnings, and its first WBS financial must carry the
        // derived totals.
        sr = save(task, childScope);
        assertTrue(sr.getRpmObject() instanceof Task);
        task = (Task)sr.getRpmObject();
        assertTrue(sr.isWarningFree());
        assertTrue(task.getWbsFinancials()[0].getEstimate().equals(new Double(20.00)));
        // With actual 0 and estimate 20, remaining is 20 − 0 = 20. ETC equals the estimate, 20,
        // and EAC is 0 + 20 = 20, which matches the relations used in the update cases above.
        assertTrue(task.getWbsFinancials()[0].getActual().equals(new Double(0.00)));
        assertTrue(task.getWbsFinancials()[0].getRemaining().equals(new Double(20.00)));
        assertTrue(task.getWbsFinancials()[0].getETC().equals(new Double(20.00)));
        assertTrue(task.getWbsFinancials()[0].getEAC().equals(new Double(20.00)));
    }

    /**
     * Checks that WBS financials of a scope task with a custom charge code can be saved and edited.
     */
    public void testWbsFinancialScopeTaskIsNotReadonlyForCustomCC_59817() throws Exception {
        //fill scope object
        ScopeElementScope mainElementScope = new ScopeElementScope();
        // The scope asks for the parent and for the charge code of the WBS financials, which is
        // enough for the derived totals to be returned.
        mainElementScope.setParent(new ScopeElementScope());
        mainElementScope.setWbsFinancials(new FinancialScope());
        mainElementScope.getWbsFinancials().setChargeCode(true);

        ChangeRequest scopeParent = ScopeElementFixture.createSaveChangeRequest(this);
        // The scope task is created under a saved change request, and the same scope is passed to
        // the fixture.
        ScopeTask scopeTask = ScopeElementFixture.createScopeTaskFixture(mainElementScope, 1, scopeParent, this);

        //create charge code for task
        ChargeCode QAExpense = ChargeCodeFixture.createAndSaveSimpleChargeCode(this);

        // As in the task test, only the charge code and an estimate of 20 are set before the save.
        WbsFinancial wbsFin = new WbsFinancial();
        wbsFin.setChargeCode(QAExpense);
        wbsFin.setEstimate(new Double(20.00));
        scopeTask.setWbsFinancials(new WbsFinancial[]{wbsFin});

        SaveResult sr = null;
        // The scope task and its WBS financial are saved in one call, and the returned copy
        // replaces the local object.
        sr = save(scopeTask, mainElementScope);
        assertTrue(sr.getRpmObject() instanceof ScopeTask);
        scopeTask = (ScopeTask)sr.getRpmObject();
        assertTrue(sr.isWarningFree());
        // The expected totals match the task test: estimate 20, actual 0, remaining 20, ETC 20 and
        // EAC 20.
        assertTrue(scopeTask.getWbsFinancials()[0].getEstimate().equals(new Double(20.00)));
        assertTrue(scopeTask.getWbsFinancials()[0].getActual().equals(new Double(0.00)));
        assertTrue(scopeTask.getWbsFinancials()[0].getRemaining().equals(new Double(20.00)));
        assertTrue(scopeTask.getWbsFinancials()[0].getETC().equals(new Double(20.00)));
        assertTrue(scopeTask.getWbsFinancials()[0].getEAC().equals(new Double(20.00)));
    }
}
