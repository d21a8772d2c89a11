package com.ibm.rpmcq.exception;

/**
 * Error of the RPM - ClearQuest integration. It carries one error message, set when it is
 * created or later through setErrMsg, and returned by both getErrMsg and getMessage.
 */
public class RPMCQException extends Exception
{
	private String errMsg = null;

	public RPMCQException()
	{
		super();
	}

	public RPMCQException(String errMsg)
	{
		super(errMsg);
		this.errMsg = errMsg;
	}

	public String getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(String errMsg)
	{
		this.errMsg = errMsg;
	}

	/**
	 * getMessage ignores the message given to super, so setErrMsg changes it; after the
	 * no-argument constructor it is null.
	 */
	public String getMessage()
	{
		return errMsg;
	}
}
