package com.ibm.rpm.customfield.managers;

import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.customfield.types.FieldInputTypeToDBMap;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: Manager for CustomFieldAssignment class.
 * <p>
 * Description: Derived from <link>AbstractRPMObjectManager</link> describes the 
 * basic services to access <link>CustomFieldAssignment</link> objects.
 */
public class CustomFieldAssignmentManager extends AbstractRPMObjectManager
{
    /**
     * Assignments whose TYPE_ID equals this value are custom folders; getFilter leaves them out of
     * every load.
     */
    public static final int SC_CUSTOM_FOLDER = 145; //Custom field folder SC

    /**
     * Log for this class.
     */
    protected static Log logger =
            LogFactory.getLog(FinancialManager.class);

    /**
     * Hash map for properties names. Must contain these properties:<br>
     * ID<br>
     * PARENT<br>
     * VALUE<br>
     */
    private static final java.util.HashMap FIELDPROPERTYMAP = new java.util.HashMap();

    /**
     * Container map of RPM object types managed by this class. Contains:<br>
     * <TABLE>
     * <TR>
     * <TD>0</TD>
     * <TD>CustomFieldAssignment.class</TD>
     * </TR>
     * </TABLE>
     */
    private static ContainerMap containerMap = new ContainerMap(CustomFieldAssignmentManager.class);

    /**
     * Id of the <link>CustomFieldAssignment#rank</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_RANK = 1;

    /**
     * Type of the <link>CustomFieldAssignment#rank</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_RANK = 12;

    /**
     * Name of the <link>CustomFieldAssignment#rank</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_RANK = "RANK";

    /**
     * Id of the <link>CustomFieldAssignment#parentId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_PARENT_ID = 2;

    /**
     * Type of the <link>CustomFieldAssignment#parentId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_PARENT_ID = 1;

    /**
     * Name of the <link>CustomFieldAssignment#parentId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_PARENT_ID = "PARENT_ID";

    /**
     * Id of the <link>CustomFieldAssignment#elementId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_ELEMENT_ID = 3;

    /**
     * Type of the <link>CustomFieldAssignment#elementId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_ELEMENT_ID = 1;

    /**
     * Name of the <link>CustomFieldAssignment#elementId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_ELEMENT_ID = "ELEMENT_ID";

    /**
     * Name of the <link>CustomFieldAssignment#elementId</link> field into the
     * map of the fields of the
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    /**
     * Id of the <link>CustomFieldAssignment#typeId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_TYPE_ID = 4;

    /**
     * Type of the <link>CustomFieldAssignment#typeId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_TYPE_ID = 4;

    /**
     * Name of the <link>CustomFieldAssignment#typeId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_TYPE_ID = "TYPE_ID";

    /**
     * Id of the <link>CustomFieldAssignment#levelId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_LEVEL_ID = 5;

    /**
     * Type of the <link>CustomFieldAssignment#levelId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_LEVEL_ID = 4;

    /**
     * Name of the <link>CustomFieldAssignment#levelId</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_LEVEL_ID = "LEVEL_ID";

    /**
     * Id of the <link>CustomFieldAssignment#maxRank</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_MAX_RANK = 6;

    /**
     * Type of the <link>CustomFieldAssignment#maxRank</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_MAX_RANK = 4;

    /**
     * Name of the <link>CustomFieldAssignment#maxRank</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_MAX_RANK = "MAX_RANK";

    /**
     * Id of the <link>CustomFieldAssignment#childCount</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_CHILD_COUNT = 7;

    /**
     * Type of the <link>CustomFieldAssignment#childCount</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_CHILD_COUNT = 4;

    /**
     * Name of the <link>CustomFieldAssignment#childCount</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_CHILD_COUNT = "CHILD_COUNT";

    /**
     * Id of the <link>CustomFieldAssignment#deletedCount</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_DELETED_COUNT = 8;

    /**
     * Type of the <link>CustomFieldAssignment#deletedCount</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_DELETED_COUNT = 4;

    /**
     * Name of the <link>CustomFieldAssignment#deletedCount</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_DELETED_COUNT = "DELETED_COUNT";

    /**
     * Id of the <link>CustomFieldAssignment#elementName</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_ELEMENT_NAME = 9;

    /**
     * Type of the <link>CustomFieldAssignment#elementName</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_ELEMENT_NAME = 12;

    /**
     * Name of the <link>CustomFieldAssignment#elementName</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_ELEMENT_NAME = "ELEMENT_NAME";

    /**
     * Id of the <link>CustomFieldAssignment#status</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_REC_STATUS = 10;

    /**
     * Type of the <link>CustomFieldAssignment#status</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_REC_STATUS = 1;

    /**
     * Name of the <link>CustomFieldAssignment#status</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_REC_STATUS = "REC_STATUS";

    /**
     * Id of the <link>CustomFieldAssignment#recUser</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_REC_USER = 11;

    /**
     * Type of the <link>CustomFieldAssignment#recUser</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_REC_USER = 1;

    /**
     * Name of the <link>CustomFieldAssignment#recUser</link> field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_REC_USER = "REC_USER";

    /**
     * Id of the {@link CustomFieldAssignment#parent} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_FOREIGN_ID = 12;

    /**
     * Type of the {@link CustomFieldAssignment#parent} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_FOREIGN_ID = 1;

    /**
     * Name of the {@link CustomFieldAssignment#parent} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_FOREIGN_ID = "FOREIGN_ID";

    /**
     * Name of the <link>CustomFieldAssignment#parent</link> field into the map
     * of related objects of <i>CustomFieldAssignment</i> object.
     */
    public static final String PROPERTY_FOREIGN_ID = "PARENT";

