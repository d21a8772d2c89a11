package com.ibm.rpm.comm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Prints SP request and its parameters. Used for debugging.
 */
public class RequestPrinter extends RPMSPRequest
{

  /** Logger for logging */
  static Log logger = LogFactory.getLog(RequestPrinter.class);

  /**
   * Constructor
   *@param action Action id
   *@param id Business object unique id
   *@param procName Procedure name
   */
  public RequestPrinter(int action, String id, String procName)
  {
  	super(action, id, procName);
  }
  
  /**
   * Print procedure call info 
   */
  public void print()
  {
    logger.debug("{Call " + getProcName() + "(");
 
    // Only the parameter values are logged, each as a separate debug line, not their names.
    for (int i = 0; i < nvList.size(); i++) {
      if (i != 0) logger.debug(",");
    
      logger.debug(nvList.get(i).getValue());
    }
    
    logger.debug(")");
  }
  
} // RequestPrinter
