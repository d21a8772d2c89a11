/*
 * Stand-in for com.ibm.reqpro.interfaces.RequisiteProWebserviceServiceLocator of the RequisitePro web-service client (the Axis-generated
 * client of the RequisitePro web service; no registry serves it). Only the member the integration calls:
 * gives the service at a URL. The stand-in serves it in process from the RequisitePro repository
 * ReqProRepository (class-path resource reqpro-standin.properties); the URL must be an http or
 * https URL and is kept as the service's address.
 */
package com.ibm.reqpro.interfaces;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class RequisiteProWebserviceServiceLocator
{
	public RequisiteProWebserviceServiceLocator()
	{
	}

	public RequisiteProWebservice getRequisiteProWebservice(URL portAddress) throws ServiceException
	{
		if (portAddress == null)
			throw new ServiceException("No address for the RequisitePro web service");
		String protocol = portAddress.getProtocol();
		if (!"http".equals(protocol) && !"https".equals(protocol))
			throw new ServiceException("Unsupported transport for the RequisitePro web service: " + portAddress);
		return new ReqProRepository(portAddress);
	}
}
