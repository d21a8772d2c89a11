/*
 * Maps rows of the TMT_CLIENTS table to the client tree containers (folders, divisions, client
 * cost centers and project cost centers) and writes changes back through stored procedures. On
 * reading, getContainerType takes TYPE_ID from the row and createContainer builds the matching
 * container. decodeRow then fills the scalar fields, and decodeRelatedFields keeps PARENT_ID and
 * STAGE_ID in a FieldValueMap under the row index. loadRelatedObjects later uses those ids, as the
 * scope requests, to attach the parent, child containers, state, assignments and document folder.
 * On writing, createObject inserts, updateObject calls one procedure per modified field and then
 * saves children, and doDelete removes the row. The join-condition methods build SQL fragments
 * that let other managers select rows related to clients. Every load step takes an isDelta flag
 * that picks the delta* setters instead of the plain set* setters.
 */
package com.ibm.rpm.clientcostcenters.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.CostCenterState;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.asset.managers.AssetCrossChargeManager;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.clientcostcenters.containers.ProjectCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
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
import com.ibm.rpm.framework.containers.StatusUpdate;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The ClientManager class is responsible for loading related objects from the database
 * and saving and deleting the object itself and it's related children.
 *
 */
public class ClientManager extends AbstractRPMObjectManager {
	
	/**
	 * Maps the public property names ID, NAME, DESCRIPTION and DEFAULTFLAG to SQL column
	 * expressions. It is filled in the static block and returned by getPropertiesMap. DEFAULTFLAG
	 * maps to a boolean expression built by SqlUtil rather than to the raw CHAR column.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
	/**
	 * Class names of the containers that the static block registers with RPMManagerFactory, so the
	 * factory resolves each of them to ClientManager. A set is used, so adding the same name twice
	 * registers it once.
	 */
	private static final HashSet CONTAINERS = new HashSet();
	/**
	 * Value of DEFAULT_FLAG that decodeRow reads as true and SP_U_CLIENT_DEFAULT writes for true.
	 * Any other stored value, null included, reads as false.
	 */
	private static final String FLAG_YES = "Y";
	private static final String FLAG_NO = "N";
	
	/* Field IDs and Types and Names */
	
	public static final int ID_LEVEL_ID = 1;
	/**
	 * Each ID_* constant is a 1-based JDBC column index into rows selected with ALL_FIELDS, so it
	 * must equal the position of its NAME_* in FIELD_NAMES. For example, ID_ELEMENT_ID = 6 refers
	 * to the sixth name. TYPE_* holds the java.sql.Types code of that column.
	 */
	public static final int TYPE_LEVEL_ID = Types.INTEGER;
	public static final String NAME_LEVEL_ID = "TMT_CLIENTS.LEVEL_ID";
	
	public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = Types.INTEGER;
	public static final String NAME_TYPE_ID = "TMT_CLIENTS.TYPE_ID";
	
	public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = Types.INTEGER;
	public static final String NAME_MAX_RANK = "TMT_CLIENTS.MAX_RANK";
	
	public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = Types.INTEGER;
	public static final String NAME_CHILD_COUNT = "TMT_CLIENTS.CHILD_COUNT";
	
	public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = Types.INTEGER;
	public static final String NAME_DELETED_COUNT = "TMT_CLIENTS.DELETED_COUNT";
	
	/**
	 * ELEMENT_ID is the primary key returned by getPrimaryKey and is exposed under the property
	 * "ID". getFilter drops rows where it is null.
	 */
	public static final int ID_ELEMENT_ID = 6;
	public static final int TYPE_ELEMENT_ID = Types.CHAR;
	public static final String NAME_ELEMENT_ID = "TMT_CLIENTS.ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID = "ID";
	
	public static final int ID_ELEMENT_NAME = 7;
	public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;
	public static final String NAME_ELEMENT_NAME = "TMT_CLIENTS.ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";
	
	/**
	 * PARENT_ID is never set on the container in decodeRow. decodeRelatedFields stores it, and
	 * loadRelatedObjects resolves it into a parent object only when the scope asks for the parent.
	 */
	public static final int ID_PARENT_ID = 8;
	public static final int TYPE_PARENT_ID = Types.CHAR;
	public static final String NAME_PARENT_ID = "TMT_CLIENTS.PARENT_ID";
	
	public static final int ID_REC_USER = 9;
	public static final int TYPE_REC_USER = Types.CHAR;
	public static final String NAME_REC_USER = "TMT_CLIENTS.REC_USER";
	
	/**
	 * REC_STATUS 'D' rows are hidden by getFilter. isCheckedOut and isCheckedIn compare the status
	 * against "O".
	 */
	public static final int ID_REC_STATUS = 10;
	public static final int TYPE_REC_STATUS = Types.CHAR;
	public static final String NAME_REC_STATUS = "TMT_CLIENTS.REC_STATUS";
	
	public static final int ID_REC_DATETIME = 11;
	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME = "TMT_CLIENTS.REC_DATETIME";
	
	public static final int ID_LABEL = 12;
	public static final int TYPE_LABEL = Types.VARCHAR;
	public static final String NAME_LABEL = "TMT_CLIENTS.LABEL";
	
	public static final int ID_DESCRIPTION = 13;
	public static final int TYPE_DESCRIPTION = Types.VARCHAR;
	public static final String NAME_DESCRIPTION = "TMT_CLIENTS.DESCRIPTION";
	public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";
	
	public static final int ID_DEFAULT_FLAG = 14;
	public static final int TYPE_DEFAULT_FLAG = Types.CHAR;
	public static final String NAME_DEFAULT_FLAG = "TMT_CLIENTS.DEFAULT_FLAG";
	public static final String PROPERTY_DEFAULT_FLAG = "DEFAULTFLAG";
	
	/**
	 * RANK is a VARCHAR that getJoinCondition cuts from the right in steps of four characters per
	 * level when joining ClientManager to itself.
	 */
	public static final int ID_RANK = 15;
	public static final int TYPE_RANK = Types.VARCHAR;
	public static final String NAME_RANK = "TMT_CLIENTS.RANK";
	
	public static final int ID_DOMAIN_ID = 16;
	public static final int TYPE_DOMAIN_ID = Types.CHAR;
	public static final String NAME_DOMAIN_ID = "TMT_CLIENTS.DOMAIN_ID";
	
	public static final int ID_MANAGER_ID = 17;
	public static final int TYPE_MANAGER_ID = Types.CHAR;
	public static final String NAME_MANAGER_ID = "TMT_CLIENTS.MANAGER_ID";
	
	public static final int ID_COMPANY_NAME = 18;
	public static final int TYPE_COMPANY_NAME = Types.VARCHAR;
	public static final String NAME_COMPANY_NAME = "TMT_CLIENTS.COMPANY_NAME";
	
	public static final int ID_ADDRESS = 19;
	public static final int TYPE_ADDRESS = Types.VARCHAR;
	public static final String NAME_ADDRESS = "TMT_CLIENTS.ADDRESS";
	
	public static final int ID_PHONE = 20;
	public static final int TYPE_PHONE = Types.VARCHAR;
	public static final String NAME_PHONE = "TMT_CLIENTS.PHONE";
	
	public static final int ID_FAX = 21;
	public static final int TYPE_FAX = Types.VARCHAR;
	public static final String NAME_FAX = "TMT_CLIENTS.FAX";
	
	public static final int ID_WEBSITE = 22;
	public static final int TYPE_WEBSITE = Types.VARCHAR;
	public static final String NAME_WEBSITE = "TMT_CLIENTS.WEBSITE";
	
	public static final int ID_CONTACT_NAME = 23;
	public static final int TYPE_CONTACT_NAME = Types.VARCHAR;
	public static final String NAME_CONTACT_NAME = "TMT_CLIENTS.CONTACT_NAME";
	
	public static final int ID_OTHER_LOCATION = 24;
	public static final int TYPE_OTHER_LOCATION = Types.VARCHAR;
	public static final String NAME_OTHER_LOCATION = "TMT_CLIENTS.OTHER_LOCATION";
	
	public static final int ID_YEAR_IN_BUSINESS = 25;
	public static final int TYPE_YEAR_IN_BUSINESS = Types.INTEGER;
	public static final String NAME_YEAR_IN_BUSINESS = "TMT_CLIENTS.YEAR_IN_BUSINESS";
	
	public static final int ID_CLIENT_MORE_100_EMPLOYEES = 26;
	public static final int TYPE_CLIENT_MORE_100_EMPLOYEES = Types.INTEGER;
	public static final String NAME_CLIENT_MORE_100_EMPLOYEES = "TMT_CLIENTS.CLIENT_MORE_100_EMPLOYEES";
	
