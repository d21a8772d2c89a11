package com.ibm.rpm.financial.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This class represents business logic for ProjectReconciliationStatus rpm object. This object serves as
 * a container of Reconciliation flag status of projects.
 */
public class ProjectReconciliationStatusManager extends AbstractRPMObjectManager {
	
   /**
    * Field/property mapping.
    */
   private static final HashMap FIELDPROPERTYMAP =
      new HashMap();

   /**
    * Set of containers (XPathes defining data in JoinConditions), which entity
    * uses for computing its changes and create messages.
    */
   private static final HashSet CONTAINERS = new HashSet();

   /** Identifier of PROJECTID field.*/
   public static final int ID_PROJECT_ID = 1;
   /** Data type of PROJECTID field.*/
   public static final int TYPE_PROJECT_ID = 1;
   /** Database column name of PROJECTID field.*/
   public static final String NAME_PROJECT_ID = "PROJECT_DETAILS.PROJECT_ID";
   /** Custom property name of PROJECTID field.*/
   public static final String PROPERTY_PROJECT_ID = "ID";

   /** Identifier of RECON_FLAG field.*/
   public static final int ID_RECON_FLAG = 2;
   /** Data type of RECON_FLAG field.*/
   public static final int TYPE_RECON_FLAG = 5;
   /** Database column name of RECON_FLAG field.*/
   public static final String NAME_RECON_FLAG = "PROJECT_DETAILS.RECON_FLAG";
   /** Custom property name of RECON_FLAG field.*/
   public static final String PROPERTY_RECON_FLAG = "PROJECTSYNCHRONIZED";

   /** Represents name of table associated with class.*/
   public static final String TABLE_NAME = "PROJECT_DETAILS";

   /**
    * This array will contain names of database columns from table
    * mapped to this manager. It can contain names from multiple tables, if
    * they are joined. Names of tables will be separated from name of columns by
    * fullstop. In case of having multiple tables, will be added table name
    * to field as prefix, separated by fullstop. Example:
    * tableName.fieldName.
    */
   private static final String[] FIELD_NAMES =
         {
            NAME_PROJECT_ID,
            NAME_RECON_FLAG            
         };
   /**
    * This string will contain all field names, added inline in one string
    * for better performance. It can contain names from multiple tables,
    * if they are joined. Names of tables will be separated from name of
    * columns by fullstop. In case of having multiple tables, will be added
    * table name to field as prefix, separated by fullstop. Example:
    * tableName.fieldName.
    */
   private static final String ALL_FIELDS;
   
   static {
      // set containers
      String [] objs = new String [CONTAINERS.size()];
      // CONTAINERS is never filled in this class, so this array is empty and the loop below
      // registers no container with the factory.
      CONTAINERS.toArray (objs);
      for (int i = 0; i < objs.length; i ++) {
         RPMManagerFactory.getInstance ().addContainerToMap (objs[i],
                                                             ProjectReconciliationStatusManager.class);
      }

      // set field-property map
      FIELDPROPERTYMAP.put (PROPERTY_PROJECT_ID, NAME_PROJECT_ID);
      // The flag property maps to a boolean expression built from the column rather than the bare
      // column name, so filtering on PROJECTSYNCHRONIZED goes through SqlUtil's conversion of
      // RECON_FLAG.
      FIELDPROPERTYMAP.put (PROPERTY_RECON_FLAG, SqlUtil.getBooleanValue(NAME_RECON_FLAG, 0));     

      // initialize static field - all fields in one string (improves performance)
      StringBuffer fieldCatalog = new StringBuffer(FIELD_NAMES[0]);
      // Starts at index 1 because the buffer already holds the first name; with the two fields
      // here the result is "PROJECT_DETAILS.PROJECT_ID,PROJECT_DETAILS.RECON_FLAG". FIELD_NAMES
      // must never be empty, or reading index 0 fails during class initialization.
      for (int i = 1; i < FIELD_NAMES.length; i++) {
         fieldCatalog.append(",");
         fieldCatalog.append(FIELD_NAMES[i]);
      }
      // ALL_FIELDS is final, so it has to be assigned exactly once here, after FIELD_NAMES is set.
      ALL_FIELDS = fieldCatalog.toString();
   }
  
   /**@see RPMObjectManager#getTableName()*/
   public String getTableName() {
      return TABLE_NAME;
   }
   
