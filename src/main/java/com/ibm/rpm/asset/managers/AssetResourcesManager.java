/*
 * Keeps the ASSET_RESOURCES table, whose rows link an asset to a resource, in step with
 * AssetResourceAssignment containers for the generic object manager it extends. A static block
 * registers the container class with the manager factory and builds the column list once. When
 * reading, each row's ID comes from decodeRow and its asset and resource keys from
 * decodeRelatedFields, stored by row index; loadRelatedObjects later loads the resource through
 * ResourceManager. Creating and deleting call stored procedures, and updating returns the object
 * unchanged. The join methods build IN subqueries so that assets or resources can be filtered
 * through this link table.
 */
package com.ibm.rpm.asset.managers;

import com.ibm.rpm.asset.containers.AssetResourceAssignment;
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
import com.ibm.rpm.resource.managers.ResourceManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

public class AssetResourcesManager extends AbstractRPMObjectManager
{
  /**
   * Holds a single entry, mapping the container property "ID" to the primary-key column.
   */
  private static final HashMap FIELDPROPERTYMAP = new HashMap();
  private static final HashSet CONTAINERS = new HashSet();

  /**
   * Each ID_ value is the 1-based position of its column in ALL_FIELDS and is used directly as a
   * ResultSet index. Each TYPE_ value is a java.sql.Types code: 1 is CHAR, 12 is VARCHAR and 93 is
   * TIMESTAMP.
   */
  public static final int ID_ASSET_RES_ID = 1;
  public static final int TYPE_ASSET_RES_ID = 1;
  public static final String NAME_ASSET_RES_ID = "ASSET_RESOURCES.ASSET_RES_ID";
  public static final String PROPERTY_ASSET_RES_ID = "ID";

  public static final int ID_RESOURCE_ID = 2;
  public static final int TYPE_RESOURCE_ID = 1;
  public static final String NAME_RESOURCE_ID = "ASSET_RESOURCES.RESOURCE_ID";

  public static final int ID_ASSET_ID = 3;
  public static final int TYPE_ASSET_ID = 1;
  public static final String NAME_ASSET_ID = "ASSET_RESOURCES.ASSET_ID";

  public static final int ID_DESCRIPTION = 4;
  public static final int TYPE_DESCRIPTION = 12;
  public static final String NAME_DESCRIPTION = "ASSET_RESOURCES.DESCRIPTION";

  public static final int ID_REC_STATUS = 5;
  public static final int TYPE_REC_STATUS = 1;
  public static final String NAME_REC_STATUS = "ASSET_RESOURCES.REC_STATUS";

  public static final int ID_REC_DATETIME = 6;
  public static final int TYPE_REC_DATETIME = 93;
  public static final String NAME_REC_DATETIME = "ASSET_RESOURCES.REC_DATETIME";

  public static final int ID_REC_USER = 7;
  public static final int TYPE_REC_USER = 1;
  public static final String NAME_REC_USER = "ASSET_RESOURCES.REC_USER";

  private static final String TABLE_NAME = "ASSET_RESOURCES";
  /**
   * The order must match the ID_ constants, because rows are read by position: ASSET_RES_ID is
   * first (index 1) and ASSET_ID is third (index 3).
   */
  private static final String[] FIELD_NAMES;
  private static final String ALL_FIELDS;

