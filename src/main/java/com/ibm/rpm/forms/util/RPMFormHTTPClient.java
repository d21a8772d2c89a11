package com.ibm.rpm.forms.util;

import com.ibm.rpm.forms.server.exception.RPMFormsException;

import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for HTTP calls. Subclasses supply the POST parameters, headers and body. The response
 * headers from the last call are kept for the getters.
 */
public abstract class RPMFormHTTPClient {

  private static Log logger = LogFactory.getLog(RPMFormHTTPClient.class);

  
  /**
   * URL of HTTP call to be made
   */
  protected String HTTPURL;

  /**
   * Request or query parameters of the HTTP Call
   */
  protected HashMap hash;

  /**
   * Request body content
   */
  protected byte[] requestContent = null;

  /**
   * POST or GET
   */
  protected String methodType;
  
  private Header[] headers;
  
  protected HashMap requestHeaders;

  public RPMFormHTTPClient() {
  }

  public Header[] getResponseHeaders() {
  	if (headers != null)
  		return headers;
  	else
  		return null;
  }
  
  /**
   * Header names are matched case-insensitively, as HTTP requires. Returns null before any call or
   * when no header matches.
   */
  public Header getResponseHeader(String headerName) {
  	if (headers != null) {
  		for (int i=0; i < headers.length; i++) {
  			Header header = headers[i];
  			if (header.getName().equalsIgnoreCase(headerName))
  				return header;
  		}
  		return null;
  	} else
  		return null;
  }
  
  public RPMFormHTTPClient(String restURL, HashMap hash, String methodType) {
    HTTPURL = restURL;
    this.hash = hash;
    this.methodType = methodType;
  }

  public HashMap getHash() {
    return hash;
  }

  public void setHash(HashMap hash) {
    this.hash = hash;
  }

  public String getMethodType() {
    return methodType;
  }

  public void setMethodType(String methodType) {
    this.methodType = methodType;
  }

  public String getHTTPURL() {
    return HTTPURL;
  }

  public void setHTTPURL(String restURL) {
    HTTPURL = restURL;
  }

  /**
   * Method to set any parameters needed for performing the HTTP method
   * here e.g specifies the method call should be retried for 3 times
   * @param method HttpMethodBase
   */
  private void setParams(HttpMethodBase method) {

    // Retries up to 3 times; the false flag means a request whose body was fully sent is not
    // retried.
    method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                                    new DefaultHttpMethodRetryHandler(3, false));
    method.getParams().setParameter(HttpMethodParams.PROTOCOL_VERSION,
                                    HttpVersion.HTTP_1_1);
  }

  /**
   * Prepares the Method to be used for HTTP call.
   * @return HttpMethodBase
   */
  private HttpMethodBase prepareMethod() {
    HttpMethodBase method = null;
    // Only spaces are escaped. The escaped URL replaces the stored one, so repeated calls reuse
    // it.
    HTTPURL = HTTPURL.replaceAll(" ", "%20");
    logger.info("Http method call to URL:" +HTTPURL );
    // The method name is compared case-insensitively. Any type other than POST or GET yields null,
    // and makeCall then returns null without a request.
    if (methodType.compareToIgnoreCase("POST")==0) {
      method = new PostMethod(HTTPURL);
      // Add form parameters
      addParameters((PostMethod)method);
      // Add headers
      addRequestHeaders((PostMethod)method);
      // Add request body
      addRequestContent((PostMethod)method);
    } else if (methodType.compareToIgnoreCase("GET")==0) {
      method = new GetMethod(HTTPURL);
      // For GET, the map becomes the query string. Subclass hooks are called only for POST.
      if(hash !=null) {
        NameValuePair[] nvp=RestUtils.hashToNameValuePair(hash);
        method.setQueryString(nvp);
      }
    }
    return method;
  }

  /**
   * Abstract method.Method to add or set the params once the method has been prepared
   * e.g for POST Method need to add request parameters by using PostMethod.addParameter
   * @param method PostMethod
   */

  protected abstract void addParameters(PostMethod method);

  /**
   * Abstract method. Method to add and set the request headers for the request.
   * @param method PostMethod
   */
  protected abstract void addRequestHeaders(PostMethod method);

  /**
   * Abstract method. Method to add the request body to the method
   * @param method PostMethod
   */
  protected abstract void addRequestContent(PostMethod method);


  /**
   * Main Method - calls prepareMethod to create relevant method of the type
   * if method created successfully makes the HTTP connection call
   * otherwise returns by null value
   * If HTTP Call unsuccessful throws an exception
   * @return byte[]
   * @throws RPMFormsException
   */
  public byte[] makeCall() throws RPMFormsException {
    byte[] result = null;
    // Create an instance of HttpClient.
    HttpClient client = new HttpClient();
    // Create a method.
    HttpMethodBase method = prepareMethod();
    if (method != null) {
      // Set retry handler and protocol version
      setParams(method);
      logger.info("Query String : " +method.getQueryString());
      // Execute the method.
      try {
        int statusCode = client.executeMethod(method);
        // Any status but 200 is an error, including other 2xx codes such as 204. The body is
        // logged and the status code travels in the exception.
        if (statusCode != HttpStatus.SC_OK) {
          logger.info("Method failed: " + method.getStatusLine());
          String doc =
              RestUtils.getResponseBodyAsString(method.getResponseBody());
          logger.info("Response body = \n" + doc);
          throw new RPMFormsException(I18nUtil.getMessage(
              "forms_errorMsg_870200") +
                                      method.getStatusLine(),statusCode);
        } else {
          result = method.getResponseBody();
        }
      } catch (HttpException e) {
        logger.error("HTTP Exception :" + e.getMessage(), e);
        throw new RPMFormsException(I18nUtil.getMessage("forms_errorMsg_870201") +
                                    e.getMessage(), e);
      } catch (IOException e) {
        logger.error("IO Exception :" + e.getMessage(), e);
        throw new RPMFormsException(I18nUtil.getMessage("forms_errorMsg_870202") +
                                    e.getMessage(), e);
      } finally {
        // Release the connection
        logger.info("Releasing the connection");
        // Headers are captured before the connection is released, so they stay readable after a
        // failed call too.
        headers = method.getResponseHeaders();
        method.releaseConnection();
      }
    }

    return result;
  }
}
