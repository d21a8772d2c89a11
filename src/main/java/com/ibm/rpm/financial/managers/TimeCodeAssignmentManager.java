package com.ibm.rpm.financial.managers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Manager class to retrieve and update TimeCodeAssignment data
 * from database
 */
public class TimeCodeAssignmentManager extends AbstractRPMObjectManager {

   /**
    * Mapping from RPMObject fields to database fields names.
    */
   private static final HashMap FIELDPROPERTYMAP = new HashMap();

   /**
    * Direct containers that are actually mapped to an entity
    */
   private static final HashSet CONTAINERS = new HashSet();
   static {
      // Registers each container class with the factory when this class loads, so that lookups by
      // TimeCodeAssignment resolve to this manager.
      CONTAINERS.add(TimeCodeAssignment.class.getName());
      String[] objs = new String[CONTAINERS.size()];
      CONTAINERS.toArray(objs);
      for (int i = 0; i < objs.length; i++) {
         RPMManagerFactory.getInstance().addContainerToMap(objs[i], TimeCodeAssignmentManager.class);
      }
      // Maps the "ID" property to ELEMENT_ID. It is the only property that can be used in filters.
      FIELDPROPERTYMAP.put(TimeCodeAssignmentManager.PROPERTY_ELEMENT_ID, TimeCodeAssignmentManager.NAME_ELEMENT_ID);
   }

   /**
    * TABLE fields ids and names
    */
   public static final int ID_LEVEL_ID = 1;
   /**
    * Each ID_* constant is the 1-based position of its column in FIELD_NAMES and ALL_FIELDS, and
    * the ResultSet getters use these positions. Reordering FIELD_NAMES without renumbering these
    * constants makes the reads pick up the wrong columns.
    */
   public static final int TYPE_LEVEL_ID = Types.INTEGER;
   public static final String NAME_LEVEL_ID = "TMT_TIMECODES.LEVEL_ID";

   public static final int ID_TYPE_ID = 2;
   public static final int TYPE_TYPE_ID = Types.INTEGER;
   public static final String NAME_TYPE_ID = "TMT_TIMECODES.TYPE_ID";

   public static final int ID_MAX_RANK = 3;
   public static final int TYPE_MAX_RANK = Types.INTEGER;
   public static final String NAME_MAX_RANK = "TMT_TIMECODES.MAX_RANK";

   public static final int ID_CHILD_COUNT = 4;
   public static final int TYPE_CHILD_COUNT = Types.INTEGER;
   public static final String NAME_CHILD_COUNT = "TMT_TIMECODES.CHILD_COUNT";

   public static final int ID_DELETED_COUNT = 5;
   public static final int TYPE_DELETED_COUNT = Types.INTEGER;
   public static final String NAME_DELETED_COUNT = "TMT_TIMECODES.DELETED_COUNT";

   public static final int ID_ELEMENT_ID = 6;
   public static final int TYPE_ELEMENT_ID = Types.CHAR;
   public static final String NAME_ELEMENT_ID = "TMT_TIMECODES.ELEMENT_ID";
   public static final String PROPERTY_ELEMENT_ID = "ID";

   public static final int ID_ELEMENT_NAME = 7;
   public static final int TYPE_ELEMENT_NAME = Types.CHAR;
   public static final String NAME_ELEMENT_NAME = "TMT_TIMECODES.ELEMENT_NAME";

   public static final int ID_PARENT_ID = 8;
   public static final int TYPE_PARENT_ID = Types.CHAR;
   public static final String NAME_PARENT_ID = "TMT_TIMECODES.PARENT_ID";

   public static final int ID_REC_USER = 9;
   public static final int TYPE_REC_USER = Types.CHAR;
   public static final String NAME_REC_USER = "TMT_TIMECODES.REC_USER";

   public static final int ID_REC_STATUS = 10;
   public static final int TYPE_REC_STATUS = Types.CHAR;
   public static final String NAME_REC_STATUS = "TMT_TIMECODES.REC_STATUS";

