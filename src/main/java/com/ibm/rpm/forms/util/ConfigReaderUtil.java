/*
 * Reads one string bound under java:comp/env in the JNDI naming context, returning null when the
 * context or the name cannot be read; failures are logged unless the caller passes byPassError as
 * true.
 */
package com.ibm.rpm.forms.util;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigReaderUtil {
   
    
    
    static Log logger =
        LogFactory.getLog(ConfigReaderUtil.class);

    public ConfigReaderUtil() {
    }
    
   
    public static String readEnvironmentVariableString(String propName ,boolean byPassError) {
        InitialContext ctx = null;
        String props1 = null;
        try {
            ctx = new InitialContext();
            try {
	            // A propName of "rpmServer" looks up "java:comp/env/rpmServer"; a bound value that
	            // is not a String throws ClassCastException, which neither catch block handles.
	            String objName = "java:comp/env/" + propName;
	            props1 = (String) ctx.lookup(objName);
            }catch (NamingException e1){
               if(!byPassError){
            	   logger.error("Could not read environment variable:"+propName);
            	
            	   }
            }
        } catch(NamingException e) {
        	if(!byPassError){
    		logger.error("Could not read initial context for environment variables.");
    		}
		}
        return props1;
    }

  
}
