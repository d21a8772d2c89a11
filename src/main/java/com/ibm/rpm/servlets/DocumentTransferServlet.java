/*
 * Adapts plain REST-style document requests to the parameter names that the multipart transfer
 * base class reads. doGet, doPost and doPut each pass the request through decorateRequest first.
 * Multipart requests go through untouched. Other requests are wrapped in a
 * DocumentTransferRequestWrapper, whose added parameters override the client's. The wrapper
 * carries SESSION_ID, DOCUMENT_ID, CONTEXT_NAME, ACTION and, for uploads, FILE, all derived from
 * the request's sessionId, documentId, view, action, file and zip parameters.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.document.transfer.MultipartDocumentTransferServlet;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.util.LoggingUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentTransferServlet extends MultipartDocumentTransferServlet
{
    private static final long serialVersionUID = -78696128124315713L;
    
    /**
     * Request view that layers an in-memory map of added parameters over the wrapped request. An
     * added name always wins over the client's value, even when the added value is null.
     */
    private class DocumentTransferRequestWrapper extends HttpServletRequestWrapper 
    {
    	Map additionalParameters = new HashMap();
    	

		public DocumentTransferRequestWrapper(HttpServletRequest request) 
		{
			super(request);
		}
		
		public void addParameter(String name, String value)
        {
            additionalParameters.put(name, value);
        }
        
        public String getParameter(String name) 
        {
            if (additionalParameters.containsKey(name)) 
            {
                return (String) additionalParameters.get(name);
            }
            return super.getParameter(name);
        }
        
        public Map getParameterMap()
        {
        	Map parameters = new HashMap(super.getParameterMap());
        	parameters.putAll(additionalParameters);
        	return parameters;
        }
        
        public Enumeration getParameterNames()
        {
        	// Merges added and original names; the HashSet drops duplicates and loses any original
        	// order.
        	Set names = new HashSet(additionalParameters.keySet());
        	for (Enumeration e = super.getParameterNames(); e.hasMoreElements(); ) 
        	{
        		 names.add((String) e.nextElement());
            }
        	return Collections.enumeration(names);
        }
        
        public String[] getParameterValues(String name)
        {
        	// An added name yields a one-element array, hiding any multiple values the client sent
        	// under that name.
        	if (additionalParameters.containsKey(name)) {
        		String[] output = new String[1];
        		output[0] = (String)additionalParameters.get(name);
        		return output;
        	}
        	return super.getParameterValues(name);
        }
    }
    
    private static Log log = LogFactory.getLog(DocumentTransferServlet.class);
    
        
    private HttpServletRequest decorateRequest(HttpServletRequest request) throws ServletException
    {
        String requestContentType = request.getHeader("Content-type");
        log.debug("content-type: " + requestContentType);
        // Multipart requests are returned unwrapped, so none of the parameters below are added. A
        // missing Content-type header counts as non-multipart.
        if (requestContentType != null && requestContentType.startsWith("multipart")) {
        	
        	return request;
        }
    	DocumentTransferRequestWrapper wrapper = new DocumentTransferRequestWrapper(request);
    	String[] restParameters = { "sessionId", "documentId" }; 
    	String[] wsParameters = { "SESSION_ID",  "DOCUMENT_ID"  };
    	// Copies sessionId to SESSION_ID and documentId to DOCUMENT_ID by index, so the two arrays
    	// must stay the same length and order. A missing REST value is still added, as null.
    	for (int i = 0; i < restParameters.length; i++ ) {
    		wrapper.addParameter(wsParameters[i], wrapper.getParameter(restParameters[i]));
    	}
    	String view = request.getParameter("view");
    	// Picks CONTEXT_NAME from the view. Any view that none of the ViewsUtil checks accept,
    	// including a missing one, fails the request before the base class runs.
    	if (ViewsUtil.isDocumentsView(view) || ViewsUtil.isDocumentView(view)) {
    		wrapper.addParameter("CONTEXT_NAME", "WBS");
    	} else if (ViewsUtil.isScopeManagementView(view)) {
    		wrapper.addParameter("CONTEXT_NAME", "Scope_Document");
    	} else if (ViewsUtil.isWorkManagementView(view)) {
    		wrapper.addParameter("CONTEXT_NAME", "Wbs_Document");
    	} else if (ViewsUtil.isPersonalRecordView(view)) {
    		wrapper.addParameter("CONTEXT_NAME", "Resource_Document");  
    	} else {
    		throw new ServletException("Document transfer for the proposed view '" + view + "' is not yet supported.");
    	}    	   	
    	
    	String wsAction = "DOWNLOAD";
    	String restAction = wrapper.getParameter("action");
    	// Only the exact lowercase text upload switches to UPLOAD, which then requires a file
    	// parameter; any other action, or none, stays a download.
    	if ("upload".equals(restAction)) {
    		wsAction = "UPLOAD";
    		String restFile = wrapper.getParameter("file");
    		if (restFile == null) {
    			throw new ServletException("FILE parameter required"); 
    		}
    		wrapper.addParameter("FILE", restFile);
    	}
    	// Reads the separate zip flag, so zip is true only when zip is the text "true".
    	boolean zip = Boolean.TRUE.toString().equals(request.getParameter("zip"));
    	
    	// Example: action=upload with zip=true gives UPLOADZIPPED, and no action with no zip gives
    	// DOWNLOADUNZIPPED.
    	wsAction = wsAction.concat(zip ? "ZIPPED" : "UNZIPPED");
    	wrapper.addParameter("ACTION", wsAction);
    	return wrapper;
    }
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {   
        // Only GET logs elapsed time, measured around both the decoration and the base class's
        // handling.
        long start = System.currentTimeMillis();
        super.doGet(decorateRequest(request), response);
        log.debug(LoggingUtil.getRequestTimeStamp("get" , start, System.currentTimeMillis(), getClass())); 
    }
    
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {   
        super.doPost(decorateRequest(request), response);
    }
    
    protected void doPut(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
	{   
    	super.doPut(decorateRequest(request), response);

	}


}
