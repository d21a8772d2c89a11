package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.scorecard.containers.AbstractScorecardResponse;

class RoleBasedAbstractScorecardResponseSecurityController extends RoleBasedAbstractScorecardElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        // This controller adds no fields of its own, so it keeps the inherited mapping.
        return AbstractScorecardResponse.class;
    }
    
}
