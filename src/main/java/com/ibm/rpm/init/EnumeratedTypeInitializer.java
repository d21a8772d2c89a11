/*
 * Fills the shared EnumeratedTypeUtil registry with the stored code for each enumerated constant
 * used by calendar, custom field, document, financial, scope, scorecard, task, timesheet and
 * communications types. init makes one registration call per constant or per unsupported type.
 * Every call goes through the two private helpers into the singleton returned by
 * EnumeratedTypeUtil.getInstance(), so the mappings are state shared with every later lookup in
 * the program. Stored codes are Integers, single-letter Strings or null. main runs init and then
 * exercises getValue and getType against a few of the registered types.
 */
package com.ibm.rpm.init;

import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.types.CalendarExceptionType;
import com.ibm.rpm.applicationadministration.types.CalendarWeekDayType;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowResponseState;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.types.DocumentLinkingStatus;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.financial.types.RevenueRecognitionMethodType;
import com.ibm.rpm.financial.types.TimePhasedType;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.types.DateType;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.scopemanagement.types.PrecisionType;
import com.ibm.rpm.scorecard.types.ProbabilityType;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ConstraintType;
import com.ibm.rpm.wbs.types.DependencyType;
import com.ibm.rpm.wbs.types.LeadLagType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.wbs.types.ResourceType;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;
import com.ibm.rpm.wbs.types.TaskType;

/**
 * Registers each enumerated constant with the shared EnumeratedTypeUtil instance together with its
 * stored value.
 */
public class EnumeratedTypeInitializer {

