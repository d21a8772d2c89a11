package com.ibm.rpm.resource.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.resource.containers.ResourceRates;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager class to retrieve Rates objects.
 */
public class ResourceRatesManager extends AbstractRPMObjectManager {

    /**
     * Logger instance.
     */
    private static Log logger = LogFactory
            .getLog(ResourceRatesManager.class);

    /**
     * Map of the object's properties and their column names.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Names of the container classes handled by this manager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * The constant defines Rate Id property ID.
     */
    public static final int ID_RATE_ID = 1;
    /**
     * The constant defines Rate Id type.
     */
    public static final int TYPE_RATE_ID = 1;
    /**
     * The constant defines Rate Id Name.
     */
    public static final String NAME_RATE_ID = "RATES.RATE_ID";
    /**
     * The constant defines Rate Id property name.
     */
    public static final String PROPERTY_RATE_ID = "ID";

    /**
     * This constant defines Regular Cost property ID.
     */
    public static final int ID_REGULAR_COST = 2;
    /**
     * This constant defines Regular Cost property type.
     */
    public static final int TYPE_REGULAR_COST = 3;
    /**
     * This constant defines Regular Cost property name.
     */
    public static final String NAME_REGULAR_COST = "RATES.REGULAR_COST";
    /**
     * This constant defines Regular Cost property name.
     */
    public static final String PROPERTY_REGULAR_COST = "REGULARCOSTPERHOUR";

    /**
     * This constant defines Regular Sale property ID.
     */
    public static final int ID_REGULAR_SALE = 3;
    /**
     * This constant defines Regular Sale property type.
     */
    public static final int TYPE_REGULAR_SALE = 3;
    /**
     * This constant defines Regular Sale property name.
     */
    public static final String NAME_REGULAR_SALE = "RATES.REGULAR_SALE";
    /**
     * This constant defines Special Cost property ID.
     */
    public static final int ID_SPECIAL_COST = 4;
    /**
     * This constant defines Special Cost property type.
     */
    public static final int TYPE_SPECIAL_COST = 3;
    /**
     * This constant defines Special Cost property name.
     */
    public static final String NAME_SPECIAL_COST = "RATES.SPECIAL_COST";
    /**
     * This constant defines Special Sale property ID.
     */
    public static final int ID_SPECIAL_SALE = 5;
    /**
     * This constant defines Special Sale property type.
     */
    public static final int TYPE_SPECIAL_SALE = 3;
    /**
     * This constant defines Special Sale property name.
     */
    public static final String NAME_SPECIAL_SALE = "RATES.SPECIAL_SALE";

    /**
     * This constant defines Record User property ID.
     */
    public static final int ID_REC_USER = 6;
    /**
     * This constant defines Record User property type.
     */
    public static final int TYPE_REC_USER = 1;
    /**
     * This constant defines Record User property name.
     */
    public static final String NAME_REC_USER = "RATES.REC_USER";
    /**
     * This constant defines Record Date/Time property ID.
     */
    public static final int ID_REC_DATETIME = 7;
    /**
     * This constant defines Record Date/Time property type.
     */
    public static final int TYPE_REC_DATETIME = 93;
    /**
     * This constant defines Record Date/Time property name.
     */
    public static final String NAME_REC_DATETIME = "RATES.REC_DATETIME";
    /**
     * This constant defines Element Id property ID.
     */
    public static final int ID_ELEMENT_ID = 8;
    /**
     * This constant defines Element Id property type.
     */
    public static final int TYPE_ELEMENT_ID = 1;
    /**
     * This constant defines Element Id property name.
     */
    public static final String NAME_ELEMENT_ID = "RATES.ELEMENT_ID";

    /**
     * Name of the Table in the database, with which the Manager works.
     */
    private static final String TABLE_NAME = "RATES";

    /**
     * Field names array.
     */
    private static final String[] FIELD_NAMES = new String[]{NAME_RATE_ID,
            NAME_REGULAR_COST, NAME_REGULAR_SALE,
            NAME_SPECIAL_COST, NAME_SPECIAL_SALE,
            NAME_REC_USER, NAME_REC_DATETIME,
            NAME_ELEMENT_ID};

    /**
     * String of all field names.
     */
    private static final String ALL_FIELDS;

