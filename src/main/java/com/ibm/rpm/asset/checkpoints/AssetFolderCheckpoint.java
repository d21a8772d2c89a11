package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint implementation class
 * 
 */
public class AssetFolderCheckpoint extends GenericAssetCheckpoint {

    /**
     * An asset folder may sit under the asset module or under another folder.
     */
    private static final List ASSETFOLDER_PARENTS = new ArrayList();

    protected static AssetFolderCheckpoint instance = new AssetFolderCheckpoint();

    /**
     * Returns the instance of AssetFolderCheckpoint
     */
    public static AssetFolderCheckpoint getInstance() {
        return instance;
    }

    static {
        ASSETFOLDER_PARENTS.add(AssetModule.class);
        ASSETFOLDER_PARENTS.add(AssetFolder.class);
    }

    /**
     * Asset folder validation in save operation.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgContext) {

        // Checks that the object is an AssetFolder
        if (!GenericValidator.validateInstance(rpmObject, AssetFolder.class, msgContext))
            return; // error will be set in GenericValidator

        // Runs only after the instance check has passed; the false flag differs from
        // AssetCheckpoint, which passes true.
        super.validateSave(rpmObject, msgContext, false, ASSETFOLDER_PARENTS);

    }

} /* end of class */
