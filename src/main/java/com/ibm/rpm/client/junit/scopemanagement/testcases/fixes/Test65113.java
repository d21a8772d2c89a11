/*
 * Checks that saving a ScopeMilestone fills in the proposed-by and closed-by names and dates the
 * caller leaves unset, and keeps the ones the caller sets or clears. setUp saves a Proposal, loads
 * the ScopeFolder that has the proposal's name and saves a Requirement under it. That Requirement
 * becomes the parent of every milestone the tests save. Two helpers build milestones, one setting
 * only names and one setting only dates, and save them through the inherited save; the tests
 * compare the result with the passed values or with the test user's Resource, found by the
 * configured user name. The update tests start from a milestone saved with real resource names,
 * clear one pair of fields and save it again.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

/**
 * Tests the Proposed By and Closed By fields of ScopeMilestone.
 * When Proposed By Name or Closed By Name is not set on creation,
 * the current user is expected in its place.
 */
public class Test65113 extends ClientTestController {
    /**
     * Saved in setUp; its name is the key used to find its root ScopeFolder.
     */
    private Proposal proposal = null;

    /**
     * Requirement saved in setUp under the proposal's root folder; both milestone helpers use it
     * as parent, so setUp must run before them.
     */
    private ScopeElement parent = null;

    /**
     * @see TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();

        // Must run before createAndSaveScopeElement, which looks up the root folder by this saved
        // proposal's name.
        proposal = createProposal();

        // create scope element with parent of proposal
        parent = createAndSaveScopeElement(proposal);
    }

    /**
     * Tests saving ScopeMilestone with proposedByByName attribute as null.
     *
     * @throws Exception any exception occurred
     */
    public void testSaveScopeMilestoneWithProposedByNameAsNull() throws Exception {
        // Taken before the save; validateByDate compares only year, month and day, so the time
        // spent saving matters only if it crosses a day boundary.
        Calendar calendar = Calendar.getInstance();

        // Both names are left null, so the proposed-by name checked below has to be supplied
        // during the save.
        ScopeMilestone scopeMilestone = saveScopeMilestoneWithCalendars(calendar, null);
        String currentUserFullName = getCurrentUser().getFullName();

        assertNotNull(scopeMilestone);
        assertEquals(currentUserFullName, scopeMilestone.getProposedByName());
        validateByDate(calendar, scopeMilestone.getProposedByDate());
    }

    /**
     * Tests saving ScopeMilestone with closedByByName attribute as null.
     *
     * @throws Exception any exception occurred
     */
    public void testSaveScopeMilestoneWithClosedByNameAsNull() throws Exception {
        Calendar calendar = Calendar.getInstance();

        // Mirror of the proposed-by test: only the closed date is set, and the closed-by name is
        // expected back as the test user's full name.
        ScopeMilestone scopeMilestone = saveScopeMilestoneWithCalendars(null, calendar);
        String currentUserFullName = getCurrentUser().getFullName();

        assertNotNull(scopeMilestone);
        assertEquals(currentUserFullName, scopeMilestone.getClosedByName());
        validateByDate(calendar, scopeMilestone.getClosedByDate());
    }

    /**
     * Tests creating ScopeMilestone with valid ProposedByName, ClosedByName attribute.
     *
     * @throws Exception any exception occurred
     */
    public void testSaveScopeMilestoneWithValidResourceNames() throws Exception {
        // true makes the helper save two new Resources and use their full names.
        saveAndValidateScopeMilestoneWithValidResourceNames(true);
    }

    /**
     * Tests creating ScopeMilestone with proposedByByName, closedByByName attribute set to names of no resource.
     *
     * @throws Exception any exception occurred
     */
    public void testSaveScopeMilestoneWithInvalidResourceNames() throws Exception {
        // false uses generated names that belong to no saved Resource; the helper still expects
        // them back unchanged, with both dates filled in.
        saveAndValidateScopeMilestoneWithValidResourceNames(false);
    }

