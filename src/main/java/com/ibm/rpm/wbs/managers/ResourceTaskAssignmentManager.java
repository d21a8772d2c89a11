package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.AssignmentStatus;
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
import com.ibm.rpm.framework.util.CheckpointCaller;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.checkpoints.ResourceCheckpoint;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.managers.SecurityRoleManager;
import com.ibm.rpm.wbs.checkpoints.ResourceTaskAssignmentCheckpoint;
import com.ibm.rpm.wbs.checkpoints.WbsMethodCheckpoint;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment;
import com.ibm.rpm.wbs.containers.ProfileSkillAssignment;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ResourceType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ResourceTaskAssignmentManager extends AbstractRPMObjectManager {
   /**
    *  Mapping between property name of RPMObject and table column name for all properties of owned class RPMObject
    **/
   private static final HashMap FIELDPROPERTYMAP = new HashMap();

   /**
    *  Set of all the container names owned by this manager 
    **/
   private static final HashSet CONTAINERS = new HashSet();

   /** 
    *  Static initialization block
    **/
   static {
      //Add this object for this manager
      CONTAINERS.add(ResourceTaskAssignment.class.getName());

      // Every container name is registered with the factory, so the factory can route that
      // container class to this manager.
      String x[];
      x = new String[CONTAINERS.size()];
      int length = x.length;
      CONTAINERS.toArray(x);

      for (int i = 0; i < length; i++)
         RPMManagerFactory.getInstance().addContainerToMap(x[i], ResourceTaskAssignmentManager.class); 

      FIELDPROPERTYMAP.put("ID",  "RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID");

      FIELDPROPERTYMAP.put("RESOURCEID",   "RESOURCE_ASSIGNMENTS.RESOURCE_ID");
      FIELDPROPERTYMAP.put("RESOURCETYPE", "RESOURCE_ASSIGNMENTS.RESOURCE_TYPE");
   }

   /**
    * Constant for the resource type: resource
    */
   private final static String RESOURCE_TYPE_RESOURCE = "0"; 
   
   /**
    * Constant for the resource type: profile
    */
   private final static String RESOURCE_TYPE_PROFILE = "1";   
   
   /**
    * The default work location (id 265)
    */
   private final static int DEFAULT_WORK_LOCATION = 265;
   
   /** 
    * Use TABLE_NAME to get the table name of the RPMObject   
    **/
   public static final String TABLE_NAME = "RESOURCE_ASSIGNMENTS";

   /* 
    * The table fields indices
    */
   public static final int ID_RES_ASSIGNMENT_ID           = 1;
   /**
    * Each ID_ constant is the 1-based JDBC column index and equals the column's position in
    * FIELD_NAMES. The TYPE_ constants give its SQL type.
    */
   public static final int TYPE_RES_ASSIGNMENT_ID         =  Types.CHAR;
   public static final String NAME_RES_ASSIGNMENT_ID      = TABLE_NAME + ".RES_ASSIGNMENT_ID";
   public static final String PROPERTY_RES_ASSIGNMENT_ID  = "ID";
   public static final int ID_PROJECT_ID                  =   2;
   public static final int TYPE_PROJECT_ID                =  Types.CHAR;
   public static final String NAME_PROJECT_ID             = TABLE_NAME + ".PROJECT_ID";
   public static final int ID_ELEMENT_ID                  =   3;
   public static final int TYPE_ELEMENT_ID                =  Types.CHAR;
   public static final String NAME_ELEMENT_ID             = TABLE_NAME + ".ELEMENT_ID";
   public static final int ID_ELEMENT_TYPE                =   4;
   public static final int TYPE_ELEMENT_TYPE              =  Types.INTEGER;
   public static final String NAME_ELEMENT_TYPE           = TABLE_NAME + ".ELEMENT_TYPE";
   public static final int ID_PROFILE_ID                  =   5;
   public static final int TYPE_PROFILE_ID                =  Types.CHAR;
   public static final String NAME_PROFILE_ID             = TABLE_NAME + ".PROFILE_ID";
   public static final int ID_RESOURCE_ID                 =   6;
   public static final int TYPE_RESOURCE_ID               =  Types.CHAR;
   public static final String NAME_RESOURCE_ID            = TABLE_NAME + ".RESOURCE_ID";
   public static final String PROPERTY_RESOURCE_ID        = "RESOURCEID";	// mapped custom id
   public static final int ID_RESOURCE_TYPE               =   7;
   public static final int TYPE_RESOURCE_TYPE             =  Types.CHAR;
   public static final String NAME_RESOURCE_TYPE          = TABLE_NAME + ".RESOURCE_TYPE";
   public static final String PROPERTY_RESOURCE_TYPE      = "RESOURCETYPE";	// mapped custom id
   public static final int ID_WORK_LOCATION               =   8;
   public static final int TYPE_WORK_LOCATION             =  Types.INTEGER;
   public static final String NAME_WORK_LOCATION          = TABLE_NAME + ".WORK_LOCATION";
   public static final int ID_PARTICIPANT                 =   9;
   public static final int TYPE_PARTICIPANT               =  Types.INTEGER;
   public static final String NAME_PARTICIPANT            = TABLE_NAME + ".PARTICIPANT";
   public static final int ID_SECURITY_ID                 =  10;
   public static final int TYPE_SECURITY_ID               =  Types.CHAR;
   public static final String NAME_SECURITY_ID            = TABLE_NAME + ".SECURITY_ID";
   public static final int ID_ASSIGN_STATUS               =  11;
   public static final int TYPE_ASSIGN_STATUS             =  Types.INTEGER;
   public static final String NAME_ASSIGN_STATUS          = TABLE_NAME + ".ASSIGN_STATUS";
   public static final int ID_TIMECODE_ID                 =  12;
   public static final int TYPE_TIMECODE_ID               =  Types.CHAR;
   public static final String NAME_TIMECODE_ID            = TABLE_NAME + ".TIMECODE_ID";
   public static final int ID_REC_STATUS                  =  13;
   public static final int TYPE_REC_STATUS                =  Types.CHAR;
   public static final String NAME_REC_STATUS             = TABLE_NAME + ".REC_STATUS";
   public static final int ID_REC_USER                    =  14;
   public static final int TYPE_REC_USER                  =  Types.CHAR;
   public static final String NAME_REC_USER               = TABLE_NAME + ".REC_USER";
   public static final int ID_REC_DATETIME                =  15;
   public static final int TYPE_REC_DATETIME              =  Types.TIMESTAMP;
   public static final String NAME_REC_DATETIME           = TABLE_NAME + ".REC_DATETIME";
   public static final int ID_TABLE_TYPE                  =  16;
   public static final int TYPE_TABLE_TYPE                =  Types.SMALLINT;
   public static final String NAME_TABLE_TYPE             = TABLE_NAME + ".TABLE_TYPE";
   public static final int ID_CRI_SECURITY_ID             =  17;
   public static final int TYPE_CRI_SECURITY_ID           =  Types.VARCHAR;
   public static final String NAME_CRI_SECURITY_ID        = TABLE_NAME + ".CRI_SECURITY_ID";

   /**
    * Fields names. Must follow the order of DB columns. 
    */
   private final static String[] FIELD_NAMES = {
      NAME_RES_ASSIGNMENT_ID, 
      NAME_PROJECT_ID, 
      NAME_ELEMENT_ID, 
      NAME_ELEMENT_TYPE, 
      NAME_PROFILE_ID, 
      NAME_RESOURCE_ID, 
      NAME_RESOURCE_TYPE, 
      NAME_WORK_LOCATION, 
      NAME_PARTICIPANT, 
      NAME_SECURITY_ID, 
      NAME_ASSIGN_STATUS, 
      NAME_TIMECODE_ID, 
      NAME_REC_STATUS, 
      NAME_REC_USER, 
      NAME_REC_DATETIME, 
      NAME_TABLE_TYPE, 
      NAME_CRI_SECURITY_ID 
   };

   /**
    * Holds the list of all DB fields, separated by commas. 
    */
   private final static String ALL_FIELDS;

   /**
    * Initializes the ALL_FIELDS field. 
    */
   static {
      // Joins the names with commas. The first two give
      // "RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID,RESOURCE_ASSIGNMENTS.PROJECT_ID".
      StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
      for (int i = 1; i < FIELD_NAMES.length; i++){
         fieldcat.append(",").append(FIELD_NAMES[i]);
      }
      ALL_FIELDS = fieldcat.toString();
   }

   /**
    * Gets the name of the table represented by this manager. 
    */
   public String getTableName() {
      return TABLE_NAME;
   }

   /**
    * Gets the fields list of this manager. 
    */
   protected String[] getFieldsNames() {
      return FIELD_NAMES;
   }

   /**
    * Gets all the fields of this manager in a string. 
    */
   protected String getAllFields() {
      return ALL_FIELDS;
   }

   /**
    * Gets the primary key for this manager. 
    */
   public String getPrimaryKey() {
      return NAME_RES_ASSIGNMENT_ID;
   }

   /**
    * Determines the type of a container according to their fields
    */
   protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
      // This manager has a single container type, so every row maps to type 0.
      return new Integer(0);
   }

   /**
    * Gets the properties map for the RPMObject. 
    */
   protected HashMap getPropertiesMap(){
      return FIELDPROPERTYMAP;
   }

   /**
    * Gets the property names set for the RPMObject. 
    */
   protected HashSet getValidContainerNames() {
      return CONTAINERS;
   }

   /**
    * Gets the join condition string. 
    */
   protected JoinCondition getJoinCondition(RPMObjectManager manager, String extraWhere, int level, String containerName, String contextName) throws RPMException {
      JoinCondition condition = null;
      if (manager == null) {
         condition = new JoinCondition();
         condition.setTableName(getTableName());
         StringBuffer filter = new StringBuffer();
         filter.append(getFilter());
         // A null extraWhere leaves only the manager filter. A non-null one is ANDed after it.
         if (extraWhere != null){
            filter.append(" AND ").append(extraWhere);
         }
         condition.setCondition(filter.toString());

      } else if (manager instanceof com.ibm.rpm.wbs.managers.ProfileManager) {
         // Profiles and resources are both matched against RESOURCE_ID, which holds either kind of
         // ID.
         condition = JoinCondition.createSubSelect("PROFILES.PROFILE_ID", NAME_RESOURCE_ID, TABLE_NAME, extraWhere);

      } else if (manager instanceof com.ibm.rpm.wbs.managers.TaskAssignmentManager) {
         condition = JoinCondition.createSubSelect("TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID", this.getPrimaryKey(), TABLE_NAME, extraWhere);

      } else if (manager instanceof com.ibm.rpm.resource.managers.ResourceManager) {
         condition = JoinCondition.createSubSelect("RESOURCES.RESOURCE_ID", NAME_RESOURCE_ID, TABLE_NAME, extraWhere);

      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
      }
      return condition;
   }

   /**
    * Gets the sub table join condition string. 
    */
   protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String extraWhere, int level, String containerName, String contextName) throws RPMException {

      JoinCondition condition = null;

      if (manager instanceof com.ibm.rpm.wbs.managers.WbsManager) {
         condition = JoinCondition.createSubSelect("TMT_WBS.ELEMENT_ID", NAME_ELEMENT_ID, TABLE_NAME, extraWhere);

      } else if (manager instanceof com.ibm.rpm.scopemanagement.managers.ScopeManager) {
         condition = JoinCondition.createSubSelect("TMT_CRI.ELEMENT_ID", NAME_ELEMENT_ID, TABLE_NAME, extraWhere);

      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
      }

      return condition;
   }

   /**
    * Gets the foreign key condition. 
    */
   protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
      JoinCondition condition = null;

      if (manager instanceof com.ibm.rpm.resource.managers.ResourceManager) {

         StringBuffer stmt = new StringBuffer();
         stmt.append(TABLE_NAME + ".RESOURCE_ID").append(" = ?");
         condition = new JoinCondition();
         if (extraWhere != null && extraWhere.length() > 0) {
            stmt.append(" AND ");
            stmt.append(extraWhere);
         }
         
         condition.setTableName(getTableName());
         condition.setCondition(stmt.toString());
      } else if (manager instanceof com.ibm.rpm.wbs.managers.ProfileManager) {

         StringBuffer stmt = new StringBuffer();
         stmt.append(TABLE_NAME + ".RESOURCE_ID").append(" = ?");
         condition = new JoinCondition();
         if (extraWhere != null && extraWhere.length() > 0){
            stmt.append(" AND ");
            stmt.append(extraWhere);
         }
         
         condition.setTableName(getTableName());
         condition.setCondition(stmt.toString());
         
      } else if (manager instanceof com.ibm.rpm.scopemanagement.managers.ScopeManager) {
         
         StringBuffer stmt = new StringBuffer();
         stmt.append(TABLE_NAME + ".ELEMENT_ID").append(" = ?");
         condition = new JoinCondition();
         if (extraWhere != null && extraWhere.length() > 0){
            stmt.append(" AND ");
            stmt.append(extraWhere);
         }
         
         condition.setCondition(stmt.toString());
         condition.setTableName(getTableName());
      } else if (manager instanceof com.ibm.rpm.wbs.managers.WbsManager) {
         
         StringBuffer stmt = new StringBuffer();
         stmt.append(TABLE_NAME + ".ELEMENT_ID").append(" = ?");
         condition = new JoinCondition();
         if (extraWhere != null && extraWhere.length() > 0){
            stmt.append(" AND ");
            stmt.append(extraWhere);
         }
         
         condition.setCondition(stmt.toString());
         condition.setTableName(getTableName());
      } else if (manager instanceof com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager) {
         
         StringBuffer stmt = new StringBuffer();
         // A self-join needs two parameters, in this order: element ID, then resource or profile
         // ID.
         stmt.append(TABLE_NAME + ".ELEMENT_ID").append(" = ? AND ")
             .append(TABLE_NAME + ".RESOURCE_ID").append(" = ?");
         condition = new JoinCondition();
         if (extraWhere != null && extraWhere.length() > 0) {
            stmt.append(" AND ");
            stmt.append(extraWhere);
         }
         condition.setTableName(getTableName());
         condition.setCondition(stmt.toString());
      } else if (manager instanceof com.ibm.rpm.wbs.managers.TaskAssignmentManager) {
         
         StringBuffer subSelectCondition = new StringBuffer();
         subSelectCondition.append("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID").append(" = ?");
         
         SqlBuffer stmt = new SqlBuffer();         
         // Selects assignments referenced by the task assignment whose ID is the single parameter.
         stmt.appendSubSelect(this.getPrimaryKey(), "TASK_ASSIGNMENTS.RES_ASSIGNMENT_ID", "TASK_ASSIGNMENTS", subSelectCondition.toString());
         stmt.appendCloseParenthesis();
         
         condition = new JoinCondition();
         if (extraWhere != null && extraWhere.length() > 0) {
            stmt.append(" AND ");
            stmt.append(extraWhere);
         }
         
         condition.setTableName(getTableName());
         condition.setCondition(stmt.toString());
      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
      } 
      return condition;
   }

   /**
    * Creates an empty object of subclass that extends RPMObject. 
    */
   protected RPMObject createContainer(int typeId) {
      // The type ID is ignored because there is only one container class.
      return new ResourceTaskAssignment();
   }

   /**
    * Loads all related objects. 
    */
   protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int rowIndex, boolean isDelta) throws RPMException, SQLException, ParseException {
      ResourceTaskAssignment resourceAssignment = (ResourceTaskAssignment)rpmObject;

      // resourceTaskAssignment.securityRole
      loadSecurityRole(resourceAssignment, messageContext, relatedFields, rowIndex, isDelta);
      
      if (rpmScope != null) {
         
         // resourceTaskAssignment.parent
         if (rpmScope.getParent() != null)
            loadParent(resourceAssignment, rpmScope, messageContext, relatedFields, rowIndex, isDelta);

         if (rpmScope instanceof ResourceTaskAssignmentScope) {
            ResourceTaskAssignmentScope scope = (ResourceTaskAssignmentScope)rpmScope;
                                                       
            // resourceTaskAssignment.profile or resourceTaskAssignment.resource
            if (ResourceType.Profile.equals(resourceAssignment.getResourceType()))
               loadProfile(resourceAssignment, scope, messageContext, relatedFields, rowIndex, isDelta);
            else
               loadResource(resourceAssignment, scope, messageContext, relatedFields, rowIndex, isDelta);               
            
            // resourceTaskAssignment.assignmentStatus
            loadAssignmentStatus(resourceAssignment, scope, messageContext, relatedFields, rowIndex, isDelta);
            
            // resourceTaskAssignment.taskAssignment
            loadTaskAssignment(resourceAssignment, scope, messageContext, isDelta);
         }          
      }
      return rpmObject;
   }

   /**
    * Loads the parent with polymorphic childs. 
    */
   private void loadParent(ResourceTaskAssignment assignment, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int rowIndex, boolean isDelta) throws RPMException, SQLException, ParseException {
      String parentID = (String)relatedFields.get(rowIndex, ID_ELEMENT_ID);
      // ELEMENT_TYPE was stored through getInt, so a SQL NULL arrives here as 0, not null.
      int parentTypeID = ((Integer)relatedFields.get(rowIndex, ID_ELEMENT_TYPE)).intValue();
      RPMObject parentContainer = WbsUtil.getContainerByTypeID(parentTypeID);
      RPMObject parent = null;
      if (parentID != null) {
         if (parentContainer instanceof ScopeElement) {
            ScopeManager scopeManager = (ScopeManager)getManagerInstance(ScopeElement.class.getName());            
            parentContainer.setID(parentID);
            RPMObjectScope scope = null;
            if (rpmScope != null)
                scope = rpmScope.getParent();             
            
            parent = scopeManager.loadByPrimaryKey(parentContainer, scope, messageContext, isDelta);
         }
         else {
            WbsManager wbsManager = (WbsManager)getManagerInstance(WorkElement.class.getName());
            // A type ID that maps to no container falls back to a plain WorkElement.
            if (parentContainer == null)
               parentContainer = new WorkElement();
            
            parentContainer.setID(parentID);
            RPMObjectScope scope = null;
            if (rpmScope != null)
                scope = rpmScope.getParent(); 
            parent = wbsManager.loadByPrimaryKey(parentContainer, scope, messageContext, isDelta);            
         } 
         
         if (isDelta)
             assignment.deltaParent(parent);
         else
             assignment.setParent(parent);
      }
      else
         ExceptionUtil.handleNoId(this, assignment, ExceptionUtil.ELEMENT_ID);      
   }
   
   /**
    * Loads the task assignment
    */
   private void loadTaskAssignment(ResourceTaskAssignment assignment, ResourceTaskAssignmentScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {                 
      if (scope.getTaskAssignment() != null) {
         TaskAssignmentManager taskAssignmentManager = (TaskAssignmentManager)getManagerInstance(TaskAssignment.class.getName());                   
         Object[] param = new Object[]{assignment.getID()};
         ArrayList temp = taskAssignmentManager.loadByForeignKey(new RPMObject[]{assignment.getTaskAssignment()}, scope.getTaskAssignment(), 
               messageContext, this, param, null, null, isDelta);
         
         TaskAssignment taskAssignment = null;
         if (temp != null) {
            // Only the first task assignment found is attached, and it is linked back to this
            // assignment.
            taskAssignment = (TaskAssignment)temp.get(0);
            taskAssignment.setParent(assignment);
            assignment.setTaskAssignment(taskAssignment);
         }
      }
   }
   
   /**
    * Loads the profile. The profile id is stored in the resource id column.
    */
   private void loadProfile(ResourceTaskAssignment assignment, ResourceTaskAssignmentScope scope, MessageContext messageContext, 
         FieldValueMap relatedFields, int rowIndex, boolean isDelta) throws RPMException, SQLException, ParseException {
      
      if (scope.getProfile() != null) {
         // The profile ID is read from the RESOURCE_ID column, not PROFILE_ID, for profile
         // assignments.
         String profileID = (String)relatedFields.get(rowIndex, ID_RESOURCE_ID);
         if (profileID != null) {
            Profile profile = new Profile();
            profile.setID(profileID);
            ProfileManager profileManager = (ProfileManager)getManagerInstance(Profile.class.getName());
            profile = (Profile)profileManager.loadByPrimaryKey(profile, scope.getProfile(), messageContext, isDelta);
            
            if (isDelta)
                assignment.deltaProfile(profile);
            else
                assignment.setProfile(profile);
         }
      }
   }
   
   /**
    * Loads the resource. 
    */
   private void loadResource(ResourceTaskAssignment assignment, ResourceTaskAssignmentScope rpmScope, MessageContext messageContext, 
         FieldValueMap relatedFields, int rowIndex, boolean isDelta) throws RPMException, SQLException, ParseException {

      // a resource assignment without a resource is not allowed
      String resourceID = (String)relatedFields.get(rowIndex, ID_RESOURCE_ID);
      // A resource-typed assignment without a resource ID is reported as an error, not skipped.
      if (resourceID != null) {
         ResourceManager resourceManager = (ResourceManager)getManagerInstance(Resource.class.getName());
         
         Resource resource = new Resource();
         resource.setID(resourceID);
         
         RPMObjectScope scope = null; 
         if (rpmScope != null)
            scope = rpmScope.getResource();
         
         resource = (Resource)resourceManager.loadByPrimaryKey(resource, scope, messageContext, isDelta);
         
         if (isDelta)
             assignment.deltaResource(resource);
         else
             assignment.setResource(resource);
      }
      else
         ExceptionUtil.handleNoId(this, assignment, ExceptionUtil.RESOURCE_ID);
   }

   /**
    * Loads the assignment status  
    */
   private void loadAssignmentStatus(ResourceTaskAssignment assignment, ResourceTaskAssignmentScope scope, MessageContext messageContext,
                                     FieldValueMap relatedFields, int rowIndex, boolean isDelta) throws RPMException, SQLException, ParseException
   {
      if (scope.isAssignmentStatus()) {
         String assignmentStatusID = (String)relatedFields.get(rowIndex, ID_ASSIGN_STATUS);
         
         // A status ID of "0" is treated like no status, and nothing is loaded.
         if (assignmentStatusID != null && !assignmentStatusID.equals("0")) {
            AssignmentStatus assignmentStatus = new AssignmentStatus();
            assignmentStatus.setID(assignmentStatusID);
            DatafieldManager datafieldManager = (DatafieldManager)getManagerInstance(AssignmentStatus.class.getName());
            assignmentStatus = (AssignmentStatus)datafieldManager.loadByPrimaryKey(assignmentStatus, null, messageContext, isDelta);
            
            if (isDelta)
                assignment.deltaAssignmentStatus(assignmentStatus);
            else
                assignment.setAssignmentStatus(assignmentStatus);
         }
      }
   }
  
   /**
    * Loads the security role. 
    */
   private void loadSecurityRole(ResourceTaskAssignment assignment, MessageContext messageContext, FieldValueMap relatedFields, int rowIndex, boolean isDelta) throws RPMException, SQLException, ParseException {      
      String securityId = (String)relatedFields.get(rowIndex, ID_SECURITY_ID);
            
      if (securityId != null) {
         SecurityRole securityRole = new SecurityRole();
         // The security ID is trimmed before use because SECURITY_ID is a CHAR column, which can
         // carry blank padding.
         securityRole.setID(securityId.trim());
         
         // Cross-project loads record only the role ID as a delta. The role is fully loaded only
         // on the normal path.
         if (isDelta)
             assignment.deltaSecurityRole(securityRole);
         else {
             SecurityRoleManager securityRoleManager = (SecurityRoleManager)getManagerInstance(SecurityRole.class);
             securityRole = (SecurityRole)securityRoleManager.loadByPrimaryKey(securityRole, null, messageContext, isDelta);
             assignment.setSecurityRole(securityRole);
         }
      }
   }

   /**
    * Decodes a row (subclass-specific fields) and returns the assigned object. 
    */
   protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject, boolean isDelta) throws SQLException {
      ResourceTaskAssignment resourceAssignment = (ResourceTaskAssignment)rpmObject;
      
      // Only the ID and resource type are decoded here. All references go through
      // decodeRelatedFields.
      resourceAssignment.setID(resultSet.getString(ID_RES_ASSIGNMENT_ID));
      ResourceType resourceType = decodeResourceType(resultSet.getString(ID_RESOURCE_TYPE));
      
      if (isDelta)
          resourceAssignment.deltaResourceType(resourceType);
      else
          resourceAssignment.setResourceType(resourceType);
      
      return resourceAssignment;
   }

   /**
    * Decodes the resource type.
    * @param resourceType the resource type (String)
    * @return the resource type (ResourceType)
    */
   private ResourceType decodeResourceType(String resourceType) {
      // The stored value "0" decodes to Resource and "1" to Profile. Null or any other value
      // decodes to null.
      if (resourceType != null) {
         if (RESOURCE_TYPE_RESOURCE.equals(resourceType))
            return ResourceType.Resource;
         else if (RESOURCE_TYPE_PROFILE.equals(resourceType))
            return ResourceType.Profile;
      }
            
      return null;
   }   
   
   /**
    * Decodes related fields. 
    */
   protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int rowIndex) throws RPMException, SQLException {
      //Getting the assignmentStatus field
      String assStatusID = resultSet.getString(ID_ASSIGN_STATUS);
      relatedFields.put(rowIndex, ID_ASSIGN_STATUS, assStatusID);
      String parentID = resultSet.getString(ID_ELEMENT_ID);
      relatedFields.put(rowIndex, ID_ELEMENT_ID, parentID);
      // getInt returns 0 for SQL NULL, so the stored element type is never null.
      Integer parentType = new Integer(resultSet.getInt(ID_ELEMENT_TYPE));
      relatedFields.put(rowIndex, ID_ELEMENT_TYPE, parentType);
      String profileID = resultSet.getString(ID_PROFILE_ID);
      relatedFields.put(rowIndex, ID_PROFILE_ID, profileID);      
      String resourceID = resultSet.getString(ID_RESOURCE_ID);      
      relatedFields.put(rowIndex, ID_RESOURCE_ID, resourceID);
      String workLocationID = resultSet.getString(ID_WORK_LOCATION);
      relatedFields.put(rowIndex, ID_WORK_LOCATION, workLocationID);
      String securityRoleID = resultSet.getString(ID_SECURITY_ID);
      relatedFields.put(rowIndex, ID_SECURITY_ID, securityRoleID);
      
      return relatedFields;
   }
   
   /**
    * Inserts the object into the database. 
    */
   public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {
      ResourceTaskAssignment assignment = (ResourceTaskAssignment) rpmObject;
      Resource resource = assignment.getResource();
      
      // Only a resource assignment is written here. A profile assignment only has its type set,
      // and is stored later when updateObject runs its profile branch.
      if (resource != null) {
         assignment.setResourceType(ResourceType.Resource);
         TaskAssignment taskAssignment = assignment.getTaskAssignment();
         // if a task assignment is available with the resource task assignment 
         // then the assignment is done through SP_SEARCH_2
         if (taskAssignment != null)
         {
            taskAssignment.setParent(assignment);
            SP_SEARCH_2(assignment, true, messageContext);
            getIDAfterSpSearch2(assignment, messageContext);
            
            //if the parent is a scope element
            if(assignment.getParent() instanceof AbstractScope)
            {
                ((AbstractScope)assignment.getParent()).setTask(new Boolean(true));
            }
            
         }
         else
         {
            // Without a task assignment, the procedure is chosen by parent kind. A parent that is
            // neither a WorkElement nor a ScopeElement leaves the assignment without an ID.
            if (assignment.getParent() instanceof WorkElement) //parent may be an instance of the abstract class WorkElement (or one of its subclasses)
            {
               assignment.setID(SP_A_TSKRES(assignment, messageContext));
            }
            else if (assignment.getParent() instanceof ScopeElement)
            {
               assignment.setID(SP_A_CRIRES(assignment, messageContext));
            }  
         }
      }
      else if(assignment.getProfile() != null)
      {
         assignment.setResourceType(ResourceType.Profile);
      }      
   }

   /**
    * Reloads the assignment created by a stored procedure and sets its ID
    * on the given resource task assignment.
    * @param resourceTaskAssignment the resource task assignment holding the 
    * object information.
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @throws SQLException SQLException thrown in the reload   
    * @throws RPMException if not exactly one assignment was found
    */
   private void getIDAfterSpSearch2(ResourceTaskAssignment resourceTaskAssignment,
                                    MessageContext messageContext) throws SQLException, RPMException, ParseException
   {
      String parentID = resourceTaskAssignment.getParent().getID();
      // The reload is keyed on the resource ID, or on the profile ID when there is no resource.
      // One of the two must be set.
      String resourceID = resourceTaskAssignment.getResource() != null ? resourceTaskAssignment.getResource().getID()
                                                                       : resourceTaskAssignment.getProfile().getID();
      
      //data were commited to database by a stored procedure, we need a new object in java. This new object will have the ID set.
      ArrayList reloadedObjects = loadByForeignKeyWithSpecifiedParent(resourceTaskAssignment.getParent(), null,null
            ,messageContext, this, new Object[] {parentID, resourceID},null, null, false);
      // A null result means the procedure created no row. More than one row is also an error,
      // because the parent-and-resource pair must identify exactly one assignment.
      if (reloadedObjects == null) {
         throw new RPMException("ResourceTaskAssignmentManager.createObject : ResourceTaskAssignment object was not created by the stored procedure.");
      } else if (reloadedObjects.size() == 1){
         ResourceTaskAssignment object = (ResourceTaskAssignment) reloadedObjects.get(0);
         resourceTaskAssignment.setID(object.getID());
      } else {
         throw new RPMException("ResourceTaskAssignmentManager.createObject : One ResourceTaskAssignment object expected, instead got "+reloadedObjects.size());
      }
   }
   
   /**
    * Updates the database object. 
    * @return RPMObject The updated object 
    * @see #SP_I_PROFILE(com.ibm.rpm.wbs.containers.ResourceTaskAssignment, MessageContext)
    * @see #SP_SEARCH_2(com.ibm.rpm.wbs.containers.ResourceTaskAssignment, boolean, MessageContext)
    * @see #getIDAfterSpSearch2(com.ibm.rpm.wbs.containers.ResourceTaskAssignment, MessageContext)
    * @see #SP_SEARCH_1(com.ibm.rpm.wbs.containers.ResourceTaskAssignment, MessageContext)
    * @see #SP_U_PARTICIPANT(com.ibm.rpm.wbs.containers.ResourceTaskAssignment, MessageContext) 
    */
   public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
      ResourceTaskAssignment assignment = (ResourceTaskAssignment) rpmObject;
               
      if (rpmScope != null) {
         ResourceTaskAssignmentScope scope = (ResourceTaskAssignmentScope)rpmScope;
         
         // The profile is only saved when the scope asks for it and the assignment is typed as
         // Profile.
         if (scope.getProfile() != null && ResourceType.Profile.equals(assignment.getResourceType())) {                 
            ProfileManager profileManager = (ProfileManager)getManagerInstance(Profile.class.getName());
            
            Profile profileWithID = null;
            
            // A profile without an ID is new. It is inserted first through SP_I_PROFILE, and the
            // returned ID is stamped on the profile.
            if (assignment.getProfile() != null && assignment.getProfile().getID() == null) {
               Profile newProfile = assignment.getProfile();
               String newProfileId = SP_I_PROFILE(assignment, messageContext);
               newProfile.setID(newProfileId);
               // Every competency assignment of the new profile gets the new profile ID set on it,
               // one by one.
               if (newProfile.getProfileCompetencyAssignments() != null) {                     
                  ProfileCompetencyAssignment[] profileCompetencyAssignments = newProfile.getProfileCompetencyAssignments();
                  if (profileCompetencyAssignments != null && profileCompetencyAssignments.length > 0) {
                     ProfileCompetencyAssignment profcompass=null;
                      for (int i = 0; i < profileCompetencyAssignments.length; i++) {
                          profcompass = profileCompetencyAssignments[i];
                          profcompass.setID(newProfile.getID());
                      }
                  }
               }
               // Every skill assignment gets the new profile ID in the same way.
               if (newProfile.getProfileSkillAssignments() != null) {
                  ProfileSkillAssignment[] profileSkillAssignments = newProfile.getProfileSkillAssignments();
                  if (profileSkillAssignments != null && profileSkillAssignments.length > 0) {
                      ProfileSkillAssignment profskillass = null;
                      for (int i = 0; i < profileSkillAssignments.length; i++) {
                          profskillass = profileSkillAssignments[i];
                          profskillass.setID(newProfile.getID()); 
                      }
                  }
               }
               // The new profile must exist before SP_SEARCH_2 assigns it. Reversing these steps
               // would assign a profile with a null ID.
               SP_SEARCH_2(assignment, true, messageContext);               
            }
            else if (assignment.getProfile() != null) {
               assignment.getProfile().setParent(assignment);
               profileWithID = (Profile)profileManager.loadByPrimaryKey(assignment.getProfile(), scope.getProfile(), messageContext, false);
               assignment.setProfile(profileWithID);
               SP_SEARCH_1(assignment, messageContext);
            }
            
            // The stored procedures do not hand back the assignment ID. It is recovered by
            // reloading through the parent and the profile ID. This runs even when getProfile() is
            // null, and getIDAfterSpSearch2 then needs a resource.
            getIDAfterSpSearch2(assignment, messageContext);
         }
         
         // The task assignment is saved with this assignment as its parent. It is only saved when
         // both the scope and the assignment carry one.
         if (scope.getTaskAssignment() != null && assignment.getTaskAssignment() != null) {
            TaskAssignmentManager taskAssignmentManager = (TaskAssignmentManager)this.getManagerInstance(TaskAssignment.class.getName());
            assignment.getTaskAssignment().setParent(assignment);
            taskAssignmentManager.internalSave(assignment.getTaskAssignment(), scope.getTaskAssignment(), messageContext);
         }
      }
            
      // The participant role is only written once the assignment has an ID. For a new profile
      // assignment, that ID comes from the reload above.
      if (assignment.testSecurityRoleModified() && assignment.getID() != null) {
          SP_U_PARTICIPANT(assignment, messageContext);
      }
      
      return assignment;
   }
   
   /**
    * Executes a search request.
    * @param resourceAssignment  a resource assignment with data to search for in the available resources.
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @throws RPMException any exception raised during the execution of this method
    * @throws SQLException SQLException thrown in executeprocedure
    * @return the IDs of the resources fulfilling the search criteria, or null if none was found       
    */
   public String[] executeSearch(ResourceTaskAssignment resourceAssignment, MessageContext messageContext) throws RPMException, SQLException {
       return SP_SEARCH_2(resourceAssignment, false, messageContext);
   }

   /** 
    * Deletes the object: reloads it and calls the delete stored procedure matching its resource type
    */
   protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException,SQLException,ParseException {
      if(rpmObject != null) {
         ResourceTaskAssignment unloadedAssignment = (ResourceTaskAssignment) rpmObject;
         // call loadByPrimaryKey to get all information about resource assignment
         ResourceTaskAssignmentScope rpmScope = new ResourceTaskAssignmentScope();
         // The reload scope requests the task assignment, profile, resource and parent. The delete
         // procedure needs their IDs.
         rpmScope.setTaskAssignment(new TaskAssignmentScope());
         rpmScope.setProfile(new ProfileScope());
         rpmScope.setResource(new ResourceScope());
         
         if(unloadedAssignment.getParent() != null) {
             if(unloadedAssignment.getParent() instanceof WorkElement) {
                 rpmScope.setParent(new WorkElementScope());            
             }
             else {
                 rpmScope.setParent(new ScopeElementScope());
             }  
         }         
         
         // The cached copy is dropped so the reload reads the current row from the database.
         messageContext.getCache().removeContainerFromCache(unloadedAssignment);
         unloadedAssignment = (ResourceTaskAssignment) loadByPrimaryKey(unloadedAssignment, rpmScope, messageContext, false);
                 
         // If the row no longer exists, there is nothing to delete.
         if(unloadedAssignment == null)
            return;
         
         // A resource assignment that has a task assignment is deleted through that task
         // assignment. All other cases are deleted by the assignment's own ID.
         if(ResourceType.Resource.equals(unloadedAssignment.getResourceType())) {
             if(unloadedAssignment.getTaskAssignment() != null) {
               SP_D_TSKRES_ACT(unloadedAssignment.getTaskAssignment(), messageContext);                
             }
             else {
                SP_D_TSKRES_ACT(unloadedAssignment, messageContext);
             }             
         }
         else if(ResourceType.Profile.equals(unloadedAssignment.getResourceType())) {
             SP_D_TSKRES_ACT(unloadedAssignment, messageContext);
         }
         else {
             // A null or unknown resource type cannot be mapped to a delete mode.
             ExceptionUtil.handleException(ResourceTaskAssignmentManager.class,new RPMException("Unsupported ResourceType: " + unloadedAssignment.getResourceType()));
         }                                               
      }
   }
      
   // Business methods
   
   /**
    * Replaces the resource assignment that is passed with a profile.
    * NOTE: the parameters are needed for checkpoint/validate checks.
    * @param resourceTaskAssignment the resource assignment that is to be replaced.
    * @param rpmObjectScope     the scope being used to limit the information loaded from the database when
    *                           the reloaded resource assignment is returned. 
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @throws RPMException
    * @throws SQLException thrown in the executeProcedure methode
    */
   public ResourceTaskAssignment replaceResourceWithProfile(ResourceTaskAssignment resourceTaskAssignment, 
                                                            ResourceTaskAssignmentScope rpmObjectScope, 
                                                            MessageContext messageContext) throws RPMException, SQLException, ParseException {
      ResourceTaskAssignment reloadedAssignment = null;
      
      // Validation for the methode          
      if(CheckpointCaller.isValidDelete(resourceTaskAssignment, messageContext)) {
          if(CheckpointCaller.canDelete(resourceTaskAssignment, messageContext)){
              if(ResourceTaskAssignmentCheckpoint.getInstance().canReplaceResourceWithProfile(resourceTaskAssignment, rpmObjectScope, messageContext)) {
                     SP_D_TSKRES_ACT_RES2PROF(resourceTaskAssignment, messageContext);                     
                     // load the assignment again, otherwise its resource type won't be reflecting the changes in the DB
                     messageContext.getCache().removeContainerFromCache(resourceTaskAssignment);
                     reloadedAssignment = (ResourceTaskAssignment)loadByPrimaryKey(resourceTaskAssignment, rpmObjectScope, messageContext, false);                     
              }
          }                         
      }
      
      return reloadedAssignment; 
   }
   
   /**
    * Sets the profile again for a resource that was replaced by a profile.
    * NOTE: the parameters are needed for checkpoint/validate checks.
    * @param profileAssignment the profile assignment.
    * @param rpmObjectScope the scope being used to limit the information loaded from the database when
    *                       the reloaded profile assignment is returned.
    * @param resource the resource that is to assigned to the profile. 
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @throws RPMException
    * @throws SQLException thrown in the "executeProcedure"
    * @see com.ibm.rpm.resource.checkpoints.ResourceCheckpoint#isValidSave(RPMObject, RPMObjectScope, MessageContext)
    * @see com.ibm.rpm.resource.checkpoints.ResourceCheckpoint#canSave(RPMObject, RPMObjectScope, MessageContext)
    */
   public ResourceTaskAssignment replaceProfileWithResource(ResourceTaskAssignment profileAssignment, 
                                                            ResourceTaskAssignmentScope rpmObjectScope, 
                                                            Resource resource, 
                                                            MessageContext messageContext) throws RPMException, SQLException, ParseException {
      ResourceTaskAssignment reloadedAssignment = null;
      
      // Validation for the methode          
      CheckpointCaller.isValidSave(profileAssignment.getProfile(), null, messageContext);
      if(messageContext.isSuccessful()){
          if(CheckpointCaller.canSave(profileAssignment.getProfile(), null, messageContext)){
              ResourceCheckpoint.getInstance().isValidSave(resource, null, messageContext);
              if(messageContext.isSuccessful()){
                  // canSave is called statically. The getInstance() result on this line is not
                  // used.
                  ResourceCheckpoint.getInstance();
                  if(ResourceCheckpoint.canSave(resource, null, messageContext)){
                      if(ResourceTaskAssignmentCheckpoint.getInstance().canReplaceProfileWithResource(profileAssignment, rpmObjectScope, resource, messageContext)) {                              
                          SP_A_RESTOPROF(profileAssignment, resource, messageContext);
                          messageContext.getCache().removeContainerFromCache(profileAssignment);
                          // The method returns null unless every validation and the replacement
                          // succeed.
                          reloadedAssignment = (ResourceTaskAssignment) loadByPrimaryKey(profileAssignment, rpmObjectScope, messageContext, false);
                      }
                  }
              }
          }
      }
      
      return reloadedAssignment;
   }
   
   /**
    * Copies the assignment proposed dates to the assignment plan dates; 
    * the proposed dates are kept unchanged.
    * @param resourceTaskAssignment the resource task assignment that is to be handled. 
    * @param rpmObjectScope the scope for loading the instance that will be returned. 
    * @param messageContext the message context which will catch all the messages occurring during this method.
    *               After the execution of this methode, you'll be able to check if there was any error
    *               during the execution or not. 
    * @return the resource task assignment with data loaded from database.
    * @throws RPMException thrown by the "load" or if  a date is invalid
    * @throws ParseException thrown by subcalls
    * @throws SQLException thrown by the stored procedure
    * @see WbsMethodCheckpoint#validateCopyAssignmentProposedToPlan(com.ibm.rpm.wbs.containers.WbsContainer, MessageContext)
    * @see WbsMethodCheckpoint#canCopyAssignmentProposedToPlan(com.ibm.rpm.wbs.containers.WbsContainer, com.ibm.rpm.framework.RPMObjectScope, MessageContext)
    */
   public ResourceTaskAssignment copyAssignmentProposedToPlan(ResourceTaskAssignment resourceTaskAssignment, 
                                                              ResourceTaskAssignmentScope rpmObjectScope, 
                                                              MessageContext messageContext) throws RPMException, SQLException, ParseException
   {
      ResourceTaskAssignment reloadedElement = null;

      WbsMethodCheckpoint.getInstance().validateCopyAssignmentProposedToPlan(resourceTaskAssignment, messageContext);
      
      // The copy runs only when validation left no errors and the checkpoint allows it. Otherwise
      // null is returned.
      if (messageContext.isSuccessful() && 
          WbsMethodCheckpoint.getInstance().canCopyAssignmentProposedToPlan(resourceTaskAssignment, rpmObjectScope, messageContext) ) 
      {
          SP_COMMIT_ASSIGN(resourceTaskAssignment, messageContext);

          // construct the return value
          reloadedElement = (ResourceTaskAssignment) this.load(resourceTaskAssignment, rpmObjectScope, messageContext);
      }
      
      return reloadedElement;
   }
   
   // Methods for stored procedures
   
   /**
    * The stored procedure for assignments to work elements
    * @param assignment the resource task assignment to consider
    * @param msgContext the message context which will catch all the messages occurring during this method
    * @return  the ID of the assignment information that is created.
    * @throws SQLException if an SQL error occurs while executing the call
    * @throws RPMException if any exception occurs
    * @see #executeProcedure(MessageContext, String, Object[])
    */
   private String SP_A_TSKRES(ResourceTaskAssignment assignment, MessageContext msgContext) throws SQLException, RPMException
   {
      String name = "SP_A_TSKRES";
      Object[] args = new Object[3]; // 3 arguments for the stored procedure
      RPMObject parentWorkElement = assignment.getParent();
      RPMObject resource = assignment.getResource();
      args[0] = parentWorkElement.getID();
      args[1] = resource.getID();
      args[2] = getUser(msgContext).getID();

      return executeProcedure(msgContext, name, args);
   }
   
   /**
    * The stored procedure for creating a resource assignment to a scope element.
    * @param assignment the assignment that is to be used in this call.
    * @param messageContext the message context which will catch all the messages occurring during this method.
    * @throws SQLException thrown by the used SP
    * @throws RPMException thrown by SP
    * @see #executeProcedure(MessageContext, String, Object[]) 
    */
   private String SP_A_CRIRES(ResourceTaskAssignment assignment, MessageContext messageContext) throws SQLException, RPMException{
      
      String procedureName = "SP_A_CRIRES";
      Object[] arguments = new Object[3];

      arguments[0] = assignment.getParent().getID();  // scope element id
      arguments[1] = assignment.getResource().getID(); // resource id
      arguments[2] = getUser(messageContext).getID();

      // execute the stored procedure
      String objectId = executeProcedure(messageContext, procedureName, arguments);

      return objectId;
   }
   
   /**
    * The stored procedure for updating the participant of a resource in a resource assignment
    * @param assignment the resource task assignment to consider
    * @param msgContext the message context which will catch all the messages occurring during this method
    * @throws SQLException thrown in "executeProcedure" 
    * @throws RPMException thrown in "executeProcedure"
    * @see #executeProcedure(MessageContext, String, Object[])
    */
   private void SP_U_PARTICIPANT(ResourceTaskAssignment assignment, MessageContext msgContext) throws SQLException, RPMException
   {
      String name = "SP_U_PARTICIPANT";
      Object[] args = new Object[9]; // 9 arguments for the stored procedure
      args[0] = assignment.getID();
      // When no security role is set, argument 1 stays null.
      if (assignment.getSecurityRole() != null)  { // it can happen that there's no security role available for this resource and project
         args[1] = assignment.getSecurityRole().getID();
      }
        args[2] = null;
        args[3] = null;
        args[4] = new Integer(0);
        args[5] = new Integer(0);
        args[6] = new Integer(0);
        args[7] = new Integer(0);
      args[8] = getUser(msgContext).getID();
    
      executeProcedure(msgContext, name, args);
   }
   
   /**
    * The stored procedure for deleting the given assignments
    * @param assignment the assignment that is to be handled
    * @param msgContext the error handling mechanism that will be used for the messages resulting from the processing
    * @throws RPMException RPMException thrown in "executeProcedure"
    * @throws SQLException thrown in "executeProcedure"
    * @see #executeProcedure(MessageContext, String, Object[]) 
    */
   private void SP_D_TSKRES_ACT(ResourceTaskAssignment assignment, MessageContext msgContext) throws RPMException, SQLException {            
      String name = "SP_D_TSKRES_ACT";
      Object[] args = new Object[5];
      args[0] = assignment.getID();
      // Mode 3 is always passed for a delete by assignment ID. The third argument is the resource
      // ID, else the profile ID, else null.
      args[1] = new Integer(3);
      if(assignment.getResource() != null) {
          args[2] = assignment.getResource().getID(); //resource id
      }else if(assignment.getProfile() != null) {
          args[2] = assignment.getProfile().getID(); //profile id
      }else {
          args[2] = null;
      }
      args[3] = getUser(msgContext).getID();
      args[4] = new Integer(1);
      
      executeProcedure(msgContext, name, args);
   }
   
   /**
    * The stored procedure for deleting the given task assignment
    * @param assignment the assignment that is to be handled
    * @param msgContext the error handling mechanism that will be used for the messages resulting from the processing
    * @throws RPMException RPMException thrown in "executeProcedure"
    * @throws SQLException thrown in "executeProcedure"
    * @see #executeProcedure(MessageContext, String, Object[]) 
    */
   private void SP_D_TSKRES_ACT(TaskAssignment assignment, MessageContext msgContext) throws RPMException, SQLException {            
      String name = "SP_D_TSKRES_ACT";
      Object[] args = new Object[5];
      
      // The task assignment's parent must be a ResourceTaskAssignment with a resource. A profile
      // assignment never reaches this overload from doDelete.
      ResourceTaskAssignment parent = (ResourceTaskAssignment)assignment.getParent();
      RPMObject res = parent.getResource();
      
      args[0] = assignment.getID();
      
      // the mode depends on whether the assignment belongs directly to a project
      if (parent.getParent() instanceof GenericProject) {
          args[1] = new Integer(3);
      }
      else {
          args[1] = new Integer(0);
      }
      
      args[2] = res.getID();
      args[3] = getUser(msgContext).getID();
      args[4] = new Integer(1);
      
      executeProcedure(msgContext, name, args);      
   }
   
   /**
    * The stored procedure for converting a resource assignment into a profile assignment.    
    * @param assignment the assignment to be convertd.
    * @param messageContext the message context that will catch all the messages occurring during the execution of this method.
    * @throws SQLException a DB specific exception, thrown by deeper calls
    * @throws RPMException a general exception, sent by deeper calls 
    * @see #executeProcedure(MessageContext, String, Object[]) 
    */
   private void SP_D_TSKRES_ACT_RES2PROF(ResourceTaskAssignment assignment, MessageContext messageContext) throws RPMException, SQLException {
      String SP_RPM_DELETE_TASKRESOURCES_ACT_RES2PROF = "SP_D_TSKRES_ACT";
      Object[] args = new Object[5];      
      if(assignment.getTaskAssignment() != null) {
         args[0] = assignment.getTaskAssignment().getID();
      }
      // Mode 1 of the same procedure converts rather than deletes. Arguments 0 and 2 stay null
      // when the task assignment or resource is missing.
      args[1] = new Integer(1); // convert resource assignments to profile assignment
      if(assignment.getResource() != null) {
          args[2] = assignment.getResource().getID(); //resource id
      }
      args[3] = getUser(messageContext).getID();
      args[4] = new Integer(1);
      
      executeProcedure(messageContext, SP_RPM_DELETE_TASKRESOURCES_ACT_RES2PROF, args);
   }
   
   /**
    * The stored procedure for deleting the given project resource assignment
    * @param assignment the assignment that is to be deleted. 
    * @param messageContext the message context that will catch all occurring messages.
    * @throws RPMException RPMException thrown in "executeProcedure"
    * @throws SQLException thrown in "executeProcedure"
    * @see #executeProcedure(MessageContext, String, Object[]) 
    */
   private void SP_D_PRJRES (ResourceTaskAssignment assignment, MessageContext messageContext)
   throws SQLException, RPMException 
   {
      String procedureName = "SP_D_PRJRES";
      Object[] arguments = new Object[7];
      
      arguments[0] = assignment.getParent().getID(); // project id
      arguments[1] = new Long(112);
      arguments[2] = assignment.getResource().getID(); // id of resource
      arguments[3] = null;
      arguments[4] = null;
      arguments[5] = null;
      arguments[6] = getUser(messageContext).getID(); // user id
      
      executeProcedure(messageContext, procedureName, arguments);
   }
   
   /**
    * The stored procedure for creating profile info from profile assignment parent.
    * @param parent the resource task assignment which descends from the profile info to create.
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @return the ID of the created profile
    * @throws SQLException thrown by the storedProcedure
    * @throws RPMException a general exception raised by the storedProcedure
    * @see ProfileManager#retrieveCompetenciesID(Profile)
    * @see ProfileManager#retrieveSkillsID(Profile)
    * @see Profile#getOrganizational()
    * @see Profile#getGeographical()
    * @see Profile#getPool()
    * @see ResourceTaskAssignment#getProfile()
    * @see ScopeElement#getProject()
    */
   private String SP_I_PROFILE(ResourceTaskAssignment parent, MessageContext messageContext) throws SQLException, RPMException {
      Profile profile = parent.getProfile();
      
      String procedureName = "SP_I_PROFILE";
      Object[] arguments = new Object[7];
      
      RPMObject grandparent = null;
      // Both branches assign the parent itself, so the project is looked up directly on the parent
      // element.
      if(parent.getParent() instanceof WorkElement) {
          // assignment -> work element -> project
          grandparent = parent.getParent();
      }
      else { 
          // assignment -> scopeElement -> project
          grandparent = parent.getParent();
      }
      
      // If the parent has no containing project, argument 0 stays null and the profile is created
      // without a project reference.
      if(grandparent != null) {        
          if(grandparent instanceof WorkElement 
             && ((WorkElement)grandparent).getContainingProject() != null)
          {
              arguments[0] = ((WorkElement)grandparent).getContainingProject().getID();
          }
          else if(grandparent instanceof ScopeElement 
             && ((ScopeElement)grandparent).getProject() != null)
          {
              arguments[0] = ((ScopeElement)grandparent).getProject().getID();
          }                      
      } //no reference to a project
      // The competency and skill ID lists are built from the profile by ProfileManager before the
      // call.
      arguments[1] = ProfileManager.retrieveCompetenciesID(profile);            
      arguments[2] = ProfileManager.retrieveSkillsID(profile);      
      if (profile.getOrganizational() != null) {
         arguments[3] = profile.getOrganizational().getID();
      } else {
         arguments[3] = null;
      }
      if (profile.getGeographical() != null) {
         arguments[4] = profile.getGeographical().getID();
      } else {
         arguments[4] = null;
      }
      if (profile.getPool() != null) {
         arguments[5] = profile.getPool().getID();
      } else {
         arguments[5] = null;
      }
      arguments[6] = getUser(messageContext).getID(); // INPUT:REC_USER
      // execute the stored procedure      
      return executeProcedure(messageContext, procedureName, arguments);
   }   
   
   /**
    * The stored procedure for searching for resources or profiles matching the given assignment,
    * or for assigning them, depending on the method's boolean parameter.
    * @param assignment the resource task assignment that holds the information to search for
    * either one resource or a profile.
    * @param addData true to assign the supplied resource or profile, false to search
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @return an array with the found Ids if "addData" is "false" and anything was found; null otherwise.
    * @throws SQLException SQLException
    * @throws RPMException if the stored procedure reports an error                                       
    * @see WbsUtil#getSpSearch2Type(RPMObject)
    * @see WbsUtil#getContourValues(RPMObject)
    * @see DateUtil#convertToStringWithTimeZero(java.util.Calendar)
    * @see ProfileManager#retrieveCompetenciesID(Profile)
    * @see ProfileManager#retrieveSkillsID(Profile)
    * @see Manager#executeStoredProcedure(Connection, String, Object[], boolean, MessageContext)
    */
   private String[] SP_SEARCH_2(ResourceTaskAssignment assignment, boolean addData, MessageContext messageContext) throws SQLException, RPMException {            
      String[] returnIDs = null;
      // The procedure takes 27 positional arguments. Every index below must stay aligned with the
      // procedure's parameter order.
      final Object[] args = new Object[27];
      Integer plannedSchedule = null;
      String fName = null;
      String competencies = null;
      String skills = null;
      String ID = null;
      String searchOrAssignID = null;
      Long parentType = new Long(0);
      
      final String SP_RPM_SEARCH_CRITERIA_2 = "SP_SEARCH_2";
      
      // For a profile, the ID is sent only when assigning. Competency and skill IDs are sent in
      // both modes. A resource sends its ID when assigning and its full name when searching, never
      // both.
      if (ResourceType.Profile.equals(assignment.getResourceType())) { // profile
         
         if (addData) {
            ID = assignment.getProfile().getID();
         }
         
         competencies = ProfileManager.retrieveCompetenciesID(assignment.getProfile());
         skills = ProfileManager.retrieveSkillsID(assignment.getProfile());
         // The profile path sends 12 as the order schedule and the resource path sends 16.
         // SP_SEARCH_1 uses the same pair.
         plannedSchedule = new Integer(12);
      }
      else{
          if (addData) {
              ID = assignment.getResource().getID();
          } else {
              fName = assignment.getResource().getFullName();
          }
          plannedSchedule = new Integer(16);
      }
      // When assigning, the procedure works on the parent element itself and needs its element
      // type. When searching, it is given the containing project's ID, and parentType stays 0.
      if (addData) {
     searchOrAssignID = assignment.getParent().getID(); //the Id of the current element
     parentType = new Long(WbsUtil.getSpSearch2Type(assignment.getParent()));
      } else {
     if (assignment.getParent() instanceof WorkElement) { //for search the Id of the project to search in
        // A search on a WorkElement parent needs getContainingProject() to be non-null. Any other
        // parent is cast to ScopeElement and needs getProject() to be non-null.
        searchOrAssignID = ((WorkElement)assignment.getParent()).getContainingProject().getID();
     } else {
        searchOrAssignID = ((ScopeElement)assignment.getParent()).getProject().getID();
     }
      }
      
      args[0] = searchOrAssignID;               // ID of current element
      // Index 0 and 1 of the contour values are Calendars for the start and finish dates. Indexes
      // 2 to 8 are passed through unchanged as arguments 3 to 9.
      final Object[] contourValues = WbsUtil.getContourValues(assignment);
      // A null start or finish date stays null and is never formatted. Set dates are sent as
      // strings with the time part zeroed.
      args[1] = contourValues[0] == null ? null : DateUtil.convertToStringWithTimeZero((Calendar)contourValues[0]);  // start date
      args[2] = contourValues[1] == null ? null : DateUtil.convertToStringWithTimeZero((Calendar)contourValues[1]);      // finish date
      args[3] = contourValues[2];
      args[4] = contourValues[3];
      args[5] = contourValues[4];
      args[6] = contourValues[5];
      args[7] = contourValues[6];
      args[8] = contourValues[7];
      args[9] = contourValues[8];
      args[10] = plannedSchedule;     // order schedule
      args[11] = fName;               // full name , for search
      args[12] = null;
      args[13] = null;
      args[14] = null;
      args[15] = ID;              // resource ID , for assign
      // The assignment is always requested at the fixed default work location, whatever the
      // assignment holds.
      args[16] = new Integer(DEFAULT_WORK_LOCATION);        // work location
      args[17] = competencies;        // competencies IDs
      args[18] = skills;              // skill IDs
      args[19] = null;
      args[20] = null;
      args[21] = new Integer(50);
      args[22] = new Integer(0);
      args[23] = new Integer(0);
      args[24] = parentType ;     // element type
      args[25] = null;
      // The logged-on user is always the last argument.
      args[26] = getUser(messageContext).getID();       // ID of the logged-on user      
      
      Connection conn = null;
      ResultSet searchResultSet = null;
      try {
         // Get new sql connexion from pool
         conn = Manager.getConnection(messageContext);

         searchResultSet = Manager.executeStoredProcedure(conn, SP_RPM_SEARCH_CRITERIA_2, args, true, messageContext);
         
         // Get the MetaData of the resultset for column name checkup
         ResultSetMetaData metaData = searchResultSet.getMetaData();

         // A result set with four columns holds an SQL error message in the fourth column;
         // a first column named ERROR holds an error code.
         // If there's no error, return values are the IDs of the candidates found in the database.

         if (metaData.getColumnCount() > 0) {
            // check if the fourth column starts with "SQL"
            if (metaData.getColumnCount() == 4) {
               // Moves the cursor to the first row before reading column 4. Without this step
               // getString would be called before any row is current.
               searchResultSet.next();
               String sqlExceptionString = searchResultSet.getString(4);
               if ((sqlExceptionString != null) && sqlExceptionString.startsWith("SQL")) {
                  String strException = "SP_SEARCH_2" + ": " + sqlExceptionString;
                  
                  ExceptionUtil.handleException(this, new RPMException(strException));
               }
            }

            // Get the first column name of the first row : if this is ERROR then
            // get the first numeric value (return code) and handle the corresponding exception
            if ("ERROR".equals(metaData.getColumnName(1))) {
               // When the four-column branch above already ran, the cursor is on the first row,
               // and this call moves to the next row.
               searchResultSet.next();
               int errorCode = searchResultSet.getInt(1);

               ExceptionUtil.handleRPMException(this, errorCode);
            }
         }
         
         // if required, iterate over the result set and get the IDs
         if (!addData) {
            // Only rows still ahead of the cursor are collected. Any row consumed by the error
            // checks above is not part of the returned IDs.
            ArrayList idList = new ArrayList();
            while (searchResultSet.next()) {               
               idList.add(searchResultSet.getString(1));
            }
            // An empty result leaves returnIDs null rather than a zero-length array. Callers of
            // executeSearch must handle null for "nothing found".
            if (!idList.isEmpty()) {
               returnIDs = new String[idList.size()];
               returnIDs = (String[])idList.toArray(returnIDs);
            }
         }
                                   
      } finally {
         
         // The finally block always closes the result set and returns the connection to the pool.
         // This happens even when an error handler above throws.
         Manager.close(messageContext, searchResultSet);
         
         Manager.releaseConnection(messageContext, conn);
      }
      
      return returnIDs;
   }
   
   /**
    * The stored procedure for assigning a resource or profile, defined through the profile ID 
    * or resource ID, to the parent of the given resource task assignment.
    * @param assignment the resource task assignment that holds the assignment information
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @throws SQLException SQLException
    * @throws RPMException if the stored procedure reports an error
    * @see TaskAssignment#getAssignmentStartDate()
    * @see TaskAssignment#getProposedDurationHours()
    * @see DateUtil#convertToStringWithTime(java.util.Calendar)
    * @see DateUtil#convertHoursToMinutes(double)
    */
   private void SP_SEARCH_1(ResourceTaskAssignment assignment, MessageContext messageContext) throws SQLException, RPMException {            
      final String SP_RPM_SEARCH_CRITERION1 = "SP_SEARCH_1";
      
      RPMObject parent = assignment.getParent();
      
      // determine start date
      Calendar startDate = null;
      // The start date comes from the task assignment when it has one. Otherwise it falls back to
      // the parent work element's estimated start, or to the scope element's project start. If
      // none of these is available it stays null.
      if (assignment.getTaskAssignment() != null && assignment.getTaskAssignment().getAssignmentStartDate() != null) {
         startDate = assignment.getTaskAssignment().getAssignmentStartDate();
      } else {
         // task does not have start date
         if(parent instanceof WorkElement) {
             startDate = ((WorkElement)parent).getEstimatedStartDate();
         }
         else if(parent instanceof ScopeElement) {
             if(((ScopeElement)parent).getProject() != null )
                startDate = ((ScopeElement)parent).getProject().getEstimatedStartDate();
         }         
      }
      
      // determine duration
      Integer effort = null;      
      // Only a positive proposed duration is converted. A missing, zero or negative value falls
      // back to one default day of 8 * 60 = 480 minutes.
      if (assignment.getTaskAssignment() != null && assignment.getTaskAssignment().getProposedDurationHours() != null 
              && assignment.getTaskAssignment().getProposedDurationHours().doubleValue() > 0) {
         effort = DateUtil.convertHoursToMinutes(assignment.getTaskAssignment().getProposedDurationHours().doubleValue()); 
      } else {
         effort = new Integer(8 * 60);
      }

      String profResID = null;
      Integer plannedSchedule = null;
      // DB Definition: 0=resource, 1=profile
      int padding = 0;
      // This dereferences getResourceType() without a null check. The type must be set before
      // SP_SEARCH_1 runs. updateObject only calls it when the type is Profile, so the profile
      // branch is the one taken there.
      if(assignment.getResourceType().equals(ResourceType.Profile)){
         padding = 1;
         // The padding digit is appended as text to the ID, not added to it. A resource ID "R100"
         // is sent as "R1000", and a profile ID "P7" as "P71". The procedure receives one combined
         // string.
         profResID = assignment.getProfile().getID() + padding;
         plannedSchedule = new Integer(12);
      }
      else{
         padding = 0;
         profResID = assignment.getResource().getID() + padding;
         plannedSchedule = new Integer(16);
      }
      Object[] arguments = new Object[15];
      arguments[0] = parent.getID(); // the parent element ID
      arguments[1] = DateUtil.convertToStringWithTime(startDate);
      arguments[2] = null;
      arguments[3] = effort;
      arguments[4] = new Long(0);
      arguments[5] = new Long(0);
      arguments[6] = new Long(0);
      arguments[7] = new Long(0);
      arguments[8] = new Long(0);
      arguments[9] = new Long(0);
      arguments[10] = plannedSchedule;
      arguments[11] = new Long(0);
      // Unlike SP_SEARCH_2, this passes the container type ID of the parent rather than the
      // SP_SEARCH_2 type.
      arguments[12] = new Long(WbsUtil.getTypeIDByContainer(parent)); // parentType
      arguments[13] = profResID;
      arguments[14] = getUser(messageContext).getID();
      
      Connection conn = null;
      ResultSet searchResultSet = null;
      
      try {
         //Get new sql connection from pool
         conn = Manager.getConnection(messageContext);
                  
         searchResultSet = Manager.executeStoredProcedure(conn, SP_RPM_SEARCH_CRITERION1, arguments, true, messageContext);
         
         //Get the MetaData of the resultset for column name checkup
         ResultSetMetaData cMeta = searchResultSet.getMetaData();
         
         //A result set with four columns holds an SQL error message in the fourth column;
         //a first column named ERROR holds an error code.
         
         if (cMeta.getColumnCount() > 0) 
         {
            searchResultSet.next();
            //check if the fourth column starts with "SQL"
            if (cMeta.getColumnCount() == 4)
            {
               // The cursor was moved to the first row before this read.
               String sqlExceptionString = searchResultSet.getString(4);
               if ((sqlExceptionString != null) && sqlExceptionString.startsWith("SQL"))
               {
                  String strException = SP_RPM_SEARCH_CRITERION1 + ": " + sqlExceptionString;
                  
                  ExceptionUtil.handleException(this, new RPMException(strException));
               }
            }
            
            //if the first column name is ERROR then get the first numeric value (return code)
            //and handle the corresponding exception
            if ("ERROR".equals(cMeta.getColumnName(1))) 
            {
               // The error code is read from column 1, at the same cursor position as the check
               // above.
               int errorCode = searchResultSet.getInt(1);
               
               ExceptionUtil.handleRPMException(this, errorCode);
            }
         }         
      } finally {
         
         Manager.close(messageContext, searchResultSet);
         
         Manager.releaseConnection(messageContext, conn);
      }            
   }
   
   /**
    * The stored procedure for replacing the profile of the given profile assignment with a resource.
    * @param assignment the assignment of the profile 
    * @param resource   the resource replacing the profile
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @throws RPMException thrown by the stored procedure
    * @throws SQLException thrown by the stored procedure
    * @see TaskAssignment#getProposedDurationHours()
    * @see DateUtil#convertToStringWithTime(java.util.Calendar)
    * @see DateUtil#convertHoursToMinutes(double)
    */
   private void SP_A_RESTOPROF(ResourceTaskAssignment assignment, Resource resource,
                               MessageContext messageContext) throws SQLException, RPMException{            

      final String SP_RPM_REPLACE_RESOURCE_WITH_PROFILE = "SP_A_RESTOPROF";
      Object[] args = new Object[15]; // 15 arguments for the stored procedure
      RPMObject parent = assignment.getParent();
      args[0] = parent.getID();
      args[1] = assignment.getProfile().getID();
      args[2] = resource.getID();

      // determine start date
      Calendar startDate = null;
      // The start date and effort are worked out the same way as in SP_SEARCH_1, with the same
      // fallbacks and the same 480-minute default.
      if (assignment.getTaskAssignment() != null && assignment.getTaskAssignment().getAssignmentStartDate() != null) {
         startDate = assignment.getTaskAssignment().getAssignmentStartDate();
      } else {
         if(parent instanceof WorkElement) {
            startDate = ((WorkElement)parent).getEstimatedStartDate();
         }
         else if(parent instanceof ScopeElement) {
             if(((ScopeElement)parent).getProject() != null )
                startDate = ((ScopeElement)parent).getProject().getEstimatedStartDate();
         }         
      }

      // determine duration
      Integer effort = null;
      if (assignment.getTaskAssignment() != null && assignment.getTaskAssignment().getProposedDurationHours() != null 
              && assignment.getTaskAssignment().getProposedDurationHours().doubleValue() > 0) {
         effort = DateUtil.convertHoursToMinutes(assignment.getTaskAssignment().getProposedDurationHours().doubleValue());
      } else {
         effort = new Integer(8 * 60);
      }
      
      args[3] = DateUtil.convertToStringWithTime(startDate);
      args[4] = null;
      args[5] = effort;
      args[6] = new Long(0);
      args[7] = new Long(0);
      args[8] = new Long(0);
      args[9] = new Long(0);
      args[10] = new Long(0);
      args[11] = new Long(0);
      // Fixed values 16 and 1 are sent here, not values derived from the assignment.
      args[12] = new Long(16);
      args[13] = new Long(1);
      args[14] = getUser(messageContext).getID();
      
      executeProcedure(messageContext, SP_RPM_REPLACE_RESOURCE_WITH_PROFILE, args);
   } 
   
   /**
    * The stored procedure for copying the assignment proposed dates to the assignment plan dates; 
    * the proposed dates are kept unchanged.
    * @param resourceTaskAssignment The resource Task Assignment that is to be handled with this sp. 
    * @param messageContext the message context which will catch all the messages occurring during this method
    * @throws SQLException by procedure executions if an SQL error occurs while executing the call          
    * @throws RPMException by procedure execution if any exception occurs
    */
   private void SP_COMMIT_ASSIGN(ResourceTaskAssignment resourceTaskAssignment, MessageContext messageContext) throws SQLException, RPMException {            
      final String SP_RPM_COMMIT_ASSIGNMENT = "SP_COMMIT_ASSIGN";
      Object[] args = new Object[2]; // 2 arguments for the stored procedure
      args[0] = resourceTaskAssignment.getTaskAssignment().getID(); // the task assignment id
      // Mode 2 selects the copy action. The assignment must carry a task assignment, whose ID is
      // argument 0.
      args[1] = new Long(2); // the mode of the copy action
      
      executeProcedure(messageContext, SP_RPM_COMMIT_ASSIGNMENT, args);
   } 
   
   /**
    * checks if an assignment exists in the database
    */
   private boolean assignmentExistsInDB(ResourceTaskAssignment assignment, MessageContext msgCtx) throws RPMException {
      boolean exists = false;
      // A null assignment or one without an ID counts as not existing, and no query is run.
      if (assignment != null && assignment.getID() != null) {
         SqlBuffer stmt = new SqlBuffer();
         stmt.appendSelect();
         stmt.append(NAME_RES_ASSIGNMENT_ID);
         stmt.appendFrom(TABLE_NAME);
         stmt.appendWhere();
         stmt.appendEqualQuestionMark(NAME_RES_ASSIGNMENT_ID);
         List result = ManagerUtil.select(null, null, null, stmt, new Object[] {assignment.getID()}, msgCtx);
         Object value = null;
         // The assignment exists only when the first column of the first row is non-null.
         if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            value = columns.get(0);
         }
         if (value != null) {
            exists = true;
         }
      }
      return exists;
   }

   /**
    * Get the filter for this manager: the element and the resource or profile must not be deleted.
    */
   public String getFilter(){
      // Only assignments whose element is a live WBS or scope element are kept. Their resource or
      // profile must also not be marked 'D'.
      SqlBuffer stmt = new SqlBuffer();
      
      // add element filter: either WBS element or CRI element
      stmt.appendOpenParenthesis();
      stmt.appendSubSelect(NAME_ELEMENT_ID, "TMT_WBS.ELEMENT_ID", "TMT_WBS", 
                           "TMT_WBS.REC_STATUS != 'D'");
      stmt.appendCloseParenthesis();
      stmt.appendOrSubSelect(NAME_ELEMENT_ID, "TMT_CRI.ELEMENT_ID", "TMT_CRI", 
                             "TMT_CRI.REC_STATUS != 'D'");
      stmt.appendCloseParenthesis();
      stmt.appendCloseParenthesis();
      
      stmt.appendAnd();
      
      // add resource/profile filter
      stmt.appendOpenParenthesis();
      stmt.appendSubSelect(NAME_RESOURCE_ID, "RESOURCES.RESOURCE_ID", "RESOURCES", 
                           "RESOURCES.REC_STATUS != 'D'");
      stmt.appendCloseParenthesis();
      stmt.appendOrSubSelect(NAME_RESOURCE_ID, "PROFILES.PROFILE_ID", "PROFILES", 
                             "PROFILES.REC_STATUS != 'D'");
      stmt.appendCloseParenthesis();
      stmt.appendCloseParenthesis();
      
      return stmt.toString();
   }

}