  static
  {
    Class clazz = AssetResourceAssignment.class;
    CONTAINERS.add(clazz.getName());

    String[] container = new String[CONTAINERS.size()];
    CONTAINERS.toArray(container);
    for (int i = 0; i < container.length; i++)
    {
      // After this registration, factory lookups by the AssetResourceAssignment class name resolve
      // to this manager.
      RPMManagerFactory.getInstance().addContainerToMap(container[i],
          AssetResourcesManager.class);
    }

    FIELDPROPERTYMAP.put(PROPERTY_ASSET_RES_ID, NAME_ASSET_RES_ID);
    FIELD_NAMES = new String[]{
            NAME_ASSET_RES_ID,
            NAME_RESOURCE_ID,
            NAME_ASSET_ID,
            NAME_DESCRIPTION,
            NAME_REC_STATUS,
            NAME_REC_DATETIME,
            NAME_REC_USER
        };

    // Joins all seven names with bare commas, giving
    // "ASSET_RESOURCES.ASSET_RES_ID,ASSET_RESOURCES.RESOURCE_ID,…" for use as a select list.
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

  protected String getAllFields()
  {
    return ALL_FIELDS;
  }

  public String getPrimaryKey()
  {
    return NAME_ASSET_RES_ID;
  }

  protected Integer getContainerType(ResultSet resultSet) throws SQLException
  {
    // Every row reports type 0, and createContainer ignores typeId, so only one container kind
    // exists.
    return new Integer(0);
  }

  protected HashMap getPropertiesMap()
  {
    return FIELDPROPERTYMAP;
  }

  protected HashSet getValidContainerNames()
  {
    return CONTAINERS;
  }

  protected RPMObject createContainer(int typeId) throws RPMException
  {
    RPMObject object = new AssetResourceAssignment();
    return object;
  }

  public void createObject(RPMObject rpmObject, MessageContext messageContext)
      throws SQLException, RPMException, ParseException
  {
    AssetResourceAssignment pObject = (AssetResourceAssignment) rpmObject;
    // The string the procedure returns becomes the new object's ID. Parent and resource must be
    // set first, or their getID calls hit null.
    pObject.setID(SP_A_ASSET_RES(pObject, messageContext));
  }

  protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject, boolean deltaRequest)
      throws RPMException, SQLException, ParseException
  {
    AssetResourceAssignment pObject = (AssetResourceAssignment) rpmObject;
    // Only the primary key is decoded here; the foreign keys are read separately in
    // decodeRelatedFields.
    pObject.setID(resultSet.getString(ID_ASSET_RES_ID));
    return pObject;
  }

  protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
      throws RPMException, SQLException, ParseException
  {
    // A null object is skipped without calling the procedure.
    if (rpmObject != null)
    {
      SP_UA_ASSET_RES((AssetResourceAssignment) rpmObject, messageContext);
    }
  }

  protected JoinCondition getForeignKeyCondition(RPMObjectManager foreignManager, String extraWhere, String contextName)
      throws RPMException

  {
    // Only an AssetManager is accepted as the foreign side; any other manager is passed to the
    // unsupported-join handler.
    if (!(foreignManager instanceof AssetManager))
      ExceptionUtil.handleUnsupportedJoinCondition(this, foreignManager, ExceptionUtil.FOREIGN_KEY);
    JoinCondition result = new JoinCondition();
    result.setTableName(getTableName());
    StringBuffer condition = new StringBuffer();
    condition.append(NAME_ASSET_ID);
    // The ? stays as a bind parameter for the asset key, and a non-empty extraWhere is ANDed after
    // it, e.g. "ASSET_RESOURCES.ASSET_ID = ? AND ASSET_RESOURCES.REC_STATUS = 'A'".
    condition.append(" = ?");
    if (extraWhere != null && extraWhere.length() > 0)
    {
      condition.append(" AND ");
      condition.append(extraWhere);
    }
    result.setCondition(condition.toString());
    return result;
  }

  protected JoinCondition getJoinCondition(RPMObjectManager foreignManager, String joinCondition, int level,
                                           String containerName, String contextName)
      throws RPMException

  {
    JoinCondition result = new JoinCondition();
    // For assets, the condition keeps TMT_ASSETS rows whose ELEMENT_ID appears in this table's
    // ASSET_ID column, optionally narrowed by joinCondition in the subquery.
    if (foreignManager instanceof AssetManager)
    {
      StringBuffer condition = new StringBuffer();
      condition.append("TMT_ASSETS.ELEMENT_ID").append(" IN (");
      condition.append(" SELECT ").append(NAME_ASSET_ID);
      condition.append(" FROM ").append(getTableName());
      if (joinCondition != null)
        condition.append(" WHERE ").append(joinCondition);
      result.setCondition(condition.toString());
    }
    else if (foreignManager == null)
    {
      // With no foreign manager, this table is queried directly and joinCondition, if any, is
      // passed through unchanged.
      result.setTableName(getTableName());
      if (joinCondition != null)
        result.setCondition(joinCondition);
    }
    else if (foreignManager instanceof ResourceManager)
    {
      // Mirrors the asset branch on the resource side, matching RESOURCES.RESOURCE_ID against this
      // table's RESOURCE_ID column.
      StringBuffer condition = new StringBuffer();
      condition.append("RESOURCES.RESOURCE_ID").append(" IN (");
      condition.append(" SELECT ").append(NAME_RESOURCE_ID);
      condition.append(" FROM ").append(getTableName());
      if (joinCondition != null)
        condition.append(" WHERE ").append(joinCondition);
      result.setCondition(condition.toString());
    }
    else
      ExceptionUtil.handleUnsupportedJoinCondition(this, foreignManager, ExceptionUtil.JOIN);
    // In the two subquery branches no table name is set, so the condition applies to the foreign
    // manager's own query.
    return result;
  }

