/*
 * Maps rows of the BUDGETS table to financial containers and writes them back through stored
 * procedures, leaving container creation, FTE calculation and the budget update procedure to
 * subclasses. Column names, their positions and a property-to-column map are built once in static
 * state shared by every instance. On reads, the join and foreign-key conditions built here
 * restrict the query, decodeRelatedFields keeps each row's parent and chargecode IDs, and
 * loadRelatedObjects uses them to attach the parent, the chargecode and up to seven timephased
 * arrays. On writes, createObject assigns a budget ID, updateObject rebuilds timephased rows and
 * totals before SP_U_BUDGET, and doDelete zeroes values before SP_UA_BUDGET.
 */
package com.ibm.rpm.financial.managers;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.scope.TimePhasedFinancialScope;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.financial.types.RevenueRecognitionMethodType;
import com.ibm.rpm.financial.types.TimePhasedType;
import com.ibm.rpm.financial.util.BudgetTypeToDBMap;
import com.ibm.rpm.financial.util.ChargeCodeUtil;
import com.ibm.rpm.financial.util.FinancialBusinessLogicUtil;
import com.ibm.rpm.financial.util.FinancialCategoryUtil;
import com.ibm.rpm.financial.util.FinancialUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class for financial objects manager.
 */
abstract public class FinancialManager extends AbstractRPMObjectManager
{
    /** parent type parameter for budget stored procedures - work element parent */
    protected static final int UPDATE_WORK_ELEMENT=1;
    /** parent type parameter for budget stored procedures - scope element parent */
    protected static final int UPDATE_SCOPE_ELEMENT=3;
    /** Percent divider for probability percent */
    protected static final int PROB_PERCENT_DIV = 100;
    /** Logger definition. */
    protected static Log logger = LogFactory.getLog (FinancialManager.class);
    /** Map for getting fieldnames using property names */
    protected static final HashMap FIELDPROPERTYMAP = new HashMap ();

    /**
     * Each BUDGETS column is described by an ID_, TYPE_ and NAME_ triplet. The ID_ values run from
     * 1 to 66 in exactly the order the NAME_ values appear in FIELD_NAMES, so ID_X is the 1-based
     * position of column X in ALL_FIELDS; keep the two in step when adding or moving a column.
     * PROJECT_ID has no PROPERTY_ constant and therefore no entry in FIELDPROPERTYMAP.
     */
    public static final int ID_PROJECT_ID              = 1;
    public static final int TYPE_PROJECT_ID            = 1;
    public static final String NAME_PROJECT_ID         ="BUDGETS.PROJECT_ID"; //$NON-NLS-1$

    /**
     * ELEMENT_ID holds the parent work or scope element. At position 2 it is the column
     * decodeRelatedFields reads by index, and PROPERTY_PARENT_ID maps the PARENT property onto it
     * in the static initializer.
     */
    public static final int ID_ELEMENT_ID              = 2;
    public static final int TYPE_ELEMENT_ID            = 1;
    public static final String NAME_ELEMENT_ID         ="BUDGETS.ELEMENT_ID"; //$NON-NLS-1$
    public static final String PROPERTY_PARENT_ID      ="PARENT"; //$NON-NLS-1$


    /**
     * CHARGECODE_ID sits at position 3, read by index in decodeRelatedFields; it is also the
     * column tested by getFilter and the second placeholder of the element-and-chargecode foreign
     * key condition.
     */
    public static final int ID_CHARGECODE_ID           =3;
    public static final int TYPE_CHARGECODE_ID         =1;
    public static final String NAME_CHARGECODE_ID      ="BUDGETS.CHARGECODE_ID"; //$NON-NLS-1$
    public static final String PROPERTY_CHARGECODE_ID      ="CHARGECODE"; //$NON-NLS-1$

    /**
     * BUDGET_ID is the primary key returned by getPrimaryKey; the ID property maps straight to it,
     * and SP_UA_BUDGET receives a container's ID as the budget to remove.
     */
    public static final int ID_BUDGET_ID               =4;
    public static final int TYPE_BUDGET_ID             =1;
    public static final String NAME_BUDGET_ID          ="BUDGETS.BUDGET_ID"; //$NON-NLS-1$
    public static final String PROPERTY_BUDGET_ID      ="ID"; //$NON-NLS-1$

    public static final int ID_ASSOCIATE_BUDGET_ID     =5;
    public static final int TYPE_ASSOCIATE_BUDGET_ID   =1;
    public static final String NAME_ASSOCIATE_BUDGET_ID="BUDGETS.ASSOCIATE_BUDGET_ID"; //$NON-NLS-1$

    public static final int ID_TYPE_ID                 =6;
    public static final int TYPE_TYPE_ID               =4;
    public static final String NAME_TYPE_ID            ="BUDGETS.TYPE_ID"; //$NON-NLS-1$

    public static final int ID_CREATED_BY              =7;
    public static final int TYPE_CREATED_BY            =1;
    public static final String NAME_CREATED_BY         ="BUDGETS.CREATED_BY"; //$NON-NLS-1$

    public static final int ID_REC_USER                =8;
    public static final int TYPE_REC_USER              =1;
    public static final String NAME_REC_USER           ="BUDGETS.REC_USER"; //$NON-NLS-1$

    public static final int ID_REC_STATUS              =9;
    public static final int TYPE_REC_STATUS            =1;
    public static final String NAME_REC_STATUS         ="BUDGETS.REC_STATUS"; //$NON-NLS-1$

    public static final int ID_REC_DATETIME            =10;
    public static final int TYPE_REC_DATETIME          =93;
    public static final String NAME_REC_DATETIME       ="BUDGETS.REC_DATETIME"; //$NON-NLS-1$

    public static final int ID_TOTAL_ESTIMATION_PROB_AMOUNT            =11;
    public static final int TYPE_TOTAL_ESTIMATION_PROB_AMOUNT          =3;
    public static final String NAME_TOTAL_ESTIMATION_PROB_AMOUNT       ="BUDGETS.TOTAL_ESTIMATION_PROB_AMOUNT"; //$NON-NLS-1$

    public static final int ID_TOTAL_BUDGET_PROB_AMOUNT                =12;
    public static final int TYPE_TOTAL_BUDGET_PROB_AMOUNT              =3;
    public static final String NAME_TOTAL_BUDGET_PROB_AMOUNT           ="BUDGETS.TOTAL_BUDGET_PROB_AMOUNT"; //$NON-NLS-1$

    /**
     * The PROBABILITYPERCENT property does not map to the bare column: the static initializer maps
     * it to the column divided by PROB_PERCENT_DIV, so a stored 75 is exposed as 0.75.
     */
    public static final int ID_PROB_PERCENT            =13;
    public static final int TYPE_PROB_PERCENT          =4;
    public static final String NAME_PROB_PERCENT       ="BUDGETS.PROB_PERCENT"; //$NON-NLS-1$
    public static final String PROPERTY_PROB_PERCENT   ="PROBABILITYPERCENT"; //$NON-NLS-1$

    public static final int ID_PROB_AMOUNT             =14;
    public static final int TYPE_PROB_AMOUNT           =3;
    public static final String NAME_PROB_AMOUNT        ="BUDGETS.PROB_AMOUNT"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_BASELINE1     =15;
    public static final int TYPE_ESTIMATED_BASELINE1   =3;
    public static final String NAME_ESTIMATED_BASELINE1="BUDGETS.ESTIMATED_BASELINE1"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_BASELINE2     =16;
    public static final int TYPE_ESTIMATED_BASELINE2   =3;
    public static final String NAME_ESTIMATED_BASELINE2="BUDGETS.ESTIMATED_BASELINE2"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_BASELINE3     =17;
    public static final int TYPE_ESTIMATED_BASELINE3   =3;
    public static final String NAME_ESTIMATED_BASELINE3="BUDGETS.ESTIMATED_BASELINE3"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_TOTAL         =18;
    public static final int TYPE_ESTIMATED_TOTAL       =3;
    public static final String NAME_ESTIMATED_TOTAL    ="BUDGETS.ESTIMATED_TOTAL"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_BUDGET        =19;
    public static final int TYPE_ESTIMATED_BUDGET      =3;
    public static final String NAME_ESTIMATED_BUDGET   ="BUDGETS.ESTIMATED_BUDGET"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_ACTUAL        =20;
    public static final int TYPE_ESTIMATED_ACTUAL      =3;
    public static final String NAME_ESTIMATED_ACTUAL   ="BUDGETS.ESTIMATED_ACTUAL"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_ETC           =21;
    public static final int TYPE_ESTIMATED_ETC         =3;
    public static final String NAME_ESTIMATED_ETC      ="BUDGETS.ESTIMATED_ETC"; //$NON-NLS-1$

    public static final int ID_BUDGET_BASELINE1        =22;
    public static final int TYPE_BUDGET_BASELINE1      =3;
    public static final String NAME_BUDGET_BASELINE1   ="BUDGETS.BUDGET_BASELINE1"; //$NON-NLS-1$

    public static final int ID_BUDGET_BASELINE2        =23;
    public static final int TYPE_BUDGET_BASELINE2      =3;
    public static final String NAME_BUDGET_BASELINE2   ="BUDGETS.BUDGET_BASELINE2"; //$NON-NLS-1$

    public static final int ID_BUDGET_BASELINE3        =24;
    public static final int TYPE_BUDGET_BASELINE3      =3;
    public static final String NAME_BUDGET_BASELINE3   ="BUDGETS.BUDGET_BASELINE3"; //$NON-NLS-1$

    public static final int ID_BUDGET                  =25;
    public static final int TYPE_BUDGET                =3;
    public static final String NAME_BUDGET             ="BUDGETS.BUDGET"; //$NON-NLS-1$

    public static final int ID_ACTUAL                  =26;
    public static final int TYPE_ACTUAL                =3;
    public static final String NAME_ACTUAL             ="BUDGETS.ACTUAL"; //$NON-NLS-1$

    public static final int ID_ETC                     =27;
    public static final int TYPE_ETC                   =3;
    public static final String NAME_ETC                ="BUDGETS.ETC"; //$NON-NLS-1$

    public static final int ID_PAID_TODATE             =28;
    public static final int TYPE_PAID_TODATE           =3;
    public static final String NAME_PAID_TODATE        ="BUDGETS.PAID_TODATE"; //$NON-NLS-1$

