/*
 * Serves document transfers over HTTP. Every request method funnels into doPut, which reads
 * ACTION, CONTEXT_NAME, DOCUMENT_ID, SESSION_ID and FILE from query parameters on GET and from
 * headers otherwise, then checks the session, the context and the action in that order before
 * dispatching. Download actions go to download, which asks DocumentTransfer for a result set and
 * streams the stored content through a buffered data stream over the response. Upload actions go
 * to upload, which hands the request body and a content length to DocumentTransfer. Each
 * DocumentTransfer is created per request and released in a finally block.
 */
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

public class DocumentTransferServlet extends HttpServlet {

    /**
     * Response buffer size requested before a download is streamed, 8 KB.
     */
    private static final int BUFFER_SIZE = 8192;

    protected static Log logger = LogFactory.getLog(DocumentTransferServlet.class);

    /**
     * Names accepted in CONTEXT_NAME. The match ignores case, so any casing of these constants
     * passes the context check.
     */
    private static final String[] VALID_CONTEXTS = {ContextUtil.WBS_CONTEXT ,
                                                    ContextUtil.ASSET_CONTEXT,
                                                    ContextUtil.SCOPE_CONTEXT,
                                                    ContextUtil.CLIENT_CONTEXT,
                                                    ContextUtil.RESOURCE_CONTEXT,
                                                    ContextUtil.POOL_CONTEXT};

    public DocumentTransferServlet() {
        super();
    }

    /**
     * Wraps the request body first in a buffer, then in a data reader for primitive reads.
     */
    private DataInputStream getRequestDataInputStream(HttpServletRequest req)
        throws IOException {
        ServletInputStream is = req.getInputStream();
        InputStream bis = new BufferedInputStream(is);
        DataInputStream dis = new DataInputStream(bis);
        return dis;
    }

    /**
     * Wraps the response output in a buffer and a data writer for downloads. setBufferSize throws
     * IllegalStateException once content has been written, so that failure is ignored and the
     * container's current buffer size stays.
     */
    private DataOutputStream getResponseDataOutputStream(
            HttpServletRequest req, HttpServletResponse res) throws IOException {

        OutputStream os = res.getOutputStream();
        try {
            res.setBufferSize(DocumentTransferServlet.BUFFER_SIZE);
        } catch (Exception e1) {
        }
        os = new BufferedOutputStream(res.getOutputStream());
        DataOutputStream dos = new DataOutputStream(os);
        return dos;
    }

    /**
     * GET and POST share the PUT path; doPut tells them apart by the request method.
     */
    protected void doGet(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        doPut(request, response);
    }

