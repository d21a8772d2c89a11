/*
 * Stand-in for com.ibm.reqpro.containers.ReqproPackage of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the members the integration calls:
 * a RequisitePro package (its key and sub-packages).
 */
package com.ibm.reqpro.containers;

public class ReqproPackage extends ReqproObject
{
	private int key;
	private ReqproPackage[] packages;

	public int getKey()
	{
		return key;
	}

	public void setKey(int key)
	{
		this.key = key;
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