	public static final int ID_CLIENT_MORE_1000_EMPLOYEES = 27;
	public static final int TYPE_CLIENT_MORE_1000_EMPLOYEES = Types.INTEGER;
	public static final String NAME_CLIENT_MORE_1000_EMPLOYEES = "TMT_CLIENTS.CLIENT_MORE_1000_EMPLOYEES";
	
	public static final int ID_CLIENT_MORE_10000_EMPLOYEES = 28;
	public static final int TYPE_CLIENT_MORE_10000_EMPLOYEES = Types.INTEGER;
	public static final String NAME_CLIENT_MORE_10000_EMPLOYEES = "TMT_CLIENTS.CLIENT_MORE_10000_EMPLOYEES";
	
	public static final int ID_NUMBER_EMPLOYEES = 29;
	public static final int TYPE_NUMBER_EMPLOYEES = Types.INTEGER;
	public static final String NAME_NUMBER_EMPLOYEES = "TMT_CLIENTS.NUMBER_EMPLOYEES";
	
	public static final int ID_ANNUAL_REVENUES = 30;
	public static final int TYPE_ANNUAL_REVENUES = Types.DECIMAL;
	public static final String NAME_ANNUAL_REVENUES = "TMT_CLIENTS.ANNUAL_REVENUES";
	
	public static final int ID_BILLING_ADDRESS = 31;
	public static final int TYPE_BILLING_ADDRESS = Types.VARCHAR;
	public static final String NAME_BILLING_ADDRESS = "TMT_CLIENTS.BILLING_ADDRESS";
	
	public static final int ID_BILLING_PHONE = 32;
	public static final int TYPE_BILLING_PHONE = Types.VARCHAR;
	public static final String NAME_BILLING_PHONE = "TMT_CLIENTS.BILLING_PHONE";
	
	public static final int ID_BILLING_FAX = 33;
	public static final int TYPE_BILLING_FAX = Types.VARCHAR;
	public static final String NAME_BILLING_FAX = "TMT_CLIENTS.BILLING_FAX";
	
	public static final int ID_BILLING_EMAIL = 34;
	public static final int TYPE_BILLING_EMAIL = Types.VARCHAR;
	public static final String NAME_BILLING_EMAIL = "TMT_CLIENTS.BILLING_EMAIL";
	
	public static final int ID_EQUAL_OPPORTUNITY = 35;
	public static final int TYPE_EQUAL_OPPORTUNITY = Types.CHAR;
	public static final String NAME_EQUAL_OPPORTUNITY = "TMT_CLIENTS.EQUAL_OPPORTUNITY";
	
	public static final int ID_MAJOR_REVISION = 36;
	public static final int TYPE_MAJOR_REVISION = Types.SMALLINT;
	public static final String NAME_MAJOR_REVISION = "TMT_CLIENTS.MAJOR_REVISION";
	
	public static final int ID_MINOR_REVISION = 37;
	public static final int TYPE_MINOR_REVISION = Types.SMALLINT;
	public static final String NAME_MINOR_REVISION = "TMT_CLIENTS.MINOR_REVISION";
	
	public static final int ID_REVISION_IMPACT = 38;
	public static final int TYPE_REVISION_IMPACT = Types.INTEGER;
	public static final String NAME_REVISION_IMPACT = "TMT_CLIENTS.REVISION_IMPACT";
	
	public static final int ID_REVISION_TYPE = 39;
	public static final int TYPE_REVISION_TYPE = Types.INTEGER;
	public static final String NAME_REVISION_TYPE = "TMT_CLIENTS.REVISION_TYPE";
	
	public static final int ID_REVISION_HISTORY = 40;
	public static final int TYPE_REVISION_HISTORY = Types.VARCHAR;
	public static final String NAME_REVISION_HISTORY = "TMT_CLIENTS.REVISION_HISTORY";
	
	public static final int ID_PUBLIC_FLAG = 41;
	public static final int TYPE_PUBLIC_FLAG = Types.CHAR;
	public static final String NAME_PUBLIC_FLAG = "TMT_CLIENTS.PUBLIC_FLAG";
	
	public static final int ID_COMPANY_BACKGROUND = 42;
	public static final int TYPE_COMPANY_BACKGROUND = Types.VARCHAR;
	public static final String NAME_COMPANY_BACKGROUND = "TMT_CLIENTS.COMPANY_BACKGROUND";
	
	public static final int ID_OWNERSHIP = 43;
	public static final int TYPE_OWNERSHIP = Types.VARCHAR;
	public static final String NAME_OWNERSHIP = "TMT_CLIENTS.OWNERSHIP";
	
	public static final int ID_SERVICES_OFFERED = 44;
	public static final int TYPE_SERVICES_OFFERED = Types.VARCHAR;
	public static final String NAME_SERVICES_OFFERED = "TMT_CLIENTS.SERVICES_OFFERED";
	
	public static final int ID_SERVICES_SPECIALIZED = 45;
	public static final int TYPE_SERVICES_SPECIALIZED = Types.VARCHAR;
	public static final String NAME_SERVICES_SPECIALIZED = "TMT_CLIENTS.SERVICES_SPECIALIZED";
	
	public static final int ID_INDUSTRIES_SERVED = 46;
	public static final int TYPE_INDUSTRIES_SERVED = Types.VARCHAR;
	public static final String NAME_INDUSTRIES_SERVED = "TMT_CLIENTS.INDUSTRIES_SERVED";
	
	public static final int ID_HIGHLIGHT = 47;
	public static final int TYPE_HIGHLIGHT = Types.VARCHAR;
	public static final String NAME_HIGHLIGHT = "TMT_CLIENTS.HIGHLIGHT";
	
	public static final int ID_LOCATION_SERVED = 48;
	public static final int TYPE_LOCATION_SERVED = Types.VARCHAR;
	public static final String NAME_LOCATION_SERVED = "TMT_CLIENTS.LOCATION_SERVED";
	
	public static final int ID_LOCAL = 49;
	public static final int TYPE_LOCAL = Types.CHAR;
	public static final String NAME_LOCAL = "TMT_CLIENTS.LOCAL";
	
	public static final int ID_RTF_BITS = 50;
	public static final int TYPE_RTF_BITS = Types.SMALLINT;
	public static final String NAME_RTF_BITS = "TMT_CLIENTS.RTF_BITS";
	
	public static final int ID_DOC_COUNT = 51;
	public static final int TYPE_DOC_COUNT = Types.INTEGER;
	public static final String NAME_DOC_COUNT = "TMT_CLIENTS.DOC_COUNT";
	
	public static final int ID_CURRENCY_ID = 52;
	public static final int TYPE_CURRENCY_ID = Types.INTEGER;
	public static final String NAME_CURRENCY_ID = "TMT_CLIENTS.CURRENCY_ID";
	
	/**
	 * STAGE_ID is read as a string into relatedFields and passed to loadState, which loads it as a
	 * CostCenterState.
	 */
	public static final int ID_STAGE_ID = 53;
	public static final int TYPE_STAGE_ID = Types.INTEGER;
	public static final String NAME_STAGE_ID = "TMT_CLIENTS.STAGE_ID";
	
	/**
	 * EXTERNAL_IDENTIFIER is decoded only for client cost centers. It is written back together
	 * with the stage by SP_U_CLIENT_STAGE_ID.
	 */
	public static final int ID_EXTERNAL_IDENTIFIER = 54;
	public static final int TYPE_EXTERNAL_IDENTIFIER = Types.VARCHAR;
	public static final String NAME_EXTERNAL_IDENTIFIER = "TMT_CLIENTS.EXTERNAL_IDENTIFIER";
	
	private static final String TABLE_NAME = "TMT_CLIENTS";
	
