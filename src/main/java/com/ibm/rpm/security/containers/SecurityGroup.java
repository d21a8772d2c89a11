package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Container for a security group, carrying a description, a name and nested child groups, with
 * per-field modified flags for description and name.
 */
public class SecurityGroup extends AbstractSecurityGroup {

	public static final int TYPE_ID = 307;

	/**
	 * Default constructor
	 */
	public SecurityGroup() {
		// Every instance is stamped with TYPE_ID, so changing the constant changes the type every
		// new group reports.
		assignTypeID(new Integer(TYPE_ID));
	}

    /**
     * Get method
     */
    public  String getDescription() {
        return description;
    }

    /**
     * Set method
     */
    public void setDescription(String value) {
        description = value;
    }

    /**
     * Delta method
     */
    public void deltaDescription(String oldValue) {
    	// Marks description modified only when it differs from the old value; a matching value
    	// leaves an earlier true flag set, since the flag is never cleared here.
    	if(! CompareUtil.equals(oldValue, description)){
    		description_is_modified = true;
    	}
    }
    
	/**
	 * Is modified description indicator
	 */
	private boolean description_is_modified = false;
    private String description;
    
	public boolean testDescriptionModified() {
		return description_is_modified;
	}
    
    /**
     * Get method
     */
    public  String getName() {
        return name;
    }

    /**
     * Set method
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * Delta method
     */
    public void deltaName(String oldValue) {
    	if(! CompareUtil.equals(oldValue, name)){
    		name_is_modified = true;
    	}
    }
    
	/**
	 * Is modified name indicator
	 */
	private boolean name_is_modified = false;
    private String name;
    
	public boolean testNameModified() {
		return name_is_modified;
	}
    
    /**
     * Get method
     */
    public  SecurityGroup[] getSecurityGroups() {
        return securityGroups;
    }

    /**
     * Set method
     */
    public void setSecurityGroups(SecurityGroup[] value) {
        securityGroups = value;
    }

    /**
     * Child groups have no modified flag, so resetIsModified and setModified never touch them.
     */
    private SecurityGroup[] securityGroups;
    
	/**
	 * Reset is_modified flag.
	 */ 
	public void resetIsModified() {
		super.resetIsModified();
			description_is_modified = false;
			name_is_modified = false;
	}	
	/**
	 * Set is_modified flag to true for all the fields in this Holder which are not null.
	 */ 
	public void setModified() {
		super.setModified();
		// A null description is not flagged, so a cleared field is not reported as modified by
		// this method.
		if (description != null)  
			description_is_modified = true;
		if (name != null)  
			name_is_modified = true;
	}


}
