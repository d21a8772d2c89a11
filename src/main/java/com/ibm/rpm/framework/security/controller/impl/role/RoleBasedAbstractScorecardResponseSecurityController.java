package com.ibm.rpm.framework.security.controller.impl.role;

class RoleBasedAbstractScorecardResponseSecurityController extends RoleBasedAbstractScorecardElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        // The class is loaded on first call and then cached; this controller adds no fields of its
        // own, so it keeps the inherited mapping.
        return containerClass == null ? (containerClass = classForName("com.ibm.rpm.scorecard.containers.AbstractScorecardResponse")) : containerClass;
    }
    
    /**
     * loads a class by name, failing with a NoClassDefFoundError if it cannot be found
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The lookup failure is rethrown unchecked with the original exception attached as its
            // cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class containerClass; //cache for class lookup
}