    /**
     * Tests updating ScopeMilestone with proposedByByName, closedByByName attribute as null.
     *
     * @throws Exception any exception occurred
     */
    public void testUpdateScopeMilestoneWithNullResourceNames() throws Exception {
        ScopeMilestone scopeMilestone = saveAndValidateScopeMilestoneWithValidResourceNames(true);

        // Starts from a milestone whose names and dates are all set and clears only the names; the
        // asserts expect the cleared names to stay null while the dates survive.
        scopeMilestone.setProposedByName(null);
        scopeMilestone.setClosedByName(null);

        scopeMilestone = (ScopeMilestone)save(scopeMilestone, null).getRpmObject();
        assertNotNull(scopeMilestone);
        assertNull(scopeMilestone.getProposedByName());
        assertNull(scopeMilestone.getClosedByName());

        assertNotNull(scopeMilestone.getProposedByDate());
        assertNotNull(scopeMilestone.getClosedByDate());
    }

    /**
     * Tests updating ScopeMilestone with proposedByDate, closedByDate attribute as null.
     *
     * @throws Exception any exception occurred
     */
    public void testUpdateScopeMilestoneWithNullCalendars() throws Exception {
        ScopeMilestone scopeMilestone = saveAndValidateScopeMilestoneWithValidResourceNames(true);

        // Opposite of the previous test: only the dates are cleared, and the names must survive
        // the save.
        scopeMilestone.setProposedByDate(null);
        scopeMilestone.setClosedByDate(null);

        scopeMilestone = (ScopeMilestone)save(scopeMilestone, null).getRpmObject();
        assertNotNull(scopeMilestone);

        assertNotNull(scopeMilestone.getProposedByName());
        assertNotNull(scopeMilestone.getClosedByName());
        assertNull(scopeMilestone.getProposedByDate());
        assertNull(scopeMilestone.getClosedByDate());
    }

    /**
     * Saves and validates created ScopeMilestone's properties proposedByByName & closedByByName.
     *
     * @throws Exception any exception occurred
     */
    private ScopeMilestone saveAndValidateScopeMilestoneWithValidResourceNames(boolean isValidResourceName)
            throws Exception {
        String proposedByResourceName;
        String closedByResourceName;
        // Chooses between the full names of two freshly saved Resources and two generated names
        // that match no Resource.
        if (isValidResourceName) {
            Resource proposedByResource = createAndSaveResource();
            Resource closedByResource = createAndSaveResource();
            proposedByResourceName = proposedByResource.getFullName();
            closedByResourceName = closedByResource.getFullName();
        } else {
            proposedByResourceName = HelperTestUtilities.createName();
            closedByResourceName = HelperTestUtilities.createName();
        }

        // create ScopeMileStone
        ScopeMilestone scopeMileStone = saveScopeMilestoneWithResourceNames(proposedByResourceName,
                closedByResourceName);

        // verify the saved result
        assertNotNull(scopeMileStone);
        // Both kinds of name must come back unchanged; no date was set, so the non-null date
        // checks rely on the save to fill them in.
        assertEquals(proposedByResourceName, scopeMileStone.getProposedByName());
        assertEquals(closedByResourceName, scopeMileStone.getClosedByName());

        assertNotNull(scopeMileStone.getProposedByDate());
        assertNotNull(scopeMileStone.getClosedByDate());

        return scopeMileStone;
    }

    /**
     * Leaves both dates unset; callers rely on this to check that the save supplies the dates.
     */
    private ScopeMilestone saveScopeMilestoneWithResourceNames(String proposedByResourceName,
                                                               String closedByResourceName)
            throws Exception {
        // create ScopeMileStone
        ScopeMilestone scopeMileStone = new ScopeMilestone();
        scopeMileStone.setName(HelperTestUtilities.createName());

        scopeMileStone.setParent(parent);
        scopeMileStone.setProposedByName(proposedByResourceName);
        scopeMileStone.setClosedByName(closedByResourceName);

        scopeMileStone = (ScopeMilestone)save(scopeMileStone, null).getRpmObject();
        return scopeMileStone;
    }

