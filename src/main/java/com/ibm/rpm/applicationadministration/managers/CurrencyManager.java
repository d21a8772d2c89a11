package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.constants.ErrorCodes;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
import com.ibm.rpm.applicationadministration.scope.CurrencyScope;
import com.ibm.rpm.contract.managers.ContractManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Manages access to <b>Currency</b> header-subtable.
 * 
 * Static initializer contains <code>FIELDPROPERTYMAP</code> and
 * <code>CONTAINERS</code> initializations. <code>FIELDPROPERTYMAP</code> lists
 * mapping of <code>Currency</code> properties to database fields.
 * 
 * In static initializer this map is initialized and it is used before any
 * method can be called. <code>CONTAINERS</code> contains classes(names) managed
 * by this manager.
 * 
 */
public class CurrencyManager extends AbstractRPMObjectManager {
	/** @see #getPropertiesMap() */
	private final static HashMap FIELDPROPERTYMAP = new HashMap();

	/** Names of the container classes managed by this manager. */
	private static final HashSet CONTAINERS = new HashSet();

	/** Id of field named LEVEL_ID. */
	public static final int ID_LEVEL_ID = 1;

	/** Type of field named LEVEL_ID. */
	public static final int TYPE_LEVEL_ID = 4;

	/** Name of field named LEVEL_ID. */
	public static final String NAME_LEVEL_ID = "TMT_DATAFIELDS.LEVEL_ID";
		
	/** Id of field named TYPE_ID. */
	public static final int ID_TYPE_ID = 2;

	/** Type of field named TYPE_ID. */
	public static final int TYPE_TYPE_ID = 4;

	/** Name of field named TYPE_ID. */
	public static final String NAME_TYPE_ID = "TMT_DATAFIELDS.TYPE_ID";

	/** Related property for field named TYPE_ID. */
	public static final String PROPERTY_TYPE_ID = "TYPE_ID";
	
	/** Id of field named MAX_RANK. */
	public static final int ID_MAX_RANK = 3;

	/** Type of field named MAX_RANK. */
	public static final int TYPE_MAX_RANK = 4;

	/** Name of field named MAX_RANK. */
	public static final String NAME_MAX_RANK = "TMT_DATAFIELDS.MAX_RANK";
	
	/** Id of field named CHILD_COUNT. */
	public static final int ID_CHILD_COUNT = 4;

	/** Type of field named CHILD_COUNT. */
	public static final int TYPE_CHILD_COUNT = 4;

	/** Name of field named CHILD_COUNT. */
	public static final String NAME_CHILD_COUNT = "TMT_DATAFIELDS.CHILD_COUNT";
	
	/** Id of field named DELETED_COUNT. */
	public static final int ID_DELETED_COUNT = 5;

	/** Type of field named DELETED_COUNT. */
	public static final int TYPE_DELETED_COUNT = 4;

	/** Name of field named DELETED_COUNT. */
	public static final String NAME_DELETED_COUNT = "TMT_DATAFIELDS.DELETED_COUNT";

	/** Related property for field named DELETED_COUNT. */
	public static final String PROPERTY_DELETED_COUNT = "DELETED";
	
	/** Id of field named POSITION. */
	public static final int ID_POSITION = 6;

	/** Type of field named POSITION. */
	public static final int TYPE_POSITION = 4;

	/** Name of field named POSITION. */
	public static final String NAME_POSITION = "TMT_DATAFIELDS.\"POSITION\"";
	
	/** Id of field named ELEMENT_ID. */
	public static final int ID_ELEMENT_ID = 7;

	/** Type of field named ELEMENT_ID. */
	public static final int TYPE_ELEMENT_ID = 4;

	/** Name of field named ELEMENT_ID. */
	public static final String NAME_ELEMENT_ID = "TMT_DATAFIELDS.ELEMENT_ID";

	/** Related property for field named ELEMENT_ID. */
	public static final String PROPERTY_ELEMENT_ID = "ID";

	/** Id of field named ELEMENT_NAME. */
	public static final int ID_ELEMENT_NAME = 8;

	/** Type of field named ELEMENT_NAME. */
	public static final int TYPE_ELEMENT_NAME = 1;

	/** Name of field named ELEMENT_NAME. */
	public static final String NAME_ELEMENT_NAME = "TMT_DATAFIELDS.ELEMENT_NAME";

	/** Related property for field named ELEMENT_NAME. */
	public static final String PROPERTY_ELEMENT_NAME = "EXCHANGERATE";
	
	/** Id of field named PARENT_ID. */
	public static final int ID_PARENT_ID = 9;

