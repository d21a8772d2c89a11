package com.ibm.rpm.document.transfer;

import com.ibm.rpm.interfaces.impl.ServerFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This servlet manages the document transfer requests. GET requests carry the
 * following values as parameters, all other requests as headers:
 * 
 * <UL>
 * <LI>ACTION: the transfer action (download or upload) and transfer mode (zipped or unzipped).
 * This can be either:</LI>
 * <UL>
 * <LI> DOWNLOADUNZIPPED for retrieving an unzipped document
 * <LI> DOWNLOADZIPPED for retrieving a zipped document
 * <LI> UPLOADUNZIPPED for sending an unzipped document
 * <LI> UPLOADZIPPED for sending a zipped document
 * </UL>
 * <LI>CONTEXT_NAME:  the context for which the document should be processed, for example
 * WBS or Wbs_Document.
 * <LI> SESSION_ID : secure session for accessing the server side interface
 * <LI> DOCUMENT_ID: unique identifier of the document
 * <LI> FILE: name of the file, only for uploads
 * </UL>
 */
public class DocumentTransferServlet extends AbstractDocTransferServlet {

    /**
     * Logging
     */
    @SuppressWarnings("hiding")
    protected static Log logger = LogFactory.getLog(DocumentTransferServlet.class);

    /**
     * Constructor
     */
    public DocumentTransferServlet() {    	
        this(ServerFactory.getInstance());              
    }
    
    /**
     * Constructor
     * @param setfactory server side interface access
     */
    public DocumentTransferServlet(ServerFactory setfactory) {
        super(setfactory);              
    }

    /**
     * The main request processing entry point. The information is extracted
     * from the parameters of a GET request, or from the headers of any other
     * request. The request must have the following values:
     * <UL>
     * <LI>ACTION (name of the action, which can be one of the following:
     * DOWNLOADZIPPED, DOWNLOADUNZIPPED, UPLOADZIPPED, UPLOADUNZIPPED
     * <LI>CONTEXT_NAME name of the context
     * <LI>SESSION_ID secure session ID obtained from the caller
     * <LI>DOCUMENT_ID document identifier
     * <LI>FILE only if ACTION is either UPLOADUNZIPPED or UPLOADZIPPED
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
     * @throws Exception 
     */
    protected void internalExecuteRequest(HttpServletRequest request, HttpServletResponse response)
    throws Exception {

        String action      = null;
        String contextName = null;
        String docID       = null;
        String sessionID   = null;
        String filename    = null;
 
        // GET requests carry values as query parameters. Every other method carries them as
        // headers, so the body stays free for upload data.
        if (request.getMethod().equalsIgnoreCase("GET")) {
            action     = request.getParameter("ACTION");
            if (action != null) {
                action     = action.trim();
            }

            contextName = request.getParameter("CONTEXT_NAME");
            docID       = request.getParameter("DOCUMENT_ID");
            sessionID   = request.getParameter("SESSION_ID");
            filename = request.getParameter("FILE");
        } else {
            action     = request.getHeader("ACTION");
            if (action != null) {
                action     = action.trim();
            }
            contextName = request.getHeader("CONTEXT_NAME");
            docID       = request.getHeader("DOCUMENT_ID");
            sessionID   = request.getHeader("SESSION_ID");
            filename = request.getHeader("FILE");
        }
        
        // Keeps only the last path segment. A backslash is searched first, and a slash only when
        // there is none. "C:\docs\plan.txt" and "/tmp/plan.txt" both become "plan.txt".
        if (filename != null && filename.length() > 0) {
            int index = -1;

            index = filename.lastIndexOf('\\');

            if (index == -1) {
                index = filename.lastIndexOf('/');
            }

            if (index != -1) {
                filename = filename.substring(index + 1);
            }


        }
        
        if (filename != null && filename.length() > 0) {
            // Encodes with the platform default charset, then decodes those bytes as UTF-8, so the
            // result depends on the JVM's default charset.
            filename = new String(filename.getBytes(), "utf8");
        }
        
        // The session ID is masked so it never appears in logs.
        logger.info( "Incomming document transfer request. Action = "+action+", context name = "+contextName+", session ID = "+(sessionID != null ? "***" : null)+", file name = "+filename+", document ID = "+docID+", request method = "+request.getMethod());

        
        // basic validation
        if (action == null || sessionID == null || docID == null || contextName==null) {
            sendResponseError( response, HttpServletResponse.SC_BAD_REQUEST,
                    "Request must contain DOCUMENT_ID, CONTEXT_NAME, ACTION, SESSION_ID and CONTEXT_NAME parameters" );
            return ;
        }

        // is this a security session?
        if (sessionID != null && DocumentTransfer.isSessionIdValid(factory.getManagerCaller(), sessionID) == false) {
            sendResponseError( response, HttpServletResponse.SC_UNAUTHORIZED, "Invalid Session ID : " + sessionID);
            return ;
        }
              
        boolean found = false;
        
        // Matched case-insensitively, so "wbs" is accepted. The caller's spelling is what gets
        // passed on.
        for (int i=0; !found && i<VALID_CONTEXTS.length; i++)
        {
            if (VALID_CONTEXTS[i].equalsIgnoreCase(contextName))
            {
                // valid context 
                found = true;
            }
        }
        if (!found)
        {
            sendResponseError( response, HttpServletResponse.SC_BAD_REQUEST,
                    "Unknown context name : " + contextName );
            return ;
        }
             
        // perform download and upload actions
        if ("DOWNLOADZIPPED".equalsIgnoreCase(action)) {
            download(request, response, "DOWNLOADZIPPED", contextName, docID, sessionID, true);
        } else {
            if ("DOWNLOADUNZIPPED".equalsIgnoreCase(action)) {
                download(request, response, "DOWNLOADUNZIPPED", contextName, docID, sessionID, false);
            } else {
                if ("UPLOADZIPPED".equalsIgnoreCase(action)) {

                    // On failure, validateFileName has already sent 400, so the handler only
                    // returns.
                    if (validateFileName(response, filename) == false) {
                        return ;
                    }

                    upload(request, response, request.getInputStream(),"UPLOADZIPPED", contextName, docID, sessionID, filename);
                } else {
                    if ("UPLOADUNZIPPED".equalsIgnoreCase(action)) {

                        if (validateFileName(response, filename) == false) {
                            return ;
                        }

                         upload(request, response, request.getInputStream(),"UPLOADUNZIPPED", contextName, docID, sessionID, filename);
                    } else {
                        sendResponseError( response, HttpServletResponse.SC_BAD_REQUEST,
                                "Unrecognized action: " + action);
                        return ;
                    }
                }
            }
        }
     }
}
