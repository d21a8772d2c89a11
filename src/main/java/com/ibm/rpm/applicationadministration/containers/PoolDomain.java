package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 *
 * <i>PoolDomain</i> represents a resource pool domain in the Configuration Data
 * hierarchy tree of the administration.<br>
 * 
 * A pool domain can contain subdomains.
 * 
 * 
 */
public class PoolDomain extends RPMObject
{
    public static final int TYPE_ID = 34;
    
    public PoolDomain()
    {
        // The type ID is fixed at 34 when the object is built, though this class extends RPMObject
        // directly.
        assignTypeID(new Integer(TYPE_ID));
    }
    
    private String description;

    /**
     * Gets the description of the pool domain
     */
    public  String getDescription()
    {
        return description;
    }

    /**
     * Sets the description of the pool domain
     * @param value description of the pool domain
     */
    public void setDescription(String value)
    {
        description = value;
    }

    /**
     * Checks if modifications were made to the data object
     *
     * @param oldValue old data object
     */
    public void deltaDescription(String oldValue)
    {
        // Only a real difference raises the flag; once set it stays until resetIsModified.
        if (!CompareUtil.equals(oldValue, description))
        {
            description_is_modified = true;
        }
    }

    private boolean description_is_modified = false;

    public boolean testDescriptionModified()
    {
        return description_is_modified;
    }

    private String name;

    /**
     * Gets the name of the pool domain
     */
    public  String getName()
    {
        return name;
    }

    /**
     * Sets the name of the pool domain
     * @param value name of the pool domain
     */
    public void setName(String value)
    {
        name = value;
    }

    /**
     * Checks if modifications were made to the data object
     *
     * @param oldValue old data object
     */
    public void deltaName(String oldValue)
    {
        // Only a real difference raises the flag; once set it stays until resetIsModified.
        if (!CompareUtil.equals(oldValue, name))
        {
            name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    public boolean testNameModified()
    {
        return name_is_modified;
    }

    /**
     * Subdomains have no modified flag, so they are left out of resetIsModified and setModified.
     */
    private PoolDomain[] poolDomains;

    /**
     * Gets the pool domain subdomains
     */
    public PoolDomain[] getPoolDomains()
    {
        return poolDomains;
    }
    
    /**
     * Sets the subdomains of the pool domain
     * @param value subdomains of the pool domain
     */
    public void setPoolDomains(PoolDomain[] value)
    {
        // Replacing the subdomains is not reported through any modified flag.
        poolDomains = value;
    }
    
    public void resetIsModified()
    {
        super.resetIsModified();
        // The parent flags are cleared together with both field flags.
        description_is_modified = false;
        name_is_modified = false;
    }

    public void setModified()
    {
        super.setModified();
        // Each non-null field is marked on its own; null fields stay unmarked.
        if (description != null)
        {
            description_is_modified = true;
        }
        if (name != null)
        {
            name_is_modified = true;
        }
    }
}
