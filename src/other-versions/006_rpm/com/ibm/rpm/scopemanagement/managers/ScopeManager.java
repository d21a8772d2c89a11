/*
 * Catalogues the columns of the TMT_CRI table for a manager that inherits its behaviour from
 * AbstractRPMObjectManager. Each column gets a numeric ID_ that runs from 1 to 95 in declaration
 * order and a TYPE_ java.sql.Types code, and most also get a NAME_ with the table-qualified column
 * name. A few columns also carry a PROPERTY_ string. Separate TYPE_ID_ constants number kinds of
 * task, and those numbers overlap the column ids. All state is static, so the ContainerMap, the
 * HashMap and the public task id list exist once per loaded class and are shared by every
 * instance.
 */
package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Manager for scope elements stored in TMT_CRI. For each column it declares an id, a
 * java.sql.Types code (TYPE_) and the qualified column name (NAME_).
 */
public class ScopeManager extends AbstractRPMObjectManager
{
    
    /**
     * One ContainerMap is built from ScopeManager.class when the class is first initialized.
     * Because the field is static, every ScopeManager instance sees that same map.
     */
    private static ContainerMap containerMap = new ContainerMap(ScopeManager.class);
    
    /**
     * Raw, public, non-final List that starts empty. Any code can add entries to it or replace it
     * outright, and each change is seen through every reference to
     * ScopeManager.abstractScopeTaskIds.
     */
    public static List abstractScopeTaskIds = new ArrayList();
    
    /**
     * Task type ids are not contiguous: 65 to 67 form one run, 233 to 235 a second and 258 stands
     * alone. A range test such as 65 <= id <= 67 therefore matches only the first three.
     */
    public static final int TYPE_ID_CHANGE_REQUEST_TASK = 65;
    
    public static final int TYPE_ID_RISK_TASK = 66;
    
    public static final int TYPE_ID_ISSUE_TASK = 67;
    
    /**
     * Starts the second run of task type ids, 233 to 235, which has a gap of 165 after the issue
     * task id 67.
     */
    public static final int TYPE_ID_DEFECT_TASK = 233;
    
    public static final int TYPE_ID_SERVICE_REQUEST_TASK = 234;
    
    public static final int TYPE_ID_REQUIREMENT_TASK = 235;
    
    /**
     * The action task id 258 follows neither run, so code that lists every task kind has to
     * include it explicitly.
     */
    public static final int TYPE_ID_ACTION_TASK = 258;
    
    /**
     * Raw HashMap shared through the static modifier. Because it is final, the reference can be
     * assigned only once, during class initialization, although its entries can still change.
     */
    private static final HashMap FIELDPROPERTYMAP;
    
    /**
     * Column ids start at 1 and rise by one per column in declaration order, ending at 95 with
     * ID_LAST_CHECKIN. A new column would take 96 to keep the sequence unbroken.
     */
    public static final int ID_RANK = 1;
    
    /**
     * 12 is java.sql.Types.VARCHAR, so RANK and PARENT_RANK hold text. MAX_RANK below is -5
     * (BIGINT), so comparing a rank with the maximum needs a conversion between string and long.
     */
    public static final int TYPE_RANK = 12;
    
    /**
     * Qualifying the column with its table name keeps it unambiguous if TMT_CRI is joined with
     * another table that has a column of the same name.
     */
    public static final String NAME_RANK = "TMT_CRI.RANK";
    
    public static final int ID_PARENT_RANK = 2;
    
    public static final int TYPE_PARENT_RANK = 12;
    
    public static final String NAME_PARENT_RANK = "TMT_CRI.PARENT_RANK";
    
    public static final int ID_TYPE_ID = 3;
    
    /**
     * 4 is java.sql.Types.INTEGER, a 32-bit value. TYPE_ID, LEVEL_ID, PARENT_TYPE_ID and the other
     * INTEGER columns fit a Java int.
     */
    public static final int TYPE_TYPE_ID = 4;
    
    public static final String NAME_TYPE_ID = "TMT_CRI.TYPE_ID";
    
