package com.ibm.rpm.financial.managers;

import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.financial.checkpoints.GenericChargeCodeCheckpoint;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.financial.util.FinancialCategoryUtil;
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
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.managers.TaskAssignmentManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common manager for financial and general charge codes for the RPM
 * application.
 */
public class ChargeCodeManager extends AbstractRPMObjectManager {

   // Class for logging
   private static Log logger = LogFactory.getLog(ChargeCodeManager.class);

   // Static Map for attribute-property name and attribute-field name conversion
   private static final HashMap FIELDPROPERTYMAP = new HashMap();

   private static ContainerMap containerMap = new ContainerMap(ChargeCodeManager.class);
   
   /**
    * Level id attribute id
    */
   public static final int ID_LEVEL_ID = 1;
   /**
    * Level id attribute type
    */ 
   public static final int TYPE_LEVEL_ID =  Types.INTEGER;
   /**
    * Level id field name
    */ 
   public static final String NAME_LEVEL_ID = "TMT_CHARGECODES.LEVEL_ID";
   
   /**
    * Type id attribute id
    */
   public static final int ID_TYPE_ID = 2;
   /**
    * Type id attribute type
    */
   public static final int TYPE_TYPE_ID = Types.INTEGER;
   /**
    * Type id field name
    */
   public static final String NAME_TYPE_ID = "TMT_CHARGECODES.TYPE_ID";
   /**
    * Type id property name
    */
   public static final String PROPERTY_TYPE_ID = "TYPE_ID";
   
   /**
    * Max rank attribute id
    */
   public static final int ID_MAX_RANK = 3;
   /**
    * Max rank attribute type
    */
   public static final int TYPE_MAX_RANK = Types.INTEGER;
   /**
    * Max rank field name
    */
   public static final String NAME_MAX_RANK = "TMT_CHARGECODES.MAX_RANK";
   
   /**
    * Child count attribute id
    */ 
   public static final int ID_CHILD_COUNT = 4;
   /**
    * Child count attribute type
    */
   public static final int TYPE_CHILD_COUNT = Types.INTEGER;
   /**
    * Child count field name
    */
   public static final String NAME_CHILD_COUNT = "TMT_CHARGECODES.CHILD_COUNT";
   
   /**
    * Deleted count attribute id
    */
   public static final int ID_DELETED_COUNT = 5; 
   /**
    * Deleted count attribute type
    */
   public static final int TYPE_DELETED_COUNT = Types.INTEGER;
   /**
    * Deleted count field name
    */
   public static final String NAME_DELETED_COUNT = "TMT_CHARGECODES.DELETED_COUNT";
   
   /**
    * Element id attribute id
    */
   public static final int ID_ELEMENT_ID = 6; 
   /**
    * Element id attribute type
    */
   public static final int TYPE_ELEMENT_ID = Types.CHAR;
   /**
    * Element id field name
    */
   public static final String NAME_ELEMENT_ID = "TMT_CHARGECODES.ELEMENT_ID";
   /**
    * Element id property name
    */
   public static final String PROPERTY_ELEMENT_ID = "ID";

   /**
    * Element name attribute id
    */
   public static final int ID_ELEMENT_NAME = 7;
   /**
    * Element name attribute type
    */
   public static final int TYPE_ELEMENT_NAME = Types.CHAR;
   /**
    * Element name field name
    */
   public static final String NAME_ELEMENT_NAME = "TMT_CHARGECODES.ELEMENT_NAME";
   /**
    * Element name property name
    */
   public static final String PROPERTY_ELEMENT_NAME = "NAME";

   /** 
    * Parent id attribute id
    */
   public static final int ID_PARENT_ID = 8;
   /** 
    * Parent id attribute type
    */
   public static final int TYPE_PARENT_ID = Types.CHAR;
   /**
    * Parent id field name
    */
   public static final String NAME_PARENT_ID = "TMT_CHARGECODES.PARENT_ID";
   /**
    * Parent id property name
    */
   public static final String PROPERTY_PARENT_ID = "PARENT";
   
   /** 
    * Rec user attribute id
    */
   public static final int ID_REC_USER = 9; 
   /** 
    * Rec user attribute type
    */
   public static final int TYPE_REC_USER = Types.CHAR;
   /**
    * Record user field name
    */
   public static final String NAME_REC_USER = "TMT_CHARGECODES.REC_USER";
   
   
   /**
    * Rec status attribute id
    */
   public static final int ID_REC_STATUS = 10;
   /** 
    * Rec status attribute type
    */
   public static final int TYPE_REC_STATUS = Types.CHAR;
   /**
    * Record status field name
    */
   public static final String NAME_REC_STATUS = "TMT_CHARGECODES.REC_STATUS";
   
   /**
    * Rec datetime attribute id
    */
   public static final int ID_REC_DATETIME = 11;
   /** 
    * Rec datetime attribute type
    */
   public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
   /**
    * Record datetime field name
    */
   public static final String NAME_REC_DATETIME = "TMT_CHARGECODES.REC_DATETIME";
   