   public static final int ID_REC_DATETIME = 11;
   public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
   public static final String NAME_REC_DATETIME = "TMT_TIMECODES.REC_DATETIME";

   public static final int ID_DEFAULT_FLAG = 12;
   public static final int TYPE_DEFAULT_FLAG = Types.CHAR;
   public static final String NAME_DEFAULT_FLAG = "TMT_TIMECODES.DEFAULT_FLAG";

   public static final int ID_RANK = 13;
   public static final int TYPE_RANK = Types.VARCHAR;
   public static final String NAME_RANK = "TMT_TIMECODES.RANK";

   public static final int ID_FS_CODE = 14;
   public static final int TYPE_FS_CODE = Types.VARCHAR;
   public static final String NAME_FS_CODE = "TMT_TIMECODES.FS_CODE";

   public static final int ID_DESCRIPTION = 15;
   public static final int TYPE_DESCRIPTION = Types.VARCHAR;
   public static final String NAME_DESCRIPTION = "TMT_TIMECODES.DESCRIPTION";

   /**
    * Name of the entity to which this container is mapped
    */
   public static final String TABLE_NAME = "TMT_TIMECODES";

   /**
    * Constant used for creating column list of a select SQL query.
    */
   private static final String[] FIELD_NAMES = {
      NAME_LEVEL_ID ,
      NAME_TYPE_ID ,
      NAME_MAX_RANK ,
      NAME_CHILD_COUNT ,
      NAME_DELETED_COUNT ,
      NAME_ELEMENT_ID ,
      NAME_ELEMENT_NAME ,
      NAME_PARENT_ID ,
      NAME_REC_USER ,
      NAME_REC_STATUS ,
      NAME_REC_DATETIME ,
      NAME_DEFAULT_FLAG ,
      NAME_RANK ,
      NAME_FS_CODE ,
      NAME_DESCRIPTION 
      };

   /**
    * Project used for querying all the container data
    */
   private static final String ALL_FIELDS;
   static {
      // Joins the columns with commas and no spaces, for example
      // "TMT_TIMECODES.LEVEL_ID,TMT_TIMECODES.TYPE_ID,...". FIELD_NAMES must not be empty.
      StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
      for (int i = 1; i < FIELD_NAMES.length; i++) {
         fieldcat.append(",").append(FIELD_NAMES[i]);
      }
      ALL_FIELDS = fieldcat.toString();
   }

   /**
    * Constructor.
    */
   public TimeCodeAssignmentManager() {
      super();
   }

   
   /**
    * Returns the mapped table name.
    * 
    * @return the table name.
    */
   public String getTableName() {
      return TABLE_NAME;
   }


   /**
    * Gets the list of field names
    * 
    * @return the array with field names
    */
   protected String[] getFieldsNames() {
      return FIELD_NAMES;
   }


   /**
    * Getter method for the "allFields" variable.
    * 
    * @return the project used for querying all the container data
    */
   protected String getAllFields() {
      return ALL_FIELDS;
   }

   /**
    * Return the database column name for the container primary key
    * 
    * @return always null, the primary key is given by getPrimaryKeyArray
    */
   public String getPrimaryKey() {
      // The key spans two columns, so callers must use getPrimaryKeyArray instead.
      return null;
   }


   /**
    * Returns the name of the primary key field(s) in the database for the
    * given RPMObject
    * 
    * @param rpmObject {@link RPMObject} object for which we will
    * identify the primary key field(s)
    * @return the primary key fields names in the database for the given
    * RPMObject
    */
   public String[] getPrimaryKeyArray(RPMObject rpmObject) {
      // The key has two columns, and the order matters because getPrimaryKeyValues returns its
      // values in this same order. ELEMENT_ID holds the work element (the assignment's own ID) and
      // PARENT_ID holds the time code ID, not a parent element.
      return new String[] {NAME_ELEMENT_ID, NAME_PARENT_ID};
   }


