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
import com.ibm.rpm.financial.util.FinancialCategoryUtil;
import com.ibm.rpm.financial.util.FinancialUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.PreparedStatementHelper;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common ancestor for Financial (WS and WBS ) managers
 */
public abstract class FinancialManager extends AbstractRPMObjectManager {
 
	/**
	 * Parent-level codes: 1 for a work element and 3 for a scope element, as passed to the budget
	 * procedures.
	 */
	protected static final int UPDATE_WORK_ELEMENT = 1;

	protected static final int UPDATE_SCOPE_ELEMENT = 3;

	/**
	 * Divisor between a stored whole percent and a fraction, the same as in the PROBABILITYPERCENT
	 * mapping.
	 */
	protected static final int PROB_PERCENT_DIV = 100;
	
    /**
     * The class is resolved by name through loadClass so the cached Class field is filled on first
     * use.
     */
    protected static Log logger = 
    	LogFactory.getLog(FinancialManager.financialManagerClass == null ?
    			financialManagerClass = 
    				loadClass("com.ibm.rpm.financial.managers.FinancialManager") :
    					FinancialManager.financialManagerClass);

    // mapping between object properties and their representation in the db
    protected static final HashMap FIELDPROPERTYMAP = new HashMap();
    static {
        // this is the list of properties use for the automatic mapping between db tables and objects.
        FIELDPROPERTYMAP.put("PARENT", "BUDGETS.ELEMENT_ID");
        FIELDPROPERTYMAP.put("CHARGECODE", "BUDGETS.CHARGECODE_ID");
        FIELDPROPERTYMAP.put("ID", "BUDGETS.BUDGET_ID");
        // The database stores the probability as a whole percent, and the property is exposed as a
        // fraction. For example, 75 in PROB_PERCENT maps to 0.75.
        FIELDPROPERTYMAP.put("PROBABILITYPERCENT", "BUDGETS.PROB_PERCENT / 100.0");        
        // AUTO_FLAG is a SMALLINT cast to a single character, so the property is matched as text.
        FIELDPROPERTYMAP.put("REVRECTYPE", SqlUtil.castAsChar("BUDGETS.AUTO_FLAG", 1));
        FIELDPROPERTYMAP.put("BILLED", "BUDGETS.ESTIMATED_CHARGED");
        FIELDPROPERTYMAP.put("GL", "BUDGETS.ESTIMATED_LEDGER");
    }

