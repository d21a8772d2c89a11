/*
 * Builds Authenticate client ports: each getAuthenticate call returns a new SOAP stub for the
 * given URL, using this locator as its Axis service.
 */
package com.ibm.rpm.interfaces;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * A service locator for the Authenticate SOAP service.
 */
public class AuthenticateServiceLocator extends org.apache.axis.client.Service
{
	public AuthenticateServiceLocator()
	{
	}

	public Authenticate getAuthenticate(URL portAddress) throws ServiceException
	{
		AuthenticateSoapBindingStub stub = new AuthenticateSoapBindingStub(portAddress, this);
		return stub;
	}
}
