/*
 * Builds XPath query strings of the form /Container[field='constant' and condition] and passes
 * each to the inherited single-string loadFromXpath with a null second argument. Each public test
 * names a container class, a field name, an enumerated-type class and one constant of that type.
 * The four-argument helper supplies a default condition and forwards to the five-argument helper,
 * which assembles the string. The tests share no state beyond what the base controller provides,
 * and none relies on another having run first.
 */
package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.communications.containers.GenericCommunication;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowResponseState;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.financial.types.RevenueRecognitionMethodType;
import com.ibm.rpm.financial.types.TimePhasedType;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.types.ProbabilityType;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ConstraintType;
import com.ibm.rpm.wbs.types.DependencyType;
import com.ibm.rpm.wbs.types.LeadLagType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.wbs.types.ResourceType;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;

/**
 * Each test runs an XPath query that compares one container field with one enumerated-type
 * constant. This checks that the constant's text form is accepted in an XPath predicate for that
 * container.
 */
public class TestXPathWithEnumeratedTypes extends ClientTestController {

    /**
     * Convenience overload for the common case; every test except testTimesheetStatus goes through
     * here, so each of those queries carries the same extra id condition.
     */
    private void loadFromXpath(
            final Class container,
            final String fieldName,
            final Class enumeratedTypeClass,
            final Object enumeratedType)
        throws Exception {
        // The fixed id = 'abc' clause is joined with "and", so the query also filters on the
        // container's id besides the enumerated field.
        loadFromXpath(container, fieldName, enumeratedTypeClass, enumeratedType, "id = 'abc'");
    }

    /**
     * Assembles the query and runs it. The enumerated-type class is used only in the debug
     * message; the value written into the predicate comes from the enumeratedType object alone.
     */
    private void loadFromXpath(
            final Class container,
            final String fieldName,
            final Class enumeratedTypeClass,
            final Object enumeratedType,
            final String additionalCondition)
        throws Exception {

        // Runs before the null check, so a null enumeratedTypeClass fails here with a
        // NullPointerException rather than with the message below.
        logger.debug("Testing " + enumeratedTypeClass.getName());

        // A null condition is rejected instead of being appended, which would otherwise produce
        // the text "and null" inside the predicate.
        if (additionalCondition == null) {
            throw new Exception("Additionnal condition must be specified.");
        }

        // For Attribute, "inputType" and a constant whose text is T, the buffer ends up holding
        // /N[inputType='T' and id = 'abc'], where N is whatever StringUtil.getShortClassName
        // returns for the container.
        StringBuffer sb = new StringBuffer();
        sb.append('/');
        sb.append(StringUtil.getShortClassName(container));
        sb.append('[');
        sb.append(fieldName);
        sb.append('=');
        sb.append('\'');
        // StringBuffer.append(Object) writes the constant's toString text, or the four characters
        // "null" if the constant is null, so the predicate compares against whatever that text is.
        sb.append(enumeratedType);
        sb.append('\'');
        sb.append(" and ");
        // The condition is inserted verbatim, so it must already be valid predicate syntax with
        // its own quoting.
        sb.append(additionalCondition);
        sb.append(']');

        // Only the finished query string is handed on; the container and enum classes are not
        // passed to the inherited loader.
        loadFromXpath(sb.toString(), null);
    }

    /**
     * Same pattern as every test below: one container, one field name, one constant, with the
     * default id condition.
     */
    public void testInputType() throws Exception {
        loadFromXpath(
                Attribute.class,
                "inputType",
                InputType.class, InputType.Date);
    }

    public void testSelectType() throws Exception {
        loadFromXpath(AttributeClassification.class, "selectType",
                SelectType.class, SelectType.Multi);
    }

    public void testFieldInputType() throws Exception {
        loadFromXpath(CustomField.class, "inputType",
                FieldInputType.class, FieldInputType.Datafield);
    }

    public void testElementSecurityType() throws Exception {
        loadFromXpath(Document.class, "ElementSecurityType",
                ElementSecurityType.class, ElementSecurityType.ProjectLevel);
    }

