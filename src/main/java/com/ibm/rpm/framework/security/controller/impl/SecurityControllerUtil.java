package com.ibm.rpm.framework.security.controller.impl;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.document.containers.DocumentBlobDetails;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.LoadParams;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectCache;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.RpmLog;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.ContainerFieldInfoMap;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.FieldInfo;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.security.managers.SecurityMask;
import com.ibm.rpm.timesheet.containers.AbstractTimesheet;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;
import com.ibm.rpm.workflow.util.WorkflowUtil;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.XPathToStack;
import com.ibm.rpm.xpathparser.XPathUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Utility class for implementations of <code>ISecurityController</code> interface. <br><br>Contains the methods
 * which work directly with the db. <br><br>Helper inner classes use managers to load (from DB) some
 * <code>RPMOBject</code>.
 *
 * @see com.ibm.rpm.framework.security.controller.ISecurityController
 */
public class SecurityControllerUtil
{
    /**
     * Sentinel stored in the per-object security cache to record that a lookup ran and found
     * nothing. Without it a null result could not be told apart from a missing entry, and the DB
     * query would run again on every call. Readers compare against it by identity and turn it back
     * into null before returning.
     */
    private static final Object NULL_CACHED_VALUE = new Object();
    private static WbsManager wbsManager;
    /** if should be recursed. */
    private static final boolean RECURSE = true;
    /** if iterate through composite fields. */
    private static final boolean CONTAINMENT = true;

    /**
     * The manager is created lazily on first use and kept in a static field without
     * synchronization. Concurrent first calls may each fetch it, and the last one written stays.
     */
    private static WbsManager getWbsManager() throws RPMException
    {
        if (wbsManager == null)
        {
            wbsManager = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(WorkElement.class);
        }
        return wbsManager;
    }

    /**
     * Get the set of objects that are directly referenced by someRPMObject. Return a set of Object instances{@link
     * ReferencedObjectInfo}.
     *
     * @param referencingRpmObject the RPMObject for which other objects are referenced
     * @param objects
     * @return a set of all directly referenced objects
     * @throws RPMException
     */
    public static Set getDirectlyReferencedObjectsInfo(RPMObject referencingRpmObject, Set objects)
        throws RPMException
    {
        getObjectsInfo(referencingRpmObject, objects, false, false);
        return objects;
    }

    /**
     * Get the set of objects that are direct composite children for someRPMObject. Return a set of Object instances{@link
     * ReferencedObjectInfo}.
     *
     * @param parentRpmObject the RPMObject for which the children will be returned
     * @param objects
     * @return a set of all direct composite children
     * @throws RPMException
     */
    public static Set getDirectChildrenObjectsInfo(RPMObject parentRpmObject, Set objects)
        throws RPMException
    {
        getObjectsInfo(parentRpmObject, objects, false, true);
        return objects;
    }

    /**
     * Get all composite children subobjects. Return a set of Object instances{@link ReferencedObjectInfo}.
     *
     * @param parentRpmObject the rpmObject which descendants will be loaded
     * @param objects
     * @return the set of composite children subobjects
     * @throws RPMException
     */
    public static Set getAllChildrenObjectsInfo(RPMObject parentRpmObject, Set objects) throws RPMException
    {
        getObjectsInfo(parentRpmObject, objects, SecurityControllerUtil.RECURSE, SecurityControllerUtil.CONTAINMENT);
        return objects;
    }

    /**
     * Return a list of all subobjects of the object, it means direct children objects and all directly referenced
     * objects recursively. This recursive walk through the RPMObject will not meet a same objects twice or more.
     *
     * @param refInfo the object which will be traversed
     * @param objects
     * @throws RPMException
     */
    public static Set getAllObjectsInfo(ReferencedObjectInfo refInfo, Set objects) throws RPMException
    {

        // The root is added before its children are walked, so a child that refers back to the
        // root does not expand it a second time.
        objects.add(refInfo);

        getAllObjectsInfoRecursively(SecurityControllerUtil.getDirectChildrenObjectsInfo(refInfo.rpmObject, new HashSet()), objects);
        getAllObjectsInfoRecursively(SecurityControllerUtil.getDirectlyReferencedObjectsInfo(refInfo.rpmObject,
            new HashSet()), objects);
        return objects;
    }

    /**
     * Return result of filtering performed by given security controller. CAUTION RETURNED RESULT can contain only
     * objects which have ancestor directly referenced by any of loaded objects (and so can apply filtering on them.
     *
     * @param messageContext
     * @param securityController
     * @return values applicable for filtering those object (only if object filtering is performed)
     */
    public static Set getFilteringResultFlatRPMObjectInfos(MessageContext messageContext,
        ISecurityController securityController)
    {
        Set visitedRPMObjectInfos = null;

        Map genericCacheMap = messageContext.getRPMSecurityCache().getGenericCacheMap();
        Map map = (Map) genericCacheMap.get(SecurityControllerUtil.class);


        if (map != null)
        {
            visitedRPMObjectInfos = (Set) map.get(securityController);
        }
        // Objects that were visited but failed the view check are dropped from the cached set
        // itself, not from a copy. Later calls for the same controller see the set already
        // trimmed. The method returns null when applyFiltering never ran for that controller.
        if (visitedRPMObjectInfos != null)
        {
            for (Iterator it = visitedRPMObjectInfos.iterator(); it.hasNext();)
            {
                ReferencedObjectInfo roi = (ReferencedObjectInfo) it.next();
                if (!roi.canViewObject)
                {
                    it.remove();
                }
            }
        }

        return visitedRPMObjectInfos;
    }

    /**
     * Return the list of all subobjects of the rpmObjects in message context, it means children objects and all
     * objects referenced (not only directly) by the rpm objects in the message context. This recursive walk through
     * the RPMObject will not meet a same objects twice or more.
     *
     * @param messageContext the message context containing the objects to be traversed
     * @return the list of all subobjects of the rpmObjects in message context
     * @throws RPMException
     */
    public static Set getFlatRPMObjectInfos(MessageContext messageContext) throws RPMException
    {
        Set flatRPMObjectInfos = new HashSet();
        for (Iterator iterator = messageContext.getObjects().iterator(); iterator.hasNext();)
        {
            RPMObject rpmObject = (RPMObject) iterator.next();
            ReferencedObjectInfo refInfo = new ReferencedObjectInfo(null, rpmObject, null);
            // Roots already reached from an earlier root are skipped, since their subtree has
            // already been collected.
            if (!flatRPMObjectInfos.contains(refInfo))
            {
                getAllObjectsInfo(refInfo, flatRPMObjectInfos);
            }
        }
        return flatRPMObjectInfos;
    }

    /**
     * Recursive traversal of set of objects.
     *
     * @param rpmObjectInfos set of objects of type {@link ReferencedObjectInfo} to be recursively traversed
     * @param objects        set of all objects traversed in all recursion steps
     * @throws RPMException
     */
    private static void getAllObjectsInfoRecursively(Set rpmObjectInfos, Set objects) throws RPMException
    {
        for (Iterator iterator = rpmObjectInfos.iterator(); iterator.hasNext();)
        {
            ReferencedObjectInfo refInfo = (ReferencedObjectInfo) iterator.next();
            // Only objects that were newly added are expanded. Because the shared set stops
            // objects from being walked again, the walk ends even when references loop.
            if (objects.add(refInfo))
            {
                getAllObjectsInfoRecursively(getDirectChildrenObjectsInfo(refInfo.rpmObject, new HashSet()), objects);
                getAllObjectsInfoRecursively(getDirectlyReferencedObjectsInfo(refInfo.rpmObject, new HashSet()),
                    objects);
            }
        }
    }

