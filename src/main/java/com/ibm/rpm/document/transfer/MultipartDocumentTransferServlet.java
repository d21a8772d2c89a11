/*
 * Serves document transfer requests by gathering ACTION, CONTEXT_NAME, DOCUMENT_ID, SESSION_ID and
 * a file name, from the query string for GET and from the multipart body for any other method. The
 * checks then run in a fixed order: all four required values present, session ID valid, context
 * name known, action recognised. Download actions call download with a zipped flag. Upload actions
 * first pass validateFileName, then hand the first uploaded file part's stream to upload. Each
 * failed check sends an error status through sendResponseError and returns.
 */
package com.ibm.rpm.document.transfer;

import com.ibm.rpm.interfaces.impl.ServerFactory;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MultipartDocumentTransferServlet extends AbstractDocTransferServlet {

	protected static Log logger = LogFactory.getLog(MultipartDocumentTransferServlet.class);
	
	public MultipartDocumentTransferServlet() {
		super();
	}
	
	public MultipartDocumentTransferServlet(ServerFactory setfactory) {
        super(setfactory);
    }
	
	protected void internalExecuteRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {

		//parse the request		
		String action  = null;
		String contextName = null;
		String docID  = null;
		String sessionID  = null;
		String filename  = null;	
		// Filled only by the multipart parse; for GET it stays null.
		List items = null;
		if(request.getMethod().equalsIgnoreCase("GET")){
			
			//with GET the parameters come from the query string
			action = request.getParameter("ACTION");
			if(action != null){
				action = action.trim();
			}
			contextName = request.getParameter("CONTEXT_NAME");
			docID = request.getParameter("DOCUMENT_ID");
			sessionID = request.getParameter("SESSION_ID");
			filename = request.getParameter("FILE");	
						
		}else{
		
			// Create a factory for disk-based file items
			FileItemFactory factory = new DiskFileItemFactory();
	
			// Create a new file upload handler
			ServletFileUpload upload = new ServletFileUpload(factory);
	
			// Parse the request
			items = upload.parseRequest(request);
			
			// Every part is examined, so when a field name repeats, the last part with that name
			// wins.
			Iterator iter = items.iterator();
			logger.debug("Incomming document transfer request ");
			while (iter.hasNext()) {
				FileItem fi = (FileItem) iter.next();
				
				// Logs every part, but a SESSION_ID value is printed as asterisks.
				logger.debug("Name: " + fi.getName()+ " fieldName " + fi.getFieldName() + " isForm: " + fi.isFormField() + " Content type: " + fi.getContentType() 
									+" String: "+ ("SESSION_ID".equals(fi.getFieldName()) ? "****" : fi.getString()) );		
				                                                        				
				if(fi.getFieldName().equals("ACTION")){
					action = fi.getString();
					if (action != null) {
					    action = action.trim();				    
					}
				}else if(fi.getFieldName().equals("CONTEXT_NAME")){
					contextName = fi.getString();
				}else if(fi.getFieldName().equals("DOCUMENT_ID")){
					docID = fi.getString();
				}else if(fi.getFieldName().equals("SESSION_ID")){
					sessionID = fi.getString();
				}else if(fi.getFieldName().equals("FILE")){
					// For the FILE part the client-supplied file name (getName) is kept, not the
					// part's content.
					filename = fi.getName();
				}
			}
		}
		
		// Strips any directory prefix. A backslash is searched first, and a forward slash only if
		// no backslash occurs: "C:\docs\a.txt" becomes "a.txt" and "dir/sub/b.doc" becomes
		// "b.doc".
		if(filename != null && filename.length() > 0){
			//get just the name of the file without the path.		
			int index = -1;
			index = filename.lastIndexOf("\\");
			if(index == -1){
				index = filename.lastIndexOf("/");
			}
			if(index != -1){
				filename = filename.substring(index+1); 
			}
		}
		
		if(filename != null && filename.length() > 0){
			// Encodes the name with the platform default charset and decodes those bytes as UTF-8.
			filename = new String(filename.getBytes(), "utf8");
		}
		 
		// The session ID is logged only as "****", or as null when absent.
		logger.info("Incomming document transfer request. Action = " + action + ", context name = " + contextName + ", session ID = " +
				(sessionID == null ? null : "****") + ", file name = " + filename + ", document ID = " + docID + ", request method = " + request.getMethod());
		
		// The file name is not required at this point; only the upload branches check it, through
		// validateFileName.
		if(action == null || sessionID  == null || docID  == null || contextName  == null){
			sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST, 
					"Request must contain DOCUMENT_ID, CONTEXT_NAME, ACTION, SESSION_ID and CONTEXT_NAME parameters");
			return;
		}	
		
			
		//we have all the parameters we need - validate SESSION_ID first
		if(sessionID  != null && DocumentTransfer.isSessionIdValid(factory.getManagerCaller(), sessionID)){
			//we have valid SESSION_ID - check the CONTEXT_NAME
			
			boolean found = false;			
			// Compares case-insensitively against each entry of VALID_CONTEXTS; any match sets
			// found, and the loop runs to the end without stopping early.
			for(int i=0;i<VALID_CONTEXTS.length;i++){
				if(VALID_CONTEXTS[i].equalsIgnoreCase(contextName)){
					found = true;
				}
			}
			
			if(!found){
				sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST, 
						"Unknown context name : " + contextName);
				return;
			}
			
			// Actions match case-insensitively, so "downloadZipped" is accepted, while the
			// canonical upper-case name is passed on. The boolean is true for the zipped variant
			// and false for the unzipped one.
			if("DOWNLOADZIPPED".equalsIgnoreCase(action)){
				download(request, response, "DOWNLOADZIPPED", contextName, docID, sessionID, true);
			}else if("DOWNLOADUNZIPPED".equalsIgnoreCase(action)){
				download(request, response, "DOWNLOADUNZIPPED", contextName, docID, sessionID, false);
			}else if("UPLOADZIPPED".equalsIgnoreCase(action)){
				// When validateFileName returns false, this method returns without writing
				// anything more to the response.
				if(!validateFileName(response, filename)){
					return;
				}
				InputStream is = getRequestFileInputStream(items);
				if(is != null){
					upload(request, response, is, "UPLOADZIPPED", contextName, docID, sessionID, filename);
				}else{
					//the request didn't contain a file to be uploaded
					sendResponseError(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No document attached");
					return;	
				}
			}else if("UPLOADUNZIPPED".equalsIgnoreCase(action)){
				if(!validateFileName(response, filename)){
					return;
				}
				InputStream is = getRequestFileInputStream(items);
				if(is != null){
					upload(request, response, is, "UPLOADUNZIPPED", contextName, docID, sessionID, filename);
				}else{
					sendResponseError(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No document attached");
					return;	
				}				
			}else{
				// Any action other than the four above gets a 400 response.
				sendResponseError(response, HttpServletResponse.SC_BAD_REQUEST, "Unrecognized action: "+action);
				return;	
			}
		}else{
			// Reached when the session ID fails validation, and answered with 401.
			sendResponseError(response, HttpServletResponse.SC_UNAUTHORIZED, "Invalid Session ID : " + sessionID);
			return;
		}		
	}

	
	/**
	 * Returns the stream of the first non-form part, whatever its field name, or null if every
	 * part is a form field.
	 */
	protected InputStream getRequestFileInputStream(List items) throws Exception{
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem fi = (FileItem) iter.next();
			if(!fi.isFormField()) {
				InputStream is = fi.getInputStream();
				return is;
			}
		}
		
		return null;
	}
	
}
