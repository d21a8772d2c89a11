/*
 * Maps rows of the TMT_POOLS table to Pool objects and back for the framework that
 * AbstractRPMObjectManager provides. Static setup registers Pool with RPMManagerFactory, fills the
 * property-to-column map and joins the column names into the select list; the numeric ID_
 * constants follow that column order. Reads run decodeRow and decodeRelatedFields for each row.
 * loadRelatedObjects and loadPool then fetch whatever the PoolScope asks for: parent, child pools,
 * resources, references, assignments, domain, security group and document folder. Writes go
 * through createObject, updateObject and doDelete, each turning Pool state into positional
 * arguments for a named stored procedure. The join and foreign-key methods build the SQL fragments
 * that link other managers' rows to pools.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.PoolDomainsManager;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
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
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolReference;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.managers.SecurityGroupManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds no instance fields. Table layout, column positions and the property map are all static, so
 * every PoolManager instance shares them; behaviour is supplied through the framework hooks this
 * class overrides.
 */
public class PoolManager extends AbstractRPMObjectManager {
	/**
	 * Maps each PROPERTY_ name to the column, or column expression, it stands for;
	 * getPropertiesMap returns it. The first static block fills it with 21 entries, and a column
	 * with no PROPERTY_ constant gets no entry.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	/**
	 * Class names of the containers this manager serves. The first static block adds Pool as its
	 * only entry and registers each entry with the factory.
	 */
	private static final HashSet CONTAINERS = new HashSet();

	// fields

	public static final int ID_LEVEL_ID = 1;

	public static final int TYPE_LEVEL_ID = Types.INTEGER;

	public static final String NAME_LEVEL_ID = "TMT_POOLS.LEVEL_ID";

	public static final int ID_TYPE_ID = 2;

	public static final int TYPE_TYPE_ID = Types.INTEGER;

	public static final String NAME_TYPE_ID = "TMT_POOLS.TYPE_ID";

	/**
	 * PROPERTY_ constants are the keys of FIELDPROPERTYMAP, each paired in the static block with
	 * the NAME_ column of the same group.
	 */
	public static final String PROPERTY_TYPE_ID = "TYPE_ID";

	public static final int ID_MAX_RANK = 3;

	public static final int TYPE_MAX_RANK = Types.INTEGER;

	public static final String NAME_MAX_RANK = "TMT_POOLS.MAX_RANK";

	public static final int ID_CHILD_COUNT = 4;

	public static final int TYPE_CHILD_COUNT = Types.INTEGER;

	public static final String NAME_CHILD_COUNT = "TMT_POOLS.CHILD_COUNT";

	public static final int ID_DELETED_COUNT = 5;

	public static final int TYPE_DELETED_COUNT = Types.INTEGER;

	public static final String NAME_DELETED_COUNT = "TMT_POOLS.DELETED_COUNT";

	public static final int ID_ELEMENT_ID = 6;

	public static final int TYPE_ELEMENT_ID = Types.CHAR;

	public static final String NAME_ELEMENT_ID = "TMT_POOLS.ELEMENT_ID";

	/**
	 * The ID property resolves to ELEMENT_ID, the column getPrimaryKey also returns and the rank
	 * subquery binds its placeholder against.
	 */
	public static final String PROPERTY_ELEMENT_ID = "ID";

	public static final int ID_ELEMENT_NAME = 7;

	public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;

	public static final String NAME_ELEMENT_NAME = "TMT_POOLS.ELEMENT_NAME";

	public static final String PROPERTY_ELEMENT_NAME = "NAME";

	public static final int ID_PARENT_ID = 8;

	public static final int TYPE_PARENT_ID = Types.CHAR;

	public static final String NAME_PARENT_ID = "TMT_POOLS.PARENT_ID";

	public static final String PROPERTY_PARENT_ID = "PARENTID";

	public static final int ID_REC_USER = 9;

	public static final int TYPE_REC_USER = Types.CHAR;

	public static final String NAME_REC_USER = "TMT_POOLS.REC_USER";

	public static final int ID_REC_STATUS = 10;

	public static final int TYPE_REC_STATUS = Types.CHAR;

	public static final String NAME_REC_STATUS = "TMT_POOLS.REC_STATUS";

	public static final int ID_REC_DATETIME = 11;

	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

	public static final String NAME_REC_DATETIME = "TMT_POOLS.REC_DATETIME";

	public static final int ID_LABEL = 12;

	public static final int TYPE_LABEL = Types.VARCHAR;

	public static final String NAME_LABEL = "TMT_POOLS.LABEL";

	public static final int ID_DESCRIPTION = 13;

	public static final int TYPE_DESCRIPTION = Types.VARCHAR;

	public static final String NAME_DESCRIPTION = "TMT_POOLS.DESCRIPTION";

	public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

	public static final int ID_DEFAULT_FLAG = 14;

	public static final int TYPE_DEFAULT_FLAG = Types.CHAR;

	public static final String NAME_DEFAULT_FLAG = "TMT_POOLS.DEFAULT_FLAG";

	public static final int ID_RANK = 15;

	/**
	 * RANK is a string column. getForeignKeyCondition treats its last four characters as the
	 * segment that separates a pool's rank from its parent's rank.
	 */
	public static final int TYPE_RANK = Types.VARCHAR;

	public static final String NAME_RANK = "TMT_POOLS.RANK";

	public static final int ID_DOMAIN_ID = 16;

	public static final int TYPE_DOMAIN_ID = Types.CHAR;

	public static final String NAME_DOMAIN_ID = "TMT_POOLS.DOMAIN_ID";

	public static final int ID_MANAGER_ID = 17;

	public static final int TYPE_MANAGER_ID = Types.CHAR;

	public static final String NAME_MANAGER_ID = "TMT_POOLS.MANAGER_ID";

	public static final int ID_COMPANY_NAME = 18;

	public static final int TYPE_COMPANY_NAME = Types.VARCHAR;

	public static final String NAME_COMPANY_NAME = "TMT_POOLS.COMPANY_NAME";

	public static final String PROPERTY_COMPANY_NAME = "ORGANIZATIONNAME";

	public static final int ID_ADDRESS = 19;

	public static final int TYPE_ADDRESS = Types.VARCHAR;

	public static final String NAME_ADDRESS = "TMT_POOLS.ADDRESS";

	public static final String PROPERTY_ADDRESS = "ADDRESS";

	public static final int ID_PHONE = 20;

	public static final int TYPE_PHONE = Types.VARCHAR;

	public static final String NAME_PHONE = "TMT_POOLS.PHONE";

	public static final String PROPERTY_PHONE = "TELEPHONE";

	public static final int ID_FAX = 21;

	public static final int TYPE_FAX = Types.VARCHAR;

	public static final String NAME_FAX = "TMT_POOLS.FAX";

	public static final String PROPERTY_FAX = "FAX";

	public static final int ID_WEBSITE = 22;

	public static final int TYPE_WEBSITE = Types.VARCHAR;

	public static final String NAME_WEBSITE = "TMT_POOLS.WEBSITE";

	public static final String PROPERTY_WEBSITE = "ORGANIZATIONWEBSITE";

	public static final int ID_CONTACT_NAME = 23;

	public static final int TYPE_CONTACT_NAME = Types.VARCHAR;

	public static final String NAME_CONTACT_NAME = "TMT_POOLS.CONTACT_NAME";

	public static final String PROPERTY_CONTACT_NAME = "CONTACTNAME";

	public static final int ID_OTHER_LOCATION = 24;

	public static final int TYPE_OTHER_LOCATION = Types.VARCHAR;

	public static final String NAME_OTHER_LOCATION = "TMT_POOLS.OTHER_LOCATION";

	public static final int ID_YEAR_IN_BUSINESS = 25;

	public static final int TYPE_YEAR_IN_BUSINESS = Types.INTEGER;

	public static final String NAME_YEAR_IN_BUSINESS = "TMT_POOLS.YEAR_IN_BUSINESS";

	public static final int ID_CLIENT_MORE_100_EMPLOYEES = 26;

	public static final int TYPE_CLIENT_MORE_100_EMPLOYEES = Types.INTEGER;

	public static final String NAME_CLIENT_MORE_100_EMPLOYEES = "TMT_POOLS.CLIENT_MORE_100_EMPLOYEES";

	public static final int ID_CLIENT_MORE_1000_EMPLOYEES = 27;

	public static final int TYPE_CLIENT_MORE_1000_EMPLOYEES = Types.INTEGER;

	public static final String NAME_CLIENT_MORE_1000_EMPLOYEES = "TMT_POOLS.CLIENT_MORE_1000_EMPLOYEES";

	public static final int ID_CLIENT_MORE_10000_EMPLOYEES = 28;

	public static final int TYPE_CLIENT_MORE_10000_EMPLOYEES = Types.INTEGER;

	public static final String NAME_CLIENT_MORE_10000_EMPLOYEES = "TMT_POOLS.CLIENT_MORE_10000_EMPLOYEES";

