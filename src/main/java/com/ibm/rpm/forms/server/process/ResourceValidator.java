/*
 * Declares one check that takes a parsed resource document, the form's properties and a resource
 * ID, and yields an RPMResource or throws.
 */
package com.ibm.rpm.forms.server.process;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;

public interface ResourceValidator {
	public RPMResource validateResource(DOMXPath resourceXPath, FormProperty formProperty, String resourceID)throws RPMFormsException, ProcessingException;
}
