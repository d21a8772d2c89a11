package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowResponseState;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.financial.types.RevenueRecognitionMethodType;
import com.ibm.rpm.financial.types.TimePhasedType;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scorecard.types.ProbabilityType;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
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
 * container. Classes are looked up by name the first time they are needed and then kept in the
 * static fields below.
 */
public class TestXPathWithEnumeratedTypes extends ClientTestController {

    /**
     * These fields start null and are filled lazily by the ternaries in the tests. Each one is set
     * at most once and then shared by every test in the class, and by later runs in the same class
     * loader. Some are reused by more than one test, such as documentClass, projectClass,
     * elementDependencyClass, workflowResponseClass and probabilityTypeClass.
     */
    static Class attributeClass;
    static Class inputTypeClass;
    static Class attributeClassificationClass;
    static Class selectTypeClass;

    static Class customFieldClass;
    static Class fieldInputTypeClass;

    static Class documentClass;
    static Class elementSecurityTypeClass;
    static Class requirementClass;
    static Class scopeElementSecurityTypeClass;
    static Class publishedTypeClass;
    static Class issueClass;

    static Class wbsFinancialClass;
    static Class revenueRecognitionMethodTypeClass;
    static Class worksheetFinancialClass;
    static Class timePhasedTypeClass;

    static Class resourceTaskAssignmentClass;
    static Class resourceTypeClass;

    static Class scorecardClass;
    static Class probabilityTypeClass;
    static Class scorecardCategoryClass;

    static Class projectClass;
    static Class assignmentTypeClass;
    static Class projectPublishedTypeClass;

    static Class taskClass;
    static Class constraintTypeClass;

    static Class elementDependencyClass;
    static Class dependencyTypeClass;
    static Class leadLagTypeClass;

    static Class timesheetApprovalStatusClass;
    static Class timesheetStatusClass;

    static Class chargeCodeClass;
    static Class financialCategoryClass;

    static Class workflowResponseClass;
    static Class communicationsFolderClass;

    static Class genericCommunicationClass;
    static Class workflowStateClass;

    static Class workflowResponseStateClass;

    /**
     * Convenience overload that ANDs the enumerated-field test with the fixed condition "id =
     * 'abc'". The query always has at least two terms, so the enumerated comparison is tested
     * inside a compound predicate.
     */
    private void loadFromXpath(
            final Class container,
            final String fieldName,
            final Class enumeratedTypeClass,
            final Object enumeratedType)
        throws Exception {
        loadFromXpath(container, fieldName, enumeratedTypeClass, enumeratedType, "id = 'abc'");
    }

    /**
     * Builds a single-predicate XPath against the container's short class name and runs it through
     * the inherited loadFromXpath(String, ...). The enumerated-type class is used only for its
     * name in the debug log. The query text comes from the container, field name, constant and
     * extra condition.
     */
    private void loadFromXpath(
            final Class container,
            final String fieldName,
            final Class enumeratedTypeClass,
            final Object enumeratedType,
            final String additionalCondition)
        throws Exception {

        logger.debug("Testing " + enumeratedTypeClass.getName());

        // This is checked before any building starts. Without the check, append would write the
        // word "null" into the predicate and send a malformed query instead of failing here.
        if (additionalCondition == null) {
            throw new Exception("Additionnal condition must be specified.");
        }

        // Each piece is appended in order to give "/" + short class name + "[" + field + "='" +
        // value + "' and " + condition + "]". For example, Attribute, "inputType", InputType.Date
        // and the default condition give /Attribute[inputType='<text of InputType.Date>' and id =
        // 'abc'].
        StringBuffer sb = new StringBuffer();
        sb.append('/');
        sb.append(StringUtil.getShortClassName(container));
        sb.append('[');
        sb.append(fieldName);
        sb.append('=');
        sb.append('\'');
        // StringBuffer.append(Object) uses String.valueOf, so the constant's toString() text goes
        // between the quotes exactly as it is. The query therefore depends on that text matching
        // what the XPath side expects for the field.
        sb.append(enumeratedType);
        sb.append('\'');
        sb.append(" and ");
        sb.append(additionalCondition);
        sb.append(']');

        // This overload takes the finished XPath string. A failure there propagates as an
        // exception and fails the calling test.
        loadFromXpath(sb.toString(), null);
    }

