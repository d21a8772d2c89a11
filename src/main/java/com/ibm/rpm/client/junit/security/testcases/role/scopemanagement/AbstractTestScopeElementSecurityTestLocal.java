package com.ibm.rpm.client.junit.security.testcases.role.scopemanagement;

import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.AbstractScopeSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;

import java.util.Calendar;

/*
 * Act as base class for all tests. Helper methods used by ScopeElements & their extending classes are included here.
 */
public class AbstractTestScopeElementSecurityTestLocal extends BaseRoleSecurityTestLocal {

    ScopeFolder parent = null;
    ScopeElementScope scopeElementScope = null;
    ScopeElement testScopeElement = null;
    AbstractScopeSecurityRole scopeElementSecurityRole = null;
    GenericProject parentProject = null;
    private ProjectSecurityRole parentProjectSecurityRole = null;
    String testClass = null;

    protected static final String TEST_ACTION = "ACTION";
    protected static final String TEST_ISSUE = "ISSUE";
    protected static final String TEST_RISK = "RISK";
    protected static final String TEST_REQUIREMENT = "REQUIREMENT";
    protected static final String TEST_DEFECT = "DEFECT";
    /* Used in security role tests: Defines which abstract scope component will be tested */
    protected static final int SCOPE_SECURITYROLE = 0;
    protected static final int SCOPE_RESOURCE = 1;

    /* ABSTRACTAGGREGATESCOPE FIELDS */
    protected static final int ABSTRACT_AGGREGATESCOPE_PROPOSEDBY = 100;
    protected static final int ABSTRACT_AGGREGATESCOPE_CLOSEDBY = 101;
    protected static final int ABSTRACT_AGGREGATESCOPE_ESTIMATED_DATES = 102;
    protected static final int ABSTRACT_AGGREGATESCOPE_PRIORITY = 103;
    protected static final int ABSTRACT_ATTRIBUTE_ASSIGNMENTS = 104;

    /* ABSTRACTSCOPE FIELDS */
    protected static final int ABSTRACTSCOPE_STATE = 200;
    protected static final int ABSTRACTSCOPE_EXTERNAL_REFERENCE = 201;
    protected static final int ABSTRACTSCOPE_TARGETDATE = 202;
    protected static final int ABSTRACTSCOPE_APPROVEDBY = 203;
    protected static final int ABSTRACTSCOPE_IMPACT = 204;
    protected static final int ABSTRACTSCOPE_RANK = 205;
    protected static final int ABSTRACTSCOPE_ORDEROF_MAGNITUDE_COSTBENEFITS = 206;
    protected static final int ABSTRACTSCOPE_SCORECARD_ASSIGNMENTS = 207;
    protected static final int ABSTRACTSCOPE_DUPLICATES = 208;
    protected static final int ABSTRACTSCOPE_DUPLICATENUMBER = 209;
    protected static final int ABSTRACTSCOPE_DEFAULTSCOPE = 210;
    
    /* ISSUE FIELDS */
    protected static final int ISSUE_OCCURREDDATETIME = 300;
    protected static final int ISSUE_TIMESREASSIGNED = 301;
    
    /* RISK FIELDS */
    protected static final int RISK_MITIGATIONFACTORS = 302;
    protected static final int RISK_MATRIX = 303;
    
    /* REQUIREMENT FIELDS */
    protected static final int REQUIREMENT_APPROVEDCOST_BENEFITS = 304;

    /**
     * Create the parent project with its security role
     *
     */
    protected void prepareParentProject() throws Exception {
        // The role must exist before the project is created, because it is assigned to the test
        // user together with the project.
        this.prepareParentProjectSecurityRole();

        WorkElementScope workElementScope = new WorkElementScope();
        // A nested ScopeElementScope is set so the project's scope folder is returned; the asserts
        // below depend on it.
        workElementScope.setScopeElement(new ScopeElementScope());
        this.parentProject = (GenericProject) prepareContainer(new Project(), null, workElementScope, this.securityTestUser, this.parentProjectSecurityRole);

        assertNotNull(this.parentProject);
        assertNotNull(this.parentProject.getScopeElement());
        // Later scope elements are created under this folder, so it must be a ScopeFolder.
        assertTrue(this.parentProject.getScopeElement() instanceof ScopeFolder);
        this.parent = (ScopeFolder) this.parentProject.getScopeElement();
    }

