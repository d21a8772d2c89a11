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
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.checkpoints.ScorecardAssignmentCheckpoint;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.AssignedScorecardCategory;
import com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;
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
 * This Manager handles published (assigned) scorecard objects.
 * These objects represent a scorecard as a tree of containers below
 * the root scorecard.
 * The tree is made of:
 * 		<li>AssignedScorecard</li>
 *      <li>AssignedScorecardCategory</li>
 * 		<li>AssignedScorecardQuestion</li>
 * 		<li>AssignedScorecardResponse</li>
 *          
 * The root scorecard also carries an AssignedScorecardState.
 * The RPM scopes can be used to control which parts of the scorecards tree
 * should be loaded or updated.
 * 
 * @see AssignedScorecard
 * @see AssignedScorecardCategory
 * @see AssignedScorecardQuestion
 * @see AssignedScorecardResponse
 */
public class PublishedScorecardManager extends AbstractRPMObjectManager
{

	/**
	 * Description : Maps the containers' property names to table columns.
	 * Type : Map
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
	
	/**
	 * Description : The HashSet that stores all the containers which is 
	 * stored in this table.
	 * Type : Set
	 * Size : 4
	 */
	private static final HashSet CONTAINERS = new HashSet();
	
	// type ids of the containers stored in this table
	private static final int PUBLISHEDSCORECARD = 222;
	/**
	 * Type IDs are stored in TYPE_ID and must match the values used by createContainer, decodeRow
	 * and getTypeId.
	 */
	private static final int PUBLISHEDCATEGORY = 56;
	private static final int PUBLISHEDQUESTION = 55;
	private static final int PUBLISHEDRESPONSE = 15;
	
	// level id field
	public static final int ID_LEVEL_ID = 1;
	public static final int TYPE_LEVEL_ID = Types.INTEGER;
	public static final String NAME_LEVEL_ID = "TMT_PUBLISHED_SCORECARDS" +
		".LEVEL_ID";

	// type id field
	public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = Types.INTEGER;
	public static final String NAME_TYPE_ID = "TMT_PUBLISHED_SCORECARDS" +
		".TYPE_ID";

	// max rank field
	public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = Types.INTEGER;
	public static final String NAME_MAX_RANK = "TMT_PUBLISHED_SCORECARDS" +
		".MAX_RANK";

	// child count field
	public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = Types.INTEGER;
	public static final String NAME_CHILD_COUNT = "TMT_PUBLISHED_SCORECARDS" +
		".CHILD_COUNT";

	// deleted count field
	public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = Types.INTEGER;
	public static final String NAME_DELETED_COUNT = "TMT_PUBLISHED_SCORECARDS" +
		".DELETED_COUNT";

	// project id field
	public static final int ID_PROJECT_ID = 6;
	public static final int TYPE_PROJECT_ID = Types.CHAR;
	public static final String NAME_PROJECT_ID = "TMT_PUBLISHED_SCORECARDS" +
		".PROJECT_ID";
	
	// element id field
	public static final int ID_ELEMENT_ID = 7;
	public static final int TYPE_ELEMENT_ID = Types.CHAR;
	public static final String NAME_ELEMENT_ID = "TMT_PUBLISHED_SCORECARDS" +
		".ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID = "ID";
	
	// element name field
	public static final int ID_ELEMENT_NAME = 8;
	public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;
	public static final String NAME_ELEMENT_NAME = "TMT_PUBLISHED_SCORECARDS" +
		".ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";

	// parent id field
	public static final int ID_PARENT_ID = 9;
	public static final int TYPE_PARENT_ID = Types.CHAR;
	public static final String NAME_PARENT_ID = "TMT_PUBLISHED_SCORECARDS" +
		".PARENT_ID";

	// created by field
	public static final int ID_CREATED_BY = 10;
	public static final int TYPE_CREATED_BY = Types.CHAR;
	public static final String NAME_CREATED_BY = "TMT_PUBLISHED_SCORECARDS" +
		".CREATED_BY";

	// rec_user field
	public static final int ID_REC_USER = 11;
	public static final int TYPE_REC_USER = Types.CHAR;
	public static final String NAME_REC_USER = "TMT_PUBLISHED_SCORECARDS" +
		".REC_USER";

	// rec_status field
	public static final int ID_REC_STATUS = 12;
	public static final int TYPE_REC_STATUS = Types.CHAR;
	public static final String NAME_REC_STATUS = "TMT_PUBLISHED_SCORECARDS" +
		".REC_STATUS";

	// rec_dateTime field
	public static final int ID_REC_DATETIME = 13;
	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME = "TMT_PUBLISHED_SCORECARDS" +
		".REC_DATETIME";

	// rank field
	public static final int ID_RANK = 14;
	public static final int TYPE_RANK = Types.VARCHAR;
	public static final String NAME_RANK = "TMT_PUBLISHED_SCORECARDS" +
		".RANK";

	// parent rank field
	public static final int ID_PARENT_RANK = 15;
	public static final int TYPE_PARENT_RANK = Types.VARCHAR;
	public static final String NAME_PARENT_RANK = "TMT_PUBLISHED_SCORECARDS" +
		".PARENT_RANK";
	
	// description field
	public static final int ID_DESCRIPTION = 16;
	public static final int TYPE_DESCRIPTION = Types.VARCHAR;
	public static final String NAME_DESCRIPTION = "TMT_PUBLISHED_SCORECARDS" +
		".DESCRIPTION";
	public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";
	
	// original id field
	public static final int ID_ORIGINAL_ID = 17;
	public static final int TYPE_ORIGINAL_ID = Types.CHAR;
	public static final String NAME_ORIGINAL_ID = "TMT_PUBLISHED_SCORECARDS" +
		".ORIGINAL_ID";
	
	// scorecard id field
	public static final int ID_SCORECARD_ID = 18;
	public static final int TYPE_SCORECARD_ID = Types.CHAR;
	public static final String NAME_SCORECARD_ID = "TMT_PUBLISHED_SCORECARDS" +
		".SCORECARD_ID";

	// category id field
	public static final int ID_CATEGORY_ID = 19;
	public static final int TYPE_CATEGORY_ID = Types.CHAR;
	public static final String NAME_CATEGORY_ID = "TMT_PUBLISHED_SCORECARDS" +
		".CATEGORY_ID";

	// score field
	public static final int ID_SCORE = 20;
	public static final int TYPE_SCORE = Types.BIGINT;
	public static final String NAME_SCORE = "TMT_PUBLISHED_SCORECARDS" +
		".SCORE";
	public static final String PROPERTY_SCORE = "SCORE";
	
	// weight field
	public static final int ID_WEIGHT = 21;
	public static final int TYPE_WEIGHT = Types.BIGINT;
	public static final String NAME_WEIGHT = "TMT_PUBLISHED_SCORECARDS" +
		".WEIGHT";
	public static final String PROPERTY_WEIGHT = "WEIGHT";

	// converted score field
	public static final int ID_CONVERTED_SCORE = 22;
	public static final int TYPE_CONVERTED_SCORE = Types.BIGINT;
	public static final String NAME_CONVERTED_SCORE = "TMT_PUBLISHED_SCORECARDS" +
		".CONVERTED_SCORE";

	// converted weight field
	public static final int ID_CONVERTED_WEIGHT = 23;
	public static final int TYPE_CONVERTED_WEIGHT = Types.BIGINT;
	public static final String NAME_CONVERTED_WEIGHT = "TMT_PUBLISHED_SCORECARDS" +
		".CONVERTED_WEIGHT";
	