    public void testInputType() throws Exception {
        // The ternary loads and caches the class only when the field is still null, so it is read
        // again from the field on later calls. The same pattern is repeated in every test below.
        loadFromXpath(
                (attributeClass == null) ? (attributeClass = loadClass("com.ibm.rpm.applicationadministration.containers.Attribute"))
                                         : attributeClass,
                "inputType",
                (inputTypeClass == null) ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType"))
                                         : inputTypeClass, InputType.Date);
    }

    public void testSelectType() throws Exception {
        loadFromXpath((attributeClassificationClass == null) ? (attributeClassificationClass = loadClass("com.ibm.rpm.applicationadministration.containers.AttributeClassification"))
                                                             : attributeClassificationClass, "selectType",
                (selectTypeClass == null) ? (selectTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.SelectType"))
                                          : selectTypeClass, SelectType.Multi);
    }

    public void testFieldInputType() throws Exception {
        loadFromXpath((customFieldClass == null) ? (customFieldClass = loadClass("com.ibm.rpm.customfield.containers.CustomField"))
                                                 : customFieldClass, "inputType",
                (fieldInputTypeClass == null) ? (fieldInputTypeClass = loadClass("com.ibm.rpm.customfield.types.FieldInputType"))
                                              : fieldInputTypeClass, FieldInputType.Datafield);
    }

    public void testElementSecurityType() throws Exception {
        loadFromXpath((documentClass == null) ? (documentClass = loadClass("com.ibm.rpm.document.containers.Document"))
                                              : documentClass, "ElementSecurityType",
                (elementSecurityTypeClass == null) ? (elementSecurityTypeClass = loadClass("com.ibm.rpm.document.types.ElementSecurityType"))
                                                   : elementSecurityTypeClass, ElementSecurityType.ProjectLevel);
    }

    public void testScopeElementSecurityType() throws Exception {
        loadFromXpath((requirementClass == null) ? (requirementClass = loadClass("com.ibm.rpm.scopemanagement.containers.Requirement"))
                                                 : requirementClass, "ElementSecurityType",
                (scopeElementSecurityTypeClass == null) ? (scopeElementSecurityTypeClass = loadClass("com.ibm.rpm.wbs.types.ScopeElementSecurityType"))
                                                        : scopeElementSecurityTypeClass, ScopeElementSecurityType.ProjectLevel);
    }

    public void testPublishedType() throws Exception {
        // Two containers are checked with the same PublishedType constant. If the Document query
        // throws, the Issue query is not reached.
        loadFromXpath((documentClass == null) ? (documentClass = loadClass("com.ibm.rpm.document.containers.Document"))
                                              : documentClass, "published",
                (publishedTypeClass == null) ? (publishedTypeClass = loadClass("com.ibm.rpm.framework.types.PublishedType"))
                                             : publishedTypeClass, PublishedType.ToTemplate);

        loadFromXpath((issueClass == null) ? (issueClass = loadClass("com.ibm.rpm.scopemanagement.containers.Issue"))
                                           : issueClass, "published",
                (publishedTypeClass == null) ? (publishedTypeClass = loadClass("com.ibm.rpm.framework.types.PublishedType"))
                                             : publishedTypeClass, PublishedType.ToTemplate);
    }

    public void testRevenueRecognitionMethodType() throws Exception {
        loadFromXpath((wbsFinancialClass == null) ? (wbsFinancialClass = loadClass("com.ibm.rpm.financial.containers.WbsFinancial"))
                                                  : wbsFinancialClass, "revrectype",
                (revenueRecognitionMethodTypeClass == null) ? (revenueRecognitionMethodTypeClass = loadClass("com.ibm.rpm.financial.types.RevenueRecognitionMethodType"))
                                                            : revenueRecognitionMethodTypeClass, RevenueRecognitionMethodType.Ratio);
    }

    public void testTimePhasedType() throws Exception {
        loadFromXpath((worksheetFinancialClass == null) ? (worksheetFinancialClass = loadClass("com.ibm.rpm.financial.containers.WorksheetFinancial"))
                                                        : worksheetFinancialClass, "timePhased",
                (timePhasedTypeClass == null) ? (timePhasedTypeClass = loadClass("com.ibm.rpm.financial.types.TimePhasedType"))
                                              : timePhasedTypeClass, TimePhasedType.ProjectAssignment);
    }

    public void testResourceType() throws Exception {
        loadFromXpath((resourceTaskAssignmentClass == null) ? (resourceTaskAssignmentClass = loadClass("com.ibm.rpm.wbs.containers.ResourceTaskAssignment"))
                                                            : resourceTaskAssignmentClass, "resourceType",
                (resourceTypeClass == null) ? (resourceTypeClass = loadClass("com.ibm.rpm.wbs.types.ResourceType"))
                                            : resourceTypeClass, ResourceType.Profile);
    }

    public void testProbabilityType() throws Exception {
        // Both Scorecard and ScorecardCategory are queried with the same field name and constant.
        // The second call reuses the probabilityTypeClass cached by the first.
        loadFromXpath((scorecardClass == null) ? (scorecardClass = loadClass("com.ibm.rpm.scorecard.containers.Scorecard"))
                                               : scorecardClass, "ProbabilityType",
                (probabilityTypeClass == null) ? (probabilityTypeClass = loadClass("com.ibm.rpm.scorecard.types.ProbabilityType"))
                                               : probabilityTypeClass, ProbabilityType.ProjectCosts);

        loadFromXpath((scorecardCategoryClass == null) ? (scorecardCategoryClass = loadClass("com.ibm.rpm.scorecard.containers.ScorecardCategory"))
                                                       : scorecardCategoryClass, "ProbabilityType",
                (probabilityTypeClass == null) ? (probabilityTypeClass = loadClass("com.ibm.rpm.scorecard.types.ProbabilityType"))
                                               : probabilityTypeClass, ProbabilityType.ProjectCosts);
    }

    public void testAssignmentType() throws Exception {
        loadFromXpath((projectClass == null) ? (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project"))
                                             : projectClass, "AssignmentType",
                (assignmentTypeClass == null) ? (assignmentTypeClass = loadClass("com.ibm.rpm.wbs.types.AssignmentType"))
                                              : assignmentTypeClass, AssignmentType.Work);
    }

    public void testProjectPublishedType() throws Exception {
        // This test uses the same "published" field name as testPublishedType but a different
        // type, ProjectPublishedType.
        loadFromXpath((projectClass == null) ? (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project"))
                                             : projectClass, "published",
                (projectPublishedTypeClass == null) ? (projectPublishedTypeClass = loadClass("com.ibm.rpm.wbs.types.ProjectPublishedType"))
                                                    : projectPublishedTypeClass, ProjectPublishedType.ToTemplate);
    }

    public void testConstraintType() throws Exception {
        loadFromXpath((taskClass == null) ? (taskClass = loadClass("com.ibm.rpm.wbs.containers.Task"))
                                          : taskClass, "constrainttype",
                (constraintTypeClass == null) ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                                              : constraintTypeClass, ConstraintType.AsLateAsPossible);
    }

    public void testDependencyType() throws Exception {
        loadFromXpath((elementDependencyClass == null) ? (elementDependencyClass = loadClass("com.ibm.rpm.wbs.containers.ElementDependency"))
                                                       : elementDependencyClass, "DependencyType",
                (dependencyTypeClass == null) ? (dependencyTypeClass = loadClass("com.ibm.rpm.wbs.types.DependencyType"))
                                              : dependencyTypeClass, DependencyType.StartStart);
    }

    public void testLeadLagType() throws Exception {
        loadFromXpath((elementDependencyClass == null) ? (elementDependencyClass = loadClass("com.ibm.rpm.wbs.containers.ElementDependency"))
                                                       : elementDependencyClass, "LeadLagType",
                (leadLagTypeClass == null) ? (leadLagTypeClass = loadClass("com.ibm.rpm.wbs.types.LeadLagType"))
                                           : leadLagTypeClass, LeadLagType.Lag);
    }

    public void testTimesheetStatus() throws Exception {
        // This is the only test that passes its own extra condition instead of the default id
        // comparison. The query becomes .../TimesheetApprovalStatus[approvalStatus='...' and
        // approvalnotes = 'blabla'].
        loadFromXpath((timesheetApprovalStatusClass == null) ? (timesheetApprovalStatusClass = loadClass("com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus"))
                                                             : timesheetApprovalStatusClass, "approvalStatus",
                (timesheetStatusClass == null) ? (timesheetStatusClass = loadClass("com.ibm.rpm.timesheet.types.TimesheetStatus"))
                                               : timesheetStatusClass, TimesheetStatus.Submitted, "approvalnotes = 'blabla'");
    }

    public void testFinancialCategory() throws Exception {
        loadFromXpath((chargeCodeClass == null) ? (chargeCodeClass = loadClass("com.ibm.rpm.financial.containers.ChargeCode"))
                                                : chargeCodeClass, "financialcategory",
                (financialCategoryClass == null) ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                                                 : financialCategoryClass, FinancialCategory.ExpenseLabor);
    }

    public void testCommunicationsFolder() throws Exception {
        loadFromXpath((workflowResponseClass == null) ? (workflowResponseClass = loadClass("com.ibm.rpm.communications.containers.WorkflowResponse"))
                                                      : workflowResponseClass, "folder",
                (communicationsFolderClass == null) ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                                                    : communicationsFolderClass, CommunicationsFolder.Inbox);
    }

    public void testWorkflowState() throws Exception {
        loadFromXpath((genericCommunicationClass == null) ? (genericCommunicationClass = loadClass("com.ibm.rpm.communications.containers.GenericCommunication"))
                                                          : genericCommunicationClass, "state",
                (workflowStateClass == null) ? (workflowStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowState"))
                                             : workflowStateClass, WorkflowState.Open);
    }

    public void testWorkflowResponseState() throws Exception {
        // This uses the same container and field name as testCommunicationsFolder and
        // testWorkflowState, but a different enumerated type. workflowResponseClass may already be
        // cached by testCommunicationsFolder.
        loadFromXpath((workflowResponseClass == null) ? (workflowResponseClass = loadClass("com.ibm.rpm.communications.containers.WorkflowResponse"))
                                                      : workflowResponseClass, "state",
                (workflowResponseStateClass == null) ? (workflowResponseStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowResponseState"))
                                                     : workflowResponseStateClass, WorkflowResponseState.NotComplete);
    }

    /**
     * Loads a class by name, rethrowing a missing class as a NoClassDefFoundError.
     */
    static Class loadClass(String className) {

        Class classToLoad = null;

        try {
            // Class.forName uses the caller's class loader and initializes the class it finds.
            classToLoad = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // NoClassDefFoundError is an Error, not a checked exception. That lets loadClass be
            // called inside the ternary expressions without a try block. initCause keeps the
            // original ClassNotFoundException, with the missing name, in the stack trace.
            NoClassDefFoundError e = new NoClassDefFoundError();
            e.initCause(ex);
            throw e;
        }

        // A class is always returned here, never null, because the only failure path throws before
        // this line.
        return classToLoad;
    }
}
