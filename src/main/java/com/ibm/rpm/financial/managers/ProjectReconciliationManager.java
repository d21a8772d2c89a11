/*
 * Maps rows of the PROJECT_RECONCILIATION table to the RPM object framework by supplying the table
 * name, column list, primary key and join rules that the abstract manager base class asks for.
 * Each column is described by a constant triple: a 1-based position, a java.sql.Types code and a
 * table-qualified name. The names are joined once, at class load, into the select list. On the
 * read path, getContainerType takes the type from the TYPE_ID column, and decodeRelatedFields
 * saves five linking columns per row into a FieldValueMap. getForeignKeyCondition can filter these
 * rows only when the other manager is a WbsManager, matching on project id.
 */
package com.ibm.rpm.financial.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;

/**
 * This class handles the storage and loading of ProjectReconciliation objects from their respective
 * container.
 **/
public class ProjectReconciliationManager extends AbstractRPMObjectManager
{
	/** empty field - property map. This is needed by the superclass. */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	/** A ContainerMap which enables you to instantiate this class by container type */
	protected static ContainerMap containerMap = new ContainerMap(ProjectReconciliationManager.class);

	/**
	 * Each column has three constants: ID is its 1-based position in FIELD_NAMES, TYPE is its
	 * java.sql.Types code, and NAME is its table-qualified column name. A row from a select built
	 * from ALL_FIELDS can therefore be read by ID. For example, ID_PROJECT_ID is 2 because
	 * NAME_PROJECT_ID is the second entry. Inserting a column anywhere but the end shifts every
	 * later ID.
	 */
	public static final int ID_ELEMENT_ID = 1;
	public static final int TYPE_ELEMENT_ID = java.sql.Types.CHAR;
	/**
	 * The name carries the table prefix so that it stays unambiguous when a join condition brings
	 * another table's columns, such as TMT_WBS.PROJECT_ID, into the same statement.
	 */
	public static final String NAME_ELEMENT_ID = "PROJECT_RECONCILIATION.ELEMENT_ID";
	public static final int ID_PROJECT_ID = 2;
	public static final int TYPE_PROJECT_ID = java.sql.Types.CHAR;
	public static final String NAME_PROJECT_ID = "PROJECT_RECONCILIATION.PROJECT_ID";
	public static final int ID_RESOURCE_ID = 3;
	public static final int TYPE_RESOURCE_ID = java.sql.Types.CHAR;
	public static final String NAME_RESOURCE_ID = "PROJECT_RECONCILIATION.RESOURCE_ID";
	public static final int ID_FOREIGN_ID = 4;
	public static final int TYPE_FOREIGN_ID = java.sql.Types.CHAR;
	public static final String NAME_FOREIGN_ID = "PROJECT_RECONCILIATION.FOREIGN_ID";
	public static final int ID_FOREIGN_TABLE = 5;
	public static final int TYPE_FOREIGN_TABLE = java.sql.Types.SMALLINT;
	public static final String NAME_FOREIGN_TABLE = "PROJECT_RECONCILIATION.FOREIGN_TABLE";
	/**
	 * FOREIGN_DATE, CHARGE_DATE, RECONCILIATION_DATE and WEEK_OF are all typed DATE, while
	 * REC_DATETIME is the only column typed TIMESTAMP.
	 */
	public static final int ID_FOREIGN_DATE = 6;
	public static final int TYPE_FOREIGN_DATE = java.sql.Types.DATE;
	public static final String NAME_FOREIGN_DATE = "PROJECT_RECONCILIATION.FOREIGN_DATE";
	public static final int ID_TYPE_ID = 7;
	public static final int TYPE_TYPE_ID = java.sql.Types.SMALLINT;
	public static final String NAME_TYPE_ID = "PROJECT_RECONCILIATION.TYPE_ID";
	public static final int ID_COST_CENTER_ID = 8;
	public static final int TYPE_COST_CENTER_ID = java.sql.Types.CHAR;
	public static final String NAME_COST_CENTER_ID = "PROJECT_RECONCILIATION.COST_CENTER_ID";
	public static final int ID_DEFAULT_LABOR_FLAG = 9;
	public static final int TYPE_DEFAULT_LABOR_FLAG = java.sql.Types.SMALLINT;
	public static final String NAME_DEFAULT_LABOR_FLAG = "PROJECT_RECONCILIATION.DEFAULT_LABOR_FLAG";
	/**
	 * The REGULAR and SPECIAL groups each hold four DECIMAL columns: total quantity, default
	 * quantity, quantity and rate.
	 */
	public static final int ID_REGULAR_TOTAL_QUANTITY = 10;
	public static final int TYPE_REGULAR_TOTAL_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_REGULAR_TOTAL_QUANTITY = "PROJECT_RECONCILIATION.REGULAR_TOTAL_QUANTITY";
	public static final int ID_REGULAR_DEFAULT_QUANTITY = 11;
	public static final int TYPE_REGULAR_DEFAULT_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_REGULAR_DEFAULT_QUANTITY = "PROJECT_RECONCILIATION.REGULAR_DEFAULT_QUANTITY";
	public static final int ID_REGULAR_QUANTITY = 12;
	public static final int TYPE_REGULAR_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_REGULAR_QUANTITY = "PROJECT_RECONCILIATION.REGULAR_QUANTITY";
	public static final int ID_REGULAR_RATE = 13;
	public static final int TYPE_REGULAR_RATE = java.sql.Types.DECIMAL;
	public static final String NAME_REGULAR_RATE = "PROJECT_RECONCILIATION.REGULAR_RATE";
	public static final int ID_SPECIAL_TOTAL_QUANTITY = 14;
	public static final int TYPE_SPECIAL_TOTAL_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_SPECIAL_TOTAL_QUANTITY = "PROJECT_RECONCILIATION.SPECIAL_TOTAL_QUANTITY";
	public static final int ID_SPECIAL_DEFAULT_QUANTITY = 15;
	public static final int TYPE_SPECIAL_DEFAULT_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_SPECIAL_DEFAULT_QUANTITY = "PROJECT_RECONCILIATION.SPECIAL_DEFAULT_QUANTITY";
	public static final int ID_SPECIAL_QUANTITY = 16;
	public static final int TYPE_SPECIAL_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_SPECIAL_QUANTITY = "PROJECT_RECONCILIATION.SPECIAL_QUANTITY";
	public static final int ID_SPECIAL_RATE = 17;
	public static final int TYPE_SPECIAL_RATE = java.sql.Types.DECIMAL;
	public static final String NAME_SPECIAL_RATE = "PROJECT_RECONCILIATION.SPECIAL_RATE";
	public static final int ID_TAX1 = 18;
	public static final int TYPE_TAX1 = java.sql.Types.DECIMAL;
	public static final String NAME_TAX1 = "PROJECT_RECONCILIATION.TAX1";
	public static final int ID_TAX2 = 19;
	public static final int TYPE_TAX2 = java.sql.Types.DECIMAL;
	public static final String NAME_TAX2 = "PROJECT_RECONCILIATION.TAX2";
	/**
	 * The ADJ_ and LEDGER_ groups each repeat the same six columns: regular quantity and rate,
	 * special quantity and rate, and two taxes.
	 */
	public static final int ID_ADJ_REGULAR_QUANTITY = 20;
	public static final int TYPE_ADJ_REGULAR_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_ADJ_REGULAR_QUANTITY = "PROJECT_RECONCILIATION.ADJ_REGULAR_QUANTITY";
	public static final int ID_ADJ_REGULAR_RATE = 21;
	public static final int TYPE_ADJ_REGULAR_RATE = java.sql.Types.DECIMAL;
	public static final String NAME_ADJ_REGULAR_RATE = "PROJECT_RECONCILIATION.ADJ_REGULAR_RATE";
	public static final int ID_ADJ_SPECIAL_QUANTITY = 22;
	public static final int TYPE_ADJ_SPECIAL_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_ADJ_SPECIAL_QUANTITY = "PROJECT_RECONCILIATION.ADJ_SPECIAL_QUANTITY";
	public static final int ID_ADJ_SPECIAL_RATE = 23;
	public static final int TYPE_ADJ_SPECIAL_RATE = java.sql.Types.DECIMAL;
	public static final String NAME_ADJ_SPECIAL_RATE = "PROJECT_RECONCILIATION.ADJ_SPECIAL_RATE";
	public static final int ID_ADJ_TAX1 = 24;
	public static final int TYPE_ADJ_TAX1 = java.sql.Types.DECIMAL;
	public static final String NAME_ADJ_TAX1 = "PROJECT_RECONCILIATION.ADJ_TAX1";
	public static final int ID_ADJ_TAX2 = 25;
	public static final int TYPE_ADJ_TAX2 = java.sql.Types.DECIMAL;
	public static final String NAME_ADJ_TAX2 = "PROJECT_RECONCILIATION.ADJ_TAX2";
	public static final int ID_LEDGER_REGULAR_QUANTITY = 26;
	public static final int TYPE_LEDGER_REGULAR_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_LEDGER_REGULAR_QUANTITY = "PROJECT_RECONCILIATION.LEDGER_REGULAR_QUANTITY";
	public static final int ID_LEDGER_REGULAR_RATE = 27;
	public static final int TYPE_LEDGER_REGULAR_RATE = java.sql.Types.DECIMAL;
	public static final String NAME_LEDGER_REGULAR_RATE = "PROJECT_RECONCILIATION.LEDGER_REGULAR_RATE";
	public static final int ID_LEDGER_SPECIAL_QUANTITY = 28;
	public static final int TYPE_LEDGER_SPECIAL_QUANTITY = java.sql.Types.DECIMAL;
	public static final String NAME_LEDGER_SPECIAL_QUANTITY = "PROJECT_RECONCILIATION.LEDGER_SPECIAL_QUANTITY";
	public static final int ID_LEDGER_SPECIAL_RATE = 29;
	public static final int TYPE_LEDGER_SPECIAL_RATE = java.sql.Types.DECIMAL;
	public static final String NAME_LEDGER_SPECIAL_RATE = "PROJECT_RECONCILIATION.LEDGER_SPECIAL_RATE";
	public static final int ID_LEDGER_TAX1 = 30;
	public static final int TYPE_LEDGER_TAX1 = java.sql.Types.DECIMAL;
	public static final String NAME_LEDGER_TAX1 = "PROJECT_RECONCILIATION.LEDGER_TAX1";
	public static final int ID_LEDGER_TAX2 = 31;
	public static final int TYPE_LEDGER_TAX2 = java.sql.Types.DECIMAL;
	public static final String NAME_LEDGER_TAX2 = "PROJECT_RECONCILIATION.LEDGER_TAX2";
	public static final int ID_CHARGE_DATE = 32;
	public static final int TYPE_CHARGE_DATE = java.sql.Types.DATE;
	public static final String NAME_CHARGE_DATE = "PROJECT_RECONCILIATION.CHARGE_DATE";
	public static final int ID_RECONCILIATION_DATE = 33;
	public static final int TYPE_RECONCILIATION_DATE = java.sql.Types.DATE;
	public static final String NAME_RECONCILIATION_DATE = "PROJECT_RECONCILIATION.RECONCILIATION_DATE";
	public static final int ID_DESCRIPTION = 34;
	public static final int TYPE_DESCRIPTION = java.sql.Types.VARCHAR;
	public static final String NAME_DESCRIPTION = "PROJECT_RECONCILIATION.DESCRIPTION";
	public static final int ID_REC_USER = 35;
	public static final int TYPE_REC_USER = java.sql.Types.CHAR;
	public static final String NAME_REC_USER = "PROJECT_RECONCILIATION.REC_USER";
	public static final int ID_REC_STATUS = 36;
	public static final int TYPE_REC_STATUS = java.sql.Types.CHAR;
	public static final String NAME_REC_STATUS = "PROJECT_RECONCILIATION.REC_STATUS";
	public static final int ID_REC_DATETIME = 37;
	public static final int TYPE_REC_DATETIME = java.sql.Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME = "PROJECT_RECONCILIATION.REC_DATETIME";
	public static final int ID_WEEK_OF = 38;
	public static final int TYPE_WEEK_OF = java.sql.Types.DATE;
	public static final String NAME_WEEK_OF = "PROJECT_RECONCILIATION.WEEK_OF";
	public static final int ID_CONTRACT_ID = 39;
	public static final int TYPE_CONTRACT_ID = java.sql.Types.CHAR;
	public static final String NAME_CONTRACT_ID = "PROJECT_RECONCILIATION.CONTRACT_ID";
	/**
	 * REASON_ID is typed INTEGER, but decodeRelatedFields reads it with getString, so the
	 * related-field map holds the driver's text form of the number.
	 */
	public static final int ID_REASON_ID = 40;
	public static final int TYPE_REASON_ID = java.sql.Types.INTEGER;
	public static final String NAME_REASON_ID = "PROJECT_RECONCILIATION.REASON_ID";
	public static final int ID_STATE = 41;
	public static final int TYPE_STATE = java.sql.Types.SMALLINT;
	public static final String NAME_STATE = "PROJECT_RECONCILIATION.STATE";
	public static final int ID_INVOICE_NUMBER = 42;
	public static final int TYPE_INVOICE_NUMBER = java.sql.Types.VARCHAR;
	public static final String NAME_INVOICE_NUMBER = "PROJECT_RECONCILIATION.INVOICE_NUMBER";

