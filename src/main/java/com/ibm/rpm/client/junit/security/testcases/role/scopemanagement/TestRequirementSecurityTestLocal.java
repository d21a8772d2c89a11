package com.ibm.rpm.client.junit.security.testcases.role.scopemanagement;

import com.ibm.rpm.client.junit.fixtures.RPMObjectFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.security.containers.RequirementSecurityRole;

/**
 * The class provides testing of Requirement scope security (local call of web services).
 */
public class TestRequirementSecurityTestLocal extends AbstractTestScopeSecurityTestLocal {

  /**
   * Sets testClass, content path, etc. It creates also scopeElementScope and scopeElementSecurity.
   */
  protected void setUp() throws Exception {
    // testClass must be set before super.setUp(), which uses it to build the scope and security
    // objects.
    testClass = "REQUIREMENT";
    super.setUp();

    prepareSecurityRole(Requirement.class);
  }

  /**
   * Tests are scopeElement Requirement approvedCostBenefits and its value viewable regarding
   * RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testViewApprovedCostBenefits() throws Exception {
    resetScopeElementScope();
    // Approved cost benefits are only loaded when the scope asks for them, so the flag is set
    // before the element is saved.
    scopeElementScope.setApprovedCostBenefits(true);
    createSaveScopeElementWithSecurity(new Requirement());

    ApprovedCostBenefits approvedCostBenefits = new ApprovedCostBenefits();
    // The container is filled with random values by introspection, skipping the setters listed in
    // RPMObjectFixture.skipSetters, so it carries data and is not empty.
    HelperTestUtilities.setByIntrospection(approvedCostBenefits, RPMObjectFixture.random(),
        RPMObjectFixture.skipSetters);
    ((Requirement) testScopeElement).setApprovedCostBenefits(approvedCostBenefits);
    // The value is saved first so the following load check has a stored value to allow or deny.
    updateSaveScopeElement(true);

    // 304 selects the approved-cost-benefits branch of loadOrUpdateField and checkNullValueFor.
    runLoadValueFor(304);
    assertNotNull(((Requirement) testScopeElement).getApprovedCostBenefits());
  }

  /**
   * Tests are scopeElement Requirement approvedCostBenefits and its value editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditApprovedCostBenefits() throws Exception {
    resetScopeElementScope();
    scopeElementScope.setApprovedCostBenefits(true);
    createSaveScopeElementWithSecurity(new Requirement());

    ApprovedCostBenefits approvedCostBenefits = new ApprovedCostBenefits();
    HelperTestUtilities.setByIntrospection(approvedCostBenefits, RPMObjectFixture.random(),
        RPMObjectFixture.skipSetters);
    ((Requirement) testScopeElement).setApprovedCostBenefits(approvedCostBenefits);
    // This runs the update checks for field 304 with the value just set on the element.
    runUpdatesFor(304);
    assertNotNull(((Requirement) testScopeElement).getApprovedCostBenefits());
  }

  /**
   * Tests are scopeElement Requirement state editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditState() throws Exception {
    resetScopeElementScope();
    // State is only part of the loaded element when the scope flag is on, so it is set before the
    // element is created.
    scopeElementScope.setState(true);
    createSaveScopeElementWithSecurity(new Requirement());
    runEditState();
  }

  /**
   * Tests are scopeElement Requirement rank editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditRank() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Requirement());
    runEditRank();
  }

  /**
   * Tests are scopeElement Requirement estimated dates editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditEstimatedDates() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Requirement());
    runEditEstimatedDates();
  }

  /**
   * Tests are scopeElement Requirement orderOfMagnitudeCostBenefits editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditOrderOfMagnitudeCostBenefits() throws Exception {
    resetScopeElementScope();
    // Order-of-magnitude cost benefits must be in the scope before the element is saved for the
    // edit check to see them.
    scopeElementScope.setOrderOfMagnitudeCostBenefits(true);
    createSaveScopeElementWithSecurity(new Requirement());
    runEditOrderOfMagnitudeCostBenefits();
  }

  /**
   * Tests are scopeElement Requirement priority editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditPriority() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Requirement());
    runEditPriority();
  }

  public void testEditAttributeAssignments() throws Exception {
    resetScopeElementScope();
    // Attribute assignments have to be in the scope, and the element is created with assignments
    // instead of the plain security helper.
    scopeElementScope.setAttributeAssignments(true);
    createSaveScopeElementWithAttributeAssignments(new Requirement());
    runEditAttributeAssignments();
  }

  /**
   * Tests are scopeElement Requirement element security editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditElementSecurityType() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Requirement());
    runEditElementSecurity();
  }

  /**
   * Tests are scopeElement Requirement scorecardAssignments editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditScorecardAssignments() throws Exception {
    resetScopeElementScope();
    // The element is created with scorecard assignments so the edit check has assignments to
    // change.
    createSaveScopeElementWithScorecardAssignments(new Requirement());
    runEditScorecardAssignments();
  }

  /**
   * Tests defaultScope that is loadable and editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditDefaultScope() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Requirement());
    runEditDefaultScope();
  }

  /**
   * Tests are scopeElement Requirement duplicates loadable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testViewDuplicates() throws Exception {
    // Each duplicate test needs its own saved Requirement and duplicate, built by the shared
    // helper.
    Duplicate duplicate = prepareScopeAndDuplicateContainers();
    runViewDuplicates(duplicate);
  }

  /**
   * Tests are scopeElement Requirement duplicates editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditDuplicates() throws Exception {
    Duplicate duplicate = prepareScopeAndDuplicateContainers();
    runEditDuplicates(duplicate);
  }

  /**
   * Tests are scopeElement Requirement duplicate number editable regarding RequirementSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditDuplicateNumber() throws Exception {
    Duplicate duplicate = prepareScopeAndDuplicateContainers();
    runEditDuplicateNumbers(duplicate);
  }

  /**
   * Load value or rejects loading for the field according to parameters.
   *
   * @param fieldType - the field.
   * @param isSecurityFlagOn - the flag.
   * @param isLoad - is load or update.
   *
   * @throws Exception the exception with the message.
   */
  protected void loadOrUpdateField(int fieldType, boolean isSecurityFlagOn, boolean isLoad, boolean found)
      throws Exception {
    // The role prepared in setUp is a RequirementSecurityRole for this class, so this cast holds.
    RequirementSecurityRole requirementSecurityRole = (RequirementSecurityRole) scopeElementSecurityRole;

    // Only 304 is handled here; other field types go to the superclass with found unchanged.
    switch (fieldType) {
    case 304:

      if (isLoad) {
        // A load test sets the view flag; switching view off also switches edit off, so edit is
        // never allowed without view.
        requirementSecurityRole.setCanViewApprovedCostBenefits(new Boolean(isSecurityFlagOn));

        if (!isSecurityFlagOn) {
          requirementSecurityRole.setCanEditApprovedCostBenefits(new Boolean(isSecurityFlagOn));
        }
      } else {
        // An update test sets the edit flag; switching edit on also switches view on, keeping the
        // same rule.
        requirementSecurityRole.setCanEditApprovedCostBenefits(new Boolean(isSecurityFlagOn));

        if (isSecurityFlagOn) {
          requirementSecurityRole.setCanViewApprovedCostBenefits(new Boolean(isSecurityFlagOn));
        }
      }

      // found tells the superclass that this class already set the flags for the field type.
      found = true;

      break;
    }

    super.loadOrUpdateField(fieldType, isSecurityFlagOn, isLoad, found);
  }