    /**
     * AUTO_FLAG is exposed as the REVRECTYPE property through the character cast produced by
     * SqlUtil.castAsChar with length 1, not through the raw column.
     */
    public static final int ID_AUTO_FLAG               =29;
    public static final int TYPE_AUTO_FLAG             =5;
    public static final String NAME_AUTO_FLAG          ="BUDGETS.AUTO_FLAG"; //$NON-NLS-1$
    public static final String PROPERTY_AUTO_FLAG      ="REVRECTYPE"; //$NON-NLS-1$

    public static final int ID_ACTUAL_EDITED              =30;
    public static final int TYPE_ACTUAL_EDITED            =5;
    public static final String NAME_ACTUAL_EDITED         ="BUDGETS.ACTUAL_EDITED"; //$NON-NLS-1$

    public static final int ID_ROLLUP_BITS            =31;
    public static final int TYPE_ROLLUP_BITS          =4;
    public static final String NAME_ROLLUP_BITS       ="BUDGETS.ROLLUP_BITS"; //$NON-NLS-1$

    public static final int ID_TIMEPHASED_BITS        =32;
    public static final int TYPE_TIMEPHASED_BITS      =4;
    public static final String NAME_TIMEPHASED_BITS   ="BUDGETS.TIMEPHASED_BITS"; //$NON-NLS-1$

    public static final int ID_TIMEPHASED_FLAG         =33;
    public static final int TYPE_TIMEPHASED_FLAG       =5;
    public static final String NAME_TIMEPHASED_FLAG    ="BUDGETS.TIMEPHASED_FLAG"; //$NON-NLS-1$

    public static final int ID_DATAFIELD_1             =34;
    public static final int TYPE_DATAFIELD_1           =4;
    public static final String NAME_DATAFIELD_1        ="BUDGETS.DATAFIELD_1"; //$NON-NLS-1$

    public static final int ID_DATAFIELD_2             =35;
    public static final int TYPE_DATAFIELD_2           =4;
    public static final String NAME_DATAFIELD_2        ="BUDGETS.DATAFIELD_2"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_01            =36;
    public static final int TYPE_TXT_FIELD_01          =12;
    public static final String NAME_TXT_FIELD_01       ="BUDGETS.TXT_FIELD_01"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_02            =37;
    public static final int TYPE_TXT_FIELD_02          =12;
    public static final String NAME_TXT_FIELD_02       ="BUDGETS.TXT_FIELD_02"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_03            =38;
    public static final int TYPE_TXT_FIELD_03          =12;
    public static final String NAME_TXT_FIELD_03       ="BUDGETS.TXT_FIELD_03"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_04            =39;
    public static final int TYPE_TXT_FIELD_04          =12;
    public static final String NAME_TXT_FIELD_04       ="BUDGETS.TXT_FIELD_04"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_05            =40;
    public static final int TYPE_TXT_FIELD_05          =12;
    public static final String NAME_TXT_FIELD_05       ="BUDGETS.TXT_FIELD_05"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_06            =41;
    public static final int TYPE_TXT_FIELD_06          =12;
    public static final String NAME_TXT_FIELD_06       ="BUDGETS.TXT_FIELD_06"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_07            =42;
    public static final int TYPE_TXT_FIELD_07          =12;
    public static final String NAME_TXT_FIELD_07       ="BUDGETS.TXT_FIELD_07"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_08            =43;
    public static final int TYPE_TXT_FIELD_08          =12;
    public static final String NAME_TXT_FIELD_08       ="BUDGETS.TXT_FIELD_08"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_09            =44;
    public static final int TYPE_TXT_FIELD_09          =12;
    public static final String NAME_TXT_FIELD_09       ="BUDGETS.TXT_FIELD_09"; //$NON-NLS-1$

    public static final int ID_TXT_FIELD_10            =45;
    public static final int TYPE_TXT_FIELD_10          =12;
    public static final String NAME_TXT_FIELD_10       ="BUDGETS.TXT_FIELD_10"; //$NON-NLS-1$

    public static final int ID_TOLERANCE               =46;
    public static final int TYPE_TOLERANCE             =4;
    public static final String NAME_TOLERANCE          ="BUDGETS.TOLERANCE"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_ACTUAL_TOTAL  =47;
    public static final int TYPE_ESTIMATED_ACTUAL_TOTAL=3;
    public static final String NAME_ESTIMATED_ACTUAL_TOTAL="BUDGETS.ESTIMATED_ACTUAL_TOTAL"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_ETC_TOTAL     =48;
    public static final int TYPE_ESTIMATED_ETC_TOTAL   =3;
    public static final String NAME_ESTIMATED_ETC_TOTAL="BUDGETS.ESTIMATED_ETC_TOTAL"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_PAID_TODATE  =49;
    public static final int TYPE_ESTIMATED_PAID_TODATE=3;
    public static final String NAME_ESTIMATED_PAID_TODATE="BUDGETS.ESTIMATED_PAID_TODATE"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_PAID_TODATE_TOTAL  =50;
    public static final int TYPE_ESTIMATED_PAID_TODATE_TOTAL=3;
    public static final String NAME_ESTIMATED_PAID_TODATE_TOTAL ="BUDGETS.ESTIMATED_PAID_TODATE_TOTAL"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_PROB_AMOUNT   =51;
    public static final int TYPE_ESTIMATED_PROB_AMOUNT =3;
    public static final String NAME_ESTIMATED_PROB_AMOUNT="BUDGETS.ESTIMATED_PROB_AMOUNT"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_PROB_AMOUNT_TOTAL=52;
    public static final int TYPE_ESTIMATED_PROB_AMOUNT_TOTAL=3;
    public static final String NAME_ESTIMATED_PROB_AMOUNT_TOTAL="BUDGETS.ESTIMATED_PROB_AMOUNT_TOTAL"; //$NON-NLS-1$

    public static final int ID_BASELINE3_SCH_FLAG      =53;
    public static final int TYPE_BASELINE3_SCH_FLAG    =5;
    public static final String NAME_BASELINE3_SCH_FLAG ="BUDGETS.BASELINE3_SCH_FLAG"; //$NON-NLS-1$

    public static final int ID_BASELINE3_EST_FLAG      =54;
    public static final int TYPE_BASELINE3_EST_FLAG    =5;
    public static final String NAME_BASELINE3_EST_FLAG ="BUDGETS.BASELINE3_EST_FLAG"; //$NON-NLS-1$

    public static final int ID_DATAFIELD_3             =55;
    public static final int TYPE_DATAFIELD_3           =4;
    public static final String NAME_DATAFIELD_3        ="BUDGETS.DATAFIELD_3"; //$NON-NLS-1$

    public static final int ID_DATAFIELD_4             =56;
    public static final int TYPE_DATAFIELD_4           =4;
    public static final String NAME_DATAFIELD_4        ="BUDGETS.DATAFIELD_4"; //$NON-NLS-1$

    public static final int ID_ACTUAL_TIMEPHASED_FLAG = 57;
    public static final int TYPE_ACTUAL_TIMEPHASED_FLAG= 5;
    public static final String NAME_ACTUAL_TIMEPHASED_FLAG="BUDGETS.ACTUAL_TIMEPHASED_FLAG"; //$NON-NLS-1$

    public static final int ID_CAPITAL_EXPENSE = 58;
    public static final int TYPE_CAPITAL_EXPENSE= 5;
    public static final String NAME_CAPITAL_EXPENSE="BUDGETS.CAPITAL_EXPENSE"; //$NON-NLS-1$

    public static final int ID_BILLABLE = 59;
    public static final int TYPE_BILLABLE= 5;
    public static final String NAME_BILLABLE="BUDGETS.BILLABLE"; //$NON-NLS-1$

    public static final int ID_COST_CENTER_BITS = 60;
    public static final int TYPE_COST_CENTER_BITS= 4;
    public static final String NAME_COST_CENTER_BITS="BUDGETS.COST_CENTER_BITS"; //$NON-NLS-1$

    public static final int ID_CHARGED = 61;
    public static final int TYPE_CHARGED= 3;
    public static final String NAME_CHARGED="BUDGETS.CHARGED"; //$NON-NLS-1$

    public static final int ID_LEDGER = 62;
    public static final int TYPE_LEDGER= 3;
    public static final String NAME_LEDGER="BUDGETS.LEDGER"; //$NON-NLS-1$

    /**
     * The BILLED and GL properties map to ESTIMATED_CHARGED and ESTIMATED_LEDGER; the plain
     * CHARGED and LEDGER columns and the two _TOTAL columns have no property mapping.
     */
    public static final int ID_ESTIMATED_CHARGED = 63;
    public static final int TYPE_ESTIMATED_CHARGED= 3;
    public static final String NAME_ESTIMATED_CHARGED="BUDGETS.ESTIMATED_CHARGED"; //$NON-NLS-1$
    public static final String PROPERTY_ESTIMATED_CHARGED      ="BILLED"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_LEDGER = 64;
    public static final int TYPE_ESTIMATED_LEDGER= 3;
    public static final String NAME_ESTIMATED_LEDGER="BUDGETS.ESTIMATED_LEDGER"; //$NON-NLS-1$
    public static final String PROPERTY_ESTIMATED_LEDGER      ="GL"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_CHARGED_TOTAL = 65;
    public static final int TYPE_ESTIMATED_CHARGED_TOTAL= 3;
    public static final String NAME_ESTIMATED_CHARGED_TOTAL="BUDGETS.ESTIMATED_CHARGED_TOTAL"; //$NON-NLS-1$

    public static final int ID_ESTIMATED_LEDGER_TOTAL = 66;
    public static final int TYPE_ESTIMATED_LEDGER_TOTAL = 3;
    public static final String NAME_ESTIMATED_LEDGER_TOTAL = "BUDGETS.ESTIMATED_LEDGER_TOTAL"; //$NON-NLS-1$

     /** name of table*/
    public static final String TABLE_NAME ="BUDGETS"; //$NON-NLS-1$