   /**
    * Billable attribute id
    */
   public static final int ID_BILLABLE = 12;
   /**
    * Billable attribute type
    */
   public static final int TYPE_BILLABLE = Types.SMALLINT;
   /**
    * Billable field name
    */
   public static final String NAME_BILLABLE = "TMT_CHARGECODES.BILLABLE";
   /**
    * Billable property name
    */
   public static final String PROPERTY_BILLABLE = "BILLABLE";  
   
   /**
    * Rank attribute id
    */
   public static final int ID_RANK = 13;  
   /**
    * Rank attribute type
    */
   public static final int TYPE_RANK = Types.VARCHAR;
   /**
    * Rank field name
    */
   public static final String NAME_RANK = "TMT_CHARGECODES.RANK";
   
   /**
    * Capital expense attribute id
    */
   public static final int ID_CAPITAL_EXPENSE = 14;  
   /**
    * Capital expense attribute type
    */
   public static final int TYPE_CAPITAL_EXPENSE = Types.SMALLINT;
   /**
    * Capital expense field name
    */
   public static final String NAME_CAPITAL_EXPENSE = "TMT_CHARGECODES.CAPITAL_EXPENSE";
   /**
    * Capital expense property name
    */
   public static final String PROPERTY_CAPITAL_EXPENSE = "FINANCIALCATEGORY";   
   
   /**
    * Associated charge code id id
    */
   public static final int ID_ASSOCIATE_CHARGECODE_ID = 15;  
   /**
    * Associated charge code id attribute type
    */
   public static final int TYPE_ASSOCIATE_CHARGECODE_ID = Types.CHAR;
   /**
    * Associated charged code id field name
    */
   public static final String NAME_ASSOCIATE_CHARGECODE_ID = "TMT_CHARGECODES.ASSOCIATE_CHARGECODE_ID";
   /**
    * Associated charged code id property name
    */
   public static final String PROPERTY_ASSOCIATE_CHARGECODE_ID = "ASSOCIATEDCHARGECODE";   
   
   /**
    * Description attribute id
    */
   public static final int ID_DESCRIPTION = 16;  
   /**
    * Description attribute type
    */
   public static final int TYPE_DESCRIPTION = Types.VARCHAR;
   /**
    * Description field name
    */
   public static final String NAME_DESCRIPTION = "TMT_CHARGECODES.DESCRIPTION";
   /**
    * Description property name
    */
   public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";   
   
   /**
    * Capital expense id attribute id
    */   
   public static final int ID_CAPITAL_EXPENSE_ID = 17;
   /**
    * Capital expense id attribute type
    */   
   public static final int TYPE_CAPITAL_EXPENSE_ID = Types.CHAR;
   /**
    * Capital expense id field name
    */   
   public static final String NAME_CAPITAL_EXPENSE_ID = "TMT_CHARGECODES.CAPITAL_EXPENSE_ID";
   
   /**
    * Stage id attribute id
    */
   public static final int ID_STAGE_ID = 18;  
   /**
    * Stage id attribute type
    */
   public static final int TYPE_STAGE_ID = Types.INTEGER;
   /**
    * Stage id field name
    */
   public static final String NAME_STAGE_ID = "TMT_CHARGECODES.STAGE_ID";
   /**
    * Stage id property name
    */
   public static final String PROPERTY_STAGE_ID = "STATE";   
   
   /**
    * External id attribute id
    */
   public static final int ID_EXTERNAL_IDENTIFIER = 19;
   /**
    * External id attribute type
    */   
   public static final int TYPE_EXTERNAL_IDENTIFIER = Types.VARCHAR;
   /**
    * External id field name
    */   
   public static final String NAME_EXTERNAL_IDENTIFIER = "TMT_CHARGECODES.EXTERNAL_IDENTIFIER";
   /**
    * External id property name
    */   
   public static final String PROPERTY_EXTERNAL_IDENTIFIER = "EXTERNALID";

   
   /** 
    * Array containing names of all the fields required.
    */
   private static final String[] FIELD_NAMES = {
         NAME_LEVEL_ID,
         NAME_TYPE_ID,
         NAME_MAX_RANK,
         NAME_CHILD_COUNT,
         NAME_DELETED_COUNT,
         NAME_ELEMENT_ID,
         NAME_ELEMENT_NAME,
         NAME_PARENT_ID,
         NAME_REC_USER,
         NAME_REC_STATUS,
         NAME_REC_DATETIME,
         NAME_BILLABLE,
         NAME_RANK,
         NAME_CAPITAL_EXPENSE,
         NAME_ASSOCIATE_CHARGECODE_ID,
         NAME_DESCRIPTION,
         NAME_CAPITAL_EXPENSE_ID,
         NAME_STAGE_ID,
         NAME_EXTERNAL_IDENTIFIER
   };
   
   private static final String ALL_FIELDS;
   