    public static final int ID_PROJECT_ID = 1;
    public static final int TYPE_PROJECT_ID = Types.CHAR;
    public static final String NAME_PROJECT_ID = "BUDGETS.PROJECT_ID";
    public static final int ID_ELEMENT_ID = 2;
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = "BUDGETS.ELEMENT_ID";
    public static final String PROPERTY_PARENT_ID = "PARENT";
    public static final int ID_CHARGECODE_ID = 3;
    public static final int TYPE_CHARGECODE_ID = Types.CHAR;
    public static final String NAME_CHARGECODE_ID = "BUDGETS.CHARGECODE_ID";
    public static final String PROPERTY_CHARGECODE_ID = "CHARGECODE";
    public static final int ID_BUDGET_ID = 4;
    public static final int TYPE_BUDGET_ID = Types.CHAR;
    public static final String NAME_BUDGET_ID = "BUDGETS.BUDGET_ID";
    public static final String PROPERTY_BUDGET_ID = "ID";
    public static final int ID_ASSOCIATE_BUDGET_ID = 5;
    public static final int TYPE_ASSOCIATE_BUDGET_ID = Types.CHAR;
    public static final String NAME_ASSOCIATE_BUDGET_ID = "BUDGETS.ASSOCIATE_BUDGET_ID";
    public static final int ID_TYPE_ID = 6;
    public static final int TYPE_TYPE_ID = Types.INTEGER;
    public static final String NAME_TYPE_ID = "BUDGETS.TYPE_ID";
    public static final int ID_CREATED_BY = 7;
    public static final int TYPE_CREATED_BY = Types.CHAR;
    public static final String NAME_CREATED_BY = "BUDGETS.CREATED_BY";
    public static final int ID_REC_USER = 8;
    public static final int TYPE_REC_USER = Types.CHAR;
    public static final String NAME_REC_USER = "BUDGETS.REC_USER";
    public static final int ID_REC_STATUS = 9;
    public static final int TYPE_REC_STATUS = Types.CHAR;
    public static final String NAME_REC_STATUS = "BUDGETS.REC_STATUS";
    public static final int ID_REC_DATETIME = 10;
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME = "BUDGETS.REC_DATETIME";
    public static final int ID_TOTAL_ESTIMATION_PROB_AMOUNT = 11;
    public static final int TYPE_TOTAL_ESTIMATION_PROB_AMOUNT = Types.DECIMAL;
    public static final String NAME_TOTAL_ESTIMATION_PROB_AMOUNT =
        "BUDGETS.TOTAL_ESTIMATION_PROB_AMOUNT";
    public static final int ID_TOTAL_BUDGET_PROB_AMOUNT = 12;
    public static final int TYPE_TOTAL_BUDGET_PROB_AMOUNT = Types.DECIMAL;
    public static final String NAME_TOTAL_BUDGET_PROB_AMOUNT =
        "BUDGETS.TOTAL_BUDGET_PROB_AMOUNT";
    public static final int ID_PROB_PERCENT = 13;
    public static final int TYPE_PROB_PERCENT = Types.INTEGER;
    public static final String NAME_PROB_PERCENT = "BUDGETS.PROB_PERCENT";
    public static final String PROPERTY_PROB_PERCENT = "PROBABILITYPERCENT";
    public static final int ID_PROB_AMOUNT = 14;
    public static final int TYPE_PROB_AMOUNT = Types.DECIMAL;
    public static final String NAME_PROB_AMOUNT = "BUDGETS.PROB_AMOUNT";
    public static final int ID_ESTIMATED_BASELINE1 = 15;
    public static final int TYPE_ESTIMATED_BASELINE1 = Types.DECIMAL;
    public static final String NAME_ESTIMATED_BASELINE1 = "BUDGETS.ESTIMATED_BASELINE1";
    public static final int ID_ESTIMATED_BASELINE2 = 16;
    public static final int TYPE_ESTIMATED_BASELINE2 = Types.DECIMAL;
    public static final String NAME_ESTIMATED_BASELINE2 = "BUDGETS.ESTIMATED_BASELINE2";
    public static final int ID_ESTIMATED_BASELINE3 = 17;
    public static final int TYPE_ESTIMATED_BASELINE3 = Types.DECIMAL;
    public static final String NAME_ESTIMATED_BASELINE3 = "BUDGETS.ESTIMATED_BASELINE3";
    public static final int ID_ESTIMATED_TOTAL = 18;
    public static final int TYPE_ESTIMATED_TOTAL = Types.DECIMAL;
    public static final String NAME_ESTIMATED_TOTAL = "BUDGETS.ESTIMATED_TOTAL";
    public static final int ID_ESTIMATED_BUDGET = 19;
    public static final int TYPE_ESTIMATED_BUDGET = Types.DECIMAL;
    public static final String NAME_ESTIMATED_BUDGET = "BUDGETS.ESTIMATED_BUDGET";
    public static final int ID_ESTIMATED_ACTUAL = 20;
    public static final int TYPE_ESTIMATED_ACTUAL = Types.DECIMAL;
    public static final String NAME_ESTIMATED_ACTUAL = "BUDGETS.ESTIMATED_ACTUAL";
    public static final int ID_ESTIMATED_ETC = 21;
    public static final int TYPE_ESTIMATED_ETC = Types.DECIMAL;
    public static final String NAME_ESTIMATED_ETC = "BUDGETS.ESTIMATED_ETC";
    public static final int ID_BUDGET_BASELINE1 = 22;
    public static final int TYPE_BUDGET_BASELINE1 = Types.DECIMAL;
    public static final String NAME_BUDGET_BASELINE1 = "BUDGETS.BUDGET_BASELINE1";
    public static final int ID_BUDGET_BASELINE2 = 23;
    public static final int TYPE_BUDGET_BASELINE2 = Types.DECIMAL;
    public static final String NAME_BUDGET_BASELINE2 = "BUDGETS.BUDGET_BASELINE2";
    public static final int ID_BUDGET_BASELINE3 = 24;
    public static final int TYPE_BUDGET_BASELINE3 = Types.DECIMAL;
    public static final String NAME_BUDGET_BASELINE3 = "BUDGETS.BUDGET_BASELINE3";
    public static final int ID_BUDGET = 25;
    public static final int TYPE_BUDGET = Types.DECIMAL;
    public static final String NAME_BUDGET = "BUDGETS.BUDGET";
    public static final int ID_ACTUAL = 26;
    public static final int TYPE_ACTUAL = Types.DECIMAL;
    public static final String NAME_ACTUAL = "BUDGETS.ACTUAL";
    public static final int ID_ETC = 27;
    public static final int TYPE_ETC = Types.DECIMAL;
    public static final String NAME_ETC = "BUDGETS.ETC";
    public static final int ID_PAID_TODATE = 28;
    public static final int TYPE_PAID_TODATE = Types.DECIMAL;
    public static final String NAME_PAID_TODATE = "BUDGETS.PAID_TODATE";
    public static final int ID_AUTO_FLAG = 29;
    public static final int TYPE_AUTO_FLAG = Types.SMALLINT;
    public static final String NAME_AUTO_FLAG = "BUDGETS.AUTO_FLAG";
    public static final String PROPERTY_AUTO_FLAG = "REVRECTYPE";
    public static final int ID_ACTUAL_EDITED = 30;
    public static final int TYPE_ACTUAL_EDITED = Types.SMALLINT;
    public static final String NAME_ACTUAL_EDITED = "BUDGETS.ACTUAL_EDITED";
    public static final int ID_ROLLUP_BITS = 31;
    public static final int TYPE_ROLLUP_BITS = Types.INTEGER;
    public static final String NAME_ROLLUP_BITS = "BUDGETS.ROLLUP_BITS";
    public static final int ID_TIMEPHASED_BITS = 32;
    public static final int TYPE_TIMEPHASED_BITS = Types.INTEGER;
    public static final String NAME_TIMEPHASED_BITS = "BUDGETS.TIMEPHASED_BITS";
    public static final int ID_TIMEPHASED_FLAG = 33;
    public static final int TYPE_TIMEPHASED_FLAG = Types.SMALLINT;
    public static final String NAME_TIMEPHASED_FLAG = "BUDGETS.TIMEPHASED_FLAG";
    public static final int ID_DATAFIELD_1 = 34;
    public static final int TYPE_DATAFIELD_1 = Types.INTEGER;
    public static final String NAME_DATAFIELD_1 = "BUDGETS.DATAFIELD_1";
    public static final int ID_DATAFIELD_2 = 35;
    public static final int TYPE_DATAFIELD_2 = Types.INTEGER;
    public static final String NAME_DATAFIELD_2 = "BUDGETS.DATAFIELD_2";
    public static final int ID_TXT_FIELD_01 = 36;
    public static final int TYPE_TXT_FIELD_01 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_01 = "BUDGETS.TXT_FIELD_01";
    public static final int ID_TXT_FIELD_02 = 37;
    public static final int TYPE_TXT_FIELD_02 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_02 = "BUDGETS.TXT_FIELD_02";
    public static final int ID_TXT_FIELD_03 = 38;
    public static final int TYPE_TXT_FIELD_03 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_03 = "BUDGETS.TXT_FIELD_03";
    public static final int ID_TXT_FIELD_04 = 39;
    public static final int TYPE_TXT_FIELD_04 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_04 = "BUDGETS.TXT_FIELD_04";
    public static final int ID_TXT_FIELD_05 = 40;
    public static final int TYPE_TXT_FIELD_05 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_05 = "BUDGETS.TXT_FIELD_05";
    public static final int ID_TXT_FIELD_06 = 41;
    public static final int TYPE_TXT_FIELD_06 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_06 = "BUDGETS.TXT_FIELD_06";
    public static final int ID_TXT_FIELD_07 = 42;
    public static final int TYPE_TXT_FIELD_07 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_07 = "BUDGETS.TXT_FIELD_07";
    public static final int ID_TXT_FIELD_08 = 43;
    public static final int TYPE_TXT_FIELD_08 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_08 = "BUDGETS.TXT_FIELD_08";
    public static final int ID_TXT_FIELD_09 = 44;
    public static final int TYPE_TXT_FIELD_09 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_09 = "BUDGETS.TXT_FIELD_09";
    public static final int ID_TXT_FIELD_10 = 45;
    public static final int TYPE_TXT_FIELD_10 = Types.VARCHAR;
    public static final String NAME_TXT_FIELD_10 = "BUDGETS.TXT_FIELD_10";
    public static final int ID_TOLERANCE = 46;
    public static final int TYPE_TOLERANCE = Types.INTEGER;
    public static final String NAME_TOLERANCE = "BUDGETS.TOLERANCE";
    public static final int ID_ESTIMATED_ACTUAL_TOTAL = 47;
    public static final int TYPE_ESTIMATED_ACTUAL_TOTAL = Types.DECIMAL;
    public static final String NAME_ESTIMATED_ACTUAL_TOTAL = "BUDGETS.ESTIMATED_ACTUAL_TOTAL";
    public static final int ID_ESTIMATED_ETC_TOTAL = 48;
    public static final int TYPE_ESTIMATED_ETC_TOTAL = Types.DECIMAL;
    public static final String NAME_ESTIMATED_ETC_TOTAL = "BUDGETS.ESTIMATED_ETC_TOTAL";
    public static final int ID_ESTIMATED_PAID_TODATE = 49;
    public static final int TYPE_ESTIMATED_PAID_TODATE = Types.DECIMAL;
    public static final String NAME_ESTIMATED_PAID_TODATE = "BUDGETS.ESTIMATED_PAID_TODATE";
    public static final int ID_ESTIMATED_PAID_TODATE_TOTAL = 50;
    public static final int TYPE_ESTIMATED_PAID_TODATE_TOTAL = Types.DECIMAL;
    public static final String NAME_ESTIMATED_PAID_TODATE_TOTAL =
        "BUDGETS.ESTIMATED_PAID_TODATE_TOTAL";
    public static final int ID_ESTIMATED_PROB_AMOUNT = 51;
    public static final int TYPE_ESTIMATED_PROB_AMOUNT = Types.DECIMAL;
    public static final String NAME_ESTIMATED_PROB_AMOUNT = "BUDGETS.ESTIMATED_PROB_AMOUNT";
    public static final int ID_ESTIMATED_PROB_AMOUNT_TOTAL = 52;
    public static final int TYPE_ESTIMATED_PROB_AMOUNT_TOTAL = Types.DECIMAL;
    public static final String NAME_ESTIMATED_PROB_AMOUNT_TOTAL =
        "BUDGETS.ESTIMATED_PROB_AMOUNT_TOTAL";
    public static final int ID_BASELINE3_SCH_FLAG = 53;
    public static final int TYPE_BASELINE3_SCH_FLAG = Types.SMALLINT;
    public static final String NAME_BASELINE3_SCH_FLAG = "BUDGETS.BASELINE3_SCH_FLAG";
    public static final int ID_BASELINE3_EST_FLAG = 54;
    public static final int TYPE_BASELINE3_EST_FLAG = Types.SMALLINT;
    public static final String NAME_BASELINE3_EST_FLAG = "BUDGETS.BASELINE3_EST_FLAG";
    public static final int ID_DATAFIELD_3 = 55;
    public static final int TYPE_DATAFIELD_3 = Types.INTEGER;
    public static final String NAME_DATAFIELD_3 = "BUDGETS.DATAFIELD_3";
    public static final int ID_DATAFIELD_4 = 56;
    public static final int TYPE_DATAFIELD_4 = Types.INTEGER;
    public static final String NAME_DATAFIELD_4 = "BUDGETS.DATAFIELD_4";
    public static final int ID_ACTUAL_TIMEPHASED_FLAG = 57;
    public static final int TYPE_ACTUAL_TIMEPHASED_FLAG = Types.SMALLINT;
    public static final String NAME_ACTUAL_TIMEPHASED_FLAG = "BUDGETS.ACTUAL_TIMEPHASED_FLAG";
    public static final int ID_CAPITAL_EXPENSE = 58;
    public static final int TYPE_CAPITAL_EXPENSE = Types.SMALLINT;
    public static final String NAME_CAPITAL_EXPENSE = "BUDGETS.CAPITAL_EXPENSE";
    public static final int ID_BILLABLE = 59;
    public static final int TYPE_BILLABLE = Types.SMALLINT;
    public static final String NAME_BILLABLE = "BUDGETS.BILLABLE";
    public static final int ID_COST_CENTER_BITS = 60;
    public static final int TYPE_COST_CENTER_BITS = Types.INTEGER;
    public static final String NAME_COST_CENTER_BITS = "BUDGETS.COST_CENTER_BITS";
    public static final int ID_CHARGED = 61;
    public static final int TYPE_CHARGED = Types.DECIMAL;
    public static final String NAME_CHARGED = "BUDGETS.CHARGED";
    public static final int ID_LEDGER = 62;
    public static final int TYPE_LEDGER = Types.DECIMAL;
    public static final String NAME_LEDGER = "BUDGETS.LEDGER";
    public static final int ID_ESTIMATED_CHARGED = 63;
    public static final int TYPE_ESTIMATED_CHARGED = Types.DECIMAL;
    public static final String NAME_ESTIMATED_CHARGED = "BUDGETS.ESTIMATED_CHARGED";
    public static final String PROPERTY_ESTIMATED_CHARGED = "BILLED";
    public static final int ID_ESTIMATED_LEDGER = 64;
    public static final int TYPE_ESTIMATED_LEDGER = Types.DECIMAL;
    public static final String NAME_ESTIMATED_LEDGER = "BUDGETS.ESTIMATED_LEDGER";
    public static final String PROPERTY_ESTIMATED_LEDGER = "GL";
    
