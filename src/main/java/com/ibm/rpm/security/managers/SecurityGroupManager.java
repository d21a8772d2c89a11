/*
 * Maps rows of the TMT_POOLS table to SecurityGroup containers and writes changes back through
 * stored procedures. A static block registers the container class with the manager factory. It
 * also builds the column list whose order fixes the 1-based column positions used by decodeRow,
 * decodeRelatedFields and getClearanceLevelFromID. A read decodes each row's scalar fields and
 * seven clearance-level columns and records its PARENT_ID in a FieldValueMap. loadRelatedObjects
 * then uses that stored ID to load the parent, and queries children by PARENT_ID filtered to type
 * 307. Creates, updates and deletes each call a stored procedure with the group's values and the
 * current user's ID.
 */
package com.ibm.rpm.security.managers;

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
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.scope.SecurityGroupScope;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * manager to handle Pool object
 *
 */
public class SecurityGroupManager extends AbstractRPMObjectManager {

	private static Log logger = LogFactory.getLog(SecurityRoleManager.class);

	/**
	 * Every NAME_ constant and the SQL built in getClearanceLevelFromID qualify their columns with
	 * this table name.
	 */
	private static final String TABLE_NAME = "TMT_POOLS";

	/**
	 * Short class name of SecurityGroup; determineTypeId compares container names against it
	 * without regard to case.
	 */
	private static final String SECURITY_GROUP_CONTAINER_NAME = StringUtil.getShortClassName(SecurityGroup.class);

	/**
	 * Passed as the second argument to the insert and delete procedures.
	 */
	private static final String ROOT_SECURITY_GROUP_ID = "DEFAULT_SECURITY_ROLE";
	/**
	 * Container class names this manager serves; the static block registers each one with
	 * RPMManagerFactory.
	 */
	private static final HashSet CONTAINERS = new HashSet();
	/**
	 * Maps the property names ID and NAME to their qualified columns; returned by
	 * getPropertiesMap.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	/**
	 * Each ID_ constant is a 1-based position in FIELD_NAMES and so in the SELECT list. decodeRow
	 * and the other readers pass these positions to ResultSet getters, so reordering FIELD_NAMES
	 * shifts every read.
	 */
	public static final int ID_ELEMENT_ID = 1;
	public static final int TYPE_ELEMENT_ID = 1;
	public static final String NAME_ELEMENT_ID = TABLE_NAME + ".ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID = "ID";
	public static final int ID_ELEMENT_NAME = 2;
	public static final int TYPE_ELEMENT_NAME = 1;
	public static final String NAME_ELEMENT_NAME = TABLE_NAME + ".ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";
	public static final int ID_DESCRIPTION = 3;
	public static final int TYPE_DESCRIPTION = 1;
	public static final String NAME_DESCRIPTION = TABLE_NAME + ".DESCRIPTION";
	public static final int ID_TYPE_ID = 4;
	public static final int TYPE_TYPE_ID = 4;
	public static final String NAME_TYPE_ID = TABLE_NAME + ".TYPE_ID";
	public static final int ID_CLEARANCE_LEVEL_1 = 5;
	public static final int TYPE_CLEARANCE_LEVEL_1 = 4;
	public static final String NAME_CLEARANCE_LEVEL_1 = TABLE_NAME + ".CLEARANCE_LEVEL_1";
	public static final int ID_CLEARANCE_LEVEL_2 = 6;
	public static final int TYPE_CLEARANCE_LEVEL_2 = 4;
	public static final String NAME_CLEARANCE_LEVEL_2 = TABLE_NAME + ".CLEARANCE_LEVEL_2";
	public static final int ID_CLEARANCE_LEVEL_3 = 7;
	public static final int TYPE_CLEARANCE_LEVEL_3 = 4;
	public static final String NAME_CLEARANCE_LEVEL_3 = TABLE_NAME + ".CLEARANCE_LEVEL_3";
	public static final int ID_CLEARANCE_LEVEL_4 = 8;
	public static final int TYPE_CLEARANCE_LEVEL_4 = 4;
	public static final String NAME_CLEARANCE_LEVEL_4 = TABLE_NAME + ".CLEARANCE_LEVEL_4";
	public static final int ID_CLEARANCE_LEVEL_5 = 9;
	public static final int TYPE_CLEARANCE_LEVEL_5 = 4;
	public static final String NAME_CLEARANCE_LEVEL_5 = TABLE_NAME + ".CLEARANCE_LEVEL_5";
	public static final int ID_CLEARANCE_LEVEL_6 = 10;
	public static final int TYPE_CLEARANCE_LEVEL_6 = 4;
	public static final String NAME_CLEARANCE_LEVEL_6 = TABLE_NAME + ".CLEARANCE_LEVEL_6";
	public static final int ID_CLEARANCE_LEVEL_7 = 11;
	public static final int TYPE_CLEARANCE_LEVEL_7 = 4;
	public static final String NAME_CLEARANCE_LEVEL_7 = TABLE_NAME + ".CLEARANCE_LEVEL_7";
	public static final int ID_RANK = 12;
	public static final int TYPE_RANK = 12;
	public static final String NAME_RANK = TABLE_NAME + ".RANK";
	public static final int ID_PARENT_ID = 13;
	public static final int TYPE_PARENT_ID = 1;
	public static final String NAME_PARENT_ID = TABLE_NAME + ".PARENT_ID";
	private static final String[] FIELD_NAMES;
	private static final String ALL_FIELDS;
	
