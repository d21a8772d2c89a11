package com.ibm.rpm.document.transfer;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.ContextUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This servlet provides access to documents to upload and download/stream BLOBs
 * directly from the DB, either in zipped or in unzipped form.
 * <p>
 * Download a document from a context: <br>
 * ACTION=[DOWNLOADZIPPED|DOWNLOADUNZIPPED], DOCUMENT_ID, CONTEXT_NAME, SESSION_ID
 * <p>
 * Upload a document to a specific context: <br>
 * ACTION=[UPLOADZIPPED|UPLOADUNZIPPED], FILE, DOCUMENT_ID, CONTEXT_NAME, SESSION_ID
 * <p>
 * With GET the arguments are read from the request parameters, otherwise from the request headers.
 */
public class DocumentTransferServlet extends HttpServlet {

	/**
	 * Used both as the requested response buffer size and, implicitly, as the default size of the
	 * BufferedOutputStream wrapper.
	 */
	private static final int BUFFER_SIZE = 8192;

	// Accepted context names
	private static final String[] VALID_CONTEXTS = new String[] {
			ContextUtil.WBS_CONTEXT,
			ContextUtil.ASSET_CONTEXT,
			ContextUtil.SCOPE_CONTEXT,
			ContextUtil.CLIENT_CONTEXT,
			ContextUtil.RESOURCE_CONTEXT,
			ContextUtil.POOL_CONTEXT,
			ContextUtil.WBS_DOCUMENT_CONTEXT,
			ContextUtil.ASSET_DOCUMENT_CONTEXT,
			ContextUtil.SCOPE_DOCUMENT_CONTEXT,
			ContextUtil.CLIENT_DOCUMENT_CONTEXT,
			ContextUtil.RESOURCE_DOCUMENT_CONTEXT,
			ContextUtil.POOL_DOCUMENT_CONTEXT };

	protected static Log logger = LogFactory.getLog(DocumentTransferServlet.class);

	/**
	 * Provides the request's ServletInputStream wrapped into a BufferedInputStream and
	 * DataInputStream to handle binary data.
	 * @param request
	 * @return inputStream
	 * @throws IOException
	 */
	private DataInputStream getRequestDataInputStream(HttpServletRequest request) throws IOException {
		ServletInputStream is = request.getInputStream();
		InputStream bis = new BufferedInputStream(is);
		return new DataInputStream(bis);
	}