    public static final int ID_ESTIMATED_CHARGED_TOTAL = 65;
    public static final int TYPE_ESTIMATED_CHARGED_TOTAL = Types.DECIMAL;
    public static final String NAME_ESTIMATED_CHARGED_TOTAL =
        "BUDGETS.ESTIMATED_CHARGED_TOTAL";
    
    public static final int ID_ESTIMATED_LEDGER_TOTAL = 66;
    public static final int TYPE_ESTIMATED_LEDGER_TOTAL = Types.DECIMAL;
    public static final String NAME_ESTIMATED_LEDGER_TOTAL =
        "BUDGETS.ESTIMATED_LEDGER_TOTAL";

    public static final String TABLE_NAME = "BUDGETS";

    /**
     * The order must match the ID_ constants (1-based column positions) and ALL_FIELDS, because
     * values are read back by position.
     */
    private static final String[] FIELD_NAMES = new String[]{
    		// own fields of BUDGETS table
			NAME_PROJECT_ID,
			NAME_ELEMENT_ID,
			NAME_CHARGECODE_ID,
			NAME_BUDGET_ID,
			NAME_ASSOCIATE_BUDGET_ID,
			NAME_TYPE_ID,       
			NAME_CREATED_BY,
			NAME_REC_USER,
			NAME_REC_STATUS,			
			NAME_REC_DATETIME,
			NAME_TOTAL_ESTIMATION_PROB_AMOUNT,
			NAME_TOTAL_BUDGET_PROB_AMOUNT,
			NAME_PROB_PERCENT,	
			NAME_PROB_AMOUNT,	
			NAME_ESTIMATED_BASELINE1,
			NAME_ESTIMATED_BASELINE2,
			NAME_ESTIMATED_BASELINE3,
			NAME_ESTIMATED_TOTAL,
			NAME_ESTIMATED_BUDGET,
			NAME_ESTIMATED_ACTUAL,
			NAME_ESTIMATED_ETC,
			NAME_BUDGET_BASELINE1,
			NAME_BUDGET_BASELINE2,
			NAME_BUDGET_BASELINE3,
			NAME_BUDGET,
			NAME_ACTUAL,
			NAME_ETC,
			NAME_PAID_TODATE,
			NAME_AUTO_FLAG,          
			NAME_ACTUAL_EDITED,      
			NAME_ROLLUP_BITS,        
			NAME_TIMEPHASED_BITS,
			NAME_TIMEPHASED_FLAG,
			NAME_DATAFIELD_1,
			NAME_DATAFIELD_2,
			NAME_TXT_FIELD_01,
			NAME_TXT_FIELD_02,
			NAME_TXT_FIELD_03,
			NAME_TXT_FIELD_04,
			NAME_TXT_FIELD_05,
			NAME_TXT_FIELD_06,
			NAME_TXT_FIELD_07,
			NAME_TXT_FIELD_08,
			NAME_TXT_FIELD_09,
			NAME_TXT_FIELD_10,
			NAME_TOLERANCE,
            NAME_ESTIMATED_ACTUAL_TOTAL,
            NAME_ESTIMATED_ETC_TOTAL,
            NAME_ESTIMATED_PAID_TODATE,
            NAME_ESTIMATED_PAID_TODATE_TOTAL,
            NAME_ESTIMATED_PROB_AMOUNT,
            NAME_ESTIMATED_PROB_AMOUNT_TOTAL,
            NAME_BASELINE3_SCH_FLAG,
            NAME_BASELINE3_EST_FLAG,
            NAME_DATAFIELD_3,
            NAME_DATAFIELD_4,
            NAME_ACTUAL_TIMEPHASED_FLAG,
            NAME_CAPITAL_EXPENSE,
            NAME_BILLABLE,
            NAME_COST_CENTER_BITS,
            NAME_CHARGED,
            NAME_LEDGER,
            NAME_ESTIMATED_CHARGED,
            NAME_ESTIMATED_LEDGER,
            NAME_ESTIMATED_CHARGED_TOTAL,
            NAME_ESTIMATED_LEDGER_TOTAL};

    // select fields
    private static final String ALL_FIELDS;