    /** array of field names*/
    private static final String[] FIELD_NAMES = {NAME_PROJECT_ID, NAME_ELEMENT_ID, NAME_CHARGECODE_ID, NAME_BUDGET_ID,
                                                 NAME_ASSOCIATE_BUDGET_ID,NAME_TYPE_ID, NAME_CREATED_BY, NAME_REC_USER,
                                                 NAME_REC_STATUS, NAME_REC_DATETIME, NAME_TOTAL_ESTIMATION_PROB_AMOUNT,
                                                 NAME_TOTAL_BUDGET_PROB_AMOUNT, NAME_PROB_PERCENT, NAME_PROB_AMOUNT,
                                                 NAME_ESTIMATED_BASELINE1, NAME_ESTIMATED_BASELINE2,NAME_ESTIMATED_BASELINE3,
                                                 NAME_ESTIMATED_TOTAL, NAME_ESTIMATED_BUDGET, NAME_ESTIMATED_ACTUAL, NAME_ESTIMATED_ETC,
                                                 NAME_BUDGET_BASELINE1,NAME_BUDGET_BASELINE2, NAME_BUDGET_BASELINE3, NAME_BUDGET,
                                                 NAME_ACTUAL, NAME_ETC, NAME_PAID_TODATE, NAME_AUTO_FLAG, NAME_ACTUAL_EDITED,
                                                 NAME_ROLLUP_BITS, NAME_TIMEPHASED_BITS, NAME_TIMEPHASED_FLAG, NAME_DATAFIELD_1,
                                                 NAME_DATAFIELD_2, NAME_TXT_FIELD_01, NAME_TXT_FIELD_02, NAME_TXT_FIELD_03, NAME_TXT_FIELD_04,
                                                 NAME_TXT_FIELD_05, NAME_TXT_FIELD_06, NAME_TXT_FIELD_07, NAME_TXT_FIELD_08, NAME_TXT_FIELD_09, NAME_TXT_FIELD_10,
                                                 NAME_TOLERANCE, NAME_ESTIMATED_ACTUAL_TOTAL, NAME_ESTIMATED_ETC_TOTAL,NAME_ESTIMATED_PAID_TODATE,
                                                 NAME_ESTIMATED_PAID_TODATE_TOTAL,NAME_ESTIMATED_PROB_AMOUNT, NAME_ESTIMATED_PROB_AMOUNT_TOTAL,
                                                 NAME_BASELINE3_SCH_FLAG, NAME_BASELINE3_EST_FLAG,	NAME_DATAFIELD_3,NAME_DATAFIELD_4,
                                                 NAME_ACTUAL_TIMEPHASED_FLAG, NAME_CAPITAL_EXPENSE, NAME_BILLABLE, NAME_COST_CENTER_BITS,
                                                 NAME_CHARGED, NAME_LEDGER, NAME_ESTIMATED_CHARGED, NAME_ESTIMATED_LEDGER,
                                                 NAME_ESTIMATED_CHARGED_TOTAL, NAME_ESTIMATED_LEDGER_TOTAL
                                                 };

