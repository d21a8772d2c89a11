/*
 * Sets up, once at class initialization, the static lookup data a scope manager relies on. It
 * registers every scope container class with the inherited containerMap and attaches extra numeric
 * type ids to seven of them. It records the same seven ids in abstractScopeTaskIds, maps property
 * names to TMT_CRI column expressions, and joins a fixed column list into one comma-separated
 * string. All of it runs inside a single static block, so every static field is filled before any
 * code can read it from the class. The class declares no methods of its own; everything else comes
 * from AbstractRPMObjectManager.
 */
package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * containerMap is used unqualified from a static block and is not declared here, so it is an
 * inherited static member, and these registrations go into state shared through
 * AbstractRPMObjectManager rather than into per-instance state.
 */
public class ScopeManager extends AbstractRPMObjectManager
{

    /**
     * Public and mutable, and it holds Integer objects rather than ints, so lookups must pass
     * Integer values. For example, contains(new Integer(65)) is true as long as the list is as the
     * static block built it. Only the static block below fills it.
     */
    public static List abstractScopeTaskIds = new ArrayList();

    /**
     * Keys are upper-case property names and values are column expressions on TMT_CRI, ready to
     * place into SQL text. A get on a key that is not listed, such as "STATUS", returns null, as
     * HashMap does for missing keys.
     */
    private static final HashMap FIELDPROPERTYMAP;
    /**
     * ALL_FIELDS lists the columns in exactly this array's order, so reordering entries here
     * changes the column order of that string.
     */
    private static final String[] FIELD_NAMES;
    /**
     * Assigned once at the end of the static block from FIELD_NAMES; being final, it is never
     * rebuilt afterwards.
     */
    private static final String ALL_FIELDS;

