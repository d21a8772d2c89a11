/*
 * Runs insert, update and delete of a contact group tree, with and without a scope, and loads the
 * result back either by ID or by XPath. Every save is checked twice against the fixture: once
 * against the object in the save result and once against a fresh load. Updates change fields first
 * and structure second, each step working on the group reloaded by the step before. Deletion
 * counts as confirmed when a later load returns nothing or throws.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.ContactGroupFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * JUnit Test Case for ContactGroup.
 * 
 */
public class TestContactGroups extends ClientTestController {

	/**
	 * Rebuilt in each setUp, so no test sees a scope altered by another.
	 */
	private ContactGroupScope mainScope;
	
	/**
	 * Passed as the second argument to ContactGroupFixture.createScope.
	 */
	private static final int NB_LEVELS = 4;
	private static final int NB_CONTACT_GROUPS_BY_LEVEL = 2;
	/**
	 * The structure update passes 2 - 1 = 1 and 2 to updateFixtureStructure.
	 */
	private static final int DELTA_NB_CONTACT_GROUPS_BY_LEVEL = 1;

	public TestContactGroups(String testName) {

		this.setName(testName);
	}

	public void setUp() throws Exception {

		logger.info("setUp");
		super.setUp();
		
		mainScope = ContactGroupFixture.createScope(1, NB_LEVELS);

	}

	public void tearDown() throws Exception {

		super.tearDown();
	}

	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
		// Only insert has an XPath variant; the others load by ID.
		insert(null, false);
	}

	public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
		insert(null, true);
	}

	public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
		insert(mainScope, true);
	}

	public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
		update(null, true);
	}

	public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
		update(mainScope, true);
	}

	private void insert(ContactGroupScope contactGroupScope, boolean loadFromId) throws AssertionError, Exception {

		ContactGroup contactGroups = insertContactGroup(contactGroupScope, loadFromId);
		deleteContactGroup(contactGroups, loadFromId);
	}

	private void update(ContactGroupScope contactGroupScope, boolean loadFromId) throws AssertionError, Exception {

		ContactGroup contactGroups = insertContactGroup(contactGroupScope, loadFromId);
		// Update fields
		contactGroups = updateContactGroup(contactGroups, contactGroupScope, loadFromId, false);
		// Update structure
		contactGroups = updateContactGroup(contactGroups, contactGroupScope, loadFromId, true);
		deleteContactGroup(contactGroups, loadFromId);
	}

	private ContactGroup insertContactGroup(ContactGroupScope scope, boolean loadFromId)
	throws Exception {

		ContactGroup contactGroups = ContactGroupFixture.createFixture(NB_CONTACT_GROUPS_BY_LEVEL, scope);
		SingleResult result = save(contactGroups, scope);

		// Compare contactGroups and returnedContactGroup fields
		ContactGroup returnedContactGroup = (ContactGroup) result.getRpmObject();
		// Comparing with the save result and again with a fresh load catches differences between
		// what the save returns and what a load gives back.
		ContactGroupFixture.compare(contactGroups, returnedContactGroup, scope);

		// Compare contactGroups and contactGroup fields
		returnedContactGroup = (ContactGroup) load(returnedContactGroup, scope, loadFromId);
		ContactGroupFixture.compare(contactGroups, returnedContactGroup, scope);

		return returnedContactGroup;
	}

	private ContactGroup updateContactGroup(ContactGroup contactGroups,
	ContactGroupScope scope, boolean loadFromId, boolean updateStructure) throws Exception {

		if (updateStructure)
			// Update structure
			ContactGroupFixture.updateFixtureStructure(contactGroups, NB_CONTACT_GROUPS_BY_LEVEL - DELTA_NB_CONTACT_GROUPS_BY_LEVEL,
					NB_CONTACT_GROUPS_BY_LEVEL, scope);
		else
			// Update fields
			ContactGroupFixture.updateFixtureFields(contactGroups, scope);

		SingleResult result = save(contactGroups, scope);

		// Compare contactGroups and returnedContactGroup fields
		ContactGroup returnedContactGroup = (ContactGroup) result.getRpmObject();			
		ContactGroupFixture.compare(contactGroups, returnedContactGroup, scope);

		// Compare contactGroups and contactGroup fields
		returnedContactGroup = (ContactGroup) load(returnedContactGroup, scope, loadFromId);
		ContactGroupFixture.compare(contactGroups, returnedContactGroup, scope);

		return returnedContactGroup;
	}

	private void deleteContactGroup(ContactGroup contactGroups, boolean loadFromId) throws Exception {
		delete(contactGroups);

		// Delete is confirmed by reloading without a scope; a load that throws yields null.
		ContactGroup deletedContactGroup = loadDeletedContactGroup(contactGroups, loadFromId);

		assertNull(deletedContactGroup);
	}

	private RPMObject load(ContactGroup contactGroups, ContactGroupScope contactGroupScope,
	boolean loadFromId) throws Exception {

		if (loadFromId) {
			// A new ContactGroup holding only the ID keeps the load independent of the other
			// fields.
			RPMObject obj = new ContactGroup();
			obj.setID(contactGroups.getID());

			return loadFromID(obj, contactGroupScope);
		}
		else {
			// Selects by ID through XPath; a null or empty result gives null instead of an index
			// error.
			RPMObject[] objs = loadFromXpath("/CONTACTGROUP[id='" + contactGroups.getID() + "']",
					contactGroupScope);

			if (objs == null || objs.length == 0)
				return null;
			else
				return objs[0];
		}
	}

	private ContactGroup loadDeletedContactGroup(ContactGroup contactGroups, boolean loadFromId)
	throws Exception {

		try {
			// Any exception is read as "not found", so only a load that succeeds makes the
			// assertNull in deleteContactGroup fail.
			contactGroups = (ContactGroup) load(contactGroups, null, loadFromId);
			return contactGroups;
		}
		catch (Exception e) {
			return null;
		}
	}
}
