/*
 * Maps IndustryExperience containers onto the RESOURCE_INDUSTRY_EXPERIENCE table for the
 * framework's generic object-manager machinery. The static initializer registers the manager for
 * the container class and fills the property map and field-name list that the getters hand back.
 * On reads, decodeRow takes the ID, decodeRelatedFields saves the four foreign-key columns under
 * the row index, and loadRelatedObjects later turns those saved keys into loaded Resource and
 * datafield objects. Creation, update and deletion each go through one stored procedure whose
 * argument array is built in a private helper. The join methods build SQL condition fragments for
 * the resource manager, this manager itself and the datafield manager.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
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
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Handles back-end queries on IndustryExperience object.
 * 
 * Parameters for queries must be in a specific order: first is a list of fields starting with
 * related table fields, then object fields, and the last parameters are from filter.
 */
public final class ResourceIndustryExperienceManager extends AbstractRPMObjectManager {
    /**
     * List of container classes which are handled by this manager. Manager registers itself for all
     * listed classes in static initializer.
     */
    private static final HashSet CONTAINERS = new HashSet();
    /**
     * Map which links property names with field names in database.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Container field <code>ID</code> identification.
     */
    public static final int ID_EXPERIENCE_ID = 1;
    /**
     * Container field <code>ID</code> type.
     */
    public static final int TYPE_EXPERIENCE_ID = 1;
    /**
     * Container field <code>ID</code> field full name.
     */
    public static final String NAME_EXPERIENCE_ID = "RESOURCE_INDUSTRY_EXPERIENCE.EXPERIENCE_ID";
    /**
     * Container field <code>ID</code> property name.
     */
    public static final String PROPERTY_EXPERIENCE_ID = "ID";
    /**
     * Container field <code>RESOURCEID</code> identification.
     */
    public static final int ID_RESOURCE_ID = 2;
    /**
     * Container field <code>RESOURCEID</code> type.
     */
    public static final int TYPE_RESOURCE_ID = 1;
    /**
     * Container field <code>RESOURCEID</code> field full name.
     */
    public static final String NAME_RESOURCE_ID = "RESOURCE_INDUSTRY_EXPERIENCE.RESOURCE_ID";
    /**
     * Container field <code>RESOURCEID</code> property name.
     */
    public static final String PROPERTY_RESOURCE_ID = "RESOURCEID";
    /**
     * Container field <code>CLASSIFICATION</code> identification.
     */
    public static final int ID_CLASSIFICATION = 3;
    /**
     * Container field <code>CLASSIFICATION</code> type.
     */
    public static final int TYPE_CLASSIFICATION = 1;
    /**
     * Container field <code>CLASSIFICATION</code> field full name.
     */
    public static final String NAME_CLASSIFICATION = "RESOURCE_INDUSTRY_EXPERIENCE.CLASSIFICATION";
    /**
     * Container field <code>CLASSIFICATION</code> property name.
     */
    public static final String PROPERTY_CLASSIFICATION = "CLASSIFICATION";
    /**
     * Container field <code>INDUSTRY_ID</code> identification.
     */
    public static final int ID_INDUSTRY_ID = 4;
    /**
     * Container field <code>INDUSTRY_ID</code> type.
     */
    public static final int TYPE_INDUSTRY_ID = 4;
    /**
     * Container field <code>INDUSTRY_ID</code> field full name.
     */
    public static final String NAME_INDUSTRY_ID = "RESOURCE_INDUSTRY_EXPERIENCE.INDUSTRY_ID";
    /**
     * Container field <code>INDUSTRY_ID</code> property name.
     */
    public static final String PROPERTY_INDUSTRY_ID = "INDUSTRY";
    /**
     * Container field <code>PROF_LEVEL</code> identification.
     */
    public static final int ID_PROF_LEVEL = 5;
    /**
     * Container field <code>PROF_LEVEL</code> type.
     */
    public static final int TYPE_PROF_LEVEL = 4;
    /**
     * Container field <code>PROF_LEVEL</code> field full name.
     */
    public static final String NAME_PROF_LEVEL = "RESOURCE_INDUSTRY_EXPERIENCE.PROF_LEVEL";
    /**
     * Container field <code>PROF_LEVEL</code> property name.
     */
    public static final String PROPERTY_PROF_LEVEL = "PROFICIENCY";
    /**
     * Database table name.
     */
    public static final String TABLE_NAME = "RESOURCE_INDUSTRY_EXPERIENCE";

