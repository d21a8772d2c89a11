package com.ibm.rpm.framework.util;

import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.metadata.model.Scope;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class which provides scope information about Container-container relation
 *
 * @see com.ibm.rpm.framework.RPMObject
 * @see com.ibm.rpm.framework.RPMObjectScope
 */
public class RPMObjectScopeUtil
{

    /**
     * Class logger
     */
    private static Log logger = LogFactory.getLog(RPMObjectScopeUtil.class);

    /**
     * Instance of this class
     */
    private static RPMObjectScopeUtil instance = new RPMObjectScopeUtil();

    /**
     * Scope classes registered by container class through addContainerScope
     */
    private Map containerScopes = new HashMap();

    /**
     * Returns shared instance of this class
     * @return instance of this class
     */
    public static RPMObjectScopeUtil getInstance()
    {
        // The single instance is created when the class loads, so every caller shares the same
        // registrations in containerScopes.
        return instance;
    }

    /**
     * Returns the scope class defined in the metadata for the given container class.
     * @param container container java class
     * @return scope class, or null if none is defined or metadata is missing
     */
    public Class getScope(Class container)
    {
        // Metadata takes precedence. A scope registered through addContainerScope is returned only
        // when the metadata has no container or no scope for this class.
        Class scope = null;
        MetadataStore store = MetadataStore.getInstance();
        Container containerForScope = store.getContainerByJavaClass(container);
        if(containerForScope == null)
        {
            // The error is logged even when a registered scope is found below and returned.
            logger.error("Failed to read metadata for container: " + container.getName());
        }
        else
        {
            Scope scopeMetadata = containerForScope.getScopeMetadata();
            if(scopeMetadata != null)
            {
                scope = scopeMetadata.getJavaClass();
            }
        }
        // A container that the metadata defines but that has no scope also reaches the registered
        // scopes here.
        if(scope == null)
        {
            scope = (Class)containerScopes.get(container);
        }
        return scope;
    }

    /**
     * Registers the scope class of a container class; getScope(Class) returns it when the
     * metadata defines none.
     * @param container container java class
     * @param scope scope java class
     */
    public void addContainerScope(Class container, Class scope)
    {
        // A second registration for the same container class replaces the first one.
        containerScopes.put(container, scope);
    }

    /**
     * Returns the scope class defined in the metadata for the container with the given name.
     * @param rpmObjectName container name
     * @return scope class, or null if none is defined or metadata is missing
     */
    public Class getScope(String rpmObjectName)
    {
        // Unlike getScope(Class), this lookup never falls back to scopes registered through
        // addContainerScope.
        Class scope = null;
        MetadataStore store = MetadataStore.getInstance();
        Container containerForScope = store.getContainerByName(rpmObjectName);
        if(containerForScope == null)
        {
            logger.error("Failed to read metadata for container: " + rpmObjectName);
        }
        else
        {
            Scope scopeMetadata = containerForScope.getScopeMetadata();
            if(scopeMetadata != null)
            {
                scope = scopeMetadata.getJavaClass();
            }
        }
        return scope;
    }

}
