/*
 * Stores a single description string with change tracking: setDescription stores it, and
 * deltaDescription raises the flag when the prior value differs. The reset and set-modified
 * overrides clear or raise the flag after the RPMObject step.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class MitigationTrigger extends RPMObject {
	
	public static final int TYPE_ID = 69;
	public MitigationTrigger(){
		assignTypeID(new Integer(69));
	}
	private String description;
	public String getDescription(){
		return this.description;
	}
	public void setDescription(String value){
		this.description = value;
	}
	public void deltaDescription(String oldValue){
		if(!CompareUtil.equals(oldValue,this.description)){
			description_is_modified = true;
		}
	}
	private boolean description_is_modified = false;
	public boolean testDescriptionModified(){
		return description_is_modified;
	}
	public void resetIsModified() { 
		super.resetIsModified();  
		description_is_modified = false;
	}	
	/**
	 * Marks the description changed only when one is present; a null description keeps its
	 * previous flag.
	 */
	public void setModified() { 
		super.setModified();  
		if(this.description !=null){
			description_is_modified = true;
		}
	}
}
