/*
 * Maps rows of the RESOURCE_EDUCATION table to Education containers and writes changes back
 * through stored procedures. When reading, getAllFields supplies the comma-joined column list and
 * decodeRow reads each column by its position in that list. decodeRelatedFields saves the row's
 * resource id, and loadRelatedObjects then loads the parent Resource from it. createObject,
 * updateObject and doDelete each build a parameter array and call SP_I_EDUCATION, SP_U_EDUCATION
 * or SP_D_EDUCATION through executeProcedure. The static initializer registers Education with the
 * manager factory and builds the column list and property-to-column map that every instance
 * shares.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.Resource;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 *  Class for managing database access to Resource_Education data.
 */
public final class ResourceEducationManager extends AbstractRPMObjectManager {

    /**
     * Container class names this manager serves; the static block registers each one with
     * RPMManagerFactory so that lookups by Education's class name resolve to this manager.
     */
    private final static HashSet CONTAINERS;

    /**
     * Maps container property names to table-qualified column names, filled once in the static
     * block. GRADUATION and APPOINTED have no PROPERTY constant, so they have no entry here.
     */
    private static final HashMap FIELDPROPERTYMAP;

    /*
     * Fields Definitions.
     */
    public static final int ID_EDUCATION_ID = 1;
    /**
     * Each ID_ constant equals the 1-based position of its column in FIELD_NAMES, and decodeRow
     * reads the result set by these same numbers.
     */
    public static final int TYPE_EDUCATION_ID = Types.CHAR;
    public static final String NAME_EDUCATION_ID = "RESOURCE_EDUCATION.EDUCATION_ID";
    public static final String PROPERTY_EDUCATION_ID = "ID";

    public static final int ID_RESOURCE_ID = 2;
    public static final int TYPE_RESOURCE_ID = Types.CHAR;
    public static final String NAME_RESOURCE_ID = "RESOURCE_EDUCATION.RESOURCE_ID";
    public static final String PROPERTY_RESOURCE_ID = "RESOURCEID";

    public static final int ID_DEGREE = 3;
    public static final int TYPE_DEGREE = Types.VARCHAR;
    public static final String NAME_DEGREE = "RESOURCE_EDUCATION.DEGREE";
    public static final String PROPERTY_DEGREE = "DEGREEPROGRAM";

    public static final int ID_GRADUATION = 4;
    public static final int TYPE_GRADUATION = Types.CHAR;
    /**
     * Selected as column 4 but never read by decodeRow and absent from FIELDPROPERTYMAP; the same
     * holds for APPOINTED at column 6.
     */
    public static final String NAME_GRADUATION = "RESOURCE_EDUCATION.GRADUATION";

    public static final int ID_GRADUATION_DATE = 5;
    public static final int TYPE_GRADUATION_DATE = Types.DATE;
    public static final String NAME_GRADUATION_DATE = "RESOURCE_EDUCATION.GRADUATION_DATE";
    public static final String PROPERTY_GRADUATION_DATE = "CERTIFICATIONGRADUATEDATE";

    public static final int ID_APPOINTED = 6;
    public static final int TYPE_APPOINTED = Types.CHAR;
    public static final String NAME_APPOINTED = "RESOURCE_EDUCATION.APPOINTED";

    public static final int ID_APPOINTED_DATE = 7;
    public static final int TYPE_APPOINTED_DATE = Types.DATE;
    public static final String NAME_APPOINTED_DATE = "RESOURCE_EDUCATION.APPOINTED_DATE";
    public static final String PROPERTY_APPOINTED_DATE = "APPOINTEDDATE";

    public static final int ID_SPECIALIZATION = 8;
    public static final int TYPE_SPECIALIZATION = Types.VARCHAR;
    public static final String NAME_SPECIALIZATION = "RESOURCE_EDUCATION.SPECIALIZATION";
    public static final String PROPERTY_SPECIALIZATION = "SPECIALIZATION";

    public static final int ID_ORGANIZATION = 9;
    public static final int TYPE_ORGANIZATION = Types.VARCHAR;
    public static final String NAME_ORGANIZATION = "RESOURCE_EDUCATION.ORGANIZATION";
    public static final String PROPERTY_ORGANIZATION = "ORGANIZATION";

    public static final int ID_HONORS_AWARDS = 10;
    public static final int TYPE_HONORS_AWARDS = Types.VARCHAR;
    public static final String NAME_HONORS_AWARDS = "RESOURCE_EDUCATION.HONORS_AWARDS";
    public static final String PROPERTY_HONORS_AWARDS = "HONOURSAWARDS";

    private static final String TABLE_NAME = "RESOURCE_EDUCATION";
    private static final String FIELD_NAMES[];
    private static final String ALL_FIELDS;

