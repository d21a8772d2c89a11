/*
 * Checks a client folder with one cost centre through the application interface, in process,
 * logging in before each test and out after it. The test saves folder and centre together, renames
 * the centre and sets its description under an explicit checkout, finds it by its new name, and
 * then deletes the folder to show that the centre goes with it.
 */
package com.ibm.rpm.clientcostcenters;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;

import junit.framework.TestCase;

/**
 * Client folders and cost centres through Application, in process on the database stand-in
 * (dbstubs.ClientProcedures).
 */
public class TestClientCostCenters extends TestCase
{
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testCostCentreInFolderIsRenamedWhileCheckedOutAndDeletedWithIt() throws Exception
    {
        ClientFolder folder = new ClientFolder();
        folder.setName("Retail");
        ClientCostCenter costCentre = new ClientCostCenter();
        costCentre.setName("Shop 12");
        costCentre.setParent(folder);
        folder.setClientCostCenters(new ClientCostCenter[] {costCentre});
        ClientCostCenterScope scope = new ClientCostCenterScope();
        // The nested scope makes the cost centres part of the save and the reload, so the saved
        // folder returns its centre with an ID.
        scope.setClientCostCenters(new ClientCostCenterScope());
        SingleResult result = controller.appInterface.save(sessionID, folder, scope, ReloadType.ReloadResult);
        assertNull(result.getErrors());
        ClientFolder saved = (ClientFolder) result.getRpmObject();
        ClientCostCenter savedCentre = saved.getClientCostCenters()[0];

        // Automatic checkout is turned off, so the centre is checked out explicitly before the
        // edit and checked in after it.
        controller.appInterface.disableAutomaticCheckoutMode(sessionID);
        assertNull(controller.appInterface.checkOut(sessionID, savedCentre, false).getErrors());
        savedCentre.setName("Shop 13");
        savedCentre.setDescription("moved");
        // ReloadType.None returns nothing useful, so the change is verified by the separate XPath
        // load below.
        assertNull(controller.appInterface.save(sessionID, savedCentre, null, ReloadType.None).getErrors());
        assertNull(controller.appInterface.checkIn(sessionID, savedCentre).getErrors());

        // Finding the centre under "Shop 13" shows that the rename was stored along with the
        // description.
        ClientCostCenter loaded = (ClientCostCenter) controller.appInterface.loadFromXpath(sessionID, "/ClientCostCenter[name='Shop 13']", null)
                .getRpmObjectList()[0];
        assertEquals("moved", loaded.getDescription());

        assertNull(controller.appInterface.delete(sessionID, saved).getErrors());
        // After the folder is deleted, the query for the renamed centre yields a null list rather
        // than an empty array.
        assertNull(controller.appInterface.loadFromXpath(sessionID, "/ClientCostCenter[name='Shop 13']", null).getRpmObjectList());
    }
}
