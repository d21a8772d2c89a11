package com.ibm.rpm.forms.util;

import javax.servlet.http.HttpServletResponse;

public class RPMFormHTTPServer {

  public RPMFormHTTPServer() {
  }
  
  /**
   * Always returns -1. None of the arguments are used.
   */
  public static int sendObject(HttpServletResponse response, Object object, String[] headers, boolean gzip) {
  	int rc = -1;
	
  	return rc;
  }
}