    public String getTableName() {
        return ResourceEducationManager.TABLE_NAME;
    }

    protected String[] getFieldsNames() {
        return ResourceEducationManager.FIELD_NAMES;
    }

    protected String getAllFields() {
        return ResourceEducationManager.ALL_FIELDS;
    }

    public String getPrimaryKey() {
        return ResourceEducationManager.NAME_EDUCATION_ID;
    }

    /**
     * Always 0: Education is the only container type of this manager.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        return new Integer(0);
    }

    protected HashMap getPropertiesMap() {
        return ResourceEducationManager.FIELDPROPERTYMAP;
    }

    /**
     * Builds the WHERE clause that selects education rows under a parent. A ResourceManager parent
     * filters on RESOURCE_ID and a ResourceEducationManager parent filters on EDUCATION_ID, each
     * with one bind parameter. For any other parent the unsupported-join handler is called, and
     * the result stays null if that handler returns.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager parentManager, String extraWhere, String contextName) throws RPMException {

        JoinCondition joinCondition = null;
        if (parentManager instanceof ResourceManager) {
            StringBuffer condition = new StringBuffer();
            condition.append(" RESOURCE_ID ");
            condition.append(" = ?"); //$NON-NLS-1$

            // getJoinCondition only copies the condition string for these parents. The table name
            // is therefore set explicitly below.
            joinCondition = getJoinCondition(parentManager, condition.toString(), 1, null, null);

            // A null or empty extraWhere leaves the condition as is. Otherwise it is ANDed on,
            // e.g. " RESOURCE_ID  = ? AND X" for extraWhere "X".
            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ").append(extraWhere); //$NON-NLS-1$
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        } else if (parentManager instanceof ResourceEducationManager) {

            StringBuffer condition = new StringBuffer();
            condition.append(" EDUCATION_ID ");
            condition.append(" = ?"); //$NON-NLS-1$

            joinCondition = getJoinCondition(parentManager, condition.toString(), 1, null, null);

            if (extraWhere != null && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ").append(extraWhere); //$NON-NLS-1$
                joinCondition.setCondition(sb.toString());
            }
            joinCondition.setTableName(getTableName());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * Level, containerName and contextName are ignored. With no parent the condition is used as a
     * standalone query on this table. For the two known parents only the condition text is set, so
     * a null condition becomes the empty string and the caller adds the table name.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager parentManager, String condition, int level, String containerName, String contextName)
            throws RPMException {

        JoinCondition joinCondition = null;

        if (parentManager == null) {

            joinCondition = new JoinCondition();
            // just set table name
            joinCondition.setTableName(getTableName());

            if (condition != null) {
                joinCondition.setCondition(condition);
            }
        } else if (parentManager instanceof ResourceEducationManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            if (condition != null) {
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else if (parentManager instanceof ResourceManager) {

            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            if (condition != null) {
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * Education has no sub-table relationship, so every parent is routed to the unsupported-join
     * handler.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager parentManager, String condition, int level, String containerName, String contextName) throws RPMException {

        JoinCondition joinCondition = null;
        // resource_education object doesn't support this relationship, no container exists
        ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.SUB_TABLE_JOIN);
        return joinCondition;
    }

    /**
     * Creates the container; only its base fields are set later by decodeRow,
     * related objects are set in loadRelatedObjects.
     */
    protected RPMObject createContainer(int containerId) {


        RPMObject container = null;
        // Create an apropriate container
        container = new Education();
        return container;
    }

