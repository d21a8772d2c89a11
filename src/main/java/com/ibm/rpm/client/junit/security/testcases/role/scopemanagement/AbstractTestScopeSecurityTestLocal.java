/*
 * Holds the per-field steps for security-role tests on scope elements. Each run method changes one
 * field of the shared testScopeElement and passes a field code from 200 to 210 to inherited
 * helpers. loadOrUpdateField and checkNullValueFor turn the same codes into role flags and into
 * the values to inspect. View tests first save the change with updateSaveScopeElement and then
 * call runLoadValueFor; edit tests go straight to runUpdatesFor. The fixture methods at the end
 * build a scope element with a scorecard assignment, and the Duplicate that the duplicate tests
 * take as input.
 */
package com.ibm.rpm.client.junit.security.testcases.role.scopemanagement;

import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.fixtures.RPMObjectFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Impact;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.security.containers.AbstractScopeSecurityRole;

import java.util.Calendar;

import junit.framework.AssertionFailedError;

/**
 * This class holds runXXX methods and useful methods for the security tests
 * of the abstract scope elements.
 */
public class AbstractTestScopeSecurityTestLocal extends AstractTestAggregateScopeSecurityTestLocal {
    
    /**
     * Only delegates to the parent setUp, so every shared field this class reads
     * (testScopeElement, scopeElementSecurityRole, parent, parentProject, scopeElementScope) is
     * prepared there.
     */
    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     *  @throws Exception
     */
    protected void runEditState() throws Exception {
        // Field code 200 is the state field; loadOrUpdateField maps it to the edit-state flag
        // only, because a load check on state throws.
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // The closed state is built from the element under test and then attached to it before the
        // guarded update runs.
        DatafieldState closedState = DatafieldFixture.createClosedState(testScopeElement);
        abstractScopeElement.setState(closedState);
        runUpdatesFor(200);
        // Reads back through testScopeElement rather than the local reference, so the assertions
        // see whatever object that field holds after runUpdatesFor.
        closedState = ((AbstractScope)testScopeElement).getState();
        assertNotNull(closedState);
        assertTrue(closedState.getClosedState().booleanValue());
        // The expected ID is a fixed value tied to the closed-state fixture; it must change if
        // that fixture changes.
        assertEquals("4930", closedState.getID());
    }

