package com.ibm.rpm.framework;

import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A class that manages the containers and the scopes cache
 *
 */
public class RPMObjectCache {

    /**
     * The cached containers
     */
    private Map containerCache = new HashMap();

    /**
     * Caches scopes used to load a container. The key is the RPMObject 
     * and the value is a list of scopes previously used to load the
     * container into the cache. 
     */
    private Map scopeCache = new IdentityHashMap();

    /**
     * The total count of cache hits
     */
    private int cacheHitCount = 0;

    /**
     * The total count of cache misses
     */
    private int cacheMissCount = 0;

    /**
     * List of containers that should never load into the cache.
     */
    private static ArrayList skipContainers = new ArrayList();

    /**
     * Registers the container classes that are never cached.
     */
    static {
        // Class membership is tested with contains(), so the exact runtime class must match;
        // subclasses of this container are still cached.
        skipContainers.add(WbsScheduleDate.class);
    }

    /**
     * Get the cache used to store a loaded container for a possible later use.
     *
     * @return caching map
     */
    private Map getContainerCache() {
        return this.containerCache;
    }

    /**
     * Get the scope cache.
     *
     * @return caching map
     */
    private Map getScopeCache() {
        return this.scopeCache;
    }

    /**
     * Get the count of cache hits.
     * @return int the count of cache hits
     */
    public int getCacheHitCount() {
        return cacheHitCount;
    }

    /**
     * Get the count of cache misses.
     * @return int the count of cache misses
     */
    public int getCacheMissCount() {
        return cacheMissCount;
    }

    /**
     * Add another cache hit
     */
    public void addCacheHit() {
        ++cacheHitCount;
    }

    /**
     * Add another cache miss
     */
    public void addCacheMiss() {
        ++cacheMissCount;
    }

    /**
     * Check if a loaded container was loaded with the same scope. Scopes are compared by reference;
     * a null scope never matches.
     *
     * @param container a loaded container which is maybe in the cache
     * @param scope     the scope to compare with the scope within the cache entry
     *
     * @return boolean  true when the container was already in the cache loaded with the same scope       
     */
    public boolean isContainerInCacheWithScope(RPMObject container,
        RPMObjectScope scope) {
        Map scopeCache = this.getScopeCache();
        // The scope cache is an IdentityHashMap, so only the very same container instance finds
        // its scopes; an equal but distinct copy finds none.
        List scopeList = (List) scopeCache.get(container);

        if (scopeList != null) {
            Iterator iter = scopeList.iterator();

            while (iter.hasNext()) {
                RPMObjectScope chachedScope = (RPMObjectScope) iter.next();

                // Reference comparison: an equal but separate scope object does not count as a
                // match.
                if (scope == chachedScope) {
                    return true;
                }

                // scopes doesn't fit
            }

            // no scopes have fitted.
        }

        // no scope for the container within the cache                
        return false;
    }

    /**
     * Add the loaded container to the cache, unless its class is never cached.
     *
     * @param manager the manager of the container
     * @param primaryKey the primary key values identifying the container
     * @param container the loaded container
     * @param scope the scope used to load the container
     */
    public void addContainerInCache(RPMObjectManager manager,
        Object[] primaryKey, RPMObject container, RPMObjectScope scope) {
        // Skipped classes get neither a container entry nor a scope entry, so later lookups for
        // them always miss.
        if (!skipContainers.contains(container.getClass())) {
            // Only do Cache if we'll not skip the class
            String key = createUniqueKeyFromPrimaryKeyValues(manager,
                    primaryKey);
            // A second container with the same key replaces the first here, but the first keeps
            // its scope list in the identity-keyed scope cache.
            getContainerCache().put(key, container);
            addScopeInCache(container, scope);
        }
    }

    /**
     * Add the scope for the loaded container to the scope cache.
     *
     * @param container the loaded container
     * @param scope the scope used to load the container
     */
    public void addScopeInCache(RPMObject container, RPMObjectScope scope) {
        // A null scope is never recorded, which is why a null scope can never match in
        // isContainerInCacheWithScope.
        if (scope != null) {
            Map scopeCache = this.getScopeCache();
            List scopeList = (List) scopeCache.get(container);

            if (scopeList == null) {
                scopeList = new ArrayList();
                scopeCache.put(container, scopeList);
            }

            // Duplicates are not filtered; loading the same instance twice with one scope adds it
            // twice.
            scopeList.add(scope);
        }
    }

    /**
     * True when any container is cached under the key, whatever scope it was loaded with.
     */
    public boolean containerExistInCache(RPMObjectManager manager,
        Object[] primaryKey) {
        String primaryKeyString = createUniqueKeyFromPrimaryKeyValues(manager,
                primaryKey);
        boolean exist = false;
        RPMObject object = getContainerInCache(manager, primaryKeyString);

        if (object != null) {
            exist = true;
        }

        return exist;
    }

    /**
     * True only when the cached container was loaded with this exact scope instance.
     */
    public boolean containerExistInCacheWithScope(RPMObjectManager manager,
        Object[] primaryKey, RPMObjectScope rpmObjectScope) {
        String primaryKeyString = createUniqueKeyFromPrimaryKeyValues(manager,
                primaryKey);
        boolean existWithScope = false;
        RPMObject object = getContainerInCache(manager, primaryKeyString);

        if (object != null) {
            existWithScope = isContainerInCacheWithScope(object, rpmObjectScope);
        }

        return existWithScope;
    }

