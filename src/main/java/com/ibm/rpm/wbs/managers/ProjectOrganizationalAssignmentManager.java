package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.OrganizationType;
import com.ibm.rpm.applicationadministration.containers.Organizational;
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
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

//********************************************************************
/**
* Project Organizational Assignment manager that provides database access for Project Organizational Assignment.<br>
* Contains a reference to the Project and the organizational element assigned to the project.<br>
*/
//********************************************************************

public class ProjectOrganizationalAssignmentManager extends AbstractRPMObjectManager
{
   // Container classes
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
	private static final HashSet CONTAINERS = new HashSet();
	
	//property and database element ids
	public static final int ID_ELEMENT_ID = 1;
	public static final int TYPE_ELEMENT_ID = 1;
	public static final String NAME_ELEMENT_ID = "PRJ_ASSIGNED_ORG.ELEMENT_ID" ;
	/**
	 * This names the same column as NAME_PROJECT_ID.
	 */
	public static final String NAME_PARENT_ID = "PRJ_ASSIGNED_ORG.PROJECT_ID" ;
	public static final String PROPERTY_ELEMENT_ID = "ID" ;

	/**
	 * Each ID_ constant is the 1-based position of its column in FIELD_NAMES, so it must stay
	 * equal to that index.
	 */
	public static final int ID_PROJECT_ID = 2;
	public static final int TYPE_PROJECT_ID = 1;
	public static final String NAME_PROJECT_ID = "PRJ_ASSIGNED_ORG.PROJECT_ID";
	public static final String PROPERTY_PROJECT_ID = "PARENT";
	
	public static final int ID_ORG_ID = 3;
	public static final int TYPE_ORG_ID = 1;
	public static final String NAME_ORG_ID = "PRJ_ASSIGNED_ORG.ORG_ID";
	public static final String PROPERTY_ORG_ID = "ORGANIZATIONAL";
	
	public static final int ID_DATAFIELD = 4;
	public static final int TYPE_DATAFIELD = Types.INTEGER;
	public static final String NAME_DATAFIELD = "PRJ_ASSIGNED_ORG.DATAFIELD";
	public static final String PROPERTY_DATAFIELD = "ORGANIZATIONTYPE";
	
	public static final int ID_REC_USER = 5;
	public static final int TYPE_REC_USER = 1;
	public static final String NAME_REC_USER = "PRJ_ASSIGNED_ORG.REC_USER";
	
	public static final int ID_REC_DATETIME = 6;
	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME = "PRJ_ASSIGNED_ORG.REC_DATETIME";
	
	public static final String TABLE_NAME = "PRJ_ASSIGNED_ORG" ;//table name

	/**
	 * The order here fixes the result-set column positions. decodeRow reads column 1 as the ID,
	 * and decodeRelatedFields reads column 3 as the organizational ID and column 4 as the
	 * organization type by the ID_ORG_ID and ID_DATAFIELD constants. Reordering this array without
	 * changing those constants reads the wrong columns.
	 */
	private static final String[] FIELD_NAMES = {
		NAME_ELEMENT_ID, NAME_PROJECT_ID, NAME_ORG_ID, NAME_DATAFIELD, NAME_REC_USER, NAME_REC_DATETIME
	};

	private static final String ALL_FIELDS;
   