	/**
	 * The order of this array fixes the column indexes used by the ID_* constants. Inserting or
	 * reordering an entry shifts every later index.
	 */
	private static final String[] FIELD_NAMES = {NAME_LEVEL_ID, 
												NAME_TYPE_ID, 
												NAME_MAX_RANK, 
												NAME_CHILD_COUNT, 
												NAME_DELETED_COUNT, 
												NAME_ELEMENT_ID, 
												NAME_ELEMENT_NAME, 
												NAME_PARENT_ID, 
												NAME_REC_USER, 
												NAME_REC_STATUS, 
												NAME_REC_DATETIME, 
												NAME_LABEL, 
												NAME_DESCRIPTION, 
												NAME_DEFAULT_FLAG, 
												NAME_RANK, 
												NAME_DOMAIN_ID, 
												NAME_MANAGER_ID, 
												NAME_COMPANY_NAME, 
												NAME_ADDRESS, 
												NAME_PHONE, 
												NAME_FAX, 
												NAME_WEBSITE, 
												NAME_CONTACT_NAME, 
												NAME_OTHER_LOCATION, 
												NAME_YEAR_IN_BUSINESS, 
												NAME_CLIENT_MORE_100_EMPLOYEES, 
												NAME_CLIENT_MORE_1000_EMPLOYEES, 
												NAME_CLIENT_MORE_10000_EMPLOYEES, 
												NAME_NUMBER_EMPLOYEES, 
												NAME_ANNUAL_REVENUES, 
												NAME_BILLING_ADDRESS, 
												NAME_BILLING_PHONE, 
												NAME_BILLING_FAX, 
												NAME_BILLING_EMAIL, 
												NAME_EQUAL_OPPORTUNITY, 
												NAME_MAJOR_REVISION, 
												NAME_MINOR_REVISION, 
												NAME_REVISION_IMPACT, 
												NAME_REVISION_TYPE, 
												NAME_REVISION_HISTORY, 
												NAME_PUBLIC_FLAG, 
												NAME_COMPANY_BACKGROUND, 
												NAME_OWNERSHIP, 
												NAME_SERVICES_OFFERED, 
												NAME_SERVICES_SPECIALIZED, 
												NAME_INDUSTRIES_SERVED, 
												NAME_HIGHLIGHT, 
												NAME_LOCATION_SERVED, 
												NAME_LOCAL, 
												NAME_RTF_BITS, 
												NAME_DOC_COUNT, 
												NAME_CURRENCY_ID, 
												NAME_STAGE_ID, 
												NAME_EXTERNAL_IDENTIFIER};
												