	// selected_answer field
	public static final int ID_SELECTED_ANSWER = 24;
	public static final int TYPE_SELECTED_ANSWER = Types.CHAR;
	public static final String NAME_SELECTED_ANSWER = "TMT_PUBLISHED_SCORECARDS" +
		".SELECTED_ANSWER";
	public static final String PROPERTY_SELECTED_ANSWER = "SELECTEDANSWER";
	
	// Published_dt field
	public static final int ID_PUBLISHED_DT = 25;
	public static final int TYPE_PUBLISHED_DT = Types.TIMESTAMP;
	public static final String NAME_PUBLISHED_DT = "TMT_PUBLISHED_SCORECARDS" +
		".PUBLISHED_DT";
	public static final String PROPERTY_PUBLISHED_DT = "PUBLISHEDDATE";
	
	// Major_Revision field
	public static final int ID_MAJOR_REVISION = 26;
	public static final int TYPE_MAJOR_REVISION = Types.SMALLINT;
	public static final String NAME_MAJOR_REVISION = "TMT_PUBLISHED_SCORECARDS" +
		".MAJOR_REVISION";
	
	// Answer_Description field
	public static final int ID_ANSWER_DESCRIPTION = 27;
	public static final int TYPE_ANSWER_DESCRIPTION = Types.VARCHAR;
	public static final String NAME_ANSWER_DESCRIPTION = "TMT_PUBLISHED_SCORECARDS" +
		".ANSWER_DESCRIPTION";
	public static final String PROPERTY_ANSWER_DESCRIPTION = "DESCRIPTION";
	

	// scope_score field
	public static final int ID_SCOPE_SCORE = 28;
	public static final int TYPE_SCOPE_SCORE = Types.BIGINT;
	public static final String NAME_SCOPE_SCORE = "TMT_PUBLISHED_SCORECARDS" +
		".SCOPE_SCORE";

	// scope_weight field
	public static final int ID_SCOPE_WEIGHT = 29;
	public static final int TYPE_SCOPE_WEIGHT = Types.BIGINT;
	public static final String NAME_SCOPE_WEIGHT = "TMT_PUBLISHED_SCORECARDS" +
		".SCOPE_WEIGHT";

	// schedule_score field
	public static final int ID_SCHEDULE_SCORE = 30;
	public static final int TYPE_SCHEDULE_SCORE = Types.BIGINT;
	public static final String NAME_SCHEDULE_SCORE = "TMT_PUBLISHED_SCORECARDS" +
		".SCHEDULE_SCORE";

	// schedule_weight field
	public static final int ID_SCHEDULE_WEIGHT = 31;
	public static final int TYPE_SCHEDULE_WEIGHT = Types.BIGINT;
	public static final String NAME_SCHEDULE_WEIGHT = "TMT_PUBLISHED_SCORECARDS" +
		".SCHEDULE_WEIGHT";

	// quality_score field
	public static final int ID_QUALITY_SCORE = 32;
	public static final int TYPE_QUALITY_SCORE = Types.BIGINT;
	public static final String NAME_QUALITY_SCORE = "TMT_PUBLISHED_SCORECARDS" +
		".QUALITY_SCORE";

	// quality_weight field
	public static final int ID_QUALITY_WEIGHT = 33;
	public static final int TYPE_QUALITY_WEIGHT = Types.BIGINT;
	public static final String NAME_QUALITY_WEIGHT = "TMT_PUBLISHED_SCORECARDS" +
		".QUALITY_WEIGHT";

	// cost_score field
	public static final int ID_COST_SCORE = 34;
	public static final int TYPE_COST_SCORE = Types.BIGINT;
	public static final String NAME_COST_SCORE = "TMT_PUBLISHED_SCORECARDS" +
		".COST_SCORE";

	// cost_weight field
	public static final int ID_COST_WEIGHT = 35;
	public static final int TYPE_COST_WEIGHT = Types.BIGINT;
	public static final String NAME_COST_WEIGHT = "TMT_PUBLISHED_SCORECARDS" +
		".COST_WEIGHT";
	
	// benefit_score field
	public static final int ID_BENEFIT_SCORE = 36;
	public static final int TYPE_BENEFIT_SCORE = Types.BIGINT;
	public static final String NAME_BENEFIT_SCORE = "TMT_PUBLISHED_SCORECARDS" +
		".BENEFIT_SCORE";

	// benefit_weight field
	public static final int ID_BENEFIT_WEIGHT = 37;
	public static final int TYPE_BENEFIT_WEIGHT = Types.BIGINT;
	public static final String NAME_BENEFIT_WEIGHT = "TMT_PUBLISHED_SCORECARDS" +
	".BENEFIT_WEIGHT";
	
	// probability_type field
	public static final int ID_PROBABILITY_TYPE = 38;
	public static final int TYPE_PROBABILITY_TYPE = Types.SMALLINT;
	public static final String NAME_PROBABILITY_TYPE = "TMT_PUBLISHED_SCORECARDS" +
		".PROBABILITY_TYPE";
	public static final String PROPERTY_PROBABILITY_TYPE = "PROPERTYNAME";
	

	// Report_Flag field
	public static final int ID_REPORT_FLAG = 39;
	public static final int TYPE_REPORT_FLAG = Types.SMALLINT;
	public static final String NAME_REPORT_FLAG = "TMT_PUBLISHED_SCORECARDS" +
		".REPORT_FLAG";
	public static final String PROPERTY_REPORT_FLAG = "REPORT";

	/**
	 * table's name
	 */
	private static final String TABLE_NAME = "TMT_PUBLISHED_SCORECARDS";
	
	/**
	 * The list of fields.
	 */
	private static final String [] FIELD_NAMES = 
		new String [] { NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, 
							NAME_CHILD_COUNT, NAME_DELETED_COUNT, 
							NAME_PROJECT_ID, NAME_ELEMENT_ID, 
							NAME_ELEMENT_NAME,	NAME_PARENT_ID,
							NAME_CREATED_BY, NAME_REC_USER, NAME_REC_STATUS,
							NAME_REC_DATETIME, NAME_RANK, NAME_PARENT_RANK,
							NAME_DESCRIPTION, NAME_ORIGINAL_ID,
							NAME_SCORECARD_ID, NAME_CATEGORY_ID, NAME_SCORE,
							NAME_WEIGHT, NAME_CONVERTED_SCORE, 
							NAME_CONVERTED_WEIGHT, NAME_SELECTED_ANSWER, 
							NAME_PUBLISHED_DT, NAME_MAJOR_REVISION, 
							NAME_ANSWER_DESCRIPTION, 
							NAME_SCOPE_SCORE, NAME_SCOPE_WEIGHT, 
							NAME_SCHEDULE_SCORE, NAME_SCHEDULE_WEIGHT, 
							NAME_QUALITY_SCORE, NAME_QUALITY_WEIGHT, 
							NAME_COST_SCORE, NAME_COST_WEIGHT, 
							NAME_BENEFIT_SCORE, NAME_BENEFIT_WEIGHT, 
							NAME_PROBABILITY_TYPE, NAME_REPORT_FLAG };
	

	/**
	 * The comma separated string of FIELD_NAMES.
	 */
	private static final String ALL_FIELDS;

