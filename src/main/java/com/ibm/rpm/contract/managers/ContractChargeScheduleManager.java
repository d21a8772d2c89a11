/*
 * Maps contract charge schedule entries to rows of CONTRACT_BREAKDOWN. The static block registers
 * the manager and ContractChargeSchedule with RPMManagerFactory, and it builds the column list and
 * the property map. getJoinCondition and getForeignKeyCondition build the WHERE text for selecting
 * rows. decodeRow and decodeRelatedFields read a result row, and loadRelatedObjects uses the
 * parent ID saved by decodeRelatedFields to attach the parent Contract through ContractManager.
 * Writes go through three stored procedures: creation calls SP_I_CONTRACT_CCB for a new ID,
 * updates call SP_U_CONTRACT_CCB, and deletes call SP_D_CONTRACT_CCB, which turns a missing row
 * into a message-context error instead of an exception.
 */
package com.ibm.rpm.contract.managers;

import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * <i>ContractChargeScheduleManager</i>
 * </p>
 * Manages the charge schedule entries of a contract (table CONTRACT_BREAKDOWN).
 */
public class ContractChargeScheduleManager extends AbstractRPMObjectManager
{
    /**
     * field property map
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Class names registered with RPMManagerFactory in the static block; this manager's own name
     * and the container's name are both mapped to this manager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * ELEMENT_ID
     */
    public static final int ID_ELEMENT_ID = 1;

    /**
     * ELEMENT_ID
     */
    public static final int TYPE_ELEMENT_ID = 1;

    /**
     * ELEMENT_ID
     */
    public static final String NAME_ELEMENT_ID =
        "CONTRACT_BREAKDOWN" + '.' + "ELEMENT_ID";

    /**
     * ELEMENT_ID
     */
    public static final String PROPERTY_ELEMENT_ID =
        "ID";

    /**
     * CONTRACT_ID
     */
    public static final int ID_CONTRACT_ID = 2;

    /**
     * CONTRACT_ID
     */
    public static final int TYPE_CONTRACT_ID = 1;

    /**
     * CONTRACT_ID
     */
    public static final String NAME_CONTRACT_ID =
        "CONTRACT_BREAKDOWN" + '.' + "CONTRACT_ID";

    /**
     * CHARGE_DATE
     */
    public static final int ID_CHARGE_DATE = 3;

    /**
     * CHARGE_DATE
     */
    public static final int TYPE_CHARGE_DATE = 91;

    /**
     * CHARGE_DATE
     */
    public static final String NAME_CHARGE_DATE =
        "CONTRACT_BREAKDOWN" + '.' + "CHARGE_DATE";

    /**
     * CHARGE_DATE
     */
    public static final String PROPERTY_CHARGE_DATE =
        "SCHEDULEDATE";

    /**
     * CHARGE_AMOUNT
     */
    public static final int ID_CHARGE_AMOUNT = 4;

    /**
     * CHARGE_AMOUNT
     */
    public static final int TYPE_CHARGE_AMOUNT = 3;

    /**
     * CHARGE_AMOUNT
     */
    public static final String NAME_CHARGE_AMOUNT =
        "CONTRACT_BREAKDOWN" + '.' + "CHARGE_AMOUNT";

    /**
     * CHARGE_AMOUNT
     */
    public static final String PROPERTY_CHARGE_AMOUNT =
        "AMOUNT";

    /**
     * REC_USER
     */
    public static final int ID_REC_USER = 5;

    /**
     * REC_USER
     */
    public static final int TYPE_REC_USER = 1;

    /**
     * REC_USER
     */
    public static final String NAME_REC_USER =
        "CONTRACT_BREAKDOWN" + '.' + "REC_USER";

    /**
     * REC_STATUS
     */
    public static final int ID_REC_STATUS = 6;

    /**
     * REC_STATUS
     */
    public static final int TYPE_REC_STATUS = 1;

    /**
     * REC_STATUS
     */
    public static final String NAME_REC_STATUS =
        "CONTRACT_BREAKDOWN" + '.' + "REC_STATUS";

    /**
     * REC_DATETIME
     */
    public static final int ID_REC_DATETIME = 7;

    /**
     * REC_DATETIME
     */
    public static final int TYPE_REC_DATETIME = 93;

    /**
     * REC_DATETIME
     */
    public static final String NAME_REC_DATETIME =
        "CONTRACT_BREAKDOWN" + '.' + "REC_DATETIME";

    /**
     * table name
     */
    private static final String TABLE_NAME =
        "CONTRACT_BREAKDOWN";

