/*
 * Wraps a session and the servlet context so that a single lookup can find an attribute in either
 * scope.
 */
package com.ibm.rpm.forms.servlets;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

public class ServletContextAdapter {
	private HttpSession sessionScope;
	private ServletContext applicationScope;

	public ServletContextAdapter(final HttpSession sessionScope, final ServletContext applicationScope) {
		this.sessionScope = sessionScope;
		this.applicationScope = applicationScope;
	}

	/* looks the name up in session scope first, then in application scope */
	public Object getParameter(final String name) {
		Object value = sessionScope.getAttribute(name);
		// A session attribute wins over an application attribute with the same name; null comes
		// back only when neither scope holds the name.
		if (value == null) {
			value = applicationScope.getAttribute(name);
		}
		return value;
	}
}