	public static final int ID_NUMBER_EMPLOYEES = 29;

	public static final int TYPE_NUMBER_EMPLOYEES = Types.INTEGER;

	public static final String NAME_NUMBER_EMPLOYEES = "TMT_POOLS.NUMBER_EMPLOYEES";

	public static final int ID_NUMBER_POOLS = 30;

	public static final int TYPE_NUMBER_POOLS = Types.INTEGER;

	public static final String NAME_NUMBER_POOLS = "TMT_POOLS.NUMBER_POOLS";

	public static final int ID_NUMBER_CLIENTS = 31;

	public static final int TYPE_NUMBER_CLIENTS = Types.INTEGER;

	public static final String NAME_NUMBER_CLIENTS = "TMT_POOLS.NUMBER_CLIENTS";

	public static final int ID_ANNUAL_REVENUES = 32;

	public static final int TYPE_ANNUAL_REVENUES = Types.DECIMAL;

	public static final String NAME_ANNUAL_REVENUES = "TMT_POOLS.ANNUAL_REVENUES";

	public static final int ID_BILLING_ADDRESS = 33;

	public static final int TYPE_BILLING_ADDRESS = Types.VARCHAR;

	public static final String NAME_BILLING_ADDRESS = "TMT_POOLS.BILLING_ADDRESS";

	public static final int ID_BILLING_PHONE = 34;

	public static final int TYPE_BILLING_PHONE = Types.VARCHAR;

	public static final String NAME_BILLING_PHONE = "TMT_POOLS.BILLING_PHONE";

	public static final int ID_BILLING_FAX = 35;

	public static final int TYPE_BILLING_FAX = Types.VARCHAR;

	public static final String NAME_BILLING_FAX = "TMT_POOLS.BILLING_FAX";

	public static final int ID_BILLING_EMAIL = 36;

	public static final int TYPE_BILLING_EMAIL = Types.VARCHAR;

	public static final String NAME_BILLING_EMAIL = "TMT_POOLS.BILLING_EMAIL";

	public static final String PROPERTY_BILLING_EMAIL = "EMAIL";

	public static final int ID_EQUAL_OPPORTUNITY = 37;

	public static final int TYPE_EQUAL_OPPORTUNITY = Types.CHAR;

	public static final String NAME_EQUAL_OPPORTUNITY = "TMT_POOLS.EQUAL_OPPORTUNITY";

	public static final int ID_MAJOR_REVISION = 38;

	public static final int TYPE_MAJOR_REVISION = Types.SMALLINT;

	public static final String NAME_MAJOR_REVISION = "TMT_POOLS.MAJOR_REVISION";

	public static final int ID_MINOR_REVISION = 39;

	public static final int TYPE_MINOR_REVISION = Types.SMALLINT;

	public static final String NAME_MINOR_REVISION = "TMT_POOLS.MINOR_REVISION";

	public static final int ID_REVISION_IMPACT = 40;

	public static final int TYPE_REVISION_IMPACT = Types.INTEGER;

	public static final String NAME_REVISION_IMPACT = "TMT_POOLS.REVISION_IMPACT";

	public static final int ID_REVISION_TYPE = 41;

	public static final int TYPE_REVISION_TYPE = Types.INTEGER;

	public static final String NAME_REVISION_TYPE = "TMT_POOLS.REVISION_TYPE";

	public static final int ID_REVISION_HISTORY = 42;

	public static final int TYPE_REVISION_HISTORY = Types.VARCHAR;

	public static final String NAME_REVISION_HISTORY = "TMT_POOLS.REVISION_HISTORY";

	public static final int ID_PUBLIC_FLAG = 43;

	public static final int TYPE_PUBLIC_FLAG = Types.CHAR;

	public static final String NAME_PUBLIC_FLAG = "TMT_POOLS.PUBLIC_FLAG";

	/**
	 * PUBLISH is mapped through SqlUtil.getBooleanValue rather than to the raw CHAR column, and
	 * SP_U_POOL_PUBLIC writes the flag as the string "1" or "0".
	 */
	public static final String PROPERTY_PUBLIC_FLAG = "PUBLISH";

	public static final int ID_COMPANY_BACKGROUND = 44;

	public static final int TYPE_COMPANY_BACKGROUND = Types.VARCHAR;

	public static final String NAME_COMPANY_BACKGROUND = "TMT_POOLS.COMPANY_BACKGROUND";

	public static final String PROPERTY_COMPANY_BACKGROUND = "COMPANYBACKGROUND";

	public static final int ID_OWNERSHIP = 45;

	public static final int TYPE_OWNERSHIP = Types.VARCHAR;

	public static final String NAME_OWNERSHIP = "TMT_POOLS.OWNERSHIP";

	public static final String PROPERTY_OWNERSHIP = "OWNERSHIP";

	public static final int ID_SERVICES_OFFERED = 46;

	public static final int TYPE_SERVICES_OFFERED = Types.VARCHAR;

	public static final String NAME_SERVICES_OFFERED = "TMT_POOLS.SERVICES_OFFERED";

	public static final String PROPERTY_SERVICES_OFFERED = "SERVICESOFFERED";

	public static final int ID_SERVICES_SPECIALIZED = 47;

	public static final int TYPE_SERVICES_SPECIALIZED = Types.VARCHAR;

	public static final String NAME_SERVICES_SPECIALIZED = "TMT_POOLS.SERVICES_SPECIALIZED";

	public static final String PROPERTY_SERVICES_SPECIALIZED = "SERVICESSPECIALIZED";

	public static final int ID_INDUSTRIES_SERVED = 48;

	public static final int TYPE_INDUSTRIES_SERVED = Types.VARCHAR;

	public static final String NAME_INDUSTRIES_SERVED = "TMT_POOLS.INDUSTRIES_SERVED";

	public static final String PROPERTY_INDUSTRIES_SERVED = "INDUSTRIESSERVED";

	public static final int ID_HIGHLIGHT = 49;

	public static final int TYPE_HIGHLIGHT = Types.VARCHAR;

	public static final String NAME_HIGHLIGHT = "TMT_POOLS.HIGHLIGHT";

	public static final String PROPERTY_HIGHLIGHT = "PRODUCTSEXPERTISEUSED";

	public static final int ID_LOCATION_SERVED = 50;

	public static final int TYPE_LOCATION_SERVED = Types.VARCHAR;

	public static final String NAME_LOCATION_SERVED = "TMT_POOLS.LOCATION_SERVED";

	public static final String PROPERTY_LOCATION_SERVED = "LOCATIONSSERVED";

	public static final int ID_SCORECARD_COUNT = 51;

	public static final int TYPE_SCORECARD_COUNT = Types.INTEGER;

	public static final String NAME_SCORECARD_COUNT = "TMT_POOLS.SCORECARD_COUNT";

	public static final int ID_DOC_COUNT = 52;

	public static final int TYPE_DOC_COUNT = Types.INTEGER;

	public static final String NAME_DOC_COUNT = "TMT_POOLS.DOC_COUNT";

	public static final int ID_CREATED_BY = 53;

	public static final int TYPE_CREATED_BY = Types.CHAR;

	public static final String NAME_CREATED_BY = "TMT_POOLS.CREATED_BY";

	public static final int ID_ASSIGN_NAMES = 54;

	public static final int TYPE_ASSIGN_NAMES = Types.VARCHAR;

	public static final String NAME_ASSIGN_NAMES = "TMT_POOLS.ASSIGN_NAMES";

	public static final int ID_CLEARANCE_LEVEL_1 = 55;

	public static final int TYPE_CLEARANCE_LEVEL_1 = Types.INTEGER;

	public static final String NAME_CLEARANCE_LEVEL_1 = "TMT_POOLS.CLEARANCE_LEVEL_1";

	public static final int ID_CLEARANCE_LEVEL_2 = 56;

	public static final int TYPE_CLEARANCE_LEVEL_2 = Types.INTEGER;

	public static final String NAME_CLEARANCE_LEVEL_2 = "TMT_POOLS.CLEARANCE_LEVEL_2";

	public static final int ID_CLEARANCE_LEVEL_3 = 57;

	public static final int TYPE_CLEARANCE_LEVEL_3 = Types.INTEGER;

	public static final String NAME_CLEARANCE_LEVEL_3 = "TMT_POOLS.CLEARANCE_LEVEL_3";

	public static final int ID_CLEARANCE_LEVEL_4 = 58;

	public static final int TYPE_CLEARANCE_LEVEL_4 = Types.INTEGER;

	public static final String NAME_CLEARANCE_LEVEL_4 = "TMT_POOLS.CLEARANCE_LEVEL_4";

	public static final int ID_USER_GROUP_ID = 59;

	public static final int TYPE_USER_GROUP_ID = Types.CHAR;

	public static final String NAME_USER_GROUP_ID = "TMT_POOLS.USER_GROUP_ID";

	public static final int ID_CLEARANCE_LEVEL_5 = 60;

