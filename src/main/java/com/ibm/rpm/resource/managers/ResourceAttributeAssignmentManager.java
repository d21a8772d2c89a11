/*
 * Maps competency assignment rows of the TMT_COMPETENCIES table to ResourceAttributeAssignment
 * containers and writes them back through stored procedures. On read, rows are decoded by column
 * position in FIELD_NAMES order: getContainerType and createContainer pick the container,
 * decodeRow fills scalar fields, and decodeRelatedFields saves the foreign keys per row index.
 * loadRelatedObjects then uses those keys to load the proficiency level, resource, experience,
 * preference rank and rates through other managers. On write, createObject, updateObject and
 * doDelete call private SP_* wrappers that pass argument arrays to executeProcedure. The
 * join-condition methods build WHERE fragments so that parent managers can select assignments, or
 * be selected through them.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.PreferenceRank;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceRates;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All table, column and mapping data is static and set up once at class load, so every instance
 * produces the same SQL shape and shares the same FIELDPROPERTYMAP.
 */
public class ResourceAttributeAssignmentManager extends AbstractRPMObjectManager
{
  //
  // Members
  //

  private static Log logger = LogFactory.getLog(ResourceAttributeAssignmentManager.class);

  //
  // Static constants
  //

  private final static HashMap FIELDPROPERTYMAP = new HashMap();
  /**
   * Names of the container classes that the static block registers with RPMManagerFactory; only
   * ResourceAttributeAssignment is added.
   */
  private final static HashSet CONTAINERS = new HashSet();

  /**
   * Each ID_ constant is the 1-based position of its column in FIELD_NAMES. decodeRelatedFields
   * reads columns by these constants, while decodeRow and getContainerType use the same positions
   * as literals, so reordering FIELD_NAMES means changing all three.
   */
  public static final int ID_LEVEL_ID = 1;
  public static final int TYPE_LEVEL_ID = 4;
  /**
   * NAME_ constants are table-qualified column names used both in the select list and in the WHERE
   * fragments built by the join-condition methods.
   */
  public static final String NAME_LEVEL_ID = "TMT_COMPETENCIES.LEVEL_ID";

  public static final int ID_TYPE_ID = 2;
  public static final int TYPE_TYPE_ID = 4;
  public static final String NAME_TYPE_ID = "TMT_COMPETENCIES.TYPE_ID";

  public static final int ID_MAX_RANK = 3;
  public static final int TYPE_MAX_RANK = 4;
  public static final String NAME_MAX_RANK = "TMT_COMPETENCIES.MAX_RANK";

  public static final int ID_CHILD_COUNT = 4;
  public static final int TYPE_CHILD_COUNT = 4;
  public static final String NAME_CHILD_COUNT = "TMT_COMPETENCIES.CHILD_COUNT";

  public static final int ID_DELETED_COUNT = 5;
  public static final int TYPE_DELETED_COUNT = 4;
  public static final String NAME_DELETED_COUNT = "TMT_COMPETENCIES.DELETED_COUNT";

  public static final int ID_ELEMENT_ID = 6;
  public static final int TYPE_ELEMENT_ID = 1;
  public static final String NAME_ELEMENT_ID = "TMT_COMPETENCIES.ELEMENT_ID";
  /**
   * PROPERTY_ constants are the keys of FIELDPROPERTYMAP; a column without one cannot be reached
   * by property name.
   */
  public static final String PROPERTY_ELEMENT_ID = "ID";

  public static final int ID_ELEMENT_NAME = 7;
  public static final int TYPE_ELEMENT_NAME = 1;
  public static final String NAME_ELEMENT_NAME = "TMT_COMPETENCIES.ELEMENT_NAME";
  public static final String PROPERTY_ELEMENT_NAME = "NAME";

  public static final int ID_PARENT_ID = 8;
  public static final int TYPE_PARENT_ID = 1;
  public static final String NAME_PARENT_ID = "TMT_COMPETENCIES.PARENT_ID";

  public static final int ID_RESOURCE_ID = 9;
  public static final int TYPE_RESOURCE_ID = 1;
  public static final String NAME_RESOURCE_ID = "TMT_COMPETENCIES.RESOURCE_ID";

  public static final int ID_PROFICIENCY_LEVEL_ID = 10;
  public static final int TYPE_PROFICIENCY_LEVEL_ID = 4;
  public static final String NAME_PROFICIENCY_LEVEL_ID = "TMT_COMPETENCIES.PROFICIENCY_LEVEL_ID";

  public static final int ID_EXPERIENCE_ID = 11;
  public static final int TYPE_EXPERIENCE_ID = 4;
  public static final String NAME_EXPERIENCE_ID = "TMT_COMPETENCIES.EXPERIENCE_ID";

  public static final int ID_PREFERENCE_LEVEL_ID = 12;
  public static final int TYPE_PREFERENCE_LEVEL_ID = 4;
  public static final String NAME_PREFERENCE_LEVEL_ID = "TMT_COMPETENCIES.PREFERENCE_LEVEL_ID";

  public static final int ID_RATE_ID = 13;
  public static final int TYPE_RATE_ID = 1;
  public static final String NAME_RATE_ID = "TMT_COMPETENCIES.RATE_ID";

  public static final int ID_LAST_USED_DATETIME = 14;
  public static final int TYPE_LAST_USED_DATETIME = 91;
  public static final String NAME_LAST_USED_DATETIME = "TMT_COMPETENCIES.LAST_USED_DATETIME";
  public static final String PROPERTY_LAST_USED_DATETIME = "LASTUSEDDATETIME";

  public static final int ID_CREATED_BY = 15;
  public static final int TYPE_CREATED_BY = 1;
  public static final String NAME_CREATED_BY = "TMT_COMPETENCIES.CREATED_BY";