    /**
     * Column numbers follow FIELD_NAMES order: 1 id, 3 degree, 5 graduation date, 7 appointed
     * date, 8 specialization, 9 organization, 10 honours. Column 2 is handled in
     * decodeRelatedFields. With loadDelta the delta setters are used instead of the plain setters
     * on the same values. rpmObject must be an Education, since the cast fails for any other type.
     */
    protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject, boolean loadDelta) throws SQLException {
        RPMObject container = rpmObject;

        // The id is set directly on the container in both branches, so only the other fields
        // depend on loadDelta.
        container.setID(resultSet.getString(1));

        if (loadDelta) {


            ((Education) container).deltaOrganization(resultSet.getString(9));

            ((Education) container).deltaDegreeProgram(resultSet.getString(3));

            ((Education) container).deltaSpecialization(resultSet.getString(8));

            ((Education) container).deltaCertificationGraduateDate(DateUtil.convertToCalendar(resultSet.getDate(5)));

            ((Education) container).deltaAppointedDate(DateUtil.convertToCalendar(resultSet.getDate(7)));

            ((Education) container).deltaHonoursAwards(resultSet.getString(10));

        } else {

            ((Education) container).setOrganization(resultSet.getString(9));

            ((Education) container).setDegreeProgram(resultSet.getString(3));

            ((Education) container).setSpecialization(resultSet.getString(8));

            ((Education) container).setCertificationGraduateDate(DateUtil.convertToCalendar(resultSet.getDate(5)));

            ((Education) container).setAppointedDate(DateUtil.convertToCalendar(resultSet.getDate(7)));

            ((Education) container).setHonoursAwards(resultSet.getString(10));

        }

        return container;
    }

    /**
     * Stores RESOURCE_ID under key (containerIdx, 2). loadRelatedObjects reads that same key
     * later, so the two must stay in step.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap objectRelatedFieldValueMap,
            int containerIdx) throws RPMException, SQLException {
        String parentId = resultSet.getString(2);

        objectRelatedFieldValueMap.put(containerIdx, 2, parentId);
        return objectRelatedFieldValueMap;
    }

    /**
     * Rebuilds the parent link from the resource id saved by decodeRelatedFields. It fetches the
     * Resource manager from the factory and loads the Resource by primary key, passing loadDelta
     * through. The result is attached as parent with deltaParent or setParent. A null saved id
     * goes to handleNoId instead.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap objectRelatedFieldValueMap, int containerIdx,
            boolean loadDelta) throws RPMException, SQLException, ParseException {
        Education container = (Education) rpmObject;
        String mainId = (String) objectRelatedFieldValueMap.get(containerIdx, 2);
        if (mainId != null) {
            ResourceManager mainManager = (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(Resource.class.getName());
            // The Resource is seeded with only the id, which loadByPrimaryKey needs as its key.
            // Its return value replaces this temporary object.
            Resource mainContainer = new Resource();
            mainContainer.setID(mainId);
            mainContainer = (Resource) mainManager.loadByPrimaryKey(mainContainer, null, messageContext, loadDelta);

            if (loadDelta) {
                container.deltaParent(mainContainer);
            } else {
                container.setParent(mainContainer);
            }

        } else {
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID);
        }


        return rpmObject;
    }

    public void createObject(RPMObject rpmObject, MessageContext context) throws SQLException, RPMException {
        Education resourceEducation = (Education) rpmObject;
        // The value SP_I_EDUCATION returns from the procedure becomes the new object's ID. Field
        // values are not sent on insert; the other fields reach the database only through a later
        // update.
        resourceEducation.setID(SP_I_EDUCATION(resourceEducation, context));
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException {

        Education resourceEducation = (Education) rpmObject;

        // The update procedure runs only if at least one tracked field or the parent has been
        // modified. Otherwise no database call is made and the object is returned unchanged.
        if (resourceEducation.testOrganizationModified() || resourceEducation.testDegreeProgramModified()
                || resourceEducation.testSpecializationModified() || resourceEducation.testCertificationGraduateDateModified()
                || resourceEducation.testAppointedDateModified() || resourceEducation.testParentModified()
                || resourceEducation.testHonoursAwardsModified()) {
            SP_U_EDUCATION(resourceEducation, messageContext);
        }
        return resourceEducation;
    }

    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        // A null object makes delete a no-op.
        if (rpmObject != null) {
            Education resourceEducation = (Education) rpmObject;
            SP_D_EDUCATION(resourceEducation, messageContext);
        }
    }

    /**
     * Parameter slots: 0 is always null, 1 is the parent id or null when no parent is set, 2 is
     * the action code, and 3 is the current user's id. The return value is whatever
     * executeProcedure yields, which createObject uses as the ID.
     */
    private String SP_I_EDUCATION(Education education, MessageContext messageContext) throws SQLException, RPMException {
        String sp = "SP_I_EDUCATION";
        Object[] params = new Object[4];

        params[0] = null;
        if (education.getParent() != null) {
            params[1] = education.getParent().getID();
        }

        //  ACTION
        params[2] = new Integer(102);

        params[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, sp, params);
    }

    private void SP_U_EDUCATION(Education education, MessageContext messageContext) throws SQLException, RPMException {
        String sp = "SP_U_EDUCATION";
        // Ten positional parameters. Slot 0 is the record id and slot 9 is the current user. Slots
        // 4 and 6 are always null, and slots 5 and 7 carry the two dates.
        Object[] params = new Object[10];

        params[0] = education.getID();


        params[1] = education.getOrganization();

        params[2] = education.getDegreeProgram();

        params[3] = education.getSpecialization();


        params[4] = null;


        Calendar calGraduate = education.getCertificationGraduateDate();
        if (calGraduate != null) {
            // java.sql.Date.toString renders the calendar's instant as yyyy-mm-dd in the JVM's
            // default time zone. A null calendar sends null instead.
            Date d = new Date(calGraduate.getTimeInMillis());
            params[5] = d.toString();
        } else {
            params[5] = null;
        }

        params[6] = null;

        Calendar calAppointed = education.getAppointedDate();
        if (calAppointed != null) {
            Date d = new Date(calAppointed.getTimeInMillis());
            params[7] = d.toString();
        } else {
            params[7] = null;
        }

        params[8] = education.getHonoursAwards();

        params[9] = getUser(messageContext).getID();

        executeProcedure(messageContext, sp, params);

    }

    /**
     * Deletion needs the parent resource id. ManagerUtil.getParentId resolves it from this table
     * by the EDUCATION_ID and RESOURCE_ID columns, using the current message context.
     */
    private void SP_D_EDUCATION(Education education, MessageContext messageContext) throws RPMException, SQLException {
        String sp = "SP_D_EDUCATION";
        Object[] params = new Object[4];

        params[0] = education.getID();

        params[1] = ManagerUtil.getParentId(this, education, messageContext, getTableName(), "EDUCATION_ID", "RESOURCE_ID"); //$NON-NLS-1$ //$NON-NLS-2$

        //      ACTION
        params[2] = "X";

        params[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, sp, params);

    }

    static {
        // Runs once when the class loads. Registration with the factory happens here, so Education
        // lookups only resolve after this class is loaded.
        CONTAINERS = new HashSet();
        CONTAINERS.add(Education.class.getName());

        // Copies the set into an array before registering each name; with one entry this registers
        // only Education.
        String container[] = new String[CONTAINERS.size()];
        CONTAINERS.toArray(container);

        for (int i = 0; i < container.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(container[i], ResourceEducationManager.class);
        }

        FIELDPROPERTYMAP = new HashMap();
        FIELDPROPERTYMAP.put(ResourceEducationManager.PROPERTY_EDUCATION_ID, ResourceEducationManager.NAME_EDUCATION_ID);
        FIELDPROPERTYMAP.put(ResourceEducationManager.PROPERTY_RESOURCE_ID, ResourceEducationManager.NAME_RESOURCE_ID);

        FIELDPROPERTYMAP.put(ResourceEducationManager.PROPERTY_DEGREE, ResourceEducationManager.NAME_DEGREE);
        FIELDPROPERTYMAP.put(ResourceEducationManager.PROPERTY_GRADUATION_DATE, ResourceEducationManager.NAME_GRADUATION_DATE);
        FIELDPROPERTYMAP.put(ResourceEducationManager.PROPERTY_APPOINTED_DATE, ResourceEducationManager.NAME_APPOINTED_DATE);
        FIELDPROPERTYMAP.put(ResourceEducationManager.PROPERTY_SPECIALIZATION, ResourceEducationManager.NAME_SPECIALIZATION);
        FIELDPROPERTYMAP.put(ResourceEducationManager.PROPERTY_ORGANIZATION, ResourceEducationManager.NAME_ORGANIZATION);
        FIELDPROPERTYMAP.put(ResourceEducationManager.PROPERTY_HONORS_AWARDS, ResourceEducationManager.NAME_HONORS_AWARDS);

        // The order of this array fixes the column positions that the ID_ constants and decodeRow
        // depend on. Reordering it would shift every index read in decodeRow.
        FIELD_NAMES = new String[]{ResourceEducationManager.NAME_EDUCATION_ID, ResourceEducationManager.NAME_RESOURCE_ID,
            ResourceEducationManager.NAME_DEGREE, ResourceEducationManager.NAME_GRADUATION,
            ResourceEducationManager.NAME_GRADUATION_DATE, ResourceEducationManager.NAME_APPOINTED,
            ResourceEducationManager.NAME_APPOINTED_DATE, ResourceEducationManager.NAME_SPECIALIZATION, ResourceEducationManager.NAME_ORGANIZATION,
            ResourceEducationManager.NAME_HONORS_AWARDS};
        // The buffer is seeded with the first name, and the loop's update clause appends a comma
        // and the next name. The empty body is intentional. With ten names this yields
        // "RESOURCE_EDUCATION.EDUCATION_ID,RESOURCE_EDUCATION.RESOURCE_ID,…" with nine commas and
        // no trailing comma.
        StringBuffer fieldcat = new StringBuffer(ResourceEducationManager.FIELD_NAMES[0]);
        for (int i = 1; i < ResourceEducationManager.FIELD_NAMES.length; fieldcat.append(",").append(
                ResourceEducationManager.FIELD_NAMES[i++])) {
        }
        ALL_FIELDS = fieldcat.toString();
    }
}
