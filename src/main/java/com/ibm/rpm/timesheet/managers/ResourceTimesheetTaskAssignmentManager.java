/*
 * Reads rows of the TMT_WBS table as ResourceTimesheetTaskAssignment containers and links each one
 * to the Resource it belongs to and to its TimesheetTaskAssignment children. The static block
 * registers the container class with the manager factory and builds the comma-separated column
 * list. decodeRow copies ELEMENT_ID into the object's ID, and decodeRelatedFields stores each
 * row's CREATED_BY value for loadRelatedObjects, which loads the parent Resource by that key and
 * the children by the object's ID. From the Resource side, getForeignKeyCondition selects rows
 * whose CREATED_BY matches the resource key and whose TYPE_ID is 13, the one type createContainer
 * builds. updateObject hands child changes to the inherited updateChildren.
 */
package com.ibm.rpm.timesheet.managers;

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
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.ResourceTimesheetTaskAssignment;
import com.ibm.rpm.timesheet.containers.TimesheetTaskAssignment;
import com.ibm.rpm.timesheet.scope.ResourceTimesheetTaskAssignmentScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceTimesheetTaskAssignmentManager extends
               AbstractRPMObjectManager
{
   /**
    * Log
    */
   private static Log logger = LogFactory.getLog(ResourceTimesheetTaskAssignmentManager.class);
   /**
    * Mapping of object fields and field names
    */
   private static final HashMap FIELDPROPERTYMAP = new HashMap();
   /**
    * Holds the container class names this manager serves; the static block registers each of them
    * with RPMManagerFactory, and getValidContainerNames returns this same set.
    */
   private static final HashSet CONTAINERS = new HashSet();
   /**
    * The column IDs run from 1 to 11 across all eleven columns, PRIORITY included, but FIELD_NAMES
    * leaves PRIORITY out, so for every column after ELEMENT_NAME the ID is one more than that
    * column's place in FIELD_NAMES (CREATED_BY has ID 8 but is the seventh name).
    */
   public static final int ID_PROJECT_ID = 1;
   public static final int TYPE_PROJECT_ID = 1;
   public static final String NAME_PROJECT_ID = "TMT_WBS.PROJECT_ID";
   public static final int ID_PARENT_ID = 2;
   public static final int TYPE_PARENT_ID = 1;
   public static final String NAME_PARENT_ID = "TMT_WBS.PARENT_ID";
   public static final int ID_ELEMENT_ID = 3;
   public static final int TYPE_ELEMENT_ID = 1;
   public static final String NAME_ELEMENT_ID = "TMT_WBS.ELEMENT_ID";
   /**
    * Through FIELDPROPERTYMAP, the property "ID" maps to the ELEMENT_ID column; it is the only
    * property mapped for this manager.
    */
   public static final String PROPERTY_ELEMENT_ID = "ID";
   public static final int ID_TYPE_ID = 4;
   public static final int TYPE_TYPE_ID = 4;
   public static final String NAME_TYPE_ID = "TMT_WBS.TYPE_ID";
   public static final int ID_ELEMENT_NAME = 5;
   public static final int TYPE_ELEMENT_NAME = 12;
   public static final String NAME_ELEMENT_NAME = "TMT_WBS.ELEMENT_NAME";
   public static final int ID_PRIORITY = 6;
   public static final int TYPE_PRIORITY = 5;
   public static final String NAME_PRIORITY = "TMT_WBS.PRIORITY";
   public static final int ID_START_FINISH_DATE = 7;
   public static final int TYPE_START_FINISH_DATE = 91;
   public static final String NAME_START_FINISH_DATE = "TMT_WBS.START_FINISH_DATE";
   public static final int ID_CREATED_BY = 8;
   public static final int TYPE_CREATED_BY = 1;
   public static final String NAME_CREATED_BY = "TMT_WBS.CREATED_BY";
   public static final int ID_REC_STATUS = 9;
   public static final int TYPE_REC_STATUS = 1;
   public static final String NAME_REC_STATUS = "TMT_WBS.REC_STATUS";
   public static final int ID_FINISH_START_DATE = 10;
   public static final int TYPE_FINISH_START_DATE = 91;
   public static final String NAME_FINISH_START_DATE = "TMT_WBS.FINISH_START_DATE";
   public static final int ID_EXTERNAL_ID = 11;
   public static final int TYPE_EXTERNAL_ID = 12;
   public static final String NAME_EXTERNAL_ID = "TMT_WBS.EXTERNAL_ID";
   /**
    * The table name for the ResourceTimesheetTaskAssignment object in the database
    */
   private final static String TABLE_NAME = "TMT_WBS";
   /**
    * Conatins all field names <tablename>.<fieldname> for the ResourceTimesheetTaskAssignment Object
    */
   private final static String[] FIELD_NAMES = new String[]
   {
      NAME_PROJECT_ID,
      NAME_PARENT_ID,
      NAME_ELEMENT_ID,
      NAME_TYPE_ID,
      NAME_ELEMENT_NAME,
      NAME_START_FINISH_DATE,
      NAME_CREATED_BY,
      NAME_REC_STATUS,
      NAME_FINISH_START_DATE,
      NAME_EXTERNAL_ID,
   };
   /**
    * the fields listet seperated by comma
    */
   private final static String ALL_FIELDS;

   static
   {
      // Only one class name is added, so the loop below registers exactly one container with the
      // factory.
      CONTAINERS.add(ResourceTimesheetTaskAssignment.class.getName());
      String[] objs = new String[CONTAINERS.size()];
      CONTAINERS.toArray(objs);
      for (int i = 0; i < objs.length; i++)
      {
         RPMManagerFactory.getInstance().addContainerToMap(objs[i], ResourceTimesheetTaskAssignmentManager.class);
      }
      FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
      // The first name seeds the buffer so the list has no leading comma; the first two names give
      // "TMT_WBS.PROJECT_ID,TMT_WBS.PARENT_ID". This needs FIELD_NAMES to hold at least one name.
      StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
      for (int i = 1; i < FIELD_NAMES.length; i++)
      {
         fieldcat.append(",").append(FIELD_NAMES[i]);
      }
      ALL_FIELDS = fieldcat.toString();
   }

   public String getTableName()
   {
      return ResourceTimesheetTaskAssignmentManager.TABLE_NAME;
   }

   protected String[] getFieldsNames()
   {
      return ResourceTimesheetTaskAssignmentManager.FIELD_NAMES;
   }

   protected String getAllFields()
   {
      return ResourceTimesheetTaskAssignmentManager.ALL_FIELDS;
   }

   /**
    * ELEMENT_ID is the key column, the same column decodeRow reads into the object's ID and
    * FIELDPROPERTYMAP maps to the "ID" property.
    */
   public String getPrimaryKey()
   {
      return ResourceTimesheetTaskAssignmentManager.NAME_ELEMENT_ID;
   }

   protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
   {
      // column 4 holds the container type id
      int typeId = resultSet.getInt(ID_TYPE_ID);
      return new Integer(typeId);
   }

   protected HashMap getPropertiesMap()
   {
      return FIELDPROPERTYMAP;
   }

   protected HashSet getValidContainerNames()
   {
      return ResourceTimesheetTaskAssignmentManager.CONTAINERS;
   }

   /**
    * Builds an empty container for a row's type id. Only 13 gives a
    * ResourceTimesheetTaskAssignment; any other id goes to the unsupported-type handler in
    * ExceptionUtil, and if that handler returns, null is returned.
    */
   protected RPMObject createContainer(int typeId) throws RPMException
   {
      RPMObject object = null;
      switch (typeId)
      {
         case 13:
            object = new ResourceTimesheetTaskAssignment();
            break;
         default:
            ExceptionUtil.handleUnsupportedTypeId(this, typeId);
      }
      return object;
   }

   public void createObject(RPMObject object, MessageContext context) throws
                  SQLException, RPMException, ParseException
   {
   }

   protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta
                                ) throws RPMException, SQLException, ParseException
   {
      ResourceTimesheetTaskAssignment temp = (ResourceTimesheetTaskAssignment) rpmObject;
      // Only the ID is filled from the row; other selected columns such as ELEMENT_NAME or the
      // dates are not copied onto the object.
      temp.setID(rs.getString(ID_ELEMENT_ID));
      return temp;
   }

   protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws
                  RPMException, SQLException
   {
      // PRIORITY is not selected, so CREATED_BY is one column before its ID
      String parentId = resultSet.getString(ID_CREATED_BY - 1);
      // The value is stored under the row index and the CREATED_BY column ID so that
      // loadRelatedObjects can read it back for the same row as the parent resource key.
      relatedFields.put(index, ID_CREATED_BY, parentId);
      return relatedFields;
   }

   protected void doDelete(RPMObject object, MessageContext context) throws RPMException, SQLException, ParseException
   {
   }

   protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws
                  RPMException
   {
      JoinCondition joinCondition = null;
      // Only a ResourceManager can join to this table. For it, the condition binds the resource
      // key to CREATED_BY and limits rows to type 13, giving "TMT_WBS.CREATED_BY = ? AND
      // TMT_WBS.TYPE_ID = 13". Any other manager goes to the unsupported-join handler, and null is
      // returned if that handler returns.
      if (manager instanceof com.ibm.rpm.resource.managers.ResourceManager)
      {
         joinCondition = new JoinCondition();
         joinCondition.setTableName(getTableName());
         StringBuffer where = new StringBuffer();
         where.append(NAME_CREATED_BY);
         where.append(" = ?");
         where.append(" AND ");
         where.append(NAME_TYPE_ID);
         where.append(" = ");
         where.append(13);
         joinCondition.setCondition(where.toString());
      }
      else
      {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
      }
      return joinCondition;
   }

   protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int depth, String containerName,
                  String contextName) throws RPMException
   {
      // No join toward another manager is defined here, so null is returned for every input, as in
      // getSubTableJoinCondition below.
      JoinCondition joinCondition = null;
      return joinCondition;
   }

   protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int depth, String containerName,
                  String contextName) throws RPMException
   {
      return null;
   }

   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects(com.ibm.rpm.framework.RPMObject,
    *      com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext, com.ibm.rpm.framework.util.FieldValueMap,
    *      int, boolean)
    */
   protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext ctx,
                  FieldValueMap relatedFields, int row, boolean isDelta) throws
                  RPMException, SQLException, ParseException
   {
      ResourceTimesheetTaskAssignment object = (ResourceTimesheetTaskAssignment) rpmObject;
      ResourceTimesheetTaskAssignmentScope scope = (ResourceTimesheetTaskAssignmentScope) rpmScope;
      // With a null scope, nothing related is loaded and the object is returned as decodeRow
      // filled it.
      if (scope != null)
      {
         //manage parent object
         if (scope.getParent() != null)
         {
            // CREATED_BY holds the owning resource's key. This step depends on decodeRelatedFields
            // having stored that value for this row; the key is set on a bare Resource so it can
            // be loaded by primary key.
            String parentId = (String) relatedFields.get(row, ID_CREATED_BY);
            RPMObjectManager resourceManager = getManagerInstance(Resource.class.getName());
            Resource resource = new Resource();
            resource.setID(parentId);
            resource = (Resource) resourceManager.loadByPrimaryKey(resource, null, ctx, isDelta);
            object.setParent(resource);
         }
         //get TimesheetTaskAssignments
         if (scope.getTimesheetTaskAssignments() != null)
         {
            // The current children are passed in, and the object's ID is the single foreign-key
            // value the TimesheetTaskAssignment manager selects by.
            TimesheetTaskAssignment[] timesheetTaskAssignments = object.getTimesheetTaskAssignments();
            RPMObjectManager manager = getManagerInstance(TimesheetTaskAssignment.class.getName());
            ArrayList temp = manager.loadByForeignKey(timesheetTaskAssignments, scope.getTimesheetTaskAssignments(), ctx, this,
                           new Object[] { object.getID() }, null, null, isDelta);
            TimesheetTaskAssignment[] children = null;
            // A null list leaves the children null; a list of three entries gives a three-element
            // array, in the list's order.
            if (temp != null)
            {
               children = new TimesheetTaskAssignment[temp.size()];
               temp.toArray(children);
            }
            object.setTimesheetTaskAssignments(children);
         }
      }
      return rpmObject;
   }

   public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext context) throws
                  SQLException, RPMException, ParseException
   {
      ResourceTimesheetTaskAssignment object = (ResourceTimesheetTaskAssignment) rpmObject;
      // The scope is read without a null check, so this method needs a non-null scope. The array
      // returned by updateChildren replaces the object's children, and the same object that was
      // passed in is returned.
      ResourceTimesheetTaskAssignmentScope scope = (ResourceTimesheetTaskAssignmentScope) rpmScope;
      //update TimesheetTaskAssignments
      object.setTimesheetTaskAssignments((TimesheetTaskAssignment[]) updateChildren(object, object.getTimesheetTaskAssignments(),
                     scope.getTimesheetTaskAssignments(), context, null));
      return rpmObject;
   }
}
