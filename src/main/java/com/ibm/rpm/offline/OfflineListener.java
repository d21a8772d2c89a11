package com.ibm.rpm.offline;

import com.ibm.rpm.SPListener;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.servutil.NameValueList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands each offline call from RPM to one OfflineRequestProcessor built with the listener.
 */
public class OfflineListener implements SPListener
{
	private final static Log logger = LogFactory.getLog(OfflineListener.class);
  private OfflineRequestProcessor offlineRequestProcessor = null;
  
  /**
   * Only stored and returned here; nothing in this class reads it.
   */
  private String dsn = null;
	
	
	/**
	 * This method is called by RPM when Offline calls from client is received.
	 * 
	 * @see com.ibm.rpm.SPListener#callReceived(com.ibm.rpm.comm.RPMSPRequest)
	 */
	public RPMResult callReceived(RPMSPRequest spcall) throws RPMException
	{
    RPMResult result = null;
    try
    {
      //do some assignments
      //the RPM listener is sending us the action for the command
      int action = spcall.getAction();
      //the RPM listener is sending us the params associated with the actions
      NameValueList nvList = spcall.getNameValues();
      // Call the function to process the request
      result = offlineRequestProcessor.processRequest(action, nvList, spcall);
    }
    catch (RPMException e)
    {
    	// Only RPMException is logged and rethrown unchanged, so the caller still sees it. Other
    	// exceptions pass through unlogged.
    	logger.debug("Unable to complete Offline call: " + e.getMessage());
      e.printStackTrace();
      throw e;
    }
    return result;
	}
	
	public OfflineListener () throws Exception {
    // A failure here propagates, so no listener exists without a processor.
    offlineRequestProcessor = new OfflineRequestProcessor ();
	}
	
  public void setDSN (String dsn) {
    this.dsn = dsn;
  }
  
  public String getDSN () {
    return this.dsn;
  }
}
