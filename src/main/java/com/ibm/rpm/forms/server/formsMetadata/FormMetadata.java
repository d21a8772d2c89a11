/*
 * Getter and setter holder with no validation: both details start null, setters overwrite without
 * checks, and getters return the stored references, so callers must test for null before use.
 */
package com.ibm.rpm.forms.server.formsMetadata;

import com.ibm.rpm.forms.server.container.FormGenerateDetails;
import com.ibm.rpm.forms.server.container.FormProcessDetails;

/**
 * This class holds the process details and the generate details of a form.
 */
public class FormMetadata {
	private FormProcessDetails _formProcessDetails;
	private FormGenerateDetails _formGenerateDetails = null;
	
	public FormMetadata()
	{
		super();
		_formProcessDetails = null;
	}

	public FormGenerateDetails getFormGenerateDetails() {
		return _formGenerateDetails;
	}

	/**
	 * Accepts null, which puts the details back into their unset state.
	 */
	public void setFormGenerateDetails(FormGenerateDetails formGenerateDetails) {
		this._formGenerateDetails = formGenerateDetails;
	}

	public FormProcessDetails getFormProcessDetails() {
		return _formProcessDetails;
	}

	public void setFormProcessDetails(FormProcessDetails formProcessDetails) {
		this._formProcessDetails = formProcessDetails;
	}
		
}
