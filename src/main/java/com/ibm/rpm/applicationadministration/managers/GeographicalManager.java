package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.City;
import com.ibm.rpm.applicationadministration.containers.Country;
import com.ibm.rpm.applicationadministration.containers.CountryState;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Location;
import com.ibm.rpm.applicationadministration.containers.Region;
import com.ibm.rpm.applicationadministration.scope.GeographicalScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 *Prototype representation of the database table <b>TMT_GEOGRAPHIES</b>.
 */
public class GeographicalManager extends AbstractRPMObjectManager {


	/**
	 *Maps property names to database fields.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	private static final HashSet CONTAINERS = new HashSet();
	public static final int ID_LEVEL_ID = 1;
	public static final int TYPE_LEVEL_ID = Types.INTEGER;
	public static final String NAME_LEVEL_ID = "TMT_GEOGRAPHIES.LEVEL_ID";
	public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = Types.INTEGER;
	public static final String NAME_TYPE_ID = "TMT_GEOGRAPHIES.TYPE_ID";
	public static final String PROPERTY_TYPE_ID = "TYPE_ID";
	public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = Types.INTEGER;
	public static final String NAME_MAX_RANK = "TMT_GEOGRAPHIES.MAX_RANK";
	public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = Types.INTEGER;
	public static final String NAME_CHILD_COUNT = "TMT_GEOGRAPHIES.CHILD_COUNT";
	public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = Types.INTEGER;
	public static final String NAME_DELETED_COUNT = "TMT_GEOGRAPHIES.DELETED_COUNT";
	public static final String PROPERTY_DELETED_COUNT = "DELETED";
	public static final int ID_ELEMENT_ID = 6;
	public static final int TYPE_ELEMENT_ID = Types.CHAR;
	public static final String NAME_ELEMENT_ID = "TMT_GEOGRAPHIES.ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID = "ID";
	public static final int ID_ELEMENT_NAME = 7;
	public static final int TYPE_ELEMENT_NAME = Types.CHAR;
	public static final String NAME_ELEMENT_NAME = "TMT_GEOGRAPHIES.ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";
	public static final int ID_PARENT_ID = 8;
	public static final int TYPE_PARENT_ID = Types.CHAR;
	public static final String NAME_PARENT_ID = "TMT_GEOGRAPHIES.PARENT_ID";
	public static final String PROPERTY_PARENT_ID = "PARENT";
	public static final int ID_REC_USER = 9;
	public static final int TYPE_REC_USER = Types.CHAR;
	public static final String NAME_REC_USER = "TMT_GEOGRAPHIES.REC_USER";
	public static final int ID_REC_STATUS = 10;
	public static final int TYPE_REC_STATUS = Types.CHAR;
	public static final String NAME_REC_STATUS = "TMT_GEOGRAPHIES.REC_STATUS";
	public static final int ID_REC_DATETIME = 11;
	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
	public static final String NAME_REC_DATETIME = "TMT_GEOGRAPHIES.REC_DATETIME";
	public static final int ID_DEFAULT_FLAG = 12;
	public static final int TYPE_DEFAULT_FLAG = Types.CHAR;
	public static final String NAME_DEFAULT_FLAG = "TMT_GEOGRAPHIES.DEFAULT_FLAG";
	public static final int ID_RANK = 13;
	public static final int TYPE_RANK = Types.VARCHAR;
	public static final String NAME_RANK = "TMT_GEOGRAPHIES.RANK";
	public static final String PROPERTY_RANK = "RANKID";
	public static final int ID_DESCRIPTION = 14;
	public static final int TYPE_DESCRIPTION = Types.VARCHAR;
	public static final String NAME_DESCRIPTION = "TMT_GEOGRAPHIES.DESCRIPTION";
	public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

	/**
	 *Name of the database table.
	 */
	private static final String TABLE_NAME = "TMT_GEOGRAPHIES";