    protected void prepareParentProjectSecurityRole() throws Exception {
        this.parentProjectSecurityRole = (ProjectSecurityRole) prepareSecurityRole(
                Project.class,
                false);
        // Each test subclass sets testClass so the parent role can create its kind of scope
        // element; an unset or unknown testClass grants no create right.
        if (TEST_ACTION.equals(this.testClass)) {
            this.parentProjectSecurityRole.setCanCreateActions(Boolean.TRUE);
        }
        else if (TEST_ISSUE.equals(this.testClass)) {
            this.parentProjectSecurityRole.setCanCreateIssues(Boolean.TRUE);
        }
        else if (TEST_RISK.equals(this.testClass)) {
            this.parentProjectSecurityRole.setCanCreateRisks(Boolean.TRUE);
        }
        else if (TEST_REQUIREMENT.equals(this.testClass)) {
            this.parentProjectSecurityRole.setCanCreateRequirements(Boolean.TRUE);
        }
        else if (TEST_DEFECT.equals(this.testClass)) {
            this.parentProjectSecurityRole.setCanCreateDefect(Boolean.TRUE);
        }
        this.parentProjectSecurityRole = (ProjectSecurityRole) updateSecurityRole(this.parentProjectSecurityRole);
    }

    /**
     * Setup method for the tests. Create a project, as we will be creating scope
     * elements under the project's scope folder.
     *
     * @throws java.lang.Exception
     */
    protected void setUp() throws Exception {
        super.setUp();
        // Runs after the base setup, which provides securityTestUser used when preparing the
        // project.
        prepareParentProject();
        // A fresh scope each test keeps fields requested by one test from leaking into the next.
        resetScopeElementScope();
    }

    /**
     * Tear down.
     *
     * @throws Exception
     */
    protected void tearDown() throws Exception {
    	/* Enable canDeleteWBSItems for the securityTestUser */
    	this.parentProjectSecurityRole.setCanDeleteWBSItems(Boolean.TRUE);
    	this.parentProjectSecurityRole = (ProjectSecurityRole) updateSecurityRole(this.parentProjectSecurityRole);
        super.tearDown();
    }

    /**
     * Create security role for given scope element.
     *
     * @param scopeElementClass
     */
    protected void prepareSecurityRole(Class scopeElementClass) throws Exception {
        // Stored for later use by createSaveScopeElementWithSecurity and loadOrUpdateField, so it
        // must be called before both.
        this.scopeElementSecurityRole = (AbstractScopeSecurityRole) prepareSecurityRole(scopeElementClass, true);
    }


    /**
     * Initializes a new scope for every test.
     *
     */
    protected void resetScopeElementScope() {
        this.scopeElementScope = new ScopeElementScope();
        // Resource task assignments are always requested so the SCOPE_RESOURCE checks have a field
        // to read.
        this.scopeElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
    }


    protected void runUpdatesFor(int fieldType) throws Exception {
        /* Check that field cannot be edited, has null value */
        loadOrUpdateField(fieldType, false, false, false);
        /* Give edit access to fields. Check that field can be edited, and that value changes */
        loadOrUpdateField(fieldType, true, false, false);
    }

    protected void runLoadValueFor(int fieldType) throws Exception {
        /* Check that field cannot be view, has null value */
        loadOrUpdateField(fieldType, false, true, false);
        // The placeholder array is replaced inside checkNullValueFor for known field types; it
        // only matters for an unmatched type with found set to true, where its single non-null
        // entry would fail assertNull.
        checkNullValueFor(fieldType, false, new Object[]{new Object()});
        /* Give view access to field and load it again */
        loadOrUpdateField(fieldType, true, true, false);
    }