    public static final int ID_LEVEL_ID = 4;
    
    public static final int TYPE_LEVEL_ID = 4;
    
    public static final String NAME_LEVEL_ID = "TMT_CRI.LEVEL_ID";
    
    public static final int ID_PROJECT_ID = 5;
    
    /**
     * 1 is java.sql.Types.CHAR. PROJECT_ID, PARENT_ID, ELEMENT_ID and user columns such as
     * CREATED_BY all use it, so their values are strings, not numbers.
     */
    public static final int TYPE_PROJECT_ID = 1;
    
    public static final String NAME_PROJECT_ID = "TMT_CRI.PROJECT_ID";
    
    /**
     * The property name cannot be derived from the column name, because it drops the underscore
     * and the table prefix. For example, TMT_CRI.PROJECT_ID pairs with PROJECTID, so it has to be
     * looked up here.
     */
    public static final String PROPERTY_PROJECT_ID = "PROJECTID";
    
    public static final int ID_PARENT_ID = 6;
    
    public static final int TYPE_PARENT_ID = 1;
    
    public static final String NAME_PARENT_ID = "TMT_CRI.PARENT_ID";
    
    public static final int ID_PARENT_TYPE_ID = 7;
    
    public static final int TYPE_PARENT_TYPE_ID = 4;
    
    public static final String NAME_PARENT_TYPE_ID = "TMT_CRI.PARENT_TYPE_ID";
    
    public static final int ID_ELEMENT_ID = 8;
    
    public static final int TYPE_ELEMENT_ID = 1;
    
    public static final String NAME_ELEMENT_ID = "TMT_CRI.ELEMENT_ID";
    
    /**
     * ELEMENT_ID pairs with the short property ID rather than ELEMENTID, another case where the
     * PROPERTY_ string departs from the column name.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";
    
    public static final int ID_MAX_RANK = 9;
    
    /**
     * -5 is java.sql.Types.BIGINT, a 64-bit integer. Values above 2147483647 do not fit an int, so
     * MAX_RANK, REFERENCE_NUMBER and PLANNED_EFFORT need a long.
     */
    public static final int TYPE_MAX_RANK = -5;
    
    public static final String NAME_MAX_RANK = "TMT_CRI.MAX_RANK";
    
    public static final int ID_CHILD_COUNT = 10;
    
    public static final int TYPE_CHILD_COUNT = 4;
    
    public static final String NAME_CHILD_COUNT = "TMT_CRI.CHILD_COUNT";
    
    public static final int ID_DELETED_COUNT = 11;
    
    public static final int TYPE_DELETED_COUNT = 4;
    
    public static final String NAME_DELETED_COUNT = "TMT_CRI.DELETED_COUNT";
    
    public static final int ID_ELEMENT_NAME = 12;
    
    public static final int TYPE_ELEMENT_NAME = 12;
    
    public static final String NAME_ELEMENT_NAME = "TMT_CRI.ELEMENT_NAME";
    
    /**
     * ELEMENT_NAME pairs with NAME. Together with ID above, it gives the element's identity and
     * label their shortest property strings.
     */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    
    public static final int ID_TRANSFERRED = 13;
    
    public static final int TYPE_TRANSFERRED = 1;
    
    public static final String NAME_TRANSFERRED = "TMT_CRI.TRANSFERRED";
    
    public static final int ID_STAGE_ID = 14;
    
    public static final int TYPE_STAGE_ID = 4;
    
    public static final String NAME_STAGE_ID = "TMT_CRI.STAGE_ID";
    
    public static final int ID_CREATED_BY = 15;
    
    public static final int TYPE_CREATED_BY = 1;
    
    public static final String NAME_CREATED_BY = "TMT_CRI.CREATED_BY";
    
    public static final int ID_CREATED_DATETIME = 16;
    
    /**
     * 93 is java.sql.Types.TIMESTAMP. Every DATETIME, START and FINISH column here uses it, so
     * these values carry a time of day as well as a date.
     */
    public static final int TYPE_CREATED_DATETIME = 93;
    
