package com.ibm.rpm.communications.managers;

import com.ibm.rpm.communications.checkpoints.CommunicationMethodCheckpoint;
import com.ibm.rpm.communications.containers.ChecklistItem;
import com.ibm.rpm.communications.containers.GenericCommunication;
import com.ibm.rpm.communications.containers.GenericResponseType;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.VoteResponse;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.scope.WorkflowResponseScope;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowResponseState;
import com.ibm.rpm.communications.util.CommunicationUtil;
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
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class for managing all of the RPMObject functionality for WorkflowResponse.
 */
public class WorkflowResponseManager
    extends AbstractRPMObjectManager {
  private static final HashMap FIELDPROPERTYMAP = new HashMap();

  private static ContainerMap containerMap = new ContainerMap(WorkflowResponseManager.class);

  /** Constant representing the WKF_REPLY_ID attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_WKF_REPLY_ID = 1;

  /** Constant representing the WKF_REPLY_ID attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_WKF_REPLY_ID = Types.CHAR;

  /** Constant representing the WKF_REPLY_ID attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_WKF_REPLY_ID = "WORKFLOW_REPLIES.WKF_REPLY_ID";

  /** Constant representing the WKF_REPLY_ID attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_WKF_REPLY_ID = "ID";

  /** Constant representing the ELEMENT_ID attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_ELEMENT_ID = 2;

  /** Constant representing the ELEMENT_ID attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_ELEMENT_ID = Types.CHAR;

  /** Constant representing the ELEMENT_ID attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_ELEMENT_ID = "WORKFLOW_REPLIES.ELEMENT_ID";

  /** Constant representing the GROUP_ID attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_GROUP_ID = 3;

  /** Constant representing the GROUP_ID attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_GROUP_ID = Types.CHAR;

  /** Constant representing the GROUP_ID attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_GROUP_ID = "WORKFLOW_REPLIES.GROUP_ID";

  /** Constant representing the RESOURCE_ID attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_RESOURCE_ID = 4;

  /** Constant representing the RESOURCE_ID attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_RESOURCE_ID = Types.CHAR;

  /** Constant representing the RESOURCE_ID attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_RESOURCE_ID = "WORKFLOW_REPLIES.RESOURCE_ID";

  /** Constant representing the REPLY_TYPE attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_REPLY_TYPE = 5;

  /** Constant representing the REPLY_TYPE attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_REPLY_TYPE = Types.INTEGER;

  /** Constant representing the REPLY_TYPE attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_REPLY_TYPE = "WORKFLOW_REPLIES.REPLY_TYPE";

  /** Constant representing the REPLY_TYPE attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_REPLY_TYPE = "VISIBLE";

  /** Constant representing the REPLY_STATUS attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_REPLY_STATUS = 6;

  /** Constant representing the REPLY_STATUS attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_REPLY_STATUS = Types.INTEGER;

  /** Constant representing the REPLY_STATUS attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_REPLY_STATUS = "WORKFLOW_REPLIES.REPLY_STATUS";

  /** Constant representing the REPLY_STATUS attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_REPLY_STATUS = "FOLDER";

  /** Constant representing the REPLY_DATE attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_REPLY_DATE = 7;

  /** Constant representing the REPLY_DATE attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_REPLY_DATE = Types.TIMESTAMP;

  /** Constant representing the REPLY_DATE attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_REPLY_DATE = "WORKFLOW_REPLIES.REPLY_DATE";

  /** Constant representing the REPLY_DATE attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_REPLY_DATE = "RESPONSEDATE";

  /** Constant representing the COMPLETED attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_COMPLETED = 8;

  /** Constant representing the COMPLETED attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_COMPLETED = Types.CHAR;

  /** Constant representing the COMPLETED attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_COMPLETED = "WORKFLOW_REPLIES.COMPLETED";

  /** Constant representing the COMPLETED attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_COMPLETED = "STATE";

  /** Constant representing the NOTIFIED_FLAG attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_NOTIFIED_FLAG = 9;

  /** Constant representing the NOTIFIED_FLAG attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_NOTIFIED_FLAG = Types.CHAR;

  /** Constant representing the NOTIFIED_FLAG attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_NOTIFIED_FLAG = "WORKFLOW_REPLIES.NOTIFIED_FLAG";

  /** Constant representing the MARKED_READ attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_MARKED_READ = 10;

  /** Constant representing the MARKED_READ attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_MARKED_READ = Types.CHAR;

  /** Constant representing the MARKED_READ attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_MARKED_READ = "WORKFLOW_REPLIES.MARKED_READ";

  /** Constant representing the MARKED_READ attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_MARKED_READ = "READ";

  /** Constant representing the EMAIL_ADDRESS attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_EMAIL_ADDRESS = 11;

  /** Constant representing the EMAIL_ADDRESS attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_EMAIL_ADDRESS = Types.VARCHAR;

  /** Constant representing the EMAIL_ADDRESS attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_EMAIL_ADDRESS = "WORKFLOW_REPLIES.EMAIL_ADDRESS";

  /** Constant representing the DESCRIPTION attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_DESCRIPTION = 12;

  /** Constant representing the DESCRIPTION attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_DESCRIPTION = Types.VARCHAR;

  /** Constant representing the DESCRIPTION attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_DESCRIPTION = "WORKFLOW_REPLIES.DESCRIPTION";

  /** Constant representing the DESCRIPTION attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_DESCRIPTION = "COMMENTS";

  /** Constant representing the REC_DATETIME attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_REC_DATETIME = 13;

  /** Constant representing the REC_DATETIME attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

  /** Constant representing the REC_DATETIME attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_REC_DATETIME = "WORKFLOW_REPLIES.REC_DATETIME";

  /** Constant representing the SECURITY_ID attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_SECURITY_ID = 14;

  /** Constant representing the SECURITY_ID attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_SECURITY_ID = Types.VARCHAR;

  /** Constant representing the SECURITY_ID attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_SECURITY_ID = "WORKFLOW_REPLIES.SECURITY_ID";

  /** Constant representing the LAYOUT_ID attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_LAYOUT_ID = 15;

  /** Constant representing the LAYOUT_ID attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_LAYOUT_ID = Types.VARCHAR;

  /** Constant representing the LAYOUT_ID attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_LAYOUT_ID = "WORKFLOW_REPLIES.LAYOUT_ID";

  /** Constant representing the WEIGHT_PERCENT attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_WEIGHT_PERCENT = 16;

  /** Constant representing the WEIGHT_PERCENT attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_WEIGHT_PERCENT = Types.INTEGER;

  /** Constant representing the WEIGHT_PERCENT attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_WEIGHT_PERCENT = "WORKFLOW_REPLIES.WEIGHT_PERCENT";

  /** Constant representing the WEIGHT_PERCENT attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_WEIGHT_PERCENT = "WEIGHT";

  /** Constant representing the CONFIG_FLAG attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_CONFIG_FLAG = 17;

  /** Constant representing the CONFIG_FLAG attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_CONFIG_FLAG = Types.INTEGER;

  /** Constant representing the CONFIG_FLAG attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_CONFIG_FLAG = "WORKFLOW_REPLIES.CONFIG_FLAG";

  /** Constant representing the TIMESHEET_MINUTES attribute of the WORKFLOW_REPLIES table. */
  public static final int ID_TIMESHEET_MINUTES = 18;

  /** Constant representing the TIMESHEET_MINUTES attribute type of the WORKFLOW_REPLIES table. */
  public static final int TYPE_TIMESHEET_MINUTES = Types.INTEGER;

  /** Constant representing the TIMESHEET_MINUTES attribute name of the WORKFLOW_REPLIES table. */
  public static final String NAME_TIMESHEET_MINUTES = "WORKFLOW_REPLIES.TIMESHEET_MINUTES";

  /** Constant representing the TIMESHEET_MINUTES attribute name of the WORKFLOW_REPLIES table. */
  public static final String PROPERTY_TIMESHEET_MINUTES = "EFFORT";

  /** The name of the WORKFLOW_REPLIES table. */
  public static final String TABLE_NAME = "WORKFLOW_REPLIES";

  static {
    containerMap.add(WorkflowResponse.class);
    FIELDPROPERTYMAP.put("ID", "WORKFLOW_REPLIES.WKF_REPLY_ID");
    // VISIBLE is true only when REPLY_TYPE equals 31, the same test that decodeVisible applies to
    // the fetched value.
    FIELDPROPERTYMAP.put("VISIBLE", SqlUtil.getBooleanValue(NAME_REPLY_TYPE, 31));
    // FOLDER is the sum REPLY_STATUS + REPLY_TYPE cast to a two-character string, matching how
    // decodeRow builds the folder; for example, a status of 2 and a type of 0 gives folder 2.
    FIELDPROPERTYMAP.put("FOLDER", SqlUtil.castAsChar(NAME_REPLY_STATUS + '+' + NAME_REPLY_TYPE, 2));
    FIELDPROPERTYMAP.put("RESPONSEDATE", SqlUtil.convertTimestampToDate("WORKFLOW_REPLIES.REPLY_DATE"));
    FIELDPROPERTYMAP.put("STATE", "WORKFLOW_REPLIES.COMPLETED");
    FIELDPROPERTYMAP.put("READ", SqlUtil.getBooleanValue("WORKFLOW_REPLIES.MARKED_READ", "1"));
    FIELDPROPERTYMAP.put("COMMENTS", "WORKFLOW_REPLIES.DESCRIPTION");
    FIELDPROPERTYMAP.put("WEIGHT", "WORKFLOW_REPLIES.WEIGHT_PERCENT");
    // EFFORT is stored in minutes and exposed in hours, so 150 minutes reads as 2 when the
    // division is integral, as it is in decodeEffort.
    FIELDPROPERTYMAP.put("EFFORT", "(WORKFLOW_REPLIES.TIMESHEET_MINUTES/60)");
  }

  /**
   * The array of field names.
   */
  private static final String[] FIELD_NAMES = {
      NAME_WKF_REPLY_ID, NAME_ELEMENT_ID, NAME_GROUP_ID, NAME_RESOURCE_ID,
      NAME_REPLY_TYPE, NAME_REPLY_STATUS, NAME_REPLY_DATE, NAME_COMPLETED,
      NAME_NOTIFIED_FLAG, NAME_MARKED_READ, NAME_EMAIL_ADDRESS,
      NAME_DESCRIPTION, NAME_REC_DATETIME, NAME_SECURITY_ID, NAME_LAYOUT_ID,
      NAME_WEIGHT_PERCENT, NAME_CONFIG_FLAG, NAME_TIMESHEET_MINUTES};

  /**
   * The all fields concatenated to one String.
   */
  private static final String ALL_FIELDS;

  static {
    // This assumes FIELD_NAMES has at least one entry; the result is the comma-separated column
    // list used as the SELECT list.
    StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
    for (int i = 1; i < FIELD_NAMES.length; i++) {
      fieldcat.append(",");
      fieldcat.append(FIELD_NAMES[i]);
    }
    ALL_FIELDS = fieldcat.toString();
  }

  /**
   * Get the table name represented by this RPMObject.
   *
   * @return The table name.
   */
  public String getTableName() {
    return TABLE_NAME;
  }

  /**
   * Get the array of field names.
   *
   * @return String[] containing the field names.
   */
  protected String[] getFieldsNames() {
    return FIELD_NAMES;
  }

  /**
   * Get all of the fields names as one String.
   *
   * @return ALL_FIELDS.
   */
  protected String getAllFields() {
    return ALL_FIELDS;
  }

  /**
   * Get the filter that restricts rows to those with a reply id.
   *
   * @return The filter condition.
   */
  public String getFilter() {
    StringBuffer filter = new StringBuffer();
    filter.append(NAME_WKF_REPLY_ID);
    filter.append(" IS NOT NULL ");
    return filter.toString();
  }

  /**
   * Overrides AbstractRPMObjectManager.loadBySelect, adds an extra condition to the filter statement
   *
   * @param parent The parent to set this object to
   * @param rpmScope The scope of this object
   * @param messageContext The runtime context object
   * @param sql The filter statement
   * @param bindVariables bind variables for the sql statement, may be
   *          null.
   * @param contextName The name of the context for security.
   * @param isDelta The flag indicating if we want a delta or an
   *          internal transfer object
   * @return The response container
   * @throws RPMException if an unexpected error occurs
   * @throws ParseException if an unexpected error occurs
   * @throws SQLException if an unexpected error occurs
   */
  protected ArrayList loadBySelect(RPMObject parent, RPMObject[] secondaryImpls, RPMObjectScope rpmScope,
      MessageContext messageContext, String sql, Object[] bindVariables, String contextName, boolean isDelta)
      throws RPMException, ParseException, SQLException {
    SqlBuffer userCondition = new SqlBuffer();
    userCondition.append(sql);
    // The WHERE check is case-insensitive and needs spaces on both sides, so a caller's filter
    // that already has a WHERE gets the subselect appended to it without a second WHERE.
    if (sql.toUpperCase().indexOf(" WHERE ") < 0) {
      userCondition.appendWhere();
    }
    // The subselect restricts results to elements that have a reply row for the current user whose
    // REPLY_STATUS is not 3; the user ID is concatenated into the SQL text rather than bound, so
    // it does not shift the positions of bindVariables.
    userCondition.appendSubSelect(NAME_ELEMENT_ID, NAME_ELEMENT_ID, TABLE_NAME,
        NAME_RESOURCE_ID + "='" + getUser(messageContext).getID() + "' AND " + 
        NAME_REPLY_STATUS + " != 3)");

    return super.loadBySelect(parent, secondaryImpls, rpmScope, messageContext, userCondition.toString(), bindVariables, contextName,
        isDelta);
  }

  /**
   * Get the primary key to be used in the SELECT statement appended
   * together with the tableName.
   *
   * @return The primary key.
   */
  public String getPrimaryKey() {
    return NAME_WKF_REPLY_ID;
  }

  /**
   * Get the properties map.
   *
   * @return FIELDPROPERTYMAP.
   */
  protected HashMap getPropertiesMap() {
    return FIELDPROPERTYMAP;
  }

  /**
   * Get the ContainerMap that defines the container classes represented by this RPMObject
   *
   * @return The list of container classes represented by this RPMObject.
   *
   */
  public ContainerMap getContainerMap() {
    return containerMap;
  }

  /**
   * Creates a new container object which will be initialized from the Resultset
   *
   * @param resultSet The Resultset with data from the database
   * @param messageContext The context of this mesage
   * @throws RPMException if an unexpected error occurs
   * @throws SQLException if an unexpected error occurs
   * @return the new container object
   */
  protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext)
      throws RPMException, SQLException {
    return new WorkflowResponse();
  }

  /**
   * Creates the container object from data in a ResultSet.
   *
   * @param rs the ResultSet
   * @param rpmObject The RPMObject to be constructed
   * @param isDelta True when we want a delta object, false for an
   *          internal transfer object
   * @return An RPMObject (presumes a valid current row)
   * @throws ParseException if an unexpected error occurs
   * @throws SQLException if an unexpected error occurs
   * @throws RPMException if an unexpected error occurs
   */
  protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
      throws RPMException, SQLException, ParseException {
    WorkflowResponse temp = (WorkflowResponse) rpmObject;

    temp.setID(rs.getString(ID_WKF_REPLY_ID));

    // The delta and non-delta branches must set the same fields; a change to one branch has to be
    // repeated in the other.
    if (isDelta) {
      temp.deltaComments(rs.getString(ID_DESCRIPTION));
      temp.deltaRead(decodeRead(rs.getString(ID_MARKED_READ)));
      temp.deltaResponseDate(Manager.getCalendar(rs, ID_REPLY_DATE));
      // COMPLETED is a CHAR column that is parsed into an Integer, so a null or non-numeric value
      // throws NumberFormatException.
      temp.deltaState((WorkflowResponseState) EnumeratedTypeUtil.getInstance().getType(null,
          WorkflowResponseState.class,
          new Integer(rs.getString(ID_COMPLETED))));
      // The folder enumeration value is REPLY_STATUS + REPLY_TYPE, which must stay in step with
      // the FOLDER expression in FIELDPROPERTYMAP.
      temp.deltaFolder((CommunicationsFolder) EnumeratedTypeUtil.getInstance().getType(null,
          CommunicationsFolder.class,
                  new Integer(rs.getInt(ID_REPLY_STATUS) + rs.getInt(ID_REPLY_TYPE))));
      // A NULL TIMESHEET_MINUTES also reads as 0, and the integer division truncates, so 59
      // minutes gives 0 hours.
      temp.deltaEffort(decodeEffort(rs.getInt(ID_TIMESHEET_MINUTES)));
      temp.deltaVisible(decodeVisible(rs.getString(ID_REPLY_TYPE)));
      // getInt returns 0 for a SQL NULL, so a missing weight reads as 0 rather than null.
      temp.deltaWeight(new Integer(rs.getInt(ID_WEIGHT_PERCENT)));
    } else {
      temp.setComments(rs.getString(ID_DESCRIPTION));
      temp.setRead(decodeRead(rs.getString(ID_MARKED_READ)));
      temp.setResponseDate(Manager.getCalendar(rs, ID_REPLY_DATE));
      temp.setState((WorkflowResponseState) EnumeratedTypeUtil.getInstance().getType(null,
          WorkflowResponseState.class,
          new Integer(rs.getString(ID_COMPLETED))));
      temp.setFolder((CommunicationsFolder) EnumeratedTypeUtil.getInstance().getType(null,
          CommunicationsFolder.class,
                  new Integer(rs.getInt(ID_REPLY_STATUS) + rs.getInt(ID_REPLY_TYPE))));
      temp.setEffort(decodeEffort(rs.getInt(ID_TIMESHEET_MINUTES)));
      temp.setVisible(decodeVisible(rs.getString(ID_REPLY_TYPE)));
      temp.setWeight(new Integer(rs.getInt(ID_WEIGHT_PERCENT)));
    }

    return rpmObject;
  }

  /**
   * Only the exact string "1" means read; null or any other value means unread.
   */
  private Boolean decodeRead(String readString) {
    return
    (readString == null || readString.compareTo("1") != 0) ? Boolean.FALSE : Boolean.TRUE;
  }

  /**
   * Only a reply type of exactly "31" counts as visible.
   */
  private Boolean decodeVisible(String visibleString) {
    return
    (visibleString == null || visibleString.compareTo("31") != 0) ? Boolean.FALSE : Boolean.TRUE;
  }

  /**
   * Minutes are converted to whole hours by truncation, for example 125 becomes 2.
   */
  private Integer decodeEffort(int effort) {
    return new Integer(effort / 60);
  }

  /**
   * A true value encodes as "1"; null or false encodes as "0".
   */
  private String encodeRead(Boolean read) {
    return (read != null && read.booleanValue()) ? "1" : "0";
  }

  /**
   * Hours are converted to minutes, and null becomes 0; effort.intValue() * 60 overflows above
   * roughly 35.7 million hours.
   */
  private Integer encodeEffort(Integer effort) {
    return effort == null ? new Integer(0) : new Integer(effort.intValue() * 60);
  }

  /**
   * The element and resource IDs are saved per row here so that loadParent and loadResource can
   * resolve them after decodeRow.
   */
  protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int rowid)
      throws RPMException, SQLException {
    String parentId = resultSet.getString(ID_ELEMENT_ID);
    relatedFields.put(rowid, ID_ELEMENT_ID, parentId);

    String resourceId = resultSet.getString(ID_RESOURCE_ID);
    relatedFields.put(rowid, ID_RESOURCE_ID, resourceId);

    return relatedFields;
  }

  protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
      MessageContext messageContext, FieldValueMap relatedFields, int rowid, boolean isDelta)
      throws RPMException, ParseException, SQLException {

    // Related objects are loaded only for a WorkflowResponseScope; any other scope, or null,
    // returns the object with only its own columns set.
    if(rpmScope != null && rpmScope instanceof WorkflowResponseScope){
      WorkflowResponseScope wrScope = (WorkflowResponseScope)rpmScope;
      //WITH PARENT
      loadParent((WorkflowResponse) rpmObject, wrScope, messageContext, relatedFields, rowid, isDelta, false);

      //WITH RESOURCE
      loadResource((WorkflowResponse) rpmObject, wrScope, messageContext, relatedFields, rowid, isDelta);

      //WITH RESPONSE
      loadResponse((WorkflowResponse) rpmObject, wrScope, messageContext, isDelta);
    }


    return rpmObject;
  }

  /**
   * methodLoad is true when the parent ID must be read from the database because there is no
   * relatedFields row, which happens when this is called from sendWorkflowResponse or
   * saveWorkflowResponse with a null scope.
   */
  private void loadParent(WorkflowResponse rpmObject, WorkflowResponseScope rpmScope, MessageContext messageContext,
      FieldValueMap relatedFields, int rowid, boolean isDelta, boolean methodLoad) throws RPMException, SQLException,
      ParseException {

    String parentID;
    RPMObject parent;

    // Skip unless the scope asks for the parent or a method needs it.
    if(rpmScope != null && rpmScope.getParent() == null && !methodLoad)
      return;

    CommunicationManager manager = (CommunicationManager) RPMManagerFactory.getInstance().getRPMObjectManager(
        GenericCommunication.class.getName());

    if (methodLoad) {
      // Called by sendWorkflowResponse / saveWorkflowResponse - we need to go to the database to get
      // the parentId.
      parentID = ManagerUtil.getParentId(this, rpmObject, messageContext, TABLE_NAME, NAME_WKF_REPLY_ID,
                                         NAME_ELEMENT_ID);
    } else
      parentID = (String) relatedFields.get(rowid, ID_ELEMENT_ID);
    // No parent yet: create one holding the parent id.
    if (rpmObject.getParent() == null) {
      parent = new GenericCommunication();
      parent.setID(parentID);
    } else
      parent = rpmObject.getParent();

    // With a null parent ID, nothing is loaded and the object is left without a parent.
    if (parent.getID() != null) {
      parent = manager.loadByPrimaryKey(parent, null, messageContext, isDelta);
      if (isDelta)
        rpmObject.deltaParent(parent);
      else
        rpmObject.setParent(parent);
    }
  }

  private void loadResource(WorkflowResponse rpmObject, WorkflowResponseScope rpmScope, MessageContext messageContext,
      FieldValueMap relatedFields, int rowid, boolean isDelta) throws RPMException, SQLException, ParseException {
    // rpmScope must not be null here; loadRelatedObjects guarantees this through its instanceof
    // check.
    if (!rpmScope.isResource())
      return;

    ResourceManager manager = (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(
        Resource.class.getName());

    String resourceID = (String) relatedFields.get(rowid, ID_RESOURCE_ID);

    Resource resource;
    if (rpmObject.getResource() == null) {
      resource = new Resource();
      resource.setID(resourceID);
    } else
      resource = rpmObject.getResource();

    // A row with no RESOURCE_ID leaves the resource unset.
    if (resource.getID() != null) {
      resource = (Resource) manager.loadByPrimaryKey(resource, null, messageContext, isDelta);
      if (isDelta)
        rpmObject.deltaResource(resource);
      else
        rpmObject.setResource(resource);
    }
  }

  private void loadResponse(WorkflowResponse rpmObject, WorkflowResponseScope rpmScope, MessageContext messageContext,
      boolean isDelta) throws RPMException, SQLException, ParseException {
    if (!rpmScope.isResponse())
      return;
    WorkflowResponseChecklistManager manager = (WorkflowResponseChecklistManager) RPMManagerFactory.getInstance().getRPMObjectManager(
        GenericResponseType.class.getName());

    // Without an ID there is no key to load responses by, so the response field is left untouched.
    if(rpmObject.getID() != null){
      ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(rpmObject, null, null, messageContext, this,
                                                                   new Object[] {rpmObject.getID()}, null, null,
                                                                   isDelta);
      GenericResponseType[] response = null;
      if (temp != null) {
        response = new GenericResponseType[temp.size()];
        temp.toArray(response);
        for (int i = 0; i < response.length; i++)
          response[i].setParent(rpmObject);
      }
      // A null result clears the responses. Every loaded item points back to this response as its
      // parent.
      rpmObject.setResponse(response);
    }

  }

  /**
   * Implemented by the sub-class to has the foreign key join between
   * the given manager and this manager
   *
   * @param manager The manager to join with
   * @param extraWhere An extra condition appended to the join
   * @param contextName The name of the context for security
   * @return The join condition
   * @throws RPMException if the join is not supported
   */
  protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
      throws RPMException {

    JoinCondition joinCondition = null;
    if (manager instanceof CommunicationManager) {
      joinCondition = new JoinCondition(TABLE_NAME);
      // The bound parameter takes the communication's element ID. Only TMT_WORKFLOWS rows with
      // that ID match, and extraWhere is ANDed after the join.
      joinCondition.appendSubSelect(NAME_ELEMENT_ID, "TMT_WORKFLOWS.ELEMENT_ID", "TMT_WORKFLOWS",
                                    "TMT_WORKFLOWS.ELEMENT_ID=?");
      joinCondition.appendCondition(extraWhere);
    } else
      ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
    return joinCondition;
  }

  /**
   * Creating is not supported by this manager.
   *
   * @param rpmObject the WorkflowResponse
   * @param messageContext The runtime context object
   * @throws SQLException if an unexpected error occurs
   * @throws RPMException if the method isn't supported by this
   *           manager
   */
  public void createObject(RPMObject rpmObject, MessageContext messageContext)
      throws RPMException, SQLException, ParseException {

    ExceptionUtil.handleNoCreate(this, rpmObject);

  }

  /**
   * Updating is not supported by this manager.
   *
   * @throws RPMException
   */
  public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
      throws RPMException, SQLException, ParseException {

    ExceptionUtil.handleNoUpdate(this, rpmObject);
    return rpmObject;

  }

  /**
   * Deleting is not supported by this manager.
   *
   * @throws RPMException
   */
  protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
      throws RPMException, SQLException, ParseException {

    ExceptionUtil.handleNoDelete(this, rpmObject);

  }

    /**
   * Updates a workflow response object by delegating the call to the
   * appropriate stored procedure based on the type of its parent.
   */
  public void sendWorkflowResponse(WorkflowResponse workflowResponse, WorkflowResponseScope scope, MessageContext messageContext)
      throws RPMException, SQLException, ParseException {
    // The parent type chooses which stored procedures run below, so a parent missing or without an
    // ID is first resolved from the database using the reply ID.
    if(workflowResponse != null && (workflowResponse.getParent() == null || workflowResponse.getParent().getID()==null) && workflowResponse.getID() != null)
      loadParent(workflowResponse, null, messageContext, null, 0, false, true);

    // The checkpoint records failures in messageContext rather than throwing, so isSuccessful must
    // be checked before any procedure runs.
    CommunicationMethodCheckpoint.getInstance().validateSendWorkflowResponse(workflowResponse, messageContext);

    if (!messageContext.isSuccessful())
      return;

    // A staffing request reply is a single procedure call. A workflow step reply updates checklist
    // or vote items, then the description, then the effort if it is valid, and marks completion
    // last.
    if (workflowResponse.getParent() instanceof StaffingRequest) {
      SP_U_WKF_REPLY(workflowResponse, messageContext);
    } else if (workflowResponse.getParent() instanceof WorkflowStepNotification) {
      if(workflowResponse.getResponse() != null && workflowResponse.getResponse().length != 0) {
        WorkflowResponseChecklistManager manager = (WorkflowResponseChecklistManager) RPMManagerFactory.getInstance().getRPMObjectManager(GenericResponseType.class.getName());
        // The type of the first element decides how the whole array is handled, so mixed arrays
        // are not supported; a non-checklist element is cast to VoteResponse.
        if(workflowResponse.getResponse()[0] instanceof ChecklistItem) {
          for(int i = 0; i < workflowResponse.getResponse().length; i++)
            manager.SP_U_WKF_CHECKLIST((ChecklistItem)workflowResponse.getResponse()[i], messageContext);
        }
        else {
          //Look for the reasons : it's a vote item
          //The last selected reason found is sent with the last vote item.
          String selectedReason = null;
          int i;
          // Every vote item's reasons are scanned and a later selection overwrites an earlier one,
          // so only the last selected reason survives; after the loop i equals the array length,
          // so i-1 is the last vote item.
          for(i = 0; i < workflowResponse.getResponse().length; i++) {
            for(int j = 0; ((VoteResponse)workflowResponse.getResponse()[i]).getReasons() != null && j < ((VoteResponse)workflowResponse.getResponse()[i]).getReasons().length; j++)
              if(((VoteResponse)workflowResponse.getResponse()[i]).getReasons()[j].getSelected() == Boolean.TRUE)
                selectedReason = ((VoteResponse)workflowResponse.getResponse()[i]).getReasons()[j].getReason();
          }
          manager.SP_U_WKF_CHECKLIST((VoteResponse)workflowResponse.getResponse()[i-1], selectedReason, messageContext);
        }
      }

      SP_U_WKF_REPLY_DESC(workflowResponse, messageContext);
      // Effort is saved only when the checkpoint accepts it; an invalid effort is skipped instead
      // of stopping the rest of the save.
      if (CommunicationMethodCheckpoint.getInstance().validateSaveEffort(workflowResponse, messageContext))
        SP_U_WKF_REPLY_MINUTE(workflowResponse, messageContext);
      SP_WKF_REPLY_COMPLETED(workflowResponse, messageContext);
    }

    // The response is reloaded with the caller's scope so that the returned object reflects the
    // values the stored procedures wrote.
    WorkflowResponse reloadedResponse = (WorkflowResponse) load(workflowResponse, scope, messageContext);
    messageContext.addObject(reloadedResponse);
  }

  /**
   * Saves the checklist items, comments and effort of a workflow
   * response without completing it.
   */
  public void saveWorkflowResponse(WorkflowResponse workflowResponse, WorkflowResponseScope scope,
      MessageContext messageContext) throws RPMException, SQLException, ParseException {
    // This is the same parent resolution as in sendWorkflowResponse; here the parent is needed by
    // the validation step.
    if(workflowResponse != null && (workflowResponse.getParent() == null || workflowResponse.getParent().getID()==null) && workflowResponse.getID() != null){
      loadParent(workflowResponse, null, messageContext, null, 0, false, true);
    }

    CommunicationMethodCheckpoint.getInstance().validateSaveWorkflowResponse(workflowResponse, messageContext);

    if (!messageContext.isSuccessful())
      return;

    // Unlike send, vote items are not saved here, and nothing is marked completed.
    if(workflowResponse.getResponse() != null && workflowResponse.getResponse().length != 0) {
      WorkflowResponseChecklistManager manager = (WorkflowResponseChecklistManager) RPMManagerFactory.getInstance().getRPMObjectManager(GenericResponseType.class.getName());
      if(workflowResponse.getResponse()[0] instanceof ChecklistItem) {
        for(int i = 0; i < workflowResponse.getResponse().length; i++)
          manager.SP_U_WKF_CHECKLIST((ChecklistItem)workflowResponse.getResponse()[i], messageContext);
      }
    }

    SP_U_WKF_REPLY_DESC(workflowResponse, messageContext);
    if (CommunicationMethodCheckpoint.getInstance().validateSaveEffort(workflowResponse, messageContext))
      SP_U_WKF_REPLY_MINUTE(workflowResponse, messageContext);

    WorkflowResponse reloadedResponse = (WorkflowResponse) load(workflowResponse, scope, messageContext);
    messageContext.addObject(reloadedResponse);
  }

  /**
   * Updates the read flag and the folder of a workflow response.
   */
  public void updateReadAndFolder(WorkflowResponse workflowResponse, WorkflowResponseScope scope,
      MessageContext messageContext) throws RPMException, SQLException, ParseException {

    CommunicationMethodCheckpoint.getInstance().validateUpdateReadAndFolder(workflowResponse, messageContext);

    if (!messageContext.isSuccessful())
      return;

    // Read and folder are independent: a null value means that field is left unchanged.
    if (workflowResponse.getRead() != null)
      SP_U_REPLY_READ(workflowResponse, messageContext);
    if (workflowResponse.getFolder() != null)
      SP_U_WKF_STATUS(workflowResponse, messageContext);

    WorkflowResponse reloadedResponse = (WorkflowResponse) load(workflowResponse, scope, messageContext);
    messageContext.addObject(reloadedResponse);
  }

  /**
   * Executes the SP_U_REPLY_READ stored procedure.
   */
  private void SP_U_REPLY_READ(WorkflowResponse workflowResponse, MessageContext messageContext)
      throws SQLException, RPMException {
    String procedureName = "SP_U_REPLY_READ";
    Object[] args = new Object[3];
    // The first procedure argument is the parent ID found through this table, not the reply ID
    // itself.
    args[0] = ManagerUtil.getParentId(this, workflowResponse, messageContext, getTableName());
    args[1] = encodeRead(workflowResponse.getRead());
    args[2] = CommunicationUtil.getResourceId(workflowResponse, messageContext);

    executeProcedure(messageContext, procedureName, args);
  }

  /**
   * Executes the SP_U_WKF_STATUS stored procedure.
   */
  private void SP_U_WKF_STATUS(WorkflowResponse workflowResponse, MessageContext messageContext)
      throws SQLException, RPMException {
    String procedureName = "SP_U_WKF_STATUS";
    Object[] args = new Object[3];
    args[0] = ManagerUtil.getParentId(this, workflowResponse, messageContext, getTableName());
    // The folder's string form is mapped back to its stored value through the enumeration
    // registry.
    args[1] = EnumeratedTypeUtil.getInstance().getValue(String.class,
        CommunicationsFolder.class,
        workflowResponse.getFolder().toString());
    args[2] = CommunicationUtil.getResourceId(workflowResponse, messageContext);

    executeProcedure(messageContext, procedureName, args);
  }

  /**
   * Executes the SP_U_WKF_REPLY_DESC stored procedure.
   */
  private void SP_U_WKF_REPLY_DESC(WorkflowResponse workflowResponse, MessageContext messageContext)
      throws SQLException, RPMException {
    String procedureName = "SP_U_WKF_REPLY_DESC";
    Object[] args = new Object[4];
    args[0] = workflowResponse.getID();
    args[1] = workflowResponse.getComments();
    //Always send 0.
    args[2] = new Integer(0);
    args[3] = CommunicationUtil.getResourceId(workflowResponse, messageContext);

    executeProcedure(messageContext, procedureName, args);
  }

  /**
   * Executes the SP_U_WKF_REPLY stored procedure.
   */
  private void SP_U_WKF_REPLY(WorkflowResponse workflowResponse, MessageContext messageContext)
      throws SQLException, RPMException {
    String procedureName = "SP_U_WKF_REPLY";
    Object[] args = new Object[4];
    args[0] = workflowResponse.getID();
    args[1] = workflowResponse.getComments();
    // The state must be set, or toString throws a NullPointerException.
    args[2] = EnumeratedTypeUtil.getInstance().getValue(null,
        WorkflowResponseState.class,
            workflowResponse.getState().toString()).toString();
    args[3] = CommunicationUtil.getResourceId(workflowResponse, messageContext);

    executeProcedure(messageContext, procedureName, args);

  }

  /**
   * Executes the SP_U_WKF_REPLY_MINUTE stored procedure.
   */
  private void SP_U_WKF_REPLY_MINUTE(WorkflowResponse workflowResponse, MessageContext messageContext)
      throws SQLException, RPMException {
    String procedureName = "SP_U_WKF_REPLY_MINUTE";
    Object[] args = new Object[3];
    args[0] = workflowResponse.getID();
    args[1] = encodeEffort(workflowResponse.getEffort());
    args[2] = CommunicationUtil.getResourceId(workflowResponse, messageContext);

    executeProcedure(messageContext, procedureName, args);
  }

  /**
   * Executes the SP_WKF_REPLY_COMPLETED stored procedure.
   */
  private void SP_WKF_REPLY_COMPLETED(WorkflowResponse workflowResponse, MessageContext messageContext)
      throws SQLException, RPMException {
    String procedureName = "SP_WKF_REPLY_COMPLETED";
    Object[] args = new Object[3];
    args[0] = workflowResponse.getID();
    //Always send 0.
    args[1] = new Integer(0);
    args[2] = CommunicationUtil.getResourceId(workflowResponse, messageContext);

    executeProcedure(messageContext, procedureName, args);
  }
}