    /**
     * Id of the {@link CustomFieldAssignment#customField} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_FIELD_ID = 13;

    /**
     * Type of the {@link CustomFieldAssignment#customField} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_FIELD_ID = 1;

    /**
     * Name of the {@link CustomFieldAssignment#customField} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_FIELD_ID = "FIELD_ID";

    /**
     * Id of the {@link CustomFieldAssignment#value} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int ID_FIELD_VALUE = 14;

    /**
     * Type of the {@link CustomFieldAssignment#value} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final int TYPE_FIELD_VALUE = 12;

    /**
     * Name of the {@link CustomFieldAssignment#value} field of
     * <i>CustomFieldAssignment</i> object.
     */
    public static final String NAME_FIELD_VALUE = "FIELD_VALUE";

    /**
     * Name of the {@link CustomFieldAssignment#value} field into the map
     * of related objects of <i>CustomFieldAssignment</i> object.
     */
    public static final String PROPERTY_FIELD_VALUE = "VALUE";

    /** List of fields */
    private static final String[] FIELD_NAMES =
    { NAME_RANK, NAME_PARENT_ID, NAME_ELEMENT_ID, NAME_TYPE_ID, NAME_LEVEL_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_ELEMENT_NAME, NAME_REC_STATUS, NAME_REC_USER, NAME_FOREIGN_ID, NAME_FIELD_ID, NAME_FIELD_VALUE };

    /** List of fields as a single String */
    private static final String ALL_FIELDS;

    /**
     * Gets the table name for this object.
     * 
     * @return always null.
     */
    public String getTableName()
    {
        // this method is invalid for this manager - custom field
        // assignments are stored in different tables according to the
        // parent object type
        ExceptionUtil.handleGetTableName(this);
        // Reached only if handleGetTableName does not throw. No single table name exists, because
        // the assignment table depends on the context, so use getTableName(RPMObject) or
        // getTableName(String) instead.
        return null;
    }

    /**
     * Gets the table name for the passed object.
     * 
     * @param rpmObject
     *            is the object from which to get the parent's table name
     * @return table name
     */
    public String getTableName(RPMObject rpmObject)
    {
        // The table comes from the object's context name, so the context must be set before this
        // call; createObject makes sure of that.
        return CustomFieldAssignmentUtil.getTableName(rpmObject.getContextName());
    }