    /**
     * Extracting objects from some field.
     *
     * @param referencingRpmObject the object for extracting
     * @param objects
     * @param recurse              if should iterate (recursively)
     * @param containment          if iterate through composite fields
     * @throws RPMException
     */
    private static void getObjectsInfo(RPMObject referencingRpmObject, Set objects,
        boolean recurse, boolean containment) throws RPMException
    {
        try
        {
            FieldInfo[] fieldInfos = ContainerFieldInfoMap.getInstance().getFieldInfos(referencingRpmObject.getClass());
            if (fieldInfos != null)
            {
                for (int i = 0; i < fieldInfos.length; i++)
                {
                    FieldInfo fieldInfo = fieldInfos[i];
                    // if the field is composite or not
                    if ((fieldInfo.isComposite() == containment))
                    {
                        Method fieldGetter = fieldInfo.getFieldGetter();
                        if (fieldGetter != null)
                        {
                            // Every RPMObject held in a matching field is collected. Array fields
                            // are expanded element by element, and null elements are skipped.
                            Object fieldValue = fieldGetter.invoke(referencingRpmObject, null);
                            if (fieldValue != null)
                            {
                                if (fieldValue.getClass().isArray())
                                {
                                    int length = Array.getLength(fieldValue);
                                    for (int j = 0; j < length; j++)
                                    {
                                        RPMObject object = (RPMObject) Array.get(fieldValue, j);
                                        // Recursion happens only when the set did not already hold
                                        // an equal key. This stops cycles and repeat visits, since
                                        // equality follows RPMObjectKey rules.
                                        if (object != null &&
                                            objects.add(new ReferencedObjectInfo(referencingRpmObject, object, fieldInfo)))
                                        {
                                            if (recurse)
                                            {
                                                getObjectsInfo(object, objects, recurse, containment);
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    RPMObject rpmObject = (RPMObject) fieldValue;
                                    // A non-array value is cast straight to RPMObject, so any
                                    // non-null field that passes the containment filter must hold
                                    // an RPMObject or RPMObject array. A bad cast, or any
                                    // reflection failure, is wrapped into an RPMException.
                                    if (objects.add(new ReferencedObjectInfo(referencingRpmObject, rpmObject, fieldInfo)))
                                    {
                                        if (recurse)
                                        {
                                            getObjectsInfo(rpmObject, objects, recurse, containment);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new RPMException(e).log();
        }
    }

    /**
     * Replaces flag values in FieldMappingEntry.
     *
     * @param canReadSecurityFlags
     * @param canWriteSecurityFlags
     * @param mappingEntryMap
     */
    public static void replaceFieldMappingEntryFlags(Integer[] canReadSecurityFlags, Integer[] canWriteSecurityFlags, Map mappingEntryMap)
    {
        // Every entry in the map shares the same two array instances, so changing one array later
        // changes it for all entries.
        for (Iterator it = mappingEntryMap.values().iterator(); it.hasNext();)
        {
            FieldMappingEntry entry = (FieldMappingEntry) it.next();
            entry.canReadSecurityFlags = canReadSecurityFlags;
            entry.canWriteSecurityFlags = canWriteSecurityFlags;
        }
    }

    /**
     * Creates the scope registered for the class of the RPMObject and attaches it to the parent scope.
     *
     * @param rpmObject the RPMObject to be attached to the scope.
     * @param parentScope
     * @return the scope containing the RPMObject
     */
    public static final RPMObjectScope getRPMObjectScope(RPMObject rpmObject, RPMObjectScope parentScope)
    {
        RPMObjectScope scope = null;
        // Classes with no registered scope get a plain scope. If creating the registered scope
        // fails, null is returned and loadObject then skips the load.
        Class scopeClass = RPMObjectScopeUtil.getInstance().getScope(rpmObject.getClass());
        if (scopeClass == null)
        {
            scope = new RPMObjectScope();
        }
        else
        {
            try
            {
                scope = (RPMObjectScope) scopeClass.newInstance();
            }
            catch (Exception ex)
            {
                RpmLog.getLog().warn("problem creating RPMObjectScope", ex);
            }
        }
        if (scope != null && parentScope != null)
        {
            scope.setParent(parentScope);
        }
        return scope;
    }

    /**
     * Load the RPMObject with a given ID
     *
     * @param messageContext the context for storing error and performing the load
     * @param rpmObject      the RPMObject to load
     * @param parentScope    the ralation attaching the loaded object to the given scope
     * @return loaded RPMObject or null if load failed
     */
    public static final RPMObject loadObject(MessageContext messageContext, RPMObject rpmObject, RPMObjectScope parentScope)
    {

        // An object with no ID cannot be loaded by primary key, so null is returned.
        if (rpmObject.getID() != null)
        {
            RPMObjectScope scope = getRPMObjectScope(rpmObject, parentScope);
            if (scope != null)
            {
                try
                {
                    // The load is not forced to build security. Load errors such as an invalid ID
                    // end up as a null result or a logged warning, never as an exception to the
                    // caller.
                    return SecurityControllerUtil.loadByPrimaryKey(rpmObject, scope, messageContext, false).loadedRPMObject;
                }
                catch (Exception ex)
                {
                    // in case of invalid ID
                    RpmLog.getLog().warn("problem loading RPMObject with ID " + rpmObject.getID(), ex);
                }
            }
        }
        return null;
    }

    /**
     * Load the RPMObject with a given xpath relation
     *
     * @param messageContext the context for storing errors and performing the load
     * @param xpath          the rpm xpath to the RPMObject
     * @param scope          the scope containing the RPMObject to load
     * @return result of loading; its loaded RPMObject is null if load failed
     */
    public static LoadingResult loadByXpath(MessageContext messageContext, String xpath, RPMObjectScope scope)
    {
        return new RPMObjectLoaderByXPath(scope, messageContext, xpath).load();
    }

    /**
     * Sometimes we know the parent of the object before it is really saved so we puts it to the cache.
     *
     * @param messageContext
     * @param rpmObject
     * @param parent
     */
    public static void cacheParentOfCreatedRPMObject(MessageContext messageContext, RPMObject rpmObject, RPMObject parent)
    {
        // Storing the parent under the "loadParent" key means a later loadParent call returns it
        // before the object can be loaded from the DB.
        Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
        cacheMap.put("loadParent", parent);
    }

    /**
     * Load the parent of the RPMObject with a given ID.
     *
     * @param messageContext the context for storing errors and performing the load
     * @param rpmObject      the object which parent will be loaded
     * @param parentScope parentScope
     * @return the parent of reference contained in the rpm object
     */
    public static final RPMObject loadParent(MessageContext messageContext, RPMObject rpmObject, RPMObjectScope parentScope)
    {
        // if rpmObject does not have ID then parent will be returned
        // for ResourceSecurityRights and Passport the parent is returned directly as well
        if ((rpmObject.getID() == null) || (rpmObject instanceof ResourceSecurityRights)
            || (rpmObject instanceof Passport))
        {
            return rpmObject.getParent();
        }

        try
        {

            // trying to load from map
            Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
            Object parentObject = cacheMap.get("loadParent");
            // A cached parent is checked first. NULL_CACHED_VALUE means an earlier lookup found no
            // parent.
            if (parentObject != null)
            {
                return (parentObject == NULL_CACHED_VALUE) ? null : (RPMObject) parentObject;
            }

            // try to find parent in main cache
            RPMObject rpmObjectInCache = messageContext.getCache().getContainerInCache(rpmObject);
            if (rpmObjectInCache != null)
            {
                RPMObject parent = rpmObjectInCache.getParent();
                if (parent != null)
                {
                    cacheMap.put("loadParent", parent);
                    return parent;
                }
            }

            // we have to load it from db
            RPMObject loadedObject = SecurityControllerUtil.loadObject(messageContext, rpmObject, parentScope);
            if ((loadedObject != null) && (loadedObject.getParent() != null))
            {
                cacheMap.put("loadParent", loadedObject.getParent());
                return loadedObject.getParent();
            }

            // A failed lookup is cached as a negative result, so later calls within this security
            // cache return null without loading again. An exception, on the other hand, caches
            // nothing.
            cacheMap.put("loadParent", NULL_CACHED_VALUE);
            return null;
        }
        catch (Exception ex)
        {
            RpmLog.getLog().warn(
                "problem loading parent of RPMObject with ID " + rpmObject.getID(), ex);
            return null;
        }
    }

    /**
     * Load the parent of the RPMObject with a given ID.
     *
     * @param messageContext the context for storing errors and performing the load
     * @param rpmObject      the object which parent will be loaded
     * @return the parent of reference contained in the rpm object
     */
    public static final RPMObject loadParent(MessageContext messageContext, RPMObject rpmObject)
    {
        RPMObjectScope parentScope = null;
        // Financial objects are loaded in a scope that matches their context or the type of their
        // parent, so the parent comes back as the right kind of element. All other cases use a
        // plain scope.
        if (rpmObject instanceof AbstractFinancial)
        {
            if ("Scope".equals(rpmObject.getContextName()) || (rpmObject.getParent() != null && rpmObject.getParent() instanceof ScopeElement))
            {
                parentScope = new ScopeElementScope();
            }
            else if ("WBS".equals(rpmObject.getContextName()) || (rpmObject.getParent() != null && rpmObject.getParent() instanceof WorkElement))
            {
                parentScope = new WorkElementScope();
            }
        }
        // This check runs after the financial branch and overrides any scope chosen there.
        if (rpmObject instanceof TaskAssignment)
        {
            parentScope = new ResourceTaskAssignmentScope();
        }
        if (parentScope == null)
        {
            parentScope = new RPMObjectScope();
        }
        return SecurityControllerUtil.loadParent(messageContext, rpmObject, parentScope);
    }

    /**
     * Load the resourceId of the DocumentElement object with a given ID.
     *
     * @param messageContext the context for storing errors and performing the load
     * @param rpmObject      the object which resourceID will be loaded
     * @return the resourceId of of reference contained in the rpm object
     */
    public static final String loadResourceIdWithDocument(MessageContext messageContext, DocumentElement rpmObject)
    {
        String resourceId;

        // An unsaved document climbs its in-memory parents until it reaches a Resource. The
        // self-parent check keeps it from recursing forever on an element that is its own parent.
        if (rpmObject.getID() == null)
        {
            final RPMObject parent = rpmObject.getParent();

            if (parent == null)
            {
                return null;
            }
            else if (parent instanceof Resource)
            {
                return parent.getID();
            }

            // if it is not last document or self parent...
            else if (parent instanceof DocumentElement && !parent.equals(rpmObject))
            {
                // ... recurse to the parent document element
                return loadResourceIdWithDocument(messageContext, (DocumentElement) parent);
            }
            else
            {
                return null;
            }
        }

        // else ID is not null
        Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
        Object idObject = cacheMap.get("loadResourceIdWithDocument");
        if (idObject != null)
        {
            return (idObject == NULL_CACHED_VALUE) ? null : (String) idObject;
        }

        SqlBuffer whereBuf = new SqlBuffer();
        whereBuf.appendEqualQuestionMark("TMT_RESOURCE_DOCUMENTS.ELEMENT_ID");
        Object[] argValues = new Object[]{rpmObject.getID()};

        try
        {
            resourceId = (String) ManagerUtil.selectColumnValue(String.class,
                rpmObject,
                null,
                "TMT_RESOURCE_DOCUMENTS.PROJECT_ID",
                "TMT_RESOURCE_DOCUMENTS",
                whereBuf,
                argValues,
                messageContext);
            // Both outcomes are cached: the ID itself, or the null sentinel. An RPMException
            // caches nothing, so the query is tried again next time.
            if (resourceId != null)
            {
                cacheMap.put("loadResourceIdWithDocument", resourceId);
            }
            else
            {
                cacheMap.put("loadResourceIdWithDocument", NULL_CACHED_VALUE);
            }
            return resourceId;
        }
        catch (RPMException ex)
        {
            RpmLog.getLog().warn(null, ex);
            return null;
        }
    }

    /**
     * Load the resourceId of the ResourceRates object with a given ID.
     *
     * @param messageContext the context for storing errors and performing the load
     * @param rpmObject      the object which resourceID will be loaded
     * @return the resourceId of of reference contained in the rpm object
     */
    public static final String loadResourceIdWithRates(MessageContext messageContext, ResourceRates rpmObject)
    {
        if (rpmObject.getID() != null)
        {
            Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
            Object idObject = cacheMap.get("loadResourceIdWithRates");
            if (idObject != null)
            {
                return (idObject == NULL_CACHED_VALUE) ? null : (String) idObject;
            }

            SqlBuffer whereBuf = new SqlBuffer();
            whereBuf.appendEqualQuestionMark("RESOURCES.RATE_ID");
            Object[] argValues = new Object[]{rpmObject.getID()};

            try
            {
                String resourceId = (String) ManagerUtil.selectColumnValue(String.class,
                    rpmObject,
                    null,
                    "RESOURCES.RESOURCE_ID",
                    "RESOURCES",
                    whereBuf,
                    argValues,
                    messageContext);
                if (resourceId != null)
                {
                    cacheMap.put("loadResourceIdWithRates", resourceId);
                }
                else
                {
                    cacheMap.put("loadResourceIdWithRates", NULL_CACHED_VALUE);
                }
                return resourceId;
            }
            catch (RPMException ex)
            {
                RpmLog.getLog().warn(null, ex);
                return null;
            }
        }
        else if (rpmObject.getParent() instanceof Resource)
        {
            return rpmObject.getParent().getID();
        }
        else if (rpmObject.getParent() != null)
        {
            if (rpmObject.getParent().getParent() instanceof Resource)
            {
                return rpmObject.getParent().getParent().getID();
            }
            return null;
        }

        return null;
    }

    /**
     * Special variant of connecting method for ResourceRates. It is used when is needed loading resource
     * assignments with loaded rates but is needly know resource ID. It means we go from TMT_COMPETENCIES to
     * RESOURCES.
     *
     * @param messageContext the context for storing errors and performing the load
     * @param rpmObject      the object which resourceID will be loaded
     * @return the resourceId of of reference contained in the rpm object
     */
    public static final String loadResourceIdWithResourceAttributeAssignmentWithRates(MessageContext messageContext,
        ResourceRates rpmObject)
    {
        if (rpmObject.getID() != null)
        {
            Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
            Object idObject = cacheMap.get("loadResourceIdWithResourceAttributeAssignmentWithRates");
            if (idObject != null)
            {
                return (idObject == NULL_CACHED_VALUE) ? null : (String) idObject;
            }

            SqlBuffer whereBuf = new SqlBuffer();
            whereBuf.appendEqualQuestionMark("TMT_COMPETENCIES.RATE_ID");
            Object[] argValues = new Object[]{rpmObject.getID()};

            try
            {
                String resourceId = (String) ManagerUtil.selectColumnValue(String.class,
                    rpmObject,
                    null,
                    "TMT_COMPETENCIES.RESOURCE_ID",
                    "TMT_COMPETENCIES",
                    whereBuf,
                    argValues,
                    messageContext);
                if (resourceId != null)
                {
                    cacheMap.put("loadResourceIdWithResourceAttributeAssignmentWithRates", resourceId);
                }
                else
                {
                    cacheMap.put("loadResourceIdWithResourceAttributeAssignmentWithRates", NULL_CACHED_VALUE);
                }
                return resourceId;
            }
            catch (RPMException ex)
            {
                RpmLog.getLog().warn(null, ex);
                return null;
            }
        }
        else if (rpmObject.getParent() instanceof ResourceAttributeAssignment)
        {
            if (rpmObject.getParent().getParent() instanceof Resource)
            {
                return rpmObject.getParent().getParent().getID();
            }
            return null;
        }

        return null;
    }

    /**
     * Method for obtain the <CODE>PublishedType</CODE> of the element. First we trying to find published type
     * from a cache, if we fail we load the object from the DB.<br><br>If container does not have id, its
     * published type is returned directly.
     *
     * @param rpmObject        the container to check the published type for
     * @param messageContext   the message context containing all persistent objects and keeping information about error
     * @return the <CODE>PublishedType</CODE> of rpm object, or null if it cannot be determined.
     */
    public static PublishedType loadAbstractDocumentPublishedType(AbstractDocument rpmObject,
        MessageContext messageContext)
    {
        // An unsaved document has nothing in storage, so its own in-memory published value is
        // returned as is.
        if (rpmObject.getID() == null)
        {
            return rpmObject.getPublished();
        }

        // trying to get from map
        Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
        Object typeObject = cacheMap.get("loadAbstractDocumentPublishedType");
        if (typeObject != null)
        {
            return (typeObject == NULL_CACHED_VALUE) ? null : (PublishedType) typeObject;
        }

        // try to find type in main cache
        try
        {
            AbstractDocument rpmObjectInCache = (AbstractDocument) messageContext.getCache().getContainerInCache(
                rpmObject);
            // Only a non-null published value from the session cache is used and cached. Otherwise
            // the lookup falls through to a full load.
            if (rpmObjectInCache != null && rpmObjectInCache.getPublished() != null)
            {
                cacheMap.put("loadAbstractDocumentPublishedType", rpmObjectInCache.getPublished());
                return rpmObjectInCache.getPublished();
            }
        }
        catch (Exception ex)
        {
        } // ignore problem loading document from cache


        // finally load the document from its manager
        AbstractDocument loadedObject = (AbstractDocument) SecurityControllerUtil.loadObject(messageContext, rpmObject, null);
        if ((loadedObject != null) && (loadedObject.getPublished() != null))
        {
            cacheMap.put("loadAbstractDocumentPublishedType", loadedObject.getPublished());
            return loadedObject.getPublished();
        }
        return null;
    }

    /**
     * Method for obtain the <CODE>PublishedType</CODE> of the element. First we trying to find published type
     * from a cache, if we fail we read it from the DB.<br><br>If container does not have id, its
     * published type is returned directly.
     *
     * @param rpmObject        the container to check the published type for
     * @param messageContext   the message context containing all persistent objects and keeping information about error
     * @return the <CODE>PublishedType</CODE> of rpm object, or null if it cannot be determined.
     */
    public static ProjectPublishedType loadWorkElementPublishedType(WorkElement rpmObject,
        MessageContext messageContext)
    {
        if (rpmObject.getID() == null)
        {
            return rpmObject.getPublished();
        }

        // trying to get from map
        Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
        Object typeObject = cacheMap.get("loadWorkElementPublishedType");
        if (typeObject != null)
        {
            return (typeObject == NULL_CACHED_VALUE) ? null : (ProjectPublishedType) typeObject;
        }

        // try to find type in main cache
        try
        {
            WorkElement rpmObjectInCache = (WorkElement) messageContext.getCache().getContainerInCache(rpmObject);
            if (rpmObjectInCache != null && rpmObjectInCache.getPublished() != null)
            {
                cacheMap.put("loadWorkElementPublishedType", rpmObjectInCache.getPublished());
                return rpmObjectInCache.getPublished();
            }
        }
        catch (Exception ex)
        {
        } // ignore problem loading work element from cache


        SqlBuffer whereBuf = new SqlBuffer();
        whereBuf.appendEqualQuestionMark("TMT_WBS.ELEMENT_ID");
        Object[] argValues = new Object[]{rpmObject.getID()};

        try
        {
            ProjectPublishedType publishedType = null;
            String typeStr = (String) ManagerUtil.selectColumnValue(String.class,
                rpmObject,
                null,
                "TMT_WBS.PUBLISHED",
                "TMT_WBS",
                whereBuf,
                argValues,
                messageContext);

            if (typeStr != null)
            {
                // The stored column is text. It is parsed as an integer before being decoded, so a
                // non-numeric value throws NumberFormatException, which the catch below does not
                // handle.
                publishedType = getWbsManager().decodeProjectPublishedType(
                    Integer.valueOf(typeStr));
            }

            if (publishedType != null)
            {
                cacheMap.put("loadWorkElementPublishedType", publishedType);
            }
            else
            {
                cacheMap.put("loadWorkElementPublishedType", NULL_CACHED_VALUE);
            }

            return publishedType;
        }
        catch (RPMException ex)
        {
            RpmLog.getLog().warn(null, ex);
            return null;
        }
    }

    /**
     * Method for obtain the <CODE>PublishedType</CODE> of the element. First we trying to find published type
     * from a cache, if we fail we read it from the DB.<br><br>If container does not have id, its
     * published type is returned directly.
     *
     * @param rpmObject        the container to check the published type for
     * @param messageContext   the message context containing all persistent objects and keeping information about error
     * @return the <CODE>PublishedType</CODE> of rpm object, or null if it cannot be determined.
     */
    public static PublishedType loadAbstractScopePublishedType(AbstractScope rpmObject,
        MessageContext messageContext)
    {
        if (rpmObject.getID() == null)
        {
            return rpmObject.getPublished();
        }

        // trying to get from map
        Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
        Object typeObject = cacheMap.get("loadAbstractScopePublishedType");
        if (typeObject != null)
        {
            return (typeObject == NULL_CACHED_VALUE) ? null : (PublishedType) typeObject;
        }

        // try to find type in main cache
        try
        {
            AbstractScope rpmObjectInCache = (AbstractScope) messageContext.getCache().getContainerInCache(
                rpmObject);
            if (rpmObjectInCache != null && rpmObjectInCache.getPublished() != null)
            {
                cacheMap.put("loadAbstractScopePublishedType", rpmObjectInCache.getPublished());
                return rpmObjectInCache.getPublished();
            }
        }
        catch (Exception ex)
        {
        } // ignore problem loading scope element from cache


        SqlBuffer whereBuf = new SqlBuffer();
        whereBuf.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
        Object[] argValues = new Object[]{rpmObject.getID()};

        try
        {
            PublishedType publishedType = null;
            String typeString = (String) ManagerUtil.selectColumnValue(String.class,
                rpmObject,
                null,
                "TMT_CRI.TEMPLATED",
                "TMT_CRI",
                whereBuf,
                argValues,
                messageContext);
            if (typeString != null)
            {
                // The stored text is mapped to the enumerated PublishedType registered for
                // ScopeElement.
                publishedType = (PublishedType) EnumeratedTypeUtil.getInstance().getType(
                    ScopeElement.class,
                    PublishedType.class, typeString);
            }

            if (publishedType != null)
            {
                cacheMap.put("loadAbstractScopePublishedType", publishedType);
            }
            else
            {
                cacheMap.put("loadAbstractScopePublishedType", NULL_CACHED_VALUE);
            }
            return publishedType;
        }
        catch (RPMException ex)
        {
            RpmLog.getLog().warn(null, ex);
            return null;
        }
    }

    /**
     * Method for checking if the controller is called "internaly"
     */
    public static boolean isInternalSecurityCall(MessageContext messageContext)
    {
        // True while any RPMObjectLoader load is in progress on this context, because load()
        // raises the counter only for its own duration.
        return (messageContext.getLoadParams() != null && messageContext.getLoadParams().
            getInternalSecurityCallCounter() > 0);
    }

    /**
     * Calculate value of security flag.
     * @param securityFlag
     * @param combinedSecurityFlags
     * @return "true" value of security flag.
     */
    public static boolean calculateFlagValue(Integer securityFlag, CombinedSecurityFlags combinedSecurityFlags)
    {
        // A flag number is split into a word index and a bit position: 32 flags per int. For
        // example, flag 70 reads bit 70 % 32 = 6 of combined word 70 / 32 = 2. The flag must be
        // non-negative and its word must exist in the combined array, or the array access throws.
        int[] securityFlags = combinedSecurityFlags.getCombinedFlags();
        int mask = SecurityMask.MASK_ARRAY[securityFlag.intValue() % 32];
        int level = securityFlag.intValue() / 32;
        // All bits of the mask must be set, not just one, for the flag to count as held.
        return (((securityFlags[level]) & mask) == mask);
    }

    /**
     * @param securityFlags
     * @param combinedSecurityFlags
     * @param message
     * @param container
     * @return <code>SecurityValidationResult</code> calculated by "OR" aggregation of security flags
     */
    public static SecurityValidationResult calculateFlagResultUsingOr(Integer[] securityFlags, CombinedSecurityFlags combinedSecurityFlags, String message, Class container)
    {
        // Null or empty flag lists give UNDEFINED, not FALSE, so a caller can tell "no rule" apart
        // from "denied".
        if (securityFlags == null || securityFlags.length == 0)
        {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }

        for (int i = 0; i < securityFlags.length; i++)
        {
            if (calculateFlagValue(securityFlags[i], combinedSecurityFlags))
            {
                return SecurityValidationResult.TRUE_RESULT;
            }
        }

        return SecurityValidationResult.makeFalseResult(MessageFormat.format(message,
            StringUtil.getShortClassName(container)));
    }

    /**
     * @param securityFlags
     * @param combinedSecurityFlags
     * @param message
     * @param container
     * @return <code>SecurityValidationResult</code> calculated by "AND" aggregation of security flags
     */
    public static SecurityValidationResult calculateFlagResultUsingAnd(Integer[] securityFlags, CombinedSecurityFlags combinedSecurityFlags, String message, Class container)
    {
        if (securityFlags == null || securityFlags.length == 0)
        {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }

        for (int i = 0; i < securityFlags.length; i++)
        {
            if (!calculateFlagValue(securityFlags[i], combinedSecurityFlags))
            {
                return SecurityValidationResult.makeFalseResult(MessageFormat.format(message,
                    StringUtil.getShortClassName(container)));
            }
        }

        return SecurityValidationResult.TRUE_RESULT;
    }

    /**
     * Calculates operation result based on single security flag and combine security flags for virtual operations.
     * @param securityFlag
     * @param combinedSecurityFlags
     * @return SecurityValidationResult.TRUE_RESULT if securityFlag == SecurityFlags.VIRTUAL.TRUE
     *         a false result if securityFlag == SecurityFlags.VIRTUAL.FALSE
     *         else result of calculateFlagResult with securityFlag
     */
    public static SecurityValidationResult calculateVirtualFlagResult(Integer securityFlag, CombinedSecurityFlags combinedSecurityFlags, String message, Class container)
    {
        // These compare by reference, not by value. The VIRTUAL sentinels are only recognised when
        // the very same Integer instances are passed in. An equal Integer built elsewhere goes on
        // to the ordinary bit lookup instead.
        if (securityFlag == SecurityFlags.VIRTUAL.TRUE)
        {
            return SecurityValidationResult.TRUE_RESULT;
        }
        if (securityFlag == SecurityFlags.VIRTUAL.FALSE)
        {
            return SecurityValidationResult.makeFalseResult(MessageFormat.format(message, StringUtil.getShortClassName(container)));
        }
        return calculateFlagResult(securityFlag, combinedSecurityFlags, message, container);
    }

   /**
    * Calculates operation result based on single security flag.
    * @param securityFlag
    * @param combinedSecurityFlags
    * @return true if this operation is allowed according to security flag.
    */
   public static SecurityValidationResult calculateFlagResult(Integer securityFlag,
         CombinedSecurityFlags combinedSecurityFlags, String message, Class container)
   {
      // A null flag means no rule applies, so the result is UNDEFINED and no flag word is read.
      if (securityFlag == null)
      {
         return SecurityValidationResult.UNDEFINED_RESULT;
      }

      if (calculateFlagValue(securityFlag, combinedSecurityFlags))
      {
         return SecurityValidationResult.TRUE_RESULT;
      }
      else
      {
         return SecurityValidationResult.makeFalseResult(MessageFormat.format(message, StringUtil.getShortClassName(container)));
      }
   }

   /**
    * Extract roles from GenericStep container.
    *
    * @param genericStep RPMObject for which to return security roles
    * @return Set containing the role names
    * @throws RPMException
    */
    private static Set getSecurityRolesFromGenericStep(
        final MessageContext messageContext,
        final GenericStep genericStep)
        throws RPMException
    {
        // An unsaved step takes its roles from its in-memory task assignment.
        if (genericStep.getID() == null)
        { return getSecurityRoles(messageContext, genericStep.getTaskAssignment()); }

        // try to find taskAssignment in main cache
        try
        {
          GenericStep rpmObjectInCache = (GenericStep) messageContext.getCache().
              getContainerInCache(genericStep);
          if (rpmObjectInCache != null && rpmObjectInCache.getTaskAssignment() != null)
          { return getSecurityRoles(messageContext, rpmObjectInCache.getTaskAssignment()); }
        }
        catch (Exception ex)
        { } //ignore problem loading step from cache

        final StepScope scope = new StepScope();
        // The scope asks for the task assignment, because that is where the roles are read from.
        scope.setTaskAssignment(true);

        final GenericStep loadedStep = (GenericStep)
            loadByPrimaryKey(genericStep, scope, messageContext, false).loadedRPMObject;
        if (loadedStep != null && loadedStep.getTaskAssignment() != null)
        { return getSecurityRoles(messageContext, loadedStep.getTaskAssignment()); }

        return Collections.EMPTY_SET;
    }

   /**
    * Get security roles from parent.
    *
    * @param rpmObject RPMObject for which to return security roles
    * @return Set containing the role names or null if undefined
    * @throws RPMException
    */
    private static Set getSecurityRolesFromParent(
        final MessageContext messageContext,
        final RPMObject rpmObject)
    throws RPMException
    {
        // An unsaved object takes its roles from its in-memory parent. getSecurityRoles gives an
        // empty set when that parent is null.
        if( rpmObject.getID() == null )
        {
          return getSecurityRoles(messageContext, rpmObject.getParent());
        }

        final RPMObject parent = loadParent(messageContext, rpmObject);

        if( parent == null )
        { return Collections.EMPTY_SET; }

        return getSecurityRoles(messageContext, parent);
    }

    /** Gets the security roles of the project the organizational assignment belongs to. */
    private static Set getSecurityRolesFromProjectOrganizationalAssignment(
        final MessageContext messageContext,
        final ProjectOrganizationalAssignment rpmObject)
    throws RPMException
    {
      final Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);

      String projectId = null;
      Object projectIdObject = cacheMap.get("getSecurityRolesFromProjectOrganizationalAssignment");
      // The project ID is looked up once and cached: the ID itself, or the null sentinel. A query
      // error is logged and leaves nothing cached, so the lookup is tried again.
      if(projectIdObject == null)
      {
        final SqlBuffer whereBuf = new SqlBuffer();
        whereBuf.appendEqualQuestionMark("PRJ_ASSIGNED_ORG.ELEMENT_ID");
        final Object[] argValues = new Object[]{rpmObject.getID()};

        try
        {
          projectId = (String) ManagerUtil.selectColumnValue(String.class,
              null,
              null,
              "PRJ_ASSIGNED_ORG.PROJECT_ID",
              "PRJ_ASSIGNED_ORG",
              whereBuf,
              argValues,
              messageContext);
          if (projectId != null)
          {
            cacheMap.put("getSecurityRolesFromProjectOrganizationalAssignment", projectId);
          }
          else
          {
            cacheMap.put("getSecurityRolesFromProjectOrganizationalAssignment", NULL_CACHED_VALUE);
          }
        }
        catch (RPMException ex)
        {
          RpmLog.getLog().warn(null, ex);
        }
      }
      else if(projectIdObject != NULL_CACHED_VALUE)
      {
        projectId = (String)projectIdObject;
      }

      if(projectId != null)
      {
        // A bare project holding only the ID is enough, since getSecurityRoles finds roles by ID
        // through the cache or a load.
        final GenericProject proj = new GenericProject();
        proj.setID(projectId);
        return getSecurityRoles(messageContext, proj);
      }
      return Collections.EMPTY_SET;
    }

    /**
     * Extract roles from SummaryTimesheet container.
     *
     * @param summaryTimesheet RPMObject for which to return security roles
     * @return Set containing the role names
     * @throws RPMException
     */
    private static Set getSecurityRolesFromSummaryTimesheet(
        final MessageContext messageContext,
        final SummaryTimesheet summaryTimesheet)
        throws RPMException
    {
        if (summaryTimesheet.getID() == null)
        {
          // Null means undefined roles when the timesheet's assignment is not a TaskAssignment.
          // This differs from the empty set returned when nothing could be loaded.
          if(!(summaryTimesheet.getTaskAssignment() instanceof TaskAssignment))
          { return null; }

          return getSecurityRoles(messageContext, summaryTimesheet.getTaskAssignment());
        }

        // try to find taskAssignment in main cache
        try
        {
          final SummaryTimesheet rpmObjectInCache = (SummaryTimesheet) messageContext.getCache().
              getContainerInCache(summaryTimesheet);
          if (rpmObjectInCache != null && rpmObjectInCache.getTaskAssignment() != null)
          {
            if (!(rpmObjectInCache.getTaskAssignment() instanceof TaskAssignment))
            { return null; }

            return getSecurityRoles(messageContext, rpmObjectInCache.getTaskAssignment());
          }
        }
        catch (Exception ex)
        { } //ignore problem loading timesheet from cache

        final SummaryTimesheetScope scope = new SummaryTimesheetScope();

        final SummaryTimesheet loadedSummaryTimesheet = (SummaryTimesheet)
            loadByPrimaryKey(summaryTimesheet, scope, messageContext, false).loadedRPMObject;
        if (loadedSummaryTimesheet != null && loadedSummaryTimesheet.getTaskAssignment() != null)
        {
          if (!(loadedSummaryTimesheet.getTaskAssignment() instanceof TaskAssignment))
          { return null; }

          return getSecurityRoles(messageContext, loadedSummaryTimesheet.getTaskAssignment());
        }

        return Collections.EMPTY_SET;
    }

    /**
     * Return <code>Set</code> of security roles which user should has  for operation on <code>RPMObject</code>.
     * It is using messageContext's cache for storing roles for reusing it
     *
     * @param messageContext current messageContext for making db queries
     * @param rpmObject RPMObject for which to return security roles
     * @return Set containing the role names or null if undefined
     * @throws RPMException
     */
    public static Set getSecurityRoles(MessageContext messageContext, RPMObject rpmObject)
            throws RPMException
    {
        // The return contract is three-way: an empty set means no roles, null means roles are
        // undefined for this type, and a non-empty set gives the role names.
        if (rpmObject == null)
        { return Collections.EMPTY_SET; }

        // try to find security roles in cache
        if (rpmObject.getID() != null)
        {
            Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
            Object rolesObject = cacheMap.get("getSecurityRoles");
            // Cached roles are used only for objects with an ID. NULL_CACHED_VALUE stands for an
            // earlier undefined (null) result.
            if (rolesObject != null)
            {   
                return (rolesObject == NULL_CACHED_VALUE) ? null : (Set) rolesObject;
            }
        }

        // we check if type of object is correctly handled by method
        if (rpmObject instanceof WorkElement
            || rpmObject instanceof ScopeElement
            || rpmObject instanceof DocumentElement)
        {
            if (rpmObject.getID() == null)
            {
                // An unsaved element inherits from its parent. The reference check stops an
                // element that is its own parent from recursing forever.
                return rpmObject.getParent() != null && rpmObject != rpmObject.getParent()
                    ? getSecurityRoles(messageContext, rpmObject.getParent()) : null;
            }

            Set roles = messageContext.getRPMSecurityCache().getLoadedSecurityRolesSet(rpmObject);
            if (roles != null)
            {
                return roles;
            }

            // documents outside the scope and WBS contexts have no roles defined here
            if (rpmObject instanceof DocumentElement
                && rpmObject.getContextName() != null
                && !ContextUtil.getInstance().isScopeContext(rpmObject.getContextName())
                && !ContextUtil.getInstance().isWbsContext(rpmObject.getContextName()))
            {
                return null;
            }

            // The load forces security to be built, which fills in the loaded roles set that is
            // read back below. A failed load, or errors on the context, tie the object to an empty
            // role set instead.
            LoadingResult result = SecurityControllerUtil.loadByPrimaryKey(rpmObject, null, messageContext, true);
            if (result.loadedRPMObject != null && messageContext.isSuccessful())
            {
               return messageContext.getRPMSecurityCache().getLoadedSecurityRolesSet(rpmObject);
            }
            else
            {
                messageContext.getRPMSecurityCache().associateWithEmptyRoleSet(rpmObject);
                return Collections.EMPTY_SET;
            }
        }
        //workflow roles
        else if (rpmObject instanceof GenericStep)
        {
            final Set roles = getSecurityRolesFromGenericStep(messageContext,
                (GenericStep) rpmObject);

            // The result, including an undefined result, is cached so the traversal and loading
            // run only once for each object.
            messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject).put(
                "getSecurityRoles", roles==null?NULL_CACHED_VALUE:roles);
            return roles;
        }
        else if (rpmObject instanceof SummaryTimesheet)
        {
            final Set roles = getSecurityRolesFromSummaryTimesheet(messageContext,
                    (SummaryTimesheet) rpmObject);

                messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject).put(
                    "getSecurityRoles", roles==null?NULL_CACHED_VALUE:roles);

            return roles;
        }
        else if (rpmObject instanceof ProjectOrganizationalAssignment)
        {
            final Set roles = getSecurityRolesFromProjectOrganizationalAssignment(messageContext,
                    (ProjectOrganizationalAssignment) rpmObject);

                messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject).put(
                    "getSecurityRoles", roles==null?NULL_CACHED_VALUE:roles);

            return roles;
        }
        // roles are taken from the parent
        else if (rpmObject instanceof Opportunity
            || rpmObject instanceof RiskMatrix
            || rpmObject instanceof MitigationFactor
            || rpmObject instanceof ReqProConnection
            || rpmObject instanceof ReqProImportStatus
            || rpmObject instanceof DefaultStep
            || rpmObject instanceof AbstractFinancial
            || rpmObject instanceof TimeCodeAssignment
            || rpmObject instanceof DocumentBlobDetails
            || rpmObject instanceof WorkflowRoleMapping
            || rpmObject instanceof ResourceRoleAssignment
            || rpmObject instanceof ElementDependency
            || rpmObject instanceof Duplicate
            || rpmObject instanceof AssignedScorecard
            || rpmObject instanceof CustomFieldAssignment
            || rpmObject instanceof AttributeAssignment
            || rpmObject instanceof RtfAssignment
            || rpmObject instanceof TaskAssignment
            || rpmObject instanceof AbstractTimesheet)
        {
            final Set roles = getSecurityRolesFromParent(messageContext, rpmObject);
            messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject).put(
                "getSecurityRoles", roles==null?NULL_CACHED_VALUE:roles);
            return roles;
        }

        // we don't know how to get object's security roles
        return null;
    }

    /**
     * Load the RPMObject with a given ID
     *
     * @param rpmObject          the RPMObject to load
     * @param rpmScope           the scope containing the RPMObject to load
     * @param messageContext     the context for storing errors and performing the load
     * @param forceBuildSecurity if building of security has to be forced during the load
     * @return result of loading the object from database
     */
    public static LoadingResult loadByPrimaryKey(RPMObject rpmObject, RPMObjectScope rpmScope,
        MessageContext messageContext, boolean forceBuildSecurity)
    {
        return new RPMObjectLoaderByPrimaryKey(rpmScope, messageContext, rpmObject, forceBuildSecurity).load();
    }

    /**
     * The answer is cached per scope element under a single key, whatever resourceId is asked
     * about. After the first call, a different resource gets the cached answer.
     */
    public static boolean isResourceAssignedToScopeElement(final ScopeElement rpmObject,
        final String resourceId, final MessageContext messageContext)
    {
        final Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
        final Boolean value = (Boolean)cacheMap.get("isResourceAssignedToScopeElement");
        if(value != null)
        { return value.booleanValue(); }

        final SqlBuffer whereBuf = new SqlBuffer();
        whereBuf.appendEqualQuestionMark("RESOURCE_ASSIGNMENTS.ELEMENT_ID");
        whereBuf.appendEqualQuestionMark("RESOURCE_ASSIGNMENTS.RESOURCE_ID");
        final Object[] argValues = new Object[]{rpmObject.getID(), resourceId};

        try
        {
           // Any matching assignment row means the resource is assigned. A query error is treated
           // as not assigned and is not cached.
           final String resAssignmntId = (String) ManagerUtil.selectColumnValue(
               String.class,
               null, null, "RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID","RESOURCE_ASSIGNMENTS",
              whereBuf, argValues, messageContext);

            if(resAssignmntId != null)
            {
                cacheMap.put( "isResourceAssignedToScopeElement", Boolean.TRUE);
                return true;
            }
            else
            {
                cacheMap.put( "isResourceAssignedToScopeElement", Boolean.FALSE);
                return false;
            }
        }
        catch (RPMException ex)
        {
            RpmLog.getLog().warn(null, ex);
            return false;
        }
    }

    public static final Object getValueFromMap(Class rpmObjectClassKey, Map map)
    {
        Object value = map.get(rpmObjectClassKey);
        // Walks up the superclass chain until some class has a mapping, so a subclass takes its
        // nearest ancestor's value. It returns null once Object's superclass, which is null, is
        // reached. A key that is mapped to the value null also keeps the walk going upward.
        while(value == null)
        {
            rpmObjectClassKey = rpmObjectClassKey.getSuperclass();
            if(rpmObjectClassKey == null)
            {
                return null;
            }

            value = map.get(rpmObjectClassKey);
        }
        return value;
    }

    /**
     * OR over three-valued results: TRUE wins. Two UNDEFINED values also count as true. FALSE with
     * UNDEFINED counts as false.
     */
    public static boolean or(SecurityValidationResult.ValueType v1,
        SecurityValidationResult.ValueType v2)
    {
        return (v1 == SecurityValidationResult.TRUE || v2 == SecurityValidationResult.TRUE ||
            (v1 == SecurityValidationResult.UNDEFINED && v2 == SecurityValidationResult.UNDEFINED));
    }

    public static boolean and(SecurityValidationResult.ValueType v1,
        SecurityValidationResult.ValueType v2)
    {
        // AND over three-valued results: only an explicit FALSE on either side makes it false, so
        // UNDEFINED does not block.
        return (v1 != SecurityValidationResult.FALSE && v2 != SecurityValidationResult.FALSE);
    }

    public static SecurityValidationResult.ValueType isRunningWorkflowProcessManual(RunningWorkflowProcess runningWorkflowProcess,
        MessageContext messageContext)
    {
        final Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(runningWorkflowProcess);
        // A DB error is cached as UNDEFINED, so the check is not tried again for this object while
        // the cache lives.
        SecurityValidationResult.ValueType value = (SecurityValidationResult.ValueType) cacheMap.get("isRunningWorkflowProcessManual");
        if (value != null)
        {
            return value;
        }
        try
        {
            if(WorkflowUtil.isRunningWorkflowProcessManual(runningWorkflowProcess, messageContext))
            {
                cacheMap.put("isRunningWorkflowProcessManual", SecurityValidationResult.TRUE);
                return SecurityValidationResult.TRUE;
            }
            else
            {
                cacheMap.put("isRunningWorkflowProcessManual", SecurityValidationResult.FALSE);
                return SecurityValidationResult.FALSE;
            }
        }
        catch (Exception ex)
        { // problem getting from DB
            RpmLog.getLog().warn("problem getting if RunningWorkflowProcess is Manual from DB", ex);
            cacheMap.put("isRunningWorkflowProcessManual", SecurityValidationResult.UNDEFINED);
            return SecurityValidationResult.UNDEFINED;
        }
    }

    public static RPMException extractSecurityException(final MessageContext messageContext)
    {
        if(!messageContext.getErrors().isEmpty())
        {
            for (Iterator it = messageContext.getErrors().iterator(); it.hasNext();)
            {
                final Object ex =  it.next();
                if(ex instanceof RPMException)
                {
                    final RPMException rpmEx = (RPMException)ex;
                    // Only the first error carrying this one error ID is returned. Any other error
                    // is ignored.
                    if(rpmEx.getErrorID() == ErrorCodes.INSUFFICIENT_SECURITY_RIGHTS)
                    { return rpmEx; }
                }
            }
        }
        return null;
    }

    public static int[] makeArray(int length, int fillValue)
    {
        final int[] a = new int[length];
        Arrays.fill(a, fillValue);
        return a;
    }

    public static ArrayList applyFiltering(MessageContext messageContext, ArrayList loadedObjects,
        ISecurityController securityController) throws RPMException
    {
        // No filtering happens for empty input or inside a nested internal load, and the method
        // then returns null, not the original list.
        final boolean applyFiltering = (loadedObjects != null && !loadedObjects.isEmpty() &&
            !isInternalSecurityCall(messageContext));

        if (applyFiltering)
        {
            // loop through all loaded objects and filter them
            ArrayList filteredRPMObjects =  new ArrayList();
            final Set visitedRPMObjectInfos = new HashSet();

            for (Iterator iterator = loadedObjects.iterator(); iterator.hasNext();)
            {
                RPMObject rpmObject = (RPMObject) iterator.next();
                final ReferencedObjectInfo refInfo = new ReferencedObjectInfo(null, rpmObject, null);
                // The top-level object is marked visited before its check. That way related
                // objects that point back to it are not checked again, whether or not it turns out
                // to be viewable.
                visitedRPMObjectInfos.add(refInfo);

                // Only a clear FALSE hides an object, and UNDEFINED lets it through. Children and
                // referenced objects are checked only under objects that can be viewed, so
                // anything under a hidden object keeps canViewObject false.
                if(securityController.applyFieldFiltering(rpmObject, messageContext).type
                    != SecurityValidationResult.FALSE)
                {
                    refInfo.canViewObject = true;
                    filteredRPMObjects.add(rpmObject);

                    filterRelatedObjectInfoSet(messageContext, getDirectChildrenObjectsInfo(
                        rpmObject, new HashSet()), visitedRPMObjectInfos, securityController);
                    filterRelatedObjectInfoSet(messageContext, getDirectlyReferencedObjectsInfo(
                        rpmObject, new HashSet()), visitedRPMObjectInfos, securityController);
                }
            }

            // store the visited objects per security controller
            Map genericCacheMap = messageContext.getRPMSecurityCache().getGenericCacheMap();
            Map map = (Map)
                genericCacheMap.get(SecurityControllerUtil.class);

            if(map == null)
            {
               map = new HashMap();
               genericCacheMap.put(SecurityControllerUtil.class, map);
            }
            // The visited set is stored under the controller instance as the key, and
            // getFilteringResultFlatRPMObjectInfos reads it back from there. A later run with the
            // same controller replaces it.
            map.put(securityController, visitedRPMObjectInfos);

            return filteredRPMObjects;
        }
      return null;
    }

    private static void filterRelatedObjectInfoSet(MessageContext messageContext,
        Set rpmObjectInfos, Set visitedRPMObjectInfos, ISecurityController securityController)
        throws RPMException
    {
        for (Iterator iterator = rpmObjectInfos.iterator(); iterator.hasNext();)
        {
            ReferencedObjectInfo refInfo = (ReferencedObjectInfo) iterator.next();

            // Marking an object visited before checking it means an object reached through several
            // paths is judged only once, by the first path that reaches it.
            if(!visitedRPMObjectInfos.contains(refInfo))
            {
                visitedRPMObjectInfos.add(refInfo);

                if(securityController.applyFieldFiltering(refInfo.rpmObject, messageContext).type
                    != SecurityValidationResult.FALSE)
                {
                    refInfo.canViewObject = true;

                    filterRelatedObjectInfoSet(messageContext, getDirectChildrenObjectsInfo(
                        refInfo.rpmObject, new HashSet()), visitedRPMObjectInfos, securityController);
                    filterRelatedObjectInfoSet(messageContext, getDirectlyReferencedObjectsInfo(
                        refInfo.rpmObject, new HashSet()), visitedRPMObjectInfos, securityController);
                }
            }
        }
    }

    /**
     * Object reached from a referencing object through a field.
     */
    public static final class ReferencedObjectInfo extends RPMObjectKey
    {
        /**
         * Referencing object.
         */
        public final RPMObject referencingRpmObject;

        /**
         * Field info.
         */
        public final FieldInfo fieldInfo;

        /**
         * Status field indicates if referencing object can view this object according to
         * security mechanisms.
         */
        public boolean canViewObject;

        public ReferencedObjectInfo(
            final RPMObject referencingRpmObject,
            final RPMObject rpmobject,
            final FieldInfo fieldInfo)
        {
            super(rpmobject);
            this.referencingRpmObject = referencingRpmObject;
            this.fieldInfo = fieldInfo;
        }

        /**
         * Top-level objects are the ones built with no field. Objects reached from a parent always
         * carry the FieldInfo of the field they came through.
         */
        public boolean isTopLevelObject()
        {
            return (this.fieldInfo == null);
        }
    }

    public static class RPMObjectKey
    {
        public final RPMObject rpmObject;
        private final String id;

        public RPMObjectKey(final RPMObject rpmobject)
        {
            this.rpmObject = rpmobject;
            // The ID is captured when the key is built. If the object gets an ID later, its hash
            // no longer matches its place in a set built earlier.
            this.id = this.rpmObject.getID();
        }

        /**
         * Objects without an ID hash by their own identity, while objects with an ID hash by that
         * ID. This keeps equals consistent: two unsaved objects are equal only when they are the
         * same class and both have no ID. Because every ID-less object of one class counts as
         * equal, distinct new objects of that class collapse to a single key in a Set.
         */
        public int hashCode()
        {
            if (this.id == null)
            { return rpmObject.hashCode(); }

            return this.id.hashCode();
        }

        /**
         * Two <code>RPMObjectKey</code> are evaluated as equal, if following
         * conditions are true:<ul>
         * <ol><code>RPMObject</code> is instance of <code>RPMObjectKey</code>.</ol>
         * <ol>Classes of both rpm objects are equal</ol>
         * <ol>Object ids are equal, or both are undefined.</ol>
         * </ul>
         *
         * @param obj comparable object
         * @return true if both <code>RPMObjectKey</code>s represents same
         *         object in session, otherwise false.
         */
        public boolean equals(final Object obj)
        {
            if (obj instanceof RPMObjectKey)
            {
                final RPMObject other = ((RPMObjectKey) obj).rpmObject;
                // The class must match exactly, so two objects of different classes that share an
                // ID are still distinct keys.
                if (this.rpmObject.getClass().equals(other.getClass()))
                {
                    final String otherID = other.getID();
                    return this.id == null ? otherID == null : this.id.equals(otherID);
                }
            }
            return false;
        }
    }

    /**
     * Helper class for objects wrapping
     */
    private abstract static class RPMObjectLoader
    {
        /**
         * RPMObjectScope used for loading object
         */
        protected final RPMObjectScope rpmScope;

        /**
         * MessageContext used for loading object
         */
        protected final MessageContext messageContext;
        private final boolean forceBuildSecurity;

        /**
         * Constructor with initial parameters set
         *
         * @param rpmScope           the scope containing the RPMObject to load
         * @param messageContext     the MessageContext used for loading object
         * @param forceBuildSecurity if building of security has to be forced during the load
         */
        protected RPMObjectLoader(RPMObjectScope rpmScope, MessageContext messageContext, boolean forceBuildSecurity)
        {
            this.messageContext = messageContext;
            this.rpmScope = rpmScope;
            this.forceBuildSecurity = forceBuildSecurity;
        }

        /**
         * Helper method for internal recursive calls (during loading container from DB, some
         * of values evaluated by security controllers can be needed). The internal security
         * call counter is increased for the time of the load and restored afterwards.
         *
         * @return result of loading as <code>LoadingResult</code> instance.
         */
        final LoadingResult load()
        {
            // The caller's LoadParams are remembered so the finally block can put them back
            // exactly. The load runs with the internal call counter raised, so
            // isInternalSecurityCall reports true for any security check made while the object is
            // being loaded, and applyFiltering skips those nested checks.
            final LoadParams originalLoadParams = messageContext.getLoadParams();
            boolean originalForceBuildSecurity = false;

            try
            {
                // With no LoadParams present, a temporary instance is installed with counter 1.
                // The finally block sets the context's LoadParams back to null afterwards, so the
                // temporary instance never outlives this load.
                if(originalLoadParams == null)
                {
                    final LoadParams temParams = new LoadParams();
                    temParams.setInternalSecurityCallCounter(1);
                    temParams.setForceBuildSecurity(forceBuildSecurity);
                    messageContext.setLoadParams(temParams);
                }
                else
                {
                    // Existing LoadParams are changed in place instead of being replaced, so
                    // nested loads stack up. For example, counter 0 becomes 1 for an outer load
                    // and 2 for an inner one, then drops back to 1 and 0 as each finally runs.
                    originalLoadParams.setInternalSecurityCallCounter(
                        originalLoadParams.getInternalSecurityCallCounter() + 1);
                    // The force-build flag is saved and overwritten only when this loader forces
                    // it. A non-forcing load leaves the caller's setting alone, both on the way in
                    // and on the way out.
                    if(forceBuildSecurity)
                    {
                        originalForceBuildSecurity = originalLoadParams.isForceBuildSecurity();
                        originalLoadParams.setForceBuildSecurity(true);
                    }
                }

                // The LoadParams stored in the result are the ones current during the load. If
                // they were temporary, they are the instance the finally block detaches right
                // after, so its counter still reads 1.
                return new LoadingResult(doLoad(), messageContext.getLoadParams());
            }
            catch (Exception ex)
            {
                // Any failure while loading is logged and comes back as a result with a null
                // object, never as an exception. Callers must therefore check loadedRPMObject for
                // null.
                RpmLog.getLog().warn("problem loading RPMObject with RPMObjectLoader ", ex);
                return new LoadingResult(null, messageContext.getLoadParams());
            }
            finally
            {
                if (originalLoadParams == null)
                { messageContext.setLoadParams(null); }
                else
                {
                    originalLoadParams.setInternalSecurityCallCounter(
                        originalLoadParams.getInternalSecurityCallCounter() - 1);
                    if(forceBuildSecurity)
                    { originalLoadParams.setForceBuildSecurity(originalForceBuildSecurity); }
                }
            }
        }

        /**
         * Method that should execute loading and returns loaded <code>RPMObject</code>. Restoring
         * original <code>LoadParams</code> will be done in <code>load</code> method.
         *
         * @return loaded <code>RPMObject</code> object.
         * @throws Exception thrown if loading fails; it is caught and logged in <code>load</code>.
         *
         * @see #load()
         */
        protected abstract RPMObject doLoad() throws Exception;
      }

    /**
     * POJO class created for keeping two values:
     * <ol>
     * <li><code>loadedRPMObject</code> - result of loading <code>RPMObject</code></li>
     * <li><code>loadParams</code> - <code>LoadParams</code> current at the end of the load.</li>
     * </ol>
     */
    public static class LoadingResult
    {
        /**
         * Loaded <code>RPMObject</code> object. If loading fails, its value will be null.
         */
        public final RPMObject loadedRPMObject;

        /**
         * Current <code>LoadParams</code> values. <code>LoadParams</code> are used for controlling
         * quality of loading objects and setting lazy load flags.
         */
        public final LoadParams loadParams;

        LoadingResult(RPMObject loadedRPMObject, LoadParams loadParams)
        {
            this.loadedRPMObject = loadedRPMObject;
            this.loadParams = loadParams;
        }
    }

    /**
     * Loads an <code>RPMObject</code> by its primary key.
     */
    private static class RPMObjectLoaderByPrimaryKey extends RPMObjectLoader
    {
        /**
         * RPMObject for which loading will be made
         */
        private final RPMObject rpmObject;

        public RPMObjectLoaderByPrimaryKey(RPMObjectScope rpmScope, MessageContext messageContext,
            RPMObject rpmObject, boolean forceBuildSecurity)
        {
            super(rpmScope, messageContext, forceBuildSecurity);
            this.rpmObject = rpmObject;
        }

        protected RPMObject doLoad() throws Exception
        {
            RPMObjectCache.RemovedContainerFromCache removedContainerFromCache = null;
            try
            {
                // The container is taken out of the session cache so the manager reads it fresh
                // instead of getting the cached instance back. The finally block always puts it
                // back, even when the load throws.
                removedContainerFromCache = messageContext.getCache()
                    .removeContainerFromCache(rpmObject);
                final RPMObjectManager manager = RPMManagerFactory.getInstance()
                    .getRPMObjectManager(rpmObject.getClass());

                // A class with no registered manager gives null, which load() passes on as a
                // result with a null loaded object.
                if (manager == null)
                {
                    return null;
                }
                else
                {
                    return manager.loadByPrimaryKey(rpmObject, rpmScope, messageContext, false);
                }
            }
            finally
            {
                if (removedContainerFromCache != null)
                {
                    messageContext.getCache().restoreContainerToCache(removedContainerFromCache);
                }
            }
        }
    }

    private static class RPMObjectLoaderByXPath extends RPMObjectLoader
    {

        /**
         * String value of xpath to be loaded.
         */
        private final String xpath;

        public RPMObjectLoaderByXPath(RPMObjectScope rpmScope, MessageContext messageContext,
            String xpath)
        {
            super(rpmScope, messageContext, false);
            this.xpath = xpath;
        }

        protected RPMObject doLoad() throws Exception
        {
            Stack stack = XPathToStack.parse(this.xpath);
            // The stack is prepared down to its last index, and the Table left on top names the
            // manager to use. If the xpath matches several objects, only the first one in the list
            // is returned.
            stack = XPathUtil.getinstance().validateAndPrepareTableStack(stack, stack.size() - 1);
            final Table peek = (Table) stack.peek();
            final RPMObjectManager manager = RPMManagerFactory.getInstance()
                .getRPMObjectManager(peek.getObjectName());
            final List list = manager.load(stack, rpmScope, messageContext);
            if (list != null && list.size() > 0)
            {
                return (RPMObject) list.get(0);
            }
            return null;
        }
    }
}
