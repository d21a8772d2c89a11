/*
 * Stand-in for com.ibm.reqpro.framework.SingleResult of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the members the integration calls:
 * the outcome of a call that returns one RequisitePro object.
 */
package com.ibm.reqpro.framework;

import com.ibm.reqpro.containers.ReqproObject;

public class SingleResult extends Result
{
	private ReqproObject reqproObject;

	public SingleResult(ReqproObject reqproObject)
	{
		this.reqproObject = reqproObject;
	}

	public SingleResult(ReqProException error)
	{
		super(error);
	}

	public ReqproObject getReqproObject()
	{
		return reqproObject;
	}
}