    /**
     * Gets the table name for the passed contextName.
     * 
     * @param contextName
     *            is the contextName from which to get the parent's table name
     * @return table name
     */
    public String getTableName(String contextName)
    {
        return CustomFieldAssignmentUtil.getTableName(contextName);
    }

    /**
     * Gets the table type of the parent object.
     * 
     * @param rpmObject
     *            is the custom field assignment object for which we need the
     *            table type of its parent.
     * @return the table type of the parent object.
     */
    protected Integer getTableType(RPMObject rpmObject)
    {
        // The type comes from the context name; loadRelatedObjects compares it against the custom
        // field's TABLE_TYPE.
        return CustomFieldAssignmentUtil.getTableType(rpmObject.getContextName());
    }

    /**
     * Returns array of strings with field names
     * 
     * @return array with field names
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Method returns all fields used in select queries
     * 
     * @return fields names separated by coma
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * Gets the primary key.
     * 
     * @return ELEMENT_ID field name
     */
    public String getPrimaryKey()
    {
        // ELEMENT_ID is the key because decodeRow uses it as the object ID, and the delete and
        // update procedures take that ID.
        return NAME_ELEMENT_ID;
    }

    /**
     * Gets the container type for this field. Used only in manager hierarchy.
     * 
     * @param resultSet
     *            is the ResultSet object.
     * @return always 0.
     * @exception RPMException
     *                will never be thrown.
     * @exception SQLException
     *                will never be thrown.
     */
    protected Integer getContainerType(java.sql.ResultSet resultSet) throws RPMException, java.sql.SQLException
    {
        // This manager builds only one container type, so it always returns 0, which is the only
        // case createContainer accepts.
        return new Integer(0);
    }

    /**
     * Gets the field & properties map.
     * 
     * @return field & properties map with fields:<br>
     *         ID<br>
     *         PARENT<br>
     *         VALUE.
     */
    protected java.util.HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    public ContainerMap getContainerMap()
    {
        return containerMap;
    }

    /**
     * This method returns the filter that excludes deleted rows, custom
     * folders and rows without element id.
     * 
     * @param contextName
     *            is the contextName of this custom field.
     * 
     * @return filter with REC_STATUS != 'D', TYPE_ID <> custom folder and
     *         ELEMENT_ID not null
     */
    public String getFilter(String contextName)
    {
        // The table is looked up here only to qualify TYPE_ID; REC_STATUS and ELEMENT_ID stay
        // unqualified in the result.
        String table = CustomFieldAssignmentUtil.getTableName(contextName);
        // TYPE_ID is qualified with the table name when one is known, so it is not ambiguous in
        // joined queries; for an unknown context it is left bare.
        String typeIdFieldName = (table == null) ? NAME_TYPE_ID : (new StringBuffer().append(table).append('.').append(NAME_TYPE_ID).toString());
        StringBuffer filter = new StringBuffer();
        filter.append(NAME_REC_STATUS);
        filter.append(" != ");
        filter.append("'D'");
        // For example, with a table named T the filter reads "REC_STATUS != 'D' AND T.TYPE_ID <>
        // 145 AND ELEMENT_ID IS NOT NULL".
        filter.append(new StringBuffer().append(" AND ").append(typeIdFieldName).append(" <> ").append(SC_CUSTOM_FOLDER).toString());
        filter.append(" AND ELEMENT_ID IS NOT NULL");

        return filter.toString();
    }