    /**
     * Initialize the container map.
     */
    static {
        // Registers ResourceRates with the factory so that requests for that container class are
        // routed to this manager. This runs once, when the class is first loaded.
        CONTAINERS.add(ResourceRates.class.getName());

        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(
                    objs[i],
                    ResourceRatesManager.class);
        }

        // Maps property names to column names; only ID and REGULARCOSTPERHOUR are listed here.
        FIELDPROPERTYMAP.put(PROPERTY_RATE_ID, NAME_RATE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_REGULAR_COST, NAME_REGULAR_COST);
    }

    /**
     * Make field names a big string.
     */
    static {
        // Joins the names with commas and no trailing separator, for example
        // "RATES.RATE_ID,RATES.REGULAR_COST,...,RATES.ELEMENT_ID". Starting from index 0 requires
        // FIELD_NAMES to hold at least one entry.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * @see AbstractRPMObjectManager
     *      #getTableName()
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * @see AbstractRPMObjectManager
     *      #getFieldsNames()
     */
    protected String[] getFieldsNames() {
        // This returns the shared static array rather than a copy, so callers must not modify it.
        return FIELD_NAMES;
    }

    /**
     * @see AbstractRPMObjectManager
     *      #getAllFields()
     */

    protected String getAllFields() {
        // The result is built once in the static block and reused for every query.
        return ALL_FIELDS;
    }

    /**
     * @see AbstractRPMObjectManager
     *      #getPrimaryKey()
     */
    public String getPrimaryKey() {
        // RATE_ID is the key column; it is also the column that decodeRow reads into setID.
        return NAME_RATE_ID;
    }

    /**
     * Returns an Integer describing the container type.
     *
     * @param resultSet result set
     * @return Integer describing container type
     * @throws RPMException on framework error
     * @throws SQLException on sql error
     */
    protected Integer getContainerType(ResultSet resultSet)
            throws RPMException, SQLException {
        // Only one container type exists, so the result set is not consulted and 0 is always
        // returned.
        return new Integer(0);
    }

    /**
     * The abstract property maps method, which manager implements.
     *
     * @return HashMap of object property maps
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Create Object container.
     *
     * @param typeId the type ot the container
     * @return Object container
     * @throws RPMException on framework error
     */
    protected RPMObject createContainer(int typeId)
            throws RPMException {
        // typeId is ignored, because every row becomes a ResourceRates object.
        return new ResourceRates();
    }

    /**
     * Creating records is not allowed; reports this through ExceptionUtil.
     *
     * @param rpmObject       RPMObject with data
     * @param messageContext MessageContext
     * @throws SQLException   on sql error
     * @throws RPMException   on framework error
     * @throws ParseException on parse error
     */
    public void createObject(RPMObject rpmObject,
                             MessageContext messageContext)
            throws java.sql.SQLException,
            RPMException, ParseException {
        // Rates cannot be created through this manager; the request is always reported instead of
        // being performed.
        ExceptionUtil
                .handleMethodException(this, ErrorCodes.UNSUPPORTED_METHOD,
                        ExceptionUtil.CREATE_OBJECT);
    }

    /**
     * Decode result set
     * into resources rates object.
     *
     * @param rs        ResultSet
     * @param rpmObject received rpm object
     * @param useDelta  boolean
     * @return RPMObject - Entry point rpm object
     * @throws RPMException   on framework error
     * @throws SQLException   on sql error
     * @throws ParseException on parse error
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
                                  boolean useDelta)
            throws RPMException, SQLException, ParseException {

        // The caller supplies a ResourceRates container, as made by createContainer; any other
        // RPMObject type fails this cast with a ClassCastException.
        ResourceRates resourceRates = (ResourceRates) rpmObject;

        // Column positions follow the order of FIELD_NAMES, so the select list must keep RATE_ID
        // first and the four rate columns in positions 2 to 5. Reordering FIELD_NAMES would
        // silently shift these values.
        resourceRates.setID(rs.getString(1));

        // In delta mode the delta methods are used instead of the plain setters. Only columns 1 to
        // 5 are read in either mode; REC_USER, REC_DATETIME and ELEMENT_ID are selected but never
        // decoded.
        if (useDelta) {
            // ResultSet.getDouble returns 0 for an SQL NULL, so a missing rate arrives here as 0.0
            // rather than null.
            resourceRates.deltaRegularCostPerHour(
                    new Double(rs.getDouble(2)));
            resourceRates.deltaSellingRatePerHour(
                    new Double(rs.getDouble(3)));
            resourceRates.deltaSpecialCostPerHour(
                    new Double(rs.getDouble(4)));
            resourceRates.deltaSpecialSellingRatePerHour(
                    new Double(rs.getDouble(5)));
        } else {

            resourceRates.setRegularCostPerHour(
                    new Double(rs.getDouble(2)));
            resourceRates.setSellingRatePerHour(
                    new Double(rs.getDouble(3)));
            resourceRates.setSpecialCostPerHour(
                    new Double(rs.getDouble(4)));
            resourceRates.setSpecialSellingRatePerHour(
                    new Double(rs.getDouble(5)));

        }
        return rpmObject;
    }

    /**
     * Deleting rates is not supported; reports this through ExceptionUtil.
     *
     * @param rpmObject  to delete
     * @param msgContext MessageContext
     * @throws SQLException   on sql error
     * @throws RPMException   on framework error
     * @throws ParseException on parse error
     */
    protected void doDelete(RPMObject rpmObject, MessageContext msgContext)
            throws java.sql.SQLException, RPMException,
            ParseException {

        // Deletion is always reported as not allowed for this object.
        ExceptionUtil.handleNoDelete(this, rpmObject);
    }

    /**
     * @see AbstractRPMObjectManager
     *      #getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager,String, String)
     */
    protected JoinCondition getForeignKeyCondition(
            RPMObjectManager clientManager, String extraWhere, String contextName)
            throws RPMException {

        // Foreign-key joins into rates are never supported, so this path always reports the case
        // and yields null.
        ExceptionUtil.handleUnsupportedJoinCondition(this, clientManager,
                ExceptionUtil.FOREIGN_KEY);
        return null;
    }

    /**
     * @see AbstractRPMObjectManager
     *      #getJoinCondition(com.ibm.rpm.framework.RPMObjectManager, String, int, String,
     *      String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager clientManager,
                                             String condition,
                                             int level,
                                             String containerName, String contextName)
            throws RPMException {

        JoinCondition joinCondition = null;

        // A null client manager means rates are queried directly rather than joined from another
        // object, so the condition applies to the RATES table itself.
        if (clientManager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());

            StringBuffer where = new StringBuffer();
            // The condition is used verbatim as the whole condition. When it is null, the
            // condition is an empty string.
            if (condition != null) {
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else {
            // Joins requested by any client manager are reported as unsupported. If the handler
            // returns normally, the method returns null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, clientManager,
                    ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * @see AbstractRPMObjectManager
     *      #getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager, String, int, String,
     *      String)
     */
    protected JoinCondition getSubTableJoinCondition(
            RPMObjectManager clientManager,
            String condition, int level, String containerName,
            String contextName) throws RPMException {

        JoinCondition joinCondition = null;
        // ResourceAttributeManager and ResourceManager each get a subquery on their own RATE_ID
        // column against RATES.RATE_ID. Any other client manager gets no condition.
        if (clientManager instanceof ResourceAttributeManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_COMPETENCIES.RATE_ID");
            where.append(" IN (SELECT ");
            where.append(ResourceRatesManager.NAME_RATE_ID);
            where.append(" FROM ");
            where.append(this.getTableName());
            // The WHERE clause is added only when the condition is present, and its text is
            // appended unchanged.
            if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else if (clientManager instanceof ResourceManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("RESOURCES.RATE_ID");
            where.append(" IN (SELECT ");
            where.append(ResourceRatesManager.NAME_RATE_ID);
            where.append(" FROM ");
            where.append(this.getTableName());
            // The same rule applies as in the competencies branch: the filter is appended only
            // when the condition is not null.
            if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else {
            // Unsupported clients are passed to the handler, and null is returned if it does not
            // throw.
            ExceptionUtil.handleUnsupportedJoinCondition(this, clientManager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * @see AbstractRPMObjectManager
     *      #updateObject(RPMObject, com.ibm.rpm.framework.RPMObjectScope, MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject,
                                  RPMObjectScope rpmScope, MessageContext msgContext)
            throws SQLException, RPMException, ParseException {
        // Updates are refused in the same way as creation, with the same message code, and null is
        // returned if the handler returns.
        ExceptionUtil
                .handleMethodException(this, ErrorCodes.UNSUPPORTED_METHOD,
                        ExceptionUtil.UPDATE_OBJECT);
        return null;
    }

}
