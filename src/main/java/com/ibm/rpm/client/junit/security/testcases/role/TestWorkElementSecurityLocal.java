/*
 * Runs one role-permission check per pairing of element type and permission, each as its own test
 * method. Every test method builds one helper chosen by the kind of check (view, edit, close,
 * add/remove, assign or remove). It hands the helper a role class, a new element, a new Proposal,
 * a WorkElementScope and the property and permission strings, then calls runTest. The only state
 * shared between tests is the testObjectScope field, which setUp replaces before each test. Tests
 * that need state, attribute, parent or time code data set those flags on the scope before
 * building the helper, and leave the field changed for setUp to discard.
 */
package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Role-based security tests for work elements. The tests pair each element type with a role class.
 * Project, Proposal and WorkOrganization go with ProjectSecurityRole. Deliverable, SummaryTask and
 * WorkProduct go with DeliverableSecurityRole. Milestone and Task go with TaskSecurityRole. Every
 * test passes a fresh Proposal as the third constructor argument.
 */
public class TestWorkElementSecurityLocal extends BaseRoleSecurityTestLocal {

    /**
     * Scope handed to most tests. Several tests switch flags on it (State, AttributeAssignments,
     * Parent, TimeCodes), so it must be rebuilt before every test for those flags not to carry
     * over.
     */
    private WorkElementScope testObjectScope;

    /**
     * Runs before each test method, giving each test an empty WorkElementScope with no flags set.
     */
    protected void setUp() throws Exception {
        // Base-class setup runs before the scope is created. The field is private, so the base
        // class cannot reach it, and the scope assigned on the next line is the only per-test
        // state this class adds on top of whatever the base prepares.
        super.setUp();
        // A new instance each time, so a flag set by one test is never seen by the next.
        testObjectScope = new WorkElementScope();
    }

