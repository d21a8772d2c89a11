package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.Language;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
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
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * resource language proficiency manager
 */

public final class ResourceLanguageProficiencyManager extends
    AbstractRPMObjectManager
{
    /**
     * Holds the container class names this manager serves. The static block registers each one
     * with the factory, so lookups for LanguageProficiency reach this manager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * Maps container property names to SQL column names or expressions. The keys are the PROPERTY_
     * constants, for example "READLEVEL" maps to "RESOURCE_READINESS.READ_LEVEL".
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    public static final int ID_READINESS_ID = 1;

    public static final int TYPE_READINESS_ID = 1;

    public static final String NAME_READINESS_ID =
        "RESOURCE_READINESS.READINESS_ID";

    public static final String PROPERTY_READINESS_ID = "ID";

    public static final int ID_RESOURCE_ID = 2;

    public static final int TYPE_RESOURCE_ID = 1;

    public static final String NAME_RESOURCE_ID =
        "RESOURCE_READINESS.RESOURCE_ID";

    public static final String PROPERTY_RESOURCE_ID = "RESOURCEID";

    public static final int ID_LANGUAGE_ID = 3;

    public static final int TYPE_LANGUAGE_ID = 4;

    public static final String NAME_LANGUAGE_ID =
        "RESOURCE_READINESS.LANGUAGE_ID";

    public static final int ID_READ_LEVEL = 4;

    public static final int TYPE_READ_LEVEL = 4;

    public static final String NAME_READ_LEVEL =
        "RESOURCE_READINESS.READ_LEVEL";

    public static final String PROPERTY_READ_LEVEL = "READLEVEL";

    public static final int ID_SPEAK_LEVEL = 5;

    public static final int TYPE_SPEAK_LEVEL = 4;

    public static final String NAME_SPEAK_LEVEL =
        "RESOURCE_READINESS.SPEAK_LEVEL";

    public static final String PROPERTY_SPEAK_LEVEL = "SPEAKLEVEL";

    public static final int ID_WRITE_LEVEL = 6;

    public static final int TYPE_WRITE_LEVEL = 4;

    public static final String NAME_WRITE_LEVEL =
        "RESOURCE_READINESS.WRITE_LEVEL";

    public static final String PROPERTY_WRITE_LEVEL = "WRITELEVEL";

    public static final int ID_DEFAULT_LANGUAGE = 7;

    public static final int TYPE_DEFAULT_LANGUAGE = 1;

    public static final String NAME_DEFAULT_LANGUAGE =
        "RESOURCE_READINESS.DEFAULT_LANGUAGE";

    public static final String PROPERTY_DEFAULT_LANGUAGE = "DEFAULTLANGUAGE";

    private static final String TABLE_NAME = "RESOURCE_READINESS";

    /**
     * The order here is the column order of every query built from ALL_FIELDS. decodeRow and
     * decodeRelatedFields read by position: 1 is READINESS_ID, 2 is RESOURCE_ID, 3 is LANGUAGE_ID,
     * 4 to 6 are the read, speak and write levels, and 7 is DEFAULT_LANGUAGE. Reordering or
     * inserting a name here shifts every one of those reads.
     */
    private static final String[] FIELD_NAMES = { NAME_READINESS_ID,
                                                 NAME_RESOURCE_ID,
                                                 NAME_LANGUAGE_ID,
                                                 NAME_READ_LEVEL,
                                                 NAME_SPEAK_LEVEL,
                                                 NAME_WRITE_LEVEL,
                                                 NAME_DEFAULT_LANGUAGE };

    private static final String ALL_FIELDS;

    /**
     * Runs once at class load, so the factory mapping and ALL_FIELDS exist before any instance is
     * used.
     */
    static
    {
        CONTAINERS.add(LanguageProficiency.class.getName());

        String[] objs = new String[CONTAINERS.size()];

        CONTAINERS.toArray(objs);

        for (int i = 0; i < objs.length; i++)
        {
            // Every container name in CONTAINERS is mapped to this manager class in the shared
            // factory.
            RPMManagerFactory
                .getInstance()
                .addContainerToMap(
                                   objs[i],
                                   ResourceLanguageProficiencyManager.class);
        }

        // init field properties
        FIELDPROPERTYMAP.put(PROPERTY_READINESS_ID, NAME_READINESS_ID);

        FIELDPROPERTYMAP.put(PROPERTY_RESOURCE_ID, NAME_RESOURCE_ID);

        FIELDPROPERTYMAP.put(PROPERTY_READ_LEVEL, NAME_READ_LEVEL);

        FIELDPROPERTYMAP.put(PROPERTY_SPEAK_LEVEL, NAME_SPEAK_LEVEL);

        FIELDPROPERTYMAP.put(PROPERTY_WRITE_LEVEL, NAME_WRITE_LEVEL);

        // DEFAULTLANGUAGE maps to a boolean expression built by SqlUtil from the column and the
        // "Y" flag, not to the raw column, because the column stores "Y" or another character
        // rather than a boolean.
        FIELDPROPERTYMAP.put(PROPERTY_DEFAULT_LANGUAGE, SqlUtil
            .getBooleanValue(NAME_DEFAULT_LANGUAGE, "Y"));

        // get all fields
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        // Joins the names with commas and no spaces, starting after the first entry, so there is
        // no leading or trailing comma. For example the result begins
        // "RESOURCE_READINESS.READINESS_ID,RESOURCE_READINESS.RESOURCE_ID,".
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Get the mainTable for the manager.
     *
     * @return The mainTable for the manager.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Get the names of all of the fields in the table for the object.
     *
     * @return The names of all the fields in the table for the object.
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Get all of the fields of the table for the manager.
     *
     * @return All fields of the table for the manager.
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * The Primary key field.
     *
     * @return The primary-key field.
     */
    public String getPrimaryKey()
    {
        return NAME_READINESS_ID;
    }

    /**
     * There is only one container type, so every row reports type 0. createContainer ignores the
     * type in the same way.
     */
    protected Integer getContainerType(ResultSet resultSet)
        throws RPMException, SQLException
    {
        return new Integer(0);
    }

    /**
     * Get the fields to properties map for the manager.
     *
     * @return the fields to properties map for the manager.
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * Get the JoinCondition for the given manager. The JoinCondition contains
     * information required to perform the join between the current and the
     * given managers and the filter on the joined tables.
     *
     * @param manager
     *                The manager being used as the basis to perform the join
     *                for the current manager.
     * @param extraWhere
     *                Optional extra where string to be appended to the
     *                JoinCondition.
     * @param contextName
     *                Optional context indicating the context of where string.
     *                Context can be thought of as an alias for the Join
     *                Condition.
     * @return The JoinCondition that is required to perform the join between
     *         the current manager and the given mananger. The tableName and
     *         innerJoin values of the JoinCondiiton must also be set.
     * @exception RPMException
     */
    protected JoinCondition getForeignKeyCondition(
        RPMObjectManager manager,
        String extraWhere,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // For a parent resource the join filters on RESOURCE_ID with a "?" placeholder. The caller
        // binds the resource id to that placeholder later.
        if (manager instanceof ResourceManager)
        {
            StringBuffer condition = new StringBuffer();

            condition.append(" RESOURCE_ID ");

            condition.append(" = ?");

            joinCondition = getJoinCondition(manager, condition.toString(),
                                             1, null, null);

            // The extra filter is appended with AND only when it is non-empty. A null or empty
            // string leaves the bare key condition in place.
            if (extraWhere != null && extraWhere.length() > 0)
            {
                StringBuffer sb = new StringBuffer();

                sb.append(joinCondition.getCondition());

                sb.append(" AND ");

                sb.append(extraWhere);

                joinCondition.setCondition(sb.toString());
            }

            joinCondition.setTableName(getTableName());
        }
        else if (manager instanceof ResourceLanguageProficiencyManager)
        {
            StringBuffer condition = new StringBuffer();

            condition.append(" READINESS_ID ");

            condition.append(" = ?");

            joinCondition =

            getJoinCondition(manager, condition.toString(),
                             1, null, null);

            if (extraWhere != null && extraWhere.length() > 0)
            {
                StringBuffer sb = new StringBuffer();

                sb.append(joinCondition.getCondition());

                sb.append(" AND ");

                sb.append(extraWhere);

                joinCondition.setCondition(sb.toString());
            }

            joinCondition.setTableName(getTableName());
        }
        else
        {
            // Any other manager type goes to the shared unsupported-join handler. In that case
            // joinCondition is still null when the method returns.
            ExceptionUtil
                .handleUnsupportedJoinCondition(this, manager,
                                                ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * Get the JoinCondition for the given manager. The JoinCondition contains
     * information required to perform the join between the current and the
     * given managers and the filter on the joined tables.
     *
     * @param manager
     *                The manager being used as the basis to perform the join
     *                for the current manager.
     * @param condition
     *                The condition to be appended to the JoinCondition.
     * @param level
     *                Identifies the level of the join condition. In particular
     *                it is used to denote primary join conditions, such as for
     *                projects associated with the user.
     * @param containerName
     *                 The container that can be either one or two and may be
     *                null (currently only used by ActualManager)
     * @param contextName
     *                Optional context indicating the context of where string.
     *                Context can be thought of as an alias for the Join
     *                Condition.
     * @return The JoinCondition that is required to perform the join between
     *         the current manager and the given mananger. The tableName and
     *         innerJoin values of the JoinCondiiton must also be set.
     * @exception RPMException
     */
    protected JoinCondition getJoinCondition(
        RPMObjectManager manager,
        String condition,
        int level,
        String containerName,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // no manager: plain condition on this table
        if (manager == null)
        {
            joinCondition = new JoinCondition();

            joinCondition.setTableName(getTableName());

            if (condition != null)
            {
                joinCondition.setCondition(condition);
            }
        }

        // ResourceManager or ResourceLanguageProficiencyManager self
        else if (manager instanceof ResourceManager
            || manager instanceof ResourceLanguageProficiencyManager)
        {
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();

            if (condition != null)
            {
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        }

        // DatafieldManager
        else if (manager instanceof DatafieldManager)
        {
            joinCondition = new JoinCondition();

            joinCondition.setTableName(TABLE_NAME);

            StringBuffer where = new StringBuffer();

            where.append("TMT_DATAFIELDS.ELEMENT_ID");

            where.append(" = ");

            where.append(NAME_LANGUAGE_ID);

            if (condition != null)
            {
                where.append(" AND ");

                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        }

        // any other manager is unsupported
        else
        {
            ExceptionUtil
                .handleUnsupportedJoinCondition(this, manager,
                                                ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Gets JoinCondition for the containers of the given manager.
     *
     * @param manager
     *                Manager being used as the basis to perform the join for
     *                the current manager.
     * @param condition
     *                Condition to be appended to the JoinCondition.
     * @param level
     *                Identifies the level of the join condition. In particular
     *                it is used to denote primary join conditions, such as for
     *                projects associated with the user.
     * @param containerName
     *                Container that can be either one or two and may be null
     *                (currently only used by ActualManager).
     * @param contextName
     *                Context indicating the context of where string. Context
     *                can be thought of as an alias for the Join Condition.
     * @return JoinCondition which is required to perform the join between the
     *         current manager and the given mananger. The tableName and
     *         innerJoin values of the JoinCondiiton are also set.
     * @exception RPMException
     *                    Thrown if manager class is unsupported for join
     */
    protected JoinCondition getSubTableJoinCondition(
        RPMObjectManager manager,
        String condition,
        int level,
        String containerName,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // No sub-table joins are supported for any manager, so this always goes to the
        // unsupported-join handler.
        ExceptionUtil
            .handleUnsupportedJoinCondition(this, manager,
                                            ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;
    }

    /**
     * Creates the container for the given type id.
     *
     * @param typeId
     *                the type identifier.
     * @return the container for the given type id.
     */
    protected RPMObject createContainer(int typeId)
    {
        RPMObject object = null;

        // ResourceLanguageProficiencyManager is only base on
        // LanguageProficiencyContainer
        object = new LanguageProficiency();

        return object;
    }

    /**
     * Loads the objects that are related to the given object. A related object
     * is one that contains a reference to the given object or a reference to an
     * object to which the given object contains a reference.
     *
     * @param rpmObject
     *                The object whose related objects are to be loaded.
     * @param rpmScope
     *                The scope that identifies which related objects to load.
     * @param messageContext
     *                The object that contains contextual information used by
     *                RPMObject Installable Units to work together.
     * @param relatedFields
     *                contains the foreign key values used to load the related
     *                objects.
     * @param index
     *                Index Identifies the foreign key values that correspond to
     *                the rpmObject being loaded.
     * @param isDelta
     *                A flag that indicates whether or not the given object and
     *                it's related objects are being loaded under delta
     *                conditions.
     * @return The object that was loaded.
     * @exception RPMException
     *                    Thrown for any general RPM exception.
     * @exception SQLException
     *                    Thrown for any SQLException that occurs during
     *                    database operations.
     * @exception ParseException
     */
    protected RPMObject loadRelatedObjects(
        RPMObject rpmObject,
        RPMObjectScope rpmScope,
        MessageContext messageContext,
        FieldValueMap relatedFields,
        int index,
        boolean isDelta) throws RPMException, SQLException, ParseException
    {
        // The parent resource and the language are both loaded by id from the foreign keys that
        // decodeRelatedFields stored under this index.
        LanguageProficiency object = (LanguageProficiency)rpmObject;

        // parent is resource
        String resourceId =
            (String)relatedFields.get(index, ID_RESOURCE_ID);

        // Every proficiency row needs a resource id. A missing one goes to handleNoId rather than
        // loading a parent.
        if (resourceId != null)
        {
            ResourceManager resourceManager = (ResourceManager)RPMManagerFactory
                .getInstance().getRPMObjectManager(Resource.class.getName());

            Resource resource = new Resource();

            resource.setID(resourceId);

            resource = (Resource)resourceManager.loadByPrimaryKey(resource,
                                                                  null,
                                                                  messageContext,
                                                                  isDelta);

            // Delta loads record the value through the delta setter. Full loads use the plain
            // setter.
            if (isDelta)
            {
                object.deltaParent(resource);
            }
            else
            {
                object.setParent(resource);
            }
        }
        else
        {
            ExceptionUtil.handleNoId(this, rpmObject,
                                     ExceptionUtil.RESOURCE_ID);
        }

        // Languages are loaded through the manager that the factory registers for the Language
        // container, which is a DatafieldManager.
        DatafieldManager dtManager = (DatafieldManager)RPMManagerFactory
            .getInstance().getRPMObjectManager(Language.class.getName());

        // language proficiency id is language selection
        String languageProficiencyId =
            (String)relatedFields.get(index, ID_LANGUAGE_ID);

        Language language;

        // A null LANGUAGE_ID is allowed and gives the object a null language, in both full and
        // delta mode, instead of raising an error.
        if (languageProficiencyId == null)
        {
            language = null;
        }
        else
        {
           language = new Language();

            language.setID(languageProficiencyId);
           language = (Language)dtManager.loadByPrimaryKey(language,
                                                               null,
                                                               messageContext,
                                                               isDelta);
        }

        if (isDelta)
        {
            object.deltaLanguage(language);
        }
        else
        {
            object.setLanguage(language);
        }

        return rpmObject;
    }

    /**
     * Initializes the object from the given ResultSet. This method decodes the
     * columns of the ResultSet that contain information about this object, and
     * initializes the appropriate local fields.
     *
     * @param rs
     *                the ResultSet object containing the information to be
     *                retrieved.
     * @param rpmObject
     *                object of interest
     * @param isDelta
     *                The flag that indicates whether a full or delta load is
     *                being decoded.
     * @return the decoded RPMObject.
     * @exception SQLException
     *                    Thrown if a SQLException occured during decoding.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
                                  boolean isDelta) throws SQLException
    {
        RPMObject pObject = rpmObject;

        Language lang = new Language();

        lang.setID(rs.getString(1));

        // Only the exact value "Y" counts as the default language. Any other value reads as false.
        boolean def = rs.getString(7).equals("Y");

        ((LanguageProficiency)pObject).setID(rs.getString(1));

        // getInt returns 0 for SQL NULL, so a null level column becomes the Integer 0, not null.
        if (isDelta)
        {
            ((LanguageProficiency)pObject).deltaReadLevel(new Integer(rs
                .getInt(4)));

            ((LanguageProficiency)pObject).deltaSpeakLevel(new Integer(rs
                .getInt(5)));

            ((LanguageProficiency)pObject).deltaWriteLevel(new Integer(rs
                .getInt(6)));

            ((LanguageProficiency)pObject).deltaDefaultLanguage(new Boolean(def));
        }
        else
        {
            ((LanguageProficiency)pObject).setReadLevel(new Integer(rs
                .getInt(4)));

            ((LanguageProficiency)pObject).setSpeakLevel(new Integer(rs
                .getInt(5)));

            ((LanguageProficiency)pObject).setWriteLevel(new Integer(rs
                .getInt(6)));

            ((LanguageProficiency)pObject).setDefaultLanguage(new Boolean(def));
        }

        return pObject;
    }

    /**
     * Initializes the relatedFields from the given ResultSet. This method
     * decodes the columns of the ResultSet that contain the foreign key values
     * related to the object, and initializes the corresponding fields of the
     * class.
     *
     * @param resultSet
     *                The ResultSet containing the information to be retrieved.
     * @param relatedFields
     *                The class which contains a list of foreign keys related to
     *                the object.
     * @param i
     *                The i'th occurance of the this object in the relatedFields
     *                map
     * @return the FieldValueMap of fields used to load related objects.
     * @exception SQLException
     *                    Thrown if a SQLException occured during decoding.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
                                                FieldValueMap relatedFields,
                                                int i)
        throws RPMException, SQLException
    {
        // starts at the RESOURCE_ID column
        int pos = 2;

        String parentId = resultSet.getString(pos++);

        relatedFields.put(i, ID_RESOURCE_ID, parentId);

        String languageProficiencyId = resultSet.getString(pos);

        relatedFields.put(i, ID_LANGUAGE_ID, languageProficiencyId);

        return relatedFields;
    }

    /**
     * Create the object in the database. The information for the object is
     * contained in the object reference.
     *
     * @param rpmObject
     *                AbstractRPMObject containing information required to
     *                create the object in the database.
     * @param messageContext
     *                the <code>MessageContext</code>.
     * @exception SQLException
     *                    Thrown for any SQLExceptions that occur during
     *                    database operations.
     * @exception RPMException
     *                    Thrown for any general RPM exceptions.
     */
    public void createObject(RPMObject rpmObject,
                             MessageContext messageContext)
        throws SQLException, RPMException
    {
        LanguageProficiency pObject = (LanguageProficiency)rpmObject;

        // call creation SP
        pObject.setID(SP_I_RESREADINESS(pObject, messageContext));
    }

    /**
     * Updates an object in the database. The modified data for the object is
     * contained in the object reference.
     *
     * @param rpmObject
     *                AbstractRPMObject containing object reference which holds
     *                modified data for an object.
     * @param rpmObjectScope
     *                the <code>RPMObjectScope</code>.
     * @param messageContext
     *                the <code>MessageContext</code>.
     * @return the updated <code>RPMObject</code>.
     * @exception SQLException
     *                    Thrown for any SQLExceptions that occur during
     *                    database operations.
     * @exception RPMException
     *                    Thrown for any general RPM exceptions.
     * @exception ParseException
     */
    public RPMObject updateObject(RPMObject rpmObject,
                                  RPMObjectScope rpmObjectScope,
                                  MessageContext messageContext)
        throws SQLException, RPMException, ParseException
    {

        LanguageProficiency pObject = (LanguageProficiency)rpmObject;

        // The update procedure runs only if at least one stored property was modified. Otherwise
        // the object is returned untouched.
        if (pObject.testLanguageModified() || pObject.testReadLevelModified()
            || pObject.testSpeakLevelModified()
            || pObject.testWriteLevelModified()
            || pObject.testDefaultLanguageModified())
        {

            // if updating default language clear any currently set
            // default language
            if (pObject.testDefaultLanguageModified()
                && pObject.getDefaultLanguage() != null
                && pObject.getDefaultLanguage().booleanValue())
            {

                // quote-escaped id for use inside SQL string literals
                String id = String.valueOf(pObject.getID()).replace("'", "''");

                // The subquery finds this row's resource, so only sibling rows of the same
                // resource whose default flag is "Y" are selected, and this row itself is
                // excluded.
                String where = NAME_DEFAULT_LANGUAGE + "='Y' AND "
                    + NAME_READINESS_ID + "!='" + id + "' AND "
                    + NAME_RESOURCE_ID + " IN (SELECT " + NAME_RESOURCE_ID
                    + " FROM " + TABLE_NAME + " WHERE " + NAME_READINESS_ID
                    + "='" + id + "')";

                // Each sibling is written back through the same update procedure with its default
                // set to false. This happens before this row is written.
                ArrayList al = loadByWhere(null, null, null, messageContext,
                                           where, null,
                                           ResourceLanguageProficiencyManager.TABLE_NAME,
                                           ALL_FIELDS, null, false);
                if (al != null)
                {
                    Iterator i = al.iterator();

                    LanguageProficiency lp;

                    while (i.hasNext())
                    {
                        lp = (LanguageProficiency)i.next();

                        lp.setDefaultLanguage(Boolean.FALSE);

                        SP_U_RESREADINESS(lp, messageContext);
                    }
                }
            }
            // The row being edited is written last, after its siblings have been cleared.
            SP_U_RESREADINESS(pObject, messageContext);
        }
        return pObject;
    }

    /**
     * Delete the object from the database. The object to be deleted is
     * identified using the contents of the object reference.
     *
     * @param rpmObject
     *                AbstractRPMObject containing information required to
     *                delete the object from the database.
     * @exception RPMException
     *                    Thrown for any general RPM exception.
     * @exception SQLException
     *                    Thrown for any SQLException that occurs during
     *                    database operations.
     */
    protected void doDelete(RPMObject rpmObject,
                            MessageContext messageContext)
        throws RPMException, SQLException
    {
        // A null object is ignored rather than raising an error.
        if (rpmObject != null)
        {
            SP_D_RESREADINESS((LanguageProficiency)rpmObject, messageContext);
        }
    }

    /**
     * Make Stored Procedure call for creating Resource Language Proficiency for
     * given Language Proficiency.
     *
     * @param languageProficiency
     *                languageProficiency for which to create a resource
     *                Language Proficiency
     * @param messageContext
     *                Message context
     * @throws SQLException
     *                 Thrown for any SQLExceptions that occur during database
     *                 operations.
     * @throws RPMException
     *                 Thrown for any general RPM exceptions.
     */
    private String SP_I_RESREADINESS(LanguageProficiency languageProficiency,
                                     MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_I_RESREADINESS";

        Object[] args = new Object[4];

        // Slot 0 is passed as null. The procedure returns the generated id as its result.
        args[0] = null;

        // With no parent the resource id slot stays null.
        if (languageProficiency.getParent() != null)
        {
            args[1] = languageProficiency.getParent().getID();
        }

        args[2] = new Integer(104);

        args[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }

    private void SP_U_RESREADINESS(LanguageProficiency languageProficiency,
                                   MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_U_RESREADINESS";

        Object[] args = new Object[7];

        // where
        args[0] = languageProficiency.getID();

        // set
        if (languageProficiency.getLanguage() != null)
        {
            args[1] = languageProficiency.getLanguage().getID();
        }
        else
        {
            args[1] = null;
        }

        // Unset levels stay null in the argument array rather than being sent as 0.
        if (languageProficiency.getReadLevel() != null)
        {
            args[2] = new Integer(languageProficiency.getReadLevel()
                .intValue());
        }

        if (languageProficiency.getSpeakLevel() != null)
        {
            args[3] = new Integer(languageProficiency.getSpeakLevel()
                .intValue());
        }

        if (languageProficiency.getWriteLevel() != null)
        {
            args[4] = new Integer(languageProficiency.getWriteLevel()
                .intValue());
        }

        // Only Boolean.TRUE is sent as "Y". Both false and null are sent as "N".
        if (languageProficiency.getDefaultLanguage() != null
            && languageProficiency.getDefaultLanguage().booleanValue())
        {
            args[5] = "Y";
        }
        else
        {
            args[5] = "N";
        }

        args[6] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * Make Stored Procedure call for delete resource language proficiency for
     * given language Proficiency.
     *
     * @param languageProficiency
     *                languageProficiency for which to delete a resource
     *                language proficiency
     * @param messageContext
     *                Message context
     * @throws SQLException
     *                 Thrown for any SQLExceptions that occur during database
     *                 operations.
     * @throws RPMException
     *                 Thrown for any general RPM exceptions.
     */
    private void SP_D_RESREADINESS(LanguageProficiency languageProficiency,
                                   MessageContext messageContext)
        throws RPMException, SQLException
    {
        String name = "SP_D_RESREADINESS";

        Object[] args = new Object[4];

        args[0] = languageProficiency.getID();

        // The parent resource id is looked up from this table by READINESS_ID through the
        // RESOURCE_ID column, not taken from the object's parent reference.
        args[1] = ManagerUtil.getParentId(this, languageProficiency,
                                          messageContext, TABLE_NAME,
                                          "READINESS_ID", "RESOURCE_ID");

        args[2] = "X";

        // Every procedure call in this class passes the current user's id as the last argument.
        args[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

}
