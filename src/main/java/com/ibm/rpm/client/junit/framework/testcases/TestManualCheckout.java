/*
 * Tests the server's check-out locks on RPM objects through the client test controller. Most tests
 * call disableAutomaticCheckout, create a saved pool or resource fixture, then run checkOut, save,
 * checkIn or isCheckedOut and assert the outcome. Several tests start a second session with
 * performLogin and keep the first session's id. This lets them check how one session's checkout
 * affects another, whether a checkout survives a logout, and how the force-checkin calls behave.
 * The first session is logged out at the end. Expected failures are checked by catching the
 * exception from save, delete or checkIn, and the test calls fail if nothing is thrown.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;

/**
 * Test automatic or manual checkouts.
 * 
 */
public class TestManualCheckout extends ClientTestController {

	public TestManualCheckout() {
		super();

	}

	public void setUp() throws Exception {
		super.setUp();

	}

	public void tearDown() throws Exception {
		super.tearDown();

	}

	public void testPositiveAlreadyCheckedOutResult() throws Exception {
		// Manual mode is needed so the checkOut below is the only thing that marks the pool as
		// checked out.
		disableAutomaticCheckout();
		Pool pool = createPool();
		checkOut(pool, false);
		// The query runs in the same session that checked the pool out, so owner and since must
		// both be filled.
		AlreadyCheckedOutResult acr = getApplicationInterface().isCheckedOut(
				getSessionID(), pool);
		assertNotNull(acr.getCheckedOutBy());
		assertNotNull(acr.getCheckedOutSince());
		assertTrue(acr.isCheckedOut());
		assertTrue(acr.isSuccessful());
	}

