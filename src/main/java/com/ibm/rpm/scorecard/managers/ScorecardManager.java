/*
 * Reads and writes a five-level scorecard tree (folder, scorecard, category, question, response)
 * held in one table per context. All five levels share one column layout, and rows are told apart
 * by TYPE_ID and linked to their parent through PARENT_ID. On reads, the framework builds a
 * container from TYPE_ID with createContainer and fills it with decodeRow. It then keeps each
 * row's PARENT_ID through decodeRelatedFields and, in loadRelatedObjects, loads the parent and the
 * children that the scope asks for. Writes go only through stored procedures: createObject fills
 * null defaults and inserts, updateObject dispatches by type to per-level update methods, and
 * doDelete removes a row. The table and table type both come from the object's context name, which
 * is filled in from its module the first time either is needed.
 */
package com.ibm.rpm.scorecard.managers;

import com.ibm.rpm.asset.managers.AssetModuleManager;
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
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.managers.ScopeManagementModuleManager;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;
import com.ibm.rpm.scorecard.containers.AbstractScorecardEntity;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;
import com.ibm.rpm.scorecard.scope.AbstractScorecardScope;
import com.ibm.rpm.scorecard.scope.ScorecardCategoryScope;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.scorecard.scope.ScorecardQuestionScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.scorecard.types.ProbabilityType;
import com.ibm.rpm.wbs.managers.WbsModuleManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This class is responsible for all the managing of the Scorecard base DOs.
 *
 */
public class ScorecardManager extends AbstractRPMObjectManager {

    /* Field mapping to database field names */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    
    /* Container classes (and subclasses) which this Manager handles */
    private static final HashSet CONTAINERS = new HashSet();
    
    // Field Descriptions
    public final static int ID_LEVEL_ID = 1, TYPE_LEVEL_ID = Types.INTEGER;

    /**
     * Each column is described by three constants: ID_ is its 1-based position in FIELD_NAMES,
     * TYPE_ is its java.sql.Types code, and NAME_ is its column name. The decode methods read
     * columns by these ID_ numbers, so a column list built from FIELD_NAMES has to keep this
     * order.
     */
    public final static String NAME_LEVEL_ID = "LEVEL_ID";

    public final static int ID_TYPE_ID = 2, TYPE_TYPE_ID = Types.INTEGER;

    public final static String NAME_TYPE_ID = "TYPE_ID";

    public final static int ID_MAX_RANK = 3, TYPE_MAX_RANK = Types.INTEGER;

    public final static String NAME_MAX_RANK = "MAX_RANK";

    public final static int ID_CHILD_COUNT = 4, TYPE_CHILD_COUNT = Types.INTEGER;

    public final static String NAME_CHILD_COUNT = "CHILD_COUNT";

    public final static int ID_DELETED_COUNT = 5, TYPE_DELETED_COUNT = Types.INTEGER;

    public final static String NAME_DELETED_COUNT = "DELETED_COUNT";

    public final static int ID_ELEMENT_ID = 6, TYPE_ELEMENT_ID = Types.CHAR;

    public final static String NAME_ELEMENT_ID = "ELEMENT_ID";

    /**
     * PROPERTY_ constants are container property keys; FIELDPROPERTYMAP pairs each of them with
     * the column, or column expression, that backs it.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public final static int ID_ELEMENT_NAME = 7, TYPE_ELEMENT_NAME = Types.VARCHAR;

    public final static String NAME_ELEMENT_NAME = "ELEMENT_NAME";

    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    public final static int ID_PARENT_ID = 8, TYPE_PARENT_ID = Types.CHAR;

    public final static String NAME_PARENT_ID = "PARENT_ID";

    public final static int ID_REC_USER = 9, TYPE_REC_USER = Types.CHAR;

    public final static String NAME_REC_USER = "REC_USER";

    public final static int ID_REC_STATUS = 10, TYPE_REC_STATUS = Types.CHAR;

    public final static String NAME_REC_STATUS = "REC_STATUS";

    public final static int ID_REC_DATETIME = 11, TYPE_REC_DATETIME = Types.TIMESTAMP;

    public final static String NAME_REC_DATETIME = "REC_DATETIME";

    public final static int ID_RANK = 12, TYPE_RANK = Types.VARCHAR;

    public final static String NAME_RANK = "RANK";

    public final static int ID_DESCRIPTION = 13, TYPE_DESCRIPTION = Types.VARCHAR;

    public final static String NAME_DESCRIPTION = "DESCRIPTION";

    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

    public final static int ID_WEIGHT = 14, TYPE_WEIGHT = Types.SMALLINT;

    public final static String NAME_WEIGHT = "WEIGHT";

    public static final String PROPERTY_WEIGHT = "WEIGHT";

    public final static int ID_CONVERTED_WEIGHT = 15, TYPE_CONVERTED_WEIGHT = Types.BIGINT;

    public final static String NAME_CONVERTED_WEIGHT = "CONVERTED_WEIGHT";

    public final static int ID_DEFAULT_ANSWER = 16, TYPE_DEFAULT_ANSWER = Types.CHAR;

    public final static String NAME_DEFAULT_ANSWER = "DEFAULT_ANSWER";

    /**
     * The DEFAULTRESPONSE property is backed by DEFAULT_ANSWER, a CHAR column that decodeResponse
     * reads by its first character.
     */
    public static final String PROPERTY_DEFAULT_ANSWER = "DEFAULTRESPONSE";

    public final static int ID_ANSWER_DESCRIPTION = 17, TYPE_ANSWER_DESCRIPTION = Types.VARCHAR;

    public final static String NAME_ANSWER_DESCRIPTION = "ANSWER_DESCRIPTION";

    public final static int ID_PROBABILITY_TYPE = 18, TYPE_PROBABILITY_TYPE = Types.SMALLINT;

    public final static String NAME_PROBABILITY_TYPE = "PROBABILITY_TYPE";

    /**
     * The PROBABILITYTYPE property is backed by a cast of the SMALLINT column PROBABILITY_TYPE,
     * not by the bare column; see the static block.
     */
    public static final String PROPERTY_PROBABILITY_TYPE = "PROBABILITYTYPE";

