/*
 * Stores and loads CrossChargeFinancials containers as rows of the ASSET_CROSS_CHARGE table, each
 * row tying an asset to a project or client with a quantity, charge type, dates, unit price and
 * three estimated amounts. Two static blocks register the container class with RPMManagerFactory
 * and build the property-to-column map and the comma-joined column list. Reading is split into
 * three steps: decodeRow copies the scalar columns, decodeRelatedFields keeps the asset,
 * project/client and charge type IDs in a FieldValueMap, and loadRelatedObjects turns those IDs
 * into objects as far as the scope asks. Writes go only through stored procedures. createObject
 * fills defaults and takes the new ID from SP_A_ASSET_PROJECT, doDelete calls SP_UA_ASSET_PROJECT,
 * and updateObject calls SP_U_ASSET_CROSS_CHARGE and SP_U_ASSET_TIMEPHASE depending on which
 * fields were modified.
 */
package com.ibm.rpm.asset.managers;

import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.asset.scope.CrossChargeFinancialsScope;
import com.ibm.rpm.clientcostcenters.containers.AbstractCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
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
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Manager for the single container type CrossChargeFinancials; the join methods let asset, client
 * and WBS queries filter through this table by its ASSET_ID or PROJECT_CLIENT_ID column.
 */
public class AssetCrossChargeManager extends AbstractRPMObjectManager
{
    
    /**
     * Used by createObject as both the ID and the value of the ChargeType it creates when the
     * container has none.
     */
    public final static String DEFAULT_CHARGE_TYPE = "6601";
    /**
     * Property name to qualified column name, returned by getPropertiesMap; ASSET_ID,
     * PROJECT_CLIENT_ID and the three REC_ columns have no property entry.
     */
    private final static HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Holds one class name, filled in the first static block and handed to the factory there.
     */
    private final static HashSet CONTAINERS = new HashSet();

    /**
     * Each ID_ constant equals the one-based position of its column in FIELD_NAMES, and decodeRow
     * and decodeRelatedFields read result set columns by these same literal positions, so
     * reordering FIELD_NAMES means changing those reads too.
     */
    public static final int ID_CROSS_CHARGE_ID = 1;
    public static final int TYPE_CROSS_CHARGE_ID = 1;
    /**
     * "ID" is the container property backed by the primary key column.
     */
    public static final String NAME_CROSS_CHARGE_ID = "ASSET_CROSS_CHARGE.CROSS_CHARGE_ID";
    public static final String PROPERTY_CROSS_CHARGE_ID = "ID";

    public static final int ID_ASSET_ID = 2;
    public static final int TYPE_ASSET_ID = 1;
    public static final String NAME_ASSET_ID = "ASSET_CROSS_CHARGE.ASSET_ID";

    public static final int ID_PROJECT_CLIENT_ID = 3;
    public static final int TYPE_PROJECT_CLIENT_ID = 1;
    public static final String NAME_PROJECT_CLIENT_ID = "ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID";

    public static final int ID_QUANTITY = 4;
    public static final int TYPE_QUANTITY = 3;
    public static final String NAME_QUANTITY = "ASSET_CROSS_CHARGE.QUANTITY";
    public static final String PROPERTY_QUANTITY = "QUANTITY";

    public static final int ID_ASSET_CHARGE_TYPE = 5;
    public static final int TYPE_ASSET_CHARGE_TYPE = 4;
    public static final String NAME_ASSET_CHARGE_TYPE = "ASSET_CROSS_CHARGE.ASSET_CHARGE_TYPE";
    /**
     * Maps the container's ChargeType property to the column that decodeRelatedFields reads at
     * position 5 and loadRelatedObjects resolves into a ChargeType object.
     */
    public static final String PROPERTY_ASSET_CHARGE_TYPE = "ChargeType";

    public static final int ID_START_DATE = 6;
    public static final int TYPE_START_DATE = 91;
    public static final String NAME_START_DATE = "ASSET_CROSS_CHARGE.START_DATE";
    public static final String PROPERTY_START_DATE = "startDate";

    public static final int ID_FINISH_DATE = 7;
    public static final int TYPE_FINISH_DATE = 91;
    public static final String NAME_FINISH_DATE = "ASSET_CROSS_CHARGE.FINISH_DATE";
    public static final String PROPERTY_FINISH_DATE = "finishDate";

