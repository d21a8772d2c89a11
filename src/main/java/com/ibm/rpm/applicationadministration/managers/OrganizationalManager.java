package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.Department;
import com.ibm.rpm.applicationadministration.containers.Group;
import com.ibm.rpm.applicationadministration.containers.Office;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.scope.OrganizationalScope;
import com.ibm.rpm.asset.managers.AssetOrganizationsManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.managers.ResourceManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Manager for Organizational, Organization, Department, Group and Office
 * objects. This is single manager for all organizational information.
 *
 */
final public class OrganizationalManager extends AbstractRPMObjectManager
{

    /**
     * Contains all classes which are supported by system and are using this manager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * Level of the organizational object.
     */
    public static final int ID_LEVEL_ID = 1;
    public static final int TYPE_LEVEL_ID = java.sql.Types.INTEGER;
    public static final String NAME_LEVEL_ID = "TMT_ORGANIZATIONS.LEVEL_ID";

     /**
      * Individual type of organizational object.
      */
    public static final int ID_TYPE_ID = 2;
    public static final int TYPE_TYPE_ID = java.sql.Types.INTEGER;
    public static final String NAME_TYPE_ID = "TMT_ORGANIZATIONS.TYPE_ID";
    public static final String PROPERTY_TYPE_ID = "TYPE_ID";


    /**
     * How deep does go hierarchy?
     */
    public static final int ID_MAX_RANK = 3;
    public static final int TYPE_MAX_RANK = java.sql.Types.INTEGER;
    public static final String NAME_MAX_RANK = "TMT_ORGANIZATIONS.MAX_RANK";



    /**
     * How many non deleted children or current object has?
     */
    public static final int ID_CHILD_COUNT = 4;
    public static final int TYPE_CHILD_COUNT = java.sql.Types.INTEGER;
    public static final String NAME_CHILD_COUNT = "TMT_ORGANIZATIONS.CHILD_COUNT";


    /**
     * How many deleted children?
     */

    public static final int ID_DELETED_COUNT = 5;
    public static final int TYPE_DELETED_COUNT = java.sql.Types.INTEGER;
    public static final String NAME_DELETED_COUNT = "TMT_ORGANIZATIONS.DELETED_COUNT";
    public static final String PROPERTY_DELETED_COUNT = "DELETED";


    /**
     * Primary key for table.
     */
    public static final int ID_ELEMENT_ID = 6;
    public static final int TYPE_ELEMENT_ID = java.sql.Types.CHAR;
    public static final String NAME_ELEMENT_ID ="TMT_ORGANIZATIONS.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";

    /**
     * Name of organization
     */
    public static final int ID_ELEMENT_NAME = 7;
    public static final int TYPE_ELEMENT_NAME = java.sql.Types.CHAR;
    public static final String NAME_ELEMENT_NAME = "TMT_ORGANIZATIONS.ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    /**
     * Self referencing key used to build-up hierarchy structure.
     */
    public static final int ID_PARENT_ID = 8;
    public static final int TYPE_PARENT_ID = java.sql.Types.CHAR;
    public static final String NAME_PARENT_ID ="TMT_ORGANIZATIONS.PARENT_ID";
    public static final String PROPERTY_PARENT_ID = "PARENT";

    /**
     * User who changed this organization unit last time.
     */
    public static final int ID_REC_USER = 9;
    public static final int TYPE_REC_USER = java.sql.Types.CHAR;
    public static final String NAME_REC_USER = "TMT_ORGANIZATIONS.REC_USER";

    /**
     * If value is D then object is deleted.
     */
    public static final int ID_REC_STATUS = 10;
    public static final int TYPE_REC_STATUS = java.sql.Types.CHAR;
    public static final String NAME_REC_STATUS = "TMT_ORGANIZATIONS.REC_STATUS";

    /**
     * Last update time.
     */
    public static final int ID_REC_DATETIME = 11;
    public static final int TYPE_REC_DATETIME = java.sql.Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME = "TMT_ORGANIZATIONS.REC_DATETIME";

    /**
     * Default flag of the organization.
     */
    public static final int ID_DEFAULT_FLAG = 12;
    public static final int TYPE_DEFAULT_FLAG = java.sql.Types.CHAR;
    public static final String NAME_DEFAULT_FLAG = "TMT_ORGANIZATIONS.DEFAULT_FLAG";

