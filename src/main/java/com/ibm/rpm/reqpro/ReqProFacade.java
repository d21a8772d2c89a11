/*
 * Wraps the RequisitePro web service so callers see results or RPMException codes instead of
 * transport and service errors. setReqProProjectContext builds a service stub from a URL and
 * stores it in the session mapper with credentials and project path, keyed by session id. Each
 * session-based method first reloads those four values into instance fields through
 * getReqproSessionValues, wraps the path in a new ReqproProject, calls the matching service
 * operation, and checks the returned Result with logAndFailOperation. Calls for a session id
 * therefore need setReqProProjectContext to have run for it first; getProjectsList alone takes its
 * URL and credentials directly.
 */
package com.ibm.rpm.reqpro;

import com.ibm.reqpro.containers.ReqproObject;
import com.ibm.reqpro.containers.ReqproProject;
import com.ibm.reqpro.framework.LoadResult;
import com.ibm.reqpro.framework.ReqProException;
import com.ibm.reqpro.framework.Result;
import com.ibm.reqpro.framework.SingleResult;
import com.ibm.reqpro.interfaces.RequisiteProWebservice;
import com.ibm.reqpro.interfaces.RequisiteProWebserviceServiceLocator;
import com.ibm.rpm.comm.RPMException;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stateful per call: each session-based method overwrites the web service, credentials and project
 * path fields from the session mapper, so one instance should not be shared between threads.
 */
public class ReqProFacade {
    private static final Log logger = LogFactory.getLog(ReqProFacade.class);
        
	/**
	 * Taken from getInstance once, at construction; every session read and write below goes
	 * through this mapper.
	 */
	private ReqproIntgSessionMapper session = ReqproIntgSessionMapper.getInstance();
 
	/**
	 * Builds service stubs from a URL; close() sets it to null, so getProjectsList and
	 * setReqProProjectContext must run before close().
	 */
	RequisiteProWebserviceServiceLocator reqProWSLocator = new RequisiteProWebserviceServiceLocator();
	/**
	 * These four fields are filled by getReqproSessionValues (or by the URL-based methods) and
	 * read by the service call that follows in the same method.
	 */
	private RequisiteProWebservice reqProWS = null;
	private String username=null;
	private String password=null;
	private String proj_path=null;
			
	/**
	 * close() only drops references; it opens nothing that needs releasing.
	 */
	protected void finalize() throws Throwable {
		try {
			close();
		}
		finally {
			super.finalize();
		}
	}

	public void close() {
		reqProWS = null;
		reqProWSLocator = null;
		username=null;
		password=null;
		proj_path=null;
	}

