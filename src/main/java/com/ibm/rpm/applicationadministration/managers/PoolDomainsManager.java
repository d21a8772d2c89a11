/*
 * Maps pool domain rows of the TMT_DOMAINS table to PoolDomain containers for the framework's
 * generic object manager. A static block registers the container class with the manager factory,
 * maps property names to qualified columns, and builds the select list whose positions match the
 * ID_ constants. Loading runs through decodeRow for plain columns, decodeRelatedFields for the
 * parent id, and loadRelatedObjects, which uses the scope to resolve the parent and the child
 * domains. Inserts, updates and deletes each go through a stored procedure, while the join methods
 * build SQL fragments that link domains to each other, to pools and to pool modules.
 */
package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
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
import com.ibm.rpm.resource.managers.PoolManager;
import com.ibm.rpm.resource.managers.PoolModuleManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoolDomainsManager extends AbstractRPMObjectManager {

	private static Log logger = LogFactory.getLog(PoolDomainsManager.class);

	/**
	 * Maps the property names a caller filters or sorts on to qualified column names; filled once
	 * in the static block.
	 */
	private final static HashMap FIELDPROPERTYMAP = new HashMap();

	/**
	 * Class names of the containers this manager serves; each is registered with the manager
	 * factory at class load.
	 */
	private final static HashSet CONTAINERS = new HashSet();

	/**
	 * Each ID_ constant is the 1-based position of its column in ALL_FIELDS and is passed straight
	 * to ResultSet getters, so it must stay aligned with the order of FIELD_NAMES.
	 */
	public static final int ID_LEVEL_ID = 1;

	public static final int TYPE_LEVEL_ID = Types.INTEGER;

	public static final String NAME_LEVEL_ID = "TMT_DOMAINS.LEVEL_ID";

	public static final int ID_TYPE_ID = 2;

	public static final int TYPE_TYPE_ID = Types.INTEGER;

	public static final String NAME_TYPE_ID = "TMT_DOMAINS.TYPE_ID";

	public static final String PROPERTY_TYPE_ID = "TYPE_ID";

	public static final int ID_MAX_RANK = 3;

	public static final int TYPE_MAX_RANK = Types.INTEGER;

	public static final String NAME_MAX_RANK = "TMT_DOMAINS.MAX_RANK";

	public static final int ID_CHILD_COUNT = 4;

	public static final int TYPE_CHILD_COUNT = Types.INTEGER;

	public static final String NAME_CHILD_COUNT = "TMT_DOMAINS.CHILD_COUNT";

	public static final int ID_DELETED_COUNT = 5;

	public static final int TYPE_DELETED_COUNT = Types.INTEGER;

	public static final String NAME_DELETED_COUNT = "TMT_DOMAINS.DELETED_COUNT";

	public static final int ID_ELEMENT_ID = 6;

	public static final int TYPE_ELEMENT_ID = Types.CHAR;

	public static final String NAME_ELEMENT_ID = "TMT_DOMAINS.ELEMENT_ID";

	public static final String PROPERTY_ELEMENT_ID = "ID";

	public static final int ID_ELEMENT_NAME = 7;

	public static final int TYPE_ELEMENT_NAME = Types.CHAR;

	public static final String NAME_ELEMENT_NAME = "TMT_DOMAINS.ELEMENT_NAME";

	public static final String PROPERTY_ELEMENT_NAME = "NAME";

	public static final int ID_PARENT_ID = 8;

	public static final int TYPE_PARENT_ID = Types.CHAR;

	public static final String NAME_PARENT_ID = "TMT_DOMAINS.PARENT_ID";

	public static final String PROPERTY_MAX_RANK = "PARENT";

	public static final int ID_REC_USER = 9;

	public static final int TYPE_REC_USER = Types.CHAR;

	public static final String NAME_REC_USER = "TMT_DOMAINS.REC_USER";

	public static final int ID_REC_STATUS = 10;

	public static final int TYPE_REC_STATUS = Types.CHAR;

	public static final String NAME_REC_STATUS = "TMT_DOMAINS.REC_STATUS";

	public static final int ID_REC_DATETIME = 11;

	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

	public static final String NAME_REC_DATETIME = "TMT_DOMAINS.REC_DATETIME";

	public static final int ID_RANK = 12;

	public static final int TYPE_RANK = Types.VARCHAR;

	public static final String NAME_RANK = "TMT_DOMAINS.RANK";

	public static final int ID_DESCRIPTION = 13;

	public static final int TYPE_DESCRIPTION = Types.VARCHAR;

	public static final String NAME_DESCRIPTION = "TMT_DOMAINS.DESCRIPTION";

	public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

	private static final String TABLE_NAME = "TMT_DOMAINS";

	private static final String[] FIELD_NAMES;

	private static final String ALL_FIELDS;

	static {
		CONTAINERS.add(PoolDomain.class.getName());

		String[] containers = new String[CONTAINERS.size()];
		CONTAINERS.toArray(containers);
		for (int i = 0; i < containers.length; i++){
			// Maps each container class name to this manager class in the factory, so PoolDomain
			// objects are routed here.
			RPMManagerFactory.getInstance().addContainerToMap(containers[i], PoolDomainsManager.class);
		}

		FIELDPROPERTYMAP.put("TYPE_ID", NAME_TYPE_ID);
		FIELDPROPERTYMAP.put("ID", NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put("NAME", NAME_ELEMENT_NAME);
		// The PARENT property maps to the PARENT_ID column; the constant PROPERTY_MAX_RANK also
		// holds "PARENT".
		FIELDPROPERTYMAP.put("PARENT", NAME_PARENT_ID);
		FIELDPROPERTYMAP.put("DESCRIPTION", NAME_DESCRIPTION);

		// The order here fixes the JDBC column positions: entry i is read as column i+1, so
		// LEVEL_ID is 1 and DESCRIPTION is 13, matching the ID_ constants.
		FIELD_NAMES = new String[] { NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT,
				NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_REC_USER, NAME_REC_STATUS,
				NAME_REC_DATETIME, NAME_RANK, NAME_DESCRIPTION };

		// Seeding the buffer with the first name avoids a leading comma, giving
		// "TMT_DOMAINS.LEVEL_ID,TMT_DOMAINS.TYPE_ID,..." with 13 names.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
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

	public String getPrimaryKey() {
		return NAME_ELEMENT_ID;
	}

	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
		// Column 2 is TYPE_ID; getInt yields 0 for SQL NULL, and the result feeds createContainer.
		int typeId = resultSet.getInt(ID_TYPE_ID);
		return new Integer(typeId);
	}

	protected HashMap getPropertiesMap(){
		return FIELDPROPERTYMAP;
	}

	protected RPMObject createContainer(int typeId) throws RPMException{
		RPMObject object = null;
		// Only type id 34 yields a PoolDomain; any other value goes to handleUnsupportedTypeId,
		// and null is returned if that call returns.
		switch (typeId) {
		case 34:
			object = new PoolDomain();
			break;
		default:
			ExceptionUtil.handleUnsupportedTypeId(this, typeId);
		}
		return object;
	}

	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException{
		PoolDomain temp = (PoolDomain)rpmObject;
		temp.setID(rs.getString(ID_ELEMENT_ID));
		// ELEMENT_NAME is a CHAR column, so the value is trimmed of padding; a null name stays
		// null.
		String name = rs.getString(ID_ELEMENT_NAME);
		if(name != null)
			name = name.trim();
		// A delta load records values through the delta setters, while a full load sets them
		// directly; the same three columns are read either way.
		if (isDelta) {
			temp.deltaName(name);
			temp.deltaDescription(rs.getString(ID_DESCRIPTION));
			temp.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
		} else {
			temp.setName(name);
			temp.setDescription(rs.getString(ID_DESCRIPTION));
			temp.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
		}
		return rpmObject;
	}

	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException{
		String parentId = resultSet.getString(ID_PARENT_ID);
		// The parent id is kept under this row's index so that loadRelatedObjects can read it back
		// with the same index after the row is decoded.
		relatedFields.put(index, ID_PARENT_ID, parentId);
		return relatedFields;
	}

  	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException{
  		PoolDomain pd = null;
  		// A null object is ignored without calling the delete procedure.
  		if (rpmObject != null) {
			pd = (PoolDomain) rpmObject;
			SP_D_DOMAIN(pd, messageContext);
		}
  	}

	/**
	 * Provides a filter selecting undeleted pool domains that have an element id
	 *
	 * @return filter
	 */
	public String getFilter() {
		// Builds "TMT_DOMAINS.REC_STATUS != 'D' AND  NOT TMT_DOMAINS.ELEMENT_ID IS  NULL ";
		// callers wrap or AND this text into larger WHERE clauses.
		StringBuffer filter = new StringBuffer();
		filter.append(NAME_REC_STATUS);
		filter.append(" != ");
		filter.append("'D'");
		filter.append(" AND ");	// not deleted
		filter.append(" NOT ");
		filter.append(NAME_ELEMENT_ID);		
		filter.append(" IS ");
		filter.append(" NULL "); 
		return filter.toString();
	}

	/**
	 * Construct the join condition.
	 *
	 * @param manager
	 * 			is the foreign object
	 * @param condition
	 * 			a condition to be added to the join
	 * @param level
	 * 			how deep should we go if the join with the foreign object is
	 * 			recursive loading
	 * @param containerName
	 *            The name of the container
	 * @param contextName if we load objects on context of others
	 * @return the join condition
	 */
	protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		// With no foreign manager this is a top-level load: the caller's condition, if any, is
		// ANDed in front of the standard filter.
		if (manager == null) {
			StringBuffer where;

			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			where = new StringBuffer();

			if (condition != null) {
				where.append(condition);
				where.append(" AND ");
			}
			where.append(getFilter());
			joinCondition.setCondition(where.toString());
		} else if (manager instanceof PoolDomainsManager) {
			StringBuffer where;

			joinCondition = new JoinCondition();

			where = new StringBuffer();
			// each level of the hierarchy takes 4 characters of the rank
			int rankLenght = 4 * level;
			String rank = new StringBuffer(getTableName()).append(".RANK").toString();
			where.append("(");
			where.append("LEVEL_ID");
			where.append(" >= ");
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
			// Without a condition the subquery returns every rank in the table, so any row at or
			// below the level depth matches.
			if (condition != null) {
				where.append(" WHERE ");				
				where.append(condition);
			}

			joinCondition.setCondition(where.toString());
		} else if (manager instanceof PoolModuleManager) {
			// Pool modules get an empty join condition with no table or condition set here;
			// getForeignKeyCondition fills those in.
			joinCondition = new JoinCondition();
		} else {
			// Any other manager goes to handleUnsupportedJoinCondition; if that returns, null is
			// returned.
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}
		return joinCondition;
	}

	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		// Restricts pools to those whose DOMAIN_ID is an undeleted domain id; the caller's
		// condition is ANDed inside the subquery, not onto the outer pool query.
		if (manager instanceof PoolManager) {
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			
			where.append("TMT_POOLS.DOMAIN_ID");
			where.append(" IN (SELECT ");
			where.append(NAME_ELEMENT_ID);
			where.append(" FROM ");
			where.append(getTableName());			
			where.append(" WHERE "); 
			where.append(getFilter());
			
			if (condition != null) {
				where.append(" AND ");				
				where.append(condition);
			}

			joinCondition.setCondition(where.toString());

		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
		}
		return joinCondition;
	}

	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		// The primary-key test "TMT_DOMAINS.ELEMENT_ID = ?" becomes the WHERE of the rank subquery
		// at level 1, so the result is the rows one level below the domain whose id is bound to
		// the placeholder.
		if (manager instanceof PoolDomainsManager) {
			StringBuffer condition = new StringBuffer();
			condition.append(getPrimaryKey());
			condition.append(" = ?");
			joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);
			// Extra criteria are appended after the whole rank expression, so they apply to the
			// child rows and not to the subquery.
			if (extraWhere != null && extraWhere.length() > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append(joinCondition.getCondition());
				sb.append(" AND ");
				sb.append(extraWhere);
				joinCondition.setCondition(sb.toString());
			}
			// The domain branch of getJoinCondition leaves the table name unset, so it is set
			// here.
			joinCondition.setTableName(getTableName());
		} else if (manager instanceof PoolModuleManager) {
			// For pool modules, a non-empty extraWhere replaces the condition entirely instead of
			// being ANDed, and the table name comes from the context-aware getTableName.
			joinCondition = getJoinCondition(manager, null, 2, null, contextName);
			if (extraWhere != null && extraWhere.length() > 0) {
				joinCondition.setCondition(extraWhere);
			}
			joinCondition.setTableName(getTableName(contextName));
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
		}
		return joinCondition;
	}

	protected RPMObject loadRelatedObjects(
			RPMObject rpmObject, 
			RPMObjectScope rpmScope, 
			MessageContext messageContext, 
			FieldValueMap relatedFields, 
			int index, 
			boolean isDelta) throws RPMException, SQLException, ParseException {
		// A null scope skips all related loading and returns the object as decoded.
		if (rpmScope != null) {
			PoolDomain object = (PoolDomain) rpmObject;
			PoolDomainScope scope = (PoolDomainScope) rpmScope;

			// The parent is resolved only when the scope asks for it; the id comes from the value
			// saved by decodeRelatedFields.
			if (scope.getParent() != null) {
				String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);

				PoolDomain newParent = null;
				if (isDelta) {
					newParent = (PoolDomain) object.getParent();

					PoolDomain oldParent = null;
					if (oldParentId != null) {
						oldParent = new PoolDomain();
						oldParent.setID(oldParentId);
						// When the current parent has the same id as the stored one, that instance
						// is reloaded with the parent scope as a delta; otherwise only the old
						// parent is loaded by key, with no scope and as a full load.
						if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId)) {
							oldParent = (PoolDomain)loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
						} else {
							oldParent = (PoolDomain)loadByPrimaryKey(oldParent, null, messageContext, false);
						}
					}

					deltaParent(object, oldParent);
				} else if(oldParentId != null) {
					// The message context cache is checked first so that rows sharing a parent
					// reuse one instance; only on a miss is the parent loaded by key with the
					// parent scope.
					newParent = (PoolDomain)messageContext.getContainerInCache(this, oldParentId);
					if(newParent == null){
						newParent = new PoolDomain();
						newParent.setID(oldParentId);
						newParent = (PoolDomain)loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
					}
					setParent(object, newParent);
				}
			}

			// Child domains are loaded after the parent, into the same object, which is why
			// rpmObject is returned.
			object = loadPoolDomain(object, scope, messageContext, isDelta);
		}
		return rpmObject;
	}

	private void deltaParent(RPMObject rpmChild, RPMObject rpmParent) throws RPMException {
		((PoolDomain)rpmChild).deltaParent((PoolDomain)rpmParent);
	}

	private PoolDomain loadPoolDomain(PoolDomain pd, PoolDomainScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		if (scope != null && scope.getPoolDomains() != null) {
			// The domain's own id is bound to the "?" of the foreign-key condition, and "TYPE_ID =
			// 34" keeps only rows that createContainer can build. A null result leaves the
			// existing children untouched.
			ArrayList temp = loadByForeignKey(pd.getPoolDomains(), scope.getPoolDomains(), messageContext, this,
					new Object[] { pd.getID() }, "TYPE_ID = 34", null, isDelta);
			if (temp != null) {
				PoolDomain[] pDomains = new PoolDomain[temp.size()];
				temp.toArray(pDomains);
				pd.setPoolDomains(pDomains);
			}
		}
		return pd;
	}

	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		PoolDomain pObject = (PoolDomain) rpmObject;
		// The stored procedure's return value becomes the new domain's id, so the object has an id
		// only after this call.
		pObject.setID(SP_I_DOMAIN(pObject, messageContext));
	}

	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		PoolDomain pObject = (PoolDomain) rpmObject;
		PoolDomainScope scope = (PoolDomainScope) rpmScope;

		// The update procedure runs when the name or the description changed; it writes both.
		if (pObject.testNameModified() || pObject.testDescriptionModified())
			SP_U_DOMAIN(pObject, messageContext);

		// Children are saved only when a scope is given, which also guarantees savePoolDomain a
		// non-null scope.
		if (scope != null && rpmObject != null) {
			pObject = savePoolDomain(pObject, scope, messageContext);
		}

		return pObject;
	}

	protected PoolDomain savePoolDomain(PoolDomain aPool, RPMObjectScope rpmScope, MessageContext messageContext)
			 throws RPMException, SQLException, ParseException {
		PoolDomainScope scope = (PoolDomainScope) rpmScope;

		// The array returned by updateChildren replaces the domain's children, using the scope's
		// child settings to decide what is written.
		aPool.setPoolDomains((PoolDomain[]) updateChildren(
				aPool,
				aPool.getPoolDomains(),
				scope.getPoolDomains(),
				messageContext,
				null));

		return aPool;
	}

	private PoolDomain setParent(RPMObject rpmChild, RPMObject rpmParent) {
		PoolDomain pdChild = (PoolDomain) rpmChild;
		PoolDomain pdParent = (PoolDomain) rpmParent;
		pdChild.setParent(pdParent);
		return pdChild;
	}

	/**
	 * Call Stored Procedure 'SP_I_DOMAIN'
	 */
	private String SP_I_DOMAIN(PoolDomain domain, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_I_DOMAIN";
		// Arguments in order: name, parent id (null for a domain without a parent), type id and
		// the user id; the description is not passed at insert.
		Object[] args = new Object[4];

		args[0] = domain.getName();
		if (domain.getParent() != null)
			args[1] = domain.getParent().getID();
		args[2] = domain.retrieveTypeID();
		args[3] = getUser(messageContext).getID();
		return executeProcedure(messageContext, name, args);
	}

	/**
	 * Call Stored Procedure 'SP_U_DOMAIN'
	 */
	private void SP_U_DOMAIN(PoolDomain domain, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_U_DOMAIN";
		Object[] args = new Object[4];

		// Arguments in order: id, name, description and the user id, which stays null when the
		// context has no user.
		args[0] = domain.getID();
		args[1] = domain.getName();
		args[2] = domain.getDescription();
		if (getUser(messageContext) != null)
			args[3] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);
	}

	/**
	 * Call Stored Procedure 'SP_D_DOMAIN'
	 */
	private void SP_D_DOMAIN(PoolDomain domain, MessageContext messageContext) throws RPMException, SQLException {
		String name = "SP_D_DOMAIN";
		Object[] args = new Object[4];

		// Arguments in order: id, parent id (null without a parent), the fixed value "X" and the
		// user id, which stays null when the context has no user.
		args[0] = domain.getID();
		if (domain.getParent() != null)
			args[1] = domain.getParent().getID();
		args[2] = "X";
		if (getUser(messageContext) != null)
			args[3] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);
	}
}