	public static final int TYPE_CLEARANCE_LEVEL_5 = Types.INTEGER;

	public static final String NAME_CLEARANCE_LEVEL_5 = "TMT_POOLS.CLEARANCE_LEVEL_5";

	public static final int ID_MASK_EMPLOYEE_INFO = 61;

	/**
	 * This SMALLINT flag is read with getBoolean in decodeRow and mapped through
	 * SqlUtil.getBooleanValue with the integer 1, unlike the CHAR public flag, which is mapped
	 * with the string "1".
	 */
	public static final int TYPE_MASK_EMPLOYEE_INFO = Types.SMALLINT;

	public static final String NAME_MASK_EMPLOYEE_INFO = "TMT_POOLS.MASK_EMPLOYEE_INFO";

	public static final String PROPERTY_MASK_EMPLOYEE_INFO = "MASKEMPLOYEEINFO";

	public static final int ID_COST_CENTER_ID = 62;

	public static final int TYPE_COST_CENTER_ID = Types.CHAR;

	public static final String NAME_COST_CENTER_ID = "TMT_POOLS.COST_CENTER_ID";

	public static final int ID_EXTERNAL_REFERENCE = 63;

	public static final int TYPE_EXTERNAL_REFERENCE = Types.CHAR;

	public static final String NAME_EXTERNAL_REFERENCE = "TMT_POOLS.EXTERNAL_REFERENCE";

	/**
	 * Table that getTableName returns, that every subquery built below selects from, and that
	 * SP_D_POOL passes to ManagerUtil for the parent lookup.
	 */
	public static final String TABLE_NAME = "TMT_POOLS";

	// arrays of field names and all fields

	private static final String[] FIELD_NAMES = new String[] {

            NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_ELEMENT_ID,
            NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_LABEL,
            NAME_DESCRIPTION, NAME_DEFAULT_FLAG, NAME_RANK, NAME_DOMAIN_ID, NAME_MANAGER_ID, NAME_COMPANY_NAME,
            NAME_ADDRESS, NAME_PHONE, NAME_FAX, NAME_WEBSITE, NAME_CONTACT_NAME, NAME_OTHER_LOCATION,
            NAME_YEAR_IN_BUSINESS, NAME_CLIENT_MORE_100_EMPLOYEES, NAME_CLIENT_MORE_1000_EMPLOYEES,
            NAME_CLIENT_MORE_10000_EMPLOYEES, NAME_NUMBER_EMPLOYEES, NAME_NUMBER_POOLS, NAME_NUMBER_CLIENTS,
            NAME_ANNUAL_REVENUES, NAME_BILLING_ADDRESS, NAME_BILLING_PHONE, NAME_BILLING_FAX, NAME_BILLING_EMAIL,
            NAME_EQUAL_OPPORTUNITY, NAME_MAJOR_REVISION, NAME_MINOR_REVISION, NAME_REVISION_IMPACT, NAME_REVISION_TYPE,
            NAME_REVISION_HISTORY, NAME_PUBLIC_FLAG, NAME_COMPANY_BACKGROUND, NAME_OWNERSHIP, NAME_SERVICES_OFFERED,
            NAME_SERVICES_SPECIALIZED, NAME_INDUSTRIES_SERVED, NAME_HIGHLIGHT, NAME_LOCATION_SERVED,
            NAME_SCORECARD_COUNT, NAME_DOC_COUNT, NAME_CREATED_BY, NAME_ASSIGN_NAMES, NAME_CLEARANCE_LEVEL_1,
            NAME_CLEARANCE_LEVEL_2, NAME_CLEARANCE_LEVEL_3, NAME_CLEARANCE_LEVEL_4, NAME_USER_GROUP_ID,
            NAME_CLEARANCE_LEVEL_5, NAME_MASK_EMPLOYEE_INFO, NAME_COST_CENTER_ID, NAME_EXTERNAL_REFERENCE };

	/**
	 * Array that getUnsupportedFieldsNames hands back to the framework.
	 */
	private static final String[] UNSUPPORTED_FIELD_NAMES = new String[] { "asdf", };

	/**
	 * Blank final, so the second static block must assign it exactly once; it holds every
	 * FIELD_NAMES entry joined by commas.
	 */
	private static final String ALL_FIELDS;

