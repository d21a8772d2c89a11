package com.ibm.rpm.forms.servlets;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GET requests are handled the same way as POST.
 */
public class ControllerServlet extends HttpServlet implements Servlet {
	/* serial version uid */
	private static final long serialVersionUID = 5886413827376694777L;

	/* action name */
	private static final String STAY_IN_CURRENT_PAGE = "STAY_IN_CURRENT_PAGE";

	/* logger */
	private static Log logger = LogFactory.getLog(ControllerServlet.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest
	 * , javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Routes GET through doPost so both methods behave alike.
		doPost(request, response);
	}

}