	/** Type of field named PARENT_ID. */
	public static final int TYPE_PARENT_ID = 4;

	/** Name of field named PARENT_ID. */
	public static final String NAME_PARENT_ID = "TMT_DATAFIELDS.PARENT_ID";

	/** Related property for field named PARENT_ID. */
	public static final String PROPERTY_PARENT_ID = "PARENT";
	
	/** Id of field named REC_USER. */
	public static final int ID_REC_USER = 10;

	/** Type of field named REC_USER. */
	public static final int TYPE_REC_USER = 1;

	/** Name of field named REC_USER. */
	public static final String NAME_REC_USER = "TMT_DATAFIELDS.REC_USER";
	
	/** Id of field named REC_STATUS. */
	public static final int ID_REC_STATUS = 11;

	/** Type of field named REC_STATUS. */
	public static final int TYPE_REC_STATUS = 1;

	/** Name of field named REC_STATUS. */
	public static final String NAME_REC_STATUS = "TMT_DATAFIELDS.REC_STATUS";

	/** Id of field named REC_DATETIME. */
	public static final int ID_REC_DATETIME = 12;

	/** Type of field named REC_DATETIME. */
	public static final int TYPE_REC_DATETIME = 93;

	/** Name of field named REC_DATETIME. */
	public static final String NAME_REC_DATETIME = "TMT_DATAFIELDS.REC_DATETIME";
	
	/** Id of field named RANK. */
	public static final int ID_RANK = 13;

	/** Type of field named RANK. */
	public static final int TYPE_RANK = 12;

	/** Name of field named RANK. */
	public static final String NAME_RANK = "TMT_DATAFIELDS.RANK";

	/** Related property for field named RANK. */
	public static final String PROPERTY_RANK = "RANKID";
	
	/** Id of field named DESCRIPTION. */
	public static final int ID_DESCRIPTION = 14;

	/** Type of field named DESCRIPTION. */
	public static final int TYPE_DESCRIPTION = 12;

	/** Name of field named DESCRIPTION. */
	public static final String NAME_DESCRIPTION = "TMT_DATAFIELDS.DESCRIPTION";

	/** Related property for field named DESCRIPTION. */
	public static final String PROPERTY_VALUE = "NAME";
	
	/** Id of field named CONFIG_FLAG. */
	public static final int ID_CONFIG_FLAG = 15;

	/** Type of field named CONFIG_FLAG. */
	public static final int TYPE_CONFIG_FLAG = 4;

	/** Name of field named CONFIG_FLAG. */
	public static final String NAME_CONFIG_FLAG = "TMT_DATAFIELDS.CONFIG_FLAG";

	/** Related property for field named CONFIG_FLAG. */
	public static final String PROPERTY_ONFIG_FLAG = "CONFIG_FLAG";
	
	/** Table name. */
	public final static String TABLE_NAME = "TMT_DATAFIELDS";

	/** Fields names. */
	private static final String[] FIELD_NAMES;

	/** Fields as <code>String</code> ready to add after select clause. */
	private static final String ALL_FIELDS;
	
	static {
		// Registering the containers maps each container class name to this manager in the
		// factory, so lookups by class name resolve here.
		CONTAINERS.add(Currency.class.getName());
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++) {
			RPMManagerFactory.getInstance().addContainerToMap(objs[i], CurrencyManager.class);
		}
		
		FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
		
		FIELDPROPERTYMAP.put(PROPERTY_DELETED_COUNT, NAME_DELETED_COUNT);
		