   private static final String TABLE_NAME = "TMT_CHARGECODES";
   
   
   /** 
    * Assigns values to static variables.
    */
   static {
      // Fill in containerMap
      containerMap.add(GenericChargeCode.class);
      // Registers the concrete containers that getFinalCondition resolves to type ids.
      containerMap.add(ChargeCode.class);
      containerMap.add(ChargeCodeCategory.class);
      
      // Fill in FIELDPROPERTYMAP.
      FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
      FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
      FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
      FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
      // The BILLABLE property maps to a boolean SQL expression over the column rather than the raw
      // column.
      FIELDPROPERTYMAP.put(PROPERTY_BILLABLE, 
            SqlUtil.getBooleanValue(NAME_BILLABLE, 1));
      // FINANCIALCATEGORY is compared as a character cast of the SMALLINT column.
      FIELDPROPERTYMAP.put(PROPERTY_CAPITAL_EXPENSE,
            SqlUtil.castAsChar(NAME_CAPITAL_EXPENSE, 2)); 
      FIELDPROPERTYMAP.put(PROPERTY_ASSOCIATE_CHARGECODE_ID, NAME_ASSOCIATE_CHARGECODE_ID); 
      FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
      FIELDPROPERTYMAP.put(PROPERTY_STAGE_ID, NAME_STAGE_ID);
      FIELDPROPERTYMAP.put(PROPERTY_EXTERNAL_IDENTIFIER, NAME_EXTERNAL_IDENTIFIER);

      // Builds the comma-separated select list in FIELD_NAMES order. The column indexes read in
      // getContainerType, decodeRow and decodeRelatedFields depend on this order, for example
      // TYPE_ID at 2 and ELEMENT_ID at 6.
      StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
      for (int i = 1; i < FIELD_NAMES.length; i++) {
          fieldcat.append(",");
          fieldcat.append(FIELD_NAMES[i]);
      }
      ALL_FIELDS = fieldcat.toString();
   }
   
   

   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
    */
   public String getTableName() {
      return TABLE_NAME;
   }

   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
    */
   public String getAllFields() {
      return ALL_FIELDS;
   }

   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
    */
   public String getPrimaryKey() {
      return NAME_ELEMENT_ID;
   }


