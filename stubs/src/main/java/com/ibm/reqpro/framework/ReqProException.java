/*
 * Stand-in for com.ibm.reqpro.framework.ReqProException of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the members the integration calls:
 * an error reported by the service; isComException tells an error of RequisitePro itself
 * (project cannot be opened, logon refused) from an error in the request.
 */
package com.ibm.reqpro.framework;

public class ReqProException extends Exception
{
	private boolean comException;

	public ReqProException(String message, boolean comException)
	{
		super(message);
		this.comException = comException;
	}

	public boolean isComException()
	{
		return comException;
	}
}
