package com.ibm.rpm.document.transfer;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.interfaces.impl.ServerFactory;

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

/**
 * The base servlet which provides a number of util methods
 * for the concrete servlets. 
 */
public abstract class AbstractDocTransferServlet extends HttpServlet {

    /**
     * Generated serial version UID 
     */
    protected static final long serialVersionUID = 6740390299317353687L;
    
    /**
     * Response buffer size hint in bytes. The container may ignore it.
     */
    protected static final int BUFFER_SIZE = 8192;

    /**
     * Contexts the servlet accepts, matched case-insensitively. "Document" and "NotApplicable"
     * have table names in DocumentUtil but are not listed, so requests using them get 400.
     */
    protected static final String[] VALID_CONTEXTS = 
    {
        /* Valid parent contexts */
        "WBS", 
        "Asset",
        "Scope",
        "Client",
        "Resource",
        "Pool",
        /* Document contexts. */
        "Wbs_Document", 
        "Asset_Document", 
        "Scope_Document", 
        "Client_Document",
        "Resource_Document",
        "Pool_Document"
    };
    
    protected static Log logger = LogFactory.getLog(AbstractDocTransferServlet.class);
 

    protected ServerFactory  factory ;

    /**
     * Constructor
     */
    public AbstractDocTransferServlet() {
        // Uses the shared ServerFactory. The second constructor lets a caller supply its own
        // factory, so the servlet can run against a different server interface.
        this(ServerFactory.getInstance());
        
    }
    
    /**
     * Constructor
     * @param setfactory server side interface access
     */
    public AbstractDocTransferServlet(ServerFactory setfactory) {
        super();
        factory = setfactory;
    }

    /**
     * Get the data output stream connected to the HTTP response object
     * 
     * @param req default request object to retrieve client data
     * @param res default response object to send data to the client
     * @return data output stream for the specified response
     */
    protected DataOutputStream getResponseDataOutputStream(HttpServletRequest req,
            HttpServletResponse res) throws IOException {

        // Wraps the response body in a buffered data stream for download writes.
        OutputStream os = res.getOutputStream();
        
        try {
            // The servlet API lets setBufferSize throw once content has been written or committed.
            // The failure only loses the size hint, so the download can go on.
            res.setBufferSize(BUFFER_SIZE);
        } catch (Exception exBufSize) {
            // the container may refuse to change the buffer size; ignored
        }

        // will be buffered
        os = new BufferedOutputStream(res.getOutputStream());
        
        // Callers write through this stream, so bytes may sit in the buffer until it is flushed.
        return new DataOutputStream(os);
    }

    /**
     * All concrete classes must allow a GET request.
     * 
     * @param request default request object to retrieve client data
     * @param response default response object to send data to the client
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        // GET, POST and PUT all share one entry point. The concrete servlet decides where
        // parameters are read from.
        executeRequest(request, response);
    }

    /**
     * All concrete classes must allow a POST request.
     * 
     * @param request default request object to retrieve client data
     * @param response default response object to send data to the client
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        executeRequest(request, response);
    }

    /**
     * All concrete classes must allow a PUT request.
     * 
     * @param request default request object to retrieve client data
     * @param response default response object to send data to the client
     */
    @Override
    protected void doPut(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        executeRequest(request, response);
    }


