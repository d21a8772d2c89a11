package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Assignment holding one security role, with a modified flag tracking whether that role changed.
 */
public class SecurityRoleAssignment extends RPMObject {

    /**
     * Get method
     */
    public  SecurityRole getSecurityRole() {
        return securityRole;
    }

    /**
     * Set method
     */
    public void setSecurityRole(SecurityRole value) {
        securityRole = value;
    }

    /**
     * Delta method
     */
    public void deltaSecurityRole(SecurityRole oldValue) {
    	// The flag only turns true here; it returns to false only through resetIsModified.
    	if (!CompareUtil.equals(oldValue, securityRole)) {
			securityRole_is_modified = true;
		} 
    }
    
	/**
	 * Is modified securityRole indicator
	 */
	private boolean securityRole_is_modified = false;
    private SecurityRole securityRole;
    
	public boolean testSecurityRoleModified() {
		return securityRole_is_modified;
	}
    
    
	/**
	 * Reset is_modified flag.
	 */ 
	public void resetIsModified() {
		// The parent's flags are reset first, then this class's own flag, so both levels end up
		// cleared.
		super.resetIsModified();
			securityRole_is_modified = false;
	}	
	/**
	 * Set is_modified flag to true for all the fields in this Holder which are not null.
	 */ 
	public void setModified() {
		super.setModified();
		// A null role stays unflagged, so setModified cannot mark a role as removed.
		if (securityRole != null)  
			securityRole_is_modified = true;
	}


}
