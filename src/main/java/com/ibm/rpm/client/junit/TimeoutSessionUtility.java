/*
 * A UnitTestSessionUtility that also holds a session timeout delay in seconds (1 by default) and a
 * flag for whether the timeout is used (true by default), both set and read through plain
 * accessors. INSTANCE is the shared object that the session timeout test configures and registers.
 */
package com.ibm.rpm.client.junit;

import com.ibm.rpm.interfaces.impl.ServerFactory;

public class TimeoutSessionUtility extends UnitTestSessionUtility
{
    public static final TimeoutSessionUtility INSTANCE = new TimeoutSessionUtility(ServerFactory.getInstance());
    
    private int sessionTimeoutDelayInSeconds = 1;
    private boolean isSessionTimeoutUsed = true;

    public TimeoutSessionUtility(ServerFactory factory)
    {
        super(factory);
    }
    
    public int getSessionTimeoutDelayInSeconds()
    {
        return this.sessionTimeoutDelayInSeconds;
    }

    public boolean isSessionTimeoutUsed()
    {
        return this.isSessionTimeoutUsed;
    }

    public void setSessionTimeoutUsed(boolean isSessionTimeoutUsed)
    {
        this.isSessionTimeoutUsed = isSessionTimeoutUsed;
    }

    public void setSessionTimeoutDelayInSeconds(int sessionTimeoutDelayInSeconds)
    {
        this.sessionTimeoutDelayInSeconds = sessionTimeoutDelayInSeconds;
    }
}