    /**
     * Fields names array.
     */
    private static final String FIELD_NAMES[];
    /**
     * All fields in database table, comma separated list.
     */
    private static final String ALL_FIELDS;

    /**
     * Method gets table name.
     * 
     * @return database table name
     */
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
        return NAME_EXPERIENCE_ID;
    }

    /**
     * Every row gets type 0 whatever the result set holds, and createContainer maps 0, and any
     * other value, to a new IndustryExperience.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        return new Integer(0);
    }

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Builds the WHERE text that ties these rows to a parent key supplied later as a bound
     * parameter. Example: for a ResourceManager with extraWhere "A=1" the condition is
     * "RESOURCE_INDUSTRY_EXPERIENCE.RESOURCE_ID =? AND A=1". For this manager the key is
     * EXPERIENCE_ID instead, and a null or empty extraWhere adds nothing after the "=?".
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;

        if (manager instanceof ResourceManager) {
            // create join condition
            joinCondition = new JoinCondition(getTableName(), getFilter());
            StringBuffer where = new StringBuffer();

            where.append("RESOURCE_INDUSTRY_EXPERIENCE.RESOURCE_ID");
            where.append(" =?");

            if (extraWhere != null && extraWhere.length() > 0) {
                where.append(" AND ");
                where.append(extraWhere);
            }

            joinCondition.setCondition(where.toString());
        } else if (manager instanceof ResourceIndustryExperienceManager) {
            // create join condition
            joinCondition = new JoinCondition(getTableName(), getFilter());
            StringBuffer where = new StringBuffer();

            where.append("RESOURCE_INDUSTRY_EXPERIENCE.EXPERIENCE_ID");
            where.append(" =?");

            if (extraWhere != null && extraWhere.length() > 0) {
                where.append(" AND ");
                where.append(extraWhere);
            }

            joinCondition.setCondition(where.toString()); // create
                                                            // filter
                                                            // string
        } else { // no other remote objects
            // Any other manager type is passed to the shared unsupported-join handler, and
            // joinCondition stays null in this branch.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition; // return filter string
    }

    /**
     * A null manager yields a condition carrying only the table name, and the resource and self
     * branches set an empty condition string. The datafield branch builds a subquery that selects
     * the column named by the container's field, found by upper-casing the field name and looking
     * it up in FIELDPROPERTYMAP.
     */
    public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;

        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
        } else if (manager instanceof ResourceManager) {
            // create join condition
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();

            joinCondition.setCondition(where.toString());
        } else if (manager instanceof ResourceIndustryExperienceManager) {
            // create join condition
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();

            joinCondition.setCondition(where.toString()); // create
                                                            // filter
                                                            // string
        } else if (manager instanceof DatafieldManager) {
            // create join condition
            joinCondition = new JoinCondition();
            // Example: field "industry" becomes key "INDUSTRY" and gives
            // "TMT_DATAFIELDS.ELEMENT_ID IN (SELECT RESOURCE_INDUSTRY_EXPERIENCE.INDUSTRY_ID FROM
            // RESOURCE_INDUSTRY_EXPERIENCE". Property names, not column names, are the keys, so
            // "prof_level" would not match while "proficiency" does.
            StringBuffer where = new StringBuffer();

            where.append("TMT_DATAFIELDS.ELEMENT_ID");
            where.append(" IN (SELECT ");
            // construct fully qualified field name
            if (container.getFieldName().equalsIgnoreCase("classification")) {
                where.append(" CAST( ");
            }
            where.append(FIELDPROPERTYMAP.get(container.getFieldName().toUpperCase()));
            // Only the classification column is wrapped as " CAST( ... AS INTEGER) ", so the
            // subquery returns integers to compare against ELEMENT_ID. Example: "classification"
            // gives " CAST( RESOURCE_INDUSTRY_EXPERIENCE.CLASSIFICATION AS INTEGER) ".
            if (container.getFieldName().equalsIgnoreCase("classification")) {
                where.append(" AS INTEGER) ");
            }
            where.append(" FROM ");
            where.append(getTableName());

            joinCondition.setCondition(where.toString()); // create
                                                            // filter
                                                            // string
        } else { // no other remote objects
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition; // return filter string
    }

    /**
     * Unconditionally reports an unsupported sub-table join for any manager, so the value returned
     * is null.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level,
            String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // do not create subtable condition, we don't have those
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition; // return filter string
    }

    protected RPMObject createContainer(int typeId) {
        RPMObject pObject = null;
        switch (typeId) {
        case 0: // IndustryExperience
        default:
            pObject = new IndustryExperience();
        }
        return pObject;
    }

    /**
     * Turns the keys saved by decodeRelatedFields for this row into objects: the resource becomes
     * the parent, and the classification, industry and proficiency become properties. With delta
     * set, the delta setters are used in place of the plain setters. Each object is built with
     * only its ID and then replaced by what loadByPrimaryKey returns.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int rowIdx, boolean delta) throws RPMException, SQLException, ParseException {
        IndustryExperience object = (IndustryExperience) rpmObject;

        // decode returns foreign key as string - get the id
        String resourceid = (String) relatedFields.get(rowIdx, 2);
        // The resource key is required: when it is null the shared no-ID handler is called and no
        // parent is set.
        if (resourceid != null) {
            ResourceManager resourceManager = (ResourceManager) RPMManagerFactory.getInstance()
                    .getRPMObjectManager(
                    Resource.class.getName());
            Resource resource = new Resource();
            resource.setID(resourceid);
            resource = (Resource) resourceManager.loadByPrimaryKey(resource, null, messageContext, delta);
            // set parent to object
            if (delta) {
                object.deltaParent(resource);
            } else {
                object.setParent(resource);
            }
        } else {
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID);
        }

        // decode returns foreign key as string - get the id
        DatafieldManager dtManager = (DatafieldManager) RPMManagerFactory.getInstance()
                .getRPMObjectManager(
                Classification.class
                        .getName());

        // Classification, industry and proficiency all load through the one DatafieldManager
        // looked up by the Classification class name. A null key here leaves that property unset
        // without any error. Only the classification key is trimmed of surrounding whitespace
        // before it is used as an ID.
        String classificationid = (String) relatedFields.get(rowIdx, 3);
        if (classificationid != null) {
            classificationid = classificationid.trim();
            Classification classification = new Classification();
            classification.setID(classificationid);
            classification = (Classification) dtManager.loadByPrimaryKey(classification, null, messageContext, delta);
            if (delta) {
                object.deltaClassification(classification);
            } else {
                object.setClassification(classification);
            }
        }
        // decode returns foreign key as string - get the id
        String industryid = (String) relatedFields.get(rowIdx, 4);
        if (industryid != null) {
            IndustryType industry = new IndustryType();
            industry.setID(industryid);
            industry = (IndustryType) dtManager.loadByPrimaryKey(industry, null, messageContext, delta);
            if (delta) {
                object.deltaIndustry(industry);
            } else {
                object.setIndustry(industry);
            }
        }
        // decode returns foreign key as string - get the id
        String proficiencyid = (String) relatedFields.get(rowIdx, 5);
        if (proficiencyid != null) {
            ProficiencyLevel proficiency = new ProficiencyLevel();
            proficiency.setID(proficiencyid);
            proficiency = (ProficiencyLevel) dtManager.loadByPrimaryKey(proficiency, null, messageContext, delta);
            if (delta) {
                object.deltaProficiency(proficiency);
            } else {
                object.setProficiency(proficiency);
            }
        }
        return rpmObject;
    }

    /**
     * Reads only column 1, the experience ID, since the other columns are stored by
     * decodeRelatedFields and resolved in loadRelatedObjects.
     */
    protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject, boolean isDelta) throws SQLException {
        RPMObject pObject = rpmObject;
        pObject.setID(resultSet.getString(1));
        return pObject;
    }

    /**
     * Stores columns 2 to 5 as strings under slot numbers equal to their column numbers, matching
     * the positions of RESOURCE_ID, CLASSIFICATION, INDUSTRY_ID and PROF_LEVEL in FIELD_NAMES.
     * loadRelatedObjects reads back the same row index and slot numbers, so the two methods must
     * change together.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int rowIdx)
            throws RPMException, SQLException {
        // object related foreign keys
        String pid = resultSet.getString(2);
        relatedFields.put(rowIdx, 2, pid);

        String classification_id = resultSet.getString(3);
        relatedFields.put(rowIdx, 3, classification_id);
        String industry_id = resultSet.getString(4);
        relatedFields.put(rowIdx, 4, industry_id);
        String prof_id = resultSet.getString(5);
        relatedFields.put(rowIdx, 5, prof_id);
        return relatedFields;
    }

    /**
     * The string returned by the insert procedure becomes the new object's ID.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
        IndustryExperience pObject = (IndustryExperience) rpmObject;
        pObject.setID(SP_I_BGINDUSTRYEXP(pObject, messageContext));
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        IndustryExperience pObject = (IndustryExperience) rpmObject;
        // The update procedure runs only when classification, industry or proficiency is flagged
        // as modified. A change to any other property alone writes nothing, and the same object is
        // returned either way.
        if (pObject.testClassificationModified() || pObject.testIndustryModified() || pObject.testProficiencyModified()) {
            SP_U_BGINDUSTRYEXP(pObject, messageContext);
        }
        return pObject;
    }

    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        // A null object is skipped, so the delete procedure runs only for a real container.
        if (rpmObject != null) {
            SP_D_BGINDUSTRYEXP((IndustryExperience) rpmObject, messageContext);
        }
    }

    static {
        // The single container class is registered with the factory so that requests for
        // IndustryExperience are served by this manager. CONTAINERS and FIELDPROPERTYMAP are
        // created by their field initializers above, which run before this block.
        CONTAINERS.add(IndustryExperience.class.getName());
        // register this manager with all classes defined in containers
        // list
        String names[] = new String[CONTAINERS.size()];
        CONTAINERS.toArray(names);
        for (int i = 0; i < names.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(
                    names[i],
                    ResourceIndustryExperienceManager.class);
        }

        // create properties to field names mapping
        FIELDPROPERTYMAP.put(PROPERTY_EXPERIENCE_ID, NAME_EXPERIENCE_ID);
        // Each public property name maps to its qualified column name, and getJoinCondition
        // depends on these entries for its lookups.
        FIELDPROPERTYMAP.put(PROPERTY_RESOURCE_ID, NAME_RESOURCE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_CLASSIFICATION, NAME_CLASSIFICATION);
        FIELDPROPERTYMAP.put(PROPERTY_INDUSTRY_ID, NAME_INDUSTRY_ID);
        FIELDPROPERTYMAP.put(PROPERTY_PROF_LEVEL, NAME_PROF_LEVEL);

        // create field names
        FIELD_NAMES = new String[] { NAME_EXPERIENCE_ID, NAME_RESOURCE_ID, NAME_CLASSIFICATION, NAME_INDUSTRY_ID,
                NAME_PROF_LEVEL };

        // create all fields string
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        // Joins the names with commas and no spaces, giving
        // "RESOURCE_INDUSTRY_EXPERIENCE.EXPERIENCE_ID,RESOURCE_INDUSTRY_EXPERIENCE.RESOURCE_ID,"
        // and so on through PROF_LEVEL.
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Argument order: slot 0 is always null, slot 1 is the parent resource ID, slot 2 is the fixed
     * Integer 98, and slot 3 is the current user's ID. Without a parent, slot 1 stays null. The
     * procedure's result is returned as the new record's ID.
     */
    private String SP_I_BGINDUSTRYEXP(IndustryExperience industryexperience, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_I_BGINDUSTRYEXP";
        Object args[] = new Object[4];
        args[0] = null;
        if (industryexperience.getParent() != null) {
            args[1] = industryexperience.getParent().getID();
        }
        args[2] = new Integer(98);
        args[3] = getUser(messageContext).getID();
        return executeProcedure(messageContext, name, args);
    }

    /**
     * Arguments are the experience ID, the classification ID as a string, the industry and
     * proficiency IDs as Integers, and the user ID, with null left for any property that is unset.
     * Industry and proficiency IDs go through new Integer(String), which throws
     * NumberFormatException if an ID is not a decimal number.
     */
    private void SP_U_BGINDUSTRYEXP(IndustryExperience industryexperience, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_BGINDUSTRYEXP";
        Object args[] = new Object[5];
        args[0] = industryexperience.getID();
        if (industryexperience.getClassification() != null) {
            args[1] = industryexperience.getClassification().getID();
        }
        if (industryexperience.getIndustry() != null) {
            args[2] = new Integer(industryexperience.getIndustry().getID());
        }
        if (industryexperience.getProficiency() != null) {
            args[3] = new Integer(industryexperience.getProficiency().getID());
        }
        args[4] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * The parent resource ID is read back through ManagerUtil.getParentId using this table, its
     * key column and its resource column, rather than taken from the container. Slot 2 is the
     * literal "X", and slot 3 is the current user's ID.
     */
    private void SP_D_BGINDUSTRYEXP(IndustryExperience industryexperience, MessageContext messageContext)
            throws RPMException, SQLException {
        String name = "SP_D_BGINDUSTRYEXP";
        Object args[] = new Object[4];
        args[0] = industryexperience.getID();
        args[1] = ManagerUtil.getParentId(this, industryexperience, messageContext, TABLE_NAME, NAME_EXPERIENCE_ID,
                NAME_RESOURCE_ID);
        args[2] = "X";
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }
}
