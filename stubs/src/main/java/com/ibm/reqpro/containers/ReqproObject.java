/*
 * Stand-in for com.ibm.reqpro.containers.ReqproObject of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the members the integration calls:
 * the common part of a RequisitePro project, package or requirement (name, GUID, parent, child
 * requirements).
 */
package com.ibm.reqpro.containers;

public class ReqproObject implements java.io.Serializable
{
	private String name;
	private String GUID;
	private ReqproObject parent;
	private ReqproReq[] requirements;
	private boolean hasChildren;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getGUID()
	{
		return GUID;
	}

	public void setGUID(String GUID)
	{
		this.GUID = GUID;
	}

	public ReqproObject getParent()
	{
		return parent;
	}

	public void setParent(ReqproObject parent)
	{
		this.parent = parent;
	}

	public ReqproReq[] getRequirements()
	{
		return requirements;
	}

	public void setRequirements(ReqproReq[] requirements)
	{
		this.requirements = requirements;
	}

	public boolean isHasChildren()
	{
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren)
	{
		this.hasChildren = hasChildren;
	}
}
