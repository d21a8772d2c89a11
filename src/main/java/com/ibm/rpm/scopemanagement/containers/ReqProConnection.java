/*
 * Holds seven nullable connection settings, each paired with a change flag: five strings (ID,
 * server URL, project path, logon and password) and two Boolean options. Setters store without
 * flagging. A delta method given the earlier value raises its flag when CompareUtil.equals finds a
 * difference. resetIsModified clears all seven flags, and setModified raises those whose fields
 * are non-null; both run the RPMObject superclass step first.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class ReqProConnection extends RPMObject {
	
	
	private String reqProID;
	public String getReqProID(){
		return this.reqProID;
	}
	public void setReqProID(String value){
		this.reqProID = value;
	}
	/**
	 * Pass the value held before setReqProID: with old "A1" and current "A2" the flag becomes
	 * true, while equal values leave the flag as it was rather than clearing it.
	 */
	public void deltaReqProID(String oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProID)){
			reqProID_is_modified = true;
		}
	}
	private boolean reqProID_is_modified = false;
	public boolean testReqProIDModified(){
		return reqProID_is_modified;
	}
	
	/**
	 * Like reqProID, this field has its own flag. deltaReqProServerURL must be called separately,
	 * because setReqProServerURL alone leaves the flag unchanged.
	 */
	private String reqProServerURL;
	
	public String getReqProServerURL() {
		return reqProServerURL;
	}
	
	public void setReqProServerURL(String reqProServerURL) {
		this.reqProServerURL = reqProServerURL;
	}
	
	public void deltaReqProServerURL(String oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProServerURL)){
			reqProServerURL_is_modified = true;
		}
	}
	private boolean reqProServerURL_is_modified = false;
	
	public boolean testReqProServerURLModified(){
		return reqProServerURL_is_modified;
	}
	
	private String reqProProjectPath;
	
	public String getReqProProjectPath() {
		return reqProProjectPath;
	}
	
	public void setReqProProjectPath(String reqProProjectPath) {
		this.reqProProjectPath = reqProProjectPath;
	}
	
	public void deltaReqProProjectPath(String oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProProjectPath)){
			reqProProjectPath_is_modified = true;
		}
	}
	private boolean reqProProjectPath_is_modified = false;
	
	public boolean testReqProProjectPathModified(){
		return reqProProjectPath_is_modified;
	}
	private String reqProLogon;
	public String getReqProLogon(){
		return this.reqProLogon;
	}
	public void setReqProLogon(String value){
		this.reqProLogon = value;
	}
	public void deltaReqProLogon(String oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProLogon)){
			reqProLogon_is_modified = true;
		}
	}
	private boolean reqProLogon_is_modified = false;
	public boolean testReqProLogonModified(){
		return reqProLogon_is_modified;
	}
	private String reqProPassword;
	public String getReqProPassword(){
		return this.reqProPassword;
	}
	public void setReqProPassword(String value){
		this.reqProPassword = value;
	}
	public void deltaReqProPassword(String oldValue){
		if(!CompareUtil.equals(oldValue,this.reqProPassword)){
			reqProPassword_is_modified = true;
		}
	}
	private boolean reqProPassword_is_modified = false;
	public boolean testReqProPasswordModified(){
		return reqProPassword_is_modified;
	}
	/**
	 * A Boolean rather than a boolean, so null means unset; setModified flags it for both true and
	 * false because it only checks for null.
	 */
	private Boolean createNewWhenUpdated;
	public Boolean getCreateNewWhenUpdated(){
		return this.createNewWhenUpdated;
	}
	public void setCreateNewWhenUpdated(Boolean value){
		this.createNewWhenUpdated = value;
	}
	public void deltaCreateNewWhenUpdated(Boolean oldValue){
		if(!CompareUtil.equals(oldValue,this.createNewWhenUpdated)){
			createNewWhenUpdated_is_modified = true;
		}
	}
	private boolean createNewWhenUpdated_is_modified = false;
	public boolean testCreateNewWhenUpdatedModified(){
		return createNewWhenUpdated_is_modified;
	}
	/**
	 * The same null rule applies here: setModified counts an explicit false as a value.
	 */
	private Boolean deleteOnServerRemoval;
	public Boolean getDeleteOnServerRemoval(){
		return this.deleteOnServerRemoval;
	}
	public void setDeleteOnServerRemoval(Boolean value){
		this.deleteOnServerRemoval = value;
	}
	public void deltaDeleteOnServerRemoval(Boolean oldValue){
		if(!CompareUtil.equals(oldValue,this.deleteOnServerRemoval)){
			deleteOnServerRemoval_is_modified = true;
		}
	}
	private boolean deleteOnServerRemoval_is_modified = false;
	public boolean testDeleteOnServerRemovalModified(){
		return deleteOnServerRemoval_is_modified;
	}
	/**
	 * Clears all seven flags but keeps the stored settings, so the getters return the same values
	 * before and after.
	 */
	public void resetIsModified() { 
		super.resetIsModified();  
		reqProID_is_modified = false;
		reqProServerURL_is_modified = false;
		reqProProjectPath_is_modified = false;
		reqProLogon_is_modified = false;
		reqProPassword_is_modified = false;
		createNewWhenUpdated_is_modified = false;
		deleteOnServerRemoval_is_modified = false;
	}	
	/**
	 * With only reqProID and reqProLogon set, this raises those two flags, and the five fields
	 * left null keep their earlier flags. Calling resetIsModified first makes the result depend
	 * only on which fields currently hold values.
	 */
	public void setModified() { 
		super.setModified();  
		if(this.reqProID !=null){
			reqProID_is_modified = true;
		}
		if(this.reqProServerURL !=null){
			reqProServerURL_is_modified = true;
		}
		if(this.reqProProjectPath !=null){
			reqProProjectPath_is_modified = true;
		}
		if(this.reqProLogon !=null){
			reqProLogon_is_modified = true;
		}
		if(this.reqProPassword !=null){
			reqProPassword_is_modified = true;
		}
		if(this.createNewWhenUpdated !=null){
			createNewWhenUpdated_is_modified = true;
		}
		if(this.deleteOnServerRemoval !=null){
			deleteOnServerRemoval_is_modified = true;
		}
	}
}
