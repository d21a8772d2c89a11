/*
 * Logs a user into RPM from either the login page or the designer and answers in the way that
 * caller expects; the PageName or action parameter decides which. doPost rejects a blank username
 * or password, then calls RPMFormsAPI.login through getRPMResource and routes to onSuccess or
 * throwError. A login-page request is forwarded on to /ControllerServlet with the resource in a
 * fresh session, or back to Login.jsp with a message. A designer request gets the resource or the
 * error through RPMFormHTTPServer.sendObject.
 */
package com.ibm.rpm.forms.servlets;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ExceptionUtil;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.I18nUtil;
import com.ibm.rpm.forms.util.RPMFormHTTPServer;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoginServlet extends HttpServlet implements Servlet {

	/* Serial version uid */
	private static final long serialVersionUID = 2955310939232934499L;

	/* Logger */
	private static Log logger = LogFactory.getLog(LoginServlet.class);

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		String username = (request.getParameter("username") == null) ? "" : (request.getParameter("username")).trim();
		String password = (request.getParameter("password") == null) ? "" : request.getParameter("password").trim();
		String pageName = (request.getParameter("PageName") == null) ? "" : request.getParameter("PageName").trim();
		String actionName = (request.getParameter("action") == null) ? "" : request.getParameter("action").trim();

		// Both messages are appended, so blank username and password report both problems at once.
		String errorMsg = "";
		if (username.length() == 0)
			errorMsg += I18nUtil.getMessage("forms_errorMsg_870180");
		if (password.length() == 0)
			errorMsg += I18nUtil.getMessage("forms_errorMsg_870181");

		// If the login fields are blank, throw error and go back from where the
		// request came
		if (errorMsg.length() > 0) {
			throwError(pageName, actionName, errorMsg, request, response);
			return;
		}

		RPMResource resource = null;

		// The login page is checked first, so a request that matches both sources logs in with
		// loadAll true.
		try {
			// If the request is from login screen.
			if (fromLoginScreen(pageName))
				resource = getRPMResource(username, password, request, true);
			// This part will be used for direct login from the designer.
			else if (fromDesigner(actionName))
				resource = getRPMResource(username, password, request, false);
		} catch (Exception e) {
			ExceptionUtil.logError(logger, e);
			throwError(pageName, actionName, e.getMessage(), request, response);
			return;
		}

		// The resource stays null when the request matches neither source or login returns null,
		// giving the generic message.
		if (resource != null)
			onSuccess(pageName, actionName, resource, request, response);
		else
			// If all else fails, throw error
			throwError(pageName, actionName, I18nUtil.getMessage("forms_errorMsg_870182"), request, response);
	}

	private boolean fromLoginScreen(String pageName) {
		if (pageName != null && pageName.equals("/forms/Login.jsp"))
			return true;
		else
			return false;
	}

	private boolean fromDesigner(String actionName) {
		if (actionName != null && actionName.equals("login"))
			return true;
		else
			return false;
	}

	/**
	 * When the request matches neither source, nothing is written to the response.
	 */
	private void throwError(String pageName, String actionName, String errorMsg, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		if (fromLoginScreen(pageName)) {
			request.setAttribute("message", errorMsg);
			getServletContext().getRequestDispatcher("/forms/Login.jsp").forward(request, response);
		} else if (fromDesigner(actionName)) {
			RPMFormHTTPServer.sendObject(response, null, new String[] { errorMsg }, false);
		}

	}

	private void onSuccess(String pageName, String actionName, RPMResource resource, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		if (fromLoginScreen(pageName)) {
			// Any existing session is invalidated first, so the resource is stored in a new
			// session without earlier attributes.
			if (request.getSession(false) != null)
				request.getSession(false).invalidate();
			request.getSession().setAttribute("LOGGED_IN_RESOURCE", resource);
			getServletContext().getRequestDispatcher("/ControllerServlet").forward(request, response);
		} else if (fromDesigner(actionName)) {
			RPMFormHTTPServer.sendObject(response, resource, null, true);
		}
	}

	/**
	 * loadAll is true for the login page and false for the designer; it is passed straight to
	 * RPMFormsAPI.login.
	 */
	private RPMResource getRPMResource(String username, String password, HttpServletRequest request, boolean loadAll) throws Exception {
		RPMResource resource = null;
		try {
			// Try to get the RPM Resource returned by the Framework Library
			resource = RPMFormsAPI.login(username, password, loadAll);
		} catch (ProcessingException e) {
			ExceptionUtil.logError(logger, e);
			// The two known exception types are rethrown with different localized prefixes before
			// the underlying message; any other exception reaches doPost's catch unchanged.
			throw new Exception(I18nUtil.getMessage("forms_errorMsg_870183") + e.getMessage());
		} catch (RPMFormsException e) {
			ExceptionUtil.logError(logger, e);
			throw new Exception(I18nUtil.getMessage("forms_errorMsg_870184") + e.getMessage());
		}
		return resource;
	}
}