    public static final String NAME_CREATED_DATETIME = "TMT_CRI.CREATED_DATETIME";
    
    public static final int ID_REFERENCE_NUMBER = 17;
    
    public static final int TYPE_REFERENCE_NUMBER = -5;
    
    public static final String NAME_REFERENCE_NUMBER = "TMT_CRI.REFERENCE_NUMBER";
    
    /**
     * The column behind this property is BIGINT (code -5 on the TYPE_ line above), so a reference
     * number is read into a long, not an int.
     */
    public static final String PROPERTY_REFERENCE_NUMBER = "REFERENCENUMBER";
    
    public static final int ID_EXTERNAL_REFERENCE = 18;
    
    public static final int TYPE_EXTERNAL_REFERENCE = 1;
    
    public static final String NAME_EXTERNAL_REFERENCE = "TMT_CRI.EXTERNAL_REFERENCE";
    
    /**
     * EXTERNAL_REFERENCE is CHAR (code 1), unlike REFERENCE_NUMBER, so the two reference
     * properties hold values of different Java types.
     */
    public static final String PROPERTY_EXTERNAL_REFERENCE = "EXTERNALREFERENCE";
    
    public static final int ID_PRIORITY_ID = 19;
    
    /**
     * 5 is java.sql.Types.SMALLINT, a 16-bit value ranging from -32768 to 32767. PRIORITY_ID and
     * the *_RANK_ID columns use it.
     */
    public static final int TYPE_PRIORITY_ID = 5;
    
    public static final String NAME_PRIORITY_ID = "TMT_CRI.PRIORITY_ID";
    
    public static final int ID_PROPOSED_BY = 20;
    
    public static final int TYPE_PROPOSED_BY = 1;
    
    public static final String NAME_PROPOSED_BY = "TMT_CRI.PROPOSED_BY";
    
    public static final int ID_PROPOSED_DATETIME = 21;
    
    public static final int TYPE_PROPOSED_DATETIME = 93;
    
    public static final String NAME_PROPOSED_DATETIME = "TMT_CRI.PROPOSED_DATETIME";
    
    public static final int ID_IMPACT_LEVEL_ID = 22;
    
    public static final int TYPE_IMPACT_LEVEL_ID = 4;
    
    public static final String NAME_IMPACT_LEVEL_ID = "TMT_CRI.IMPACT_LEVEL_ID";
    
    /**
     * SD and FD both use SMALLINT code 5, the same as PRIORITY_ID. Their values stay within -32768
     * to 32767.
     */
    public static final int ID_SD = 23;
    
    public static final int TYPE_SD = 5;
    
    public static final String NAME_SD = "TMT_CRI.SD";
    
    public static final int ID_FD = 24;
    
    public static final int TYPE_FD = 5;
    
    public static final String NAME_FD = "TMT_CRI.FD";
    
    public static final int ID_START_DATETIME = 25;
    
    public static final int TYPE_START_DATETIME = 93;
    
    public static final String NAME_START_DATETIME = "TMT_CRI.START_DATETIME";
    
    public static final int ID_FINISH_DATETIME = 26;
    
    public static final int TYPE_FINISH_DATETIME = 93;
    
    public static final String NAME_FINISH_DATETIME = "TMT_CRI.FINISH_DATETIME";
    
    public static final int ID_PLANNED_START = 27;
    
    public static final int TYPE_PLANNED_START = 93;
    
    public static final String NAME_PLANNED_START = "TMT_CRI.PLANNED_START";
    
    public static final int ID_PLANNED_FINISH = 28;
    
    public static final int TYPE_PLANNED_FINISH = 93;
    
    public static final String NAME_PLANNED_FINISH = "TMT_CRI.PLANNED_FINISH";
    
    /**
     * PLANNED_EFFORT is BIGINT (-5) while PLANNED_DURATION is INTEGER (4). The two planning
     * measures therefore differ in width and need separate handling.
     */
    public static final int ID_PLANNED_EFFORT = 29;
    
