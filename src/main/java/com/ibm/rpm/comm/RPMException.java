/*
 * Unchecked exception that carries an error code both as the text it was given and as its integer
 * value.
 */
package com.ibm.rpm.comm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMException extends RuntimeException 
{
	private String errId;
	private int    errVal;

    static Log logger = LogFactory.getLog( 
        RPMException.class );

	public RPMException(int e)
	{
		errVal = e;
		errId = String.valueOf(e);	
	}

	/**
	 * The text is trimmed and then parsed, so " 42 " gives "42" and 42. Text that is not a number
	 * is logged and leaves the value at 0.
	 */
	public RPMException(String e)
	{ 
		errId = e.trim();
		try {
			errVal = Integer.parseInt(errId);
		}
		catch(NumberFormatException eNumber)
		{
			logger.error("Error parsing number",eNumber);
		}	
	}
	
	public String getError()
	{
		return errId; 
	}
    
	public int getErrorVal()
	{
		return errVal;
	}
    
 }