    public void testScopeElementSecurityType() throws Exception {
        loadFromXpath(Requirement.class, "ElementSecurityType",
                ScopeElementSecurityType.class, ScopeElementSecurityType.ProjectLevel);
    }

    /**
     * Queries two different containers with the same field name and constant, so a failure in
     * either call ends the test before or after the other runs.
     */
    public void testPublishedType() throws Exception {
        loadFromXpath(Document.class, "published",
                PublishedType.class, PublishedType.ToTemplate);

        loadFromXpath(Issue.class, "published",
                PublishedType.class, PublishedType.ToTemplate);
    }

    public void testRevenueRecognitionMethodType() throws Exception {
        loadFromXpath(WbsFinancial.class, "revrectype",
                RevenueRecognitionMethodType.class, RevenueRecognitionMethodType.Ratio);
    }

    public void testTimePhasedType() throws Exception {
        loadFromXpath(WorksheetFinancial.class, "timePhased",
                TimePhasedType.class, TimePhasedType.ProjectAssignment);
    }

    public void testResourceType() throws Exception {
        loadFromXpath(ResourceTaskAssignment.class, "resourceType",
                ResourceType.class, ResourceType.Profile);
    }

    public void testProbabilityType() throws Exception {
        // Both Scorecard and ScorecardCategory are queried with the same field name and constant.
        loadFromXpath(Scorecard.class, "ProbabilityType",
                ProbabilityType.class, ProbabilityType.ProjectCosts);

        loadFromXpath(ScorecardCategory.class, "ProbabilityType",
                ProbabilityType.class, ProbabilityType.ProjectCosts);
    }

    public void testAssignmentType() throws Exception {
        loadFromXpath(Project.class, "AssignmentType",
                AssignmentType.class, AssignmentType.Work);
    }

    /**
     * Reuses the field name "published" from testPublishedType but compares it with a
     * ProjectPublishedType constant instead of PublishedType.
     */
    public void testProjectPublishedType() throws Exception {
        loadFromXpath(Project.class, "published",
                ProjectPublishedType.class, ProjectPublishedType.ToTemplate);
    }

    public void testConstraintType() throws Exception {
        loadFromXpath(Task.class, "constrainttype",
                ConstraintType.class, ConstraintType.AsLateAsPossible);
    }

    public void testDependencyType() throws Exception {
        loadFromXpath(ElementDependency.class, "DependencyType",
                DependencyType.class, DependencyType.StartStart);
    }

    public void testLeadLagType() throws Exception {
        loadFromXpath(ElementDependency.class, "LeadLagType",
                LeadLagType.class, LeadLagType.Lag);
    }

    /**
     * The only test that supplies its own condition, so its query filters on approvalnotes instead
     * of id.
     */
    public void testTimesheetStatus() throws Exception {
        loadFromXpath(TimesheetApprovalStatus.class, "approvalStatus",
                TimesheetStatus.class, TimesheetStatus.Submitted, "approvalnotes = 'blabla'");
    }

    public void testFinancialCategory() throws Exception {
        loadFromXpath(ChargeCode.class, "financialcategory",
                FinancialCategory.class, FinancialCategory.ExpenseLabor);
    }

    /**
     * WorkflowResponse is queried again in testWorkflowResponseState, on its "state" field rather
     * than "folder".
     */
    public void testCommunicationsFolder() throws Exception {
        loadFromXpath(WorkflowResponse.class, "folder",
                CommunicationsFolder.class, CommunicationsFolder.Inbox);
    }

    /**
     * GenericCommunication's "state" field is matched against a WorkflowState constant, while
     * WorkflowResponse's field of the same name uses WorkflowResponseState.
     */
    public void testWorkflowState() throws Exception {
        loadFromXpath(GenericCommunication.class, "state",
                WorkflowState.class, WorkflowState.Open);
    }

    public void testWorkflowResponseState() throws Exception {
        // This uses the same container and field name as testCommunicationsFolder and
        // testWorkflowState, but a different enumerated type.
        loadFromXpath(WorkflowResponse.class, "state",
                WorkflowResponseState.class, WorkflowResponseState.NotComplete);
    }
}
