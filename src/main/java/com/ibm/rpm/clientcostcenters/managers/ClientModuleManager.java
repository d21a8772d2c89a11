package com.ibm.rpm.clientcostcenters.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.CostCenterState;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.clientcostcenters.scope.ClientModuleScope;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.managers.CustomFieldManager;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * ClientModuleManager extends com.ibm.rpm.framework.AbstractModuleManager.
 */
public class ClientModuleManager extends com.ibm.rpm.framework.AbstractModuleManager
{
	/** Logger for this manager. */
	private static final org.apache.commons.logging.Log logger = org.apache.commons.logging.LogFactory.getLog( ClientModuleManager.class );
	
	
	/**
	 * When this manager class is initialized then field objects are initialized with class types.
	 * Then them are mapped on containers list via RPMManagerFactory.
	 */
	// map containers handled by this manager class
	private static final HashSet CONTAINERS = new HashSet();
	/**
	 * Registers ClientModule with this manager in RPMManagerFactory when the class loads, so the
	 * factory can route that container here. The class must be loaded before the factory is asked
	 * for it.
	 */
	static
	{
		ClientModuleManager.CONTAINERS.add( ClientModule.class.getName() );
		// getting string array
		final String[] objs = new String[ClientModuleManager.CONTAINERS.size() ];
		ClientModuleManager.CONTAINERS.toArray( objs );
		// map containers on this manager
		for ( int i = 0; i < objs.length; i++ )
		{
			com.ibm.rpm.framework.RPMManagerFactory.getInstance().addContainerToMap( objs[i], ClientModuleManager.class );
		}
	}
	
	
	/**
	 * Sets the local context name of this manager to "Client".
	 */
	public ClientModuleManager()
	{
		// "Client" is the context name passed to attribute, datafield and custom field lookups,
		// and getJoinCondition compares it case-insensitively.
		this.localContextName = "Client";
	}
	
	
	/**
	 * This interface retrieve a logger for this manager class.
	 * 
	 * @return org.apache.commons.logging.Log.
	 */
	protected org.apache.commons.logging.Log getLogger()
	{
		return ClientModuleManager.logger;
	}
	
	
	/**
	 * Creates the container handled by this manager.
	 * 
	 * @return com.ibm.rpm.framework.RPMObject.
	 */
	protected com.ibm.rpm.framework.RPMObject createContainer( final int typeID ) throws com.ibm.rpm.framework.RPMException
	{
		// typeID is ignored because this manager only ever builds one kind of container.
		final com.ibm.rpm.framework.RPMObject object = new ClientModule();
		return object;
	}
	
	
	/** The interface return JoinCondition object used to link this module with the objects of the
	 * given manager. Returns null when the context name does not match for attribute categories.
	 * 
	 * @param manager
	 *           com.ibm.rpm.framework.RPMObjectManager. linked manager
	 * @param contextName
	 *           String. name of the linked context.
	 * @return com.ibm.rpm.framework.JoinCondition.
	 * @throws com.ibm.rpm.framework.RPMException.
	 */
	protected com.ibm.rpm.framework.JoinCondition getJoinCondition( final com.ibm.rpm.framework.RPMObjectManager manager, final String condition, final int level, final String containerName, final String contextName )
		throws com.ibm.rpm.framework.RPMException
	{
		com.ibm.rpm.framework.JoinCondition joinCondition = null;
		// A null manager gets an empty join condition with no restriction.
		if ( manager == null )
		{
			joinCondition = new com.ibm.rpm.framework.JoinCondition();
		}
		// case getting AttributeCategories
		else if ( manager instanceof AttributeManager )
		{
			// Attribute categories are joined only when the requested context matches "Client".
			// Otherwise the mismatch is logged and null is returned instead of throwing.
			if ( this.localContextName.equalsIgnoreCase( contextName ) )
			{
				joinCondition = new com.ibm.rpm.framework.JoinCondition();
			}
			// context is in conflict with current join condition
			else
			{
				ClientModuleManager.logger.error( "ClientModuleManager.getJoinCondition: contextName " + contextName + " is not linked with this manager." );
			}
		}
		// multicategories
		else if ( manager instanceof CustomFieldManager )
		{
			joinCondition = new com.ibm.rpm.framework.JoinCondition();
			// Custom field categories are narrowed by the "Client" context condition built by
			// CustomFieldManager.
			joinCondition.setCondition( CustomFieldManager.createJoinCondition( this.localContextName ) );
		}
		else if ( manager instanceof ClientManager )
		{
			joinCondition = new com.ibm.rpm.framework.JoinCondition();
		}
		else
		{
			// Any other manager goes to handleUnsupportedJoinCondition; joinCondition stays null
			// if that call returns.
			com.ibm.rpm.framework.util.ExceptionUtil.handleUnsupportedJoinCondition(
				this, manager, com.ibm.rpm.framework.util.ExceptionUtil.JOIN );
		}
		// return condition
		return joinCondition;
	}
	
	
	/**
	 * Loads the children of the client module requested by the scope.
	 * 
	 * @param module
	 *           com.ibm.rpm.framework.containers.AbstractModule.
	 * @param scope
	 *           com.ibm.rpm.framework.RPMObjectScope.
	 * @param ctx
	 *           com.ibm.rpm.framework.MessageContext.
	 * @param isDelta
	 *           boolean.
	 * @throws com.ibm.rpm.framework.RPMException, SQLException, ParseException.
	 */
	protected void loadChildren( final com.ibm.rpm.framework.containers.AbstractModule module, final com.ibm.rpm.framework.RPMObjectScope scope, final com.ibm.rpm.framework.MessageContext ctx, final boolean isDelta )
		throws com.ibm.rpm.framework.RPMException, java.sql.SQLException, java.text.ParseException
	{
		final ClientModule clientModule = ( ClientModule )module;
		final ClientModuleScope clientModuleScope = ( ClientModuleScope )scope;
		// get delegates for load children
		final DatafieldManager datafieldManager = ( DatafieldManager )getManagerInstance( DatafieldCategory.class );
		// clients
		if ( clientModuleScope.getClients() != null )
		{
			// Each branch runs only when the scope requests it. Parts that are not requested keep
			// whatever the module already held.
			final GenericClient[] clients = this.loadClients( clientModule, clientModule.getClients(), clientModuleScope.getClients(), ctx, isDelta );
			clientModule.setClients( clients );
		}
		// attribute category
		if ( clientModuleScope.getAttributeCategories() != null )
		{
			final AttributeManager attributeManager = ( AttributeManager )getManagerInstance( AttributeCategory.class );
			final AttributeCategory[] attributeCategories = attributeManager.loadAttributeCategories( clientModule, clientModule.getAttributeCategories(), clientModuleScope.getAttributeCategories(), this, this.localContextName, ctx, isDelta );
			clientModule.setAttributeCategories( attributeCategories );
		}
		// rtfs
		if ( clientModuleScope.isClientRtfs() )
		{
			// 278 and 143 are datafield identifiers handed to loadDatafields; each selects which
			// datafield set is loaded into the RTF and stage arrays.
			final ClientRTF[] rtfs = ( ClientRTF[] )datafieldManager.loadDatafields(
				clientModule, clientModule.getClientRtfs(), ClientRTF.class, 278, this, this.localContextName,
				ctx, isDelta );
			clientModule.setClientRtfs( rtfs );
		}
		// stages
		if ( clientModuleScope.isCostCenterStages() )
		{
			final CostCenterState[] costCenterStages = ( CostCenterState[] )datafieldManager.loadDatafields(
				clientModule, clientModule.getCostCenterStages(),
				CostCenterState.class, 143, this, this.localContextName,
				ctx, isDelta );
			clientModule.setCostCenterStages( costCenterStages );
		}
		// custom field categories
		if ( clientModuleScope.getCustomFieldCategories() != null )
		{
			final CustomFieldManager manager = ( CustomFieldManager )com.ibm.rpm.framework.RPMManagerFactory.getInstance().getRPMObjectManager( CustomFieldCategory.class );
			// Unlike the other branches, this load does not receive the module's current custom
			// field categories or the isDelta flag.
			final CustomFieldCategory[] customFieldCategories = manager.loadCustomFieldCategories( this.localContextName, clientModuleScope.getCustomFieldCategories(), ctx );
			clientModule.setCustomFieldCategories( customFieldCategories );
		}
	}
	
	
	/**
	 * Generic method transfered through all manager classes for updating an <code>rpmObject</code> using
	 * precised scope and populating a MessageContext <code>ctx</code>.
	 * 
	 * @param rpmObject
	 *           com.ibm.rpm.framework.RPMObject.
	 * @param scope
	 *           com.ibm.rpm.framework.RPMObjectScope.
	 * @param ctx
	 *           com.ibm.rpm.framework.MessageContext.
	 * @return com.ibm.rpm.framework.RPMObject.
	 * @throws java.sql.SQLException,
	 *            com.ibm.rpm.framework.RPMException, java.text.ParseException.
	 */
	public com.ibm.rpm.framework.RPMObject updateObject( final com.ibm.rpm.framework.RPMObject rpmObject, final com.ibm.rpm.framework.RPMObjectScope scope, final com.ibm.rpm.framework.MessageContext ctx )
		throws java.sql.SQLException, com.ibm.rpm.framework.RPMException, java.text.ParseException
	{
		final ClientModuleScope clientModuleScope = ( ClientModuleScope )scope;
		final ClientModule clientModule = ( ClientModule )rpmObject;
		// The context name is set first so that the propagateContextName calls in saveClients and
		// the custom field branch pass "Client" down to the children.
		clientModule.setContextName( this.localContextName );
		// clients
		if ( clientModuleScope.getClients() != null )
		{
			final GenericClient[] clients = this.saveClients( clientModule, clientModule.getClients(), clientModuleScope.getClients(), ctx );
			clientModule.setClients( clients );
		}
		// attribute categories
		if ( clientModuleScope.getAttributeCategories() != null )
		{
			final AttributeCategory[] attributeCategories = ( AttributeCategory[] )this.saveElements( clientModule, clientModule.getAttributeCategories(), clientModuleScope.getAttributeCategories(), ctx, AttributeCategory.class );
			clientModule.setAttributeCategories( attributeCategories );
		}
		// multicategories ...
		if ( clientModuleScope.getCustomFieldCategories() != null )
		{
			this.propagateContextName( clientModule, clientModule.getCustomFieldCategories() );
			// A null parent is passed, so custom field categories are updated without being tied
			// to the module.
			clientModule.setCustomFieldCategories( ( CustomFieldCategory[] )this.updateChildren( null, clientModule.getCustomFieldCategories(), clientModuleScope.getCustomFieldCategories(), ctx, null ) );
		}
		return clientModule;
	}
	
	
	/**
	 * load Client Folder children, Division children, Costcenter children under some Client Folder
	 */
	protected GenericClient[] loadClients( final com.ibm.rpm.framework.containers.AbstractModule module, final GenericClient[] currentObjects, final ClientCostCenterScope scope, final com.ibm.rpm.framework.MessageContext ctx, final boolean isDelta )
		throws com.ibm.rpm.framework.RPMException, java.sql.SQLException, java.text.ParseException
	{
		// top level client folders, divisions and cost centers
		final String clause = " LEVEL_ID = 0 AND ( TYPE_ID = 64 OR  TYPE_ID = 326 OR  TYPE_ID = 229 )";
		// ClientManager is obtained through the ClientCostCenter class name, and a ClientManager
		// cast is applied.
		final ClientManager clientManager = ( ClientManager )this.getManagerInstance( ClientCostCenter.class.getName() );
		final ArrayList temp = clientManager.loadByForeignKeyWithSpecifiedParent(
			module, currentObjects, scope, ctx, this, null, clause, this.localContextName, isDelta );
		GenericClient[] clients = null;
		// A null result from the load is passed on as null, not as an empty array.
		if ( temp != null )
		{
			clients = new GenericClient[temp.size()];
			temp.toArray( clients );
		}
		return clients;
	}
	
	
	/**
	 * save Client Folder children, Division children, Costcenter children under some Client Folder
	 */
	protected GenericClient[] saveClients( final com.ibm.rpm.framework.containers.AbstractModule module, final GenericClient[] savedClients, final ClientCostCenterScope scope, final com.ibm.rpm.framework.MessageContext ctx )
		throws com.ibm.rpm.framework.RPMException, java.sql.SQLException, java.text.ParseException
	{
		// support foreign keys
		this.propagateContextName( module, savedClients );
		// and generic updates
		final GenericClient[] persistentClients = ( GenericClient[] )this.updateChildren( module, savedClients, scope, ctx, null );
		return persistentClients;
	}
}
