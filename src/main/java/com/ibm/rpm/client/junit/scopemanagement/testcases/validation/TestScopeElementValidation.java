package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Test cases for the validation of ScopeElement.
 */
public class TestScopeElementValidation extends GenericValidation { 

	/**
	 * Tests the validation of ScopeElement save. <br>
	 * Verifies whether the object is saved successfully if all of the mandatory
	 * fields are filled. Verifies whether updating of the object is prevented,
	 * if one or more of the mandatory fields is not filled.
	 * 
	 * @throws java.lang.Exception
	 *             Exception
	 * @throws AssertionError Error
	 */
	public void testUpdateWithoutMandatoryField() throws AssertionError,
			Exception {

		Proposal proposal = createAndSaveProposal();
		ScopeFolder rootScopeFolder = loadRootScopeFolder(proposal);
		// A saved element is needed because this test checks an update, not a create.
		ScopeElement scopeElement = createAndSaveScopeElement(rootScopeFolder);

		// Clearing a mandatory field on an already stored object should give error 400006 for
		// elementSecurityType.
		scopeElement.setElementSecurityType(null);

		RPMExceptionMock[] expectedExceptions = { createRPMException(400006,
				scopeElement.getClass().getName(), "elementSecurityType",
				scopeElement.getID()) };
		verifySaveMustFail(scopeElement, null, expectedExceptions);
	}

	/**
	 * Creates and saves a new Proposal object, which contains all of the
	 * obligatory fields, and returns the object.
	 * 
	 * @return The persisted Proposal object.
	 * @throws java.lang.Exception
	 *             Exception
	 */
	private Proposal createAndSaveProposal() throws Exception {
		Proposal proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		// The object returned by save is used from here on, because it carries the server-assigned
		// ID.
		proposal = (Proposal) save(proposal, null).getRpmObject();
		assertNotNull(proposal);
		return proposal;
	}

	/**
	 * Loads and returns the root ScopeFolder object of the given proposal.
	 * 
	 * @param proposal
	 *            The Proposal object of which the root ScopeFolder has to be
	 *            found.
	 * @return The root ScopeFolder of the given Proposal.
	 * @throws java.lang.Exception
	 *             Exception
	 */
	private ScopeFolder loadRootScopeFolder(Proposal proposal)
			throws Exception {
		String xpath = "/ScopeFolder[name = '" + proposal.getName() + "']";

		// Index 0 is taken without a length check; an empty result fails with an index error
		// before the null assertion runs.
		ScopeFolder rootScopeFolder = (ScopeFolder) loadFromXpath(xpath, null)[0];
		assertNotNull(rootScopeFolder);

		return rootScopeFolder;
	}

	/**
	 * Creates and saves a new ScopeElement object, uses the given ScopeFolder
	 * object as parent and returns the object.
	 * 
	 * @param parent
	 *            The parenting ScopeFolder of the ScopeElement.
	 * @return The created ScopeElement object.
	 * @throws java.lang.Exception
	 *             Exception
	 */
	private ScopeElement createAndSaveScopeElement(ScopeFolder parent)
			throws Exception {
		Requirement requirement = new Requirement();
		requirement.setName(HelperTestUtilities.createName());
		requirement.setParent(parent);
		// A Requirement stands in as the concrete ScopeElement; any saved subtype would serve the
		// mandatory-field check.
		requirement = (Requirement) save(requirement, null).getRpmObject();
		assertNotNull(requirement);

		return requirement;
	}
}
