/*
 * Checked exception that carries a message, a cause or both, plus an optional integer error code.
 */
package com.ibm.rpm.forms.server.exception;

public class RPMFormsException extends Exception {

    private static final long serialVersionUID = 1L;
    
    /**
     * Stays 0 unless the message-and-code constructor sets it, since no constructor takes both a
     * cause and a code.
     */
    private int errorCode = 0;

    public RPMFormsException() {
    	super();
    }

    public RPMFormsException(String message) {
    	super(message);
    }
    
    public RPMFormsException(Throwable cause) {
    	super(cause);
    }

    public RPMFormsException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public RPMFormsException(String message, int errorCode) {
    	super(message);
    	this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
