/*
 * Holds a description, a cost and a priority, each with its own change flag, plus an array of
 * MitigationTrigger objects. Setters only store their values. The matching delta method, given the
 * prior value, raises a flag when CompareUtil.equals finds a difference. resetIsModified and
 * setModified act on the three flags after the base RPMObject step.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class MitigationFactor extends RPMObject {
	
	public static final int TYPE_ID = 68;
	public MitigationFactor(){
		assignTypeID(new Integer(68));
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
	private Double mitigationCost;
	public Double getMitigationCost(){
		return this.mitigationCost;
	}
	public void setMitigationCost(Double value){
		this.mitigationCost = value;
	}
	public void deltaMitigationCost(Double oldValue){
		if(!CompareUtil.equals(oldValue,this.mitigationCost)){
			mitigationCost_is_modified = true;
		}
	}
	private boolean mitigationCost_is_modified = false;
	
	/**
	 * Unlike the other fields, the trigger array has no delta method or flag, and neither
	 * resetIsModified nor setModified looks at it, so replacing it leaves this class's change
	 * flags as they were.
	 */
	private MitigationTrigger[] mitigationTriggers;
	public boolean testMitigationCostModified(){
		return mitigationCost_is_modified;
	}
	public MitigationTrigger[] getMitigationTriggers(){
		return this.mitigationTriggers;
	}
	public void setMitigationTriggers(MitigationTrigger[] value){
		this.mitigationTriggers = value;
	}
	private Integer priority;
	public Integer getPriority(){
		return this.priority;
	}
	public void setPriority(Integer value){
		this.priority = value;
	}
	public void deltaPriority(Integer oldValue){
		if(!CompareUtil.equals(oldValue,this.priority)){
			priority_is_modified = true;
		}
	}
	private boolean priority_is_modified = false;
	public boolean testPriorityModified(){
		return priority_is_modified;
	}
	public void resetIsModified() { 
		super.resetIsModified();  
		description_is_modified = false;
		mitigationCost_is_modified = false;
		priority_is_modified = false;
	}	
	/**
	 * With description "x", cost null and priority 2, this raises the description and priority
	 * flags and leaves the cost flag untouched.
	 */
	public void setModified() { 
		super.setModified();  
		if(this.description !=null){
			description_is_modified = true;
		}
		if(this.mitigationCost !=null){
			mitigationCost_is_modified = true;
		}
		if(this.priority !=null){
			priority_is_modified = true;
		}
	}
}
