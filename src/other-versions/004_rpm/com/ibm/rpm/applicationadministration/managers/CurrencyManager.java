package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
import com.ibm.rpm.applicationadministration.scope.CurrencyScope;
import com.ibm.rpm.contract.managers.ContractManager;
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
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class CurrencyManager extends AbstractRPMObjectManager
{
   /**
    * All properties names and DB field names matches.
    */
   private static final HashMap FIELDPROPERTYMAP = new HashMap();

   /**
    * HashSet of the container which can have CurrencyManager instance.
    */
   private static final HashSet CONTAINERS = new HashSet();


   /** LEVEL_ID column id */
   public static final int ID_LEVEL_ID = 1;

   /** LEVEL_ID column type (one of java.sql.Types) */
   public static final int TYPE_LEVEL_ID = java.sql.Types.INTEGER;

   /** LEVEL_ID DB field name. */
   public static final String NAME_LEVEL_ID = "TMT_DATAFIELDS.LEVEL_ID";


   /** TYPE_ID column id */
   public static final int ID_TYPE_ID = 2;

   /** TYPE_ID column type (one of java.sql.Types) */
   public static final int TYPE_TYPE_ID = java.sql.Types.INTEGER;

   /** TYPE_ID DB field name. */
   public static final String NAME_TYPE_ID = "TMT_DATAFIELDS.TYPE_ID";

   /** TYPE_ID property field name. */
   public static final String PROPERTY_TYPE_ID = "TYPE_ID";


   /** MAX_RANK column id */
   public static final int ID_MAX_RANK = 3;

   /** MAX_RANK column type (one of java.sql.Types) */
   public static final int TYPE_MAX_RANK = java.sql.Types.INTEGER;

   /** MAX_RANK DB field name. */
   public static final String NAME_MAX_RANK = "TMT_DATAFIELDS.MAX_RANK";


   /** CHILD_COUNT column id */
   public static final int ID_CHILD_COUNT = 4;

   /** CHILD_COUNT column type (one of java.sql.Types) */
   public static final int TYPE_CHILD_COUNT = java.sql.Types.INTEGER;

   /** CHILD_COUNT DB field name. */
   public static final String NAME_CHILD_COUNT = "TMT_DATAFIELDS.CHILD_COUNT";


   /** DELETED_COUNT column id */
   public static final int ID_DELETED_COUNT = 5;

   /** DELETED_COUNT column type (one of java.sql.Types) */
   public static final int TYPE_DELETED_COUNT = java.sql.Types.INTEGER;

   /** DELETED_COUNT DB field name. */
   public static final String NAME_DELETED_COUNT = "TMT_DATAFIELDS.DELETED_COUNT";

   /** DELETED property field name. */
   public static final String PROPERTY_DELETED_COUNT = "DELETED";


   /** POSITION column id */
   public static final int ID_POSITION = 6;

   /** POSITION column type (one of java.sql.Types) */
   public static final int TYPE_POSITION = java.sql.Types.INTEGER;

   /** POSITION DB field name. */
   public static final String NAME_POSITION = "TMT_DATAFIELDS.\"POSITION\"";


   /** ELEMENT_ID column id */
   public static final int ID_ELEMENT_ID = 7;

   /** ELEMENT_ID column type (one of java.sql.Types) */
   public static final int TYPE_ELEMENT_ID = java.sql.Types.INTEGER;

   /** ELEMENT_ID DB field name. */
   public static final String NAME_ELEMENT_ID = "TMT_DATAFIELDS.ELEMENT_ID";

   /** ELEMENT ID property field name. */
   public static final String PROPERTY_ELEMENT_ID = "ID";


   /** ELEMENT_NAME column id */
   public static final int ID_ELEMENT_NAME = 8;

   /** ELEMENT_NAME column type (one of java.sql.Types) */
   public static final int TYPE_ELEMENT_NAME = java.sql.Types.CHAR;

   /** ELEMENT_NAME DB field name. */
   public static final String NAME_ELEMENT_NAME = "TMT_DATAFIELDS.ELEMENT_NAME";

   /** ELEMENT_NAME property field name. */
   public static final String PROPERTY_ELEMENT_NAME = "EXCHANGERATE";


   /** PARENT_ID column id */
   public static final int ID_PARENT_ID = 9;

   /** PARENT_ID column type (one of java.sql.Types) */
   public static final int TYPE_PARENT_ID = java.sql.Types.INTEGER;

   /** PARENT_ID DB field name. */
   public static final String NAME_PARENT_ID = "TMT_DATAFIELDS.PARENT_ID";

   /** PARENT_ID property field name. */
   public static final String PROPERTY_PARENT_ID = "PARENT";


   /** REC_USER column id */
   public static final int ID_REC_USER = 10;

   /** REC_USER column type (one of java.sql.Types) */
   public static final int TYPE_REC_USER = java.sql.Types.CHAR;

   /** REC_USER DB field name. */
   public static final String NAME_REC_USER = "TMT_DATAFIELDS.REC_USER";


   /** REC_STATUS column id */
   public static final int ID_REC_STATUS = 11;

   /** REC_STATUS column type (one of java.sql.Types) */
   public static final int TYPE_REC_STATUS = java.sql.Types.CHAR;

   /** REC_STATUS DB field name. */
   public static final String NAME_REC_STATUS = "TMT_DATAFIELDS.REC_STATUS";


   /** REC_DATETIME column id */
   public static final int ID_REC_DATETIME = 12;

   /** REC_DATETIME column type (one of java.sql.Types) */
   public static final int TYPE_REC_DATETIME = java.sql.Types.TIMESTAMP;

   /** REC_DATETIME DB field name. */
   public static final String NAME_REC_DATETIME = "TMT_DATAFIELDS.REC_DATETIME";


   /** RANK column id */
   public static final int ID_RANK = 13;

   /** RANK column type (one of java.sql.Types) */
   public static final int TYPE_RANK = java.sql.Types.VARCHAR;

   /** RANK DB field name. */
   public static final String NAME_RANK = "TMT_DATAFIELDS.RANK";

   /** RANK property field name. */
   public static final String PROPERTY_RANK = "RANKID";


   /** DESCRIPTION column id */
   public static final int ID_DESCRIPTION = 14;

   /** DESCRIPTION column type (one of java.sql.Types) */
   public static final int TYPE_DESCRIPTION = java.sql.Types.VARCHAR;

   /** DESCRIPTION DB field name. */
   public static final String NAME_DESCRIPTION = "TMT_DATAFIELDS.DESCRIPTION";

   /** DESCRIPTION property field name. */
   public static final String PROPERTY_VALUE = "NAME";


   /** CONFIG_FLAG column id */
   public static final int ID_CONFIG_FLAG = 15;

   /** CONFIG_FLAG column type (one of java.sql.Types) */
   public static final int TYPE_CONFIG_FLAG = java.sql.Types.INTEGER;

   /** CONFIG_FLAG DB field name. */
   public static final String NAME_CONFIG_FLAG = "TMT_DATAFIELDS.CONFIG_FLAG";

   /** CONFIG_FLAG property field name. */
   public static final String PROPERTY_ONFIG_FLAG = "CONFIG_FLAG";

   /**
    * The name of the table managed by this class.
    */
   private static final String TABLE_NAME = "TMT_DATAFIELDS";

   /**
    * All columns of the table, in the order of their column ids.
    */
   private static final String[] FIELD_NAMES;

   /**
    * Comma-separated names of all columns of the table (FIELD_NAMES).
    */
   private static final String ALL_FIELDS;

   /**
    * Class registration. The framework needs to be able to get the managers when it has only the class names,
    * so the containers handled by this manager are registered in a static block.
    */

   static Class currencyClass, currencyManagerClass, currencyExchangeRangeClass;

   static
   {
      // The class is loaded on first use and cached in the static field, so later uses reuse the
      // same Class object.
      CONTAINERS.add((currencyClass == null ? (currencyClass = loadClass("com.ibm.rpm.applicationadministration.containers.Currency")) : currencyClass).getName());
      String[] containers = new String[CONTAINERS.size()];
      CONTAINERS.toArray(containers);
      for (int i=0; i < containers.length; i++)
      {
         // Each registered container name is mapped to this manager, so the factory can resolve
         // the manager from a class name alone.
         RPMManagerFactory.getInstance().addContainerToMap(containers[i],
            currencyManagerClass == null ? (currencyManagerClass = loadClass("com.ibm.rpm.applicationadministration.managers.CurrencyManager")) : currencyManagerClass);
      }

      //Create a property field map for searching
      FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
      FIELDPROPERTYMAP.put(PROPERTY_DELETED_COUNT, NAME_DELETED_COUNT);
      FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
      // The exchange rate property is searched against the ELEMENT_NAME column, and the name
      // property against DESCRIPTION.
      FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
      FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
      FIELDPROPERTYMAP.put(PROPERTY_RANK, NAME_RANK);
      FIELDPROPERTYMAP.put(PROPERTY_VALUE, NAME_DESCRIPTION);
      FIELDPROPERTYMAP.put(PROPERTY_ONFIG_FLAG , NAME_CONFIG_FLAG );

      //set all column names of the DATAFIELD table to the FIELD_NAMES array
      FIELD_NAMES = new String[]
         {
            NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_POSITION, NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_PARENT_ID,
            NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_RANK, NAME_DESCRIPTION, NAME_CONFIG_FLAG
         };

      //Creates the comma-separated list of all fields
      StringBuffer fieldcat = new StringBuffer(FIELD_NAMES [0]);
      // Starts at index 1 because the first name is already in the buffer, which puts commas only
      // between names.
      for (int i=1; i<FIELD_NAMES.length; i++)
      {
         fieldcat.append(",");
         fieldcat.append(FIELD_NAMES[i]);
      }
      ALL_FIELDS = fieldcat.toString();
   }

   /**
    * Default constructor
    */
   public CurrencyManager()
   {
   }

   /**
    * Return the name of the table managed by this class.
    * @return the table name
    */
   public String getTableName()
   {
      return TABLE_NAME;
   }

   /**
    * Return the names of all columns of the table. The names are in the same order as the IDs.
    * @return the DB names of all columns of the table
    */
   protected String[] getFieldsNames()
   {
      return FIELD_NAMES;
   }

   /**
    * Return the comma-separated names of all columns of the table.
    * @return the DB names of all columns of the table
    */
   protected String getAllFields()
   {
      return ALL_FIELDS;
   }

   /**
    * Return the name of the column that is used as a primary key in the table.
    * @return the name of the column that is used as a primary key in the table.
    */
   public String getPrimaryKey()
   {
      return NAME_ELEMENT_ID;
   }

   /**
    * Return the map for searching by example.
    * @return HashMap with all fields names i.e. column names for searching by example
    */
   protected HashMap getPropertiesMap()
   {
      return FIELDPROPERTYMAP;
   }

   /**
    * Instantiate the build-in container.
    * @param typeId the type of the newly instantiated object
    * @return the newly created object
    * @throws com.ibm.rpm.framework.RPMException if the container cannot be created
    */
   protected RPMObject createContainer (int typeId) throws com.ibm.rpm.framework.RPMException
   {
      RPMObject container = null;
      switch (typeId)
      {
         // Type 37 matches the TYPE_ID used by getFilter and loadNewCurrency; any other type is
         // reported as unsupported and null is returned.
         case 37:
            container = new com.ibm.rpm.applicationadministration.containers.Currency();            
            break;
         default:
            ExceptionUtil.handleUnsupportedTypeId (this, typeId);
      }
      return container;
   }

   /**
    * Parses the database row to the container fields.
    * @param resultSet the database row set
    * @param delta whether it is delta or energy object
    * @throws java.sql.SQLException if there is an error reading the results.
    * @param container the object builded for the values in result set.
    */
   protected RPMObject decodeRow (ResultSet resultSet, RPMObject container, boolean delta) throws java.sql.SQLException
   {
      Currency currency = (Currency)container;
      currency.setID(resultSet.getString(ID_ELEMENT_ID));

      // Delta objects record values through the delta setters, while full objects use the plain
      // setters.
      if (delta)
      {
         currency.deltaTypeID(new Integer(resultSet.getInt(ID_TYPE_ID)));
         // ELEMENT_NAME holds the exchange rate and is read as a double; a SQL NULL is read as
         // 0.0.
         currency.deltaExchangeRate(new Double(resultSet.getDouble(ID_ELEMENT_NAME)));
         currency.deltaName(resultSet.getString(ID_DESCRIPTION));
      }
      else
      {
         // A SQL NULL type is read as 0 by getInt.
         currency.assignTypeID(new Integer(resultSet.getInt(ID_TYPE_ID)));
         currency.setExchangeRate(new Double(resultSet.getDouble(ID_ELEMENT_NAME)));
         currency.setName(resultSet.getString(ID_DESCRIPTION));         
      }
      return currency;
   }

   /**
    * Currencies cannot be deleted; the attempt is reported through ExceptionUtil.
    * @param rpmObject the RPMObject that was requested to be deleted
    * @param messageContext may be used to generate the warning or error code. This may be null.
    * @throws com.ibm.rpm.framework.RPMException if the deletion is refused
    */
   protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws com.ibm.rpm.framework.RPMException
   {
      // Deletion is always refused; no row is ever removed through this manager.
      ExceptionUtil.handleNoDelete(this, rpmObject);
   }

   /**
    * Fetch the type of the newly created object
    * @param resultSet DB result with data
    * @throws java.sql.SQLException if there is an error reading result set
    * @return the objects type
    */
   protected Integer getContainerType(ResultSet resultSet) throws java.sql.SQLException
   {
      // The container type comes from TYPE_ID, which createContainer then maps to a class.
      int type  = resultSet.getInt(ID_TYPE_ID);
      return new Integer(type);
   }

   /**
    * Creates the common filter selecting currency rows (type 37, level 2) of the table.
    * @return String with where condition
    */
   public String getFilter()
   {
      // Rows of this table with type 37 on level 2 are currencies; every plain currency query
      // depends on this filter.
      StringBuffer where = new StringBuffer();
      where.append(NAME_TYPE_ID).append(" = ").append(37);
      where.append(" AND ").append(NAME_LEVEL_ID).append(" = ").append(2).append(" ");

      return where.toString();
   }

   /**
    * Gets the join condition.
    *
    * @param  manager              the manager to join with, or null for a plain currency query
    * @param  tablePrefix          an additional condition, may be null
    * @param  stackSize            the level in the rank hierarchy
    * @param  containerName        the name of the container
    * @param  containerPrimaryKey  the context name
    *
    * @return  the join condition
    *
    * @throws  RPMException  if the manager is not supported
    */
   protected JoinCondition getJoinCondition(RPMObjectManager manager, String tablePrefix, int stackSize, String containerName, String containerPrimaryKey) throws RPMException
   {
      JoinCondition jc = null;
      
      if (manager == null)
      {
         jc = new JoinCondition();
         jc.setTableName(getTableName());
         StringBuffer whereClause = new StringBuffer();
         // The caller's condition comes first and is joined to the type/level filter with AND.
         if (tablePrefix != null)
         {
            whereClause.append(tablePrefix);
            whereClause.append(" AND ");
         }
         whereClause.append(getFilter());
         jc.setCondition(whereClause.toString());
      }
      else if(manager instanceof CurrencyManager)
      {
         jc = new JoinCondition();
         StringBuffer whereClause = new StringBuffer();

         //gets the data modifier for the levels
         int rankLenght = 4 * stackSize;
         String parentRank = new StringBuffer().append(getTableName()).append(".RANK").toString();

         // Only rows at least stackSize levels deep can have an ancestor that many levels up, so
         // shallower rows are excluded before SUBSTR is applied.
         whereClause.append("(LEVEL_ID >= ").append(stackSize).append(") AND ");
         whereClause.append("SUBSTR(");
         whereClause.append(parentRank).append(",1,LENGTH(");
         whereClause.append(parentRank).append(")- ").append(rankLenght);
         whereClause.append(") IN (");
         whereClause.append("SELECT ").append(parentRank);
         whereClause.append(" FROM ").append(getTableName());
         // The optional condition narrows which parent rows are matched in the sub-select; without
         // it, every row of the table can act as a parent.
         if (tablePrefix != null)
         {
            whereClause.append(" WHERE ").append(tablePrefix);
         }
         whereClause.append(")");
         jc.setCondition(whereClause.toString());

      } 
      else
      {
         // Any other manager kind is reported as unsupported, and null is returned.
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
      }
      return jc;
   }

   /**
    * Implements the functionality for getting join conditin for the sub table.
    * @param manager the RPMObjectManager that will be searched
    * @param tablePrefix the prefix for the table
    * @param stackSize the current size of the stack
    * @param containerName the name of the container
    * @param containerPrimaryKey the name of the container's primary key
    * @return the join condition for loading by parent/child relationships
    * @throws com.ibm.rpm.framework.RPMException if the condition cannot be generated.
    */
   protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String tablePrefix, int stackSize, String containerName, String containerPrimaryKey) throws com.ibm.rpm.framework.RPMException
   {
      JoinCondition joinCondition = null;

      // Both branches match currencies whose primary key appears in the owning table's CURRENCY_ID
      // column.
      if(manager instanceof WbsManager)
      {
         joinCondition= new JoinCondition(getTableName());
         joinCondition.appendSubSelect("TMT_WBS.CURRENCY_ID", getPrimaryKey(), getTableName(), tablePrefix);
      }
      else if (manager instanceof ContractManager)
      {
         joinCondition = new JoinCondition(getTableName());
         joinCondition.appendSubSelect("TMT_CONTRACTS.CURRENCY_ID", getPrimaryKey(), this.getTableName(), tablePrefix);
      }
      else
      {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
      }
      return joinCondition;
   }


   /**
    * @param manager     the manager whose foreign key is joined
    * @param tablePrefix an extra where condition, may be null or empty
    * @param containerName the context name
    *
    * @return  the foreign key join condition
    *
    * @throws  RPMException  if the manager is not supported
    */
   protected JoinCondition getForeignKeyCondition (RPMObjectManager manager, String tablePrefix, String containerName) throws RPMException
   {
      JoinCondition jc = null;

      if (manager instanceof CurrencyManager)
      {
         StringBuffer temp = new StringBuffer();
         temp.append(getPrimaryKey());
         temp.append(" = ?");

         // Reuses the CurrencyManager branch with stackSize 1, so the result matches rows one
         // level below the row whose primary key is bound to the "?" placeholder.
         jc = getJoinCondition(manager, temp.toString(), 1, null, null);
         // The extra condition is appended only when it is non-empty, so a null or empty value
         // never leaves a dangling " AND ".
         if (tablePrefix != null && tablePrefix.length() > 0)
         {
            StringBuffer sb = new StringBuffer();
            sb.append(jc.getCondition());
            sb.append(" AND ");
            sb.append(tablePrefix);
            jc.setCondition (sb.toString());
         }

         // getJoinCondition sets no table name on the CurrencyManager branch, so it has to be set
         // here.
         jc.setTableName(getTableName());
      }
      else if (manager instanceof AdministrationModuleManager)
      {
         jc = new JoinCondition();
         // The caller's condition is passed through unchanged, so a null value gives a condition
         // of null.
         jc.setCondition(tablePrefix);
         jc.setTableName(getTableName());
      }
      else
      {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
      }
      return jc;
   }


   protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap fieldValueMap, int typeId, boolean isDelta) throws RPMException, SQLException, ParseException
   {
      // Related objects are loaded only when a scope is given; with a null scope the object is
      // returned as decoded.
      if (rpmScope != null)
      {
         Currency currencyObject = (Currency)rpmObject;
         CurrencyScope currencyScope = (CurrencyScope) rpmScope;
         currencyObject = loadCurrencyExchangeRanges(currencyObject, currencyScope, messageContext, isDelta);
      }
      return rpmObject;
   }

   private Currency loadCurrencyExchangeRanges(Currency currencyObject, CurrencyScope currencyScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException
   {
      // Exchange ranges are loaded only when the scope asks for them; otherwise the currency keeps
      // whatever ranges it already holds.
      if (currencyScope.isExchangeRanges())
      {
         CurrencyExchangeManager exchangeRangesManager =
               (CurrencyExchangeManager) RPMManagerFactory.getInstance().getRPMObjectManager((currencyExchangeRangeClass == null ? (currencyExchangeRangeClass = loadClass("com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange")) : currencyExchangeRangeClass).getName());
         // The currency ID is parsed as an integer for the foreign key lookup, so a non-numeric ID
         // throws NumberFormatException.
         Integer currencyId = new Integer(currencyObject.getID());
         ArrayList exchangeRanges = exchangeRangesManager.loadByForeignKey(currencyObject.getExchangeRanges(), null, messageContext, exchangeRangesManager, new Object[]{currencyId}, null, null, isDelta);
         CurrencyExchangeRange[] exchangeRangesArray = null;
         // A null result from the load is stored as a null array rather than an empty one.
         if (exchangeRanges != null)
         {
            exchangeRangesArray = new CurrencyExchangeRange[exchangeRanges.size()];
            exchangeRanges.toArray(exchangeRangesArray);
         }
         currencyObject.setExchangeRanges(exchangeRangesArray);
      }
      return currencyObject;
   }

   public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, ParseException, RPMException
   {
      // An ID is assigned only when the object has none yet; objects that already carry an ID are
      // left unchanged.
      if (rpmObject != null && rpmObject.getID() == null)
      {
         String elementId = loadNewCurrencyId(messageContext);
         if (elementId != null)
         {
            rpmObject.setID(elementId);
         }
         else
         {
            // No free currency row is left, so creation is refused with this error code.
            ExceptionUtil.handleRPMException(this, 401500);
         }      
      }  
   }

   public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException
   {
      Currency currency = (Currency) rpmObject;
      // The stored procedure runs only when the name or the exchange rate has changed, so
      // unchanged currencies cause no database write.
      if (currency.testNameModified() || currency.testExchangeRateModified())
      {
         // A rate that was not supplied keeps the value already stored for this currency.
         if (currency.getExchangeRate() == null)
         {
            String where = NAME_ELEMENT_ID + " = ?";
            ArrayList stored = loadByWhere(null, null, null, messageContext, where, new Object[] {new Integer(currency.getID())}, getTableName(), getAllFields(), null, false);
            if (stored != null && stored.size() != 0)
            {
               currency.setExchangeRate(((Currency) stored.get(0)).getExchangeRate());
            }
         }
         SP_U_DATAFIELD(currency, messageContext);
      }
      if (rpmScope != null)
      {
         CurrencyScope currencyScope = (CurrencyScope) rpmScope;
         // Exchange ranges are synchronised only when a scope is supplied; with a null scope they
         // are left as they are.
         currency.setExchangeRanges((CurrencyExchangeRange[]) updateChildren(currency, currency.getExchangeRanges(), currencyScope.isExchangeRanges(), messageContext, null));
      }
      return currency;
   }

   private String loadNewCurrencyId(MessageContext messageContext) throws SQLException, ParseException, RPMException
   {
      Currency newCurrency = loadNewCurrency(messageContext);
      return newCurrency != null ? newCurrency.getID() : null;
   }

   private Currency loadNewCurrency(MessageContext messageContext) throws SQLException, ParseException, RPMException
   {
      String tableName = getTableName();
      String allFields = getAllFields();
      // A currency row whose DESCRIPTION is null counts as an unused slot; new currencies claim
      // such a pre-existing row rather than inserting one.
      StringBuffer where = new StringBuffer();
      where.append(NAME_TYPE_ID).append(" = ").append("37");
      where.append(" and ").append(NAME_LEVEL_ID).append(" = ").append("2");
      where.append(" and ").append(NAME_DESCRIPTION).append(" is null");
      ArrayList inDirectCurrencies = loadByWhere(null, null, null, messageContext, where.toString(), null, tableName, allFields, null, false);
      // When several free rows exist, only the first one returned is used; an empty or null result
      // yields null.
      return inDirectCurrencies != null && inDirectCurrencies.size() != 0 ? (Currency) inDirectCurrencies.get(0) : null;
   }



   private void SP_U_DATAFIELD(Currency currency, MessageContext messageContext) throws SQLException, RPMException
   {
      String nameOfProcedure = "SP_U_DATAFIELD";
      // The exchange rate is passed as its text form. The ID of the current user is sent along
      // with the changed values.
      Object[] params = new Object[] {currency.getID(), currency.getExchangeRate().toString(), currency.getName(), getUser(messageContext).getID()};
      executeProcedure(messageContext, nameOfProcedure, params);
   }

    /**
     * Performs the same as <code>Class.forName</code>.
     *
     * @param className the name of the class to load.
     * @return a <code>Class</code> object representing
     * the class with the specified name.
     * @exception NoClassDefFoundError If the class could
     * not be found.
     * @see Class#forName(String)
     */
    static Class loadClass(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            }
            catch (ClassNotFoundException e)
            {
                // A missing class is turned into NoClassDefFoundError with the original exception
                // kept as its cause.
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable e) {throw rethrowUnchecked(e);}
    }
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T
    {
        // The unchecked cast lets any Throwable be rethrown without declaring it; the method never
        // returns normally.
        throw (T)t;
    }
}
