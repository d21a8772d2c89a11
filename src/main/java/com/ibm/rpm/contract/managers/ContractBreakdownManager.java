/*
 * Maps the CONTRACT_BREAKDOWN table for the framework's object manager. Static constants give each
 * column a position, a type code and a qualified name, and a static block builds the ordered
 * column list and its comma-joined form, which are returned by getFieldsNames and getAllFields.
 * Only an unrelated query on this table gets a join condition; other join kinds and any type id
 * but 0 go to ExceptionUtil. Decoding returns the object it was given, and create, update and
 * delete change nothing.
 */
package com.ibm.rpm.contract.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractBreakdownManager extends AbstractRPMObjectManager {
	private static Log logger = LogFactory.getLog(ContractBreakdownManager.class);
	//
// Static constants.
//

	private static final HashMap FIELDPROPERTYMAP = new HashMap();
	/**
	 * Holds the container names that the static block maps to this manager in RPMManagerFactory;
	 * no code here adds entries to it.
	 */
	private static final HashSet CONTAINERS = new HashSet();

	/**
	 * Each column has three constants: ID is its 1-based position, equal to its FIELD_NAMES index
	 * plus one (ELEMENT_ID is 1, REC_DATETIME is 7), TYPE is its type code, and NAME is the
	 * table-qualified column name.
	 */
	public static final int ID_ELEMENT_ID = 1;
	public static final int TYPE_ELEMENT_ID = 1;
	public static final String NAME_ELEMENT_ID = "CONTRACT_BREAKDOWN.ELEMENT_ID";

	public static final int ID_CONTRACT_ID = 2;
	public static final int TYPE_CONTRACT_ID = 1;
	public static final String NAME_CONTRACT_ID = "CONTRACT_BREAKDOWN.CONTRACT_ID";

	public static final int ID_CHARGE_DATE = 3;
	public static final int TYPE_CHARGE_DATE = 91;
	public static final String NAME_CHARGE_DATE = "CONTRACT_BREAKDOWN.CHARGE_DATE";

	public static final int ID_CHARGE_AMOUNT = 4;
	public static final int TYPE_CHARGE_AMOUNT = 3;
	public static final String NAME_CHARGE_AMOUNT = "CONTRACT_BREAKDOWN.CHARGE_AMOUNT";

	public static final int ID_REC_USER = 5;
	public static final int TYPE_REC_USER = 1;
	public static final String NAME_REC_USER = "CONTRACT_BREAKDOWN.REC_USER";

	public static final int ID_REC_STATUS = 6;
	public static final int TYPE_REC_STATUS = 1;
	public static final String NAME_REC_STATUS = "CONTRACT_BREAKDOWN.REC_STATUS";

	public static final int ID_REC_DATETIME = 7;
	public static final int TYPE_REC_DATETIME = 93;
	public static final String NAME_REC_DATETIME = "CONTRACT_BREAKDOWN.REC_DATETIME";

	private static final String TABLE_NAME = "CONTRACT_BREAKDOWN";

	private static final String FIELD_NAMES[];
	private static final String ALL_FIELDS;

	static {
		// The array is sized from the set's current size, so toArray fills it exactly before each
		// name is registered.
		Object objs[] = new String[ContractBreakdownManager.CONTAINERS.size()];
		ContractBreakdownManager.CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++) {
			RPMManagerFactory.getInstance().addContainerToMap((String) objs[i], ContractBreakdownManager.class);
		}
		// This order fixes the column order in ALL_FIELDS and must stay in step with the ID_
		// constants.
		FIELD_NAMES = new String[] { ContractBreakdownManager.NAME_ELEMENT_ID, ContractBreakdownManager.NAME_CONTRACT_ID, ContractBreakdownManager.NAME_CHARGE_DATE, ContractBreakdownManager.NAME_CHARGE_AMOUNT, ContractBreakdownManager.NAME_REC_USER, ContractBreakdownManager.NAME_REC_STATUS, ContractBreakdownManager.NAME_REC_DATETIME };

		// Seeding with element 0 and putting a comma before each later name avoids a trailing
		// comma, giving
		// "CONTRACT_BREAKDOWN.ELEMENT_ID,CONTRACT_BREAKDOWN.CONTRACT_ID,...,CONTRACT_BREAKDOWN.REC_DATETIME";
		// this needs FIELD_NAMES assigned first and non-empty.
		StringBuffer fieldcat = new StringBuffer(ContractBreakdownManager.FIELD_NAMES[0]);
		for (int i = 1; i < ContractBreakdownManager.FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(ContractBreakdownManager.FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
	}

	//
// Methods
//

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
	 */
	public String getTableName() {
		return ContractBreakdownManager.TABLE_NAME;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
	 */
	protected String[] getFieldsNames() {
		return ContractBreakdownManager.FIELD_NAMES;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
	 */
	protected String getAllFields() {
		return ContractBreakdownManager.ALL_FIELDS;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
	 */
	public String getPrimaryKey() {
		// Returns null, so no single key column is declared for this table.
		return null;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
	 */
	protected HashMap getPropertiesMap() {
		// Returns the shared static map; nothing in this class puts entries into it.
		return ContractBreakdownManager.FIELDPROPERTYMAP;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getJoinCondition(com.ibm.rpm.framework.RPMObjectManager, String, int, String, String)
	 */
	protected JoinCondition getJoinCondition(RPMObjectManager relatedManager, String condition, int level, String containerName, String contextName) throws RPMException {
		// Only the unrelated case builds a condition: the table name plus the condition used
		// verbatim as the where text, or an empty where when it is null.
		JoinCondition joinCondition = null;
		if (relatedManager == null) {
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			StringBuffer where = new StringBuffer();
			if (condition != null) {
				where.append(condition);
			}
			joinCondition.setCondition(where.toString());
		} else {
			// A related manager is not handled here: ExceptionUtil gets the JOIN kind, and null is
			// returned if that call returns.
			ExceptionUtil.handleUnsupportedJoinCondition(this, relatedManager, ExceptionUtil.JOIN);
		}
		return joinCondition;
	}

	/**
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager, String, int, String, String)
	 */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager relatedManager, String condition, int level, String containerName, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		// Sub-table joins are handed to ExceptionUtil for any related manager, null included.
		ExceptionUtil.handleUnsupportedJoinCondition(this, relatedManager, ExceptionUtil.SUB_TABLE_JOIN);
		return joinCondition;
	}

	protected Integer getContainerType(ResultSet rs) throws RPMException, SQLException {
		// Every row reports type 0, the one id that createContainer accepts without calling the
		// unsupported-type handler.
		Integer typeId = new Integer(0);
		return typeId;
	}

	protected RPMObject createContainer(int typeId) throws RPMException {
		RPMObject object = null;
		// Type 0 breaks out with object still null, so no container is built; any other id, such
		// as 5, goes to handleUnsupportedTypeId, and null is returned if that call returns.
		switch (typeId) {
			case 0:
				break;
			default:
				ExceptionUtil.handleUnsupportedTypeId(this, typeId);
				break;
		}
		return object;
	}

	protected RPMObject decodeRow(ResultSet rs, RPMObject object, boolean isDelta) throws RPMException, SQLException, ParseException {
		// Reads nothing from the result set; the object passed in comes back unchanged.
		return object;
	}

	protected FieldValueMap decodeRelatedFields(ResultSet rs, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
		// Defers to the base class and adds nothing of its own.
		return super.decodeRelatedFields(rs, relatedFields, index);
	}

	protected RPMObject loadRelatedObjects(RPMObject object, RPMObjectScope scope, MessageContext msgCtx, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
		// Related objects are likewise loaded only by the base class.
		return super.loadRelatedObjects(object, scope, msgCtx, relatedFields, index, isDelta);
	}

	protected JoinCondition getForeignKeyCondition(RPMObjectManager relatedManager, String extraWhere, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		// Foreign key conditions are reported to ExceptionUtil with the FOREIGN_KEY kind.
		ExceptionUtil.handleUnsupportedJoinCondition(this, relatedManager, ExceptionUtil.FOREIGN_KEY);
		return joinCondition;
	}

	/**
	 * Writes nothing to the table.
	 */
	public void createObject(RPMObject object, MessageContext msgCtx) throws RPMException, SQLException, ParseException {
	}

	public RPMObject updateObject(RPMObject object, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException, ParseException {
		// Ignores scope and context and returns the same object without storing it.
		return object;
	}

	/**
	 * Deletes no row.
	 */
	protected void doDelete(RPMObject object, MessageContext msgCtx) throws RPMException, SQLException, ParseException {
	}
}