	static {
			// Pool is the only container class added, so the registration loop below maps just
			// Pool to PoolManager in RPMManagerFactory.
			CONTAINERS.add(Pool.class.getName());

        // The set is copied into an array and each class name is registered against
        // PoolManager.class with addContainerToMap, once per entry.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], 
                    PoolManager.class);
        }

        // Every pair links a property key to the NAME_ column of the same group. Renaming a column
        // therefore only needs its NAME_ constant changed, as long as the key constant stays
        // paired with it.
        FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        FIELDPROPERTYMAP.put(PROPERTY_COMPANY_NAME, NAME_COMPANY_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_ADDRESS, NAME_ADDRESS);
        FIELDPROPERTYMAP.put(PROPERTY_PHONE, NAME_PHONE);
        FIELDPROPERTYMAP.put(PROPERTY_FAX, NAME_FAX);
        FIELDPROPERTYMAP.put(PROPERTY_WEBSITE, NAME_WEBSITE);
        FIELDPROPERTYMAP.put(PROPERTY_CONTACT_NAME, NAME_CONTACT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_BILLING_EMAIL, NAME_BILLING_EMAIL);
        // The public flag maps to an expression built from the CHAR column and the string "1", not
        // to the bare column name.
        FIELDPROPERTYMAP.put(PROPERTY_PUBLIC_FLAG, SqlUtil.getBooleanValue(NAME_PUBLIC_FLAG, "1"));
        FIELDPROPERTYMAP.put(PROPERTY_COMPANY_BACKGROUND, NAME_COMPANY_BACKGROUND);
        FIELDPROPERTYMAP.put(PROPERTY_OWNERSHIP, NAME_OWNERSHIP);
        FIELDPROPERTYMAP.put(PROPERTY_SERVICES_OFFERED, NAME_SERVICES_OFFERED);
        FIELDPROPERTYMAP.put(PROPERTY_SERVICES_SPECIALIZED, NAME_SERVICES_SPECIALIZED);
        FIELDPROPERTYMAP.put(PROPERTY_INDUSTRIES_SERVED, NAME_INDUSTRIES_SERVED);
        FIELDPROPERTYMAP.put(PROPERTY_HIGHLIGHT, NAME_HIGHLIGHT);
        FIELDPROPERTYMAP.put(PROPERTY_LOCATION_SERVED, NAME_LOCATION_SERVED);
        // The mask flag maps to an expression built from the SMALLINT column and the integer 1,
        // matching its numeric column type.
        FIELDPROPERTYMAP.put(PROPERTY_MASK_EMPLOYEE_INFO, SqlUtil.getBooleanValue(NAME_MASK_EMPLOYEE_INFO, 1));

    }

	static {
		// Static initializers run in textual order and FIELD_NAMES is declared above, so this
		// block sees the full array. It seeds the buffer with element 0, so FIELD_NAMES must hold
		// at least one name. Example: the first two names give
		// "TMT_POOLS.LEVEL_ID,TMT_POOLS.TYPE_ID", with commas only between names and none at the
		// end.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}

		ALL_FIELDS = fieldcat.toString();
	}

	/**
	 * Returns TABLE_NAME. The join builders call this method rather than the constant; the module
	 * branch of getForeignKeyCondition uses the context overload getTableName(contextName)
	 * instead.
	 */
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * Returns all field names in this manager's table.
	 * 
	 * @return the names of all fields
	 */
	protected String[] getFieldsNames() {
		// Returns the shared static array itself rather than a copy, so callers must not write
		// into it: any change would alter the column list for every later use.
		return FIELD_NAMES;
	}

	/**
	 * Returns unsupported field names in this manager's table.
	 * 
	 * @return the names of all unsupported fields
	 */
	protected String[] getUnsupportedFieldsNames() {
		return UNSUPPORTED_FIELD_NAMES;
	}

	/**
	 * Returns all fields usable in an SQL select statement on this manager's
	 * table.
	 * 
	 * @return the SQL string with names of all fields
	 */
	protected String getAllFields() {
		// Value built once by the second static block; it lists the 63 columns in the order the
		// ID_ constants expect.
		return ALL_FIELDS;
	}

	/**
	 * Returns the field name of primary key field in this manager's table.
	 * 
	 * @return the name of primary key field
	 */
	public String getPrimaryKey() {
		// ELEMENT_ID is the key. getForeignKeyCondition builds its "= ?" clause from this method,
		// so the bound value must be a pool's element ID.
		return NAME_ELEMENT_ID;
	}

	/**
	 * Returns a where criteria describing the filter for this manager's table.
	 * 
	 * @return a where filter criteria
	 */
	public String getFilter() {
		// Produces "TMT_POOLS.REC_STATUS != 'D' AND TMT_POOLS.TYPE_ID = 11". Type 11 is the only
		// type createContainer turns into a Pool, and the getJoinCondition and
		// getSubTableJoinCondition subqueries embed this filter.
		StringBuffer filter = new StringBuffer();

		filter.append(NAME_REC_STATUS);
		filter.append(" != ");
		filter.append("'D'");

		filter.append(" AND ");

		filter.append(NAME_TYPE_ID);
		filter.append(" = ");
		filter.append(11);

		return filter.toString();
	}

	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
		// Column 2 is TYPE_ID (ID_TYPE_ID = 2), so the row type is read by its position in the
		// select list. createContainer accepts only 11, so any other type is reported as
		// unsupported there.
		int typeId = resultSet.getInt(2);

		return new Integer(typeId);
	}

	/**
	 * Returns map that transform from property name to field name in this
	 * manager's table.
	 * 
	 * @return the map between property name and field name of fields mapped in
	 *         this table
	 */
	protected HashMap getPropertiesMap() {
		// Returns the shared static map filled in the first static block; it is not copied either.
		return FIELDPROPERTYMAP;
	}

	/**
	 * Returns a condition defining a join between this manager's table and
	 * another managers table (by foreign keys).
	 * 
	 * @param manager another manager which is "joined" with this manager
	 * @param condition an additional condition which is appended to join
	 *        condition so that it narrows the joined condition i.e. it adds
	 *        another "and criteria"
	 * @param level container level
	 * @param containerName class name of nested container
	 * @param contextName the name of current context to which actual container
	 *        belongs
	 * @return fine-tuned condition defining a join between two managers' tables
	 */
	protected JoinCondition getJoinCondition(


			RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		// Each supported manager gets its own SQL fragment. Only the null-manager and
		// ResourceManager branches set a table name, and PoolModuleManager gets an empty
		// JoinCondition with neither table nor condition. In every branch, a non-null caller
		// condition is ANDed on after the filter.
		JoinCondition joinCondition = null;

        // A null manager means a plain query on this table. The condition is the filter alone, or
        // the filter followed by " AND " and the caller's condition when one is given.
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
        }

        else if (manager instanceof PoolManager) {
            // Joining pools to pools keeps rows whose PARENT_ID is among the ELEMENT_IDs of pools
            // that pass the filter and the caller's condition, so the result is the children of
            // the matched pools.
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append(NAME_PARENT_ID);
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
        }

		else if (manager instanceof PoolReferenceManager) {
			// Pool references are tied through POOL_REFERENCES.POOL_ID, which must be the
			// ELEMENT_ID of some pool passing the filter and the caller's condition. No table name
			// is set in this branch.
			joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append("POOL_REFERENCES.POOL_ID");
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
		}

		else if (manager instanceof PoolDomainsManager) {
			// Domains are linked the other way round: a TMT_DOMAINS row qualifies when its
			// ELEMENT_ID appears as the DOMAIN_ID of some pool that passes the filter and the
			// caller's condition.
			joinCondition = new JoinCondition();

			StringBuffer where = new StringBuffer();
			where.append("TMT_DOMAINS.ELEMENT_ID");
			where.append(" IN (SELECT ");
			where.append(NAME_DOMAIN_ID);
			where.append(" FROM ");
			where.append(getTableName());
			where.append(" WHERE ");
			where.append(getFilter());

			if (condition != null) {
				where.append(" AND ");
				where.append(condition);
			}

			joinCondition.setCondition(where.toString());
		}

		else if (manager instanceof ResourceManager) {
			// Resources are matched when RESOURCES.RESOURCE_ID equals this table's ELEMENT_ID and
			// that pool row's PARENT_ID is among the matching pools. This branch also sets the
			// table name, and its condition names TMT_POOLS columns outside the subquery.
			joinCondition = new JoinCondition();

        StringBuffer where = new StringBuffer();
            where.append("RESOURCES.RESOURCE_ID");
            where.append(" = ");
            where.append(NAME_ELEMENT_ID);
            where.append(" AND ");
            where.append(NAME_PARENT_ID);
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

            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(where.toString());
        }

        else if (manager instanceof PoolModuleManager) {
            // A PoolModuleManager gets a bare JoinCondition; getForeignKeyCondition builds on this
            // when it adds extraWhere and a context table name.
            joinCondition = new JoinCondition();
        } else {
            // Any other manager is reported to ExceptionUtil as an unsupported JOIN.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

		return joinCondition;
	}

	/**
	 * Returns a condition defining a join between this manager's table and
	 * another managers table (by foreign keys), selecting the parents of the
	 * matching rows.
	 * 
	 * @param manager another manager which is "joined" with this manager
	 * @param condition an additional condition which is appended to join
	 *        condition so that it narrows the joined condition i.e. it adds
	 *        another "and criteria"
	 * @param level container level
	 * @param containerName class name of nested container
	 * @param contextName the name of current context to which actual container
	 *        belongs
	 * @return fine-tuned condition defining a join between two managers' tables
	 */
	protected JoinCondition getSubTableJoinCondition(


			RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		// Mirror of the pool branch of getJoinCondition: that branch finds the children of
		// matching pools, while this one finds their parents.
		JoinCondition joinCondition = null;

		if (manager instanceof PoolManager) {
			joinCondition = new JoinCondition();

            // Keeps pools whose ELEMENT_ID is the PARENT_ID of some pool passing the filter and
            // the caller's condition. Example: if pool B, whose parent is A, matches the
            // condition, A is selected.
            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID);
            where.append(" IN (SELECT ");
            where.append(NAME_PARENT_ID);
            where.append(" FROM ");
            where.append(getTableName());
            where.append(" WHERE ");
            where.append(getFilter());
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }

			joinCondition.setCondition(where.toString());
		}

        else if (manager instanceof PoolModuleManager) {
            // A PoolModuleManager again gets an empty JoinCondition; other managers are reported
            // as an unsupported SUB_TABLE_JOIN.
            joinCondition = new JoinCondition();
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }

		return joinCondition;
	}

	/**
	 * Returns a condition defining a foreign key field and its record in this
	 * manager's table.
	 * 
	 * @param manager another manager which is "joined" with this manager
	 * @param extraWhere an extra condition which is appended to foreign key
	 *        condition so that it narrows a key condition i.e. it adds another
	 *        "and criteria"
	 * @param contextName the name of current context to which actual container
	 *        belongs
	 * @return fine-tuned condition defining a foreign key field and its record
	 *         in this manager's table
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
        // Builds the clause used to load rows that belong to a given record, with the record's key
        // bound to a single "?" placeholder. The pool branch selects child pools by rank; the
        // resource branch selects a parent pool; the module branch reuses getJoinCondition.
        JoinCondition joinCondition = null;
		
        if (manager instanceof PoolManager) {
            // loadPool loads child pools through loadByForeignKey with this manager, the parent's
            // ID as the only argument and "TYPE_ID = 11" as extra condition. These match this
            // branch's single placeholder and its extraWhere handling.
            joinCondition = new JoinCondition();

            // rows whose rank, without its last segment, equals the rank of the given pool
            int level = 1;
            // With level 1, the last rank segment is 4 characters long. Example: the pool bound to
            // "?" has rank 00010002. A row ranked 000100020005 has length 12; SUBSTR keeps its
            // first 8 characters, 00010002, so it matches. The pool itself keeps only 4 characters
            // and a grandchild ranked 0001000200050001 keeps 12, so neither matches.
            int rankLenght = 4 * level;
            String rank = new StringBuffer().append(getTableName()).append(".RANK").toString();
            
            // The fragment is "(LEVEL_ID >= 1) AND SUBSTR(rank,1,LENGTH(rank)- 4) IN (SELECT rank
            // FROM TMT_POOLS WHERE ELEMENT_ID = ?)", with rank standing for TMT_POOLS.RANK. It
            // holds exactly one placeholder.
            StringBuffer where = new StringBuffer();
            where.append("(").append("LEVEL_ID").append(" >= ").append(1).append(")");
            where.append(" AND ");
            where.append("SUBSTR(").append(rank).append(",1,");
            where.append("LENGTH(").append(rank).append(")").append("- ").append(rankLenght).append(")");
            where.append(" IN (SELECT ").append(rank).append(" FROM ").append(getTableName()).append(" WHERE ");
            where.append(new StringBuffer().append(getPrimaryKey()).append(" = ?").toString());
            where.append(")");
            
            joinCondition.setCondition(where.toString());

            // A non-empty extraWhere is appended with " AND " after the rank test; null or an
            // empty string leaves the condition unchanged.
            if ((extraWhere != null) && (extraWhere.length() > 0)) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }

            joinCondition.setTableName(getTableName());
        }

        else if (manager instanceof ResourceManager) {
            // Produces "ELEMENT_ID IN (SELECT PARENT_ID FROM TMT_POOLS WHERE TYPE_ID = 13 AND
            // ELEMENT_ID = ?)", which selects the pool that is parent of the type-13 row whose ID
            // is bound to the placeholder. Unlike the pool branch, extraWhere plays no part here.
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID);
        where.append(" IN ");
        where.append("(SELECT ");
            where.append(NAME_PARENT_ID);
        where.append(" FROM ");
        where.append(getTableName());
        where.append(" WHERE ");
            where.append(NAME_TYPE_ID);
        where.append(" = ");
        where.append(13);
        where.append(" AND ");
            where.append(NAME_ELEMENT_ID);
        where.append(" = ?");
        where.append(")");

            joinCondition.setTableName(getTableName());

            joinCondition.setCondition(where.toString());
        }

        else if (manager instanceof PoolModuleManager) {
            // getJoinCondition returns an empty JoinCondition for a module manager. A non-empty
            // extraWhere then becomes the whole condition rather than being ANDed onto anything,
            // and the table name comes from the context-aware getTableName overload.
            joinCondition = getJoinCondition(manager, null, 2, null, contextName);

            if ((extraWhere != null) && (extraWhere.length() > 0)) {
                joinCondition.setCondition(extraWhere);
            }

            joinCondition.setTableName(getTableName(contextName));
        } else {
            // Managers other than the three above are reported to ExceptionUtil as an unsupported
            // FOREIGN_KEY join.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

		return joinCondition;
	}

	protected RPMObject createContainer(int typeId) throws RPMException {
		RPMObject object = null;

		// Only type 11 produces a Pool, matching the TYPE_ID in getFilter. Any other value is
		// passed to ExceptionUtil.handleUnsupportedTypeId and no container is created here.
		switch (typeId) {

		case 11:
			object = new Pool();
			break;
		default:
			ExceptionUtil.handleUnsupportedTypeId(this, typeId);
		}

		return object;
	}

	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException,
			SQLException, ParseException {
		// Runs only for a PoolScope; any other scope returns the object unchanged. The parent link
		// is handled here, and every other related object is loaded in loadPool.
		if (rpmScope instanceof PoolScope) {
			Pool object = (Pool) rpmObject;
			PoolScope scope = (PoolScope) rpmScope;

            if (scope.getParent() != null) {
                // The row's PARENT_ID comes from relatedFields under the same index that
                // decodeRelatedFields used when it stored it.
                String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);
                Pool newParent = null;

                // In delta mode the caller's parent must agree with the stored one. If the row has
                // a parent ID and the object's current parent carries that same ID, the parent is
                // reloaded in delta mode and recorded. A different ID, or a caller parent on a row
                // with no stored parent, goes to ExceptionUtil.handleParentReference.
                if (isDelta) {
                    newParent = (Pool) object.getParent();
                    Pool oldParent = null;

                    if (oldParentId != null) {
                        oldParent = new Pool();
                        oldParent.setID(oldParentId);
                        oldParent.setContextName(getContextName(oldParent));
                        if ((newParent != null) && (newParent.getID() != null) && newParent.getID().equals(oldParentId)) {
                            // loadByPrimaryKey is passed the caller's own parent object, with
                            // delta set to true and the parent part of the scope.
                            oldParent = (Pool) loadByPrimaryKey(newParent,  scope.getParent(), messageContext, true);
                        } else {
                            ExceptionUtil.handleParentReference(this, object);
                        }
                    } else if (newParent != null) {
                        ExceptionUtil.handleParentReference(this, object);
                    }

                    // With neither a stored parent ID nor a caller parent, deltaParent receives
                    // null.
                    object.deltaParent(oldParent);
                } else {
                    // Outside delta mode, a row with a parent ID gets a new Pool built from that
                    // ID and its context name, loaded by primary key with the parent scope and set
                    // as parent. A row with no parent ID sets no parent.
                    newParent = (Pool) messageContext.getContainerInCache(this, oldParentId);
                    if (oldParentId != null) {
                        newParent = new Pool();
                        newParent.setID(oldParentId);
                        newParent.setContextName(getContextName(newParent));
                        newParent = (Pool) loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
                        object.setParent(newParent);
                    }
                }

            }

			// loadPool returns the same instance it was given, so the rpmObject returned below is
			// the fully loaded pool.
			object = loadPool(object, scope, messageContext, relatedFields, index, isDelta);
		}

		return rpmObject;
	}
    
    /**
     * Points every element of the list at the given pool and returns the same list; a null or
     * empty list comes back untouched. The load methods use it so that loaded children reference
     * their owning pool.
     */
    private ArrayList setParent(ArrayList children, Pool parent) {
        if(children != null && !children.isEmpty()) {
            for(int i = 0; i < children.size(); i++) {
                ((RPMObject)children.get(i)).setParent(parent);    
            }
        }
        return children;
    }
    
	/**
	 * Each scope part that is set triggers one child load keyed by this pool's ID; parts left null
	 * in the scope are skipped, and the pool keeps its current array for them. Each loaded list
	 * replaces the pool's array only when the load returns a non-null list. The security group and
	 * document folder are loaded after this block.
	 */
	private Pool loadPool(Pool pool, PoolScope scope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
		if (scope != null) {
			if (scope.getPools() != null) {
                // Child pools are loaded by this manager with getForeignKeyCondition's rank
                // clause, "TYPE_ID = 11" as the extra condition, and this pool's context name.
                ArrayList temp = loadByForeignKey(pool.getPools(), scope.getPools(), messageContext, this, new Object[] { pool.getID() }, "TYPE_ID = 11", getContextName(pool), isDelta);
                if(temp != null) {
                    setParent(temp, pool);
                    Pool[] pools = new Pool[temp.size()];
                    temp.toArray(pools);
                    pool.setPools(pools);
                }
			}

            if (scope.getResources() != null) {
                // Resources come from the manager that the factory registered for Resource, with
                // this pool's ID as the key and neither an extra condition nor a context name.
                ResourceManager manager = (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                        Resource.class.getName());
                ArrayList temp = manager.loadByForeignKey(pool.getResources(), scope.getResources(), messageContext, this, new Object[] { pool.getID() }, null, null, isDelta);
                Resource[] res = new Resource[0];
                if(temp != null) {
                    setParent(temp, pool);
                    res = new Resource[temp.size()];
                    temp.toArray(res);
                    pool.setResources(res);
                }
            }
			if (scope.getPoolReferences() != null) {
				PoolReferenceManager poolReferenceManager = (PoolReferenceManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                        PoolReference.class.getName());
				// Pool references are loaded with the nested reference scope and this pool's ID;
				// like resources, they receive this pool as parent once loaded.
				ArrayList temp = poolReferenceManager.loadByForeignKey(pool.getPoolReferences(), scope.getPoolReferences(), messageContext, this, new Object[] { pool.getID() }, null, null, isDelta);
                if(temp != null) {
                    setParent(temp, pool);
                    PoolReference[] ref = new PoolReference[temp.size()];
                    temp.toArray(ref);
                    pool.setPoolReferences(ref);
                }
            }
			if ((scope != null) && scope.isResourceAssignments()) {
				// Resource assignments are loaded without a nested scope and with the pool's own
				// context name. Their parents are then set one by one on the array rather than
				// through setParent, to the same effect.
				ResourceRoleAssignmentManager manager = (ResourceRoleAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(
						ResourceRoleAssignment.class.getName());
				ArrayList temp = manager.loadByForeignKey(pool.getResourceAssignments(), null, messageContext, this, new Object[] { pool.getID() }, null, pool.getContextName(), isDelta);
                if(temp != null) {
                    ResourceRoleAssignment[] resAss = new ResourceRoleAssignment[temp.size()];
                    temp.toArray(resAss);
                    for(int i = 0; i < resAss.length; i++) {
                        resAss[i].setParent(pool);
                    }
                    pool.setResourceAssignments(resAss);
                }
            }
			if (scope.isAttributeAssignments()) {
				AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                        AttributeAssignment.class.getName());
                // Attribute assignments take no nested scope; their context name comes from
                // ContextUtil for this pool.
                ArrayList temp = attributeAssignmentManager.loadByForeignKey(pool.getAttributeAssignments(), null, messageContext, this, new Object[] { pool.getID() }, null, getContextName(pool), isDelta);
                if(temp != null) {
                    setParent(temp, pool);
                    AttributeAssignment[] aa = new AttributeAssignment[temp.size()];
                    temp.toArray(aa);
                    pool.setAttributeAssignments(aa);
                }
            }
			if (scope.getDomain() != null) {
				PoolDomain actualDomain = new PoolDomain();
				// The domain ID comes from the DOMAIN_ID column stored by decodeRelatedFields.
				// When that ID is null, nothing is loaded and the pool's domain is left as it was.
				actualDomain.setID((String) relatedFields.get(index, ID_DOMAIN_ID));

                if (actualDomain.getID() != null) {
                    PoolDomainsManager manager = (PoolDomainsManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                            PoolDomain.class.getName());
                    // The domain is loaded through the manager registered for PoolDomain, always
                    // outside delta mode; the isDelta flag only decides whether it is recorded
                    // with deltaDomain or setDomain.
                    actualDomain = (PoolDomain) manager.loadByPrimaryKey(actualDomain, scope.getDomain(), messageContext, false);
                    if (isDelta) {
                        pool.deltaDomain(actualDomain);
                    } else {
                        pool.setDomain(actualDomain);
                    }
                }
            }
        }
		// Both calls run after the scope block, taking the same row index and delta flag as the
		// loads above.
		loadSecurityGroup(pool, scope, messageContext, relatedFields, index, isDelta);
		loadDocumentFolder(pool, scope, messageContext, isDelta);
		return pool;
	}
	
    /**
     * The group ID comes from USER_GROUP_ID in relatedFields. Unlike the domain, the group is
     * loaded even when that ID is null, and isDelta is passed through to loadByPrimaryKey before
     * choosing between deltaSecurityGroup and setSecurityGroup.
     */
    private void loadSecurityGroup(Pool pool, PoolScope scope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
        if (scope != null) {
            if (scope.getSecurityGroup() != null) {
                SecurityGroup securityGroup = new SecurityGroup();
                securityGroup.setID((String) relatedFields.get(index, ID_USER_GROUP_ID));
                SecurityGroupManager manager = (SecurityGroupManager) getManagerInstance(SecurityGroup.class);
                securityGroup = (SecurityGroup) manager.loadByPrimaryKey(securityGroup, scope.getSecurityGroup(), messageContext, isDelta);
                if (isDelta) {
                    pool.deltaSecurityGroup(securityGroup);
                } else {
                    pool.setSecurityGroup(securityGroup);
                }
            }
        }
    }

	private void loadDocumentFolder(Pool pool, PoolScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		// Loads through DocumentManager with this pool as the explicit parent, its current folder
		// as the single prior value, its ID as the only argument, and the pool document context.
		// Only the first returned folder is kept; a null or empty result leaves the pool's folder
		// as it was.
		if (scope.getDocumentFolder() != null) {
			DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());

            RPMObject[] oldDocumentFolder = new RPMObject[] { pool.getDocumentFolder() };
            
            Object[] args = new Object[] { pool.getID() };
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(pool, oldDocumentFolder, scope.getDocumentFolder(), messageContext, this, args, null,
					ContextUtil.POOL_DOCUMENT_CONTEXT, isDelta);
            if(temp != null && !temp.isEmpty()) {
                DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
                // The kept folder is tagged with the same pool document context that the load was
                // called with.
                documentFolder.setContextName(ContextUtil.POOL_DOCUMENT_CONTEXT);
			pool.setDocumentFolder(documentFolder);
		}
	}
    }

	private Pool saveDocumentFolder(Pool pool, PoolScope scope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		// Saves only when both the scope and the pool carry a folder. The folder's parent is set
		// to this pool before internalSave runs, and its context name is set to the pool document
		// context afterwards, before it is stored back on the pool.
		if (scope.getDocumentFolder() != null && pool.getDocumentFolder() != null) {
			DocumentManager manager = (DocumentManager) this.getManagerInstance(DocumentFolder.class.getName());
			DocumentFolder documentFolder = pool.getDocumentFolder();
			documentFolder.setParent(pool);
			manager.internalSave(documentFolder, scope.getDocumentFolder(), messageContext);
			documentFolder.setContextName(ContextUtil.POOL_DOCUMENT_CONTEXT);
			pool.setDocumentFolder(documentFolder);
		}
		return pool;
	}

	private String getContextName(RPMObject rpmObject) throws RPMException {
		// Looks up the context name through the ContextUtil singleton; the loads pass it when
		// loading children and parents, and it is stamped on the parent stubs they create.
		return ContextUtil.getInstance().getContextName(rpmObject);
    }

    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException {
        // The ID is set in both modes. The other 18 fields go through delta setters in delta mode
        // and plain setters otherwise, each read by column position. JDBC getBoolean returns false
        // and getInt returns 0 for a NULL column, so the flags and the type are never null here.
        // Parent, domain and group IDs are left to decodeRelatedFields.
        Pool temp = (Pool) rpmObject;

        temp.setID(rs.getString(ID_ELEMENT_ID));
        if (isDelta) {
            temp.deltaName(rs.getString(ID_ELEMENT_NAME));
        temp.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
            temp.deltaAddress(rs.getString(ID_ADDRESS));
            temp.deltaCompanyBackground(rs.getString(ID_COMPANY_BACKGROUND));
            temp.deltaContactName(rs.getString(ID_CONTACT_NAME));
            temp.deltaDescription(rs.getString(ID_DESCRIPTION));
            // The email property is stored in the BILLING_EMAIL column, and
            // products-expertise-used below is stored in HIGHLIGHT, as the PROPERTY_ pairs also
            // show.
            temp.deltaEmail(rs.getString(ID_BILLING_EMAIL));
            temp.deltaFax(rs.getString(ID_FAX));
            temp.deltaIndustriesServed(rs.getString(ID_INDUSTRIES_SERVED));
            temp.deltaLocationsServed(rs.getString(ID_LOCATION_SERVED));
            temp.deltaMaskEmployeeInfo(new Boolean(rs.getBoolean(ID_MASK_EMPLOYEE_INFO)));
            temp.deltaOrganizationName(rs.getString(ID_COMPANY_NAME));
            temp.deltaOwnership(rs.getString(ID_OWNERSHIP));
            temp.deltaProductsExpertiseUsed(rs.getString(ID_HIGHLIGHT));
            temp.deltaPublish(new Boolean(rs.getBoolean(ID_PUBLIC_FLAG)));
            temp.deltaServicesOffered(rs.getString(ID_SERVICES_OFFERED));
            temp.deltaServicesSpecialized(rs.getString(ID_SERVICES_SPECIALIZED));
            temp.deltaTelephone(rs.getString(ID_PHONE));
        } else {
            temp.setName(rs.getString(ID_ELEMENT_NAME));
            // In non-delta mode the type goes through assignTypeID, while the delta branch above
            // uses deltaTypeID.
            temp.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
            temp.setAddress(rs.getString(ID_ADDRESS));
            temp.setCompanyBackground(rs.getString(ID_COMPANY_BACKGROUND));
            temp.setContactName(rs.getString(ID_CONTACT_NAME));
            temp.setDescription(rs.getString(ID_DESCRIPTION));
            temp.setEmail(rs.getString(ID_BILLING_EMAIL));
            temp.setFax(rs.getString(ID_FAX));
            temp.setIndustriesServed(rs.getString(ID_INDUSTRIES_SERVED));
            temp.setLocationsServed(rs.getString(ID_LOCATION_SERVED));
            temp.setMaskEmployeeInfo(new Boolean(rs.getBoolean(ID_MASK_EMPLOYEE_INFO)));
            temp.setOrganizationName(rs.getString(ID_COMPANY_NAME));
            temp.setOwnership(rs.getString(ID_OWNERSHIP));
            temp.setProductsExpertiseUsed(rs.getString(ID_HIGHLIGHT));
            temp.setPublish(new Boolean(rs.getBoolean(ID_PUBLIC_FLAG)));
            temp.setServicesOffered(rs.getString(ID_SERVICES_OFFERED));
            temp.setServicesSpecialized(rs.getString(ID_SERVICES_SPECIALIZED));
            temp.setTelephone(rs.getString(ID_PHONE));
        }
		
		return rpmObject;
	}

	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
		// Stores the parent, domain and security group IDs for this row under its index, for
		// loadRelatedObjects, loadPool and loadSecurityGroup to read back. A NULL column is stored
		// as null; the parent and domain loads treat that as having no related object.
		String parentId = resultSet.getString(ID_PARENT_ID);
		relatedFields.put(index, ID_PARENT_ID, parentId);
		
		String domainId = resultSet.getString(ID_DOMAIN_ID);
		relatedFields.put(index, ID_DOMAIN_ID, domainId);
		
		String userGroupId = resultSet.getString(ID_USER_GROUP_ID);
		relatedFields.put(index, ID_USER_GROUP_ID, userGroupId);
		
		return relatedFields;
	}

	// CRUD
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		// Sets mask-employee-info to true and publish to false when unset, then inserts through
		// SP_I_POOL, whose returned value becomes the pool's ID. The insert sends only name,
		// parent ID, type and user, so these defaults are set on the object alone.
		Pool savedObj = (Pool) rpmObject;
		if (savedObj.getMaskEmployeeInfo() == null) {
			savedObj.setMaskEmployeeInfo(new Boolean(true));
		}
		if (savedObj.getPublish() == null) {
			savedObj.setPublish(new Boolean(false));
		}
		savedObj.setID(SP_I_POOL(savedObj, messageContext));
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        Pool savedObj = (Pool) rpmObject;
        PoolScope scope = (PoolScope) rpmScope;

        // Each group of modified flags triggers one procedure, in a fixed order: name,
        // description, company information, background, then publish and mask. A group with no
        // modified field issues no call.
        if (savedObj.testNameModified()) {
            SP_U_POOL_NAME(savedObj, messageContext);
        }
        if (savedObj.testDescriptionModified()) {
            SP_U_POOL_DESC(savedObj, messageContext);
        }

        // A change to the domain, organization name or contact name goes through
        // saveCompanyInformation. That procedure also sends address, telephone and fax, so those
        // are rewritten with their current values.
        if (savedObj.testDomainModified() || savedObj.testOrganizationNameModified() || savedObj.testContactNameModified()) {
            saveCompanyInformation(savedObj, scope, messageContext);

		}
        // Any of the eleven background fields being modified sends all of them, through a single
        // SP_U_POOL_BKG call.
        if (savedObj.testAddressModified() || savedObj.testTelephoneModified() || savedObj.testFaxModified() || savedObj.testEmailModified() || savedObj.testCompanyBackgroundModified()
                || savedObj.testOwnershipModified() || savedObj.testServicesOfferedModified() || savedObj.testServicesSpecializedModified() || savedObj.testIndustriesServedModified()
                || savedObj.testProductsExpertiseUsedModified() || savedObj.testLocationsServedModified()) {
            SP_U_POOL_BKG(savedObj, messageContext);
		}
		// Publish and mask-employee-info travel together, so changing either one rewrites both.
		if (savedObj.testPublishModified() || savedObj.testMaskEmployeeInfoModified()) {
			SP_U_POOL_PUBLIC(savedObj, messageContext);
		}
		// A modified client cost center goes to SP_U_POOL_COST_CENTER, which reports
		// NOT_IMPLEMENTED through ExceptionUtil.
		if (savedObj.testClientCostCenterModified()) {
			SP_U_POOL_COST_CENTER(savedObj, messageContext);
		}

        // Children are saved only when a scope is given, in this order: child pools, security
        // group, references, resource assignments, attribute assignments, resources,
        // administrative tasks, then document folder.
        if (scope != null) {
            savePools(savedObj, rpmScope, messageContext);
            saveSecurityGroup(savedObj, rpmScope, messageContext);
            saveReferences(savedObj, rpmScope, messageContext);
            saveResourceAssignments(savedObj, rpmScope, messageContext);
            saveAttributeAssignments(savedObj, rpmScope, messageContext);
            saveResources(savedObj, rpmScope, messageContext);
            saveAdministrativeTasks(savedObj, rpmScope, messageContext);
            saveDocumentFolder(savedObj, scope, messageContext);
        }
		
		return savedObj;
    }

	// SAVE operations
	private void saveSecurityGroup(Pool pObject, RPMObjectScope scope, MessageContext messageContext) throws RPMException, SQLException {
		// Requires that the scope asks for the group, the pool holds one, and the group is flagged
		// modified. SP_U_UG_ID reads the group's ID directly, and the second test here guarantees
		// a group is present.
		if (((PoolScope) scope).getSecurityGroup() != null && pObject.getSecurityGroup() != null && (pObject.testSecurityGroupModified())) {
			SP_U_UG_ID(pObject, messageContext);
		}
	}

	private Pool savePools(Pool pObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		PoolScope scope = (PoolScope) rpmScope;
		// Delegates to updateChildren with the child-pool part of the scope; whatever array it
		// returns replaces the pool's own.
		pObject.setPools((Pool[]) updateChildren(pObject, pObject.getPools(), scope.getPools(), messageContext, null));
		
		return pObject;
	}

	private Pool saveReferences(Pool pObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		PoolScope scope = (PoolScope) rpmScope;
		// Same pattern for pool references: updateChildren's result replaces the pool's reference
		// array.
		pObject.setPoolReferences((PoolReference[]) updateChildren(pObject, pObject.getPoolReferences(), scope.getPoolReferences(), messageContext, null));
		
		return pObject;
	}

	private Pool saveCompanyInformation(Pool pObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		PoolScope scope = (PoolScope) rpmScope;
        // SP_U_POOL_CIE sends the domain ID in slot 1. When the caller's scope has no domain part,
        // the current domain is first read by loading a copy of this pool with a domain-only scope
        // and is copied onto pObject. With a domain scope, the pool's own domain is sent as it is.
        if (scope == null || scope.getDomain() == null) {
            PoolScope tempScope = new PoolScope();
            tempScope.setDomain(new PoolDomainScope());
            Pool tempPool = new Pool();
            tempPool.setID(pObject.getID());

            tempPool = (Pool) loadByPrimaryKey(tempPool, tempScope, messageContext, false);
            pObject.setDomain(tempPool.getDomain());
		}
		SP_U_POOL_CIE(pObject, messageContext);

		return pObject;

	}

	private Pool saveResources(Pool pObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		PoolScope scope = (PoolScope) rpmScope;
        // Resources are saved through updateChildren with the resource part of the scope, and the
        // returned array replaces the pool's own.
        pObject.setResources((Resource[]) updateChildren(pObject, pObject.getResources(), scope.getResources(), messageContext, null));
		
		return pObject;
	}

	private Pool saveAttributeAssignments(Pool pObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		PoolScope scope = (PoolScope) rpmScope;
        AttributeAssignment[] children = pObject.getAttributeAssignments();
		// Attribute assignments pass the scope's boolean flag instead of a nested scope, and the
		// returned array replaces the pool's own.
		children = (AttributeAssignment[]) updateChildren(pObject, children, scope.isAttributeAssignments(), messageContext, null);
		pObject.setAttributeAssignments(children);
		
		return pObject;

	}

	private Pool saveResourceAssignments(Pool pObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		PoolScope scope = (PoolScope) rpmScope;
		// Runs only when the scope asks for resource assignments. It passes
		// ResourceRoleAssignment.class to updateChildren, where the other save helpers pass null.
		if (scope != null && scope.isResourceAssignments()) {
            pObject.setResourceAssignments((ResourceRoleAssignment[]) updateChildren(pObject, pObject.getResourceAssignments(), scope.isResourceAssignments(),
                    messageContext, ResourceRoleAssignment.class));
		}
		
		return pObject;
	}

	/**
	 * Administrative tasks are not saved; the pool is returned unchanged.
	 */
	private Pool saveAdministrativeTasks(Pool pObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		return pObject;
	}

	private Pool saveClientCostCenter(Pool pObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
		// Returns the pool unchanged; updateObject sends cost-center changes to
		// SP_U_POOL_COST_CENTER instead of this method.
		return pObject;
	}

	// DELETE
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
		Pool pool = null;

		// A null object is ignored without error; otherwise SP_D_POOL runs with the pool's ID and
		// its parent's ID.
		if (rpmObject != null) {
			pool = (Pool) rpmObject;

			SP_D_POOL(pool, messageContext);
		}
	}

	/**
	 * Updates the publish and mask-employee-info flags of the pool.
	 * 
	 * @param pool the object with the new flags
	 * @throws SQLException in case of database error
	 * @throws RPMException in case of application error
	 */
	private String SP_U_POOL_PUBLIC(Pool pool, MessageContext messageContext) throws SQLException, RPMException {
		String elementId = null;
		String name = "SP_U_POOL_PUBLIC";

		Object[] args = new Object[4];
		args[0] = pool.getID();
		// Publish is sent as the string "1" only when it is set and true, so both null and false
		// send "0". The mask flag is sent as its Boolean object, which may be null.
		if (pool.getPublish() != null && pool.getPublish().booleanValue()) {
			args[1] = "1";
		} else {
			args[1] = "0";

		}
		args[2] = pool.getMaskEmployeeInfo();
		args[3] = getUser(messageContext).getID();

		elementId = executeProcedure(messageContext, name, args);
		return elementId;
	}

	/**
	 * Sets the background fields.
	 * 
	 * @param pool the object with new background fields
	 * @throws SQLException in case of database error
	 * @throws RPMException in case of application error
	 */
	private String SP_U_POOL_BKG(Pool pool, MessageContext messageContext) throws SQLException, RPMException {
		String elementId = null;
		String name = "SP_U_POOL_BKG";

		// Fifteen positional slots: ID, the constant 0.0, address, telephone, fax, email, a null,
		// the seven background texts, and the user ID. executeProcedure receives them in this
		// order, so no slot may shift.
		Object[] args = new Object[15];
		args[0] = pool.getID();
		args[1] = new Double(0.0);
		args[2] = pool.getAddress();
		args[3] = pool.getTelephone();
		args[4] = pool.getFax();
		args[5] = pool.getEmail();
		args[6] = null;
		args[7] = pool.getCompanyBackground();
		args[8] = pool.getOwnership();
		args[9] = pool.getServicesOffered();
		args[10] = pool.getServicesSpecialized();
		args[11] = pool.getIndustriesServed();
		args[12] = pool.getProductsExpertiseUsed();
		args[13] = pool.getLocationsServed();
		args[14] = getUser(messageContext).getID();

		elementId = executeProcedure(messageContext, name, args);
		return elementId;
	}

	/**
	 * Sets the company information fields.
	 * 
	 * @param pool the object with new company information fields
	 * @throws SQLException in case of database error
	 * @throws RPMException in case of application error
	 */
	private String SP_U_POOL_CIE(Pool pool, MessageContext messageContext) throws SQLException, RPMException {
		String elementId = null;
		String name = "SP_U_POOL_CIE";

		// Seventeen slots: ID, domain ID (left null when the pool has no domain), organization
		// name, address, telephone, fax, nine nulls in slots 6 to 14, contact name, and the user
		// ID.
		Object[] args = new Object[17];
		args[0] = pool.getID();
		if (pool.getDomain() != null) {
			args[1] = pool.getDomain().getID();
		}
		args[2] = pool.getOrganizationName();
		args[3] = pool.getAddress();
		args[4] = pool.getTelephone();
		args[5] = pool.getFax();
		args[6] = null;
		args[7] = null;
		args[8] = null;
		args[9] = null;
		args[10] = null;
		args[11] = null;
		args[12] = null;
		args[13] = null;
		args[14] = null;
		args[15] = pool.getContactName();
		args[16] = getUser(messageContext).getID();

		elementId = executeProcedure(messageContext, name, args);
		return elementId;
	}

	/**
	 * Sets the description of the pool.
	 * 
	 * @param pool the object with new description
	 * @throws SQLException in case of database error
	 * @throws RPMException in case of application error
	 */
	private String SP_U_POOL_DESC(Pool pool, MessageContext messageContext) throws SQLException, RPMException {
		String elementId = null;
		String name = "SP_U_POOL_DESC";

		// Slot 1 is always null and slot 2 holds the description; the user ID comes last.
		Object[] args = new Object[4];
		args[0] = pool.getID();
		args[1] = null;
		args[2] = pool.getDescription();
		args[3] = getUser(messageContext).getID();

		elementId = executeProcedure(messageContext, name, args);
		return elementId;
	}

	/**
	 * Sets the name of the pool.
	 * 
	 * @param pool the object with new name
	 * @throws SQLException in case of database error
	 * @throws RPMException in case of application error
	 */
	private String SP_U_POOL_NAME(Pool pool, MessageContext messageContext) throws SQLException, RPMException {
		String elementId = null;
		String name = "SP_U_POOL_NAME";

		// Sends the ID, the new name and the user ID; any other field is left to the other
		// procedures.
		Object[] args = new Object[3];
		args[0] = pool.getID();
		args[1] = pool.getName();
		args[2] = getUser(messageContext).getID();

		elementId = executeProcedure(messageContext, name, args);
		return elementId;
	}

	/**
	 * Inserts a new pool.
	 * 
	 * @param pool object that needs to be added
	 * @return the stored procedure output
	 * @throws SQLException in case of database error
	 * @throws RPMException in case of application error
	 */
	private String SP_I_POOL(Pool pool, MessageContext messageContext) throws SQLException, RPMException {
		String elementId = null;
		String name = "SP_I_POOL";

		Object[] args = new Object[4];
		args[0] = pool.getName();
		// args[1] starts as null in a new array, so the test only checks whether the pool has a
		// parent. A child pool sends its parent's ID and a top-level pool sends null.
		if (args[1] == null && (pool.getParent() != null)) { // is child
			args[1] = ((pool.getParent()).getID());
		}
		// The type comes from retrieveTypeID, and the procedure's output is what createObject
		// stores as the new ID.
		args[2] = (pool).retrieveTypeID();
		args[3] = getUser(messageContext).getID();

		elementId = executeProcedure(messageContext, name, args);
		return elementId;
	}

	/**
	 * Deletes a pool.
	 * 
	 * @param pool object that needs to be deleted
	 * @throws SQLException in case of database error
	 * @throws RPMException in case of application error
	 */
	private void SP_D_POOL(Pool pool, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_D_POOL";

		Object[] args = new Object[4];
		args[0] = pool.getID();
		// The parent ID is looked up through ManagerUtil for this manager against TMT_POOLS rather
		// than read from the object; slot 2 is the constant "X".
		args[1] = ManagerUtil.getParentId(this, pool, messageContext, TABLE_NAME);
		args[2] = "X";
		args[3] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);
	}

	/**
	 * Updating the pool cost center is not supported; always reports an
	 * unsupported method.
	 * 
	 * @throws RPMException always
	 */
	private void SP_U_POOL_COST_CENTER(Pool pool, MessageContext messageContext) throws RPMException {
		ExceptionUtil.handleMethodException(this, ErrorCodes.NOT_IMPLEMENTED, ExceptionUtil.SP_U_POOL_COST_CENTER);
	}

	private void SP_U_UG_ID(Pool pool, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_U_UG_ID";

		// The caller must make sure the pool has a security group, because its ID is read without
		// a check; saveSecurityGroup tests for that first.
		Object[] args = new Object[3];
		args[0] = pool.getID();
		args[1] = pool.getSecurityGroup().getID();
		args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);
	}

	/**
	 * Updating the pool revision is not supported; always reports an
	 * unsupported method.
	 * 
	 * @throws RPMException always
	 */
	private void SP_U_POOL_REVISION(Pool pool, MessageContext messageContext) throws RPMException {
		ExceptionUtil.handleMethodException(this, ErrorCodes.NOT_IMPLEMENTED, ExceptionUtil.SP_U_POOL_REVISION);
	}

	private void SP_CKIN_POOL(Pool res, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_CKIN_POOL";

		// Sends the pool ID, the integer 0 and the current user's ID to SP_CKIN_POOL.
		Object[] args = new Object[3];
		args[0] = res.getID();
		args[1] = new Integer(0);
		args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);
	}

	private void SP_CKOUT_POOL(Pool res, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_CKOUT_POOL";

		// Same three arguments as check-in, sent to SP_CKOUT_POOL.
		Object[] args = new Object[3];
		args[0] = res.getID();
		args[1] = new Integer(0);
		args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);
	}

	private void SP_UCKOUT_POOL(Pool res, MessageContext messageContext) throws SQLException, RPMException {
		String name = "SP_UCKOUT_POOL";

		// Same three arguments again, sent to SP_UCKOUT_POOL.
		Object[] args = new Object[3];
		args[0] = res.getID();
		args[1] = new Integer(0);
		args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);
	}

	// METHODS FOR CHECK-IN, CHECK-OUT AND UNDO CHECK-OUT

	/**
	 * Performs check-in operation on passed object.
	 * 
	 * @param rpmObject object for operation
	 * @throws RPMException in case of application error
	 */
	public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {
			SP_CKIN_POOL((Pool) rpmObject, messageContext);
		} catch (SQLException s) {
			// A SQLException from the procedure is handed to ExceptionUtil.handleException, so the
			// method declares only RPMException.
			ExceptionUtil.handleException(this, s);
        }
    }

	/**
	 * Performs undo-check-out operation on passed object.
	 * 
	 * @param rpmObject object for operation
	 * @throws RPMException in case of application error
	 */
	public void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {
			// Same conversion as checkinObject: a SQLException goes to
			// ExceptionUtil.handleException.
			SP_UCKOUT_POOL((Pool) rpmObject, messageContext);
		} catch (SQLException s) {
			ExceptionUtil.handleException(this, s);
        }
    }

	/**
	 * Performs check-out operation on passed object.
	 * 
	 * @param rpmObject object for operation
	 * @throws RPMException in case of application error
	 */
	public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {
			// Same conversion for check-out.
			SP_CKOUT_POOL((Pool) rpmObject, messageContext);
		} catch (SQLException s) {
			ExceptionUtil.handleException(this, s);
        }
    }

	/**
	 * Returns true if passed object rec_status==O, otherwise returns false.
	 * 
	 * @param rpmObject
	 * @return true if object is checked out, otherwise false
	 * @throws RPMException in case of application error
	 */
	public boolean isCheckedOut(MessageContext context, RPMObject rpmObject) throws RPMException, SQLException {
		// The status comes from ManagerUtil.retrieveRecStatus; the comparison ignores case, so "o"
		// and "O" both count as checked out.
		String status = ManagerUtil.retrieveRecStatus(context, rpmObject);
		if (status != null) {
			return status.equalsIgnoreCase("O");
		}
		return false;
	}

	/**
	 * Returns true if passed object has a rec_status other than O, otherwise
	 * returns false (also when no status is found).
	 * 
	 * Note: only status O counts as checked out; every other status is
	 * considered checked in.
	 * 
	 * @param rpmObject
	 * @return true if object is checked in, otherwise false
	 * @throws RPMException in case of application error
	 */
	public boolean isCheckedIn(MessageContext context, RPMObject rpmObject) throws RPMException, SQLException {
		// A missing status also returns false from isCheckedOut, so isCheckedIn is not simply the
		// negation of isCheckedOut when the status is absent.
		String status = ManagerUtil.retrieveRecStatus(context, rpmObject);
		if (status != null) {
			return !status.equalsIgnoreCase("O");
		}
		return false;
	}

}
