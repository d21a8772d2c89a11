/*
 * Reads rows of the WKF_CHECKLIST table as checklist items and vote responses that belong to a
 * workflow response, and writes them back only through the SP_U_WKF_CHECKLIST stored procedure,
 * since create, update and delete are all rejected. When a row is read, createContainer first
 * picks the container class from the TYPE_ID column. Then decodeRow fills the fields, and
 * decodeRelatedFields stores the reply id so that loadRelatedObjects can load the parent
 * WorkflowResponse. The static block must build containerMap, FIELDPROPERTYMAP, FIELD_NAMES and
 * ALL_FIELDS before any of these methods run.
 */
package com.ibm.rpm.communications.managers;

import com.ibm.rpm.communications.containers.ChecklistItem;
import com.ibm.rpm.communications.containers.GenericResponseType;
import com.ibm.rpm.communications.containers.VoteResponse;
import com.ibm.rpm.communications.containers.VoteResponseReason;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.util.CommunicationUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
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
import com.ibm.rpm.framework.util.SqlUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.StringTokenizer;

public class WorkflowResponseChecklistManager extends AbstractRPMObjectManager {
   /**
    * Maps container property names to column expressions; DESCRIPTION and QUESTION both map to
    * CHECKLIST_NAME, so a checklist item's description and a vote's question share one column.
    */
   private static final HashMap FIELDPROPERTYMAP = new HashMap();
   private static ContainerMap containerMap;
   /**
    * Each ID_ constant is the 1-based position of its column in FIELD_NAMES, and each TYPE_
    * constant is a java.sql.Types code (1 CHAR, 4 INTEGER, 12 VARCHAR, 93 TIMESTAMP).
    */
   public static final int ID_WKF_REPLY_ID = 1;
   public static final int TYPE_WKF_REPLY_ID = 1;
   public static final String NAME_WKF_REPLY_ID = "WKF_CHECKLIST.WKF_REPLY_ID";
   public static final int ID_CHECKLIST_ID = 2;
   public static final int TYPE_CHECKLIST_ID = 1;
   public static final String NAME_CHECKLIST_ID = "WKF_CHECKLIST.CHECKLIST_ID";
   public static final String PROPERTY_CHECKLIST_ID = "ID";
   public static final int ID_CHECKLIST_NAME = 3;
   public static final int TYPE_CHECKLIST_NAME = 12;
   public static final String NAME_CHECKLIST_NAME = "WKF_CHECKLIST.CHECKLIST_NAME";
   public static final String PROPERTY_CHECKLIST_NAME_CHECKLIST_ITEM = "DESCRIPTION";
   public static final String PROPERTY_CHECKLIST_NAME_VOTE_RESPONSE = "QUESTION";
   public static final int ID_WEIGHT_PERCENT = 4;
   public static final int TYPE_WEIGHT_PERCENT = 4;
   public static final String NAME_WEIGHT_PERCENT = "WKF_CHECKLIST.WEIGHT_PERCENT";
   public static final int ID_RESPONSE_REASON = 5;
   public static final int TYPE_RESPONSE_REASON = 12;
   public static final String NAME_RESPONSE_REASON = "WKF_CHECKLIST.RESPONSE_REASON";
   public static final int ID_SELECTED_REASON = 6;
   public static final int TYPE_SELECTED_REASON = 12;
   public static final String NAME_SELECTED_REASON = "WKF_CHECKLIST.SELECTED_REASON";
   public static final String PROPERTY_SELECTED_REASON = "COMPLETE";
   public static final int ID_CONFIG_FLAG = 7;
   public static final int TYPE_CONFIG_FLAG = 4;
   public static final String NAME_CONFIG_FLAG = "WKF_CHECKLIST.CONFIG_FLAG";
   public static final int ID_TYPE_ID = 8;
   public static final int TYPE_TYPE_ID = 4;
   public static final String NAME_TYPE_ID = "WKF_CHECKLIST.TYPE_ID";
   public static final int ID_REC_DATETIME = 9;
   public static final int TYPE_REC_DATETIME = 93;
   public static final String NAME_REC_DATETIME = "WKF_CHECKLIST.REC_DATETIME";
   public static final String TABLE_NAME = "WKF_CHECKLIST";
   private static final String[] FIELD_NAMES;
   private static final String ALL_FIELDS;

