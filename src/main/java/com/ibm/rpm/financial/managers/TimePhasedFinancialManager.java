package com.ibm.rpm.financial.managers;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.scope.TimePhasedFinancialScope;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.financial.util.BudgetTypeToDBMap;
import com.ibm.rpm.financial.util.FinancialBusinessLogicUtil;
import com.ibm.rpm.financial.util.FinancialCategoryUtil;
import com.ibm.rpm.financial.util.FinancialUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.ValidateSerializer;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a simple class which serves as a database interaction director for the
 * {@link com.ibm.rpm.financial.containers.TimePhasedFinancial} object.
 * 
 * There are some <code>public static final int</code> fields and some
 * <code>public static final String</code> fields describing the table's columns.
 */
public class TimePhasedFinancialManager extends AbstractRPMObjectManager
{
  /**
   * Local instance of {@link org.apache.commons.logging.Log} for this class.
   */
  private static Log logger = LogFactory.getLog(TimePhasedFinancialManager.class);

  /**
   * A <code>Map</code> of property value and database column name for this class. Example:
   * FIELDPROPERTYMAP.put("ID", "tablename.id");
   */
  private static final HashMap FIELDPROPERTYMAP = new HashMap();

  /**
   * A <code>Set</code> of candidate container names that are serviced by this manager. Example:
   * CONTAINERS.add(Bean.class.getName());
   */
  private static final HashSet CONTAINERS = new HashSet();

  /**
   * Unique value for PROJECT_ID field.
   */
  public static final int ID_PROJECT_ID = 1;

  /**
   * Type of object that PROJECT_ID field represents.
   */
  public static final int TYPE_PROJECT_ID = 1;

  /**
   * String used to specify PROJECT_ID in query by example or in sort statement.
   */
  public static final String NAME_PROJECT_ID = "PROJECT_BUDGET_BREAKDOWN.PROJECT_ID";

  /**
   * Unique value for ELEMENT_ID field.
   */
  public static final int ID_ELEMENT_ID = 2;

  /**
   * Type of object that ELEMENT_ID field represents.
   */
  public static final int TYPE_ELEMENT_ID = 1;

  /**
   * String used to specify ELEMENT_ID in query by example or in sort statement.
   */
  public static final String NAME_ELEMENT_ID = "PROJECT_BUDGET_BREAKDOWN.ELEMENT_ID";

  public static final String PROPERTY_ELEMENT_ID = "ID";
  /**
   * Unique value for CHARGECODE_ID field.
   */
  public static final int ID_CHARGECODE_ID = 3;

  /**
   * Type of object that CHARGECODE_ID field represents.
   */
  public static final int TYPE_CHARGECODE_ID = 1;

  /**
   * String used to specify CHARGECODE_ID in query by example or in sort statement.
   */
  public static final String NAME_CHARGECODE_ID = "PROJECT_BUDGET_BREAKDOWN.CHARGECODE_ID";

  /**
   * Unique value for BUDGET_TYPE field.
   */
  public static final int ID_BUDGET_TYPE = 4;

  /**
   * Type of object that BUDGET_TYPE field represents.
   */
  public static final int TYPE_BUDGET_TYPE = 5;

  /**
   * String used to specify BUDGET_TYPE in query by example or in sort statement.
   */
  public static final String NAME_BUDGET_TYPE = "PROJECT_BUDGET_BREAKDOWN.BUDGET_TYPE";

  public static final String PROPERTY_BUDGET_TYPE = "BUDGETTYPE";
  /**
   * Unique value for BUDGET_YEAR field.
   */
  public static final int ID_BUDGET_YEAR = 5;

  /**
   * Type of object that BUDGET_YEAR field represents.
   */
  public static final int TYPE_BUDGET_YEAR = 5;

  /**
   * String used to specify BUDGET_YEAR in query by example or in sort statement.
   */
  public static final String NAME_BUDGET_YEAR = "PROJECT_BUDGET_BREAKDOWN.BUDGET_YEAR";

  public static final String PROPERTY_BUDGET_YEAR = "YEAR";
  /**
   * Unique value for MONTH_01_AMOUNT field.
   */
  public static final int ID_MONTH_01_AMOUNT = 6;

  /**
   * Type of object that MONTH_01_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_01_AMOUNT = 3;

  /**
   * String used to specify MONTH_01_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_01_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_01_AMOUNT";

  public static final String PROPERTY_MONTH_01_AMOUNT = "MONTH01VALUE";
  /**
   * Unique value for MONTH_02_AMOUNT field.
   */
  public static final int ID_MONTH_02_AMOUNT = 7;

  /**
   * Type of object that MONTH_02_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_02_AMOUNT = 3;

  /**
   * String used to specify MONTH_02_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_02_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_02_AMOUNT";

  public static final String PROPERTY_MONTH_02_AMOUNT = "MONTH02VALUE";
  /**
   * Unique value for MONTH_03_AMOUNT field.
   */
  public static final int ID_MONTH_03_AMOUNT = 8;

  /**
   * Type of object that MONTH_03_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_03_AMOUNT = 3;

  /**
   * String used to specify MONTH_03_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_03_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_03_AMOUNT";

  public static final String PROPERTY_MONTH_03_AMOUNT = "MONTH03VALUE";
  /**
   * Unique value for MONTH_04_AMOUNT field.
   */
  public static final int ID_MONTH_04_AMOUNT = 9;

  /**
   * Type of object that MONTH_04_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_04_AMOUNT = 3;

  /**
   * String used to specify MONTH_04_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_04_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_04_AMOUNT";

  public static final String PROPERTY_MONTH_04_AMOUNT = "MONTH04VALUE";
  /**
   * Unique value for MONTH_05_AMOUNT field.
   */
  public static final int ID_MONTH_05_AMOUNT = 10;