    /**
     * array containing names of supported fields of container for this manager
     */
    private static final String[] FIELD_NAMES =
        { NAME_ELEMENT_ID, NAME_CONTRACT_ID, NAME_CHARGE_DATE, NAME_CHARGE_AMOUNT,
            NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME};

    /**
     * string containing comma-separated names of supported fields
     */
    private static final String ALL_FIELDS;

    /**
     * Static initialization method for managers
     */
    static
    {
    	/*
    	 * Map the container to its manager
    	 */
        CONTAINERS.add(ContractChargeScheduleManager.class.getName());
        // Registering the container class name ties ContractChargeSchedule objects to this manager
        // in the factory's map.
        CONTAINERS.add(ContractChargeSchedule.class.getName());
        // The set is copied to an array and walked by index; HashSet order is unspecified, but
        // every entry gets the same manager class, so the order has no effect.
        String[] cs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(cs);
        for (int i = 0; i < cs.length; i++)
        {
        	RPMManagerFactory.getInstance().addContainerToMap(
                cs[i], ContractChargeScheduleManager.class);
        }

        /*
    	 * initialize FIELDPROPERTYMAP
    	 */
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        // Only ID, SCHEDULEDATE and AMOUNT get property names; CONTRACT_ID and the REC_ audit
        // columns are in FIELD_NAMES but have no entry in this map.
        FIELDPROPERTYMAP.put(PROPERTY_CHARGE_DATE, NAME_CHARGE_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_CHARGE_AMOUNT, NAME_CHARGE_AMOUNT);

        // prepare ALL_FIELDS
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        // Element 0 seeds the buffer, so the loop starts at 1 and no leading comma appears; the
        // result is CONTRACT_BREAKDOWN.ELEMENT_ID,CONTRACT_BREAKDOWN.CONTRACT_ID,... through
        // CONTRACT_BREAKDOWN.REC_DATETIME, with no spaces.
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // The ID_ constants 1 to 7 equal each column's position in FIELD_NAMES, and decodeRow and
        // decodeRelatedFields read result columns by those numbers, so the array order and the ID_
        // values must be changed together.
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Method getTableName
     * @see com.ibm.rpm.framework.RPMObjectManager#getTableName()
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Method getFieldsNames
     * @see com.ibm.rpm.framework.RPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * getAllFields
     * @see com.ibm.rpm.framework.RPMObjectManager#getAllFields()
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * Method getPrimaryKey
     * @see com.ibm.rpm.framework.RPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey()
    {
        // ELEMENT_ID is the key that getForeignKeyCondition compares with ? for a single-row
        // lookup.
        return NAME_ELEMENT_ID;
    }

    /**
     * Method getPropertiesMap
     * @see com.ibm.rpm.framework.RPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap()
    {
        // Returns the shared static map itself, so a change made through it is seen by every
        // instance of this manager.
        return FIELDPROPERTYMAP;
    }

    /**
     * Builds the join condition used to load charge schedules.
     * 
     * @param manager
     * @param condition
     * @param level
     * @param containerName
     * @param contextName
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(
        RPMObjectManager manager, String condition, int level, String containerName, String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = null;
        // A null manager means a plain load from this table: the table name plus the caller's
        // condition, passed through unchanged.
        if (manager == null)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            if (condition != null)
                joinCondition.setCondition(condition);
        }

        // here we have join between two tables (main and sub)
        else if (manager instanceof ContractChargeScheduleManager)
        {
            joinCondition = new JoinCondition();

            // Keeps rows whose LEVEL_ID is at least level and whose RANK, with its last 4 times
            // level characters cut off, equals a RANK selected from CONTRACT_BREAKDOWN.
            StringBuffer where = new StringBuffer();
            // Example: level 2 gives 8, so for a RANK of 12 characters the first 4 characters are
            // compared with the inner SELECT.
            int rankLenght = 4 * level;
            String rank = "CONTRACT_BREAKDOWN.RANK";
            where.append("(LEVEL_ID >= ");
            where.append(level);
            where.append(") AND ");
            where.append("SUBSTR(");
            where.append(rank);
            where.append(",1,LENGTH(");
            where.append(rank);
            where.append(")- ");
            where.append(rankLenght);
            where.append(") IN (SELECT ");
            where.append(rank);
            where.append(" FROM ");
            where.append(TABLE_NAME);

            // The caller's condition filters the inner SELECT, not the outer rows.
            if (condition != null)
            {
                where.append(" WHERE ");
                where.append(condition);
            }
            // Unlike the null-manager branch, this branch sets no table name on the JoinCondition.
            joinCondition.setCondition(where.toString());
        }
        else
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        // The result is still null if the manager was of another type and ExceptionUtil returned
        // instead of throwing.
        return joinCondition;
    }

    /**
     * Method getSubTableJoinCondition
     * @see com.ibm.rpm.framework.RPMObjectManager#getSubTableJoinCondition(
     * 	com.ibm.rpm.framework.RPMObjectManager, java.lang.String, int, java.lang.String, java.lang.String)
     */
    protected JoinCondition getSubTableJoinCondition(
        RPMObjectManager manager, String condition, int level, String containerName, String contextName)
        throws RPMException
    {
    	// No sub-table is joined for charge schedules, so this returns null for every manager.
    	return null;
    }

    /**
     * Method getContainerType
     * @see com.ibm.rpm.framework.RPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
    {
    	// Every row gets the same container type, 0, and createContainer ignores the type anyway.
    	return new Integer(0);
    }

    /**
     * Method createContainer
     * @see com.ibm.rpm.framework.RPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        // typeId is not consulted; each row becomes a ContractChargeSchedule.
        RPMObject object = new ContractChargeSchedule();
        return object;
    }

    /**
     * Method decodeRow
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(
     * 	java.sql.ResultSet, com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {

        // The object passed in is filled in place and returned; column numbers come from the ID_
        // constants, so CHARGE_AMOUNT is column 4 and CHARGE_DATE column 3.
        ContractChargeSchedule chrgScdl = (ContractChargeSchedule) rpmObject;
        //ID
        chrgScdl.setID(rs.getString(ID_ELEMENT_ID));

        //AMOUNT
        if (isDelta)
        {
            // In delta mode the values go through the delta setters instead of setAmount and
            // setScheduleDate; in both branches JDBC getDouble returns 0 for SQL NULL, so a null
            // CHARGE_AMOUNT reads as 0.0.
            chrgScdl.deltaAmount(new Double(rs.getDouble(ID_CHARGE_AMOUNT)));
            chrgScdl
                .deltaScheduleDate(DateUtil.convertToCalendar(rs.getDate(ID_CHARGE_DATE)));
        }
        else
        {
            chrgScdl.setAmount(new Double(rs.getDouble(ID_CHARGE_AMOUNT)));
            chrgScdl.setScheduleDate(DateUtil.convertToCalendar(rs.getDate(ID_CHARGE_DATE)));
        }
        return rpmObject;
    }

    /**
     * Method decodeRelatedFields
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRelatedFields(
     * 	java.sql.ResultSet, com.ibm.rpm.framework.util.FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
        throws RPMException, SQLException
    {
        // get parent id
        String parentId = resultSet.getString(ID_CONTRACT_ID);
        // Stored under the row index and the CONTRACT_ID column number, the same key that
        // loadRelatedObjects reads with relatedFields.get(index, ID_CONTRACT_ID).
        relatedFields.put(index, ID_CONTRACT_ID, parentId);
        return relatedFields;
    }

    /**
     * Method loadRelatedObjects
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects(
     * 	com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope,
     *  com.ibm.rpm.framework.MessageContext, com.ibm.rpm.framework.util.FieldValueMap, int, boolean)
     */
    protected RPMObject loadRelatedObjects(
        RPMObject rpmObject,
        RPMObjectScope rpmScope,
        MessageContext messageContext,
        FieldValueMap relatedFields,
        int index,
        boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // The parent is resolved only when a scope is given and that scope asks for the parent;
        // otherwise the object comes back unchanged.
        if (rpmScope != null)
        {
            // The scope must be a ContractScope; any other RPMObjectScope makes this cast throw
            // ClassCastException.
            ContractScope scope = (ContractScope) rpmScope;
            if (scope.getParent() != null)
            {
                // parent
                String oldParentId = (String) relatedFields.get(index, ID_CONTRACT_ID);
                RPMObject newParent = null;
                // Delta mode compares the stored CONTRACT_ID with the object's current parent and
                // records the contract found under the stored ID through deltaParent.
                if (isDelta)
                {
                    newParent = rpmObject.getParent();
                    RPMObject oldParent = null;
                    if (oldParentId != null)
                    {
                        oldParent = new Contract();
                        oldParent.setID(oldParentId);
                        oldParent.setContextName(getContextName(oldParent));
                        // When the stored ID matches the current parent's ID, the full parent is
                        // loaded in delta mode with the parent scope, keyed by newParent.
                        if (newParent != null && newParent.getID() != null &&
                                newParent.getID().equals(oldParentId))
                        {
                            oldParent =
                                (Contract) ((ContractManager) RPMManagerFactory
                                    .getInstance().getRPMObjectManager(
                                        Contract.class.getName()))
                                    .loadByPrimaryKey(
                                        newParent,
                                        scope.getParent(),
                                        messageContext,
                                        true);
                        }
                        else
                        {
                            // When the IDs differ, the old parent is loaded by the stub's ID with
                            // a null scope and not as a delta.
                            oldParent =
                                ((ContractManager) RPMManagerFactory
                                    .getInstance().getRPMObjectManager(
                                        Contract.class.getName()))
                                    .loadByPrimaryKey(oldParent, null, messageContext, false);
                        }
                    }
                    // oldParent is still null here when the row had no CONTRACT_ID, and it is
                    // passed to deltaParent as null.
                    rpmObject.deltaParent(oldParent);
                }
                else
                {
                	// A row without CONTRACT_ID leaves the object's parent as it was.
                	if ( oldParentId != null )
                	{
                        // newParent is always null on this path, so a stub Contract carrying the
                        // row's ID and its context name is loaded in full through ContractManager
                        // with the parent scope.
                        if ( newParent == null )
                        {
                            newParent = new Contract();
                            newParent.setID(oldParentId);
                            newParent.setContextName(getContextName(newParent));
                            ContractManager manager = (ContractManager)
                                RPMManagerFactory.getInstance().getRPMObjectManager(Contract.class.getName());
                            
                            newParent = (Contract) manager.loadByPrimaryKey(
                                newParent, scope.getParent(),messageContext, false);
                        }
                        rpmObject.setParent(newParent);
                	}
                }
            }
        }
        return rpmObject;
    }

    /**
     * Method getContextName
     * @param rpmObject
     * @return
     * @throws RPMException
     */
    private String getContextName(RPMObject rpmObject) throws RPMException
    {
        // Delegates to the ContextUtil singleton; each stub Contract gets its context name this
        // way before it is loaded.
        return ContextUtil.getInstance().getContextName(rpmObject);
    }

    /**
     * Method getForeignKeyCondition
     * @see com.ibm.rpm.framework.RPMObjectManager#getForeignKeyCondition
     * 	(com.ibm.rpm.framework.RPMObjectManager, java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(
        RPMObjectManager manager, String extraWhere, String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = null;
        // Self lookup by primary key: the single ? is bound to an ELEMENT_ID.
        if (manager instanceof ContractChargeScheduleManager)
        {
            //Case when there is one argument ? and it is related to Primary Key

            StringBuffer condition = new StringBuffer();
            condition.append(getPrimaryKey());
            condition.append(" = ?");
            // Reuses the null-manager branch of getJoinCondition, so the table name and condition
            // are set the same way there; level is not used on that path.
            joinCondition = getJoinCondition(null, condition.toString(), 1, null, null);
            // extraWhere is ANDed on only when it is non-empty; for example, LEVEL_ID = 0 gives
            // CONTRACT_BREAKDOWN.ELEMENT_ID = ? AND LEVEL_ID = 0.
            if (!(extraWhere == null || extraWhere.length() == 0))
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        }
        else if (manager instanceof ContractManager)
        {
            //this case is when the schedule is determined by the parent contract ID
            StringBuffer sb = new StringBuffer();
            // Loading a contract's schedule binds the contract's ID to the one ?; extraWhere is
            // not applied in this branch.
            sb.append(" CONTRACT_ID = ? ");
            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(getTableName());
        }
        else
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);

        return joinCondition;
    }

    /**
     * Method saveObjectParents
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#saveObjectParents(
     * 	com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope,
     * com.ibm.rpm.framework.MessageContext)
     */
    public void saveObjectParents(
        RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
    	/* nothing */
    }

    /**
     * Method createObject
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(
     * 	com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
	    throws RPMException, SQLException, ParseException
	{
	    // A missing amount defaults to 0.0 and a missing date to day 1 of presentDate's month
	    // before the insert procedure runs.
	    if (((ContractChargeSchedule) rpmObject).getAmount() == null)
	    {
	        ((ContractChargeSchedule) rpmObject).setAmount(new Double(0.0));
	    }
	    
	    if(((ContractChargeSchedule)rpmObject).getScheduleDate() == null)
	    {
	        // Only year and month are copied and the day is forced to 1, so day 17 of a month
	        // becomes day 1 of that month; other fields such as the time of day are not reset.
	        Calendar presentDate = DateUtil.getCalendarInstance();
	        int year = presentDate.get(Calendar.YEAR);
	        int month = presentDate.get(Calendar.MONTH);
	        Calendar scheduleDate = DateUtil.getCalendarInstance();
	        scheduleDate.set(Calendar.YEAR, year);
	        scheduleDate.set(Calendar.MONTH, month);
	        scheduleDate.set(Calendar.DATE, 1);
	        ((ContractChargeSchedule)rpmObject).setScheduleDate(scheduleDate);
	    }
	
        // Only the parent contract ID and the user ID are passed to SP_I_CONTRACT_CCB, and the
        // returned string becomes the object's ID; the object must already have a parent, because
        // getParent().getID() is called without a null check.
        rpmObject.setID(SP_I_CONTRACT_CCB((ContractChargeSchedule) rpmObject, messageContext));
	}

    /**
     * Method updateObject
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#updateObject(
     * 	com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope,
     * com.ibm.rpm.framework.MessageContext)
     */
    public RPMObject updateObject(
        RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        // The scope is not used; the date, amount and user are written on every update.
        SP_U_CONTRACT_CCB((ContractChargeSchedule) rpmObject, messageContext);
        return rpmObject;
    }

    /**
     * Method doDelete
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete(
     * 	com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        // A null object is skipped without calling the procedure.
        if (rpmObject != null)
            SP_D_CONTRACT_CCB((ContractChargeSchedule) rpmObject, messageContext);
    }

    /**
     * Procedure SP_I_CONTRACT_CCB
     * 
     * PROCEDURE SP_I_CONTRACT_CCB (
     *     p_contract_id IN INTEGER, 
     *     p_responsible_id IN INTEGER ) 
     * 
     * @param rpmObject
     * @param messageContext
     * @return id
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_I_CONTRACT_CCB(
        ContractChargeSchedule rpmObject,
        MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_I_CONTRACT_CCB";
        // The argument order follows the procedure signature above: contract ID first, then the
        // acting user's ID.
        Object[] args = { rpmObject.getParent().getID(), getUser(messageContext).getID()};

        // createObject stores the string that executeProcedure returns as the new element ID.
        return executeProcedure(messageContext, name, args);
    }

    /**
     * Method executeProcedure SP_U_CONTRACT_CCB
     * 
     * PROCEDURE SP_U_CONTRACT_CCB (
     *     p_element_id IN INTEGER, 
     *     p_charge_date IN CONTRACT_BREAKDOWN.CHARGE_DATE%TYPE, 
     *     p_charge_amount IN CONTRACT_BREAKDOWN.CHARGE_AMOUNT%TYPE, 
     *     p_responsible_id IN INTEGER ) 
     * 
     * @param rpmObject
     * @param messageContext
     * @return id
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_CONTRACT_CCB(
        ContractChargeSchedule rpmObject,
        MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_U_CONTRACT_CCB";
        // The schedule date is sent as the string from DateUtil.convertToString; the order is
        // element ID, date, amount, user ID, matching the procedure signature.
        Object[] args =
            {
                rpmObject.getID(),
                DateUtil.convertToString(rpmObject.getScheduleDate()),
                rpmObject.getAmount(),
                getUser(messageContext).getID()};

        // updateObject discards this return value.
        return executeProcedure(messageContext, name, args);
    }

    /**
     * Method executeProcedure SP_D_CONTRACT_CCB
     * 
    * PROCEDURE SP_D_CONTRACT_CCB(
     *     p_element_id IN INTEGER, 
     *     p_responsible_id IN INTEGER )
     * 
     * @param rpmObject
     * @param messageContext
     * @return id
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_D_CONTRACT_CCB(
        ContractChargeSchedule rpmObject,
        MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_D_CONTRACT_CCB";
        Object[] args = { rpmObject.getID(), getUser(messageContext).getID()};

        String retVal = null;
        try
        {
            retVal = executeProcedure(messageContext, name, args);
        }
        catch(RPMException e)
        {
            // record not found: report it as a severe error in the message context
            if(e.getErrorID() == ErrorCodes.SQL_ERROR_ROW_NOT_FOUND)
            {
                // The error parameters are the container's short class name and the element ID
                // that was not found.
                String[] errorParams = new String[2];
                errorParams[0] = StringUtil.getShortClassName(rpmObject.getClass());
                errorParams[1] = args[0].toString();
                RPMException x =
                    new RPMException(
                        ErrorCodes.AM_INVALID_RPMOBJECTID,
                        errorParams,
                        rpmObject.getClass().getName(),
                        null,
                        args[0].toString());
                // A missing row is recorded as a severe error in the message context instead of
                // thrown, so the delete returns null and the caller goes on; any other
                // RPMException is rethrown.
                x.setSeverity(SeverityLevel.SevereError);
		        messageContext.addException(x);
            }
            else
                throw e;
        }
        
        // This is null when the row was not found, and otherwise whatever executeProcedure
        // returned.
        return retVal;
    }
}
