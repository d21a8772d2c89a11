package com.ibm.rpm.rpmservlets;

import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servutil.URLCodec;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utilities class
 *
 * Misc. methods for handling data and propogating information to the client
 */
public class Utilities {
    static Log logger = LogFactory.getLog(Utilities.class);

    public static final boolean TRACE_ON = false;
    public static String SP_LOGON_SECURITY = "SP_LOGON_SECURITY";
    public static String SP_LOGON = "SP_LOGON";

    /**
     * This marker and the blob delimiters below are wire tokens shared with the client, and both
     * sides must match them exactly.
     */
    public static final String errorDelayedToken = "#error-delayed#";

    // Blob transmission
    public static String startOfBlobsBlockDelim = "st#blobs#";
    public static String endOfBlobsBlockDelim = "fn#blobs#";
    public static String startOfBlobDelim = "st#blob#";
    public static String endOfBlobDelim = "fn#blob#";

 public static final String CLIENT_PROPERTIES_FILE = "client.properties";
 public static final String CLIENT_BUILD = "client.build";
 public static final String CLIENT_VERSION = "client.version";

 public static final String CLIENT_BUILD_NUMBER = "CLIENT_BUILD_NUMBER";
 public static final String CLIENT_VERSION_NUMBER = "CLIENT_VERSION_NUMBER";
 public static final String SERVER_VERSION = "SERVER_VERSION";
 /**
  * This is the target length for timestamp strings in the yyyy-mm-dd hh:mm:ss.ffffff form, which
  * has six fractional digits.
  */
 public static final int ORACLE_TIMESTAMP_LENGTH = 26;

 private static Properties recommendedClientBuildProperties = new Properties();

