/*
 * Declares a public class whose only member is a no-argument constructor that just calls the
 * Object constructor.
 */
package com.ibm.rpm.servletutil;

public class RPMResultUtilStreamed {

	public RPMResultUtilStreamed() {
		super();

	}
}
