/*
 * Drives security-role tests for aggregate scope elements by editing the proposed-by, closed-by,
 * estimated-date, priority and attribute-assignment fields of the shared testScopeElement. Each
 * field group has an integer code from 100 to 104, which links the edit and view scenarios to
 * runUpdatesFor or runLoadValueFor. The same codes select the role flags in loadOrUpdateField and
 * the values gathered in checkNullValueFor. Each hook handles its own codes, sets found and then
 * always delegates to the superclass, so codes it does not know still reach the base class.
 * Scenarios expect testScopeElement to be an AbstractAggregateScope already created and saved by a
 * subclass test.
 */
package com.ibm.rpm.client.junit.security.testcases.role.scopemanagement;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeFixture;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;

import java.util.Calendar;

public class AstractTestAggregateScopeSecurityTestLocal extends
        AbstractTestScopeElementSecurityTestLocal {

    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Changes both proposed-by values, saves them with updateSaveScopeElement(true), then runs the
     * load scenario for code 100. The asserts then check that the new date and name came back.
     */
    protected void runViewProposedBy() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        String proposedByName = modifyString(abstractAggregateScopeElement.getProposedByName());
        Calendar proposedByDate = modifyDate(abstractAggregateScopeElement.getProposedByDate());

        abstractAggregateScopeElement.setProposedByDate(proposedByDate);
        abstractAggregateScopeElement.setProposedByName(proposedByName);
        updateSaveScopeElement(true);

        runLoadValueFor(100);

        // Reads the testScopeElement field again instead of the local variable, so the check sees
        // whatever object the field holds after the load, not the one cast before it.
        assertNotNull(((AbstractAggregateScope) testScopeElement).getProposedByDate());
        validateDate(proposedByDate, ((AbstractAggregateScope) testScopeElement)
                .getProposedByDate());

        assertEquals(proposedByName, ((AbstractAggregateScope) testScopeElement)
                .getProposedByName());

    }

    /**
     * Edits the name and the date as two separate update runs, both under code 100, so each change
     * is saved and checked on its own.
     */
    protected void runEditProposedBy() throws Exception {
        runEditProposedByName();
        runEditProposedByDate();
    }

    /**
     * Same pattern as runViewProposedBy, applied to the closed-by pair under code 101.
     */
    protected void runViewClosedBy() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        String closedByName = modifyString(abstractAggregateScopeElement.getClosedByName());
        Calendar closedByDate = modifyDate(abstractAggregateScopeElement.getClosedByDate());

        abstractAggregateScopeElement.setClosedByDate(closedByDate);
        abstractAggregateScopeElement.setClosedByName(closedByName);
        updateSaveScopeElement(true);

        runLoadValueFor(101);

        assertNotNull(((AbstractAggregateScope) testScopeElement).getClosedByDate());
        validateDate(closedByDate, ((AbstractAggregateScope) testScopeElement).getClosedByDate());

        assertEquals(closedByName, ((AbstractAggregateScope) testScopeElement).getClosedByName());

    }

    protected void runEditClosedBy() throws Exception {
        runEditClosedByName();
        runEditClosedByDate();
    }

    /**
     * Both estimated dates share code 102, so start and finish are each updated and checked under
     * the same role flag pair.
     */
    protected void runEditEstimatedDates() throws Exception {
        runEditEstimatedStartDate();
        runEditEstimatedFinishDate();
    }

    /**
     * When no priority is set the new value is 500; otherwise it is the current value plus one.
     * For example, priority 7 becomes 8, so the saved value always differs from the stored one.
     */
    protected void runEditPriority() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        int modifiedPriority = 500;

        if (abstractAggregateScopeElement.getPriority() != null) {
            modifiedPriority = abstractAggregateScopeElement.getPriority().intValue() + 1;
        }
        abstractAggregateScopeElement.setPriority(new Integer(modifiedPriority));

        runUpdatesFor(103);

        assertEquals(modifiedPriority, ((AbstractAggregateScope) testScopeElement).getPriority()
                .intValue());

    }

    /**
     * Expects at least one attribute assignment whose value is a String, such as the single "Test"
     * assignment made by createSaveScopeElementWithAttributeAssignments. That value becomes
     * "Test_MOD", is saved under code 104, and the reloaded element must hold exactly one
     * assignment with that value.
     */
    protected void runEditAttributeAssignments() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        String modifiedValue = (String) abstractAggregateScopeElement.getAttributeAssignments()[0]
                .getValue();
        modifiedValue += "_MOD";

        abstractAggregateScopeElement.getAttributeAssignments()[0].setValue(modifiedValue);

        runUpdatesFor(104);

        // Reads from the field again after the update, because the update run may leave a
        // different object in testScopeElement.
        AttributeAssignment[] attributeAssignments = ((AbstractAggregateScope) testScopeElement)
                .getAttributeAssignments();
        assertNotNull(attributeAssignments);
        assertEquals(1, attributeAssignments.length);
        assertNotNull(attributeAssignments[0]);
        assertEquals((Object) modifiedValue, attributeAssignments[0].getValue());
    }

    /**
     * Only the name changes here, so a failed assert points at the name and not at the date sent
     * in the same save.
     */
    private void runEditProposedByName() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        String proposedByName = modifyString(abstractAggregateScopeElement.getProposedByName());

        abstractAggregateScopeElement.setProposedByName(proposedByName);
        runUpdatesFor(100);

        assertEquals(proposedByName, ((AbstractAggregateScope) testScopeElement)
                .getProposedByName());
    }

    private void runEditProposedByDate() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        Calendar proposedByDate = modifyDate(abstractAggregateScopeElement.getProposedByDate());

        abstractAggregateScopeElement.setProposedByDate(proposedByDate);
        runUpdatesFor(100);

        assertNotNull(((AbstractAggregateScope) testScopeElement).getProposedByDate());
        validateDate(proposedByDate, ((AbstractAggregateScope) testScopeElement)
                .getProposedByDate());
    }

    private void runEditClosedByName() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        String closedByName = modifyString(abstractAggregateScopeElement.getClosedByName());

        abstractAggregateScopeElement.setClosedByName(closedByName);
        runUpdatesFor(101);

        assertEquals(closedByName, ((AbstractAggregateScope) testScopeElement).getClosedByName());
    }

    private void runEditClosedByDate() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        Calendar closedByDate = modifyDate(abstractAggregateScopeElement.getClosedByDate());

        abstractAggregateScopeElement.setClosedByDate(closedByDate);
        runUpdatesFor(101);

        assertNotNull(((AbstractAggregateScope) testScopeElement).getClosedByDate());
        validateDate(closedByDate, ((AbstractAggregateScope) testScopeElement).getClosedByDate());
    }

    /**
     * modifyDate derives the new start date from the current one, and validateDate compares the
     * sent value with the value read back after the code 102 update.
     */
    private void runEditEstimatedStartDate() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        Calendar estimatedStartDate = modifyDate(abstractAggregateScopeElement
                .getEstimatedStartDate());

        abstractAggregateScopeElement.setEstimatedStartDate(estimatedStartDate);
        runUpdatesFor(102);

        assertNotNull(((AbstractAggregateScope) testScopeElement).getEstimatedStartDate());
        validateDate(estimatedStartDate, ((AbstractAggregateScope) testScopeElement)
                .getEstimatedStartDate());
    }

    /**
     * Starts from the finish date, or from the start date when no finish date is set. The Calendar
     * that the getter returned is then moved forward one day in place. For example, a finish of
     * the 10th becomes the 11th; with no finish, a start of the 3rd gives a finish of the 4th.
     */
    private void runEditEstimatedFinishDate() throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this
                .testScopeElement;

        Calendar estimatedFinishDate = abstractAggregateScopeElement.getEstimatedStartDate();
        if (abstractAggregateScopeElement.getEstimatedFinishDate() != null) {
            estimatedFinishDate = abstractAggregateScopeElement.getEstimatedFinishDate();
        }
        estimatedFinishDate.add(Calendar.DATE, 1);

        abstractAggregateScopeElement.setEstimatedFinishDate(estimatedFinishDate);
        runUpdatesFor(102);

        assertNotNull(((AbstractAggregateScope) testScopeElement).getEstimatedFinishDate());
        validateDate(estimatedFinishDate, ((AbstractAggregateScope) testScopeElement)
                .getEstimatedFinishDate());
    }

    /**
     * The element is first created with security, then one Text attribute is created and saved,
     * and then the element is saved again with a single assignment whose value is "Test". This
     * order lets runEditAttributeAssignments rely on exactly one String-valued assignment.
     */
    protected void createSaveScopeElementWithAttributeAssignments(
            AbstractAggregateScope abstractAggregateScopeElement) throws Exception {

        createSaveScopeElementWithSecurity(abstractAggregateScopeElement);

        Attribute attribute = createSaveAttribute();

        AttributeAssignment attributeAssignment = new AttributeAssignment();
        attributeAssignment.setAttribute(attribute);
        attributeAssignment.setValue("Test");
        ((AbstractAggregateScope) testScopeElement)
                .setAttributeAssignments(new AttributeAssignment[] { attributeAssignment });

        // The saved copy returned by the server replaces testScopeElement. The parameter is also
        // pointed at that copy, so the asserts check the saved state and not the object that was
        // sent.
        testScopeElement = (ScopeElement) save(testScopeElement, this.scopeElementScope)
                .getRpmObject();
        abstractAggregateScopeElement = (AbstractAggregateScope) testScopeElement;
        assertNotNull(abstractAggregateScopeElement);

        assertNotNull(abstractAggregateScopeElement.getAttributeAssignments());
        assertEquals(1, abstractAggregateScopeElement.getAttributeAssignments().length);
        assertNotNull(abstractAggregateScopeElement.getAttributeAssignments()[0]);

    }

    /**
     * Maps each field code to its pair of view and edit flags on scopeElementSecurityRole. A load
     * (isLoad) sets the view flag, and an update sets the edit flag. The found parameter is passed
     * by value, so setting it here only changes the value handed to the superclass. That value
     * tells the superclass this code was already handled.
     */
    protected void loadOrUpdateField(int fieldType, boolean isSecurityFlagOn, boolean isLoad,
            boolean found) throws Exception {
        // Turning view off also turns edit off; turning edit on also turns view on.
        switch (fieldType) {
        case 100:
            if (isLoad) {
                scopeElementSecurityRole.setCanViewProposedBy(new Boolean(isSecurityFlagOn));
                if (!isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanEditProposedBy(new Boolean(isSecurityFlagOn));
                }
            } else {
                scopeElementSecurityRole.setCanEditProposedBy(new Boolean(isSecurityFlagOn));
                if (isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanViewProposedBy(new Boolean(isSecurityFlagOn));
                }
            }
            found = true;
            break;
        case 101:
            if (isLoad) {
                scopeElementSecurityRole.setCanViewClosedBy(new Boolean(isSecurityFlagOn));
                if (!isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanEditClosedBy(new Boolean(isSecurityFlagOn));
                }
            } else {
                scopeElementSecurityRole.setCanEditClosedBy(new Boolean(isSecurityFlagOn));
                if (isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanViewClosedBy(new Boolean(isSecurityFlagOn));
                }
            }
            found = true;
            break;
        case 102:
            if (isLoad) {
                scopeElementSecurityRole.setCanViewESTStartAndESTFinish(new Boolean(
                        isSecurityFlagOn));
                if (!isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanEditESTStartAndESTFinish(new Boolean(
                            isSecurityFlagOn));
                }
            } else {
                scopeElementSecurityRole.setCanEditESTStartAndESTFinish(new Boolean(isSecurityFlagOn));
                if (isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanViewESTStartAndESTFinish(new Boolean(
                            isSecurityFlagOn));
                }
            }
            found = true;
            break;
        case 103:
            if (isLoad) {
                scopeElementSecurityRole.setCanViewPriority(new Boolean(isSecurityFlagOn));
                if (!isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanEditPriority(new Boolean(isSecurityFlagOn));
                }
            } else {
                scopeElementSecurityRole.setCanEditPriority(new Boolean(isSecurityFlagOn));
                if (isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanViewPriority(new Boolean(isSecurityFlagOn));
                }
            }
            found = true;
            break;
        case 104:
            if (isLoad) {
                scopeElementSecurityRole.setCanViewAttributes(new Boolean(isSecurityFlagOn));
                if (!isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanEditAttributes(new Boolean(isSecurityFlagOn));
                }
            } else {
                scopeElementSecurityRole.setCanEditAttributes(new Boolean(isSecurityFlagOn));
                if (isSecurityFlagOn) {
                    scopeElementSecurityRole.setCanViewAttributes(new Boolean(isSecurityFlagOn));
                }
            }
            found = true;
            break;
        // Unknown codes leave the role alone and pass found through unchanged, so the superclass
        // can handle codes it defines.
        default:
            break;
        }

        super.loadOrUpdateField(fieldType, isSecurityFlagOn, isLoad, found);
    }

    /**
     * Collects the field values for the code so the superclass can inspect them. Codes 100 to 102
     * give two-element arrays (date and name, or start and finish), and code 103 wraps the
     * priority in a one-element array. Code 104 passes the assignment array itself.
     */
    protected void checkNullValueFor(int fieldType, boolean found, Object[] value) throws Exception {
        AbstractAggregateScope abstractAggregateScopeElement = (AbstractAggregateScope) this.testScopeElement;

        switch (fieldType) {
        case 100:
            value = new Object[2];
            value[0] = abstractAggregateScopeElement.getProposedByDate();
            value[1] = abstractAggregateScopeElement.getProposedByName();
            found = true;
            break;
        case 101:
            value = new Object[2];
            value[0] = abstractAggregateScopeElement.getClosedByDate();
            value[1] = abstractAggregateScopeElement.getClosedByName();
            found = true;
            break;
        case 102:
            value = new Object[2];
            value[0] = abstractAggregateScopeElement.getEstimatedStartDate();
            value[1] = abstractAggregateScopeElement.getEstimatedFinishDate();
            found = true;
            break;
        case 103:
            value = new Object[1];
            value[0] = abstractAggregateScopeElement.getPriority();
            found = true;
            break;
        case 104:
            value = abstractAggregateScopeElement.getAttributeAssignments();
            found = true;
            break;
        // For other codes the caller's value array and found flag reach the superclass unchanged.
        default:
            break;
        }

        super.checkNullValueFor(fieldType, found, value);
    }

    /**
     * Builds the "Scope" attribute fixture and expects exactly one classification holding exactly
     * one attribute. That attribute's input type is set to Text, and it is saved with a null
     * scope. The assert then confirms the saved copy kept Text, which matches the String values
     * used for assignments.
     */
    private Attribute createSaveAttribute() throws Exception {
        AttributeCategory attributeCategory;

        attributeCategory = AttributeFixture.createSaveFixture("Scope", this);
        assertNotNull(attributeCategory.getClassifications());
        assertEquals(1, attributeCategory.getClassifications().length);
        assertNotNull(attributeCategory.getClassifications()[0]);

        AttributeClassification attributeClassification = attributeCategory.getClassifications()[0];
        assertNotNull(attributeClassification.getAttributes());
        assertEquals(1, attributeClassification.getAttributes().length);
        assertNotNull(attributeClassification.getAttributes()[0]);

        Attribute attribute = attributeCategory.getClassifications()[0].getAttributes()[0];
        attribute.setInputType(InputType.Text);
        attribute = (Attribute) save(attribute, null).getRpmObject();
        assertNotNull(attribute);
        assertEquals(InputType.Text, attribute.getInputType());

        return attribute;
    }

}