    public static final int TYPE_PLANNED_EFFORT = -5;
    
    public static final String NAME_PLANNED_EFFORT = "TMT_CRI.PLANNED_EFFORT";
    
    public static final int ID_PLANNED_DURATION = 30;
    
    public static final int TYPE_PLANNED_DURATION = 4;
    
    public static final String NAME_PLANNED_DURATION = "TMT_CRI.PLANNED_DURATION";
    
    public static final int ID_ESTIMATED_START = 31;
    
    public static final int TYPE_ESTIMATED_START = 93;
    
    public static final String NAME_ESTIMATED_START = "TMT_CRI.ESTIMATED_START";
    
    public static final int ID_ESTIMATED_FINISH = 32;
    
    public static final int TYPE_ESTIMATED_FINISH = 93;
    
    public static final String NAME_ESTIMATED_FINISH = "TMT_CRI.ESTIMATED_FINISH";
    
    public static final int ID_MITIGATION_COST = 33;
    
    /**
     * 3 is java.sql.Types.DECIMAL, an exact decimal usually read as a BigDecimal. Every COST and
     * BUDGET column in this table uses it.
     */
    public static final int TYPE_MITIGATION_COST = 3;
    
    public static final String NAME_MITIGATION_COST = "TMT_CRI.MITIGATION_COST";
    
    public static final int ID_SCOPE_RANK_ID = 34;
    
    public static final int TYPE_SCOPE_RANK_ID = 5;
    
    public static final String NAME_SCOPE_RANK_ID = "TMT_CRI.SCOPE_RANK_ID";
    
    public static final int ID_SCHEDULE_RANK_ID = 35;
    
    public static final int TYPE_SCHEDULE_RANK_ID = 5;
    
    public static final String NAME_SCHEDULE_RANK_ID = "TMT_CRI.SCHEDULE_RANK_ID";
    
    public static final int ID_COST_RANK_ID = 36;
    
    public static final int TYPE_COST_RANK_ID = 5;
    
    public static final String NAME_COST_RANK_ID = "TMT_CRI.COST_RANK_ID";
    
    public static final int ID_QUALITY_RANK_ID = 37;
    
    public static final int TYPE_QUALITY_RANK_ID = 5;
    
    public static final String NAME_QUALITY_RANK_ID = "TMT_CRI.QUALITY_RANK_ID";
    
    public static final int ID_PROBABILITY_RANK_ID = 38;
    
    public static final int TYPE_PROBABILITY_RANK_ID = 5;
    
    public static final String NAME_PROBABILITY_RANK_ID = "TMT_CRI.PROBABILITY_RANK_ID";
    
    public static final int ID_PRECISION_RANK_ID = 39;
    
    public static final int TYPE_PRECISION_RANK_ID = 5;
    
    public static final String NAME_PRECISION_RANK_ID = "TMT_CRI.PRECISION_RANK_ID";
    
    /**
     * PRECISION_RANK_ID pairs with PRECISION, dropping both the table prefix and the _RANK_ID
     * suffix. It is the only *_RANK_ID column here with a PROPERTY_ string.
     */
    public static final String PROPERTY_PRECISION_RANK_ID = "PRECISION";
    
    /**
     * EXPOSURE_ID is INTEGER (code 4), whereas the nearby *_RANK_ID columns are SMALLINT (code 5).
     */
    public static final int ID_EXPOSURE_ID = 40;
    
    public static final int TYPE_EXPOSURE_ID = 4;
    
    public static final String NAME_EXPOSURE_ID = "TMT_CRI.EXPOSURE_ID";
    
    /**
     * CONSEQUENSE_COST and PROBABILITY_COST are DECIMAL like MITIGATION_COST, so all three cost
     * columns here can be summed exactly as BigDecimal.
     */
    public static final int ID_CONSEQUENSE_COST = 41;
    
    public static final int TYPE_CONSEQUENSE_COST = 3;
    
    public static final String NAME_CONSEQUENSE_COST = "TMT_CRI.CONSEQUENSE_COST";
    