  public static final int ID_CREATED_DATETIME = 16;
  public static final int TYPE_CREATED_DATETIME = 93;
  public static final String NAME_CREATED_DATETIME = "TMT_COMPETENCIES.CREATED_DATETIME";

  public static final int ID_DEFAULT_FLAG = 17;
  public static final int TYPE_DEFAULT_FLAG = 1;
  public static final String NAME_DEFAULT_FLAG = "TMT_COMPETENCIES.DEFAULT_FLAG";
  public static final String PROPERTY_DEFAULT_FLAG = "DEFAULTFLAG";

  public static final int ID_REC_USER = 18;
  public static final int TYPE_REC_USER = 1;
  public static final String NAME_REC_USER = "TMT_COMPETENCIES.REC_USER";

  public static final int ID_REC_STATUS = 19;
  public static final int TYPE_REC_STATUS = 1;
  public static final String NAME_REC_STATUS = "TMT_COMPETENCIES.REC_STATUS";

  public static final int ID_REC_DATETIME = 20;
  public static final int TYPE_REC_DATETIME = 93;
  public static final String NAME_REC_DATETIME = "TMT_COMPETENCIES.REC_DATETIME";

  public static final int ID_RANK = 21;
  public static final int TYPE_RANK = 12;
  public static final String NAME_RANK = "TMT_COMPETENCIES.RANK";

  public static final int ID_LAST_USED_LOCATION = 22;
  public static final int TYPE_LAST_USED_LOCATION = 12;
  public static final String NAME_LAST_USED_LOCATION = "TMT_COMPETENCIES.LAST_USED_LOCATION";
  public static final String PROPERTY_LAST_USED_LOCATION = "LASTUSEDLOCATION";

  public static final int ID_DESCRIPTION = 23;
  public static final int TYPE_DESCRIPTION = 12;
  public static final String NAME_DESCRIPTION = "TMT_COMPETENCIES.DESCRIPTION";
  public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

  public static final int ID_STRATEGIC_FLAG = 24;
  public static final int TYPE_STRATEGIC_FLAG = 1;
  public static final String NAME_STRATEGIC_FLAG = "TMT_COMPETENCIES.STRATEGIC_FLAG";
  public static final String PROPERTY_STRATEGIC_FLAG = "STRATEGICFLAG";

  public static final int ID_TARGET_ATTAINMENT_DATE = 25;
  public static final int TYPE_TARGET_ATTAINMENT_DATE = 91;
  public static final String NAME_TARGET_ATTAINMENT_DATE = "TMT_COMPETENCIES.TARGET_ATTAINMENT_DATE";
  public static final String PROPERTY_TARGET_ATTAINMENT_DATE = "TARGETATTAINMENTDATE";

  public static final int ID_ACQUIRED_ON = 26;
  public static final int TYPE_ACQUIRED_ON = 91;
  public static final String NAME_ACQUIRED_ON = "TMT_COMPETENCIES.ACQUIRED_ON";
  public static final String PROPERTY_ACQUIRED_ON = "ACQUIREDON";

  public static final int ID_MANDATORY = 27;
  public static final int TYPE_MANDATORY = 1;
  public static final String NAME_MANDATORY = "TMT_COMPETENCIES.MANDATORY";
  public static final String PROPERTY_MANDATORY = "MANDATORY";

  public static final int ID_MANDATORY_DETAILS = 28;
  public static final int TYPE_MANDATORY_DETAILS = 12;
  public static final String NAME_MANDATORY_DETAILS = "TMT_COMPETENCIES.MANDATORY_DETAILS";
  public static final String PROPERTY_MANDATORY_DETAILS = "MANDATORYDETAILS";

  /**
   * Used by getTableName and inside the subselects of the join and foreign-key conditions.
   */
  private static final String TABLE_NAME = "TMT_COMPETENCIES";
  /**
   * This order is the select column order, so the position of each entry must equal its ID_
   * constant; for example, ELEMENT_ID is sixth and decodeRow reads it with rs.getString(6).
   */
  private final static String[] FIELD_NAMES =
  {
    NAME_LEVEL_ID,
    NAME_TYPE_ID,
    NAME_MAX_RANK,
    NAME_CHILD_COUNT,
    NAME_DELETED_COUNT,
    NAME_ELEMENT_ID,
    NAME_ELEMENT_NAME,
    NAME_PARENT_ID,
    NAME_RESOURCE_ID,
    NAME_PROFICIENCY_LEVEL_ID,
    NAME_EXPERIENCE_ID,
    NAME_PREFERENCE_LEVEL_ID,
    NAME_RATE_ID,
    NAME_LAST_USED_DATETIME,
    NAME_CREATED_BY,
    NAME_CREATED_DATETIME,
    NAME_DEFAULT_FLAG,
    NAME_REC_USER,
    NAME_REC_STATUS,
    NAME_REC_DATETIME,
    NAME_RANK,
    NAME_LAST_USED_LOCATION,
    NAME_DESCRIPTION,
    NAME_STRATEGIC_FLAG,
    NAME_TARGET_ATTAINMENT_DATE,
    NAME_ACQUIRED_ON,
    NAME_MANDATORY,
    NAME_MANDATORY_DETAILS
  };

  /**
   * Blank final; it is assigned exactly once at the end of the static block.
   */
  private final static String ALL_FIELDS;

