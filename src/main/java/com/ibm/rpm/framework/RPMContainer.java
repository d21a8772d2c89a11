package com.ibm.rpm.framework;

/**
 * Base class of the sub-containers that only live inside another RPM object
 * (work intervals, earned values, impacts, cost benefits, vote response reasons).
 */
public abstract class RPMContainer extends RPMObject
{
}
