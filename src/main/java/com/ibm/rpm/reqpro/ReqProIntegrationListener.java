/*
 * Receives stored-procedure requests and hands the action code, the name/value list and the
 * session id to a ReqProIntegrationRequestProcessor, returning its result unchanged. One processor
 * is created in the constructor and reused for every call.
 */
package com.ibm.rpm.reqpro;

import com.ibm.rpm.SPListener;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.servutil.NameValueList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqProIntegrationListener implements SPListener {
	
	 private static final Log logger = LogFactory.getLog(ReqProIntegrationListener.class);
	
  private ReqProIntegrationRequestProcessor reqProIntegrationRequestProcessor = null;
  private String dsn=null;
 
  
  /**
   * Propagates whatever the processor's constructor throws, so a listener is never built without a
   * processor.
   */
  public ReqProIntegrationListener() throws Exception{
    super();
    reqProIntegrationRequestProcessor = new ReqProIntegrationRequestProcessor();
	 
  }
 
  public RPMResult callReceived(RPMSPRequest spcall) throws RPMException {

	   RPMResult result = null;

	   try {
		   int action = spcall.getAction();
		   
		   NameValueList nvList = spcall.getNameValues();
		   
		 	result = reqProIntegrationRequestProcessor.processRequest(action, nvList, spcall.getSessionid());
		   
		    return result;
		    
	   } catch (RPMException e) {
		   // An RPMException from the processor is logged at debug, its stack trace is printed,
		   // and it is rethrown unchanged; other exceptions are not caught here.
		   logger.debug("Unable to complete ReqPro call: " + e.getMessage());
		   e.printStackTrace();
		   throw e;
	   }
	} 
  
   public void setDSN(String dsn)
   {
       this.dsn=dsn;
   }

   public String getDSN()
   {
	   return dsn;
   }
}