   public String getTableName() {
      return "WKF_CHECKLIST";
   }

   protected String[] getFieldsNames() {
      return FIELD_NAMES;
   }

   protected String getAllFields() {
      return ALL_FIELDS;
   }

   /**
    * Rows with a null in either half of the composite key are left out of every query that uses
    * this filter.
    */
   public String getFilter() {
      SqlBuffer filter = new SqlBuffer();
      filter.appendIsNotNull("WKF_CHECKLIST.WKF_REPLY_ID");
      filter.appendIsNotNull("WKF_CHECKLIST.CHECKLIST_ID");
      return filter.toString();
   }

   /**
    * Returns null because the key is composite; getPrimaryKeyArray supplies both columns instead.
    */
   public String getPrimaryKey() {
      return null;
   }

   /**
    * Reply id comes first and checklist id second, which is the order setPrimaryKeyFields reads
    * from primaryKey[0] and primaryKey[1].
    */
   public String[] getPrimaryKeyArray(RPMObject rpmObject) throws RPMException {
      return new String[]{"WKF_CHECKLIST.WKF_REPLY_ID", "WKF_CHECKLIST.CHECKLIST_ID"};
   }

   /**
    * Collects the name of every missing key part before reporting, so an object lacking both
    * yields "ID, Parent.ID". Objects that are not GenericResponseType always pass.
    */
   public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
      boolean valid = true;
      StringBuffer invalidPrimaryKeys = new StringBuffer();
      if (rpmObject instanceof GenericResponseType) {
         if (rpmObject.getID() == null) {
            invalidPrimaryKeys.append("ID");
            valid = false;
         }

         if (rpmObject.getParent() == null || rpmObject.getParent().getID() == null) {
            if (invalidPrimaryKeys.length() != 0) {
               invalidPrimaryKeys.append(", ");
            }

            invalidPrimaryKeys.append("Parent.ID");
            valid = false;
         }
      }