    /**
     * Rank of the organization item.
     */
    public static final int ID_RANK= 13;
    public static final int TYPE_RANK = java.sql.Types.VARCHAR;
    public static final String NAME_RANK = "TMT_ORGANIZATIONS.RANK";
    public static final String PROPERTY_RANK = "RANKID";

    public static final int ID_FS_CODE = 14;
    public static final int TYPE_FS_CODE = java.sql.Types.VARCHAR;
    public static final String NAME_FS_CODE = "TMT_ORGANIZATIONS.FS_CODE";

    /**
     * The description of organization item.
     */
    public static final int ID_DESCRIPTION = 15;
    public static final int TYPE_DESCRIPTION = java.sql.Types.VARCHAR;
    public static final String NAME_DESCRIPTION = "TMT_ORGANIZATIONS.DESCRIPTION";
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";


    /**
     * Hashmap for finding DB name of considering field based on field real names.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Name of table in the database
     */
    private static final String TABLE_NAME = "TMT_ORGANIZATIONS";


    /**
     * Names of fields as they are in table.
     */
    private static final String[] FIELD_NAMES = new String[]
    {
        NAME_LEVEL_ID,
        NAME_TYPE_ID,
        NAME_MAX_RANK,
        NAME_CHILD_COUNT,
        NAME_DELETED_COUNT,
        NAME_ELEMENT_ID,
        NAME_ELEMENT_NAME,
        NAME_PARENT_ID,
        NAME_REC_USER,
        NAME_REC_STATUS,
        NAME_REC_DATETIME,
        NAME_DEFAULT_FLAG,
        NAME_RANK,
        NAME_FS_CODE,
        NAME_DESCRIPTION
    };

    /**
     * String which is used in query to get attributes values.
     */
    private static final String ALL_FIELDS;