	/** The table name */
	public static final String TABLE_NAME = "PROJECT_RECONCILIATION";
	/** An array of field names */
	private static final String[] FIELD_NAMES = {NAME_ELEMENT_ID, NAME_PROJECT_ID, NAME_RESOURCE_ID, NAME_FOREIGN_ID, NAME_FOREIGN_TABLE, NAME_FOREIGN_DATE, NAME_TYPE_ID, NAME_COST_CENTER_ID, NAME_DEFAULT_LABOR_FLAG, NAME_REGULAR_TOTAL_QUANTITY, NAME_REGULAR_DEFAULT_QUANTITY, NAME_REGULAR_QUANTITY, NAME_REGULAR_RATE, NAME_SPECIAL_TOTAL_QUANTITY, NAME_SPECIAL_DEFAULT_QUANTITY, NAME_SPECIAL_QUANTITY, NAME_SPECIAL_RATE, NAME_TAX1, NAME_TAX2, NAME_ADJ_REGULAR_QUANTITY, NAME_ADJ_REGULAR_RATE, NAME_ADJ_SPECIAL_QUANTITY, NAME_ADJ_SPECIAL_RATE, NAME_ADJ_TAX1, NAME_ADJ_TAX2, NAME_LEDGER_REGULAR_QUANTITY, NAME_LEDGER_REGULAR_RATE, NAME_LEDGER_SPECIAL_QUANTITY, NAME_LEDGER_SPECIAL_RATE, NAME_LEDGER_TAX1, NAME_LEDGER_TAX2, NAME_CHARGE_DATE, NAME_RECONCILIATION_DATE, NAME_DESCRIPTION, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_WEEK_OF, NAME_CONTRACT_ID, NAME_REASON_ID, NAME_STATE, NAME_INVOICE_NUMBER};
	/** The character string which contains the names of all fields from the query */
	private static final String ALL_FIELDS;