    public static final int ID_UNIT_PRICE = 8;
    public static final int TYPE_UNIT_PRICE = 3;
    public static final String NAME_UNIT_PRICE = "ASSET_CROSS_CHARGE.UNIT_PRICE";
    /**
     * The UNIT_PRICE column is exposed under the property name "Cost", which is why decodeRow
     * fills it through setCost and deltaCost.
     */
    public static final String PROPERTY_UNIT_PRICE = "Cost";
    
    public static final int ID_ESTIMATED_BUDGET = 9;
    public static final int TYPE_ESTIMATED_BUDGET = 3;
    public static final String NAME_ESTIMATED_BUDGET = "ASSET_CROSS_CHARGE.ESTIMATED_BUDGET";
    public static final String PROPERTY_ESTIMATED_BUDGET = "estimatedBudget";
    
    public static final int ID_ESTIMATED_ACTUAL = 10;
    public static final int TYPE_ESTIMATED_ACTUAL = 3;
    public static final String NAME_ESTIMATED_ACTUAL = "ASSET_CROSS_CHARGE.ESTIMATED_ACTUAL";
    public static final String PROPERTY_ESTIMATED_ACTUAL = "estimatedActual";
    
    public static final int ID_ESTIMATED_PAID = 11;
    public static final int TYPE_ESTIMATED_PAID = 3;
    public static final String NAME_ESTIMATED_PAID = "ASSET_CROSS_CHARGE.ESTIMATED_PAID";
    public static final String PROPERTY_ESTIMATED_PAID = "estimatedPaid";

    public static final int ID_REC_USER = 12;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "ASSET_CROSS_CHARGE.REC_USER";

    public static final int ID_REC_STATUS = 13;
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "ASSET_CROSS_CHARGE.REC_STATUS";

    public static final int ID_REC_DATETIME = 14;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "ASSET_CROSS_CHARGE.REC_DATETIME";

