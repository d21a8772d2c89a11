/*
 * Stand-in for com.ibm.reqpro.framework.Result of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the members the integration calls:
 * the outcome of a service call (success, or the error).
 */
package com.ibm.reqpro.framework;

public class Result implements java.io.Serializable
{
	private ReqProException error;

	public Result()
	{
	}

	public Result(ReqProException error)
	{
		this.error = error;
	}

	public boolean isSuccessful()
	{
		return error == null;
	}

	public ReqProException getError()
	{
		return error;
	}

	public String getErrorMessage()
	{
		return error == null ? null : error.getMessage();
	}
}
