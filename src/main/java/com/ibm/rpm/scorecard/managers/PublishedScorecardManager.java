/*
 * Reads and maintains assigned scorecard trees stored in TMT_PUBLISHED_SCORECARDS, where each
 * row's TYPE_ID picks one of four container classes (222 scorecard, 56 category, 55 question, 15
 * response) and PARENT_ID links a row to the row above it. Loading goes row by row.
 * createContainer builds the object, decodeRow fills its fields, and decodeRelatedFields keeps the
 * row's PROJECT_ID. loadRelatedObjects then walks downward through loadCategories, loadQuestions
 * and loadResponses, each calling loadByForeignKey with a TYPE_ID postfix. The join-condition
 * builders produce the SQL fragments that tie these rows to each other and to asset, WBS, scope
 * and resource tables. createObject does nothing, and the writes made here call stored procedures
 * for assigning, answering, renaming, unassigning and deleting.
 */
package com.ibm.rpm.scorecard.managers;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.managers.AssetManager;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.checkpoints.ScorecardMethodCheckpoint;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.AssignedScorecardCategory;
import com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;
import com.ibm.rpm.scorecard.containers.ResourceAssignedScorecard;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.scope.ScorecardCategoryScope;
import com.ibm.rpm.scorecard.scope.ScorecardQuestionScope;
import com.ibm.rpm.scorecard.scope.ScorecardResponseScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This class represents an RPMObjectManager for table "TMT_PUBLISHED_SCORECARDS".
 */
public class PublishedScorecardManager extends AbstractRPMObjectManager {
    
    //value object property name to column name map
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    
    //containers handled by this manager
    private static final HashSet CONTAINERS = new HashSet();

    //corresponding table name
    public static final String TABLE_NAME         = "TMT_PUBLISHED_SCORECARDS";
    
    //field definitions
    public static final int    ID_LEVEL_ID        = 1;
    /**
     * Each ID_ constant equals the 1-based position of its column in FIELD_NAMES, and the decoders
     * read result set columns by these positions, so the columns must arrive in FIELD_NAMES order;
     * for example ID_TYPE_ID = 2 reads TYPE_ID because it is the second name.
     */
    public static final int    TYPE_LEVEL_ID      = Types.INTEGER;
    public static final String NAME_LEVEL_ID      = TABLE_NAME + ".LEVEL_ID";

    /**
     * TYPE_ID holds the discriminator that getContainerType and createContainer turn into a
     * container class, and that the condition builders filter on.
     */
    public static final int    ID_TYPE_ID         = 2;
    public static final int    TYPE_TYPE_ID       = Types.INTEGER;
    public static final String NAME_TYPE_ID       = TABLE_NAME + ".TYPE_ID";

    public static final int    ID_MAX_RANK        = 3;
    public static final int    TYPE_MAX_RANK      = Types.INTEGER;
    public static final String NAME_MAX_RANK      = TABLE_NAME + ".MAX_RANK";

    public static final int    ID_CHILD_COUNT     = 4;
    public static final int    TYPE_CHILD_COUNT   = Types.INTEGER;
    public static final String NAME_CHILD_COUNT   = TABLE_NAME + ".CHILD_COUNT";

    public static final int    ID_DELETED_COUNT   = 5;
    public static final int    TYPE_DELETED_COUNT = Types.INTEGER;
    public static final String NAME_DELETED_COUNT = TABLE_NAME + ".DELETED_COUNT";

    /**
     * PROJECT_ID is saved per row by decodeRelatedFields and used by loadParent as the parent's
     * key; getForeignKeyCondition also matches it against asset, WBS and resource keys.
     */
    public static final int    ID_PROJECT_ID      = 6;
    public static final int    TYPE_PROJECT_ID    = Types.CHAR;
    public static final String NAME_PROJECT_ID    = TABLE_NAME + ".PROJECT_ID";

    public static final int    ID_ELEMENT_ID      = 7;
    public static final int    TYPE_ELEMENT_ID    = Types.CHAR;
    public static final String NAME_ELEMENT_ID    = TABLE_NAME + ".ELEMENT_ID";
    /**
     * The property key "ID" is also written literally in the static map, so changing this constant
     * alone does not change the map key.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int    ID_ELEMENT_NAME      = 8;
    public static final int    TYPE_ELEMENT_NAME    = Types.VARCHAR;
    public static final String NAME_ELEMENT_NAME    = TABLE_NAME + ".ELEMENT_NAME";
    /**
     * As with ID, the static map uses the literal "NAME" rather than this constant.
     */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    /**
     * PARENT_ID links a category, question or response row to the ELEMENT_ID of the row above it;
     * the child-row foreign-key and join conditions test this column.
     */
    public static final int    ID_PARENT_ID        = 9;
    public static final int    TYPE_PARENT_ID      = Types.CHAR;
    public static final String NAME_PARENT_ID      = TABLE_NAME + ".PARENT_ID";

    public static final int    ID_CREATED_BY      = 10;
    public static final int    TYPE_CREATED_BY    = Types.CHAR;
    public static final String NAME_CREATED_BY    = TABLE_NAME + ".CREATED_BY";

    public static final int    ID_REC_USER        = 11;
    public static final int    TYPE_REC_USER      = Types.CHAR;
    public static final String NAME_REC_USER      = TABLE_NAME + ".REC_USER";

    public static final int    ID_REC_STATUS      = 12;
    public static final int    TYPE_REC_STATUS    = Types.CHAR;
    public static final String NAME_REC_STATUS    = TABLE_NAME + ".REC_STATUS";

    public static final int    ID_REC_DATETIME    = 13;
    public static final int    TYPE_REC_DATETIME  = Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME  = TABLE_NAME + ".REC_DATETIME";

    public static final int    ID_RANK            = 14;
    public static final int    TYPE_RANK          = Types.VARCHAR;
    public static final String NAME_RANK          = TABLE_NAME + ".RANK";

    /**
     * PARENT_RANK is compared with the text 'CRI#' joined to TMT_CRI.RANK when a scorecard is tied
     * to a scope element, both in getForeignKeyCondition and in getSubTableJoinCondition.
     */
    public static final int    ID_PARENT_RANK     = 15;
    public static final int    TYPE_PARENT_RANK   = Types.VARCHAR;
    public static final String NAME_PARENT_RANK   = TABLE_NAME + ".PARENT_RANK";

    public static final int    ID_DESCRIPTION     = 16;
    public static final int    TYPE_DESCRIPTION   = Types.VARCHAR;
    public static final String NAME_DESCRIPTION   = TABLE_NAME + ".DESCRIPTION";
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";
    
    public static final int    ID_ORIGINAL_ID     = 17;
    public static final int    TYPE_ORIGINAL_ID   = Types.CHAR;
    public static final String NAME_ORIGINAL_ID   = TABLE_NAME + ".ORIGINAL_ID";
    
    public static final int    ID_SCORECARD_ID    = 18;
    public static final int    TYPE_SCORECARD_ID  = Types.CHAR;
    public static final String NAME_SCORECARD_ID  = TABLE_NAME + ".SCORECARD_ID";
    
    public static final int    ID_CATEGORY_ID     = 19;
    public static final int    TYPE_CATEGORY_ID   = Types.CHAR;
    public static final String NAME_CATEGORY_ID   = TABLE_NAME + ".CATEGORY_ID";
    
    /**
     * SCORE and WEIGHT are read with getInt, so a SQL NULL in either reaches the containers as 0.
     */
    public static final int    ID_SCORE           = 20;
    public static final int    TYPE_SCORE         = Types.BIGINT;
    public static final String NAME_SCORE         = TABLE_NAME + ".SCORE";
    public static final String PROPERTY_SCORE = "SCORE";
    
    public static final int    ID_WEIGHT          = 21;
    public static final int    TYPE_WEIGHT        = Types.BIGINT;
    public static final String NAME_WEIGHT        = TABLE_NAME + ".WEIGHT";
    public static final String PROPERTY_WEIGHT = "WEIGHT";
    
    public static final int    ID_CONVERTED_SCORE          = 22;
    public static final int    TYPE_CONVERTED_SCORE        = Types.BIGINT;
    public static final String NAME_CONVERTED_SCORE        = TABLE_NAME + ".CONVERTED_SCORE";

    public static final int    ID_CONVERTED_WEIGHT        = 23;
    public static final int    TYPE_CONVERTED_WEIGHT      = Types.BIGINT;
    public static final String NAME_CONVERTED_WEIGHT      = TABLE_NAME + ".CONVERTED_WEIGHT";

    /**
     * SELECTED_ANSWER is read as text, and only a first character of 'Y' counts as selected.
     */
    public static final int    ID_SELECTED_ANSWER          = 24;
    public static final int    TYPE_SELECTED_ANSWER        = Types.CHAR;
    public static final String NAME_SELECTED_ANSWER        = TABLE_NAME + ".SELECTED_ANSWER";
    public static final String PROPERTY_SELECTED_ANSWER = "SELECTEDANSWER";
    
    public static final int    ID_PUBLISHED_DT     = 25;
    public static final int    TYPE_PUBLISHED_DT   = Types.TIMESTAMP;
    public static final String NAME_PUBLISHED_DT   = TABLE_NAME + ".PUBLISHED_DT";
    public static final String PROPERTY_PUBLISHED_DT = "PUBLISHEDDATE";
    
