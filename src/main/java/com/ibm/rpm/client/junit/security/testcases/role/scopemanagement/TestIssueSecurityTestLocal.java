package com.ibm.rpm.client.junit.security.testcases.role.scopemanagement;

import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.security.containers.IssueSecurityRole;

import java.util.Calendar;

/**
 * The class provides testing of Issue scope security (local call of web services).
 */
public class TestIssueSecurityTestLocal extends AbstractTestScopeSecurityTestLocal {

  /**
   * Sets testClass, content path, etc. It creates also scopeElementScope and scopeElementSecurity.
   */
  protected void setUp() throws Exception {
    // testClass must be set before super.setUp(), which reads it to build the scope and security
    // objects.
    testClass = "ISSUE";
    super.setUp();

    prepareSecurityRole(Issue.class);
  }

  // ------------------------------------------ ABSTRACT METHODS TESTS ---------------------------------------------

  /**
   * Tests are scopeElement Issue occurred date time and its values editable regarding <code>IssueSecurityRole</code>.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditIssueOccurredDateTime() throws Exception {
    // Each test starts from a fresh scope so flags set by another test do not leak into this one.
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Issue());
    // The current time is set as the occurred date so the reloaded value can be compared with a
    // known Calendar.
    Calendar issueOccurredDateTime = Calendar.getInstance();
    ((Issue) testScopeElement).setOccuredDateTime(issueOccurredDateTime);
    // 300 selects the occurred-date-time branch of loadOrUpdateField and checkNullValueFor below.
    runUpdatesFor(300);
    assertNotNull(testScopeElement);
    assertNotNull(((Issue) testScopeElement).getOccuredDateTime());
    validateDate(issueOccurredDateTime, ((Issue) testScopeElement).getOccuredDateTime());
  }

  /**
   * Tests are scopeElement Issue times reassigned and its values editable regarding <code>IssueSecurityRole</code>.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditTimesReassigned() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Issue());
    int numberOfTimeReassigned = 0;

    // A new Issue may come back with no count, so a null count is treated as 0 and the update
    // writes 0.
    if (((Issue) testScopeElement).getNumberTimesReassigned() != null) {
      // A count of 2 becomes 3, so the update always writes a value that differs from the stored
      // one.
      numberOfTimeReassigned = ((Issue) testScopeElement).getNumberTimesReassigned().intValue() + 1;
    }

    ((Issue) testScopeElement).setNumberTimesReassigned(new Integer(numberOfTimeReassigned));
    // 301 selects the times-reassigned branch of the switches below.
    runUpdatesFor(301);
    assertNotNull(testScopeElement);
    assertEquals(new Integer(numberOfTimeReassigned), ((Issue) testScopeElement).getNumberTimesReassigned());
  }

  /**
   * Tests are scopeElement Issue target date field loadable regarding <code>IssueSecurityRole</code>.
   *
   * @throws Exception the exception with the message.
   */
  public void testViewTargetDate() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Issue());
    runViewTargetDate();
  }

  /**
   * Tests are scopeElement Issue target date field and its value editable regarding <code>IssueSecurityRole</code>.
   *
   * @throws Exception the exception with the message.
   */
  public void testEditTargetDate() throws Exception {
    resetScopeElementScope();
    createSaveScopeElementWithSecurity(new Issue());
    runEditTargetDate();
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
    // The role prepared in setUp is an IssueSecurityRole for this class, so this cast holds.
    IssueSecurityRole issueSecurityRole = (IssueSecurityRole) scopeElementSecurityRole;

    // Only 300 and 301 are handled here; any other field type is left to the superclass with found
    // unchanged.
    switch (fieldType) {
    case 300:
      if (isLoad) {
        // A load test controls the view flag; turning view off also turns edit off, so the role
        // never allows edit without view.
        issueSecurityRole.setCanViewOccurredDateTime(new Boolean(isSecurityFlagOn));

        if (!isSecurityFlagOn) {
          issueSecurityRole.setCanEditOccurredDateTime(new Boolean(isSecurityFlagOn));
        }
      } else {
        // An update test controls the edit flag; turning edit on also turns view on, keeping the
        // same rule.
        issueSecurityRole.setCanEditOccurredDateTime(new Boolean(isSecurityFlagOn));

        if (isSecurityFlagOn) {
          issueSecurityRole.setCanViewOccurredDateTime(new Boolean(isSecurityFlagOn));
        }
      }

      // found tells the superclass that this class already set the flags for the field type.
      found = true;

      break;

    case 301:
      if (isLoad) {
        issueSecurityRole.setCanViewTimesReassigned(new Boolean(isSecurityFlagOn));

        if (!isSecurityFlagOn) {
          issueSecurityRole.setCanEditTimesReassigned(new Boolean(isSecurityFlagOn));
        }
      } else {
        issueSecurityRole.setCanEditTimesReassigned(new Boolean(isSecurityFlagOn));

        if (isSecurityFlagOn) {
          issueSecurityRole.setCanViewTimesReassigned(new Boolean(isSecurityFlagOn));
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
    Issue issue = (Issue) testScopeElement;

    switch (fieldType) {
    case 300:
      // The value is wrapped in a one-element array for the superclass null check.
      value = new Object[] { issue.getOccuredDateTime() };
      found = true;

      break;

    case 301:
      value = new Object[] { issue.getNumberTimesReassigned() };
      found = true;

      break;
    }

    super.checkNullValueFor(fieldType, found, value);
  }
}
