/*
 * Builds Application client ports. The no-argument getter parses the fixed local endpoint address,
 * while the other getter takes any URL; each call returns a new SOAP stub bound to this locator.
 */
package com.ibm.rpm.interfaces;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * A service locator for the Application SOAP service.
 */
public class ApplicationServiceLocator extends org.apache.axis.client.Service implements ApplicationService
{
	// The WSDD service name is the port name.
	private String Application_address = "http://localhost:8080/rpm/services/Application";

	public ApplicationServiceLocator()
	{
	}

	public String getApplicationAddress()
	{
		return Application_address;
	}

	public Application getApplication() throws ServiceException
	{
		URL endpoint;
		try {
			endpoint = new URL(Application_address);
		}
		catch (java.net.MalformedURLException e) {
			// A malformed address is rethrown wrapped in ServiceException, the checked exception
			// both getters declare.
			throw new ServiceException(e);
		}
		return getApplication(endpoint);
	}

	public Application getApplication(URL portAddress) throws ServiceException
	{
		ApplicationSoapBindingStub stub = new ApplicationSoapBindingStub(portAddress, this);
		return stub;
	}
}
