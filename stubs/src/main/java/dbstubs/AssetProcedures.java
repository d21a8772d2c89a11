/*
 * Stand-in for the RPM database's stored procedures of the asset module, which are not part of
 * this code base: assets and asset folders (AssetManager), their depreciation schedule and
 * maintenance estimates (AssetDepreciationManager, AssetMaintenanceManager), their cross charges
 * to projects and cost centres (AssetCrossChargeManager) and their organisations and resources
 * (AssetOrganizationsManager, AssetResourcesManager). Registered in H2 by db/asset.sql (CREATE
 * ALIAS) under the procedures' names; each works on that script's tables. Written from the
 * callers: the arguments they pass, in order, and what they read back (ERROR: 0 or an error code;
 * column 2: the element ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AssetProcedures extends AdministrationProcedures
{
    private static final String ASSETS = "TMT_ASSETS";

    /** AssetManager's defaults: category 5152, state 4971 */
    private static final Integer DEFAULT_CATEGORY = new Integer(5152);
    private static final Integer DEFAULT_STATE = new Integer(4971);

    /** SP_I_ASSET(name, parentId, typeId, userId): an asset or asset folder, revision 1.0 */
    public static ResultSet insertAsset(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = insertElement(c, ASSETS, newId(), name, parentId, typeId, userId);
        update(c, "UPDATE TMT_ASSETS SET CATEGORY_ID = ?, STATUS_ID = ?, QUANTITY = 0, QUANTITY_USED = 0, DOC_COUNT = 0, MAJOR_REVISION = 1,"
                + " MINOR_REVISION = 0, TRACKED_FLAG = 'N', CREATED_BY = ?, CREATED_DATETIME = CURRENT_TIMESTAMP WHERE ELEMENT_ID = ?",
                new Object[] {DEFAULT_CATEGORY, DEFAULT_STATE, userId, id});
        DocumentProcedures.insertRootFolder(c, new Integer(14), id, name, userId);
        return result(OK, id);
    }

    /** SP_M_ASSET(parentId, id, 4, userId): the asset moved under another folder */
    public static ResultSet moveAsset(Connection c, String parentId, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] current = row(c, "SELECT PARENT_ID FROM TMT_ASSETS WHERE ELEMENT_ID = ?", new Object[] {id});
        Object[] parent = parentId == null ? null : row(c, "SELECT LEVEL_ID FROM TMT_ASSETS WHERE ELEMENT_ID = ?", new Object[] {parentId});
        if (current == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        if (current[0] != null)
        {
            update(c, "UPDATE TMT_ASSETS SET CHILD_COUNT = GREATEST(COALESCE(CHILD_COUNT, 0) - 1, 0) WHERE ELEMENT_ID = ?", new Object[] {current[0]});
        }
        if (parent != null)
        {
            update(c, "UPDATE TMT_ASSETS SET CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
        }
        return updateElement(c, ASSETS, id, "PARENT_ID = ?, LEVEL_ID = ?", new Object[] {parent == null ? null : parentId,
                new Integer(parent == null ? 1 : intValue(parent[0]) + 1)}, userId);
    }

    /** SP_U_ASSET_NAME(id, name, userId) */
    public static ResultSet updateAssetName(Connection c, String id, String name, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, ASSETS, id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /**
     * SP_U_ASSET_DESC(id, category, state, quantity, make, model, modelNumber, serialNumber,
     * barcodeNumber, dispositionDate, seven unused, userId)
     */
    public static ResultSet updateAssetDescription(Connection c, String id, Integer category, Integer state, Integer quantity, String make, String model,
            String modelNumber, String serialNumber, String barcodeNumber, String dispositionDate, String a10, String a11, String a12, String a13,
            String a14, String a15, String a16, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, ASSETS, id, "CATEGORY_ID = ?, STATUS_ID = ?, QUANTITY = ?, MAKE = ?, MODEL = ?, MODEL_NUMBER = ?, SERIAL_NUMBER = ?,"
                + " BARCODE_NUMBER = ?, DATE_SOLD = ?", new Object[] {category, state, quantity, make, model, modelNumber, serialNumber, barcodeNumber,
                date(dispositionDate)}, userId);
    }

    /** SP_U_ASSET_PRICE(id, assetLife, depreciationMethod, dateAcquired, initialCost, userId) */
    public static ResultSet updateAssetPrice(Connection c, String id, Integer life, Integer method, String acquired, Double cost, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, ASSETS, id, "DEPRECIABLE_LIFE = ?, DEPRECIATION_METHOD = ?, DATE_ACQUIRED = ?, PURCHASE_PRICE = ?, CAPITAL_VALUE = ?",
                new Object[] {life, method, date(acquired), cost, cost}, userId);
    }

    /** SP_U_ASSET_CONTACTOR(id, licenceExpiry, warrantyExpiry, contact, phone, email, userId) */
    public static ResultSet updateAssetContactor(Connection c, String id, String licence, String warranty, String contact, String phone, String email,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, ASSETS, id, "LICENCE_EXPIRY_DATE = ?, WARRANTY_EXPIRY_DATE = ?, CONTACTOR = ?, CONTACTOR_PHONE = ?, CONTACTOR_EMAIL = ?",
                new Object[] {date(licence), date(warranty), contact, phone, email}, userId);
    }

    /** SP_U_ASSET_REVISION(id, 0, revisionImpact, revisionType, history, userId): the next minor revision */
    public static ResultSet updateAssetRevision(Connection c, String id, Integer flag, Integer impact, Integer type, String history, String userId)
            throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, ASSETS, id, "MINOR_REVISION = COALESCE(MINOR_REVISION, 0) + 1, REVISION_IMPACT = ?, REVISION_TYPE = ?,"
                + " REVISION_HISTORY = COALESCE(?, REVISION_HISTORY)", new Object[] {impact, type, history}, userId);
    }

    /** SP_S_ASSET_REVISION(id, 0): the asset's current revision is kept (the caller reads the ID) */
    public static ResultSet selectAssetRevision(Connection c, String id, Integer flag) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return result(row(c, "SELECT ELEMENT_ID FROM TMT_ASSETS WHERE ELEMENT_ID = ?", new Object[] {id}) == null ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_U_ASSET_TRACKED(id, 'Y'/'N', userId) */
    public static ResultSet updateAssetTracked(Connection c, String id, String tracked, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, ASSETS, id, "TRACKED_FLAG = ?", new Object[] {tracked}, userId);
    }

    /**
     * SP_D_ASSET(id, parentId, 'X', userId): the asset and what lies below it, with their
     * depreciation, maintenance, cross charges, organisations and resources (an asset loaded by
     * its ID is not filtered on REC_STATUS: the rows go)
     */
    public static ResultSet deleteAsset(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        ResultSet rs = removeElement(c, ASSETS, id);
        String[] tables = {"ASSET_DEPRECIATION", "ASSET_MAINTENANCE", "ASSET_CROSS_CHARGE", "ASSET_ORGANIZATIONS", "ASSET_RESOURCES"};
        for (int i = 0; i < tables.length; i++)
        {
            update(c, "DELETE FROM " + tables[i] + " WHERE ASSET_ID NOT IN (SELECT ELEMENT_ID FROM TMT_ASSETS)", new Object[0]);
        }
        return rs;
    }

    /** SP_CKOUT_ASSET / SP_CKIN_ASSET / SP_UCKOUT_ASSET (id, 0, userId) */
    public static ResultSet checkOutAsset(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : checkOut(c, ASSETS, id, userId);
    }

    /** a check-in also releases the asset's root document folder (its ID is the asset's), which a save checks out with it */
    public static ResultSet checkInAsset(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        DocumentProcedures.releaseRootFolder(c, 14, id);
        return checkIn(c, ASSETS, id, userId);
    }

    public static ResultSet undoCheckOutAsset(Connection c, String id, Integer flag, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : checkIn(c, ASSETS, id, userId);
    }

    // ------------------------------------------------------------------ depreciation, maintenance

    /** SP_I_ASSET_DEPRECIATION(null, assetId, typeId, userId): a depreciation line of the asset, dated today */
    public static ResultSet insertDepreciation(Connection c, String unused, String assetId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        update(c, "INSERT INTO ASSET_DEPRECIATION (ELEMENT_ID, ASSET_ID, DEPRECIATION_DATE, DEPRECIATION_AMOUNT, REC_STATUS, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, CURRENT_DATE, 0, 'A', ?, CURRENT_TIMESTAMP)", new Object[] {id, assetId, userId});
        return result(OK, id);
    }

    /** SP_U_ASSET_DEPRECIATION(id, date, amount, userId); the asset's total depreciation follows */
    public static ResultSet updateDepreciation(Connection c, String id, String day, Double amount, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        ResultSet rs = updateElement(c, "ASSET_DEPRECIATION", id, "DEPRECIATION_DATE = ?, DEPRECIATION_AMOUNT = ?", new Object[] {date(day), amount}, userId);
        update(c, "UPDATE TMT_ASSETS SET TOTAL_DEPRECIATION = (SELECT SUM(D.DEPRECIATION_AMOUNT) FROM ASSET_DEPRECIATION D WHERE D.ASSET_ID = TMT_ASSETS.ELEMENT_ID"
                + " AND D.REC_STATUS <> 'D') WHERE ELEMENT_ID = (SELECT ASSET_ID FROM ASSET_DEPRECIATION WHERE ELEMENT_ID = ?)", new Object[] {id});
        return rs;
    }

    /** SP_D_ASSET_DEPRECIATION(id, assetId, 'X', userId) */
    public static ResultSet deleteDepreciation(Connection c, String id, String assetId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM ASSET_DEPRECIATION WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_I_ASSET_MAINTENANCE(null, assetId, typeId, userId): a maintenance estimate of the asset */
    public static ResultSet insertMaintenance(Connection c, String unused, String assetId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        update(c, "INSERT INTO ASSET_MAINTENANCE (ELEMENT_ID, ASSET_ID, MAINTENANCE_DATE, REC_STATUS, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, CURRENT_DATE, 'A', ?, CURRENT_TIMESTAMP)", new Object[] {id, assetId, userId});
        return result(OK, id);
    }

    /** SP_U_ASSET_MAINTENANCE(id, description, scheduleDate, performedBy, actualCost, estimatedCost, userId) */
    public static ResultSet updateMaintenance(Connection c, String id, String description, String day, String performedBy, Double cost,
            Double estimated, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, "ASSET_MAINTENANCE", id, "DESCRIPTION = ?, MAINTENANCE_DATE = COALESCE(?, MAINTENANCE_DATE), PERFORMED_BY = ?, COST = ?,"
                + " ESTIMATED_COST = ?", new Object[] {description, date(day), performedBy, cost, estimated}, userId);
    }

    /** SP_D_ASSET_MAINTENANCE(id, assetId, 'X', userId) */
    public static ResultSet deleteMaintenance(Connection c, String id, String assetId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM ASSET_MAINTENANCE WHERE ELEMENT_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ cross charges

    /** SP_A_ASSET_PROJECT(tableType, assetId, projectOrClientId, userId): the asset charged to a project or cost centre */
    public static ResultSet assignAssetProject(Connection c, Integer tableType, String assetId, String chargedId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] existing = row(c, "SELECT CROSS_CHARGE_ID FROM ASSET_CROSS_CHARGE WHERE ASSET_ID = ? AND PROJECT_CLIENT_ID = ?", new Object[] {assetId, chargedId});
        if (existing != null)
        {
            return result(OK, (String) existing[0]);
        }
        String id = newId();
        update(c, "INSERT INTO ASSET_CROSS_CHARGE (CROSS_CHARGE_ID, ASSET_ID, PROJECT_CLIENT_ID, QUANTITY, ASSET_CHARGE_TYPE, UNIT_PRICE, ESTIMATED_BUDGET,"
                + " ESTIMATED_ACTUAL, ESTIMATED_PAID, REC_USER, REC_STATUS, REC_DATETIME) VALUES (?, ?, ?, 0, 0, 0, 0, 0, 0, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, assetId, chargedId, userId});
        return result(OK, id);
    }

    /** SP_UA_ASSET_PROJECT(tableType, assetId, projectOrClientId, userId) */
    public static ResultSet unassignAssetProject(Connection c, Integer tableType, String assetId, String chargedId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "DELETE FROM ASSET_CROSS_CHARGE WHERE ASSET_ID = ? AND PROJECT_CLIENT_ID = ?", new Object[] {assetId, chargedId});
        return result(OK, assetId);
    }

    /** SP_U_ASSET_CROSS_CHARGE(tableType, assetId, projectOrClientId, start, finish, quantity, chargeType, unitPrice, userId) */
    public static ResultSet updateAssetCrossCharge(Connection c, Integer tableType, String assetId, String chargedId, String start, String finish,
            Double quantity, Integer chargeType, Double price, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "UPDATE ASSET_CROSS_CHARGE SET START_DATE = ?, FINISH_DATE = ?, QUANTITY = ?, ASSET_CHARGE_TYPE = ?, UNIT_PRICE = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE ASSET_ID = ? AND PROJECT_CLIENT_ID = ?",
                new Object[] {date(start), date(finish), quantity, chargeType, price, userId, assetId, chargedId});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, assetId);
    }

    /**
     * SP_U_ASSET_TIMEPHASE(tableType, assetId, year, projectOrClientId, budgetType, twelve monthly
     * amounts, userId): the year's amounts of one budget (3 estimated budget, 4 estimated actual,
     * 12 estimated paid), kept as their total
     */
    public static ResultSet updateAssetTimephase(Connection c, Integer tableType, String assetId, Integer year, String chargedId, Integer budgetType,
            Double m1, Double m2, Double m3, Double m4, Double m5, Double m6, Double m7, Double m8, Double m9, Double m10, Double m11, Double m12,
            String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Double[] months = {m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12};
        double total = 0;
        for (int i = 0; i < months.length; i++)
        {
            total += months[i] == null ? 0 : months[i].doubleValue();
        }
        String column;
        switch (intValue(budgetType))
        {
            case 3:
                column = "ESTIMATED_BUDGET";
                break;
            case 4:
                column = "ESTIMATED_ACTUAL";
                break;
            default:
                column = "ESTIMATED_PAID";
        }
        int n = update(c, "UPDATE ASSET_CROSS_CHARGE SET " + column + " = ?, REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE ASSET_ID = ? AND PROJECT_CLIENT_ID = ?",
                new Object[] {new Double(total), userId, assetId, chargedId});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, assetId);
    }

    // ------------------------------------------------------------------ organisations, resources

    /** SP_A_ASSET_ORG(assetId, organisationId, userId) */
    public static ResultSet assignAssetOrg(Connection c, String assetId, String orgId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        update(c, "INSERT INTO ASSET_ORGANIZATIONS (ASSET_ORG_ID, ORGANIZATION_ID, ASSET_ID, REC_STATUS, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, ?, 'A', ?, CURRENT_TIMESTAMP)", new Object[] {id, orgId, assetId, userId});
        return result(OK, id);
    }

    /** SP_UA_ASSET_ORG(assetId, assignmentId, userId) */
    public static ResultSet unassignAssetOrg(Connection c, String assetId, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM ASSET_ORGANIZATIONS WHERE ASSET_ORG_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_A_ASSET_RES(assetId, resourceId, userId) */
    public static ResultSet assignAssetResource(Connection c, String assetId, String resourceId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        update(c, "INSERT INTO ASSET_RESOURCES (ASSET_RES_ID, RESOURCE_ID, ASSET_ID, REC_STATUS, REC_USER, REC_DATETIME)"
                + " VALUES (?, ?, ?, 'A', ?, CURRENT_TIMESTAMP)", new Object[] {id, resourceId, assetId, userId});
        return result(OK, id);
    }

    /** SP_UA_ASSET_RES(assetId, assignmentId, userId) */
    public static ResultSet unassignAssetResource(Connection c, String assetId, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM ASSET_RESOURCES WHERE ASSET_RES_ID = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }
}
