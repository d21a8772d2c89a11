/*
 * Checks how saving a Defect scope element fills in or keeps the proposed, approved and closed
 * "by" names and dates. The setUp method saves a new proposal and then looks up the scope folder
 * named after it, and every test saves its Defect under that folder. When a test saves with only a
 * date, it expects the name to come back as the current test user's full name. When it saves with
 * only names, it expects all three dates to come back filled. Updates that clear one side are
 * expected to leave the other side unchanged, and an XPath filter on the three names is expected
 * to find the element again.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

public class Test63997 extends ClientTestController {

	/**
	 * Set fresh for each test by setUp; the proposal is only read to get the name used in the
	 * scope folder lookup.
	 */
	private Proposal proposal = null;
	private ScopeFolder parent = null;

	/**
	 * The proposal must be saved before the folder lookup, because loadRootScopeFolder builds its
	 * XPath from this.proposal's name and would fail on a null proposal.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		this.proposal = createProposal();
		this.parent = loadRootScopeFolder();	
	}

	/**
	 * Only the proposed-by date is set and its name is left null; the saved element must carry the
	 * current user's full name and the same calendar day.
	 */
	public void testSaveScopeElementWithProposedByNameAsNull() throws Exception {
		Calendar calendar = Calendar.getInstance();
		AbstractScope scopeElement = saveScopeElementWithCalendars(calendar, null, null);
		Calendar byDate = scopeElement.getProposedByDate();
		String currentUserFullName = getCurrentUser().getFullName();
		
		assertNotNull(scopeElement);
		assertEquals(currentUserFullName, scopeElement.getProposedByName());
		validateByDate(calendar, byDate);
	}

	public void testSaveScopeElementWithApprovedByNameAsNull() throws Exception {
		Calendar calendar = Calendar.getInstance();
		AbstractScope scopeElement = saveScopeElementWithCalendars(null, calendar, null);
		Calendar byDate = scopeElement.getApprovedByDate();
		String currentUserFullName = getCurrentUser().getFullName();
		
		assertNotNull(scopeElement);
		assertEquals(currentUserFullName, scopeElement.getApprovedByName());
		validateByDate(calendar, byDate);
	}

	public void testSaveScopeElementWithClosedByNameAsNull() throws Exception {
		Calendar calendar = Calendar.getInstance();
		AbstractScope scopeElement = saveScopeElementWithCalendars(null, null, calendar);
		Calendar byDate = scopeElement.getClosedByDate();
		String currentUserFullName = getCurrentUser().getFullName();
		
		assertNotNull(scopeElement);
		assertEquals(currentUserFullName, scopeElement.getClosedByName());
		validateByDate(calendar, byDate);
	}

	/**
	 * Uses the full names of three newly saved resources.
	 */
	public void testSaveAbstractScopeElementWithResourceNames() throws Exception {
		saveAndValidateAbstractScopeElementWithResourceNames(true);
	}

	/**
	 * Uses three random names that match no resource; the save is still expected to return them
	 * unchanged.
	 */
	public void testSaveAbstractScopeElementWithInvalidResourceNames() throws Exception {
		saveAndValidateAbstractScopeElementWithResourceNames(false);
	}

	/**
	 * Clearing the names on an update must not clear the dates: the dates stay set and the names
	 * come back null, so a null name is not filled with the current user here.
	 */
	public void testUpdateAbstractScopeElementWithNullResourceNames() throws Exception {
		AbstractScope scopeElement = saveAndValidateAbstractScopeElementWithResourceNames(true);
		scopeElement.setProposedByName(null);
		scopeElement.setApprovedByName(null);
		scopeElement.setClosedByName(null);
		scopeElement = (AbstractScope) save(scopeElement, null).getRpmObject();
		
		assertNotNull(scopeElement);
		assertNotNull(scopeElement.getProposedByDate());
		assertNotNull(scopeElement.getApprovedByDate());
		assertNotNull(scopeElement.getClosedByDate());
		assertNull(scopeElement.getProposedByName());
		assertNull(scopeElement.getApprovedByName());
		assertNull(scopeElement.getClosedByName());
	}

	/**
	 * The reverse of the previous test: the dates are cleared while the names stay non-null.
	 */
	public void testUpdateAbstractScopeElementWithNullCalendars() throws Exception {
		AbstractScope scopeElement = saveAndValidateAbstractScopeElementWithResourceNames(true);
		scopeElement.setProposedByDate(null);
		scopeElement.setApprovedByDate(null);
		scopeElement.setClosedByDate(null);
		scopeElement = (AbstractScope) save(scopeElement, null).getRpmObject();
		assertNotNull(scopeElement);
		assertNull(scopeElement.getProposedByDate());
		assertNull(scopeElement.getApprovedByDate());
		assertNull(scopeElement.getClosedByDate());
		assertNotNull(scopeElement.getProposedByName());
		assertNotNull(scopeElement.getApprovedByName());
		assertNotNull(scopeElement.getClosedByName());
	}

	/**
	 * The invalid, random names are used so that the XPath filter on all three names is unlikely
	 * to match any element other than the one just saved.
	 */
	public void testLoadAbstractScopeElementResourceNames() throws Exception {
		AbstractScope scopeElement = saveAndValidateAbstractScopeElementWithResourceNames(false);

		String xPath = new StringBuffer()
						.append("/AbstractScope [ProposedByName = '")
						.append(scopeElement.getProposedByName())
						.append("' and ApprovedByName = '")
						.append(scopeElement.getApprovedByName())
						.append("' and ClosedbyName = '")
						.append(scopeElement.getClosedByName())
						.append("']")
						.toString();

		RPMObject[] rpmObject = loadFromXpath(xPath, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject.length > 0);

		// The result may hold other matches, so the loop scans for this element's ID and stops at
		// the first hit.
		boolean found = false;

		for (int i = 0; i < rpmObject.length && !found; i++) {
			if (scopeElement.getID().equals(rpmObject[i].getID()))
				found = true;
		}
		assertEquals(true, found);

	}

	/**
	 * Shared by several tests. It saves a Defect carrying only names, checks that the names
	 * round-trip, and checks that all three dates come back non-null even though none were set. It
	 * then returns the saved element so callers can update or query it.
	 */
	private AbstractScope saveAndValidateAbstractScopeElementWithResourceNames(boolean isValidResourceName) throws Exception {
		String proposedByResourceName;
		String approvedByResourceName;
		String closedByResourceName;

		if (isValidResourceName) {
			Resource proposedByResource = createAndSaveResource();
			Resource approvedByResource = createAndSaveResource();
			Resource closedByResource = createAndSaveResource();
			proposedByResourceName = proposedByResource.getFullName();
			approvedByResourceName = approvedByResource.getFullName();
			closedByResourceName = closedByResource.getFullName();
		} else {
			proposedByResourceName = HelperTestUtilities.createName();
			approvedByResourceName = HelperTestUtilities.createName();
			closedByResourceName = HelperTestUtilities.createName();
		}
		AbstractScope scopeElement = saveAbstractScopeElementWithResourceNames(proposedByResourceName, approvedByResourceName, closedByResourceName);

		assertNotNull(scopeElement);
		assertEquals(proposedByResourceName, scopeElement.getProposedByName());
		assertEquals(approvedByResourceName, scopeElement.getApprovedByName());
		assertEquals(closedByResourceName, scopeElement.getClosedByName());
		assertNotNull(scopeElement.getProposedByDate());
		assertNotNull(scopeElement.getApprovedByDate());
		assertNotNull(scopeElement.getClosedByDate());
		return scopeElement;
	}

	/**
	 * A null argument leaves that date unset. For example, (calendar, null, null) sets only the
	 * proposed-by date.
	 */
	private AbstractScope saveScopeElementWithCalendars(Calendar proposedByDate, Calendar approvedByDate, Calendar closedByDate) throws Exception {
		Defect defect = new Defect();
		defect.setName(HelperTestUtilities.createName());
		defect.setParent(this.parent);
		defect.setProposedByDate(proposedByDate);
		defect.setApprovedByDate(approvedByDate);
		defect.setClosedByDate(closedByDate);
		defect = (Defect) save(defect, null).getRpmObject();
		return defect;
	}

	private Proposal createProposal() throws Exception {

		Proposal proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal = (Proposal) save(proposal, null).getRpmObject();
		assertNotNull(proposal);
		return proposal;
	}

	/**
	 * Each call saves a new resource in the pool returned by PoolFixture.retrieveStaticFixture, so
	 * three calls give three separate full names.
	 */
	private Resource createAndSaveResource() throws Exception {
		Pool parentPool = PoolFixture.retrieveStaticFixture(this);
		Resource resource = ResourceFixture.createFixture(parentPool, null, this);
		resource = (Resource) save(resource, null).getRpmObject();
		assertNotNull(resource);
		return resource;
	}

	private AbstractScope saveAbstractScopeElementWithResourceNames(String proposedByResourceName, String approvedByResourceName,
			String closedByResourceName) throws Exception {
		Defect defect = new Defect();
		defect.setName(HelperTestUtilities.createName());
		defect.setParent(this.parent);
		defect.setProposedByName(proposedByResourceName);
		defect.setApprovedByName(approvedByResourceName);
		defect.setClosedByName(closedByResourceName);
		defect = (Defect) save(defect, null).getRpmObject();
		return defect;

	}

	/**
	 * Fetches the one scope folder whose name equals the proposal's name, and asserts that such a
	 * folder exists.
	 */
	private ScopeFolder loadRootScopeFolder() throws Exception {
		String xPath = new StringBuffer()
						.append("/ScopeFolder [name = '")
						.append(proposal.getName())
						.append("']")
						.toString();

		ScopeFolder rootScopeFolder = (ScopeFolder) loadOneFromXpath(xPath, null);
		assertNotNull(rootScopeFolder);
		return rootScopeFolder;
	}

	/**
	 * Uses the user name from the "rpm.test.user.name" property and takes the first resource whose
	 * username matches; only that element is checked for null.
	 */
	private Resource getCurrentUser() throws Exception {
		String userName = RpmTestProperties.getProperty("rpm.test.user.name");
		RPMObject[] rpmObject = loadFromXpath("/Resource[username = '" + userName + "']", null);
		Resource resource = (Resource) rpmObject[0];
		assertNotNull(resource);
		return resource;
	}

	/**
	 * Compares only the year, month and day. A stored date from the same day with a different time
	 * passes, for example 14:05 and 00:00 on one day.
	 */
	private void validateByDate(Calendar expectedByDate, Calendar byDate) {
		assertNotNull(byDate);
		assertEquals(expectedByDate.get(Calendar.YEAR), byDate.get(Calendar.YEAR));
		assertEquals(expectedByDate.get(Calendar.MONTH), byDate.get(Calendar.MONTH));
		assertEquals(expectedByDate.get(Calendar.DAY_OF_MONTH), byDate.get(Calendar.DAY_OF_MONTH));
	}
}
