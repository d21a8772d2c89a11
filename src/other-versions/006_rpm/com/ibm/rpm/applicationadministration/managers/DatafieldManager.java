package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.AssetCategory;
import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.AssetRevisionImpact;
import com.ibm.rpm.applicationadministration.containers.AssetRevisionType;
import com.ibm.rpm.applicationadministration.containers.AssetState;
import com.ibm.rpm.applicationadministration.containers.AssignmentStatus;
import com.ibm.rpm.applicationadministration.containers.BenefitDatafield1;
import com.ibm.rpm.applicationadministration.containers.BenefitDatafield2;
import com.ibm.rpm.applicationadministration.containers.BenefitDatafieldLabelText;
import com.ibm.rpm.applicationadministration.containers.BenefitLabelText;
import com.ibm.rpm.applicationadministration.containers.CapitalDatafield1;
import com.ibm.rpm.applicationadministration.containers.CapitalDatafield2;
import com.ibm.rpm.applicationadministration.containers.CapitalDatafieldLabelText;
import com.ibm.rpm.applicationadministration.containers.CapitalLabelText;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.ChargeCodeStage;
import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.CommonScopeRTF;
import com.ibm.rpm.applicationadministration.containers.CommonWbsRTF;
import com.ibm.rpm.applicationadministration.containers.CompanyNameCode;
import com.ibm.rpm.applicationadministration.containers.CompanySize;
import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.containers.CostCenterStage;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.CustomDatafield;
import com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.DocumentRevisionType;
import com.ibm.rpm.applicationadministration.containers.DocumentState;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield1;
import com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield2;
import com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonDatafieldLabelText;
import com.ibm.rpm.applicationadministration.containers.ExpenseDatafield1;
import com.ibm.rpm.applicationadministration.containers.ExpenseDatafield2;
import com.ibm.rpm.applicationadministration.containers.ExpenseDatafieldLabelText;
import com.ibm.rpm.applicationadministration.containers.ExpenseLabelText;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.Language;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF;
import com.ibm.rpm.applicationadministration.containers.NoteState;
import com.ibm.rpm.applicationadministration.containers.OrganizationType;
import com.ibm.rpm.applicationadministration.containers.PaymentType;
import com.ibm.rpm.applicationadministration.containers.PreferenceRank;
import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.applicationadministration.containers.ProjectRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRevisionType;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.ResourceCustomFields;
import com.ibm.rpm.applicationadministration.containers.ResourceRevisionType;
import com.ibm.rpm.applicationadministration.containers.RevisionImpact;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.ScheduleImpact;
import com.ibm.rpm.applicationadministration.containers.ScopeElementsRevisionType;
import com.ibm.rpm.applicationadministration.containers.ScorecardRevisionType;
import com.ibm.rpm.applicationadministration.containers.ScorecardState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskState;
import com.ibm.rpm.applicationadministration.containers.WbsRevisionType;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkProductRTF;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.contract.managers.ContractManager;
import com.ibm.rpm.framework.AbstractModuleManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.BitField;
import com.ibm.rpm.framework.util.CollectionUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.managers.ResourceAttributeManager;
import com.ibm.rpm.resource.managers.ResourceIndustryExperienceManager;
import com.ibm.rpm.resource.managers.ResourceLanguageProficiencyManager;
import com.ibm.rpm.resource.managers.ResourceProjectHistoryManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager for Datafields, Custom Datafields and Datafield Categories stored in <code>TMT_DATAFIELDS</code>.
 * 
 * The container classes are mapped to their TYPE_ID in the static initializer.
 *  
 * Deleted datafields (TYPE_ID=37) are always filtered out, therefore the right filter is generated for each container
 * passed by the <code>XPathContainer</code>.
 */
public class DatafieldManager extends AbstractRPMObjectManager
{
	/**
	 * ID_ constants are 1-based ResultSet column indexes and must match the FIELD_NAMES order.
	 */
	private static Log logger = LogFactory.getLog(DatafieldManager.class);
    
	/**
	 * The minimum ID of Custom Datafields.
	 */
    public static final int MIN_CUSTOM_ID = 10000;
    
	/**
	 * Parent ID used when creating Custom Datafield Categories.
	 */
    private static final String CUSTOM_GROUP_ID = "10000";
    
    /**
     * Mask for configuration flag of Datafield RTF. 
     */
    public static final int EDITABLE_RTF_BIT_FLAG = 1;
    /**
     * Mask for configuration flag of Datafield RTF. 
     */
    public static final int APPEND_FROM_TOP_BIT_FLAG = 2;
    /**
     * Mask for configuration flag of Datafield RTF. 
     */
    public static final int APPEND_FROM_BOTTOM_BIT_FLAG = 4;

    /**
     * Mask for configuration flag of Datafield State. 
     */
    public static final int CLOSED_STATE_BIT_FLAG = 8;
    /**
     * Mask for configuration flag of Datafield State. 
     */
    public static final int PROJECT_STATE_BIT_FLAG = 16;
    /**
     * Mask for configuration flag of Datafield State. 
     */
    public static final int PROPOSAL_STATE_BIT_FLAG = 32;
    /**
     * Mask for configuration flag of Datafield State. 
     */
    public static final int ORGANIZATIONAL_STATE_BIT_FLAG = 64;
    
	/**
	 * Name of the <code>TMT_DATAFIELDS</code> table.
	 */
    private static final String TABLE_NAME = "TMT_DATAFIELDS";

    /**
     * Map providing the translation of the supported properties (fields)
     * to the actual columns.
     * Filled in static initializer.
     */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Column IDs, SQL types and names of the <code>TMT_DATAFIELDS</code> fields.
     */
	public static final int ID_LEVEL_ID = 1;
	/**
	 * The TYPE_ constants are java.sql.Types codes: 4 is INTEGER, 1 is CHAR, 12 is VARCHAR and 93
	 * is TIMESTAMP.
	 */
	public static final int TYPE_LEVEL_ID = 4;
    public static final String NAME_LEVEL_ID = "TMT_DATAFIELDS.LEVEL_ID";
    public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = 4;
    public static final String NAME_TYPE_ID = "TMT_DATAFIELDS.TYPE_ID";
    public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = 4;
    public static final String NAME_MAX_RANK = "TMT_DATAFIELDS.MAX_RANK";
    public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = 4;
    public static final String NAME_CHILD_COUNT = "TMT_DATAFIELDS.CHILD_COUNT";
    public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = 4;
    public static final String NAME_DELETED_COUNT = "TMT_DATAFIELDS.DELETED_COUNT";
    public static final int ID_POSITION = 6;
	public static final int TYPE_POSITION = 4;
    /**
     * POSITION is quoted as a delimited identifier.
     */
    public static final String NAME_POSITION = "TMT_DATAFIELDS.\"POSITION\"";
    public static final int ID_ELEMENT_ID = 7;
	public static final int TYPE_ELEMENT_ID = 4;
    public static final String NAME_ELEMENT_ID = "TMT_DATAFIELDS.ELEMENT_ID";
    public final static String PROPERTY_ELEMENT_ID = "ID";
    public static final int ID_ELEMENT_NAME = 8;
	public static final int TYPE_ELEMENT_NAME = 1;
    public static final String NAME_ELEMENT_NAME = "TMT_DATAFIELDS.ELEMENT_NAME";
    public final static String PROPERTY_ELEMENT_NAME = "NAME";
    public static final int ID_PARENT_ID = 9;
	public static final int TYPE_PARENT_ID = 4;
    public static final String NAME_PARENT_ID = "TMT_DATAFIELDS.PARENT_ID";
    public static final int ID_REC_USER = 10;
	public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "TMT_DATAFIELDS.REC_USER";
    public static final int ID_REC_STATUS = 11;
	public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "TMT_DATAFIELDS.REC_STATUS";
    public static final int ID_REC_DATETIME = 12;
	public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "TMT_DATAFIELDS.REC_DATETIME";
    public static final int ID_RANK = 13;
	public static final int TYPE_RANK = 12;
    public static final String NAME_RANK = "TMT_DATAFIELDS.RANK";
    public static final int ID_DESCRIPTION = 14;
	public static final int TYPE_DESCRIPTION = 12;
    public static final String NAME_DESCRIPTION = "TMT_DATAFIELDS.DESCRIPTION";
    public final static String PROPERTY_VALUE = "VALUE";
	public static final int ID_CONFIG_FLAG = 15;
	public static final int TYPE_CONFIG_FLAG = 4;
    public static final String NAME_CONFIG_FLAG = "TMT_DATAFIELDS.CONFIG_FLAG";
    public final static String PROPERTY_CONFIG_FLAG = "CONFIG_FLAG";
    