 /**
  * Extract a string value from the current row of the ResultSet that belongs to the Query through the field name
  */
 public static String getStringValue(Query query, String columnName) throws RPMException {
     try {
         // A SQL NULL becomes "", so callers cannot tell NULL apart from an empty or all-blank
         // column. Surrounding whitespace is always removed.
         String value =  query.getResultSet().getString(columnName);

         if(value == null) {
            return "";
         }
         return value.trim();
     } catch (SQLException e) {
       if (query.getQueryStr() != null) {
         logger.error("[" + query.getQueryStr() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getStringValue()(1) Error:" + e.getErrorCode() + ":" + e.toString());
       } else {
         logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getStringValue() (1) Error:" + e.getErrorCode() + ":" + e.toString());
       }
         logger.error("Error getting value", e);
         // Only the vendor error code is carried in the RPMException. The SQLException message and
         // stack trace go to the log alone.
         throw new RPMException(e.getErrorCode());
     }
 }

 /**
  * Extract a string value from the current row of the ResultSet that belongs to the Query through the column number
  */
 public static String getStringValue(Query query, int columnID) throws RPMException {
     try {
         String value = query.getResultSet().getString(columnID);

         if(value == null) {
            return "";
         }
         return value.trim();
     } catch (SQLException e) {
       if (query.getQueryStr() != null) {
         logger.error("[" + query.getQueryStr() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getStringValue()(2) Error:" + e.getErrorCode() + ":" + e.toString());
       } else {
         logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getStringValue() (2) Error:" + e.getErrorCode() + ":" + e.toString());
       }
         logger.error("Error getting value", e);
         throw new RPMException(e.getErrorCode());
     }
 }

 /**
  * Extract a timestamp value from the current row of the ResultSet that belongs to the Query through the column number
  */
 public static String getTimestampString(Query query, int columnID) {
     String return_date = "";
     try {
         Timestamp value = query.getResultSet().getTimestamp(columnID);

         if(value == null) {
            return_date = "";
         } else {
          StringBuffer return_date_buffer = new StringBuffer(value.toString());
          // pad with zeros up to the Oracle timestamp length
          int append_zeros_counter = ORACLE_TIMESTAMP_LENGTH - return_date_buffer.length();
          for (int i = 0; i < append_zeros_counter; i++) {
            return_date_buffer.append("0");
          }
          return_date = return_date_buffer.toString();
        }
       return return_date;
     } catch (SQLException e) {
       if (query.getQueryStr() != null) {
         logger.error("[" + query.getQueryStr() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getTimestampString() Error:" + e.getErrorCode() + ":" + e.toString());
       } else {
         logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getTimestampString()  Error:" + e.getErrorCode() + ":" + e.toString());
       }
         logger.error("Error getting value", e);
         throw new RPMException(e.getErrorCode());
     }
 }

 /**
  * Extract a date value from the current row of the ResultSet that belongs to the Query through the column number
  */
 public static String getDateString(Query query, int columnID) throws RPMException {
     String return_date = "";
     try {
         // java.sql.Date.toString always gives the yyyy-mm-dd form, and any time part is dropped.
         java.sql.Date value = query.getResultSet().getDate(columnID);

         if(value == null) {
            return_date = "";
         } else {
          return_date = value.toString();
         }
       return return_date;
     } catch (SQLException e) {
       if (query.getQueryStr() != null) {
         logger.error("[" + query.getQueryStr() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getDateString() Error:" + e.getErrorCode() + ":" + e.toString());
       } else {
         logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getDateString()  Error:" + e.getErrorCode() + ":" + e.toString());
       }
         logger.error("Error getting value", e);
         throw new RPMException(e.getErrorCode());
     }
 }

 /**
  * Extract a java.util.Date value from the current row of the ResultSet that belongs to the Query through the column number
  */
 public static Date getDateValue(Query query, int columnID) throws RPMException {
     try {
         // The Timestamp is returned as its Date supertype, keeping the time of day. A SQL NULL
         // comes back as null, not as "".
         return query.getResultSet().getTimestamp(columnID);
     } catch (SQLException e) {
       if (query.getQueryStr() != null) {
         logger.error("[" + query.getQueryStr() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getDateValue() Error:" + e.getErrorCode() + ":" + e.toString());
       } else {
         logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getDateValue()  Error:" + e.getErrorCode() + ":" + e.toString());
       }
         logger.error("Error getting value", e);
         throw new RPMException(e.getErrorCode());
     }
 }

 /**
  * Extract an encoded string value from the current row of the ResultSet that belongs to the Query through the field name
  */
 public static String getEncodedStringValue(Query query, String columnName) throws RPMException {
     try {
         String value =  query.getResultSet().getString(columnName);

         if(value == null) {
            return "";
         }
         // The value is trimmed before encoding, so the encoded text never carries leading or
         // trailing spaces from the column.
         return URLCodec.encode(value.trim());

     } catch (SQLException e) {
       if (query.getQueryStr() != null) {
            logger.error("[" + query.getQueryStr() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getEncodedStringValue()(1) Error:" + e.getErrorCode() + ":" + e.toString() );
       } else {
            logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getEncodedStringValue()(1) Error:" + e.getErrorCode() + ":" + e.toString() );
       }

         logger.error("Error getting value", e);
         throw new RPMException(e.getErrorCode());
     }
 }

 /**
  * Extract an encoded string value from the current row of the ResultSet that belongs to the Query through the column number
  */
 public static String getEncodedStringValue(Query query, int columnID) throws RPMException {
     try {
         String value =  query.getResultSet().getString(columnID);

         if(value == null) {
            return "";
         }
        return URLCodec.encode(value.trim());
     } catch (SQLException e) {
       if (query.getQueryStr() != null) {
            logger.error("[" + query.getQueryStr() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getEncodedStringValue()(2) Error:" + e.getErrorCode() + ":" + e.toString() );
       } else {
            logger.error("[" + new Date() + "][ DATABASE ] [ERROR] [SEVERITY 1] Query.getEncodedStringValue()(2) Error:" + e.getErrorCode() + ":" + e.toString() );
       }
         logger.error("Error getting value", e);
         throw new RPMException(e.getErrorCode());
     }
 }

 /**
  * This uses only the classpath copy, or whatever an earlier call with a servlet root already
  * loaded.
  */
 private static String getRecommendedClientBuildProperties(String key) {
   return getRecommendedClientBuildProperties(null, key);
 }

 /**
  * Parse Recommended Client Build (Client Installer) out of the client property file
  * @param pathToServletRoot String
  * @param key String
  * @return String
  */
 private static String getRecommendedClientBuildProperties(String pathToServletRoot, String key)
 {
     String result = "";
     InputStream in = null;

     if(pathToServletRoot != null)
     {
         // The root is joined by plain concatenation, so it must end with a path separator.
         File f = new File(pathToServletRoot + "client_installer/" + CLIENT_PROPERTIES_FILE);
         if(f.exists())
         {
             try
             {
                in = new FileInputStream(f);
                // A missing or unreadable file is skipped on purpose, so the classpath lookup
                // below can still supply the values.
                recommendedClientBuildProperties.load(in);
             }
             catch (FileNotFoundException fnfe) { /*ignore*/ }
             catch (IOException ioe) { /*ignore*/ }
             finally
             {
                try
                {
                    if(in != null) in.close();
                }
                catch (IOException ioe)
                {
                    ioe.printStackTrace();
                }
                // This is reset so the classpath branch starts from a null stream and its null
                // check stays meaningful.
                in=null;
             }
         }
     }

     try
     {
         // The properties are static and shared by every caller, so once anything has loaded them
         // the classpath copy is never read. A file found under the servlet root on a later call
         // is still loaded into the same object, and its keys overwrite any matching ones.
         if(recommendedClientBuildProperties.size() == 0)
         {
             // The context class loader is tried first because it sees the web application's
             // resources. The system loader is used only when no context loader is set.
             ClassLoader cl = Thread.currentThread().getContextClassLoader();
             if( cl != null) in = cl.getResourceAsStream(CLIENT_PROPERTIES_FILE);
             else in = ClassLoader.getSystemResourceAsStream(CLIENT_PROPERTIES_FILE);

             if(in != null) recommendedClientBuildProperties.load(in);
         }

         result = recommendedClientBuildProperties.getProperty(key);

         // A missing key is logged and turned into "", so callers always get a non-null string and
         // the trim below cannot fail.
         if(result==null)
         {
             logger.error("Failed to retrieve " + key + " from " + CLIENT_PROPERTIES_FILE);
             result = "";
         }
     }
     catch (IOException ioe)
     {
         // On a load failure the result keeps whatever value it already held, which is "" unless
         // the lookup finished first.
         logger.error("Failed to retrieve client build and version numbers from " + CLIENT_PROPERTIES_FILE);
     }

     return result.trim();
 }

 public static String getRecommendedClientBuild() {
   return getRecommendedClientBuildProperties(CLIENT_BUILD);
 }

 public static String getRecommendedClientBuild(String pathToServletRoot) {
   return getRecommendedClientBuildProperties(pathToServletRoot, CLIENT_BUILD);
 }

 public static String getRecommendedClientVersion(String pathToServletRoot)
 {
     return getRecommendedClientBuildProperties(pathToServletRoot, CLIENT_VERSION);
 }

 public static String getRecommendedClientVersion() {
   return getRecommendedClientBuildProperties(CLIENT_VERSION);
 }

    /**
     * Write an integer to the OutputStream sent as an argument.
     * This method returns if the client is still connected
     */
    public static boolean sendValue(DataOutputStream os, boolean clientConnected, String title, int value) {
        return Utilities.sendValue(os, clientConnected, title, value, true);
    }

    /**
    * Write a String to the OutputStream sent as an argument
    * This method returns if the client is still connected
    */
    public static boolean sendValue(DataOutputStream os, boolean clientConnected, String title, String value) {
        return Utilities.sendValue(os, clientConnected, title, value, true);
    }

    /**
     * Write an integer to the OutputStream sent as an argument.
     * This method returns if the client is still connected
     */

    public static boolean sendValue(DataOutputStream os, boolean clientConnected, String title, int value, boolean showTrace) {
      // Once a write fails, the connection is reported as lost and later calls write nothing.
      // Callers must pass the returned flag back in to keep that state. The title and showTrace
      // arguments are not used.
      try {
        if (clientConnected) {
          os.writeInt(value);
        }
      } catch (IOException ioe) {
        clientConnected = false;
      }
      return clientConnected;
    }

    /**
    * Write a String to the OutputStream sent as an argument
    * This method returns if the client is still connected
    */
    public static boolean sendValue(DataOutputStream os, boolean clientConnected, String title, String value, boolean showTrace) {
      try {
        if (clientConnected) {
          // writeUTF sends a two-byte length followed by modified UTF-8. A null value or an
          // encoding longer than 65535 bytes does not produce an IOException, so that error is not
          // turned into a lost connection.
          os.writeUTF(value);
        }
      } catch (IOException ioe) {
        clientConnected = false;
      }
      return clientConnected;
    }

    /**
     * Pulls the native vendor object out of a WebLogic JDBC wrapper by calling its getVendorObj method.
     *
     * @param object any object you want unwrapped
     * @return The native object from an obj that was possible.  If there was not a getVendorObj method, then just the object itself.
     */
    public static Object unWrap(Object object)
    {
      Object obj = object;

        // Only objects whose class is directly in the weblogic.jdbc.wrapper package are unwrapped.
        // Any other object, including null, is returned unchanged.
        if (object != null && object.getClass().getPackage().getName().equalsIgnoreCase("weblogic.jdbc.wrapper"))
        {

           // call the wrapper's getVendorObj method reflectively
           try
           {
               // getMethod throws instead of returning null when the method is absent. That case
               // is handled by the NoSuchMethodException catch, which falls back to the original
               // object.
               Method m = object.getClass().getMethod("getVendorObj", (Class[]) null);

               if (m!=null)
               {
                   try
                   {
                      // Any failure while invoking returns the wrapper itself, so callers always
                      // receive a usable non-null object for a non-null argument.
                      obj = m.invoke(object, (Object[]) null);
                  }
                  catch(IllegalArgumentException e)
                  {
                      obj = object;
                  }
                  catch(IllegalAccessException e)
                  {
                      obj = object;
                  }
                  catch(InvocationTargetException e)
                  {
                      obj = object;
                  }
               }
           }
           catch (SecurityException e)
           {
               // use original obj to recover
               obj = object;
           }
           catch (NoSuchMethodException e)
           {
               // use original obj to recover
               obj = object;
           }
        }

        return obj;
    }

}
