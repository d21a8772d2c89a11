/*
 * Maps each of six custom-field contexts (WBS, scope, document, resource, asset, client) to its
 * custom-field table name, table type codes, parent container class, parent primary-key column and
 * owning manager class, and loads the custom-field assignments attached to a parent object. A
 * static initializer fills seven maps once at class load, resolving classes by name through
 * loadClass, and later calls only read them. The context getters first fold any document-like
 * context into the single document context, so document variants share one entry.
 * loadAssignedCustomFields goes from the calling manager's class to its context, requires a table
 * type for it, has the CustomFieldAssignmentManager load rows by the parent's ID, then drops
 * stored assignments whose custom field did not load.
 */
package com.ibm.rpm.customfield.managers;

import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.ContextUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomFieldAssignmentUtil {

    /**
     * The context short constant of WBS table.
     */
    private static final int SC_TABLE_WBS = 1;

    /**
     * Used only as the parent table type of the scope context, which otherwise shares the WBS
     * table name and table type.
     */
    private static final int SC_TABLE_CRI = 3;

    /**
     * Keyed by the exact manager Class, not by an instance, so lookups through getClass() match
     * only the registered class itself and not its subclasses.
     */
    private static Map managerToContext = new HashMap();

    /**
     * Context name to custom-field table name; the WBS and scope contexts both map to the same
     * table.
     */
    private static Map tableNameByContext = new HashMap();

    /**
     * Context name to the Integer code of the custom-field table, built from the SC_TABLE_*
     * constants.
     */
    private static Map tableTypeByContext = new HashMap();

    /**
     * Context name to the Integer code of the parent's table; it differs from the table type only
     * for scope (1 versus 3).
     */
    private static Map parentTableTypeByContext = new HashMap();

    /**
     * Context name to the parent container Class that createParentInstance instantiates.
     */
    private static Map parentByContext = new HashMap();

    /**
     * Inverse of parentByContext, keyed by Class so getContextByParent can test instances against
     * each key.
     */
    private static Map contextByParent = new HashMap();

    /**
     * Context name to the primary-key column of the parent table, qualified by table name for
     * every context except document.
     */
    private static Map parentPKColumnByContext = new HashMap();

    /**
     * The context short constant of DOCUMENT table.
     */
    private static final int SC_TABLE_DOC = 4;

    /**
     * The context short constant of RESOURCE table.
     */
    private static final int SC_TABLE_RES = 7;

    /**
     * The context short constant of ASSET table.
     */
    private static final int SC_TABLE_AST = 9;

    /**
     * The context short constant of CLIENT table.
     */
    private static final int SC_TABLE_CLN = 11;

	/**
	 * These Class fields cache the result of loadClass; each is filled the first time its null
	 * check runs, so the repeated conditional below reuses the loaded Class rather than resolving
	 * the name again.
	 */
	static Class workElementClass;

	static Class wbsManagerClass;

	static Class scopeElementClass;

	static Class scopeManagerClass;

	static Class genericDocumentClass;

	static Class documentManagerClass;

	static Class resourceClass;

	static Class resourceManagerClass;

	static Class assetClass;

	static Class assetManagerClass;

	static Class clientCostCenterClass;

	static Class clientManagerClass;

	static Class customFieldAssignmentClass;

    static {
        // init WBS data
        tableNameByContext.put(ContextUtil.WBS_CONTEXT,
                "TMT_WBS_CRI_CUSTOM_FIELDS");
        tableTypeByContext.put(ContextUtil.WBS_CONTEXT,
                new Integer(SC_TABLE_WBS));
        parentTableTypeByContext.put(ContextUtil.WBS_CONTEXT, new Integer(
                SC_TABLE_WBS));
        // If a class name cannot be resolved here, loadClass throws NoClassDefFoundError, and
        // because this runs in a static initializer the whole class fails to initialize.
        parentByContext.put(
                ContextUtil.WBS_CONTEXT,
                workElementClass == null ? workElementClass = loadClass("com.ibm.rpm.wbs.containers.WorkElement")
                        : workElementClass);
        // Registers the same Class as a key in the reverse map so a WorkElement instance resolves
        // back to the WBS context.
        contextByParent.put(
                (workElementClass == null ? workElementClass = loadClass("com.ibm.rpm.wbs.containers.WorkElement")
                        : workElementClass), ContextUtil.WBS_CONTEXT);
        parentPKColumnByContext.put(ContextUtil.WBS_CONTEXT,
                "TMT_WBS.ELEMENT_ID");
        managerToContext.put(
                wbsManagerClass == null ? wbsManagerClass = loadClass("com.ibm.rpm.wbs.managers.WbsManager")
                        : wbsManagerClass, ContextUtil.WBS_CONTEXT);
        // init Scope Data
        tableNameByContext.put(ContextUtil.SCOPE_CONTEXT,
                "TMT_WBS_CRI_CUSTOM_FIELDS");
        // Scope shares the WBS table and its type code 1; only the parent table type (3) and
        // parent key column below tell the two contexts apart.
        tableTypeByContext.put(ContextUtil.SCOPE_CONTEXT, new Integer(
                SC_TABLE_WBS));
        parentTableTypeByContext.put(ContextUtil.SCOPE_CONTEXT, new Integer(
                SC_TABLE_CRI));
        parentByContext.put(
                ContextUtil.SCOPE_CONTEXT,
                scopeElementClass == null ? scopeElementClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeElement")
                        : scopeElementClass);
        contextByParent.put(
                (scopeElementClass == null ? scopeElementClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeElement")
                        : scopeElementClass), ContextUtil.SCOPE_CONTEXT);
        parentPKColumnByContext.put(ContextUtil.SCOPE_CONTEXT,
                "TMT_CRI.ELEMENT_ID");
        managerToContext.put(
                scopeManagerClass == null ? scopeManagerClass = loadClass("com.ibm.rpm.scopemanagement.managers.ScopeManager")
                        : scopeManagerClass, ContextUtil.SCOPE_CONTEXT);
        // init DOCUMENT data
        tableNameByContext.put(ContextUtil.DOCUMENT_CONTEXT,
                "TMT_DOC_CUSTOM_FIELDS");
        tableTypeByContext.put(ContextUtil.DOCUMENT_CONTEXT, new Integer(
                SC_TABLE_DOC));
        parentTableTypeByContext.put(ContextUtil.DOCUMENT_CONTEXT, new Integer(
                SC_TABLE_DOC));
        parentByContext.put(
                ContextUtil.DOCUMENT_CONTEXT,
                genericDocumentClass == null ? genericDocumentClass = loadClass("com.ibm.rpm.document.containers.GenericDocument")
                        : genericDocumentClass);
        contextByParent.put(
                (genericDocumentClass == null ? genericDocumentClass = loadClass("com.ibm.rpm.document.containers.GenericDocument")
                        : genericDocumentClass), ContextUtil.DOCUMENT_CONTEXT);
        // The document key column is registered without a table prefix, unlike the other contexts.
        parentPKColumnByContext.put(ContextUtil.DOCUMENT_CONTEXT,
                "ELEMENT_ID");
        managerToContext.put(
                documentManagerClass == null ? documentManagerClass = loadClass("com.ibm.rpm.document.managers.DocumentManager")
                        : documentManagerClass, ContextUtil.DOCUMENT_CONTEXT);
        // init RESOURCE data
        tableNameByContext.put(ContextUtil.RESOURCE_CONTEXT,
                "TMT_RESOURCE_CUSTOM_FIELDS");
        tableTypeByContext.put(ContextUtil.RESOURCE_CONTEXT, new Integer(
                SC_TABLE_RES));
        parentTableTypeByContext.put(ContextUtil.RESOURCE_CONTEXT, new Integer(
                SC_TABLE_RES));
        parentByContext.put(
                ContextUtil.RESOURCE_CONTEXT,
                resourceClass == null ? resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")
                        : resourceClass);
        contextByParent.put(
                (resourceClass == null ? resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")
                        : resourceClass), ContextUtil.RESOURCE_CONTEXT);
        parentPKColumnByContext.put(ContextUtil.RESOURCE_CONTEXT,
                "RESOURCES.RESOURCE_ID");
        managerToContext.put(
                resourceManagerClass == null ? resourceManagerClass = loadClass("com.ibm.rpm.resource.managers.ResourceManager")
                        : resourceManagerClass, ContextUtil.RESOURCE_CONTEXT);
        // init ASSET data
        tableNameByContext.put(ContextUtil.ASSET_CONTEXT,
                "TMT_ASSET_CUSTOM_FIELDS");
        tableTypeByContext.put(ContextUtil.ASSET_CONTEXT, new Integer(
                SC_TABLE_AST));
        parentTableTypeByContext.put(ContextUtil.ASSET_CONTEXT, new Integer(
                SC_TABLE_AST));
        parentByContext.put(
                ContextUtil.ASSET_CONTEXT,
                assetClass == null ? assetClass = loadClass("com.ibm.rpm.asset.containers.Asset")
                        : assetClass);
        contextByParent.put(
                (assetClass == null ? assetClass = loadClass("com.ibm.rpm.asset.containers.Asset")
                        : assetClass), ContextUtil.ASSET_CONTEXT);
        parentPKColumnByContext.put(ContextUtil.ASSET_CONTEXT,
                "TMT_ASSETS.ELEMENT_ID");
        managerToContext.put(
                assetManagerClass == null ? assetManagerClass = loadClass("com.ibm.rpm.asset.managers.AssetManager")
                        : assetManagerClass, ContextUtil.ASSET_CONTEXT);
        // init CLIENT data
        tableNameByContext.put(ContextUtil.CLIENT_CONTEXT,
                "TMT_CLIENT_CUSTOM_FIELDS");
        tableTypeByContext.put(ContextUtil.CLIENT_CONTEXT, new Integer(
                SC_TABLE_CLN));
        parentTableTypeByContext.put(ContextUtil.CLIENT_CONTEXT, new Integer(
                SC_TABLE_CLN));
        parentByContext.put(
                ContextUtil.CLIENT_CONTEXT,
                clientCostCenterClass == null ? clientCostCenterClass = loadClass("com.ibm.rpm.clientcostcenters.containers.ClientCostCenter")
                        : clientCostCenterClass);
        contextByParent.put(
                (clientCostCenterClass == null ? clientCostCenterClass = loadClass("com.ibm.rpm.clientcostcenters.containers.ClientCostCenter")
                        : clientCostCenterClass), ContextUtil.CLIENT_CONTEXT);
        parentPKColumnByContext.put(ContextUtil.CLIENT_CONTEXT,
                "TMT_CLIENTS.ELEMENT_ID");
        managerToContext.put(
                clientManagerClass == null ? clientManagerClass = loadClass("com.ibm.rpm.clientcostcenters.managers.ClientManager")
                        : clientManagerClass, ContextUtil.CLIENT_CONTEXT);
    }

    /**
     * A context name with no entry returns null; for example the scope context returns the same
     * table name as WBS.
     */
    public static String getTableName(String contextName) {
        if (ContextUtil.getInstance().isDocumentContext(contextName)) {
            contextName = ContextUtil.DOCUMENT_CONTEXT;
        }
        return (String) tableNameByContext.get(contextName);
    }

    /**
     * Document-like contexts all give the DOCUMENT code 4 because of the normalization before the
     * lookup.
     */
    public static Integer getTableType(String contextName) {
        if (ContextUtil.getInstance().isDocumentContext(contextName)) {
            contextName = ContextUtil.DOCUMENT_CONTEXT;
        }
        return (Integer) tableTypeByContext.get(contextName);
    }

    /**
     * For the scope context this returns 3 while getTableType returns 1; every other context
     * returns the same code from both.
     */
    public static Integer getParentTableType(String contextName) {
        if (ContextUtil.getInstance().isDocumentContext(contextName)) {
            contextName = ContextUtil.DOCUMENT_CONTEXT;
        }
        return (Integer) parentTableTypeByContext.get(contextName);
    }

    /**
     * Returns a table-qualified column except for documents, where the bare column name is stored.
     */
    public static String getParentPKColumn(String contextName) {
        if (ContextUtil.getInstance().isDocumentContext(contextName)) {
            contextName = ContextUtil.DOCUMENT_CONTEXT;
        }
        return (String) parentPKColumnByContext.get(contextName);
    }

    /**
     * Returns the context of the first registered class the parent is an instance of, in the
     * HashMap's unspecified key order; a null parent or an unregistered type gives null, since
     * isInstance(null) is false.
     */
    public static String getContextByParent(RPMObject parent) {

        Iterator i = contextByParent.keySet().iterator();
        while (i.hasNext()) {
        	Class cls = (Class) i.next();
            if (cls.isInstance(parent))
            	return (String) contextByParent.get(cls);
        }
        return null;
    }

    /**
     * Builds an empty parent container for a context through its no-argument constructor, for
     * example a Resource for the resource context.
     */
    public static RPMObject createParentInstance(String contextName)
            throws RPMException {
        if (ContextUtil.getInstance().isDocumentContext(contextName)) {
            contextName = ContextUtil.DOCUMENT_CONTEXT;
        }
        Class parentClass = (Class) parentByContext.get(contextName);
        RPMObject parent = null;
        // An unknown context leaves parentClass null, so the method returns null instead of
        // throwing.
        if (parentClass != null) {
            try {
                // Instantiation and access failures are both rethrown wrapped in RPMException, so
                // callers handle a single checked type.
                parent = (RPMObject) parentClass.newInstance();
            }
            catch (InstantiationException e) {
                throw new RPMException(e);
            }
            catch (IllegalAccessException e) {
                throw new RPMException(e);
            }
        }
        return parent;
    }

    /**
     * True only when the manager's exact runtime class was registered in the static block.
     */
    public static boolean isParentManager(RPMObjectManager manager) {
        return managerToContext.get(manager.getClass()) != null;
    }

    /**
     * The manager's context selects the custom-field table and is passed on to the load, and
     * parent must be non-null because its ID is read directly to form the foreign-key value.
     */
    public static CustomFieldAssignment[] loadAssignedCustomFields(
            RPMObjectManager manager,
            CustomFieldAssignment[] alreadySelected, RPMObject parent,
            MessageContext messageContext, boolean credibleInputData)
            throws RPMException, ParseException, SQLException {
        Integer tableCode = getTableType((String) managerToContext.get(manager
                .getClass()));
        // An unregistered manager class yields a null context, and a context missing from
        // tableTypeByContext yields a null code, so this guard rejects managers with no
        // custom-field table.
        if (tableCode == null) {
            throw new RPMException(
                    "This manager has no association to a CustomField: "
                            + manager.getClass().getName());
        }
        // The assignment manager is found by the CustomFieldAssignment class name, reusing the
        // cached Class once it is loaded.
        CustomFieldAssignmentManager customFieldAssignmentManager = (CustomFieldAssignmentManager) RPMManagerFactory
                .getInstance().getRPMObjectManager(
                        (customFieldAssignmentClass == null ? customFieldAssignmentClass = loadClass("com.ibm.rpm.customfield.containers.CustomFieldAssignment")
                                : customFieldAssignmentClass).getName());

        // Passes the parent's ID as the single foreign-key value and the manager's context name,
        // so the load is scoped to this parent in this context.
        ArrayList temp = customFieldAssignmentManager
                .loadByForeignKeyWithSpecifiedParent(parent,
                        alreadySelected, null, messageContext, manager,
                        new Object[] { parent.getID() }, null,
                        (String) managerToContext.get(manager.getClass()),
                        credibleInputData);

        // remove stored assignments whose CustomField is missing
        if (temp != null && !temp.isEmpty()) {
            Iterator iter = temp.iterator();
            while (iter.hasNext()) {
                CustomFieldAssignment cfa = (CustomFieldAssignment) iter.next();
                // Only assignments that already have an ID are checked; ones with a null ID stay
                // in the list even when their custom field is null.
                if (cfa.getID() != null) {
                    if (cfa.getCustomField() == null) {
                        iter.remove();
                    }
                }
            }
        }
        // Converts the filtered list into a typed CustomFieldAssignment array, using the cached
        // class as the element type.
        CustomFieldAssignment[] customFieldAssignments = (CustomFieldAssignment[]) ArrayUtil
                .listToArray(
                        customFieldAssignmentClass == null ? customFieldAssignmentClass = loadClass("com.ibm.rpm.customfield.containers.CustomFieldAssignment")
                                : customFieldAssignmentClass, temp);
        return customFieldAssignments;
    }

	/**
	 * Resolves a class through Class.forName, which also initializes it, and is used for all the
	 * cached Class fields above.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an unchecked error carrying the
			// original cause, so static initializers and field expressions can call this without a
			// throws clause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