  /**
   * Type of object that MONTH_05_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_05_AMOUNT = 3;

  /**
   * String used to specify MONTH_05_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_05_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_05_AMOUNT";

  public static final String PROPERTY_MONTH_05_AMOUNT = "MONTH05VALUE";
  /**
   * Unique value for MONTH_06_AMOUNT field.
   */
  public static final int ID_MONTH_06_AMOUNT = 11;

  /**
   * Type of object that MONTH_06_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_06_AMOUNT = 3;

  /**
   * String used to specify MONTH_06_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_06_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_06_AMOUNT";

  public static final String PROPERTY_MONTH_06_AMOUNT = "MONTH06VALUE";
  /**
   * Unique value for MONTH_07_AMOUNT field.
   */
  public static final int ID_MONTH_07_AMOUNT = 12;

  /**
   * Type of object that MONTH_07_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_07_AMOUNT = 3;

  /**
   * String used to specify MONTH_07_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_07_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_07_AMOUNT";

  public static final String PROPERTY_MONTH_07_AMOUNT = "MONTH07VALUE";
  /**
   * Unique value for MONTH_08_AMOUNT field.
   */
  public static final int ID_MONTH_08_AMOUNT = 13;

  /**
   * Type of object that MONTH_08_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_08_AMOUNT = 3;

  /**
   * String used to specify MONTH_08_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_08_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_08_AMOUNT";

  public static final String PROPERTY_MONTH_08_AMOUNT = "MONTH08VALUE";
  /**
   * Unique value for MONTH_09_AMOUNT field.
   */
  public static final int ID_MONTH_09_AMOUNT = 14;

  /**
   * Type of object that MONTH_09_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_09_AMOUNT = 3;

  /**
   * String used to specify MONTH_09_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_09_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_09_AMOUNT";

  public static final String PROPERTY_MONTH_09_AMOUNT = "MONTH09VALUE";
  /**
   * Unique value for MONTH_10_AMOUNT field.
   */
  public static final int ID_MONTH_10_AMOUNT = 15;

  /**
   * Type of object that MONTH_10_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_10_AMOUNT = 3;

  /**
   * String used to specify MONTH_10_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_10_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_10_AMOUNT";

  public static final String PROPERTY_MONTH_10_AMOUNT = "MONTH10VALUE";
  /**
   * Unique value for MONTH_11_AMOUNT field.
   */
  public static final int ID_MONTH_11_AMOUNT = 16;

  /**
   * Type of object that MONTH_11_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_11_AMOUNT = 3;

  /**
   * String used to specify MONTH_11_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_11_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_11_AMOUNT";

  public static final String PROPERTY_MONTH_11_AMOUNT = "MONTH11VALUE";
  /**
   * Unique value for MONTH_12_AMOUNT field.
   */
  public static final int ID_MONTH_12_AMOUNT = 17;

  /**
   * Type of object that MONTH_12_AMOUNT field represents.
   */
  public static final int TYPE_MONTH_12_AMOUNT = 3;

  /**
   * String used to specify MONTH_12_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_MONTH_12_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.MONTH_12_AMOUNT";

  public static final String PROPERTY_MONTH_12_AMOUNT = "MONTH12VALUE";
  /**
   * Unique value for TOTAL_AMOUNT field.
   */
  public static final int ID_TOTAL_AMOUNT = 18;

  /**
   * Type of object that TOTAL_AMOUNT field represents.
   */
  public static final int TYPE_TOTAL_AMOUNT = 3;

  /**
   * String used to specify TOTAL_AMOUNT in query by example or in sort statement.
   */
  public static final String NAME_TOTAL_AMOUNT = "PROJECT_BUDGET_BREAKDOWN.TOTAL_AMOUNT";

  public static final String PROPERTY_TOTAL_AMOUNT = "TOTALFORYEAR";
  /**
   * Unique value for PROCESS_FLAG field.
   */
  public static final int ID_PROCESS_FLAG = 19;

  /**
   * Type of object that PROCESS_FLAG field represents.
   */
  public static final int TYPE_PROCESS_FLAG = 1;

  /**
   * String used to specify PROCESS_FLAG in query by example or in sort statement.
   */
  public static final String NAME_PROCESS_FLAG = "PROJECT_BUDGET_BREAKDOWN.PROCESS_FLAG";

  /**
   * Table name for this class.
   */
  public static final String TABLE_NAME = "PROJECT_BUDGET_BREAKDOWN";

  private static final String[] FIELD_NAMES;
  private static final String ALL_FIELDS;

  /**
   * Registers this manager with <code>RPMManagerFactory</code> for every container in
   * <code>CONTAINERS</code>.
   */
  static
  {
    // Registration runs when the class loads. TimePhasedFinancial is resolved to this manager only
    // after this class has been initialised.
    CONTAINERS.add(TimePhasedFinancial.class.getName());
    String[] objs = new String[CONTAINERS.size()];
    CONTAINERS.toArray(objs);
    for (int i = 0; i < objs.length; i++)
    {
      RPMManagerFactory.getInstance().addContainerToMap(objs[i], TimePhasedFinancialManager.class);
    }
  }

