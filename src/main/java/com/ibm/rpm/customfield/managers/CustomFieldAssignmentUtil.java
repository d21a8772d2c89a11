package com.ibm.rpm.customfield.managers;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomFieldAssignmentUtil {

	/** constant value for wbs custom field context */
	private static final int SC_TABLE_WBS = 1;

	/** constant value for scope element custom field context */
	private static final int SC_TABLE_CRI = 3;

	/** constant value for document custom field context */
	private static final int SC_TABLE_DOC = 4;

	/** constant value for resource custom field context */
	private static final int SC_TABLE_RES = 7;

	/** constant value for asset custom field context */
	private static final int SC_TABLE_AST = 9;

	/** constant value for client custom field context */
	private static final int SC_TABLE_CLN = 11;

	/** the map containing the corresponding manager classes for each context */
	private static Map managerToContext = new HashMap();

	/** the map containing the name of the table under the given context */
	private static Map tableNameByContext = new HashMap();

	/** the map containing the table code under the given context */
	private static Map tableTypeByContext = new HashMap();

	/** the map containing the parent's table code under the given context */

	private static Map parentTableTypeByContext = new HashMap();

	/** the map containing the parent's class for given context */
	private static Map parentByContext = new HashMap();

	/** the map containing the context for given parent class */
	private static Map contextByParent = new HashMap();

	/** the parent table's primary key column name for given context */
	private static Map parentPKColumnByContext = new HashMap();

	static Class documentManagerClass;

	static Class resourceManagerClass;

	static Class assetManagerClass;

	static Class clientManagerClass;

	static {
		// WBS
		tableNameByContext.put("WBS", "TMT_WBS_CRI_CUSTOM_FIELDS");
		// Each context must have an entry in every map. A missing entry makes the matching getter
		// return null rather than fail.
		tableTypeByContext.put("WBS", new Integer(SC_TABLE_WBS));
		parentTableTypeByContext.put("WBS", new Integer(SC_TABLE_WBS));
		// The same Class object is stored both ways, in parentByContext and in contextByParent, so
		// the two maps stay inverses of each other.
		parentByContext.put("WBS",
				WorkElement.class);
		contextByParent.put(
				WorkElement.class, "WBS");
		// Column names here are table-qualified. The Document entry is the one exception and is
		// not.
		parentPKColumnByContext.put("WBS", "TMT_WBS.ELEMENT_ID");
		managerToContext.put(
				WbsManager.class, "WBS");

		// Scope
		tableNameByContext.put("Scope", "TMT_WBS_CRI_CUSTOM_FIELDS");
		// Scope assignments live in the same table as WBS ones and use the WBS table code; only
		// the parent table code (3) tells a scope element apart from a work element.
		tableTypeByContext.put("Scope", new Integer(SC_TABLE_WBS));
		// Pairs with the WBS table code above: for "Scope" the table type is 1 while the parent
		// table type is 3, so callers must not assume the two codes match.
		parentTableTypeByContext.put("Scope", new Integer(SC_TABLE_CRI));
		parentByContext.put("Scope",
				ScopeElement.class);
		contextByParent.put(
				ScopeElement.class,
				"Scope");
		parentPKColumnByContext.put("Scope", "TMT_CRI.ELEMENT_ID");
		managerToContext.put(
				ScopeManager.class,
				"Scope");

		// Document
		tableNameByContext.put("Document", "TMT_DOC_CUSTOM_FIELDS");
		tableTypeByContext.put("Document", new Integer(SC_TABLE_DOC));
		parentTableTypeByContext.put("Document", new Integer(SC_TABLE_DOC));
		parentByContext.put("Document",
				GenericDocument.class);
		contextByParent.put(
				GenericDocument.class,
				"Document");
		// Unlike the other contexts, this column name carries no table prefix.
		parentPKColumnByContext.put("Document", "ELEMENT_ID");
		managerToContext.put(
				documentManagerClass == null
						? documentManagerClass = classForName("com.ibm.rpm.document.managers.DocumentManager")
						: documentManagerClass,
				"Document");

		// Resource
		tableNameByContext.put("Resource", "TMT_RESOURCE_CUSTOM_FIELDS");
		tableTypeByContext.put("Resource", new Integer(SC_TABLE_RES));
		parentTableTypeByContext.put("Resource", new Integer(SC_TABLE_RES));
		parentByContext.put("Resource",
				Resource.class);
		contextByParent.put(
				Resource.class,
				"Resource");
		parentPKColumnByContext.put("Resource", "RESOURCES.RESOURCE_ID");
		managerToContext.put(
				resourceManagerClass == null
						? resourceManagerClass = classForName("com.ibm.rpm.resource.managers.ResourceManager")
						: resourceManagerClass,
				"Resource");

		// Asset
		tableNameByContext.put("Asset", "TMT_ASSET_CUSTOM_FIELDS");
		tableTypeByContext.put("Asset", new Integer(SC_TABLE_AST));
		parentTableTypeByContext.put("Asset", new Integer(SC_TABLE_AST));
		parentByContext.put("Asset",
				Asset.class);
		contextByParent.put(
				Asset.class,
				"Asset");
		parentPKColumnByContext.put("Asset", "TMT_ASSETS.ELEMENT_ID");
		managerToContext.put(
				assetManagerClass == null
						? assetManagerClass = classForName("com.ibm.rpm.asset.managers.AssetManager")
						: assetManagerClass,
				"Asset");

		// Client
		tableNameByContext.put("Client", "TMT_CLIENT_CUSTOM_FIELDS");
		tableTypeByContext.put("Client", new Integer(SC_TABLE_CLN));
		parentTableTypeByContext.put("Client", new Integer(SC_TABLE_CLN));
		parentByContext.put("Client",
				ClientCostCenter.class);
		contextByParent.put(
				ClientCostCenter.class,
				"Client");
		parentPKColumnByContext.put("Client", "TMT_CLIENTS.ELEMENT_ID");
		managerToContext.put(
				clientManagerClass == null
						? clientManagerClass = classForName("com.ibm.rpm.clientcostcenters.managers.ClientManager")
						: clientManagerClass,
				"Client");

	}

	/**
	 * Returns the table name for the given context
	 * @param context
	 * @return table name
	 */
	public static String getTableName(String context) {
		// Every document-like context is folded into the single "Document" key, because the maps
		// below hold only that one entry for all document contexts. The same rule is applied in
		// each lookup that takes a context.
		if (ContextUtil.getInstance().isDocumentContext(context)) {
			context = "Document";
		}
		// Returns null for a context that was never registered.
		return (String) tableNameByContext.get(context);
	}

	/**
	 * Returns the table code for the given context
	 * @param context
	 * @return table code
	 */
	public static Integer getTableType(String context) {
		if (ContextUtil.getInstance().isDocumentContext(context)) {
			context = "Document";
		}
		return (Integer) tableTypeByContext.get(context);
	}

	/**
	 * Returns the parent's table code for the given context
	 * @param context
	 * @return table code
	 */
	public static Integer getParentTableType(String context) {
		if (ContextUtil.getInstance().isDocumentContext(context)) {
			context = "Document";
		}
		return (Integer) parentTableTypeByContext.get(context);
	}

	/**
	 * Returns the parent table's primary key's column name for given context
	 * @param context
	 * @return name of column
	 */
	public static String getParentPKColumn(String context) {
		if (ContextUtil.getInstance().isDocumentContext(context)) {
			context = "Document";
		}
		return (String) parentPKColumnByContext.get(context);
	}

	/**
	 * Returns the context that matches the given Object's class
	 * @param parent 
	 * @return context of the class
	 */
	public static String getContextByParent(RPMObject parent) {
		// The first registered class that the parent is an instance of wins. HashMap iteration
		// order is unspecified, so a parent that is an instance of two registered classes could
		// map to either context. Returns null when no class matches.
		for (Iterator iter = contextByParent.keySet().iterator(); iter.hasNext();) {
			Class clazz = (Class) iter.next();
			if (clazz.isInstance(parent)) {
				return (String) contextByParent.get(clazz);
			}
		}
		return null;
	}

	/**
	 * Create a new instance of the parent class
	 * @param context
	 * @return the instance, or null if the context has no parent class
	 * @throws RPMException if the parent class cannot be instantiated
	 */
	public static RPMObject createParentInstance(String context) throws RPMException {
		if (ContextUtil.getInstance().isDocumentContext(context)) {
			context = "Document";
		}
		Class clazz = (Class) parentByContext.get(context);
		RPMObject result = null;
		if (clazz != null) {
			try {
				// Needs a public no-argument constructor on the parent class. A failure is wrapped
				// in RPMException. A context with no registered parent class returns null instead.
				result = (RPMObject) clazz.newInstance();
			} catch (InstantiationException e) {
				throw new RPMException(e);
			} catch (IllegalAccessException e) {
				throw new RPMException(e);
			}
		}
		return result;
	}

	/**
	 * Check if the given manager is a custom field parent manager
	 * @param manager the manager to check
	 * @return true if the manager is a custom field parent manager
	 */
	public static boolean isParentManager(RPMObjectManager manager) {
		// Only the manager's exact runtime class is matched; a subclass of a registered manager is
		// not treated as a parent manager.
		return managerToContext.get(manager.getClass()) != null;
	}

	/**
	 * Load the CustomFieldAssignments for the given parent
	 * @param customFieldParentManager
	 * @param customFieldAssignments
	 * @param parent
	 * @param messageContext
	 * @param isDelta
	 * @return loaded CustomFieldAssignments
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	public static CustomFieldAssignment[] loadAssignedCustomFields(RPMObjectManager customFieldParentManager,
			CustomFieldAssignment[] customFieldAssignments, RPMObject parent, MessageContext messageContext,
			boolean isDelta) throws RPMException, ParseException, SQLException {
		// An unregistered manager gives a null context. getTableType then finds no entry and
		// returns null, so it is rejected here before any load is attempted.
		Integer tableCode = getTableType((String) managerToContext.get(customFieldParentManager.getClass()));
		if (tableCode == null) {
			throw new RPMException(
					"This manager has no association to a CustomField: " + customFieldParentManager.getClass().getName());
		}

		CustomFieldAssignmentManager rmanager = (CustomFieldAssignmentManager) RPMManagerFactory.getInstance()
				.getRPMObjectManager(CustomFieldAssignment.class.getName());
		// The assignments are looked up by the parent's ID. The parent must be non-null, or this
		// line throws a NullPointerException.
		ArrayList temp = rmanager.loadByForeignKeyWithSpecifiedParent(parent, customFieldAssignments, null,
				messageContext, customFieldParentManager, new Object[] { parent.getID() }, null,
				(String) managerToContext.get(customFieldParentManager.getClass()), isDelta);

		// A null or empty result skips the filter. It is still passed to listToArray below.
		if (temp != null && !temp.isEmpty()) {
			for (Iterator iter = temp.iterator(); iter.hasNext();) {
				CustomFieldAssignment cfa = (CustomFieldAssignment) iter.next();
				// Rows with a null ID are kept as they are; only rows that have an ID but no
				// resolved custom field are dropped from the result.
				if (cfa.getID() == null) {
					continue;
				} else if (cfa.getCustomField() == null) {
					iter.remove();
				}
			}
		}

		CustomFieldAssignment[] customFieldAssignments2 = (CustomFieldAssignment[]) ArrayUtil.listToArray(
				CustomFieldAssignment.class,
				temp);

		return customFieldAssignments2;
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError with the original cause attached. If
	 * this happens during static initialisation, the whole utility class fails to load.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