    public static final int    ID_MAJOR_REVISION     = 26;
    public static final int    TYPE_MAJOR_REVISION   = Types.SMALLINT;
    public static final String NAME_MAJOR_REVISION   = TABLE_NAME + ".MAJOR_REVISION";
    
    public static final int    ID_ANSWER_DESCRIPTION     = 27;
    public static final int    TYPE_ANSWER_DESCRIPTION   = Types.VARCHAR;
    public static final String NAME_ANSWER_DESCRIPTION   = TABLE_NAME + ".ANSWER_DESCRIPTION";
    /**
     * This key has the same value as PROPERTY_DESCRIPTION, so in FIELDPROPERTYMAP the later put
     * for it replaces the earlier one and DESCRIPTION resolves to ANSWER_DESCRIPTION.
     */
    public static final String PROPERTY_ANSWER_DESCRIPTION = "DESCRIPTION";
    
    public static final int    ID_SCOPE_SCORE         = 28;
    public static final int    TYPE_SCOPE_SCORE       = Types.BIGINT;
    public static final String NAME_SCOPE_SCORE       = TABLE_NAME + ".SCOPE_SCORE";
    
    public static final int    ID_SCOPE_WEIGHT        = 29;
    public static final int    TYPE_SCOPE_WEIGHT      = Types.BIGINT;
    public static final String NAME_SCOPE_WEIGHT      = TABLE_NAME + ".SCOPE_WEIGHT";
    
    public static final int    ID_SCHEDULE_SCORE         = 30;
    public static final int    TYPE_SCHEDULE_SCORE       = Types.BIGINT;
    public static final String NAME_SCHEDULE_SCORE       = TABLE_NAME + ".SCHEDULE_SCORE";
    
    public static final int    ID_SCHEDULE_WEIGHT        = 31;
    public static final int    TYPE_SCHEDULE_WEIGHT      = Types.BIGINT;
    public static final String NAME_SCHEDULE_WEIGHT      = TABLE_NAME + ".SCHEDULE_WEIGHT";
    
    public static final int    ID_QUALITY_SCORE        = 32;
    public static final int    TYPE_QUALITY_SCORE      = Types.BIGINT;
    public static final String NAME_QUALITY_SCORE      = TABLE_NAME + ".QUALITY_SCORE";
    
    public static final int    ID_QUALITY_WEIGHT        = 33;
    public static final int    TYPE_QUALITY_WEIGHT      = Types.BIGINT;
    public static final String NAME_QUALITY_WEIGHT      = TABLE_NAME + ".QUALITY_WEIGHT";
    
    public static final int    ID_COST_SCORE        = 34;
    public static final int    TYPE_COST_SCORE      = Types.BIGINT;
    public static final String NAME_COST_SCORE      = TABLE_NAME + ".COST_SCORE";
    
    public static final int    ID_COST_WEIGHT        = 35;
    public static final int    TYPE_COST_WEIGHT      = Types.BIGINT;
    public static final String NAME_COST_WEIGHT      = TABLE_NAME + ".COST_WEIGHT";
    
    public static final int    ID_BENEFIT_SCORE        = 36;
    public static final int    TYPE_BENEFIT_SCORE      = Types.BIGINT;
    public static final String NAME_BENEFIT_SCORE      = TABLE_NAME + ".BENEFIT_SCORE";
    
    public static final int    ID_BENEFIT_WEIGHT        = 37;
    public static final int    TYPE_BENEFIT_WEIGHT      = Types.BIGINT;
    public static final String NAME_BENEFIT_WEIGHT      = TABLE_NAME + ".BENEFIT_WEIGHT";
    
    public static final int    ID_PROBABILITY_TYPE        = 38;
    public static final int    TYPE_PROBABILITY_TYPE      = Types.SMALLINT;
    public static final String NAME_PROBABILITY_TYPE      = TABLE_NAME + ".PROBABILITY_TYPE";
    /**
     * The property key is "PROPERTYNAME"; the static block maps it to a cast expression over
     * PROBABILITY_TYPE rather than to the bare column.
     */
    public static final String PROPERTY_PROBABILITY_TYPE = "PROPERTYNAME";
    
    public static final int    ID_REPORT_FLAG        = 39;
    public static final int    TYPE_REPORT_FLAG      = Types.SMALLINT;
    public static final String NAME_REPORT_FLAG      = TABLE_NAME + ".REPORT_FLAG";
    /**
     * REPORT_FLAG is read as an int in which 0 means false and any other value means true.
     */
    public static final String PROPERTY_REPORT_FLAG = "REPORT";
    
    static {
        //add all objects that will use this table to containers list
        CONTAINERS.add(ResourceAssignedScorecard.class.getName());
        CONTAINERS.add(AssignedScorecard.class.getName());
        CONTAINERS.add(AssignedScorecardCategory.class.getName());
        CONTAINERS.add(AssignedScorecardQuestion.class.getName());
        CONTAINERS.add(AssignedScorecardResponse.class.getName());
        
        //create string array for containers done
        final String[] containerNames = new String[CONTAINERS.size()];
        // The set is copied into an array only to loop over it; HashSet order is unspecified, so
        // the registrations happen in no fixed order.
        CONTAINERS.toArray(containerNames);

        //add containers and their maintained table to mapping
        for(int containerIndex = 0; containerIndex < containerNames.length; containerIndex++) {
            // Registers each container class name against this manager class in the shared
            // factory, so lookups for any of the five containers reach this manager.
            // ResourceAssignedScorecard has no case of its own in createContainer; getTypeId maps
            // its name to 222, the AssignedScorecard type.
            RPMManagerFactory.getInstance().addContainerToMap(containerNames[containerIndex],
                PublishedScorecardManager.class);
        }
        
        //value object property names to column name mapping
        FIELDPROPERTYMAP.put("ID", NAME_ELEMENT_ID);
        // Keys are container property names and values are qualified column names or SQL
        // expressions; getPropertiesMap returns this shared static map itself, not a copy.
        FIELDPROPERTYMAP.put("NAME", NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        FIELDPROPERTYMAP.put(PROPERTY_SCORE, NAME_SCORE);
        FIELDPROPERTYMAP.put(PROPERTY_WEIGHT, NAME_WEIGHT);
        FIELDPROPERTYMAP.put(PROPERTY_SELECTED_ANSWER, NAME_SELECTED_ANSWER);
        FIELDPROPERTYMAP.put(PROPERTY_PUBLISHED_DT, NAME_PUBLISHED_DT);
        // Overwrites the DESCRIPTION entry made five lines above, since both property constants
        // equal "DESCRIPTION".
        FIELDPROPERTYMAP.put(PROPERTY_ANSWER_DESCRIPTION, NAME_ANSWER_DESCRIPTION);
        // Maps to the expression SqlUtil.castAsChar builds from PROBABILITY_TYPE with length
        // argument 1, so this property resolves to that expression instead of the raw SMALLINT
        // column.
        FIELDPROPERTYMAP.put(PROPERTY_PROBABILITY_TYPE, SqlUtil.castAsChar(NAME_PROBABILITY_TYPE, 1));
        FIELDPROPERTYMAP.put(PROPERTY_REPORT_FLAG, NAME_REPORT_FLAG);
    }

    /**
     * Column list for this table in exactly the order the ID_ constants number it: 39 entries,
     * from LEVEL_ID at position 1 to REPORT_FLAG at 39.
     */
    private final static String[] FIELD_NAMES = new String[] {
        NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_PROJECT_ID, NAME_ELEMENT_ID,
        NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_CREATED_BY, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_RANK,
        NAME_PARENT_RANK,NAME_DESCRIPTION, NAME_ORIGINAL_ID, NAME_SCORECARD_ID, NAME_CATEGORY_ID, NAME_SCORE, NAME_WEIGHT,
        NAME_CONVERTED_SCORE, NAME_CONVERTED_WEIGHT, NAME_SELECTED_ANSWER, NAME_PUBLISHED_DT, NAME_MAJOR_REVISION, NAME_ANSWER_DESCRIPTION,
        NAME_SCOPE_SCORE, NAME_SCOPE_WEIGHT, NAME_SCHEDULE_SCORE, NAME_SCHEDULE_WEIGHT, NAME_QUALITY_SCORE, NAME_QUALITY_WEIGHT,
        NAME_COST_SCORE, NAME_COST_WEIGHT, NAME_BENEFIT_SCORE, NAME_BENEFIT_WEIGHT, NAME_PROBABILITY_TYPE, NAME_REPORT_FLAG
    };
    
    //string containing all fields for select:
    private static final String ALL_FIELDS;

    //build select fields string
    static {
        // Starts with the first name and puts a comma before every later one, giving a single list
        // with no spaces, e.g.
        // "TMT_PUBLISHED_SCORECARDS.LEVEL_ID,TMT_PUBLISHED_SCORECARDS.TYPE_ID,..."; it reads
        // FIELD_NAMES[0], so the array must not be empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for(int i = 1; i < FIELD_NAMES.length; i ++) {
           fieldcat.append(",");
           fieldcat.append(FIELD_NAMES[i]);
        }
        
        // Built once when the class loads and shared by every call to getAllFields.
        ALL_FIELDS = fieldcat.toString();
    }
    

