/*
 * Maps rows of the RESOURCE_ASSIGNMENTS table to ResourceRoleAssignment containers and writes
 * changes back through stored procedures. A static block registers the container class with
 * RPMManagerFactory and builds the shared column list and property map. The framework hooks supply
 * the table, columns, primary key and join conditions. These let assignments be reached from a
 * pool, resource, scope, document or another assignment. On load, decodeRow sets the ID and
 * decodeRelatedFields stores the resource and security role IDs per row; loadRelatedObjects later
 * resolves those IDs into objects. Create and delete pick their procedure from the parent's type,
 * and update only writes a changed security role.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.document.managers.DocumentUtil;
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
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.managers.SecurityRoleManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Only one container kind exists here: getContainerType returns 0 for every row, and
 * createContainer ignores its argument.
 */
public class ResourceRoleAssignmentManager extends
    AbstractRPMObjectManager {

    /**
     * Logger for this class
     */
    private static Log logger = LogFactory.getLog(ResourceRoleAssignmentManager.class);
    

    /**
     * Maps container property names to qualified columns; only "ID" and "RESOURCEID" are entered,
     * so no other property has a column in this map.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Holds the class names this manager serves; the static block below turns each into a factory
     * registration.
     */
    private static final HashSet CONTAINERS = new HashSet();
    static {
        // Copying the set into an array before looping keeps the registration loop independent of
        // the set's iterator.
        CONTAINERS.add(ResourceRoleAssignment.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        /** register each container with this manager */
        for (int i = 0; i < objs.length; i++)
        {
            // After this runs, the factory resolves ResourceRoleAssignment to this manager, which
            // is how other managers in this file's code obtain theirs by class.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], ResourceRoleAssignmentManager.class);
        }

        // The NAME_ constants are declared further down, but they are compile-time string
        // constants, so they already hold their values when this static block runs.
        FIELDPROPERTYMAP.put("ID", ResourceRoleAssignmentManager.NAME_RES_ASSIGNMENT_ID);
        FIELDPROPERTYMAP.put("RESOURCEID", ResourceRoleAssignmentManager.NAME_RESOURCE_ID);
    }

    /**
     * Each column has three constants. The ID_ value is its 1-based position in FIELD_NAMES, and
     * therefore in the select result. It is used with ResultSet.getString(int) and as the
     * FieldValueMap key. Reordering FIELD_NAMES without renumbering these would read the wrong
     * columns.
     */
    public static final int  ID_RES_ASSIGNMENT_ID = 1;
    public static final int  TYPE_RES_ASSIGNMENT_ID = 1;
    public static final String  NAME_RES_ASSIGNMENT_ID = "RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID";
    /**
     * PROPERTY_ values are the keys placed in FIELDPROPERTYMAP above.
     */
    public static final String  PROPERTY_RES_ASSIGNMENT_ID = "ID";
    public static final int  ID_PROJECT_ID = 2;
    public static final int  TYPE_PROJECT_ID = 1;
    public static final String  NAME_PROJECT_ID = "RESOURCE_ASSIGNMENTS.PROJECT_ID";
    public static final int  ID_ELEMENT_ID = 3;
    public static final int  TYPE_ELEMENT_ID = 1;
    public static final String  NAME_ELEMENT_ID = "RESOURCE_ASSIGNMENTS.ELEMENT_ID";
    public static final int  ID_ELEMENT_TYPE = 4;
    public static final int  TYPE_ELEMENT_TYPE = 4;
    public static final String  NAME_ELEMENT_TYPE = "RESOURCE_ASSIGNMENTS.ELEMENT_TYPE";
    public static final int  ID_PROFILE_ID = 5;
    public static final int  TYPE_PROFILE_ID = 1;
    public static final String  NAME_PROFILE_ID = "RESOURCE_ASSIGNMENTS.PROFILE_ID";
    public static final int  ID_RESOURCE_ID = 6;
    public static final int  TYPE_RESOURCE_ID = 1;
    public static final String  NAME_RESOURCE_ID = "RESOURCE_ASSIGNMENTS.RESOURCE_ID";
    public static final String  PROPERTY_RESOURCE_ID = "RESOURCEID";
    public static final int  ID_RESOURCE_TYPE = 7;
    public static final int  TYPE_RESOURCE_TYPE = 1;
    public static final String  NAME_RESOURCE_TYPE = "RESOURCE_ASSIGNMENTS.RESOURCE_TYPE";
    public static final int  ID_WORK_LOCATION = 8;
    public static final int  TYPE_WORK_LOCATION = 4;
    public static final String  NAME_WORK_LOCATION = "RESOURCE_ASSIGNMENTS.WORK_LOCATION";
    public static final int  ID_PARTICIPANT = 9;
    public static final int  TYPE_PARTICIPANT = 4;
    public static final String  NAME_PARTICIPANT = "RESOURCE_ASSIGNMENTS.PARTICIPANT";
    public static final int  ID_SECURITY_ID = 10;
    public static final int  TYPE_SECURITY_ID = 1;
    public static final String  NAME_SECURITY_ID = "RESOURCE_ASSIGNMENTS.SECURITY_ID";
    public static final int  ID_ASSIGN_STATUS = 11;
    public static final int  TYPE_ASSIGN_STATUS = 4;
    public static final String  NAME_ASSIGN_STATUS = "RESOURCE_ASSIGNMENTS.ASSIGN_STATUS";
    public static final int  ID_TIMECODE_ID = 12;
    public static final int  TYPE_TIMECODE_ID = 1;
    public static final String  NAME_TIMECODE_ID = "RESOURCE_ASSIGNMENTS.TIMECODE_ID";
    public static final int  ID_REC_STATUS = 13;
    public static final int  TYPE_REC_STATUS = 1;
    public static final String  NAME_REC_STATUS = "RESOURCE_ASSIGNMENTS.REC_STATUS";
    public static final int  ID_REC_USER = 14;
    public static final int  TYPE_REC_USER = 1;
    public static final String  NAME_REC_USER = "RESOURCE_ASSIGNMENTS.REC_USER";
    public static final int  ID_REC_DATETIME = 15;
    public static final int  TYPE_REC_DATETIME = 93;
    public static final String  NAME_REC_DATETIME = "RESOURCE_ASSIGNMENTS.REC_DATETIME";
    public static final int  ID_TABLE_TYPE = 16;
    public static final int  TYPE_TABLE_TYPE = 5;
    public static final String  NAME_TABLE_TYPE = "RESOURCE_ASSIGNMENTS.TABLE_TYPE";
    public static final int  ID_CRI_SECURITY_ID = 17;
    public static final int  TYPE_CRI_SECURITY_ID = 12;
    public static final String  NAME_CRI_SECURITY_ID = "RESOURCE_ASSIGNMENTS.CRI_SECURITY_ID";

    /**
     * Name of the table behind this manager.
     */
    public static final String TABLE_NAME = "RESOURCE_ASSIGNMENTS";

    /** list of all fields of this container, it is used by select statement */
    private static final String[] FIELD_NAMES = new String[]
    {
        /*01*/ NAME_RES_ASSIGNMENT_ID,
        /*02*/ NAME_PROJECT_ID,
        /*03*/ NAME_ELEMENT_ID,
        /*04*/ NAME_ELEMENT_TYPE,
        /*05*/ NAME_PROFILE_ID,
        /*06*/ NAME_RESOURCE_ID,
        /*07*/ NAME_RESOURCE_TYPE,
        /*08*/ NAME_WORK_LOCATION,
        /*09*/ NAME_PARTICIPANT,
        /*10*/ NAME_SECURITY_ID,
        /*11*/ NAME_ASSIGN_STATUS,
        /*12*/ NAME_TIMECODE_ID,
        /*13*/ NAME_REC_STATUS,
        /*14*/ NAME_REC_USER,
        /*15*/ NAME_REC_DATETIME,
        /*16*/ NAME_TABLE_TYPE,
        /*17*/ NAME_CRI_SECURITY_ID
    };
    /**
     * all fields separated by comma.
     */
    private static final String ALL_FIELDS;
    static {
        // Joins every column with commas and no spaces, for example
        // "RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID,RESOURCE_ASSIGNMENTS.PROJECT_ID,..."; starting
        // from element 0 requires FIELD_NAMES to be non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
            fieldcat.append(",").append(FIELD_NAMES[i]);
        ALL_FIELDS = fieldcat.toString();
    }
    /**
     * Returns the table name.
     * @return table name.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }
    /** {@inheritDoc} */
    protected String[] getFieldsNames()
    {
        // Returns the shared static array itself, so writing into the result would change the
        // column list for every caller.
        return FIELD_NAMES;
    }
    /** {@inheritDoc} */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }
    /**
     * Returns primary key.
     * @return primary key
     */
    public String getPrimaryKey() {return "RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID";}
    
    /** {@inheritDoc} */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // A constant 0 is returned without reading the row.
        return new Integer(0);
    }
    
    /** {@inheritDoc} */
    protected HashMap getPropertiesMap()
    {
        // Returns the static map itself, not a copy.
        return FIELDPROPERTYMAP;
    }
    /** {@inheritDoc} */
    protected JoinCondition getJoinCondition(RPMObjectManager parentManager, String condition, int level, String containerName, String contextName)
            throws RPMException
    {
        // Builds the WHERE fragment, and usually the FROM list, that links this table to the
        // parent manager's table. The branch is chosen by the parent manager's class, and the
        // optional caller condition is ANDed on at the end.
        JoinCondition joinCondition = null;
        // A null parent goes to the no-parent handler; if that handler returns instead of
        // throwing, null is returned.
        if (parentManager == null)
            ExceptionUtil.handleNoParentManager(this, containerName);
        //  in case of accessing collection of resources from resource role assignments list
        else if (parentManager instanceof ResourceRoleAssignmentManager) {
            // With an assignment as parent there is no join: the rows are just filtered by
            // ELEMENT_TYPE, and no table name is set. For condition "X = ?" the result is
            // "RESOURCE_ASSIGNMENTS.ELEMENT_TYPE =  11  AND X = ?".
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();            

            where.append(NAME_ELEMENT_TYPE);
            where.append(" = ");
            where.append(" 11 " );

            // Only null skips the extra clause; any other string, even an empty one, is appended
            // after " AND ".
            if (condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        //  in case of accessing collection of resource role assignments from pool
        else if (parentManager instanceof PoolManager) {
            // Pool parent: joins ELEMENT_ID to the pool's ELEMENT_ID. The column literal names
            // TMT_POOLS while the FROM list uses the parent's own table name, so the two must
            // agree.
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();            
            where.append(NAME_ELEMENT_ID);
            where.append(" = ");
            where.append("TMT_POOLS.ELEMENT_ID");
            if (condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
            StringBuffer tables = new StringBuffer();
            // FROM list is "RESOURCE_ASSIGNMENTS,<parent table>", a comma-separated list, so the
            // WHERE text above is what links the two tables.
            tables.append(getTableName());
            tables.append(",");
            tables.append(parentManager.getTableName());
            joinCondition.setTableName(tables.toString());
        }
        //  in case of accessing collection of resource role assignments from resource
        else if (parentManager instanceof ResourceManager) {
            // Resource parent: joins on RESOURCE_ID against RESOURCES.RESOURCE_ID rather than on
            // ELEMENT_ID as the other parents do.
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();            
            where.append(NAME_RESOURCE_ID);
            where.append(" = ");
            where.append("RESOURCES.RESOURCE_ID");
            if (condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
            StringBuffer tables = new StringBuffer();
            tables.append(getTableName());
            tables.append(",");
            tables.append(parentManager.getTableName());
            joinCondition.setTableName(tables.toString());

            
        }
        //  in case of accessing collection of scope role assignments from scope
        else if (parentManager instanceof ScopeManager) {
            // Scope parent: same shape as the pool branch, joining ELEMENT_ID to
            // TMT_CRI.ELEMENT_ID.
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();            
            where.append(NAME_ELEMENT_ID);
            where.append(" = ");
            where.append("TMT_CRI.ELEMENT_ID");
            if (condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
            StringBuffer tables = new StringBuffer();
            tables.append(getTableName());
            tables.append(",");
            tables.append(parentManager.getTableName());
            joinCondition.setTableName(tables.toString());
        }
        else if (parentManager instanceof DocumentManager)
        {
            // Document parent: the parent's table name depends on contextName, so one manager can
            // serve several document tables. The same context picks both the qualified join column
            // and the FROM entry.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID);
            where.append(" = ");
            where.append(parentManager.getTableName(contextName) + "." + "ELEMENT_ID");
            if (condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
            StringBuffer tables = new StringBuffer();
            tables.append(getTableName());
            tables.append(",");
            tables.append(parentManager.getTableName(contextName));
            joinCondition.setTableName(tables.toString());
        }
        else
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.JOIN);
        return joinCondition;
    }
    /** {@inheritDoc} */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager parentManager, XPathContainer expressionItem, String contextName)
            throws RPMException
    {
        // Builds a sub-select condition for reaching assignments from a document or pool parent.
        // It uses the parent's element-id column, this table's ELEMENT_ID and this table's name,
        // with no extra filter. Other parents, including resource and scope, are rejected.
        JoinCondition joinCondition = null;
        //check if accessing collection of resource role assignments from document element or pool


        if (parentManager instanceof DocumentManager)
        {
            // In the document branch the outer column is the unqualified "ELEMENT_ID", while the
            // pool branch qualifies it with TMT_POOLS.
            joinCondition = new JoinCondition();
            SqlBuffer where = new SqlBuffer();
            where.appendSubSelect("ELEMENT_ID", ResourceRoleAssignmentManager.NAME_ELEMENT_ID, getTableName(), null);
            joinCondition.setCondition(where.toString());
        }
        else if (parentManager instanceof PoolManager) {
            joinCondition = new JoinCondition();
            SqlBuffer where = new SqlBuffer();
            where.appendSubSelect("TMT_POOLS.ELEMENT_ID", ResourceRoleAssignmentManager.NAME_ELEMENT_ID, getTableName(), null);
            joinCondition.setCondition(where.toString());
        }
        else 
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;
    }
    /**
     * Returns any necessary query for the foreign keys.
     *
     * @param parentManager - parent object manager
     * @param where - condition
     * @param contextName - context name
     * @return updated query
     * @throws RPMException if wrong type of parent container
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager parentManager, String where, String contextName) throws RPMException
    {
        // Turns a parent key into a parameterised condition "<parent key> = ?", has
        // getJoinCondition wrap it at level 1, then ANDs on the caller's filter. Example: a pool
        // parent with where "X=1" gives "RESOURCE_ASSIGNMENTS.ELEMENT_ID = TMT_POOLS.ELEMENT_ID
        // AND TMT_POOLS.ELEMENT_ID = ? AND X=1".
        JoinCondition joinCondition = null;
        if(parentManager instanceof PoolManager) {
            StringBuffer condition = new StringBuffer();
            condition.append("TMT_POOLS.ELEMENT_ID");
            condition.append(" = ");
            condition.append("?");
            joinCondition = getJoinCondition(parentManager, condition.toString(), 1, null, null);
            // Unlike getJoinCondition, this skips both null and empty filters, so "" adds nothing.
            if (where != null && where.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(where);
                joinCondition.setCondition(sb.toString());
            }

        }
        else if(parentManager instanceof ResourceManager) {
            // The placeholder is bound to the parent resource's RESOURCE_ID, giving
            // "RESOURCE_ASSIGNMENTS.RESOURCE_ID = RESOURCES.RESOURCE_ID AND RESOURCES.RESOURCE_ID
            // = ?".
            StringBuffer condition = new StringBuffer();
            condition.append("RESOURCES.RESOURCE_ID");
            condition.append(" = ");
            condition.append("?");
            joinCondition = getJoinCondition(parentManager, condition.toString(), 1, null, null);
            if (where != null && where.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(where);
                joinCondition.setCondition(sb.toString());
            }

        }
        else if (parentManager instanceof ResourceRoleAssignmentManager) {
            // Assignment parent: the key is this table's own primary key, so the result is
            // "RESOURCE_ASSIGNMENTS.ELEMENT_TYPE =  11  AND RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID
            // = ?".
            StringBuffer condition = new StringBuffer();
            condition.append(NAME_RES_ASSIGNMENT_ID);
            condition.append(" = ");
            condition.append("?");
            joinCondition = getJoinCondition(parentManager, condition.toString(), 1, null, null);
            if (where != null && where.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(where);
                joinCondition.setCondition(sb.toString());
            }
            // This branch of getJoinCondition sets no table name, so it is set here to this table
            // alone.
            joinCondition.setTableName(getTableName());
        }
        else if (parentManager instanceof ScopeManager) {
            StringBuffer condition = new StringBuffer();
            condition.append("TMT_CRI.ELEMENT_ID");
            condition.append(" = ");
            condition.append("?");
            joinCondition = getJoinCondition(parentManager, condition.toString(), 1, null, null);
            if (where != null && where.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(where);
                joinCondition.setCondition(sb.toString());
            }
        }
        else if (parentManager instanceof DocumentManager)
        {
            // The parent table depends on the context, so contextName is passed on to
            // getJoinCondition. This keeps the placeholder column and the join on the same table,
            // whereas the other branches pass null.
            StringBuffer condition = new StringBuffer();
            condition.append(parentManager.getTableName(contextName) + "." + "ELEMENT_ID");
            condition.append(" = ");
            condition.append("?");
            joinCondition = getJoinCondition(parentManager, condition.toString(), 1, null, contextName);
            if (where != null && where.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(where);
                joinCondition.setCondition(sb.toString());
            }
        }
        else 
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.FOREIGN_KEY);
        // Null when the unsupported-parent handler returns rather than throws.
        return joinCondition;
    }
    /**
     * Ignores containerType and always returns a fresh, empty ResourceRoleAssignment; columns are
     * filled by decodeRow and loadRelatedObjects.
     */
    protected RPMObject createContainer(int containerType)
    {
        RPMObject rpmContainer = null;
        ResourceRoleAssignment resourceRoleAssignment = new ResourceRoleAssignment();

        rpmContainer = resourceRoleAssignment;

        return rpmContainer;
    }
    /** {@inheritDoc} */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope scope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, SQLException, ParseException
    {

        // Reads the resource and security role IDs that decodeRelatedFields stored under this
        // row's index, and attaches the loaded objects to the assignment.
        ResourceRoleAssignment resRoleAssignContainer = (ResourceRoleAssignment)rpmObject;


        //load resource
        String resRoleAssignResourceId = (String) relatedFields.get(index, ResourceRoleAssignmentManager.ID_RESOURCE_ID);
        // The resource is loaded by primary key in both modes; isDelta only chooses deltaResource
        // over setResource. A null ID goes to the no-ID handler instead.
        if (resRoleAssignResourceId != null)
        {
            // This lookup is by class name string, while the security role lookup below passes the
            // Class itself.
            ResourceManager resourceMngr = (ResourceManager) (RPMManagerFactory.getInstance().
                getRPMObjectManager(Resource.class.getName()));
            Resource resource = new Resource();
            resource.setID(resRoleAssignResourceId);
            resource = (Resource) resourceMngr.loadByPrimaryKey(resource, null, messageContext, isDelta);

            if (isDelta)
                resRoleAssignContainer.deltaResource(resource);
            else
                resRoleAssignContainer.setResource(resource);
        }
        else
        {
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID);
        }


        //load security
        String resAssignSecurityRoleId = ((String) relatedFields.get(index, ID_SECURITY_ID));
        if (resAssignSecurityRoleId != null)
        {
            SecurityRoleManager securityManager = (SecurityRoleManager) RPMManagerFactory.getInstance().getRPMObjectManager(SecurityRole.class);
            SecurityRole securityRole = new SecurityRole();
            // The security role ID is trimmed before use, whereas the resource ID above is used as
            // read.
            securityRole.setID(resAssignSecurityRoleId.trim());
            // In delta mode only a stub holding the ID is attached and nothing is loaded;
            // otherwise the full role is loaded first.
            if (isDelta)
                resRoleAssignContainer.deltaSecurityRole(securityRole);
            else
            {
                securityRole = (SecurityRole)securityManager.loadByPrimaryKey(securityRole, null, messageContext, isDelta);
                resRoleAssignContainer.setSecurityRole(securityRole);
            }
        }
        else
        {
            ExceptionUtil.handleNoId(this, rpmObject, ResourceRoleAssignmentManager.NAME_SECURITY_ID);
        }
        
        return rpmObject;
    }
    /** {@inheritDoc} */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDeltaList) throws SQLException
    {
        RPMObject pComp = rpmObject;

        // Only the ID is set, from column 1 (RES_ASSIGNMENT_ID, the first entry of FIELD_NAMES).
        // The resource and security role arrive later through decodeRelatedFields and
        // loadRelatedObjects.
        pComp.setID(rs.getString(1)); 

        return pComp;
    }
    /**
     * {@inheritDoc}
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
    throws RPMException, SQLException
    {
        // Reads columns 6 and 10 by position, which works only because the ID_ constants match the
        // FIELD_NAMES order. A SQL NULL is stored as null and later reaches the no-ID handler in
        // loadRelatedObjects.
        String parentId = resultSet.getString(ID_RESOURCE_ID);
        relatedFields.put(index, ID_RESOURCE_ID, parentId);
        String securityRoleId = resultSet.getString(ID_SECURITY_ID);
        relatedFields.put(index, ID_SECURITY_ID, securityRoleId);

        return relatedFields;
    }
    /** {@inheritDoc} */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException
    {   
        // The stored procedure is chosen by the parent's type, and its returned string becomes the
        // new assignment's ID.
        ResourceRoleAssignment resRoleAssignContainer = (ResourceRoleAssignment) rpmObject;

        RPMObject parent = null;
        String id = null;

        //create resource role assignment
        parent = resRoleAssignContainer.getParent();

        // Pool is tested first, then ScopeElement, then DocumentElement.
        if (parent instanceof Pool)
        {
            id = SP_A_POOLRES(resRoleAssignContainer, messageContext);
        }
        else if (parent instanceof ScopeElement)
        {
            id = SP_A_CRIRES(resRoleAssignContainer, messageContext);
        }
        else if (parent instanceof DocumentElement)
        {
            id = SP_A_DOCRES(resRoleAssignContainer, messageContext);
        }
        // For a null parent or any other parent type no procedure runs, and the ID is set to null.
        resRoleAssignContainer.setID(id);
    }
    /** {@inheritDoc} */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope scope, MessageContext messageContext) throws SQLException,RPMException
    {
        ResourceRoleAssignment resRoleAssignContainer = (ResourceRoleAssignment) rpmObject;


        // 1. update the security role
        if (resRoleAssignContainer.testSecurityRoleModified())
        {
            SP_U_PARTICIPANT(resRoleAssignContainer,messageContext);
        }

        // The same object that was passed in is returned.
        return resRoleAssignContainer;
    }
    /** {@inheritDoc} */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException
    {   
        // A null object is ignored without error.
        if (rpmObject != null)
        {
            // Scope and document parents use the _ACT procedure. Every other case, including a
            // pool or a null parent, uses SP_D_TSKRES, which reads the resource's ID without a
            // null check.
            if(rpmObject.getParent() instanceof ScopeElement || rpmObject.getParent() instanceof DocumentElement)
            {
                SP_D_TSKRES_ACT( (ResourceRoleAssignment) rpmObject, messageContext);             
            }
            else
            {
                SP_D_TSKRES( (ResourceRoleAssignment) rpmObject, messageContext);  
            }
        }
    }
    /**
     * Create a new resource role assignment in a scope.
     *
     * @param res - the resource role assignment to create
     * @param messageContext - message context
     * @return Returns the created resource role assignment's ID
     * @throws RPMException
     * @throws SQLException
     */
    private String SP_A_CRIRES(ResourceRoleAssignment res, MessageContext messageContext) throws SQLException, RPMException
    {
        String name = "SP_A_CRIRES";

        // Arguments in procedure order are the scope element ID, the resource ID and the acting
        // user's ID. A missing parent or resource leaves its slot null instead of failing here.
        Object[] args = new Object[3];
        
        if (res.getParent() != null)
        {
            args[0] = res.getParent().getID();
        }
        if (res.getResource() != null)
        {
            args[1] = res.getResource().getID();
        }
        args[2] = getUser(messageContext).getID();

        // The procedure's result string is returned unchanged as the new ID.
        return executeProcedure(messageContext, name, args);
    }
    
    /**
     * Create a new resource role assignment in a pool.
     *
     * @param poolres - the resource role assignment to create
     * @param messageContext - message context
     * @return Returns the created resource role assignment's ID
     * @throws RPMException
     * @throws SQLException
     */
    private String SP_A_POOLRES(ResourceRoleAssignment poolres, MessageContext messageContext) throws SQLException, RPMException
    {
        String name = "SP_A_POOLRES";

        Object[] args = new Object[3];

        // There are no null checks here, so both the parent and the resource must be set;
        // createObject only calls this when the parent is a Pool.
        args[0] = poolres.getParent().getID();
        args[1] = poolres.getResource().getID();
        args[2] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }
    
    /**
     * Create a new resource role assignment in a document.
     *
     * @param res - the resource role assignment to create
     * @param messageContext - message context
     * @return Returns the created resource role assignment's ID
     * @throws RPMException
     * @throws SQLException
     */
    private String SP_A_DOCRES(ResourceRoleAssignment res, MessageContext messageContext) throws SQLException, RPMException
    {
        String name = "SP_A_DOCRES";

        // Four arguments: the document table type, the document element ID, the resource ID and
        // the user ID.
        Object[] args = new Object[4];

        if (res.getParent() != null)
        {
            // The table type is looked up from the parent's context name, so the procedure knows
            // which document table the element lives in.
            args[0] = DocumentUtil.getInstance().getTableType(res.getParent().getContextName());
        }
        if (res.getParent() != null)
        {
            args[1] = res.getParent().getID();
        }
        if (res.getResource() != null)
        {
            args[2] = res.getResource().getID();
        }
        args[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }
    
    /**
     * Updates the security role of a resource role assignment.
     *
     * @param poolres - the resource role assignment
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_U_PARTICIPANT(ResourceRoleAssignment poolres, MessageContext messageContext) throws SQLException, RPMException
    {
        String name = "SP_U_PARTICIPANT";

        // Nine arguments: the assignment ID, the new security role ID, two nulls, four Integer
        // zeros and the user ID. getSecurityRole must be non-null, since its ID is read directly.
        Object[] args = new Object[9];
        args[0] = poolres.getID();
        args[1] = poolres.getSecurityRole().getID();
        args[2] = null;
        args[3] = null;
        args[4] = new Integer(0);
        args[5] = new Integer(0);
        args[6] = new Integer(0);
        args[7] = new Integer(0);
        args[8] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }
    /**
     * Delete a row from RESOURCE_ASSIGNMENTS
     *
     * @param poolres - the resource role assignment to delete
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_D_TSKRES(ResourceRoleAssignment poolres, MessageContext messageContext) throws RPMException, SQLException {
        String name = "SP_D_TSKRES";
        
        // Four arguments: the assignment ID, an Integer 0, the resource ID and the user ID. The
        // resource must be set, because its ID is read without a check.
        Object[] args = new Object[4];
        args[0] = poolres.getID();
        args[1] = new Integer(0);
        args[2] = poolres.getResource().getID();
        args[3] = getUser(messageContext).getID();
        
        executeProcedure(messageContext, name, args);              
    }
    /**
     * Delete a row from RESOURCE_ASSIGNMENTS
     * Used when the parent is a Scope Element or a Document Element.
     *
     * @param res - the resource role assignment to delete
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_D_TSKRES_ACT(ResourceRoleAssignment res, MessageContext messageContext) throws RPMException, SQLException
    {
        String name = "SP_D_TSKRES_ACT";
        // Five arguments: like SP_D_TSKRES but with a trailing Integer 1. A missing resource
        // leaves its slot null here instead of throwing.
        Object[] args = new Object[5];
        args[0] = res.getID();
        args[1] = new Integer(0);
        if (res.getResource() != null)
        {
            args[2] = res.getResource().getID();
        }
        args[3] = getUser(messageContext).getID();
        args[4] = new Integer(1);
        
        executeProcedure(messageContext, name, args);              
    }

}