    static{
        // Registering in a static block means the factory learns that CrossChargeFinancials
        // belongs to this manager as soon as the class is loaded; the set is copied to an array so
        // the loop can walk it by index.
        CONTAINERS.add(CrossChargeFinancials.class.getName());
        Class cl = AssetCrossChargeManager.class;
        String[] objs = new String[CONTAINERS.size()]; 
        CONTAINERS.toArray(objs);
        for (int i=0; i< objs.length;i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],cl);
        }
        // Only these nine properties can be translated to columns through getPropertiesMap.
        FIELDPROPERTYMAP.put(PROPERTY_CROSS_CHARGE_ID, NAME_CROSS_CHARGE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_QUANTITY, NAME_QUANTITY);
        FIELDPROPERTYMAP.put(PROPERTY_ASSET_CHARGE_TYPE, NAME_ASSET_CHARGE_TYPE);
        FIELDPROPERTYMAP.put(PROPERTY_START_DATE, NAME_START_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_FINISH_DATE, NAME_FINISH_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_UNIT_PRICE, NAME_UNIT_PRICE);
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_BUDGET, NAME_ESTIMATED_BUDGET);
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_ACTUAL, NAME_ESTIMATED_ACTUAL);
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_PAID, NAME_ESTIMATED_PAID);
    }

    /**
    * Returns table name for class.
    *@return java.lang.String - tableName
    */
    public String getTableName()
    {
        // Same literal as TABLE_NAME; the join methods and getForeignKeyCondition use this method
        // to name the table in their SQL.
        return "ASSET_CROSS_CHARGE";
    }

    private static final String TABLE_NAME = "ASSET_CROSS_CHARGE";
    /**
     * The order here fixes the column order of ALL_FIELDS and must agree with the ID_ constants
     * and the literal column positions read in decodeRow and decodeRelatedFields.
     */
    private static final String[] FIELD_NAMES =
    {
            NAME_CROSS_CHARGE_ID, NAME_ASSET_ID, NAME_PROJECT_CLIENT_ID,
            NAME_QUANTITY, NAME_ASSET_CHARGE_TYPE, NAME_START_DATE,
            NAME_FINISH_DATE, NAME_UNIT_PRICE, NAME_ESTIMATED_BUDGET,
            NAME_ESTIMATED_ACTUAL, NAME_ESTIMATED_PAID,
            NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME          };
    /**
     * Assigned exactly once, in the static block below, which can read FIELD_NAMES because static
     * initializers run in textual order and the array is declared above it.
     */
    private static final String ALL_FIELDS;

    /**
    * Get array of fields names.
    * @return java.lang.String[] - Array of fields names
    */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
    * Get the string with all fields names.
    *@return java.lang.String - fields names
    */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    static
    {
        // Seeding the buffer with the first name and prefixing every later name with a comma gives
        // a list with no leading or trailing comma, for example
        // "ASSET_CROSS_CHARGE.CROSS_CHARGE_ID,ASSET_CROSS_CHARGE.ASSET_ID,..." through
        // REC_DATETIME, fourteen names in all.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    /**
    * Get the primary key for table
    * @return java.lang.String - primary key
    */
    public String getPrimaryKey()
    {
        // The primary key is the qualified CROSS_CHARGE_ID column, the same column decodeRow reads
        // at position 1 as the container ID.
        return NAME_CROSS_CHARGE_ID;
    }

    /**
    * @param resultSet the resultset to load the object from
    * @return Container type ID for resulting object
    */
    protected Integer getContainerType(ResultSet resultSet)
        throws RPMException, SQLException
    {
        // Always 0 whatever the row holds, since there is one container type and createContainer
        // ignores the type ID anyway.
        return new Integer(0);
    }

    /**
    * get the map relation property name <=> database field name
    * @return Map name<=>label
    */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }
    
    /**
    * Container class names for this manager
    * @return list of class names
    */
    protected HashSet getValidContainerNames()
    {
        return CONTAINERS;
    }

    /**
    * Creates new container entity obj
    * @return new instance of container
    */
    protected RPMObject createContainer(int typeId)
        throws RPMException
    {
        // typeId is not consulted; every row becomes a CrossChargeFinancials.
        return new com.ibm.rpm.asset.containers.CrossChargeFinancials();
    }

    /**
    * Create new entity in db for given object
    * @param rpmObject container object of specific type
    * @param messageContext message context
    */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
        throws SQLException, RPMException, java.text.ParseException
    {
        // The defaults below only fill empty fields on the container itself; SP_A_ASSET_PROJECT
        // receives just the parent ID, cost center ID, a code chosen from the cost center type and
        // the user ID.
        com.ibm.rpm.asset.containers.CrossChargeFinancials pObject = (com.ibm.rpm.asset.containers.CrossChargeFinancials)rpmObject;
        // Each numeric field left null becomes 0.0, so later reads of cost and the estimated
        // amounts do not meet a null Double.
        if (pObject.getCost() == null)
        {
            pObject.setCost(new Double(0.0));
        }
        if (pObject.getEstimatedBudget() == null)
        {
            pObject.setEstimatedBudget(new Double(0.0));
        }
        if (pObject.getEstimatedActual() == null)
        {
            pObject.setEstimatedActual(new Double(0.0));
        }
        if (pObject.getEstimatedPaid() == null)
        {
            pObject.setEstimatedPaid(new Double(0.0));
        }
        if (pObject.getStartDate() == null)
        {
            // Both missing dates are filled from DateUtil.getCalendarInstance(), giving start and
            // finish the same calendar value when neither was supplied.
            pObject.setStartDate(DateUtil.getCalendarInstance());
        }
        if (pObject.getFinishDate() == null)
        {
            pObject.setFinishDate(DateUtil.getCalendarInstance());
        }
        if (pObject.getQuantity() == null) 
        {
            pObject.setQuantity(new Double (0.0));
        }
        // A missing charge type becomes a new ChargeType carrying DEFAULT_CHARGE_TYPE as both ID
        // and value; it is not loaded from the charge type manager here.
        if (pObject.getChargeType() == null)
        {
            ChargeType chargeType = new ChargeType();
            chargeType.setID(DEFAULT_CHARGE_TYPE);
            chargeType.setValue(DEFAULT_CHARGE_TYPE);
            pObject.setChargeType(chargeType);
        }
    	// The string returned by the procedure becomes the container ID, so the parent and the
    	// cost center, with its type ID, must be set before this call or the argument building
    	// dereferences null.
    	pObject.setID(SP_A_ASSET_PROJECT(pObject, messageContext));    	
    }

    /**
     * Copies the scalar columns at positions 1, 4 and 6 to 11; the asset, project/client and
     * charge type columns at 2, 3 and 5 are handled by decodeRelatedFields and loadRelatedObjects,
     * and REC_ columns are ignored. By JDBC rules getDouble returns 0 for an SQL NULL, so an empty
     * numeric column arrives as 0.0. When isDelta is true the delta setters receive the same
     * values in place of the plain setters.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
        throws RPMException, SQLException, java.text.ParseException
    {
        CrossChargeFinancials pObject = (CrossChargeFinancials) rpmObject;
        pObject.setID(rs.getString(1));
        if (isDelta)
        {
            pObject.deltaQuantity(new Double(rs.getDouble(4)));
            pObject.deltaStartDate(Manager.getCalendar(rs, 6));
            pObject.deltaFinishDate(Manager.getCalendar(rs, 7));
            pObject.deltaCost(new Double(rs.getDouble(8)));
            pObject.deltaEstimatedBudget(new Double(rs.getDouble(9)));
            pObject.deltaEstimatedActual(new Double(rs.getDouble(10)));
            pObject.deltaEstimatedPaid(new Double(rs.getDouble(11)));
        }
        else
        {
            pObject.setQuantity(new Double(rs.getDouble(4)));
            pObject.setStartDate(Manager.getCalendar(rs, 6));
            pObject.setFinishDate(Manager.getCalendar(rs, 7));
            pObject.setCost(new Double(rs.getDouble(8)));
            pObject.setEstimatedBudget(new Double(rs.getDouble(9)));
            pObject.setEstimatedActual(new Double(rs.getDouble(10)));
            pObject.setEstimatedPaid(new Double(rs.getDouble(11)));
        }
        
        return pObject;
    }

    /**
    * Delete entity in db for given object.
    * @param rpmObject container object of specific type
    */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException, SQLException, java.text.ParseException
    {
        // A null object is ignored; otherwise the container needs a parent and a cost center with
        // a type ID, as the procedure arguments are taken from them.
        if (rpmObject != null)
        {
    		SP_UA_ASSET_PROJECT((CrossChargeFinancials)rpmObject, messageContext);
        }
    }

    /**
     * Produces the condition "ASSET_CROSS_CHARGE.ASSET_ID = ?" on this table, and with sCondition
     * "X" the result is "ASSET_CROSS_CHARGE.ASSET_ID = ? AND X".
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String sCondition, String contextName)
        throws RPMException
    {
        // Any manager other than AssetManager is reported to ExceptionUtil as an unsupported
        // foreign key join; after that call the code goes on and builds the same condition.
        if (!(manager instanceof AssetManager))
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                            ExceptionUtil.FOREIGN_KEY);
        }
        
        JoinCondition joinCondition = new JoinCondition();
        joinCondition.setTableName(getTableName());
        StringBuffer condition = new StringBuffer();
        condition.append(NAME_ASSET_ID);
        condition.append(" = ?");
        // Here an empty string counts as no extra condition, whereas the join methods below only
        // check for null.
        if (sCondition != null && sCondition.length() > 0)
        {
            condition.append(" AND ");
            condition.append(sCondition);
        }
        
        joinCondition.setCondition(condition.toString());
        
        return joinCondition;
    }

    /**
     * Asset, client and WBS managers each get an IN subquery over this table that selects the
     * matching column, optionally filtered by sCondition; a null manager gets a plain condition on
     * this table, and any other manager is reported as unsupported.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
                                             String sCondition,
                                             int level, String containerName, String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = new JoinCondition();
        if (manager instanceof AssetManager)
        {
            StringBuffer where = new StringBuffer();
            where.append("TMT_ASSETS.ELEMENT_ID").append(" IN (");
            where.append(" SELECT ").append(NAME_ASSET_ID);
            where.append(" FROM ").append(getTableName());
            // The caller's condition, when given, filters the subquery rows, not the outer asset
            // rows.
            if (sCondition != null)
            {
                where.append(" WHERE ").append(sCondition);
            }
            
            joinCondition.setCondition(where.toString());
        }
        else
        {
            // With no related manager the condition is applied to this table directly, and this is
            // the only branch that sets the table name on the result.
            if (manager == null)
            {
                joinCondition.setTableName(getTableName());
                if (sCondition != null)
                {
                    joinCondition.setCondition(sCondition);
                }
            } 
            else
            {
                // Client and WBS queries both select the PROJECT_CLIENT_ID column, so that one
                // column serves either kind of owner.
                if (manager instanceof ClientManager)
                {
                    StringBuffer where = new StringBuffer();
                    where.append("TMT_CLIENTS.ELEMENT_ID").append(" IN (");
                    where.append(" SELECT ").append(NAME_PROJECT_CLIENT_ID);
                    where.append(" FROM ").append(getTableName());
                    if (sCondition != null)
                    {
                        where.append(" WHERE ").append(sCondition);
                    }
                    
                    joinCondition.setCondition(where.toString());
                }
                else if (manager instanceof WbsManager)
                {
                    StringBuffer where = new StringBuffer();
                    where.append("TMT_WBS.ELEMENT_ID").append(" IN (");
                    where.append(" SELECT ").append(NAME_PROJECT_CLIENT_ID);
                    where.append(" FROM ").append(getTableName());
                    if (sCondition != null)
                    {
                        where.append(" WHERE ").append(sCondition);
                    }
                    
                    joinCondition.setCondition(where.toString());
                }
                else
                {
                    // The JoinCondition returned after this call carries no condition and no table
                    // name.
                    ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
                }
            }
        }
        return joinCondition;
    }

    /**
     * Same conditions as getJoinCondition except that there is no null-manager branch: since
     * instanceof is false for null, a null manager reaches the unsupported sub-table join report.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
                                                     String sCondition,
                                                     int level, String containerName, String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = new JoinCondition();
        if (manager instanceof AssetManager)
        {
            StringBuffer where = new StringBuffer();
            where.append("TMT_ASSETS.ELEMENT_ID").append(" IN (");
            where.append(" SELECT ").append(NAME_ASSET_ID);
            where.append(" FROM ").append(getTableName());
            if (sCondition != null)
            {
                where.append(" WHERE ").append(sCondition);
            }
            
            joinCondition.setCondition(where.toString());
        }
        else
        {
            if (manager instanceof ClientManager)
            {
                StringBuffer where = new StringBuffer();
                where.append("TMT_CLIENTS.ELEMENT_ID").append(" IN (");
                where.append(" SELECT ").append(NAME_PROJECT_CLIENT_ID);
                where.append(" FROM ").append(getTableName());
                if (sCondition != null)
                {
                    where.append(" WHERE ").append(sCondition);
                }
                
                joinCondition.setCondition(where.toString());
            }
            else if (manager instanceof WbsManager)
            {
                StringBuffer where = new StringBuffer();
                where.append("TMT_WBS.ELEMENT_ID").append(" IN (");
                where.append(" SELECT ").append(NAME_PROJECT_CLIENT_ID);
                where.append(" FROM ").append(getTableName());
                if (sCondition != null)
                {
                    where.append(" WHERE ").append(sCondition);
                }
                
                joinCondition.setCondition(where.toString());
            }
            else
            {
                ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
            }
        }
        return joinCondition;
    }

    
    /**
     * Saves the asset ID (column 2), project or client ID (column 3) and charge type ID (column 5)
     * as strings under this row index, where loadRelatedObjects reads them back with the same
     * column numbers as keys.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
    		FieldValueMap relatedFields,
    		int index)
    throws RPMException, SQLException
    {
    	String parentId=resultSet.getString(2);
    	relatedFields.put(index,2,parentId);
    	String projectOrClientId = resultSet.getString(3);
    	relatedFields.put(index, 3, projectOrClientId);
    	// The charge type ID is kept as text; loadRelatedObjects treats the string "0" as meaning
    	// no charge type.
    	String chargeTypeId = new String(resultSet.getString(5));
    	relatedFields.put(index, 5, chargeTypeId);
    	return relatedFields;
    }
    
    /**
     * Works in a fixed order: the charge type is always resolved; with no scope the method stops
     * there, otherwise the parent asset is loaded when the scope has a parent scope, and the cost
     * center is loaded only for a CrossChargeFinancialsScope that names one. With isDelta true,
     * each loaded object goes through the delta setter instead.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
    		RPMObjectScope rpmScope,
    		MessageContext messageContext,
    		FieldValueMap relatedFields,
    		int index,
    		boolean isDelta)
    		throws RPMException, SQLException, java.text.ParseException
    {
		CrossChargeFinancials object = (CrossChargeFinancials)rpmObject;
		//load charge type
		String chargeTypeId = (String)relatedFields.get(index, 5);
		ChargeType chargeType = null;
		// A null or "0" ID leaves chargeType null, and that null is still stored below, so such a
		// row clears any charge type already on the container.
		if (chargeTypeId != null && !chargeTypeId.equals("0"))		
		{
    		DatafieldManager manager = (DatafieldManager)RPMManagerFactory.getInstance().
            getRPMObjectManager(ChargeType.class.getName());
    		chargeType = new ChargeType();
    		chargeType.setID(chargeTypeId);
    		// Loaded with a null scope, so only the charge type itself is fetched, none of its own
    		// related objects.
    		chargeType = (ChargeType)manager.loadByPrimaryKey(chargeType, null, messageContext, isDelta);
		}
		if (isDelta)
		{
			object.deltaChargeType(chargeType);
		}
		else
		{
			object.setChargeType(chargeType);
		}
		// Without a scope the parent and cost center fields stay as they were.
		if (rpmScope == null)
			return rpmObject;
		String assetId = (String) relatedFields.get(index, 2);				
		if (assetId != null)
		{
			// The parent scope is passed to loadByPrimaryKey, so what gets loaded inside the asset
			// follows that nested scope.
			if (rpmScope.getParent() != null)
	        {
	        	//load Asset
	    		AssetManager assetManager = (AssetManager)RPMManagerFactory.getInstance().
	            getRPMObjectManager(Asset.class.getName());
	    		Asset asset = new Asset();
	    		asset.setID(assetId);
	    		// loadByPrimaryKey receives an Asset that only holds the ID; its return value
	    		// replaces that key object.
	    		asset = (Asset)assetManager.loadByPrimaryKey(asset, rpmScope.getParent(), messageContext, isDelta);
	    		if (isDelta)
	    		{
	    			object.deltaParent(asset);
	    		}
	    		else
	    		{
	    			object.setParent(asset);
	    		}
	        }
		}
		// Cost center loading and the missing-ID check run only for this scope type; any other
		// scope ends after the asset step.
		if (rpmScope instanceof CrossChargeFinancialsScope)
		{
			CrossChargeFinancialsScope sScope = (CrossChargeFinancialsScope)rpmScope;
			String projectOrClientId = (String)relatedFields.get(index, 3);
			if (projectOrClientId != null)
			{
				if (sScope.getCostCenter() != null)
					{
						//load Project or Client
						ClientManager clientsManager = (ClientManager)RPMManagerFactory.getInstance().
				            getRPMObjectManager(ClientCostCenter.class.getName());
			    		// The project or client is looked up through the manager registered for
			    		// ClientCostCenter using a GenericClient that only carries the ID.
			    		GenericClient costCenter= new GenericClient();
			    		costCenter.setID(projectOrClientId);
			    		costCenter = (AbstractCostCenter)clientsManager.loadByPrimaryKey(costCenter, sScope.getCostCenter(), messageContext, isDelta);
			    		// If the lookup returns null, the container's cost center is left as it
			    		// was.
			    		if (costCenter != null)
			    		{
				    		if (isDelta)
				    		{
				    			object.deltaCostCenter((AbstractCostCenter)costCenter);
				    		}
				    		else
				    		{
				    			object.setCostCenter((AbstractCostCenter)costCenter);
				    		}
			    		}
					}
			}
			// When the row has neither an asset ID nor a project or client ID, both gaps are
			// reported to ExceptionUtil, one call each.
			if (assetId == null && projectOrClientId == null)
            {
                ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.ASSET_ID);
                ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.PROJECT_OR_CLIENT_ID);
            }
		}
		return rpmObject;
    }

    
    /**
     * Left empty on purpose: this manager saves no parent objects along with the cross charge.
     */
    public void saveObjectParents(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
    throws RPMException, SQLException, java.text.ParseException
    {
        // no parents to save
    }

	/**
	 * The main-row procedure runs only when quantity, charge type, start date, finish date or cost
	 * changed; the three estimated amounts are not among its arguments and go to the timephase
	 * procedure instead.
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
	        throws SQLException, RPMException, java.text.ParseException
	{
        CrossChargeFinancials crossChargeFinancials = (CrossChargeFinancials) rpmObject;
        if (crossChargeFinancials.testQuantityModified() ||
        		crossChargeFinancials.testChargeTypeModified() ||
        		crossChargeFinancials.testStartDateModified() ||
        		crossChargeFinancials.testFinishDateModified() ||
        		crossChargeFinancials.testCostModified())
        {
        	SP_U_ASSET_CROSS_CHARGE(crossChargeFinancials, messageContext);
        }
        	// Timephase amounts are written for each changed budget, actual or paid value,
        	// whether or not the main row changed.
        	if (crossChargeFinancials.testEstimatedBudgetModified())
        	{
        		// Each estimated amount is sent with its own budget-type code, 3, 4 or 12, as the
        		// procedure's fifth argument, so up to three timephase calls can follow one
        		// update.
        		SP_U_ASSET_TIMEPHASE(crossChargeFinancials, new Integer(3), crossChargeFinancials.getEstimatedBudget(), messageContext);
        	}
        	if (crossChargeFinancials.testEstimatedActualModified())
        	{
        		SP_U_ASSET_TIMEPHASE(crossChargeFinancials, new Integer(4), crossChargeFinancials.getEstimatedActual(), messageContext);
        	}
        	if (crossChargeFinancials.testEstimatedPaidModified())
        	{
        		SP_U_ASSET_TIMEPHASE(crossChargeFinancials, new Integer(12), crossChargeFinancials.getEstimatedPaid(), messageContext);
        	}
        // Returns the same container instance that was passed in, with nothing reloaded from the
        // database.
        return crossChargeFinancials;
	}
    
    /**
     * Builds four inputs and returns the procedure's string result, which createObject stores as
     * the new container ID.
     */
    private String SP_A_ASSET_PROJECT(CrossChargeFinancials crossChargeFinancials
                                     ,MessageContext messageContext)
        throws SQLException, RPMException
    {
      	String name = "SP_A_ASSET_PROJECT";
        // Array slots are zero-based while the annotation numbers are one-based, so args[i] is
        // procedure argument i+1.
        Object args[] = new Object[4];
        /**
         * @sql.argument number="2" direction="input"
         */
        args[1] = crossChargeFinancials.getParent().getID();
        /**
         * @sql.argument number="3" direction="input"
         */
        args[2] = crossChargeFinancials.getCostCenter().getID();
        // Argument 1 is 11 when the cost center type ID is 229 and 1 otherwise; calling intValue
        // requires retrieveTypeID() to be non-null.
        if(crossChargeFinancials.getCostCenter().retrieveTypeID().intValue() == 229)
        {
            /**
             * @sql.argument number="1" direction="input"
             */
            args[0] = new Integer(11);
        }
        else
        {
            /**
             * @sql.argument number="1" direction="input"
             */
            args[0] = new Integer(1);
        }
        /**
         * @sql.argument number="4" direction="input"
         */
        args[3] = getUser(messageContext).getID();
        // The result of executeProcedure is passed back without any check.
        return executeProcedure(messageContext, name, args);
    }
    
    /**
     * Uses the same four arguments and the same type-ID rule as SP_A_ASSET_PROJECT, but the
     * procedure's result is discarded.
     */
    private void SP_UA_ASSET_PROJECT(	CrossChargeFinancials crossChargeFinancials
    									,MessageContext messageContext)
    throws RPMException, SQLException
    {
      	String name = "SP_UA_ASSET_PROJECT";
        Object args[] = new Object[4];
        /**
         * @sql.argument number="2" direction="input"
         */
        args[1] = crossChargeFinancials.getParent().getID();
        /**
         * @sql.argument number="3" direction="input"
         */
        args[2] = crossChargeFinancials.getCostCenter().getID();
        if(crossChargeFinancials.getCostCenter().retrieveTypeID().intValue() == 229)
        {
            /**
             * @sql.argument number="1" direction="input"
             */
            args[0] = new Integer(11);
        }
        else
        {
            /**
             * @sql.argument number="1" direction="input"
             */
            args[0] = new Integer(1);
        }
        /**
         * @sql.argument number="4" direction="input"
         */
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }
    
	/**
	 * Sends nine inputs; unlike the two procedures above, argument 1 is the cost center's raw type
	 * ID rather than a code chosen from it.
	 */
	private void SP_U_ASSET_CROSS_CHARGE(CrossChargeFinancials crossChargeFinancials
		                                    ,MessageContext messageContext)
	  throws SQLException, RPMException
	{
	  	String name = "SP_U_ASSET_CROSS_CHARGE";
	    // Argument 7 is 0 when there is no charge type, otherwise the charge type ID parsed with
	    // new Integer, which needs that ID to be numeric text.
	    Object args[] = new Object[9];
	    /**
	     * @sql.argument number="3" direction="input"
	     */
	    args[2] = crossChargeFinancials.getCostCenter().getID();
	    /**
	     * @sql.argument number="1" direction="input"
	     */
	    args[0] = crossChargeFinancials.getCostCenter().retrieveTypeID();
	    /**
	     * @sql.argument number="2" direction="input"
	     */
	    args[1] = crossChargeFinancials.getParent().getID();
	    // A null start date leaves argument 4 null; it is not defaulted here.
	    if(crossChargeFinancials.getStartDate() != null)
	    {
		    /**
		     * @sql.argument number="4" direction="input"
		     */
		    java.sql.Date dt = new java.sql.Date(crossChargeFinancials.getStartDate().getTimeInMillis());
		    // java.sql.Date.toString gives the yyyy-mm-dd form, so the date goes to the procedure
		    // as text without a time part.
		    args[3] = dt.toString();
	    }
	    // A null finish date likewise leaves argument 5 null.
	    if(crossChargeFinancials.getFinishDate() != null)
	    {
		    /**
		     * @sql.argument number="5" direction="input"
		     */
	    	java.sql.Date dt = new java.sql.Date(crossChargeFinancials.getFinishDate().getTimeInMillis());
		    args[4] = dt.toString();
	    }
	    /**
	     * @sql.objectArgument number="6" pojoType="CrossChargeFinancials" pojoGetter="getQuantity"
	     */
	    args[5] = crossChargeFinancials.getQuantity();
	    /**
	     * @sql.objectArgument number="7" pojoType="CrossChargeFinancials" pojoGetter="getChargeType.getID"
	     */
	    args[6] = crossChargeFinancials.getChargeType() == null ? new Integer(0) : new Integer(crossChargeFinancials.getChargeType().getID());
	    /**
	     * @sql.argument number="8" direction="input"
	     */
	    args[7] = crossChargeFinancials.getCost();
	    /**
	     * @sql.argument number="9" direction="input"
	     */
	    args[8] = getUser(messageContext).getID();
	    // The procedure's result, if any, is not used.
	    executeProcedure(messageContext, name, args);
	}

	/**
	 * Sends eighteen inputs: cost center type ID, parent ID, start year, cost center ID, budget
	 * type, twelve monthly amounts and the user ID. Unlike SP_U_ASSET_CROSS_CHARGE, this method
	 * reads both dates without a null check, so the start and finish dates must be set.
	 */
	private void SP_U_ASSET_TIMEPHASE(CrossChargeFinancials crossChargeFinancials
            ,Integer BudgetType, Double budgetAmount 
            ,MessageContext messageContext)
            throws SQLException, RPMException
    {
        String name = "SP_U_ASSET_TIMEPHASE";
        Object args[] = new Object[18];
        /**
         * @sql.argument number="4" direction="input"
         */
        args[3] = crossChargeFinancials.getCostCenter().getID();
        /**
         * @sql.argument number="1" direction="input"
         */
        args[0] = crossChargeFinancials.getCostCenter().retrieveTypeID();
        /**
         * @sql.argument number="2" direction="input"
         */
        args[1] = crossChargeFinancials.getParent().getID();
        /**
         * @sql.argument number="3" direction="input"
         */
        java.util.Calendar startCalendar = crossChargeFinancials.getStartDate();
        // Only the finish date's year and month are used; its day has no effect on the spread.
        java.util.Calendar endCalendar = crossChargeFinancials.getFinishDate();
        // Argument 3 is the start year, and the twelve monthly slots are all taken to belong to
        // it.
        args[2] = new Integer(startCalendar.get(java.util.Calendar.YEAR));
        /**
         * @sql.argument number="5" direction="input"
         */
        args[4] = BudgetType;
        // Calendar.MONTH is zero-based, matching the twelve monthly slots
        int startMonth = startCalendar.get(java.util.Calendar.MONTH);
        // Only a later finish year forces December; a finish in the same year, or an earlier one,
        // supplies its own month as the end of the range.
        int endMonth = endCalendar.get(java.util.Calendar.YEAR) > startCalendar.get(java.util.Calendar.YEAR)
            ? 11 : endCalendar.get(java.util.Calendar.MONTH);
        // The amount is spread evenly over the inclusive month range. For example, a start in
        // March (2) and a finish in May (4) give 4 - 2 + 1 = 3 months, so 900.0 becomes 300.0 in
        // each of slots 2, 3 and 4. A finish date in a later year ends the range at December, and
        // the year is taken from the start date alone.
        Double averageBudget = new Double(budgetAmount.doubleValue()/(endMonth-startMonth+1));
        // Fills args[5] through args[16], one per month from January to December, so every one of
        // the twelve slots is set on each call.
        for(int i = 0; i < 12; i++)
        {
            if (i >= startMonth && i <= endMonth)
            {
                /**
                 * @sql.argument number="6" 
                 * @sql.argument number="7" 
                 * @sql.argument number="8" 
                 * @sql.argument number="9" 
                 * @sql.argument number="10" 
                 * @sql.argument number="11" 
                 * @sql.argument number="12" 
                 * @sql.argument number="13" 
                 * @sql.argument number="14" 
                 * @sql.argument number="15" 
                 * @sql.argument number="16" 
                 * @sql.argument number="17" 
                 * direction="input"
                 */
                args[5+i] = averageBudget;
            }
            else
            {
                // Months outside the range get an explicit 0.0, not null.
                args[5+i] = new Double(0.0);
            }
        }
        /**
         * @sql.argument number="18" direction="input"
         */
        args[17] = getUser(messageContext).getID();
        // One call writes the whole year's twelve values for this budget type in a single
        // procedure call.
        executeProcedure(messageContext, name, args);
    }
}
