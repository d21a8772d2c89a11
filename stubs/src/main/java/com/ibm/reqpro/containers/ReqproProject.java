/*
 * Stand-in for com.ibm.reqpro.containers.ReqproProject of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the members the integration calls:
 * a RequisitePro project (its path and top-level packages).
 */
package com.ibm.reqpro.containers;

public class ReqproProject extends ReqproObject
{
	private String projPath;
	private ReqproPackage[] packages;

	public String getProjPath()
	{
		return projPath;
	}

	public void setProjPath(String projPath)
	{
		this.projPath = projPath;
	}

	public ReqproPackage[] getPackages()
	{
		return packages;
	}

	public void setPackages(ReqproPackage[] packages)
	{
		this.packages = packages;
	}
}