    public static final int ID_PROBABILITY_COST = 42;
    
    public static final int TYPE_PROBABILITY_COST = 3;
    
    public static final String NAME_PROBABILITY_COST = "TMT_CRI.PROBABILITY_COST";
    
    public static final int ID_APPROVED_DATETIME = 43;
    
    public static final int TYPE_APPROVED_DATETIME = 93;
    
    public static final String NAME_APPROVED_DATETIME = "TMT_CRI.APPROVED_DATETIME";
    
    public static final int ID_APPROVED_START = 44;
    
    public static final int TYPE_APPROVED_START = 93;
    
    public static final String NAME_APPROVED_START = "TMT_CRI.APPROVED_START";
    
    public static final int ID_APPROVED_FINISH = 45;
    
    public static final int TYPE_APPROVED_FINISH = 93;
    
    public static final String NAME_APPROVED_FINISH = "TMT_CRI.APPROVED_FINISH";
    
    public static final int ID_APPROVED_BUDGET = 46;
    
    public static final int TYPE_APPROVED_BUDGET = 3;
    
    public static final String NAME_APPROVED_BUDGET = "TMT_CRI.APPROVED_BUDGET";
    
    public static final int ID_CLOSED_BY = 47;
    
    public static final int TYPE_CLOSED_BY = 1;
    
    public static final String NAME_CLOSED_BY = "TMT_CRI.CLOSED_BY";
    
    public static final int ID_CLOSED_DATETIME = 48;
    
    public static final int TYPE_CLOSED_DATETIME = 93;
    
    public static final String NAME_CLOSED_DATETIME = "TMT_CRI.CLOSED_DATETIME";
    
    /**
     * PLANNING_UNIT is CHAR (code 1) while PLANNING_TYPE is INTEGER (code 4), so the two planning
     * columns are read with different accessors.
     */
    public static final int ID_PLANNING_UNIT = 49;
    
    public static final int TYPE_PLANNING_UNIT = 1;
    
    public static final String NAME_PLANNING_UNIT = "TMT_CRI.PLANNING_UNIT";
    
    public static final int ID_PLANNING_TYPE = 50;
    
    public static final int TYPE_PLANNING_TYPE = 4;
    
    public static final String NAME_PLANNING_TYPE = "TMT_CRI.PLANNING_TYPE";
    
    public static final int ID_ESTIMATION_BUDGET = 51;
    
    public static final int TYPE_ESTIMATION_BUDGET = 3;
    
    public static final String NAME_ESTIMATION_BUDGET = "TMT_CRI.ESTIMATION_BUDGET";
    
    public static final int ID_CURRENT_BUDGET = 52;
    
    public static final int TYPE_CURRENT_BUDGET = 3;
    
    public static final String NAME_CURRENT_BUDGET = "TMT_CRI.CURRENT_BUDGET";
    
    public static final int ID_FORECAST_BUDGET = 53;
    
    public static final int TYPE_FORECAST_BUDGET = 3;
    
    public static final String NAME_FORECAST_BUDGET = "TMT_CRI.FORECAST_BUDGET";
    
    public static final int ID_ACTUAL_BUDGET = 54;
    
    public static final int TYPE_ACTUAL_BUDGET = 3;
    
    public static final String NAME_ACTUAL_BUDGET = "TMT_CRI.ACTUAL_BUDGET";
    
    /**
     * Each numbered baseline pairs a DECIMAL BUDGET with a TIMESTAMP DATETIME, taking ids 55 to 60
     * in budget-then-datetime order.
     */
    public static final int ID_BASELINE1_BUDGET = 55;
    
    public static final int TYPE_BASELINE1_BUDGET = 3;
    
    public static final String NAME_BASELINE1_BUDGET = "TMT_CRI.BASELINE1_BUDGET";
    
    public static final int ID_BASELINE1_DATETIME = 56;
    
    public static final int TYPE_BASELINE1_DATETIME = 93;
    