    /**
     * Call before any getValue or getType lookup. The calls below only register mappings, so their
     * order within one type is free, but a type whose registration is removed will no longer
     * resolve.
     */
    public static void init() {

        // CalendarWeekDayType goes only through addNotSupportedEnumeratedType, so it is registered
        // with a null constant and a null value instead of per-constant codes.
        addNotSupportedEnumeratedType(CalendarWeekDayType.class);

        // CalendarExceptionType codes start at 3, not 0. The demo in main reads code 3 for
        // NonWorking and looks up code 4, which this table gives to NonDefaultWorking.
        addEnumeratedType(
                CalendarExceptionType.class, CalendarExceptionType.NonWorking, new Integer(3), true,
                null);

        addEnumeratedType(
                CalendarExceptionType.class, CalendarExceptionType.NonDefaultWorking,
                new Integer(4), true, null);

        // InputType codes run 0 to 5 in call order. The same Integer appears under several
        // classes, for example 3 under both CalendarExceptionType.NonWorking and
        // InputType.Numeric, so a code only means something together with the class passed beside
        // it.
        addEnumeratedType(
                InputType.class, InputType.None, new Integer(0), true, null);

        addEnumeratedType(
                InputType.class, InputType.Text, new Integer(1), true, null);

        addEnumeratedType(
                InputType.class, InputType.Date, new Integer(2), true, null);

        addEnumeratedType(
                InputType.class, InputType.Numeric, new Integer(3), true, null);

        addEnumeratedType(
                InputType.class, InputType.RiskTolerance, new Integer(4), true, null);

        addEnumeratedType(
                InputType.class, InputType.RiskAppetite, new Integer(5), true, null);

        // The lower code, 0, belongs to Multi and 1 to Single, so keep each pairing intact if
        // these calls are reordered.
        addEnumeratedType(
                SelectType.class, SelectType.Multi, new Integer(0), true, null);

        addEnumeratedType(
                SelectType.class, SelectType.Single, new Integer(1), true, null);

        // FieldInputType is a separate class from InputType even though both have Text, Date and
        // Numeric constants, and their codes differ. Date is 2 in both, but Text is 1 in InputType
        // and 0 here, and Numeric is 3 in both.
        addEnumeratedType(
                FieldInputType.class, FieldInputType.Text, new Integer(0), true, null);

        addEnumeratedType(
                FieldInputType.class, FieldInputType.Currency, new Integer(1), true, null);

        addEnumeratedType(
                FieldInputType.class, FieldInputType.Date, new Integer(2), true, null);

        addEnumeratedType(
                FieldInputType.class, FieldInputType.Numeric, new Integer(3), true, null);

        addEnumeratedType(
                FieldInputType.class, FieldInputType.Datafield, new Integer(4), true, null);

        addEnumeratedType(
                FieldInputType.class, FieldInputType.Checkbox, new Integer(5), true, null);

        // These codes are sparse and out of order (9, 11, 2, 14, 1, 13, 4, 3), so no code can be
        // derived from a constant's position or name order, and each value has to be copied
        // exactly.
        addEnumeratedType(
                CustomPortletCategoryGroupType.class,
                CustomPortletCategoryGroupType.AssetGroup, new Integer(9), true, null);

        addEnumeratedType(
                CustomPortletCategoryGroupType.class,
                CustomPortletCategoryGroupType.ClientGroup, new Integer(11), true, null);

        addEnumeratedType(
                CustomPortletCategoryGroupType.class,
                CustomPortletCategoryGroupType.DeliverableGroup, new Integer(2), true, null);

        addEnumeratedType(
                CustomPortletCategoryGroupType.class,
                CustomPortletCategoryGroupType.DocumentGroup, new Integer(14), true, null);

        addEnumeratedType(
                CustomPortletCategoryGroupType.class,
                CustomPortletCategoryGroupType.ProjectGroup, new Integer(1), true, null);

        addEnumeratedType(
                CustomPortletCategoryGroupType.class,
                CustomPortletCategoryGroupType.ResourceGroup, new Integer(13), true, null);

        addEnumeratedType(
                CustomPortletCategoryGroupType.class,
                CustomPortletCategoryGroupType.ScopeGroup, new Integer(4), true, null);

        addEnumeratedType(
                CustomPortletCategoryGroupType.class,
                CustomPortletCategoryGroupType.TaskGroup, new Integer(3), true, null);

        // ElementSecurityType stores String codes instead of Integers. ScopeElementSecurityType
        // further down reuses Y and N for the same two constant names but has no U entry.
        addEnumeratedType(
                ElementSecurityType.class, ElementSecurityType.ByInvitation, "Y", true, null);

        addEnumeratedType(
                ElementSecurityType.class, ElementSecurityType.ProjectLevel, "N", true, null);

        addEnumeratedType(
                ElementSecurityType.class, ElementSecurityType.Unrestricted, "U", true, null);

        // PublishedType stores Strings. ProjectPublishedType further down also has a ToTemplate
        // constant but stores Integer 2 for it, because the two are separate registrations under
        // separate classes.
        addEnumeratedType(
                PublishedType.class, PublishedType.None, "N", true, null);

        addEnumeratedType(
                PublishedType.class, PublishedType.ToTemplate, "Y", true, null);

        // DocumentLinkingStatus adds a third letter, P, beside Y and N, so its stored value can be
        // any of three codes.
        addEnumeratedType(
                DocumentLinkingStatus.class, DocumentLinkingStatus.IsLink, "Y", true, null);

        addEnumeratedType(
                DocumentLinkingStatus.class, DocumentLinkingStatus.IsNotReferenced, "N", true, null);

        addEnumeratedType(
                DocumentLinkingStatus.class, DocumentLinkingStatus.IsReferenced, "P", true, null);

        // BudgetType is the second class registered in not-supported form, and none of its
        // constants is listed.
        addNotSupportedEnumeratedType(BudgetType.class);

        // FinancialCategory codes follow a pattern. Each base category (Expense 0, Capital 1,
        // Benefit 2) has Hour, AverageCost, FTE and Labor variants at ten times the base plus ten,
        // plus 1 to 4. For example, Capital 1 gives CapitalHour 21, CapitalAverageCost 22,
        // CapitalFTE 23 and CapitalLabor 24. Elimination 3 and Contingency 4 have no variants.
        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.Benefit, new Integer(2), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.BenefitAverageCost, new Integer(32), true,
                null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.BenefitFTE, new Integer(33), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.BenefitHour, new Integer(31), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.BenefitLabor, new Integer(34), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.Capital, new Integer(1), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.CapitalAverageCost, new Integer(22), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.CapitalFTE, new Integer(23), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.CapitalHour, new Integer(21), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.CapitalLabor, new Integer(24), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.Contingency, new Integer(4), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.Elimination, new Integer(3), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.Expense, new Integer(0), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.ExpenseAverageCost, new Integer(12), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.ExpenseFTE, new Integer(13), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.ExpenseHour, new Integer(11), true, null);

        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.ExpenseLabor, new Integer(14), true, null);

        // TimePhaseCalendar takes 10, just below ExpenseHour's 11, and no other FinancialCategory
        // code here is 10.
        addEnumeratedType(
                FinancialCategory.class, FinancialCategory.TimePhaseCalendar, new Integer(10), true,
                null);

        addEnumeratedType(
                RevenueRecognitionMethodType.class, RevenueRecognitionMethodType.Manual, new Integer(0),
                true, null);
        addEnumeratedType(
                RevenueRecognitionMethodType.class, RevenueRecognitionMethodType.Ratio, new Integer(1),
                true, null);
        addEnumeratedType(
                RevenueRecognitionMethodType.class, RevenueRecognitionMethodType.FlowThru, new Integer(2),
                true, null);

        addEnumeratedType(
                TimePhasedType.class, TimePhasedType.NotTimephased, new Integer(0), true, null);

        addEnumeratedType(
                TimePhasedType.class, TimePhasedType.ProjectAssignment, new Integer(1), true, null);

        addEnumeratedType(
                TimePhasedType.class, TimePhasedType.AutoTimephased, new Integer(2), true, null);

        addEnumeratedType(
                TimePhasedType.class, TimePhasedType.ManuallyTimephased, new Integer(3), true, null);

        // Every DateType constant carries a null value, so each is registered by name with no
        // stored code. Unlike addNotSupportedEnumeratedType, the constant itself is still passed
        // here.
        addEnumeratedType(
                DateType.class, DateType.Actual, null, true, null);

        addEnumeratedType(
                DateType.class, DateType.Forecasted, null, true, null);

        addEnumeratedType(
                DateType.class, DateType.Planned, null, true, null);

        addEnumeratedType(
                DateType.class, DateType.Proposed, null, true, null);

        addEnumeratedType(
                PrecisionType.class, PrecisionType.Low, new Integer(0), true, null);

        addEnumeratedType(
                PrecisionType.class, PrecisionType.Medium, new Integer(1), true, null);

        addEnumeratedType(
                PrecisionType.class, PrecisionType.High, new Integer(2), true, null);

        addEnumeratedType(
                ScopeElementSecurityType.class, ScopeElementSecurityType.ByInvitation, "Y", true, null);

        addEnumeratedType(
                ScopeElementSecurityType.class, ScopeElementSecurityType.ProjectLevel, "N", true, null);

        // ProbabilityType keeps 0 for None and numbers the five categories 1 to 5 in call order.
        addEnumeratedType(
                ProbabilityType.class, ProbabilityType.None, new Integer(0), true, null);

        addEnumeratedType(
                ProbabilityType.class, ProbabilityType.ProjectBenefits, new Integer(1), true, null);

        addEnumeratedType(
                ProbabilityType.class, ProbabilityType.ProjectCosts, new Integer(2), true, null);

        addEnumeratedType(
                ProbabilityType.class, ProbabilityType.CustomerSatisfaction, new Integer(3), true, null);

        addEnumeratedType(
                ProbabilityType.class, ProbabilityType.ProjectSchedule, new Integer(4), true, null);

        addEnumeratedType(
                ProbabilityType.class, ProbabilityType.ProjectRisk, new Integer(5), true, null);

        // DefaultTask takes 10, above FixedDuration's first code 1, and no TaskType constant here
        // is registered with 0.
        addEnumeratedType(
                TaskType.class, TaskType.DefaultTask, new Integer(10), true, null);

        // FixedDuration is registered twice, with codes 1 and 11. The first registration, code 1,
        // has isCreateValue true and the second, code 11, has it false.
        addEnumeratedType(
                TaskType.class, TaskType.FixedDuration, new Integer(1), true, null);

        addEnumeratedType(TaskType.class, TaskType.FixedDuration, new Integer(11), false, null);

        // Duration is registered first but holds code 1, while Work holds 0.
        addEnumeratedType(
                AssignmentType.class, AssignmentType.Duration, new Integer(1), true, null);

        addEnumeratedType(
                AssignmentType.class, AssignmentType.Work, new Integer(0), true, null);

        // ConstraintType codes run 0 to 7 in call order, so the call order here matches the
        // numeric order of the stored codes.
        addEnumeratedType(
                ConstraintType.class, ConstraintType.AsSoonAsPossible, new Integer(0), true, null);

        addEnumeratedType(
                ConstraintType.class, ConstraintType.AsLateAsPossible, new Integer(1), true, null);

        addEnumeratedType(
                ConstraintType.class, ConstraintType.FinishNoEarlierThan, new Integer(2), true, null);

        addEnumeratedType(
                ConstraintType.class, ConstraintType.FinishNoLaterThan, new Integer(3), true, null);

        addEnumeratedType(
                ConstraintType.class, ConstraintType.MustFinishOn, new Integer(4), true, null);

        addEnumeratedType(
                ConstraintType.class, ConstraintType.MustStartOn, new Integer(5), true, null);

        addEnumeratedType(
                ConstraintType.class, ConstraintType.StartNoEarlierThan, new Integer(6), true, null);

        addEnumeratedType(
                ConstraintType.class, ConstraintType.StartNoLaterThan, new Integer(7), true, null);

        addEnumeratedType(
                DependencyType.class, DependencyType.FinishStart, new Integer(0), true, null);

        addEnumeratedType(
                DependencyType.class, DependencyType.StartStart, new Integer(1), true, null);

        addEnumeratedType(
                DependencyType.class, DependencyType.FinishFinish, new Integer(2), true, null);

        addEnumeratedType(
                DependencyType.class, DependencyType.StartFinish, new Integer(3), true, null);

        // Lead is 1 and Lag is 0, the reverse of call order, which has no effect because these
        // calls only register mappings.
        addEnumeratedType(
                LeadLagType.class, LeadLagType.Lead, new Integer(1), true, null);

        addEnumeratedType(
                LeadLagType.class, LeadLagType.Lag, new Integer(0), true, null);

        // ProjectPublishedType numbers its four constants 0 to 3 in call order, with None at 0.
        addEnumeratedType(
                ProjectPublishedType.class, ProjectPublishedType.None, new Integer(0), true, null);

        addEnumeratedType(
                ProjectPublishedType.class, ProjectPublishedType.ToTeam, new Integer(1), true, null);

        addEnumeratedType(
                ProjectPublishedType.class, ProjectPublishedType.ToTemplate, new Integer(2), true, null);

        addEnumeratedType(
                ProjectPublishedType.class, ProjectPublishedType.ToPartialTemplate, new Integer(3), true,
                null);

        addEnumeratedType(
                ResourceType.class, ResourceType.Resource, new Integer(0), true, null);

        addEnumeratedType(ResourceType.class, ResourceType.Profile, new Integer(1), true, null);

        // TimesheetStatus codes are sparse (12, 1, 2, 5, 9, 14, 18) and none of them is 0, so a
        // stored 0 has no TimesheetStatus constant in this table.
        addEnumeratedType(TimesheetStatus.class, TimesheetStatus.Submitted, new Integer(12), true, null);

        addEnumeratedType(TimesheetStatus.class, TimesheetStatus.Approved, new Integer(1), true, null);

        addEnumeratedType(TimesheetStatus.class, TimesheetStatus.Rejected, new Integer(2), true, null);

        addEnumeratedType(
                TimesheetStatus.class, TimesheetStatus.ApprovedByProjectManager, new Integer(5), true,
                null);

        addEnumeratedType(
                TimesheetStatus.class, TimesheetStatus.ApprovedByResourceManager, new Integer(9), true,
                null);

        addEnumeratedType(
                TimesheetStatus.class, TimesheetStatus.RejectedByProjectManager, new Integer(14), true,
                null);

        addEnumeratedType(
                TimesheetStatus.class, TimesheetStatus.RejectedByResourceManager, new Integer(18), true,
                null);

        // Inbox takes 31 and Sent takes 0, and each is registered once, unlike the three folders
        // that follow.
        addEnumeratedType(
                CommunicationsFolder.class, CommunicationsFolder.Inbox, new Integer(31), true, null);

        addEnumeratedType(
                CommunicationsFolder.class, CommunicationsFolder.Sent, new Integer(0), true, null);

        addEnumeratedType(
                CommunicationsFolder.class, CommunicationsFolder.Archived, new Integer(1), true, null);

        // Archived, Deleted and NotVisible each get a second code 31 above the first, giving the
        // pairs 1 and 32, 2 and 33, and 3 and 34. In each pair, the registration with
        // isCreateValue true comes before the one with false, as with TaskType.FixedDuration.
        addEnumeratedType(
                CommunicationsFolder.class, CommunicationsFolder.Archived, new Integer(32), false, null);

        addEnumeratedType(
                CommunicationsFolder.class, CommunicationsFolder.Deleted, new Integer(2), true, null);

        addEnumeratedType(
                CommunicationsFolder.class, CommunicationsFolder.Deleted, new Integer(33), false, null);

        addEnumeratedType(
                CommunicationsFolder.class, CommunicationsFolder.NotVisible, new Integer(3), true, null);

        addEnumeratedType(
                CommunicationsFolder.class, CommunicationsFolder.NotVisible, new Integer(34), false, null);
        // Initial is the only WorkflowState with a null value. The others use Integers 0 to 3 and
        // then 7 for Canceled, with no constant registered for 4 to 6.
        addEnumeratedType(
                WorkflowState.class, WorkflowState.Initial, null, true, null);

        addEnumeratedType(
                WorkflowState.class, WorkflowState.Open, new Integer(0), true, null);

        addEnumeratedType(
                WorkflowState.class, WorkflowState.Closed, new Integer(1), true, null);

        addEnumeratedType(
                WorkflowState.class, WorkflowState.Suspended, new Integer(2), true, null);

        addEnumeratedType(WorkflowState.class, WorkflowState.Hanged, new Integer(3), true, null);

        addEnumeratedType(WorkflowState.class, WorkflowState.Canceled, new Integer(7), true, null);

        // WorkflowResponseState codes run 0 to 2, with NotComplete at 0.
        addEnumeratedType(
                WorkflowResponseState.class, WorkflowResponseState.NotComplete, new Integer(0), true,
                null);

        addEnumeratedType(
                WorkflowResponseState.class, WorkflowResponseState.Accepted, new Integer(1), true, null);

        addEnumeratedType(
                WorkflowResponseState.class, WorkflowResponseState.Rejected, new Integer(2), true, null);
    }

    /**
     * Forwards one registration unchanged to the EnumeratedTypeUtil singleton. init passes true
     * for isCreateValue except on the second code of a doubly registered constant, and it passes
     * null for specificContainer in every call.
     */
    private static void addEnumeratedType(Class enumeratedTypeClass, Object type,
            Object value, boolean isCreateValue, Class specificContainer) {
        EnumeratedTypeUtil.getInstance().addEnumeratedType(enumeratedTypeClass, type, value,
                isCreateValue, specificContainer);
    }

    /**
     * Marks a whole class as not supported by registering it with null for both the constant and
     * the value, true for isCreateValue and no container. It is used for CalendarWeekDayType and
     * BudgetType.
     */
    private static void addNotSupportedEnumeratedType(Class enumeratedTypeClass) {
        EnumeratedTypeUtil.getInstance().addEnumeratedType(enumeratedTypeClass, null, null, true, null);
    }

    /**
     * Runs a manual check of the registry. init has to come first, because every lookup below
     * reads only mappings that init put into the shared singleton.
     */
    public static void main(String[] args) throws RPMException {
        EnumeratedTypeInitializer.init();

        // Looks up by the constant's toString form, not by the constant object itself.
        // CalendarWeekDayType is registered only in its not-supported form; the calendar's codes 3
        // and 4 are CalendarExceptionType's.
        Integer value = (Integer) EnumeratedTypeUtil.getInstance().getValue(
                CalendarWeekDay.class,
                CalendarExceptionType.class, CalendarExceptionType.NonWorking.toString());
        // Per the table in init, NonWorking is registered with Integer 3, so that is the value
        // this line prints.
        System.out.println(value);

        // Reverse lookup from a stored Integer code back to a constant. The result is cast to
        // CalendarExceptionType.
        CalendarExceptionType type = (CalendarExceptionType) EnumeratedTypeUtil.getInstance().getType(
                CalendarWeekDay.class,
                CalendarExceptionType.class, new Integer(3));
        // Code 3 is registered in init only once under CalendarExceptionType, for NonWorking, so
        // that is the constant this table maps it back to.
        System.out.println(type);

        // The result is discarded. In init, InputType.Date is registered with 2, and
        // CalendarWeekDay is passed as the first argument here even though no registration in init
        // names a specific container.
        EnumeratedTypeUtil.getInstance().getValue(
                CalendarWeekDay.class,
                InputType.class, InputType.Date.toString());

        // Code 4 under InputType belongs to RiskTolerance in init's table. The result is not kept,
        // so nothing from this lookup is printed.
        EnumeratedTypeUtil.getInstance().getType(
                CalendarWeekDay.class,
                InputType.class, new Integer(4));

        // Code 4 under CalendarExceptionType belongs to NonDefaultWorking, the other of the two
        // codes init registers for that class.
        EnumeratedTypeUtil.getInstance().getType(
                CalendarWeekDay.class,
                CalendarExceptionType.class, new Integer(4));
    }

}