    public final static int ID_PROBABILITY_TYPE_CHANGED = 19, TYPE_PROBABILITY_TYPE_CHANGED = Types.SMALLINT;

    public final static String NAME_PROBABILITY_TYPE_CHANGED = "PROBABILITY_TYPE_CHANGED";

    public final static int ID_REPORT_FLAG = 20, TYPE_REPORT_FLAG = Types.SMALLINT;

    public final static String NAME_REPORT_FLAG = "REPORT_FLAG";

    /**
     * The TOREPORT property of a question is backed by REPORT_FLAG, which is decoded as zero
     * meaning false and any other value meaning true.
     */
    public static final String PROPERTY_REPORT_FLAG = "TOREPORT";

    public final static int ID_CONFIG_FLAG = 21, TYPE_CONFIG_FLAG = Types.INTEGER;

    public final static String NAME_CONFIG_FLAG = "CONFIG_FLAG";

    /**
     * The order must match the ID_ numbers: LEVEL_ID sits at index 0 (ID 1) and CONFIG_FLAG at
     * index 20 (ID 21), 21 names in all.
     */
    private static final String[] FIELD_NAMES = { NAME_LEVEL_ID, NAME_TYPE_ID,
            NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT,
            NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_REC_USER,
            NAME_REC_STATUS, NAME_REC_DATETIME, NAME_RANK, NAME_DESCRIPTION,
            NAME_WEIGHT, NAME_CONVERTED_WEIGHT, NAME_DEFAULT_ANSWER,
            NAME_ANSWER_DESCRIPTION, NAME_PROBABILITY_TYPE,
            NAME_PROBABILITY_TYPE_CHANGED, NAME_REPORT_FLAG, NAME_CONFIG_FLAG
    };