    public static final String NAME_BASELINE1_DATETIME = "TMT_CRI.BASELINE1_DATETIME";
    
    public static final int ID_BASELINE2_BUDGET = 57;
    
    public static final int TYPE_BASELINE2_BUDGET = 3;
    
    public static final String NAME_BASELINE2_BUDGET = "TMT_CRI.BASELINE2_BUDGET";
    
    public static final int ID_BASELINE2_DATETIME = 58;
    
    public static final int TYPE_BASELINE2_DATETIME = 93;
    
    public static final String NAME_BASELINE2_DATETIME = "TMT_CRI.BASELINE2_DATETIME";
    
    public static final int ID_BASELINE3_BUDGET = 59;
    
    public static final int TYPE_BASELINE3_BUDGET = 3;
    
    public static final String NAME_BASELINE3_BUDGET = "TMT_CRI.BASELINE3_BUDGET";
    
    public static final int ID_BASELINE3_DATETIME = 60;
    
    public static final int TYPE_BASELINE3_DATETIME = 93;
    
    public static final String NAME_BASELINE3_DATETIME = "TMT_CRI.BASELINE3_DATETIME";
    
    /**
     * The S_ columns repeat the estimation, current, forecast and baseline budget set under ids 61
     * to 69. Unlike the unprefixed set, they have no ACTUAL budget.
     */
    public static final int ID_S_ESTIMATION_BUDGET = 61;
    
    public static final int TYPE_S_ESTIMATION_BUDGET = 3;
    
    public static final String NAME_S_ESTIMATION_BUDGET = "TMT_CRI.S_ESTIMATION_BUDGET";
    
    public static final int ID_S_CURRENT_BUDGET = 62;
    
    public static final int TYPE_S_CURRENT_BUDGET = 3;
    
    public static final String NAME_S_CURRENT_BUDGET = "TMT_CRI.S_CURRENT_BUDGET";
    
    public static final int ID_S_FORECAST_BUDGET = 63;
    
    public static final int TYPE_S_FORECAST_BUDGET = 3;
    
    public static final String NAME_S_FORECAST_BUDGET = "TMT_CRI.S_FORECAST_BUDGET";
    
    public static final int ID_S_BASELINE1_BUDGET = 64;
    
    public static final int TYPE_S_BASELINE1_BUDGET = 3;
    
    public static final String NAME_S_BASELINE1_BUDGET = "TMT_CRI.S_BASELINE1_BUDGET";
    
    /**
     * Id 65 here is the same number as TYPE_ID_CHANGE_REQUEST_TASK, and ids 66 and 67 below match
     * the risk and issue task ids. Both kinds are plain ints, so the compiler will not stop one
     * being passed where the other is expected.
     */
    public static final int ID_S_BASELINE1_DATETIME = 65;
    
    public static final int TYPE_S_BASELINE1_DATETIME = 93;
    
    public static final String NAME_S_BASELINE1_DATETIME = "TMT_CRI.S_BASELINE1_DATETIME";
    
    public static final int ID_S_BASELINE2_BUDGET = 66;
    
    public static final int TYPE_S_BASELINE2_BUDGET = 3;
    
    public static final String NAME_S_BASELINE2_BUDGET = "TMT_CRI.S_BASELINE2_BUDGET";
    
    public static final int ID_S_BASELINE2_DATETIME = 67;
    
    public static final int TYPE_S_BASELINE2_DATETIME = 93;
    
    public static final String NAME_S_BASELINE2_DATETIME = "TMT_CRI.S_BASELINE2_DATETIME";
    
    public static final int ID_S_BASELINE3_BUDGET = 68;
    
    public static final int TYPE_S_BASELINE3_BUDGET = 3;
    
    public static final String NAME_S_BASELINE3_BUDGET = "TMT_CRI.S_BASELINE3_BUDGET";
    
    public static final int ID_S_BASELINE3_DATETIME = 69;
    
    public static final int TYPE_S_BASELINE3_DATETIME = 93;
    
    public static final String NAME_S_BASELINE3_DATETIME = "TMT_CRI.S_BASELINE3_DATETIME";
    
