package com.ibm.rpm.forms.server.container;

import java.util.ArrayList;

/**
 * The class contains the details of the placeholder for the processors of the saved form
 * This contains the Signature placeholder The list of DI and the List of DP
 */
public class FormProcessDetails{

	/**
	 * All three parts may be null when the default constructor is used.
	 */
	private ArrayList dataProcessors;
	private FormProcessingElement signature;
	private ArrayList dataIntegrity;

	public FormProcessDetails(){

	}

	public FormProcessDetails(ArrayList dataProcessors,
			FormProcessingElement signature, ArrayList dataIntegrity) {
		this.dataProcessors = dataProcessors;
		this.signature = signature;
		this.dataIntegrity = dataIntegrity;
	}

	public ArrayList getDataProcessors() {
		return dataProcessors;
	}

	/**
	 * The list is stored by reference.
	 */
	public void setDataProcessors(ArrayList extract) {
		this.dataProcessors = extract;
	}

	public FormProcessingElement getSignature() {
		return signature;
	}

	public void setSignature(FormProcessingElement signature) {
		this.signature = signature;
	}

	public ArrayList getDataIntegrity() {
		return dataIntegrity;
	}

	public void setDataIntegrity(ArrayList dataIntegrity) {
		this.dataIntegrity = dataIntegrity;
	}
}