   /**
    * This method returns String[] with list of field names.
    * Names may be prefixed with table name, if are loaded using join.
    *
    * @return list of field names
    */
   protected String [] getFieldsNames () {
      return FIELD_NAMES;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.rpm.framework.RPMObjectManager#getAllFields()
    */
   protected String getAllFields () {
      return ALL_FIELDS;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.rpm.framework.RPMObjectManager#getPrimaryKey()
    */
   public String getPrimaryKey () {
      // The project id is the key, so there is at most one reconciliation status per project row.
      return NAME_PROJECT_ID;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.rpm.framework.RPMObjectManager#getPropertiesMap()
    */
   protected HashMap getPropertiesMap () {
      return FIELDPROPERTYMAP;
   }

   /*
    * (non-Javadoc)
    * @see
    * com.ibm.rpm.framework.RPMObjectManager#getJoinCondition(com.ibm.
    * rpm.framework.RPMObjectManager, com.ibm.rpm.xpathparser.XPathContainer,
    * java.lang.String)
    */
   public JoinCondition getJoinCondition (RPMObjectManager containerManager,
                                          XPathContainer container,
                                          String propertyName)
                                                               throws RPMException {

      JoinCondition joinCondition = null;

      // A null container means this object is queried on its own, so the condition names only the
      // table and carries an empty where clause.
      if (containerManager == null) {
         //object is top container
         joinCondition = new JoinCondition ();
         joinCondition.setTableName (getTableName());
         // The buffer stays empty, so the top-level condition places no restriction on
         // PROJECT_DETAILS rows.
         StringBuffer where = new StringBuffer ();
         joinCondition.setCondition (where.toString ());

      } else if (containerManager instanceof WbsManager) {

         joinCondition = new JoinCondition ();

         // Under a WBS element, the status row is tied by matching TMT_WBS.ELEMENT_ID against
         // PROJECT_DETAILS.PROJECT_ID through a sub-select.
         joinCondition.appendSubSelect (
            "TMT_WBS.ELEMENT_ID",
            NAME_PROJECT_ID,
            getTableName (),
            null);

      } else {

         // Only WBS and top-level access are supported; any other container is handed to the
         // unsupported-join handler, and null is returned if that handler does not throw.
         ExceptionUtil.handleUnsupportedJoinCondition (this,
                                                       containerManager,
                                                       ExceptionUtil.JOIN);
      }

      return joinCondition;
   }
      
   /*
    * (non-Javadoc)
    * @see
    * com.ibm.rpm.framework.RPMObjectManager#getSubTableJoinCondition(com.ibm
    * .rpm.framework.RPMObjectManager,
    * com.ibm.rpm.xpathparser.XPathContainer, java.lang.String)
    */
   public JoinCondition getSubTableJoinCondition (RPMObjectManager subTableManager,
                                                  XPathContainer container,
                                                  String propertyName)
                                                                      throws RPMException {

      JoinCondition joinCondition = null;

      // Same WBS sub-select as in getJoinCondition; unlike that method, there is no top-level
      // branch, so a null manager falls through to the unsupported-join handler.
      if (subTableManager instanceof WbsManager) {

         joinCondition = new JoinCondition ();

         joinCondition.appendSubSelect (
                  "TMT_WBS.ELEMENT_ID",
            NAME_PROJECT_ID,
            getTableName (),
            null);

      } else {

         ExceptionUtil.handleUnsupportedJoinCondition (this,
                                                       subTableManager,
                                                       ExceptionUtil.JOIN);
      }

      return joinCondition;
   }
      
   /*
    * (non-Javadoc)
    * @see
    * com.ibm.rpm.framework.AbstractRPMObjectManager#createContainer(int)
    */
   protected RPMObject createContainer (int containerId)
      throws RPMException {
      // No child containers are defined for this object, so null is always returned.
      return null;
   }

   /**
    * Returns the passed rpmObject unchanged; no data is read from the row.
    *
    * @param  rs          ResultSet, from which will be data taken
    * @param  rpmObject   object, to which will be row assigned
    * @param  delta       whether only changed data is requested
    * @return Assigned object.
    *
    * @throws  RPMException throws when an error occured
    * @throws  SQLException thrown when a database access error occurs
    * @throws  ParseException - if the beginning of the specified string cannot
    *           be parsed
    */
   protected RPMObject decodeRow (
      ResultSet rs,
      RPMObject rpmObject,
      boolean delta) throws RPMException, SQLException, ParseException {         

			// The row is never read, so neither the id nor the flag is copied into the object
			// here.
			return rpmObject;
      
   }

   /**
    * Creation is accepted without error but writes nothing to PROJECT_DETAILS.
    */
   public void createObject (
			RPMObject rpmObject, 
			MessageContext messageContext)
										 throws RPMException, SQLException, ParseException {		
		//do nothing
	}

	/**
	 * Updates are accepted but nothing is persisted; the same object is returned whatever the
	 * scope.
	 */
	public RPMObject updateObject (
			RPMObject rpmObject, 
			RPMObjectScope scope,
			MessageContext messageContext)
			throws RPMException, SQLException, ParseException {
	
		return rpmObject;
	}

	protected void doDelete (
         RPMObject rpmObject, 
         MessageContext messageContext)
                         throws RPMException, SQLException, ParseException {
		// Deletion is always rejected through the no-delete handler, unlike create and update,
		// which are silently ignored.
		ExceptionUtil.handleNoDelete (this, rpmObject);
	}
}