    /**
     * Creates empty instance of RPM object.
     * 
     * @param typeId
     *            is id of the object container type.
     * @return new empty instance of the custom field assignment RPM object.
     * @exception RPMException
     *                if the type id is not supported.
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        // Stays null for an unsupported typeId unless handleUnsupportedTypeId throws.
        RPMObject object = null;
        switch (typeId)
        {
            case 0:
            {
                object = new CustomFieldAssignment();
                break;
            }
            default:
                ExceptionUtil.handleUnsupportedTypeId(this, typeId);
                break;
        }
        return object;
    }

    /**
     * Creates new rpm object according to passed object (which hold new
     * object's properties). New object is return as parameter.
     * 
     * @param assignment
     *            the CustomFieldAssignment object to be created.
     * @param messageContext
     *            is the user execution context.
     * @exception SQLException
     *                in case of a database error.
     * @exception RPMException
     *                is thrown in the case that an error occurs during the
     *                creation process.
     * @exception java.text.ParseException
     *                will never be thrown.
     */
    public void createObject(RPMObject assignment, MessageContext messageContext) throws java.sql.SQLException, RPMException, java.text.ParseException
    {
        // if context name is null we try to get it from parent
        String contextName = assignment.getContextName();
        // The context name decides the target table and the parent table type, so a missing one is
        // taken from the parent before the procedure call.
        if (contextName == null)
        {
            RPMObject parent = assignment.getParent();
            // if parent is null we can't continue
            if (parent == null)
            {
                // With neither a context name nor a parent, the target table cannot be found, so
                // creation stops here.
                RPMException e = new RPMException(ErrorCodes.NO_PARENT,
                        null, assignment.getClass().getName(), "parent", assignment.getID());
                throw e;
            }
            // set the contextName
            String parentContext = parent.getContextName();
            if (parentContext == null)
            {
                // we don't know current context try to find it by parent type
                String[] contextNames = ContextUtil.getInstance().getContextNames(parent.getClass().getName());
                // A parent class that belongs to several contexts is ambiguous; in that case
                // parentContext stays null and the assignment keeps a null context.
                if (contextNames.length == 1)
                {
                    parentContext = contextNames[0];
                }
            }
            // The parent's context is copied to the assignment, even when it is still null.
            assignment.setContextName(parentContext);
        }

        // see if object really belongs to document context
        if (ContextUtil.getInstance().isDocumentContext(assignment.getContextName()))
        { // it is Document
            // Every document-like context is folded into the single "Document" context before the
            // table type is resolved.
            assignment.setContextName("Document");
        }

        // The new ELEMENT_ID returned by the procedure becomes this object's ID.
        assignment.setID(SP_A_CUSTOM_FIELDS((CustomFieldAssignment) assignment, messageContext));
    }

