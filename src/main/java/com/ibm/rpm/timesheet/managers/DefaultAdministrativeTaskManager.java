package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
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
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.managers.PoolManager;
import com.ibm.rpm.timesheet.containers.AbstractTimesheetElement;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DefaultAdministrativeTaskManager class.
 * @see com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask
 */
public class DefaultAdministrativeTaskManager extends AbstractRPMObjectManager {
    /**
     * Field property name to database field name hash map.
     */
    private static final HashMap FIELDPROPERTYMAP;
    
    static {
        FIELDPROPERTYMAP = new HashMap();
        
        FIELDPROPERTYMAP.put("ID", "TMT_WBS.ELEMENT_ID");
        FIELDPROPERTYMAP.put("NAME", "TMT_WBS.ELEMENT_NAME");
    }

    /**
     * Register container class and manager in RPMManagerFactory's containerMap.
     */
    private static ContainerMap containerMap = new ContainerMap(DefaultAdministrativeTaskManager.class);

	/**
     * PROJECT_ID column from TMT_WBS table. 
     */
    public static final int ID_PROJECT_ID = 1;
	/**
	 * Each column has three constants: a result-set position (ID_), a type code (TYPE_) and the
	 * qualified name (NAME_). The ID_ positions must match the order of FIELD_NAMES, because
	 * decodeRow reads the result set by these numbers.
	 */
	public static final int TYPE_PROJECT_ID = 1;
	public static final String NAME_PROJECT_ID = "TMT_WBS.PROJECT_ID";

	/**
     * PARENT_ID column from TMT_WBS table. 
     */
    public static final int ID_PARENT_ID = 2;
	public static final int TYPE_PARENT_ID = 1;
	public static final String NAME_PARENT_ID = "TMT_WBS.PARENT_ID";

	/**
     * ELEMENT_ID column from TMT_WBS table. 
     */
    public static final int ID_ELEMENT_ID = 3;
	public static final int TYPE_ELEMENT_ID = 1;
	public static final String NAME_ELEMENT_ID = "TMT_WBS.ELEMENT_ID";
	/**
	 * PROPERTY_ names match the keys in FIELDPROPERTYMAP, which maps container properties to these
	 * columns.
	 */
	public static final String PROPERTY_ELEMENT_ID = "ID";

	/**
     * TYPE_ID column from TMT_WBS table. 
     */
    public static final int ID_TYPE_ID = 4;
	public static final int TYPE_TYPE_ID = 4;
	public static final String NAME_TYPE_ID = "TMT_WBS.TYPE_ID";

	/**
     * ELEMENT_NAME column from TMT_WBS table. 
     */
    public static final int ID_ELEMENT_NAME = 5;
	public static final int TYPE_ELEMENT_NAME = 12;
	public static final String NAME_ELEMENT_NAME = "TMT_WBS.ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";

	/**
     * CREATED_BY column from TMT_WBS table. 
     */
    public static final int ID_CREATED_BY = 6;
	public static final int TYPE_CREATED_BY = 1;
	public static final String NAME_CREATED_BY = "TMT_WBS.CREATED_BY";

	/**
     * REC_STATUS column from TMT_WBS table. 
     */
    public static final int ID_REC_STATUS = 7;
	public static final int TYPE_REC_STATUS = 1;
	public static final String NAME_REC_STATUS = "TMT_WBS.REC_STATUS";

	/**
     * POOL_ID column from TMT_WBS table.
     * Used only for filtering. 
     */
    public static final String NAME_POOL_ID = "TMT_WBS.POOL_ID";
	/**
     * The Name of table handled by this manager. 
     */
    public static final String TABLE_NAME = "TMT_WBS";

	/**
     * Array of all field names.
     */
    private static final String[] FIELD_NAMES = new String[] { 
    	NAME_PROJECT_ID,
    	NAME_PARENT_ID,
    	NAME_ELEMENT_ID,
    	NAME_TYPE_ID,
    	NAME_ELEMENT_NAME,
    	NAME_CREATED_BY,
    	NAME_REC_STATUS
	};