	static
	{
		// register the containers handled by this manager
		CONTAINERS.add(AssignedScorecard.class.getName());
		CONTAINERS.add(AssignedScorecardCategory.class.getName());
		CONTAINERS.add(AssignedScorecardQuestion.class.getName());
		CONTAINERS.add(AssignedScorecardResponse.class.getName());
		
		// copy of the set, so each container is added to the factory once
		String [] tmp = new String[CONTAINERS.size()];
		CONTAINERS.toArray(tmp);
		
		for (int i = 0; i < tmp.length; i++)
			RPMManagerFactory.getInstance().addContainerToMap(tmp[i], 
					PublishedScorecardManager.class);

		// if you add new field you should to register it in FIELDPROPERTYMAP
		// map from the Object property to the table column
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID); 
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME); 
		FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
		FIELDPROPERTYMAP.put(PROPERTY_SCORE, NAME_SCORE);
		FIELDPROPERTYMAP.put(PROPERTY_WEIGHT, NAME_WEIGHT );
		FIELDPROPERTYMAP.put(PROPERTY_SELECTED_ANSWER, NAME_SELECTED_ANSWER);
		FIELDPROPERTYMAP.put(PROPERTY_PUBLISHED_DT, NAME_PUBLISHED_DT);
		// This property shares the "DESCRIPTION" key with PROPERTY_DESCRIPTION, so this put
		// replaces the earlier mapping to NAME_DESCRIPTION.
		FIELDPROPERTYMAP.put(PROPERTY_ANSWER_DESCRIPTION, 
			NAME_ANSWER_DESCRIPTION);
		// The probability type is exposed as a one-character cast of the SMALLINT column.
		FIELDPROPERTYMAP.put(PROPERTY_PROBABILITY_TYPE, 
			SqlUtil.castAsChar(NAME_PROBABILITY_TYPE, 1));
		FIELDPROPERTYMAP.put(PROPERTY_REPORT_FLAG, NAME_REPORT_FLAG);
		
		// iterate the FIELD_NAMES and comma separated them.
		StringBuffer fieldcat = new StringBuffer (FIELD_NAMES[0]);

		for (int i = 1; i < FIELD_NAMES.length; i++)
		{
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}		
		ALL_FIELDS = fieldcat.toString();
	}

	/**
	 * Return the name of database table or view from which we should select
	 * object.
	 * @return String
	 * @see com.ibm.rpm.framework.RPMObjectManager#getTableName()
	 */
	public String getTableName()
	{
		return TABLE_NAME;
	}

	/**
	 * Returns the array containing all field names from
	 * the database table or view to be used for object loads.
	 * @return String[]
	 */
	protected String[] getFieldsNames()
	{
		return FIELD_NAMES;
	}

	/**
	 * @return String
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
	 */
	protected String getAllFields()
	{
		return ALL_FIELDS;
	}

	/**
	 * Returns the primary key for the objects in this manager.
	 * @return String
	 * @see com.ibm.rpm.framework.RPMObjectManager#getPrimaryKey()
	 */
	public String getPrimaryKey()
	{
		return NAME_ELEMENT_ID;
	}

	
	/**
	 * decodes the relevant type of object created
	 * @param resultSet
	 * @return Integer
	 * @throws SQLException
	 */
	protected Integer getContainerType(ResultSet resultSet) throws SQLException
	{
		// TYPE_ID drives createContainer. Only 222, 56, 55 and 15 are handled; any other value
		// goes to the unsupported-type handler.
		int typeId = resultSet.getInt(ID_TYPE_ID);
		
		return new Integer(typeId);
	}

	
	
	/**
	 * @return HashMap
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
	 */
	protected HashMap getPropertiesMap()
	{
		return FIELDPROPERTYMAP;
	}
	

	/**
	 * creates new object instance based on the given type id.
	 * @param typeId int
	 * @return RPMObject
	 * @throws RPMException
	 */
	protected RPMObject createContainer(int typeId) throws RPMException
	{
		// For an unknown type the handler is called, and null is returned if it does not throw.
		AbstractScorecardElement container = null;
		
		switch (typeId)
		{
			case PUBLISHEDSCORECARD:
				container = new AssignedScorecard();
				break;
			
			case PUBLISHEDCATEGORY:
				container = new AssignedScorecardCategory();
				break;
			
			case PUBLISHEDQUESTION:
				container = new AssignedScorecardQuestion();
				break;
			
			case PUBLISHEDRESPONSE:
				container = new AssignedScorecardResponse();
				break;
			
			default:
				ExceptionUtil.handleUnsupportedTypeId(this, typeId);	
		}
		
		return container;

	}
	
	/**
	 * Creating objects does nothing in this manager; rows are created only through the assignment
	 * procedures.
	 */
	public void createObject(RPMObject container, MessageContext context)
	{
	}
	

	/**
	 * Fills the RPM Object from one row of the table.
	 * @param rs <code>ResultSet</code>
	 * @param rpmObject <code>RPMObject</code>
	 * @param isDelta <code>boolean</code>
	 * @return <code>RPMObject</code>
	 * @throws RPMException
	 * @throws SQLException 
	 */
	protected RPMObject decodeRow( ResultSet rs, RPMObject rpmObject,
								   boolean isDelta)
			throws RPMException, SQLException
	{
		// The type ID comes from the container built by createContainer, which decides which
		// decoder runs.
		int typeId = rpmObject.retrieveTypeID();

		// The ID is set before the type-specific decoding, so every container gets it.
		rpmObject.setID(rs.getString(ID_ELEMENT_ID));
		
		switch(typeId)
		{
			case PUBLISHEDSCORECARD:
				decodeScorecard(rs, (AssignedScorecard) rpmObject, isDelta);
				break;
			
			case PUBLISHEDCATEGORY:
				decodeCategory(rs, (AssignedScorecardCategory) rpmObject,
							   isDelta);
				break;
			
			case PUBLISHEDQUESTION:
				decodeQuestion(rs, (AssignedScorecardQuestion) rpmObject,
								isDelta);
				break;
			
			case PUBLISHEDRESPONSE:
				decodeResponse(rs, (AssignedScorecardResponse) rpmObject,
								isDelta);
				break;
					
			default:
				ExceptionUtil.handleUnsupportedTypeId(this, typeId);
		
		}

		return rpmObject;

	}
	

	/**
	 * Decodes a row in the resultSet into the rpmObject.
	 * @param rs The ResultSet.
	 * @param rpmObject The Object that should be populated.
	 * @param isDelta Indicates whether this is a delta object.
	 * @throws RPMException In case a problem happens. 
	 * @throws SQLException If problem occurs when trying to access the rs.
	 */
	private void decodeScorecard(ResultSet rs, AssignedScorecard rpmObject,
								 boolean isDelta) throws RPMException, SQLException
	{
		if (isDelta)
		{	
			// The numeric probability type is turned into a category through ScorecardUtil, and
			// delta mode uses the delta setters instead of the plain ones.
			rpmObject.deltaProbabilityType(ScorecardUtil.ProbabilityTypeID.getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));
			rpmObject.deltaScore(new Integer(rs.getInt(ID_SCORE)));
		}
		else
		{	
			rpmObject.setProbabilityType(ScorecardUtil.ProbabilityTypeID.getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));
			rpmObject.setScore(new Integer(rs.getInt(ID_SCORE)));
		}

		decodeScorecardElement(rs, rpmObject, isDelta);
	}

	/**
	 * Decodes a row in the resultSet into the rpmObject.
	 * @param rs The ResultSet.
	 * @param rpmObject The Object that should be populated.
	 * @param isDelta Indicates whether this is a delta object.
	 * @throws RPMException In case a problem happens. 
	 * @throws SQLException If problem occurs when trying to access the rs.
	 */
	private void decodeCategory(ResultSet rs, AssignedScorecardCategory rpmObject,
							   boolean isDelta)
		throws RPMException, SQLException
	{
		if (isDelta)
		{	
			rpmObject.deltaProbabilityType(ScorecardUtil.ProbabilityTypeID.getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));
			rpmObject.deltaScore(new Integer(rs.getInt(ID_SCORE)));
		}
		else
		{			
			rpmObject.setProbabilityType(ScorecardUtil.ProbabilityTypeID.getCategory(this, rs.getInt(ID_PROBABILITY_TYPE)));
			rpmObject.setScore(new Integer(rs.getInt(ID_SCORE)));
		}

		decodeScorecardElement(rs, rpmObject, isDelta);
	}
	
	
	/**
	 * Decodes a row in the resultSet into the rpmObject.
	 * @param rs The ResultSet.
	 * @param rpmObject The Object that should be populated.
	 * @param isDelta Indicates whether this is a delta object.
	 * @throws SQLException If problem occurs when trying to access the rs.
	 */
	private void decodeQuestion(ResultSet rs, AssignedScorecardQuestion rpmObject,
								boolean isDelta)
		throws SQLException
	{

		if (isDelta)
		{	
			// Any non-zero report flag reads as true.
			rpmObject.deltaToReport(rs.getInt(ID_REPORT_FLAG)==0 ? 
						new Boolean(false) : new Boolean(true));
			rpmObject.deltaResponseAuthor(rs.getString(ID_REC_USER));
			// Only the date part is read through getDate, so the time of day of REC_DATETIME is
			// not carried over.
			rpmObject.deltaResponseDate(DateUtil.convertToCalendar(rs.getDate(ID_REC_DATETIME)));
			rpmObject.deltaScore(new Integer(rs.getInt(ID_SCORE)));
		}
		else
		{	
			rpmObject.setToReport(rs.getInt(ID_REPORT_FLAG)==0 ? 
						new Boolean(false) : new Boolean(true));
			rpmObject.setResponseAuthor(rs.getString(ID_REC_USER));
			rpmObject.setResponseDate(DateUtil.convertToCalendar(rs.getDate(ID_REC_DATETIME)));
			rpmObject.setScore(new Integer(rs.getInt(ID_SCORE)));

		}

		decodeScorecardElement(rs, rpmObject, isDelta);
	}
	
	
	/**
	 * Decodes a row in the resultSet into the rpmObject.
	 * @param rs The ResultSet.
	 * @param rpmObject The Object that should be populated.
	 * @param isDelta Indicates whether this is a delta object.
	 * @throws SQLException If problem occurs when trying to access the rs.
	 */
	private void decodeResponse(ResultSet rs, AssignedScorecardResponse rpmObject,
								boolean isDelta)
		throws SQLException
	{

		Boolean selected;

		// Only an upper-case 'Y' in the first character counts as selected; any other value reads
		// as false.
		selected = new Boolean(rs.getString(ID_SELECTED_ANSWER).charAt(0) == 'Y'); 
		if (isDelta)
		{
			// Description is read from the DESCRIPTION column and comments from ANSWER_DESCRIPTION.
			rpmObject.deltaDescription(rs.getString(ID_DESCRIPTION));
			rpmObject.deltaSelectedAnswer(selected);
			rpmObject.deltaComments(rs.getString(ID_ANSWER_DESCRIPTION));
			rpmObject.deltaScore(new Integer(rs.getInt(ID_SCORE)));
		}
		else
		{
			rpmObject.setDescription(rs.getString(ID_DESCRIPTION));
			rpmObject.setSelectedAnswer(selected);
			rpmObject.setComments(rs.getString(ID_ANSWER_DESCRIPTION));
			rpmObject.setScore(new Integer(rs.getInt(ID_SCORE)));

		}
	
		decodeScorecardElement(rs, rpmObject, isDelta);
	}

	
	/**
	 * Update the ScorecardElement Attributes - Name, Weight
	 * @param rs
	 * @param rpmObject
	 * @param isDelta
	 * @throws SQLException
	 */
	private void decodeScorecardElement(ResultSet rs, AbstractScorecardElement rpmObject,
										boolean isDelta)
		throws SQLException
	{
		if (isDelta)
		{
			rpmObject.deltaName(rs.getString(ID_ELEMENT_NAME));
			rpmObject.deltaWeight(new Integer(rs.getInt(ID_WEIGHT)));
		}
		else
		{
			rpmObject.setName(rs.getString(ID_ELEMENT_NAME));
			rpmObject.setWeight(new Integer(rs.getInt(ID_WEIGHT)));
		}
	}
	
	/**
	 * No related fields are decoded; returns <code>relatedFields</code>
	 * unchanged.
	 * @param resultSet <code>ResultSet</code>
	 * @param relatedFields <code>FieldValueMap</code>
	 * @param typeID <code>int</code>
	 * @return FieldValueMap
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
												FieldValueMap relatedFields, int typeID)
	{
		// There are no related fields for this table.
		return relatedFields;
	}
	
	/**
	 * This method will be called if the current Object
	 * is in a parent-child relation to another RPM Objects
	 * and will instantiate all children.
	 * @param rpmObject The RPMObject for which we should load all children.
	 * @param rpmScope The RPMObjectScope.
	 * @param messageContext The MessageContext.
	 * @param isDelta is the rpmObject going to be handled in delta mode
	 * @throws RPMException If there is any problem.
	 * @throws ParseException If there is any problem.
	 * @throws SQLException If there is any problem.
	 * @return RPMObject The populated RPMObject.
	 * @see com.ibm.rpm.framework.RPMObjectManager#loadRelatedObjects
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject,
			RPMObjectScope rpmScope, MessageContext messageContext,
			FieldValueMap relatedFields, int level, boolean isDelta) 
		throws RPMException, SQLException, ParseException
	{
		AssignedScorecard sc;
		AssignedScorecardCategory c;
		AssignedScorecardQuestion q;

		int typeId = rpmObject.retrieveTypeID();
	
		switch(typeId)
		{
			
			case PUBLISHEDSCORECARD:
			
				sc = (AssignedScorecard) rpmObject;
				// Categories and state are loaded for every scorecard, but categories only when
				// the scope asks for them; the state is always loaded.
				loadCategories(sc, (ScorecardScope) rpmScope, messageContext, isDelta);
				loadScorecardState(sc, messageContext, isDelta);
				
				break;
			
			case PUBLISHEDCATEGORY:

				c = (AssignedScorecardCategory) rpmObject;
				loadQuestions(c, (ScorecardCategoryScope) rpmScope, messageContext, isDelta);
				
				break;
			
			case PUBLISHEDQUESTION:
			
				q = (AssignedScorecardQuestion) rpmObject;
				loadResponses(q, (ScorecardQuestionScope) rpmScope, messageContext, isDelta);
				
				break;
			
			case PUBLISHEDRESPONSE:
				// responses have no children
				break;
			
			default:
				ExceptionUtil.handleUnsupportedTypeId(this, typeId);
		}
			
		return rpmObject;
	}

	private void loadScorecardState(
		AssignedScorecard rpmObject, MessageContext messageContext,
		boolean isDelta) throws 
		RPMException, SQLException, ParseException
	{
		ScorecardAssignmentManager manager = 
			(ScorecardAssignmentManager) RPMManagerFactory
			.getInstance()
			.getRPMObjectManager(AssignedScorecardState.class);

		AssignedScorecardState state;
	
		state = rpmObject.getScorecardState();
	
		// When no state is attached yet, a new one is created with the scorecard's ID, so the
		// state shares the scorecard's primary key.
		if (state == null)
		{
			state = new AssignedScorecardState();
			state.setID(rpmObject.getID());
		}
	
		state = (AssignedScorecardState) manager
			.loadByPrimaryKey(state, null, messageContext, isDelta);

		rpmObject.setScorecardState(state);
	}

	/**
	 * Load the category children
	 * @param rpmObject
	 * @param rpmScope
	 * @param messageContext
	 * @param isDelta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadCategories(AssignedScorecard rpmObject,
			ScorecardScope rpmScope, MessageContext messageContext,
			boolean isDelta) throws RPMException, SQLException,
			ParseException
	{
		// Categories are loaded only when the scope asks for them; otherwise the existing array on
		// the scorecard is kept.
		if (rpmScope == null || rpmScope.getScorecardCategories() == null)
			return;
		
		StringBuffer where = new StringBuffer();
		where.append(NAME_TYPE_ID);
		where.append('=');
		where.append(PUBLISHEDCATEGORY);
		
		// Children are found by PARENT_ID equal to the parent's ID (see getForeignKeyCondition),
		// narrowed to the category type ID.
		ArrayList children = loadByForeignKey(rpmObject.getAssignedScorecardCategories(),
							rpmScope.getScorecardCategories(), 
							messageContext, this, new Object[]{rpmObject.getID()},
							where.toString(), rpmObject.getContextName(), 
							isDelta);
		// When the list is null the existing array is kept, and an empty list yields an empty
		// array. Each child gets its parent set so that later updates can reach it.
		if (children != null)
		{
			Iterator it = children.iterator();
			AssignedScorecardCategory[] arr = new AssignedScorecardCategory[children.size()];
				
			for (int i = 0; i < arr.length; i++)
			{
				AssignedScorecardCategory element = 
						(AssignedScorecardCategory) it.next();
				
				element.setParent(rpmObject);
				arr[i] = element;
			}

			rpmObject.setAssignedScorecardCategories(arr);
		}
	}
	

	/**
	 * Load the scorecard questions
	 * @param rpmObject the loaded category
	 * @param rpmScope
	 * @param messageContext
	 * @param isDelta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadQuestions(AssignedScorecardCategory rpmObject, 
			ScorecardCategoryScope rpmScope, MessageContext messageContext,
			boolean isDelta) throws RPMException, SQLException,
			ParseException
	{
		// Questions are loaded only when the category scope requests them.
		if (rpmScope == null || rpmScope.getScorecardQuestions() == null)
			return;
		
		StringBuffer where = new StringBuffer();
		
		where.append(NAME_TYPE_ID);
		where.append('=');
		where.append(PUBLISHEDQUESTION);
		
		ArrayList children= loadByForeignKey(rpmObject.getAssignedScorecardQuestions(),
						rpmScope.getScorecardQuestions(), 
						messageContext, this, new Object[]{rpmObject.getID()},
						where.toString(), rpmObject.getContextName(), 
						isDelta);

		if (children != null)
		{
			Iterator it = children.iterator();
			AssignedScorecardQuestion[] arr = new AssignedScorecardQuestion[children.size()];
		
			for (int i = 0; i < arr.length; i++)
			{
				AssignedScorecardQuestion element = 
						(AssignedScorecardQuestion) it.next();
				
				element.setParent(rpmObject);
				arr[i] = element;
			}
			
			rpmObject.setAssignedScorecardQuestions(arr);
		}
	}

	
	/**
	 * Load the question responses
	 * @param rpmObject
	 * @param rpmScope
	 * @param messageContext
	 * @param isDelta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadResponses(AssignedScorecardQuestion rpmObject,
			ScorecardQuestionScope rpmScope, MessageContext messageContext,
			boolean isDelta) throws RPMException, SQLException,
			ParseException
	{
		// Responses are loaded only when the question scope requests them.
		if (rpmScope == null || rpmScope.getScorecardResponses() == null)
			return;
		
		StringBuffer where = new StringBuffer();
		
		where.append(NAME_TYPE_ID);
		where.append('=');
		where.append(PUBLISHEDRESPONSE);
		
		
		ArrayList children = loadByForeignKey(rpmObject.getAssignedScorecardResponses(),
							rpmScope.getScorecardResponses(),
							messageContext, this, new Object[] {rpmObject.getID()}, 
							where.toString(), rpmObject.getContextName(),
							isDelta);
		
		if (children != null)
		{
			Iterator it = children.iterator();
			AssignedScorecardResponse[] arr = new AssignedScorecardResponse[children.size()];
			
			for (int i = 0; i < arr.length; i++)
			{
				AssignedScorecardResponse element = 
						(AssignedScorecardResponse) it.next();
				
				element.setParent(rpmObject);
				arr[i] = element;
			}
			
			rpmObject.setAssignedScorecardResponses(arr);
		}
	}
	
	/*
	 * @see com.ibm.rpm.framework.RPMObjectManager#doDelete(
	 * com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException, SQLException
	{
		// Only AssignedScorecard rows are deleted here; categories, questions and responses are
		// ignored by this method.
		if (rpmObject instanceof AssignedScorecard)
		{
			// A scorecard whose parent is a scope element is unassigned through SP_UA_SC, while
			// any other parent goes through SP_D_SC.
			if (rpmObject.getParent() instanceof AbstractScope)
				SP_UA_SC((AssignedScorecard) rpmObject, messageContext);
			else
				SP_D_SC((AssignedScorecard) rpmObject, messageContext);
		}
	}
	
	/**
	 * Returns the column name condition for the foreign key.
	 * @param manager RPMObjectManager
	 * @param extraWhere String
	 * @param cultureCode String
	 * @return JoinCondition which contains join condition for the foreign key.
	 * @throws RPMException In case that problem happened.
	 * @see AbstractRPMObjectManager#getForeignKeyCondition(
	 * RPMObjectManager, String, String)
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, 
			String extraWhere, String cultureCode) throws RPMException 
	{
		JoinCondition joinCondition = new JoinCondition();
		
		if (manager instanceof PublishedScorecardManager)
		{
			StringBuffer condition = new StringBuffer();

			condition.append(NAME_PARENT_ID);
			condition.append(" = ?");
			
			if (extraWhere != null)
			{
				condition.append(" AND ");
				condition.append(extraWhere);
			}

			joinCondition.setCondition(condition.toString());
			joinCondition.setTableName(getTableName(cultureCode));
		}
		else 
			if ((manager instanceof AssetManager) || (manager instanceof WbsManager))
			{
				StringBuffer condition = new StringBuffer();
				condition.append(NAME_PROJECT_ID);
				condition.append(" = ? AND ");
				condition.append(NAME_TYPE_ID);
				condition.append(" = ");
				condition.append(PUBLISHEDSCORECARD);

				joinCondition.setCondition(condition.toString());
				joinCondition.setTableName(getTableName(cultureCode));
			}
			else
				if (manager instanceof ScopeManager)
				{

					StringBuffer condition = new StringBuffer();
					condition.append(NAME_TYPE_ID);
					condition.append(" = ").append(PUBLISHEDSCORECARD);
					condition.append(" AND ").append(NAME_PARENT_RANK); 
					// Scope elements are matched by PARENT_RANK against the scope element's rank
					// prefixed with 'CRI#'. For example, a TMT_CRI rank of 0001 matches a
					// PARENT_RANK of CRI#0001. The scope element ID is bound to the placeholder.
					condition.append(" IN (SELECT 'CRI#'||");
					condition.append("TMT_CRI.RANK"); 
					condition.append(" from ");
					condition.append("TMT_CRI");
					condition.append(" where element_id = ?)");
					// extraWhere is appended directly after the closing parenthesis, so a caller
					// that passes it must supply its own leading connector.
					condition.append(extraWhere);

					joinCondition.setCondition(condition.toString());
					joinCondition.setTableName(getTableName(cultureCode));
				}
				else
				{
					ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
						ExceptionUtil.FOREIGN_KEY);
				}
		
		return joinCondition;
	}

	protected JoinCondition getJoinCondition(RPMObjectManager manager, 
			String condition, int level, String containerName, String context) 
			throws RPMException
	{
		
		// For a context that ScorecardUtil does not accept, null is returned and no join is built.
		if (!ScorecardUtil.isLegalContext(context))
			return null;
		
		JoinCondition joinCondition = new JoinCondition();
		int typeId = getTypeId(containerName, ExceptionUtil.JOIN);			
		
		// Without a related manager, the join only filters this table by the container's type ID
		// plus any extra condition.
		if (manager == null)
		{
			StringBuffer where = new StringBuffer();
			
			where.append(NAME_TYPE_ID);
			where.append(" = ");
			where.append(typeId);
			
			if (condition != null)
			{
				where.append(" AND ");
				where.append(condition);
			}
			
			joinCondition.setCondition(where.toString());
			joinCondition.setTableName(getTableName(context));
		} 
		else if (manager instanceof PublishedScorecardManager)
		{	
			// The child join selects rows whose parent is any row of the requested type, so one
			// level of the tree is walked per call.
			StringBuffer where = new StringBuffer();
			
			where.append(NAME_PARENT_ID).append(" IN (");
			where.append(" SELECT ").append(NAME_ELEMENT_ID);
			where.append(" FROM ").append(getTableName(context));
			where.append(" WHERE ");
			where.append(NAME_TYPE_ID);
			where.append(" = ");
			where.append(typeId);
			
			if (condition != null)
			{
				where.append(" AND ");
				where.append(condition);
			}
		
			joinCondition.setCondition(where.toString());
		}			
		else
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
			ExceptionUtil.JOIN);

		return joinCondition;
	}

	private int getTypeId(String containerName, String methodName)
			throws RPMException
	{
		int typeId = 0;
		
		// A null container name is reported through handleMethodException. The comparison ignores
		// case and uses the short class name, so for example "assignedscorecard" maps to
		// PUBLISHEDSCORECARD.
		if (containerName == null)
			ExceptionUtil.handleMethodException(this, 
					400509,
					methodName);
		else
			if (containerName.equalsIgnoreCase(
					StringUtil.getShortClassName(AssignedScorecard.class)))
				typeId = PUBLISHEDSCORECARD;
			else
				if (containerName.equalsIgnoreCase(
						StringUtil.getShortClassName(
								AssignedScorecardCategory.class)))
					typeId = PUBLISHEDCATEGORY;
				else
					if (containerName.equalsIgnoreCase(
							StringUtil.getShortClassName(
									AssignedScorecardQuestion.class)))
						typeId = PUBLISHEDQUESTION;
					else
						if (containerName.equalsIgnoreCase(
								StringUtil.getShortClassName(
										AssignedScorecardResponse.class)))
							typeId = PUBLISHEDRESPONSE;
						else
							ExceptionUtil.handleNoTypeId(this,containerName);
		
		// This stays 0 only if one of the handler calls above returns without throwing.
		return typeId;
	}
	
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, 
			String condition, int level, String containerName, String context) 
			throws RPMException
	{

		if (!ScorecardUtil.isLegalContext(context))
			return null;
		
		JoinCondition joinCondition = new JoinCondition();

		if (manager instanceof PublishedScorecardManager)
		{
			int typeId = getTypeId(containerName, ExceptionUtil.SUB_TABLE_JOIN);			

			// This is the reverse of getJoinCondition: it selects rows that are the parent of some
			// row of the requested type.
			StringBuffer where = new StringBuffer();
			
			where.append(NAME_ELEMENT_ID).append(" IN (");
			where.append(" SELECT ").append(NAME_PARENT_ID);
			where.append(" FROM ").append(getTableName(context));
			where.append(" WHERE ");
			where.append(NAME_TYPE_ID);
			where.append(" = ");
			where.append(typeId);

			if (condition != null)
			{
				where.append(" AND ");
				where.append(condition);
			}
		
			joinCondition.setCondition(where.toString());
		}
		else 
			if ((manager instanceof AssetManager) || (manager instanceof WbsManager))
			{
				// Asset and WBS elements are matched on their own ELEMENT_ID against PROJECT_ID of
				// root scorecard rows.
				String joinColumn;
				
				if (manager instanceof AssetManager)
					joinColumn = "TMT_ASSETS.ELEMENT_ID";
				else
					joinColumn = "TMT_WBS.ELEMENT_ID";
				StringBuffer where = new StringBuffer();

				where.append(joinColumn).append(" IN (");
				where.append(" SELECT ").append(NAME_PROJECT_ID);
				where.append(" FROM ").append(getTableName(context));
				where.append(" WHERE ");
				where.append(NAME_TYPE_ID);
				where.append(" = ");
				where.append(PUBLISHEDSCORECARD);

				if (condition != null)
				{
					where.append(" AND ");
					where.append(condition);
				}

				joinCondition.setCondition(where.toString());
			}
			else
				if (manager instanceof ScopeManager)
				{
					// Scope elements are matched on TMT_CRI.RANK prefixed with 'CRI#' against
					// the PARENT_RANK of root scorecard rows.
					String joinColumn = "TMT_CRI.RANK";
					StringBuffer where = new StringBuffer();

					where.append("'CRI#'||").append(joinColumn).append(" IN (");
					where.append(" SELECT ").append(NAME_PARENT_RANK);
					where.append(" FROM ").append(getTableName(context));
					where.append(" WHERE ");
					where.append(NAME_TYPE_ID);
					where.append(" = ");
					where.append(PUBLISHEDSCORECARD);

					if (condition != null)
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
	 * Updates all the related objects of the rpmObject.
	 * @param rpmObject <code>RPMObject</code>
	 * @param rpmScope <code>RPMObjectScope</code>
	 * @param messageContext <code>MessageContext</code>
	 * @return RPMObject 
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	public RPMObject updateObject(RPMObject rpmObject,
			RPMObjectScope rpmScope, MessageContext messageContext)
			throws RPMException, SQLException, ParseException 
	{
		AssignedScorecard sc;
		AssignedScorecardCategory cat;
		AssignedScorecardQuestion q;
		AssignedScorecardResponse r;

		int typeId = rpmObject.retrieveTypeID();

		switch(typeId)
		{
			
			case PUBLISHEDSCORECARD:
				sc = (AssignedScorecard) rpmObject;
				rpmObject = updateScorecard(sc, (ScorecardScope) rpmScope, messageContext);
				break;
			
			case PUBLISHEDCATEGORY:
				cat = (AssignedScorecardCategory) rpmObject;
				rpmObject = updateCategory(cat, (ScorecardCategoryScope) rpmScope, messageContext);
				break;
			
			case PUBLISHEDQUESTION:
				q = (AssignedScorecardQuestion) rpmObject;
				rpmObject = updateQuestion(q, (ScorecardQuestionScope) rpmScope, messageContext);
				break;
			
			case PUBLISHEDRESPONSE:
				r = (AssignedScorecardResponse) rpmObject;
				rpmObject = updateResponse(r, messageContext);
				break;
			
			default:
				 ExceptionUtil.handleUnsupportedTypeId(this, typeId);
		}
		
		return rpmObject;
	}


	/**
	 * Updates the <code>AssignedScorecard</code> name, its categories and
	 * its state.
	 * @param rpmObject <code>AssignedScorecard</code>
	 * @param rpmScope <code>ScorecardScope</code>
	 * @return RPMObject Object on which the method was invoked.
	 * @throws RPMException 
	 * @throws SQLException 
	 * @throws ParseException 
	 */
	public RPMObject updateScorecard(AssignedScorecard rpmObject,
		ScorecardScope rpmScope, MessageContext messageContext) 
			throws RPMException, SQLException, ParseException
	{

		// The name is written through its own procedure, and only when it has been modified.
		if(rpmObject.testNameModified())
			SP_U_SC_NAME(rpmObject, messageContext);
		
		// With a null scope the categories are not touched, but the state is still updated below,
		// using an empty ScorecardScope.
		if (rpmScope != null)
			rpmObject.setAssignedScorecardCategories(
				(AssignedScorecardCategory[]) updateChildren(rpmObject,
				rpmObject.getAssignedScorecardCategories(),  
				rpmScope.getScorecardCategories(), messageContext, null));

		//update the AssignedScorecardState for the AssignedScorecard
		rpmObject.setScorecardState((AssignedScorecardState) 
			updateChild(rpmObject, rpmObject.getScorecardState(),
				(rpmScope == null? new ScorecardScope() : rpmScope), messageContext));
			
		return rpmObject;
	}

	
	/**
	 * Updates the <code>AssignedScorecardCategory</code> object's children.
	 * @param rpmObject <code>AssignedScorecardCategory</code>
	 * @param rpmScope <code>ScorecardCategoryScope</code>
	 * @return RPMObject Object on which the method was invoked.
	 * @throws RPMException 
	 * @throws SQLException 
	 * @throws ParseException 
	 */
	public RPMObject updateCategory(AssignedScorecardCategory rpmObject,
		ScorecardCategoryScope rpmScope, MessageContext messageContext) 
			throws RPMException, SQLException, ParseException
	{
		// Without a scope the questions are left unchanged.
		if (rpmScope != null)
		rpmObject.setAssignedScorecardQuestions(
			(AssignedScorecardQuestion[]) updateChildren(rpmObject, 
			rpmObject.getAssignedScorecardQuestions(),
			rpmScope.getScorecardQuestions(), messageContext, null));
		return rpmObject;
	}

	
	/**
	 * Updates the <code>AssignedScorecardQuestion</code> object's children.
	 * @param question <code>AssignedScorecardQuestion</code>
	 * @param rpmScope <code>ScorecardQuestionScope</code>
	 * @return RPMObject Object on which the method was invoked.
	 * @throws RPMException 
	 * @throws SQLException 
	 * @throws ParseException 
	 */
	public RPMObject updateQuestion(AssignedScorecardQuestion question,
		ScorecardQuestionScope rpmScope, MessageContext messageContext) 
		throws RPMException, SQLException, ParseException
	{
		// Without a scope the responses are left unchanged.
		if (rpmScope != null)
			question.setAssignedScorecardResponses(
				(AssignedScorecardResponse[]) updateChildren(question, 
						question.getAssignedScorecardResponses(),
						rpmScope.getScorecardResponses(), 
						messageContext, null));
		return question;
	}

	
	/**
	 * Saves the answer of the <code>AssignedScorecardResponse</code>.
	 * @param response <code>AssignedScorecardResponse</code>
	 * @param messageContext <code>MessageContext</code>
	 * @return RPMObject Object on which the method was invoked.
	 * @throws RPMException 
	 * @throws SQLException 
	 */
	public RPMObject updateResponse(AssignedScorecardResponse response,
									MessageContext messageContext)
		throws SQLException, RPMException
	{
		// save only if response is selected
		if (response.getSelectedAnswer() && 
				((((AssignedScorecardQuestion)response.getParent()).testToReportModified()) ||
		(	response.testCommentsModified()) ||
		(	response.testSelectedAnswerModified()) ))
			SP_ANS_SC(
			(AssignedScorecardQuestion) response.getParent(), response, messageContext);

		return response;
	}

	/**
	 * this method assigns a scorecard to the object
	 * The method returns the assigned object.
	 * @param objectToAssign <code>RPMObject</code>
	 * @param objectToAssignScope <code>RPMObjectScope</code>
	 * @param scoreCardToAssign <code>Scorecard</code>
	 * @param reloadType <code>ReloadType</code> 
	 * @param messageContext <code>MessageContext</code>
	 * @return RPMObject Object after assignment (as set in 
	 * <code>objectToAssignScope</code>).
	 * <p>
	 * The method will return null if the assignation was not valid.
	 * @throws RPMException
	 * @throws ParseException 
	 * @throws SQLException 
	 */
	public RPMObject assignScoreCard(RPMObject objectToAssign , 
			RPMObjectScope objectToAssignScope, 
			Scorecard scoreCardToAssign, ReloadType reloadType, 
			MessageContext messageContext) 
			throws RPMException, SQLException, ParseException
	{
		RPMObject outputObject = null;
		boolean valid;

		// When the checkpoint rejects the assignment, nothing is written and the method returns
		// null.
		valid = ScorecardAssignmentCheckpoint
			.getInstance()
			.isValidForAssignment(objectToAssign, objectToAssignScope, scoreCardToAssign,
					reloadType, messageContext);
		
		if (valid)
		{
			String assignedScorecardID = null;

			objectToAssign.setContextName(scoreCardToAssign.getContextName());
			
			// for a project the scorecard instance is created first
			if (objectToAssign instanceof GenericProject)
			{
				assignedScorecardID = SP_I_SC((GenericProject)objectToAssign,
											scoreCardToAssign, messageContext);
			}
			
			// SP_I_SC has to run before this call for projects, because its returned ID is passed
			// here as the assigned scorecard ID.
			SP_A_SC_440(objectToAssign, assignedScorecardID, scoreCardToAssign, messageContext);
			// This overwrites the ID returned by SP_I_SC with the template scorecard's ID; the
			// value is not read again after this point in the method.
			assignedScorecardID = scoreCardToAssign.getID();
			
			// A null reload type is treated as ReloadResult, so callers that pass null get the
			// object reloaded with their own scope.
			if (reloadType == null)
				reloadType = ReloadType.ReloadResult;

			outputObject = objectToAssign;
			// With ReloadType.None the input object is returned as is, without reading back what
			// the procedures stored.
			if (reloadType != ReloadType.None)
			{
				RPMObjectScope loadingScope = null;

				// SavedResult ignores the caller's scope and reloads the full scorecard tree built
				// by createScope; for an unsupported object type that scope is null.
				if (reloadType == ReloadType.SavedResult) 
				{
					loadingScope = createScope(objectToAssign);
				}
				else
					if (reloadType == ReloadType.ReloadResult)
					{
						loadingScope = objectToAssignScope;
					}
				
				// load the assigned object
				RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(objectToAssign);

				outputObject = manager.load(objectToAssign,
											loadingScope,
											messageContext);
			}
		}

		return outputObject;
	}

	/**
	 * Builds a scope loading the whole assigned scorecard tree of the object.
	 * @param objectToAssign
	 * @return the scope, or null for an unsupported object
	 */
	private RPMObjectScope createScope(RPMObject objectToAssign)
	{
		// The four scopes are linked both ways, parent and child, so that loading reaches
		// responses.
		ScorecardResponseScope rScope = new ScorecardResponseScope();
		ScorecardQuestionScope qScope = new ScorecardQuestionScope();
		ScorecardCategoryScope cScope = new ScorecardCategoryScope();
		ScorecardScope sScope = new ScorecardScope();
		
		rScope.setParent(qScope);
		qScope.setParent(cScope);
		cScope.setParent(sScope);
		sScope.setScorecardCategories(cScope);
		cScope.setScorecardQuestions(qScope);
		qScope.setScorecardResponses(rScope);
	
		if (objectToAssign instanceof Asset)
		{
			AssetScope scope = new AssetScope();
			
			scope.setAssignedScorecard(sScope);
			
			return scope;
		}
		else if (objectToAssign instanceof GenericProject)
		{
			WorkElementScope scope = new WorkElementScope();
			
			scope.setAssignedScorecards(sScope);
			
			return scope;
		}
		else if (objectToAssign instanceof AbstractScope)
		{
			ScopeElementScope scope = new ScopeElementScope();
			
			scope.setAssignedScorecard(sScope);
			
			return scope;
		}
		
		// Any object that is not an asset, a project or a scope element gets no scope.
		return null;
	}
	
	/**
	* Calls the stored procedure that creates the scorecard instance
	* for a project.
	* @param project
	* @param scorecard
	* @param context
	* @return String result of the SP_I_SC procedure
	*/
	private String SP_I_SC(GenericProject project, Scorecard scorecard,
			MessageContext context) throws RPMException
	{
		// The project ID is passed twice, in the third and fourth arguments.
		String name = "SP_I_SC";

		Object [] args = new Object[6];

		args[0] = ScorecardUtil.getTableType(scorecard.getContextName());
		args[1] = scorecard.getName();
		args[2] = project.getID();
		args[3] = project.getID();
		args[4] = scorecard.retrieveTypeID();
		args[5] = getUser(context).getID();

		try 
		{
			return executeProcedure(context, name, args);
		} 
		catch (SQLException e) 
		{
			// The SQL error is handed to ExceptionUtil, and null is returned only if that call
			// does not throw.
			ExceptionUtil.handleException(this, e);
		}
		
		return null;
	}
	
	/**
	 * Calls the stored procedure that assigns a scorecard to an object.
	 * @param object
	 * @param assignScorecardID
	 * @param scorecard
	 * @param context
	 * @throws RPMException
	 */
	private String SP_A_SC_440(RPMObject object, String assignScorecardID, 
			Scorecard scorecard, MessageContext context) 
	throws RPMException
	{
		String name = "SP_A_SC_440";

		Object [] args = new Object[5];

		args[0] = ScorecardUtil.getTableType(scorecard.getContextName());
		args[1] = object.getID();
		// An assigned scorecard ID that is null or empty falls back to the object's own ID, so for
		// non-project objects (where SP_I_SC is never called) the object ID is sent in both
		// positions.
		args[2] = (assignScorecardID != null && ! assignScorecardID.equals("")?assignScorecardID:object.getID());
		args[3] = scorecard.getID();
		args[4] = getUser(context).getID();

		try 
		{
			return executeProcedure(context, name, args);
		} 
		catch (SQLException e) 
		{
			ExceptionUtil.handleException(this, e);
		}
		
		return null;
	}
	
	
	/**
	 * Calls the stored procedure that saves the answer of a question.
	 * @param question
	 * @param response
	 * @param context
	 * @throws RPMException
	 */
	private void SP_ANS_SC(AssignedScorecardQuestion question, 
			AssignedScorecardResponse response,
			MessageContext context
			) 
		throws SQLException, RPMException
	{
	
		String name = "SP_ANS_SC";

		Object [] args = new Object[7];

		args[0] = ScorecardUtil.getTableType(question.getContextName());
		args[1] = question.getID();
		args[2] = response.getID();
		args[3] = response.getComments();
		// The question's report flag is sent as 1 or 0, and getToReport must not be null at this
		// point.
		args[4] = question.getToReport().booleanValue()?new Integer(1):new Integer(0);
		// This argument is always sent as 0.
		args[5] = new Integer(0);
		args[6] = getUser(context).getID();

		executeProcedure(context, name, args);
	
	}

	
	/**
	* Calls the stored procedure that deletes an assigned scorecard.
	* @param aScorecard
	* @param context
	*/
	private void SP_D_SC(AssignedScorecard aScorecard, 
			MessageContext context) 
	throws SQLException, RPMException
	{
		String name = "SP_D_SC";

		Object [] args = new Object[5];

		args[0] = ScorecardUtil.getTableType(aScorecard.getContextName());

		// If the parent is none of the three handled types, args[1] and args[2] stay null and are
		// passed to the procedure that way.
		RPMObject parent = aScorecard.getParent();
		
		// The order of the two ID arguments depends on the parent type: for assets and projects
		// the scorecard ID comes first, for scope elements the parent ID comes first.
		if (parent instanceof Asset)
		{
			args[1] = aScorecard.getID();
			// For asset parents a fixed literal is passed instead of the parent's ID.
			args[2] = "ASSET_FOLDER____________________";
		}
		else if (parent instanceof GenericProject)
		{
			args[1] = aScorecard.getID();
			args[2] = parent.getID();
		}
		else if (parent instanceof AbstractScope)
		{
			args[1] = parent.getID();
			args[2] = aScorecard.getID();
		}
		
		args[3] = "X";
		args[4] = getUser(context).getID();

		executeProcedure(context, name, args);
	}

	private void SP_UA_SC(AssignedScorecard scorecard, MessageContext context) 
	throws SQLException, RPMException
	{
		String name = "SP_UA_SC";

		Object [] args = new Object[4];

		// The table type is taken from the parent's context name, not from the scorecard's own
		// context.
		args[0] = ScorecardUtil.getTableType(scorecard.getParent().getContextName());
		args[1] = scorecard.getParent().getID();
		args[2] = scorecard.getID();
		args[3] = getUser(context).getID();

		executeProcedure(context, name, args);
	}

	private void SP_U_SC_NAME(AssignedScorecard scorecard, MessageContext context) 
	throws SQLException, RPMException
	{
		String name = "SP_U_SC_NAME";

		Object [] args = new Object[3];

		args[0] = scorecard.getID();
		args[1] = scorecard.getName();
		args[2] = getUser(context).getID();

		executeProcedure(context, name, args);
	}

}
