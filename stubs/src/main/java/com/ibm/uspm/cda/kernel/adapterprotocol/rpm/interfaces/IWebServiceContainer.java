/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter implements.
 */
package com.ibm.uspm.cda.kernel.adapterprotocol.rpm.interfaces;

import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceContext;

/**
 * An adapter object that owns the web service connection its child objects use: the kernel passes
 * its context to the pivots of the objects below it.
 */
public interface IWebServiceContainer
{
	public RPMWebServiceContext getWebServiceContext();
}