    /**
     * Looks up the manager from the container's class, then builds the key from that manager's
     * primary key values.
     */
    public static String createUniqueKeyFromPrimaryKeyValues(
        RPMObject container) throws RPMException {
        RPMObjectManager manager = RPMManagerFactory.getInstance()
                                                                       .getRPMObjectManager(container.getClass());

        return createUniqueKeyFromPrimaryKeyValues(manager, container);
    }

    public static String createUniqueKeyFromPrimaryKeyValues(
        RPMObjectManager manager, RPMObject container) {
        Object[] primaryKeyValues = manager.getPrimaryKeyValues(container);

        return createUniqueKeyFromPrimaryKeyValues(manager, primaryKeyValues);
    }

    /**
     * The key is the manager's short class name followed, for each key value, by '#', the length
     * of its string form, ':' and the string form itself, so differing splits give differing keys.
     * A null value appends "null"; a null array throws.
     */
    public static String createUniqueKeyFromPrimaryKeyValues(
        RPMObjectManager manager, Object[] primaryKey) {
        StringBuffer sb = new StringBuffer();
        sb.append(StringUtil.getShortClassName(manager.getClass()));

        for (int i = 0; i < primaryKey.length; ++i) {
            String value = String.valueOf(primaryKey[i]);
            sb.append('#').append(value.length()).append(':').append(value);
        }

        String primaryKeyString = sb.toString();

        return primaryKeyString;
    }

    /**
     * Returns the cached container with the same primary key as the given one, or null if there is none.
     * @param container The data object
     * @return The cached data object
     */
    public RPMObject getContainerInCache(RPMObject container)
        throws RPMException {
        RPMObjectManager manager;

        if (container != null) {
            manager = RPMManagerFactory.getInstance()
                                                          .getRPMObjectManager(container.getClass());
        } else {
            return null;
        }

        if (manager == null) {
            return null;
        }

        // A manager that reports no key values yields null instead of a key built from an empty
        // suffix.
        Object[] primaryKeyValues = manager.getPrimaryKeyValues(container);

        if (primaryKeyValues == null) {
            return null;
        }

        return getContainerInCache(manager, primaryKeyValues);
    }

    /**
     * Returns the cached container for the given primary key values, or null if there is none.
     * @param manager the manager of the container
     * @param primaryKey the primary key values
     * @return The cached data object
     */
    public RPMObject getContainerInCache(RPMObjectManager manager,
        Object[] primaryKey) {
        String key = createUniqueKeyFromPrimaryKeyValues(manager, primaryKey);

        return getContainerInCache(manager, key);
    }

    /**
     * Returns the cached container for the given key, or null if there is none.
     * @param manager the manager of the container
     * @param key the unique cache key
     * @return The cached data object
     */
    private RPMObject getContainerInCache(RPMObjectManager manager, String key) {
        RPMObject container = null;

        container = (RPMObject) getContainerCache().get(key);

        return container;
    }

    /**
     * Puts a container previously removed by removeContainerFromCache() back
     * into the container cache, together with its scopes.
     * @param removedContainer The removed container data.
     */
    public void restoreContainerToCache(
        RemovedContainerFromCache removedContainer) {
        // Scopes are restored onto the same container instance they were removed with, so the
        // identity lookup in the scope cache works again.
        getContainerCache().put(removedContainer.key,
            removedContainer.container);

        if (removedContainer.scopeList != null) {
            getScopeCache().put(removedContainer.container,
                removedContainer.scopeList);
        }
    }

    /**
     * Holds what removeContainerFromCache took out; only restoreContainerToCache reads the key and
     * scope list.
     */
    public static class RemovedContainerFromCache {
        public final RPMObject container;
        private final List scopeList;
        private final Object key;

        private RemovedContainerFromCache(RPMObject container, List scopeList,
            Object key) {
            super();
            this.container = container;
            this.scopeList = scopeList;
            this.key = key;
        }
    }

    /**
     * This remove the container from the container and scope-cache and returns the removed data. A later call of restoreContainerToCache()
     * re-adds the removed data to the caches.
     *
     * @param container the container which should remove from the caches
     * @return the removed data, or null if the container was not cached
     */
    public RemovedContainerFromCache removeContainerFromCache(
        RPMObject container) throws RPMException {
        if (container == null) {
            return null;
        }

        RPMObject removedContainer = null;

        // The scope list is removed even if no container is found under the key below, in which
        // case null is returned and those scopes are not kept.
        List scopeList = (List) getScopeCache().remove(container);
        RPMObjectManager manager = RPMManagerFactory.getInstance()
                                                                       .getRPMObjectManager(container.getClass());
        Object[] primaryKeyValues = manager.getPrimaryKeyValues(container);
        String removeKey = createUniqueKeyFromPrimaryKeyValues(manager,
                primaryKeyValues);

        // The key builder always returns a non-null string, so the else branch is not reached by
        // the shown code.
        if (removeKey != null) {
            removedContainer = (RPMObject) getContainerCache().remove(removeKey);
        } else {
            String[] params = { 
                    StringUtil.getShortClassName(manager.getClass())
                };
            ExceptionUtil.createAndHandleRPMException(getClass(), ErrorCodes.REMOVE_FROM_CACHE_INVALID_PRIMARY_KEY,
                params);
        }

        // A non-null result carries the container actually found in the cache, which may be a
        // different instance from the argument.
        return (removedContainer != null) ? new RemovedContainerFromCache(removedContainer,
            scopeList, removeKey) : null;
    }

    /**
     * This removes all loaded containers and their scopes from the caches.
     */
    public void resetLoadedContainers() {
        // Both caches are cleared together so no scope list outlives its container entry.
        getContainerCache().clear();
        getScopeCache().clear();
    }
}