    /** construct comma-delimited list of all fields with its name*/
    private static final String ALL_FIELDS;
    /**
     * Runs once when the class loads, before any instance exists, filling the shared
     * FIELDPROPERTYMAP and assigning ALL_FIELDS; because ALL_FIELDS is a blank final it must be
     * assigned exactly once, here.
     */
    static
    {
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_CHARGECODE_ID, NAME_CHARGECODE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_BUDGET_ID, NAME_BUDGET_ID);
        // Concatenation yields the SQL expression 'BUDGETS.PROB_PERCENT / 100.0'; the trailing
        // '.0' makes the divisor a decimal literal so the quotient can keep its fraction, for
        // example 75 becomes 0.75.
        FIELDPROPERTYMAP.put(PROPERTY_PROB_PERCENT, NAME_PROB_PERCENT + " / " + PROB_PERCENT_DIV + ".0"); //$NON-NLS-1$
        FIELDPROPERTYMAP.put(PROPERTY_AUTO_FLAG, SqlUtil.castAsChar(NAME_AUTO_FLAG, 1));
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_CHARGED, NAME_ESTIMATED_CHARGED);
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_LEDGER, NAME_ESTIMATED_LEDGER);

        // Starts with the first name and prefixes every later one with a comma, so the result has
        // no leading or trailing comma: the first three entries give
        // 'BUDGETS.PROJECT_ID,BUDGETS.ELEMENT_ID,BUDGETS.CHARGECODE_ID'. FIELD_NAMES must hold at
        // least one entry or the index 0 access fails at class load.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i ++)
        {
            fieldcat.append(",").append(FIELD_NAMES[i]); //$NON-NLS-1$
        }
        ALL_FIELDS = fieldcat.toString();
    }
    /** This is the accessor method for the name of the table that represents Financial object.
     * @return Financial table name constant
     */
    public String getTableName()
    {
        // TABLE_NAME is also written unqualified into the FROM clauses of the sub-selects built
        // below and into the error arguments of loadHoursFinancial.
        return TABLE_NAME;
    }

    /** Fill the array of field identifiers
     * @return array containing field identifiers
     */
    protected String[] getFieldsNames()
    {
        // Returns the static array itself, not a copy, so callers must not write into it; its
        // order defines the ID_ positions.
        return FIELD_NAMES;
    }

    /** Fill the array of full field identifiers (with table name)
     * @return array containing full field identifiers */
    protected String getAllFields()
    {
        // Precomputed in the static block, so every call returns the same comma-joined string of
        // qualified column names without rebuilding it.
        return ALL_FIELDS;
    }

    /**
     * This method returns the primary key of the Financial table
     */
    public String getPrimaryKey()
    {
        // The key is the qualified BUDGETS.BUDGET_ID name, the same column the ID property maps
        // to.
        return NAME_BUDGET_ID;
    }


    /** Sets fieldPropertyMap
     *  @return fieldPropertyMap
     */
    protected HashMap getPropertiesMap()
    {
        // Hands out the single static map shared by all financial managers, so an entry written by
        // any caller is seen by every instance. Values are SQL column expressions, not always bare
        // column names, as the probability and auto-flag entries show.
        return FIELDPROPERTYMAP;
    }

    /**
     * This method returns the predicate of the table
     */
    public String getFilter()
    {
        // Returns only a predicate with no leading AND, so each user below either places it first
        // or joins it with ' AND ', and inside the sub-selects it forms the whole WHERE clause. It
        // excludes rows carrying one reserved chargecode value.
        return NAME_CHARGECODE_ID + " <> 'PMO_PROJECT_TIMEPHASE_CALENDAR__'";//$NON-NLS-1$
    }

    /**
     * Works with BaseRPMObjectManager for Financial implementing complex relations
     * @param parentManager
     * @param container
     * @param contextName
     * @return
     * @throws RPMException
     */
    public JoinCondition getJoinCondition(RPMObjectManager parentManager, XPathContainer container, String contextName) throws RPMException
    {

       // Chooses the condition by the kind of parent manager: none, a timephased manager or a
       // chargecode manager. The first two set the table name and start from getFilter; the
       // chargecode branch sets only a condition. Any other parent goes to
       // ExceptionUtil.handleUnsupportedJoinCondition with the plain join kind, and joinCondition
       // is left null.
       JoinCondition joinCondition = null;
       if( parentManager == null )
       {
           //The join is just for a filter to the table, no joins
           joinCondition = new JoinCondition();
           joinCondition.setTableName(getTableName());
           StringBuffer where = new StringBuffer();

           //Add a predicate filtering out the Financials for manual timephasing
           where.append(getFilter());

           joinCondition.setCondition(where.toString());
       } else
       {
           //if loading timephased for financial object use budget_breakdown table
           if (parentManager instanceof TimePhasedFinancialManager)
           {
               // The finished condition reads '<filter> AND PROJECT_BUDGET_BREAKDOWN.ELEMENT_ID =
               // BUDGETS.ELEMENT_ID AND PROJECT_BUDGET_BREAKDOWN.CHARGECODE_ID =
               // BUDGETS.CHARGECODE_ID AND PROJECT_BUDGET_BREAKDOWN.BUDGET_TYPE = n', pairing each
               // budget row with breakdown rows of the same element, chargecode and one budget
               // type.
               joinCondition = new JoinCondition();
               joinCondition.setTableName(getTableName());
               StringBuffer where = new StringBuffer();

               where.append(getFilter());

               where.append(" AND "); //$NON-NLS-1$
               //add join for element id - chargecode id
               where.append("PROJECT_BUDGET_BREAKDOWN.ELEMENT_ID"); //$NON-NLS-1$
               where.append(" = "); //$NON-NLS-1$
               where.append(NAME_ELEMENT_ID);

               where.append(" AND "); //$NON-NLS-1$
               where.append("PROJECT_BUDGET_BREAKDOWN.CHARGECODE_ID"); //$NON-NLS-1$
               where.append(" = "); //$NON-NLS-1$
               where.append(NAME_CHARGECODE_ID);

               where.append(" AND "); //$NON-NLS-1$
               where.append("PROJECT_BUDGET_BREAKDOWN.BUDGET_TYPE"); //$NON-NLS-1$
               where.append(" = "); //$NON-NLS-1$
               // the timephased field (e.g. baselineTimephased) is on the previous XPath step
               where.append(BudgetTypeToDBMap.getIntegerBudgetTypeFromFieldname(container.getType(), container.getPreviousFieldName()));
               // The number n comes from BudgetTypeToDBMap using the container type and the
               // previous XPath field name, so two paths that reach timephased values through
               // different fields compare against different budget type numbers.
               joinCondition.setCondition(where.toString());
           } else if (parentManager instanceof ChargeCodeManager)
           {
               // Do join on CHARGECODE_ID
               joinCondition = new JoinCondition();

               // No table name is set in this branch; the condition filters chargecode rows,
               // keeping those whose TMT_CHARGECODES.ELEMENT_ID appears as a CHARGECODE_ID in some
               // BUDGETS row that passes getFilter, as in 'TMT_CHARGECODES.ELEMENT_ID IN (SELECT
               // BUDGETS.CHARGECODE_ID FROM BUDGETS WHERE <filter>)'.
               StringBuffer where = new StringBuffer();
               where.append("TMT_CHARGECODES.ELEMENT_ID"); //$NON-NLS-1$
               where.append(" IN (SELECT "); //$NON-NLS-1$
               where.append(NAME_CHARGECODE_ID);
               where.append(" FROM ");
               where.append(getTableName());
               where.append(" WHERE ");
               where.append(getFilter());
               joinCondition.setCondition(where.toString());
           } else
           {
               ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager,
                                                            ExceptionUtil.JOIN);
           }
       }
       return joinCondition;
    }

    /**
     * Builds an IN sub-select that restricts the parent element table, TMT_WBS for a WBS manager
     * or TMT_CRI for a scope manager, to elements owning at least one BUDGETS row that passes
     * getFilter; for a WBS parent it reads 'TMT_WBS.ELEMENT_ID IN (SELECT BUDGETS.ELEMENT_ID FROM
     * BUDGETS WHERE <filter>)'. No table name is set, and container and contextName are not
     * consulted. Any other manager goes to handleUnsupportedJoinCondition with the sub-table join
     * kind.
     */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager parentManager, XPathContainer container, String contextName) throws RPMException
    {
       JoinCondition joinCondition = null;

       if (parentManager instanceof WbsManager || parentManager instanceof ScopeManager)
       {
           // Do tree query according to the element ids
           joinCondition = new JoinCondition();
           StringBuffer where = new StringBuffer();
           // The outer test already guarantees one of the two manager types, so exactly one column
           // prefix is appended before ' IN ('.
           if (parentManager instanceof WbsManager)
           {
               where.append("TMT_WBS.ELEMENT_ID"); //$NON-NLS-1$
           } else if (parentManager instanceof ScopeManager)
           {
               where.append("TMT_CRI.ELEMENT_ID"); //$NON-NLS-1$
           }
           where.append(" IN (SELECT "); //$NON-NLS-1$
           where.append(NAME_ELEMENT_ID);
           where.append(" FROM ");
           where.append(getTableName());
           where.append(" WHERE ");
           where.append(getFilter());
           joinCondition.setCondition(where.toString());
       } else
       {
           ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager,
                                                        ExceptionUtil.SUB_TABLE_JOIN);
       }
       return joinCondition;
    }

    /**
     * Returns the container type; financial managers always use 0.
     *
     * @param resultSet         JDBC result set
     * @exception               SQLException
     * @return                  Integer constant specifying class or interface of Financial
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
    {
        return new Integer(0);
    }

    /**
     * Abstract method - used for getting concrete financial objects
     *
     * @param type             Integer constant
     * @exception              RPMException
     * @return                 Object child of Financial
     */
    protected abstract RPMObject createContainer(int type) throws RPMException;

    /**
     * Reads the parent ID and the chargecode ID of a financial object from the result set.
     *
     * @param resultSet         Database result set, containing IDs of parents
     * @param relatedFields     The map with related fields
     * @param index  index of the object in the map
     * @return                  map with the related fields
     * @exception               SQLException, RPMException
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
                                                 FieldValueMap relatedFields,
                                                 int index)
            throws RPMException, SQLException
    {
        String chargeCodeID = null;

        // The superclass fills its own entries first; the two puts after it store the parent under
        // key 2 and the chargecode under key 3, the same numbers as ID_ELEMENT_ID and
        // ID_CHARGECODE_ID, and loadRelatedObjects reads them back by those keys.
        relatedFields = super.decodeRelatedFields(resultSet, relatedFields,
                                                  index);

        // parent ID
        relatedFields.put(index, 2, resultSet.getString(2));

        // chargecode ID
        chargeCodeID = resultSet.getString(3);
        // A SQL NULL chargecode stays null and is stored as such; a non-null value has surrounding
        // whitespace removed so it matches cleanly in the DEFAULT_CHARGE_CODE_ID check and the
        // ChargeCode lookup in loadRelatedObjects.
        if (chargeCodeID != null)
        {
            chargeCodeID = chargeCodeID.trim();
        }
        relatedFields.put(index, 3, chargeCodeID);
        return relatedFields;
    }

    /**
     * Allows to load related objects for given financial object.
     *
     * @param rpmObject         Financial object, parents of which need to be loaded
     * @param rpmScope          FinancialScope, containing flags for loading of various financial values
     * @param messageContext    Context containing information about user triggering this operation
     * @param relatedFields     The map with related fields for given RPM object.
     * @param index  index of the object in the map
     * @param isDelta           delta mode flag
     * @return                  financial container with parents
     * @exception               SQLException, RPMException
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
                                           RPMObjectScope rpmScope,
                                           MessageContext messageContext,
                                           FieldValueMap relatedFields,
                                           int index,
                                           boolean isDelta)
                throws RPMException, SQLException, ParseException
    {
        // Work order: custom chargecode rules first, then, only when a scope is given, the parent,
        // then for a FinancialScope the chargecode and each requested timephased array. Keys 2 and
        // 3 of relatedFields, filled by decodeRelatedFields, supply the parent and chargecode IDs
        // for every lookup.
        FinancialScope financialScope;
        AbstractFinancial financial;
        TimePhasedFinancialManager timePhManager;

        // Check for a valid chargecode
        if (!FinancialUtil.DEFAULT_CHARGE_CODE_ID.contains((String)relatedFields.get(index, 3)))
        {
            // Runs on every call, even when rpmScope is null, whenever the stored chargecode is
            // not one of the default IDs; rows with a default chargecode skip the custom business
            // rules.
            FinancialBusinessLogicUtil.decodeCustomChargeCodeBusinessRules((AbstractFinancial)rpmObject);
        }

        // With a null scope nothing else is loaded and the container is returned as decoded.
        if (rpmScope != null)
        {
            financial = (AbstractFinancial)rpmObject;

            // Parent loading needs a parent sub-scope and is skipped in delta mode, so delta loads
            // keep whatever parent the container already holds.
            if ( (rpmScope.getParent() != null) && (!isDelta))
            {
                // don't load parent for delta mode
                if (rpmScope.getParent() instanceof WorkElementScope)
                {
                    // Load WorkElement
                    WorkElement newParent = new WorkElement();

                    // A new WorkElement carrying only the stored element ID is loaded by primary
                    // key through the manager registered for WorkElement, with the parent
                    // sub-scope and delta off, and the loaded object replaces the financial's
                    // parent.
                    newParent.setID( (String)relatedFields.get(index, 2));
                    WbsManager manager = (WbsManager)
                                         RPMManagerFactory.getInstance().
                                         getRPMObjectManager(WorkElement.class.getName());
                    newParent = (WorkElement) manager.loadByPrimaryKey( (RPMObject)newParent,
                            rpmScope.getParent(), messageContext, false);
                    financial.setParent(newParent);
                } else if (rpmScope.getParent() instanceof ScopeElementScope)
                {
                    // Load parent - ScopeElement objects
                    if (rpmObject.getParent() instanceof AbstractAggregateScope)
                    {
                        // For scope parents the parent object already on the container is reused
                        // rather than created: its ID is overwritten with the stored element ID
                        // and then loaded. If the container has no parent, or one of neither scope
                        // type, no branch runs and the parent stays as it is.
                        AbstractAggregateScope newParent = (AbstractAggregateScope)rpmObject.getParent();

                        newParent.setID(
                                (String)relatedFields.get(index, 2));
                        ScopeManager manager = (ScopeManager)
                                RPMManagerFactory.getInstance().
                                getRPMObjectManager(AbstractAggregateScope.class.getName());
                        newParent = (AbstractAggregateScope) manager.loadByPrimaryKey((RPMObject) newParent, rpmScope.getParent(), messageContext, false);
                        financial.setParent(newParent);
                    } else if (rpmObject.getParent() instanceof
                               AbstractScopeTask)
                    {
                        // Same reuse pattern for scope tasks, looked up through the manager
                        // registered for AbstractScopeTask.
                        AbstractScopeTask newParent = (AbstractScopeTask)rpmObject.getParent();

                        newParent.setID( (String)relatedFields.get(index, 2));
                        ScopeManager manager = (ScopeManager)
                                RPMManagerFactory.getInstance().
                                getRPMObjectManager(AbstractScopeTask.class.getName());
                        newParent = (AbstractScopeTask) manager.loadByPrimaryKey((RPMObject) newParent, rpmScope.getParent(), messageContext, false);
                        financial.setParent(newParent);
                    }
                } else
                {
                    // A parent sub-scope of any other kind is reported through ExceptionUtil with
                    // its fixed error code, and no parent is loaded.
                    ExceptionUtil.handleRPMException(this, 200003);
                }
            }

            // Only a FinancialScope carries the chargecode and timephased flags; any other scope
            // type stops after the parent step.
            if (rpmScope instanceof FinancialScope)
            {
                financialScope = (FinancialScope)rpmScope;

                // load chargecode
                if (financialScope.isChargeCode() && (!isDelta))
                {
                    // The chargecode is loaded with a null scope, so none of its own related
                    // objects are requested; isDelta is false here because the branch requires
                    // !isDelta.
                    ChargeCode cc = null;

                    cc = new ChargeCode();
                    cc.setID( (String)relatedFields.get(index, 3));
                    ChargeCodeManager manager = (ChargeCodeManager)
                                                RPMManagerFactory.getInstance().
                                                getRPMObjectManager(ChargeCode.class.getName());
                    cc = (ChargeCode) manager.loadByPrimaryKey((RPMObject) cc, null, messageContext, isDelta);
                    financial.setChargeCode(cc);
                    
                    //set rev rec type to NA for system charge codes
                    if ( null != cc && FinancialCategoryUtil.isSystemFinancialCategory( cc.getFinancialCategory() ) )
                    {
                        // A system financial category forces the revenue recognition type to NA,
                        // overwriting the value decoded from REVRECTYPE. This happens only when
                        // the chargecode flag made it load, so a scope without that flag keeps the
                        // stored type.
                        financial.setRevRecType(RevenueRecognitionMethodType.NA);
                    }
                }

                // Load timephased objects if needed
                timePhManager = (TimePhasedFinancialManager)
                                RPMManagerFactory.getInstance().
                                getRPMObjectManager(TimePhasedFinancial.class.getName());
                // Load all timephased objects if needed and set them to parent
                if (financialScope.isActualTimePhased())
                {
                    // Each of the seven flags is handled independently with the same pattern:
                    // parent ID, chargecode ID, the matching BudgetType, and the array already on
                    // the container passed as the objects to compare. The timephased manager is
                    // fetched even when no flag is set, and unlike the parent and chargecode,
                    // timephased values are also loaded in delta mode.
                    financial.setActualTimePhased(loadTimePhased(
                            (String)relatedFields.get(index, 2),
                            (String)relatedFields.get(index, 3),
                            timePhManager, financial,
                            financial.getActualTimePhased(),
                            BudgetType.Actual, financialScope,
                            messageContext, isDelta));
                    
                }
                if (financialScope.isEstimateTimePhased())
                {
                    financial.setEstimateTimePhased(loadTimePhased(
                            (String)relatedFields.get(index, 2),
                            (String)relatedFields.get(index, 3),
                            timePhManager, financial,
                            financial.getEstimateTimePhased(),
                            BudgetType.Estimate, financialScope,
                            messageContext, isDelta));
                }
                if (financialScope.isBaselineTimePhased())
                {
                    financial.setBaselineTimePhased(loadTimePhased(
                            (String)relatedFields.get(index, 2),
                            (String)relatedFields.get(index, 3),
                            timePhManager, financial,
                            financial.getBaselineTimePhased(),
                            BudgetType.Baseline, financialScope,
                            messageContext, isDelta));
                }
                if (financialScope.isBaselinePreviousTimePhased())
                {
                    financial.setBaselinePreviousTimePhased(loadTimePhased(
                            (String)relatedFields.get(index, 2),
                            (String)relatedFields.get(index, 3),
                            timePhManager, financial,
                            financial.getBaselinePreviousTimePhased(),
                            BudgetType.BaselinePrevious, financialScope,
                            messageContext, isDelta));
                }
                if (financialScope.isBaselineInitialTimePhased())
                {
                    financial.setBaselineInitialTimePhased(loadTimePhased(
                            (String)relatedFields.get(index, 2),
                            (String)relatedFields.get(index, 3),
                            timePhManager, financial,
                            financial.getBaselineInitialTimePhased(),
                            BudgetType.BaselineInitial, financialScope,
                            messageContext, isDelta));
                }
                // GL and Billed arrays follow the same pattern; their database budget type numbers
                // come from BudgetTypeToDBMap like the others.
                if (financialScope.isGLTimePhased())
                {
                    financial.setGLTimePhased(loadTimePhased(
                            (String)relatedFields.get(index, 2),
                            (String)relatedFields.get(index, 3),
                            timePhManager, financial,
                            financial.getGLTimePhased(),
                            BudgetType.GL, financialScope,
                            messageContext, isDelta));
                }
                if (financialScope.isBilledTimePhased())
                {
                    financial.setBilledTimePhased(loadTimePhased(
                            (String)relatedFields.get(index, 2),
                            (String)relatedFields.get(index, 3),
                            timePhManager, financial,
                            financial.getBilledTimePhased(),
                            BudgetType.Billed, financialScope,
                            messageContext, isDelta));
                }
            } // end if FinancialScope
        } // end if rpmScope
        // The same instance passed in is returned, changed in place.
        return rpmObject;
    }

    /**
     * Loads the timephased rows of one budget type for one financial through the timephased
     * manager, keyed by the three foreign-key values built below. A null list from the manager
     * yields null, while an empty list yields a zero-length array, so the two outcomes stay
     * distinct for callers that store the result.
     */
    private TimePhasedFinancial[] loadTimePhased(String parentID, String chargeCodeID,
                                       TimePhasedFinancialManager timePhasedFinancialManager,
                                       AbstractFinancial financial,
                                       RPMObject[] objectsToCompare,
                                       BudgetType budgetType,
                                       FinancialScope financialScope,
                                       MessageContext messageContext,
                                       boolean isDelta)
           throws RPMException, SQLException, ParseException
    {
        Object[] args;
        ArrayList timePhasedArray;
        TimePhasedFinancial[] results;

        // foreign key values: parent ID, chargecode ID, budget type
        args = new Object[3];
        args[0] = parentID;
        args[1] = chargeCodeID;
        // The database number depends on both the BudgetType and whether the financial is a
        // WorksheetFinancial, since both are passed to BudgetTypeToDBMap.
        args[2] = BudgetTypeToDBMap.getIntegerBudgetType(financial instanceof WorksheetFinancial,
                                                        budgetType);
        // The financial is passed as the parent of the loaded rows and this manager as the
        // foreign-key owner; the null arguments leave the scope and the two trailing options
        // unset.
        timePhasedArray = timePhasedFinancialManager.loadByForeignKeyWithSpecifiedParent(financial,
                                                                                         objectsToCompare,
                                                                                         null,
                                                                                         messageContext,
                                                                                         this,
                                                                                         args,
                                                                                         null,
                                                                                         null,
                                                                                         isDelta);

         if (timePhasedArray != null)
         {
             // Sizing the array first lets toArray fill it in place: a list of three rows gives a
             // three-element TimePhasedFinancial array, and an element of any other type would
             // fail the array store.
             results = new TimePhasedFinancial[timePhasedArray.size()];
             results = (TimePhasedFinancial[])timePhasedArray.toArray(results);
         } else
         {
             results = null;
         }

         return results;
    }

    /**
     * Abstract method - calculates FTE values of the given financial object.
     *
     * @param isWorkElementParent   true if the parent is a work element
     * @param rpmObject             financial object
     * @param messageContext        message context
     * @param relatedFields         map with related fields
     * @param index                 index of the object in the map
     * @return                      financial object with FTE values
     */
    protected abstract RPMObject calculateFTE(boolean isWorkElementParent,
                                              RPMObject rpmObject,
                                              MessageContext messageContext,
                                              FieldValueMap relatedFields,
                                              int index)
            throws RPMException, SQLException, ParseException;

    /**
     * Builds a parameterised WHERE clause for loads by foreign key. A WBS or scope manager gets
     * one placeholder, the element ID; a timephased or financial manager gets two, element ID then
     * chargecode ID, so callers pass arguments in that order, as createObject and
     * loadHoursFinancial do. Unlike the join conditions, getFilter is not added. A non-empty
     * extraWhere is appended with ' AND ', giving 'BUDGETS.ELEMENT_ID = ? AND X'; null or empty
     * leaves the clause unchanged.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
            throws RPMException
    {
        JoinCondition joinCondition = null;
        if (manager instanceof WbsManager || manager instanceof ScopeManager)
        {
            // foreign key is the parent element only
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID);
            where.append(" = ?"); //$NON-NLS-1$
            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(where.toString());
            if (extraWhere != null && extraWhere.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND "); //$NON-NLS-1$
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
        } else if (manager instanceof TimePhasedFinancialManager || manager instanceof FinancialManager)
        {
            // foreign key is the parent element and the chargecode
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID);
            where.append(" = ? AND "); //$NON-NLS-1$
            where.append(NAME_CHARGECODE_ID);
            where.append(" = ?"); //$NON-NLS-1$
            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(where.toString());
            if (extraWhere != null && extraWhere.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND "); //$NON-NLS-1$
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
        } else
        {
            // Any other manager goes to handleUnsupportedJoinCondition with the foreign-key kind,
            // and joinCondition is left null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                                                         ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     *  Allows to create new object in data store, which is valid in terms of data integrity.
     *
     * @param rpmObject     object which has to be stored in data store
     * @param messageContext        Context containing information about user triggering this operation
     * @throws SQLException
     * @throws RPMException
     */
    public void createObject(RPMObject rpmObject,
                             MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Creation here only assigns an ID and the timephased flag to the container; a new budget
        // record comes from SP_A_BUDGET when no matching record exists. The parent and the charge
        // code must both be non-null, since their IDs are read to build the lookup key before any
        // check.
        AbstractFinancial financial = (AbstractFinancial)rpmObject;
        AbstractFinancial opposite;
        FinancialManager oppositeManager;
        // Checks for duplication between tables
        opposite = (financial instanceof WorksheetFinancial)?
                   (AbstractFinancial)new WbsFinancial()
                   : (AbstractFinancial)new WorksheetFinancial();

        // The opposite kind decides which manager is searched: a WorksheetFinancial is checked
        // against WbsFinancial rows and any other financial against WorksheetFinancial rows, each
        // manager found by class name through the factory.
        oppositeManager =
                (FinancialManager)RPMManagerFactory.getInstance().
                getRPMObjectManager(opposite.getClass().getName());
        // With this manager as foreign-key owner, getForeignKeyCondition takes its two-placeholder
        // branch, so the arguments are element ID then chargecode ID; no scope is given, so no
        // related objects are requested for the matches.
        ArrayList found = oppositeManager.loadByForeignKey(null,
                                    null,
                                    messageContext,
                                    this,
                                    new Object[]
                                    {financial.getParent().getID(),
                                    financial.getChargeCode().getID()},
                                    null, null, false);
        // When a matching budget already exists under the other kind, its ID is reused and
        // SP_A_BUDGET is skipped, so both kinds end up with the same budget ID; with several
        // matches only the first is used.
        if (found != null && found.size() > 0)
        {
            financial.setID(((AbstractFinancial)found.get(0)).getID());
        } else {
            // Identical record doesn't exist on the opposite table
            // ID field initialization
            financial.setID(SP_A_BUDGET(financial, messageContext));
        }

        // set up timephased flag - manual if timephased values are given for creation
        if ( (financial.getActualTimePhased() != null &&
              financial.getActualTimePhased().length > 0) ||
            (financial.getEstimateTimePhased() != null &&
             financial.getEstimateTimePhased().length > 0))
        {
            // Manual when either the actual or the estimate timephased array holds at least one
            // entry; null and empty arrays both count as none, and the other timephased arrays are
            // not considered.
            financial.setTimePhased(TimePhasedType.ManuallyTimephased);
        } else
        {
            financial.setTimePhased(TimePhasedType.AutoTimephased);
        }
    }

    /**
     * Executes stored procedure SP_A_BUDGET, which creates the budget record
     *
     * @param financial         financial object to be created
     * @param messageContext    Context containing information about user triggering this operation
     * @return                  Returns the new budget ID
     * @exception               RPMException thrown if error occurs during processing
     */
    private String SP_A_BUDGET (AbstractFinancial financial, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // The four procedure arguments are, in order, the parent type (UPDATE_SCOPE_ELEMENT or
        // UPDATE_WORK_ELEMENT), the parent ID, the chargecode ID and the current user's ID; the
        // value returned by executeProcedure becomes the new budget ID.
        final String procedureName = "SP_A_BUDGET"; //$NON-NLS-1$
        final int argLength = 4;
        Object[] args = new Object[argLength];
        String budgetId = null;

        //find if parent exist
        if ("Scope".equals(financial.getContextName()) || (financial.getParent() != null && //$NON-NLS-1$
                financial.getParent() instanceof ScopeElement))
        {
            // The scope test runs first, so a financial whose context name is 'Scope' gets parent
            // type 3 even when its parent is a WorkElement; a financial with neither context name
            // is classified by its parent's class alone.
            args[0] = new Long(UPDATE_SCOPE_ELEMENT);
        } else if ("WBS".equals(financial.getContextName()) || (financial.getParent() != null && //$NON-NLS-1$
                financial.getParent() instanceof WorkElement))
        {
            args[0] = new Long(UPDATE_WORK_ELEMENT);
        } else
        {
            // With neither a matching context name nor a ScopeElement or WorkElement parent,
            // args[0] is never set and the context is reported as unsupported for SP_A_BUDGET.
            ExceptionUtil.handleUnsupportedContext(this, financial, "SP_A_BUDGET"); //$NON-NLS-1$
        }

        // A parent with a null ID is rejected the same way as a missing parent; the exception is
        // logged through its own log method and the result of that call is what gets thrown.
        if (financial.getParent() != null &&
            financial.getParent().getID() != null)
        {
            args[1] = financial.getParent().getID();
        } else
        {
            //if parent is null thow exception
            RPMException e = new RPMException(
                    "This type of object can't be saved without a parent"); //$NON-NLS-1$
            throw e.log();
        }
        if (financial.getChargeCode() != null && financial.getChargeCode().getID() != null)
        {
            args[2] = financial.getChargeCode().getID();
        } else
        {
            //if chargecode is null thow exception
            RPMException e = new RPMException(
                    "New Financial object requires CargeCode object to be attached."); //$NON-NLS-1$
            throw e.log();
        }
        args[3] = getUser(messageContext).getID();

        budgetId = executeProcedure(messageContext, procedureName, args);

        return budgetId;
    }

    /**
     * Updates the financial object: recalculates timephased values if needed
     * and executes the SP_U_BUDGET stored procedure.
     *
     * @param rpmObject
     * @param rpmScope being loaded
     * @param messageContext
     * @return
     * @throws RPMException
     */
    public RPMObject updateObject(RPMObject rpmObject,
                                  RPMObjectScope rpmScope,
                                  MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // The scope is cast to FinancialScope, so a non-null scope of any other type fails with
        // ClassCastException; a null scope skips all timephased work and goes straight to the
        // stored procedure check.
        AbstractFinancial financial = (AbstractFinancial)rpmObject;
        FinancialScope scope = (FinancialScope)rpmScope;
        // Stays false unless the timephased branch below finds changes; once true it both blocks
        // the single-value spreading steps and forces SP_U_BUDGET.
        boolean timephasedModified = false;
        boolean actualTimephasedModified;
        boolean estimateTimephasedModified;
        double totalTimephasedEstimate;
        double totalTimephasedActual;
        double differenceActuals,differenceEstimates;
        double estimateMinusActual;
        AbstractFinancial existingFinancial = null;

        // update financials only if the financial object is not a FTE one

        if (!FinancialUtil.isFTEFinancial(financial))
        {
            // Reached only for non-FTE financials; an FTE financial skips every step, SP_U_BUDGET
            // included, and is returned as given.
            if (scope != null)
            {
                // if Actual or Estimate Timephased are to be loaded, determine if there are any modifications, and calculate totals (actual, estimate, etc) on the client
                if (scope.isActualTimePhased() || scope.isEstimateTimePhased())
                {
                    // Both checks run whenever either timephased flag is in the scope, but each
                    // side counts later only if its own scope flag is set and its array is
                    // non-null, which is what includeActuals and includeEstimates record.
                    actualTimephasedModified = FinancialUtil.isTimePhasedActualAllYearsModified(financial);
                    estimateTimephasedModified = FinancialUtil.isTimePhasedEstimateAllYearsModified(financial);
                    timephasedModified = actualTimephasedModified || estimateTimephasedModified;
                    // indicate about different years in time-phased updated for one actual object
                    boolean includeActuals = false;
                    boolean includeEstimates = false;
                    if (timephasedModified)
                    {
                        if(actualTimephasedModified &&
                           scope.isActualTimePhased() &&
                           financial.getActualTimePhased() != null)
                        {
                            includeActuals = true;
                        }
                        if(estimateTimephasedModified &&
                           scope.isEstimateTimePhased() &&
                           financial.getEstimateTimePhased() != null)
                        {
                            includeEstimates = true;
                        }
                        //update actual/estimate/etc for worksheets
                        financial.setTimePhased(TimePhasedType.ManuallyTimephased);
                        if (financial instanceof WorksheetFinancial)
                        {
                            //property that may be calculated here - actual, estimate, etc
                            if (includeActuals || includeEstimates)
                            {
                                // For worksheets the stored totals may exceed what their stored
                                // timephased rows add up to; that uncovered remainder is kept and
                                // added to the new timephased total. The expression parses as
                                // stored total minus stored timephased total, and a null stored
                                // total gives a remainder of 0.
                                existingFinancial =
                                        FinancialUtil.loadExistingWorksheetValues(
                                                (WorksheetFinancial) financial,
                                                this, messageContext);

                                // part of the stored totals that is not covered by the stored timephased values
                                differenceActuals = (existingFinancial.getActual() == null) ? 0 : existingFinancial.getActual().doubleValue() -
                                                    FinancialUtil.calculateTimephasedActualTotal(existingFinancial);
                                differenceEstimates = (existingFinancial.getEstimate() == null) ? 0 : existingFinancial.getEstimate().doubleValue() -
                                                      FinancialUtil.calculateTimephasedEstimateTotal(existingFinancial);

                                // A negative remainder is clamped to 0. Example: stored actual
                                // 1000 with stored timephased actual 800 leaves 200, so new
                                // timephased rows summing to 900 make the actual 1100; with stored
                                // timephased 1200 the remainder is 0 and the actual becomes 900.
                                differenceActuals = (differenceActuals >=0) ?
                                    differenceActuals : 0.0;
                                differenceEstimates =  (differenceEstimates >=0) ?
                                    differenceEstimates : 0.0;
                            } else {
                                // Reached when the timephased changes lie only on sides the scope
                                // does not cover, so nothing is reloaded and no remainder applies,
                                // though ETC is still recomputed below.
                                differenceActuals = 0.0;
                                differenceEstimates = 0.0;
                            }

                            if(includeActuals){
                                totalTimephasedActual = FinancialUtil.calculateTimephasedActualTotal(financial);
                                financial.setActual(new Double(totalTimephasedActual+differenceActuals));
                                // When only the actual side is being saved, the estimate is reset
                                // to the stored estimate, 0 if none, so the ETC below is computed
                                // against the stored estimate; existingFinancial was loaded
                                // because includeActuals was true.
                                if(!scope.isEstimateTimePhased() || financial.getEstimateTimePhased() == null)
                                {
                                    financial.setEstimate(existingFinancial.getEstimate() == null ? new
                                            Double(0) :
                                                      existingFinancial.getEstimate());
                                }
                            }
                            if(includeEstimates){
                                totalTimephasedEstimate = FinancialUtil.calculateTimephasedEstimateTotal(financial);
                                financial.setEstimate(new Double(totalTimephasedEstimate+differenceEstimates));
                                // Mirror of the actual case: saving only the estimate side resets
                                // the actual to the stored actual, 0 if none.
                                if(!scope.isActualTimePhased() || financial.getActualTimePhased() == null)
                                {
                                    financial.setActual(existingFinancial.getActual() == null ? new
                                                        Double(0) : existingFinancial.getActual());
                                }
                            }
                            // ETC is the estimate minus the actual, each null counted as 0,
                            // floored at 0: estimate 1500 and actual 1100 give 400, while an
                            // actual of 1600 gives 0.
                            estimateMinusActual = FinancialUtil.nullToZero(financial.getEstimate()) - FinancialUtil.nullToZero(financial.getActual());
                            financial.setETC((estimateMinusActual > 0) ? new Double(estimateMinusActual) : new Double(0));
                        }  // end of if worksheet

                        //set new timephased for database update
                        if (includeActuals)
                        {
                            // updateChildren writes the changed timephased rows with a fresh
                            // TimePhasedFinancialScope, and its result replaces the array on the
                            // container; only sides marked for inclusion are written.
                            financial.setActualTimePhased((TimePhasedFinancial[])
                                                          updateChildren(financial,
                                    financial.getActualTimePhased(),
                                    new TimePhasedFinancialScope(),
                                    messageContext, null));

                        }
                        if (includeEstimates)
                        {
                            financial.setEstimateTimePhased( (TimePhasedFinancial[])
                                                            updateChildren(financial,
                                    financial.getEstimateTimePhased(),
                                    new TimePhasedFinancialScope(),
                                    messageContext, null));
                        }

                    }/* end of timephased modified*/
                }
                // spread Actual on different years if Actual value has been modified
                if (financial.getActual() != null &&
                    financial.testActualModified() && !timephasedModified)
                {
                    // A changed single actual value with no timephased edit is spread by replacing
                    // the actual timephased array with one current-month entry holding the whole
                    // actual, built by setValidTimePhased, which is then written through
                    // updateChildren.
                    setValidTimePhased(financial, false);
                    financial.setActualTimePhased((TimePhasedFinancial[])
                                                  updateChildren(financial,
                            financial.getActualTimePhased(),
                            new TimePhasedFinancialScope(),
                            messageContext, null));
                  // update values are not needed for system chargecodes
                    if (!FinancialCategoryUtil.isSystemFinancialCategory(financial.getChargeCode().getFinancialCategory()))
                    {
                        // get new data for displaying on client for refresh
                        AbstractFinancial reloaded = null;
                        // Skipped for system financial categories, which requires a charge code on
                        // the container. The reload runs before SP_U_BUDGET below and copies back
                        // only actual, remaining, ETC and EAC; a null reload leaves the values
                        // sent in.
                        if (financial instanceof WorksheetFinancial)
                        {
                            reloaded = FinancialUtil.
                                       loadExistingWorksheetValues(
                                    (WorksheetFinancial) financial, this,
                                    messageContext);
                        } else
                        {
                            reloaded = FinancialUtil.loadExistingWbsValues(
                                    (WbsFinancial) financial, this,
                                    messageContext);
                        }
                        if (reloaded != null)
                        {
                            financial.setActual(reloaded.getActual());
                            financial.setRemaining(reloaded.getRemaining());
                            financial.setETC(reloaded.getETC());
                            financial.setEAC(reloaded.getEAC());
                        }
                    }
                }
                // spread Estimate on different years if Estimate value has been modified
                if (financial.getEstimate() != null &&
                    financial.testEstimateModified() && !timephasedModified)
                {
                    // Same spreading for the estimate; when both actual and estimate changed, both
                    // blocks run in turn, each rebuilding and reloading its own side.
                    setValidTimePhased(financial, true);
                    financial.setEstimateTimePhased((TimePhasedFinancial[])
                                                    updateChildren(financial,
                            financial.getEstimateTimePhased(),
                            new TimePhasedFinancialScope(),
                            messageContext, null));
                   // update values are not needed for system financial categories
                    if (!FinancialCategoryUtil.isSystemFinancialCategory(financial.getChargeCode().getFinancialCategory()))
                    {
                        // get new data for displaying on client for refresh
                        AbstractFinancial reloaded = null;
                        if (financial instanceof WorksheetFinancial)
                        {
                            reloaded = FinancialUtil.
                                       loadExistingWorksheetValues(
                                    (WorksheetFinancial) financial, this,
                                    messageContext);
                        } else
                        {
                            reloaded = FinancialUtil.loadExistingWbsValues(
                                    (WbsFinancial) financial, this,
                                    messageContext);
                        }
                        if (reloaded != null)
                        {
                            // Here the reloaded estimate, not the actual, is copied back together
                            // with remaining, ETC and EAC.
                            financial.setEstimate(reloaded.getEstimate());
                            financial.setRemaining(reloaded.getRemaining());
                            financial.setETC(reloaded.getETC());
                            financial.setEAC(reloaded.getEAC());
                        }
                    }
                }
            }

            // call stored procedure
            if ( (financial.testActualModified()) || (financial.testETCModified()) ||
               (financial.testEstimateModified()) || (financial.testProbabilityPercentModified()) ||
                  timephasedModified)
            {
                // The procedure runs when any of actual, ETC, estimate or probability percent is
                // flagged modified, or the timephased rows changed; it runs even with a null
                // scope, and changes to other fields alone do not trigger it here.
                SP_U_BUDGET(financial, messageContext);
            }
        }

        return rpmObject;
    }


    /**
     * Set valid timephased values acorrding to actual or estimates
     *
     * @param financial
     * @param isEstimate
     */
    private void setValidTimePhased(AbstractFinancial financial, boolean isEstimate)
    {
        // Every existing entry of the chosen array is zeroed and marked modified in place, so
        // entries kept for other years are the same instances, now empty.
        TimePhasedFinancial[] currentTimePhasedTable = isEstimate?financial.getEstimateTimePhased():financial.getActualTimePhased();
        // Calendar.MONTH is zero-based with January as 0, which is why the switch below maps case
        // 0 to month 01 and case 11 to month 12.
        Calendar cal = DateUtil.getCalendarInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int nbTimePhasedEntries = 0;
        //Flag to indicate whether timephased entries about to be cleared are only those of current year - no need to keep other rows
        boolean isSameYearTimephased = true;

        if (currentTimePhasedTable != null && currentTimePhasedTable.length > 0)
        {
            nbTimePhasedEntries = currentTimePhasedTable.length;
            //need to clear values and modify objects
            for (int i=0; i< nbTimePhasedEntries; i++)
            {
                currentTimePhasedTable[i].setMonth01Value(new Double(0));
                currentTimePhasedTable[i].setMonth02Value(new Double(0));
                currentTimePhasedTable[i].setMonth03Value(new Double(0));
                currentTimePhasedTable[i].setMonth04Value(new Double(0));
                currentTimePhasedTable[i].setMonth05Value(new Double(0));
                currentTimePhasedTable[i].setMonth06Value(new Double(0));
                currentTimePhasedTable[i].setMonth07Value(new Double(0));
                currentTimePhasedTable[i].setMonth08Value(new Double(0));
                currentTimePhasedTable[i].setMonth09Value(new Double(0));
                currentTimePhasedTable[i].setMonth10Value(new Double(0));
                currentTimePhasedTable[i].setMonth11Value(new Double(0));
                currentTimePhasedTable[i].setMonth12Value(new Double(0));
                currentTimePhasedTable[i].setTotalForYear(new Double(0));
                currentTimePhasedTable[i].setModified();
                // keep all cleared timephased items if at least one is not for current year
                if (FinancialUtil.nullToZero(currentTimePhasedTable[i].getYear()).intValue() !=currentYear)
                {
                    // One entry in any other year, or with a null year that nullToZero turns into
                    // 0, is enough to keep all cleared entries, current-year ones included.
                    isSameYearTimephased = false;
                }
            }
        }
         // If isSameYearTimephased is true, no entries for other years are to be kept
        nbTimePhasedEntries = isSameYearTimephased?0:nbTimePhasedEntries;
         //Create array of one new timephased value, put values there
        TimePhasedFinancial[] defaultTimePhased = new TimePhasedFinancial[1+ nbTimePhasedEntries];
        // Entry 0 is always the new current-year row, so the array length is 1 when the old
        // entries are dropped and 1 plus the old count otherwise: two old entries for years Y and
        // Y-1 give three rows, the new Y row first, then the two cleared ones.
        defaultTimePhased[0] = new TimePhasedFinancial();
        final int START_COPY_SOURCE = 0;
        final int START_COPY_DESTINATION = 1;

        // The whole total goes into the current month and the yearly total, with a null actual or
        // estimate stored as 0. Example: an estimate of 500 with MONTH equal to 3 sets month 04 to
        // 500 and the yearly total to 500.
        Double total = isEstimate?FinancialUtil.nullToZero(financial.getEstimate()):FinancialUtil.nullToZero(financial.getActual());
        defaultTimePhased[0].setYear(new Integer(currentYear));
        defaultTimePhased[0].setBudgetType(isEstimate?BudgetType.Estimate:BudgetType.Actual);
        switch (currentMonth)
        {
            case 0:
                defaultTimePhased[0].setMonth01Value(total);
                break;
            case 1:
                defaultTimePhased[0].setMonth02Value(total);
                break;
            case 2:
                defaultTimePhased[0].setMonth03Value(total);
                break;
            case 3:
                defaultTimePhased[0].setMonth04Value(total);
                break;
            case 4:
                defaultTimePhased[0].setMonth05Value(total);
                break;
            case 5:
                defaultTimePhased[0].setMonth06Value(total);
                break;
            case 6:
                defaultTimePhased[0].setMonth07Value(total);
                break;
            case 7:
                defaultTimePhased[0].setMonth08Value(total);
                break;
            case 8:
                defaultTimePhased[0].setMonth09Value(total);
                break;
            case 9:
                defaultTimePhased[0].setMonth10Value(total);
                break;
            case 10:
                defaultTimePhased[0].setMonth11Value(total);
                break;
            case 11:
                defaultTimePhased[0].setMonth12Value(total);
                break;
        }
        defaultTimePhased[0].setTotalForYear(total);
        // The null test only guards the copy; isSameYearTimephased becomes false only after the
        // loop has seen an entry, so the copy never runs for a null or empty table.
        if(currentTimePhasedTable != null && !isSameYearTimephased)  //Copy timephased of other years if necessary
        {
             //Copy the cleared entries after the new one
            System.arraycopy(currentTimePhasedTable, START_COPY_SOURCE,
                             defaultTimePhased, START_COPY_DESTINATION,
                             nbTimePhasedEntries);
        }
        if (isEstimate)
        {
            financial.setEstimateTimePhased(defaultTimePhased);
        } else
        {
            financial.setActualTimePhased(defaultTimePhased);
        }
    }

    /**
     * Executes the budget update stored procedure.
     *
     * Is abstract to allow to specify if FTE values are to be computed on the server side
     *
     * @param financial                 Financial object
     * @param messageContext To get the current user needed by the stored procedure.
     *             and execute the stored procedure in the right context.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected abstract void SP_U_BUDGET(AbstractFinancial financial,
                               MessageContext messageContext)
                                     throws SQLException, RPMException, ParseException;

    /**
     *  Deletes the financial object: clears its values and executes SP_U_BUDGET and SP_UA_BUDGET.
     *
     * @param rpmObject     object which has to be deleted
     * @param messageContext    Context containing information about user triggering this operation
     * @throws                  RPMException, SQLException
     * @throws SQLException
     * */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Validation order is null object, wrong type, missing ID; each goes through
        // ExceptionUtil.handleRPMException with its error code before any value is changed.
        AbstractFinancial financial;
        if (rpmObject == null)
        {
            ExceptionUtil.handleRPMException(this,
                                             ErrorCodes.OBJECT_IS_NULL);
        }
        if (!(rpmObject instanceof AbstractFinancial))
        {
            ExceptionUtil.handleRPMException(this,
                    ErrorCodes.INVALID_RPMOBJECT_TYPE,
                    new
                    String[] {
                    StringUtil.getShortClassName(AbstractFinancial.class),
                    StringUtil.getShortClassName(rpmObject.getClass())});
        }

        if ((rpmObject.getID() == null))
        {
            ExceptionUtil.handleRPMException(this, ErrorCodes.NO_ID);
        }
        financial = (AbstractFinancial)rpmObject;
        // clear values before marking the budget as deleted
        financial.setActual(new Double(0));
        financial.setEstimate(new Double(0));
        financial.setETC(new Double(0));
        // The zeroed actual, estimate and ETC are applied through the subclass update before
        // SP_UA_BUDGET is called; the container keeps the zeros afterwards.
        SP_U_BUDGET(financial, messageContext);
        SP_UA_BUDGET(financial, messageContext);
    }

    /**
     * Executes stored procedure SP_UA_BUDGET, which deletes the budget record.
     *
     * @param financial                 financial object to be deleted
     * @param                           messageContext to get the current user needed
     *                                  by the stored procedure and execute the stored
     *                                  procedure in the right context.
     * @throws                          RPMException, SQLException
     */
    private void SP_UA_BUDGET(AbstractFinancial financial,
                              MessageContext messageContext)
            throws SQLException, RPMException
    {

        // Arguments mirror SP_A_BUDGET except the third, which is the budget ID rather than the
        // chargecode ID: parent type, parent ID, budget ID, user ID. The procedure's return value
        // is not used.
        final String procedureName = "SP_UA_BUDGET"; //$NON-NLS-1$
        final int argLength = 4;
        Object[] args = new Object[argLength];

        // check if the context is "project wbs" or "Project Scope"
        if ("Scope".equals(financial.getContextName()) || (financial.getParent() != null && //$NON-NLS-1$
                                                 financial.getParent() instanceof ScopeElement))
        {
            // The same precedence as in SP_A_BUDGET applies: a 'Scope' context or ScopeElement
            // parent is tested before the WBS case.
            args[0] = new Long(UPDATE_SCOPE_ELEMENT);
        } else if ("WBS".equals(financial.getContextName()) || (financial.getParent() != null && //$NON-NLS-1$
                                                         financial.getParent() instanceof WorkElement))
        {
            args[0] = new Long(UPDATE_WORK_ELEMENT);
        } else
        {
            ExceptionUtil.handleUnsupportedContext(this, financial, "SP_U_BUDGET"); //$NON-NLS-1$
        }

        // set the parent (source) object id
        if (financial.getParent() != null &&
            financial.getParent().getID() != null)
        {
            args[1] = financial.getParent().getID();
        } else
        {
            //if parent is null thow exception
            RPMException e = new RPMException(
                    "This type of object can't be deleted without a parent"); //$NON-NLS-1$
            // These failures are logged through the class logger and then thrown directly, whereas
            // SP_A_BUDGET throws the result of the exception's log method.
            logger.error(e);
            throw e;
        }

        // set the budget id
        if (financial.getID() != null)
        {
            args[2] = financial.getID();
        } else
        {
            RPMException e = new RPMException(
                    "Object without ID cannot be deleted"); //$NON-NLS-1$
            logger.error(e);
            throw e;
        }

        // get user

        args[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, procedureName, args);
    }

    /**
     * Method that executes sp_s_fte stored procedure and returns the
     * remaining estimated and scheduled values.
     *
     * @param isWorkElementParent       true if the parent is a work element
     * @param objectID                  ID of the parent element
     * @param messageContext To get the current user needed by the stored procedure.
     *                                                  and execute the stored procedure in the right context.
     * @throws RPMException                       If access to database has been broken due
     *                                               to some problems.
     * @throws SQLException
     * @throws ParseException
     *
     */
    public static Map SP_S_FTE( boolean isWorkElementParent,
                                String objectID,
                               MessageContext messageContext)
           throws RPMException, SQLException, ParseException
    {
        // Static, so it needs no manager instance: it opens its own connection from the message
        // context, runs the procedure with result retrieval enabled, and the finally block closes
        // the result set and releases the connection even when an error is raised.
        final String procedureName = "SP_S_FTE"; //$NON-NLS-1$
        final int argLength = 3;
        Object[] args = new Object[argLength];
        HashMap resultMap = null;
        Connection c = null;
        ResultSet rs = null;

        //first parameter: determine if the parent is a workelement
        args[0] = new Long(isWorkElementParent ? 1 : 3 );

        args[1] = objectID; //second parameter: workelement ID
        // The first argument is 1 for a work element and 3 otherwise, the same values as
        // UPDATE_WORK_ELEMENT and UPDATE_SCOPE_ELEMENT; the third argument is always 0.
        args[2] = new Long(0);

        try
        {
            c = Manager.getConnection(messageContext);
            rs = Manager.executeStoredProcedure(c, procedureName, args,
                                                true, messageContext);
            // Only the first row is read. JDBC getDouble returns 0 for SQL NULL, so a null
            // remaining value arrives in the map as 0.0 rather than as a missing key.
            if (rs.next())
            {
                resultMap = new HashMap();
                resultMap.put( "EST_REMAINING", //$NON-NLS-1$
                              new Double(rs.getDouble("EST_REMAINING")) ); //$NON-NLS-1$
                resultMap.put( "SCHED_REMAINING", //$NON-NLS-1$
                              new Double(rs.getDouble("SCHED_REMAINING")) ); //$NON-NLS-1$
            } else
            {
                // No row is reported as a nonexistent ID, with the TMT_WBS table, the object ID
                // and ELEMENT_ID as message arguments; resultMap is still null at that point.
                ExceptionUtil.
                        handleRPMException(FinancialManager.class,
                                           ErrorCodes.NOT_EXISTING_ID,
                                           new String[]
                                           {"TMT_WBS", objectID, "ELEMENT_ID"}); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } finally
        {
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }
        return resultMap;
    }

    /**
     * retrieves selected data from tmt_wbs and tmt_cri tables this data will
     * be used for fte calculation
     *
     * @param workElementID ID of parent ( will be used as primary key )
     * @param messageContext message context
     * @return map with key/values
     * @throws RPMException RPM exception
     * @throws SQLException JDBC exception
     * @throws ParseException Date parse exception
     */
    protected Map loadWbsDataForFTE(final String workElementID, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Reads ten duration columns for one element by joining TMT_WBS and TMT_CRI on ELEMENT_ID,
        // with the ID bound as the only parameter, so an element missing from either table yields
        // no row.
        String selectStmt =
                "SELECT " + //$NON-NLS-1$
                "TMT_WBS.START_FINISH_DURATION, " + //$NON-NLS-1$
                "TMT_CRI.ESTIMATED_DURATION, " + //$NON-NLS-1$
                "TMT_WBS.ESTIMATED_BASELINE1_DURATION, " + //$NON-NLS-1$
                "TMT_WBS.ESTIMATED_BASELINE2_DURATION, " + //$NON-NLS-1$
                "TMT_WBS.ESTIMATED_BASELINE3_DURATION, " + //$NON-NLS-1$
                "TMT_CRI.UNRESOLVED_DURATION, " + //$NON-NLS-1$
                "TMT_WBS.ACTUAL_DURATION, " + //$NON-NLS-1$
                "TMT_WBS.BASELINE1_DURATION, " + //$NON-NLS-1$
                "TMT_WBS.BASELINE2_DURATION, " + //$NON-NLS-1$
                "TMT_WBS.BASELINE3_DURATION " + //$NON-NLS-1$
                "FROM TMT_WBS, TMT_CRI " + //$NON-NLS-1$
                "WHERE TMT_WBS.ELEMENT_ID = ? " + //$NON-NLS-1$
                "AND TMT_CRI.ELEMENT_ID = TMT_WBS.ELEMENT_ID";//$NON-NLS-1$

        Connection c = null;
        ResultSet rs = null;
        Map resultMap = null;
        try
        {
            c = Manager.getConnection(messageContext);
            // The statement text is rewritten by Manager.makeStatementUncommitedRead for this
            // connection before it is run, and the rewritten text is what gets executed.
            selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);

            Object[] arguments = new Object[]
                                 {workElementID};
            try
            {
                 rs = ManagerUtil.executeSqlQuery(messageContext, c,
                    selectStmt,
                    arguments);

                // Map keys are the bare column names without table prefix; NULL durations arrive
                // as 0.0 because getDouble maps SQL NULL to 0.
                if (rs.next())
                {
                    resultMap = new HashMap();
                    resultMap.put("START_FINISH_DURATION",   new Double( rs.getDouble ("START_FINISH_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("ESTIMATED_DURATION",   new Double( rs.getDouble ("ESTIMATED_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("ESTIMATED_BASELINE1_DURATION",   new Double( rs.getDouble ("ESTIMATED_BASELINE1_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("ESTIMATED_BASELINE2_DURATION",   new Double( rs.getDouble ("ESTIMATED_BASELINE2_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("ESTIMATED_BASELINE3_DURATION",   new Double( rs.getDouble ("ESTIMATED_BASELINE3_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("UNRESOLVED_DURATION",   new Double( rs.getDouble ("UNRESOLVED_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("ACTUAL_DURATION",   new Double( rs.getDouble ("ACTUAL_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("BASELINE1_DURATION",   new Double( rs.getDouble ("BASELINE1_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("BASELINE2_DURATION",   new Double( rs.getDouble ("BASELINE2_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
                    resultMap.put("BASELINE3_DURATION",   new Double( rs.getDouble ("BASELINE3_DURATION") )); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$

                } else
                {
                    // A missing row is only logged at debug level and the method returns null, so
                    // callers must handle a null map.
                    logger.debug ("Rows not found, in both TMT_WBS and TMT_CRI, with ELEMENT_ID '" +  //$NON-NLS-1$
                                    workElementID +"'. Cannot compute FTE for related financial object."); //$NON-NLS-1$    //$NON-NLS-1$
                }
            }
            catch (Exception e)
            {
                // Any exception from running the query or reading the row, checked or unchecked,
                // is passed to ExceptionUtil.handleException, and the outer finally still closes
                // the result set and releases the connection.
                ExceptionUtil.handleException(this,e);
            }
        } finally
        {
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }

        return resultMap;

    }

    /**
     * Loads the HOURS financial matching the given workelement ID and
     * FTE chargecode ID, used when FTE values need to be recalculated.
     *
     * @param manager           financial manager
     * @param workElementID     workelement id, which fte finanacial to retrieve
     * @param chargeCodeID      FTE chargecode ID, translated to the HOURS chargecode
     * @param messageContext    message cotext
     * @return                  the loaded financial
     * @throws RPMException     rpm exception - number of loaded object not equal 1
     * @throws SQLException     jdbcexcemption - broken access to the database
     */
    protected AbstractFinancial loadHoursFinancial(FinancialManager manager,
                                                   String workElementID,
                                                   String chargeCodeID,
                                                   MessageContext messageContext )
            throws RPMException, SQLException, ParseException
    {
        // The scope requests the WorkElement parent and the chargecode, the two things
        // loadRelatedObjects checks before attaching a parent and a ChargeCode to a loaded
        // financial.
        WorkElementScope parentScope = new WorkElementScope();
        FinancialScope scope = new FinancialScope();
        scope.setParent(parentScope);
        scope.setChargeCode(true);
        // The FTE chargecode is first translated to its hours chargecode; with this manager as
        // foreign-key owner the two values fill the element and chargecode placeholders, while the
        // given manager, which may differ from this one, performs the load.
        ArrayList array = manager.loadByForeignKey(null, scope, messageContext, this,
                                                   new Object[] { workElementID, ChargeCodeUtil.translateFTEChargeCodeToHours(chargeCodeID) },
                                                   null,
                                                   null,
                                                   false);

        // Exactly one match is required: none or more than one raises NOT_EXISTING_ID with the
        // class name, table, 'elementID/chargeCodeID' using the untranslated FTE chargecode, and
        // the column pair.
        if (array == null || array.size() != 1)
        {
            ExceptionUtil.handleRPMException(this, ErrorCodes.NOT_EXISTING_ID,
                                             new String[]
                                             { StringUtil.getShortClassName(getClass()), TABLE_NAME, workElementID + "/" + chargeCodeID, "ELEMENT_ID/CHARGECODE_ID" } ); //$NON-NLS-1$ $NON-NLS-2$
        }

        // Returns the single loaded financial, with its parent and chargecode attached as
        // requested by the scope built above.
        return (AbstractFinancial) array.get(0);

    }
}