	 static
	{
		// Each container class is registered by name so the factory maps Region and the other
		// containers to this manager.
		CONTAINERS.add(Region.class.getName());
	}
	 static
	{
		CONTAINERS.add(Country.class.getName());
	}
	 static
	{
		CONTAINERS.add(CountryState.class.getName());
	}
	 static
	{
		CONTAINERS.add(City.class.getName());
	}
	 static
	{
		CONTAINERS.add(Location.class.getName());
	}
	 static
	{
		CONTAINERS.add(Geographical.class.getName());

		// Copied to an array before registering; a HashSet gives no particular order, which does
		// not matter here since every entry maps to the same manager.
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);

		for (int i = 0; i < objs.length; i++)
			RPMManagerFactory.getInstance().addContainerToMap(objs[i], GeographicalManager.class);

		// Keys are the property names exposed for queries; values are the qualified columns they
		// translate to.
		FIELDPROPERTYMAP.put("TYPE_ID",NAME_TYPE_ID);
		FIELDPROPERTYMAP.put("DELETED",NAME_DELETED_COUNT);
		FIELDPROPERTYMAP.put("ID",NAME_ELEMENT_ID);
		FIELDPROPERTYMAP.put("NAME",NAME_ELEMENT_NAME);
		FIELDPROPERTYMAP.put("PARENT",NAME_PARENT_ID);
		FIELDPROPERTYMAP.put("RANKID",NAME_RANK);
		FIELDPROPERTYMAP.put("DESCRIPTION",NAME_DESCRIPTION);

	}
	/**
	 * The order here sets the JDBC column numbers used by decodeRow, decodeRelatedFields and
	 * getContainerType, and it matches the ID_ constants 1 to 14.
	 */
	private static final String[] FIELD_NAMES = new String[]
		{
			NAME_LEVEL_ID,NAME_TYPE_ID,NAME_MAX_RANK,NAME_CHILD_COUNT,NAME_DELETED_COUNT,NAME_ELEMENT_ID,NAME_ELEMENT_NAME,NAME_PARENT_ID,NAME_REC_USER,NAME_REC_STATUS,NAME_REC_DATETIME,NAME_DEFAULT_FLAG,NAME_RANK,NAME_DESCRIPTION
		};

	/**
	 *Contains all fields that belong to table.
	 */
	private static final String ALL_FIELDS;

	static
	{
		// Builds a comma-separated list with no trailing comma, e.g.
		// "TMT_GEOGRAPHIES.LEVEL_ID,TMT_GEOGRAPHIES.TYPE_ID,...". FIELD_NAMES must not be empty.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
		for (int i = 1; i < FIELD_NAMES.length; i++)
		{
			fieldcat.append(",");
			fieldcat.append(FIELD_NAMES[i]);
		}
		ALL_FIELDS = fieldcat.toString();
	}

	/**
	 *Get the name of the corresponding table in the database.
	 *@return the name of the corresponding table in the database.
	 */
	public String getTableName()
	{
		return GeographicalManager.TABLE_NAME;
	}

	/**
	 *Get the mapped field names of the corresponding table in the database.
	 *@return the mapped field names of the corresponding table in the database.
	 */
	protected String[] getFieldsNames()
	{
		return GeographicalManager.FIELD_NAMES;
	}

	/**
	 *Get all fields that belong to table, comma separated
	 *@return all fields that belong to table, comma separated
	 */
	protected String getAllFields()
	{
		return GeographicalManager.ALL_FIELDS;
	}

	/**
	 *Create the filter, used for one table object loading.
	 *@return return the filter, used for table object loading.
	 */
	protected String getFilter()
	{
		// Base filter shared by every load: not deleted and with an element ID.
		SqlBuffer sql = new SqlBuffer();
		sql.append(NAME_REC_STATUS);
		sql.append(" != 'D'");
		sql.appendAnd();
		sql.append(NAME_ELEMENT_ID);
		sql.append(" IS NOT NULL ");
		return sql.toString();
	}
	protected RPMObject createContainer(int typeId) throws RPMException
	{
		RPMObject object = null;
		switch (typeId)
		{
		// Type IDs must match the list in getInitialCondition and loadRelatedObjects; any other ID
		// goes to handleUnsupportedTypeId and, if that returns, null is returned.
		case 51:
			object = new Region();
			break;
		case 42:
			object = new Country();
			break;
		case 52:
			object = new CountryState();
			break;
		case 53:
			object = new City();
			break;
		case 54:
			object = new Location();
			break;
		default:
			ExceptionUtil.handleUnsupportedTypeId(this, typeId);
		}
		return object;
	}
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException
	{
		// Column numbers follow the order of FIELD_NAMES, which is 1-based in JDBC: 2 is TYPE_ID,
		// 6 ELEMENT_ID, 7 ELEMENT_NAME, 14 DESCRIPTION. Reordering FIELD_NAMES breaks these reads.
		Geographical temp = (Geographical) rpmObject;
		temp.setID(rs.getString(6));
		String name = rs.getString(7);
		// ELEMENT_NAME is a CHAR column, so padding is trimmed; a null name stays null.
		if (name != null)
			name = name.trim();
		// Delta mode records values through the delta setters instead of overwriting the current
		// ones.
		if(isDelta)
		{
			temp.deltaName(name);
			temp.deltaDescription(rs.getString(14));
			// getInt returns 0 for a SQL NULL, so a missing type becomes 0 rather than null.
			temp.deltaTypeID(new Integer(rs.getInt(2)));
		}
		else
		{
			temp.setName(name);
			temp.setDescription(rs.getString(14));
			temp.assignTypeID(new Integer(rs.getInt(2)));
		}


		return rpmObject;
	}

	/**
	 *Populate filds from resultSet, which represent relation to other object.
	 *@param resultSet not nul ResultSet object, used to read the related fields
	 *@param relatedFields map that receives the related fields
	 *@param index index of the current row in the related fields
	 *@return returns fieldValueMap object with initialized filds, which represent relation to other object
	 *@see com.ibm.rpm.framework.util.FieldValueMap
	 */
	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws SQLException
	{

		// Column 8 is PARENT_ID; it is stored under the same key 8 that loadRelatedObjects reads.
		String parentId = resultSet.getString(8);
		relatedFields.put(index, 8, parentId);
		return relatedFields;
	}

	/**
	 * Delete object from database.
	 *@param rpmObject Geographical object.
	 *@param messageContext an Messages object
	 *@exception RPMException if errors occur, like security violation.
	 *@exception SQLException if errors occur, during SQL operations.
	 *@see com.ibm.rpm.framework.MessageContext
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException
	{
		Geographical geo = null;
		if (rpmObject != null)
		{
		    geo = (Geographical)rpmObject;
		    SP_D_GEO(geo,messageContext);
		}
	}

	/**
	 *Validate the existence of the foreign key relationship between this Manager object and the primary object's Manager object, if yes generate JoinCondition.
	 *@param manager other object Manager.
	 *@param extraWhere extra condition, specified often in the context
	 *@param contextName context name
	 *@return returns JoinCondition object.
	 *@see com.ibm.rpm.framework.JoinCondition
	 *@see com.ibm.rpm.framework.RPMObjectManager
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;

		// Between two geographical managers the parent is matched by a subselect on ELEMENT_ID
		// equal to a bound primary key value.
		if (manager instanceof GeographicalManager)
		{
			joinCondition = new JoinCondition(getTableName());
			joinCondition.appendCondition(extraWhere);
			joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, getTableName(), getPrimaryKey() + " = ?");
		}
		else if (manager instanceof AdministrationModuleManager)
		{
			joinCondition = new JoinCondition();
			joinCondition.setCondition(extraWhere);
			joinCondition.setTableName(getTableName());
		}
		else
		{
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
		}
		return joinCondition;
	}

	/**
	 * Returns the initial condition for the Geographies tree.
	 *
	 *@param typeID The geographical type ID or null.
	 *@return return the initial condition for the Geographies tree.
	 */
	protected String getInitialCondition(Integer typeID)
	{
		final SqlBuffer initialCondition = new SqlBuffer();
		// A null type ID selects all five geographical types; a given ID selects only that type.
		if (typeID != null)
		{
			initialCondition.appendEqual(NAME_TYPE_ID, typeID
					.intValue());
		}
		else
		{
			// region, country, state, city, location
			int[] allTypes =
			{ 51, 42, 52, 53, 54 };
			initialCondition.appendIn(NAME_TYPE_ID, allTypes);
		}

		// Rows marked deleted or lacking an ELEMENT_ID are always excluded.
		initialCondition.appendCondition(getFilter());
		return initialCondition.toString();
	}

	/**
	 *Generate join condition between primary and current(this) Manager object
	 *@param manager primary manager object.
	 *@param container
	 *@param contextName context name
	 *@return returns JoinCondition object.
	 *@see com.ibm.rpm.xpathparser.XPathContainer
	 *@see com.ibm.rpm.framework.JoinCondition
	 *@see com.ibm.rpm.framework.RPMObjectManager
	 */

	public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException
	{
		String condition = container.getCondition();
		Integer typeID = container.getTypeId();
		JoinCondition joinCondition = null;
		// A null manager means this is the top-level query, so the initial condition alone selects
		// the rows.
		if (manager == null)
		{
			joinCondition = new JoinCondition(getTableName(), getInitialCondition(typeID));
			joinCondition.appendCondition(condition);
		}
		else if (manager instanceof GeographicalManager)
		{
			joinCondition = new JoinCondition();
			// Parent-to-child direction: PARENT_ID is matched against ELEMENT_IDs selected by the
			// initial condition.
			joinCondition.appendSubSelect(NAME_PARENT_ID, this.NAME_ELEMENT_ID,
					this.getTableName(), this.getInitialCondition(typeID)); 
			joinCondition.appendCondition(container.getCondition());
		}
		else
		{
			ExceptionUtil.handleNotImplementedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}
		return joinCondition;
	}

	/**
	 *Generate join condition between primary and current(sub) Manager object
	 *@param manager primary manager object.
	 *@param container
	 *@param contextName context name
	 *@return returns JoinCondition object.
	 *@see com.ibm.rpm.xpathparser.XPathContainer
	 *@see com.ibm.rpm.framework.JoinCondition
	 *@see com.ibm.rpm.framework.RPMObjectManager
	 */
	public JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException
	{
		JoinCondition joinCondition = null;
		if (manager instanceof GeographicalManager)
		{
			joinCondition = new JoinCondition();
			// The reverse of getJoinCondition: ELEMENT_ID is matched against PARENT_IDs, walking
			// from child to parent.
			joinCondition.appendSubSelect(NAME_ELEMENT_ID, NAME_PARENT_ID, getTableName(), getInitialCondition(container.getTypeId()));
			joinCondition.appendCondition(container.getCondition());
		}
		else
		{
			ExceptionUtil.handleNotImplementedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}
		return joinCondition;
	}

	/**
	 *Get the name of the primary key column name in the corresponding table.
	 *@return the name of the primary key column name in the corresponding table.
	 */
	public String getPrimaryKey()
	{
		return GeographicalManager.NAME_ELEMENT_ID;
	}

	/**
	 *Returns the object TypeID.
	 *@param rs result set, which contains object.
	 *@return the value of the container's TypeID.
	 *@exception SQLException if SQL operation fail.
	 */
	protected Integer getContainerType(ResultSet rs) throws SQLException
	{
		// Column 2 is TYPE_ID; it chooses which container createContainer builds.
		int typeId = (rs.getInt(2));
		return new Integer(typeId);
	}

	/**
	 *Get this manager property to database fields mapping
	 *@return this manager property to database fields mapping
	 *@see HashMap
	 */
	protected HashMap getPropertiesMap()
	{
		return FIELDPROPERTYMAP;
	}

	/**
	 *Load the related objects of a Geographical object
	 *@param rpmObject Geographical object
	 *@param rpmScope defines which reference collections should be loaded
	 *@param messageContext Messages object
	 *@param relatedFields related fields
	 *@param index index in related fields
	 *@param isDelta when true, data will be loaded into delta objects.
	 *@return return RPMObject
	 *@see com.ibm.rpm.framework.RPMObject
	 *@see com.ibm.rpm.framework.MessageContext
	 *@see com.ibm.rpm.framework.util.FieldValueMap
	 *@exception RPMException if errors occur, like security violation.
	 *@exception SQLException if errors occur, during SQL operations.
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
	{
		if (rpmScope != null)
		{
			Geographical object = (Geographical) rpmObject;
			GeographicalScope scope = (GeographicalScope) rpmScope;

			// Parent
			if (scope.getParent() != null)
			{
				// The parent ID was captured into relatedFields at column 8 by
				// decodeRelatedFields; reading it back from the same index is what ties this
				// object to its stored parent.
				String oldParentId = (String) relatedFields.get(index, 8);
				Geographical newParent = null;
				if (isDelta)
				{
					newParent = (Geographical) object.getParent();
					Geographical oldParent = null;
					if (oldParentId != null)
					{
						oldParent = new Geographical();
						oldParent.setID(oldParentId);

						// In delta mode the stored parent must match the parent already on the
						// object; a missing or different new parent is reported through
						// handleParentReference instead of loading a delta.
						if ((newParent == null) || newParent.getID() == null || !newParent.getID().equals(oldParentId))
						{
					    	// Parent ONLY is available, SUB IS NOT			    	
							ExceptionUtil.handleParentReference(this, object);
						}
						else
					    	// loaded delta parent
							oldParent = (Geographical) loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
					}					
					else
					{
						// No stored parent but a parent on the object is the reverse mismatch,
						// reported the same way.
						if (newParent != null)
						{
				    		// Sub ONLY is available, PARENT IS NOT
							ExceptionUtil.handleParentReference(this, object);
						}
		    		}
					// Runs on every path, so the delta parent is null when there is no stored
					// parent.
					object.deltaParent(oldParent);

				}
				else
				{
					// refresh parent, loaded object may not be the same as parent
					if (oldParentId != null)
					{
						// Non-delta loads build a stub holding only the stored ID and replace it
						// with the fully loaded row, so the parent reflects the database rather
						// than whatever object was passed in.
						newParent = new Geographical();
						newParent.setID(oldParentId);
						newParent = (Geographical) loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
						object.setParent(newParent);
					}
				}
			}

			// Children
			if (scope.getChildren() != null)
			{
				ArrayList temp;
				SqlBuffer where = new SqlBuffer();
				// region, country, state, city, location
				where.appendIn(NAME_TYPE_ID, new int[]{ 51, 42, 52, 53, 54 });

				temp = loadByForeignKey(object.getChildren(), scope.getChildren(), messageContext, this, new Object[]
				{ object.getID() }, where.toString(), null, isDelta);

				// A null result leaves the existing children untouched; an empty list still
				// replaces them with an empty array.
				if (temp != null)
				{
					// Links each loaded child back to this object before they are stored as its
					// children.
					setParent(temp, object);
					Geographical[] children = new Geographical[temp.size()];
					temp.toArray(children);
					object.setChildren(children);
				}
			}
		}
		return rpmObject;
	}


	/**
	 *Create the container in the database
	 *@param rpmObject The base object to be persisted
	 *@param messageContext Messages object
	 *@exception SQLException if errors occur, during SQL operations
	 *@exception RPMException if general framework exception occurs
	 *@see com.ibm.rpm.framework.RPMObject
	 *@see com.ibm.rpm.framework.MessageContext
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException
	{
		Geographical pObject = (Geographical) rpmObject;
		pObject.setID(SP_I_GEO(pObject, messageContext));
	}
	/**
	 *Update the object in database
	 *@param rpmObject contain changes, which should be persisted
	 *@param rpmScope defines which reference collections should be updated
	 *@param messageContext Messages object
	 *@exception SQLException in case of a SQL error
	 *@exception RPMException in case of general framework exception occurs
	 *@exception ParseException in case of error during parsing of date attributes
	 *@see com.ibm.rpm.framework.RPMObject
	 *@see com.ibm.rpm.framework.RPMObjectScope
	 *@see com.ibm.rpm.framework.MessageContext
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException
	{
		Geographical pObject = (Geographical) rpmObject;
		GeographicalScope scope = (GeographicalScope) rpmScope;
		// The update procedure is called only when the name or description changed; other changes
		// are not written by it.
		if(pObject.testNameModified() || pObject.testDescriptionModified())
			SP_U_GEO(pObject,messageContext);
		//handle links
		if (scope != null)
		{

			pObject.setChildren((Geographical[]) updateChildren(rpmObject, pObject.getChildren(), scope
				.getChildren(), messageContext, Geographical.class));
		}
		return pObject;
	}

	/**
	 *Call the database insert procedure for Geographical object 
	 *@param geographical container object
	 *@param messageContext Messages object
	 *@exception SQLException in case of error during sql operations
	 *@exception RPMException in case of error during call of procedure
	 *@return new generated id by the procedure
	 */
	private String SP_I_GEO(Geographical geographical,MessageContext messageContext) throws SQLException,RPMException
	{
		String elementId=null;
		String name="SP_I_GEO";
		Object args[]=new Object[4];
		//in values
		args[0]=geographical.getName();
		RPMObject parent=geographical.getParent();
        // A parent that is a module rather than a geographical node is not passed, so args[1]
        // stays null and the element is stored with no parent.
        if (parent!=null && !(parent instanceof AbstractModule))
            args[1]=parent.getID();
		args[2]=geographical.retrieveTypeID();
		args[3]=getUser(messageContext).getID();

		// The procedure's return value becomes the new element ID set by createObject.
		elementId=executeProcedure(messageContext,name,args);
		return elementId;
	}
	
	/**
	 *Call the database update procedure for Geographical object 
	 *@param geographical container object
	 *@param messageContext Messages object
	 *@exception SQLException in case of error during sql operations
	 *@exception RPMException in case of error during call of procedure
	 */
	private void SP_U_GEO(Geographical geographical,MessageContext messageContext) throws SQLException,RPMException
	{
		String name="SP_U_GEO";
		Object args[]=new Object[4];
		args[0]=geographical.getID();
		args[1]=geographical.getName();
		args[2]=geographical.getDescription();
		args[3]=getUser(messageContext).getID();
		
		executeProcedure(messageContext,name,args);
	}
	
	/**
	 *Call the database delete procedure for Geographical object 
	 *@param geographical container object
	 *@param messageContext Messages object
	 *@exception SQLException in case of error during sql operations
	 *@exception RPMException in case of error during call of procedure
	 */
	private void SP_D_GEO(Geographical geographical,MessageContext messageContext) throws RPMException,SQLException
	{
		String name="SP_D_GEO";
		Object args[]=new Object[4];
		args[0]=geographical.getID();
		// The parent ID is looked up in the database through ManagerUtil rather than taken from
		// the object.
		args[1]=ManagerUtil.getParentId(this,geographical,messageContext,TABLE_NAME);
		// delete action
		args[2]="X";
		args[3]=getUser(messageContext).getID();
		executeProcedure(messageContext,name,args);
	}
}