		// The numeric ELEMENT_ID is cast to a 32-character string because the ID property is
		// handled as a string (see decodeRow and setID).
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, SqlUtil.castAsChar(NAME_ELEMENT_ID, 32));
		
		// ELEMENT_NAME holds the exchange rate, not a name, and decodeRow reads it with getDouble.
		// The currency name is stored in DESCRIPTION.
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
		
		FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
				
		FIELDPROPERTYMAP.put(PROPERTY_RANK, NAME_RANK);
		
		FIELDPROPERTYMAP.put(PROPERTY_VALUE, NAME_DESCRIPTION);
		
		FIELDPROPERTYMAP.put(PROPERTY_ONFIG_FLAG, NAME_CONFIG_FLAG);
				
		// The order of these names must match the ID_ constants (1 to 15). decodeRow reads columns
		// by those positions, so reordering this array reads the wrong columns.
		FIELD_NAMES = new String[] {NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_POSITION, NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_RANK, NAME_DESCRIPTION, NAME_CONFIG_FLAG};
		// This assumes at least one field; the first field is added without a leading comma.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
	}
	
	/**
	 * {@inheritDoc} Returns the name of the table holding currencies.
	 */
	public String getTableName() {
		return TABLE_NAME;
	}
	
	/**
	 * {@inheritDoc} Returns all field names joined by commas, ready to be
	 * used in a select clause.
	 */
	protected String getAllFields() {
		return ALL_FIELDS;
	}

	/**
	 * {@inheritDoc} Returns names of <code>Currency</code> fields.
	 */
	protected String[] getFieldsNames() {
		return FIELD_NAMES;
	}

	public String getPrimaryKey() {
		return NAME_ELEMENT_ID;
	}

	/**
	 * {@inheritDoc} Returns <code>Map</code> with mapping between java method
	 * names and corresponding DB fields.
	 * 
	 */
	protected HashMap getPropertiesMap() {
		return FIELDPROPERTYMAP;
	}

	/**
	 * {@inheritDoc} Creates new empty instance of source specified by given
	 * numeric type.
	 * 
	 * @param typeId
	 *            numeric type of the container
	 * @return source of specified type
	 * @throws RPMException
	 *             when new source cannot be created
	 */
	protected RPMObject createContainer(int typeId) throws RPMException {
		RPMObject object = null;
		switch (typeId) {
		// Type 37 is the only supported container type, and it is the same type id used in
		// getFilter, doDelete and createObject. Any other type is handed to
		// handleUnsupportedTypeId, and null is returned if that handler does not throw.
		case 37:
			object = new Currency();
			break;
		default:
			ExceptionUtil.handleUnsupportedTypeId(this, typeId);
			break;
		}
		return object;
	}

	/**
	 * {@inheritDoc} Decodes the current row of the result set into the given
	 * <code>Currency</code>, either as delta values or as regular values.
	 * 
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject pObject, boolean isDelta) throws SQLException {
		Currency currency = (Currency) pObject;
		currency.setID(rs.getString(ID_ELEMENT_ID));
		// In delta mode the values go through the delta setters; otherwise the type id is assigned
		// and the other values are set normally.
		if (isDelta) {
			currency.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
			// getDouble returns 0 for a SQL NULL, so a row with no rate decodes as 0.0, not as
			// null.
			currency.deltaExchangeRate(new Double(rs.getDouble(ID_ELEMENT_NAME)));
			currency.deltaName(rs.getString(ID_DESCRIPTION));
		} else {
			currency.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
			currency.setExchangeRate(new Double(rs.getDouble(ID_ELEMENT_NAME)));
			currency.setName(rs.getString(ID_DESCRIPTION));
		}
		return currency;
	}

	/**
	 * Delete <code>Currency</code> from database.
	 * 
	 * @param rpmObject currency to delete
	 * @param messageContext message context containing message queue
	 * 
	 * @throws RPMException
	 *             when the currency is predefined or the delete fails.
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {	
		Currency currency = (Currency) rpmObject;
		String currencyId = currency.getID();		
		Integer intCurrencyId = new Integer(currencyId);
		// Ids of 1000 and above are user-defined currencies and may be deleted; lower ids are
		// predefined, so the else branch raises a no-delete error instead. The id is parsed with
		// new Integer, so a non-numeric id throws NumberFormatException before this check.
		if (intCurrencyId.intValue() >= 1000) {
			//user defined, can be deleted
			currency.setName(null);
			currency.setExchangeRate(null);			
			SP_U_DATAFIELD(currency, messageContext);
			
			SqlBuffer deleteStatement = new SqlBuffer();
			deleteStatement.appendDelete("CURRENCY_EXCHANGES");
			// The exchange ranges are removed only for currency rows of type 37 whose DESCRIPTION
			// is already null. That is why SP_U_DATAFIELD must run first; if the two steps are
			// swapped, this statement matches no rows for the currency being deleted.
			deleteStatement.appendSubSelect("CURRENCY_EXCHANGES.ELEMENT_ID", "CURRENCY_EXCHANGES.ELEMENT_ID", "CURRENCY_EXCHANGES", null);
			deleteStatement.appendComma();
			deleteStatement.append(CurrencyManager.TABLE_NAME);
			deleteStatement.appendWhere();
			deleteStatement.appendEqual(CurrencyManager.NAME_TYPE_ID, 37);
			deleteStatement.appendEqualFields(NAME_ELEMENT_ID, "CURRENCY_EXCHANGES.CURRENCY_ID");
			deleteStatement.appendIsNull(NAME_DESCRIPTION);
			ManagerUtil.delete(currency, "exchangeRanges", deleteStatement, null, messageContext); 
		} else {
			//predefined, can not be deleted
			ExceptionUtil.handleNoDelete(this, rpmObject);
		}
	}
	
	/**
	 * {@inheritDoc} 
	 */
	protected Integer getContainerType(ResultSet resultSet) throws SQLException {
		int typeId = resultSet.getInt(ID_TYPE_ID);
		return new Integer(typeId);
	}
	
	/**
	 * {@inheritDoc} Filter is used to get only desired records from an table.
	 * Implementation of this method result with retrieving only Currency records.
	 */
	public String getFilter() {
		StringBuffer filter = new StringBuffer(); 
		// The filter limits rows to currency entries (type 37) at level 2, which is the same pair
		// createObject uses to find free slots.
		filter.append(NAME_TYPE_ID).append(" = ").append(37).append(" AND ").append(NAME_LEVEL_ID).append(" = 2 ");
		return filter.toString();
	}
	
	/**
     * {@inheritDoc} 
     */
	protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		final JoinCondition joinCondition;
		if (manager == null) {
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			final StringBuffer where = new StringBuffer();
			// A caller's condition is combined with the currency filter using AND; when there is
			// no condition, the filter is used alone.
			if (condition != null) { 
				where.append(condition);
				where.append(" AND ");
			}
			where.append(getFilter()); 
			joinCondition.setCondition(where.toString());
		} else if (manager instanceof CurrencyManager) {  
			//this is Currency hierarchy, so join on higher level
			joinCondition = new JoinCondition(); //never mind level
			final StringBuffer where = new StringBuffer();
			// Each hierarchy level takes four characters of RANK. For example, with level 2, a
			// RANK of "000100020003" is cut to "0001", and that prefix must match the RANK of a
			// row chosen by the condition.
			int rankLenght = 4 * level;  
			String rank = new StringBuffer().append(getTableName()).append(".RANK").toString();
			where.append("(LEVEL_ID >= ");
			where.append(level);
			where.append(")");
			where.append(" AND SUBSTR(");
			where.append(rank);
			where.append(",1,LENGTH(");
			where.append(rank);
			where.append(")- ");
			where.append(rankLenght);
			where.append(") IN (SELECT ");
			where.append(rank);
			where.append(" FROM ");
			where.append(getTableName());
			// The caller's condition filters only the inner sub-select, not the outer rows. The
			// closing parenthesis below is always appended, whether or not a condition is given.
			if (condition != null) {
				where.append(" WHERE ");
				where.append(condition);
			}
			// close the IN sub-select
			where.append(")");
			joinCondition.setCondition(where.toString());
		} else if (manager instanceof CurrencyExchangeManager) {
			joinCondition = new JoinCondition();
			// For exchange ranges, CURRENCY_EXCHANGES.CURRENCY_ID is matched against currency
			// ELEMENT_IDs selected by the condition.
			joinCondition.appendSubSelect("CURRENCY_EXCHANGES.CURRENCY_ID", NAME_ELEMENT_ID, TABLE_NAME, condition);
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
			// The unsupported-join handler is expected to throw; null is assigned only so the
			// final variable is definitely assigned.
			joinCondition = null; //only for compile 
		}
		return joinCondition;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		final JoinCondition joinCondition;
		if (manager instanceof WbsManager) {
			joinCondition = new JoinCondition(getTableName());
			joinCondition.appendSubSelect("TMT_WBS.CURRENCY_ID", NAME_ELEMENT_ID, getTableName(), condition);
		} else if (manager instanceof ContractManager) {  
			joinCondition = new JoinCondition(getTableName());
			joinCondition.appendSubSelect("TMT_CONTRACTS.CURRENCY_ID", NAME_ELEMENT_ID, getTableName(), condition);
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
			joinCondition = null; //only for compile 
		}
		return joinCondition;
	}
	
	/**
     * {@inheritDoc}
     */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
		final JoinCondition joinCondition;
		if (manager instanceof CurrencyManager) {
			final StringBuffer condition = new StringBuffer();
			condition.append(getPrimaryKey());
			condition.append(" = ?");
			// The foreign-key condition keys on the primary key with a single "?" placeholder,
			// which the caller binds. Level 1 strips one 4-character RANK segment in the hierarchy
			// join.
			joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);
			// The extra condition is appended only when it is non-empty, so a null or empty value
			// leaves the join condition unchanged.
			if (extraWhere != null && extraWhere.length() > 0) {
				final StringBuffer sb = new StringBuffer();
				sb.append(joinCondition.getCondition());
	            sb.append(" AND ");
	            sb.append(extraWhere);
				joinCondition.setCondition(sb.toString());
			}
			joinCondition.setTableName(getTableName());
		} else if (manager instanceof AdministrationModuleManager) {
			joinCondition = new JoinCondition();
			// For the administration module, the condition is just extraWhere, which may be null.
			// No currency filter is added here.
			joinCondition.setCondition(extraWhere);
			joinCondition.setTableName(getTableName());
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
			joinCondition = null; //only for compile
		}
		return joinCondition;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
		// Related objects are loaded only when a scope is given; with a null scope the exchange
		// ranges are left untouched.
		if (rpmScope != null) {
			Currency currency = (Currency) rpmObject;
			final CurrencyScope scope = (CurrencyScope)rpmScope;
			loadCurrencyExchangeRanges(currency, scope, messageContext, isDelta);
		}
		return rpmObject;
	}
	
    /**
     * Load CurrencyExchangeRanges related to <code>Currency</code>.
     * 
     * @param currency select <code>CurrencyExchangeRange</code> for this <code>Currency</code>.
     * @param scope scope that has to be loaded.
     * @param messageContext message context containing message queue
     * @param isDelta if true loads delta objects
     * 
     * @return <code>Currency</code> containing <code>CurrencyExchangeRange</code> 
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private Currency loadCurrencyExchangeRanges(Currency currency, CurrencyScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
        CurrencyExchangeRange[] children = null;
        if (scope.isExchangeRanges()) {
            CurrencyExchangeManager manager = (CurrencyExchangeManager)RPMManagerFactory.getInstance().getRPMObjectManager(CurrencyExchangeRange.class.getName());
            // The foreign-key value is the numeric currency id, which matches the "= ?"
            // placeholder built in getForeignKeyCondition.
            ArrayList temp = manager.loadByForeignKey(currency.getExchangeRanges(), null, messageContext, 
            		this, new Object[] {new Integer(currency.getID())}, null, null, isDelta);
            // If the load returns null, the ranges are reset to null rather than to an empty
            // array.
            if (temp != null) {
                children = new CurrencyExchangeRange[temp.size()];
                temp.toArray(children);
            }
            // reset childs for currency
            currency.setExchangeRanges(children);
        }
        return currency;
    }
	
	/**
	 * A new currency never inserts a row. It takes over the lowest-numbered existing slot of type
	 * 37 and level 2 that has no description, and adopts that slot's ELEMENT_ID. The name and rate
	 * are written later through updateObject.
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, ParseException, RPMException {
		// pick the first free currency slot (no description yet)
		final SqlBuffer condition = new SqlBuffer();
		condition.appendEqual(NAME_TYPE_ID, 37); 
		condition.appendEqual(NAME_LEVEL_ID, 2);
		condition.appendIsNull(NAME_DESCRIPTION);
		condition.appendOrderBy(NAME_ELEMENT_ID);

		// The query is ordered by ELEMENT_ID, so with free slots 1003 and 1007 the new currency
		// gets id 1003. If no free slot is left, the result is null and error 401500 is raised.
		Integer id = (Integer) ManagerUtil.selectColumnValue(Integer.class, rpmObject, PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID, TABLE_NAME, condition, messageContext);
		if (id != null) {
			rpmObject.setID(id.toString());
		} else {
			// no free currency id left
			ExceptionUtil.handleRPMException(this, ErrorCodes.CANNOT_CREATE_CURRENCY);  
		}
	}
	
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
		final Currency currency = (Currency)rpmObject;
		// The stored procedure runs only when the name or the exchange rate has changed, so an
		// update that only touches exchange ranges makes no procedure call.
		if (currency.testNameModified() || currency.testExchangeRateModified()) {
			SP_U_DATAFIELD(currency, messageContext);
		}
		// Child exchange ranges are updated only when a scope is given, and
		// scope.isExchangeRanges() decides whether they take part.
		if (rpmScope != null) {
			final CurrencyScope scope = (CurrencyScope)rpmScope;
			currency.setExchangeRanges((CurrencyExchangeRange[]) updateChildren(currency, currency.getExchangeRanges(), 
					scope.isExchangeRanges(), messageContext, null));
		}
		return currency;
	}
	
	private void SP_U_DATAFIELD(Currency currency, MessageContext messageContext) throws SQLException, RPMException {
		final String name = "SP_U_DATAFIELD";
		// The procedure takes four arguments: id, exchange rate as a string, name, and the id of
		// the current user.
		final Object[] args = new Object[4];
		args[0] = currency.getID();
		// A null exchange rate is passed as a null argument rather than a string. Together with a
		// null name, this is how doDelete clears the slot.
		if (currency.getExchangeRate() != null) {
			args[1] = currency.getExchangeRate().toString();
		}
		args[2] = currency.getName();
		args[3] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);
	}
	
}
