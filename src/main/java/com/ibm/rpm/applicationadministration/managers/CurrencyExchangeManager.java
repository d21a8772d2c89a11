package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 *	Manager for currency exchange ranges stored in the CURRENCY_EXCHANGES table.
 */
public class CurrencyExchangeManager extends AbstractRPMObjectManager
{
	/**
	 *	Start date property name.
	 */
	private static final String START_DATE_FIELD = "startDate";
	
	/**
	 * private static final member for the field - properties mapping
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
	
	/**
	 * private static final member for the containers associated with manager
	 */
	private static final HashSet CONTAINERS = new HashSet();
	
	static
	{
		// Each container class listed here is registered with the factory, so that lookups for
		// CurrencyExchangeRange resolve to this manager.
		CONTAINERS.add(CurrencyExchangeRange.class.getName());
		
		String objs [] = new String [CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++)
		{
			RPMManagerFactory.getInstance().addContainerToMap(objs[i], CurrencyExchangeManager.class);
		}
	}
	
	/**
	 * The ID_ constants are the 1-based column positions in ALL_FIELDS, which decodeRow reads by
	 * index. The TYPE_ values match java.sql.Types: 1 is CHAR, 4 INTEGER, 91 DATE, 3 DECIMAL and
	 * 93 TIMESTAMP.
	 */
	public static final int ID_ELEMENT_ID = 1;
	public static final int TYPE_ELEMENT_ID = 1;
	public static final String NAME_ELEMENT_ID = "CURRENCY_EXCHANGES.ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID = "ID";

	public static final int ID_CURRENCY_ID = 2;
	public static final int TYPE_CURRENCY_ID = 4;
	public static final String NAME_CURRENCY_ID = "CURRENCY_EXCHANGES.CURRENCY_ID";
	public static final String PROPERTY_CURRENCY_ID = "CURRENCYID";

	public static final int ID_START_DATE = 3;
	public static final int TYPE_START_DATE = 91;
	public static final String NAME_START_DATE = "CURRENCY_EXCHANGES.START_DATE";
	public static final String PROPERTY_START_DATE = "STARTDATE";

	public static final int ID_FINISH_DATE = 4;
	public static final int TYPE_FINISH_DATE = 91;
	public static final String NAME_FINISH_DATE = "CURRENCY_EXCHANGES.FINISH_DATE";
	public static final String PROPERTY_FINISH_DATE = "FINISHDATE";

	public static final int ID_EXCHANGE_RATE = 5;
	public static final int TYPE_EXCHANGE_RATE = 3;
	public static final String NAME_EXCHANGE_RATE = "CURRENCY_EXCHANGES.EXCHANGE_RATE";
	public static final String PROPERTY_EXCHANGE_RATE = "EXCHANGERATE";

	public static final int ID_REC_USER = 6;
	public static final int TYPE_REC_USER = 1;
	public static final String NAME_REC_USER = "CURRENCY_EXCHANGES.REC_USER";

	public static final int ID_REC_STATUS = 7;
	public static final int TYPE_REC_STATUS = 1;
	public static final String NAME_REC_STATUS = "CURRENCY_EXCHANGES.REC_STATUS";

	public static final int ID_REC_DATETIME = 8;
	public static final int TYPE_REC_DATETIME = 93;
	public static final String NAME_REC_DATETIME = "CURRENCY_EXCHANGES.REC_DATETIME";

	/**
	 * The name of the table that this object is associated with.
	 */
	public static final String TABLE_NAME = "CURRENCY_EXCHANGES";

	/**
	 * The names of the fields for this table.
	 */
	private static final String[] FIELD_NAMES; 
	
	/**
	 * Comma separated list of the fields of this table.
	 */
	private static final String ALL_FIELDS;
	
	static
	{
		// static initializer for the FIELDPROPERTYMAP
		FIELDPROPERTYMAP.put("ID","CURRENCY_EXCHANGES.ELEMENT_ID");
		FIELDPROPERTYMAP.put("CURRENCYID","CURRENCY_EXCHANGES.CURRENCY_ID");
		FIELDPROPERTYMAP.put("STARTDATE","CURRENCY_EXCHANGES.START_DATE");
		FIELDPROPERTYMAP.put("FINISHDATE","CURRENCY_EXCHANGES.FINISH_DATE");
		FIELDPROPERTYMAP.put("EXCHANGERATE","CURRENCY_EXCHANGES.EXCHANGE_RATE");

		// The order here fixes the column positions used by decodeRow and decodeRelatedFields.
		// Reordering these names breaks rs.getString(1), rs.getDate(3) and the other indexed
		// reads.
		FIELD_NAMES = new String [] {
			NAME_ELEMENT_ID,
			NAME_CURRENCY_ID,
			NAME_START_DATE,
			NAME_FINISH_DATE,
			NAME_EXCHANGE_RATE,
			NAME_REC_USER,
			NAME_REC_STATUS,
			NAME_REC_DATETIME
        };

		// This builds the comma-joined select list, for example
		// "CURRENCY_EXCHANGES.ELEMENT_ID,CURRENCY_EXCHANGES.CURRENCY_ID,...".
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES [0]);

