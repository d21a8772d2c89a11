package com.ibm.rpm.offline;

import com.ibm.rpm.comm.RPMBLOBRequest;
import com.ibm.rpm.comm.RPMBLOBResult;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.forms.server.container.FormProcessingResult;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.controllers.excel.FormGenerationController;
import com.ibm.rpm.forms.server.controllers.excel.FormProcessingController;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.servutil.NameValueList;
import com.ibm.rpm.servutil.SerialStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OfflineRequestProcessor{

  private static final Log logger = LogFactory.getLog(OfflineRequestProcessor.class);

  public OfflineRequestProcessor() throws Exception {
    initializeAction();
  }

  private void initializeAction() throws Exception {
  }

  protected final Log getLogger() {
    return this.logger;
  }

  protected final String logError(Throwable x) {
    return logError(null, x);
  }

  /**
   * Joins the two messages with " - ". A null exception message shows as "null": "Upload" with
   * such an exception gives "Upload - null". Logs only a non-empty result, and returns the result
   * either way.
   */
  protected final String logError(String message, Throwable x) {
    String exMessage = null;

    if (x != null) {
      exMessage = x.getMessage();
    }

    if (message == null) {
      message = exMessage;
    }
    else {
      message = message + " - " + exMessage;
    }

    if (message != null && message.length() > 0) {
      logger.error(message, x);
    }
    return message;
  }

  /**
   * This method deal with the function call from the client and dispatch them to corresponding
   * classes according to the function type
   */
  public RPMResult processRequest(int action, NameValueList nvList, RPMSPRequest spcall) throws RPMException {
    RPMResult result = null;

    // Integer.parseInt throws NumberFormatException for null too, so a missing function type and a
    // non-numeric one both end as INVALID_FUNCTION_CODE.
    String function_type_value = nvList.get(Offline_DEFINES.PARAMETER_NAME.FUNCTION_TYPE);
    int function_type = -1;
    try{
     function_type = Integer.parseInt(function_type_value);
     logger.debug("OFFLINE FUNCTION CODE: " + function_type);
   }
   catch (NumberFormatException e){
     logError(e);
     throw new RPMException(Offline_ERRORS.INVALID_FUNCTION_CODE); 
   }

    // Determine the action to call
     switch (function_type){
     case Offline_DEFINES.FUNCTION_TYPE.UPLOAD_FORM:
       result = uploadOfflineForm(action,nvList,spcall);
       break;
     case Offline_DEFINES.FUNCTION_TYPE.DOWNLOAD_FORM:
       result = downloadOfflineForm(action,nvList,spcall);
       break;
     default:
       throw new RPMException(Offline_ERRORS.INVALID_FUNCTION_CODE);
   }
    return result;
  }

  /**
 * This method generates the requested form and returns its content to the client as a blob
 */
private RPMResult downloadOfflineForm(int action, NameValueList nvList, RPMSPRequest spcall) throws RPMException  {
    
    // get form ID
    String formId  = nvList.get(Offline_DEFINES.PARAMETER_NAME.FORM_ID);
     // Only the form ID is required. The other parameters may be null and are passed on as they
     // are.
     if (formId == null) {
        throw new RPMException(Offline_ERRORS.INVALID_PARAMS);
     }
    
    // get the isNew flag
    String isNewStr = nvList.get(Offline_DEFINES.PARAMETER_NAME.IS_NEW);
    boolean isNew = false;
    if (isNewStr != null) {
      // Only "true", in any case, marks the form as new. generateForm receives the negation.
      isNew= isNewStr.equalsIgnoreCase("true");
    }
       
    //Get the download mime type
    String mimeType = nvList.get(Offline_DEFINES.PARAMETER_NAME.MIME_TYPE);
    
    // get the list of selected IDs
    String objId = nvList.get(Offline_DEFINES.PARAMETER_NAME.OBJECT_ID);
    
    // Get the resource ID for the resource performing the download    
    String resourceId = nvList.get(Offline_DEFINES.PARAMETER_NAME.RESOURCE_ID);
    
    // Get the username for the resource performing the download    
    String username = nvList.get(Offline_DEFINES.PARAMETER_NAME.RESOURCE_USERNAME);
    
    // Get the password for the resource performing the download    
    String password = nvList.get(Offline_DEFINES.PARAMETER_NAME.RESOURCE_PASSWORD);
    
    // Get the current resource ID. This is who the form is being generated for    
    String forWhomId = nvList.get(Offline_DEFINES.PARAMETER_NAME.DOWNLOAD_FOR_WHOM_ID);
    
    logger.debug( "Arguments : ");
    logger.debug( "formId = " + formId ); 
    logger.debug( "isNew = " + isNewStr );
    logger.debug( "mimeType = " + mimeType );
    logger.debug( "objId = " + objId );
    logger.debug( "resourceId = " + resourceId );
    // The password and the for-whom ID are kept out of these debug lines.
    logger.debug( "username = " + username);
    
    // Build the resource from the resource ID
    RPMResource whoResource = new RPMResource (resourceId, username, null, null, null);
    RPMResource forWhomResource = new RPMResource (forWhomId, null, null, null, null);    
   
    FormGenerationController formGenerationController = null;
    HashMap result= null;
// generate the form
    try {
      formGenerationController = new FormGenerationController();
      result = formGenerationController.generateForm(!isNew, objId, formId, whoResource, forWhomResource, password);
    } catch (ProcessingException e) {
        logger.error( e.getMessage(), e);
        throw new RPMException(Offline_ERRORS.Offline_Processing_Errors.DOWNLOAD_PROCESSING_EXCEPTION);
    }
    
    // get a blob request 
    RPMBLOBRequest blogReq = (RPMBLOBRequest) spcall;
    
    // return the blob request to the client
    SerialStream ss=(SerialStream) null;
    Vector v = new Vector(1,5);
	// The generated bytes are read from the "fileContent" entry of the generator's result map.
	byte []data =(byte []) result.get("fileContent");//get file content
	ByteArrayInputStream bais=new ByteArrayInputStream(data);
	ss= new SerialStream(bais);//make a new ss object taking byte[] through a i/p stream
	
	try{
      if (ss.getInput() != null)
        ss.save(); // write to temp file if necessary
	}catch (IOException e) {
        logger.error( e.getMessage(),e );
        throw new RPMException( "[ERROR] [SEVERITY 1]  Error has occured:-IOException:" + e.getMessage());
    }
	v.addElement(ss);
	
	// The result carries exactly one stream, the generated file.
	SerialStream [] as = new SerialStream[v.size()];
    v.copyInto(as);
     // copy the vector back to the as
     
    // create a RPMBLOBResult
    RPMBLOBResult res = new RPMBLOBResult(blogReq.getAction(), blogReq.getBrokerType(), as);
    
	return res;
}

  /**
   * this method takes the uploaded blob from the client, passes it to the form processor and returns
   * the resulting messages as a two-dimensional array to the client
   */
  private RPMResult uploadOfflineForm(int action, NameValueList nvList, RPMSPRequest spcall) throws RPMException{
 
    RPMResult result = null;

    // determine the download mime type
    String mimeType =  nvList.get( Offline_DEFINES.PARAMETER_NAME.MIME_TYPE);
     // the upload is always treated as a zip archive
     mimeType = "application/zip";

    // get the user who download the template
    String resourceID =  nvList.get( Offline_DEFINES.PARAMETER_NAME.RESOURCE_ID);

    // spcall must be an RPMBLOBRequest, otherwise this cast throws ClassCastException.
    RPMBLOBRequest blogReq=(RPMBLOBRequest)spcall;
 
    SerialStream ssHandler = blogReq.getSerialStream();
    if (ssHandler == null) {
      logger.error( " [ERROR] [SEVERITY 1] Error has occured: BLOB handler is null");
      throw new RPMException("[" + (new Date()) + "] [ERROR] [SEVERITY 1] Error has occured: BLOB handler is null");
    }
    try {  // To ensure the stream is closed properly
      InputStream instr;
      int length;
      try {
        length = ssHandler.length();
        String[][] catalogs = (String[][]) null;
        // An empty blob skips form processing, and the result then carries null catalogs.
        if (length > 0) {
          byte buf[] = new byte[length];
          instr = ssHandler.getInputStream();
          int count = 0;
          int n;
          // read may return fewer bytes than asked, so the loop runs until length bytes arrive or
          // the stream ends. For example, a length of 10 may come in as 6 and then 4.
          while (count < length && (n = instr.read(buf, count, length - count)) != -1) {
            count += n;
          }
          instr.close();
          // A short stream is only logged. The unread tail of buf stays zero and is still
          // processed.
          if (count == 0) logger.debug("\nEmpty Stream\n");
          if (count < length) logger.debug("\nIncomplete Stream:" + count + "\n");
          FormProcessingController formProcessingController = new FormProcessingController();
          // mimeType is always "application/zip" here, whatever the client sent.
          ArrayList resultMessages = formProcessingController.processForm(buf, mimeType, resourceID);
          catalogs = FormProcessingResult.toStringArray(resultMessages);
        }
        // Uses the action argument and broker type 0, not the values carried by the request.
        result = new RPMResult(action, catalogs, 0);

        if(result == null)
        {
          result = new RPMResult(blogReq.getAction(), (String[][])null, blogReq.getBrokerType());
        }
      } catch (IOException e) {
        logger.error(e.getMessage(), e);
        throw new RPMException( "[ERROR] [SEVERITY 1]  Error has occured: Can't retrive blob:" + e.getMessage());
      }
    } finally {
      // The handler is closed whether processing succeeded or threw.
      ssHandler.close(); // Ensure we close the handler
      ssHandler = null;
    }

    return result;
  }
}
