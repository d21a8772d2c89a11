/*
 * Axis client locator for the single ApplicationLiteral port; it keeps a changeable endpoint
 * address and port name and builds ApplicationLiteralSoapBindingStub proxies bound to this
 * service. The typed getter parses the stored address into a URL and hands it to the URL overload.
 * The generic getPort methods match the requested interface or port QName against that one port.
 * Each call reads the address field anew, so a changed address affects only stubs created
 * afterwards.
 */
package com.ibm.rpm.interfaces;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;

/**
 * A service locator .
 */
public class ApplicationLiteralServiceLocator extends org.apache.axis.client.Service implements com.ibm.rpm.interfaces.ApplicationLiteralService
{

	public ApplicationLiteralServiceLocator() 
	{
	}


	/**
	 * Hands the Axis engine configuration to the base Service so that stubs created from this
	 * locator use it.
	 */
	public ApplicationLiteralServiceLocator(EngineConfiguration config) 
	{
		super(config);
	}

	/**
	 * The base Service loads the WSDL at the given location for the named service.
	 */
	public ApplicationLiteralServiceLocator(String wsdlLoc, QName sName) throws ServiceException 
	{
		super(wsdlLoc, sName);
	}
	
	// Use to get a proxy class for ApplicationLiteralService 
	private String ApplicationLiteral_address = "http://localhost:8080/rpm/services/ApplicationLiteral";
	
	/**
	 * The stored address is not checked here; a malformed value only fails once a stub is
	 * requested.
	 */
	public String getApplicationLiteralAddress() 
	{
		return ApplicationLiteral_address;
	}

	// The WSDD service name defaults to the port name.
	private String ApplicationLiteralWSDDServiceName = "ApplicationLiteral";

	/**
	 * This name is applied to every stub through setPortName, and it stays the port name unless
	 * the setter replaces it.
	 */
	public String getApplicationLiteralWSDDServiceName() 
	{
		return ApplicationLiteralWSDDServiceName;
	}

	public void setApplicationLiteralWSDDServiceName(String name) 
	{
		ApplicationLiteralWSDDServiceName = name;
	}

	public com.ibm.rpm.interfaces.ApplicationLiteral getApplicationLiteral() throws javax.xml.rpc.ServiceException 
	{
	   java.net.URL endpoint;
		try {
			// A malformed stored address is wrapped as ServiceException so that the method keeps
			// its declared exception.
			endpoint = new java.net.URL(ApplicationLiteral_address);
		}
		catch (java.net.MalformedURLException e) {
			throw new javax.xml.rpc.ServiceException(e);
		}
		return getApplicationLiteral(endpoint);
	}

	public com.ibm.rpm.interfaces.ApplicationLiteral getApplicationLiteral(java.net.URL portAddress) throws javax.xml.rpc.ServiceException 
	{
		try {
			// A new stub is built on every call, so callers never share a proxy instance.
			ApplicationLiteralSoapBindingStub _stub = new ApplicationLiteralSoapBindingStub(portAddress, this);
			_stub.setPortName(getApplicationLiteralWSDDServiceName());
			return _stub;
		}
		catch (AxisFault e) {
			return null;
		}
	}

	public void setApplicationLiteralEndpointAddress(String address) 
	{
		ApplicationLiteral_address = address;
	}


	/**
	 * For the given interface, get the stub implementation.
	 * If this service has no port for the given interface,
	 * then ServiceException is thrown.
	 */
	public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException 
	{
		try {
			// The interface class is resolved once and cached in the static field. A match needs
			// the given class to be ApplicationLiteral or a supertype of it. A null argument makes
			// isAssignableFrom throw, and the catch below wraps that error.
			if ((applicationLiteralClass == null ? (applicationLiteralClass = classForName("com.ibm.rpm.interfaces.ApplicationLiteral")) : applicationLiteralClass).isAssignableFrom(serviceEndpointInterface)) {
				com.ibm.rpm.interfaces.ApplicationLiteralSoapBindingStub _stub = new com.ibm.rpm.interfaces.ApplicationLiteralSoapBindingStub(new java.net.URL(ApplicationLiteral_address), this);
				_stub.setPortName(getApplicationLiteralWSDDServiceName());
				return _stub;
			}
		}
		catch (Throwable t) {
			// Any failure here, such as a bad address, a missing class or a null interface, is
			// rethrown as ServiceException.
			throw new javax.xml.rpc.ServiceException(t);
		}
		// This is reached only when the interface did not match; a null argument is printed as
		// "null".
		throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
	}

	/**
	 * For the given interface, get the stub implementation.
	 * If this service has no port for the given interface,
	 * then ServiceException is thrown.
	 */
	public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException 
	{
		// Without a port name, the lookup falls back to matching by interface alone.
		if (portName == null) {
			return getPort(serviceEndpointInterface);
		}
		String inputPortName = portName.getLocalPart();
		// Only the local part is compared, so a QName in any namespace with local part
		// ApplicationLiteral takes the typed getter.
		if ("ApplicationLiteral".equals(inputPortName)) {
			return getApplicationLiteral();
		}
		else  {
			// For any other name the interface match still decides, and the stub is renamed to the
			// requested QName.
			java.rmi.Remote _stub = getPort(serviceEndpointInterface);
			((org.apache.axis.client.Stub) _stub).setPortName(portName);
			return _stub;
		}
	}

	public javax.xml.namespace.QName getServiceName() 
	{
		return new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", "ApplicationLiteralService");
	}

	/**
	 * Built on the first getPorts call and reused afterwards.
	 */
	private java.util.HashSet ports = null;

	public java.util.Iterator getPorts() 
	{
		if (ports == null) {
			ports = new java.util.HashSet();
			ports.add(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", "ApplicationLiteral"));
		}
		return ports.iterator();
	}

	/**
	* Set the endpoint address for the specified port name.
	*/
	public void setEndpointAddress(String portName, String address) throws javax.xml.rpc.ServiceException 
	{
		
// Only the exact, case-sensitive name ApplicationLiteral is accepted.
if ("ApplicationLiteral".equals(portName)) {
			setApplicationLiteralEndpointAddress(address);
		}
		else 
{ // Unknown Port Name
			throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
		}
	}

	/**
	* Set the endpoint address for the specified port name.
	*/
	public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws javax.xml.rpc.ServiceException 
	{
		// The namespace is ignored, and a null QName throws NullPointerException here.
		setEndpointAddress(portName.getLocalPart(), address);
	}


    /**
     * A missing class becomes an unchecked NoClassDefFoundError that keeps the original exception
     * as its cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }

    /**
     * Filled on the first getPort call and shared by all locator instances.
     */
    static Class applicationLiteralClass;

}
