package com.ibm.rpm.forms.util;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletResponse;

public class RPMFormHTTPServer {

  public RPMFormHTTPServer() {
  }
  
  /**
   * Sends each of the headers as a FormConstants.RESPONSE_HEADER_ERROR response header and the
   * object, when not null, Java-serialized in the body (gzipped, with Content-Encoding gzip, when
   * asked). Returns 0 when sent, -1 when the response could not be written.
   */
  public static int sendObject(HttpServletResponse response, Object object, String[] headers, boolean gzip) {
  	int rc = -1;
  	response.setContentType("application/octet-stream");
  	if (headers != null) {
  		for (int i = 0; i < headers.length; i++)
  			response.addHeader(FormConstants.RESPONSE_HEADER_ERROR, headers[i]);
  	}
  	try {
  		if (object != null) {
  			OutputStream os = response.getOutputStream();
  			if (gzip) {
  				response.setHeader("Content-Encoding", "gzip");
  				os = new GZIPOutputStream(os);
  			}
  			ObjectOutputStream oos = new ObjectOutputStream(os);
  			oos.writeObject(object);
  			oos.close();
  		}
  		rc = 0;
  	} catch (IOException e) {
  		// the client has gone; nothing more can be sent
  	}
	
  	return rc;
  }
}