    /**
     * The comma-joined column list, built once when the class loads and returned by getAllFields.
     */
    private static final String ALL_FIELDS;
    static {
        // The buffer starts with the first name and each later name is preceded by a comma, so the
        // list has no leading or trailing comma, for example
        // "LEVEL_ID,TYPE_ID,MAX_RANK,...,CONFIG_FLAG". This needs FIELD_NAMES to be non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }
    
    
    static {
        // The set holds class names rather than classes; these same strings are the keys
        // registered with the manager factory below.
        CONTAINERS.add(ScorecardFolder.class.getName());
        CONTAINERS.add(Scorecard.class.getName());
        CONTAINERS.add(ScorecardCategory.class.getName());
        CONTAINERS.add(ScorecardQuestion.class.getName());
        CONTAINERS.add(ScorecardResponse.class.getName());

        // The set is copied into an array so that the registration loop walks a fixed snapshot of
        // the five names.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        for (int i = 0; i < objs.length; i++) {
            // Each container class name is mapped to ScorecardManager in the factory, so a lookup
            // by any of these five classes resolves to this manager.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                    ScorecardManager.class);
        }

        // Fill HashMap with field names => DB column names mapping
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        FIELDPROPERTYMAP.put(PROPERTY_WEIGHT, NAME_WEIGHT);
        FIELDPROPERTYMAP.put(PROPERTY_DEFAULT_ANSWER, NAME_DEFAULT_ANSWER);
        // The probability type is mapped to the expression returned by SqlUtil.castAsChar with
        // length 1 instead of to the plain column. Any code that builds SQL from this map for
        // PROBABILITYTYPE therefore gets that cast expression.
        FIELDPROPERTYMAP.put(PROPERTY_PROBABILITY_TYPE,
                SqlUtil.castAsChar(NAME_PROBABILITY_TYPE, 1));
        FIELDPROPERTYMAP.put(PROPERTY_REPORT_FLAG, NAME_REPORT_FLAG);
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
     */
    public String getTableName() {
        // This manager has no single table, because the table depends on the context. The
        // no-argument form is reported through ExceptionUtil, and null is returned only if that
        // call returns normally.
        ExceptionUtil.handleGetTableName(this);
        return null;
    }

    /**
     * Considers only the contextName element of the rpmObject.
     * 
     * @param rpmObject the object for which you need the corresponding table name
     */
    public String getTableName(RPMObject rpmObject) {
        // A missing context name is derived from the object's module and stored on the object, so
        // later calls on the same object reuse it. The cast requires the object to be an
        // AbstractScorecardEntity.
        if (rpmObject.getContextName() == null) {
            rpmObject.setContextName(ScorecardUtil
                    .getContextNameFromModule((AbstractScorecardEntity) rpmObject));
        }
        return ScorecardUtil.getTableName(rpmObject.getContextName());
    }

    /**
     * @param contextName
     *            the module from which you want the table name
     * @return the table name for the entities of the given module
     */
    public String getTableName(String contextName) {
        // This form does no derivation, so the caller must already know the context name.
        return ScorecardUtil.getTableName(contextName);
    }

    /**
     * Gives the table type for the object's context, filling in the context name the same lazy way
     * as getTableName. Every stored procedure call below passes this value as its first argument.
     */
    protected Integer getTableType(RPMObject rpmObject) {
        if (rpmObject.getContextName() == null) {
            rpmObject.setContextName(ScorecardUtil
                    .getContextNameFromModule((AbstractScorecardEntity) rpmObject));
        }
        return ScorecardUtil.getTableType(rpmObject.getContextName());
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        // The prebuilt list from the static block, in FIELD_NAMES order.
        return ALL_FIELDS;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        // ELEMENT_ID is the key; createObject sets it from the value that the insert procedure
        // returns.
        return NAME_ELEMENT_ID;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet) throws SQLException {
        // TYPE_ID is read by name and picks which container createContainer builds for the row.
        int typeId = resultSet.getInt(NAME_TYPE_ID);
        return new Integer(typeId);
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        // The type IDs 64, 222, 56, 55 and 15 are repeated in decodeRow, updateObject, getTypeId,
        // loadRelatedObjects and SP_U_SCORECARD. Adding or renumbering a type means changing every
        // one of these switches.
        switch (typeId) {
        case 64: // folder
            return new ScorecardFolder();
        case 222: // scorecard
            return new Scorecard();
        case 56: // category
            return new ScorecardCategory();
        case 55: // question
            return new ScorecardQuestion();
        case 15: // response
            return new ScorecardResponse();
        default:
            // An unknown type ID is reported through ExceptionUtil; null is returned only if that
            // call returns.
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
            return null;
        }
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(RPMObject,
     *      MessageContext)
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {
        // Defaults are applied only to properties that are still null, and they stay on the object
        // after the insert. The insert procedure itself receives only the table type, name, parent
        // ID, type ID and user, so these defaults keep the object free of nulls for later steps,
        // such as the getActive or getToReport unboxing done during updates.
        if (rpmObject instanceof Scorecard) {
            if (((Scorecard) rpmObject).getActive() == null) {
                ((Scorecard) rpmObject).setActive(new Boolean(false));
            }
            if (((Scorecard) rpmObject).getProbabilityType() == null) {
                ((Scorecard) rpmObject).setProbabilityType(ProbabilityType.None);
            }
            // A scorecard with no weight gets 1, the same default that categories and questions
            // get.
            if (((Scorecard) rpmObject).getWeight() == null) {
                ((Scorecard) rpmObject).setWeight(new Integer(1));
            }
        }
        if (rpmObject instanceof ScorecardCategory) {
            if (((ScorecardCategory) rpmObject).getProbabilityType() == null) {
                ((ScorecardCategory) rpmObject)
                        .setProbabilityType(ProbabilityType.None);
            }
            if (((ScorecardCategory) rpmObject).getWeight() == null) {
                ((ScorecardCategory) rpmObject).setWeight(new Integer(1));
            }
        }
        if (rpmObject instanceof ScorecardQuestion) {
            if (((ScorecardQuestion) rpmObject).getToReport() == null) {
                ((ScorecardQuestion) rpmObject).setToReport(new Boolean(false));
            }
            if (((ScorecardQuestion) rpmObject).getWeight() == null) {
                ((ScorecardQuestion) rpmObject).setWeight(new Integer(1));
            }
        }
        // A response differs from the other levels: its weight defaults to 0 rather than 1, and
        // its default-response flag defaults to false.
        if (rpmObject instanceof ScorecardResponse) {
            if (((ScorecardResponse) rpmObject).getDefaultResponse() == null) {
                ((ScorecardResponse) rpmObject).setDefaultResponse(new Boolean(
                        false));
            }
            if (((ScorecardResponse) rpmObject).getWeight() == null) {
                ((ScorecardResponse) rpmObject).setWeight(new Integer(0));
            }
        }
        // The ID returned by the procedure replaces whatever ID the object carried before. The
        // cast assumes one of the five scorecard containers.
        rpmObject
                .setID(SP_I_SCORECARD_ENTITY((AbstractScorecardEntity) rpmObject,
                        messageContext));
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow
     * (java.sql.ResultSet, com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject,
            boolean isDelta) throws RPMException, SQLException {
        // The type ID comes from the container, which createContainer chose from TYPE_ID.
        // ELEMENT_ID is read by position 6 for every type before any type-specific decoding.
        int typeId = rpmObject.retrieveTypeID();
        rpmObject.setID(resultSet.getString(ID_ELEMENT_ID));
        switch (typeId) {
        case 64:
            decodeFolder(resultSet, (ScorecardFolder) rpmObject, isDelta);
            break;
        case 222:
            decodeScorecard(resultSet, (Scorecard) rpmObject, isDelta);
            break;
        case 56:
            decodeCategory(resultSet, (ScorecardCategory) rpmObject, isDelta);
            break;
        case 55:
            decodeQuestion(resultSet, (ScorecardQuestion) rpmObject, isDelta);
            break;
        case 15:
            decodeResponse(resultSet, (ScorecardResponse) rpmObject, isDelta);
            break;
        default:
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
            break;
        }
        return rpmObject;
    }

    /**
     * A folder carries only the name and description shared by all entities, and no weight.
     */
    private void decodeFolder(ResultSet rs, ScorecardFolder rpmObject,
            boolean isDelta) throws SQLException {
        decodeScorecardEntity(rs, rpmObject, isDelta);
    }

    /**
     * In this and the other decode methods, isDelta picks the delta* setters over the set*
     * setters. The column reads are the same in both branches.
     */
    private void decodeScorecard(ResultSet rs, Scorecard rpmObject,
            boolean isDelta) throws RPMException, SQLException {
        if (isDelta) {
            // CONFIG_FLAG 0 gives inactive and any other value gives active, so both 1 and 2 read
            // as true. SP_U_SC_CONFIG_FLAG writes the flag back as 1 or 0.
            rpmObject
                    .deltaActive(rs.getInt(NAME_CONFIG_FLAG) == 0 ? new Boolean(
                            false) : new Boolean(true));
            // The stored integer is turned into a ProbabilityType through
            // ScorecardUtil.ProbabilityTypeID.getCategory. SP_U_SCORECARD does the reverse with
            // getId.
            rpmObject.deltaProbabilityType(ScorecardUtil.ProbabilityTypeID
                    .getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));
        } else {
            rpmObject.setActive(rs.getInt(NAME_CONFIG_FLAG) == 0 ? new Boolean(
                    false) : new Boolean(true));
            rpmObject.setProbabilityType(ScorecardUtil.ProbabilityTypeID
                    .getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));
        }
        // Weight, name and description are decoded last, through the shared element decoder.
        decodeScorecardElement(rs, (AbstractScorecardElement) rpmObject,
                isDelta);
    }

    /**
     * A category decodes like a scorecard, without the active flag.
     */
    private void decodeCategory(ResultSet rs, ScorecardCategory rpmObject,
            boolean isDelta) throws RPMException, SQLException {
        if (isDelta) {
            rpmObject.deltaProbabilityType(ScorecardUtil.ProbabilityTypeID
                    .getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));
        } else {
            rpmObject.setProbabilityType(ScorecardUtil.ProbabilityTypeID
                    .getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));

        }
        decodeScorecardElement(rs, rpmObject, isDelta);
    }

    private void decodeQuestion(ResultSet rs, ScorecardQuestion rpmObject,
            boolean isDelta) throws SQLException {
        // REPORT_FLAG 0 reads as false and any other value as true; SP_U_SCORECARD writes it as 1
        // or 0 in its sixth argument.
        if (isDelta) {
            rpmObject
                    .deltaToReport(rs.getInt(ID_REPORT_FLAG) == 0 ? new Boolean(
                            false)
                            : new Boolean(true));
        } else {
            rpmObject.setToReport(rs.getInt(ID_REPORT_FLAG) == 0 ? new Boolean(
                    false)
                    : new Boolean(true));
        }
        decodeScorecardElement(rs, (AbstractScorecardElement) rpmObject,
                isDelta);
    }

    private void decodeResponse(ResultSet rs, ScorecardResponse rpmObject,
            boolean isDelta) throws SQLException {
        // Only the first character is compared with 'Y', so "Y" gives true and "N" or any other
        // first character gives false. The column is expected to hold at least one character.
        Boolean defAnswer = rs.getString(ID_DEFAULT_ANSWER).toCharArray()[0] == 'Y' ? new Boolean(
                true)
                : new Boolean(false);
        if (isDelta) {
            rpmObject.deltaDefaultResponse(defAnswer);
        } else {
            rpmObject.setDefaultResponse(defAnswer);
        }
        decodeScorecardElement(rs, (AbstractScorecardElement) rpmObject,
                isDelta);
    }

    /**
     * Scorecards, categories, questions and responses all pass through here to add weight on top
     * of the entity fields decoded first.
     */
    private void decodeScorecardElement(ResultSet rs,
            AbstractScorecardElement rpmObject, boolean isDelta)
            throws SQLException {
        decodeScorecardEntity(rs, rpmObject, isDelta);
        if (isDelta) {
            // ResultSet.getInt returns 0 for SQL NULL, so a missing weight decodes as 0 rather
            // than null.
            rpmObject.deltaWeight(new Integer(rs.getInt(ID_WEIGHT)));
        } else {
            rpmObject.setWeight(new Integer(rs.getInt(ID_WEIGHT)));
        }
    }

    /**
     * This is the common base reached by all five types: description and name, read by column
     * position.
     */
    private void decodeScorecardEntity(ResultSet rs,
            AbstractScorecardEntity rpmObject, boolean isDelta)
            throws SQLException {
        if (isDelta) {
            rpmObject.deltaDescription(rs.getString(ID_DESCRIPTION));
            rpmObject.deltaName(rs.getString(ID_ELEMENT_NAME));
        } else {
            rpmObject.setDescription(rs.getString(ID_DESCRIPTION));
            rpmObject.setName(rs.getString(ID_ELEMENT_NAME));
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete
     * (com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext msgContext) throws RPMException, SQLException {
        // A null object is ignored without calling the delete procedure.
        if (rpmObject != null) {
            SP_D_SCORECARD_ELEMENT(rpmObject, msgContext);
        }
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition
     *      (com.ibm.rpm.framework.RPMObjectManager, java.lang.String,
     *      java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmMan,
            String queryString, String contextName) throws RPMException {
        // Supplies the condition used when rows are loaded by a foreign key. For a child of
        // another scorecard element it is "PARENT_ID = ?", and the ? is bound to the parent's ID
        // that the load methods below pass to loadByForeignKey.
        JoinCondition joinCondition = new JoinCondition();
        if (rpmMan instanceof ScorecardManager) {
            StringBuffer condition = new StringBuffer();
            condition.append(NAME_PARENT_ID);
            condition.append(" = ?");
            joinCondition.setCondition(condition.toString());
            joinCondition.setTableName(getTableName(contextName));
        } else if (isSupportedModuleManager(rpmMan)) {
            // When a WBS, asset or scope management module is the owner, the query targets the
            // context's table, keeps only rows with LEVEL_ID 0, and adds the caller's query
            // string.
            joinCondition = new JoinCondition(getTableName(contextName));
            joinCondition.appendEqual(NAME_LEVEL_ID, 0);
            joinCondition.appendCondition(queryString);
        } else {
            // Any other manager type is reported as an unsupported foreign key join.
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmMan,
                    ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * Tells whether the manager is one of the module managers owning scorecards.
     */
    private boolean isSupportedModuleManager(RPMObjectManager rpmMan) {
        // Lists the module managers accepted as owners of scorecard rows; both
        // getForeignKeyCondition and getJoinCondition rely on it.
        return rpmMan instanceof WbsModuleManager || rpmMan instanceof AssetModuleManager || rpmMan instanceof ScopeManagementModuleManager;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getJoinCondition
     *      (com.ibm.rpm.framework.RPMObjectManager, java.lang.String, int,
     *      java.lang.String, java.lang.String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
            String where, int level, String containerName, String contextName)
            throws RPMException {
        // An unrecognised context name produces null rather than a condition, so callers must
        // handle a null result.
        if (!ScorecardUtil.isLegalContext(contextName)) {
            return null;
        }
        JoinCondition joinCondition = new JoinCondition();
        // Turns the container's short class name into its type ID; a null or unknown name is
        // reported through ExceptionUtil.
        int typeId = getTypeId(containerName, ExceptionUtil.JOIN);
        // With no related manager this is a standalone query on the context's table. For example,
        // containerName "Scorecard" with where "X" gives "TYPE_ID = 222 AND X", and a null where
        // leaves only the TYPE_ID test.
        if (manager == null) {
            StringBuffer sbWhere = new StringBuffer();
            sbWhere.append(NAME_TYPE_ID);
            sbWhere.append(" = ");
            sbWhere.append(typeId);
            if (where != null) {
                sbWhere.append(" AND ");
                sbWhere.append(where);
            }
            joinCondition.setCondition(sbWhere.toString());
            joinCondition.setTableName(getTableName(contextName));
        } else if (manager instanceof ScorecardManager) {
            // When another scorecard element leads the join, the condition keeps rows whose
            // PARENT_ID is among the ELEMENT_IDs of rows of the named type, such as TYPE_ID 56 for
            // "ScorecardCategory", further narrowed by where. No table name is set on this
            // condition.
            StringBuffer sbWhere = new StringBuffer();
            sbWhere.append(NAME_PARENT_ID).append(" IN (");
            sbWhere.append(" SELECT ").append(NAME_ELEMENT_ID);
            sbWhere.append(" FROM ").append(getTableName(contextName));
            sbWhere.append(" WHERE ");
            sbWhere.append(NAME_TYPE_ID);
            sbWhere.append(" = ");
            sbWhere.append(typeId);
            if (where != null) {
                sbWhere.append(" AND ");
                sbWhere.append(where);
            }
            joinCondition.setCondition(sbWhere.toString());
        } else if (isSupportedModuleManager(manager)) {
            // For module managers the result is an empty JoinCondition, with no condition and no
            // table.
            joinCondition = new JoinCondition();
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition
     *      (com.ibm.rpm.framework.RPMObjectManager, java.lang.String, int,
     *      java.lang.String, java.lang.String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
            String where, int level, String containerName, String contextName)
            throws RPMException {
        // This is the reverse of getJoinCondition: it keeps rows whose ELEMENT_ID appears as the
        // PARENT_ID of some row of the named type. For example, "ScorecardQuestion" selects the
        // rows that have question children matching where.
        if (!ScorecardUtil.isLegalContext(contextName)) {
            return null;
        }
        JoinCondition joinCondition = new JoinCondition();
        int typeId = getTypeId(containerName, ExceptionUtil.SUB_TABLE_JOIN);
        if (manager instanceof ScorecardManager) {
            StringBuffer sbWhere = new StringBuffer();
            sbWhere.append(NAME_ELEMENT_ID).append(" IN (");
            sbWhere.append(" SELECT ").append(NAME_PARENT_ID);
            sbWhere.append(" FROM ").append(getTableName(contextName));
            sbWhere.append(" WHERE ");
            sbWhere.append(NAME_TYPE_ID);
            sbWhere.append(" = ");
            sbWhere.append(typeId);
            if (where != null) {
                sbWhere.append(" AND ");
                sbWhere.append(where);
            }
            joinCondition.setCondition(sbWhere.toString());
        } else {
            // Only ScorecardManager is accepted here; a null or any other manager is reported.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * The match ignores case and uses the short class name, so "scorecardcategory" gives 56. The
     * result stays 0 if a reporting call returns instead of throwing.
     */
    private int getTypeId(String containerName, String methodName)
            throws RPMException {
        int typeId = 0;
        if (containerName == null) {
            // A null container name is reported with NO_CONTAINER_NAME, tagged with the calling
            // method's label.
            ExceptionUtil.handleMethodException(this, ErrorCodes.NO_CONTAINER_NAME, methodName);
        } else if (containerName.equalsIgnoreCase(StringUtil
                .getShortClassName(ScorecardFolder.class))) {
            typeId = 64;
        } else if (containerName.equalsIgnoreCase(StringUtil
                .getShortClassName(Scorecard.class))) {
            typeId = 222;
        } else if (containerName.equalsIgnoreCase(StringUtil
                .getShortClassName(ScorecardCategory.class))) {
            typeId = 56;
        } else if (containerName.equalsIgnoreCase(StringUtil
                .getShortClassName(ScorecardQuestion.class))) {
            typeId = 55;
        } else if (containerName.equalsIgnoreCase(StringUtil
                .getShortClassName(ScorecardResponse.class))) {
            typeId = 15;
        } else {
            ExceptionUtil.handleNoTypeId(this, containerName);
        }
        return typeId;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.RPMObjectManager#updateObject
     * (com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope,
     * com.ibm.rpm.framework.MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext msgContext) throws SQLException, RPMException,
            ParseException {
        // Dispatches on the container's type ID and casts the scope to the matching scope class. A
        // response takes no scope, because it has no children to update.
        int typeId = rpmObject.retrieveTypeID();
        switch (typeId) {
        case 64:
            rpmObject = updateFolder((ScorecardFolder)rpmObject, 
                    (ScorecardFolderScope)rpmScope, msgContext);
            break;
        case 222:
            rpmObject = updateScorecard((Scorecard) rpmObject,
                    (ScorecardScope) rpmScope, msgContext);
            break;
        case 56:
            rpmObject = updateCategory((ScorecardCategory) rpmObject,
                    (ScorecardCategoryScope) rpmScope, msgContext);
            break;
        case 55:
            rpmObject = updateQuestion((ScorecardQuestion) rpmObject,
                    (ScorecardQuestionScope) rpmScope, msgContext);
            break;
        case 15:
            rpmObject = updateResponse((ScorecardResponse) rpmObject,
                    msgContext);
            break;
            
        default:
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
            break;
        }
        return rpmObject;
    }

    /**
     * Updates name and description when either was modified.
     * @return true if the entity was written
     */
    public boolean updateEntity(AbstractScorecardEntity rpmObject,
            MessageContext msgContext) throws SQLException, RPMException {
        // Name and description are always written together, so a change to either one sends both.
        // The true result lets callers skip a second SP_U_SCORECARD call.
        if (rpmObject.testDescriptionModified() || rpmObject.testNameModified()) {
            SP_U_SCORECARD(rpmObject, msgContext);
            return true;
        }
        return false;
    }    

    /**
     * Update Folder
     */
    private RPMObject updateFolder(ScorecardFolder object, 
            ScorecardFolderScope scope, MessageContext msgContext) throws SQLException,
            RPMException, ParseException {
        // A folder's own write covers only its name and description; the rest of this method
        // concerns its scorecards.
        updateEntity(object, msgContext);
        if (scope != null) {
            // Children are touched only when a scope is given. propagateContextName runs before
            // updateChildren, and the array that updateChildren returns replaces the folder's
            // scorecards.
            propagateContextName(object, object.getScorecards());
            object.setScorecards((Scorecard[]) updateChildren(object,
                    object.getScorecards(), scope.getScorecards(),
                    msgContext, null));
        }
        return object;
    }      

    /**
     * Update Scorecard
     */
    private RPMObject updateScorecard(Scorecard object, 
            ScorecardScope scope, MessageContext msgContext) throws SQLException,
            RPMException, ParseException {
        // SP_U_SCORECARD already sends the probability type along with the name and description.
        // It is called a second time only when updateEntity wrote nothing. For example, if only
        // the probability type changed, updateEntity returns false and this line makes the single
        // call.
        if (!updateEntity(object, msgContext) && object.testProbabilityTypeModified()) {
            SP_U_SCORECARD(object, msgContext);
        }
        if (object.testActiveModified()) {
            // The active flag and the weight each have their own procedure, so each is written on
            // its own modification test, apart from SP_U_SCORECARD.
            SP_U_SC_CONFIG_FLAG(object, msgContext);
        }
        if (object.testWeightModified()) {
            SP_U_SC_WEIGHT(object, msgContext);
        }
        if (scope != null) {
            // Categories are updated only under a scope, with their context set from this
            // scorecard first.
            propagateContextName(object, object.getScorecardCategories());
            object.setScorecardCategories((ScorecardCategory[]) updateChildren(
                    object, object.getScorecardCategories(), scope
                            .getScorecardCategories(), msgContext, null));
        }
        return object;
    }    

    /**
     * Updates a Scorecard Category
     */
    public RPMObject updateCategory(ScorecardCategory object, 
            ScorecardCategoryScope scope, MessageContext msgContext) throws SQLException,
            RPMException, ParseException {
        // A category follows the same rule as a scorecard: its probability type rides on the basic
        // update, which runs here only if updateEntity did not already run it.
        if (!updateEntity(object, msgContext)
                && object.testProbabilityTypeModified()) {
            SP_U_SCORECARD(object, msgContext);
        }
        if (object.testWeightModified()) {
            SP_U_SC_WEIGHT(object, msgContext);
        }
        if (scope != null) {
            // Questions are updated only when a scope is given, and the returned array replaces
            // the category's questions.
            propagateContextName(object, object.getScorecardQuestions());
            object.setScorecardQuestions((ScorecardQuestion[]) updateChildren(
                    object, object.getScorecardQuestions(), scope
                            .getScorecardQuestions(), msgContext, null));
        }
        return object;
    }    
    
    /**
     * Updates a Scorecard Question
     */
    public RPMObject updateQuestion(ScorecardQuestion object, 
            ScorecardQuestionScope scope, MessageContext msgContext) throws SQLException,
            RPMException, ParseException {
        // A question's report flag is sent in SP_U_SCORECARD's sixth argument, so the same
        // skip-if-already-written rule applies.
        if (!updateEntity(object, msgContext) && object.testToReportModified()) {
            SP_U_SCORECARD(object, msgContext);
        }
        if (object.testWeightModified()) {
            SP_U_SC_WEIGHT(object, msgContext);
        }
        if (scope != null) {
            // Responses are updated only when a scope is given.
            propagateContextName(object, object.getScorecardResponses());
            object.setScorecardResponses((ScorecardResponse[]) updateChildren(
                    object, object.getScorecardResponses(), scope
                            .getScorecardResponses(), msgContext, null));
        }
        return object;
    }      
    

    /**
     * Updates a Scorecard Response
     */
    public RPMObject updateResponse(ScorecardResponse rpmObject,
            MessageContext msgContext) throws SQLException, RPMException {
        // A response has no children, so the update stops after name and description, weight, and
        // the default flag.
        updateEntity(rpmObject, msgContext);
        if (rpmObject.testWeightModified()) {
            SP_U_SC_WEIGHT(rpmObject, msgContext);
        }
        if (rpmObject.testDefaultResponseModified()) {
            // SP_U_SC_DEFAULT is reached only when the response is now the default; changing the
            // flag to false sends no call from this method. Unboxing requires the flag to be
            // non-null.
            if (rpmObject.getDefaultResponse()){
                SP_U_SC_DEFAULT(rpmObject, msgContext);
            }
        }
        return rpmObject;
    }        

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRelatedFields
     * (java.sql.ResultSet, com.ibm.rpm.framework.util.FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
            FieldValueMap relatedFieldValues, int rowNumber) throws SQLException {

        // PARENT_ID is saved under the row number because the parent is not loaded until
        // loadRelatedObjects runs for the same row.
        String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFieldValues.put(rowNumber, ID_PARENT_ID, parentId);
        return relatedFieldValues;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects
     * (com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope,
     * com.ibm.rpm.framework.MessageContext,
     * com.ibm.rpm.framework.util.FieldValueMap, int, boolean)
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
            RPMObjectScope rpmScope, MessageContext msgContext,
            FieldValueMap relatedFieldValues, int rowNumber, boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // The work is done in two passes on the type ID: first choose and load the parent, then
        // load the children allowed by the scope.
        int typeId = rpmObject.retrieveTypeID();

        AbstractScorecardScope scScope = (AbstractScorecardScope) rpmScope;
        String parentId = (String) relatedFieldValues.get(rowNumber,
                ID_PARENT_ID);

        RPMObject parentObject = null;

        // The parent container is always one level up: a scorecard's parent is a folder, a
        // category's a scorecard, a question's a category and a response's a question. A folder
        // gets null, which makes loadParent do nothing.
        switch (typeId) {
        case 64:
            parentObject = null;
            break;
        case 222:
            parentObject = new ScorecardFolder();
            break;
        case 56:
            parentObject = new Scorecard();
            break;
        case 55:
            parentObject = new ScorecardCategory();
            break;
        case 15:
            parentObject = new ScorecardQuestion();
            break;
        default:
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);            
        }

        // The parent is loaded only when the scope asks for it; see loadParent.
        loadParent(rpmObject, parentObject, parentId, msgContext, isDelta,
                scScope);

        // A response is the bottom level, so its case loads nothing.
        switch (typeId) {
        case 64:
            loadScorecards((ScorecardFolder) rpmObject,
                    (ScorecardFolderScope) rpmScope, msgContext, isDelta);
            break;
        case 222:
            loadCategories((Scorecard) rpmObject, (ScorecardScope) rpmScope,
                    msgContext, isDelta);
            break;
        case 56:
            loadQuestions((ScorecardCategory) rpmObject,
                    (ScorecardCategoryScope) rpmScope, msgContext, isDelta);
            break;
        case 55:
            loadResponses((ScorecardQuestion) rpmObject,
                    (ScorecardQuestionScope) rpmScope, msgContext, isDelta);
            break;
        case 15:
            break;
        default:
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);            
        }
        return rpmObject;
    }

    /*
     * If scope allows ScorecardFolder -> Scorecard(s) load, load them.
     */
    private void loadScorecards(ScorecardFolder rpmObject,
            ScorecardFolderScope scScope, MessageContext pMessageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        Scorecard[] scArray;
        // Children load only when the scope names them. The folder's ID is the single foreign key
        // value and fills the "PARENT_ID = ?" condition from getForeignKeyCondition, because the
        // manager passed in is this one.
        if (scScope != null && scScope.getScorecards() != null) {
            ArrayList childObjects = loadByForeignKey(rpmObject.getScorecards(),
                    scScope.getScorecards(), pMessageContext, this,
                    new Object[] { rpmObject.getID() }, null, rpmObject
                            .getContextName(), isDelta);
            if (childObjects != null) {
                Iterator it = childObjects.iterator();
                // The array is sized from the list and each child gets the folder as its parent. A
                // null list leaves the folder's existing scorecards unchanged.
                scArray = new Scorecard[childObjects.size()];
                for (int i = 0; i < scArray.length; i++) {
                    Scorecard rpmObject1 = (Scorecard) it.next();
                    rpmObject1.setParent(rpmObject);
                    scArray[i] = rpmObject1;
                }
                rpmObject.setScorecards(scArray);
            }
        }
    }
    
    /*
     * If scope allows Scorecard -> Category(s) load, load them.
     */
    private void loadCategories(Scorecard rpmObject,
            ScorecardScope scScope, MessageContext pMessageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        ScorecardCategory[] scArray;
        if (scScope != null && scScope.getScorecardCategories() != null) {
            // This works like loadScorecards, one level down: the scorecard's ID selects its
            // categories.
            ArrayList childObjects = loadByForeignKey(rpmObject.getScorecardCategories(),
                    scScope.getScorecardCategories(), pMessageContext, this,
                    new Object[] { rpmObject.getID() }, null, rpmObject
                            .getContextName(), isDelta);
            if (childObjects != null) {
                Iterator it = childObjects.iterator();
                // Each category is linked back to this scorecard before the array replaces the
                // current one.
                scArray = new ScorecardCategory[childObjects.size()];
                for (int i = 0; i < scArray.length; i++) {
                    ScorecardCategory rpmObject1 = (ScorecardCategory) it.next();
                    rpmObject1.setParent(rpmObject);
                    scArray[i] = rpmObject1;
                }
                rpmObject.setScorecardCategories(scArray);
            }
        }
    }
    
    /*
     * If scope allows Category -> Questions(s) load, load them.
     */
    private void loadQuestions(ScorecardCategory rpmObject,
            ScorecardCategoryScope scScope, MessageContext pMessageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        ScorecardQuestion[] scArray;
        if (scScope != null && scScope.getScorecardQuestions() != null) {
            // Questions are selected by the category's ID through the same foreign key path.
            ArrayList childObjects = loadByForeignKey(rpmObject.getScorecardQuestions(),
                    scScope.getScorecardQuestions(), pMessageContext, this,
                    new Object[] { rpmObject.getID() }, null, rpmObject
                            .getContextName(), isDelta);
            if (childObjects != null) {
                Iterator it = childObjects.iterator();
                // Each question is linked to its category; a null result leaves the current
                // questions as they are.
                scArray = new ScorecardQuestion[childObjects.size()];
                for (int i = 0; i < scArray.length; i++) {
                    ScorecardQuestion rpmObject1 = (ScorecardQuestion) it.next();
                    rpmObject1.setParent(rpmObject);
                    scArray[i] = rpmObject1;
                }
                rpmObject.setScorecardQuestions(scArray);
            }
        }
    }

    /*
     * If scope allows Question-> Response(s) load, load them.
     */
    private void loadResponses(ScorecardQuestion rpmObject,
            ScorecardQuestionScope scScope, MessageContext pMessageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        ScorecardResponse[] scArray;
        if (scScope != null && scScope.getScorecardResponses() != null) {
            // Responses are selected by the question's ID.
            ArrayList childObjects = loadByForeignKey(rpmObject.getScorecardResponses(),
                    scScope.getScorecardResponses(), pMessageContext, this,
                    new Object[] { rpmObject.getID() }, null, rpmObject
                            .getContextName(), isDelta);
            if (childObjects != null) {
                Iterator it = childObjects.iterator();
                // Each response is linked to its question before the array is set.
                scArray = new ScorecardResponse[childObjects.size()];
                for (int i = 0; i < scArray.length; i++) {
                    ScorecardResponse rpmObject1 = (ScorecardResponse) it.next();
                    rpmObject1.setParent(rpmObject);
                    scArray[i] = rpmObject1;
                }
                rpmObject.setScorecardResponses(scArray);
            }
        }
    }

    /*
     * fill parent if possible. secure Root.
     */
    private void loadParent(RPMObject rpmObject, RPMObject parentObject,
            String parentId, MessageContext msgContext, boolean isDelta,
            AbstractScorecardScope scScope) throws RPMException, ParseException,
            SQLException {
        // All three are needed: a scope, a parent sub-scope, and a parent container, which is null
        // for folders. The parent takes the saved PARENT_ID and the child's context name so that
        // loadByPrimaryKey reads the same table.
        if (scScope != null && scScope.getParent() != null
                && parentObject != null) {
            parentObject.setID(parentId);
            parentObject.setContextName(rpmObject.getContextName());
            parentObject = loadByPrimaryKey(parentObject, scScope.getParent(),
                    msgContext, isDelta);
            // The loaded parent object replaces the blank one built in loadRelatedObjects, and
            // isDelta decides between deltaParent and setParent.
            if (isDelta) {
                rpmObject.deltaParent(parentObject);
            } else {
                rpmObject.setParent(parentObject);
            }
        }
    }

    /////////////////////////////////////////////////
    // PROCEDURE CALLS
    /////////////////////////////////////////////////

    /**
     * add new DO to DB
     */
    private String SP_I_SCORECARD_ENTITY(AbstractScorecardEntity rpmObject,
            MessageContext msgContext) throws SQLException, RPMException {
        // The procedure arguments, in order, are table type, name, parent ID (null when there is
        // no parent), type ID and user ID. The procedure's return value becomes the new
        // ELEMENT_ID.
        String elementId = null;
        String name = "SP_I_SCORECARD";
        Object[] args = new Object[5];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getName();
        args[2] = rpmObject.getParent() != null ? rpmObject.getParent().getID()
                : null;
        args[3] = rpmObject.retrieveTypeID();
        args[4] = getUser(msgContext).getID();
        elementId = executeProcedure(msgContext, name, args);
        return elementId;
    }
    
    
    /**
     * delete existent DO from DB
     */
    private void SP_D_SCORECARD_ELEMENT(RPMObject rpmObject,
            MessageContext msgContext) throws SQLException, RPMException {

        String name = "SP_D_SCORECARD";
        Object[] args = new Object[5];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        // The parent ID is looked up through ManagerUtil using the object's table, since only the
        // object's ID is available here.
        args[2] = ManagerUtil.getParentId(this, rpmObject, msgContext,
                getTableName(rpmObject));
        args[3] = "X"; // should always be X
        args[4] = getUser(msgContext).getID();
        executeProcedure(msgContext, name, args);
    }

    /**
     * update weight of DO in DB
     */
    private void SP_U_SC_WEIGHT(RPMObject rpmObject, MessageContext msgContext)
            throws SQLException, RPMException {
        // The arguments are table type, element ID, weight and user.
        String name = "SP_U_SC_WEIGHT";
        Object[] args = new Object[4];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        // The cast limits this call to elements that have a weight; the update methods call it for
        // scorecards, categories, questions and responses, never for folders.
        args[2] = ((AbstractScorecardElement) rpmObject).getWeight();
        args[3] = getUser(msgContext).getID();
        executeProcedure(msgContext, name, args);
    }

    /**
     * update basic data of DO in DB
     */
    private void SP_U_SCORECARD(RPMObject rpmObject, MessageContext msgContext)
            throws SQLException, RPMException {
        // The arguments are table type, ID, name, description, probability type ID, report flag
        // and user. The fifth and sixth depend on the type.
        AbstractScorecardEntity scObject = (AbstractScorecardEntity) rpmObject;
        int typeId = scObject.retrieveTypeID();
        String name = "SP_U_SCORECARD";
        Object[] args = new Object[7];
        args[0] = getTableType(scObject);
        args[1] = scObject.getID();
        args[2] = scObject.getName();
        args[3] = scObject.getDescription();
        // Scorecards and categories send their probability type ID and a report flag of 0,
        // questions send 0 and their report flag, and folders and responses send 0 for both. For
        // example, a question with toReport true gets args[4]=0 and args[5]=1.
        switch (typeId) {
        case 64:
            args[4] = new Integer(0);
            args[5] = new Integer(0);
            break;
        case 222:
            args[4] = ScorecardUtil.ProbabilityTypeID
                    .getId(this, ((Scorecard) scObject).getProbabilityType());
            args[5] = new Integer(0);
            break;
        case 56:
            args[4] = ScorecardUtil.ProbabilityTypeID.getId(this,
                    ((ScorecardCategory) scObject).getProbabilityType());
            args[5] = new Integer(0);
            break;
        case 55:
            args[4] = new Integer(0);
            // The question's toReport flag must be non-null here; createObject defaults it to
            // false.
            args[5] = ((ScorecardQuestion) scObject).getToReport()
                    .booleanValue() ? new Integer(1) : new Integer(0);
            break;
        case 15:
            args[4] = new Integer(0);
            args[5] = new Integer(0);
            break;
        default:
            // An unknown type is reported; if reporting returns, the fifth and sixth arguments
            // stay null.
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
            break;
        }
        args[6] = getUser(msgContext).getID();
        executeProcedure(msgContext, name, args);
    }

    /**
     * update configuration flag of DO in DB
     */
    private void SP_U_SC_CONFIG_FLAG(RPMObject rpmObject,
            MessageContext msgContext) throws SQLException, RPMException {
        // Only scorecards carry the active flag, so any other container is rejected with an
        // RPMException before the procedure is called.
        if (!(rpmObject instanceof Scorecard)) {
            throw new RPMException("Not a legal type:"
                    + rpmObject.getClass().getName()
                    + " Should be Scorecard!");
        }
        String name = "SP_U_SC_CONFIG_FLAG";
        Object[] args = new Object[4];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        // Active true is written as 1 and false as 0; decodeScorecard reads any non-zero value
        // back as active.
        args[2] = ((Scorecard) rpmObject).getActive().booleanValue() ? new Integer(
                1)
                : new Integer(0);
        args[3] = getUser(msgContext).getID();
        executeProcedure(msgContext, name, args);
    }


    /**
     * update default response flag of DO in DB
     */
    private void SP_U_SC_DEFAULT(RPMObject rpmObject, MessageContext msgContext)
            throws SQLException, RPMException {
        String name = "SP_U_SC_DEFAULT";
        Object[] args = new Object[4];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        // The arguments are completed and the procedure run only when the response is the default,
        // and in that case the flag is sent as the string "1".
        if (((ScorecardResponse) rpmObject).getDefaultResponse()) {
            args[2] = "1";
            args[3] = getUser(msgContext).getID();
            executeProcedure(msgContext, name, args);
        }
    }
}