    /**
     * Leaves both names unset; either Calendar may be null, and the tests pass null for the side
     * they are not checking.
     */
    private ScopeMilestone saveScopeMilestoneWithCalendars(Calendar proposedByDate, Calendar closedByDate)
            throws Exception {
        // create proposedByDate ScopeMileStone
        ScopeMilestone scopeMileStone = new ScopeMilestone();
        scopeMileStone.setName(HelperTestUtilities.createName());

        scopeMileStone.setParent(parent);
        scopeMileStone.setProposedByDate(proposedByDate);
        scopeMileStone.setClosedByDate(closedByDate);

        scopeMileStone = (ScopeMilestone)save(scopeMileStone, null).getRpmObject();
        return scopeMileStone;
    }

    /**
     * Creates proposal with specified properties and saves it.
     *
     * @return proposal as instance of WorkElement class
     * @throws Exception any exception occured
     */
    private Proposal createProposal() throws Exception {
        Proposal proposal = new Proposal();
        // set required properties
        proposal.setName(HelperTestUtilities.createName());

        proposal = (Proposal)save(proposal, null).getRpmObject();
        assertNotNull(proposal);

        return proposal;
    }

    /**
     * Save ScopeElement used as parent.
     *
     * @throws Exception
     */
    private ScopeElement createAndSaveScopeElement(Proposal proposal) throws Exception {
        // Finds the root ScopeFolder by matching its name to the proposal's name, so the proposal
        // must already be saved.
        String xPath = new StringBuffer().append("/ScopeFolder ").append("[name = '").
                append(proposal.getName()).append("']").toString();

        ScopeFolder rootScopeFolder = (ScopeFolder)loadOneFromXpath(xPath, null);
        assertNotNull(rootScopeFolder);

        // A Requirement, not the folder itself, is returned and used as the milestone parent.
        Requirement requirement = new Requirement();
        requirement.setName(HelperTestUtilities.createName());
        requirement.setParent(rootScopeFolder);

        requirement = (Requirement)save(requirement, null).getRpmObject();
        assertNotNull(requirement);

        return requirement;
    }

    private Resource createAndSaveResource() throws Exception {
        // Resources go into the shared static Pool fixture; the valid-name test passes the new
        // Resource's full name as the proposed-by or closed-by name.
        Pool parentPool = PoolFixture.retrieveStaticFixture(this);

        Resource resource = ResourceFixture.createFixture(parentPool, null, this);
        resource = (Resource)save(resource, null).getRpmObject();
        assertNotNull(resource);

        return resource;
    }

    private Resource getCurrentUser() throws Exception {
        // The test user is identified by the rpm.test.user.name property, matched against the
        // Resource username; only the first loaded Resource is used.
        String userName = RpmTestProperties.getProperty("rpm.test.user.name");

        Resource resource = (Resource)loadFromXpath(new StringBuffer()
                .append("/Resource")
                .append("[username = '").append(userName).append("']")
                .toString(), null)[0];
        assertNotNull(resource);

        return resource;
    }

    /**
     * Reads each Calendar's fields in its own time zone and ignores the time of day, so a returned
     * value at midnight of the expected day passes.
     */
    private void validateByDate(Calendar expectedByDate, Calendar byDate) {
        assertNotNull(byDate);
        assertEquals(expectedByDate.get(Calendar.YEAR), byDate.get(Calendar.YEAR));
        assertEquals(expectedByDate.get(Calendar.MONTH), byDate.get(Calendar.MONTH));
        assertEquals(expectedByDate.get(Calendar.DAY_OF_MONTH), byDate.get(Calendar.DAY_OF_MONTH));
    }
}