    /**
     *  @throws Exception
     */
    protected void runViewExternalReference() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // Suffix appended to the current reference so the new value always differs from the stored
        // one; for example "REF1" becomes "REF1_MOD", and a null reference becomes just "_MOD".
        String externalReference = "_MOD";
        if(abstractScopeElement.getExternalReferenceNumber() != null){
            externalReference = abstractScopeElement.getExternalReferenceNumber() + externalReference;
        } 
        abstractScopeElement.setExternalReferenceNumber(externalReference);
        // The value is saved first so that runLoadValueFor under code 201 checks the load of a
        // known value rather than an edit.
        updateSaveScopeElement(true);
        runLoadValueFor(201);
        // The loaded reference is trimmed before comparison, so trailing padding on the returned
        // value does not fail the test.
        assertEquals(externalReference, ((AbstractScope)testScopeElement).getExternalReferenceNumber().trim());
    }

    /**
     *  @throws Exception
     */
    protected void runEditExternalReference() throws Exception {
        // Same value derivation as the view test, but the change goes through runUpdatesFor, which
        // exercises the edit permission for code 201.
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        String externalReference = "_MOD";
        if(abstractScopeElement.getExternalReferenceNumber() != null){
            externalReference = abstractScopeElement.getExternalReferenceNumber() + externalReference;
        } 
        abstractScopeElement.setExternalReferenceNumber(externalReference);
        runUpdatesFor(201);
        assertEquals(externalReference, ((AbstractScope)testScopeElement).getExternalReferenceNumber().trim());
    }

    /**
     *  @throws Exception
     */
    protected void runViewTargetDate() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // modifyDate derives a new date from the current target date, so the later validateDate
        // call compares against a value that was actually changed.
        Calendar targetDate = modifyDate(abstractScopeElement.getTargetDate());
        abstractScopeElement.setTargetDate(targetDate);
        // Save before the guarded load, as in the other view tests, so code 202 exercises view
        // access on a stored date.
        updateSaveScopeElement(true);
        runLoadValueFor(202);
        assertNotNull(((AbstractScope)testScopeElement).getTargetDate());
        validateDate(targetDate, (((AbstractScope)testScopeElement).getTargetDate()));
    }

    /**
     *  @throws Exception
     */
    protected void runEditTargetDate() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // Edit variant of the target date test: no prior save, the changed date is pushed through
        // runUpdatesFor under code 202.
        Calendar targetDate = modifyDate(abstractScopeElement.getTargetDate());
        abstractScopeElement.setTargetDate(targetDate);
        runUpdatesFor(202);
        assertNotNull(((AbstractScope)testScopeElement).getTargetDate());
        validateDate(targetDate, (((AbstractScope)testScopeElement).getTargetDate()));
    }

    /**
     *  @throws Exception
     */
    protected void runViewApprovedBy() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // Name and date are both changed, because code 203 guards the approved-by name and date as
        // one permission pair.
        String approvedByName = modifyString(abstractScopeElement.getApprovedByName());
        Calendar approvedByDate = modifyDate(abstractScopeElement.getApprovedByDate());
        abstractScopeElement.setApprovedByDate(approvedByDate);
        abstractScopeElement.setApprovedByName(approvedByName);
        updateSaveScopeElement(true);
        runLoadValueFor(203);
        assertNotNull(((AbstractScope)testScopeElement).getApprovedByDate());
        validateDate(approvedByDate, (((AbstractScope)testScopeElement).getApprovedByDate()));
        // Both halves of the approved-by pair must come back as written for the view test to pass.
        assertEquals(approvedByName, ((AbstractScope)testScopeElement).getApprovedByName());
    }

    /**
     *  @throws Exception
     */
    protected void runEditApprovedBy() throws Exception {
        // Edit is checked in two separate updates, name first and then date, each under code 203,
        // so a failure points to one half of the pair.
        runEditApprovedByName();
        runEditApprovedByDate();
    }

    /**
     *  @throws Exception
     */
    protected void runEditQuantificationImpact() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        Impact impact = new Impact();
        // Fills a fresh Impact with random values through its setters, skipping those listed in
        // RPMObjectFixture.skipSetters, so the update sends a fully populated object.
        HelperTestUtilities.setByIntrospection(impact, RPMObjectFixture.random(), RPMObjectFixture.skipSetters);
        abstractScopeElement.setImpact(impact);
        runUpdatesFor(204);
        // Only presence is asserted; the random contents are not compared field by field.
        assertNotNull(((AbstractScope)testScopeElement).getImpact());
    }

    /**
     *  @throws Exception
     */
    protected void runEditRank() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // Rank starts at 500 when unset, otherwise it is one more than the current value, for
        // example 7 becomes 8, so the stored rank always changes.
        int modifiedRank = 500;
        if (abstractScopeElement.getRank() != null) {
            modifiedRank = abstractScopeElement.getRank().intValue() + 1;
        }
        // The new rank goes through runUpdatesFor under code 205 and must read back equal.
        abstractScopeElement.setRank(new Integer(modifiedRank));
        runUpdatesFor(205);
        assertEquals(new Integer(modifiedRank), ((AbstractScope)testScopeElement).getRank());
    }

    /**
     *  @throws Exception
     */
    protected void runEditOrderOfMagnitudeCostBenefits() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        OrderOfMagnitudeCostBenefits orderOfMagnitudeCostBenefits = new OrderOfMagnitudeCostBenefits();
        // Built the same way as the Impact in the quantification test, with random values filled
        // in through its setters and RPMObjectFixture.skipSetters skipped; code 206 guards it.
        HelperTestUtilities.setByIntrospection(orderOfMagnitudeCostBenefits, RPMObjectFixture.random(), RPMObjectFixture.skipSetters);
        abstractScopeElement.setOrderOfMagnitudeCostBenefits(orderOfMagnitudeCostBenefits);
        runUpdatesFor(206);
        assertNotNull(((AbstractScope)testScopeElement).getOrderOfMagnitudeCostBenefits());
    }

    /**
     *  @throws Exception
     */
    protected void runEditScorecardAssignments() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // Changes the existing assignment of the element's assigned scorecard, so
        // createSaveScopeElementWithScorecardAssignments must have run first or there is no
        // assignment to change.
        PublishedScorecardFixture.updateAssignment(10, abstractScopeElement.getAssignedScorecard());
        // No assertion follows; any check for code 207 happens inside runUpdatesFor.
        runUpdatesFor(207);
    }

    /**
     *  @throws Exception
     */
    protected void runViewDuplicates(Duplicate duplicate) throws Exception {
        // Wraps the given Duplicate, normally one built by createSaveDuplicate, into a one-element
        // array that replaces the element's duplicates.
        Duplicate[] duplicates = { duplicate };
        ((AbstractScope)testScopeElement).setDuplicates(duplicates);
        updateSaveScopeElement(true);
        // Code 208 guards the duplicates list; the save before it makes this a pure view check.
        runLoadValueFor(208);
        Duplicate[] savedDuplicates = ((AbstractScope)testScopeElement).getDuplicates();
        assertNotNull(savedDuplicates);
        // Exactly one duplicate must come back, matching the single entry that was set.
        assertTrue(savedDuplicates.length == 1);
        assertNotNull(savedDuplicates[0]);
        // A duplicate number is expected once a duplicate is attached, so it is checked alongside
        // the list.
        assertNotNull(((AbstractScope)testScopeElement).getDuplicateNumber());
    }

    /**
     *  @throws Exception
     */
    protected void runEditDuplicates(Duplicate duplicate) throws Exception {
        // Delegates to the shared helper with code 208, so this test checks the add or remove
        // permission on the list.
        runEditDuplicatesWithField (duplicate, 208);
    }

    /**
     *  @throws Exception
     */
    protected void runEditDuplicateNumbers(Duplicate duplicate) throws Exception {
        // Same data change as runEditDuplicates; only the code differs, 209, so the
        // duplicate-number edit flag is the one under test.
        runEditDuplicatesWithField (duplicate, 209); 
    }

    /**
     *  @throws Exception
     */
    protected void runEditDefaultScope() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // modifyBooleanValue derives the new default-scope value from the current one, which is
        // then pushed under code 210, an edit-only code.
        Boolean modifiedDefaultScope = modifyBooleanValue(abstractScopeElement.getDefaultScope());
        abstractScopeElement.setDefaultScope(modifiedDefaultScope);
        runUpdatesFor(210);
        assertEquals(modifiedDefaultScope, ((AbstractScope)testScopeElement).getDefaultScope());
    }

    /**
     *  @throws Exception
     */
    private void runEditApprovedByName() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // Changes only the name half of the approved-by pair; the date is left as stored.
        String approvedByName = modifyString(abstractScopeElement.getApprovedByName());
        abstractScopeElement.setApprovedByName(approvedByName);
        // Uses code 203 like the date step, because one role flag pair covers both fields.
        runUpdatesFor(203);
        assertEquals(approvedByName, ((AbstractScope)testScopeElement).getApprovedByName());
    }

    /**
     *  @throws Exception
     */
    private void runEditApprovedByDate() throws Exception {
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement;
        // Changes only the date half of the pair, after runEditApprovedByName has already updated
        // the name.
        Calendar approvedByDate = modifyDate(abstractScopeElement.getApprovedByDate());
        abstractScopeElement.setApprovedByDate(approvedByDate);
        runUpdatesFor(203);
        assertNotNull(((AbstractScope)testScopeElement).getApprovedByDate());
        validateDate(approvedByDate, (((AbstractScope)testScopeElement).getApprovedByDate()));
    }

    /**
     *  @throws Exception
     */
    private void runEditDuplicatesWithField(Duplicate duplicate, int duplicateFieldType) throws Exception {
        // Shared body of the two duplicate edit tests; the caller picks which permission code
        // guards the update.
        Duplicate[] duplicates = { duplicate };
        ((AbstractScope)testScopeElement).setDuplicates(duplicates);  
        // The same one-element duplicates change is checked against whichever flag
        // duplicateFieldType selects, 208 or 209.
        runUpdatesFor(duplicateFieldType);
        Duplicate[] savedDuplicates = ((AbstractScope)testScopeElement).getDuplicates();
        assertNotNull(savedDuplicates);
        assertTrue(savedDuplicates.length == 1);
        assertNotNull(savedDuplicates[0]);
        assertNotNull(((AbstractScope)testScopeElement).getDuplicateNumber());
    }

    /**
     *  @param fieldType
     *  @param isSecurityFlagOn
     *  @param isLoad
     *  @param found
     *  @throws Exception
     */
    protected void loadOrUpdateField(int fieldType, boolean isSecurityFlagOn, boolean isLoad, boolean found) throws Exception {
        // Sets the role flags for one field code. Granting edit also grants view, and revoking
        // view also revokes edit, so the role never has edit without view for the same field.
        switch (fieldType) {
            // State (200) and default scope (210) have only an edit flag, so asking for a load on
            // them throws instead of setting anything.
            case 200:
                if (isLoad) {
                    throw new Exception("loadOrUpdateField: load Operation check is not enabled on the field: 'State'");
                }
                //Edit operation 
                scopeElementSecurityRole.setCanEditState(new Boolean(isSecurityFlagOn));
                // found is a local copy of the caller's flag; setting it here only changes what is
                // passed to the superclass call at the end.
                found = true;
                break;
            // Codes 201 to 208 all follow the same two-branch pattern; only the pair of role
            // setters differs.
            case 201:
                if (isLoad) {
                    //Load operation 
                    scopeElementSecurityRole.setCanViewExternalReference(new Boolean(isSecurityFlagOn));
                    //Without load access the edit access is removed as well
                    if (!isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanEditExternalReference(new Boolean(isSecurityFlagOn));
                    }
                }else {
                    //Edit operation 
                    scopeElementSecurityRole.setCanEditExternalReference(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewExternalReference(new Boolean(isSecurityFlagOn));
                    }
                }
                // Marks 201 as handled so the superclass call at the end knows this class dealt
                // with it.
                found = true;
                break;
            case 202:
                if (isLoad) {
                    //Load operation 
                    scopeElementSecurityRole.setCanViewTargetDate(new Boolean(isSecurityFlagOn));
                    //Without load access the edit access is removed as well
                    if (!isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanEditTargetDate(new Boolean(isSecurityFlagOn));
                    }
                }else {
                    //Edit operation 
                    scopeElementSecurityRole.setCanEditTargetDate(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewTargetDate(new Boolean(isSecurityFlagOn));
                    }
                }
                found = true;
                break;
            case 203:
                if (isLoad) {
                    //Load operation 
                    scopeElementSecurityRole.setCanViewApprovedBy(new Boolean(isSecurityFlagOn));
                    //Without load access the edit access is removed as well
                    if (!isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanEditApprovedBy(new Boolean(isSecurityFlagOn));
                    }
                }else {
                    //Edit operation 
                    scopeElementSecurityRole.setCanEditApprovedBy(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewApprovedBy(new Boolean(isSecurityFlagOn));
                    }
                }
                found = true;
                break;
            case 204:
                if (isLoad) {
                    //Load operation 
                    scopeElementSecurityRole.setCanViewQuantificationImpact(new Boolean(isSecurityFlagOn));
                    //Without load access the edit access is removed as well
                    if (!isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanEditQuantificationImpact(new Boolean(isSecurityFlagOn));
                    }
                }else {
                    //Edit operation 
                    scopeElementSecurityRole.setCanEditQuantificationImpact(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewQuantificationImpact(new Boolean(isSecurityFlagOn));
                    }
                }
                found = true;
                break;
            case 205:
                if (isLoad) {
                    //Load operation 
                    scopeElementSecurityRole.setCanViewRank(new Boolean(isSecurityFlagOn));
                    //Without load access the edit access is removed as well
                    if (!isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanEditRank(new Boolean(isSecurityFlagOn));
                    }
                }else {
                    //Edit operation 
                    scopeElementSecurityRole.setCanEditRank(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewRank(new Boolean(isSecurityFlagOn));
                    }
                }
                found = true;
                break;
            case 206:
                if (isLoad) {
                    //Load operation 
                    scopeElementSecurityRole.setCanViewOrderOfMagnitudeCostBenefits(new Boolean(isSecurityFlagOn));
                    //Without load access the edit access is removed as well
                    if (!isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanEditOrderOfMagnitudeCostBenefits(new Boolean(isSecurityFlagOn));
                    }
                }else {
                    //Edit operation 
                    scopeElementSecurityRole.setCanEditOrderOfMagnitudeCostBenefits(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewOrderOfMagnitudeCostBenefits(new Boolean(isSecurityFlagOn));
                    }
                }
                found = true;
                break;
            case 207:
                if (isLoad) {
                    //Load operation 
                    scopeElementSecurityRole.setCanViewAssignedScorecard(new Boolean(isSecurityFlagOn));
                    //Without load access the edit access is removed as well
                    if (!isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanEditAssignedScorecard(new Boolean(isSecurityFlagOn));
                    }
                }else {
                    //Edit operation 
                    scopeElementSecurityRole.setCanEditAssignedScorecard(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewAssignedScorecard(new Boolean(isSecurityFlagOn));
                    }
                }
                found = true;
                break;
            // For duplicates the edit half of the pair is the add or remove flag rather than an
            // edit flag.
            case 208:
                if (isLoad) {
                    //Load operation 
                    scopeElementSecurityRole.setCanViewDuplicates(new Boolean(isSecurityFlagOn));
                    //Without load access the edit access is removed as well
                    if (!isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanAddRemoveDuplicates(new Boolean(isSecurityFlagOn));
                    }
                }else {
                    //Edit operation 
                    scopeElementSecurityRole.setCanAddRemoveDuplicates(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewDuplicates(new Boolean(isSecurityFlagOn));
                    }
                }
                found = true;
                break;
            case 209:
                // Here the edit branch comes first and breaks early; a load falls through to the
                // code below, so the result matches the other codes.
                if (!isLoad) {
                    //Edit operation 
                    scopeElementSecurityRole.setCanEditDuplicateNumbers(new Boolean(isSecurityFlagOn));
                    //When the edited element is declared as having edit access, than allow load
                    if (isSecurityFlagOn) {
                        scopeElementSecurityRole.setCanViewDuplicateNumber(new Boolean(isSecurityFlagOn));
                    }
                    found = true;
                    break;
                }
                //Load operation 
                scopeElementSecurityRole.setCanViewDuplicateNumber(new Boolean(isSecurityFlagOn));
                //Without load access the edit access is removed as well
                if (!isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanEditDuplicateNumbers(new Boolean(isSecurityFlagOn));
                }
                // Reached only on a load for code 209; the edit case has already left the switch.
                found = true;
                break;
            // Like state, default scope has no view flag, so a load request is rejected.
            case 210:
                if (isLoad) {
                    throw new Exception("loadOrUpdateField: load Operation check is not enabled on the field: 'Default Scope'");
                }
                //Edit operation 
                scopeElementSecurityRole.setCanSetAsOrCancelDefault(new Boolean(isSecurityFlagOn));
                found = true;
                break;
            // Unknown codes leave found as the caller passed it, so the superclass can handle
            // codes outside 200 to 210.
            default:
                break;
        }
        // Always runs, unless 200 or 210 threw on a load, with the local found and the original
        // arguments.
        super.loadOrUpdateField(fieldType, isSecurityFlagOn, isLoad, found);
    }
    
    /**
     *  @param fieldType
     *  @param found
     *  @param value
     *  @throws Exception
     */
    protected void checkNullValueFor(int fieldType, boolean found, Object[] value) throws Exception{
        
        // Collects the current values of one field code so the superclass can check whether they
        // came back empty.
        AbstractScope abstractScopeElement = (AbstractScope)testScopeElement; 
        // Codes 200 and 210 have no case here and reach the default branch with found unchanged.
        switch (fieldType) {
            // value is reassigned locally; the caller's array is not changed, and only the
            // superclass call below sees the new array.
            case 201:
                value = new Object[1];
                value[0] = abstractScopeElement.getExternalReferenceNumber();
                found = true;
                break;
            case 202:
                value = new Object[1];
                value[0] = abstractScopeElement.getTargetDate();
                found = true;
                break;
            // Approved-by yields two values, date then name, because code 203 covers both fields.
            case 203:
                value = new Object[2];
                value[0] = abstractScopeElement.getApprovedByDate();
                value[1] = abstractScopeElement.getApprovedByName();
                found = true;
                break;
            case 204:
                value = new Object[1];
                value[0] = abstractScopeElement.getImpact();
                found = true;
                break;
            case 205:
                value = new Object[1];
                value[0] = abstractScopeElement.getRank();
                found = true;
                break;
            case 206:
                value = new Object[1];
                value[0] = abstractScopeElement.getOrderOfMagnitudeCostBenefits();
                found = true;
                break;
            case 207:
                value = new Object[1];
                value[0] = abstractScopeElement.getAssignedScorecard();
                found = true;
                break;
            // Duplicates are passed as the element's own array, without wrapping, so value can be
            // null or hold any number of entries.
            case 208:
                // A Duplicate[] is assigned to the Object[] parameter through array covariance.
                value = abstractScopeElement.getDuplicates();
                found = true;
                break;
            case 209:
                value = new Object[1];
                value[0] = abstractScopeElement.getDuplicateNumber();
                found = true;
                break;
            // Unknown codes add no values and leave found as the caller gave it.
            default:
                break;
        }
        
        // Runs for every code, so the parent class can handle codes this class leaves to it.
        super.checkNullValueFor(fieldType, found, value);
    }

    /**
     * 
     *  @throws Exception
     */
    protected void runCanTransferScopeElementsToWBSView() throws Exception {
        //Set the project to save the scope
        this.testScopeElement.setProject(parentProject);

        //set flag to false and save security
        scopeElementSecurityRole.setCanTransferScopeElementsToWBSView(new Boolean(false));
        // The returned role replaces the field, so the next flag change applies to the saved role
        // rather than the old object.
        scopeElementSecurityRole = (AbstractScopeSecurityRole) updateSecurityRole(scopeElementSecurityRole);
        // First pass with the transfer flag off; the boolean given to transferUnderWBS matches the
        // flag just saved.
        transferUnderWBS((AbstractScope)testScopeElement, false);

        //set flag to true and save security
        scopeElementSecurityRole.setCanTransferScopeElementsToWBSView(new Boolean(true));
        // Saved again and reassigned before the second transfer, so this pass runs under the
        // granted flag.
        scopeElementSecurityRole = (AbstractScopeSecurityRole) updateSecurityRole(scopeElementSecurityRole);
        // Denied runs before granted, so the second transfer runs under a role that now allows it.
        transferUnderWBS((AbstractScope) testScopeElement, true);
    }

    /**
     * 
     * Create and save the scope element and assign a scorecard to it 
     * 
     * @param abstractScopeElement
     * @throws Exception
     */
    protected void createSaveScopeElementWithScorecardAssignments (AbstractScope abstractScopeElement) throws Exception {
        /**
         * Prepare the AbstractScope element which will be assigned 
         */
        createSaveScopeElementWithSecurity(abstractScopeElement);
        // Publish WP to the Scorecard
        scopeElementScope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scopeElementScope));
        // The assigned scorecard must be set on scopeElementScope before this call, which builds
        // the folder and assignment and replaces testScopeElement.
        prepareScorecardAssignment(ReloadType.ReloadResult);
        assertNotNull(testScopeElement);
        // Confirms that the element which replaced testScopeElement carries the scorecard
        // assignment that runEditScorecardAssignments later changes.
        assertNotNull(((AbstractScope)testScopeElement).getAssignedScorecard());
    }
    
    /**
     * 
     * Create and save Duplicate 
     * 
     * @param abstractScope
     * @throws Exception
     */
    protected Duplicate createSaveDuplicate (AbstractScope abstractScope) throws Exception {
        //*************************
        //>Create the valid scope element to be added to the duplicates array 
        //>Save the valid scope element 
        //>Create the Duplicate pointing to the saved scope element 
        //*************************
        abstractScope.setName(HelperTestUtilities.createName());
        // The new element gets a fresh name and the shared parent, then is saved so the Duplicate
        // can point at a stored element.
        abstractScope.setParent(parent);
        // The saved copy returned by save replaces the local reference, so the Duplicate refers to
        // the stored element.
        abstractScope = (AbstractScope)save(abstractScope, null).getRpmObject();
        
        assertNotNull(abstractScope);
        
        // Only the scope element is saved here; the Duplicate is attached later, when a test calls
        // setDuplicates on testScopeElement.
        Duplicate duplicate = new Duplicate ();
        duplicate.setScopeElement(abstractScope);
        // The duplicate is owned by the element under test, the same object whose duplicates the
        // tests replace.
        duplicate.setParent(testScopeElement);
        
        // Callers pass this to runViewDuplicates, runEditDuplicates or runEditDuplicateNumbers.
        return duplicate;
    }
    
    /**
     * 
     * Create and assign Scorecard to the current scope element 
     * 
     * @param reloadAssignmentType
     * @throws Exception
     * @throws AssertionError
     * @throws RPMException
     * @throws AssertionFailedError
     */
    private void prepareScorecardAssignment( ReloadType reloadAssignmentType) throws Exception, AssertionError, RPMException, AssertionFailedError {
        //************************************************
        //>Create and Save the Scorecard folder 
        //>Assign the current scope element to the scorecard 
        //>Reload the scope element as specified 
        //************************************************
        ScorecardFolder scorecardFolder = ScorecardFixture.createSaveFixture("Scope", this);
        // Creates the assignment against the new folder with the given reload type and stores the
        // returned object in testScopeElement, so later steps work on that reloaded element.
        testScopeElement = (AbstractScope)PublishedScorecardFixture.createAssignmentFixture(testScopeElement, scopeElementScope, this, 
                reloadAssignmentType, scorecardFolder, 1);
    }
}
