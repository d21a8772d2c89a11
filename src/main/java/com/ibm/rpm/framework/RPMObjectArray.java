/*
 * Mutable holder for an RPMObject array, stored and returned by reference, initially null.
 */
package com.ibm.rpm.framework;

public final class RPMObjectArray
{

    private RPMObject[] RPMObjectList = null;

    public RPMObject[] getRPMObjectList()
    {
        return RPMObjectList;
    }

    public void setRPMObjectList(RPMObject[] rpmObjectList)
    {
        RPMObjectList = rpmObjectList;
    }
}