	/**
	 * Names of columns used in SELECT.
	 * The list is generated in static initializer.
	 */
	private static final String FIELD_NAMES[];
    
    /**
     * The names of the column name constants.
     */
    public static final String[] FIELD_PROPERTY_NAMES = {
	    "NAME_LEVEL_ID",
    	"NAME_TYPE_ID",
    	"NAME_MAX_RANK",
    	"NAME_CHILD_COUNT",
    	"NAME_DELETED_COUNT",
    	"NAME_POSITION",
    	"NAME_ELEMENT_ID",
    	"NAME_ELEMENT_NAME",
    	"NAME_PARENT_ID",
	    "NAME_REC_USER",
    	"NAME_REC_STATUS",
    	"NAME_REC_DATETIME",
    	"NAME_RANK",
    	"NAME_DESCRIPTION",
    	"NAME_CONFIG_FLAG"
    };
    
	/**
	 * String containing all fields names.
	 * It's initialized in static initializer block, when all dependencies are initialized properly. 
	 */
    private static final String ALL_FIELDS;

	/**
	 * Caches mapping between full class name and TYPE_ID.
	 * Initialized in 
	 * <code>initializeMaps()</code>.
	 */
    private static AbstractMap FULL_CLASS_NAME_TO_TYPE_ID;
    
	/**
	 * Caches mapping between TYPE_ID and full class name.
	 * Initialized in 
	 * <code>initializeMaps()</code>.
	 */
    private static AbstractMap TYPE_ID_TO_FULL_CLASS_NAME;

    /**
	 * All container classes having the TYPE_ID field.
	 */
    private static Class[] typedClasses;

	/**
	 * All container classes without the TYPE_ID field.
	 */
    private static Class[] nonTypedClasses;
    
    static
    {
    	// property to column mappings
    	FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, SqlUtil.castAsChar(NAME_ELEMENT_ID, 32));
    	FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
    	FIELDPROPERTYMAP.put(PROPERTY_VALUE, NAME_DESCRIPTION);
    	FIELDPROPERTYMAP.put(PROPERTY_CONFIG_FLAG, NAME_CONFIG_FLAG);
    	
    	FIELD_NAMES = new String[] {
                NAME_LEVEL_ID,
                NAME_TYPE_ID,
                NAME_MAX_RANK,
                NAME_CHILD_COUNT,
                NAME_DELETED_COUNT,
                NAME_POSITION,
                NAME_ELEMENT_ID,
                NAME_ELEMENT_NAME,
                NAME_PARENT_ID,
                NAME_REC_USER,
                NAME_REC_STATUS,
                NAME_REC_DATETIME,
                NAME_RANK,
                NAME_DESCRIPTION,
                NAME_CONFIG_FLAG
    	};
    	
        // This joins the columns in FIELD_NAMES order. The column ID constants are 1-based
        // positions in this same order, so both lists must change together.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
        	fieldcat.append(",");
        	fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
        
        // typed classes (classes declaring the TYPE_ID field)
        typedClasses = new Class[] {
        	ActionRTF.class,
        	ActionState.class,
        	AssetCategory.class,
        	AssetFinancialCategory.class,
        	AssetRevisionImpact.class,
        	AssetRevisionType.class,
        	AssetRTF.class,
        	AssetState.class,
			AssignmentStatus.class,
			BenefitDatafield1.class,
			BenefitDatafield2.class,
			BenefitDatafieldLabelText.class,
			BenefitLabelText.class,
			CapitalDatafield1.class,
			CapitalDatafield2.class,
			CapitalDatafieldLabelText.class,
			CapitalLabelText.class,
        	ChangeRequestRTF.class,
        	ChangeRequestState.class,
        	ChargeCodeStage.class,
        	ChargeType.class,
			CitizenshipCountryCode.class,
			Classification.class,
        	ClientRTF.class,
        	CommonScopeRTF.class,
        	CommonWbsRTF.class,
			CompanyNameCode.class,
			CompanySize.class,
        	ContractType.class,
        	CostCenterStage.class,
			CustomDatafield.class,
        	DefectRTF.class,
        	DefectState.class,
			DeliverableRTF.class,
        	DeliverableState.class,
        	DocumentRevisionType.class,
        	DocumentState.class,
			EmployeeStatus.class,
			ExpenseCapitalCommonBenefitDatafield1.class,
			ExpenseCapitalCommonBenefitDatafield2.class,
			ExpenseCapitalCommonDatafieldLabelText.class,
			ExpenseDatafield1.class,
			ExpenseDatafield2.class,
			ExpenseDatafieldLabelText.class,
			ExpenseLabelText.class,
			Experience.class,
			IndustryType.class,
        	IssueRTF.class,
			IssueState.class,
			Language.class,
			MilestoneRTF.class,
			NoteMinutesRTF.class,
        	NoteState.class,
			OrganizationType.class,
			PaymentType.class,
			PreferenceRank.class,
			ProficiencyLevel.class,
        	ProjectRTF.class,
        	RequirementRevisionType.class,
        	RequirementRTF.class,
        	RequirementState.class,
			ResourceCustomFields.class,
        	ResourceRevisionType.class,	
        	RevisionImpact.class,
        	RiskRTF.class,
        	RiskState.class,
			ScheduleImpact.class,
        	ScopeElementsRevisionType.class,
        	ScorecardRevisionType.class,
        	ScorecardState.class,
			ServiceRequestRTF.class,
			ServiceRequestState.class,
			State.class,
        	SummaryTaskRTF.class,
        	TaskRTF.class,
        	TaskState.class,
			WbsRevisionType.class,
			WorkingStatus.class,
			WorkLocation.class,
        	WorkProductRTF.class
        };