	/**
	 * Provides the response's output stream wrapped into a BufferedOutputStream and DataOutputStream.
	 * @param request
	 * @param response
	 * @return outputStream
	 * @throws IOException
	 */
	private DataOutputStream getResponseDataOutputStream(HttpServletRequest request, HttpServletResponse response) throws IOException {
		OutputStream os = response.getOutputStream();

		// setBufferSize may only be called before any content is written and may be refused by the
		// container, so a failure here is swallowed and the container's default buffer stays in
		// effect.
		try {
			// Any exception is ignored and the default buffer size is used.
			response.setBufferSize(BUFFER_SIZE);
		} catch (Exception x) {
			/* do nothing */
		}
		// The stream is fetched again from the response; the earlier reference is not wrapped, so
		// only this BufferedOutputStream sees the written bytes. Callers must flush it, or
		// buffered data below 8192 bytes may not reach the client.
		os = new BufferedOutputStream(response.getOutputStream());
		return new DataOutputStream(os);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Handle get and post as the same
		doPut(request, response);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Handle get and post as the same
		doPut(request, response);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPut(javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse)
	 */
	protected void doPut(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String action = null;
		String contextName = null;
		String docID = null;
		String sessionID = null;
		String filename = null;

		// The arguments are received either as request parameters or as request headers.
		// (we must support both approaches)
		if (request.getMethod().equalsIgnoreCase("GET")) {
			// When GET is used, the arguments are request parameters
			action = request.getParameter("ACTION");
			if (action != null) action = action.trim();
			contextName = request.getParameter("CONTEXT_NAME");
			docID = request.getParameter("DOCUMENT_ID");
			sessionID = request.getParameter("SESSION_ID");
			filename = request.getParameter("FILE");
		} else { // POST, PUT
			// The arguments must be passed as request headers set by the application
			action = request.getHeader("ACTION");
			if (action != null) action = action.trim();
			contextName = request.getHeader("CONTEXT_NAME");
			docID = request.getHeader("DOCUMENT_ID");
			sessionID = request.getHeader("SESSION_ID");
			filename = request.getHeader("FILE");
		}

		// Each required argument is checked for presence only; empty strings pass here and are
		// judged later by the session and context checks. FILE is required only for the upload
		// actions.
		if ((action == null) || (sessionID == null) || (docID == null) || (contextName == null)) {
			// HttpServletResponse.SC_BAD_REQUEST - 400
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Request must contain DOCUMENT_ID, CONTEXT_NAME, ACTION and CONTEXT_NAME parameters");
			response.flushBuffer();
		} else { // we have all required parameters
			// If we have valid parameters, then continue
			if ((sessionID == null) || (!DocumentTransfer.isSessionIdValid(sessionID))) {
			// HttpServletResponse.SC_UNAUTHORIZED - 401
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
				response.flushBuffer();
			} else { // valid session ID
				// Check that the CONTEXT_NAME is valid
				boolean found = false;
				// Case-insensitive match against the fixed list; the loop keeps scanning after a
				// hit, which does not change the result.
				for (int i = 0; i < VALID_CONTEXTS.length; i++) {
					if (VALID_CONTEXTS[i].equalsIgnoreCase(contextName)) found = true;
				}
				if (!found) {
					// HttpServletResponse.SC_BAD_REQUEST - 400
					response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown CONTEXT_NAME=" + contextName);
					response.flushBuffer();
				} else { // valid CONTEXT_NAME
					// Actions match case-insensitively, but the canonical upper-case literal is
					// passed on, which the identity comparison in upload depends on.
					if ("DOWNLOADZIPPED".equalsIgnoreCase(action))
						this.download(request, response, "DOWNLOADZIPPED", contextName, docID, sessionID);
					else if ("DOWNLOADUNZIPPED".equalsIgnoreCase(action))
						this.download(request, response, "DOWNLOADUNZIPPED", contextName, docID, sessionID);
					else if ("UPLOADZIPPED".equalsIgnoreCase(action)) {
						if (filename == null) {
							// HttpServletResponse.SC_BAD_REQUEST - 400
							response.sendError(HttpServletResponse.SC_BAD_REQUEST, "FILE HTTP parameter not found");
							response.flushBuffer();
						} else { // we have all parameters
							// The raw request stream is passed; the body is the file content,
							// which is why POST and PUT carry the arguments in headers rather than
							// form parameters.
							this.upload(request, response, request.getInputStream(), "UPLOADZIPPED", contextName, docID, sessionID, filename);
							// HttpServletResponse.SC_OK - 200
							if (!response.isCommitted()) {
								response.sendError(HttpServletResponse.SC_OK);
							}
							response.flushBuffer();
						}
					} else if ("UPLOADUNZIPPED".equalsIgnoreCase(action)) {
						if (filename == null) {
							// HttpServletResponse.SC_BAD_REQUEST - 400
							response.sendError(HttpServletResponse.SC_BAD_REQUEST, "FILE HTTP parameter not found");
							response.flushBuffer();
						} else { // we have all parameters
							this.upload(request, response, request.getInputStream(), "UPLOADUNZIPPED", contextName, docID, sessionID, filename);
							// HttpServletResponse.SC_OK - 200
							if (!response.isCommitted()) {
								response.sendError(HttpServletResponse.SC_OK);
							}
							response.flushBuffer();
						}
					} else { // unknown action
						// HttpServletResponse.SC_BAD_REQUEST - 400
						response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unrecognized action: " + action);
						response.flushBuffer();
					}
				} // valid CONTEXT_NAME
			} // valid session ID
		} // valid arguments
	}

	/**
	 * Process a request to download a document from the DB.
	 * @param request
	 * @param response
	 * @param action
	 * @param contextName
	 * @param docID
	 * @param sessionID
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void download(HttpServletRequest request, HttpServletResponse response,
			String action, String contextName, String docID, String sessionID) throws ServletException, IOException {
		DocumentTransfer documentTransfer = null;

		response.setContentType("application/octet-stream");
		response.setHeader("expires", "now");

		// Trimmed again because download may also be called directly by subclasses with an
		// untrimmed action.
		if (action != null) action = action.trim();

		// Checked again here because download is protected and can be reached without going
		// through doPut.
		if (!DocumentTransfer.isSessionIdValid(sessionID)) {
			// HttpServletResponse.SC_UNAUTHORIZED - 401
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			response.flushBuffer();
		} else {
			try {
				// Get the DataOutputStream and create the document transfer utility
				documentTransfer = new DocumentTransfer(sessionID);
				DataOutputStream dos = getResponseDataOutputStream(request, response);

				// Get the document from DB.
				ResultSet result = documentTransfer.getBLOB(dos, action, contextName, docID);

				// A null result means no row matched the document ID in the given context and
				// becomes a 404; headers set before the body bytes, so they must be set before
				// downloadZipped or downloadUnzipped writes to dos.
				if (result != null) {
					response.setContentType("application/octet-stream");
					response.setHeader("expires", "now");

					if ("DOWNLOADZIPPED".equalsIgnoreCase(action)) {
						String filename = documentTransfer.getAttachmentName(result, true);
						// The content length comes from the stored attachment size for the chosen
						// form, zipped or unzipped, so it must match what the download method then
						// writes or the client sees a truncated or overrun body.
						int contentLength = documentTransfer.getAttachmentSize(result, true);
						response.setHeader("Content-Disposition","attachment; filename=\""	+ filename	+ "\"");
						response.setContentLength(contentLength);
						documentTransfer.downloadZipped(dos, result);
					} else if ("DOWNLOADUNZIPPED".equalsIgnoreCase(action)) {
						String filename = documentTransfer.getAttachmentName(result, false);
						int contentLength = documentTransfer.getAttachmentSize(result, false);
						response.setHeader("Content-Disposition","attachment; filename=\"" + filename + "\"");
						response.setContentLength(contentLength);
						documentTransfer.downloadUnzipped(dos, result);
					}
				} else {
					// HttpServletResponse.SC_NOT_FOUND - 404
					response.sendError(HttpServletResponse.SC_NOT_FOUND,
							"Document not found with ID=" + docID + " for context " + contextName);
					response.flushBuffer();
				}
			} catch (RPMException e) {
				// HttpServletResponse.SC_INTERNAL_SERVER_ERROR - 500
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
						"Error while retrieving document: " + this.getExceptionMessage(e));
				response.flushBuffer();
			} catch (SQLException e) {
				// HttpServletResponse.SC_INTERNAL_SERVER_ERROR - 500
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
						"SQL Error while retrieving document: " + this.getExceptionMessage(e));
				response.flushBuffer();
			} finally {
				// Runs on success and on every caught or uncaught error, so the resources held by
				// DocumentTransfer are released whatever path the download took; it stays null
				// when the session check fails before construction.
				if (documentTransfer != null) documentTransfer.releaseAll();
			}
		}
	}

	/**
	 * Process a request to upload a document to the DB.
	 * @param request
	 * @param response
	 * @param inputStream
	 * @param action <code>UPLOADZIPPED</code> or <code>UPLOADUNZIPPED</code>
	 * @param contextName related context to store the document
	 * @param docID
	 * @param sessionID
	 * @param filename
	 */
	protected void upload(HttpServletRequest request, HttpServletResponse response, InputStream inputStream,
			String action, String contextName, String docID, String sessionID, String filename) {
		DocumentTransfer documentTransfer = null;

		response.setHeader("expires", "now");

		try {
			// The session is revalidated for the same reason as in download: upload is protected
			// and callable directly.
			if ((sessionID == null) || (!DocumentTransfer.isSessionIdValid(sessionID))) {
				// HttpServletResponse.SC_UNAUTHORIZED - 401
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
				response.flushBuffer();
			} else { // valid session ID
				// Reference comparison, not equals: it matches only when the caller passes the
				// same interned literal, as doPut does with "UPLOADZIPPED" and "UPLOADUNZIPPED"; a
				// value read from a request, even with equal text, lands in the unknown-action
				// branch.
				if (action == "UPLOADZIPPED") {
					// Create the document transfer utility and store the data from the input stream
					documentTransfer = new DocumentTransfer(sessionID);
					BufferedInputStream bis = new BufferedInputStream(inputStream);
					documentTransfer.uploadZipped(contextName, docID, filename, bis);
				} else if (action == "UPLOADUNZIPPED") {
					// Create the document transfer utility and store the data from the input stream
					documentTransfer = new DocumentTransfer(sessionID);
					BufferedInputStream bis = new BufferedInputStream(inputStream);
					documentTransfer.uploadUnzipped(contextName, docID, filename, bis);
				} else { // unknown action
					// HttpServletResponse.SC_BAD_REQUEST - 400
					response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown action: " + action);
					response.flushBuffer();
				} // known action
			} // valid session ID
		} catch (IOException e) {
			// HttpServletResponse.SC_INTERNAL_SERVER_ERROR - 500
			this.handleInternalError(response, e);
		} catch (SQLException e) {
			// HttpServletResponse.SC_INTERNAL_SERVER_ERROR - 500
			this.handleInternalError(response, e);
		} catch (RPMException e) {
			// HttpServletResponse.SC_CONFLICT - 409
			int errorCode = HttpServletResponse.SC_CONFLICT;
			// An RPMException on upload is reported as 409 Conflict, distinct from the 500 used
			// for I/O and SQL failures.
			this.handleError(response, e, errorCode);
		} finally {
			// Null when the session is invalid or the action is unknown, since no DocumentTransfer
			// was created on those paths.
			if (documentTransfer != null)
				documentTransfer.releaseAll();
		}
	}

	/**
	 * Reports the exception as an internal server error.
	 * @param response
	 * @param e
	 */
	private void handleInternalError(HttpServletResponse response, Exception e) {
		int errorCode = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
		this.handleError(response, e, errorCode);
	}

	/**
	 * Logs the exception and sends it as an error with the given code.
	 * @param response
	 * @param e
	 * @param errorCode
	 */
	private void handleError(HttpServletResponse response, Exception e, int errorCode) {
		// Logged before sending the error so the failure is recorded even if sendError itself
		// throws, for example when the response is already committed.
		logger.error(e);
		e.printStackTrace();

		try {
			response.sendError(errorCode, e.toString());
			response.flushBuffer();
		} catch (IOException e2) {
			logger.error(e2);
		}
	}

	/**
	 * @param e
	 * @return Message of root exception
	 */
	private String getExceptionMessage(Exception e) {
		// Walks the cause chain to the innermost exception. Example: an RPMException caused by an
		// SQLException with text "table locked" yields the SQLException's toString.
		Throwable rootException = e;

		while (rootException.getCause() != null) {
			rootException = rootException.getCause();
		}

		// If the innermost cause has no message, the outer exception is reported instead, so the
		// client still gets some text.
		if (rootException.getMessage() == null) {
			rootException = e;
		}

		return rootException.toString();
	}
}
