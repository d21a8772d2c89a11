/*
 * Forwards a stored-procedure request to a remote PjC metrics servlet over HTTP and returns the
 * reply as an RPMResult. callReceived builds the request URL from getBaseURL. getBaseURL reads
 * protocol, host, port, user and password either from a classpath properties file or from
 * environment variables, as ConfigReaderUtil selects. It then appends the procedure name as the
 * ACTION value and each name/value pair as a query parameter encoded by URLEncode. The reply body
 * is a serialized two-dimensional String array read through createResultStream, error rows are
 * normalized, and any failure is reported as an RPMException.
 */
package com.ibm.rpm.pjc;

import com.ibm.rpm.SPListener;
import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.servutil.ConfigReaderUtil;
import com.ibm.rpm.servutil.NameValue;
import com.ibm.rpm.servutil.NameValueList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PjCListener implements SPListener {
	/**
	 * Shared by all instances; debug output includes the request URL with its password masked, and
	 * any caught exception.
	 */
	static Log  logger = LogFactory.getLog(PjCListener.class);

    /**
     * Resource name looked up on the classpath by getBaseURLFromFile; the five keys below serve
     * both as property names in that file and as environment variable names.
     */
    final String sPjCConfig  = "PjCServer.ini";
    final String PJC_PROTOCOL = "PjCProtocol";
    final String PJC_HOST_NAME = "PjCHostName";
    final String PJC_PORT = "PjCPort";
    final String PJC_USERNAME = "PjCUsername";
    final String PJC_PASSWORD = "PjCPassword";
    private String mDSN;

	/**
	 * Picks the configuration source; if neither files nor environment is selected, it logs an
	 * error and returns an empty string, which callReceived still prefixes to the procedure name.
	 */
	public String getBaseURL() throws Exception {
        String url = "";
        if (ConfigReaderUtil.isConfigInFiles())
        	url = getBaseURLFromFile();
        else if (ConfigReaderUtil.isConfigInEnvironment())
        	url = getBaseURLFromEnvironment();
        else
        	logger.error("The environmnent variable ConfigurationSource is not defined correctly. It must have one of the values: files or environment.");
        return url;
    }

	public String getBaseURLFromFile() throws Exception {

		// A null class loader means the bootstrap loader, so the lookup falls back to the system
		// class loader.
		ClassLoader cl = getClass().getClassLoader();
		InputStream in;
	        
	        if(cl != null) {
	          in =  cl.getResourceAsStream(sPjCConfig);
	        }
	        else {
	          in =  ClassLoader.getSystemResourceAsStream(sPjCConfig);
	        }
	        Properties properties = new Properties();
	        // A missing resource leaves the properties empty instead of failing; an unset host,
	        // user or password then appears as the text null in the URL.
	        if(in != null) {
	          properties.load(in);
	          in.close();
	        }
		String PjCProtocol = properties.getProperty(PJC_PROTOCOL);
		String PjCHostName = properties.getProperty(PJC_HOST_NAME);
		String PjCPort = properties.getProperty(PJC_PORT);
		String PjCUsername = properties.getProperty(PJC_USERNAME);
		String PjCPassword = properties.getProperty(PJC_PASSWORD);

		if (PjCProtocol == null) PjCProtocol = "http";
		if (PjCPort == null) PjCPort = "80";
		
        // The URL ends in ACTION= so that callReceived can append the procedure name directly.
        return PjCProtocol + "://" + PjCHostName + ":" + PjCPort +
        		"/projectconsole/main" + "?USE_CASE=metricsservice" + 
        		"&USER="  + PjCUsername + "&PASSWORD=" + PjCPassword + 
        		"&ACTION=";
    }
	

	/**
	 * Same URL shape and defaults as the file variant, but the values come from ConfigReaderUtil
	 * environment lookups.
	 */
	public String getBaseURLFromEnvironment() throws Exception {        
		String PjCProtocol = ConfigReaderUtil.readEnvironmentVariableString(PJC_PROTOCOL);
		String PjCHostName = ConfigReaderUtil.readEnvironmentVariableString(PJC_HOST_NAME);
		String PjCPort = ConfigReaderUtil.readEnvironmentVariableString(PJC_PORT);
		String PjCUsername = ConfigReaderUtil.readEnvironmentVariableString(PJC_USERNAME);
		String PjCPassword = ConfigReaderUtil.readEnvironmentVariableString(PJC_PASSWORD);
		
		if (PjCProtocol == null) PjCProtocol = "http";
		if (PjCPort == null) PjCPort = "80";
		
        return PjCProtocol + "://" + PjCHostName + ":" + PjCPort +
        		"/projectconsole/main" + "?USE_CASE=metricsservice" + 
        		"&USER="  + PjCUsername + "&PASSWORD=" + PjCPassword + 
        		"&ACTION=";
    }

	
    public RPMResult callReceived(RPMSPRequest spcall) throws RPMException {
	   String URLRequest;
	   String[][] mSzResSet;

	   try {
         URLRequest = getBaseURL() + spcall.getProcName();
         NameValueList spNameValueList = spcall.getNameValues();

         for (int i = 0; i < spNameValueList.size(); i++)
         {
            NameValue iNameValue = spNameValueList.get(i);
            String iValue = iNameValue.getValue();
            // a first value starting with '%' is not passed on to PjC
            if (i != 0 || iValue == null || iValue.length() == 0 || iValue.charAt(0) != '%')
            {
                // Example: the pairs (A,%x) and (B,1 2) yield only &B=1%202, but the same %x in
                // second position would be sent as &A=%25x; a null value sends the name with an
                // empty value.
                URLRequest += "&" + iNameValue.getName() + "=";
                if (iValue != null)
                    URLRequest += URLEncode(iValue);
            }
         }
         
         URL rpmPjCServlet = new URL(URLRequest);
         URLConnection servletConnection = rpmPjCServlet.openConnection();
         // POST is set only for HTTP connections; the parameters still travel in the query string,
         // and nothing is written to the output stream here.
         if (servletConnection instanceof HttpURLConnection)
            ((HttpURLConnection)servletConnection).setRequestMethod("POST");
         servletConnection.setDoInput(true);
         servletConnection.setDoOutput(true);
         servletConnection.setUseCaches(false);
         servletConnection.setRequestProperty("Content-Type", "application/octet-stream");
         // The regex replaces everything after PASSWORD= up to the next & so that the logged URL
         // hides the password value.
         logger.debug(URLRequest.replaceAll("&PASSWORD=[^&]*", "&PASSWORD=*****"));

         // Getting the input stream sends the request, and a connection failure throws here, which
         // the outer catch turns into an RPMException.
         InputStream in =
            servletConnection.getInputStream();
         try {
            // The stream is closed in finally even when deserialization or the cast fails.
            ObjectInputStream objStream = createResultStream(in);
            mSzResSet = (String[][])objStream.readObject();
         } finally {
            in.close();
         }
         // An empty result is logged but still returned.
         if (mSzResSet.length==0)
             logger.debug("Unable to complete PjC call, zero length result set returned from PjC");
         if ( mSzResSet.length > 1)
         {
             // Rows are inspected only when there are at least two; a reply counts as an error
             // when row 0, column 0 reads ERROR, with the code expected in row 1, column 0.
             if (mSzResSet[0][0].equalsIgnoreCase("ERROR"))
             {
                 logger.debug("PjC Metrics Service result set:");
                 if (mSzResSet[0].length > 1)
                     logger.debug(mSzResSet[0][0] + "," + mSzResSet[0][1]);
                 if (mSzResSet[1].length > 1)
                     logger.debug(mSzResSet[1][0] + "," + mSzResSet[1][1]);

                try
                {
                    // Only validates the code; the parsed number is discarded.
                    Integer.parseInt(mSzResSet[1][0]);
                }
                catch (Exception e)
                {
                    logger.error( "PjC Call returned an invalid error code.  Setting the error code to 100023 and the error string to " + mSzResSet[1][0] );
                    // A non-numeric code becomes the message and the code is replaced, so a row 1
                    // of ["Timeout", x] becomes ["100023", "Timeout"].
                    mSzResSet[1][1] =  "" + mSzResSet[1][0];
                    mSzResSet[1][0] =  "100023";
                }

             } else
             {
                 logger.debug( "PjC Metrics Service result set contains " + mSzResSet.length + " rows and " + mSzResSet[0].length + " columns" );
                 logger.debug( "PjC Metrics Service result set[0][0]: " + mSzResSet[0][0]);
                 if (mSzResSet.length>1)
                    logger.debug( "PjC Result set[1][0]: " + mSzResSet[1][0]);
             }
         }
         // Carries the caller's action and broker type, with the array as received or as
         // normalized above.
         return new RPMResult(spcall.getAction(),mSzResSet,spcall.getBrokerType());
      } catch (Exception e) {
    	 // Every failure, including a class rejected by createResultStream, is logged at debug and
    	 // reported only as PJC_COMMUNICATION_ERROR without the original exception.
    	 logger.debug("Unable to complete PjC call: " + e.getMessage(), e);
    	 throw new RPMException(ERRORS.PJC_COMMUNICATION_ERROR);
      }
   }

    /**
     * Returns a stream whose resolveClass refuses any class other than String, String[] and
     * String[][], throwing InvalidClassException before such an object is created.
     */
    private static ObjectInputStream createResultStream(InputStream in) throws IOException
    {
        return new ObjectInputStream(in) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                String name = desc.getName();
                if (!"[[Ljava.lang.String;".equals(name)
                        && !"[Ljava.lang.String;".equals(name)
                        && !"java.lang.String".equals(name))
                    throw new InvalidClassException(name, "Unexpected class in PjC result set");
                return super.resolveClass(desc);
            }
        };
    }

    public void setDSN(String dsn)
    {
        mDSN=dsn;
    }

    public String getDSN()
    {
        return mDSN;
    }

    /**
     * Percent-escapes a fixed set of reserved and unsafe characters; other characters, including
     * letters and non-ASCII text, pass through unchanged, and null returns null.
     */
    public String URLEncode(String Value)
    {
        if (Value != null)
        {
            // The % sign must be escaped first: done later, the %20 produced for a space would
            // become %2520; for example, "a b%" gives "a%20b%25".
            Value = Value.replaceAll("%", "%25");
            Value = Value.replaceAll(" ", "%20");
            Value = Value.replaceAll(",", "%2C");
            Value = Value.replaceAll("\"", "%22");
            // Characters with regex meaning are escaped in the pattern; the replacement strings
            // contain no $ or backslash, so they are taken literally.
            Value = Value.replaceAll("\\<", "%3C");
            Value = Value.replaceAll("\\>", "%3E");
            Value = Value.replaceAll("#", "%23");
            Value = Value.replaceAll("\\{", "%7B");
            Value = Value.replaceAll("\\}", "%7D");
            Value = Value.replaceAll("\\|", "%7C");
            Value = Value.replaceAll("\\\\", "%5C");
            Value = Value.replaceAll("\\^", "%5E");
            Value = Value.replaceAll("~", "%7E");
            Value = Value.replaceAll("\\[", "%5B");
            Value = Value.replaceAll("\\]", "%5D");
            Value = Value.replaceAll("`", "%60");
            Value = Value.replaceAll("\\$", "%24");
            Value = Value.replaceAll("&", "%26");
            Value = Value.replaceAll("\\+", "%2B");
            Value = Value.replaceAll("/", "%2F");
            Value = Value.replaceAll(":", "%3A");
            Value = Value.replaceAll(";", "%3B");
            Value = Value.replaceAll("=", "%3D");
            Value = Value.replaceAll("\\?", "%3F");
            Value = Value.replaceAll("@", "%40");
        }
        return Value;
    }
}