	public void testNegativeAlreadyCheckedOutResult() throws Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		// Nothing was checked out, so owner and since come back null, yet isSuccessful is still
		// true: it reports that the query ran, not that a lock exists.
		AlreadyCheckedOutResult acr = getApplicationInterface().isCheckedOut(
				getSessionID(), pool);
		assertNull(acr.getCheckedOutBy());
		assertNull(acr.getCheckedOutSince());
		assertFalse(acr.isCheckedOut());
		assertTrue(acr.isSuccessful());
	}

	/**
	 * Test if a session that checked out timeless an object will be able to
	 * checked out survive in memory after a re-login.
	 * 
	 * @throws Exception
	 */
	public void testTimelessAndSessionCheckOut() throws Exception {
		disableAutomaticCheckout();
		Resource resource = createResource();
		// The cast relies on the saved resource fixture having a Pool as its parent.
		Pool pool = (Pool) resource.getParent();
		// The pool is checked out with true and the resource with false; after the re-login only
		// the pool is still checked out, as asserted below.
		checkOut(pool, true);
		assertTrue(isCheckedOut(pool));
		checkOut(resource, false);
		assertTrue(isCheckedOut(resource));

		getAuthenticateInterface().logout(getSessionID());
		performLogin();

		// The new session from performLogin gets its own call;
		// testTimelessReLoginWithAutomatic_defect56699 leaves this out so its new session runs in
		// automatic mode.
		disableAutomaticCheckout();

		assertTrue(isCheckedOut(pool));
		assertFalse(isCheckedOut(resource));

		// The pool's checkout outlasted the logout, so it is released here explicitly.
		checkIn(pool);
	}

	/**
	 * Checks that timeless checkouts survive a re-login in automatic mode and
	 * that the checked out object can still be saved from the new session.
	 * 
	 * @throws Exception
	 */
	public void testTimelessReLoginWithAutomatic_defect56699() throws Exception {
		disableAutomaticCheckout();
		Resource resource = createResource();
		Pool pool = (Pool) resource.getParent();
		checkOut(pool, true);
		assertTrue(isCheckedOut(pool));
		// Unlike testTimelessAndSessionCheckOut, the resource is also checked out with true, so
		// both locks must survive the logout.
		checkOut(resource, true);
		assertTrue(isCheckedOut(resource));

		getAuthenticateInterface().logout(getSessionID());
		performLogin();

		assertTrue(isCheckedOut(pool));
		assertTrue(isCheckedOut(resource));

		pool.setAddress("new address");
		// The save runs from the new session in automatic mode while the pool is still checked out
		// from before; the test passes if no exception is thrown.
		save(pool, null);
	}

	public void testForceCheckinOnRPMObjectCheckOut() throws Exception {

		disableAutomaticCheckout();

		Pool pool = createPool();
		// Keeps the first session's id so that session can be logged out at the end, after
		// performLogin has replaced sessionid.
		String tmpSessionID = sessionid;
		checkOut(pool);

		performLogin();
		disableAutomaticCheckout();
		// The second session clears the first session's checkout on this pool, which lets the
		// checkOut on the next line succeed in the new session.
		forceCheckinOnRPMObjectCheckOut(pool);

		checkOut(pool, false);
		pool.setAddress("1948 Sesame Street");
		save(pool, new PoolScope());
		checkIn(pool);
		getAuthenticateInterface().logout(tmpSessionID);
	}

	public void testForceCheckinOnUsersCheckOut() throws Exception {

		disableAutomaticCheckout();

		Pool pool1 = createPool();
		Pool pool2 = createPool();
		String tmpSessionID = sessionid;

		performLogin();
		disableAutomaticCheckout();
		// Index 0 assumes the XPath finds at least one resource; an empty result throws before the
		// force checkin runs.
		Resource user = (Resource) loadFromXpath(
				"/Resource[id = 'PMO_SUPERVISOR']", null)[0];
		// After the force checkin for this user, the new session must be able to check out, save
		// and check in both pools.
		forceCheckinOnUsersCheckOut(user);

		checkOut(pool1, false);
		pool1.setAddress("1948 Sesame Street");
		save(pool1, new PoolScope());
		checkIn(pool1);

		checkOut(pool2, false);
		pool2.setAddress("1948 Sesame Street");
		save(pool2, new PoolScope());
		checkIn(pool2);
		getAuthenticateInterface().logout(tmpSessionID);
	}

	public void testForceCheckinOnSessionsCheckOut() throws Exception {

		disableAutomaticCheckout();

		Pool pool1 = createPool();
		Pool pool2 = createPool();
		String tmpSessionID = sessionid;

		performLogin();
		disableAutomaticCheckout();
		// Passes the first session's id, not the current one, so checkouts held by the earlier
		// session are released.
		forceCheckinOnSessionsCheckOut(tmpSessionID);

		checkOut(pool1, false);
		pool1.setAddress("1948 Sesame Street");
		save(pool1, new PoolScope());
		checkIn(pool1);

		checkOut(pool2, false);
		pool2.setAddress("1948 Sesame Street");
		save(pool2, new PoolScope());
		checkIn(pool2);
		getAuthenticateInterface().logout(tmpSessionID);
	}

	/**
	 * checks if saving a hierarchical object whose child is already checked
	 * out by another session throws an exception.
	 * 
	 * @throws Exception
	 */
	public void testHierarchicalAlreadyCheckedOut() throws Exception {
		Pool pool = createPool();
		Resource resource = ResourceFixture.createFixture(pool, null, this);
		pool.setResources(new Resource[] { resource });
		PoolScope scope = new PoolScope();
		scope.setResources(new ResourceScope());
		// Saving with a scope that includes resources and reloading with SavedResult gives back a
		// pool whose getResources holds the saved child.
		pool = (Pool) save(pool, scope, ReloadType.SavedResult).getRpmObject();

		disableAutomaticCheckout();
		// Only the child resource is locked, and only by the first session.
		checkOut(pool.getResources()[0]);

		String tmpSessionID = sessionid;
		performLogin();

		pool.setAddress("blabla");
		boolean failed = false;
		try {
			// The new session saves the parent with a scope that reaches the child resource, so
			// the child's lock from the old session is expected to make this throw.
			save(pool, scope);
		} catch (Exception e) {
			failed = true;
		}
		if (!failed) {
			fail("Save should have fail since the object is checked out with the previous session");
		}
		getAuthenticateInterface().logout(tmpSessionID);
	}

	public void testUpdateWithNewAutomaticSession() throws Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		// The first session holds the lock; the new session below stays in automatic mode.
		checkOut(pool);

		String tmpSessionID = sessionid;
		performLogin();
		pool.setAddress("1948 Sesame Street");

		boolean failed = false;
		try {
			save(pool, new PoolScope());
		} catch (Exception e) {
			failed = true;
		}
		if (!failed) {
			fail("Save should have fail since the object is not checked out");
		}
		getAuthenticateInterface().logout(tmpSessionID);
		// After the first session logs out, the same save is expected to succeed from the new
		// session.
		save(pool, new PoolScope());
	}

	public void testUpdateWithNewManualSession() throws Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		String tmpSessionID = sessionid;
		performLogin();
		// The new session is in manual mode and has checked nothing out, so both saves below are
		// expected to throw.
		disableAutomaticCheckout();
		pool.setAddress("1948 Sesame Street");

		boolean failed = false;
		try {
			save(pool, new PoolScope());
		} catch (Exception e) {
			failed = true;
		}
		if (!failed) {
			fail("Save should have fail since the object is not checked out");
		}
		getAuthenticateInterface().logout(tmpSessionID);
		failed = false;
		try {
			save(pool, new PoolScope());
		} catch (Exception e) {
			failed = true;
		}
		if (!failed) {
			fail("Save should have fail since the object is not checked out");
		}
		// The save only goes through once the new session has its own checkout.
		checkOut(pool);
		save(pool, new PoolScope());
	}

	public void testUpdateWithNewSession() throws Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		checkOut(pool);

		String tmpSessionID = sessionid;
		performLogin();
		pool.setAddress("1948 Sesame Street");

		boolean failed = false;
		try {
			save(pool, new PoolScope());
		} catch (Exception e) {
			failed = true;
		}
		if (!failed) {
			fail("Save should have fail since the object is not checked out");
		}
		getAuthenticateInterface().logout(tmpSessionID);
	}

	public void testDeleteWithAlreadyCheckedOut() throws AssertionError,
			Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();

		checkOut(pool);

		try {
			// A throw here counts as a pass: the catch returns and ends the test.
			delete(pool);
		} catch (Exception e) {
			return;
		}
		fail("Delete should have fail since the object is already checked out by some other user");
		checkIn(pool);
	}

	public void testUpdateWithoutCheckOut() throws AssertionError, Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();

		// The check-in on a newly created pool is expected to succeed; the save that follows, with
		// no checkout, must then throw.
		checkIn(pool);

		pool.setAddress("1948 Sesame Street");
		try {
			save(pool, new PoolScope());
		} catch (Exception e) {
			return; // if it does broke because of this means everything
			// was fine
		}
		fail("Save should have fail since the object is not checked out");
	}

	public void testUpdateAutomaticCheckout() throws AssertionError, Exception {
		Pool pool = createPool();
		try {
			// The session is left in automatic mode, and here checkIn is expected to throw.
			checkIn(pool);
		} catch (Exception e) {
			return;
		}
		fail("Checkin should have fail since the automatic checkout mode is enable");
	}

	public void testSuccessfulManualCheckout() throws AssertionError, Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();

		checkIn(pool);
		checkOut(pool);

		pool.setAddress("1948 Sesame Street");
		save(pool, new PoolScope());
		checkIn(pool);
	}

	/**
	 * Test if an object checked out timeless can be accessed from another
	 * session.
	 * 
	 * @throws Exception
	 */
	public void testTimelessCheckout() throws Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		checkIn(pool);
		checkOut(pool, true);

		pool.setAddress("1948 Sesame Street");
		// The true argument, as in testTimelessCheckout's description, gives a checkout that must
		// still be reported after the logout and new login below.
		save(pool, new PoolScope());

		getAuthenticateInterface().logout(getSessionID());
		performLogin();
		disableAutomaticCheckout();
		AlreadyCheckedOutResult result = getApplicationInterface()
				.isCheckedOut(getSessionID(), pool);
		assertTrue(result.isCheckedOut());
		checkIn(pool);
	}

	/**
	 * Test that an object checked out without the timeless flag is no longer
	 * checked out after a re-login.
	 * 
	 * @throws Exception
	 */
	public void testNotTimelessCheckout() throws Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		checkIn(pool);
		// With false, the checkout ends with the session, so the new session must see the pool as
		// not checked out.
		checkOut(pool, false);

		pool.setAddress("1948 Sesame Street");
		save(pool, new PoolScope());

		getAuthenticateInterface().logout(getSessionID());
		performLogin();
		disableAutomaticCheckout();
		AlreadyCheckedOutResult result = getApplicationInterface()
				.isCheckedOut(getSessionID(), pool);
		assertFalse(result.isCheckedOut());
	}

	public void testSuccessfulAutomaticCheckout() throws Exception {
		Pool pool = createPool();
		pool.setAddress("1948 Sesame Street");
		save(pool, new PoolScope());

	}

	public void testAlreadyCheckedOutByThisSession() throws AssertionError,
			Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		checkOut(pool, false);

		pool.setAddress("1948 Sesame Street");
		// The reloaded pool returned by save is reused, showing the checkout lasts across several
		// saves in the same session.
		pool = (Pool) save(pool, new PoolScope()).getRpmObject();
		pool.setContactName("Big bird");
		save(pool, new PoolScope());
		checkIn(pool);
	}

	public void testManualMultipleCheckedOut() throws AssertionError, Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		checkIn(pool);
		checkOut(pool, false);
		// Checking out twice in the same session is expected not to throw, and a single checkIn
		// follows.
		checkOut(pool, false);

		checkIn(pool);
	}

	public void testManualCheckoutAfterSave() throws AssertionError, Exception {
		disableAutomaticCheckout();
		Pool pool = createPool();
		checkOut(pool, false);

		checkIn(pool);
	}

	/**
	 * Tests that a static Task element can be retrieved and checked out.
	 * 
	 */
	public void testTaskStaticFixtureCheckout() throws Exception {
		disableAutomaticCheckout();
		Task element = (Task) WorkElementFixture.retrieveStaticFixture(
				new Task(), this);
		checkOut(element);
		// The asserts on either side of checkIn show the lock state switching from held to
		// released for the static fixture.
		assertTrue(isCheckedOut(element));
		checkIn(element);
		assertFalse(isCheckedOut(element));
	}

	/**
	 * Tests that a static Proposal element can be retrieved and checked out.
	 * 
	 */
	public void testProposalStaticFixtureCheckout() throws Exception {
		disableAutomaticCheckout();
		Proposal element = (Proposal) WorkElementFixture.retrieveStaticFixture(
				new Proposal(), this);
		checkOut(element);
		assertTrue(isCheckedOut(element));
		checkIn(element);
		assertFalse(isCheckedOut(element));
	}

	/**
	 * Tests that a static Project element can be retrieved and checked out.
	 * 
	 */
	public void testProjectStaticFixtureCheckout() throws Exception {
		disableAutomaticCheckout();
		Project element = (Project) WorkElementFixture.retrieveStaticFixture(
				new Project(), this);
		checkOut(element);
		assertTrue(isCheckedOut(element));
		checkIn(element);
		assertFalse(isCheckedOut(element));
	}

	public Pool createPool() throws Exception {
		// Saves the fixture with a default PoolScope and returns the server's copy, so callers
		// work with a persisted pool.
		Pool pool = PoolFixture.createFixture(false, 0, null, this);
		SingleResult result = save(pool, new PoolScope());
		return (Pool) result.getRpmObject();
	}

	public Resource createResource() throws Exception {
		// The tests that use this cast getParent to Pool, so the fixture must come back with its
		// pool set.
		Resource mainResource = ResourceFixture.createSaveFixture(this);
		return mainResource;
	}
}