	/**
	 * Returns normally only when result is non-null and successful; otherwise maps the failure to
	 * an RPM error code.
	 */
	private void logAndFailOperation(Result result, String operationName) throws RPMException {

		if (result == null)
		{
		 	log(operationName + " result is null", null);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.NULL_RESULT_SET);
		}
		String errorMessage = null;
		// Only an unsuccessful result throws; which code is used depends only on whether
		// getError() returns an exception.
		if (!(result.isSuccessful()))
		{
			errorMessage =result.getErrorMessage();
			// A COM-level error maps to 500055, any other reported or unreported error to 500051.
			if (result.getError() != null)
			 throw new RPMException(getRPMExceptionCode(result.getError()));
			else
				throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.UNKNOWN_EXCEPTION);
		}
	}
	
	private int getRPMExceptionCode(ReqProException error)
	{
		int error_code; 
		// The COM flag on the service exception is the only thing that picks between the two
		// codes.
		if(error.isComException())	
			error_code = ReqProIntg_ERRORS.ReqPro_WS_Errors.COM_API_EXCEPTION;
		else			
			error_code = ReqProIntg_ERRORS.ReqPro_WS_Errors.UNKNOWN_EXCEPTION;
		return error_code;
	}
	
	public final String log(Throwable x) {
		// With a null message the logged text is the exception's own message; if that is also
		// null, nothing is logged and null is returned.
		return log(null, x);
	}
	
	/**
	 * Joins message and exception text with " - "; with no exception the suffix is the text
	 * "null". Logs only when the final message is non-empty.
	 */
	public final String log(String message, Throwable x) {
		String exMessage = null;
		if (x != null)
			exMessage = x.getMessage();
		
		// Example: log("loadObject failed", e) where e's message is "timeout" gives "loadObject
		// failed - timeout".
		if (message == null)
			message = exMessage;
		else
			message = message + " - " + exMessage;
		
		// An empty result, such as no message and an exception whose message is "", skips logging
		// but is still returned.
		if (message != null && message.length() > 0)

			logger.error(message,x);
		return message;
	}


	/**
	 * Uses the given URL and credentials directly rather than session values, and clears reqProWS
	 * afterward.
	 */
	public final ReqproObject[] getProjectsList(String username, String password, String url) throws RPMException {
		try {
			// A malformed url fails in new URL before any stub is built; the locator failing to
			// create the stub raises ServiceException.
			reqProWS = reqProWSLocator.getRequisiteProWebservice(new URL(url));
			LoadResult result = (LoadResult)reqProWS.getProjectsList(username, password);
		
			// Runs before the list is read, so a null or failed result becomes an RPMException
			// instead of a NullPointerException below.
			logAndFailOperation(result, "getProjectsList");
			
		    // Cleared only on the success path; when an exception is thrown, reqProWS keeps the
		    // stub built above.
		    reqProWS = null;
			ReqproObject[] reqproObject = result.getReqproObjectList();
			return reqproObject;
		} catch(MalformedURLException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.MALFORMED_URL_EXCEPTION);
		
		} catch(ServiceException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.CONNECTION_EXCEPTION);
		
		} catch (RemoteException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.REMOTE_EXCEPTION);
		}
	}

	
	/**
	 * Throws 500008 unless the session has a service, username, password and project path.
	 */
	public final boolean isElementFound(String sessionid, ReqproObject reqproObject) throws RPMException {
				
		// Must come first: it fills reqProWS, username, password and proj_path, which the lines
		// below use.
		getReqproSessionValues(sessionid);
				
		// A fresh project object per call carries only the path; nothing else from the session is
		// set on it.
		ReqproProject project = new ReqproProject();
		project.setProjPath(proj_path);
		
		try {
			boolean isElementFound = reqProWS.isElementFound(project, reqproObject, username, password);
			return isElementFound;
		
		} catch (ReqProException e) {
			log(e);
			throw new RPMException(getRPMExceptionCode(e));

		} catch (RemoteException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.REMOTE_EXCEPTION);
		}
	}

	public final int getRequirementsCount(String sessionid, ReqproObject reqProObject) throws RPMException {
		
		getReqproSessionValues(sessionid);

		ReqproProject project = new ReqproProject();
		project.setProjPath(proj_path);
		
		try {
			int requirementsCount = reqProWS.getRequirementsCount(project, reqProObject, username, password);
			return requirementsCount;
			
		} catch (ReqProException e) {
			log(e);
			throw new RPMException(getRPMExceptionCode(e));

		} catch (RemoteException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.REMOTE_EXCEPTION);
			
		}
	}


	/**
	 * Service errors reported in the result map through logAndFailOperation; transport errors
	 * become 500056.
	 */
	public final ReqproObject loadChildren(String sessionid, ReqproObject reqProObject, boolean isLoadComplete,	boolean isLoadRecursive) throws RPMException {

		getReqproSessionValues(sessionid);
		
		ReqproProject project = new ReqproProject();
		project.setProjPath(proj_path);
		
		try {
			
			// The service returns a general Result; the cast assumes it is a SingleResult, and a
			// null result passes the cast and is then rejected by logAndFailOperation.
			SingleResult result = (SingleResult)reqProWS.loadChildren(project, reqProObject, username, password, isLoadComplete, isLoadRecursive);
			
			logAndFailOperation(result, "loadChildren");
			
			ReqproObject returnObject = result.getReqproObject();
			return returnObject;
	
		} catch (RemoteException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.REMOTE_EXCEPTION);
		}
	}


	public final ReqproObject[] loadNextSibling(String sessionid, ReqproObject reqProObject, boolean isLoadComplete, boolean loadAllNextSiblings) throws RPMException{
		
		getReqproSessionValues(sessionid);
	
		ReqproProject project = new ReqproProject();
		project.setProjPath(proj_path);
		
		try {
			
			// The cast assumes a LoadResult, whose list holds one sibling or, with
			// loadAllNextSiblings, all of them.
			LoadResult result = (LoadResult)reqProWS.loadNextSibling(project, reqProObject, username, password, isLoadComplete, loadAllNextSiblings);

			logAndFailOperation(result, "loadNextSibling");

			ReqproObject[] returnObject = result.getReqproObjectList();
			return returnObject;

		} catch (RemoteException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.REMOTE_EXCEPTION);
		}
	}

	public final ReqproObject loadObject(String sessionid ,ReqproObject reqProObject, boolean isLoadComplete) throws RPMException {

		getReqproSessionValues(sessionid);
		
		ReqproProject project = new ReqproProject();
		project.setProjPath(proj_path);
		
		try {
			
			SingleResult result = (SingleResult)reqProWS.loadObject(project, reqProObject, username, password, isLoadComplete);
			
			logAndFailOperation(result, "loadObject");
                                                          
			ReqproObject returnObject = result.getReqproObject();
			return returnObject;
			
		} catch (RemoteException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.REMOTE_EXCEPTION);
		}
	}

	public final ReqproObject loadParent(String sessionid, ReqproObject reqproObject, boolean isLoadComplete, boolean isRecursive) throws RPMException {
		
		getReqproSessionValues(sessionid);
	    		
		ReqproProject project = new ReqproProject();
		project.setProjPath(proj_path);
		
		try {
			
			SingleResult result = (SingleResult)reqProWS.loadParent(project, reqproObject, username, password, isLoadComplete, isRecursive);

			logAndFailOperation(result, "loadParent");

			ReqproObject returnObject = result.getReqproObject();
			return returnObject;

		} catch (RemoteException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.REMOTE_EXCEPTION);
		}
	}
	
	/**
	 * Stores the new service and credentials in the session; later calls with this sessionid read
	 * them back through getReqproSessionValues.
	 */
	public final void setReqProProjectContext(String username, String password, String url, String projectPath, String sessionid) throws RPMException {
		try {
			// If building the stub fails, the method throws here and the session keeps whatever it
			// held before.
			reqProWS = reqProWSLocator.getRequisiteProWebservice(new URL(url));
		} catch (MalformedURLException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.MALFORMED_URL_EXCEPTION);

		} catch (ServiceException e) {
			log(e);
			throw new RPMException(ReqProIntg_ERRORS.ReqPro_WS_Errors.CONNECTION_EXCEPTION);
		}
		// Stores the url as well; the getters used by getReqproSessionValues read the stub,
		// credentials and path back, not the url.
		session.updateSession(sessionid, reqProWS, url, username, password, projectPath);		
	}
	
	private final void getReqproSessionValues(String sessionid) throws RPMException{
		
		// Each value is read separately by session id, so a session missing any one of them fails
		// the check below.
		reqProWS  = session.getReqproWS(sessionid);  
		username  = session.getReqproUsername(sessionid);
		password  = session.getReqproPassword(sessionid);
		proj_path = session.getReqproProjectPath(sessionid);

		// All four values must be present; a single null fails the whole call with 500008.
		if( reqProWS == null || username == null || password == null || proj_path == null){
			log("Integration session RequisitePro values are not set", null);
			throw new RPMException(ReqProIntg_ERRORS.INTG_SESSION_REQPRO_VALUES_NOT_SET);			
		}
	}
}