    /**
     * The R_ group repeats the budget set again under ids 70 to 75, but it has only BUDGET columns
     * and no DATETIME columns.
     */
    public static final int ID_R_ESTIMATION_BUDGET = 70;
    
    public static final int TYPE_R_ESTIMATION_BUDGET = 3;
    
    public static final String NAME_R_ESTIMATION_BUDGET = "TMT_CRI.R_ESTIMATION_BUDGET";
    
    public static final int ID_R_CURRENT_BUDGET = 71;
    
    public static final int TYPE_R_CURRENT_BUDGET = 3;
    
    public static final String NAME_R_CURRENT_BUDGET = "TMT_CRI.R_CURRENT_BUDGET";
    
    public static final int ID_R_FORECAST_BUDGET = 72;
    
    public static final int TYPE_R_FORECAST_BUDGET = 3;
    
    public static final String NAME_R_FORECAST_BUDGET = "TMT_CRI.R_FORECAST_BUDGET";
    
    public static final int ID_R_BASELINE1_BUDGET = 73;
    
    public static final int TYPE_R_BASELINE1_BUDGET = 3;
    
    public static final String NAME_R_BASELINE1_BUDGET = "TMT_CRI.R_BASELINE1_BUDGET";
    
    public static final int ID_R_BASELINE2_BUDGET = 74;
    
    public static final int TYPE_R_BASELINE2_BUDGET = 3;
    
    public static final String NAME_R_BASELINE2_BUDGET = "TMT_CRI.R_BASELINE2_BUDGET";
    
    public static final int ID_R_BASELINE3_BUDGET = 75;
    
    public static final int TYPE_R_BASELINE3_BUDGET = 3;
    
    public static final String NAME_R_BASELINE3_BUDGET = "TMT_CRI.R_BASELINE3_BUDGET";
    
    public static final int ID_LAST_WF_TYPE = 76;
    
    /**
     * LAST_WF_TYPE is VARCHAR (12), while LAST_WF_BY is CHAR (1) and LAST_WF_DATETIME is TIMESTAMP
     * (93). These three workflow columns use three different type codes.
     */
    public static final int TYPE_LAST_WF_TYPE = 12;
    
    public static final String NAME_LAST_WF_TYPE = "TMT_CRI.LAST_WF_TYPE";
    
    public static final int ID_LAST_WF_BY = 77;
    
    public static final int TYPE_LAST_WF_BY = 1;
    
    public static final String NAME_LAST_WF_BY = "TMT_CRI.LAST_WF_BY";
    
    public static final int ID_LAST_WF_DATETIME = 78;
    
    public static final int TYPE_LAST_WF_DATETIME = 93;
    
    public static final String NAME_LAST_WF_DATETIME = "TMT_CRI.LAST_WF_DATETIME";
    
    public static final int ID_MAX_REV_REACHED = 79;
    
    /**
     * MAX_REV_REACHED, PUBLISHED and SHARED are all CHAR (code 1), so these flag-like columns are
     * held as strings rather than as booleans.
     */
    public static final int TYPE_MAX_REV_REACHED = 1;
    
    public static final String NAME_MAX_REV_REACHED = "TMT_CRI.MAX_REV_REACHED";
    
    public static final int ID_MAX_REVISION = 80;
    
    public static final int TYPE_MAX_REVISION = 5;
    
    public static final String NAME_MAX_REVISION = "TMT_CRI.MAX_REVISION";
    
    public static final int ID_MAJOR_REVISION = 81;
    
    /**
     * MAX_REVISION, MAJOR_REVISION and MINOR_REVISION are SMALLINT (code 5), so each revision
     * counter stays at or below 32767.
     */
    public static final int TYPE_MAJOR_REVISION = 5;
    
    public static final String NAME_MAJOR_REVISION = "TMT_CRI.MAJOR_REVISION";
    
    public static final int ID_MINOR_REVISION = 82;
    
    public static final int TYPE_MINOR_REVISION = 5;
    
