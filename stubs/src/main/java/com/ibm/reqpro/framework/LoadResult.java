/*
 * Stand-in for com.ibm.reqpro.framework.LoadResult of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the members the integration calls:
 * the outcome of a call that returns a list of RequisitePro objects.
 */
package com.ibm.reqpro.framework;

import com.ibm.reqpro.containers.ReqproObject;

public class LoadResult extends Result
{
	private ReqproObject[] reqproObjectList;

	public LoadResult(ReqproObject[] reqproObjectList)
	{
		this.reqproObjectList = reqproObjectList;
	}

	public LoadResult(ReqProException error)
	{
		super(error);
	}

	public ReqproObject[] getReqproObjectList()
	{
		return reqproObjectList;
	}
}
