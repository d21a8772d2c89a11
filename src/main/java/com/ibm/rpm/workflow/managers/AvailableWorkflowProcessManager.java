/*
 * Maps rows of the PROJECT_WKF_PROCESS table to AvailableWorkflowProcess containers for read-only
 * loading. The static block registers the container type, maps the ID and DEFAULTFLAG properties
 * to columns, and joins the three column names into the select list. Each row is decoded into an
 * ID and a default flag; when the scope has children, the linked WorkflowProcess is then loaded
 * through WorkflowManager, keyed by the row's process ID. Foreign-key joins are built for WBS,
 * scope and document managers on the project ID, while create, update and delete are handed to
 * ExceptionUtil's refusal handlers.
 */
package com.ibm.rpm.workflow.managers;

import com.ibm.rpm.document.managers.DocumentManager;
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
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class AvailableWorkflowProcessManager extends AbstractRPMObjectManager
{
  /**
   * Property names to SQL column expressions, filled in the static block; PROJECT_ID has no
   * property entry, so it cannot be used as a property filter.
   */
  private static final HashMap FIELDPROPERTYMAP = new HashMap();

  private static ContainerMap containerMap = 
    new ContainerMap(AvailableWorkflowProcessManager.class);

  /**
   * The ID_ constants are 1-based ResultSet column positions and must follow the order of
   * FIELD_NAMES: project is 1, process is 2 and config flag is 3.
   */
  public static final int ID_PROJECT_ID = 1;

  public static final int TYPE_PROJECT_ID = 1;

  public static final String NAME_PROJECT_ID = "PROJECT_WKF_PROCESS.PROJECT_ID";

  public static final int ID_PROCESS_ID = 2;

  public static final int TYPE_PROCESS_ID = 1;

  public static final String NAME_PROCESS_ID = "PROJECT_WKF_PROCESS.PROCESS_ID";

  public static final String PROPERTY_PROCESS_ID = "ID";

  public static final int ID_CONFIG_FLAG = 3;

  public static final int TYPE_CONFIG_FLAG = 4;

  public static final String NAME_CONFIG_FLAG = "PROJECT_WKF_PROCESS.CONFIG_FLAG";

  public static final String PROPERTY_CONFIG_FLAG = "DEFAULTFLAG";

  public static final String TABLE_NAME = "PROJECT_WKF_PROCESS";

  private static final String[] FIELD_NAMES = new String[]{NAME_PROJECT_ID, NAME_PROCESS_ID, NAME_CONFIG_FLAG};

  private static final String ALL_FIELDS;

  static 
  {
    containerMap.add(AvailableWorkflowProcess.class);
    
    FIELDPROPERTYMAP.put(PROPERTY_PROCESS_ID, NAME_PROCESS_ID);
    // The flag is mapped through SqlUtil with the same value 3 that decodeDefaultFlag treats as
    // true, so filtering and decoding agree.
    FIELDPROPERTYMAP.put(PROPERTY_CONFIG_FLAG, SqlUtil.getBooleanValue(NAME_CONFIG_FLAG,
        ID_CONFIG_FLAG));

    // Yields
    // "PROJECT_WKF_PROCESS.PROJECT_ID,PROJECT_WKF_PROCESS.PROCESS_ID,PROJECT_WKF_PROCESS.CONFIG_FLAG".
    StringBuffer fieldCat = new StringBuffer(FIELD_NAMES[0]);
    for (int i = 1; i < FIELD_NAMES.length; i++)
    {
      fieldCat.append(",");
      fieldCat.append(FIELD_NAMES[i]);
    }
    ALL_FIELDS = fieldCat.toString();
  }

  public ContainerMap getContainerMap()
  {
    return containerMap;
  }

  public String getTableName()
  {
    return TABLE_NAME;
  }

  protected String[] getFieldsNames()
  {
    return FIELD_NAMES;
  }

  protected String getAllFields()
  {
    return ALL_FIELDS;
  }

  /**
   * The key is the process ID, not the project ID, so the same process under two projects shares
   * one key.
   */
  public String getPrimaryKey()
  {
    return NAME_PROCESS_ID;
  }

  protected HashMap getPropertiesMap()
  {
    return FIELDPROPERTYMAP;
  }

  protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext)
      throws RPMException, SQLException
  {
    RPMObject container = null;
    try
    {
      // If instantiation fails, the exception goes to ExceptionUtil and null is returned should
      // the handler return normally.
      container = (RPMObject)
          AvailableWorkflowProcess.class.newInstance();
    }
    catch (Exception x)
    {
      ExceptionUtil.handleException(this, x);
    }
    return container;
  }

  protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException,
      SQLException, ParseException
  {
    AvailableWorkflowProcess det = (AvailableWorkflowProcess) rpmObject;
    det.setID(rs.getString(ID_PROCESS_ID));
    // getInt gives 0 for a SQL NULL flag, which decodes to false.
    det.setDefaultFlag(decodeDefaultFlag(rs.getInt(ID_CONFIG_FLAG)));
    return det;
  }

  /**
   * This method will convert ID_CONFIG_FLAG number to proper Boolean object
   * @param configFlag Number according with value of ID_CONFIG_FLAG field
   * will be returned
   * @return (Boolean)true if ID_CONFIG_FLAG == 3 or (Boolean)false for other values
   */
  private Boolean decodeDefaultFlag(int configFlag) {
	  Boolean defaultFlag = null;
	  // ID_CONFIG_FLAG serves both as the column position and as the stored value meaning default:
	  // a stored 3 gives true, while 0, 1 or any other value gives false.
	  if (configFlag == ID_CONFIG_FLAG) {
		  defaultFlag = new Boolean(true);
	  }
	  else {
		  defaultFlag = new Boolean(false);
	  }
	  return defaultFlag;
  }
  
  protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
      int index) throws RPMException, SQLException
  {
    String workflowProcessId = resultSet.getString(ID_PROCESS_ID);
    // Records the process ID under this row's index so later related-object loading can find it by
    // row.
    relatedFields.put(index, ID_PROCESS_ID, workflowProcessId);
    return relatedFields;
  }

  protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
      FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException,
      ParseException
  {
    AvailableWorkflowProcessScope scope = (AvailableWorkflowProcessScope) rpmScope;
    // Without a children scope the WorkflowProcess is left unloaded, so callers get only the ID
    // and flag.
    if (scope != null && scope.getChildren() != null)
    {
      loadWorkflowProcess((AvailableWorkflowProcess) rpmObject, scope.getChildren(),
          messageContext, isDelta);
    }
    return rpmObject;
  }

  private void loadWorkflowProcess(AvailableWorkflowProcess availableProcess, WorkflowScope scope,
      MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
      ParseException
  {
    WorkflowManager manager = (WorkflowManager) RPMManagerFactory
        .getInstance().getRPMObjectManager(WorkflowProcess.class.getName());
    // The process already on the container is passed in as the existing object, presumably so
    // delta loads can compare against it.
    RPMObject[] oldWorkflowProcess = new RPMObject[]{availableProcess.getWorkflowProcess()};
    // The process ID is the single argument bound to the foreign-key condition WorkflowManager
    // builds against this manager.
    Object[] args = new Object[]{availableProcess.getID()};
    ArrayList temp = manager.loadByForeignKey(oldWorkflowProcess, scope, messageContext, this, args, null,
        null, isDelta);
    // Only the first returned process is kept; an empty or null result leaves the current process
    // unchanged.
    if (temp != null && !temp.isEmpty())
    {
      WorkflowProcess workflowProcess = (WorkflowProcess) temp.get(0);
      availableProcess.setWorkflowProcess(workflowProcess);
    }
  }

  protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
      throws RPMException
  {
    JoinCondition joinCondition = null;
    if (manager instanceof WbsManager || manager instanceof ScopeManager
        || manager instanceof DocumentManager)
    {
      joinCondition = new JoinCondition(TABLE_NAME);
      // Restricts PROJECT_ID to TMT_WBS element IDs equal to the bound parameter, then appends any
      // caller-supplied extra WHERE text.
      joinCondition.appendSubSelect(NAME_PROJECT_ID, "TMT_WBS.ELEMENT_ID", "TMT_WBS", "TMT_WBS.ELEMENT_ID=?");
      joinCondition.appendCondition(extraWhere);
    }
    else
    {
      // If the handler returns instead of throwing, null is returned as the join condition.
      ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
    }
    return joinCondition;
  }
  
  public void createObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException,
      SQLException, ParseException
  {
    ExceptionUtil.handleNoCreate(this, rpmObject);
  }

  public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
      MessageContext messageContext) throws RPMException, SQLException, ParseException
  {
    ExceptionUtil.handleNoUpdate(this, rpmObject);
    // Returns the input unchanged if the handler does not throw.
    return rpmObject;
  }

  public void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException,
      SQLException, ParseException
  {
    ExceptionUtil.handleNoDelete(this, rpmObject);
  }

}
