/*
 * Ties one DefaultSessionUtility to this servlet's lifecycle: init registers it with the
 * ServerFactory singleton and then starts it, and destroy stops it; no request handlers are
 * defined here.
 */
package com.ibm.rpm.interfaces.impl;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServlet;

public class RpmWebServicesSessionUtility extends HttpServlet {

	private DefaultSessionUtility defaultSessionUtility = new DefaultSessionUtility();

	public RpmWebServicesSessionUtility() {
	}

	public void init(ServletConfig config) {
		ServerFactory.getInstance().register(defaultSessionUtility);
		defaultSessionUtility.start();
	}

	public String getServletInfo() {
		return "RPM Session Utility";
	}

	public void destroy() {
		defaultSessionUtility.stop();
	}

}
