package com.ibm.rpm.asset;

import java.util.GregorianCalendar;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.SpecificTestController;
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
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    private SingleResult save(RPMObject object, RPMObjectScope scope)
    {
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
        controller.appInterface.disableAutomaticCheckoutMode(sessionID);
        assertNull(controller.appInterface.checkOut(sessionID, savedAsset, false).getErrors());
        assertNull(save(savedAsset, depreciationScope).getErrors());
        assertNull(controller.appInterface.checkIn(sessionID, savedAsset).getErrors());

        Asset loaded = (Asset) controller.appInterface.loadFromXpath(sessionID, "/Asset[name='Laptop 1']", depreciationScope).getRpmObjectList()[0];
        assertEquals(120, loaded.getDepreciationSchedules()[0].getAmount().intValue());

        assertNull(controller.appInterface.delete(sessionID, saved).getErrors());
        assertNull(controller.appInterface.loadFromID(sessionID, savedAsset, null).getRpmObject());
    }

    public void testFolderWithoutNameIsRefused() throws Exception
    {
        SingleResult result = save(new AssetFolder(), null);
        assertEquals(400006, result.getErrors()[0].getErrorID());
    }
}