	/**
	 * Comma-separated list of all column names, built once. It yields, for example,
	 * "TMT_CLIENTS.LEVEL_ID,TMT_CLIENTS.TYPE_ID,..." with no leading or trailing comma.
	 */
	private static final String ALL_FIELDS;
	static{
		// Seeding the buffer with element 0 and then prefixing a comma to each later name avoids a
		// stray separator. It relies on FIELD_NAMES being non-empty.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		for (int i = 1; i < FIELD_NAMES.length; i++)
		{
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]); 
		}
		ALL_FIELDS = fieldcat.toString();
	}
	
	public String getTableName()
	{
		return TABLE_NAME;
	}
	
	protected String[] getFieldsNames()
	{
		return FIELD_NAMES;
	}
	
	protected String getAllFields(){
		return ALL_FIELDS; 
	}
	
	public String getPrimaryKey()
	{
		return NAME_ELEMENT_ID;
	}
	
	/**
	 * Builds the WHERE fragment "REC_STATUS != 'D' AND ELEMENT_ID IS NOT NULL". getJoinCondition
	 * also appends it to the base condition it builds.
	 */
	public String getFilter()
	{
		SqlBuffer sql = new SqlBuffer();
  		//Suppress soft deleted records
  		sql.append(NAME_REC_STATUS);
  		sql.append(" != 'D'");  		
  		sql.appendAnd();
  		sql.append(NAME_ELEMENT_ID);
  		sql.append(" IS NOT NULL ");
  		return sql.toString();
	}
	
	static {		
		/* Registering containers with manager factory */
		CONTAINERS.add(GenericClient.class.getName());
		// Only these four classes are registered. ProjectCostCenter, which createContainer can
		// still build for type 154, is not in the set.
		CONTAINERS.add(ClientFolder.class.getName());	

		CONTAINERS.add(Division.class.getName());

		CONTAINERS.add(ClientCostCenter.class.getName());
		
		// The set is copied to an array before registration. Iteration order does not matter
		// because every name maps to the same manager class.
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		
		for (int i = 0; i < objs.length; i++)
		{
			RPMManagerFactory.getInstance().addContainerToMap
				(objs[i], 
				 ClientManager.class);
		} 
		
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
		FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
		// DEFAULTFLAG maps to an expression comparing DEFAULT_FLAG with "Y", matching how
		// decodeRow turns the column into a Boolean.
		FIELDPROPERTYMAP.put(PROPERTY_DEFAULT_FLAG, SqlUtil.getBooleanValue(NAME_DEFAULT_FLAG, FLAG_YES));
	}
	
 
	/**
	 * Reads column 2, which is TYPE_ID (ID_TYPE_ID = 2) in the ALL_FIELDS order. The result
	 * decides which class createContainer builds for the row.
	 */
	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
	{		
		int typeId = resultSet.getInt(2);
		return new Integer(typeId);
	}

 	protected HashMap getPropertiesMap()
 	{
 		return FIELDPROPERTYMAP;
 	}
 	
 	
 	/**
 	 * Turns a TYPE_ID into an empty container, following the inline labels: 64 gives ClientFolder,
 	 * 326 Division, 229 ClientCostCenter and 154 ProjectCostCenter. Any other id is passed to
 	 * ExceptionUtil.handleUnsupportedTypeId.
 	 */
 	protected RPMObject createContainer(int typeId) throws RPMException
 	{
 		RPMObject object = null;
 		
		switch(typeId)
		{
			case 64: // client folder
			{
				object = new ClientFolder();
			}break;
			
			case 326: // division
			{
				object = new Division();
			}break;
			
			case 229: // client cost center
			{
				object = new ClientCostCenter();				
			}break;
			
			case 154: // project cost center
			{
				object = new ProjectCostCenter();				
			}break;
			
			default:
			{
				ExceptionUtil.handleUnsupportedTypeId(this,typeId);
			}break;
		}		
		
 		return object;		
 	}
 	
 	
 	protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject, boolean isDelta)
 		throws RPMException, SQLException, ParseException {

 		// get a reference to the container to set the data into
 		GenericClient temp = (GenericClient)rpmObject;
 		
 		// set ID
 		temp.setID(resultSet.getString(ID_ELEMENT_ID));
 		
 		// set Name
		String name = resultSet.getString(ID_ELEMENT_NAME);
 		// The name is trimmed because it may come back padded. A null name stays null instead of
 		// failing on trim.
 		if(name != null)
 		{
 			name = name.trim();
 		}
		if (isDelta)
		{
			temp.deltaName(name);
	 		temp.deltaDescription(resultSet.getString(ID_DESCRIPTION));
	 		temp.deltaTypeID(new Integer(resultSet.getInt(ID_TYPE_ID)));
		}
		else
		{
			temp.setName(name);
			temp.setDescription(resultSet.getString(ID_DESCRIPTION));
			temp.assignTypeID(new Integer(resultSet.getInt(ID_TYPE_ID)));
		}
 	
 		//set current values for Clients
 		if (isClientCostCenter(rpmObject))
 		{
 			ClientCostCenter clientCostCenter = (ClientCostCenter)rpmObject;
 			String sDefaultFlag = resultSet.getString(ID_DEFAULT_FLAG);
 			// Only the exact string "Y" gives true. Values such as "N", a null column or a
 			// lowercase "y" all give false.
 			Boolean defaultFlag = FLAG_YES.equals(sDefaultFlag)?new Boolean(true):new Boolean(false);
 			String externalId = resultSet.getString(ID_EXTERNAL_IDENTIFIER);
 			if (isDelta)
 			{
	 			clientCostCenter.deltaDefaultFlag(defaultFlag);
				clientCostCenter.deltaExternalID(externalId);	 			
 			}
 			else
 			{
 				clientCostCenter.setDefaultFlag(defaultFlag);
 				clientCostCenter.setExternalID(externalId);
 			}
 		}
 		
 		return rpmObject;
 	}
 	
	/**
	 * Keeps PARENT_ID and STAGE_ID out of the container and stores them by row index.
	 * loadRelatedObjects reads them back with the same index and loads the parent or the state
	 * only when the scope asks for them. Either value may be null.
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException {

		String parentId = resultSet.getString(ID_PARENT_ID);
		relatedFields.put(index, ID_PARENT_ID, parentId);
		
		String stageId = resultSet.getString(ID_STAGE_ID);
		relatedFields.put(index, ID_STAGE_ID, stageId);

		return relatedFields;
	}

	/**
	 * A null object deletes nothing. Otherwise the deletion runs through SP_D_CLIENT.
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException
	{
		if(rpmObject != null)
		{
			SP_D_CLIENT(rpmObject, messageContext);
		}
	}
	
	/**
	 * Builds the SQL that selects client rows for a query, or links client rows to another
	 * manager's table. containerName narrows TYPE_ID. manager picks the shape of the fragment, and
	 * level is used only for the ClientManager self-join. The fragment's shape depends on the
	 * branch taken below.
	 */
	protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;
		
		int typeId = 0; 
		// A null containerName leaves typeId at 0, so the same IN list as the generic name is
		// used.
		if (null != containerName) 
		{
			if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(GenericClient.class))) 
			{
				typeId = 0;//all containers managed by this manager
			}
			else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ClientFolder.class))) 
			{
				typeId = 64;
			}
			else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(Division.class))) 
			{
				typeId = 326;
			}
			else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(ClientCostCenter.class))) 
			{
				typeId = 229;
			} 
			else 
			{
				ExceptionUtil.handleNoTypeId(this, containerName);
			}
		}
		
		//append client tree portion of query
		SqlBuffer baseCondition = new SqlBuffer();
		baseCondition.appendIsNotNull(NAME_ELEMENT_ID);
		// For example, containerName "Division" gives "TYPE_ID = 326". "GenericClient" or null
		// gives "TYPE_ID IN (64,326,229)", which leaves out project cost centers (154).
		if (typeId != 0) 
		{
			baseCondition.appendEqual(NAME_TYPE_ID, typeId);
		} 
		else 
		{
			// folders, divisions and client cost centers
			int[] types = new int[] {
				64,
				326,
				229
			};
			
			baseCondition.appendIn(NAME_TYPE_ID, types);
		}
		
	
		//Append Any extra conditions passed in from Scope
		baseCondition.appendCondition(condition);
		
		//add non Deleted filter
		baseCondition.appendCondition(getFilter());
		
		/*
		 * Create Join Condition With sub SQL in where if necessary using rank
		 * Otherwise assume where clause with sub select on manager's table
		 */
		
		if (manager == null)
		{
			// With no other manager, the full base condition (type, caller condition and
			// non-deleted filter) is applied to TMT_CLIENTS itself.
			joinCondition = new JoinCondition(getTableName(), baseCondition);			
		}		
		else if (manager instanceof ClientManager) 
		{
			// This branch and those below build their own WHERE text from the raw condition and do
			// not use baseCondition.
			joinCondition = new JoinCondition();
	
			StringBuffer where = new StringBuffer();
			// Each level removes four characters from the end of RANK. For example, level 2 and
			// RANK "AAAABBBBCCCC" give SUBSTR(RANK,1,12-8) = "AAAA", which must appear among the
			// RANK values selected from TMT_CLIENTS.
			int rankLenght = 4*level;
	
			String rank =  NAME_RANK;
			
			where.append("SUBSTR("); 
			where.append(rank); 
			where.append(",1,LENGTH("); 
			where.append(rank); 
			where.append(")- "); 
			where.append(rankLenght); 
			where.append(") IN (SELECT "); 
			where.append(rank); 
			where.append(" FROM "); 
			where.append(TABLE_NAME);
			
			// Without a condition the subselect covers every RANK in the table, deleted rows
			// included, because getFilter is not added here.
			if(condition != null){
		        where.append(" WHERE ");
		        where.append(condition);
			}
	
			
			joinCondition.setCondition(where.toString());						
		}
		else if (manager instanceof AttributeAssignmentManager)
		{
			// Attribute assignments join only in the client context. In any other context the
			// method returns null.
			if (ContextUtil.CLIENT_CONTEXT.equalsIgnoreCase(contextName)) 
			{
				joinCondition = new JoinCondition();

				// With a null condition, a JoinCondition with no condition set is returned.
				if (condition != null)
				{
					// The fragment keeps rows whose ELEMENT_ID is a PARENT_ID in the context's
					// assignment table. It is limited to assignment rows whose ELEMENT_ID is among
					// the TMT_CLIENTS ids matching the condition.
					AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager)manager;

					StringBuffer where = new StringBuffer();
					
					where.append("ELEMENT_ID"); 
					where.append(" IN (SELECT ");
					where.append("PARENT_ID");
					where.append(" FROM ");
					where.append(attributeAssignmentManager.getTableName(contextName));
					where.append(" WHERE "); 
					where.append("ELEMENT_ID");
					where.append(" IN (SELECT ");
					where.append(NAME_ELEMENT_ID);
					where.append(" FROM ");
					where.append(TABLE_NAME);
					where.append(" WHERE "); 
					where.append(condition); //original where condition
					
					
					joinCondition.setCondition(where.toString());
				}
			}
		}
		else if (manager instanceof AssetCrossChargeManager)
		{
			// Links asset cross-charge rows whose PROJECT_CLIENT_ID is among the client ids
			// matching the condition, or among all client ids when the condition is null.
			joinCondition = new JoinCondition();

			StringBuffer where = new StringBuffer();

			where.append("ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID");
			where.append(" IN (");
			
			where.append(" SELECT ");
			where.append(NAME_ELEMENT_ID);
			where.append(" FROM ");
			where.append(getTableName());
			if(condition != null){
				where.append(" WHERE ");
		        where.append(condition);
			}
			
			joinCondition.setCondition(where.toString());
			
		}
		else if (manager instanceof CustomFieldAssignmentManager)
		{
			// Custom field assignments join only in the client context, through the FOREIGN_ID
			// column of the client custom field table. In any other context the result is null.
			if (ContextUtil.CLIENT_CONTEXT.equalsIgnoreCase(contextName))
			{
				joinCondition = new JoinCondition();

				StringBuffer where = new StringBuffer();

				where.append(CustomFieldAssignmentUtil.getTableName(ContextUtil.CLIENT_CONTEXT));
				where.append(".");
				where.append("FOREIGN_ID");
				
				where.append(" IN (");
				where.append(" SELECT ");
				where.append(NAME_ELEMENT_ID);
				where.append(" FROM ");
				where.append(getTableName());
				
				if(condition != null){
					where.append(" WHERE ");
			        where.append(condition);
				}
				
				joinCondition.setCondition(where.toString());				
			}
		}
		else 
		{
			// Any other manager type is reported through ExceptionUtil as an unsupported JOIN.
			ExceptionUtil.handleUnsupportedJoinCondition(this,manager,ExceptionUtil.JOIN);		                
		}
		return joinCondition;
	}	

	/**
	 * Like getJoinCondition, but the condition comes from the XPath container, which must be
	 * non-null because it is dereferenced in both branches. Only asset cross-charges and
	 * client-to-client joins are supported.
	 */
	public JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;
		
		if (manager instanceof AssetCrossChargeManager)
		{
			joinCondition = new JoinCondition();

			StringBuffer where = new StringBuffer();

			where.append("ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID");
			where.append(" IN (");
			
			where.append(" SELECT ");
			where.append(NAME_ELEMENT_ID);
			where.append(" FROM ");
			where.append(getTableName());
			if(container.getCondition() != null){
				where.append(" WHERE ");
		        where.append(container.getCondition());
			}
			
			joinCondition.setCondition(where.toString());
		}		
		else if (manager instanceof ClientManager) 
		{
			// Selects client rows that are the parent (PARENT_ID) of some row matching the
			// container's condition, or of any row when it has none.
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			
			where.append(NAME_ELEMENT_ID);
			where.append(" IN ( ");
			where.append(" SELECT ");
			where.append(NAME_PARENT_ID);
			where.append(" FROM ");
			where.append(TABLE_NAME);
			
			if(container.getCondition() != null){
				where.append(" WHERE ");
		        where.append(container.getCondition());
			}
			
			joinCondition.setCondition(where.toString());						
		}
		else 
		{
			ExceptionUtil.handleUnsupportedJoinCondition(this,manager,ExceptionUtil.SUB_TABLE_JOIN);		                
		}
		
		return joinCondition;
	}

	/**
	 * Builds the condition for loading by foreign key. For ClientManager, the subselect ties
	 * PARENT_ID to the row whose ELEMENT_ID equals the single bound "?" argument, and extraWhere
	 * (for example "TYPE_ID = 64") narrows the children. Module managers apply extraWhere directly
	 * to TMT_CLIENTS, and any other manager is rejected.
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;
		/*
		 * If this manager specifies parent then select PARENT_ID FROM TABLE_NAME JOIN ELEMENT_ID = ?
		 * else select from foreign manager manager
		 */
		if (manager instanceof ClientManager) 
		{
			joinCondition = new JoinCondition(TABLE_NAME);
			joinCondition.appendSubSelect(NAME_PARENT_ID,
					NAME_ELEMENT_ID, TABLE_NAME,NAME_ELEMENT_ID+"=?)");
			joinCondition.appendCondition(extraWhere);								
		}		
		else if (manager instanceof AbstractModuleManager)
		{
			/*
			 * The Manager specifies no Parent Table So apply condition
			 * directly to current table
			 */
			joinCondition = new JoinCondition();
			joinCondition.setCondition(extraWhere);
			joinCondition.setTableName(getTableName());
		}
		else
		{
			ExceptionUtil.handleUnsupportedJoinCondition(this,manager,ExceptionUtil.FOREIGN_KEY);		                
		}		
		return joinCondition;
	}	

	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
		throws RPMException, SQLException, ParseException	
	{	
        // Each child load below is gated by its own scope entry, so an empty ClientCostCenterScope
        // loads only the row itself.
        if (rpmScope instanceof ClientCostCenterScope) 
        {
            // A null scope, or a plain RPMObjectScope (a parent asked for as such), loads no related objects.
            ClientCostCenterScope scope = (ClientCostCenterScope)rpmScope;
            //Load parent
            if (scope.getParent() != null) 
            {
            	// PARENT_ID as stored in the database. In delta mode it is the old value that is
            	// compared with the parent currently on the object.
            	String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);            	
            	RPMObject newParent = null;
                
            	if (isDelta)
            	{
            		//get the new parent just in case it was loaded by now.
            		newParent = rpmObject.getParent();
            		RPMObject oldParent = null;
	                if (oldParentId != null) 
	                {
	                	oldParent = new ClientFolder();
	                	oldParent.setID(oldParentId);
	                    oldParent.setContextName(getContextName(oldParent));
	                	// If the in-memory parent has the same ID as the stored one, that parent
	                	// is reloaded in delta mode with the parent scope. Otherwise the old
	                	// parent is loaded fresh, with a null scope and not as a delta, so only
	                	// its own row is read.
	                	if (newParent != null &&  newParent.getID() != null && newParent.getID().equals(oldParentId))
	                	{
	                		oldParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
	                	}
	                	else
	                	{
	                		oldParent = loadByPrimaryKey(oldParent, null, messageContext, false);
	                	}
	                }
	                // deltaParent is called even when the row has no parent, and then receives
	                // null.
	                rpmObject.deltaParent(oldParent);
            	}
            	else
            	{
	            	if (oldParentId != null) 
	            	{
	            		// The message context cache is checked first, so a parent already loaded
	            		// in this request is reused instead of read again. The ID alone is a
	            		// placeholder ClientFolder that loadByPrimaryKey fills.
	            		newParent = messageContext.getContainerInCache(this, oldParentId);
	                    if (newParent == null) 
	                    {
	                    	newParent = new ClientFolder();
							newParent.setID(oldParentId);
	                        newParent.setContextName(getContextName(newParent));
	                    	newParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
	                    }
	                    rpmObject.setParent(newParent);
	            	}
            	}
            }
            
            //Load children
            if (isFolder(rpmObject)) 
            {
                ClientFolder folder = (ClientFolder)rpmObject;
                if (scope.getFolders() != null) 
                {
                    loadFolders(folder,scope.getFolders(), messageContext, isDelta);
                }
                if (scope.getDivisions() != null) 
                {
                    loadDivisions(folder,scope.getDivisions(), messageContext, isDelta);                    
                }
                if (scope.getClientCostCenters() != null) 
                {
                    loadClientCostCenters(folder, folder.getClientCostCenters(), scope.getClientCostCenters(), messageContext, isDelta);
                }
            }
            else 
            if (isDivision(rpmObject)) 
            {
            	Division division = (Division)rpmObject;
                if (scope.getClientCostCenters() != null) 
                {
                    loadClientCostCenters(division, division.getClientCostCenters(), scope.getClientCostCenters(), messageContext, isDelta);
                }
            }
            else 
            if (isClientCostCenter(rpmObject)) 
            {
                ClientCostCenter clientCostCenter = (ClientCostCenter)rpmObject;
                if (scope.isState()) 
                {
                	// The stage id saved by decodeRelatedFields for this row index. It may be null
                	// when STAGE_ID is empty.
                	String costCenterStageId = (String) relatedFields.get(index, ID_STAGE_ID);
                	loadState(clientCostCenter, costCenterStageId, messageContext, isDelta);
                }
                if (scope.isRtfAssignments()) {
                	loadClientRtfAssignments(clientCostCenter,null, messageContext, isDelta);
                }
                
                if (scope.isAttributeAssignments()) {
                	loadClientAttributeAssignments(clientCostCenter,null, messageContext, isDelta);
                }
                
                // Called without a scope check because loadDocumentFolder checks
                // scope.getDocumentFolder() itself.
                loadDocumentFolder(clientCostCenter,scope,messageContext, isDelta);
                                    
                if (scope.isCustomFieldAssignments())
                {
                	clientCostCenter.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields(this,clientCostCenter.getCustomFieldAssignments(), clientCostCenter,messageContext, isDelta));
                	// Custom field assignments take the cost center's context name after loading.
                	// updateObject repeats this before saving them.
                	propagateContextName(clientCostCenter,clientCostCenter.getCustomFieldAssignments());
                }                
            }    
        }
        return rpmObject;
    }
    
	/**
	 * Get the context name for client containers.
	 * @param rpmObject actual container
	 * @return context name
	 */
	private String getContextName(RPMObject rpmObject)
		throws RPMException
	{
		// Returns the client context whatever container is passed, so every loader and saver in
		// this class uses the same context.
		return ContextUtil.CLIENT_CONTEXT;
	}
    
	/**
	 * Fill in the data for the state object.
	 *
	 * @param ccc          The cost center object that is being loaded.
	 * @param stateId      The id of the stage to load
	 * @param messageContext Used to track objects (detect cycles) and to manage resources (JDBC
	 *                     connections, etc.).
	 *
	 * @exception RPMException Thrown if an error occurs during loading operation.
	 * @exception SQLException Thrown if an error occurs during access to the database.
	 * @exception ParseException Thrown if an error occurs during parsing one of the input fields.
	 */
	private void loadState(ClientCostCenter ccc, String stateId, 
				MessageContext messageContext, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		// Only the ID is set here. DatafieldManager, looked up from the CostCenterState class
		// name, fills the rest by primary key with no child scope.
		CostCenterState costCenterStage = new CostCenterState();
		costCenterStage.setID(stateId);
		//CostCenterStages are loaded by the DatafieldManager
		DatafieldManager manager = (DatafieldManager)getManagerInstance(costCenterStage.getClass().getName());
		costCenterStage = (CostCenterState)manager.loadByPrimaryKey(costCenterStage, null, messageContext, isDelta);
		
		if (isDelta)
		{
			ccc.deltaState(costCenterStage);
		}
		else
		{
			ccc.setState(costCenterStage);
		}

	}	
	
	/**
	 * Loads the single document folder of a cost center when the scope asks for one. The current
	 * folder is passed in a one-element array as the old value for delta comparison, and the cost
	 * center's ID is the foreign key argument.
	 */
	private void loadDocumentFolder(ClientCostCenter clientCostCenter, ClientCostCenterScope scope, MessageContext messageContext, boolean isDelta)
		throws RPMException, ParseException, SQLException
	{		
		if (scope.getDocumentFolder() != null) 
		{
			DocumentManager manager = (DocumentManager)getManagerInstance(DocumentFolder.class.getName());
			RPMObject[] oldDocumentFolder = {clientCostCenter.getDocumentFolder()};
										
			Object[] args = {clientCostCenter.getID()};
			ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(clientCostCenter, oldDocumentFolder, scope.getDocumentFolder(), messageContext, 
					   													 this, args, null, ContextUtil.CLIENT_DOCUMENT_CONTEXT, isDelta);
			// Only the first result is used. An empty or null result leaves the existing folder on
			// the cost center unchanged.
			if (temp != null && !temp.isEmpty())
			{
				//There should only be one
				DocumentFolder documentFolder = (DocumentFolder)temp.get(0);
				// The loaded folder is given the client document context so later saves and loads
				// handle it as a client document.
				documentFolder.setContextName(ContextUtil.CLIENT_DOCUMENT_CONTEXT);
				clientCostCenter.setDocumentFolder(documentFolder);
			}					
		}		
	}	
	
	/**
	 * Save the document folder related to this container
	 * @param clientCostCenter cost center to save document folder for it.
	 * @param scope defines scope of this operation.
	 * @param messageContext used to retrieve user.
	 * @return container with assigned document folder.
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException 
	 */
	private ClientCostCenter saveDocumentFolder(ClientCostCenter clientCostCenter,
			ClientCostCenterScope scope,
			MessageContext messageContext) throws RPMException, SQLException, ParseException
	{
		// A save happens only when the scope asks for the folder and the cost center has one.
		// Otherwise the cost center is returned untouched.
		if (scope.getDocumentFolder() != null &&
			clientCostCenter.getDocumentFolder() != null)
		{
			DocumentManager manager = (DocumentManager)getManagerInstance(DocumentFolder.class.getName());
			
			DocumentFolder documentFolder = clientCostCenter.getDocumentFolder();
			// The parent is set to the cost center before saving so the folder is written under
			// it.
			documentFolder.setParent(clientCostCenter);
			manager.internalSave(documentFolder,scope.getDocumentFolder(),messageContext);
			//always reset context name after saving
			documentFolder.setContextName(ContextUtil.CLIENT_DOCUMENT_CONTEXT);
			clientCostCenter.setDocumentFolder(documentFolder);
		}
		return clientCostCenter;
	}
	
	/**
	 * Get the assigned attribute assignments
	 *
	 */
	private void loadClientAttributeAssignments(ClientCostCenter clientCostCenter, RPMObjectScope scope, 
				MessageContext messageContext, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		// get the AttributeAssignmentManager
		AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager)getManagerInstance(AttributeAssignment.class.getName());		
		
		//load external by foreign key	
		Object[] args = {clientCostCenter.getID()};
		// Loads with a null child scope, so only the assignment rows are read, keyed by the cost
		// center's ID in the client context.
		ArrayList temp = attributeAssignmentManager.loadByForeignKey(clientCostCenter.getAttributeAssignments(), null , messageContext, this, args, null, getContextName(clientCostCenter), isDelta);
		// Each loaded assignment gets the cost center as its parent. An empty result keeps the
		// existing array instead of clearing it.
		if (temp != null && !temp.isEmpty())
		{
			setParent(temp, clientCostCenter);
			AttributeAssignment[] aa = new AttributeAssignment[temp.size()];
			temp.toArray(aa);
			clientCostCenter.setAttributeAssignments(aa);
		}
	}

	/**
	 * Get the assigned rtf assignments
	 *
	 */
	private void loadClientRtfAssignments(ClientCostCenter clientCostCenter, RPMObjectScope scope, 
				MessageContext messageContext, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		// get the RtfAssignmentManager
		RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager)getManagerInstance(RtfAssignment.class.getName());
		
		//load by foreign key		
		Object[] args = {clientCostCenter.getID()};
		// The caller passes a null scope, so the RTF assignments load without any nested objects.
		// The cost center is given as the specified parent.
		ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(
							clientCostCenter,
							clientCostCenter.getRtfAssignments(),
							scope, 
							messageContext,
							this, 
							args, 
							null,
							getContextName(clientCostCenter), isDelta);

		RtfAssignment[] rtfAssignments = null;
		if (temp != null && !temp.isEmpty())
		{
			setParent(temp, clientCostCenter);
			rtfAssignments = new RtfAssignment[temp.size()];
			temp.toArray(rtfAssignments);
			clientCostCenter.setRtfAssignments(rtfAssignments);
		}
	}	
    
	/**
     * Load the history of a client cost center; does nothing.
     *
     */
    private void loadClientCostCenterHistory(ClientCostCenter clientCostCenter, MessageContext messageContext, boolean isDelta)
    	throws RPMException, SQLException, ParseException
    {  
    }
    
	/**
	 * Get the assigned folders
	 *
	 */
	private void loadFolders(ClientFolder folder, ClientCostCenterScope scope, MessageContext messageContext, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		ClientFolder[] oldChildren = folder.getFolders();
		// The cost center's own manager loads the children by the folder's ID, and the literal
		// TYPE_ID filter keeps only subfolders (type 64).
		ArrayList temp = loadByForeignKey(oldChildren, scope, messageContext, this, new Object[]{folder.getID()}, "TYPE_ID = 64", getContextName(folder), isDelta);
		// Unlike the assignment loaders, an empty but non-null result replaces the children with
		// an empty array.
		if (temp != null)
		{
			ClientFolder[] children = new ClientFolder[temp.size()];
			temp.toArray(children);
			folder.setFolders(children);
		}
	}
	
	/**
	 * Get the assigned divisions.
	 */
	private void loadDivisions(ClientFolder folder, ClientCostCenterScope scope, MessageContext messageContext, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		Division[] oldChildren = folder.getDivisions();
		// Same as loadFolders, but "TYPE_ID = 326" keeps only divisions.
		ArrayList temp = loadByForeignKey(oldChildren, scope, messageContext, this, new Object[]{folder.getID()}, "TYPE_ID = 326", getContextName(folder), isDelta);
		if (temp != null)
		{
			Division[] children = new Division[temp.size()];
			temp.toArray(children);
			folder.setDivisions(children);
		}
	}
	
	/**
	 * Get the assigned Client Cost Centers.
	 */
	private void loadClientCostCenters(RPMObject rpmObject, ClientCostCenter[] oldChildren, ClientCostCenterScope scope, MessageContext messageContext, boolean isDelta)
		throws RPMException, SQLException, ParseException
	{
		// Serves both folders and divisions. "TYPE_ID = 229" limits the children to client cost
		// centers under rpmObject's ID.
		ArrayList temp = loadByForeignKey(oldChildren, scope, messageContext, this, new Object[]{rpmObject.getID()}, "TYPE_ID = 229", getContextName(rpmObject), isDelta);
		if (temp != null)
		{
			ClientCostCenter[] children = new ClientCostCenter[temp.size()];
			temp.toArray(children);
			// The children are stored back only on a folder or a division. For any other type they
			// are loaded and then dropped.
			if (isFolder(rpmObject))
			{
				((ClientFolder)rpmObject).setClientCostCenters(children);
			}
			else if (isDivision(rpmObject))
			{
				((Division)rpmObject).setClientCostCenters(children);
			}
		}
	}		
	
	//===========================================================================
	// Insert/update methods
	//===========================================================================
		
	/**
	 * Create an object in the database.
	 *
	 * @param rpmObject The object to insert in the database
	 * @param messageContext Used to track objects (detect cycles) and to manage resources
	 *        (JDBC connections, etc.).
	 */
	public void createObject (
			RPMObject rpmObject,
			MessageContext messageContext) 
		throws SQLException, RPMException
	{
		//a missing default flag is saved as false
		if (rpmObject instanceof ClientCostCenter)
		{
			// A cost center with no default flag gets false before the insert, so the container
			// never holds a null flag after creation.
			if (((ClientCostCenter)rpmObject).getDefaultFlag() == null)
			{
				((ClientCostCenter)rpmObject).setDefaultFlag(new Boolean(false));
			}
		}
		// The ID returned by SP_I_CLIENT becomes the container's ID, so the object can be
		// addressed by later updates in the same save.
		rpmObject.setID(SP_I_CLIENT((GenericClient)rpmObject,messageContext));
	}
	/**
	 * Update an object in the database, calling the update procedure of
	 * each modified field and saving the children requested by the scope.
	 *
	 * @param rpmObject The object to update in the database
	 * @param rpmScope Scope defining which children are saved
	 * @param messageContext Used to track objects (detect cycles) and to manage resources
	 *        (JDBC connections, etc.).
	 */
	public RPMObject updateObject (
			RPMObject rpmObject,
			RPMObjectScope rpmScope,
			MessageContext messageContext)
		throws SQLException, RPMException, ParseException
	{
		// The cast requires a ClientCostCenterScope or null. Any other scope type throws
		// ClassCastException.
		ClientCostCenterScope clientCostCenterScope = (ClientCostCenterScope)rpmScope;

        GenericClient temp = (GenericClient)rpmObject;
        
		// Name and description are written only when their modified flags are set, each through
		// its own procedure.
		if (temp.testNameModified()) 
		{
			SP_U_CLIENT_NAME(temp, messageContext);
		}

		if (temp.testDescriptionModified()) 
		{
		    SP_U_CLIENT_DESC(temp, messageContext);
		}
		
		// Folders, divisions and any other non-cost-center type save children only when a scope is
		// given. Cost centers save their state, flags and assignments instead.
		if (!isClientCostCenter(rpmObject))
		{			
			if (clientCostCenterScope != null) 
			{
	            rpmObject = updateChildren(rpmObject, clientCostCenterScope, messageContext);
	        }
		}
		else
		{
			//ClientCostCenter
			ClientCostCenter ccc = (ClientCostCenter)rpmObject;
			if (ccc.testDefaultFlagModified())
			{
				// The procedure is called whenever the flag is set to true or false, so turning the
				// flag off is written as well.
				if(ccc.getDefaultFlag() != null)
				{
					// Called whenever a modified flag is non-null, so both setting and clearing
					// the default are written. A flag modified to null is not written at all.
					SP_U_CLIENT_DEFAULT(ccc, messageContext);
				}			
			}

			// The stage procedure runs if the state changed under a scope that includes state, or
			// if the external ID changed under any scope. Both values are written together, so
			// either change rewrites both.
			if ((clientCostCenterScope != null && clientCostCenterScope.isState() && ccc.testStateModified()) || ccc.testExternalIDModified())
			{								
				SP_U_CLIENT_STAGE_ID(ccc, messageContext);
			}

			if(clientCostCenterScope != null && clientCostCenterScope.isRtfAssignments()){
				saveRtfAssignments(ccc,rpmScope,messageContext);
			}
			
			if(clientCostCenterScope != null && clientCostCenterScope.isAttributeAssignments()){
				saveAttributeAssignments(ccc,rpmScope,messageContext);
			}
			
			// The scope is null-checked before each child save, because updateObject may be called
			// without a scope.
			if( null != clientCostCenterScope && clientCostCenterScope.getDocumentFolder() != null){
				saveDocumentFolder(ccc, clientCostCenterScope, messageContext);
		    }

			// The context name is set on the custom field assignments before updateChildren runs.
			// The boolean tells updateChildren whether the scope requested them.
			propagateContextName(ccc,ccc.getCustomFieldAssignments());
			ccc.setCustomFieldAssignments(
					(CustomFieldAssignment[])updateChildren(ccc,
					ccc.getCustomFieldAssignments(),
					clientCostCenterScope != null && clientCostCenterScope.isCustomFieldAssignments(),
							messageContext,
							null));// did not ask for childscope so, just getting the data loaded
			
		}
		
		return rpmObject;		
	}
	
	private boolean isDefaultClientCostCenter(ClientCostCenter ccc)
	{
		return (ccc.getDefaultFlag() != null) && 
				ccc.getDefaultFlag().booleanValue();
	}

	/**
	 * Update children objects (related rows in the database).
	 *
	 * The messageContext is used to track objects (detect cycles) and to manage
	 * resources (JDBC connections, etc.) that may be shared between the object
	 * being saved and other objects that need to be saved as part of this commit
	 * operation.
	 *
	 * @param rpmObject The object whose children are saved
	 * @param messageContext Used to track objects (detect cycles) and to manage resources
	 *        (JDBC connections, etc.).
	 */
	protected RPMObject updateChildren (RPMObject rpmObject,
			RPMObjectScope rpmScope,
			MessageContext messageContext)
		throws RPMException, SQLException, ParseException
	{
		// The caller passes a non-null ClientCostCenterScope, since the scope's getters are called
		// without a null check. Each child array is saved only when canSaveChildren allows it.
		ClientCostCenterScope clientCostCenterScope = (ClientCostCenterScope)rpmScope;
        if (isFolder(rpmObject)) 
        {
            ClientFolder folder = (ClientFolder)rpmObject;
            // Subfolders, divisions and cost centers are saved in that order, and each saved array
            // replaces the folder's array.
            if (canSaveChildren(clientCostCenterScope.getFolders(), folder.getFolders())) 
            {
                ClientFolder[] children = (ClientFolder[])saveChildren(folder,folder.getFolders(),clientCostCenterScope.getFolders(), messageContext);
                folder.setFolders(children);
            }
            if (canSaveChildren(clientCostCenterScope.getDivisions(), folder.getDivisions())) 
            {
                Division[] children = (Division[])saveChildren(folder,folder.getDivisions(),clientCostCenterScope.getDivisions(),messageContext);
                folder.setDivisions(children);
            }
            if (canSaveChildren(clientCostCenterScope.getClientCostCenters(), folder.getClientCostCenters())) 
            {
                ClientCostCenter[] children = (ClientCostCenter[])saveChildren(folder,folder.getClientCostCenters(),clientCostCenterScope.getClientCostCenters(),messageContext);
                folder.setClientCostCenters(children);                
            }	            		            	
        }
        else 
        if (isDivision(rpmObject)) 
        {
        	Division division = (Division)rpmObject;
            if (canSaveChildren(clientCostCenterScope.getClientCostCenters(), division.getClientCostCenters())) 
            {
                ClientCostCenter[] children = (ClientCostCenter[])saveChildren(division, division.getClientCostCenters(),clientCostCenterScope.getClientCostCenters(), messageContext);
                division.setClientCostCenters(children);
            }
        }	
		return rpmObject;
	}
	
	/**
	 * Save children objects (folders, divisions or cost centers) (related rows in the database).
	 *
	 * The messageContext is used to track objects (detect cycles) and to manage
	 * resources (JDBC connections, etc.) that may be shared between the object
	 * being saved and other objects that need to be saved as part of this commit
	 * operation.
	 *
	 * @param parent The object to save children for
	 * @param children List of children to be saved
	 * @param childrenScope Scope defining which branches of each child will be saved
	 * @param messageContext Used to track objects (detect cycles) and to manage resources
	 *        (JDBC connections, etc.).
	 */
	private RPMObject[] saveChildren (RPMObject parent,
	                                  RPMObject[] children,
	                                  ClientCostCenterScope childrenScope,
	                                  MessageContext messageContext)
		throws RPMException, SQLException, ParseException
	{	
		// Delegates to the inherited five-argument updateChildren with a trailing null. The
		// returned array replaces the caller's children.
		children = updateChildren(parent,
								   children,
								   childrenScope,
								   messageContext,
								   null);	
		return children;
	}
	
	/**
	 * Children are saved only when the scope names them and the parent holds an array. For
	 * example, a folder scope set with getFolders() null saves nothing.
	 */
	private boolean canSaveChildren(ClientCostCenterScope childrenScope, RPMObject[] children) 
	{
		return (childrenScope != null && children != null);
	}

	private boolean isFolder(RPMObject rpmObject) 
	{
	    // The type ID is unboxed, so the container must carry a type id. decodeRow assigns one on
	    // load.
	    return rpmObject.retrieveTypeID().intValue() == 64;
	}

	private boolean isDivision(RPMObject rpmObject) 
	{
	    return rpmObject.retrieveTypeID().intValue() == 326;
	}

	private boolean isClientCostCenter(RPMObject rpmObject) 
	{
	    return rpmObject.retrieveTypeID().intValue() == 229;
	}
	
	/**
	 * updateObject calls this only after checking isRtfAssignments, so the flag passed on is true
	 * there. A null child scope saves only the assignments themselves.
	 */
	private ClientCostCenter saveRtfAssignments(ClientCostCenter cccObject, RPMObjectScope rpmScope, MessageContext messageContext)
		throws RPMException,SQLException,ParseException{
	
			ClientCostCenterScope clientCostCenterScope = (ClientCostCenterScope)rpmScope;
			cccObject.setRtfAssignments((com.ibm.rpm.applicationadministration.containers.RtfAssignment[])updateChildren(cccObject,
							cccObject.getRtfAssignments(),
							clientCostCenterScope.isRtfAssignments(),
							messageContext,
							null));// did not ask for childscope so, just getting the data loaded
		return cccObject;
	}	
	
	/**
	 * The attribute-assignment counterpart of saveRtfAssignments, called under the same
	 * isAttributeAssignments check.
	 */
	private ClientCostCenter saveAttributeAssignments(ClientCostCenter cccObject, RPMObjectScope rpmScope, MessageContext messageContext)
		throws RPMException,SQLException,ParseException{
	
			ClientCostCenterScope clientCostCenterScope = (ClientCostCenterScope)rpmScope;
			cccObject.setAttributeAssignments((AttributeAssignment[])updateChildren(cccObject,
							cccObject.getAttributeAssignments(),
							clientCostCenterScope.isAttributeAssignments(),
							messageContext,
							null));// did not ask for childscope so, just getting the data loaded
		return cccObject;
	}	
	
	
	//===========================================================================
	//This is calling stored procedures 
	// containing the optimized primitive saving function
	//===========================================================================	
 
 	/**
 	 * Deletion of primitive GenericClient object.
 	 * 
 	 * @param rpmObject
 	 * @param messageContext
 	 * @throws RPMException is a wrapper of underlying exceptions
 	 * @throws SQLException
 	 */
 	private void SP_D_CLIENT(RPMObject rpmObject, MessageContext messageContext) 
 		throws RPMException, SQLException
 	{
 		// Arguments are the ID, the parent ID resolved by ManagerUtil from TMT_CLIENTS, the
 		// literal "X" and the user ID.
 		String name = "SP_D_CLIENT";
 		Object[] args = new Object[4];
 		
 		args[0] = rpmObject.getID();
 		
 		args[1] = ManagerUtil.getParentId(this, rpmObject, messageContext, getTableName());
 		args[2] = "X";
 		// With no user in the context, the user argument stays null instead of failing.
 		if(getUser(messageContext) != null)
 		{
 			args[3] = getUser(messageContext).getID();
 		}
		executeProcedure(messageContext, name, args);
 	}
 	
 	/**
 	 * Insertion of primitive GenericClient object.
 	 * 
 	 * @param rpmObject
 	 * @param messageContext
 	 * @throws SQLException
 	 * @throws RPMException is a wrapper of underlying exceptions
 	 */
 	private String SP_I_CLIENT(GenericClient rpmObject, MessageContext messageContext) 
 		throws SQLException, RPMException
 	{
 		// Arguments are name, parent ID (null for a root container), type id and user ID. Unlike
 		// delete, the user must be present because getUser is dereferenced directly.
 		String name = "SP_I_CLIENT";
 		Object[] args = new Object[4];
 		
 		args[0] = rpmObject.getName();
 		
 		if (rpmObject.getParent() != null) 
 		{
 			args[1] = rpmObject.getParent().getID();
	    }
 		
 		args[2] = rpmObject.retrieveTypeID();
 		
 		args[3] = getUser(messageContext).getID();
 		
		// The procedure's result is returned, and createObject uses it as the new ELEMENT_ID.
		return executeProcedure(messageContext, name, args);
 	}	
 	
	private String SP_U_CLIENT_NAME(GenericClient rpmObject, MessageContext messageContext) 
	throws SQLException, RPMException
	{
		String elementId = null;
		
		String name = "SP_U_CLIENT_NAME";
		// Arguments are ID, new name and user ID. updateObject calls this only when the name is
		// modified.
		Object[] args = new Object[3];
		
		args[0] = rpmObject.getID();		
		args[1] = rpmObject.getName();
		args[2] = getUser(messageContext).getID();
		
		elementId = executeProcedure(messageContext, name, args);
					
		return elementId;
	}	
	
	private String SP_U_CLIENT_DESC(GenericClient rpmObject, MessageContext messageContext) 
	throws SQLException, RPMException
	{
		String elementId = null;
		
		String name = "SP_U_CLIENT_DESC";
		Object[] args = new Object[4];
		
		args[0] = rpmObject.getID();		
		// The label argument is always null here. Only the description is sent.
		args[1] = null; // Element Label
		args[2] = rpmObject.getDescription(); // Description
		args[3] = getUser(messageContext).getID();
		
		elementId = executeProcedure(messageContext, name, args);
					
		return elementId;
	}	
	
	/**
	 * Special procedure for default cost center with 
	 * special checks for mutual exclusion of other default centers and visiblitity authorisation
	 * for accessed containers.
	 * @param cccObject
	 * @param messageContext
	 * @throws SQLException
	 * @throws RPMException
	 */
	private String SP_U_CLIENT_DEFAULT(ClientCostCenter cccObject, MessageContext messageContext)
		throws SQLException, RPMException
	{
		String elementId = null;
		
		String name = "SP_U_CLIENT_DEFAULT";
		Object[] args = new Object[3];
		
		args[0] = cccObject.getID();		
		// True maps to "Y". False and null both map to "N", although updateObject only calls this
		// when the flag is non-null.
		args[1] = (cccObject.getDefaultFlag() != null && cccObject.getDefaultFlag().booleanValue()) ? FLAG_YES : FLAG_NO;
		args[2] = getUser(messageContext).getID();
		
		elementId = executeProcedure(messageContext, name, args);
					
		return elementId;		
	}
	
	private void SP_U_CLIENT_STAGE_ID(ClientCostCenter ccc, MessageContext messageContext) 
		throws SQLException, RPMException 
	{		
		String procedureName = "SP_U_CLIENT_STAGE_ID";
		Object[] args = new Object[4];
		
		args[0] = ccc.getID();
		// Without a state, args[1] stays null. Otherwise the state's ID is converted to an Integer
		// before being passed.
		if (ccc.getState() != null) 
		{
		    args[1] = new Integer(ccc.getState().getID());
		}
		args[2] = ccc.getExternalID();
		args[3] = getUser(messageContext).getID();
		
		// The external ID is always sent with the stage, so a change to either one writes both.
		executeProcedure(messageContext, "SP_U_CLIENT_STAGE_ID", args);
	}

	private String SP_U_CLIENT_REVISION	(
			RPMObject rpmObject,
			MessageContext messageContext)
		throws SQLException, RPMException
	{
		ClientCostCenter ccc = (ClientCostCenter)rpmObject;
		String name = "SP_U_CLIENT_REVISION";
		Object[] args = new Object[6];
		
		args[0] = ccc.getID();
		args[1] = new Integer(0);
		args[2] = new Integer(137);
		args[3] = new Integer(920);

		// the change brief of the latest status update is saved as revision history
		StatusUpdate[] statusUpdates = ccc.getStatusUpdates();
		if (statusUpdates != null && statusUpdates.length != 0)
		{
		    StatusUpdate statusUpdate = statusUpdates[statusUpdates.length - 1];
			args[4] = statusUpdate.getChangeBrief();
		}
		args[5] = getUser(messageContext).getID();
		
		String elementId = executeProcedure(messageContext, name, args);
			
		return elementId;
	}

	private void SP_CKIN_CLIENT(
			RPMObject rpmObject,
			MessageContext messageContext)
	throws SQLException, RPMException
	{	
		// Check-in passes 0 as the update-history argument, as do check-out and undo check-out.
		String name = "SP_CKIN_CLIENT";
		// PK_ID IN VARCHAR2 DEFAULT NULL,
		// PK_PROVIDE_UPADTE_HIST IN DECIMAL,
		// PK_UPDATE_USER	IN VARCHAR2 DEFAULT NULL
		Object[] args = new Object[3];
	
		args[0] = rpmObject.getID();
		args[1] = new Integer(0);
		args[2] = getUser(messageContext).getID();
	
		executeProcedure(messageContext, name, args);
	}

	private void SP_CKOUT_CLIENT(
			RPMObject rpmObject,
			MessageContext messageContext)
	throws SQLException, RPMException
	{
		String name = "SP_CKOUT_CLIENT";
		// PK_ID IN VARCHAR2,
		// PK_PROVIDE_UPADTE_HIST IN DECIMAL,
		// PK_UPDATE_USER	IN VARCHAR2 DEFAULT NULL
		Object[] args = new Object[3];
	
		args[0] = rpmObject.getID();
		args[1] = new Integer(0);
		args[2] = getUser(messageContext).getID();
	
		executeProcedure(messageContext, name, args);
	}

	private void SP_UCKOUT_CLIENT(
			RPMObject rpmObject,
			MessageContext messageContext)
	throws SQLException, RPMException
	{
		String name = "SP_UCKOUT_CLIENT";
		// PK_ID IN VARCHAR2,
		// PK_PROVIDE_UPADTE_HIST IN DECIMAL,
		// PK_UPDATE_USER	IN VARCHAR2 DEFAULT NULL
		Object[] args = new Object[3];
	
		args[0] = rpmObject.getID();
		args[1] = new Integer(0);
		args[2] = getUser(messageContext).getID();
	
		executeProcedure(messageContext, name, args);
	}
    
    /* ================================================ */
    //
    // Check in / check out support
    //
    // ================================================ */

    public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException 
    {
        // SQL failures are passed to ExceptionUtil.handleException. An RPMException from the
        // procedure call propagates unchanged.
        try 
        {
            SP_CKIN_CLIENT(rpmObject, messageContext);
        }
        catch (SQLException s) 
        {
            ExceptionUtil.handleException(this, s);
        }
    }

    /**
     * Undoes a check-out through SP_UCKOUT_CLIENT, with the same error handling as checkinObject.
     */
    public void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException 
    {
        try 
        {
            SP_UCKOUT_CLIENT(rpmObject, messageContext);
        }
        catch (SQLException s) 
        {
            ExceptionUtil.handleException(this, s);
        }
    }

    /**
     * Checks out through SP_CKOUT_CLIENT, with the same error handling as checkinObject.
     */
    public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException 
    {
        try 
        {
            SP_CKOUT_CLIENT(rpmObject, messageContext);
        }
        catch (SQLException s) 
        {
            ExceptionUtil.handleException(this, s);
        }
    }

    /**
     * True only when the record status is "O", compared case-insensitively. A null status gives
     * false.
     */
    public boolean isCheckedOut(MessageContext context, RPMObject rpmObject) throws RPMException, SQLException
    {
        String status = ManagerUtil.retrieveRecStatus(context, rpmObject);
        if (status != null)
    		return status.equalsIgnoreCase("O");
    	else
            return false;
    }

    /**
     * True for any non-null status other than "O". A null status gives false, so both checks are
     * false when the status cannot be read.
     */
    public boolean isCheckedIn(MessageContext context, RPMObject rpmObject) throws RPMException, SQLException
    {
        String status = ManagerUtil.retrieveRecStatus(context, rpmObject);
        if (status != null)
    		return !status.equalsIgnoreCase("O");
    	else
            return false;
    }
}
