package com.ibm.rpm.forms.server.exception;

/**
 * Immutable holder for one error message; the message may be null and is returned as given.
 */
public class ExceptionResult
{
	private final String message; //error message

	/**
	 * create an exception result
	 * @param message - error message
	 */
	public ExceptionResult(String message)
	{
		this.message = message;
	}
	public String getMessage() {
		return message;
	} 
}
