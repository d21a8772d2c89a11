package com.ibm.rpm.resource.scope;

import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Pool module scope
 *
 */
public class PoolModuleScope extends RPMObjectScope {

    /**
     * Attribute categories of Classifications tab.
     */
    private AttributeScope attributeCategories;

    /**
     * Company sizes of Attribute Summary tab.
     */
    private boolean companySizes;

    /**
     * Pool categories of Pool module.
     */
    private PoolDomainScope poolDomains;

    /**
      * Pools of Pool module.
      */
    private PoolScope pools;

    /**
     * Creates new instance of the scope.
     */
    public PoolModuleScope() {
    }

    /**
     * @return the attributeCategories
     */
    public AttributeScope getAttributeCategories() {
        // Returns null until a scope is set, since the field has no initializer; callers must
        // treat null as "attribute categories not requested".
        return attributeCategories;
    }

    /**
     * @param aAttributeCategories attributeCategories to set
     */
    public void setAttributeCategories(final AttributeScope aAttributeCategories) {
        attributeCategories = aAttributeCategories;
    }

    /**
     * @return the companySizes
     */
    public boolean isCompanySizes() {
        return companySizes;
    }

    /**
     * @param aCompanySizes companySizes to set
     */
    public void setCompanySizes(final boolean aCompanySizes) {
        // A plain flag with no nested scope; it defaults to false, so company sizes are left out
        // unless this is called with true.
        companySizes = aCompanySizes;
    }

    /**
     * @return the poolDomains
     */
    public PoolDomainScope getPoolDomains() {
        // Null unless set, meaning pool domains are not requested at module level.
        return poolDomains;
    }

    /**
     * @param aPoolDomains poolDomains to set
     */
    public void setPoolDomains(final PoolDomainScope aPoolDomains) {
        poolDomains = aPoolDomains;
    }

    /**
     * @return the pools
     */
    public PoolScope getPools() {
        // Null unless set; the returned object is the same instance that was passed in, so later
        // changes to it show here.
        return pools;
    }

    /**
     * @param aPools pools to set
     */
    public void setPools(final PoolScope aPools) {
        pools = aPools;
    }
}
