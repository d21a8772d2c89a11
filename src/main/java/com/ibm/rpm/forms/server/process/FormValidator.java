package com.ibm.rpm.forms.server.process;

import com.ibm.rpm.forms.server.exception.RPMFormsException;

/**
 * Defines an interface which can be used for validating a business object and also 
 * transform the business object containing data into a DOMXPath object which could 
 * be used by other component of the entire algorithm.
 *
 */
public interface FormValidator {
	
	/**
	 * Takes in a business object containing data to be validated and validates the object
	 * @param formData
	 * 
	 */
	public Object validateForm(byte[] formData) throws RPMFormsException;
}
