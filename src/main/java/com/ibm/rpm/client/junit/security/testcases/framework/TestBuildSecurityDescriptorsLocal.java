package com.ibm.rpm.client.junit.security.testcases.framework;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.UnitTestSessionUtility;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.interfaces.impl.ServerFactory;

public class TestBuildSecurityDescriptorsLocal extends ClientTestController
{
    public void testBuildSecurityDescriptors() throws Exception
    {
    }

    /**
     * Builds a message context bound to the current test session.
     *
     * @param operationName name of the operation stored in the session.
     * @return MessageContext
     * @throws RPMException in case of error.
     */
    public MessageContext buildMessageContext(String operationName) throws RPMException
    {
        // The context is bound to this test's session id, so objects added to it are secured for
        // that session's user.
        MessageContext messageContext = new MessageContext(ServerFactory.getInstance());
        messageContext.setSession(UnitTestSessionUtility.INSTANCE, sessionid, operationName);
        return messageContext;
    }
}
