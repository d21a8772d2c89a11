/*
 * Reports the outcome of a form submission as a result document. setError stores a
 * ProcessingException on the instance, and each later getData builds a result element with
 * submitted set to 1. It then adds either valid 0 plus the error's own XML, or valid 1 with an
 * empty errors element. The stored error stays until setError is called again.
 */
package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RPMResultProvider extends AbstractResultProvider {
	private ProcessingException error;

	public RPMResultProvider() {
		super();
	}

	public RPMResultProvider(RPMResource resource) {
		super(resource);
	}

	public void setError(ProcessingException e) {
		error = e;
	}

	public DOMXPath getData(Map staticParameters, ArrayList primaryKeys) {
		DOMXPath result = null;
		StringBuffer resultBuffer = null;

		resultBuffer = new StringBuffer("<result>");

		resultBuffer.append("<submitted>1</submitted>");
		// A null error, which is the default, produces the valid form of the result.
		if (error != null) {
			resultBuffer.append("<valid>0</valid>");

			String errorString = error.getErrorAsXMLString();
			resultBuffer.append(errorString);
		} else {
			resultBuffer.append("<valid>1</valid>");
			resultBuffer.append("<errors></errors>");
		}

		resultBuffer.append("</result>");

		result = RestUtils.prepareDomPath(resultBuffer.toString().getBytes());

		return result;
	}

	public HashMap getInstances(Map sharedParameters, ArrayList primaryKeys) {
		return null;
	}
}
