/*
 * Validates an Asset before it is saved, through one shared instance returned by getInstance.
 * validateSave first runs the inherited save checks with the allowed parent classes. It then
 * checks the range or maximum length of each field that the asset reports as modified. After that
 * it checks the asset's document elements against the allowed child document classes when the
 * scope includes a document folder. Last, it runs update-only checks when the asset already has an
 * ID. Every check records its result through the given MessageContext.
 */
package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.constants.ValidationConstants;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.document.checkpoints.DocumentElementCheckpoint;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * The class that performs validation when persisting the <code>Asset</code>.
 * 
 */
public class AssetCheckpoint extends GenericAssetCheckpoint {

    /** Possible asset parents. */
    private static final List ASSET_PARENTS = new ArrayList();
    static {
        // Only asset folders and other assets may hold an asset; this list is handed unchanged to
        // the inherited save validation.
        ASSET_PARENTS.add(AssetFolder.class);
        ASSET_PARENTS.add(Asset.class);
    };

    /** Possible child document classes for asset */
    private static final List ASSET_CHILDREN_DOCUMENT_LIST = new ArrayList();
    static {
        // Filled once during class initialization and only read afterwards; it limits which
        // document element classes may sit under an asset's document folder.
        ASSET_CHILDREN_DOCUMENT_LIST.add(DocumentFolder.class);
        ASSET_CHILDREN_DOCUMENT_LIST.add(DelDoc.class);
        ASSET_CHILDREN_DOCUMENT_LIST.add(Document.class);
        ASSET_CHILDREN_DOCUMENT_LIST.add(Software.class);
        ASSET_CHILDREN_DOCUMENT_LIST.add(UrlDocument.class);
        ASSET_CHILDREN_DOCUMENT_LIST.add(WPDoc.class);
    };

    /** AssetCheckpoint */
    protected static AssetCheckpoint instance = new AssetCheckpoint();

    /**
     * Returns the instance of the <code>AssetCheckpoint</code>.
     * @return the AssetCheckpoint.
     */
    public static AssetCheckpoint getInstance() {
        return instance;
    }

    /**
     * Activates the validation specific for on <code>save</code> method.
     * @param rpmObject The object to validate.
     * @param rpmScope property scope
     * @param msgCtx The message context.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The inherited checks run before the cast below, with the parent list and the true flag
        // from this class.
        super.validateSave(rpmObject, msgCtx, true, ASSET_PARENTS);

        // A rpmObject that is not an Asset throws ClassCastException here; a null rpmScope casts
        // to null and is handled by the scope check further down.
        Asset asset = (Asset)rpmObject;
        AssetScope scope = (AssetScope) rpmScope;

        // Each check is guarded by its modified flag, so a field the caller did not touch is not
        // validated, even if its stored value is out of range.
        if (asset.testAssetLifeModified()) {
            // Numeric fields get a min/max range check, while text fields such as the barcode get
            // a maximum-length check.
            GenericValidator.validateRange(asset, "assetLife", asset.getAssetLife(), 
                    ValidationConstants.ASSET_LIFE_MIN, ValidationConstants.ASSET_LIFE_MAX, msgCtx);
        }

        if (asset.testBarcodeNumberModified()) {
            GenericValidator.validateMaxLength(asset, "barcodeNumber", asset.getBarcodeNumber(), 
                    ValidationConstants.BARCODE_NUMBER_MAX, msgCtx);
        }

        if (asset.testContactModified()) {
            GenericValidator.validateMaxLength(asset, "contact", asset.getContact(), 
                    ValidationConstants.CONTACT_MAX, msgCtx);
        }

        if (asset.testContactEmailModified()) {
            GenericValidator.validateMaxLength(asset, "contactEmail", asset.getContactEmail()	, 
                    ValidationConstants.CONTACT_EMAIL_MAX, msgCtx);
        }

        if (asset.testContactPhoneModified()) {
            GenericValidator.validateMaxLength(asset, "contactPhone", asset.getContactPhone(), 
                    ValidationConstants.CONTACT_PHONE_MAX, msgCtx);
        }

        if (asset.testDepreciationMethodModified()) {
            GenericValidator.validateRange(asset, "depreciationMethod", asset.getDepreciationMethod(), 
                    ValidationConstants.DEPRECIATION_METHOD_MIN, ValidationConstants.DEPRECIATION_METHOD_MAX, msgCtx);
        }

        if (asset.testInitialCostModified()) {
            GenericValidator.validateRange(asset, "initialCost", asset.getInitialCost(), 
                    ValidationConstants.INITIAL_COST_MIN, ValidationConstants.INITIAL_COST_MAX, msgCtx);
        }

        if (asset.testModelModified()) {
            GenericValidator.validateMaxLength(asset, "model", asset.getModel(), 
                    ValidationConstants.MODEL_MAX, msgCtx);
        }

        if (asset.testModelNumberModified()) {
            GenericValidator.validateMaxLength(asset, "modelNumber", asset.getModelNumber(), 
                    ValidationConstants.MODEL_NUMBER_MAX, msgCtx);
        }

        if (asset.testQuantityModified()) {
            GenericValidator.validateRange(asset, "quantity", asset.getQuantity(), 
                    ValidationConstants.ASSET_QUANTITY_MIN, ValidationConstants.ASSET_QUANTITY_MAX, msgCtx);
        }

        if (asset.testSerialNumberModified()) {
            GenericValidator.validateMaxLength(asset, "serialNumber", asset.getSerialNumber(), 
                    ValidationConstants.SERIAL_NUMBER_MAX, msgCtx);
        }

        //validate document elements
        if (scope != null && scope.getDocumentFolder() != null) {
            // Runs only when the scope is non-null and its document folder is set; the asset's own
            // document folder is the single root element passed for the check.
            DocumentElementCheckpoint.validateDocumentElements(asset, new DocumentElement[] {asset.getDocumentFolder()}, 
                    ASSET_CHILDREN_DOCUMENT_LIST, msgCtx);     
        }

        //validations on update
        if (asset.getID() != null) {
            // An asset without an ID is new, so it skips the update checks; one with an ID gets
            // them in addition to the checks above.
            validateUpdate(asset, scope, msgCtx);
        }
    }

    /**
     * Activates the validation specific for on <code>update</code> method.
     * @param asset The asset to validate.
     * @param assetScope asset scope
     * @param msgCtx The message context.
     */
    private void validateUpdate(Asset asset, AssetScope assetScope, 
            MessageContext msgCtx)
    {     
        // Tracked must have a value only when an existing asset changes it; on first save it is
        // not checked.
        if (asset.testTrackedModified()) {
            GenericValidator.validateMandatory(asset, "tracked", asset.getTracked(), msgCtx);
        }
    }
}