    /**
     * Load/Update security component, MilestoneScope or SecurityRole as defined by fieldType param.
     * Modify given field inside the component, to be edited/viewed according to the flag param.
     *
     * @param fieldType
     * @param isSecurityFlagOn
     * @param isLoad
     */
    protected void loadOrUpdateField(int fieldType, boolean isSecurityFlagOn, boolean isLoad, boolean found) throws Exception {

        switch (fieldType) {
            case SCOPE_SECURITYROLE:
                // Turning view off also turns edit off, so a role never allows editing a field it
                // cannot view; the denied load then returns no value.
                if (isLoad) { /* View ElementSecurityType */
                    this.scopeElementSecurityRole.setCanViewElementSecurity(new Boolean(isSecurityFlagOn));
                    if (!isSecurityFlagOn) { /* Assure update fails */
                        this.scopeElementSecurityRole.setCanEditElementSecurity(new Boolean(isSecurityFlagOn));
                    }
                } else { /* Edit ElementSecurityType */
                    this.scopeElementSecurityRole.setCanEditElementSecurity(new Boolean(isSecurityFlagOn));
                    // Granting edit also grants view, because an edit that cannot be read back
                    // would not show the changed value.
                    if (isSecurityFlagOn) { /* Assure update succeeds */
                        this.scopeElementSecurityRole.setCanViewElementSecurity(new Boolean(isSecurityFlagOn));
                    }
                }
                // Setting found here means a caller passing false still succeeds for known field
                // types; only an unmatched fieldType reaches the exception below.
                found = true; /* will throw exception if set to false */
                break;
            case SCOPE_RESOURCE:
                if (isLoad) { /* View ResourceTask */
                    this.scopeElementSecurityRole.setCanViewResourceProfileCost(new Boolean(isSecurityFlagOn));
                    if (!isSecurityFlagOn) { /* Assure update fails */
                        this.scopeElementSecurityRole.setCanEditResourceProfileCost(new Boolean(isSecurityFlagOn));
                    }
                } else { /* Edit ResourceTask */
                    this.scopeElementSecurityRole.setCanEditResourceProfileCost(new Boolean(isSecurityFlagOn));
                    if (isSecurityFlagOn) { /* Assure update succeeds */
                        this.scopeElementSecurityRole.setCanViewResourceProfileCost(new Boolean(isSecurityFlagOn));
                    }
                }
                found = true; /* will throw exception if set to false */
                break;
            default:
                break;
        }

        // Field constants from 100 upward have no case here, so passing them throws unless the
        // caller already passed found as true.
        if (!found) {
            throw new Exception("Field to edit is not found");
        }

        if (isLoad) { /* Load component */
            saveSecurityRoleAndloadScopeElement();
        } else { /* Update another field */
            saveScopeElementAndSecurityRoleUpdates(isSecurityFlagOn);
        }
    }

    /**
     * Read the given field, as defined by fieldType param, from testScopeElement
     * and check that its value is null.
     *
     * @param fieldType
     * @param found
     * @param value
     * @throws Exception
     */
    protected void checkNullValueFor(int fieldType, boolean found, Object[] value) throws Exception {
        switch (fieldType) {
            case SCOPE_SECURITYROLE:
                value = new Object[1];
                value[0] = this.testScopeElement.getElementSecurityType();
                found = true; /* will throw exception if set to false */
                break;
            case SCOPE_RESOURCE:
                value = new Object[1];
                value[0] = this.testScopeElement.getResourceTaskAssignments();
                found = true; /* will throw exception if set to false */
                break;
            default:
                break;
        }

        if (!found) {
            throw new Exception("Field to view is not found");
        }

        // A null array is treated as a pass, so callers can skip the per-element check by passing
        // null with found set to true.
        if (value != null) {
            /* If null, test successful */
            for (int i = 0; i < value.length; i++) {
                assertNull(value[i]);
            }
        }
    }

    /**
     * Create and save a test scope element
     *
     * @param scopeElement
     * @throws Exception
     */
    protected void createSaveScopeElementWithSecurity(ScopeElement scopeElement) throws Exception {

        this.testScopeElement = scopeElement;
        this.testScopeElement.setName(HelperTestUtilities.createName());
        this.testScopeElement.setParent(this.parent);
        this.testScopeElement = (ScopeElement) save(this.testScopeElement, this.scopeElementScope).getRpmObject();

        assertNotNull(this.testScopeElement);
        // The role is assigned after the element is saved, so the element itself is created
        // without it.
        prepareSecurityRoleAssignment(this.testScopeElement, this.securityTestUser, this.scopeElementSecurityRole);
    }

    /**
     * Save updates to testScopeElement, depending on flag
     *
     * @param isSecurityFlagOn
     * @throws Exception
     */
    protected void updateSaveScopeElement(boolean isSecurityFlagOn) throws Exception {
        // The server result replaces testScopeElement only when the save is expected to succeed;
        // on a denied save the local object is kept so later steps still have an element to work
        // with.
        ScopeElement returnElement = (ScopeElement) saveAndValidate(this.testScopeElement, this.scopeElementScope, isSecurityFlagOn);
        if (isSecurityFlagOn) {
            this.testScopeElement = returnElement;
            assertNotNull(this.testScopeElement);
        }
    }

