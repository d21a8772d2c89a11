/*
 * Stand-in for com.ibm.reqpro.interfaces.RequisiteProWebservice of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the operations the integration calls.
 */
package com.ibm.reqpro.interfaces;

import com.ibm.reqpro.containers.ReqproObject;
import com.ibm.reqpro.containers.ReqproProject;
import com.ibm.reqpro.framework.ReqProException;
import com.ibm.reqpro.framework.Result;

import java.rmi.RemoteException;

public interface RequisiteProWebservice extends java.rmi.Remote
{
	public Result getProjectsList(String username, String password) throws RemoteException;

	public boolean isElementFound(ReqproProject project, ReqproObject object, String username, String password)
		throws ReqProException, RemoteException;

	public int getRequirementsCount(ReqproProject project, ReqproObject object, String username, String password)
		throws ReqProException, RemoteException;

	public Result loadChildren(ReqproProject project, ReqproObject object, String username, String password,
		boolean isLoadComplete, boolean isLoadRecursive) throws RemoteException;

	public Result loadNextSibling(ReqproProject project, ReqproObject object, String username, String password,
		boolean isLoadComplete, boolean loadAllNextSiblings) throws RemoteException;

	public Result loadObject(ReqproProject project, ReqproObject object, String username, String password,
		boolean isLoadComplete) throws RemoteException;

	public Result loadParent(ReqproProject project, ReqproObject object, String username, String password,
		boolean isLoadComplete, boolean isRecursive) throws RemoteException;
}
