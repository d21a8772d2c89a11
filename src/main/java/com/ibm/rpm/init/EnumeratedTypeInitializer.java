package com.ibm.rpm.init;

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
 * stored value. Each static Class field caches the result of loadClass, so every type name is
 * resolved at most once per field while it stays non-null.
 */
public class EnumeratedTypeInitializer {

    static Class calendarWeekDayTypeClass;

    static Class calendarExceptionTypeClass;

    static Class inputTypeClass;

    static Class selectTypeClass;

    static Class fieldInputTypeClass;

    static Class customPortletCategoryGroupTypeClass;

    static Class elementSecurityTypeClass;

    static Class publishedTypeClass;

    static Class documentLinkingStatusClass;

    static Class budgetTypeClass;

    static Class financialCategoryClass;

    static Class revenueRecognitionMethodTypeClass;

    static Class timePhasedTypeClass;

    static Class dateTypeClass;

    static Class precisionTypeClass;

    static Class scopeElementSecurityTypeClass;

    static Class probabilityTypeClass;

    static Class taskTypeClass;

    static Class assignmentTypeClass;

    static Class constraintTypeClass;

    static Class dependencyTypeClass;

    static Class leadLagTypeClass;

    static Class projectPublishedTypeClass;

    static Class resourceTypeClass;

    static Class timesheetStatusClass;

    static Class communicationsFolderClass;

    static Class workflowStateClass;

    static Class workflowResponseStateClass;

    static Class calendarWeekDayClass;

