package com.ibm.rpm.forms.servlets;

import com.ibm.rpm.forms.server.container.FormProcessingResult;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.controllers.excel.FormGenerationController;
import com.ibm.rpm.forms.server.controllers.excel.FormProcessingController;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ExceptionUtil;
import com.ibm.rpm.forms.server.packager.Packager;
import com.ibm.rpm.forms.util.FormConstants;
import com.ibm.rpm.forms.util.I18nUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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

	/**
	 * Dispatches the request of a logged-in resource (session attribute LOGGED_IN_RESOURCE, set
	 * by LoginServlet) by its "action" parameter: downloadExisting / downloadNew generate the
	 * forms named by "selectedFormProperty" for the objects named by "objectId" (both split on
	 * "|"), UPLOADUNZIPPED processes the form sent as the request body, logout ends the RPM
	 * session. Without an action the request stays on the current page, the forms list.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String action = (request.getParameter(FormConstants.PARAMS_ACTION) == null) ? STAY_IN_CURRENT_PAGE : request.getParameter(FormConstants.PARAMS_ACTION).trim();
		HttpSession session = request.getSession();
		RPMResource resource = (RPMResource) session.getAttribute(FormConstants.LOGGED_IN_RESOURCE);

		// Every action needs a logged-in resource; without one the login page is shown again.
		if (resource == null) {
			request.setAttribute(FormConstants.MESSAGE_ATT, I18nUtil.getMessage("forms_errorMsg_870182"));
			getServletContext().getRequestDispatcher(FormConstants.LOGIN_PAGE_NAME).forward(request, response);
			return;
		}

		if (action.equals(FormConstants.ACTION_DOWNLOAD_EXISTING) || action.equals(FormConstants.ACTION_DOWNLOAD_NEW)) {
			downloadForm(action.equals(FormConstants.ACTION_DOWNLOAD_EXISTING), resource, request, response);
		} else if (action.equals(FormConstants.ACTION_UPLOAD)) {
			uploadForm(resource, request, response);
		} else if (action.equals(FormConstants.ACTION_LOGOUT)) {
			try {
				RPMFormsAPI.logout(resource.getRPMSession());
			} catch (Exception e) {
				ExceptionUtil.logError(logger, e);
			}
			session.invalidate();
			getServletContext().getRequestDispatcher(FormConstants.LOGIN_PAGE_NAME).forward(request, response);
		} else {
			request.setAttribute(FormConstants.CONTEXT_FORMS_LIST, getServletContext().getAttribute(FormConstants.CONTEXT_FORMS_LIST));
			getServletContext().getRequestDispatcher(FormConstants.FORM_PAGE_NAME).forward(request, response);
		}
	}

	/**
	 * Sends the generated form (or the zip of forms and attachments) as the response.
	 */
	private void downloadForm(boolean isExisting, RPMResource resource, HttpServletRequest request, HttpServletResponse response) throws IOException {
		String objectIDs = request.getParameter(FormConstants.PARAMS_OBJECTID);
		String formIDs = request.getParameter(FormConstants.SELECTED_FORM_PROPERTY);
		if (objectIDs == null || formIDs == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, FormConstants.PARAMS_OBJECTID + " and " + FormConstants.SELECTED_FORM_PROPERTY + " are required");
			return;
		}
		HashMap result = null;
		try {
			FormGenerationController controller = new FormGenerationController();
			result = controller.generateForm(isExisting, objectIDs, formIDs, resource, resource, null);
		} catch (Exception e) {
			ExceptionUtil.logError(logger, e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			return;
		}
		byte[] content = (byte[]) result.get(Packager.FILECONTENT);
		if (content == null) {
			response.setStatus(FormConstants.NO_CONTENT);
			return;
		}
		response.setContentType((String) result.get(Packager.MIMETYPE));
		response.setHeader("Content-Disposition", "attachment; filename=\"" + result.get(Packager.FILENAME) + "\"");
		response.setContentLength(content.length);
		response.getOutputStream().write(content);
	}

	/**
	 * Processes the uploaded form; the request body is the form, its content type the MIME type
	 * of the package. Each line of the plain-text answer is one message of the results.
	 */
	private void uploadForm(RPMResource resource, HttpServletRequest request, HttpServletResponse response) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		InputStream in = request.getInputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			bos.write(buffer, 0, read);
		}
		String mimeType = request.getContentType();
		if (mimeType != null && mimeType.indexOf(';') != -1) {
			mimeType = mimeType.substring(0, mimeType.indexOf(';')).trim();
		}
		FormProcessingController controller = new FormProcessingController(resource);
		ArrayList results = controller.processForm(bos.toByteArray(), mimeType, resource.getID());
		String[][] messages = FormProcessingResult.toStringArray(results);

		response.setContentType("text/plain; charset=UTF-8");
		PrintWriter out = response.getWriter();
		if (messages != null) {
			for (int i = 0; i < messages.length; i++) {
				StringBuffer line = new StringBuffer();
				for (int j = 0; messages[i] != null && j < messages[i].length; j++) {
					if (j > 0)
						line.append('\t');
					line.append(messages[i][j]);
				}
				out.println(line);
			}
		}
		out.flush();
	}
}