    /**
     * The steps run top to bottom, once per class load. FIELD_NAMES must be assigned before the
     * join loop reads it, and reading a blank final static by simple name before its assignment
     * would not compile, so that order is required.
     */
    static
    {
        // Concrete containers and the abstract bases (AbstractScopeTask, AggregateScope's abstract
        // parent, AbstractScope, AbstractRequest) are all registered here, so each class is known
        // to containerMap before any extra ids are attached to it.
        containerMap.add(Duplicate.class);
        containerMap.add(ScopeElement.class);
        containerMap.add(ScopeFolder.class);
        containerMap.add(Requirement.class);
        containerMap.add(ChangeRequest.class);
        containerMap.add(ServiceRequest.class);
        containerMap.add(Action.class);
        containerMap.add(Defect.class);
        containerMap.add(Issue.class);
        containerMap.add(Risk.class);
        containerMap.add(ScopeDeliverable.class);
        containerMap.add(ScopeSummaryTask.class);
        containerMap.add(ScopeMilestone.class);
        containerMap.add(ScopeTask.class);
        containerMap.add(AbstractScopeTask.class);
        containerMap.add(AggregateScope.class);
        containerMap.add(AbstractAggregateScope.class);
        containerMap.add(AbstractScope.class);
        containerMap.add(AbstractRequest.class);

        // Additional type ids under which these containers are also stored
        containerMap.addExtraTypeIds(ChangeRequest.class, new int[]{65});
        // Each call passes a one-element array, so each of these classes gains exactly one extra
        // id. Every id here is also added to abstractScopeTaskIds below, and a new id added in one
        // place needs the matching entry in the other to keep the two sets equal.
        containerMap.addExtraTypeIds(Risk.class, new int[]{66});
        containerMap.addExtraTypeIds(Issue.class, new int[]{67});
        containerMap.addExtraTypeIds(Defect.class, new int[]{233});
        containerMap.addExtraTypeIds(ServiceRequest.class, new int[]{234});
        containerMap.addExtraTypeIds(Requirement.class, new int[]{235});
        containerMap.addExtraTypeIds(Action.class, new int[]{258});

        // These are the same seven ids as the extra type ids above, boxed with new Integer.
        // List.contains compares with equals, so a lookup using Integer.valueOf(233) still matches
        // the entry added with new Integer(233).
        abstractScopeTaskIds.add(new Integer(65));
        abstractScopeTaskIds.add(new Integer(66));
        abstractScopeTaskIds.add(new Integer(67));
        abstractScopeTaskIds.add(new Integer(233));
        abstractScopeTaskIds.add(new Integer(234));
        abstractScopeTaskIds.add(new Integer(235));
        abstractScopeTaskIds.add(new Integer(258));
        // Created inside the static block rather than at the declaration, which satisfies the rule
        // that a final static is assigned exactly once before use.
        FIELDPROPERTYMAP = new HashMap();

        // Property names and column names differ: ID maps to ELEMENT_ID and NAME to ELEMENT_NAME.
        // A column therefore cannot be derived from a property name, and must be looked up in this
        // map.
        FIELDPROPERTYMAP.put("PROJECTID", "TMT_CRI.PROJECT_ID");
        FIELDPROPERTYMAP.put("ID", "TMT_CRI.ELEMENT_ID");
        FIELDPROPERTYMAP.put("NAME", "TMT_CRI.ELEMENT_NAME");
        FIELDPROPERTYMAP.put("REFERENCENUMBER", "TMT_CRI.REFERENCE_NUMBER");
        FIELDPROPERTYMAP.put("EXTERNALREFERENCE", "TMT_CRI.EXTERNAL_REFERENCE");
        // This is the one entry that is not a bare column. SqlUtil.castAsChar wraps
        // TMT_CRI.PRECISION_RANK_ID with argument 1, so the PRECISION property resolves to a cast
        // expression instead of the raw column.
        FIELDPROPERTYMAP.put("PRECISION", SqlUtil.castAsChar("TMT_CRI.PRECISION_RANK_ID", 1));
        FIELDPROPERTYMAP.put("PUBLISHED", "TMT_CRI.TEMPLATED");
        // Every entry carries the TMT_CRI. qualifier, the same one the property map uses, so names
        // from both share one table qualifier.
        FIELD_NAMES = new String[]{
        "TMT_CRI.RANK",
        "TMT_CRI.PARENT_RANK",
        "TMT_CRI.TYPE_ID",
        "TMT_CRI.LEVEL_ID",
        "TMT_CRI.PROJECT_ID",
        "TMT_CRI.PARENT_ID",
        "TMT_CRI.PARENT_TYPE_ID",
        "TMT_CRI.ELEMENT_ID",
        "TMT_CRI.MAX_RANK",
        "TMT_CRI.CHILD_COUNT",
        "TMT_CRI.DELETED_COUNT",
        "TMT_CRI.ELEMENT_NAME",
        "TMT_CRI.TRANSFERRED",
        "TMT_CRI.STAGE_ID",
        "TMT_CRI.CREATED_BY",
        "TMT_CRI.CREATED_DATETIME",
        "TMT_CRI.REFERENCE_NUMBER",
        "TMT_CRI.EXTERNAL_REFERENCE",
        "TMT_CRI.PRIORITY_ID",
        "TMT_CRI.PROPOSED_BY",
        "TMT_CRI.PROPOSED_DATETIME",
        "TMT_CRI.IMPACT_LEVEL_ID",
        "TMT_CRI.SD",
        "TMT_CRI.FD",
        "TMT_CRI.START_DATETIME",
        "TMT_CRI.FINISH_DATETIME",
        "TMT_CRI.PLANNED_START",
        "TMT_CRI.PLANNED_FINISH",
        "TMT_CRI.PLANNED_EFFORT",
        "TMT_CRI.PLANNED_DURATION",
        "TMT_CRI.ESTIMATED_START",
        "TMT_CRI.ESTIMATED_FINISH",
        "TMT_CRI.MITIGATION_COST",
        "TMT_CRI.SCOPE_RANK_ID",
        "TMT_CRI.SCHEDULE_RANK_ID",
        "TMT_CRI.COST_RANK_ID",
        "TMT_CRI.QUALITY_RANK_ID",
        "TMT_CRI.PROBABILITY_RANK_ID",
        "TMT_CRI.PRECISION_RANK_ID",
        "TMT_CRI.EXPOSURE_ID",
        "TMT_CRI.CONSEQUENSE_COST",
        "TMT_CRI.PROBABILITY_COST",
        "TMT_CRI.APPROVED_DATETIME",
        "TMT_CRI.APPROVED_START",
        "TMT_CRI.APPROVED_FINISH",
        "TMT_CRI.APPROVED_BUDGET",
        "TMT_CRI.CLOSED_BY",
        "TMT_CRI.CLOSED_DATETIME",
        "TMT_CRI.PLANNING_UNIT",
        "TMT_CRI.PLANNING_TYPE",
        "TMT_CRI.ESTIMATION_BUDGET",
        "TMT_CRI.CURRENT_BUDGET",
        "TMT_CRI.FORECAST_BUDGET",
        "TMT_CRI.ACTUAL_BUDGET",
        "TMT_CRI.BASELINE1_BUDGET",
        "TMT_CRI.BASELINE1_DATETIME",
        "TMT_CRI.BASELINE2_BUDGET",
        "TMT_CRI.BASELINE2_DATETIME",
        "TMT_CRI.BASELINE3_BUDGET",
        "TMT_CRI.BASELINE3_DATETIME",
        "TMT_CRI.S_ESTIMATION_BUDGET",
        "TMT_CRI.S_CURRENT_BUDGET",
        "TMT_CRI.S_FORECAST_BUDGET",
        "TMT_CRI.S_BASELINE1_BUDGET",
        "TMT_CRI.S_BASELINE1_DATETIME",
        "TMT_CRI.S_BASELINE2_BUDGET",
        "TMT_CRI.S_BASELINE2_DATETIME",
        "TMT_CRI.S_BASELINE3_BUDGET",
        "TMT_CRI.S_BASELINE3_DATETIME",
        "TMT_CRI.R_ESTIMATION_BUDGET",
        "TMT_CRI.R_CURRENT_BUDGET",
        "TMT_CRI.R_FORECAST_BUDGET",
        "TMT_CRI.R_BASELINE1_BUDGET",
        "TMT_CRI.R_BASELINE2_BUDGET",
        "TMT_CRI.R_BASELINE3_BUDGET",
        "TMT_CRI.LAST_WF_TYPE",
        "TMT_CRI.LAST_WF_BY",
        "TMT_CRI.LAST_WF_DATETIME",
        "TMT_CRI.MAX_REV_REACHED",
        "TMT_CRI.MAX_REVISION",
        "TMT_CRI.MAJOR_REVISION",
        "TMT_CRI.MINOR_REVISION",
        "TMT_CRI.REVISION_IMPACT",
        "TMT_CRI.REVISION_TYPE",
        "TMT_CRI.REVISION_HISTORY",
        "TMT_CRI.TOOLTIP_DESCRIPTION",
        "TMT_CRI.STATUS_ID",
        "TMT_CRI.PUBLISHED",
        "TMT_CRI.SHARED",
        "TMT_CRI.IMPACT_RANK_ID",
        "TMT_CRI.ASSIGN_NAMES",
        "TMT_CRI.ASSIGN_COUNT",
        "TMT_CRI.REC_USER",
        "TMT_CRI.RTF_BITS",
        "TMT_CRI.LAST_CHECKIN",
        "TMT_CRI.REC_STATUS",
        "TMT_CRI.REC_DATETIME",
        "TMT_CRI.LAST_TRANSFER_DT",
        "TMT_CRI.WBS_ID",
        "TMT_CRI.STAGE_LAST_DT",
        "TMT_CRI.SCORE",
        "TMT_CRI.WEIGHT",
        "TMT_CRI.CONVERTED_SCORE",
        "TMT_CRI.CONVERTED_WEIGHT",
        "TMT_CRI.SCORECARD_ID",
        "TMT_CRI.PUBLISHED_DT",
        "TMT_CRI.PRIORITY",
        "TMT_CRI.ETC",
        "TMT_CRI.MILESTONE_PERCENT",
        "TMT_CRI.PERCENT_COMPLETE",
        "TMT_CRI.REC_FLAGS",
        "TMT_CRI.ROLLUP_BITS",
        "TMT_CRI.WBS_ASSIGNED",
        "TMT_CRI.DURATION",
        "TMT_CRI.ACTUAL_START",
        "TMT_CRI.ACTUAL_FINISH",
        "TMT_CRI.ACTUAL_DURATION",
        "TMT_CRI.SCHED_START",
        "TMT_CRI.SCHED_FINISH",
        "TMT_CRI.SCHED_DURATION",
        "TMT_CRI.PROPOSED_START",
        "TMT_CRI.PROPOSED_FINISH",
        "TMT_CRI.PROPOSED_DURATION",
        "TMT_CRI.FORECAST_START",
        "TMT_CRI.FORECAST_FINISH",
        "TMT_CRI.FORECAST_DURATION",
        "TMT_CRI.BASELINE1_START",
        "TMT_CRI.BASELINE1_FINISH",
        "TMT_CRI.BASELINE1_DURATION",
        "TMT_CRI.BASELINE1_EFFORT",
        "TMT_CRI.UNRESOLVED_START",
        "TMT_CRI.UNRESOLVED_FINISH",
        "TMT_CRI.UNRESOLVED_DURATION",
        "TMT_CRI.CONSTRAINT_DT",
        "TMT_CRI.CONSTRAINT_TYPE",
        "TMT_CRI.S_ACTUAL_BUDGET",
        "TMT_CRI.R_ACTUAL_BUDGET",
        "TMT_CRI.ESTIMATION_TOTAL",
        "TMT_CRI.S_ESTIMATION_TOTAL",
        "TMT_CRI.R_ESTIMATION_TOTAL",
        "TMT_CRI.WORK_TODATE",
        "TMT_CRI.BASELINE_WORK_TODATE",
        "TMT_CRI.SCHED_EFFORT",
        "TMT_CRI.FORECAST_EFFORT",
        "TMT_CRI.PROPOSED_EFFORT",
        "TMT_CRI.VARIANCE",
        "TMT_CRI.ACTUAL_VARIANCE",
        "TMT_CRI.FORECAST_VARIANCE",
        "TMT_CRI.BASELINE1_VARIANCE",
        "TMT_CRI.CLIENT_ID",
        "TMT_CRI.CLIENT_NAME",
        "TMT_CRI.REASSIGN_COUNT",
        "TMT_CRI.DUPLICATE_REF_ID",
        "TMT_CRI.OCCURED_DATETIME",
        "TMT_CRI.DOC_COUNT",
        "TMT_CRI.PROPOSED_BY_NAME",
        "TMT_CRI.CLOSED_BY_NAME",
        "TMT_CRI.ESTIMATED_DURATION",
        "TMT_CRI.ESTIMATED_EFFORT",
        "TMT_CRI.HIGH_ESTIMATED_START",
        "TMT_CRI.HIGH_ESTIMATED_FINISH",
        "TMT_CRI.HIGH_ESTIMATED_DURATION",
        "TMT_CRI.HIGH_ESTIMATED_EFFORT",
        "TMT_CRI.LOW_ESTIMATED_START",
        "TMT_CRI.LOW_ESTIMATED_FINISH",
        "TMT_CRI.LOW_ESTIMATED_DURATION",
        "TMT_CRI.LOW_ESTIMATED_EFFORT",
        "TMT_CRI.APPROVED_EFFORT",
        "TMT_CRI.APPROVED_DURATION",
        "TMT_CRI.ESTIMATED_BUDGET",
        "TMT_CRI.R_ESTIMATED_BUDGET",
        "TMT_CRI.S_ESTIMATED_BUDGET",
        "TMT_CRI.HIGH_ESTIMATED_BUDGET",
        "TMT_CRI.R_HIGH_ESTIMATED_BUDGET",
        "TMT_CRI.S_HIGH_ESTIMATED_BUDGET",
        "TMT_CRI.LOW_ESTIMATED_BUDGET",
        "TMT_CRI.R_LOW_ESTIMATED_BUDGET",
        "TMT_CRI.S_LOW_ESTIMATED_BUDGET",
        "TMT_CRI.APPROVED_BY",
        "TMT_CRI.APPROVED_BY_NAME",
        "TMT_CRI.R_APPROVED_BUDGET",
        "TMT_CRI.EXPECTED_REVENUE",
        "TMT_CRI.EXPECTED_MARGIN",
        "TMT_CRI.PLANNED_BUDGET",
        "TMT_CRI.R_PLANNED_BUDGET",
        "TMT_CRI.S_PLANNED_BUDGET",
        "TMT_CRI.PROPOSED_BUDGET",
        "TMT_CRI.R_PROPOSED_BUDGET",
        "TMT_CRI.S_PROPOSED_BUDGET",
        "TMT_CRI.EXPECTED_COST",
        "TMT_CRI.S_APPROVED_BUDGET",
        "TMT_CRI.SCORECARD_COUNT",
        "TMT_CRI.BASELINE2_START",
        "TMT_CRI.BASELINE2_FINISH",
        "TMT_CRI.BASELINE2_DURATION",
        "TMT_CRI.BASELINE2_EFFORT",
        "TMT_CRI.CHANGE_TO_TASK",
        "TMT_CRI.APPROVED_REVENUE",
        "TMT_CRI.APPROVED_SAVING",
        "TMT_CRI.TARGET_DATE",
        "TMT_CRI.ESTIMATED_REVENUE",
        "TMT_CRI.ESTIMATED_SAVING",
        "TMT_CRI.TOTAL_DURATION",
        "TMT_CRI.DUPLICATE_KEY",
        "TMT_CRI.PREVIOUS_WKF_STEP",
        "TMT_CRI.PRIVATE",
        "TMT_CRI.VISIBLE_AT_PARENT",
        "TMT_CRI.TIMEPHASED_BITS",
        "TMT_CRI.APPROVED_IMPACT_LEVEL_ID",
        "TMT_CRI.ESTIMATED_ACTUAL",
        "TMT_CRI.ESTIMATED_ETC",
        "TMT_CRI.R_ESTIMATED_ACTUAL",
        "TMT_CRI.R_ESTIMATED_ETC",
        "TMT_CRI.S_ESTIMATED_ACTUAL",
        "TMT_CRI.S_ESTIMATED_ETC",
        "TMT_CRI.ESTIMATED_HOURS",
        "TMT_CRI.ESTIMATED_ACTUAL_HOURS",
        "TMT_CRI.ESTIMATED_HOURS_ETC",
        "TMT_CRI.R_ESTIMATED_HOURS",
        "TMT_CRI.R_ESTIMATED_ACTUAL_HOURS",
        "TMT_CRI.R_ESTIMATED_HOURS_ETC",
        "TMT_CRI.EXPECTED_PAYBACK_PERIOD",
        "TMT_CRI.EXPECTED_PAYBACK_MONTH",
        "TMT_CRI.ASSET_ID",
        "TMT_CRI.ASSET_NAME",
        "TMT_CRI.FINANCIAL_CATEGORY",
        "TMT_CRI.ASSET_FLAG",
        "TMT_CRI.DEFAULT_COL",
        "TMT_CRI.TEMPLATED",
        "TMT_CRI.T_PARENT_ID",
        "TMT_CRI.T_RANK",
        "TMT_CRI.ELEMENT_FLAG",
        "TMT_CRI.CONFIG_FLAG"
        };
        // Comma-separated column list for SELECT statements
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        // Seeding the buffer with FIELD_NAMES[0] and starting the loop at index 1 puts commas only
        // between entries. For the first three entries the text grows from TMT_CRI.RANK to
        // TMT_CRI.RANK,TMT_CRI.PARENT_RANK to TMT_CRI.RANK,TMT_CRI.PARENT_RANK,TMT_CRI.TYPE_ID,
        // with no leading or trailing comma. The seed needs at least one entry: an empty array
        // would throw at index 0 and fail class initialization.
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            // The separator is appended before each later name, which is why none follows the last
            // one.
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // From here on the string is fixed. To add a column, add it to FIELD_NAMES above, and it
        // appears in ALL_FIELDS at that array position.
        ALL_FIELDS = fieldcat.toString();
    }

}
