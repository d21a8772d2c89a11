package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Maps container class names to context names and expands umbrella contexts into the concrete
 * contexts they cover. One shared instance holds the map, so every registration is visible to
 * every caller.
 */
public class ContextUtil {
    private static Log logger = null;

    public static final String NONE = "NotApplicable",
            CLIENT_CONTEXT = "Client", ASSET_CONTEXT = "Asset", POOL_CONTEXT = "Pool", SCOPE_CONTEXT = "Scope", WBS_CONTEXT = "WBS",
            RESOURCE_CONTEXT = "Resource", PERSONAL_CONTEXT = "Personal", ADMINISTRATIVE_CONTEXT = "Administrative",
            ASSET_DOCUMENT_CONTEXT = "Asset_Document", CLIENT_DOCUMENT_CONTEXT = "Client_Document", RESOURCE_DOCUMENT_CONTEXT = "Resource_Document",
            SCOPE_DOCUMENT_CONTEXT = "Scope_Document", WBS_DOCUMENT_CONTEXT = "Wbs_Document", POOL_DOCUMENT_CONTEXT = "Pool_Document",
            UMBRELLA_ATTRIBUTE_CONTEXT = "Attribute",
            UMBRELLA_RTF_CONTEXT = "Rtf",
            UMBRELLA_DOCUMENT_CONTEXT = "Document",
            UMBRELLA_SCORECARD_CONTEXT = "Scorecard",
            UMBRELLA_CUSTOM_FIELD_CONTEXT = "CustomField",
            CUSTOM_PORTLET_CONTEXT = "CustomPortlet",
            UMBRELLA_FINANCIAL_CONTEXT = "Financial",
            UMBRELLA_RESOURCE_TASK_ASSIGNMENT_CONTEXT = "ResourceTaskAssignment",
            UMBRElLA_GENERIC_TASK_ASSIGNMENT_CONTEXT = "GenericTaskAssignment";

    /**
     * Keys are stored upper-cased, both as the full class name and as the short class name, so
     * lookups ignore case and package. Values keep the case they were registered with.
     */
    private final HashMap CONTAINERCONTEXTMAP = new HashMap();

    static {
        logger = LogFactory.getLog(ContextUtil.class);
    }

    /**
     * The singleton instance
     */
    private static ContextUtil singleton = new ContextUtil();

    /**
     * Get an instance of the ContextUtil
     * 
     * @return ContextUtil
     */
    public static synchronized ContextUtil getInstance() {
        return singleton;
    }

    /**
     * Constructor for ContextUtil
     */
    private ContextUtil() {}

    /**
     * Adds contextName as the context for all the classNames.
     * Method used to add RPMObject impl class and its sibling to the container/ context map.
     * Since the methods of the RPMObject interface are mostly called on the interface type and not on the impl type,
     * a namespace-/ classname-independent reference is needed.
     * 
     * @param containerName
     *            - the class containing classes
     * @param contextName
     *            - the context of the classes
     * @return void
     */
    public void addContainerToMap(String containerName, String contextName) {
        if (containerName != null) {
            // The first registration wins. A later call with a different context only logs an
            // error and leaves the mapping as it is. A repeat with the same context, in any case,
            // is silently ignored.
            String actualContextName = (String) CONTAINERCONTEXTMAP.get((containerName).toUpperCase());
            if (actualContextName != null) {
                //check if added context and actual context match
                if (!actualContextName.equalsIgnoreCase(contextName)) {
                    logger.error("The container name " + containerName + " is already mapped to " + actualContextName
                            + " context ");
                }
            } else {
                // A null context is never stored, so an unmapped name stays unmapped and lookups
                // keep throwing for it.
                if (contextName != null) {
                    CONTAINERCONTEXTMAP.put((containerName).toUpperCase(), contextName);
                    // The short name is also stored so that lookups by interface or unqualified
                    // name resolve. If two containers share a short name, the later one overwrites
                    // this key even though the full-name check passed.
                    CONTAINERCONTEXTMAP.put(StringUtil.getShortClassName(containerName).toUpperCase(), contextName);
                }
            }
        }
    }

    /**
     * Returns context name for specified RPM object
     * 
     * @param rpmObject
     *            specified RPM object
     * @return context name
     */
    public String getContextName(RPMObject rpmObject) throws RPMException {
        // Goes by the runtime implementation class name, so the impl class, or its short name,
        // must have been registered.
        return getContextName(rpmObject.getClass().getName());
    }