   /**
    * Returns the container type corresponding to the 
    * data in the current row of the specified resultset.
    *
    * @param resultSet is the result set whose current row is scanned
    * for attribute columns.
    *
    * @return the type id of the container.
    * @throws SQLException was thrown by methods executed within
    * the scope of this method.
    */
   protected Integer getContainerType(ResultSet resultSet) throws SQLException {
      // Column 2 is TYPE_ID because FIELD_NAMES puts NAME_TYPE_ID second and ALL_FIELDS keeps that
      // order; reordering FIELD_NAMES changes which column is read here.
      int typeId = resultSet.getInt(2);
      return new Integer(typeId);
   }
   
   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKey(
    * com.ibm.rpm.framework.RPMObject)
    */
   public String getForeignKey(RPMObject object){
      /*
       * This is a implementation of abstract method.
       */
       if (object instanceof GenericChargeCode) {
           return ChargeCodeManager.NAME_PARENT_ID;
       }
       return null;
   }

   
   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFilter()
    */
   public String getFilter(){
      StringBuffer filter = new StringBuffer();
      filter.append(NAME_ELEMENT_ID).append(" IS NOT NULL AND ");
      // Rows marked 'D' in REC_STATUS are excluded from every query built on this filter.
      filter.append(NAME_REC_STATUS).append("!='D'");
      return filter.toString();
   }
   
   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager
    * #getFieldName(java.lang.String)
    */
   public String getFieldName(String property) {
      return (String) FIELDPROPERTYMAP.get(property);
   }

   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
    */
   protected String[] getFieldsNames() {
      return FIELD_NAMES;
   }

   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager
    *#getJoinCondition(com.ibm.rpm.framework.RPMObjectManager, 
    * java.lang.String, int, java.lang.String, java.lang.String)
    */
   protected JoinCondition getJoinCondition(RPMObjectManager otherManager, 
         String condition, int level, String containerName, String contextName)
         throws RPMException {
      
      String baseCondition = createBaseCondition(containerName, condition);
      JoinCondition joinCondition = new JoinCondition();
      if (otherManager == null) {
         joinCondition.setTableName(getTableName());
         joinCondition.setCondition(baseCondition.toString());
      } else if (otherManager instanceof ChargeCodeManager) {
         // When joining charge codes to charge codes, the result is the children of the rows that
         // match the base condition. This is expressed as PARENT_ID IN a subselect.
         StringBuffer where = new StringBuffer();
         where.append(NAME_PARENT_ID).append(" IN (");
         where.append("SELECT ").append(NAME_ELEMENT_ID);
         where.append(" FROM ").append(TABLE_NAME);           
         where.append(" WHERE ").append(baseCondition);
         joinCondition.setCondition(where.toString());
      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this, 
               otherManager, ExceptionUtil.JOIN);         
      }
     
      return joinCondition;
   }

   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager
    *#getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager, 
    * com.ibm.rpm.xpathparser.XPathContainer, java.lang.String)
    */
   public JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
         XPathContainer container, String contextName) throws RPMException {
      JoinCondition joinCondition = new JoinCondition();

      if (manager instanceof ChargeCodeManager) {
         // For a charge code parent, the subselect matches children whose PARENT_ID equals the
         // element id.
         joinCondition = JoinCondition.createSubSelect(NAME_ELEMENT_ID, 
               NAME_PARENT_ID, TABLE_NAME, getFinalCondition(container));
      } else if (manager instanceof FinancialManager) {
         joinCondition = JoinCondition.createSubSelect(
               "BUDGETS.CHARGECODE_ID", NAME_ELEMENT_ID, 
               TABLE_NAME, getFinalCondition(container));      
      } else if (manager instanceof TaskAssignmentManager) {
          // The costLaborCode field joins through the labor cost column. Any other field name
          // falls through to the labor revenue column.
          if ("costLaborCode".equalsIgnoreCase(container.getFieldName())) {
            joinCondition = JoinCondition.createSubSelect(
                  "TASK_ASSIGNMENTS.LABOR_COST_CC_ID", 
                  NAME_ELEMENT_ID, TABLE_NAME, getFinalCondition(container));               
          } else {
            joinCondition = JoinCondition.createSubSelect(
                  "TASK_ASSIGNMENTS.LABOR_REVENUE_CC_ID", 
                  NAME_ELEMENT_ID, TABLE_NAME, getFinalCondition(container));            
          } 
      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this,
               manager, ExceptionUtil.SUB_TABLE_JOIN);          
      }
     
      return joinCondition;
   }

   /**
    * Creates WHERE element of SQL select statement. The statement is based on
    * basic requirements and desired container.
    * 
    * @param containerName the desired container
    * @param otherCondition is additional condition appended to the result if exists
    * @return the resulting condition
    * @throws RPMException if none of container: ChargeCode, ChargeCodeCategory
    * or GenericChargeCode was sent
    */   
   private String createBaseCondition(String containerName, String otherCondition)
               throws RPMException {
      StringBuffer baseCondition = new StringBuffer();
      baseCondition.append(getFilter());
      int typeId = getTypeId(containerName);
      // A type id of 0 means GenericChargeCode, which matches every type, so no TYPE_ID clause is
      // added in that case.
      if (typeId != 0) {
         baseCondition.append(" AND ");
         baseCondition.append(NAME_TYPE_ID).append('=');
         baseCondition.append(typeId);
	  }
	  if(otherCondition != null) {
		baseCondition.append(" AND ").append(otherCondition);
      }     
      return baseCondition.toString();     
   }
   
   /**
    * Creates final Condition from another and class name.   
    * @param container has desired class and other condition   
    * @return the final condition. 
    */
   private String getFinalCondition(XPathContainer container) {
      SqlBuffer finalCondition = new SqlBuffer(getFilter());
      Collection typeIds = containerMap.getTypeIds(container.getType());
      // Restricts the subselect to the type ids registered in containerMap for the requested
      // container type.
      finalCondition.appendIn(NAME_TYPE_ID, typeIds);
      finalCondition.appendCondition(container.getCondition());   
      return finalCondition.toString();
   }
  
  /**
   * Returns type id.
   * 
   * @param containerName is short name of container for which type id is required
   * @return "type" of container within ChargeCode object family
   * @throws RPMException if none of ChargeCode, ChargeCodeCategory, 
   * or GenericChargeCode is sent.
   */
   private int getTypeId(String containerName) throws RPMException {
      int i;
      // The type ids 8 and 64 must match the cases in createContainer; otherwise rows that are
      // selected cannot be turned into containers.
      if (StringUtil.getShortClassName(ChargeCode.class).equalsIgnoreCase(containerName)) {
         i = 8;
      } else if (StringUtil.getShortClassName(ChargeCodeCategory.class).
            equalsIgnoreCase(containerName)) {
         i = 64;
      } else if (StringUtil.getShortClassName(GenericChargeCode.class).
            equalsIgnoreCase(containerName)) {
         i = 0;
      }else {
         // The container name is compared without regard to case.
         throw new RPMException("Unsupported container " + containerName);           
      }      
      return i;
   }   

   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
    */
   protected HashMap getPropertiesMap() {
      return FIELDPROPERTYMAP;
   }    
      
   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#
    * loadRelatedObjects(com.ibm.rpm.framework.RPMObject, 
    * com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext, 
    * com.ibm.rpm.framework.util.FieldValueMap, int, boolean)
    */
   protected RPMObject loadRelatedObjects(RPMObject rpmObject,
         RPMObjectScope rpmScope, MessageContext messageContext,
         FieldValueMap relatedFields, int index, boolean isDelta) 
         throws RPMException, SQLException, ParseException {
      if (rpmScope != null) {
         ChargeCodeScope chargeCodeScope = (ChargeCodeScope) rpmScope;
         RPMObjectScope parentScope = chargeCodeScope.getParent();
         // The parent is loaded only when not in delta mode. If PARENT_ID is null, the parent is
         // set to null explicitly.
         if (parentScope != null && !isDelta) {
            RPMObject parent = null;                          
            String parentID = (String) relatedFields.get(index, ID_PARENT_ID);
            if (parentID != null) {
               // The parent is always created as a ChargeCodeCategory, because only categories
               // hold children.
               parent = new ChargeCodeCategory(); 
               parent.setID(parentID);
               parent = loadByPrimaryKey(parent, parentScope, messageContext,
                     isDelta);
            } 
            rpmObject.setParent(parent); 
         }
         
         //associatedChargeCode
         if (rpmObject instanceof ChargeCode) {
            ChargeCode chargeCode = (ChargeCode) rpmObject;
            ChargeCodeScope associatedChargeCodeScope = 
               chargeCodeScope.getAssociatedChargeCode();
            ChargeCode associatedChargeCode = null;
            if (associatedChargeCodeScope != null) {
               String associatedID = (String) relatedFields.get(index, ID_ASSOCIATE_CHARGECODE_ID);
               // The placeholder carries the ID even when that ID is null, so in delta mode a null
               // association is still recorded as a delta.
               associatedChargeCode = new ChargeCode();
               associatedChargeCode.setID(associatedID);
               // in delta mode the associated charge code is not loaded, avoiding circular loading
               if (isDelta) {
                  chargeCode.deltaAssociatedChargeCode(associatedChargeCode);
               } else {
                  if (associatedID == null) {
                     associatedChargeCode = null;
                  } else {
                     associatedChargeCode = (ChargeCode) loadByPrimaryKey(associatedChargeCode,
                           associatedChargeCodeScope, messageContext, isDelta);
                     if (associatedChargeCode != null) {
                        // Links the loaded association back to this charge code so that both sides
                        // refer to each other.
                        associatedChargeCode.setAssociatedChargeCode(chargeCode);
                     }
                  }
                  chargeCode.setAssociatedChargeCode(associatedChargeCode);
               }
            }
            
            if (chargeCodeScope.isState()) {
               String stateID = (String) relatedFields.get(index, ID_STAGE_ID);
               ChargeCodeState state = new ChargeCodeState();
               state.setID(stateID);
               if (isDelta) {
                  chargeCode.deltaState(state);
               } else {
                  if (stateID == null) {
                     state = null;
                  } else {
                     RPMObjectManager manager = 
                             RPMManagerFactory.getInstance().getRPMObjectManager(ChargeCodeState.class);
                     state = (ChargeCodeState) manager.loadByPrimaryKey(state, null, messageContext, isDelta);
                  }
                  chargeCode.setState(state);
               }
            }
         } 
         
         // processing childs
         if (rpmObject instanceof ChargeCodeCategory) {
            ChargeCodeCategory chargeCodeCategory = (ChargeCodeCategory) rpmObject;
            ChargeCodeScope childrenScope = chargeCodeScope.getChildren();
            ArrayList childrenList;
            if (childrenScope == null) {
               // A null children scope clears the children rather than keeping the existing ones.
               chargeCodeCategory.setChildren(null);
            } else {
               Object[] arguments = new Object[1];
               arguments[0] = chargeCodeCategory.getID();
               childrenList = loadByForeignKey(chargeCodeCategory.getChildren(),
                     childrenScope, messageContext, this, arguments, null,
                     chargeCodeCategory.getContextName(),isDelta); 
               GenericChargeCode [] children = null;
               if (childrenList != null) {
                  int childrenCount = childrenList.size();
                  // An empty result is stored as null, not as an empty array.
                  if (childrenCount > 0) {
                     children = new GenericChargeCode [childrenCount];
                     childrenList.toArray(children);
                  }                  
               }
               chargeCodeCategory.setChildren(children);
            }
         }                
      }
      return rpmObject;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager
     * #decodeRow(java.sql.ResultSet, com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, 
            RPMObject pObject, boolean isDelta) throws RPMException, SQLException {
        GenericChargeCode genChargeCode = (GenericChargeCode) pObject;
        // Every index read in this method is the 1-based position of a column in FIELD_NAMES: 2 is
        // TYPE_ID, 6 ELEMENT_ID, 7 ELEMENT_NAME, 12 BILLABLE, 14 CAPITAL_EXPENSE, 16 DESCRIPTION,
        // 19 EXTERNAL_IDENTIFIER. Keep them in step with the array.
        String name = rs.getString(7);
        if (name != null) {
           // The name is trimmed before it is set, so padding stored in the column does not reach
           // the container.
           name = name.trim();
        }
        // In delta mode the ID is not set from the row, so the object keeps the ID it already
        // carries; only the changeable values are recorded as deltas.
        if (isDelta) {
           genChargeCode.deltaTypeID(new Integer(rs.getInt(2)));
           genChargeCode.deltaName(name);
           genChargeCode.deltaDescription(rs.getString(16));
           genChargeCode.deltaExternalID(rs.getString(19));
        } else {
           genChargeCode.setID(rs.getString(6));
           genChargeCode.assignTypeID(new Integer(rs.getInt(2)));
           genChargeCode.setName(name);
           genChargeCode.setDescription(rs.getString(16));
           genChargeCode.setExternalID(rs.getString(19));
        }
       
        if (genChargeCode instanceof ChargeCode) {
           ChargeCode chargeCode = (ChargeCode) genChargeCode;

           // getInt returns 0 for SQL NULL, so a null CAPITAL_EXPENSE is passed on as code 0.
           int financialCategoryCode = rs.getInt(14);
           FinancialCategory financialCategory = FinancialCategoryUtil.toFinancialCategory(financialCategoryCode);
           if (isDelta) {
              chargeCode.deltaBillable(new Boolean(rs.getBoolean(12)));
              chargeCode.deltaFinancialCategory(financialCategory);
           } else {
              chargeCode.setBillable(new Boolean(rs.getBoolean(12)));
              chargeCode.setFinancialCategory(financialCategory);             
           }
        }
        return pObject;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager
     * #decodeRelatedFields(java.sql.ResultSet, com.ibm.rpm.framework.util.FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, 
        FieldValueMap relatedFields, int index) throws SQLException {
        // Column indexes 8, 15 and 18 are PARENT_ID, ASSOCIATE_CHARGECODE_ID and STAGE_ID in
        // FIELD_NAMES order.
        String parentId = resultSet.getString(8);
        relatedFields.put(index, ID_PARENT_ID, parentId);
        String associatedId = resultSet.getString(15);
        relatedFields.put(index, ID_ASSOCIATE_CHARGECODE_ID, associatedId);
        int intStateId = resultSet.getInt(18);
        // getInt returns 0 for SQL NULL, so a stage id of 0 is treated the same as no stage and
        // stored as null; for example 6801 becomes "6801" and NULL becomes null.
        String stageId = intStateId == 0 ? null : String.valueOf(intStateId);
        relatedFields.put(index, ID_STAGE_ID, stageId);       
        return relatedFields;
    }
    
    
   /**
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager
    * #doDelete(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
    */
    protected void doDelete(RPMObject rpmObject,
            MessageContext messageContext) throws SQLException, RPMException {
        // default charge code Neither self updated nor self deleted
        if (GenericChargeCodeCheckpoint.DEFAULT_CHARGE_CODE_ID.contains(rpmObject.getID()))
                return;
        // The parent id is read before the stored procedure runs, while the row is still present.
        String parentId = 
            ManagerUtil.getParentId(this, rpmObject, messageContext, TABLE_NAME);
        SP_D_CHARGECODE(rpmObject.getID(), parentId, messageContext);   
    }
    
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(
     * com.ibm.rpm.framework.RPMObjectManager, java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager callingManager,
            String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // The "?" is bound to the parent id that loadByForeignKey passes as its argument, which
        // lists the children of a category.
        if (callingManager instanceof ChargeCodeManager) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            where.append(NAME_PARENT_ID);
            where.append("=?");
            joinCondition.setCondition(where.toString());
        } else if (callingManager instanceof FinancialModuleManager) {
            // extra where must be a condition on the ChargeCodes table.
            joinCondition = new JoinCondition();
            // extraWhere is used as the entire condition, so it must refer only to TMT_CHARGECODES
            // columns.
            joinCondition.setCondition(extraWhere);
            joinCondition.setTableName(getTableName());            
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, 
                  callingManager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }    

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager
     * #createContainer(int)
     */
    protected RPMObject createContainer(int typeId)  throws RPMException {   
        RPMObject object = null;
        switch (typeId) {
            case 8:
                object = new ChargeCode();
                break;
            case 64:
                object = new ChargeCodeCategory();
                break;
            default: {
                // Only ChargeCode (8) and ChargeCodeCategory (64) can be created;
                // GenericChargeCode has no type id of its own.
                RPMException e = new RPMException("TypeId " + typeId 
                      + " is not supported");
                throw e.log();
            }
        }
        return object;
    }
    
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager
     * #updateObject(com.ibm.rpm.framework.RPMObject, 
     * com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */    
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws RPMException, SQLException,
            ParseException {

        // default charge code Neither self updated nor self deleted
        if (GenericChargeCodeCheckpoint.DEFAULT_CHARGE_CODE_ID.contains(rpmObject.getID())) {
            return rpmObject;
        }

        GenericChargeCode genChargeCode = (GenericChargeCode) rpmObject;
        ChargeCodeScope scope = (ChargeCodeScope) rpmScope; 
        
        // update itself for name, description, type (for financial), billable
        // (for financial)
        conditionalSP_U_CHARGECODE(genChargeCode, scope, messageContext);
        // state id belongs to charge code itself, but it has its own storaging
        // procedure
        conditionalSP_U_CC_STAGE_ID(genChargeCode, scope, messageContext);
        
        if (scope != null){
            if (genChargeCode instanceof ChargeCode) {
                ChargeCode chargeCode = (ChargeCode) genChargeCode;
                updateAssociatedChargeCode(chargeCode, scope, messageContext);
            } else if (genChargeCode instanceof ChargeCodeCategory) {
                updateChildren((ChargeCodeCategory) genChargeCode, scope, messageContext); 
            }     
        }
        return genChargeCode;       
    }
    
    /**
     * Updates tuple in database representing charge code.
     * If some of following changes: description or name will be done.  
     * But if given object is category only parameters described above 
     * are allowed to change.
     * @param genChargeCode object which content will be updated
     * @param scope contains decisions about what should be updated
     * @param messageContext
     */
    private void conditionalSP_U_CHARGECODE(GenericChargeCode genChargeCode,
            ChargeCodeScope scope, MessageContext messageContext)
            throws SQLException, RPMException {
        // Categories have no category or billable setting, so 0 and false are sent in those slots.
        Integer financialCategoryCode = new Integer(0);
        Boolean billable = Boolean.FALSE;
        boolean willCall = genChargeCode.testDescriptionModified()
                || genChargeCode.testNameModified();

        if (genChargeCode instanceof ChargeCode) {
            ChargeCode chargeCode = (ChargeCode) genChargeCode;
            willCall = willCall
                    || chargeCode.testBillableModified()
                    || chargeCode.testFinancialCategoryModified();    
            // When any tracked field has changed, the procedure receives every value: unchanged
            // values are resent as well, and a null billable value is sent as false.
            if (willCall) {
                FinancialCategory financialCategory = chargeCode.getFinancialCategory();
                financialCategoryCode = FinancialCategoryUtil.toDBCode(financialCategory);
                Boolean bill = chargeCode.getBillable();
                if (bill != null) {
                    billable = bill;
                } 
            }
        } 
        
        if (willCall) {
            String iD = genChargeCode.getID();
            String name = genChargeCode.getName();
            String description = genChargeCode.getDescription();          
            SP_U_CHARGECODE(iD, name, description, financialCategoryCode, 
                    billable, messageContext);            
        }
    }
    
    /**
     * This scope of update is for genChargeCode.  It is different from others
     * becouse of storeging procedure.
     * @param genChargeCode
     * @param scope
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void conditionalSP_U_CC_STAGE_ID(GenericChargeCode genChargeCode,
            ChargeCodeScope scope, MessageContext messageContext)
            throws SQLException, RPMException {
        String thisID = null;
        Integer stateID = null;
        
        String externalID = null;
        // A change to the external id alone is enough to call the stage procedure, even for a
        // category or when there is no scope.
        boolean willCall = genChargeCode.testExternalIDModified();

        if (genChargeCode instanceof ChargeCode && scope != null) {
            ChargeCode chargeCode = (ChargeCode) genChargeCode;
            if (scope.isState()) {
                ChargeCodeState state = chargeCode.getState();
                if (state != null) {
                    String stateIDstr = state.getID();
                    if (stateIDstr != null) {
                        // Integer.valueOf throws NumberFormatException when the stage ID is not
                        // numeric.
                        stateID = Integer.valueOf(stateIDstr);
                    }
                }
                willCall = willCall || chargeCode.testStateModified();
            }
        }
        
        if (willCall) {
            thisID = genChargeCode.getID();
            if (stateID == null) {
                // Whenever the procedure runs without a stage id, stage 6801 is sent. This
                // includes a change to the external id only.
                stateID = new Integer(6801); //"Default" state id
            }
            externalID = genChargeCode.getExternalID();
            SP_U_CC_STAGE_ID(thisID, stateID, externalID, messageContext);
        }
    }    

    /**
     * @param chargeCode
     * @param scope
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void updateAssociatedChargeCode(ChargeCode chargeCode,
            ChargeCodeScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        ChargeCode associatedChargeCode = chargeCode.getAssociatedChargeCode();
        ChargeCodeScope associatedChargeCodeScope = scope.getAssociatedChargeCode();
        if (associatedChargeCodeScope != null 
                && chargeCode.testAssociatedChargeCodeModified()) {
            String thisID = chargeCode.getID();
            String associatedID = null;
            if (associatedChargeCode != null) {  
                associatedID = associatedChargeCode.getID(); 
                // Links the association back to this charge code before the database check. The
                // in-memory link is kept even when the update is skipped.
                associatedChargeCode.setAssociatedChargeCode(chargeCode);

                // skip the update when the stored association is already the same
                if (associatedID != null) {
                   String dbAssociatedId = ChargeCodeManager.getAssociatedId(chargeCode.getID(), messageContext);
                   if (associatedID.equals(dbAssociatedId)) {
                      return; 
                   }
                }
            } 
            // A null associatedID is passed through to the procedure. This is the path taken when
            // the association is removed.
            SP_U_ASS_CC(thisID, associatedID, messageContext);
        }
    }    

    /**
    * Return only associated charge code by input parameter id.
    */
    private static String getAssociatedId(String id, MessageContext msgCtx) throws SQLException {
       Connection connection = null;
       ResultSet resultSet = null;
       String associatedId = null;
       StringBuffer statementText = new StringBuffer("SELECT "); 
       statementText.append(ChargeCodeManager.NAME_ASSOCIATE_CHARGECODE_ID);
       statementText.append(" FROM ");
       statementText.append(ChargeCodeManager.TABLE_NAME);
       statementText.append(" WHERE ");             
       statementText.append(ChargeCodeManager.NAME_ELEMENT_ID).append("=?");
       logger.debug(statementText);
    
      try {
          connection = Manager.getConnection(msgCtx);
          // Makes 'READ UNCOMMITTED' statement.
          String fullStatementText = Manager.makeStatementUncommitedRead(
                statementText.toString(), connection);

          PreparedStatement statement = connection.prepareStatement(
             fullStatementText, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
          statement.setString(1, id);

          resultSet = statement.executeQuery();
          // Assumes the id matches a row: if next() returns false, getString(1) throws
          // SQLException rather than returning null, and the update that depends on this lookup is
          // aborted.
          resultSet.next();
          associatedId = resultSet.getString(1); 
      } finally {
          Manager.close(msgCtx, resultSet);
          Manager.releaseConnection(msgCtx, connection);
      }
      return associatedId;
   } 
       
    /**
     * Updates table representing chargeCodeCategory with id given as parameter.
     * Method should be run only if some children are added, removed or updated.
     * @param category
     * @param scope
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void updateChildren(ChargeCodeCategory category, ChargeCodeScope scope,
            MessageContext messageContext) throws RPMException, SQLException,
            ParseException {
        GenericChargeCode [] children = category.getChildren();
        ChargeCodeScope childrenScope = scope.getChildren();
        // The generic child update returns the resulting array, and that array replaces the
        // category's children.
        children = (GenericChargeCode[])
           updateChildren(category, children, childrenScope, messageContext, GenericChargeCode.class);
        category.setChildren(children);
    }    

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager
     * #createObject(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
         throws SQLException, RPMException, ParseException {
         // The procedure returns the new element id, and that id is assigned to the object.
         rpmObject.setID(SP_I_CHARGECODE((GenericChargeCode) rpmObject,
            messageContext));
    }     

 
    /**
     * This method executes database operation of inserting the 
     * GenericChargeCode object.
     * 
     * @param object the GenericChargeCode being inserted
     * @param messageContext the message context
     * @return new database ID
     * @throws SQLException thrown if errors appear at calling stored procedure
     * @throws RPMException thrown if not implemented object was send as argument
     */
    private String SP_I_CHARGECODE(GenericChargeCode object, MessageContext messageContext)
                   throws SQLException, RPMException {
       
    	Object[] args = new Object[4];
    	args[0] = object.getName(); // c_name
    	// A charge code without a parent is inserted with a null parent id.
    	if(object.getParent() != null){
    		args[1] = object.getParent().getID(); // c_parent_id
		}
    	args[2] = object.retrieveTypeID(); // chargecode type
    	args[3] = getUser(messageContext).getID(); // userId
        String name = "SP_I_CHARGECODE",
        elementId =  executeProcedure(messageContext, name, args);       
     
        return elementId;
    }    
    
    /**
     * Executes database operation for updating values of GenericChargeCode.
     * @param iD object that target be updated.
     * @param name new name for object
     * @param description new description
     * @param financialCategoryCode actually considers if chargecode is 
     * capital expense or operational expense.
     * @param billable contains if charge code is billable. It can have values
     * true or false.
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_U_CHARGECODE(String iD, String name, String description, 
            Integer financialCategoryCode, Boolean billable, 
            MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[6];
        args[0] = iD;
        args[1] = name;
        args[2] = description;
        args[3] = financialCategoryCode;
        args[4] = billable;
        args[5] = getUser(messageContext).getID();
        
        executeProcedure(messageContext, "SP_U_CHARGECODE", args);
    }
    
    /**
     * Executes database transaction.
     * @param thisID object that target be updated.
     * @param stateID new id of state
     * @param externalID new id from external system
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_U_CC_STAGE_ID(String thisID, Integer stateID,
            String externalID, MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[4];
        args[0] = thisID;
        args[1] = stateID;
        args[2] = externalID;
        args[3] = getUser(messageContext).getID();
        
        executeProcedure(messageContext, "SP_U_CC_STAGE_ID", args);        
    } 
    
    /**
     * Executes database transaction.
     * @param thisID object that target be updated.
     * @param associatedID new associated id.
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */    
    private void SP_U_ASS_CC(String thisID, String associatedID,
            MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[3];
        args[0] = thisID;
        args[1] = associatedID;
        args[2] = getUser(messageContext).getID();
        
        executeProcedure(messageContext, "SP_U_ASS_CC", args);       
    }
    
    /**
     * Executes database delete transaction,
     * @param id object that target be deleted.
     * @param parentId id of the parent charge code.
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_D_CHARGECODE(String id, String parentId,
            MessageContext messageContext)throws SQLException, RPMException {
        Object[] args = new Object[4];
        args[0] = id; // chargecode id
        args[1] = parentId; // parentId
        // A fixed "X" is passed as the third procedure argument.
        args[2] = "X";
        args[3] = getUser(messageContext).getID(); // userId
        
        executeProcedure(messageContext, "SP_D_CHARGECODE", args);
    }
 }