  protected JoinCondition getSubTableJoinCondition(RPMObjectManager foreignManager, String joinCondition, int level, String containerName, String contextName)
      throws RPMException
  {
    JoinCondition result = new JoinCondition();
    // Same subqueries as getJoinCondition but with no branch for a null manager: null fails both
    // instanceof tests and goes to the handler.
    if (foreignManager instanceof AssetManager)
    {
      StringBuffer condition = new StringBuffer();
      condition.append("TMT_ASSETS.ELEMENT_ID").append(" IN (");
      condition.append(" SELECT ").append(NAME_ASSET_ID);
      condition.append(" FROM ").append(getTableName());
      if (joinCondition != null)
      {
        condition.append(" WHERE ").append(joinCondition);
      }
      result.setCondition(condition.toString());
    }
    else if (foreignManager instanceof ResourceManager)
    {
      StringBuffer condition = new StringBuffer();
      condition.append("RESOURCES.RESOURCE_ID").append(" IN (");
      condition.append(" SELECT ").append(NAME_RESOURCE_ID);
      condition.append(" FROM ").append(getTableName());
      if (joinCondition != null)
      {
        condition.append(" WHERE ").append(joinCondition);
      }
      result.setCondition(condition.toString());
    }
    else ExceptionUtil.handleUnsupportedJoinCondition(this, foreignManager, ExceptionUtil.SUB_TABLE_JOIN);
    return result;
  }

  protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap fieldReferences, int index) throws RPMException, SQLException
  {
    // Both keys are stored under this row's index so that loadRelatedObjects can fetch them for
    // the same row later.
    String foreignKey = resultSet.getString(ID_ASSET_ID);
    fieldReferences.put(index, ID_ASSET_ID, foreignKey);
    String resourceID = resultSet.getString(ID_RESOURCE_ID);
    fieldReferences.put(index, ID_RESOURCE_ID, resourceID);
    return fieldReferences;
  }

  protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap fieldReferences, int index, boolean deltaRequest)
      throws RPMException, SQLException, ParseException
  {
    AssetResourceAssignment assetResourceAssignment = (AssetResourceAssignment) rpmObject;
    String resourceID = (String) fieldReferences.get(index, ID_RESOURCE_ID);
    if (resourceID != null)
    {
      // The resource manager is looked up through the factory by the Resource class name, not
      // created here.
      ResourceManager resourceManager = (ResourceManager)
          RPMManagerFactory.getInstance().getRPMObjectManager(Resource.class.getName());
      Resource parent = new Resource();
      parent.setID(resourceID);

      // The load is by primary key with a null scope, so the resource's own related objects are
      // not requested.
      parent = (Resource) resourceManager.loadByPrimaryKey(parent, null, messageContext, deltaRequest);
      // Delta requests record the resource with deltaResource; full requests replace it with
      // setResource.
      if (deltaRequest)
        assetResourceAssignment.deltaResource(parent);
      else
        assetResourceAssignment.setResource(parent);
    }
    // A row with no resource key loads nothing and is reported to the no-ID handler instead.
    if (resourceID == null)
    {
      ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID);
    }
    return rpmObject;
  }

  public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
      throws SQLException, RPMException, ParseException
  {
    // No column is written; the object comes back exactly as passed in.
    return rpmObject;
  }

  private String SP_A_ASSET_RES(AssetResourceAssignment pObject, MessageContext messageContext) throws SQLException, RPMException
  {
    String stpName = "SP_A_ASSET_RES";
    // The argument order is asset (parent) ID, resource ID, then the ID of the user from the
    // message context.
    Object parameters[] = new Object[3];
    parameters[0] = pObject.getParent().getID();
    parameters[1] = pObject.getResource().getID();
    parameters[2] = getUser(messageContext).getID();

    return executeProcedure(messageContext, stpName, parameters);
  }

  private void SP_UA_ASSET_RES(AssetResourceAssignment pObject, MessageContext messageContext) throws RPMException, SQLException
  {
    String stpName = "SP_UA_ASSET_RES";
    Object parameters[] = new Object[3];
    // The parent is optional on delete; without one, the first argument stays null and only the
    // assignment ID and user are sent.
    if (pObject.getParent() != null)
      parameters[0] = pObject.getParent().getID();
    parameters[1] = pObject.getID();
    parameters[2] = getUser(messageContext).getID();

    executeProcedure(messageContext, stpName, parameters);
  }

}
