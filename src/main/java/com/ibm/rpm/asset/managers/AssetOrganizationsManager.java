/*
 * Maps asset-to-organization assignments onto the ASSET_ORGANIZATIONS table for the RPM object
 * framework. A static initializer registers the assignment container with the manager factory and
 * builds the column list once. Reads set only the row ID in decodeRow; decodeRelatedFields then
 * keeps the asset and organization IDs per row, and loadRelatedObjects uses them to attach a
 * loaded Organizational. Writes go through two stored procedures, one for create and one for
 * delete. The join builders let asset and organizational managers filter their own rows through
 * subqueries on this table.
 */
package com.ibm.rpm.asset.managers;

import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.managers.OrganizationalManager;
import com.ibm.rpm.asset.containers.AssetOrganizationalAssignment;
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

public class AssetOrganizationsManager extends AbstractRPMObjectManager
{

    /**
     * Maps container property names to column names; the static block fills it with only the "ID"
     * property, so other properties have no column mapping here.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Class names of the containers this manager serves; the static block adds only
     * AssetOrganizationalAssignment.
     */
    private static final HashSet CONTAINERS = new HashSet();

    private static final String TABLE_NAME = "ASSET_ORGANIZATIONS";

    /**
     * Each ID_ constant is the 1-based position of its column in FIELD_NAMES, and ResultSet reads
     * by index rely on the query listing columns in that order, so the ID_ values, FIELD_NAMES and
     * ALL_FIELDS must change together.
     */
    public static final int ID_ASSET_ORG_ID = 1;
    public static final int TYPE_ASSET_ORG_ID = java.sql.Types.CHAR;
    public static final String NAME_ASSET_ORG_ID = TABLE_NAME + ".ASSET_ORG_ID";
    public static final String PROPERTY_ASSET_ORG_ID = "ID";
    public static final int ID_ORGANIZATION_ID = 2;
    public static final int TYPE_ORGANIZATION_ID = java.sql.Types.CHAR;
    public static final String NAME_ORGANIZATION_ID = TABLE_NAME + ".ORGANIZATION_ID";
    public static final int ID_ASSET_ID = 3;
    public static final int TYPE_ASSET_ID = java.sql.Types.CHAR;
    public static final String NAME_ASSET_ID = TABLE_NAME + ".ASSET_ID";
    public static final int ID_DESCRIPTION = 4;
    public static final int TYPE_DESCRIPTION = java.sql.Types.VARCHAR;
    public static final String NAME_DESCRIPTION = TABLE_NAME + ".DESCRIPTION";
    public static final int ID_REC_STATUS = 5;
    public static final int TYPE_REC_STATUS = java.sql.Types.CHAR;
    public static final String NAME_REC_STATUS = TABLE_NAME + ".REC_STATUS";
    public static final int ID_REC_DATETIME = 6;
    public static final int TYPE_REC_DATETIME = java.sql.Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME = TABLE_NAME + ".REC_DATETIME";
    public static final int ID_REC_USER = 7;
    public static final int TYPE_REC_USER = java.sql.Types.CHAR;
    public static final String NAME_REC_USER = TABLE_NAME + ".REC_USER";

    private static final String[] FIELD_NAMES;
    private static final String ALL_FIELDS;