    /**
     * Returns context name associated with the specified class.
     * 
     * @param containerName
     *            the class name
     * @return the context name
     * @throws RPMException
     *             - thrown if mapping not found
     */
    public String getContextName(String containerName) throws RPMException {
        String contextName = null;
        // A null name returns null rather than throwing. Only a non-null name that has no mapping
        // raises RPMException.
        if (containerName != null) {
            contextName = (String) CONTAINERCONTEXTMAP.get((containerName).toUpperCase());
            if (contextName == null) {
                RPMException e = new RPMException("The container name " + containerName + " is not mapped to a context.");
                throw e.log();
            }
        }
        return contextName;
    }

    /**
     * Returns all the real contexts for container class
     * 
     * @param objectName
     *            the class name
     * @return String[] containing contexts
     * @throws RPMException
     *             - thrown if mapping not found
     */
    public String[] getContextNames(String objectName) throws RPMException {
        // The lookup throws for unmapped names. Because of that, contextName here is non-null
        // unless objectName itself was null, in which case the equalsIgnoreCase call fails.
        String contextName = getInstance().getContextName(objectName);
        String[] contextNames;
        // Umbrella contexts expand to the real contexts they span. For example, "Financial"
        // becomes {WBS, Scope}. The literals here equal the UMBRELLA_* constants, and any context
        // that is not an umbrella comes back as a one-element array.
        if (contextName.equalsIgnoreCase("Attribute")) {
            contextNames = new String[] {CLIENT_CONTEXT, ASSET_CONTEXT, POOL_CONTEXT, WBS_CONTEXT,
                    UMBRELLA_DOCUMENT_CONTEXT, SCOPE_CONTEXT, RESOURCE_CONTEXT };
        } else if (contextName.equalsIgnoreCase("Rtf")) {
            contextNames = new String[] {ASSET_CONTEXT, CLIENT_CONTEXT, UMBRELLA_DOCUMENT_CONTEXT, SCOPE_CONTEXT,
                    WBS_CONTEXT };
        } else if (contextName.equalsIgnoreCase("Document")) {
            contextNames = new String[] {ASSET_DOCUMENT_CONTEXT, CLIENT_DOCUMENT_CONTEXT, WBS_DOCUMENT_CONTEXT,
                    RESOURCE_DOCUMENT_CONTEXT, POOL_DOCUMENT_CONTEXT, SCOPE_DOCUMENT_CONTEXT };
        } else if (contextName.equalsIgnoreCase("Scorecard")) {
            contextNames = new String[] {ASSET_CONTEXT, SCOPE_CONTEXT, WBS_CONTEXT, RESOURCE_CONTEXT };
        } else if (contextName.equalsIgnoreCase("CustomField")) {
            contextNames = new String[] {WBS_CONTEXT, SCOPE_CONTEXT, UMBRELLA_DOCUMENT_CONTEXT,
                    ASSET_CONTEXT, RESOURCE_CONTEXT, CLIENT_CONTEXT };
        } else if (contextName.equalsIgnoreCase("Financial")) {
            contextNames = new String[] {WBS_CONTEXT, SCOPE_CONTEXT };
        } else if (contextName.equalsIgnoreCase("ResourceTaskAssignment")) {
            contextNames = new String[] {WBS_CONTEXT, SCOPE_CONTEXT };
        } else if (contextName.equalsIgnoreCase("GenericTaskAssignment")) {
            contextNames = new String[] {WBS_CONTEXT, PERSONAL_CONTEXT, ADMINISTRATIVE_CONTEXT };
        } else {
            contextNames = new String[] {contextName };
        }
        return contextNames;
    }

    /**
     * Determines whether specific context is related to documents.
     * 
     * @param contextName
     *            specific context
     * @return <code>true</code> if specific context is related to documents, <code>false</code> otherwise
     */
    public boolean isDocumentContext(String contextName) {
        boolean isDocumentContext = ((contextName != null) && (contextName.equalsIgnoreCase(ASSET_DOCUMENT_CONTEXT)
                || contextName.equalsIgnoreCase(CLIENT_DOCUMENT_CONTEXT)
                || contextName.equalsIgnoreCase(RESOURCE_DOCUMENT_CONTEXT)
                || contextName.equalsIgnoreCase(SCOPE_DOCUMENT_CONTEXT)
                || contextName.equalsIgnoreCase(WBS_DOCUMENT_CONTEXT)
                || contextName.equalsIgnoreCase(POOL_DOCUMENT_CONTEXT)));

        return isDocumentContext;
    }