    // static initialization block
    static {
        // FIELD_NAMES is non-empty, so seeding with the first element and prefixing the rest with
        // commas gives a list with no trailing comma.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        // concatenate field names
        for (int i = 1; i < FIELD_NAMES. length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Get the name of the affected table for this Object
     *
     * @return the name of the affected table
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Gets an array containing all the fields names
     *
     * @return an array containing all the fields names
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * Gets all the fields
     *
     * @return all the table fields
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * Gets the primary key for this object manager
     *
     * @return the primary key
     */
    public String getPrimaryKey() {
        // BUDGET_ID identifies one budget row, which a worksheet financial and a WBS financial for
        // the same element and charge code can share.
        return NAME_BUDGET_ID;
    }

    /**
     * Return the hashmap containing the mapping between property and DB field
     *
     * @return the property map
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Get the filter for the internal where clause of queries
     *
     * @return the filter that will be included into the where clause for each
     *         query
     */
    public String getFilter() {
    	// Rows whose charge code is PMO_PROJECT_TIMEPHASE_CALENDAR__ are excluded from every query
    	// built from this filter, including the subselects below.
    	return NAME_CHARGECODE_ID + 
    	" <> 'PMO_PROJECT_TIMEPHASE_CALENDAR__'";
    }


    /**
     * Gets the JoinCondition between this table and the one specified (as Manager)
     *
     * @param manager     RPMObjectManager of the table which has to be joined to this one (can be null)
     * @param container   the XPathContainer with all the data for the join
     * @param contextName the CN context (can be null)
     * @return the JoinCondition object containing the requested condition
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)
            throws RPMException {

        JoinCondition joinCondition = null;
        String condition = container.getCondition();

		if (manager == null) {
			 joinCondition = new JoinCondition();
			 joinCondition.setTableName(getTableName());

			 StringBuffer where = new StringBuffer();
			 where.append(getFilter());

			 if (condition != null) {
				 where.append(" AND ");
				 where.append(condition);
			 }

			 joinCondition.setCondition(where.toString());
		} else if (manager instanceof TimePhasedFinancialManager) {
            // The budget type code depends on whether the requested container is a worksheet
            // financial, combined with the field name that led to this join.
            boolean isWorksheet = (container.getType() == (worksheetFinancialClass == null ?
        			worksheetFinancialClass = 
        				loadClass("com.ibm.rpm.financial.containers.WorksheetFinancial") : 
        					worksheetFinancialClass));
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());

            StringBuffer where = new StringBuffer();
            where.append(getFilter());

            where.append(" AND ").append("PROJECT_BUDGET_BREAKDOWN.ELEMENT_ID")
            		.append(" = ").append(NAME_ELEMENT_ID);
            where.append(" AND ").append("PROJECT_BUDGET_BREAKDOWN.CHARGECODE_ID")
            		.append(" = ").append(NAME_CHARGECODE_ID);
            where.append(" AND ").append("PROJECT_BUDGET_BREAKDOWN.BUDGET_TYPE")
            		.append(" = ").append(BudgetTypeToDBMap.
            		getIntegerBudgetTypeFromFieldname(isWorksheet,
            				container.getPreviousFieldName()));
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());

		} else if (manager instanceof ChargeCodeManager) {
			 joinCondition = new JoinCondition();
			 StringBuffer where = new StringBuffer();
			 where.append("TMT_CHARGECODES.ELEMENT_ID").append(" IN (SELECT ").append(NAME_CHARGECODE_ID);
			 where.append(" FROM ").append(getTableName()).append(" WHERE ").append(getFilter());
			 if (condition != null) {
				 where.append(" AND ");
				 where.append(condition);
			 }

			 joinCondition.setCondition(where.toString());

		} else {
			 // for other join-request
			 ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}

        return joinCondition;
    }


    /**
     * Gets the join condition for subtable Manager's
     *
     * @param manager     RPMObjectManager of the table which has to be joined to this one (can be null)
     * @param container   the XPathContainer with all the data for the join
     * @param contextName the CN context (can be null)
     * @return the JoinCondition object containing the requested condition
     * @throws RPMException
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)
	throws RPMException {
    	// for other objects in the hierarchy
    	JoinCondition joinCondition = null;
    	String condition = container.getCondition();

    	// WBS and scope elements are restricted to those owning at least one budget row. The table
    	// name is not set here, unlike in getJoinCondition.
    	if (manager instanceof WbsManager || manager instanceof ScopeManager) {
    		joinCondition = new JoinCondition();
    		StringBuffer where = new StringBuffer();
    		if (manager instanceof WbsManager) {
    			where.append("TMT_WBS.ELEMENT_ID");
    		} else if (manager instanceof ScopeManager) {
    			where.append("TMT_CRI.ELEMENT_ID");
    		}

    		where.append(" IN (SELECT ").append(NAME_ELEMENT_ID);
    		where.append(" FROM ").append(getTableName()).append(" WHERE ").append(getFilter());

    		if (condition != null) {
    			where.append(" AND ");
    			where.append(condition);
    		}

    		joinCondition.setCondition(where.toString());
    	} else {
    		// for other join-request
    		ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
    	}

    	return joinCondition;
    }
    
	/**
	 * Get the container type, knowing the current resultset.
	 * 
	 * @param resultSet
	 *            the resultset that contains all needed information.
	 * @return the integer expressing the container type.
	 */
	protected Integer getContainerType(ResultSet resultSet) throws RPMException,
    SQLException {
		// All rows map to container type 0. Subclasses decide the concrete class in
		// createContainer.
		return new Integer(0);
	}

    protected abstract RPMObject createContainer(int container) throws RPMException;

    /**
     * Columns 2 and 3 of the result set are ELEMENT_ID and CHARGECODE_ID, following the
     * FIELD_NAMES order. Reordering FIELD_NAMES would break these positions and the related-field
     * IDs 2 and 3 used in loadRelatedObjects.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
    		FieldValueMap fieldValue, int containerID) throws RPMException,
    		SQLException {
    	fieldValue = super.decodeRelatedFields(resultSet, fieldValue, containerID);

    	fieldValue.put(containerID, ID_ELEMENT_ID, resultSet.getString(2));
    	fieldValue.put(containerID, ID_CHARGECODE_ID, resultSet.getString(3));

    	return fieldValue;
    }

    /**
	 * Load all mandatory objects related to rpmObject. Overrides the abstract
	 * classes version to handle FTE recalculation if needed, also refresh Time
	 * Phased (just if needed, based on scope).
	 * 
	 * @param rpmObject
	 *            the object containing related fields to load
	 * @param rpmScope
	 *            The RPMObjectScope belonging to the RPMObject rpmObject. Can
	 *            be null; in this case no related objects are loaded.
	 * @param messageContext
	 *            the user context
	 * @param relatedFields
	 *            the FieldValueMap containing the field values related to
	 *            objects
	 * @param containerID
	 *            the ID of the container to fill
	 * @param isDelta
	 *            if this is a load request coming from an onDemand context
	 * @return RPMObject the container filled with related objects
	 * @throws RPMException
	 * @throws SQLException
	 *             it occurs on errors related to SQL queries
	 * @throws ParseException
	 * 
	 */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
    		RPMObjectScope rpmScope, MessageContext messageContext,
    		FieldValueMap relatedFields, int containerID, boolean isDelta)
    		throws RPMException, SQLException, ParseException {
    	
    	// Field 3 of relatedFields is the charge code ID read in decodeRelatedFields. FTE charge
    	// codes get their values computed from the parent's durations rather than taken as stored.
    	if (ChargeCodeUtil.isFTEChargeCode((String) relatedFields.get(
    			containerID, 3))) {
    		// calculate ETC depending on values related to parent of the Work
    		// Element
    		rpmObject = calculateFTE(
    				rpmScope == null || !(((FinancialScope) rpmScope).getParent()
    						instanceof ScopeElementScope), rpmObject,
    				messageContext, relatedFields, containerID);
    	}

    	if (rpmScope != null) {
    		AbstractFinancial financial = (AbstractFinancial) rpmObject;
    		FinancialScope financialScope = (FinancialScope) rpmScope;

    		// load parent of finance. if scope is the root one, load just data
    		// fields
    		if (financialScope.getParent() != null && !isDelta) {
    			RPMObjectManager manager;
    			if (financialScope.getParent() instanceof WorkElementScope) {
    				WorkElement newParent = new WorkElement();
    				newParent.setID((String) relatedFields.get(containerID,
    						2));
    				// load related objects
    				manager = RPMManagerFactory.getInstance()
    						.getRPMObjectManager(
    								(workElementClass == null ? workElementClass = 
    									loadClass("com.ibm.rpm.wbs.containers.WorkElement") : 
    										workElementClass).getName());
    				newParent = (WorkElement) ((WbsManager) manager)
    						.loadByPrimaryKey(newParent, financialScope
    								.getParent(), messageContext, false);

    				financial.setParent(newParent);
    			} else if (financialScope.getParent() instanceof ScopeElementScope) {
    				// aggregate sub element or task
    				if (rpmObject.getParent() instanceof AbstractAggregateScope) {
    					AbstractAggregateScope newParent = (AbstractAggregateScope) rpmObject
    							.getParent();
    					newParent.setID((String) relatedFields.get(
    							containerID, 2));
    					// load related objects
    					manager = RPMManagerFactory.getInstance()
    							.getRPMObjectManager(
    									(abstractAggregateScopeClass == null ?
    											abstractAggregateScopeClass = 
    												loadClass("com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope") :
    													abstractAggregateScopeClass).getName());
    					newParent = (AbstractAggregateScope) ((ScopeManager) manager)
    							.loadByPrimaryKey(
    									newParent,
    									financialScope.getParent(),
    									messageContext, false);

    					financial.setParent(newParent);
    				} else if (rpmObject.getParent() instanceof AbstractScopeTask) {
    					AbstractScopeTask newParent = (AbstractScopeTask) rpmObject
    							.getParent();
    					newParent.setID((String) relatedFields.get(
    							containerID, 2));
    					// load related objects
    					manager = RPMManagerFactory.getInstance()
    							.getRPMObjectManager(
    									(abstractScopeTaskClass == null ? 
    											abstractScopeTaskClass = 
    												loadClass("com.ibm.rpm.scopemanagement.containers.AbstractScopeTask") :
    													abstractScopeTaskClass).getName());
    					newParent = (AbstractScopeTask) ((ScopeManager) manager)
    							.loadByPrimaryKey(newParent, financialScope
    									.getParent(), messageContext, false);

    					financial.setParent(newParent);
    				}
    			} else {
    				// unsupported parent scope
    				ExceptionUtil.handleRPMException(this, 200003);
    			}
    		}

    		if (financialScope.isChargeCode() && !isDelta) {
    			// load the related charge code
    			ChargeCode cc = null;
    			cc = new ChargeCode();
    			cc.setID((String) relatedFields.get(containerID, 3));

    			// load related objects
    			RPMObjectManager manager = RPMManagerFactory.getInstance()
    					.getRPMObjectManager(
    							(chargeCodeClass == null ? 
    								chargeCodeClass = 
    									loadClass("com.ibm.rpm.financial.containers.ChargeCode") :
    										chargeCodeClass).getName());
    			cc = (ChargeCode) ((ChargeCodeManager) manager)
    					.loadByPrimaryKey(cc, null, messageContext, isDelta);

    			financial.setChargeCode(cc);

    			// for a system financial category set the revenue recognition type to NA
    			if (cc != null
    					&& FinancialCategoryUtil.
    					isSystemFinancialCategory(cc.getFinancialCategory())) {
    				financial
    						.setRevRecType(RevenueRecognitionMethodType.NA);
    			}
    		}

    		// load time phased % table
    		TimePhasedFinancialManager manager = (TimePhasedFinancialManager) RPMManagerFactory
    				.getInstance().getRPMObjectManager(
    						(timePhasedFinancialClass == null ?
    								timePhasedFinancialClass = 
    									loadClass("com.ibm.rpm.financial.containers.TimePhasedFinancial") :
    										timePhasedFinancialClass).getName());

    		if (financialScope.isActualTimePhased()) {
    			// Each period array is loaded only when the scope flag is set. Otherwise the
    			// current value on the object is left untouched.
    			financial.setActualTimePhased(loadTimePhased((String) relatedFields
    					.get(containerID, 2), (String) relatedFields.get(
    							containerID, 3), manager, financial, financial
    							.getActualTimePhased(), BudgetType.Actual,
    							financialScope, messageContext, isDelta));
    		}

    		if (financialScope.isEstimateTimePhased()) {
    			financial.setEstimateTimePhased(loadTimePhased((String) relatedFields
    					.get(containerID, 2), (String) relatedFields.get(
    							containerID, 3), manager, financial, financial
    							.getEstimateTimePhased(), BudgetType.Estimate,
    							financialScope, messageContext, isDelta));
    		}

    		if (financialScope.isBaselineTimePhased()) {
    			financial.setBaselineTimePhased(loadTimePhased((String) relatedFields
    					.get(containerID, 2), (String) relatedFields.get(
    							containerID, 3), manager, financial, financial
    							.getBaselineTimePhased(), BudgetType.Baseline,
    							financialScope, messageContext, isDelta));
    		}

    		if (financialScope.isBaselinePreviousTimePhased()) {
    			financial.setBaselinePreviousTimePhased(loadTimePhased(
    					(String) relatedFields.get(containerID, 2),
    					(String) relatedFields.get(containerID, 3), manager,
    					financial, financial.getBaselinePreviousTimePhased(),
    					BudgetType.BaselinePrevious, financialScope,
    					messageContext, isDelta));
    		}

    		if (financialScope.isBaselineInitialTimePhased()) {
    			financial.setBaselineInitialTimePhased(loadTimePhased(
    					(String) relatedFields.get(containerID, 2),
    					(String) relatedFields.get(containerID, 3), manager,
    					financial, financial.getBaselineInitialTimePhased(),
    					BudgetType.BaselineInitial, financialScope,
    					messageContext, isDelta));
    		}

    		if (financialScope.isGLTimePhased()) {
                    financial.setGLTimePhased(loadTimePhased(
                    		(String) relatedFields.get(containerID, 2), 
                    		(String) relatedFields.get(containerID,3), 
                    		manager,
                             financial, financial.getGLTimePhased(),
                             BudgetType.GL, financialScope, messageContext, isDelta));
    		}
    		
    		if (financialScope.isBilledTimePhased()) {
                financial.setBilledTimePhased(loadTimePhased(
                		(String) relatedFields.get(containerID, 2), 
                		(String) relatedFields.get(containerID,3), 
                		manager,	
                         financial, financial.getBilledTimePhased(),
                         BudgetType.Billed, financialScope, messageContext, isDelta));
			}
        }
        return rpmObject;
    }
    
    /*
     * Helper method for loading Time Phased for different budget type.
     */
    private TimePhasedFinancial[] loadTimePhased(String parentID, String chargeCodeID,
            TimePhasedFinancialManager timePhasedFinancialManager,
            AbstractFinancial financial,
            RPMObject[] objectsToCompare,
            BudgetType budgetType,
            FinancialScope financialScope, MessageContext messageContext,
            boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // foreign key values: element, charge code and budget type
        Object[] args = new Object[3];
        args[0] = parentID;
        args[1] = chargeCodeID;
        // The budget type code stored in the database differs between worksheet and WBS
        // financials, so the container class is passed to the mapping.
        args[2] =
            BudgetTypeToDBMap.getIntegerBudgetType(
                financial instanceof WorksheetFinancial,
                budgetType);

        ArrayList found =
        	timePhasedFinancialManager.loadByForeignKeyWithSpecifiedParent( 
                financial,
                objectsToCompare,
                null,
                messageContext,
                this,
                args,
                null,
                null,
                isDelta);

        TimePhasedFinancial[] results = null;
        if (found != null) {
            results = new TimePhasedFinancial[found.size()];
            results = (TimePhasedFinancial[]) found.toArray(results);
        }

        return results;
    }

	/**
	 * Calculates FTE
	 * 
	 * @param isWorkElementParent
	 *            true if parent is Work Element, if false it is Scope Element.
	 * @param rpmObject
	 *            AbstractFinancial object as container for RPMObject.
	 * @param messageContext
	 *            user context.
	 * @param relatedFields
	 *            <code>FieldValueMap</code> containing values.
	 * @param containerID
	 *            Container ID in related fields.
	 * @return Container for RPMObject with mandatory related objects.
	 * @throws RPMException
	 * @throws SQLException
	 *             it occurs on errors related to SQL queries
	 * @throws ParseException
	 */
    protected abstract RPMObject calculateFTE(boolean isWorkElementParent,
    		RPMObject rpmObject, MessageContext messageContext,
    		FieldValueMap relatedFields, int containerID)
    		throws RPMException, SQLException, ParseException;

    /**
     * Gets the JoinCondition between this table and another one on the basis of foreign key fields
     *
     * @param manager     the manager of the table to link with
     * @param extraWhere  an additional condition
     * @param contextName the CN context (can be null)
     * @return the condition requested
     * @throws RPMException
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
            throws RPMException {

        JoinCondition joinCondition = null;

        // Parent managers bind a single parameter, the element ID. Financial and period managers
        // bind two, in the order element ID, then charge code ID, which must match the argument
        // arrays passed to loadByForeignKey.
        if ((manager instanceof WbsManager) || (manager instanceof ScopeManager)) {   // for Work element or Scope element budget type

            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID);
            where.append(" = ?");

            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();

                sb.append(where);
                sb.append(" AND ");
                sb.append(extraWhere);

                where = sb;
            }

            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof TimePhasedFinancialManager ||
        		manager instanceof FinancialManager) {

            // join on chargecode_id and element_id.
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID).
            	append(" = ? AND ").
            	append(NAME_CHARGECODE_ID).
            	append(" = ?");

            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(where);
                sb.append(" AND ");
                sb.append(extraWhere);
                where = sb;
            }

            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(where.toString());
        } else {
            // for other join-request
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }


    /**
     * Create a new object in a specific context using the passed data
     *
     * @param rpmObject      the RPMObject related to the new object created
     * @param messageContext this object contains Locale, TimeZone and UserContext. It is used to format data and to get
     *                       the identity of the user session
     * @throws RPMException   it occurs on Application Errors or Application Locks
     * @throws SQLException   it occurs on database errors
     * @throws ParseException
     */
    public void createObject(RPMObject rpmObject,
            MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // The parent must be set with an ID, because it is used both for the lookup and by
        // SP_A_BUDGET.
        AbstractFinancial financial = (AbstractFinancial) rpmObject;

        // get list of opposite type
        // for example if present this object is WBS Financial
        // opposite is WS Financial and then for passed parent
    	// and charge code load existing financial
        AbstractFinancial opposite = ((financial instanceof WorksheetFinancial)
        		? new WbsFinancial()
        		: new WorksheetFinancial());

        FinancialManager oppositeManager = (FinancialManager)
        RPMManagerFactory.getInstance().getRPMObjectManager(opposite.getClass().getName());
        ArrayList found = null;
    	// Without a charge code ID no lookup is possible, so a new row is always created.
    	if (financial.getChargeCode() != null && financial.getChargeCode().getID() != null) {
            found = oppositeManager.loadByForeignKey(null, null,
                    messageContext, this,
                    new Object[]{financial.getParent().getID(), 
            		financial.getChargeCode().getID()}, null, null, false);
    	}

        // If the opposite-type financial exists, its budget ID is reused instead of inserting a
        // second row. When several match, the first is used.
        if (found != null && found.size() > 0) {
            financial.setID(((AbstractFinancial) found.get(0)).getID());
        } else {
        	// if "opposite" financial does not exist create new at
        	// proper level according to passed parent scope

        	// let DB handle ID generating by stored procedure
        	financial.setID(SP_A_BUDGET(financial, messageContext));
        }

        // A new financial counts as manually timephased only when a non-empty actual or estimate
        // period array was supplied. Empty arrays count as absent.
        if ((financial.getActualTimePhased() != null && financial.getActualTimePhased().length > 0)
        		|| (financial.getEstimateTimePhased() != null && financial.getEstimateTimePhased().length > 0)) {
        	financial.setTimePhased(TimePhasedType.ManuallyTimephased);
        } else {
        	financial.setTimePhased(TimePhasedType.AutoTimephased);
        }

    }

	/**
	 * Executes stored procedure SP_A_BUDGET.
	 * 
	 * @param financial
	 *            container <code>AbstractFinancial</code> containing all
	 *            necessary data for executing this stored procedure.
	 * @param messageContext
	 *            user context containing id of user for which stored procedure
	 *            will be executed.
	 * @throws SQLException
	 *             it occurs on errors related to SQL queries
	 * @throws RPMException
	 * @return newly created ID of <code>Budget</code>
	 */
    private String SP_A_BUDGET(AbstractFinancial financial,
    		MessageContext messageContext)
    		throws SQLException, RPMException {
    	String procedureName = "SP_A_BUDGET";
    	Object[] args = new Object[4];

    	// parent level: 3 for scope, 1 for WBS
    	if (ContextUtil.SCOPE_CONTEXT.equals(financial.getContextName())
    			|| (financial.getParent() != null
    					&& financial.getParent() instanceof ScopeElement)) {
    		args[0] = new Long(3);
    	} else if (ContextUtil.WBS_CONTEXT.equals(financial.getContextName())
    			|| (financial.getParent() != null
    					&& financial.getParent() instanceof WorkElement)) {
    		args[0] = new Long(1);
    	} else {
    		ExceptionUtil.handleUnsupportedContext(this, financial,
    				"SP_A_BUDGET");
    	}


    	// Every remaining argument is keyed by the parent, so a missing parent or parent ID is
    	// rejected before the procedure call.
    	if (financial.getParent() != null
    			&& financial.getParent().getID() != null) {
    		args[1] = financial.getParent().getID();
    		// getChargeCode() is dereferenced without a check, so callers must set a charge code
    		// before creation.
    		args[2] = financial.getChargeCode().getID();
    		args[3] = getUser(messageContext).getID();

    		// execute the procedure and get the first element
    		String budgetId = this.executeProcedure(messageContext, "SP_A_BUDGET", args);
    		return budgetId;
    	} else {
    		RPMException e = new RPMException(
    		"This type of object can't be saved without a parent");
    		throw e.log();
    	}
	}

    /**
     * Update a specific object in a specific context by using the passed data
     *
     * @param rpmObject your new object version to save
     * @param rpmScope The scope of the object
     * @param messageContext this object contains Locale, TimeZone and UserContext. It is used to format data and to get
     *                       the identity of the user session
     * @throws RPMException   it occurs on Application Errors or Application Locks
     * @throws SQLException   it occurs on database errors
     * @throws ParseException it occurs on Application Errors caused by parsing
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // The casts assume callers pass an AbstractFinancial and, when a scope is given, a
        // FinancialScope.
        AbstractFinancial financial = (AbstractFinancial) rpmObject;
        FinancialScope scope = (FinancialScope) rpmScope;

        
        boolean timephasedModified = false;

        // Timephased recalculation runs only when the scope asks for actual or estimate periods. A
        // null scope skips straight to the budget-value check below.
        if (scope != null && (scope.isActualTimePhased() || scope.isEstimateTimePhased())) {
            boolean actualTimephasedModified = FinancialUtil.isTimePhasedActualAllYearsModified(financial);
            boolean estimateTimephasedModified = FinancialUtil.isTimePhasedEstimateAllYearsModified(financial);
            timephasedModified = actualTimephasedModified || estimateTimephasedModified;
            if (timephasedModified) {

                boolean includeActuals = false;
                boolean includeEstimates = false;

                // If timephased values were not changed then don't update the actual or estimate in financial
                // only update if the value that exists in timephased is not null
                if (actualTimephasedModified && scope.isActualTimePhased() && financial.getActualTimePhased() != null) {
                    includeActuals = true;
                }
                if (estimateTimephasedModified && scope.isEstimateTimePhased() && financial.getEstimateTimePhased() != null) {
                    includeEstimates = true;
                }
                // Any edit to periods marks the financial as manually timephased, whether it is a
                // worksheet or a WBS financial.
                financial.setTimePhased(TimePhasedType.ManuallyTimephased);

                if (financial instanceof WorksheetFinancial) {
                    double totalEstimate = 0;
                    double totalActual = 0;
                    double differenceActuals = 0;
                    double differenceEstimates = 0;
                    WorksheetFinancial existingFinancial = null; 

                    // The stored worksheet row is loaded only when at least one side will be
                    // recomputed. Otherwise existingFinancial stays null and both differences stay
                    // 0.
                    if (includeActuals || includeEstimates) {
                    	// Load existing Worksheet Financial from the database
                        existingFinancial =
                            FinancialUtil.loadExistingWorksheetValues(
                            		(WorksheetFinancial) financial, this, messageContext);

                        // compute the part of the stored budget values not covered by the stored
                        // timephased values, so it can be added to the new timephased totals
                        differenceActuals = (existingFinancial.getActual() == null) ? 0 : existingFinancial.getActual().doubleValue()
                        	- FinancialUtil.calculateTimephasedActualTotal(existingFinancial);
                    
                        // Estimate counterpart of the gap above: the part of the stored estimate
                        // not spread over periods. A null stored estimate leaves this gap at 0.
                        differenceEstimates = (existingFinancial.getEstimate() == null) ? 0 : existingFinancial.getEstimate().doubleValue()
                			- FinancialUtil.calculateTimephasedEstimateTotal(existingFinancial);

                        // Only a positive gap between the stored budget value and its stored
                        // timephased total is carried over. For example, a stored actual of 500
                        // with stored timephased periods summing to 600 gives -100, which is
                        // clamped to 0. The new actual is then just the new timephased total.
                        differenceActuals = (differenceActuals >= 0) ? differenceActuals : 0;
                        differenceEstimates = (differenceEstimates >= 0) ? differenceEstimates : 0;
                    }

                    if (includeActuals) {
                        // The new actual is the sum of the submitted periods plus the unphased gap
                        // from the stored row. For example, periods of 100 and 200 plus a gap of
                        // 50 store an actual of 350.
                        totalActual = FinancialUtil.calculateTimephasedActualTotal(financial);
                        // reset value of actuals using differences
                        financial.setActual(new Double(totalActual + differenceActuals));
                        // When only actual periods were sent, the estimate is reset to the stored
                        // value, or 0 if none is stored. This keeps the ETC below from using an
                        // estimate the client did not send. existingFinancial is non-null here
                        // because includeActuals forced the load above.
                        if (!scope.isEstimateTimePhased() || financial.getEstimateTimePhased() == null) {
                        	// reset estimate from existing (stored) value, because estimate timephased was not sent
	                        financial.setEstimate(existingFinancial.getEstimate() == null ? new Double(0) : existingFinancial.getEstimate());
	                        
                        }
                    }

                    if (includeEstimates) {
                        totalEstimate = FinancialUtil.calculateTimephasedEstimateTotal(financial);
                        // reset value of estimates using differences
                        financial.setEstimate(new Double(totalEstimate + differenceEstimates));
                        // Mirror of the actual branch: when only estimate periods were sent, the
                        // actual is taken from the stored row so that ETC uses consistent values.
                        if (!scope.isActualTimePhased() || financial.getActualTimePhased() == null) {
                        	// reset actual from existing (stored) value, because actual timephased was not sent
                            financial.setActual(existingFinancial.getActual() == null ? new Double(0) : existingFinancial.getActual());
                        }
                    }
                    // ETC is derived as estimate minus actual and floored at zero, with a null on
                    // either side counted as 0. For example, an estimate of 1000 and an actual of
                    // 1200 give -200, so ETC is stored as 0 rather than a negative remainder.
                    double estimateMinusActual = FinancialUtil.nullToZero(financial.getEstimate()) - FinancialUtil.nullToZero(financial.getActual());
                    financial.setETC(estimateMinusActual > 0 ? new Double(estimateMinusActual) : new Double(0));
                }

				// if timephased are edited, they need to be updated
                if (includeActuals) {
                    financial.setActualTimePhased((
                        TimePhasedFinancial[]) this.updateChildren( financial,
						financial.getActualTimePhased(),
						new TimePhasedFinancialScope(), messageContext, null));
                }

                if (includeEstimates) {
                    financial.setEstimateTimePhased((
                        TimePhasedFinancial[]) this.updateChildren(financial,
						financial.getEstimateTimePhased(),
						new TimePhasedFinancialScope(), messageContext, null));
                }
            }
        }

        // store the budget values if any of them changed
        if (financial.testActualModified()
        		|| financial.testETCModified()
        		|| financial.testEstimateModified()
        		|| financial.testProbabilityPercentModified()
        		|| timephasedModified) {
        	SP_U_BUDGET(financial, messageContext);
        }

        return rpmObject;
    }
    
    /**
	 * Executes stored procedure SP_U_BUDGET.
	 * 
	 * @param financial
	 *            container <code>AbstractFinancial</code> containing all
	 *            necessary data for executing this stored procedure.
	 * @param messageContext
	 *            user context.
	 * 
	 * @throws SQLException
	 *             it occurs on errors related to SQL queries
	 * @throws RPMException
	 * @throws ParseException
	 */
    protected abstract void SP_U_BUDGET(AbstractFinancial financial,
    		MessageContext messageContext)
    		throws SQLException, RPMException, ParseException;


    /**
     * Concrete delete operation on the persistent layer All the RPMObjects are passed in order to handle deletion of
     * records where a parent is defined (master-details records).
     *
     * @param rpmObject        RPMObject to be deleted from persistent layer
     * @param messageContext this object contains Locale, TimeZone and UserContext. It is used to format data and to get
     *                       the identity of the user session
     * @throws RPMException   it occurs on Application Errors or Application Locks
     * @throws SQLException   it occurs on database errors
     * @throws ParseException
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
    		throws RPMException, SQLException, ParseException {
        // check that correct object has been passed
        if (rpmObject == null) {
            ExceptionUtil.handleRPMException(this, 400525);
        }

        if (!(rpmObject instanceof AbstractFinancial)) {
            ExceptionUtil.handleRPMException(this, 400013,
                    new String[]{StringUtil.getShortClassName(
                    		abstractFinancialClass == null ?
                    				abstractFinancialClass = 
                    					loadClass("com.ibm.rpm.financial.containers.AbstractFinancial") :
                    						abstractFinancialClass),
                    		StringUtil.getShortClassName(rpmObject.getClass())});
        }

        if (rpmObject.getID() == null) {
            ExceptionUtil.handleRPMException(this, 400011);
        }

        // need to set all budget items to 0 of passed
        // object before zeroize and delete to refresh
        // wbs/scope upper level budget entries.
        AbstractFinancial financial = (AbstractFinancial) rpmObject;

        financial.setActual(new Double(0));
        financial.setEstimate(new Double(0));
        financial.setETC(new Double(0));
        SP_U_BUDGET(financial, messageContext);

    	SP_UA_BUDGET(financial, messageContext);

	}

	/**
	 * Executes stored procedure SP_UA_BUDGET, delete <code>Financial</code>
	 * object.
	 * 
	 * @param financial
	 *            container <code>AbstractFinancial</code> containing all
	 *            necessary data for executing this stored procedure.
	 * @param messageContext
	 *            user context containing id of user for which this stored
	 *            procedure will be executed.
	 * 
	 * @throws SQLException
	 *             it occurs on errors related to SQL queries.
	 * @throws RPMException
	 *             will be thrown if the financial has no parent or no ID.
	 */
    private void SP_UA_BUDGET(AbstractFinancial financial,
    		MessageContext messageContext) throws SQLException, RPMException {
    	String procedureName = "SP_UA_BUDGET";
    	Object[] args = new Object[4];

    	// parent level: 3 for scope, 1 for WBS
    	if (ContextUtil.SCOPE_CONTEXT.equals(financial.getContextName())
    			|| (financial.getParent() != null
    					&& financial.getParent() instanceof ScopeElement)) {
    		args[0] = new Long(3);
    	} else if (ContextUtil.WBS_CONTEXT.equals(financial.getContextName())
    			|| (financial.getParent() != null
    					&& financial.getParent() instanceof WorkElement)) {
    		args[0] = new Long(1);
    	} else {
    		ExceptionUtil.handleUnsupportedContext(this, financial, "SP_U_BUDGET");
    	}


    	if (financial.getParent() != null
    			&& financial.getParent().getID() != null) {
    		args[1] = financial.getParent().getID();
    		// The budget ID is the row removed by SP_UA_BUDGET, so a missing ID fails here even
    		// though doDelete checks it too.
    		if (financial.getID() == null) {
    			RPMException e = new RPMException(
    			"Object without ID cannot be deleted");
    			logger.error(e);
    			throw e;
    		}
    		args[2] = financial.getID();
    		args[3] = getUser(messageContext).getID();

    		// execute the procedure
    		this.executeProcedure(messageContext, "SP_UA_BUDGET", args);
    	} else {
    		RPMException e = new RPMException(
    		"This type of object can't be deleted without a parent");
    		logger.error(e);
    		throw e;
    	}
	}
    
    /**
     * Load work element WBS data for FTE calculation
     * 
     * @param workElementID
     *            WBS work element ID
     * @param messageContext
     *            user information
     * @return map of durations keyed by column name, or null if no row was found
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected Map loadWbsDataForFTE(String workElementID,
    		MessageContext messageContext) 
    		throws RPMException, SQLException, ParseException {

    	String selectStmt = "SELECT TMT_WBS.START_FINISH_DURATION, TMT_CRI.ESTIMATED_DURATION, "
    		+ "TMT_WBS.ESTIMATED_BASELINE1_DURATION, TMT_WBS.ESTIMATED_BASELINE2_DURATION, "
    		+ "TMT_WBS.ESTIMATED_BASELINE3_DURATION, TMT_CRI.UNRESOLVED_DURATION, "
    		+ "TMT_WBS.ACTUAL_DURATION, TMT_WBS.BASELINE1_DURATION, "
    		+ "TMT_WBS.BASELINE2_DURATION, TMT_WBS.BASELINE3_DURATION"
    		+ " FROM TMT_WBS, TMT_CRI" 
    		+ " WHERE TMT_WBS.ELEMENT_ID = ?" 
    		+ " AND TMT_CRI.ELEMENT_ID = TMT_WBS.ELEMENT_ID";

    	Connection c = null;
    	PreparedStatement ps = null;
    	ResultSet rs = null;
    	Map resultMap = null;
    	try {
    		c = Manager.getConnection(messageContext);
    		// The query is run as an uncommitted read, so it may see durations not yet committed
    		// by other transactions.
    		selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
    		logger.debug(selectStmt);
    		logger.debug("args[0]: " + workElementID);

    		PreparedStatementHelper preparedStatementHelper =
    			new PreparedStatementHelper(c);

    		ps =  preparedStatementHelper.createPreparedStatement(
    				selectStmt,
    				new Object[] { workElementID });

    		try {
    			rs = ps.executeQuery();
    			// Only the first matching row is used. With no row the method returns null, and
    			// callers must handle that case rather than expect zero durations.
    			if (rs.next()) {
    				resultMap = new HashMap();
    				// getDouble returns 0 for SQL NULL, so a null duration is indistinguishable
    				// from a zero one in the map.
    				resultMap.put("START_FINISH_DURATION",
    						new Double(rs.getDouble(
    								"START_FINISH_DURATION")));
    				resultMap.put("ESTIMATED_DURATION",
    						new Double(rs.getDouble(
    								"ESTIMATED_DURATION")));
    				resultMap.put("ESTIMATED_BASELINE1_DURATION",
    						new Double(rs.getDouble(
    								"ESTIMATED_BASELINE1_DURATION")));
    				resultMap.put("ESTIMATED_BASELINE2_DURATION",
    						new Double(rs.getDouble(
    								"ESTIMATED_BASELINE2_DURATION")));
    				resultMap.put("ESTIMATED_BASELINE3_DURATION",
    						new Double(rs.getDouble(
    								"ESTIMATED_BASELINE3_DURATION")));
    				resultMap.put("UNRESOLVED_DURATION",
    						new Double(rs.getDouble(
    								"UNRESOLVED_DURATION")));
    				resultMap.put("ACTUAL_DURATION",
    						new Double(rs.getDouble(
    								"ACTUAL_DURATION")));
    				resultMap.put("BASELINE1_DURATION",
    						new Double(rs.getDouble(
    								"BASELINE1_DURATION")));
    				resultMap.put("BASELINE2_DURATION",
    						new Double(rs.getDouble(
    								"BASELINE2_DURATION")));
    				resultMap.put("BASELINE3_DURATION",
    						new Double(rs.getDouble(
    								"BASELINE3_DURATION")));
    			} else {
    				logger.debug("Rows not found, in both TMT_WBS" 
    						+ " and TMT_CRI" 
    						+ ", with ELEMENT_ID '"
    						+ workElementID + "'. Cannot compute FTE for "
    						+ "related financial object.");
    			}
    		} catch (Exception e) {
    			ExceptionUtil.handleException(this, e);
    		}
    	} finally {
    		// The result set is closed before the connection is released.
    		Manager.close(rs);
    		Manager.releaseConnection(c);
    	}
    	return resultMap;
    }

    /**
     * Load hours financial related to Work Element
     * 
     * @param manager
     *            Financial manager, manager on same level as object should
     *            be loaded.
     * @param workElementID
     *            Work Element ID
     * @param chargeCodeID
     *            charge code ID
     * @param messageContext
     *            context of user
     * @return the related hours financial
     * @throws RPMException
     * @throws SQLException
     */
    protected AbstractFinancial loadHoursFinancial(
    		FinancialManager manager, String workElementID,
    		String chargeCodeID, MessageContext messageContext)
    		throws RPMException, SQLException, ParseException {
    	// load related Hours budget
    	ArrayList array =
    		manager.loadByForeignKey(
    				null, null, messageContext, this,
    				new Object[] { workElementID,
    						ChargeCodeUtil.
    						translateFTEChargeCodeToHours(
    								chargeCodeID) },
    								null, null, false);
    	// Exactly one Hours financial must exist for the element and the translated charge code.
    	// Zero or several matches are reported through the exception handler.
    	if (array == null || array.size() != 1) {
    		ExceptionUtil.handleRPMException(this,
    				400009,
    				new String[] { StringUtil.getShortClassName(getClass()),
    						TABLE_NAME,
    						workElementID + "/" + chargeCodeID,
    						"ELEMENT_ID/CHARGECODE_ID" });
    	}

    	return (AbstractFinancial) array.get(0);
    }

    /**
     * Executes stored procedure SP_S_FTE.
     * 
     * @param isWorkElementParent
     *            true if parent is Work Element, false if it is Scope.
     * @param workElementID
     *            Work Element ID
     * @param messageContext
     *            user context
     * @return Map containing two calculated values EST_REMAINING and
     *         SCHED_REMAINING
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
    protected Map SP_S_FTE(boolean isWorkElementParent,
    		String workElementID, MessageContext messageContext)
    		throws RPMException, SQLException, ParseException {
    	// declare objects to hold results and initialise to null
    	String procedureName = "SP_S_FTE";
    	Map resultMap = null;

    	// do query
    	Object[] args = new Object[3];
    	// Parent level argument: 1 for a work element and 3 for a scope element, the same coding
    	// used by the budget procedures.
    	args[0] = new Long(isWorkElementParent ? 1 : 3);
    	args[1] = workElementID;
    	args[2] = null;

    	Connection c = null;
    	ResultSet rs = null;
    	try {
    		// execute the procedure and get the first element
    		c = Manager.getConnection(messageContext);
    		rs = Manager.executeStoredProcedure(
    				c, "SP_S_FTE", args, true, messageContext);

    		if (rs.next()) {
    			resultMap = new HashMap();
    			// set EST_REMAINING and SCHED_REMAINING duration
    			resultMap.put("EST_REMAINING",
    					new Double(rs.getDouble("EST_REMAINING")));
    			resultMap.put("SCHED_REMAINING",
    					new Double(rs.getDouble("SCHED_REMAINING")));
    		} else {
    			// No result row means the element was not found, which is reported as error 400009
    			// against TMT_WBS.
    			ExceptionUtil.handleRPMException(this,
    					400009,
    					new String[] { "TMT_WBS",
    							workElementID, "ELEMENT_ID" });
    		}
    	} finally {
    		// Cleanup runs even when the exception handler throws on a missing row.
    		Manager.close(rs);
    		Manager.releaseConnection(c);
    	}

    	return resultMap;
    }

	// cached class objects, loaded on first use
	static Class financialManagerClass;
	static Class worksheetFinancialClass;
	static Class workElementClass;
	static Class abstractAggregateScopeClass;
	static Class abstractScopeTaskClass;
	static Class chargeCodeClass;
	static Class timePhasedFinancialClass;
	static Class abstractFinancialClass;
	/**
	 * Resolves a class by name for the caches above, each filled once on first use. A missing
	 * class surfaces as NoClassDefFoundError with the original cause attached.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().
			initCause(cnfe);
		}
	}
}