    /**
     * The main request processing entry point. The information is extracted
     * from the specified HTTP request which should come in either GET or
     * POST format. The request must have the following parameters:
     * <UL>
     * <LI>ACTION (name of the action). 
     * <LI>CONTEXT_NAME name of the parent's context.
     * <LI>SESSION_ID (secure session ID obtained from the caller)
     * <LI>DOCUMENT_ID (document identifier)
     * <LI>FILE (only if ACTION is either UPLOADZIPPED or UPLOADUNZIPPED)
     * </UL>
     * 
     * The specified response object will be filled with the execution
     * result. The table below provides the response result identified
     * by the HTTP status code.
     * <UL>
     * <LI>200 successful upload
     * <LI>204 The document is empty and a download can't be executed
     * <LI>400 Problem in specified HTTP request parameters
     * <LI>401 Invalid session ID
     * <LI>404 Invalid document ID
     * <LI>409 Upload rejected with an RPM error
     * <LI>500, default Exception.toString will be the message
     * </UL>
     * @param request default request object to retrieve client data
     * @param response default response object to send data to the client
     * @throws ServletException */
    protected void executeRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        // Any exception escaping the concrete handler becomes a 500 whose message comes from the
        // innermost cause.
        try
        {
           internalExecuteRequest (request,response); 
        }
        catch (Exception e)
        {
            sendResponseError(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
            "Error Executing Request: " + getExceptionMessage(e));
        }
    }

    /**
     * The main request processing entry point. The information is extracted
     * from the specified HTTP request which should come in either GET or
     * POST format. 
     * 
     * The specified response object will be filled with the execution
     * result. The table below provides the response result identified
     * by the HTTP status code.
     * <UL>
     * <LI>200 successful upload
     * <LI>204 The document is empty and a download can't be executed
     * <LI>400 Problem in specified HTTP request parameters
     * <LI>401 Invalid session ID
     * <LI>404 Invalid document ID
     * <LI>409 Upload rejected with an RPM error
     * <LI>500,default Exception.toString will be the message
     * </UL>
     * @param request default request object to retrieve client data
     * @param response default response object to send data to the client
     * @throws Exception 
     */
  
    protected abstract void internalExecuteRequest(HttpServletRequest request, HttpServletResponse response)
    throws Exception ;
    /**
     * Check the validity of the specified file name.
     * @param response for writing error informations if this is not a valid
     *            file name.
     * @param filename the file name to validate
     * @return true if this valid file name, otherwise false
     */
    protected boolean validateFileName(HttpServletResponse response, String filename) {
        // Rejects a null, empty or over-long name with 400. It then tries to create the name as a
        // file, relative to the working directory, to prove the platform accepts it.
        File tempFile = null;
        // Starts true so the probe file is removed when creation throws. It becomes false when
        // createNewFile finds the file already exists, so an existing file is never deleted.
        boolean deleteTempFile = true;
        boolean retVal = true;
   
        if (filename == null) {
            sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST,
            "FILE HTTP parameter not found");
            retVal = false;
        } else {
            if (filename.length() <= 0) {
                sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST,
                "Invalid empty file name.");
                retVal = false;
            } else {
                // The limit is 255 characters, not bytes. A 256-character name is rejected.
                if (filename.length() > 255) {
                    sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST,
                    "Invalid file name length. Detected length: " + filename.length()
                    + ". Maximum length is : "+ 255);
                    retVal = false;
                } else {
                    try {
                        tempFile = new File(filename);
                        deleteTempFile = tempFile.createNewFile();
                    } catch (Exception e) {
                        sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST,
                        "Invalid file name : " + filename);
                        retVal = false;
                    }
                    finally {
                        if (deleteTempFile) {
                            DocumentTransfer.deleteTempFile(tempFile);
                        }
                    } // finally (validate file name)
                } // else (check file name length)
            }// else (check file name length)
        } // else (check file name)
        return retVal;
    } // validate file name

    /**
     * Send an error to the client by specifying the HTTP status code with
     * a custom message.
     * 
     * @param response for writing error informations
     * @param errorCode HTTP error code
     * @param errorMessage the error message
     */
    protected void sendResponseError(HttpServletResponse response, int errorCode,
            String errorMessage) {
        // Errors while sending are logged only and never propagate, so callers can return right
        // after calling this.
        try {
            logger.error("Sending HTTP Error Code: " + errorCode
                                    + ". Message: " + errorMessage);
            
            response.sendError(errorCode, errorMessage);
            response.flushBuffer();
        } catch (Exception e) {
            logger.error("Failed to send error on HTTP response: "+e);
        }
    }

    /**
     * Send a result to the client by specifying the custom HTTP status code.
     * 
     * @param response for writing response informations
     * @param successCode HTTP status code
     */
    protected void sendResponseSuccess(HttpServletResponse response, int successCode) {
        // Failures are logged and swallowed, like sendResponseError.
        try {
            response.sendError(successCode);
            response.flushBuffer();        
       } catch (Exception e) {
            logger.error("Failed to send HTTP response: "+e);
        }
    }
 
    /**
     * Retrieve the document and write the result on the specified HTTP
     * response. 
     * 
     * @param request default request object to retrieve client data
     * @param response for creating response status codes and message.
     * @param action the download action. This can be either:
     *  <UL>
     *  <LI> DOWNLOADUNZIPPED for retrieving an unzipped document
     *  <LI> DOWNLOADZIPPED for retrieving a zipped document
     *  </UL>
     */
    protected void download(HttpServletRequest request, HttpServletResponse response,
            String action, String contextName, String docID, String sessionID, boolean isZipped)
    throws ServletException, IOException {

        DocumentTransfer documentTransfer = null;

        // In case an action is sent to this method
        if (action != null) {
            // The trimmed action is used only in log messages. The isZipped flag selects the mode.
            action     = action.trim();
        }
        
        try {

            documentTransfer = new DocumentTransfer(factory, sessionID, "document download");

            boolean documentFound;

            // The ID is validated before prepareDownload, so a malformed ID fails before any
            // repository lookup.
            documentTransfer.validateDocumentID(contextName, docID);
              // prepare download

            documentFound = documentTransfer.prepareDownload(contextName, docID, isZipped);
                        // document exists in the repository
            if (documentFound) {
                // there is something to download
                long contentLength = -1;

                String filename;

                // get the name and the size of the file
                response.setContentType("application/octet-stream");

                // Marks the content as already expired so clients do not serve a cached copy of
                // the document.
                response.setHeader("expires", "now");

                filename = documentTransfer.getAttachmentName();
                contentLength = documentTransfer.getAttachmentSize();

                // don't download empty documents
                if (contentLength == -1 || filename == null) {
                    sendResponseError(response, HttpServletResponse.SC_NO_CONTENT,
                    "Document is empty.");

                    return;
                } // if (empty document)
                
                // The name goes inside a quoted parameter, so quotes, backslashes and control
                // characters must be escaped first.
                response.setHeader("Content-Disposition", "attachment; filename=\"" + quoteHeaderValue(filename) + "\"");
                response.setContentLength((int) contentLength);
               
                logger.debug( "Document download start. File name = "+filename+", content length = "+contentLength+
                                        ", Action = "+action);
                long timeStamp = System.currentTimeMillis();

                DataOutputStream dos = getResponseDataOutputStream(request, response);
                
                documentTransfer.executeDownload(dos);
                // Integer division truncates, so 1999 ms is logged as 1 second.
                long totalTime = System.currentTimeMillis() - timeStamp; 
                logger.info("Document download completed. File name = "+filename+", content length = "+contentLength+
                        ", Action = "+action + ", Transfer Time = "+(totalTime /1000) + " seconds");
            } else {
                sendResponseError(response, HttpServletResponse.SC_NOT_FOUND,
                "Document not found with ID=" + docID + " for context " + contextName );
            }
        } 
        catch (RPMException e)
        {
            sendResponseError(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                    "Error while retrieving document: " + getExceptionMessage(e));
            return ;
        }
        finally {
            // Runs on every path, including the early 204 return.
            if (documentTransfer != null) {
                documentTransfer.releaseAll();
            } // if (release resources)
        } // finally (release resources)
    } // download

    /**
     * Upload a file to the server and write the result on the specified
     * HTTP response.
     * 
     * @param request default request object to retrieve client data
     * @param response for writing informations to the client
     * @param inputStream file source (from HTTP input stream)
     * @param action either UPLOADZIPPED or UPLOADUNZIPPED
     * @param filename name of the file to be uploaded
     */

    protected void upload(HttpServletRequest request, HttpServletResponse response,
            InputStream inputStream, String action, String contextName,     String docID, 
            String sessionID, String filename ) {

        DocumentTransfer documentTransfer = null;

        // Set before any outcome, so error replies also carry it.
        response.setHeader("expires", "now");

        try {
            try {
                logger.info("testing inputstream availability");
                logger.info("available: "+inputStream.available());
                
            } catch (IOException e) {
                inputStream.read();
            }
            // Session and document ID are checked before the body is read. A failure here is an
            // RPMException and gives 409.
            documentTransfer = new DocumentTransfer(factory, sessionID, "document upload");
            documentTransfer.validateDocumentID(contextName, docID);

            if (action == "UPLOADZIPPED") {
                BufferedInputStream bis=new BufferedInputStream(inputStream);
                documentTransfer.uploadZipped(contextName, docID, filename, bis);
                
            } else {

                if (action == "UPLOADUNZIPPED") {
                    BufferedInputStream bis=new BufferedInputStream(inputStream);
                    documentTransfer.uploadUnzipped(contextName, docID, filename, bis);
                   
                } else {
                    sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST,
                    "Unknown action: " + action);

                    return;
                }
            }
            
            // 200 is sent only after the upload call returns without throwing.
            sendResponseSuccess(response, HttpServletResponse.SC_OK);
             
        } catch (RPMException e) {
            // RPMException, raised for rejected uploads, maps to 409. Everything else maps to 500.
            sendResponseError(response, HttpServletResponse.SC_CONFLICT, getExceptionMessage(e));
            return ;
        } 
        catch (Exception e)
        {
            sendResponseError(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, getExceptionMessage(e));
            return ;
        }
        
        finally {
            if (documentTransfer != null) {
                documentTransfer.releaseAll();
            }
        }
    } // upload
    
    /**
     * Escape a value for use inside a quoted HTTP header parameter.
     * @param value the raw value
     * @return the value with quotes and backslashes escaped and control characters replaced
     */
    private static String quoteHeaderValue(String value) {
        // Example: a"b\c.txt becomes a\"b\\c.txt. A tab, CR or LF becomes "_", so the name can
        // never break the header line.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x7f) {
                sb.append('_');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Search through the exception hierarchy to find the most suitable exception error
     * message.
     * @param e the exception to process
     * @return the Exception  message
     */
    public static String getExceptionMessage(Exception e)
    {
     // try to extract the meaningful message ...    
     Throwable current  = e;
  
     // Follows getCause to the innermost exception. For example, an RPMException wrapping an
     // IOException("disk full") reports the IOException.
     while (true)
     {

         if (current.getCause() != null)
         {
             current = current.getCause();
         }
         else
         {
             break;
         }
     }
     
     // If the innermost cause has no message, the outermost exception's toString is used instead.
     if (current.getMessage() == null)
     {
         current = e;
     }
     
     return current.toString();
        
    }    
    

}
