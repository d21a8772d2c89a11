/*
 * Maps rows of the TMT_DATAFIELDS table to a family of datafield containers, and writes changes
 * back through stored procedures. Reads start from a SQL filter: getFilter's REC_STATUS test plus
 * a level or type restriction chosen per container class, and, for joins, a column picked from the
 * calling manager and the container. createContainer picks a class from each row's LEVEL_ID and
 * TYPE_ID, and decodeRow then fills it. loadRelatedObjects adds children, currency exchange ranges
 * or the parent category, using the PARENT_ID that decodeRelatedFields stored for the same row
 * index. Updates run name/value, then the configuration flag, then children, and currencies share
 * the table with the name and value columns swapped.
 */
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
import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.CommonScopeRTF;
import com.ibm.rpm.applicationadministration.containers.CommonWbsRTF;
import com.ibm.rpm.applicationadministration.containers.CompanyNameCode;
import com.ibm.rpm.applicationadministration.containers.CompanySize;
import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.containers.CostCenterState;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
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
import com.ibm.rpm.applicationadministration.containers.ReconciliationReason;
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
import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.applicationadministration.containers.WbsRevisionType;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkProductRTF;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.contract.managers.ContractManager;
import com.ibm.rpm.framework.AbstractModuleManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.BitField;
import com.ibm.rpm.framework.util.CollectionUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.managers.ResourceAttributeManager;
import com.ibm.rpm.resource.managers.ResourceIndustryExperienceManager;
import com.ibm.rpm.resource.managers.ResourceLanguageProficiencyManager;
import com.ibm.rpm.resource.managers.ResourceProjectHistoryManager;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manager for every datafield container listed in containerClasses. Reads go through the
 * framework's select and foreign-key loaders using the conditions built here, and writes go
 * through SP_I_DATAFIELD, SP_U_DATAFIELD, SP_U_DATAFIELD_CONFIG_FLAG and SP_D_DATAFIELD.
 */
public class DatafieldManager extends AbstractRPMObjectManager {

    /**
     * Lowest ID of the custom range; its string form in CUSTOM_GROUP_ID is the parent ID given to
     * every new CustomDatafieldCategory in createObject.
     */
    public static final int MIN_CUSTOM_ID = 10000;
    /**
     * Holds "10000", computed once from MIN_CUSTOM_ID so the two stay equal.
     */
    private static final String CUSTOM_GROUP_ID = String.valueOf(MIN_CUSTOM_ID);
    
    /**
     * Each flag is a distinct power of two, so several can share one CONFIG_FLAG integer. For
     * example, a stored value of 10 is 8 + 2, meaning both CLOSED_STATE_BIT_FLAG and
     * APPEND_FROM_TOP_BIT_FLAG are set. decodeRow and updateConfigurationFlag read and write the
     * append-from-top, closed and proposal bits.
     */
    public static final int EDITABLE_RTF_BIT_FLAG = 1;
    public static final int APPEND_FROM_TOP_BIT_FLAG = 2;
    public static final int APPEND_FROM_BOTTOM_BIT_FLAG = 4;
    public static final int CLOSED_STATE_BIT_FLAG = 8;
    public static final int PROJECT_STATE_BIT_FLAG = 16;
    public static final int PROPOSAL_STATE_BIT_FLAG = 32;
    public static final int ORGANIZATIONAL_STATE_BIT_FLAG = 64;
	
	/** Table name of Datafield container */
	public static final String TABLE_NAME = "TMT_DATAFIELDS";

