/*
 * Sends HTTP requests through the inherited client and wraps each outcome in a RestOutput.
 * makeRestCall parses the response into a DOM and reads error and warning counts from it.
 * makeRestLoadDocumentCall and makeRestSaveDocumentCall keep the response as raw bytes; the save
 * call first stores a request body and headers on the instance. An RPMFormsException from any of
 * the three calls is logged and stored on the returned RestOutput, not thrown. The protected hooks
 * copy the stored parameters, headers and body onto a PostMethod.
 */
package com.ibm.rpm.forms.server.dataAccess;

import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.I18nUtil;
import com.ibm.rpm.forms.util.RPMFormHTTPClient;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Request state lives in fields inherited from RPMFormHTTPClient (hash, requestContent,
 * requestHeaders), and a value set for one save call stays on the instance for later calls.
 */
class RestCall extends RPMFormHTTPClient
{
    
    private static Log logger = LogFactory.getLog(RestCall.class);
    
    public RestCall(String RestURL, HashMap hash, String httpMethod)
    {
       super(RestURL, hash, httpMethod);
    }
    
    /**
     * Extracts the DomPath of the XML response
     * @return RestOutput
     */
    
    public RestOutput makeRestCall() {
        
        // Stays null when makeHttpCall yields no DOM, so callers can get null back as well as a
        // RestOutput.
        RestOutput restOutput = null;
        
        try {
            DOMXPath domPath = this.makeHttpCall();
            if(domPath != null) {
                // The counts come from attributes on the root ResultSet element. An empty value
                // leaves a count at 0: errorsCount="3" with no warningsCount gives 3 errors and 0
                // warnings.
                String errorQuery = "/ResultSet/@errorsCount";
                String warningQuery = "/ResultSet/@warningsCount";
                int errorsCount = 0;
                int warningsCount = 0;
                if(!domPath.getValue(errorQuery).equals(""))
                    errorsCount = Integer.parseInt(domPath.getValue(errorQuery));
                if(!domPath.getValue(warningQuery).equals(""))
                    warningsCount = Integer.parseInt(domPath.getValue(warningQuery));
                restOutput = new RestOutput(domPath, errorsCount, warningsCount);
            }
        } catch (RPMFormsException e) {
            logger.error(e);
            // The failure is returned, not thrown: this output has no DOM, zero counts and the
            // exception, so hasExceptions() reports it.
            restOutput = new RestOutput();
            restOutput.setException(e);           
        }      
        
        return restOutput;
    }
    
    
    
    /**
    * Extracts the rawData from the http call 
    * @return RestOutput
    */
    
    public RestOutput makeRestLoadDocumentCall() {
       
       RestOutput restOutput = null;
        
       try {
           byte[] response = this.makeCall();
           if(response != null) {
               restOutput = new RestOutput(response,0, 0);
           }
       } catch (RPMFormsException e) {
           logger.error(e);
           // Error code 204 counts as an empty document, not a failure: the result has null raw
           // data and no exception.
           if(e.getErrorCode() == 204)
               restOutput = new RestOutput((byte[])null, 0, 0);
           else {
               restOutput = new RestOutput();
               restOutput.setException(e);        
           }
       } 
   
       return restOutput;
   }
    
    /**
    * Extracts the rawData from the http call 
    * @param fileContent
    * @param headers
    * @return RestOutput
    */
    
    public RestOutput makeRestSaveDocumentCall(byte[] fileContent, HashMap headers){
        RestOutput restOutput = null;
        try {
            // Null arguments leave any earlier content or headers on this instance unchanged;
            // addRequestContent and addRequestHeaders read these fields.
            if(fileContent != null)
                this.requestContent = fileContent;
            if(headers != null)
                this.requestHeaders = headers;
            byte[] response = this.makeCall();
            if(response != null) {
                restOutput = new RestOutput(response,0, 0);
            }
        } catch (RPMFormsException e) {
            logger.error(e);
            restOutput = new RestOutput();
            restOutput.setException(e);        
        }
        
        return restOutput;
    }
    
    /**
     * @return DOMXPath
     * @throws RPMFormsException
     */
    private DOMXPath makeHttpCall()
        throws RPMFormsException
    {
        DOMXPath dom = null;
        // Timing starts before the request, so the logged time covers both the network call and
        // the DOM parsing.
        long startTime = System.currentTimeMillis();
        byte[] response = this.makeCall();
        if (response != null)
        {
            // Only a Content-Type containing "text/javascript" is parsed; any other type raises an
            // RPMFormsException, which makeRestCall turns into a failed RestOutput.
            if (this.getResponseHeader("Content-Type").getValue().indexOf("text/javascript") != -1)
            {
                //retrieving the documents
                ByteArrayInputStream bais = new ByteArrayInputStream(response);
                dom = RestUtils.prepareDomPath(bais);
                logger.debug("Time taken for above call:"
                    + (System.currentTimeMillis() - startTime));
            }
            else
            {
                logger
                    .debug("response content type = "
                        + this.getResponseHeader("Content-Type"));
                throw new RPMFormsException(I18nUtil
                    .getMessage("forms_errorMsg_870081"));
            }
        }
        else
        {
            // A null response is an error here, while makeRestLoadDocumentCall and
            // makeRestSaveDocumentCall just return null for it.
            throw new RPMFormsException(I18nUtil
                .getMessage("forms_errorMsg_870082"));
        }
        return dom;
    }
    
    /**
     * Adds parameters to POST request made by the embedded HTTPClient.
     * @param postMethod
     */
    protected void addParameters(PostMethod postMethod)
    {
        if (this.hash != null)
        {
            // Each value is URL-encoded as UTF-8 before it is added, so "a b&c" is sent as
            // "a+b%26c".
            NameValuePair[] nvp = RestUtils.hashToNameValuePair(this.hash);
            for (int i = 0; i < nvp.length; i++)
            {
                String valString = nvp[i].getValue();
                try
                {
                    valString = URLEncoder.encode(valString, "UTF-8");
                    nvp[i].setValue(valString);
                }
                catch (UnsupportedEncodingException e)
                {
                    // UTF-8 is a standard charset every JVM supports, so in practice this branch
                    // is not reached; if it were, the value would be sent unencoded.
                    logger.info("Error in encoding param " + nvp[i].getName()
                        + " having value " + valString);
                }
            }
            postMethod.addParameters(nvp);
        }
    }
    
    /**
     * Adds request Headers to POST request made by the embedded HTTPClient.
     * @param postMethod
     */
    protected void addRequestHeaders(PostMethod postMethod)
    {
        if (this.requestHeaders != null)
        {
            Iterator itr = requestHeaders.keySet().iterator();
            while (itr.hasNext())
            {
                Object key = itr.next();
                // Keys and values must be Strings; any other type makes the cast throw
                // ClassCastException.
                postMethod.addRequestHeader((String) key, (String) requestHeaders.get(key));
            }
        }
    }

    /**
     * Adds the Request Content ( the files to be saved) to the request
     * @param postMethod
     */
    protected void addRequestContent(PostMethod postMethod)
    {
        // The whole stored byte array becomes the request body.
        if (this.requestContent != null)
            postMethod.setRequestEntity(new ByteArrayRequestEntity(requestContent));
    }
    
}