    /**
     * Determines whether specific context is related to scope.
     * 
     * @param contextName
     *            specific context
     * @return <code>true</code> if specific context is related to scope, <code>false</code> otherwise
     */
    public boolean isScopeContext(String contextName) {
        boolean isScopeContext = ((contextName != null)
                && (contextName.equalsIgnoreCase(SCOPE_CONTEXT) || contextName.equalsIgnoreCase(SCOPE_DOCUMENT_CONTEXT)));

        return isScopeContext;
    }

    /**
     * Determines whether specific context is related to wbs.
     * 
     * @param contextName
     *            specific context
     * @return <code>true</code> if specific context is related to wbs, <code>false</code> otherwise
     */
    public boolean isWbsContext(String contextName) {
        boolean isScopeContext = ((contextName != null)
                && (contextName.equalsIgnoreCase(WBS_CONTEXT) || contextName.equalsIgnoreCase(WBS_DOCUMENT_CONTEXT)));

        return isScopeContext;
    }

    /**
     * Determines whether specific context is related to resource.
     * 
     * @param contextName
     *            specific context
     * @return <code>true</code> if specific context is related to resource, <code>false</code> otherwise
     */
    public boolean isResourceContext(String contextName) {
        boolean isResourceContext = ((contextName != null)
                && (contextName.equalsIgnoreCase(RESOURCE_CONTEXT) || contextName.equalsIgnoreCase(RESOURCE_DOCUMENT_CONTEXT)));

        return isResourceContext;
    }

    /**
     * Determines whether specific context is related to asset.
     * 
     * @param contextName
     *            specific context
     * @return <code>true</code> if specific context is related to asset, <code>false</code> otherwise
     */
    public boolean isAssetContext(String contextName) {
        boolean isAssetContext = ((contextName != null)
                && (contextName.equalsIgnoreCase(ASSET_CONTEXT) || contextName.equalsIgnoreCase(ASSET_DOCUMENT_CONTEXT)));

        return isAssetContext;
    }

    /**
     * Determines and returns the context secific to this type of reference so provided as parameter
     * 
     * @param contextNames
     * @param parentContextNames
     * @return String[]
     */
    public static String[] determineValidContexts(String[] contextNames, String[] parentContextNames) {

        String[] ret = contextNames;

        // Compares with != against NONE, so only arrays holding that exact constant instance skip
        // narrowing. An equal string built elsewhere does not match. parentContextNames must be
        // non-null and non-empty whenever contextNames is non-null.
        if (contextNames != null && contextNames[0] != NONE && parentContextNames[0] != NONE) {

            // Narrowing is applied only when one side is an umbrella with several contexts and the
            // other side has exactly one context.
            boolean isParentChildRelated = ContextUtil.isParentContext(contextNames, parentContextNames)
                    || ContextUtil.isParentContext(parentContextNames, contextNames);

            if (isParentChildRelated) {
                ArrayList queryTheseContextsOnly = new ArrayList();
                for (int i = 0; i < contextNames.length; i++) {
                    for (int pi = 0; pi < parentContextNames.length; pi++) {
                        // Matching is case-sensitive. Each child context is kept at most once, in
                        // child order.
                        if (contextNames[i].equals(parentContextNames[pi])) {
                            queryTheseContextsOnly.add(contextNames[i]);
                            break;
                        }
                    }
                    // If nothing has matched yet, the full child list is kept. For example, child
                    // {WBS, Scope} with parent {Scope} gives {Scope}, and child {WBS} with parent
                    // {Asset, Client} gives {WBS}.
                    if (queryTheseContextsOnly.size() == 0) {
                        ret = contextNames;
                    } else {
                        ret = (String[]) queryTheseContextsOnly.toArray(new String[0]);
                    }
                }
            }
        } else {
            ret = contextNames;
        }

        return ret;
    }

    /**
     * Related means exactly one array has a single entry and the other has more than one. Two
     * single entries, or two multi-entry arrays, are not related.
     */
    private static boolean isParentContext(String[] contextNames, String[] parentContextNames) {

        boolean related = false;

        if ((contextNames.length > 1 && parentContextNames.length == 1) || (parentContextNames.length > 1 && contextNames.length == 1)) {
            related = true;
        }

        return related;
    }

}