	static {
	    CONTAINERS.add(SecurityGroup.class.getName());
		
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++) {
			// Maps the container class name to this manager class in the factory while the class
			// initializes.
			RPMManagerFactory.getInstance().addContainerToMap(objs[i], SecurityGroupManager.class);
		}

		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);

		// The order here must match the ID_ constants, e.g. CLEARANCE_LEVEL_1 sits at position 5
		// because ID_CLEARANCE_LEVEL_1 is 5.
		FIELD_NAMES = new String[] { NAME_ELEMENT_ID, // 1
						NAME_ELEMENT_NAME, // 2
						NAME_DESCRIPTION, // 3
						NAME_TYPE_ID, // 4
						NAME_CLEARANCE_LEVEL_1, // 5
						NAME_CLEARANCE_LEVEL_2, // 6
						NAME_CLEARANCE_LEVEL_3, // 7
						NAME_CLEARANCE_LEVEL_4, // 8
						NAME_CLEARANCE_LEVEL_5, // 9
						NAME_CLEARANCE_LEVEL_6, // 10
						NAME_CLEARANCE_LEVEL_7, // 11
						NAME_RANK, // 12
						NAME_PARENT_ID }; // 13

		// format all fields to field,field,field
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		// Joins with commas and no spaces, giving TMT_POOLS.ELEMENT_ID,TMT_POOLS.ELEMENT_NAME,...
		// for use directly in a SELECT clause.
		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
	}


	public SecurityGroupManager() {
	}
	
	public String getTableName() {
		return TABLE_NAME;
	}

	protected String[] getFieldsNames() {
		return FIELD_NAMES;
	}

	protected String getAllFields() {

		return ALL_FIELDS;
	}

	/**
	 * The ELEMENT_ID column, which is also the key getClearanceLevelFromID filters on.
	 */
	public String getPrimaryKey() {
		return NAME_ELEMENT_ID;
	}

	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
	    // TYPE_TYPE_ID is 4, which as a column position reads TYPE_ID, the fourth column in
	    // FIELD_NAMES.
	    int typeId = resultSet.getInt(TYPE_TYPE_ID);
	    return new Integer(typeId);
	}

	/**
	 * Builds the condition for loading child groups: TMT_POOLS.PARENT_ID = ?, with any extraWhere
	 * appended after AND. For example, the clause passed by loadSecurityGroups yields
	 * TMT_POOLS.PARENT_ID = ? AND  TYPE_ID = 307 . Any other manager type goes to the
	 * unsupported-join handler, and null is returned if that handler returns.
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		if (manager instanceof SecurityGroupManager) {
			StringBuffer condition = new StringBuffer();
			condition.append(NAME_PARENT_ID);
			condition.append(" = ?");
			// With this manager passed, getJoinCondition only wraps the condition text, so the
			// table name is set separately below.
			joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);
			if (extraWhere != null && extraWhere.length() > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append(joinCondition.getCondition());
				sb.append(" AND ");
				sb.append(extraWhere);
				joinCondition.setCondition(sb.toString());
			}
			joinCondition.setTableName(getTableName());
		} else
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
		return joinCondition;
	}

	/**
	 * Returns "307" only for the SecurityGroup container name, ignoring case; any other name or
	 * null gives null, so no type filter is added.
	 */
	private String determineTypeId(String containerName) {
		String typeId = null;
		if (containerName != null) {
			if (containerName.equalsIgnoreCase(SECURITY_GROUP_CONTAINER_NAME))
				typeId = String.valueOf(307);
		}
		return typeId;
	}

	protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName,
					String contextName) throws RPMException {
		String typeId = determineTypeId(containerName);
		JoinCondition joinCondition = null;
		// For a plain query the type filter and the caller's condition are combined. For the
		// SecurityGroup container with condition C the result is TMT_POOLS.TYPE_ID = 307 AND C;
		// with no container match and no condition it is an empty string.
		if (manager == null) { // is not foreign key, is query condition
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			boolean isWhereCondition = false;

			StringBuffer where = new StringBuffer();

			if (typeId != null) {
				where.append(NAME_TYPE_ID);
				where.append(" = ");
				where.append(typeId);
				isWhereCondition = true;
			}
			if (condition != null) {
				if (isWhereCondition)
					where.append(" AND ");
				where.append(condition);
				isWhereCondition = true;
			}
			joinCondition.setCondition(where.toString());
		} else if (manager instanceof SecurityGroupManager) {
			joinCondition = new JoinCondition();
			joinCondition.setCondition(condition);
		} else
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);

		return joinCondition;
	}

	/**
	 * Sub-table joins are not supported for this table; every call goes to the unsupported-join
	 * handler.
	 */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName)
					throws RPMException {

		JoinCondition joinCondition = null;
		ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
		return joinCondition;
	}

	protected HashMap getPropertiesMap() {

		return FIELDPROPERTYMAP;
	}

	/**
	 * The typeId argument is ignored; every row becomes a SecurityGroup.
	 */
	public RPMObject createContainer(int typeId) {
		RPMObject object = new SecurityGroup();		
		return object;
	}

	/**
	 * Loads the parent and the child security groups requested by the scope.
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
				FieldValueMap relatedFields, int index, boolean isDelta)
				throws RPMException, SQLException, ParseException {
		// Nothing related is loaded without a scope. The parent is loaded whenever the scope asks
		// for one, while children need a SecurityGroupScope whose security-groups sub-scope is
		// set.
		if ((rpmScope != null)){
		    SecurityGroup securityGroup = (SecurityGroup) rpmObject;
		    if (rpmScope.getParent() != null) {
		        loadParent(securityGroup, rpmScope, messageContext, relatedFields, index, isDelta);
		    }
	        if ((rpmScope != null) && (rpmScope instanceof SecurityGroupScope)) {
	            SecurityGroupScope scope = (SecurityGroupScope)rpmScope;
                if (scope.getSecurityGroups() != null) {
                    loadSecurityGroups(securityGroup, scope, messageContext, isDelta);
                }
	        }
		}
		return rpmObject;
	}



    private void loadSecurityGroups(SecurityGroup securityGroup, SecurityGroupScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
        // Restricts children to the same type id that determineTypeId produces for SecurityGroup;
        // the group's ID is the single bind value for the PARENT_ID placeholder.
        String extraWhere = " TYPE_ID = 307 ";
        SecurityGroup[] children = securityGroup.getSecurityGroups();
        ArrayList temp = loadByForeignKeyWithSpecifiedParent(securityGroup, children, scope.getSecurityGroups(), messageContext, this, new Object[]{securityGroup.getID()}, extraWhere, null, isDelta);
        // When the loader returns null the existing children array is left untouched; otherwise it
        // is replaced by the loaded list.
        if (temp != null) {
            children = new SecurityGroup[temp.size()];
            temp.toArray(children);
            securityGroup.setSecurityGroups(children);
        }
    }

    private void loadParent(SecurityGroup securityGroup, RPMObjectScope rpmscope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
        // Reads the parent ID that decodeRelatedFields stored under the same index and
        // ID_PARENT_ID key, so decodeRelatedFields must have run for this row first.
        String oldParentId = (String)relatedFields.get(index, ID_PARENT_ID);
        SecurityGroup newParent = null;
        // In delta mode the stored parent is compared with the parent already on the object.
        // Matching IDs reload the parent in delta mode. A stored parent with a different or
        // missing new parent, or a new parent with no stored one, goes to the parent-reference
        // handler, leaving a stub with only the stored ID or null. That result is passed to
        // deltaParent.
        if (isDelta) {
            newParent = (SecurityGroup)securityGroup.getParent();
            SecurityGroup oldParent = null;
            if (oldParentId != null) {
                oldParent = new SecurityGroup();
                oldParent.setID(oldParentId);
                if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId)) {
                    oldParent = (SecurityGroup)loadByPrimaryKey(newParent, rpmscope.getParent(), messageContext, true);
                } else {
                    ExceptionUtil.handleParentReference(this, securityGroup);
                }
            } else {
                if (newParent != null) {
                    ExceptionUtil.handleParentReference(this, securityGroup);
                }
            }
            securityGroup.deltaParent(oldParent);
        } else {
            // Outside delta mode the stored parent ID is loaded by primary key through a stub
            // holding only that ID; a null PARENT_ID leaves the parent unset.
            if (oldParentId != null) {
                if (newParent == null) {
                    newParent = new SecurityGroup();
                    newParent.setID(oldParentId);
                    newParent = (SecurityGroup)loadByPrimaryKey(newParent, rpmscope.getParent(), messageContext, false);
                }
                securityGroup.setParent(newParent);
            }
        }
    }

	/**
	 * Reads by column position: ID, name and description are trimmed of surrounding whitespace,
	 * and null stays null. Delta mode records values through the delta setters instead of the
	 * plain setters, and both branches read the seven clearance columns.
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException, RPMException {
		SecurityGroup securityGroup = (SecurityGroup) rpmObject;
		String value = rs.getString(SecurityGroupManager.ID_ELEMENT_ID);
		if (value != null) {
			value = value.trim();
		}
		securityGroup.setID(value);

		if (isDelta) {
			value = rs.getString(SecurityGroupManager.ID_ELEMENT_NAME);
			if (value != null)
				value = value.trim();
			securityGroup.deltaName(value);
			value = rs.getString(SecurityGroupManager.ID_DESCRIPTION);
			if (value != null)
				value = value.trim();
			securityGroup.deltaDescription(value);
			deltaClearanceLevel(rs, securityGroup);
		} else {
			value = rs.getString(SecurityGroupManager.ID_ELEMENT_NAME);
			if (value != null)
				value = value.trim();
			securityGroup.setName(value);
			value = rs.getString(SecurityGroupManager.ID_DESCRIPTION);
			if (value != null)
				value = value.trim();
			securityGroup.setDescription(value);
			setClearanceLevel(rs, securityGroup);
		}

		
		return rpmObject;
	}

	/**
	 * Stores the trimmed PARENT_ID under this row's index for loadParent rather than on the
	 * container itself.
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
        String parentId = resultSet.getString(ID_PARENT_ID);
        if (parentId != null) {
            parentId = parentId.trim();
        }
        relatedFields.put(index, ID_PARENT_ID, parentId);
        
        return relatedFields;
	}
	
	/**
	 * Reads columns 5 through 11 in order; SQL NULL comes back as 0 from getInt. Any failure
	 * inside SecurityUtil is wrapped as an INTERNAL_ERROR RPMException carrying the original
	 * exception.
	 */
	private void setClearanceLevel(ResultSet rs, SecurityGroup sg) throws SQLException, RPMException {
		int clearanceLevel1 = rs.getInt(ID_CLEARANCE_LEVEL_1);
		int clearanceLevel2 = rs.getInt(ID_CLEARANCE_LEVEL_2);
		int clearanceLevel3 = rs.getInt(ID_CLEARANCE_LEVEL_3);
		int clearanceLevel4 = rs.getInt(ID_CLEARANCE_LEVEL_4);
		int clearanceLevel5 = rs.getInt(ID_CLEARANCE_LEVEL_5);
		int clearanceLevel6 = rs.getInt(ID_CLEARANCE_LEVEL_6);
		int clearanceLevel7 = rs.getInt(ID_CLEARANCE_LEVEL_7);
		if (sg != null) {
			try {
				SecurityUtil.setClearanceLevels(new int[] { clearanceLevel1, clearanceLevel2, clearanceLevel3, clearanceLevel4, clearanceLevel5,
							clearanceLevel6, clearanceLevel7 }, sg);

			} catch (Exception e) {
				throw new RPMException(ErrorCodes.INTERNAL_ERROR, new String[] { "Error reading bitmasks : " + e }, e);
			}
		}
	}
	
	/**
	 * Same seven columns as setClearanceLevel, but applied through the delta setter, and
	 * exceptions from SecurityUtil are not wrapped here.
	 */
	private void deltaClearanceLevel(ResultSet rs, SecurityGroup sg) throws SQLException, RPMException {
		if (sg != null) {
			int clearanceLevel1 = rs.getInt(ID_CLEARANCE_LEVEL_1);
			int clearanceLevel2 = rs.getInt(ID_CLEARANCE_LEVEL_2);
			int clearanceLevel3 = rs.getInt(ID_CLEARANCE_LEVEL_3);
			int clearanceLevel4 = rs.getInt(ID_CLEARANCE_LEVEL_4);
			int clearanceLevel5 = rs.getInt(ID_CLEARANCE_LEVEL_5);
			int clearanceLevel6 = rs.getInt(ID_CLEARANCE_LEVEL_6);
			int clearanceLevel7 = rs.getInt(ID_CLEARANCE_LEVEL_7);
			SecurityUtil.deltaClearanceLevels(new int[] { clearanceLevel1, clearanceLevel2, clearanceLevel3, clearanceLevel4, clearanceLevel5,
							clearanceLevel6, clearanceLevel7 }, sg);
		}
	}


	/**
	 * The insert procedure's return value becomes the new group's ID.
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		SecurityGroup pObject = (SecurityGroup) rpmObject;
		pObject.setID(SP_I_POOL(pObject, messageContext));
	}

	/**
	 * Calls a procedure only for each part that was modified, in the order name, description,
	 * clearance levels; an unmodified object causes no database calls.
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext context) throws SQLException, RPMException {
	    SecurityGroup pObject = (SecurityGroup) rpmObject;
		if (pObject.testNameModified()) {
			SP_U_POOL_NAME(pObject, context);
		}
		if (pObject.testDescriptionModified()) {
			SP_U_POOL_DESC(pObject, context);
		}
		if (SecurityUtil.isAnyClearanceLevelModified(pObject)) {
			SP_U_UG_SECURITY(pObject, context);
		}
		return pObject;
	}

	/**
	 * A null object is ignored.
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
		SecurityGroup sg = null;

		if (rpmObject != null) {
			sg = (SecurityGroup) rpmObject;
			SP_D_POOL(sg, messageContext);
		}
	}

	/**
	 * Returns the seven clearance levels for one ELEMENT_ID, e.g. column 5 goes to index 0 and
	 * column 11 to index 6. When no row matches, or a SQLException is caught and logged, the array
	 * stays all zeros. The result set and connection are released in the finally block.
	 */
	public static int[] getClearanceLevelFromID(MessageContext messageContext, String id) throws SQLException {
		int[] clearanceLevels = new int[7];
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String selectStmt = new StringBuffer().append("SELECT ").append(ALL_FIELDS).append(" FROM ").append(TABLE_NAME).append(" WHERE (").append(
						NAME_ELEMENT_ID).append("=?)").toString();
		try {
			c = Manager.getConnection(messageContext);
			ps = c.prepareStatement(selectStmt, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			ps.setString(1, id);
			try {
				rs = ManagerUtil.executeSqlQuery(messageContext, ps, selectStmt, null);
			} catch (Exception e) {
				logger.error(e);
			}
			if (rs.next()) {
				for (int i = ID_CLEARANCE_LEVEL_1; i <= ID_CLEARANCE_LEVEL_7; i++) {
					clearanceLevels[i - 5] = rs.getInt(i);
				}
			}
		} catch (SQLException e) {
			logger.error(e);
		} finally {
            Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}
		return clearanceLevels;
	}

	private String SP_I_POOL(SecurityGroup securityGroup, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_I_POOL";
		// Arguments are the name, the root constant, the container's type id and the current
		// user's ID; description and clearance levels are not sent.
		Object[] args = new Object[] { securityGroup.getName(), ROOT_SECURITY_GROUP_ID, securityGroup.retrieveTypeID(),
						getUser(messageContext).getID() };
		String elementId = executeProcedure(messageContext, name, args);
		return elementId;
	}

	private void SP_D_POOL(SecurityGroup securityGroup, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_D_POOL";
		// Arguments are the group ID, the root constant, a fixed "X" and the current user's ID.
		Object[] args = new Object[] { securityGroup.getID(), ROOT_SECURITY_GROUP_ID, "X", getUser(messageContext).getID() };
		executeProcedure(messageContext, name, args);
	}

	private void SP_U_UG_SECURITY(SecurityGroup securityGroup, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_U_UG_SECURITY";
		// Ten arguments: group ID, seven clearance levels in slots 1 to 7, a fixed 3 in slot 8 and
		// the user ID last; the nulls are filled below.
		Object[] args = new Object[] { securityGroup.getID(), null, null, null, null, null, null, null, null, getUser(messageContext).getID() };

		// The array size comes from SECURITY_GROUP_LEVELS_COUNT, and indices 0 to 6 are read from
		// it, so that count must be at least 7.
		int[] clearanceLevels = SecurityUtil.getClearanceLevels(securityGroup, new int[SecurityUtil.SECURITY_GROUP_LEVELS_COUNT]);
		args[1] = new Integer(clearanceLevels[0]);
		args[2] = new Integer(clearanceLevels[1]);
		args[3] = new Integer(clearanceLevels[2]);
		args[4] = new Integer(clearanceLevels[3]);
		args[5] = new Integer(clearanceLevels[4]);
		args[6] = new Integer(clearanceLevels[5]);
		args[7] = new Integer(clearanceLevels[6]);
		args[8] = new Integer(3);

		executeProcedure(messageContext, name, args);
	}

	private void SP_U_POOL_NAME(SecurityGroup securityGroup, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_U_POOL_NAME";
		Object[] args = new Object[] { securityGroup.getID(), securityGroup.getName(), getUser(messageContext).getID() };
		executeProcedure(messageContext, name, args);
	}

	private void SP_U_POOL_DESC(SecurityGroup securityGroup, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_U_POOL_DESC";
		// The second argument is sent as null; only the ID, description and user ID carry values.
		Object[] args = new Object[] { securityGroup.getID(), null, securityGroup.getDescription(), getUser(messageContext).getID() };
		executeProcedure(messageContext, name, args);
	}
}
