/*
 * Runs the timeout session utility through a fixed sequence of timing checks with a 3-second
 * session timeout. testTimeout configures and registers the shared TimeoutSessionUtility, checks
 * that a session survives while the utility is not started, then starts it with superStart. It
 * then checks that an idle session expires, that regular use keeps a session alive, that stopping
 * drops sessions, and that sessions survive when the timeout is turned off. The checks share the
 * sessionID field and must run in this order, because checkSessionTimeout reuses the session
 * registered by the first check.
 */
package com.ibm.rpm.client.junit;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import junit.framework.TestCase;

public class TestSessionTimeout extends TestCase
{
    private TimeoutSessionUtility timeoutSessionUtility;
    private String resourceID;
    private String loginDSN;
    private String sessionID;
    
    /**
     * With 3 seconds the values are a 3000 ms timeout, a 1500 ms idle loop, a 6000 ms forced wait
     * and a 750 ms small delay; each field relies on the ones declared above it.
     */
    private int timeoutDelaySeconds = 3;
    private int timeoutDelayMilliSeconds = (timeoutDelaySeconds * 1000);
    private int idleLoopTime = ((timeoutDelaySeconds * 1000) / 2);
    private int forceTimeoutDelay = (timeoutDelayMilliSeconds * 2);
    private int smallDelay = idleLoopTime/2;

    public void testTimeout()  throws Exception
    {
        timeoutSessionUtility = TimeoutSessionUtility.INSTANCE;
        timeoutSessionUtility.setIdleLoopDelay(idleLoopTime);
        timeoutSessionUtility.setSessionTimeoutDelayInSeconds(timeoutDelaySeconds);
        ServerFactory.getInstance().register(timeoutSessionUtility);
        
        resourceID = "PMO_SUPERVISOR                  ";
        loginDSN = "jdbc/RPMDATASOURCE";
        
        checkNoTimeoutWhenNotStarted();
        
        timeoutSessionUtility.superStart();
        Thread.sleep(smallDelay);
        
        checkSessionTimeout();
        checkSessionKeepAlive();
        checkSessionFlushOnStop();
        checkTimeoutWhenDisabled();
    }

    private void checkNoTimeoutWhenNotStarted() throws RPMException, InterruptedException
    {
        registerNewSessionID();
        fillMessageContext();
        // Waits twice the timeout; the second fillMessageContext must not throw, since the utility
        // has not been started yet.
        Thread.sleep(forceTimeoutDelay);
        fillMessageContext();
    }
    
    public ServerFactory getServerFactory() { return ServerFactory.getInstance(); }
    
    private void registerNewSessionID() throws RPMException
    {
        sessionID = timeoutSessionUtility.addResourceToContext(new MessageContext(getServerFactory()), resourceID, loginDSN);
    }

    private void fillMessageContext() throws RPMException
    {
        timeoutSessionUtility.fillContext(new MessageContext(getServerFactory()), sessionID, "fake");
    }

    private void checkSessionFlushOnStop() throws RPMException
    {
        registerNewSessionID();
        timeoutSessionUtility.superStop();
        validateSessionTimedout();
    }

    private void checkSessionKeepAlive() throws RPMException, InterruptedException
    {
        registerNewSessionID();
        long startTime = System.currentTimeMillis();
        // Eight uses 750 ms apart span 6000 ms, twice the timeout, yet each gap stays under 3 s,
        // so the session must stay alive throughout.
        for(int index = 0; index < 8; index++)
        {
            Thread.sleep(smallDelay);
            long curTime = System.currentTimeMillis();
            System.out.println("" + index + " time : " + (curTime - startTime));
            fillMessageContext();
        }
        Thread.sleep(forceTimeoutDelay);
        validateSessionTimedout();
    }

    private void checkSessionTimeout() throws RPMException, InterruptedException
    {
        fillMessageContext();
        Thread.sleep(forceTimeoutDelay);
        validateSessionTimedout();
    }

    private void checkTimeoutWhenDisabled() throws RPMException, InterruptedException
    {
        // With the timeout off, the fill after a 6000 ms wait must still succeed; any RPMException
        // it throws fails the test.
        timeoutSessionUtility.setSessionTimeoutUsed(false);
        timeoutSessionUtility.superStart();      
        registerNewSessionID();
        fillMessageContext();
        Thread.sleep(forceTimeoutDelay);
        fillMessageContext();
        timeoutSessionUtility.superStop();
    }

    private void validateSessionTimedout()
    {
        try
        {
            fillMessageContext();
            // fail() throws an AssertionFailedError, which the RPMException catch does not
            // swallow.
            fail();
        }
        catch(RPMException ex)
        {
            // error id of a session that is no longer active
            assertEquals(400548, ex.getErrorID());
        }
    }
}
