package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Service;

/**
 * SOAP client port of the Authenticate service: login and logout run on the server at the port
 * address instead of in this process.
 */
public class AuthenticateSoapBindingStub extends Authenticate
{
	private SoapBindingCall binding;

	public AuthenticateSoapBindingStub(URL portAddress, Service service)
	{
		// No server factory: every call this port offers goes over SOAP.
		super((ServerFactory) null);
		binding = new SoapBindingCall(portAddress, service);
	}

	public String login(String username, String password, String dsn) throws RPMException
	{
		try {
			// The server's return value is cast to String. A transport or SOAP fault becomes an
			// RPMException, the only checked exception login declares.
			return (String) binding.invoke("login", new Object[] { username, password, dsn });
		}
		catch (RemoteException e) {
			throw new RPMException(e);
		}
	}

	public void logout(String sessionID) throws RPMException
	{
		try {
			// logout is a void operation, so the null returned by invoke is discarded.
			binding.invoke("logout", new Object[] { sessionID });
		}
		catch (RemoteException e) {
			throw new RPMException(e);
		}
	}
}