	/**
     * Comma separated field names list.
     */
    private static final String ALL_FIELDS;

	/**
	 * Static initializer.
	 */
	static {
		// This registers the container before ALL_FIELDS is built. The join starts from element 0,
		// so FIELD_NAMES must never be empty.
		containerMap.add(DefaultAdministrativeTask.class);
		
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
    	for (int i = 1; i < FIELD_NAMES.length; i++) {
    		fieldcat.append(",").append(FIELD_NAMES[i]);
    	}
    	// For example, three names A, B and C give "A,B,C", with no trailing comma.
    	ALL_FIELDS = fieldcat.toString();
	}

	/**
     * @return <code>String</code> with table name
     */
    public String getTableName() {
        return TABLE_NAME;
    }

	/**
     * Returns the names of the fields used by this manager
     * functions.
     * @return array containing field names
     */
    protected String[] getFieldsNames() {
    	return FIELD_NAMES;
    }

	/**
     * Returns all fields in comma separated list.
     * @return string with field names list
     */
    protected String getAllFields() {
    	return ALL_FIELDS;
    }
    
    /**
     * Returns <code>String</code> with the primary key column of the table.
     * @return <code>String</code> with primary key name
     */
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }
    
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException {
        return new DefaultAdministrativeTask();
    }
    
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        DefaultAdministrativeTask admintask = (DefaultAdministrativeTask) rpmObject;
        // The ID comes back from the insert procedure, so the container has no ID until this call
        // returns.
        rpmObject.setID(SP_I_ADM_TASK(admintask, messageContext));
    }    
    
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {
        AbstractTimesheetElement temp = (AbstractTimesheetElement) rpmObject;
        temp.setID(rs.getString(ID_ELEMENT_ID));
        
        String name = rs.getString(ID_ELEMENT_NAME);
        // Names are trimmed because the column may pad its values; null is passed through as it
        // is.
        if (name!=null) name = name.trim();
        if (isDelta) {
            temp.deltaName(name);
        } else {
            temp.setName(name);
        }
        return temp;
    }
    
    protected void doDelete (RPMObject rpmObject, MessageContext messageContext) 
    	throws RPMException, SQLException, ParseException {
        SP_D_ADM_TASK((DefaultAdministrativeTask) rpmObject, messageContext);
    }
    
    /** 
     * Return filter to be used for load statements: element id is set and
     * the record is not deleted.
     *
     * @return sql where clause for load statements
     */
    public String getFilter () {
		SqlBuffer sql = new SqlBuffer();

		// The IS NOT NULL and status conditions are joined with AND, so a deleted row is never
		// loaded.
		sql.appendIsNotNull(NAME_ELEMENT_ID);
		sql.appendAnd();
		sql.append(NAME_REC_STATUS);
		sql.append(" != 'D' ");
		return sql.toString();
    }

    protected JoinCondition getForeignKeyCondition (
            RPMObjectManager manager,
            String extraWhere, 
            String contextName) throws RPMException {
    	
        JoinCondition joinCondition = null;
        
// accessed by pool foreign key
        if (manager instanceof PoolManager) {
            joinCondition = new JoinCondition(getTableName(), getFilter());
            // This selects type-313 elements whose parent is a type-60 element in the pool given
            // by the bound parameter. Both TYPE_ID terms name the same column, so how the buffer
            // scopes the sub-select decides which rows each term applies to.
            joinCondition.appendEqual(NAME_TYPE_ID, 313);
            
            joinCondition.appendSubSelect(
            		NAME_PARENT_ID,
            		NAME_ELEMENT_ID,
            		TABLE_NAME,
            		NAME_POOL_ID + "= ? ");
            
            // This term is appended after the sub-select, so its place in the generated SQL
            // depends on the open parenthesis the sub-select leaves.
            joinCondition.appendEqual(NAME_TYPE_ID, 60);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }
    
    protected JoinCondition getJoinCondition(
            RPMObjectManager manager,
            String condition,
            int level,
            String containerName,
            String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        if (manager == null) {
            joinCondition = new JoinCondition(getTableName(), getFilter());
            // With no related manager, only type-313 rows that pass the filter are loaded.
            joinCondition.appendEqual(NAME_TYPE_ID, 313);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        
        return joinCondition;
    }
    
    protected JoinCondition getSubTableJoinCondition(
            RPMObjectManager manager,
            String condition,
            int level, 
            String containerName,
            String contextName) throws RPMException {
        
    	JoinCondition joinCondition = null;

        if (manager instanceof PoolManager) {
            // This is two-level nesting: pool, then the element whose POOL_ID is that pool, then
            // the elements whose PARENT_ID is that element.
            SqlBuffer where = new SqlBuffer();
            where.appendSubSelect(
            		NAME_ELEMENT_ID,
            		NAME_PARENT_ID,
            		TABLE_NAME,
            		getFilter());
            
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_POOLS.ELEMENT_ID",
                    NAME_POOL_ID,
                    TABLE_NAME,
                    where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }
    
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
        
        // The pool is only loaded when the scope asks for a parent. If no pool id is found, the
        // parent is set to null.
        if (rpmScope != null && rpmScope.getParent() != null) {        
            String parentId = retrieveAdministrativeTaskPoolId((DefaultAdministrativeTask) rpmObject, messageContext);
            Pool pool = null;
            if (parentId != null) {
                pool = new Pool();
                pool.setID(parentId);
                RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(Pool.class);
                pool = (Pool) manager.loadByPrimaryKey(pool, rpmScope.getParent(), messageContext, false);
            }
            rpmObject.setParent(pool);

        }
        return rpmObject;
    }

    protected FieldValueMap decodeRelatedFields (
            ResultSet resultSet, 
            FieldValueMap relatedFields,
            int index) throws RPMException, SQLException {
        
        // project
        String projectId = resultSet.getString(ID_PROJECT_ID);
        // Only the project id is stored as a related field, keyed by the ID_PROJECT_ID position.
        relatedFields.put(index, ID_PROJECT_ID, projectId);
        
        return relatedFields;
    }
    
    
    public RPMObject updateObject (
            RPMObject rpmObject,
            RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException, ParseException {

        AbstractTimesheetElement timesheetTask = (AbstractTimesheetElement) rpmObject;
        
        // Only the name is updated; parent and type are not sent to the procedure.
        SP_U_ADM_TASK_NAME(
                (DefaultAdministrativeTask) timesheetTask,
            messageContext);
        
        return rpmObject;
    }
    
    /**
     * Executes SP_I_ADM_TASK stored procedure with given parameters.
     * Adds new default administrative task into RPMdb.
     * @param adminTask that should be used by SP as basis for new record 
     * @param messageContext that contains connection
     * @return <code>String</code> with created administrative task primary key.
     * @throws SQLException if procedure call fails for unexpected reason
     * @throws RPMException if any other error occurs
     */
    private String SP_I_ADM_TASK (
        DefaultAdministrativeTask adminTask,
        MessageContext messageContext) throws SQLException, RPMException {

        String procedureName = "SP_I_ADM_TASK";
        Object[] args = new Object[4];

        // The parent sent to the insert is the pool's type-60 element, not the pool id itself; it
        // is null if the pool has none.
        String parentId = retrieveAdministrativeTaskParent(adminTask, messageContext);
        args[0] = adminTask.getName();
        args[1] = parentId;
		args[2] = adminTask.retrieveTypeID();
        args[3] = getUser(messageContext).getID();

        return executeProcedure (messageContext, procedureName, args);
    }    
    
    /**
     * Executes SP_U_ADM_TASK_NAME stored procedure with given parameters.
     * Updates given administrative task in RPMdb.
     * @param administrativeTask that contains data for SP
     * @param messageContext that contains connection
     * @return <code>String</code> with updated administrative task primary key.
     * @throws SQLException if procedure call fails for unexpected reason
     * @throws RPMException if any other error occurs
     */
    private String SP_U_ADM_TASK_NAME(
    		DefaultAdministrativeTask administrativeTask,
    		MessageContext messageContext) throws SQLException, RPMException {
        String procedureName = "SP_U_ADM_TASK_NAME";
        Object[] args = new Object[3];
        
		args[0] = administrativeTask.getID();
        args[1] = administrativeTask.getName();
        args[2] = getUser(messageContext).getID();

        return executeProcedure (messageContext, procedureName, args);
    }
    
    /**
     * Executes SP_D_ADM_TASK stored procedure with given parameters.
     * Deletes given administrative task in RPMdb.
     * @param adminTask to be removed from RPMdb
     * @param messageContext that contains connection
     * @return <code>String</code> with deleted administrative task primary key.
     * @throws SQLException if procedure call fails for unexpected reason
     * @throws RPMException if any other error occurs
     */
    private String SP_D_ADM_TASK(
    		DefaultAdministrativeTask adminTask,
    		MessageContext messageContext) throws SQLException, RPMException {
        String procedureName = "SP_D_ADM_TASK";
        
        // The parent is cleared before the parent id is looked up, so the lookup cannot rely on a
        // parent already attached to the container.
        adminTask.setParent(null);

        Object[] args = new Object[4];
        
		args[0] = adminTask.getID();
        String parentId = ManagerUtil.getParentId(this, adminTask, messageContext, TABLE_NAME);        
        args[1] = parentId;
        // The procedure receives the fixed value "X" as its third argument.
        args[2] = "X";
        args[3] = getUser(messageContext).getID();
                
        return executeProcedure (messageContext, procedureName, args);
    }
    
    /**
     * Retrieves the TMT_WBS element (type 60) of the given administrative
     * task's pool, used as the parent of the task.
     */
    private String retrieveAdministrativeTaskParent(
    		DefaultAdministrativeTask administrativeTask,
    		MessageContext messageContext) 
    	throws RPMException {
    	
        String parentId = null;
        // The task's parent must be a Pool that is not null, or the cast or getID() fails.
        Pool pool = (Pool) administrativeTask.getParent();
        
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(NAME_ELEMENT_ID);
        stmt.appendFrom(TABLE_NAME);
        stmt.appendWhere();
        stmt.appendEqual(NAME_TYPE_ID, 60);
        stmt.appendEqualQuestionMark(NAME_POOL_ID);

        List result = ManagerUtil.select(
                new Class[]{String.class},
                (RPMObject) null,
                (String) null,
                stmt,
                new Object[]{pool.getID()},
                messageContext);
        
        // Only the first row is used; with several type-60 elements for the same pool, which one
        // comes back depends on the database's row order.
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            parentId = (String) columns.get(0);
        }
        
        return parentId;
    }
    
    /**
     * Method retrieves TMT_WBS.POOL_ID for given administrative task.
     */
    private static String retrieveAdministrativeTaskPoolId(
            DefaultAdministrativeTask administrativeTask,
            MessageContext messageContext) throws RPMException {
        String value = null;

        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(NAME_POOL_ID);
        stmt.appendFrom(TABLE_NAME);
        stmt.appendWhere();
        // This reads the POOL_ID of the element that is the task's parent, that is, the pool's
        // type-60 element.
        stmt.appendSubSelect(
        		NAME_ELEMENT_ID,
        		NAME_PARENT_ID,
        		TABLE_NAME,
                NAME_ELEMENT_ID + " = ?");

        // Passing null for the column classes leaves the value types to the select helper; the
        // first column is then cast to String.
        List result = ManagerUtil.select(
                null,
                (RPMObject) null,
                (String) null,
                stmt,
                new Object[]{administrativeTask.getID()},
                messageContext);
        
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            value = (String) columns.get(0);
        }
        
        return value;
    }
    
}