    /**
     * Update all parts before a save action.
     *
     * @param isSecurityFlagOn
     * @throws Exception
     */
    protected void saveScopeElementAndSecurityRoleUpdates(boolean isSecurityFlagOn) throws Exception {
        // The role is saved before the element so the server judges the save against the flags
        // just set.
        this.scopeElementSecurityRole = (AbstractScopeSecurityRole) updateSecurityRole(this.scopeElementSecurityRole);
        updateSaveScopeElement(isSecurityFlagOn);
    }

    /**
     * Save scopeElementSecurityRole and populate testScopeElement with a loadById call
     *
     * @throws Exception
     */
    protected void saveSecurityRoleAndloadScopeElement() throws Exception {
        // The role update must reach the server before the reload, or the load would be filtered
        // by the old view flags.
        this.scopeElementSecurityRole = (AbstractScopeSecurityRole) updateSecurityRole(this.scopeElementSecurityRole);
        this.testScopeElement = (ScopeElement) loadFromID(this.testScopeElement, this.scopeElementScope);
    }

    /**
     * Modifies string
     *
     * @param stringValue
     * @return
     */
    protected String modifyString(String stringValue) {
        // A null string becomes "_MOD" alone; otherwise the suffix is appended, for example "abc"
        // becomes "abc_MOD".
        String returnByName = "_MOD";
        if (stringValue != null) {
            returnByName = stringValue + returnByName;
        }
        return returnByName;
    }

    /**
     * Toggles boolean value.
     *
     * @param booleanValue
     * @return
     */
    protected Boolean modifyBooleanValue(Boolean booleanValue) {
        Boolean returnValue = Boolean.FALSE;
        if (booleanValue != null) {
            // A null Boolean becomes FALSE rather than TRUE, so a field that starts unset still
            // gets a value that differs from null.
            returnValue = new Boolean(!booleanValue.booleanValue());
        }
        return returnValue;
    }

    /**
     * Add a day to date
     *
     * @param date
     * @return
     */
    protected Calendar modifyDate(Calendar date) {
        Calendar returnByDate = Calendar.getInstance();
        if (date != null) {
            // The caller's Calendar is changed in place and returned, not copied; a null date
            // yields the current time instead, for example a null input gives today, not tomorrow.
            returnByDate = date;
            returnByDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return returnByDate;
    }

    /**
     * Compares two dates by year, month and day only
     *
     * @param expectedDate
     * @param actualDate
     */
    protected void validateDate(Calendar expectedDate, Calendar actualDate) throws Exception {

        // Only year, month and day are compared, so a time of day lost or shifted on save does not
        // fail the test.
        assertEquals(expectedDate.get(Calendar.YEAR), actualDate.get(Calendar.YEAR));
        assertEquals(expectedDate.get(Calendar.MONTH), actualDate.get(Calendar.MONTH));
        assertEquals(expectedDate.get(Calendar.DAY_OF_MONTH), actualDate.get(Calendar.DAY_OF_MONTH));
    }
    
    protected void runEditElementSecurity() throws Exception {
    	ScopeElementSecurityType scopeElementSecurityType = this.testScopeElement.getElementSecurityType();
    	// Toggles between the two security types so the update always carries a change; a null
    	// type from the server would throw here, since getValue is called on it.
    	if (ScopeElementSecurityType.ProjectLevel.getValue().equals(scopeElementSecurityType.getValue())) {
            scopeElementSecurityType = ScopeElementSecurityType.ByInvitation;
        } else {
            scopeElementSecurityType = ScopeElementSecurityType.ProjectLevel;
        }
    	
        this.testScopeElement.setElementSecurityType(scopeElementSecurityType);
        runUpdatesFor(SCOPE_SECURITYROLE);
        // Only holds if the edit pass of runUpdatesFor saved and reloaded the element; the earlier
        // denied pass leaves the element as set locally, so the assertion checks the final granted
        // save.
        assertEquals(scopeElementSecurityType, this.testScopeElement.getElementSecurityType());
    }
}
