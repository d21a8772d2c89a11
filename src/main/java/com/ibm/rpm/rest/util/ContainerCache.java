/*
 * Caches RPM objects under their ID and xpath results under their xpath string, each paired with
 * an object scope, in one map owned by the instance. All puts and gets build a ContainerCacheKey
 * from the string and scope, so a lookup matches only when the string is equal and the scopes give
 * the same computed hash. Each get casts the stored value to the type that caller expects.
 */
package com.ibm.rpm.rest.util;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.util.RPMObjectScopeHashCodeUtil;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  A request scope cache for RPM persistence objects and xpath results.
 *
 */
public class ContainerCache {
    private static Log log = LogFactory.getLog(ContainerCache.class);

    /**
     * Holds RPMObject and SecuredResult values side by side, keyed by ContainerCacheKey.
     */
    protected HashMap containerCache;

    public ContainerCache() {
        log.debug("Creating a request scope cache");
        containerCache = new HashMap();
    }

    /**
     * Put container and key in cache
     * @param container - the container to put in cache
     * @param scope - the scope used together with the container ID to
     *                 construct the cache KEY
     */
    public void put(RPMObject container, RPMObjectScope scope) {
        // A null container is ignored and nothing is stored.
        if (container != null) {
            String typeName = container.getClass().getName();
            log.debug("Caching loadFromID result: " + typeName);
            log.debug("Container cache size:" + containerCache.size());
            // Keyed by the container's ID, so a later put with the same ID and a matching scope
            // replaces the earlier object.
            ContainerCacheKey key = new ContainerCacheKey(container.getID(),scope);
            containerCache.put(key, container);
        }
    }

    public void put(String xpathForm, SecuredResult xpathResult, RPMObjectScope scope) {
        log.debug("Caching xpath result: " + xpathForm);
        log.debug("Container cache size:" + containerCache.size());
        ContainerCacheKey key = new ContainerCacheKey(xpathForm,scope);
        containerCache.put(key, xpathResult);
    }

    public SecuredResult get(String xpathForm, RPMObjectScope scope) {
        ContainerCacheKey key = new ContainerCacheKey(xpathForm,scope);
        // Returns null on a miss.
        SecuredResult xpathResult = (SecuredResult) containerCache.get(key);
        logCacheHit(xpathResult);
        return xpathResult;
    }

    public RPMObject get(RPMObject container, RPMObjectScope scope) {
        // A null container yields null without touching the map.
        if(container == null) {
           return null;
        }
        ContainerCacheKey key = new ContainerCacheKey(container.getID(),scope);
        RPMObject cacheHit = (RPMObject)containerCache.get(key);
        logCacheHit(cacheHit);
        return cacheHit;
    }

    private void logCacheHit(Object cacheHit) {
    }

    /**
     * A non-null cachedObject, such as the result of an earlier get, counts as cached at once;
     * otherwise the answer comes from whether a key for the original's ID and this scope is
     * present.
     */
    public boolean isCached(RPMObject originalObject, RPMObject cachedObject, RPMObjectScope scope) {
        if (cachedObject != null) {
            return true;
        }
        if (originalObject == null) {
            return false;
        }
        ContainerCacheKey key = new ContainerCacheKey(originalObject.getID(),scope);
        boolean cached = containerCache.containsKey(key);
        return cached;
    }

    /**
     * Key class for storing in the cache. Pairs a container ID or an xpath
     * with a scope
     *
     */
    class ContainerCacheKey {
        private RPMObjectScope scope = null;
        private String stringKey = null;

        public ContainerCacheKey(String key, RPMObjectScope scope) {
            this.scope = scope;
            this.stringKey = key;
        }

        /**
         * Adds the scope hash from RPMObjectScopeHashCodeUtil to the string's hash, e.g. scope
         * hash 10 and string hash 5 give 15. If building the scope hash throws, the error is
         * logged and the scope part counts as 0.
         */
        public int hashCode() {
            int result = 0;
            if (scope != null) {
                try {
                    result = RPMObjectScopeHashCodeUtil.buildHashCode(scope);
                } catch (Exception ex) {
                    log.fatal("Unable to build hash code for RPMObject", ex);
                }
            }
            return result + stringKey.hashCode();
        }

        /**
         * Scopes are compared by their computed hashes rather than by scope equality, so two
         * distinct scope objects with the same hash match. Exceptions raised during the comparison
         * are logged and count as not equal.
         */
        public boolean equals(Object cacheKey) {
            ContainerCacheKey castKey = (ContainerCacheKey) cacheKey;
            try {
                if (!stringKey.equals(castKey.stringKey)) {
                    return false;
                }
                if (scope != null) {
                    if (castKey.scope == null) {
                        return false;
                    }

                    int ours = RPMObjectScopeHashCodeUtil.buildHashCode(scope);
                    int theirs = RPMObjectScopeHashCodeUtil.buildHashCode(castKey.scope);
                    boolean equals = (ours == theirs);
                    return equals;
                } else {
                    if (castKey.scope == null) {
                        return false;
                    }
                    return false;
                }
            } catch (Exception ex) {
                log.error("Unable to compare ContainerCacheKey ", ex);
                return false;
            }
        }
    }
}
