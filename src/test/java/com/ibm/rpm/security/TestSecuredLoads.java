/*
 * Runs a load by XPath that matches no portfolio, each time after restarting the controller with
 * security on and a given controller class name. One test checks that an empty secured load
 * reports neither errors nor objects. The other shows that the class name is read again on each
 * restart.
 */
package com.ibm.rpm.security;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.ArrayResult;

import junit.framework.TestCase;

/**
 * Loads through Application.loadFromXpath with web-services security on, in process on the
 * database stand-in: a secured load that finds nothing, and the security controller taken from the
 * option of the restarted server factory.
 */
public class TestSecuredLoads extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    private static final String IGS_SEC = "com.ibm.rpm.framework.security.controller.impl.igs.IGSSecurityControllerImpl";
    private static final String MISSING = "/PORTFOLIO[NAME='NO_SUCH_PORTFOLIO']";

    private SpecificTestController controller = new SpecificTestController();

    protected void tearDown() throws Exception
    {
        controller.tearDown();
    }

    private ArrayResult loadAsAdmin(String controllerClassName) throws Exception
    {
        // Tearing down first means each call starts a new controller that reads the options just
        // set, and tearDown runs again after the test.
        controller.tearDown();
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.TRUE);
        SpecificTestController.overrideOption("webServicesSecurityControllerClassName", controllerClassName);
        controller.setUp();
        String sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
        try
        {
            return controller.appInterface.loadFromXpath(sessionID, MISSING, null);
        }
        finally
        {
            controller.authenticateInterface.logout(sessionID);
        }
    }

    public void testSecuredLoadThatFindsNothingIsSuccessful() throws Exception
    {
        ArrayResult result = loadAsAdmin(IGS_SEC);
        assertNull(result.getErrors());
        // An empty match comes back as a null list, not an empty array.
        assertNull(result.getRpmObjectList());
    }

    public void testControllerFollowsTheOptionOfTheRestartedFactory() throws Exception
    {
        assertNull(loadAsAdmin(IGS_SEC).getErrors());
        // A class name that cannot be loaded is reported as an error in the result, not thrown.
        ArrayResult result = loadAsAdmin("com.ibm.rpm.NoSuchSecurityController");
        assertNotNull(result.getErrors());
        assertTrue(result.getErrors()[0].getMessage().indexOf("invalid security controller") >= 0);
    }
}