      if (!valid) {
         ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, invalidPrimaryKeys.toString());
      }

   }

   /**
    * Builds an empty WorkflowResponse parent when none exists, so there is somewhere to store the
    * reply id half of the key.
    */
   protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject) {
      if (rpmObject instanceof GenericResponseType) {
         rpmObject.setID((String)primaryKey[1]);
         if (rpmObject.getParent() == null) {
            rpmObject.setParent(new WorkflowResponse());
         }

         rpmObject.getParent().setID((String)primaryKey[0]);
      }

      return rpmObject;
   }

   protected HashMap getPropertiesMap() {
      return FIELDPROPERTYMAP;
   }

   public ContainerMap getContainerMap() {
      return containerMap;
   }

   /**
    * Column 8 is TYPE_ID; containerMap turns that number into a ChecklistItem, VoteResponse or
    * other registered container.
    */
   protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException {
      int typeId = resultSet.getInt(8);
      return containerMap.createContainer(typeId);
   }

   /**
    * Column 2 is the checklist id and column 3 the name. Column 7 is CONFIG_FLAG, and columns 5
    * and 6 hold the reason list and the chosen reason. In delta mode the scalar fields use delta
    * setters, but a vote's reasons are always set directly.
    */
   protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {
      rpmObject.setID(rs.getString(2));
      if (rpmObject instanceof ChecklistItem) {
         ChecklistItem temp = (ChecklistItem)rpmObject;
         if (isDelta) {
            temp.deltaDescription(rs.getString(3));
            temp.deltaComplete(decodeConfigFlag(rs.getInt(7)));
         } else {
            temp.setDescription(rs.getString(3));
            temp.setComplete(decodeConfigFlag(rs.getInt(7)));
         }
      } else if (rpmObject instanceof VoteResponse) {
         VoteResponse temp = (VoteResponse)rpmObject;
         if (isDelta) {
            temp.deltaResponse(rs.getString(3));
         } else {
            temp.setResponse(rs.getString(3));
         }

         temp.setReasons(this.decodeReasons(rs.getString(5), rs.getString(6), rs.getInt(7)));
      }

      return rpmObject;
   }

   /**
    * Only exactly 1 counts as true, so a flag of 2 decodes to false. The shared Boolean constants
    * are returned, which decodeReasons relies on when it compares with ==.
    */
   private Boolean decodeConfigFlag(int completeInt) {
      return completeInt == 1 ? Boolean.TRUE : Boolean.FALSE;
   }

   /**
    * A null or false value both encode to 0.
    */
   public static Integer encodeConfigFlag(Boolean complete) {
      return Boolean.TRUE.equals(complete) ? new Integer(1) : new Integer(0);
   }

   /**
    * Builds the reason list with a blank entry at index 0, followed by each line of the stored
    * reason text. Example: reasons "Late\r\nCost", selected "Cost", flag 1 gives ["", "Late",
    * "Cost"] with index 2 selected. With flag 0 nothing is marked selected.
    */
   private VoteResponseReason[] decodeReasons(String reasons, String selectedReason, int configFlag) {
      if (reasons == null) {
         VoteResponseReason[] voteResponseReasons = new VoteResponseReason[]{new VoteResponseReason()};
         voteResponseReasons[0].setReason("");
         // With the flag on and no chosen reason, the blank entry stands for the selection.
         if (this.decodeConfigFlag(configFlag) == Boolean.TRUE && (selectedReason == null || selectedReason.compareTo("") == 0)) {
            voteResponseReasons[0].setSelected(Boolean.TRUE);
         }

         return voteResponseReasons;
      } else {
         // CR and LF are both delimiters and runs of them collapse, so blank lines produce no
         // entries.
         StringTokenizer reasonsST = new StringTokenizer(reasons, "\r\n");
         // Allows one slot for every line plus the leading blank entry.
         VoteResponseReason[] voteResponseReasons = new VoteResponseReason[reasonsST.countTokens() + 1];
         voteResponseReasons[0] = new VoteResponseReason();
         voteResponseReasons[0].setReason("");
         if (this.decodeConfigFlag(configFlag) == Boolean.TRUE && (selectedReason == null || selectedReason.compareTo("") == 0)) {
            voteResponseReasons[0].setSelected(Boolean.TRUE);
         }

         int i = 1;

         while(reasonsST.hasMoreTokens()) {
            String reason = reasonsST.nextToken();
            voteResponseReasons[i] = new VoteResponseReason();
            voteResponseReasons[i].setReason(reason);
            // Each line equal to the chosen reason is marked, so duplicate lines are all selected.
            if (this.decodeConfigFlag(configFlag) == Boolean.TRUE && reason != null && selectedReason != null && reason.compareTo(selectedReason) == 0) {
               voteResponseReasons[i].setSelected(Boolean.TRUE);
            }

            ++i;
         }

         return voteResponseReasons;
      }
   }

   /**
    * Column 1 is the reply id; it is kept under key 1 for this row index so that loadParent can
    * find it later.
    */
   protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
      String parentId = resultSet.getString(1);
      relatedFields.put(index, 1, parentId);
      return relatedFields;
   }

   /**
    * Only the workflow response manager can join here; the sub-select ties WKF_REPLY_ID to the
    * bound reply id placeholder.
    */
   protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
      JoinCondition joinCondition = null;
      if (manager instanceof WorkflowResponseManager) {
         joinCondition = new JoinCondition("WKF_CHECKLIST");
         joinCondition.appendSubSelect("WKF_CHECKLIST.WKF_REPLY_ID", "WORKFLOW_REPLIES.WKF_REPLY_ID", "WORKFLOW_REPLIES", "WORKFLOW_REPLIES.WKF_REPLY_ID=?");
         joinCondition.appendCondition(extraWhere);
      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
      }

      return joinCondition;
   }

   protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
      this.loadParent(rpmObject, rpmScope, messageContext, relatedFields, index, isDelta);
      return rpmObject;
   }

   /**
    * Does nothing unless the scope asks for the parent. An existing parent object is reused;
    * otherwise one is built from the stored reply id. A null id skips the load.
    */
   private void loadParent(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
      if (rpmScope != null && rpmScope.getParent() != null) {
         WorkflowResponseManager manager = (WorkflowResponseManager)RPMManagerFactory.getInstance().getRPMObjectManager(WorkflowResponse.class.getName());
         String parentID = (String)relatedFields.get(index, 1);
         RPMObject parent;
         if (rpmObject.getParent() == null) {
            parent = new WorkflowResponse();
            parent.setID(parentID);
         } else {
            parent = rpmObject.getParent();
         }

         if (parent.getID() != null) {
            parent = manager.loadByPrimaryKey(parent, null, messageContext, isDelta);
            if (isDelta) {
               rpmObject.deltaParent(parent);
            } else {
               rpmObject.setParent(parent);
            }
         }

      }
   }

   /**
    * Rows cannot be created, updated or deleted through the generic path; changes go only through
    * the SP_U_WKF_CHECKLIST overloads.
    */
   public void createObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {
      ExceptionUtil.handleNoCreate(this, rpmObject);
   }

   public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
      ExceptionUtil.handleNoUpdate(this, rpmObject);
      return rpmObject;
   }

   public void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {
      ExceptionUtil.handleNoDelete(this, rpmObject);
   }

   /**
    * Arguments are checklist id, reply id, a null selected reason, the encoded complete flag and
    * the resource id taken from the parent. The parent must be a non-null WorkflowResponse, or the
    * cast and getID calls fail.
    */
   public void SP_U_WKF_CHECKLIST(ChecklistItem checklistItem, MessageContext messageContext) throws SQLException, RPMException {
      String procedureName = "SP_U_WKF_CHECKLIST";
      Object[] args = new Object[]{checklistItem.getID(), checklistItem.getParent().getID(), null, encodeConfigFlag(checklistItem.getComplete()), CommunicationUtil.getResourceId((WorkflowResponse)checklistItem.getParent(), messageContext)};
      this.executeProcedure(messageContext, "SP_U_WKF_CHECKLIST", args);
   }

   /**
    * Uses the same argument order as the checklist variant, but passes the chosen reason and
    * always sends a config flag of 0.
    */
   public void SP_U_WKF_CHECKLIST(VoteResponse voteResponse, String selectedReason, MessageContext messageContext) throws SQLException, RPMException {
      String procedureName = "SP_U_WKF_CHECKLIST";
      Object[] args = new Object[]{voteResponse.getID(), voteResponse.getParent().getID(), selectedReason, new Integer(0), CommunicationUtil.getResourceId((WorkflowResponse)voteResponse.getParent(), messageContext)};
      this.executeProcedure(messageContext, "SP_U_WKF_CHECKLIST", args);
   }

   static {
      // Registers every container class createContainer may need to build from a TYPE_ID.
      containerMap = new ContainerMap(WorkflowResponseChecklistManager.class);
      containerMap.add(GenericResponseType.class);
      containerMap.add(ChecklistItem.class);
      containerMap.add(VoteResponse.class);
      containerMap.add(VoteResponseReason.class);
      FIELDPROPERTYMAP.put("ID", "WKF_CHECKLIST.CHECKLIST_ID");
      FIELDPROPERTYMAP.put("DESCRIPTION", "WKF_CHECKLIST.CHECKLIST_NAME");
      FIELDPROPERTYMAP.put("QUESTION", "WKF_CHECKLIST.CHECKLIST_NAME");
      FIELDPROPERTYMAP.put("COMPLETE", SqlUtil.getBooleanValue("WKF_CHECKLIST.SELECTED_REASON", "1"));
      FIELD_NAMES = new String[]{"WKF_CHECKLIST.WKF_REPLY_ID", "WKF_CHECKLIST.CHECKLIST_ID", "WKF_CHECKLIST.CHECKLIST_NAME", "WKF_CHECKLIST.WEIGHT_PERCENT", "WKF_CHECKLIST.RESPONSE_REASON", "WKF_CHECKLIST.SELECTED_REASON", "WKF_CHECKLIST.CONFIG_FLAG", "WKF_CHECKLIST.TYPE_ID", "WKF_CHECKLIST.REC_DATETIME"};
      // Joins the columns with commas and no spaces, in FIELD_NAMES order, which is the order the
      // numeric column positions above refer to.
      StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

      for(int i = 1; i < FIELD_NAMES.length; ++i) {
         fieldcat.append(",");
         fieldcat.append(FIELD_NAMES[i]);
      }

      ALL_FIELDS = fieldcat.toString();
   }
}