    public static final String NAME_MINOR_REVISION = "TMT_CRI.MINOR_REVISION";
    
    public static final int ID_REVISION_IMPACT = 83;
    
    /**
     * REVISION_IMPACT and REVISION_TYPE are INTEGER (code 4), wider than the SMALLINT revision
     * counters just above.
     */
    public static final int TYPE_REVISION_IMPACT = 4;
    
    public static final String NAME_REVISION_IMPACT = "TMT_CRI.REVISION_IMPACT";
    
    public static final int ID_REVISION_TYPE = 84;
    
    public static final int TYPE_REVISION_TYPE = 4;
    
    public static final String NAME_REVISION_TYPE = "TMT_CRI.REVISION_TYPE";
    
    public static final int ID_REVISION_HISTORY = 85;
    
    /**
     * REVISION_HISTORY and TOOLTIP_DESCRIPTION are VARCHAR (code 12), so they carry free text.
     */
    public static final int TYPE_REVISION_HISTORY = 12;
    
    public static final String NAME_REVISION_HISTORY = "TMT_CRI.REVISION_HISTORY";
    
    public static final int ID_TOOLTIP_DESCRIPTION = 86;
    
    public static final int TYPE_TOOLTIP_DESCRIPTION = 12;
    
    public static final String NAME_TOOLTIP_DESCRIPTION = "TMT_CRI.TOOLTIP_DESCRIPTION";
    
    public static final int ID_STATUS_ID = 87;
    
    public static final int TYPE_STATUS_ID = 4;
    
    public static final String NAME_STATUS_ID = "TMT_CRI.STATUS_ID";
    
    public static final int ID_PUBLISHED = 88;
    
    public static final int TYPE_PUBLISHED = 1;
    
    public static final String NAME_PUBLISHED = "TMT_CRI.PUBLISHED";
    
    public static final int ID_SHARED = 89;
    
    public static final int TYPE_SHARED = 1;
    
    public static final String NAME_SHARED = "TMT_CRI.SHARED";
    
    public static final int ID_IMPACT_RANK_ID = 90;
    
    /**
     * IMPACT_RANK_ID is SMALLINT (code 5) like the other *_RANK_ID columns, even though its id,
     * 90, falls well after theirs (34 to 39).
     */
    public static final int TYPE_IMPACT_RANK_ID = 5;
    
    public static final String NAME_IMPACT_RANK_ID = "TMT_CRI.IMPACT_RANK_ID";
    
    public static final int ID_ASSIGN_NAMES = 91;
    
    public static final int TYPE_ASSIGN_NAMES = 12;
    
    public static final String NAME_ASSIGN_NAMES = "TMT_CRI.ASSIGN_NAMES";
    
    public static final int ID_ASSIGN_COUNT = 92;
    
    /**
     * ASSIGN_COUNT is SMALLINT (code 5) while ASSIGN_NAMES is VARCHAR (code 12), so the count and
     * the names are read as different Java types.
     */
    public static final int TYPE_ASSIGN_COUNT = 5;
    
    public static final String NAME_ASSIGN_COUNT = "TMT_CRI.ASSIGN_COUNT";
    
    public static final int ID_REC_USER = 93;
    
    public static final int TYPE_REC_USER = 1;
    
    public static final String NAME_REC_USER = "TMT_CRI.REC_USER";
    
    public static final int ID_RTF_BITS = 94;
    
    /**
     * RTF_BITS is SMALLINT (code 5), a 16-bit value.
     */
    public static final int TYPE_RTF_BITS = 5;
    
    public static final String NAME_RTF_BITS = "TMT_CRI.RTF_BITS";
    
    /**
     * 95 is the highest column id, closing the run that starts at ID_RANK = 1.
     */
    public static final int ID_LAST_CHECKIN = 95;
    
    /**
     * 93 is java.sql.Types.TIMESTAMP, so LAST_CHECKIN holds both a date and a time of day, like
     * the DATETIME columns.
     */
    public static final int TYPE_LAST_CHECKIN = 93;
}
