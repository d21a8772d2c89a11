package com.ibm.rpm.forms.server.process;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.HashMap;

/**
 *  This interface helps in creating multiple transformer beans
 *  and services that we might want to use for the processing of the data
 *  
 *
 */
public interface ProcessTransformer {
	
	/**
	 * @param packageMap
	 */
	public DOMXPath getResourceDetails(HashMap packageMap);
	
	/**
	 * @throws RPMFormsException
	 */
	public HashMap getDataXML()throws RPMFormsException;

	/**
	 * @param formData
	 */
	public FormProperty getFormProperty(Object formData);
}
