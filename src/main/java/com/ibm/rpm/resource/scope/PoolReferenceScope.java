package com.ibm.rpm.resource.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Pool Reference Scope.
 *
 */
public class PoolReferenceScope extends RPMObjectScope {

    /**
     * Company Size of Attribute Summary tab.
     */
    private boolean companySize;

    /**
     * @return the companySize
     */
    public boolean isCompanySize() {
        // Defaults to false; this class holds only this one flag beyond what RPMObjectScope adds.
        return companySize;
    }

    /**
     * @param aCompanySize companySize to set
     */
    public void setCompanySize(final boolean aCompanySize) {
        companySize = aCompanySize;
    }
}