        // non typed classes (such as Datafield and DatafieldCategory)
        nonTypedClasses = new Class[] {
			GenericDatafield.class,
			DatafieldCategory.class,
			CustomDatafieldCategory.class,
			Datafield.class,
			DatafieldState.class,
			DatafieldRTF.class
        };
        
		// registers all container classes having TYPE_ID and creates the ID<->name maps
		initializeMaps(typedClasses, true);
		
		// registers all container classes without TYPE_ID
		initializeMaps(nonTypedClasses, false);
    }
    
    /**
     * @return The table name.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Excludes deleted records and all objects which Type ID is 37.
     * 
     * <code>TMT_DATAFIELDS.REC_STATUS!='D' AND TYPE_ID != 37</code>
     * @return The generic filter for datafields.  
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFilter()
     */
    public String getFilter()
    {
        // This filter is also added to loadByPrimaryKey, so logically deleted rows and TYPE_ID 37
        // are never returned by ID.
        return "TMT_DATAFIELDS.REC_STATUS!='D' AND TYPE_ID != 37";
    }
    
	/**
	 * @return The <code>FIELD_NAMES</code>
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldNames()
	 */
	protected String[] getFieldsNames()
	{
		return FIELD_NAMES;
	}

	/**
	 * @return <code>ALL_FIELDS</code>
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
	 */
	protected String getAllFields()
	{
		return ALL_FIELDS;
	}

	/**
	 * @return The primary key (<code>TMT_DATAFIELDS.ELEMENT_ID</code>)
	 * @see com.ibm.rpm.framework.RPMObjectManager#getPrimaryKey()
	 */
	public String getPrimaryKey()
	{
		return (NAME_ELEMENT_ID);
	}
	
	/**
	 * @return The <code>FIELDPROPERTYMAP</code>
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
	 */
	protected HashMap getPropertiesMap()
	{
		return FIELDPROPERTYMAP;
	}	
	
	/**
	 * Builds the join condition selecting datafields for the calling manager.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getJoinCondition(com.ibm.rpm.framework.RPMObjectManager, com.ibm.rpm.xpathparser.XPathContainer, java.lang.String)
     */
	protected JoinCondition getJoinCondition(RPMObjectManager callingManager, XPathContainer container, String contextName) throws RPMException
	{
		String finalCondition = getFinalCondition(container);
		JoinCondition joinCondition = new JoinCondition();

		if (callingManager == null)
		{
			joinCondition.setTableName(TABLE_NAME);
			joinCondition.appendCondition(finalCondition);
		}
		else
		{
			if (callingManager instanceof DatafieldManager)
			{
				// A nested datafield request selects rows whose PARENT_ID is in the element IDs
				// matching the filtered condition.
				joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, TABLE_NAME, finalCondition);
			}
			else if (callingManager instanceof CurrencyExchangeManager)
			{
				joinCondition.appendSubSelect("CURRENCY_EXCHANGES.CURRENCY_ID", NAME_ELEMENT_ID, TABLE_NAME, finalCondition);
			}
			else
			{
                // Any other caller is passed to handleUnsupportedJoinCondition, and the join
                // condition comes back without a table or condition.
                ExceptionUtil.handleUnsupportedJoinCondition(this, callingManager, ExceptionUtil.JOIN);
			}
		}
		
		return (joinCondition);
	}
	
	/**
	 * Builds the foreign key condition used when the calling manager loads datafields.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager, java.lang.String, java.lang.String)
     */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager callingManager, String extraCondition, String contextName) throws RPMException
	{
        JoinCondition joinCondition = null;

        if (callingManager instanceof DatafieldManager)
        {
            // This is normal way how datafields are loaded
            joinCondition = new JoinCondition(TABLE_NAME);
            // The parent ID is bound later as a parameter. loadChildren passes the category ID as
            // that argument.
            joinCondition.appendEqualQuestionMark(NAME_PARENT_ID);
            joinCondition.appendCondition(extraCondition);
        }
        else if (callingManager instanceof ResourceAttributeManager)
        {
            joinCondition = new JoinCondition(TABLE_NAME);
            // Resource attributes store the datafield reference in DESCRIPTION, and the lookup is
            // limited to TYPE_ID 7.
            joinCondition.appendEqualQuestionMark(NAME_DESCRIPTION);
            joinCondition.appendEqual(NAME_TYPE_ID, 7);
            joinCondition.appendCondition(extraCondition);
        }
        else if (callingManager instanceof RtfAssignmentManager)
        {
            joinCondition = new JoinCondition(TABLE_NAME);
            // Both ELEMENT_NAME and TYPE_ID are bound as parameters, in that order.
            joinCondition.appendEqualQuestionMark(NAME_ELEMENT_NAME);
            joinCondition.appendEqualQuestionMark(NAME_TYPE_ID);
            joinCondition.appendCondition(extraCondition);
        }
        else if (callingManager instanceof AbstractModuleManager)
        {
            // Modules add no key here. The caller supplies the whole restriction through
            // extraCondition.
            joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendCondition(extraCondition);
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, callingManager, ExceptionUtil.FOREIGN_KEY);
        }
		return joinCondition;
	}
	
	/**
	 * Builds the condition joining the manager's table to datafields.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager, com.ibm.rpm.xpathparser.XPathContainer, java.lang.String)
     */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;
		String finalCondition = getFinalCondition(container);
		
        if (manager instanceof ResourceIndustryExperienceManager)
        {
            String columnName = null;
            // The matching is by the container's short type name or by the context name, without
            // case. If neither matches, joinCondition stays null.
            if(container.getShortTypeName().equalsIgnoreCase(StringUtil.getShortClassName(Classification.class.getName())) ||
                    contextName.equalsIgnoreCase("classification"))
            {
                // classification is an integer
                columnName = "cast(RESOURCE_INDUSTRY_EXPERIENCE.CLASSIFICATION AS integer)";
            }
            else if(container.getShortTypeName().equalsIgnoreCase(StringUtil.getShortClassName(IndustryType.class.getName())) ||
                    contextName.equalsIgnoreCase("industry"))
            {
                columnName = "RESOURCE_INDUSTRY_EXPERIENCE.INDUSTRY_ID";
            }
            else if(container.getShortTypeName().equalsIgnoreCase(StringUtil.getShortClassName(ProficiencyLevel.class.getName())) ||
                    contextName.equalsIgnoreCase("proficiency"))
            {
                columnName = "RESOURCE_INDUSTRY_EXPERIENCE.PROF_LEVEL";
            }
            if (columnName != null)
            {
                joinCondition = new JoinCondition();
                joinCondition.append(columnName);
                // The opened parenthesis is closed by none of these appends.
                joinCondition.append(" IN (SELECT ");
                joinCondition.append(NAME_ELEMENT_ID);
                joinCondition.append(" FROM ");
                joinCondition.append(TABLE_NAME);
                joinCondition.append(" WHERE ");
                joinCondition.append(finalCondition);
            }
        }
        else if (manager instanceof DatafieldManager)
        {
			joinCondition = JoinCondition.createSubSelect(NAME_ELEMENT_ID, NAME_PARENT_ID, TABLE_NAME, finalCondition);
		}
		else if (manager instanceof WbsManager)
		{
			String columnName;
			Class containerType = container.getType();
			// The column is chosen from the exact container class. Any class other than
			// DatafieldState or Currency joins through FINANCIAL_CATEGORY.
			if (DatafieldState.class.equals(containerType))
			{
				columnName = "TMT_WBS.STAGE_ID";		
			}
			else if (Currency.class.equals(containerType))
			{
				columnName = "TMT_WBS.CURRENCY_ID";		
			}
			else
			{
				columnName = "TMT_WBS.FINANCIAL_CATEGORY";	
			}
			joinCondition = new JoinCondition(TABLE_NAME);
			joinCondition.appendSubSelect(columnName, NAME_ELEMENT_ID, TABLE_NAME, finalCondition);
		}
        else if (manager instanceof ResourceProjectHistoryManager)
        {
            String columnName = null;
            if(container.getShortTypeName().equalsIgnoreCase(StringUtil.getShortClassName(Classification.class.getName())) ||
                    contextName.equalsIgnoreCase("classification"))
            {
                columnName = "cast(RESOURCE_PROJECT_HISTORY.CLASSIFICATION AS integer)";
            }
            else if(container.getShortTypeName().equalsIgnoreCase(StringUtil.getShortClassName(IndustryType.class.getName())) ||
                    contextName.equalsIgnoreCase("industry"))
            {
                columnName = "RESOURCE_PROJECT_HISTORY.INDUSTRY_ID";
            }

            if (columnName != null)
            {
                joinCondition = new JoinCondition();
                joinCondition.append(columnName);
                joinCondition.append(" IN (SELECT ");
                joinCondition.append(NAME_ELEMENT_ID);
                joinCondition.append(" FROM ");
                joinCondition.append(TABLE_NAME);
                joinCondition.append(" WHERE ");
                joinCondition.append(finalCondition);
            }
        }
        else if (manager instanceof ResourceLanguageProficiencyManager)
        {
            joinCondition = new JoinCondition();
            joinCondition.append("RESOURCE_READINESS.LANGUAGE_ID");
            joinCondition.append(" IN (SELECT ");
            joinCondition.append(NAME_ELEMENT_ID);
            joinCondition.append(" FROM ");
            joinCondition.append(TABLE_NAME);
            joinCondition.append(" WHERE ");
            joinCondition.append(finalCondition);
        }
		else if (manager instanceof ContractManager)
		{
			String columnName;
			Class containerType = container.getType();
			if (Currency.class.equals(containerType))
			{
				columnName = "TMT_CONTRACTS.CURRENCY_ID";		
			}
			else
			{
				columnName = "TMT_CONTRACTS.CONTRACT_TYPE";		
			}
			joinCondition = new JoinCondition(TABLE_NAME);
			joinCondition.appendSubSelect(columnName, NAME_ELEMENT_ID, TABLE_NAME, finalCondition);
		}
		else
		{
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
		}
		return joinCondition;
	}

	/**
	 * Generates filter for condition of the container passed in <code>XPathContainer</code>.
	 * It takes the original condition and adds container specific filter using 
	 * method <code>getContainerFilter()</code>.
	 * @param container The container this method provides special filter.
	 * @return The special filter for the container
	 * 		including the additional filtering
	 * @throws RPMException
	 */
	private String getFinalCondition(XPathContainer container) throws RPMException
	{
        // The container filter comes first and the XPath condition is ANDed after it. The TYPE_ID
        // != 37 exclusion therefore applies even when the caller gives no condition.
        SqlBuffer finalCondition = new SqlBuffer(getContainerFilter(container.getType()));
        finalCondition.appendCondition(container.getCondition());
		return (finalCondition.toString());
	}

	/**
	 * Provides SQL expression for container during load.
	 * It reflects the container specific requirements of DatafieldCategory and Datafield.
	 * @param containerClass The class of requested container object.
	 * @return The additional filtering, always excluding datafields with TYPE_ID 37.
     * @throws RPMException 
	 */
	private String getContainerFilter(Class containerClass) throws RPMException
	{
		String filter;
		// The branch order matters. GenericDatafield, CustomDatafieldCategory and
		// DatafieldCategory are checked by exact class before the TYPE_ID lookup.
		// CustomDatafieldCategory must come before DatafieldCategory to get the 344 filter instead
		// of the level filter.
		if (containerClass == null)   // no container class - no container specific filtering
		{
			filter = null;
		}
		else if (GenericDatafield.class.equals(containerClass))   // GenericDatafield passed - support both Datafield and Datafield Category
		{
			// LEVEL_ID>0 admits both categories (1) and datafields (2).
			filter = "TMT_DATAFIELDS.LEVEL_ID>0";
		}
		else if (CustomDatafieldCategory.class.equals(containerClass))   // Custom DatafieldCategory passed
		{
			filter = "TMT_DATAFIELDS.TYPE_ID=344";
		}
		else if (DatafieldCategory.class.equals(containerClass))   // DatafieldCategory passed
		{
			filter = "TMT_DATAFIELDS.LEVEL_ID=1";
		}
		else if (Datafield.class.equals(containerClass) || DatafieldState.class.equals(containerClass))  // Common Datafield class passed
		{
			filter = "TMT_DATAFIELDS.LEVEL_ID=2";
		}
		else
		{
            // Any other class must have been registered with a TYPE_ID. Unregistered classes,
            // including the untyped DatafieldRTF, raise "Unsupported container".
            Integer typeId = fullClassNameToTypeId(containerClass.getName());
            if (typeId != null)
            {
            	filter = "TMT_DATAFIELDS.LEVEL_ID=2 AND TMT_DATAFIELDS.TYPE_ID=" + typeId;
            }
            else
            {
                throw new RPMException("Unsupported container " + containerClass);
			}
		}

		// excludes datafields with TYPE_ID=37
		if (filter != null)
		{
			filter += " AND TYPE_ID != 37";
		}
		else 
		{
			// The leading space lets this piece be appended directly after other SQL text.
			filter = " TYPE_ID != 37";
		}
		
		return (filter);
	}
	
	/**
	 * Maps the full class name to the TYPE_ID.
	 * @param fullClassName The full class name.
	 * @return The Integer value of TYPE_ID
	 */
	private Integer fullClassNameToTypeId(String fullClassName)
	{
		Integer typeId = (Integer)FULL_CLASS_NAME_TO_TYPE_ID.get(fullClassName);
		return (typeId);
	}

	/**
	 * Maps the TYPE_ID to the full class name.
	 * @param typeId The TYPE_ID.
	 * @return The full class name.
	 */
	private String typeIdToFullClassName(Integer typeId)
	{
		String fullClassName = (String)TYPE_ID_TO_FULL_CLASS_NAME.get(typeId);
		return (fullClassName);
	}

	/**
	 * Overloads <code>typeIdToFullClassName(Integer typeId)</code>.
	 * @param typeId The TYPE_ID as primitive type.
	 * @return The full class name.
	 */
	private String typeIdToFullClassName(int typeId)
	{
		return (typeIdToFullClassName(new Integer(typeId)));
	}

	/**
	 * Initializes the TYPE_ID <-> class name mappings 
	 * 
	 * @param containerClasses The array of <code>RPMObject</code> classes to register
	 * @param hasTypeId Flag indicating if class array contains objects with <code>TYPE_ID</code> properly implemented
	 */
	private static void initializeMaps(Class[] containerClasses, boolean hasTypeId)
	{
		// The maps are created once, on the first call, so the second call from the static block
		// adds to the same maps.
		if (TYPE_ID_TO_FULL_CLASS_NAME == null)
		{
			TYPE_ID_TO_FULL_CLASS_NAME = new HashMap();
			FULL_CLASS_NAME_TO_TYPE_ID = new HashMap();
		}
		
		for (int i = 0 ; i < containerClasses.length ; i++)
		{
			addClassToMaps(containerClasses[i], hasTypeId);
		}
	}
	
	/**
	 * Registers the container class with this manager and, if it has a TYPE_ID, puts the class name
	 * and its TYPE_ID into both maps.
	 * @param containerClass Class of <code>RPMObject</code> (container).
	 * @param hasTypeId Flag indicating if class array contains objects with <code>TYPE_ID</code> properly implemented
	 */
	private static void addClassToMaps(Class containerClass, boolean hasTypeId)
	{			
        final String fullClassName = containerClass.getName();
        // add class to container - manager map. 
        RPMManagerFactory.getInstance().addContainerToMap(containerClass, DatafieldManager.class);
		
		if (hasTypeId)
		{
			try
			{
				// TYPE_ID must be declared on the class itself, not inherited, and must be static.
				// getInt is given the Class object as its receiver.
				Field typeIdField = containerClass.getDeclaredField("TYPE_ID");
				int typeId = typeIdField.getInt(containerClass);
				Integer typeIdInteger = new Integer(typeId);
				// If two classes share a TYPE_ID, the later registration replaces the earlier one
				// in the TYPE_ID to name map. Both names still map to that ID.
				TYPE_ID_TO_FULL_CLASS_NAME.put(typeIdInteger, fullClassName);
				FULL_CLASS_NAME_TO_TYPE_ID.put(fullClassName, typeIdInteger);
			}
			catch (NoSuchFieldException e)
			{
				// A class without a usable TYPE_ID is only logged. It stays registered with the
				// factory, but getContainerFilter later rejects it.
				logger.error("This class is missing the TYPE_ID field: "+fullClassName, e);
			}
			catch (Exception e)
			{
				logger.error("This class is not implemented correctly: "+fullClassName, e);
			}
		}
	}

	/**
	 * Loads the datafield by its ID, or a DatafieldCategory by its TYPE_ID when the ID is null.
	 * @param rpmObject The container to be loaded.
	 * @param rpmScope
	 * @param messageContext
	 * @param isDelta
	 * @return The loaded object
     * @throws RPMException 
     * @throws ParseException 
     * @throws SQLException 
     * @see com.ibm.rpm.framework.RPMObjectManager#loadByPrimaryKey(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext, boolean)
	 */
	public RPMObject loadByPrimaryKey(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException
	{
		if (rpmObject == null)
		{
			return null;
		}

		RPMObject outputObject = null;
		
		try
		{
	        SqlBuffer statement = new SqlBuffer();
	        
	        statement.appendSelect();
	        statement.append(getAllFields());
	        statement.appendFrom(getTableName(rpmObject));
	        statement.appendWhere();
	        statement.appendCondition(getFilter());
	        
	        Integer argument;
	        String stringId = rpmObject.getID();
	        if (stringId != null)
	        {
	        	// A non-numeric ID throws NumberFormatException here. That is caught below and
	        	// reported as an invalid datafield ID, not as a general exception.
	        	argument = Integer.valueOf(stringId);
	        	statement.appendEqual(NAME_ELEMENT_ID, argument);
	        }
	        else // ID is null, only Datafield Category has possible use (loaded by ID=null and TYPE_ID)
	        {
	        	argument = rpmObject.retrieveTypeID();
	        	
	        	// A null ID can only be resolved through a TYPE_ID. Type 344 is refused because it
	        	// is shared by custom categories, so it would not identify a single row.
	        	if (argument == null || argument.intValue() == 344)
	        	{
	            	throw new RPMException("Null ID and invalid Type ID.");
	        	}
	        	else if (!DatafieldCategory.class.equals(rpmObject.getClass()))
	        	{
	            	throw new RPMException("Only DatafieldCategory can be loaded by Type ID.");
	        	}
	        	
	        	statement.appendEqual(NAME_TYPE_ID, argument);
	        	// LEVEL_ID=1 keeps the type lookup on the category row and away from the level 2
	        	// datafields that share its TYPE_ID.
	        	statement.appendEqual(NAME_LEVEL_ID, 1);
	        }
	
	        String contextName = rpmObject.getContextName();
			// For a delta load the caller's object is passed in to be filled. Otherwise
			// loadBySelect gets a null slot and creates the container through createContainer.
			RPMObject inputObject = isDelta ? rpmObject : null;
			RPMObject[] inputObjects = {inputObject};
	        ArrayList objects = loadBySelect(null, inputObjects, rpmScope, messageContext, statement.toString(), null, contextName, isDelta);
	        
	        if (!CollectionUtil.isEmpty(objects))
	        {
	        	outputObject = (RPMObject)objects.get(0);
	        }
	        else
	        {
	        	// Invalid Id, add error message to messageContext
	        	addInvalidDatafieldIDErrorToContext(rpmObject, messageContext);
	        }
		}   
		catch (NumberFormatException ex)
        {
			// Invalid Id, add error message to messageContext
        	addInvalidDatafieldIDErrorToContext(rpmObject, messageContext);
        }     
        catch (Exception x)
        {
            // Every other failure, including the RPMExceptions thrown above for a null ID, is
            // recorded in the message context rather than rethrown. The method then returns null.
            messageContext.addException(x);
        }
        return outputObject;
	}

	/**
	 * Invalid Id, add error message to messageContext
	 * @param rpmObject -
	 *            the containers object on which the error should be added
	 * @param messageContext -
	 *            the messages context where the error message should be added
     * @throws RPMException 
	 */
	private void addInvalidDatafieldIDErrorToContext(RPMObject rpmObject, MessageContext messageContext) throws RPMException
	{
		String[] errorParams = {StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID()};
		// 400520 is the message code and the class name and ID become its parameters. Both
		// parameter arrays hold the same values.
		RPMException e = new RPMException(400520, errorParams, rpmObject.getClass().getName(), null, rpmObject.getID());
		// An unknown ID is a severe error only for the root object of the request. For nested
		// objects it is downgraded to a warning, so the rest of the load continues.
		SeverityLevel severity = messageContext.isRootObject(rpmObject) ? SeverityLevel.SevereError : SeverityLevel.Warning;
		e.setSeverity(severity);
		messageContext.addException(e);
	}
	
	/**
     * Decodes Datafield, Datafield State, Datafield RTF or Datafield Category.
     * Adds proper TYPE_ID to identify Datafield subclasses.
     *
     * @param rs The <code>ResultSet</code>.
     * @param object The container to be loaded.
     * @param isDelta The flag indicating the <code>RPMObject</code> represents delta.
     * @return The loaded <code>RPMObject</code>.
     * @throws SQLException
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(java.sql.ResultSet, com.ibm.rpm.framework.RPMObject, boolean)
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject object, boolean isDelta) throws SQLException
	{
        //set values
        GenericDatafield genDatafield = (GenericDatafield) object;
        final Integer typeId = Manager.getInteger(rs, ID_TYPE_ID);
        String name = rs.getString(ID_ELEMENT_NAME);
        if (name != null)
        {
            // Names are trimmed, so padding from a fixed-width column does not reach the container
            // or later name comparisons.
            name = name.trim();
        }
        if (isDelta)
        {
            genDatafield.deltaTypeID(typeId);
            // Only custom datafields and categories record the name as a delta change. For all
            // other types the name is set as a plain value even in delta mode.
            if (!isCustom(genDatafield))
            {
                //we don't have delta for not Custom Datafields
                genDatafield.setName(name);
            }
            else
            {
                genDatafield.deltaName(name);
            }
        }
        else
        {
            // The ID is set only for full loads. In delta mode the passed object already carries
            // its ID.
            genDatafield.setID(rs.getString(ID_ELEMENT_ID));
            genDatafield.assignTypeID(typeId);
            genDatafield.setName(name);
        }

        if (genDatafield instanceof Datafield)
        {
        	decodeDatafield(rs, (Datafield)genDatafield, isDelta);
        }
        	
        return object;
	}

    /**
     * Decodes the value and the configuration flag of a Datafield.
     */
    private void decodeDatafield(ResultSet rs, Datafield datafield, boolean isDelta) throws SQLException
    {
    	String value = rs.getString(ID_DESCRIPTION);

        if (isDelta)
    	{
    		datafield.deltaValue(value);
	        if (datafield instanceof DatafieldRTF)
	        {
	            // ResultSet.getInt returns 0 for a NULL column, so a missing flag reads as all
	            // bits cleared.
	            int configFlag = rs.getInt(ID_CONFIG_FLAG);
	            DatafieldRTF datafieldRTF = (DatafieldRTF) datafield;
	            // The append-only property is read from the APPEND_FROM_TOP bit alone. For
	            // example, CONFIG_FLAG 6 (top 2 plus bottom 4) gives true, and 4 gives false. The
	            // EDITABLE and APPEND_FROM_BOTTOM bits are not decoded.
	            datafieldRTF.deltaAppendOnly(BitField.isSetBoolean(configFlag, APPEND_FROM_TOP_BIT_FLAG));
	        }
	        else if (datafield instanceof DatafieldState)
	        {
	            int configFlag = rs.getInt(ID_CONFIG_FLAG);
	            DatafieldState datafieldState = (DatafieldState) datafield;
	            // Only the CLOSED (8) and PROPOSAL (32) bits are decoded for states. For example,
	            // CONFIG_FLAG 40 sets both, and 24 sets only closed.
	            datafieldState.deltaClosedState(BitField.isSetBoolean(configFlag, CLOSED_STATE_BIT_FLAG));
	            datafieldState.deltaProposal(BitField.isSetBoolean(configFlag, PROPOSAL_STATE_BIT_FLAG));
	        }
    	}
    	else
		{
    		datafield.setValue(value);
	        if (datafield instanceof DatafieldRTF)
	        {
	            int configFlag = rs.getInt(ID_CONFIG_FLAG);
	            DatafieldRTF datafieldRTF = (DatafieldRTF) datafield;
	            datafieldRTF.setAppendOnly(BitField.isSetBoolean(configFlag, APPEND_FROM_TOP_BIT_FLAG));
	        }
	        else if (datafield instanceof DatafieldState)
	        {
	            int configFlag = rs.getInt(ID_CONFIG_FLAG);
	            DatafieldState datafieldState = (DatafieldState) datafield;
	            datafieldState.setClosedState(BitField.isSetBoolean(configFlag, CLOSED_STATE_BIT_FLAG));
	            datafieldState.setProposal(BitField.isSetBoolean(configFlag, PROPOSAL_STATE_BIT_FLAG));
	        }
		}
    }
	
	/**
     * Loads ONLY for DatafieldCategories all contained Datafields.
     * 
     * @param rpmObject The <code>RPMObject</code> to be loaded.
     * @param rpmScope The <code>RPMObjectScope</code>.
     * @param messageContext The <code>MessageContext</code>.
     * @param relatedFields The <code>FieldValueMap</code>.
     * @param index The primary key index inside fields array.
     * @param isDelta The flag indicating whether the container belongs to delta or "full" object.
     * @return The loaded <code>RPMObject</code>.
     * @throws RPMException
     * @throws SQLException 
     * @throws ParseException 
	 * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext, com.ibm.rpm.framework.util.FieldValueMap, int, boolean)
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
	{
		if (rpmObject instanceof DatafieldCategory)
        {
			DatafieldCategory category = (DatafieldCategory)rpmObject;
            // Only categories have children. Datafields are returned without any related loading.
            category.setChildren((Datafield[])loadChildren(rpmObject, category.getChildren(), Datafield.class, messageContext, isDelta));
        }
		return rpmObject;
	}
	
    /**
     * Loads all children of the container. The children has to be of the same class type.
     * 
     * @param parent The parent <code>RPMObject</code>.
     * @param children The pre-allocated array of children.
     * @param childrenClass The class of children.
     * @param messageContext The context to provide messages and errors.
     * @param isDelta the flag indicating the changes identified by the passed fields.
     * @return The array of loaded children.
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException 
     */
    private RPMObject[] loadChildren(RPMObject parent, RPMObject[] children, Class childrenClass, 
            MessageContext messageContext, boolean isDelta) throws SQLException, RPMException, ParseException
    {
        Object[] arguments = new Object[]{parent.getID()};
        // Children are loaded by PARENT_ID equal to the parent's ID, through the DatafieldManager
        // branch of getForeignKeyCondition.
        ArrayList childrenList = loadByForeignKey(children, null, messageContext, this, arguments, null, parent.getContextName(), isDelta);
        
        if (childrenList != null)
        {
            int childrenCount = childrenList.size();        
            // With zero or null results, the passed array is returned unchanged, so a
            // pre-allocated array or null survives.
            if (childrenCount > 0)
            {
                // The array is created with the requested element class, so the caller's cast,
                // such as to Datafield[], succeeds.
                children = (RPMObject[])Array.newInstance(childrenClass, childrenCount); 
                childrenList.toArray(children);
                
                // set up parents children
	            for (int i = 0 ; i < childrenCount ; i++)
	            {
	            	children[i].setParent(parent);
	            }
           }
        }
        return (children);
    }
    
	/**
	 * Deletes Custom Datafields and Custom Datafield Categories; other datafields cannot be deleted.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException
	{
		if (isCustom(rpmObject))
		{
			// The parent ID is resolved from the table before the delete procedure is called,
			// because the procedure needs both IDs.
			String parentId = ManagerUtil.getIntParentId(this, rpmObject, messageContext, TABLE_NAME);
			SP_D_DATAFIELD(rpmObject.getID(), parentId, messageContext);
		}
		else
		{
	        // Non-custom datafields go to handleNoDelete, and no procedure is called for them.
	        ExceptionUtil.handleNoDelete(this, rpmObject);
		}
	}
	
	/**
	 *
	 * @param rpmObject
	 * @return Flag indicating the <code>RPMObject</code> is a Custom Datafield or a Custom Datafield Category. 
	 */
	public static boolean isCustom(RPMObject rpmObject)
	{
		return (rpmObject instanceof CustomDatafield) || (rpmObject instanceof CustomDatafieldCategory);
	}
	
	/**
	 * Creates the container matching the level and type of the current row.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createContainer(java.sql.ResultSet, com.ibm.rpm.framework.MessageContext)
     */
	public RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException
	{
        int typeId = resultSet.getInt(ID_TYPE_ID);
		int levelId = resultSet.getInt(ID_LEVEL_ID);
		
		RPMObject object;
		
        if (levelId == 1)
        {
            // Level 1 rows are categories and level 2 rows are datafields. These are the same
            // LEVEL_ID values that getContainerFilter and loadByPrimaryKey use. Any other level is
            // rejected, so rows with LEVEL_ID 0 or above 2 cannot be decoded here.
            object = createDatafieldCategory(typeId);
        }
        else if (levelId == 2)
        {
            object = createDatafield(typeId);
		}
        else
        {
        	throw new RPMException("Unsupported level ID.");
        }
        // The TYPE_ID from the row is always assigned, even for classes that declare their own
        // TYPE_ID constant. This is how a plain DatafieldCategory or a Datafield still carries the
        // type it was read with.
        object.assignTypeID(new Integer(typeId));
        return (object);
    }

	/**
	 * Creates a Custom Datafield Category for TYPE_ID 344, otherwise a Datafield Category.
	 * @param typeId
	 * @return
	 */
	private DatafieldCategory createDatafieldCategory(int typeId)
	{
		DatafieldCategory category;
		// TYPE_ID 344 marks a custom category. This matches the filter for CustomDatafieldCategory
		// in getContainerFilter and the type that loadByPrimaryKey refuses to load by type alone.
		if (typeId == 344)
		{
	        category = new CustomDatafieldCategory();
		}
		else
		{
	        category = new DatafieldCategory();
	    }
		return category;
	}
	
	/**
	 * Creates the Datafield of the class registered for the TYPE_ID.
	 * @param typeId
	 * @return
	 * @throws RPMException
	 */
	private Datafield createDatafield(int typeId) throws RPMException   
	{
		Datafield datafield = null;
		// Only classes registered from typedClasses have an entry here. A level 2 row whose
		// TYPE_ID belongs to no registered class goes to handleUnsupportedTypeId instead of being
		// instantiated.
		String datafieldName = typeIdToFullClassName(typeId);
		if (datafieldName != null)
		{
			//instantiate 
			try 
			{
                // The class is created reflectively, so every class registered with a TYPE_ID must
                // be a Datafield subclass with a public no-argument constructor. Otherwise the
                // cast or newInstance fails and the failure is wrapped in an RPMException.
                datafield = (Datafield)Class.forName(datafieldName).newInstance(); 
            }
			catch (Exception e)
            {
                throw new RPMException(e);
            }
		}
		else
        {
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
		}
		return datafield;
	}

	/**
	 * Creates Custom Datafields and Custom Datafield Categories; other datafields cannot be created.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException
	{
		if (isCustom(rpmObject))
		{
			GenericDatafield genDatafield = (GenericDatafield)rpmObject;
	        String parentId;
	        if (rpmObject instanceof CustomDatafieldCategory)
	        {
	            // Custom categories are always created under the fixed parent 10000. Custom
	            // datafields take their parent's ID, so they need a parent set before create.
	            parentId =  CUSTOM_GROUP_ID;
	        }
	        else
	        {
	            parentId =  genDatafield.getParent().getID();
	        }
			// The description is passed as null, so a new custom datafield starts without a value.
			// The generated ID returned by the procedure is written back onto the container.
			String id = SP_I_DATAFIELD(genDatafield.getName(), null, parentId, genDatafield.retrieveTypeID(), messageContext);
	        genDatafield.setID(id);
		}
		else
		{
            ExceptionUtil.handleNoCreate(this, rpmObject);
		}
	}

	/**
	 * Updates name, value, configuration flag and children of the datafield.
	 * @param rpmObject
	 * @param rpmScope
     * @param messageContext
     * @return The updated datafield
     * @throws SQLException
	 * @throws RPMException 
     * @throws ParseException 
     */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException
	{
        GenericDatafield genDatafield = (GenericDatafield)rpmObject;
        // The order is name and value first, then the configuration flag, then children. Each step
        // checks its own modified markers and calls a separate procedure, so an unchanged object
        // issues no database call.
        updateNameAndValue(genDatafield, messageContext);
        updateConfigurationFlag(genDatafield, messageContext);
    	updateChildren(genDatafield, messageContext);
    	return genDatafield;
	}
	
	/**
	 * Updates name and value through the procedure.
	 * @param genDatafield The container to update.
	 * @param messageContext The context receiving messages when executing procedure. 
     * @throws SQLException
	 * @throws RPMException 
     * @throws ParseException 
	 */
	private void updateNameAndValue(GenericDatafield genDatafield, MessageContext messageContext) throws SQLException, RPMException, ParseException
	{
		boolean willUpdateNameAndValue = false;
		String value = null;
        if (genDatafield instanceof Datafield)
        {
        	Datafield datafield = (Datafield)genDatafield;
        	if (datafield.testValueModified())
        	{
        		value = datafield.getValue();
        		willUpdateNameAndValue = true;
        	}
        }
        String name = genDatafield.getName();
		// The name is always passed to the procedure, but value stays null unless it was modified.
		// The procedure therefore receives a null value whenever only the name changed.
		willUpdateNameAndValue |= genDatafield.testNameModified();
		if (willUpdateNameAndValue)
		{
			SP_U_DATAFIELD(genDatafield.getID(), name, value, messageContext);
		}
	}
	
	/**
	 * Updates configuration flag (if changed).
	 * @param genDatafield The container to update.
	 * @param messageContext The context receiving messages when executing procedure. 
     * @throws SQLException
	 */
	private void updateConfigurationFlag(GenericDatafield genDatafield, MessageContext messageContext) throws SQLException, RPMException
	{
		boolean willUpdateConfigFlag = false;
		// The flag is rebuilt from 0 and not merged with the stored value. Writing it therefore
		// clears every bit that this manager does not set. For example, a state saved as closed
		// and not proposal is written as 8, even if the project bit 16 was set before.
		int configFlag = 0;
		if (genDatafield instanceof DatafieldRTF)
		{
			DatafieldRTF datafieldRTF = (DatafieldRTF)genDatafield;
			if (datafieldRTF.testAppendOnlyModified())
			{
				configFlag = BitField.set(configFlag, APPEND_FROM_TOP_BIT_FLAG, datafieldRTF.getAppendOnly());
				willUpdateConfigFlag = true;
			}
		}
		else if (genDatafield instanceof DatafieldState)
		{
			DatafieldState datafieldState = (DatafieldState)genDatafield;
			// If either state property changed, both bits are written, so the unchanged property
			// must hold its current value in the container.
			if (datafieldState.testClosedStateModified() || datafieldState.testProposalModified())
			{
				configFlag = BitField.set(configFlag, CLOSED_STATE_BIT_FLAG, datafieldState.getClosedState());
				configFlag = BitField.set(configFlag, PROPOSAL_STATE_BIT_FLAG, datafieldState.getProposal());
				willUpdateConfigFlag = true;
			}
		}
		if (willUpdateConfigFlag)
		{
			SP_U_DATAFIELD_CONFIG_FLAG(genDatafield.getID(), configFlag, messageContext);
		}
	}
	
	/**
     * Updates the children of a Datafield Category.
	 * @param genDatafield The container whose children are updated.
     * @param messageContext The context providing messages.
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException 
	 */
	private void updateChildren(GenericDatafield genDatafield, MessageContext messageContext) throws SQLException, RPMException, ParseException
	{
		if (genDatafield instanceof DatafieldCategory)
		{
			DatafieldCategory category = (DatafieldCategory)genDatafield;
	    	// Children are sent through the framework update with the flag set to true, and the
	    	// returned array replaces the category's children.
	    	category.setChildren((Datafield[])updateChildren(category, category.getChildren(), true, messageContext, null));
		}
	}
    
    /**************************************** SP methods *****************************************/

	/**
	 * Inserts new Custom Datafield or Custom Group Datafield through the procedure.
	 * @param name The name of container
	 * @param description The description (value)
	 * @param parentId The parent ID
	 * @param typeId The type ID
	 * @param messageContext The messages context receiving message when executing procedure
	 * @return The ID of added container
	 * @throws SQLException
	 * @throws RPMException 
     * @throws ParseException 
	 */
	private String SP_I_DATAFIELD(String name, String description, String parentId, Integer typeId, MessageContext messageContext) throws SQLException, RPMException, ParseException
	{
        Object[] args = new Object[5];
        args[0] = name;
        args[1] = description;
        args[2] = parentId;
        args[3] = typeId;
        args[4] = getUser(messageContext).getID();
        
        return executeProcedure(messageContext,
							    "SP_I_DATAFIELD",
                                args);
	}

	/**
	 * Updates Datafield Configuration Flag.
	 * @param id The ID of container
	 * @param configFlag The value of parsed configuration flag.
	 * @param messageContext The messages context receiving message when executing procedure.
	 * @throws SQLException
	 * @throws RPMException
	 */
	private void SP_U_DATAFIELD_CONFIG_FLAG(String id, int configFlag, MessageContext messageContext) throws SQLException, RPMException
	{
        //use configuration flag
        Object[] args = new Object[3];
        args[0] = id;
        args[1] = new Integer(configFlag);
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext,
		     "SP_U_DATAFIELD_CONFIG_FLAG",
		     args);
	}
	
    /**
     * Updates Datafield name and value.
	 * @param id The ID of container
	 * @param name Datafield name
	 * @param value Datafield value, if the datafield is type of Datafield.
	 * @param messageContext Messages context receiving message when executing procedure
	 * @throws SQLException
	 * @throws RPMException
     * @throws ParseException 
     */
	private void SP_U_DATAFIELD(String id, String name, String value, MessageContext messageContext) throws SQLException, RPMException, ParseException
	{
        Object[] args = new Object[4];
        args[0] = id;
        args[1] = name;
        args[2] = value;
        args[3] = getUser(messageContext).getID();
        
        executeProcedure(messageContext,
		       "SP_U_DATAFIELD",
		       args); 
	}
    
	/**
	 * Deletes Custom Datafield or Custom Datafield Category through the procedure.
	 * @param objectId The Custom Datafield ID to be deleted
	 * @param parentId The Parent ID
	 * @param messageContext The messages context receiving message when executing procedure
	 * @throws SQLException
	 * @throws RPMException
	 */
	private void SP_D_DATAFIELD(String objectId, String parentId, MessageContext messageContext) throws SQLException, RPMException
	{
        Object[] args = new Object[4];
        args[0] = objectId;
        args[1] = parentId;
        // The third procedure argument is always the constant "X".
        args[2] = "X";
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext,
		     "SP_D_DATAFIELD",
		     args);
	}
	
	/**************************************** helpers / convenience methods *****************************************/

	/**
     * Loads Datafields with a non-empty value from repository for the parent specified by module.
     * @param abstractModule The <code>AbstractModule</code> to be used as parent 
     * @param datafields The pre-allocated input array of <code>Datafield</code>s. This can be <code>null</code>.
     * @param datafieldBaseClass The class of the returned array elements.
     * @param typeId The <code>TYPE_ID</code> of <code>Datafield</code> to be loaded.
     * @param manager The manager to be used to do additional filtering or extra loading. 
     * @param contextName The <code>ContextName</code> to provide expected class type.
     * @param messageContext The error messages context.
     * @param isDelta The <code>boolean</code> indicating type of object being returned.
     * @return The array of loaded <code>Datafield</code>s.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public Datafield[] loadDatafields(AbstractModule abstractModule, Datafield[] datafields,
        Class datafieldBaseClass, int typeId, RPMObjectManager manager, 
        String contextName, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        final SqlBuffer condition = new SqlBuffer();
        condition.appendEqual(NAME_TYPE_ID, typeId);
        // LEVEL_ID 2 keeps categories out of the datafield result, and LEVEL_ID 1 below does the
        // reverse.
        condition.appendEqual(NAME_LEVEL_ID, 2);
        // Add Not Null and Not Empty condition
        condition.appendIsNotNull(NAME_DESCRIPTION);
        // Together with the IS NOT NULL check, this loads only datafields that hold a non-empty
        // value. For example, a row with DESCRIPTION '' is skipped.
        condition.appendCondition("TMT_DATAFIELDS.DESCRIPTION!=''");
        
        ArrayList list = loadByForeignKeyWithSpecifiedParent(abstractModule,
            datafields, null, messageContext, manager, null, condition.toString(), contextName, isDelta);      
        // The list is converted to an array of the caller's base class so the cast to Datafield[]
        // holds for subclasses.
        return (Datafield[])ArrayUtil.listToArray(datafieldBaseClass, list);
    }
    
    /**
     * Loads Datafield Categories from repository for the parent specified by module.
     * @param abstractModule The <code>AbstractModule</code> to be used as parent.
     * @param datafieldCategories The pre-allocated input array of <code>DatafieldCategory</code>s. This can be <code>null</code>.
     * @param datafieldCategoryBaseClass The class of the returned array elements.
     * @param typeId The <code>TYPE_ID</code> of <code>DatafieldCategory</code> to be loaded.
     * @param manager The manager to be used to do additional filtering or extra loading. 
     * @param contextName The <code>ContextName</code> to provide expected class type.
     * @param messageContext The error message context.
     * @param isDelta The <code>boolean</code> indicating type of object being returned.
     * @return The array of loaded <code>DatafieldCategory</code>s.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public DatafieldCategory[] loadDatafieldCategories(AbstractModule abstractModule, DatafieldCategory[] datafieldCategories,
        Class datafieldCategoryBaseClass, int typeId, RPMObjectManager manager, 
        String contextName, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        final SqlBuffer condition = new SqlBuffer();
        condition.appendEqual(NAME_TYPE_ID, typeId);
        condition.appendEqual(NAME_LEVEL_ID, 1);
        ArrayList list = loadByForeignKeyWithSpecifiedParent(abstractModule,
            datafieldCategories, null, messageContext, manager, null, condition.toString(), contextName, isDelta);
        
        return (DatafieldCategory[])ArrayUtil.listToArray(datafieldCategoryBaseClass, list);
    }
}
