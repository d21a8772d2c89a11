/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter calls.
 */
package com.ibm.uspm.cda.kernel.utilities;

/**
 * The kernel's settings. They are read from the system properties:
 * <ul>
 * <li><code>cda.rpm.webservice.timeout</code>: timeout of the calls to the RPM web service, in
 * seconds (default 30).</li>
 * </ul>
 */
public class CDAProperties
{
	public static final String RPM_WEB_SERVICE_TIMEOUT = "cda.rpm.webservice.timeout";

	private static final int DEFAULT_RPM_WEB_SERVICE_TIMEOUT = 30;

	/**
	 * @return the timeout of the calls to the RPM web service, in seconds
	 */
	public static int getRPMWebServiceTimeout()
	{
		String value = System.getProperty(RPM_WEB_SERVICE_TIMEOUT);
		if (value == null || value.trim().length() == 0)
			return DEFAULT_RPM_WEB_SERVICE_TIMEOUT;
		return Integer.parseInt(value.trim());
	}
}
