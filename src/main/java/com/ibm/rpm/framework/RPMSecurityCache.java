/*
 * Turns sets of security role ids into SecurityRole objects and records them per object class and
 * object id, loading each unknown role once by primary key and keeping it in an id-to-role map.
 * addSecurityRoleIds fills that per-type structure, associateWithEmptyRoleSet records an explicit
 * empty set, and getLoadedSecurityRolesSet reads it back. The same instance also hands out
 * general-purpose maps: one shared map, one map per RPMObject created on demand, and a map for
 * container security descriptors.
 */
package com.ibm.rpm.framework;

import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.security.containers.SecurityRole;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Used to translate a list of SecurityRole ids for a given type.
 * Uses internal cache to prevend multiple loading for the same SecurityRole.
 *
 * This class is not multi-threaded safe.
 *
 */
public final class RPMSecurityCache
{
    /**
     * Passed to every role load, and fixed for the life of the cache.
     */
    private final MessageContext messageContext;

    /**
     * Null until getSecurityRoleManager first resolves it; reused afterwards.
     */
    private RPMObjectManager securityRoleManager;
    private Map securityRoleIdsToSecurityRoleMap = new HashMap(); // String to SecurityRole
    private Map securityRoleByType = new HashMap(); // Class to {Object id to Set(SecurityRole)}

	private Map genericCacheMap = new HashMap();

    /**
     * Keyed by SecurityControllerUtil.RPMObjectKey, filled on demand by getRPMObjectCacheMap.
     */
    private Map rpmObjectToCacheMaps = new HashMap();
    private Map containerSecurityDescriptorsMap = new HashMap();

    public RPMSecurityCache(MessageContext messageContext)
    {
        this.messageContext = messageContext;
    }

    public MessageContext getMessageContext()
    {
        return messageContext;
    }

    /**
     * An id whose load returns null is neither cached nor included, so a later call tries to load
     * it again. Example: ids {"A","B"} with A cached and B loading as null give a set holding only
     * A's role.
     */
    private Set /* <SecurityRole> */ getSecurityRoles(Set securityRoleIds) throws RPMException
    {
        Set roles = new HashSet();
        for (Iterator it = securityRoleIds.iterator(); it.hasNext(); )
        {
            String id = (String) it.next();
            SecurityRole role = (SecurityRole) securityRoleIdsToSecurityRoleMap.get(id);
            if (role == null)
            {
                role = loadSecurityRole(id);
                if (role != null) securityRoleIdsToSecurityRoleMap.put(id, role);
            }
            if (role != null) roles.add(role);
        }
        return roles;
    }

    private RPMObjectManager getSecurityRoleManager() throws RPMException
    {
        if (securityRoleManager == null)
        {
            securityRoleManager = RPMManagerFactory.getInstance().
                getRPMObjectManager(SecurityRole.class);
        }
        return securityRoleManager;
    }

    /**
     * Loads with a null scope and useClone false; any exception, including SQL or parse errors, is
     * converted by SecurityValidationResult.makeException and rethrown.
     */
    private SecurityRole loadSecurityRole(String securityRoleId) throws RPMException
    {
        try
        {
            SecurityRole securityRole = new SecurityRole();
            securityRole.setID(securityRoleId);
            return (SecurityRole) getSecurityRoleManager().loadByPrimaryKey(securityRole, null, messageContext, false);
        }
        catch (Exception ex)
        {
            throw SecurityValidationResult.makeException(ex);
        }
    }

    public void addSecurityRoleIds(Class objectClass, Object objectId, Set securityRoleIds) throws RPMException
    {
        // An empty id set returns before any map entry is made. Roles accumulate over calls: later
        // ids are added to the existing set for the same object id rather than replacing it.
        if (securityRoleIds.isEmpty()) return;
        Map objectIdsToSecurityRoleMap = (Map) securityRoleByType.get(objectClass);
        if (objectIdsToSecurityRoleMap == null)
        {
            objectIdsToSecurityRoleMap = new HashMap();
            securityRoleByType.put(objectClass, objectIdsToSecurityRoleMap);
        }
        Set elementRoles = (Set) objectIdsToSecurityRoleMap.get(objectId);
        if (elementRoles == null)
        {
            elementRoles = new HashSet();
            objectIdsToSecurityRoleMap.put(objectId, elementRoles);
        }
        elementRoles.addAll(getSecurityRoles(securityRoleIds));
    }

    public Set /* <SecurityRole> */ getLoadedSecurityRolesSet(RPMObject rpmObject)
    {
        if (!securityRoleByType.isEmpty())
        {
            // Returns null when nothing was recorded for this class or id, which differs from the
            // empty set stored by associateWithEmptyRoleSet.
            Map objectIdsToSecurityRoleMap = (Map) SecurityControllerUtil.getValueFromMap(rpmObject.getClass(), securityRoleByType);
            if (objectIdsToSecurityRoleMap != null)
            {
                return (Set) objectIdsToSecurityRoleMap.get(rpmObject.getID());
            }
        }
        return null;
    }

    /**
     * Associates the given RPMObject with an empty set of security roles.
     *
     * @param rpmObject rpm object to be associated with the empty list of security roles
     */
    public void associateWithEmptyRoleSet(RPMObject rpmObject)
    {
        Map objectIdsToSecurityRoleMap = (Map) securityRoleByType.get(rpmObject.getClass());
        if (objectIdsToSecurityRoleMap == null)
        {
            objectIdsToSecurityRoleMap = new HashMap();
            securityRoleByType.put(rpmObject.getClass(), objectIdsToSecurityRoleMap);
        }
        // Replaces any roles already recorded for this id with the shared immutable empty set,
        // which cannot be added to afterwards.
        objectIdsToSecurityRoleMap.put(rpmObject.getID(), Collections.EMPTY_SET);
    }

    public Map getGenericCacheMap()
    {
        return genericCacheMap;
    }

    /**
     * The first request for an object creates and stores an empty map, so callers always get a
     * non-null map that persists for later calls with the same key.
     */
    public Map getRPMObjectCacheMap(RPMObject rpmObject)
    {
        SecurityControllerUtil.RPMObjectKey key = new SecurityControllerUtil.RPMObjectKey(rpmObject);
        Map map = (Map) rpmObjectToCacheMaps.get(key);
        if (map == null)
        {
            map = new HashMap();
            rpmObjectToCacheMaps.put(key, map);
        }
        return map;
    }

    public Map getContainerSecurityDescriptorsMap()
    {
        return containerSecurityDescriptorsMap;
    }

}