	static {
	    // Registering the container class lets the factory map ProjectOrganizationalAssignment to
	    // this manager. This runs once, when the class is loaded.
	    CONTAINERS.add(ProjectOrganizationalAssignment.class.getName());
	   
		String[] allContainers = new String[CONTAINERS.size()];
		CONTAINERS.toArray(allContainers);
	 
	   for (int i = 0; i < allContainers.length; i++) {
	      RPMManagerFactory.getInstance().addContainerToMap(allContainers[i], ProjectOrganizationalAssignmentManager.class);
	   }
	   
	   // property to database column mapping
	   FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
	   // Properties left out of this map, such as the record user and timestamp, have no column
	   // mapping through getPropertiesMap.
	   FIELDPROPERTYMAP.put(PROPERTY_PROJECT_ID, NAME_PROJECT_ID);
	   FIELDPROPERTYMAP.put(PROPERTY_ORG_ID, NAME_ORG_ID);
	   FIELDPROPERTYMAP.put(PROPERTY_DATAFIELD, NAME_DATAFIELD);
	   
		// This relies on FIELD_NAMES being initialized before this static block, which holds
		// because it is declared earlier. The array must not be empty, or index 0 fails. For
		// example, with three names the result is "A,B,C".
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
	}
	
	/**
	 * @return table name.
	 */
	public String getTableName(){
		return TABLE_NAME;
	}

	/**
	 * @return names of all database fields.
	 */
	protected String[] getFieldsNames(){
		return FIELD_NAMES;
	}

	/**
	 * @return comma separated list of all database fields.
	 */
	protected String getAllFields(){
		return ALL_FIELDS;
	}

	/**
	 * @return primarykey name.
	 */
	public String getPrimaryKey(){
		return NAME_ELEMENT_ID;
	}

	/**
	 * This returns the property to database column map.
	 * @return HashMap : property to database column map
	 */
	protected HashMap getPropertiesMap() {
		return FIELDPROPERTYMAP;
	}
	
