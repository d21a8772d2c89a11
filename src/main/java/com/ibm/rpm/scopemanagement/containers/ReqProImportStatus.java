/*
 * Records an import status as four change-tracked fields: an ID, a parent ID, a last-imported time
 * as a Calendar and a version string. Each setter only stores its value. Each delta method
 * compares a supplied earlier value with the stored one and raises that field's flag, and the test
 * methods report the flags. The two overrides chain to RPMObject before clearing or raising the
 * flags.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public class ReqProImportStatus extends RPMObject {
	
	
	private String reqProID;
	public String getReqProID(){
		return this.reqProID;
	}
	public void setReqProID(String value){
		this.reqProID = value;
	}
	public void deltaReqProID(String oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProID)){
			reqProID_is_modified = true;
		}
	}
	private boolean reqProID_is_modified = false;
	public boolean testReqProIDModified(){
		return reqProID_is_modified;
	}
	private String reqProParentID;
	public String getReqProParentID(){
		return this.reqProParentID;
	}
	public void setReqProParentID(String value){
		this.reqProParentID = value;
	}
	public void deltaReqProParentID(String oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProParentID)){
			reqProParentID_is_modified = true;
		}
	}
	private boolean reqProParentID_is_modified = false;
	public boolean testReqProParentIDModified(){
		return reqProParentID_is_modified;
	}
	private Calendar reqProLastImportedDateTime;
	public Calendar getReqProLastImportedDateTime(){
		return this.reqProLastImportedDateTime;
	}
	public void setReqProLastImportedDateTime(Calendar value){
		this.reqProLastImportedDateTime = value;
	}
	/**
	 * Given the Calendar held before setReqProLastImportedDateTime, raises the flag when
	 * CompareUtil.equals reports the two unequal; this method never lowers it.
	 */
	public void deltaReqProLastImportedDateTime(Calendar oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProLastImportedDateTime)){
			reqProLastImportedDateTime_is_modified = true;
		}
	}
	private boolean reqProLastImportedDateTime_is_modified = false;
	public boolean testReqProLastImportedDateTimeModified(){
		return reqProLastImportedDateTime_is_modified;
	}
	private String reqProVersion;
	public String getReqProVersion(){
		return this.reqProVersion;
	}
	public void setReqProVersion(String value){
		this.reqProVersion = value;
	}
	public void deltaReqProVersion(String oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProVersion)){
			reqProVersion_is_modified = true;
		}
	}
	private boolean reqProVersion_is_modified = false;
	public boolean testReqProVersionModified(){
		return reqProVersion_is_modified;
	}
	/**
	 * Only the flags return to false; the ID, parent ID, time and version stay stored.
	 */
	public void resetIsModified() { 
		super.resetIsModified();  
		reqProID_is_modified = false;
		reqProParentID_is_modified = false;
		reqProLastImportedDateTime_is_modified = false;
		reqProVersion_is_modified = false;
	}	
	/**
	 * With reqProID "R1" and a last-imported time set but parent ID and version null, the ID and
	 * time flags become true and the other two stay as they were.
	 */
	public void setModified() { 
		super.setModified();  
		if(this.reqProID !=null){
			reqProID_is_modified = true;
		}
		if(this.reqProParentID !=null){
			reqProParentID_is_modified = true;
		}
		if(this.reqProLastImportedDateTime !=null){
			reqProLastImportedDateTime_is_modified = true;
		}
		if(this.reqProVersion !=null){
			reqProVersion_is_modified = true;
		}
	}
}
