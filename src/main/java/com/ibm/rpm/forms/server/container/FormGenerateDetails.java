package com.ibm.rpm.forms.server.container;

import java.util.ArrayList;

/**
 * The class contains the details of the form on generation
 * This contains two lists: One for the DataIntegrity verification
 *                         and the other for the dataProviders. 
 */
public class FormGenerateDetails {
	
	/**
	 * Both lists are untyped and stored by reference, not copied.
	 */
	private ArrayList dataIntegrity;
	private ArrayList dataProviders;
	
	/**
	 * Null lists are accepted as given.
	 */
	public FormGenerateDetails(ArrayList dataIntegrity, ArrayList dataProviders){
		this.dataIntegrity = dataIntegrity;
		this.dataProviders = dataProviders;
	}
	public FormGenerateDetails(){
		
	}
	
	
	
	public ArrayList getDataIntegrity() {
		return dataIntegrity;
	}
	public void setDataIntegrity(ArrayList dataIntegrity) {
		this.dataIntegrity = dataIntegrity;
	}
	public ArrayList getDataProviders() {
		return dataProviders;
	}
	public void setDataProviders(ArrayList dataProviders) {
		this.dataProviders = dataProviders;
	}
}