  /**
   * Fills <code>FIELDPROPERTYMAP</code> (property name to column name) and builds the list of
   * all column names.
   */
  static
  {
    FIELDPROPERTYMAP.put("ID", TimePhasedFinancialManager.NAME_ELEMENT_ID);
    // BUDGETTYPE is compared as a two-character cast of the numeric column, so query-by-example
    // values for it must be given as strings.
    FIELDPROPERTYMAP.put("BUDGETTYPE", SqlUtil.castAsChar(
        TimePhasedFinancialManager.NAME_BUDGET_TYPE,
        2));
    FIELDPROPERTYMAP.put("YEAR", TimePhasedFinancialManager.NAME_BUDGET_YEAR);
    FIELDPROPERTYMAP.put("MONTH01VALUE", TimePhasedFinancialManager.NAME_MONTH_01_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH02VALUE", TimePhasedFinancialManager.NAME_MONTH_02_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH03VALUE", TimePhasedFinancialManager.NAME_MONTH_03_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH04VALUE", TimePhasedFinancialManager.NAME_MONTH_04_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH05VALUE", TimePhasedFinancialManager.NAME_MONTH_05_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH06VALUE", TimePhasedFinancialManager.NAME_MONTH_06_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH07VALUE", TimePhasedFinancialManager.NAME_MONTH_07_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH08VALUE", TimePhasedFinancialManager.NAME_MONTH_08_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH09VALUE", TimePhasedFinancialManager.NAME_MONTH_09_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH10VALUE", TimePhasedFinancialManager.NAME_MONTH_10_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH11VALUE", TimePhasedFinancialManager.NAME_MONTH_11_AMOUNT);
    FIELDPROPERTYMAP.put("MONTH12VALUE", TimePhasedFinancialManager.NAME_MONTH_12_AMOUNT);
    FIELDPROPERTYMAP.put("TOTALFORYEAR", TimePhasedFinancialManager.NAME_TOTAL_AMOUNT);
    FIELD_NAMES = new String[]{
        NAME_PROJECT_ID,
        NAME_ELEMENT_ID,
        NAME_CHARGECODE_ID,
        NAME_BUDGET_TYPE,
        NAME_BUDGET_YEAR,
        NAME_MONTH_01_AMOUNT,
        NAME_MONTH_02_AMOUNT,
        NAME_MONTH_03_AMOUNT,
        NAME_MONTH_04_AMOUNT,
        NAME_MONTH_05_AMOUNT,
        NAME_MONTH_06_AMOUNT,
        NAME_MONTH_07_AMOUNT,
        NAME_MONTH_08_AMOUNT,
        NAME_MONTH_09_AMOUNT,
        NAME_MONTH_10_AMOUNT,
        NAME_MONTH_11_AMOUNT,
        NAME_MONTH_12_AMOUNT,
        NAME_TOTAL_AMOUNT,
        NAME_PROCESS_FLAG};
    // Example: with 19 names this gives
    // "PROJECT_BUDGET_BREAKDOWN.PROJECT_ID,...,PROJECT_BUDGET_BREAKDOWN.PROCESS_FLAG", with no
    // trailing comma.
    StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
    for (int i = 1; i < FIELD_NAMES.length; i++)
    {
      fieldcat.append(",");
      fieldcat.append(FIELD_NAMES[i]);
    }
    ALL_FIELDS = fieldcat.toString();
  }

  /**
   * Simply returns {@link TABLE_NAME}.
   * 
   * @return table name
   */
  public String getTableName()
  {
    return TimePhasedFinancialManager.TABLE_NAME;
  }

  /**
   * Returns all fields' names (each name is a name of table's column).
   * 
   * @return all fields' names
   */
  protected String[] getFieldsNames()
  {
    return FIELD_NAMES;
  }

  /**
   * Simply returns {@link #ALL_FIELDS}.
   * 
   * @return all fields' names (each name is a name of table's column) comma separated
   */
  protected String getAllFields()
  {
    return ALL_FIELDS;
  }

  /**
   * Retrieves primary key column names.
   * 
   * @param rpmObject instance of {@link RPMObject}
   * 
   * @return primary key column names
   * 
   * @throws RPMException necessary for extenders of this class
   */
  public String[] getPrimaryKeyArray(RPMObject rpmObject)
      throws RPMException
  {
    // The key has four columns. PROJECT_ID and PROCESS_FLAG are selected but are not part of it.
    // Keep this order the same as getPrimaryKeyValues.
    return new String[]{
        TimePhasedFinancialManager.NAME_ELEMENT_ID,
        TimePhasedFinancialManager.NAME_CHARGECODE_ID,
        TimePhasedFinancialManager.NAME_BUDGET_TYPE,
        TimePhasedFinancialManager.NAME_BUDGET_YEAR};
  }

  /**
   * Retrieves object's primary key values.
   * 
   * @param rpmObject instance of {@link RPMObject}
   * 
   * @return primary key column values
   */
  public Object[] getPrimaryKeyValues(RPMObject rpmObject)
  {
    // The charge code is not stored on this object; it comes from the parent financial. Without a
    // parent, or without a parent charge code, the key value stays null.
    TimePhasedFinancial timephased = (TimePhasedFinancial) rpmObject;
    String chargeCodeID = null;
    if (rpmObject.getParent() != null
        && ((AbstractFinancial) rpmObject.getParent()).getChargeCode() != null
        && ((AbstractFinancial) rpmObject.getParent()).getChargeCode().getID() != null)
      chargeCodeID = ((AbstractFinancial) rpmObject.getParent()).getChargeCode().getID();
    // One BudgetType maps to different database codes depending on whether the parent is a
    // worksheet financial, so the same object stored under a different parent type gets a
    // different key.
    Integer budgetType = BudgetTypeToDBMap.getIntegerBudgetType(
        timephased.getParent() instanceof WorksheetFinancial,
        timephased.getBudgetType());
    return new Object[]{
        rpmObject.getID(),
        chargeCodeID,
        budgetType,
        timephased.getYear()};
  }

