/*
 * Runs asset folder scenarios through the controller's application interface, in process, with a
 * login in setUp and a logout in tearDown for every test. The save helper always asks for the
 * stored result back, so later steps work on objects that carry their new IDs. The scenarios are a
 * nested folder and asset save followed by a depreciation schedule added under explicit checkout,
 * a cross-charge whose estimated budget alone is changed, and a nameless folder that must be
 * refused.
 */
package com.ibm.rpm.asset;

import java.util.GregorianCalendar;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.asset.scope.CrossChargeFinancialsScope;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;

import junit.framework.TestCase;

/**
 * Asset folders and assets through Application, in process on the database stand-in
 * (dbstubs.AssetProcedures).
 */
public class TestAssetFolders extends TestCase
{
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        // The session ID returned here is passed to every later application call.
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
    }

    protected void tearDown() throws Exception
    {
        // The session is closed before the controller is torn down, while the controller's
        // interfaces are still set up.
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    private SingleResult save(RPMObject object, RPMObjectScope scope)
    {
        // ReloadResult makes the returned object reflect what was stored, including the generated
        // IDs that the tests reuse.
        return controller.appInterface.save(sessionID, object, scope, ReloadType.ReloadResult);
    }

    public void testAssetWithDepreciationIsCheckedOutSavedCheckedInAndDeleted() throws Exception
    {
        AssetFolder folder = new AssetFolder();
        folder.setName("Laptops");
        Asset asset = new Asset();
        asset.setName("Laptop 1");
        asset.setParent(folder);
        folder.setAssets(new GenericAsset[] {asset});
        AssetScope scope = new AssetScope();
        // The nested AssetScope makes the child assets part of the save and the reload, so
        // saved.getAssets()[0] exists afterwards.
        scope.setAssets(new AssetScope());
        SingleResult result = save(folder, scope);
        assertNull(result.getErrors());
        AssetFolder saved = (AssetFolder) result.getRpmObject();
        Asset savedAsset = (Asset) saved.getAssets()[0];

        DepreciationSchedule depreciation = new DepreciationSchedule();
        depreciation.setParent(savedAsset);
        depreciation.setAmount(new Double(120));
        depreciation.setDepreciationDate(new GregorianCalendar(2026, 5, 30));
        savedAsset.setDepreciationSchedules(new DepreciationSchedule[] {depreciation});
        AssetScope depreciationScope = new AssetScope();
        depreciationScope.setDepreciationSchedules(new RPMObjectScope());
        // With automatic checkout off, the asset is checked out explicitly before its save and
        // checked in afterwards.
        controller.appInterface.disableAutomaticCheckoutMode(sessionID);
        assertNull(controller.appInterface.checkOut(sessionID, savedAsset, false).getErrors());
        assertNull(save(savedAsset, depreciationScope).getErrors());
        assertNull(controller.appInterface.checkIn(sessionID, savedAsset).getErrors());

        // The reload is by name through an XPath with the depreciation scope, so the schedule
        // comes back with the asset.
        Asset loaded = (Asset) controller.appInterface.loadFromXpath(sessionID, "/Asset[name='Laptop 1']", depreciationScope).getRpmObjectList()[0];
        assertEquals(120, loaded.getDepreciationSchedules()[0].getAmount().intValue());

        assertNull(controller.appInterface.delete(sessionID, saved).getErrors());
        // The folder was deleted, not the asset, so a null load here shows the asset went with its
        // folder.
        assertNull(controller.appInterface.loadFromID(sessionID, savedAsset, null).getRpmObject());
    }

    public void testCrossChargeBudgetChangedAloneIsStored() throws Exception
    {
        AssetFolder folder = new AssetFolder();
        folder.setName("Projectors");
        Asset asset = new Asset();
        asset.setName("Projector 1");
        asset.setParent(folder);
        folder.setAssets(new GenericAsset[] {asset});
        AssetScope assetScope = new AssetScope();
        assetScope.setAssets(new AssetScope());
        SingleResult result = save(folder, assetScope);
        assertNull(result.getErrors());
        AssetFolder savedFolder = (AssetFolder) result.getRpmObject();
        ClientFolder clients = new ClientFolder();
        clients.setName("Charged");
        ClientCostCenter client = new ClientCostCenter();
        client.setName("Charged client");
        client.setParent(clients);
        clients.setClientCostCenters(new ClientCostCenter[] {client});
        ClientCostCenterScope clientScope = new ClientCostCenterScope();
        clientScope.setClientCostCenters(new ClientCostCenterScope());
        result = save(clients, clientScope);
        assertNull(result.getErrors());
        ClientFolder savedClients = (ClientFolder) result.getRpmObject();

        CrossChargeFinancials charge = new CrossChargeFinancials();
        // The parent asset and the cost centre come from the reloaded results, so they carry
        // stored IDs.
        charge.setParent(savedFolder.getAssets()[0]);
        charge.setCostCenter(savedClients.getClientCostCenters()[0]);
        charge.setStartDate(new GregorianCalendar(2026, 2, 1));
        charge.setFinishDate(new GregorianCalendar(2026, 4, 31));
        charge.setQuantity(new Double(1));
        charge.setCost(new Double(10));
        charge.setEstimatedBudget(new Double(900));
        CrossChargeFinancialsScope scope = new CrossChargeFinancialsScope();
        scope.setParent(new AssetScope());
        scope.setCostCenter(new ClientCostCenterScope());
        result = save(charge, scope);
        assertNull(result.getErrors());
        CrossChargeFinancials saved = (CrossChargeFinancials) result.getRpmObject();
        // Only the estimated budget changes (900 to 1200), and the save passes no scope.
        saved.setEstimatedBudget(new Double(1200));
        assertNull(save(saved, null).getErrors());

        CrossChargeFinancials loaded = (CrossChargeFinancials) controller.appInterface.loadFromID(sessionID, saved, null).getRpmObject();
        // Reading 1200 back shows the single changed field was written.
        assertEquals(1200, loaded.getEstimatedBudget().intValue());

        // Both top-level folders are deleted, so the test leaves neither assets nor cost centres
        // behind.
        assertNull(controller.appInterface.delete(sessionID, savedFolder).getErrors());
        assertNull(controller.appInterface.delete(sessionID, savedClients).getErrors());
    }

    public void testFolderWithoutNameIsRefused() throws Exception
    {
        SingleResult result = save(new AssetFolder(), null);
        // A folder with no name and no scope must fail, and its first error carries ID 400006.
        assertEquals(400006, result.getErrors()[0].getErrorID());
    }
}