		for (int i = 1; i < FIELD_NAMES.length; i++)
		{
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES [i]);
		}

		ALL_FIELDS = fieldcat.toString();
	}
	
	/**
	 * Returns the name of the table that this RPMObject is associated with
	 *
	 * @return the name of the table that this RPMObject is associated with
	 */
	public String getTableName()
	{
		return TABLE_NAME;
	}
	
	/**
	 *   returns field names array
	 *   
	 *   @return field names array 
	 */
	protected String[] getFieldsNames()
	{
	    return FIELD_NAMES;
	}
	
	/**
	 * Returns comma separated list of fields from table
	 *
	 * @return comma separated list of fields from table	 
	 */
	protected String getAllFields()
	{
		return ALL_FIELDS;
	}
	
	/**
	 * Gets the primary key column name for the container associated with this manager
	 */
	public String getPrimaryKey()
	{
		return NAME_ELEMENT_ID;
	}
	
	/**
	 * Get the type id for the object associated with current ResultSet row
	 * @param resultSet the result set to scan for type id
	 * @return the type id for the object associated with current ResultSet row
	 */
	protected Integer getContainerType(ResultSet resultSet)
	{
		// Every row is reported as type 37 regardless of the result set, because this manager has
		// only one container type.
		Integer type = new Integer(37);
		return type;
	}
	
	/**
	 * Return a map of property names to database table column names
	 */
	protected HashMap getPropertiesMap()
	{
		return FIELDPROPERTYMAP;
	}
	
	/**
	 * Create the Java object corrsponding to the database object type
	 * @param typeId the id of the type to be created
	 */
	protected RPMObject createContainer(int typeId)
	{
		// The typeId is ignored; only CurrencyExchangeRange is ever created.
		RPMObject object = new CurrencyExchangeRange();
		return object;
	}
	
	/**
	 * Create and populate a Java object that corresponds to the current row of the ResultSet
	 * 
	 * @param rs The ResultSet to scan
	 * @param pObject The <code>RPMObject</code> object that has to be decoded
	 * @param isDelta the flag to indicate if the object should be decoded as update delta
	 * 
	 * @return RPMObject container for data
	 */
	protected RPMObject decodeRow (ResultSet rs, RPMObject pObject, boolean isDelta) throws SQLException
	{
		final CurrencyExchangeRange currencyExchangeRange = (CurrencyExchangeRange) pObject;

		currencyExchangeRange.setID (rs.getString (1));

		if (isDelta)
		{
			Calendar newStartDate = DateUtil.convertToCalendar(rs.getDate(3));
			// The delta is recorded when the stored start date is unset or its string form differs
			// from the row's; equal dates leave the object untouched so only real changes are
			// reported.
			if (isDeltaDateNeeded (currencyExchangeRange.getStartDate(), newStartDate))
			{
				currencyExchangeRange.deltaStartDate(newStartDate);
			}
			
			Calendar newFinishDate = DateUtil.convertToCalendar(rs.getDate(4));
			if (isDeltaDateNeeded(currencyExchangeRange.getFinishDate(), newFinishDate))
			{
				currencyExchangeRange.deltaFinishDate(newFinishDate);
			}
			
			// Unlike the dates, the exchange rate is always recorded as a delta, even when
			// unchanged. A SQL NULL rate reads back as 0.0 through getDouble.
			currencyExchangeRange.deltaExchangeRate(new Double(rs.getDouble(5)));
		}
		else
		{
			// A full decode overwrites all three values from the row, whatever the object held
			// before.
			currencyExchangeRange.setStartDate(DateUtil.convertToCalendar(rs.getDate(3)));
			currencyExchangeRange.setFinishDate(DateUtil.convertToCalendar(rs.getDate(4)));
			currencyExchangeRange.setExchangeRate(new Double(rs.getDouble(5)));
		}
		
		return currencyExchangeRange;
	}
	
	/**
	 * Create a FieldValueMap with the related to the current RPMObject that is decoded
	 * 
	 * @param resultSet The ResultSet containing the row to be decoded
	 * @param relatedFields The FieldValueMap containing the related objects information
	 * @param index The index of the corresponding table in the relatedFields map
	 *
	 * @return relatedFields the FieldValueMap containing the related objects fields
	 */
	protected FieldValueMap decodeRelatedFields (ResultSet resultSet, FieldValueMap relatedFields, int index) throws SQLException
	{
		// Column 2 is CURRENCY_ID, the owning currency; it is stored at position 2 of this row's
		// related fields so that loadRelatedObjects can read it back as the parent id.
		final String parentId = resultSet.getString (2);
		relatedFields.put (index, 2, parentId);
		return relatedFields;
	}
	
	/**
	 * This method will do the actual delete of the data from the DB for the RPMObject
	 * @param rpmObject The RPMObject to be deleted
	 * @param messageContext The MessageContext to note any error messages
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException
	{
		CurrencyExchangeRange currencyExchangeRange = null;
		
		// A null object is ignored, so nothing is deleted and no error is raised.
		if(rpmObject != null)
		{
			currencyExchangeRange = (CurrencyExchangeRange)rpmObject;
			
			SP_D_EXCHANGE(currencyExchangeRange, messageContext);
		}
	}
	
	
	
	/**
     * Create and return a <code>JoinCondition</code> object on the specified table field with the specified field value.
     * @param manager The RPMObjectManager for the calling Container
     * @param condition the join condition
     * @param level the deep level of fetch
     * @param containerName the name of the container
     * @param contextName the zone to fetch. If null only technical fields are fetched
     * @throws RPMException  if the join with the calling manager is not supported
     */
	protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;

		// With no calling manager, the condition is applied directly against this table.
		if ( manager == null )
		{
		    joinCondition = new JoinCondition (TABLE_NAME, condition);
		}
		else if ( manager instanceof CurrencyExchangeManager )
		{
		    // used when performing a join on records of this same table type
		    joinCondition = new JoinCondition (condition);
		}
		else
		{			
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}
		return joinCondition;
	}

	/**
	 * Create and return a <code>JoinCondition</code> object on a sub table of the specified table with the specified field value.
	 * @param callingManager The RPMObjectManager for the calling Container
	 * @param condition the join condition
	 * @param level the deep level of fetch
	 * @param containerName the name of the container
	 * @param contextName the zone to fetch. If null only technical fields are fetched
	 *
	 * @throws RPMException if the sub table join with the calling manager is not supported
	 */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager callingManager, String condition, int level,
	    String containerName, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;

		// Only DatafieldManager may join to this table as a sub table; any other caller is
		// rejected.
		if ( callingManager instanceof DatafieldManager )
		{
		    joinCondition = new JoinCondition (TABLE_NAME, condition);
		}
		else
		{			
			ExceptionUtil.handleUnsupportedJoinCondition(this, callingManager, ExceptionUtil.SUB_TABLE_JOIN);
		}

		return joinCondition;
	}
	/**
	 * return the value condition if the table is related to this table by the specified manager
	 * @param manager The RPMObjectManager for the calling Container
	 * @param extraWhere	the extra Where clause
	 * @return JoinCondition a string that can be used by the calling manager to return a related object
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;
		if( manager instanceof DatafieldManager)
		{
		    joinCondition = new JoinCondition (TABLE_NAME);
		    // The currency id is bound as a parameter, and ranges come back ordered by start date.
		    joinCondition.appendEqualQuestionMark (NAME_CURRENCY_ID);
			joinCondition.appendCondition (extraWhere);
			joinCondition.appendOrderBy(NAME_START_DATE);
		}
		else
		{			
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
		}
		return joinCondition;
	}
	
	/**
	 * Loads and connects the related objects to the object.
	 *
	 * @param rpmObject The RPMObject instance that needs to have objects 
	 * loaded and assigned to it. 
	 * @param rpmScope define relations and fetch scopes for returning related objects
	 * @param messageContext The MessageContext to note any error messages
	 * @param relatedFields The object containing the related fields 
	 * @param index The row number inside the FieldValueMap
	 * @param isDelta the flag to indicate if the object should be decoded as update delta
	 * @return a RPMObject with related object loaded
	 */
	protected RPMObject loadRelatedObjects (RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
	{
		// Parents are loaded only when the scope asks for a parent; otherwise the object keeps
		// whatever parent it already had.
		if (null != rpmScope && null != rpmScope.getParent())
		{
			final String oldParentId = (String) relatedFields.get(index, 2);
			Currency newParent = null;
			
			RPMObjectManager currencyManager = RPMManagerFactory.getInstance().getRPMObjectManager(Currency.class);
			
			if (isDelta)
			{
				newParent = (Currency) rpmObject.getParent();
				Currency oldParent = null;
				if (null != oldParentId)
				{
					oldParent = new Currency();
					oldParent.setID(oldParentId);
					
					// If the currently attached parent differs from the one in the database, the
					// old parent is loaded bare, with no scope and no delta. If they match, the
					// attached parent is reloaded as a delta using the parent scope.
					if ((null == newParent) || (null == newParent.getID()) || (!newParent.getID().equals(oldParentId)))
					{
						oldParent = (Currency) currencyManager.loadByPrimaryKey(oldParent, null,  messageContext, false);
					}
					else
					{
						oldParent = (Currency) currencyManager.loadByPrimaryKey(newParent, rpmScope.getParent(),  messageContext, true);
					}
				}
				// deltaParent is called even when the row has no currency id, in which case it
				// receives null.
				rpmObject.deltaParent(oldParent);
			}
			else
			{
				if (null != oldParentId)
				{
					// newParent is always null at this point, so in the non-delta path a fresh
					// Currency is always built from the row's currency id and loaded with the
					// parent scope.
					if (null == newParent)
					{
						newParent = new Currency();
						newParent.setID(oldParentId);
						newParent = (Currency) currencyManager.loadByPrimaryKey(newParent, rpmScope.getParent(),  messageContext, false);
					}
					rpmObject.setParent(newParent);
				}
			}
		}
		return rpmObject;
	}
	
	/**
	 * Inserts the data from the rpmObject New object to the DB
	 *
	 * @param rpmObject The CurrencyExchangeRange to be created
	 * @param messageContext The <code>MessageContext</code> object to note any
	 * error messages
	 */
	public void createObject (RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException
	{
		CurrencyExchangeRange currencyExchangeRange = (CurrencyExchangeRange) rpmObject;
		
		// The stored procedure creates the row and returns its new ELEMENT_ID, which becomes the
		// object's ID. Only the parent currency and the user are passed, so the start date, finish
		// date and rate given on create are not written here.
		currencyExchangeRange.setID(SP_I_EXCHANGE(currencyExchangeRange, messageContext));
	}

	/**
	 * Updates the data from the rpmObject to the DB
	 *
	 * @param rpmObject The CurrencyExchangeRange to be updated 
	 * @param messageContext The <code>MessageContext</code> object to note any
	 * error messages
	 */
	public RPMObject updateObject (RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException
	{
		CurrencyExchangeRange exchangeRange = (CurrencyExchangeRange) rpmObject;
		
		// Only the exchange rate and the start date can be changed through update; a modified
		// finish date is not written.
		if (exchangeRange.testExchangeRateModified())
		{
			SP_U_EXCHANGE_RATE(exchangeRange, messageContext);
		}
		
		// The rate is written before the start date. A start-date change on the first range of a
		// currency is silently ignored; see SP_U_EXCHANGE_START.
		if (exchangeRange.testStartDateModified())
		{
			SP_U_EXCHANGE_START(exchangeRange, messageContext);
		}
		return exchangeRange;
	}
	
	/**
	 * Call the SP_I_EXCHANGE stored procedure
	 * @param currencyExchangeRange the CurrencyExchangeRange to insert
	 * @param messageContext The MessageContext to note any error messages
	 * @return the id of the new exchange range
	 * @throws RPMException
	 * @throws SQLException
	 */
	private String SP_I_EXCHANGE(CurrencyExchangeRange currencyExchangeRange, MessageContext messageContext) throws RPMException, SQLException
	{
		final String sp_name = "SP_I_EXCHANGE";
		Object args[] = new Object[2];
		
		// The parent must be set, because its ID is the currency the new range belongs to; a null
		// parent raises NullPointerException.
		args[0] = currencyExchangeRange.getParent().getID();
		args[1] = getUser(messageContext).getID();
		
		String elementId = executeProcedure(messageContext, sp_name, args);
		
		return elementId;
	}
	
	/**
	 * Call the SP_U_EXCHANGE_RATE stored procedure
	 * @param currencyExchangeRange the CurrencyExchangeRange to update
	 * @param messageContext The MessageContext to note any error messages
	 * @throws RPMException
	 * @throws SQLException
	 */
	private void SP_U_EXCHANGE_RATE(CurrencyExchangeRange currencyExchangeRange, MessageContext messageContext) throws RPMException, SQLException
	{
		final String sp_name = "SP_U_EXCHANGE_RATE";
		Object args[] = new Object[3];
		
		args[0] = currencyExchangeRange.getID();
		args[1] = currencyExchangeRange.getExchangeRate();
		args[2] = getUser(messageContext).getID();
		
		executeProcedure(messageContext, sp_name, args);
	}
	
	/**
	 * Call the sp_u_exchange_start stored procedure
	 * @param currencyExchangeRange the CurrencyExchangeRange
	 * @param messageContext The MessageContext to note any error messages
	 * @throws RPMException
	 * @throws SQLException
	 */
	private void SP_U_EXCHANGE_START(CurrencyExchangeRange currencyExchangeRange, MessageContext messageContext) throws RPMException, SQLException
	{
		// The start date of a currency's earliest range is never moved; only later ranges can have
		// their start changed.
		if (!isFirstRange(currencyExchangeRange, messageContext))
		{
			final String sp_name = "SP_U_EXCHANGE_START";
			Object args[] = new Object[3];
			args[0] = currencyExchangeRange.getID();
			// The date is passed in the string form produced by DateUtil, not as a date object.
			args[1] = DateUtil.convertToString(currencyExchangeRange.getStartDate());
			args[2] = getUser(messageContext).getID();
			
			executeProcedure(messageContext, sp_name, args);
		}
	}

	/**
	 * Returns true if the range is the first range of this currency
	 * @param range current exchange range
	 * @param messageContext
	 * @return true if the range is the first range of this currency
	 * @throws RPMException
	 */
	private boolean isFirstRange(CurrencyExchangeRange range, MessageContext messageContext) throws RPMException
	{
		final SqlBuffer statement = new SqlBuffer();
		statement.appendSelect(NAME_CURRENCY_ID);
		statement.appendComma();
		statement.append(NAME_START_DATE);
		statement.appendFrom(TABLE_NAME);
		statement.appendWhere();
		statement.appendEqual(NAME_ELEMENT_ID,range.getID());
		
		// This reads the currency and the stored start date of this range. It expects exactly one
		// row, and get(0) fails if the ID matches no record.
		final List records = ManagerUtil.select(new Class[]{Integer.class, Date.class}, range, START_DATE_FIELD, statement,null, messageContext);
		final List currencyAndDate = (List)records.get(0);
		
		final Integer currencyId = (Integer)currencyAndDate.get(0);
		final Date startDate = (Date)currencyAndDate.get(1);
		
		// This looks for any range of the same currency that starts before this one. For example,
		// with ranges starting in January and March, the March range finds January and is not
		// first, while the January range finds nothing.
		SqlBuffer condition = new SqlBuffer();
		condition.appendEqual(NAME_CURRENCY_ID, currencyId);
		condition.appendCondition(NAME_START_DATE + " < ");
		condition.appendParam(startDate);

		Object previousDate = ManagerUtil.selectColumnValue(Calendar.class, range, START_DATE_FIELD,
				NAME_START_DATE, TABLE_NAME, condition, messageContext);
		
		// if there isn't anything before this date then the range is the first range
		return previousDate == null;
	}
	
	/**
	 * Call the SP_D_EXCHANGE stored procedure
	 * @param currencyExchangeRange the CurrencyExchangeRange to delete
	 * @param messageContext The MessageContext to note any error messages
	 * @throws RPMException
	 * @throws SQLException
	 */
	private void SP_D_EXCHANGE(CurrencyExchangeRange currencyExchangeRange, MessageContext messageContext) throws RPMException, SQLException
	{
		final String sp_name = "SP_D_EXCHANGE";
		Object args[] = new Object[2];
		
		args[0] = currencyExchangeRange.getID();
		args[1] = getUser(messageContext).getID();
		
		executeProcedure(messageContext, sp_name, args);
	}
	
	/**
	 * Checks whether delta date needed.
	 * 
	 * @param oldDate old date
	 * @param newDate new date
	 * @return true if date delta needed
	 */
	private boolean isDeltaDateNeeded (Calendar oldDate, Calendar newDate)
	{
		// Dates are compared by their string form from DateUtil, so time parts that the string
		// leaves out do not count as a change.
		final String oldDateString = DateUtil.convertToString(oldDate);
		final String newDateString = DateUtil.convertToString(newDate);

		// A null old date always needs a delta, even when the new date is also null.
		return (null == oldDateString || !oldDateString.equals(newDateString));
	}
}
