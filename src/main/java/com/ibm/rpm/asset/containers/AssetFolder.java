package com.ibm.rpm.asset.containers;

/**
 * This class represents an asset folder.  
 */
public class AssetFolder extends GenericAsset
{
    /**
     * The unique ID of the <code>AssetFolder</code> type.
     */
    public static final int TYPE_ID = 64;
    
    private AssetFolder[] folders;

    /**
     * Creates an instance of this class.
     */
    public AssetFolder()
    {
        // Every folder carries TYPE_ID 64, which keeps it apart from Asset's 228 wherever the type
        // ID is read.
        assignTypeID(new Integer(TYPE_ID));
    }

    /**
     * Returns the folders.
     * @return an array of <code>AssetFolder</code>, can be <code>null</code>
     */
    public AssetFolder[] getFolders()
    {
        return this.folders;
    }

    /**
     * Sets the sub-folders.
     * @param folders the folders to be assigned
     */
    public void setFolders(AssetFolder[] folders)
    {
        // The array is stored by reference, and null is allowed. This class has no modified flag
        // for it.
        this.folders = folders;
    }
}
