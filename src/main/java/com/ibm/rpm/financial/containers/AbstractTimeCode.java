/*
 * Holds a description and a name and tracks whether each changed, using the same set, delta, test,
 * reset and setModified pattern as the other containers.
 */
package com.ibm.rpm.financial.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public abstract class AbstractTimeCode extends RPMObject
{
    private String description;
    public String getDescription()
    {
        return description;
    }
    public void setDescription(String value)
    {
        description= value;
    }

    /**
     * Raises the flag only when oldValue differs from the current description; a later equal call
     * does not lower it.
     */
    public void deltaDescription(String oldValue)
    {
        if (!CompareUtil.equals(oldValue,description))
        { 
            description_is_modified=true;
            
        }
    }
	
    private boolean description_is_modified=false;

    public boolean testDescriptionModified() 
    { 
        return this.description_is_modified;
    }

    private String name;
    public String getName()
    {
        return name;
    }
    public void setName(String value)
    {
        name= value;
    }

    public void deltaName(String oldValue)
    {
        if (!CompareUtil.equals(oldValue,name))
        { 
            name_is_modified=true;
            
        }
    }
	
    private boolean name_is_modified=false;

    public boolean testNameModified() 
    { 
        return this.name_is_modified;
    }

    /**
     * Clears the superclass flags first, then both flags declared here.
     */
    public void resetIsModified()
    {
        super.resetIsModified();
        description_is_modified=false;
        name_is_modified=false;
        
    }
    
    /**
     * Flags only the fields that are non-null; a null name or description stays unflagged.
     */
    public void setModified()
    {
        super.setModified();
        if ( this.description != null ) 
            this.description_is_modified=true;
		
        if ( this.name != null ) 
            this.name_is_modified=true;
		
        

    }

}