	/** Assigned container classes of allowed children */
	private static Class [] containerClasses = { 
		GenericDatafield.class,
		DatafieldCategory.class,
		CustomDatafieldCategory.class,
		Datafield.class,
		ValueDatafield.class,
		DatafieldState.class,
		DatafieldRTF.class,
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
		ChargeCodeState.class,
		ChargeType.class,
		CitizenshipCountryCode.class,
		Classification.class,
		ClientRTF.class,
		CommonScopeRTF.class,
		CommonWbsRTF.class,
		CompanyNameCode.class,
		CompanySize.class,
		ContractType.class,
		CostCenterState.class,
		Currency.class,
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
		ReconciliationReason.class,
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
	
	/**
	 * Two-way lookup between the container classes above and their TYPE_ID values.
	 * getContainerFilter, createContainer, loadDatafields and loadDatafieldCategories use it.
	 * getContainerFilter handles GenericDatafield, DatafieldCategory, CustomDatafieldCategory,
	 * Datafield, DatafieldState and DatafieldRTF itself before asking the map, and throws when the
	 * map has no type ID for a class.
	 */
	private static ContainerMap containerMap = new ContainerMap(DatafieldManager.class, containerClasses);
	
    /**
     * Property-to-column map used for every container except Currency. ID maps to ELEMENT_ID cast
     * to a 32-character string, NAME to ELEMENT_NAME and VALUE to DESCRIPTION.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Property-to-column map used only for Currency. A currency keeps its name in DESCRIPTION and
     * its exchange rate in ELEMENT_NAME, so NAME maps to DESCRIPTION and EXCHANGERATE to
     * ELEMENT_NAME cast to a double, matching the swap in decodeRow.
     */
    private static final HashMap CURRENCY_FIELD_MAP = new HashMap();
    
    static {
    	// The two maps are filled side by side. ID resolves to the same expression in both, while
    	// NAME points at different columns because currencies swap name and value.
    	FIELDPROPERTYMAP.put(DatafieldManager.PROPERTY_ELEMENT_ID, SqlUtil.castAsChar(DatafieldManager.NAME_ELEMENT_ID, 32));
    	CURRENCY_FIELD_MAP.put(DatafieldManager.PROPERTY_ELEMENT_ID, SqlUtil.castAsChar(DatafieldManager.NAME_ELEMENT_ID, 32));
    	FIELDPROPERTYMAP.put(DatafieldManager.PROPERTY_ELEMENT_NAME, DatafieldManager.NAME_ELEMENT_NAME);
    	CURRENCY_FIELD_MAP.put("EXCHANGERATE", SqlUtil.castAsDouble(DatafieldManager.NAME_ELEMENT_NAME));
    	FIELDPROPERTYMAP.put(DatafieldManager.PROPERTY_VALUE, DatafieldManager.NAME_DESCRIPTION);
    	CURRENCY_FIELD_MAP.put(DatafieldManager.PROPERTY_ELEMENT_NAME, DatafieldManager.NAME_DESCRIPTION);
    }

    /**
     * Constructor
     */
    public DatafieldManager() {
	}
	
	/** Definition of database fields names. */
	public static final int ID_LEVEL_ID = 1;
	/**
	 * Each ID_ constant equals its column's 1-based position in FIELD_NAMES, and therefore in
	 * ALL_FIELDS. That lets decodeRow, createContainer and decodeRelatedFields read result columns
	 * by these numbers. Reordering FIELD_NAMES without renumbering would make them read the wrong
	 * columns.
	 */
	public static final int TYPE_LEVEL_ID = 4;
    public static final String NAME_LEVEL_ID = TABLE_NAME + ".LEVEL_ID";
	public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = 4;
    public static final String NAME_TYPE_ID = TABLE_NAME + ".TYPE_ID";
	public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = 4;
    public static final String NAME_MAX_RANK = TABLE_NAME + ".MAX_RANK";
	public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = 4;
    public static final String NAME_CHILD_COUNT = TABLE_NAME + ".CHILD_COUNT";
	public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = 4;
    public static final String NAME_DELETED_COUNT = TABLE_NAME + ".DELETED_COUNT";
	public static final int ID_POSITION = 6;
	public static final int TYPE_POSITION = 4;
    /**
     * POSITION is written as a double-quoted delimited identifier, unlike the other columns, so
     * the SQL parser takes it as a column name and not the POSITION keyword.
     */
    public static final String NAME_POSITION = TABLE_NAME + ".\"POSITION\"";
	public static final int ID_ELEMENT_ID = 7;
	public static final int TYPE_ELEMENT_ID = 4;
    public static final String NAME_ELEMENT_ID = TABLE_NAME + ".ELEMENT_ID";
    /**
     * Property key for the element ID in both property maps; getPropertiesMap returns the map in
     * which it is looked up.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";
	public static final int ID_ELEMENT_NAME = 8;
	public static final int TYPE_ELEMENT_NAME = 1;
    public static final String NAME_ELEMENT_NAME = TABLE_NAME + ".ELEMENT_NAME";
    /**
     * Property key for the name. It resolves to ELEMENT_NAME for ordinary datafields and to
     * DESCRIPTION for currencies.
     */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
	public static final int ID_PARENT_ID = 9;
	public static final int TYPE_PARENT_ID = 4;
    public static final String NAME_PARENT_ID = TABLE_NAME + ".PARENT_ID";
	public static final int ID_REC_USER = 10;
	public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = TABLE_NAME + ".REC_USER";
	public static final int ID_REC_STATUS = 11;
	public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = TABLE_NAME + ".REC_STATUS";
	public static final int ID_REC_DATETIME = 12;
	public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = TABLE_NAME + ".REC_DATETIME";
	public static final int ID_RANK = 13;
	public static final int TYPE_RANK = 12;
    public static final String NAME_RANK = TABLE_NAME + ".RANK";
	public static final int ID_DESCRIPTION = 14;
	public static final int TYPE_DESCRIPTION = 12;
    public static final String NAME_DESCRIPTION = TABLE_NAME + ".DESCRIPTION";
    /**
     * Property key for a value; only FIELDPROPERTYMAP has it, where it points at DESCRIPTION, the
     * column decodeRow reads as the value of non-currency rows.
     */
    public static final String PROPERTY_VALUE = "VALUE";
	public static final int ID_CONFIG_FLAG = 15;
	public static final int TYPE_CONFIG_FLAG = 4;
    public static final String NAME_CONFIG_FLAG = TABLE_NAME + ".CONFIG_FLAG";

   	/** Container fields names. */
	private static final String [] FIELD_NAMES = { 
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
	
	/**
	 * Parallel to FIELD_NAMES: entry i is the name of the constant whose value is FIELD_NAMES[i],
	 * so both arrays must keep the same order and length.
	 */
	public static final String [] FIELD_PROPERTY_NAMES = { 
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

	/** Concatenated container fields names. */
	private static final String ALL_FIELDS;
    static {
    	// Seeding the buffer with the first name and appending ", name" for each later one puts
    	// commas only between entries, e.g. "TMT_DATAFIELDS.LEVEL_ID,TMT_DATAFIELDS.TYPE_ID,...".
    	// This requires FIELD_NAMES to be non-empty.
    	StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
    	
		for (int i = 1; i < FIELD_NAMES.length; i++) {
	    	fieldcat.append(","); 
			fieldcat.append(FIELD_NAMES[i]);
		}
		
		// Built once at class load; getAllFields returns this same string for every SELECT list.
		ALL_FIELDS = fieldcat.toString();
    }

	/* (non-Javadoc)
	 * @see com.ibm.rpm.framework.AbstractManager#getTableName()
	 */
	public String getTableName() {
	    return TABLE_NAME;
	}

    /**
     * Returns string representing a filter which should not be 
     * changed or overriding by user. This filter is appended to
     * the rest of query conditions and it's always AND-ed. 
     * Use this method only when necessary, do not add more code. 
     * @return filter 
     */
	public String getFilter() {
        // getContainerFilter and loadByPrimaryKey both start from this condition, so rows whose
        // REC_STATUS is 'D' are excluded from their queries.
        return "TMT_DATAFIELDS.REC_STATUS!='D'";
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractManager#getAllFields()
     */
    protected String getAllFields() {
    	return ALL_FIELDS;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        // ELEMENT_ID is the key that loadByPrimaryKey matches when the object carries an ID.
        return NAME_ELEMENT_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap(java.lang.String, java.lang.String)
     */
    protected HashMap getPropertiesMap(String fieldName, String containerName) throws RPMException {
        // The fieldName argument is not consulted; only the container name decides. Any case of
        // "Currency" selects CURRENCY_FIELD_MAP, and every other name gets FIELDPROPERTYMAP.
        HashMap map = FIELDPROPERTYMAP;
        if (Currency.class.getSimpleName().equalsIgnoreCase(containerName)) {
            map = CURRENCY_FIELD_MAP;
        }

        return map;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getJoinCondition(com.ibm.rpm.framework.RPMObjectManager, com.ibm.rpm.xpathparser.XPathContainer, java.lang.String)
     */
    public JoinCondition getJoinCondition(RPMObjectManager callingManager, XPathContainer container, String contextName) throws RPMException {

        // The condition is the container filter for the requested type, e.g. LEVEL_ID=1 plus the
        // REC_STATUS test for a DatafieldCategory.
        String finalCondition = getFinalCondition(container);
        
        JoinCondition joinCondition = new JoinCondition();
        
        // Without a calling manager this is the top-level table of the query, restricted only by
        // the container filter.
        if (callingManager == null) {
            joinCondition.setTableName(TABLE_NAME);
            joinCondition.appendCondition(finalCondition);
        } else if (callingManager instanceof DatafieldManager) {
            // Nested datafields: relates this table's PARENT_ID and ELEMENT_ID through a subselect
            // that carries the container filter.
            joinCondition.appendSubSelect(
                    NAME_PARENT_ID,
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    finalCondition);
        } else if (callingManager instanceof CurrencyExchangeManager) {
            // Exchange ranges refer to their currency through CURRENCY_EXCHANGES.CURRENCY_ID,
            // which is matched against ELEMENT_ID of filtered datafield rows.
            joinCondition.appendSubSelect(
                    "CURRENCY_EXCHANGES.CURRENCY_ID",
                    NAME_ELEMENT_ID, 
                    TABLE_NAME, 
                    finalCondition);
        } else {
            // Join condition not supported.
            ExceptionUtil.handleUnsupportedJoinCondition(this, callingManager, ExceptionUtil.JOIN);
        }
        
        // For an unsupported caller the condition stays empty, and the outcome depends on what
        // handleUnsupportedJoinCondition does.
        return joinCondition;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager, java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(
    		RPMObjectManager callingManager, 
    		String extraCondition,
    		String contextName)
    		throws RPMException {
    	// Builds the WHERE clause that loadByForeignKey binds against. Each
    	// appendEqualQuestionMark adds a placeholder that is filled, in order, from the arguments
    	// array the caller passes. For example, loadChildren passes {parent ID}, which binds to
    	// PARENT_ID here. If handleUnsupportedJoinCondition returns, null is returned.
    	JoinCondition joinCondition = null;
    	if (callingManager instanceof DatafieldManager) {
        	joinCondition = new JoinCondition(TABLE_NAME);
        	// The single placeholder receives the parent's ID, so this yields the direct children
        	// of one category.
        	joinCondition.appendEqualQuestionMark(NAME_PARENT_ID);
            joinCondition.appendCondition(extraCondition);
        } else if (callingManager instanceof ResourceAttributeManager) {
        	joinCondition = new JoinCondition(TABLE_NAME);
            // The placeholder is compared against DESCRIPTION, and TYPE_ID is fixed at 7 for this
            // caller.
            joinCondition.appendEqualQuestionMark(NAME_DESCRIPTION);
            joinCondition.appendEqual(NAME_TYPE_ID, 7);
            joinCondition.appendCondition(extraCondition);
        } else if (callingManager instanceof RtfAssignmentManager) {
            joinCondition = new JoinCondition(TABLE_NAME);
            // Two placeholders in this order, ELEMENT_NAME then TYPE_ID, so the caller's argument
            // array must list the name before the type ID.
            joinCondition.appendEqualQuestionMark(NAME_ELEMENT_NAME);
            joinCondition.appendEqualQuestionMark(NAME_TYPE_ID);
            joinCondition.appendCondition(extraCondition);
        } else if (callingManager instanceof AbstractModuleManager) {
    		// No placeholder: the whole restriction comes from extraCondition. Without it, every
    		// non-filtered row of the table would match.
    		joinCondition = new JoinCondition(TABLE_NAME);    // from TMT_DATAFIELDS
    		joinCondition.appendCondition(extraCondition);    // where this condition
        } else {
			// pk condition not supported.
			ExceptionUtil.handleUnsupportedJoinCondition(this, callingManager, ExceptionUtil.FOREIGN_KEY);
    	}
    	return joinCondition;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager, com.ibm.rpm.xpathparser.XPathContainer, java.lang.String)
     */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager manager, 
            XPathContainer container, String contextName) throws RPMException {
        
        // Builds a condition that restricts another manager's table to rows whose foreign column
        // points at matching datafield rows, in the form column IN (SELECT ELEMENT_ID FROM
        // TMT_DATAFIELDS WHERE filter. Callers whose container and context match no branch get
        // null back.
        JoinCondition joinCondition = null;
        
        String finalCondition = getFinalCondition(container);
        
        if (manager instanceof ResourceIndustryExperienceManager) {
            String columnName = null;
            // The column is chosen by the container's short type name or by the context name, both
            // case-insensitively. For example, contextName "Industry" selects INDUSTRY_ID.
            // CLASSIFICATION is cast to integer so it can be compared with integer ELEMENT_ID
            // values.
            if (container.getShortTypeName().equalsIgnoreCase(Classification.class.getSimpleName()) ||
                    contextName.equalsIgnoreCase("classification")) {
                columnName = "cast(RESOURCE_INDUSTRY_EXPERIENCE.CLASSIFICATION AS integer)";
            } else if (container.getShortTypeName().equalsIgnoreCase(IndustryType.class.getSimpleName()) ||
                    contextName.equalsIgnoreCase("industry")) {
                columnName = "RESOURCE_INDUSTRY_EXPERIENCE.INDUSTRY_ID";
            } else if (container.getShortTypeName().equalsIgnoreCase(ProficiencyLevel.class.getSimpleName()) ||
                    contextName.equalsIgnoreCase("proficiency")) {
                columnName = "RESOURCE_INDUSTRY_EXPERIENCE.PROF_LEVEL";
            }

            // A null column means none of the three cases applied, and null is returned.
            if (columnName != null) {
                joinCondition = new JoinCondition();
                joinCondition.append(columnName);
                joinCondition.append(" IN (SELECT ");
                joinCondition.append(NAME_ELEMENT_ID);
                joinCondition.append(" FROM ");
                joinCondition.append(TABLE_NAME);
                joinCondition.append(" WHERE ");
                joinCondition.append(finalCondition);
            }
        } else if (manager instanceof DatafieldManager) {
        	// Argument order is reversed compared with getJoinCondition, so here ELEMENT_ID is
        	// related to PARENT_ID of the filtered rows.
        	joinCondition = JoinCondition.createSubSelect(NAME_ELEMENT_ID, NAME_PARENT_ID, TABLE_NAME, finalCondition);
        } else if (manager instanceof WbsManager) {
            // equals compares exact classes, so a subclass of DatafieldState or Currency falls
            // through to FINANCIAL_CATEGORY along with every other container type.
            Class containerType = container.getType();
        	String columnName;
        	
        	if (DatafieldState.class.equals(containerType)) {
        		columnName = "TMT_WBS.STAGE_ID";
        	} else if (Currency.class.equals(containerType)) {
        		columnName = "TMT_WBS.CURRENCY_ID";
        	} else {
        		columnName = "TMT_WBS.FINANCIAL_CATEGORY";
        	}

        	joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendSubSelect(
					columnName, 
					NAME_ELEMENT_ID, 
					TABLE_NAME,
					finalCondition);
        } else if (manager instanceof ResourceTaskAssignmentManager) {
            // Task assignments join only through WORK_LOCATION, whatever the container type or
            // context.
            joinCondition = new JoinCondition();
            joinCondition.append("RESOURCE_ASSIGNMENTS.WORK_LOCATION");
            joinCondition.append(" IN (SELECT ");
            joinCondition.append(NAME_ELEMENT_ID);
            joinCondition.append(" FROM ");
            joinCondition.append(TABLE_NAME);
            joinCondition.append(" WHERE ");
            joinCondition.append(finalCondition);
        } else if (manager instanceof ResourceProjectHistoryManager) {
            // Same selection rule as the industry-experience case, but with no proficiency column;
            // other containers leave the condition null.
            String columnName = null;
            if (container.getShortTypeName().equalsIgnoreCase(Classification.class.getSimpleName()) ||
                    contextName.equalsIgnoreCase("classification")) {
                columnName = "cast(RESOURCE_PROJECT_HISTORY.CLASSIFICATION AS integer)";
            } else if (container.getShortTypeName().equalsIgnoreCase(IndustryType.class.getSimpleName()) ||
                    contextName.equalsIgnoreCase("industry")) {
                columnName = "RESOURCE_PROJECT_HISTORY.INDUSTRY_ID";
            }

            if (columnName != null) {
                joinCondition = new JoinCondition();
                joinCondition.append(columnName);
                joinCondition.append(" IN (SELECT ");
                joinCondition.append(NAME_ELEMENT_ID);
                joinCondition.append(" FROM ");
                joinCondition.append(TABLE_NAME);
                joinCondition.append(" WHERE ");
                joinCondition.append(finalCondition);
            }
        } else if (manager instanceof ResourceLanguageProficiencyManager) {
            // Language proficiency always joins on LANGUAGE_ID.
            joinCondition = new JoinCondition();
            joinCondition.append("RESOURCE_READINESS.LANGUAGE_ID");
            joinCondition.append(" IN (SELECT ");
            joinCondition.append(NAME_ELEMENT_ID);
            joinCondition.append(" FROM ");
            joinCondition.append(TABLE_NAME);
            joinCondition.append(" WHERE ");
            joinCondition.append(finalCondition);
        } else if (manager instanceof ContractManager) {
            // Currency containers join on the contract's currency column; any other container type
            // uses the contract-type column.
            Class containerType = container.getType();
        	String columnName;
        	
        	if (Currency.class.equals(containerType)) {
        		columnName = "TMT_CONTRACTS.CURRENCY_ID";
        	} else {
        		columnName = "TMT_CONTRACTS.CONTRACT_TYPE";
        	}

        	joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendSubSelect(columnName, NAME_ELEMENT_ID, TABLE_NAME, null);
        } else if (manager instanceof ResourceAttributeManager) {
            // Attribute rows link to datafields through their proficiency level ID.
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_COMPETENCIES.PROFICIENCY_LEVEL_ID", 
                    NAME_ELEMENT_ID, TABLE_NAME,
                    finalCondition);
        } else if (manager instanceof ScopeManager) {
			// The XPath field before this container decides the column: "assetCode" joins on
			// FINANCIAL_CATEGORY and "state" on STAGE_ID. Any other field name leaves the
			// condition null.
			if ("assetCode".equals(container.getPreviousFieldName())) {
				joinCondition = JoinCondition.createSubSelect(
						"TMT_CRI.FINANCIAL_CATEGORY",
						NAME_ELEMENT_ID, TABLE_NAME,
						finalCondition);
			} else if ("state".equals(container.getPreviousFieldName())){
				joinCondition = JoinCondition.createSubSelect(
						"TMT_CRI.STAGE_ID",
						NAME_ELEMENT_ID, TABLE_NAME,
						null);
			}
        } else {
        	// Reached for every manager type not listed above.
        	ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        
        return joinCondition;
    }

    /**
     * @param container
	 * @return String
     * @throws RPMException
     */
    private String getFinalCondition(XPathContainer container) throws RPMException {
        // Converts the per-type filter from getContainerFilter into plain text for the join
        // builders.
        SqlBuffer finalCondition = getContainerFilter(container.getType());
        return finalCondition.toString();
    }

    /**
     * @param containerClass
	 * @return SqlBuffer
     * @throws RPMException
     */
    private SqlBuffer getContainerFilter(Class containerClass) throws RPMException {
        // Every filter begins with getFilter's REC_STATUS test, and later conditions are appended
        // to it. The explicit class checks come first, and only classes they miss are looked up in
        // containerMap.
        SqlBuffer filter = new SqlBuffer(getFilter());

        if (GenericDatafield.class.equals(containerClass)) {
            // GenericDatafield matches any row with a positive LEVEL_ID, so both categories (level
            // 1) and datafields (level 2) qualify.
            filter.appendCondition(NAME_LEVEL_ID + ">0");
		} else if (CustomDatafieldCategory.class.equals(containerClass)) {
			// Type 344 is the type createDatafieldCategory maps to CustomDatafieldCategory. No
			// level condition is added here.
			filter.appendEqual(NAME_TYPE_ID, 344);
		} else if (DatafieldCategory.class.equals(containerClass)) {
			// Every level-1 row of any type, including custom categories.
			filter.appendEqual(NAME_LEVEL_ID, 1);
		} else if (Datafield.class.equals(containerClass) || DatafieldState.class.equals(containerClass)) {
			// Every level-2 row of any type. DatafieldState is listed with Datafield so it matches
			// all state rows, not a single type.
			filter.appendEqual(NAME_LEVEL_ID, 2);
		} else if (DatafieldRTF.class.equals(containerClass)) {
			// DatafieldRTF matches a fixed set of type IDs through an IN list, with no level
			// condition.
			int[] datafieldRTFTypes = { 280, 277, 268, 278, 281, 284, 270, 262, 271, 265, 282, 261, 267, 272, 269, 264, 266, 263};
			filter.appendIn(NAME_TYPE_ID, datafieldRTFTypes);
		} else {
			// Remaining classes need a type ID from containerMap. For example, Currency becomes
			// LEVEL_ID=2 AND TYPE_ID=<its type> AND DESCRIPTION IS NOT NULL. That last test hides
			// currency rows with no name, which are the free rows that createObject hands out.
			Integer typeId = containerMap.getTypeId(containerClass);

			if (typeId == null) {
	            throw new RPMException("Unsupported container " + containerClass);
			}

            filter.appendEqual(NAME_LEVEL_ID, 2);
			filter.appendEqual(NAME_TYPE_ID, typeId);
			
			if (Currency.class.equals(containerClass)) {
				filter.appendIsNotNull(NAME_DESCRIPTION);
			}
		}

        return filter;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadByPrimaryKey(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext, boolean)
     */
    public RPMObject loadByPrimaryKey(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta)
            throws RPMException, ParseException, SQLException {

        // A null request yields null without touching the context.
        if (rpmObject == null) {
            return null;
        }
        
        // Only non-delta loads may be answered from the cache; delta loads always read the row.
        if (!isDelta) {
            RPMObject cachedContainer = getContainerInCacheWithScope(rpmObject, rpmScope, messageContext);

            if (cachedContainer != null) {
                return cachedContainer;
            }
        }
        
		RPMObject outputObject = null;
        
        try {
            // Builds SELECT ALL_FIELDS FROM the object's table WHERE the REC_STATUS filter, then
            // narrows it by ID or by type.
            SqlBuffer statement = new SqlBuffer();
            statement.appendSelect();
            statement.append(getAllFields());
            statement.appendFrom(getTableName(rpmObject));
            statement.appendWhere();
            statement.appendCondition(getFilter());
    
            String stringId = rpmObject.getID();
            // A non-numeric ID such as "abc" throws NumberFormatException from Integer.valueOf.
            // The catch below turns that into an invalid-ID error and null.
            if (stringId != null) {
                // The specified datafield object has a primary key.
                Integer argument = Integer.valueOf(stringId);
                statement.appendEqual(DatafieldManager.NAME_ELEMENT_ID, argument);
            } else {
                // The specified datafield object has no primary key.
                // Check if it has a valid type ID.
                Integer argument = rpmObject.retrieveTypeID();
                // Without an ID, a type ID is required, and 344, the custom-category type, is
                // rejected as well.
                if (argument == null || argument.intValue() == 344) {
                    throw new RPMException("Null ID and invalid Type ID.");
                }
    
                // The exact-class test accepts only DatafieldCategory, so a
                // CustomDatafieldCategory without an ID is rejected. A category is then found by
                // TYPE_ID at LEVEL_ID 1.
                if (DatafieldCategory.class.equals(rpmObject.getClass())) {
                    // Load the datafield category by the type ID.
                    statement.appendEqual(DatafieldManager.NAME_TYPE_ID, argument);
                    statement.appendEqual(DatafieldManager.NAME_LEVEL_ID, 1);
                } else {
                    // The specified datafield object is not a datafield category,
                    // and thus, cannot be loaded by the type ID.
                    throw new RPMException("Only DatafieldCategory can be loaded by Type ID.");
                }
            }
    
            String contextName = rpmObject.getContextName();
            
            // Prepare RPMObject array containing only this object, though stored
            // in an array of length 1 for loadBySelect method.
            RPMObject inputObject = isDelta ? rpmObject : null;
            RPMObject[] inputObjects = { inputObject };  
    
            // Load the object and check for errors.
            ArrayList objects = loadBySelect(
                    null, // relationName
                    inputObjects,
                    rpmScope, 
                    messageContext, 
                    statement.toString(),
                    null, // relatedFields
                    contextName,
                    isDelta);
    
            // Only the first row is used; an empty result records an invalid-ID error and leaves
            // the result null.
            if (!CollectionUtil.isEmpty(objects)) {
                outputObject = (RPMObject) objects.get(0);
            } else {
                // An error has occurred, which will be added to the message context.
                addInvalidDatafieldIDErrorToContext(rpmObject, messageContext);
            }
        } catch (NumberFormatException ex) {
            // Non-numeric IDs end up here.
            addInvalidDatafieldIDErrorToContext(rpmObject, messageContext);
        } catch (Exception x) {
            // Every other failure, including the RPMExceptions thrown above for a bad type ID or a
            // non-category, is recorded in the context instead of being thrown, and the method
            // returns null.
            messageContext.addException(x);
        }
            
        return outputObject;
    }

    /**
     * Builds an AM_INVALID_RPMOBJECTID error from the object's short class name and ID. It is a
     * SevereError when the object is the request's root object and a Warning otherwise.
     */
    private void addInvalidDatafieldIDErrorToContext(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        String[] errorParams = { StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID() };
        RPMException e = new RPMException(ErrorCodes.AM_INVALID_RPMOBJECTID, errorParams, rpmObject.getClass().getName(), null, rpmObject.getID());
        SeverityLevel severity = messageContext.isRootObject(rpmObject) ? SeverityLevel.SevereError : SeverityLevel.Warning;
        e.setSeverity(severity);
        messageContext.addException(e);
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(java.sql.ResultSet, com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject object, boolean isDelta) throws SQLException {
        // Assumes createContainer produced a GenericDatafield subclass. Columns are read by the
        // ID_ positions of ALL_FIELDS.
        GenericDatafield genDatafield = (GenericDatafield)object;

        // Retrieve the type ID, name, and description of this generic datafield.
        int typeId = rs.getInt(ID_TYPE_ID);
        Integer typeIdObject = new Integer(typeId);
        String elementName =  rs.getString(ID_ELEMENT_NAME);
        String description = rs.getString(ID_DESCRIPTION);
        
        // Get the name and value of this generic datafield; currencies store them swapped.
        String name;
        String value; 
        // Example for type 37: ELEMENT_NAME "1.25" and DESCRIPTION "Dollar" give name "Dollar" and
        // value "1.25". updateNameAndValue writes them back the same way.
        if (typeId == 37) {
            name = description;
            value = elementName;
        } else {
            name = elementName;
            value = description;
        }
        
        // Only the name is trimmed; the value keeps any surrounding spaces.
        if (name != null) {
            name = name.trim();
        }

        // Initialize this generic datafield with the provided data.
        if (isDelta) {
        	// The type ID is always recorded as a delta. The name is recorded as a delta only
        	// where nameIsWritable allows it, and otherwise is simply set.
        	genDatafield.deltaTypeID(typeIdObject);
        	
        	// Only the name of a custom datafield or a currency can be modified.
        	if (nameIsWritable(genDatafield)) {
        		genDatafield.deltaName(name);
        	} else {
        		genDatafield.setName(name);
        	}
        } else {
        	// A fresh object gets its ID from ELEMENT_ID as a string, together with its type ID
        	// and name.
        	genDatafield.setID(rs.getString(ID_ELEMENT_ID));
        	genDatafield.assignTypeID(typeIdObject);
        	genDatafield.setName(name);
        }

        // Set flags and attributes applicable to specific types of this generic datafield.
        if (genDatafield instanceof Currency) {
        	Currency currency = (Currency) genDatafield;
        	
        	Double exchangeRate = ManagerUtil.toDouble(value);
        	if (isDelta) {
        		currency.deltaExchangeRate(exchangeRate);
        	} else {
            	currency.setExchangeRate(exchangeRate);
        	}
        } else if (genDatafield instanceof ValueDatafield) {
        	ValueDatafield valueDatafield = (ValueDatafield) genDatafield;
        	
        	if (isDelta) {
        		valueDatafield.deltaValue(value);
        	} else {
            	valueDatafield.setValue(value);
        	}
        	
        	// DatafieldRTF and DatafieldState are reached only inside the ValueDatafield branch,
        	// so their value is already set before their flags are decoded.
        	if (genDatafield instanceof DatafieldRTF) {
        		DatafieldRTF datafieldRTF = (DatafieldRTF) genDatafield;
        		// Only APPEND_FROM_TOP_BIT_FLAG drives appendOnly. A stored 2 gives true, while a
        		// stored 4 (append from bottom) gives false.
        		int configFlag = rs.getInt(ID_CONFIG_FLAG);
        		
        		if (isDelta) {
        			datafieldRTF.deltaAppendOnly(BitField.isSetBoolean(configFlag, APPEND_FROM_TOP_BIT_FLAG));
        		} else {
                	datafieldRTF.setAppendOnly(BitField.isSetBoolean(configFlag, APPEND_FROM_TOP_BIT_FLAG));
        		}
        	} else if (genDatafield instanceof DatafieldState) {
        		DatafieldState datafieldState = (DatafieldState) genDatafield;
        		// For states, bit 8 is the closed flag and bit 32 the proposal flag, the latter
        		// only on State. For example, 40 = 32 + 8 sets both to true.
        		int configFlag = rs.getInt(ID_CONFIG_FLAG);
        		
        		if (isDelta) {
        			datafieldState.deltaClosedState(BitField.isSetBoolean(configFlag, CLOSED_STATE_BIT_FLAG));
        		} else {
                	datafieldState.setClosedState(BitField.isSetBoolean(configFlag, CLOSED_STATE_BIT_FLAG));
        		}
        		
        		if (genDatafield instanceof State) {
        			State state = (State) genDatafield;
        			
        			if (isDelta) {
        				state.deltaProposal(BitField.isSetBoolean(configFlag, PROPOSAL_STATE_BIT_FLAG));
        			} else {
        				state.setProposal(BitField.isSetBoolean(configFlag, PROPOSAL_STATE_BIT_FLAG));
        			}
        		}
        	}
        }
        
        // The same object that came in is returned, now filled.
        return object;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext, com.ibm.rpm.framework.util.FieldValueMap, int, boolean)
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {

        // Which relations load depends on the container type: a category's children, a currency's
        // exchange ranges, or a datafield's parent.
        if (rpmObject instanceof DatafieldCategory) {
        	DatafieldCategory category = (DatafieldCategory) rpmObject;
            // loadChildren builds a Datafield-typed array, so this cast holds whenever children
            // were found.
            category.setChildren((Datafield[])loadChildren(rpmObject, category.getChildren(), Datafield.class, messageContext, isDelta));
		} else if (rpmObject instanceof Currency) {
			Currency currency = (Currency) rpmObject;
    		loadCurrencyExchangeRanges(currency, messageContext, isDelta);
		} else if (rpmObject instanceof Datafield) {
		    Datafield object = (Datafield) rpmObject;
		    
		    // Retrieve the parent object of this datafield.
		    if (rpmScope != null && rpmScope.getParent() != null) {
	            // decodeRelatedFields stored this row's PARENT_ID under the same index.
	            String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);
	            DatafieldCategory newParent = null;
	            
		        if (isDelta) {
		        	newParent = (DatafieldCategory) object.getParent();
		        	DatafieldCategory oldParent = null;
		        	
		            if (oldParentId != null) {
		                oldParent = new DatafieldCategory();
		                oldParent.setID(oldParentId);
		                
		                // The delta parent is loaded only when the object's parent ID matches the
		                // stored one. A different ID, or a parent supplied where none is stored,
		                // goes to handleParentReference.
		                if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId)) {
		                    // The old and new parent ID's are consistent.
		                    oldParent = (DatafieldCategory) loadByPrimaryKey(newParent, rpmScope.getParent(), messageContext, true);
		                } else {
		                    // The parent reference is not valid.
		                    ExceptionUtil.handleParentReference(this, object);
		                }
		            } else if (newParent != null) {
		                // The parent reference is not valid.
		                ExceptionUtil.handleParentReference(this, object);
		            }
		            
		            // With no stored parent, oldParent stays null and null is recorded as the
		            // delta.
		            object.deltaParent(oldParent);
		        } else {
		            if (oldParentId != null) {
		                newParent = new DatafieldCategory();
		                newParent.setID(oldParentId);
		                // A stub carrying only the stored ID is replaced by the full category,
		                // loaded with the parent's scope. loadByPrimaryKey returns null after
		                // recording an error, in which case the parent is set to null.
		                newParent = (DatafieldCategory) loadByPrimaryKey(newParent, rpmScope.getParent(), messageContext, false);
		                object.setParent(newParent);
		            }
		        }
		    }
		}

        return rpmObject;
    }

    /**
     * @param parent
     * @param children
     * @param childrenClass
     * @param messageContext
     * @param isDelta
     * @return RPMObject[] an array of children objects
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    private RPMObject[] loadChildren(
            RPMObject parent, 
            RPMObject[] children, 
            Class childrenClass,
            MessageContext messageContext,
            boolean isDelta) throws SQLException, RPMException, ParseException {
        
        // The parent ID is the single argument bound to the PARENT_ID placeholder of
        // getForeignKeyCondition, because this manager is passed as the calling manager.
        Object[] arguments = {parent.getID()};
        ArrayList childrenList = loadByForeignKey(children, null, messageContext, this, arguments, null, parent.getContextName(), isDelta);
        
		// A null or empty result leaves the incoming children array unchanged.
		if (childrenList != null) {
			int childrenCount = childrenList.size();
			if (childrenCount > 0) {
				// Array.newInstance builds an array of childrenClass rather than RPMObject[], so
				// the caller's cast to Datafield[] succeeds. Each child is then linked back to its
				// parent.
				children = (RPMObject[]) Array.newInstance(childrenClass, childrenCount);
				childrenList.toArray(children);
                for (int i = 0; i < childrenCount; i++) {
                    children[i].setParent(parent);
                }
			}
		}
		return children;
    }

	/**
     * Loads the child CurrencyExchangeRange objects of a parent Currency object.
     * <p>
     * Preconditions:<br>
     * - The specified parent object must be a Currency object.<br>
     * - The ID of the parent object must be loaded.<br>
     * Postcondition:<br>
     * - The child CurrencyExchangeRange objects will be loaded and set as the
     * 		exchange ranges of the parent Currency object.
     * @param currency 		The parent Currency object.
     * @param messageContext Message context of the manager. 
     * @param isDelta
     * @return		The specified parent object.
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
	private Currency loadCurrencyExchangeRanges(Currency currency, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {

        // Load the child exchange range objects.
		RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(CurrencyExchangeRange.class.getName());

		// The currency ID is parsed as an Integer for the exchange-range lookup, so a non-numeric
		// ID throws NumberFormatException.
		Object[] arguments = { new Integer(currency.getID()) };
		ArrayList temp = manager.loadByForeignKey(currency.getExchangeRanges(), null, messageContext, this, arguments, null, null, isDelta);

		// Set the exchange ranges of this currency.
		CurrencyExchangeRange[] children = null;
		// A null result sets the ranges to null, while an empty list sets an empty array.
		if (temp != null) {
		    children = new CurrencyExchangeRange[temp.size()];
		    temp.toArray(children);
		}

		currency.setExchangeRanges(children);
		return currency;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // Custom datafields and categories are removed through SP_D_DATAFIELD, together with their
        // integer parent ID.
        if (isCustom(rpmObject)) {
            String parentId = ManagerUtil.getIntParentId(this, rpmObject, messageContext, TABLE_NAME);
            SP_D_DATAFIELD(rpmObject.getID(), parentId, messageContext);
        } else if (rpmObject instanceof Currency) {
            Currency currency = (Currency) rpmObject;

            // Only currencies with an ID of 1000 or greater may be deleted.
            String currencyId = currency.getID();
            Integer intCurrencyId = new Integer(currencyId);
            // Currency rows are never removed. A currency with ID 1000 or above, e.g. 1005, has
            // its name and value cleared with SP_U_DATAFIELD, which returns the row to the
            // null-DESCRIPTION pool that createObject reuses and getContainerFilter hides. ID 999
            // goes to handleNoDelete.
            if (intCurrencyId.intValue() >= 1000) {
                SP_U_DATAFIELD(currencyId, null, null, messageContext);
                
                // This runs after the clearing update on purpose. It deletes CURRENCY_EXCHANGES
                // rows whose CURRENCY_ID points at a type-37 datafield with null DESCRIPTION,
                // which is only true of the currency once it has been cleared.
                SqlBuffer deleteStatement = new SqlBuffer();
                deleteStatement.appendDelete("CURRENCY_EXCHANGES");
                deleteStatement.appendSubSelect(
                        "CURRENCY_EXCHANGES.ELEMENT_ID", 
                        "CURRENCY_EXCHANGES.ELEMENT_ID", 
                        "CURRENCY_EXCHANGES", 
                        null);
                deleteStatement.appendComma();
                deleteStatement.append(DatafieldManager.TABLE_NAME);
                deleteStatement.appendWhere();
                deleteStatement.appendEqual(DatafieldManager.NAME_TYPE_ID, 37);
                deleteStatement.appendEqualFields(DatafieldManager.NAME_ELEMENT_ID, "CURRENCY_EXCHANGES.CURRENCY_ID");
                deleteStatement.appendIsNull(DatafieldManager.NAME_DESCRIPTION);
                
                ManagerUtil.delete(currency, "exchangeRanges", deleteStatement, null, messageContext);
            } else {
                ExceptionUtil.handleNoDelete(this, rpmObject);
            }
        } else {
            // Non-custom, non-currency datafields cannot be deleted.
            ExceptionUtil.handleNoDelete(this, rpmObject);
        }
    }

    /**
     * Checks whether the name of a specified datafield object is writable.
     * @param rpmObject The datafield object to be tested.
     * @return True if the name of the object is writable; false otherwise.
     */
    private static boolean nameIsWritable(RPMObject rpmObject) {
        // decodeRow uses this to decide whether a delta load records the name as a change.
        return isCustom(rpmObject) || rpmObject instanceof Currency;
    }

    /**
     * Checks whether a specified datafield object is user-defined.
     * @param rpmObject The datafield object to be tested.
     * @return True if the specified datafield object is user-defined; false otherwise.
     */
    public static boolean isCustom(RPMObject rpmObject) {
        // Only the two custom container classes count as user-defined; this drives create, delete
        // and name-writability.
        return rpmObject instanceof CustomDatafield ||
                rpmObject instanceof CustomDatafieldCategory;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createContainer(java.sql.ResultSet, com.ibm.rpm.framework.MessageContext)
     */
    public RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException {
        // Level 1 rows become categories chosen by type. Level 2 rows become whatever class
        // containerMap holds for their TYPE_ID. Any other level throws.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        int levelId = resultSet.getInt(ID_LEVEL_ID);

        RPMObject object;

        if (levelId == 1) {
            object = createDatafieldCategory(typeId);
        } else if (levelId == 2){
            object = containerMap.createContainer(typeId);
		} else {
			throw new RPMException("Unsupported level ID: " + levelId);
		}
        
        return object;
    }

    /**
     * Creates and initializes the appropriate type of DatafieldCategory object
     * corresponding to a specified type ID.
     * @param typeId The type ID of a datafield category.
     * @return The created container for a category of datafields.
     */
    private DatafieldCategory createDatafieldCategory(int typeId) {
        // Type 344 yields a CustomDatafieldCategory and every other type a plain
        // DatafieldCategory. The type ID is assigned either way, so later type-based logic can
        // read it.
        DatafieldCategory category;
        
        if (typeId == 344) {
            category = new CustomDatafieldCategory();
        } else {
            category = new DatafieldCategory();
        }
        
        category.assignTypeID(new Integer(typeId));
        return category;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // Custom objects get a new row from SP_I_DATAFIELD with no value, and the returned ID is
        // stored on the object. Custom categories always hang under CUSTOM_GROUP_ID, while custom
        // datafields use their parent's ID, so the parent must be set.
        if (isCustom(rpmObject)) {
            GenericDatafield genDatafield = (GenericDatafield) rpmObject;
            String parentId;
            if (rpmObject instanceof CustomDatafieldCategory) {
            	parentId = DatafieldManager.CUSTOM_GROUP_ID;
            } else {
            	parentId = genDatafield.getParent().getID();
            }
            String id = SP_I_DATAFIELD(genDatafield.getName(), null, parentId, genDatafield.retrieveTypeID(), messageContext);
            genDatafield.setID(id);
        } else if (rpmObject instanceof Currency) {
            // Take the ID of an unused currency row in the datafields table.
            SqlBuffer condition = new SqlBuffer();
            // Currencies are not inserted. The object takes the lowest ELEMENT_ID among level-2,
            // type-37 rows with null DESCRIPTION, the rows doDelete frees. The result is used
            // without a null check, so such a free row must exist.
            condition.appendEqual(NAME_TYPE_ID, 37);
            condition.appendEqual(NAME_LEVEL_ID, 2);
            condition.appendIsNull(NAME_DESCRIPTION);
            condition.appendOrderBy(NAME_ELEMENT_ID);
            Integer id = (Integer) ManagerUtil.selectColumnValue(Integer.class, rpmObject, "ID", NAME_ELEMENT_ID, TABLE_NAME, condition, messageContext);
            rpmObject.setID(id.toString());
    	} else {
			ExceptionUtil.handleNoCreate(this, rpmObject);
    	}
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#updateObject(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // Runs in this order: name and value, then the configuration flag, then category children,
        // then, for a currency, its exchange ranges.
        GenericDatafield genDatafield = (GenericDatafield) rpmObject;
        updateNameAndValue(genDatafield, messageContext);
        updateConfigurationFlag(genDatafield, messageContext);
        updateChildren(genDatafield, messageContext);
        if (rpmObject instanceof Currency) {
            Currency currency = (Currency) rpmObject;
            currency.setExchangeRanges( 
                    (CurrencyExchangeRange[])updateChildren(currency, currency.getExchangeRanges(), 
                            true, messageContext, null));
        }
        return genDatafield;
    }

    /**
     * Updates the name and value of a specified generic datafield object.
     * @param genDatafield The generic datafield object to be updated.
     * @param messageContext The applicable message context.
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    private void updateNameAndValue(GenericDatafield genDatafield, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // Both name and value are sent together whenever either one changed, so an unchanged half
        // is rewritten with its current value.
        String name = genDatafield.getName();
    	boolean willUpdateNameAndValue = genDatafield.testNameModified();
        String value = null;

        // Retrieve the value of the generic datafield object.
        if (genDatafield instanceof ValueDatafield) {
            ValueDatafield datafield = (ValueDatafield) genDatafield;
            value = datafield.getValue();
            willUpdateNameAndValue |= datafield.testValueModified();
        } else if (genDatafield instanceof Currency) {
        	Currency currency = (Currency) genDatafield;
        	// Mirrors decodeRow's swap. For name "Dollar" and rate 1.25, the procedure receives
        	// "1.25" as its name argument and "Dollar" as its value, matching decodeRow, which
        	// reads the rate from ELEMENT_NAME.
        	value = name;
        	name = StringUtil.toString(currency.getExchangeRate());
            willUpdateNameAndValue |= currency.testExchangeRateModified();
        }

        // Update the generic datafield with the specified name and value.
        if (willUpdateNameAndValue) {
        	SP_U_DATAFIELD(genDatafield.getID(), name, value, messageContext);
        }
    }

    /**
     * Updates the configuration flag of a specified generic datafield object.
     * @param genDatafield The generic datafield object to be updated.
     * @param messageContext The applicable message context.
     * @throws SQLException
     * @throws RPMException
     */
    private void updateConfigurationFlag(GenericDatafield genDatafield, MessageContext messageContext) throws SQLException, RPMException {
    	// Types other than DatafieldRTF and DatafieldState skip the select, and their flag is
    	// never written because willUpdateConfigFlag stays false.
    	boolean willUpdateConfigFlag = false;
    	// The flag starts from the value stored in the row, and only the bits this type exposes
    	// are changed, so the other bits, such as the editable-RTF bit, are kept.
    	int configFlag = (genDatafield instanceof DatafieldRTF || genDatafield instanceof DatafieldState)
    			? selectConfigFlag(genDatafield, messageContext) : 0;
    	
    	// Retrieve the configuration flag based on the object type.
    	if (genDatafield instanceof DatafieldRTF) {
            DatafieldRTF datafieldRTF = (DatafieldRTF) genDatafield;
            // The bit is always recomputed, but it is written only if appendOnly changed. For
            // example, stored 3 (editable + top) with appendOnly false becomes 1.
            configFlag = BitField.set(configFlag, APPEND_FROM_TOP_BIT_FLAG, datafieldRTF.getAppendOnly());
            if (datafieldRTF.testAppendOnlyModified()) {
                willUpdateConfigFlag = true;
            }
    	} else if (genDatafield instanceof DatafieldState) {
    		DatafieldState datafieldState = (DatafieldState) genDatafield;
    		if (datafieldState.testClosedStateModified()) {
    			willUpdateConfigFlag = true;
    		}
			// For example, stored 0 with closed true and, on a State, proposal true becomes 8 | 32
			// = 40. Either modified flag triggers the write.
			configFlag = BitField.set(configFlag, CLOSED_STATE_BIT_FLAG, datafieldState.getClosedState());
    		
    		if (genDatafield instanceof State) {
    			State state = (State) genDatafield;

    			configFlag = BitField.set(configFlag, PROPOSAL_STATE_BIT_FLAG, state.getProposal());
    			if (state.testProposalModified()) {
    				willUpdateConfigFlag = true;
    			}
    		}
    	}

    	// Update the configuration flag of this generic datafield.
    	if (willUpdateConfigFlag) {
    		// The whole integer is written, so the bits kept from selectConfigFlag survive the
    		// update.
    		SP_U_DATAFIELD_CONFIG_FLAG(genDatafield.getID(), configFlag, messageContext);
    	}
    }

    /**
     * Reads the stored configuration flag of a specified generic datafield object.
     * @param genDatafield The generic datafield object.
     * @param messageContext The applicable message context.
     * @return The stored configuration flag, or 0 if none is stored.
     * @throws RPMException
     */
    private int selectConfigFlag(GenericDatafield genDatafield, MessageContext messageContext) throws RPMException {
        // Looks up CONFIG_FLAG by the object's ID, bound as an Integer; a null column reads as 0.
        SqlBuffer condition = new SqlBuffer();
        condition.appendEqualQuestionMark(NAME_ELEMENT_ID);
        Object[] arguments = {Integer.valueOf(genDatafield.getID())};
        Integer storedFlag = (Integer) ManagerUtil.selectColumnValue(Integer.class, genDatafield, "ID", NAME_CONFIG_FLAG, TABLE_NAME, condition, arguments, messageContext);
        return storedFlag == null ? 0 : storedFlag.intValue();
    }

    /**
     * Updates the children of a specified generic datafield object, if such are
     * related to it.
     * @param genDatafield The generic datafield object to be updated.
     * @param messageContext The applicable message context.
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    private void updateChildren(GenericDatafield genDatafield, MessageContext messageContext) throws SQLException, RPMException, ParseException {
    	// Only categories carry children. The framework's updateChildren writes them and returns
    	// the array stored back on the category.
    	if (genDatafield instanceof DatafieldCategory) {
    		DatafieldCategory category = (DatafieldCategory) genDatafield;
    		category.setChildren((Datafield[])updateChildren(category, category.getChildren(), true, messageContext, null));
    	}
    }
    
    /**
     * @param name
     * @param value
     * @param parentId
     * @param typeId
     * @param messageContext
     * @return the result of the SP_I_DATAFIELD procedure
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    private String SP_I_DATAFIELD(String name, String value, String parentId, Integer typeId, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // Arguments are passed in the order name, value, parent ID, type ID, current user ID. The
        // procedure's result is returned as the new element's ID.
        Object[] args = new Object[5];
        args[0] = name;
        args[1] = value;
        args[2] = parentId;
        args[3] = typeId;
        args[4] = getUser(messageContext).getID();
        return executeProcedure(messageContext, "SP_I_DATAFIELD", args);
    }
    
    /**
     * @param id
     * @param configFlag
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_U_DATAFIELD_CONFIG_FLAG(String id, int configFlag, MessageContext messageContext) throws SQLException, RPMException {
        // The flag is passed as an Integer, followed by the current user's ID.
        Object[] args = new Object[3];
        args[0] = id;
        args[1] = new Integer(configFlag);
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_U_DATAFIELD_CONFIG_FLAG", args);
    }
    
    /**
     * @param id
     * @param name
     * @param value
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    private void SP_U_DATAFIELD(String id, String name, String value, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        // A null name and value are passed as is, which is how doDelete clears a currency.
        Object[] args = new Object[4];
        args[0] = id;
        args[1] = name;
        args[2] = value;
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_U_DATAFIELD", args);
    }
    
    /**
     * @param objectId
     * @param parentId
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_D_DATAFIELD(String objectId, String parentId, MessageContext messageContext) throws SQLException, RPMException {
        // The third argument is the fixed text "X", and the last is the current user's ID.
        Object[] args = new Object[4];
        args[0] = objectId;
        args[1] = parentId;
        args[2] = "X";
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, "SP_D_DATAFIELD", args);
    }
    
    /**
     * @param abstractModule
     * @param datafields
     * @param datafieldBaseClass
     * @param moduleType
     * @param datafieldManager
     * @param propertyName
     * @param messageContext
     * @param isDelta
     * @return the loaded datafields
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public Datafield[] loadDatafields(
        AbstractModule abstractModule,
        Datafield[] datafields,
        Class datafieldBaseClass,
        int moduleType, 
        RPMObjectManager datafieldManager,
        String propertyName,
        MessageContext messageContext,
        boolean isDelta)
        throws RPMException, SQLException, ParseException {

        // Where condition = TYPE_ID=containerMap.getTypeId(datafieldBaseClass)
        // AND LEVEL_ID=2 AND DESCRIPTION IS NOT NULL AND DESCRIPTION!=''
        SqlBuffer condition = new SqlBuffer();
        // Restricts rows to the base class's type at level 2 with a non-null, non-empty
        // DESCRIPTION, so a datafield whose value is '' is not loaded.
        condition.appendEqual(
        		DatafieldManager.NAME_TYPE_ID, 
        		containerMap.getTypeId(datafieldBaseClass));
        condition.appendEqual(DatafieldManager.NAME_LEVEL_ID, 2);
        condition.appendIsNotNull(NAME_DESCRIPTION);
        condition.appendCondition(NAME_DESCRIPTION + "!=''");
        
        // The module is the specified parent and propertyName names the relation. The resulting
        // list becomes an array of datafieldBaseClass, so the Datafield[] cast holds.
        ArrayList list = loadByForeignKeyWithSpecifiedParent(
        		abstractModule,
						datafields,
						null,
						messageContext,
						datafieldManager,
						null,
        		condition.toString(),
        		propertyName,
        		isDelta);
        
        return (Datafield[]) ArrayUtil.listToArray(datafieldBaseClass, list);
    }
    
    /**
     * @param abstractModule
     * @param datafieldCategories
     * @param datafieldCategoryBaseClass
     * @param moduleType
     * @param datafieldManager
     * @param propertyName
     * @param messageContext
     * @param isDelta
     * @return the loaded datafield categories
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public DatafieldCategory[] loadDatafieldCategories(
        AbstractModule abstractModule,
        DatafieldCategory[] datafieldCategories,
        Class datafieldCategoryBaseClass,
        int moduleType, 
        RPMObjectManager datafieldManager,
        String propertyName,
        MessageContext messageContext,
        boolean isDelta)
        throws RPMException, SQLException, ParseException {

        // Where condition = TYPE_ID=containerMap.getTypeId(datafieldCategoryBaseClass) AND LEVEL_ID=1
        SqlBuffer condition = new SqlBuffer();
        // Categories are matched by the base class's type ID at level 1, with no DESCRIPTION test.
        condition.appendEqual(NAME_TYPE_ID, containerMap.getTypeId(datafieldCategoryBaseClass));
        condition.appendEqual(NAME_LEVEL_ID, 1);
        
        ArrayList list = loadByForeignKeyWithSpecifiedParent(
        		abstractModule,
            datafieldCategories,
            null,
            messageContext,
            datafieldManager,
            null,
        		condition.toString(),
        		propertyName,
        		isDelta);
        
        // ArrayUtil.listToArray builds the array as datafieldCategoryBaseClass, so the cast to
        // DatafieldCategory[] holds.
        return (DatafieldCategory[]) ArrayUtil.listToArray(datafieldCategoryBaseClass, list);
    }    
    /**
     * Saves each row's PARENT_ID as a string under its row index, for loadRelatedObjects to read
     * when it resolves the parent category.
     */
    protected FieldValueMap decodeRelatedFields(
            ResultSet resultSet, FieldValueMap relatedFields, int index) 
            throws SQLException {
                
        String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(index, ID_PARENT_ID, parentId);
        return relatedFields;
    }  
}