    /**
     * Call before any getValue or getType lookup. The calls below only register mappings, so their
     * order within one type is free, but a type whose registration is removed will no longer
     * resolve. The caching is not synchronized. Two threads may both call loadClass, but
     * Class.forName returns the same Class object for the same name and loader, so the cached
     * field ends up with the same value either way.
     */
    public static void init() {

        // The not-supported form registers the class with a null type and a null value, unlike the
        // entries that follow, which pair a constant with a code.
        addNotSupportedEnumeratedType(calendarWeekDayTypeClass == null
                ? (calendarWeekDayTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.CalendarWeekDayType"))
                : calendarWeekDayTypeClass);

        // Codes here start at 3, not 0. The number is the stored form of the constant, so keep it
        // unchanged even if the constants are reordered.
        addEnumeratedType(
                calendarExceptionTypeClass == null
                ? (calendarExceptionTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.CalendarExceptionType"))
                : calendarExceptionTypeClass, CalendarExceptionType.NonWorking, new Integer(3), true,
                null);

        addEnumeratedType(
                calendarExceptionTypeClass == null
                ? (calendarExceptionTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.CalendarExceptionType"))
                : calendarExceptionTypeClass, CalendarExceptionType.NonDefaultWorking,
                new Integer(4), true, null);

        addEnumeratedType(
                inputTypeClass == null
                ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType"))
                : inputTypeClass, InputType.None, new Integer(0), true, null);

        addEnumeratedType(
                inputTypeClass == null
                ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType"))
                : inputTypeClass, InputType.Text, new Integer(1), true, null);

        addEnumeratedType(
                inputTypeClass == null
                ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType"))
                : inputTypeClass, InputType.Date, new Integer(2), true, null);

        addEnumeratedType(
                inputTypeClass == null
                ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType"))
                : inputTypeClass, InputType.Numeric, new Integer(3), true, null);

        addEnumeratedType(
                inputTypeClass == null
                ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType"))
                : inputTypeClass, InputType.RiskTolerance, new Integer(4), true, null);

        addEnumeratedType(
                inputTypeClass == null
                ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType"))
                : inputTypeClass, InputType.RiskAppetite, new Integer(5), true, null);

        addEnumeratedType(
                selectTypeClass == null
                ? (selectTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.SelectType"))
                : selectTypeClass, SelectType.Multi, new Integer(0), true, null);

        addEnumeratedType(
                selectTypeClass == null
                ? (selectTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.SelectType"))
                : selectTypeClass, SelectType.Single, new Integer(1), true, null);

        addEnumeratedType(
                fieldInputTypeClass == null
                ? (fieldInputTypeClass = loadClass("com.ibm.rpm.customfield.types.FieldInputType"))
                : fieldInputTypeClass, FieldInputType.Text, new Integer(0), true, null);

        addEnumeratedType(
                fieldInputTypeClass == null
                ? (fieldInputTypeClass = loadClass("com.ibm.rpm.customfield.types.FieldInputType"))
                : fieldInputTypeClass, FieldInputType.Currency, new Integer(1), true, null);

        addEnumeratedType(
                fieldInputTypeClass == null
                ? (fieldInputTypeClass = loadClass("com.ibm.rpm.customfield.types.FieldInputType"))
                : fieldInputTypeClass, FieldInputType.Date, new Integer(2), true, null);

        addEnumeratedType(
                fieldInputTypeClass == null
                ? (fieldInputTypeClass = loadClass("com.ibm.rpm.customfield.types.FieldInputType"))
                : fieldInputTypeClass, FieldInputType.Numeric, new Integer(3), true, null);

        addEnumeratedType(
                fieldInputTypeClass == null
                ? (fieldInputTypeClass = loadClass("com.ibm.rpm.customfield.types.FieldInputType"))
                : fieldInputTypeClass, FieldInputType.Datafield, new Integer(4), true, null);

        addEnumeratedType(
                fieldInputTypeClass == null
                ? (fieldInputTypeClass = loadClass("com.ibm.rpm.customfield.types.FieldInputType"))
                : fieldInputTypeClass, FieldInputType.Checkbox, new Integer(5), true, null);

        // These group codes are sparse and unordered, for example ProjectGroup is 1,
        // DeliverableGroup is 2 and ClientGroup is 11. Each number must stay with its own constant
        // and not be renumbered into a sequence.
        addEnumeratedType(
                customPortletCategoryGroupTypeClass == null
                ? (customPortletCategoryGroupTypeClass = loadClass("com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType"))
                : customPortletCategoryGroupTypeClass,
                CustomPortletCategoryGroupType.AssetGroup, new Integer(9), true, null);

        addEnumeratedType(
                customPortletCategoryGroupTypeClass == null
                ? (customPortletCategoryGroupTypeClass = loadClass("com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType"))
                : customPortletCategoryGroupTypeClass,
                CustomPortletCategoryGroupType.ClientGroup, new Integer(11), true, null);

        addEnumeratedType(
                customPortletCategoryGroupTypeClass == null
                ? (customPortletCategoryGroupTypeClass = loadClass("com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType"))
                : customPortletCategoryGroupTypeClass,
                CustomPortletCategoryGroupType.DeliverableGroup, new Integer(2), true, null);

        addEnumeratedType(
                customPortletCategoryGroupTypeClass == null
                ? (customPortletCategoryGroupTypeClass = loadClass("com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType"))
                : customPortletCategoryGroupTypeClass,
                CustomPortletCategoryGroupType.DocumentGroup, new Integer(14), true, null);

        addEnumeratedType(
                customPortletCategoryGroupTypeClass == null
                ? (customPortletCategoryGroupTypeClass = loadClass("com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType"))
                : customPortletCategoryGroupTypeClass,
                CustomPortletCategoryGroupType.ProjectGroup, new Integer(1), true, null);

        addEnumeratedType(
                customPortletCategoryGroupTypeClass == null
                ? (customPortletCategoryGroupTypeClass = loadClass("com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType"))
                : customPortletCategoryGroupTypeClass,
                CustomPortletCategoryGroupType.ResourceGroup, new Integer(13), true, null);

        addEnumeratedType(
                customPortletCategoryGroupTypeClass == null
                ? (customPortletCategoryGroupTypeClass = loadClass("com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType"))
                : customPortletCategoryGroupTypeClass,
                CustomPortletCategoryGroupType.ScopeGroup, new Integer(4), true, null);

        addEnumeratedType(
                customPortletCategoryGroupTypeClass == null
                ? (customPortletCategoryGroupTypeClass = loadClass("com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType"))
                : customPortletCategoryGroupTypeClass,
                CustomPortletCategoryGroupType.TaskGroup, new Integer(3), true, null);

        // This type uses single-letter String codes instead of Integer ones. A lookup must pass
        // the value with the same type, so the String "Y" and an Integer are distinct keys.
        addEnumeratedType(
                elementSecurityTypeClass == null
                ? (elementSecurityTypeClass = loadClass("com.ibm.rpm.document.types.ElementSecurityType"))
                : elementSecurityTypeClass, ElementSecurityType.ByInvitation, "Y", true, null);

        addEnumeratedType(
                elementSecurityTypeClass == null
                ? (elementSecurityTypeClass = loadClass("com.ibm.rpm.document.types.ElementSecurityType"))
                : elementSecurityTypeClass, ElementSecurityType.ProjectLevel, "N", true, null);

        addEnumeratedType(
                elementSecurityTypeClass == null
                ? (elementSecurityTypeClass = loadClass("com.ibm.rpm.document.types.ElementSecurityType"))
                : elementSecurityTypeClass, ElementSecurityType.Unrestricted, "U", true, null);

        // "Y" and "N" also appear for ElementSecurityType and DocumentLinkingStatus. The type
        // class passed with each call is what keeps these shared letters apart.
        addEnumeratedType(
                publishedTypeClass == null
                ? (publishedTypeClass = loadClass("com.ibm.rpm.framework.types.PublishedType"))
                : publishedTypeClass, PublishedType.None, "N", true, null);

        addEnumeratedType(
                publishedTypeClass == null
                ? (publishedTypeClass = loadClass("com.ibm.rpm.framework.types.PublishedType"))
                : publishedTypeClass, PublishedType.ToTemplate, "Y", true, null);

        addEnumeratedType(
                documentLinkingStatusClass == null
                ? (documentLinkingStatusClass = loadClass("com.ibm.rpm.document.types.DocumentLinkingStatus"))
                : documentLinkingStatusClass, DocumentLinkingStatus.IsLink, "Y", true, null);

        addEnumeratedType(
                documentLinkingStatusClass == null
                ? (documentLinkingStatusClass = loadClass("com.ibm.rpm.document.types.DocumentLinkingStatus"))
                : documentLinkingStatusClass, DocumentLinkingStatus.IsNotReferenced, "N", true, null);

        addEnumeratedType(
                documentLinkingStatusClass == null
                ? (documentLinkingStatusClass = loadClass("com.ibm.rpm.document.types.DocumentLinkingStatus"))
                : documentLinkingStatusClass, DocumentLinkingStatus.IsReferenced, "P", true, null);

        // BudgetType is loaded only by name and is not imported, so this line compiles without
        // that class. A missing class still fails at run time with NoClassDefFoundError from
        // loadClass.
        addNotSupportedEnumeratedType(budgetTypeClass == null
                ? (budgetTypeClass = loadClass("com.ibm.rpm.financial.types.BudgetType")) : budgetTypeClass);

        // The financial codes group by tens. Each base category keeps a low code, for example
        // Capital is 1 and Expense is 0. Its Hour, AverageCost, FTE and Labor variants take tens+1
        // through tens+4, for example Capital gives 21, 22, 23 and 24. TimePhaseCalendar sits at
        // 10.
        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.Benefit, new Integer(2), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.BenefitAverageCost, new Integer(32), true,
                null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.BenefitFTE, new Integer(33), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.BenefitHour, new Integer(31), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.BenefitLabor, new Integer(34), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.Capital, new Integer(1), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.CapitalAverageCost, new Integer(22), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.CapitalFTE, new Integer(23), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.CapitalHour, new Integer(21), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.CapitalLabor, new Integer(24), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.Contingency, new Integer(4), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.Elimination, new Integer(3), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.Expense, new Integer(0), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.ExpenseAverageCost, new Integer(12), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.ExpenseFTE, new Integer(13), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.ExpenseHour, new Integer(11), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.ExpenseLabor, new Integer(14), true, null);

        addEnumeratedType(
                financialCategoryClass == null
                ? (financialCategoryClass = loadClass("com.ibm.rpm.financial.types.FinancialCategory"))
                : financialCategoryClass, FinancialCategory.TimePhaseCalendar, new Integer(10), true,
                null);

        addEnumeratedType(
                revenueRecognitionMethodTypeClass == null
                ? (revenueRecognitionMethodTypeClass = loadClass("com.ibm.rpm.financial.types.RevenueRecognitionMethodType"))
                : revenueRecognitionMethodTypeClass, RevenueRecognitionMethodType.Manual, new Integer(0),
                true, null);
        addEnumeratedType(
                revenueRecognitionMethodTypeClass == null
                ? (revenueRecognitionMethodTypeClass = loadClass("com.ibm.rpm.financial.types.RevenueRecognitionMethodType"))
                : revenueRecognitionMethodTypeClass, RevenueRecognitionMethodType.Ratio, new Integer(1),
                true, null);
        addEnumeratedType(
                revenueRecognitionMethodTypeClass == null
                ? (revenueRecognitionMethodTypeClass = loadClass("com.ibm.rpm.financial.types.RevenueRecognitionMethodType"))
                : revenueRecognitionMethodTypeClass, RevenueRecognitionMethodType.FlowThru, new Integer(2),
                true, null);

        addEnumeratedType(
                timePhasedTypeClass == null
                ? (timePhasedTypeClass = loadClass("com.ibm.rpm.financial.types.TimePhasedType"))
                : timePhasedTypeClass, TimePhasedType.NotTimephased, new Integer(0), true, null);

        addEnumeratedType(
                timePhasedTypeClass == null
                ? (timePhasedTypeClass = loadClass("com.ibm.rpm.financial.types.TimePhasedType"))
                : timePhasedTypeClass, TimePhasedType.ProjectAssignment, new Integer(1), true, null);

        addEnumeratedType(
                timePhasedTypeClass == null
                ? (timePhasedTypeClass = loadClass("com.ibm.rpm.financial.types.TimePhasedType"))
                : timePhasedTypeClass, TimePhasedType.AutoTimephased, new Integer(2), true, null);

        addEnumeratedType(
                timePhasedTypeClass == null
                ? (timePhasedTypeClass = loadClass("com.ibm.rpm.financial.types.TimePhasedType"))
                : timePhasedTypeClass, TimePhasedType.ManuallyTimephased, new Integer(3), true, null);

        // Every DateType constant is registered with a null value, so these entries carry no
        // stored code.
        addEnumeratedType(
                dateTypeClass == null ? (dateTypeClass = loadClass("com.ibm.rpm.framework.types.DateType"))
                : dateTypeClass, DateType.Actual, null, true, null);

        addEnumeratedType(
                dateTypeClass == null ? (dateTypeClass = loadClass("com.ibm.rpm.framework.types.DateType"))
                : dateTypeClass, DateType.Forecasted, null, true, null);

        addEnumeratedType(
                dateTypeClass == null ? (dateTypeClass = loadClass("com.ibm.rpm.framework.types.DateType"))
                : dateTypeClass, DateType.Planned, null, true, null);

        addEnumeratedType(
                dateTypeClass == null ? (dateTypeClass = loadClass("com.ibm.rpm.framework.types.DateType"))
                : dateTypeClass, DateType.Proposed, null, true, null);

        addEnumeratedType(
                precisionTypeClass == null
                ? (precisionTypeClass = loadClass("com.ibm.rpm.scopemanagement.types.PrecisionType"))
                : precisionTypeClass, PrecisionType.Low, new Integer(0), true, null);

        addEnumeratedType(
                precisionTypeClass == null
                ? (precisionTypeClass = loadClass("com.ibm.rpm.scopemanagement.types.PrecisionType"))
                : precisionTypeClass, PrecisionType.Medium, new Integer(1), true, null);

        addEnumeratedType(
                precisionTypeClass == null
                ? (precisionTypeClass = loadClass("com.ibm.rpm.scopemanagement.types.PrecisionType"))
                : precisionTypeClass, PrecisionType.High, new Integer(2), true, null);

        addEnumeratedType(
                scopeElementSecurityTypeClass == null
                ? (scopeElementSecurityTypeClass = loadClass("com.ibm.rpm.wbs.types.ScopeElementSecurityType"))
                : scopeElementSecurityTypeClass, ScopeElementSecurityType.ByInvitation, "Y", true, null);

        addEnumeratedType(
                scopeElementSecurityTypeClass == null
                ? (scopeElementSecurityTypeClass = loadClass("com.ibm.rpm.wbs.types.ScopeElementSecurityType"))
                : scopeElementSecurityTypeClass, ScopeElementSecurityType.ProjectLevel, "N", true, null);

        addEnumeratedType(
                probabilityTypeClass == null
                ? (probabilityTypeClass = loadClass("com.ibm.rpm.scorecard.types.ProbabilityType"))
                : probabilityTypeClass, ProbabilityType.None, new Integer(0), true, null);

        addEnumeratedType(
                probabilityTypeClass == null
                ? (probabilityTypeClass = loadClass("com.ibm.rpm.scorecard.types.ProbabilityType"))
                : probabilityTypeClass, ProbabilityType.ProjectBenefits, new Integer(1), true, null);

        addEnumeratedType(
                probabilityTypeClass == null
                ? (probabilityTypeClass = loadClass("com.ibm.rpm.scorecard.types.ProbabilityType"))
                : probabilityTypeClass, ProbabilityType.ProjectCosts, new Integer(2), true, null);

        addEnumeratedType(
                probabilityTypeClass == null
                ? (probabilityTypeClass = loadClass("com.ibm.rpm.scorecard.types.ProbabilityType"))
                : probabilityTypeClass, ProbabilityType.CustomerSatisfaction, new Integer(3), true, null);

        addEnumeratedType(
                probabilityTypeClass == null
                ? (probabilityTypeClass = loadClass("com.ibm.rpm.scorecard.types.ProbabilityType"))
                : probabilityTypeClass, ProbabilityType.ProjectSchedule, new Integer(4), true, null);

        addEnumeratedType(
                probabilityTypeClass == null
                ? (probabilityTypeClass = loadClass("com.ibm.rpm.scorecard.types.ProbabilityType"))
                : probabilityTypeClass, ProbabilityType.ProjectRisk, new Integer(5), true, null);

        // TaskType.DefaultTask gets code 10, and its flag is true.
        addEnumeratedType(
                taskTypeClass == null ? (taskTypeClass = loadClass("com.ibm.rpm.wbs.types.TaskType"))
                : taskTypeClass, TaskType.DefaultTask, new Integer(10), true, null);

        // FixedDuration is registered twice, with codes 1 and 11. The first registration, code 1,
        // has isCreateValue true and the second, code 11, has it false.
        addEnumeratedType(
                taskTypeClass == null ? (taskTypeClass = loadClass("com.ibm.rpm.wbs.types.TaskType"))
                : taskTypeClass, TaskType.FixedDuration, new Integer(1), true, null);

        addEnumeratedType(taskTypeClass == null ? (taskTypeClass = loadClass("com.ibm.rpm.wbs.types.TaskType"))
                : taskTypeClass, TaskType.FixedDuration, new Integer(11), false, null);

        addEnumeratedType(
                assignmentTypeClass == null
                ? (assignmentTypeClass = loadClass("com.ibm.rpm.wbs.types.AssignmentType"))
                : assignmentTypeClass, AssignmentType.Duration, new Integer(1), true, null);

        addEnumeratedType(
                assignmentTypeClass == null
                ? (assignmentTypeClass = loadClass("com.ibm.rpm.wbs.types.AssignmentType"))
                : assignmentTypeClass, AssignmentType.Work, new Integer(0), true, null);

        addEnumeratedType(
                constraintTypeClass == null
                ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                : constraintTypeClass, ConstraintType.AsSoonAsPossible, new Integer(0), true, null);

        addEnumeratedType(
                constraintTypeClass == null
                ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                : constraintTypeClass, ConstraintType.AsLateAsPossible, new Integer(1), true, null);

        addEnumeratedType(
                constraintTypeClass == null
                ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                : constraintTypeClass, ConstraintType.FinishNoEarlierThan, new Integer(2), true, null);

        addEnumeratedType(
                constraintTypeClass == null
                ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                : constraintTypeClass, ConstraintType.FinishNoLaterThan, new Integer(3), true, null);

        addEnumeratedType(
                constraintTypeClass == null
                ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                : constraintTypeClass, ConstraintType.MustFinishOn, new Integer(4), true, null);

        addEnumeratedType(
                constraintTypeClass == null
                ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                : constraintTypeClass, ConstraintType.MustStartOn, new Integer(5), true, null);

        addEnumeratedType(
                constraintTypeClass == null
                ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                : constraintTypeClass, ConstraintType.StartNoEarlierThan, new Integer(6), true, null);

        addEnumeratedType(
                constraintTypeClass == null
                ? (constraintTypeClass = loadClass("com.ibm.rpm.wbs.types.ConstraintType"))
                : constraintTypeClass, ConstraintType.StartNoLaterThan, new Integer(7), true, null);

        addEnumeratedType(
                dependencyTypeClass == null
                ? (dependencyTypeClass = loadClass("com.ibm.rpm.wbs.types.DependencyType"))
                : dependencyTypeClass, DependencyType.FinishStart, new Integer(0), true, null);

        addEnumeratedType(
                dependencyTypeClass == null
                ? (dependencyTypeClass = loadClass("com.ibm.rpm.wbs.types.DependencyType"))
                : dependencyTypeClass, DependencyType.StartStart, new Integer(1), true, null);

        addEnumeratedType(
                dependencyTypeClass == null
                ? (dependencyTypeClass = loadClass("com.ibm.rpm.wbs.types.DependencyType"))
                : dependencyTypeClass, DependencyType.FinishFinish, new Integer(2), true, null);

        addEnumeratedType(
                dependencyTypeClass == null
                ? (dependencyTypeClass = loadClass("com.ibm.rpm.wbs.types.DependencyType"))
                : dependencyTypeClass, DependencyType.StartFinish, new Integer(3), true, null);

        addEnumeratedType(
                leadLagTypeClass == null
                ? (leadLagTypeClass = loadClass("com.ibm.rpm.wbs.types.LeadLagType"))
                : leadLagTypeClass, LeadLagType.Lead, new Integer(1), true, null);

        addEnumeratedType(
                leadLagTypeClass == null
                ? (leadLagTypeClass = loadClass("com.ibm.rpm.wbs.types.LeadLagType"))
                : leadLagTypeClass, LeadLagType.Lag, new Integer(0), true, null);

        addEnumeratedType(
                projectPublishedTypeClass == null
                ? (projectPublishedTypeClass = loadClass("com.ibm.rpm.wbs.types.ProjectPublishedType"))
                : projectPublishedTypeClass, ProjectPublishedType.None, new Integer(0), true, null);

        addEnumeratedType(
                projectPublishedTypeClass == null
                ? (projectPublishedTypeClass = loadClass("com.ibm.rpm.wbs.types.ProjectPublishedType"))
                : projectPublishedTypeClass, ProjectPublishedType.ToTeam, new Integer(1), true, null);

        addEnumeratedType(
                projectPublishedTypeClass == null
                ? (projectPublishedTypeClass = loadClass("com.ibm.rpm.wbs.types.ProjectPublishedType"))
                : projectPublishedTypeClass, ProjectPublishedType.ToTemplate, new Integer(2), true, null);

        addEnumeratedType(
                projectPublishedTypeClass == null
                ? (projectPublishedTypeClass = loadClass("com.ibm.rpm.wbs.types.ProjectPublishedType"))
                : projectPublishedTypeClass, ProjectPublishedType.ToPartialTemplate, new Integer(3), true,
                null);

        addEnumeratedType(
                resourceTypeClass == null
                ? (resourceTypeClass = loadClass("com.ibm.rpm.wbs.types.ResourceType"))
                : resourceTypeClass, ResourceType.Resource, new Integer(0), true, null);

        addEnumeratedType(resourceTypeClass == null
                ? (resourceTypeClass = loadClass("com.ibm.rpm.wbs.types.ResourceType"))
                : resourceTypeClass, ResourceType.Profile, new Integer(1), true, null);

        // Timesheet status codes are sparse. Submitted is 12, Approved is 1 and Rejected is 2, and
        // each number stays paired with its constant.
        addEnumeratedType(timesheetStatusClass == null
                ? (timesheetStatusClass = loadClass("com.ibm.rpm.timesheet.types.TimesheetStatus"))
                : timesheetStatusClass, TimesheetStatus.Submitted, new Integer(12), true, null);

        addEnumeratedType(timesheetStatusClass == null
                ? (timesheetStatusClass = loadClass("com.ibm.rpm.timesheet.types.TimesheetStatus"))
                : timesheetStatusClass, TimesheetStatus.Approved, new Integer(1), true, null);

        addEnumeratedType(timesheetStatusClass == null
                ? (timesheetStatusClass = loadClass("com.ibm.rpm.timesheet.types.TimesheetStatus"))
                : timesheetStatusClass, TimesheetStatus.Rejected, new Integer(2), true, null);

        addEnumeratedType(
                timesheetStatusClass == null
                ? (timesheetStatusClass = loadClass("com.ibm.rpm.timesheet.types.TimesheetStatus"))
                : timesheetStatusClass, TimesheetStatus.ApprovedByProjectManager, new Integer(5), true,
                null);

        addEnumeratedType(
                timesheetStatusClass == null
                ? (timesheetStatusClass = loadClass("com.ibm.rpm.timesheet.types.TimesheetStatus"))
                : timesheetStatusClass, TimesheetStatus.ApprovedByResourceManager, new Integer(9), true,
                null);

        addEnumeratedType(
                timesheetStatusClass == null
                ? (timesheetStatusClass = loadClass("com.ibm.rpm.timesheet.types.TimesheetStatus"))
                : timesheetStatusClass, TimesheetStatus.RejectedByProjectManager, new Integer(14), true,
                null);

        addEnumeratedType(
                timesheetStatusClass == null
                ? (timesheetStatusClass = loadClass("com.ibm.rpm.timesheet.types.TimesheetStatus"))
                : timesheetStatusClass, TimesheetStatus.RejectedByResourceManager, new Integer(18), true,
                null);

        // Inbox is 31, while Sent, Archived, Deleted and NotVisible take 0 to 3.
        addEnumeratedType(
                communicationsFolderClass == null
                ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                : communicationsFolderClass, CommunicationsFolder.Inbox, new Integer(31), true, null);

        addEnumeratedType(
                communicationsFolderClass == null
                ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                : communicationsFolderClass, CommunicationsFolder.Sent, new Integer(0), true, null);

        addEnumeratedType(
                communicationsFolderClass == null
                ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                : communicationsFolderClass, CommunicationsFolder.Archived, new Integer(1), true, null);

        // This is a second code for Archived, 32, with the flag false. The first registration,
        // code 1, has the flag true. The same pairing repeats for Deleted (2 and 33) and
        // NotVisible (3 and 34).
        addEnumeratedType(
                communicationsFolderClass == null
                ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                : communicationsFolderClass, CommunicationsFolder.Archived, new Integer(32), false, null);

        addEnumeratedType(
                communicationsFolderClass == null
                ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                : communicationsFolderClass, CommunicationsFolder.Deleted, new Integer(2), true, null);

        addEnumeratedType(
                communicationsFolderClass == null
                ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                : communicationsFolderClass, CommunicationsFolder.Deleted, new Integer(33), false, null);

        addEnumeratedType(
                communicationsFolderClass == null
                ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                : communicationsFolderClass, CommunicationsFolder.NotVisible, new Integer(3), true, null);

        addEnumeratedType(
                communicationsFolderClass == null
                ? (communicationsFolderClass = loadClass("com.ibm.rpm.communications.types.CommunicationsFolder"))
                : communicationsFolderClass, CommunicationsFolder.NotVisible, new Integer(34), false, null);
        // Initial is registered with a null value. The other states take 0 to 3, and Canceled
        // takes 7.
        addEnumeratedType(
                workflowStateClass == null
                ? (workflowStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowState"))
                : workflowStateClass, WorkflowState.Initial, null, true, null);

        addEnumeratedType(
                workflowStateClass == null
                ? (workflowStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowState"))
                : workflowStateClass, WorkflowState.Open, new Integer(0), true, null);

        addEnumeratedType(
                workflowStateClass == null
                ? (workflowStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowState"))
                : workflowStateClass, WorkflowState.Closed, new Integer(1), true, null);

        addEnumeratedType(
                workflowStateClass == null
                ? (workflowStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowState"))
                : workflowStateClass, WorkflowState.Suspended, new Integer(2), true, null);

        addEnumeratedType(workflowStateClass == null
                ? (workflowStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowState"))
                : workflowStateClass, WorkflowState.Hanged, new Integer(3), true, null);

        addEnumeratedType(workflowStateClass == null
                ? (workflowStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowState"))
                : workflowStateClass, WorkflowState.Canceled, new Integer(7), true, null);

        addEnumeratedType(
                workflowResponseStateClass == null
                ? (workflowResponseStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowResponseState"))
                : workflowResponseStateClass, WorkflowResponseState.NotComplete, new Integer(0), true,
                null);

        addEnumeratedType(
                workflowResponseStateClass == null
                ? (workflowResponseStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowResponseState"))
                : workflowResponseStateClass, WorkflowResponseState.Accepted, new Integer(1), true, null);

        addEnumeratedType(
                workflowResponseStateClass == null
                ? (workflowResponseStateClass = loadClass("com.ibm.rpm.communications.types.WorkflowResponseState"))
                : workflowResponseStateClass, WorkflowResponseState.Rejected, new Integer(2), true, null);
    }

    /**
     * Passes its arguments through unchanged to the shared EnumeratedTypeUtil instance. value may
     * be an Integer, a String or null, and this class always passes specificContainer as null.
     */
    private static void addEnumeratedType(Class enumeratedTypeClass, Object type,
            Object value, boolean isCreateValue, Class specificContainer) {
        EnumeratedTypeUtil.getInstance().addEnumeratedType(enumeratedTypeClass, type, value,
                isCreateValue, specificContainer);
    }

    /**
     * Registers only the class, with a null type, a null value, isCreateValue true and no
     * container.
     */
    private static void addNotSupportedEnumeratedType(Class enumeratedTypeClass) {
        EnumeratedTypeUtil.getInstance().addEnumeratedType(enumeratedTypeClass, null, null, true, null);
    }

    /**
     * Runs init and then looks up a few entries against the CalendarWeekDay container. It prints
     * the results of the first two lookups.
     */
    public static void main(String[] args) throws RPMException {
        EnumeratedTypeInitializer.init();

        // Looks up by the constant's toString form, not by the constant object itself.
        // CalendarWeekDayType is registered only in its not-supported form; the calendar's codes 3
        // and 4 are CalendarExceptionType's.
        Integer value = (Integer) EnumeratedTypeUtil.getInstance().getValue(
                calendarWeekDayClass == null ? (calendarWeekDayClass = loadClass("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay")) : calendarWeekDayClass,
                calendarExceptionTypeClass == null
                ? (calendarExceptionTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.CalendarExceptionType"))
                : calendarExceptionTypeClass, CalendarExceptionType.NonWorking.toString());
        System.out.println(value);

        // Reverse lookup from a stored Integer code back to a constant. The result is cast to
        // CalendarExceptionType.
        CalendarExceptionType type = (CalendarExceptionType) EnumeratedTypeUtil.getInstance().getType(
                calendarWeekDayClass == null ? (calendarWeekDayClass = loadClass("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay")) : calendarWeekDayClass,
                calendarExceptionTypeClass == null
                ? (calendarExceptionTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.CalendarExceptionType"))
                : calendarExceptionTypeClass, new Integer(3));
        System.out.println(type);

        // The results of this lookup and the next two are discarded, so only their side effects or
        // exceptions are seen.
        EnumeratedTypeUtil.getInstance().getValue(
                calendarWeekDayClass == null ? (calendarWeekDayClass = loadClass("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay")) : calendarWeekDayClass,
                inputTypeClass == null ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType")) : inputTypeClass, InputType.Date.toString());

        EnumeratedTypeUtil.getInstance().getType(
                calendarWeekDayClass == null ? (calendarWeekDayClass = loadClass("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay")) : calendarWeekDayClass,
                inputTypeClass == null ? (inputTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.InputType")) : inputTypeClass, new Integer(4));

        EnumeratedTypeUtil.getInstance().getType(
                calendarWeekDayClass == null ? (calendarWeekDayClass = loadClass("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay")) : calendarWeekDayClass,
                calendarExceptionTypeClass == null
                ? (calendarExceptionTypeClass = loadClass("com.ibm.rpm.applicationadministration.types.CalendarExceptionType"))
                : calendarExceptionTypeClass, new Integer(4));
    }

    // Resolves a class by name; a missing class surfaces as NoClassDefFoundError.
    static Class loadClass(String className) {
        // Class.forName uses the class loader of this class and initializes the loaded class.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turns the checked ClassNotFoundException into an Error, keeping the original as the
            // cause. This lets the ternary expressions in init and main use loadClass without
            // declaring a checked exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