    protected void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        doPut(request, response);
    }

    protected void doPut(HttpServletRequest request,
                         HttpServletResponse response) throws ServletException,
                                                              IOException {

        String action = null;
        String contextName = null;
        String docID = null;
        String sessionID = null;
        String filename = null;

        // Only GET reads query parameters, while POST and PUT read the same names from headers.
        // Only the action is trimmed, so whitespace in the other values reaches the checks
        // unchanged.
        if(request.getMethod().equalsIgnoreCase("GET")) {
            action = request.getParameter("ACTION");
            if(action != null) {
                action = action.trim();
            }
            contextName = request.getParameter("CONTEXT_NAME");
            docID = request.getParameter("DOCUMENT_ID");
            sessionID = request.getParameter("SESSION_ID");
            filename = request.getParameter("FILE");
        }
        else {
            action = request.getHeader("ACTION");
            if(action != null) {
                action = action.trim();
            }
            contextName = request.getHeader("CONTEXT_NAME");
            docID = request.getHeader("DOCUMENT_ID");
            sessionID = request.getHeader("SESSION_ID");
            filename = request.getHeader("FILE");
        }

        // sanity
        if(action == null || sessionID == null || docID == null || contextName == null) {
            // FILE is not required at this point because only the upload actions need it, and they
            // check it further down.
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Request must contain DOCUMENT_ID, CONTEXT_NAME, ACTION and CONTEXT_NAME parameters");
            response.flushBuffer();
            return;
        }

        // security
        if(sessionID == null || !DocumentTransfer.isSessionIdValid(sessionID)) {
            // A session ID that DocumentTransfer rejects gets 401 before the context or action is
            // examined.
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
            response.flushBuffer();
            return;
        }

        // context sanity
        boolean validCtx = false;

        for(int i=0;i<VALID_CONTEXTS.length;i++) {
            if(VALID_CONTEXTS[i].equalsIgnoreCase(contextName)) {
                validCtx = true;
            }
        }

        if(!validCtx) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown CONTEXT_NAME=" + contextName);
            response.flushBuffer();
            return;
        }
        else {
            // The action matches regardless of case, but the upper-case literal is what gets
            // passed on, so download and upload always see one fixed spelling.
            if ("DOWNLOADZIPPED".equalsIgnoreCase(action)) {
                download(request, response, "DOWNLOADZIPPED", contextName, docID, sessionID);
            }
            else if ("DOWNLOADUNZIPPED".equalsIgnoreCase(action)) {
                download(request, response, "DOWNLOADUNZIPPED", contextName, docID, sessionID);
            }
            else if ("UPLOADZIPPED".equalsIgnoreCase(action)) {
                // A missing FILE value rejects the upload with 400 before any of the body is read.
                if(filename == null) {
                    response.sendError(HttpServletResponse.SC_BAD_REQUEST,
                                       "FILE HTTP parameter not found");
                    response.flushBuffer();
                    return;
                }
                upload(request, response, request.getInputStream(), "UPLOADZIPPED", contextName, docID, sessionID, filename);
                // A successful upload writes nothing, so the response is still uncommitted and
                // status 200 is sent here. When upload has already sent an error, the response is
                // committed and this step is skipped.
                if(!response.isCommitted()) {
                    response.sendError(HttpServletResponse.SC_OK);
                }
                response.flushBuffer();
            }
            else if ("UPLOADUNZIPPED".equalsIgnoreCase(action)) {
                if(filename == null) {
                    response.sendError(HttpServletResponse.SC_BAD_REQUEST,
                                       "FILE HTTP parameter not found");
                    response.flushBuffer();
                    return;
                }
                upload(request, response, request.getInputStream(), "UPLOADUNZIPPED", contextName, docID, sessionID, filename);
                if(!response.isCommitted()) {
                    response.sendError(HttpServletResponse.SC_OK);
                }
                response.flushBuffer();
            }
            else {
                // Any other action, including one that is empty after trimming, is answered with
                // 400.
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unrecognized action: " + action);
                response.flushBuffer();
            }
        }
    }

    /**
     * Streams one stored document to the client as an attachment. The session is validated again
     * here, independently of doPut.
     */
    protected void download(HttpServletRequest request,
                            HttpServletResponse response,
                            String action,
                            String contextName,
                            String docID,
                            String sessionID) throws ServletException, IOException {

        DocumentTransfer documentTransfer = null;

        response.setContentType("application/octet-stream");
        response.setHeader("expires", "now");

        if(action != null) {
            action = action.trim();
        }

        // security
        if(!DocumentTransfer.isSessionIdValid(sessionID)) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
            response.flushBuffer();
            return;
        }

        try {
            int contentLength = 0;
            String filename = null;
            documentTransfer = new DocumentTransfer(sessionID);
            // The output stream is obtained before getBLOB, which receives it along with the
            // action, context and ID and returns the row to stream from.
            DataOutputStream dos = getResponseDataOutputStream(request,
                response);

            ResultSet result = documentTransfer.getBLOB(dos, action, contextName, docID);
            // A null result means no document was found for this ID and context, and the client
            // gets 404.
            if(result != null) {
                response.setContentType("application/octet-stream");
                response.setHeader("expires", "now");

                // The name, length and disposition are set before downloadZipped or
                // downloadUnzipped writes the body, because servlet headers cannot change once the
                // response is committed.
                if ("DOWNLOADZIPPED".equalsIgnoreCase(action)) {
                    // Passes true here and false in the unzipped branch, so the name and size are
                    // chosen for the same form as the stream that follows.
                    filename = documentTransfer.getAttachmentName(result,true);
                    contentLength = documentTransfer.getAttachmentSize(result,true);
                    response.setHeader("Content-Disposition", "attachment; filename=\"" + filename+"\"");
                    response.setContentLength(contentLength);
                    documentTransfer.downloadZipped(dos, result);
                }
                else if ("DOWNLOADUNZIPPED".equalsIgnoreCase(action)) {

                    filename = documentTransfer.getAttachmentName(result,false);
                    contentLength = documentTransfer.getAttachmentSize(result,false);
                    response.setHeader("Content-Disposition", "attachment; filename=\"" + filename+"\"");
                    response.setContentLength(contentLength);
                    documentTransfer.downloadUnzipped(dos, result);
                }
            }
            else {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "Document not found with ID=" + docID + " for context " + contextName);
                response.flushBuffer();
            }
       }
        catch (RPMException e) {
            // Both failure kinds answer 500 with the root-cause text from getExceptionMessage.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                               "Error while retrieving document: " + getExceptionMessage(e));
            response.flushBuffer();
        }
        catch (SQLException e) {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                               "SQL Error while retrieving document: " + getExceptionMessage(e));
            response.flushBuffer();
        }
        finally {
            // The transfer is released whatever the outcome. It stays null when the session check
            // returned early.
            if(documentTransfer != null) {
                documentTransfer.releaseAll();
            }
        }
    }


    /**
     * Stores the request body as the document's content. Errors become responses instead of being
     * thrown: IO and SQL failures give 500 and any RPMException gives 409.
     */
    protected void upload(HttpServletRequest request,
                          HttpServletResponse response,
                          InputStream inputStream,
                          String action,
                          String contextName,
                          String docID,
                          String sessionID,
                          String filename) {
        BufferedInputStream lstream = null;
        DocumentTransfer documentTransfer = null;
        response.setHeader("expires", "now");
        try {
            // getContentLength returns -1 when the request declares no length. available() then
            // gives only the bytes readable without blocking, which can be fewer than the whole
            // body. Example: a declared length of 20480 is passed on as is.
            int contentLength = request.getContentLength() == -1 ?
                                                         inputStream.available() :
                                                         request.getContentLength();

            // security
            if(sessionID == null || !DocumentTransfer.isSessionIdValid(sessionID)) {
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                response.flushBuffer();
                return;
            }

            // Both branches create the transfer and buffer the body the same way; only the
            // DocumentTransfer upload method differs.
            if (action == "UPLOADZIPPED") {
               documentTransfer = new DocumentTransfer(sessionID);
               lstream = new BufferedInputStream(inputStream);
               documentTransfer.uploadZipped(contextName, docID, filename, contentLength, lstream);
            }
            else if (action == "UPLOADUNZIPPED") {
                documentTransfer = new DocumentTransfer(sessionID);
                lstream = new BufferedInputStream(inputStream);
                documentTransfer.uploadUnzipped(contextName, docID, filename, contentLength, lstream);
            }
            else {
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown action: " + action);
                response.flushBuffer();
            }
           
        } catch (IOException e) {
            // IO errors, including failures while reading the body, are logged and answered with
            // 500 carrying the exception text. A failure while sending that error is only logged.
            logger.error(e);
            try {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
                response.flushBuffer();
            } catch (IOException e1) {
                logger.error(e1);
            }
        } catch (SQLException e){
            logger.error(e);
            try {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
                response.flushBuffer();
            } catch (IOException e1) {
                logger.error(e1);
            }
        } 
		catch (RPMException e){
			// Every RPMException, whatever its cause, maps to 409 Conflict.
			logger.error(e);
			try {
				logger.info("Already checkout probably");
				response.sendError(HttpServletResponse.SC_CONFLICT, e.toString());
				response.flushBuffer();
			} catch (IOException e1) {
				logger.error(e1);
			}
		}        
        finally {
            // Runs after any of the catches above, so the transfer is released even when sending
            // the error response failed.
            if(documentTransfer != null) {
                documentTransfer.releaseAll();
            }
        }
    }

    /**
     * Builds the error text for download failures. Example: an RPMException caused by an
     * SQLException with the message "table missing" yields the SQLException's toString. If that
     * root cause has no message, the outer exception's toString is used instead.
     */
    private String getExceptionMessage(Exception e) {

        String message = null;
        Throwable throwable = e;

        // walk down to the root cause
        while(throwable.getCause() != null) {
            throwable = throwable.getCause();
        }

        if(throwable.getMessage() != null) {
            message = throwable.toString();
        }
        else {
            message = e.toString();
        }

        return message;
    }
}
