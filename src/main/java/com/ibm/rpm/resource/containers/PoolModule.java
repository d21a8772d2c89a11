package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.CompanySize;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.framework.containers.AbstractModule;

/**
 * This class represents the PoolModule container class
 */
public class PoolModule extends AbstractModule {

   /* ########## attributeCategories ########## */

    /**
     * Category Lookup
     */
    private AttributeCategory[] attributeCategories;

    /**
     * Returns Category Lookup
     * @return Category Lookup
     */
    public AttributeCategory[] getAttributeCategories() {
        // Holds lookup arrays as plain references with no copy and no change tracking.
        return attributeCategories;
    }

    /**
     * Sets Category Lookup
     * @param value Category Lookup
     */
    public void setAttributeCategories(AttributeCategory[] value) {
        this.attributeCategories = value;
    }


   /* ########## companySizes ########## */

    /**
     * Company Size Lookup
     */
    private CompanySize[] companySizes;

    /**
     * Returns Company Size Lookup
     * @return Company Size Lookup
     */
    public CompanySize[] getCompanySizes() {
        return companySizes;
    }

    /**
     * Sets Company Size Lookup
     * @param value Company Size Lookup
     */
    public void setCompanySizes(CompanySize[] value) {
        this.companySizes = value;
    }


   /* ########## poolDomains ########## */

    /**
     * Pool Domains Lookup
     */
    private PoolDomain[] poolDomains;

    /**
     * Returns Pool Domains Lookup
     * @return Pool Domains Lookup
     */
    public PoolDomain[] getPoolDomains() {
        return poolDomains;
    }

    /**
     * Sets Pool Domains Lookup
     * @param value Pool Domains Lookup
     */
    public void setPoolDomains(PoolDomain[] value) {
        this.poolDomains = value;
    }


   /* ########## pools ########## */

    /**
     * Contract Pools
     */
    private Pool[] pools;

    /**
     * Returns Contract Pools
     * @return Contract Pools
     */
    public Pool[] getPools() {
        // The same Pool array type as Pool.getPools, returned as the stored reference.
        return pools;
    }

    /**
     * Sets Contract Pools
     * @param value Contract Pools
     */
    public void setPools(Pool[] value) {
        this.pools = value;
    }


}
