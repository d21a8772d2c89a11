/*
 * Stand-in for com.ibm.reqpro.containers.ReqproReq of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the members the integration calls:
 * a RequisitePro requirement (tag prefix, text, latest version).
 */
package com.ibm.reqpro.containers;

public class ReqproReq extends ReqproObject
{
	private String reqPrefix;
	private String reqText;
	private String latestVersionNum;
	private String latestVersionDateTime;

	public String getReqPrefix()
	{
		return reqPrefix;
	}

	public void setReqPrefix(String reqPrefix)
	{
		this.reqPrefix = reqPrefix;
	}

	public String getReqText()
	{
		return reqText;
	}

	public void setReqText(String reqText)
	{
		this.reqText = reqText;
	}

	public String getLatestVersionNum()
	{
		return latestVersionNum;
	}

	public void setLatestVersionNum(String latestVersionNum)
	{
		this.latestVersionNum = latestVersionNum;
	}

	public String getLatestVersionDateTime()
	{
		return latestVersionDateTime;
	}

	public void setLatestVersionDateTime(String latestVersionDateTime)
	{
		this.latestVersionDateTime = latestVersionDateTime;
	}
}
