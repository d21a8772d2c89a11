package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.JAXRPCException;

import org.apache.axis.client.Service;

/**
 * SOAP client port of the Application service: the operations run on the server at the port
 * address instead of in this process. A transport or SOAP fault is thrown as JAXRPCException,
 * since these operations declare no checked exception.
 */
public class ApplicationSoapBindingStub extends Application
{
	private SoapBindingCall binding;

	/**
	 * The cast fixes which superclass constructor the null argument goes to.
	 */
	public ApplicationSoapBindingStub(URL portAddress, Service service)
	{
		// No server factory: every call this port offers goes over SOAP.
		super((ServerFactory) null);
		binding = new SoapBindingCall(portAddress, service);
	}

	public SingleResult save(String session, RPMObject rpmObject, RPMObjectScope rpmObjectScope, ReloadType reloadType)
	{
		try {
			// Arguments go in the order the server operation declares them. A return of any other
			// type fails here with ClassCastException.
			return (SingleResult) binding.invoke("save", new Object[] { session, rpmObject, rpmObjectScope, reloadType });
		}
		catch (RemoteException e) {
			throw new JAXRPCException(e);
		}
	}

	public ArrayResult loadFromXpath(String session, String xpath, RPMObjectScope scope)
	{
		try {
			// The scope is sent as given. The server deserializes it through the type mappings
			// SoapBindingCall registers.
			return (ArrayResult) binding.invoke("loadFromXpath", new Object[] { session, xpath, scope });
		}
		catch (RemoteException e) {
			throw new JAXRPCException(e);
		}
	}
}