   /**
    * Returns {assignment ID, time code ID}, matching the column order of getPrimaryKeyArray. The
    * first value is the work element ID, despite the local variable name. If the time code is
    * null, the second value is null.
    */
   public Object[] getPrimaryKeyValues(RPMObject rpmObject) {
      TimeCodeAssignment object = (TimeCodeAssignment) rpmObject;
      String parentId = object.getID();
      String timeCodelId = null;
      if (object.getTimeCode() != null) {
         timeCodelId = object.getTimeCode().getID();
      }
      return new Object[] {parentId, timeCodelId};
   }


   /**
    * Set the PK value on the rpmObject.
    * In order to allow inserting an object and to have the PK set in it
    * 
    * @param primaryKey values of the PK in the database
    * @param rpmObject the object to set the PK on
    * @return the rpmObject for which the PK is set
    */
   protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject) {
      TimeCodeAssignment object = (TimeCodeAssignment) rpmObject;
      // primaryKey[0] is both the assignment ID and its parent WorkElement ID, so the two always
      // agree after this call. primaryKey[1] becomes the time code ID.
      object.setID((String) primaryKey[0]);
      WorkElement parent = new WorkElement();
      parent.setID((String) primaryKey[0]);
      object.setParent(parent);
      TimeCode timeCode = new TimeCode();
      timeCode.setID((String) primaryKey[1]);
      object.setTimeCode(timeCode);
      return rpmObject;
   }


   /**
    * Gets the container type of the result set
    * 
    * @param resultSet the result set
    * @return the container type value of the result set
    * @throws RPMException if any occurs
    * @throws SQLException if any occurs
    */
   protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
      // Reads column 2 (TYPE_ID). createContainer then turns that value into a container, or
      // rejects it.
      int typeId = resultSet.getInt(ID_TYPE_ID);
      return new Integer(typeId);
   }
   
   
   /**
    * Returns the RPMObject fields map.
    * The key is the property name.
    * The value is the table name and the column name.
    * 
    * @return the RPMObject fields map
    */
   protected HashMap getPropertiesMap() {
     return FIELDPROPERTYMAP;
   }


   /**
    * Returns the default filter for the object.
    * 
    * @return the default filter
    */
   public String getFilter() {
      SqlBuffer sb = new SqlBuffer();
      // Rows are visible only if they are not marked 'D', both key columns are non-null, and
      // TYPE_ID is neither 7 nor 64. The join conditions below reuse this filter, so changing it
      // also changes what joined queries see.
      sb.append(NAME_REC_STATUS + " != 'D'");
      sb.appendAnd();
      // ignore records without ElementID & ParentID
      sb.append(NAME_ELEMENT_ID + " IS NOT NULL");
      sb.appendAnd();
      sb.append(NAME_PARENT_ID + " IS NOT NULL");
      sb.appendAnd();
      // exclude the type ids 7 and 64
      sb.append(NAME_TYPE_ID);
      sb.append(" NOT IN ");
      sb.appendOpenParenthesis();
      sb.append(7);
      sb.appendComma();
      sb.append(64);
      sb.appendCloseParenthesis();
                
      return sb.toString();
   }


   /**
    *  Gets the foreign key join condition.
    * 
    * @param manager the RPMObjectManager
    * @param extraWhere additional condition appended with AND
    * @param contextName the context name
    * @return join condition
    * @throws RPMException if any occurs
    */
   protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
         String extraWhere, String contextName) throws RPMException {
      JoinCondition joinCondition = null;
      if (manager instanceof WbsManager) {
         // Links TMT_WBS.ELEMENT_ID to this table's ELEMENT_ID through a sub-select restricted by
         // getFilter. The condition then becomes "TMT_TIMECODES.ELEMENT_ID=?".
         joinCondition = JoinCondition.createSubSelect(
               "TMT_WBS.ELEMENT_ID", NAME_ELEMENT_ID, getTableName(), getFilter());
         joinCondition.setTableName(getTableName());
         // adding the PK
         StringBuffer where = new StringBuffer();
         where.append(NAME_ELEMENT_ID).append("=?");
         joinCondition.setCondition(where.toString());
         // A null or empty extraWhere is ignored. Otherwise it is appended with " AND ", giving
         // for example "TMT_TIMECODES.ELEMENT_ID=? AND x".
         if (extraWhere != null && extraWhere.length() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(joinCondition.getCondition()).append(" AND ").append(extraWhere);
            joinCondition.setCondition(sb.toString());
         }
      } else {
         // Only a WbsManager is supported here. For any other manager, if the handler returns,
         // this method returns null.
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
      }
      return joinCondition;
   }


   /**
    * Builds the join condition for the container
    * 
    * @param manager the manager to create the join condition for
    * @param condition the condition
    * @param level the level
    * @param containerName the container name
    * @param contextName the context name
    * @return the join condition for the container
    * @throws RPMException if any occurs
    */
   protected JoinCondition getJoinCondition(RPMObjectManager manager,
         String condition, int level, String containerName,
         String contextName) throws RPMException {
      JoinCondition joinCondition = null;
      // A plain join is built only for a top-level query with no manager. Any other manager goes
      // to the unsupported-join handler.
      if (null == manager) {
         joinCondition = new JoinCondition(getTableName(), getFilter());
      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
      }

      return joinCondition;
   }


   /**
    * Create subselect join condition for the container
    * 
    * @param manager the manager to create the join condition for
    * @param condition the condition
    * @param level the level
    * @param containerName the container name
    * @param contextName the context name
    * @return the join condition for the container
    * @throws RPMException if any occurs
    */
   protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
         String condition, int level, String containerName,
         String contextName) throws RPMException {
      JoinCondition joinCondition = null;
      // Uses the same sub-select as the foreign key, but without the "=?" key condition.
      if (manager instanceof WbsManager) {
         joinCondition = JoinCondition.createSubSelect("TMT_WBS.ELEMENT_ID", NAME_ELEMENT_ID,
               TABLE_NAME, getFilter());
      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
      }

      return joinCondition;
   }


   /**
    * Creates a container based on the container type
    * 
    * @param containerType the container type
    * @return an RPMObject of the specified container type
    * @throws RPMException if any occurs
    */
   protected RPMObject createContainer(int containerType) throws RPMException {
      RPMObject object = null;

      // Only the type IDs listed here produce a TimeCodeAssignment. Any other value goes to
      // handleUnsupportedTypeId, and if that call returns, this method returns null.
      switch (containerType) {
         case 1:
            case 2:
            case 3:
            case 58:
            case 59:
            case 60:
            case 154:
            case 288:
              object = new TimeCodeAssignment();
              break;
         default:
            ExceptionUtil.handleUnsupportedTypeId(this, containerType);
            break;
      }

      return object;
   }


   /**
    * Load all the related objects
    * 
    * @param rpmObject the RPMObject to load from the database
    * @param rpmScope {@link RPMObjectScope} object, scope of call.
    * @param messageContext the message context
    * @param relatedFields contains data for getting related objects
    * @param index index in collection with data for related objects
    * @param isDelta flag to indicate loading of the delta version
    * @return fully loaded rpmObject
    * @throws RPMException if any occurs
    */
   protected RPMObject loadRelatedObjects(RPMObject rpmObject,
         RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields,
         int index, boolean isDelta) throws RPMException, SQLException, ParseException {

      TimeCodeAssignment assignment = (TimeCodeAssignment) rpmObject;

     // Both loaders read the IDs that decodeRelatedFields stored under this index. The work
     // element is loaded first, then the time code.
     loadWorkElement(assignment, messageContext, relatedFields, index, isDelta);
     loadTimeCode(assignment, messageContext, relatedFields, index, isDelta);
      return rpmObject;
   }


   /**
    * Decodes a container
    * 
    * @param rs ResultSet used for decoding
    * @param rpmObject the object to decode
    * @param loadDeltaData flag to indicate loading of the delta version
    * @return the decoded container
    * @throws RPMException if any occurs
    * @throws SQLException if any occurs
    * @throws ParseException if any occurs while formatting
    */
   protected RPMObject decodeRow(ResultSet rs,
         RPMObject rpmObject, boolean loadDeltaData) throws RPMException, SQLException,
         ParseException {

      // Column 6 is ELEMENT_ID, the sixth entry of FIELD_NAMES (1-based). The assignment's ID is
      // therefore the work element ID.
      rpmObject.setID(rs.getString(ID_ELEMENT_ID));


      return rpmObject;
   }

  /**
   * Decodes the result set for the reverse related fields
   * 
   * @param resultSet ResultSet used for decoding
   * @param relatedFields contains data for getting related objects
   * @param index index in collection with data for related objects
   * @return FieldValueMap map containing the decoded values
   * @throws RPMException if any occurs
   * @throws SQLException if any occurs
   */
   protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
         FieldValueMap relatedFields, int index) throws RPMException, SQLException {

      // ELEMENT_ID carries the work element ID and PARENT_ID carries the time code ID. These are
      // stored per row index so that loadWorkElement and loadTimeCode can read them back later.
      String parentId = resultSet.getString(ID_ELEMENT_ID);
      relatedFields.put(index, ID_ELEMENT_ID, parentId);
      String timeCodeId = resultSet.getString(ID_PARENT_ID);
      relatedFields.put(index, ID_PARENT_ID, timeCodeId);
      return relatedFields;
   }


   /**
    * Removes the time code from the Work Element
    * 
    * @param rpmObject RPMObject container to delete
    * @param messageContext the message context
    * @throws RPMException if any occurs
    * @throws SQLException if any occurs
    * @throws ParseException if any occurs while formatting
    */
   protected void doDelete(RPMObject rpmObject,
         MessageContext messageContext) throws RPMException, SQLException, ParseException {

      TimeCodeAssignment container = (TimeCodeAssignment) rpmObject;
      // Removal goes through a stored procedure keyed by the parent and time code IDs, so both
      // must be set on the container.
      SP_UA_TC_WBS(container, messageContext);

    }

   
   /**
    * Saves the time code of the assignment
    * 
    * @param rpmObject RPMObject container to be updated
    * @param scope the scope of the call
    * @param messageContext the message context
    * @return RPMObject pass the updated container
    * @throws RPMException if any occurs
    * @throws SQLException if any occurs
    * @throws ParseException if any occurs
    */
   public RPMObject updateObject(RPMObject rpmObject,
         RPMObjectScope scope, MessageContext messageContext)
         throws SQLException, RPMException, ParseException {
      
      TimeCodeAssignment container = (TimeCodeAssignment) rpmObject;
      saveTimeCode(container, messageContext);

      return rpmObject;
   }

   
   /**
    * Adds the time code to the Work Element
    * @param rpmObject RPMObject container to be inserted to the db
    * @param messageContext the message context
    * @throws RPMException if any occurs
    * @throws SQLException if any occurs
    * @throws ParseException while formatting
    */
   public void createObject(RPMObject rpmObject,
         MessageContext messageContext)
         throws RPMException, SQLException, ParseException {

      // The assignment's ID must equal its parent work element ID before the procedure runs.
      // getParent() must therefore be non-null.
      rpmObject.setID(rpmObject.getParent().getID());
      TimeCodeAssignment container = (TimeCodeAssignment) rpmObject;
      
      SP_A_TC_WBS(container, messageContext);
   }
   
   
   /**
    * Load TimeCode.
    *
    * @param container the TimeCodeAssignment
    * @param messageContext the message context
    * @param relatedFields contains data for getting related objects
    * @param index index in collection with data for related objects
    * @param isDelta flag to indicate loading of the delta version
    * @throws RPMException if any occurs
    * @throws SQLException if any occurs
    * @throws ParseException if any occurs while formatting
    */
   private void loadTimeCode(TimeCodeAssignment container, MessageContext messageContext,
         FieldValueMap relatedFields, int index, boolean isDelta)
         throws RPMException, SQLException, ParseException {

      TimecodeManager timecodeManager = (TimecodeManager) RPMManagerFactory
            .getInstance().getRPMObjectManager(TimeCode.class.getName());

      String oldTimeCodeId = (String)relatedFields.get(index, ID_PARENT_ID);
      RPMObject newTimeCode = null;
      // In delta mode the caller's time code is kept as the new value. When the stored ID equals
      // the new ID, the new object is loaded in place. Otherwise the stored one is loaded as the
      // old value. When no stored ID exists, the old value passed on is null.
      if (isDelta) {
         newTimeCode = container.getTimeCode();
         RPMObject oldTimeCode = null;
         if (oldTimeCodeId != null) {
            oldTimeCode = new TimeCode();
            oldTimeCode.setID(oldTimeCodeId);
            if (newTimeCode != null && newTimeCode.getID() != null
                  && newTimeCode.getID().equals(oldTimeCodeId)) {
               newTimeCode = timecodeManager.loadByPrimaryKey(newTimeCode,
                     null, messageContext, true);
            } else {
               oldTimeCode = timecodeManager.loadByPrimaryKey(
                     oldTimeCode, null, messageContext, true);
            }
         }
         container.deltaTimeCode((TimeCode) oldTimeCode);
      } else if (oldTimeCodeId != null) {
         // newTimeCode is always null at this point, so the time code is always reloaded from the
         // stored ID.
         if (newTimeCode == null) {
            newTimeCode = new TimeCode();
            newTimeCode.setID(oldTimeCodeId);
            newTimeCode = timecodeManager.loadByPrimaryKey(newTimeCode,
                  null, messageContext, false);
         }
         container.setTimeCode((TimeCode) newTimeCode);
      }
   }

 
   /**
    * Save TimeCode.
    *
    * @param container the TimeCodeAssignment
    * @param messageContext the message context
    * @throws RPMException if any occurs
    * @throws SQLException if any occurs
    * @throws ParseException if any occurs while formatting
    */
   private void saveTimeCode(TimeCodeAssignment container, MessageContext messageContext)
         throws RPMException, SQLException, ParseException {

      TimecodeManager timecodeManager = (TimecodeManager) RPMManagerFactory
            .getInstance().getRPMObjectManager(TimeCode.class.getName());

      // Only the time code is written, through the time code manager. The returned object replaces
      // the container's time code, so the caller sees the saved state.
      container.setTimeCode((TimeCode)timecodeManager.internalSave(container.getTimeCode(),
            null, messageContext));
   }


   /**
    * Load Work Element.
    *
    * @param container the TimeCodeAssignment
    * @param messageContext the message context
    * @param relatedFields contains data for getting related objects
    * @param index index in collection with data for related objects
    * @param isDelta flag to indicate loading of the delta version
    * @throws RPMException if any occurs
    * @throws SQLException if any occurs
    * @throws ParseException if any occurs while formatting
    */
   private void loadWorkElement(TimeCodeAssignment container, MessageContext messageContext,
         FieldValueMap relatedFields, int index, boolean isDelta)
         throws RPMException, SQLException, ParseException {

      String oldParentId = (String)relatedFields.get(index, ID_ELEMENT_ID);
      WbsManager wbsManager = (WbsManager) RPMManagerFactory
            .getInstance().getRPMObjectManager(WorkElement.class.getName());

      RPMObject newParent = null;
      // Same delta rule as loadTimeCode: the caller's parent is kept as the new value and the
      // stored one is recorded as the old value through deltaParent.
      if (isDelta) {
         newParent = container.getParent();
         RPMObject oldParent = null;
         if (oldParentId != null) {
            oldParent = new WorkElement();
            oldParent.setID(oldParentId);
            if (newParent != null && newParent.getID() != null
                  && newParent.getID().equals(oldParentId)) {
               newParent = wbsManager.loadByPrimaryKey(newParent, null,
                     messageContext, true);
            } else {
               oldParent = wbsManager.loadByPrimaryKey(
                     oldParent, null, messageContext, true);
            }
         }
         container.deltaParent(oldParent);
      } else if (oldParentId != null) {
         // newParent is always null here, so the parent is always reloaded from the stored ID.
         if (newParent == null) {
            newParent = new WorkElement();
            newParent.setID(oldParentId);
            newParent = wbsManager.loadByPrimaryKey(newParent,
                  null, messageContext, false);
         }
         container.setParent(newParent);
      }
   }


   /**
    * Check if the primary key is valid.
    * 
    * @param rpmObject the object to validate.
    * @param messageContext the message context
    * @exception RPMException if the primary key is not valid
    */
   public void isValidPrimaryKey(RPMObject rpmObject,
         MessageContext messageContext) throws RPMException {
      boolean valid = true;
      StringBuffer invalidPrimaryKeys = new StringBuffer();
      // Both missing keys are reported together. If both are absent, the message text is "ID and
      // timeCode.ID".
      if(rpmObject.getID() == null) {
         invalidPrimaryKeys.append(PROPERTY_ELEMENT_ID);
         valid = false;
      }
      if(((TimeCodeAssignment)rpmObject).getTimeCode() == null
            || ((TimeCodeAssignment)rpmObject).getTimeCode().getID() == null) {
         if(invalidPrimaryKeys.length() != 0) {
            invalidPrimaryKeys.append(" and ");
         }
         invalidPrimaryKeys.append("timeCode.ID");
         valid = false;
      }
      if(!valid) {
         ExceptionUtil.handleMissingPrimaryKey(this, rpmObject,
             invalidPrimaryKeys.toString());
      }
   }


   /**
    * Method to associate Time Code with Element
    * procedure SP_A_TC_WBS
    * database insert
    * 
    * @param assignment the time code assignment
    * @param messageContext the MessageContext coming from the runtime controller.
    * @throws SQLException if one occurs.
    * @throws RPMException if one occurs.
    */
   private void SP_A_TC_WBS(TimeCodeAssignment assignment,
         MessageContext messageContext) throws SQLException, RPMException {
      String name = "SP_A_TC_WBS"; //$NON-NLS-1$

      // Argument order is work element ID, time code ID, then the current user's ID. The parent
      // and time code must both be non-null.
      Object[] args = new Object[3];
      args[0] = assignment.getParent().getID();
      args[1] = assignment.getTimeCode().getID();
      args[2] = getUser(messageContext).getID();

      executeProcedure(messageContext, name, args);
   }
   
   
   /**
    * Method to delete Time Code from Element.
    * procedure SP_UA_TC_WBS
    * database delete
    * 
    * @param assignment the time code assignment
    * @param messageContext the MessageContext coming from the runtime controller.
    * @throws SQLException if one occurs.
    * @throws RPMException if one occurs.
    */
   private void SP_UA_TC_WBS(TimeCodeAssignment assignment,
         MessageContext messageContext) throws SQLException, RPMException {
      String name = "SP_UA_TC_WBS"; //$NON-NLS-1$

      // Same argument order as SP_A_TC_WBS: work element ID, time code ID, user ID.
      Object[] args = new Object[3];
      args[0] = assignment.getParent().getID();
      args[1] = assignment.getTimeCode().getID();
      args[2] = getUser(messageContext).getID();

      executeProcedure(messageContext, name, args);
   }
}