    /**
     * @see com.ibm.rpm.framework.IRPMObjectManager#getTableName()
     */
    public String getTableName() {
        // The fixed table name; the condition builders instead call getTableName(contextName),
        // which takes the context name into account.
        return TABLE_NAME;
    } //PublishedScorecardManager::getTableName


    /**
     * @see com.ibm.rpm.framework.IRPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        // Returns the shared static array itself, so a caller that writes into it changes the
        // column list for every instance.
        return FIELD_NAMES;
    } //PublishedScorecardManager::getFieldsNames


    /**
     * @see com.ibm.rpm.framework.IRPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    } //PublishedScorecardManager::getAllFields


   /**
    * @see com.ibm.rpm.framework.IRPMObjectManager#getPrimaryKey()
    */
    public String getPrimaryKey() {
        // ELEMENT_ID is the key, and decodeRow copies it into each container's ID.
        return NAME_ELEMENT_ID;
    } //PublishedScorecardManager::getPrimaryKey


    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(ResultSet)
     */
    protected Integer getContainerType(final ResultSet resultSet) throws SQLException {
        // Reads the TYPE_ID column (position 2) of the current row; a SQL NULL comes back as 0,
        // which createContainer does not accept.
        final int typeId = resultSet.getInt(ID_TYPE_ID);
        
        return new Integer(typeId);
    } //PublishedScorecardManager::getContainerType
    
    
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    } //PublishedScorecardManager::getPropertiesMap
    
    
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(final int typeId) throws RPMException {
        final RPMObject container;
        
        // Turns a TYPE_ID value into an empty container: 15 response, 55 question, 56 category,
        // 222 scorecard. decodeRow, loadRelatedObjects, updateObject and getTypeId switch on the
        // same four values, so a new type has to be added to all of them.
        switch(typeId) {
            case 15:
                container = new AssignedScorecardResponse();
                break;
            case 55:
                container = new AssignedScorecardQuestion();
                break;
            case 56:
                container = new AssignedScorecardCategory();
                break;
            case 222:
                container = new AssignedScorecard();
                break;
            default:
                container = null;
                // Any other value goes to ExceptionUtil.handleUnsupportedTypeId; if that call
                // returns, the method returns null.
                ExceptionUtil.handleUnsupportedTypeId(this, typeId);
                break;
        }
        
        return container;
    } //PublishedScorecardManager::createContainer
    
    
    //no insert related functionality
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(RPMObject, MessageContext)
     */
    public void createObject(RPMObject obj, MessageContext messageContext) {
        // Creation through this manager returns at once without writing anything; assignment goes
        // through assignScoreCard and its stored procedure calls instead.
        return;
    }
    
    
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(ResultSet, RPMObject, boolean)
     */
    protected RPMObject decodeRow(final ResultSet rs, final RPMObject rpmObject, final boolean isDelta) throws RPMException, SQLException {
        //get data for all scorecard types
        final int typeId = rpmObject.retrieveTypeID();      
        // The ID is set before the type dispatch, so even a container with an unsupported type
        // keeps its ELEMENT_ID.
        rpmObject.setID(rs.getString(ID_ELEMENT_ID));
        
        // The branch follows the type the container reports, not the row's TYPE_ID column, so the
        // container's class must match that type for the cast in each case to succeed.
        switch(typeId) {
            case 15:
                decodeResponse(rs, (AssignedScorecardResponse)rpmObject, isDelta);
                break;
            case 55:
                decodeQuestion(rs, (AssignedScorecardQuestion)rpmObject, isDelta);
                break;
            case 56:
                decodeCategory(rs, (AssignedScorecardCategory)rpmObject, isDelta);
                break;
            case 222:
                decodeScorecard(rs, (AssignedScorecard)rpmObject, isDelta);
                break;
            default:
                ExceptionUtil.handleUnsupportedTypeId(this, typeId);
                break;
        }
        
        return rpmObject;
    } //PublishedScorecardManager::decodeRow
    
    
    /**
     * Decode the scorecard object properties from provided result set
     * @param rs a ResultSet object
     * @param assignedScorecard a container object to store data in
     * @param isDelta 
     * @throws RPMException
     * @throws SQLException 
     */
    private void decodeScorecard(final ResultSet rs, final AssignedScorecard assignedScorecard, final boolean isDelta) throws RPMException, SQLException {
        if(isDelta) {
            // Reads PROBABILITY_TYPE as an int (0 when NULL) and converts it through
            // ScorecardUtil.ProbabilityTypeID.getCategory; isDelta only decides whether the delta
            // or the plain setters receive the values.
            assignedScorecard.deltaProbabilityType(ScorecardUtil.ProbabilityTypeID.getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));   
            assignedScorecard.deltaScore(new Integer(rs.getInt(ID_SCORE)));
        } else {
            assignedScorecard.setProbabilityType(ScorecardUtil.ProbabilityTypeID.getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));   
            assignedScorecard.setScore(new Integer(rs.getInt(ID_SCORE)));
        }
        
        // Name and weight are shared by every element type, so each type-specific decoder ends by
        // calling decodeScorecardElement.
        decodeScorecardElement(rs, assignedScorecard, isDelta);
    } //PublishedScorecardManager::decodeScorecard
    
    
    /**
     * Decode the category object properties from provided result set
     * @param rs a ResultSet object
     * @param assignedScorecardCategory a container object to store data in
     * @param isDelta 
     * @throws RPMException
     * @throws SQLException 
     */
    private void decodeCategory(final ResultSet rs, final AssignedScorecardCategory assignedScorecardCategory, final boolean isDelta) throws RPMException, SQLException {
        if(isDelta) {
            assignedScorecardCategory.deltaProbabilityType(ScorecardUtil.ProbabilityTypeID.getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));   
            assignedScorecardCategory.deltaScore(new Integer(rs.getInt(ID_SCORE)));
        } else {
            assignedScorecardCategory.setProbabilityType(ScorecardUtil.ProbabilityTypeID.getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));   
            assignedScorecardCategory.setScore(new Integer(rs.getInt(ID_SCORE)));
        }
        
        decodeScorecardElement(rs, assignedScorecardCategory, isDelta);
    } //PublishedScorecardManager::decodeCategory
    
    
    /**
     * Decode the question object properties from provided result set
     * @param rs a ResultSet object
     * @param assignedScorecardQuestion a container object to store data in
     * @param isDelta 
     * @throws SQLException 
     */
    private void decodeQuestion(final ResultSet rs, final AssignedScorecardQuestion assignedScorecardQuestion, final boolean isDelta) throws SQLException {
        if(isDelta) {
            // Any non-zero REPORT_FLAG counts as true: 1 or 2 both give Boolean true, and 0 gives
            // false.
            assignedScorecardQuestion.deltaToReport(rs.getInt(ID_REPORT_FLAG) == 0 ? new Boolean(false) : new Boolean(true));
            // The response author and date come from the row's REC_USER and REC_DATETIME columns,
            // the date read with getDate and converted by DateUtil.
            assignedScorecardQuestion.deltaResponseAuthor(rs.getString(ID_REC_USER));   
            assignedScorecardQuestion.deltaResponseDate(DateUtil.convertToCalendar(rs.getDate(ID_REC_DATETIME)));  
            assignedScorecardQuestion.deltaScore(new Integer(rs.getInt(ID_SCORE)));
        } else {
            assignedScorecardQuestion.setToReport(rs.getInt(ID_REPORT_FLAG) == 0 ? new Boolean(false) : new Boolean(true));
            assignedScorecardQuestion.setResponseAuthor(rs.getString(ID_REC_USER));   
            assignedScorecardQuestion.setResponseDate(DateUtil.convertToCalendar(rs.getDate(ID_REC_DATETIME)));  
            assignedScorecardQuestion.setScore(new Integer(rs.getInt(ID_SCORE)));
        }
        
        decodeScorecardElement(rs, assignedScorecardQuestion, isDelta);
    } //PublishedScorecardManager::decodeQuestion
    
    
    /**
     * Decode the response object properties from provided result set
     * @param rs a ResultSet object
     * @param assignedScorecardResponse a container object to store data in
     * @param isDelta 
     * @throws SQLException 
     */
    private void decodeResponse(final ResultSet rs, final AssignedScorecardResponse assignedScorecardResponse, final boolean isDelta) throws SQLException {
       // Computed before the branch because both paths use it; only a value whose first character
       // is 'Y' is true, and a NULL or empty SELECTED_ANSWER makes this line throw before any
       // field is set.
       final Boolean selectedAnswer = new Boolean(rs.getString(ID_SELECTED_ANSWER).charAt(0) == 'Y');
       
        if(isDelta) {
            // Description and comments are both filled from the DESCRIPTION column.
            assignedScorecardResponse.deltaDescription(rs.getString(ID_DESCRIPTION));  
            assignedScorecardResponse.deltaSelectedAnswer(selectedAnswer);
            assignedScorecardResponse.deltaComments(rs.getString(ID_DESCRIPTION)); 
            assignedScorecardResponse.deltaScore(new Integer(rs.getInt(ID_SCORE)));
        } else {
            assignedScorecardResponse.setDescription(rs.getString(ID_DESCRIPTION));  
            assignedScorecardResponse.setSelectedAnswer(selectedAnswer);
            assignedScorecardResponse.setComments(rs.getString(ID_DESCRIPTION)); 
            assignedScorecardResponse.setScore(new Integer(rs.getInt(ID_SCORE)));
        }

        decodeScorecardElement(rs, assignedScorecardResponse, isDelta);
    } //PublishedScorecardManager::decodeResponse
    
    
    /**
     * Decode the scorecard element object properties from provided result set
     * @param rs a ResultSet object
     * @param scorecardElement a container object to store data in
     * @param isDelta 
     * @throws SQLException 
     */
    private void decodeScorecardElement(final ResultSet rs, final AbstractScorecardElement scorecardElement, final boolean isDelta) throws SQLException {
        // Weight is read with getInt, so NULL gives 0; the name is passed on exactly as returned,
        // including null.
        if(isDelta) {
            scorecardElement.deltaName(rs.getString(ID_ELEMENT_NAME));
            scorecardElement.deltaWeight(new Integer(rs.getInt(ID_WEIGHT)));   
        } else {
            scorecardElement.setName(rs.getString(ID_ELEMENT_NAME));
            scorecardElement.setWeight(new Integer(rs.getInt(ID_WEIGHT)));   
        }
        
    }
    
    
    /**
     * Decode the context additional fields data from provided result set
     * @param resultSet ResultSet to be decoded for the additional fields.
     * @param relatedFields Fields mappings
     * @param rowNumber Row number of the result set
     * @return RelatedFields.
     * @throws SQLException The exception object.
     */
    protected FieldValueMap decodeRelatedFields(final ResultSet resultSet, final FieldValueMap relatedFields, final int rowNumber) throws SQLException 
    {
        // Keeps each row's PROJECT_ID under its row number, because loadParent later reads it back
        // by row when it has to load the owning asset or project.
        final String projectId = resultSet.getString(ID_PROJECT_ID);
        relatedFields.put(rowNumber, ID_PROJECT_ID, projectId);

        return relatedFields;
    } //PublishedScorecardManager::decodeRelatedFields


    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager
     *            #loadRelatedObjects(RPMObject,RPMObjectScope,MessageContext,FieldValueMap,
     *                                  int,boolean)
     */
    protected RPMObject loadRelatedObjects(final RPMObject rpmObject, final RPMObjectScope rpmScope, 
        final MessageContext messageContext, final FieldValueMap relatedFields, final int row, final boolean isDelta) 
                                                            throws RPMException, SQLException, ParseException {
        final int typeId = rpmObject.retrieveTypeID();
        
        // Loads what hangs below the decoded row. Responses have nothing below them, a question
        // loads its responses, a category its questions, and a scorecard its parent, then its
        // categories, then its state. The scope is cast to the subtype for the container's level,
        // so the caller's scope has to match that level.
        switch(typeId) {
            case 15:
                break;
                
            case 55:
                final AssignedScorecardQuestion assignedScorecardQuestion = (AssignedScorecardQuestion)rpmObject;
                loadResponses(assignedScorecardQuestion, (ScorecardQuestionScope) rpmScope, messageContext, isDelta);
                break;
                
            case 56:
                final AssignedScorecardCategory assignedScorecardCategory = (AssignedScorecardCategory)rpmObject;
                loadQuestions(assignedScorecardCategory, (ScorecardCategoryScope) rpmScope, messageContext, isDelta);
                break;
                
            case 222:
                final AssignedScorecard assignedScorecard = (AssignedScorecard)rpmObject;
                // Only the scorecard case passes the related fields and row number on, since
                // loadParent is the only step that reads the saved PROJECT_ID.
                loadParent(assignedScorecard, rpmScope, messageContext, relatedFields, row, isDelta);
                loadCategories(assignedScorecard, (ScorecardScope) rpmScope, messageContext, isDelta);
                loadScorecardState(assignedScorecard, messageContext, isDelta);
                break;
                
            default:
                ExceptionUtil.handleUnsupportedTypeId(this, typeId);
                break;
        }
        
        return rpmObject;
    } //PublishedScorecardManager::loadRelatedObjects


    /**
     * Load the parent object for the provided assigned scorecard.
     * @param rpmObject RPMObject  - the business object whose parent we want to load.
     * @param rpmScope RPMObjectScope - the scope for the parent object.
     * @param messageContext MessageContext = contains system data (e.g. user info)
     * @param relatedFields Fields mappings 
     * @param row Row where related fields are loaded
     * @param isDelta 
     * @throws RPMException Object conversion has failed
     * @throws SQLException For any SQL errors 
     * @throws ParseException 
     */
    private void loadParent(final RPMObject rpmObject, final RPMObjectScope rpmScope, final MessageContext messageContext, 
                final FieldValueMap relatedFields, final int row, final boolean isDelta) throws RPMException, SQLException, ParseException {
        // Nothing is loaded unless the scope asks for a parent and the scorecard has a context
        // name; otherwise the existing parent stays as it is.
        if(rpmScope != null && rpmScope.getParent() != null) 
        {
            final String contextName = rpmObject.getContextName();
            
            if(contextName != null) {
                RPMObject parent = rpmObject.getParent();
                AbstractRPMObjectManager manager = null;
                
                // Context names are compared ignoring case. For Asset, and for WBS or Resource, a
                // fresh parent with no ID replaces the current one, so the primary-key lookup
                // below runs for them.
                if("Asset".equalsIgnoreCase(contextName)) {
                    manager = (AssetManager) getManagerInstance(Asset.class);
                    parent = new Asset();  
                }
                else if("WBS".equalsIgnoreCase(contextName) || "Resource".equalsIgnoreCase(contextName)) {
                    // WBS and Resource contexts both load a GenericProject as the parent.
                    manager = (AbstractRPMObjectManager) getManagerInstance(GenericProject.class);
                    parent = new GenericProject();  
                }
                else if("Scope".equalsIgnoreCase(contextName)) {
                    manager = (AbstractRPMObjectManager) getManagerInstance(ScopeElement.class);
                    
                    // A scope element parent is found through loadByForeignKey from this
                    // scorecard's own ID instead of from PROJECT_ID, and only the first match is
                    // used.
                    final ArrayList temp = manager.loadByForeignKey(new RPMObject[] {rpmObject.getParent()}, rpmScope.getParent(), 
                        messageContext, this, new Object[] { rpmObject.getID() }, null, contextName, isDelta);
                    
                    if(temp != null && temp.size() > 0) {
                        parent = (RPMObject)temp.get(0);
                    } else {
                        // An empty result in the Scope context raises an exception rather than
                        // leaving the parent unset.
                        throw new RPMException("loadParent : SCOPE context, cannot load parent of object with ID " + rpmObject.getID());

                    }
                } else {
                    // Any context other than Asset, WBS, Resource or Scope ends the load with an
                    // exception.
                    throw new RPMException("loadParent : Unsupported context " + contextName);
                }
                
                // Loads by primary key only when the chosen parent has no ID yet, taking the ID
                // from the PROJECT_ID saved for this row; a Scope parent that came back with an ID
                // skips this step.
                if(manager != null && parent != null && parent.getID() == null) {
                    final String ID = (String) relatedFields.get(row, ID_PROJECT_ID);
                    parent.setID(ID);
                    parent = manager.loadByPrimaryKey(parent, rpmScope.getParent(), messageContext, isDelta);
                }
                
                // The parent is stored through deltaParent or setParent depending on isDelta; a
                // null result from loadByPrimaryKey leaves the old parent in place.
                if(parent != null) {
                    if(isDelta)
                        rpmObject.deltaParent(parent);
                    else
                        rpmObject.setParent(parent);
                }
            }
        }
    } //PublishedScorecardManager::loadParent


    /**
     * Load the scorecard state of this scorecard container.
     * @param aScorecard AssignedScorecard  - the business object whose state we want to load.
     * @param messageContext MessageContext = contains system data (e.g. user info)
     * @param isDelta 
     * @throws RPMException Object conversion has failed
     * @throws SQLException For any SQL errors 
     * @throws ParseException 
     */
    private void loadScorecardState(final AssignedScorecard aScorecard, final MessageContext messageContext,
                                                        final boolean isDelta) throws RPMException, SQLException, ParseException {
        // The state is loaded through the manager the factory holds for AssignedScorecardState,
        // cast to ScorecardAssignmentManager.
        final ScorecardAssignmentManager scMgr = (ScorecardAssignmentManager) RPMManagerFactory.getInstance()
           .getRPMObjectManager(AssignedScorecardState.class);
        
        AssignedScorecardState aScorecardState = aScorecard.getScorecardState();
        
        // When no state object exists yet, one is created with the scorecard's own ID, so the
        // state is looked up under the same key as the scorecard.
        if(aScorecardState == null) {
           aScorecardState  = new AssignedScorecardState();
           aScorecardState.setID(aScorecard.getID());
        }
        
        // Loaded with a null scope; whatever comes back, null included, replaces the scorecard's
        // state on the next line.
        aScorecardState = (AssignedScorecardState) scMgr.loadByPrimaryKey(aScorecardState, null, messageContext, isDelta);
        
        aScorecard.setScorecardState(aScorecardState);
    } //PublishedScorecardManager::loadScorecardState


    /**
     * Load all children of this scorecard container.
     * @param aScorecard AssignedScorecard  - the business object whose children we want to load.
     * @param rpmScope RPMobjectScope - the scope for the children object.
     * @param messageContext MessageContext = contains system data (e.g. user info)
     * @param isDelta 
     * @throws RPMException Object conversion has failed
     * @throws SQLException For any SQL errors 
     * @throws ParseException 
     */
    private void loadCategories(final AssignedScorecard aScorecard, final ScorecardScope rpmScope,
                                final MessageContext messageContext, final boolean isDelta) throws RPMException, SQLException, ParseException {
        // Categories are loaded only if the scope requests them; a null scope or a null category
        // scope leaves the current array untouched.
        if(rpmScope == null || rpmScope.getScorecardCategories() == null) 
        {
            return;
        }

        // Passes the existing categories, this manager, the scorecard's ID as the single bound
        // value and a TYPE_ID=56 postfix. In getForeignKeyCondition's branch for this manager that
        // postfix follows PARENT_ID = ?, selecting type 56 rows whose parent is this scorecard.
        final ArrayList children = loadByForeignKey(aScorecard.getAssignedScorecardCategories(), rpmScope.getScorecardCategories(), messageContext, this, 
                            new Object[] { aScorecard.getID() }, 
                            NAME_TYPE_ID + "=56", aScorecard.getContextName(), isDelta);

        // A null result keeps the old array; otherwise each child is pointed back at the scorecard
        // and copied into a typed array of the same length, e.g. three loaded categories give a
        // three-element array.
        if(children != null) {
            final Iterator it = children.iterator();
            final AssignedScorecardCategory[] newChildren = new AssignedScorecardCategory[children.size()];
            
            for(int i = 0; i < newChildren.length; i++) {
                final AssignedScorecardCategory child = (AssignedScorecardCategory)it.next();
                child.setParent(aScorecard);
                newChildren[i] = child;
            }

            aScorecard.setAssignedScorecardCategories(newChildren);
         }
    } //PublishedScorecardManager::loadCategories


   /**
    * Load all children of this category container.
    * @param aScorecardCategory AssignedScorecardCategory  - the business object whose children we want to load.
    * @param rpmScope RPMObjectScope - the scope for the children object.
    * @param messageContext MessageContext = contains system data (e.g. user info)
    * @param isDelta 
    * @throws RPMException Object conversion has failed
    * @throws SQLException For any SQL errors 
    * @throws ParseException 
    */
    private void loadQuestions(final AssignedScorecardCategory aScorecardCategory, final ScorecardCategoryScope rpmScope,
        final MessageContext messageContext, final boolean isDelta) throws RPMException, SQLException, ParseException {
        // Same shape as loadCategories one level down: without a question scope the method returns
        // with nothing loaded.
        if(rpmScope == null || rpmScope.getScorecardQuestions() == null) {
            return;
        }

        // Binds the category's ID and filters on TYPE_ID=55, so only question rows whose PARENT_ID
        // is this category come back.
        final ArrayList children = loadByForeignKey(aScorecardCategory.getAssignedScorecardQuestions(), rpmScope.getScorecardQuestions(), messageContext, this, 
                     new Object[] { aScorecardCategory.getID() }, 
                     NAME_TYPE_ID + "=55", aScorecardCategory.getContextName(), isDelta);

        // Each question's parent is reset to this category before the new array replaces the old
        // one.
        if(children != null) {
            final Iterator it = children.iterator();
            final AssignedScorecardQuestion[] newChildren = new AssignedScorecardQuestion[children.size()];
            
            for (int i = 0; i < newChildren.length; i++) 
            {
                final AssignedScorecardQuestion child = (AssignedScorecardQuestion) it.next();
                child.setParent(aScorecardCategory);
                newChildren[i] = child;
            }

            aScorecardCategory.setAssignedScorecardQuestions(newChildren);
        }
    } //PublishedScorecardManager::loadQuestions


   /**
    * Load all responses of this question container.
    * @param aScorecardQuestion AssignedScorecardQuestion  - the business object whose children we want to load.
    * @param rpmScope RPMObjectScope - the scope for the children object.
    * @param messageContext MessageContext = contains system data (e.g. user info)
    * @param isDelta 
    * @throws RPMException Object conversion has failed
    * @throws SQLException For any SQL errors 
    * @throws ParseException 
    */
    private void loadResponses(final AssignedScorecardQuestion aScorecardQuestion, final ScorecardQuestionScope rpmScope,
        final MessageContext messageContext, final boolean isDelta) throws RPMException, SQLException, ParseException {
        // Same pattern for responses; nothing is loaded without a response scope.
        if(rpmScope == null || rpmScope.getScorecardResponses() == null) {
            return;
        }

        // Binds the question's ID and filters on TYPE_ID=15, the response type.
        final ArrayList children = loadByForeignKey(aScorecardQuestion.getAssignedScorecardResponses(), rpmScope.getScorecardResponses(), messageContext, this, 
                                new Object[] { aScorecardQuestion.getID() }, 
                                NAME_TYPE_ID + "=15", 
                                aScorecardQuestion.getContextName(), isDelta);

        // Loaded responses get this question as parent; updateResponse later casts that parent
        // back to AssignedScorecardQuestion.
        if(children != null) {
            final Iterator it = children.iterator();
            final AssignedScorecardResponse[] newChildren = new AssignedScorecardResponse[children.size()];
            for (int i = 0; i < newChildren.length; i++) {
                final AssignedScorecardResponse child = (AssignedScorecardResponse) it.next();
                child.setParent(aScorecardQuestion);
                newChildren[i] = child;
            }

            aScorecardQuestion.setAssignedScorecardResponses(newChildren);
        }
    } //PublishedScorecardManager::loadResponses

    
    /**
     * Executes deletion of the object from database
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete(RPMObject, MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        //choose appropriate SP for a scorecard
        if(rpmObject instanceof AssignedScorecard) 
        {
            // Only AssignedScorecard objects are deleted here; categories, questions and responses
            // pass through with no call. A scorecard under an AbstractScope parent is unassigned
            // from that scope with SP_UA_SC, and any other parent goes through SP_D_SC.
            if(rpmObject.getParent() instanceof AbstractScope) {
                //unassign from the scope element
                SP_UA_SC((AssignedScorecard) rpmObject, messageContext);
            } else {
                SP_D_SC((AssignedScorecard) rpmObject, messageContext);
            }
        }
    } //PublishedScorecardManager::doDelete
    
    
    /**
     * Depending on the manager type generate the string containing
     * the JoinCondition
     * @see com.ibm.rpm.framework.IRPMObjectManager#getForeignKeyCondition(RPMObjectManager,java.lang.String,java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String conditionPostfix ,String contextName) throws RPMException {
        // Builds the WHERE fragment that finds rows of this table for an object handled by the
        // given manager, with ? marks that the caller must bind in order.
        final JoinCondition joinCondition = new JoinCondition();
        
        // Child rows under a parent row of this table: the postfix
        // "TMT_PUBLISHED_SCORECARDS.TYPE_ID=56" gives "TMT_PUBLISHED_SCORECARDS.PARENT_ID = ? AND
        // TMT_PUBLISHED_SCORECARDS.TYPE_ID=56", and a null postfix leaves just the PARENT_ID test.
        if(manager instanceof PublishedScorecardManager) {  //(child element -> parent element)
            StringBuffer condition = new StringBuffer();
            condition.append(NAME_PARENT_ID);
            condition.append(" = ?");
            
            if(conditionPostfix != null) {
                condition.append(" AND ").append(conditionPostfix);
            }
           
           joinCondition.setCondition(condition.toString());
           joinCondition.setTableName(getTableName(contextName));
        } else if(manager instanceof AssetManager || manager instanceof WbsManager) { //(Scorecard -> Asset/Project)
            StringBuffer condition = new StringBuffer();
            condition.append(NAME_PROJECT_ID);
            condition.append(" = ? AND ");
            condition.append(NAME_TYPE_ID);
            condition.append(" = ").append(222);
            
           joinCondition.setCondition(condition.toString());
           joinCondition.setTableName(getTableName(contextName));
        } else if(manager instanceof ScopeManager) { // (Scorecard -> ScopeElement)
            // Scorecards attached to a scope element: type 222 rows whose PARENT_RANK equals the
            // text 'CRI#' joined with SQL || to the RANK of the TMT_CRI row with the bound
            // element_id.
            StringBuffer condition = new StringBuffer();
            condition.append(NAME_TYPE_ID);
            condition.append(" = ").append(222);
            condition.append(" AND ").append(NAME_PARENT_RANK);
            condition.append(" IN (SELECT 'CRI#'||").append("TMT_CRI.RANK");
            condition.append(" from TMT_CRI where element_id = ?)");
            // The postfix is appended with no AND, so callers must pass it with its own leading
            // connector; a null postfix is skipped.
            if(conditionPostfix != null) {
                condition.append(conditionPostfix);
            }

           joinCondition.setCondition(condition.toString());
           joinCondition.setTableName(getTableName(contextName));
        } else if(manager instanceof ResourceManager) { //(Resource -> Category)
            // Categories for a resource: two placeholders, PROJECT_ID then PARENT_ID, so the
            // caller binds two values in that order; only type 56 rows match and the postfix is
            // not used.
            StringBuffer condition = new StringBuffer();
            condition.append(NAME_PROJECT_ID);
            condition.append(" = ? AND ");
            condition.append(NAME_PARENT_ID);
            condition.append(" = ? AND ");
            condition.append(NAME_TYPE_ID);
            condition.append(" = ").append(56);
            
           joinCondition.setCondition(condition.toString());
           joinCondition.setTableName(getTableName(contextName));
        } else {
            // Any other manager goes to ExceptionUtil.handleUnsupportedJoinCondition; if that
            // returns, the empty JoinCondition made above is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        
        return joinCondition;
    }
    
    
    /**
     * Depending on the manager type generate the string containing
     * the JoinCondition
     * @see com.ibm.rpm.framework.IRPMObjectManager#getJoinCondition(RPMObjectManager,java.lang.String,int,java.lang.String,java.lang.String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String conditionPostfix ,int level, String containerName ,String contextName) throws RPMException {
       
        // Returns null for a context that ScorecardUtil.isLegalContext rejects, before the
        // container name is looked at.
        if(!ScorecardUtil.isLegalContext(contextName)) {
            return null;
        }
        
        final JoinCondition joinCondition = new JoinCondition();
        
        // The container name decides the TYPE_ID in the condition, e.g.
        // "AssignedScorecardQuestion" gives 55.
        final int typeId = getTypeId(containerName,ExceptionUtil.JOIN);
        
        // With no other manager the condition only filters by type, e.g.
        // "TMT_PUBLISHED_SCORECARDS.TYPE_ID = 55", followed by " AND " and the postfix when one is
        // given; the table name is set from the context.
        if(manager == null) {
            StringBuffer condition = new StringBuffer();
            condition.append(NAME_TYPE_ID).append(" = ").append(typeId);
            
            if(conditionPostfix != null) {
                condition.append(" AND ").append(conditionPostfix);
            }
    
            joinCondition.setCondition(condition.toString());
            joinCondition.setTableName(getTableName(contextName));
        } else if(manager instanceof PublishedScorecardManager) {
           // Under another row of this table, the condition keeps rows whose PARENT_ID is among
           // the ELEMENT_IDs of rows of the requested type, with the postfix added inside that
           // subquery; this branch sets no table name.
           StringBuffer condition = new StringBuffer();
            
            condition.append(NAME_PARENT_ID).append(" IN (");
            condition.append(" SELECT ").append(NAME_ELEMENT_ID);
            condition.append(" FROM ").append(getTableName(contextName));
            condition.append(" WHERE ");
            condition.append(NAME_TYPE_ID).append(" = ").append(typeId);
          
            if(conditionPostfix != null) {
                condition.append(" AND ").append(conditionPostfix);
            }
    
            joinCondition.setCondition(condition.toString());
        } else {
            // A manager that is neither null nor this manager's class is reported as unsupported.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
    
        return joinCondition;
    } //PublishedScorecardManager::getJoinCondition
    
    
    /**
     * get container name and return its type id
     * @param containerName - name of container
     * @param operationName - name of the operation
     * @return type id of container
     * @throws RPMException - the exception use when no type id exists
     */
    private int getTypeId(final String containerName, final String operationName) throws RPMException {
        // Starts at 0, which is what comes back if either exception handler below returns instead
        // of throwing.
        int typeId = 0;
        
        
        // A null name goes to handleMethodException together with the operation name, so the error
        // names the condition builder that asked.
        if(containerName == null) {
            ExceptionUtil.handleMethodException(this, ErrorCodes.NO_CONTAINER_NAME, operationName);
        } else if(containerName.equalsIgnoreCase(StringUtil.getShortClassName(AssignedScorecard.class)) ||
           containerName.equalsIgnoreCase(StringUtil.getShortClassName(ResourceAssignedScorecard.class))) {
            // Names are compared case-insensitively with short class names, and
            // ResourceAssignedScorecard shares type 222 with AssignedScorecard, e.g.
            // "resourceassignedscorecard" gives 222.
            typeId = 222;
        } else if(containerName.equalsIgnoreCase(StringUtil.getShortClassName(AssignedScorecardCategory.class))) {
            typeId = 56;
        } else if(containerName.equalsIgnoreCase(StringUtil.getShortClassName(AssignedScorecardQuestion.class))) {
            typeId = 55;
        } else if(containerName.equalsIgnoreCase(StringUtil.getShortClassName(AssignedScorecardResponse.class))) {
            typeId = 15;
        } else {
            // Any other name goes to handleNoTypeId.
            ExceptionUtil.handleNoTypeId(this, containerName);
         }
        
        return typeId;
    }
    
    
    /**
     * Depending on the manager type generate the string containing
     * the JoinCondition
     * @see com.ibm.rpm.framework.IRPMObjectManager#getSubTableJoinCondition(RPMObjectManager,java.lang.String,int,java.lang.String,java.lang.String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String conditionPostfix, int level, 
        String containerName ,String contextName) throws RPMException {
        
        // As in getJoinCondition, an illegal context gives null before anything else is checked.
        if(!ScorecardUtil.isLegalContext(contextName)) {
            return null;
        }
        
        final JoinCondition joinCondition = new JoinCondition();
        
        // Reverse of getJoinCondition: keeps rows whose ELEMENT_ID is the PARENT_ID of some row of
        // the requested type, so a row with no child of that type is excluded.
        if(manager instanceof PublishedScorecardManager) 
        {
            // The container name is resolved only in this branch; the asset, WBS and scope
            // branches use the fixed scorecard type 222.
            final int typeId = getTypeId(containerName,ExceptionUtil.SUB_TABLE_JOIN);
            
            final StringBuffer condition = new StringBuffer();
            condition.append(NAME_ELEMENT_ID).append(" IN (");
            condition.append(" SELECT ").append(NAME_PARENT_ID);
            condition.append(" FROM ").append(getTableName(contextName));
            condition.append(" WHERE ").append(NAME_TYPE_ID);
            condition.append(" = ").append(typeId);
            
            if(conditionPostfix != null) {
                condition.append(" AND ").append(conditionPostfix);
            }
            
            joinCondition.setCondition(condition.toString());
        } else if(manager instanceof AssetManager || manager instanceof WbsManager) {
            // For asset or WBS owners the condition is written on the owner's table: its
            // ELEMENT_ID must appear as the PROJECT_ID of some type 222 row. The column is
            // TMT_ASSETS.ELEMENT_ID for AssetManager and TMT_WBS.ELEMENT_ID otherwise.
            final String foreignKey;
            
            if(manager instanceof AssetManager) {
                foreignKey = "TMT_ASSETS.ELEMENT_ID";
            } else {
                foreignKey = "TMT_WBS.ELEMENT_ID";
            }
            
            final StringBuffer condition = new StringBuffer();
            condition.append(foreignKey).append(" IN (");
            condition.append(" SELECT ").append(NAME_PROJECT_ID);
            condition.append(" FROM ").append(getTableName(contextName));
            condition.append(" WHERE ").append(NAME_TYPE_ID);
            condition.append(" = ").append(222);
            
            if(conditionPostfix != null) {
                condition.append(" AND ").append(conditionPostfix);
            }
            
            joinCondition.setCondition(condition.toString());
        } else if(manager instanceof ScopeManager) {
            // For scope elements the test mirrors the Scope branch of getForeignKeyCondition from
            // the other side: 'CRI#' joined to TMT_CRI.RANK must match the PARENT_RANK of some
            // type 222 row.
            final String foreignKey = "TMT_CRI.RANK";
            
            final StringBuffer condition = new StringBuffer();
            condition.append("'CRI#'||").append(foreignKey).append(" IN (");
            condition.append(" SELECT ").append(NAME_PARENT_RANK);
            condition.append(" FROM ").append(getTableName(contextName));
            condition.append(" WHERE ").append(NAME_TYPE_ID);
            condition.append(" = ").append(222);
            
            if(conditionPostfix != null) {
                condition.append(" AND ").append(conditionPostfix);
            }
            
            joinCondition.setCondition(condition.toString());
        } else {
            // Any other manager is reported as unsupported and the empty condition is returned if
            // that call returns.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
            
        return joinCondition;
    } //PublishedScorecardManager::getSubTableJoinCondition
    
    
    /**
     * Update scorecard object hierarchy.
     * @param rpmObject - scorecard object that was changed
     * @param scope - object for loading scope
     * @param messageContext - Contains system data (e.g. user info)
     * @return RPMObject
     * @throws RPMException, SQLException, ParseException
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#updateObject(RPMObject, RPMObjectScope, MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope scope, MessageContext messageContext) throws RPMException, SQLException, ParseException 
    {
        // Dispatches on the container's type and casts the scope to that level's subtype; the
        // returned object is whatever the type-specific update gave back.
        final int typeId = rpmObject.retrieveTypeID();
        
        //update data for all scorecard element types
        switch(typeId) {
            case 15:
                rpmObject = updateResponse((AssignedScorecardResponse) rpmObject, messageContext);
                break;
            case 55:
                rpmObject = updateQuestion((AssignedScorecardQuestion) rpmObject, (ScorecardQuestionScope) scope, messageContext);
                break;
            case 56:
                rpmObject = updateCategory((AssignedScorecardCategory) rpmObject, (ScorecardCategoryScope) scope, messageContext);
                break;
            case 222:
                rpmObject = updateScorecard((AssignedScorecard) rpmObject, (ScorecardScope) scope, messageContext);
                break;
            default:
                ExceptionUtil.handleUnsupportedTypeId(this, typeId);
                break;
        }
        
        return rpmObject;
    } //PublishedScorecardManager::updateObject
    
    
    /**
     * Update scorecard object hierarchy recursively.
     * @param rpmObject - AssignedScorecard
     * @param scope - AssignedScorecard scope
     * @param messageContext - Contains system data (e.g. user info)
     * @return RPMObject
     * @throws RPMException
     */
    public RPMObject updateScorecard(final AssignedScorecard rpmObject, final ScorecardScope scope, final MessageContext messageContext) throws RPMException, SQLException, ParseException {
        
        // A changed name is saved first through SP_U_SC_NAME, before the categories and then the
        // state are updated.
        if(rpmObject.testNameModified()) {
            // Rename scorecard
            SP_U_SC_NAME(rpmObject, messageContext);
        }
        
        // Categories are updated only when a scope is given, through the inherited updateChildren,
        // and its result replaces the current array. The state on the next statement is updated
        // even without a scope, using a new empty ScorecardScope in that case.
        if(scope != null) {
            //call recursive function to update categories
            rpmObject.setAssignedScorecardCategories(
                 (AssignedScorecardCategory[]) updateChildren(rpmObject, rpmObject.getAssignedScorecardCategories(), scope.getScorecardCategories(), messageContext, null));
        }
        
        //update state variables
        rpmObject.setScorecardState((AssignedScorecardState) 
            updateChild(rpmObject, rpmObject.getScorecardState(), (scope == null) ? new ScorecardScope() : scope, messageContext));
        
        return rpmObject;
    } //PublishedScorecardManager::updateScorecard


    /**
     * Update category object hierarchy recursively.
     * @param rpmObject - AssignedScorecardCategory
     * @param scope - AssignedScorecardCategory scope
     * @param messageContext - Contains system data (e.g. user info)
     * @return RPMObject
     * @throws RPMException
     */
    public RPMObject updateCategory(final AssignedScorecardCategory rpmObject, final ScorecardCategoryScope scope, final MessageContext messageContext) throws RPMException, SQLException, ParseException 
    {
        // No fields of the category itself are saved here; with a scope its questions go through
        // updateChildren and are replaced by the result, and without one nothing happens.
        if(scope != null) {
            //call recursive function to update questions
            rpmObject.setAssignedScorecardQuestions(
                 (AssignedScorecardQuestion[]) updateChildren(rpmObject, rpmObject.getAssignedScorecardQuestions(), scope.getScorecardQuestions(), messageContext, null));
        }
       
        return rpmObject;
    } //PublishedScorecardManager::updateCategory
    
    
    /**
     * Update question object hierarchy recursively.
     * @param rpmObject - AssignedScorecardQuestion
     * @param scope - AssignedScorecardQuestion scope
     * @param messageContext - Contains system data (e.g. user info)
     * @return RPMObject
     * @throws RPMException
     */
    public RPMObject updateQuestion(final AssignedScorecardQuestion rpmObject, final ScorecardQuestionScope scope, final MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // Likewise for a question: only its responses are updated, and only when a scope is given.
        if(scope != null) {
            //call recursive function to update responses
            rpmObject.setAssignedScorecardResponses(
                  (AssignedScorecardResponse[]) updateChildren(rpmObject, rpmObject.getAssignedScorecardResponses(), scope.getScorecardResponses(), messageContext, null));    
        }
        
        return rpmObject;
    } //PublishedScorecardManager::updateQuestion
    
    
    /**
     * Update response object
     * @param rpmObject - the AssignedScorecardResponse object that was changed
     * @param messageContext - Contains system data (e.g. user info)
     * @return RPMObject
     * @throws SQLException, RPMException
     */
    public RPMObject updateResponse(final AssignedScorecardResponse rpmObject, final MessageContext messageContext) throws SQLException, RPMException {
        
       // Only a selected response can trigger a save; an unselected one is returned unchanged.
       if(rpmObject.getSelectedAnswer()) {
           // SP_ANS_SC runs when the question's to-report flag, the response's comments or its
           // selection changed. The parent must be an AssignedScorecardQuestion, as loadResponses
           // sets it.
           if(((AssignedScorecardQuestion) rpmObject.getParent()).testToReportModified() || 
                rpmObject.testCommentsModified() || rpmObject.testSelectedAnswerModified()) {
               SP_ANS_SC(((AssignedScorecardQuestion) rpmObject.getParent()), rpmObject, messageContext);
           }
       } 

       return rpmObject;
    } //PublishedScorecardManager::updateResponse


    /**
     * @see com.ibm.rpm.framework.manager.IRPMObjectManager#assignScoreCard(RPMObject, RPMObjectScope,
     *               Scorecard, ReloadType, MessageContext)
     */
    public RPMObject assignScoreCard(final RPMObject objectToAssign, final RPMObjectScope objectToAssignScope,
         final Scorecard scoreCardToAssign, ReloadType reloadType, final MessageContext messageContext) throws RPMException, SQLException, ParseException {
         // Validation runs both ScorecardMethodCheckpoint checks, the second only if the first
         // passed; if either fails, nothing is written and null is returned.
         final boolean valid;
         RPMObject outputObject = null; 

         //validate
         valid = ScorecardMethodCheckpoint.getInstance().validateScorecardAssignment(objectToAssign, objectToAssignScope, scoreCardToAssign, reloadType, messageContext) && ScorecardMethodCheckpoint.getInstance().canAssignScorecard(objectToAssign, objectToAssignScope, scoreCardToAssign, reloadType, messageContext);

         if(valid) {
             String assignedScorecardID = null;
             // The object takes the scorecard's context name before any stored procedure runs.
             objectToAssign.setContextName(scoreCardToAssign.getContextName());

             // For a project, SP_I_SC runs first and its result is passed on as the assigned
             // scorecard ID; for any other object the ID stays null and SP_A_SC_440 falls back to
             // the object's own ID.
             if(objectToAssign instanceof GenericProject) {
                  assignedScorecardID = SP_I_SC((GenericProject) objectToAssign, scoreCardToAssign, messageContext);
             } 
            
             SP_A_SC_440(objectToAssign, assignedScorecardID, scoreCardToAssign, null, messageContext);

             assignedScorecardID = scoreCardToAssign.getID();

             // A null reload type is treated as ReloadResult.
             if(reloadType == null) {
                 reloadType = ReloadType.ReloadResult;
             }

             outputObject = objectToAssign;

             // With None the input object is returned without reloading. SavedResult reloads with
             // the full scorecard scope from createScope, ReloadResult with the caller's scope,
             // and any other value with a null scope.
             if(reloadType != ReloadType.None) {   
                  final RPMObjectScope loadingScope;
                  
                  if(reloadType == ReloadType.SavedResult) {
                      loadingScope = createScope(objectToAssign);
                  } else if(reloadType == ReloadType.ReloadResult) {
                     loadingScope = objectToAssignScope;
                  } else {
                     loadingScope = null;
                  }
                  
                  // The reload goes through whichever manager the factory maps to the object, and
                  // its result is what the method returns.
                  final RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(objectToAssign);
                  outputObject = manager.load(objectToAssign, loadingScope, messageContext);
             }
         }

         return outputObject;
    } //PublishedScorecardManager::assignScoreCard


    /**
     * @see com.ibm.rpm.framework.manager.IRPMObjectManager#assignScoreCardToResource(Resource, GenericProject, 
     *       ResourceScope, Scorecard, ReloadType, MessageContext)
     */
    public RPMObject assignScoreCardToResource(final Resource objectToAssign, final GenericProject project,
         final ResourceScope objectToAssignScope, final Scorecard scoreCardToAssign, ReloadType reloadType, final MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        // Checks the resource-specific assignment rules and then canAssignScorecard; the second
        // runs only if the first passed, and a failure returns null.
        final boolean valid;
        Resource outputObject = null; 

        //validate
        valid = ScorecardMethodCheckpoint.getInstance().validateResourceScorecardAssignment(objectToAssign, objectToAssignScope, scoreCardToAssign, reloadType, project, messageContext) &&
                ScorecardMethodCheckpoint.getInstance().canAssignScorecard(objectToAssign, objectToAssignScope, scoreCardToAssign, reloadType, messageContext);

        if(valid) { 
            String assignedScorecardID = null;
            // The project is passed, so SP_A_SC_440 sends the project's ID as its second argument
            // and, with the null assigned ID, the resource's ID as its third.
            SP_A_SC_440(objectToAssign, assignedScorecardID, scoreCardToAssign, project, messageContext);

            assignedScorecardID = scoreCardToAssign.getID();

            // A null reload type is treated as ReloadResult here too.
            if(reloadType == null) {
                reloadType = ReloadType.ReloadResult;
            }

            // With None no reload happens and the method returns null.
            if(reloadType != ReloadType.None) {
                final ResourceScope loadingScope;
                
                // SavedResult asks only for the assigned scorecard with a default ScorecardScope,
                // ReloadResult uses the caller's scope, and other values pass a null scope.
                if(reloadType == ReloadType.SavedResult) {
                    loadingScope = new ResourceScope();
                    loadingScope.setAssignedScorecard(new ScorecardScope());
                } else if(reloadType == ReloadType.ReloadResult) {
                    loadingScope = objectToAssignScope;
                } else {
                    loadingScope = null;
                }

                // Reloads through the manager caller with a path query, e.g. resource R1 and
                // project P1 give
                // /Resource[@id='R1']/ResourceAssignedScorecard[@project[@id='P1']]; only the
                // scorecard part of the scope is passed.
                final ArrayList results = messageContext.getFactory().getManagerCaller().load(messageContext.getSession(), 
                        "/Resource[@id='" + objectToAssign.getID() + "']/ResourceAssignedScorecard[@project[@id='" 
                                    +  project.getID() + "']]" , loadingScope == null ? null : loadingScope.getAssignedScorecard()).getObjects();

                // Only exactly one match is accepted; it becomes the resource's assigned scorecard
                // and the resource is returned, while zero or several matches return null.
                if(results != null && results.size() == 1) { 
                    outputObject = objectToAssign;
                    outputObject.setAssignedScorecard((AssignedScorecard) results.get(0));
                }
            }
        }

        return outputObject;
    } //PublishedScorecardManager::assignScoreCardToResource
    
    
    /**
     * Create scope object
     * @param objectToAssign - RPMObject
     * @return RPMObjectScope
     */
    private RPMObjectScope createScope(final RPMObject objectToAssign) {
        // Builds a scope chain that asks for every level: scorecard, categories, questions and
        // responses.
        final ScorecardResponseScope rScope = new ScorecardResponseScope();
        final ScorecardQuestionScope qScope = new ScorecardQuestionScope();
        final ScorecardCategoryScope cScope = new ScorecardCategoryScope();
        final ScorecardScope sScope = new ScorecardScope();
        
        // Each child scope points to its parent scope, and the next three lines point each parent
        // at its child, so the chain links both ways.
        rScope.setParent(qScope);
        qScope.setParent(cScope);
        cScope.setParent(sScope);
        
        sScope.setScorecardCategories(cScope);
        cScope.setScorecardQuestions(qScope);
        qScope.setScorecardResponses(rScope);
        
        // The chain is wrapped in the scope type for the object: AssetScope, WorkElementScope
        // (through setAssignedScorecards) or ScopeElementScope.
        if(objectToAssign instanceof Asset) {
            final AssetScope scope = new AssetScope();
            scope.setAssignedScorecard(sScope);
            
            return scope;
        } else if(objectToAssign instanceof GenericProject) {
            final WorkElementScope scope = new WorkElementScope();
            scope.setAssignedScorecards(sScope);
            
            return scope;
        } else if(objectToAssign instanceof AbstractScope) {
            final ScopeElementScope scope = new ScopeElementScope();
            scope.setAssignedScorecard(sScope);
            
            return scope;
        }
        
        // Any other object gets null, which assignScoreCard then passes to load as the scope.
        return null;
    } //PublishedScorecardManager::createScope
    
    
    //call to SP_I_SC
    private String SP_I_SC(final GenericProject project, final Scorecard scorecard, final MessageContext context) throws RPMException {
       // Calls SP_I_SC with six arguments: table type from the scorecard's context, the scorecard
       // name, the project ID twice, the scorecard's type ID and the current user's ID.
       final String name = "SP_I_SC";
       final Object[] args = new Object[6];
       args[0] = ScorecardUtil.getTableType(scorecard.getContextName());
       args[1] = scorecard.getName();
       args[2] = project.getID();
       args[3] = project.getID();
       args[4] = new Integer(scorecard.retrieveTypeID());
       args[5] = getUser(context).getID();
       
       try {
           // Returns the procedure's result, which assignScoreCard hands to SP_A_SC_440 as the
           // assigned scorecard ID.
           return executeProcedure(context, name, args);
       } catch (SQLException e) {
           // SQL errors go to ExceptionUtil.handleException, and null is returned if that call
           // does not throw.
           ExceptionUtil.handleException(this, e);
           return null;
       }
    } //PublishedScorecardManager::SP_I_SC
    
    
    //call to SP_A_SC_440
    private String SP_A_SC_440(final RPMObject obj, final String assignScorecardID, final Scorecard scorecard, final GenericProject project, final MessageContext context) throws RPMException {
       // Calls SP_A_SC_440 with five arguments: table type from the scorecard's context, owner ID,
       // assigned ID, scorecard ID and user ID.
       final String name = "SP_A_SC_440";
       final Object[] args = new Object[5];
       args[0] = ScorecardUtil.getTableType(scorecard.getContextName());
       // The second argument is the project's ID when a project is given, else the object's ID; a
       // resource assigned under project P1 sends P1.
       args[1] = (project != null) ? project.getID() : obj.getID();
       // The third argument is the assigned ID unless it is null or empty, in which case the
       // object's ID is sent; assignScoreCard for an asset passes null and so sends the asset's
       // ID.
       args[2] = (assignScorecardID != null && !assignScorecardID.equals("")) ? assignScorecardID : obj.getID();
       args[3] = scorecard.getID();
       args[4] = getUser(context).getID();
       
       try {
           // Same error handling as SP_I_SC; neither caller uses the returned value.
           return executeProcedure(context, name, args);
       } catch (SQLException e) {
           ExceptionUtil.handleException(this, e);
           return null;
       }
    } //PublishedScorecardManager::SP_A_SC_440
    
    
    //call to SP_ANS_SC
    private void SP_ANS_SC(final AssignedScorecardQuestion question, final AssignedScorecardResponse response, final MessageContext context) throws SQLException, RPMException {
       // Saves the selected answer: table type from the question's context, question ID, response
       // ID, response comments, the to-report flag as 1 or 0, a fixed 0 and the user ID; SQL
       // errors propagate to the caller.
       final String name = "SP_ANS_SC";
       final Object[] args = new Object[7];
       args[0] = ScorecardUtil.getTableType(question.getContextName());
       args[1] = question.getID();
       args[2] = response.getID();
       args[3] = response.getComments();
       // getToReport must not be null here, since its booleanValue is read.
       args[4] = question.getToReport().booleanValue() ? new Integer(1) : new Integer(0);
       args[5] = new Integer(0);
       args[6] = getUser(context).getID();
       
       executeProcedure(context, name, args);
    } //PublishedScorecardManager::SP_ANS_SC
    
    
    //call to SP_D_SC
    private void SP_D_SC(final AssignedScorecard aScorecard, final MessageContext context) throws SQLException, RPMException {
       // The argument order depends on the parent: asset and project parents send the scorecard ID
       // first, while a scope parent sends its own ID first and the scorecard ID second.
       final String name = "SP_D_SC";
       final Object[] args = new Object[5];
       
       args[0] = ScorecardUtil.getTableType(aScorecard.getContextName());
       
       final RPMObject parent = aScorecard.getParent();
       
       if(parent instanceof Asset) {
           args[1] = aScorecard.getID();
           // Asset parents send a fixed text in place of a parent ID.
           args[2] = "ASSET_FOLDER____________________";
       } else {
           if(parent instanceof GenericProject) {
               args[1] = aScorecard.getID();
               args[2] = parent.getID();
           } else {
               if(parent instanceof AbstractScope) {
                  args[1] = parent.getID();
                  args[2] = aScorecard.getID();
               }
           }
       }
       
       // The fourth argument is the fixed text "X" and the fifth the user's ID.
       args[3] = "X";
       args[4] = getUser(context).getID();
       
       executeProcedure(context, name, args);
    } //PublishedScorecardManager::SP_D_SC
    
    
    //call to SP_UA_SC
    private void SP_UA_SC(final AssignedScorecard scorecard, final MessageContext context) throws SQLException, RPMException {
       // Unassigns the scorecard from its scope parent; the table type comes from the parent's
       // context name, not the scorecard's, and the parent's ID precedes the scorecard's.
       final String name = "SP_UA_SC";
       final Object[] args = new Object[4];
       args[0] = ScorecardUtil.getTableType(scorecard.getParent().getContextName());
       args[1] = scorecard.getParent().getID();
       args[2] = scorecard.getID();
       args[3] = getUser(context).getID();
       
       executeProcedure(context, name, args);
    } //PublishedScorecardManager::SP_UA_SC


   //call to SP_U_SC_NAME
    private void SP_U_SC_NAME(final AssignedScorecard scorecard, final MessageContext context) throws SQLException, RPMException {
      // Renames an assigned scorecard by its ID with its current name and the user's ID; unlike
      // the other calls, no table type is passed.
      final String name = "SP_U_SC_NAME";
      final Object[] args = new Object[3];
      
      args[0] = scorecard.getID();
      args[1] = scorecard.getName();
      args[2] = getUser(context).getID();

      executeProcedure(context, name, args);
    } //PublishedScorecardManager::SP_U_SC_NAME


}//PublishedScorecardManager
