package com.ibm.rpm.forms.server.container;

import java.util.Hashtable;

/**
 * The class contains information of the saved form
 * this is a generic class for processing elements. 
 *
 */
public class FormProcessingElement extends RPMFormsObject{
	/**
	 * The id and name are inherited.
	 */

	private Hashtable parameters;

	public FormProcessingElement() {
		super();
	}
	public FormProcessingElement(String id, String name,
			Hashtable parameters) {
		super(id,name);
		// The table is stored by reference, and may be null.
		this.parameters = parameters;
	}
	public Hashtable getParameters() {
		return parameters;
	}
	public void setParameters(Hashtable parameters) {
		this.parameters = parameters;
	}

}
