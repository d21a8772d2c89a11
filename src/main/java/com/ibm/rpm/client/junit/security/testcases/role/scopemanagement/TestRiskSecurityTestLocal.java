package com.ibm.rpm.client.junit.security.testcases.role.scopemanagement;

import com.ibm.rpm.client.junit.scopemanagement.fixtures.MitigationFactorFixture;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.types.PrecisionType;
import com.ibm.rpm.security.containers.RiskSecurityRole;

/**
 * The class provides testing of Risk scope security (local call of web services).
 */
public class TestRiskSecurityTestLocal extends AbstractTestScopeSecurityTestLocal {

  /**
   * Sets testClass, content path, etc. It creates also scopeElementScope and scopeElementSecurity.
   */
  protected void setUp() throws Exception {
    // testClass must be set before super.setUp(), which builds the scope and security objects from
    // it.
    testClass = "RISK";
    super.setUp();

    prepareSecurityRole(Risk.class);
  }

  /**
   * Tests are scopeElement Risk mitigationFactors and its value editable regarding RiskSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditMitigationFactors() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Risk());
    // The mitigation factor scope is set after the save and before the update, so the reload
    // brings the factors back.
    scopeElementScope.setMitigationFactors(new MitigationFactorScope());
    // The fixture is built against the saved Risk, so the element must be created first.
    MitigationFactor[] mitigationFactors = { MitigationFactorFixture.createFixture((Risk) testScopeElement, this) };
    ((Risk) testScopeElement).setMitigationFactors(mitigationFactors);
    runUpdatesFor(RISK_MITIGATIONFACTORS);
    assertNotNull(testScopeElement);
    assertNotNull(((Risk) testScopeElement).getMitigationFactors());
    // Exactly one factor was set, so anything other than one factor after the update means it was
    // lost or duplicated.
    assertTrue(((Risk) testScopeElement).getMitigationFactors().length == 1);
    assertNotNull(((Risk) testScopeElement).getMitigationFactors()[0]);
  }

  /**
   * Tests that scopeElement field Risk riskMatrix and its value editable regarding RiskSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditRiskMatrix() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Risk());
    // The risk matrix is only loaded when this scope flag is on.
    scopeElementScope.setRiskMatrix(true);

    RiskMatrix riskMatrix = new RiskMatrix();
    // The impact, probability, precision and cost values are fixed so that each can be compared
    // field by field after the reload.
    riskMatrix.setImpact(new Integer(40));
    riskMatrix.setProbability(new Integer(80));
    riskMatrix.setPrecision(PrecisionType.Medium);
    riskMatrix.setConsequenceCost(new Double(56.78));
    ((Risk) testScopeElement).setRiskMatrix(riskMatrix);
    runUpdatesFor(RISK_MATRIX);

    RiskMatrix actualRiskMatrix = ((Risk) testScopeElement).getRiskMatrix();
    assertNotNull(actualRiskMatrix);
    assertEquals(riskMatrix.getImpact(), actualRiskMatrix.getImpact());
    assertEquals(riskMatrix.getProbability(), actualRiskMatrix.getProbability());
    assertEquals(riskMatrix.getPrecision(), actualRiskMatrix.getPrecision());
    assertEquals(riskMatrix.getConsequenceCost(), actualRiskMatrix.getConsequenceCost());
  }

  /**
   * Tests are scopeElement Risk quantificationImpact editable regarding RiskSecurityRole.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditQuantificationImpact() throws Exception {
    resetScopeElementScope();
    scopeElementScope.setImpact(true);
    createSaveScopeElementWithSecurity(new Risk());
    runEditQuantificationImpact();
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
    // The role prepared in setUp is a RiskSecurityRole, so this cast holds.
    RiskSecurityRole riskSecurityRole = (RiskSecurityRole) scopeElementSecurityRole;

    switch (fieldType) {
    case RISK_MITIGATIONFACTORS:

      if (isLoad) {
        // A load test sets the view flag; switching view off also switches edit off, so edit never
        // stays on without view.
        riskSecurityRole.setCanViewMitigationFactors(new Boolean(isSecurityFlagOn));

        if (!isSecurityFlagOn) {
          riskSecurityRole.setCanEditMitigationFactors(new Boolean(isSecurityFlagOn));
        }
      } else {
        // An update test sets the edit flag; switching edit on also switches view on, keeping the
        // same rule.
        riskSecurityRole.setCanEditMitigationFactors(new Boolean(isSecurityFlagOn));

        if (isSecurityFlagOn) {
          riskSecurityRole.setCanViewMitigationFactors(new Boolean(isSecurityFlagOn));
        }
      }

      // found tells the superclass that this class already set the flags for this field type.
      found = true;

      break;

    case RISK_MATRIX:

      if (isLoad) {
        riskSecurityRole.setCanViewRiskMatrix(new Boolean(isSecurityFlagOn));

        if (!isSecurityFlagOn) {
          riskSecurityRole.setCanEditRiskMatrix(new Boolean(isSecurityFlagOn));
        }
      } else {
        riskSecurityRole.setCanEditRiskMatrix(new Boolean(isSecurityFlagOn));

        if (isSecurityFlagOn) {
          riskSecurityRole.setCanViewRiskMatrix(new Boolean(isSecurityFlagOn));
        }
      }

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
    Risk risk = (Risk) testScopeElement;

    switch (fieldType) {
    case RISK_MITIGATIONFACTORS:
      // The whole mitigation factor array is passed as one element for the superclass null check.
      value = new Object[] { risk.getMitigationFactors() };
      found = true;

      break;

    case RISK_MATRIX:
      value = new Object[] { risk.getRiskMatrix() };
      found = true;

      break;
    }

    super.checkNullValueFor(fieldType, found, value);
  }

  // ------------------------------------------- ATTRIBUTES ---------------------------------------------------------

  private final int RISK_MITIGATIONFACTORS = 0;

  /**
   * The Risk field codes 0 and 1 are used as switch labels in both overrides, so each must stay
   * unique.
   */
  private final int RISK_MATRIX = 1;
}