  //
  // Static initialization
  //
  static
  {
    // Register container classes in RPM Application.
    CONTAINERS.add(ResourceAttributeAssignment.class.getName());
    // The set is copied to an array before iterating, and each container class name is mapped to
    // this manager class in the factory's container map.
    String[] objs = new String[CONTAINERS.size()];
    CONTAINERS.toArray(objs);
    for (int i = 0; i < objs.length; i++)
    {
      RPMManagerFactory.getInstance().addContainerToMap(objs[i], ResourceAttributeAssignmentManager.class);
    }

    // Setup mappings between container properties and db fieldnames
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_LAST_USED_DATETIME, NAME_LAST_USED_DATETIME);
    // DEFAULT_FLAG, STRATEGIC_FLAG and MANDATORY map to the expression SqlUtil.getBooleanValue
    // builds from the column and "1". Every other property maps to the bare column name.
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_DEFAULT_FLAG, SqlUtil.getBooleanValue(NAME_DEFAULT_FLAG, "1"));
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_LAST_USED_LOCATION, NAME_LAST_USED_LOCATION);
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_STRATEGIC_FLAG, SqlUtil.getBooleanValue(NAME_STRATEGIC_FLAG, "1"));
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_TARGET_ATTAINMENT_DATE, NAME_TARGET_ATTAINMENT_DATE);
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_ACQUIRED_ON, NAME_ACQUIRED_ON);
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_MANDATORY, SqlUtil.getBooleanValue(NAME_MANDATORY, "1"));
    FIELDPROPERTYMAP.put(ResourceAttributeAssignmentManager.PROPERTY_MANDATORY_DETAILS, NAME_MANDATORY_DETAILS);

    // Prepare select clause
    StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
    // Starts at index 1 after seeding with entry 0, so the list has no leading comma, for example
    // "TMT_COMPETENCIES.LEVEL_ID,TMT_COMPETENCIES.TYPE_ID,...". This relies on FIELD_NAMES being
    // non-empty, and it holds 28 entries.
    for (int i = 1; i < FIELD_NAMES.length; i++)
    {
      fieldcat.append(",").append(FIELD_NAMES[i]);
    }

    ALL_FIELDS = fieldcat.toString();
  }

  /**
   * see @com.ibm.rpm.framework.RPMObjectManager#getTableName()
   */
  public String getTableName()
  {
    return ResourceAttributeAssignmentManager.TABLE_NAME;
  }

  /**
   * see @com.ibm.rpm.framework.RPMObjectManager#getFieldsNames()
   */
  protected String[] getFieldsNames()
  {
    // Returns the shared static array itself, not a copy, so a caller that changes it changes the
    // column order for every instance.
    return ResourceAttributeAssignmentManager.FIELD_NAMES;
  }

  /**
   * see @com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
   */
  protected String getAllFields()
  {
    return ResourceAttributeAssignmentManager.ALL_FIELDS;
  }

  /**
   * @see com.ibm.rpm.framework.RPMObjectManager#getPrimaryKey()
   */
  public String getPrimaryKey()
  {
    // ELEMENT_ID identifies a row. It is also the value SP_A_RES_COMPET returns and createObject
    // stores as the assignment ID.
    return ResourceAttributeAssignmentManager.NAME_ELEMENT_ID;
  }

  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType
   */
  protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
  {
    // TYPE_ID is the second selected column. getInt turns a SQL NULL into 0, and createContainer
    // rejects 0 like any other type other than 13.
    int typeId = resultSet.getInt(2);

    return new Integer(typeId);
  }

  /**
   * see @com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
   */
  protected HashMap getPropertiesMap()
  {
    return FIELDPROPERTYMAP;
  }

  /**
   * see @com.ibm.rpm.framework.AbstractRPMObjectManager#createContainer(int)
   */
  protected RPMObject createContainer(int typeId) throws RPMException
  {
    RPMObject object = null;
    // Only type 13 yields a container. Any other value goes to
    // ExceptionUtil.handleUnsupportedTypeId, and the method returns null if that call returns.
    switch (typeId)
    {
      // competency assignment type
      case 13:
        object = new ResourceAttributeAssignment();
        break;
      default:
        ExceptionUtil.handleUnsupportedTypeId(this, typeId);
        break;
    }
    return object;
  }

  /**
   * @see com.ibm.rpm.framework.RPMObjectManager#doDelete(RPMObject, MessageContext)
   * @throws SQLException
   * @throws RPMException
   */
  protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException
  {
    // A null object is ignored without error. Otherwise the resource parent is checked first,
    // because SP_UA_RES_COMPET passes the parent's ID as its first argument.
    if (rpmObject != null)
    {
      ResourceAttributeAssignment assignment = (ResourceAttributeAssignment)rpmObject;
      validateBeforeDelete(assignment);
      SP_UA_RES_COMPET(assignment, messageContext);
    }
  }


  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getJoinCondition(RPMObjectManager, String, int, String, String)
   */
  protected JoinCondition getJoinCondition(RPMObjectManager rpmParentManager, String condition, int level, String containerName,
                                           String contextName) throws RPMException
  {
    JoinCondition joinCondition = null;

    // The branch is chosen by the parent manager's class, and each branch relates this table
    // differently. With no parent, handleNoParentManager is called and null is returned if it
    // returns.
    if (rpmParentManager == null)
    {
      ExceptionUtil.handleNoParentManager(this, containerName);
    }
    else if (rpmParentManager instanceof ResourceAttributeManager)
    {

      // For a proficiency-level parent, the rows are limited by depth; level 2 gives
      // "(TMT_COMPETENCIES.LEVEL_ID >= 2)". This is followed by whatever appendSubSelect builds
      // from ELEMENT_ID, PARENT_ID, the table name and the parent's condition.
      joinCondition = new JoinCondition();

      SqlBuffer where = new SqlBuffer();

      where.append("(");
      where.append(ResourceAttributeAssignmentManager.NAME_LEVEL_ID);
      where.append(" >= ");
      where.append(level);
      where.append(")");
      where.appendSubSelect(ResourceAttributeAssignmentManager.NAME_ELEMENT_ID,
                            ResourceAttributeAssignmentManager.NAME_PARENT_ID,
                            ResourceAttributeAssignmentManager.TABLE_NAME,
                            condition);

      joinCondition.setCondition(where.toString());
    }
    else if (rpmParentManager instanceof ResourceManager)
    {
      // For a resource parent, the rows are limited to type 13, and any condition is ANDed on. For
      // example, getForeignKeyCondition's condition gives "TMT_COMPETENCIES.TYPE_ID =  13  AND
      // TMT_COMPETENCIES.RESOURCE_ID = ?".
      joinCondition = new JoinCondition();

      StringBuffer where = new StringBuffer();

      where.append(ResourceAttributeAssignmentManager.NAME_TYPE_ID);
      where.append(" = ").append(" 13 ");

      if (condition != null)
      {
        where.append(" AND ").append(condition);
      }

      joinCondition.setCondition(where.toString());
    }
    else if (rpmParentManager instanceof DatafieldManager)
    {
      // The clause filters the parent's TMT_DATAFIELDS rows, not this table. It keeps the
      // datafields whose ELEMENT_ID appears as a PREFERENCE_LEVEL_ID here, optionally restricted
      // by the condition inside the subselect.
      joinCondition = new JoinCondition();

      StringBuffer where = new StringBuffer();

      where.append("TMT_DATAFIELDS.ELEMENT_ID");
      where.append(" IN (SELECT ").append(ResourceAttributeAssignmentManager.NAME_PREFERENCE_LEVEL_ID);
      where.append(" FROM ").append(getTableName());
      if (condition != null)
      {
        where.append(" WHERE ").append(condition);
      }

      joinCondition.setCondition(where.toString());
    }
    else if (rpmParentManager instanceof ResourceRatesManager)
    {
      // The table name is set to the parent's table, and the parent's primary key is matched
      // against the RATE_ID values of this table. This selects the rates rows that assignments
      // point to.
      joinCondition = new JoinCondition();
      joinCondition.setTableName(rpmParentManager.getTableName());

      StringBuffer where = new StringBuffer();
      where.append(rpmParentManager.getPrimaryKey());
      where.append(" IN (SELECT ").append(ResourceAttributeAssignmentManager.NAME_RATE_ID);
      where.append(" FROM ").append(ResourceAttributeAssignmentManager.TABLE_NAME);

      if (condition != null)
      {
        where.append(" WHERE ").append(condition);
      }

      joinCondition.setCondition(where.toString());
    }
    else
    {
      // Any other parent manager is unsupported for a plain join.
      ExceptionUtil.handleUnsupportedJoinCondition(this, rpmParentManager, ExceptionUtil.JOIN);
    }
    return joinCondition;
  }

  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(RPMObjectManager, String, int, String, String)
   */
  protected JoinCondition getSubTableJoinCondition(RPMObjectManager rpmParentManager, String condition, int level, String containerName,
                                                   String contextName) throws RPMException
  {
    JoinCondition joinCondition = null;
    // Only a resource parent is supported here. The clause keeps the RESOURCES rows whose
    // RESOURCE_ID has at least one type-13 row in this table, and the extra condition is ANDed
    // inside the subselect.
    if (rpmParentManager instanceof ResourceManager)
    {
      // need where condition to return values
      joinCondition = new JoinCondition();
      StringBuffer where = new StringBuffer();
      where.append("RESOURCES.RESOURCE_ID");
      where.append(" IN (SELECT ").append(ResourceAttributeAssignmentManager.NAME_RESOURCE_ID);
      where.append(" FROM ").append(getTableName());
      where.append(" WHERE ").append(ResourceAttributeAssignmentManager.NAME_TYPE_ID);
      where.append(" = ").append(13);

      if (condition != null)
      {
        where.append(" AND ").append(condition);
      }

      joinCondition.setCondition(where.toString());
    }
    else
    {
      // Every parent other than ResourceManager ends here, and null is returned if the handler
      // returns.
      ExceptionUtil.handleUnsupportedJoinCondition(this, rpmParentManager, ExceptionUtil.SUB_TABLE_JOIN);
    }
    return joinCondition;
  }

  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(RPMObjectManager,
   *      String, String)
   */
  protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmParentManager, String extraWhere,
                                                 String contextName) throws RPMException
  {
    JoinCondition joinCondition = null;
    // Builds "RESOURCE_ID = ?" and reuses the ResourceManager branch of getJoinCondition; the
    // level argument 1 is not read there. The result combines the type-13 filter with the single ?
    // parameter for the resource.
    if (rpmParentManager instanceof ResourceManager)
    {
      // need where condition to return values
      StringBuffer condition = new StringBuffer();

      condition.append(ResourceAttributeAssignmentManager.NAME_RESOURCE_ID);
      condition.append(" = ?");

      joinCondition = getJoinCondition(rpmParentManager, condition.toString(), 1, null, null);

      // A null or empty extraWhere adds nothing. Otherwise the condition also requires PARENT_ID
      // to be the ELEMENT_ID of some row matching extraWhere, which selects assignments by
      // properties of their parent row.
      if (extraWhere != null && extraWhere.length() > 0)
      { // add extra where condition

        StringBuffer sb = new StringBuffer();

        sb.append(joinCondition.getCondition());
        sb.append(" AND ");

        // add subquery testing for optional extraWhere clause

        sb.append(ResourceAttributeAssignmentManager.NAME_PARENT_ID).append(" IN (");
        sb.append("SELECT ").append(ResourceAttributeAssignmentManager.NAME_ELEMENT_ID);
        sb.append(" FROM ").append(ResourceAttributeAssignmentManager.TABLE_NAME);
        sb.append(" WHERE ").append(extraWhere);

        joinCondition.setCondition(sb.toString());
      }

      // Sets this table as the one the condition applies to, unlike the ResourceRatesManager join,
      // which names the parent's table.
      joinCondition.setTableName(getTableName());
    }
    else
    {
      ExceptionUtil.handleUnsupportedJoinCondition(this, rpmParentManager, ExceptionUtil.FOREIGN_KEY);
    }
    return joinCondition;
  }

  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(ResultSet, RPMObject, boolean)
   */
  protected RPMObject decodeRow(ResultSet rs, RPMObject pObject, boolean isDelta) throws RPMException, SQLException, ParseException
  {
    // All reads are positional, per the FIELD_NAMES order. The rates ID is copied from column 13
    // only when a rates object already exists without an ID; otherwise loadRates resolves it from
    // the related fields.
    ResourceAttributeAssignment assignment = (ResourceAttributeAssignment)pObject;
    assignment.setID(rs.getString(6));
    if (assignment.getRates() != null && assignment.getRates().getID() == null)
    {
      assignment.getRates().setID(rs.getString(13));
    }

    String name = rs.getString(7);
    if (name != null)
    {
      name = name.trim();
    }
    // isDelta only chooses between the delta-prefixed and the plain setters, and both branches
    // read the same columns, so a new column must be added to both.
    if (isDelta)
    {
      assignment.deltaTypeID(new Integer(rs.getInt(2)));
      // DATE columns are read with getDate and converted to Calendar by DateUtil. DEFAULT_FLAG
      // goes through getInt, so a NULL flag decodes as 0, while the other two flags stay strings.
      assignment.deltaLastUsedDateTime(DateUtil.convertToCalendar(rs.getDate(14)));
      assignment.deltaDefaultFlag(new Integer(rs.getInt(17)));
      assignment.deltaLastUsedLocation(rs.getString(22));
      assignment.deltaDescription(rs.getString(23));
      assignment.deltaStrategicFlag(rs.getString(24));
      assignment.deltaTargetAttainmentDate(DateUtil.convertToCalendar(rs.getDate(25)));
      assignment.deltaAcquiredOn(DateUtil.convertToCalendar(rs.getDate(26)));
      assignment.deltaMandatory(rs.getString(27));
      assignment.deltaMandatoryDetails(rs.getString(28));
    }
    else
    {
      assignment.assignTypeID(new Integer(rs.getInt(2)));
      assignment.setLastUsedDateTime(DateUtil.convertToCalendar(rs.getDate(14)));
      assignment.setDefaultFlag(new Integer(rs.getInt(17)));
      assignment.setLastUsedLocation(rs.getString(22));
      assignment.setDescription(rs.getString(23));
      assignment.setStrategicFlag(rs.getString(24));
      assignment.setTargetAttainmentDate(DateUtil.convertToCalendar(rs.getDate(25)));
      assignment.setAcquiredOn(DateUtil.convertToCalendar(rs.getDate(26)));
      assignment.setMandatory(rs.getString(27));
      assignment.setMandatoryDetails(rs.getString(28));
    }
    return pObject;
  }

  protected FieldValueMap decodeRelatedFields(ResultSet rs, FieldValueMap relatedFields, int idx) throws RPMException, SQLException
  {
    // Stores five foreign-key strings under the row index idx and the column ID.
    // loadRelatedObjects reads them back with the same index, so this must run for a row before
    // that row's related objects are loaded.
    String parentId = rs.getString(ResourceAttributeAssignmentManager.ID_PARENT_ID);
    relatedFields.put(idx, ResourceAttributeAssignmentManager.ID_PARENT_ID, parentId);
    String resourceId = rs.getString(ResourceAttributeAssignmentManager.ID_RESOURCE_ID);
    relatedFields.put(idx, ResourceAttributeAssignmentManager.ID_RESOURCE_ID, resourceId);
    String experienceId = rs.getString(ResourceAttributeAssignmentManager.ID_EXPERIENCE_ID);
    relatedFields.put(idx, ResourceAttributeAssignmentManager.ID_EXPERIENCE_ID, experienceId);
    String prefLevelId = rs.getString(ResourceAttributeAssignmentManager.ID_PREFERENCE_LEVEL_ID);
    relatedFields.put(idx, ResourceAttributeAssignmentManager.ID_PREFERENCE_LEVEL_ID, prefLevelId);
    String rateId = rs.getString(ResourceAttributeAssignmentManager.ID_RATE_ID);
    relatedFields.put(idx, ResourceAttributeAssignmentManager.ID_RATE_ID, rateId);
    return relatedFields;
  }

  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects(RPMObject, RPMObjectScope, MessageContext, com.ibm.rpm.framework.util.FieldValueMap,int, boolean)
   */
  protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
  {
    // PARENT_ID holds the proficiency level that owns the assignment. Its manager is looked up
    // through the ResourceAttributeCompetencyProficiencyLevel class name and cast to
    // ResourceAttributeManager.
    String oldParentId = (String)relatedFields.get(index, ResourceAttributeAssignmentManager.ID_PARENT_ID);
    ResourceAttributeProficiencyLevel newParent = null;
    ResourceAttributeManager resourceAttributeManager = (ResourceAttributeManager)RPMManagerFactory.getInstance().
        getRPMObjectManager(ResourceAttributeCompetencyProficiencyLevel.class.getName());
    // In delta mode, if the object already points to the stored level ID, that object is reloaded
    // with delta on; otherwise the stored level is loaded with delta off. With no stored ID,
    // deltaParent receives null.
    if (isDelta)
    {
      newParent = ((ResourceAttributeAssignment)rpmObject).getProficiencyLevel();
      ResourceAttributeProficiencyLevel oldParent = null;
      if (oldParentId != null)
      {
        oldParent = new ResourceAttributeProficiencyLevel();
        oldParent.setID(oldParentId);

        if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId))
        {
          oldParent = (ResourceAttributeProficiencyLevel)resourceAttributeManager.loadByPrimaryKey(newParent, null, messageContext, true);
        }
        else
          oldParent = (ResourceAttributeProficiencyLevel)resourceAttributeManager.loadByPrimaryKey(oldParent, null, messageContext, false);
      }
      deltaParent(rpmObject, oldParent);
    }
    else if (oldParentId != null)
    {
      // newParent is only assigned in the delta branch, so it is still null here and the level is
      // always loaded by the stored PARENT_ID.
      if (newParent == null)
      {
        newParent = new ResourceAttributeProficiencyLevel();
        newParent.setID(oldParentId);
        newParent = (ResourceAttributeProficiencyLevel)resourceAttributeManager.loadByPrimaryKey(newParent, null, messageContext, false);
      }
      ((ResourceAttributeAssignment)rpmObject).setProficiencyLevel(newParent);
    }

    //load Resource
    String resourceId = (String)relatedFields.get(index, ResourceAttributeAssignmentManager.ID_RESOURCE_ID);
    // A resource ID is required; when it is missing, handleNoId is called with RESOURCE_ID. The
    // isDelta flag is passed on to the resource load.
    if (resourceId != null)
    {
      ResourceManager resourceManager = (ResourceManager)RPMManagerFactory.getInstance().getRPMObjectManager(Resource.class.getName());
      Resource resource = new Resource();
      resource.setID(resourceId);
      resource = (Resource)resourceManager.loadByPrimaryKey(resource, null, messageContext, isDelta);
      if (isDelta)
      {
        ((ResourceAttributeAssignment)rpmObject).deltaParent(resource);
      }
      else
      {
        ((ResourceAttributeAssignment)rpmObject).setParent(resource);
      }
    }
    else
    {
      ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID); //assignment.Resource_id
    }
    //load Experience

    String experienceId = (String)relatedFields.get(index, ResourceAttributeAssignmentManager.ID_EXPERIENCE_ID);
    // Experience is loaded through the DatafieldManager registered for the Experience class. A
    // missing ID is reported through handleNoId, as for the resource.
    if (experienceId != null)
    {
      DatafieldManager datafieldManager = (DatafieldManager)RPMManagerFactory.getInstance().getRPMObjectManager(Experience.class.getName());
      Experience experience = new Experience();
      experience.setID(experienceId);
      experience = (Experience)datafieldManager.loadByPrimaryKey(experience, null, messageContext, isDelta);
      if (isDelta)
      {
        ((ResourceAttributeAssignment)rpmObject).deltaExperience(experience);
      }
      else
      {
        ((ResourceAttributeAssignment)rpmObject).setExperience(experience);
      }
    }
    else
    {
      ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.EXPERIENCE_ID); //assignment.Experience_id
    }


    //load PreferenceRank

    String preferenceRankId = (String)relatedFields.get(index, ResourceAttributeAssignmentManager.ID_PREFERENCE_LEVEL_ID);
    // The preference rank comes from the PREFERENCE_LEVEL_ID column and follows the same
    // load-then-set-or-delta pattern, reporting a missing ID through handleNoId.
    if (preferenceRankId != null)
    {
      DatafieldManager datafieldManager = (DatafieldManager)RPMManagerFactory.getInstance().getRPMObjectManager(PreferenceRank.class.getName());
      PreferenceRank preferenceRank = new PreferenceRank();
      preferenceRank.setID(preferenceRankId);
      preferenceRank = (PreferenceRank)datafieldManager.loadByPrimaryKey(preferenceRank, null, messageContext, isDelta);
      if (isDelta)
      {
        ((ResourceAttributeAssignment)rpmObject).deltaPreferenceRank(preferenceRank);
      }
      else
      {
        ((ResourceAttributeAssignment)rpmObject).setPreferenceRank(preferenceRank);
      }
    }
    else
    {
      ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.PREFERENCE_RANK_ID); //assignment.Preference_level_id
    }

    // Rates are resolved last. Unlike the three lookups above, a missing rate ID raises nothing.
    loadRates((ResourceAttributeAssignment)rpmObject, messageContext, relatedFields, index, isDelta);
    return rpmObject;
  }

  /**
   * Prefers the rates object already on the assignment, which decodeRow may have given an ID from
   * column 13; otherwise it builds one from the saved RATE_ID. If the ID is still null, nothing is
   * loaded and the assignment is left unchanged.
   */
  private void loadRates(ResourceAttributeAssignment assignment, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException
  {
    ResourceRates rates = null;
    if (assignment.getRates() != null)
    {
      rates = assignment.getRates();
    }
    else
    {
      rates = new ResourceRates();
      rates.setID((String)relatedFields.get(index, ResourceAttributeAssignmentManager.ID_RATE_ID));
    }
    if (rates.getID() != null)
    {
      ResourceRatesManager manager = (ResourceRatesManager)RPMManagerFactory.getInstance().getRPMObjectManager(ResourceRates.class.getName());
      rates = (ResourceRates)manager.loadByPrimaryKey(rates, null, messageContext, isDelta);
      if (isDelta)
      {
        assignment.deltaRates(rates);
      }
      else
      {
        assignment.setRates(rates);
      }
    }
  }

  /**
   * Casts both objects and records the level as the delta proficiency level. A null parent is
   * passed through as null.
   */
  private void deltaParent(RPMObject rpmChild, RPMObject rpmParent) throws RPMException
  {
    ResourceAttributeProficiencyLevel parent = (ResourceAttributeProficiencyLevel)rpmParent;
    // Set parent object for assignment
    ResourceAttributeAssignment child = (ResourceAttributeAssignment)rpmChild;
    child.deltaProficiencyLevel(parent);
  }

  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(RPMObject, MessageContext)
   */
  public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException
  {
    // SP_A_RES_COMPET must run first, because it returns the new element ID and every later
    // procedure passes assignment.getID() as its first argument. The assignment therefore needs a
    // parent resource and a proficiency level before creation.
    ResourceAttributeAssignment assignment = (ResourceAttributeAssignment)rpmObject;
    assignment.setID(SP_A_RES_COMPET(assignment, messageContext));



    //SP_U_COMPET_DF - if default flag is passed
    if (assignment.getDefaultFlag() != null)
    {
      SP_U_COMPET_DF(assignment, messageContext);
    }
    //SP_U_COMPET - for all other fields passed
    SP_U_COMPET(assignment, null, messageContext);

    // The rates procedure is skipped unless at least one of the four rates is non-null and
    // non-zero, so an all-zero rates object writes nothing.
    if (this.isRatesNotNull(assignment.getRates()))
    {
      SP_U_COMPET_RATE(assignment, messageContext);
    }

  }


  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#updateObject(RPMObject, RPMObjectScope, MessageContext)
   */
  public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException
  {
    // The cast happens before the null check, which is harmless because casting null succeeds.
    // Each procedure then runs only when its own fields are flagged as modified, in the order
    // rates, strategic flag, other fields.
    ResourceAttributeAssignment assignment = (ResourceAttributeAssignment)rpmObject;
    if (rpmObject != null)
    {
      //SP_U_COMPET_RATE - for cost and selling rates
      if (assignment.testRatesModified() || isRatesModified(assignment.getRates()))
      {
        SP_U_COMPET_RATE(assignment, messageContext);
      }

      //SP_U_COMPET_STRATEGIC - Strategic Flag
      if (assignment.testStrategicFlagModified())
      {
        SP_U_COMPET_STRATEGIC(assignment, messageContext);
      }

      //SP_U_COMPET  - if any other data is changed
      if (isRestOfAttributesModified(assignment))
      {
        SP_U_COMPET(assignment, rpmScope, messageContext);
      }
    }
    return assignment;
  }

  /**
   * True only when rates exist and at least one rate is present and non-zero. For example, regular
   * 0 and selling 85.5 gives true, while all four null or 0 gives false.
   */
  private boolean isRatesNotNull(ResourceRates rates)
  {
    return (rates != null &&
        ((rates.getRegularCostPerHour() != null && rates.getRegularCostPerHour().doubleValue() != 0) ||
        (rates.getSellingRatePerHour() != null && rates.getSellingRatePerHour().doubleValue() != 0) ||
        (rates.getSpecialCostPerHour() != null && rates.getSpecialCostPerHour().doubleValue() != 0) ||
        (rates.getSpecialSellingRatePerHour() != null && rates.getSpecialSellingRatePerHour().doubleValue() != 0)));
  }

  /**
   * Null rates count as unmodified; otherwise any one of the four rate modification flags is
   * enough.
   */
  private boolean isRatesModified(ResourceRates rates)
  {
    return (rates != null &&
        (rates.testRegularCostPerHourModified() || rates.testSellingRatePerHourModified() ||
        rates.testSpecialCostPerHourModified() || rates.testSpecialSellingRatePerHourModified()));
  }

  /**
   * Covers the nine fields that only SP_U_COMPET writes. The strategic flag, rates and default
   * flag are left out because other procedures handle them, so a new SP_U_COMPET parameter needs
   * its flag added here.
   */
  private boolean isRestOfAttributesModified(ResourceAttributeAssignment assignment)
  {
    return (assignment.testAcquiredOnModified() ||
        assignment.testDescriptionModified() ||
        assignment.testExperienceModified() ||
        assignment.testLastUsedDateTimeModified() ||
        assignment.testLastUsedLocationModified() ||
        assignment.testMandatoryDetailsModified() ||
        assignment.testMandatoryModified() ||
        assignment.testPreferenceRankModified() ||
        assignment.testTargetAttainmentDateModified());
  }

  /**
   * Delete needs both a resource parent and its ID. Otherwise the exception is logged and thrown
   * before any procedure runs.
   */
  private void validateBeforeDelete(ResourceAttributeAssignment assignment) throws RPMException
  {
    if (assignment.getParent() == null || assignment.getParent().getID() == null)
    {
      RPMException e = new RPMException("ResourceAttributeAssignmentMgr DELETE: assignment has no resource associated with it.");
      logger.error(e);
      throw e;
    }
  }


  /**
   * Arguments are resource ID, proficiency level ID and user ID. The string that executeProcedure
   * returns becomes the new row's ELEMENT_ID.
   */
  private String SP_A_RES_COMPET(ResourceAttributeAssignment assignment, MessageContext messageContext) throws SQLException,
      RPMException
  {
    String sp_name = "SP_A_RES_COMPET";
    Object[] args = new Object[3];
    args[0] = assignment.getParent().getID();
    args[1] = assignment.getProficiencyLevel().getID();
    args[2] = getUser(messageContext).getID();

    String elementId = executeProcedure(messageContext, sp_name, args);
    return elementId;
  }

  private void SP_U_COMPET_DF(ResourceAttributeAssignment assignment, MessageContext messageContext) throws SQLException,
      RPMException
  {
    // Arguments are element ID, level ID, the Integer default flag and user ID; no result is used.
    String sp_name = "SP_U_COMPET_DF";
    Object[] args = new Object[4];
    args[0] = assignment.getID();
    args[1] = assignment.getProficiencyLevel().getID();
    args[2] = assignment.getDefaultFlag();
    args[3] = getUser(messageContext).getID();
    executeProcedure(messageContext, sp_name, args);
  }

  private void SP_U_COMPET(ResourceAttributeAssignment assignment, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException,
      RPMException
  {
    String sp_name = "SP_U_COMPET";
    // Experience and preference rank fall back to default datafields when unset, and those helpers
    // also store the default on the assignment. The three dates are sent as strings from
    // convertCalendar, or null when unset.
    Object[] args = new Object[13];
    args[0] = assignment.getID();
    args[1] = assignment.getProficiencyLevel().getID();
    args[3] = assignment.getDescription();
    args[4] = getExperience(assignment, rpmScope, messageContext);
    args[5] = getPreferenceRank(assignment, rpmScope, messageContext);
    args[6] = convertCalendar(assignment.getLastUsedDateTime());
    args[7] = assignment.getLastUsedLocation();
    args[8] = convertCalendar(assignment.getTargetAttainmentDate());
    args[9] = convertCalendar(assignment.getAcquiredOn());
    args[10] = assignment.getMandatory();
    args[11] = assignment.getMandatoryDetails();
    args[12] = getUser(messageContext).getID();
    executeProcedure(messageContext, sp_name, args);
  }

  private void SP_U_COMPET_RATE(ResourceAttributeAssignment assignment, MessageContext messageContext) throws RPMException, SQLException
  {
    String sp_name = "SP_U_COMPET_RATE";
    // A missing rates object or a missing individual rate is sent as 0.0, so a rate cleared to
    // null is written as zero.
    Object[] args = new Object[7];
    args[0] = assignment.getID();
    args[1] = assignment.getProficiencyLevel().getID();
    args[2] = (assignment.getRates() != null && assignment.getRates().getRegularCostPerHour() != null) ?
        assignment.getRates().getRegularCostPerHour() : new Double(0);
    args[3] = (assignment.getRates() != null && assignment.getRates().getSellingRatePerHour() != null) ?
        assignment.getRates().getSellingRatePerHour() : new Double(0);
    args[4] = (assignment.getRates() != null && assignment.getRates().getSpecialCostPerHour() != null) ?
        assignment.getRates().getSpecialCostPerHour() : new Double(0);
    args[5] = (assignment.getRates() != null && assignment.getRates().getSpecialSellingRatePerHour() != null) ?
        assignment.getRates().getSpecialSellingRatePerHour() : new Double(0);
    args[6] = getUser(messageContext).getID();
    executeProcedure(messageContext, sp_name, args);
  }

  private void SP_U_COMPET_STRATEGIC(ResourceAttributeAssignment assignment, MessageContext messageContext) throws SQLException,
      RPMException
  {
    String sp_name = "SP_U_COMPET_STRATEGIC";
    // Arguments are element ID, the strategic flag string and user ID.
    Object[] args = new Object[3];
    args[0] = assignment.getID();
    args[1] = assignment.getStrategicFlag();
    args[2] = getUser(messageContext).getID();
    executeProcedure(messageContext, sp_name, args);
  }

  private void SP_UA_RES_COMPET(ResourceAttributeAssignment assignment, MessageContext messageContext) throws RPMException, SQLException
  {
    String sp_name = "SP_UA_RES_COMPET";
    // Arguments are resource ID, element ID and user ID; validateBeforeDelete has already ensured
    // the first is present.
    Object[] args = new Object[3];
    args[0] = assignment.getParent().getID();
    args[1] = assignment.getID();
    args[2] = getUser(messageContext).getID();
    executeProcedure(messageContext, sp_name, args);
  }


  /**
   * Returns the assigned experience's ID as an Integer. When none is set, it loads the datafield
   * with the fixed ID "2771", stores it on the assignment and returns its ID. Load failures are
   * wrapped in RPMException, logged and thrown, but an ID that is not a decimal integer makes new
   * Integer throw NumberFormatException unwrapped.
   */
  private Integer getExperience(ResourceAttributeAssignment assignment, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException
  {

    Experience experience = assignment.getExperience();
    if (experience == null)
    {
      try
      {
        // default experience datafield
        experience = new Experience();
        experience.setID("2771");
        DatafieldManager manager = (DatafieldManager)RPMManagerFactory.getInstance().getRPMObjectManager(Experience.class.getName());
        experience = (Experience)manager.loadByPrimaryKey(experience, null, messageContext, false);
        assignment.setExperience(experience);
      }
      catch (Exception ex)
      {
        RPMException e = new RPMException(ex);
        logger.error(e);
        throw e;
      }
    }
    return new Integer(experience.getID());
  }

  /**
   * Same pattern as getExperience, with the fixed datafield ID "2759". The default is stored on
   * the assignment, so later reads see the loaded preference rank.
   */
  private Integer getPreferenceRank(ResourceAttributeAssignment assignment, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException
  {
    PreferenceRank preferenceRank = assignment.getPreferenceRank();
    if (preferenceRank == null)
    {
      try
      {
        // default preference rank datafield
        preferenceRank = new PreferenceRank();
        preferenceRank.setID("2759");
        DatafieldManager manager = (DatafieldManager)RPMManagerFactory.getInstance().getRPMObjectManager(PreferenceRank.class.getName());
        preferenceRank = (PreferenceRank)manager.loadByPrimaryKey(preferenceRank, null, messageContext, false);
        assignment.setPreferenceRank(preferenceRank);
      }
      catch (Exception ex)
      {
        RPMException e = new RPMException(ex);
        logger.error(e);
        throw e;
      }
    }
    return new Integer(preferenceRank.getID());
  }

  /**
   * Builds "year-month-day" without zero padding, adding 1 because Calendar months are zero-based.
   * Month index 2 with day 5 ends in "-3-5", and a null calendar gives null.
   */
  private String convertCalendar(Calendar calendar) throws RPMException
  {
    if (calendar != null)
    {
      return new StringBuffer().append(calendar.get(Calendar.YEAR)).append("-").
          append(calendar.get(Calendar.MONTH) + 1).append("-").
          append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
    }
    return null;
  }
}