	/**
	 * Returns joinCondition. The join condition is valid only if a <b>foreign
	 * key</b> relationship exists between the <b>object managed</b> by the
	 * current manager and the <b>parentManager</b>. <br>
	 * 
	 * @param parentManager
	 *            is a reference for the manager associated
	 *            with <b>parent</b> container.
	 * @param extraWhere
	 *            condition passed on to the join condition.
	 * @param contextName
	 *            context name.
	 * @return The join condition representing the arguments, or
	 *         <code>null</code> if no join relationship is supported.
	 * @throws RPMException
	 *             if the parentManager is not supported in match.
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager parentManager, String extraWhere, String contextName) throws RPMException
	{
		JoinCondition foreignKeyJoinCondition = null;
		
		if (parentManager instanceof WbsManager) // Common Project Object
		{
			foreignKeyJoinCondition = new JoinCondition(TABLE_NAME, extraWhere);
			// Only a WBS parent is supported. The placeholder is bound to the parent project's ID,
			// so rows are restricted to that project. Any other parent manager goes to the
			// exception handler, and null is returned if the handler does not throw.
			foreignKeyJoinCondition.appendCondition("PROJECT_ID=?");
		}
		else
		{
			// handle this using the ExceptionUtil
			ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.FOREIGN_KEY);
		}
		
		return foreignKeyJoinCondition;
	}
	
	protected JoinCondition getJoinCondition(RPMObjectManager parentManager, String condition, int level, String containerName, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		
		if (parentManager == null) // If this manager is root, we have currently a problem
		{
			ExceptionUtil.handleNoParentManager(this, containerName);
		}
		else
		{
			ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.JOIN);
		}
		
		// No direct join is supported. This is null whenever the handlers above return without
		// throwing.
		return joinCondition;
	}
	
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager parentManager, String condition, int level, String containerName, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		
			// This builds a sub-select that matches TMT_WBS.ELEMENT_ID of the parent against
			// PRJ_ASSIGNED_ORG.PROJECT_ID. It is used for any parent manager without checking its
			// type.
			joinCondition = JoinCondition.createSubSelect("TMT_WBS.ELEMENT_ID", NAME_PROJECT_ID, TABLE_NAME, condition);
	
		return joinCondition;
	}
	
	/**
    * @see AbstractRPMObjectManager#createContainer(ResultSet, MessageContext)
	 */
	protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext)
	   throws RPMException, SQLException
	{
		return new ProjectOrganizationalAssignment();
	} 
	/**
	 * @see AbstractRPMObjectManager#decodeRow(ResultSet, RPMObject, boolean)
	 */
	protected RPMObject decodeRow(ResultSet resultSet, RPMObject container, boolean isDelta)
		throws RPMException, SQLException, java.text.ParseException
	{
		// Only the element ID in column 1 is decoded here. The related columns are handled by
		// decodeRelatedFields and loadRelatedObjects.
		int position = 1;
		
	   //set id
		container.setID(resultSet.getString(position++));

	   return container;
	}
	
	/**
	 * @see AbstractRPMObjectManager#decodeRelatedFields(ResultSet, FieldValueMap, int)
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int position)
	throws RPMException, SQLException
	{
		//Add ORG ID
		relatedFields.put(position, ID_ORG_ID, resultSet.getString(ID_ORG_ID));
		//Add data field ID
		relatedFields.put(position, ID_DATAFIELD, ManagerUtil.intIdToStringId(resultSet.getInt(ID_DATAFIELD)));
		
		// The organization type is stored as an integer and converted to the string ID form, so it
		// is never null here even when the column is SQL NULL.
		return relatedFields;
	}
	
	/**
	 * @see AbstractRPMObjectManager#loadRelatedObjects(RPMObject, RPMObjectScope, MessageContext, FieldValueMap, int, boolean)
	 */
	protected RPMObject loadRelatedObjects(RPMObject element, RPMObjectScope objectScope, MessageContext messageContext, FieldValueMap relatedFields, int position, boolean isDelta)
		throws RPMException, SQLException, java.text.ParseException
	{
		ProjectOrganizationalAssignment orgElement = (ProjectOrganizationalAssignment) element;
		
		// A null organizational ID means no organizational element is attached, and that part is
		// skipped.
		String parentID = (String) relatedFields.get(position, ID_ORG_ID);
			
		// we have a related object
		
		if (parentID != null)
		{
			// In lazy mode the container gets a stub holding only the ID as a delta. In full mode
			// the stub serves as the key for a database load.
			Organizational organizational = new Organizational();
			organizational.setID(parentID);
			
			if (isDelta)
			{
				// we should set the related field
				orgElement.deltaOrganizational(organizational);
			}
			else
			{
				// The organizational object is loaded through the manager registered for
				// Organization. The loaded result replaces the stub.
				RPMObjectManager organizationManager = RPMManagerFactory.getInstance().getRPMObjectManager(Organization.class);
				organizational = (Organizational) organizationManager.loadByPrimaryKey(organizational, null, messageContext, isDelta);
				// this is a full load of the related objects, we set the object
				orgElement.setOrganizational(organizational);
			}
		}
		
		//Organization Type
		parentID = (String) relatedFields.get(position, ID_DATAFIELD);

		if (parentID != null)
		{
			OrganizationType organizationType = new OrganizationType();
			organizationType.setID(parentID);
			
			if (isDelta)
			{
				// we should set the related field
				orgElement.deltaOrganizationType(organizationType);
			}
			else
			{
				// This mirrors the organizational branch, with the organization type loaded by its
				// own manager.
				RPMObjectManager organizationTypeManager = RPMManagerFactory.getInstance().getRPMObjectManager(OrganizationType.class);
				organizationType = (OrganizationType) organizationTypeManager.loadByPrimaryKey(organizationType, null, messageContext, isDelta);
				// this is a full load of the related objects, we set the object
				orgElement.setOrganizationType(organizationType);
			}
		}		
		
		return element;
	}
 
	/**
	 * Creates the assignment through the stored procedure and sets the returned identifier.
	 */
	public void createObject(RPMObject object, MessageContext messageContext)
		throws RPMException, SQLException, java.text.ParseException
	{
	   ProjectOrganizationalAssignment file = (ProjectOrganizationalAssignment) object;
	   
		// Stored procedure parameter definition
		String projectId = file.getParent().getID(); 
		// The parent and organizational element must both be set before creating, or these calls
		// fail on null.
		String orgID = file.getOrganizational().getID(); 
		
		//execute the stored procedure
		String id = SP_A_PRJ_ASSIGNED_ORG(projectId, orgID, messageContext);
		
		// The stored procedure generates the new ID, so any ID already set on the container is
		// overwritten.
		file.setID(id);
	}

	/**
	 * Updates the organization type of the assignment.
	 */
	public RPMObject updateObject(RPMObject object, RPMObjectScope objectScope, MessageContext messageContext)
	throws RPMException, SQLException, java.text.ParseException
	{
		ProjectOrganizationalAssignment file = (ProjectOrganizationalAssignment) object;
		
		Integer organizationTyp;
		// Only the organization type is sent on update. The project and organizational element
		// cannot be changed through this method. The string ID is converted back to the integer
		// form stored in the DATAFIELD column.
		organizationTyp = ManagerUtil.getIntId(file.getOrganizationType());
		
		SP_U_PRJ_ASSIGNED_ORG(file.getID(), organizationTyp, messageContext);
		
		return object;
	}
	

	/**
	 * Deletes the Project to Organizational relation ship
	 * 
	 * 
	 * @see AbstractRPMObjectManager#doDelete(RPMObject, MessageContext)
	 */
	protected void doDelete(RPMObject container, MessageContext messageContext)
		throws RPMException, SQLException, java.text.ParseException
	{
	   ProjectOrganizationalAssignment projectOrganizal = (ProjectOrganizationalAssignment) container;

		// The parent project ID must be set, because the procedure takes both the project and the
		// assignment ID.
		SP_UA_PRJ_ASSIGNED_ORG(projectOrganizal.getParent().getID(), projectOrganizal.getID(), messageContext);
	}
	

	/**
	 * execute the stored procedure for assigning an organizational element to a project
	 * 
	 * @param projectId
	 * @param orgId
	 * @param messageContext
	 * @return String - id of object
	 */
	private String SP_A_PRJ_ASSIGNED_ORG(String projectId, String orgId, MessageContext messageContext) throws SQLException, RPMException
	{
		// Stored procedure parameter definition
		Object[] parameter = new Object[3];
		// The array order must match the stored procedure's parameter order: project,
		// organizational element, then current user.
		parameter[0] = projectId;
		parameter[1] = orgId;
		parameter[2] = getUser(messageContext).getID();
		return executeProcedure(messageContext, "SP_A_PRJ_ASSIGNED_ORG", parameter);
	}
	
	private void SP_U_PRJ_ASSIGNED_ORG(String id, Integer dataField, MessageContext messageContext) throws SQLException, RPMException
	{
		// Stored procedure parameter definition
		Object[] parameter = new Object[4];
		parameter[0] = id;
		parameter[1] = dataField;
		// The third procedure argument is always passed as zero here.
		parameter[2] = new Integer(0);
		// The current user is passed last as the record user.
		parameter[3] = getUser(messageContext).getID();
		executeProcedure(messageContext, "SP_U_PRJ_ASSIGNED_ORG", parameter);
	}
	
	
	/**
	 * execute the stored procedure for removing an organizational element from a project
	 * 
	 * @param projectId
	 * @param objectId
	 * @param messageContext
	 * @return String - result of the stored procedure
	 */
	private String SP_UA_PRJ_ASSIGNED_ORG(String projectId, String objectId, MessageContext messageContext) throws SQLException, RPMException
	{
		// Stored procedure parameter definition
		Object[] parameter = new Object[3];
		parameter[0] = projectId;
		parameter[1] = objectId;
		parameter[2] = getUser(messageContext).getID();
		// The procedure's return value is passed back, but doDelete does not use it.
		return executeProcedure(messageContext, "SP_UA_PRJ_ASSIGNED_ORG", parameter);
	}
}