    /**
     * Add the {@link AssetOrganizationalAssignment} to the {@link #CONTAINERS set}, add all the
     * container to the {@link RPMManagerFactory} and put the field names to the
     * {@link #FIELDPROPERTYMAP map}. Create {@link #FIELD_NAMES} and {@link #ALL_FIELDS}.
     */
    static
    {
        // add containers
        CONTAINERS.add(AssetOrganizationalAssignment.class.getName());
        // put the containers to the factory under the key of the object
        String[] objs = new String[CONTAINERS.size()];
        // Copying the set into an array lets each container be registered with the factory once,
        // when the class is first initialized.
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], AssetOrganizationsManager.class);
        }

        // put the ID property to the hash to map the internal ID.
        FIELDPROPERTYMAP.put("ID", NAME_ASSET_ORG_ID);

        // The order here fixes the column positions that the ID_ constants index into.
        FIELD_NAMES = new String[]{NAME_ASSET_ORG_ID, NAME_ORGANIZATION_ID, NAME_ASSET_ID, NAME_DESCRIPTION, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_REC_USER};

        // concatenate the fields
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        // Starting at index 1 after seeding the buffer with the first name puts a comma only
        // between names, giving
        // "ASSET_ORGANIZATIONS.ASSET_ORG_ID,ASSET_ORGANIZATIONS.ORGANIZATION_ID,...,ASSET_ORGANIZATIONS.REC_USER"
        // with no trailing comma.
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * The method is implementation of the {@link RPMObjectManager}
     * interface
     *
     * @return Getter for the value of the {@link #TABLE_NAME}
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Getter for the {@link #FIELD_NAMES}.
     *
     * @return Array with all fields of the table.
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Getter for the {@link #ALL_FIELDS}.
     *
     * @return Comma separated string with all fields.
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * The method is implementation of the {@link RPMObjectManager}
     * interface. Manager return value from {@link AssetOrganizationsManager#NAME_ASSET_ORG_ID} field
     *
     * @return Returns the primary key (aka. {@link #NAME_ASSET_ORG_ID}).
     */
    public String getPrimaryKey()
    {
        return NAME_ASSET_ORG_ID;
    }

    /**
     * Getter for container type.
     *
     * @param rs
     * The {@link ResultSet}.
     * @return Container type.
     * @throws java.sql.SQLException
     * Thrown on SQl errors.
     */
    protected Integer getContainerType(ResultSet rs) throws SQLException
    {
        // Every row maps to container type 0, which createContainer accepts without checking.
        return new Integer(0); // there is just one type for now
    }

    /**
     * The method is implementation of the
     * {@link AbstractRPMObjectManager} interface.
     *
     * @return Field Property Map (aka. {@link #FIELDPROPERTYMAP}).
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * The method is implementation of the
     * {@link AbstractRPMObjectManager} interface.
     *
     * @return The {@link #CONTAINERS}.
     */
    protected HashSet getValidContainerNames()
    {
        return CONTAINERS;
    }

    /**
     * The method is implementation of the
     * {@link AbstractRPMObjectManager} interface.
     *
     * @param typeId
     * The type of the containter
     *
     * @throws com.ibm.rpm.framework.RPMException
     * Thrown if {@link RPMException} occurred.
     * @return The {@link com.ibm.rpm.asset.containers.AssetOrganizationalAssignment}.
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        // The typeId argument is ignored; every row becomes an AssetOrganizationalAssignment.
        RPMObject pObject = new AssetOrganizationalAssignment();

        return pObject;
    }

    /**
     * Inserts the assignment through the SP_A_ASSET_ORG procedure and stores the ID that procedure
     * returns on the passed object, so the caller's instance carries the new key afterwards.
     */
    public void createObject(RPMObject rpmObject, MessageContext mc) throws java.sql.SQLException, RPMException, java.text.ParseException
    {
        AssetOrganizationalAssignment toBeCreated = (AssetOrganizationalAssignment)rpmObject;
        toBeCreated.setID(SP_A_ASSET_ORG(toBeCreated, mc));
    }

    /**
     * The method is implementation of the
     * {@link AbstractRPMObjectManager} interface.
     *
     * @param rs
     * The {@link ResultSet}.
     * @param object
     * The {@link RPMObject}.
     * @param isDelta
     * Whether the deltas are loaded.
     * @throws com.ibm.rpm.framework.RPMException
     * Thrown if {@link RPMException} occurred.
     * @throws java.sql.SQLException
     * Thrown on SQl errors.
     * @return The {@link com.ibm.rpm.asset.containers.AssetOrganizationalAssignment}.
     * @throws java.text.ParseException
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject object, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        AssetOrganizationalAssignment assetOrganizationalAssignment = (AssetOrganizationalAssignment)object;

        // set the values from result set
        assetOrganizationalAssignment.setID(rs.getString(ID_ASSET_ORG_ID));
        return assetOrganizationalAssignment;
    }

    /**
     * Deletes the assignment through SP_UA_ASSET_ORG; a null object makes this a no-op, and any
     * other object must be an AssetOrganizationalAssignment or the cast fails.
     */
    protected void doDelete(RPMObject object, MessageContext mc) throws RPMException, SQLException, ParseException
    {
        if (object != null)
        {
            SP_UA_ASSET_ORG((AssetOrganizationalAssignment)object, mc);
        }
    }

    protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmObjectManager, String condition, String contextName) throws RPMException
    {
        // Only an AssetManager parent is handled; any other manager is passed to the shared
        // unsupported-join handler with the FOREIGN_KEY kind.
        if (!(rpmObjectManager instanceof AssetManager))
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.FOREIGN_KEY);
        }

        JoinCondition joinCond = new JoinCondition();
        joinCond.setTableName(this.getTableName());

        // The asset ID is left as a "?" placeholder for the caller to bind; an extra condition is
        // ANDed on, so "REC_STATUS = 'A'" yields "ASSET_ORGANIZATIONS.ASSET_ID = ? AND REC_STATUS
        // = 'A'", while a null or empty condition leaves just the placeholder clause.
        StringBuffer conBuff = new StringBuffer();
        conBuff.append(NAME_ASSET_ID);
        conBuff.append(" = ?");

        if (condition != null && condition.length() > 0)
        {
            conBuff.append(" AND ");
            conBuff.append(condition);
        }

        joinCond.setCondition(conBuff.toString());

        return joinCond;
    }

    /**
     * Builds the clause another manager uses to limit its rows to those referenced by this table;
     * for an asset or organizational manager it is an IN subquery on the matching ID column, and
     * for a null manager it targets this table directly.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager rpmObjectManager, String condition, int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCond = new JoinCondition();

        // Asset rows are matched by ELEMENT_ID against ASSET_ID values selected from this table,
        // with the caller's condition as the subquery WHERE when it is not null.
        if (rpmObjectManager instanceof AssetManager)
        {
            StringBuffer conBuff = new StringBuffer();

            conBuff.append("TMT_ASSETS.ELEMENT_ID");
            conBuff.append(" IN (");
            conBuff.append(" SELECT ");
            conBuff.append(NAME_ASSET_ID);
            conBuff.append(" FROM ").append(this.getTableName());
            if (condition != null)
            {
                conBuff.append(" WHERE ").append(condition);
            }
            joinCond.setCondition(conBuff.toString());
        }
        else if (rpmObjectManager == null)
        {
            // With no requesting manager, the query runs against this table itself, so the table
            // name is set and the condition is passed through unchanged.
            joinCond = new JoinCondition();
            joinCond.setTableName(this.getTableName());
            if (condition != null)
            {
                joinCond.setCondition(condition);
            }
        }
        else if (rpmObjectManager instanceof OrganizationalManager)
        {
            StringBuffer conBuff = new StringBuffer();
            // Organization rows are matched the same way, using ORGANIZATION_ID instead of
            // ASSET_ID.
            conBuff.append("TMT_ORGANIZATIONS.ELEMENT_ID");
            conBuff.append(" IN (");
            conBuff.append(" SELECT ");
            conBuff.append(NAME_ORGANIZATION_ID);
            conBuff.append(" FROM ").append(this.getTableName());
            if (condition != null)
            {
                conBuff.append(" WHERE ").append(condition);
            }
            joinCond.setCondition(conBuff.toString());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.JOIN);
        }

        return joinCond;
    }

    /**
     * Same subquery clauses as getJoinCondition for asset and organizational managers, but with no
     * case for a null manager; anything else goes to the unsupported-join handler with the
     * SUB_TABLE_JOIN kind.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager rpmObjectManager, String condition, int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCond = new JoinCondition();

        if (rpmObjectManager instanceof AssetManager)
        {
            StringBuffer conBuff = new StringBuffer();

            conBuff.append("TMT_ASSETS.ELEMENT_ID");
            conBuff.append(" IN (");
            conBuff.append(" SELECT ");
            conBuff.append(NAME_ASSET_ID);
            conBuff.append(" FROM ").append(this.getTableName());
            if (condition != null)
            {
                conBuff.append(" WHERE ").append(condition);
            }
            joinCond.setCondition(conBuff.toString());
        }
        else if (rpmObjectManager instanceof OrganizationalManager)
        {
            StringBuffer conBuff = new StringBuffer();
            conBuff.append("TMT_ORGANIZATIONS.ELEMENT_ID");
            conBuff.append(" IN (");
            conBuff.append(" SELECT ");
            conBuff.append(NAME_ORGANIZATION_ID);
            conBuff.append(" FROM ").append(this.getTableName());
            if (condition != null)
            {
                conBuff.append(" WHERE ").append(condition);
            }
            joinCond.setCondition(conBuff.toString());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCond;
    }

    /**
     * Saves the asset and organization IDs of the current row under the given index so
     * loadRelatedObjects can look them up by the same row index later.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet results, FieldValueMap relatedFields, int index) throws RPMException, SQLException
    {
        String parentId = results.getString(ID_ASSET_ID);
        relatedFields.put(index, ID_ASSET_ID, parentId);
        String organizationalId = results.getString(ID_ORGANIZATION_ID);
        relatedFields.put(index, ID_ORGANIZATION_ID, organizationalId);

        return relatedFields;
    }

    protected RPMObject loadRelatedObjects(RPMObject container, RPMObjectScope rpmScope, MessageContext mc, FieldValueMap relatedFields, int rowIndex, boolean loadDeltas) throws RPMException, SQLException, ParseException
    {
        AssetOrganizationalAssignment parent = (AssetOrganizationalAssignment)container;

        // The organization ID comes from the values decodeRelatedFields stored for this row index,
        // not from the ResultSet.
        String organizationalId = (String)relatedFields.get(rowIndex, ID_ORGANIZATION_ID);
        if (organizationalId != null)
        {
            // The organizational manager is the one the factory registered for the Organization
            // class name; a stub carrying only the ID is passed as the key, with a null scope.
            OrganizationalManager orgMgr = (OrganizationalManager)RPMManagerFactory.getInstance().getRPMObjectManager(Organization.class.getName());
            Organizational organizational = new Organizational();
            organizational.setID(organizationalId);
            organizational = (Organizational)orgMgr.loadByPrimaryKey(organizational, null, mc, loadDeltas);
            // When deltas are loaded the organization is recorded as a delta on the assignment;
            // otherwise it replaces the assignment's organizational.
            if (loadDeltas)
            {
                parent.deltaOrganizational(organizational);
            }
            else
            {
                parent.setOrganizational(organizational);
            }
        }

        // A row with no organization ID is passed to the shared no-ID handler under the
        // ORGANIZATION_ID kind.
        if (organizationalId == null)
        {
            ExceptionUtil.handleNoId(this, container, ExceptionUtil.ORGANIZATION_ID);
        }

        return container;
    }

    /**
     * Returns the object exactly as passed, without touching the database.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext mc) throws java.sql.SQLException, RPMException, java.text.ParseException
    {
        return rpmObject;
    }

    /**
     * Runs the insert procedure with parent ID, organizational ID and current user ID in that
     * order, and returns its result as the new assignment ID; the parent and organizational must
     * both be set, or reading their IDs throws a NullPointerException.
     */
    private String SP_A_ASSET_ORG(AssetOrganizationalAssignment instance, MessageContext mc) throws java.sql.SQLException, RPMException

    {
        final String spName = "SP_A_ASSET_ORG";

        Object[] sp_args = new Object[]
        {
            instance.getParent().getID(),
            instance.getOrganizational().getID(),
            getUser(mc).getID(),
        };
        return executeProcedure(mc, spName, sp_args);
    }

    /**
     * Runs the delete procedure with parent ID, assignment ID and current user ID in that order.
     */
    private void SP_UA_ASSET_ORG(AssetOrganizationalAssignment instance, MessageContext mc) throws RPMException, java.sql.SQLException
    {
        final String spName = "SP_UA_ASSET_ORG";

        Object[] sp_args = new Object[3];
        // A missing parent leaves the first argument null rather than failing, so deletion needs
        // only the assignment ID.
        if (instance.getParent() != null)
        {
            sp_args[0] = instance.getParent().getID();
        }
        sp_args[1] = instance.getID();
        sp_args[2] = getUser(mc).getID();
        executeProcedure(mc, spName, sp_args);
    }
}