    /*
     * Creates connection between class and manager class.
     */
    static
    {
        CONTAINERS.add(Organization.class.getName());
        CONTAINERS.add(Department.class.getName());
        CONTAINERS.add(Group.class.getName());
        CONTAINERS.add(Office.class.getName());
        CONTAINERS.add(Organizational.class.getName());

        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        for ( int i = 0; i < objs.length; i++ )
        {
            // Each container class is mapped to this manager at class load, so the factory can
            // route all five types here.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                OrganizationalManager.class);
         }
        // Property names map to column names; only these seven properties can be used where the
        // framework looks up fields by property.
        FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_DELETED_COUNT, NAME_DELETED_COUNT);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_RANK, NAME_RANK);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
    }

    /*
     * Creates string which contains all field names.
     */
    static
    {
        // Fields are joined with commas in FIELD_NAMES order, which must match the ID_ column
        // indexes read from result sets, e.g. ID_TYPE_ID = 2 is the second field.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for ( int i = 1; i < FIELD_NAMES.length; i++ )
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i] );
        }
        ALL_FIELDS = fieldcat.toString();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

   /**
    * Get the filter for select. This must return the filter which is used every time
    * when we want to get some value. Remember that this filter does not consider parameter
    * for filtering which is located on other tables.
    * <br/>SQL: <code>SELECT <i>fields names</i> FROM <i>table name</i> WHERE <i>FILTER</i></code>
    * @return filter used with select
    */
    public String getFilter()
    {
        //
        // Object from database which has REC_STATUS = 'D' are by default filtered out
        //
        SqlBuffer sql = new SqlBuffer();
        // Rows marked 'D' are deleted items and are left out of every select that uses this
        // filter.
        sql.append(NAME_REC_STATUS);
        sql.append(" != 'D'");
        sql.appendAnd();

        //
        // Rows without an element id are filtered out
        //
        sql.append(NAME_ELEMENT_ID);
        sql.append(" IS NOT NULL ");
        return sql.toString();
    }

    public String getPrimaryKey()
    {
        return NAME_ELEMENT_ID;
    }

    /**
     * @see AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }
    /**
     * @see AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet) throws SQLException
    {
        // The column index relies on TYPE_ID being second in ALL_FIELDS.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }

    /**
     * This method determine type of container which is set for searching fields.
     * If query (searching fields) use join from any other manager, for example
     * AssetOrganizationManager, executor must return that end object is in requested
     * type equal to <code>containerName</code>. If value is <code>null</code> there is
     * not any type for this object.
     * @param containerName name of container for which system is searching the type
     * of object in organization manager or null if system does not use any join
     * @return WHERE part of queries (empty string or &lt;type_id&gt; (= &lt;id&gt; | in ( &lt;ids&gt; )))
     * @throws RPMException when container name is unknown.
     */
    private String determineTypeId(String containerName) throws RPMException
    {
        StringBuffer typeIdWhere = new StringBuffer();
        int typeId = 0;

        if ( containerName != null )
        {
            if ( containerName.equalsIgnoreCase(
                StringUtil.getShortClassName(Organization.class)) )
            {

                // Type ids are tied to container classes here and in createContainer; changing one
                // without the other makes a type filter select rows that then cannot be built.
                typeId = 9;
            }
            else if ( containerName.equalsIgnoreCase(
                StringUtil.getShortClassName(Department.class)) )
            {
                typeId = 49;

            }
            else if ( containerName.equalsIgnoreCase(
                StringUtil.getShortClassName(Group.class)) )
            {
                typeId = 48;

            }
            else if ( containerName.equalsIgnoreCase(
                StringUtil.getShortClassName(Office.class)) )
            {
                typeId = 50;
            }
            else if ( containerName.equalsIgnoreCase(
                StringUtil.getShortClassName(Organizational.class)) )
            {
                // Organizational covers all four concrete types, so the filter lists every id,
                // e.g. "TMT_ORGANIZATIONS.TYPE_ID in ( 9 , 49 , 48 , 50 )". It returns at once
                // because typeId stays 0.
                typeIdWhere.append(NAME_TYPE_ID);
                typeIdWhere.append(" in ( ").append(9);
                typeIdWhere.append(" , ").append(49);
                typeIdWhere.append(" , ").append(48);
                typeIdWhere.append(" , ").append(50);
                typeIdWhere.append(" )");

                return typeIdWhere.toString();
            }
            else
            {
                // An unknown container name is passed to the framework's type-id handler; if that
                // handler returns, typeId is still 0 and no type filter is produced.
                ExceptionUtil.handleNoTypeId(this, containerName);
            }
        }

        // A typeId of 0 means either no container name was given or none matched, so an empty
        // string is returned and callers must handle a WHERE part with nothing in it.
        if ( typeId != 0 )
        {
            typeIdWhere.append(NAME_TYPE_ID).append(" = ").append(typeId);
        }
        return typeIdWhere.toString();
    }


    /**
     * This method checks if given manager support join and return appropriate condition
     * for join between this and given manager.
     * @see AbstractRPMObjectManager#getJoinCondition(RPMObjectManager,
     * java.lang.String, int, java.lang.String, java.lang.String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
        String condition, int level, String containerName, String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = null;
        // The type filter is computed before the manager checks, so an unknown container name is
        // reported even when the join itself would be supported.
        String typeIdWhere = determineTypeId(containerName);

        if ( manager == null )
        {

            //
            // In this case filtering is on OrganizationManager
            //
            joinCondition = new JoinCondition();
            joinCondition.setTableName(TABLE_NAME);
            StringBuffer where = new StringBuffer();
            where.append(typeIdWhere);

            // With no container name, typeIdWhere is empty, so this yields a condition starting
            // with " AND "; callers that pass a condition are expected to also pass a container
            // name.
            if ( condition != null )
            {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        //
        // OrganizationalManager join
        //
        else if ( manager instanceof OrganizationalManager )
        {
            // Self join: rows of this table are kept when their parent is an element selected by
            // the type filter and condition, i.e. children of matching organizational items.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_PARENT_ID);
            where.append(" IN (SELECT ");
            where.append(NAME_ELEMENT_ID);
            where.append(" FROM ");
            where.append(getTableName());

            //
            // The type filter may be empty; WHERE is only added when
            // there is something to filter on
            //
            if ( !typeIdWhere.equals("") )
            {
                where.append(" WHERE ");
                where.append(typeIdWhere);
                //
                // appending given condition
                //
                if ( condition != null )
                {
                    where.append(" AND ");
                    where.append(condition);
                }
            }
            else if ( condition != null )
            {
                //
                // appending given condition (there is no type which should
                // be filtered out)
                //
                where.append(" WHERE ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        }
        else if ( manager instanceof ResourceManager )
        {
            // Resource join: the resource row must match an element id here whose parent is
            // selected by the type filter; the inner WHERE is always written, so typeIdWhere must
            // not be empty on this path.
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            where.append("RESOURCES.RESOURCE_ID");
            where.append(" = ");
            where.append(NAME_ELEMENT_ID);

            where.append(" AND ");

            where.append(NAME_TYPE_ID);
            where.append(" = 13 ");
            where.append(" AND ");

            where.append(NAME_PARENT_ID);
            where.append(" in (");

            where.append("SELECT ");
            where.append(NAME_ELEMENT_ID);
            where.append(" FROM ");
            where.append(getTableName());
            where.append(" WHERE ");
            where.append(typeIdWhere);

            if ( condition != null )
            {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        }
        //
        // JOIN ASSET_ORGANIZATION MANAGER
        //
        else if ( manager instanceof AssetOrganizationsManager )
        {
            // Asset join keeps asset organization rows whose ORGANIZATION_ID is an element
            // selected by the type filter; as with the resource join, an empty typeIdWhere leaves
            // a bare WHERE.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("ASSET_ORGANIZATIONS.ORGANIZATION_ID").append(
                " IN (");
            where.append(" SELECT ").append(NAME_ELEMENT_ID);
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            where.append(typeIdWhere);

            if ( condition != null )
            {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                ExceptionUtil.JOIN);
        }
        return joinCondition;
    }


    /**
     * This method checks if given manager supports sub table join and return appropriate
     * condition for join between this and given manager
     *
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
        String condition, int level, String containerName, String contextName)
        throws RPMException
    {

        JoinCondition joinCondition = null;
        String typeIdWhere = determineTypeId(containerName);


        //
        // JOIN SELF CLASS
        //
        if ( manager instanceof OrganizationalManager )
        {

            // The reverse of the self join in getJoinCondition: rows here are kept when they are
            // the parent of some element matching the filter, i.e. parents of matching items.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID).append(" IN (SELECT ");
            where.append(NAME_PARENT_ID).append(" FROM ").append(getTableName());
            where.append(" WHERE ").append(typeIdWhere);

            if ( condition != null )
            {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        //
        // JOIN ASSET_ORGANIZATION MANAGER
        //
        else if ( manager instanceof AssetOrganizationsManager )
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("ASSET_ORGANIZATIONS.ORGANIZATION_ID").append(
                " IN (");
            where.append(" SELECT ").append(NAME_ELEMENT_ID);
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            where.append(typeIdWhere);

            if ( condition != null )
            {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }

    /**
     * Return the foreign key condition, this is used to get the elements by foreignKey
     * (parents).
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
        String extraWhere, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        if ( manager instanceof OrganizationalManager )
        {
            StringBuffer condition = new StringBuffer();
            // The "?" is bound later to the child's key; the sub-select turns that key into its
            // PARENT_ID, so this loads the parent of a given element.
            condition.append(getPrimaryKey());
            condition.append(" = ?");
            joinCondition = new JoinCondition(getTableName(), extraWhere);
            joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID,
                TABLE_NAME, condition.toString());
        }
        else if ( manager instanceof AdministrationModuleManager )
        {
            // Under the administration module no parent row exists, so only the extra condition is
            // applied to this table.
            joinCondition = new JoinCondition();
            joinCondition.setCondition(extraWhere);
            joinCondition.setTableName(getTableName());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * Create proper object for given typeId.
     * The method is creating an RPMObject that corresponds to a given type id.
     * @param typeId type id of organizational object
     * @return created Organizational object
     * @throws RPMException if no corresponding RPMObject class exists
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        RPMObject object = null;
        // Only the four concrete types can be built; type ids outside this set go to the
        // unsupported-type handler and leave object null.
        switch ( typeId )
        {
        case 9:
            object = new Organization();
            break;
        case 49:
            object = new Department();
            break;
        case 48:
            object = new Group();
            break;
        case 50:
            object = new Office();
            break;
        default:
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
        }


       return object;
    }

    /**
     * Load attributes from other managers.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
        RPMObjectScope rpmScope, MessageContext messageContext,
        FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException,
        SQLException, ParseException
    {

        if ( rpmScope != null )
        {
            OrganizationalScope scope = (OrganizationalScope)rpmScope;
            Organizational object = (Organizational)rpmObject;
            /*
             * Relationships
             * 
             * The organizational structure supports self-hierarchy, so both ends
             * of the reference can be loaded and the rules for such loading must
             * be specified. In this case: If the parent scope is defined for
             * relationship, then load it, otherwise don't.
             */
            if ( scope.getParent() != null )
            {
                // The stored parent id was saved by decodeRelatedFields under ID_PARENT_ID for
                // this same row index.
                String oldParentId = (String)relatedFields.get(index,
                    ID_PARENT_ID);
                Organizational oldParent = null;
		        Organizational newParent = null;
                // In delta mode the parent cannot be changed: a stored parent must be matched by
                // the new parent's id, and a new parent with no stored one is rejected as well.
                if ( isDelta )
                {
                    newParent = (Organizational)
                        object.getParent();
                    if ( oldParentId != null) 
                    {
	                    oldParent = new Organizational();
	                    oldParent.setID(oldParentId);
                        if ( newParent != null 
                            && newParent.getID() != null
                            && newParent.getID().equals(oldParentId) )
                        {
	                        // Only when the ids match is the parent reloaded with the parent
	                        // scope; otherwise oldParent keeps just the id set above.
	                        oldParent = (Organizational)
	                            loadByPrimaryKey(newParent,
	                            scope.getParent(), messageContext, true);
                        }
                        else 
                        {
                            ExceptionUtil.handleParentReference(this, object);
                        }
                    }
                    else if ( newParent != null )
                    {
                        ExceptionUtil.handleParentReference(this, object);
                    }
        
                    object.deltaParent(oldParent);
                }
                else if ( oldParentId != null )
                {
                    // The message cache is checked first so a parent already loaded in this
                    // request is shared rather than read again, which also stops endless loading
                    // up and down the hierarchy.
                    newParent = (Organizational)
                        messageContext.getContainerInCache(this, oldParentId);
                    
                    if ( newParent == null )
                    {
                        newParent = new Organizational();
                        newParent.setID(oldParentId);
                        newParent = (Organizational)loadByPrimaryKey(
                            newParent, scope.getParent(), messageContext, false );
                    }
                    object.setParent(newParent);
                }
            }
            if ( scope.getChildren() != null )
            {
               // Children are limited to the four organizational type ids, so rows of other types
               // with this parent are not loaded as children.
               SqlBuffer where = new SqlBuffer();
               where.appendIn(NAME_TYPE_ID, new int[]{
                       9, 49, 48, 50});
               // The object's id is the foreign key bound to the "?" built in
               // getForeignKeyCondition.
               ArrayList temp = loadByForeignKey(object.getChildren(),
                       scope.getChildren(),
                       messageContext, this, new Object[] { object.getID() }, 
                       where.toString(), null, isDelta);
               if ( temp != null )
               {
                   // Each loaded child is pointed back at this object before the list becomes an
                   // array; a null result leaves the existing children untouched.
                   setParent(temp, object);
                   Organizational[] children = new Organizational[temp.size()];
                   temp.toArray(children);
                   object.setChildren(children);
               }
            }
        }
        return rpmObject;
    }

    /**
     * Set values into organizational
     * @param rs information about object
     * @param rpmObject object to be set
     * @param isDelta Flag indicating to load delta object or snapshot object.
     * @return proper set RPMObject
     */
    public RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException
    {
        Organizational temp = (Organizational)rpmObject;

        temp.setID( rs.getString(ID_ELEMENT_ID  ));
        String name = rs.getString(ID_ELEMENT_NAME);
        // Names are trimmed, as the CHAR column type can pad them with spaces; a null name stays
        // null.
        if ( name != null )
        {
            name = name.trim();
        }
        if(isDelta)
        {
	        temp.deltaName(name);
	        temp.deltaDescription(rs.getString(ID_DESCRIPTION));
	        // getInt returns 0 for a NULL type id, so such rows get type 0 rather than null.
	        temp.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        }else{
            temp.setName(name);
            temp.setDescription(rs.getString(ID_DESCRIPTION));
            temp.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        }

        return rpmObject;
    }

    /**
     * Decode fields from query to set them into object. This method handle
     * mapping for organizational object. Parent reference is handled like
     * related field.
     * @see AbstractRPMObjectManager#decodeRelatedFields(java.sql.ResultSet,
     * com.ibm.rpm.framework.util.FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
        FieldValueMap relatedFields, int index) throws SQLException
    {
        // The parent id is not set on the object here; it is kept by row index and resolved into
        // an object in loadRelatedObjects.
        String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(index, ID_PARENT_ID, parentId);
        return relatedFields;
    }

    /**
     * Execute SP_I_ORG for an organizational object.
     * @param organizational organizational object to be inserted into database
     * @param messageContext system context
     * @return persistent ID of the object from database, or <code>null</code>
     * @throws SQLException database error
     * @throws RPMException general error
     */
    private String SP_I_ORG(Organizational organizational, MessageContext messageContext) throws SQLException,RPMException
    {
        String elementId = null;
        String name = "SP_I_ORG";

        Object[] args = new Object[4];
        args[0]= organizational.getName();
        RPMObject parent = organizational.getParent();

        // A module parent is not an organizational row, so args[1] stays null and the item is
        // inserted with no parent id.
        if (parent!=null && !(parent instanceof AbstractModule))
        {
            args[1]=parent.getID();
        }
        args[2]= organizational.retrieveTypeID();
        args[3]=this.getUser(messageContext).getID();
        // The procedure returns the new element id, which createObject sets on the object.
        elementId = executeProcedure(messageContext, name, args);

        return elementId;
    }
   
    private void SP_U_ORG(Organizational organizational, MessageContext messageContext) throws SQLException,RPMException
    {
        String name = "SP_U_ORG";
         // The arguments of SP_U_ORG procedure: 
         //    1) elementID
         //    2) name
         //    3) description
         //    4) userID
        Object[] args = new Object[4];      
        args[0]=  organizational.getID();
        args[1] = organizational.getName();
        args[2] = organizational.getDescription();
        args[3]=this.getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    private void SP_D_ORG(Organizational organizational, MessageContext messageContext) throws RPMException, SQLException
    {
        String name = "SP_D_ORG";

        // The arguments of SP_D_ORG procedure:
        //    1) elementID
        //    2) parentID
        //    3) recStatus
        //    4) userID
        Object[] args = new Object[4];
        args[0]= organizational.getID();
        // The parent id is looked up through ManagerUtil with this table name rather than read
        // from the object.
        args[1] = ManagerUtil.getParentId(this, organizational, messageContext, TABLE_NAME);
        args[2] = "X";
        args[3]= this.getUser(messageContext).getID();
  
        executeProcedure(messageContext, name, args);
    }

    // ------
    // from AbstractRPMObjectManager
    public void createObject( RPMObject rpmObject, MessageContext messageContext )
            throws SQLException, RPMException
    {
        Organizational pObject = (Organizational) rpmObject;
        pObject.setID(SP_I_ORG(pObject,messageContext));
    }

    public RPMObject updateObject( RPMObject rpmObject,
            RPMObjectScope rpmScope, MessageContext cont )
            throws SQLException, RPMException, ParseException
    {

        Organizational pObject = (Organizational) rpmObject;
        // The update procedure only carries name and description, so it is called only when one of
        // them changed; other changes do not reach it.
        if (pObject.testNameModified()||pObject.testDescriptionModified())
        {
            SP_U_ORG(pObject, cont);
        }
        
        // Children are updated even when name and description are unchanged; without a scope they
        // are left as they are.
        if (rpmObject != null && rpmScope!=null) 
        {
            OrganizationalScope scope = (OrganizationalScope)rpmScope;
            pObject.setChildren((Organizational[])updateChildren(
                rpmObject, pObject.getChildren(), scope.getChildren(),
                cont, Organizational.class));
        }
        return pObject;
    }
    
    
    protected void doDelete( RPMObject rpmObject, MessageContext cont ) 
        throws RPMException, SQLException
    {

    	Organizational org = null;
        // A null object deletes nothing.
        if ( rpmObject != null )
        {
        	org = (Organizational)rpmObject;
   
            SP_D_ORG(org, cont);

        }
    }

}