    /**
     * Decodes resultSet.
     * 
     * @param rs
     *            is the ResultSet object.
     * @param rpmObject
     *            is the custom field assignment object that has to be filled
     *            with the decoded information.
     * @param isDelta
     *            <code>true</code> for delta reports
     * @return the custom field assignment object filled with the decoded
     *         information.
     * @exception com.ibm.rpm.framework.RPMException
     *                will never be thrown.
     * @exception java.sql.SQLException
     *                if the result set cannot be read.
     * @exception java.text.ParseException
     *                will never be thrown.
     */
    protected RPMObject decodeRow(java.sql.ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, java.sql.SQLException, java.text.ParseException
    {
        CustomFieldAssignment assignment = (CustomFieldAssignment) rpmObject;
        // set ElementID as id of this object
        assignment.setID(rs.getString(ID_ELEMENT_ID));
        return assignment;
    }

    /**
     * Fills the FOREIGN_ID, FIELD_ID and FIELD_VALUE fields of the related
     * fields map from result set.
     * 
     * @param resultSet
     *            ResultSet
     * @param relatedFields
     *            FieldValueMap
     * @param index
     *            int
     * @return FieldValueMap
     * @throws RPMException
     * @throws SQLException
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException
    {
        // The base class fills the map first; this manager then adds the parent ID, the field ID
        // and the raw value string under the same row index, for use by loadRelatedObjects.
        relatedFields = super.decodeRelatedFields(resultSet, relatedFields, index);

        relatedFields.put(index, ID_FOREIGN_ID, resultSet.getString(ID_FOREIGN_ID));
        relatedFields.put(index, ID_FIELD_ID, resultSet.getString(ID_FIELD_ID));
        relatedFields.put(index, ID_FIELD_VALUE, resultSet.getString(ID_FIELD_VALUE));

        return relatedFields;
    }

    /**
     * Loads the related object information to rpmObject from resultSet.
     * 
     * @param rpmObject
     *            RPMObject
     * @param rpmScope
     *            RPMObjectScope
     * @param messageContext
     *            MessageContext
     * @param relatedFields
     *            FieldValueMap
     * @param index
     *            int
     * @param isDelta
     *            <code>true</code> for delta reports
     * @return RPMObject
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        CustomFieldAssignment assignment = (CustomFieldAssignment) rpmObject;

        // Without a context neither the parent type nor the table type can be worked out.
        if (rpmObject.getContextName() == null)
        {
            ExceptionUtil.handleUnsupportedContext(this, rpmObject, "loadRelatedObjects");
        }
        // Delta loads skip resolving the parent and the custom field; they only re-parse the value
        // when a custom field is already attached.
        if (!isDelta)
        {
            if (assignment.getParent() == null)
            {
                String id = (String) relatedFields.get(index, ID_FOREIGN_ID);
                // The parent type follows from the context, and FOREIGN_ID holds the parent's
                // primary key.
                RPMObject parent = CustomFieldAssignmentUtil.createParentInstance(assignment.getContextName());
                parent.setID(id);
                RPMObjectManager manager = getManagerInstance(parent.getClass());
                parent = manager.loadByPrimaryKey(parent, null, messageContext, isDelta);

                // fall back to a Scope parent when no WBS parent was found
                if (parent == null)
                {
                    // A row stored under the WBS context can belong to a Scope parent, so the same
                    // ID is tried again as a Scope.
                    if ("WBS".equals(assignment.getContextName()))
                    {
                        // as WBS is used in options even when it should be
                        // Scope we check here if we have scope
                        // assignment, but with parent of WBS.
                        parent = CustomFieldAssignmentUtil.createParentInstance("Scope");
                        parent.setID(id);
                        manager = getManagerInstance(parent.getClass());
                        parent = manager.loadByPrimaryKey(parent, null, messageContext, isDelta);
                    }
                }
                // This can still be null, in which case load() removes the assignment.
                assignment.setParent(parent);
            }

            // Load the custom field with a null scope to make sure that
            // the manager gives back custom field in case the element is not
            // assigned to project.
            CustomField customField = new CustomField();
            customField.setID((String) relatedFields.get(index, ID_FIELD_ID));
            customField.setContextName(assignment.getContextName());
            CustomFieldScope cfscope = null;
            CustomFieldManager manager = ((CustomFieldManager) getManagerInstance(CustomField.class.getName()));

            try
            {
                // A null scope is passed on purpose, as the comment above explains; any failure in
                // this block leaves the custom field unset.
                customField = (CustomField) manager.loadByPrimaryKey(customField, cfscope, messageContext, isDelta);
                // Check whether the parent table types match
                Integer parentType = getTableType(rpmObject);
                SqlBuffer sql = new SqlBuffer();
                sql.appendEqualQuestionMark("TMT_CUSTOM_FIELDS.ELEMENT_ID");
                Object[] arguments =
                { customField.getID() };
                // Reads the TABLE_TYPE of the loaded custom field from TMT_CUSTOM_FIELDS using a
                // bound ELEMENT_ID parameter.
                Integer tableType = (Integer) ManagerUtil.selectColumnValue(Integer.class, customField, null, "TMT_CUSTOM_FIELDS.TABLE_TYPE", "TMT_CUSTOM_FIELDS", sql, arguments, messageContext);
                // A custom field defined for a different parent table type is treated as not
                // applying, so it is set to null; load() then removes the assignment.
                if (!parentType.equals(tableType))
                {
                    customField = null;
                }
                assignment.setCustomField(customField);
            }
            catch (Exception e)
            {
                // OK let custom field be null if cannot be accessed
            }

        }
        // parse Value into real object value

        Object newValue = null;

        // Without a custom field the input type is unknown, so the value is left as null.
        if (assignment.getCustomField() != null)
        {
            // The stored text is converted according to the custom field's input type.
            newValue = FieldInputTypeToDBMap.dbStringToObject(assignment, "value", assignment.getCustomField().getInputType(), (String) relatedFields.get(index, ID_FIELD_VALUE), messageContext);
        }

        if (isDelta)
        {
            // Delta loads record the value through deltaValue; normal loads overwrite it with
            // setValue.
            assignment.deltaValue(newValue);
        }
        else
        {
            assignment.setValue(newValue);
        }

        return assignment;
    }

    /**
     * Do deletes object by calling stored procedure: SP_UA_CUSTOM_FIELDS
     * 
     * @param rpmObject
     *            is custom field assignment object to be deleted.
     * @param messageContext
     *            is execution context of this transaction
     * @exception RPMException
     *                in case of error
     * @exception SQLException
     *                in case of a database error.
     * @exception ParseException
     *                will never be thrown.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        SP_UA_CUSTOM_FIELDS((CustomFieldAssignment) rpmObject, messageContext);
    }

    /**
     * Creates JoinCondition for loading mothed.
     * <p>
     * 
     * @param manager
     *            is the manager of the parent of loaded objects
     * @param extraWhere
     *            is the object's paremeter (additional) condition(s)
     * @param contextName
     *            is the context of the loaded object
     * @return JoinCondition
     * @exception RPMException
     *                in case of error
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // Generate the foreign key condition only if the passed parent
        // manager is responsible for the custom field assignment parent
        // object table name.
        if (CustomFieldAssignmentUtil.isParentManager(manager))
        {
            // initialize, parse, and combine...
            joinCondition = new JoinCondition();
            // Assignment rows are matched to the parent by a bound FOREIGN_ID parameter, which the
            // caller supplies.
            StringBuffer where = new StringBuffer();
            where.append(getFilter(contextName));
            where.append(" AND ");
            where.append(getTableName(contextName));
            where.append(".");
            where.append(NAME_FOREIGN_ID);
            where.append(" = ? ");
            // extraWhere is added after a fresh JoinCondition's condition text and an " AND ",
            // directly after the "= ? " part.
            if (extraWhere != null && extraWhere.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                where.append(sb.toString());
            }

            // put it into the JoinCondition object and return it
            joinCondition.setTableName(getTableName(contextName));
            joinCondition.setCondition(where.toString());
        }
        else
        {
            // A manager that does not own an assignment parent table gets no join; joinCondition
            // stays null unless the handler throws.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * Create join condition for a parent assignment manager.
     * 
     * @param parentManager
     *            is the parent manager that is responsible for one of the
     *            custom field assignment object parent object table name.
     * @param condition
     *            is the condition, which is previously created
     * @param level
     *            is the level of this RPMObject in hierarchy.
     * @param containerName
     *            is the name of the container to which load rows belongs.
     * @param contextName
     *            is the context name for this assignment.
     * @return new join condition.
     * @exception RPMException
     *                in case of error
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager parentManager, String condition, int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // Generate the subtable join condition only if the passed parent
        // manager is responsible for the custom field assignment parent
        // object table name.
        if (CustomFieldAssignmentUtil.isParentManager(parentManager))
        {

            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();

            where.append(CustomFieldAssignmentUtil.getParentPKColumn(contextName));
            where.append(" IN (SELECT ");
            where.append(NAME_FOREIGN_ID);
            where.append(" FROM ");
            where.append(getTableName(contextName));
            where.append(" WHERE ");
            where.append(getFilter(contextName));
            // A null condition leaves the subquery with only the filter; an empty string is still
            // added after " AND ".
            if (condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }
            // put it into the JoinCondition object and return it
            joinCondition.setCondition(where.toString());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }

    /**
     * Permorms updating action for rpmObject. It uodates only value attribute
     * of this rpmObject. To update the rest of attributes use createObject
     * method.
     * 
     * @param rpmObject
     *            is the custom field assignment object that has to be updated.
     * @param rpmScope
     *            is the object scope.
     * @param messageContext
     *            is the user execution context.
     * @return the passed custom field assignment.
     * @exception SQLException
     *                in case of a database error.
     * @exception RPMException
     *                in case of error.
     * @exception ParseException
     *                if the value cannot be converted.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, java.text.ParseException
    {
        CustomFieldAssignment assignment = (CustomFieldAssignment) rpmObject;

        // Only the value is written on update; other changes are not saved by this method.
        if (assignment.testValueModified())
        {
            // only when a custom field value is modified call the SP
            SP_U_A_CUSTOM_FIELDS(assignment, messageContext);
        }

        // In case value is not modified there is no sense to call that SP

        return assignment;
    }

    /**
     * Load custom field assignment.
     * 
     * @param tableStack
     *            is filter hierarchy stack
     * @param rpmScope
     *            object scope
     * @param messageContext
     *            is the user execution context.
     * @exception com.ibm.rpm.framework.RPMException
     *                if there is no execution context or loading fails.
     * @exception java.sql.SQLException
     *                in case of a database error.
     * @exception java.text.ParseException
     *                in case of a parse error.
     */
    public java.util.ArrayList load(java.util.Stack tableStack, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, java.sql.SQLException, java.text.ParseException
    {
        // Loading needs the user context for the nested parent and custom field loads.
        if (messageContext == null)
        {
            ExceptionUtil.handleRPMException(this, ErrorCodes.AM_INVALID_MC);
        }
        java.util.ArrayList objects = super.load(tableStack, rpmScope, messageContext);
        if (objects != null && !objects.isEmpty())
        {
            // remove partially referenced objects found in options
            // due to complex join
            java.util.Iterator iter = objects.iterator();
            while (iter.hasNext())
            {
                CustomFieldAssignment element = (CustomFieldAssignment) iter.next();
                // Drops rows whose parent or custom field could not be resolved, including those
                // rejected for a table type mismatch; the returned list can be empty.
                if (element.getParent() == null || element.getCustomField() == null)
                {
                    iter.remove();
                }
            }
        }
        return objects;
    }

    /**
     * Calls the SP_A_CUSTOM_FIELDS stored procedure.
     *
     * @param assignment is the CustomFieldAssignment to be created.
     * @param messageContext is the user transaction context.
     * @return ELEMENT_ID of the created object.
     * @exception java.sql.SQLException in case of a database error.
     * @exception RPMException is thrown in the case that an error occurs during the creation process.
     */
    private String SP_A_CUSTOM_FIELDS(CustomFieldAssignment assignment, MessageContext messageContext) throws java.sql.SQLException, RPMException
    {
        String procedureName = "SP_A_CUSTOM_FIELDS";
        Object[] args = new Object[4];
        // The procedure receives the parent table type first, then the parent ID, the custom field
        // ID and the user ID.
        args[0] = CustomFieldAssignmentUtil.getParentTableType(assignment.getContextName());
        if (assignment.getParent() == null || assignment.getParent().getID() == null)
        {
            // Both the parent ID and the custom field ID are required; a missing one fails with
            // 400525.
            ExceptionUtil.handleRPMException(this, ErrorCodes.OBJECT_IS_NULL);
        }
        args[1] = assignment.getParent().getID();
        if (assignment.getCustomField() == null || assignment.getCustomField().getID() == null)
        {
            ExceptionUtil.handleRPMException(this, ErrorCodes.OBJECT_IS_NULL);
        }
        args[2] = assignment.getCustomField().getID();
        args[3] = getUser(messageContext).getID();
        String objectId = executeProcedure(messageContext, procedureName, args);
        return objectId;
    }

    /**
     * Calls the SP_UA_CUSTOM_FIELDS stored procedure.
     *
     * @param assignment is the CustomFieldAssignment to be deleted.
     * @param messageContext is the user transaction context.
     * @exception java.sql.SQLException in case of a database error.
     * @exception RPMException is thrown in the case that an error occurs during the deletion process.
     */
    private void SP_UA_CUSTOM_FIELDS(CustomFieldAssignment assignment, MessageContext messageContext) throws java.sql.SQLException, RPMException
    {
        String procedureName = "SP_UA_CUSTOM_FIELDS";
        Object[] args = new Object[4];
        // Delete arguments: the parent table type, the parent ID, the assignment element ID and
        // the user ID.
        args[0] = CustomFieldAssignmentUtil.getParentTableType(assignment.getContextName());
        if (assignment.getParent() == null || assignment.getParent().getID() == null)
        {
            ExceptionUtil.handleRPMException(this, ErrorCodes.OBJECT_IS_NULL);
        }
        args[1] = assignment.getParent().getID();
        if (assignment.getID() == null)
        {
            ExceptionUtil.handleRPMException(this, ErrorCodes.MISSING_PRIMARY_KEY);
        }
        args[2] = assignment.getID(); // assingment ID;
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, args);
    }

    /**
     * Calls the SP_U_A_CUSTOM_FIELDS stored procedure.
     * 
     * @param assignment
     *            is the CustomFieldAssignment to be updated.
     * @param messageContext
     *            is the user transaction context.
     * @exception java.sql.SQLException
     *                in case of a database error.
     * @exception RPMException
     *                is thrown in the case that an error occurs during the
     *                updating process.
     * @exception ParseException
     */
    private void SP_U_A_CUSTOM_FIELDS(CustomFieldAssignment assignment, MessageContext messageContext) throws java.sql.SQLException, RPMException, ParseException
    {

        String procedureName = "SP_U_A_CUSTOM_FIELDS";
        Object[] args = new Object[4];
        // Update arguments: the parent table type, the element ID, the value converted to its DB
        // string form and the user ID; the parent ID is not passed here.
        args[0] = CustomFieldAssignmentUtil.getParentTableType(assignment.getContextName());
        if (assignment.getID() == null)
        {
            ExceptionUtil.handleRPMException(this, ErrorCodes.MISSING_PRIMARY_KEY);
        }
        args[1] = assignment.getID();
        if (assignment.getCustomField() == null)
        {
            ExceptionUtil.handleRPMException(this, ErrorCodes.OBJECT_IS_NULL);
        }
        // The value is turned into text by the custom field's input type, the reverse of
        // dbStringToObject in loadRelatedObjects.
        args[2] = FieldInputTypeToDBMap.objectToDBString(assignment.getCustomField().getInputType(), assignment.getValue());

        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, args);
    }

    /**
     * Static setup runs after the field initializers above, so containerMap and FIELDPROPERTYMAP
     * already exist here; ALL_FIELDS is final and gets its only value at the end of this block.
     */
    static
    {
        // complete related class static registry
        containerMap.add(CustomFieldAssignment.class);

        // populate properties map
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        // Maps the property name "PARENT" to the FOREIGN_ID column, so the parent link is resolved
        // through FOREIGN_ID and not through PARENT_ID.
        FIELDPROPERTYMAP.put(PROPERTY_FOREIGN_ID, NAME_FOREIGN_ID);
        // Maps the property name "VALUE" to the FIELD_VALUE column.
        FIELDPROPERTYMAP.put(PROPERTY_FIELD_VALUE, NAME_FIELD_VALUE);

        // FIELD_NAMES is never empty, so starting from element 0 and putting a comma before each
        // later name gives "RANK,PARENT_ID,...,FIELD_VALUE" with no trailing comma.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        // The column order here matches the ID_ constants (RANK is 1, FIELD_VALUE is 14), which
        // decodeRow and decodeRelatedFields pass to ResultSet.getString as column indexes;
        // reordering FIELD_NAMES would make those reads return the wrong columns.
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }
}
