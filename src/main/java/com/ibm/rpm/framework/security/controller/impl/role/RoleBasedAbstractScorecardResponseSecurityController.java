package com.ibm.rpm.framework.security.controller.impl.role;

class RoleBasedAbstractScorecardResponseSecurityController extends RoleBasedAbstractScorecardElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        return com.ibm.rpm.scorecard.containers.AbstractScorecardResponse.class;
    }
}