  /**
   * Tests existence of primary key. Also sets error in <code>messageContext</code> if object is
   * rootObject.
   * 
   * @param rpmObject instance of <code>RPMObject</code>
   * @param messageContext message context for user interface
   * @throws RPMException in case of invalid primary key
   */
  public void isValidPrimaryKey(RPMObject rpmObject,
      MessageContext messageContext)
      throws RPMException
  {
    TimePhasedFinancial timephased = (TimePhasedFinancial) rpmObject;
    StringBuffer invalidPrimaryKeys = new StringBuffer();
    // Year is not checked here. A null year is sent to SP_U_PBB as 0.
    if (timephased.getParent() == null
        || ((AbstractFinancial) timephased.getParent()).getChargeCode() == null
        || ((AbstractFinancial) timephased.getParent()).getChargeCode().getID() == null)
      invalidPrimaryKeys.append("parent's charge code ID, ");
    if (timephased.getBudgetType() == null)
      invalidPrimaryKeys.append("budgetType");
    if (invalidPrimaryKeys.length() > 0)
    {
      // A missing key is a hard error (400557) only for nested objects. For the root object it
      // goes to handleMissingPrimaryKey instead.
      if (!messageContext.isRootObject(rpmObject))
      {
        String[] args = new String[]{"Invalid primary key, missing fields: "
            + invalidPrimaryKeys.toString()};
        throw new RPMException(ErrorCodes.INTERNAL_ERROR, args);
      }
      else
      {
        ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, invalidPrimaryKeys.toString());
      }
    }
  }

  /**
   * Sets the primary key values on the given object (should be used for generated keys).
   * 
   * @param primaryKey primary key values
   * 
   * @return the object with its primary key fields set
   */
  protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject)
  {
    ((TimePhasedFinancial) rpmObject).setID((String)primaryKey[0]);
    ((TimePhasedFinancial) rpmObject).setBudgetType(BudgetTypeToDBMap.getBudgetTypeFromInt(Integer.valueOf(
        (String)primaryKey[2])));
    ((TimePhasedFinancial) rpmObject).setYear(Integer.valueOf((String)primaryKey[3]));
    return rpmObject;
  }

  /**
   * Simply returns {@link FIELDPROPERTYMAP}.
   * 
   * @return property map
   */
  protected HashMap getPropertiesMap()
  {
    return FIELDPROPERTYMAP;
  }

  /**
   * Method returns join condition for the current and supplied <code>XPathContainer</code>.
   * 
   * @param rightRPMObjectManager right side manager
   * @param container xpath container
   * @param contextName context name
   * 
   * @return join condition object
   * 
   * @throws RPMException in case of fatal error
   */
  public JoinCondition getJoinCondition(RPMObjectManager rightRPMObjectManager,
      XPathContainer container, String contextName)
      throws RPMException
  {
    JoinCondition joinCondition = null;
    if (rightRPMObjectManager == null)
    {
      // no related manager: plain select on this table with an empty condition
      joinCondition = new JoinCondition();
      joinCondition.setTableName(this.getTableName());
      StringBuffer where = new StringBuffer();
      joinCondition.setCondition(where.toString());
    }
    else
    {
      ExceptionUtil.handleUnsupportedJoinCondition(this,
          rightRPMObjectManager,
          ExceptionUtil.JOIN);
    }
    return joinCondition;
  }

  /**
   * Method returns join condition for the current and supplied sub table manager.
   * 
   * @param rightRPMObjectManager right side manager
   * @param container xpath container
   * @param contextName context name
   * 
   * @return join condition object
   * 
   * @throws RPMException in case of fatal error
   */
  public JoinCondition getSubTableJoinCondition(RPMObjectManager rightRPMObjectManager,
      XPathContainer container, String contextName)
      throws RPMException
  {
    JoinCondition joinCondition = null;
    if (rightRPMObjectManager instanceof FinancialManager)
    {
      joinCondition = new JoinCondition();
      joinCondition.setTableName(this.getTableName());
      // The budget type is not bound as a parameter. It is derived from the financial's type (the
      // right manager's: this container is the time phased one) and from the field name in the XPath
      // (for example actual versus estimate: on this step when it names the field, else on the one
      // that precedes it), then written into the SQL as a literal number.
      StringBuffer where = new StringBuffer();
      where.append("BUDGETS.ELEMENT_ID");
      where.append(" = ");
      where.append(NAME_ELEMENT_ID);
      where.append(" AND ");
      where.append("BUDGETS.CHARGECODE_ID");
      where.append(" = ");
      where.append(NAME_CHARGECODE_ID);
      where.append(" AND ");
      where.append(TimePhasedFinancialManager.NAME_BUDGET_TYPE);
      where.append(" = ");
      where.append(BudgetTypeToDBMap.getIntegerBudgetTypeFromFieldname(
          rightRPMObjectManager instanceof WorksheetFinancialManager ? WorksheetFinancial.class : WbsFinancial.class,
          container.getFieldName() != null ? container.getFieldName() : container.getPreviousFieldName()));
      joinCondition.setCondition(where.toString());
    }
    else
    {
      ExceptionUtil.handleUnsupportedJoinCondition(this,
          rightRPMObjectManager,
          ExceptionUtil.SUB_TABLE_JOIN);
    }
    return joinCondition;
  }

  /**
   * Returns type of container in resultSet for current row.
   * 
   * @param resultSet result set to get type of container for current row
   * 
   * @return container typeId
   * 
   * @throws RPMException in case of fatal error
   * @throws SQLException in case of error during result set processing
   */
  protected Integer getContainerType(ResultSet resultSet)
      throws RPMException,
      SQLException
  {
    // This table holds only one container kind, so every row is type 0, which matches the single
    // case in createContainer.
    return new Integer(0);
  }

  /**
   * Method creates new instance of {@link RPMObject} for given typeId.
   * 
   * @param typeId type for new instance
   * 
   * @return new instance of {@link RPMObject}
   * 
   * @throws RPMException in case of fatal error
   */
  protected RPMObject createContainer(int typeId)
      throws RPMException
  {
    RPMObject object = null;
    switch (typeId)
    {
      case 0:
        object = new TimePhasedFinancial();
        break;
      default:
        RPMException e = new RPMException("TypeId " + typeId + " is not supported");
        logger.error(e);
        throw e;
    }
    return object;
  }

  /**
   * Method sets field values for supplied <code>RPMObject</code> from the current row. When
   * deltas are performed only the monthly values are set as deltas.
   * 
   * @param rs SQL result set
   * @param rpmObject {@link RPMObject} to return
   * @param isDelta <code>true</code> if method is called to perform deltas
   * 
   * @return RPMObject
   * @throws RPMException necessary for extenders of this class
   * @throws SQLException in case of error in database
   * @throws ParseException in case of problem during date parse
   */
  protected RPMObject decodeRow(ResultSet rs,
      RPMObject rpmObject,
      boolean isDelta)
      throws RPMException,
      SQLException,
      ParseException
  {
    TimePhasedFinancial tpf = (TimePhasedFinancial) rpmObject;
    if (isDelta)
    {
      // Column indexes follow FIELD_NAMES order, 1-based: index 6 is MONTH_01_AMOUNT and index 17
      // is MONTH_12_AMOUNT. Reordering FIELD_NAMES silently shifts every read here.
      tpf.deltaMonth01Value(new Double(rs.getDouble(6)));
      tpf.deltaMonth02Value(new Double(rs.getDouble(7)));
      tpf.deltaMonth03Value(new Double(rs.getDouble(8)));
      tpf.deltaMonth04Value(new Double(rs.getDouble(9)));
      tpf.deltaMonth05Value(new Double(rs.getDouble(10)));
      tpf.deltaMonth06Value(new Double(rs.getDouble(11)));
      tpf.deltaMonth07Value(new Double(rs.getDouble(12)));
      tpf.deltaMonth08Value(new Double(rs.getDouble(13)));
      tpf.deltaMonth09Value(new Double(rs.getDouble(14)));
      tpf.deltaMonth10Value(new Double(rs.getDouble(15)));
      tpf.deltaMonth11Value(new Double(rs.getDouble(16)));
      tpf.deltaMonth12Value(new Double(rs.getDouble(17)));
    }
    else
    {
      // A NULL amount column comes back from getDouble as 0.0, so a stored NULL month reads the
      // same as an explicit zero.
      tpf.setMonth01Value(new Double(rs.getDouble(6)));
      tpf.setMonth02Value(new Double(rs.getDouble(7)));
      tpf.setMonth03Value(new Double(rs.getDouble(8)));
      tpf.setMonth04Value(new Double(rs.getDouble(9)));
      tpf.setMonth05Value(new Double(rs.getDouble(10)));
      tpf.setMonth06Value(new Double(rs.getDouble(11)));
      tpf.setMonth07Value(new Double(rs.getDouble(12)));
      tpf.setMonth08Value(new Double(rs.getDouble(13)));
      tpf.setMonth09Value(new Double(rs.getDouble(14)));
      tpf.setMonth10Value(new Double(rs.getDouble(15)));
      tpf.setMonth11Value(new Double(rs.getDouble(16)));
      tpf.setMonth12Value(new Double(rs.getDouble(17)));
      // Only the non-delta branch sets the ID, budget type, year and annual total; a delta refresh
      // updates just the twelve monthly amounts and leaves the key fields as they were.
      tpf.setID(rs.getString(2));
      tpf.setBudgetType(BudgetTypeToDBMap.getBudgetTypeFromInt(new Integer(rs.getInt(4))));
      tpf.setYear(new Integer(rs.getInt(5)));
      tpf.setTotalForYear(new Double(rs.getDouble(18)));

    }
    return tpf;
  }

  /**
   * Stores the <code>BUDGET_TYPE/CHARGECODE_ID</code> values of the current row so they can be
   * used later to find the parent financial.
   * 
   * @param resultSet result set to get data for current row
   * @param relatedFields fields to map relate object with the parent
   * @param index index for relatedFields
   * 
   * @throws RPMException in case of fatal error
   * @throws SQLException in case of error during result set processing
   */
  protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
      FieldValueMap relatedFields,
      int index)
      throws RPMException,
      SQLException
  {
    relatedFields = super.decodeRelatedFields(resultSet, relatedFields, index);
    // BUDGET_TYPE
    relatedFields.put(index, ID_BUDGET_TYPE, new Integer(resultSet.getInt(ID_BUDGET_TYPE)));
    relatedFields.put(index, ID_CHARGECODE_ID, resultSet.getString(ID_CHARGECODE_ID));
    return relatedFields;
  }

  /**
   * Sets parent AbstractFinancial object to the given RPMObject. It uses
   * <code>relatedFields</code> which were set during
   * {@link #decodeRelatedFields(ResultSet, FieldValueMap, int)} in order to find the parent.
   * 
   * @param rpmObject RPMObject which parent should be found
   * @param rpmScope rpm scope for fetching related objects
   * @param messageContext message context
   * @param relatedFields fields used to find appropriate parent object
   * @param index index for relatedFields
   * @param isDelta <code>true</code> if method is called to perform deltas
   * 
   * @return the object with its parent set
   * @throws RPMException in case of fatal error
   * @throws SQLException in case of error during result set processing
   * @throws ParseException in case of problem during date parsing
   */
  protected RPMObject loadRelatedObjects(RPMObject rpmObject,
      RPMObjectScope rpmScope,
      MessageContext messageContext,
      FieldValueMap relatedFields,
      int index,
      boolean isDelta)
      throws RPMException,
      SQLException,
      ParseException
  {
    // The parent is looked up only when the scope asks for one, this is not a delta refresh, and
    // no parent is attached yet. A delta run keeps the parent it already has.
    if (rpmScope != null && !isDelta && rpmScope.getParent() != null && rpmObject.getParent() == null)
    {
      // The stored budget type tells whether the parent is a worksheet or a WBS financial, which
      // in turn picks the manager used to look that parent up.
      boolean isWorksheet = BudgetTypeToDBMap.isWorksheetBudgetType((Integer) relatedFields.get(index,
          ID_BUDGET_TYPE));
      FinancialManager financialManager =
          (FinancialManager) RPMManagerFactory.getInstance().getRPMObjectManager(
              isWorksheet ? WorksheetFinancial.class.getName() : WbsFinancial.class.getName());
      // The two values bind in order to the first two "?" placeholders from getForeignKeyCondition
      // (ELEMENT_ID, then CHARGECODE_ID).
      ArrayList results =
          financialManager.loadByForeignKey(null,
              rpmScope.getParent(),
              messageContext,
              this,
              new Object[]{rpmObject.getID(), relatedFields.get(index, ID_CHARGECODE_ID)},
              null,
              null, isDelta);
      // The foreign key is element ID plus charge code, so exactly one financial is expected.
      // After handleException, results.get(0) still runs, which is only sound if that handler
      // throws.
      if (results == null || results.size() != 1)
        ExceptionUtil.handleException(this, new RPMException("1 financial should be found for element: "
            + rpmObject.getID() + " and ChargeCode " + relatedFields.get(index, ID_CHARGECODE_ID)));
      rpmObject.setParent((AbstractFinancial) results.get(0));
    }
    return rpmObject;
  }

  /**
   * Method returns join condition for the FK.
   * 
   * @param rightRPMObjectManager right side manager
   * @param extraWhere additional where condition
   * @param contextName context name
   * 
   * @return join condition object
   * 
   * @throws RPMException in case of fatal error
   */
  protected JoinCondition getForeignKeyCondition(RPMObjectManager rightRPMObjectManager,
      String extraWhere,
      String contextName)
      throws RPMException
  {
    JoinCondition joinCondition = null;
    // Only the FinancialManager family can act as the foreign-key parent. Any other manager goes
    // to handleUnsupportedJoinCondition.
    if (rightRPMObjectManager instanceof FinancialManager)
    {
      joinCondition = new JoinCondition();
      StringBuffer where = new StringBuffer();
      where.append(NAME_ELEMENT_ID);
      where.append(" = ");
      where.append("?");
      where.append(" AND ");
      where.append(NAME_CHARGECODE_ID);
      where.append(" = ");
      where.append("?");
      where.append(" AND ");
      where.append(NAME_BUDGET_TYPE);
      where.append(" = ");
      where.append("?");
      joinCondition.setTableName(this.getTableName());
      joinCondition.setCondition(where.toString());
      // The extra condition is ANDed after the three placeholders, so any parameters it carries
      // bind after the key parameters.
      if (extraWhere != null && extraWhere.length() > 0)
      {
        StringBuffer sb = new StringBuffer();
        sb.append(joinCondition.getCondition());
        sb.append(" AND ");
        sb.append(extraWhere);
        joinCondition.setCondition(sb.toString());
      }
    }
    else
    {
      ExceptionUtil
          .handleUnsupportedJoinCondition(this, rightRPMObjectManager, ExceptionUtil.FOREIGN_KEY);
    }
    return joinCondition;
  }

  /**
   * Marks the rpmObject as modified; no row is inserted here.
   * 
   * @param rpmObject <code>RPMObject</code> that need to be inserted into database
   * @param messageContext message context for user interface
   */
  public void createObject(RPMObject rpmObject, MessageContext messageContext)
      throws RPMException,
      SQLException,
      ParseException
  {
    // Creation writes nothing directly. Rows are written through SP_U_PBB during updateObject.
    rpmObject.setModified();
  }

  /**
   * Updates the rpmObject.
   * 
   * @param rpmObject <code>RPMObject</code> that need to be updated in database
   * @param rpmScope scope of the update
   * @param messageContext message context for user interface
   */
  public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
      throws RPMException,
      SQLException,
      ParseException
  {
    RPMObjectManager manager = null;
    AbstractFinancial parent = null;
    TimePhasedFinancial timePhasedFinancial = (TimePhasedFinancial) rpmObject;
    // Only changes to the monthly values lead to a save. A change to the total, type or year alone
    // leaves both the database and the parent untouched.
    if (timePhasedFinancial.testMonth01ValueModified() || timePhasedFinancial.testMonth02ValueModified()
        || timePhasedFinancial.testMonth03ValueModified() || timePhasedFinancial.testMonth04ValueModified()
        || timePhasedFinancial.testMonth05ValueModified() || timePhasedFinancial.testMonth06ValueModified()
        || timePhasedFinancial.testMonth07ValueModified() || timePhasedFinancial.testMonth08ValueModified()
        || timePhasedFinancial.testMonth09ValueModified() || timePhasedFinancial.testMonth10ValueModified()
        || timePhasedFinancial.testMonth11ValueModified() || timePhasedFinancial.testMonth12ValueModified())
    {
      ValidateSerializer vs = messageContext.getObjectsToValidate();
      // The parent is recalculated here only if it is not already queued to be validated ahead of
      // this object, and only if it is a worksheet or WBS financial.
      if ((vs == null || !vs.before(timePhasedFinancial.getParent(), timePhasedFinancial))
          && (timePhasedFinancial.getParent() instanceof WorksheetFinancial
          || timePhasedFinancial.getParent() instanceof WbsFinancial))
      {
        TimePhasedFinancial reloaded = null;
        if (timePhasedFinancial.getID() != null)
        {
          // stored values are needed to compute the difference to the new ones
          reloaded = (TimePhasedFinancial) this.load(timePhasedFinancial, rpmScope, messageContext);
        }
        // The difference is measured against the stored row. A new object with no ID has nothing
        // to compare against, so its value is passed as null.
        double difference = FinancialUtil.calculateTotalDifference(timePhasedFinancial,
            reloaded);
        manager = getManagerInstance(timePhasedFinancial.getParent().getClass().getName());
        FinancialScope fnScope = new FinancialScope();
        fnScope.setChargeCode(true);
        fnScope.setActualTimePhased(true);
        fnScope.setEstimateTimePhased(true);
        // The grandparent's kind sets the parent scope, so the reloaded financial comes back with
        // the owner it belongs to.
        if (timePhasedFinancial.getParent() != null && timePhasedFinancial.getParent().getParent() != null)
        {
          if (timePhasedFinancial.getParent().getParent() instanceof ScopeElement)
            fnScope.setParent(new ScopeElementScope());
          else if (timePhasedFinancial.getParent().getParent() instanceof WorkElement)
            fnScope.setParent(new WorkElementScope());
        }
        parent = (AbstractFinancial) manager.load(timePhasedFinancial.getParent(), fnScope, messageContext);

        // The matrix path is taken only when a time-phased update is nested under a financial
        // scope. Every other update adjusts just the single parent.
        if (rpmScope != null && rpmScope instanceof TimePhasedFinancialScope && rpmScope.getParent() != null
            && (rpmScope.getParent() instanceof FinancialScope))
        {
          this.updateWorksheetFinancialsMatrix(rpmScope, messageContext, parent, timePhasedFinancial, manager, difference);
        }
        else
        {
          this.updateWorsheetValues(messageContext, timePhasedFinancial, manager, parent, difference, true);
        }
      }
      // SP_U_PBB runs after the parent totals are written, and its returned value replaces this
      // object's ID.
      timePhasedFinancial.setID(SP_U_PBB(timePhasedFinancial, messageContext));
    }
    return timePhasedFinancial;
  }

  private void updateWorsheetValues(MessageContext messageContext,
      TimePhasedFinancial timePhasedFinancial,
      RPMObjectManager manager,
      AbstractFinancial parent, double difference, boolean savingWorksheet)
      throws SQLException,
      RPMException, ParseException
  {
    // A null year counts as 0, so it never equals the current year.
    boolean isCurrentYear =
        FinancialUtil.getCurrentYear() == FinancialUtil.nullToZero(
            timePhasedFinancial.getYear()).intValue();
    if (timePhasedFinancial.getBudgetType() == BudgetType.Actual)
    {
      // If the parent has at most one actual time-phased row and this is the current year, the
      // difference replaces the actual outright. Otherwise it is added, but only when this row's
      // actual total is positive or the call does not come from a worksheet save. For example,
      // actual 100 plus a difference of 20 gives 120.
      if (parent.getActualTimePhased() != null && parent.getActualTimePhased().length <= 1
          && isCurrentYear)
        parent.setActual(new Double(difference));
      else if (FinancialUtil.calculateTimephasedActualTotal(timePhasedFinancial) > 0
          || !savingWorksheet)
        parent.setActual(new Double(FinancialUtil.nullToZero(parent.getActual()).doubleValue()
            + difference));
    }
    else if (timePhasedFinancial.getBudgetType() == BudgetType.Estimate)
    {
      if (parent.getEstimateTimePhased() != null && parent.getEstimateTimePhased().length <= 1
          && isCurrentYear)
        parent.setEstimate(new Double(difference));
      else if (FinancialUtil.calculateTimephasedEstimateTotal(timePhasedFinancial) > 0
          || !savingWorksheet)
        parent.setEstimate(new Double(FinancialUtil.nullToZero(parent.getEstimate()).doubleValue()
            + difference));
    }
    // Remaining may go negative, while ETC is floored at 0. Example: estimate 80 and actual 100
    // give remaining -20, ETC 0 and EAC 100.
    double estimateMinusActual =
        FinancialUtil.nullToZero(parent.getEstimate())
            - FinancialUtil.nullToZero(parent.getActual());
    parent.setRemaining(new Double(estimateMinusActual));
    parent.setETC(estimateMinusActual > 0 ? new Double(estimateMinusActual) : new Double(0));
    parent.setEAC(new Double(FinancialUtil.nullToZero(parent.getETC()).doubleValue()
        + FinancialUtil.nullToZero(parent.getActual()).doubleValue()));
    // FTE financials are not written back
    if (!FinancialUtil.isFTEFinancial(parent))
      if (timePhasedFinancial.getParent() instanceof WorksheetFinancial)
        ((WorksheetFinancialManager) manager).SP_U_BUDGET(parent, messageContext);
      else if (timePhasedFinancial.getParent() instanceof WbsFinancial)
        ((WbsFinancialManager) manager).SP_U_BUDGET(parent, messageContext);
  }

  private void updateWorksheetFinancialsMatrix(RPMObjectScope rpmScope,
      MessageContext messageContext,
      AbstractFinancial parent,
      TimePhasedFinancial timePhasedFinancial, RPMObjectManager finMan, double difference)
      throws RPMException, ParseException, SQLException
  {
    FinancialScope parentScope = (FinancialScope) rpmScope.getParent();
    // Nothing happens unless the parent scope asked for actual or estimate time-phasing.
    boolean isProperlyTimephased = parentScope.isActualTimePhased() || parentScope.isEstimateTimePhased();
    if (isProperlyTimephased
        && parent != null
        && ((parent instanceof WorksheetFinancial) || (parent instanceof WbsFinancial)))
    {
      FinancialScope financialScope = new FinancialScope();
      // The loaded grandparent brings both kinds of financials along with their charge codes, so
      // the matching sibling can be found and its category checked.
      financialScope.setParent(new RPMObjectScope());
      FinancialScope childScope = new FinancialScope();
      childScope.setChargeCode(true);
      WorkElementScope wScope = new WorkElementScope();
      wScope.setWorksheetFinancials(childScope);
      wScope.setWbsFinancials(childScope);
      WbsManager manager =
          (WbsManager) this.getManagerInstance(WorkElement.class.getName());
      WorkElement workElementGrandParent =
          (WorkElement) manager.load(timePhasedFinancial.getParent().getParent(), wScope, messageContext);
      AggregateNode grandparent = (AggregateNode) workElementGrandParent;
      // For system expense charge-code categories, the difference is set as the absolute value
      // rather than added, and the whole sibling array is saved. Other categories fall back to the
      // incremental update with savingWorksheet false.
      if (grandparent != null && (grandparent.getWorksheetFinancials() != null
          || grandparent.getWbsFinancials() != null)
          && (FinancialCategoryUtil.isValidSystemExpenseChargeCodeCategory(grandparent.getWorksheetFinancials())
              || FinancialCategoryUtil.isValidSystemExpenseChargeCodeCategory(grandparent.getWbsFinancials())))
      {
        if (timePhasedFinancial.getBudgetType() == BudgetType.Actual)
          parent.setActual(new Double(difference));
        else if (timePhasedFinancial.getBudgetType() == BudgetType.Estimate)
          parent.setEstimate(new Double(difference));
        double estimateMinusActual =
            FinancialUtil.nullToZero(parent.getEstimate())
                - FinancialUtil.nullToZero(parent.getActual());
        parent.setETC(estimateMinusActual > 0 ? new Double(estimateMinusActual) : new Double(0));

        AbstractFinancial[] financials = null;
        if (timePhasedFinancial.getParent() instanceof WorksheetFinancial)
          financials = grandparent.getWorksheetFinancials();
        else if (timePhasedFinancial.getParent() instanceof WbsFinancial)
          financials = grandparent.getWbsFinancials();

        // The in-memory sibling that shares the parent's charge code receives the recalculated
        // totals, so the array save writes them out. Remaining, EAC and EAC variance are copied as
        // they already are on the parent.
        AbstractFinancial reloadWF_EL =
            FinancialUtil.getMatchingWorksheetFinancial(parent.getChargeCode().getID(), financials);
        if (reloadWF_EL != null)
        {
          reloadWF_EL.setActual(parent.getActual());
          reloadWF_EL.setEstimate(parent.getEstimate());
          reloadWF_EL.setRemaining(parent.getRemaining());
          reloadWF_EL.setETC(parent.getETC());
          reloadWF_EL.setEAC(parent.getEAC());
          reloadWF_EL.setEACVariance(parent.getEACVariance());
        }
        // The manager is chosen from the first element's class, so the array must not be empty
        // here.
        FinancialBusinessLogicUtil.saveUpdateTimephasedToBD(financials, messageContext,
            getManagerInstance(financials[0].getClass().getName()));
      }
      else
      {
        this.updateWorsheetValues(messageContext, timePhasedFinancial, finMan, parent, difference, false);
      }
    }
  }

  /**
   * Does nothing; time phased financials are not deleted by this manager.
   * 
   * @param rpmObject <code>RPMObject</code> that need to be deleted in database
   * @param messageContext message context for user interface
   * 
   * @throws RPMException in case of fatal error
   * @throws SQLException in case of database error
   * @throws ParseException in case of parse error
   */
  protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
      throws RPMException,
      SQLException,
      ParseException
  {
  }

  /**
   * Turns null into 0.0 so the procedure always gets a number for every month.
   */
  private Double null2zero(Double d)
  {
    return d == null ? new Double(0) : d;
  }

  /**
   * Calls the SP_U_PBB stored procedure to save the monthly values of the project budget
   * breakdown. Invoked from {@link #updateObject(RPMObject, RPMObjectScope, MessageContext)} when a
   * monthly value was modified.
   * 
   * @param timePhasedFinancial financial object to perform update
   * @param messageContext message context for user interface
   * 
   * @throws SQLException in case of database interaction error
   * @throws RPMException in case of logic errors
   */
  public String SP_U_PBB(TimePhasedFinancial timePhasedFinancial, MessageContext messageContext)
      throws SQLException,
      RPMException
  {
    String procedureName = "SP_U_PBB";
    // There are 17 positional arguments: element, year, charge code, budget type, twelve months,
    // then user. Their order must match the parameter list of the procedure.
    Object[] args = new Object[17];
    String elementID = timePhasedFinancial.getID();
    // An object with no ID of its own falls back to the grandparent's ID, which is the element
    // owning the parent financial.
    if (elementID == null)
      elementID = timePhasedFinancial.getParent().getParent().getID();

    // I P ELEMENT_ID
    args[0] = elementID;
    // I P YEAR
    args[1] = timePhasedFinancial.getYear() == null ? new Integer(0) : timePhasedFinancial.getYear();
    // I P CHARGECODE_ID
    args[2] = ((AbstractFinancial) timePhasedFinancial.getParent()).getChargeCode().getID();
    // I P BUDGET_TYPE
    args[3] =
        BudgetTypeToDBMap.getIntegerBudgetType(
            timePhasedFinancial.getParent() instanceof WorksheetFinancial,
            timePhasedFinancial.getBudgetType());
    // I P JANUARY
    args[4] = null2zero(timePhasedFinancial.getMonth01Value());
    // I P FEBRUARY
    args[5] = null2zero(timePhasedFinancial.getMonth02Value());
    // I P MARCH
    args[6] = null2zero(timePhasedFinancial.getMonth03Value());
    // I P APRIL
    args[7] = null2zero(timePhasedFinancial.getMonth04Value());
    // I P MAY
    args[8] = null2zero(timePhasedFinancial.getMonth05Value());
    // I P JUNE
    args[9] = null2zero(timePhasedFinancial.getMonth06Value());
    // I P JULY
    args[10] = null2zero(timePhasedFinancial.getMonth07Value());
    // I P AUGUST
    args[11] = null2zero(timePhasedFinancial.getMonth08Value());
    // I P SEPTEMBER
    args[12] = null2zero(timePhasedFinancial.getMonth09Value());
    // I P OCTOBER
    args[13] = null2zero(timePhasedFinancial.getMonth10Value());
    // I P NOVEMBER
    args[14] = null2zero(timePhasedFinancial.getMonth11Value());
    // I P DECEMBER
    args[15] = null2zero(timePhasedFinancial.getMonth12Value());
    // I P RB_USER
    args[16] = getUser(messageContext).getID();
    return this.executeProcedure(messageContext, procedureName, args);
  }
}
