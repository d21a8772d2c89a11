/*
 * Scope holding a nested PoolDomainScope, so the same scope type chains to any depth; null until
 * set.
 */
package com.ibm.rpm.applicationadministration.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class PoolDomainScope extends RPMObjectScope
{
    private PoolDomainScope poolDomains;

    public PoolDomainScope getPoolDomains()
    {
        return poolDomains;
    }

    public void setPoolDomains(PoolDomainScope poolDomains)
    {
        this.poolDomains = poolDomains;
    }

}