	/**
	 * The static block runs once, when the class is loaded, so ALL_FIELDS is fixed before any
	 * manager method can ask for it.
	 */
	static
	{
		// construct field string for 'select from' statement
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

		// The buffer is seeded with the first name, and each later name is preceded by a comma.
		// This leaves no trailing comma, but it relies on FIELD_NAMES having at least one entry.
		for (int i = 1; i < FIELD_NAMES.length; i++)
		{
			fieldcat.append(",");
			// After the first three names the text reads
			// "PROJECT_RECONCILIATION.ELEMENT_ID,PROJECT_RECONCILIATION.PROJECT_ID,PROJECT_RECONCILIATION.RESOURCE_ID",
			// and the other 39 names follow in array order.
			fieldcat.append(FIELD_NAMES[i]);
		}

		// ALL_FIELDS is a static final field, so it must be assigned exactly once. Assigning it
		// here, after the loop, keeps the select list in the same order as the ID constants.
		ALL_FIELDS = fieldcat.toString();
	}

	/**
	 * Creates no container for any type; always returns null.
	 */
	protected RPMObject createContainer(int typeId) throws RPMException
	{
		return null;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
	 */
	public String getTableName()
	{
		// Returns the plain table name without a column prefix, unlike the NAME_ constants.
		return TABLE_NAME;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
	 */
	protected String[] getFieldsNames()
	{
		// Callers receive the static array itself, not a copy. Changing an entry would change the
		// column order for every user of this class.
		return FIELD_NAMES;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
	 */
	protected String getAllFields()
	{
		// Returns the comma-separated string that was built in the static block, not a string
		// rebuilt on each call.
		return ALL_FIELDS;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
	 */
	public String getPrimaryKey()
	{
		// The key is given in table-qualified form, matching the entries in FIELD_NAMES.
		return NAME_ELEMENT_ID;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
	 */
	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
	{
		// Reads result-set column 7, which is TYPE_ID when the row comes from a select of
		// ALL_FIELDS. Under JDBC rules, getInt returns 0 for SQL NULL, so a row with no type is
		// treated as type 0.
		int typeId = resultSet.getInt(ID_TYPE_ID);

		// The value is boxed because the base-class method signature returns an Integer.
		return new Integer(typeId);
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
	 */
	protected HashMap getPropertiesMap()
	{
		// Nothing in this class adds entries to FIELDPROPERTYMAP, so the base class always
		// receives an empty map here.
		return FIELDPROPERTYMAP;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createContainer(java.sql.ResultSet, MessageContext)
	 */
	protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException
	{
		// First reads the row's TYPE_ID, then hands the plain int to createContainer(int).
		// Whatever that overload returns is passed back unchanged.
		Integer type = getContainerType(resultSet);
		RPMObject projectReconciliation = createContainer(type.intValue());

		return projectReconciliation;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(java.sql.ResultSet,com.ibm.rpm.framework.RPMObject,boolean)
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException
	{
		// The object is returned as it was passed in; this method copies no columns from the
		// result set into it.
		return rpmObject;
	}

	/**
	 * Saves, for each row, the columns that link it to other objects. Each value is stored under
	 * the given index together with the column's ID, so a later step using the same index can find
	 * it. Values are read as strings, and getString returns null for SQL NULL, so a missing
	 * resource or reason is stored as null.
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException
	{
		relatedFields.put(index, ID_RESOURCE_ID, resultSet.getString(ID_RESOURCE_ID));
		relatedFields.put(index, ID_PROJECT_ID, resultSet.getString(ID_PROJECT_ID));
		// WEEK_OF is a DATE column, but it is stored in whatever text form the driver's getString
		// produces, not as a Date object.
		relatedFields.put(index, ID_WEEK_OF, resultSet.getString(ID_WEEK_OF));
		relatedFields.put(index, ID_REC_USER, resultSet.getString(ID_REC_USER));
		relatedFields.put(index, ID_REASON_ID, resultSet.getString(ID_REASON_ID));

		return relatedFields;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects(com.ibm.rpm.framework.RPMObject,RPMObjectScope,
	 * com.ibm.rpm.framework.MessageContext,com.ibm.rpm.framework.util.FieldValueMap,int,boolean)
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
	{
		// The related fields collected by decodeRelatedFields are not read here; the object comes
		// back unchanged.
		return rpmObject;
	}

	/**
	 * Gets a SQL join condition for filtering elements depending on the given manager. Only the
	 * WbsManager is supported; any other manager is reported as an unsupported join condition.
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException
	{
		// The result starts as null and is only built in the WbsManager branch. For any other
		// manager, null is returned if the exception helper returns normally instead of throwing.
		JoinCondition joinCondition = null;

		if (manager instanceof WbsManager)
		{
			// The condition is anchored on this manager's table, and then the sub-select and any
			// extra filter are added to it.
			joinCondition = new JoinCondition(TABLE_NAME);

			// The arguments are this table's PROJECT_ID column, the TMT_WBS column it is matched
			// against, the table to select from, and a filter with one "?" placeholder. The caller
			// must bind a project id to that placeholder.
			joinCondition.appendSubSelect(NAME_PROJECT_ID, // fieldname
					"TMT_WBS.PROJECT_ID", // table.fieldname
					"TMT_WBS", // tablename
					"TMT_WBS.PROJECT_ID=?"); // condition

			// The caller's extra filter is appended after the project sub-select, so it narrows
			// the rows further rather than replacing the project match.
			joinCondition.appendCondition(extraWhere);
		}
		else
		{
			// The failure is reported with the FOREIGN_KEY kind and names both this manager and
			// the requesting manager.
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
		}

		// The caller receives either the WbsManager join condition or null.
		return joinCondition;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(com.ibm.rpm.framework.RPMObject, MessageContext)
	 **/
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException
	{
		return;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#updateObject(com.ibm.rpm.framework.RPMObject,RPMObjectScope,MessageContext)
	 */
	public RPMObject updateObject(final RPMObject rpmObject, final RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException
	{
		return null;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject,MessageContext)
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException
	{

	}
}