    /**
     * This is the only AssignmentType check in the class, and it runs with a Project alone. It
     * uses the edit helper and the scope exactly as setUp left it, so no state, attribute, parent
     * or time code data is requested.
     */
    public void testCanEditAssignmentTypeWithProject() throws Exception {
        // Each test builds a helper from the role class, the element under test, a Proposal, the
        // scope, a property string and a permission string, then runs it. Any exception from
        // runTest propagates and fails the JUnit test.
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "AssignmentType", "CanEditAssignmentType");
        // runTest is the only call made on each helper. The helper is a local variable and is
        // dropped when the method returns, so nothing held by one test's helper can reach the next
        // test through this class.
        test.runTest();
    }

    /**
     * Reference number viewing is checked for Project, Proposal and WorkOrganization, the three
     * elements paired with ProjectSecurityRole. No Deliverable- or Task-role element is tested for
     * this permission, and the editing counterpart further down runs with a Project only.
     */
    public void testCanViewReferenceNumberWithProject() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");
        test.runTest();
    }

    /**
     * Priority viewing is one of the sets that covers all eight element types, from Deliverable
     * through Task. The property is "Priority" while the permission is "CanViewWBSPriority", so
     * neither string can be derived from the other and each of the eight methods spells out both.
     */
    public void testCanViewWBSPriorityWithDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "Priority", "CanViewWBSPriority");
        test.runTest();
    }

    /**
     * Same property and permission as the Deliverable case above. Only the role class and the
     * element change, here ProjectSecurityRole with a Project.
     */
    public void testCanViewWBSPriorityWithProject() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "Priority", "CanViewWBSPriority");
        test.runTest();
    }

    /**
     * The element under test and the third argument are two separate Proposal instances. The same
     * class fills both positions without the two sharing one object.
     */
    public void testCanViewWBSPriorityWithProposal() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "Priority", "CanViewWBSPriority");
        test.runTest();
    }

    /**
     * WorkOrganization takes the project role, so its priority check is built exactly like the
     * Project and Proposal ones apart from the element instance.
     */
    public void testCanViewWBSPriorityWithWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "Priority", "CanViewWBSPriority");
        test.runTest();
    }

    /**
     * SummaryTask is checked under the deliverable role class, so this call differs from the
     * Deliverable priority test only in the element passed.
     */
    public void testCanViewWBSPriorityWithSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "Priority", "CanViewWBSPriority");
        test.runTest();
    }

    /**
     * WorkProduct completes the three deliverable-role elements in the priority set, alongside
     * Deliverable and SummaryTask.
     */
    public void testCanViewWBSPriorityWithWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "Priority", "CanViewWBSPriority");
        test.runTest();
    }

    /**
     * Milestone and Task are covered for priority, but they are left out of every estimated start
     * and finish test further down, whether view or edit.
     */
    public void testCanViewWBSPriorityWithMilestone() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "Priority", "CanViewWBSPriority");
        test.runTest();
    }

    /**
     * This is the last of the eight priority view checks. All eight share the scope exactly as
     * setUp built it, with no flags switched on.
     */
    public void testCanViewWBSPriorityWithTask() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "Priority", "CanViewWBSPriority");
        test.runTest();
    }

    /**
     * Builds its own scope instead of using testObjectScope. The scope asks for time code
     * assignments and carries a fresh, flagless containing-project scope and parent scope.
     */
    public void testCanViewTimeCodesWithSummaryTask() throws Exception {
        // A local scope is built here and the shared field is not touched. The flags set in this
        // method therefore cannot reach testObjectScope, and the instance setUp made for this test
        // goes unused.
        WorkElementScope allScope = new WorkElementScope();
        // Time code assignments are the data requested, matching the property string
        // "TimeCodeAssignments" given to the helper below.
        allScope.setTimeCodeAssignments(true);
        // The containing-project and parent entries each get their own empty scope rather than one
        // shared instance. A flag later set on one of them would not show up in the other.
        allScope.setContainingProject(new WorkElementScope());
        allScope.setParent(new WorkElementScope());

        // SummaryTask is the only element checked for CanViewTimeCodes in this class. The
        // add/remove time code tests reuse the same property string but pass the flagless shared
        // scope instead of one like this.
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), allScope, "TimeCodeAssignments", "CanViewTimeCodes");
        test.runTest();
    }

    /**
     * Deliverable is the only element checked for CanViewDefaultTimeCodes.
     */
    public void testCanViewDefaultTimeCodesWithDeliverable() throws Exception {
        // Parent and time codes are requested on the shared scope before the helper is built.
        // setUp replaces this scope before the next test runs.
        testObjectScope.setParent(new WorkElementScope());
        // This uses setTimeCodes, a separate flag from the setTimeCodeAssignments call in the
        // summary task test above. That test also sets a containing-project scope, and this one
        // does not.
        testObjectScope.setTimeCodes(true);
        // The property string here is "TimeCode1", not the plural form used by the time code
        // assignment tests.
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "TimeCode1", "CanViewDefaultTimeCodes");
        test.runTest();
    }

    /**
     * This is the only reference number edit check, on a Project. Proposal and WorkOrganization
     * are covered for viewing this property but not for editing it.
     */
    public void testCanEditReferenceNumberWithProject() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "ReferenceNumber", "CanEditReferenceNumber");
        test.runTest();
    }

    /**
     * Same property and permission as the Project view test above, with a Proposal as the element
     * under test and a second Proposal as the third argument.
     */
    public void testCanViewReferenceNumberWithProposal() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");
        test.runTest();
    }

    /**
     * This completes the three reference number view checks, all of them elements paired with
     * ProjectSecurityRole.
     */
    public void testCanViewReferenceNumberWithWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");
        test.runTest();
    }

    /**
     * Estimated start date viewing covers six elements: the three elements under
     * ProjectSecurityRole and the three under DeliverableSecurityRole. Milestone and Task are the
     * two element types left out.
     */
    public void testCanViewEstimatedStartDateWithProject() throws Exception {
        // One permission, "CanViewESTStartAndESTFinish", covers both the start and the finish
        // property. The start and finish methods therefore differ only in the property string.
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Deliverable is the first deliverable-role element in the estimated start set. Like the rest
     * of the set, it uses the unflagged scope from setUp.
     */
    public void testCanViewEstimatedStartDateWithDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Proposal under the project role. The call has the same form as the Project test, with only
     * the element instance swapped.
     */
    public void testCanViewEstimatedStartDateWithProposal() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * WorkOrganization under the project role, in the same pattern as the Project and Proposal
     * start date tests.
     */
    public void testCanViewEstimatedStartDateWithWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * SummaryTask under the deliverable role. The same element appears in the time code view test,
     * which uses its own scope rather than this plain one.
     */
    public void testCanViewEstimatedStartDateWithSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * WorkProduct closes the six-element estimated start view set.
     */
    public void testCanViewEstimatedStartDateWithWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * The estimated finish date view tests mirror the start date ones element by element. For this
     * Project case the helper gets ProjectSecurityRole.class, a new Project, a new Proposal, the
     * plain scope, "EstimatedFinishDate" and the shared "CanViewESTStartAndESTFinish".
     */
    public void testCanViewEstimatedFinishDateWithProject() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Deliverable with the finish date property and the same shared view permission as the start
     * date tests.
     */
    public void testCanViewEstimatedFinishDateWithDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Proposal case of the finish date view set, again with two distinct Proposal instances in the
     * first two element positions.
     */
    public void testCanViewEstimatedFinishDateWithProposal() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * WorkOrganization case of the finish date view set.
     */
    public void testCanViewEstimatedFinishDateWithWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * SummaryTask case of the finish date view set.
     */
    public void testCanViewEstimatedFinishDateWithSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * WorkProduct case. Together with the five tests above it, this gives the same six elements as
     * the start date view set.
     */
    public void testCanViewEstimatedFinishDateWithWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanViewESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * The estimated date edit checks cover the same six elements as the view checks, using the
     * edit helper and the shared "CanEditESTStartAndESTFinish" permission. None of them sets a
     * scope flag, unlike the state and attribute edit tests below.
     */
    public void testCanEditEstimatedStartDateWithProject() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Deliverable case of the estimated start edit set. The property string is the same as in the
     * view test, but the permission differs.
     */
    public void testCanEditEstimatedStartDateWithDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Proposal case of the estimated start edit set.
     */
    public void testCanEditEstimatedStartDateWithProposal() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * WorkOrganization case of the estimated start edit set.
     */
    public void testCanEditEstimatedStartDateWithWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * SummaryTask case of the estimated start edit set.
     */
    public void testCanEditEstimatedStartDateWithSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * WorkProduct case, the last of the six estimated start edit checks.
     */
    public void testCanEditEstimatedStartDateWithWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * The estimated finish edit tests repeat the start edit set with "EstimatedFinishDate" as the
     * property. The permission stays "CanEditESTStartAndESTFinish", so a single permission governs
     * all four estimated date edit and view groups in pairs.
     */
    public void testCanEditEstimatedFinishDateWithProject() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Deliverable case of the estimated finish edit set.
     */
    public void testCanEditEstimatedFinishDateWithDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Proposal case of the estimated finish edit set.
     */
    public void testCanEditEstimatedFinishDateWithProposal() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * WorkOrganization case of the estimated finish edit set.
     */
    public void testCanEditEstimatedFinishDateWithWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * SummaryTask case of the estimated finish edit set.
     */
    public void testCanEditEstimatedFinishDateWithSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * WorkProduct case, the last of the estimated date tests. Milestone and Task have none.
     */
    public void testCanEditEstimatedFinishDateWithWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish");
        test.runTest();
    }

    /**
     * Attribute editing is checked on all eight element types, each with attribute assignments
     * switched on in the scope first.
     */
    public void testCanEditAttributesWithProject() throws Exception {
        // Attribute assignments are switched on before the helper is built. The matching view
        // tests do the same, while the add/remove attribute tests leave the scope as setUp made
        // it.
        testObjectScope.setAttributeAssignments(true);
        // The property string begins with a lower-case "a", while the add/remove attribute tests
        // further down pass "AttributeAssignments". The helpers receive each string exactly as
        // written here.
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "attributeAssignments", "CanEditAttributes");
        test.runTest();
    }

    /**
     * Deliverable case. The flag call repeats in every attribute edit method because setUp hands
     * each test a fresh scope with the flag off.
     */
    public void testCanEditAttributesWithDeliverable() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "attributeAssignments", "CanEditAttributes");
        test.runTest();
    }

    /**
     * Proposal case of the attribute edit set.
     */
    public void testCanEditAttributesWithProposal() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "attributeAssignments", "CanEditAttributes");
        test.runTest();
    }

    /**
     * WorkOrganization case of the attribute edit set.
     */
    public void testCanEditAttributesWithWorkOrganization() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "attributeAssignments", "CanEditAttributes");
        test.runTest();
    }

    /**
     * SummaryTask case of the attribute edit set.
     */
    public void testCanEditAttributesWithSummaryTask() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "attributeAssignments", "CanEditAttributes");
        test.runTest();
    }

    /**
     * WorkProduct case of the attribute edit set.
     */
    public void testCanEditAttributesWithWorkProduct() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "attributeAssignments", "CanEditAttributes");
        test.runTest();
    }

    /**
     * Milestone is included here, unlike in the estimated date sets. Attribute editing reaches
     * both task-role elements.
     */
    public void testCanEditAttributesWithMilestone() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "attributeAssignments", "CanEditAttributes");
        test.runTest();
    }

    /**
     * Task case, the last of the eight attribute edit checks.
     */
    public void testCanEditAttributesWithTask() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "attributeAssignments", "CanEditAttributes");
        test.runTest();
    }

    /**
     * State editing is checked on all eight element types with the same "State" property and
     * "CanEditState" permission. Only the role class and the element change between methods.
     */
    public void testCanEditStateWithProject() throws Exception {
        // State is requested in the scope before the edit-state helper is built. The close tests
        // set the same flag.
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "State", "CanEditState");
        test.runTest();
    }

    /**
     * For this Deliverable case the helper gets DeliverableSecurityRole.class, a new Deliverable,
     * a new Proposal, the scope with State on, "State" and "CanEditState".
     */
    public void testCanEditStateWithDeliverable() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "State", "CanEditState");
        test.runTest();
    }

    /**
     * Proposal case of the state edit set.
     */
    public void testCanEditStateWithProposal() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "State", "CanEditState");
        test.runTest();
    }

    /**
     * WorkOrganization case of the state edit set.
     */
    public void testCanEditStateWithWorkOrganization() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "State", "CanEditState");
        test.runTest();
    }

    /**
     * SummaryTask case of the state edit set.
     */
    public void testCanEditStateWithSummaryTask() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "State", "CanEditState");
        test.runTest();
    }

    /**
     * WorkProduct case of the state edit set.
     */
    public void testCanEditStateWithWorkProduct() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "State", "CanEditState");
        test.runTest();
    }

    /**
     * Milestone case of the state edit set, under the task role.
     */
    public void testCanEditStateWithMilestone() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "State", "CanEditState");
        test.runTest();
    }

    /**
     * Task case, the last of the eight state edit checks.
     */
    public void testCanEditStateWithTask() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanEditLocal test = new PlannedWorkElementSecurityTestCanEditLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "State", "CanEditState");
        test.runTest();
    }

    /**
     * The attribute view checks repeat the attribute edit set one for one, with the view helper
     * and "CanViewAttributes". Both sets switch attribute assignments on first and use the
     * lower-case property string.
     */
    public void testCanViewAttributesWithProject() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "attributeAssignments", "CanViewAttributes");
        test.runTest();
    }

    /**
     * Deliverable case of the attribute view set.
     */
    public void testCanViewAttributesWithDeliverable() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "attributeAssignments", "CanViewAttributes");
        test.runTest();
    }

    /**
     * Proposal case of the attribute view set.
     */
    public void testCanViewAttributesWithProposal() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "attributeAssignments", "CanViewAttributes");
        test.runTest();
    }

    /**
     * WorkOrganization case of the attribute view set.
     */
    public void testCanViewAttributesWithWorkOrganization() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "attributeAssignments", "CanViewAttributes");
        test.runTest();
    }

    /**
     * SummaryTask case of the attribute view set.
     */
    public void testCanViewAttributesWithSummaryTask() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "attributeAssignments", "CanViewAttributes");
        test.runTest();
    }

    /**
     * WorkProduct case of the attribute view set.
     */
    public void testCanViewAttributesWithWorkProduct() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "attributeAssignments", "CanViewAttributes");
        test.runTest();
    }

    /**
     * Milestone case of the attribute view set.
     */
    public void testCanViewAttributesWithMilestone() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "attributeAssignments", "CanViewAttributes");
        test.runTest();
    }

    /**
     * Task case, the last of the eight attribute view checks.
     */
    public void testCanViewAttributesWithTask() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "attributeAssignments", "CanViewAttributes");
        test.runTest();
    }

    /**
     * Closing is checked on all eight element types, each with the State flag switched on as in
     * the state edit tests.
     */
    public void testCanCloseElementWithProject() throws Exception {
        // The close helper takes only the permission string, with no property string. The scope
        // still has State switched on first.
        testObjectScope.setState(true);
        // "CanCloseElement" is the only permission here passed without a property string. The
        // close helper takes five constructor arguments, against six for the view, edit and
        // add/remove helpers and seven for the assign and remove helpers.
        PlannedWorkElementSecurityTestCanCloseLocal test = new PlannedWorkElementSecurityTestCanCloseLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "CanCloseElement");
        test.runTest();
    }

    /**
     * Deliverable case of the close set.
     */
    public void testCanCloseElementWithDeliverable() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanCloseLocal test = new PlannedWorkElementSecurityTestCanCloseLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "CanCloseElement");
        test.runTest();
    }

    /**
     * Proposal case of the close set.
     */
    public void testCanCloseElementWithProposal() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanCloseLocal test = new PlannedWorkElementSecurityTestCanCloseLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "CanCloseElement");
        test.runTest();
    }

    /**
     * WorkOrganization case of the close set.
     */
    public void testCanCloseElementWithWorkOrganization() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanCloseLocal test = new PlannedWorkElementSecurityTestCanCloseLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "CanCloseElement");
        test.runTest();
    }

    /**
     * SummaryTask case of the close set.
     */
    public void testCanCloseElementWithSummaryTask() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanCloseLocal test = new PlannedWorkElementSecurityTestCanCloseLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "CanCloseElement");
        test.runTest();
    }

    /**
     * WorkProduct case of the close set.
     */
    public void testCanCloseElementWithWorkProduct() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanCloseLocal test = new PlannedWorkElementSecurityTestCanCloseLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "CanCloseElement");
        test.runTest();
    }

    /**
     * Milestone case of the close set.
     */
    public void testCanCloseElementWithMilestone() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanCloseLocal test = new PlannedWorkElementSecurityTestCanCloseLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "CanCloseElement");
        test.runTest();
    }

    /**
     * Task case, the last of the eight close checks.
     */
    public void testCanCloseElementWithTask() throws Exception {
        testObjectScope.setState(true);
        PlannedWorkElementSecurityTestCanCloseLocal test = new PlannedWorkElementSecurityTestCanCloseLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "CanCloseElement");
        test.runTest();
    }

    /**
     * Dependency add/remove is checked on all eight element types with the property
     * "Dependencies".
     */
    public void testCanAddRemoveDependencyWithProject() throws Exception {
        // The add/remove tests pass the scope exactly as setUp built it, with no flags set.
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "Dependencies", "CanAddRemoveDependency");
        test.runTest();
    }

    /**
     * Deliverable case of the dependency add/remove set.
     */
    public void testCanAddRemoveDependencyWithDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "Dependencies", "CanAddRemoveDependency");
        test.runTest();
    }

    public void testCanAddRemoveDependencyWithProposal() throws Exception {
        // Proposal case of the dependency add/remove set.
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "Dependencies", "CanAddRemoveDependency");
        test.runTest();
    }

    public void testCanAddRemoveDependencyWithWorkOrganization() throws Exception {
        // WorkOrganization case of the dependency add/remove set.
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "Dependencies", "CanAddRemoveDependency");
        test.runTest();
    }

    public void testCanAddRemoveDependencyWithSummaryTask() throws Exception {
        // SummaryTask case of the dependency add/remove set.
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "Dependencies", "CanAddRemoveDependency");
        test.runTest();
    }

    public void testCanAddRemoveDependencyWithWorkProduct() throws Exception {
        // WorkProduct case of the dependency add/remove set.
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "Dependencies", "CanAddRemoveDependency");
        test.runTest();
    }

    public void testCanAddRemoveDependencyWithMilestone() throws Exception {
        // Milestone case of the dependency add/remove set.
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "Dependencies", "CanAddRemoveDependency");
        test.runTest();
    }

    public void testCanAddRemoveDependencyWithTask() throws Exception {
        // Task case, the last of the eight dependency checks.
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "Dependencies", "CanAddRemoveDependency");
        test.runTest();
    }

    /**
     * The attribute add/remove checks use the capitalised "AttributeAssignments" and leave
     * attribute assignments off in the scope, unlike the attribute edit and view tests. All eight
     * element types are covered.
     */
    public void testCanAddRemoveAttributesWithProject() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "AttributeAssignments", "CanAddRemoveAttributes");
        test.runTest();
    }

    /**
     * Deliverable case of the attribute add/remove set.
     */
    public void testCanAddRemoveAttributesWithDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "AttributeAssignments", "CanAddRemoveAttributes");
        test.runTest();
    }

    /**
     * Proposal case of the attribute add/remove set.
     */
    public void testCanAddRemoveAttributesWithProposal() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "AttributeAssignments", "CanAddRemoveAttributes");
        test.runTest();
    }

    /**
     * WorkOrganization case of the attribute add/remove set.
     */
    public void testCanAddRemoveAttributesWithWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "AttributeAssignments", "CanAddRemoveAttributes");
        test.runTest();
    }

    /**
     * SummaryTask case of the attribute add/remove set.
     */
    public void testCanAddRemoveAttributesWithSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "AttributeAssignments", "CanAddRemoveAttributes");
        test.runTest();
    }

    /**
     * WorkProduct case of the attribute add/remove set.
     */
    public void testCanAddRemoveAttributesWithWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "AttributeAssignments", "CanAddRemoveAttributes");
        test.runTest();
    }

    /**
     * Milestone case of the attribute add/remove set.
     */
    public void testCanAddRemoveAttributesWithMilestone() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "AttributeAssignments", "CanAddRemoveAttributes");
        test.runTest();
    }

    /**
     * Task case, the last of the eight attribute add/remove checks.
     */
    public void testCanAddRemoveAttributesWithTask() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "AttributeAssignments", "CanAddRemoveAttributes");
        test.runTest();
    }

    /**
     * Time code add/remove uses the same property string as testCanViewTimeCodesWithSummaryTask,
     * but with the plain shared scope and no time code, parent or containing-project settings. All
     * eight element types are covered.
     */
    public void testCanAddRemoveTimeCodesWithProject() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "TimeCodeAssignments", "CanAddRemoveTimeCodes");
        test.runTest();
    }

    /**
     * Deliverable case of the time code add/remove set.
     */
    public void testCanAddRemoveTimeCodesWithDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "TimeCodeAssignments", "CanAddRemoveTimeCodes");
        test.runTest();
    }

    /**
     * Proposal case of the time code add/remove set.
     */
    public void testCanAddRemoveTimeCodesWithProposal() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "TimeCodeAssignments", "CanAddRemoveTimeCodes");
        test.runTest();
    }

    /**
     * WorkOrganization case of the time code add/remove set.
     */
    public void testCanAddRemoveTimeCodesWithWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "TimeCodeAssignments", "CanAddRemoveTimeCodes");
        test.runTest();
    }

    /**
     * SummaryTask case of the time code add/remove set.
     */
    public void testCanAddRemoveTimeCodesWithSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "TimeCodeAssignments", "CanAddRemoveTimeCodes");
        test.runTest();
    }

    /**
     * WorkProduct case of the time code add/remove set.
     */
    public void testCanAddRemoveTimeCodesWithWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "TimeCodeAssignments", "CanAddRemoveTimeCodes");
        test.runTest();
    }

    /**
     * Milestone case of the time code add/remove set.
     */
    public void testCanAddRemoveTimeCodesWithMilestone() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "TimeCodeAssignments", "CanAddRemoveTimeCodes");
        test.runTest();
    }

    /**
     * Task case, the last of the eight time code add/remove checks.
     */
    public void testCanAddRemoveTimeCodesWithTask() throws Exception {
        PlannedWorkElementSecurityTestCanAddRemoveLocal test = new PlannedWorkElementSecurityTestCanAddRemoveLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "TimeCodeAssignments", "CanAddRemoveTimeCodes");
        test.runTest();
    }

    /**
     * Resource assignment is checked only on the five elements paired with DeliverableSecurityRole
     * or TaskSecurityRole. Project, Proposal and WorkOrganization appear only in the participant
     * variants.
     */
    public void testCanAssignResourceToDeliverable() throws Exception {
        // The assign helper takes a trailing kind string, "Resource" or "Participant". Both kinds
        // use the property string "ResourceTaskAssignments" and differ only in the permission
        // passed.
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignResource", "Resource");
        test.runTest();
    }

    /**
     * SummaryTask case of the resource assignment set.
     */
    public void testCanAssignResourceToSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignResource", "Resource");
        test.runTest();
    }

    /**
     * WorkProduct case of the resource assignment set.
     */
    public void testCanAssignResourceToWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignResource", "Resource");
        test.runTest();
    }

    /**
     * Milestone case of the resource assignment set, under the task role.
     */
    public void testCanAssignResourceToMilestone() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignResource", "Resource");
        test.runTest();
    }

    /**
     * Task case, the last of the five resource assignment checks.
     */
    public void testCanAssignResourceToTask() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignResource", "Resource");
        test.runTest();
    }

    /**
     * Participant assignment covers all eight element types. The first five repeat the resource
     * assignment elements with "CanAssignParticipant" and the kind "Participant".
     */
    public void testCanAssignParticipantToDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignParticipant", "Participant");
        test.runTest();
    }

    /**
     * SummaryTask case of the participant assignment set.
     */
    public void testCanAssignParticipantToSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignParticipant", "Participant");
        test.runTest();
    }

    /**
     * WorkProduct case of the participant assignment set.
     */
    public void testCanAssignParticipantToWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignParticipant", "Participant");
        test.runTest();
    }

    /**
     * Milestone case of the participant assignment set.
     */
    public void testCanAssignParticipantToMilestone() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignParticipant", "Participant");
        test.runTest();
    }

    /**
     * Task case of the participant assignment set.
     */
    public void testCanAssignParticipantToTask() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignParticipant", "Participant");
        test.runTest();
    }

    /**
     * From here on, the participant assignment set extends to the three project-role elements,
     * which have no resource assignment test.
     */
    public void testCanAssignParticipantToProject() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignParticipant", "Participant");
        test.runTest();
    }

    /**
     * Proposal case of the participant assignment set, with two distinct Proposal instances as
     * before.
     */
    public void testCanAssignParticipantToProposal() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignParticipant", "Participant");
        test.runTest();
    }

    /**
     * WorkOrganization case, the last of the eight participant assignment checks.
     */
    public void testCanAssignParticipantToWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanAssignLocal test = new PlannedWorkElementSecurityTestCanAssignLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanAssignParticipant", "Participant");
        test.runTest();
    }

    /**
     * Participant removal covers all eight element types, in the same order as participant
     * assignment, using the remove helper with seven arguments.
     */
    public void testCanRemoveParticipantToDeliverable() throws Exception {
        // Resource and participant removal share the permission "CanRemoveResourceOrParticipant".
        // Only the trailing kind string tells the two apart.
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Participant");
        test.runTest();
    }

    /**
     * SummaryTask case of the participant removal set.
     */
    public void testCanRemoveParticipantToSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Participant");
        test.runTest();
    }

    /**
     * WorkProduct case of the participant removal set.
     */
    public void testCanRemoveParticipantToWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Participant");
        test.runTest();
    }

    /**
     * Milestone case of the participant removal set.
     */
    public void testCanRemoveParticipantToMilestone() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Participant");
        test.runTest();
    }

    /**
     * Task case of the participant removal set.
     */
    public void testCanRemoveParticipantToTask() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Participant");
        test.runTest();
    }

    /**
     * Project case of the participant removal set, under the project role.
     */
    public void testCanRemoveParticipantToProject() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(ProjectSecurityRole.class, new Project(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Participant");
        test.runTest();
    }

    /**
     * Proposal case of the participant removal set.
     */
    public void testCanRemoveParticipantToProposal() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(ProjectSecurityRole.class, new Proposal(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Participant");
        test.runTest();
    }

    /**
     * WorkOrganization case, the last of the eight participant removal checks.
     */
    public void testCanRemoveParticipantToWorkOrganization() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(ProjectSecurityRole.class, new WorkOrganization(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Participant");
        test.runTest();
    }

    /**
     * Resource removal covers the same five elements as resource assignment. It passes the same
     * "CanRemoveResourceOrParticipant" permission as participant removal, with "Resource" as the
     * kind.
     */
    public void testCanRemoveResourceToDeliverable() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(DeliverableSecurityRole.class, new Deliverable(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Resource");
        test.runTest();
    }

    /**
     * SummaryTask case of the resource removal set.
     */
    public void testCanRemoveResourceToSummaryTask() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(DeliverableSecurityRole.class, new SummaryTask(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Resource");
        test.runTest();
    }

    /**
     * WorkProduct case of the resource removal set.
     */
    public void testCanRemoveResourceToWorkProduct() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(DeliverableSecurityRole.class, new WorkProduct(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Resource");
        test.runTest();
    }

    /**
     * Milestone case of the resource removal set.
     */
    public void testCanRemoveResourceToMilestone() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(TaskSecurityRole.class, new Milestone(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Resource");
        test.runTest();
    }

    /**
     * Task case, the last of the five resource removal checks and the last test in the class.
     */
    public void testCanRemoveResourceToTask() throws Exception {
        PlannedWorkElementSecurityTestCanRemoveLocal test = new PlannedWorkElementSecurityTestCanRemoveLocal(TaskSecurityRole.class, new Task(), new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Resource");
        test.runTest();
    }
}
