/*
 * Adds nothing to AbstractSignatureProcessor except a constructor that passes the resource to it.
 */
package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.server.container.RPMResource;

public class TimesheetSignatureProcessor extends AbstractSignatureProcessor
{

	/**
	 * Declaring this constructor removes the implicit no-argument one, so every instance needs an
	 * RPMResource.
	 */
	public TimesheetSignatureProcessor(RPMResource resource) {
		super(resource);
	}

}
