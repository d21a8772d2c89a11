/*
 * Receives document transfer requests over HTTP, checks them, and moves document content between
 * the client and the store through DocumentTransfer. GET, POST and PUT all enter executeRequest,
 * which turns any escaping exception into a 500. internalExecuteRequest reads ACTION,
 * CONTEXT_NAME, DOCUMENT_ID, SESSION_ID and FILE from query parameters for GET and from headers
 * otherwise, then checks presence, session, context and action before dispatching to download or
 * upload. Each transfer creates its own DocumentTransfer for the session and releases it in a
 * finally block. Errors go through sendResponseError, which logs and never throws, so callers
 * return right after it.
 */
package com.ibm.rpm.document.transfer;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.ContextUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentTransferServlet extends HttpServlet
{

    /**
     * Size in bytes requested for the servlet response buffer before a download is streamed.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * Context names accepted by internalExecuteRequest; matching ignores case, so a request value
     * that differs from an entry only in letter case passes.
     */
    private static final String[] VALID_CONTEXTS = { ContextUtil.WBS_CONTEXT,
            ContextUtil.ASSET_CONTEXT, ContextUtil.SCOPE_CONTEXT,
            ContextUtil.CLIENT_CONTEXT, ContextUtil.RESOURCE_CONTEXT,
            ContextUtil.POOL_CONTEXT, ContextUtil.WBS_DOCUMENT_CONTEXT,
            ContextUtil.ASSET_DOCUMENT_CONTEXT,
            ContextUtil.SCOPE_DOCUMENT_CONTEXT,
            ContextUtil.CLIENT_DOCUMENT_CONTEXT,
            ContextUtil.RESOURCE_DOCUMENT_CONTEXT,
            ContextUtil.POOL_DOCUMENT_CONTEXT };

    /**
     * Shared by every instance and used both for request tracing and for error logging.
     */
    protected static Log logger = LogFactory
            .getLog(DocumentTransferServlet.class);

    /**
     * Method to create a data output stream and set the buffer size of
     * BUFFER_SIZE
     * 
     * @param req
     * @param res
     * @return a buffered data output stream on the response
     * @throws IOException
     */
    private DataOutputStream getResponseDataOutputStream(
            HttpServletRequest req, HttpServletResponse res) throws IOException
    {
        OutputStream os = res.getOutputStream();
        try
        {
            // The buffer size can only change before any content is committed; if that fails, the
            // container's current buffer is kept and streaming goes ahead anyway.
            res.setBufferSize(DocumentTransferServlet.BUFFER_SIZE);
        }
        catch (Exception e)
        { // set buffer size is not allowed if the response has been
            // committed
        }
        // Wrapped in a BufferedOutputStream so the DataOutputStream writes from executeDownload
        // are gathered in memory before they reach the servlet stream.
        os = new BufferedOutputStream(res.getOutputStream());
        return new DataOutputStream(os);
    }

    protected void doGet(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {
        // GET carries its transfer values as query parameters, and internalExecuteRequest tells it
        // apart by the request method.
        this.executeRequest(request, response);
    }

    protected void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {
        // POST takes the header-reading branch of internalExecuteRequest, as PUT does.
        this.executeRequest(request, response);
    }

    /**
     * Handles PUT requests the same way as GET and POST requests.
     * 
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    protected void doPut(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {
        this.executeRequest(request, response);
    }

    /**
     * Processes the HTTP request passed in. If an error occurs while the
     * execution of the request, error response is returned.
     * 
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    protected void executeRequest(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {

        try
        {
            // Any exception, including unchecked ones from DocumentTransfer, lands in the catch
            // below and becomes a 500 carrying the root cause text from getExceptionMessage; if
            // the response is already committed, that error send fails and is only logged.
            this.internalExecuteRequest(request, response);

        }
        catch (Exception e)
        {
            // Sending response error if an error occurs
            sendResponseError(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                    "Error Executing Request: " + getExceptionMessage(e));
        }

    }

    protected void internalExecuteRequest(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {
        String action = null;
        final String contextName;
        final String docID;
        final String sessionID;
        String filename = null;
        // The method decides where values come from: only GET uses the query string, so POST and
        // PUT callers must send them as HTTP headers of the same names.
        final String method = request.getMethod();

        if (method.equalsIgnoreCase("GET"))
        {
            action = request.getParameter("ACTION");

            if (action != null)
            {
                // Trimmed so that a value with stray whitespace still matches the action names,
                // which are compared ignoring case.
                action = action.trim();
            }

            contextName = request
                    .getParameter("CONTEXT_NAME");
            docID = request.getParameter("DOCUMENT_ID");
            sessionID = request
                    .getParameter("SESSION_ID");
            filename = request.getParameter("FILE");
        }
        else
        {
            /* get the parameters value from the request header now */
            action = request
                    .getHeader("ACTION");
            if (action != null)
            {
                action = action.trim();
            }

            contextName = request
                    .getHeader("CONTEXT_NAME");
            docID = request
                    .getHeader("DOCUMENT_ID");
            sessionID = request
                    .getHeader("SESSION_ID");
            filename = request
                    .getHeader("FILE");
        }

        // The session ID is masked as "***" so it is never written to the log; a missing one logs
        // as null.
        logger.info("Incomming document transfer request. Action = " + action
                + ", context name = " + contextName + ", session ID = "
                + (sessionID == null ? null : "***") + ", file name = "
                + filename + ", document ID = "
                + docID + ", request method = " + method);

        // Check those parameters
        if (action == null || sessionID == null || docID == null
                || contextName == null)
        {
            // Checked first so the later steps can rely on non-null action, session, document and
            // context values; FILE is required only for uploads and is checked there by
            // validateFileName.
            sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST,
                    "Request must contain DOCUMENT_ID, CONTEXT_NAME, ACTION, SESSION_ID and CONTEXT_NAME parameters");
            return;
        }

        // Check the validity of the session id
        if (sessionID != null
                && !DocumentTransfer.isSessionIdValid(sessionID))
        {
            // Sent as 401 when DocumentTransfer does not accept the session ID, before the context
            // or action is looked at.
            sendResponseError(response,
                    HttpServletResponse.SC_UNAUTHORIZED,
                    "Invalid Session ID : " + sessionID);
            return;
        }

        // Check the validity of the context name
        boolean found = false;
        // The loop does not stop at the first match and only sets the flag, so the outcome does
        // not depend on the order of VALID_CONTEXTS.
        for (int i = 0; i < DocumentTransferServlet.VALID_CONTEXTS.length; i++)
        {
            if (DocumentTransferServlet.VALID_CONTEXTS[i]
                    .equalsIgnoreCase(contextName))
            {
                found = true;
            }
        }
        if (!found)
        {
            sendResponseError(response,
                    HttpServletResponse.SC_BAD_REQUEST,
                    "Unknown context name : " + contextName);
            return;
        }

        // The action picks both direction and zip handling: the two download actions differ only
        // in the isZipped argument, and the two upload actions pass their name as a literal that
        // upload compares by reference.
        if ("DOWNLOADZIPPED".equalsIgnoreCase(action))
        {
            this.download(request, response,
                    "DOWNLOADZIPPED", contextName, docID,
                    sessionID, true);

        }
        else if ("DOWNLOADUNZIPPED"
                .equalsIgnoreCase(action))
        {
            this.download(request, response,
                    "DOWNLOADUNZIPPED", contextName,
                    docID, sessionID, false);

        }
        else if ("UPLOADZIPPED".equalsIgnoreCase(action))
        {
            // Checks the filename
            boolean validFileName = this.validateFileName(response, filename);
            // validateFileName has already sent the 400 response, so returning here keeps a second
            // response from being written.
            if (!validFileName)
                return;
            this.upload(request, response, request.getInputStream(),
                    "UPLOADZIPPED", contextName, docID,
                    sessionID, filename);

        }
        else if ("UPLOADUNZIPPED"
                .equalsIgnoreCase(action))
        {
            // Checks the filename
            boolean validFileName = this.validateFileName(response, filename);
            if (!validFileName)
                return;
            this.upload(request, response, request.getInputStream(),
                    "UPLOADUNZIPPED", contextName, docID,
                    sessionID, filename);

        }
        else
        {
            // Any other action, for example "DOWNLOAD" with no suffix, gets 400.
            sendResponseError(response,
                    HttpServletResponse.SC_BAD_REQUEST,
                    "Unrecognized action: " + action);
        }
    }

    /**
     * Checks that the file name is present, not too long and can be used to
     * create a file. Sends an error response if it is not valid.
     * 
     * @param response
     * @param filename
     * @return true if the file name is valid
     */
    private boolean validateFileName(HttpServletResponse response,
            String filename)
    {
        // The checks run in order and stop at the first failure, each sending its own 400 message.
        boolean retVal = true;
        if (filename == null)
        {
            sendResponseError(response,
                    HttpServletResponse.SC_BAD_REQUEST,
                    "FILE HTTP parameter not found");
            retVal = false;
        }
        else if (filename.length() <= 0)
        {
            sendResponseError(response,
                    HttpServletResponse.SC_BAD_REQUEST,
                    "Invalid empty file name.");
            retVal = false;
        }
        else if (filename.length() > 255)
        {
            // 255 characters is the upper bound; a 256-character name is rejected, and the message
            // reports its measured length.
            sendResponseError(response,
                    HttpServletResponse.SC_BAD_REQUEST,
                    "Invalid file name length. Detected length: "
                            + filename.length() + ". Maximum length is : "
                            + 255);
            retVal = false;
        }
        else if (!new File(filename).getName().equals(filename))
        {
            // Reached when the name has a directory part: for "docs/a.txt" getName returns
            // "a.txt", which differs from the input, so only a bare file name passes.
            sendResponseError(response,
                    HttpServletResponse.SC_BAD_REQUEST,
                    "Invalid file name : " + filename);
            retVal = false;
        }
        else
        {
            File tempFile = null;
            boolean deleteTempFile = true;
            try
            {
                tempFile = new File(filename);
                // A trial file with this name is created in the process working directory to prove
                // the name is usable on this file system; createNewFile returns false when a file
                // of that name already exists, and that file is then left in place.
                deleteTempFile = tempFile.createNewFile();
            }
            catch (Exception e)
            {
                sendResponseError(response,
                        HttpServletResponse.SC_BAD_REQUEST,
                        "Invalid file name : " + filename);
                retVal = false;
            }
            finally
            {
                // deleteTempFile stays true when creation threw, so cleanup is still tried; it is
                // false only when the file existed before this call.
                if (deleteTempFile)
                {
                    DocumentTransfer.deleteTempFile(tempFile);
                }
            }

        }
        return retVal;
    }

    /**
     * Method to send an HTTP error response and also log it
     * 
     * @param response
     * @param errorCode
     * @param errorMessage
     */
    private void sendResponseError(HttpServletResponse response,
            int errorCode, String errorMessage)
    {
        try
        {
            // Logged before sending, so the message is recorded even if sendError then fails.
            logger.error("Sending HTTP Error Code: " + errorCode
                    + ". Message: " + errorMessage);
            response.sendError(errorCode, errorMessage);
            // flushBuffer commits the response, so later writes by the caller cannot change the
            // status already sent.
            response.flushBuffer();
        }
        catch (Exception e)
        {
            // Failures here are only logged
            logger.error("Failed to send error on HTTP response: " + e);
        }
    }

    /**
     * Method to send an HTTP status response
     * 
     * @param response
     * @param successCode
     */
    private void sendResponseSuccess(HttpServletResponse response,
            int successCode)
    {

        try
        {
            // Sends only the given status code, with no body, and then commits the response.
            response.sendError(successCode);
            response.flushBuffer();
        }
        catch (Exception e)
        {
            // Failures here are only logged
            logger.error("Failed to send HTTP response: " + e);
        }
    }

    /**
     * Method to download document from the database to the client
     * 
     * @param request
     * @param response
     * @param action
     * @param contextName
     * @param docID
     * @param sessionID
     * @param isZipped
     * @throws ServletException
     * @throws IOException
     */
    protected void download(HttpServletRequest request,
            HttpServletResponse response, String action, String contextName,
            String docID, String sessionID, boolean isZipped)
            throws ServletException, IOException
    {

        DocumentTransfer documentTransfer = null;
        if (action != null)
        {
            // The trimmed action is used only in the log messages below.
            action = action.trim();

        }
        try
        {
            // Each download gets its own DocumentTransfer bound to the session, and the finally
            // block releases it on every path.
            documentTransfer = new DocumentTransfer(sessionID);

            // A false result means no document exists for this context and ID, which is answered
            // with 404 in the else branch.
            if (documentTransfer.prepareDownload(contextName, docID, isZipped))
            {
                response.setContentType("application/octet-stream");
                // Browser should request the document every time
                response.setHeader("expires", "now");

                // do the other header settings as well
                final String filename = documentTransfer.getAttachmentName();
                final long contentLength = documentTransfer.getAttachmentSize();
                // A size of -1 or a missing attachment name counts as an empty document and is
                // answered with 204 instead of streaming.
                if (contentLength == -1 || filename == null)
                {
                    this.sendResponseError(response,
                            HttpServletResponse.SC_NO_CONTENT,
                            "Document is empty.");
                    return;
                }
                // The attachment name is sent as the suggested file name so the browser saves the
                // content rather than showing it.
                response
                        .setHeader(
                                "Content-Disposition",
                                "attachment; filename=\""
                                        + filename
                                        + "\"");
                // Content length is set before the stream is obtained and written, since headers
                // cannot change once the response is committed.
                response.setContentLength((int) contentLength);
                logger.debug("Document download start. File name = " + filename
                        + ", content length = " + contentLength + ", Action = "
                        + action);
                long timeStamp = System.currentTimeMillis();
                // set the response outputstream
                DataOutputStream dos = getResponseDataOutputStream(request,
                        response);
                // executeDownload writes the document bytes to the buffered stream; its
                // IOExceptions are not caught here and reach executeRequest.
                documentTransfer.executeDownload(dos);
                // Elapsed milliseconds are later divided by 1000 with integer division, so 2500 ms
                // logs as 2 seconds.
                long totalTime = System.currentTimeMillis() - timeStamp;
                logger.info("Document download completed. File name = "
                        + filename + ", content length = " + contentLength
                        + ", Action = " + action + ", Transfer Time = "
                        + (totalTime / 1000) + " seconds");
            }
            else
                this.sendResponseError(response,
                        HttpServletResponse.SC_NOT_FOUND,
                        "Document not found with ID=" + docID
                                + " for context " + contextName);
        }
        catch (RPMException e)
        {
            // An RPMException from DocumentTransfer becomes a 500 with the root cause text.
            sendResponseError(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                    "Error while retrieving document: " + getExceptionMessage(e));
        }
        finally
        {
            // always release all resources
            if (documentTransfer != null)
            {
                documentTransfer.releaseAll();
            }
        }
    }

    /**
     * Method to upload document from the client to the database
     * 
     * @param request
     * @param response
     * @param inputStream
     * @param action
     * @param contextName
     * @param docID
     * @param sessionID
     * @param filename
     */

    protected void upload(HttpServletRequest request,
            HttpServletResponse response, InputStream inputStream,
            String action, String contextName, String docID,
            String sessionID, String filename)
    {

        DocumentTransfer documentTransfer = null;

        // Browser should request the document every time
        response.setHeader("expires", "now");

        try
        {
            try
            {
                logger.info("testing inputstream availability");
                logger.info("available: " + inputStream.available());
            }
            catch (IOException e)
            {
                inputStream.read();
            }
            documentTransfer = new DocumentTransfer(sessionID);
            // The document must already exist for this context; otherwise 404 is sent and the body
            // is not handed on.
            if (!documentTransfer.validateDocumentID(contextName, docID))
            {
                this.sendResponseError(response,
                        HttpServletResponse.SC_NOT_FOUND,
                        "Document not found with ID=" + docID
                                + " for context " + contextName);
                return;
            }
            // Compared with == rather than equals; it matches because internalExecuteRequest
            // passes these same string literals, which Java interns, so any other caller has to
            // pass the literals as well.
            if (action == "UPLOADZIPPED")
            {
                // The request body is buffered and handed to DocumentTransfer, which reads the
                // uploaded content from it.
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                documentTransfer.uploadZipped(contextName, docID, filename, bis);
            }
            else if (action == "UPLOADUNZIPPED")
            {
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                documentTransfer.uploadUnzipped(contextName, docID, filename,
                        bis);
            }
            else
            {
                this
                        .sendResponseError(response,
                                HttpServletResponse.SC_BAD_REQUEST,
                                "Unknown action: "
                                        + action);
                return;
            }
            // Reached only after the upload call returned without an exception.
            this.sendResponseSuccess(response, HttpServletResponse.SC_OK);
        }
        catch (RPMException e)
        {
            // Upload failures reported as RPMException are answered with 409 Conflict, kept apart
            // from the 500 sent for any other exception.
            this.sendResponseError(response, HttpServletResponse.SC_CONFLICT,
                    getExceptionMessage(e));
        }
        catch (Exception e)
        {
            this.sendResponseError(response,
                    HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                    getExceptionMessage(e));
        }
        finally
        {
            // always release all resources
            if (documentTransfer != null)
            {
                documentTransfer.releaseAll();
            }
        }
    }

    /**
     * This method allows to detect the true root cause of an exception.
     * 
     * @param e
     * @return the string form of the root cause exception
     */
    public static String getExceptionMessage(Exception e)
    {
        // Example: an RPMException wrapping an SQLException whose message is "timeout" yields
        // "java.sql.SQLException: timeout".
        Throwable current = e;

        // Walks down to the root cause
        while (current.getCause() != null)
        {
            // The loop ends at the deepest throwable, the one whose getCause is null.
            current = current.getCause();
        }

        // Falls back to the original exception if the root cause has no message
        if (current.getMessage() == null)
        {
            // toString of the outer exception is used instead, which still names its class.
            current = e;
        }

        return current.toString();
    }

}
