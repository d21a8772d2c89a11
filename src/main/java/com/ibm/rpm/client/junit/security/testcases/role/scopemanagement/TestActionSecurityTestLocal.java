/*
 * Runs security-role tests for Action scope elements: rich-text field (RTF) assignment edits,
 * external reference view and edit, and quantification impact edits. Each test resets the element
 * scope and turns on any extra parts the check needs. It then creates a saved Action with security
 * and hands off to a shared scenario method. The RTF test first builds one modified assignment for
 * each RTF definition found. It then saves the role with the RTF edit flags off and after that
 * with them on.
 */
package com.ibm.rpm.client.junit.security.testcases.role.scopemanagement;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RtfAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;

public class TestActionSecurityTestLocal extends AbstractTestScopeSecurityTestLocal {

    /**
     * testClass is set before super.setUp() runs, and prepareSecurityRole is called only after
     * that base setup has finished.
     */
    protected void setUp() throws Exception {
        this.testClass = "ACTION";
        super.setUp();
        prepareSecurityRole(Action.class);
    }

    /**
     * RTF assignments must be enabled on the scope before the element is created, so they are
     * included when the element is saved and read back. The flag-off save comes first and the
     * flag-on save second. After the flag-on save, at least one non-null assignment must remain.
     */
    public void testEditRtfs() throws Exception {
        resetScopeElementScope();
        this.scopeElementScope.setRtfAssignments(true);
        createSaveScopeElementWithSecurity(new Action());
        createRtfAssignments();
        updateRTFs(false);
        updateRTFs(true);
        RtfAssignment[] rtfAssignments = ((Action) this.testScopeElement).getRtfAssignments();
        assertNotNull(this.testScopeElement);
        assertNotNull(rtfAssignments);
        assertTrue(rtfAssignments.length > 0);
        for (int i = 0; i < rtfAssignments.length; i++) {
            assertNotNull(rtfAssignments[i]);
        }
    }

    public void testViewExternalReference() throws Exception {
        resetScopeElementScope();
        createSaveScopeElementWithSecurity(new Action());
        runViewExternalReference();
    }

    public void testEditExternalReference() throws Exception {
        resetScopeElementScope();
        createSaveScopeElementWithSecurity(new Action());
        runEditExternalReference();
    }

    /**
     * Impact must be enabled on the scope before creation so the quantification impact data is
     * part of the element the scenario edits.
     */
    public void testEditQuantificationImpact() throws Exception {
        resetScopeElementScope();
        this.scopeElementScope.setImpact(true);
        createSaveScopeElementWithSecurity(new Action());
        runEditQuantificationImpact();
    }

    /**
     * Makes one assignment for each DatafieldRTF loaded from "/ActionRTF" and appends "_MOD" to
     * each fixture value so the save carries a change. If nothing loads, the element gets an empty
     * array.
     */
    private void createRtfAssignments() throws Exception {
        RPMObject[] rpmObjects = loadFromXpath("/ActionRTF", null);
        RtfAssignment[] assignments = new RtfAssignment[rpmObjects.length];
        for (int i = 0; i < rpmObjects.length; i++) {
            DatafieldRTF rtf = (DatafieldRTF) rpmObjects[i];
            assignments[i] = RtfAssignmentFixture.createAssignmentFixture(this.testScopeElement, rtf.getName(), rtf, this);
            assignments[i].setValue(assignments[i].getValue() + "_MOD");
        }
        ((Action) this.testScopeElement).setRtfAssignments(assignments);
    }

    /**
     * All ten entries of the edit-flag array get the same value, so every Action RTF is either
     * editable or not. The role and element updates are then saved with that flag.
     */
    private void updateRTFs(boolean isSecurityFlagOn) throws Exception {
        Boolean[] values = new Boolean[10];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Boolean(isSecurityFlagOn);
        }
        ((ActionItemSecurityRole) this.scopeElementSecurityRole).setCanEditActionRTFs(values);
        saveScopeElementAndSecurityRoleUpdates(isSecurityFlagOn);
    }
}