  /**
   * Collects the field's value and passes it on for the null check.
   *
   * @param fieldType - the fields type.
   *
   * @throws Exception the exception with the message.
   */
  protected void checkNullValueFor(int fieldType, boolean found, Object[] value) throws Exception {
    Requirement requirement = (Requirement) testScopeElement;

    switch (fieldType) {
    case 304:
      // The approved cost benefits are wrapped in a one-element array for the superclass null
      // check.
      value = new Object[] { requirement.getApprovedCostBenefits() };
      found = true;

      break;
    }

    super.checkNullValueFor(fieldType, found, value);
  }

  /**
   * Tests are the scope element Requirement can be transferred to WBS view.
   *
   * @throws Exception the exception with the message.
   */
  public void testTransferScopeElementsToWBSView() throws Exception {
    resetScopeElementScope();
    // The order-of-magnitude flag is set in the scope before the save so that the transfer check
    // works on an element that carries it.
    scopeElementScope.setOrderOfMagnitudeCostBenefits(true);
    createSaveScopeElementWithSecurity(new Requirement());
    runCanTransferScopeElementsToWBSView();
  }

  /**
   * Resets the scope, saves a Requirement with security and creates a saved duplicate of a Requirement.
   *
   * @return the saved duplicate.
   *
   * @throws Exception the exception with the message.
   */
  private Duplicate prepareScopeAndDuplicateContainers() throws Exception {
    resetScopeElementScope();
    // A parent scope and the duplicates flag are both set so that the saved Requirement is loaded
    // with its parent and duplicates.
    scopeElementScope.setParent(new RPMObjectScope());
    scopeElementScope.setDuplicates(true);
    createSaveScopeElementWithSecurity(new Requirement());

    // The duplicate is a second saved Requirement that is attached to the test element.
    Duplicate duplicate = createSaveDuplicate(new Requirement());

    return duplicate;
  }
}
